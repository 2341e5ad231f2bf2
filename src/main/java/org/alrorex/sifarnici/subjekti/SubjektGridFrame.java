/*
 * Builds the subject-maintenance screen and wires it to its controllers. jBint registers the combo
 * domains and resource files with ClientSettings, creates the combo locators, and calls
 * initComponents to build every grid, form, control and tab. Only then does it create the
 * controllers and bind them, because the components must exist first. The controllers receive this
 * frame and reach its components, and each other's grids, through the public getters. Layout comes
 * from static builders: kontrola and kontrole turn "attribute:Label[:DOMAIN]" descriptors into
 * typed controls, polja lays them out in label-control columns, dugmad and gridPanel add button
 * bars, and panel stacks each tab's parts.
 */
package org.alrorex.sifarnici.subjekti;

import java.awt.FlowLayout;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.alrorex.api.Konekcija;
import org.alrorex.api.ObjektReferentComboDataLocator;
import org.alrorex.api.TroskovnaMestaComboDataLocator;
import org.openswing.swing.client.BaseInputControl;
import org.openswing.swing.client.CheckBoxControl;
import org.openswing.swing.client.ComboBoxControl;
import org.openswing.swing.client.ComboBoxVOControl;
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
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.columns.client.Column;
import org.openswing.swing.table.columns.client.ComboColumn;
import org.openswing.swing.table.columns.client.ComboVOColumn;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.client.ClientSettings;
import org.openswing.swing.util.java.Consts;
import org.openswing.swing.util.java.VOUtil;

/**
 * Subjekti i sve ispod njih: subjekti sa tekucim racunima, profitni centri, objekti (konta,
 * partner, troskovno mesto, lokacije, veze cenovnika i trebovanja), troskovna mesta, radne
 * jedinice (troskovno mesto, seme konta OZ i OZ van RO), prodajna i proizvodna mesta, sektori.
 * Kartice glavnog panela imaju redosled koji kontroleri i sema subjekata koriste kao indeks.
 */
public class SubjektGridFrame extends JPanel {

    /**
     * Controllers are assigned in jBint after the components exist, so these fields are null until
     * then; they have package access.
     */
    SubjektGridController subController = null;
    SubjektDetaljFrameController subjektController = null;
    SubjektiTekuciGridController tekuciController = null;
    ProfitniCentriGridController pcController = null;
    ProfitniCentriDetaljFrameController pcDetaljController = null;
    ObjektiGridController objController = null;
    ObjektiDetaljFrameController objDetaljController = null;
    ObjektiKontaDetaljFrameController objKontaController = null;
    ObjektiKontaGpDetaljFrameController objKontaGpController = null;
    ObjektiPartneriDetaljFrameController objPartnerController = null;
    ObjektiTrMestaDetaljFrameController objTrMestaController = null;
    LokacijeGridController lokController = null;
    LokacijeDetaljFrameController lokDetaljController = null;
    ProdajnaMestaGridController prodajnaMestaController = null;
    VezaCenovnikGridController vezaCenovnikController = null;
    VezaTrebovanjeGridController vezaTrebovanjeController = null;
    TroskovnaMestaGridController tmController = null;
    TroskovnaMestaDetaljFrameController tmDetaljController = null;
    RadneJediniceGridController rjController = null;
    RadneJediniceDetaljFrameController rjDetaljController = null;
    RjedTrMestaDetaljFrameController rjedTrMestaController = null;
    KontaOzDetaljFrameController kontaOzDetaljFrameController = null;
    KontaOzVanRoDetaljFrameController kontaOzVanRoDetaljcontroller = null;
    ProizvodnaMestaGridController proizvodnaMestaController = null;
    ProizvodnaMestaDetaljFrameController proizvodnaMestaDetaljController = null;
    SektoriGridController sektoriController = null;
    SektoriDetaljFrameController sektoriDetaljController = null;

    /**
     * The combo locators are created before initComponents, which hands them to the combos and
     * columns it builds; if they were created afterwards, those components would receive null.
     */
    ObjektReferentComboDataLocator objektReproComboLocator = null;
    ObjektReferentComboDataLocator objektCeneComboLocator = null;
    ObjektReferentComboDataLocator objektVezaCenovnikComboLocator = null;
    ObjektReferentComboDataLocator objektVezaTrebovanjeComboLocator = null;
    TroskovnaMestaComboDataLocator troskovnaMestaComboLocator = null;
    TroskovnaMestaComboDataLocator rjTroskovnaMestaComboLocator = null;

    public SubjektGridFrame() {
        jBint();
    }

    private void jBint() {
        // Each domain maps stored codes to display labels for the combo columns and controls that
        // name it by id; for example, VRSTAOBJ code 2 is shown as "2-Repromaterijal".
        Hashtable domains = new Hashtable();
        domen(domains, "VRSTAOBJ", 0, "0-Maloprodaja", 1, "1-Komision", 2, "2-Repromaterijal", 3, "3-Gotovi proizvodi", 4, "4-Veleprodaja",
                5, "5-Osnovna Sredstva", 6, "6-Carinski magacin", 7, "7-Magacin upotrebe");
        domen(domains, "SKLADPOGON", 0, "Skladište", 1, "Pogon");
        domen(domains, "NACINOBRACUNA", 0, "0-Fiksno", 1, "1-Koeficijent", 2, "2-Mesečni iznos");
        domen(domains, "BRUTONETO", 0, "0-Bruto", 1, "1-Neto");
        domen(domains, "RAZVRSTANO", 1, "1-Mikro", 2, "2-Malo", 3, "3-Srednje", 4, "4-Veliko");
        domen(domains, "VLASNISTVO", 1, "1-Društveno", 2, "2-Privatno", 3, "3-Zadružno", 4, "4-Mešovito", 5, "5-Državno");
        // Maps a language code to its resource file; setLanguage("SR") below selects the Serbian
        // file.
        Hashtable xmlFiles = new Hashtable();
        xmlFiles.put("EN", "xml/Resources_en.xml");
        xmlFiles.put("SR", "xml/Resources_sr.xml");
        // ClientSettings is constructed before any form or grid exists, and the call that follows
        // reaches these same settings through getInstance.
        new ClientSettings(new XMLResourcesFactory(xmlFiles, false), domains);
        ClientSettings.getInstance().setLanguage("SR");

        // Each combo and column gets its own locator instance, and each instance is exposed
        // through its own getter for the controllers.
        objektReproComboLocator = new ObjektReferentComboDataLocator();
        objektCeneComboLocator = new ObjektReferentComboDataLocator();
        objektVezaCenovnikComboLocator = new ObjektReferentComboDataLocator();
        objektVezaTrebovanjeComboLocator = new ObjektReferentComboDataLocator();
        troskovnaMestaComboLocator = new TroskovnaMestaComboDataLocator();
        rjTroskovnaMestaComboLocator = new TroskovnaMestaComboDataLocator();

        // Must run after the locators are created and before any controller is created.
        initComponents();

        subController = new SubjektGridController(this);
        grid(gridSub, subController);
        // kolone switched auto-loading off for every grid, and this call runs after it, so the
        // subject grid is the only one that loads by itself; the other grids load only through
        // explicit reloads.
        gridSub.setAutoLoadData(true);
        // Assigning inside the call keeps the controller in its field, which the code-check
        // listener below uses.
        mainPanel.setFormController(subjektController = new SubjektDetaljFrameController(this));
        grid(gridTekuci, tekuciController = new SubjektiTekuciGridController(this));
        // posle ucitavanja izabran je red sa sifrom iz detalja, inace prvi, pa zavisne kartice prate izbor
        grid(gridPc, pcController = new ProfitniCentriGridController(this) {
            public void loadDataCompleted(boolean error) {
                prviRed(gridPc, this::pronadjiSifru);
                super.loadDataCompleted(error);
            }
        });
        profitniCentriPanel.setFormController(pcDetaljController = new ProfitniCentriDetaljFrameController(this));
        // The lokacije, troskovna mesta, radne jedinice, proizvodna mesta and sektori grids get
        // the same selection override as gridPc, each with its own grid and callback.
        grid(gridObj, objController = new ObjektiGridController(this) {
            public void loadDataCompleted(boolean error) {
                prviRed(gridObj, this::pronadjiSifru);
                super.loadDataCompleted(error);
            }
        });
        objektiPanel.setFormController(objDetaljController = new ObjektiDetaljFrameController(this));
        objektiKontaPanel.setFormController(objKontaController = new ObjektiKontaDetaljFrameController(this));
        objektiKontaGpPanel.setFormController(objKontaGpController = new ObjektiKontaGpDetaljFrameController(this));
        objektiPartnerPanel.setFormController(objPartnerController = new ObjektiPartneriDetaljFrameController(this));
        objektiTrMestaPanel.setFormController(objTrMestaController = new ObjektiTrMestaDetaljFrameController(this));
        grid(gridLokacije, lokController = new LokacijeGridController(this) {
            public void loadDataCompleted(boolean error) {
                prviRed(gridLokacije, this::pronadjiSifru);
                super.loadDataCompleted(error);
            }
        });
        lokacijePanel.setFormController(lokDetaljController = new LokacijeDetaljFrameController(this));
        // The sales-point, veza cenovnik and veza trebovanje grids use plain controllers without
        // the selection override.
        grid(gridProdajnaMesta, prodajnaMestaController = new ProdajnaMestaGridController(this));
        grid(gridVezaCenovnik, vezaCenovnikController = new VezaCenovnikGridController(this));
        grid(gridVezaTrebovanje, vezaTrebovanjeController = new VezaTrebovanjeGridController(this));
        grid(gridTm, tmController = new TroskovnaMestaGridController(this) {
            public void loadDataCompleted(boolean error) {
                prviRed(gridTm, this::pronadjiSifru);
                super.loadDataCompleted(error);
            }
        });
        troskovnaMestaPanel.setFormController(tmDetaljController = new TroskovnaMestaDetaljFrameController(this));
        grid(gridRj, rjController = new RadneJediniceGridController(this) {
            public void loadDataCompleted(boolean error) {
                prviRed(gridRj, this::pronadjiSifru);
                super.loadDataCompleted(error);
            }
        });
        radneJedinicePanel.setFormController(rjDetaljController = new RadneJediniceDetaljFrameController(this));
        rjedTrMestaPanel.setFormController(rjedTrMestaController = new RjedTrMestaDetaljFrameController(this));
        // Both account-scheme forms belong to the radna jedinica tab set built in initComponents.
        formKontaOz.setFormController(kontaOzDetaljFrameController = new KontaOzDetaljFrameController(this));
        formKontaOzVanRo.setFormController(kontaOzVanRoDetaljcontroller = new KontaOzVanRoDetaljFrameController(this));
        grid(gridProizvodnaMesta, proizvodnaMestaController = new ProizvodnaMestaGridController(this) {
            public void loadDataCompleted(boolean error) {
                prviRed(gridProizvodnaMesta, this::pronadjiSifru);
                super.loadDataCompleted(error);
            }
        });
        proizvodnaMestaPanel.setFormController(proizvodnaMestaDetaljController = new ProizvodnaMestaDetaljFrameController(this));
        grid(gridSektori, sektoriController = new SektoriGridController(this) {
            public void loadDataCompleted(boolean error) {
                prviRed(gridSektori, this::pronadjiSifru);
                super.loadDataCompleted(error);
            }
        });
        sektoriPanel.setFormController(sektoriDetaljController = new SektoriDetaljFrameController(this));

        // Enter u sifri novog zapisa proverava da li sifra vec postoji
        sifraSubjekta.addActionListener(e -> { if (mainPanel.getMode() == Consts.INSERT) subjektController.kontrolaSifre(); });
        // Each code field runs its check only while its own form is in INSERT mode; in any other
        // mode Enter does nothing here.
        sifraTm.addActionListener(e -> { if (troskovnaMestaPanel.getMode() == Consts.INSERT) tmDetaljController.kontrolaSifre(); });
        sifraRj.addActionListener(e -> { if (radneJedinicePanel.getMode() == Consts.INSERT) rjDetaljController.kontrolaSifre(); });
        sifraLok.addActionListener(e -> { if (lokacijePanel.getMode() == Consts.INSERT) lokDetaljController.kontrolaSifre(); });
        sifraProizvodnogMesta.addActionListener(e -> { if (proizvodnaMestaPanel.getMode() == Consts.INSERT) proizvodnaMestaDetaljController.kontrolaSifre(); });
        sifraSektora.addActionListener(e -> { if (sektoriPanel.getMode() == Consts.INSERT) sektoriDetaljController.kontrolaSifre(); });
        // The copy buttons call controller methods directly; kopirajKontaOzVanRo and
        // kopirajKontaOzRj both go to the van RO controller.
        kopirajSubjekt.addActionListener(e -> subjektController.kopirajSubjekt());
        kopirajKontaOz.addActionListener(e -> kontaOzDetaljFrameController.kopirajShemuKonta());
        kopirajKontaOzVanRo.addActionListener(e -> kontaOzVanRoDetaljcontroller.kopirajShemuKonta());
        kopirajKontaOzRj.addActionListener(e -> kontaOzVanRoDetaljcontroller.kopirajShemuKontaRj());
    }

    /**
     * parovi alternates code and label: i steps by two, parovi[i] is the code and parovi[i + 1]
     * must be a String label. An odd count throws ArrayIndexOutOfBoundsException at the last code.
     * SKLADPOGON, for example, gets two pairs: 0 for Skladište and 1 for Pogon. The domain is
     * stored under its own id.
     */
    private static void domen(Hashtable domains, String id, Object... parovi) {
        Domain d = new Domain(id);
        for (int i = 0; i < parovi.length; i += 2) {
            d.addDomainPair(parovi[i], (String) parovi[i + 1]);
        }
        domains.put(id, d);
    }

    /**
     * The object must be both a GridController and a GridDataLocator, as
     * ProdajnaMestaGridController is, because one instance fills both roles; otherwise a cast
     * throws ClassCastException.
     */
    private static void grid(GridControl g, Object controller) {
        g.setController((org.openswing.swing.table.client.GridController) controller);
        g.setGridDataLocator((org.openswing.swing.table.java.GridDataLocator) controller);
    }

    /**
     * Acts only when nothing is selected and the grid has rows. It first runs the controller's
     * pronadjiSifru callback; if that still leaves no selection, row 0 is selected. An empty grid,
     * or one that already has a selection, is left as it is.
     */
    private static void prviRed(GridControl g, Runnable pronadjiSifru) {
        if (g.getSelectedRow() < 0 && g.getVOListTableModel().getRowCount() > 0) {
            pronadjiSifru.run();
            if (g.getSelectedRow() < 0) {
                g.setRowSelectionInterval(0, 0);
            }
        }
    }

    /** Ponovo ucitava subjekte. */
    public void reloadData() {
        // clearData comes before reloadData, the same pair the controllers use after saving.
        gridSub.clearData();
        gridSub.reloadData();
    }

    private void initComponents() {
        // Components are created first and configured afterwards; each form must exist before
        // kontrola, which reads the form's value-object class.
        jTabbedPane = new JTabbedPane();
        jTabbedPane1 = new JTabbedPane();
        jTabbedPaneObjekti = new JTabbedPane();
        jTabbedPaneSubjekt = new JTabbedPane();
        jTabbedPaneRj = new JTabbedPane();
        gridSub = new GridControl();
        gridTekuci = new GridControl();
        gridKontakti = new GridControl();
        gridPc = new GridControl();
        gridObj = new GridControl();
        gridLokacije = new GridControl();
        gridProdajnaMesta = new GridControl();
        gridVezaCenovnik = new GridControl();
        gridVezaTrebovanje = new GridControl();
        gridTm = new GridControl();
        gridRj = new GridControl();
        gridProizvodnaMesta = new GridControl();
        gridSektori = new GridControl();
        // forma adds the package prefix, so "subjekt.SubjektiVO" names
        // org.alrorex.VOObjekti.subjekt.SubjektiVO, while the two scheme forms use classes
        // directly in that package.
        mainPanel = forma("subjekt.SubjektiVO");
        profitniCentriPanel = forma("subjekt.ProfitniCentriVO");
        objektiPanel = forma("subjekt.ObjektiVO");
        objektiKontaPanel = forma("subjekt.ObjektiKontaVO");
        objektiKontaGpPanel = forma("subjekt.ObjektiKontaGpVO");
        objektiPartnerPanel = forma("subjekt.ObjektiPartneriVO");
        objektiTrMestaPanel = forma("subjekt.ObjektiTrMestaVO");
        lokacijePanel = forma("subjekt.LokacijeVO");
        troskovnaMestaPanel = forma("subjekt.TroskovnaMestaVO");
        radneJedinicePanel = forma("subjekt.RadneJediniceVO");
        rjedTrMestaPanel = forma("subjekt.RjedTrMestaVO");
        formKontaOz = forma("ShemaKontaOzVO");
        formKontaOzVanRo = forma("ShemaKontaOzVanRoVO");
        proizvodnaMestaPanel = forma("subjekt.ProizvodnaMestaVO");
        sektoriPanel = forma("subjekt.SektoriVO");
        // The casts rely on the attribute types: kontrola returns a NumericControl only for Number
        // attributes and a CheckBoxControl only for Boolean ones, so a changed VO type makes a
        // cast fail at start-up.
        sifraSubjekta = (NumericControl) kontrola(mainPanel, "subjektiSifra", null);
        kratakNaziv = (TextControl) kontrola(mainPanel, "kratakNaziv", null);
        pdv = (CheckBoxControl) kontrola(mainPanel, "pdvBool", null);
        sifraPc = (NumericControl) kontrola(profitniCentriPanel, "profitniCentriSifra", null);
        sifraObj = (NumericControl) kontrola(objektiPanel, "objektiSifra", null);
        sifraPartner = (TextControl) kontrola(objektiPartnerPanel, "sifraPartner", null);
        nazivPartner = (TextControl) kontrola(objektiPartnerPanel, "nazivPartner", null);
        mestoPartner = (TextControl) kontrola(objektiPartnerPanel, "mestoPartner", null);
        adresaPartner = (TextControl) kontrola(objektiPartnerPanel, "adresaPartner", null);
        sifraLok = (NumericControl) kontrola(lokacijePanel, "lokacijeSifra", null);
        nazivLokacije = (TextControl) kontrola(lokacijePanel, "naziv", null);
        sifraTm = (NumericControl) kontrola(troskovnaMestaPanel, "troskovnamestaSifra", null);
        nazivTm = (TextControl) kontrola(troskovnaMestaPanel, "naziv", null);
        sifraRj = (NumericControl) kontrola(radneJedinicePanel, "rjSifra", null);
        nazivRj = (TextControl) kontrola(radneJedinicePanel, "naziv", null);
        sifraProizvodnogMesta = (NumericControl) kontrola(proizvodnaMestaPanel, "proizvodnaMestaSifra", null);
        nazivProizvodnogMesta = (TextControl) kontrola(proizvodnaMestaPanel, "naziv", null);
        sifraSektora = (NumericControl) kontrola(sektoriPanel, "sektoriSifra", null);
        nazivSektora = (TextControl) kontrola(sektoriPanel, "naziv", null);
        // Combo controls and columns are created here and configured further down by objekti,
        // lookup and the veza loop.
        objektReproCombo = new ComboBoxVOControl();
        objektCeneCombo = new ComboBoxVOControl();
        troskovnaMestaCombo = new ComboBoxVOControl();
        troskovnaMestaRjedCombo = new ComboBoxVOControl();
        ozVrstaPrihodaId = new ComboBoxVOControl();
        ozVrstaPrihodaVanRoId = new ComboBoxVOControl();
        vezaCenovnikCombo = new ComboVOColumn();
        vezaTrebovanjeCombo = new ComboVOColumn();
        kopirajSubjekt = new JButton("Kopiraj subjekt");
        kopirajKontaOz = new JButton("Kopiraj šemu konta");
        kopirajKontaOzVanRo = new JButton("Kopiraj šemu konta");
        kopirajKontaOzRj = new JButton("Kopiraj u radnu jedinicu");

        // Code and name fields of every form are marked required in one pass.
        for (BaseInputControl c : new BaseInputControl[]{sifraSubjekta, kratakNaziv, sifraPc, sifraObj, sifraLok, nazivLokacije, sifraTm, nazivTm,
                sifraRj, nazivRj, sifraProizvodnogMesta, nazivProizvodnogMesta, sifraSektora, nazivSektora}) {
            c.setRequired(true);
        }
        // Partner fields only display data and cannot be edited.
        for (TextControl c : new TextControl[]{nazivPartner, mestoPartner, adresaPartner}) {
            c.setEnabled(false);
        }
        // objekti and lookup read the locator fields, which jBint filled before this method runs.
        objekti(objektReproCombo, objektReproComboLocator);
        objekti(objektCeneCombo, objektCeneComboLocator);
        // The selected cost centre's id, code and name are copied into same-named attributes of
        // the owning form's VO.
        lookup(troskovnaMestaCombo, troskovnaMestaComboLocator, "subjekt.TroskovnaMestaLookupVO", "troskovnamestaId", "troskovnamestaSifra", "troskovnamestaNaziv");
        lookup(troskovnaMestaRjedCombo, rjTroskovnaMestaComboLocator, "subjekt.TroskovnaMestaLookupVO", "troskovnamestaId", "troskovnamestaSifra", "troskovnamestaNaziv");
        // Each VrstaPrihodaLocator reads its own table, and the key and short-name attributes
        // differ between the two scheme forms.
        lookup(ozVrstaPrihodaId, new VrstaPrihodaLocator("oz_vrsta_prihoda", "ozVrstaPrihodaId", "kratakNazivVrstePrihoda"),
                "ShemaKontaOzVO", "ozVrstaPrihodaId", "kratakNazivVrstePrihoda");
        lookup(ozVrstaPrihodaVanRoId, new VrstaPrihodaLocator("oz_vrsta_prihoda_van_ro", "ozVrstaPrihodaVanRoId", "kratakNazivVrstePrihodaVanRo"),
                "ShemaKontaOzVanRoVO", "ozVrstaPrihodaVanRoId", "kratakNazivVrstePrihodaVanRo");
        for (ComboVOColumn c : new ComboVOColumn[]{vezaCenovnikCombo, vezaTrebovanjeCombo}) {
            // The ternary gives each column the locator that matches it.
            c.setComboDataLocator(c == vezaCenovnikCombo ? objektVezaCenovnikComboLocator : objektVezaTrebovanjeComboLocator);
            c.setComboValueObjectClassName("org.alrorex.VOObjekti.ObjektiLookupVO");
            // The chosen object's objektiId is written into the grid row's vezniObjektiId, and
            // only its code and name are visible in the drop-down.
            c.addCombo2ParentLink("objektiId", "vezniObjektiId");
            c.setAllColumnVisible(false);
            c.setVisibleColumn("objektiSifra", true);
            c.setVisibleColumn("objektiNaziv", true);
        }

        // 0 Subjekti
        kolone(gridSub, "subjekt.SubjektiGridVO", kol(new IntegerColumn(), "subjektiSifra", "Šifra", 60, ""),
                kol(new TextColumn(), "kratakNaziv", "Naziv", 260, "F"), kol(new TextColumn(), "mesto", "Mesto", 160, "F"),
                kol(new TextColumn(), "adresa", "Adresa", 220, ""));
        // ProfitniCentriDetaljFrameController relies on this column order when it writes code,
        // name and status into columns 0, 1 and 2 of the selected row.
        kolone(gridPc, "subjekt.ProfitniCentriGridVO", kol(new IntegerColumn(), "profitniCentriSifra", "Šifra", 60, ""),
                kol(new TextColumn(), "nazivPc", "Naziv", 260, ""), kol(new IntegerColumn(), "status", "Status", 60, ""));
        // The Vrsta column shows labels from the VRSTAOBJ domain, and redosled can be edited only
        // in edit mode.
        kolone(gridObj, "subjekt.ObjektiGridVO", kol(new IntegerColumn(), "objektiSifra", "Šifra", 60, ""),
                kol(new TextColumn(), "naziv", "Naziv", 220, ""), kol(new TextColumn(), "liceZaKontakt", "Lice za kontakt", 160, ""),
                kol(new IntegerColumn(), "redosled", "Redosled", 70, "I"), kol(domen(new ComboColumn(), "VRSTAOBJ"), "vrsta", "Vrsta", 140, ""),
                kol(new IntegerColumn(), "nacinStampeSeo", "Način štampe SEO", 110, ""));
        kolone(gridTm, "subjekt.TroskovnaMestaGridVO", kol(new IntegerColumn(), "troskovnamestaSifra", "Šifra", 60, ""),
                kol(new TextColumn(), "naziv", "Naziv", 260, ""), kol(new TextColumn(), "kontakt", "Kontakt", 200, ""));
        kolone(gridRj, "subjekt.RadneJediniceGridVO", kol(new IntegerColumn(), "rjSifra", "Šifra", 60, ""),
                kol(new TextColumn(), "naziv", "Naziv", 260, ""), kol(new TextColumn(), "kontakt", "Kontakt", 200, ""));
        kolone(gridProizvodnaMesta, "subjekt.ProizvodnaMestaGridVO", kol(new IntegerColumn(), "proizvodnaMestaSifra", "Šifra", 60, ""),
                kol(new TextColumn(), "naziv", "Naziv", 260, ""), kol(new TextColumn(), "kontakt", "Kontakt", 200, ""));
        kolone(gridSektori, "subjekt.SektoriGridVO", kol(new IntegerColumn(), "sektoriSifra", "Šifra", 60, ""),
                kol(new TextColumn(), "naziv", "Naziv", 260, ""), kol(new TextColumn(), "kontakt", "Kontakt", 200, ""));
        // Subsidiary grids share one tab set below the subject grid; the button letters follow
        // gridPanel, so "RB" gives reload and delete only.
        jTabbedPane1.addTab("Profitni centri", panel(gridPanel(gridPc, "RB")));
        jTabbedPane1.addTab("Objekti", panel(gridPanel(gridObj, "ISRBE")));
        jTabbedPane1.addTab("Troškovna mesta", panel(gridPanel(gridTm, "RB")));
        jTabbedPane1.addTab("Radne jedinice", panel(gridPanel(gridRj, "RB")));
        jTabbedPane1.addTab("Proizvodna mesta", panel(gridPanel(gridProizvodnaMesta, "RB")));
        jTabbedPane1.addTab("Sektori", panel(gridPanel(gridSektori, "RB")));
        // First main tab: the subject grid with reload, delete, export, filter and navigator,
        // stacked above the nested tab set.
        jTabbedPane.addTab("Subjekti", panel(gridPanel(gridSub, "RBEFN"), jTabbedPane1));

        // 1 Subjekt
        polja(mainPanel, jTabbedPaneSubjekt, "Osnovni podaci", 2, "Šifra", sifraSubjekta, "Kratak naziv", kratakNaziv,
                kontrole(mainPanel, "dugiNaziv:Dugi naziv", "adresa:Adresa", "postBroj:Poštanski broj", "mesto:Mesto", "pib:PIB",
                        "maticniBroj:Matični broj", "sifraDelatnosti:Šifra delatnosti", "pdvbroj:PDV broj"), "PDV obveznik", pdv,
                kontrole(mainPanel, "knjige:Knjige", "vlasnik:Vlasnik", "logotip:Logotip", "jbkjs:JBKJS", "glnKod:GLN kod",
                        "opstinaPdv:Opština PDV", "elektronskaPosta:Elektronska pošta"));
        // Descriptors with a third part, such as NACINOBRACUNA, become combos bound to that domain
        // instead of typed controls.
        polja(mainPanel, jTabbedPaneSubjekt, "Zarade i APR", 2, kontrole(mainPanel, "nacinObracuna:Način obračuna:NACINOBRACUNA",
                "brutoNeto:Bruto/neto:BRUTONETO", "tekuciZarade:Tekući račun zarade", "regbrZarade:Reg. broj zarade",
                "racunZaSubjekt:Račun za subjekt", "bankaZarade:Banka zarade", "sifraObveznika:Šifra obveznika", "brojResenja:Broj rešenja",
                "brojZaPio:Broj za PIO", "poreskiSavetnik:Poreski savetnik", "pibPoreskiSavetnik:PIB poreskog savetnika",
                "jmbgPoreskiSavetnik:JMBG poreskog savetnika", "ovlascenoLice:Ovlašćeno lice", "brojZaposlenih:Broj zaposlenih",
                "razvrstano:Razvrstano:RAZVRSTANO", "meseciPoslovanja:Meseci poslovanja", "vlasnistvo:Vlasništvo:VLASNISTVO",
                "stranaLica:Strana lica", "stranaLica10:Strana lica 10%", "prosekZaposlenihMesec:Prosek zaposlenih",
                "prosekZaposlenihAgMesec:Prosek zaposlenih AG", "prosekZaposlenihVolMesec:Prosek zaposlenih vol.",
                "obicneAkcije:Obične akcije", "prioritetAkcije:Prioritetne akcije", "prijavaPdvpp:Prijava PDVPP"));
        polja(mainPanel, jTabbedPaneSubjekt, "Veze i servisi", 2, kontrole(mainPanel, "sifraVeza:Šifra veza", "lidlBarkod:Lidl bar kod",
                "emailNaziv:E-mail nalog", "emailLozinka:E-mail lozinka", "emailPoruka:E-mail poruka", "cocaColaId:Coca-Cola ID",
                "cocaColaHttp:Coca-Cola http", "token:Token", "folderSlanjaCc:Folder slanja CC", "sifraCC:Šifra CC",
                "sifraDobavljaca:Šifra dobavljača", "carlsbergHttp:Carlsberg http", "tokenCarlsberg:Token Carlsberg",
                "urlPoreska:URL poreska", "apiKeyPoreska:API ključ poreska", "urlPrethodniPdv:URL prethodni PDV",
                "urlOtpremnicaSef:URL otpremnica SEF", "apiKeyOtpremnica:API ključ otpremnica", "httpServer:HTTP server",
                "httpUser:HTTP korisnik", "httpPass:HTTP lozinka", "zaradeUser:Zarade korisnik", "zaradePassword:Zarade lozinka",
                "zaradeHost:Zarade host", "zaradePort:Zarade port"));
        // The three polja calls put the subject's field groups into tabs of jTabbedPaneSubjekt and
        // leave mainPanel's own layout alone, so the form's layout is set here to hold just that
        // tab set.
        mainPanel.setLayout(new java.awt.BorderLayout());
        mainPanel.add(jTabbedPaneSubjekt);
        // Current accounts: account number and importance are required and editable on insert and
        // edit; bank and account holder are editable but optional.
        kolone(gridTekuci, "subjekt.SubjektiTekuciVO", kol(new TextColumn(), "tekuciRacun", "Tekući račun", 180, "UIO"),
                kol(new IntegerColumn(), "vaznost", "Važnost", 60, "UIO"), kol(new TextColumn(), "nazivBanke", "Banka", 200, "UI"),
                kol(new TextColumn(), "naRacunu", "Na računu", 200, "UI"));
        // Subject tab: the form buttons plus the copy button, then the form, then the account grid
        // with insert, edit, save, delete, reload and export.
        jTabbedPane.addTab("Subjekt", panel(dugmad(mainPanel, kopirajSubjekt), mainPanel, gridPanel(gridTekuci, "UISBRE")));

        // 2 Profitni centar
        polja(profitniCentriPanel, null, null, 1, "Šifra", sifraPc, kontrole(profitniCentriPanel, "nazivPc:Naziv", "status:Status"));
        jTabbedPane.addTab("Profitni centar", panel(dugmad(profitniCentriPanel), profitniCentriPanel));

        // 3 Objekat
        polja(objektiPanel, null, null, 2, "Šifra", sifraObj, kontrole(objektiPanel, "naziv:Naziv", "liceZaKontakt:Lice za kontakt",
                "redosled:Redosled", "vrsta:Vrsta:VRSTAOBJ", "nacinStampeSeo:Način štampe SEO"));
        // These descriptors are shared by two forms, but kontrole creates a separate set of
        // controls for each form.
        String[] konta = {"zaliha:Zaliha", "razlikauceni:Razlika u ceni", "nvDomace:NV domaće robe", "nvIzvoz:NV robe za izvoz",
            "prRobaDomace:Prihod od domaće robe", "prRobaIzvoz:Prihod od izvozne robe", "nvUpotrebRobe:NV upotrebe robe",
            "prUpotrebRobe:Prihod od upotrebe robe", "prUslugeDomace:Prihod od usluga", "prUslugeIzvoz:Prihod od usluga ino", "kalo:Kalo",
            "manjak:Manjak", "poklon:Poklon", "reprezentacija:Reprezentacija", "sopstPotrosnja:Sopstvena potrošnja", "dorada:Dorada",
            "gratis:Gratis", "matplPrihodDt:Matično pl. prihod DT", "matplPrihodIno:Matično pl. prihod ino",
            "matplPrihodUslDt:Matično pl. prihod usl. DT", "matplPrihodUslIno:Matično pl. prihod usl. ino",
            "povplPrihodDt:Povezano pl. prihod DT", "povplPrihodIno:Povezano pl. prihod ino", "povplPrihodUslDt:Povezano pl. prihod usl. DT",
            "povplPrihodUslIno:Povezano pl. prihod usl. ino"};
        // Three label-control pairs per row.
        polja(objektiKontaPanel, null, null, 3, kontrole(objektiKontaPanel, konta));
        // The GP form takes only the first 15 descriptors, zaliha through sopstPotrosnja.
        polja(objektiKontaGpPanel, null, null, 3, kontrole(objektiKontaGpPanel, java.util.Arrays.copyOf(konta, 15)));
        // The partner form holds only the read-only text controls created above.
        polja(objektiPartnerPanel, null, null, 1, "Šifra partnera", sifraPartner, "Naziv", nazivPartner, "Mesto", mestoPartner, "Adresa", adresaPartner);
        polja(objektiTrMestaPanel, null, null, 1, "Troškovno mesto", troskovnaMestaCombo);
        // The SKLADPOGON domain makes vrstaLokacije a combo in the form, matching the Vrsta column
        // of the locations grid.
        polja(lokacijePanel, null, null, 2, "Šifra", sifraLok, "Naziv", nazivLokacije, kontrole(lokacijePanel, "odgovornoLice:Odgovorno lice",
                "tcpipAdress:TCP/IP adresa", "domen:Domen", "stampac:Štampač", "vrstaLokacije:Vrsta lokacije:SKLADPOGON",
                "odstojanje:Odstojanje", "kapacitet:Kapacitet"));
        kolone(gridLokacije, "subjekt.LokacijeGridVO", kol(new IntegerColumn(), "lokacijeSifra", "Šifra", 60, ""),
                kol(new TextColumn(), "naziv", "Naziv", 220, ""), kol(domen(new ComboColumn(), "SKLADPOGON"), "vrstaLokacije", "Vrsta", 100, ""),
                kol(new DecimalColumn(), "odstojanje", "Odstojanje", 90, ""), kol(new DecimalColumn(), "kapacitet", "Kapacitet", 90, ""));
        // vezniObjektiId is required and editable on insert and edit; the column shows the chosen
        // object's code and name.
        kolone(gridVezaCenovnik, "subjekt.VezaCenovnikVO", kol(vezaCenovnikCombo, "vezniObjektiId", "Vezni objekat", 260, "UIO"),
                kol(new DecimalColumn(), "marzaObjekta", "Marža", 80, "UI"), kol(new IntegerColumn(), "zaokruzenje", "Zaokruženje", 80, "UI"));
        kolone(gridVezaTrebovanje, "subjekt.VezaTrebovanjeVO", kol(vezaTrebovanjeCombo, "vezniObjektiId", "Vezni objekat", 260, "UIO"),
                kol(new DecimalColumn(), "rasturObjekta", "Rastur", 80, "UI"));
        // Object sub-tabs; the Lokacije grid has no insert button, while the Lokacija form has the
        // standard form buttons.
        jTabbedPaneObjekti.addTab("Konta", panel(dugmad(objektiKontaPanel), objektiKontaPanel));
        jTabbedPaneObjekti.addTab("Lokacije", panel(gridPanel(gridLokacije, "RBE")));
        jTabbedPaneObjekti.addTab("Lokacija", panel(dugmad(lokacijePanel), lokacijePanel));
        jTabbedPaneObjekti.addTab("Veza cenovnici", panel(gridPanel(gridVezaCenovnik, "UISBRE")));
        jTabbedPaneObjekti.addTab("Konta GP", panel(dugmad(objektiKontaGpPanel), objektiKontaGpPanel));
        jTabbedPaneObjekti.addTab("Partner", panel(dugmad(objektiPartnerPanel), objektiPartnerPanel));
        jTabbedPaneObjekti.addTab("Troškovno mesto", panel(dugmad(objektiTrMestaPanel), objektiTrMestaPanel));
        jTabbedPaneObjekti.addTab("Veza trebovanje", panel(gridPanel(gridVezaTrebovanje, "UISBRE")));
        jTabbedPane.addTab("Objekat", panel(dugmad(objektiPanel), objektiPanel, jTabbedPaneObjekti));

        // 4 Troskovno mesto
        polja(troskovnaMestaPanel, null, null, 1, "Šifra", sifraTm, "Naziv", nazivTm, kontrole(troskovnaMestaPanel, "kontakt:Kontakt"));
        jTabbedPane.addTab("Troškovno mesto", panel(dugmad(troskovnaMestaPanel), troskovnaMestaPanel));

        // 5 Radna jedinica
        polja(radneJedinicePanel, null, null, 1, "Šifra", sifraRj, "Naziv", nazivRj,
                kontrole(radneJedinicePanel, "kontakt:Kontakt", "regBrojZarade:Reg. broj zarade"));
        // The radna jedinica cost-centre form uses the second cost-centre combo and locator,
        // separate from the object's.
        polja(rjedTrMestaPanel, null, null, 1, "Troškovno mesto", troskovnaMestaRjedCombo);
        // Income-scheme descriptors; the van RO form uses only the first 8, netoZarada through
        // zdravstvoRadnikPst.
        String[] oz = {"netoZarada:Neto zarada", "netoZaradaPst:Neto zarada PST", "porezZarada:Porez", "porezZaradaPst:Porez PST",
            "pioRadnik:PIO radnik", "pioRadnikPst:PIO radnik PST", "zdravstvoRadnik:Zdravstvo radnik", "zdravstvoRadnikPst:Zdravstvo radnik PST",
            "nezaposleniRadnik:Nezaposlenost radnik", "nezaposleniRadnikPst:Nezaposlenost radnik PST", "pioPoslodavac:PIO poslodavac",
            "pioPoslodavacPst:PIO poslodavac PST", "zdravstvoPoslodavac:Zdravstvo poslodavac", "zdravstvoPoslodavacPst:Zdravstvo poslodavac PST",
            "nezaposleniPoslodavac:Nezaposlenost poslodavac", "nezaposleniPoslodavacPst:Nezaposlenost poslodavac PST",
            "nenovcanaPrimanja:Nenovčana primanja", "nenovcanaPrimanjaPst:Nenovčana primanja PST"};
        // The empty label with a null control leaves the second cell of the first row blank. With
        // two pairs per row, the first row therefore holds only Vrsta prihoda, and the account
        // fields start on the next row.
        polja(formKontaOz, null, null, 2, "Vrsta prihoda", ozVrstaPrihodaId, "", null, kontrole(formKontaOz, oz));
        polja(formKontaOzVanRo, null, null, 2, "Vrsta prihoda", ozVrstaPrihodaVanRoId, "", null,
                kontrole(formKontaOzVanRo, java.util.Arrays.copyOf(oz, 8)));
        jTabbedPaneRj.addTab("Troškovno mesto", panel(dugmad(rjedTrMestaPanel), rjedTrMestaPanel));
        jTabbedPaneRj.addTab("Konta OZ", panel(dugmad(formKontaOz, kopirajKontaOz), formKontaOz));
        // The van RO tab carries two copy buttons besides the form buttons.
        jTabbedPaneRj.addTab("Konta OZ van RO", panel(dugmad(formKontaOzVanRo, kopirajKontaOzVanRo, kopirajKontaOzRj), formKontaOzVanRo));
        jTabbedPane.addTab("Radna jedinica", panel(dugmad(radneJedinicePanel), radneJedinicePanel, jTabbedPaneRj));

        // 6 Prodajna mesta izabrane lokacije
        kolone(gridProdajnaMesta, "subjekt.ProdajnaMestaVO", kol(new IntegerColumn(), "sifraPm", "Šifra", 60, "UIO"),
                kol(new TextColumn(), "opis", "Opis", 300, "UI"));
        // Sales points have no form of their own: the grid gets insert, edit, save, delete and
        // reload buttons, but no navigator.
        jTabbedPane.addTab("Prodajna mesta", panel(gridPanel(gridProdajnaMesta, "UISBR")));

        // 7 Proizvodno mesto, 8 Sektor
        polja(proizvodnaMestaPanel, null, null, 1, "Šifra", sifraProizvodnogMesta, "Naziv", nazivProizvodnogMesta,
                kontrole(proizvodnaMestaPanel, "kontakt:Kontakt"));
        jTabbedPane.addTab("Proizvodno mesto", panel(dugmad(proizvodnaMestaPanel), proizvodnaMestaPanel));
        polja(sektoriPanel, null, null, 1, "Šifra", sifraSektora, "Naziv", nazivSektora, kontrole(sektoriPanel, "kontakt:Kontakt"));
        jTabbedPane.addTab("Sektor", panel(dugmad(sektoriPanel), sektoriPanel));

        // The root tab set fills this panel, with a preferred size of 900 by 620 and unlimited
        // growth.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup().addComponent(jTabbedPane, GroupLayout.DEFAULT_SIZE, 900, Short.MAX_VALUE));
        layout.setVerticalGroup(layout.createParallelGroup().addComponent(jTabbedPane, GroupLayout.DEFAULT_SIZE, 620, Short.MAX_VALUE));
    }

    /**
     * Sets only the VO class name; kontrola then reads attribute types through the form's VO
     * model.
     */
    private static Form forma(String vo) {
        Form f = new Form();
        f.setVOClassName("org.alrorex.VOObjekti." + vo);
        return f;
    }

    /** Kontrola vezana za atribut vrednosnog objekta forme, po tipu atributa; sa domenom padajuca lista. */
    private static BaseInputControl kontrola(Form f, String atribut, String domen) {
        // The attribute type, passed through VOUtil.wrap, picks the control. A BigDecimal
        // attribute gives a NumericControl with 2 decimals, another Number type one with 0
        // decimals, Boolean a check box, and anything else, such as String, a text control.
        Class tip = VOUtil.wrap(VOUtil.type(f.getVOModel().getValueObject().getClass(), atribut));
        BaseInputControl c;
        // A domain id takes precedence over the type, so a numeric code attribute with a domain
        // becomes a combo.
        if (domen != null) {
            c = new ComboBoxControl();
            ((ComboBoxControl) c).setDomainId(domen);
        } else if (tip == Boolean.class) {
            c = new CheckBoxControl();
        } else if (Number.class.isAssignableFrom(tip)) {
            c = new NumericControl();
            ((NumericControl) c).setDecimals(tip == BigDecimal.class ? 2 : 0);
        } else {
            c = new TextControl();
        }
        // Binds the control to the attribute of the same name in the form's VO.
        c.setAttributeName(atribut);
        return c;
    }

    /** "atribut:Labela[:DOMEN]" u parove labela, kontrola. */
    private static Object[] kontrole(Form f, String... opisi) {
        // The result alternates label and control in descriptor order. A label must not contain
        // ':', since split would shift its parts, and a two-part descriptor gets no domain. For
        // example, "vrsta:Vrsta:VRSTAOBJ" gives the label Vrsta and a VRSTAOBJ combo.
        List l = new ArrayList();
        for (String o : opisi) {
            String[] d = o.split(":");
            l.add(d[1]);
            l.add(kontrola(f, d[0], d.length > 2 ? d[2] : null));
        }
        return l.toArray();
    }

    /** Parovi labela, kontrola (i nizovi takvih parova) u redove sa zadatim brojem parova, u panel ili u novu karticu. */
    private static void polja(Form f, JTabbedPane kartice, String naslov, int kolona, Object... parovi) {
        // Nested Object[] values from kontrole are flattened, so callers can mix single pairs and
        // descriptor groups in one call.
        List l = new ArrayList();
        for (Object o : parovi) {
            if (o instanceof Object[]) {
                l.addAll(java.util.Arrays.asList((Object[]) o));
            } else {
                l.add(o);
            }
        }
        // With kartice null the form itself is laid out; otherwise a new panel is laid out and
        // added as a tab named naslov, and the form's own layout is left to the caller.
        JPanel p = kartice == null ? f : new JPanel();
        GroupLayout layout = new GroupLayout(p);
        p.setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        GroupLayout.SequentialGroup h = layout.createSequentialGroup(), v = layout.createSequentialGroup();
        // kolona pairs per row give 2*kolona horizontal columns: even ones are trailing-aligned
        // for labels and odd ones leading-aligned for controls, so labels align right and fields
        // align left.
        GroupLayout.ParallelGroup[] kol = new GroupLayout.ParallelGroup[2 * kolona];
        for (int i = 0; i < kol.length; i++) {
            h.addGroup(kol[i] = layout.createParallelGroup(i % 2 == 0 ? GroupLayout.Alignment.TRAILING : GroupLayout.Alignment.LEADING));
        }
        // Each row takes 2*kolona list entries, and a short last row is allowed: with kolona 2 and
        // 5 pairs, the rows hold 2, 2 and 1 pair.
        for (int i = 0; i < l.size(); i += 2 * kolona) {
            GroupLayout.ParallelGroup red = layout.createParallelGroup(GroupLayout.Alignment.CENTER);
            for (int j = 0; j < 2 * kolona && i + j < l.size(); j += 2) {
                // j counts list entries within the row, so pair k lands in label column 2k and
                // control column 2k+1.
                JComponent c = (JComponent) l.get(i + j + 1);
                // A null control skips its pair entirely, label included, leaving that cell empty.
                if (c == null) {
                    continue;
                }
                LabelControl labela = new LabelControl();
                labela.setLabel((String) l.get(i + j));
                // Only input controls get the label linked to them; other components just get the
                // label placed beside them.
                if (c instanceof BaseInputControl) {
                    ((BaseInputControl) c).setLinkLabel(labela);
                }
                kol[j].addComponent(labela);
                // A text control may grow up to 300 pixels wide while other controls stay at
                // preferred width; vertically every control keeps its preferred height.
                kol[j + 1].addComponent(c, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, c instanceof TextControl ? 300 : GroupLayout.PREFERRED_SIZE);
                red.addComponent(labela).addComponent(c, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
            }
            v.addGroup(red);
        }
        layout.setHorizontalGroup(h);
        layout.setVerticalGroup(v);
        if (kartice != null) {
            kartice.addTab(naslov, p);
        }
    }

    /** Dugmad forme (unos, izmena, snimanje, brisanje, osvezavanje) i dodatna dugmad. */
    private static JPanel dugmad(Form f, JComponent... dodatna) {
        // The five standard buttons are registered with the form and placed left to right without
        // gaps, and any extra buttons follow them.
        JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        InsertButton insertButton = new InsertButton();
        EditButton editButton = new EditButton();
        SaveButton saveButton = new SaveButton();
        DeleteButton deleteButton = new DeleteButton();
        ReloadButton reloadButton = new ReloadButton();
        f.setInsertButton(insertButton);
        f.setEditButton(editButton);
        f.setSaveButton(saveButton);
        f.setDeleteButton(deleteButton);
        f.setReloadButton(reloadButton);
        for (JComponent c : new JComponent[]{insertButton, editButton, saveButton, deleteButton, reloadButton}) {
            p.add(c);
        }
        for (JComponent c : dodatna) {
            p.add(c);
        }
        return p;
    }

    /** Grid sa dugmadima: U unos, I izmena, S snimanje, B brisanje, R osvezavanje, E izvoz, F filter, N navigacija. */
    private static JPanel gridPanel(GridControl g, String dugmad) {
        JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        // Letters are handled in order, which sets the button order; any letter other than U, I,
        // S, B, R, E and F, including N, adds a NavigatorBar. For example, "RBEFN" yields reload,
        // delete, export, filter and navigator.
        for (char d : dugmad.toCharArray()) {
            switch (d) {
                case 'U': InsertButton u = new InsertButton(); g.setInsertButton(u); p.add(u); break;
                case 'I': EditButton i = new EditButton(); g.setEditButton(i); p.add(i); break;
                case 'S': SaveButton s = new SaveButton(); g.setSaveButton(s); p.add(s); break;
                case 'B': DeleteButton b = new DeleteButton(); g.setDeleteButton(b); p.add(b); break;
                case 'R': ReloadButton r = new ReloadButton(); g.setReloadButton(r); p.add(r); break;
                case 'E': ExportButton e = new ExportButton(); g.setExportButton(e); p.add(e); break;
                case 'F': FilterButton f = new FilterButton(); g.setFilterButton(f); p.add(f); break;
                default: NavigatorBar n = new NavigatorBar(); g.setNavBar(n); p.add(n);
            }
        }
        // In panel the FlowLayout button bar keeps its height while the grid below it stretches.
        return panel(p, g);
    }

    /** Delovi jedan ispod drugog; forme i trake sa dugmadima zadrzavaju svoju visinu, ostali se sire. */
    private static JPanel panel(JComponent... delovi) {
        JPanel p = new JPanel();
        GroupLayout layout = new GroupLayout(p);
        p.setLayout(layout);
        GroupLayout.ParallelGroup h = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
        GroupLayout.SequentialGroup v = layout.createSequentialGroup();
        for (int i = 0; i < delovi.length; i++) {
            // Forms and FlowLayout panels, which are the button bars from dugmad and gridPanel,
            // keep their preferred height; grids and tab sets take the remaining height. Every
            // part stretches horizontally.
            boolean siri = !(delovi[i] instanceof Form) && !(delovi[i].getLayout() instanceof FlowLayout);
            h.addComponent(delovi[i], GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE);
            v.addComponent(delovi[i], GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, siri ? Short.MAX_VALUE : GroupLayout.PREFERRED_SIZE);
        }
        layout.setHorizontalGroup(h);
        layout.setVerticalGroup(v);
        return p;
    }

    /** Kolone grida; u svojstvima U unos, I izmena, O obavezna, F filter. */
    private static void kolone(GridControl g, String vo, Column... kolone) {
        // Same package prefix as forma.
        g.setValueObjectClassName("org.alrorex.VOObjekti." + vo);
        // Every grid configured here starts without auto-loading; jBint later turns it back on for
        // gridSub only.
        g.setAutoLoadData(false);
        for (Column c : kolone) {
            g.getColumnContainer().add(c);
        }
    }

    /**
     * svojstva is a set of letters in any order: "UIO" means editable on insert and edit and
     * required, "F" means filterable only, and "" means read-only and optional.
     */
    private static Column kol(Column c, String atribut, String naslov, int sirina, String svojstva) {
        c.setColumnName(atribut);
        c.setHeaderColumnName(naslov);
        c.setPreferredWidth(sirina);
        c.setEditableOnInsert(svojstva.contains("U"));
        c.setEditableOnEdit(svojstva.contains("I"));
        c.setColumnRequired(svojstva.contains("O"));
        c.setColumnFilterable(svojstva.contains("F"));
        return c;
    }

    private static ComboColumn domen(ComboColumn c, String domen) {
        // Returns the column so the call can be passed straight into kol.
        c.setDomainId(domen);
        return c;
    }

    private static void objekti(ComboBoxVOControl c, ItemsDataLocator lokator) {
        // Object lookup: shows objektiSifra and objektiNaziv, and copies objektiId together with
        // both of them into the form's VO.
        lookup(c, lokator, "ObjektiLookupVO", "objektiId", "objektiSifra", "objektiNaziv");
    }

    /** Padajuca lista vrednosnih objekata; izabrani kljuc i opis se prepisuju u istoimene atribute forme. */
    private static void lookup(ComboBoxVOControl c, ItemsDataLocator lokator, String vo, String kljuc, String... prikaz) {
        // The control's own attribute is the key. The key and each display attribute are linked to
        // same-named attributes of the parent VO, so choosing an item fills id, code and name at
        // once; only the display attributes are visible.
        c.setComboDataLocator(lokator);
        c.setComboValueObjectClassName("org.alrorex.VOObjekti." + vo);
        c.setAttributeName(kljuc);
        c.addCombo2ParentLink(kljuc, kljuc);
        c.setAllColumnVisible(false);
        for (String a : prikaz) {
            c.addCombo2ParentLink(a, a);
            c.setVisibleColumn(a, true);
        }
    }

    /** Vrste prihoda (oz_vrsta_prihoda ili oz_vrsta_prihoda_van_ro) za padajuce liste sema konta. */
    private static class VrstaPrihodaLocator extends ItemsDataLocator {

        /**
         * tabela is spliced into the SQL text; the only values passed are the two literal table
         * names from initComponents.
         */
        private final String tabela;
        private final Map attribute2dbField = new HashMap();

        VrstaPrihodaLocator(String tabela, String kljuc, String naziv) {
            this.tabela = tabela;
            // Both tables follow the pattern of a <table>_id key and a kratak_naziv column; for
            // oz_vrsta_prihoda the key maps to oz_vrsta_prihoda.oz_vrsta_prihoda_id.
            attribute2dbField.put(kljuc, tabela + "." + tabela + "_id");
            attribute2dbField.put(naziv, tabela + ".kratak_naziv");
        }

        @Override
        public Response loadData(Class valueObjectType) {
            // Loads the first block, starting at index 0 with no filter or sort, ordered by id;
            // the connection is fetched on each call instead of being stored in a field.
            return QueryUtil.getQuery(Konekcija.uzmiKonekciju(), "SELECT " + tabela + "." + tabela + "_id, " + tabela + ".kratak_naziv FROM " + tabela
                    + " ORDER BY " + tabela + "." + tabela + "_id", new ArrayList(), attribute2dbField, valueObjectType, "Y", "N",
                    new GridParams(Consts.FIRST_BLOCK_ACTION, 0, new HashMap(), new ArrayList(), new ArrayList(), new HashMap()), false);
        }
    }

    /**
     * Controllers read components through these getters, as ProfitniCentriDetaljFrameController
     * does with getGridPc, getGridSub and getPcController.
     */
    public JTabbedPane getJTabbedPane() { return jTabbedPane; }
    public JTabbedPane getJTabbedPane1() { return jTabbedPane1; }
    public JTabbedPane getJTabbedPaneObjekti() { return jTabbedPaneObjekti; }
    public GridControl getGridSub() { return gridSub; }
    public Form getMainPanel() { return mainPanel; }
    public SubjektGridController getSubController() { return subController; }
    public NumericControl getSifraSubjekta() { return sifraSubjekta; }
    public TextControl getKratakNaziv() { return kratakNaziv; }
    public CheckBoxControl getPdv() { return pdv; }
    public GridControl getGridTekuci() { return gridTekuci; }
    public GridControl getGridKontakti() { return gridKontakti; }
    public ComboBoxVOControl getObjektReproCombo() { return objektReproCombo; }
    public ObjektReferentComboDataLocator getObjektReproComboLocator() { return objektReproComboLocator; }
    public ComboBoxVOControl getObjektCeneCombo() { return objektCeneCombo; }
    public ObjektReferentComboDataLocator getObjektCeneComboLocator() { return objektCeneComboLocator; }
    public ObjektReferentComboDataLocator getObjektVezaCenovnikComboLocator() { return objektVezaCenovnikComboLocator; }
    public ObjektReferentComboDataLocator getObjektVezaTrebovanjeComboLocator() { return objektVezaTrebovanjeComboLocator; }
    public ComboVOColumn getVezaCenovnikCombo() { return vezaCenovnikCombo; }
    public ComboVOColumn getVezaTrebovanjeCombo() { return vezaTrebovanjeCombo; }
    public GridControl getGridPc() { return gridPc; }
    public Form getProfitniCentriPanel() { return profitniCentriPanel; }
    public ProfitniCentriGridController getPcController() { return pcController; }
    public NumericControl getSifraPc() { return sifraPc; }
    public GridControl getGridSektori() { return gridSektori; }
    public Form getSektoriPanel() { return sektoriPanel; }
    public SektoriGridController getSektoriController() { return sektoriController; }
    public NumericControl getSifraSektora() { return sifraSektora; }
    public TextControl getNazivSektora() { return nazivSektora; }
    public GridControl getGridTm() { return gridTm; }
    public Form getTroskovnaMestaPanel() { return troskovnaMestaPanel; }
    public TroskovnaMestaGridController getTmController() { return tmController; }
    public NumericControl getSifraTm() { return sifraTm; }
    public TextControl getNazivTm() { return nazivTm; }
    public ComboBoxVOControl getTroskovnaMestaCombo() { return troskovnaMestaCombo; }
    public TroskovnaMestaComboDataLocator getTroskovnaMestaComboLocator() { return troskovnaMestaComboLocator; }
    public ComboBoxVOControl getTroskovnaMestaRjedCombo() { return troskovnaMestaRjedCombo; }
    public GridControl getGridRj() { return gridRj; }
    public Form getRadneJedinicePanel() { return radneJedinicePanel; }
    public RadneJediniceGridController getRjController() { return rjController; }
    public NumericControl getSifraRj() { return sifraRj; }
    public TextControl getNazivRj() { return nazivRj; }
    public Form getRjedTrMestaPanel() { return rjedTrMestaPanel; }
    public TroskovnaMestaComboDataLocator getRjTroskovnaMestaComboLocator() { return rjTroskovnaMestaComboLocator; }
    public Form getFormKontaOz() { return formKontaOz; }
    public ComboBoxVOControl getOzVrstaPrihodaId() { return ozVrstaPrihodaId; }
    public KontaOzDetaljFrameController getKontaOzDetaljFrameController() { return kontaOzDetaljFrameController; }
    public Form getFormKontaOzVanRo() { return formKontaOzVanRo; }
    public ComboBoxVOControl getOzVrstaPrihodaVanRoId() { return ozVrstaPrihodaVanRoId; }
    public KontaOzVanRoDetaljFrameController getkontaOzVanRoDetaljcontroller() { return kontaOzVanRoDetaljcontroller; }
    public GridControl getGridObj() { return gridObj; }
    public ObjektiGridController getObjController() { return objController; }
    public Form getObjektiPanel() { return objektiPanel; }
    public NumericControl getSifraObj() { return sifraObj; }
    public Form getObjektiKontaPanel() { return objektiKontaPanel; }
    public Form getObjektiKontaGpPanel() { return objektiKontaGpPanel; }
    public Form getObjektiPartnerPanel() { return objektiPartnerPanel; }
    public Form getObjektiTrMestaPanel() { return objektiTrMestaPanel; }
    public TextControl getSifraPartner() { return sifraPartner; }
    public TextControl getNazivPartner() { return nazivPartner; }
    public TextControl getMestoPartner() { return mestoPartner; }
    public TextControl getAdresaPartner() { return adresaPartner; }
    public GridControl getGridVezaCenovnik() { return gridVezaCenovnik; }
    public GridControl getGridVezaTrebovanje() { return gridVezaTrebovanje; }
    public GridControl getGridLokacije() { return gridLokacije; }
    public Form getLokacijePanel() { return lokacijePanel; }
    public LokacijeGridController getLokController() { return lokController; }
    public NumericControl getSifraLok() { return sifraLok; }
    public TextControl getNazivLokacije() { return nazivLokacije; }
    public GridControl getGridProdajnaMesta() { return gridProdajnaMesta; }
    public GridControl getGridProizvodnaMesta() { return gridProizvodnaMesta; }
    public Form getProizvodnaMestaPanel() { return proizvodnaMestaPanel; }
    public ProizvodnaMestaGridController getProizvodnaMestaController() { return proizvodnaMestaController; }
    public NumericControl getSifraProizvodnogMesta() { return sifraProizvodnogMesta; }
    public TextControl getNazivProizvodnogMesta() { return nazivProizvodnogMesta; }

    /**
     * Component fields, each assigned once in initComponents.
     */
    private JTabbedPane jTabbedPane;
    private JTabbedPane jTabbedPane1;
    private JTabbedPane jTabbedPaneObjekti;
    private JTabbedPane jTabbedPaneSubjekt;
    private JTabbedPane jTabbedPaneRj;
    private GridControl gridSub;
    private GridControl gridTekuci;
    private GridControl gridKontakti;
    private GridControl gridPc;
    private GridControl gridObj;
    private GridControl gridLokacije;
    private GridControl gridProdajnaMesta;
    private GridControl gridVezaCenovnik;
    private GridControl gridVezaTrebovanje;
    private GridControl gridTm;
    private GridControl gridRj;
    private GridControl gridProizvodnaMesta;
    private GridControl gridSektori;
    private Form mainPanel;
    private Form profitniCentriPanel;
    private Form objektiPanel;
    private Form objektiKontaPanel;
    private Form objektiKontaGpPanel;
    private Form objektiPartnerPanel;
    private Form objektiTrMestaPanel;
    private Form lokacijePanel;
    private Form troskovnaMestaPanel;
    private Form radneJedinicePanel;
    private Form rjedTrMestaPanel;
    private Form formKontaOz;
    private Form formKontaOzVanRo;
    private Form proizvodnaMestaPanel;
    private Form sektoriPanel;
    private NumericControl sifraSubjekta;
    private TextControl kratakNaziv;
    private CheckBoxControl pdv;
    private NumericControl sifraPc;
    private NumericControl sifraObj;
    private TextControl sifraPartner;
    private TextControl nazivPartner;
    private TextControl mestoPartner;
    private TextControl adresaPartner;
    private NumericControl sifraLok;
    private TextControl nazivLokacije;
    private NumericControl sifraTm;
    private TextControl nazivTm;
    private NumericControl sifraRj;
    private TextControl nazivRj;
    private NumericControl sifraProizvodnogMesta;
    private TextControl nazivProizvodnogMesta;
    private NumericControl sifraSektora;
    private TextControl nazivSektora;
    private ComboBoxVOControl objektReproCombo;
    private ComboBoxVOControl objektCeneCombo;
    private ComboBoxVOControl troskovnaMestaCombo;
    private ComboBoxVOControl troskovnaMestaRjedCombo;
    private ComboBoxVOControl ozVrstaPrihodaId;
    private ComboBoxVOControl ozVrstaPrihodaVanRoId;
    private ComboVOColumn vezaCenovnikCombo;
    private ComboVOColumn vezaTrebovanjeCombo;
    private JButton kopirajSubjekt;
    private JButton kopirajKontaOz;
    private JButton kopirajKontaOzVanRo;
    private JButton kopirajKontaOzRj;
}
