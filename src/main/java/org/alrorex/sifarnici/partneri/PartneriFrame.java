/*
 * Builds the partner maintenance panel. After initComponents, jBint attaches controllers to three
 * forms and a grid, wires four lookup combos and the field combo to their data locators, and adds
 * the sub-panels as tabs of jTabbedPaneOstalo. It then registers integer-coded Domains and the
 * SR/EN XML resources in ClientSettings and binds the plain combos to those domains by id string.
 * The fields are package-private, so controllers built with this panel can read them. The order is
 * fixed: controls are used only after initComponents, domain ids only after ClientSettings exists,
 * and formController must exist before the tab check.
 */
package org.alrorex.sifarnici.partneri;

import java.util.Hashtable;
import java.util.Properties;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import org.alrorex.api.DrzaveComboDataLocator;
import org.alrorex.api.EfaktureXmlComboDataLocator;
import org.alrorex.api.ReferentiComboDataLocator;
import org.alrorex.api.StatusGazdinstvaComboDataLocator;
import org.alrorex.api.StatusKooperantaComboDataLocator;
import org.alrorex.api.TabelaPoljaComboDataLocator;
import org.alrorex.sifarnici.partneri.gruperabata.PartneriGrupeRabataGridFrame;
import org.alrorex.sifarnici.partneri.grupevaluta.PartneriGrupeValutaGridFrame;
import org.alrorex.sifarnici.partneri.ipad.PartneriIpadFrame;
import org.alrorex.sifarnici.partneri.kontakti.PartneriKontaktiFrame;
import org.alrorex.sifarnici.partneri.objekti.PartneriObjektiFrame;
import org.alrorex.sifarnici.partneri.plan.PartneriPlanFrame;
import org.alrorex.sifarnici.partneri.rabatdobavljac.PartneriRabatDobavljacGridFrame;
import org.alrorex.sifarnici.partneri.rabatkupac.PartneriRabatKupacGridFrame;
import org.alrorex.sifarnici.partneri.referenti.PartneriReferentiGridFrame;
import org.alrorex.sifarnici.partneri.tekuci.PartneriTekuciFrame;
import org.alrorex.sifarnici.partneri.ugovor.PartneriUgovorFrame;
import org.openswing.swing.client.ComboBoxControl;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.domains.java.Domain;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.internationalization.java.XMLResourcesFactory;
import org.openswing.swing.permissions.java.ButtonsAuthorizations;
import org.openswing.swing.util.client.ClientSettings;

/**
 * Panel shared with its controllers: each controller is constructed with this instance and reaches
 * the fields below directly, which is why most of them carry no access modifier.
 */
public class PartneriFrame extends javax.swing.JPanel {
    /**
     * Controller of formJVTabele; created in jBint with this panel as its argument.
     */
    PartneriJVZaglDetaljFrameController formJVZaglavljeController = null;
    /**
     * Locator behind poljaJVCombo; jBint fixes it to schema public and table partneri, so the
     * combo lists columns of that one table.
     */
    TabelaPoljaComboDataLocator comboLocatorJVPolja = null;
    /**
     * One object serves the grid as both its controller and its data locator, so grid events and
     * data loading pass through the same instance.
     */
    PartneriGridController gridController = null;
    PartneriDetaljController formController = null;
    PartneriPrikazDetaljController formPrikazController = null;
    /**
     * Sub-panels shown as tabs; each is constructed with jTabbedPaneOstalo, the pane it is added
     * to.
     */
    PartneriTekuciFrame frameTekuci = null;
    PartneriKontaktiFrame frameKontakti = null;
    PartneriObjektiFrame frameObjekti = null;
    PartneriReferentiGridFrame frameReferenti = null;
    PartneriGrupeRabataGridFrame frameGrupeRabat = null;
    PartneriGrupeValutaGridFrame frameGrupeValuta = null;
    PartneriRabatKupacGridFrame frameRabatKupac = null;
    PartneriRabatDobavljacGridFrame frameRabatDobavljac = null;
    DrzaveComboDataLocator comboLocatorDrzave = null;
    PartneriUgovorFrame frameUgovorPartner = null;
    PartneriIpadFrame frameIpadPartner = null;
    PartneriPlanFrame framePlanPartner = null;
    ReferentiComboDataLocator comboLocatorReferent = null;
    StatusGazdinstvaComboDataLocator comboLocatorGazdinstva = null;
    EfaktureXmlComboDataLocator comboLocatorEfatureXml = null;
    StatusKooperantaComboDataLocator comboLocatorKooperant = null;

    /**
     * Each Domain field keeps one Domain that is also put into the domains table under its id; the
     * combos find a domain by that id string, not through these fields.
     */
    private Domain uslovVarDomain = null;
    private Domain uslovNumDomain = null;
    private Domain vrstaPartneraDomain = null;
    private Domain vrstaPdvDomain = null;
    private Domain jedanViseDomain = null;
    private Domain limitMpDomain = null;
    private Domain imaUgovorDomain = null;
    private Domain imaMenicuDomain = null;
    private Domain imaUgovorProdajaDomain = null;
    private Domain javniSektorDomain = null;
    private Domain zamrzivacDomain = null;
    private Domain saljePdfDomain = null;
    private Domain devizniKursDomain = null;
    private Domain mestoSlanja = null;
    private Domain dugValutaDomain = null;
    private Domain dugAmbalazaDomain = null;
    private Domain vrstaSlanjaDomain = null;
    private Domain delatnostDomain = null;
    private Domain saljeCrfDomain = null;
    private Domain dinarskiDeviznoDomain = null;

    /**
     * These controls have no initializer, so jBint calls initComponents before touching any of
     * them.
     */
    private ComboBoxControl delatnostCombo;
    private ComboBoxControl devizniKursCombo;
    private ComboBoxControl dinarskiDeviznoCombo;
    private ComboBoxVOControl drzaveId;
    private ComboBoxControl dugAmbalazaCombo;
    private ComboBoxControl dugValutaCombo;
    private ComboBoxVOControl efaktureXmlid;
    private Form formArtikliPanel;
    private Form formJVTabele;
    private Form formPrikazArtikla;
    private GridControl gridArtikli;
    private ComboBoxControl imaMenicuCombo;
    private ComboBoxControl imaUgovorCombo;
    private JTabbedPane jTabbedPane2;
    private JTabbedPane jTabbedPaneOstalo;
    private ComboBoxControl javniSektorCombo;
    private ComboBoxControl limitmpCombo;
    private ComboBoxControl mestoSlanjeCombo;
    private ComboBoxControl pdvCombo;
    private ComboBoxVOControl poljaJVCombo;
    private ComboBoxVOControl referent;
    private ComboBoxControl saljeCrfCombo;
    private ComboBoxControl saljePdfCombo;
    private ComboBoxVOControl statusKooperantaId;
    private ComboBoxVOControl ststusGazdinstvaId;
    private ComboBoxControl tableNameCombo;
    private ComboBoxControl ugovorProdajaCombo;
    private ComboBoxControl vrstaCombo;
    private ComboBoxControl vrstaSlanjaCombo;
    private ComboBoxControl zamrzivacCombo;

    /**
     * Sets up the panel in one pass; later steps depend on earlier ones, so statements cannot be
     * freely reordered.
     */
    private void jBint() {
         // Maps each Domain id to its Domain and is handed to ClientSettings; a key that differs
         // from the id a combo asks for leaves that combo unbound.
         Hashtable domains = new Hashtable();
         // Maps a language code to the path of its resource file for XMLResourcesFactory.
         Hashtable xmlFiles = new Hashtable();
         new Properties();


         ButtonsAuthorizations auth = new ButtonsAuthorizations();
         auth.addButtonAuthorization("F1", true, true, true);
         
        // Runs first because every control referenced afterwards is only a field with no
        // initializer.
        initComponents();
        // Controllers receive this panel so they can read its fields while the form loads or
        // saves.
        formJVZaglavljeController = new PartneriJVZaglDetaljFrameController(this);
        formJVTabele.setFormController(formJVZaglavljeController);

        formPrikazController = new PartneriPrikazDetaljController(this);
        formPrikazArtikla.setFormController(formPrikazController);
        // The display form is put in mode 0 right after its controller is attached, as
        // formArtikliPanel is below.
        formPrikazArtikla.setMode(0);

        gridController = new PartneriGridController(this);
        // The same gridController is passed twice, once as controller and once as grid data
        // locator.
        gridArtikli.setController(gridController);
        gridArtikli.setGridDataLocator(gridController);
        gridArtikli.setOrderWithLoadData(false);
       
        // Every lookup combo follows one pattern: the locator supplies rows, the class name names
        // the lookup VO, all columns are hidden, and each linked attribute is copied to the parent
        // form's VO under the same name. For example, picking a row here copies
        // nazivStatusaGazdinstva and statusGazdinstvaId into the form's VO and shows both, 150 and
        // 20 pixels wide.
        comboLocatorGazdinstva = new StatusGazdinstvaComboDataLocator();
        ststusGazdinstvaId.setComboDataLocator(comboLocatorGazdinstva);
        // The VO class is given as a string, so moving or renaming that class is not caught at
        // compile time.
        ststusGazdinstvaId.setComboValueObjectClassName("org.alrorex.VOObjekti.otkup.StatusGazdinstvaLookupVO");
        ststusGazdinstvaId.setAllColumnVisible(false);
        // First argument is the combo attribute and second the parent attribute; both names are
        // identical throughout this method.
        ststusGazdinstvaId.addCombo2ParentLink("nazivStatusaGazdinstva","nazivStatusaGazdinstva");
        ststusGazdinstvaId.setVisibleColumn("nazivStatusaGazdinstva",true);
        ststusGazdinstvaId.setPreferredWidthColumn("nazivStatusaGazdinstva", 150);
        ststusGazdinstvaId.addCombo2ParentLink("statusGazdinstvaId","statusGazdinstvaId");
        ststusGazdinstvaId.setVisibleColumn("statusGazdinstvaId",true);
        ststusGazdinstvaId.setPreferredWidthColumn("statusGazdinstvaId", 20);

        // Same pattern for the cooperant status: the name gets the wide column and
        // statusPdvKooperanta the narrow one.
        comboLocatorKooperant = new StatusKooperantaComboDataLocator();
        statusKooperantaId.setComboDataLocator(comboLocatorKooperant);
        statusKooperantaId.setComboValueObjectClassName("org.alrorex.VOObjekti.otkup.StatusKooperantaLookupVO");
        statusKooperantaId.setAllColumnVisible(false);
        statusKooperantaId.addCombo2ParentLink("nazivStatusaKooperanta","nazivStatusaKooperanta");
        statusKooperantaId.setVisibleColumn("nazivStatusaKooperanta",true);
        statusKooperantaId.setPreferredWidthColumn("nazivStatusaKooperanta", 150);
        statusKooperantaId.addCombo2ParentLink("statusPdvKooperanta","statusPdvKooperanta");
        statusKooperantaId.setVisibleColumn("statusPdvKooperanta",true);
        statusKooperantaId.setPreferredWidthColumn("statusPdvKooperanta", 20);

        // Links naziveFaktureXml and vezaeFaktureXml and shows both, wide and narrow.
        comboLocatorEfatureXml = new EfaktureXmlComboDataLocator();
        efaktureXmlid.setComboDataLocator(comboLocatorEfatureXml);
        efaktureXmlid.setComboValueObjectClassName("org.alrorex.VOObjekti.partneri.EfaktureLookupXmlVO");
        efaktureXmlid.setAllColumnVisible(false);
        efaktureXmlid.addCombo2ParentLink("naziveFaktureXml","naziveFaktureXml");
        efaktureXmlid.setVisibleColumn("naziveFaktureXml",true);
        efaktureXmlid.setPreferredWidthColumn("naziveFaktureXml", 150);
        efaktureXmlid.addCombo2ParentLink("vezaeFaktureXml","vezaeFaktureXml");
        efaktureXmlid.setVisibleColumn("vezaeFaktureXml",true);
        efaktureXmlid.setPreferredWidthColumn("vezaeFaktureXml", 20);

        // Country lookup: the name and the drzaveId code are both copied to the form and both
        // shown.
        comboLocatorDrzave = new DrzaveComboDataLocator();
        drzaveId.setComboDataLocator(comboLocatorDrzave);
        drzaveId.setComboValueObjectClassName("org.alrorex.VOObjekti.tipdokumenta.DrzaveLookupVO");
        drzaveId.setAllColumnVisible(false);
        drzaveId.addCombo2ParentLink("nazivDrzave","nazivDrzave");
        drzaveId.setVisibleColumn("nazivDrzave",true);
        drzaveId.setPreferredWidthColumn("nazivDrzave", 150);
        drzaveId.addCombo2ParentLink("drzaveId","drzaveId");
        drzaveId.setVisibleColumn("drzaveId",true);
        drzaveId.setPreferredWidthColumn("drzaveId", 20);

        comboLocatorReferent = new ReferentiComboDataLocator();
        referent.setComboDataLocator(comboLocatorReferent);
        referent.setComboValueObjectClassName("org.alrorex.VOObjekti.ReferentiLookupVO");
        referent.setAllColumnVisible(false);
        // referentiId is linked but never made visible, so its value still travels to the form
        // while the dropdown shows only the three name columns, 80, 100 and 80 wide.
        referent.addCombo2ParentLink("referentiId","referentiId");
        referent.addCombo2ParentLink("referentNaziv","referentNaziv");
        referent.setVisibleColumn("referentNaziv",true);
        referent.setPreferredWidthColumn("referentNaziv", 80);
        referent.addCombo2ParentLink("referentPrezime","referentPrezime");
        referent.setVisibleColumn("referentPrezime",true);
        referent.setPreferredWidthColumn("referentPrezime", 100);
        referent.addCombo2ParentLink("referentIme","referentIme");
        referent.setVisibleColumn("referentIme",true);
        referent.setPreferredWidthColumn("referentIme", 80);

        // Tabs appear in the order added, so the index of a tab in jTabbedPaneOstalo equals its
        // position in this sequence; the strings are the visible tab titles.
        frameTekuci = new PartneriTekuciFrame(jTabbedPaneOstalo);
        jTabbedPaneOstalo.add("Tekući", frameTekuci);
        frameKontakti = new PartneriKontaktiFrame(jTabbedPaneOstalo);
        jTabbedPaneOstalo.add("Kontakti", frameKontakti);
        frameObjekti = new PartneriObjektiFrame(jTabbedPaneOstalo);
        jTabbedPaneOstalo.add("Objekti", frameObjekti);
        frameReferenti = new PartneriReferentiGridFrame(jTabbedPaneOstalo);
        jTabbedPaneOstalo.add("Referenti", frameReferenti);
        frameGrupeRabat = new PartneriGrupeRabataGridFrame(jTabbedPaneOstalo);
        jTabbedPaneOstalo.add("Grupe rabata", frameGrupeRabat);
        frameGrupeValuta = new PartneriGrupeValutaGridFrame(jTabbedPaneOstalo);
        jTabbedPaneOstalo.add("Grupe valuta", frameGrupeValuta);
        frameRabatKupac = new PartneriRabatKupacGridFrame(jTabbedPaneOstalo);
        jTabbedPaneOstalo.add("Rabat kupac", frameRabatKupac);
        frameRabatDobavljac = new PartneriRabatDobavljacGridFrame(jTabbedPaneOstalo);
        jTabbedPaneOstalo.add("Rabat dobavljac", frameRabatDobavljac);
        frameUgovorPartner = new PartneriUgovorFrame(jTabbedPaneOstalo);
        jTabbedPaneOstalo.add("Ugovor", frameUgovorPartner);

        // Added after the contract tab, so it sits at index 9 of jTabbedPaneOstalo.
        frameIpadPartner = new PartneriIpadFrame(jTabbedPaneOstalo);
        jTabbedPaneOstalo.add("Notes-Ipad", frameIpadPartner);

        // Last tab added, index 10.
        framePlanPartner = new PartneriPlanFrame(jTabbedPaneOstalo);
        jTabbedPaneOstalo.add("Plan prodaje", framePlanPartner);



        ////////////////////////////////////////////////////////////////////////////////////////
        //DOMEN
        ////////////////////////////////////////////////////////////////////////////////////////

        vrstaPartneraDomain = new Domain("VRSTAPARTNERA");
        // The Integer key is what the form stores and the label text repeats it. Keys run 0 to 6
        // and then 9, so choosing "9-Partner prenos" stores 9, and 7 and 8 have no entry.
        vrstaPartneraDomain.addDomainPair(Integer.valueOf(0),"0-Pravno lice");
        vrstaPartneraDomain.addDomainPair(Integer.valueOf(1),"1-Fizičko lice");
        vrstaPartneraDomain.addDomainPair(Integer.valueOf(2),"2-Matično pravno lice");
        vrstaPartneraDomain.addDomainPair(Integer.valueOf(3),"3-Radnici u firmi");
        vrstaPartneraDomain.addDomainPair(Integer.valueOf(4),"4-Interni partner");
        vrstaPartneraDomain.addDomainPair(Integer.valueOf(5),"5-Povezano pravno lice");
        vrstaPartneraDomain.addDomainPair(Integer.valueOf(6),"6-EVPDV Partner");
        vrstaPartneraDomain.addDomainPair(Integer.valueOf(9),"9-Partner prenos");
        domains.put(vrstaPartneraDomain.getDomainId(),vrstaPartneraDomain);

        // Keys are 0, 3, 4, 5 and 6; 1 and 2 are not defined.
        vrstaPdvDomain = new Domain("VRSTAPDV");
        vrstaPdvDomain.addDomainPair(Integer.valueOf(0),"0-PDV domaći");
        vrstaPdvDomain.addDomainPair(Integer.valueOf(3),"3-PDV INO");
        vrstaPdvDomain.addDomainPair(Integer.valueOf(4),"4-Poljoprovrednik");
        vrstaPdvDomain.addDomainPair(Integer.valueOf(5),"5-Nije u PDV_u");
        vrstaPdvDomain.addDomainPair(Integer.valueOf(6),"6-Kosovo");
        domains.put(vrstaPdvDomain.getDomainId(),vrstaPdvDomain);

        // Text comparison choices, 0 to 5. The numeric domain below uses different codes for the
        // same labels: Jednako is 3 here but 4 there, so code reading a stored condition must know
        // which domain it came from.
        uslovVarDomain = new Domain("USLOVVAR");
        uslovVarDomain.addDomainPair(Integer.valueOf(0),"Sadrži");
        uslovVarDomain.addDomainPair(Integer.valueOf(1),"Od početka");
        uslovVarDomain.addDomainPair(Integer.valueOf(2),"Sa kraja");
        uslovVarDomain.addDomainPair(Integer.valueOf(3),"Jednako");
        uslovVarDomain.addDomainPair(Integer.valueOf(4),"Različito");
        uslovVarDomain.addDomainPair(Integer.valueOf(5),"Interval");
        domains.put(uslovVarDomain.getDomainId(),uslovVarDomain);

        uslovNumDomain = new Domain("USLOVNUM");
        // Numeric comparison choices, 0 to 6, with Interval last at 6 against 5 in the text
        // domain.
        uslovNumDomain.addDomainPair(Integer.valueOf(0),"Manje");
        uslovNumDomain.addDomainPair(Integer.valueOf(1),"Manje i jednako");
        uslovNumDomain.addDomainPair(Integer.valueOf(2),"Veće");
        uslovNumDomain.addDomainPair(Integer.valueOf(3),"Veće i jednako");
        uslovNumDomain.addDomainPair(Integer.valueOf(4),"Jednako");
        uslovNumDomain.addDomainPair(Integer.valueOf(5),"Različito");
        uslovNumDomain.addDomainPair(Integer.valueOf(6),"Interval");
        domains.put(uslovNumDomain.getDomainId(),uslovNumDomain);

        // Labels here are table names, not descriptions; tableNameCombo is bound to this domain,
        // and key 0 names the same partneri table the field locator is fixed to.
        jedanViseDomain = new Domain("SPOLJNE");
        jedanViseDomain.addDomainPair(Integer.valueOf(0),"partneri");
        jedanViseDomain.addDomainPair(Integer.valueOf(1),"partneri_tekuci");
        jedanViseDomain.addDomainPair(Integer.valueOf(2),"partneri_kontakti");
        jedanViseDomain.addDomainPair(Integer.valueOf(3),"partneri_objekti");
        domains.put(jedanViseDomain.getDomainId(),jedanViseDomain);

        // Two-valued flag: 0 without a limit, 1 with one.
        limitMpDomain = new Domain("LIMITMP");
        limitMpDomain.addDomainPair(Integer.valueOf(0),"Bez limita");
        limitMpDomain.addDomainPair(Integer.valueOf(1),"Limit");
        domains.put(limitMpDomain.getDomainId(),limitMpDomain);

        // Flag pair 0/1; the sales-contract domain below reuses 0 and 1 with the same labels and
        // extends to 10.
        imaUgovorDomain = new Domain("UGOVOR");
        imaUgovorDomain.addDomainPair(Integer.valueOf(0),"0-nema ugovor");
        imaUgovorDomain.addDomainPair(Integer.valueOf(1),"1-ima ugovor");
        domains.put(imaUgovorDomain.getDomainId(),imaUgovorDomain);

        imaMenicuDomain = new Domain("MENICA");
        imaMenicuDomain.addDomainPair(Integer.valueOf(0),"0-nema menicu");
        imaMenicuDomain.addDomainPair(Integer.valueOf(1),"1-ima menicu");
        domains.put(imaMenicuDomain.getDomainId(),imaMenicuDomain);
        
        // Contiguous keys 0 to 10, so any stored value in that range has a label.
        imaUgovorProdajaDomain = new Domain("UGOVORPRODAJA");
        imaUgovorProdajaDomain.addDomainPair(Integer.valueOf(0),"0-nema ugovor");
        imaUgovorProdajaDomain.addDomainPair(Integer.valueOf(1),"1-ima ugovor");
        imaUgovorProdajaDomain.addDomainPair(Integer.valueOf(2),"2-poseban ugovor");
        imaUgovorProdajaDomain.addDomainPair(Integer.valueOf(3),"3-Ugovor KA");
        imaUgovorProdajaDomain.addDomainPair(Integer.valueOf(4),"4-Ugovor Nektar pivo");
        imaUgovorProdajaDomain.addDomainPair(Integer.valueOf(5),"5-Ugovor DTL");
        imaUgovorProdajaDomain.addDomainPair(Integer.valueOf(6),"6-Ugovor verzija 6");
        imaUgovorProdajaDomain.addDomainPair(Integer.valueOf(7),"7-Ugovor verzija 7");
        imaUgovorProdajaDomain.addDomainPair(Integer.valueOf(8),"8-Ugovor verzija 8");
        imaUgovorProdajaDomain.addDomainPair(Integer.valueOf(9),"9-Ugovor verzija 9");
        imaUgovorProdajaDomain.addDomainPair(Integer.valueOf(10),"10-Ugovor verzija 10");
        domains.put(imaUgovorProdajaDomain.getDomainId(),imaUgovorProdajaDomain);

        javniSektorDomain = new Domain("JAVNISEKTOR");
        javniSektorDomain.addDomainPair(Integer.valueOf(0),"0-Ostali");
        javniSektorDomain.addDomainPair(Integer.valueOf(1),"1-Javni sektor");
        domains.put(javniSektorDomain.getDomainId(),javniSektorDomain);
        
        zamrzivacDomain = new Domain("ZAMRZIVAC");
        zamrzivacDomain.addDomainPair(Integer.valueOf(0),"0-Nema");
        zamrzivacDomain.addDomainPair(Integer.valueOf(1),"1-Ima");
        domains.put(zamrzivacDomain.getDomainId(),zamrzivacDomain);
        
        // Flag pair 0/1 for sending the PDF file.
        saljePdfDomain = new Domain("SALJEPDF");
        saljePdfDomain.addDomainPair(Integer.valueOf(0),"0-Ne salje se PDF fajl");
        saljePdfDomain.addDomainPair(Integer.valueOf(1),"1-Salje se PDF fajl");
        domains.put(saljePdfDomain.getDomainId(),saljePdfDomain);
        
        // Flag pair 0/1 for sending to CRF.
        saljeCrfDomain = new Domain("SALJECRF");
        saljeCrfDomain.addDomainPair(Integer.valueOf(0),"0-Ne salje  CRF");
        saljeCrfDomain.addDomainPair(Integer.valueOf(1),"1-Salje u CRF");
        domains.put(saljeCrfDomain.getDomainId(),saljeCrfDomain);

        // Labels for 0, 1 and 2 carry the names of standard Java system properties; 3 is not such
        // a name.
        mestoSlanja = new Domain("MESTOSLANJA");
        mestoSlanja.addDomainPair(Integer.valueOf(0),"0-java.io.tmpdir");
        mestoSlanja.addDomainPair(Integer.valueOf(1),"1-user.dir");
        mestoSlanja.addDomainPair(Integer.valueOf(2),"2-user.home");
        mestoSlanja.addDomainPair(Integer.valueOf(3),"3-folder slanje");
        domains.put(mestoSlanja.getDomainId(),mestoSlanja);


        // Three choices, 0 to 2, for how the exchange rate is obtained.
        devizniKursDomain = new Domain("DEVIZNIKURS");
        devizniKursDomain.addDomainPair(Integer.valueOf(0),"0-Unose se");
        devizniKursDomain.addDomainPair(Integer.valueOf(1),"1-Srednji NB");
        devizniKursDomain.addDomainPair(Integer.valueOf(2),"2-Objekat kurs");
        domains.put(devizniKursDomain.getDomainId(),devizniKursDomain);
        
        // Display flags: both the currency and the packaging debt domains map 0 to hidden and 1 to
        // shown.
        dugValutaDomain = new Domain("DUGVALUTA");
        dugValutaDomain.addDomainPair(Integer.valueOf(0),"0-Ne prikazuje");
        dugValutaDomain.addDomainPair(Integer.valueOf(1),"1-Prikazuje se");
        domains.put(dugValutaDomain.getDomainId(),dugValutaDomain);

        dugAmbalazaDomain = new Domain("DUGAMBALAZA");
        dugAmbalazaDomain.addDomainPair(Integer.valueOf(0),"0-Ne prikazuje");
        dugAmbalazaDomain.addDomainPair(Integer.valueOf(1),"1-Prikazuje se");
        domains.put(dugAmbalazaDomain.getDomainId(),dugAmbalazaDomain);


        // Two delivery channels, 0 and 1.
        vrstaSlanjaDomain = new Domain("VRSTASLANJA");
        vrstaSlanjaDomain.addDomainPair(Integer.valueOf(0),"0-e_Mail");
        vrstaSlanjaDomain.addDomainPair(Integer.valueOf(1),"1-FTP Server");
        domains.put(vrstaSlanjaDomain.getDomainId(),vrstaSlanjaDomain);


        // Flag pair 0/1 for whether the activity is performed.
        delatnostDomain = new Domain("DELATNOST");
        delatnostDomain.addDomainPair(Integer.valueOf(0),"0-ne obavlja");
        delatnostDomain.addDomainPair(Integer.valueOf(1),"1-Obavlja");
        domains.put(delatnostDomain.getDomainId(),delatnostDomain);


        // Key 2 stands for both the dinar and foreign-currency variants together, not a third
        // kind.
        dinarskiDeviznoDomain = new Domain("DINARSKIDEVIZNO");
        dinarskiDeviznoDomain.addDomainPair(Integer.valueOf(0),"0-dinarski");
        dinarskiDeviznoDomain.addDomainPair(Integer.valueOf(1),"1-devizno");
        dinarskiDeviznoDomain.addDomainPair(Integer.valueOf(2),"2-dinarski/devizno");
        domains.put(dinarskiDeviznoDomain.getDomainId(),dinarskiDeviznoDomain);

        // JAVNA VALJALICA TABELE
        comboLocatorJVPolja = new TabelaPoljaComboDataLocator();

        // Field combo for the public.partneri columns: it copies columnName, dataType and
        // ordinalPosition to the form but shows only columnName, so the other two travel hidden.
        poljaJVCombo.setComboDataLocator(comboLocatorJVPolja);
        poljaJVCombo.setComboValueObjectClassName("org.alrorex.VOObjekti.TabelaPoljaLookupVO");
        poljaJVCombo.setAllColumnVisible(false);
        poljaJVCombo.addCombo2ParentLink("columnName","columnName");
        poljaJVCombo.setVisibleColumn("columnName",true);
        poljaJVCombo.setPreferredWidthColumn("columnName", 100);

        poljaJVCombo.addCombo2ParentLink("dataType","dataType");
        poljaJVCombo.addCombo2ParentLink("ordinalPosition","ordinalPosition");

        // Both schema and table are fixed strings; listing columns of another table means changing
        // both.
        comboLocatorJVPolja.setShema("public");
        comboLocatorJVPolja.setTabela("partneri");
        
        // Relative resource paths, one per language.
        String noviXmlEn = "xml/Resources_en.xml";
        String noviXmlSr = "xml/Resources_sr.xml";
        
        // Keys are the language codes later passed to setLanguage.
        xmlFiles.put("EN", noviXmlEn);
        xmlFiles.put("SR", noviXmlSr);
        
        
        // Registers the domains and the resource files; the instance is not kept here, and later
        // calls reach it through getInstance, so this must run before any setDomainId below.
        new ClientSettings(new XMLResourcesFactory(xmlFiles,false),domains);
        
        // "SR" has to match a key put into xmlFiles above.
        ClientSettings.getInstance().setLanguage("SR");

        // Created after ClientSettings and before the tab check below, which calls it.
        formController = new PartneriDetaljController(this);
        formArtikliPanel.setFormController(formController);
        formArtikliPanel.setMode(0);

        // Binding is by id string only, so a typo here is not a compile error and must match the
        // id passed to the Domain constructor.
        vrstaCombo.setDomainId("VRSTAPARTNERA");
        pdvCombo.setDomainId("VRSTAPDV");
        tableNameCombo.setDomainId("SPOLJNE");
        limitmpCombo.setDomainId("LIMITMP");

        // The remaining combos bind to the domains registered above; the sales-contract combo is
        // bound twice with the same id, which leaves it unchanged.
        imaUgovorCombo.setDomainId("UGOVOR");
        imaMenicuCombo.setDomainId("MENICA");
        ugovorProdajaCombo.setDomainId("UGOVORPRODAJA");
        ugovorProdajaCombo.setDomainId("UGOVORPRODAJA");
        javniSektorCombo.setDomainId("JAVNISEKTOR");
        zamrzivacCombo.setDomainId("ZAMRZIVAC");
        saljePdfCombo.setDomainId("SALJEPDF");
        saljeCrfCombo.setDomainId("SALJECRF");
        devizniKursCombo.setDomainId("DEVIZNIKURS");
        mestoSlanjeCombo.setDomainId("MESTOSLANJA");
        dugValutaCombo.setDomainId("DUGVALUTA");
        dugAmbalazaCombo.setDomainId("DUGAMBALAZA");
        vrstaSlanjaCombo.setDomainId("VRSTASLANJA");
        delatnostCombo.setDomainId("DELATNOST");
        dinarskiDeviznoCombo.setDomainId("DINARSKIDEVIZNO");
        
       // When proveraPanelaZabrane returns false, the tab at index 4 of jTabbedPane2 is removed.
       // The removal is by position, so adding or reordering tabs in jTabbedPane2 changes which
       // tab disappears. It needs formController, which is why it follows that controller's
       // creation.
       if(!formController.proveraPanelaZabrane()) jTabbedPane2.remove(4);

        // Called last, after the forms, grid and combos have their controllers, locators and
        // domains.
        poveziSaGrid();
        poveziSaGridVeza();

    }
}
