/*
 * Runs a Swing panel for entering bills of materials ("normativ"), stacked top to bottom as a
 * product and variant picker, a header form for the article and one raw-material line, an editable
 * grid of lines with a locked totals row, and a detail form bound to the selected grid row. Three
 * form controllers and one grid controller are built with this panel and reach its controls
 * through the getters, while the panel's listeners turn button clicks and keystrokes into calls on
 * those controllers. The field gore_dole is shared state that handlers set to 0 or 1 just before
 * they start a code lookup. Saving goes through the OpenSwing forms, after which the grid is
 * cleared and reloaded. Printing runs on a separate thread: it compiles and fills a JasperReports
 * template against the database connection while a Swing timer shows elapsed time, then offers a
 * preview or direct printing.
 */
package org.alrorex.sifarnici.art.unosnormativa;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.view.JRViewer;

import org.alrorex.VOObjekti.artikli.NormativDrvoGridVO;
import org.alrorex.VOObjekti.artikli.NormativUnosVO;
import org.alrorex.VOObjekti.artikli.ProizvodNormativVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.ParametriNadzor;
import org.alrorex.api.PogledStampaJasper;
import org.alrorex.api.ProizvodNormativComboDataLocator;
import org.alrorex.api.RetreiveFileStream;
import org.alrorex.api.VarijantaNormativComboDataLocator;
import org.alrorex.api.VarijantaReproComboDataLocator;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.awt.StatusDisplayer;
import org.openide.util.Cancellable;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.CopyButton;
import org.openswing.swing.client.DeleteButton;
import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.ExportButton;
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
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.table.java.GridDataLocator;

/**
 * Apart from printing, which opens the database connection itself, the panel leaves loading and
 * storing to the controllers and combo locators it creates. It holds the wiring between controls,
 * two save helpers, the totals row and the two report routines.
 */
public class UnosNormativaFrame extends javax.swing.JPanel {

    /**
     * Controller of formPanel, the header form. Handlers below call three of its methods:
     * traziSifruArtikla for code lookups, obrisiCeoNormativ from the delete button and
     * uvecajNormativ with the scaling coefficient.
     */
    NormativObradaFrameController normativController = null;
    /**
     * One instance serves gridNormativ as both its controller and its data locator; the
     * constructor assigns it to both roles.
     */
    NormativGridController normativGridController = null;
    /**
     * Item source for varijantaCombo in the header row; the constructor overwrites it when the
     * same combo is set up a second time.
     */
    VarijantaNormativComboDataLocator comboLocatorVarijantaArtikal = null;
    /**
     * Item source for sirovineVarijantaCombo, the variant combo in the hidden raw-material panel
     * of the header form.
     */
    VarijantaReproComboDataLocator comboLocatorVarijantaSirovina = null;
    /**
     * Item source for sirovineVarijantaComboUnos, the variant combo of the detail form under the
     * grid.
     */
    VarijantaReproComboDataLocator comboLocatorVarijantaSirovinaUnos = null;
    /**
     * Item source for varijantaProizvodCombo; its article is set from the chosen product before
     * every reload of the variants.
     */
    VarijantaNormativComboDataLocator comboLocatorVarijantaProizvod = null;
    /**
     * Controller of formPanelUnos, the detail form linked to gridNormativ; traziArtikal2 and Enter
     * on an empty code call its lookup.
     */
    NormativUnosFrameController unosFrameControler = null;
    /**
     * Controller of formProizvodi, the product picker; the copy buttons and the product and copy
     * lookups go to it.
     */
    NormativProizvodiFrameController proizvodiFrameControler = null;

    /**
     * Supplies proizvodCombo with lookup rows of products, read as ProizvodNormativLookupVO.
     */
    ProizvodNormativComboDataLocator comboLocatorProizvod = null;
    /**
     * Set to 0 before a lookup started from the article code of the header and to 1 before a
     * lookup started from a raw-material code; read and written by outside code through
     * getGoreDole and setGoreDole.
     */
    private int gore_dole = 0;
    /**
     * Names of the key attributes used to tie the detail form to the grid rows; filled in
     * poveziSaNormativGrid.
     */
    HashSet pkNormativ;

    /**
     * Order of steps matters: initComponents must run first because every later line uses the
     * fields it creates. Controllers are then attached, combos configured, the detail form linked
     * to the grid, and the first product and variant are chosen only after the constructor
     * returns.
     */
    public UnosNormativaFrame() {
        initComponents();

//PARAMETAR KOJI DEFINISE DA LI IMA ILI NEMA OPERACIJE I REDOSLED u normativima
        Integer operacijaSirovina = ParametriNadzor.getIntegerVrednost("RN_OPERAC");
//-------

        if(operacijaSirovina!=1 ) {
            // The RN_OPERAC system parameter is read once here. For any value other than 1, the
            // operation field in the raw-material panel and the operation and order fields in the
            // detail form are hidden together with their labels. The grid's "Red" column stays
            // visible either way.
            labelControlOperacijaRoot.setVisible(false);
            operacijaRoot.setVisible(false);
            labelControlOperacija.setVisible(false);
            operacija.setVisible(false);
            labelControlRedosled.setVisible(false);
            redosled.setVisible(false);
        }
//Frame za prikaz proizvoda sa normativom
        proizvodiFrameControler = new NormativProizvodiFrameController(this);
        // formProizvodi starts in mode 1, which in OpenSwing's Form is insert mode, so its combos
        // and copy fields accept input without a loaded record. The other two forms start in mode
        // 0, read-only.
        formProizvodi.setFormController(proizvodiFrameControler);
        formProizvodi.setMode(1);
//Frame za prikaz i izmene normativa
        normativController = new NormativObradaFrameController(this);
        // The header form starts read-only. Escape in its code fields and a confirmed cancel send
        // it back to mode 0 and reload it.
        formPanel.setFormController(normativController);
        formPanel.setMode(0);
//Frame za prikaz i izmenu stavki u normativu
        unosFrameControler = new NormativUnosFrameController(this);
        // The detail form also starts read-only; it shows the grid row that the link from
        // poveziSaNormativGrid selects.
        formPanelUnos.setFormController(unosFrameControler);
        formPanelUnos.setMode(0);
//Lookup grid za nadlazenje normativa
        normativGridController = new NormativGridController(this);
        // The same object acts as the controller and the data locator. setOrderWithLoadData(false)
        // keeps the grid from passing ordering along with loading.
        gridNormativ.setController(normativGridController);
        gridNormativ.setGridDataLocator(normativGridController);
        gridNormativ.setOrderWithLoadData(false);

//Za lock poslednjeg rada (totali)
        gridNormativ.setLockedRowsOnBottom(1);
        // Locator of the single locked bottom row. It ignores the action, start index, filters and
        // sort lists it receives and builds the row again from the current rows of the main grid
        // each time it is asked.
        gridNormativ.setBottomGridDataLocator(new GridDataLocator() {

            @Override
            public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
                ArrayList rows = getTotalsNormativ();
                return new VOListResponse(rows, true, rows.size());
            }
        });

        // Styles the locked totals row. Every cell gets a light gray background (RGB 220, 220,
        // 220). The label column and the two summed columns are drawn in bold, in the default
        // font's face and size. Every other column returns null instead of a font.
        gridNormativ.setBottomGridController(new GridController() {
//promeni boju
            @Override
            public Color getBackgroundColor(int row, String attributedName, Object value) {
                return new Color(220, 220, 220);
            }
//promeni font

            @Override
            public Font getFont(int row, String attributeName, Object value, Font defaultFont) {
                if (attributeName.equals("nazivSirovine") || attributeName.equals("kolicina") || attributeName.equals("rastur")) {
                    return new Font(defaultFont.getFontName(), Font.BOLD, defaultFont.getSize());
                } else {
                    return null;
                }
            }
        });
//Lookup lista proizvoda
        comboLocatorProizvod = new ProizvodNormativComboDataLocator();
        // The product combo lists products, reads its rows as ProizvodNormativLookupVO and starts
        // with every column hidden. Each addCombo2ParentLink copies an attribute of the chosen row
        // into the form attribute of the same name: artikliId is copied but kept hidden, while
        // code and name are shown at widths 100 and 150. The startup code depends on this link,
        // because it reads artikliId back from the form's value object after selecting a row.
        proizvodCombo.setComboDataLocator(comboLocatorProizvod);
        proizvodCombo.setComboValueObjectClassName("org.alrorex.VOObjekti.ProizvodNormativLookupVO");
        proizvodCombo.setAllColumnVisible(false);
        proizvodCombo.addCombo2ParentLink("artikliId", "artikliId");
        proizvodCombo.setVisibleColumn("artikliId", false);
        proizvodCombo.addCombo2ParentLink("sifraArtikla", "sifraArtikla");
        proizvodCombo.setVisibleColumn("sifraArtikla", true);
        proizvodCombo.setPreferredWidthColumn("sifraArtikla", 100);
        proizvodCombo.addCombo2ParentLink("nazivArtikla", "nazivArtikla");
        proizvodCombo.setVisibleColumn("nazivArtikla", true);
        proizvodCombo.setPreferredWidthColumn("nazivArtikla", 150);
//lookup varijanti artikla
        comboLocatorVarijantaProizvod = new VarijantaNormativComboDataLocator();
        // Variant picker for the chosen product. The chosen variant is copied into the form's
        // varijanta attribute. The list is empty until setArtikal gives the locator an article and
        // reloadItems is called.
        varijantaProizvodCombo.setComboDataLocator(comboLocatorVarijantaProizvod);
        varijantaProizvodCombo.setComboValueObjectClassName("org.alrorex.VOObjekti.VarijantaNormativLookupVO");
        varijantaProizvodCombo.setAllColumnVisible(false);
        varijantaProizvodCombo.addCombo2ParentLink("varijanta", "varijanta");
        varijantaProizvodCombo.setVisibleColumn("varijanta", true);
        varijantaProizvodCombo.setPreferredWidthColumn("varijanta", 30);

//lookup varijanti artikla
        comboLocatorVarijantaArtikal = new VarijantaNormativComboDataLocator();
        // Header variant combo. The chosen row's varijanta is copied into the header value
        // object's varijantaCombo attribute, the same attribute the control is bound to in
        // initComponents. Only that column is shown, 30 wide.
        varijantaCombo.setComboDataLocator(comboLocatorVarijantaArtikal);
        varijantaCombo.setComboValueObjectClassName("org.alrorex.VOObjekti.VarijantaNormativLookupVO");
        varijantaCombo.setAllColumnVisible(false);
        varijantaCombo.addCombo2ParentLink("varijanta", "varijantaCombo");
        varijantaCombo.setVisibleColumn("varijanta", true);
        varijantaCombo.setPreferredWidthColumn("varijanta", 30);

//lookup varijanti artikla
        comboLocatorVarijantaArtikal = new VarijantaNormativComboDataLocator();
        varijantaCombo.setComboDataLocator(comboLocatorVarijantaArtikal);
        varijantaCombo.setComboValueObjectClassName("org.alrorex.VOObjekti.VarijantaNormativLookupVO");
        varijantaCombo.setAllColumnVisible(false);
        varijantaCombo.addCombo2ParentLink("varijanta", "varijantaCombo");
        varijantaCombo.setVisibleColumn("varijanta", true);
        varijantaCombo.setPreferredWidthColumn("varijanta", 30);

//lookup varijanti sirovine
        comboLocatorVarijantaSirovina = new VarijantaReproComboDataLocator();
        // Variant combo of the raw-material panel. It copies varijanta into the header value
        // object's sirovineVarijantaCombo attribute. It reads the same lookup VO class as the
        // article variant combos but draws from the repro locator.
        sirovineVarijantaCombo.setComboDataLocator(comboLocatorVarijantaSirovina);
        sirovineVarijantaCombo.setComboValueObjectClassName("org.alrorex.VOObjekti.VarijantaNormativLookupVO");
        sirovineVarijantaCombo.setAllColumnVisible(false);
        sirovineVarijantaCombo.addCombo2ParentLink("varijanta", "sirovineVarijantaCombo");
        sirovineVarijantaCombo.setVisibleColumn("varijanta", true);
        sirovineVarijantaCombo.setPreferredWidthColumn("varijanta", 30);
//lookup varijanti sirovine unos
        comboLocatorVarijantaSirovinaUnos = new VarijantaReproComboDataLocator();
        // Same setup for the detail form's variant combo. It writes into
        // sirovineVarijantaComboUnos, the attribute name this control has in the detail value
        // object.
        sirovineVarijantaComboUnos.setComboDataLocator(comboLocatorVarijantaSirovinaUnos);
        sirovineVarijantaComboUnos.setComboValueObjectClassName("org.alrorex.VOObjekti.VarijantaNormativLookupVO");
        sirovineVarijantaComboUnos.setAllColumnVisible(false);
        sirovineVarijantaComboUnos.addCombo2ParentLink("varijanta", "sirovineVarijantaComboUnos");
        sirovineVarijantaComboUnos.setVisibleColumn("varijanta", true);
        sirovineVarijantaComboUnos.setPreferredWidthColumn("varijanta", 30);

//Zbog grida inicijalno su fokusabilni elementi
        varijantaCombo.setFocusable(false);
        // Only the header variant combo and the raw-material variant combo are taken out of focus
        // traversal. The detail form's combo keeps focus, and keyboard entry in the raw-material
        // panel goes through the numeric variant field next to the combo.
        sirovineVarijantaCombo.setFocusable(false);

//skloni panel unos sirovine inicijalno
        jPanelSirovina.setVisible(false);
//veži sa normativUnosGrid-ar
        poveziSaNormativGrid();

        // Runs on the event queue after the constructor. It selects the first product, reads the
        // artikliId that the combo link put into formProizvodi's value object, filters the
        // variants by that article, reloads them and selects the first. The header reload is
        // queued once more, so it runs after the selection events have been handled. If either
        // combo has no rows, nothing is loaded and the header stays empty.
        // reloadButton1ActionPerformed repeats this sequence.
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                if (proizvodCombo.getRowCount() > 0) {
                    proizvodCombo.setSelectedIndex(0);
                    ProizvodNormativVO vo = (ProizvodNormativVO) formProizvodi.getVOModel().getValueObject();
                    comboLocatorVarijantaProizvod.setArtikal(vo.getArtikliId());
                    varijantaProizvodCombo.reloadItems();
                    if (varijantaProizvodCombo.getRowCount() > 0) {
                        varijantaProizvodCombo.setSelectedIndex(0);
                        SwingUtilities.invokeLater(new Runnable() {
                            @Override
                            public void run() {
                                formPanel.reload();
                            }
                        });

                    }
                }

            }
        });
    }

    /**
     * The controllers get this panel in their constructors and can reach its controls through
     * these getters. Each getter returns the live component, so anything done to the result
     * changes the visible form at once.
     */
    public Form getFormPanel() {
        return this.formPanel;
    }

    public NumericControl getArtikliId() {
        return this.artikliId;
    }

    public NumericControl getVarijanta() {
        return this.varijanta;
    }

    public TextControl getSifraArtikla() {
        return this.sifraArtikla;
    }

    public TextControl getNazivArtikla() {
        return this.nazivArtikla;
    }

    public TextControl getJmerArtikla() {
        return this.jmerArtikla;
    }

    public JPanel getPanelRoot() {
        return this.jPanelRoot;
    }

    public NumericControl getSirovineId() {
        return this.sirovineId;
    }

    public NumericControl getSirovineVarijanta() {
        return this.sirovineVarijanta;
    }

    public TextControl getSifraSirovine() {
        return this.sifraSirovine;
    }

    public TextControl getNazivSirovine() {
        return this.nazivSirovine;
    }

    public TextControl getJmerSirovine() {
        return this.jmerSirovine;
    }

    /**
     * Returns the lookup flag last set by a handler or by setGoreDole: 0 for the article code of
     * the header, 1 for a raw-material code.
     */
    public int getGoreDole() {
        return gore_dole;
    }

    /**
     * Lets outside code overwrite the flag that the handlers set before each lookup; the next
     * handler call sets it again.
     */
    public void setGoreDole(int gore_dole) {
        this.gore_dole = gore_dole;
    }

    public GridControl getGridNormativ() {
        return this.gridNormativ;
    }

    public ComboBoxVOControl getSirovineVarijantaCombo() {
        return this.sirovineVarijantaCombo;
    }

    public ComboBoxVOControl getVarijantaCombo() {
        return this.varijantaCombo;
    }

    public ComboBoxVOControl getSirovineVarijantaComboUnos() {
        return this.sirovineVarijantaComboUnos;
    }

    public VarijantaNormativComboDataLocator getComboLocatorVarijantaArtikal() {
        return this.comboLocatorVarijantaArtikal;
    }

    public VarijantaReproComboDataLocator getComboLocatorVarijantaSirovina() {
        return this.comboLocatorVarijantaSirovina;
    }

    public VarijantaReproComboDataLocator getComboLocatorVarijantaSirovinaUnos() {
        return this.comboLocatorVarijantaSirovinaUnos;
    }

    public LabelControl getLabelPoruka() {
        return labelPoruka;
    }

    public Form getFormPanelUnos() {
        return this.formPanelUnos;
    }

    public NumericControl getSirovineIdUnos() {
        return sirovineIdUnos;
    }

    public NumericControl getSirovineVarijantaUnos() {
        return sirovineVarijantaUnos;
    }

    public TextControl getSifraSirovineUnos() {
        // The getter name and the field name differ in word order; the field is the detail form's
        // raw-material code, bound to attribute sirovineSifra.
        return sirovineSifraUnos;
    }

    public TextControl getNazivSirovineUnos() {
        return nazivSirovineUnos;
    }

    public TextControl getJmerSirovineUnos() {
        return jmerSirovineUnos;
    }

    public LabelControl getLabelPorukaUnos() {
        return labelPorukaUnos;
    }

    public ComboBoxVOControl getProizvodCombo() {
        return this.proizvodCombo;
    }

    public Form getFormProizvodi() {
        return this.formProizvodi;
    }

    public VarijantaNormativComboDataLocator getComboLocatorVarijantaProizvod() {
        return this.comboLocatorVarijantaProizvod;
    }

    public ComboBoxVOControl getVarijantaProizvodCombo() {
        return this.varijantaProizvodCombo;
    }

    /**
     * The raw-material panel starts hidden and is shown by the insert and copy buttons. Outside
     * code can show or hide it through this reference.
     */
    public JPanel getPanelSirovina() {
        return this.jPanelSirovina;
    }

    /**
     * The next three getters expose the copy strip in formProizvodi: the target article code, its
     * variant and a coefficient entered with 8 decimals.
     */
    public TextControl getSifraKopija() {
        return this.sifraKopija;
    }

    public NumericControl getVarijantaKopija() {
        return this.varijantaKopija;
    }

    public NumericControl getKoeficijentKopija() {
        return this.koeficijentKopija;
    }

    public NormativObradaFrameController getNormativObradaFrameController() {
        return normativController;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Generated setup code. Every component is created before any is configured, because later
        // calls such as formPanel.setCopyButton(copyButton1) or jPanel2.add need the fields to be
        // non-null already.
        jPanel2 = new javax.swing.JPanel();
        reloadButton1 = new ReloadButton();
        insertButton1 = new InsertButton();
        copyButton1 = new CopyButton();
        editButton1 = new EditButton();
        saveButton1 = new SaveButton();
        deleteButton1 = new DeleteButton();
        reloadButton2 = new ReloadButton();
        stampa = new javax.swing.JButton();
        uvecanje = new javax.swing.JButton();
        stampaSvi = new javax.swing.JButton();
        vreme = new org.openswing.swing.client.LabelControl();
        formPanel = new org.openswing.swing.form.client.Form();
        jPanelRoot = new javax.swing.JPanel();
        traziArtikal = new javax.swing.JButton();
        labelControl15 = new org.openswing.swing.client.LabelControl();
        labelControl5 = new org.openswing.swing.client.LabelControl();
        sifraArtikla = new org.openswing.swing.client.TextControl();
        jmerArtikla = new org.openswing.swing.client.TextControl();
        nazivArtikla = new org.openswing.swing.client.TextControl();
        labelControl16 = new org.openswing.swing.client.LabelControl();
        varijantaCombo = new org.openswing.swing.client.ComboBoxVOControl();
        varijanta = new org.openswing.swing.client.NumericControl();
        labelPoruka = new org.openswing.swing.client.LabelControl();
        artikliId = new org.openswing.swing.client.NumericControl();
        jPanelSirovina = new javax.swing.JPanel();
        kolicina = new org.openswing.swing.client.NumericControl();
        labelControl6 = new org.openswing.swing.client.LabelControl();
        sirovineVarijanta = new org.openswing.swing.client.NumericControl();
        sirovineVarijantaCombo = new org.openswing.swing.client.ComboBoxVOControl();
        labelControl13 = new org.openswing.swing.client.LabelControl();
        jmerSirovine = new org.openswing.swing.client.TextControl();
        labelControl10 = new org.openswing.swing.client.LabelControl();
        rasturKalo = new org.openswing.swing.client.NumericControl();
        labelControl2 = new org.openswing.swing.client.LabelControl();
        labelControl17 = new org.openswing.swing.client.LabelControl();
        sirovineId = new org.openswing.swing.client.NumericControl();
        sifraSirovine = new org.openswing.swing.client.TextControl();
        nazivSirovine = new org.openswing.swing.client.TextControl();
        traziArtikal1 = new javax.swing.JButton();
        labelControl3 = new org.openswing.swing.client.LabelControl();
        operacijaRoot = new org.openswing.swing.client.TextControl();
        labelControlOperacijaRoot = new org.openswing.swing.client.LabelControl();
        jPanel1 = new javax.swing.JPanel();
        editButton2 = new EditButton();
        saveButton2 = new SaveButton();
        deleteButton2 = new DeleteButton();
        exportButton1 = new ExportButton();
        reloadButton3 = new ReloadButton();
        navigatorBar1 = new NavigatorBar();
        insertButton2 = new InsertButton();
        editButton3 = new EditButton();
        copyButton2 = new CopyButton();
        saveButton3 = new SaveButton();
        reloadButton4 = new ReloadButton();
        gridNormativ = new GridControl();
        sirovineIdGrid = new IntegerColumn();
        sirovineSifraGrid = new TextColumn();
        integerColumn3 = new IntegerColumn();
        textColumn2 = new TextColumn();
        decimalColumn1 = new DecimalColumn();
        decimalColumn2 = new DecimalColumn();
        normativiIdGrid = new IntegerColumn();
        integerColumn4 = new IntegerColumn();
        formPanelUnos = new org.openswing.swing.form.client.Form();
        numericControl1 = new org.openswing.swing.client.NumericControl();
        sirovineIdUnos = new org.openswing.swing.client.NumericControl();
        numericControl2 = new org.openswing.swing.client.NumericControl();
        sirovineSifraUnos = new org.openswing.swing.client.TextControl();
        nazivSirovineUnos = new org.openswing.swing.client.TextControl();
        jmerSirovineUnos = new org.openswing.swing.client.TextControl();
        sirovineVarijantaComboUnos = new org.openswing.swing.client.ComboBoxVOControl();
        sirovineVarijantaUnos = new org.openswing.swing.client.NumericControl();
        kolicinaUnos = new org.openswing.swing.client.NumericControl();
        rasturUnos = new org.openswing.swing.client.NumericControl();
        labelControl1 = new org.openswing.swing.client.LabelControl();
        labelControl4 = new org.openswing.swing.client.LabelControl();
        labelControl7 = new org.openswing.swing.client.LabelControl();
        numericControl7 = new org.openswing.swing.client.NumericControl();
        labelControl8 = new org.openswing.swing.client.LabelControl();
        labelControl9 = new org.openswing.swing.client.LabelControl();
        labelControl11 = new org.openswing.swing.client.LabelControl();
        labelControl18 = new org.openswing.swing.client.LabelControl();
        labelControl19 = new org.openswing.swing.client.LabelControl();
        traziArtikal2 = new javax.swing.JButton();
        labelPorukaUnos = new org.openswing.swing.client.LabelControl();
        operacija = new org.openswing.swing.client.TextControl();
        labelControlOperacija = new org.openswing.swing.client.LabelControl();
        redosled = new org.openswing.swing.client.NumericControl();
        labelControlRedosled = new org.openswing.swing.client.LabelControl();
        formProizvodi = new org.openswing.swing.form.client.Form();
        proizvodCombo = new org.openswing.swing.client.ComboBoxVOControl();
        varijantaProizvodCombo = new org.openswing.swing.client.ComboBoxVOControl();
        labelControl22 = new org.openswing.swing.client.LabelControl();
        otvoriNormativ = new javax.swing.JButton();
        traziArtikalProizvod = new javax.swing.JButton();
        labelControl24 = new org.openswing.swing.client.LabelControl();
        jPanel3 = new javax.swing.JPanel();
        varijantaKopija = new org.openswing.swing.client.NumericControl();
        labelControl21 = new org.openswing.swing.client.LabelControl();
        sifraKopija = new org.openswing.swing.client.TextControl();
        koeficijentKopija = new org.openswing.swing.client.NumericControl();
        traziArtikalKopija = new javax.swing.JButton();
        labelControl25 = new org.openswing.swing.client.LabelControl();
        labelControl23 = new org.openswing.swing.client.LabelControl();
        kopirajNormativ = new javax.swing.JButton();
        kopirajNormativ1 = new javax.swing.JButton();

        // The panel asks for 700 by 540. The grid is the only part the GroupLayout at the end lets
        // grow vertically.
        setPreferredSize(new java.awt.Dimension(700, 540));

        // Toolbar for the header form: left-aligned flow with no gaps, holding the product reload,
        // the form buttons, print, scale, print-all and the elapsed-time label.
        jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

        // reloadButton1 is not bound to any form; its listener reloads the product list and the
        // first variant.
        reloadButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reloadButton1ActionPerformed(evt);
            }
        });
        jPanel2.add(reloadButton1);

        // Insert and copy react on mouseReleased. These listeners run beside the form's own
        // handling of the same buttons, bound below through setInsertButton and setCopyButton;
        // they show the raw-material panel and move focus to the article code.
        insertButton1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                insertButton1MouseReleased(evt);
            }
        });
        jPanel2.add(insertButton1);

        copyButton1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                copyButton1MouseReleased(evt);
            }
        });
        jPanel2.add(copyButton1);

        // After the form has taken the edit click, focus jumps to the raw-material code, the usual
        // field to change in an existing line.
        editButton1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                editButton1MouseReleased(evt);
            }
        });
        jPanel2.add(editButton1);
        // saveButton1 has no listener of its own; saving goes through formPanel, which gets it
        // through setSaveButton.
        jPanel2.add(saveButton1);

        // deleteButton1 is not given to formPanel. Its only action is this mouseClicked listener,
        // which asks the controller to delete the whole normative. mouseClicked fires only when
        // press and release happen on the same spot.
        deleteButton1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                deleteButton1MouseClicked(evt);
            }
        });
        jPanel2.add(deleteButton1);

        // reloadButton2 is also the form's reload button (setReloadButton below), so a click
        // reaches both the form and this confirming listener.
        reloadButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reloadButton2ActionPerformed(evt);
            }
        });
        jPanel2.add(reloadButton2);

        // Prints the current article's normative; the work runs in stampaActionPerformed on a new
        // thread.
        stampa.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/sifarnici/132.gif"))); // NOI18N
        stampa.setToolTipText("<html>Štampaj normativ</html>");
        stampa.setMargin(new java.awt.Insets(0, 0, 0, 0));
        stampa.setMaximumSize(new java.awt.Dimension(32, 32));
        stampa.setMinimumSize(new java.awt.Dimension(32, 32));
        stampa.setPreferredSize(new java.awt.Dimension(32, 32));
        stampa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                stampaActionPerformed(evt);
            }
        });
        jPanel2.add(stampa);

        // Opens the coefficient dialog of uvecanjeActionPerformed.
        uvecanje.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/sifarnici/Percent.gif"))); // NOI18N
        uvecanje.setToolTipText("<html>Uvećaj normativ<br>\nse koeficijentom</html>");
        uvecanje.setMargin(new java.awt.Insets(0, 0, 0, 0));
        uvecanje.setMaximumSize(new java.awt.Dimension(32, 32));
        uvecanje.setMinimumSize(new java.awt.Dimension(32, 32));
        uvecanje.setPreferredSize(new java.awt.Dimension(32, 32));
        uvecanje.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                uvecanjeActionPerformed(evt);
            }
        });
        jPanel2.add(uvecanje);

        // Prints every normative through the second report template.
        stampaSvi.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/sifarnici/132.gif"))); // NOI18N
        stampaSvi.setToolTipText("<html>Štampaj sve<br>\nnormative</html>");
        stampaSvi.setMargin(new java.awt.Insets(0, 0, 0, 0));
        stampaSvi.setMaximumSize(new java.awt.Dimension(32, 32));
        stampaSvi.setMinimumSize(new java.awt.Dimension(32, 32));
        stampaSvi.setPreferredSize(new java.awt.Dimension(32, 32));
        stampaSvi.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                stampaSviActionPerformed(evt);
            }
        });
        jPanel2.add(stampaSvi);

        // Shows the elapsed time while a report is compiled and filled; the print routines set its
        // color and font, and their Swing timer updates the text.
        vreme.setLabel("Vreme");
        jPanel2.add(vreme);

        // Header form on NormativUnosVO, with copy, edit, insert, reload and save bound to the
        // first toolbar; no delete button is bound.
        formPanel.setVOClassName("org.alrorex.VOObjekti.artikli.NormativUnosVO");
        formPanel.setCopyButton(copyButton1);
        formPanel.setEditButton(editButton1);
        formPanel.setInsertButton(insertButton1);
        formPanel.setReloadButton(reloadButton2);
        formPanel.setSaveButton(saveButton1);
        formPanel.setLayout(new java.awt.GridBagLayout());

        // Top part of the header form: the article code with its lookup button, unit, name,
        // variant picker, variant number and the message label.
        jPanelRoot.setPreferredSize(new java.awt.Dimension(450, 63));
        jPanelRoot.setLayout(new java.awt.GridBagLayout());

        traziArtikal.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif"))); // NOI18N
        traziArtikal.setToolTipText("<html>Traži artikal<br>\ninicijalno po šifri<br>\nartikla</html>");
        traziArtikal.setAlignmentY(0.0F);
        traziArtikal.setFocusable(false);
        traziArtikal.setMargin(new java.awt.Insets(0, 0, 0, 0));
        traziArtikal.setPreferredSize(new java.awt.Dimension(18, 18));
        // Lookup for the article code of the header; the handler sets gore_dole to 0 first.
        traziArtikal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                traziArtikalActionPerformed(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        jPanelRoot.add(traziArtikal, gridBagConstraints);

        labelControl15.setLabel("Naziv");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        jPanelRoot.add(labelControl15, gridBagConstraints);

        labelControl5.setLabel("Šifra");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        jPanelRoot.add(labelControl5, gridBagConstraints);

        // Bound to attribute sifraArtikla and forced to upper case. Its key handler cancels on
        // Escape and starts a lookup on Enter when the field is empty.
        sifraArtikla.setAttributeName("sifraArtikla");
        sifraArtikla.setUpperCase(true);
        sifraArtikla.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                sifraArtiklaKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanelRoot.add(sifraArtikla, gridBagConstraints);

        // Unit, name and id of the article are display-only: disabled in every mode and left out
        // when the form copies a record.
        jmerArtikla.setAttributeName("jmerArtikla");
        jmerArtikla.setCanCopy(false);
        jmerArtikla.setEnabled(false);
        jmerArtikla.setEnabledOnEdit(false);
        jmerArtikla.setEnabledOnInsert(false);
        jmerArtikla.setUpperCase(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanelRoot.add(jmerArtikla, gridBagConstraints);

        nazivArtikla.setAttributeName("nazivArtikla");
        nazivArtikla.setCanCopy(false);
        nazivArtikla.setEnabled(false);
        nazivArtikla.setEnabledOnEdit(false);
        nazivArtikla.setEnabledOnInsert(false);
        nazivArtikla.setUpperCase(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 300;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanelRoot.add(nazivArtikla, gridBagConstraints);

        // Label of the variant row of the header.
        labelControl16.setLabel("NadVarijanta");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        jPanelRoot.add(labelControl16, gridBagConstraints);

        // Bound to attribute varijantaCombo; setForeignKeyAttributeName ties it to the varijanta
        // attribute of the combo's rows, which the constructor also copies back through
        // addCombo2ParentLink.
        varijantaCombo.setAttributeName("varijantaCombo");
        varijantaCombo.setForeignKeyAttributeName("varijanta");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 20;
        jPanelRoot.add(varijantaCombo, gridBagConstraints);

        // Variant number of the header, editable but left out when the form copies a record.
        varijanta.setAttributeName("varijanta");
        varijanta.setCanCopy(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanelRoot.add(varijanta, gridBagConstraints);

        // Message area that spans five columns; reached from outside through getLabelPoruka.
        labelPoruka.setLabel("Poruka");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        jPanelRoot.add(labelPoruka, gridBagConstraints);

        // No gridx or gridy is set, so GridBagLayout places this field by its RELATIVE defaults
        // after the components already added.
        artikliId.setAttributeName("artikliId");
        artikliId.setCanCopy(false);
        artikliId.setEnabled(false);
        artikliId.setEnabledOnEdit(false);
        artikliId.setEnabledOnInsert(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        jPanelRoot.add(artikliId, gridBagConstraints);

        // Row 0 of formPanel; jPanelSirovina goes into row 1 below.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipady = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        formPanel.add(jPanelRoot, gridBagConstraints);

        // Raw-material line of the header form. The constructor hides it, insert and copy show it,
        // and a successful snimiPodatkeNormativ or Escape in the raw-material code hides it again.
        jPanelSirovina.setPreferredSize(new java.awt.Dimension(450, 84));
        jPanelSirovina.setLayout(new java.awt.GridBagLayout());

        // Quantity with 8 decimals and grouping, required for saving; the grid's quantity column
        // uses the same 8 decimals.
        kolicina.setAttributeName("kolicina");
        kolicina.setDecimals(8);
        kolicina.setGrouping(true);
        kolicina.setRequired(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanelSirovina.add(kolicina, gridBagConstraints);

        labelControl6.setLabel("Šifra artikal");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        jPanelSirovina.add(labelControl6, gridBagConstraints);

        // Required variant number of the raw material. This one handles Escape on keyPressed,
        // while the code fields use keyReleased.
        sirovineVarijanta.setAttributeName("sirovineVarijanta");
        sirovineVarijanta.setRequired(true);
        sirovineVarijanta.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                sirovineVarijantaKeyPressed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanelSirovina.add(sirovineVarijanta, gridBagConstraints);

        sirovineVarijantaCombo.setAttributeName("sirovineVarijantaCombo");
        sirovineVarijantaCombo.setForeignKeyAttributeName("varijanta");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 20;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanelSirovina.add(sirovineVarijantaCombo, gridBagConstraints);

        labelControl13.setLabel("Količina");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        jPanelSirovina.add(labelControl13, gridBagConstraints);

        jmerSirovine.setAttributeName("jmerSirovine");
        jmerSirovine.setCanCopy(false);
        jmerSirovine.setEnabled(false);
        jmerSirovine.setEnabledOnEdit(false);
        jmerSirovine.setEnabledOnInsert(false);
        jmerSirovine.setUpperCase(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanelSirovina.add(jmerSirovine, gridBagConstraints);

        labelControl10.setLabel("Varijanta");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        jPanelSirovina.add(labelControl10, gridBagConstraints);

        // Loss percentage, 2 decimals, required. Enter here saves the header form at once through
        // snimiPodatkeNormativ.
        rasturKalo.setAttributeName("rastur");
        rasturKalo.setDecimals(2);
        rasturKalo.setGrouping(true);
        rasturKalo.setRequired(true);
        rasturKalo.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                rasturKaloKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanelSirovina.add(rasturKalo, gridBagConstraints);

        labelControl2.setLabel("Rastur");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        jPanelSirovina.add(labelControl2, gridBagConstraints);

        labelControl17.setLabel("Naziv");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        jPanelSirovina.add(labelControl17, gridBagConstraints);

        // Id of the raw material, display-only in every mode.
        sirovineId.setAttributeName("sirovineId");
        sirovineId.setCanCopy(false);
        sirovineId.setEnabled(false);
        sirovineId.setEnabledOnEdit(false);
        sirovineId.setEnabledOnInsert(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanelSirovina.add(sirovineId, gridBagConstraints);

        // The field is named sifraSirovine but bound to attribute sirovineSifra. It is required
        // and upper case. Escape cancels and hides the panel; Enter on an empty field starts a
        // raw-material lookup.
        sifraSirovine.setAttributeName("sirovineSifra");
        sifraSirovine.setCanCopy(false);
        sifraSirovine.setRequired(true);
        sifraSirovine.setUpperCase(true);
        sifraSirovine.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                sifraSirovineKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanelSirovina.add(sifraSirovine, gridBagConstraints);

        nazivSirovine.setAttributeName("nazivSirovine");
        nazivSirovine.setCanCopy(false);
        nazivSirovine.setEnabled(false);
        nazivSirovine.setEnabledOnEdit(false);
        nazivSirovine.setEnabledOnInsert(false);
        nazivSirovine.setUpperCase(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 200;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanelSirovina.add(nazivSirovine, gridBagConstraints);

        // Raw-material lookup; the handler sets gore_dole to 1 before calling the header
        // controller.
        traziArtikal1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif"))); // NOI18N
        traziArtikal1.setToolTipText("<html>Traži repro<br>\ninicijalno po šifri<br>\nartikla</html>");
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
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        jPanelSirovina.add(traziArtikal1, gridBagConstraints);

        labelControl3.setLabel("ArtikalId");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        jPanelSirovina.add(labelControl3, gridBagConstraints);

        // Bound to attribute operacija. It is hidden with its label unless RN_OPERAC is 1.
        operacijaRoot.setAttributeName("operacija");
        operacijaRoot.setUpperCase(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 200;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanelSirovina.add(operacijaRoot, gridBagConstraints);

        labelControlOperacijaRoot.setLabel("Operacija");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        jPanelSirovina.add(labelControlOperacijaRoot, gridBagConstraints);

        // Row 1 of formPanel, with 30 pixels of extra height.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipady = 30;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        formPanel.add(jPanelSirovina, gridBagConstraints);

        // Second toolbar. Edit, save, delete, export, reloadButton3 and the navigator are bound to
        // the grid; insertButton2 through reloadButton4 are bound to the detail form.
        jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));
        jPanel1.add(editButton2);
        jPanel1.add(saveButton2);
        jPanel1.add(deleteButton2);
        jPanel1.add(exportButton1);

        // reloadButton3 is also the grid's reload button; its extra listener clears the grid and
        // reloads it.
        reloadButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reloadButton3ActionPerformed(evt);
            }
        });
        jPanel1.add(reloadButton3);
        jPanel1.add(navigatorBar1);
        jPanel1.add(insertButton2);
        jPanel1.add(editButton3);
        jPanel1.add(copyButton2);
        jPanel1.add(saveButton3);

        // reloadButton4 is the detail form's reload button; its listener asks for confirmation and
        // then reloads the grid.
        reloadButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reloadButton4ActionPerformed(evt);
            }
        });
        jPanel1.add(reloadButton4);

        // The grid does not load by itself. Rows arrive only through reloadData calls, here after
        // saves and on the reload buttons. Up to 5 rows can be inserted at a time. No insert or
        // copy button is bound to the grid.
        gridNormativ.setAutoLoadData(false);
        gridNormativ.setDeleteButton(deleteButton2);
        gridNormativ.setEditButton(editButton2);
        gridNormativ.setExportButton(exportButton1);
        gridNormativ.setMaxNumberOfRowsOnInsert(5);
        gridNormativ.setNavBar(navigatorBar1);
        gridNormativ.setReloadButton(reloadButton3);
        gridNormativ.setSaveButton(saveButton2);
        gridNormativ.setValueObjectClassName("org.alrorex.VOObjekti.artikli.NormativDrvoGridVO");

        // Hidden column holding the raw-material id.
        sirovineIdGrid.setAdditionalHeaderColumnName("sirovineId");
        sirovineIdGrid.setColumnName("sirovineId");
        sirovineIdGrid.setColumnVisible(false);
        gridNormativ.getColumnContainer().add(sirovineIdGrid);

        // Raw-material code, the only column that can be filtered and sorted.
        sirovineSifraGrid.setAdditionalHeaderColumnName("Šifra");
        sirovineSifraGrid.setColumnFilterable(true);
        sirovineSifraGrid.setColumnName("sirovineSifra");
        sirovineSifraGrid.setColumnSortable(true);
        sirovineSifraGrid.setHeaderColumnName("Šifra");
        gridNormativ.getColumnContainer().add(sirovineSifraGrid);

        // Raw-material variant, narrow column "Va".
        integerColumn3.setColumnName("sirovineVarijanta");
        integerColumn3.setHeaderColumnName("Va");
        integerColumn3.setPreferredWidth(30);
        gridNormativ.getColumnContainer().add(integerColumn3);

        textColumn2.setColumnName("nazivSirovine");
        textColumn2.setHeaderColumnName("Naziv");
        textColumn2.setPreferredWidth(250);
        gridNormativ.getColumnContainer().add(textColumn2);

        // Quantity, editable in edit mode; 8 decimals, as in the form controls.
        decimalColumn1.setAdditionalHeaderColumnName("kolicina");
        decimalColumn1.setColumnName("kolicina");
        decimalColumn1.setDecimals(8);
        decimalColumn1.setEditableOnEdit(true);
        decimalColumn1.setGrouping(true);
        gridNormativ.getColumnContainer().add(decimalColumn1);

        // Loss percentage, editable in edit mode, 2 decimals, header "%Rastur".
        decimalColumn2.setColumnName("rastur");
        decimalColumn2.setDecimals(2);
        decimalColumn2.setEditableOnEdit(true);
        decimalColumn2.setGrouping(true);
        decimalColumn2.setHeaderColumnName("%Rastur");
        decimalColumn2.setPreferredWidth(50);
        gridNormativ.getColumnContainer().add(decimalColumn2);

        // Hidden normativiId column. It is the key attribute poveziSaNormativGrid uses to match
        // grid rows with the detail form.
        normativiIdGrid.setColumnName("normativiId");
        normativiIdGrid.setColumnVisible(false);
        gridNormativ.getColumnContainer().add(normativiIdGrid);

        // Order column "Red", editable in edit mode; RN_OPERAC does not hide it.
        integerColumn4.setColumnName("redosled");
        integerColumn4.setEditableOnEdit(true);
        integerColumn4.setHeaderColumnName("Red");
        integerColumn4.setPreferredWidth(30);
        gridNormativ.getColumnContainer().add(integerColumn4);

        // The detail form uses NormativDrvoVO, while the grid rows are NormativDrvoGridVO; the two
        // are tied only through the shared normativiId attribute.
        formPanelUnos.setVOClassName("org.alrorex.VOObjekti.artikli.NormativDrvoVO");
        formPanelUnos.setCopyButton(copyButton2);
        formPanelUnos.setEditButton(editButton3);
        formPanelUnos.setInsertButton(insertButton2);
        formPanelUnos.setReloadButton(reloadButton4);
        formPanelUnos.setSaveButton(saveButton3);
        formPanelUnos.setLayout(new java.awt.GridBagLayout());

        // Row 0 shows normativiId, artikliId, varijanta and the raw-material id, all display-only.
        numericControl1.setAttributeName("normativiId");
        numericControl1.setEnabled(false);
        numericControl1.setEnabledOnEdit(false);
        numericControl1.setEnabledOnInsert(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        formPanelUnos.add(numericControl1, gridBagConstraints);

        sirovineIdUnos.setAttributeName("sirovineId");
        sirovineIdUnos.setCanCopy(false);
        sirovineIdUnos.setEnabled(false);
        sirovineIdUnos.setEnabledOnEdit(false);
        sirovineIdUnos.setEnabledOnInsert(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = -20;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        formPanelUnos.add(sirovineIdUnos, gridBagConstraints);

        numericControl2.setAttributeName("varijanta");
        numericControl2.setCanCopy(false);
        numericControl2.setEnabled(false);
        numericControl2.setEnabledOnEdit(false);
        numericControl2.setEnabledOnInsert(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = -30;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        formPanelUnos.add(numericControl2, gridBagConstraints);

        // Raw-material code of the detail form. Unlike sifraSirovine it is neither upper case nor
        // required. Its key handler cancels on Escape and starts a lookup on Enter when the field
        // is empty.
        sirovineSifraUnos.setAttributeName("sirovineSifra");
        sirovineSifraUnos.setCanCopy(false);
        sirovineSifraUnos.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                sirovineSifraUnosKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        formPanelUnos.add(sirovineSifraUnos, gridBagConstraints);

        // Name and unit of the raw material, display-only.
        nazivSirovineUnos.setAttributeName("nazivSirovine");
        nazivSirovineUnos.setCanCopy(false);
        nazivSirovineUnos.setEnabled(false);
        nazivSirovineUnos.setEnabledOnEdit(false);
        nazivSirovineUnos.setEnabledOnInsert(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        formPanelUnos.add(nazivSirovineUnos, gridBagConstraints);

        jmerSirovineUnos.setAttributeName("jmerSirovine");
        jmerSirovineUnos.setCanCopy(false);
        jmerSirovineUnos.setEnabled(false);
        jmerSirovineUnos.setEnabledOnEdit(false);
        jmerSirovineUnos.setEnabledOnInsert(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.ipadx = -40;
        formPanelUnos.add(jmerSirovineUnos, gridBagConstraints);

        // Variant combo of the detail form, bound to sirovineVarijantaCombo and keyed by
        // varijanta.
        sirovineVarijantaComboUnos.setAttributeName("sirovineVarijantaCombo");
        sirovineVarijantaComboUnos.setForeignKeyAttributeName("varijanta");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        formPanelUnos.add(sirovineVarijantaComboUnos, gridBagConstraints);

        // Variant number of the detail form; Escape here reverts and reloads the detail form.
        sirovineVarijantaUnos.setAttributeName("sirovineVarijanta");
        sirovineVarijantaUnos.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                sirovineVarijantaUnosKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        formPanelUnos.add(sirovineVarijantaUnos, gridBagConstraints);

        // Quantity of the detail form: 8 decimals, not marked required.
        kolicinaUnos.setAttributeName("kolicina");
        kolicinaUnos.setDecimals(8);
        kolicinaUnos.setGrouping(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        formPanelUnos.add(kolicinaUnos, gridBagConstraints);

        // Loss percentage; Enter saves the detail form through snimiPodatkeNormativUnos.
        rasturUnos.setAttributeName("rastur");
        rasturUnos.setDecimals(2);
        rasturUnos.setGrouping(true);
        rasturUnos.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                rasturUnosKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        formPanelUnos.add(rasturUnos, gridBagConstraints);

        labelControl1.setLabel("idRepro");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        formPanelUnos.add(labelControl1, gridBagConstraints);

        labelControl4.setLabel("% Rastur");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        formPanelUnos.add(labelControl4, gridBagConstraints);

        labelControl7.setLabel("IdArtikal");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        formPanelUnos.add(labelControl7, gridBagConstraints);

        numericControl7.setAttributeName("artikliId");
        numericControl7.setCanCopy(false);
        numericControl7.setEnabled(false);
        numericControl7.setEnabledOnEdit(false);
        numericControl7.setEnabledOnInsert(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        formPanelUnos.add(numericControl7, gridBagConstraints);

        labelControl8.setLabel("Varijanta");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        formPanelUnos.add(labelControl8, gridBagConstraints);

        // Label text comes from the NetBeans resource bundle of this class, not from a literal.
        labelControl9.setLabel(org.openide.util.NbBundle.getMessage(UnosNormativaFrame.class, "UnosNormativaFrame.labelControl9.label")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        formPanelUnos.add(labelControl9, gridBagConstraints);

        labelControl11.setLabel("Šifra");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        formPanelUnos.add(labelControl11, gridBagConstraints);

        labelControl18.setLabel("Varijanta");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        formPanelUnos.add(labelControl18, gridBagConstraints);

        labelControl19.setLabel("Količina");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        formPanelUnos.add(labelControl19, gridBagConstraints);

        // Lookup button of the detail form. It calls the detail controller and, unlike the
        // keyboard path, leaves gore_dole as it was.
        traziArtikal2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif"))); // NOI18N
        traziArtikal2.setToolTipText("<html>Traži artikal<br>\ninicijalno po šifri<br>\nartikla</html>");
        traziArtikal2.setAlignmentY(0.0F);
        traziArtikal2.setFocusable(false);
        traziArtikal2.setMargin(new java.awt.Insets(0, 0, 0, 0));
        traziArtikal2.setPreferredSize(new java.awt.Dimension(18, 18));
        traziArtikal2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                traziArtikal2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        formPanelUnos.add(traziArtikal2, gridBagConstraints);

        // Message area of the detail form, reached through getLabelPorukaUnos.
        labelPorukaUnos.setLabel("Poruka");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        formPanelUnos.add(labelPorukaUnos, gridBagConstraints);

        // Operation and order fields of the detail form; the constructor hides both with their
        // labels unless RN_OPERAC is 1.
        operacija.setAttributeName("operacija");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        formPanelUnos.add(operacija, gridBagConstraints);

        labelControlOperacija.setLabel("Operacija");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        formPanelUnos.add(labelControlOperacija, gridBagConstraints);

        redosled.setAttributeName("redosled");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = -20;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        formPanelUnos.add(redosled, gridBagConstraints);

        labelControlRedosled.setText(org.openide.util.NbBundle.getMessage(UnosNormativaFrame.class, "UnosNormativaFrame.labelControlRedosled.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 3;
        formPanelUnos.add(labelControlRedosled, gridBagConstraints);

        // Product picker on ProizvodNormativVO. No toolbar buttons are bound to it; its actions
        // come from the buttons and handlers placed inside it.
        formProizvodi.setVOClassName("org.alrorex.VOObjekti.artikli.ProizvodNormativVO");
        formProizvodi.setLayout(new java.awt.GridBagLayout());

        // The product combo's attribute name is read from the resource bundle.
        proizvodCombo.setAttributeName(org.openide.util.NbBundle.getMessage(UnosNormativaFrame.class, "UnosNormativaFrame.proizvodCombo.attributeName")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 250;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        formProizvodi.add(proizvodCombo, gridBagConstraints);

        // Variant of the chosen product, bound to attribute varijanta.
        varijantaProizvodCombo.setAttributeName("varijanta");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipadx = 30;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        formProizvodi.add(varijantaProizvodCombo, gridBagConstraints);

        labelControl22.setLabel("Proizvod");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        formProizvodi.add(labelControl22, gridBagConstraints);

        // Reloads the header form for the product and variant now chosen.
        otvoriNormativ.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif"))); // NOI18N
        otvoriNormativ.setToolTipText("<html>Otvori normativ<br>\nza odabranu varijantu</html>");
        otvoriNormativ.setAlignmentY(0.0F);
        otvoriNormativ.setFocusable(false);
        otvoriNormativ.setMargin(new java.awt.Insets(0, 0, 0, 0));
        otvoriNormativ.setPreferredSize(new java.awt.Dimension(18, 18));
        otvoriNormativ.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                otvoriNormativActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        formProizvodi.add(otvoriNormativ, gridBagConstraints);

        // Product lookup through the controller's overload that takes no argument.
        traziArtikalProizvod.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif"))); // NOI18N
        traziArtikalProizvod.setToolTipText("<html>Traži proizvod<br>\nkoji ima normativ</html>");
        traziArtikalProizvod.setAlignmentY(0.0F);
        traziArtikalProizvod.setFocusable(false);
        traziArtikalProizvod.setMargin(new java.awt.Insets(0, 0, 0, 0));
        traziArtikalProizvod.setPreferredSize(new java.awt.Dimension(18, 18));
        traziArtikalProizvod.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                traziArtikalProizvodActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        formProizvodi.add(traziArtikalProizvod, gridBagConstraints);

        labelControl24.setLabel("Varijanta");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        formProizvodi.add(labelControl24, gridBagConstraints);

        // Copy strip: target code with lookup, variant, coefficient and a button that copies into
        // a new normative.
        jPanel3.setLayout(new java.awt.GridBagLayout());

        // Target variant of the copy, bound to varijantaKopija.
        varijantaKopija.setAttributeName("varijantaKopija");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = -40;
        jPanel3.add(varijantaKopija, gridBagConstraints);

        labelControl21.setLabel("Kopija");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        jPanel3.add(labelControl21, gridBagConstraints);

        sifraKopija.setAttributeName("sifraKopija");
        sifraKopija.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                sifraKopijaKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 20;
        jPanel3.add(sifraKopija, gridBagConstraints);

        // Copy coefficient with 8 decimals.
        koeficijentKopija.setAttributeName("koeficijentKopija");
        koeficijentKopija.setDecimals(8);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 20;
        jPanel3.add(koeficijentKopija, gridBagConstraints);

        traziArtikalKopija.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif"))); // NOI18N
        traziArtikalKopija.setToolTipText("<html>Traži artikal<br>\nza kopiju</html>");
        traziArtikalKopija.setAlignmentY(0.0F);
        traziArtikalKopija.setFocusable(false);
        traziArtikalKopija.setMargin(new java.awt.Insets(0, 0, 0, 0));
        traziArtikalKopija.setPreferredSize(new java.awt.Dimension(18, 18));
        traziArtikalKopija.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                traziArtikalKopijaActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        jPanel3.add(traziArtikalKopija, gridBagConstraints);

        labelControl25.setLabel("Var");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        jPanel3.add(labelControl25, gridBagConstraints);

        labelControl23.setLabel("Koef");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        jPanel3.add(labelControl23, gridBagConstraints);

        // Starts kopirajNormativ(0) on the product controller.
        kopirajNormativ.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/sifarnici/add_exc.gif"))); // NOI18N
        kopirajNormativ.setToolTipText("<html>Dodaj kopiju<br>\nnovi normativ</html>");
        kopirajNormativ.setAlignmentY(0.0F);
        kopirajNormativ.setFocusable(false);
        kopirajNormativ.setMargin(new java.awt.Insets(0, 0, 0, 0));
        kopirajNormativ.setPreferredSize(new java.awt.Dimension(18, 18));
        kopirajNormativ.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                kopirajNormativActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        jPanel3.add(kopirajNormativ, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        formProizvodi.add(jPanel3, gridBagConstraints);

        // Sits outside the copy strip and starts kopirajNormativ(1) on the product controller.
        kopirajNormativ1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/sifarnici/editdelete16.png"))); // NOI18N
        kopirajNormativ1.setToolTipText("<html>Dodaj kopiju<br>\nna postojeci normativ</html>");
        kopirajNormativ1.setAlignmentY(0.0F);
        kopirajNormativ1.setFocusable(false);
        kopirajNormativ1.setMargin(new java.awt.Insets(0, 0, 0, 0));
        kopirajNormativ1.setPreferredSize(new java.awt.Dimension(18, 18));
        kopirajNormativ1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                kopirajNormativ1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        formProizvodi.add(kopirajNormativ1, gridBagConstraints);

        // Every section sits in one column with zero gaps: product form, first toolbar, header
        // form, grid toolbar, grid, detail form. Widths are fixed at 358 for the first toolbar,
        // 526 for the second and 605 for the grid. Vertically only the grid stretches, from a
        // preferred 141 up to Short.MAX_VALUE.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(formProizvodi, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(formPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, 358, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(formPanelUnos, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, 526, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(gridNormativ, javax.swing.GroupLayout.PREFERRED_SIZE, 605, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(formProizvodi, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(formPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(gridNormativ, javax.swing.GroupLayout.DEFAULT_SIZE, 141, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(formPanelUnos, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Reloads the product list, then repeats the constructor's startup sequence directly rather
     * than queued: first product, its artikliId from the form's value object, filtered variants,
     * first variant, and a queued header reload. An empty product or variant list stops the
     * sequence and leaves the header as it was.
     */
    private void reloadButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_reloadButton1ActionPerformed
        proizvodCombo.reloadItems();
        if (proizvodCombo.getRowCount() > 0) {
            proizvodCombo.setSelectedIndex(0);
            ProizvodNormativVO vo = (ProizvodNormativVO) formProizvodi.getVOModel().getValueObject();
            comboLocatorVarijantaProizvod.setArtikal(vo.getArtikliId());
            varijantaProizvodCombo.reloadItems();
            if (varijantaProizvodCombo.getRowCount() > 0) {
                varijantaProizvodCombo.setSelectedIndex(0);
                SwingUtilities.invokeLater(new Runnable() {

                    @Override
                    public void run() {
                        formPanel.reload();
                    }
                });

            }
        }
    }//GEN-LAST:event_reloadButton1ActionPerformed

    /**
     * Runs after the form's own insert handling. It shows the raw-material panel and puts the
     * cursor on the article code.
     */
    private void insertButton1MouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_insertButton1MouseReleased
        jPanelSirovina.setVisible(true);
        this.sifraArtikla.requestFocus();
    }//GEN-LAST:event_insertButton1MouseReleased

    /**
     * Same as insert: a copied record also needs the raw-material panel visible.
     */
    private void copyButton1MouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_copyButton1MouseReleased
        jPanelSirovina.setVisible(true);
        this.sifraArtikla.requestFocus();
    }//GEN-LAST:event_copyButton1MouseReleased

    /**
     * Asks before dropping unsaved changes. On Yes the form returns to mode 0 and reloads; on No
     * or a closed dialog this listener does nothing more.
     */
    private void reloadButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_reloadButton2ActionPerformed
        int izbor = OptionPane.showConfirmDialog(this, "Da li obustavljate promene ?", "Prekid ažuriranja", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
        if (izbor == JOptionPane.YES_OPTION) {
            formPanel.setMode(0);
            formPanel.reload();
        }
    }//GEN-LAST:event_reloadButton2ActionPerformed

    /**
     * Marks the lookup as serving the article code (0) and passes an empty string to the header
     * controller's lookup.
     */
    private void traziArtikalActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_traziArtikalActionPerformed
        gore_dole = 0;
        normativController.traziSifruArtikla("");

    }//GEN-LAST:event_traziArtikalActionPerformed

    /**
     * Moves focus to the raw-material code once edit mode begins.
     */
    private void editButton1MouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_editButton1MouseReleased
        sifraSirovine.requestFocus();
    }//GEN-LAST:event_editButton1MouseReleased

    /**
     * The two key tests are independent. Escape sets the header back to mode 0 and reloads it.
     * Enter starts a lookup only when the field is empty, for example after the user clears it;
     * Enter with a code typed does nothing in this handler.
     */
    private void sifraArtiklaKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_sifraArtiklaKeyReleased
        if (evt.getKeyCode() == java.awt.event.KeyEvent.VK_ESCAPE) {
            formPanel.setMode(0);
            formPanel.reload();
        }
        if (evt.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER && this.sifraArtikla.getText().length() == 0) {
            this.sifraArtikla.requestFocus();
            gore_dole = 0;
            normativController.traziSifruArtikla("");
        }

    }//GEN-LAST:event_sifraArtiklaKeyReleased

    private void rasturKaloKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_rasturKaloKeyReleased
        //akcija za brzi snimak
        if (evt.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {
            // Enter in the loss field stands in for the save button.
            snimiPodatkeNormativ();
        }
    }//GEN-LAST:event_rasturKaloKeyReleased

    /**
     * Listens on key press, so Escape acts before the key is released; it cancels the header form
     * as the code field does.
     */
    private void sirovineVarijantaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_sirovineVarijantaKeyPressed
        if (evt.getKeyCode() == java.awt.event.KeyEvent.VK_ESCAPE) {
            formPanel.setMode(0);
            formPanel.reload();
        }
    }//GEN-LAST:event_sirovineVarijantaKeyPressed

    /**
     * Escape here also hides the raw-material panel, which Escape in the article code does not.
     * Enter on an empty field sets gore_dole to 1 and starts a lookup through the header
     * controller.
     */
    private void sifraSirovineKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_sifraSirovineKeyReleased
        if (evt.getKeyCode() == java.awt.event.KeyEvent.VK_ESCAPE) {
            formPanel.setMode(0);
            formPanel.reload();
            jPanelSirovina.setVisible(false);
        }
        if (evt.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER && this.sifraSirovine.getText().length() == 0) {
            this.sifraSirovine.requestFocus();
            gore_dole = 1;
            normativController.traziSifruArtikla("");
        }
    }//GEN-LAST:event_sifraSirovineKeyReleased

    /**
     * Same lookup as Enter on an empty raw-material code: flag 1, empty search text, header
     * controller.
     */
    private void traziArtikal1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_traziArtikal1ActionPerformed
        gore_dole = 1;
        normativController.traziSifruArtikla("");
    }//GEN-LAST:event_traziArtikal1ActionPerformed

    /**
     * Sole action of deleteButton1: the controller deletes the whole normative.
     */
    private void deleteButton1MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_deleteButton1MouseClicked
        normativController.obrisiCeoNormativ();
    }//GEN-LAST:event_deleteButton1MouseClicked

    /**
     * Detail form lookup with empty search text; gore_dole is not touched here.
     */
    private void traziArtikal2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_traziArtikal2ActionPerformed
        unosFrameControler.traziSifruArtikla("");
    }//GEN-LAST:event_traziArtikal2ActionPerformed

    /**
     * Escape reverts the detail form. Enter on an empty code sets gore_dole to 1 and then uses the
     * detail controller, not the header one.
     */
    private void sirovineSifraUnosKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_sirovineSifraUnosKeyReleased
        if (evt.getKeyCode() == java.awt.event.KeyEvent.VK_ESCAPE) {
            formPanelUnos.setMode(0);
            formPanelUnos.reload();
        }
        if (evt.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER && this.sirovineSifraUnos.getText().length() == 0) {
            this.sirovineSifraUnos.requestFocus();
            gore_dole = 1;
            unosFrameControler.traziSifruArtikla("");
        }
    }//GEN-LAST:event_sirovineSifraUnosKeyReleased

    private void rasturUnosKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_rasturUnosKeyReleased
        //akcija za brzi snimak
        if (evt.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {
            // Enter in the loss field of the detail form saves that form.
            snimiPodatkeNormativUnos();
        }
    }//GEN-LAST:event_rasturUnosKeyReleased

    /**
     * Escape in the detail variant field sets the detail form back to mode 0 and reloads it.
     */
    private void sirovineVarijantaUnosKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_sirovineVarijantaUnosKeyReleased
        if (evt.getKeyCode() == java.awt.event.KeyEvent.VK_ESCAPE) {
            formPanelUnos.setMode(0);
            formPanelUnos.reload();
        }
    }//GEN-LAST:event_sirovineVarijantaUnosKeyReleased

    /**
     * The copy lookup uses the one-argument overload with an empty string, unlike the product
     * lookup, which uses the overload without arguments.
     */
    private void traziArtikalKopijaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_traziArtikalKopijaActionPerformed
        proizvodiFrameControler.traziSifruArtikla("");

    }//GEN-LAST:event_traziArtikalKopijaActionPerformed

    /**
     * Runs the print routine on a new thread, with a NetBeans progress handle and a status bar
     * text. The Cancellable throws UnsupportedOperationException if it is ever called. p.finish is
     * reached only after stampaNormativ returns, which includes the time the preview or print
     * choice is open.
     */
    private void stampaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_stampaActionPerformed
        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new org.openide.util.Cancellable() {

                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Štampa dokumenta", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Štampa dokumenta...");
                stampaNormativ();
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }//GEN-LAST:event_stampaActionPerformed

    private void uvecanjeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_uvecanjeActionPerformed
        // Entry field for the coefficient: 15 columns wide, 8 decimals, starting at 1.
        NumericControl koeficijent = new NumericControl(15);
        koeficijent.setDecimals(8);
        koeficijent.setValue(BigDecimal.ONE);
        // showOptionDialog returns the index of the chosen entry in ops. Entries 0 and 1 are the
        // label and the field, 3 is "Poništi", which is also the initial choice, and closing the
        // window returns -1.
        Object[] ops = {new JLabel("Koeficijent:"), koeficijent, "Da", "Poništi"};
        int response = JOptionPane.showOptionDialog(this, "Unos koeficijenta", "Unos koeficijenta", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, ops, "Poništi");
        // indeks 2 u ops je dugme "Da"
        if (response == 2) {
            // The value goes through its string form into a Double; for example 1.25 typed in
            // reaches uvecajNormativ as 1.25. Any other response leaves the normative unchanged.
            Double doubKoef = Double.parseDouble(koeficijent.getValue().toString());
            normativController.uvecajNormativ(doubKoef);
        }
    }//GEN-LAST:event_uvecanjeActionPerformed

    /**
     * Same threading and progress handling as stampaActionPerformed, but it runs the report of all
     * normatives.
     */
    private void stampaSviActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_stampaSviActionPerformed
        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new org.openide.util.Cancellable() {

                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Štampa dokumenta", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Štampa dokumenta...");
                stampaNormativSvi();
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();

    }//GEN-LAST:event_stampaSviActionPerformed

    private void otvoriNormativActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_otvoriNormativActionPerformed

        // Reloads the header form, which then reads the product and variant currently chosen.
        formPanel.reload();
    }//GEN-LAST:event_otvoriNormativActionPerformed

    private void traziArtikalProizvodActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_traziArtikalProizvodActionPerformed

        // Product lookup on the product controller, through the overload that takes no argument.
        proizvodiFrameControler.traziSifruArtikla();
    }//GEN-LAST:event_traziArtikalProizvodActionPerformed

    private void kopirajNormativActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_kopirajNormativActionPerformed
        // Flag 0 is passed for the button inside the copy strip; kopirajNormativ1 passes 1.
        proizvodiFrameControler.kopirajNormativ(0);
    }//GEN-LAST:event_kopirajNormativActionPerformed

    private void sifraKopijaKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_sifraKopijaKeyReleased

        // Enter on an empty target code starts the copy lookup; Enter with a code typed does
        // nothing here.
        if (evt.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER && this.sifraKopija.getText().length() == 0) {
            this.sifraKopija.requestFocus();

            proizvodiFrameControler.traziSifruArtikla("");
        }
    }//GEN-LAST:event_sifraKopijaKeyReleased

    private void reloadButton4ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_reloadButton4ActionPerformed


        // Same confirmation as reloadButton2. On Yes the grid is emptied and reloaded; the detail
        // form's own reload also runs, because this button is bound to it.
        int izbor = OptionPane.showConfirmDialog(this, "Da li obustavljate promene ?", "Prekid ažuriranja", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
        if (izbor == JOptionPane.YES_OPTION) {
            this.gridNormativ.clearData();
            this.gridNormativ.reloadData();
        }
}//GEN-LAST:event_reloadButton4ActionPerformed

    private void kopirajNormativ1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_kopirajNormativ1ActionPerformed
          // Flag 1 is passed for the button outside the copy strip.
          proizvodiFrameControler.kopirajNormativ(1);
    }//GEN-LAST:event_kopirajNormativ1ActionPerformed

    private void reloadButton3ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_reloadButton3ActionPerformed


            // Grid reload without confirmation, in addition to the grid's own handling of
            // reloadButton3.
            this.gridNormativ.clearData();
            this.gridNormativ.reloadData();
}//GEN-LAST:event_reloadButton3ActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private org.openswing.swing.client.NumericControl artikliId;
    private org.openswing.swing.client.CopyButton copyButton1;
    private org.openswing.swing.client.CopyButton copyButton2;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn1;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn2;
    private org.openswing.swing.client.DeleteButton deleteButton1;
    private org.openswing.swing.client.DeleteButton deleteButton2;
    private org.openswing.swing.client.EditButton editButton1;
    private org.openswing.swing.client.EditButton editButton2;
    private org.openswing.swing.client.EditButton editButton3;
    private org.openswing.swing.client.ExportButton exportButton1;
    private org.openswing.swing.form.client.Form formPanel;
    private org.openswing.swing.form.client.Form formPanelUnos;
    private org.openswing.swing.form.client.Form formProizvodi;
    private org.openswing.swing.client.GridControl gridNormativ;
    private org.openswing.swing.client.InsertButton insertButton1;
    private org.openswing.swing.client.InsertButton insertButton2;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn3;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn4;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanelRoot;
    private javax.swing.JPanel jPanelSirovina;
    private org.openswing.swing.client.TextControl jmerArtikla;
    private org.openswing.swing.client.TextControl jmerSirovine;
    private org.openswing.swing.client.TextControl jmerSirovineUnos;
    private org.openswing.swing.client.NumericControl koeficijentKopija;
    private org.openswing.swing.client.NumericControl kolicina;
    private org.openswing.swing.client.NumericControl kolicinaUnos;
    private javax.swing.JButton kopirajNormativ;
    private javax.swing.JButton kopirajNormativ1;
    private org.openswing.swing.client.LabelControl labelControl1;
    private org.openswing.swing.client.LabelControl labelControl10;
    private org.openswing.swing.client.LabelControl labelControl11;
    private org.openswing.swing.client.LabelControl labelControl13;
    private org.openswing.swing.client.LabelControl labelControl15;
    private org.openswing.swing.client.LabelControl labelControl16;
    private org.openswing.swing.client.LabelControl labelControl17;
    private org.openswing.swing.client.LabelControl labelControl18;
    private org.openswing.swing.client.LabelControl labelControl19;
    private org.openswing.swing.client.LabelControl labelControl2;
    private org.openswing.swing.client.LabelControl labelControl21;
    private org.openswing.swing.client.LabelControl labelControl22;
    private org.openswing.swing.client.LabelControl labelControl23;
    private org.openswing.swing.client.LabelControl labelControl24;
    private org.openswing.swing.client.LabelControl labelControl25;
    private org.openswing.swing.client.LabelControl labelControl3;
    private org.openswing.swing.client.LabelControl labelControl4;
    private org.openswing.swing.client.LabelControl labelControl5;
    private org.openswing.swing.client.LabelControl labelControl6;
    private org.openswing.swing.client.LabelControl labelControl7;
    private org.openswing.swing.client.LabelControl labelControl8;
    private org.openswing.swing.client.LabelControl labelControl9;
    private org.openswing.swing.client.LabelControl labelControlOperacija;
    private org.openswing.swing.client.LabelControl labelControlOperacijaRoot;
    private org.openswing.swing.client.LabelControl labelControlRedosled;
    private org.openswing.swing.client.LabelControl labelPoruka;
    private org.openswing.swing.client.LabelControl labelPorukaUnos;
    private org.openswing.swing.client.NavigatorBar navigatorBar1;
    private org.openswing.swing.client.TextControl nazivArtikla;
    private org.openswing.swing.client.TextControl nazivSirovine;
    private org.openswing.swing.client.TextControl nazivSirovineUnos;
    private org.openswing.swing.table.columns.client.IntegerColumn normativiIdGrid;
    private org.openswing.swing.client.NumericControl numericControl1;
    private org.openswing.swing.client.NumericControl numericControl2;
    private org.openswing.swing.client.NumericControl numericControl7;
    private org.openswing.swing.client.TextControl operacija;
    private org.openswing.swing.client.TextControl operacijaRoot;
    private javax.swing.JButton otvoriNormativ;
    private org.openswing.swing.client.ComboBoxVOControl proizvodCombo;
    private org.openswing.swing.client.NumericControl rasturKalo;
    private org.openswing.swing.client.NumericControl rasturUnos;
    private org.openswing.swing.client.NumericControl redosled;
    private org.openswing.swing.client.ReloadButton reloadButton1;
    private org.openswing.swing.client.ReloadButton reloadButton2;
    private org.openswing.swing.client.ReloadButton reloadButton3;
    private org.openswing.swing.client.ReloadButton reloadButton4;
    private org.openswing.swing.client.SaveButton saveButton1;
    private org.openswing.swing.client.SaveButton saveButton2;
    private org.openswing.swing.client.SaveButton saveButton3;
    private org.openswing.swing.client.TextControl sifraArtikla;
    private org.openswing.swing.client.TextControl sifraKopija;
    private org.openswing.swing.client.TextControl sifraSirovine;
    private org.openswing.swing.client.NumericControl sirovineId;
    private org.openswing.swing.table.columns.client.IntegerColumn sirovineIdGrid;
    private org.openswing.swing.client.NumericControl sirovineIdUnos;
    private org.openswing.swing.table.columns.client.TextColumn sirovineSifraGrid;
    private org.openswing.swing.client.TextControl sirovineSifraUnos;
    private org.openswing.swing.client.NumericControl sirovineVarijanta;
    private org.openswing.swing.client.ComboBoxVOControl sirovineVarijantaCombo;
    private org.openswing.swing.client.ComboBoxVOControl sirovineVarijantaComboUnos;
    private org.openswing.swing.client.NumericControl sirovineVarijantaUnos;
    private javax.swing.JButton stampa;
    private javax.swing.JButton stampaSvi;
    private org.openswing.swing.table.columns.client.TextColumn textColumn2;
    private javax.swing.JButton traziArtikal;
    private javax.swing.JButton traziArtikal1;
    private javax.swing.JButton traziArtikal2;
    private javax.swing.JButton traziArtikalKopija;
    private javax.swing.JButton traziArtikalProizvod;
    private javax.swing.JButton uvecanje;
    private org.openswing.swing.client.NumericControl varijanta;
    private org.openswing.swing.client.ComboBoxVOControl varijantaCombo;
    private org.openswing.swing.client.NumericControl varijantaKopija;
    private org.openswing.swing.client.ComboBoxVOControl varijantaProizvodCombo;
    private org.openswing.swing.client.LabelControl vreme;
    // End of variables declaration//GEN-END:variables

    public final void poveziSaNormativGrid() {
        // Builds a new key set on each call. Form.linkGrid then ties formPanelUnos to gridNormativ
        // by normativiId and shares navigatorBar1, so moving through grid rows moves the detail
        // form with them. The method is final, so a subclass cannot override it while the
        // constructor still calls it.
        this.pkNormativ = new HashSet();
        this.pkNormativ.add("normativiId");
        this.formPanelUnos.linkGrid(gridNormativ, pkNormativ, true, true, true, navigatorBar1);
    }

        /**
         * Saves the header form. The mode is read before save because the branch depends on the
         * mode the save started from; either way, success returns to mode 0, hides the
         * raw-material panel and queues a clear and reload of the grid. The reload is queued with
         * invokeLater so it runs after the current event has finished.
         */
        public void snimiPodatkeNormativ() {
        boolean suces;
        int modeForme = formPanel.getMode();

        suces = formPanel.save();

        if (suces) {
            if (modeForme == 1) {

                formPanel.setMode(0);
                jPanelSirovina.setVisible(false);

                 SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                gridNormativ.clearData();
                gridNormativ.reloadData();
            }
        });

            } else {
                formPanel.setMode(0);
                jPanelSirovina.setVisible(false);
                SwingUtilities.invokeLater(new Runnable() {

                    @Override
                    public void run() {
                        gridNormativ.clearData();
                        gridNormativ.reloadData();
                    }
                });

            }
        } else {
            // A failed save shows the message and puts the cursor back on the raw-material code;
            // the form keeps its mode and input.
            OptionPane.showMessageDialog(this, "Pogrešan upis\n pokusajte ponovo !!!\n", "AisPmm (greška)", JOptionPane.INFORMATION_MESSAGE);
            sifraSirovine.requestFocus();

        }

    }
        
     /**
      * Saves the detail form. After a successful insert (mode 1) focus returns to the raw-material
      * code. A successful edit does nothing more here. A failed save shows a message and focuses
      * the same code field.
      */
     public void snimiPodatkeNormativUnos() {
        boolean suces;  
        int modeForme=formPanelUnos.getMode();
        suces = formPanelUnos.save();
        if (suces) {
            if (modeForme == 1) {
                //Posle unosa forma ostaje u copy modu za sledecu stavku
                formPanelUnos.copy();
                sirovineSifraUnos.requestFocus();

            }
        } else {
            OptionPane.showMessageDialog(this, "Pogrešan upis\n pokusajte ponovo !!!\n", "AisPmm (greška)", JOptionPane.INFORMATION_MESSAGE);
            sirovineSifraUnos.requestFocus();

        }

    }
    /**
     * Builds the one row of the locked totals: label "Ukupno:" with quantity and loss each summed
     * over every row of the main grid model. Rows whose value is null are skipped, and an empty
     * grid gives two zeros. For example, rows with quantity 1.5 and 2.25 and loss 2.00 and 3.50
     * give totals 3.75 and 5.50.
     */
    private ArrayList getTotalsNormativ() {
        ArrayList rows = new ArrayList();
        NormativDrvoGridVO vo = new NormativDrvoGridVO();
        vo.setNazivSirovine("Ukupno:");
        BigDecimal totalKolicina = new BigDecimal(0);
        BigDecimal totalRastur = new BigDecimal(0);
        // Reads from the main grid's table model, so the total always covers the rows currently
        // loaded, whether or not they have been saved.
        for (int i = 0; i < gridNormativ.getVOListTableModel().getRowCount(); i++) {
            NormativDrvoGridVO testVO = (NormativDrvoGridVO) gridNormativ.getVOListTableModel().getObjectForRow(i);
            if (testVO.getKolicina() != null) {
                totalKolicina = totalKolicina.add(testVO.getKolicina());
            }
            if (testVO.getRastur() != null) {
                totalRastur = totalRastur.add(testVO.getRastur());
            }
        }

        vo.setKolicina(totalKolicina);
        vo.setRastur(totalRastur);
        rows.add(vo);

        return rows;
    }

       /**
        * Prints the header's article normative. A Swing timer fires every second, the first time
        * at once, and writes elapsed minutes and seconds into vreme with at least two digits each.
        * For example, 75,300 ms gives 75300 / 60000 = 1 and (75300 % 60000) / 1000 = 15, shown as
        * " 01:15". JRException is logged at SEVERE level.
        */
       public void stampaNormativ() {
        try {
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();
            vreme.setForeground(Color.red);
            vreme.setFont(new java.awt.Font("Tahoma", 0, 14));

            Timer tim = new Timer(1000, new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / 60000L);
                    int seconds = (int) (((temp - start) % 60000L) / 1000L);
                    vreme.setText(" " + format.format(minutes) + ":" + format.format(seconds));
                }
            });
            tim.setInitialDelay(0);
            tim.start();

            // The template is read as a stream and compiled again on every print; the subreport
            // and logo directories are passed as parameters.
            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/sifarnici/NormativArtikal.jrxml");
            // The article id is taken from the value object now loaded in the header form and
            // passed to the report as artikliid.
            NormativUnosVO vo = (NormativUnosVO) formPanel.getVOModel().getValueObject();

            Map<String, Object> params = new HashMap<String, Object>();
            params.put("artikliid", vo.getArtikliId());
            String subreport = RetreiveFileStream.getSubReport("report/templates/subreport/");
            params.put("SUBREPORT_DIR", subreport);
            String logoDir = org.alrorex.api.RetreiveFileStream.getSubReport("report/logo/");
            params.put("LOGO_DIR", logoDir);
            JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());
            // The timer stops after filling, so the clock covers both compiling and filling with
            // the database connection.
            tim.stop();

            // Yes opens the filled report in a JRViewer preview. No prints at once, and the false
            // argument skips the print dialog. Cancel or closing the dialog discards the report.
            int response = JOptionPane.showConfirmDialog(null, "Štampate sa pogledom ?", "Odluka pri štampi", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);

            switch (response) {
                case JOptionPane.YES_OPTION:
                    PogledStampaJasper psj = new PogledStampaJasper();
                    psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");
                    break;
                case JOptionPane.NO_OPTION:
                    JasperPrintManager.printReport(jasperPrint, false);
                    break;
                default:
                    break;

            }
        } catch (JRException ex) {
            Logger.getLogger(UnosNormativaFrame.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Same steps as stampaNormativ, with the template of all normatives and no artikliid
     * parameter, so the report is not limited to one article.
     */
    public void stampaNormativSvi() {
        try {
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();
            vreme.setForeground(Color.red);
            vreme.setFont(new java.awt.Font("Tahoma", 0, 14));

            Timer tim = new Timer(1000, new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / 60000L);
                    int seconds = (int) (((temp - start) % 60000L) / 1000L);
                    vreme.setText(" " + format.format(minutes) + ":" + format.format(seconds));
                }
            });

            tim.setInitialDelay(0);
            tim.start();

            // Only the subreport and logo directories are passed as parameters; the template alone
            // decides which normatives appear.
            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/sifarnici/NormativArtikalSvi.jrxml");
            Map<String, Object> params = new HashMap<String, Object>();
            String subreport = RetreiveFileStream.getSubReport("report/templates/subreport/");
            params.put("SUBREPORT_DIR", subreport);
            String logoDir = org.alrorex.api.RetreiveFileStream.getSubReport("report/logo/");
            params.put("LOGO_DIR", logoDir);
            JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());
            tim.stop();

            // Yes previews, No prints without a print dialog, and anything else drops the report.
            int response = JOptionPane.showConfirmDialog(null, "Štampate sa pogledom ?", "Odluka pri štampi", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);

            switch (response) {
                case JOptionPane.YES_OPTION:
                    PogledStampaJasper psj = new PogledStampaJasper();
                    psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");
                    break;
                case JOptionPane.NO_OPTION:
                    JasperPrintManager.printReport(jasperPrint, false);
                    break;
                default:
                    break;

            }
        } catch (JRException ex) {
            Logger.getLogger(UnosNormativaFrame.class.getName()).log(Level.SEVERE, null, ex);
        }

    }
}
