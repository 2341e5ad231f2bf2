/*
 * A Swing panel for keeping area records. It places a grid listing the records above a form for
 * editing one of them, and both use OtkupPodrucjeVO. PodrucjeGridController feeds the grid, and
 * PodrucjeDetaljController loads and saves the form; poveziSaGrid links the two by the podrucjeId
 * attribute so the form follows the grid selection. The keyboard drives the editing: Escape in the
 * code field abandons the edit, and Enter in the name field saves. After an insert succeeds, the
 * copy button is pressed in code so the next record starts at once with a fresh code. tarifeSifra
 * holds a code the form controller hands back when a duplicate code is not among the loaded rows.
 */
package org.alrorex.sifarnici.podrucje;

import java.awt.event.KeyEvent;
import java.sql.SQLException;
import java.util.HashSet;

import org.alrorex.VOObjekti.otkup.OtkupPodrucjeVO;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Exceptions;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.util.java.Consts;

public class PodrucjeFrame extends javax.swing.JPanel {

    /**
     * Both controllers are created in the constructor with a reference to this panel, and they
     * call back into it through the getters below.
     */
    PodrucjeDetaljController formController = null;
    PodrucjeGridController gridController = null;
    /**
     * Attribute names that link the form to the grid; poveziSaGrid replaces the set on every call,
     * so callers holding the old set do not see the new one.
     */
    HashSet pkTarife;
    /**
     * Code stored through setSifru, 0 until something sets it.
     */
    int tarifeSifra = 0;

    /**
     * Creates new form PodrucjeFrame
     */
    public PodrucjeFrame() {
        // Must run first: the controllers and the wiring below all use the components this call
        // creates.
        initComponents();
        // The form controller is built before the grid controller, and both receive this panel;
        // the two are attached only afterwards.
        formController = new PodrucjeDetaljController(this);
        gridController = new PodrucjeGridController( this);
        //grid
        gridTarifePdv.setController(gridController);

        gridTarifePdv.setGridDataLocator(gridController);
        gridTarifePdv.setOrderWithLoadData(false);
        //form 
        formPanel.setFormController(formController);
        // The form opens read-only, and only the insert, edit and copy buttons switch it into an
        // editing mode.
        formPanel.setMode(Consts.READONLY);
        // Links the form to the grid so the form shows the selected grid row from the start.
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
     * Returns the code field drzaveId; the form controller uses it to send focus back after a zero
     * code.
     */
    public NumericControl getTarifeId() {
        return drzaveId;
    }

    /**
     * Returns the name field; the form controller focuses it once a new code has been accepted.
     */
    public TextControl getTarifeNaziv() {
        return nazivDrzave;
    }

    /**
     * Hands out the live set, which the next poveziSaGrid call replaces.
     */
    public HashSet getPkTarife() {
        return pkTarife;
    }           

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // Builds the top toolbar (reload, delete, filter, export, navigator), the grid with a code
        // column and a name column, the form with one tab holding the code and name fields, and a
        // second toolbar (insert, edit, copy, save, reload, navigator) placed between the grid and
        // the form.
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
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jPanel3 = new javax.swing.JPanel();
        drzaveId = new org.openswing.swing.client.NumericControl();
        labelControl1 = new org.openswing.swing.client.LabelControl();
        labelControl2 = new org.openswing.swing.client.LabelControl();
        nazivDrzave = new org.openswing.swing.client.TextControl();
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

        // Handing the toolbar buttons to the grid lets the grid enable them and run their actions
        // itself, so they need no listeners here except the extra reload handler.
        gridTarifePdv.setDeleteButton(deleteButton1);
        gridTarifePdv.setExportButton(exportButton1);
        gridTarifePdv.setFilterButton(filterButton1);
        gridTarifePdv.setNavBar(navigatorBar1);
        gridTarifePdv.setReloadButton(reloadButton1);
        // The grid and the form use the same value object class, which is what lets linkGrid match
        // their podrucjeId attributes.
        gridTarifePdv.setValueObjectClassName("org.alrorex.VOObjekti.otkup.OtkupPodrucjeVO");

        drzaveGridId.setColumnFilterable(true);
        // The grid column's attribute name matches the key that poveziSaGrid puts in pkTarife.
        drzaveGridId.setColumnName("podrucjeId");
        drzaveGridId.setColumnSortable(true);
        drzaveGridId.setHeaderColumnName("Šifra");
        drzaveGridId.setPreferredWidth(60);
        gridTarifePdv.getColumnContainer().add(drzaveGridId);

        textColumn2.setColumnFilterable(true);
        textColumn2.setColumnName("nazivPodrucja");
        textColumn2.setColumnSortable(true);
        textColumn2.setHeaderColumnName("Naziv");
        textColumn2.setPreferredWidth(250);
        gridTarifePdv.getColumnContainer().add(textColumn2);

        formPanel.setVOClassName("org.alrorex.VOObjekti.otkup.OtkupPodrucjeVO");
        formPanel.setCopyButton(copyButton1);
        formPanel.setEditButton(editButton1);
        formPanel.setInsertButton(insertButton1);
        formPanel.setSaveButton(saveButton1);

        jPanel3.setLayout(new java.awt.GridBagLayout());

        drzaveId.setAttributeName("podrucjeId");
        // The code is neither carried over by the copy button nor editable in edit mode, so an
        // update keeps the podrucje_id that its WHERE clause looks up.
        drzaveId.setCanCopy(false);
        drzaveId.setEnabledOnEdit(false);
        // Key release in the code field is watched for Escape, which abandons the edit.
        drzaveId.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                drzaveIdKeyReleased(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel3.add(drzaveId, gridBagConstraints);

        labelControl1.setLabel("Šifra");
        labelControl1.setToolTipText("Vrsta porudzbine");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel3.add(labelControl1, gridBagConstraints);

        labelControl2.setLabel("Naziv");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel3.add(labelControl2, gridBagConstraints);

        nazivDrzave.setAttributeName("nazivPodrucja");
        // A required name makes formPanel.save() fail while the name is empty, which leads
        // snimiPodatke to its error dialog.
        nazivDrzave.setRequired(true);
        // Enter in the name field saves, so a record can be entered without using the mouse.
        nazivDrzave.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                nazivDrzaveKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.ipadx = 150;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel3.add(nazivDrzave, gridBagConstraints);

        jTabbedPane1.addTab("Opšti podaci", jPanel3);

        javax.swing.GroupLayout formPanelLayout = new javax.swing.GroupLayout(formPanel);
        formPanel.setLayout(formPanelLayout);
        formPanelLayout.setHorizontalGroup(
            formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(formPanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jTabbedPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 462, Short.MAX_VALUE)
                .addContainerGap())
        );
        formPanelLayout.setVerticalGroup(
            formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(formPanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jTabbedPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 123, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );

        jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

        // Mouse listeners fire only on real mouse clicks, not on doClick, so these handlers just
        // move focus after the form has changed mode.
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
        // The action listener fires on mouse clicks and on doClick alike, so copying always fills
        // in a new code.
        copyButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                copyButton1ActionPerformed(evt);
            }
        });
        jPanel2.add(copyButton1);
        jPanel2.add(saveButton1);

        // The lower reload button cancels editing after a confirmation, instead of reloading the
        // grid.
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
                    .addComponent(formPanel, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(gridTarifePdv, javax.swing.GroupLayout.PREFERRED_SIZE, 352, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(gridTarifePdv, javax.swing.GroupLayout.DEFAULT_SIZE, 160, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(formPanel, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );
    }

    /**
     * Links the form again before clearing and reloading the grid, so the form stays tied to the
     * reloaded rows.
     */
    private void reloadButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        poveziSaGrid();
        gridTarifePdv.clearData();
        gridTarifePdv.reloadData();
    }

    private void reloadButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        // The dialog asks whether to abandon the changes; any answer other than yes keeps the form
        // in its current mode with its edits intact.
        NotifyDescriptor d = new NotifyDescriptor.Confirmation(
                "Da li obustavljate promerne ?",
                "Prekid ažuriranja",
                NotifyDescriptor.YES_NO_OPTION);
        if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.YES_OPTION) {
            formPanel.setMode(Consts.READONLY);
            // Reloading the form needs a selected grid row, so an empty grid only leaves the form
            // read-only.
            if (gridTarifePdv.getVOListTableModel().getRowCount() > 0) {                
                formPanel.setMode(Consts.READONLY);
                poveziSaGrid();
                formPanel.reload();                
            }
        }
    }

    private void insertButton1MouseReleased(java.awt.event.MouseEvent evt) {
        // Insert puts the cursor in the code field so the new code can be typed at once.
        drzaveId.requestFocus();
    }

    /**
     * Puts the next free code, highest podrucje_id + 1, into both the code field and the form's
     * value object; maxBroj runs once for each, so each write re-queries the table. snimiPodatke
     * also triggers this after every successful insert.
     */
    private void copyButton1ActionPerformed(java.awt.event.ActionEvent evt) {

        try {
            drzaveId.setValue(formController.maxBroj());
            OtkupPodrucjeVO vo = (OtkupPodrucjeVO) formPanel.getVOModel().getValueObject();
            vo.setPodrucjeId(formController.maxBroj());            
            
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }

    }

    private void drzaveIdKeyReleased(java.awt.event.KeyEvent evt) {
        // Escape drops the edit without asking and reloads the form in read-only mode.
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
           formPanel.setMode(Consts.READONLY);            
           formPanel.reload();
        }
    }

    private void editButton1MouseReleased(java.awt.event.MouseEvent evt) {
        // Edit mode locks the code field, so the cursor goes straight to the name.
        nazivDrzave.requestFocus();        
    }

    private void copyButton1MouseReleased(java.awt.event.MouseEvent evt) {
        drzaveId.requestFocus();
    }

    private void nazivDrzaveKeyReleased(java.awt.event.KeyEvent evt) {
        // Only Enter saves; other keys just edit the name.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            snimiPodatke();
        }
    }

    /**
     * Called from the constructor, the top reload handler, the cancel handler and the form
     * controller's duplicate lookup. Each call builds a fresh key set with podrucjeId and links
     * the form to the grid again, passing navigatorBar2 so the lower navigator also moves through
     * the grid rows.
     */
    public final void poveziSaGrid() {
        pkTarife = new HashSet();
        pkTarife.add("podrucjeId");        
        formPanel.linkGrid(gridTarifePdv, pkTarife, true, true, true, navigatorBar2);
    }

    public void snimiPodatke() {
        // The mode is read before save because the later check has to know whether this save began
        // as an insert.
        int modeForme = formPanel.getMode();
        if (formPanel.save()) {
            if (modeForme == Consts.INSERT) {
                // doClick fires only the copy action, which fills in the next code, and not
                // copyButton1MouseReleased; that is why focus is moved here explicitly.
                copyButton1.doClick();
                drzaveId.requestFocus();
                }
        } else {
            // Save failed, for example because the name is empty or insertRecord returned an
            // error; once the message is confirmed, focus returns to the code field.
            NotifyDescriptor d = new NotifyDescriptor.Message("Pogrešan upis\n pokusajte ponovo !!!");

            Object res = DialogDisplayer.getDefault().notify(d);
            if (res == NotifyDescriptor.OK_OPTION) {

                drzaveId.requestFocus();
            }
        }
    }
    
    /**
     * Called by the form controller before it reloads the grid for a code that is not among the
     * loaded rows.
     */
    public void setSifru(int tarifeSifra ){
        this.tarifeSifra = tarifeSifra;
    }
    
    public int getSifru(){
        return this.tarifeSifra;
    }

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
    private javax.swing.JPanel jPanel3;
    private javax.swing.JTabbedPane jTabbedPane1;
    private org.openswing.swing.client.LabelControl labelControl1;
    private org.openswing.swing.client.LabelControl labelControl2;
    private org.openswing.swing.client.NavigatorBar navigatorBar1;
    private org.openswing.swing.client.NavigatorBar navigatorBar2;
    private org.openswing.swing.client.TextControl nazivDrzave;
    private org.openswing.swing.client.ReloadButton reloadButton1;
    private org.openswing.swing.client.ReloadButton reloadButton2;
    private org.openswing.swing.client.SaveButton saveButton1;
    private org.openswing.swing.table.columns.client.TextColumn textColumn2;
}
