/*
 * Shows the drzave table as a grid above an edit form. DrzaveGridController drives the grid and
 * DrzaveDetaljController drives the form, and both are built in the constructor after
 * initComponents has created the controls they use. poveziSaGrid links the form to the grid
 * through the drzaveId attribute so the form follows the grid's rows, and it runs again before
 * each grid reload. Key and button listeners move focus between fields, cancel an edit on Escape
 * and save on Enter in the name field. After a successful insert they open the next new record at
 * once. Keys for new and copied records come from the form controller's maxBroj.
 */
package org.alrorex.sifarnici.drzave;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.event.KeyEvent;
import java.sql.SQLException;
import java.util.HashSet;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

import org.openide.util.Exceptions;
import org.openswing.swing.client.CopyButton;
import org.openswing.swing.client.DeleteButton;
import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.ExportButton;
import org.openswing.swing.client.FilterButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NavigatorBar;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.table.columns.client.Column;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.java.Consts;

/**
 * Sifarnik drzava: grid iznad, forma ispod.
 */
public class DrzaveFrame extends JPanel {

    /**
     * Built in the constructor; copyButton1ActionPerformed also calls its maxBroj to get a new
     * key.
     */
    DrzaveDetaljController formController = null;
    DrzaveGridController gridController = null;
    /**
     * Attribute names the form uses to match its record with a grid row; poveziSaGrid replaces the
     * set on each call.
     */
    HashSet pkDrzave;
    /**
     * Only setSifru and getSifru touch it; 0 until set.
     */
    int drzaveSifra = 0;

    public DrzaveFrame() {
        // Must run first, because the controllers, the grid settings and linkGrid below all use
        // controls created here, and DrzaveDetaljController.loadData reads the grid through
        // getGrid.
        initComponents();
        formController = new DrzaveDetaljController(this);
        gridController = new DrzaveGridController(this);
        gridDrzave.setController(gridController);
        gridDrzave.setGridDataLocator(gridController);
        gridDrzave.setOrderWithLoadData(false);
        formPanel.setFormController(formController);
        // Escape on the key field and a confirmed cancel in reloadButton2ActionPerformed both
        // return the form to this mode.
        formPanel.setMode(Consts.READONLY);
        poveziSaGrid();
    }

    public GridControl getGrid() {
        return gridDrzave;
    }

    public Form getFormPanel() {
        return formPanel;
    }

    public InsertButton getInsertStavke() {
        return insertButton1;
    }

    /**
     * Returns the key field control drzaveId.
     */
    public NumericControl getTarifeId() {
        return drzaveId;
    }

    private void initComponents() {
        jPanel1 = new JPanel();
        reloadButton1 = new ReloadButton();
        deleteButton1 = new DeleteButton();
        filterButton1 = new FilterButton();
        exportButton1 = new ExportButton();
        navigatorBar1 = new NavigatorBar();
        gridDrzave = new GridControl();
        jPanel2 = new JPanel();
        insertButton1 = new InsertButton();
        editButton1 = new EditButton();
        copyButton1 = new CopyButton();
        saveButton1 = new SaveButton();
        reloadButton2 = new ReloadButton();
        navigatorBar2 = new NavigatorBar();
        formPanel = new Form();
        drzaveId = new NumericControl();
        oznakaDrzave = new TextControl();
        valutaDrzave = new TextControl();
        nazivDrzave = new TextControl();

        jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));
        // This listener relinks the form before the grid reload; see reloadButton1ActionPerformed.
        reloadButton1.addActionListener(evt -> reloadButton1ActionPerformed());
        jPanel1.add(reloadButton1);
        jPanel1.add(deleteButton1);
        jPanel1.add(filterButton1);
        jPanel1.add(exportButton1);
        jPanel1.add(navigatorBar1);
        // Hands the top toolbar's buttons and navigator to the grid; the reload button also keeps
        // the listener added above.
        gridDrzave.setDeleteButton(deleteButton1);
        gridDrzave.setExportButton(exportButton1);
        gridDrzave.setFilterButton(filterButton1);
        gridDrzave.setNavBar(navigatorBar1);
        gridDrzave.setReloadButton(reloadButton1);
        // Grid rows are DrzaveVO objects, and each column name below is one of its attributes.
        gridDrzave.setValueObjectClassName("org.alrorex.VOObjekti.tipdokumenta.DrzaveVO");
        // Widths are in pixels: 60 for the short fields and 250 for the name.
        kolona(new IntegerColumn(), "drzaveId", "Šifra", 60);
        kolona(new TextColumn(), "oznakaDrzave", "Oznaka", 60);
        kolona(new TextColumn(), "valutaDrzave", "Valuta", 60);
        kolona(new TextColumn(), "nazivDrzave", "Naziv", 250);

        jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));
        // After a click on Insert the cursor goes to the key field, which is the first field to
        // fill in a new record.
        insertButton1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                drzaveId.requestFocus();
            }
        });
        jPanel2.add(insertButton1);
        // After Edit the cursor goes to the oznakaDrzave field, because the key field is disabled
        // while editing (setEnabledOnEdit false below).
        editButton1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                oznakaDrzave.requestFocus();
            }
        });
        jPanel2.add(editButton1);
        // Copy also refills the key from maxBroj, because the key field is not copied (setCanCopy
        // false).
        copyButton1.addActionListener(evt -> copyButton1ActionPerformed());
        jPanel2.add(copyButton1);
        jPanel2.add(saveButton1);
        reloadButton2.addActionListener(evt -> reloadButton2ActionPerformed());
        jPanel2.add(reloadButton2);
        jPanel2.add(navigatorBar2);

        // reloadButton2 is not handed to the form here; its own listener,
        // reloadButton2ActionPerformed, does the cancel and reload.
        formPanel.setVOClassName("org.alrorex.VOObjekti.tipdokumenta.DrzaveVO");
        formPanel.setCopyButton(copyButton1);
        formPanel.setEditButton(editButton1);
        formPanel.setInsertButton(insertButton1);
        formPanel.setSaveButton(saveButton1);
        formPanel.setLayout(new java.awt.GridBagLayout());
        drzaveId.setAttributeName("drzaveId");
        // The key is never copied, cannot be edited on an existing record and must be filled for a
        // new one.
        drzaveId.setCanCopy(false);
        drzaveId.setEnabledOnEdit(false);
        drzaveId.setRequired(true);
        drzaveId.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                // Escape drops the changes in progress: the form goes back to read-only and
                // reloads the current record.
                if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    formPanel.setMode(Consts.READONLY);
                    formPanel.reload();
                }
            }
        });
        polje("Šifra", drzaveId, 0, 40);
        oznakaDrzave.setAttributeName("oznakaDrzave");
        polje("Oznaka", oznakaDrzave, 1, 40);
        valutaDrzave.setAttributeName("valutaDrzave");
        polje("Valuta", valutaDrzave, 2, 40);
        nazivDrzave.setAttributeName("nazivDrzave");
        nazivDrzave.setRequired(true);
        nazivDrzave.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                // Enter on the last field saves the record and then runs the follow-up steps in
                // snimiPodatke.
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    snimiPodatke();
                }
            }
        });
        polje("Naziv", nazivDrzave, 3, 250);

        // From top to bottom: grid toolbar, grid, form toolbar, form. Only the grid stretches
        // vertically, from a preferred 160 pixels up to any height, and it has a fixed width of
        // 460.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 400, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 363, GroupLayout.PREFERRED_SIZE)
                    .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(gridDrzave, GroupLayout.PREFERRED_SIZE, 460, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(gridDrzave, GroupLayout.DEFAULT_SIZE, 160, Short.MAX_VALUE)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );
    }

    /**
     * Adds one grid column bound to the attribute atribut, headed naslov, sirina pixels wide, with
     * filtering and sorting turned on.
     */
    private void kolona(Column kolona, String atribut, String naslov, int sirina) {
        kolona.setColumnName(atribut);
        kolona.setHeaderColumnName(naslov);
        kolona.setPreferredWidth(sirina);
        kolona.setColumnFilterable(true);
        kolona.setColumnSortable(true);
        gridDrzave.getColumnContainer().add(kolona);
    }

    /**
     * Puts a label and its control in row y of the form's GridBagLayout: the label right-aligned
     * in column 0, the control at the top left of column 1. ipadx widens the control's minimum
     * size by sirina pixels, which is 250 for the name field and 40 for the others.
     */
    private void polje(String labela, Component kontrola, int y, int sirina) {
        LabelControl l = new LabelControl();
        l.setLabel(labela);
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = y;
        c.anchor = GridBagConstraints.LINE_END;
        // Leaves a one-pixel gap at the top and left of each cell and none at the bottom or right.
        c.insets = new java.awt.Insets(1, 1, 0, 0);
        formPanel.add(l, c);
        c = new GridBagConstraints();
        c.gridx = 1;
        c.gridy = y;
        c.ipadx = sirina;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new java.awt.Insets(1, 1, 0, 0);
        formPanel.add(kontrola, c);
    }

    /**
     * Relinking first gives the form a new key set before the grid data is cleared and fetched
     * again.
     */
    private void reloadButton1ActionPerformed() {
        poveziSaGrid();
        gridDrzave.clearData();
        gridDrzave.reloadData();
    }

    private void reloadButton2ActionPerformed() {
        // Cancels the edit only when the user answers Yes; No leaves the form as it is.
        if (OptionPane.showConfirmDialog(this, "Da li obustavljate promene ?", "Prekid ažuriranja",
                javax.swing.JOptionPane.YES_NO_OPTION) == javax.swing.JOptionPane.YES_OPTION) {
            formPanel.setMode(Consts.READONLY);
            // An empty grid has no record to show, so the form is only set read-only and not
            // reloaded.
            if (gridDrzave.getVOListTableModel().getRowCount() > 0) {
                poveziSaGrid();
                formPanel.reload();
            }
        }
    }

    /**
     * maxBroj runs twice, once for the visible control and once for the form's value object, so
     * both get the next free key. If a query fails, its stack trace is printed and the method
     * stops at that point.
     */
    private void copyButton1ActionPerformed() {
        try {
            drzaveId.setValue(formController.maxBroj());
            formPanel.getVOModel().setValue("drzaveId", formController.maxBroj());
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    public final void poveziSaGrid() {
        pkDrzave = new HashSet();
        pkDrzave.add("drzaveId");
        // Ties the form to gridDrzave through the drzaveId attribute, using navigatorBar2 from the
        // form toolbar; all three flags are passed as true.
        formPanel.linkGrid(gridDrzave, pkDrzave, true, true, true, navigatorBar2);
    }

    public void snimiPodatke() {
        // The mode is read before save() so that the branch below depends on the mode in which the
        // record was entered.
        int modeForme = formPanel.getMode();
        if (formPanel.save()) {
            if (modeForme == Consts.INSERT) {
                // After a saved insert, clicking Insert again starts the next new record, so
                // records can be typed one after another, each ending with Enter.
                insertButton1.doClick();
                drzaveId.requestFocus();
            }
        } else {
            // On a failed save the message is shown and the cursor goes back to the key field.
            OptionPane.showMessageDialog(this, "Pogrešan upis\n pokusajte ponovo !!!", "AisPmm (greška)",
                    javax.swing.JOptionPane.INFORMATION_MESSAGE);
            drzaveId.requestFocus();
        }
    }

    /**
     * Stores a code in drzaveSifra, which getSifru returns.
     */
    public void setSifru(int sifra) {
        drzaveSifra = sifra;
    }

    public int getSifru() {
        return drzaveSifra;
    }

    private CopyButton copyButton1;
    private DeleteButton deleteButton1;
    private NumericControl drzaveId;
    private EditButton editButton1;
    private ExportButton exportButton1;
    private FilterButton filterButton1;
    private Form formPanel;
    private GridControl gridDrzave;
    private InsertButton insertButton1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private NavigatorBar navigatorBar1;
    private NavigatorBar navigatorBar2;
    private TextControl nazivDrzave;
    private TextControl oznakaDrzave;
    private ReloadButton reloadButton1;
    private ReloadButton reloadButton2;
    private SaveButton saveButton1;
    private TextControl valutaDrzave;
}
