/*
 * Shows the barcodes of one article in a grid and lets a new barcode be typed into a small form
 * above it and inserted into table barkod. The grid and the form share one toolbar: reload and
 * delete act on the grid, while insert and save act on the form. The form is linked to the grid
 * through the barKodId attribute. BarKodGridController feeds the grid, and it also supplies the
 * article key that is stamped on each new barcode.
 */
package org.alrorex.sifarnici.art;

import java.awt.FlowLayout;
import java.sql.Connection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.alrorex.VOObjekti.artikli.BarKodVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.client.*;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.java.Consts;

/** Barcodes tab (index 0) of the article screen: the barcodes of the article, entry of a new one, delete. */
public class BarKodFrame extends JPanel {

    private BarKodGridController barKodController;
    /**
     * Null when built with the no-argument constructor; otherwise the tab pane passed in, handed
     * back unchanged by getjTabbedPane.
     */
    private JTabbedPane jTabbedPane = null;
    private GridControl gridBarKod = new GridControl();
    private Form formUnosBarKoda = new Form();
    private NavigatorBar navigatorBar1 = new NavigatorBar();

    public BarKodFrame() {
        jBint();
    }

    public BarKodFrame(JTabbedPane jTabbedPane) {
        this.jTabbedPane = jTabbedPane;
        jBint();
    }

    private void jBint() {
        JPanel jPanel1 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        ReloadButton reloadButton1 = new ReloadButton();
        DeleteButton deleteButton1 = new DeleteButton();
        InsertButton insertButton1 = new InsertButton();
        SaveButton saveButton1 = new SaveButton();
        jPanel1.add(reloadButton1); jPanel1.add(deleteButton1); jPanel1.add(insertButton1); jPanel1.add(saveButton1); jPanel1.add(navigatorBar1);
        gridBarKod.setReloadButton(reloadButton1);
        gridBarKod.setDeleteButton(deleteButton1);
        gridBarKod.setNavBar(navigatorBar1);
        // The grid stays empty until a reload is requested; nothing is fetched when the panel is
        // built.
        gridBarKod.setAutoLoadData(false);
        gridBarKod.setValueObjectClassName("org.alrorex.VOObjekti.artikli.BarKodVO");
        ArtikliSkracenoFrame.kolona(gridBarKod, new TextColumn(), "barKodId", "Bar kod", 200);
        // One controller both reacts to grid events and locates the grid's data, so the same
        // instance goes to both setters.
        barKodController = new BarKodGridController(this);
        gridBarKod.setController(barKodController);
        gridBarKod.setGridDataLocator(barKodController);

        formUnosBarKoda.setVOClassName("org.alrorex.VOObjekti.artikli.BarKodVO");
        formUnosBarKoda.setLayout(new FlowLayout(FlowLayout.LEFT));
        formUnosBarKoda.setInsertButton(insertButton1);
        formUnosBarKoda.setSaveButton(saveButton1);
        LabelControl labelControl1 = new LabelControl();
        labelControl1.setLabel("Bar kod");
        TextControl barKod = new TextControl();
        barKod.setAttributeName("barKodId");
        barKod.setRequired(true);
        // Required and at most 20 characters, so an empty barcode is refused by the form before
        // insertRecord runs.
        barKod.setMaxCharacters(20);
        formUnosBarKoda.add(labelControl1);
        formUnosBarKoda.add(barKod);
        formUnosBarKoda.setFormController(new FormController() {
            // Taken once, when this form controller is created, and reused for every insert made
            // through the form.
            Connection conn = Konekcija.uzmiKonekciju();

            // Fills the form from the grid's selected row; with no selection (row -1) the response
            // carries null.
            public Response loadData(Class c) {
                int row = gridBarKod.getSelectedRow();
                return new VOResponse(row == -1 ? null : gridBarKod.getVOListTableModel().getObjectForRow(row));
            }

            public Response insertRecord(ValueObject vo) throws Exception {
                ((BarKodVO) vo).setArtikliId(barKodController.getSpooljniKljuc());
                // Maps value object attribute names to columns of table barkod; only these two
                // attributes are tied to columns.
                Map m = new HashMap();
                m.put("artikliId", "artikli_id");
                m.put("barKodId", "barkod_id");
                Response res = QueryUtil.insertTable(conn, vo, "barkod", m, "Y", "N", false);
                // Each insert is its own transaction: an error response rolls back, any other
                // response commits, and the form gets the response either way.
                if (res.isError()) conn.rollback();
                else conn.commit();
                return res;
            }
        });
        // Starts read-only, so a barcode can be typed only after the insert button switches the
        // form into insert mode.
        formUnosBarKoda.setMode(Consts.READONLY);
        poveziSaGridBarKod();

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup().addComponent(jPanel1).addComponent(formUnosBarKoda).addComponent(gridBarKod));
        // Toolbar and form keep their preferred height; the grid takes the remaining space, from 0
        // up, preferring 150 pixels.
        layout.setVerticalGroup(layout.createSequentialGroup()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(formUnosBarKoda, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(gridBarKod, 0, 150, Short.MAX_VALUE));
    }

    /**
     * barKodId is the one attribute used to match the form's record with a row of the grid.
     */
    public final void poveziSaGridBarKod() {
        HashSet pk = new HashSet();
        pk.add("barKodId");
        formUnosBarKoda.linkGrid(gridBarKod, pk, true, true, true, navigatorBar1);
    }

    public GridControl getGridBarKod() { return gridBarKod; }
    public Form getFormUnosBarKoda() { return formUnosBarKoda; }
    public BarKodGridController getBarKodController() { return barKodController; }
    public JTabbedPane getjTabbedPane() { return jTabbedPane; }
}
