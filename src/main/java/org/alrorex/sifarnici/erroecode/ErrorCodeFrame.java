/*
 * Builds a Swing panel for maintaining EfaktureErrorcodeVO records: a grid lists every row, and a
 * form below shows the selected row's id, error code and translation. The constructor lays out the
 * components and wires the grid to ErrorCodeGridController for loading and deleting. It then gives
 * the form its own controller, sets the form to read-only and links it to the grid through
 * poveziSaGrid, so the form follows the grid selection by the EFaktureErrorcodeId key. Button
 * handlers move focus after insert, edit or copy, and Enter or Tab in the translation field saves
 * through snimiPodatke.
 */
package org.alrorex.sifarnici.erroecode;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.HashSet;

import javax.swing.GroupLayout;
import javax.swing.JOptionPane;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;

public class ErrorCodeFrame extends javax.swing.JPanel {

    /**
     * Form controller, built after initComponents because it receives this panel, and installed on
     * formPanel in the constructor.
     */
    ErrorCodeDetaljController formController = null;
    /**
     * The same object is registered twice on the grid, as its controller and as its data locator,
     * so it both reacts to grid events and supplies rows through loadData.
     */
    ErrorCodeGridController gridController = null;
    /**
     * Attribute names making up the key that links form to grid; null until the constructor calls
     * poveziSaGrid, then replaced by a fresh set on every relink.
     */
    HashSet pkTarife;

    public ErrorCodeFrame() {

        // Must run first: it creates gridTarifePdv and formPanel, which every line below
        // dereferences.
        initComponents();
        formController = new ErrorCodeDetaljController(this);
        gridController = new ErrorCodeGridController(this);

        gridTarifePdv.setController(gridController);
        gridTarifePdv.setGridDataLocator(gridController);
        gridTarifePdv.setOrderWithLoadData(false);
        formPanel.setFormController(formController);
        // read-only mode
        formPanel.setMode(0);
        // Linking comes last, once both controllers are installed, so the form can load the grid's
        // selected row.
        poveziSaGrid();



    }

    /**
     * Used by the grid controller to select rows and read the row count.
     */
    public org.openswing.swing.client.GridControl getGrid() {
        return gridTarifePdv;

    }

    /**
     * Getter method for formPanel.
     *
     * @return Returns the formPanel.
     */
    public Form getFormPanel() {
        return formPanel;

    }

    /**
     * Exposed so the grid controller can click it from code to start an insert when the grid is
     * empty.
     */
    public org.openswing.swing.client.InsertButton getInsertStavke() {
        return insertButton1;

    }

        /**
         * The required error code field; callers focus it after starting an insert or after a
         * failed save.
         */
        public TextControl getErroreCode() {
        return errorcode;
    }

    public TextControl getPrevodSrpski() {
        return prevodSrpski;
    }
    
    public NumericControl geteFaktureErrorcodeId() {
        return eFaktureErrorcodeId;
    }

    /**
     * Returns the set built by the latest poveziSaGrid call; a reference taken earlier keeps
     * pointing to the old set.
     */
    public HashSet getPkTarife() {
        return pkTarife;
    }
    
    /**
     * Each grid column and form control is bound by attribute name to EfaktureErrorcodeVO, and
     * those names must match the attribute2dbField keys in the grid controller's loadData. The
     * grid and the form each get their own button set and navigator bar.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // <editor-fold defaultstate="collapsed" desc="generated code">
        jPanel1 = new javax.swing.JPanel();
        reloadButton1 = new org.openswing.swing.client.ReloadButton();
        deleteButton1 = new org.openswing.swing.client.DeleteButton();
        filterButton1 = new org.openswing.swing.client.FilterButton();
        exportButton1 = new org.openswing.swing.client.ExportButton();
        navigatorBar1 = new org.openswing.swing.client.NavigatorBar();
        gridTarifePdv = new org.openswing.swing.client.GridControl();
        eFaktureErrorcodegridId = new org.openswing.swing.table.columns.client.IntegerColumn();
        prezimeOtkupljivacaGrid = new org.openswing.swing.table.columns.client.TextColumn();
        imeOtkupljivacaGrid = new org.openswing.swing.table.columns.client.TextColumn();
        formPanel = new org.openswing.swing.form.client.Form();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jPanel3 = new javax.swing.JPanel();
        eFaktureErrorcodeId = new org.openswing.swing.client.NumericControl();
        labelControl1 = new org.openswing.swing.client.LabelControl();
        errorcode = new org.openswing.swing.client.TextControl();
        labelControl3 = new org.openswing.swing.client.LabelControl();
        prevodSrpski = new org.openswing.swing.client.TextControl();
        labelControl5 = new org.openswing.swing.client.LabelControl();
        jPanel2 = new javax.swing.JPanel();
        insertButton1 = new org.openswing.swing.client.InsertButton();
        editButton1 = new org.openswing.swing.client.EditButton();
        copyButton1 = new org.openswing.swing.client.CopyButton();
        saveButton1 = new org.openswing.swing.client.SaveButton();
        reloadButton2 = new org.openswing.swing.client.ReloadButton();
        navigatorBar2 = new org.openswing.swing.client.NavigatorBar();

        jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

        reloadButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reloadButton1ActionPerformed(evt);
            }
        });

        jPanel1.add(reloadButton1);

        jPanel1.add(deleteButton1);

        jPanel1.add(filterButton1);

        jPanel1.add(exportButton1);

        jPanel1.add(navigatorBar1);

        // Registering these buttons hands their actions to the grid; delete ends up in the grid
        // controller's deleteRecords.
        gridTarifePdv.setDeleteButton(deleteButton1);
        gridTarifePdv.setExportButton(exportButton1);
        gridTarifePdv.setFilterButton(filterButton1);
        gridTarifePdv.setNavBar(navigatorBar1);
        gridTarifePdv.setReloadButton(reloadButton1);
        // The row class is given as a string literal, so renaming EfaktureErrorcodeVO means
        // changing this and the form's literal too.
        gridTarifePdv.setValueObjectClassName("org.alrorex.VOObjekti.regioni.EfaktureErrorcodeVO");

        eFaktureErrorcodegridId.setColumnFilterable(true);
        // Hidden column, but it must stay in the grid: its name is the key attribute used in
        // poveziSaGrid and in the loadData mapping.
        eFaktureErrorcodegridId.setColumnName("EFaktureErrorcodeId");
        eFaktureErrorcodegridId.setColumnSortable(true);
        eFaktureErrorcodegridId.setColumnVisible(false);
        eFaktureErrorcodegridId.setHeaderColumnName("Id");
        eFaktureErrorcodegridId.setPreferredWidth(60);
        gridTarifePdv.getColumnContainer().add(eFaktureErrorcodegridId);

        prezimeOtkupljivacaGrid.setColumnFilterable(true);
        // Bound to the errorcode attribute whatever the field is named.
        prezimeOtkupljivacaGrid.setColumnName("errorcode");
        prezimeOtkupljivacaGrid.setColumnSortable(true);
        prezimeOtkupljivacaGrid.setHeaderColumnName("Error Code");
        prezimeOtkupljivacaGrid.setPreferredWidth(400);
        gridTarifePdv.getColumnContainer().add(prezimeOtkupljivacaGrid);

        imeOtkupljivacaGrid.setColumnFilterable(true);
        // Bound to the prevodSrpski attribute whatever the field is named.
        imeOtkupljivacaGrid.setColumnName("prevodSrpski");
        imeOtkupljivacaGrid.setColumnSortable(true);
        imeOtkupljivacaGrid.setHeaderColumnName("Prevod");
        imeOtkupljivacaGrid.setPreferredWidth(500);
        gridTarifePdv.getColumnContainer().add(imeOtkupljivacaGrid);

        // Must name the same class as the grid so a linked row can be loaded into the form.
        formPanel.setVOClassName("org.alrorex.VOObjekti.regioni.EfaktureErrorcodeVO");
        formPanel.setCopyButton(copyButton1);
        formPanel.setEditButton(editButton1);
        formPanel.setInsertButton(insertButton1);
        formPanel.setSaveButton(saveButton1);
        jPanel3.setLayout(new java.awt.GridBagLayout());

        // The id is disabled in every mode; its value only comes from the loaded record.
        eFaktureErrorcodeId.setAttributeName("EFaktureErrorcodeId");
        eFaktureErrorcodeId.setEnabled(false);
        eFaktureErrorcodeId.setEnabledOnEdit(false);
        eFaktureErrorcodeId.setEnabledOnInsert(false);
        eFaktureErrorcodeId.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                eFaktureErrorcodeIdKeyReleased(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints;
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel3.add(eFaktureErrorcodeId, gridBagConstraints);

        labelControl1.setLabel("Id");
        labelControl1.setToolTipText("Vrsta porudzbine");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel3.add(labelControl1, gridBagConstraints);

        errorcode.setAttributeName("errorcode");
        // Marked required, so the form checks that it is filled in when saving.
        errorcode.setRequired(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        // gridwidth 2 spans two grid cells and ipadx 800 adds 800 pixels to the field's preferred
        // width; the translation field below uses the same values so both line up.
        gridBagConstraints.ipadx = 800;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel3.add(errorcode, gridBagConstraints);

        labelControl3.setText(org.openide.util.NbBundle.getMessage(ErrorCodeFrame.class, "ErrorCodeFrame.labelControl3.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel3.add(labelControl3, gridBagConstraints);

        prevodSrpski.setAttributeName("prevodSrpski");
        // This key handler makes the translation field the point where data entry is committed.
        prevodSrpski.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                prevodSrpskiKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.ipadx = 800;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel3.add(prevodSrpski, gridBagConstraints);

        labelControl5.setText(org.openide.util.NbBundle.getMessage(ErrorCodeFrame.class, "ErrorCodeFrame.labelControl5.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel3.add(labelControl5, gridBagConstraints);

        // All form controls sit on this single tab.
        jTabbedPane1.addTab("Opšti podaci", jPanel3);

        // The tabbed pane fills the form horizontally and keeps its preferred height, with no gaps
        // around it.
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
            .addGroup(formPanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );

        jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

        // A mouse-release listener fires only for real mouse clicks, not for keyboard activation
        // or doClick, so code that clicks this button must set focus itself.
        insertButton1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                insertButton1MouseReleased(evt);
            }
        });

        jPanel2.add(insertButton1);

        editButton1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                editButton1MouseReleased(evt);
            }
        });

        jPanel2.add(editButton1);

        // The copy button has both a mouse listener, which moves focus, and an action listener
        // whose handler is empty.
        copyButton1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                copyButton1MouseReleased(evt);
            }
        });
        copyButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                copyButton1ActionPerformed(evt);
            }
        });

        jPanel2.add(copyButton1);

        jPanel2.add(saveButton1);

        reloadButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reloadButton2ActionPerformed(evt);
            }
        });

        jPanel2.add(reloadButton2);

        jPanel2.add(navigatorBar2);

        // Stacks grid toolbar, grid, form toolbar and form vertically; only the grid stretches
        // vertically (minimum default, preferred 193, maximum 32767), the others keep their
        // preferred height, and the two toolbars have fixed widths of 333 and 363.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 333, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 363, GroupLayout.PREFERRED_SIZE)
                    .addComponent(formPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767)
                    .addComponent(gridTarifePdv, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, 32767))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(gridTarifePdv, GroupLayout.DEFAULT_SIZE, 193, 32767)
                .addGap(0, 0, 0)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Relinks before reloading so the form uses a fresh key set; clearData empties the table and
     * reloadData then calls the grid controller's loadData again.
     */
    private void reloadButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_reloadButton1ActionPerformed
        poveziSaGrid();
        gridTarifePdv.clearData();
        gridTarifePdv.reloadData();
    }//GEN-LAST:event_reloadButton1ActionPerformed

    /**
     * Cancels form changes: only when the user answers yes does the form return to read-only.
     * Relinking and reloading from the selected row happen only when the grid has at least one
     * row; with an empty grid the form just stays read-only.
     */
    private void reloadButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_reloadButton2ActionPerformed
        NotifyDescriptor d = new NotifyDescriptor.Confirmation("Da li obustavljate promerne ?", "Prekid ažuriranja", JOptionPane.YES_NO_OPTION);
        if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.YES_OPTION) {
            formPanel.setMode(0);
            if (gridTarifePdv.getVOListTableModel().getRowCount() > 0) {
                formPanel.setMode(0);
                poveziSaGrid();
                formPanel.reload();
            }
        }
    }//GEN-LAST:event_reloadButton2ActionPerformed

    /**
     * Puts the cursor on the first editable field once the insert has started.
     */
    private void insertButton1MouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_insertButton1MouseReleased
        errorcode.requestFocus();
    }//GEN-LAST:event_insertButton1MouseReleased

    private void copyButton1ActionPerformed(ActionEvent evt) {}

    /**
     * Escape returns the form to read-only and reloads the current record from the grid link.
     */
    private void eFaktureErrorcodeIdKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_eFaktureErrorcodeIdKeyReleased
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            formPanel.setMode(0);
            formPanel.reload();

        }

    }//GEN-LAST:event_eFaktureErrorcodeIdKeyReleased

    /**
     * Same focus target as insert, since the id is never editable.
     */
    private void editButton1MouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_editButton1MouseReleased
        errorcode.requestFocus();

    }//GEN-LAST:event_editButton1MouseReleased

    /**
     * Moves focus to the id control after a copy.
     */
    private void copyButton1MouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_copyButton1MouseReleased
        eFaktureErrorcodeId.requestFocus();

    }//GEN-LAST:event_copyButton1MouseReleased

    /**
     * Tab as well as Enter saves, so tabbing out of the last field commits the record.
     */
    private void prevodSrpskiKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_prevodSrpskiKeyReleased
if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_TAB) {
           snimiPodatke();
        }     
    }//GEN-LAST:event_prevodSrpskiKeyReleased

    /**
     * Builds a new key set on each call and links formPanel to the grid by EFaktureErrorcodeId,
     * with navigatorBar2 as the form's navigator. Called from the constructor and from both reload
     * handlers.
     */
    public final void poveziSaGrid() {
        pkTarife = new HashSet<String>();
        pkTarife.add("EFaktureErrorcodeId");


        formPanel.linkGrid(gridTarifePdv, pkTarife, true, true, true, navigatorBar2);

    }

    
    /**
     * The mode is read before save because the form may change mode while saving. Example: in
     * insert mode (1) a successful save clicks copy, so the next record starts from the saved
     * values with focus on errorcode; in edit mode a successful save does nothing more. A failed
     * save shows a message, then refocuses errorcode when the user confirms.
     */
    public void snimiPodatke() { 
        int modeForme = formPanel.getMode();
        if (formPanel.save()) {
            // after an insert, start the next record
            if (modeForme == 1) {
                copyButton1.doClick();
                errorcode.requestFocus();
            }         
        } else {
            NotifyDescriptor d = new NotifyDescriptor.Message("Pogrešan upis\n pokusajte ponovo !!!");
            if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {
                errorcode.requestFocus();
            }
        }     
    }

/**
 * Component fields created by initComponents; all are null until it runs.
 */
private org.openswing.swing.client.CopyButton copyButton1;
    private org.openswing.swing.client.DeleteButton deleteButton1;
    private org.openswing.swing.client.NumericControl eFaktureErrorcodeId;
    private org.openswing.swing.table.columns.client.IntegerColumn eFaktureErrorcodegridId;
    private org.openswing.swing.client.EditButton editButton1;
    private org.openswing.swing.client.TextControl errorcode;
    private org.openswing.swing.client.ExportButton exportButton1;
    private org.openswing.swing.client.FilterButton filterButton1;
    private org.openswing.swing.form.client.Form formPanel;
    private org.openswing.swing.client.GridControl gridTarifePdv;
    private org.openswing.swing.table.columns.client.TextColumn imeOtkupljivacaGrid;
    private org.openswing.swing.client.InsertButton insertButton1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JTabbedPane jTabbedPane1;
    private org.openswing.swing.client.LabelControl labelControl1;
    private org.openswing.swing.client.LabelControl labelControl3;
    private org.openswing.swing.client.LabelControl labelControl5;
    private org.openswing.swing.client.NavigatorBar navigatorBar1;
    private org.openswing.swing.client.NavigatorBar navigatorBar2;
    private org.openswing.swing.client.TextControl prevodSrpski;
    private org.openswing.swing.table.columns.client.TextColumn prezimeOtkupljivacaGrid;
    private org.openswing.swing.client.ReloadButton reloadButton1;
    private org.openswing.swing.client.ReloadButton reloadButton2;
    private org.openswing.swing.client.SaveButton saveButton1;
    // End of variables declaration//GEN-END:variables
}
