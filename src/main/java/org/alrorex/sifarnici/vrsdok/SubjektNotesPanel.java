/*
 * Builds a screen for keeping one free-text note per subject: a grid at the top lists the saved
 * notes, and a detail form below it shows, inserts and edits the note of the selected row. The
 * constructor first creates every widget, then attaches SubjektNotesPanelFrameController to the
 * form and SubjektNotesGridController to the grid. It then gives the form combo and the grid's
 * subject column each their own SubjektComboDataLocator, and last links form and grid on the key
 * subjektNotesTabletId. The getters expose the form, grid, subject combo and message label, so the
 * form controller can read the selected row, preselect a subject and report a duplicate note.
 */
package org.alrorex.sifarnici.vrsdok;

import java.sql.Connection;
import java.util.HashSet;

import org.alrorex.api.Konekcija;
import org.alrorex.api.SubjektComboDataLocator;
import org.alrorex.api.VdRobaComboDataLocator;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.form.client.Form;

public class SubjektNotesPanel extends javax.swing.JPanel {
    
    Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Form controller; it is created after initComponents because it is handed this finished
     * panel, whose form, grid and label it reads later.
     */
    SubjektNotesPanelFrameController formController = null;
    /**
     * The form combo and the grid column each get their own locator instance, so the two controls
     * never share one data locator object.
     */
    SubjektComboDataLocator comboLocatorObjekt = null;
    SubjektComboDataLocator comboLocatorObjektGrid = null;
    VdRobaComboDataLocator comboLocatorVrstaDokumenta = null;
    VdRobaComboDataLocator comboLocatorVrstaDokumentaGrid = null;
    SubjektNotesGridController gridController = null;
    /**
     * Attribute names the form and grid use to match a grid row to the form record; filled in
     * poveziSaGrid.
     */
    HashSet pkObjektVd;
    
    /**
     * Creates new form SubjektNotesPanel
     */
    public SubjektNotesPanel() {
        // Must run first: every control configured below is created there, and calling a setter on
        // one of them before that would throw a NullPointerException.
        initComponents();

        //Form
        formController = new SubjektNotesPanelFrameController(this);
        // The form calls this controller to load the record of the selected grid row and to run
        // the insert and update SQL.
        formObjektVdOpis.setFormController(formController);
        // Gives the form mode 0 as its starting mode, before any record is loaded through the grid
        // link.
        formObjektVdOpis.setMode(0);

        //Grid
        gridController = new SubjektNotesGridController(this);
        // One grid controller object serves both as the grid's event controller and as the data
        // locator that fetches its rows.
        gridObjektVd.setController(gridController);
        gridObjektVd.setGridDataLocator(gridController);
        // With false, changing the sort order in the grid does not itself ask for a new data load.
        gridObjektVd.setOrderWithLoadData(false);
        
        //Combo
        comboLocatorObjekt = new SubjektComboDataLocator();
        // Combo rows are SubjektiLookupVO objects; choosing one copies subjektiId, subjektiSifra
        // and kratakNaziv into the same-named attributes of the form's value object, which are the
        // same fields loadData fills from its join with subjekti.
        objekt.setComboDataLocator(comboLocatorObjekt);
        objekt.setComboValueObjectClassName("org.alrorex.VOObjekti.SubjektiLookupVO");
        // All lookup columns are hidden first and then only the code (30 wide) and the short name
        // (300 wide) are shown; subjektiId is linked but stays hidden.
        objekt.setAllColumnVisible(false);
        objekt.addCombo2ParentLink("subjektiId", "subjektiId");
        objekt.addCombo2ParentLink("subjektiSifra", "subjektiSifra");
        objekt.setVisibleColumn("subjektiSifra", true);
        objekt.setPreferredWidthColumn("subjektiSifra", 30);
        objekt.addCombo2ParentLink("kratakNaziv", "kratakNaziv");
        objekt.setVisibleColumn("kratakNaziv", true);
        objekt.setPreferredWidthColumn("kratakNaziv", 300);

        //Combo u Gridu

        comboLocatorObjektGrid = new SubjektComboDataLocator();
        // The grid column repeats the form combo's mapping, so the Subjekt column shows the code
        // and short name for each row's subjektiId.
        comboVOObjekt.setComboDataLocator(comboLocatorObjektGrid);
        comboVOObjekt.setComboValueObjectClassName("org.alrorex.VOObjekti.SubjektiLookupVO");
        comboVOObjekt.setAllColumnVisible(false);
        comboVOObjekt.addCombo2ParentLink("subjektiId", "subjektiId");
        comboVOObjekt.addCombo2ParentLink("subjektiSifra", "subjektiSifra");
        comboVOObjekt.setVisibleColumn("subjektiSifra", true);
        comboVOObjekt.setPreferredWidthColumn("subjektiSifra", 30);
        comboVOObjekt.addCombo2ParentLink("kratakNaziv", "kratakNaziv");
        comboVOObjekt.setVisibleColumn("kratakNaziv", true);
        comboVOObjekt.setPreferredWidthColumn("kratakNaziv", 300);

        // Called last, once the form and grid both have their controllers and locators set.
        poveziSaGrid();
    }
        /**
         * The form controller uses this to reach the form's VO model, where proveriDokument writes
         * the found note id.
         */
        public Form getformObjektVdOpis(){
        return formObjektVdOpis;
    }

    public SubjektNotesPanelFrameController getformController() {
        return formController;
    }
    
    /**
     * Returned so createPersistentObject can preselect the first subject when a new record is
     * started.
     */
    public ComboBoxVOControl getObjektCombo(){
        return this.objekt;
    }
    
    public SubjektComboDataLocator getSubjektComboLocator() {
        return comboLocatorObjekt;
    }
    
    public VdRobaComboDataLocator getVrstaDokumentaComboLocator() {
        return comboLocatorVrstaDokumenta;
    }
    
    /**
     * The form controller reads the selected row from this grid to decide which note loadData
     * fetches.
     */
    public GridControl getGrid(){
        return gridObjektVd;
    }
    
    /**
     * Message line under the note text: dokumentPostoji sets it to a red warning, and
     * validateControl resets it to black "Poruka".
     */
    public LabelControl getPoruka(){
        return labelPoruka;
    }
    
    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        insertButton1 = new org.openswing.swing.client.InsertButton();
        editButton1 = new org.openswing.swing.client.EditButton();
        deleteButton1 = new org.openswing.swing.client.DeleteButton();
        saveButton1 = new org.openswing.swing.client.SaveButton();
        reloadButton1 = new org.openswing.swing.client.ReloadButton();
        navigatorBar2 = new org.openswing.swing.client.NavigatorBar();
        formObjektVdOpis = new org.openswing.swing.form.client.Form();
        objekt = new org.openswing.swing.client.ComboBoxVOControl();
        opis = new org.openswing.swing.client.TextAreaControl();
        labelControl3 = new org.openswing.swing.client.LabelControl();
        numericControl1 = new org.openswing.swing.client.NumericControl();
        labelVd2 = new org.openswing.swing.client.LabelControl();
        labelPoruka = new org.openswing.swing.client.LabelControl();
        jPanel2 = new javax.swing.JPanel();
        deleteButton2 = new org.openswing.swing.client.DeleteButton();
        reloadButton2 = new org.openswing.swing.client.ReloadButton();
        exportButton1 = new org.openswing.swing.client.ExportButton();
        navigatorBar1 = new org.openswing.swing.client.NavigatorBar();
        gridObjektVd = new org.openswing.swing.client.GridControl();
        subjektNotesTabletId = new org.openswing.swing.table.columns.client.IntegerColumn();
        comboVOObjekt = new org.openswing.swing.table.columns.client.ComboVOColumn();
        textopis = new org.openswing.swing.table.columns.client.TextColumn();

        // Toolbar above the form: its insert, edit, delete, save and reload buttons are bound to
        // the form below, and navigatorBar2 is handed to linkGrid in poveziSaGrid.
        jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));
        jPanel1.add(insertButton1);
        jPanel1.add(editButton1);
        jPanel1.add(deleteButton1);
        jPanel1.add(saveButton1);
        jPanel1.add(reloadButton1);
        jPanel1.add(navigatorBar2);

        // The form's VO class; the attribute name set on each control below must match one of its
        // properties.
        formObjektVdOpis.setVOClassName("org.alrorex.VOObjekti.vrsdok.SubjektNotesOpisVO");
        formObjektVdOpis.setDeleteButton(deleteButton1);
        formObjektVdOpis.setEditButton(editButton1);
        formObjektVdOpis.setInsertButton(insertButton1);
        formObjektVdOpis.setReloadButton(reloadButton1);
        formObjektVdOpis.setSaveButton(saveButton1);
        formObjektVdOpis.setLayout(new java.awt.GridBagLayout());

        objekt.setAttributeName("subjektiId");
        // The subject can be chosen only on insert; it is locked in edit mode, which matches
        // updateRecord writing only opis. Required, so a record cannot be saved without a subject.
        objekt.setEnabledOnEdit(false);
        objekt.setRequired(true);
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formObjektVdOpis.add(objekt, gridBagConstraints);

        opis.setAttributeName("opis");
        // Note text is capped at 940 characters; ipadx and ipady below add 400 by 300 of internal
        // padding, giving the area its large default size.
        opis.setMaxCharacters(940);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 400;
        gridBagConstraints.ipady = 300;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formObjektVdOpis.add(opis, gridBagConstraints);

        labelControl3.setLabel("Subjekt");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formObjektVdOpis.add(labelControl3, gridBagConstraints);

        // The record id is shown read-only in every mode, because after an insert the controller
        // fills it from the database sequence.
        numericControl1.setAttributeName("subjektNotesTabletId");
        numericControl1.setEnabled(false);
        numericControl1.setEnabledOnEdit(false);
        numericControl1.setEnabledOnInsert(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        formObjektVdOpis.add(numericControl1, gridBagConstraints);

        labelVd2.setLabel("Notes Tablet");
        labelVd2.setToolTipText("Poruka");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formObjektVdOpis.add(labelVd2, gridBagConstraints);

        // Spans both layout columns in row 3, under the text area; the controller replaces its
        // text with the duplicate warning.
        labelPoruka.setLabel("Poruka");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        formObjektVdOpis.add(labelPoruka, gridBagConstraints);

        // Toolbar above the grid with delete, reload, export and navigation for the list of notes.
        jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));
        jPanel2.add(deleteButton2);

        // Besides the reload handling bound by setReloadButton below, this listener empties the
        // grid and loads it again.
        reloadButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reloadButton2ActionPerformed(evt);
            }
        });
        jPanel2.add(reloadButton2);
        jPanel2.add(exportButton1);
        jPanel2.add(navigatorBar1);

        gridObjektVd.setDeleteButton(deleteButton2);
        gridObjektVd.setExportButton(exportButton1);
        gridObjektVd.setNavBar(navigatorBar1);
        gridObjektVd.setReloadButton(reloadButton2);
        // Grid rows are SubjektNotesOpisGridVO objects; loadData in the form controller casts the
        // selected row to this class to read its id.
        gridObjektVd.setValueObjectClassName("org.alrorex.VOObjekti.vrsdok.SubjektNotesOpisGridVO");

        // Hidden id column; it holds the key that linkGrid uses to find the form record for a row.
        subjektNotesTabletId.setColumnName("subjektNotesTabletId");
        subjektNotesTabletId.setColumnVisible(false);
        subjektNotesTabletId.setHeaderColumnName("Id");
        gridObjektVd.getColumnContainer().add(subjektNotesTabletId);

        // The column's value is subjektiId, and comboVOObjekt turns it into the code and short
        // name shown to the user.
        comboVOObjekt.setColumnName("subjektiId");
        comboVOObjekt.setHeaderColumnName("Subjekt");
        comboVOObjekt.setPreferredWidth(200);
        gridObjektVd.getColumnContainer().add(comboVOObjekt);

        textopis.setColumnName("opis");
        textopis.setHeaderColumnName("Opis");
        textopis.setPreferredWidth(400);
        gridObjektVd.getColumnContainer().add(textopis);

        // Horizontally all four parts start at the left edge, with fixed preferred widths for the
        // grid and the two toolbars.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(gridObjektVd, javax.swing.GroupLayout.PREFERRED_SIZE, 643, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(formObjektVdOpis, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, 322, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, 375, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // Top to bottom: grid toolbar, grid, form toolbar, form; only the grid can grow with extra
        // height (maximum Short.MAX_VALUE), the rest keep their preferred height.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(gridObjektVd, javax.swing.GroupLayout.DEFAULT_SIZE, 123, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(formObjektVdOpis, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );
    }// </editor-fold>                        

    /**
     * clearData empties the rows already in the grid, then reloadData fetches them again through
     * the grid's data locator.
     */
    private void reloadButton2ActionPerformed(java.awt.event.ActionEvent evt) {                                              
        gridObjektVd.clearData();
        gridObjektVd.reloadData();
    }                                             

    /**
     * Final because the constructor calls it; an override in a subclass would run before that
     * subclass's own fields were set.
     */
    public final void poveziSaGrid(){
      pkObjektVd = new HashSet();
      pkObjektVd.add("subjektNotesTabletId"); 
      // Links the form to the grid so a selected row's record is loaded into the form, matched by
      // subjektNotesTabletId; the three true flags and navigatorBar2 are passed on to linkGrid.
      formObjektVdOpis.linkGrid(gridObjektVd, pkObjektVd, true, true, true, navigatorBar2);
    }

    

    // Variables declaration - do not modify                     
    private org.openswing.swing.client.ComboBoxVOControl objekt;
    private org.openswing.swing.table.columns.client.ComboVOColumn comboVOObjekt;
    private org.openswing.swing.client.DeleteButton deleteButton1;
    private org.openswing.swing.client.DeleteButton deleteButton2;
    private org.openswing.swing.client.EditButton editButton1;
    private org.openswing.swing.client.ExportButton exportButton1;
    private org.openswing.swing.form.client.Form formObjektVdOpis;
    private org.openswing.swing.client.GridControl gridObjektVd;
    private org.openswing.swing.client.InsertButton insertButton1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private org.openswing.swing.client.LabelControl labelControl3;
    private org.openswing.swing.client.LabelControl labelPoruka;
    private org.openswing.swing.client.LabelControl labelVd2;
    private org.openswing.swing.client.NavigatorBar navigatorBar1;
    private org.openswing.swing.client.NavigatorBar navigatorBar2;
    private org.openswing.swing.client.NumericControl numericControl1;
    private org.openswing.swing.client.TextAreaControl opis;
    private org.openswing.swing.client.ReloadButton reloadButton1;
    private org.openswing.swing.client.ReloadButton reloadButton2;
    private org.openswing.swing.client.SaveButton saveButton1;
    private org.openswing.swing.table.columns.client.IntegerColumn subjektNotesTabletId;
    private org.openswing.swing.table.columns.client.TextColumn textopis;
    // End of variables declaration                   
}
