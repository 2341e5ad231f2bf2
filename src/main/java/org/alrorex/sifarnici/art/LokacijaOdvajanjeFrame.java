/*
 * Builds the panel for maintaining lokacija_odvajanje records: a grid of id and description with
 * its button bar on top, and a one-record form with its own bar below. The constructor installs
 * OpenSwing client settings with English and Serbian XML resources and selects Serbian. It then
 * creates the components, attaches LokacijaOdvajanjeGridController to the grid and
 * LokacijaOdvajanjeDetaljController to the form, and links the form to the grid so that selecting
 * a row loads it. Key and mouse handlers move focus, save on Enter in the description and cancel
 * editing on Escape or the form's reload button. The detail controller calls back into getGrid,
 * getFormPanel, poveziSaGrid, setSifru and getVrsDokNaziv, so those must keep their behaviour.
 */
package org.alrorex.sifarnici.art;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Properties;

import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.alrorex.VOObjekti.artikli.LokacijaOdvajanjeVO;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Exceptions;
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
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.internationalization.java.XMLResourcesFactory;
import org.openswing.swing.permissions.java.ButtonsAuthorizations;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.client.ClientSettings;
import org.openswing.swing.util.java.Consts;

public class LokacijaOdvajanjeFrame extends JPanel {
  // controller-i...
  LokacijaOdvajanjeDetaljController formController = null;
  LokacijaOdvajanjeGridController gridController = null;
  /**
   * Key attribute set handed to linkGrid. It is rebuilt on every poveziSaGrid call and returned by
   * getPkVrsDok.
   */
  HashSet pkVrsDok;
  
  /**
   * Id stored by the detail controller through setSifru when a duplicate id is not among the
   * loaded grid rows; 0 until then.
   */
  int vrsDokSifra = 0;
  private CopyButton copyButton1;
  private DeleteButton deleteButton1;
  private EditButton editButton2;
  private ExportButton exportButton1;
  private FilterButton filterButton1;
  private Form formPanel;
  private GridControl gridVrsDok;
  private org.openswing.swing.client.InsertButton insertButton2;
  private org.openswing.swing.table.columns.client.IntegerColumn integerColumn1;
  private javax.swing.JPanel jPanel1;
  private javax.swing.JPanel jPanel2;
  private org.openswing.swing.client.LabelControl labelControl1;
  private org.openswing.swing.client.LabelControl labelControl2;
  private NavigatorBar navigatorBar1;
  private NavigatorBar navigatorBar2;
  /**
   * Description field. It is also what getVrsDokNaziv returns, which the detail controller focuses
   * after a free id is entered.
   */
  private TextControl opisOdvajanje;
  private org.openswing.swing.client.ReloadButton reloadButton1;
  private org.openswing.swing.client.ReloadButton reloadButton2;
  private org.openswing.swing.client.SaveButton saveButton1;
  private org.openswing.swing.table.columns.client.TextColumn textColumn1;
  /**
   * Id field, returned by getVrsDokId. It is left out of copies and cannot be changed in edit
   * mode.
   */
  private NumericControl vrsdokid;
  
  public LokacijaOdvajanjeFrame(){
    Hashtable domains = new Hashtable();
    Hashtable xmlFiles = new Hashtable();
    Properties clientFacadeProperties = new Properties();
    ButtonsAuthorizations auth = new ButtonsAuthorizations();
    auth.addButtonAuthorization("F1",true,true,true);

    String noviXmlEn = "xml/Resources_en.xml";
    String noviXmlSr = "xml/Resources_sr.xml";
    xmlFiles.put("EN",noviXmlEn);
    xmlFiles.put("SR",noviXmlSr);

    // The ClientSettings constructor registers the resource factory for EN and SR. The singleton
    // then makes SR the active language, all before any control is created.
    ClientSettings clSet = new ClientSettings(new XMLResourcesFactory(xmlFiles,false), domains);
    ClientSettings.getInstance().setLanguage("SR");

    initComponents();


    // mapiranje grid/form controllers...
    formController = new LokacijaOdvajanjeDetaljController(this);
    gridController = new LokacijaOdvajanjeGridController(this);

    // mapiraj grid/form controllers u grid/form panels...
    gridVrsDok.setController(gridController);
    // The grid controller also acts as the grid's data locator, supplying its rows.
    gridVrsDok.setGridDataLocator(gridController);

    // Sorting a column does not trigger a fresh data load.
    gridVrsDok.setOrderWithLoadData(false);

    formPanel.setFormController(formController);

    // setuj trenutno stanje forme na READONLY mod rada...
    formPanel.setMode(Consts.READONLY);

    // Linking last makes grid row selection drive the form's load through the detail controller.
    poveziSaGrid();
    
  }
  
    public GridControl getGrid() {
        return gridVrsDok;
    }
    
    public Form getFormPanel() {
        return formPanel;
    }
    
    public org.openswing.swing.client.InsertButton getInsertStavke() {
        return insertButton2;
    }

    public HashSet getPkVrsDok() {
        return pkVrsDok;
    }
    
    public NumericControl getVrsDokId() {
        return vrsdokid;
    }
    
    public TextControl getVrsDokNaziv() {
        return opisOdvajanje;
    }

    
  /**
   * Creates and wires every control. Giving the grid and form their buttons lets OpenSwing enable
   * and disable those buttons as the modes change.
   */
  @SuppressWarnings("unchecked")
  private void initComponents() {

    jPanel1 = new javax.swing.JPanel();
    reloadButton1 = new org.openswing.swing.client.ReloadButton();
    deleteButton1 = new org.openswing.swing.client.DeleteButton();
    filterButton1 = new org.openswing.swing.client.FilterButton();
    exportButton1 = new org.openswing.swing.client.ExportButton();
    navigatorBar1 = new NavigatorBar();
    gridVrsDok = new GridControl();
    integerColumn1 = new org.openswing.swing.table.columns.client.IntegerColumn();
    textColumn1 = new org.openswing.swing.table.columns.client.TextColumn();
    jPanel2 = new javax.swing.JPanel();
    insertButton2 = new org.openswing.swing.client.InsertButton();
    editButton2 = new org.openswing.swing.client.EditButton();
    copyButton1 = new org.openswing.swing.client.CopyButton();
    saveButton1 = new org.openswing.swing.client.SaveButton();
    reloadButton2 = new org.openswing.swing.client.ReloadButton();
    navigatorBar2 = new NavigatorBar();
    formPanel = new Form();
    vrsdokid = new NumericControl();
    labelControl1 = new org.openswing.swing.client.LabelControl();
    opisOdvajanje = new TextControl();
    labelControl2 = new org.openswing.swing.client.LabelControl();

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

    gridVrsDok.setDeleteButton(deleteButton1);
    gridVrsDok.setExportButton(exportButton1);
    gridVrsDok.setFilterButton(filterButton1);
    gridVrsDok.setNavBar(navigatorBar1);
    gridVrsDok.setReloadButton(reloadButton1);
    // The grid builds LokacijaOdvajanjeVO rows, and each column binds to one attribute of it by
    // name.
    gridVrsDok.setValueObjectClassName("org.alrorex.VOObjekti.artikli.LokacijaOdvajanjeVO");

    integerColumn1.setColumnFilterable(true);
    // Added first, so it becomes column 0 of the grid model, the index from which validateControl
    // reads the id. It must stay first.
    integerColumn1.setColumnName("lokacijaOdvajanjeId");
    integerColumn1.setColumnSortable(true);
    integerColumn1.setHeaderColumnName("Id");
    integerColumn1.setPreferredWidth(60);
    gridVrsDok.getColumnContainer().add(integerColumn1);

    // Second column, the description, filterable and sortable like the id.
    textColumn1.setColumnFilterable(true);
    textColumn1.setColumnName("opisOdvajanje");
    textColumn1.setColumnSortable(true);
    textColumn1.setHeaderColumnName("Opis");
    textColumn1.setPreferredWidth(300);
    gridVrsDok.getColumnContainer().add(textColumn1);

    jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

    // Only a mouse release moves focus to the id field; activating the button from the keyboard
    // does not.
    insertButton2.addMouseListener(new java.awt.event.MouseAdapter() {
        public void mouseReleased(java.awt.event.MouseEvent evt) {
            insertButton2MouseReleased(evt);
        }
    });
    jPanel2.add(insertButton2);

    editButton2.addMouseListener(new java.awt.event.MouseAdapter() {
        public void mouseReleased(java.awt.event.MouseEvent evt) {
            editButton2MouseReleased(evt);
        }
    });
    jPanel2.add(editButton2);

    copyButton1.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
            copyButton1ActionPerformed(evt);
        }
    });
    jPanel2.add(copyButton1);

    // Save has no listener of its own; the form does the saving through the button. Enter in the
    // description does the same through snimiPodatke.
    jPanel2.add(saveButton1);

    reloadButton2.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
            reloadButton2ActionPerformed(evt);
        }
    });
    jPanel2.add(reloadButton2);

    jPanel2.add(navigatorBar2);

    // Binds the form to the same value object class and gives it its button bar, so the buttons
    // follow the form's mode.
    formPanel.setVOClassName("org.alrorex.VOObjekti.artikli.LokacijaOdvajanjeVO");
    formPanel.setCopyButton(copyButton1);
    formPanel.setEditButton(editButton2);
    formPanel.setInsertButton(insertButton2);
    formPanel.setReloadButton(reloadButton2);
    formPanel.setSaveButton(saveButton1);
    formPanel.setLayout(new java.awt.GridBagLayout());

    // Because the id is the update key, it is not copied and cannot be edited once a record
    // exists.
    vrsdokid.setAttributeName("lokacijaOdvajanjeId");
    vrsdokid.setCanCopy(false);
    vrsdokid.setEnabledOnEdit(false);
    vrsdokid.addKeyListener(new java.awt.event.KeyAdapter() {
        public void keyReleased(java.awt.event.KeyEvent evt) {
            vrsdokidKeyReleased(evt);
        }
    });
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    formPanel.add(vrsdokid, gridBagConstraints);

    labelControl1.setLabel("Id");
    labelControl1.setToolTipText("Id");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    formPanel.add(labelControl1, gridBagConstraints);

    opisOdvajanje.setAttributeName("opisOdvajanje");
    // The description must be filled in before the form will save.
    opisOdvajanje.setRequired(true);
    opisOdvajanje.addKeyListener(new java.awt.event.KeyAdapter() {
        public void keyReleased(java.awt.event.KeyEvent evt) {
            opisOdvajanjeKeyReleased(evt);
        }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridwidth = 2;
    // Widens the description field by 300 pixels beyond its preferred width.
    gridBagConstraints.ipadx = 300;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    formPanel.add(opisOdvajanje, gridBagConstraints);

    labelControl2.setLabel("Opis");
    labelControl2.setToolTipText("Id");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    formPanel.add(labelControl2, gridBagConstraints);

    // Vertically the order is grid bar, grid (171 pixels by default, growing), form bar, then
    // form. The two bars keep fixed widths of 342 and 374.
    GroupLayout layout = new GroupLayout(this);
    this.setLayout(layout);
    layout.setHorizontalGroup(
        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 342, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 374, GroupLayout.PREFERRED_SIZE)
                    .addComponent(formPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(gridVrsDok, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );
    layout.setVerticalGroup(
        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(gridVrsDok, GroupLayout.DEFAULT_SIZE, 171, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
    );
  }

    /**
     * The form is relinked before the grid is cleared and reloaded, so the form follows the fresh
     * rows.
     */
    private void reloadButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        poveziSaGrid();
        gridVrsDok.clearData();
        gridVrsDok.reloadData();
    }

    private void insertButton2MouseReleased(java.awt.event.MouseEvent evt) {
        vrsdokid.requestFocus();
    }

    /**
     * Copy gives the new record a fresh id. The control and the value object are both set to the
     * maximum id plus one, each by its own query; with ids up to 12 both become 13.
     */
    private void copyButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            vrsdokid.setValue(formController.maxBroj());
            LokacijaOdvajanjeVO vo = (LokacijaOdvajanjeVO) formPanel.getVOModel().getValueObject();
            vo.setLokacijaOdvajanjeId(formController.maxBroj());
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Asks for confirmation before abandoning the changes. On No, the form keeps its current mode
     * and values.
     */
    private void reloadButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        NotifyDescriptor d = new NotifyDescriptor.Confirmation("Da li obustavljate promerne ?", "Prekid ažuriranja",
                NotifyDescriptor.YES_NO_OPTION);

        if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.YES_OPTION) {
            formPanel.setMode(Consts.READONLY);
            // Only when the grid has rows is the form relinked and reloaded; with an empty grid it
            // is just set to read-only.
            if (gridVrsDok.getVOListTableModel().getRowCount() > 0) {
                formPanel.setMode(Consts.READONLY);
                poveziSaGrid();
                formPanel.reload();
            }
        }
    }

    private void editButton2MouseReleased(java.awt.event.MouseEvent evt) {
        opisOdvajanje.requestFocus();
    }

    /**
     * Enter in the description saves the form, the same as the save button.
     */
    private void opisOdvajanjeKeyReleased(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            snimiPodatke();
        }
    }

    /**
     * Escape in the id field cancels like the form's reload button, but without asking first.
     */
    private void vrsdokidKeyReleased(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            formPanel.setMode(Consts.READONLY);
            if (gridVrsDok.getVOListTableModel().getRowCount() > 0) {
                formPanel.setMode(Consts.READONLY);
                poveziSaGrid();
                formPanel.reload();
            }
        } 
    }
    
    
    // <editor-fold defaultstate="collapsed" desc=" Poveži grid sa formom ">
    public final void poveziSaGrid() {
        // linkGrid matches form and grid records on lokacijaOdvajanjeId, and navigatorBar2 lets
        // the form side step through grid rows.
        pkVrsDok = new HashSet();
        pkVrsDok.add("lokacijaOdvajanjeId");
        formPanel.linkGrid(gridVrsDok, pkVrsDok, true,true,
                true, navigatorBar2);
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc=" Snimanje podataka ">
    public void snimiPodatke() {
        // The mode is captured before save so the insert case can still be recognised afterwards.
        int modeForme = formPanel.getMode();
        if (formPanel.save()) {
            if (modeForme == Consts.INSERT) {
                // After a successful insert the form starts a copy of the saved record. Because
                // the id control is not copied, the next entry starts without an id and focus
                // returns to that field.
                formPanel.copy();
                vrsdokid.requestFocus();
            }
        } else {
            // A failed save leaves the form in its mode, shows a message and puts focus back on
            // the id field.
            OptionPane.showMessageDialog(this, "Pogrešan upis\n pokusajte ponovo !!!\n", "AisPmm (greška)", JOptionPane.INFORMATION_MESSAGE);
            vrsdokid.requestFocus();
        }
    }// </editor-fold>
    
    /**
     * Called by the detail controller before it reloads the grid for an id that is not among the
     * loaded rows.
     */
    public void setSifru(int vrsDokSifra) {
        this.vrsDokSifra = vrsDokSifra;
    }
    
    public int getSifru() {
        return vrsDokSifra;
    } 
}
