/*
 * Backs the form that assigns one producer or one group to many articles at once. The producer and
 * group fields turn a typed name into an id: an exact name match sets the id, otherwise a lookup
 * window opens and calls setPrimKeyProizvodjac or setPrimKeyGrupaArtikla with the chosen id. Those
 * callbacks close the window held in psd, so a lookup must be open before they run. upisiGrupu and
 * upisiProizvodjaca then ask for confirmation and update every article in the id list the panel
 * supplies, committing on the shared connection.
 */
package org.alrorex.sifarnici.art;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

import org.alrorex.VOObjekti.artikli.UvediArtikalGrupaVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PrikazSifarnikaDokument;
import org.alrorex.sifarnici.proizvodjac.ProizvodjaciFrame;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;

public class UvediArtikalGripaDetaljController extends FormController {

    /**
     * Panel that supplies the name fields, the article id list and the form's value object model.
     */
    private UvediArtikalGrupaPanel frame = null;
    /**
     * Connection taken when the controller is built and shared by every query and update in this
     * class.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    private int pk;
    /**
     * Holds the lookup window that is open, so the setPrimKey callbacks can close it once the user
     * picks an entry.
     */
    private PrikazSifarnikaDokument psd;
    private int cuvamSerijal;
    
    public UvediArtikalGripaDetaljController(UvediArtikalGrupaPanel frame) {
        this.frame = frame;
    }
    
    public void traziProizvodjaca(String nazivProizvodjaca) {
        // Opens the producer lookup window prefilled with the typed name, and names
        // setPrimKeyProizvodjac as the method it calls back with the chosen id.
        ProizvodjaciFrame prf = new ProizvodjaciFrame(UvediArtikalGripaDetaljController.class
                                                ,this
                                                ,"setPrimKeyProizvodjac"
                                                ,nazivProizvodjaca);
        psd = new PrikazSifarnikaDokument();
        psd.prikaziSifarnik(frame, prf, "Proizvođači");
    }
    /**
     * Lookup callback: closes the window, then copies the producer's id and name from
     * artikli_proizvodjaci into the value object and name field. If no row matches the id, both
     * stay unchanged.
     */
    public void setPrimKeyProizvodjac(int proizvodjaciId) {
        psd.skloniPrikazSifarnik();
         try {
            Statement stmt = conn.createStatement();
            UvediArtikalGrupaVO vo = ((UvediArtikalGrupaVO)frame.getFormArtikliPanel().getVOModel().getValueObject());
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
        // An exact name match sets proizvodjaci_id directly, no match opens the lookup window with
        // the typed text, and an empty field clears id and name, so upisiProizvodjaca then refuses
        // to write.
        UvediArtikalGrupaVO stavkaVO = ((UvediArtikalGrupaVO)frame.getFormArtikliPanel().getVOModel().getValueObject());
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
        
        // Group lookup callback, following the same steps as setPrimKeyProizvodjac but reading
        // grupeartikala.
        psd.skloniPrikazSifarnik();
         try {
            Statement stmt = conn.createStatement();
            UvediArtikalGrupaVO vo = ((UvediArtikalGrupaVO)frame.getFormArtikliPanel().getVOModel().getValueObject());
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
        // Resolves the typed group name the same way as the producer name; an empty field clears
        // grupe_id, so upisiGrupu then shows its no-group error.
        UvediArtikalGrupaVO stavkaVO = ((UvediArtikalGrupaVO)frame.getFormArtikliPanel().getVOModel().getValueObject());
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
        // Opens the group lookup window with setPrimKeyGrupaArtikla as the callback for the chosen
        // id.
        GrupeArtikalaFrame prf = new GrupeArtikalaFrame(UvediArtikalGripaDetaljController.class
                                                ,this
                                                ,"setPrimKeyGrupaArtikla"
                                                ,nazivGrupeArtikla);
        psd = new PrikazSifarnikaDokument();
        psd.prikaziSifarnik(frame, prf, "Grupe artikala");
    }

    public void upisiGrupu() {
         // The confirmation shows the article id list and the group name, and nothing happens
         // unless the user picks Yes.
         int izbor = OptionPane.showConfirmDialog(frame,"Da li Upisujete grupu ?\n" +
                frame.getNizArtikalId() + "\n" +
                frame.getNazivGrupeArtikla().getText()
                 ,"Upis grupe",JOptionPane.YES_NO_OPTION,JOptionPane.INFORMATION_MESSAGE);
        if (izbor == JOptionPane.YES_OPTION) {
             UvediArtikalGrupaVO vo = ((UvediArtikalGrupaVO)frame.getFormArtikliPanel().getVOModel().getValueObject());
             // A null or zero grupe_id means no group was resolved from the field, so the error
             // message is shown instead of an update.
             if (vo.getGrupeId()!=null && vo.getGrupeId()!=0) {
                 PreparedStatement stmt = null;
                 try {
                    // The panel's id list is placed directly after IN, so it must already be a
                    // parenthesised list such as (3,7,12); every article in it gets the same
                    // group.
                    stmt = conn.prepareStatement("update artikli set grupe_id = " + vo.getGrupeId() +
                            " WHERE artikli.artikli_id in "+ frame.getNizArtikalId());
                    stmt.execute();

                } catch (SQLException ex) {
                } finally {
                    try {
                        stmt.close();
                        conn.commit();
                    } catch (SQLException ex1) {

                    }
                }
                // Shown once the update step and its commit have run.
                OptionPane.showMessageDialog(frame,"Završeno grupa"
                        ,null,JOptionPane.INFORMATION_MESSAGE);
             }
              else
                OptionPane.showMessageDialog(frame,"Nije odabrana grupa"
                ,null,JOptionPane.ERROR_MESSAGE);
        }
    }
    public void upisiProizvodjaca() {
         // Confirms and then writes proizvodjaci_id to every listed article, following the same
         // steps as upisiGrupu, and refuses when the producer id is null or zero.
         int izbor = OptionPane.showConfirmDialog(frame,"Da li Upisujete proizvođača ?\n" +
                frame.getNizArtikalId() + "\n" +
                frame.getNazivProizvodjaca().getText()
                 ,"Upis proizvođača",JOptionPane.YES_NO_OPTION,JOptionPane.INFORMATION_MESSAGE);
        if (izbor == JOptionPane.YES_OPTION) {
             UvediArtikalGrupaVO vo = ((UvediArtikalGrupaVO)frame.getFormArtikliPanel().getVOModel().getValueObject());
             if (vo.getProizvodjaciId()!=null && vo.getProizvodjaciId()!=0) {
                 PreparedStatement stmt = null;
                 try {
                    // The id list is appended after IN here as well, so it must be a parenthesised
                    // list such as (3,7,12).
                    stmt = conn.prepareStatement("update artikli set proizvodjaci_id = " + vo.getProizvodjaciId() +
                            " WHERE artikli.artikli_id in "+ frame.getNizArtikalId());
                    stmt.execute();

                } catch (SQLException ex) {
                } finally {
                    try {
                        stmt.close();
                        conn.commit();
                    } catch (SQLException ex1) {

                    }
                }
                OptionPane.showMessageDialog(frame,"Završeno proizvođač"
                        ,null,JOptionPane.INFORMATION_MESSAGE);
             }
              else
                OptionPane.showMessageDialog(frame,"Nije odabran proizvođač"
                ,null,JOptionPane.ERROR_MESSAGE);
        }
    }
    
}
