/*
 * Builds a Swing panel with two grid-and-form pairs: the left pair lists and edits AsortimanVO
 * records (asortimanId, opisAsortiman), and the right pair lists and edits AsortimanArtikliVO
 * records. The constructor sets up OpenSwing client settings from per-language XML resource files,
 * builds the components, makes each grid controller both controller and data locator of its grid,
 * starts both forms read-only, and then links each form to its grid through a key attribute set.
 * Key handlers save on Enter, cancel and relink on Escape, and open an article search through
 * formArtikliController. The extra toolbar buttons hand work to the controllers, and bulk deletion
 * is gated by the BRI_ASORT parameter.
 */
package org.alrorex.sifarnici.art;

import java.awt.Dimension;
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
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import org.alrorex.VOObjekti.artikli.AsortimanVO;
import org.alrorex.api.ParametriNadzor;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.NbBundle;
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

/**
 * Each of the four controllers is built with this panel, and the public getters below hand out the
 * live grids, forms and controls, not copies, so a caller changes exactly what the user sees.
 */
public class AsortimanArtikalaFrame extends javax.swing.JPanel {
    /**
     * Form controller for the left AsortimanVO form. It is assigned only after initComponents, so
     * it is still null while the components are being built.
     */
    AsortimanArtikalaDetaljController formController=null;
    AsortimanArtikalaGridController gridController=null;
    /**
     * Grid controller for the right article grid. The bulk-delete button's handler also calls it
     * directly.
     */
    AsortimanArtikliGridController gridArtikliController=null;
    AsortimanArtikliDetaljController formArtikliController=null;
    /**
     * Key attribute set that links formPanel to gridVrsDok. poveziSaGrid replaces it with a new
     * set holding only "asortimanId" on every call, and getPkVrsDok exposes it.
     */
    HashSet pkVrsDok;
    /**
     * Starts at 0. setSifru stores it and getSifru returns it; nothing else in this class reads
     * it.
     */
    int vrsDokSifra=0;
    HashSet pkArtikliAsortimaniId;
    /**
     * Key attribute set that links formPanelArtikli to gridAsortimanArtikli. poveziSaGridArtikli
     * rebuilds it with only "artikliId".
     */
    HashSet pkArtikliId;
    int asortimanArtikliId=0;
    private NumericControl artikliId;
    private NumericControl asortimanIdArtikal;
    /**
     * Bound to the "artikliAsortimaniId" attribute of the article form. It is shown read-only and
     * is left out when a record is copied.
     */
    private NumericControl asortimanIdArtikal1;
    private CopyButton copyButton1;
    private CopyButton copyButton2;
    private DeleteButton deleteButton1;
    private DeleteButton deleteButton2;
    private EditButton editButton2;
    private EditButton editButton3;
    private ExportButton exportButton1;
    private ExportButton exportButton2;
    private FilterButton filterButton1;
    private FilterButton filterButton2;
    private Form formPanel;
    private Form formPanelArtikli;
    private GridControl gridAsortimanArtikli;
    /**
     * Left grid of AsortimanVO rows. Its toolbar buttons sit in jPanel3, not jPanel1.
     */
    private GridControl gridVrsDok;
    private InsertButton insertButton2;
    private InsertButton insertButton3;
    private IntegerColumn integerColumn1;
    private IntegerColumn integerColumn2;
    private IntegerColumn integerColumn3;
    private IntegerColumn integerColumn4;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private LabelControl labelControl1;
    private LabelControl labelControl2;
    private LabelControl labelControl3;
    private LabelControl labelControl4;
    private LabelControl labelControl5;
    private NavigatorBar navigatorBar1;
    private NavigatorBar navigatorBar2;
    private NavigatorBar navigatorBar3;
    private NavigatorBar navigatorBar4;
    private TextControl nazivArtikla;
    /**
     * Bound to "opisAsortiman" in the left form. It is required, Enter in it saves the form, and
     * getVrsDokNaziv returns it.
     */
    private TextControl opisOdvajanje;
    private JButton otvoreneStavke3;
    private JButton otvoreneStavke4;
    private JButton otvoreneStavke5;
    private ReloadButton reloadButton1;
    private ReloadButton reloadButton2;
    private ReloadButton reloadButton3;
    private ReloadButton reloadButton4;
    private SaveButton saveButton1;
    private SaveButton saveButton2;
    private TextControl sifraArtikla;
    private TextColumn textColumn1;
    private TextColumn textColumn2;
    private TextColumn textColumn3;
    private JButton traziArtikal;
    /**
     * Bound to "asortimanId" in the left form. It is editable on insert but locked on edit, and
     * Escape in it cancels editing.
     */
    private NumericControl vrsdokid;
    /** Creates new form AsortimanArtikalaFrame */
    public AsortimanArtikalaFrame() {

        // The empty domain table is handed to ClientSettings, so no domains are registered here.
        Hashtable domains = new Hashtable();
        Hashtable xmlFiles = new Hashtable();
        Properties prop=new Properties();
        ButtonsAuthorizations auth=new ButtonsAuthorizations();
        auth.addButtonAuthorization("F1",true,true,true);

        // Maps language codes to resource files for XMLResourcesFactory. The "SR" key must match
        // the language chosen below, or that language has no resource file.
        String noviXmlEn="xml/Resources_en.xml";
        String noviXmlSr="xml/Resources_sr.xml";
        xmlFiles.put("EN",noviXmlEn);
        xmlFiles.put("SR",noviXmlSr);

        ClientSettings cliSet=new ClientSettings(
            new XMLResourcesFactory(xmlFiles,false),
            domains
        );
        // The language is set through ClientSettings.getInstance(), so the "SR" entry of the map
        // above supplies the texts.
        cliSet.getInstance().setLanguage("SR");


        // initComponents must run before the lines below, because they call methods on grid and
        // form fields that it creates; any earlier call would throw NullPointerException.
        initComponents();
        formController=new AsortimanArtikalaDetaljController(this);
        gridController=new AsortimanArtikalaGridController(this);
        // One controller object serves as both the event controller and the data locator, so the
        // same instance handles row events and supplies the rows of gridVrsDok.
        gridVrsDok.setController(gridController);
        gridVrsDok.setGridDataLocator(gridController);
        gridVrsDok.setOrderWithLoadData(false);
        formPanel.setFormController(formController);
        // Forms start read-only. Editing begins only through the insert, edit or copy buttons
        // bound to each form in initComponents.
        formPanel.setMode(Consts.READONLY);

        formArtikliController=new AsortimanArtikliDetaljController(this);
        gridArtikliController=new AsortimanArtikliGridController(this);
        gridAsortimanArtikli.setController(gridArtikliController);
        gridAsortimanArtikli.setGridDataLocator(gridArtikliController);
        gridAsortimanArtikli.setOrderWithLoadData(false);
        formPanelArtikli.setFormController(formArtikliController);
        formPanelArtikli.setMode(Consts.READONLY);

        // Linking runs last, once both forms have their controllers, so each form follows the
        // selected row of its grid by the key attribute.
        poveziSaGrid();
        poveziSaGridArtikli();
    }
    public GridControl getGrid() {
        return gridVrsDok;
    }
    public GridControl getGridAsortimanArtikli() {
        return gridAsortimanArtikli;
    }
    public Form getFormPanel() {return formPanel;    }
    public Form getFormPanelArtikli() {return formPanelArtikli;    }
    /**
     * Returns insertButton2, the insert button of the left AsortimanVO form, not the article
     * form's button.
     */
    public InsertButton getInsertStavke() {return insertButton2;    }
    public HashSet getPkVrsDok() {return pkVrsDok;}
    public HashSet getPkArtikliAsortimaniId() {return pkArtikliAsortimaniId;}
    /**
     * Returns the left form's asortimanId control, vrsdokid.
     */
    public NumericControl getVrsDokId() {
        return vrsdokid;
    }
    public NumericControl getArtikliId() {
        return artikliId;
    }
    /**
     * Returns opisOdvajanje, the control bound to opisAsortiman.
     */
    public TextControl getVrsDokNaziv() {
       return opisOdvajanje;
    }
    public TextControl getSifraArtikla() {return sifraArtikla;}
    public TextControl getNazivArtikla() {return nazivArtikla;}
    /**
     * Creates every component first, then configures and wires each one, and finishes with the
     * GroupLayout. Each toolbar button is both added to a panel for display and registered with a
     * grid or form, which then drives that button's behaviour.
     */
    private void initComponents() {
        
        jPanel1 = new JPanel();
        reloadButton1 = new ReloadButton();
        deleteButton1 = new DeleteButton();
        filterButton1 = new FilterButton();
        exportButton1 = new ExportButton();
        navigatorBar1 = new NavigatorBar();
        otvoreneStavke5 = new JButton();
        gridVrsDok = new GridControl();
        integerColumn1 = new IntegerColumn();
        textColumn1 = new TextColumn();
        jPanel2 = new JPanel();
        insertButton2 = new InsertButton();
        editButton2 = new EditButton();
        copyButton1 = new CopyButton();
        saveButton1 = new SaveButton();
        reloadButton2 = new ReloadButton();
        navigatorBar2 = new NavigatorBar();
        formPanelArtikli = new Form();
        artikliId = new NumericControl();
        labelControl1 = new LabelControl();
        nazivArtikla = new TextControl();
        labelControl2 = new LabelControl();
        sifraArtikla = new TextControl();
        labelControl5 = new LabelControl();
        asortimanIdArtikal = new NumericControl();
        traziArtikal = new JButton();
        asortimanIdArtikal1 = new NumericControl();
        gridAsortimanArtikli = new GridControl();
        integerColumn3 = new IntegerColumn();
        integerColumn2 = new IntegerColumn();
        textColumn3 = new TextColumn();
        textColumn2 = new TextColumn();
        integerColumn4 = new IntegerColumn();
        jPanel3 = new JPanel();
        reloadButton3 = new ReloadButton();
        deleteButton2 = new DeleteButton();
        filterButton2 = new FilterButton();
        exportButton2 = new ExportButton();
        navigatorBar3 = new NavigatorBar();
        otvoreneStavke3 = new JButton();
        otvoreneStavke4 = new JButton();
        formPanel = new Form();
        vrsdokid = new NumericControl();
        labelControl3 = new LabelControl();
        opisOdvajanje = new TextControl();
        labelControl4 = new LabelControl();
        jPanel4 = new JPanel();
        insertButton3 = new InsertButton();
        editButton3 = new EditButton();
        copyButton2 = new CopyButton();
        saveButton2 = new SaveButton();
        reloadButton4 = new ReloadButton();
        navigatorBar4 = new NavigatorBar();
        
        // jPanel1 is the toolbar of the right article grid; its reload, delete, filter, export and
        // navigator controls are registered with gridAsortimanArtikli further down.
        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        
        // Besides being the grid's registered reload button, reloadButton1 has its own listener,
        // which clears and reloads the grid explicitly.
        reloadButton1.addActionListener(new ActionListener () {
            public void actionPerformed(ActionEvent evt) {
                reloadButton1ActionPerformed(evt);
            }
        });
        
        jPanel1.add(reloadButton1);
        jPanel1.add(deleteButton1);
        jPanel1.add(filterButton1);
        jPanel1.add(exportButton1);
        jPanel1.add(navigatorBar1);
        
        // getResource returns null if the icon is not on the classpath, and new ImageIcon(null
        // URL) then throws, so building the panel fails. The same holds for every icon loaded this
        // way.
        otvoreneStavke5.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/2.png")));
        otvoreneStavke5.setToolTipText("<html>Obrisi asortiman<br>\nsvi artikli</html>");
        otvoreneStavke5.setMargin(new Insets(0, 0, 0, 0));
        // Setting minimum, maximum and preferred size to 32x32 fixes the button size inside the
        // FlowLayout.
        otvoreneStavke5.setMaximumSize(new Dimension(32, 32));
        otvoreneStavke5.setMinimumSize(new Dimension(32, 32));
        otvoreneStavke5.setPreferredSize(new Dimension(32, 32));
        otvoreneStavke5.addActionListener(new ActionListener () {
            public void actionPerformed(ActionEvent evt) {
                otvoreneStavke5ActionPerformed(evt);
            }
        });
        
        jPanel1.add(otvoreneStavke5);
        
        // The button numbering is crossed: gridVrsDok uses the jPanel3 controls (deleteButton2,
        // reloadButton3 and others). These pairings must stay aligned with the panels they are
        // added to.
        gridVrsDok.setDeleteButton(deleteButton2);
        gridVrsDok.setExportButton(exportButton2);
        gridVrsDok.setFilterButton(filterButton2);
        gridVrsDok.setNavBar(navigatorBar3);
        gridVrsDok.setReloadButton(reloadButton3);
        // Rows are built as AsortimanVO, so the column names below must match its properties
        // "asortimanId" and "opisAsortiman".
        gridVrsDok.setValueObjectClassName("org.alrorex.VOObjekti.artikli.AsortimanVO");
        
        integerColumn1.setColumnFilterable(true);
        integerColumn1.setColumnName("asortimanId");
        integerColumn1.setColumnSortable(true);
        integerColumn1.setHeaderColumnName("Id");
        integerColumn1.setPreferredWidth(60);
        gridVrsDok.getColumnContainer().add(integerColumn1);
        
        textColumn1.setColumnFilterable(true);
        textColumn1.setColumnName("opisAsortiman");
        textColumn1.setColumnSortable(true);
        textColumn1.setHeaderColumnName("Opis");
        textColumn1.setPreferredWidth(350);
        gridVrsDok.getColumnContainer().add(textColumn1);
        
        jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        
        // This uses a mouse listener, not an action listener, so focus moves only when the button
        // is clicked with the mouse, not when it is triggered from the keyboard.
        insertButton2.addMouseListener(new MouseAdapter () {
            public void mouseReleased(MouseEvent evt) {
                insertButton2MouseReleased(evt);
            }
        });
        
        jPanel2.add(insertButton2);
        
        editButton2.addMouseListener(new MouseAdapter () {
            public void mouseReleased(MouseEvent evt) {
                editButton2MouseReleased(evt);
            }
        });
        
        jPanel2.add(editButton2);
        
        copyButton1.addActionListener(new ActionListener () {
            public void actionPerformed(ActionEvent evt) {
                copyButton1ActionPerformed(evt);
            }
        });
        
        jPanel2.add(copyButton1);
        jPanel2.add(saveButton1);
        
        reloadButton2.addActionListener(new ActionListener () {
            public void actionPerformed(ActionEvent evt) {
                reloadButton2ActionPerformed(evt);
            }
        });
        
        jPanel2.add(reloadButton2);
        jPanel2.add(navigatorBar2);
        
        // The article form builds AsortimanArtikliVO objects and takes its five action buttons
        // from jPanel4.
        formPanelArtikli.setVOClassName("org.alrorex.VOObjekti.artikli.AsortimanArtikliVO");
        formPanelArtikli.setCopyButton(copyButton2);
        formPanelArtikli.setEditButton(editButton3);
        formPanelArtikli.setInsertButton(insertButton3);
        formPanelArtikli.setReloadButton(reloadButton4);
        formPanelArtikli.setSaveButton(saveButton2);
        formPanelArtikli.setLayout(new GridBagLayout());
        
        // artikliId is shown but never editable. Because canCopy is false, a copied record does
        // not carry it over.
        artikliId.setAttributeName("artikliId");
        artikliId.setCanCopy(false);
        artikliId.setEnabledOnEdit(false);
        artikliId.setEnabledOnInsert(false);
        // Row 0 of the article form holds, left to right: the Id label (x0), asortimanIdArtikal
        // (x1), labelControl1 (x2), sifraArtikla (x3), the search button (x4), artikliId (x5) and
        // asortimanIdArtikal1 (x6). Row 2 holds the Opis label and nazivArtikla spanning six
        // columns.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        formPanelArtikli.add(artikliId, gridBagConstraints);
        
        // The text comes from this class's NbBundle under the given key; if the key is absent,
        // NbBundle.getMessage throws MissingResourceException while the panel is built.
        labelControl1.setText(NbBundle.getMessage(AsortimanArtikalaFrame.class, "AsortimanArtikalaFrame.labelControl1.text"));
        labelControl1.setToolTipText("Id");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        formPanelArtikli.add(labelControl1, gridBagConstraints);
        
        nazivArtikla.setAttributeName("nazivArtikla");
        // Required, so a save with an empty name fails the form's validation.
        nazivArtikla.setRequired(true);
        nazivArtikla.addKeyListener(new KeyAdapter () {
            public void keyReleased(KeyEvent evt) {
                nazivArtiklaKeyReleased(evt);
            }
        });
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // ipadx adds 300 pixels to the field's minimum width, giving room for long names.
        gridBagConstraints.ipadx = 300;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        formPanelArtikli.add(nazivArtikla, gridBagConstraints);
        
        labelControl2.setLabel("Opis");
        labelControl2.setToolTipText("Id");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        formPanelArtikli.add(labelControl2, gridBagConstraints);
        
        // The article code is required and not copied, so a copy starts with an empty code. Its
        // key listener handles Escape, F1, Enter and Tab.
        sifraArtikla.setAttributeName("sifraArtikla");
        sifraArtikla.setCanCopy(false);
        sifraArtikla.setRequired(true);
        sifraArtikla.addKeyListener(new KeyAdapter () {
            public void keyReleased(KeyEvent evt) {
                sifraArtiklaKeyReleased(evt);
            }
        });
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        formPanelArtikli.add(sifraArtikla, gridBagConstraints);
        
        labelControl5.setLabel("Id");
        labelControl5.setToolTipText("Id");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        formPanelArtikli.add(labelControl5, gridBagConstraints);
        
        asortimanIdArtikal.setAttributeName("asortimanId");
        asortimanIdArtikal.setCanCopy(false);
        asortimanIdArtikal.setEnabledOnEdit(false);
        asortimanIdArtikal.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        formPanelArtikli.add(asortimanIdArtikal, gridBagConstraints);
        
        // The search button is 18x18 and not focusable, so clicking it does not pull keyboard
        // focus away from the form field.
        traziArtikal.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif")));
        traziArtikal.setToolTipText("<html>Traži artikal<br>\ninicijalno po šifri<br>\nartikla</html>");
        traziArtikal.setAlignmentY(0.0F);
        traziArtikal.setFocusable(false);
        traziArtikal.setMargin(new Insets(0, 0, 0, 0));
        traziArtikal.setPreferredSize(new Dimension(18, 18));
        traziArtikal.addActionListener(new ActionListener () {
            public void actionPerformed(ActionEvent evt) {
                traziArtikalActionPerformed(evt);
            }
        });
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        formPanelArtikli.add(traziArtikal, gridBagConstraints);
        
        asortimanIdArtikal1.setAttributeName("artikliAsortimaniId");
        asortimanIdArtikal1.setCanCopy(false);
        asortimanIdArtikal1.setEnabledOnEdit(false);
        asortimanIdArtikal1.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        // A negative ipadx shrinks this field's internal width by 30 pixels.
        gridBagConstraints.ipadx = -30;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        formPanelArtikli.add(asortimanIdArtikal1, gridBagConstraints);
        
        // With auto-load off, the article grid stays empty until something calls reloadData, such
        // as reloadButton1's handler.
        gridAsortimanArtikli.setAutoLoadData(false);
        gridAsortimanArtikli.setDeleteButton(deleteButton1);
        gridAsortimanArtikli.setExportButton(exportButton1);
        gridAsortimanArtikli.setFilterButton(filterButton1);
        gridAsortimanArtikli.setNavBar(navigatorBar1);
        gridAsortimanArtikli.setReloadButton(reloadButton1);
        gridAsortimanArtikli.setValueObjectClassName("org.alrorex.VOObjekti.artikli.AsortimanArtikliVO");
        
        integerColumn3.setColumnFilterable(true);
        integerColumn3.setColumnName("artikliId");
        integerColumn3.setColumnSortable(true);
        // The artikliId column is hidden but still held in the grid, and linking the article form
        // relies on that attribute.
        integerColumn3.setColumnVisible(false);
        integerColumn3.setHeaderColumnName("Id");
        integerColumn3.setPreferredWidth(60);
        gridAsortimanArtikli.getColumnContainer().add(integerColumn3);
        
        integerColumn2.setColumnFilterable(true);
        integerColumn2.setColumnName("asortimanId");
        integerColumn2.setColumnSortable(true);
        integerColumn2.setHeaderColumnName("Id");
        integerColumn2.setPreferredWidth(60);
        gridAsortimanArtikli.getColumnContainer().add(integerColumn2);
        
        textColumn3.setColumnFilterable(true);
        textColumn3.setColumnName("sifraArtikla");
        textColumn3.setColumnSortable(true);
        textColumn3.setHeaderColumnName("Sifra");
        gridAsortimanArtikli.getColumnContainer().add(textColumn3);
        
        textColumn2.setColumnFilterable(true);
        textColumn2.setColumnName("nazivArtikla");
        textColumn2.setColumnSortable(true);
        textColumn2.setHeaderColumnName("Naziv");
        textColumn2.setPreferredWidth(300);
        gridAsortimanArtikli.getColumnContainer().add(textColumn2);
        
        integerColumn4.setColumnFilterable(true);
        integerColumn4.setColumnName("artikliAsortimaniId");
        integerColumn4.setColumnSortable(true);
        // artikliAsortimaniId is hidden like artikliId and stays available to the grid's value
        // objects.
        integerColumn4.setColumnVisible(false);
        integerColumn4.setHeaderColumnName("Id");
        integerColumn4.setPreferredWidth(60);
        gridAsortimanArtikli.getColumnContainer().add(integerColumn4);
        
        // jPanel3 is the toolbar of the left grid, plus two extra buttons that hand work to
        // formController.
        jPanel3.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        
        reloadButton3.addActionListener(new ActionListener () {
            public void actionPerformed(ActionEvent evt) {
                reloadButton3ActionPerformed(evt);
            }
        });
        
        jPanel3.add(reloadButton3);
        jPanel3.add(deleteButton2);
        jPanel3.add(filterButton2);
        jPanel3.add(exportButton2);
        jPanel3.add(navigatorBar3);
        
        // The group-insert button calls formController.ubaciArtikleGrupa.
        otvoreneStavke3.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/switch-32.png")));
        otvoreneStavke3.setToolTipText("<html>Ubaci artikle<br>\nza odabranu grupu</html>");
        otvoreneStavke3.setMargin(new Insets(0, 0, 0, 0));
        otvoreneStavke3.setMaximumSize(new Dimension(32, 32));
        otvoreneStavke3.setMinimumSize(new Dimension(32, 32));
        otvoreneStavke3.setPreferredSize(new Dimension(32, 32));
        otvoreneStavke3.addActionListener(new ActionListener () {
            public void actionPerformed(ActionEvent evt) {
                otvoreneStavke3ActionPerformed(evt);
            }
        });
        
        jPanel3.add(otvoreneStavke3);
        
        // The copy button calls formController.kopirajAsortiman.
        otvoreneStavke4.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/Copy.gif")));
        otvoreneStavke4.setToolTipText("<html>Kopiraj odabrani<br>\nasortiman</html>");
        otvoreneStavke4.setMargin(new Insets(0, 0, 0, 0));
        otvoreneStavke4.setMaximumSize(new Dimension(32, 32));
        otvoreneStavke4.setMinimumSize(new Dimension(32, 32));
        otvoreneStavke4.setPreferredSize(new Dimension(32, 32));
        otvoreneStavke4.addActionListener(new ActionListener () {
            public void actionPerformed(ActionEvent evt) {
                otvoreneStavke4ActionPerformed(evt);
            }
        });
        
        jPanel3.add(otvoreneStavke4);
        
        // The left form builds AsortimanVO objects and takes its action buttons from jPanel2.
        formPanel.setVOClassName("org.alrorex.VOObjekti.artikli.AsortimanVO");
        formPanel.setCopyButton(copyButton1);
        formPanel.setEditButton(editButton2);
        formPanel.setInsertButton(insertButton2);
        formPanel.setReloadButton(reloadButton2);
        formPanel.setSaveButton(saveButton1);
        formPanel.setLayout(new GridBagLayout());
        
        // setEnabledOnInsert is not called here, so the id can be typed on insert, while
        // setEnabledOnEdit(false) locks it during edit.
        vrsdokid.setAttributeName("asortimanId");
        vrsdokid.setCanCopy(false);
        vrsdokid.setEnabledOnEdit(false);
        vrsdokid.addKeyListener(new KeyAdapter () {
            public void keyReleased(KeyEvent evt) {
                vrsdokidKeyReleased(evt);
            }
        });
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        formPanel.add(vrsdokid, gridBagConstraints);
        
        labelControl3.setLabel("Id");
        labelControl3.setToolTipText("Id");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        formPanel.add(labelControl3, gridBagConstraints);
        
        // Required; Enter in this field saves the left form through snimiPodatke.
        opisOdvajanje.setAttributeName("opisAsortiman");
        opisOdvajanje.setRequired(true);
        opisOdvajanje.addKeyListener(new KeyAdapter () {
            public void keyReleased(KeyEvent evt) {
                opisOdvajanjeKeyReleased(evt);
            }
        });
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.ipadx = 300;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        formPanel.add(opisOdvajanje, gridBagConstraints);
        
        labelControl4.setLabel("Opis");
        labelControl4.setToolTipText("Id");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        formPanel.add(labelControl4, gridBagConstraints);
        
        // jPanel4 carries the action buttons of the article form.
        jPanel4.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        
        insertButton3.addMouseListener(new MouseAdapter () {
            public void mouseReleased(MouseEvent evt) {
                insertButton3MouseReleased(evt);
            }
        });
        
        jPanel4.add(insertButton3);
        
        editButton3.addMouseListener(new MouseAdapter () {
            public void mouseReleased(MouseEvent evt) {
                editButton3MouseReleased(evt);
            }
        });
        
        jPanel4.add(editButton3);
        
        copyButton2.addActionListener(new ActionListener () {
            public void actionPerformed(ActionEvent evt) {
                copyButton2ActionPerformed(evt);
            }
        });
        
        jPanel4.add(copyButton2);
        jPanel4.add(saveButton2);
        
        reloadButton4.addActionListener(new ActionListener () {
            public void actionPerformed(ActionEvent evt) {
                reloadButton4ActionPerformed(evt);
            }
        });
        
        jPanel4.add(reloadButton4);
        jPanel4.add(navigatorBar4);
        
        // Lays out two columns. The left column holds jPanel3, gridVrsDok, jPanel2 and formPanel;
        // the right holds jPanel1, gridAsortimanArtikli, jPanel4 and formPanelArtikli. Only the
        // two grids stretch vertically (from 205 up to Short.MAX_VALUE), and everything else keeps
        // its preferred height.
        GroupLayout layout = new GroupLayout(this);        setLayout(layout);        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 464, GroupLayout.PREFERRED_SIZE).addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, 464, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, 374, GroupLayout.PREFERRED_SIZE).addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 375, GroupLayout.PREFERRED_SIZE))).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(gridVrsDok, GroupLayout.PREFERRED_SIZE, 473, GroupLayout.PREFERRED_SIZE).addComponent(formPanel, GroupLayout.PREFERRED_SIZE, 462, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(gridAsortimanArtikli, GroupLayout.PREFERRED_SIZE, 516, GroupLayout.PREFERRED_SIZE).addComponent(formPanelArtikli, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)))).addContainerGap()));        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(gridVrsDok, GroupLayout.DEFAULT_SIZE, 205, Short.MAX_VALUE).addComponent(gridAsortimanArtikli, GroupLayout.DEFAULT_SIZE, 205, Short.MAX_VALUE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(formPanel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(formPanelArtikli, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)).addContainerGap()));    }

    /**
     * Empties the grid before reloadData asks its data locator, gridArtikliController, for rows
     * again.
     */
    private void reloadButton1ActionPerformed(ActionEvent evt) {
        gridAsortimanArtikli.clearData();
        gridAsortimanArtikli.reloadData();
    }

    private void insertButton2MouseReleased(MouseEvent evt) {
        vrsdokid.requestFocus();
    }

  /**
   * Writes the number returned by formController.maxBroj() into both the asortimanId control and
   * the AsortimanVO held by the form model, so the shown field and the object to be saved carry
   * the same id.
   */
  private void copyButton1ActionPerformed(ActionEvent evt) {
      vrsdokid.setValue( new Integer(formController.maxBroj()));
      AsortimanVO vo= (AsortimanVO)formPanel.getVOModel().getValueObject();
      vo.setAsortimanId(new Integer(formController.maxBroj()));
  }

  /**
   * Asks for confirmation. On YES the form returns to read-only and reloads only if the grid has
   * rows; with an empty grid no reload is attempted. On NO the form keeps its current mode and
   * edits.
   */
  private void reloadButton2ActionPerformed(ActionEvent evt) {
NotifyDescriptor d = new NotifyDescriptor.Confirmation("Da li obustavljate promerne ?", "Prekid ažuriranja", NotifyDescriptor.YES_NO_OPTION);
     if (DialogDisplayer.getDefault().notify(d)==NotifyDescriptor.YES_OPTION){
       formPanel.setMode(Consts.READONLY);
       if ( gridVrsDok.getVOListTableModel().getRowCount()>0)
       {
       formPanel.setMode(Consts.READONLY);
       formPanel.reload();
       }
     }
  }

  private void editButton2MouseReleased(MouseEvent evt) {
        opisOdvajanje.requestFocus();
  }

  /**
   * Enter in the name field saves the article form; a failed save is reported by
   * snimiPodatkeArtikal.
   */
  private void nazivArtiklaKeyReleased(KeyEvent evt) {
    if (evt.getKeyCode()==KeyEvent.VK_ENTER){
        snimiPodatkeArtikal();
    }
  }

  /**
   * Same clear-then-reload sequence as for the article grid, here through gridController.
   */
  private void reloadButton3ActionPerformed(ActionEvent evt) {
        gridVrsDok.clearData();
        gridVrsDok.reloadData();
  }

  /**
   * Escape leaves edit mode. When the grid has rows, the form is linked again with a new key set
   * and reloaded from the selected row; with no rows, only the mode changes.
   */
  private void vrsdokidKeyReleased(KeyEvent evt) {
    if (evt.getKeyCode()==KeyEvent.VK_ESCAPE)
    {
        formPanel.setMode(Consts.READONLY);
        if ( gridVrsDok.getVOListTableModel().getRowCount()>0)
        {
            formPanel.setMode(Consts.READONLY);
            poveziSaGrid();
            formPanel.reload();
       }
      }
  }

  private void opisOdvajanjeKeyReleased(KeyEvent evt) {
if (evt.getKeyCode()==KeyEvent.VK_ENTER){
       snimiPodatke();
    }
  }

  /**
   * After the insert button is released, the cursor goes to the article code so entry can start
   * there.
   */
  private void insertButton3MouseReleased(MouseEvent evt) {
        sifraArtikla.requestFocus();
  }

  private void editButton3MouseReleased(MouseEvent evt) {

  }

  private void copyButton2ActionPerformed(ActionEvent evt) {

  }

  /**
   * Same confirmation-then-read-only sequence as reloadButton2, applied to the article form and
   * grid.
   */
  private void reloadButton4ActionPerformed(ActionEvent evt) {
      NotifyDescriptor d = new NotifyDescriptor.Confirmation("Da li obustavljate promerne ?", "Prekid ažuriranja", NotifyDescriptor.YES_NO_OPTION);
 if (DialogDisplayer.getDefault().notify(d)==NotifyDescriptor.YES_OPTION){
       formPanelArtikli.setMode(Consts.READONLY);
       if ( gridAsortimanArtikli.getVOListTableModel().getRowCount()>0)
       {
       formPanelArtikli.setMode(Consts.READONLY);
       formPanelArtikli.reload();
       }
     }
  }

  /**
   * Each key is checked separately, and a key code matches at most one branch. F1 always opens the
   * search with an empty filter. Enter or Tab opens it only when the code field is empty and
   * ENT_SIF is 1; for example, empty text with ENT_SIF 0 or unset only keeps the focus on the
   * field, and non-empty text does nothing here.
   */
  private void sifraArtiklaKeyReleased(KeyEvent evt) {
    if (evt.getKeyCode()==KeyEvent.VK_ESCAPE)
    {
        formPanelArtikli.setMode(Consts.READONLY);
        if ( gridAsortimanArtikli.getVOListTableModel().getRowCount()>0)
        {
            formPanelArtikli.setMode(Consts.READONLY);
            poveziSaGridArtikli();
            formPanelArtikli.reload();
       }
      }
      if (evt.getKeyCode()==KeyEvent.VK_F1){
          sifraArtikla.requestFocus();
          formArtikliController.traziSifruArtikla("");

      }
      if (evt.getKeyCode()==KeyEvent.VK_ENTER|| evt.getKeyCode()==KeyEvent.VK_TAB)
       {
      if (sifraArtikla.getText().length()==0)
      {
        sifraArtikla.requestFocus();
        // empty code: open the article search only when parameter ENT_SIF is 1
        Integer odluka=ParametriNadzor.getIntegerVrednost("ENT_SIF");
        // A null parameter means ENT_SIF is not configured and is treated like any value other
        // than 1.
        if (odluka!=null && odluka.intValue()==1)
        {
            formArtikliController.traziSifruArtikla("");
        }
      }
    }
  }

  /**
   * The cursor moves to the name field before the search opens, with an empty filter passed to
   * formArtikliController.
   */
  private void traziArtikalActionPerformed(ActionEvent evt) {
        nazivArtikla.requestFocus();
        formArtikliController.traziSifruArtikla("");
  }

  private void otvoreneStavke3ActionPerformed(ActionEvent evt) {
        formController.ubaciArtikleGrupa();
  }

  private void otvoreneStavke4ActionPerformed(ActionEvent evt) {
formController.kopirajAsortiman();

  }

  /**
   * Bulk deletion runs only when BRI_ASORT equals 1. The null check comes first, so the unboxing
   * comparison never sees null; a null or any other value shows the red refusal message instead.
   */
  private void otvoreneStavke5ActionPerformed(ActionEvent evt) {
     Integer brisiAsortiman=ParametriNadzor.getIntegerVrednost("BRI_ASORT");
     if (brisiAsortiman!=null && brisiAsortiman==1){
          gridArtikliController.obrisiArtikleAsortiman();
     }
     else
     {
           String strPoruka ="<html><font color = red size = 6>";
                strPoruka+="Niste ovlašćeni<br>";
                strPoruka+="Za ovu funkciju<br>";
              strPoruka+="BRI_ASORT"+"<br>";
          OptionPane.showMessageDialog(this,strPoruka,"AisPmm (poruka)",JOptionPane.INFORMATION_MESSAGE);
     }
  }

    /**
     * Replaces the key set and links formPanel to gridVrsDok with navigatorBar2. It runs from the
     * constructor and again on Escape in vrsdokid.
     */
    public final void poveziSaGrid(){
        pkVrsDok=new HashSet();
        pkVrsDok.add("asortimanId");
        formPanel.linkGrid(gridVrsDok,pkVrsDok,true, true, true,navigatorBar2);
    }
    /**
     * Links the article form to its grid by "artikliId", using navigatorBar4. It runs from the
     * constructor and again on Escape in sifraArtikla.
     */
    public final void poveziSaGridArtikli(){
        pkArtikliId=new HashSet();
        pkArtikliId.add("artikliId");
        formPanelArtikli.linkGrid(gridAsortimanArtikli,pkArtikliId, true, true, true,navigatorBar4);
    }
    /**
     * Saves the left form. After a successful save from INSERT it calls copy() and focuses the id
     * so the next record can be typed; after a successful save from EDIT nothing further happens;
     * a failed save shows an error dialog.
     */
    public void snimiPodatke()
    {
        // The mode is read before save() so the insert check below refers to the mode the user
        // saved from.
        int modeForme=formPanel.getMode();
        if (formPanel.save()) {
            if (modeForme==Consts.INSERT) {
            formPanel.copy();
            vrsdokid.requestFocus();
            }
        } else {
            OptionPane.showMessageDialog(this, "Pogrešan upis\n pokusajte ponovo !!!\n", "AisPmm (greška)",JOptionPane.INFORMATION_MESSAGE);
            artikliId.requestFocus();
        }
    }
    /**
     * Saves the article form. Only failure is handled: an error dialog, then focus returns to the
     * article code.
     */
    public void snimiPodatkeArtikal()
    {
    if (!formPanelArtikli.save()) {
      OptionPane.showMessageDialog(this, "Pogrešan upis\n pokusajte ponovo !!!\n", "AisPmm (greška)",JOptionPane.INFORMATION_MESSAGE);
      sifraArtikla.requestFocus();
    }
    }
  /**
   * Stores a plain int that getSifru returns unchanged.
   */
  public void setSifru(int vrsDokSifra) {
      this.vrsDokSifra=vrsDokSifra;
  }
  public int getSifru() {
      return this.vrsDokSifra;
  }
}
