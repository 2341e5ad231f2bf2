/*
 * Builds a Swing panel for maintaining records identified by oznakaZbirnaId: a read-only grid of
 * OznakaZbirnaGridVO rows on top and an editable detail form of OznakaZbirnaVO below. Each area
 * has its own toolbar. OznakaZbirnaGridController loads the grid and OznakaZbirnaDetaljController
 * drives the form, and both get this panel so they can reach the grid and form through the
 * getters. The form is tied to the grid's selected row through poveziSaGrid, which is called
 * during construction and again on every grid reload. Saving from the keyboard goes through
 * snimiPodatke, which after an insert prepares the form for the next entry.
 */
package org.alrorex.sifarnici.oznakazbirna;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Properties;

import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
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
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.client.TextAreaControl;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.internationalization.java.XMLResourcesFactory;
import org.openswing.swing.permissions.java.ButtonsAuthorizations;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.client.ClientSettings;
import org.openswing.swing.util.java.Consts;

public class OznakaZbirnaFrame extends JPanel {
  OznakaZbirnaDetaljController formController = null;
  OznakaZbirnaGridController gridController = null;
  /**
   * Holds the primary-key attribute names given to Form.linkGrid; poveziSaGrid replaces it with a
   * new one-element set on every call.
   */
  HashSet pkId;
  /**
   * These four values come only from the four-argument constructor and are exposed unchanged
   * through getters; with the no-argument constructor all of them stay null.
   */
  private Class controllerKlasa;
  private FormController controllerPoziv = null;
  private String funkcijaEnter = null;
  private String unesenKonto = null;
  private CopyButton copyButton1;
  private DeleteButton deleteButton1;
  private EditButton editButton1;
  private EditButton editButton2;
  private ExportButton exportButton1;
  private FilterButton filterButton1;
  private Form formPanel;
  private GridControl grid;
  private NumericControl grupa;
  private InsertButton insertButton1;
  private IntegerColumn integerColumn2;
  private IntegerColumn integerColumn3;
  private JPanel jPanel1;
  private JPanel jPanel2;
  private TextControl kratakNaziv;
  private LabelControl labelControl1;
  private LabelControl labelControl2;
  private LabelControl labelControl3;
  private LabelControl labelControl4;
  private LabelControl labelControl6;
  private NavigatorBar navigatorBar1;
  private NavigatorBar navigatorBar2;
  private TextAreaControl naziv;
  private TextControl oznakaZbirnaId;
  private NumericControl pozicija;
  private ReloadButton reloadButton1;
  private ReloadButton reloadButton2;
  private SaveButton saveButton1;
  private SaveButton saveButton2;
  private TextColumn textColumn1;
  private TextColumn textColumn2;

  public OznakaZbirnaFrame() {
    jBinit();
  }
  
  public OznakaZbirnaFrame(Class controllerKlasa, FormController controllerPoziv,String funkcijaEnter,String unesenKonto) {
     this.controllerPoziv = controllerPoziv;
     this.funkcijaEnter = funkcijaEnter;
     this.controllerKlasa = controllerKlasa;
     this.unesenKonto = unesenKonto;
     jBinit();
  }
  
  /**
   * Order matters: initComponents must run first because the controllers, grid and form wiring
   * below use components it creates, and poveziSaGrid runs last, after the form has its
   * controller.
   */
  private void jBinit() {
        Hashtable domains = new Hashtable();
        Hashtable xmlFiles = new Hashtable();
        Properties serverSettings = new Properties();
        ButtonsAuthorizations auth = new ButtonsAuthorizations();
        
        // Registers the function id "F1" with all three authorization flags set to true and passes
        // it to ClientSettings below.
        auth.addButtonAuthorization("F1", true, true, true);
        initComponents();

        // Both controllers receive this panel itself, so any lookup they make through getGrid or
        // getFormPanel sees the components just built.
        formController = new OznakaZbirnaDetaljController(this);
        gridController = new OznakaZbirnaGridController(this);

        // The same controller object serves both as the grid's event controller and as its data
        // locator, so row loading and grid callbacks share one instance.
        grid.setController(gridController);
        grid.setGridDataLocator(gridController);
        grid.setOrderWithLoadData(false);
        formPanel.setFormController(formController);

        // The form starts read-only; it becomes editable only through its insert, edit or copy
        // buttons.
        formPanel.setMode(Consts.READONLY);
        String noviXmlEn = "xml/Resources_en.xml";
        String noviXmlSr = "xml/Resources_sr.xml";

        // Maps the language codes to resource file paths; SR is chosen as the active language two
        // lines below.
        xmlFiles.put("EN", noviXmlEn);
        xmlFiles.put("SR", noviXmlSr);
        // The new ClientSettings object is not kept in a variable; the next line reaches the
        // settings through ClientSettings.getInstance().
        new ClientSettings(new XMLResourcesFactory(xmlFiles, false), domains, auth);

        ClientSettings.getInstance().setLanguage("SR");
        poveziSaGrid();
  }
  
 /**
  * Clears the grid before asking it to reload, so rows from the previous load are dropped first.
  */
 public final void reloadData() {
    grid.clearData();
    grid.reloadData();
 }
  
  public OznakaZbirnaDetaljController getOznakaZbirnaController() {
     return this.formController;
  }
  
  public FormController getControllerPoziv() {return controllerPoziv;}
  
  public Form getFormPanel() {return formPanel;}
  
  public GridControl getGrid() {return grid;}
  
  public TextControl getId() {return oznakaZbirnaId;}
  
  public TextAreaControl getNaziv() {return naziv;}

  public String getUnesenKonto() {   return unesenKonto;  }

  public Class getControllerKlasa() { return controllerKlasa;  }

  public String getFunkcijaEnter() {return funkcijaEnter;  }
  
  /**
   * Creates and wires every component: the grid toolbar and grid columns, the form toolbar and the
   * form fields, then stacks the four blocks with a GroupLayout.
   */
  private void initComponents() {//GEN-BEGIN:initComponents
    jPanel1 = new JPanel();
    editButton2 = new EditButton();
    saveButton2 = new SaveButton();
    reloadButton1 = new ReloadButton();
    deleteButton1 = new DeleteButton();
    filterButton1 = new FilterButton();
    exportButton1 = new ExportButton();
    navigatorBar1 = new NavigatorBar();
    grid = new GridControl();
    textColumn2 = new TextColumn();
    textColumn1 = new TextColumn();
    integerColumn2 = new IntegerColumn();
    integerColumn3 = new IntegerColumn();
    jPanel2 = new JPanel();
    insertButton1 = new InsertButton();
    editButton1 = new EditButton();
    copyButton1 = new CopyButton();
    saveButton1 = new SaveButton();
    reloadButton2 = new ReloadButton();
    navigatorBar2 = new NavigatorBar();
    formPanel = new Form();
    labelControl3 = new LabelControl();
    naziv = new TextAreaControl();
    labelControl1 = new LabelControl();
    oznakaZbirnaId = new TextControl();
    labelControl2 = new LabelControl();
    kratakNaziv = new TextControl();
    labelControl4 = new LabelControl();
    grupa = new NumericControl();
    pozicija = new NumericControl();
    labelControl6 = new LabelControl();

    jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

    jPanel1.add(editButton2);
    jPanel1.add(saveButton2);

    reloadButton1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        reloadButton1ActionPerformed(evt);
      }
    });

    jPanel1.add(reloadButton1);
    jPanel1.add(deleteButton1);
    jPanel1.add(filterButton1);
    jPanel1.add(exportButton1);
    jPanel1.add(navigatorBar1);

    // The grid owns the delete, edit, filter, export, reload and save buttons of the top toolbar;
    // insert and copy exist only on the form's toolbar.
    grid.setDeleteButton(deleteButton1);
    grid.setEditButton(editButton2);
    grid.setExportButton(exportButton1);
    grid.setFilterButton(filterButton1);
    grid.setNavBar(navigatorBar1);
    grid.setReloadButton(reloadButton1);
    grid.setSaveButton(saveButton2);
    // The grid builds rows from OznakaZbirnaGridVO while the form uses OznakaZbirnaVO; each column
    // name and form attribute name must match a property of its value object class.
    grid.setValueObjectClassName("org.alrorex.VOObjekti.OznakaZbirnaGridVO");
    textColumn2.setColumnFilterable(true);
    // The key column is shown with the header "Vrsta"; it is filterable and sortable but, unlike
    // grupa and pozicija, is not marked editable on edit.
    textColumn2.setColumnName("oznakaZbirnaId");
    textColumn2.setColumnSortable(true);
    textColumn2.setHeaderColumnName("Vrsta");
    grid.getColumnContainer().add(textColumn2);
    textColumn1.setColumnFilterable(true);
    textColumn1.setColumnName("kratakNaziv");
    textColumn1.setColumnRequired(false);
    textColumn1.setColumnSortable(true);
    textColumn1.setHeaderColumnName("Kratak Opis");
    textColumn1.setPreferredWidth(450);
    grid.getColumnContainer().add(textColumn1);
    integerColumn2.setColumnFilterable(true);
    integerColumn2.setColumnName("grupa");
    integerColumn2.setColumnSortable(true);
    // Only grupa and pozicija are set editable on edit in the grid.
    integerColumn2.setEditableOnEdit(true);
    integerColumn2.setHeaderColumnName("Grupa");
    integerColumn2.setPreferredWidth(60);
    grid.getColumnContainer().add(integerColumn2);
    integerColumn3.setColumnFilterable(true);
    integerColumn3.setColumnName("pozicija");
    integerColumn3.setColumnSortable(true);
    integerColumn3.setEditableOnEdit(true);
    integerColumn3.setHeaderColumnName("Pozicija");
    integerColumn3.setPreferredWidth(60);
    grid.getColumnContainer().add(integerColumn3);

    jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

    insertButton1.addMouseListener(new MouseAdapter() {
      public void mouseReleased(MouseEvent evt) {
        insertButton1MouseReleased(evt);
      }
    });

    jPanel2.add(insertButton1);
    jPanel2.add(editButton1);
    jPanel2.add(copyButton1);
    jPanel2.add(saveButton1);

    reloadButton2.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        reloadButton2ActionPerformed(evt);
      }
    });

    jPanel2.add(reloadButton2);
    jPanel2.add(navigatorBar2);

    // The form's buttons are attached here; without these calls the form would have no insert,
    // edit, copy or save controls.
    formPanel.setVOClassName("org.alrorex.VOObjekti.OznakaZbirnaVO");
    formPanel.setCopyButton(copyButton1);
    formPanel.setEditButton(editButton1);
    formPanel.setInsertButton(insertButton1);
    formPanel.setSaveButton(saveButton1);
    // Form fields are placed on a GridBagLayout: row 0 holds Vrsta and the key, row 1 Opis and
    // naziv, row 2 grupa (column 1) and pozicija (column 5), row 3 the short name.
    formPanel.setLayout(new GridBagLayout());

    labelControl3.setLabel("Opis");
    labelControl3.setToolTipText("");
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = GridBagConstraints.LINE_END;

    formPanel.add(labelControl3, gridBagConstraints);

    // naziv accepts at most 500 characters, the key at most 20 and kratakNaziv at most 60.
    naziv.setAttributeName("naziv");
    naziv.setMaxCharacters(500);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridwidth = 6;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    // naziv gets 60 extra pixels of height and weight 1.0 in both directions, so it takes all
    // spare space inside the form and spans six grid columns.
    gridBagConstraints.ipady = 60;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;

    formPanel.add(naziv, gridBagConstraints);

    labelControl1.setLabel("Pozicija");
    labelControl1.setToolTipText("Id");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 2;

    formPanel.add(labelControl1, gridBagConstraints);

    oznakaZbirnaId.setAttributeName("oznakaZbirnaId");
    // The key is left out of copies and cannot be changed in edit mode, so a new key can only be
    // typed during an insert or a copy.
    oznakaZbirnaId.setCanCopy(false);
    oznakaZbirnaId.setEnabledOnEdit(false);
    oznakaZbirnaId.setMaxCharacters(20);
    oznakaZbirnaId.addKeyListener(new KeyAdapter() {
      public void keyReleased(KeyEvent evt) {
        oznakaZbirnaIdKeyReleased(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.LINE_START;

    formPanel.add(oznakaZbirnaId, gridBagConstraints);

    labelControl2.setLabel("Kopis");
    labelControl2.setToolTipText("Id");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.anchor = GridBagConstraints.LINE_END;

    formPanel.add(labelControl2, gridBagConstraints);

    kratakNaziv.setAttributeName("kratakNaziv");
    kratakNaziv.setMaxCharacters(60);
    kratakNaziv.setToolTipText("<html>Kratak opis do 60</html>");
    kratakNaziv.addKeyListener(new KeyAdapter() {
      public void keyReleased(KeyEvent evt) {
        kratakNazivKeyReleased(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.gridwidth = 6;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.WEST;

    formPanel.add(kratakNaziv, gridBagConstraints);

    labelControl4.setLabel("Vrsta");
    labelControl4.setToolTipText("Id");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.LINE_END;

    formPanel.add(labelControl4, gridBagConstraints);

    grupa.setAttributeName("grupa");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 2;
    // A negative ipadx makes the field 50 pixels narrower than its preferred width; the same is
    // done for pozicija.
    gridBagConstraints.ipadx = -50;
    gridBagConstraints.anchor = GridBagConstraints.LINE_START;

    formPanel.add(grupa, gridBagConstraints);

    pozicija.setAttributeName("pozicija");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 5;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.ipadx = -50;
    gridBagConstraints.anchor = GridBagConstraints.LINE_START;

    formPanel.add(pozicija, gridBagConstraints);

    labelControl6.setLabel("Grupa");
    labelControl6.setToolTipText("Id");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;

    formPanel.add(labelControl6, gridBagConstraints);

    // Horizontally, the two toolbars keep fixed widths of 374 and 395 with a stretchable gap after
    // them, while grid and form share one non-resizable parallel group, so both get the same width
    // (the grid asks for 715).
    GroupLayout layout = new GroupLayout(this);
    this.setLayout(layout);
    layout.setHorizontalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addGap(0, 0, 0)
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 374, GroupLayout.PREFERRED_SIZE)
              .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 395, GroupLayout.PREFERRED_SIZE))
            .addGap(0, 0, Short.MAX_VALUE))
          .addGroup(layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
              .addComponent(grid, GroupLayout.DEFAULT_SIZE, 715, Short.MAX_VALUE)
              .addComponent(formPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addContainerGap())))
    );
    // Vertically, the blocks stack with zero gaps: grid toolbar, grid (preferred 192, the only
    // block that grows), form toolbar, then the form at its preferred height.
    layout.setVerticalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addGap(0, 0, 0)
        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addGap(0, 0, 0)
        .addComponent(grid, GroupLayout.DEFAULT_SIZE, 192, Short.MAX_VALUE)
        .addGap(0, 0, 0)
        .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addGap(0, 0, 0)
        .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addGap(0, 0, 0))
    );
  }//GEN-END:initComponents

  /**
   * Re-links the form to the grid before clearing and reloading the grid, so the form follows the
   * rows of the new load.
   */
  private void reloadButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton1ActionPerformed
    poveziSaGrid();
    grid.clearData();
    grid.reloadData();
  }//GEN-LAST:event_reloadButton1ActionPerformed

  /**
   * Cancels form editing only after the user answers YES in a NetBeans confirmation dialog; any
   * other answer leaves the form and its pending changes as they are.
   */
  private void reloadButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton2ActionPerformed
    NotifyDescriptor d = new NotifyDescriptor.Confirmation("Da li obustavljate promerne ?",
                         "Prekid ažuriranja", NotifyDescriptor.YES_NO_OPTION);

        if (DialogDisplayer.getDefault().notify(d)
                == NotifyDescriptor.YES_OPTION) 
        {
          formPanel.setMode(Consts.READONLY);
          // With an empty grid there is no row to reload from, so the form is only put back into
          // read-only mode; with one or more rows it also reloads the linked record.
          if (grid.getVOListTableModel().getRowCount() > 0) {
             formPanel.setMode(Consts.READONLY);
             formPanel.reload();
          }
        }
  }//GEN-LAST:event_reloadButton2ActionPerformed

  /**
   * Moves focus to the key field so typing can start at once after the insert button is pressed;
   * the handler is tied to mouse release only.
   */
  private void insertButton1MouseReleased(MouseEvent evt) {//GEN-FIRST:event_insertButton1MouseReleased
    oznakaZbirnaId.requestFocus();
  }//GEN-LAST:event_insertButton1MouseReleased

  /**
   * Enter or Tab released in the short-name field saves the form through snimiPodatke, because
   * kratakNaziv is the last field of the form layout.
   */
  private void kratakNazivKeyReleased(KeyEvent evt) {//GEN-FIRST:event_kratakNazivKeyReleased
    if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_TAB) {
       snimiPodatke();
    }
  }//GEN-LAST:event_kratakNazivKeyReleased

  /**
   * Escape in the key field does the same as the form's reload button but without asking: the form
   * returns to read-only and, if the grid has rows, reloads the linked record.
   */
  private void oznakaZbirnaIdKeyReleased(KeyEvent evt) {//GEN-FIRST:event_oznakaZbirnaIdKeyReleased
    if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
       formPanel.setMode(Consts.READONLY);
       if (grid.getVOListTableModel().getRowCount() > 0) {
          formPanel.setMode(Consts.READONLY);
          formPanel.reload();
       } 
    }
  }//GEN-LAST:event_oznakaZbirnaIdKeyReleased
  
  /**
   * Links the form to the grid, with oznakaZbirnaId as the only key attribute and navigatorBar2 as
   * the form's navigator, so a grid row selection loads the matching record into the form.
   */
  public final void poveziSaGrid() {      
    pkId = new HashSet();
    pkId.add("oznakaZbirnaId");
    formPanel.linkGrid(grid, pkId, true, true , true, navigatorBar2);
  }
  
  /**
   * Saves the form; after a successful insert it immediately starts a copy of the saved record so
   * the next one can be entered, and after a successful edit it does nothing more.
   */
  public void snimiPodatke() {
       // The mode is read before save(), so the INSERT test below refers to the mode the save
       // started in, not to any mode set later.
       int modeForme = formPanel.getMode();
       if (formPanel.save()) {
            if (modeForme == Consts.INSERT) {
               // Because the key field has setCanCopy(false), the copy keeps naziv, kratakNaziv,
               // grupa and pozicija but leaves the key empty, and focus goes to the key so a new
               // one can be typed.
               formPanel.copy();  //Copy iz FORM DETALJA
               oznakaZbirnaId.requestFocus();
               return;
            }           
        } else {
            // A failed save keeps the form in its current mode with the user's input and returns
            // focus to the key field for another try.
            OptionPane.showMessageDialog(this,"Pogrešan upis\n pokusajte ponovo !!!\n","AisPmm (greška)",
                        JOptionPane.INFORMATION_MESSAGE);
            oznakaZbirnaId.requestFocus();
      }
  }
  
  
}
