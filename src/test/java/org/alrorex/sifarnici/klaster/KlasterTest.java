/*
 * Covers three screens opened through the navigator. sifarnikEfakture runs one grid cycle for both
 * the XML and the discount code tables: a new row is refused until it has veza, then an existing
 * row is edited and the new one deleted. The cluster-plan tests seed producers 10 FRUKTAL and 11
 * NEKTAR. One saves a plan for a producer typed by name, has the same producer and period refused,
 * then edits and deletes NEKTAR's plan in the grid. The other types part of a name, waits for the
 * producer picker dialog and makes the choice there.
 */
package org.alrorex.sifarnici.klaster;

import static org.alrorex.TestBaza.*;
import static org.alrorex.sifarnici.EkranPomoc.*;
import static org.junit.Assert.*;

import java.awt.Window;
import java.math.BigDecimal;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import org.alrorex.sifarnici.proizvodjac.ProizvodjaciFrame;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.util.java.Consts;
import org.junit.Test;

/** E-invoice XML and discount codes (grids) and the cluster plan, through the screens the navigator opens. */
public class KlasterTest {

    /** Insert, edit and delete of a naziv/opis/veza row in the grid; a row without veza is not saved. */
    private void sifarnikEfakture(String naslov, String tabela) throws Exception {
        start();
        izvrsi("DELETE FROM " + tabela);
        izvrsi("INSERT INTO " + tabela + "(naziv, opis, veza) VALUES ('A', 'prvi', 1)");
        JComponent ekran = otvori(naslov);
        // clan looks members up on the screen by name, so one helper serves both code screens.
        GridControl grid = clan(ekran, "grid");
        cekaj(() -> grid.getVOListTableModel().getRowCount() == 1);
        naEdt(() -> {
            ((InsertButton) clan(ekran, "insertButton1")).doClick();
            // Insert leaves a cell editor open on the new row. Cancelling it keeps the editor from
            // writing its value over those set on the model.
            grid.getTable().getCellEditor().cancelCellEditing();
            // The new row is row 1; columns 1, 2 and 3 are naziv, opis and veza.
            grid.getTable().getModel().setValueAt("B", 1, 1);
            grid.getTable().getModel().setValueAt("drugi", 1, 2);
            // Without veza the save fails.
            assertFalse(grid.save());
            grid.getTable().getModel().setValueAt(2, 1, 3);
            return grid.save();
        });
        assertEquals("drugi", vrednost("SELECT opis FROM " + tabela + " WHERE naziv = 'B' AND veza = 2"));
        naEdt(() -> {
            grid.setMode(Consts.EDIT);
            grid.getTable().getModel().setValueAt("izmenjen", 0, 2);
            grid.save();
            // Row 1 is B, the row just added.
            grid.setRowSelectionInterval(1, 1);
            ((org.openswing.swing.client.DeleteButton) clan(ekran, "deleteButton1")).doClick();
            return null;
        });
        assertEquals("izmenjen", vrednost("SELECT opis FROM " + tabela + " WHERE naziv = 'A'"));
        assertEquals(0L, vrednost("SELECT count(*) FROM " + tabela + " WHERE naziv = 'B'"));
    }

    @Test
    public void efaktureXml() throws Exception {
        sifarnikEfakture("E-fakture XML", "e_fakture_xml");
    }

    @Test
    public void efaktureRabat() throws Exception {
        sifarnikEfakture("E-fakture rabat", "e_fakture_rabat");
    }

    @Test
    public void planKlastera() throws Exception {
        start();
        izvrsi("DELETE FROM plan_klaster");
        izvrsi("DELETE FROM artikli_proizvodjaci");
        izvrsi("INSERT INTO artikli_proizvodjaci(proizvodjaci_id, naziv, nadpro, pozicija) VALUES (10, 'FRUKTAL', 0, 1), (11, 'NEKTAR', 0, 2)");
        // NEKTAR already has a period 0 plan, the one row the grid starts with.
        izvrsi("INSERT INTO plan_klaster(proizvodjaci_id, period, kolicina, rabat) VALUES (11, 0, 5, 1)");
        PlanKlasterFrame ekran = (PlanKlasterFrame) otvori("Plan klaster");
        cekaj(() -> ekran.getGrid().getVOListTableModel().getRowCount() == 1);
        // A new plan: the producer typed by name (Enter), a period, quantities; Enter in the last field saves.
        naEdt(() -> {
            ekran.getFormUnos().insert();
            upisi(ekran.getFormUnos(), "nazivProizvodjaca", "FRUKTAL");
            // The controller turns the typed name into FRUKTAL's id, 10.
            ekran.detaljController.unesenNazivProizvodjaca();
            upisi(ekran.getFormUnos(), "period", 1, "kolicina", 100, "rabat2", 2.5, "broj4sku", 4);
            ekran.snimiPodatke();
            return null;
        });
        // The form's broj4sku lands in broj_4sku. compareTo keeps a difference of scale from
        // failing the check.
        assertEquals(0, new BigDecimal("2.5").compareTo((BigDecimal) vrednost("SELECT rabat2 FROM plan_klaster WHERE proizvodjaci_id = 10 AND period = 1 AND broj_4sku = 4")));
        // The same producer and period again is refused.
        boolean snimljeno = naEdt(() -> {
            ekran.getFormUnos().insert();
            upisi(ekran.getFormUnos(), "nazivProizvodjaca", "FRUKTAL");
            ekran.detaljController.unesenNazivProizvodjaca();
            upisi(ekran.getFormUnos(), "period", 1);
            return ekran.getFormUnos().save();
        });
        assertFalse(snimljeno);
        // Only FRUKTAL's period 1 plan is stored.
        assertEquals(1L, vrednost("SELECT count(*) FROM plan_klaster WHERE proizvodjaci_id = 10"));
        // Quantity, discount and period edited in the grid.
        naEdt(() -> {
            ekran.getFormUnos().setMode(Consts.READONLY);
            ekran.getGrid().setMode(Consts.EDIT);
            // Row 0 is NEKTAR's plan and column 4 its rabat, as the query below shows.
            ekran.getGrid().getTable().getModel().setValueAt(new BigDecimal(7), 0, 4);
            return ekran.getGrid().save();
        });
        assertEquals(new BigDecimal("7"), vrednost("SELECT rabat FROM plan_klaster WHERE proizvodjaci_id = 11"));
        naEdt(() -> {
            // Deleting row 0 removes NEKTAR's plan.
            ekran.getGrid().setRowSelectionInterval(0, 0);
            ((org.openswing.swing.client.DeleteButton) clan(ekran, "deleteButton1")).doClick();
            return null;
        });
        assertEquals(0L, vrednost("SELECT count(*) FROM plan_klaster WHERE proizvodjaci_id = 11"));
    }

    @Test
    public void proizvodjacIzSifarnika() throws Exception {
        start();
        izvrsi("DELETE FROM artikli_proizvodjaci");
        izvrsi("INSERT INTO artikli_proizvodjaci(proizvodjaci_id, naziv, nadpro, pozicija) VALUES (10, 'FRUKTAL', 0, 1)");
        PlanKlasterFrame ekran = (PlanKlasterFrame) otvori("Plan klaster");
        // An unknown name opens the producers' picker, preselecting the node that contains the text.
        naEdt(() -> {
            ekran.getFormUnos().insert();
            // FRUK matches no producer exactly, so the controller opens the producer picker
            // instead of filling the id.
            upisi(ekran.getFormUnos(), "nazivProizvodjaca", "FRUK");
            ekran.detaljController.unesenNazivProizvodjaca();
            return null;
        });
        ProizvodjaciFrame[] birac = new ProizvodjaciFrame[1];
        // Scans every window for a showing dialog whose content is a ProizvodjaciFrame. It waits
        // until that tree has a node selected beyond the root at row 0, and the one-element array
        // lets the lambda hand the frame out.
        cekaj(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponent(0) instanceof ProizvodjaciFrame) {
                    birac[0] = (ProizvodjaciFrame) ((JDialog) w).getContentPane().getComponent(0);
                }
            }
            return birac[0] != null && birac[0].getTreePanel().getSelectedIndex() > 0;
        });
        naEdt(() -> {
            // The double click returns the chosen producer to the plan form, and the dialog is
            // then disposed by hand.
            birac[0].getTreeController().doubleClick(birac[0].getTreePanel().getSelectedNode());
            SwingUtilities.getWindowAncestor(birac[0]).dispose();
            return null;
        });
        // The id and name of FRUKTAL are now in the form.
        assertEquals(10, ekran.getFormUnos().getVOModel().getValue("proizvodjaciId"));
        assertEquals("FRUKTAL", ekran.getNazivProizvodjaca().getText());
    }
}
