/*
 * Swing panel for maintaining article address records as a master-detail screen: a grid lists the
 * records and a form below shows and edits the row selected in it. The constructor first registers
 * the VRSTAADRESE domain and the XML resource settings, then builds the controls, then creates the
 * form and grid controllers, passing this panel to each of them. It finally links the form to the
 * grid through poveziSaGrid, keyed on adresaArtikalaId. That link is rebuilt whenever either
 * reload button resets the screen. Keyboard handlers drive fast entry: Enter or Tab in the
 * capacity field saves the record, and in insert mode it also starts the next record. Escape in
 * the address label field drops the edit and returns the form to read-only.
 */
package org.alrorex.sifarnici.art;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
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
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.alrorex.api.KontniPlanComboDataLocator;
import org.alrorex.api.ObjektiSviComboDataLocator;
import org.alrorex.api.TipDokComboDataLocator;
import org.alrorex.api.ZbirnaEvidencijaComboDataLocator;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.NbBundle;
import org.openswing.swing.client.ComboBoxControl;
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
import org.openswing.swing.domains.java.Domain;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.internationalization.java.XMLResourcesFactory;
import org.openswing.swing.permissions.java.ButtonsAuthorizations;
import org.openswing.swing.table.columns.client.ComboColumn;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.client.ClientSettings;

public class AdresaArtikalaFrame extends javax.swing.JPanel {
    
    /**
     * Form controller, created in the constructor only after initComponents has run, so the
     * controls it may reach through this panel's getters already exist.
     */
    AdresaArtikalaDetaljController formController = null;
    /**
     * Grid controller; the constructor installs it both as the grid's controller and as its data
     * locator.
     */
    AdresaArtikalaGridController gridController = null;
    TipDokComboDataLocator comboLocatorTipDokumenta = null;
    KontniPlanComboDataLocator kontoComboLocator = null;
    KontniPlanComboDataLocator kontoPartnerComboLocator = null;
    ZbirnaEvidencijaComboDataLocator zbirnaComboLocator = null;
    ObjektiSviComboDataLocator objektComboLocator = null;
    TipDokComboDataLocator comboLocatorVezaTipDokumenta = null;
    /**
     * Key attribute set handed to the form's grid link; poveziSaGrid replaces it with a new set on
     * every call.
     */
    HashSet pkVrsDok;
    
    /**
     * Code value stored by setSifru and returned by getSifru; it starts as an empty string until
     * setSifru is called.
     */
    String strOznakaAdrese = "";
    
    private CopyButton copyButton1;
    private DecimalColumn decimalColumn1;
    private DecimalColumn decimalColumn2;
    private DeleteButton deleteButton1;
    private EditButton editButton2;
    private ExportButton exportButton1;
    private FilterButton filterButton1;
    private Form formPanel;
    private GridControl gridVrsDok;
    private InsertButton insertButton2;
    private IntegerColumn integerColumn1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JTabbedPane jTabbedPane1;
    private LabelControl labelControl1;
    private LabelControl labelControl2;
    private LabelControl labelControl4;
    private LabelControl labelControl7;
    private LabelControl labelControl8;
    private NavigatorBar navigatorBar1;
    private NavigatorBar navigatorBar2;
    private NumericControl numericControl1;
    private NumericControl numericControl2;
    private TextControl oznakaAdresa;
    private ReloadButton reloadButton1;
    private ReloadButton reloadButton2;
    private SaveButton saveButton1;
    private TextColumn textColumn1;
    private NumericControl vrsdokid;
    private ComboBoxControl vrstaAdreseDetalj;
    private ComboColumn vrstaAdreseGrid;
    
    /** Creates new form AdresaArtikalaFrame */
    public AdresaArtikalaFrame() {
        
        
        Hashtable domains = new Hashtable();
        Hashtable xmlFiles = new Hashtable();
        Properties prop = new Properties();
        ButtonsAuthorizations bAuth = new ButtonsAuthorizations();
        bAuth.addButtonAuthorization("F1",true,true,true);
        
        // Domain mapping the stored integers 0 and 1 to their display labels. Both the grid column
        // and the detail combo box bind to it through the id string VRSTAADRESE, so that id must
        // stay identical in all three places.
        Domain domainOznakaAdrese = new Domain("VRSTAADRESE");
        domainOznakaAdrese.addDomainPair(new Integer(0), "0-Skladištenje");
        domainOznakaAdrese.addDomainPair(new Integer(1), "1-Transport");
        domains.put(domainOznakaAdrese.getDomainId(), domainOznakaAdrese);
        
        // Resource files keyed by language code; the key passed to setLanguage below must be one
        // of these keys.
        String noviXmlEn = "xml/Resources_en.xml";
        String noviXmlSr = "xml/Resources_sr.xml";
        
        xmlFiles.put("EN", noviXmlEn );
        xmlFiles.put("SR", noviXmlSr );
        //Resources loader
        new ClientSettings(new XMLResourcesFactory(xmlFiles,false), domains);
        // The settings object built on the line above is fetched back through getInstance and
        // switched to SR. This happens before initComponents, so the controls are created with
        // these settings already in place.
        ClientSettings.getInstance().setLanguage("SR");
        // kraj postavljanja za xml
        
        initComponents();
        // Each controller receives this panel rather than individual controls, which is why the
        // getters below exist.
        formController = new AdresaArtikalaDetaljController(this);
        gridController = new AdresaArtikalaGridController(this);
        // The same controller object is both the event controller and the source of grid rows.
        gridVrsDok.setController(gridController);
        gridVrsDok.setGridDataLocator(gridController);
        gridVrsDok.setOrderWithLoadData(false);
        formPanel.setFormController(formController);
        // The form starts read-only and only becomes editable through its insert, edit or copy
        // buttons.
        formPanel.setMode(org.openswing.swing.util.java.Consts.READONLY);
        
        
        vrstaAdreseGrid.setDomainId("VRSTAADRESE");
        vrstaAdreseDetalj.setDomainId("VRSTAADRESE");
        
        
        // Linking the form to the grid here makes the form follow the selected grid row from the
        // first load onward.
        poveziSaGrid();
    }
    
    /**
     * The getters expose the grid, the form and individual controls to other classes; every one of
     * them returns null if it is called before initComponents has run.
     */
    public GridControl getGrid() {
        return gridVrsDok;
    }
    
    public Form getFormPanel() {
        return formPanel;
    }
    public InsertButton getInsertStavke() {
        return insertButton2;
    }
    
    /**
     * Returns the set currently held in the field; each poveziSaGrid call swaps in a new set, so a
     * reference kept from an earlier call no longer matches the one the form uses.
     */
    public HashSet getPkVrsDok() {
        return pkVrsDok;
    }
    
    public NumericControl getVrsDokId() {
        return vrsdokid;
    }
    
    public TextControl getOznakaAdrese() {
        return oznakaAdresa;
    }
    
    public ComboBoxControl getVrstaAdrese() {
        return vrstaAdreseDetalj;
    }
    
    /**
     * Builds two toolbars: jPanel1 holds the grid's buttons and jPanel2 holds the form's buttons.
     * It also builds the grid columns and a single-tab form whose fields sit in a GridBagLayout.
     * Column names and attribute names are property names of the value object classes named by
     * string, so renaming a property there means changing the strings here.
     */
    private void initComponents() {
        
        jPanel1 = new JPanel();
        
        reloadButton1 = new ReloadButton();
        deleteButton1 = new DeleteButton();
        filterButton1 = new FilterButton();
        exportButton1 = new ExportButton();
        navigatorBar1 = new NavigatorBar();
        gridVrsDok = new GridControl();
        integerColumn1 = new IntegerColumn();
        textColumn1 = new TextColumn();
        vrstaAdreseGrid = new ComboColumn();
        decimalColumn1 = new DecimalColumn();
        decimalColumn2 = new DecimalColumn();
        jPanel2 = new JPanel();
        
        insertButton2 = new InsertButton();
        editButton2 = new EditButton();
        
        copyButton1 = new CopyButton();
        saveButton1 = new SaveButton();
        reloadButton2 = new ReloadButton();
        navigatorBar2 = new NavigatorBar();
        
        formPanel = new Form();
        
        jTabbedPane1 = new JTabbedPane();
        jPanel3 = new JPanel();
        vrsdokid = new NumericControl();
        labelControl1 = new LabelControl();
        oznakaAdresa = new TextControl();
        labelControl2 = new LabelControl();
        vrstaAdreseDetalj = new ComboBoxControl();
        labelControl4 = new LabelControl();
        numericControl1 = new NumericControl();
        labelControl7 = new LabelControl();
        
        numericControl2 = new NumericControl();
        labelControl8 = new LabelControl();
        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        
        // The reload button is wired to the grid further down and also gets this listener, so it
        // re-links the form as well as refreshing the grid.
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
        // Registering the buttons and navigator bar with the grid lets the grid drive them itself;
        // only reload gets an extra handler in this class.
        gridVrsDok.setDeleteButton(deleteButton1);
        gridVrsDok.setExportButton(exportButton1);
        gridVrsDok.setFilterButton(filterButton1);
        gridVrsDok.setNavBar(navigatorBar1);
        gridVrsDok.setReloadButton(reloadButton1);
        // The grid builds one instance of this class per row; each column's setColumnName value
        // must match a property of it.
        gridVrsDok.setValueObjectClassName("org.alrorex.VOObjekti.artikli.AdresaArtikalaGridVO");
        integerColumn1.setColumnFilterable(true);
        integerColumn1.setColumnName("adresaArtikalaId");
        integerColumn1.setColumnSortable(true);
        integerColumn1.setHeaderColumnName("Id");
        integerColumn1.setPreferredWidth(50);
        // Columns appear in the order they are added to the column container.
        gridVrsDok.getColumnContainer().add(integerColumn1);
        
        textColumn1.setColumnFilterable(true);
        textColumn1.setColumnName("oznakaAdresa");
        textColumn1.setColumnSortable(true);
        textColumn1.setHeaderColumnName("Oznaka adrese");
        textColumn1.setPreferredWidth(250);
        gridVrsDok.getColumnContainer().add(textColumn1);
        
        
        // This combo column shows the domain label instead of the stored 0 or 1, because the
        // constructor sets its domain id to VRSTAADRESE.
        vrstaAdreseGrid.setColumnFilterable(true);
        vrstaAdreseGrid.setColumnName("vrstaAdrese");
        vrstaAdreseGrid.setColumnSortable(true);
        vrstaAdreseGrid.setHeaderColumnName("Vrsta adrese");
        vrstaAdreseGrid.setPreferredWidth(80);
        gridVrsDok.getColumnContainer().add(vrstaAdreseGrid);

        // Unlike the first three columns, the two decimal columns are not marked filterable or
        // sortable.
        decimalColumn1.setColumnName("odstojanje");
        decimalColumn1.setHeaderColumnName("Odstojanje");
        gridVrsDok.getColumnContainer().add(decimalColumn1);

        decimalColumn2.setColumnName("kapacitet");
        decimalColumn2.setHeaderColumnName("Kapacitet");
        gridVrsDok.getColumnContainer().add(decimalColumn2);

        jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        
        // A mouseReleased listener only fires for mouse clicks, so pressing Insert from the
        // keyboard does not move focus to the address field.
        insertButton2.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                insertButton2MouseReleased(evt);
            }
        });
        jPanel2.add(insertButton2);
        jPanel2.add(editButton2);
        
        copyButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                copyButton1ActionPerformed(evt);
            }
        });
        jPanel2.add(copyButton1);
        jPanel2.add(saveButton1);
        
        reloadButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton2ActionPerformed(evt);
            }
        });
        jPanel2.add(reloadButton2);
        jPanel2.add(navigatorBar2);
        
        // The form works on a separate value object class from the grid; the form loads its record
        // from the selected row's key value.
        formPanel.setVOClassName("org.alrorex.VOObjekti.artikli.AdresaArtikalaVO");
        formPanel.setCopyButton(copyButton1);
        formPanel.setEditButton(editButton2);
        formPanel.setInsertButton(insertButton2);
        formPanel.setReloadButton(reloadButton2);
        formPanel.setSaveButton(saveButton1);
        
        jPanel3.setLayout(new GridBagLayout());
        
        // The id field can never be typed into: it is disabled in every mode and excluded from
        // copies, so the record's id is never entered in this form.
        vrsdokid.setAttributeName("adresaArtikalaId");
        vrsdokid.setCanCopy(false);
        vrsdokid.setEnabled(false);
        vrsdokid.setEnabledOnEdit(false);
        vrsdokid.setEnabledOnInsert(false);
        // Field layout: labels sit in even columns anchored east and inputs sit in odd columns
        // anchored west. Row 0 holds id and address label, row 1 holds address kind and distance,
        // and row 2 holds capacity.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel3.add(vrsdokid, gridBagConstraints);
        
        labelControl1.setLabel("Id");
        labelControl1.setToolTipText("Id");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        jPanel3.add(labelControl1, gridBagConstraints);
        
        oznakaAdresa.setAttributeName("oznakaAdresa");
        oznakaAdresa.setCanCopy(false);
        // Marked required and excluded from copying, so a record started by copy must get a new
        // address label typed in.
        oznakaAdresa.setRequired(true);
        oznakaAdresa.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                oznakaAdresaKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(oznakaAdresa, gridBagConstraints);
        
        // Label text comes from the NetBeans resource bundle beside this class, looked up by key.
        labelControl2.setText(NbBundle.getMessage(AdresaArtikalaFrame.class, "AdresaArtikalaFrame.labelControl2.text"));
        labelControl2.setToolTipText("Id");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl2, gridBagConstraints);
        
        vrstaAdreseDetalj.setAttributeName("vrstaAdrese");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(vrstaAdreseDetalj, gridBagConstraints);
        
        labelControl4.setText(NbBundle.getMessage(AdresaArtikalaFrame.class, "AdresaArtikalaFrame.labelControl4.text"));
        labelControl4.setToolTipText("Id");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        jPanel3.add(labelControl4, gridBagConstraints);
        
        numericControl1.setAttributeName("odstojanje");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel3.add(numericControl1, gridBagConstraints);
        
        labelControl7.setText(NbBundle.getMessage(AdresaArtikalaFrame.class, "AdresaArtikalaFrame.labelControl7.text"));
        labelControl7.setToolTipText("Id");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        jPanel3.add(labelControl7, gridBagConstraints);
        
        numericControl2.setAttributeName("kapacitet");
        // Capacity is the last input in the layout, so its Enter or Tab key is used to save and
        // move on; see numericControl2KeyReleased.
        numericControl2.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                numericControl2KeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel3.add(numericControl2, gridBagConstraints);
        
        labelControl8.setText(NbBundle.getMessage(AdresaArtikalaFrame.class, "AdresaArtikalaFrame.labelControl8.text"));
        labelControl8.setToolTipText("Id");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        jPanel3.add(labelControl8, gridBagConstraints);
        
        // The form has only one tab, which holds every editable field.
        jTabbedPane1.addTab("Opšti podaci", jPanel3);
        
        GroupLayout formPanelLayout = new GroupLayout(formPanel);
        formPanel.setLayout(formPanelLayout);
        // The tab pane stretches to fill the form horizontally, from a preferred width of 445, but
        // keeps its preferred height.
        formPanelLayout.setHorizontalGroup(
                formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(formPanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jTabbedPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 445, Short.MAX_VALUE)
                .addGap(0, 0, 0))
                );
        formPanelLayout.setVerticalGroup(
                formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(formPanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jTabbedPane1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
                );
        
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally, both toolbars, the grid and the form share one left-aligned column with
        // fixed preferred widths.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(jPanel2,    javax.swing.GroupLayout.PREFERRED_SIZE, 374, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(jPanel1,    javax.swing.GroupLayout.PREFERRED_SIZE, 342, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(gridVrsDok,    javax.swing.GroupLayout.PREFERRED_SIZE, 656, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(formPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                );
        // Vertically, the components stack with no gaps: grid toolbar, grid, form toolbar, form.
        // Only the grid can grow (preferred 327, maximum Short.MAX_VALUE), so extra height always
        // goes to the grid.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(gridVrsDok, javax.swing.GroupLayout.DEFAULT_SIZE, 327, Short.MAX_VALUE)
                        .addGap(0, 0, 0)
                        .addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(formPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
                );
    }
    
    /**
     * Re-links the form before reloading, so the form follows the freshly loaded rows; clearData
     * empties the grid first, then reloadData fetches rows again through the grid controller.
     */
    private void reloadButton1ActionPerformed(ActionEvent evt) {
        poveziSaGrid();
        gridVrsDok.clearData();
        gridVrsDok.reloadData();
        
    }
    
    /**
     * Puts the cursor on the first required field as soon as the mouse releases the insert button.
     */
    private void insertButton2MouseReleased(MouseEvent evt) {
        oznakaAdresa.requestFocus();
    }
    
    private void copyButton1ActionPerformed(ActionEvent evt) {
    }
    
    /**
     * Asks for confirmation before dropping unsaved changes. On YES the form always returns to
     * read-only. Only when the grid has at least one row is the link rebuilt and the form reloaded
     * from the selected row; with an empty grid the form is only switched to read-only. Any answer
     * other than YES leaves the form untouched.
     */
    private void reloadButton2ActionPerformed(ActionEvent evt) {
        NotifyDescriptor d = new NotifyDescriptor.Confirmation("Da li obustavljate promerne ?",
                "Prekid ažuriranja",NotifyDescriptor.YES_NO_OPTION);
        if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.YES_OPTION) {
            formPanel.setMode(org.openswing.swing.util.java.Consts.READONLY);
            if (gridVrsDok.getVOListTableModel().getRowCount() > 0) {
                formPanel.setMode(org.openswing.swing.util.java.Consts.READONLY);
                poveziSaGrid();
                formPanel.reload();
            }
            
            
        }
    }
    
    /**
     * Enter or Tab in the capacity field saves the form. The mode is read before saving, so the
     * branch below depends on the mode the user was in, not the mode the form is in after saving.
     */
    private void numericControl2KeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_TAB) {
            int modeForme = formPanel.getMode();
            if (formPanel.save()) {
                // After a successful insert, copy starts a new record and focus returns to the
                // address label field. This allows entering records one after another; fields
                // marked setCanCopy(false), such as the id and address label, are set up to be
                // left out of the copy. A successful save in edit mode does nothing more.
                if (modeForme == org.openswing.swing.util.java.Consts.INSERT) {
                    formPanel.copy();
                    oznakaAdresa.requestFocus();
                }
                
            } else {
                // A failed save shows a message; focus returns to the address field only if the
                // dialog comes back with OK_OPTION.
                NotifyDescriptor d = new NotifyDescriptor.Message("Pogrešan upis\n pokusajte ponovo !!!");
                if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {
                    oznakaAdresa.requestFocus();
                } 
            }
        }
    }
    
    /**
     * Escape cancels without a confirmation dialog, unlike reloadButton2. The form goes read-only
     * and reload refreshes its contents.
     */
    private void oznakaAdresaKeyReleased(KeyEvent evt) {
        if(evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            formPanel.setMode(org.openswing.swing.util.java.Consts.READONLY);
            formPanel.reload();
        }
    }
    
    // metoda za postavljanje jedinstvenog kljuca za formu
    public final void poveziSaGrid(){
        // The form matches its record to the grid row by this single key attribute; a new set is
        // built on every call.
        pkVrsDok = new HashSet();
        pkVrsDok.add("adresaArtikalaId");

        // navigatorBar2 is passed to the form here, so the form's toolbar can move through the
        // grid rows too.
        formPanel.linkGrid(gridVrsDok, pkVrsDok, true, true, true, navigatorBar2);
        
        
        
    } 

    /**
     * Only stores the value; nothing in this class reads it except getSifru.
     */
    public void setSifru(String oznakaAdrese) {
        strOznakaAdrese = oznakaAdrese;
    }

    public String getSifru() {
        return strOznakaAdrese;
    }
    
}
