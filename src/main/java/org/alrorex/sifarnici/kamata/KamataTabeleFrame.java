/*
 * Builds a Swing panel for keeping interest-rate tables: a selector form with a lookup combo, a
 * header form for a table's code and name, and a grid of rate rows paired with a detail form that
 * edits one row. The constructor creates the controls, attaches controllers from the same package
 * to each form and to the grid, registers a value domain for the calculation-method combo, sets
 * the client language, and links the detail form to the grid by the kamStopeId key. Key handlers
 * chain data entry: Enter in the date moves to the rate, Enter in dana or in the name saves, and
 * Escape drops edits and rebinds to saved data. Getters hand the controls to outside code, and
 * stampa fills and prints a JasperReports document while a label shows the elapsed time.
 */
package org.alrorex.sifarnici.kamata;

import java.awt.AWTException;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Robot;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.InputStream;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.view.JRViewer;

import org.alrorex.VOObjekti.kamata.KamStopeVO;
import org.alrorex.VOObjekti.kamata.KamTabelaVO;
import org.alrorex.api.KamTabeleComboDataLocator;
import org.alrorex.api.Konekcija;
import org.alrorex.api.ParametriNadzor;
import org.alrorex.api.PogledStampaJasper;
import org.alrorex.api.RetreiveFileStream;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openswing.swing.client.ComboBoxControl;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.CopyButton;
import org.openswing.swing.client.DateControl;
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
import org.openswing.swing.table.columns.client.DateColumn;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.util.client.ClientSettings;

public class KamataTabeleFrame extends javax.swing.JPanel {
    // Uspostavi vezu
    java.sql.Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Header-form controller installed first; the constructor later sets porudzbinaDokController
     * on the same form, so this instance is the form's controller only until then.
     */
    KamataTabeleDetaljFrameController porDokController = null;
    /**
     * Controller of formPorudzbina, the detail form that edits one rate row of the grid.
     */
    KamataTabeleStavkaDetaljFrameController porudzbinaController = null;
    /**
     * Controller of formSifraTabele, the selector form that holds sifraTabeleCombo.
     */
    KamataSifraTabeleDetaljFrameController sifraTabeleController = null;
    /**
     * Grid controller; the constructor registers it both as the grid's controller and as its data
     * locator, so the same object reacts to grid events and supplies the rows.
     */
    KamataTabeleStavkaGridController controller = null;
    /**
     * Also built for formKamataTabela and set after porDokController, so this is the controller
     * that form keeps once the constructor returns.
     */
    KamataTabeleDetaljFrameController porudzbinaDokController = null;
    /**
     * Supplies the rows shown by the lookup combo on the selector form.
     */
    KamTabeleComboDataLocator comboLocatorKam = null;
    
    /**
     * Date-field flag: 0 means the next key press is the first since the field gained focus, 1
     * means the Home press has already been sent. datumStopeFocusGained sets it to 0 and
     * datumStopeKeyPressed sets it to 1.
     */
    private int prviPutDatum=0;
    /**
     * Value domain shared by the nacinObracuna combo in the detail form and its grid column; it
     * pairs the stored values 0 and 1 with their display labels.
     */
    private Domain nacinObracunaDomain = null;

    // PK transakcije
    HashSet pkTransakcije;

    /** Creates new form KamataTabeleFrame */
    public KamataTabeleFrame() {
        // Jezik aplikacije
        Hashtable domains = new Hashtable();
        // Maps language codes to resource files for the XMLResourcesFactory that ClientSettings is
        // built with further down.
        Hashtable xmlFiles = new Hashtable();
        Properties logoProperties = new Properties();
        ButtonsAuthorizations auth = new ButtonsAuthorizations();
        auth.addButtonAuthorization("F1", true, true, true);
        // Resource files are given as classpath-relative paths and keyed by the codes EN and SR;
        // SR is the one made active below.
        String noviXmlEn = "xml/Resources_en.xml";
        String noviXmlSr = "xml/Resources_sr.xml";
        xmlFiles.put("EN", noviXmlEn);
        xmlFiles.put("SR", noviXmlSr);
        // Inicijalizuj komponente
        initComponents();

        // Inicijalizuj formu
        // Prosledi kontroller formi
        porDokController = new KamataTabeleDetaljFrameController(this);
        // Controllers are attached only after initComponents has created the forms, since the form
        // fields are still null before that call.
        this.formKamataTabela.setFormController(porDokController);
        // Starts the header form in mode 0, the mode this panel's own comments call viewing.
        this.formKamataTabela.setMode(0);


        // PRIKAZ ŠIFARNIKA KAMATA - POČETAK
        // Locator za ComboBoxVOControl
        sifraTabeleController = new KamataSifraTabeleDetaljFrameController(this);
        // The selector form gets its own controller, separate from the header and detail forms.
        this.formSifraTabele.setFormController(sifraTabeleController);
        comboLocatorKam = new KamTabeleComboDataLocator();
        // The combo loads its rows through this locator and builds each row as the value-object
        // class named on the next line, whose attribute names are the ones used in the links
        // below.
        this.sifraTabeleCombo.setComboDataLocator(comboLocatorKam);
        sifraTabeleCombo.setComboValueObjectClassName("org.alrorex.VOObjekti.kamata.KamTabelaLookupVO");
        // Primorana povezanost combo boxa i fejl tekta sifra tabele
        // Sifrarnik za ezizi prikaz
        this.sifraTabeleCombo.setAllColumnVisible(false);
        // All lookup columns were hidden just above; each link pairs a lookup attribute with the
        // same-named attribute of the form's value object, and only the two linked columns are
        // made visible again.
        sifraTabeleCombo.addCombo2ParentLink("sifraTabeleCombo", "sifraTabeleCombo");
        this.sifraTabeleCombo.setVisibleColumn("sifraTabeleCombo", true);
        // Preferred widths are in pixels, 40 for the code column and 160 for the name column.
        this.sifraTabeleCombo.setPreferredWidthColumn("sifraTabeleCombo", 40);
        sifraTabeleCombo.addCombo2ParentLink("nazivTabeleCombo", "nazivTabeleCombo");
        this.sifraTabeleCombo.setVisibleColumn("nazivTabeleCombo", true);
        this.sifraTabeleCombo.setPreferredWidthColumn("nazivTabeleCombo", 160);

        // PRIKAZ ŠIFARNIKA KAMATA - KRAJ

        // Podeš kontroler grida za stabke
        controller = new KamataTabeleStavkaGridController(this);
        // The same controller object is passed to both setters, so events and data loading share
        // its state.
        this.gridPorudzbina.setController(controller);
        this.gridPorudzbina.setGridDataLocator(controller);
        // Skidanje default-ng ORDER BY biranja poda iz grida za stavke
        this.gridPorudzbina.setOrderWithLoadData(false);

        // The detail form gets its controller and starts in mode 0, like the header form.
        porudzbinaController = new KamataTabeleStavkaDetaljFrameController(this);
        this.formPorudzbina.setFormController(porudzbinaController);
        this.formPorudzbina.setMode(0);

        // Inicijalizuj formu
        // Prosledi kontroller formi
        porudzbinaDokController = new KamataTabeleDetaljFrameController(this);
        this.formKamataTabela.setFormController(porudzbinaDokController);


        // The domain id must match the id given to nacinObracuna and nacinObracunaGrid below,
        // because the controls find the domain through that string.
        this.nacinObracunaDomain = new Domain("NACINOBRACUNA");
                this.nacinObracunaDomain.addDomainPair(new Integer(0), "0-Mesečno");
                this.nacinObracunaDomain.addDomainPair(new Integer(1), "1-Godišnje");
                // Stored under its own id so ClientSettings can resolve NACINOBRACUNA when the
                // controls ask for it.
                domains.put(nacinObracunaDomain.getDomainId(), nacinObracunaDomain);

        // Building ClientSettings installs the language resources and the domains table; the
        // language and domain-id calls that follow work through this settings instance.
        ClientSettings cs = new ClientSettings(new XMLResourcesFactory(xmlFiles, false), domains);
        

        // Both calls reach the same static instance, the first one through the cs reference; SR
        // selects Resources_sr.xml from the map above.
        cs.getInstance().setLanguage("SR");
        ClientSettings.getInstance().setLanguage("SR");

        // Both controls take their value pairs from the domain registered above.
        nacinObracuna.setDomainId("NACINOBRACUNA");
        nacinObracunaGrid.setDomainId("NACINOBRACUNA");

        // Links the detail form to the grid during construction, so moving through grid rows shows
        // the current row in the form.
        poveziSaGrid();

        // Runs later on the event-dispatch thread, once the constructor has returned: the selector
        // form is put in mode 1, and if the combo has rows the first one is selected, otherwise
        // the selection stays empty.
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                formSifraTabele.setMode(1);
                if (sifraTabeleCombo.getRowCount() > 0) {
                    sifraTabeleCombo.setSelectedIndex(0);
                }
            }
        });
    }
   

    
    // KAMATNA SIFRA TABELE

    public ComboBoxVOControl getSifraTabeleCombo() {
        // The accessors below hand the controls created in initComponents to outside code, such as
        // the controllers, which receive this panel in their constructors.
        return sifraTabeleCombo;
    }

    public Form getFormKamataTabela() {
        return formKamataTabela;
    }

    public Form getFormSifraTabele() {
        return formSifraTabele;
    }


    public Form getFormStavkePanel() {
        return formPorudzbina;
    }

    public NumericControl getSifraTabele() {
        return sifraTabele;
    }

    public TextControl getNazivTabele() {
        return nazivTabele;
    }

    public GridControl getGrid() {
        return gridPorudzbina;
    }



    public JButton getPrikazi() {
        return prikazi;
    }



    public SaveButton getSaveDokument() {
        return saveButton1;
    }

    public InsertButton getInsertDokumenta() {
        return insertButton1;
    }

    public InsertButton getInsertStavke() {
        return insertButton2;
    }


    public NumericControl getStopa() {
        return stopa;
    }

    public NumericControl getNabavnaCena() {
        // Returns the control bound to the dana attribute of the detail form.
        return dana;
    }

    public LabelControl getLabelKolicina() {
        // Returns the detail-form label captioned Stopa.
        return labelKolicina;
    }


    public LabelControl getLabelPoruka() {
        // Returns the label captioned Poruka, placed to the right of the dana field in the detail
        // form.
        return labelPoruka;
    }



    public DateControl getDatumStope() {
        return datumStope;
    }

    /**
     * Creates every control, binds form fields to value-object attributes by name, connects
     * toolbar buttons to their form or grid, and lays everything out with GridBagLayout inside the
     * forms and GroupLayout for the panels.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        java.awt.GridBagConstraints gridBagConstraints;

        formKamataTabela = new Form();
        nazivTabele = new TextControl();
        labelControl1 = new LabelControl();
        labelControl2 = new LabelControl();
        sifraTabele = new NumericControl();
        jPanel1 = new JPanel();
        insertButton1 = new InsertButton();
        editButton1 = new EditButton();
        deleteButton1 = new DeleteButton();
        saveButton1 = new SaveButton();
        reloadButton1 = new ReloadButton();
        copyButton1 = new CopyButton();
        prikazi = new JButton();
        vreme = new javax.swing.JLabel();
        jPanel5 = new JPanel();
        gridPorudzbina = new GridControl();
        integerColumn1 = new org.openswing.swing.table.columns.client.IntegerColumn();
        dateColumn1 = new org.openswing.swing.table.columns.client.DateColumn();
        decimalColumn1 = new org.openswing.swing.table.columns.client.DecimalColumn();
        integerColumn2 = new org.openswing.swing.table.columns.client.IntegerColumn();
        nacinObracunaGrid = new org.openswing.swing.table.columns.client.ComboColumn();
        jPanel2 = new JPanel();
        editButton3 = new EditButton();
        saveButton4 = new SaveButton();
        deleteButton2 = new DeleteButton();
        filterButton2 = new FilterButton();
        reloadButton2 = new ReloadButton();
        exportButton1 = new ExportButton();
        navigatorBar1 = new NavigatorBar();
        jPanel3 = new JPanel();
        insertButton2 = new InsertButton();
        copyButton2 = new CopyButton();
        editButton2 = new EditButton();
        saveButton2 = new SaveButton();
        reloadButton3 = new ReloadButton();
        navigatorBar2 = new NavigatorBar();
        formPorudzbina = new Form();
        stopa = new org.openswing.swing.client.NumericControl();
        dana = new org.openswing.swing.client.NumericControl();
        labelControl5 = new LabelControl();
        labelPoruka = new LabelControl();
        labelKolicina = new LabelControl();
        labelControl12 = new LabelControl();
        kamStopeId = new NumericControl();
        datumStope = new DateControl();
        nacinObracuna = new org.openswing.swing.client.ComboBoxControl();
        formSifraTabele = new Form();
        sifraTabeleCombo = new ComboBoxVOControl();
        labelControl3 = new LabelControl();

        // Header form value class; the attribute names of its fields, sifraTabele and nazivTabele,
        // must be properties of this class for binding to work.
        formKamataTabela.setVOClassName("org.alrorex.VOObjekti.kamata.KamTabelaVO");
        // Registering the buttons with the form lets the form carry out copy, delete, edit,
        // insert, reload and save through them.
        formKamataTabela.setCopyButton(copyButton1);
        formKamataTabela.setDeleteButton(deleteButton1);
        formKamataTabela.setEditButton(editButton1);
        formKamataTabela.setInsertButton(insertButton1);
        formKamataTabela.setReloadButton(reloadButton1);
        formKamataTabela.setSaveButton(saveButton1);
        formKamataTabela.setLayout(new java.awt.GridBagLayout());

        nazivTabele.setAttributeName("nazivTabele");
        // Enter in the name field saves the header through snimiPodatkeZaglavlje.
        nazivTabele.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                nazivTabeleKeyReleased(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        // Widens the name field by 120 pixels beyond its minimum width and lets it fill its cell
        // horizontally.
        gridBagConstraints.ipadx = 120;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        formKamataTabela.add(nazivTabele, gridBagConstraints);

        labelControl1.setText("Naziv");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        formKamataTabela.add(labelControl1, gridBagConstraints);

        labelControl2.setText("Šifra");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        formKamataTabela.add(labelControl2, gridBagConstraints);

        sifraTabele.setAttributeName("sifraTabele");
        // A copied header does not take over the code, so after snimiPodatkeZaglavlje saves and
        // copies, the new record needs a new code.
        sifraTabele.setCanCopy(false);
        // Escape in the code field cancels header editing through sifraTabeleKeyReleased.
        sifraTabele.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                sifraTabeleKeyReleased(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        // A negative pad makes the code field 50 pixels narrower than its minimum width.
        gridBagConstraints.ipadx = -50;
        formKamataTabela.add(sifraTabele, gridBagConstraints);

        jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

        // Listens for mouse release, so this runs only when the button is clicked with the mouse
        // and not when it is triggered from the keyboard.
        insertButton1.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                insertButton1MouseReleased(evt);
            }
        });

        jPanel1.add(insertButton1);

        jPanel1.add(editButton1);

        jPanel1.add(deleteButton1);

        jPanel1.add(saveButton1);

        reloadButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton1ActionPerformed(evt);
            }
        });

        jPanel1.add(reloadButton1);

        jPanel1.add(copyButton1);

        // The icon is read from the classpath next to the sifarnici package.
        prikazi.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/sifarnici/132.gif")));
        prikazi.setToolTipText("<html>Štampa tabela</html>");
        prikazi.setMargin(new Insets(0, 0, 0, 0));
        prikazi.setMaximumSize(new Dimension(32, 32));
        prikazi.setMinimumSize(new Dimension(32, 32));
        prikazi.setPreferredSize(new Dimension(32, 32));
        // The print-table button calls prikaziActionPerformed, which reloads the grid rows.
        prikazi.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                prikaziActionPerformed(evt);
            }
        });

        jPanel1.add(prikazi);

        // Shows elapsed minutes and seconds while stampa is filling a report.
        vreme.setText("Vreme");

        // The grid does not load rows by itself; rows appear only after reloadData is called from
        // the reload and prikazi handlers.
        gridPorudzbina.setAutoLoadData(false);
        gridPorudzbina.setDeleteButton(deleteButton2);
        gridPorudzbina.setEditButton(editButton3);
        gridPorudzbina.setExportButton(exportButton1);
        gridPorudzbina.setFilterButton(filterButton2);
        gridPorudzbina.setNavBar(navigatorBar1);
        gridPorudzbina.setReloadButton(reloadButton2);
        gridPorudzbina.setSaveButton(saveButton4);
        // Grid rows are KamStopeGridVO objects, and every column name below must be one of its
        // properties.
        gridPorudzbina.setValueObjectClassName("org.alrorex.VOObjekti.kamata.KamStopeGridVO");
        integerColumn1.setColumnName("kamStopeId");
        // The hidden id column still carries kamStopeId, the key that poveziSaGrid uses to match
        // grid rows with the detail form.
        integerColumn1.setColumnVisible(false);
        integerColumn1.setHeaderColumnName("Id");
        integerColumn1.setPreferredWidth(50);
        gridPorudzbina.getColumnContainer().add(integerColumn1);

        dateColumn1.setColumnFilterable(true);
        dateColumn1.setColumnName("datumStope");
        dateColumn1.setColumnSortable(true);
        dateColumn1.setEditableOnEdit(true);
        dateColumn1.setHeaderColumnName("Datum");
        gridPorudzbina.getColumnContainer().add(dateColumn1);

        decimalColumn1.setColumnFilterable(true);
        decimalColumn1.setColumnName("stopa");
        decimalColumn1.setColumnSortable(true);
        // The grid shows two decimals while the detail form's stopa field shows six, so a rate of
        // 1.234567 appears as 1.23 in the grid and in full in the form.
        decimalColumn1.setDecimals(2);
        decimalColumn1.setEditableOnEdit(true);
        decimalColumn1.setGrouping(true);
        decimalColumn1.setHeaderColumnName("Stopa");
        gridPorudzbina.getColumnContainer().add(decimalColumn1);

        integerColumn2.setColumnFilterable(true);
        integerColumn2.setColumnName("dana");
        integerColumn2.setColumnSortable(true);
        integerColumn2.setHeaderColumnName("Dana");
        integerColumn2.setPreferredWidth(60);
        gridPorudzbina.getColumnContainer().add(integerColumn2);

        // This column shows labels from the NACINOBRACUNA domain, whose id the constructor sets.
        nacinObracunaGrid.setColumnName("nacinObracuna");
        nacinObracunaGrid.setHeaderColumnName("Način obračuna");
        gridPorudzbina.getColumnContainer().add(nacinObracunaGrid);

        jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

        jPanel2.add(editButton3);

        jPanel2.add(saveButton4);

        jPanel2.add(deleteButton2);

        jPanel2.add(filterButton2);

        // Reloads the grid and the header form through reloadButton2ActionPerformed.
        reloadButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton2ActionPerformed(evt);
            }
        });

        jPanel2.add(reloadButton2);

        jPanel2.add(exportButton1);

        jPanel2.add(navigatorBar1);

        jPanel3.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

        // After a mouse click on insert, focus goes to the date field so entry starts there.
        insertButton2.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                insertButton2MouseReleased(evt);
            }
        });

        jPanel3.add(insertButton2);

        jPanel3.add(copyButton2);

        jPanel3.add(editButton2);

        jPanel3.add(saveButton2);

        // The detail reload asks for confirmation before dropping edits.
        reloadButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton3ActionPerformed(evt);
            }
        });

        jPanel3.add(reloadButton3);

        jPanel3.add(navigatorBar2);

        // The detail form edits KamStopeVO, a different class from the grid's KamStopeGridVO; the
        // two are matched through the kamStopeId key.
        formPorudzbina.setVOClassName("org.alrorex.VOObjekti.kamata.KamStopeVO");
        formPorudzbina.setCopyButton(copyButton2);
        formPorudzbina.setEditButton(editButton2);
        formPorudzbina.setInsertButton(insertButton2);
        formPorudzbina.setReloadButton(reloadButton3);
        formPorudzbina.setSaveButton(saveButton2);
        formPorudzbina.setLayout(new java.awt.GridBagLayout());

        stopa.setAttributeName("stopa");
        // Up to six decimals are kept for the rate; the field is required, so the form refuses to
        // save without it.
        stopa.setDecimals(6);
        stopa.setGrouping(true);
        stopa.setRequired(true);
        // Escape in the rate field drops detail edits through stopaKeyReleased.
        stopa.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                stopaKeyReleased(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        formPorudzbina.add(stopa, gridBagConstraints);

        dana.setAttributeName("dana");
        dana.setGrouping(true);
        dana.setRequired(true);
        // Enter in dana saves the row through snimiPodatke.
        dana.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                danaKeyReleased(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        formPorudzbina.add(dana, gridBagConstraints);

        labelControl5.setLabel("Datum");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        formPorudzbina.add(labelControl5, gridBagConstraints);

        labelPoruka.setLabel("Poruka");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        formPorudzbina.add(labelPoruka, gridBagConstraints);

        labelKolicina.setLabel("Stopa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        formPorudzbina.add(labelKolicina, gridBagConstraints);

        labelControl12.setLabel("Dana");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        formPorudzbina.add(labelControl12, gridBagConstraints);

        kamStopeId.setAttributeName("kamStopeId");
        // The id field is never editable, in viewing, insert or edit.
        kamStopeId.setEnabled(false);
        kamStopeId.setEnabledOnEdit(false);
        kamStopeId.setEnabledOnInsert(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        formPorudzbina.add(kamStopeId, gridBagConstraints);

        datumStope.setAttributeName("datumStope");
        // The date is not carried into a copied row: after a save, snimiPodatke copies the row, so
        // a row saved with a rate of 5.5 and 30 days gives a new row with 5.5 and 30 but an empty,
        // required date.
        datumStope.setCanCopy(false);
        datumStope.setRequired(true);
        // Gaining focus resets prviPutDatum so that the first key press in the field is handled
        // again.
        datumStope.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                datumStopeFocusGained(evt);
            }
        });
        // Key presses drive the Home handling, and key releases handle Escape and Enter.
        datumStope.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                datumStopeKeyPressed(evt);
            }
            public void keyReleased(KeyEvent evt) {
                datumStopeKeyReleased(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        formPorudzbina.add(datumStope, gridBagConstraints);

        nacinObracuna.setAttributeName("nacinObracuna");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        formPorudzbina.add(nacinObracuna, gridBagConstraints);

        // Stacks the grid toolbar, the grid, the detail toolbar and the detail form; only the grid
        // grows vertically, from a 221-pixel preferred height up to any height.
        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(formPorudzbina, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 398, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, 367, GroupLayout.PREFERRED_SIZE)
                    .addComponent(gridPorudzbina, GroupLayout.PREFERRED_SIZE, 416, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(gridPorudzbina, GroupLayout.DEFAULT_SIZE, 221, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(formPorudzbina, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );

        // Value class of the selector form; its combo attribute sifraTabeleCombo must be one of
        // its properties.
        formSifraTabele.setVOClassName("org.alrorex.VOObjekti.kamata.KamSifraTabelaVO");
        formSifraTabele.setLayout(new java.awt.GridBagLayout());

        sifraTabeleCombo.setAttributeName("sifraTabeleCombo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        formSifraTabele.add(sifraTabeleCombo, gridBagConstraints);

        labelControl3.setLabel("Tabela");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        formSifraTabele.add(labelControl3, gridBagConstraints);

        // Stacks the top toolbar with the timer label, then the selector, the header and jPanel5;
        // jPanel5 takes any extra height.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 232, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(vreme))
                    .addComponent(formKamataTabela, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(formSifraTabele, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(vreme)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addGap(0, 0, 0)
                .addComponent(formSifraTabele, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(formKamataTabela, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );
    }//GEN-END:initComponents

    /**
     * Clears the grid, asks its data locator to load rows again, then reloads the header form.
     */
    private void reloadButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton2ActionPerformed
        gridPorudzbina.clearData();
        gridPorudzbina.reloadData();
        this.formKamataTabela.reload();
    }//GEN-LAST:event_reloadButton2ActionPerformed

    private void insertButton2MouseReleased(MouseEvent evt) {//GEN-FIRST:event_insertButton2MouseReleased
        // Moves focus to the date field after the insert button is clicked.
        datumStope.requestFocus();
    }//GEN-LAST:event_insertButton2MouseReleased

    private void reloadButton3ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton3ActionPerformed
        // Uses the platform's dialog service; only a Yes answer drops the edits, and any other
        // answer leaves the form as it is.
        NotifyDescriptor d = new NotifyDescriptor.Confirmation("Da li obustavljate promerne ?",
                "Prekid ažuriranja",
                NotifyDescriptor.YES_NO_OPTION);
        if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.YES_OPTION) {
            this.formPorudzbina.setMode(0);
            // With rows in the grid, the form is relinked and reloaded from the current row; with
            // none, the header form is set to mode 2 instead.
            if (this.gridPorudzbina.getVOListTableModel().getRowCount() > 0) {
                poveziSaGrid();
                this.formPorudzbina.reload();
            } else {
                this.formKamataTabela.setMode(2);
            }
        }
    }//GEN-LAST:event_reloadButton3ActionPerformed

    private void prikaziActionPerformed(ActionEvent evt) {//GEN-FIRST:event_prikaziActionPerformed
        // Clears the grid and reloads its rows; this handler does not call stampa.
        gridPorudzbina.clearData();
        gridPorudzbina.reloadData();
    }//GEN-LAST:event_prikaziActionPerformed

    private void danaKeyReleased(KeyEvent evt) {//GEN-FIRST:event_danaKeyReleased
        // Enter in dana is the last step of row entry and saves the row.
        if(evt.getKeyCode() == KeyEvent.VK_ENTER){
            snimiPodatke();
        }
}//GEN-LAST:event_danaKeyReleased

    private void insertButton1MouseReleased(MouseEvent evt) {//GEN-FIRST:event_insertButton1MouseReleased
        //---> Obrisati sve elemente iz grida
        this.gridPorudzbina.clearData();
        this.formPorudzbina.getVOModel().setValueObject(new KamStopeVO());
        this.formPorudzbina.pull();
        // Focus goes to the header code, the first field of the new record.
        this.sifraTabele.requestFocus(); 
}//GEN-LAST:event_insertButton1MouseReleased

    private void stopaKeyReleased(KeyEvent evt) {//GEN-FIRST:event_stopaKeyReleased
        // Escape returns the detail form to mode 0 and, if the grid has rows, relinks it and
        // reloads the current row; with an empty grid only the mode changes.
        if(evt.getKeyCode() == KeyEvent.VK_ESCAPE){
            // Povratak na mod pregleda stavki
            this.formPorudzbina.setMode(0);
            // Povezi formu sa grid-om
            if (this.gridPorudzbina.getVOListTableModel().getRowCount() > 0) {
                poveziSaGrid();
                this.formPorudzbina.reload();
            }
        }
}//GEN-LAST:event_stopaKeyReleased

    private void datumStopeFocusGained(FocusEvent evt) {//GEN-FIRST:event_datumStopeFocusGained
        // Reset za Home funkciju
        prviPutDatum=0;
    }//GEN-LAST:event_datumStopeFocusGained

    private void datumStopeKeyPressed(KeyEvent evt) {//GEN-FIRST:event_datumStopeKeyPressed
        // Home dešavanje u DateControl-u
        if(prviPutDatum==0){
            try {
                Robot robot = new Robot();
                robot.keyPress(KeyEvent.VK_HOME);
                robot.keyPress(evt.getKeyCode());
                prviPutDatum=1;
            } catch (AWTException ex) {
                // If a Robot cannot be created, the error is only logged and the flag stays 0, so
                // the next key press tries again.
                Logger.getLogger(KamataTabeleFrame.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
}//GEN-LAST:event_datumStopeKeyPressed

    private void datumStopeKeyReleased(KeyEvent evt) {//GEN-FIRST:event_datumStopeKeyReleased
        // Escape works as in the rate field; Enter is checked separately and moves focus to stopa,
        // the next field in entry order.
        if(evt.getKeyCode() == KeyEvent.VK_ESCAPE){
            // Povratak na mod pregleda stavki
            this.formPorudzbina.setMode(0);
            // Povezi formu sa grid-om
            if (this.gridPorudzbina.getVOListTableModel().getRowCount() > 0) {
                poveziSaGrid();
                this.formPorudzbina.reload();
            }
        }
        if(evt.getKeyCode() == KeyEvent.VK_ENTER){
          this.stopa.requestFocus();
        }
}//GEN-LAST:event_datumStopeKeyReleased

    private void nazivTabeleKeyReleased(KeyEvent evt) {//GEN-FIRST:event_nazivTabeleKeyReleased
       // Enter in the name saves the header and prepares a copy for the next entry.
       if(evt.getKeyCode() == KeyEvent.VK_ENTER){
            snimiPodatkeZaglavlje();
        }
    }//GEN-LAST:event_nazivTabeleKeyReleased

    private void reloadButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton1ActionPerformed
      // Header cancel: after a Yes answer the header form goes to mode 0 and reloads if the combo
      // has rows; otherwise it goes to mode 2.
      NotifyDescriptor d = new NotifyDescriptor.Confirmation("Da li obustavljate promerne ?",
                "Prekid ažuriranja",
                NotifyDescriptor.YES_NO_OPTION);
        if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.YES_OPTION) {
            this.formKamataTabela.setMode(0);
            if (this.sifraTabeleCombo.getRowCount() > 0) {
                this.formKamataTabela.reload();
            } else {
                this.formKamataTabela.setMode(2);
            }
        }
    }//GEN-LAST:event_reloadButton1ActionPerformed

    private void sifraTabeleKeyReleased(KeyEvent evt) {//GEN-FIRST:event_sifraTabeleKeyReleased
        // Escape in the code field does the same as the header reload, but without asking for
        // confirmation.
        if(evt.getKeyCode() == KeyEvent.VK_ESCAPE){
            // Povratak na mod pregleda zaglavlja
            this.formKamataTabela.setMode(0);
            // Ponovo ucitaj zaglavlje
            if (this.sifraTabeleCombo.getRowCount() > 0) {
                this.formKamataTabela.reload();
            }else{
                this.formKamataTabela.setMode(2);
            }
        }
}//GEN-LAST:event_sifraTabeleKeyReleased

    /**
     * Builds a new key set on each call and links the detail form to the grid through kamStopeId,
     * with navigatorBar2 as the form's navigator; it is called by the constructor and after detail
     * edits are dropped.
     */
    public final void poveziSaGrid() {
        // Povezi formu stavki sa gridom stavki
        pkTransakcije = new HashSet();
        pkTransakcije.add("kamStopeId");
        this.formPorudzbina.linkGrid(this.gridPorudzbina, pkTransakcije, true, true, true, navigatorBar2);
    }

    /**
     * On a successful save, copy starts a new row with the saved values except the date, and focus
     * returns to the date for quick entry of consecutive rates; on failure a message is shown and
     * focus returns to the date once it is confirmed.
     */
    public void snimiPodatke() {
        if (this.formPorudzbina.save()) {
            this.formPorudzbina.copy();
            this.datumStope.requestFocus();
        } else {
            NotifyDescriptor d = new NotifyDescriptor.Message("Pogrešan upis\n pokusajte ponovo !!!");
            if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {
                this.datumStope.requestFocus();
            }
        }
    }

    /**
     * Works like snimiPodatke for the header form, with focus returning to the table code, which
     * copy does not carry over.
     */
    public void snimiPodatkeZaglavlje() {
        if (this.formKamataTabela.save()) {
            this.formKamataTabela.copy();
            this.sifraTabele.requestFocus();
        } else {
            NotifyDescriptor d = new NotifyDescriptor.Message("Pogrešan upis\n pokusajte ponovo !!!");
            if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {
                this.sifraTabele.requestFocus();
            }
        }
    }

    public void stampa() {
        // The current header value object supplies the table code that is passed to the report as
        // the dokument parameter.
        KamTabelaVO zaglDokVO = (KamTabelaVO) this.formKamataTabela.getVOModel().getValueObject();

        try {
            // definicija formata za ispis vremena
            final NumberFormat format = NumberFormat.getNumberInstance();

            // At least two integer digits, so 5 is shown as 05.
            format.setMinimumIntegerDigits(2);
            // Start time for the elapsed-time label; the timer below measures from this moment.
            final long start = System.currentTimeMillis();
            // Timer i formatiranje ispisa minuta:sekunde u JLabel-u
            vreme.setForeground(Color.red);
            vreme.setFont(new Font("Tahoma", Font.PLAIN, 12));
            // Every second the label shows minutes and seconds since start; after 125000 ms,
            // minutes is 125000 / 60000 = 2 and seconds is 5000 / 1000 = 5, so the label reads
            // 02:05.
            Timer tim = new Timer(1000, new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / 60000);
                    int seconds = (int) (((temp - start) % 60000) / 1000);
                    vreme.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            // A zero initial delay makes the first update happen right away instead of after one
            // second.
            tim.setInitialDelay(0);
            tim.start();
            String nazivStampa="PORUDŽBINA br: ";
            // The report title prefix depends on this system parameter; when it equals 1 the
            // second prefix is used, and any other value keeps the first.
            Integer stampaPorudzbine = ParametriNadzor.getIntegerVrednost("POR_PRED");

            if(stampaPorudzbine==1){
                nazivStampa="PRED-RAČUN br: ";
            }
            // Dokument za štampu

                    InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/dokumenta/Porudzbina.jrxml");
                    SimpleDateFormat formatir    = new SimpleDateFormat("dd.MM.yy");
                    Map params = new HashMap();
                    params.put("dokument",zaglDokVO.getSifraTabele());
                    params.put("nazivstampa", nazivStampa);

                    // The directories for subreports and the logo are resolved at run time and
                    // passed to the template as parameters.
                    String subreport = RetreiveFileStream.getSubReport("report/templates/subreport/");
                    params.put("SUBREPORT_DIR", subreport);
                    String logoDir = RetreiveFileStream.getSubReport("report/logo/");
                    params.put("LOGO_DIR", logoDir);



                    // The template is compiled on every call and then filled using a connection
                    // from Konekcija.
                    JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
                    JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport,params,Konekcija.uzmiKonekciju());


                // The timer stops once filling finishes, so the label keeps the last time shown.
                tim.stop();
                // Yes opens a preview window, No prints without a print dialog, and Cancel or
                // closing the dialog does nothing.
                int response = JOptionPane.showConfirmDialog(null, "Štampate sa pogledom ?", "Odluka pri štampi", JOptionPane.YES_NO_CANCEL_OPTION);
                switch (response) {
                    case JOptionPane.YES_OPTION:
                        PogledStampaJasper psj = new PogledStampaJasper();
                        psj.pogledStampa(new JRViewer(jasperPrint),"Štampa dokument...");
                        break;
                    case JOptionPane.NO_OPTION:
                        JasperPrintManager.printReport(jasperPrint, false);
                        break;
                }

        } catch (JRException ex) {
            // Compile, fill and print failures are only logged; no message is shown to the user.
            Logger.getLogger(KamataTabeleFrame.class.getName()).log(Level.SEVERE, null, ex);
        }

    }
    // Varijable deklaracija polja - kraj
    // Generisane varijable
    private CopyButton copyButton1;
    private CopyButton copyButton2;
    /**
     * Field bound to the dana attribute; Enter in it saves the row.
     */
    private NumericControl dana;
    private DateColumn dateColumn1;
    private DateControl datumStope;
    private DecimalColumn decimalColumn1;
    private DeleteButton deleteButton1;
    private DeleteButton deleteButton2;
    private EditButton editButton1;
    private EditButton editButton2;
    private EditButton editButton3;
    private ExportButton exportButton1;
    private FilterButton filterButton2;
    /**
     * Header form for the interest table's code and name.
     */
    private Form formKamataTabela;
    /**
     * Detail form that edits one rate row and is linked to gridPorudzbina.
     */
    private Form formPorudzbina;
    /**
     * Selector form that holds only the lookup combo.
     */
    private Form formSifraTabele;
    private GridControl gridPorudzbina;
    private InsertButton insertButton1;
    private InsertButton insertButton2;
    private IntegerColumn integerColumn1;
    private IntegerColumn integerColumn2;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel5;
    private NumericControl kamStopeId;
    private LabelControl labelControl1;
    private LabelControl labelControl12;
    private LabelControl labelControl2;
    private LabelControl labelControl3;
    private LabelControl labelControl5;
    private LabelControl labelKolicina;
    private LabelControl labelPoruka;
    private ComboBoxControl nacinObracuna;
    private ComboColumn nacinObracunaGrid;
    private NavigatorBar navigatorBar1;
    private NavigatorBar navigatorBar2;
    private TextControl nazivTabele;
    private JButton prikazi;
    private ReloadButton reloadButton1;
    private ReloadButton reloadButton2;
    private ReloadButton reloadButton3;
    private SaveButton saveButton1;
    private SaveButton saveButton2;
    private SaveButton saveButton4;
    private NumericControl sifraTabele;
    /**
     * Lookup combo that lists the tables to choose from; its rows come from comboLocatorKam.
     */
    private ComboBoxVOControl sifraTabeleCombo;
    private NumericControl stopa;
    /**
     * Label that shows the elapsed time while stampa runs.
     */
    private javax.swing.JLabel vreme;

}
