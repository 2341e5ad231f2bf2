/*
 * Builds a Swing panel for maintaining oznaka_kd records: a grid lists every code with its name,
 * and a form below it shows or edits the row selected in the grid. The constructor first sets up
 * OpenSwing's global client settings and then builds the controls. It gives the grid to
 * OznakaKdGridController, which handles loading, deleting and row selection, and the form to
 * OznakaKdDetaljController. poveziSaGrid ties the form to the grid through the oznakaId key, and
 * it runs again on every reload, including from the grid controller after each load. The grid
 * controller also reads the code stored with setSifru to decide which row to select once loading
 * ends.
 */
package org.alrorex.sifarnici.oznakakd;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Properties;

import org.alrorex.VOObjekti.pk1.OznakaKdVO;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Exceptions;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.domains.java.Domain;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.internationalization.java.XMLResourcesFactory;
import org.openswing.swing.permissions.java.ButtonsAuthorizations;
import org.openswing.swing.util.client.ClientSettings;
import org.openswing.swing.util.java.Consts;

/**
 * The panel is only the view; the controllers reach back into it through the public getters,
 * poveziSaGrid and getSifru.
 */
public class OznakaKdFrame extends javax.swing.JPanel {

    /**
     * Both controllers are created only after initComponents, because each takes this panel and
     * uses controls that must already exist.
     */
    OznakaKdDetaljController formController = null;
    OznakaKdGridController gridController = null;
    /**
     * Holds the key attributes passed to linkGrid; it is replaced with a new set on each
     * poveziSaGrid call and stays null until the constructor makes its call.
     */
    HashSet pkTarife;
    /**
     * A code of 0 means no preferred row, so loadDataCompleted falls back to the first row.
     */
    int tarifeSifra = 0;

    public OznakaKdFrame() {
        // Maps each domain id to its Domain, so combo boxes can look up their choices by id.
        Hashtable domains = new Hashtable();
        Hashtable xmlFiles = new Hashtable();
        Properties props = new Properties();
        ButtonsAuthorizations auth = new ButtonsAuthorizations();
        // Grants insert, edit and delete for the function id "F1".
        auth.addButtonAuthorization("F1", true, true, true);
        
        // The numbers 1 and 2 are the values stored in the kdVrsta attribute, and the text is what
        // the combo box shows.
        Domain analitikaDomain = new Domain("ANALITIKA");
        analitikaDomain.addDomainPair(1, "1-Kupci");
        analitikaDomain.addDomainPair(2, "2-Dobavljaci");
        domains.put(analitikaDomain.getDomainId(), analitikaDomain);
        
         // Stored values 0 and 1 go to the prenosiSe attribute through the prenosise combo box.
         Domain prenosiSe = new Domain("PRENOSISE");
        prenosiSe.addDomainPair(0, "0-po saldu");
        prenosiSe.addDomainPair(1, "1-po stavkama");
        domains.put(prenosiSe.getDomainId(), prenosiSe); 
        
        // Language codes map to resource files, and setLanguage below chooses which one is used.
        String noviXmlEn = "xml/Resources_en.xml";
        String noviXmlSr = "xml/Resources_sr.xml";
        xmlFiles.put("EN", noviXmlEn);
        xmlFiles.put("SR", noviXmlSr);

        // The constructor registers a process-wide settings object that ClientSettings.getInstance
        // then returns; it is set up before initComponents so the controls built there find its
        // resources, domains and authorizations.
        new ClientSettings(new XMLResourcesFactory(xmlFiles, false), domains, auth);
        ClientSettings.getInstance().setLanguage("SR");
        
        initComponents();

        // The form controller is built first, but the grid link comes only at the end, once both
        // the form and the grid have their controllers.
        formController = new OznakaKdDetaljController(this);
        gridController = new OznakaKdGridController(this);
        // The same object acts as controller and as data locator, so loadData and the selection
        // callbacks share its state and its connection.
        gridTarifePdv.setController(gridController);
        gridTarifePdv.setGridDataLocator(gridController);
        gridTarifePdv.setOrderWithLoadData(false);
        formPanel.setFormController(formController);
        // The form opens read-only; it changes mode only through its insert, edit and copy buttons
        // or when the controllers reset it.
        formPanel.setMode(Consts.READONLY);
        
        // These ids must match the keys put into domains above, or the combo boxes have no
        // choices.
        analitika.setDomainId("ANALITIKA");
        prenosise.setDomainId("PRENOSISE");
        
        // Links the form to the grid last, so the key set and the navigator use fully configured
        // components.
        poveziSaGrid();

    }

    /**
     * These getters exist so OznakaKdGridController can select rows, reload the form and trigger
     * insert mode.
     */
    public GridControl getGrid() {
        return gridTarifePdv;
    }

    public Form getFormPanel() {
        return formPanel;
    }

    public InsertButton getInsertStavke() {
        return insertButton1;
    }

    public TextControl getTarifeNaziv() {
        return vrstaSredstvaNaziv;
    }

    /**
     * Returns the control bound to oznakaId, which the grid controller focuses when an empty grid
     * sends the form into insert mode.
     */
    public NumericControl getTarifeId() {
        return drzaveId;
    }

    /**
     * Returns the set built by the most recent poveziSaGrid call, not a fixed instance.
     */
    public HashSet getPkTarife() {
        return pkTarife;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Builds and lays out every control; only the constructor calls it, before the controllers
        // are attached.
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
        labelControl8 = new org.openswing.swing.client.LabelControl();
        analitika = new org.openswing.swing.client.ComboBoxControl();
        labelControl7 = new org.openswing.swing.client.LabelControl();
        prenosise = new org.openswing.swing.client.ComboBoxControl();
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

        // Handing these buttons to the grid lets the grid enable them and carry out their actions
        // itself.
        gridTarifePdv.setDeleteButton(deleteButton1);
        gridTarifePdv.setExportButton(exportButton1);
        gridTarifePdv.setFilterButton(filterButton1);
        gridTarifePdv.setNavBar(navigatorBar1);
        gridTarifePdv.setReloadButton(reloadButton1);
        // Column names below must be attributes of OznakaKdGridVO and also keys in the
        // attribute2dbField map in OznakaKdGridController.loadData, or filtering and sorting on
        // them cannot be mapped to SQL.
        gridTarifePdv.setValueObjectClassName("org.alrorex.VOObjekti.pk1.OznakaKdGridVO");
        drzaveGridId.setColumnFilterable(true);
        drzaveGridId.setColumnName("oznakaId");
        drzaveGridId.setColumnSortable(true);
        drzaveGridId.setHeaderColumnName("Šifra");
        drzaveGridId.setPreferredWidth(80);
        gridTarifePdv.getColumnContainer().add(drzaveGridId);
        textColumn2.setColumnFilterable(true);
        textColumn2.setColumnName("kdNaziv");
        textColumn2.setColumnSortable(true);
        textColumn2.setHeaderColumnName("Naziv");
        textColumn2.setPreferredWidth(300);
        gridTarifePdv.getColumnContainer().add(textColumn2);

        // The form binds its controls by attribute name to OznakaKdVO and drives the insert, edit,
        // copy and save buttons given here.
        formPanel.setVOClassName("org.alrorex.VOObjekti.pk1.OznakaKdVO");
        formPanel.setCopyButton(copyButton1);
        formPanel.setEditButton(editButton1);
        formPanel.setInsertButton(insertButton1);
        formPanel.setSaveButton(saveButton1);
        formPanel.setLayout(new java.awt.GridBagLayout());

        // The code field is required, is left out when a record is copied, and is locked in edit
        // mode, so a saved code can only be set on insert or copy.
        drzaveId.setAttributeName("oznakaId");
        drzaveId.setCanCopy(false);
        drzaveId.setEnabledOnEdit(false);
        drzaveId.setRequired(true);
        // Escape pressed in the code field cancels the pending input, as handled in
        // drzaveIdKeyReleased.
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

        // Required name, bound to kdNaziv, which is also the name column of the grid.
        vrstaSredstvaNaziv.setAttributeName("kdNaziv");
        vrstaSredstvaNaziv.setRequired(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.ipadx = 255;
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

        labelControl8.setLabel("Analitika");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        formPanel.add(labelControl8, gridBagConstraints);

        // Not copied either, so a copied record needs a fresh choice of analitika.
        analitika.setAttributeName("kdVrsta");
        analitika.setCanCopy(false);
        analitika.setRequired(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        formPanel.add(analitika, gridBagConstraints);

        labelControl7.setLabel("Prenos se");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        formPanel.add(labelControl7, gridBagConstraints);

        // Bound to prenosiSe with the PRENOSISE domain; like analitika it must be chosen again
        // after a copy.
        prenosise.setAttributeName("prenosiSe");
        prenosise.setCanCopy(false);
        prenosise.setRequired(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        formPanel.add(prenosise, gridBagConstraints);

        jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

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
        // The copy button has two listeners: the action one assigns a new code, and the
        // mouse-release one moves focus to the code field.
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
        // All four blocks share one left-aligned column, with fixed preferred widths for the
        // button bars and the grid.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, 333, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, 363, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(formPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(gridTarifePdv, javax.swing.GroupLayout.PREFERRED_SIZE, 431, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // From top to bottom come the grid bar, the grid, the form bar and the form; only the grid
        // can stretch vertically, up to Short.MAX_VALUE.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(gridTarifePdv, javax.swing.GroupLayout.DEFAULT_SIZE, 201, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(formPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Relinks the form before clearing and reloading, so that loadDataCompleted, which runs after
     * the reload, works with a current link.
     */
    private void reloadButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_reloadButton1ActionPerformed
        poveziSaGrid();
        gridTarifePdv.clearData();
        gridTarifePdv.reloadData();
    }//GEN-LAST:event_reloadButton1ActionPerformed

    // Akcija dugmeta Obnovi
    private void reloadButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_reloadButton2ActionPerformed
        // The dialog blocks until answered; any answer other than YES leaves the form and its
        // pending edits as they are.
        NotifyDescriptor d = new NotifyDescriptor.Confirmation("Da li obustavljate promerne ?", "Prekid ažuriranja",
                NotifyDescriptor.YES_NO_OPTION);
        if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.YES_OPTION) {
            // Postavi u mod pregleda
            formPanel.setMode(Consts.READONLY);
            // normalno resetovanje forme
            if (gridTarifePdv.getVOListTableModel().getRowCount() > 0) {
                // With no rows there is nothing to relink or reload, so an empty grid only leaves
                // the form read-only.
                formPanel.setMode(Consts.READONLY);
                poveziSaGrid();
                formPanel.reload();
            }
        }
    }//GEN-LAST:event_reloadButton2ActionPerformed

    // Fokus na sifri postavlja a potom se poziva dugme za prelazak u mod unosa 
    private void insertButton1MouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_insertButton1MouseReleased

        drzaveId.requestFocus();
    }//GEN-LAST:event_insertButton1MouseReleased

    private void copyButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_copyButton1ActionPerformed
        // Both the form control and the value object get a code from maxBroj, which is called
        // separately for each.
        try {
            // Šifra na formi i u VO objektu dobija vrednost iz maxBroj()
            drzaveId.setValue(formController.maxBroj());
            // Writes the new code into the form's current value object too, so a save uses it even
            // if the control's value has not been pushed into the model.
            OznakaKdVO vo = (OznakaKdVO) formPanel.getVOModel().getValueObject();
            vo.setOznakaId(formController.maxBroj());
        } catch (SQLException ex) {
            // A failed query is only logged; the copy stays open and its code field is left as it
            // was.
            Exceptions.printStackTrace(ex);
        }
    }//GEN-LAST:event_copyButton1ActionPerformed

    private void drzaveIdKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_drzaveIdKeyReleased
        // Only Escape acts; every other key released in the code field is ignored here.
        if (evt.getKeyCode() == java.awt.event.KeyEvent.VK_ESCAPE) {
            //Reload the current record
            formPanel.setMode(Consts.READONLY);
            formPanel.reload();
        }
    }//GEN-LAST:event_drzaveIdKeyReleased

    private void editButton1MouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_editButton1MouseReleased
        // Edit mode locks the code field, so focus goes to the name, the first field that can be
        // edited.
        vrstaSredstvaNaziv.requestFocus();
    }//GEN-LAST:event_editButton1MouseReleased

    // Fokus se postavlja na šifru pri kopiranju
    private void copyButton1MouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_copyButton1MouseReleased
        // Copy leaves the code empty because drzaveId cannot be copied, so the user starts there.
        drzaveId.requestFocus();
    }//GEN-LAST:event_copyButton1MouseReleased

    /**
     * Re-linking replaces pkTarife with a fresh set holding only oznakaId, the attribute the form
     * uses to find the grid row it shows; navigatorBar2 is passed so the form's own bar steps
     * through the same rows.
     */
    public final void poveziSaGrid() {
        pkTarife = new HashSet();
        pkTarife.add("oznakaId");
        formPanel.linkGrid(gridTarifePdv, pkTarife, true, true, true, navigatorBar2);
    }

    // Snimanje podataka
    public void snimiPodatke() {
        // Prvo se vidi u kakvom modu se nalazi forma
        int modeForme = formPanel.getMode();
        // A false return means the record was not stored; the mode read above is then ignored and
        // the user is sent back to the code field.
        if (formPanel.save()) {
            if (modeForme == Consts.INSERT) {
                // After a successful insert, copy starts the next new record prefilled from the
                // saved one; fields marked not to copy, such as the code, start empty, so focus
                // goes to the code field.
                formPanel.copy();
                drzaveId.requestFocus();
            }
        } else {
            // A plain message dialog; the focus move only runs if the dialog returns OK_OPTION.
            NotifyDescriptor d = new NotifyDescriptor.Message("Pogrešan upis\n pokusajte ponovo !!!");
            if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {
                drzaveId.requestFocus();
            }
        }
    }

    /**
     * Stores the code that loadDataCompleted tries to select after the next load; 0 leaves the
     * first-row default in place.
     */
    public void setSifru(int tarifeSifra) {
        this.tarifeSifra = tarifeSifra;
    }

    public int getSifru() {
        return tarifeSifra;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private org.openswing.swing.client.ComboBoxControl analitika;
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
    private org.openswing.swing.client.LabelControl labelControl7;
    private org.openswing.swing.client.LabelControl labelControl8;
    private org.openswing.swing.client.NavigatorBar navigatorBar1;
    private org.openswing.swing.client.NavigatorBar navigatorBar2;
    private org.openswing.swing.client.ComboBoxControl prenosise;
    private org.openswing.swing.client.ReloadButton reloadButton1;
    private org.openswing.swing.client.ReloadButton reloadButton2;
    private org.openswing.swing.client.SaveButton saveButton1;
    private org.openswing.swing.table.columns.client.TextColumn textColumn2;
    private org.openswing.swing.client.TextControl vrstaSredstvaNaziv;
    // End of variables declaration//GEN-END:variables
}
