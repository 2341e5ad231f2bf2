/*
 * Builds a maintenance panel for order types (VrstaPorudzbineVO). A grid lists every type, and
 * below it a form edits one type; each part has its own controller, built in the constructor. The
 * form is linked to the grid on the attribute vrstaPorudzbineId, so a selected grid row fills the
 * form, and the form's navigator bar steps through the grid rows. Users insert, edit, copy and
 * save with the form buttons. Enter in the description field saves, and Escape in the id field
 * cancels. After a successful insert the copy action runs at once and gives the form a new id from
 * formController.maxBroj().
 */
package org.alrorex.sifarnici.porudzbina;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashSet;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.alrorex.VOObjekti.tipdokumenta.VrstaPorudzbineVO;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.NbBundle;
import org.openswing.swing.client.CheckBoxControl;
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
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.table.columns.client.CheckBoxColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.java.Consts;

/**
 * Holds the grid and the detail form together; other code reaches the controls only through the
 * getters below.
 */
public class VrstaPorudzbineFrame extends javax.swing.JPanel {

    /**
     * Detail controller, created after initComponents with this panel as its argument, then
     * attached to formPanel in the constructor.
     */
    VrstaPorudzbineDetaljController formController = null;
    VrstaPorudzbineGridController gridController = null;
    /**
     * Key attribute set passed to linkGrid. Every poveziSaGrid call replaces it with a new set,
     * and the constructor makes the first call, so it is non-null once construction ends.
     */
    HashSet pkTarife;
    /**
     * Plain int read and written only through setSifru and getSifru; starts at 0.
     */
    int tarifeSifra = 0;

    /** Creates new form VrstaPorudzbineFrame */
    public VrstaPorudzbineFrame() {
        // Must run first, because every control used below is null until initComponents creates
        // it, and both controllers receive this panel.
        initComponents();
        formController = new VrstaPorudzbineDetaljController(this);
        gridController = new VrstaPorudzbineGridController(this);
        gridTarifePdv.setController(gridController);
        gridTarifePdv.setGridDataLocator(gridController);
        gridTarifePdv.setOrderWithLoadData(false);
        formPanel.setFormController(formController);
        // The form opens read-only until one of its insert, edit or copy buttons changes the mode.
        formPanel.setMode(Consts.READONLY);
        // The link is made only after the grid and the form both have their controllers, so it
        // joins two fully configured components.
        poveziSaGrid();
    }

    public GridControl getGrid() {
        return gridTarifePdv;
    }

    public Form getFormPanel() {
        return formPanel;
    }

    public InsertButton getInsertStavke() {
        return insertButton1;
    }

    /**
     * Returns the text control bound to the opis attribute.
     */
    public TextControl getTarifeNaziv() {
        return vrstaOpis;
    }

    /**
     * Returns the numeric control bound to vrstaPorudzbineId, the key that links the form to the
     * grid.
     */
    public NumericControl getTarifeId() {
        return vrstaPorudzbinePanel;
    }

    /**
     * Returns the set from the latest poveziSaGrid call; a reload replaces it, so a reference kept
     * from earlier can be stale.
     */
    public HashSet getPkTarife() {
        return pkTarife;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Every control is created before any is configured, because the steps that follow connect
        // them to each other (the grid to its toolbar buttons, the form to its buttons).
        jPanel1 = new JPanel();
        reloadButton1 = new ReloadButton();
        deleteButton1 = new DeleteButton();
        filterButton1 = new FilterButton();
        exportButton1 = new ExportButton();
        navigatorBar1 = new NavigatorBar();
        gridTarifePdv = new GridControl();
        vrstaPorudzbineGrid = new IntegerColumn();
        textColumn1 = new TextColumn();
        checkBoxColumn1 = new CheckBoxColumn();
        integerColumn1 = new IntegerColumn();
        checkBoxColumn2 = new CheckBoxColumn();
        formPanel = new Form();
        jTabbedPane1 = new JTabbedPane();
        jPanel3 = new JPanel();
        vrstaPorudzbinePanel = new NumericControl();
        labelControl1 = new LabelControl();
        vrstaOpis = new TextControl();
        labelControl2 = new LabelControl();
        checkBoxControl1 = new CheckBoxControl();
        redosled = new NumericControl();
        labelControl3 = new LabelControl();
        checkBoxControl2 = new CheckBoxControl();
        jPanel2 = new JPanel();
        insertButton1 = new InsertButton();
        editButton1 = new EditButton();
        copyButton1 = new CopyButton();
        saveButton1 = new SaveButton();
        reloadButton2 = new ReloadButton();
        navigatorBar2 = new NavigatorBar();

        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        reloadButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton1ActionPerformed(evt);
            }
        });
        jPanel1.add(reloadButton1);
        jPanel1.add(deleteButton1);
        jPanel1.add(filterButton1);
        jPanel1.add(exportButton1);
        jPanel1.add(navigatorBar1);

        // The grid drives these toolbar buttons itself; only reloadButton1 also has its own
        // listener, which relinks before reloading.
        gridTarifePdv.setDeleteButton(deleteButton1);
        gridTarifePdv.setExportButton(exportButton1);
        gridTarifePdv.setFilterButton(filterButton1);
        gridTarifePdv.setNavBar(navigatorBar1);
        gridTarifePdv.setReloadButton(reloadButton1);
        // Rows are VrstaPorudzbineVO objects, so each setColumnName below must name a property of
        // that class.
        gridTarifePdv.setValueObjectClassName("org.alrorex.VOObjekti.tipdokumenta.VrstaPorudzbineVO");

        vrstaPorudzbineGrid.setColumnFilterable(true);
        // The form's id control uses the same attribute name, and it is the only key in pkTarife;
        // this shared name is what ties a grid row to the form.
        vrstaPorudzbineGrid.setColumnName("vrstaPorudzbineId");
        vrstaPorudzbineGrid.setColumnSortable(true);
        vrstaPorudzbineGrid.setHeaderColumnName("Vrsta");
        vrstaPorudzbineGrid.setPreferredWidth(60);
        gridTarifePdv.getColumnContainer().add(vrstaPorudzbineGrid);

        textColumn1.setColumnFilterable(true);
        textColumn1.setColumnName("opis");
        textColumn1.setColumnSortable(true);
        textColumn1.setHeaderColumnName("Opis vrste porudzbine");
        textColumn1.setPreferredWidth(300);
        gridTarifePdv.getColumnContainer().add(textColumn1);

        checkBoxColumn1.setColumnFilterable(true);
        checkBoxColumn1.setColumnName("aktivna");
        checkBoxColumn1.setColumnSortable(true);
        checkBoxColumn1.setHeaderColumnName("Aktivna");
        checkBoxColumn1.setPreferredWidth(50);
        gridTarifePdv.getColumnContainer().add(checkBoxColumn1);

        integerColumn1.setColumnFilterable(true);
        integerColumn1.setColumnName("redosled");
        integerColumn1.setColumnSortable(true);
        integerColumn1.setHeaderColumnName("Red");
        integerColumn1.setPreferredWidth(50);
        gridTarifePdv.getColumnContainer().add(integerColumn1);

        checkBoxColumn2.setColumnFilterable(true);
        checkBoxColumn2.setColumnName("zakljucana");
        checkBoxColumn2.setColumnSortable(true);
        checkBoxColumn2.setHeaderColumnName("Zaključana");
        checkBoxColumn2.setPreferredWidth(80);
        gridTarifePdv.getColumnContainer().add(checkBoxColumn2);

        // Uses the same value object class as the grid, so a linked row's values map onto the
        // form's controls attribute by attribute.
        formPanel.setVOClassName("org.alrorex.VOObjekti.tipdokumenta.VrstaPorudzbineVO");
        formPanel.setCopyButton(copyButton1);
        formPanel.setEditButton(editButton1);
        formPanel.setInsertButton(insertButton1);
        formPanel.setSaveButton(saveButton1);

        jPanel3.setLayout(new GridBagLayout());

        vrstaPorudzbinePanel.setAttributeName("vrstaPorudzbineId");
        // setCanCopy(false) keeps the id out of a copy, and setEnabledOnEdit(false) locks it while
        // editing. A record's id is therefore typed only on insert, or set by the copy handler
        // from formController.maxBroj().
        vrstaPorudzbinePanel.setCanCopy(false);
        vrstaPorudzbinePanel.setEnabledOnEdit(false);
        vrstaPorudzbinePanel.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                vrstaPorudzbinePanelKeyReleased(evt);
            }
        });
        // GridBag cells: column 0 holds the labels and column 1 the inputs. Row 0 is the id, row 1
        // the two check boxes, row 2 redosled and row 3 opis.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(vrstaPorudzbinePanel, gridBagConstraints);

        labelControl1.setLabel("Vrsta");
        labelControl1.setToolTipText("Vrsta porudzbine");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl1, gridBagConstraints);

        vrstaOpis.setAttributeName("opis");
        vrstaOpis.setRequired(true);
        // Enter in this field calls snimiPodatke, so the user can save right after filling in the
        // description.
        vrstaOpis.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                vrstaOpisKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        // Spans three columns with 300 pixels of extra width, so the description field is wider
        // than the other inputs.
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.ipadx = 300;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(vrstaOpis, gridBagConstraints);

        labelControl2.setLabel("Redosled");
        labelControl2.setToolTipText("Opis tipa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl2, gridBagConstraints);

        checkBoxControl1.setText("Zaključana");
        checkBoxControl1.setAttributeName("zakljucana");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        jPanel3.add(checkBoxControl1, gridBagConstraints);

        redosled.setAttributeName("redosled");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(redosled, gridBagConstraints);

        labelControl3.setLabel("Opis vrsta");
        labelControl3.setToolTipText("Opis tipa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl3, gridBagConstraints);

        checkBoxControl2.setText("Aktivna");
        // The attribute name comes from the bundle key
        // VrstaPorudzbineFrame.checkBoxControl2.attributeName, not from a literal. That resource
        // entry must match a VrstaPorudzbineVO property for the box to show and hold its value.
        checkBoxControl2.setAttributeName(NbBundle.getMessage(VrstaPorudzbineFrame.class, "VrstaPorudzbineFrame.checkBoxControl2.attributeName")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        jPanel3.add(checkBoxControl2, gridBagConstraints);

        jTabbedPane1.addTab("Opšti podaci", jPanel3);

        GroupLayout formPanelLayout = new GroupLayout(formPanel);
        formPanel.setLayout(formPanelLayout);
        formPanelLayout.setHorizontalGroup(
            formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(formPanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jTabbedPane1)
                .addGap(0, 0, 0))
        );
        formPanelLayout.setVerticalGroup(
            formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, formPanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );

        jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // These mouse-released listeners only move focus. They fire on a mouse click, not on
        // keyboard activation or doClick, which is why snimiPodatke sets focus itself after its
        // doClick.
        insertButton1.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                insertButton1MouseReleased(evt);
            }
        });
        jPanel2.add(insertButton1);

        editButton1.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                editButton1MouseReleased(evt);
            }
        });
        jPanel2.add(editButton1);

        copyButton1.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                copyButton1MouseReleased(evt);
            }
        });
        // The copy button has two listeners: the action listener assigns the id, and the mouse
        // listener moves focus to the id field.
        copyButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                copyButton1ActionPerformed(evt);
            }
        });
        jPanel2.add(copyButton1);
        jPanel2.add(saveButton1);

        reloadButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton2ActionPerformed(evt);
            }
        });
        jPanel2.add(reloadButton2);
        jPanel2.add(navigatorBar2);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 333, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 363, GroupLayout.PREFERRED_SIZE)
                    .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(gridTarifePdv, GroupLayout.PREFERRED_SIZE, 595, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // Vertical order is grid toolbar, grid, form toolbar, form. Only the grid grows, up to
        // Short.MAX_VALUE, when the panel is taller; the other parts keep their preferred height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(gridTarifePdv, GroupLayout.DEFAULT_SIZE, 131, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );
    }// </editor-fold>//GEN-END:initComponents

    private void reloadButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton1ActionPerformed
        // Relinks before clearing and reloading, so the form is tied to the reloaded grid through
        // a new key set.
        poveziSaGrid();
        gridTarifePdv.clearData();
        gridTarifePdv.reloadData();
    }//GEN-LAST:event_reloadButton1ActionPerformed

    private void reloadButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton2ActionPerformed
        NotifyDescriptor d = new NotifyDescriptor.Confirmation("Da li obustavljate promerne ?",
                "Prekid ažuriranja", NotifyDescriptor.YES_NO_OPTION);
        // Only a YES answer drops the pending changes; NO, or closing the dialog, leaves the
        // form's mode and values as they were.
        if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.YES_OPTION) {
            formPanel.setMode(Consts.READONLY);
            // With an empty grid there is no row to reload from, so the form is only made
            // read-only.
            if (gridTarifePdv.getVOListTableModel().getRowCount() > 0) {
                formPanel.setMode(Consts.READONLY);
                poveziSaGrid();
                formPanel.reload();
            }
        }
    }//GEN-LAST:event_reloadButton2ActionPerformed

    private void insertButton1MouseReleased(MouseEvent evt) {//GEN-FIRST:event_insertButton1MouseReleased
        // Puts the cursor in the id field, the first input of a new record.
        vrstaPorudzbinePanel.requestFocus();
    }//GEN-LAST:event_insertButton1MouseReleased

    private void copyButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_copyButton1ActionPerformed
        // maxBroj() is called twice, once for the visible control and once for the value object,
        // so the two match only if both calls return the same number. For example, a return of 12
        // shows 12 in the field and sets vrstaPorudzbineId to 12. Both are set because
        // setCanCopy(false) excludes the id control from copying.
        vrstaPorudzbinePanel.setValue(formController.maxBroj());
        // The cast assumes the form holds a VrstaPorudzbineVO; if no value object is loaded, the
        // setter call below throws NullPointerException.
        VrstaPorudzbineVO vo = (VrstaPorudzbineVO) formPanel.getVOModel().getValueObject();
        vo.setVrstaPorudzbineId(formController.maxBroj());
    }//GEN-LAST:event_copyButton1ActionPerformed

    private void vrstaOpisKeyReleased(KeyEvent evt) {//GEN-FIRST:event_vrstaOpisKeyReleased
        // Tested on key release, so holding Enter down saves once, when the key comes up.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            snimiPodatke();
        }
    }//GEN-LAST:event_vrstaOpisKeyReleased

    private void vrstaPorudzbinePanelKeyReleased(KeyEvent evt) {//GEN-FIRST:event_vrstaPorudzbinePanelKeyReleased
        // Escape drops the current entry: read-only mode followed by a reload puts back the stored
        // values, without the confirmation that reloadButton2 asks for.
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            formPanel.setMode(Consts.READONLY);
            formPanel.reload();
        }
    }//GEN-LAST:event_vrstaPorudzbinePanelKeyReleased

    private void editButton1MouseReleased(MouseEvent evt) {//GEN-FIRST:event_editButton1MouseReleased
        // Focus goes to redosled rather than the id, because the id control is disabled while
        // editing.
        redosled.requestFocus();
    }//GEN-LAST:event_editButton1MouseReleased

    private void copyButton1MouseReleased(MouseEvent evt) {//GEN-FIRST:event_copyButton1MouseReleased
        vrstaPorudzbinePanel.requestFocus();
    }//GEN-LAST:event_copyButton1MouseReleased

    /**
     * Rebuilds the key set and links the form to the grid again. It is called from the constructor
     * and both reload paths, and is final because the constructor calls it.
     */
    public final void poveziSaGrid() {
        pkTarife = new HashSet();
        pkTarife.add("vrstaPorudzbineId");
        // Passes navigatorBar2 from the form toolbar, so that bar moves through grid rows while
        // the form shows each one.
        this.formPanel.linkGrid(gridTarifePdv, pkTarife, true, true, true, this.navigatorBar2);
    }

    public void snimiPodatke() {
        // The mode is read before save(), so the branch below depends on the mode the user was in,
        // whatever mode save() leaves behind.
        int modeForme = formPanel.getMode();
        if (formPanel.save()) {
            // Only a successful insert goes on. doClick fires the copy action, which sets a new id
            // from maxBroj, and focus is moved here because doClick raises no mouse-released
            // event. A successful edit simply returns.
            if (modeForme == Consts.INSERT) {
                copyButton1.doClick();
                vrstaPorudzbinePanel.requestFocus();
            }
        } else {
            // On failure a message is shown, and only an OK answer sends focus back to the id
            // field. This method leaves the form's mode and values unchanged, so the entry can be
            // corrected.
            NotifyDescriptor d = new NotifyDescriptor.Message("Pogrešan upis\n pokusajte ponovo !!!");
            if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {
                vrstaPorudzbinePanel.requestFocus();
            }
        }
    }

    public void setSifru(int tarifeSifra) {
        this.tarifeSifra = tarifeSifra;
    }

    public int getSifru() {
        return tarifeSifra;
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private CheckBoxColumn checkBoxColumn1;
    private CheckBoxColumn checkBoxColumn2;
    private CheckBoxControl checkBoxControl1;
    private CheckBoxControl checkBoxControl2;
    private CopyButton copyButton1;
    private DeleteButton deleteButton1;
    private EditButton editButton1;
    private ExportButton exportButton1;
    private FilterButton filterButton1;
    /**
     * Detail form. Its mode decides whether snimiPodatke copies after saving, and the reload and
     * Escape handlers set it back to read-only.
     */
    private Form formPanel;
    private GridControl gridTarifePdv;
    private InsertButton insertButton1;
    private IntegerColumn integerColumn1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JTabbedPane jTabbedPane1;
    private LabelControl labelControl1;
    private LabelControl labelControl2;
    private LabelControl labelControl3;
    private NavigatorBar navigatorBar1;
    private NavigatorBar navigatorBar2;
    private NumericControl redosled;
    private ReloadButton reloadButton1;
    private ReloadButton reloadButton2;
    private SaveButton saveButton1;
    private TextColumn textColumn1;
    private TextControl vrstaOpis;
    private IntegerColumn vrstaPorudzbineGrid;
    /**
     * Id input returned by getTarifeId; it gets focus after insert, after copy and after a failed
     * save.
     */
    private NumericControl vrstaPorudzbinePanel;
    // End of variables declaration//GEN-END:variables
}
