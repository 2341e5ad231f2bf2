/*
 * Drives a form that picks a raw-material article and its variant, finds a replacement article,
 * and rewrites every normativi row that uses the first pair so it uses the second. Edits reach
 * validateControl: a new sirovineId reloads the variant combo, and text typed into sifraKopija is
 * resolved against artikli by code, then by name, then by barcode, with a search dialog as the
 * fallback. The two search dialogs share the jdlg field and end in odabranEnterArtikal or
 * odabranEnterArtikalKopija. Those callbacks fill the ReproNormativVO of the frame's repro form
 * and refresh its controls. zameniRepro checks the replacement and asks for confirmation before
 * zamenaProcedura runs the UPDATE on the shared connection and commits.
 */
package org.alrorex.sifarnici.art.reprogp;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.artikli.NormativUnosVO;
import org.alrorex.VOObjekti.artikli.ReproNormativVO;
import org.alrorex.api.DialogSifarnik;
import org.alrorex.api.Konekcija;
import org.alrorex.api.WaitDialog;
import org.alrorex.sifarnici.art.ArtikliSkracenoFrame;
import org.openide.util.Exceptions;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;

/**
 * Extends the OpenSwing FormController so the form reports each edited attribute through
 * validateControl. The insert hooks accept every insert and do nothing else.
 */
public class NormativReproFrameController extends FormController {

    /**
     * Frame whose forms, combos and input controls every method reads and writes. It is set once
     * in the constructor.
     */
    private ReproGpFrame frame = null;
    /**
     * One connection, taken when the controller is built and used by every query and by the commit
     * in zamenaProcedura.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    private int pk;
    /**
     * Dialog opened by either traziSifruArtikla overload. The matching callback disposes it, so a
     * dialog must be open before its callback runs.
     */
    private DialogSifarnik jdlg;

    public NormativReproFrameController(ReproGpFrame frame) {
        this.frame = frame;
    }

    @Override
    public void loadDataCompleted(boolean error) {
    }

    @Override
    public boolean beforeInsertData(Form mf) {
        return true;
    }

    @Override
    public void afterInsertData() {
    }

    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        ReproNormativVO vo = (ReproNormativVO) persistentObject;
    }

    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        // Changing the raw material reloads its variant list and selects the first variant. This
        // is skipped when the old id is 0 or empty, which covers the first fill of the form.
        if (attributeName.equals("sirovineId")) {
            Integer artId = (Integer) newValue;
            Integer oldArtId = (Integer) oldValue;
            if (oldArtId != null && oldArtId != 0) {
                frame.getComboLocatorVarijantaRepro().setArtikal(artId);
                frame.getVarijantaReproCombo().reloadItems();
                // Index 0 is selected only when the reloaded list has rows, so setSelectedIndex
                // never gets an index with no row behind it.
                if (frame.getVarijantaReproCombo().getRowCount() > 0) {
                    frame.getVarijantaReproCombo().setSelectedIndex(0);
                    frame.getFormPanel().reload();
                }
            }
        }
        // A new raw-material variant only needs the form panel reloaded, with no lookup.
        if (attributeName.equals("sirovineVarijanta")) {
            frame.getFormPanel().reload();
        }
        // Both branches return false, so the typed text is refused as the field's value. The
        // lookup writes the found article's code into the value object itself, and every other
        // attribute falls through to true.
        if (attributeName.equals("sifraKopija")) {
            String novaVrednost = (String) newValue;
            // Null or empty text runs no lookup, and the change is still refused.
            if (novaVrednost != null) {
                if (novaVrednost.length() != 0) {
                    unesenaSifraArtikla((String) oldValue, (String) newValue);
                    return false;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Opens the article search for the original raw material with an empty search text on
     * artikli.sifra.
     */
    public void traziSifruArtikla() {
        String tabela = "artikli";
        String polje = "sifra";
        String sifra = "";
        // The panel gets this controller and the names of two of its methods. odabranEnterArtikal,
        // which disposes jdlg, is the one that finishes the pick.
        ArtikliSkracenoFrame prf = new ArtikliSkracenoFrame(NormativReproFrameController.class, this, null, "setPrimKeySifraArtikla", "odabranEnterArtikal", sifra, tabela, polje);
        jdlg = new DialogSifarnik(null, true);
        jdlg.setTitle("Ažuriranje artikala");
        jdlg.setPanel(prf);
        jdlg.pack();
        TopComponent win = WindowManager.getDefault().findTopComponent("AlrorexTopComponent");
        TopComponent wins = WindowManager.getDefault().findTopComponent("BrowserTopComponent");
        Rectangle bound = win.getBounds();
        Rectangle bounds = wins.getBounds();
        Point lokacija = win.getLocationOnScreen();

        int sirina = (int) jdlg.getPreferredSize().getWidth();
        // The dialog's left edge is the main component's x plus its width plus the browser width
        // minus the dialog width. For example, x 0, width 800, browser 400 and dialog 300 give
        // 900.
        double lokacijaX = lokacija.getX() + bound.getWidth() + (bounds.getWidth() - sirina);
        double lokacijaY = lokacija.getY();
        Dimension dim = wins.getSize();
        // The dialog keeps its preferred width but takes the browser component's height.
        jdlg.setSize(sirina, (int) dim.getHeight());
        jdlg.setLocation((int) lokacijaX, (int) lokacijaY);
        jdlg.setVisible(true);
        jdlg.paint(jdlg.getGraphics());
    }

    public void setPrimKeySifraArtikla(int iD) {
    }

    /**
     * Receives the chosen article id, closes the dialog and copies the article's id, code, name
     * and unit into the sirovine fields. It then tries to show that article's normativ.
     */
    public void odabranEnterArtikal(int iD) {
        jdlg.dispose();
        try {
            Statement stmt = conn.createStatement();
            ReproNormativVO vo = (ReproNormativVO) frame.getFormRepro().getVOModel().getValueObject();
            // iD is an int, so the concatenated SQL can only contain a number there.
            ResultSet rset = stmt.executeQuery("SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM artikli WHERE artikli.artikli_id = " + iD);
            if (rset.next()) {
                vo.setSirovineId(rset.getInt(1));
                vo.setSirovineSifra(rset.getString(2));
                vo.setNazivSirovine(rset.getString(3));
                vo.setJmerSirovine(rset.getString(4));
                prikaziArtikal();
            }
            rset.close();
            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    private void prikaziArtikal() {
        int brojRedova = 0;
        int selektujRed = -1;
        ReproNormativVO vo = (ReproNormativVO) frame.getFormRepro().getVOModel().getValueObject();
        // Takes the first repro combo row whose text contains the code. Because this is a
        // substring match, code 12 also matches a row for 123 if that row comes first.
        if (vo.getSirovineSifra() != null) {
            brojRedova = frame.getReproCombo().getRowCount();
            for (int i = 0; i < brojRedova; i++) {
                if (frame.getReproCombo().getValueAt(i).contains(vo.getSirovineSifra())) {
                    selektujRed = i;
                    break;
                }
            }
        }
        // With no matching row, the user is offered a new normativ for this article instead of a
        // selection.
        if (selektujRed == -1) {
            try {
                int izbor = OptionPane.showConfirmDialog(frame.getFormPanel(), "Artikal nema normativ\nArtikli id..." + vo.getSirovineId() + "\nŠifra......" + vo.getSirovineSifra() + "\nNaziv......" + vo.getNazivSirovine() + "\nDa li ga formirate ? ", "Unos normativa", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
                // 0 is YES_OPTION. Answering no returns with nothing selected and the form
                // unchanged.
                if (izbor == 0) {
                    // insert mode
                    frame.getFormPanel().setMode(1);
                    // The value object is read after the switch to insert mode, so the fields
                    // below go into the new entry.
                    NormativUnosVO voUnos = (NormativUnosVO) frame.getFormPanel().getVOModel().getValueObject();
                    PreparedStatement stmt = null;
                    String query = null;
                    ResultSet rset = null;
                    // Exact, case-sensitive code match. With no row, voUnos keeps whatever values
                    // it already had.
                    query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM artikli WHERE artikli.sifra = ?";
                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, vo.getSirovineSifra());
                    rset = stmt.executeQuery();
                    if (rset.next()) {
                        voUnos.setArtikliId(rset.getInt(1));
                        voUnos.setSifraArtikla(rset.getString(2));
                        voUnos.setNazivArtikla(rset.getString(3));
                        voUnos.setJmerArtikla(rset.getString(4));
                    }
                    // The looked-up values are pushed into the frame's controls as well as the
                    // value object.
                    frame.getArtikliId().setValue(voUnos.getArtikliId());
                    frame.getSifraArtikla().setValue(voUnos.getSifraArtikla());
                    frame.getNazivArtikla().setValue(voUnos.getNazivArtikla());
                    frame.getJmerArtikla().setValue(voUnos.getJmerArtikla());
                    frame.getComboLocatorVarijantaArtikal().setArtikal(voUnos.getArtikliId());
                    frame.getVarijantaCombo().reloadItems();
                    if (frame.getVarijantaCombo().getRowCount() > 0) {
                        frame.getVarijantaCombo().setSelectedIndex(0);
                        // The last combo row is taken as the highest existing variant, and the new
                        // one is one above it. A last row of " 3" trims to 3 and gives variant 4.
                        // A non-numeric row makes parseInt throw NumberFormatException out of this
                        // method.
                        String posled = frame.getVarijantaCombo().getValueAt(frame.getVarijantaCombo().getRowCount() - 1).trim();
                        Integer umetniVarijantu = Integer.parseInt(posled);
                        frame.getVarijanta().setValue(umetniVarijantu + 1);
                        voUnos.setVarijanta(umetniVarijantu + 1);
                    } else {
                        // An article with no variants starts at variant 0.
                        frame.getVarijanta().setValue(new Integer(0));
                        voUnos.setVarijanta(new Integer(0));
                    }
                    frame.getVarijanta().requestFocus();
                    return;
                }
                return;
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
                return;
            }
        }
        // Selecting the found row lets the repro combo show that raw material's normativ.
        frame.getReproCombo().setSelectedIndex(selektujRed);
    }

    public void setPrimKeySifraArtiklaKopija(int iD) {
    }

    /**
     * Resolves typed text to one article in three case-insensitive exact steps: artikli.sifra,
     * then artikli.naziv, then barkod.barkod_id joined to its article. The first step that returns
     * a row wins, and only its first row is used. Every hit resets the replacement to variant 0
     * and coefficient 1.
     */
    public void unesenaSifraArtikla(String staraSifra, String novaSifra) {
        ReproNormativVO stavkaVO = (ReproNormativVO) frame.getFormRepro().getVOModel().getValueObject();
        PreparedStatement stmt = null;
        String query = null;
        ResultSet rset = null;
        try {
            query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM artikli WHERE upper(artikli.sifra) = upper(?)";
            stmt = conn.prepareStatement(query);
            stmt.setString(1, novaSifra);
            rset = stmt.executeQuery();
            if (rset.next()) {
                stavkaVO.setArtikliIdKopija(rset.getInt(1));
                stavkaVO.setSifraKopija(rset.getString(2));
                stavkaVO.setNazivKopija(rset.getString(3));
                stavkaVO.setJmerKopija(rset.getString(4));
                stavkaVO.setVarijantaKopija(new Integer(0));
                stavkaVO.setKoeficijentKopija(BigDecimal.ONE);
                prikaziArtikalKopija();
            } else {
                query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM artikli WHERE upper(artikli.naziv) = upper(?)";
                stmt = conn.prepareStatement(query);
                stmt.setString(1, novaSifra);
                rset = stmt.executeQuery();
                if (rset.next()) {
                    stavkaVO.setArtikliIdKopija(rset.getInt(1));
                    stavkaVO.setSifraKopija(rset.getString(2));
                    stavkaVO.setNazivKopija(rset.getString(3));
                    stavkaVO.setJmerKopija(rset.getString(4));
                    stavkaVO.setVarijantaKopija(new Integer(0));
                    stavkaVO.setKoeficijentKopija(BigDecimal.ONE);
                    prikaziArtikalKopija();
                } else {
                    // The barcode step joins barkod to artikli, so a barcode resolves to the
                    // article it belongs to.
                    query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1,barkod.barkod_id FROM artikli,barkod WHERE artikli.artikli_id = barkod.artikli_id AND upper(barkod.barkod_id) = upper(?)";
                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, novaSifra);
                    rset = stmt.executeQuery();
                    if (rset.next()) {
                        stavkaVO.setArtikliIdKopija(rset.getInt(1));
                        stavkaVO.setSifraKopija(rset.getString(2));
                        stavkaVO.setNazivKopija(rset.getString(3));
                        stavkaVO.setJmerKopija(rset.getString(4));
                        stavkaVO.setVarijantaKopija(new Integer(0));
                        stavkaVO.setKoeficijentKopija(BigDecimal.ONE);
                        prikaziArtikalKopija();
                    } else {
                        // No exact hit in any step opens the search dialog, seeded with the typed
                        // text.
                        traziSifruArtikla(novaSifra);
                    }
                }
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Chooses the table and column the search dialog filters on by probing with a contains
     * pattern. Text ab becomes %ab%, and ~~ is the PostgreSQL LIKE operator, here applied to
     * upper-cased values so case is ignored.
     */
    public void traziSifruArtikla(String sifra) {
        String tabela = null;
        String polje = null;
        if (sifra.length() == 0) {
            tabela = "artikli";
            polje = "sifra";
            sifra = "";
        } else {
            try {
                PreparedStatement stmt = null;
                String query = null;
                ResultSet rset = null;
                // Probes go code, then name, then barcode. The first with any row decides the
                // filter, and the rows themselves are not read.
                query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM artikli WHERE upper(artikli.sifra) ~~ upper(?)";
                stmt = conn.prepareStatement(query);
                stmt.setString(1, "%" + sifra + "%");
                rset = stmt.executeQuery();
                if (rset.next()) {
                    tabela = "artikli";
                    polje = "sifra";
                } else {
                    query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM artikli WHERE upper(artikli.naziv) ~~ upper(?)";
                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, "%" + sifra + "%");
                    rset = stmt.executeQuery();
                    if (rset.next()) {
                        tabela = "artikli";
                        polje = "naziv";
                        // A name match hands the dialog the text upper-cased.
                        sifra = sifra.toUpperCase();
                    } else {
                        query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM artikli, barkod WHERE artikli.artikli_id = barkod.artikli_id AND upper(barkod.barkod_id) ~~ upper(?)";
                        stmt = conn.prepareStatement(query);
                        stmt.setString(1, "%" + sifra + "%");
                        rset = stmt.executeQuery();
                        if (rset.next()) {
                            tabela = "barkod";
                            polje = "barkod_id";
                        } else {
                            // When nothing contains the text, the dialog opens on artikli.sifra
                            // with the search text cleared.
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
        // Same dialog as the no-argument overload, but the callbacks are the Kopija methods, so
        // the pick fills the replacement fields.
        ArtikliSkracenoFrame prf = new ArtikliSkracenoFrame(NormativReproFrameController.class, this, null, "setPrimKeySifraArtiklaKopija", "odabranEnterArtikalKopija", sifra, tabela, polje);
        jdlg = new DialogSifarnik(null, true);
        jdlg.setTitle("Ažuriranje artikala");
        jdlg.setPanel(prf);
        jdlg.pack();
        TopComponent win = WindowManager.getDefault().findTopComponent("AlrorexTopComponent");
        TopComponent wins = WindowManager.getDefault().findTopComponent("BrowserTopComponent");
        Rectangle bound = win.getBounds();
        Rectangle bounds = wins.getBounds();
        Point lokacija = win.getLocationOnScreen();

        int sirina = (int) jdlg.getPreferredSize().getWidth();
        double lokacijaX = lokacija.getX() + bound.getWidth() + (bounds.getWidth() - sirina);
        double lokacijaY = lokacija.getY();
        Dimension dim = wins.getSize();
        jdlg.setSize(sirina, (int) dim.getHeight());
        jdlg.setLocation((int) lokacijaX, (int) lokacijaY);
        jdlg.setVisible(true);
        jdlg.paint(jdlg.getGraphics());
    }

    /**
     * Callback for the replacement search. It runs the same lookup by id as odabranEnterArtikal
     * but fills the Kopija fields, with variant 0 and coefficient 1.
     */
    public void odabranEnterArtikalKopija(int iD) {
        jdlg.dispose();
        try {
            Statement stmt = conn.createStatement();
            ReproNormativVO vo = (ReproNormativVO) frame.getFormRepro().getVOModel().getValueObject();
            ResultSet rset = stmt.executeQuery("SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM artikli WHERE artikli.artikli_id = " + iD);
            if (rset.next()) {
                vo.setArtikliIdKopija(rset.getInt(1));
                vo.setSifraKopija(rset.getString(2));
                vo.setNazivKopija(rset.getString(3));
                vo.setJmerKopija(rset.getString(4));
                vo.setVarijantaKopija(new Integer(0));
                vo.setKoeficijentKopija(BigDecimal.ONE);
                prikaziArtikalKopija();
            }
            rset.close();
            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        // invokeLater queues this focus request after the current event. It therefore comes after
        // prikaziArtikalKopija has asked for focus on the variant field.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                frame.getSifraKopija().requestFocus();
            }
        });
    }

    /**
     * Pushes the replacement's code, variant and coefficient from the value object into the
     * frame's controls. Name and unit stay only in the value object.
     */
    private void prikaziArtikalKopija() {
        ReproNormativVO stavkaVO = (ReproNormativVO) frame.getFormRepro().getVOModel().getValueObject();
        frame.getSifraKopija().setValue(stavkaVO.getSifraKopija());
        frame.getVarijantaKopija().setValue(stavkaVO.getVarijantaKopija());
        frame.getKoeficijentKopija().setValue(stavkaVO.getKoeficijentKopija());
        frame.getVarijantaKopija().requestFocus();
    }

    /**
     * Checks run in order: the replacement code must exist exactly in artikli, and normativi must
     * hold no row for the replacement id and variant. Only then is the user asked to confirm.
     */
    public void zameniRepro() {

        try {
            ReproNormativVO stavkaVO = (ReproNormativVO) frame.getFormRepro().getVOModel().getValueObject();
            PreparedStatement stmt = null;
            String query = null;
            ResultSet rset = null;
            query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM artikli WHERE artikli.sifra = ?";
            stmt = conn.prepareStatement(query);
            stmt.setString(1, stavkaVO.getSifraKopija());
            rset = stmt.executeQuery();
            if (rset.next()) {
                // The found article row is not read. stmt and rset are reused for the check on
                // existing normativi.
                query = "SELECT normativi.artikli_id,normativi.varijanta FROM normativi WHERE normativi.artikli_id = " + stavkaVO.getArtikliIdKopija() + " AND normativi.varijanta = " + stavkaVO.getVarijantaKopija();
                stmt = conn.prepareStatement(query);
                rset = stmt.executeQuery();
                // A normativ already exists for that replacement article and variant, so only a
                // message is shown and nothing is changed.
                if (rset.next()) {
                    OptionPane.showMessageDialog(frame.getFormRepro(), "Postoji varijanta za Artikal !!!\nArtikli id..." + stavkaVO.getArtikliIdKopija() + "\nŠifra......" + stavkaVO.getSifraKopija() + "\nVarijanta..." + stavkaVO.getVarijantaKopija() + "\nNaziv......" + stavkaVO.getNazivKopija() + "\n", "AisPmm (greška)", JOptionPane.INFORMATION_MESSAGE);
                } else {
                    int izbor = OptionPane.showConfirmDialog(frame.getGridNormativ(), "Da li zamenjujete repro u normativima ?\nORIGINAL ..............\nArtikli id..." + stavkaVO.getSirovineId() + "\nŠifra......" + stavkaVO.getSirovineSifra() + "\nVarijanta..." + stavkaVO.getSirovineVarijanta() + "\nNaziv......" + stavkaVO.getNazivSirovine() + "\nZAMENA ................\nArtikli id..." + stavkaVO.getArtikliIdKopija() + "\nŠifra......" + stavkaVO.getSifraKopija() + "\nVarijanta..." + stavkaVO.getVarijantaKopija() + "\nNaziv......" + stavkaVO.getNazivKopija() + "\nJedinica mere..." + stavkaVO.getJmerKopija() + "\nKoeficijent..." + stavkaVO.getKoeficijentKopija() + "\nJoš jednom proverite !!!!", "Zamena repra u normativu", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
                    // Only YES_OPTION (0) runs the replacement.
                    if (izbor == 0) {
                        zamenaProcedura();
                    }
                }
            } else {
                OptionPane.showMessageDialog(frame.getFormRepro(), "Pogrešna šifra artikla !!!\n", "AisPmm (greška)", JOptionPane.INFORMATION_MESSAGE);
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Switches every normativi row that uses the original raw material and variant to the
     * replacement, scaling its quantity by the coefficient. With coefficient 2, a kolicina of 3.5
     * becomes 7.0. With the default 1, quantities stay as they are.
     */
    private void zamenaProcedura() {
        PreparedStatement stmt = null;
        try {
            ReproNormativVO vo = (ReproNormativVO) frame.getFormRepro().getVOModel().getValueObject();
            WaitDialog.setPoruka("Zamena...");
            WaitDialog.showDialog();
            // Both the new pair and the matched pair are bound as parameters. The WHERE clause
            // uses the original sirovine id and variant from the value object.
            stmt = conn.prepareStatement("UPDATE normativi SET sirovine_id = ?, sirovine_varijanta = ?, kolicina = kolicina*? " + "WHERE sirovine_id = ? AND sirovine_varijanta = ?");
            stmt.setInt(1, vo.getArtikliIdKopija());
            stmt.setInt(2, vo.getVarijantaKopija());
            stmt.setBigDecimal(3, vo.getKoeficijentKopija());
            stmt.setInt(4, vo.getSirovineId());
            stmt.setInt(5, vo.getSirovineVarijanta());
            stmt.execute();
            // The commit comes before the wait dialog is hidden and the views reload. An
            // SQLException from the update or the commit skips the hide and all reloads.
            conn.commit();
            WaitDialog.hideDialog();
            // After the repro combo reloads, the normativ controller of the frame gets its two
            // follow-up calls in this order.
            frame.getReproCombo().reloadItems();
            frame.getNormativObradaFrameController().postaviNovouneseniArtikal();
            frame.getNormativObradaFrameController().postaviNovounesenuVarijantu();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
}
