/*
 * Drives the material-consumption form: it fills a new record, reacts when the subject or the
 * material changes, and offers an article lookup dialog. A subject change reloads the material
 * combo through the frame's data locator and then selects its first row. A material change sums
 * planned and requisitioned quantities and values for that subject and date range. It writes those
 * totals into the form's value object and pulls them into the controls. The lookup dialog reports
 * back through odabranEnterArtikal, which loads the chosen article and tries to select it in the
 * combo.
 */
package org.alrorex.sifarnici.art.utrosak;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.artikli.UtrosakReproVO;
import org.alrorex.api.DialogSifarnik;
import org.alrorex.api.Konekcija;
import org.alrorex.api.ParametriNadzor;
import org.alrorex.sifarnici.art.ArtikliSkracenoFrame;
import org.openide.util.Exceptions;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;

public class UtrosakReproFrameController extends FormController {

    /**
     * Every combo, form and grid access goes through this frame, so all methods here share its
     * current value object.
     */
    private UtrosakReproFrame frame = null;
    /**
     * One connection is taken when the controller is built and is reused by both queries below.
     */
    final private Connection conn = Konekcija.uzmiKonekciju();
    private int pk;
    /**
     * Kept as a field so odabranEnterArtikal can dispose the same dialog that traziSifruArtikla
     * opened.
     */
    private DialogSifarnik jdlg;

    public UtrosakReproFrameController(UtrosakReproFrame frame) {
        this.frame = frame;
    }
    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        UtrosakReproVO vo = (UtrosakReproVO) persistentObject;
        vo.setPrviDatum(ParametriNadzor.getPocetniJavaSqlDate());
        vo.setDrugiDatum(ParametriNadzor.getKrajnjiJavaSqlDate());
        if (frame.getSubjektCombo().getRowCount() > 0) {
            frame.getSubjektCombo().setSelectedIndex(0);
        }
    }

    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        if (attributeName.equals("subjektiId")) {
            Integer sub = (Integer) newValue;
            frame.getUtrosakReproComboDataLocator().setSubjekt(sub);
            promenjenSubjekt(sub);
        }
        if (attributeName.equals("sirovinaId")) {
            Integer artId = (Integer) newValue;
            Integer oldArtId = (Integer) oldValue;
            promenaArtikla(artId);
        }
        return true;
    }

    /**
     * After reloadItems, selecting the first row is posted with invokeLater so it runs after
     * events already queued on the Swing thread, and the row count is read after the reload.
     */
    private void promenjenSubjekt(int sub) {
        frame.getUtrosakReproComboDataLocator().setSubjekt(sub);
        frame.getReproCombo().reloadItems();
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                if (frame.getReproCombo().getRowCount() > 0) {
                    frame.getReproCombo().setSelectedIndex(0);
                }
            }
        });

    }



    /**
     * The names of the two callback methods are passed as strings together with this controller,
     * so they have to match the public methods of this class.
     */
    public void traziSifruArtikla() {
        String tabela = "artikli";
        String polje = "sifra";
        String sifra = "";
        ArtikliSkracenoFrame prf = new ArtikliSkracenoFrame(UtrosakReproFrameController.class, this, null, "setPrimKeySifraArtikla", "odabranEnterArtikal", sifra,tabela,polje);
        jdlg = new DialogSifarnik(null, true);
        jdlg.setTitle("Ažuriranje artikala");
        jdlg.setPanel(prf);
        jdlg.pack();
        TopComponent win = WindowManager.getDefault().findTopComponent("AlrorexTopComponent");
        TopComponent wins = WindowManager.getDefault().findTopComponent("BrowserTopComponent");

        // The dialog's left edge is main window x + main width + browser width − dialog width,
        // e.g. 100 + 800 + 400 − 300 = 1000, so its right edge lands at 1300, the right edge of
        // the browser area when that area sits right of the main window.
        Rectangle bound = win.getBounds();
        Rectangle bounds = wins.getBounds();
        Point lokacija = win.getLocationOnScreen();
        int sirina = (int) jdlg.getPreferredSize().getWidth();
        double lokacijaX = lokacija.getX() + bound.getWidth() + ((bounds.getWidth()) - (sirina));
        double lokacijaY = lokacija.getY();
        // Height follows the browser component while width keeps the dialog's preferred width.
        Dimension dim = wins.getSize();
        jdlg.setSize(sirina, dim.height);
        jdlg.setLocation((int) lokacijaX,(int) lokacijaY);
        jdlg.setVisible(true);
        jdlg.paint(jdlg.getGraphics());

    }

    /**
     * The dialog is closed first, then the article's id, code, name and unit are copied into the
     * form's value object; if no article has that id, the form is left unchanged.
     */
    public void odabranEnterArtikal(int iD) {
        jdlg.dispose();
        try {
            Statement stmt = conn.createStatement();
            UtrosakReproVO vo = (UtrosakReproVO) frame.getFormRepro().getVOModel().getValueObject();
            ResultSet rset = stmt.executeQuery("SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1" +
                    " FROM artikli WHERE artikli.artikli_id = " + iD);
            if (rset.next()) {
                vo.setSirovinaId(rset.getInt(1));
                vo.setSirovinaSifra(rset.getString(2));
                vo.setSirovinaNaziv(rset.getString(3));
                vo.setSirovinaJmer(rset.getString(4));
                prikaziArtikal();
            }
            rset.close();
            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }



    }
    
    /**
     * A linear scan picks the first combo row whose text contains the article code; being a
     * substring test, code "12" also matches a row showing "123" if that row comes first.
     */
    private void prikaziArtikal() {
        int selektujRed = -1;
        UtrosakReproVO vo = (UtrosakReproVO) frame.getFormRepro().getVOModel().getValueObject();
        if(vo.getSirovinaSifra() != null){
            int brojRedova = frame.getReproCombo().getRowCount();
            for(int i = 0; i <brojRedova; i++){
                if(frame.getReproCombo().getValueAt(i).contains(vo.getSirovinaSifra())){
                    selektujRed = i;
                    break;
                }
            }
        }
        // With no matching row the material has no consumption for this subject, so a message is
        // shown instead of loading totals.
        if(selektujRed != -1){
            frame.getReproCombo().setSelectedIndex(selektujRed);
            promenaArtikla(vo.getSirovinaId());
        }else{
            OptionPane.showMessageDialog(frame.getFormRepro() , "Artikal nema utrošak\nArtikli id..." + vo.getSirovinaId() + "\nŠifra......" + vo.getSirovinaSifra()
                    + "\nNaziv......" + vo.getSirovinaNaziv() +"\n", "Utrošak gp", 0);
        }


    }


    public void setPrimKeySifraArtikla(int iD) {
    }
    
    /**
     * The grid is cleared before querying, so a failed or empty query leaves it empty.
     */
    private void promenaArtikla(int artId) {
        frame.getGridNormativ().clearData();
        try {
            UtrosakReproVO vo = (UtrosakReproVO) frame.getFormRepro().getVOModel().getValueObject();
            // The inner query sums, per article, kolicina_normativ and kolicina_normativ*cena,
            // plus trebovati and trebovati*cena, over the subject's documents dated between the
            // two dates. The outer query derives the average price as value/quantity rounded to 3
            // places, or 0 when the quantity is 0. For example, rows 2×5 and 3×10 give quantity 5,
            // value 40, price 8.000.
            String query = "SELECT artikli.sifra, artikli.naziv, artikli.jedinicamere1, a.kol_normativ, a.normativ_vrednost, " +
                    "(CASE WHEN a.kol_normativ = 0 THEN 0 ELSE Round(a.normativ_vrednost/a.kol_normativ,3) END) as cena_normativ, a.trebovano, a.trebovano_vrednost, " +
                    "(CASE WHEN a.trebovano = 0 THEN 0 ELSE Round(a.trebovano_vrednost/a.trebovano,3) END) as cena_trebovano, a.artikli_id FROM ( " +
                    "SELECT plista_treb.artikli_id, sum(plista_treb.kolicina_normativ) as kol_normativ, sum(plista_treb.kolicina_normativ*plista_treb.cena) as normativ_vrednost, " +
                    "sum(plista_treb.trebovati) as trebovano, sum(plista_treb.trebovati*plista_treb.cena) as trebovano_vrednost FROM plista_treb, dokumenta " +
                    "WHERE plista_treb.dokumenta_id = dokumenta.dokumenta_id AND dokumenta.subjekti_id = "+ vo.getSubjektiId() + " AND plista_treb.artikli_id = " + artId + " " +
                    "AND dokumenta.datum BETWEEN '" + vo.getPrviDatum() + "' AND '" + vo.getDrugiDatum() + "' " +
                    "GROUP BY plista_treb.artikli_id ) a, artikli " +
                    "WHERE artikli.artikli_id = a.artikli_id";
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            // At most one row comes back because the query groups by a single article; with no
            // documents in range, the form keeps its previous totals.
            if(rset.next()){
                vo.setSirovinaSifraForma(rset.getString(1));
                vo.setSirovinanazivForma(rset.getString(2));
                vo.setSirovinaJmerForma(rset.getString(3));
                vo.setKolicina(rset.getBigDecimal(4));
                vo.setVrednost(rset.getBigDecimal(5));
                vo.setCena(rset.getBigDecimal(6));
                vo.setKolicinaTrebovano(rset.getBigDecimal(7));
                vo.setVrednostTrebovano(rset.getBigDecimal(8));
                vo.setCenaTrebovano(rset.getBigDecimal(9));
                vo.setSirovinaIdForma(rset.getInt(10));

                // Each pull copies one value object attribute into its bound control, so these
                // names must match the value object's attribute names.
                frame.getFormRepro().pull("sirovinaSifraForma");
                frame.getFormRepro().pull("sirovinanazivForma");
                frame.getFormRepro().pull("sirovinaJmerForma");
                frame.getFormRepro().pull("kolicina");
                frame.getFormRepro().pull("vrednost");
                frame.getFormRepro().pull("cena");
                frame.getFormRepro().pull("kolicinaTrebovano");
                frame.getFormRepro().pull("vrednostTrebovano");
                frame.getFormRepro().pull("cenaTrebovano");
                frame.getFormRepro().pull("sirovinaIdForma");
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Does the same reload and deferred first-row selection as a subject change, but leaves the
     * locator's subject as it is.
     */
    public void osveziUtrosak(){
        frame.getReproCombo().reloadItems();
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                if (frame.getReproCombo().getRowCount() > 0) {
                    frame.getReproCombo().setSelectedIndex(0);
                }
            }
        });

    }
}
