/*
 * Backs the OpenSwing form that enters one new article. insertRecord writes the artikli row and
 * reads back the id the sequence assigned. afterInsertData then writes the optional bar code and
 * declaration rows and passes the id to the caller the panel names. validateControl rejects a
 * sifra or bar code that already exists in the database. The producer and group fields turn a
 * typed name into an id, or open a lookup window that is given this controller and the name of the
 * callback to run with the chosen id. Every query uses one shared connection, and writes are
 * committed explicitly on it.
 */
package org.alrorex.sifarnici.art;

import java.awt.Color;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

import org.alrorex.VOObjekti.artikli.UvediArtikalVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PrikazSifarnikaDokument;
import org.alrorex.sifarnici.proizvodjac.ProizvodjaciFrame;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;

public class UvediArtikalDetaljController extends FormController {

    /**
     * Panel that supplies the input fields and the form's value object model; set once by the
     * constructor.
     */
    private UvediArtikalPanel frame = null;
    /**
     * Connection taken when the controller is built and used by every query in this class; inserts
     * commit on it explicitly.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Set to the artikli_id of the row that insertRecord last inserted.
     */
    private int pk;
    /**
     * Holds the lookup window that is open, so the setPrimKey callbacks can close it; set by
     * traziProizvodjaca and traziGrupuArtikla.
     */
    private PrikazSifarnikaDokument psd;
    /**
     * Also set to the artikli_id of the row that insertRecord last inserted.
     */
    private int cuvamSerijal;
    
    
    
    public UvediArtikalDetaljController(UvediArtikalPanel frame) {
        this.frame = frame;
   }
    
    @Override
    public void loadDataCompleted(boolean error) {
    }
    
    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("insert into artikli(sifra,naziv,jedinicamere1,"
                    + "tarife_id,vrsta,proizvodjaci_id,grupe_id,vaga,alt_sifra) values(?,?,?,?,?,?,?,?,?)");
            UvediArtikalVO vo = (UvediArtikalVO)newPersistentObject;
            stmt.setString(1,vo.getSifra());
            stmt.setString(2,vo.getNaziv());
            stmt.setString(3,vo.getJedinicamere1());
            stmt.setInt(4,vo.getTarifeId());
            stmt.setInt(5,vo.getVrsta());
            // A producer id is saved only while a producer name is present; a null or empty name
            // writes 0, so an id left over from an earlier lookup is not stored without its name.
            // Column 7 applies the same rule to the group.
            stmt.setInt(6,(vo.getNazivProizvodjaca()!=null && vo.getNazivProizvodjaca().length()!=0)
            ?vo.getProizvodjaciId():0); 
            stmt.setInt(7,(vo.getNazivGrupe()!=null && vo.getNazivGrupe().length()!=0)
            ?vo.getGrupeId():0);           
            stmt.setInt(8,vo.getVaga());
            stmt.setString(9,vo.getAltSifra());
            stmt.execute();
            // PostgreSQL CURRVAL returns the value the sequence last gave in this session, so it
            // must run on this same connection after the insert to yield the new row's id.
            String query = "SELECT CURRVAL('artikli_artikli_id_seq')";
            Statement stmtcur = conn.createStatement();
            ResultSet rset = stmtcur.executeQuery(query);
            if (rset.next()) {
                vo.setArtikliId(rset.getInt(1));
                pk = vo.getArtikliId();
                cuvamSerijal = vo.getArtikliId();
                // Shows the new id in the panel's id field.
                frame.getArtikliId().setValue(vo.getArtikliId());
                conn.commit();
                rset.close();
                stmtcur.close();
                
                // The VOResponse returns the value object, with its id now set, to the form.
                return new VOResponse(vo);
            }
            conn.commit();
            rset.close();
            stmtcur.close();
            
            // Reached only when the sequence query returns no row; by this point the insert is
            // already committed.
            return new ErrorResponse("Greska ocitavanja current value...");

        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());

        } finally {
            // Runs on every path, including the SQLException return, closing the statement and
            // committing again.
            try {
                stmt.close();
                conn.commit();
            } catch (SQLException ex1) {

            }
        }
    }
    
    @Override
    public void afterInsertData() {
        // The bar code and declaration rows both take the artikli_id from the form's value object,
        // and preuzmiArtikal passes that id on only after both inserts have run.
        upisiBarKod();
        upisiDeklaraciju();
        preuzmiArtikal();
        
    }
    
    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        // Returning false rejects the new value. A null sifra only sends focus back to the code
        // field. A sifra or bar code that already exists is rejected after the check has shown its
        // error dialog.
        if (attributeName.equals("sifra")) {
            String sifra = ((String)newValue);
            if (sifra == null) {
                frame.getSifraArtikla().requestFocus();
                return false;
            }
            if (proveraArtikla(sifra))
                return false;
        }
        if (attributeName.equals("barKod")) {
            String barKod = ((String)newValue);
            if (proveraBarKoda(barKod))
                return false;
        }
        return true;
    }
    
    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        // Sets up a blank article: vrsta starts at 0, and the message label shows the highest
        // existing code.
        UvediArtikalVO vo = (UvediArtikalVO)persistentObject;
        vo.setVrsta(0);
        // The tax list is reloaded so its items are current, and its first entry becomes the
        // default when the list has any rows.
        frame.getTarifePdv().reloadItems();
        if (frame.getTarifePdv().getRowCount()>0)
            frame.getTarifePdv().setSelectedIndex(0);
        //nalazi poslednji broj
         try {
            frame.getPoruka().setForeground(Color.black);
            frame.getPoruka().setText(maxBroj()); 
         } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
               
    }
    
    /**
     * Builds the message text for the highest existing code. lpad pads each code on the left to 13
     * characters, so for numeric codes text order matches number order: '99' becomes eleven spaces
     * plus 99 and sorts below '100', which has only ten spaces. An empty table yields the zero
     * text.
     */
    public String maxBroj() throws SQLException{
        String broj;
        Statement stmt = conn.createStatement();
        ResultSet rset = stmt.executeQuery("SELECT lpad(artikli.sifra,13) FROM artikli ORDER BY lpad(artikli.sifra,13) desc LIMIT 1");
        if (rset.next())
            broj = "Poslednja šifra : " + rset.getString(1);
        else
            broj = "Poslednja šifra = 0 ";
        rset.close();
        stmt.close();
        return broj;
    }
    
    public void traziProizvodjaca(String nazivProizvodjaca) {
        // Opens the producer lookup window, prefilled with the typed name, and gives it this
        // controller and the name setPrimKeyProizvodjac, which it calls with the chosen id.
        ProizvodjaciFrame prf = new ProizvodjaciFrame(UvediArtikalDetaljController.class
                                                ,this
                                                ,"setPrimKeyProizvodjac"
                                                ,nazivProizvodjaca);
        psd = new PrikazSifarnikaDokument();
        psd.prikaziSifarnik(frame, prf, "Proizvođači");
    }

    /**
     * Lookup callback: closes the window, then reads the producer by id and copies its id and name
     * into the form's value object and name field. An id with no matching row leaves both
     * unchanged.
     */
    public void setPrimKeyProizvodjac(int proizvodjaciId) {
        psd.skloniPrikazSifarnik();
         try {
            Statement stmt = conn.createStatement();
            UvediArtikalVO vo = ((UvediArtikalVO)frame.getFormArtikliPanel().getVOModel().getValueObject());
            ResultSet rset = stmt.executeQuery("SELECT artikli_proizvodjaci.proizvodjaci_id,"
                    + "artikli_proizvodjaci.naziv " 
                    + "FROM artikli_proizvodjaci "
                    + "WHERE artikli_proizvodjaci.proizvodjaci_id = " 
                    + proizvodjaciId);
            if (rset.next()) {
                vo.setProizvodjaciId(proizvodjaciId);
                vo.setNazivProizvodjaca(rset.getString(2));
                frame.getNazivProizvodjaca().setValue(vo.getNazivProizvodjaca());
            }
           rset.close();
           stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        
    
    }
    
    public void unesenNazivProizvodjaca() {
        // Resolves the typed producer name. An exact match on naziv sets the id directly; if
        // nothing matches, the lookup window opens with the text so the user can pick. An empty
        // field clears both id and name.
        UvediArtikalVO stavkaVO = ((UvediArtikalVO)frame.getFormArtikliPanel().getVOModel().getValueObject());
        if (frame.getNazivProizvodjaca().getText().length()!=0) {
            stavkaVO.setNazivProizvodjaca(frame.getNazivProizvodjaca().getText());
            try {
            String query = "SELECT artikli_proizvodjaci.proizvodjaci_id,"
                    + "artikli_proizvodjaci.naziv " 
                    + "FROM artikli_proizvodjaci "
                    + "WHERE artikli_proizvodjaci.naziv = ?";
            PreparedStatement stmt = conn.prepareStatement(query);
            stmt.setString(1, stavkaVO.getNazivProizvodjaca());
            ResultSet rset = stmt.executeQuery();
            if (rset.next()) {
                stavkaVO.setProizvodjaciId(rset.getInt(1));
                // Rewrites the field with the name exactly as stored.
                frame.getNazivProizvodjaca().setValue(rset.getString(2));
            }
            else
                traziProizvodjaca(stavkaVO.getNazivProizvodjaca());
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        else {
            stavkaVO.setProizvodjaciId(null);
            stavkaVO.setNazivProizvodjaca(null);
        }
    }
    
    //nalazi grupe artikala 
    public void setPrimKeyGrupaArtikla(int grupaId) {        
        // Group lookup callback, following the same steps as setPrimKeyProizvodjac: it closes the
        // window, then copies the group's id and name into the value object and the group field.
        psd.skloniPrikazSifarnik();
         try {
            Statement stmt = conn.createStatement();
            UvediArtikalVO vo = ((UvediArtikalVO)frame.getFormArtikliPanel().getVOModel().getValueObject());
            ResultSet rset = stmt.executeQuery("SELECT grupeartikala.grupe_id,"
                    + "grupeartikala.naziv " 
                    + "FROM grupeartikala "
                    + "WHERE grupeartikala.grupe_id = " + grupaId);
            if (rset.next()) {
                vo.setGrupeId(grupaId);
                vo.setNazivGrupe(rset.getString(2));
                frame.getNazivGrupeArtikla().setValue(vo.getNazivGrupe());
            }
           rset.close();
           stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }	
    }
    public void unesenNazivGrupeArtikla() {
        // Resolves a typed group name as unesenNazivProizvodjaca does for producers: an exact
        // match sets grupe_id, no match opens the group lookup, and an empty field clears id and
        // name.
        UvediArtikalVO stavkaVO = ((UvediArtikalVO)frame.getFormArtikliPanel().getVOModel().getValueObject());
        if (frame.getNazivGrupeArtikla().getText().length()!=0) {
            stavkaVO.setNazivGrupe(frame.getNazivGrupeArtikla().getText());
            try {
            String query = "SELECT grupeartikala.grupe_id,"
                    + "grupeartikala.naziv " 
                    + "FROM grupeartikala "
                    + "WHERE grupeartikala.naziv = ?";
            PreparedStatement stmt = conn.prepareStatement(query);
            stmt.setString(1, stavkaVO.getNazivGrupe());
            ResultSet rset = stmt.executeQuery();
            if (rset.next()) {
                stavkaVO.setGrupeId(rset.getInt(1));
                frame.getNazivGrupeArtikla().setValue(rset.getString(2));
                }
            else
                traziGrupuArtikla(stavkaVO.getNazivGrupe());
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        else {
            stavkaVO.setGrupeId(null);
            stavkaVO.setNazivGrupe(null);
        }
    }
    public void traziGrupuArtikla(String nazivGrupeArtikla) {
        // Opens the group lookup window, prefilled with the typed name, with
        // setPrimKeyGrupaArtikla as the callback for the chosen id.
        GrupeArtikalaFrame prf = new GrupeArtikalaFrame(UvediArtikalDetaljController.class
                                                ,this
                                                ,"setPrimKeyGrupaArtikla"
                                                ,nazivGrupeArtikla);
        psd = new PrikazSifarnikaDokument();
        psd.prikaziSifarnik(frame, prf, "Grupe artikala");
    }

    /**
     * Returns true when the code already exists, after showing an error dialog, turning the
     * message label red and refocusing the code field. Otherwise it moves focus to the name field
     * and returns false. A query failure is printed and returns false.
     */
    private boolean proveraArtikla(String sifra){
        boolean tacno = false;
        try {
            PreparedStatement stmt = conn.prepareStatement("SELECT artikli.sifra FROM artikli WHERE artikli.sifra = ?");
            stmt.setString(1, sifra);
            ResultSet rset = stmt.executeQuery();
            if (rset.next()) {
                OptionPane.showMessageDialog(frame, "Sifra " + sifra + " postoji\n", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
                frame.getPoruka().setForeground(Color.red);
                frame.getPoruka().setText(sifra + "-Dupla sifra");
                frame.getSifraArtikla().requestFocus();
                tacno = true;
            }
            else{
                frame.getNazivArtikla().requestFocus();
                rset.close();
                tacno = false;
            }
            rset.close();
            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }

        return tacno;

    }
    /**
     * Applies the same check to the barkod table: true means the bar code is already used, after
     * the error dialog and red message are shown. A query failure returns false.
     */
    private boolean proveraBarKoda(String sifra){
        boolean tacno = false;
        try {
            PreparedStatement stmt = conn.prepareStatement("SELECT barkod.barkod_id FROM barkod WHERE barkod.barkod_id = ?");
            stmt.setString(1, sifra);
            ResultSet rset = stmt.executeQuery();
            if (rset.next()) {
                OptionPane.showMessageDialog(frame, "Bar kod " + sifra + " postoji\n", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
                frame.getPoruka().setForeground(Color.red);
                frame.getPoruka().setText(sifra + "-Dupli bar kod");
                frame.getSifraArtikla().requestFocus();
                tacno = true;
            }
            else{
                tacno = false;
            }
            rset.close();
            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }

        return tacno;

    }
    /**
     * Passes the new id to the method the caller named on the panel; skipped when the id is still
     * 0, meaning nothing was inserted, or when the panel was opened without a caller.
     */
    public void preuzmiArtikal() {
        UvediArtikalVO vo = (UvediArtikalVO)frame.getFormArtikliPanel().getVOModel().getValueObject();
        if (vo.getArtikliId() != 0 && frame.getControllerKlasa() != null) {
            try {
                // getMethod finds only a public method that takes one int, by the name the panel
                // holds. It is invoked on the panel's caller object, and any reflection failure is
                // printed.
                Method metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaArtikal(), int.class);
                metod.invoke(frame.getControllerPoziv(), vo.getArtikliId());
            } catch (IllegalAccessException ex) {
                Exceptions.printStackTrace(ex);
            } catch (IllegalArgumentException ex) {
                Exceptions.printStackTrace(ex);
            } catch (InvocationTargetException ex) {
                Exceptions.printStackTrace(ex);
            } catch (NoSuchMethodException ex) {
                Exceptions.printStackTrace(ex);
            } catch (SecurityException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }
    /**
     * Links the typed bar code to the article id held in the form's value object. It does nothing
     * when no bar code was entered, and commits in the finally block.
     */
    public void upisiBarKod() {
        UvediArtikalVO vo = (UvediArtikalVO)frame.getFormArtikliPanel().getVOModel().getValueObject();
        if (vo.getBarKod() != null && vo.getBarKod().length() != 0) {
            PreparedStatement stmt = null;
            try {
                stmt = conn.prepareStatement("insert into barkod(barkod_id,artikli_id) values(?,?)");
                stmt.setString(1,vo.getBarKod());
                stmt.setInt(2,vo.getArtikliId());
                stmt.execute();

            } catch (SQLException ex) {
            } finally {
                try {
                    stmt.close();
                    conn.commit();
                } catch (SQLException ex1) {

                }
            }
        }
    }
    public void upisiDeklaraciju() {
        UvediArtikalVO vo = (UvediArtikalVO)frame.getFormArtikliPanel().getVOModel().getValueObject();
        // Text that is only whitespace counts as no declaration, so no row is written.
        if (vo.getDeklaracija() != null && vo.getDeklaracija().trim().length() != 0) {
            PreparedStatement stmt = null;
            try {
                stmt = conn.prepareStatement("insert into artikli_opis(artikli_id,opis,deklaracija) values(?,?,?)");
                stmt.setInt(1,vo.getArtikliId());
                // The opis column is given an empty string; only the declaration text comes from
                // the form.
                stmt.setString(2,"");
                stmt.setString(3, vo.getDeklaracija());
                stmt.execute();

            } catch (SQLException ex) {
            } finally {
                try {
                    stmt.close();
                    conn.commit();
                } catch (SQLException ex1) {

                }
            }
        }
    }
    
}
