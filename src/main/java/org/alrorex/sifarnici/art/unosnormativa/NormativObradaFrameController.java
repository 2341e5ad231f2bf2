/*
 * Maintains rows of the normativi table, each linking a product id and variant to a sirovine id
 * and variant with a quantity, operation and rastur value, through an OpenSwing form placed under
 * a product selection form. Loading reads the product and variant chosen in that selection form,
 * builds one header row and refreshes the grid of rows. Typing a code runs exact lookups by code,
 * name and barcode, then a substring search with a picker dialog; frame.getGoreDole() decides
 * whether the product side (0) or the sirovine side (1) of the form value object is filled. Insert
 * checks duplicates and variants before writing, and whole normativi can be deleted or scaled. All
 * SQL goes through the one connection held in conn, which the insert, delete and scale paths
 * commit themselves.
 */
package org.alrorex.sifarnici.art.unosnormativa;

import java.awt.Color;
import java.awt.Toolkit;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.artikli.NormativUnosVO;
import org.alrorex.VOObjekti.artikli.ProizvodNormativVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PrikazSifarnikaDokument;
import org.alrorex.sifarnici.art.ArtikliSkracenoFrame;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;

public class NormativObradaFrameController extends FormController {

    private UnosNormativaFrame frame = null;

    /**
     * Obtained once when the controller is built; every query, insert, delete and commit in this
     * class shares this single connection.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    
    private String pkKonto;
    /**
     * Set by traziSifruArtikla when the picker opens and used by odabranEnterArtikal to close it,
     * so the picker must have been opened by this controller before a selection arrives.
     */
    PrikazSifarnikaDokument psd;

    public NormativObradaFrameController(UnosNormativaFrame frame) {
        this.frame = frame;
    }

    /**
     * Builds the header row for the product and variant currently chosen in the product form; any
     * exception is turned into an ErrorResponse carrying its message instead of being thrown.
     */
    public Response loadData(Class valueObjectClass) {
        try {
            ProizvodNormativVO vo = (ProizvodNormativVO) frame.getFormProizvodi().getVOModel().getValueObject();


            Map attribute2dbField = new HashMap();

            // The inner SELECT DISTINCT collapses all ingredient rows of one normativ into a
            // single (artikli_id, varijanta) pair, so the join with artikli yields one header row
            // rather than one per ingredient.
            String sql="SELECT a.artikli_id, a.varijanta, " +
              "artikli.sifra, artikli.naziv, artikli.jedinicamere1  " +
              "FROM (SELECT DISTINCT normativi.artikli_id, normativi.varijanta " +
              "FROM normativi where normativi.artikli_id = "+vo.getArtikliId()+
              " and normativi.varijanta = "+vo.getVarijanta()+
              " ) a, artikli where artikli.artikli_id = a.artikli_id";

            attribute2dbField.put("artikliId","a.artikli_id");
            attribute2dbField.put("varijanta","a.varijanta");
            // varijanta and varijantaCombo both read a.varijanta, so the text field and the
            // variant combo start with the same value.
            attribute2dbField.put("varijantaCombo","a.varijanta");
            attribute2dbField.put("sifraArtikla","artikli.sifra");
            attribute2dbField.put("nazivArtikla","artikli.naziv");
            attribute2dbField.put("jmerArtikla","artikli.jedinicamere1");

            return QueryUtil.getQuery(conn, sql,new ArrayList(),
                 attribute2dbField,
                 NormativUnosVO.class,
                 "1", "0",  false);
            } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }
    public void loadDataCompleted(boolean error) {

        // The selected index of the product variant combo is copied to the form's own variant
        // combo below, so both point at the same position after reload.
        ProizvodNormativVO voProizvod = (ProizvodNormativVO) frame.getFormProizvodi().getVOModel().getValueObject();
   
        int varij = frame.getVarijantaProizvodCombo().getSelectedIndex();

        NormativUnosVO vo = (NormativUnosVO) frame.getFormPanel().getVOModel().getValueObject();

        // The variant locator must be pointed at the product before reloadItems, otherwise the
        // combo would list variants of the previously loaded product.
        frame.getComboLocatorVarijantaArtikal().setArtikal(vo.getArtikliId());
        frame.getVarijantaCombo().reloadItems();

        // The index is applied only when the combo has rows, since selecting into an empty combo
        // has nothing to select.
        if(frame.getVarijantaCombo().getRowCount()>0)
            frame.getVarijantaCombo().setSelectedIndex(varij);

        // The variant from the product form overwrites whatever the query returned, keeping the
        // field and the value object equal to the selection above.
        frame.getVarijanta().setValue(voProizvod.getVarijanta());
        vo.setVarijanta(voProizvod.getVarijanta());

        // The sirovine variant combo is reloaded for the ingredient held in the value object and,
        // when it has rows, starts at its first entry.
        frame.getComboLocatorVarijantaSirovina().setArtikal(vo.getSirovineId());
        frame.getSirovineVarijantaCombo().reloadItems();
        if(frame.getSirovineVarijantaCombo().getRowCount()>0)
            frame.getSirovineVarijantaCombo().setSelectedIndex(0);


 
        // Clearing and then reloading the grid refreshes the rows for the header just loaded.
        frame.getGridNormativ().clearData();
        frame.getGridNormativ().reloadData();
        
    }
    /**
     * Hides the sirovine entry panel in mode 0 and shows it in every other mode.
     */
    public void modeChanged(int currentMode) {
        if (currentMode==0) {
            frame.getPanelSirovina().setVisible(false);
        } else {
            frame.getPanelSirovina().setVisible(true);
        }
    }

    public boolean beforeInsertData(Form form) {
 
        return true;
    }

    /**
     * The product combo is reloaded first so a newly inserted product is present before
     * postaviNovouneseniArtikal searches it, and the product is selected before its variants are
     * reloaded and the new variant selected.
     */
    public void afterInsertData() {
        frame.getProizvodCombo().reloadItems();
        postaviNovouneseniArtikal();
        postaviNovounesenuVarijantu();
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
            }
        });
    }

    /**
     * Rejects the row with an ErrorResponse when product and ingredient ids are equal, when the
     * product and variant already have a normativ, or when a nonzero sirovine variant is not
     * found; focus is moved to the field to correct before returning.
     */
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {




        NormativUnosVO vo = (NormativUnosVO) newPersistentObject;

        if(vo.getArtikliId()==vo.getSirovineId()){
            frame.getSifraSirovine().requestFocus();
            return new ErrorResponse("Artikal sa varijantom je unet\nŠifra:" + vo.getSifraArtikla() + "\nNaziv:" + vo.getNazivArtikla() + "\nVarijanta:" + vo.getVarijanta() + "\nIsti id artikla i id repra");

            }

        if (kontrolaUneseneVarijanteArtikal(vo.getArtikliId(), vo.getVarijanta())) {
            frame.getVarijanta().requestFocus();
            return new ErrorResponse("Artikal sa varijantom je unet\nŠifra:" + vo.getSifraArtikla() + "\nNaziv:" + vo.getNazivArtikla() + "\nVarijanta:" + vo.getVarijanta() + "\n");
        }

        // Sirovine variant 0 is always accepted; any other value must already appear as a sirovine
        // variant in normativi, as checked by kontrolaUneseneVarijanteRepro.
        if(vo.getSirovineVarijanta()!=0){
            if (!kontrolaUneseneVarijanteRepro(vo.getSirovineId(), vo.getSirovineVarijanta())) {
                frame.getVarijanta().requestFocus();
                return new ErrorResponse("Varijanta za Artikal repro\nmora biti 0 ili već uneta Varijanta\nŠifra:" +vo.getSirovineSifra() + "\nNaziv:" + vo.getNazivSirovine() + "\nVarijanta:" + vo.getSirovineVarijanta() + "\n");

            }
        }





        // Example: sirovine code "S10", name "Flour" and sirovine variant 2 give the name
        // "S10-Flour-V2"; naziv is not in the attribute map below, so it is not one of the columns
        // written to normativi.
        String noviNaziv = vo.getSirovineSifra().concat("-").concat(vo.getNazivSirovine()).concat("-V")+vo.getSirovineVarijanta();
        vo.setNaziv(noviNaziv);


        Map attribute2dbField = new HashMap();

        // Only these seven attributes become columns of the insert; the VO attribute rastur maps
        // to the column rasturkalo.
        attribute2dbField.put("artikliId", "artikli_id");
        attribute2dbField.put("varijanta", "varijanta");
        attribute2dbField.put("sirovineId", "sirovine_id");
        attribute2dbField.put("sirovineVarijanta", "sirovine_varijanta");
        attribute2dbField.put("kolicina", "kolicina");
        attribute2dbField.put("operacija", "operacija");
        attribute2dbField.put("rastur", "rasturkalo");

        Response res=null;


            res = QueryUtil.insertTable(conn, newPersistentObject, "normativi", attribute2dbField, "Y", "N", false);

        // The insert is rolled back on an error response and committed otherwise, so each inserted
        // row is its own transaction on the shared connection.
        if (res.isError()) {
                conn.rollback();
            } else {
                conn.commit();
        }
        return res;
    }

    /**
     * Prefills a new row with the product id and variant currently chosen in the product form, so
     * every inserted row belongs to the normativ being viewed.
     */
    public void createPersistentObject(ValueObject persistentObject) {

        ProizvodNormativVO voProizvod = (ProizvodNormativVO) frame.getFormProizvodi().getVOModel().getValueObject();

        NormativUnosVO vo = (NormativUnosVO) persistentObject;
        vo.setArtikliId(voProizvod.getArtikliId());
        vo.setVarijanta(voProizvod.getVarijanta());

    }

    /**
     * Returning false keeps the typed value out of the form; for both code fields it is always
     * false, because the found article's values are written into the value object and fields by
     * unesenaSifraArtikla and prikaziArtikal instead.
     */
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {

        if (attributeName.equals("sifraArtikla")) {
            String novaVrednost = (String) newValue;
            // The side flag is set before the lookup, which reads it to decide which half of the
            // value object to fill: 0 for the product fields here, 1 for the sirovine fields
            // below.
            frame.setGoreDole(0);
            if (novaVrednost == null || novaVrednost.length() == 0) {
                return false;
            }
            unesenaSifraArtikla((String) oldValue, (String) newValue);

            return false;
        }

        if (attributeName.equals("sirovineSifra")) {
            String novaVrednost = (String) newValue;
            frame.setGoreDole(1);
            if (novaVrednost == null || novaVrednost.length() == 0) {
                return false;
            }
            unesenaSifraArtikla((String) oldValue, (String) newValue);
            return false;
        }
        // A product variant is rejected when normativi already has rows for this product and
        // variant; after a valid value the message label is reset and checking falls through to
        // return true.
        if (attributeName.equals("varijanta")) {

            Integer novaVrednost = (Integer) newValue;

            NormativUnosVO vo = (NormativUnosVO) frame.getFormPanel().getVOModel().getValueObject();

            if (kontrolaUneseneVarijanteArtikal(vo.getArtikliId(), novaVrednost)) {
                frame.getLabelPoruka().setText("Uneta varijanta");
                frame.getLabelPoruka().setForeground(Color.red);
                Toolkit.getDefaultToolkit().beep();
                frame.getVarijanta().requestFocus();

                return false;
            }
            frame.getLabelPoruka().setText("Poruka");
            frame.getLabelPoruka().setForeground(Color.black);

        }
        if (attributeName.equals("sirovineVarijanta")) {

            Integer novaVrednost = (Integer) newValue;

            NormativUnosVO vo = (NormativUnosVO) frame.getFormPanel().getVOModel().getValueObject();
            // Zero skips the lookup and is accepted; a nonzero value that
            // kontrolaUneseneVarijanteRepro does not find is rejected with a red message and a
            // beep.
            if (novaVrednost != 0) {
                if (!kontrolaUneseneVarijanteRepro(vo.getSirovineId(), novaVrednost)) {
                    frame.getLabelPoruka().setText("Ne postoji varijanta");
                    frame.getLabelPoruka().setForeground(Color.red);
                    Toolkit.getDefaultToolkit().beep();
                    frame.getSirovineVarijanta().requestFocus();


                    return false;
                }
            }
            frame.getLabelPoruka().setText("Poruka");
            frame.getLabelPoruka().setForeground(Color.black);

        }
        // Mirrors the combo choice into both the value object and the variant field; with an empty
        // combo both are set to 0, matching the rule that 0 is always allowed.
        if (attributeName.equals("sirovineVarijantaCombo")) {
            Integer novaVrednost = (Integer) newValue;

            NormativUnosVO vo = (NormativUnosVO) frame.getFormPanel().getVOModel().getValueObject();

            if (frame.getSirovineVarijantaCombo().getRowCount() > 0) {
                vo.setSirovineVarijanta(novaVrednost);
                frame.getSirovineVarijanta().setValue(novaVrednost);


            } else {
                vo.setSirovineVarijanta(new Integer(0));
                frame.getSirovineVarijanta().setValue(new Integer(0));

}
        }
        return true;
    }
    
    /**
     * Deletes every row of the current product and variant after confirmation, then moves the
     * selection in the product and variant combos to an earlier entry; with nothing selected in
     * either combo it only shows a message.
     */
    public void obrisiCeoNormativ(){

        int selIndProizvod = frame.getProizvodCombo().getSelectedIndex();
        int selIndVarijanta = frame.getVarijantaProizvodCombo().getSelectedIndex();

        if( selIndProizvod != -1 && selIndVarijanta != -1 ){

            NormativUnosVO vo = (NormativUnosVO) frame.getFormPanel().getVOModel().getValueObject();

            int izbor = OptionPane.showConfirmDialog(frame.getFormPanel(),"Da li brišete ceo normativ ?"+
                    "\nArtikli id..." + vo.getArtikliId() +
                    "\nŠifra......" + vo.getSifraArtikla() +
                    "\nVarijanta..."+vo.getVarijanta() +
                    "\nNaziv......" + vo.getNazivArtikla() +
                    "\nJoš jednom proverite !!!!","Brisanje komplet normativa",
                    0,2);

            // Any answer other than 0 from the confirmation dialog leaves the data untouched.
            if(izbor!=0)
                return;
            
            PreparedStatement stmt=null;
        try {


            stmt = conn.prepareStatement("DELETE FROM normativi WHERE artikli_id = ? AND varijanta = ?");

                stmt.setInt(1, vo.getArtikliId());
                stmt.setInt(2, vo.getVarijanta());

            stmt.execute();

            OptionPane.showMessageDialog(null, "Obrisan Normativ"+
                        "\nArtikli id..." + vo.getArtikliId() +
                        "\nŠifra......" + vo.getSifraArtikla() +
                        "\nVarijanta..."+vo.getVarijanta() +
                        "\nNaziv......" + vo.getNazivArtikla() +
                        "\n","AisPmm (poruka)",
                        0);

            // After the delete the variant combo is reloaded; if the product has no variants left
            // the selection moves to the previous product, otherwise to the previous variant, e.g.
            // deleting the variant at index 2 selects index 1.
            frame.getVarijantaProizvodCombo().reloadItems();

            int brojRedovaVarijanta = frame.getVarijantaProizvodCombo().getRowCount();
             if(brojRedovaVarijanta==0) {
                 frame.getVarijantaProizvodCombo().reloadItems();


                    int brojRedovaProizvod = frame.getProizvodCombo().getRowCount();

                    // When the product combo has no rows, every normativ is gone and the method
                    // returns after telling the user.
                    if(brojRedovaProizvod==0){
                        OptionPane.showMessageDialog(null, "Obrisani svi Normativi\n","AisPmm (poruka)",
                                0);
                        return;
                    }
                    
                   frame.getProizvodCombo().setSelectedIndex(selIndProizvod-1);

                }else{

                   frame.getVarijantaProizvodCombo().setSelectedIndex(selIndVarijanta-1);
                }

            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            } finally{
            // The commit runs in finally, so the delete is committed even when a later step fails
            // after stmt.execute; an SQLException while closing or committing is swallowed.
            try {
                stmt.close();
                conn.commit();
            } catch (SQLException ignorisi) {
            }
        }
        }else{
            OptionPane.showMessageDialog(null, "Nema podataka u normativu\n","AisPmm (poruka)",
                    0);
        }
    }

    public void setPrimKeySifraArtikla(int iD) {
    }

    /**
     * Tries three exact, case-insensitive matches in order: article code, article name, then
     * barcode; only the first returned row is used, and when all three find nothing the substring
     * search in traziSifruArtikla opens a picker.
     */
    public void unesenaSifraArtikla(String staraSifra, String novaSifra){

        NormativUnosVO stavkaVO = (NormativUnosVO) frame.getFormPanel().getVOModel().getValueObject();
        try {

            String query = "SELECT artikli.artikli_id, artikli.sifra,artikli.naziv, artikli.jedinicamere1 FROM artikli WHERE upper(artikli.sifra) = upper(?)";

            PreparedStatement stmt = conn.prepareStatement(query);
            stmt.setString(1, novaSifra);
            ResultSet rset = stmt.executeQuery();

            if (rset.next()) {
                // Side 1 fills the sirovine fields of the value object, any other value fills the
                // product fields; prikaziArtikal then copies them to the screen.
                if(frame.getGoreDole()==1){
                    stavkaVO.setSirovineId(rset.getInt(1));
                    stavkaVO.setSirovineSifra(rset.getString(2));
                    stavkaVO.setNazivSirovine(rset.getString(3));
                    stavkaVO.setJmerSirovine(rset.getString(4));

                }else{
                    stavkaVO.setArtikliId(rset.getInt(1));
                    stavkaVO.setSifraArtikla(rset.getString(2));
                    stavkaVO.setNazivArtikla(rset.getString(3));
                    stavkaVO.setJmerArtikla(rset.getString(4));
                }
                prikaziArtikal();

            }else{

                query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM artikli WHERE upper(artikli.naziv) = upper(?)";

                stmt = conn.prepareStatement(query);
                stmt.setString(1, novaSifra);
                rset = stmt.executeQuery();


                if (rset.next()) {
                    if(frame.getGoreDole()==1){
                        stavkaVO.setSirovineId(rset.getInt(1));
                        stavkaVO.setSirovineSifra(rset.getString(2));
                        stavkaVO.setNazivSirovine(rset.getString(3));
                        stavkaVO.setJmerSirovine(rset.getString(4));
                    }else{
                        stavkaVO.setArtikliId(rset.getInt(1));
                        stavkaVO.setSifraArtikla(rset.getString(2));
                        stavkaVO.setNazivArtikla(rset.getString(3));
                        stavkaVO.setJmerArtikla(rset.getString(4));
                    }
                    prikaziArtikal();
                }else{
                    query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1," +
                            "barkod.barkod_id FROM artikli,barkod " +
                            "WHERE artikli.artikli_id = barkod.artikli_id " +
                            "AND upper(barkod.barkod_id) = upper(?)";
                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, novaSifra);
                    rset = stmt.executeQuery();
                    if (rset.next()) {
                        if(frame.getGoreDole()==1){
                            stavkaVO.setSirovineId(rset.getInt(1));

                            stavkaVO.setSirovineSifra(rset.getString(2));
                            stavkaVO.setNazivSirovine(rset.getString(3));
                            stavkaVO.setJmerSirovine(rset.getString(4));

                        }else{
                            stavkaVO.setArtikliId(rset.getInt(1));

                            stavkaVO.setSifraArtikla(rset.getString(2));
                            stavkaVO.setNazivArtikla(rset.getString(3));
                            stavkaVO.setJmerArtikla(rset.getString(4));

                        }
                      prikaziArtikal();
                    } else{
                       traziSifruArtikla(novaSifra);
                    }

                }
            }
        } catch (SQLException ex) {
               Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Chooses the table and column the picker should filter on by trying substring matches on
     * code, then name, then barcode, using the PostgreSQL ~~ (LIKE) operator with the text wrapped
     * in % signs.
     */
    public void traziSifruArtikla(String sifra) {
                String tabela = null, polje = null;
           // Empty input opens the picker unfiltered on artikli.sifra.
           if (sifra.length() == 0) {
               tabela = "artikli";
               polje = "sifra";
               sifra = "";

           }else {
                   try {
               String query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM artikli WHERE upper(artikli.sifra) ~~ upper(?)";

               PreparedStatement stmt = conn.prepareStatement(query);
               stmt.setString(1, "%"+sifra+"%");
               ResultSet rset = stmt.executeQuery();
                            if (rset.next()) {
                                tabela = "artikli";
                                polje = "sifra";
                            }else{
                query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM artikli WHERE upper(artikli.naziv) ~~ upper(?)";
                stmt = conn.prepareStatement(query);
                stmt.setString(1, "%"+sifra+"%");
                rset = stmt.executeQuery();
                        // A name match uppercases the filter text; e.g. "abc" found only in a name
                        // opens the picker on artikli.naziv with the filter "ABC".
                        if (rset.next()) {
                                tabela = "artikli";
                                polje = "naziv";
                                sifra = sifra.toUpperCase();
                        }else{
                query =  "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM artikli, barkod WHERE artikli.artikli_id = barkod.artikli_id AND upper(barkod.barkod_id) ~~ upper(?)";
                stmt = conn.prepareStatement(query);
                stmt.setString(1, "%"+sifra+"%");
                rset = stmt.executeQuery();
                        if (rset.next()) {
                                tabela = "barkod";
                                polje = "barkod_id";
                        }else{

                            // When no substring match exists the filter is cleared, so the picker
                            // lists articles without restriction on artikli.sifra.
                            tabela = "artikli";
                            polje = "sifra";
                            sifra = "";
                        }
                        }
                        }
                        } catch (SQLException ex) {
                          Exceptions.printStackTrace(ex);
                        }

        }
        // The picker receives this controller together with the names setPrimKeySifraArtikla and
        // odabranEnterArtikal, and the filter text, table and column chosen above.
        ArtikliSkracenoFrame prf = new ArtikliSkracenoFrame(NormativObradaFrameController.class, this, null, "setPrimKeySifraArtikla", "odabranEnterArtikal", sifra, tabela, polje);
        psd = new PrikazSifarnikaDokument();
        psd.prikaziSifarnik(frame, prf, "Ažuriranje artikala");

    }
    /**
     * Handles an article chosen in the picker: closes the picker held in psd, loads the article by
     * id and fills the side chosen by the flag, exactly as the exact lookups do.
     */
    public void odabranEnterArtikal(int iD) {
            
        psd.skloniPrikazSifarnik();

        try {
            Statement stmt = conn.createStatement();
            NormativUnosVO vo = (NormativUnosVO) frame.getFormPanel().getVOModel().getValueObject();

        ResultSet rset = stmt.executeQuery("SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM artikli WHERE artikli.artikli_id = " + iD);

            if(rset.next()){
                if(frame.getGoreDole()==1) {
                        vo.setSirovineId(rset.getInt(1));
                        vo.setSirovineSifra(rset.getString(2));
                        vo.setNazivSirovine(rset.getString(3));
                        vo.setJmerSirovine(rset.getString(4));
                    
                }else {
                        vo.setArtikliId(rset.getInt(1));
                        vo.setSifraArtikla(rset.getString(2));
                        vo.setNazivArtikla(rset.getString(3));
                        vo.setJmerArtikla(rset.getString(4));
                }
                prikaziArtikal();
        }
        rset.close();
        stmt.close();

        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        // Focus is moved through invokeLater so it is requested after the current event has
        // finished, onto the variant combo of the side just filled.
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                if(frame.getGoreDole()==1){
                      frame.getSirovineVarijantaCombo().requestFocus();
                } else{
                     frame.getVarijantaCombo().requestFocus();
                }
            }
        });
    }

    /**
     * Copies the looked-up article from the value object into the visible fields of the active
     * side, then sets up that side's variant combo and variant value.
     */
    private void prikaziArtikal() {

        NormativUnosVO stavkaVO = (NormativUnosVO) frame.getFormPanel().getVOModel().getValueObject();
        if(frame.getGoreDole()==1) {
                frame.getSirovineId().setValue(stavkaVO.getSirovineId());
                frame.getSifraSirovine().setValue(stavkaVO.getSirovineSifra());
                frame.getNazivSirovine().setValue(stavkaVO.getNazivSirovine());
                frame.getJmerSirovine().setValue(stavkaVO.getJmerSirovine());

                frame.getComboLocatorVarijantaSirovina().setArtikal(stavkaVO.getSirovineId());
                frame.getSirovineVarijantaCombo().reloadItems();
              // For the sirovine side the first combo entry is taken as the variant, parsed from
              // its trimmed text; an empty combo gives 0. The entries must be integer text, or
              // parseInt throws.
              if(frame.getSirovineVarijantaCombo().getRowCount()>0){
                  frame.getSirovineVarijantaCombo().setSelectedIndex(0);

                  String posled = frame.getSirovineVarijantaCombo().getValueAt(frame.getSirovineVarijantaCombo().getSelectedIndex()).trim();
                  Integer umetniVarijantu = Integer.parseInt(posled);

                  frame.getSirovineVarijanta().setValue(umetniVarijantu);

                  stavkaVO.setSirovineVarijanta(umetniVarijantu);
              } else{
                  frame.getSirovineVarijanta().setValue(new Integer(0));
                  stavkaVO.setSirovineVarijanta(new Integer(0));
              }
                frame.getSirovineVarijanta().requestFocus();

        }else {
                frame.getArtikliId().setValue(stavkaVO.getArtikliId());
                frame.getSifraArtikla().setValue(stavkaVO.getSifraArtikla());
                frame.getNazivArtikla().setValue(stavkaVO.getNazivArtikla());
                frame.getJmerArtikla().setValue(stavkaVO.getJmerArtikla());

                frame.getComboLocatorVarijantaArtikal().setArtikal(stavkaVO.getArtikliId());
                frame.getVarijantaCombo().reloadItems();
                // For the product side, combo entries "0", "1" and "3" give a new variant of 4; a
                // product with no variants starts at 0.
                if(frame.getVarijantaCombo().getRowCount()>0){
                    frame.getVarijantaCombo().setSelectedIndex(0);

                    // next free variant follows the last one in the combo
                    String posled = frame.getVarijantaCombo().getValueAt(frame.getVarijantaCombo().getRowCount()-1).trim();
                    Integer umetniVarijantu = Integer.parseInt(posled);
                    frame.getVarijanta().setValue(umetniVarijantu+1);
                    
                    stavkaVO.setVarijanta(umetniVarijantu+1);
                } else{
                    frame.getVarijanta().setValue(new Integer(0));
                    stavkaVO.setVarijanta(new Integer(0));
                }

                frame.getVarijanta().requestFocus();
                
        }
    }
    /**
     * Returns true when normativi has at least one row for the product id and variant; an SQL
     * error is printed and yields false, the same as no row.
     */
    public boolean kontrolaUneseneVarijanteArtikal(int artikal,int varijanta){

        boolean tacno = false;
        try {
              Statement stmt = conn.createStatement();
              ResultSet rset = stmt.executeQuery("SELECT normativi.artikli_id,normativi.varijanta FROM normativi WHERE normativi.artikli_id = "+artikal+" AND normativi.varijanta = "+varijanta);
                              
              if (rset.next()) {
                tacno = true;
              }
              rset.close();
              stmt.close();

        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return tacno;

    }
    /**
     * Same check against the sirovine_id and sirovine_varijanta columns, so it is true only when
     * that ingredient variant already appears as an ingredient in some normativ.
     */
    public boolean kontrolaUneseneVarijanteRepro(int artikal,int varijanta){

        boolean tacno = false;
        try {
              Statement stmt = conn.createStatement();
              ResultSet rset = stmt.executeQuery("SELECT normativi.sirovine_id,normativi.sirovine_varijanta FROM normativi WHERE normativi.sirovine_id = "+artikal+" AND normativi.sirovine_varijanta = "+varijanta);
              if (rset.next()) {
                tacno = true;
              }
              rset.close();
              stmt.close();

        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return tacno;
    }
    /**
     * Selects the first product combo row whose text contains the code of the current product;
     * matching is by substring, so the first row containing the code wins, and nothing changes
     * when no row matches or the code is null.
     */
    public void postaviNovouneseniArtikal(){

        int selektujRed = -1;
        NormativUnosVO vo = (NormativUnosVO) frame.getFormPanel().getVOModel().getValueObject();

        if(vo.getSifraArtikla()!=null){
            int brojRedova = frame.getProizvodCombo().getRowCount();
            for (int i = 0; i < brojRedova; i++) {
                if (frame.getProizvodCombo().getValueAt(i).contains(vo.getSifraArtikla())){
                    selektujRed = i;
            break;
          }
        }
    }
    if (selektujRed != -1) {frame.getProizvodCombo().setSelectedIndex(selektujRed);
        }
     }
    /**
     * Points the product variant locator at the current product, reloads the combo and selects the
     * row whose trimmed integer text equals the value object's variant; with no match the
     * selection is left as reloaded.
     */
    public void postaviNovounesenuVarijantu(){

        NormativUnosVO vo = (NormativUnosVO) frame.getFormPanel().getVOModel().getValueObject();
        frame.getComboLocatorVarijantaProizvod().setArtikal(vo.getArtikliId());
        frame.getVarijantaProizvodCombo().reloadItems();

        int selektujRed = -1;
            int brojRedova = frame.getVarijantaProizvodCombo().getRowCount();
            for (int i = 0; i < brojRedova; i++) {

                Integer varij = Integer.parseInt(frame.getVarijantaProizvodCombo().getValueAt(i).trim());
                
                if (varij.intValue() == vo.getVarijanta()){
                    selektujRed = i;
            break;  
          }
        }
    if (selektujRed != -1) frame.getVarijantaProizvodCombo().setSelectedIndex(selektujRed);

    }
    /**
     * Multiplies the quantity of every row of the current product and variant by the factor, e.g.
     * 2.5 with 1.2 becomes 3.0, commits, and reloads the grid so the new quantities are shown.
     */
    public void uvecajNormativ(Double koeficijent){

       try {
           NormativUnosVO vo = (NormativUnosVO) frame.getFormPanel().getVOModel().getValueObject();
           PreparedStatement stmt = conn.prepareStatement("UPDATE normativi SET kolicina = kolicina*? WHERE artikli_id = ? AND varijanta = ?");

           stmt.setDouble(1, koeficijent);
           stmt.setInt(2, vo.getArtikliId());
           stmt.setInt(3, vo.getVarijanta());

           stmt.execute();
           conn.commit();

           frame.getGridNormativ().clearData();
           frame.getGridNormativ().reloadData();

       } catch (SQLException ex) {
           Exceptions.printStackTrace(ex);
       }
    }
}
