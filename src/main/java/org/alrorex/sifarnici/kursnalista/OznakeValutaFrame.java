/*
 * Builds a panel with a grid of currency records (code, mark, valid-for, country, order) and a
 * form below that edits the selected record. The constructor attaches OznakeValutaGridController
 * to the grid, as controller and data locator, and OznakeValutaDetaljController to the form.
 * poveziSaGrid then links the form to the grid by sifraValute. Copy gets a new code from the
 * detail controller's maxBroj. Confirmation dialogs go through the NetBeans platform
 * DialogDisplayer. tarifeSifra is only stored and returned through setSifru and getSifru.
 */
package org.alrorex.sifarnici.kursnalista;

import java.sql.SQLException;
import java.util.HashSet;

import org.alrorex.VOObjekti.kursnaLista.OznakeValutaVO;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Exceptions;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.util.java.Consts;

/**
 * Oznake valuta (tabela oznake_valuta): grid svih valuta i forma za izabranu.
 */
public class OznakeValutaFrame extends javax.swing.JPanel {

    OznakeValutaDetaljController formController = null;
    OznakeValutaGridController gridController = null;
    /**
     * This holds the key attributes for the form-to-grid link. poveziSaGrid replaces it on each
     * call.
     */
    HashSet pkTarife;
    /**
     * It starts at 0 and changes only through setSifru.
     */
    int tarifeSifra = 0;

    public OznakeValutaFrame() {
        initComponents();
        // Both controllers receive this panel, so initComponents must already have created the
        // grid and the form.
        formController = new OznakeValutaDetaljController(this);
        gridController = new OznakeValutaGridController(this);
        gridTarifePdv.setController(gridController);
        gridTarifePdv.setGridDataLocator(gridController);
        gridTarifePdv.setOrderWithLoadData(false);
        formPanel.setFormController(formController);
        // The form opens read-only until Insert, Edit or Copy is pressed.
        formPanel.setMode(Consts.READONLY);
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
     * Returns the currency code control (sifraValute) under this name.
     */
    public NumericControl getTarifeId() {
        return sifraValute;
    }

    /**
     * Returns the currency mark control (oznakaValute) under this name.
     */
    public TextControl getTarifeNaziv() {
        return oznakaValute;
    }

    private void initComponents() {
        jPanel1 = new javax.swing.JPanel();
        reloadButton1 = new org.openswing.swing.client.ReloadButton();
        deleteButton1 = new org.openswing.swing.client.DeleteButton();
        filterButton1 = new org.openswing.swing.client.FilterButton();
        exportButton1 = new org.openswing.swing.client.ExportButton();
        navigatorBar1 = new org.openswing.swing.client.NavigatorBar();
        gridTarifePdv = new org.openswing.swing.client.GridControl();
        sifraValuteGrid = new org.openswing.swing.table.columns.client.IntegerColumn();
        oznakaValuteGrid = new org.openswing.swing.table.columns.client.TextColumn();
        vaziZaGrid = new org.openswing.swing.table.columns.client.IntegerColumn();
        drzavaGrid = new org.openswing.swing.table.columns.client.TextColumn();
        redosledGrid = new org.openswing.swing.table.columns.client.IntegerColumn();
        formPanel = new org.openswing.swing.form.client.Form();
        sifraValute = new org.openswing.swing.client.NumericControl();
        oznakaValute = new org.openswing.swing.client.TextControl();
        vaziZa = new org.openswing.swing.client.NumericControl();
        drzava = new org.openswing.swing.client.TextControl();
        redosled = new org.openswing.swing.client.NumericControl();
        labelControl1 = new org.openswing.swing.client.LabelControl();
        labelControl2 = new org.openswing.swing.client.LabelControl();
        labelControl3 = new org.openswing.swing.client.LabelControl();
        labelControl4 = new org.openswing.swing.client.LabelControl();
        labelControl5 = new org.openswing.swing.client.LabelControl();
        jPanel2 = new javax.swing.JPanel();
        insertButton1 = new org.openswing.swing.client.InsertButton();
        editButton1 = new org.openswing.swing.client.EditButton();
        copyButton1 = new org.openswing.swing.client.CopyButton();
        saveButton1 = new org.openswing.swing.client.SaveButton();
        reloadButton2 = new org.openswing.swing.client.ReloadButton();
        navigatorBar2 = new org.openswing.swing.client.NavigatorBar();

        jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));
        // The grid's own reload button also relinks the form before the data is reloaded; see
        // reloadButton1ActionPerformed.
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

        // The grid gets delete, export, filter, navigation and reload, but no edit or save button.
        // Records are changed only through the form below.
        gridTarifePdv.setDeleteButton(deleteButton1);
        gridTarifePdv.setExportButton(exportButton1);
        gridTarifePdv.setFilterButton(filterButton1);
        gridTarifePdv.setNavBar(navigatorBar1);
        gridTarifePdv.setReloadButton(reloadButton1);
        gridTarifePdv.setValueObjectClassName("org.alrorex.VOObjekti.kursnaLista.OznakeValutaVO");
        // kolona adds each column as it is called, so the order of these calls is the order of the
        // columns.
        kolona(sifraValuteGrid, "sifraValute", "Šifra", 60);
        kolona(oznakaValuteGrid, "oznakaValute", "Oznaka", 70);
        kolona(vaziZaGrid, "vaziZa", "Važi za", 60);
        kolona(drzavaGrid, "drzava", "Država", 200);
        kolona(redosledGrid, "redosled", "Redosled", 70);

        formPanel.setVOClassName("org.alrorex.VOObjekti.kursnaLista.OznakeValutaVO");
        formPanel.setCopyButton(copyButton1);
        formPanel.setEditButton(editButton1);
        formPanel.setInsertButton(insertButton1);
        formPanel.setSaveButton(saveButton1);
        formPanel.setLayout(new java.awt.GridBagLayout());

        // The code is the key. It is required, locked in edit mode and left out when copying, so
        // it is typed only on insert or filled by the copy handler.
        sifraValute.setAttributeName("sifraValute");
        sifraValute.setCanCopy(false);
        sifraValute.setEnabledOnEdit(false);
        sifraValute.setRequired(true);
        // Escape in the code field cancels editing; see sifraValuteKeyReleased.
        sifraValute.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                sifraValuteKeyReleased(evt);
            }
        });
        oznakaValute.setAttributeName("oznakaValute");
        oznakaValute.setRequired(true);
        // The mark is forced to upper case and limited to three characters.
        oznakaValute.setUpperCase(true);
        oznakaValute.setMaxCharacters(3);
        vaziZa.setAttributeName("vaziZa");
        vaziZa.setRequired(true);
        drzava.setAttributeName("drzava");
        redosled.setAttributeName("redosled");
        redosled.setRequired(true);
        labelControl1.setLabel("Šifra");
        labelControl2.setLabel("Oznaka");
        labelControl3.setLabel("Važi za");
        labelControl4.setLabel("Država");
        labelControl5.setLabel("Redosled");
        // The labels go in column 0 and the controls in column 1, on rows 0 to 4. The last
        // argument adds internal width: 40 pixels for most fields, 220 for the country.
        polje(labelControl1, sifraValute, 0, 40);
        polje(labelControl2, oznakaValute, 1, 40);
        polje(labelControl3, vaziZa, 2, 40);
        polje(labelControl4, drzava, 3, 220);
        polje(labelControl5, redosled, 4, 40);

        jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));
        // Insert puts the cursor in the code field. Edit puts it in the mark field instead,
        // because the code is locked in edit mode.
        insertButton1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                sifraValute.requestFocus();
            }
        });
        jPanel2.add(insertButton1);
        editButton1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                oznakaValute.requestFocus();
            }
        });
        jPanel2.add(editButton1);
        // Copy also runs copyButton1ActionPerformed, which gives the copied record a new code.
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
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, 333, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(gridTarifePdv, javax.swing.GroupLayout.PREFERRED_SIZE, 490, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, 363, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(formPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(gridTarifePdv, javax.swing.GroupLayout.DEFAULT_SIZE, 220, Short.MAX_VALUE)
                .addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(formPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );
    }

    /**
     * Makes the column filterable and sortable, binds it to the VO attribute, and sets its header
     * and width before adding it to the grid.
     */
    private void kolona(org.openswing.swing.table.columns.client.Column c, String atribut, String naslov, int sirina) {
        c.setColumnFilterable(true);
        c.setColumnSortable(true);
        c.setColumnName(atribut);
        c.setHeaderColumnName(naslov);
        c.setPreferredWidth(sirina);
        gridTarifePdv.getColumnContainer().add(c);
    }

    /**
     * The label is anchored at the line end of column 0. The control is anchored west in column 1,
     * and ipadx adds sirina pixels to its preferred width.
     */
    private void polje(org.openswing.swing.client.LabelControl l, java.awt.Component c, int red, int sirina) {
        java.awt.GridBagConstraints g = new java.awt.GridBagConstraints();
        g.gridx = 0;
        g.gridy = red;
        g.anchor = java.awt.GridBagConstraints.LINE_END;
        g.insets = new java.awt.Insets(1, 1, 0, 0);
        formPanel.add(l, g);
        g = new java.awt.GridBagConstraints();
        g.gridx = 1;
        g.gridy = red;
        g.ipadx = sirina;
        g.anchor = java.awt.GridBagConstraints.WEST;
        g.insets = new java.awt.Insets(1, 1, 0, 0);
        formPanel.add(c, g);
    }

    /**
     * The form is relinked before the grid is cleared and reloaded, so it follows the freshly
     * loaded rows.
     */
    private void reloadButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        poveziSaGrid();
        gridTarifePdv.clearData();
        gridTarifePdv.reloadData();
    }

    private void reloadButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        // If the user answers YES, the form goes read-only. It is relinked and reloaded only when
        // the grid has rows.
        NotifyDescriptor d = new NotifyDescriptor.Confirmation("Da li obustavljate promerne ?", "Prekid ažuriranja",
                NotifyDescriptor.YES_NO_OPTION);
        if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.YES_OPTION) {
            formPanel.setMode(Consts.READONLY);
            if (gridTarifePdv.getVOListTableModel().getRowCount() > 0) {
                poveziSaGrid();
                formPanel.reload();
            }
        }
    }

    private void copyButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            // maxBroj is written both to the visible control and to the VO held by the form model,
            // so the value on screen and the value saved match. If an SQLException occurs, only
            // its stack trace is reported and the code is left as it was.
            sifraValute.setValue(formController.maxBroj());
            OznakeValutaVO vo = (OznakeValutaVO) formPanel.getVOModel().getValueObject();
            vo.setSifraValute(formController.maxBroj());
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    private void sifraValuteKeyReleased(java.awt.event.KeyEvent evt) {
        // Escape cancels without asking. Unlike reloadButton2, it reloads the form even when the
        // grid is empty and does not relink it.
        if (evt.getKeyCode() == java.awt.event.KeyEvent.VK_ESCAPE) {
            formPanel.setMode(Consts.READONLY);
            formPanel.reload();
        }
    }

    /**
     * Each call builds a new key set with sifraValute and relinks the form to the grid, using
     * navigatorBar2 for the form.
     */
    public final void poveziSaGrid() {
        pkTarife = new HashSet();
        pkTarife.add("sifraValute");
        formPanel.linkGrid(gridTarifePdv, pkTarife, true, true, true, navigatorBar2);
    }

    /**
     * This only stores the value; nothing in this class reads it except getSifru.
     */
    public void setSifru(int tarifeSifra) {
        this.tarifeSifra = tarifeSifra;
    }

    public int getSifru() {
        return tarifeSifra;
    }

    private org.openswing.swing.client.CopyButton copyButton1;
    private org.openswing.swing.client.DeleteButton deleteButton1;
    private org.openswing.swing.table.columns.client.TextColumn drzavaGrid;
    private org.openswing.swing.client.TextControl drzava;
    private org.openswing.swing.client.EditButton editButton1;
    private org.openswing.swing.client.ExportButton exportButton1;
    private org.openswing.swing.client.FilterButton filterButton1;
    private org.openswing.swing.form.client.Form formPanel;
    private org.openswing.swing.client.GridControl gridTarifePdv;
    private org.openswing.swing.client.InsertButton insertButton1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private org.openswing.swing.client.LabelControl labelControl1;
    private org.openswing.swing.client.LabelControl labelControl2;
    private org.openswing.swing.client.LabelControl labelControl3;
    private org.openswing.swing.client.LabelControl labelControl4;
    private org.openswing.swing.client.LabelControl labelControl5;
    private org.openswing.swing.client.NavigatorBar navigatorBar1;
    private org.openswing.swing.client.NavigatorBar navigatorBar2;
    private org.openswing.swing.client.TextControl oznakaValute;
    private org.openswing.swing.table.columns.client.TextColumn oznakaValuteGrid;
    private org.openswing.swing.client.NumericControl redosled;
    private org.openswing.swing.table.columns.client.IntegerColumn redosledGrid;
    private org.openswing.swing.client.ReloadButton reloadButton1;
    private org.openswing.swing.client.ReloadButton reloadButton2;
    private org.openswing.swing.client.SaveButton saveButton1;
    private org.openswing.swing.client.NumericControl sifraValute;
    private org.openswing.swing.table.columns.client.IntegerColumn sifraValuteGrid;
    private org.openswing.swing.client.NumericControl vaziZa;
    private org.openswing.swing.table.columns.client.IntegerColumn vaziZaGrid;
}
