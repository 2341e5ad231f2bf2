/*
 * A Swing panel for browsing and editing AOP values: a header form with a subject combo sits above
 * a grid of value rows, and a detail form below the grid edits the row selected in it. All wiring
 * happens in jBint. It builds the components, attaches the grid and form controllers, which are
 * constructed with this panel, configures the subject combo and the language resources, and links
 * the detail form to the grid by the aopvredId key. Enter or Tab in the Početak field saves
 * through snimiPodatke, and after a successful insert the form is copied so the next entry can
 * start at once. The remaining handlers reload the grid or discard form edits.
 */
package org.alrorex.sifarnici.aopbr;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Properties;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.alrorex.api.Konekcija;
import org.alrorex.api.SubjektReferentComboDataLocator;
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
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.internationalization.java.XMLResourcesFactory;
import org.openswing.swing.permissions.java.ButtonsAuthorizations;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.util.client.ClientSettings;
import org.openswing.swing.util.java.Consts;

public class AopVrednostiFrame extends javax.swing.JPanel {

    /**
     * The grid controller serves as both the grid's controller and its data locator; the two form
     * controllers drive the detail form and the header form.
     */
    AopVrednostiGridController controller =null;
    AopVrednostiDetaljController formController =null;
    AopVrednostiZaglavljeDetaljPanelController formZaglavljeController =null;

    /**
     * Supplies the rows for the subject combo; it is given the current user from Konekcija before
     * the combo is used.
     */
    SubjektReferentComboDataLocator comboLocatorSub = null;

    /**
     * Primary-key attribute names for the form-to-grid link; rebuilt on every call to
     * poveziSaGrid.
     */
    HashSet pkId;

    /**
     * Stays 0 unless set through the four-argument constructor or setIdSubjekt; the shown code
     * only stores and returns it.
     */
    private int idSubjekt = 0;
    String kontoSifra;
    /**
     * These three caller-supplied values are only stored and handed back through getters; they
     * stay null when the no-argument constructor is used.
     */
    private Class controllerKlasa;
    private GridController gridControllerPoziv  = null;
    private String reloadZaposleni = null;

    private NumericControl aopBroj;
    private JPanel buttonaPanel;
    private CopyButton copyButton1;
    private DecimalColumn decimalColumn1;
    private DecimalColumn decimalColumn2;
    private DecimalColumn decimalColumn3;
    private DecimalColumn decimalColumn4;
    private DeleteButton deleteButton2;
    private JPanel detailButtonsPanel;
    private EditButton editButton1;
    private ExportButton exportButton1;
    private FilterButton filterButton1;
    private Form formPanel;
    private org.openswing.swing.form.client.Form formZaglavlje;
    private GridControl grid;
    private InsertButton insertButton1;
    private javax.swing.JButton jButton1;
    private JPanel jPanel1;
    private javax.swing.JTabbedPane jTabbedPane1;
    private LabelControl labelControl14;
    private LabelControl labelControl19;
    private LabelControl labelControl20;
    private LabelControl labelControl8;
    private NavigatorBar navigatorBar1;
    private NavigatorBar navigatorBar2;
    private NumericControl numericControl1;
    private NumericControl numericControl4;
    private NumericControl numericControl9;
    private ReloadButton reloadButton1;
    private ReloadButton reloadButton2;
    private SaveButton saveButton1;
    private ComboBoxVOControl subjekt;

    /**
     * Builds the panel without caller context, so getControllerKlasa, getGridControllerPoziv and
     * getReloadZaposleni return null and getIdSubjekt returns 0.
     */
    public AopVrednostiFrame() {
        jBint();
    }

    /**
     * Stores the caller's values before jBint runs, so they are already set when the controllers
     * receive this panel.
     */
    public AopVrednostiFrame(Class controllerKlasa, GridController gridControllerPoziv, final String reloadZaposleni, int idSubjekt) {
        this.gridControllerPoziv = gridControllerPoziv;
        this.reloadZaposleni = reloadZaposleni;
        this.controllerKlasa = controllerKlasa;
        this.idSubjekt = idSubjekt;
        jBint();
    }
    
    /**
     * initComponents must run first, because every later call uses grid, formPanel, formZaglavlje
     * or subjekt, and those fields are null until it creates them.
     */
    private void jBint() {
        Hashtable domains = new Hashtable();
        Hashtable xmlFiles = new Hashtable();
        ClientSettings cs = null;
        Properties domains1 = new Properties();
        ButtonsAuthorizations auth = new ButtonsAuthorizations();
        auth.addButtonAuthorization("F1", true, true, true);
        initComponents();
        controller = new AopVrednostiGridController(this);
        formController = new AopVrednostiDetaljController(this);
        formZaglavljeController = new AopVrednostiZaglavljeDetaljPanelController(this);
        // One controller object is registered both as the grid controller and as the grid data
        // locator, so loading and row events go to the same instance.
        grid.setController(controller);
        grid.setGridDataLocator(controller);
        grid.setOrderWithLoadData(false);

        formPanel.setFormController(formController);
        // Both forms start read-only. The header is moved to INSERT later, on the event thread.
        formPanel.setMode(Consts.READONLY);

        formZaglavlje.setFormController(formZaglavljeController);
        formZaglavlje.setMode(Consts.READONLY);

        comboLocatorSub = new SubjektReferentComboDataLocator();
        subjekt.setComboDataLocator(comboLocatorSub);
        comboLocatorSub.setKorisnik(Konekcija.uzmiKorisnika());

        // setAllColumnVisible(false) hides every column first, and only subjektiSifra, kratakNaziv
        // and mesto are then shown, at 40, 350 and 100 pixels. Each addCombo2ParentLink copies a
        // combo VO attribute into the header form's VO attribute of the same name when a subject
        // is chosen.
        subjekt.setComboValueObjectClassName("org.alrorex.VOObjekti.SubjektiLookupVO");
        subjekt.setAllColumnVisible(false);
        subjekt.addCombo2ParentLink("subjektiId", "subjektiId");
        subjekt.setVisibleColumn("subjektiSifra", true);
        subjekt.setPreferredWidthColumn("subjektiSifra", 40);
        subjekt.addCombo2ParentLink("mesto", "mesto");
        subjekt.addCombo2ParentLink("kratakNaziv", "kratakNaziv");
        subjekt.setVisibleColumn("kratakNaziv", true);
        subjekt.setPreferredWidthColumn("kratakNaziv", 350);
        subjekt.addCombo2ParentLink("mesto", "mesto");
        subjekt.setVisibleColumn("mesto", true);
        subjekt.setPreferredWidthColumn("mesto", 100);

        // Registers an English and a Serbian XML resource file under the keys EN and SR. The
        // language is then set to SR, so labels resolve from Resources_sr.xml.
        String noviXmlEn ="xml/Resources_en.xml";
        String noviXmlSr ="xml/Resources_sr.xml";
        xmlFiles.put("EN", noviXmlEn);
        xmlFiles.put("SR", noviXmlSr);
        cs = new ClientSettings(new XMLResourcesFactory(xmlFiles, false), domains);
        ClientSettings.getInstance().setLanguage("SR");

        // Linking runs after the form and grid have their controllers, so the link joins fully
        // configured components.
        poveziSaGrid();
 
        // Deferred with invokeLater so it runs after construction and after events already queued.
        // The header form then switches to INSERT, and the first subject is selected only when the
        // combo has rows, since index 0 does not exist in an empty combo.
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                formZaglavlje.setMode(Consts.INSERT);
                if (subjekt.getRowCount() >0) subjekt.setSelectedIndex(0);
            }
        });

    }

    /**
     * Public entry point that reloads the grid through its data locator, which is the grid
     * controller.
     */
    public final void reloadData(){
       grid.reloadData();
    }

    /**
     * Accessors so that code holding this panel, such as the controllers given it in jBint, can
     * reach its forms, grid, subject combo and caller values.
     */
    public AopVrednostiDetaljController getFormController() {
       return formController;
    }
    
    public Form getFormPanel() {
       return formPanel;
    }
    
    public org.openswing.swing.form.client.Form getFormZaglavlje() {
       return formZaglavlje;
    }
    
    public GridControl getGrid() {
       return grid;
    }
    
    public ComboBoxVOControl getSubjektCombo() {
       return subjekt;
    }
    
    public GridController getGridControllerPoziv() {
       return gridControllerPoziv;
    }

    public String getReloadZaposleni() {
        return reloadZaposleni;
    }

    public Class getControllerKlasa() {
        return controllerKlasa;
    }

    

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        // Every component is created before any is configured, because the later setters
        // cross-link them, for example the grid with its buttons and the form with its buttons.
        buttonaPanel = new JPanel();
        reloadButton2 = new ReloadButton();
        deleteButton2 = new DeleteButton();
        exportButton1 = new ExportButton();
        navigatorBar1 = new NavigatorBar();
        filterButton1 = new FilterButton();
        grid = new GridControl();
        decimalColumn1 = new DecimalColumn();
        decimalColumn3 = new DecimalColumn();
        decimalColumn2 = new DecimalColumn();
        decimalColumn4 = new DecimalColumn();
        detailButtonsPanel = new JPanel();
        insertButton1 = new InsertButton();
        copyButton1 = new CopyButton();
        editButton1 = new EditButton();
        saveButton1 = new SaveButton();
        reloadButton1 = new ReloadButton();
        navigatorBar2 = new NavigatorBar();
        formPanel = new Form();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jPanel1 = new JPanel();
        numericControl1 = new NumericControl();
        labelControl8 = new LabelControl();
        numericControl4 = new NumericControl();
        labelControl14 = new LabelControl();
        labelControl19 = new LabelControl();
        numericControl9 = new NumericControl();
        labelControl20 = new LabelControl();
        aopBroj = new NumericControl();
        formZaglavlje = new org.openswing.swing.form.client.Form();
        subjekt = new ComboBoxVOControl();
        jButton1 = new javax.swing.JButton();

        // The grid's own toolbar. Its buttons and navigator are handed to the grid below so the
        // grid enables them and reacts to them.
        buttonaPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        reloadButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton2ActionPerformed(evt);
            }
        });
        buttonaPanel.add(reloadButton2);

        buttonaPanel.add(deleteButton2);

        buttonaPanel.add(exportButton1);

        buttonaPanel.add(navigatorBar1);

        buttonaPanel.add(filterButton1);

        grid.setDeleteButton(deleteButton2);
        grid.setExportButton(exportButton1);
        grid.setFilterButton(filterButton1);
        grid.setNavBar(navigatorBar1);
        grid.setReloadButton(reloadButton2);
        // Grid columns bind to AopVrednostGridVO attributes by column name. The hidden aopvredId
        // column still carries the key that poveziSaGrid uses to match a grid row to the detail
        // form.
        grid.setValueObjectClassName("org.alrorex.VOObjekti.aopbr.AopVrednostGridVO");
        decimalColumn1.setColumnFilterable(true);
        decimalColumn1.setColumnName("aopvredId");
        decimalColumn1.setColumnSortable(true);
        decimalColumn1.setColumnVisible(false);
        decimalColumn1.setHeaderColumnName("Id");
        decimalColumn1.setPreferredWidth(50);
        grid.getColumnContainer().add(decimalColumn1);

        decimalColumn3.setColumnFilterable(true);
        decimalColumn3.setColumnName("aopId");
        decimalColumn3.setColumnSortable(true);
        decimalColumn3.setHeaderColumnName("AOP");
        decimalColumn3.setPreferredWidth(70);
        grid.getColumnContainer().add(decimalColumn3);

        decimalColumn2.setColumnFilterable(true);
        decimalColumn2.setColumnName("vrednost");
        decimalColumn2.setColumnSortable(true);
        decimalColumn2.setDecimals(2);
        decimalColumn2.setGrouping(true);
        decimalColumn2.setHeaderColumnName("Vrednost");
        // The minimum is the negative of Integer.MAX_VALUE, so negative amounts are allowed. The
        // two amount columns and the two amount fields all use this bound and two decimals.
        decimalColumn2.setMinValue(-2.147483647E9);
        decimalColumn2.setPreferredWidth(120);
        grid.getColumnContainer().add(decimalColumn2);

        decimalColumn4.setColumnFilterable(true);
        decimalColumn4.setColumnName("vrednostPocetak");
        decimalColumn4.setColumnSortable(true);
        decimalColumn4.setDecimals(2);
        decimalColumn4.setGrouping(true);
        decimalColumn4.setHeaderColumnName("Vrednost početak");
        decimalColumn4.setMinValue(-2.147483647E9);
        decimalColumn4.setPreferredWidth(120);
        grid.getColumnContainer().add(decimalColumn4);

        // The detail form's toolbar. Insert, copy, edit, save and reload are handed to formPanel,
        // and navigatorBar2 is passed to linkGrid in poveziSaGrid.
        detailButtonsPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // A mouse-released listener, not an action listener, so focus moves to the AOP field only
        // when the button is clicked with the mouse.
        insertButton1.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                insertButton1MouseReleased(evt);
            }
        });
        detailButtonsPanel.add(insertButton1);

        detailButtonsPanel.add(copyButton1);

        detailButtonsPanel.add(editButton1);

        detailButtonsPanel.add(saveButton1);

        reloadButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton1ActionPerformed(evt);
            }
        });
        detailButtonsPanel.add(reloadButton1);

        detailButtonsPanel.add(navigatorBar2);

        // The detail form edits AopVrednostVO. Its controls bind by attribute name: aopvredId,
        // aopId, vrednost and vrednostPocetak.
        formPanel.setVOClassName("org.alrorex.VOObjekti.aopbr.AopVrednostVO");
        formPanel.setCopyButton(copyButton1);
        formPanel.setEditButton(editButton1);
        formPanel.setInsertButton(insertButton1);
        formPanel.setReloadButton(reloadButton1);
        formPanel.setSaveButton(saveButton1);
        jTabbedPane1.setFocusable(false);

        jPanel1.setLayout(new GridBagLayout());

        // The id field is disabled in every mode, so the key is never typed by the user; it
        // arrives from the selected grid row.
        numericControl1.setAttributeName("aopvredId");
        numericControl1.setEnabled(false);
        numericControl1.setEnabledOnEdit(false);
        numericControl1.setEnabledOnInsert(false);
        // GridBag layout of the Vrednosti tab: Id on row 0, Aop Broj on row 1, and on row 2 Kraj
        // with vrednost at columns 0 and 1, then Početak with vrednostPocetak at columns 2 and 3.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel1.add(numericControl1, gridBagConstraints);

        labelControl8.setLabel("Aop Broj");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel1.add(labelControl8, gridBagConstraints);

        numericControl4.setAttributeName("vrednostPocetak");
        numericControl4.setDecimals(2);
        numericControl4.setMinValue(-2.147483647E9);
        // Key releases in the Početak field go to numericControl4KeyReleased, which can save the
        // record. This makes Početak the last field of an entry.
        numericControl4.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                numericControl4KeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel1.add(numericControl4, gridBagConstraints);

        labelControl14.setLabel("Početak");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel1.add(labelControl14, gridBagConstraints);

        labelControl19.setLabel("Id");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel1.add(labelControl19, gridBagConstraints);

        numericControl9.setAttributeName("vrednost");
        numericControl9.setDecimals(2);
        numericControl9.setMinValue(-2.147483647E9);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel1.add(numericControl9, gridBagConstraints);

        labelControl20.setLabel("Kraj");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel1.add(labelControl20, gridBagConstraints);

        aopBroj.setAttributeName("aopId");
        // Key releases in the AOP field go to aopBrojKeyReleased, where one key abandons the
        // current edit.
        aopBroj.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                aopBrojKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel1.add(aopBroj, gridBagConstraints);

        jTabbedPane1.addTab("Vrednosti", jPanel1);

        GroupLayout formPanelLayout = new GroupLayout(formPanel);
        formPanel.setLayout(formPanelLayout);
        formPanelLayout.setHorizontalGroup(
            formPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, formPanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );
        formPanelLayout.setVerticalGroup(
            formPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(formPanelLayout.createSequentialGroup()
                .addComponent(jTabbedPane1)
                .addGap(0, 0, 0))
        );

        // The header form works on SubjektiComboVO and holds only the subject combo and the
        // refresh button, in cells (1,0) and (2,0).
        formZaglavlje.setVOClassName("org.alrorex.VOObjekti.SubjektiComboVO");
        formZaglavlje.setLayout(new GridBagLayout());

        subjekt.setAttributeName("subjektiId");
        subjekt.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                subjektcomboBoxVOControlItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        formZaglavlje.add(subjekt, gridBagConstraints);

        // The icon is loaded from the classpath, so the image must be present at that path.
        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/sifarnici/updates_obj.gif")));
        jButton1.setToolTipText("<html>Osveži podatke</html>");
        jButton1.setMargin(new Insets(0, 0, 0, 0));
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        formZaglavlje.add(jButton1, gridBagConstraints);

        // Horizontally, all five blocks share one left-aligned column; the toolbar is 336 pixels
        // wide and the grid 351. Vertically they stack as header, grid toolbar, grid, detail
        // toolbar, detail form. Only the grid can grow, up to Short.MAX_VALUE, so any extra height
        // goes to it.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(buttonaPanel, GroupLayout.PREFERRED_SIZE, 336, GroupLayout.PREFERRED_SIZE)
                    .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(formZaglavlje, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(grid, GroupLayout.PREFERRED_SIZE, 351, GroupLayout.PREFERRED_SIZE)
                    .addComponent(detailButtonsPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(formZaglavlje, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(buttonaPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(grid, GroupLayout.DEFAULT_SIZE, 333, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(detailButtonsPanel, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );
    }

    /**
     * Brings the Vrednosti tab to front and puts the cursor in the AOP field, which starts the new
     * record.
     */
    private void insertButton1MouseReleased(MouseEvent evt) {
        jTabbedPane1.setSelectedIndex(0);
        aopBroj.requestFocus();
    }

    private void subjektcomboBoxVOControlItemStateChanged(ItemEvent evt) {
    }

    /**
     * Refreshes the grid rows without clearing them first, unlike the grid toolbar's reload
     * button.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
        grid.reloadData();
    }

    /**
     * Asks for confirmation before abandoning edits. Answering No leaves the form in its current
     * mode with its edits intact. Answering Yes makes it read-only, and it is reloaded only when
     * the grid has rows, because an empty grid has no selected record to reload from.
     */
    private void reloadButton1ActionPerformed(ActionEvent evt) {
        int izbor= OptionPane.showConfirmDialog(this, "Da li obustavljate promene ?",
                                           "Prekid ažuriranja", JOptionPane.YES_NO_OPTION,JOptionPane.INFORMATION_MESSAGE);
        if (izbor ==JOptionPane.YES_OPTION ) {
            formPanel.setMode(Consts.READONLY);
            if (grid.getVOListTableModel().getRowCount() > 0 ) {
                formPanel.setMode(Consts.READONLY);
                formPanel.reload();
            }
        }
    }

    /**
     * Fires on key release whatever the form's mode, so the save attempt depends on formPanel.save
     * handling the current mode.
     */
    private void numericControl4KeyReleased(KeyEvent evt) {
        // Enter or Tab saves the record
        if (evt.getKeyCode() == 10 || evt.getKeyCode() == 9 ) snimiPodatke();
    }

    /**
     * Returns the form to read-only and reloads the record, discarding whatever was typed into the
     * detail fields.
     */
    private void aopBrojKeyReleased(KeyEvent evt) {
        // Escape cancels editing
        if (evt.getKeyCode() == 27 )  { 
            formPanel.setMode(Consts.READONLY);
            formPanel.reload();
        }
    }

    /**
     * Clears the current rows before reloading, so rows from the previous load are not shown while
     * the new data arrives.
     */
    private void reloadButton2ActionPerformed(ActionEvent evt) {
        grid.clearData();
        grid.reloadData();
    }
 
    /**
     * Public and repeatable: each call builds a new key set and links the form to the grid again.
     * The detail form follows the selected grid row by matching aopvredId.
     */
    public final void poveziSaGrid(){
        pkId = new HashSet();
        pkId.add("aopvredId");
        formPanel.linkGrid(grid, pkId, true, true, true, navigatorBar2);
    }

    /**
     * The mode is read before save so the branch reflects the mode the user was working in, even
     * if save changes it. For example, saving in INSERT calls copy() and sends focus back to the
     * AOP field, so a run of rows can be typed Aop Broj, Kraj, Početak, Enter, again and again. A
     * successful save in EDIT mode does nothing more. A failed save shows an error and puts focus
     * on the AOP field, but does not change the form's mode.
     */
    public void snimiPodatke(){
        int modeForme = formPanel.getMode();
        if (formPanel.save()){
            if (modeForme == Consts.INSERT){
                formPanel.copy();
                jTabbedPane1.setSelectedIndex(0);
                aopBroj.requestFocus();
            }
        }     
        else {
            OptionPane.showMessageDialog(this, "Pogrešan upis\n pokusajte ponovo !!!\n", "AisPmm (greška)", JOptionPane.INFORMATION_MESSAGE);
            aopBroj.requestFocus();
        }
    }
 
    /**
     * Returns the subject id given to the constructor or to setIdSubjekt, or 0 if neither set it.
     */
    public int getIdSubjekt() {
        return idSubjekt;
    }

    public void setIdSubjekt(int idSubjekt) {
        this.idSubjekt = idSubjekt;
    }

}
