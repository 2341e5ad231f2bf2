/*
 * Drives the production summary form, where each choice narrows the next. A subject change filters
 * and reloads the product combo and selects its first entry. A product change filters the variant
 * combo by subject and article, reloads it, selects the first variant and computes a summary. Each
 * summary query adds up plista_tran quantities and values for the subject, article and date range,
 * with or without a variant filter, and writes them into the form's *Forma, kolicina, vrednost and
 * cena fields. An article can also be picked in an ArtikliSkracenoFrame lookup dialog, which calls
 * odabranEnterArtikal back by method name.
 */
package org.alrorex.sifarnici.art.proizvod;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.artikli.ProizvodReproVO;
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

public class ProizvodReproFrameController extends FormController {

    private ProizvodReproFrame frame = null;
    /**
     * All queries in this controller run on this single connection.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();
    private int pk;
    /**
     * Kept as a field so the callback odabranEnterArtikal can dispose the lookup dialog it belongs
     * to.
     */
    private DialogSifarnik jdlg;

    public ProizvodReproFrameController(ProizvodReproFrame frame) {
        super();
        this.frame = frame;
    }

    /**
     * A new record gets its date range from ParametriNadzor's start and end dates, and every
     * summary query filters documents by this range. The first subject is preselected when the
     * combo has rows.
     */
    public void createPersistentObject(ValueObject persistentObject) {

        ProizvodReproVO vo = (ProizvodReproVO) persistentObject;
        vo.setPrviDatum(ParametriNadzor.getPocetniJavaSqlDate());
        vo.setDrugiDatum(ParametriNadzor.getKrajnjiJavaSqlDate());

        if (frame.getSubjektCombo().getRowCount() > 0) {
                frame.getSubjektCombo().setSelectedIndex(0);

        }
    }

    /**
     * Dispatches on the changed attribute and always returns true, so no change is rejected. Each
     * handler unboxes newValue to int, so a null value would throw.
     */
    public boolean validateControl(String attributeName,
            Object oldValue,
            Object newValue) {

        if (attributeName.equals("subjektiId")) {

            Integer sub = (Integer) newValue;
            frame.getProizvodComboDataLocator().setSubjekt(sub);
            promenjenSubjekt(sub);

        }
        if (attributeName.equals("artikliId")) {

            Integer artId = (Integer) newValue;
            Integer oldArtId = (Integer) oldValue;
            promenaArtikla(artId);

        }
        if (attributeName.equals("varijanta")) {

            Integer varijanta = (Integer) newValue;
            Integer oldVarijanta = (Integer) oldValue;
            promenaVarijante(varijanta);
        }

        return true;
    }
    private void promenjenSubjekt(int sub) {



        // The product combo's data locator is filtered by the new subject before the reload, so
        // only that subject's products are listed.
        frame.getProizvodComboDataLocator().setSubjekt(sub);
        frame.getProizvodCombo().reloadItems();

        // select the first item once the combo has reloaded
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                if (frame.getProizvodCombo().getRowCount() > 0) {
                    frame.getProizvodCombo().setSelectedIndex(0);
                }
            }
        });

    }

    /**
     * Opens the article lookup. ArtikliSkracenoFrame receives this controller and the names
     * setPrimKeySifraArtikla and odabranEnterArtikal as callbacks, and starts with an empty code
     * searched over artikli.sifra.
     */
    public void traziSifruArtikla() {

        String tabela = "artikli";
        String polje = "sifra";
        String sifra = "";

        ArtikliSkracenoFrame prf =
                new ArtikliSkracenoFrame(ProizvodReproFrameController.class, this, null, "setPrimKeySifraArtikla", "odabranEnterArtikal", sifra, tabela, polje);

        jdlg = new DialogSifarnik(null, true);
        jdlg.setTitle("Ažuriranje artikala");
        jdlg.setPanel(prf);
        jdlg.pack();

        // Both window components must be open, because their bounds size and place the dialog.
        TopComponent win = WindowManager.getDefault().findTopComponent("AlrorexTopComponent");
        TopComponent wins = WindowManager.getDefault().findTopComponent("BrowserTopComponent");
        Rectangle bound = win.getBounds();
        Rectangle bounds = wins.getBounds();
        Point lokacija = win.getLocationOnScreen();
        int sirina = (int) jdlg.getPreferredSize().getWidth();
        // The x position is the main window's left edge plus its width, plus the browser width
        // less the dialog width. For example, a main window at 0 with width 800, a browser 400
        // wide and a dialog 300 wide give x = 900.
        double lokacijaX = lokacija.getX() + bound.getWidth() + (bounds.getWidth() - sirina);
        double lokacijaY = lokacija.getY();

        Dimension dim = wins.getSize();

        // The dialog is as tall as the browser component and aligned with the top of the main
        // window.
        jdlg.setSize(sirina, dim.height);
        jdlg.setLocation((int) lokacijaX, (int) lokacijaY);
        jdlg.setVisible(true);
        jdlg.paint(jdlg.getGraphics());
    }

    /**
     * Receives the id picked in the lookup and closes the dialog first. If the id matches no
     * article, the value object is left unchanged and nothing else happens.
     */
    public void odabranEnterArtikal(int iD) {

        jdlg.dispose();

        try {
            Statement stmt = conn.createStatement();
            ProizvodReproVO vo = (ProizvodReproVO) frame.getFormRepro().getVOModel().getValueObject();

            ResultSet rset = stmt.executeQuery(
                    "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 " +
                    "FROM artikli " +
                    "WHERE artikli.artikli_id = " + iD);

            if (rset.next()) {


                // Only artikliId and the proizvod* fields are set here. prikaziArtikal then finds
                // the matching product in the combo.
                vo.setArtikliId(rset.getInt(1));

                vo.setProizvodSifra(rset.getString(2));
                vo.setProizvodNaziv(rset.getString(3));
                vo.setProizvodJmer(rset.getString(4));
                prikaziArtikal();
            }
            rset.close();
            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Looks for the article's code in the product combo and selects the first entry whose text
     * contains it. Because this is a substring match, code 12 also matches an entry showing 120 if
     * that entry comes first. When no entry matches, an error dialog lists the article's id, code
     * and name.
     */
    private void prikaziArtikal() {

        int selektujRed = -1;

        ProizvodReproVO vo = (ProizvodReproVO) frame.getFormRepro().getVOModel().getValueObject();

        if (vo.getProizvodSifra() != null) {

            int brojRedova = frame.getProizvodCombo().getRowCount();
            for (int i = 0; i < brojRedova; i++) {
                if (((String) frame.getProizvodCombo().getValueAt(i)).contains(vo.getProizvodSifra())) {
                    selektujRed = i;
                    break;
                }
            }
        }
        if (selektujRed != -1) {

            frame.getProizvodCombo().setSelectedIndex(selektujRed);
            // Selecting the product runs the same cascade as a manual product change.
            promenaArtikla(vo.getArtikliId());
        } else {
            OptionPane.showMessageDialog(frame.getFormRepro(),
                    "Artikal nema Proizvodnju" +
                    "\nArtikli id..." + vo.getArtikliId() +
                    "\nŠifra......" + vo.getProizvodSifra() +
                    "\nNaziv......" + vo.getProizvodNaziv() + "\n",
                    "Utrošak gp",
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    public void setPrimKeySifraArtikla(int iD) {
      
    }
    /**
     * The variant locator needs both subject and article. The article is also stored in
     * artikliIdForma and pulled, because the summary queries read that field.
     */
    private void promenaArtikla(int artId) {

        ProizvodReproVO vo = (ProizvodReproVO) frame.getFormRepro().getVOModel().getValueObject();
        frame.getVarijantaProizvodnjaComboDataLocator().setSubjekt(vo.getSubjektiId());
        frame.getVarijantaProizvodnjaComboDataLocator().setArtikal(artId);
        vo.setArtikliIdForma(artId);
        frame.getFormRepro().pull("artikliIdForma");
        frame.getVarijantaCombo().reloadItems();

        // select the first variant once the combo has reloaded
        SwingUtilities.invokeLater(new Runnable() {

            // The summary always runs for variant 0, whichever entry ends up selected, and it runs
            // even when the variant combo is empty.
            public void run() {
                if (frame.getVarijantaCombo().getRowCount() > 0) {
                    frame.getVarijantaCombo().setSelectedIndex(0);
                    frame.getLabelIzabranaVarijanta().setText("Odabrana varijanta..");
                }
                promenaVarijante(0);
            }
        });

    }

    /**
     * Clears the normativ grid and summarizes one variant. The inner query sums proizvedeno and
     * proizvedeno*cena for the subject, article and variant over documents in the date range. The
     * outer query divides the summed value by the summed quantity, rounded to 3 decimals, and
     * gives 0 when the quantity is 0. For example, rows of 10 at 2.5 and 30 at 3.0 give 40, 115
     * and 2.875.
     */
    private void promenaVarijante(int varijanta) {
        frame.getGridNormativ().clearData();
        frame.getLabelIzabranaVarijanta().setText("Odabrana varijanta..");

        try {
            ProizvodReproVO vo = (ProizvodReproVO) frame.getFormRepro().getVOModel().getValueObject();

            String query =
                    "SELECT artikli.sifra, artikli.naziv, artikli.jedinicamere1, a.proizvedeno, a.proizvedeno_vrednost, " +
                    "(CASE WHEN a.proizvedeno = 0 THEN 0 ELSE Round(a.proizvedeno_vrednost/a.proizvedeno,3) END) as cena_proizvedeno, "
                    + "a.artikli_id " +
                    "FROM " +
                    "( " +
                    "SELECT plista_tran.artikli_id, sum(plista_tran.proizvedeno) as proizvedeno, sum(plista_tran.proizvedeno*plista_tran.cena) as proizvedeno_vrednost " +
                    "FROM plista_tran, dokumenta " +
                    "WHERE plista_tran.dokumenta_id   = dokumenta.dokumenta_id " +
                    "AND dokumenta.subjekti_id      = " + vo.getSubjektiId() + " " +
                    "AND plista_tran.artikli_id = " + vo.getArtikliIdForma() + " " +
                    "AND plista_tran.varijanta = " + varijanta + " " +
                    "AND dokumenta.datum BETWEEN '" + vo.getPrviDatum() + "' AND '" + vo.getDrugiDatum() + "' " +
                    "GROUP BY plista_tran.artikli_id " +
                    "" +
                    ") a, artikli "
                    + "WHERE artikli.artikli_id = a.artikli_id";

            Statement stmt = conn.createStatement();

            ResultSet rset = stmt.executeQuery(query);

            // If no rows match, nothing is written, and the form keeps the figures from the
            // previous selection.
            if (rset.next()) {

                vo.setProizvodSifraForma(rset.getString(1));
                vo.setProizvodNazivForma(rset.getString(2));
                vo.setProizvodJmerForma(rset.getString(3));
                vo.setKolicina(rset.getBigDecimal(4));
                vo.setVrednost(rset.getBigDecimal(5));
                vo.setCena(rset.getBigDecimal(6));
                vo.setArtikliIdForma(rset.getInt(7));
                // cenaTrebovano is reset to zero each time a summary is loaded.
                vo.setCenaTrebovano(BigDecimal.ZERO);

                // Each changed attribute is pulled on its own, so only those controls are
                // refreshed from the value object.
                frame.getFormRepro().pull("proizvodSifraForma");
                frame.getFormRepro().pull("proizvodNazivForma");
                frame.getFormRepro().pull("proizvodJmerForma");
                frame.getFormRepro().pull("kolicina");
                frame.getFormRepro().pull("vrednost");
                frame.getFormRepro().pull("cena");
                frame.getFormRepro().pull("artikliIdForma");
                frame.getFormRepro().pull("cenaTrebovano");
            }

        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Reloads the product combo with the subject already set on its locator, then selects the
     * first entry.
     */
    public void osveziProizvod() {
        frame.getProizvodCombo().reloadItems();
        // select the first item once the combo has reloaded
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                if (frame.getProizvodCombo().getRowCount() > 0) {
                    frame.getProizvodCombo().setSelectedIndex(0);
                }
            }
        });

    }

    /**
     * Same summary as promenaVarijante but without the variant filter, so quantities and values
     * are summed over all variants. The normativ grid is not cleared.
     */
    public void sveVarijante() {
        frame.getLabelIzabranaVarijanta().setText("Sve Varijante..");
        try {
            ProizvodReproVO vo = (ProizvodReproVO) frame.getFormRepro().getVOModel().getValueObject();

            String query =
                    "SELECT artikli.sifra, artikli.naziv, artikli.jedinicamere1, a.proizvedeno, a.proizvedeno_vrednost, " +
                    "(CASE WHEN a.proizvedeno = 0 THEN 0 ELSE Round(a.proizvedeno_vrednost/a.proizvedeno,3) END) as cena_proizvedeno, "
                    + "a.artikli_id " +
                    "FROM " +
                    "( " +
                    "SELECT plista_tran.artikli_id, sum(plista_tran.proizvedeno) as proizvedeno, sum(plista_tran.proizvedeno*plista_tran.cena) as proizvedeno_vrednost " +
                    "FROM plista_tran, dokumenta " +
                    "WHERE plista_tran.dokumenta_id   = dokumenta.dokumenta_id " +
                    "AND dokumenta.subjekti_id      = " + vo.getSubjektiId() + " " +
                    "AND plista_tran.artikli_id = " + vo.getArtikliIdForma() + " " +
                    "AND dokumenta.datum BETWEEN '" + vo.getPrviDatum() + "' AND '" + vo.getDrugiDatum() + "' " +
                    "GROUP BY plista_tran.artikli_id " +
                    "" +
                    ") a, artikli "
                    + "WHERE artikli.artikli_id = a.artikli_id";

            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);

            if (rset.next()) {

                vo.setProizvodSifraForma(rset.getString(1));
                vo.setProizvodNazivForma(rset.getString(2));
                vo.setProizvodJmerForma(rset.getString(3));
                vo.setKolicina(rset.getBigDecimal(4));
                vo.setVrednost(rset.getBigDecimal(5));
                vo.setCena(rset.getBigDecimal(6));
                vo.setArtikliIdForma(rset.getInt(7));
                vo.setCenaTrebovano(BigDecimal.ZERO);

                frame.getFormRepro().pull("proizvodSifraForma");
                frame.getFormRepro().pull("proizvodNazivForma");
                frame.getFormRepro().pull("proizvodJmerForma");
                frame.getFormRepro().pull("kolicina");
                frame.getFormRepro().pull("vrednost");
                frame.getFormRepro().pull("cena");
                frame.getFormRepro().pull("artikliIdForma");
                frame.getFormRepro().pull("cenaTrebovano");
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * The variant comes from the value object's varijanta field rather than a parameter. Unlike
     * the other summaries, this one leaves cenaTrebovano unchanged.
     */
    public void izabranaVarijanta() {
        frame.getLabelIzabranaVarijanta().setText("Odabrana varijanta..");

        try {
            ProizvodReproVO vo = (ProizvodReproVO) frame.getFormRepro().getVOModel().getValueObject();

            String query =
                    "SELECT artikli.sifra, artikli.naziv, artikli.jedinicamere1, a.proizvedeno, a.proizvedeno_vrednost, " +
                    "(CASE WHEN a.proizvedeno = 0 THEN 0 ELSE Round(a.proizvedeno_vrednost/a.proizvedeno,3) END) as cena_proizvedeno, "
                    + "a.artikli_id " +
                    "FROM " +
                    "( " +
                    "SELECT plista_tran.artikli_id, sum(plista_tran.proizvedeno) as proizvedeno, sum(plista_tran.proizvedeno*plista_tran.cena) as proizvedeno_vrednost " +
                    "FROM plista_tran, dokumenta " +
                    "WHERE plista_tran.dokumenta_id   = dokumenta.dokumenta_id " +
                    "AND dokumenta.subjekti_id      = " + vo.getSubjektiId() + " " +
                    "AND plista_tran.artikli_id = " + vo.getArtikliIdForma() + " " +
                    "AND plista_tran.varijanta = " + vo.getVarijanta() + " " +
                    "AND dokumenta.datum BETWEEN '" + vo.getPrviDatum() + "' AND '" + vo.getDrugiDatum() + "' " +
                    "GROUP BY plista_tran.artikli_id " +
                    "" +
                    ") a, artikli "
                    + "WHERE artikli.artikli_id = a.artikli_id";

            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);

            if (rset.next()) {

                vo.setProizvodSifraForma(rset.getString(1));
                vo.setProizvodNazivForma(rset.getString(2));
                vo.setProizvodJmerForma(rset.getString(3));
                vo.setKolicina(rset.getBigDecimal(4));
                vo.setVrednost(rset.getBigDecimal(5));
                vo.setCena(rset.getBigDecimal(6));
                vo.setArtikliIdForma(rset.getInt(7));

                frame.getFormRepro().pull("proizvodSifraForma");
                frame.getFormRepro().pull("proizvodNazivForma");
                frame.getFormRepro().pull("proizvodJmerForma");
                frame.getFormRepro().pull("kolicina");
                frame.getFormRepro().pull("vrednost");
                frame.getFormRepro().pull("cena");
                frame.getFormRepro().pull("artikliIdForma");
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
}
