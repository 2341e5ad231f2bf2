/*
 * Builds a Swing panel for maintaining partner login records, with a grid listing the records
 * above a detail form that edits one record. The form's fields are code, name, place, user,
 * password, object, assortment and two 0/1 choice combos. The constructor first builds all
 * components, then configures the two lookup combos and creates the detail and grid controllers,
 * each of which receives this panel. It then registers the choice domains and language resources
 * in ClientSettings and finally links the form to the grid through poveziSaGrid, which rebuilds
 * the shared pkTarife key set on every call. Key handlers drive data entry: Enter or Tab on the
 * code moves on or opens a search, and Enter on the password saves through snimiPodatke, which can
 * start a copy after a save.
 */
package org.alrorex.sifarnici.partneri.b2b;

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
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.alrorex.api.AsortimanArtikalaComboDataLocator;
import org.alrorex.api.ObjektiSviComboDataLocator;
import org.alrorex.api.ParametriNadzor;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openswing.swing.client.ComboBoxControl;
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
import org.openswing.swing.domains.java.Domain;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.internationalization.java.XMLResourcesFactory;
import org.openswing.swing.permissions.java.ButtonsAuthorizations;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.client.ClientSettings;

/**
 * Panel holding both the list and the detail editor; the controllers get this instance so they can
 * reach its controls through the public getters.
 */
public class WebPartneriFrame extends JPanel {
    /**
     * Controller for the detail form, created in the constructor after initComponents so it can
     * use the finished controls.
     */
    WebPartneriDetaljController formController = null;
    /**
     * Serves as both the grid's controller and its data locator, so loading rows and reacting to
     * grid events share one object.
     */
    WebPartneriGridController gridController = null;
    ObjektiSviComboDataLocator comboLocatorObjeti = null;
    AsortimanArtikalaComboDataLocator comboLocatorAsortiman = null;
    /**
     * Attribute names that form the key linking the selected grid row to the form; replaced by a
     * new set each time poveziSaGrid runs and non-null once the constructor has finished.
     */
    HashSet pkTarife;
    /**
     * Domain behind finansijeCombo, pairing Integer 0 and 1 with their display texts; registered
     * in ClientSettings under the id "FINANSIJE".
     */
    private Domain finansijeDomain=null;
    /**
     * Domain behind ekoCombo, built like finansijeDomain and registered under the id "EKO".
     */
    private Domain ekoDomain=null;

    private ComboBoxVOControl artikliAsortimanId;
    private CopyButton copyButton1;
    private DeleteButton deleteButton1;
    private EditButton editButton1;
    private ComboBoxControl ekoCombo;
    private ExportButton exportButton1;
    private FilterButton filterButton1;
    private ComboBoxControl finansijeCombo;
    private Form formPanel;
    private GridControl gridWebPartneri;
    private InsertButton insertButton1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JTabbedPane jTabbedPane1;
    private TextControl korisnik;
    private TextColumn korisnikGrid;
    private LabelControl labelControl39;
    private LabelControl labelControl4;
    private LabelControl labelControl40;
    private LabelControl labelControl41;
    private LabelControl labelControl6;
    private LabelControl labelControl7;
    private LabelControl labelControl8;
    private LabelControl labelControl9;
    private TextControl lozinka;
    private TextControl mestoPartnera;
    private NavigatorBar navigatorBar1;
    private NavigatorBar navigatorBar2;
    private TextControl nazivPartnera;
    private TextColumn nazivPartneraGrid;
    private ComboBoxVOControl objekt;
    private IntegerColumn otkupSortaIdGrid1;
    private NumericControl partneriB2bId;
    private IntegerColumn partneriB2bIdGrid;
    private NumericControl partneriId;
    private ReloadButton reloadButton1;
    private ReloadButton reloadButton2;
    private SaveButton saveButton1;
    private TextControl sifraPartnera;
    private TextColumn sifraPartneraGrid;
    private JButton traziArtikal;

    /**
     * Order matters here: the components must exist before the combos and controllers are
     * configured, and the grid is linked to the form only at the end, once all setup is done.
     */
    public WebPartneriFrame() {
        // Domain id to Domain map handed to ClientSettings below, so the combos can find their
        // choices by id.
        Hashtable domains=new Hashtable();
        String noviXmlEn;
        String noviXmlSr;            // lokalni xml
        // Language code to resource file path, used by the XMLResourcesFactory built below.
        Hashtable xmlFiles=new Hashtable();
        new Properties();
        ButtonsAuthorizations auth=new ButtonsAuthorizations();
        auth.addButtonAuthorization("F1", true, true, true);
        // Creates every field used below; calling any setup step before this would hit null
        // fields.
        initComponents();
        // The object combo loads its rows through this locator and shows them as ObjektiLookupVO
        // instances.
        comboLocatorObjeti = new ObjektiSviComboDataLocator();
        objekt.setComboDataLocator(comboLocatorObjeti);
        objekt.setComboValueObjectClassName("org.alrorex.VOObjekti.ObjektiLookupVO");
        // All lookup columns are hidden first, then only the code (width 60) and name (width 200)
        // are shown, in that order.
        objekt.setAllColumnVisible(false);
        // Each combo-to-parent link copies the named attribute of the chosen lookup row into the
        // same-named attribute of the form's value object, so choosing an object fills its id,
        // code and name.
        objekt.addCombo2ParentLink("objektiId","objektiId");
        objekt.addCombo2ParentLink("objektiSifra","objektiSifra");
        objekt.setVisibleColumn("objektiSifra", true  );
        objekt.setPreferredWidthColumn("objektiSifra", 60);
        objekt.addCombo2ParentLink("objektiNaziv","objektiNaziv");
        objekt.setVisibleColumn("objektiNaziv", true  );
        objekt.setPreferredWidthColumn("objektiNaziv", 200);
        // The assortment combo is set up the same way: it copies asortimanId and opisAsortiman
        // into the form and shows only those two columns, with widths 30 and 200.
        comboLocatorAsortiman = new AsortimanArtikalaComboDataLocator();
        artikliAsortimanId.setComboDataLocator(comboLocatorAsortiman);
        artikliAsortimanId.setComboValueObjectClassName("org.alrorex.VOObjekti.artikli.AsortimanVO");
        artikliAsortimanId.setAllColumnVisible(false);
        artikliAsortimanId.addCombo2ParentLink("asortimanId","asortimanId");
        artikliAsortimanId.setVisibleColumn("asortimanId", true  );
        artikliAsortimanId.setPreferredWidthColumn("asortimanId", 30);
        artikliAsortimanId.addCombo2ParentLink("opisAsortiman","opisAsortiman");
        artikliAsortimanId.setVisibleColumn("opisAsortiman", true  );
        artikliAsortimanId.setPreferredWidthColumn("opisAsortiman", 200);
 
        // Both controllers get this panel, so they must be built after the combos are configured
        // and before they are attached to the grid and the form.
        formController = new WebPartneriDetaljController(this);
        gridController = new WebPartneriGridController(this);
        gridWebPartneri.setController(gridController);
        gridWebPartneri.setGridDataLocator(gridController);
        // Rows are loaded without reordering on load.
        gridWebPartneri.setOrderWithLoadData(false);
        formPanel.setFormController(formController);
        // Starts the form in mode 0; the key handlers and the second reload button return it to
        // the same mode.
        formPanel.setMode(0);
        finansijeDomain = new Domain("FINANSIJE");
        // Each pair maps a stored Integer value to the text shown in the combo, e.g. a record with
        // finansije 1 displays the second entry.
        finansijeDomain.addDomainPair(new Integer(0), "0-Ne finansije");
        finansijeDomain.addDomainPair(new Integer(1), "1-Da finansije");
        domains.put(finansijeDomain.getDomainId(), finansijeDomain);
        ekoDomain = new Domain("EKO");
        ekoDomain.addDomainPair(new Integer(0), "0-Ne Eko pumpe");
        ekoDomain.addDomainPair(new Integer(1), "1-Da EKo pumpe");
        domains.put(ekoDomain.getDomainId(), ekoDomain);
        // Resource file per language; both paths are relative and registered under "EN" and "SR".
        noviXmlEn="xml/Resources_en.xml";
        noviXmlSr="xml/Resources_sr.xml";
        xmlFiles.put("EN",noviXmlEn);
        xmlFiles.put("SR",noviXmlSr);
        // Constructing ClientSettings with the resource factory and the domain map is what makes
        // the instance read on the next line available, and it carries both domains.
        new ClientSettings(new XMLResourcesFactory(xmlFiles,false),domains);      
        ClientSettings.getInstance().setLanguage("SR");
        // The combos are bound to their domain ids only after ClientSettings has been built with
        // those domains.
        finansijeCombo.setDomainId("FINANSIJE");
       ekoCombo.setDomainId("EKO");
        // Links form and grid last, after both controllers are attached; this also fills pkTarife
        // before any getter can be used.
        poveziSaGrid();
    }
    
    
    /**
     * Accessor for the controllers; the same grid is also linked to the form in poveziSaGrid.
     */
    public GridControl getGrid(){
        return gridWebPartneri;
    }
    
    public Form getFormPanel(){
        return formPanel;
    }
    
    public InsertButton getInsertStavke(){
        return insertButton1;
    }
    
    public TextControl getSifraPartnera(){
        return sifraPartnera;
    }
    
    /**
     * Returns the partneriB2bId numeric control, the read-only key field of the form.
     */
    public NumericControl getStatusKooperanta(){
        return partneriB2bId;
    }
    
      /**
       * Returns the nazivPartnera text control, which is read-only in every mode.
       */
      public TextControl getNazivStatusaKooperanta(){
        return nazivPartnera;
    }
   
    /**
     * Returns the key set from the most recent poveziSaGrid call; the set object changes after
     * each re-link, so callers should not keep it across reloads.
     */
    public HashSet getPkTarife(){
      return pkTarife;
    }
    
    /**
     * Exposes the assortment lookup combo so a controller can work with its value.
     */
    public ComboBoxVOControl getArtikliAsortimanId(){
        return artikliAsortimanId;
    }
    
    
    /**
     * Creates the grid with its toolbar, the detail form with its own toolbar, and the
     * GroupLayouts that stack them; only layout and bindings are set here, not data sources.
     */
    private void initComponents() {
        jPanel1 = new JPanel();
        reloadButton1 = new ReloadButton();
        deleteButton1 = new DeleteButton();
        filterButton1 = new FilterButton();
        exportButton1 = new ExportButton();
        navigatorBar1 = new NavigatorBar();
        gridWebPartneri = new GridControl();
        partneriB2bIdGrid = new IntegerColumn();
        otkupSortaIdGrid1 = new IntegerColumn();
        sifraPartneraGrid = new TextColumn();
        nazivPartneraGrid = new TextColumn();
        korisnikGrid = new TextColumn();
        formPanel = new Form();
        jTabbedPane1 = new JTabbedPane();
        jPanel3 = new JPanel();
        partneriB2bId = new NumericControl();
        nazivPartnera = new TextControl();
        labelControl4 = new LabelControl();
        partneriId = new NumericControl();
        sifraPartnera = new TextControl();
        mestoPartnera = new TextControl();
        korisnik = new TextControl();
        lozinka = new TextControl();
        labelControl6 = new LabelControl();
        labelControl7 = new LabelControl();
        labelControl8 = new LabelControl();
        labelControl9 = new LabelControl();
        traziArtikal = new JButton();
        labelControl39 = new LabelControl();
        objekt = new ComboBoxVOControl();
        finansijeCombo = new ComboBoxControl();
        labelControl40 = new LabelControl();
        ekoCombo = new ComboBoxControl();
        artikliAsortimanId = new ComboBoxVOControl();
        labelControl41 = new LabelControl();
        jPanel2 = new JPanel();
        insertButton1 = new InsertButton();
        editButton1 = new EditButton();
        copyButton1 = new CopyButton();
        saveButton1 = new SaveButton();
        reloadButton2 = new ReloadButton();
        navigatorBar2 = new NavigatorBar();

        // Left-aligned flow with no gaps keeps the grid's toolbar buttons packed side by side.
        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // This listener re-links and reloads the grid itself, in addition to the button being
        // registered with the grid below.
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

        // Registering these buttons with the grid lets it drive them itself; only the reload
        // button also has the extra listener above.
        gridWebPartneri.setDeleteButton(deleteButton1);
        gridWebPartneri.setExportButton(exportButton1);
        gridWebPartneri.setFilterButton(filterButton1);
        gridWebPartneri.setNavBar(navigatorBar1);
        gridWebPartneri.setReloadButton(reloadButton1);
        // Each grid row is built as a WebPartneriGridVO, and every column name below must match
        // one of its attributes.
        gridWebPartneri.setValueObjectClassName("org.alrorex.VOObjekti.partneri.WebPartneriGridVO");
        // Hidden key column; it stays filterable and sortable while not shown.
        partneriB2bIdGrid.setColumnFilterable(true);
        partneriB2bIdGrid.setColumnName("partneriB2bId");
        partneriB2bIdGrid.setColumnSortable(true);
        partneriB2bIdGrid.setColumnVisible(false);
        partneriB2bIdGrid.setHeaderColumnName("idB2b");
        partneriB2bIdGrid.setPreferredWidth(60);
        gridWebPartneri.getColumnContainer().add(partneriB2bIdGrid);

        // The second hidden column binds partneriId, not the attribute its field name suggests.
        otkupSortaIdGrid1.setColumnFilterable(true);
        otkupSortaIdGrid1.setColumnName("partneriId");
        otkupSortaIdGrid1.setColumnSortable(true);
        otkupSortaIdGrid1.setColumnVisible(false);
        otkupSortaIdGrid1.setHeaderColumnName("idPart");
        otkupSortaIdGrid1.setPreferredWidth(60);
        gridWebPartneri.getColumnContainer().add(otkupSortaIdGrid1);

        // The visible columns are code, name (width 250) and user, all filterable and sortable.
        sifraPartneraGrid.setColumnFilterable(true);
        sifraPartneraGrid.setColumnName("sifraPartnera");
        sifraPartneraGrid.setColumnSortable(true);
        sifraPartneraGrid.setHeaderColumnName("Šifra");
        gridWebPartneri.getColumnContainer().add(sifraPartneraGrid);

        nazivPartneraGrid.setColumnFilterable(true);
        nazivPartneraGrid.setColumnName("nazivPartnera");
        nazivPartneraGrid.setColumnSortable(true);
        nazivPartneraGrid.setHeaderColumnName("Naziv");
        nazivPartneraGrid.setPreferredWidth(250);
        gridWebPartneri.getColumnContainer().add(nazivPartneraGrid);

        korisnikGrid.setColumnFilterable(true);
        korisnikGrid.setColumnName("korisnik");
        korisnikGrid.setColumnSortable(true);
        korisnikGrid.setHeaderColumnName("Korisnik");
        gridWebPartneri.getColumnContainer().add(korisnikGrid);

        // The form edits a WebPartneriVO; each control's attribute name must match one of its
        // attributes.
        formPanel.setVOClassName("org.alrorex.VOObjekti.partneri.WebPartneriVO");
        formPanel.setCopyButton(copyButton1);
        formPanel.setEditButton(editButton1);
        formPanel.setInsertButton(insertButton1);
        formPanel.setSaveButton(saveButton1);

        // The detail fields sit in a grid-bag of five columns: labels in column 0, the code,
        // search button and two ids in row 0, wider fields spanning columns 1 to 4, and rows 0 to
        // 7.
        jPanel3.setLayout(new GridBagLayout());

        // Key field shown at column 3 of row 0; disabled in every mode and excluded from copies,
        // so it is never typed in.
        partneriB2bId.setAttributeName("partneriB2bId");
        // Not copied, so a record created with copy starts without the old key.
        partneriB2bId.setCanCopy(false);
        partneriB2bId.setEnabled(false);
        partneriB2bId.setEnabledOnEdit(false);
        partneriB2bId.setEnabledOnInsert(false);
        // Escape here returns the form to mode 0 and reloads it.
        partneriB2bId.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                partneriB2bIdKeyReleased(evt);
            }
        });
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(partneriB2bId, gridBagConstraints);

        // Name of the partner, disabled in every mode; its key listener saves on Enter or Tab.
        nazivPartnera.setAttributeName("nazivPartnera");
        nazivPartnera.setCanCopy(false);
        nazivPartnera.setEnabled(false);
        nazivPartnera.setEnabledOnEdit(false);
        nazivPartnera.setEnabledOnInsert(false);
        nazivPartnera.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                nazivPartneraKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(nazivPartnera, gridBagConstraints);

        labelControl4.setLabel("Šifra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHEAST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl4, gridBagConstraints);

        // Second id at column 4 of row 0; disabled in every mode and not copied.
        partneriId.setAttributeName("partneriId");
        partneriId.setCanCopy(false);
        partneriId.setEnabled(false);
        partneriId.setEnabledOnEdit(false);
        partneriId.setEnabledOnInsert(false);
        partneriId.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                partneriIdKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(partneriId, gridBagConstraints);

        // Code field, the first field in the editing flow; it is required and its key handler
        // moves focus or opens the partner search.
        sifraPartnera.setAttributeName("sifraPartnera");
        sifraPartnera.setCanCopy(false);
        // Required, so the form treats an empty code as invalid.
        sifraPartnera.setRequired(true);
        sifraPartnera.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                sifraPartneraKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(sifraPartnera, gridBagConstraints);

        // Place field, read-only in all modes and spanning columns 1 to 4 of row 2.
        mestoPartnera.setAttributeName("mestoPartnera");
        mestoPartnera.setCanCopy(false);
        mestoPartnera.setEnabled(false);
        mestoPartnera.setEnabledOnEdit(false);
        mestoPartnera.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(mestoPartnera, gridBagConstraints);

        // Required user field spanning three columns of row 3; column 4 of that row is left for
        // finansijeCombo.
        korisnik.setAttributeName("korisnik");
        korisnik.setCanCopy(false);
        korisnik.setRequired(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(korisnik, gridBagConstraints);

        // Required password field on row 7, the last row; Enter in it saves the record.
        lozinka.setAttributeName("lozinka");
        lozinka.setCanCopy(false);
        lozinka.setRequired(true);
        lozinka.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                lozinkaKeyReleased(evt);
            }
        });
        // Rows 4 to 6 between user and password hold the object, assortment and eko combos.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(lozinka, gridBagConstraints);

        labelControl6.setLabel("Naziv");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHEAST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl6, gridBagConstraints);

        labelControl7.setLabel("Mesto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHEAST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl7, gridBagConstraints);

        labelControl8.setLabel("Korisnik");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHEAST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl8, gridBagConstraints);

        labelControl9.setLabel("Lozinka");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHEAST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl9, gridBagConstraints);

        // Small search button beside the code field; it is 18 by 18 with no margin and does not
        // take focus, so clicking it leaves focus where it was.
        traziArtikal.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif")));
        // Multi-line HTML tooltip; the line breaks come from the br tags, not from the newline
        // characters.
        traziArtikal.setToolTipText("<html>Traži partnera<br>\ninicijalno po šifri<br>\npartnera, može naziv<br>\ni tekući račun</html>");
        traziArtikal.setAlignmentY(0.0F);
        traziArtikal.setFocusable(false);
        traziArtikal.setMargin(new Insets(0, 0, 0, 0));
        traziArtikal.setPreferredSize(new Dimension(18, 18));
        // Opens the partner search with an empty starting text.
        traziArtikal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                traziArtikalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        jPanel3.add(traziArtikal, gridBagConstraints);

        // Label and combo for the eko choice share row 6.
        labelControl39.setLabel("Eko");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        jPanel3.add(labelControl39, gridBagConstraints);

        // Required object lookup bound to objektiId; null is used as its default value for new
        // records.
        objekt.setAttributeName("objektiId");
        objekt.setNullAsDefaultValue(true);
        objekt.setRequired(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel3.add(objekt, gridBagConstraints);

        // Combo for the finansije attribute at column 4 of row 3; its choices come from the
        // "FINANSIJE" domain set in the constructor.
        finansijeCombo.setAttributeName("finansije");
        finansijeCombo.setToolTipText("Vrsta partnera");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(finansijeCombo, gridBagConstraints);

        labelControl40.setLabel("Asortiman");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        jPanel3.add(labelControl40, gridBagConstraints);

        // Eko combo at column 1 of row 6; its choices come from the "EKO" domain set in the
        // constructor.
        ekoCombo.setAttributeName("eko");
        ekoCombo.setToolTipText("Vrsta partnera");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(ekoCombo, gridBagConstraints);

        // Assortment lookup bound to asortimanId, spanning columns 1 to 4 of row 5; unlike objekt
        // it is not required.
        artikliAsortimanId.setAttributeName("asortimanId");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel3.add(artikliAsortimanId, gridBagConstraints);

        labelControl41.setLabel("Objekat");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        jPanel3.add(labelControl41, gridBagConstraints);

        // Only one tab is added, holding all detail fields.
        jTabbedPane1.addTab("Opšti podaci", jPanel3);

        // The tab pane fills the form horizontally with a container gap on the right and keeps its
        // preferred height.
        GroupLayout formPanelLayout = new GroupLayout(formPanel);
        formPanel.setLayout(formPanelLayout);
        formPanelLayout.setHorizontalGroup(
            formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(formPanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jTabbedPane1)
                .addContainerGap())
        );
        formPanelLayout.setVerticalGroup(
            formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(formPanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );

        // Toolbar for the form, packed like the grid's toolbar.
        jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // A mouse release moves focus to the code field; actionPerformed below does the same for
        // every activation, including keyboard ones.
        insertButton1.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                insertButton1MouseReleased(evt);
            }
        });
        insertButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                insertButton1ActionPerformed(evt);
            }
        });
        jPanel2.add(insertButton1);

        // A click on edit triggers both this mouse handler, which focuses the code, and the action
        // handler, which focuses the user field, so the final focus depends on which event is
        // delivered last.
        editButton1.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                editButton1MouseReleased(evt);
            }
        });
        editButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                editButton1ActionPerformed(evt);
            }
        });
        jPanel2.add(editButton1);

        // The copy button only has the mouse handler, so focus moves to the code field only when
        // it is clicked.
        copyButton1.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                copyButton1MouseReleased(evt);
            }
        });
        jPanel2.add(copyButton1);
        jPanel2.add(saveButton1);

        // Asks for confirmation before abandoning the edit and reloading the form.
        reloadButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton2ActionPerformed(evt);
            }
        });
        jPanel2.add(reloadButton2);
        jPanel2.add(navigatorBar2);

        // The top-level layout stacks the grid toolbar, the grid, the form toolbar and the form
        // from top to bottom, with no gaps between them.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Widths: toolbars 333 and 363, grid 500, form at its preferred size; extra width goes to
        // the trailing container gap.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 333, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 363, GroupLayout.PREFERRED_SIZE)
                    .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(gridWebPartneri, GroupLayout.PREFERRED_SIZE, 500, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Only the grid can grow vertically (preferred height 84, up to Short.MAX_VALUE); the
        // toolbars and the form keep their preferred heights.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(gridWebPartneri, GroupLayout.DEFAULT_SIZE, 84, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );
    }

    /**
     * Re-links the form before clearing and reloading the grid, so the form follows the fresh rows
     * with a new pkTarife set.
     */
    private void reloadButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton1ActionPerformed
        poveziSaGrid();
        gridWebPartneri.clearData();
        gridWebPartneri.reloadData();
    }//GEN-LAST:event_reloadButton1ActionPerformed

    /**
     * Leaves the current edit: on YES the form goes back to mode 0, and it is re-linked and
     * reloaded only when the grid has at least one row.
     */
    private void reloadButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton2ActionPerformed
         NotifyDescriptor d;

        d= new NotifyDescriptor.Confirmation( "Da li obustavljate promerne ?", "Prekid ažuriranja", NotifyDescriptor.YES_NO_OPTION);
        // Any answer other than YES, including closing the dialog, leaves the form as it is.
        if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.YES_OPTION ) {
            formPanel.setMode(0);
            // With an empty grid there is no row to reload from, so the form is only switched to
            // mode 0.
            if  (gridWebPartneri.getVOListTableModel().getRowCount() > 0){
                formPanel.setMode(0);
                poveziSaGrid();
                formPanel.reload();
            } 
        }
    }//GEN-LAST:event_reloadButton2ActionPerformed

    /**
     * Clicking insert puts the cursor in the code field, the first field to fill.
     */
    private void insertButton1MouseReleased(MouseEvent evt) {//GEN-FIRST:event_insertButton1MouseReleased
       sifraPartnera.requestFocus();
    }//GEN-LAST:event_insertButton1MouseReleased

    private void editButton1MouseReleased(MouseEvent evt) {//GEN-FIRST:event_editButton1MouseReleased
       sifraPartnera.requestFocus();
    }//GEN-LAST:event_editButton1MouseReleased

    private void copyButton1MouseReleased(MouseEvent evt) {//GEN-FIRST:event_copyButton1MouseReleased
       sifraPartnera.requestFocus();
    }//GEN-LAST:event_copyButton1MouseReleased

    private void partneriIdKeyReleased(KeyEvent evt) {//GEN-FIRST:event_partneriIdKeyReleased
    }//GEN-LAST:event_partneriIdKeyReleased

    /**
     * Enter (key code 10) or Tab (9) in the name field saves through snimiPodatke.
     */
    private void nazivPartneraKeyReleased(KeyEvent evt) {//GEN-FIRST:event_nazivPartneraKeyReleased
        if (evt.getKeyCode() == 10 || evt.getKeyCode() == 9 )  {
           snimiPodatke();
        }
        
    }//GEN-LAST:event_nazivPartneraKeyReleased

    /**
     * Escape (27) reloads the form from the linked grid row without checking whether the grid has
     * rows, unlike the code field's handler.
     */
    private void partneriB2bIdKeyReleased(KeyEvent evt) {//GEN-FIRST:event_partneriB2bIdKeyReleased
        if (evt.getKeyCode() == 27) {
            formPanel.setMode(0);
            formPanel.reload();
        }
    }//GEN-LAST:event_partneriB2bIdKeyReleased

    /**
     * Handles Escape, F2 and Enter or Tab in the code field; the checks are separate ifs, so each
     * key code matches at most one branch.
     */
    private void sifraPartneraKeyReleased(KeyEvent evt) {//GEN-FIRST:event_sifraPartneraKeyReleased
        // Escape leaves the edit; the form is reloaded only when the grid has a row to show.
        if (evt.getKeyCode() == 27) {
            formPanel.setMode(0);
            if  (gridWebPartneri.getVOListTableModel().getRowCount() > 0){
                poveziSaGrid();
                formPanel.reload();
            }
        }
        // F2 (113) keeps focus on the code and opens the partner search with an empty starting
        // text.
        if (evt.getKeyCode() == 113 ) {
           sifraPartnera.requestFocus();
           formController.traziSifruPartnera("");
        }
        // Enter or Tab: a filled code moves on to the user field, an empty one keeps focus on the
        // code.
        if (evt.getKeyCode() == 10 || evt.getKeyCode() == 9 )    {
            if (sifraPartnera.getText().length() != 0 && sifraPartnera.getText() != null )   {
               korisnik.requestFocus();
            }else {
               // For an empty code the search opens only when parameter ENT_SIF is exactly 1; a
               // missing parameter (null) or any other value just keeps the cursor in place.
               Integer odluka = ParametriNadzor.getIntegerVrednost("ENT_SIF");
               sifraPartnera.requestFocus();
                if (odluka != null && odluka.intValue() == 1 )   formController.traziSifruPartnera("");
            }
       
        }
    }//GEN-LAST:event_sifraPartneraKeyReleased

    /**
     * Only Enter (10) saves from the password field; Tab just moves focus.
     */
    private void lozinkaKeyReleased(KeyEvent evt) {//GEN-FIRST:event_lozinkaKeyReleased
        if (evt.getKeyCode() == 10){
           snimiPodatke();
        }
    }//GEN-LAST:event_lozinkaKeyReleased

    /**
     * The search button uses the same call as F2 in the code field.
     */
    private void traziArtikalActionPerformed(ActionEvent evt) {//GEN-FIRST:event_traziArtikalActionPerformed
       formController.traziSifruPartnera("");
    }//GEN-LAST:event_traziArtikalActionPerformed

    /**
     * Any activation of insert, by mouse or keyboard, puts focus in the code field.
     */
    private void insertButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_insertButton1ActionPerformed
        sifraPartnera.requestFocus();
    }//GEN-LAST:event_insertButton1ActionPerformed

    /**
     * Edit starts at the user field, because the code is normally already filled on an existing
     * record.
     */
    private void editButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_editButton1ActionPerformed
        korisnik.requestFocus();
    }//GEN-LAST:event_editButton1ActionPerformed


  /**
   * Re-links the form to the grid with a new key set; it is called from the constructor and before
   * each reload so the form keeps following the selected row, and navigatorBar2 is passed along
   * with the grid.
   */
  public final void poveziSaGrid(){
        
        // A new set is made each call rather than clearing the old one, so a set obtained earlier
        // through getPkTarife is left unchanged.
        pkTarife = new HashSet();

        // partneriB2bId is the only key attribute, so rows are matched on that id alone.
        pkTarife.add("partneriB2bId");
       
        formPanel.linkGrid(gridWebPartneri, pkTarife, true, true, true, navigatorBar2);

    }

     /**
      * Saves the form; after a successful save in mode 1 it starts a copy so the next record can
      * be entered at once, and after a failed save it shows a message.
      */
     public void snimiPodatke(){
         NotifyDescriptor d;
         // The mode is read before save() so the check below sees the mode the user was working
         // in, not the mode the form is in after saving.
         int modeForme=formPanel.getMode();
         if (formPanel.save()){
            
             // after saving a newly inserted record, start the next one as a copy
             if (modeForme == 1 ){
                // Copy starts from the record just saved; key fields marked not copyable start
                // empty, and focus returns to the code for the next entry.
                formPanel.copy();
                sifraPartnera.requestFocus();
           }
         }else {
           // Failure message; focus goes back to the code field only when the dialog returns
           // OK_OPTION, so closing it another way leaves focus unchanged.
           d= new NotifyDescriptor.Message( "Pogrešan upis\n pokusajte ponovo !!!");
           if ( DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION ){
               sifraPartnera.requestFocus();
           }
                
            }
     }

  
}
