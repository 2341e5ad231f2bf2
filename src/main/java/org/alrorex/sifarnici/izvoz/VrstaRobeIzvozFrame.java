/*
 * Vrste robe za izvoz (vrsta_robe_izvoz): grid i forma vrste, povezani po sifri vrste (vrsta).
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
 * Built from jBinit in a fixed order: OpenSwing client settings, then the controls, then both
 * controllers and the link between grid and form.
 */
public class VrstaRobeIzvozFrame extends JPanel {

    /**
     * Both controllers are created in jBinit after initComponents, the grid controller first.
     */
    VrstaRobeIzvozDetaljController formController = null;
    VrstaRobeIzvozGridController gridController = null;
    /**
     * Holds the single attribute name "vrsta"; poveziSaGrid replaces the set on each call.
     */
    HashSet pkVrsta;
    /**
     * Written only by setSifru; 0 until set.
     */
    int vrstaSifra = 0;

    public VrstaRobeIzvozFrame() {
        jBinit();
    }

    /**
     * The order matters: the settings come before the controls, and the controllers and grid link
     * come after the controls exist.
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

        // Creates every control; the grid and form calls below would hit null fields if they ran
        // before this.
        initComponents();

        gridController = new VrstaRobeIzvozGridController(this);
        grid.setController(gridController);
        grid.setGridDataLocator(gridController);
        grid.setOrderWithLoadData(false);
        formController = new VrstaRobeIzvozDetaljController(this);
        formPanel.setFormController(formController);
        // The form starts read-only and is then linked to the grid by key.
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
     * Returns the key control vrsta, and getTarifeNaziv returns the description control opis.
     */
    public NumericControl getTarifeId() {
        return vrsta;
    }

    public TextControl getTarifeNaziv() {
        return opis;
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
        vrsta = new NumericControl();
        opis = new TextControl();

        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        reloadButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Reload first relinks the form by key, then clears the grid and fetches its data
                // again.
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
        // Grid rows are VrstaRobeIzvozVO objects; the two columns, vrsta and opis, are the same
        // attributes the form edits.
        grid.setValueObjectClassName("org.alrorex.VOObjekti.tipdokumenta.VrstaRobeIzvozVO");
        integerColumn1.setColumnFilterable(true);
        integerColumn1.setColumnName("vrsta");
        integerColumn1.setColumnSortable(true);
        integerColumn1.setHeaderColumnName("Šifra");
        // The key column is 60 pixels wide and the description column 300; both can be filtered
        // and sorted.
        integerColumn1.setPreferredWidth(60);
        grid.getColumnContainer().add(integerColumn1);
        textColumn1.setColumnFilterable(true);
        textColumn1.setColumnName("opis");
        textColumn1.setColumnSortable(true);
        textColumn1.setHeaderColumnName("Opis");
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
        formPanel.setVOClassName("org.alrorex.VOObjekti.tipdokumenta.VrstaRobeIzvozVO");
        formPanel.setCopyButton(copyButton1);
        formPanel.setEditButton(editButton1);
        formPanel.setInsertButton(insertButton1);
        formPanel.setReloadButton(reloadButton2);
        formPanel.setSaveButton(saveButton1);
        formPanel.setLayout(new GridBagLayout());

        vrsta.setAttributeName("vrsta");
        // The key is never copied, cannot be edited on an existing record and is required.
        vrsta.setCanCopy(false);
        vrsta.setEnabledOnEdit(false);
        vrsta.setRequired(true);
        dodaj("Šifra", 0, vrsta);
        opis.setAttributeName("opis");
        // The description is also required, so a record cannot be saved without both fields.
        opis.setRequired(true);
        dodaj("Opis", 1, opis);

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // The toolbars and the grid have fixed widths of 364, 454 and 374 pixels; vertically only
        // the grid stretches, from a preferred 220.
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
     * fills its cell horizontally and gets 200 pixels of extra minimum width. Row 0 holds the key
     * and row 1 the description.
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
     * Links the form to the grid by the vrsta attribute, using navigatorBar2; it runs at startup
     * and again before every grid reload from reloadButton1.
     */
    public final void poveziSaGrid() {
        pkVrsta = new HashSet();
        pkVrsta.add("vrsta");
        formPanel.linkGrid(grid, pkVrsta, true, true, true, navigatorBar2);
    }

    /**
     * Stores a code in vrstaSifra.
     */
    public void setSifru(int sifra) {
        vrstaSifra = sifra;
    }

    private NumericControl vrsta;
    private CopyButton copyButton1;
    private DeleteButton deleteButton1;
    private EditButton editButton1;
    private ExportButton exportButton1;
    private FilterButton filterButton1;
    private Form formPanel;
    private GridControl grid;
    private InsertButton insertButton1;
    private IntegerColumn integerColumn1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private NavigatorBar navigatorBar1;
    private NavigatorBar navigatorBar2;
    private TextControl opis;
    private ReloadButton reloadButton1;
    private ReloadButton reloadButton2;
    private SaveButton saveButton1;
    private TextColumn textColumn1;
}
