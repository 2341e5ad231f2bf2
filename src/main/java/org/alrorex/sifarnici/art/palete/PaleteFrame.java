/*
 * Provides a Swing panel for keeping pallet label records: a header form holding a subject combo,
 * a grid of label rows, and a detail form that follows the selected grid row through the
 * labelaPaleteId key. Loading and saving go through the three controllers built in jBint, while
 * the panel itself handles keyboard flow between fields, barcode assembly and printing.
 * izracunajKodove pulls the form into its value object, builds barcode strings with a weighted
 * mod-10 check digit, stores them and saves, leaving barKod1Param set for two of the print paths.
 * Each print button fills a JasperReports template on a new thread while a Swing timer shows
 * elapsed time.
 */
package org.alrorex.sifarnici.art.palete;

import java.awt.AWTException;
import java.awt.Color;
import java.awt.Font;
import java.awt.Robot;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.InputStream;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.fill.JRGzipVirtualizer;
import net.sf.jasperreports.view.JRViewer;

import org.alrorex.VOObjekti.SubjektiComboVO;
import org.alrorex.VOObjekti.artikli.LabelaPaleteVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PogledStampaJasper;
import org.alrorex.api.RetreiveFileStream;
import org.alrorex.api.SubjektReferentComboDataLocator;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.awt.StatusDisplayer;
import org.openide.util.Cancellable;
import org.openide.util.Exceptions;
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
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.internationalization.java.XMLResourcesFactory;
import org.openswing.swing.permissions.java.ButtonsAuthorizations;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.columns.client.DateColumn;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.client.ClientSettings;
import org.openswing.swing.util.java.Consts;

/**
 * All state lives in instance fields, so each panel instance keeps its own barcode text and
 * date-entry flags; nothing here is static.
 */
public class PaleteFrame extends JPanel {

    //  Declaring fields that refer to all the data controls and components.
    PaleteGridController controller = null;
    /**
     * Controller of the detail form; the key and mouse handlers below call its traziSifruArtikla,
     * unesenaSifraArtikla and maxBroj methods.
     */
    PaleteDetaljController formController = null;
    /**
     * Controller of the header form formZaglavlje, whose value object is a SubjektiComboVO
     * carrying the chosen subject.
     */
    PaleteZaglavljeDetaljController formZaglavljeController = null;
    /**
     * Supplies rows to the subject combo; jBint gives it the current user from Konekcija right
     * after creating it, before the combo is first filled.
     */
    SubjektReferentComboDataLocator comboLocatorSub = null;    
    /**
     * Primary-key attribute set passed to linkGrid in poveziSaGrid; it holds the single name
     * labelaPaleteId.
     */
    HashSet pkId;
    /**
     * Zero until the four-argument constructor or setIdSubjekt assigns it; read back through
     * getIdSubjekt.
     */
    private int idSubjekt = 0;
    String kontoSifra;
    /**
     * Kept only so other code can read it through getControllerKlasa; the panel itself never
     * creates an instance of it.
     */
    private Class controllerKlasa;
    /**
     * Caller's grid controller, returned by getGridControllerPoziv; null when the no-argument
     * constructor was used.
     */
    private GridController gridControllerPoziv = null;
    /**
     * Passed in unchanged and returned by getReloadZaposleni; null with the no-argument
     * constructor.
     */
    private String reloadZaposleni = null;
    /**
     * Flag for the datum field: 0 until the first key press after it gains focus, then 1.
     * datumFocusGained puts it back to 0, so the caret step in datumKeyPressed runs once per visit
     * to the field.
     */
    private int prviDatum = 0;
    /**
     * Same one-press flag as prviDatum, but for datumUpotrebe and its own focus and key handlers.
     */
    private int prviDatumUpotrebe = 0;
    /**
     * Bracketed first barcode built by izracunajKodove and sent as barkod1param by stampaLabele
     * and stampaLabeleIzvoz. It is assigned only in izracunajKodove, so it is null in a panel
     * where that has not run yet and it does not follow later changes of the grid selection.
     */
    private String barKod1Param;

    //  Constructor.
    public PaleteFrame() {
        // Builds the panel without caller context: gridControllerPoziv, reloadZaposleni and
        // controllerKlasa stay null and idSubjekt stays 0.
        jBint();
    }
    
    /**
     * The four values are stored before jBint runs, so they are already set when jBint creates the
     * controllers and hands them this panel.
     */
    public PaleteFrame(Class controllerKlasa, GridController gridControllerPoziv,String reloadZaposleni, int idSubjekt) {
        this.gridControllerPoziv = gridControllerPoziv;
        this.reloadZaposleni = reloadZaposleni;
        this.controllerKlasa = controllerKlasa;        
        this.idSubjekt = idSubjekt;
        jBint();
    }   
    
    /**
     * Order matters here: initComponents must come first because every control field is still null
     * until it is created there; only then can the controllers be attached to the grid and both
     * forms, the subject combo configured, the language resources installed and the grid linked to
     * the detail form.
     */
    private void jBint() {
        Hashtable domains = new Hashtable();
        Hashtable xmlFiles = new Hashtable();
        new Properties();
        ButtonsAuthorizations auth = new ButtonsAuthorizations();
        auth.addButtonAuthorization("F1", true, true, true);        
        initComponents();

        //  Creating all the controllers.
        controller = new PaleteGridController(this);
        formController = new PaleteDetaljController(this);
        formZaglavljeController = new PaleteZaglavljeDetaljController(this);
        grid.setController(controller);
        grid.setGridDataLocator(controller);
        grid.setOrderWithLoadData(false);
        formPanel.setFormController(formController);
        // Both forms start read-only; the header switches to insert in the invokeLater block
        // below, and the detail form changes mode only through its buttons and the key handlers.
        formPanel.setMode(Consts.READONLY);
        formZaglavlje.setFormController(formZaglavljeController);
        formZaglavlje.setMode(Consts.READONLY);

        // The locator must be set on the combo and given the user from Konekcija before the combo
        // asks it for rows.
        comboLocatorSub = new SubjektReferentComboDataLocator();     
        subjekt.setComboDataLocator(comboLocatorSub);
        comboLocatorSub.setKorisnik(Konekcija.uzmiKorisnika());      
        // Lookup rows are SubjektiLookupVO. Every column is hidden first, then only subjektiSifra,
        // kratakNaziv and mesto are shown at 40, 350 and 100 pixels; each addCombo2ParentLink
        // copies a lookup attribute into the same-named attribute of the header value object.
        subjekt.setComboValueObjectClassName("org.alrorex.VOObjekti.SubjektiLookupVO"); 
        subjekt.setAllColumnVisible(false);
        subjekt.addCombo2ParentLink("subjektiId",     "subjektiId");
        subjekt.setVisibleColumn("subjektiSifra", true);
        subjekt.setPreferredWidthColumn("subjektiSifra", 40);
        subjekt.addCombo2ParentLink("mesto",     "mesto");         
        subjekt.addCombo2ParentLink("kratakNaziv", "kratakNaziv"); 
        subjekt.setVisibleColumn("kratakNaziv", true);
        subjekt.setPreferredWidthColumn("kratakNaziv", 350); 
        subjekt.addCombo2ParentLink("mesto",     "mesto");
        subjekt.setVisibleColumn("mesto", true);
        subjekt.setPreferredWidthColumn("mesto", 100);
        // Maps the language codes EN and SR to XML resource files; ClientSettings is built from
        // them with an empty domain table, and SR is then selected on the shared instance returned
        // by ClientSettings.getInstance.
        String noviXmlEn = "xml/Resources_en.xml";
        String noviXmlSr = "xml/Resources_sr.xml";
        xmlFiles.put("EN", noviXmlEn);
        xmlFiles.put("SR", noviXmlSr);        
        new ClientSettings(new XMLResourcesFactory(xmlFiles,false), domains);
        ClientSettings.getInstance().setLanguage("SR");           
        //  Getting the master-detail link between grid and form.
        poveziSaGrid();
        //  Switching the header form to insert mode and selecting the first subject.
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                // Runs later on the event dispatch thread, after construction and any events
                // already queued. The header form enters insert mode, and the first subject is
                // selected only when the combo has rows; with an empty list it stays without a
                // selection.
                formZaglavlje.setMode(Consts.INSERT);
                if (subjekt.getRowCount() > 0)
                {
                subjekt.setSelectedIndex(0);
                }

                
            }
        });
    }

    /**
     * Public entry point for refreshing the grid: clearData empties the table before reloadData
     * asks the grid controller again. The refresh button and reloadButton2 do the same pair of
     * calls.
     */
    public final void reloadData()
    {
        grid.clearData();
        grid.reloadData();
    }    
    //  Getter method for the Controller.
    public PaleteDetaljController getFormController() {
        return formController;
    }

    //  Getter method for the Form Panel.
    public Form getFormPanel() {
        return formPanel;
    }
    
    public Form getFormZaglavlje() {
        return formZaglavlje;
    }    
    //  Getter method for the Grid.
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

    public TextControl getSifraArtikla() {
        return sifraArtikla;
    }

    public NumericControl getBrojPalete() {
        return brojPalete;
    }

    public Class getControllerKlasa() {
        return controllerKlasa;
    }

    public DateControl getDatum() {
        return datum;
    }
    
    /**
     * Creates every control, wires its listeners and lays it out. The attribute name set on each
     * control is what binds it to LabelaPaleteVO in the detail form or SubjektiComboVO in the
     * header, so several control names differ from the data they hold: barkod3 edits opis, barkod4
     * edits barKod3, jmerArtikla1 edits transportKod.
     */
    private void initComponents() {

        buttonaPanel = new javax.swing.JPanel();
        reloadButton2 = new org.openswing.swing.client.ReloadButton();
        deleteButton2 = new org.openswing.swing.client.DeleteButton();
        exportButton1 = new org.openswing.swing.client.ExportButton();
        navigatorBar1 = new org.openswing.swing.client.NavigatorBar();
        filterButton1 = new org.openswing.swing.client.FilterButton();
        stampa = new javax.swing.JButton();
        stampa2 = new javax.swing.JButton();
        vreme = new org.openswing.swing.client.LabelControl();
        grid = new org.openswing.swing.client.GridControl();
        integerColumn1 = new org.openswing.swing.table.columns.client.IntegerColumn();
        decimalColumn3 = new org.openswing.swing.table.columns.client.DecimalColumn();
        dateColumn1 = new org.openswing.swing.table.columns.client.DateColumn();
        textColumn1 = new org.openswing.swing.table.columns.client.TextColumn();
        textColumn2 = new org.openswing.swing.table.columns.client.TextColumn();
        decimalColumn4 = new org.openswing.swing.table.columns.client.DecimalColumn();
        detailButtonsPanel = new javax.swing.JPanel();
        insertButton1 = new org.openswing.swing.client.InsertButton();
        copyButton1 = new org.openswing.swing.client.CopyButton();
        editButton1 = new org.openswing.swing.client.EditButton();
        saveButton1 = new org.openswing.swing.client.SaveButton();
        reloadButton1 = new org.openswing.swing.client.ReloadButton();
        navigatorBar2 = new org.openswing.swing.client.NavigatorBar();
        stampa1 = new javax.swing.JButton();
        stampa3 = new javax.swing.JButton();
        stampa4 = new javax.swing.JButton();
        formPanel = new org.openswing.swing.form.client.Form();
        jTabbedPane2 = new javax.swing.JTabbedPane();
        jPanel1 = new javax.swing.JPanel();
        numericControl1 = new org.openswing.swing.client.NumericControl();
        labelControl8 = new org.openswing.swing.client.LabelControl();
        labelControl14 = new org.openswing.swing.client.LabelControl();
        labelControl19 = new org.openswing.swing.client.LabelControl();
        brojPalete = new org.openswing.swing.client.NumericControl();
        labelControl20 = new org.openswing.swing.client.LabelControl();
        brojkutija = new org.openswing.swing.client.NumericControl();
        labelControl45 = new org.openswing.swing.client.LabelControl();
        sifraArtikla = new org.openswing.swing.client.TextControl();
        traziArtikal = new javax.swing.JButton();
        nazivArtikla = new org.openswing.swing.client.TextControl();
        jmerArtikla = new org.openswing.swing.client.TextControl();
        jmerArtikla1 = new org.openswing.swing.client.TextControl();
        jmerArtikla2 = new org.openswing.swing.client.TextControl();
        datum = new org.openswing.swing.client.DateControl();
        datumUpotrebe = new org.openswing.swing.client.DateControl();
        labelControl9 = new org.openswing.swing.client.LabelControl();
        brojLota = new org.openswing.swing.client.TextControl();
        labelControl10 = new org.openswing.swing.client.LabelControl();
        barkod1 = new org.openswing.swing.client.TextControl();
        labelControl11 = new org.openswing.swing.client.LabelControl();
        barkod2 = new org.openswing.swing.client.TextControl();
        labelControl12 = new org.openswing.swing.client.LabelControl();
        traziArtikal1 = new javax.swing.JButton();
        barkod3 = new org.openswing.swing.client.TextControl();
        labelControl13 = new org.openswing.swing.client.LabelControl();
        barkod4 = new org.openswing.swing.client.TextControl();
        labelControl15 = new org.openswing.swing.client.LabelControl();
        barkod5 = new org.openswing.swing.client.TextControl();
        labelControl16 = new org.openswing.swing.client.LabelControl();
        jPanel2 = new javax.swing.JPanel();
        labelControl17 = new org.openswing.swing.client.LabelControl();
        barkod6 = new org.openswing.swing.client.TextControl();
        barkod7 = new org.openswing.swing.client.TextControl();
        labelControl18 = new org.openswing.swing.client.LabelControl();
        barkod8 = new org.openswing.swing.client.TextControl();
        labelControl21 = new org.openswing.swing.client.LabelControl();
        barkod9 = new org.openswing.swing.client.TextControl();
        labelControl22 = new org.openswing.swing.client.LabelControl();
        barkod10 = new org.openswing.swing.client.TextControl();
        labelControl23 = new org.openswing.swing.client.LabelControl();
        brojkutija1 = new org.openswing.swing.client.NumericControl();
        labelControl24 = new org.openswing.swing.client.LabelControl();
        brojkutija2 = new org.openswing.swing.client.NumericControl();
        labelControl25 = new org.openswing.swing.client.LabelControl();
        brojkutija3 = new org.openswing.swing.client.NumericControl();
        labelControl26 = new org.openswing.swing.client.LabelControl();
        barkod11 = new org.openswing.swing.client.TextControl();
        labelControl27 = new org.openswing.swing.client.LabelControl();
        brojkutija4 = new org.openswing.swing.client.NumericControl();
        formZaglavlje = new org.openswing.swing.form.client.Form();
        subjekt = new org.openswing.swing.client.ComboBoxVOControl();
        jButton1 = new javax.swing.JButton();

        // Toolbar above the grid: reload, delete, export, navigator, filter, two print buttons and
        // the elapsed-time label vreme, left-aligned with no gaps.
        buttonaPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

        // reloadButton2 is also registered with the grid below; this extra listener makes a click
        // clear the table and reload it.
        reloadButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reloadButton2ActionPerformed(evt);
            }
        });
        buttonaPanel.add(reloadButton2);
        buttonaPanel.add(deleteButton2);
        buttonaPanel.add(exportButton1);
        buttonaPanel.add(navigatorBar1);
        buttonaPanel.add(filterButton1);

        // stampa prints the PaleteLabela template through stampaLabele; stampa2 below prints the
        // export template through stampaLabeleIzvoz. Both are fixed at 32 by 32 pixels.
        stampa.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/sifarnici/132.gif"))); // NOI18N
        stampa.setToolTipText("<html>Štampaj<br>\nlabelu</html>");
        stampa.setMargin(new java.awt.Insets(0, 0, 0, 0));
        stampa.setMaximumSize(new java.awt.Dimension(32, 32));
        stampa.setMinimumSize(new java.awt.Dimension(32, 32));
        stampa.setPreferredSize(new java.awt.Dimension(32, 32));
        stampa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                stampaActionPerformed(evt);
            }
        });
        buttonaPanel.add(stampa);

        stampa2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/sifarnici/132.gif"))); // NOI18N
        stampa2.setToolTipText("<html>Štampaj<br>\nlabelu izvoz</html>");
        stampa2.setMargin(new java.awt.Insets(0, 0, 0, 0));
        stampa2.setMaximumSize(new java.awt.Dimension(32, 32));
        stampa2.setMinimumSize(new java.awt.Dimension(32, 32));
        stampa2.setPreferredSize(new java.awt.Dimension(32, 32));
        stampa2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                stampa2ActionPerformed(evt);
            }
        });
        buttonaPanel.add(stampa2);

        // The print timers overwrite this label every second with elapsed minutes and seconds in
        // red.
        vreme.setLabel("vreme");
        buttonaPanel.add(vreme);

        // Registering the buttons and navigator with the grid lets the grid enable them and carry
        // out their standard actions itself.
        grid.setDeleteButton(deleteButton2);
        grid.setExportButton(exportButton1);
        grid.setFilterButton(filterButton1);
        grid.setNavBar(navigatorBar1);
        grid.setReloadButton(reloadButton2);
        // Grid rows are LabelaPaleteGridVO, a different class from the detail form's
        // LabelaPaleteVO; the two are matched through labelaPaleteId.
        grid.setValueObjectClassName("org.alrorex.VOObjekti.artikli.LabelaPaleteGridVO");

        // The id column is hidden but still present, because the detail form is linked to the grid
        // by labelaPaleteId.
        integerColumn1.setColumnName("labelaPaleteId");
        integerColumn1.setColumnVisible(false);
        integerColumn1.setHeaderColumnName("Id");
        integerColumn1.setPreferredWidth(30);
        grid.getColumnContainer().add(integerColumn1);

        // Only the pallet-number and box-count columns can be filtered and sorted; date, code and
        // name cannot.
        decimalColumn3.setColumnFilterable(true);
        decimalColumn3.setColumnName("brojPalete");
        decimalColumn3.setColumnSortable(true);
        decimalColumn3.setHeaderColumnName("Broj palete");
        grid.getColumnContainer().add(decimalColumn3);
        dateColumn1.setColumnName("datum");
        dateColumn1.setHeaderColumnName("Datum");
        grid.getColumnContainer().add(dateColumn1);
        textColumn1.setColumnName("sifraArtikla");
        textColumn1.setHeaderColumnName("Šifra");
        grid.getColumnContainer().add(textColumn1);
        textColumn2.setColumnName("nazivArtikla");
        textColumn2.setHeaderColumnName("Naziv");
        textColumn2.setPreferredWidth(300);
        grid.getColumnContainer().add(textColumn2);
        decimalColumn4.setColumnFilterable(true);
        decimalColumn4.setColumnName("brojKutija");
        decimalColumn4.setColumnSortable(true);
        decimalColumn4.setHeaderColumnName("Broj kutija");
        grid.getColumnContainer().add(decimalColumn4);

        // Detail button row: insert, copy, edit, save, reload, navigator and three print buttons;
        // the form takes over the first five through the setters further down.
        detailButtonsPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

        // Hooked on mouse release rather than on the action, so activating the button from the
        // keyboard does not run insertButton1MouseReleased.
        insertButton1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                insertButton1MouseReleased(evt);
            }
        });
        detailButtonsPanel.add(insertButton1);

        // Same mouse-release hook as the insert button: only a mouse click runs
        // copyButton1MouseReleased and its call to maxBroj.
        copyButton1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                copyButton1MouseReleased(evt);
            }
        });
        detailButtonsPanel.add(copyButton1);
        detailButtonsPanel.add(editButton1);
        detailButtonsPanel.add(saveButton1);

        // Replaces nothing of the form's own reload handling; this listener adds the confirmation
        // dialog in reloadButton1ActionPerformed.
        reloadButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reloadButton1ActionPerformed(evt);
            }
        });
        detailButtonsPanel.add(reloadButton1);
        detailButtonsPanel.add(navigatorBar2);

        // stampa1 in the detail row runs exactly the same print path as stampa in the toolbar.
        stampa1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/sifarnici/132.gif"))); // NOI18N
        stampa1.setToolTipText("<html>Štampaj<br>\nlabelu</html>");
        stampa1.setMargin(new java.awt.Insets(0, 0, 0, 0));
        stampa1.setMaximumSize(new java.awt.Dimension(32, 32));
        stampa1.setMinimumSize(new java.awt.Dimension(32, 32));
        stampa1.setPreferredSize(new java.awt.Dimension(32, 32));
        stampa1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                stampa1ActionPerformed(evt);
            }
        });
        detailButtonsPanel.add(stampa1);

        // stampa3 prints the export template like stampa2 but reports progress through a system
        // handle.
        stampa3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/sifarnici/132.gif"))); // NOI18N
        stampa3.setToolTipText("<html>Štampaj<br>\nlabelu</html>");
        stampa3.setMargin(new java.awt.Insets(0, 0, 0, 0));
        stampa3.setMaximumSize(new java.awt.Dimension(32, 32));
        stampa3.setMinimumSize(new java.awt.Dimension(32, 32));
        stampa3.setPreferredSize(new java.awt.Dimension(32, 32));
        stampa3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                stampa3ActionPerformed(evt);
            }
        });
        detailButtonsPanel.add(stampa3);

        // stampa4 prints the third template through stampaLabeleIzvozHun, which builds its own
        // four barcode parameters instead of using barKod1Param.
        stampa4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/sifarnici/132.gif"))); // NOI18N
        stampa4.setToolTipText("<html>Štampaj<br>\nlabelu</html>");
        stampa4.setMargin(new java.awt.Insets(0, 0, 0, 0));
        stampa4.setMaximumSize(new java.awt.Dimension(32, 32));
        stampa4.setMinimumSize(new java.awt.Dimension(32, 32));
        stampa4.setPreferredSize(new java.awt.Dimension(32, 32));
        stampa4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                stampa4ActionPerformed(evt);
            }
        });
        detailButtonsPanel.add(stampa4);

        // The detail form edits LabelaPaleteVO; the five buttons set here are switched on and off
        // by the form according to its current mode.
        formPanel.setVOClassName("org.alrorex.VOObjekti.artikli.LabelaPaleteVO");
        formPanel.setCopyButton(copyButton1);
        formPanel.setEditButton(editButton1);
        formPanel.setInsertButton(insertButton1);
        formPanel.setReloadButton(reloadButton1);
        formPanel.setSaveButton(saveButton1);

        jPanel1.setLayout(new java.awt.GridBagLayout());

        // Shows the record id only: it is disabled at start and stays disabled in edit and insert
        // modes.
        numericControl1.setAttributeName("labelaPaleteId");
        numericControl1.setEnabled(false);
        numericControl1.setEnabledOnEdit(false);
        numericControl1.setEnabledOnInsert(false);
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        jPanel1.add(numericControl1, gridBagConstraints);

        labelControl8.setText(org.openide.util.NbBundle.getMessage(PaleteFrame.class, "PaleteFrame.labelControl8.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        jPanel1.add(labelControl8, gridBagConstraints);

        labelControl14.setText(org.openide.util.NbBundle.getMessage(PaleteFrame.class, "PaleteFrame.labelControl14.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        jPanel1.add(labelControl14, gridBagConstraints);

        labelControl19.setLabel("Id");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        jPanel1.add(labelControl19, gridBagConstraints);

        brojPalete.setAttributeName("brojPalete");
        // brojPalete, brojKutija, sifraArtikla, brojLota, barKod1, barKod2 and opis are all marked
        // required on their controls.
        brojPalete.setRequired(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        jPanel1.add(brojPalete, gridBagConstraints);

        labelControl20.setText(org.openide.util.NbBundle.getMessage(PaleteFrame.class, "PaleteFrame.labelControl20.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        jPanel1.add(labelControl20, gridBagConstraints);

        brojkutija.setAttributeName("brojKutija");
        brojkutija.setRequired(true);
        // Escape in the box count is handled in brojkutijaKeyReleased; Enter from datumUpotrebe
        // lands focus here.
        brojkutija.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                brojkutijaKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        jPanel1.add(brojkutija, gridBagConstraints);

        labelControl45.setLabel("Artikal");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        jPanel1.add(labelControl45, gridBagConstraints);

        sifraArtikla.setAttributeName("sifraArtikla");
        // Accepts at most 13 characters; sifraArtiklaKeyReleased drives the lookup and moves focus
        // from here to the date.
        sifraArtikla.setMaxCharacters(13);
        sifraArtikla.setRequired(true);
        sifraArtikla.setToolTipText("<html>Šifra artikla<br>\nnaziv artikla<br>\nbarkod artikla<br>\nF1-otvori šifarnik</html>");
        sifraArtikla.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                sifraArtiklaKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel1.add(sifraArtikla, gridBagConstraints);

        traziArtikal.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif"))); // NOI18N
        traziArtikal.setToolTipText("<html>Traži artikal<br>\ninicijalno po šifri<br>\nartikla</html>");
        traziArtikal.setAlignmentY(0.0F);
        // Not focusable, so clicking it leaves keyboard focus where it was until
        // traziArtikalActionPerformed moves it to datum.
        traziArtikal.setFocusable(false);
        traziArtikal.setMargin(new java.awt.Insets(0, 0, 0, 0));
        traziArtikal.setPreferredSize(new java.awt.Dimension(18, 18));
        traziArtikal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                traziArtikalActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        jPanel1.add(traziArtikal, gridBagConstraints);

        // Article name, unit, transport code and the barcode prefix bound to jmerArtikla2 are not
        // editable in edit or insert mode; they change only through the value object.
        nazivArtikla.setAttributeName("nazivArtikla");
        nazivArtikla.setCanCopy(false);
        nazivArtikla.setEnabledOnEdit(false);
        nazivArtikla.setEnabledOnInsert(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 200;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel1.add(nazivArtikla, gridBagConstraints);

        jmerArtikla.setAttributeName("jmerArtikla");
        jmerArtikla.setCanCopy(false);
        jmerArtikla.setEnabledOnEdit(false);
        jmerArtikla.setEnabledOnInsert(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = -50;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel1.add(jmerArtikla, gridBagConstraints);

        jmerArtikla1.setAttributeName("transportKod");
        jmerArtikla1.setCanCopy(false);
        jmerArtikla1.setEnabledOnEdit(false);
        jmerArtikla1.setEnabledOnInsert(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = -50;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel1.add(jmerArtikla1, gridBagConstraints);

        // The attribute bound here is the prefix that izracunajKodove puts in front of the
        // seven-digit pallet number in barKod2.
        jmerArtikla2.setAttributeName("lidlBarkod");
        jmerArtikla2.setEnabledOnEdit(false);
        jmerArtikla2.setEnabledOnInsert(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 100;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel1.add(jmerArtikla2, gridBagConstraints);

        datum.setAttributeName("datum");
        // Focus and key listeners together give the date its one-time caret step and the
        // Enter-to-next-field move; see datumKeyPressed.
        datum.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                datumFocusGained(evt);
            }
        });
        datum.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                datumKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                datumKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        jPanel1.add(datum, gridBagConstraints);

        datumUpotrebe.setAttributeName("datumUpotrebe");
        // Same listener set as datum, with its own flag prviDatumUpotrebe and Enter moving on to
        // the box count.
        datumUpotrebe.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                datumUpotrebeFocusGained(evt);
            }
        });
        datumUpotrebe.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                datumUpotrebeKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                datumUpotrebeKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        jPanel1.add(datumUpotrebe, gridBagConstraints);

        labelControl9.setText(org.openide.util.NbBundle.getMessage(PaleteFrame.class, "PaleteFrame.labelControl9.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        jPanel1.add(labelControl9, gridBagConstraints);

        brojLota.setAttributeName("brojLota");
        brojLota.setCanCopy(false);
        // Up to 13 characters; the lot is appended verbatim to the barcodes, so its length
        // directly changes their length.
        brojLota.setMaxCharacters(13);
        brojLota.setRequired(true);
        brojLota.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                brojLotaKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel1.add(brojLota, gridBagConstraints);

        labelControl10.setText(org.openide.util.NbBundle.getMessage(PaleteFrame.class, "PaleteFrame.labelControl10.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        jPanel1.add(labelControl10, gridBagConstraints);

        // Receives the bracketed barcode that izracunajKodove assigns to barKod1.
        barkod1.setAttributeName("barKod1");
        barkod1.setRequired(true);
        barkod1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                barkod1KeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel1.add(barkod1, gridBagConstraints);

        labelControl11.setText(org.openide.util.NbBundle.getMessage(PaleteFrame.class, "PaleteFrame.labelControl11.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        jPanel1.add(labelControl11, gridBagConstraints);

        // Receives the prefixed pallet number with its check digit that izracunajKodove assigns to
        // barKod2.
        barkod2.setAttributeName("barKod2");
        barkod2.setRequired(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel1.add(barkod2, gridBagConstraints);

        labelControl12.setText(org.openide.util.NbBundle.getMessage(PaleteFrame.class, "PaleteFrame.labelControl12.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        jPanel1.add(labelControl12, gridBagConstraints);

        traziArtikal1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif"))); // NOI18N
        // Despite the search icon this button runs izracunajKodove, which computes the codes and
        // then saves the form.
        traziArtikal1.setToolTipText("<html>Izračunaj kodove</html>");
        traziArtikal1.setAlignmentY(0.0F);
        traziArtikal1.setFocusable(false);
        traziArtikal1.setMargin(new java.awt.Insets(0, 0, 0, 0));
        traziArtikal1.setPreferredSize(new java.awt.Dimension(18, 18));
        traziArtikal1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                traziArtikal1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        jPanel1.add(traziArtikal1, gridBagConstraints);

        // Control named barkod3 edits the opis attribute, not a barcode.
        barkod3.setAttributeName("opis");
        barkod3.setRequired(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel1.add(barkod3, gridBagConstraints);

        labelControl13.setText(org.openide.util.NbBundle.getMessage(PaleteFrame.class, "PaleteFrame.labelControl13.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        jPanel1.add(labelControl13, gridBagConstraints);

        // barkod4 edits barKod3 and barkod5 edits barKod4; pressing Enter in barkod5 saves through
        // snimiPodatke.
        barkod4.setAttributeName("barKod3");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel1.add(barkod4, gridBagConstraints);

        labelControl15.setText(org.openide.util.NbBundle.getMessage(PaleteFrame.class, "PaleteFrame.labelControl15.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        jPanel1.add(labelControl15, gridBagConstraints);

        barkod5.setAttributeName("barKod4");
        barkod5.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                barkod5KeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel1.add(barkod5, gridBagConstraints);

        labelControl16.setText(org.openide.util.NbBundle.getMessage(PaleteFrame.class, "PaleteFrame.labelControl16.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        jPanel1.add(labelControl16, gridBagConstraints);

        // First tab holds the label data used by all three print paths.
        jTabbedPane2.addTab("Opsti", jPanel1);

        // Second tab holds the export data; stampaLabeleIzvozHun reads the order number, sscc and
        // both weights through the value object bound here.
        jPanel2.setLayout(new java.awt.GridBagLayout());

        labelControl17.setText(org.openide.util.NbBundle.getMessage(PaleteFrame.class, "PaleteFrame.labelControl17.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        jPanel2.add(labelControl17, gridBagConstraints);

        barkod6.setAttributeName("brojPorudzbine");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel2.add(barkod6, gridBagConstraints);

        barkod7.setAttributeName("warehouse");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel2.add(barkod7, gridBagConstraints);

        labelControl18.setText(org.openide.util.NbBundle.getMessage(PaleteFrame.class, "PaleteFrame.labelControl18.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        jPanel2.add(labelControl18, gridBagConstraints);

        barkod8.setAttributeName("country");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel2.add(barkod8, gridBagConstraints);

        labelControl21.setText(org.openide.util.NbBundle.getMessage(PaleteFrame.class, "PaleteFrame.labelControl21.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        jPanel2.add(labelControl21, gridBagConstraints);

        barkod9.setAttributeName("logistics");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel2.add(barkod9, gridBagConstraints);

        labelControl22.setText(org.openide.util.NbBundle.getMessage(PaleteFrame.class, "PaleteFrame.labelControl22.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        jPanel2.add(labelControl22, gridBagConstraints);

        // Shows sscc, which izracunajKodove sets to the same string as barKod2.
        barkod10.setAttributeName("sscc");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel2.add(barkod10, gridBagConstraints);

        labelControl23.setText(org.openide.util.NbBundle.getMessage(PaleteFrame.class, "PaleteFrame.labelControl23.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        jPanel2.add(labelControl23, gridBagConstraints);

        // brojkutija1 edits brojPaleta and brojkutija4 edits numberPalete; both are plain whole
        // numbers.
        brojkutija1.setAttributeName("brojPaleta");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = -10;
        jPanel2.add(brojkutija1, gridBagConstraints);

        labelControl24.setText(org.openide.util.NbBundle.getMessage(PaleteFrame.class, "PaleteFrame.labelControl24.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        jPanel2.add(labelControl24, gridBagConstraints);

        // Gross weight with two decimals; stampaLabeleIzvozHun strips its separators and pads it
        // to six characters.
        brojkutija2.setAttributeName("brutoTezina");
        brojkutija2.setDecimals(2);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        jPanel2.add(brojkutija2, gridBagConstraints);

        labelControl25.setText(org.openide.util.NbBundle.getMessage(PaleteFrame.class, "PaleteFrame.labelControl25.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        jPanel2.add(labelControl25, gridBagConstraints);

        brojkutija3.setAttributeName("netoTezina");
        brojkutija3.setDecimals(2);
        // Net weight with two decimals; Enter here saves through snimiPodatke, like Enter in
        // barkod5.
        brojkutija3.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                brojkutija3KeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        jPanel2.add(brojkutija3, gridBagConstraints);

        labelControl26.setText(org.openide.util.NbBundle.getMessage(PaleteFrame.class, "PaleteFrame.labelControl26.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        jPanel2.add(labelControl26, gridBagConstraints);

        barkod11.setAttributeName("isporuka");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel2.add(barkod11, gridBagConstraints);

        labelControl27.setText(org.openide.util.NbBundle.getMessage(PaleteFrame.class, "PaleteFrame.labelControl27.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        jPanel2.add(labelControl27, gridBagConstraints);

        brojkutija4.setAttributeName("numberPalete");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = -10;
        jPanel2.add(brojkutija4, gridBagConstraints);

        jTabbedPane2.addTab("Izvoz", jPanel2);

        // The tab pane is the form's only child, kept at its preferred size with no leading gap.
        javax.swing.GroupLayout formPanelLayout = new javax.swing.GroupLayout(formPanel);
        formPanel.setLayout(formPanelLayout);
        formPanelLayout.setHorizontalGroup(
            formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, formPanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jTabbedPane2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        formPanelLayout.setVerticalGroup(
            formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(formPanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jTabbedPane2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        // Header form edits a SubjektiComboVO whose subjektiId is bound to the combo;
        // copyButton1MouseReleased reads that id.
        formZaglavlje.setVOClassName("org.alrorex.VOObjekti.SubjektiComboVO");
        formZaglavlje.setLayout(new java.awt.GridBagLayout());

        subjekt.setAttributeName("subjektiId");
        subjekt.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                subjektcomboBoxVOControlItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        formZaglavlje.add(subjekt, gridBagConstraints);

        // Refresh button beside the combo: clears the grid and reloads it, the same pair as
        // reloadData.
        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/sifarnici/updates_obj.gif"))); // NOI18N
        jButton1.setToolTipText("<html>Osveži podatke</html>");
        jButton1.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        formZaglavlje.add(jButton1, gridBagConstraints);

        // Stacks header, toolbar, grid, detail buttons and form from top to bottom with no gaps;
        // only the grid stretches vertically, starting at 194 pixels, so extra height goes to the
        // table.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(formPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(formZaglavlje, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(grid, javax.swing.GroupLayout.PREFERRED_SIZE, 754, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonaPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 468, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(detailButtonsPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 464, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(formZaglavlje, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(buttonaPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(grid, javax.swing.GroupLayout.DEFAULT_SIZE, 194, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(detailButtonsPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(formPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * After the insert click the cursor goes to the article code, the first field of the keyboard
     * chain.
     */
    private void insertButton1MouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_insertButton1MouseReleased
        sifraArtikla.requestFocus();
    }//GEN-LAST:event_insertButton1MouseReleased

    private void subjektcomboBoxVOControlItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_subjektcomboBoxVOControlItemStateChanged
    }//GEN-LAST:event_subjektcomboBoxVOControlItemStateChanged

    /**
     * Same clear-then-reload as reloadData and reloadButton2.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        grid.clearData();
        grid.reloadData();
    }//GEN-LAST:event_jButton1ActionPerformed

    private void reloadButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_reloadButton1ActionPerformed
        // Asks before abandoning changes; No leaves the form as it is. On Yes the form becomes
        // read-only, and only when the grid has at least one row is the record reloaded from it.
        int izbor = OptionPane.showConfirmDialog(this, "Da li obustavljate promene ?", "Prekid ažuriranja", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
        if (izbor == JOptionPane.YES_OPTION) {
            formPanel.setMode(Consts.READONLY);
            if (grid.getVOListTableModel().getRowCount() > 0) {
                formPanel.setMode(org.openswing.swing.util.java.Consts.READONLY);
                formPanel.reload();
            }
        }
    }//GEN-LAST:event_reloadButton1ActionPerformed

    private void brojkutijaKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_brojkutijaKeyReleased
        // Escape abandons the edit: read-only mode and a reload bring back the stored values.
        if (evt.getKeyCode() == java.awt.event.KeyEvent.VK_ESCAPE) {
            formPanel.setMode(Consts.READONLY);
            formPanel.reload();
        }        
    }//GEN-LAST:event_brojkutijaKeyReleased

    /**
     * Escape, F2 and Enter/Tab are tested in that order and every branch that acts either returns
     * or ends the method, so one key release triggers at most one action.
     */
    private void sifraArtiklaKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_sifraArtiklaKeyReleased
        if (evt.getKeyCode() == java.awt.event.KeyEvent.VK_ESCAPE) {
            // Escape here only leaves edit mode; unlike the box-count field it does not reload the
            // record.
            formPanel.setMode(Consts.READONLY);
            return;
        }        
        // F2 keeps focus on the code and opens the article lookup with an empty filter.
        if (evt.getKeyCode() == java.awt.event.KeyEvent.VK_F2) {
            sifraArtikla.requestFocus();
            formController.traziSifruArtikla("");
            return;
        }
        // Enter or Tab with no text opens the lookup; with text, the controller receives the typed
        // code and focus moves on to datum.
        if (evt.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER || evt.getKeyCode() == java.awt.event.KeyEvent.VK_TAB) {
            if (sifraArtikla.getText().length() == 0 || sifraArtikla.getText() == null)
            {
                 sifraArtikla.requestFocus();
                 formController.traziSifruArtikla("");
                 return;
            }            
            else
            {
                // provera da li postoji artikal na koji je skenirano
                if (sifraArtikla.getText().length() > 0) 
                {
                    LabelaPaleteVO vo = (LabelaPaleteVO) formPanel.getVOModel().getValueObject();
                    formController.unesenaSifraArtikla((String)sifraArtikla.getValue());
                    datum.requestFocus();                  
                }
            }            
        }        
    }//GEN-LAST:event_sifraArtiklaKeyReleased

    private void traziArtikalActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_traziArtikalActionPerformed
        // Focus moves to datum first, then the lookup opens with an empty filter.
        datum.requestFocus();
        formController.traziSifruArtikla("");
    }//GEN-LAST:event_traziArtikalActionPerformed

    private void brojLotaKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_brojLotaKeyReleased
    }//GEN-LAST:event_brojLotaKeyReleased

    private void barkod1KeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_barkod1KeyReleased
    }//GEN-LAST:event_barkod1KeyReleased

    private void datumFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_datumFocusGained
       // Re-arms the one-time caret step for the next key press in datum.
       prviDatum = 0;
    }//GEN-LAST:event_datumFocusGained

    private void datumKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_datumKeyPressed
        // Only on the first press after focus: a Robot injects a HOME press and another press of
        // the same key, then the flag is set so later keys pass untouched. Robot input goes
        // through the system event queue, so it arrives after the current event is handled. If
        // creating the Robot fails, the error is logged and the flag stays 0, so the next key
        // tries again.
        if (prviDatum == 0)
        {
          try {
             Robot robot = new Robot();
             robot.keyPress(java.awt.event.KeyEvent.VK_HOME);
             robot.keyPress(evt.getKeyCode());
             prviDatum = 1;
            } catch (AWTException ex) {
             Logger.getLogger(PaleteFrame.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }//GEN-LAST:event_datumKeyPressed

    private void datumKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_datumKeyReleased
        // Enter moves on to the use-by date, continuing the chain sifraArtikla, datum,
        // datumUpotrebe, brojkutija.
        if (evt.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) 
        {
            datumUpotrebe.requestFocus();
        }        
    }//GEN-LAST:event_datumKeyReleased

    private void datumUpotrebeFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_datumUpotrebeFocusGained
           // Re-arms the one-time caret step for datumUpotrebe.
           prviDatumUpotrebe = 0;
    }//GEN-LAST:event_datumUpotrebeFocusGained

    private void datumUpotrebeKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_datumUpotrebeKeyPressed
        // Same Robot step as datumKeyPressed, keyed on prviDatumUpotrebe; a failed Robot leaves
        // the flag at 0 for another try.
        if(prviDatumUpotrebe == 0)
        {
          try {
             Robot robot = new Robot();
             robot.keyPress(java.awt.event.KeyEvent.VK_HOME);
             robot.keyPress(evt.getKeyCode());
             prviDatumUpotrebe = 1;
            } catch (AWTException ex) {
             Logger.getLogger(PaleteFrame.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }//GEN-LAST:event_datumUpotrebeKeyPressed

    private void datumUpotrebeKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_datumUpotrebeKeyReleased
       // Enter moves on to the box count, the last step of the date chain.
       if (evt.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) 
       {
           brojkutija.requestFocus();
       }
    }//GEN-LAST:event_datumUpotrebeKeyReleased

    private void traziArtikal1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_traziArtikal1ActionPerformed
       // Runs the barcode computation, which ends by saving the form.
       izracunajKodove();
    }//GEN-LAST:event_traziArtikal1ActionPerformed

    private void stampaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_stampaActionPerformed
         // Printing runs on a new plain thread so compiling and filling the report do not block
         // the event thread; a progress handle and the status text are shown while it works.
         Runnable run = new Runnable() {

            public void run() {
                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };

                ProgressHandle p = ProgressHandleFactory.createHandle("Štampa dokumenta", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Štampa dokumenta...");

                // finish is reached whenever stampaLabele returns, including its early return for
                // a missing template and the path where a report error was logged.
                stampaLabele();
                p.finish();
            }
        };

        Thread t = new Thread(run);
        t.start();
         
    }//GEN-LAST:event_stampaActionPerformed

    private void stampa1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_stampa1ActionPerformed
        // Detail-row twin of stampaActionPerformed: same thread, progress handle and stampaLabele
        // call.
        Runnable run = new Runnable() {

            public void run() {
                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };

                ProgressHandle p = ProgressHandleFactory.createHandle("Štampa dokumenta", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Štampa dokumenta...");

                stampaLabele();
                p.finish();
            }
        };

        Thread t = new Thread(run);
        t.start();
         
    }//GEN-LAST:event_stampa1ActionPerformed

    private void barkod5KeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_barkod5KeyReleased
        // Enter in the last barcode field saves through snimiPodatke.
        if (evt.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {
            snimiPodatke();
        }        

    }//GEN-LAST:event_barkod5KeyReleased

    private void stampa2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_stampa2ActionPerformed
        // Same thread and progress handling as stampa, but fills the export template through
        // stampaLabeleIzvoz.
        Runnable run = new Runnable() {

            public void run() {
                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };

                ProgressHandle p = ProgressHandleFactory.createHandle("Štampa dokumenta", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Štampa dokumenta...");

                stampaLabeleIzvoz();
                p.finish();
            }
        };

        Thread t = new Thread(run);
        t.start();
    }//GEN-LAST:event_stampa2ActionPerformed

    private void stampa3ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_stampa3ActionPerformed
        // Same as stampa2ActionPerformed except the progress handle is created with
        // createSystemHandle.
        Runnable run = new Runnable() {

            public void run() {
                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };

                ProgressHandle p = ProgressHandleFactory.createSystemHandle("Štampa dokumenta", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Štampa dokumenta...");

                stampaLabeleIzvoz();
                p.finish();
            }
        };

        Thread t = new Thread(run);
        t.start();
    }//GEN-LAST:event_stampa3ActionPerformed

    private void stampa4ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_stampa4ActionPerformed
        // Also uses a system progress handle; fills the third template through
        // stampaLabeleIzvozHun.
        Runnable run = new Runnable() {

            public void run() {
                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };

                ProgressHandle p = ProgressHandleFactory.createSystemHandle("Štampa dokumenta", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Štampa dokumenta...");

                stampaLabeleIzvozHun();
                p.finish();
            }
        };

        Thread t = new Thread(run);
        t.start();
    }//GEN-LAST:event_stampa4ActionPerformed

    private void brojkutija3KeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_brojkutija3KeyReleased
        // Enter in the net weight saves, so either tab can be finished from the keyboard.
        if (evt.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {
            snimiPodatke();
        }                
    }//GEN-LAST:event_brojkutija3KeyReleased

    private void copyButton1MouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_copyButton1MouseReleased
                // Takes the subject id from the header form's value object and passes it to the
                // controller's maxBroj, then focuses the article code; the cast requires the
                // header to hold a SubjektiComboVO.
                SubjektiComboVO voz = (SubjektiComboVO) formZaglavlje.getVOModel().getValueObject();
                formController.maxBroj(voz.getSubjektiId());        
                LabelaPaleteVO vo = (LabelaPaleteVO) formPanel.getVOModel().getValueObject();
                sifraArtikla.requestFocus();
                
    }//GEN-LAST:event_copyButton1MouseReleased

    private void reloadButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_reloadButton2ActionPerformed
        // Runs in addition to the grid's own handling of this registered button, clearing the
        // table before the reload.
        grid.clearData();
        grid.reloadData();
    }//GEN-LAST:event_reloadButton2ActionPerformed

    // Connects this form to the grid. 
    public final void poveziSaGrid() {
    //  Getting the link between the Grid and the Detail form.
        pkId = new HashSet();
        // labelaPaleteId is the only key attribute, so the detail record is located by that id
        // alone; navigatorBar2 is passed so the detail navigator walks the same grid rows.
        pkId.add("labelaPaleteId");
        formPanel.linkGrid(grid, pkId, true, true, true, navigatorBar2);
    }

    /**
     * Called on Enter in barkod5 and in the net weight field.
     */
    public void snimiPodatke() 
    {
          // The mode is read before save because saving can switch the form to another mode, and
          // only a save that started from insert continues into copy.
          int modeForme = formPanel.getMode();
          if (formPanel.save()) {
              if (modeForme == Consts.INSERT)  
              {
                 // copy opens a new record prefilled from the one just saved, and focus returns to
                 // the article code for the next pallet.
                 formPanel.copy(); 
                 sifraArtikla.requestFocus();
              }
          } 
          else 
          {
              // A failed save shows a retry message and puts focus back on the article code.
              OptionPane.showMessageDialog(this, "Pogrešan upis\n pokusajte ponovo !!!\n", "AisPmm (greška)", JOptionPane.INFORMATION_MESSAGE);
              sifraArtikla.requestFocus();
          }
    }
    
    public int getIdSubjekt() {
        return idSubjekt;
    }

    public void setIdSubjekt(int idSubjekt) {
        this.idSubjekt = idSubjekt;
    }
    
    /**
     * Preconditions: use-by date, transport code, box count, lot, pallet number and the
     * jmerArtikla2 prefix must all be set, and the prefix must be digits only, or the string steps
     * below throw.
     */
    private void izracunajKodove() {
        //  Getting the value object.
        formPanel.pull();
        // The value object already holds what is on screen, because pull copied the controls into
        // it just before.
        LabelaPaleteVO vo = (LabelaPaleteVO) formPanel.getVOModel().getValueObject();      
        // datum upotrebe
        String pattern = "yyMMdd";
        // The use-by date as yyMMdd; strDateParam keeps the bare six digits while strDate gets the
        // (15) prefix.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        String strDate = simpleDateFormat.format(vo.getDatumUpotrebe());
        String strDateParam = strDate;
        strDate = "(15)".concat(strDate);
        String barKod1Upis = vo.getTransportKod();
        String barKod1 = "(02)".concat(vo.getTransportKod());
        String brojKutija = vo.getBrojKutija().toString();
        // Left-pads the box count to four digits: 48 has length 2, "0000".substring(2) is "00",
        // giving "0048". A count longer than four digits makes substring throw
        // StringIndexOutOfBoundsException.
        brojKutija = "0000".substring(brojKutija.length()) + brojKutija;
        barKod1Upis = barKod1Upis.concat(brojKutija).concat(strDateParam).concat(vo.getBrojLota());
        brojKutija = "(37)".concat(brojKutija);
        String strBrojLota = "(10)".concat(vo.getBrojLota());                
        // With a box count of 48 the result is (02), transport code, (37)0048, (15), six date
        // digits, (10), lot, in that order.
        barKod1 = barKod1.concat(brojKutija).concat(strDate).concat(strBrojLota);
        // Kept in the field so stampaLabele and stampaLabeleIzvoz can pass it to their templates
        // later.
        barKod1Param = barKod1;
        vo.setBarKod1(barKod1);
        formPanel.pull("barKod1");
        vratiGlnKod(vo.getSubjektiId());
        String strBrojPalete = vo.getBrojPalete().toString();
        // Pads the pallet number to seven digits: 42 gives "00000" plus "42", that is "0000042";
        // more than seven digits makes substring throw.
        strBrojPalete = "0000000".substring(strBrojPalete.length()) + strBrojPalete;
        String barKod2  = vo.getLidlBarkod();
        barKod2 = barKod2.concat(strBrojPalete);
        System.out.println("Obracunato calculateAndAppend...");
        System.out.println(barKod2);
        System.out.println(calculateAndAppend(barKod2));
        // The check digit is appended and the same string becomes both barKod2 and sscc. With
        // prefix 12 and pallet 3 the body is 120000003; reversed it is 300000021, weights 3,1,3
        // from the left give 9 + 2 + 3 = 14, the next ten is 20, so the digit is 6 and the code is
        // 1200000036.
        Integer intKontrolnaCifra = vratiKontrolnuCifru(barKod2);
        barKod2 = barKod2.concat(intKontrolnaCifra.toString());
        vo.setBarKod2(barKod2);
        vo.setSscc(barKod2);
        formPanel.pull("barKod2");
        formPanel.pull("sscc");
        // Saves right away, so the button both fills the codes and stores the record.
        formPanel.save();
      
    }

    /**
     * Fills PaleteLabela with the current record's id and barKod1Param, then lets the user
     * preview, print or cancel; it runs on the worker thread started by stampa or stampa1.
     */
    private void stampaLabele() {
        //  Getting the value object.
        LabelaPaleteVO vo = (LabelaPaleteVO) formPanel.getVOModel().getValueObject();
        String kotrolaFile = "report/templates/sifarnici/PaleteLabela.jrxml";  
        // The template is checked before the timer starts, so a missing file only shows a message
        // and leaves vreme untouched.
        if (!foundJrxmlFile(kotrolaFile)) 
        {
           OptionPane.showMessageDialog(this, "Fajl za štampu ne postoji \n"+kotrolaFile+" !!!\n", "AisPmm (greška)", JOptionPane.INFORMATION_MESSAGE); 
           return;
        }
        try 
        {
             // A minimum of two integer digits turns 1 minute 5 seconds into 01:05.
             NumberFormat format = NumberFormat.getNumberInstance();
             format.setMinimumIntegerDigits(2);
             final long start = System.currentTimeMillis();
             // tajmer
             vreme.setForeground(Color.red);
             vreme.setFont(new Font("Tahoma",Font.PLAIN,14));
             // The Swing timer fires on the event thread every 1000 ms starting at once. After
             // 75000 ms, minutes = 75000 / 60000 = 1 and seconds = (75000 % 60000) / 1000 = 15,
             // shown as " 01:15". It is stopped once the fill returns.
             final Timer tim = new Timer(1000, new ActionListener() {
                 @Override
                 public void actionPerformed(ActionEvent e) {
                   long temp = System.currentTimeMillis();
                   int minutes = (int) ((temp - start)/(60*1000));
                   int seconds = (int) (((temp - start)%(60*1000))/1000);
                   vreme.setText(" "+format.format(minutes )+":"+format.format(seconds));
                 }
             });
             tim.setInitialDelay(0);
             tim.start();
                        // kraj tajmera        
             InputStream reportTemplate = RetreiveFileStream.getFileStream(kotrolaFile);
             JRGzipVirtualizer virtualizer = null;
             try {
                    // Keeps at most two report pages uncompressed and holds the rest gzipped;
                    // cleanup in the finally block releases them whether the fill succeeds or
                    // throws.
                    virtualizer = new JRGzipVirtualizer(2);
                    Map<String, Object> params = new HashMap<String, Object>();
                    // The template receives the record id as labela and the text from
                    // izracunajKodove as barkod1param; REPORT_VIRTUALIZER is the JasperReports
                    // parameter that activates the virtualizer.
                    params.put("labela", vo.getLabelaPaleteId());
                    params.put("barkod1param",barKod1Param);        
                    params.put("REPORT_VIRTUALIZER", virtualizer);
                    // Subreport and logo folders are resolved through RetreiveFileStream and
                    // passed as SUBREPORT_DIR and LOGO_DIR.
                    String subreport = RetreiveFileStream.getSubReport("report/templates/subreport/");

                    params.put("SUBREPORT_DIR", subreport);
                    String logoDir = RetreiveFileStream.getSubReport("report/logo/");
                    params.put("LOGO_DIR", logoDir);
                    // The template is compiled on every print, then filled over the connection
                    // from Konekcija.
                    JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
                    JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());
                    // tajmer
                    tim.stop();
                    // kraj tajmera
                    int response = JOptionPane.showConfirmDialog(null, "Štampate sa pogledom ?", "Odluka pri štampi", JOptionPane.YES_NO_CANCEL_OPTION);
                    // showConfirmDialog returns 0 for Yes, which opens a preview viewer, and 1 for
                    // No, which prints straight away with no print dialog because of the false
                    // argument; Cancel or closing the dialog returns 2 or -1 and nothing is
                    // printed.
                    switch (response) {
                       case 0: 
                       {
                               PogledStampaJasper psj = new PogledStampaJasper();
                               psj.pogledStampa((new JRViewer(jasperPrint)),"Palete labela..."); 
                               break;
                       }
                       case 1: {JasperPrintManager.printReport(jasperPrint, false); break;}  
                       default : break;
                    }
                } finally {
                            if (virtualizer != null) {virtualizer.cleanup();}
                  }
            }
        catch (JRException ex) {
            // A compile, fill or print error is logged and the method ends without a message to
            // the user.
            Logger.getLogger(PaleteFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
     /**
      * Same steps as stampaLabele with only the template path changed; it also depends on
      * barKod1Param from izracunajKodove.
      */
     private void stampaLabeleIzvoz() {
        //  Getting the value object.
        LabelaPaleteVO vo = (LabelaPaleteVO) formPanel.getVOModel().getValueObject();
        String kotrolaFile = "report/templates/sifarnici/PaleteLabelaIzvoz.jrxml";  
        if (!foundJrxmlFile(kotrolaFile)) 
        {
           OptionPane.showMessageDialog(this, "Fajl za štampu ne postoji \n"+kotrolaFile+" !!!\n", "AisPmm (greška)", JOptionPane.INFORMATION_MESSAGE); 
           return;
        }
        try 
        {
             NumberFormat format = NumberFormat.getNumberInstance();
             format.setMinimumIntegerDigits(2);
             final long start = System.currentTimeMillis();
             // tajmer
             vreme.setForeground(Color.red);
             vreme.setFont(new Font("Tahoma",Font.PLAIN,14));
             final Timer tim = new Timer(1000, new ActionListener() {
                 @Override
                 public void actionPerformed(ActionEvent e) {
                   long temp = System.currentTimeMillis();
                   int minutes = (int) ((temp - start)/(60*1000));
                   int seconds = (int) (((temp - start)%(60*1000))/1000);
                   vreme.setText(" "+format.format(minutes )+":"+format.format(seconds));
                 }
             });
             tim.setInitialDelay(0);
             tim.start();
                        // kraj tajmera        
             InputStream reportTemplate = RetreiveFileStream.getFileStream(kotrolaFile);
             JRGzipVirtualizer virtualizer = null;
             try {
                    virtualizer = new JRGzipVirtualizer(2);
                    Map<String, Object> params = new HashMap<String, Object>();
                    params.put("labela", vo.getLabelaPaleteId());
                    params.put("barkod1param",barKod1Param);        
                    params.put("REPORT_VIRTUALIZER", virtualizer);
                    String subreport = RetreiveFileStream.getSubReport("report/templates/subreport/");

                    params.put("SUBREPORT_DIR", subreport);
                    String logoDir = RetreiveFileStream.getSubReport("report/logo/");
                    params.put("LOGO_DIR", logoDir);
                    JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
                    JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());
                    // tajmer
                    tim.stop();
                    // kraj tajmera
                    int response = JOptionPane.showConfirmDialog(null, "Štampate sa pogledom ?", "Odluka pri štampi", JOptionPane.YES_NO_CANCEL_OPTION);
                    switch (response) {
                       case 0: 
                       {
                               PogledStampaJasper psj = new PogledStampaJasper();
                               psj.pogledStampa((new JRViewer(jasperPrint)),"Palete labela..."); 
                               break;
                       }
                       case 1: {JasperPrintManager.printReport(jasperPrint, false); break;}  
                       default : break;
                    }
                } finally {
                            if (virtualizer != null) {virtualizer.cleanup();}
                  }
            }
        catch (JRException ex) {
            Logger.getLogger(PaleteFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
     
     /**
      * Builds four barcode parameters from the current value object instead of using barKod1Param,
      * so it does not need izracunajKodove to have run in this panel, although barkod4 still takes
      * the stored sscc.
      */
     private void stampaLabeleIzvozHun()
     {
          LabelaPaleteVO vo = (LabelaPaleteVO) formPanel.getVOModel().getValueObject();
          String kotrolaFile = "report/templates/sifarnici/PaleteLabelaIzvozHung.jrxml";  
          if (!foundJrxmlFile(kotrolaFile)) 
          {
             OptionPane.showMessageDialog(this, "Fajl za štampu ne postoji \n"+kotrolaFile+" !!!\n", "AisPmm (greška)", JOptionPane.INFORMATION_MESSAGE); 
             return;
          }
          try 
          {
               NumberFormat format = NumberFormat.getNumberInstance();
               format.setMinimumIntegerDigits(2);
               final long start = System.currentTimeMillis();
               // tajmer
               vreme.setForeground(Color.red);
               vreme.setFont(new Font("Tahoma",Font.PLAIN,14));
               final Timer tim = new Timer(1000, new ActionListener() {
                   @Override
                   public void actionPerformed(ActionEvent e) {
                     long temp = System.currentTimeMillis();
                     int minutes = (int) ((temp - start)/(60*1000));
                     int seconds = (int) (((temp - start)%(60*1000))/1000);
                     vreme.setText(" "+format.format(minutes )+":"+format.format(seconds));
                   }
               });
               tim.setInitialDelay(0);
               tim.start();
                          // kraj tajmera        
               InputStream reportTemplate = RetreiveFileStream.getFileStream(kotrolaFile);
               JRGzipVirtualizer virtualizer = null;
               try {
                      virtualizer = new JRGzipVirtualizer(2);
                      Map<String, Object> params = new HashMap<String, Object>();
                      params.put("labela", vo.getLabelaPaleteId());
                      //barkod1param
                      String strTranKod = vo.getTransportKod();
                      String strBrojPorudzbine = vo.getBrojPorudzbine();
                      // First barcode: (02), transport code, (400), order number, with no padding
                      // on either value.
                      String strBarKod1 = "(02)" + strTranKod + "(400)" + strBrojPorudzbine;
                      params.put("barkod1param", strBarKod1);
                     //barkod2param
                      String strDatum = vo.getDatumUpotrebe().toString();
                      System.out.println(strDatum);
                      strDatum = strDatum.replace("-", "");
                      System.out.println(strDatum);
                      String strGodina = strDatum.substring(2, 4);
                      String strMesecDan = strDatum.substring(4, 8);
                      System.out.println(strGodina);
                      System.out.println(strMesecDan);
                      String strSifra = vo.getTransportKod();
                      String strBrojLota = vo.getBrojLota();
                      String strCount = vo.getBrojKutija().toString();
                      // Unlike izracunajKodove, the box count goes in unpadded, so 48 stays 48,
                      // and the order is date, lot, count.
                      String strBarKod2 = "(15)" + strGodina + strMesecDan + "(10)" + strBrojLota + "(37)" + strCount;
                      params.put("barkod2param", strBarKod2);
                      //barkod3  
                      String strBrutoTezina = vo.getBrutoTezina().toString();
                      strBrutoTezina = strBrutoTezina.replace(",", "");
                      strBrutoTezina = strBrutoTezina.replace(".", "");
                      if (strBrutoTezina.length() < 6) 
                      {
                        int razlika = 6 - strBrutoTezina.length();
                        for (int i = 0; i < razlika; i++)
                        {
                            strBrutoTezina = "0" + strBrutoTezina;
                        }
                      }
                      String strNetoTezina = vo.getNetoTezina().toString();
                      strNetoTezina = strNetoTezina.replace(",", "");
                      strNetoTezina = strNetoTezina.replace(".", "");
                      if (strNetoTezina.length() < 6)
                      {
                         int razlika = 6 - strNetoTezina.length();
                         for (int i = 0; i < razlika; i++) 
                         {
                            strNetoTezina = "0" + strNetoTezina;
                         }
                      }
                      // Third barcode: (3302), six gross-weight characters, (3102), six net-weight
                      // characters.
                      String strBarKod3 = "(3302)" + strBrutoTezina + "(3102)" + strNetoTezina;
                      params.put("barkod3param", strBarKod3);
                      // barkod4
                      String strBarKod4 = vo.getSscc();
                      strBarKod4 = strBarKod4.replace(" ", "");
                      params.put("barkod4param", strBarKod4);
                    
                      params.put("REPORT_VIRTUALIZER", virtualizer);
                      String subreport = RetreiveFileStream.getSubReport("report/templates/subreport/");

                      params.put("SUBREPORT_DIR", subreport);
                      String logoDir = RetreiveFileStream.getSubReport("report/logo/");
                      params.put("LOGO_DIR", logoDir);
                      JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
                      JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());
                      // tajmer
                      tim.stop();
                      // kraj tajmera
                      int response = JOptionPane.showConfirmDialog(null, "Štampate sa pogledom ?", "Odluka pri štampi", JOptionPane.YES_NO_CANCEL_OPTION);
                      switch (response) {
                           case 0: 
                              {
                                  PogledStampaJasper psj = new PogledStampaJasper();
                                  psj.pogledStampa((new JRViewer(jasperPrint)),"Palete labela..."); 
                                  break;
                              }
                           case 1: {JasperPrintManager.printReport(jasperPrint, false); break;}   
                           default : break;
                      }
                    } finally {
                                if (virtualizer != null) {virtualizer.cleanup();}
                      }
                }
            catch (JRException ex)
            {
                Logger.getLogger(PaleteFrame.class.getName()).log(Level.SEVERE, null, ex);
            }
      }
    
    /**
     * Resolved against the class path (where RetreiveFileStream finds the templates) or the process working directory.
     */
    private boolean foundJrxmlFile(String imefajla) {
      File f = new File(imefajla);
      return f.exists() || PaleteFrame.class.getClassLoader().getResource(imefajla) != null;
    }

    /**
     * Reads gln_kod for the subject; the loop stops after the first row, and with no matching row
     * or an SQL error the initial value is returned. The id is an int, so the concatenated query
     * text always holds a plain number.
     */
    private String vratiGlnKod(int idSubjekt) 
    {
       String glnKod = "";
       try
       {
           Statement stmt = Konekcija.uzmiKonekciju().createStatement();
           ResultSet rset = stmt.executeQuery("SELECT subjekti.gln_kod FROM subjekti WHERE subjekti.subjekti_id = " + idSubjekt);
           while (rset.next())
           {
               glnKod = rset.getString(1);
               break;
           }
           rset.close();
           stmt.close();
       }
       catch (SQLException ex) 
       {
           Exceptions.printStackTrace(ex);
       }
       return glnKod;
    }
    
    /**
     * Weighted mod-10 digit: after reversing, characters at even indexes, starting with the
     * rightmost, count triple and the others single. Every character must be a digit or parseInt
     * throws NumberFormatException. For 1234, reversed 4321, the sum is 12 + 3 + 6 + 1 = 22, the
     * next ten is 30, so the digit is 8.
     */
    private Integer vratiKontrolnuCifru(String barkod2) 
    {
        String input = barkod2;
        StringBuilder input1 = new StringBuilder();

        input1.append(input);
        input1 = input1.reverse();

        System.out.println(input1);
        int izracunato = 0;
        int zbirCifara = 0;
        int monoziSeSa = 0;
        int desetice = 0;
        int najblizi = 0;
        for (int i = 0; i < input1.length(); i++) {
            int cifra = Integer.parseInt(input1.substring(i, i + 1));
            if (i % 2 == 0) {
                monoziSeSa = 3;
                izracunato = cifra * monoziSeSa;
            } else {
                monoziSeSa = 1;
                izracunato = cifra * monoziSeSa;
            }
            zbirCifara = zbirCifara + izracunato;
        }

        System.out.println("Zbir cifara..." + zbirCifara);
        // Integer division plus one always steps to the ten above, so a sum of 30 gives 40; the
        // final % 10 then maps that 10 back to 0.
        desetice = zbirCifara / 10;
        desetice = desetice + 1;
        najblizi = desetice * 10;
        // a sum that is already a multiple of ten gives check digit 0
        int kontrolnaCifra = (najblizi - zbirCifara) % 10;
        return kontrolnaCifra;
    }
    
    /**
     * Appends the digit from calculate to s, so 1234 becomes 12348.
     */
    private String calculateAndAppend(String s) 
    {
        char checkDigit = calculate(s);
        return s + checkDigit;
    }
    
    /**
     * Public entry point: null raises NullPointerException and anything other than one or more
     * ASCII digits raises IllegalArgumentException before any summing.
     */
    public char calculate(String s) 
    {
        // check for null values and illegal pattern
        if (s == null)
            throw new NullPointerException();
        if (!isDigits(s))
            throw new IllegalArgumentException("Invalid sequence, must be digits");

        return checksum(s);
    }   
    /**
     * Gives the same digit as vratiKontrolnuCifru but walks left to right with position counting
     * down to 1 at the last character. (position & 1) is 1 on odd positions, adding 2n for a total
     * weight of 3. For 1234: 1 + 6 + 3 + 12 = 22.
     */
    private char checksum(String s) 
    {
        // position is counted from the right; odd positions are weighted by 3
        int sum = 0;
        for (int i = 0, position = s.length() ; i < s.length() ; i++,position--) {             
            int n = s.charAt(i) - '0';
            sum += n + (n+n) * (position &1);
        }

        // For a sum of 22, (10 - 2) % 10 = 8, returned as the character '8'; the outer % 10 turns
        // a sum ending in 0 into 0 rather than 10.
        return (char) ('0' + (10 - (sum % 10)) % 10);
    }   

    private boolean isDigits(String s) 
    {
        // Length below 1 fails, and so does any character outside '0' to '9', which excludes
        // signs, spaces and non-ASCII digits.
        if (s == null || s.length() < 1)
            return false;

        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            if (ch < '0' || ch > '9')
                return false;
        }
        return true;
    }      
    
    private CopyButton copyButton1;
    private DateColumn dateColumn1;
    /**
     * Production date; its handlers run the caret step and pass focus to datumUpotrebe, but it
     * does not enter any barcode.
     */
    private DateControl datum;
    /**
     * Use-by date; it is the only date written into the barcodes, by izracunajKodove and
     * stampaLabeleIzvozHun.
     */
    private DateControl datumUpotrebe;
    private DecimalColumn decimalColumn3;
    private DecimalColumn decimalColumn4;
    private DeleteButton deleteButton2;
    private EditButton editButton1;
    private ExportButton exportButton1;
    private FilterButton filterButton1;
    /**
     * Grid of LabelaPaleteGridVO rows whose selection drives formPanel through linkGrid.
     */
    private GridControl grid;
    private InsertButton insertButton1;
    private IntegerColumn integerColumn1;
    private JButton jButton1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JTabbedPane jTabbedPane2;
    private TextControl jmerArtikla;
    /**
     * Bound to transportKod, which starts the first barcode in every print path.
     */
    private TextControl jmerArtikla1;
    /**
     * Bound to the barKod2 prefix read by izracunajKodove.
     */
    private TextControl jmerArtikla2;
    private LabelControl labelControl10;
    private LabelControl labelControl11;
    private LabelControl labelControl12;
    private LabelControl labelControl13;
    private LabelControl labelControl14;
    private LabelControl labelControl15;
    private LabelControl labelControl16;
    private LabelControl labelControl17;
    private LabelControl labelControl18;
    private LabelControl labelControl19;
    private LabelControl labelControl20;
    private LabelControl labelControl21;
    private LabelControl labelControl22;
    private LabelControl labelControl23;
    private LabelControl labelControl24;
    private LabelControl labelControl25;
    private LabelControl labelControl26;
    private LabelControl labelControl27;
    private LabelControl labelControl45;
    private LabelControl labelControl8;
    private LabelControl labelControl9;
    private NumericControl numericControl1;
    private ReloadButton reloadButton1;
    private ReloadButton reloadButton2;
    private SaveButton saveButton1;
    /**
     * Article code field, start and restart point of the keyboard entry chain.
     */
    private TextControl sifraArtikla;
    private ComboBoxVOControl subjekt;
    private TextColumn textColumn1;
    private TextColumn textColumn2;
    private JButton traziArtikal;
    private JButton traziArtikal1;
    private org.openswing.swing.client.NavigatorBar navigatorBar1;
    private org.openswing.swing.client.NavigatorBar navigatorBar2;
    private JPanel buttonaPanel;
    private JPanel detailButtonsPanel;
    /**
     * Detail form holding LabelaPaleteVO, linked to the grid by labelaPaleteId.
     */
    private Form formPanel;
    private NumericControl brojPalete;
    /**
     * Header form holding the chosen subject as a SubjektiComboVO.
     */
    private Form formZaglavlje;
    private JButton stampa;
    private JButton stampa1;
    private JButton stampa2;
    
    private NumericControl brojkutija;
    private TextControl nazivArtikla;
    private TextControl brojLota;
    private TextControl barkod1;
    private TextControl barkod2;
    /**
     * Edits opis, a required field, despite its name.
     */
    private TextControl barkod3;
    private TextControl barkod4;
    private TextControl barkod5;
    /**
     * Shows the elapsed print time written by the report timers.
     */
    private LabelControl vreme;   
    
    /**
     * The export tab's controls map to brojPorudzbine, warehouse, country, logistics, sscc and
     * isporuka in numeric order, barkod11 holding isporuka.
     */
    private TextControl barkod6;
    private TextControl barkod7;
    private TextControl barkod8;
    private TextControl barkod9;
    private TextControl barkod10;
    private NumericControl brojkutija1;
    private NumericControl brojkutija2;
    /**
     * Net weight; Enter here saves the record.
     */
    private NumericControl brojkutija3;
    private TextControl barkod11;    
    private JButton stampa3;
    private JButton stampa4;    
    private NumericControl brojkutija4;    
    
}
