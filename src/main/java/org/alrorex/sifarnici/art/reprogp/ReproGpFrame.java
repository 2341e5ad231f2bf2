/*
 * Edits the material norms of a selected repro item in one Swing panel built from three OpenSwing
 * forms and a grid. formRepro picks the repro item and its variant. formPanel shows the selected
 * norm with raw-material and product sub-panels. gridNormativ lists the norm's lines with a grey
 * totals row. formPanelUnos is linked to the grid by normativiId for entering lines one by one.
 * Each form and the grid gets its own controller, built with a reference to this panel, and the
 * controllers reach the controls through the public getters. Printing compiles a JasperReports
 * template on a worker thread while a Swing Timer shows the elapsed time.
 */
package org.alrorex.sifarnici.art.reprogp;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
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

import org.alrorex.VOObjekti.artikli.NormativProizvodGridVO;
import org.alrorex.VOObjekti.artikli.NormativUnosVO;
import org.alrorex.VOObjekti.artikli.ReproNormativVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PogledStampaJasper;
import org.alrorex.api.ReproNormativComboDataLocator;
import org.alrorex.api.RetreiveFileStream;
import org.alrorex.api.VarijantaNormativComboDataLocator;
import org.alrorex.api.VarijantaReproComboDataLocator;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.awt.StatusDisplayer;
import org.openide.util.Cancellable;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.util.java.Consts;

/**
 * Top-level panel; all state lives in the controls built by initComponents plus the controller,
 * locator and flag fields below, and nothing here is static.
 */
public class ReproGpFrame extends JPanel{

    /**
     * Controller of formPanel, the read-only-by-default norm form; the toolbar delete, the search
     * buttons of the raw-material and product sub-panels and the coefficient dialog all call into
     * it, and getNormativObradaFrameController hands it out.
     */
    ReproGpObradaFrameController normativController = null;
    /**
     * One object is installed as both the grid controller and the grid data locator, so row
     * loading and grid events for gridNormativ go through the same instance.
     */
    ReproGpGridController normativGridController = null;
    /**
     * Locator that feeds varijantaCombo in the product sub-panel; getComboLocatorVarijantaArtikal
     * exposes it so a controller can point it at another article before the combo reloads.
     */
    VarijantaNormativComboDataLocator comboLocatorVarijantaArtikal = null;
    /**
     * Locator behind sirovineVarijantaCombo in the raw-material sub-panel, exposed by
     * getComboLocatorVarijantaSirovina.
     */
    VarijantaReproComboDataLocator comboLocatorVarijantaSirovina = null;
    /**
     * Locator behind artikliVarijantaComboUnos in the entry form, exposed by
     * getComboLocatorVarijantaArtikalUnos.
     */
    VarijantaNormativComboDataLocator comboLocatorVarijantaArtikalUnos = null;
    /**
     * Locator behind varijantaReproCombo; both the constructor and reloadButton1 call setArtikal
     * with the selected repro's sirovineId before reloadItems, so the variant list always follows
     * the repro choice.
     */
    VarijantaReproComboDataLocator comboLocatorVarijantaRepro = null;
    /**
     * Controller of formPanelUnos; the entry form's search button and its Enter-on-empty-code path
     * both call its traziSifruArtikla.
     */
    ReproGpUnosFrameController unosFrameControler = null;
    /**
     * Controller of formRepro; besides the header form it serves the replacement row (search for
     * the replacement code, zameniRepro) and the no-argument product search.
     */
    NormativReproFrameController proizvodiFrameControler = null;
    /**
     * Locator that loads the rows of reproCombo, typed as ReproNormativLookupVO.
     */
    ReproNormativComboDataLocator comboLocatorProizvod = null;
    /**
     * Direction flag read through getGoreDole. Product-side searches store 0 before calling the
     * controller, and raw-material and entry-form searches store 1, so the value always reflects
     * the last search path taken.
     */
    private int gore_dole = 0;
    /**
     * Attribute names that form the key linking formPanelUnos to gridNormativ; filled in
     * poveziSaNormativGrid with the single name normativiId.
     */
    HashSet pkNormativ;

    /**
     * Order matters here. Controls exist only after initComponents, each form needs its controller
     * before its mode is set, and the grid link is made before the deferred first selection
     * reloads formPanel. formRepro starts in INSERT mode; formPanel and formPanelUnos start
     * READONLY.
     */
    public ReproGpFrame() {

        // Every control field is still null until this call, so it must stay first.
        initComponents();

        proizvodiFrameControler = new NormativReproFrameController(this);
        formRepro.setFormController(proizvodiFrameControler);
        formRepro.setMode(org.openswing.swing.util.java.Consts.INSERT);

        normativController = new ReproGpObradaFrameController(this);
        formPanel.setFormController(normativController);
        formPanel.setMode(Consts.READONLY);

        unosFrameControler = new ReproGpUnosFrameController(this);
        formPanelUnos.setFormController(unosFrameControler);
        formPanelUnos.setMode(Consts.READONLY);

        // Gives the grid its controller and row source, and turns off ordering with data loading;
        // rows come only through explicit reloadData calls because auto-loading is off in
        // initComponents.
        normativGridController = new ReproGpGridController(this);
        gridNormativ.setController(normativGridController);
        gridNormativ.setGridDataLocator(normativGridController);
        gridNormativ.setOrderWithLoadData(false);

        // set a value for the "lockedRowsOnBottom" property:
        gridNormativ.setLockedRowsOnBottom(1);
        // define a grid data locator for retrieving data rows to display in the bottom area:
        gridNormativ.setBottomGridDataLocator(new GridDataLocator() {
            // Ignores every argument and builds the bottom area from the rows the grid model
            // already holds. A reload of the main rows therefore has to finish before the totals
            // row reflects them.
            public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
                ArrayList rows = getTotalsNormativ();
                return new VOListResponse(rows, true, rows.size());
            }
        });

        // set the background color and the font for the  bottom grid area:
        gridNormativ.setBottomGridController(new GridController() {

            // Same light grey for every cell of the totals row, whatever the column or value.
            @Override
            public Color getBackgroundColor(int row, String attributedName, Object value) {
                return new Color(220, 220, 220);
            }

            // Bold only for the columns named nazivSirovine, kolicina and rastur, and null for the
            // others. The grid's own columns are nazivArtikla, kolicina and rastur, so the two
            // sums are bold and the "Ukupno:" label in nazivArtikla is not.
            public Font getFont(int row, String attributeName, Object value, Font defaultFont) {
                if (!attributeName.equals("nazivSirovine") &&
                        !attributeName.equals("kolicina") &&
                        !attributeName.equals("rastur")) {
                    return null;
                } else {
                    return new Font(defaultFont.getFontName(), Font.BOLD, defaultFont.getSize());
                }
            }
        });


        // The repro combo reads its rows through ReproNormativComboDataLocator, and each row is
        // built as ReproNormativLookupVO.
        comboLocatorProizvod = new ReproNormativComboDataLocator();
        reproCombo.setComboDataLocator(comboLocatorProizvod);
        reproCombo.setComboValueObjectClassName("org.alrorex.VOObjekti.ReproNormativLookupVO");


        // All lookup columns are hidden first, and then only the code and name columns are shown
        // again below; sirovineId stays hidden but is still copied.
        reproCombo.setAllColumnVisible(false);

        // Maps the lookup row's sirovineId onto the formRepro value object. The startup code and
        // reloadButton1 read it back with getSirovineId to filter the variant list.
        reproCombo.addCombo2ParentLink("sirovineId", "sirovineId");
        reproCombo.setVisibleColumn("sirovineId", false);

        reproCombo.addCombo2ParentLink("sirovineSifra", "sirovineSifra");
        reproCombo.setVisibleColumn("sirovineSifra", true);
        reproCombo.setPreferredWidthColumn("sirovineSifra", 100);

        reproCombo.addCombo2ParentLink("nazivSirovine", "nazivSirovine");
        reproCombo.setVisibleColumn("nazivSirovine", true);
        reproCombo.setPreferredWidthColumn("nazivSirovine", 150);

// Repro

        comboLocatorVarijantaRepro = new VarijantaReproComboDataLocator();
        // The variant combo of the repro header shares the VarijantaNormativLookupVO row type with
        // the other variant combos, but loads through the repro-specific locator.
        varijantaReproCombo.setComboDataLocator(comboLocatorVarijantaRepro);
        varijantaReproCombo.setComboValueObjectClassName("org.alrorex.VOObjekti.VarijantaNormativLookupVO");


        varijantaReproCombo.setAllColumnVisible(false);

        // A picked variant lands in the formRepro attribute sirovineVarijanta, which is also the
        // attribute the combo itself is bound to in initComponents.
        varijantaReproCombo.addCombo2ParentLink("varijanta", "sirovineVarijanta");
        varijantaReproCombo.setVisibleColumn("varijanta", true);
        varijantaReproCombo.setPreferredWidthColumn("varijanta", 30);

// Varijantne dve linije

        comboLocatorVarijantaArtikal = new VarijantaNormativComboDataLocator();
        // Product-variant combo: the lookup's varijanta is written to the attribute varijantaCombo
        // of the formPanel value object, and only a 30-pixel variant column is shown.
        varijantaCombo.setComboDataLocator(comboLocatorVarijantaArtikal);
        varijantaCombo.setComboValueObjectClassName("org.alrorex.VOObjekti.VarijantaNormativLookupVO");


        varijantaCombo.setAllColumnVisible(false);

        varijantaCombo.addCombo2ParentLink("varijanta", "varijantaCombo");
        varijantaCombo.setVisibleColumn("varijanta", true);
        varijantaCombo.setPreferredWidthColumn("varijanta", 30);

// Varijantna linija

        comboLocatorVarijantaArtikal = new VarijantaNormativComboDataLocator();
        varijantaCombo.setComboDataLocator(comboLocatorVarijantaArtikal);
        varijantaCombo.setComboValueObjectClassName("org.alrorex.VOObjekti.VarijantaNormativLookupVO");


        varijantaCombo.setAllColumnVisible(false);

        varijantaCombo.addCombo2ParentLink("varijanta", "varijantaCombo");
        varijantaCombo.setVisibleColumn("varijanta", true);
        varijantaCombo.setPreferredWidthColumn("varijanta", 30);

// Varijantna linija Sirovina

        comboLocatorVarijantaSirovina = new VarijantaReproComboDataLocator();
        // Raw-material variant combo in formPanel, fed by VarijantaReproComboDataLocator and
        // writing the picked variant to sirovineVarijantaCombo.
        sirovineVarijantaCombo.setComboDataLocator(comboLocatorVarijantaSirovina);
        sirovineVarijantaCombo.setComboValueObjectClassName("org.alrorex.VOObjekti.VarijantaNormativLookupVO");


        sirovineVarijantaCombo.setAllColumnVisible(false);

        sirovineVarijantaCombo.addCombo2ParentLink("varijanta", "sirovineVarijantaCombo");
        sirovineVarijantaCombo.setVisibleColumn("varijanta", true);
        sirovineVarijantaCombo.setPreferredWidthColumn("varijanta", 30);

// Varijantna linija za Normativ unos

        comboLocatorVarijantaArtikalUnos = new VarijantaNormativComboDataLocator();
        // Variant combo of the entry form, fed by its own VarijantaNormativComboDataLocator and
        // writing to artikliVarijantaComboUnos.
        artikliVarijantaComboUnos.setComboDataLocator(comboLocatorVarijantaArtikalUnos);
        artikliVarijantaComboUnos.setComboValueObjectClassName("org.alrorex.VOObjekti.VarijantaNormativLookupVO");


        artikliVarijantaComboUnos.setAllColumnVisible(false);

        artikliVarijantaComboUnos.addCombo2ParentLink("varijanta", "artikliVarijantaComboUnos");
        artikliVarijantaComboUnos.setVisibleColumn("varijanta", true);
        artikliVarijantaComboUnos.setPreferredWidthColumn("varijanta", 30);

        // Both variant combos of formPanel are removed from the focus cycle, so Tab goes straight
        // from code fields to the numeric fields.
        varijantaCombo.setFocusable(false);
        sirovineVarijantaCombo.setFocusable(false);

        // The product sub-panel starts hidden; getPanelRoot hands it to the controllers, which
        // decide when it appears. The raw-material sub-panel stays visible until a save or Escape
        // hides it.
        jPanelProizvod.setVisible(false);

        // The grid link is made here, before the deferred first reload below.
        poveziSaNormativGrid();

        // select the first repro and its first variant, then load the form
        SwingUtilities.invokeLater(
            new Runnable() {
                // Runs after the constructor returns, once the repro combo has its rows. With no
                // rows, nothing is selected and formPanel is never reloaded. Otherwise, selecting
                // row 0 fills sirovineId through the parent links; that id filters the variant
                // list, and the inner invokeLater delays formPanel.reload until the variant
                // selection has reached the form.
                public void run() {
                    if (reproCombo.getRowCount()>0) {
                        reproCombo.setSelectedIndex(0);
                        ReproNormativVO vo = (ReproNormativVO)formRepro.getVOModel().getValueObject();
                        comboLocatorVarijantaRepro.setArtikal(vo.getSirovineId());
                        varijantaReproCombo.reloadItems();
                        if (varijantaReproCombo.getRowCount()>0) {
                            varijantaReproCombo.setSelectedIndex(0);
                             SwingUtilities.invokeLater(
                                new Runnable() {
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
     * Vraca Formu iz Panela Proizvodi za odredjivanje atributa i vrednosti
     * 
     * @return 
     */
    public Form getFormPanel() {
        // formPanel is bound to NormativUnosVO; stampaRepro reads its value object to pick the
        // article id for the report.
        return formPanel;
    }

    /**
     * Vraca Artikle ID za Panel Proizvodi
     * 
     * @return
     */
    public org.openswing.swing.client.NumericControl getArtikliId() {
        // Control bound to artikliId, disabled in every mode, so only code fills it.
        return artikliId;
    }

    /**
     * Vraca oznaku Varijante za Panel Proizvodi
     * 
     * @return
     */
    public org.openswing.swing.client.NumericControl getVarijanta() {
        return varijanta;
    }

    /**
     * Vraca oznaku Sifre artikla za Panel Proizvodi
     * 
     * @return
     */
    public org.openswing.swing.client.TextControl getSifraArtikla() {
        // Bound to sifraArtikla. Releasing Escape cancels editing, and releasing Enter on an empty
        // field starts a product search with gore_dole set to 0.
        return sifraArtikla;
    }

    /**
     * Vraca Naziv artikla za Panel Proizvodi
     * 
     * @return
     */
    public org.openswing.swing.client.TextControl getNazivArtikla() {
        return nazivArtikla;
    }

    /**
     * Vraca mernu jedinicu artikla za Panel Proizvodi
     * 
     * @return
     */
    public org.openswing.swing.client.TextControl getJmerArtikla() {
        return jmerArtikla;
    }

    /**
     * Vraca korenski panel za Panel Proizvodi
     * 
     * @return
     */
    public JPanel getPanelRoot() {
        return jPanelProizvod;
    }

    /**
     * Vraca Artikle ID za Panel Sirovina
     * 
     * @return
     */
    public org.openswing.swing.client.NumericControl getSirovineId() {
        // Bound to sirovineId and disabled in every mode; together with the code and name fields
        // it is filled by the controller, not typed.
        return sirovineId;
    }

    /**
     * Vraca oznaku Varijante za Panel Sirovina
     * 
     * @return
     */
    public org.openswing.swing.client.NumericControl getSirovineVarijanta() {
        // Bound to sirovineVarijanta and marked required, so formPanel.save fails while it is
        // empty.
        return sirovineVarijanta;
    }

    /**
     * Vraca sifru artikla za Panel Sirovina
     * 
     * @return
     */
    public org.openswing.swing.client.TextControl getSifraSirovine() {
        // Bound to the form attribute sirovineSifra, required and upper case. Its Enter and Escape
        // handling lives in sifraSirovineKeyReleased.
        return sifraSirovine;
    }

    /**
     * Vraca naziv artikla za Panel Sirovina
     * 
     * @return
     */
    public org.openswing.swing.client.TextControl getNazivSirovine() {
        return nazivSirovine;
    }

    /**
     * Vraca mernu jedinicu artikla za Panel Sirovina
     * 
     * @return
     */
    public org.openswing.swing.client.TextControl getJmerSirovine() {
        return jmerSirovine;
    }

    /**
     * Vraca paramter koji odredjuje da li ce unos biti od gore ka dole ili obrnuto
     * 
     * @return 0 unos odgore ka dole 1 odozdo ka gore
     */
    public int getGoreDole() {
        // Holds 0 after a product-side search and 1 after a raw-material or entry-form search;
        // setGoreDole lets a controller overwrite it.
        return gore_dole;
    }

    /**
     * Postavlja paramter koji odredjuje da li ce unos biti od gore ka dole ili obrnuto
     * 
     * @param gore_dole 0 unos odgore ka dole 1 odozdo ka gore
     */
    public void setGoreDole(int gore_dole) {
        this.gore_dole = gore_dole;
    }

    /**
     * Vraca grid za panel Normativ
     * 
     * @return
     */
    public org.openswing.swing.client.GridControl getGridNormativ() {
        // gridNormativ holds NormativProizvodGridVO rows, allows at most five rows per insert and
        // loads nothing until reloadData is called.
        return gridNormativ;
    }

    /**
     * Vraca Fomu za Panel Unos
     * 
     * @return
     */
    public Form getFormPanelUnos() {
        return formPanelUnos;
    }

    /**
     * Vraca id sirovine tj artikla za panel Unos
     * 
     * @return
     */
    public NumericControl getSirovineIdUnos() {
        // Despite the name, this control is bound to artikliId of NormativReproVO; the entry
        // form's sirovineId is shown by numericControl7, which has no getter.
        return sirovineIdUnos;
    }

    /**
     * Vraca varijantu artikla za Panel Unos
     * 
     * @return
     */
    public NumericControl getSirovineVarijantaUnos() {
        // Bound to varijanta in the entry form; releasing Escape there cancels entry and reloads
        // formPanelUnos.
        return sirovineVarijantaUnos;
    }

    /**
     * Vraca sifru artikla za Panel Unos
     * 
     * @return
     */
    public TextControl getSifraSirovineUnos() {
        // Bound to sifraArtikla in the entry form. Releasing Enter on it while empty sets
        // gore_dole to 1 and opens the entry controller's search.
        return sirovineSifraUnos;
    }

    /**
     * Vraca naziv artikla za Panel Unos
     * 
     * @return
     */
    public TextControl getNazivSirovineUnos() {
        return nazivSirovineUnos;
    }

    /**
     * Vraca mernu jedinicu artikla za Panel Unos
     * 
     * @return
     */
    public TextControl getJmerSirovineUnos() {
        return jmerSirovineUnos;
    }

    /**
     * Vraca ComboBox za opis varijante artikla za Panel Sirovina
     * 
     * @return
     */
    public ComboBoxVOControl getSirovineVarijantaCombo() {
        return sirovineVarijantaCombo;
    }

    /**
     * Vraca ComboBox za opis varijante artikla za Panel Proizvodi
     * 
     * @return
     */
    public ComboBoxVOControl getVarijantaCombo() {
        return varijantaCombo;
    }

    /**
     * Vraca ComboBox za opis varijante artikla za Panel Unos
     * 
     * @return
     */
    public ComboBoxVOControl getSirovineVarijantaComboUnos() {
        // Returns artikliVarijantaComboUnos, the variant combo of the entry form, whatever its
        // getter name says.
        return artikliVarijantaComboUnos;
    }

    /**
     * Vraca objekat zaduzen za iscitavanje podatka u ComboBoxu varijante artikla za Panel Proizvodi
     * 
     * @return
     */
    public VarijantaNormativComboDataLocator getComboLocatorVarijantaArtikal() {
        return comboLocatorVarijantaArtikal;
    }

    /**
     * Vraca objekat zaduzen za iscitavanje podatka u ComboBoxu varijante za sirovine
     * 
     * @return
     */
    public VarijantaReproComboDataLocator getComboLocatorVarijantaSirovina() {
        return comboLocatorVarijantaSirovina;
    }

    /**
     * Vraca objekat zaduzen za iscitavanje podatka u ComboBoxu varijante artikla za Panel Unos
     * 
     * @return
     */
    public VarijantaNormativComboDataLocator getComboLocatorVarijantaArtikalUnos() {
        return comboLocatorVarijantaArtikalUnos;
    }

    /**
     * Vraca labelu za ispis poruke i greski za Panel Proizvodi
     * 
     * @return
     */
    public LabelControl getLabelPoruka() {
        return labelPoruka;
    }

    /**
     * Vraca labelu za ispis poruke i greski za Panel Unos
     * 
     * @return
     */
    public LabelControl getLabelPorukaUnos() {
        return labelPorukaUnos;
    }

    /**
     * Vraca ComboBox za izbor Repro
     * 
     * @return
     */
    public ComboBoxVOControl getReproCombo() {
        // The combo bound to sirovineId of formRepro; selecting a row copies sirovineId,
        // sirovineSifra and nazivSirovine into the form's value object.
        return reproCombo;
    }

    /**
     * Vraca Form za Repro sto se tice ComboProizvoda i ComboVarijante Proizvoda
     * 
     * @return
     */
    public Form getFormRepro() {
        return formRepro;
    }

    /**
     * Vraca objekat zaduzen za iscitavanje sadrzaja u ComboBox za varijante Repro
     * 
     * @return
     */
    public VarijantaReproComboDataLocator getComboLocatorVarijantaRepro() {
        return comboLocatorVarijantaRepro;
    }

    /**
     * Vraca ComboBox za opis varijante izabranog Repro
     * 
     * @return
     */
    public ComboBoxVOControl getVarijantaReproCombo() {
        return varijantaReproCombo;
    }

    /**
     * Vraca korenski panel Panela Sirovina
     * 
     * @return
     */
    public JPanel getPanelSirovina() {
        // Raw-material sub-panel of formPanel; a successful save and Escape in its code field hide
        // it, and controllers reach it through this getter to show it again.
        return jPanelSirovina;
    }

    /**
     * Vraca sifru artikla za zamenu repro
     * 
     * @return
     */
    public TextControl getSifraKopija() {
        // The three Kopija controls sit in jPanel3 inside formRepro and are bound to sifraKopija,
        // varijantaKopija and koeficijentKopija; the coefficient field keeps 8 decimals.
        return sifraKopija;
    }

    /**
     * Vraca varijantu artikla za zamenu repro
     * 
     * @return
     */
    public NumericControl getVarijantaKopija() {
        return varijantaKopija;
    }

    /**
     * Vraca koeficijent za zamenu repro
     * 
     * @return
     */
    public NumericControl getKoeficijentKopija() {
        return koeficijentKopija;
    }

    /**
     * vraca objekat za kontrolisanje panela Proizvodi, Sirovina
     * 
     * @return
     */
    public ReproGpObradaFrameController getNormativObradaFrameController(){
        return normativController;
    }


/**
 * Builds every control, binds each to its value-object attribute, attaches the toolbar buttons to
 * the forms and grid they drive, wires the handlers below, and stacks everything vertically with a
 * GroupLayout.
 */
private void initComponents() {//GEN-BEGIN:initComponents

// jPanel2 is the toolbar of formRepro and formPanel, with a left-aligned FlowLayout and no gaps.
jPanel2 = new javax.swing.JPanel();
reloadButton1 = new org.openswing.swing.client.ReloadButton();
insertButton1 = new org.openswing.swing.client.InsertButton();
copyButton1 = new org.openswing.swing.client.CopyButton();
saveButton1 = new org.openswing.swing.client.SaveButton();
deleteButton1 = new org.openswing.swing.client.DeleteButton();
reloadButton2 = new org.openswing.swing.client.ReloadButton();
stampa = new javax.swing.JButton();
uvecanje = new javax.swing.JButton();
stampaSvi = new javax.swing.JButton();
vreme = new org.openswing.swing.client.LabelControl();
formPanel = new org.openswing.swing.form.client.Form();
jPanelSirovina = new javax.swing.JPanel();
labelControl6 = new org.openswing.swing.client.LabelControl();
sirovineVarijanta = new org.openswing.swing.client.NumericControl();
sirovineVarijantaCombo = new org.openswing.swing.client.ComboBoxVOControl();
jmerSirovine = new org.openswing.swing.client.TextControl();
labelControl10 = new org.openswing.swing.client.LabelControl();
labelControl17 = new org.openswing.swing.client.LabelControl();
sifraSirovine = new org.openswing.swing.client.TextControl();
nazivSirovine = new org.openswing.swing.client.TextControl();
traziArtikal1 = new javax.swing.JButton();
labelPoruka = new org.openswing.swing.client.LabelControl();
sirovineId = new org.openswing.swing.client.NumericControl();
jPanelProizvod = new javax.swing.JPanel();
traziArtikal = new javax.swing.JButton();
labelControl15 = new org.openswing.swing.client.LabelControl();
labelControl5 = new org.openswing.swing.client.LabelControl();
sifraArtikla = new org.openswing.swing.client.TextControl();
jmerArtikla = new org.openswing.swing.client.TextControl();
nazivArtikla = new org.openswing.swing.client.TextControl();
labelControl16 = new org.openswing.swing.client.LabelControl();
varijantaCombo = new org.openswing.swing.client.ComboBoxVOControl();
varijanta = new org.openswing.swing.client.NumericControl();
artikliId = new org.openswing.swing.client.NumericControl();
labelControl13 = new org.openswing.swing.client.LabelControl();
kolicina = new org.openswing.swing.client.NumericControl();
labelControl2 = new org.openswing.swing.client.LabelControl();
rasturKalo = new org.openswing.swing.client.NumericControl();
labelControl3 = new org.openswing.swing.client.LabelControl();
jPanel1 = new javax.swing.JPanel();
editButton2 = new org.openswing.swing.client.EditButton();
saveButton2 = new org.openswing.swing.client.SaveButton();
exportButton1 = new org.openswing.swing.client.ExportButton();
reloadButton3 = new org.openswing.swing.client.ReloadButton();
navigatorBar1 = new org.openswing.swing.client.NavigatorBar();
insertButton2 = new org.openswing.swing.client.InsertButton();
copyButton2 = new org.openswing.swing.client.CopyButton();
saveButton3 = new org.openswing.swing.client.SaveButton();
deleteButton2 = new org.openswing.swing.client.DeleteButton();
gridNormativ = new org.openswing.swing.client.GridControl();
artikliIdGrid = new org.openswing.swing.table.columns.client.IntegerColumn();
sifraSirovineGrid = new org.openswing.swing.table.columns.client.TextColumn();
integerColumn3 = new org.openswing.swing.table.columns.client.IntegerColumn();
textColumn2 = new org.openswing.swing.table.columns.client.TextColumn();
decimalColumn1 = new org.openswing.swing.table.columns.client.DecimalColumn();
decimalColumn2 = new org.openswing.swing.table.columns.client.DecimalColumn();
normativiIdGrid = new org.openswing.swing.table.columns.client.IntegerColumn();
formPanelUnos = new org.openswing.swing.form.client.Form();
numericControl1 = new org.openswing.swing.client.NumericControl();
sirovineIdUnos = new org.openswing.swing.client.NumericControl();
numericControl2 = new org.openswing.swing.client.NumericControl();
sirovineSifraUnos = new org.openswing.swing.client.TextControl();
nazivSirovineUnos = new org.openswing.swing.client.TextControl();
jmerSirovineUnos = new org.openswing.swing.client.TextControl();
artikliVarijantaComboUnos = new org.openswing.swing.client.ComboBoxVOControl();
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
formRepro = new org.openswing.swing.form.client.Form();
reproCombo = new org.openswing.swing.client.ComboBoxVOControl();
varijantaReproCombo = new org.openswing.swing.client.ComboBoxVOControl();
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

setPreferredSize(new java.awt.Dimension(700, 540));
jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

// reloadButton1 is attached to no form; its only effect is reloadButton1ActionPerformed.
reloadButton1.addActionListener(new java.awt.event.ActionListener() {
public void actionPerformed(java.awt.event.ActionEvent evt) {
reloadButton1ActionPerformed(evt);
}
});

jPanel2.add(reloadButton1);

// Insert and copy are attached to formPanel below; these mouse listeners only put the caret into
// sifraSirovine after the click.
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

jPanel2.add(saveButton1);

// deleteButton1 is not attached to any form; a mouse click on it runs obrisiCeoNormativ on the
// norm controller.
deleteButton1.addMouseListener(new java.awt.event.MouseAdapter() {
public void mouseClicked(java.awt.event.MouseEvent evt) {
deleteButton1MouseClicked(evt);
}
});

jPanel2.add(deleteButton1);

// reloadButton2 is also set as formPanel's reload button below, so the form reacts to it as well
// as this confirm-then-reload listener.
reloadButton2.addActionListener(new java.awt.event.ActionListener() {
public void actionPerformed(java.awt.event.ActionEvent evt) {
reloadButton2ActionPerformed(evt);
}
});

jPanel2.add(reloadButton2);

stampa.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/sifarnici/132.gif")));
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

uvecanje.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/sifarnici/Percent.gif")));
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

stampaSvi.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/sifarnici/132.gif")));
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

// vreme is the label where stampaRepro and stampaReproSvi show the elapsed mm:ss while a report is
// compiled and filled.
vreme.setLabel("Vreme");
jPanel2.add(vreme);

// formPanel gets insert, copy, reload and save buttons but no delete button; deletion goes through
// deleteButton1's own listener.
formPanel.setVOClassName("org.alrorex.VOObjekti.artikli.NormativUnosVO");
formPanel.setCopyButton(copyButton1);
formPanel.setInsertButton(insertButton1);
formPanel.setReloadButton(reloadButton2);
formPanel.setSaveButton(saveButton1);
formPanel.setLayout(new java.awt.GridBagLayout());

jPanelSirovina.setLayout(new java.awt.GridBagLayout());

labelControl6.setLabel("Šifra repro");
java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
gridBagConstraints1.gridx = 0;
gridBagConstraints1.gridy = 0;
gridBagConstraints1.anchor = java.awt.GridBagConstraints.LINE_END;
jPanelSirovina.add(labelControl6, gridBagConstraints1);

// Escape here is caught on key press, while the other fields react on key release.
sirovineVarijanta.setAttributeName("sirovineVarijanta");
sirovineVarijanta.setRequired(true);
sirovineVarijanta.addKeyListener(new java.awt.event.KeyAdapter() {
public void keyPressed(java.awt.event.KeyEvent evt) {
sirovineVarijantaKeyPressed(evt);
}
});

gridBagConstraints1 = new java.awt.GridBagConstraints();
gridBagConstraints1.gridx = 2;
gridBagConstraints1.gridy = 2;
gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
jPanelSirovina.add(sirovineVarijanta, gridBagConstraints1);

// The combo writes to sirovineVarijantaCombo and keys its rows by varijanta, so the selection
// follows the variant number held in the form.
sirovineVarijantaCombo.setAttributeName("sirovineVarijantaCombo");
sirovineVarijantaCombo.setForeignKeyAttributeName("varijanta");
gridBagConstraints1 = new java.awt.GridBagConstraints();
gridBagConstraints1.gridx = 1;
gridBagConstraints1.gridy = 2;
gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
gridBagConstraints1.ipadx = 20;
jPanelSirovina.add(sirovineVarijantaCombo, gridBagConstraints1);

jmerSirovine.setAttributeName("jmerSirovine");
jmerSirovine.setCanCopy(false);
jmerSirovine.setEnabled(false);
jmerSirovine.setEnabledOnEdit(false);
jmerSirovine.setEnabledOnInsert(false);
jmerSirovine.setUpperCase(true);
gridBagConstraints1 = new java.awt.GridBagConstraints();
gridBagConstraints1.gridx = 4;
gridBagConstraints1.gridy = 0;
gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
jPanelSirovina.add(jmerSirovine, gridBagConstraints1);

labelControl10.setLabel("RepVarijanta");
gridBagConstraints1 = new java.awt.GridBagConstraints();
gridBagConstraints1.gridx = 0;
gridBagConstraints1.gridy = 2;
gridBagConstraints1.anchor = java.awt.GridBagConstraints.LINE_END;
jPanelSirovina.add(labelControl10, gridBagConstraints1);

labelControl17.setLabel("Naziv");
gridBagConstraints1 = new java.awt.GridBagConstraints();
gridBagConstraints1.gridx = 0;
gridBagConstraints1.gridy = 1;
gridBagConstraints1.anchor = java.awt.GridBagConstraints.LINE_END;
jPanelSirovina.add(labelControl17, gridBagConstraints1);

sifraSirovine.setAttributeName("sirovineSifra");
sifraSirovine.setCanCopy(false);
sifraSirovine.setRequired(true);
sifraSirovine.setUpperCase(true);
sifraSirovine.addKeyListener(new java.awt.event.KeyAdapter() {
public void keyReleased(java.awt.event.KeyEvent evt) {
sifraSirovineKeyReleased(evt);
}
});

gridBagConstraints1 = new java.awt.GridBagConstraints();
gridBagConstraints1.gridx = 1;
gridBagConstraints1.gridy = 0;
gridBagConstraints1.gridwidth = 2;
gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
jPanelSirovina.add(sifraSirovine, gridBagConstraints1);

nazivSirovine.setAttributeName("nazivSirovine");
nazivSirovine.setCanCopy(false);
nazivSirovine.setEnabled(false);
nazivSirovine.setEnabledOnEdit(false);
nazivSirovine.setEnabledOnInsert(false);
nazivSirovine.setUpperCase(true);
gridBagConstraints1 = new java.awt.GridBagConstraints();
gridBagConstraints1.gridx = 1;
gridBagConstraints1.gridy = 1;
gridBagConstraints1.gridwidth = 6;
// The extra 252 pixels of internal padding make the read-only name field much wider than its
// content would need.
gridBagConstraints1.ipadx = 252;
gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
jPanelSirovina.add(nazivSirovine, gridBagConstraints1);

traziArtikal1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif")));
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

gridBagConstraints1 = new java.awt.GridBagConstraints();
gridBagConstraints1.gridx = 3;
gridBagConstraints1.gridy = 0;
jPanelSirovina.add(traziArtikal1, gridBagConstraints1);

labelPoruka.setLabel("Poruka");
gridBagConstraints1 = new java.awt.GridBagConstraints();
gridBagConstraints1.gridx = 3;
gridBagConstraints1.gridy = 2;
gridBagConstraints1.gridwidth = 4;
gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
gridBagConstraints1.anchor = java.awt.GridBagConstraints.LINE_END;
jPanelSirovina.add(labelPoruka, gridBagConstraints1);

// Disabled in view, edit and insert modes, so a user can never type the raw-material id; it comes
// from a lookup.
sirovineId.setAttributeName("sirovineId");
sirovineId.setCanCopy(false);
sirovineId.setEnabled(false);
sirovineId.setEnabledOnEdit(false);
sirovineId.setEnabledOnInsert(false);
gridBagConstraints1 = new java.awt.GridBagConstraints();
gridBagConstraints1.gridx = 5;
gridBagConstraints1.gridy = 0;
gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
jPanelSirovina.add(sirovineId, gridBagConstraints1);

// Raw-material sub-panel goes in row 1 of formPanel and the product sub-panel in row 2, below it.
gridBagConstraints1 = new java.awt.GridBagConstraints();
gridBagConstraints1.gridx = 0;
gridBagConstraints1.gridy = 1;
gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
formPanel.add(jPanelSirovina, gridBagConstraints1);

jPanelProizvod.setLayout(new java.awt.GridBagLayout());

traziArtikal.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif")));
traziArtikal.setToolTipText("<html>Traži artikal<br>\ninicijalno po šifri<br>\nartikla</html>");
traziArtikal.setAlignmentY(0.0F);
traziArtikal.setFocusable(false);
traziArtikal.setMargin(new java.awt.Insets(0, 0, 0, 0));
traziArtikal.setPreferredSize(new java.awt.Dimension(18, 18));
traziArtikal.addActionListener(new java.awt.event.ActionListener() {
public void actionPerformed(java.awt.event.ActionEvent evt) {
traziArtikalActionPerformed(evt);
}
});

gridBagConstraints1 = new java.awt.GridBagConstraints();
gridBagConstraints1.gridx = 4;
gridBagConstraints1.gridy = 0;
jPanelProizvod.add(traziArtikal, gridBagConstraints1);

labelControl15.setLabel("Naziv");
gridBagConstraints1 = new java.awt.GridBagConstraints();
gridBagConstraints1.gridx = 0;
gridBagConstraints1.gridy = 1;
gridBagConstraints1.anchor = java.awt.GridBagConstraints.LINE_END;
jPanelProizvod.add(labelControl15, gridBagConstraints1);

labelControl5.setLabel("Šifra");
gridBagConstraints1 = new java.awt.GridBagConstraints();
gridBagConstraints1.gridx = 0;
gridBagConstraints1.gridy = 0;
gridBagConstraints1.anchor = java.awt.GridBagConstraints.LINE_END;
jPanelProizvod.add(labelControl5, gridBagConstraints1);

sifraArtikla.setAttributeName("sifraArtikla");
sifraArtikla.setUpperCase(true);
sifraArtikla.addKeyListener(new java.awt.event.KeyAdapter() {
public void keyReleased(java.awt.event.KeyEvent evt) {
sifraArtiklaKeyReleased(evt);
}
});

gridBagConstraints1 = new java.awt.GridBagConstraints();
gridBagConstraints1.gridx = 1;
gridBagConstraints1.gridy = 0;
gridBagConstraints1.gridwidth = 3;
gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
jPanelProizvod.add(sifraArtikla, gridBagConstraints1);

jmerArtikla.setAttributeName("jmerArtikla");
jmerArtikla.setCanCopy(false);
jmerArtikla.setEnabled(false);
jmerArtikla.setEnabledOnEdit(false);
jmerArtikla.setEnabledOnInsert(false);
jmerArtikla.setUpperCase(true);
gridBagConstraints1 = new java.awt.GridBagConstraints();
gridBagConstraints1.gridx = 5;
gridBagConstraints1.gridy = 0;
gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
jPanelProizvod.add(jmerArtikla, gridBagConstraints1);

nazivArtikla.setAttributeName("nazivArtikla");
nazivArtikla.setCanCopy(false);
nazivArtikla.setEnabled(false);
nazivArtikla.setEnabledOnEdit(false);
nazivArtikla.setEnabledOnInsert(false);
nazivArtikla.setUpperCase(true);
gridBagConstraints1 = new java.awt.GridBagConstraints();
gridBagConstraints1.gridx = 1;
gridBagConstraints1.gridy = 1;
gridBagConstraints1.gridwidth = 7;
gridBagConstraints1.ipadx = 252;
gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
jPanelProizvod.add(nazivArtikla, gridBagConstraints1);

labelControl16.setLabel("ArtVarijanta");
gridBagConstraints1 = new java.awt.GridBagConstraints();
gridBagConstraints1.gridx = 0;
gridBagConstraints1.gridy = 2;
gridBagConstraints1.anchor = java.awt.GridBagConstraints.LINE_END;
jPanelProizvod.add(labelControl16, gridBagConstraints1);

varijantaCombo.setAttributeName("varijantaCombo");
varijantaCombo.setForeignKeyAttributeName("varijanta");
gridBagConstraints1 = new java.awt.GridBagConstraints();
gridBagConstraints1.gridx = 1;
gridBagConstraints1.gridy = 2;
gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
gridBagConstraints1.ipadx = 20;
jPanelProizvod.add(varijantaCombo, gridBagConstraints1);

varijanta.setAttributeName("varijanta");
varijanta.setCanCopy(false);
gridBagConstraints1 = new java.awt.GridBagConstraints();
gridBagConstraints1.gridx = 2;
gridBagConstraints1.gridy = 2;
gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
jPanelProizvod.add(varijanta, gridBagConstraints1);

artikliId.setAttributeName("artikliId");
artikliId.setCanCopy(false);
artikliId.setEnabled(false);
artikliId.setEnabledOnEdit(false);
artikliId.setEnabledOnInsert(false);
gridBagConstraints1 = new java.awt.GridBagConstraints();
gridBagConstraints1.gridx = 4;
gridBagConstraints1.gridy = 2;
gridBagConstraints1.gridwidth = 2;
gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
jPanelProizvod.add(artikliId, gridBagConstraints1);

labelControl13.setLabel("Količina");
gridBagConstraints1 = new java.awt.GridBagConstraints();
gridBagConstraints1.gridx = 0;
gridBagConstraints1.gridy = 3;
gridBagConstraints1.anchor = java.awt.GridBagConstraints.LINE_END;
jPanelProizvod.add(labelControl13, gridBagConstraints1);

// Quantity keeps 8 decimals with grouping and is required, matching the grid's kolicina column;
// rastur below keeps 2.
kolicina.setAttributeName("kolicina");
kolicina.setDecimals(8);
kolicina.setGrouping(true);
kolicina.setRequired(true);
gridBagConstraints1 = new java.awt.GridBagConstraints();
gridBagConstraints1.gridx = 1;
gridBagConstraints1.gridy = 3;
gridBagConstraints1.gridwidth = 2;
gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
jPanelProizvod.add(kolicina, gridBagConstraints1);

labelControl2.setLabel("Rastur");
gridBagConstraints1 = new java.awt.GridBagConstraints();
gridBagConstraints1.gridx = 3;
gridBagConstraints1.gridy = 3;
gridBagConstraints1.anchor = java.awt.GridBagConstraints.LINE_END;
jPanelProizvod.add(labelControl2, gridBagConstraints1);

// rastur is the last field of the product sub-panel; releasing Enter in it calls
// snimiPodatkeNormativ, which saves the whole formPanel.
rasturKalo.setAttributeName("rastur");
rasturKalo.setDecimals(2);
rasturKalo.setGrouping(true);
rasturKalo.setRequired(true);
rasturKalo.addKeyListener(new java.awt.event.KeyAdapter() {
public void keyReleased(java.awt.event.KeyEvent evt) {
rasturKaloKeyReleased(evt);
}
});

gridBagConstraints1 = new java.awt.GridBagConstraints();
gridBagConstraints1.gridx = 4;
gridBagConstraints1.gridy = 3;
gridBagConstraints1.gridwidth = 2;
gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
jPanelProizvod.add(rasturKalo, gridBagConstraints1);

labelControl3.setLabel("ArtikalId");
gridBagConstraints1 = new java.awt.GridBagConstraints();
gridBagConstraints1.gridx = 3;
gridBagConstraints1.gridy = 2;
gridBagConstraints1.anchor = java.awt.GridBagConstraints.LINE_END;
jPanelProizvod.add(labelControl3, gridBagConstraints1);

gridBagConstraints1 = new java.awt.GridBagConstraints();
gridBagConstraints1.gridx = 0;
gridBagConstraints1.gridy = 2;
gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
gridBagConstraints1.weightx = 1.0;
gridBagConstraints1.insets = new java.awt.Insets(1, 1, 0, 0);
formPanel.add(jPanelProizvod, gridBagConstraints1);

// jPanel1 holds the grid's own buttons plus the insert, copy, save and delete buttons of the entry
// form, which are attached in their own places.
jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

jPanel1.add(editButton2);

jPanel1.add(saveButton2);

jPanel1.add(exportButton1);

reloadButton3.addActionListener(new java.awt.event.ActionListener() {
public void actionPerformed(java.awt.event.ActionEvent evt) {
reloadButton3ActionPerformed(evt);
}
});

jPanel1.add(reloadButton3);

jPanel1.add(navigatorBar1);

jPanel1.add(insertButton2);

jPanel1.add(copyButton2);

jPanel1.add(saveButton3);

jPanel1.add(deleteButton2);

// With auto-loading off, the grid stays empty until reloadData is called by reloadButton3, by a
// successful formPanel save or by the grid library through the form link.
gridNormativ.setAutoLoadData(false);
gridNormativ.setDeleteButton(deleteButton2);
gridNormativ.setEditButton(editButton2);
gridNormativ.setExportButton(exportButton1);
gridNormativ.setMaxNumberOfRowsOnInsert(5);
gridNormativ.setNavBar(navigatorBar1);
gridNormativ.setReloadButton(reloadButton3);
gridNormativ.setSaveButton(saveButton2);
gridNormativ.setValueObjectClassName("org.alrorex.VOObjekti.artikli.NormativProizvodGridVO");
// The hidden sirovineId and normativiId columns keep the keys in each row; normativiId is the
// attribute named in pkNormativ for the link with formPanelUnos.
artikliIdGrid.setColumnName("sirovineId");
artikliIdGrid.setColumnVisible(false);
gridNormativ.getColumnContainer().add(artikliIdGrid);

// Displayed under the header "Šifra" but bound to sifraArtikla of the grid row value object.
sifraSirovineGrid.setAdditionalHeaderColumnName("Šifra");
sifraSirovineGrid.setColumnFilterable(true);
sifraSirovineGrid.setColumnName("sifraArtikla");
sifraSirovineGrid.setColumnSortable(true);
sifraSirovineGrid.setHeaderColumnName("Šifra");
gridNormativ.getColumnContainer().add(sifraSirovineGrid);

integerColumn3.setColumnFilterable(true);
integerColumn3.setColumnName("varijanta");
integerColumn3.setColumnSortable(true);
integerColumn3.setHeaderColumnName("Va");
integerColumn3.setPreferredWidth(30);
gridNormativ.getColumnContainer().add(integerColumn3);

textColumn2.setColumnFilterable(true);
textColumn2.setColumnName("nazivArtikla");
textColumn2.setColumnSortable(true);
textColumn2.setHeaderColumnName("Naziv");
textColumn2.setPreferredWidth(250);
gridNormativ.getColumnContainer().add(textColumn2);

// Quantity and rastur are the only grid columns editable in edit mode; their totals come from
// getTotalsNormativ.
decimalColumn1.setAdditionalHeaderColumnName("kolicina");
decimalColumn1.setColumnFilterable(true);
decimalColumn1.setColumnName("kolicina");
decimalColumn1.setColumnSortable(true);
decimalColumn1.setDecimals(8);
decimalColumn1.setEditableOnEdit(true);
decimalColumn1.setGrouping(true);
gridNormativ.getColumnContainer().add(decimalColumn1);

decimalColumn2.setColumnFilterable(true);
decimalColumn2.setColumnName("rastur");
decimalColumn2.setColumnSortable(true);
decimalColumn2.setDecimals(2);
decimalColumn2.setEditableOnEdit(true);
decimalColumn2.setGrouping(true);
decimalColumn2.setHeaderColumnName("%Rastur");
decimalColumn2.setPreferredWidth(50);
gridNormativ.getColumnContainer().add(decimalColumn2);

normativiIdGrid.setColumnName("normativiId");
normativiIdGrid.setColumnVisible(false);
gridNormativ.getColumnContainer().add(normativiIdGrid);

// The entry form uses NormativReproVO and has copy, insert and save buttons but no reload button;
// Escape in its code and variant fields reloads it instead.
formPanelUnos.setVOClassName("org.alrorex.VOObjekti.artikli.NormativReproVO");
formPanelUnos.setCopyButton(copyButton2);
formPanelUnos.setInsertButton(insertButton2);
formPanelUnos.setSaveButton(saveButton3);
formPanelUnos.setLayout(new java.awt.GridBagLayout());

// Read-only display of normativiId, the key shared with the linked grid row.
numericControl1.setAttributeName("normativiId");
numericControl1.setEnabled(false);
numericControl1.setEnabledOnEdit(false);
numericControl1.setEnabledOnInsert(false);
gridBagConstraints1 = new java.awt.GridBagConstraints();
gridBagConstraints1.gridx = 1;
gridBagConstraints1.gridy = 0;
gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
formPanelUnos.add(numericControl1, gridBagConstraints1);

sirovineIdUnos.setAttributeName("artikliId");
sirovineIdUnos.setCanCopy(false);
sirovineIdUnos.setEnabled(false);
sirovineIdUnos.setEnabledOnEdit(false);
sirovineIdUnos.setEnabledOnInsert(false);
gridBagConstraints1 = new java.awt.GridBagConstraints();
gridBagConstraints1.gridx = 8;
gridBagConstraints1.gridy = 0;
gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
formPanelUnos.add(sirovineIdUnos, gridBagConstraints1);

numericControl2.setAttributeName("sirovineVarijanta");
numericControl2.setCanCopy(false);
numericControl2.setEnabled(false);
numericControl2.setEnabledOnEdit(false);
numericControl2.setEnabledOnInsert(false);
gridBagConstraints1 = new java.awt.GridBagConstraints();
gridBagConstraints1.gridx = 6;
gridBagConstraints1.gridy = 0;
gridBagConstraints1.ipadx = -30;
gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
formPanelUnos.add(numericControl2, gridBagConstraints1);

sirovineSifraUnos.setAttributeName("sifraArtikla");
sirovineSifraUnos.setCanCopy(false);
sirovineSifraUnos.addKeyListener(new java.awt.event.KeyAdapter() {
public void keyReleased(java.awt.event.KeyEvent evt) {
sirovineSifraUnosKeyReleased(evt);
}
});

gridBagConstraints1 = new java.awt.GridBagConstraints();
gridBagConstraints1.gridx = 1;
gridBagConstraints1.gridy = 1;
gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
gridBagConstraints1.anchor = java.awt.GridBagConstraints.LINE_START;
formPanelUnos.add(sirovineSifraUnos, gridBagConstraints1);

nazivSirovineUnos.setAttributeName("nazivArtikla");
nazivSirovineUnos.setCanCopy(false);
nazivSirovineUnos.setEnabled(false);
nazivSirovineUnos.setEnabledOnEdit(false);
nazivSirovineUnos.setEnabledOnInsert(false);
gridBagConstraints1 = new java.awt.GridBagConstraints();
gridBagConstraints1.gridx = 3;
gridBagConstraints1.gridy = 1;
gridBagConstraints1.gridwidth = 6;
gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
formPanelUnos.add(nazivSirovineUnos, gridBagConstraints1);

jmerSirovineUnos.setAttributeName("jmerArtikla");
jmerSirovineUnos.setCanCopy(false);
jmerSirovineUnos.setEnabled(false);
jmerSirovineUnos.setEnabledOnEdit(false);
jmerSirovineUnos.setEnabledOnInsert(false);
gridBagConstraints1 = new java.awt.GridBagConstraints();
gridBagConstraints1.gridx = 5;
gridBagConstraints1.gridy = 2;
gridBagConstraints1.ipadx = -30;
gridBagConstraints1.anchor = java.awt.GridBagConstraints.LINE_START;
formPanelUnos.add(jmerSirovineUnos, gridBagConstraints1);

artikliVarijantaComboUnos.setAttributeName("varijantaCombo");
artikliVarijantaComboUnos.setForeignKeyAttributeName("varijanta");
gridBagConstraints1 = new java.awt.GridBagConstraints();
gridBagConstraints1.gridx = 1;
gridBagConstraints1.gridy = 2;
gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
formPanelUnos.add(artikliVarijantaComboUnos, gridBagConstraints1);

sirovineVarijantaUnos.setAttributeName("varijanta");
sirovineVarijantaUnos.addKeyListener(new java.awt.event.KeyAdapter() {
public void keyReleased(java.awt.event.KeyEvent evt) {
sirovineVarijantaUnosKeyReleased(evt);
}
});

gridBagConstraints1 = new java.awt.GridBagConstraints();
gridBagConstraints1.gridx = 4;
gridBagConstraints1.gridy = 2;
gridBagConstraints1.anchor = java.awt.GridBagConstraints.LINE_START;
formPanelUnos.add(sirovineVarijantaUnos, gridBagConstraints1);

kolicinaUnos.setAttributeName("kolicina");
kolicinaUnos.setDecimals(8);
kolicinaUnos.setGrouping(true);
gridBagConstraints1 = new java.awt.GridBagConstraints();
gridBagConstraints1.gridx = 1;
gridBagConstraints1.gridy = 3;
gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
formPanelUnos.add(kolicinaUnos, gridBagConstraints1);

rasturUnos.setAttributeName("rastur");
rasturUnos.setDecimals(2);
rasturUnos.setGrouping(true);
rasturUnos.addKeyListener(new java.awt.event.KeyAdapter() {
public void keyReleased(java.awt.event.KeyEvent evt) {
rasturUnosKeyReleased(evt);
}
});

gridBagConstraints1 = new java.awt.GridBagConstraints();
gridBagConstraints1.gridx = 4;
gridBagConstraints1.gridy = 3;
gridBagConstraints1.anchor = java.awt.GridBagConstraints.LINE_START;
formPanelUnos.add(rasturUnos, gridBagConstraints1);

labelControl1.setLabel("idArtikal");
gridBagConstraints1 = new java.awt.GridBagConstraints();
gridBagConstraints1.gridx = 7;
gridBagConstraints1.gridy = 0;
formPanelUnos.add(labelControl1, gridBagConstraints1);

labelControl4.setLabel("% Rastur");
gridBagConstraints1 = new java.awt.GridBagConstraints();
gridBagConstraints1.gridx = 2;
gridBagConstraints1.gridy = 3;
gridBagConstraints1.gridwidth = 2;
gridBagConstraints1.anchor = java.awt.GridBagConstraints.LINE_END;
formPanelUnos.add(labelControl4, gridBagConstraints1);

labelControl7.setLabel("IdRepro");
gridBagConstraints1 = new java.awt.GridBagConstraints();
gridBagConstraints1.gridx = 2;
gridBagConstraints1.gridy = 0;
gridBagConstraints1.gridwidth = 2;
gridBagConstraints1.anchor = java.awt.GridBagConstraints.LINE_END;
formPanelUnos.add(labelControl7, gridBagConstraints1);

numericControl7.setAttributeName("sirovineId");
numericControl7.setCanCopy(false);
numericControl7.setEnabled(false);
numericControl7.setEnabledOnEdit(false);
numericControl7.setEnabledOnInsert(false);
gridBagConstraints1 = new java.awt.GridBagConstraints();
gridBagConstraints1.gridx = 4;
gridBagConstraints1.gridy = 0;
formPanelUnos.add(numericControl7, gridBagConstraints1);

labelControl8.setLabel("Varijanta");
gridBagConstraints1 = new java.awt.GridBagConstraints();
gridBagConstraints1.gridx = 5;
gridBagConstraints1.gridy = 0;
gridBagConstraints1.anchor = java.awt.GridBagConstraints.LINE_END;
formPanelUnos.add(labelControl8, gridBagConstraints1);

// The only label whose text comes from the resource bundle rather than a literal.
labelControl9.setLabel(org.openide.util.NbBundle.getMessage(ReproGpFrame.class, "ReproGpFrame.labelControl9.label"));
gridBagConstraints1 = new java.awt.GridBagConstraints();
gridBagConstraints1.gridx = 0;
gridBagConstraints1.gridy = 0;
gridBagConstraints1.anchor = java.awt.GridBagConstraints.LINE_END;
formPanelUnos.add(labelControl9, gridBagConstraints1);

labelControl11.setLabel("Šifra");
gridBagConstraints1 = new java.awt.GridBagConstraints();
gridBagConstraints1.gridx = 0;
gridBagConstraints1.gridy = 1;
gridBagConstraints1.anchor = java.awt.GridBagConstraints.LINE_END;
formPanelUnos.add(labelControl11, gridBagConstraints1);

labelControl18.setLabel("Varijanta");
gridBagConstraints1 = new java.awt.GridBagConstraints();
gridBagConstraints1.gridx = 0;
gridBagConstraints1.gridy = 2;
gridBagConstraints1.anchor = java.awt.GridBagConstraints.LINE_END;
formPanelUnos.add(labelControl18, gridBagConstraints1);

labelControl19.setLabel("Količina");
gridBagConstraints1 = new java.awt.GridBagConstraints();
gridBagConstraints1.gridx = 0;
gridBagConstraints1.gridy = 3;
gridBagConstraints1.anchor = java.awt.GridBagConstraints.LINE_END;
formPanelUnos.add(labelControl19, gridBagConstraints1);

traziArtikal2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif")));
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

gridBagConstraints1 = new java.awt.GridBagConstraints();
gridBagConstraints1.gridx = 2;
gridBagConstraints1.gridy = 1;
formPanelUnos.add(traziArtikal2, gridBagConstraints1);

labelPorukaUnos.setLabel("Poruka");
gridBagConstraints1 = new java.awt.GridBagConstraints();
gridBagConstraints1.gridx = 5;
gridBagConstraints1.gridy = 3;
gridBagConstraints1.gridwidth = 4;
gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
gridBagConstraints1.anchor = java.awt.GridBagConstraints.LINE_START;
formPanelUnos.add(labelPorukaUnos, gridBagConstraints1);

// formRepro holds ReproNormativVO, whose sirovineId and sirovineVarijanta are filled by the two
// combos below.
formRepro.setVOClassName("org.alrorex.VOObjekti.artikli.ReproNormativVO");
formRepro.setLayout(new java.awt.GridBagLayout());

reproCombo.setAttributeName("sirovineId");
gridBagConstraints1 = new java.awt.GridBagConstraints();
gridBagConstraints1.gridx = 1;
gridBagConstraints1.gridy = 0;
gridBagConstraints1.gridwidth = 4;
gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
gridBagConstraints1.ipadx = 250;
gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
gridBagConstraints1.insets = new java.awt.Insets(1, 1, 0, 0);
formRepro.add(reproCombo, gridBagConstraints1);

varijantaReproCombo.setAttributeName("sirovineVarijanta");
varijantaReproCombo.setForeignKeyAttributeName("varijanta");
gridBagConstraints1 = new java.awt.GridBagConstraints();
gridBagConstraints1.gridx = 1;
gridBagConstraints1.gridy = 1;
gridBagConstraints1.ipadx = 30;
gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
gridBagConstraints1.insets = new java.awt.Insets(1, 1, 0, 0);
formRepro.add(varijantaReproCombo, gridBagConstraints1);

labelControl22.setLabel("Proizvod");
gridBagConstraints1 = new java.awt.GridBagConstraints();
gridBagConstraints1.gridx = 0;
gridBagConstraints1.gridy = 0;
gridBagConstraints1.anchor = java.awt.GridBagConstraints.LINE_END;
gridBagConstraints1.insets = new java.awt.Insets(1, 1, 0, 0);
formRepro.add(labelControl22, gridBagConstraints1);

// Pressing this simply reloads formPanel, which picks up whatever repro and variant are selected
// in formRepro.
otvoriNormativ.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif")));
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

gridBagConstraints1 = new java.awt.GridBagConstraints();
gridBagConstraints1.gridx = 2;
gridBagConstraints1.gridy = 1;
gridBagConstraints1.insets = new java.awt.Insets(1, 1, 0, 0);
formRepro.add(otvoriNormativ, gridBagConstraints1);

traziArtikalProizvod.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif")));
traziArtikalProizvod.setToolTipText("<html>Traži artikal</html>");
traziArtikalProizvod.setAlignmentY(0.0F);
traziArtikalProizvod.setFocusable(false);
traziArtikalProizvod.setMargin(new java.awt.Insets(0, 0, 0, 0));
traziArtikalProizvod.setPreferredSize(new java.awt.Dimension(18, 18));
traziArtikalProizvod.addActionListener(new java.awt.event.ActionListener() {
public void actionPerformed(java.awt.event.ActionEvent evt) {
traziArtikalProizvodActionPerformed(evt);
}
});

gridBagConstraints1 = new java.awt.GridBagConstraints();
gridBagConstraints1.gridx = 3;
gridBagConstraints1.gridy = 1;
gridBagConstraints1.insets = new java.awt.Insets(1, 1, 0, 0);
formRepro.add(traziArtikalProizvod, gridBagConstraints1);

labelControl24.setLabel("Varijanta");
gridBagConstraints1 = new java.awt.GridBagConstraints();
gridBagConstraints1.gridx = 0;
gridBagConstraints1.gridy = 1;
gridBagConstraints1.anchor = java.awt.GridBagConstraints.LINE_END;
gridBagConstraints1.insets = new java.awt.Insets(1, 1, 0, 0);
formRepro.add(labelControl24, gridBagConstraints1);

// Replacement row: code, search button, variant, coefficient, then kopirajNormativ, which runs
// zameniRepro on the formRepro controller.
jPanel3.setLayout(new java.awt.GridBagLayout());

varijantaKopija.setAttributeName("varijantaKopija");
gridBagConstraints1 = new java.awt.GridBagConstraints();
gridBagConstraints1.gridx = 4;
gridBagConstraints1.gridy = 0;
gridBagConstraints1.ipadx = -40;
jPanel3.add(varijantaKopija, gridBagConstraints1);

labelControl21.setLabel("Zamena");
gridBagConstraints1 = new java.awt.GridBagConstraints();
gridBagConstraints1.gridx = 0;
gridBagConstraints1.gridy = 0;
gridBagConstraints1.anchor = java.awt.GridBagConstraints.LINE_END;
gridBagConstraints1.insets = new java.awt.Insets(1, 1, 0, 0);
jPanel3.add(labelControl21, gridBagConstraints1);

sifraKopija.setAttributeName("sifraKopija");
sifraKopija.addKeyListener(new java.awt.event.KeyAdapter() {
public void keyReleased(java.awt.event.KeyEvent evt) {
sifraKopijaKeyReleased(evt);
}
});

gridBagConstraints1 = new java.awt.GridBagConstraints();
gridBagConstraints1.gridx = 1;
gridBagConstraints1.gridy = 0;
gridBagConstraints1.ipadx = 20;
gridBagConstraints1.insets = new java.awt.Insets(1, 1, 0, 0);
jPanel3.add(sifraKopija, gridBagConstraints1);

koeficijentKopija.setAttributeName("koeficijentKopija");
koeficijentKopija.setDecimals(8);
gridBagConstraints1 = new java.awt.GridBagConstraints();
gridBagConstraints1.gridx = 6;
gridBagConstraints1.gridy = 0;
gridBagConstraints1.ipadx = 20;
jPanel3.add(koeficijentKopija, gridBagConstraints1);

traziArtikalKopija.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif")));
traziArtikalKopija.setToolTipText("<html>Traži artikal</html>");
traziArtikalKopija.setAlignmentY(0.0F);
traziArtikalKopija.setFocusable(false);
traziArtikalKopija.setMargin(new java.awt.Insets(0, 0, 0, 0));
traziArtikalKopija.setPreferredSize(new java.awt.Dimension(18, 18));
traziArtikalKopija.addActionListener(new java.awt.event.ActionListener() {
public void actionPerformed(java.awt.event.ActionEvent evt) {
traziArtikalKopijaActionPerformed(evt);
}
});

gridBagConstraints1 = new java.awt.GridBagConstraints();
gridBagConstraints1.gridx = 2;
gridBagConstraints1.gridy = 0;
gridBagConstraints1.insets = new java.awt.Insets(1, 1, 0, 0);
jPanel3.add(traziArtikalKopija, gridBagConstraints1);

labelControl25.setLabel("Var");
gridBagConstraints1 = new java.awt.GridBagConstraints();
gridBagConstraints1.gridx = 3;
gridBagConstraints1.gridy = 0;
gridBagConstraints1.anchor = java.awt.GridBagConstraints.LINE_END;
gridBagConstraints1.insets = new java.awt.Insets(1, 1, 0, 0);
jPanel3.add(labelControl25, gridBagConstraints1);

labelControl23.setLabel("Koef");
gridBagConstraints1 = new java.awt.GridBagConstraints();
gridBagConstraints1.gridx = 5;
gridBagConstraints1.gridy = 0;
gridBagConstraints1.anchor = java.awt.GridBagConstraints.LINE_END;
gridBagConstraints1.insets = new java.awt.Insets(1, 1, 0, 0);
jPanel3.add(labelControl23, gridBagConstraints1);

kopirajNormativ.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/sifarnici/add_exc.gif")));
kopirajNormativ.setToolTipText("<html>Traži artikal</html>");
kopirajNormativ.setAlignmentY(0.0F);
kopirajNormativ.setFocusable(false);
kopirajNormativ.setMargin(new java.awt.Insets(0, 0, 0, 0));
kopirajNormativ.setPreferredSize(new java.awt.Dimension(18, 18));
kopirajNormativ.addActionListener(new java.awt.event.ActionListener() {
public void actionPerformed(java.awt.event.ActionEvent evt) {
kopirajNormativActionPerformed(evt);
}
});

gridBagConstraints1 = new java.awt.GridBagConstraints();
gridBagConstraints1.gridx = 7;
gridBagConstraints1.gridy = 0;
gridBagConstraints1.insets = new java.awt.Insets(1, 1, 0, 0);
jPanel3.add(kopirajNormativ, gridBagConstraints1);

gridBagConstraints1 = new java.awt.GridBagConstraints();
gridBagConstraints1.gridx = 4;
gridBagConstraints1.gridy = 1;
formRepro.add(jPanel3, gridBagConstraints1);

// Vertical order is formRepro, toolbar, formPanel, grid toolbar, grid, entry form. Only the grid
// has a maximum of Short.MAX_VALUE, so it alone takes up extra height; its preferred height is
// 213.
GroupLayout layout = new GroupLayout(this);
this.setLayout(layout);
layout.setHorizontalGroup(
    layout.createParallelGroup(GroupLayout.Alignment.LEADING)
    .addGroup(layout.createSequentialGroup()
        .addGap(0, 0, 0)
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(formRepro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addComponent(formPanelUnos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 462, GroupLayout.PREFERRED_SIZE)
            .addComponent(gridNormativ, GroupLayout.PREFERRED_SIZE, 575, GroupLayout.PREFERRED_SIZE)
            .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 330, GroupLayout.PREFERRED_SIZE))
        .addContainerGap())
);
layout.setVerticalGroup(
    layout.createParallelGroup(GroupLayout.Alignment.LEADING)
    .addGroup(layout.createSequentialGroup()
        .addGap(0, 0, 0)
        .addComponent(formRepro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addGap(0, 0, 0)
        .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addGap(0, 0, 0)
        .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addGap(0, 0, 0)
        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addGap(0, 0, 0)
        .addComponent(gridNormativ, GroupLayout.DEFAULT_SIZE, 213, Short.MAX_VALUE)
        .addGap(0, 0, 0)
        .addComponent(formPanelUnos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addGap(0, 0, 0))
);
}//GEN-END:initComponents

    /**
     * Repeats the constructor's startup selection, but reloads the repro list first and runs the
     * selection at once. An empty list leaves the old variant and form untouched, and an empty
     * variant list skips the form reload.
     */
    private void reloadButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_reloadButton1ActionPerformed

        reproCombo.reloadItems();
        if (reproCombo.getRowCount()>0) {
            reproCombo.setSelectedIndex(0);
            ReproNormativVO vo = (ReproNormativVO)formRepro.getVOModel().getValueObject();
            comboLocatorVarijantaRepro.setArtikal(vo.getSirovineId());
            varijantaReproCombo.reloadItems();
            if (varijantaReproCombo.getRowCount()>0) {
                varijantaReproCombo.setSelectedIndex(0);
                 SwingUtilities.invokeLater(
                    new Runnable() {
                        public void run() {
                            formPanel.reload();
                        }
                    });
            }
        }
    }//GEN-LAST:event_reloadButton1ActionPerformed

    private void insertButton1MouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_insertButton1MouseReleased
        sifraSirovine.requestFocus();
    }//GEN-LAST:event_insertButton1MouseReleased

    private void copyButton1MouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_copyButton1MouseReleased
        sifraSirovine.requestFocus();
    }//GEN-LAST:event_copyButton1MouseReleased

    /**
     * Asks before discarding; only YES puts formPanel back into READONLY and reloads it from its
     * controller, while NO or closing the dialog keeps the edits.
     */
    private void reloadButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_reloadButton2ActionPerformed

       int izbor = OptionPane.showConfirmDialog(
                    this,
                    "Da li obustavljate promene ?",
                    "Prekid ažuriranja",
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.WARNING_MESSAGE);

       if (izbor == JOptionPane.YES_OPTION) {

        formPanel.setMode(org.openswing.swing.util.java.Consts.READONLY);
        formPanel.reload();
       }
    }//GEN-LAST:event_reloadButton2ActionPerformed

    /**
     * Product search starts with the flag at 0 so the controller sees the top-down direction.
     */
    private void traziArtikalActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_traziArtikalActionPerformed
        gore_dole=0;
        normativController.traziSifruArtikla("");
    }//GEN-LAST:event_traziArtikalActionPerformed

    /**
     * Escape and Enter are checked independently. Escape drops edits and reloads; Enter on an
     * empty code opens the product search. Enter with text typed does nothing here.
     */
    private void sifraArtiklaKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_sifraArtiklaKeyReleased
        if (evt.getKeyCode()==KeyEvent.VK_ESCAPE) {
            formPanel.setMode(org.openswing.swing.util.java.Consts.READONLY);
            formPanel.reload();
        }

        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {

          if (sifraArtikla.getText().length() == 0){
             sifraArtikla.requestFocus();
             gore_dole = 0;
             normativController.traziSifruArtikla("");
          }

        }
    }//GEN-LAST:event_sifraArtiklaKeyReleased

    /**
     * Enter in the last product field saves the form; any other key is ignored.
     */
    private void rasturKaloKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_rasturKaloKeyReleased
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {

             snimiPodatkeNormativ();
        }
    }//GEN-LAST:event_rasturKaloKeyReleased

    private void sirovineVarijantaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_sirovineVarijantaKeyPressed
        if (evt.getKeyCode()==KeyEvent.VK_ESCAPE) {
            formPanel.setMode(org.openswing.swing.util.java.Consts.READONLY);
            formPanel.reload();
        }
    }//GEN-LAST:event_sirovineVarijantaKeyPressed

    /**
     * Escape here also hides the raw-material sub-panel after dropping edits, unlike Escape in the
     * product fields.
     */
    private void sifraSirovineKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_sifraSirovineKeyReleased
        if (evt.getKeyCode()==KeyEvent.VK_ESCAPE) {

            formPanel.setMode(org.openswing.swing.util.java.Consts.READONLY);
            formPanel.reload();
            jPanelSirovina.setVisible(false);
        }

        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {

          // Only an empty code opens the search; this path sets the flag to 1, the raw-material
          // direction.
          if (sifraSirovine.getText().length() == 0){
             sifraSirovine.requestFocus();
             gore_dole = 1;
             normativController.traziSifruArtikla("");
          }
        }
    }//GEN-LAST:event_sifraSirovineKeyReleased

    private void traziArtikal1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_traziArtikal1ActionPerformed
        gore_dole = 1;
        normativController.traziSifruArtikla("");
    }//GEN-LAST:event_traziArtikal1ActionPerformed

    private void deleteButton1MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_deleteButton1MouseClicked
        normativController.obrisiCeoNormativ();
    }//GEN-LAST:event_deleteButton1MouseClicked

    /**
     * Unlike the Enter path in sirovineSifraUnos, this button leaves gore_dole as it was.
     */
    private void traziArtikal2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_traziArtikal2ActionPerformed

        unosFrameControler.traziSifruArtikla("");

    }//GEN-LAST:event_traziArtikal2ActionPerformed

    /**
     * Escape reloads only formPanelUnos; Enter on an empty code sets gore_dole to 1 and opens the
     * entry controller's search.
     */
    private void sirovineSifraUnosKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_sirovineSifraUnosKeyReleased
        if (evt.getKeyCode()==KeyEvent.VK_ESCAPE) {

            formPanelUnos.setMode(org.openswing.swing.util.java.Consts.READONLY);
            formPanelUnos.reload();
        }
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {

          if (sirovineSifraUnos.getText().length() == 0){
             sirovineSifraUnos.requestFocus();
             gore_dole = 1;
             unosFrameControler.traziSifruArtikla("");
          }
        }
    }//GEN-LAST:event_sirovineSifraUnosKeyReleased

    private void rasturUnosKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_rasturUnosKeyReleased
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {

             snimiPodatkeNormativUnos();
        }
    }//GEN-LAST:event_rasturUnosKeyReleased

    private void sirovineVarijantaUnosKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_sirovineVarijantaUnosKeyReleased
        if (evt.getKeyCode()==KeyEvent.VK_ESCAPE) {

            formPanelUnos.setMode(org.openswing.swing.util.java.Consts.READONLY);
            formPanelUnos.reload();
        }
    }//GEN-LAST:event_sirovineVarijantaUnosKeyReleased

    /**
     * Searches for the replacement article through the header controller, using the one-string
     * overload, while traziArtikalProizvod uses the no-argument one.
     */
    private void traziArtikalKopijaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_traziArtikalKopijaActionPerformed
        proizvodiFrameControler.traziSifruArtikla("");
    }//GEN-LAST:event_traziArtikalKopijaActionPerformed

    /**
     * Work runs on a new thread so the event thread stays free while the report compiles and
     * fills. The NetBeans progress handle is started before and finished after stampaRepro, and
     * the status bar shows the printing text meanwhile.
     */
    private void stampaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_stampaActionPerformed

            Runnable run = new Runnable(){
                public void run() {

                        Cancellable clb = new Cancellable() {
                            @Override
                            public boolean cancel() {
                                throw new UnsupportedOperationException("Not supported yet.");
                            }
                        };
                        ProgressHandle p = ProgressHandleFactory.createHandle("Štampa dokumenta",clb);
                        p.start();
                        StatusDisplayer.getDefault().setStatusText("Štampa dokumenta...");
                        stampaRepro();
                        p.finish();
                    }
            };
            Thread t = new Thread(run);
            t.start();
    }//GEN-LAST:event_stampaActionPerformed

    /**
     * Offers a coefficient field preset to 1 with 8 decimals inside a custom option dialog. Its
     * value is turned into a Double through its string form, so an entry of 1.15 reaches
     * uvecajNormativ as 1.15. Poništi or closing the dialog returns another index and nothing is
     * changed.
     */
    private void uvecanjeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_uvecanjeActionPerformed

                NumericControl koeficijent = new NumericControl(15);
                koeficijent.setDecimals(8);
                koeficijent.setValue(BigDecimal.ONE);
 
                Object[] ops = {new JLabel("Koeficijent:"), koeficijent, "Da", "Poništi"};

                int response = JOptionPane.showOptionDialog(this, "Unos koeficijenta",
                         "Unos koeficijenta", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, ops, "Poništi");

                // index 2 in ops is the "Da" button
                if(response == 2){

                    Double doubKoef = Double.parseDouble(koeficijent.getValue().toString());

                    normativController.uvecajNormativ(doubKoef);
                }

    }//GEN-LAST:event_uvecanjeActionPerformed

    /**
     * Same threading and progress wrapping as the single print, but it runs stampaReproSvi.
     */
    private void stampaSviActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_stampaSviActionPerformed
        Runnable run = new Runnable(){
                public void run() {

                        Cancellable clb = new Cancellable() {
                            @Override
                            public boolean cancel() {
                                throw new UnsupportedOperationException("Not supported yet.");
                            }
                        };
                        ProgressHandle p = ProgressHandleFactory.createHandle("Štampa dokumenta",clb);
                        p.start();
                        StatusDisplayer.getDefault().setStatusText("Štampa dokumenta...");
                        stampaReproSvi();
                        p.finish();
                    }
            };
            Thread t = new Thread(run);
            t.start();
    }//GEN-LAST:event_stampaSviActionPerformed

    private void otvoriNormativActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_otvoriNormativActionPerformed
        formPanel.reload();
    }//GEN-LAST:event_otvoriNormativActionPerformed

    private void traziArtikalProizvodActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_traziArtikalProizvodActionPerformed
        proizvodiFrameControler.traziSifruArtikla();
    }//GEN-LAST:event_traziArtikalProizvodActionPerformed

    /**
     * The add icon carries the tooltip "Traži artikal", but the action is zameniRepro on the
     * header controller, using the values in the replacement row.
     */
    private void kopirajNormativActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_kopirajNormativActionPerformed
        proizvodiFrameControler.zameniRepro();
    }//GEN-LAST:event_kopirajNormativActionPerformed

    /**
     * Only Enter on an empty replacement code opens the search; text already typed is left for
     * kopirajNormativ to use.
     */
    private void sifraKopijaKeyReleased(KeyEvent evt) {//GEN-FIRST:event_sifraKopijaKeyReleased
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {

          if (sifraKopija.getText().length() == 0){
             sifraKopija.requestFocus();
             proizvodiFrameControler.traziSifruArtikla("");
          }

        }
    }//GEN-LAST:event_sifraKopijaKeyReleased

    /**
     * Clearing first makes the grid drop its current rows before reloadData asks the grid
     * controller for them again.
     */
    private void reloadButton3ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton3ActionPerformed
        gridNormativ.clearData();
        gridNormativ.reloadData();
    }//GEN-LAST:event_reloadButton3ActionPerformed


/**
 * Links formPanelUnos to gridNormativ by normativiId and shares navigatorBar1 between them. It is
 * called once from the constructor, and each call builds a new key set.
 */
public final void poveziSaNormativGrid(){
    pkNormativ = new HashSet();
    pkNormativ.add("normativiId");
    formPanelUnos.linkGrid(gridNormativ,pkNormativ,true,true,true,navigatorBar1);
}

/**
 * On success the form returns to READONLY, the raw-material sub-panel is hidden, and the grid is
 * cleared and refilled on a later event cycle. On failure a message is shown, focus goes back to
 * the raw-material code, and the form stays in its current mode so the entry can be corrected.
 */
public void snimiPodatkeNormativ(){

    formPanel.getMode();
    if (formPanel.save()) {
        formPanel.setMode(org.openswing.swing.util.java.Consts.READONLY);
        jPanelSirovina.setVisible(false);
        SwingUtilities.invokeLater(
                    new Runnable() {
                        public void run() {

                            gridNormativ.clearData();
                            gridNormativ.reloadData();
                        }
                    });
    }
    else {
        OptionPane.showMessageDialog(
                this,
                "Pogrešan upis\n pokusajte ponovo !!!\n",
                "AisPmm (greška)",
                JOptionPane.INFORMATION_MESSAGE);
        sifraSirovine.requestFocus();
    }
}

/**
 * The mode is read before save, because it may differ afterwards. After a successful insert, copy
 * starts a new record from the saved one and focus returns to the code, so lines can be entered
 * one after another. A successful edit does neither. A failed save shows the error and refocuses
 * the code.
 */
public void snimiPodatkeNormativUnos(){

    int modeForme = formPanelUnos.getMode();
    if (formPanelUnos.save()) {

        if (modeForme == Consts.INSERT) {
            formPanelUnos.copy();
            sirovineSifraUnos.requestFocus();
        }
    }
    else {
        OptionPane.showMessageDialog(
                this,
                "Pogrešan upis\n pokusajte ponovo !!!\n",
                "AisPmm (greška)",
                JOptionPane.INFORMATION_MESSAGE);
        sirovineSifraUnos.requestFocus();
    }
}


/**
 * Builds the single totals row for the grid's bottom area. Quantities and rastur percentages are
 * plain sums over the loaded rows, and null cells are skipped. Example: quantities 2.5, null and
 * 1.25 give 3.75, and rastur 5 and 3 give 8. An empty grid yields zeros.
 */
private ArrayList getTotalsNormativ() {

    ArrayList rows = new ArrayList();
    NormativProizvodGridVO vo = new NormativProizvodGridVO();
    vo.setNazivArtikla("Ukupno:");

    NormativProizvodGridVO testVO;
    BigDecimal totalKolicina = new BigDecimal(0);
    BigDecimal totalRastur = new BigDecimal(0);

    // Row count and rows come from the grid's table model, so only rows already loaded on the
    // client are counted.
    for (int i = 0; i < gridNormativ.getVOListTableModel().getRowCount(); i++) {

        testVO = (NormativProizvodGridVO) gridNormativ.getVOListTableModel().getObjectForRow(i);
        if (testVO.getKolicina() != null)
            totalKolicina = totalKolicina.add(testVO.getKolicina());
        if (testVO.getRastur() != null)
            totalRastur = totalRastur.add(testVO.getRastur());
    }
    vo.setKolicina(totalKolicina);
    vo.setRastur(totalRastur);
    rows.add(vo);

    return rows;
}

/**
 * Prints the norm of the article shown in formPanel. The timer is started, the template is opened,
 * its sirovineId is passed as artikliid along with the subreport and logo folders, and the report
 * is compiled and filled over the shared connection. The timer is stopped before asking whether to
 * preview, print directly or cancel. A JRException is only logged.
 */
public void stampaRepro(){
    
    JasperPrint jasperPrint;
    JasperReport jasperReport;
    InputStream reportTemplate;

    try {

                // At least two integer digits, so elapsed times read like 02:05.
                NumberFormat format = NumberFormat.getNumberInstance();
                format.setMinimumIntegerDigits(2);
                final long start = System.currentTimeMillis();
                vreme.setForeground(Color.red);
                vreme.setFont(new Font("Tahoma", Font.PLAIN, 14));

                Timer tim = new Timer(1000, new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {

                        long temp = System.currentTimeMillis();

                        // Splits the elapsed milliseconds; for example 125000 ms gives
                        // 125000/60000 = 2 minutes and (125000 % 60000)/1000 = 5 seconds, shown as
                        // " 02:05".
                        int minutes = (int)((temp-start)/(1000*60));
                        int seconds = (int)(((temp-start)%(1000*60))/1000);
                        vreme.setText(" " + format.format(minutes) + ":" + format.format(seconds));
                    }
                });

                // With no initial delay, the label shows 00:00 at once instead of after the first
                // second.
                tim.setInitialDelay(0);
                tim.start();
                
                reportTemplate = RetreiveFileStream.getFileStream("report/templates/sifarnici/NormativRepro.jrxml");
                NormativUnosVO vo = (NormativUnosVO)formPanel.getVOModel().getValueObject();
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("artikliid", vo.getSirovineId());
                String subreport = RetreiveFileStream.getSubReport("report/templates/subreport/");
                params.put("SUBREPORT_DIR",subreport);
                String logoDir = RetreiveFileStream.getSubReport("report/logo/");
                params.put("LOGO_DIR",logoDir);

                // The jrxml is compiled on every print, so changes to the template are picked up
                // without restarting.
                jasperReport = JasperCompileManager.compileReport(reportTemplate);
                jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());
                tim.stop();

                // The dialog has no parent component. Closing it returns CLOSED_OPTION, which
                // matches no case, so nothing is printed.
                int response = JOptionPane.showConfirmDialog(null, "Štampate sa pogledom ?", "Odluka pri štampi",
                          JOptionPane.YES_NO_CANCEL_OPTION);

                switch (response) {
                    case JOptionPane.YES_OPTION:
                        PogledStampaJasper psj = new PogledStampaJasper();
                        psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");
                        break;
                    case JOptionPane.NO_OPTION:
                        // false skips the printer dialog and sends the filled report straight to
                        // the default printer.
                        JasperPrintManager.printReport(jasperPrint, false);
                        break;
                    case JOptionPane.CANCEL_OPTION:
                        break;
                }
    } catch (JRException ex) {
        Logger.getLogger(ReproGpFrame.class.getName()).log(Level.SEVERE, null, ex);
    }
}

        /**
         * Same flow as stampaRepro, with the NormativReproSvi template and no article parameter;
         * only the subreport and logo folders are passed, so the report covers every norm it
         * selects itself.
         */
        public void stampaReproSvi(){

            JasperPrint jasperPrint;
            JasperReport jasperReport;
            InputStream reportTemplate;

            try {

                NumberFormat format = NumberFormat.getNumberInstance();
                format.setMinimumIntegerDigits(2);
                final long start = System.currentTimeMillis();
                vreme.setForeground(Color.red);
                vreme.setFont(new Font("Tahoma", Font.PLAIN, 14));

                Timer tim = new Timer(1000, new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {

                        long temp = System.currentTimeMillis();

                        int minutes = (int)((temp-start)/(1000*60));
                        int seconds = (int)(((temp-start)%(1000*60))/1000);
                        vreme.setText(" " + format.format(minutes) + ":" + format.format(seconds));
                    }
                });

                tim.setInitialDelay(0);
                tim.start();

                // Template path is resolved through RetreiveFileStream, like the subreport and
                // logo folders passed below.
                reportTemplate = RetreiveFileStream.getFileStream("report/templates/sifarnici/NormativReproSvi.jrxml");
                String subreport = RetreiveFileStream.getSubReport("report/templates/subreport/");
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("SUBREPORT_DIR",subreport);
                String logoDir = RetreiveFileStream.getSubReport("report/logo/");
                params.put("LOGO_DIR",logoDir);

                jasperReport = JasperCompileManager.compileReport(reportTemplate);
                // Filling uses the connection from Konekcija.uzmiKonekciju, and the timer is
                // stopped only after filling returns.
                jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());
                tim.stop();

                int response = JOptionPane.showConfirmDialog(null, "Štampate sa pogledom ?", "Odluka pri štampi",
                          JOptionPane.YES_NO_CANCEL_OPTION);

                switch (response) {
                    case JOptionPane.YES_OPTION:
                        PogledStampaJasper psj = new PogledStampaJasper();
                        psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");
                        break;
                    case JOptionPane.NO_OPTION:
                        JasperPrintManager.printReport(jasperPrint, false);
                        break;
                    case JOptionPane.CANCEL_OPTION:
                        break;
                }
            } catch (JRException ex) {
                Logger.getLogger(ReproGpFrame.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private org.openswing.swing.client.NumericControl artikliId;
    private org.openswing.swing.table.columns.client.IntegerColumn artikliIdGrid;
    private org.openswing.swing.client.ComboBoxVOControl artikliVarijantaComboUnos;
    private org.openswing.swing.client.CopyButton copyButton1;
    private org.openswing.swing.client.CopyButton copyButton2;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn1;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn2;
    private org.openswing.swing.client.DeleteButton deleteButton1;
    private org.openswing.swing.client.DeleteButton deleteButton2;
    private org.openswing.swing.client.EditButton editButton2;
    private org.openswing.swing.client.ExportButton exportButton1;
    private org.openswing.swing.form.client.Form formPanel;
    private org.openswing.swing.form.client.Form formPanelUnos;
    private org.openswing.swing.form.client.Form formRepro;
    private org.openswing.swing.client.GridControl gridNormativ;
    private org.openswing.swing.client.InsertButton insertButton1;
    private org.openswing.swing.client.InsertButton insertButton2;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn3;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanelProizvod;
    private javax.swing.JPanel jPanelSirovina;
    private org.openswing.swing.client.TextControl jmerArtikla;
    private org.openswing.swing.client.TextControl jmerSirovine;
    private org.openswing.swing.client.TextControl jmerSirovineUnos;
    private org.openswing.swing.client.NumericControl koeficijentKopija;
    private org.openswing.swing.client.NumericControl kolicina;
    private org.openswing.swing.client.NumericControl kolicinaUnos;
    private javax.swing.JButton kopirajNormativ;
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
    private javax.swing.JButton otvoriNormativ;
    private org.openswing.swing.client.NumericControl rasturKalo;
    private org.openswing.swing.client.NumericControl rasturUnos;
    private org.openswing.swing.client.ReloadButton reloadButton1;
    private org.openswing.swing.client.ReloadButton reloadButton2;
    private org.openswing.swing.client.ReloadButton reloadButton3;
    private org.openswing.swing.client.ComboBoxVOControl reproCombo;
    private org.openswing.swing.client.SaveButton saveButton1;
    private org.openswing.swing.client.SaveButton saveButton2;
    private org.openswing.swing.client.SaveButton saveButton3;
    private org.openswing.swing.client.TextControl sifraArtikla;
    private org.openswing.swing.client.TextControl sifraKopija;
    private org.openswing.swing.client.TextControl sifraSirovine;
    private org.openswing.swing.table.columns.client.TextColumn sifraSirovineGrid;
    private org.openswing.swing.client.NumericControl sirovineId;
    private org.openswing.swing.client.NumericControl sirovineIdUnos;
    private org.openswing.swing.client.TextControl sirovineSifraUnos;
    private org.openswing.swing.client.NumericControl sirovineVarijanta;
    private org.openswing.swing.client.ComboBoxVOControl sirovineVarijantaCombo;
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
    private org.openswing.swing.client.ComboBoxVOControl varijantaReproCombo;
    /**
     * Elapsed-time label on the toolbar; the printing methods turn it red with a 14-point Tahoma
     * font and rewrite its text once a second.
     */
    private org.openswing.swing.client.LabelControl vreme;
    // End of variables declaration//GEN-END:variables
}
