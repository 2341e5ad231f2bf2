/*
 * Shows records in an OpenSwing grid on top and a single record in an edit form below. Both are
 * driven by controllers that are built with this panel passed in. The constructor builds the
 * components, attaches the two controllers, puts the form in mode 0 and links the form to the grid
 * through the key set pkAop, so the grid rows drive what the form shows. The upper toolbar
 * re-links the form and then reloads the grid; the lower toolbar inserts, edits, copies, saves
 * and, after a yes/no prompt, drops form changes. snimiPodatke saves the form and on success
 * copies it for the next entry, while setSifru/getSifru just hold one int.
 */
package org.alrorex.sifarnici.aopbr;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.HashSet;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.NbBundle;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;

public class OstaliRezultatAprFrame extends JPanel {
  /**
   * Controller for the detail form. It is created after initComponents because formPanel does not
   * exist until then, and the constructor then hands it to formPanel.
   */
  OstaliRezultatAprDetaljController formController = null;
  /**
   * Serves as both the grid controller and the grid data locator. It is created after
   * initComponents for the same reason as formController.
   */
  OstaliRezultatAprGridController gridController = null;
  /**
   * Attribute names used to pair grid rows with the form. poveziSaGrid replaces the set on every
   * call, so a reference taken earlier from getPkTarife may not be the one currently linked.
   */
  HashSet pkAop;
  /**
   * A plain value written by setSifru and read by getSifru; it starts at 0 and nothing else here
   * reads it.
   */
  int aopSifra = 0;

  /**
   * The order matters here: initComponents must run first, because grid and formPanel are null
   * before it. The controllers must exist before they are set on the grid and form, and the link
   * comes last so it uses the fully configured form.
   */
  public OstaliRezultatAprFrame() {
    initComponents();
    formController = new OstaliRezultatAprDetaljController(this);
    gridController = new OstaliRezultatAprGridController(this);
    grid.setController(gridController);
    grid.setGridDataLocator(gridController);
    grid.setOrderWithLoadData(false);
    formPanel.setFormController(formController);
    // Mode 0 is the same mode that reloadButton2 returns the form to after a confirmed cancel.
    formPanel.setMode(0);
    poveziSaGrid();
  }

  public GridControl getGrid(){
    return grid;
  }

  public Form getFormPanel(){
    return formPanel;
  }

  /**
   * Hands out the lower toolbar's insert button, the one registered with formPanel as its insert
   * button.
   */
  public org.openswing.swing.client.InsertButton getInsertStavke() {
    return insertButton1;
  }

  /**
   * Returns the text control bound to the attribute gruparacuna.
   */
  public org.openswing.swing.client.TextControl getTarifeNaziv(){
    return gruparacuna;
  }

  /**
   * Returns the numeric field bound to aopId; this is the field that gets focus after an insert
   * click, a successful save or an acknowledged failed save.
   */
  public org.openswing.swing.client.NumericControl getTarifeId(){
    return aopId;
  }

  /**
   * Returns the set from the latest poveziSaGrid call. The constructor calls poveziSaGrid, so
   * after construction this is never null.
   */
  public HashSet getPkTarife(){
    return pkAop;
  }

  /**
   * Builds every control, binds grid columns to properties of OstaliRezultatAprGridVO and form
   * fields to properties of OstaliRezultatAprVO, and places them. It runs before any controller
   * exists, so nothing here may rely on formController or gridController.
   */
  private void initComponents() {//GEN-BEGIN:initComponents
    this.jPanel1 = new javax.swing.JPanel();
    this.reloadButton1 = new org.openswing.swing.client.ReloadButton();
    this.editButton2 = new org.openswing.swing.client.EditButton();
    this.saveButton2 = new org.openswing.swing.client.SaveButton();
    this.deleteButton1 = new org.openswing.swing.client.DeleteButton();
    this.filterButton1 = new org.openswing.swing.client.FilterButton();
    this.exportButton1 = new org.openswing.swing.client.ExportButton();
    this.navigatorBar1 = new org.openswing.swing.client.NavigatorBar();
    this.grid = new org.openswing.swing.client.GridControl();
    this.integerColumn3 = new org.openswing.swing.table.columns.client.IntegerColumn();
    this.integerColumn1 = new org.openswing.swing.table.columns.client.IntegerColumn();
    this.textColumn1 = new org.openswing.swing.table.columns.client.TextColumn();
    this.textColumn2 = new org.openswing.swing.table.columns.client.TextColumn();
    this.integerColumn4 = new org.openswing.swing.table.columns.client.IntegerColumn();
    this.integerColumn5 = new org.openswing.swing.table.columns.client.IntegerColumn();
    this.jPanel2 = new javax.swing.JPanel();
    this.insertButton1 = new org.openswing.swing.client.InsertButton();
    this.editButton1 = new org.openswing.swing.client.EditButton();
    this.copyButton1 = new org.openswing.swing.client.CopyButton();
    this.saveButton1 = new org.openswing.swing.client.SaveButton();
    this.reloadButton2 = new org.openswing.swing.client.ReloadButton();
    this.navigatorBar2 = new org.openswing.swing.client.NavigatorBar();
    this.formPanel = new org.openswing.swing.form.client.Form();
    this.jTabbedPane1 = new javax.swing.JTabbedPane();
    this.jPanel3 = new javax.swing.JPanel();
    this.aopId = new org.openswing.swing.client.NumericControl();
    this.labelControl1 = new org.openswing.swing.client.LabelControl();
    this.gruparacuna = new org.openswing.swing.client.TextControl();
    this.labelControl2 = new org.openswing.swing.client.LabelControl();
    this.pozicija = new org.openswing.swing.client.TextAreaControl();
    this.labelControl3 = new org.openswing.swing.client.LabelControl();
    this.labelControl4 = new org.openswing.swing.client.LabelControl();
    this.mikro1 = new org.openswing.swing.client.NumericControl();
    this.aopId1 = new org.openswing.swing.client.NumericControl();
    this.mikro3 = new org.openswing.swing.client.NumericControl();
    this.labelControl6 = new org.openswing.swing.client.LabelControl();

    javax.swing.GroupLayout formPanelLayout;
    javax.swing.GroupLayout layout;
    
    // jPanel1 is the grid toolbar, laid out left to right with no gaps.
    this.jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

    // Besides the grid's own handling, this routes the reload click through
    // reloadButton1ActionPerformed, which re-links the form before reloading.
    this.reloadButton1.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        reloadButton1ActionPerformed(evt);
      }
    });

    this.jPanel1.add(this.reloadButton1);
    this.jPanel1.add(this.editButton2);
    this.jPanel1.add(this.saveButton2);
    this.jPanel1.add(this.deleteButton1);
    this.jPanel1.add(this.filterButton1);
    this.jPanel1.add(this.exportButton1);
    this.jPanel1.add(this.navigatorBar1);
    // Registering the toolbar buttons with the grid lets the grid itself act on them.
    this.grid.setDeleteButton(this.deleteButton1);
    this.grid.setEditButton(this.editButton2);
    this.grid.setExportButton(this.exportButton1);
    this.grid.setFilterButton(this.filterButton1);
    this.grid.setNavBar(this.navigatorBar1);
    this.grid.setReloadButton(this.reloadButton1);
    this.grid.setSaveButton(this.saveButton2);
    // The grid loads rows as this class, so each column name set below must match one of its
    // properties.
    this.grid.setValueObjectClassName("org.alrorex.VOObjekti.aopbr.OstaliRezultatAprGridVO");
    this.integerColumn3.setColumnFilterable(true);
    this.integerColumn3.setColumnName("ostaliRezultatAprId");
    this.integerColumn3.setColumnSortable(true);
    // The key column is loaded but hidden. It is still needed, because poveziSaGrid matches grid
    // rows to the form on this attribute.
    this.integerColumn3.setColumnVisible(false);
    this.integerColumn3.setHeaderColumnName("Id");
    this.integerColumn3.setPreferredWidth(40);
    this.grid.getColumnContainer().add(this.integerColumn3);
    this.integerColumn1.setColumnFilterable(true);
    this.integerColumn1.setColumnName("aopId");
    this.integerColumn1.setColumnSortable(true);
    this.integerColumn1.setHeaderColumnName("AOP");
    this.integerColumn1.setPreferredWidth(40);
    this.grid.getColumnContainer().add(this.integerColumn1);
    this.textColumn1.setColumnFilterable(true);
    this.textColumn1.setColumnName("gruparacuna");
    this.textColumn1.setColumnRequired(false);
    this.textColumn1.setColumnSortable(true);
    this.textColumn1.setHeaderColumnName("Grupa računa");
    this.grid.getColumnContainer().add(this.textColumn1);
    this.textColumn2.setColumnFilterable(true);
    this.textColumn2.setColumnName("pozicija");
    this.textColumn2.setColumnSortable(true);
    this.textColumn2.setHeaderColumnName("Pozicija");
    this.textColumn2.setPreferredWidth(350);
    this.grid.getColumnContainer().add(this.textColumn2);
    this.integerColumn4.setColumnFilterable(true);
    this.integerColumn4.setColumnName("redosled");
    this.integerColumn4.setColumnSortable(true);
    // redosled here and podnaslov below are the only columns set as editable on edit, so grid
    // edits are limited to them.
    this.integerColumn4.setEditableOnEdit(true);
    this.integerColumn4.setHeaderColumnName("Redosled");
    this.integerColumn4.setPreferredWidth(60);
    this.grid.getColumnContainer().add(this.integerColumn4);
    this.integerColumn5.setColumnFilterable(true);
    this.integerColumn5.setColumnName("podnaslov");
    this.integerColumn5.setColumnSortable(true);
    this.integerColumn5.setEditableOnEdit(true);
    this.integerColumn5.setHeaderColumnName("Podnas");
    this.integerColumn5.setPreferredWidth(60);
    this.grid.getColumnContainer().add(this.integerColumn5);
    // jPanel2 is the form toolbar and uses the same zero-gap left flow.
    this.jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

    // This uses mouse release instead of an action listener, so focus moves to aopId after a mouse
    // click; activating the button from the keyboard does not reach this listener.
    this.insertButton1.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mouseReleased(MouseEvent evt) {
        insertButton1MouseReleased(evt);
      }
    });

    this.jPanel2.add(this.insertButton1);
    this.jPanel2.add(this.editButton1);

    this.copyButton1.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        copyButton1ActionPerformed(evt);
      }
    });

    this.jPanel2.add(this.copyButton1);
    this.jPanel2.add(this.saveButton1);

    this.reloadButton2.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        reloadButton2ActionPerformed(evt);
      }
    });

    this.jPanel2.add(this.reloadButton2);
    this.jPanel2.add(this.navigatorBar2);
    // The form binds to this class, so each attribute name set on a field below must match one of
    // its properties.
    this.formPanel.setVOClassName("org.alrorex.VOObjekti.aopbr.OstaliRezultatAprVO");
    this.formPanel.setCopyButton(this.copyButton1);
    this.formPanel.setEditButton(this.editButton1);
    this.formPanel.setInsertButton(this.insertButton1);
    this.formPanel.setSaveButton(this.saveButton1);
    this.jPanel3.setLayout(new java.awt.GridBagLayout());

    // The grid-bag layout puts labels in column 0 and inputs in columns 1 and 3. Row 0 holds aopId
    // and the key field, row 1 holds redosled and podnaslov (with labelControl1 in column 2), and
    // rows 2 and 3 span four columns for gruparacuna and pozicija.
    this.aopId.setAttributeName("aopId");
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
    this.jPanel3.add(this.aopId, gridBagConstraints);

    // The label text is looked up under this key in the NetBeans resource bundle that sits next to
    // this class.
    this.labelControl1.setText(NbBundle.getMessage(OstaliRezultatAprFrame.class, "OstaliRezultatAprFrame.labelControl1.text"));
    this.labelControl1.setToolTipText("Id");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
    this.jPanel3.add(this.labelControl1, gridBagConstraints);

    this.gruparacuna.setAttributeName("gruparacuna");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.gridwidth = 4;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    // ipadx adds 300 pixels to the field's minimum width, and fill HORIZONTAL stretches it across
    // its four spanned columns.
    gridBagConstraints.ipadx = 300;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
    this.jPanel3.add(this.gruparacuna, gridBagConstraints);

    this.labelControl2.setLabel("Grupa računa");
    this.labelControl2.setToolTipText("");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
    this.jPanel3.add(this.labelControl2, gridBagConstraints);

    this.pozicija.setAttributeName("pozicija");
    // pozicija is the only form field marked required.
    this.pozicija.setRequired(true);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.gridwidth = 4;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.ipadx = 500;
    // ipadx 500 and ipady 80 give the text area a large minimum size, and fill BOTH lets it grow
    // in both directions.
    gridBagConstraints.ipady = 80;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
    this.jPanel3.add(this.pozicija, gridBagConstraints);

    this.labelControl3.setLabel("Pozicija");
    this.labelControl3.setToolTipText("");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
    this.jPanel3.add(this.labelControl3, gridBagConstraints);

    this.labelControl4.setLabel("AOP");
    this.labelControl4.setToolTipText("Id");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
    this.jPanel3.add(this.labelControl4, gridBagConstraints);

    // This field is bound to redosled, the same attribute as grid column integerColumn4, so both
    // show one value.
    this.mikro1.setAttributeName("redosled");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
    this.jPanel3.add(this.mikro1, gridBagConstraints);

    // The key field is display-only: it is disabled now and also kept disabled in edit and insert,
    // so users never type a key.
    this.aopId1.setAttributeName("ostaliRezultatAprId");
    this.aopId1.setEnabled(false);
    this.aopId1.setEnabledOnEdit(false);
    this.aopId1.setEnabledOnInsert(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
    this.jPanel3.add(this.aopId1, gridBagConstraints);

    // This field is bound to podnaslov, matching grid column integerColumn5.
    this.mikro3.setAttributeName("podnaslov");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
    this.jPanel3.add(this.mikro3, gridBagConstraints);

    this.labelControl6.setText(NbBundle.getMessage(OstaliRezultatAprFrame.class, "OstaliRezultatAprFrame.labelControl6.text"));
    this.labelControl6.setToolTipText("Id");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
    this.jPanel3.add(this.labelControl6, gridBagConstraints);

    // All form fields sit on this single tab.
    this.jTabbedPane1.addTab("Opšti podaci", this.jPanel3);

    // The tab pane fills formPanel with no margins; it prefers 618 pixels of width and may grow
    // horizontally, while vertically it keeps its preferred height.
    formPanelLayout = new GroupLayout(this.formPanel);
    this.formPanel.setLayout(formPanelLayout);
    formPanelLayout.setHorizontalGroup(
        formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(formPanelLayout.createSequentialGroup()
            .addGap(0, 0, 0)
            .addComponent(this.jTabbedPane1, GroupLayout.DEFAULT_SIZE, 618, Short.MAX_VALUE)
            .addGap(0, 0, 0))
    );
    formPanelLayout.setVerticalGroup(
        formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(formPanelLayout.createSequentialGroup()
            .addGap(0, 0, 0)
            .addComponent(this.jTabbedPane1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addGap(0, 0, 0))
    );
    // Stacks upper toolbar, grid, lower toolbar and form from top to bottom, all left aligned.
    // Only the grid has Short.MAX_VALUE as its vertical maximum, so any extra height goes to the
    // grid (which prefers 142 pixels), not to the form.
    layout = new GroupLayout(this);
    this.setLayout(layout);
    layout.setHorizontalGroup(
        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
            .addGap(0, 0, 0)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(this.jPanel2, GroupLayout.PREFERRED_SIZE, 374, GroupLayout.PREFERRED_SIZE)
                .addComponent(this.formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(this.jPanel1, GroupLayout.PREFERRED_SIZE, 396, GroupLayout.PREFERRED_SIZE)
                .addComponent(this.grid, GroupLayout.PREFERRED_SIZE, 665, GroupLayout.PREFERRED_SIZE))
            .addContainerGap())
    );
    layout.setVerticalGroup(
        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
            .addGap(0, 0, 0)
            .addComponent(this.jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addGap(0, 0, 0)
            .addComponent(this.grid, GroupLayout.DEFAULT_SIZE, 142, Short.MAX_VALUE)
            .addGap(0, 0, 0)
            .addComponent(this.jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addGap(0, 0, 0)
            .addComponent(this.formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addGap(0, 0, 0))
    );
  }//GEN-END:initComponents

  /**
   * The form is re-linked first, and the grid is cleared before reloading so no previous rows
   * remain once the fresh data arrives.
   */
  private void reloadButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton1ActionPerformed
    poveziSaGrid();
    grid.clearData();
    grid.reloadData();
  }//GEN-LAST:event_reloadButton1ActionPerformed
  /**
   * Asks a yes/no question, and a No leaves everything unchanged. On Yes the form goes back to
   * mode 0. Only when the grid has at least one row is the form re-linked and reloaded from it;
   * with an empty grid there is nothing to reload from, so only the mode changes.
   */
  private void reloadButton2ActionPerformed(ActionEvent evt) {
    NotifyDescriptor d = new NotifyDescriptor.Confirmation("Da li obustavljate promerne ?", "Prekid ažuriranja", NotifyDescriptor.YES_NO_OPTION);
    if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.YES_OPTION) {
      formPanel.setMode(0);
      if (grid.getVOListTableModel().getRowCount() > 0) {
           formPanel.setMode(0);
           poveziSaGrid();
           formPanel.reload();
      }
    }
  }

  /**
   * Puts the cursor in the AOP field once the insert click is released.
   */
  private void insertButton1MouseReleased(MouseEvent evt) {
    aopId.requestFocus();
  }

  private void copyButton1ActionPerformed(ActionEvent evt) {
  }

  /**
   * final, because the constructor calls this method and an override would run on a subclass that
   * is not yet initialized. Each call builds a new one-entry key set and links the grid with it,
   * passing three true flags and navigatorBar2 so that bar moves the form through the grid rows.
   */
  public final void poveziSaGrid(){
    pkAop = new HashSet();
    pkAop.add("ostaliRezultatAprId");
    formPanel.linkGrid(this.grid,pkAop,true,true,true,navigatorBar2);
  }

  /**
   * formPanel.save reports success as a boolean. On true, copy starts a new entry from the values
   * just saved and focus returns to aopId for the next entry. On false a message is shown, and
   * focus goes back to aopId only if the dialog returns OK.
   */
  public void snimiPodatke(){
    if (formPanel.save()) {
          formPanel.copy();
          aopId.requestFocus();
    }else{
      NotifyDescriptor d = new NotifyDescriptor.Message("Pogrešan upis\n pokusajte ponovo !!!");
      if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {
        aopId.requestFocus();
      }
    }
  }

  /**
   * The value is stored as given, with no range check, and getSifru returns it unchanged.
   */
  public void setSifru(int tarifeSifra) {
    aopSifra = tarifeSifra;
  }
  public int getSifru() {
    return aopSifra;
  }

  //variable declaration
  private org.openswing.swing.client.NumericControl aopId;
  private org.openswing.swing.client.NumericControl aopId1;
  private org.openswing.swing.client.CopyButton copyButton1;
  private org.openswing.swing.client.DeleteButton deleteButton1;
  private org.openswing.swing.client.EditButton editButton1;
  private org.openswing.swing.client.EditButton editButton2;
  private org.openswing.swing.client.ExportButton exportButton1;
  private org.openswing.swing.client.FilterButton filterButton1;
  private Form formPanel;
  private GridControl grid;
  private TextControl gruparacuna;
  private org.openswing.swing.client.InsertButton insertButton1;
  private org.openswing.swing.table.columns.client.IntegerColumn integerColumn1;
  private org.openswing.swing.table.columns.client.IntegerColumn integerColumn3;
  private org.openswing.swing.table.columns.client.IntegerColumn integerColumn4;
  private org.openswing.swing.table.columns.client.IntegerColumn integerColumn5;
  private javax.swing.JPanel jPanel1;
  private javax.swing.JPanel jPanel2;
  private javax.swing.JPanel jPanel3;
  private javax.swing.JTabbedPane jTabbedPane1;
  private org.openswing.swing.client.LabelControl labelControl1;
  private org.openswing.swing.client.LabelControl labelControl2;
  private org.openswing.swing.client.LabelControl labelControl3;
  private org.openswing.swing.client.LabelControl labelControl4;
  private org.openswing.swing.client.LabelControl labelControl6;
  private org.openswing.swing.client.NumericControl mikro1;
  private org.openswing.swing.client.NumericControl mikro3;
  private org.openswing.swing.client.NavigatorBar navigatorBar1;
  private org.openswing.swing.client.NavigatorBar navigatorBar2;
  private org.openswing.swing.client.TextAreaControl pozicija;
  private org.openswing.swing.client.ReloadButton reloadButton1;
  private org.openswing.swing.client.ReloadButton reloadButton2;
  private org.openswing.swing.client.SaveButton saveButton1;
  private org.openswing.swing.client.SaveButton saveButton2;
  private org.openswing.swing.table.columns.client.TextColumn textColumn1;
  private org.openswing.swing.table.columns.client.TextColumn textColumn2;
  //end of variable declaration

}
