/*
 * A Swing panel for maintaining capital-change rows: a grid at the top lists the records and a
 * detail form below shows and edits the record selected in it. The constructor builds the widgets,
 * hands the grid to a grid controller that loads its rows and the form to a detail controller,
 * then links the form to the grid by the promeneKapitalaAprId attribute so moving through the grid
 * loads the matching record into the form. Each toolbar button is registered with the grid or the
 * form, which enable and run them. Key handlers on aopId and podnaslov and the two reload buttons
 * move the form between read-only, reload and save-and-copy steps.
 */
package org.alrorex.sifarnici.aopbr;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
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

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.NbBundle;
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
import org.openswing.swing.client.TextAreaControl;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.java.Consts;

public class PromeneKapitalaAprFrame extends JPanel {

    /**
     * Detail controller for formPanel; it is built with this panel as its argument and attached in
     * the constructor.
     */
    PromeneKapitalaAprDetaljController formController = null;
    /**
     * Grid controller; it serves as both the grid's event controller and its data locator, so row
     * loading runs through it.
     */
    PromeneKapitalaAprGridController gridController = null;
    /**
     * Set of primary-key attribute names passed to formPanel.linkGrid; it is replaced by a new set
     * on every call to poveziSaGrid.
     */
    HashSet pkAop; 
    /**
     * Integer kept for setSifru and getSifru; it starts at 0 and nothing else in this class reads
     * or changes it.
     */
    int aopSifra = 0;
    
    /**
     * The order matters: initComponents must run first so grid and formPanel exist before the
     * controllers are attached, and the form is linked to the grid only after both have
     * controllers.
     */
    public PromeneKapitalaAprFrame() {
        initComponents();
        formController = new PromeneKapitalaAprDetaljController(this);
        gridController = new PromeneKapitalaAprGridController(this);
        grid.setController(gridController);
        grid.setGridDataLocator(gridController);
        // Passing false to setOrderWithLoadData tells the grid not to reload its data when the
        // user changes the sort order.
        grid.setOrderWithLoadData(false);
        formPanel.setFormController(formController);
        // The form starts read-only and stays that way until the user presses the insert, edit or
        // copy button registered with it.
        formPanel.setMode(Consts.READONLY);
        poveziSaGrid();   
    }

    /**
     * Getters for widgets the controllers need; the constructor passes this panel to both
     * controllers.
     */
    public GridControl getGrid(){
   return grid;
    }
    public Form getFormPanel(){
    return formPanel;
    }
    public InsertButton getInsertStavke() {
        return insertButton1;
    }
    /**
     * Returns the aopId field despite its name; callers get the control itself, not its value.
     */
    public NumericControl getTarifeId() {
        return aopId;
    }
    /**
     * Returns whatever set poveziSaGrid built most recently; a reference taken before a reload
     * still points to the older set.
     */
    public HashSet getPkTarife() {
        return pkAop;
    }
    
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new JPanel();
        reloadButton1 = new ReloadButton();
        editButton2 = new EditButton();
        saveButton2 = new SaveButton();
        deleteButton1 = new DeleteButton();
        filterButton1 = new FilterButton();
        exportButton1 = new ExportButton();
        navigatorBar1 = new NavigatorBar();
        grid = new GridControl();
        integerColumn3 = new IntegerColumn();
        integerColumn7 = new IntegerColumn();
        integerColumn1 = new IntegerColumn();
        textColumn2 = new TextColumn();
        integerColumn8 = new IntegerColumn();
        integerColumn4 = new IntegerColumn();
        integerColumn9 = new IntegerColumn();
        jPanel2 = new JPanel();
        insertButton1 = new InsertButton();
        editButton1 = new EditButton();
        copyButton1 = new CopyButton();
        saveButton1 = new SaveButton();
        reloadButton2 = new ReloadButton();
        navigatorBar2 = new NavigatorBar();
        formPanel = new Form();
        jTabbedPane1 = new JTabbedPane();
        jPanel3 = new JPanel();
        aopId = new NumericControl();
        labelControl1 = new LabelControl();
        pozicija = new TextAreaControl();
        labelControl3 = new LabelControl();
        labelControl4 = new LabelControl();
        redniBroj = new NumericControl();
        promeneKapitalaAprId = new NumericControl();
        labelControl6 = new LabelControl();
        grupa = new NumericControl();
        redosled = new NumericControl();
        labelControl2 = new LabelControl();
        labelControl8 = new LabelControl();
        podnaslov = new NumericControl();
        gruparacuna = new TextControl();
        labelControl10 = new LabelControl();

        // Zero gaps make the grid toolbar buttons sit flush against each other on the left.
        FlowLayout flowLayout1 = new FlowLayout(FlowLayout.LEFT);
        flowLayout1.setHgap(0);
        flowLayout1.setVgap(0);
        jPanel1.setLayout(flowLayout1);

        // This reload also re-links the form to the grid before fetching rows; see
        // reloadButton1ActionPerformed.
        reloadButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton1ActionPerformed(evt);
            }
        });

        jPanel1.add(reloadButton1);

        jPanel1.add(editButton2);

        jPanel1.add(saveButton2);

        jPanel1.add(deleteButton1);

        jPanel1.add(filterButton1);

        jPanel1.add(exportButton1);

        jPanel1.add(navigatorBar1);

        // Buttons registered with the grid are enabled and disabled by it for its current mode and
        // carry out their actions through it, so they need no listeners of their own.
        grid.setDeleteButton(deleteButton1);
        grid.setEditButton(editButton2);
        grid.setExportButton(exportButton1);
        grid.setFilterButton(filterButton1);
        grid.setNavBar(navigatorBar1);
        grid.setReloadButton(reloadButton1);
        grid.setSaveButton(saveButton2);
        // The grid creates row objects from this class name by reflection, so every column name
        // below must match a property of that class or the column stays empty.
        grid.setValueObjectClassName("org.alrorex.VOObjekti.aopbr.PromeneKapitalaAprGridVO");
        integerColumn3.setColumnFilterable(true);
        integerColumn3.setColumnName("promeneKapitalaAprId");
        integerColumn3.setColumnSortable(true);
        // The id column is hidden but stays filterable and sortable, and the form needs its value
        // as the link key.
        integerColumn3.setColumnVisible(false);
        integerColumn3.setHeaderColumnName("Id");
        integerColumn3.setPreferredWidth(40);
        grid.getColumnContainer().add(integerColumn3);

        integerColumn7.setColumnFilterable(true);
        integerColumn7.setColumnName("redniBroj");
        integerColumn7.setColumnSortable(true);
        integerColumn7.setEditableOnEdit(true);
        integerColumn7.setHeaderColumnName("RBR");
        integerColumn7.setPreferredWidth(60);
        grid.getColumnContainer().add(integerColumn7);

        // Unlike the RBR, Grupa, Redosled and Podnas columns, the AOP column is not set editable
        // on edit, so it cannot be changed in the grid's edit mode.
        integerColumn1.setColumnFilterable(true);
        integerColumn1.setColumnName("aopId");
        integerColumn1.setColumnSortable(true);
        integerColumn1.setHeaderColumnName("AOP");
        integerColumn1.setPreferredWidth(40);
        grid.getColumnContainer().add(integerColumn1);

        // The grid shows the gruparacuna property under the header Pozicija, while the form has
        // separate pozicija and gruparacuna fields.
        textColumn2.setColumnFilterable(true);
        textColumn2.setColumnName("gruparacuna");
        textColumn2.setColumnSortable(true);
        textColumn2.setHeaderColumnName("Pozicija");
        textColumn2.setPreferredWidth(450);
        grid.getColumnContainer().add(textColumn2);

        integerColumn8.setColumnFilterable(true);
        integerColumn8.setColumnName("grupa");
        integerColumn8.setColumnSortable(true);
        integerColumn8.setEditableOnEdit(true);
        integerColumn8.setHeaderColumnName("Grupa");
        integerColumn8.setPreferredWidth(60);
        grid.getColumnContainer().add(integerColumn8);

        integerColumn4.setColumnFilterable(true);
        integerColumn4.setColumnName("redosled");
        integerColumn4.setColumnSortable(true);
        integerColumn4.setEditableOnEdit(true);
        integerColumn4.setHeaderColumnName("Redosled");
        integerColumn4.setPreferredWidth(60);
        grid.getColumnContainer().add(integerColumn4);

        integerColumn9.setColumnFilterable(true);
        integerColumn9.setColumnName("podnaslov");
        integerColumn9.setColumnSortable(true);
        integerColumn9.setEditableOnEdit(true);
        integerColumn9.setHeaderColumnName("Podnas");
        integerColumn9.setPreferredWidth(60);
        grid.getColumnContainer().add(integerColumn9);

        FlowLayout flowLayout2 = new FlowLayout(FlowLayout.LEFT);
        flowLayout2.setHgap(0);
        flowLayout2.setVgap(0);
        jPanel2.setLayout(flowLayout2);

        // Focus moves on mouse release only, so pressing the insert button from the keyboard does
        // not move focus to aopId.
        insertButton1.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                insertButton1MouseReleased(evt);
            }
        });

        jPanel2.add(insertButton1);

        jPanel2.add(editButton1);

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

        // The form builds its value object from this class name, and each control's attribute name
        // must match one of its properties.
        formPanel.setVOClassName("org.alrorex.VOObjekti.aopbr.PromeneKapitalaAprVO");
        formPanel.setCopyButton(copyButton1);
        formPanel.setEditButton(editButton1);
        formPanel.setInsertButton(insertButton1);
        formPanel.setSaveButton(saveButton1);
        jPanel3.setLayout(new GridBagLayout());

        // aopId is the first field in the form, and the insert, save and error paths all return
        // focus to it.
        aopId.setAttributeName("aopId");
        aopId.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                aopIdKeyReleased(evt);
            }
        });

        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel3.add(aopId, gridBagConstraints);

        labelControl1.setText(NbBundle.getMessage(PromeneKapitalaAprFrame.class, "PromeneKapitalaAprFrame.labelControl1.text")); // NOI18N
        labelControl1.setToolTipText("Id");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        jPanel3.add(labelControl1, gridBagConstraints);

        // Because it is required, save fails while the position text is empty, and snimiPodatke
        // then shows its error dialog.
        pozicija.setAttributeName("pozicija");
        pozicija.setRequired(true);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        // The position text area spans eight grid columns, and the internal padding (600 by 60
        // pixels) gives it a large fixed minimum size.
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 600;
        gridBagConstraints.ipady = 60;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel3.add(pozicija, gridBagConstraints);

        // In the form's layout, column 0 holds labels and the fields follow to the right: row 0
        // has aopId and the id, row 1 gruparacuna, row 2 pozicija, and row 3 the small numeric
        // fields each with a label on its left.
        labelControl3.setLabel("Pozicija");
        labelControl3.setToolTipText("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        jPanel3.add(labelControl3, gridBagConstraints);

        labelControl4.setText(NbBundle.getMessage(PromeneKapitalaAprFrame.class, "PromeneKapitalaAprFrame.labelControl4.text")); // NOI18N
        labelControl4.setToolTipText("Id");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        jPanel3.add(labelControl4, gridBagConstraints);

        redniBroj.setAttributeName("redniBroj");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel3.add(redniBroj, gridBagConstraints);

        // The id is shown but stays disabled in every mode, so the user can never type it, either
        // on insert or on edit.
        promeneKapitalaAprId.setAttributeName("promeneKapitalaAprId");
        promeneKapitalaAprId.setEnabled(false);
        promeneKapitalaAprId.setEnabledOnEdit(false);
        promeneKapitalaAprId.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel3.add(promeneKapitalaAprId, gridBagConstraints);

        labelControl6.setText(NbBundle.getMessage(PromeneKapitalaAprFrame.class, "PromeneKapitalaAprFrame.labelControl6.text")); // NOI18N
        labelControl6.setToolTipText("Id");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        jPanel3.add(labelControl6, gridBagConstraints);

        grupa.setAttributeName("grupa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel3.add(grupa, gridBagConstraints);

        redosled.setAttributeName("redosled");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel3.add(redosled, gridBagConstraints);

        labelControl2.setText(NbBundle.getMessage(PromeneKapitalaAprFrame.class, "PromeneKapitalaAprFrame.labelControl2.text")); // NOI18N
        labelControl2.setToolTipText("Id");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        jPanel3.add(labelControl2, gridBagConstraints);

        labelControl8.setText(NbBundle.getMessage(PromeneKapitalaAprFrame.class, "PromeneKapitalaAprFrame.labelControl8.text")); // NOI18N
        labelControl8.setToolTipText("Id");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        jPanel3.add(labelControl8, gridBagConstraints);

        // podnaslov sits in the last column of the last row, so leaving it with Enter saves the
        // record; see podnaslovKeyReleased.
        podnaslov.setAttributeName("podnaslov");
        podnaslov.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                podnaslovKeyReleased(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel3.add(podnaslov, gridBagConstraints);

        gruparacuna.setAttributeName("gruparacuna");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 300;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel3.add(gruparacuna, gridBagConstraints);

        labelControl10.setText(NbBundle.getMessage(PromeneKapitalaAprFrame.class, "PromeneKapitalaAprFrame.labelControl10.text")); // NOI18N
        labelControl10.setToolTipText("Id");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        jPanel3.add(labelControl10, gridBagConstraints);

        // All detail fields live on a single tab.
        jTabbedPane1.addTab("Opšti podaci", jPanel3);

        GroupLayout formPanelLayout = new GroupLayout(formPanel);
        formPanel.setLayout(formPanelLayout);
        // Zero gaps on both sides let the tabbed pane fill the form's width, starting at a
        // preferred width of 761.
        formPanelLayout.setHorizontalGroup(
            formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(formPanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 761, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );
        formPanelLayout.setVerticalGroup(
            formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(formPanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // The toolbars and the grid have fixed preferred widths (374, 396 and 780), so they do not
        // stretch when the panel is resized.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 374, GroupLayout.PREFERRED_SIZE)
                    .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 396, GroupLayout.PREFERRED_SIZE)
                    .addComponent(grid, GroupLayout.PREFERRED_SIZE, 780, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // Top to bottom the order is grid toolbar, grid, form toolbar and form. Only the grid has
        // a maximum of Short.MAX_VALUE, so it alone takes any extra height beyond its preferred
        // 162.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(grid, GroupLayout.DEFAULT_SIZE, 162, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );
    }// </editor-fold>//GEN-END:initComponents

/**
 * Re-links the form before clearing and reloading, so the form follows the freshly loaded rows.
 * clearData runs before reloadData so the old rows are dropped first.
 */
private void reloadButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton1ActionPerformed
    poveziSaGrid();
    grid.clearData();
    grid.reloadData(); 
}//GEN-LAST:event_reloadButton1ActionPerformed

/**
 * Discards form edits only after the user confirms. Answering no, or closing the dialog, leaves
 * the form in its current mode.
 */
private void reloadButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton2ActionPerformed
    NotifyDescriptor d = new NotifyDescriptor.Confirmation("Da li obustavljate promerne ?",
        "Prekid ažuriranja", NotifyDescriptor.YES_NO_OPTION); 
    if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.YES_OPTION) {
        formPanel.setMode(Consts.READONLY);
        // The form is reloaded from the grid only when the grid has rows. With an empty grid the
        // form just becomes read-only, since there is no selected row to show.
        if (grid.getVOListTableModel().getRowCount() > 0) {
            formPanel.setMode(Consts.READONLY);
            poveziSaGrid();
            formPanel.reload();
        }
    }     
}//GEN-LAST:event_reloadButton2ActionPerformed

/**
 * Puts the cursor in the first field so the new record can be typed straight away.
 */
private void insertButton1MouseReleased(MouseEvent evt) {//GEN-FIRST:event_insertButton1MouseReleased
        aopId.requestFocus();
}//GEN-LAST:event_insertButton1MouseReleased

/**
 * The copy is carried out by formPanel, which this button was registered with; this listener adds
 * no step to it.
 */
private void copyButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_copyButton1ActionPerformed
}//GEN-LAST:event_copyButton1ActionPerformed

/**
 * Enter or Tab released in podnaslov triggers snimiPodatke, which saves the record and starts the
 * next one without a mouse click.
 */
private void podnaslovKeyReleased(KeyEvent evt) {//GEN-FIRST:event_podnaslovKeyReleased
    if(evt.getKeyCode()==KeyEvent.VK_ENTER || evt.getKeyCode()==KeyEvent.VK_TAB) {    
      snimiPodatke();
        }
}//GEN-LAST:event_podnaslovKeyReleased

/**
 * 27 is the key code of the Escape key. With an empty grid the key does nothing, because there is
 * no row to return to.
 */
private void aopIdKeyReleased(KeyEvent evt) {//GEN-FIRST:event_aopIdKeyReleased
   // Escape cancels the entry and returns to the selected grid row
   if(evt.getKeyCode() == 27 &&  grid.getVOListTableModel().getRowCount()>0) {
            
            formPanel.setMode(Consts.READONLY);
            poveziSaGrid(); 
            formPanel.reload();
        
   } 
}//GEN-LAST:event_aopIdKeyReleased
    /**
     * Builds a fresh key set with the single attribute promeneKapitalaAprId and links formPanel to
     * grid. The form uses that attribute to match the selected row to its record, and
     * navigatorBar2 moves through the grid rows from the form's toolbar. Both reload handlers and
     * the Escape handler call this again before reloading the form.
     */
    public final void poveziSaGrid() {
        pkAop = new HashSet();
        pkAop.add("promeneKapitalaAprId");
       
        formPanel.linkGrid(grid, pkAop, true, true, true, navigatorBar2);  
    }
    /**
     * Saves the form. On success it calls copy(), the same action as the copy button, and puts
     * focus back on aopId so the next record can be keyed in. On failure it shows a message and
     * leaves the form in its current mode.
     */
    public void snimiPodatke()
    {
        if (formPanel.save()) {
       formPanel.copy();
       aopId.requestFocus();
         } else {
        NotifyDescriptor d = new NotifyDescriptor.Message("Pogrešan upis\n pokusajte ponovo !!!");
        // Focus goes back to aopId only when the dialog returns OK_OPTION. Closing the dialog
        // another way returns a different value, and focus is left where it was.
        if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION)
            aopId.requestFocus(); 
             
    }
    }
    
    /**
     * Stores the given value in aopSifra without checking it; getSifru returns the last value
     * stored, or 0 if none was.
     */
    public void setSifru(int tarifeSifra) {
        aopSifra = tarifeSifra;
    }
    
    public int getSifru() {
        return aopSifra;
    }
    
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private NumericControl aopId;
    private CopyButton copyButton1;
    private DeleteButton deleteButton1;
    private EditButton editButton1;
    private EditButton editButton2;
    private ExportButton exportButton1;
    private FilterButton filterButton1;
    /**
     * The detail form; its mode (read-only, insert, edit or copy) decides which of the form
     * toolbar buttons are enabled.
     */
    private Form formPanel;
    /**
     * The list of records; the form follows its selected row through the link made in
     * poveziSaGrid.
     */
    private GridControl grid;
    private NumericControl grupa;
    private TextControl gruparacuna;
    private InsertButton insertButton1;
    private IntegerColumn integerColumn1;
    private IntegerColumn integerColumn3;
    private IntegerColumn integerColumn4;
    private IntegerColumn integerColumn7;
    private IntegerColumn integerColumn8;
    private IntegerColumn integerColumn9;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JTabbedPane jTabbedPane1;
    private LabelControl labelControl1;
    private LabelControl labelControl10;
    private LabelControl labelControl2;
    private LabelControl labelControl3;
    private LabelControl labelControl4;
    private LabelControl labelControl6;
    private LabelControl labelControl8;
    private NavigatorBar navigatorBar1;
    /**
     * Navigator linked to the form in poveziSaGrid, separate from navigatorBar1 on the grid
     * toolbar.
     */
    private NavigatorBar navigatorBar2;
    private NumericControl podnaslov;
    private TextAreaControl pozicija;
    /**
     * Control bound to the key attribute that poveziSaGrid puts into pkAop.
     */
    private NumericControl promeneKapitalaAprId;
    private NumericControl redniBroj;
    private NumericControl redosled;
    private ReloadButton reloadButton1;
    /**
     * Form-toolbar reload, used to discard edits after confirmation, unlike reloadButton1 which
     * reloads the grid.
     */
    private ReloadButton reloadButton2;
    /**
     * Form save button; a save started from it does not run snimiPodatke, so no copy or focus
     * change follows.
     */
    private SaveButton saveButton1;
    private SaveButton saveButton2;
    private TextColumn textColumn2;
    // End of variables declaration//GEN-END:variables
    
    
    
}
