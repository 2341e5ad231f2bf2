/*
 * Builds a Swing panel for maintaining descriptions tied to a pair of an objekt and a document
 * type, with a grid of records stacked above an edit form. The constructor first creates and lays
 * out every control in initComponents. It then attaches the form and grid controllers, gives each
 * of four lookup combos (two on the form, two as grid columns) its own data locator, and finally
 * links the form to the grid through the objektvdopisId key and the form's navigator bar. Getters
 * expose the controls and locators to any holder of the panel, including the two controllers that
 * are handed this panel when they are built.
 */
package org.alrorex.sifarnici.vrsdok;

import java.sql.Connection;
import java.util.HashSet;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import org.alrorex.api.Konekcija;
import org.alrorex.api.ObjektiSviComboDataLocator;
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

/**
 * One Form bound to ObjektVdOpisVO and one GridControl bound to ObjektVdOpisGridVO are both
 * addressed by the attribute names objektvdopisId, objektiId and vrstaDokumentaId, which is what
 * lets the combos and the link key line up.
 */
public class ObjektVdPanel  extends JPanel  {
  /**
   * Runs as a field initializer, so the connection is requested before the constructor body and
   * before initComponents; if uzmiKonekciju throws, constructing the panel fails.
   */
  Connection conn = Konekcija.uzmiKonekciju();
  /**
   * Stays null until the constructor assigns it after initComponents, so getformController returns
   * null to anything called from inside the ObjektVdPanelFrameController constructor.
   */
  ObjektVdPanelFrameController formController = null;
  /**
   * comboLocatorObjekt serves the form's objekt combo and comboLocatorObjektGrid the grid's Objekt
   * column; each control gets its own instance even though both are the same type.
   */
  ObjektiSviComboDataLocator  comboLocatorObjekt = null;
  ObjektiSviComboDataLocator  comboLocatorObjektGrid = null;
  /**
   * Same split for document type: one locator for the form combo, a separate one for the grid
   * column.
   */
  VdRobaComboDataLocator   comboLocatorVrstaDokumenta =null;
  VdRobaComboDataLocator   comboLocatorVrstaDokumentaGrid =null;
  ObjektVdGridController gridController = null;
  /**
   * Key attribute set passed to linkGrid; null until poveziSaGrid fills it with the single name
   * objektvdopisId. Being a raw HashSet, it accepts any Object.
   */
  HashSet pkObjektVd;
  
  
  
  /**
   * These accessors return components built in initComponents and locators built in the
   * constructor; the locator getters return null if called while either controller is being
   * constructed, because the locators are created only after both controllers exist.
   */
  public Form getformObjektVdOpis() {
    return formObjektVdOpis;
  }

  public ObjektVdPanelFrameController getformController() {
    return formController;
  }

  public ComboBoxVOControl getObjektCombo() {
    return objekt;
  }

  public ObjektiSviComboDataLocator getObjektComboLocator() {
    return comboLocatorObjekt;
  }

  public ComboBoxVOControl getVrstaDokumentaCombo() {
    return vrstaDokumenta;
  }

  public VdRobaComboDataLocator getVrstaDokumentaComboLocator() {
    return comboLocatorVrstaDokumenta;
  }

  public GridControl getGrid() {
    return gridObjektVd;
  }
  public LabelControl getPoruka(){
      return labelPoruka;
  }
  
  /**
   * Order matters: initComponents must run first since every control is null until it creates
   * them, and poveziSaGrid runs last so the link sees a fully configured form and grid.
   */
  public ObjektVdPanel() {
    initComponents();
    
    
    /**aktivacija controllera za formu */
    formController = new ObjektVdPanelFrameController(this);
    formObjektVdOpis.setFormController(formController); // inject form controller



    formObjektVdOpis.setMode(0);
    // The same ObjektVdGridController instance is set as both the grid's controller and its data
    // locator, so row events and data loading go through one object.
    gridController = new ObjektVdGridController(this);
    gridObjektVd.setController(gridController);
    gridObjektVd.setGridDataLocator(gridController);
    gridObjektVd.setOrderWithLoadData(false);

    //Objekt Combo
    comboLocatorObjekt = new ObjektiSviComboDataLocator();
    objekt.setComboDataLocator(comboLocatorObjekt);
    objekt.setComboValueObjectClassName("org.alrorex.VOObjekti.ObjektiLookupVO");
    objekt.setAllColumnVisible(false);
    // Each addCombo2ParentLink maps an attribute of the selected ObjektiLookupVO to the same-named
    // attribute of the parent value object; objektiId is linked but stays hidden, so after
    // setAllColumnVisible(false) only sifra (width 50) and naziv (width 300) show in the
    // drop-down.
    objekt.addCombo2ParentLink("objektiId","objektiId");
    objekt.addCombo2ParentLink("objektiSifra","objektiSifra");
    objekt.setVisibleColumn("objektiSifra",true);
    objekt.setPreferredWidthColumn("objektiSifra",50);
    objekt.addCombo2ParentLink("objektiNaziv","objektiNaziv");
    objekt.setVisibleColumn("objektiNaziv",true);
    objekt.setPreferredWidthColumn("objektiNaziv",300);  
    
    //Objekt grid
    comboLocatorObjektGrid = new ObjektiSviComboDataLocator();
    // Repeats the form combo's lookup setup on the grid column with its own locator, so the grid's
    // drop-down shows the same two visible fields.
    comboVOObjekt.setComboDataLocator(comboLocatorObjektGrid);
    comboVOObjekt.setComboValueObjectClassName("org.alrorex.VOObjekti.ObjektiLookupVO");
    comboVOObjekt.setAllColumnVisible(false);
    comboVOObjekt.addCombo2ParentLink("objektiId","objektiId");
    comboVOObjekt.addCombo2ParentLink("objektiSifra","objektiSifra");
    comboVOObjekt.setVisibleColumn("objektiSifra",true);
    comboVOObjekt.setPreferredWidthColumn("objektiSifra",50);
    comboVOObjekt.addCombo2ParentLink("objektiNaziv","objektiNaziv");
    comboVOObjekt.setVisibleColumn("objektiNaziv",true);
    comboVOObjekt.setPreferredWidthColumn("objektiNaziv",300);
    
    //vrstaDokumenta Combo
    comboLocatorVrstaDokumenta = new VdRobaComboDataLocator();
    vrstaDokumenta.setComboDataLocator(comboLocatorVrstaDokumenta);
    vrstaDokumenta.setComboValueObjectClassName("org.alrorex.VOObjekti.vrsdok.VdRobaLookupVO");
    vrstaDokumenta.setAllColumnVisible(false);
    // Only vrstaDokumentaId (width 25) and nazivDokumenta (width 200) are linked and made visible;
    // every other column of VdRobaLookupVO stays hidden.
    vrstaDokumenta.addCombo2ParentLink("vrstaDokumentaId","vrstaDokumentaId");
    vrstaDokumenta.setVisibleColumn("vrstaDokumentaId",true);
    vrstaDokumenta.setPreferredWidthColumn("vrstaDokumentaId",25);
    vrstaDokumenta.addCombo2ParentLink("nazivDokumenta","nazivDokumenta");
    vrstaDokumenta.setVisibleColumn("nazivDokumenta",true);
    vrstaDokumenta.setPreferredWidthColumn("nazivDokumenta",200);
    //vrstaDokumenta grid
    comboLocatorVrstaDokumentaGrid = new VdRobaComboDataLocator();
    // Mirrors the form's document-type combo for the grid column, again on a separate locator
    // instance.
    comboVOVd.setComboDataLocator(comboLocatorVrstaDokumentaGrid);
    comboVOVd.setComboValueObjectClassName("org.alrorex.VOObjekti.vrsdok.VdRobaLookupVO");
    comboVOVd.setAllColumnVisible(false);
    comboVOVd.addCombo2ParentLink("vrstaDokumentaId","vrstaDokumentaId");
    comboVOVd.setVisibleColumn("vrstaDokumentaId",true);
    comboVOVd.setPreferredWidthColumn("vrstaDokumentaId",25);
    comboVOVd.addCombo2ParentLink("nazivDokumenta","nazivDokumenta");
    comboVOVd.setVisibleColumn("nazivDokumenta",true);
    comboVOVd.setPreferredWidthColumn("nazivDokumenta",200);
    poveziSaGrid();
    

  }
  

  /**
   * These component fields have no initializers, so they hold null until initComponents assigns
   * them; declaring them after the constructor does not change that.
   */
  private ComboBoxVOControl objekt;
  private ComboBoxVOControl vrstaDokumenta;
  private DeleteButton deleteButton1;
  private DeleteButton deleteButton2;
  private EditButton editButton1;
  private ExportButton exportButton1;
  private org.openswing.swing.form.client.Form formObjektVdOpis;
  private GridControl gridObjektVd;
  private InsertButton insertButton1;
  private javax.swing.JPanel jPanel1;
  private javax.swing.JPanel jPanel2;
  private LabelControl labelControl3;
  private LabelControl labelPoruka;
  private LabelControl labelVd;
  private LabelControl labelVd1;
  private LabelControl labelVd2;
  private NavigatorBar navigatorBar1;
  private NavigatorBar navigatorBar2;
  private NumericControl numericControl1;
  private TextAreaControl opis;
  private ReloadButton reloadButton1;
  private ReloadButton reloadButton2;
  private SaveButton saveButton1;
  private ComboVOColumn comboVOObjekt;
  private ComboVOColumn comboVOVd;
  private TextColumn textopis;
  private IntegerColumn objektvdopisId;
  private TextAreaControl opisIno;


  /**
   * Only creates, configures and places components and binds buttons to the form and grid; data
   * locators and controllers are attached later by the constructor.
   */
  private void initComponents() {
    jPanel1 = new javax.swing.JPanel();
    insertButton1 = new InsertButton();
    editButton1 = new EditButton();
    deleteButton1 = new DeleteButton();
    saveButton1 = new SaveButton();
    reloadButton1 = new ReloadButton();
    navigatorBar2 = new NavigatorBar();
    formObjektVdOpis = new org.openswing.swing.form.client.Form();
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
    jPanel2 = new javax.swing.JPanel();
    deleteButton2 = new DeleteButton();
    reloadButton2 = new ReloadButton();
    exportButton1 = new ExportButton();
    navigatorBar1 = new NavigatorBar();
    gridObjektVd = new GridControl();
    objektvdopisId = new IntegerColumn();
    comboVOObjekt = new ComboVOColumn();
    comboVOVd = new ComboVOColumn();
    textopis = new TextColumn();

    // Form toolbar: insert, edit, delete, save, reload and navigatorBar2, packed left with zero
    // gaps; the same navigatorBar2 is later passed to linkGrid.
    jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

    jPanel1.add(insertButton1);

    jPanel1.add(editButton1);

    jPanel1.add(deleteButton1);

    jPanel1.add(saveButton1);

    jPanel1.add(reloadButton1);

    jPanel1.add(navigatorBar2);

    // Registers the first toolbar's buttons with the form, binding these insert, edit, delete,
    // save and reload actions to the form rather than to the grid.
    formObjektVdOpis.setVOClassName("org.alrorex.VOObjekti.vrsdok.ObjektVdOpisVO");
    formObjektVdOpis.setDeleteButton(deleteButton1);
    formObjektVdOpis.setEditButton(editButton1);
    formObjektVdOpis.setInsertButton(insertButton1);
    formObjektVdOpis.setReloadButton(reloadButton1);
    formObjektVdOpis.setSaveButton(saveButton1);
    formObjektVdOpis.setLayout(new java.awt.GridBagLayout());

    // Objekt and document type are required and can be chosen on insert, but
    // setEnabledOnEdit(false) locks them while a record is being edited.
    objekt.setAttributeName("objektiId");
    objekt.setEnabledOnEdit(false);
    objekt.setRequired(true);
    java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
    formObjektVdOpis.add(objekt, gridBagConstraints);

    vrstaDokumenta.setAttributeName("vrstaDokumentaId");
    vrstaDokumenta.setEnabledOnEdit(false);
    vrstaDokumenta.setRequired(true);
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
    formObjektVdOpis.add(vrstaDokumenta, gridBagConstraints);

    // Both description areas accept at most 940 characters; ipadx 400 and ipady 150 add that many
    // pixels to the area's minimum width and height, and fill BOTH lets it stretch within its
    // cell.
    opis.setAttributeName("opis");
    opis.setMaxCharacters(940);
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.ipadx = 400;
    gridBagConstraints.ipady = 150;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
    formObjektVdOpis.add(opis, gridBagConstraints);

    // Labels sit in column 0, right-aligned with LINE_END, beside the inputs in column 1: row 0
    // Objekt, row 1 Vrsta dokumenta, row 2 Opis domaće, row 3 Opis Ino.
    labelControl3.setLabel("Objekt");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
    gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
    formObjektVdOpis.add(labelControl3, gridBagConstraints);

    // Message label exposed through getPoruka, starting with the text Poruka; it shares row 5 with
    // the id field, and no component is placed in row 4.
    labelPoruka.setLabel("Poruka");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
    gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
    formObjektVdOpis.add(labelPoruka, gridBagConstraints);

    labelVd.setLabel("Opis Ino");
    labelVd.setToolTipText("Poruka");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
    gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
    formObjektVdOpis.add(labelVd, gridBagConstraints);

    // Shows the record id but is disabled for every mode (enabled, on edit and on insert all
    // false), so it is display-only; its attribute name matches the key used in poveziSaGrid.
    numericControl1.setAttributeName("objektvdopisId");
    numericControl1.setEnabled(false);
    numericControl1.setEnabledOnEdit(false);
    numericControl1.setEnabledOnInsert(false);
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 5;
    formObjektVdOpis.add(numericControl1, gridBagConstraints);

    opisIno.setAttributeName("opisIno");
    opisIno.setMaxCharacters(940);
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.ipadx = 400;
    gridBagConstraints.ipady = 150;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
    formObjektVdOpis.add(opisIno, gridBagConstraints);

    labelVd1.setLabel("Vrsta dokumenta");
    labelVd1.setToolTipText("Poruka");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
    gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
    formObjektVdOpis.add(labelVd1, gridBagConstraints);

    labelVd2.setLabel("Opis domaće");
    labelVd2.setToolTipText("Poruka");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
    gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
    formObjektVdOpis.add(labelVd2, gridBagConstraints);

    // Grid toolbar: delete, reload, export and navigatorBar1, laid out like the form toolbar.
    jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

    jPanel2.add(deleteButton2);

    // Besides being registered as the grid's reload button below, reloadButton2 gets this
    // listener, which empties the grid and reloads it.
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
    gridObjektVd.setValueObjectClassName("org.alrorex.VOObjekti.vrsdok.ObjektVdOpisGridVO");
    // The hidden Id column carries objektvdopisId so each row holds the key that linkGrid relies
    // on, without showing it.
    objektvdopisId.setColumnName("objektvdopisId");
    objektvdopisId.setColumnVisible(false);
    objektvdopisId.setHeaderColumnName("Id");
    gridObjektVd.getColumnContainer().add(objektvdopisId);

    comboVOObjekt.setColumnName("objektiId");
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

    // Stacks grid toolbar, grid, form toolbar and form from top to bottom; only the grid has an
    // unbounded maximum height (Short.MAX_VALUE, preferred 98), so it takes any extra vertical
    // space while the others keep their preferred size.
    GroupLayout layout = new GroupLayout(this);
    this.setLayout(layout);
    // Horizontally the grid is fixed at a preferred 643 pixels and the toolbars at 322 and 375,
    // each with its minimum and maximum tied to its preferred size.
    layout.setHorizontalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addGap(0, 0, 0)
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(formObjektVdOpis, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(gridObjektVd, GroupLayout.PREFERRED_SIZE, 643, GroupLayout.PREFERRED_SIZE)
          .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 322, GroupLayout.PREFERRED_SIZE)
          .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 375, GroupLayout.PREFERRED_SIZE))
        .addContainerGap())
    );
    layout.setVerticalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(gridObjektVd, GroupLayout.DEFAULT_SIZE, 98, Short.MAX_VALUE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(formObjektVdOpis, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addContainerGap())
    );
  }

  /**
   * Clearing before reloading means rows from the previous load are removed even when the reload
   * returns fewer rows or none.
   */
  private void reloadButton2ActionPerformed(java.awt.event.ActionEvent evt) {
    gridObjektVd.clearData(); 
    gridObjektVd.reloadData(); 
  }

  
    /**
     * Links the form to the grid using a key set with the single attribute objektvdopisId,
     * matching the grid's hidden column and the form's id field. Each call builds a fresh set,
     * replacing the previous one, and final keeps subclasses from overriding a method the
     * constructor calls.
     */
    public final void poveziSaGrid(){
        pkObjektVd = new HashSet();
        
        pkObjektVd.add("objektvdopisId");
        

        formObjektVdOpis.linkGrid(gridObjektVd,pkObjektVd,true,true,true,navigatorBar2);
        

    }
   
}
