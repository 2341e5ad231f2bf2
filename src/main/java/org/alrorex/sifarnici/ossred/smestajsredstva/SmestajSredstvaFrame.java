/*
 * Builds a Swing panel that pairs an OpenSwing grid listing smestaj_sredstva rows (id and name)
 * with a form for one row, which also has a cost-centre combo. The constructor wires the grid to
 * SmestajSredstvaGridController, which both loads the rows and reacts to selection, and wires the
 * form to SmestajSredstvaDetaljController. poveziSaGrid then links the form to the grid through a
 * key set holding smestajSredstvaId, so the form shows the selected row. Button and key handlers
 * return the form to read-only, reload it, or save it through snimiPodatke, which after an insert
 * prepares a copy for the next entry. The grid controller calls back through the public getters
 * and getSifru to choose which row to select after each load.
 */
package org.alrorex.sifarnici.ossred.smestajsredstva;

import java.sql.SQLException;
import java.util.HashSet;

import org.alrorex.VOObjekti.ossred.SmestajSredstvaVO;
import org.alrorex.api.TroskovnaMestaComboDataLocator;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Exceptions;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.util.java.Consts;

/**
 * Panel that the grid controller reaches only through its getters; it owns the grid, the form and
 * their buttons, and keeps the key set and the id to reselect.
 */
@SuppressWarnings("unchecked")
public class SmestajSredstvaFrame extends javax.swing.JPanel {
    /**
     * Form controller built with this panel; the copy handler uses its maxBroj() to fill the id of
     * a copied record.
     */
    SmestajSredstvaDetaljController formController=null;
    /**
     * The same object is registered as both controller and data locator, so it loads the rows and
     * also handles selection, double-click and delete.
     */
    SmestajSredstvaGridController gridController=null;
    /**
     * Row source for the cost-centre combo, attached in the constructor.
     */
    TroskovnaMestaComboDataLocator comboLocatorTm=null;
    /**
     * Key attribute set passed to formPanel.linkGrid; every poveziSaGrid call replaces it with a
     * new set, so callers of getPkTarife should fetch it again rather than keep an old reference.
     */
    HashSet pkTarife;
    /**
     * Id of the row the grid controller selects after a load; 0 means no search, so the first row
     * is selected instead. Set through setSifru.
     */
    int tarifeSifra=0;
    /** Creates new form SmestajSredstvaFrame */
    public SmestajSredstvaFrame() {
        // Must run first: every control configured below is created there and would still be null
        // before it.
        initComponents();
        // kombo za troskovna mesta
        comboLocatorTm= new TroskovnaMestaComboDataLocator();
        troskovnamesta.setComboDataLocator(comboLocatorTm);
        // Combo rows are built as this lookup VO; each addCombo2ParentLink below pairs one of its
        // attributes with a form attribute, e.g. troskovnamestaSifra with sifraTm and
        // troskovnamestaNaziv with nazivTm.
        troskovnamesta.setComboValueObjectClassName("org.alrorex.VOObjekti.subjekt.TroskovnaMestaLookupVO");
        // All lookup columns are hidden first, and then only the code (20 px) and the name (300
        // px) are shown again.
        troskovnamesta.setAllColumnVisible(false);
        troskovnamesta.addCombo2ParentLink("troskovnamestaId", "troskovnamestaId");
        troskovnamesta.addCombo2ParentLink("troskovnamestaSifra", "sifraTm");
        troskovnamesta.setVisibleColumn("troskovnamestaSifra", true);
        troskovnamesta.setPreferredWidthColumn("troskovnamestaSifra", 20);
        troskovnamesta.addCombo2ParentLink("troskovnamestaNaziv", "nazivTm");
        troskovnamesta.setVisibleColumn("troskovnamestaNaziv", true);
        troskovnamesta.setPreferredWidthColumn("troskovnamestaNaziv", 300);
        
        
        // povezivanje grida i forme sa kontrolerima
        formController = new SmestajSredstvaDetaljController(this);
        gridController= new SmestajSredstvaGridController(this);
        gridTarifePdv.setController(gridController);
        gridTarifePdv.setGridDataLocator(gridController);
        gridTarifePdv.setOrderWithLoadData(false);
        formPanel.setFormController(formController);
        // The form starts read-only and becomes editable only through the insert, edit or copy
        // buttons bound to it.
        formPanel.setMode(Consts.READONLY);
        // Links the form to the grid last, after both controllers are attached.
        poveziSaGrid();
    }

    /**
     * metoda koja vraca referencu na tabelu 
     **/
    public GridControl getGrid()
    {
        return gridTarifePdv;
    }

     /**
     * metoda koja vraca referencu na panel forme
     **/
    public Form getFormPanel()
    {
        return formPanel;
    }

     /**
     * metoda koja vraca referencu na dugme insert stavke
     **/
    public InsertButton getInsertStavke()
    {
        return insertButton1;
    }

     /**
     * metoda koja vraca referencu polja naziv tarife
     **/
    public TextControl getTarifeNaziv()
    {
        return vrstaSredstvaNaziv;
    }

     /**
     * metoda koja vraca referencu ID polja tarife
     **/
    public NumericControl getTarifeId()
    {
        return drzaveId;
    }

    /**
     *  metoda kojom se vraca instanca zajednicke strukture podataka
     *  koju kor.interfejs deli sa zalednim delom
     */
    public HashSet getPkTarife()
    {
        // Returns the set made by the most recent poveziSaGrid call.
        return pkTarife;
    }
    public ComboBoxVOControl getTroskovnaMestaCombo()
    {
        return troskovnamesta;
    }
    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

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
        troskovnamesta = new org.openswing.swing.client.ComboBoxVOControl();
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

        // Toolbar buttons are bound to the grid, which drives them; the reload button also has the
        // listener above, which re-links the form before reloading.
        gridTarifePdv.setDeleteButton(deleteButton1);
        gridTarifePdv.setExportButton(exportButton1);
        gridTarifePdv.setFilterButton(filterButton1);
        gridTarifePdv.setNavBar(navigatorBar1);
        gridTarifePdv.setReloadButton(reloadButton1);
        // Rows are created as SmestajSredstvaGridVO, and the two columns below bind to its
        // smestajSredstvaId and smestajSredstvaNaziv attributes.
        gridTarifePdv.setValueObjectClassName("org.alrorex.VOObjekti.ossred.SmestajSredstvaGridVO");

        drzaveGridId.setColumnFilterable(true);
        drzaveGridId.setColumnName("smestajSredstvaId");
        drzaveGridId.setColumnSortable(true);
        drzaveGridId.setHeaderColumnName("Šifra");
        drzaveGridId.setPreferredWidth(80);
        gridTarifePdv.getColumnContainer().add(drzaveGridId);

        textColumn2.setColumnFilterable(true);
        textColumn2.setColumnName("smestajSredstvaNaziv");
        textColumn2.setColumnSortable(true);
        textColumn2.setHeaderColumnName("Naziv");
        textColumn2.setPreferredWidth(300);
        gridTarifePdv.getColumnContainer().add(textColumn2);

        formPanel.setVOClassName("org.alrorex.VOObjekti.ossred.SmestajSredstvaVO");
        // Form buttons are bound to the form, so they switch its mode for insert, edit and copy
        // and trigger its save.
        formPanel.setCopyButton(copyButton1);
        formPanel.setEditButton(editButton1);
        formPanel.setInsertButton(insertButton1);
        formPanel.setSaveButton(saveButton1);
        formPanel.setLayout(new java.awt.GridBagLayout());

        drzaveId.setAttributeName("smestajSredstvaId");
        // The id is left out of copies and locked while an existing record is edited, so it can
        // only be typed on insert or set by the copy handler.
        drzaveId.setCanCopy(false);
        drzaveId.setEnabledOnEdit(false);
        drzaveId.setRequired(true);
        // Escape in this field cancels the edit; see drzaveIdKeyReleased.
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

        vrstaSredstvaNaziv.setAttributeName("smestajSredstvaNaziv");
        vrstaSredstvaNaziv.setRequired(true);
        // Enter in the name field saves; see vrstaSredstvaNazivKeyReleased.
        vrstaSredstvaNaziv.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                vrstaSredstvaNazivKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.ipadx = 326;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formPanel.add(vrstaSredstvaNaziv, gridBagConstraints);

        labelControl4.setText(org.openide.util.NbBundle.getMessage(SmestajSredstvaFrame.class, "SmestajSredstvaFrame.labelControl4.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formPanel.add(labelControl4, gridBagConstraints);

        // The combo writes the chosen cost centre's id into the form's troskovnamestaId attribute.
        troskovnamesta.setAttributeName("troskovnamestaId");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        formPanel.add(troskovnamesta, gridBagConstraints);

        labelControl5.setLabel("Naziv");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formPanel.add(labelControl5, gridBagConstraints);

        jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

        // These mouse-release listeners only move focus; the mode change itself comes from the
        // buttons being bound to the form.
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
        // Copy has two listeners: the action listener fills the new id, and the mouse listener
        // moves focus to the id field.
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
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, 333, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, 363, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(formPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(gridTarifePdv, javax.swing.GroupLayout.PREFERRED_SIZE, 425, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
                );
        // Vertical order is toolbar, grid, form buttons, form; only the grid may grow (from 219 up
        // to Short.MAX_VALUE), the rest keep their preferred height.
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(gridTarifePdv, javax.swing.GroupLayout.DEFAULT_SIZE, 219, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(formPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
                );
    }// </editor-fold>                        

/**
 * Re-links the form, empties the grid and then loads it again; the controller's loadDataCompleted
 * afterwards picks the row to show.
 */
private void reloadButton1ActionPerformed(java.awt.event.ActionEvent evt) {                                              
       poveziSaGrid();
       gridTarifePdv.clearData();
       gridTarifePdv.reloadData();
    }                                             

private void reloadButton2ActionPerformed(java.awt.event.ActionEvent evt) {                                              
     // Asks whether to abandon changes. On yes the form goes read-only, and if the grid has rows
     // it is re-linked and reloaded from the selected row, discarding unsaved input; on no nothing
     // changes.
     NotifyDescriptor d = new NotifyDescriptor.Confirmation(
                      "Da li obustavljate promerne ?", "Prekid ažuriranja",
                      NotifyDescriptor.YES_NO_OPTION);

        if (DialogDisplayer.getDefault().notify(d)== NotifyDescriptor.YES_OPTION)
        {
            formPanel.setMode(Consts.READONLY);
            // With an empty grid there is no row to reload from, so the form is only made
            // read-only.
            if(gridTarifePdv.getVOListTableModel().getRowCount()>0)
            {
                formPanel.setMode(Consts.READONLY);
                poveziSaGrid();
                formPanel.reload();
            }
        }
    }                                             

private void insertButton1MouseReleased(java.awt.event.MouseEvent evt) {                                            
    // postavljanje fokusa na ID polje
        drzaveId.requestFocus();         
    }                                           

/**
 * Writes the value from formController.maxBroj() into the id control and into the id of the form's
 * current value object, calling maxBroj twice. A SQLException is only printed, and the copy keeps
 * the id it already had.
 */
private void copyButton1ActionPerformed(java.awt.event.ActionEvent evt) {                                            
    try {
        drzaveId.setValue(formController.maxBroj());
        SmestajSredstvaVO vo=(SmestajSredstvaVO)formPanel.getVOModel().getValueObject();
        vo.setSmestajSredstvaId(formController.maxBroj());
    } catch (SQLException ex) {
        Exceptions.printStackTrace(ex);
    }
}                                           

/**
 * Escape discards the edit by making the form read-only and reloading it; other keys do nothing
 * here.
 */
private void drzaveIdKeyReleased(java.awt.event.KeyEvent evt) {                                     
    // obavestavanje kontrolera o pritisnutom tasteru
        if (evt.getKeyCode()==evt.VK_ESCAPE)
        {
            formPanel.setMode(Consts.READONLY);
            formPanel.reload();

        }
}                                    

private void editButton1MouseReleased(java.awt.event.MouseEvent evt) {                                          
    // postavljanje fokusa na naziv polje za izmenu
        vrstaSredstvaNaziv.requestFocus();
}                                         

private void copyButton1MouseReleased(java.awt.event.MouseEvent evt) {                                          
   // postavljanje fokusa na ID polje za kopiranje
        drzaveId.requestFocus();
}                                         

/**
 * Enter saves through snimiPodatke; other keys are ignored.
 */
private void vrstaSredstvaNazivKeyReleased(java.awt.event.KeyEvent evt) {                                               
    // obavestavanje kontrolera o pritisnutom tasteru
        if(evt.getKeyCode()==evt.VK_ENTER)
        {
           snimiPodatke();
        }
}                                              
        
    /**
     * Metoda koja kreira instancu zajednicke strukture
     **/
    public final void poveziSaGrid()
    {
       pkTarife=new HashSet();
       pkTarife.add("smestajSredstvaId");
        // povezivanje grida i labela u footeru
        formPanel.linkGrid(gridTarifePdv,pkTarife,true,true,true,navigatorBar2);
    }
    
    
     /**
     * metoda koja snima podatke forme i, posle novog insertovanja,
     * priprema unos sledeceg sloga
     */
      public void snimiPodatke()
      {
                    // The mode is read before save() so that the insert check below uses the mode
                    // the user saved in. After a successful insert the form copies the saved
                    // record and focus goes to the id for the next entry; after a successful edit
                    // nothing more happens. If save() returns false a message is shown, and
                    // dismissing it with OK returns focus to the id.
                    int modeForme=formPanel.getMode();
                    if(formPanel.save())
                    {
                                   if(modeForme==Consts.INSERT)
                                   {
                                      formPanel.copy();
                                      drzaveId.requestFocus();
                                   }
                                 
                    }
                    else{
                        NotifyDescriptor d = new NotifyDescriptor.Message("Pogrešan upis\n pokusajte ponovo !!!");
                        if(DialogDisplayer.getDefault().notify(d)== NotifyDescriptor.OK_OPTION)
                        {
                           drzaveId.requestFocus();
                        }
                }
      }
      /**
       * Sets the id that loadDataCompleted looks for in the grid; 0 turns the search off.
       */
      public void setSifru(int tarifeSifra)
      {
          this.tarifeSifra=tarifeSifra;
      }
      public int getSifru()
      {
          return tarifeSifra;
      }
    // Variables declaration - do not modify                     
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
    private org.openswing.swing.client.LabelControl labelControl5;
    private org.openswing.swing.client.NavigatorBar navigatorBar1;
    private org.openswing.swing.client.NavigatorBar navigatorBar2;
    private org.openswing.swing.client.ReloadButton reloadButton1;
    private org.openswing.swing.client.ReloadButton reloadButton2;
    private org.openswing.swing.client.SaveButton saveButton1;
    private org.openswing.swing.table.columns.client.TextColumn textColumn2;
    private org.openswing.swing.client.ComboBoxVOControl troskovnamesta;
    private org.openswing.swing.client.TextControl vrstaSredstvaNaziv;
    // End of variables declaration                   

}
