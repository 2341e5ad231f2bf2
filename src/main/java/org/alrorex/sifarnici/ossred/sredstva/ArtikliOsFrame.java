/*
 * Builds a Swing panel with two tabs for searching, browsing and editing item records. The first
 * tab holds a search header form, a result grid, and an edit form split into two tabs. The second
 * tab holds a read-only record view plus Vozilo and Opis subpanels. jBinit first calls
 * initComponents to create and lay out every control. It then attaches the controllers, each of
 * which receives this panel, whose public getters expose its controls and calling context. Next it
 * registers domains and language resources in ClientSettings, and finally links both forms to the
 * grid on the artikliId key. Enter in header fields reloads the grid, Enter-driven handlers walk
 * focus through the edit form, and Enter in brojTrebovanja saves through snimiPodatke.
 */
package org.alrorex.sifarnici.ossred.sredstva;

import java.awt.AWTException;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Robot;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle;

import org.alrorex.VOObjekti.ossred.ArtikliSredstvaVO;
import org.alrorex.api.ParametriNadzor;
import org.alrorex.api.TabelaPoljaComboDataLocator;
import org.alrorex.sifarnici.ossred.PorAmortGrupeComboDataLocator;
import org.alrorex.sifarnici.ossred.RacAmortGrupeComboDataLocator;
import org.alrorex.sifarnici.ossred.SmestajSredstvaComboDataLocator;
import org.alrorex.sifarnici.ossred.VrstaSredstvaComboDataLocator;
import org.openide.util.NbBundle;
import org.openswing.swing.client.ComboBoxControl;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.CopyButton;
import org.openswing.swing.client.DateControl;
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
import org.openswing.swing.domains.java.Domain;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.internationalization.java.XMLResourcesFactory;
import org.openswing.swing.permissions.java.ButtonsAuthorizations;
import org.openswing.swing.util.client.ClientSettings;
import org.openswing.swing.util.java.Consts;

/**
 * Panel that owns every control as a field and hands itself to four controllers. Controls are
 * created only in initComponents, so every control field stays null until jBinit has run that
 * method. The getters near the top are the channel through which controllers and callers read the
 * header conditions, the edit form fields, the message label and the calling context. State shared
 * across handlers is limited to pkId, sifra and the two date-field flags.
 */
public class ArtikliOsFrame extends JPanel {

    /**
     * Controller of the search header form formZaglavlje; created in jBinit with this panel and
     * set while the header is put into INSERT mode.
     */
    ArtikliOsZaglavljeDetaljFrameController formZaglavljeController = null;
    /**
     * Data source for poljaCombo; jBinit points it at schema "public" and table "artikli", so the
     * column list the combo offers comes from that table until something changes it through
     * getPoljaComboLocator.
     */
    TabelaPoljaComboDataLocator comboLocatorPolja = null;
    /**
     * Serves gridArtikli in two roles, as its grid controller and as its data locator, so both
     * event handling and data loading for the grid pass through this one object.
     */
    ArtikliOsGridController gridController = null;
    /**
     * Controller of the edit form formArtikliPanel; the lookup buttons, F2 keys and ENT_SIF-driven
     * Enter handling call its unesenKonto, unesenKontoIspravke, unesenKontoAmortizacije,
     * traziSifruPartnera, traziPoreskuGrupu and traziRacunovodstvenuGrupu, and its maxBroj result
     * is shown in labelPoruka.
     */
    ArtikliOsDetaljController formController = null;
    VrstaSredstvaComboDataLocator comboLocatorVrstSred = null;
    PorAmortGrupeComboDataLocator comboLocatorPorAmort = null;
    RacAmortGrupeComboDataLocator comboLocatorRacAmort = null;
    /**
     * Controller of the read-only view formPrikazArtikla on the second tab; textSifraKeyReleased
     * calls its unesenaSifraArtikla when Enter is pressed with text in textSifra.
     */
    ArtikliOsPrikazDetaljController formArtikliPrikazController = null;
    /**
     * Subpanels created in jBinit and appended as the "Vozilo" and "Opis" tabs of
     * jTabbedPaneOstalo; getFrameArtikliOsVozilo and getFrameArtikliOsOpis return these same
     * instances.
     */
    ArtikliOsVoziloFrame frameArtikliVozilo = null;
    ArtikliOsOpisFrame frameArtikliOpis = null;
    SmestajSredstvaComboDataLocator comboLocatorSmestajSred = null;
    /**
     * Primary-key attribute set passed to linkGrid. Both poveziSaGrid and poveziSaGridVeza replace
     * it with a fresh set containing "artikliId", so getPkTarife returns whichever set was built
     * last; after jBinit that is the one from poveziSaGridVeza.
     */
    HashSet pkId;
    /**
     * Plain value slot written by setSifru and read by getSifru; nothing else in this class reads
     * it.
     */
    String sifra = null;
    /**
     * Search operator domains: USLOVVAR with keys 0 to 5 and USLOVNUM with keys 0 to 6. Both are
     * registered in ClientSettings and returned by getUslovVar and getUslovNum; this class does
     * not attach either one to uslovPretrage itself.
     */
    private Domain uslovVarDomain = null;
    private Domain uslovNumDomain = null;
    /**
     * Domain with id SPOLJNE mapping 0 and 1 to the two table names; tableNameCombo shows it and
     * stores the chosen integer key in the header VO attribute tableNameBroj.
     */
    private Domain jedanViseDomain = null;
    /**
     * Domain with id STATUSNABAVKE holding two entries under keys 0 and 1; statusNabavke displays
     * it and stores the selected key in the statusNabavke attribute.
     */
    private Domain statusNabavkeDomain = null;
    /**
     * First-key flags for the two date fields: 0 means no key has yet been pressed since the field
     * gained focus. The key-pressed handlers set the flag to 1 after injecting HOME, and the focus
     * handlers reset it to 0.
     */
    private int prviDatumNabavke = 0;
    private int prviDatumFakture = 0;
    /**
     * Calling context supplied by the full constructors; stored only and returned through the
     * getters, with no use inside this class. The no-argument constructor leaves all of them null,
     * so code reading them must handle that case.
     */
    private Class controllerKlasa;
    private org.openswing.swing.form.client.FormController controllerPoziv = null;
    private JPanel panelPoziv = null;
    private String funkcijaPrimKey = null;
    private String funkcijaEnter = null;
    private String ukucanNaziv = null;
    private String tabela = null;
    private String polje = null;
    private TextControl amortKontoId;
    private JPanel artikalVeza;
    private NumericControl artikliId;
    private NumericControl artikliOsId;
    private TextControl brojFakture;
    private TextControl brojTrebovanja;
    private TextControl brojZapisnika;
    private CopyButton copyButton1;
    private DateControl datumFakture;
    private DateControl datumNabavke;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn1;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn2;
    private DeleteButton deleteButton1;
    private EditButton editButton1;
    private ExportButton exportButton1;
    private org.openswing.swing.client.FilterButton filterButton1;
    private Form formArtikliPanel;
    private org.openswing.swing.form.client.Form formPrikazArtikla;
    private Form formZaglavlje;
    private TextControl godinaGradnje;
    private GridControl gridArtikli;
    private InsertButton insertButton1;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn1;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn2;
    private TextControl inventarskiBroj;
    private TextControl ispKontoId;
    private TextControl ispNazivKonta;
    private TextControl ispNazivKonta1;
    private JButton izaberiFilterSifarnik;
    private NumericControl iznosFakture;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JTabbedPane jTabbedPane1;
    private JTabbedPane jTabbedPane2;
    private JTabbedPane jTabbedPaneOstalo;
    private TextControl jmer;
    private TextControl kontoId;
    private LabelControl labelControl1;
    private LabelControl labelControl10;
    private LabelControl labelControl11;
    private LabelControl labelControl12;
    private LabelControl labelControl13;
    private LabelControl labelControl2;
    private LabelControl labelControl21;
    private LabelControl labelControl22;
    private LabelControl labelControl23;
    private LabelControl labelControl24;
    private LabelControl labelControl25;
    private LabelControl labelControl26;
    private LabelControl labelControl27;
    private LabelControl labelControl28;
    private LabelControl labelControl29;
    private LabelControl labelControl3;
    private LabelControl labelControl38;
    private LabelControl labelControl4;
    private LabelControl labelControl44;
    private LabelControl labelControl45;
    private LabelControl labelControl5;
    private LabelControl labelControl6;
    private LabelControl labelControl9;
    private LabelControl labelPoruka;
    private org.openswing.swing.client.NavigatorBar navigatorBar1;
    private org.openswing.swing.client.NavigatorBar navigatorBar2;
    private org.openswing.swing.client.NavigatorBar navigatorBar3;
    private TextControl nazivArtikla;
    private TextControl nazivKonta;
    private TextControl nazivPartnera;
    private NumericControl numeric1;
    private NumericControl numeric2;
    private NumericControl numericControl12;
    private ComboBoxVOControl poljaCombo;
    private JButton ponistiFilterSifarnik;
    private ComboBoxVOControl porGrupeId;
    private ComboBoxVOControl racGrupeId;
    private ReloadButton reloadButton1;
    private ReloadButton reloadButton2;
    private SaveButton saveButton1;
    private TextControl sifraArtikla;
    private TextControl sifraPartnera;
    private ComboBoxVOControl smestajSredstvaId;
    private ComboBoxControl statusNabavke;
    private ComboBoxControl tableNameCombo;
    private TextControl text1;
    private TextControl text2;
    private org.openswing.swing.table.columns.client.TextColumn textColumn2;
    private org.openswing.swing.table.columns.client.TextColumn textColumn3;
    private org.openswing.swing.table.columns.client.TextColumn textColumnSifra;
    private TextControl textControl10;
    private TextControl textControl8;
    private TextControl textControl9;
    private TextControl textSifra;
    private JButton traziKonto;
    private JButton traziKontoAmortizacije;
    private JButton traziKontoIspravka;
    private JButton traziPartnera;
    private JButton traziPoRamort;
    private JButton traziRacAmort;
    private ComboBoxControl uslovPretrage;
    private ComboBoxVOControl vrstaSredstvaId;

    /**
     * Builds the panel without a calling context; controllerPoziv, panelPoziv, the function names,
     * ukucanNaziv, tabela and polje stay null.
     */
    public ArtikliOsFrame() {
        jBinit();
    }

    /**
     * Stores the calling context before jBinit runs, so the values are already in place when
     * jBinit creates the controllers that are handed this panel. panelPoziv stays null with this
     * constructor.
     */
    public ArtikliOsFrame(final Class controllerKlasa, final org.openswing.swing.form.client.FormController controllerPoziv, final String funkcijaPrimKey, final String funkcijaEnter, final String ukucanNaziv, final String tabela, final String polje) {
        this.controllerPoziv = controllerPoziv;
        this.funkcijaPrimKey = funkcijaPrimKey;
        this.funkcijaEnter = funkcijaEnter;
        this.controllerKlasa = controllerKlasa;
        this.ukucanNaziv = ukucanNaziv;
        this.tabela = tabela;
        this.polje = polje;
        jBinit();
    }

    /**
     * Same as the previous constructor but also keeps panelPoziv; the assignments again precede
     * jBinit for the same reason.
     */
    public ArtikliOsFrame(final Class controllerKlasa, final org.openswing.swing.form.client.FormController controllerPoziv, final JPanel panelPoziv, final String funkcijaPrimKey, final String funkcijaEnter, final String ukucanNaziv, final String tabela, final String polje) {
        this.controllerPoziv = controllerPoziv;
        this.panelPoziv = panelPoziv;
        this.funkcijaPrimKey = funkcijaPrimKey;
        this.funkcijaEnter = funkcijaEnter;
        this.controllerKlasa = controllerKlasa;
        this.ukucanNaziv = ukucanNaziv;
        this.tabela = tabela;
        this.polje = polje;
        jBinit();
    }

    /**
     * Wires the panel after the controls exist. Order matters here. initComponents must run first
     * because every control field is null before it. Domains are collected into the local table
     * and registered through the ClientSettings constructor before tableNameCombo and
     * statusNabavke receive their domain ids, so those ids are among the registered domains when
     * set. Grid links are made last, once both forms already have their controllers.
     */
    private void jBinit() {

        final Hashtable domains = new Hashtable();
        final Hashtable xmlFiles = new Hashtable();
        new Properties();
        ButtonsAuthorizations auth = new ButtonsAuthorizations();
        auth.addButtonAuthorization("F1", true, true, true);

        // Creates and lays out every control; each later step in this method dereferences fields
        // assigned here.
        initComponents();

        /*--------------------------------------------------------------------------------------------*/
        // Za Tab Prikaza Artikla=Veza
        formArtikliPrikazController = new ArtikliOsPrikazDetaljController(this);
        // The second-tab view starts read-only and is filled from the grid through the link made
        // by poveziSaGridVeza at the end of jBinit.
        formPrikazArtikla.setFormController(formArtikliPrikazController);
        formPrikazArtikla.setMode(Consts.READONLY);

        // The same object is registered as controller and as data locator, so any clearData and
        // reloadData call on gridArtikli ends in this controller's loading code.
        gridController = new ArtikliOsGridController(this);
        gridArtikli.setController(gridController);
        gridArtikli.setGridDataLocator(gridController);

        gridArtikli.setOrderWithLoadData(false);

        // jTabbedPaneOstalo is created empty in initComponents; these two subpanels become its
        // only tabs, in the order Vozilo then Opis.
        frameArtikliVozilo = new ArtikliOsVoziloFrame();
        jTabbedPaneOstalo.add("Vozilo", frameArtikliVozilo);

        frameArtikliOpis = new ArtikliOsOpisFrame();
        jTabbedPaneOstalo.add("Opis", frameArtikliOpis);
        /*--------------------------------------------------------------------------------------------*/

        /*--------------------------------------------------------------------------------------------*/
        // Za TabelaKoriscena(Novi dizajn Domene)
        jedanViseDomain = new Domain("SPOLJNE");
        // Keys 0 and 1 are the integers stored in tableNameBroj; the display strings are the two
        // table names.
        jedanViseDomain.addDomainPair(Integer.valueOf(0), "artikli");
        jedanViseDomain.addDomainPair(Integer.valueOf(1), "artikli_os");
        domains.put(jedanViseDomain.getDomainId(), jedanViseDomain);

        // Registered so that statusNabavke can be bound to it by id further down, after
        // ClientSettings exists.
        statusNabavkeDomain = new Domain("STATUSNABAVKE");
        statusNabavkeDomain.addDomainPair(Integer.valueOf(0), "0-pre 2019");
        statusNabavkeDomain.addDomainPair(Integer.valueOf(1), "1-2019 i dalje");
        domains.put(statusNabavkeDomain.getDomainId(), statusNabavkeDomain);

        // poljaCombo gets its lookup rows from this locator as TabelaPoljaLookupVO objects.
        comboLocatorPolja = new TabelaPoljaComboDataLocator();
        poljaCombo.setComboDataLocator(comboLocatorPolja);
        poljaCombo.setComboValueObjectClassName("org.alrorex.VOObjekti.TabelaPoljaLookupVO");

        // Hides every lookup column first, then re-enables only the ones meant to be seen. Each
        // addCombo2ParentLink copies a lookup attribute into the header VO attribute of the same
        // name when a row is chosen; here only columnName stays visible, 100 pixels wide.
        poljaCombo.setAllColumnVisible(false);
        poljaCombo.addCombo2ParentLink("columnName", "columnName");
        poljaCombo.setVisibleColumn("columnName", true);
        poljaCombo.setPreferredWidthColumn("columnName", 100);

        // dataType and ordinalPosition are copied into the header VO along with columnName but
        // remain hidden in the dropdown, since only columnName was made visible.
        poljaCombo.addCombo2ParentLink("dataType", "dataType");

        poljaCombo.addCombo2ParentLink("ordinalPosition", "ordinalPosition");
        // Lokator postavljen na aktivnu tabelu
        comboLocatorPolja.setShema("public");
        comboLocatorPolja.setTabela("artikli");
        /*--------------------------------------------------------------------------------------------*/

        /*--------------------------------------------------------------------------------------------*/
        // Artikli_OsZaglavljeDetalj
        comboLocatorVrstSred = new VrstaSredstvaComboDataLocator();
        vrstaSredstvaId.setComboDataLocator(comboLocatorVrstSred);
        vrstaSredstvaId.setComboValueObjectClassName("org.alrorex.VOObjekti.ossred.VrstaSredstvaLookupVO");

        vrstaSredstvaId.setAllColumnVisible(false);

        vrstaSredstvaId.addCombo2ParentLink("vrstaSredstvaId", "vrstaSredstvaId");
        vrstaSredstvaId.setVisibleColumn("vrstaSredstvaId", true);
        vrstaSredstvaId.setPreferredWidthColumn("vrstaSredstvaId", 20);

        vrstaSredstvaId.addCombo2ParentLink("nazivVrsteSredstva", "nazivVrsteSredstva");
        vrstaSredstvaId.setVisibleColumn("nazivVrsteSredstva", true);
        vrstaSredstvaId.setPreferredWidthColumn("nazivVrsteSredstva", 100);

        // Same pattern for smestajSredstvaId: the id and nazivSmestajSredstva are both copied into
        // the form VO and shown, at 40 and 200 pixels.
        comboLocatorSmestajSred = new SmestajSredstvaComboDataLocator();
        smestajSredstvaId.setComboDataLocator(comboLocatorSmestajSred);
        smestajSredstvaId.setComboValueObjectClassName("org.alrorex.VOObjekti.ossred.SmestajSredstvaLookupVO");

        smestajSredstvaId.setAllColumnVisible(false);

        smestajSredstvaId.addCombo2ParentLink("smestajSredstvaId", "smestajSredstvaId");
        smestajSredstvaId.setVisibleColumn("smestajSredstvaId", true);
        smestajSredstvaId.setPreferredWidthColumn("smestajSredstvaId", 40);

        smestajSredstvaId.addCombo2ParentLink("nazivSmestajSredstva", "nazivSmestajSredstva");
        smestajSredstvaId.setVisibleColumn("nazivSmestajSredstva", true);
        smestajSredstvaId.setPreferredWidthColumn("nazivSmestajSredstva", 200);

        // For porGrupeId three attributes are copied and shown: the group id, porStopa and
        // porNazivGrupe. porStopa is also a grid column, so the rate in the form and the grid's
        // Por column come from the same VO attribute.
        comboLocatorPorAmort = new PorAmortGrupeComboDataLocator();
        porGrupeId.setComboDataLocator(comboLocatorPorAmort);
        porGrupeId.setComboValueObjectClassName("org.alrorex.VOObjekti.ossred.PorAmortGrupeLookupVO");

        porGrupeId.setAllColumnVisible(false);

        porGrupeId.addCombo2ParentLink("porGrupeId", "porGrupeId");
        porGrupeId.setVisibleColumn("porGrupeId", true);
        porGrupeId.setPreferredWidthColumn("porGrupeId", 15);

        porGrupeId.addCombo2ParentLink("porStopa", "porStopa");
        porGrupeId.setVisibleColumn("porStopa", true);
        porGrupeId.setPreferredWidthColumn("porStopa", 40);

        porGrupeId.addCombo2ParentLink("porNazivGrupe", "porNazivGrupe");
        porGrupeId.setVisibleColumn("porNazivGrupe", true);
        porGrupeId.setPreferredWidthColumn("porNazivGrupe", 120);

        // Same three-attribute pattern for racGrupeId, with racStopa backing the grid's Rac
        // column.
        comboLocatorRacAmort = new RacAmortGrupeComboDataLocator();
        racGrupeId.setComboDataLocator(comboLocatorRacAmort);
        racGrupeId.setComboValueObjectClassName("org.alrorex.VOObjekti.ossred.RacAmortGrupeLookupVO");

        racGrupeId.setAllColumnVisible(false);

        racGrupeId.addCombo2ParentLink("racGrupeId", "racGrupeId");
        racGrupeId.setVisibleColumn("racGrupeId", true);
        racGrupeId.setPreferredWidthColumn("racGrupeId", 50);

        racGrupeId.addCombo2ParentLink("racStopa", "racStopa");
        racGrupeId.setVisibleColumn("racStopa", true);
        racGrupeId.setPreferredWidthColumn("racStopa", 40);

        racGrupeId.addCombo2ParentLink("racNazivGrupe", "racNazivGrupe");
        racGrupeId.setVisibleColumn("racNazivGrupe", true);
        racGrupeId.setPreferredWidthColumn("racNazivGrupe", 120);
        /*--------------------------------------------------------------------------------------------*/

        /*--------------------------------------------------------------------------------------------*/
        // Domene za uslove pretrage
        uslovVarDomain = new Domain("USLOVVAR");
        uslovVarDomain.addDomainPair(Integer.valueOf(0), "Sadrži");
        uslovVarDomain.addDomainPair(Integer.valueOf(1), "Od početka");
        uslovVarDomain.addDomainPair(Integer.valueOf(2), "Sa kraja");
        uslovVarDomain.addDomainPair(Integer.valueOf(3), "Jednako");
        uslovVarDomain.addDomainPair(Integer.valueOf(4), "Različito");
        uslovVarDomain.addDomainPair(Integer.valueOf(5), "Interval");
        domains.put(uslovVarDomain.getDomainId(), uslovVarDomain);

        // Numeric-search operators under keys 0 to 6; key 6 is the interval case, the one where a
        // second numeric value would be needed.
        uslovNumDomain = new Domain("USLOVNUM");
        uslovNumDomain.addDomainPair(Integer.valueOf(0), "Manje");
        uslovNumDomain.addDomainPair(Integer.valueOf(1), "Manje i jednako");
        uslovNumDomain.addDomainPair(Integer.valueOf(2), "Veće");
        uslovNumDomain.addDomainPair(Integer.valueOf(3), "Veće i jednako");
        uslovNumDomain.addDomainPair(Integer.valueOf(4), "Jednako");
        uslovNumDomain.addDomainPair(Integer.valueOf(5), "Različito");
        uslovNumDomain.addDomainPair(Integer.valueOf(6), "Interval");
        domains.put(uslovNumDomain.getDomainId(), uslovNumDomain);
        /*--------------------------------------------------------------------------------------------*/

        /*--------------------------------------------------------------------------------------------*/
        // Resursni fajlovi po jezicima i domene se registruju u ClientSettings, aktivni jezik je SR
        final String noviXmlEn = "xml/Resources_en.xml";
        final String noviXmlSr = "xml/Resources_sr.xml";
        xmlFiles.put("EN", noviXmlEn);
        xmlFiles.put("SR", noviXmlSr);
        // The ClientSettings constructor receives both the resources factory and the domains table
        // collected above, which is why every Domain must be put into domains before this line.
        // getInstance then returns that settings object to switch the language to SR.
        new ClientSettings(new XMLResourcesFactory(xmlFiles, false), domains);
        ClientSettings.getInstance().setLanguage("SR");
        /*--------------------------------------------------------------------------------------------*/

        /*--------------------------------------------------------------------------------------------*/
        // Za Artikla_OsDetails
        formController = new ArtikliOsDetaljController(this);
        formArtikliPanel.setFormController(formController);
        formArtikliPanel.setMode(Consts.READONLY);
        /*--------------------------------------------------------------------------------------------*/

        /*--------------------------------------------------------------------------------------------*/
        // Za Artikla_OsZaglavlje
        tableNameCombo.setDomainId("SPOLJNE");

        // The header is kept in INSERT mode so its filter controls are editable from the start;
        // ponistiFilterSifarnikActionPerformed relies on returning to this mode.
        formZaglavljeController = new ArtikliOsZaglavljeDetaljFrameController(this);
        formZaglavlje.setFormController(formZaglavljeController);
        formZaglavlje.setMode(Consts.INSERT);

        // Bound after ClientSettings is created, for the same reason as tableNameCombo.
        statusNabavke.setDomainId("STATUSNABAVKE");
        /*--------------------------------------------------------------------------------------------*/

        poveziSaGrid();
        poveziSaGridVeza();
    }

    /*
     *  Getter metode
     */
    public GridControl getGrid() {
        // The getters that follow return control instances created in initComponents; calling them
        // before construction finishes yields null.
        return this.gridArtikli;
    }

    /*----------------------------------------------------------------------*/
    public Form getFormZaglavljePanel() {
        return this.formZaglavlje;
    }

    /**
     * Lets controllers read the chosen column; columnName, dataType and ordinalPosition are also
     * copied into the header VO.
     */
    public ComboBoxVOControl getPoljaCombo() {
        return this.poljaCombo;
    }

    /**
     * Operator combo of the header, bound to attribute uslovPretrage; this class sets no domain on
     * it.
     */
    public ComboBoxControl getUslovPretrage() {
        return this.uslovPretrage;
    }

    public ComboBoxControl getTableName() {
        return this.tableNameCombo;
    }

    /**
     * Returns the same locator attached to poljaCombo, so retargeting it changes which table's
     * columns the combo lists.
     */
    public TabelaPoljaComboDataLocator getPoljaComboLocator() {
        return this.comboLocatorPolja;
    }

    /**
     * Returns the registered Domain instances built in jBinit.
     */
    public Domain getUslovVar() {
        return this.uslovVarDomain;
    }

    public Domain getUslovNum() {
        return this.uslovNumDomain;
    }

    /**
     * Header value fields: text1 and text2 are bound to prviText and drugiText, numeric1 and
     * numeric2 to prviNum and drugiNum. Their visibility decides which of them triggers a grid
     * reload on Enter.
     */
    public TextControl getText1() {
        return this.text1;
    }

    public TextControl getText2() {
        return this.text2;
    }

    public NumericControl getNumeric1() {
        return this.numeric1;
    }

    public NumericControl getNumeric2() {
        return this.numeric2;
    }

    public TextControl getSifra() {
        return this.text2;
    }

    /*----------------------------------------------------------------------*/
    public Form getFormArtikliPanel() {
        // Edit form bound to ArtikliSredstvaVO; snimiPodatke and the reload and Escape handlers
        // work on this form.
        return this.formArtikliPanel;
    }

    public TextControl getSifraArtikla() {
        return this.sifraArtikla;
    }

    public TextControl getNazivArtikla() {
        return this.nazivArtikla;
    }

    /*----------------------------------------------------------------------*/
    public Form getFormPrikazArtikla() {
        return this.formPrikazArtikla;
    }

    /**
     * Search field on the second tab; Enter with text in it calls the view controller's
     * unesenaSifraArtikla.
     */
    public TextControl getTextSifra() {
        return this.textSifra;
    }

    /**
     * getIspKontoId and getKontoIspId return the same control, and getAmortKontoId and
     * getKontoAmortId likewise share one control.
     */
    public TextControl getIspKontoId() {
        return this.ispKontoId;
    }

    public TextControl getAmortKontoId() {
        return this.amortKontoId;
    }

    /*----------------------------------------------------------------------*/
    public JButton getPonistiFilterSifarnik() {
        return this.ponistiFilterSifarnik;
    }

    /**
     * Message label under the grid; the edit and copy handlers put maxBroj text in it, and the
     * grid reload confirmation clears it.
     */
    public LabelControl getPoruka() {
        return this.labelPoruka;
    }

    /**
     * Subpanels hosted in jTabbedPaneOstalo on the second tab.
     */
    public ArtikliOsVoziloFrame getFrameArtikliOsVozilo() {
        return this.frameArtikliVozilo;
    }

    public ArtikliOsOpisFrame getFrameArtikliOsOpis() {
        return this.frameArtikliOpis;
    }

    /**
     * Lookup combos of the edit form, returned with their locators and parent links already set by
     * jBinit.
     */
    public ComboBoxVOControl getVrstaSredstva() {
        return this.vrstaSredstvaId;
    }

    public ComboBoxVOControl getSmestajSredstva() {
        return this.smestajSredstvaId;
    }

    public ComboBoxVOControl getPorGrupeId() {
        return this.porGrupeId;
    }

    public ComboBoxVOControl getRacGrupeId() {
        return this.racGrupeId;
    }

    /**
     * Account and partner code fields that the formController lookups work with.
     */
    public TextControl getKontoId() {
        return this.kontoId;
    }

    public TextControl getKontoIspId() {
        return this.ispKontoId;
    }

    public TextControl getKontoAmortId() {
        return this.amortKontoId;
    }

    public TextControl getSifraPartnera() {
        return this.sifraPartnera;
    }

    /*----------------------------------------------------------------------*/
    public org.openswing.swing.form.client.FormController getControllerPoziv() {
        // Calling-context getters; each returns null when the no-argument constructor was used.
        return this.controllerPoziv;
    }

    /**
     * Strings passed into the full constructors, returned unchanged.
     */
    public String getFunkcijaPrimKey() {
        return this.funkcijaPrimKey;
    }

    public String getFunkcijaEnter() {
        return this.funkcijaEnter;
    }

    public Class getControllerKlasa() {
        return this.controllerKlasa;
    }

    /**
     * Returns the ukucanNaziv value given to the constructor.
     */
    public String getUkucakNaziv() {
        return this.ukucanNaziv;
    }

    public String getTabela() {
        return this.tabela;
    }

    public String getPolje() {
        return this.polje;
    }

    /**
     * Set only by the eight-argument constructor; null otherwise.
     */
    public JPanel getPanelPoziv() {
        return this.panelPoziv;
    }

    /**
     * Disabled display of the artikliId attribute in the edit form; artikliId is also the key used
     * to link the forms to the grid.
     */
    public NumericControl getArtikliId() {
        return this.artikliId;
    }

    /**
     * Returns the set most recently built by poveziSaGrid or poveziSaGridVeza, which always
     * contains just "artikliId".
     */
    public HashSet getPkTarife() {
        return this.pkId;
    }

    /**
     * Creates every control, binds form controls to VO attributes through setAttributeName, hooks
     * the key, mouse, focus and action listeners to the handler methods below, and arranges the
     * panels. Nesting runs from outside in: jTabbedPane1 holds jPanel2, the first tab with header,
     * grid and edit form, and artikalVeza, the second tab. The edit form formArtikliPanel in turn
     * holds jTabbedPane2 with jPanel3 and jPanel6.
     */
    private void initComponents() {

        // All controls are instantiated before any is configured, so listeners and layout
        // constraints below can refer to any of them.
        jTabbedPane1 = new JTabbedPane();
        jPanel2 = new JPanel();
        formZaglavlje = new Form();
        tableNameCombo = new ComboBoxControl();
        poljaCombo = new ComboBoxVOControl();
        uslovPretrage = new ComboBoxControl();
        text1 = new TextControl();
        text2 = new TextControl();
        numeric1 = new NumericControl();
        numeric2 = new NumericControl();
        izaberiFilterSifarnik = new JButton();
        jPanel1 = new JPanel();
        reloadButton1 = new ReloadButton();
        deleteButton1 = new DeleteButton();
        filterButton1 = new org.openswing.swing.client.FilterButton();
        exportButton1 = new ExportButton();
        navigatorBar1 = new NavigatorBar();
        gridArtikli = new GridControl();
        integerColumn1 = new org.openswing.swing.table.columns.client.IntegerColumn();
        textColumnSifra = new org.openswing.swing.table.columns.client.TextColumn();
        textColumn2 = new org.openswing.swing.table.columns.client.TextColumn();
        decimalColumn1 = new org.openswing.swing.table.columns.client.DecimalColumn();
        decimalColumn2 = new org.openswing.swing.table.columns.client.DecimalColumn();
        textColumn3 = new org.openswing.swing.table.columns.client.TextColumn();
        integerColumn2 = new org.openswing.swing.table.columns.client.IntegerColumn();
        jPanel4 = new JPanel();
        insertButton1 = new InsertButton();
        editButton1 = new EditButton();
        copyButton1 = new CopyButton();
        saveButton1 = new SaveButton();
        reloadButton2 = new ReloadButton();
        navigatorBar2 = new NavigatorBar();
        formArtikliPanel = new Form();
        jTabbedPane2 = new JTabbedPane();
        jPanel3 = new JPanel();
        artikliOsId = new NumericControl();
        sifraArtikla = new TextControl();
        nazivArtikla = new TextControl();
        jmer = new TextControl();
        labelControl1 = new LabelControl();
        labelControl2 = new LabelControl();
        labelControl3 = new LabelControl();
        kontoId = new TextControl();
        labelControl4 = new LabelControl();
        porGrupeId = new ComboBoxVOControl();
        labelControl6 = new LabelControl();
        ispKontoId = new TextControl();
        labelControl9 = new LabelControl();
        labelControl11 = new LabelControl();
        vrstaSredstvaId = new ComboBoxVOControl();
        racGrupeId = new ComboBoxVOControl();
        labelControl44 = new LabelControl();
        ispNazivKonta = new TextControl();
        nazivKonta = new TextControl();
        nazivPartnera = new TextControl();
        sifraPartnera = new TextControl();
        labelControl10 = new LabelControl();
        traziPoRamort = new JButton();
        traziKonto = new JButton();
        traziKontoIspravka = new JButton();
        traziPartnera = new JButton();
        traziRacAmort = new JButton();
        artikliId = new NumericControl();
        smestajSredstvaId = new ComboBoxVOControl();
        labelControl5 = new LabelControl();
        amortKontoId = new TextControl();
        labelControl12 = new LabelControl();
        traziKontoAmortizacije = new JButton();
        ispNazivKonta1 = new TextControl();
        jPanel6 = new JPanel();
        labelControl13 = new LabelControl();
        iznosFakture = new NumericControl();
        inventarskiBroj = new TextControl();
        godinaGradnje = new TextControl();
        brojFakture = new TextControl();
        brojZapisnika = new TextControl();
        labelControl21 = new LabelControl();
        labelControl22 = new LabelControl();
        labelControl23 = new LabelControl();
        labelControl24 = new LabelControl();
        labelControl25 = new LabelControl();
        brojTrebovanja = new TextControl();
        datumNabavke = new DateControl();
        labelControl38 = new LabelControl();
        datumFakture = new DateControl();
        labelControl45 = new LabelControl();
        statusNabavke = new ComboBoxControl();
        labelControl29 = new LabelControl();
        ponistiFilterSifarnik = new JButton();
        labelPoruka = new LabelControl();
        artikalVeza = new JPanel();
        formPrikazArtikla = new org.openswing.swing.form.client.Form();
        numericControl12 = new NumericControl();
        textControl8 = new TextControl();
        textControl9 = new TextControl();
        textControl10 = new TextControl();
        labelControl26 = new LabelControl();
        labelControl27 = new LabelControl();
        labelControl28 = new LabelControl();
        jTabbedPaneOstalo = new JTabbedPane();
        jPanel7 = new JPanel();
        navigatorBar3 = new NavigatorBar();
        textSifra = new TextControl();

        // Preferred size of the whole panel, 700 by 540 pixels.
        setPreferredSize(new Dimension(700, 540));

        /*------------------------------------------------------------------------------------------------------------------------------------------------------------------*/
        // formArtikliZaglavljeR - početak
        formZaglavlje.setVOClassName("org.alrorex.VOObjekti.ossred.JedanViseTabeleZaglavljeVO");
        // The header VO class JedanViseTabeleZaglavljeVO carries the search conditions; FlowLayout
        // with zero gaps packs the header controls left to right in the order they are added
        // below.
        formZaglavlje.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // Stores the SPOLJNE key, 0 or 1, chosen in the combo.
        tableNameCombo.setAttributeName("tableNameBroj");

        formZaglavlje.add(tableNameCombo);

        // Bound to columnName, the same attribute the combo's parent link fills.
        poljaCombo.setAttributeName("columnName");
        poljaCombo.setToolTipText("<html>Odaberite kolonu po<br>\nkojoj vršite<br>i\npretragu</html>");

        formZaglavlje.add(poljaCombo);

        uslovPretrage.setAttributeName("uslovPretrage");
        uslovPretrage.setToolTipText("<html>Odaberite operator<br>\nza pretragu</html>");

        formZaglavlje.add(uslovPretrage);

        // Enter in text1 reloads the grid only while text2 is hidden; see text1KeyReleased.
        text1.setAttributeName("prviText");
        text1.setToolTipText("<html>Unesite vrednost<br>\nza koju vršite pretragu<html>");
        text1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                text1KeyReleased(evt);
            }
        });

        formZaglavlje.add(text1);

        // Enter here always reloads the grid.
        text2.setAttributeName("drugiText");
        text2.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                text2KeyReleased(evt);
            }
        });

        formZaglavlje.add(text2);

        // Enter in numeric1 reloads the grid only while numeric2 is hidden.
        numeric1.setAttributeName("prviNum");
        numeric1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                numeric1KeyReleased(evt);
            }
        });

        formZaglavlje.add(numeric1);

        numeric2.setAttributeName("drugiNum");
        numeric2.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                numeric2KeyReleased(evt);
            }
        });

        formZaglavlje.add(numeric2);

        // Not focusable, so clicking it leaves focus in the field being edited; its action clears
        // and reloads the grid.
        izaberiFilterSifarnik.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif")));
        izaberiFilterSifarnik.setToolTipText("<html>Prikaži filtriran<br>\nšifarnik</html>");
        izaberiFilterSifarnik.setAlignmentY(0.0F);
        izaberiFilterSifarnik.setFocusable(false);
        izaberiFilterSifarnik.setMargin(new Insets(0, 0, 0, 0));
        izaberiFilterSifarnik.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                izaberiFilterSifarnikActionPerformed(evt);
            }
        });

        formZaglavlje.add(izaberiFilterSifarnik);

        // Toolbar above the grid; the four buttons and the navigator are registered with
        // gridArtikli below so the grid drives them.
        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        reloadButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton1ActionPerformed(evt);
            }
        });
        jPanel1.add(reloadButton1);
        jPanel1.add(deleteButton1);
        jPanel1.add(filterButton1);
        jPanel1.add(exportButton1);
        jPanel1.add(navigatorBar1);

        // Attaching the buttons and navigator to the grid lets it handle delete, export, filter,
        // reload and navigation. reloadButton1 also carries the confirmation listener added above.
        gridArtikli.setDeleteButton(deleteButton1);
        gridArtikli.setExportButton(exportButton1);
        gridArtikli.setFilterButton(filterButton1);
        gridArtikli.setNavBar(navigatorBar1);
        gridArtikli.setReloadButton(reloadButton1);
        // Each grid row is an ArtikliOsGridVO; every column name below must match an attribute of
        // that class.
        gridArtikli.setValueObjectClassName("org.alrorex.VOObjekti.ossred.ArtikliOsGridVO");
        // Hidden column holding artikliOsId; it is shown neither in the grid header nor in the
        // table.
        integerColumn1.setColumnName("artikliOsId");
        integerColumn1.setColumnVisible(false);
        integerColumn1.setHeaderColumnName("Id");
        gridArtikli.getColumnContainer().add(integerColumn1);

        // Sifra and naziv columns can be filtered and sorted; textColumn2 is widened to 300
        // pixels.
        textColumnSifra.setColumnFilterable(true);
        textColumnSifra.setColumnName("sifraArtikla");
        textColumnSifra.setColumnSortable(true);
        textColumnSifra.setHeaderColumnName("Šifra");
        gridArtikli.getColumnContainer().add(textColumnSifra);

        textColumn2.setColumnFilterable(true);
        textColumn2.setColumnName("nazivArtikla");
        textColumn2.setColumnSortable(true);
        textColumn2.setHeaderColumnName("Naziv artikla");
        textColumn2.setPreferredWidth(300);
        gridArtikli.getColumnContainer().add(textColumn2);

        // Por and Rac show porStopa and racStopa with two decimals in 40-pixel columns.
        decimalColumn1.setColumnFilterable(true);
        decimalColumn1.setColumnName("porStopa");
        decimalColumn1.setColumnSortable(true);
        decimalColumn1.setDecimals(2);
        decimalColumn1.setHeaderColumnName("Por");
        decimalColumn1.setPreferredWidth(40);
        gridArtikli.getColumnContainer().add(decimalColumn1);

        decimalColumn2.setColumnFilterable(true);
        decimalColumn2.setColumnName("racStopa");
        decimalColumn2.setColumnSortable(true);
        decimalColumn2.setDecimals(2);
        decimalColumn2.setHeaderColumnName("Rac");
        decimalColumn2.setPreferredWidth(40);
        gridArtikli.getColumnContainer().add(decimalColumn2);

        // Filterable, sortable column bound to the VO attribute named filter, headed
        // "Adresa-Filter".
        textColumn3.setColumnFilterable(true);
        textColumn3.setColumnName("filter");
        textColumn3.setColumnSortable(true);
        textColumn3.setHeaderColumnName("Adresa-Filter");
        textColumn3.setPreferredWidth(110);
        gridArtikli.getColumnContainer().add(textColumn3);

        // Hidden artikliId column; it keeps the key attribute that poveziSaGrid and
        // poveziSaGridVeza use to match forms to the selected row.
        integerColumn2.setColumnName("artikliId");
        integerColumn2.setColumnVisible(false);
        integerColumn2.setHeaderColumnName("IdArt");
        gridArtikli.getColumnContainer().add(integerColumn2);

        // Toolbar of the edit form; its buttons are registered with formArtikliPanel further down.
        jPanel4.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // After insert, focus goes to sifraArtikla, the first required field.
        insertButton1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                insertButton1MouseReleased(evt);
            }
        });
        jPanel4.add(insertButton1);

        editButton1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                editButton1MouseReleased(evt);
            }
        });
        jPanel4.add(editButton1);

        // Both a mouse listener and an action listener are registered, and each clears the copied
        // sifraArtikla and shows maxBroj text.
        copyButton1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                copyButton1MouseReleased(evt);
            }
        });
        copyButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                copyButton1ActionPerformed(evt);
            }
        });
        jPanel4.add(copyButton1);
        jPanel4.add(saveButton1);

        reloadButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton2ActionPerformed(evt);
            }
        });
        jPanel4.add(reloadButton2);
        jPanel4.add(navigatorBar2);

        // Registers the edit buttons and navigator-less toolbar controls with formArtikliPanel,
        // which binds to ArtikliSredstvaVO.
        formArtikliPanel.setVOClassName("org.alrorex.VOObjekti.ossred.ArtikliSredstvaVO");
        formArtikliPanel.setCopyButton(copyButton1);
        formArtikliPanel.setEditButton(editButton1);
        formArtikliPanel.setInsertButton(insertButton1);
        formArtikliPanel.setReloadButton(reloadButton2);
        formArtikliPanel.setSaveButton(saveButton1);

        // jPanel3 uses a grid of rows 0 to 9. Labels sit in column 0, inputs in column 1, lookup
        // buttons in column 2, and read-only names in columns 3 and beyond. The combos span
        // columns 1 to 3, so their lookup buttons sit in column 4.
        jPanel3.setLayout(new GridBagLayout());

        // Displayed but never editable: disabled, excluded from copy, and disabled in both edit
        // and insert modes.
        artikliOsId.setAttributeName("artikliOsId");
        artikliOsId.setCanCopy(false);
        artikliOsId.setEnabled(false);
        artikliOsId.setEnabledOnEdit(false);
        artikliOsId.setEnabledOnInsert(false);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 26;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(artikliOsId, gridBagConstraints);

        // Required and excluded from copy, so a copied record must get a new sifraArtikla; the
        // copy handlers also clear it explicitly.
        sifraArtikla.setAttributeName("sifraArtikla");
        sifraArtikla.setCanCopy(false);
        sifraArtikla.setRequired(true);
        sifraArtikla.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                sifraArtiklaKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(sifraArtikla, gridBagConstraints);

        // Required field spanning five columns of row 1.
        nazivArtikla.setAttributeName("nazivArtikla");
        nazivArtikla.setRequired(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(nazivArtikla, gridBagConstraints);

        // Bound to jedinicamere1; Enter or Tab here jumps to the second tab of the edit form.
        jmer.setAttributeName("jedinicamere1");
        jmer.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                jmerKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(jmer, gridBagConstraints);

        labelControl1.setLabel("Šifra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl1, gridBagConstraints);

        labelControl2.setLabel("Naziv");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl2, gridBagConstraints);

        labelControl3.setLabel("Jmere");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl3, gridBagConstraints);

        // Escape, F2, Enter and Tab are handled by kontoIdKeyReleased.
        kontoId.setAttributeName("kontoId");
        kontoId.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                kontoIdKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(kontoId, gridBagConstraints);

        labelControl4.setLabel("Konto zaliha");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl4, gridBagConstraints);

        // Spans columns 1 to 3 of row 4 and fills both directions, leaving column 4 for
        // traziPoRamort.
        porGrupeId.setAttributeName("porGrupeId");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(porGrupeId, gridBagConstraints);

        labelControl6.setLabel("Por.amort");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl6, gridBagConstraints);

        // The attribute name comes from the NbBundle resource under key
        // ArtikliOsFrame.ispKontoId.attributeName, not from a literal.
        ispKontoId.setAttributeName(NbBundle.getMessage(ArtikliOsFrame.class, "ArtikliOsFrame.ispKontoId.attributeName")); // NOI18N
        ispKontoId.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                ispKontoIdKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(ispKontoId, gridBagConstraints);

        labelControl9.setLabel("Partner");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl9, gridBagConstraints);

        labelControl11.setLabel("Vrsta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl11, gridBagConstraints);

        // Vrsta combo at the top right, columns 4 and 5 of row 0.
        vrstaSredstvaId.setAttributeName("vrstaSredstvaId");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(vrstaSredstvaId, gridBagConstraints);

        racGrupeId.setAttributeName("racGrupeId");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(racGrupeId, gridBagConstraints);

        labelControl44.setLabel("Rač.amort");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl44, gridBagConstraints);

        // The name fields in column 3 are display-only; they are disabled in every mode and
        // excluded from copy.
        ispNazivKonta.setAttributeName("ispNazivKonta");
        ispNazivKonta.setCanCopy(false);
        ispNazivKonta.setEnabled(false);
        ispNazivKonta.setEnabledOnEdit(false);
        ispNazivKonta.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(ispNazivKonta, gridBagConstraints);

        nazivKonta.setAttributeName("nazivKonta");
        nazivKonta.setCanCopy(false);
        nazivKonta.setEnabled(false);
        nazivKonta.setEnabledOnEdit(false);
        nazivKonta.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(nazivKonta, gridBagConstraints);

        nazivPartnera.setAttributeName("nazivPartnera");
        nazivPartnera.setCanCopy(false);
        nazivPartnera.setEnabled(false);
        nazivPartnera.setEnabledOnEdit(false);
        nazivPartnera.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(nazivPartnera, gridBagConstraints);

        // Escape, F2, Enter and Tab are handled by sifraPartneraKeyReleased.
        sifraPartnera.setAttributeName("sifraPartnera");
        sifraPartnera.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                sifraPartneraKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(sifraPartnera, gridBagConstraints);

        labelControl10.setText(NbBundle.getMessage(ArtikliOsFrame.class, "ArtikliOsFrame.labelControl10.text")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl10, gridBagConstraints);

        // Each lookup button is non-focusable, 18 by 18 pixels, uses the trazi.gif icon, and calls
        // one formController lookup.
        traziPoRamort.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif")));
        traziPoRamort.setToolTipText("<html>Traži konto<br>\npo kontu ili nazivu</html>");
        traziPoRamort.setAlignmentY(0.0F);
        traziPoRamort.setFocusable(false);
        traziPoRamort.setMargin(new Insets(0, 0, 0, 0));
        traziPoRamort.setPreferredSize(new Dimension(18, 18));
        traziPoRamort.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                traziPoRamortActionPerformed(evt);
            }
        });
        // Column 4 of row 4, right of the porGrupeId combo.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        jPanel3.add(traziPoRamort, gridBagConstraints);

        traziKonto.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif")));
        traziKonto.setToolTipText("<html>Traži konto<br>\npo kontu ili nazivu</html>");
        traziKonto.setAlignmentY(0.0F);
        traziKonto.setFocusable(false);
        traziKonto.setMargin(new Insets(0, 0, 0, 0));
        traziKonto.setPreferredSize(new Dimension(18, 18));
        traziKonto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                traziKontoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        jPanel3.add(traziKonto, gridBagConstraints);

        traziKontoIspravka.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif")));
        traziKontoIspravka.setToolTipText("<html>Traži konto<br>\npo kontu ili nazivu</html>");
        traziKontoIspravka.setAlignmentY(0.0F);
        traziKontoIspravka.setFocusable(false);
        traziKontoIspravka.setMargin(new Insets(0, 0, 0, 0));
        traziKontoIspravka.setPreferredSize(new Dimension(18, 18));
        traziKontoIspravka.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                traziKontoIspravkaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        jPanel3.add(traziKontoIspravka, gridBagConstraints);

        traziPartnera.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif")));
        traziPartnera.setToolTipText("<html>Traži konto<br>\npo kontu ili nazivu</html>");
        traziPartnera.setAlignmentY(0.0F);
        traziPartnera.setFocusable(false);
        traziPartnera.setMargin(new Insets(0, 0, 0, 0));
        traziPartnera.setPreferredSize(new Dimension(18, 18));
        traziPartnera.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                traziPartneraActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        jPanel3.add(traziPartnera, gridBagConstraints);

        traziRacAmort.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif")));
        traziRacAmort.setToolTipText("<html>Traži konto<br>\npo kontu ili nazivu</html>");
        traziRacAmort.setAlignmentY(0.0F);
        traziRacAmort.setFocusable(false);
        traziRacAmort.setMargin(new Insets(0, 0, 0, 0));
        traziRacAmort.setPreferredSize(new Dimension(18, 18));
        traziRacAmort.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                traziRacAmortActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        jPanel3.add(traziRacAmort, gridBagConstraints);

        // Read-only display of the key attribute, placed next to jmer in row 9.
        artikliId.setAttributeName("artikliId");
        artikliId.setCanCopy(false);
        artikliId.setEnabled(false);
        artikliId.setEnabledOnEdit(false);
        artikliId.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.ipadx = 26;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(artikliId, gridBagConstraints);

        // Smestaj combo in row 2, spanning columns 1 to 3.
        smestajSredstvaId.setAttributeName("smestajSredstvaId");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(smestajSredstvaId, gridBagConstraints);

        labelControl5.setLabel("Smeštaj");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl5, gridBagConstraints);

        // Escape, F2, Enter and Tab are handled by amortKontoIdKeyReleased.
        amortKontoId.setAttributeName("amortKontoId");
        amortKontoId.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                amortKontoIdKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(amortKontoId, gridBagConstraints);

        labelControl12.setLabel("Konto ispravka");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl12, gridBagConstraints);

        traziKontoAmortizacije.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif")));
        traziKontoAmortizacije.setToolTipText("<html>Traži konto<br>\npo kontu ili nazivu</html>");
        traziKontoAmortizacije.setAlignmentY(0.0F);
        traziKontoAmortizacije.setFocusable(false);
        traziKontoAmortizacije.setMargin(new Insets(0, 0, 0, 0));
        traziKontoAmortizacije.setPreferredSize(new Dimension(18, 18));
        traziKontoAmortizacije.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                traziKontoAmortizacijeActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        jPanel3.add(traziKontoAmortizacije, gridBagConstraints);

        // Despite its field name, this display control is bound to amortNazivKonta and sits in row
        // 7 beside amortKontoId.
        ispNazivKonta1.setAttributeName("amortNazivKonta");
        ispNazivKonta1.setCanCopy(false);
        ispNazivKonta1.setEnabled(false);
        ispNazivKonta1.setEnabledOnEdit(false);
        ispNazivKonta1.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(ispNazivKonta1, gridBagConstraints);

        // First tab of the edit form; jmerKeyReleased switches to index 1, the "Ostali podaci"
        // tab.
        jTabbedPane2.addTab("Osnovni podaci", jPanel3);

        // Second tab grid. Row 0 holds inventarskiBroj, row 1 statusNabavke, row 2 godinaGradnje,
        // row 3 both dates, and rows 4 to 7 the fakture amount and document numbers.
        jPanel6.setLayout(new GridBagLayout());
        
        labelControl13.setLabel("Iznos fakture");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel6.add(labelControl13, gridBagConstraints);

        // Amount with two decimals and digit grouping.
        iznosFakture.setAttributeName("iznosFakture");
        iznosFakture.setDecimals(2);
        iznosFakture.setGrouping(true);
        iznosFakture.setToolTipText("<html>Iznos računa<br>\nkada je kupljeno<br>\nosnovno sredstvo</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel6.add(iznosFakture, gridBagConstraints);

        // ipadx of 150 widens the field by 150 pixels beyond its preferred width.
        inventarskiBroj.setAttributeName("inventarskiBroj");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.ipadx = 150;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel6.add(inventarskiBroj, gridBagConstraints);

        godinaGradnje.setAttributeName("godinaGradnje");
        godinaGradnje.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                godinaGradnjeKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel6.add(godinaGradnje, gridBagConstraints);

        brojFakture.setAttributeName("brojFakture");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel6.add(brojFakture, gridBagConstraints);

        brojZapisnika.setAttributeName("brojZapisnika");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel6.add(brojZapisnika, gridBagConstraints);

        labelControl21.setText(NbBundle.getMessage(ArtikliOsFrame.class, "ArtikliOsFrame.labelControl21.text")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel6.add(labelControl21, gridBagConstraints);

        labelControl22.setLabel("Datum fakture");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel6.add(labelControl22, gridBagConstraints);

        labelControl23.setLabel("Broj fakture");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel6.add(labelControl23, gridBagConstraints);

        labelControl24.setLabel("Broj zapisnika");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel6.add(labelControl24, gridBagConstraints);

        labelControl25.setLabel("Broj trebovanja");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel6.add(labelControl25, gridBagConstraints);

        brojTrebovanja.setAttributeName("brojTrebovanja");
        brojTrebovanja.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                brojTrebovanjaKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel6.add(brojTrebovanja, gridBagConstraints);

        // The focus and key-pressed listeners together move the caret to the field start on the
        // first key; key-released handles Enter.
        datumNabavke.setAttributeName("datumNabavke");
        datumNabavke.setTextAlignment(0);
        datumNabavke.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                datumNabavkeFocusGained(evt);
            }
        });
        datumNabavke.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                datumNabavkeKeyPressed(evt);
            }
            public void keyReleased(KeyEvent evt) {
                datumNabavkeKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        jPanel6.add(datumNabavke, gridBagConstraints);

        labelControl38.setLabel("Godina gradnje");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel6.add(labelControl38, gridBagConstraints);

        // Same first-key behaviour as datumNabavke, with its own flag prviDatumFakture.
        datumFakture.setAttributeName("datumFakture");
        datumFakture.setTextAlignment(0);
        datumFakture.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                datumFaktureFocusGained(evt);
            }
        });
        datumFakture.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                datumFaktureKeyPressed(evt);
            }
            public void keyReleased(KeyEvent evt) {
                datumFaktureKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        jPanel6.add(datumFakture, gridBagConstraints);

        labelControl45.setLabel("Datum nabavke");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel6.add(labelControl45, gridBagConstraints);

        // Bound to attribute statusNabavke; its STATUSNABAVKE domain is set in jBinit.
        statusNabavke.setAttributeName("statusNabavke");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel6.add(statusNabavke, gridBagConstraints);

        labelControl29.setLabel("Inventarski broj");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel6.add(labelControl29, gridBagConstraints);

        jTabbedPane2.addTab("Ostali podaci", jPanel6);

        // jTabbedPane2 is fixed at 654 pixels wide, with no gaps around it.
        GroupLayout formArtikliPanelLayout = new GroupLayout(formArtikliPanel);
        formArtikliPanel.setLayout(formArtikliPanelLayout);
        formArtikliPanelLayout.setHorizontalGroup(
            formArtikliPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(formArtikliPanelLayout.createSequentialGroup()
                .addComponent(jTabbedPane2, GroupLayout.PREFERRED_SIZE, 654, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );
        formArtikliPanelLayout.setVerticalGroup(
            formArtikliPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(formArtikliPanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jTabbedPane2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );

        jTabbedPane2.getAccessibleContext().setAccessibleName("Osnovni podaci");

        // Resets the header filters and reloads the grid; it has no keyboard shortcut.
        ponistiFilterSifarnik.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/updates_obj.gif")));
        ponistiFilterSifarnik.setToolTipText("<html>Postavi šifarnik<br>\nna inicijalno</html>");
        ponistiFilterSifarnik.setMargin(new Insets(0, 0, 0, 0));
        ponistiFilterSifarnik.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ponistiFilterSifarnikActionPerformed(evt);
            }
        });

        // Starts with the text "sifra"; the handlers later overwrite it or clear it.
        labelPoruka.setLabel("sifra");

        // Horizontally, every part of the first tab is stacked left-aligned: toolbar at 336
        // pixels, header with reset button, form toolbar with message label, grid at 634 pixels,
        // and edit form.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 336, GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(formZaglavlje, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(ponistiFilterSifarnik))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(labelPoruka, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(gridArtikli, GroupLayout.PREFERRED_SIZE, 634, GroupLayout.PREFERRED_SIZE)
                    .addComponent(formArtikliPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // Vertically, only the grid stretches (preferred height 165, no maximum); the header,
        // toolbars and edit form keep their preferred heights.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(formZaglavlje, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(ponistiFilterSifarnik))
                .addGap(0, 0, 0)
                .addComponent(gridArtikli, GroupLayout.DEFAULT_SIZE, 165, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelPoruka, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(0, 0, 0)
                .addComponent(formArtikliPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );

        // First outer tab, titled "Artikli".
        jTabbedPane1.addTab("Artikli", jPanel2);

        artikalVeza.setToolTipText("Artikli-Veza");

        // Read-only view bound to ArtikliOsPrikazVO, showing artikliId, sifraArtikla, nazivArtikla
        // and jedinicamere1 in a small grid with a label row on top.
        formPrikazArtikla.setVOClassName("org.alrorex.VOObjekti.ossred.ArtikliOsPrikazVO");
        formPrikazArtikla.setLayout(new GridBagLayout());

        numericControl12.setAttributeName("artikliId");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPrikazArtikla.add(numericControl12, gridBagConstraints);

        textControl8.setAttributeName("sifraArtikla");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipadx = 30;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPrikazArtikla.add(textControl8, gridBagConstraints);

        textControl9.setAttributeName("nazivArtikla");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPrikazArtikla.add(textControl9, gridBagConstraints);

        textControl10.setAttributeName("jedinicamere1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPrikazArtikla.add(textControl10, gridBagConstraints);

        labelControl26.setLabel("ID");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.SOUTH;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPrikazArtikla.add(labelControl26, gridBagConstraints);

        labelControl27.setLabel("Šifra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.SOUTH;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPrikazArtikla.add(labelControl27, gridBagConstraints);

        labelControl28.setLabel("Jed Mere");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.SOUTH;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPrikazArtikla.add(labelControl28, gridBagConstraints);

        jPanel7.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        jPanel7.add(navigatorBar3);

        // textSifra is not bound to any VO attribute; its text is read only by
        // textSifraKeyReleased.
        textSifra.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                textSifraKeyReleased(evt);
            }
        });

        // The view form sits beside textSifra and the navigator; jTabbedPaneOstalo takes the
        // remaining width and height and grows with the panel.
        GroupLayout artikalVezaLayout = new GroupLayout(artikalVeza);
        artikalVeza.setLayout(artikalVezaLayout);
        artikalVezaLayout.setHorizontalGroup(
            artikalVezaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(artikalVezaLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(artikalVezaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jTabbedPaneOstalo, GroupLayout.DEFAULT_SIZE, 685, Short.MAX_VALUE)
                    .addGroup(artikalVezaLayout.createSequentialGroup()
                        .addComponent(formPrikazArtikla, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(artikalVezaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(textSifra, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jPanel7, GroupLayout.PREFERRED_SIZE, 211, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap())
        );
        artikalVezaLayout.setVerticalGroup(
            artikalVezaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(artikalVezaLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(artikalVezaLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(formPrikazArtikla, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(artikalVezaLayout.createSequentialGroup()
                        .addComponent(jPanel7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(textSifra, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addGap(0, 0, 0)
                .addComponent(jTabbedPaneOstalo, GroupLayout.DEFAULT_SIZE, 454, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );

        // Second outer tab, holding the view form and the Vozilo and Opis subpanels.
        jTabbedPane1.addTab("Artikal - Veza", artikalVeza);

        // The outer tab pane fills the panel in both directions with no gaps.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jTabbedPane1)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jTabbedPane1)
                .addGap(0, 0, 0))
        );

    }

    /**
     * Clears the grid and loads it again, so the grid controller reads the current header
     * conditions.
     */
    private void izaberiFilterSifarnikActionPerformed(ActionEvent evt) {
        gridArtikli.clearData();
        gridArtikli.reloadData();
    }

    /**
     * Asks for confirmation first. Only on YES does it clear labelPoruka, relink the edit form to
     * the grid, and reload the grid; any other answer leaves everything unchanged.
     */
    private void reloadButton1ActionPerformed(ActionEvent evt) {
        int izbor = OptionPane.showConfirmDialog(this, "Da li obustavljate promene ?", "Prekid ažuriranja", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
        if (izbor == JOptionPane.YES_OPTION) {
            labelPoruka.setForeground(Color.black);
            labelPoruka.setText(null);
            poveziSaGrid();
            gridArtikli.clearData();
            gridArtikli.reloadData();
        }
    }

    /**
     * Example: with text2 hidden, Enter in text1 clears and reloads the grid. With text2 shown,
     * Enter here does nothing, and the search runs from text2.
     */
    private void text1KeyReleased(KeyEvent evt) {
        // pretraga na Enter samo kada drugo polje uslova nije vidljivo
        if (evt.getKeyCode() == KeyEvent.VK_ENTER && !text2.isVisible()) {
            gridArtikli.clearData();
            gridArtikli.reloadData();
        }
    }

    /**
     * Enter in the second text field reloads unconditionally, whether or not text1 was submitted.
     */
    private void text2KeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            gridArtikli.clearData();
            gridArtikli.reloadData();
        }
    }

    /**
     * Mirrors text1KeyReleased for the numeric pair: Enter reloads only while numeric2 is hidden.
     */
    private void numeric1KeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER && !numeric2.isVisible()) {
            gridArtikli.clearData();
            gridArtikli.reloadData();
        }
    }

    /**
     * Enter in the second numeric field reloads unconditionally.
     */
    private void numeric2KeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            gridArtikli.clearData();
            gridArtikli.reloadData();
        }
    }

    /**
     * Runs on mouse release of the insert button and moves focus to the first required field.
     */
    private void insertButton1MouseReleased(MouseEvent evt) {
        sifraArtikla.requestFocus();
    }

    /**
     * Focuses sifraArtikla and shows, in black, the text returned by formController.maxBroj().
     */
    private void editButton1MouseReleased(MouseEvent evt) {
        sifraArtikla.requestFocus();
        labelPoruka.setForeground(Color.black);
        labelPoruka.setText(formController.maxBroj());
    }

    /**
     * Clears sifraArtikla both in the control and in the form's current ArtikliSredstvaVO, so the
     * copied record starts without a code. It then shows the maxBroj text and focuses the field.
     */
    private void copyButton1MouseReleased(MouseEvent evt) {
        sifraArtikla.setValue(null);
        ArtikliSredstvaVO vo = (ArtikliSredstvaVO)formArtikliPanel.getVOModel().getValueObject();
        vo.setSifraArtikla(null);
        labelPoruka.setText(formController.maxBroj());
        sifraArtikla.requestFocus();
    }

    /**
     * After a confirmed YES the edit form drops to READONLY. Only when the grid holds at least one
     * row is the form relinked and reloaded; with an empty grid it stays read-only with its
     * current contents.
     */
    private void reloadButton2ActionPerformed(ActionEvent evt) {
        int izbor = OptionPane.showConfirmDialog(this, "Da li obustavljate promene ?", "Prekid ažuriranja", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
        if (izbor == JOptionPane.YES_OPTION) {
            formArtikliPanel.setMode(Consts.READONLY);
            if (gridArtikli.getVOListTableModel().getRowCount() > 0) {
                formArtikliPanel.setMode(Consts.READONLY);
                poveziSaGrid();
                formArtikliPanel.reload();
            }
        }
    }

    /**
     * Switching the header to READONLY and back to INSERT restarts its insert mode, after which
     * the grid is cleared, reloaded and focused.
     */
    private void ponistiFilterSifarnikActionPerformed(ActionEvent evt) {
        formZaglavlje.setMode(Consts.READONLY);
        formZaglavlje.setMode(Consts.INSERT);
        gridArtikli.clearData();
        gridArtikli.reloadData();
        gridArtikli.requestFocus();
    }

    /**
     * Same steps as copyButton1MouseReleased, run when the copy button fires its action.
     */
    private void copyButton1ActionPerformed(ActionEvent evt) {
        sifraArtikla.setValue(null);
        ArtikliSredstvaVO vo = (ArtikliSredstvaVO)formArtikliPanel.getVOModel().getValueObject();
        vo.setSifraArtikla(null);
        labelPoruka.setText(formController.maxBroj());
        sifraArtikla.requestFocus();
    }

    /**
     * Enter with a non-empty textSifra hands off to the view controller; with empty text, focus
     * stays in textSifra.
     */
    private void textSifraKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if (textSifra.getText().length() != 0 && textSifra.getText() != null) {
                formArtikliPrikazController.unesenaSifraArtikla();
            } else {
                textSifra.requestFocus();
            }
        }
    }

    /**
     * Focuses the combo before the lookup, so the lookup runs with porGrupeId as the focused
     * control.
     */
    private void traziPoRamortActionPerformed(ActionEvent evt) {
        porGrupeId.requestFocus();
        formController.traziPoreskuGrupu();
    }

    /**
     * Passes an empty string to the account lookup, which is also what F2 and the ENT_SIF path
     * pass.
     */
    private void traziKontoActionPerformed(ActionEvent evt) {
        formController.unesenKonto("");
    }

    /**
     * Same for the correction account lookup.
     */
    private void traziKontoIspravkaActionPerformed(ActionEvent evt) {
        formController.unesenKontoIspravke("");
    }

    /**
     * Same for the partner lookup.
     */
    private void traziPartneraActionPerformed(ActionEvent evt) {
        formController.traziSifruPartnera("");
    }

    /**
     * Focuses racGrupeId first, like traziPoRamortActionPerformed does for porGrupeId.
     */
    private void traziRacAmortActionPerformed(ActionEvent evt) {
        racGrupeId.requestFocus();
        formController.traziRacunovodstvenuGrupu();
    }

    /**
     * Three independent checks on the released key. Escape cancels editing: the form goes READONLY
     * and reloads when the grid has rows. F2 opens the account lookup. Enter or Tab on an empty
     * field keeps focus here and opens the lookup only when ENT_SIF equals 1.
     */
    private void kontoIdKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            formArtikliPanel.setMode(Consts.READONLY);
            if (gridArtikli.getVOListTableModel().getRowCount() > 0) {
                formArtikliPanel.reload();
            }
        }
        if (evt.getKeyCode() == KeyEvent.VK_F2) {
            kontoId.requestFocus();
            formController.unesenKonto("");
        }
        // obrada Enter ili Tab
        if ((evt.getKeyCode() == KeyEvent.VK_ENTER
                || evt.getKeyCode() == KeyEvent.VK_TAB)) {
            if (kontoId.getText().length() == 0 || kontoId.getText() == null) {
                // ENT_SIF is read on every qualifying key press. A null value or any value other
                // than 1 only keeps focus in the field.
                Integer odluka = ParametriNadzor.getIntegerVrednost("ENT_SIF");
                kontoId.requestFocus();
                if (odluka != null && odluka == 1) {
                    formController.unesenKonto("");
                }
            }
        }
    }

    /**
     * Same three cases as kontoIdKeyReleased, applied to ispKontoId and unesenKontoIspravke.
     */
    private void ispKontoIdKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            formArtikliPanel.setMode(Consts.READONLY);
            if (gridArtikli.getVOListTableModel().getRowCount() > 0) {
                formArtikliPanel.reload();
            }
        }
        if (evt.getKeyCode() == KeyEvent.VK_F2) {
            ispKontoId.requestFocus();
            formController.unesenKontoIspravke("");
        }
        // obrada Enter ili Tab
        if ((evt.getKeyCode() == KeyEvent.VK_ENTER
                || evt.getKeyCode() == KeyEvent.VK_TAB)) {
            if (ispKontoId.getText().length() == 0 || ispKontoId.getText() == null) {
                Integer odluka = ParametriNadzor.getIntegerVrednost("ENT_SIF");
                ispKontoId.requestFocus();
                if (odluka != null && odluka == 1) {
                    formController.unesenKontoIspravke("");
                }
            }
        }
    }

    /**
     * Escape cancels editing as in the account fields. Enter or Tab with an empty code keeps focus
     * here, and no lookup is offered.
     */
    private void sifraArtiklaKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            formArtikliPanel.setMode(Consts.READONLY);
            if (gridArtikli.getVOListTableModel().getRowCount() > 0) {
                formArtikliPanel.reload();
            }
        }
        // obrada Enter ili Tab
        if ((evt.getKeyCode() == KeyEvent.VK_ENTER
                || evt.getKeyCode() == KeyEvent.VK_TAB)) {
            if (sifraArtikla.getText().length() == 0 || sifraArtikla.getText() == null) {
                sifraArtikla.requestFocus();
            }
        }
    }

    /**
     * Escape also relinks the form to the grid before reloading, which the account handlers do not
     * do.
     */
    private void sifraPartneraKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            formArtikliPanel.setMode(Consts.READONLY);
            if (gridArtikli.getVOListTableModel().getRowCount() > 0) {
                poveziSaGrid();
                formArtikliPanel.reload();
            }
        }
        if (evt.getKeyCode() == KeyEvent.VK_F2) {
            sifraPartnera.requestFocus();
            formController.traziSifruPartnera("");
        }
        // obrada Enter ili Tab
        if ((evt.getKeyCode() == KeyEvent.VK_ENTER
                || evt.getKeyCode() == KeyEvent.VK_TAB)) {
            // A non-empty partner code moves focus to jmer. An empty code keeps focus here and
            // opens the partner lookup when ENT_SIF equals 1.
            if (sifraPartnera.getText().length() != 0 && sifraPartnera.getText() != null) {
                jmer.requestFocus();
            } else {
                Integer odluka = ParametriNadzor.getIntegerVrednost("ENT_SIF");
                sifraPartnera.requestFocus();
                if (odluka != null && odluka == 1) {
                    formController.traziSifruPartnera("");
                }
            }
        }
    }

    /**
     * Enter or Tab selects tab index 1 of jTabbedPane2, then focuses inventarskiBroj there.
     */
    private void jmerKeyReleased(KeyEvent evt) {
        // obrada Enter ili Tab
        if ((evt.getKeyCode() == KeyEvent.VK_ENTER
                || evt.getKeyCode() == KeyEvent.VK_TAB)) {
            jTabbedPane2.setSelectedIndex(1);
            inventarskiBroj.requestFocus();
        }
    }

    /**
     * Continues the Enter or Tab focus chain into datumNabavke.
     */
    private void godinaGradnjeKeyReleased(KeyEvent evt) {
        // obrada Enter ili Tab
        if ((evt.getKeyCode() == KeyEvent.VK_ENTER
                || evt.getKeyCode() == KeyEvent.VK_TAB)) {
            datumNabavke.requestFocus();
        }
    }

    /**
     * Arms the first-key behaviour each time the field gains focus.
     */
    private void datumNabavkeFocusGained(FocusEvent evt) {
        prviDatumNabavke = 0;
    }

    /**
     * On the first press after focus, a Robot injects HOME, then the same key code, and sets the
     * flag to 1. Example: focus the field and type 1. The flag is 0, so HOME and then 1 are
     * injected, and the injected press finds the flag at 1 and passes through. Later presses skip
     * this branch until focus returns.
     */
    private void datumNabavkeKeyPressed(KeyEvent evt) {
        // pri prvom pritisku tastera kursor se vraca na pocetak polja
        try {
            if (prviDatumNabavke == 0) {
                Robot robot = new Robot();
                robot.keyPress(KeyEvent.VK_HOME);
                robot.keyPress(evt.getKeyCode());
                prviDatumNabavke = 1;
            }
        } catch (AWTException ex) {
            // If a Robot cannot be created, the error is logged at SEVERE and the key is handled
            // normally.
            Logger.getLogger(ArtikliOsFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Enter moves focus on to datumFakture.
     */
    private void datumNabavkeKeyReleased(KeyEvent evt) {
        // obrada Enter
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            datumFakture.requestFocus();
        }
    }

    /**
     * Arms the first-key behaviour for datumFakture each time it gains focus.
     */
    private void datumFaktureFocusGained(FocusEvent evt) {
        prviDatumFakture = 0;
    }

    /**
     * Same Robot step as datumNabavkeKeyPressed, guarded by prviDatumFakture.
     */
    private void datumFaktureKeyPressed(KeyEvent evt) {
        // pri prvom pritisku tastera kursor se vraca na pocetak polja
        try {
            if (prviDatumFakture == 0) {
                Robot robot = new Robot();
                robot.keyPress(KeyEvent.VK_HOME);
                robot.keyPress(evt.getKeyCode());
                prviDatumFakture = 1;
            }
        } catch (AWTException ex) {
            Logger.getLogger(ArtikliOsFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Enter moves focus on to brojFakture.
     */
    private void datumFaktureKeyReleased(KeyEvent evt) {
        // obrada Enter
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            brojFakture.requestFocus();
        }
    }

    /**
     * Enter in the last field of the second tab saves the form.
     */
    private void brojTrebovanjaKeyReleased(KeyEvent evt) {
        // obrada Enter
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            snimiPodatke();
        }
    }

    /**
     * Same three cases as kontoIdKeyReleased, applied to amortKontoId and unesenKontoAmortizacije.
     */
    private void amortKontoIdKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            formArtikliPanel.setMode(Consts.READONLY);
            if (gridArtikli.getVOListTableModel().getRowCount() > 0) {
                formArtikliPanel.reload();
            }
        }
        if (evt.getKeyCode() == KeyEvent.VK_F2) {
            amortKontoId.requestFocus();
            formController.unesenKontoAmortizacije("");
        }
        // obrada Enter ili Tab
        if ((evt.getKeyCode() == KeyEvent.VK_ENTER
                || evt.getKeyCode() == KeyEvent.VK_TAB)) {
            if (amortKontoId.getText().length() == 0 || amortKontoId.getText() == null) {
                Integer odluka = ParametriNadzor.getIntegerVrednost("ENT_SIF");
                amortKontoId.requestFocus();
                if (odluka != null && odluka == 1) {
                    formController.unesenKontoAmortizacije("");
                }
            }
        }
    }

    /**
     * Opens the amortization account lookup with an empty string, as F2 does.
     */
    private void traziKontoAmortizacijeActionPerformed(ActionEvent evt) {
        formController.unesenKontoAmortizacije("");
    }

    /**
     * Builds a new key set and links the edit form to gridArtikli through navigatorBar2. The
     * reload, Escape and partner handlers call this again to restore the link.
     */
    public final void poveziSaGrid() {
        pkId = new HashSet();
        pkId.add("artikliId");
        formArtikliPanel.linkGrid(gridArtikli, pkId, true, true, true, navigatorBar2);
    }

    /**
     * Links the second-tab view to the same grid and key through navigatorBar3, replacing pkId
     * with its own set.
     */
    public final void poveziSaGridVeza() {
        pkId = new HashSet();
        pkId.add("artikliId");
        formPrikazArtikla.linkGrid(gridArtikli, pkId, true, true, true, navigatorBar3);
    }

    /**
     * snimaju se podaci
     */
    public void snimiPodatke() {
        // The mode is read before save() so the insert check uses the mode the form was in when
        // saving began.
        int modeForme = formArtikliPanel.getMode();
        // On success in insert mode, copy() starts the next record. The first tab is then shown
        // and sifraArtikla focused. Success in edit mode does nothing further here.
        if (formArtikliPanel.save()) {
            if (modeForme == Consts.INSERT) {
                formArtikliPanel.copy();
                jTabbedPane2.setSelectedIndex(0);
                sifraArtikla.requestFocus();
            }
        } else {
            // On failure, shows an error dialog and returns focus to sifraArtikla; the form keeps
            // its current mode.
            OptionPane.showMessageDialog(this, "Pogrešan upis\n pokusajte ponovo !!!\n", "AisPmm (greška)", JOptionPane.INFORMATION_MESSAGE);
            sifraArtikla.requestFocus();
        }
    }

    /**
     * Stores the value for later retrieval by getSifru.
     */
    public void setSifru(String sifra) {
        this.sifra = sifra;

    }

    /**
     * Returns the value last passed to setSifru, or null if it was never called.
     */
    public String getSifru() {
        return this.sifra;
    }
}
