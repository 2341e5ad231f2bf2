/*
 * Banke za izvoz (banke_izvoz): grid banaka i forma banke sa kontom i vrstama dokumenata, povezani po bankeIzvozId.
 */
package org.alrorex.sifarnici.izvoz;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;
import java.util.Hashtable;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

import org.alrorex.api.KontniPlanComboDataLocator;
import org.alrorex.api.VrstaDokumentaSviComboDataLocator;
import org.openswing.swing.client.ComboBoxVOControl;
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
import org.openswing.swing.internationalization.java.XMLResourcesFactory;
import org.openswing.swing.permissions.java.ButtonsAuthorizations;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.client.ClientSettings;
import org.openswing.swing.util.java.Consts;

/**
 * Everything is built from jBinit in a fixed order: OpenSwing client settings, then the controls,
 * then the lookup combos, and last the controllers and the link between grid and form.
 */
public class BankeIzvozFrame extends JPanel {

    /**
     * Both controllers are created in jBinit after initComponents, the grid controller first.
     */
    BankeIzvozDetaljController formController = null;
    BankeIzvozGridController gridController = null;
    /**
     * Holds the single attribute name "bankeIzvozId"; poveziSaGrid replaces the set on each call.
     */
    HashSet pkBanka;
    /**
     * Written only by setSifru; 0 until set.
     */
    int bankaSifra = 0;

    public BankeIzvozFrame() {
        jBinit();
    }

    /**
     * Each step uses what the step before created, so the order of the blocks below must be kept.
     */
    private void jBinit() {
        Hashtable xmlFiles = new Hashtable();
        ButtonsAuthorizations auth = new ButtonsAuthorizations();
        // A single authorization, for the function code F1, with all three flags true.
        auth.addButtonAuthorization("F1", true, true, true);
        // Maps language codes to resource XML files; the language is then set to SR, so the
        // Serbian file applies.
        xmlFiles.put("EN", "xml/Resources_en.xml");
        xmlFiles.put("SR", "xml/Resources_sr.xml");
        // The new ClientSettings object is not stored; the next line reaches the settings through
        // ClientSettings.getInstance().
        new ClientSettings(new XMLResourcesFactory(xmlFiles, false), new Hashtable(), auth);
        ClientSettings.getInstance().setLanguage("SR");

        // Creates every control; the combo setup below would hit null fields if it ran before
        // this.
        initComponents();

        // The account combo lists KontniPlanLookupVO rows; picking one copies its kontoId and
        // nazivKonta into the attributes of the same name on the bank record.
        kontoId.setComboDataLocator(new KontniPlanComboDataLocator());
        kontoId.setComboValueObjectClassName("org.alrorex.VOObjekti.KontniPlanLookupVO");
        // All lookup columns are hidden first, then only the two linked ones are shown, 50 and 200
        // pixels wide.
        kontoId.setAllColumnVisible(false);
        kontoId.addCombo2ParentLink("kontoId", "kontoId");
        kontoId.setVisibleColumn("kontoId", true);
        kontoId.setPreferredWidthColumn("kontoId", 50);
        kontoId.addCombo2ParentLink("nazivKonta", "nazivKonta");
        kontoId.setVisibleColumn("nazivKonta", true);
        kontoId.setPreferredWidthColumn("nazivKonta", 200);
        // This document type combo copies only vrstaDokumentaId into the record; nazivDokumenta is
        // shown in the list but not copied.
        vrstaDokumenta.setComboDataLocator(new VrstaDokumentaSviComboDataLocator());
        vrstaDokumenta.setComboValueObjectClassName("org.alrorex.VOObjekti.vrsdok.VdRobaLookupVO");
        vrstaDokumenta.setAllColumnVisible(false);
        vrstaDokumenta.addCombo2ParentLink("vrstaDokumentaId", "vrstaDokumentaId");
        vrstaDokumenta.setVisibleColumn("vrstaDokumentaId", true);
        vrstaDokumenta.setPreferredWidthColumn("vrstaDokumentaId", 40);
        vrstaDokumenta.setVisibleColumn("nazivDokumenta", true);
        vrstaDokumenta.setPreferredWidthColumn("nazivDokumenta", 200);
        // Same lookup as vrstaDokumenta, but the chosen vrstaDokumentaId is written to the
        // record's vrstaDokumentaPk1, so the two combos fill different attributes from the same
        // list.
        vrstaDokumentaPk1.setComboDataLocator(new VrstaDokumentaSviComboDataLocator());
        vrstaDokumentaPk1.setComboValueObjectClassName("org.alrorex.VOObjekti.vrsdok.VdRobaLookupVO");
        vrstaDokumentaPk1.setAllColumnVisible(false);
        vrstaDokumentaPk1.addCombo2ParentLink("vrstaDokumentaId", "vrstaDokumentaPk1");
        vrstaDokumentaPk1.setVisibleColumn("vrstaDokumentaId", true);
        vrstaDokumentaPk1.setPreferredWidthColumn("vrstaDokumentaId", 40);
        vrstaDokumentaPk1.setVisibleColumn("nazivDokumenta", true);
        vrstaDokumentaPk1.setPreferredWidthColumn("nazivDokumenta", 200);

        // Both controllers receive this frame. The form then starts read-only and is linked to the
        // grid.
        gridController = new BankeIzvozGridController(this);
        grid.setController(gridController);
        grid.setGridDataLocator(gridController);
        grid.setOrderWithLoadData(false);
        formController = new BankeIzvozDetaljController(this);
        formPanel.setFormController(formController);
        formPanel.setMode(Consts.READONLY);
        poveziSaGrid();
    }

    public Form getFormPanel() {
        return formPanel;
    }

    public GridControl getGrid() {
        return grid;
    }

    /**
     * Returns the key control bankeIzvozId, and getTarifeNaziv returns the name control
     * nazivBanke.
     */
    public NumericControl getTarifeId() {
        return bankeIzvozId;
    }

    public TextControl getTarifeNaziv() {
        return nazivBanke;
    }

    /**
     * Gives outside code the account combo; the next two getters do the same for the two document
     * type combos.
     */
    public ComboBoxVOControl getKontoComboVoControl() {
        return kontoId;
    }

    public ComboBoxVOControl getVdComboVoControl() {
        return vrstaDokumenta;
    }

    public ComboBoxVOControl getVdPk1ComboVoControl() {
        return vrstaDokumentaPk1;
    }

    private void initComponents() {
        jPanel1 = new JPanel();
        reloadButton1 = new ReloadButton();
        deleteButton1 = new DeleteButton();
        exportButton1 = new ExportButton();
        filterButton1 = new FilterButton();
        navigatorBar1 = new NavigatorBar();
        grid = new GridControl();
        integerColumn1 = new IntegerColumn();
        textColumn1 = new TextColumn();
        jPanel2 = new JPanel();
        insertButton1 = new InsertButton();
        copyButton1 = new CopyButton();
        editButton1 = new EditButton();
        saveButton1 = new SaveButton();
        reloadButton2 = new ReloadButton();
        navigatorBar2 = new NavigatorBar();
        formPanel = new Form();
        bankeIzvozId = new NumericControl();
        nazivBanke = new TextControl();
        tekuciRacun = new TextControl();
        kontoId = new ComboBoxVOControl();
        funkcija = new TextControl();
        vrstaDokumenta = new ComboBoxVOControl();
        vrstaDokumentaPk1 = new ComboBoxVOControl();

        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        // Reload first relinks the form by key, then clears the grid and fetches its data again.
        reloadButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                poveziSaGrid();
                grid.clearData();
                grid.reloadData();
            }
        });
        jPanel1.add(reloadButton1);
        jPanel1.add(deleteButton1);
        jPanel1.add(exportButton1);
        jPanel1.add(filterButton1);
        jPanel1.add(navigatorBar1);

        // The grid drives the top toolbar's delete, export, filter, reload and navigator controls.
        grid.setDeleteButton(deleteButton1);
        grid.setExportButton(exportButton1);
        grid.setFilterButton(filterButton1);
        grid.setNavBar(navigatorBar1);
        grid.setReloadButton(reloadButton1);
        // Grid rows are BankeIzvozVO objects. Only the key and the bank name appear as columns;
        // the account, function and document type fields appear only in the form.
        grid.setValueObjectClassName("org.alrorex.VOObjekti.tipdokumenta.BankeIzvozVO");
        integerColumn1.setColumnFilterable(true);
        integerColumn1.setColumnName("bankeIzvozId");
        integerColumn1.setColumnSortable(true);
        integerColumn1.setHeaderColumnName("Šifra");
        // The key column is 60 pixels wide and the name column 300; both can be filtered and
        // sorted.
        integerColumn1.setPreferredWidth(60);
        grid.getColumnContainer().add(integerColumn1);
        textColumn1.setColumnFilterable(true);
        textColumn1.setColumnName("nazivBanke");
        textColumn1.setColumnSortable(true);
        textColumn1.setHeaderColumnName("Naziv banke");
        textColumn1.setPreferredWidth(300);
        grid.getColumnContainer().add(textColumn1);

        jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        jPanel2.add(insertButton1);
        jPanel2.add(copyButton1);
        jPanel2.add(editButton1);
        jPanel2.add(saveButton1);
        jPanel2.add(reloadButton2);
        jPanel2.add(navigatorBar2);

        // The form drives the second toolbar, reloadButton2 included, so there is no separate
        // reload listener for it.
        formPanel.setVOClassName("org.alrorex.VOObjekti.tipdokumenta.BankeIzvozVO");
        formPanel.setCopyButton(copyButton1);
        formPanel.setEditButton(editButton1);
        formPanel.setInsertButton(insertButton1);
        formPanel.setReloadButton(reloadButton2);
        formPanel.setSaveButton(saveButton1);
        formPanel.setLayout(new GridBagLayout());

        bankeIzvozId.setAttributeName("bankeIzvozId");
        // The key is never copied, cannot be edited on an existing record and is required;
        // nazivBanke is the only other required field.
        bankeIzvozId.setCanCopy(false);
        bankeIzvozId.setEnabledOnEdit(false);
        bankeIzvozId.setRequired(true);
        dodaj("Šifra", 0, bankeIzvozId);
        nazivBanke.setAttributeName("nazivBanke");
        nazivBanke.setRequired(true);
        dodaj("Naziv banke", 1, nazivBanke);
        tekuciRacun.setAttributeName("tekuciRacun");
        dodaj("Tekući račun", 2, tekuciRacun);
        kontoId.setAttributeName("kontoId");
        dodaj("Konto", 3, kontoId);
        funkcija.setAttributeName("funkcija");
        dodaj("Funkcija", 4, funkcija);
        // Bound to vrstaDokumentaId, the same attribute its parent link writes.
        vrstaDokumenta.setAttributeName("vrstaDokumentaId");
        dodaj("Vrsta dokumenta", 5, vrstaDokumenta);
        // Bound to vrstaDokumentaPk1, which its parent link fills from the vrstaDokumentaId of the
        // chosen row.
        vrstaDokumentaPk1.setAttributeName("vrstaDokumentaPk1");
        dodaj("Vrsta dokumenta PK1", 6, vrstaDokumentaPk1);

        // The toolbars and the grid have fixed widths of 364, 454 and 374 pixels; vertically only
        // the grid stretches, from a preferred 220.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 364, GroupLayout.PREFERRED_SIZE)
                    .addComponent(grid, GroupLayout.PREFERRED_SIZE, 454, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 374, GroupLayout.PREFERRED_SIZE)
                    .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(grid, GroupLayout.DEFAULT_SIZE, 220, Short.MAX_VALUE)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));
    }

    /**
     * Puts the label, right-aligned, in column 0 and the field in column 1 of row red. The field
     * fills its cell horizontally and gets 200 pixels of extra minimum width. The calls above use
     * rows 0 to 6 in order.
     */
    private void dodaj(String labela, int red, java.awt.Component polje) {
        LabelControl l = new LabelControl();
        l.setLabel(labela);
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = red;
        c.anchor = GridBagConstraints.LINE_END;
        formPanel.add(l, c);
        c = new GridBagConstraints();
        c.gridx = 1;
        c.gridy = red;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.ipadx = 200;
        formPanel.add(polje, c);
    }

    /**
     * Links the form to the grid by bankeIzvozId, using navigatorBar2; it runs at startup and
     * again before every grid reload from reloadButton1.
     */
    public final void poveziSaGrid() {
        pkBanka = new HashSet();
        pkBanka.add("bankeIzvozId");
        formPanel.linkGrid(grid, pkBanka, true, true, true, navigatorBar2);
    }

    /**
     * Stores a code in bankaSifra.
     */
    public void setSifru(int sifra) {
        bankaSifra = sifra;
    }

    private NumericControl bankeIzvozId;
    private CopyButton copyButton1;
    private DeleteButton deleteButton1;
    private EditButton editButton1;
    private ExportButton exportButton1;
    private FilterButton filterButton1;
    private Form formPanel;
    private TextControl funkcija;
    private GridControl grid;
    private InsertButton insertButton1;
    private IntegerColumn integerColumn1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private ComboBoxVOControl kontoId;
    private NavigatorBar navigatorBar1;
    private NavigatorBar navigatorBar2;
    private TextControl nazivBanke;
    private ReloadButton reloadButton1;
    private ReloadButton reloadButton2;
    private SaveButton saveButton1;
    private TextControl tekuciRacun;
    private TextColumn textColumn1;
    private ComboBoxVOControl vrstaDokumenta;
    private ComboBoxVOControl vrstaDokumentaPk1;
}
