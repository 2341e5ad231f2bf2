/*
 * Builds the screen for maintaining per-subject descriptions by document type: a grid listing all
 * descriptions above a detail form for one record, each with its own toolbar. The constructor
 * first lays out the widgets. It then attaches SubjektVdPanelFrameController to the form and
 * SubjektVdGridController to the grid, as both its controller and its data source, configures the
 * subject and document-type lookups, and finally links form to grid. The grid controller calls
 * back into getGrid, getformObjektVdOpis and poveziSaGrid, relinking the form after every load and
 * double click, so the form follows the grid's selected row.
 */
package org.alrorex.sifarnici.vrsdok;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.util.HashSet;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import org.alrorex.api.Konekcija;
import org.alrorex.api.SubjektComboDataLocator;
import org.alrorex.api.VdRobaComboDataLocator;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.DeleteButton;
import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.ExportButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NavigatorBar;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.client.TextAreaControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.table.columns.client.ComboVOColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.java.Consts;

public class SubjektVdPanel extends javax.swing.JPanel {

    Connection conn=Konekcija.uzmiKonekciju();
    /**
     * Form controller set on formObjektVdOpis; it is built with this panel so it can reach the
     * panel's controls.
     */
    SubjektVdPanelFrameController formController=null;
    /**
     * The form combos and the grid columns each get their own locator instance of the same class
     * rather than sharing one.
     */
    SubjektComboDataLocator comboLocatorObjekt=null;
    SubjektComboDataLocator comboLocatorObjektGrid=null;
    VdRobaComboDataLocator comboLocatorVrstaDokumenta=null;
    VdRobaComboDataLocator comboLocatorVrstaDokumentaGrid=null;


    /**
     * Created in the constructor; it needs this panel, whose grid and form it drives.
     */
    SubjektVdGridController gridController=null;

    /**
     * Key attribute set handed to linkGrid; poveziSaGrid replaces it with a fresh set on each
     * call.
     */
    HashSet pkObjektVd;

    /**
     * Order matters here. initComponents must create the form, grid and combos before controllers
     * and locators are attached to them, and poveziSaGrid runs last, when the grid already has its
     * controller.
     */
    public SubjektVdPanel() {
        initComponents();

        formController=new SubjektVdPanelFrameController (SubjektVdPanel.this);
        formObjektVdOpis.setFormController(formController);
        // Starts read-only; after the first grid load the grid controller either reloads it or
        // switches it to insert mode.
        formObjektVdOpis.setMode(Consts.READONLY);

        gridController = new SubjektVdGridController(this);
        gridObjektVd.setController(gridController);
        // The same object supplies the rows through loadData and reacts to grid events such as
        // double click and load completion.
        gridObjektVd.setGridDataLocator(gridController);
        gridObjektVd.setOrderWithLoadData(false);

        // inicijalizacija combo Subjekt
        comboLocatorObjekt = new SubjektComboDataLocator();
        // The lookup copies subjektiId, subjektiSifra and kratakNaziv from the chosen
        // SubjektiLookupVO into the same attributes of the form's record. Only code (width 30) and
        // short name (width 300) are shown in the list, and all other lookup columns are hidden.
        objekt.setComboDataLocator(comboLocatorObjekt);
        objekt.setComboValueObjectClassName("org.alrorex.VOObjekti.SubjektiLookupVO");
        objekt.setAllColumnVisible(false);
        objekt.addCombo2ParentLink("subjektiId","subjektiId");
        objekt.addCombo2ParentLink("subjektiSifra","subjektiSifra");
        objekt.setVisibleColumn("subjektiSifra",true);
        objekt.setPreferredWidthColumn("subjektiSifra",30);
        objekt.addCombo2ParentLink("kratakNaziv","kratakNaziv");
        objekt.setVisibleColumn("kratakNaziv",true);
        objekt.setPreferredWidthColumn("kratakNaziv",300);
        // The grid column repeats the form combo's settings, so both show and copy the same
        // subject attributes.
        comboLocatorObjektGrid = new SubjektComboDataLocator();
        comboVOObjekt.setComboDataLocator(comboLocatorObjektGrid);
        comboVOObjekt.setComboValueObjectClassName("org.alrorex.VOObjekti.SubjektiLookupVO");
        comboVOObjekt.setAllColumnVisible(false);
        comboVOObjekt.addCombo2ParentLink("subjektiId","subjektiId");
        comboVOObjekt.addCombo2ParentLink("subjektiSifra","subjektiSifra");
        comboVOObjekt.setVisibleColumn("subjektiSifra",true);
        comboVOObjekt.setPreferredWidthColumn("subjektiSifra",30);
        comboVOObjekt.addCombo2ParentLink("kratakNaziv","kratakNaziv");
        comboVOObjekt.setVisibleColumn("kratakNaziv",true);
        comboVOObjekt.setPreferredWidthColumn("kratakNaziv",300);

        // inicijalizacija combo Vrsta dokumenta
        comboLocatorVrstaDokumenta = new VdRobaComboDataLocator();
        // The document type lookup copies vrstaDokumentaId and nazivDokumenta into the record and
        // shows both, the id 25 wide and the name 200 wide.
        vrstaDokumenta.setComboDataLocator(comboLocatorVrstaDokumenta);
        vrstaDokumenta.setComboValueObjectClassName("org.alrorex.VOObjekti.vrsdok.VdRobaLookupVO");
        vrstaDokumenta.setAllColumnVisible(false);
        vrstaDokumenta.addCombo2ParentLink("vrstaDokumentaId","vrstaDokumentaId");
        vrstaDokumenta.setVisibleColumn("vrstaDokumentaId",true);
        vrstaDokumenta.setPreferredWidthColumn("vrstaDokumentaId",25);
        vrstaDokumenta.addCombo2ParentLink("nazivDokumenta","nazivDokumenta");
        vrstaDokumenta.setVisibleColumn("nazivDokumenta",true);
        vrstaDokumenta.setPreferredWidthColumn("nazivDokumenta",200);

        // Grid counterpart of the document type combo, with the same settings.
        comboLocatorVrstaDokumentaGrid = new VdRobaComboDataLocator();
        comboVOVd.setComboDataLocator(comboLocatorVrstaDokumentaGrid);
        comboVOVd.setComboValueObjectClassName("org.alrorex.VOObjekti.vrsdok.VdRobaLookupVO");
        comboVOVd.setAllColumnVisible(false);
        comboVOVd.addCombo2ParentLink("vrstaDokumentaId","vrstaDokumentaId");
        comboVOVd.setVisibleColumn("vrstaDokumentaId",true);
        comboVOVd.setPreferredWidthColumn("vrstaDokumentaId",25);
        comboVOVd.addCombo2ParentLink("nazivDokumenta","nazivDokumenta");
        comboVOVd.setVisibleColumn("nazivDokumenta",true);
        comboVOVd.setPreferredWidthColumn("nazivDokumenta",200);

        // Links form to grid once here; the grid controller repeats the link on every load and
        // double click.
        poveziSaGrid();
    }

    /**
     * Used by SubjektVdGridController to reload the form, set its mode, focus it and start
     * inserts.
     */
    public Form getformObjektVdOpis() {
        return formObjektVdOpis;
    }

    public SubjektVdPanelFrameController getformController() {
        return formController;
    }

    public ComboBoxVOControl getObjektCombo() {
        return objekt;
    }
    public SubjektComboDataLocator getSubjektComboLocator() {
        return  comboLocatorObjekt;
    }
    public ComboBoxVOControl getVrstaDokumentaCombo() {
        return vrstaDokumenta;
    }
    public VdRobaComboDataLocator getVrstaDokumentaComboLocator() {
        return  comboLocatorVrstaDokumenta;
    }

    /**
     * Used by the grid controller to read row counts and set the selection.
     */
    public GridControl getGrid() {
        return gridObjektVd;
    }

   public LabelControl getPoruka() {
       return labelPoruka;
   }

    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">
    private void initComponents() {
        // The buttons are placed in jPanel1 and then bound to the form below, so they act on the
        // detail record. navigatorBar2 is the bar later passed to linkGrid.
        jPanel1 = new JPanel();
        insertButton1 = new InsertButton();
        editButton1 = new EditButton();
        deleteButton1 = new DeleteButton();
        saveButton1 = new SaveButton();
        reloadButton1 = new ReloadButton();
        navigatorBar2 = new NavigatorBar();
        formObjektVdOpis = new Form();
        objekt = new ComboBoxVOControl();
        vrstaDokumenta = new ComboBoxVOControl();
        opis = new TextAreaControl();
        labelControl3 = new LabelControl();
        labelPoruka = new LabelControl();
        labelVd = new LabelControl();
        numericControl1 = new NumericControl();
        opisIno = new TextAreaControl();
        labelVd1 = new LabelControl();
        labelVd2 = new LabelControl();
        jPanel2 = new JPanel();
        deleteButton2 = new DeleteButton();
        reloadButton2 = new ReloadButton();
        exportButton1 = new ExportButton();
        navigatorBar1 = new NavigatorBar();
        gridObjektVd = new GridControl();
        objektvdopisId = new IntegerColumn();
        comboVOObjekt = new ComboVOColumn();
        comboVOVd = new ComboVOColumn();
        textopis = new TextColumn();

        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        jPanel1.add(insertButton1);

        jPanel1.add(editButton1);

        jPanel1.add(deleteButton1);

        jPanel1.add(saveButton1);

        jPanel1.add(reloadButton1);

        jPanel1.add(navigatorBar2);

        // The form loads and saves SubjektVdOpisVO, a different class from the grid's
        // SubjektVdOpisGridVO; the form binds opisIno, for which the grid has no column.
        formObjektVdOpis.setVOClassName("org.alrorex.VOObjekti.vrsdok.SubjektVdOpisVO");
        formObjektVdOpis.setDeleteButton(deleteButton1);
        formObjektVdOpis.setEditButton(editButton1);
        formObjektVdOpis.setInsertButton(insertButton1);
        formObjektVdOpis.setReloadButton(reloadButton1);
        formObjektVdOpis.setSaveButton(saveButton1);
        // Two-column grid layout: labels at gridx 0, aligned to the line end, and inputs at gridx
        // 1. The rows are subject (0), document type (1), Opis domaće text (2), Opis Ino text (3),
        // and id plus message (4).
        formObjektVdOpis.setLayout(new GridBagLayout());

        // Subject and document type are required and disabled in edit mode, so the pair can be
        // chosen only when a record is inserted.
        objekt.setAttributeName("subjektiId");
        objekt.setEnabledOnEdit(false);
        objekt.setRequired(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formObjektVdOpis.add(objekt, gridBagConstraints);

        vrstaDokumenta.setAttributeName("vrstaDokumentaId");
        vrstaDokumenta.setEnabledOnEdit(false);
        vrstaDokumenta.setRequired(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formObjektVdOpis.add(vrstaDokumenta, gridBagConstraints);

        opis.setAttributeName("opis");
        // Caps the text at 940 characters; opisIno below has the same limit.
        opis.setMaxCharacters(940);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        // Internal padding of 400 by 150 pixels gives the text area its size, since the outer
        // layout holds the form at its preferred size.
        gridBagConstraints.ipadx = 400;
        gridBagConstraints.ipady = 150;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formObjektVdOpis.add(opis, gridBagConstraints);

        labelControl3.setLabel("Subjekt");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formObjektVdOpis.add(labelControl3, gridBagConstraints);

        // Shown under the text areas in the field column; other code can change it through
        // getPoruka.
        labelPoruka.setLabel("Poruka");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formObjektVdOpis.add(labelPoruka, gridBagConstraints);

        labelVd.setLabel("Opis Ino");
        labelVd.setToolTipText("Poruka");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formObjektVdOpis.add(labelVd, gridBagConstraints);

        // Bound to the record id but disabled in every mode, so it only displays the key, beside
        // the message label.
        numericControl1.setAttributeName("subjektvdopisId");
        numericControl1.setEnabled(false);
        numericControl1.setEnabledOnEdit(false);
        numericControl1.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        formObjektVdOpis.add(numericControl1, gridBagConstraints);

        opisIno.setAttributeName("opisIno");
        opisIno.setMaxCharacters(940);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 400;
        gridBagConstraints.ipady = 150;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formObjektVdOpis.add(opisIno, gridBagConstraints);

        labelVd1.setLabel("Vrsta dokumenta");
        labelVd1.setToolTipText("Poruka");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formObjektVdOpis.add(labelVd1, gridBagConstraints);

        labelVd2.setLabel("Opis domaće");
        labelVd2.setToolTipText("Poruka");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formObjektVdOpis.add(labelVd2, gridBagConstraints);

        jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        jPanel2.add(deleteButton2);

        // This button is also registered with the grid through setReloadButton below. On click,
        // this listener clears the rows and reloads them.
        reloadButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton2ActionPerformed(evt);
            }
        });
        jPanel2.add(reloadButton2);

        jPanel2.add(exportButton1);

        jPanel2.add(navigatorBar1);

        // Grid toolbar wiring. The delete button leads to the grid controller's deleteRecords,
        // which also reselects a row and reloads the form.
        gridObjektVd.setDeleteButton(deleteButton2);
        gridObjektVd.setExportButton(exportButton1);
        gridObjektVd.setNavBar(navigatorBar1);
        gridObjektVd.setReloadButton(reloadButton2);
        // Rows are SubjektVdOpisGridVO objects, the class that loadData asks QueryUtil to build.
        gridObjektVd.setValueObjectClassName("org.alrorex.VOObjekti.vrsdok.SubjektVdOpisGridVO");
        objektvdopisId.setColumnName("subjektvdopisId");
        // The id column is hidden, but the attribute still carries the key that deleteRecords and
        // the form link use.
        objektvdopisId.setColumnVisible(false);
        objektvdopisId.setHeaderColumnName("Id");
        gridObjektVd.getColumnContainer().add(objektvdopisId);

        // The combo columns are bound to the id attributes and use the lookups configured in the
        // constructor.
        comboVOObjekt.setColumnName("subjektiId");
        comboVOObjekt.setHeaderColumnName("Objekt");
        comboVOObjekt.setPreferredWidth(200);
        gridObjektVd.getColumnContainer().add(comboVOObjekt);

        comboVOVd.setColumnName("vrstaDokumentaId");
        comboVOVd.setHeaderColumnName("Vrsta dokumenta");
        comboVOVd.setPreferredWidth(200);
        gridObjektVd.getColumnContainer().add(comboVOVd);

        textopis.setColumnName("opis");
        textopis.setHeaderColumnName("Opis");
        textopis.setPreferredWidth(200);
        gridObjektVd.getColumnContainer().add(textopis);

        // Stacks, top to bottom, the grid toolbar, grid, form toolbar and form, all left-aligned.
        // The grid is 643 wide and the two toolbars 322 and 375.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(gridObjektVd, GroupLayout.PREFERRED_SIZE, 643, GroupLayout.PREFERRED_SIZE)
                .addComponent(formObjektVdOpis, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 322, GroupLayout.PREFERRED_SIZE)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 375, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // Only the grid can grow vertically (preferred 83, maximum Short.MAX_VALUE). The other
        // parts are held at their preferred heights, so any extra height goes to the grid.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(gridObjektVd, GroupLayout.DEFAULT_SIZE, 83, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(formObjektVdOpis, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
    }// </editor-fold>

    /**
     * Empties the grid and fetches its rows again through the grid controller's loadData;
     * loadDataCompleted then selects row 0 or opens the form in insert mode.
     */
    private void reloadButton2ActionPerformed(ActionEvent evt) {
        gridObjektVd.clearData();
        gridObjektVd.reloadData();
    }


    /**
     * Widgets created in initComponents; the constructor configures several of them afterwards.
     */
    private DeleteButton deleteButton1;
    private DeleteButton deleteButton2;
    private EditButton editButton1;
    private ExportButton exportButton1;
    private Form formObjektVdOpis;
    private GridControl gridObjektVd;
    private InsertButton insertButton1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private LabelControl labelControl3;
    private LabelControl labelPoruka;
    private LabelControl labelVd;
    private LabelControl labelVd1;
    private LabelControl labelVd2;
    private NavigatorBar navigatorBar1;
    private NavigatorBar navigatorBar2;
    private NumericControl numericControl1;
    private ComboBoxVOControl objekt;
    private IntegerColumn objektvdopisId;
    private TextAreaControl opis;
    private TextAreaControl opisIno;
    private ReloadButton reloadButton1;
    private ReloadButton reloadButton2;
    private SaveButton saveButton1;
    private TextColumn textopis;
    private ComboBoxVOControl vrstaDokumenta;
    private ComboVOColumn comboVOObjekt;
    private ComboVOColumn comboVOVd;
    // End of variables declaration
    public final void poveziSaGrid() {
        // Builds a fresh key set naming subjektvdopisId, then links the form to the grid with
        // navigatorBar2, the bar in the form toolbar. Called from the constructor, and from
        // SubjektVdGridController after each load and double click.
        pkObjektVd=new HashSet();
        pkObjektVd.add("subjektvdopisId");
        formObjektVdOpis.linkGrid(gridObjektVd,pkObjektVd,true,true,true,navigatorBar2);
     }
}
