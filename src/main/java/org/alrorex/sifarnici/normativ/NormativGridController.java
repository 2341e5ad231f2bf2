/*
 * Shows the raw-material norm rows of one article variant in a grid and keeps the editing form on
 * the frame in step with it. loadData reads the variant selected in the frame's combo and queries
 * normativi joined to artikli for it, and QueryUtil handles paging and sorting. loadDataCompleted
 * then binds the form to the grid and either clears it or reloads it, depending on whether rows
 * came back. deleteRecords removes rows by id and commits on the shared connection. The variant
 * window opens only when the combo already has entries; otherwise the user is offered a zeroth
 * variant for the article in fk, which has to be set through setSpoljniKljuc beforehand.
 */
package org.alrorex.sifarnici.normativ;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.artikli.NormativGridVO;
import org.alrorex.VOObjekti.artikli.VarijantaNormativVO;
import org.alrorex.api.DialogSifarnik;
import org.alrorex.api.Konekcija;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Exceptions;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

/**
 *
 * @brief KontrolerGrida.
 */
public class NormativGridController extends GridController implements GridDataLocator {

    private NormativFrame frame = null;
    /**
     * One connection is taken when the controller is built and used by every query, delete and
     * insert here; the write methods call commit on it themselves.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Variant id last read from the combo by loadData, or 0 when nothing is selected.
     */
    int pk = 0;
    /**
     * Article id set through setSpoljniKljuc; it is the article for the zeroth-variant insert and
     * is passed to the variant panel.
     */
    int fk = 0;
    /**
     * Window used only by otvoriVarijante1; the old one is disposed before a new one is built, so
     * at most one exists.
     */
    JFrame jfr;
    /**
     * Set by otvoriVarijante and disposed by odabranEnter.
     */
    private DialogSifarnik jdlg;

    // KONSTRUKTOR
    public NormativGridController(NormativFrame frame) {

        this.frame = frame;


    } // KONSTRUKTOR

    /**
     * Binds the form to the grid before reloading it, so the reload reads the clicked row, and
     * puts it in mode 0 as every load in this class does.
     */
    public void doubleClick(int rowNumber, ValueObject persistentObject) {

        frame.poveziSaGridNormativ();
        frame.getFormUnosNormativa().setMode(0);
        frame.getFormUnosNormativa().executeReload();
        frame.getFormUnosNormativa().requestFocus();
		
    }

    /**
     * Runs after each grid load and keeps tab 1's icon and the form in line with the row count.
     */
    public void loadDataCompleted(boolean error) {

        ImageIcon icon = new ImageIcon(getClass().getResource("/org/alrorex/api/images/find.gif"));

        frame.poveziSaGridNormativ();

        // The form is switched to mode 2 before cleanUp(true) and back to mode 0 after, so both
        // branches leave it in mode 0.
        if (frame.getGridNormativ().getVOListTableModel().getRowCount() == 0) {
            // Obrisi ikonicu 
            frame.getjTabbedPane().setIconAt(1, null);
            // obrisi formu
            frame.getFormUnosNormativa().setMode(2);
            frame.getFormUnosNormativa().cleanUp(true);
            frame.getFormUnosNormativa().setMode(0);
        } else {

            // DODAJ IKONI 
            frame.getjTabbedPane().setIconAt(1, icon);
            // With rows present, tab 1 shows the find icon and the form reloads from the grid.
            frame.getFormUnosNormativa().setMode(0);
            frame.getFormUnosNormativa().reload();

        }
    }

    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {

        try {

            // The combo selection decides which variant's norms are loaded; a new selection only
            // takes effect on the next grid reload.
            VarijantaNormativVO varVO = (VarijantaNormativVO) frame.getVarijantaVOCombo().getComboBox().getSelectedItem();

            if (varVO != null) {
                pk = ((VarijantaNormativVO) varVO).getArtikliVarijanteId();
            } else {
                pk = 0;
            }


            // Jednostavan upit
            String sql = "SELECT normativi.normativi_id,normativi.kolicina,normativi.rasturkalo,artikli.sifra,artikli.naziv"
                    + " FROM normativi, artikli"
                    + " WHERE normativi.artikli_varijante_id =" + pk + " AND normativi.sirovine_id = artikli.artikli_id ORDER BY artikli.sifra";




            // obavezno HashMap
            Map attribute2dbField = new HashMap();

            // mapiranje HashMap atribut,polje iz VO sa bazom
            attribute2dbField.put("normativiId", "normativi.normativi_id");
            // Keys are NormativGridVO attribute names and values are the selected columns;
            // QueryUtil uses the map to fill each VO and to turn the grid's filter and sort
            // attributes into columns.
            attribute2dbField.put("sifraSirovine", "artikli.sifra");
            attribute2dbField.put("nazivSirovine", "artikli.naziv");
            attribute2dbField.put("kolicina", "normativi.kolicina");
            attribute2dbField.put("rasturkalo", "normativi.rasturkalo");

            // GridParams carries the grid's action, start index, filters and sort order, so only
            // the requested block is returned; "Y" and "N" are the values read as true and false.
            return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, NormativGridVO.class, "Y", "N", new GridParams(action, startIndex, filteredColumns, currentSortedColumns, currentSortedVersusColumns, otherGridParams), false);


        } catch (Exception ex) {

            // Any exception, including a failed cast of the combo item, reaches the grid as an
            // ErrorResponse with its message.
            return new ErrorResponse(ex.getMessage());

        }


    }

    public Response deleteRecords(ArrayList persistentObjects) throws Exception {

        PreparedStatement stmt = null;

        try {
            // One prepared statement is reused and executed once per selected VO, keyed by
            // normativiId.
            stmt = conn.prepareStatement("delete from normativi WHERE normativi_id = ? ");

            for (int i = 0; i < persistentObjects.size(); i++) {
                NormativGridVO vo = (NormativGridVO) persistentObjects.get(i);
                stmt.setInt(1, vo.getNormativiId());
                stmt.execute();
            }

            // Runs later on the event thread: it selects the last row and reloads the form only if
            // a row ends up selected.
            SwingUtilities.invokeLater(new Runnable() {

                public void run() {

                    frame.getGridNormativ().setRowSelectionInterval(frame.getGridNormativ().getVOListTableModel().getRowCount() - 1, frame.getGridNormativ().getVOListTableModel().getRowCount() - 1);

                    int row = frame.getGridNormativ().getSelectedRow();

                    if (row != -1) {
                        frame.getFormUnosNormativa().reload();
                    }


                }
            });



            // VOResponse(true) reports success to the grid.
            return new VOResponse(true);

        } catch (SQLException ex) {

            return new ErrorResponse(ex.getMessage());

        } finally {
            // The finally block also runs after an SQLException, so rows deleted before the
            // failing one are still committed; close and commit errors are ignored.
            try {
                stmt.close();
                conn.commit();
            } catch (SQLException ex) {
            }
        }




    }

    public void otvoriVarijante1() {

        // Ako korisnik unese artikal a jos nije unesen normativ, onda prvo unesi nultu
        // varijantu.

        if (frame.getVarijantaVOCombo().getRowCount() == 0) {

            // With no variants yet, the user is offered a zeroth variant instead of the variant
            // window.
            upisNulteVarijante(fk);

        } else {

            if (jfr != null) {
                jfr.dispose();
                jfr = null;
            }

            jfr = new JFrame();
            jfr.setTitle("Varijante-ažuriranje");
            VarijantaNormativFrame prf = new VarijantaNormativFrame(NormativGridController.class, NormativGridController.this, "", "odabranEnter", fk);
            jfr.add(prf);

            jfr.pack();

            Rectangle bounds = frame.getBounds();
            Point lokacija = frame.getLocationOnScreen();
            int sirina = (int) jfr.getPreferredSize().getWidth();
            // The window's right edge is aligned with the frame's right edge and its top with the
            // frame's top; e.g. a frame at x=100, 800 wide, and a panel 300 wide gives x = 100 +
            // (800 - 300) = 600.
            double lokacijaX = lokacija.getX() + (bounds.getWidth() - sirina);
            double lokacijaY = lokacija.getY();
            Dimension dim = frame.getSize();
            jfr.setSize(sirina, (int) dim.height);
            jfr.setLocation((int) lokacijaX, (int) lokacijaY);
            jfr.setVisible(true);
        }

    }

    public void otvoriVarijante() {

        // Ako korisnik unese artikal a jos nije unesen normativ, onda prvo unesi nultu
        // varijantu.

        if (frame.getVarijantaVOCombo().getRowCount() == 0) {

            // Same zeroth-variant path as otvoriVarijante1; this version shows the panel in a
            // DialogSifarnik placed the same way.
            upisNulteVarijante(fk);

        } else {


            VarijantaNormativFrame prf = new VarijantaNormativFrame(NormativGridController.class, NormativGridController.this, "", "odabranEnter", fk);
            jdlg = new DialogSifarnik(null, true);
            jdlg.setTitle("Normativ-varijanta");
            jdlg.setPanel(prf);
            jdlg.pack();

            Rectangle bounds = frame.getBounds();
            Point lokacija = frame.getLocationOnScreen();
            int sirina = (int) jdlg.getPreferredSize().getWidth();
            double lokacijaX = lokacija.getX() + (bounds.getWidth() - sirina);
            double lokacijaY = lokacija.getY();
            Dimension dim = frame.getSize();
            jdlg.setSize(sirina, (int) dim.height);
            jdlg.setLocation((int) lokacijaX, (int) lokacijaY);
            jdlg.setVisible(true);
        }

    }

    private void upisNulteVarijante(int idArtikla) {

        PreparedStatement stmt = null;


        // Only a YES answer writes anything; any other answer leaves the database and combo
        // untouched.
        final NotifyDescriptor d =
                new NotifyDescriptor.Confirmation("Unosite nultu varijanti ?", "Nulta varijanta", NotifyDescriptor.YES_NO_OPTION);

        if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.YES_OPTION) {

            try {

                // Upiši novi u tabelu artikli_varijante na osnovu ovih podataka
                stmt = conn.prepareStatement("insert into artikli_varijante(artikli_id,varijanta_id,varijanta_opis) values(?,?,?)");
                stmt.setInt(1, idArtikla);
                // The zeroth variant always gets varijanta_id 0 and a fixed description.
                stmt.setInt(2, 0);
                stmt.setString(3, "Nulta varijanta");
                stmt.execute();


                // Ponovo napuni comboBox ---> varijanteCombo
                frame.getVarijantaComboLocator().setArtikal(idArtikla);
                // setArtikal runs before reloadItems so the combo is refilled with this article's
                // variants.
                frame.getVarijantaVOCombo().reloadItems();

                // The row check keeps setSelectedIndex(0) from running on an empty combo.
                if (frame.getVarijantaVOCombo().getRowCount() > 0) {

                    frame.getVarijantaVOCombo().setSelectedIndex(0);

                }

            } catch (SQLException ex) {

                // SQL errors are only printed; the finally block still closes and commits.
                Exceptions.printStackTrace(ex);

            } finally {
                try {
                    stmt.close();
                    conn.commit();
                } catch (SQLException ex) {
                }
            }

        }
    }

    /**
     * Its name is passed to the variant panel together with this controller; it closes the dialog,
     * reloads the combo so new variants appear, selects idVarijante and writes that id into the
     * selected VO.
     */
    public void odabranEnter(int idVarijante) {

        jdlg.dispose();

        frame.getVarijantaVOCombo().reloadItems();

        if (frame.getVarijantaVOCombo().getRowCount() > 0) {

            frame.getVarijantaVOCombo().setValue(idVarijante);
            VarijantaNormativVO varVO = (VarijantaNormativVO) frame.getVarijantaVOCombo().getComboBox().getSelectedItem();
            varVO.setArtikliVarijanteId(idVarijante);
        }

    }

    /*
     * getters i setters za spoljni kljuc.
     */
    public void setSpoljniKljuc(int fk) {

        this.fk = fk;

    }

    public int getSpooljniKljuc() {

        return fk;

    }
}
