/*
 * A Swing panel for maintaining asset types (vrsta_sredstva). A grid on top lists every record,
 * and a detail form below shows and edits the selected one. The constructor builds the components
 * first, then hands the grid to VrstaSredstvaGridController, which loads rows and answers
 * selection events, and hands the form to VrstaSredstvaDetaljController. poveziSaGrid ties the
 * form to the grid through the key attribute vrstaSredstvaId, so moving the grid selection reloads
 * the form; it runs again before every reload. The tarifeSifra value stored through setSifru is
 * read back by the grid controller after each load to choose which row to select.
 */
package org.alrorex.sifarnici.ossred.vrstasredstva;

import java.sql.SQLException;
import java.util.HashSet;

import org.alrorex.VOObjekti.ossred.VrstaSredstvaVO;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Exceptions;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;

/**
 * Ova formularna klaca ustvari samo obavlja formiranje grida i forme i ostale kontrole koji direktno grade GUI
 */
public class VrstaSredstvaFrame extends javax.swing.JPanel{
    /**
     * Controller for the detail form; it receives this panel and is asked by the copy handler for
     * maxBroj().
     */
    VrstaSredstvaDetaljController formController=null;
    VrstaSredstvaGridController   gridController=null;
    /**
     * Set of attribute names used as the form-grid link key; poveziSaGrid replaces it with a new
     * set holding only vrstaSredstvaId on each call.
     */
    HashSet                         pkTarife=null;
    /**
     * Key of the row to preselect after a grid load; 0 means none, since loadDataCompleted only
     * searches when it is nonzero.
     */
    int tarifeSifra=0;
    /**
     * Creates new form VrstaSredstvaFrame
     */
    public VrstaSredstvaFrame(){
        // Must run first: every control field is null until initComponents creates it, and the
        // lines below use them.
        initComponents();
        formController=new VrstaSredstvaDetaljController(this);
        // The same object serves as both the grid controller and its data locator, so loadData,
        // deleteRecords and selection callbacks all live in one class.
        gridController=new VrstaSredstvaGridController(this);
        gridTarifePdv.setController(gridController);
        gridTarifePdv.setGridDataLocator(gridController);
        gridTarifePdv.setOrderWithLoadData(false);
        formPanel.setFormController(formController);
        // The form opens read-only; editing starts only through the insert, edit or copy buttons.
        formPanel.setMode(org.openswing.swing.util.java.Consts.READONLY);
        // Linking is done last, after both grid and form have their controllers.
        poveziSaGrid();
    } //konstruktor


    /**
     * getGrid method comment
     */
    public GridControl getGrid(){
        return gridTarifePdv;
    } //metoda vraca objekat grida


    /**
     * getFormPanel method comment
     */
    public Form getFormPanel(){
        return formPanel;
    } //metoda vraca Form panel


    /**
     * getInsertStavke method comment
     */
    public InsertButton getInsertStavke(){
        // The grid controller clicks this button programmatically to start a new record when a
        // load returns no rows.
        return this.insertButton1;

    } //metoda vraca objekat dugmeta za ubacivanje

    /**
     * getTarifeNaziv method comment
     */
    public TextControl getTarifeNaziv(){
        return this.vrstaSredstvaNaziv;

    } //vraca objekte naziv tarife

    /**
     * getTarifeId method comment
     */
    public NumericControl getTarifeId(){
        // Returns the numeric id control (field drzaveId), which the grid controller focuses after
        // starting an insert.
        return this.drzaveId;

    } //vraca objekte id tarife


    /**
     * getPkTarife method comment
     */
    public HashSet getPkTarife(){
        // Returns the set created by the most recent poveziSaGrid call; it is never null after
        // construction because the constructor calls poveziSaGrid.
        return pkTarife;
    } //metoda vraca listu promenljivih u tabeli aj'd tarife

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
      // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Builds two toolbars and their targets: jPanel1 holds the grid's reload, delete, filter,
        // export and navigator, and jPanel2 holds the form's insert, edit, copy, save, reload and
        // navigator.
        jPanel1 = new javax.swing.JPanel();
        reloadButton1 = new org.openswing.swing.client.ReloadButton();
        deleteButton1 = new org.openswing.swing.client.DeleteButton();
        filterButton1 = new org.openswing.swing.client.FilterButton();
        exportButton1 = new org.openswing.swing.client.ExportButton();
        navigatorBar1 = new org.openswing.swing.client.NavigatorBar();
        gridTarifePdv = new org.openswing.swing.client.GridControl();
        drzaveGridId = new org.openswing.swing.table.columns.client.IntegerColumn();
        textColumn2 = new org.openswing.swing.table.columns.client.TextColumn();
        formPanel = new org.openswing.swing.form.client.Form();
        drzaveId = new org.openswing.swing.client.NumericControl();
        labelControl1 = new org.openswing.swing.client.LabelControl();
        vrstaSredstvaNaziv = new org.openswing.swing.client.TextControl();
        labelControl4 = new org.openswing.swing.client.LabelControl();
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

        // Handing the buttons to the grid lets the grid itself run delete, export, filter and
        // reload and manage their enabled state.
        gridTarifePdv.setDeleteButton(deleteButton1);
        gridTarifePdv.setExportButton(exportButton1);
        gridTarifePdv.setFilterButton(filterButton1);
        gridTarifePdv.setNavBar(navigatorBar1);
        gridTarifePdv.setReloadButton(reloadButton1);
        // Each grid row becomes a VrstaSredstvaGridVO, which is the type deleteRecords casts to.
        gridTarifePdv.setValueObjectClassName("org.alrorex.VOObjekti.ossred.VrstaSredstvaGridVO");

        drzaveGridId.setColumnFilterable(true);
        // The column name must match a VO attribute and a key of the attribute-to-column map in
        // loadData, or filtering and sorting on it cannot be translated to SQL.
        drzaveGridId.setColumnName("vrstaSredstvaId");
        drzaveGridId.setColumnSortable(true);
        drzaveGridId.setHeaderColumnName("Šifra");
        drzaveGridId.setPreferredWidth(80);
        gridTarifePdv.getColumnContainer().add(drzaveGridId);

        textColumn2.setColumnFilterable(true);
        textColumn2.setColumnName("vrstaSredstvaNaziv");
        textColumn2.setColumnSortable(true);
        textColumn2.setHeaderColumnName("Naziv");
        textColumn2.setPreferredWidth(300);
        gridTarifePdv.getColumnContainer().add(textColumn2);

        // The form edits a VrstaSredstvaVO, the same type the copy handler casts the form model's
        // value object to.
        formPanel.setVOClassName("org.alrorex.VOObjekti.ossred.VrstaSredstvaVO");
        formPanel.setCopyButton(copyButton1);
        formPanel.setEditButton(editButton1);
        formPanel.setInsertButton(insertButton1);
        formPanel.setSaveButton(saveButton1);

        formPanel.setLayout(new java.awt.GridBagLayout());

        drzaveId.setAttributeName("vrstaSredstvaId");
        // The id is neither copied nor editable after insert, so only a new record gets it typed
        // in; the copy handler fills it explicitly instead.
        drzaveId.setCanCopy(false);
        drzaveId.setEnabledOnEdit(false);
        drzaveId.setRequired(true);
        // Escape in the id field abandons the current edit (see drzaveIdKeyReleased).
        drzaveId.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                drzaveIdKeyReleased(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 26;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formPanel.add(drzaveId, gridBagConstraints);

        labelControl1.setLabel("Šifra");
        labelControl1.setToolTipText("Vrsta porudzbine");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formPanel.add(labelControl1, gridBagConstraints);

        vrstaSredstvaNaziv.setAttributeName("vrstaSredstvaNaziv");
        vrstaSredstvaNaziv.setRequired(true);
        // Enter in the name field saves the form through snimiPodatke.
        vrstaSredstvaNaziv.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                vrstaSredstvaNazivKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.ipadx = 326;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formPanel.add(vrstaSredstvaNaziv, gridBagConstraints);

        labelControl4.setLabel("Naziv");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formPanel.add(labelControl4, gridBagConstraints);

        jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

        // Focus moves only on mouse release, so activating the button from the keyboard does not
        // move the cursor to the id field.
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

        copyButton1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                copyButton1MouseReleased(evt);
            }
        });
        // Copy has two listeners: the action listener fills the id, and the mouse listener moves
        // focus to it.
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

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // Horizontally all four parts are left-aligned at fixed preferred widths.
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, 333, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, 363, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(formPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(gridTarifePdv, javax.swing.GroupLayout.PREFERRED_SIZE, 402, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
                );
        // Vertically the parts are stacked with no gaps; only the grid has an unbounded maximum
        // height, so it alone absorbs extra space when the panel grows.
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(gridTarifePdv, javax.swing.GroupLayout.DEFAULT_SIZE, 241, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(formPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
                );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Re-links the form before reloading. The clear and reload cause the grid controller's
     * loadData and then loadDataCompleted, which picks the selected row and refreshes the form.
     */
    private void reloadButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_reloadButton1ActionPerformed
        poveziSaGrid();
        gridTarifePdv.clearData();
        gridTarifePdv.reloadData();
    }//GEN-LAST:event_reloadButton1ActionPerformed

    /**
     * Cancels form editing after a Yes/No confirmation; No leaves the form untouched.
     */
    private void reloadButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_reloadButton2ActionPerformed
        NotifyDescriptor d = new NotifyDescriptor.Confirmation("Da li obustavljate promerne ?","Prekid ažuriranja",NotifyDescriptor.YES_NO_OPTION);
        if (DialogDisplayer.getDefault().notify(d)==NotifyDescriptor.YES_OPTION){
            formPanel.setMode(org.openswing.swing.util.java.Consts.READONLY);
            // With rows in the grid, the form is re-linked and reloaded from the selected row,
            // discarding typed changes. With an empty grid it is only switched to read-only.
            if ( gridTarifePdv.getVOListTableModel().getRowCount()>0){
                formPanel.setMode(org.openswing.swing.util.java.Consts.READONLY);
                poveziSaGrid();
                formPanel.reload();
            }
        } //ako je odgovor da
    }//GEN-LAST:event_reloadButton2ActionPerformed

    /**
     * After the insert button is released, typing starts in the id field, which is the first
     * required value.
     */
    private void insertButton1MouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_insertButton1MouseReleased
        drzaveId.requestFocus();
    }//GEN-LAST:event_insertButton1MouseReleased

    /**
     * Because the id control has setCanCopy(false), a copy would start with no id. The value from
     * formController.maxBroj() is written both to the control and to the form's value object, and
     * maxBroj() is called once for each.
     */
    private void copyButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_copyButton1ActionPerformed
        try {
            drzaveId.setValue(formController.maxBroj());
            VrstaSredstvaVO vo=(VrstaSredstvaVO) formPanel.getVOModel().getValueObject();
            vo.setVrstaSredstvaId(formController.maxBroj());
        } catch (SQLException ex) {
            // On SQLException the trace is printed and the copy stays open with whatever id the
            // controls hold.
            Exceptions.printStackTrace(ex);
        }
    }//GEN-LAST:event_copyButton1ActionPerformed


    /**
     * Escape returns the form to read-only and reloads it, dropping what was typed.
     */
    private void drzaveIdKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_drzaveIdKeyReleased
        if (evt.getKeyCode() == evt.VK_ESCAPE){
            formPanel.setMode(org.openswing.swing.util.java.Consts.READONLY);
            formPanel.reload();
        }
    }//GEN-LAST:event_drzaveIdKeyReleased

    /**
     * Editing starts in the name field because the id is disabled in edit mode.
     */
    private void editButton1MouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_editButton1MouseReleased
        vrstaSredstvaNaziv.requestFocus();
    }//GEN-LAST:event_editButton1MouseReleased

    private void copyButton1MouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_copyButton1MouseReleased
        drzaveId.requestFocus();
    }//GEN-LAST:event_copyButton1MouseReleased

    /**
     * Only Enter triggers a save; other keys just type.
     */
    private void vrstaSredstvaNazivKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_vrstaSredstvaNazivKeyReleased
        if (evt.getKeyCode() == evt.VK_ENTER){
            snimiPodatke();
        }
    }//GEN-LAST:event_vrstaSredstvaNazivKeyReleased


    /**
     * Final so a subclass cannot override a method that the constructor calls. The grid controller
     * also calls it before each form reload.
     */
    public final void poveziSaGrid(){
        //da odredim koji atribut predstavlja primary key u tabeli osnova za refresh
        pkTarife=new HashSet();
        pkTarife.add("vrstaSredstvaId");
        formPanel.linkGrid(gridTarifePdv,pkTarife,true,true,true,navigatorBar2);
    }

    public void snimiPodatke(){
        // The mode is read before saving because save changes it, and the check below needs the
        // mode that was active during the save.
        int modeForme=formPanel.getMode();
        if (formPanel.save()){
            // A successful insert is followed by copy(), so the next record starts pre-filled from
            // the saved one with the cursor on the id. This allows entering several records in a
            // row; a successful edit just ends.
            if(modeForme==org.openswing.swing.util.java.Consts.INSERT){
                formPanel.copy();
                drzaveId.requestFocus();
            }
        } //ako je snimio
        else{
            // Shown when save returns false; focus returns to the id field only if the dialog is
            // closed with OK.
            NotifyDescriptor d = new NotifyDescriptor.Message("Pogrešan upis\n pokusajte ponovo !!!");
            if (DialogDisplayer.getDefault().notify(d)==NotifyDescriptor.OK_OPTION){
                drzaveId.requestFocus();
            }
        }
    }

    //<editor-fold defaultstate="collapsed" desc="Prom i getSifru" >
    public void setSifru(int tarifeSifra) {
        // Read by the grid controller after each load; 0 turns preselection off.
        this.tarifeSifra=tarifeSifra;
    }

    public int getSifru() {
        return this.tarifeSifra;
    }
    // </editor-fold>


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private org.openswing.swing.client.CopyButton copyButton1;
    private org.openswing.swing.client.DeleteButton deleteButton1;
    private org.openswing.swing.table.columns.client.IntegerColumn drzaveGridId;
    private org.openswing.swing.client.NumericControl drzaveId;
    private org.openswing.swing.client.EditButton editButton1;
    private org.openswing.swing.client.ExportButton exportButton1;
    private org.openswing.swing.client.FilterButton filterButton1;
    private org.openswing.swing.form.client.Form formPanel;
    private org.openswing.swing.client.GridControl gridTarifePdv;
    private org.openswing.swing.client.InsertButton insertButton1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private org.openswing.swing.client.LabelControl labelControl1;
    private org.openswing.swing.client.LabelControl labelControl4;
    private org.openswing.swing.client.NavigatorBar navigatorBar1;
    private org.openswing.swing.client.NavigatorBar navigatorBar2;
    private org.openswing.swing.client.ReloadButton reloadButton1;
    private org.openswing.swing.client.ReloadButton reloadButton2;
    private org.openswing.swing.client.SaveButton saveButton1;
    private org.openswing.swing.table.columns.client.TextColumn textColumn2;
    private org.openswing.swing.client.TextControl vrstaSredstvaNaziv;
    // End of variables declaration//GEN-END:variables
}
