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
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import org.openide.util.NbBundle;
import org.openswing.swing.client.CheckBoxControl;
import org.openswing.swing.client.CopyButton;
import org.openswing.swing.client.DateControl;
import org.openswing.swing.client.DeleteButton;
import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.ExportButton;
import org.openswing.swing.client.FilterButton;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NavigatorBar;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.client.TextAreaControl;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import java.awt.AWTException;
import java.awt.Color;
import java.awt.Font;
import java.awt.Robot;
import java.io.InputStream;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.JOptionPane;
import javax.swing.Timer;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.view.JRViewer;
import org.alrorex.VOObjekti.partneri.PartneriGridVO;
import org.alrorex.VOObjekti.partneri.PartneriSkracenoVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PogledStampaJasper;
import org.alrorex.api.RetreiveFileStream;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.awt.StatusDisplayer;
import org.openide.util.Cancellable;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;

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
/*
 * Builds a two-tab Swing panel for browsing and editing partner records with OpenSwing data-bound
 * controls. The first tab stacks, top to bottom, a filter bar Form bound to
 * JedanViseTabeleZaglavljeVO, a toolbar, a grid backed by PartneriGridVO, a second toolbar and a
 * detail Form backed by PartneriVO whose fields are spread over eight inner tabs. The second tab
 * holds a small summary Form backed by PartneriPrikazVO, a navigator bar, a free code field and a
 * large tab container below them. Controls reach their data only through attribute names, which
 * must match properties of the value-object class of the Form or grid that owns them. Every
 * component is created first in initComponents, then configured, linked to its grid or form and
 * placed, and each user event is forwarded to a named handler method.
 */

/**
 * Panel whose fields hold every control it shows; all of them are assigned in initComponents, so
 * code that reads a field before that method has run gets null. Many fields carry numbered names
 * (jPanel5, labelControl47, rabat2) that say nothing about what they edit, so identify a control
 * by the attribute name it receives during construction rather than by its field name.
 */
    /**
     * Bound to partneriId, the record key; construction disables it in every mode and excludes it
     * from copying, so the key can be seen but never typed or carried into a copied record.
     */
    private NumericControl artikliId;
    private TextControl brojGazdinstva;
    private TextControl brojResenja;
    /**
     * Like brojResenja4, this control takes its bound attribute name from the resource bundle
     * instead of a literal, so the property it edits is decided by the bundle entry and not by its
     * name.
     */
    private TextControl brojResenja3;
    private TextControl brojResenja4;
    /**
     * Check box captioned Zabrana whose attribute name is read from the NetBeans bundle at
     * construction; changing that bundle value changes which PartneriVO property the box edits,
     * with nothing in the Java code showing it.
     */
    private CheckBoxControl checkBoxControl3;
    private CopyButton copyButton1;
    private DateControl datkrajakcija;
    private DateControl datmpocakcija;
    private DateControl datumPrijave;
    private ComboBoxControl delatnostCombo;
    private DeleteButton deleteButton1;
    private ComboBoxControl devizniKursCombo;
    private ComboBoxControl dinarskiDeviznoCombo;
    /**
     * Combo filled from value objects and bound to drzaveId on the Dodatni tab; its item source is
     * configured outside initComponents.
     */
    private ComboBoxVOControl drzaveId;
    private ComboBoxControl dugAmbalazaCombo;
    private ComboBoxControl dugValutaCombo;
    private EditButton editButton1;
    private ComboBoxVOControl efaktureXmlid;
    private TextControl elRacun;
    private TextControl emailEotpremnica;
    private TextControl emailEotpremnica1;
    private TextControl emailRacun;
    private ExportButton exportButton1;
    private FilterButton filterButton1;
    /**
     * Grid column for the mesto property with header Mesto-filter, kept in its own field instead
     * of a numbered textColumn like its neighbours.
     */
    private TextColumn filterColumn;
    private JButton filterSifarnik;
    private TextControl folderSlanje;
    /**
     * Detail Form bound to PartneriVO that hosts the eight-tab jTabbedPane2; insertButton1,
     * editButton1, copyButton1, saveButton1 and reloadButton2 are linked to it, so its mode
     * follows those buttons.
     */
    private Form formArtikliPanel;
    /**
     * Search-bar Form bound to JedanViseTabeleZaglavljeVO; it holds the table, column and
     * condition choosers, two text and two numeric inputs and the filterSifarnik button in one
     * left-aligned row.
     */
    private Form formJVTabele;
    /**
     * Summary Form on the Partneri-veza tab, bound to PartneriPrikazVO and showing id, code, pib,
     * short name and place.
     */
    private Form formPrikazArtikla;
    private TextControl ftpFolder;
    private TextControl ftpPass;
    private NumericControl ftpPort;
    private TextControl ftpServer;
    private TextControl ftpServer1;
    private TextControl ftpUser;
    /**
     * Main partner grid backed by PartneriGridVO; reloadButton1, deleteButton1, filterButton1,
     * exportButton1 and navigatorBar1 are linked to it.
     */
    private GridControl gridArtikli;
    private ComboBoxControl imaMenicuCombo;
    private ComboBoxControl imaUgovorCombo;
    private InsertButton insertButton1;
    private IntegerColumn integerColumn1;
    private JButton izaberiGrupu;
    private JButton izaberiPravac;
    private JButton izaberiRegion;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JPanel jPanel1;
    private JPanel jPanel10;
    private JPanel jPanel11;
    private JPanel jPanel12;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JPanel jPanel8;
    private JPanel jPanel9;
    /**
     * Zabrana tab panel grouping the credit limit fields, the late-days field and the Zabrana
     * check box.
     */
    private JPanel jPanelZabrana;
    /**
     * Outer tab pane that fills the whole panel; tab 0 is Partneri (jPanel2), tab 1 is
     * Partneri-veza (jPanel3).
     */
    private JTabbedPane jTabbedPane1;
    private JTabbedPane jTabbedPane2;
    private JTabbedPane jTabbedPaneOstalo;
    private ComboBoxControl javniSektorCombo;
    private NumericControl kamata;
    private LabelControl labelControl1;
    private LabelControl labelControl10;
    private LabelControl labelControl13;
    private LabelControl labelControl14;
    private LabelControl labelControl15;
    private LabelControl labelControl16;
    private LabelControl labelControl17;
    private LabelControl labelControl18;
    private LabelControl labelControl19;
    private LabelControl labelControl2;
    private LabelControl labelControl20;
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
    private LabelControl labelControl30;
    private LabelControl labelControl31;
    private LabelControl labelControl32;
    private LabelControl labelControl33;
    private LabelControl labelControl34;
    private LabelControl labelControl35;
    private LabelControl labelControl36;
    private LabelControl labelControl37;
    private LabelControl labelControl38;
    private LabelControl labelControl39;
    private LabelControl labelControl4;
    private LabelControl labelControl40;
    private LabelControl labelControl41;
    private LabelControl labelControl42;
    private LabelControl labelControl43;
    private LabelControl labelControl44;
    private LabelControl labelControl45;
    private LabelControl labelControl46;
    private LabelControl labelControl47;
    private LabelControl labelControl48;
    private LabelControl labelControl49;
    private LabelControl labelControl5;
    private LabelControl labelControl50;
    private LabelControl labelControl51;
    private LabelControl labelControl52;
    private LabelControl labelControl53;
    private LabelControl labelControl54;
    private LabelControl labelControl55;
    private LabelControl labelControl56;
    private LabelControl labelControl57;
    private LabelControl labelControl58;
    private LabelControl labelControl59;
    private LabelControl labelControl6;
    private LabelControl labelControl60;
    private LabelControl labelControl61;
    private LabelControl labelControl62;
    private LabelControl labelControl63;
    private LabelControl labelControl64;
    private LabelControl labelControl65;
    private LabelControl labelControl66;
    private LabelControl labelControl67;
    private LabelControl labelControl68;
    private LabelControl labelControl69;
    private LabelControl labelControl7;
    private LabelControl labelControl70;
    private LabelControl labelControl71;
    private LabelControl labelControl72;
    private LabelControl labelControl9;
    /**
     * Label placed to the right of the detail-form toolbar; it starts with the text Poruka and is
     * the message line of the Partneri tab.
     */
    private LabelControl labelPoruka;
    /**
     * Numeric control bound to limituValuti, two decimals with grouping, in row 0 of the Zabrana
     * tab.
     */
    private NumericControl limituValuti1;

    /**
     * Creates, configures, wires and lays out every control, then installs the top-level layout on
     * this panel. It must have run before the panel is displayed or any field is used, since until
     * then every field is null. Work happens in a fixed order: instantiate all, configure and add
     * toolbars, grid, detail tabs, filter bar and summary form, then build jPanel2 and jPanel3 and
     * finally this panel's own GroupLayout, which needs jTabbedPane1 already holding both tabs.
     */
    private void initComponents() {
        // Every component is instantiated before any is configured, because later steps
        // cross-reference them: the grid is handed deleteButton1 and navigatorBar1, the form is
        // handed saveButton1, and the GroupLayouts name panels filled much further down. With this
        // order no configuration step can meet a null field, so a new control should be created in
        // this block too.
        jTabbedPane1 = new JTabbedPane();
        jPanel2 = new JPanel();
        jPanel1 = new JPanel();
        reloadButton1 = new ReloadButton();
        deleteButton1 = new DeleteButton();
        filterButton1 = new FilterButton();
        exportButton1 = new ExportButton();
        navigatorBar1 = new NavigatorBar();
        stampa = new JButton();
        stampa1 = new JButton();
        prikazCenaKomplet2 = new JButton();
        stampa2 = new JButton();
        stampa3 = new JButton();
        gridArtikli = new GridControl();
        integerColumn1 = new IntegerColumn();
        textColumn1 = new TextColumn();
        textColumn2 = new TextColumn();
        filterColumn = new TextColumn();
        textColumn4 = new TextColumn();
        textColumn5 = new TextColumn();
        jPanel4 = new JPanel();
        insertButton1 = new InsertButton();
        editButton1 = new EditButton();
        copyButton1 = new CopyButton();
        saveButton1 = new SaveButton();
        reloadButton2 = new ReloadButton();
        navigatorBar2 = new NavigatorBar();
        formArtikliPanel = new Form();
        jTabbedPane2 = new JTabbedPane();
        jPanel5 = new JPanel();
        artikliId = new NumericControl();
        sifraArtikla = new TextControl();
        nazivArtikla = new TextControl();
        labelControl1 = new LabelControl();
        labelControl2 = new LabelControl();
        textControl5 = new TextControl();
        labelControl9 = new LabelControl();
        textControl1 = new TextControl();
        textControl2 = new TextControl();
        textAreaControl1 = new TextAreaControl();
        textControl3 = new TextControl();
        vrstaCombo = new ComboBoxControl();
        pdvCombo = new ComboBoxControl();
        textControl4 = new TextControl();
        textControl6 = new TextControl();
        textControl7 = new TextControl();
        labelControl3 = new LabelControl();
        labelControl4 = new LabelControl();
        labelControl5 = new LabelControl();
        labelControl6 = new LabelControl();
        jLabel2 = new JLabel();
        labelControl10 = new LabelControl();
        dinarskiDeviznoCombo = new ComboBoxControl();
        jPanel8 = new JPanel();
        nazivGrupe = new TextControl();
        izaberiPravac = new JButton();
        nazivRegiona = new TextControl();
        izaberiRegion = new JButton();
        labelControl19 = new LabelControl();
        labelControl20 = new LabelControl();
        labelControl13 = new LabelControl();
        rabat = new NumericControl();
        labelControl16 = new LabelControl();
        kamata = new NumericControl();
        labelControl14 = new LabelControl();
        valuta = new NumericControl();
        vlasnik = new TextControl();
        izaberiGrupu = new JButton();
        labelControl7 = new LabelControl();
        nazivPravca = new TextControl();
        labelControl21 = new LabelControl();
        limitmpCombo = new ComboBoxControl();
        labelControl18 = new LabelControl();
        labelControl22 = new LabelControl();
        labelControl24 = new LabelControl();
        drzaveId = new ComboBoxVOControl();
        imaMenicuCombo = new ComboBoxControl();
        imaUgovorCombo = new ComboBoxControl();
        labelControl23 = new LabelControl();
        labelControl30 = new LabelControl();
        mesecniIznos = new NumericControl();
        rabatAkcija = new NumericControl();
        labelControl15 = new LabelControl();
        datkrajakcija = new DateControl();
        datmpocakcija = new DateControl();
        brojGazdinstva = new TextControl();
        brojResenja = new TextControl();
        labelControl33 = new LabelControl();
        labelControl34 = new LabelControl();
        statusKooperantaId = new ComboBoxVOControl();
        ststusGazdinstvaId = new ComboBoxVOControl();
        labelControl36 = new LabelControl();
        labelControl37 = new LabelControl();
        datumPrijave = new DateControl();
        labelControl39 = new LabelControl();
        delatnostCombo = new ComboBoxControl();
        labelControl64 = new LabelControl();
        efaktureXmlid = new ComboBoxVOControl();
        labelControl66 = new LabelControl();
        jPanel6 = new JPanel();
        jLabel3 = new JLabel();
        textAreaControl3 = new TextAreaControl();
        jPanel9 = new JPanel();
        labelControl25 = new LabelControl();
        unoDobavljac = new TextControl();
        labelControl29 = new LabelControl();
        unoKupac = new TextControl();
        ugovorProdajaCombo = new ComboBoxControl();
        labelControl31 = new LabelControl();
        referent = new ComboBoxVOControl();
        labelControl35 = new LabelControl();
        elRacun = new TextControl();
        labelControl38 = new LabelControl();
        javniSektorCombo = new ComboBoxControl();
        labelControl40 = new LabelControl();
        zamrzivacCombo = new ComboBoxControl();
        labelControl41 = new LabelControl();
        numericControl1 = new NumericControl();
        labelControl42 = new LabelControl();
        unoDobavljac1 = new TextControl();
        labelControl43 = new LabelControl();
        devizniKursCombo = new ComboBoxControl();
        labelControl45 = new LabelControl();
        emailRacun = new TextControl();
        labelControl46 = new LabelControl();
        dugValutaCombo = new ComboBoxControl();
        dugAmbalazaCombo = new ComboBoxControl();
        labelControl50 = new LabelControl();
        labelControl61 = new LabelControl();
        jPanelZabrana = new JPanel();
        labelControl17 = new LabelControl();
        labelControl32 = new LabelControl();
        limituValuti1 = new NumericControl();
        vrednostLimit1 = new NumericControl();
        checkBoxControl3 = new CheckBoxControl();
        vrednostLimit2 = new NumericControl();
        labelControl44 = new LabelControl();
        limituValuti2 = new NumericControl();
        labelControl72 = new LabelControl();
        jPanel10 = new JPanel();
        labelControl47 = new LabelControl();
        rabat1 = new NumericControl();
        rabat2 = new NumericControl();
        rabat3 = new NumericControl();
        labelControl48 = new LabelControl();
        labelControl49 = new LabelControl();
        rabat4 = new NumericControl();
        labelControl63 = new LabelControl();
        jPanel11 = new JPanel();
        ftpServer = new TextControl();
        ftpUser = new TextControl();
        labelControl51 = new LabelControl();
        ftpPort = new NumericControl();
        labelControl52 = new LabelControl();
        ftpPass = new TextControl();
        labelControl53 = new LabelControl();
        ftpFolder = new TextControl();
        labelControl54 = new LabelControl();
        prefiksRacuna = new TextControl();
        labelControl55 = new LabelControl();
        saljePdfCombo = new ComboBoxControl();
        labelControl56 = new LabelControl();
        folderSlanje = new TextControl();
        labelControl57 = new LabelControl();
        mestoSlanjeCombo = new ComboBoxControl();
        labelControl58 = new LabelControl();
        labelControl59 = new LabelControl();
        prefiksRacuna2 = new TextControl();
        labelControl60 = new LabelControl();
        vrstaSlanjaCombo = new ComboBoxControl();
        labelControl62 = new LabelControl();
        ftpServer1 = new TextControl();
        labelControl67 = new LabelControl();
        saljeCrfCombo = new ComboBoxControl();
        labelControl68 = new LabelControl();
        brojResenja3 = new TextControl();
        labelControl69 = new LabelControl();
        brojResenja4 = new TextControl();
        jPanel12 = new JPanel();
        emailEotpremnica = new TextControl();
        labelControl65 = new LabelControl();
        telefonEotpremnica = new TextControl();
        labelControl70 = new LabelControl();
        emailEotpremnica1 = new TextControl();
        labelControl71 = new LabelControl();
        formJVTabele = new Form();
        tableNameCombo = new ComboBoxControl();
        poljaJVCombo = new ComboBoxVOControl();
        uslovJVPretrage = new ComboBoxControl();
        text1JV = new TextControl();
        text2JV = new TextControl();
        numeric1JV = new NumericControl();
        numeric2JV = new NumericControl();
        filterSifarnik = new JButton();
        labelPoruka = new LabelControl();
        ponistiFilterSifarnik = new JButton();
        vreme = new LabelControl();
        jPanel3 = new JPanel();
        formPrikazArtikla = new Form();
        numericControl12 = new NumericControl();
        textControl8 = new TextControl();
        textControl9 = new TextControl();
        textControl10 = new TextControl();
        labelControl26 = new LabelControl();
        labelControl27 = new LabelControl();
        labelControl28 = new LabelControl();
        textControl11 = new TextControl();
        jTabbedPaneOstalo = new JTabbedPane();
        jPanel7 = new JPanel();
        navigatorBar3 = new NavigatorBar();
        textSifra = new TextControl();

        // Toolbar above the grid. FlowLayout with zero horizontal and vertical gaps packs buttons
        // edge to edge from the left, and the 32-pixel height matches the 32x32 print buttons. The
        // 448 width is only a hint: jPanel2's layout later fixes this panel at 485 pixels wide.
        jPanel1.setPreferredSize(new Dimension(448, 32));
        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        // reloadButton1 gets its own listener and is also handed to gridArtikli as the grid's
        // reload button below, so one click runs reloadButton1ActionPerformed in addition to
        // whatever the grid does with the button.
        reloadButton1.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt) {
                reloadButton1ActionPerformed(evt);
            }
        });
        jPanel1.add(reloadButton1);
        // deleteButton1, filterButton1, exportButton1 and navigatorBar1 get no listener here;
        // their behaviour comes from being linked to gridArtikli further down. The add order is
        // the left-to-right order on screen, and the print buttons follow these.
        jPanel1.add(deleteButton1);

        jPanel1.add(filterButton1);
        jPanel1.add(exportButton1);
        jPanel1.add(navigatorBar1);


        // Icons load from absolute classpath paths; if an image is absent, getResource returns
        // null and the ImageIcon constructor throws a NullPointerException, so the whole panel
        // fails to build. stampa, stampa1 and stampa2 share 132.gif, so only their tooltips tell
        // them apart.
        stampa.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/132.gif")));
        stampa.setToolTipText("<html>Štampaj<br>\nvezu partner referent</html>");
        // Zero margin and equal minimum, preferred and maximum sizes hold the button at exactly
        // 32x32 pixels, so the icon fills it and the 32-pixel toolbar fits it without clipping;
        // stampa1, prikazCenaKomplet2, stampa2 and stampa3 repeat the same five settings.
        stampa.setMargin(new Insets(0, 0, 0, 0));
        stampa.setMaximumSize(new Dimension(32, 32));
        stampa.setMinimumSize(new Dimension(32, 32));
        stampa.setPreferredSize(new Dimension(32, 32));
        stampa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                stampaActionPerformed(evt);
            }
        });
         jPanel1.add(stampa);
        // Second print button with the same icon as stampa; its tooltip names the same two sides
        // of the link in reverse order, and its click goes to stampa1ActionPerformed.
        stampa1.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/132.gif")));
        stampa1.setToolTipText("<html>Štampaj<br>\nvezu raferent partner</html>");
        stampa1.setMargin(new Insets(0, 0, 0, 0));
        stampa1.setMaximumSize(new Dimension(32, 32));
        stampa1.setMinimumSize(new Dimension(32, 32));
        stampa1.setPreferredSize(new Dimension(32, 32));
        stampa1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                stampa1ActionPerformed(evt);
            }
        });

        jPanel1.add(stampa1);

         // Import button with its own icon; its tooltip speaks of pulling data from a web service,
         // and the click goes to prikazCenaKomplet2ActionPerformed. It sits between stampa1 and
         // stampa2 only because of the order of the add calls.
         prikazCenaKomplet2.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/database-import.png")));
        prikazCenaKomplet2.setToolTipText("<html>Uvuci podatke<br>\niz Web servisa narodne<br>\nbanke Srbije</html>");
        prikazCenaKomplet2.setMargin(new Insets(0, 0, 0, 0));
        prikazCenaKomplet2.setMaximumSize(new Dimension(32, 32));
        prikazCenaKomplet2.setMinimumSize(new Dimension(32, 32));
        prikazCenaKomplet2.setPreferredSize(new Dimension(32, 32));
        prikazCenaKomplet2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                prikazCenaKomplet2ActionPerformed(evt);
            }
        });
         jPanel1.add(prikazCenaKomplet2);

       stampa2.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/132.gif")));
        stampa2.setToolTipText("<html>Štampaj<br>\nkomplet podatke<br>\no partneru</html>");
        stampa2.setMargin(new Insets(0, 0, 0, 0));
        stampa2.setMaximumSize(new Dimension(32, 32));
        stampa2.setMinimumSize(new Dimension(32, 32));
        stampa2.setPreferredSize(new Dimension(32, 32));
        stampa2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                stampa2ActionPerformed(evt);
            }
        });

        jPanel1.add(stampa2);
       // Last toolbar button; it reuses Copy.gif, although its tooltip speaks of showing notes and
       // the contract, and its click goes to stampa3ActionPerformed.
       stampa3.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/Copy.gif")));
        stampa3.setToolTipText("<html>Prikaži notes<br>\ni ugovor<br>\no partneru</html>");
        stampa3.setMargin(new Insets(0, 0, 0, 0));
        stampa3.setMaximumSize(new Dimension(32, 32));
        stampa3.setMinimumSize(new Dimension(32, 32));
        stampa3.setPreferredSize(new Dimension(32, 32));
        stampa3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                stampa3ActionPerformed(evt);
            }
        });

        jPanel1.add(stampa3);

        // Handing the toolbar controls to the grid lets OpenSwing's GridControl manage them and
        // act on their clicks, which is why four of them have no listener here. The value-object
        // class is given as a string, so a renamed or moved PartneriGridVO is only noticed at run
        // time, when the grid tries to load it.
        gridArtikli.setDeleteButton(deleteButton1);
        gridArtikli.setExportButton(exportButton1);
        gridArtikli.setFilterButton(filterButton1);
        gridArtikli.setNavBar(navigatorBar1);
        gridArtikli.setReloadButton(reloadButton1);
        gridArtikli.setValueObjectClassName("org.alrorex.VOObjekti.partneri.PartneriGridVO");
        // Hidden key column: setColumnVisible(false) keeps partneriId in the column list without
        // showing it, so the header text IdArt never appears on screen.
        integerColumn1.setColumnName("partneriId");
        integerColumn1.setColumnVisible(false);
        integerColumn1.setHeaderColumnName("IdArt");
        gridArtikli.getColumnContainer().add(integerColumn1);


        // Five visible columns follow, left to right: Šifra, Naziv partnera, Mesto-filter, Pib and
        // MaticniBroj. Each is filterable through filterButton1 and sortable, and each column name
        // must match a PartneriGridVO property. Šifra is right-aligned at 70 pixels, the name
        // takes 240 and mesto 135, while Pib and MaticniBroj keep the default width.
        textColumn1.setColumnFilterable(true);
        textColumn1.setColumnName("partneriSifra");
        textColumn1.setColumnSortable(true);
        textColumn1.setHeaderColumnName("Šifra");
        textColumn1.setPreferredWidth(70);
        textColumn1.setTextAlignment(SwingConstants.RIGHT);
        gridArtikli.getColumnContainer().add(textColumn1);

        textColumn2.setColumnFilterable(true);
        textColumn2.setColumnName("kratakNaziv");
        textColumn2.setColumnSortable(true);
        textColumn2.setHeaderColumnName("Naziv partnera");
        textColumn2.setPreferredWidth(240);
        gridArtikli.getColumnContainer().add(textColumn2);

         // The mesto property shown here is also bound on the detail form through textControl2 and
         // on the summary form through textControl9.
         filterColumn.setColumnFilterable(true);
        filterColumn.setColumnName("mesto");
        filterColumn.setColumnSortable(true);
        filterColumn.setHeaderColumnName("Mesto-filter");
        filterColumn.setPreferredWidth(135);
        gridArtikli.getColumnContainer().add(filterColumn);

        textColumn4.setColumnFilterable(true);
        textColumn4.setColumnName("pib");
        textColumn4.setColumnSortable(true);
        textColumn4.setHeaderColumnName("Pib");
        gridArtikli.getColumnContainer().add(textColumn4);

        textColumn5.setColumnFilterable(true);
        textColumn5.setColumnName("maticniBroj");
        textColumn5.setColumnSortable(true);
        textColumn5.setHeaderColumnName("MaticniBroj");
        gridArtikli.getColumnContainer().add(textColumn5);


        // Toolbar for the detail form, placed under the grid by jPanel2's layout; insert, edit,
        // copy, save, reload and the navigator appear in this add order with no gaps.
        jPanel4.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        // Insert, edit and copy react through mouseReleased instead of an ActionListener, so these
        // handlers follow the mouse only: activating the button from the keyboard fires its action
        // but not these handlers, and a press dragged off the button before release still reaches
        // them although no action fires. The form's own insert, edit and copy handling comes from
        // the link to formArtikliPanel below.
        insertButton1.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                insertButton1MouseReleased(evt);
            }
        });
        jPanel4.add(insertButton1);
        editButton1.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                editButton1MouseReleased(evt);
            }
        });
        jPanel4.add(editButton1);
        copyButton1.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                copyButton1MouseReleased(evt);
            }
        });
        // copyButton1 also has an ActionListener, so a mouse click runs both
        // copyButton1MouseReleased and copyButton1ActionPerformed, while keyboard activation runs
        // only the latter; the two handlers must cope with running for the same click.
        copyButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                copyButton1ActionPerformed(evt);
            }
        });
        jPanel4.add(copyButton1);
        // saveButton1 has no listener here; saving goes through its link to formArtikliPanel.
        jPanel4.add(saveButton1);
        // Like reloadButton1 for the grid, reloadButton2 is both listened to here and handed to
        // the detail form, so a click runs reloadButton2ActionPerformed besides the form's own
        // reload.
        reloadButton2.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt) {
                reloadButton2ActionPerformed(evt);
            }
        });
        jPanel4.add(reloadButton2);
        jPanel4.add(navigatorBar2);


        // Linking the edit buttons lets OpenSwing's Form enable and disable them as it moves
        // between read-only, insert and edit modes; the setEnabledOnInsert, setEnabledOnEdit and
        // setCanCopy flags used on controls below take effect against those modes. Every control
        // inside jTabbedPane2 binds to a PartneriVO property by attribute name, whichever tab it
        // sits on.
        formArtikliPanel.setVOClassName("org.alrorex.VOObjekti.partneri.PartneriVO");
        formArtikliPanel.setCopyButton(copyButton1);
        formArtikliPanel.setEditButton(editButton1);
        formArtikliPanel.setInsertButton(insertButton1);
        formArtikliPanel.setReloadButton(reloadButton2);
        formArtikliPanel.setSaveButton(saveButton1);

        // Opšti tab: GridBagLayout with labels in column 0 and editors in columns 1 to 4 over rows
        // 0 to 7. A fresh GridBagConstraints is created before every add so no setting carries
        // over; reusing one object without resetting it would leak gridwidth, fill or ipadx into
        // the next component.
        jPanel5.setPreferredSize(new Dimension(300, 209));
        jPanel5.setLayout(new GridBagLayout());

        // The key field is disabled outright and again for edit and insert modes, and
        // setCanCopy(false) leaves it empty in a copy, so a copied partner never inherits the
        // source's id. It sits in column 3 of row 0, to the right of the code field.
        artikliId.setAttributeName("partneriId");
        artikliId.setCanCopy(false);
        artikliId.setEnabled(false);
        artikliId.setEnabledOnEdit(false);
        artikliId.setEnabledOnInsert(false);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel5.add(artikliId, gridBagConstraints);

        // Mandatory code that copy does not carry over, so a copied partner starts with an empty
        // code that must be re-entered before the form's validation passes; every key release goes
        // to sifraArtiklaKeyReleased. gridwidth 2 with ipadx 26 spans columns 1 and 2 and adds 26
        // pixels to its natural width.
        sifraArtikla.setAttributeName("partneriSifra");
        sifraArtikla.setCanCopy(false);
        sifraArtikla.setRequired(true);
        sifraArtikla.addKeyListener(new KeyAdapter()
        {
        public void keyReleased(KeyEvent evt) {
            sifraArtiklaKeyReleased(evt);
        }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.ipadx = 26;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel5.add(sifraArtikla, gridBagConstraints);

        // Required short name; gridwidth 4 with horizontal fill stretches it across columns 1 to
        // 4. The same kratakNaziv property appears as the grid's Naziv partnera column and as
        // textControl11 on the summary form.
        nazivArtikla.setAttributeName("kratakNaziv");
        nazivArtikla.setRequired(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel5.add(nazivArtikla, gridBagConstraints);

        labelControl1.setLabel("Šifra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel5.add(labelControl1, gridBagConstraints);

        labelControl2.setLabel("Naziv");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel5.add(labelControl2, gridBagConstraints);

        // Required address on row 3, spanning and filling columns 1 to 4 like the name fields
        // above it.
        textControl5.setAttributeName("adresa");
        textControl5.setRequired(true);
        textControl5.setToolTipText("Adresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel5.add(textControl5, gridBagConstraints);

        labelControl9.setText("Pbr/Mesto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel5.add(labelControl9, gridBagConstraints);

        // Row 4 splits postal code and place: the postal code takes column 1 alone, and the
        // required mesto field spans and fills columns 2 to 4.
        textControl1.setAttributeName("postanskiBroj");
        textControl1.setToolTipText("Poštanski broj");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel5.add(textControl1, gridBagConstraints);

        textControl2.setAttributeName("mesto");
        textControl2.setRequired(true);
        textControl2.setToolTipText("Mesti-Sedište");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel5.add(textControl2, gridBagConstraints);

        // Required long-name text area on row 2; ipady 30 makes it 30 pixels taller than its
        // natural height so several lines fit, and it spans and fills columns 1 to 4 like the
        // short name above it.
        textAreaControl1.setAttributeName("dugiNaziv");
        textAreaControl1.setRequired(true);
        textAreaControl1.setToolTipText("<html>Unos dugog naziva<br>\n partnera</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipady = 30;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel5.add(textAreaControl1, gridBagConstraints);

        // PIB input capped at 15 characters by setMaxCharacters; it shares row 6 with the šifra
        // delatnosti field in column 4, and the same pib property is a grid column and a summary
        // field.
        textControl3.setAttributeName("pib");
        textControl3.setMaxCharacters(15);
        textControl3.setToolTipText("<html>Poreski indentifikacioni<br>\nbroj</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.ipadx = 26;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel5.add(textControl3, gridBagConstraints);

        // Row 7 holds three combos without a column-0 label: vrsta over columns 1 and 2,
        // indikatorPdv in column 3 and dinarskiDevizno in column 4, each filling its cell
        // horizontally.
        vrstaCombo.setAttributeName("vrsta");
        vrstaCombo.setToolTipText("Vrsta partnera");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel5.add(vrstaCombo, gridBagConstraints);

        pdvCombo.setAttributeName("indikatorPdv");
        pdvCombo.setToolTipText("PDV status partnera");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel5.add(pdvCombo, gridBagConstraints);

        // JMBG input capped at 13 characters; row 5 pairs it with matični broj, whose label sits
        // in column 3 and field in column 4.
        textControl4.setAttributeName("jmbg");
        textControl4.setMaxCharacters(13);
        textControl4.setToolTipText("<html>Jedinstven matični<br>\nbroj građana</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.ipadx = 26;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel5.add(textControl4, gridBagConstraints);

        textControl6.setAttributeName("maticniBroj");
        textControl6.setToolTipText("Matični broj");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.ipadx = 26;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel5.add(textControl6, gridBagConstraints);

        textControl7.setAttributeName("sifraDelatnosti");
        textControl7.setToolTipText("<html>Šifra delatnosti</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.ipadx = 26;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel5.add(textControl7, gridBagConstraints);

        // LINE_END anchors right-align each label against the editor to its right; labels in
        // column 3 form a second label column serving the fields in column 4 on rows 5 and 6.
        labelControl3.setLabel("Pib");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel5.add(labelControl3, gridBagConstraints);

        labelControl4.setLabel("Matični broj");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel5.add(labelControl4, gridBagConstraints);

        labelControl5.setLabel("JMbg");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel5.add(labelControl5, gridBagConstraints);

        labelControl6.setLabel("Šifra delatnosti");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel5.add(labelControl6, gridBagConstraints);

        // Plain JLabel rather than a LabelControl; its HTML text breaks the caption over two lines
        // to match the height of the long-name area beside it.
        jLabel2.setText("<html>Dug<br>\n naziv</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel5.add(jLabel2, gridBagConstraints);

        labelControl10.setLabel("Adresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel5.add(labelControl10, gridBagConstraints);

        dinarskiDeviznoCombo.setAttributeName("dinarskiDevizno");
        dinarskiDeviznoCombo.setToolTipText("<html>Način obračuna<br>\ndokumenata</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel5.add(dinarskiDeviznoCombo, gridBagConstraints);

        // The order of addTab calls fixes the tab indices of jTabbedPane2: Opšti 0, Dodatni 1,
        // Notes 2, Veza-Slanje 3, Zabrana 4, Kaskadni rabat 5, FTP Server 6 and the bundle-titled
        // jPanel12 7; code that selects a tab by index depends on this order.
        jTabbedPane2.addTab("Opšti", jPanel5);

        // Dodatni tab: a GridBagLayout over columns 0 to 8 and rows 0 to 8, with two label/editor
        // halves per row: labels in columns 0 and 5, editors in 1 to 4 and 6 to 8. Most
        // constraints add a one-pixel top and left inset to keep neighbouring fields apart.
        jPanel8.setLayout( new GridBagLayout());
        // Group name input: setUpperCase makes the control hold capitals, and every key release is
        // forwarded to nazivGrupeKeyReleased. It spans columns 1 to 3 with 70 extra pixels,
        // leaving column 4 for the izaberiGrupu button.
        nazivGrupe.setAttributeName("nazivGrupe");
        nazivGrupe.setToolTipText("<html>Unos naziva ili<br>\ndela naziva<br>\ngrupa</html>");
        nazivGrupe.setUpperCase(true);
        nazivGrupe.addKeyListener(new KeyAdapter()
        {
        public void keyReleased(KeyEvent evt) {
            nazivGrupeKeyReleased(evt);
        }
        });
        gridBagConstraints = new GridBagConstraints();
         gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth =3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 70;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel8.add(nazivGrupe,gridBagConstraints);


               // 18x18 lookup button for pravac beside nazivPravca in column 4 of row 1;
               // setFocusable(false) keeps it out of the Tab order so keyboard users move from one
               // text field to the next, and the click goes to izaberiPravacActionPerformed.
               izaberiPravac.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif")));
        izaberiPravac.setToolTipText("<html>Prikaži sve<br>\npravce</html>");
        izaberiPravac.setAlignmentY(0.0F);
        izaberiPravac.setFocusable(false);
        izaberiPravac.setMargin(new Insets(0, 0, 0, 0));
        izaberiPravac.setPreferredSize(new Dimension(18, 18));
        izaberiPravac.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                izaberiPravacActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel8.add(izaberiPravac, gridBagConstraints);



        // Region name on the right half of row 0, spanning columns 6 and 7; upper-case like
        // nazivGrupe, with key releases going to nazivRegionaKeyReleased.
        nazivRegiona.setAttributeName("nazivRegiona");
        nazivRegiona.setToolTipText("<html>Unos naziva ili<br>\ndela naziva<br>\nregiona</html>");
        nazivRegiona.setUpperCase(true);
        nazivRegiona.addKeyListener(new KeyAdapter()
        {
        public void keyReleased(KeyEvent evt) {
            nazivRegionaKeyReleased(evt);
        }
        });
        gridBagConstraints = new GridBagConstraints();
         gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth =2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 70;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanel8.add(nazivRegiona,gridBagConstraints);


          // Region lookup button in column 8; its 6-pixel left inset separates it from the region
          // field more than the 1-pixel insets used elsewhere on this tab.
          izaberiRegion.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif")));
        izaberiRegion.setToolTipText("<html>Prikaži sve<br>\nregione</html>");
        izaberiRegion.setAlignmentY(0.0F);
        izaberiRegion.setFocusable(false);
        izaberiRegion.setMargin(new Insets(0, 0, 0, 0));
        izaberiRegion.setPreferredSize(new Dimension(18, 18));
        izaberiRegion.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                izaberiRegionActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets=new Insets(1,6,0,0);
        jPanel8.add(izaberiRegion, gridBagConstraints);


        labelControl19.setLabel("Grupa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanel8.add(labelControl19, gridBagConstraints);
        // Caption for datumPrijave, which sits in columns 3 and 4 of row 3; this label uses
        // setText where most labels here use setLabel.
        labelControl20.setText("Prijava");

        gridBagConstraints= new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanel8.add(labelControl20, gridBagConstraints);

         // Akcija caption in column 2 of row 2 for the action rebate in column 3; the same row
         // carries the action start and end dates in columns 6 and 7.
         labelControl13.setLabel("Akcija");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanel8.add(labelControl13, gridBagConstraints);

        // Customer rebate with two decimals and digit grouping; ipadx -20 makes it 20 pixels
        // narrower than its natural width so it fits column 1 beside the Akcija caption.
        rabat.setAttributeName("rabat");
        rabat.setDecimals(2);
        rabat.setGrouping(true);
        rabat.setToolTipText("<html>Rabat<br>\nza kupca</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.ipadx = -20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanel8.add(rabat, gridBagConstraints);

         labelControl16.setLabel("%Kamate");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
         gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanel8.add(labelControl16, gridBagConstraints);


        // Interest percentage with two decimals, spanning and filling columns 3 and 4 of row 4,
        // beside the %Kamate caption in column 2.
        kamata.setAttributeName("kamata");
        kamata.setDecimals(2);
        kamata.setGrouping(true);
        kamata.setToolTipText("<html>Rabat<br>\nza kupca</html>");
        gridBagConstraints = new GridBagConstraints();
         gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth=2;
        gridBagConstraints.fill=GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanel8.add(kamata, gridBagConstraints);


        labelControl14.setLabel("Valuta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanel8.add(labelControl14, gridBagConstraints);

        // Payment-term value in column 1 of row 3; every key release goes to valutaKeyReleased.
        // ipadx -30 shrinks its natural width, while horizontal fill still stretches it to the
        // width of column 1.
        valuta.setAttributeName("valuta");
        valuta.setToolTipText("<html>Valuta za<br>\nkupca</html>");
        valuta.addKeyListener(new KeyAdapter()
        {
        public void keyReleased(KeyEvent evt) {
            valutaKeyReleased(evt);
        }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx=1;
        gridBagConstraints.gridy=3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx=-30;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanel8.add(valuta,gridBagConstraints);



       // Upper-case vlasnik field in columns 6 and 7 of row 1; unlike the group, route and region
       // fields it has no key listener and no lookup button.
       vlasnik.setAttributeName("vlasnik");
        vlasnik.setToolTipText("<html>Unos naziva ili<br>\ndela naziva<br>\nproizvođača</html>");

        vlasnik.setUpperCase(true);
        gridBagConstraints = new GridBagConstraints();
         gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth =2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 70;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanel8.add(vlasnik,gridBagConstraints);
        // Group lookup button in column 4 of row 0, same size and focus rules as izaberiPravac;
        // the click goes to izaberiGrupuActionPerformed.
        izaberiGrupu.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif")));
        izaberiGrupu.setToolTipText("<html>Prikaži sve<br>\ngrupe partnera</html>");
        izaberiGrupu.setAlignmentY(0.0F);
        izaberiGrupu.setFocusable(false);
        izaberiGrupu.setMargin(new Insets(0, 0, 0, 0));
        izaberiGrupu.setPreferredSize(new Dimension(18, 18));
        izaberiGrupu.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                izaberiGrupuActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
         gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanel8.add(izaberiGrupu, gridBagConstraints);

        labelControl7.setLabel("Pravac");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;

        jPanel8.add(labelControl7, gridBagConstraints);
        // Upper-case route name on row 1 spanning columns 1 to 3, with key releases forwarded to
        // nazivPravcaKeyReleased; the izaberiPravac button added earlier fills column 4 of the
        // same row.
        nazivPravca.setAttributeName("nazivPravca");
        nazivPravca.setToolTipText("<html>Unos naziva ili<br>\ndela naziva<br>\npravca</html>");
        nazivPravca.setUpperCase(true);
        nazivPravca.addKeyListener(new KeyAdapter()
        {
        public void keyReleased(KeyEvent evt) {
            nazivPravcaKeyReleased(evt);
        }
        });
        gridBagConstraints = new GridBagConstraints();
         gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth =3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 70;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanel8.add(nazivPravca,gridBagConstraints);
         labelControl21.setLabel("Region");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
         gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanel8.add(labelControl21, gridBagConstraints);

        // limitmp combo on row 5 spanning and filling columns 1 to 4; its caption Limit kasa is
        // added further down.
        limitmpCombo.setAttributeName("limitmp");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel8.add(limitmpCombo, gridBagConstraints);

         labelControl18.setLabel("Mesečni iznos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanel8.add(labelControl18, gridBagConstraints);
        // Label text comes from the NetBeans bundle under the given key; NbBundle.getMessage
        // throws MissingResourceException for an absent key, so removing any bundle entry used in
        // this method stops the panel from being built.
        labelControl22.setText(NbBundle.getMessage(PartneriFrame.class, "PartneriFrame.labelControl22.text"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanel8.add(labelControl22, gridBagConstraints);

        labelControl24.setText(NbBundle.getMessage(PartneriFrame.class, "PartneriFrame.labelControl24.text"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanel8.add(labelControl24, gridBagConstraints);

        // Country combo on row 5, spanning and filling columns 6 to 8, captioned by labelControl24
        // in column 5.
        drzaveId.setAttributeName("drzaveId");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanel8.add(drzaveId, gridBagConstraints);
        // Row 6 pairs two combos: imaUgovor across columns 1 to 4 captioned Ugovor, and imaMenicu
        // across columns 6 and 7 captioned Menica.
        imaMenicuCombo.setAttributeName("imaMenicu");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel8.add(imaMenicuCombo, gridBagConstraints);
        imaUgovorCombo.setAttributeName("imaUgovor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel8.add(imaUgovorCombo, gridBagConstraints);
        labelControl23.setLabel("Limit kasa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
         gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanel8.add(labelControl23, gridBagConstraints);
        labelControl30.setText(NbBundle.getMessage(PartneriFrame.class, "PartneriFrame.labelControl30.text"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanel8.add(labelControl30, gridBagConstraints);
        // Monthly amount with two decimals and grouping in column 1 of row 4, captioned Mesečni
        // iznos.
        mesecniIznos.setAttributeName("mesecniIznos");
        mesecniIznos.setDecimals(2);
        mesecniIznos.setGrouping(true);
        mesecniIznos.setToolTipText("<html>Mesečni ugovoreni<br>\niznos</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanel8.add(mesecniIznos, gridBagConstraints);

        // Action rebate with two decimals, grouping and the same -20 width adjustment as rabat;
        // every key release goes to rabatAkcijaKeyReleased.
        rabatAkcija.setAttributeName("rabatAkcija");
        rabatAkcija.setDecimals(2);
        rabatAkcija.setGrouping(true);
        rabatAkcija.setToolTipText("<html>Akcijski Rabat<br>\nza kupca</html>");
        rabatAkcija.addKeyListener(new KeyAdapter()
        {
        public void keyReleased(KeyEvent evt) {
            rabatAkcijaKeyReleased(evt);
        }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.ipadx = -20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanel8.add(rabatAkcija, gridBagConstraints);
        labelControl15.setLabel("Rab");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanel8.add(labelControl15, gridBagConstraints);

        // End date of the action, bound to krajAkcija, with handlers for focus gain, key press and
        // key release. Its constraints set only the cell, column 7 of row 2, so it is centred in
        // that cell with no inset or fill.
        datkrajakcija.setAttributeName("krajAkcija");
        datkrajakcija.setTextAlignment(SwingConstants.CENTER);
        datkrajakcija.setToolTipText("<html>Krajnji datum<br>\nakcije</html>");
        datkrajakcija.addFocusListener(new FocusAdapter()
        {
        public void focusGained(FocusEvent evt) {
            datkrajakcijaFocusGained(evt);
        }
        });
        datkrajakcija.addKeyListener(new KeyAdapter(){
        public void keyPressed(KeyEvent evt){
            datkrajakcijaKeyPressed(evt);
        }
        public void keyReleased(KeyEvent evt) {
            datkrajakcijaKeyReleased(evt);

        }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 2;
        jPanel8.add(datkrajakcija, gridBagConstraints);

        // Start date of the action, bound to pocAkcija, with the same three handlers as the end
        // date and the same bare constraints, in column 6 just left of it.
        datmpocakcija.setAttributeName("pocAkcija");
        datmpocakcija.setTextAlignment(SwingConstants.CENTER);
        datmpocakcija.setToolTipText("<html>Početni datum<br>\nakcije</html>");
        datmpocakcija.addFocusListener(new FocusAdapter()
        {
        public void focusGained(FocusEvent evt) {
            datmpocakcijaFocusGained(evt);
        }
        });
        datmpocakcija.addKeyListener(new KeyAdapter(){
        public void keyPressed(KeyEvent evt){
            datmpocakcijaKeyPressed(evt);
        }
        public void keyReleased(KeyEvent evt) {
            datmpocakcijaKeyReleased(evt);

        }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        jPanel8.add(datmpocakcija, gridBagConstraints);
        // Farm number on row 7, columns 6 and 7, upper-case and 70 pixels wider than natural,
        // captioned Gazdinstvo.
        brojGazdinstva.setAttributeName("brojGazdinstva");
        brojGazdinstva.setToolTipText("<html>Broj<br>\n poljoprivrednog<br>\ngazdinstva</html>");

        brojGazdinstva.setUpperCase(true);
        gridBagConstraints = new GridBagConstraints();
         gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth =2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 70;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanel8.add(brojGazdinstva,gridBagConstraints);
        // Decision number on row 7, spanning columns 1 to 4 with 70 extra pixels, upper-case,
        // captioned Broj Rešenja.
        brojResenja.setAttributeName("brojResenja");
        brojResenja.setToolTipText("<html>Broj rešenja<br>\nza poljoprivredno<br>\ngazdinstvo</html>");

        brojResenja.setUpperCase(true);
        gridBagConstraints = new GridBagConstraints();
         gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth =4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 70;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanel8.add(brojResenja,gridBagConstraints);

        labelControl33.setLabel("Ugovor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanel8.add(labelControl33, gridBagConstraints);
        labelControl34.setLabel("Menica");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanel8.add(labelControl34, gridBagConstraints);
        // Value-object combo bound to statusKooperantaId on row 8, columns 6 to 8, captioned
        // StatKoop; it has no tooltip of its own.
        statusKooperantaId.setAttributeName("statusKooperantaId");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanel8.add(statusKooperantaId, gridBagConstraints);
       // Bound to statusGazdinstvaId; the field name is spelled differently from that attribute,
       // so a search for one does not find the other. It fills columns 1 to 4 of row 8.
       ststusGazdinstvaId.setAttributeName("statusGazdinstvaId");
        ststusGazdinstvaId.setToolTipText("<html>Ststus poljoprivrednog<br>\ngazdinstva</html>");
     gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanel8.add(ststusGazdinstvaId,gridBagConstraints);
        labelControl36.setLabel("Broj Rešenja");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanel8.add(labelControl36, gridBagConstraints);
        labelControl37.setLabel("Gazdinstvo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanel8.add(labelControl37, gridBagConstraints);
        // Registration date with focus, key-press and key-release handlers like the action dates;
        // unlike them it spans and fills columns 3 and 4, with 20 extra pixels.
        datumPrijave.setAttributeName("datumPrijave");
        datumPrijave.setTextAlignment(SwingConstants.CENTER);
        datumPrijave.setToolTipText("<html>Datum prijave<br>\npartnera</html>");
        datumPrijave.addFocusListener(new FocusAdapter()
        {
        public void focusGained(FocusEvent evt) {
            datumPrijaveFocusGained(evt);
        }
        });
        datumPrijave.addKeyListener(new KeyAdapter(){
        public void keyPressed(KeyEvent evt){
            datumPrijaveKeyPressed(evt);
        }
        public void keyReleased(KeyEvent evt) {
            datumPrijaveKeyReleased(evt);

        }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx=20;
        jPanel8.add(datumPrijave, gridBagConstraints);

        labelControl39.setLabel("Vlasnik");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanel8.add(labelControl39, gridBagConstraints);
        // Combo bound to delatnost, spanning and filling columns 6 and 7 of row 4, captioned by
        // the bundle-based labelControl30.
        delatnostCombo.setAttributeName("delatnost");
        delatnostCombo.setToolTipText("<html>Vrsta slanja XML I PDF<br>\n0-Email<br>\n1-FTP Server</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel8.add(delatnostCombo, gridBagConstraints);
        // Bundle-based caption in column 0 of row 8 for the farm-status combo in columns 1 to 4.
        labelControl64.setText(NbBundle.getMessage(PartneriFrame.class, "PartneriFrame.labelControl64.text"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanel8.add(labelControl64, gridBagConstraints);
        // Value-object combo bound to efaktureXmlid on row 3, columns 6 to 8, captioned by
        // labelControl22.
        efaktureXmlid.setAttributeName("efaktureXmlid");
          gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanel8.add(efaktureXmlid, gridBagConstraints);
         labelControl66.setLabel("StatKoop");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanel8.add(labelControl66, gridBagConstraints);
        // Dodatni becomes tab index 1 of jTabbedPane2.
        jTabbedPane2.addTab("Dodatni",jPanel8);

        jLabel3.setText("Notes");

        // Notes text bound to opis, capped at 600 characters.
        textAreaControl3.setAttributeName("opis");
        textAreaControl3.setMaxCharacters(600);
        textAreaControl3.setToolTipText("<html>Unosite podsetnik<br>\nza partnera</html>");

        // Notes tab uses GroupLayout: horizontally the caption, a related gap, then the text area
        // fixed at 505 pixels and a trailing container gap.
        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
                jPanel6Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel6Layout.createSequentialGroup()
                .addComponent(jLabel3)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(textAreaControl3, GroupLayout.PREFERRED_SIZE, 505, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
                );
        // Vertically the caption and the text area start side by side: the caption is pushed down
        // by a fixed 68-pixel gap instead of sitting at the top, while the text area is fixed at
        // 187 pixels below a container gap.
        jPanel6Layout.setVerticalGroup(
                jPanel6Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel6Layout.createSequentialGroup()
                .addGroup(jPanel6Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel6Layout.createSequentialGroup()
                .addGap(68, 68, 68)
                .addComponent(jLabel3))
                .addGroup(jPanel6Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(textAreaControl3, GroupLayout.PREFERRED_SIZE, 187, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
                );

        // Notes becomes tab index 2.
        jTabbedPane2.addTab("Notes",jPanel6);


        // Veza-Slanje tab: GridBagLayout with label/editor pairs in columns 0 and 1 and in columns
        // 2 and 3, rows 0 to 8. The panel tooltip appears only over background not covered by a
        // child control.
        jPanel9.setToolTipText("<html>Podaci za vezu sa drugim<br>\nza slanje podataka</html>");
        jPanel9.setLayout(new GridBagLayout());
        labelControl25.setLabel("Uno dobavljac");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
         gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanel9.add(labelControl25, gridBagConstraints);

        // Supplier link code in column 1 of row 0, 30 pixels wider than natural; the customer
        // counterpart sits in column 3 of the same row.
        unoDobavljac.setAttributeName("unoDobavljac");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 30;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanel9.add(unoDobavljac, gridBagConstraints);

        labelControl29.setLabel("E_Racun");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanel9.add(labelControl29, gridBagConstraints);

        unoKupac.setAttributeName("unoKupac");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 30;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanel9.add(unoKupac, gridBagConstraints);

        // Combo bound to ugovorProdaja in column 1 of row 1, captioned Ugovor o prodaji.
        ugovorProdajaCombo.setAttributeName("ugovorProdaja");


        ugovorProdajaCombo.setToolTipText("<html>Da li partner<br>\nima ugovor o prodaji</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel9.add(ugovorProdajaCombo, gridBagConstraints);

        labelControl31.setText("Uno kupac");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanel9.add(labelControl31, gridBagConstraints);

        // Value-object combo bound to referentiId; setNullAsDefaultValue(true) makes an empty
        // selection the default instead of the first item, so a new partner has no referent until
        // one is chosen. It spans and fills columns 1 to 3 of row 2, captioned Supervizor.
        referent.setAttributeName("referentiId");
        referent.setNullAsDefaultValue(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth=3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
       jPanel9.add(referent, gridBagConstraints);

        labelControl35.setLabel("Ugovor o prodaji");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanel9.add(labelControl35, gridBagConstraints);
        // Text bound to elRacun in column 1 of row 3, with the dug ambalaža caption and combo in
        // columns 2 and 3 of the same row.
        elRacun.setAttributeName("elRacun");
        elRacun.setToolTipText("<html>Funkcija za<br>\nelektronski račun</html?");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.ipadx = 30;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanel9.add(elRacun, gridBagConstraints);

        labelControl38.setLabel("Supervizor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanel9.add(labelControl38, gridBagConstraints);

        // Combo bound to javniSektor in column 1 of row 5; its tooltip lists the stored codes 0
        // and 1.
        javniSektorCombo.setAttributeName("javniSektor");

        javniSektorCombo.setToolTipText("<html>Pripadnost partnera<br>\n0-ostali<br>\n1-javni sektori</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel9.add(javniSektorCombo, gridBagConstraints);

        labelControl40.setText("Dan posete");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanel9.add(labelControl40, gridBagConstraints);
        // Combo bound to zamrzivac in column 1 of row 6; its tooltip lists the codes 0 and 1.
        zamrzivacCombo.setAttributeName("zamrzivac");

        zamrzivacCombo.setToolTipText("<html>Partner ima zamrzivac<br>\n0-nema<br>\n1-ima</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel9.add(zamrzivacCombo, gridBagConstraints);
        labelControl41.setText(NbBundle.getMessage(PartneriFrame.class, "PartneriFrame.labelControl41.text"));
        gridBagConstraints = new GridBagConstraints();
         gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanel9.add(labelControl41, gridBagConstraints);

        // Numeric control bound to danUnedelji in column 3 of row 6, beside the Dan posete
        // caption; ipadx -50 makes it 50 pixels narrower than natural, and LINE_START pins it to
        // the left of its cell.
        numericControl1.setAttributeName("danUnedelji");
        numericControl1.setToolTipText("<html>Danu u nedelji<br>\nza posetu komintenta</html>");
       gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
       gridBagConstraints.gridy = 6;
        gridBagConstraints.ipadx=-50;
      gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        jPanel9.add(numericControl1,gridBagConstraints);

        labelControl42.setText("Prikaz dug ambalaza");
        gridBagConstraints = new GridBagConstraints();
         gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanel9.add(labelControl42, gridBagConstraints);


        // Despite its field name this control binds to stampaRacun, not to the supplier link; it
        // spans and fills columns 1 to 3 of row 7, captioned Stampa račun.
        unoDobavljac1.setAttributeName("stampaRacun");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth=3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanel9.add(unoDobavljac1, gridBagConstraints);
        labelControl43.setLabel("Stampa račun");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanel9.add(labelControl43, gridBagConstraints);

        // Combo bound to devizniKurs in column 1 of row 8; its tooltip lists codes 0, 1 and 2.
        devizniKursCombo.setAttributeName("devizniKurs");

        devizniKursCombo.setToolTipText("<html>DEvizni kurs za partnera<br>\n0-unosi se<br>\n1-srednji kurs NB<br>\n2-Bod unesen na objektu</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel9.add(devizniKursCombo, gridBagConstraints);
        labelControl45.setText("Zamrzivac");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanel9.add(labelControl45, gridBagConstraints);


        // Email field bound to emailRacun on row 4, spanning and filling columns 1 to 3, captioned
        // by the bundle-based labelControl46.
        emailRacun.setAttributeName("emailRacun");
        emailRacun.setToolTipText("<html>E_mail na koji se<br>\nšalje PDF račun</html?");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth=3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanel9.add(emailRacun, gridBagConstraints);
        labelControl46.setText(NbBundle.getMessage(PartneriFrame.class, "PartneriFrame.labelControl46.text"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanel9.add(labelControl46, gridBagConstraints);


        // Two combos for showing debts on an invoice, each with codes 0 and 1 listed in its
        // tooltip: dugValuta in column 3 of row 8 and dugAmbalaza in column 3 of row 3.
        dugValutaCombo.setAttributeName("dugValuta");
        dugValutaCombo.setToolTipText("<html>Prikaz duga kupca na racunu<br>\n0-ne prikazuje se<br>\n1-prikazuje se</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel9.add(dugValutaCombo, gridBagConstraints);
        dugAmbalazaCombo.setAttributeName("dugAmbalaza");

        dugAmbalazaCombo.setToolTipText("<html>Prikaz duga ambalaze na racunu<br>\n0-ne prikazuje se<br>\n1-prikazuje se</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel9.add(dugAmbalazaCombo, gridBagConstraints);


        labelControl50.setText("Devizni kurs");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanel9.add(labelControl50, gridBagConstraints);
        labelControl61.setText("Prikaz dug valuta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanel9.add(labelControl61, gridBagConstraints);


        // Veza-Slanje becomes tab index 3.
        jTabbedPane2.addTab("Veza-Slanje",jPanel9);
        // Zabrana tab: labels in column 0 on rows 0 to 2, editors in column 1, a second
        // label/editor pair in columns 2 and 3 of row 0, and the check box alone in column 1 of
        // row 3.
        jPanelZabrana.setLayout(new GridBagLayout());
        labelControl17.setText(NbBundle.getMessage(PartneriFrame.class, "PartneriFrame.labelControl17.text"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;

        jPanelZabrana.add(labelControl17, gridBagConstraints);

        labelControl32.setText(NbBundle.getMessage(PartneriFrame.class, "PartneriFrame.labelControl32.text"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.EAST;

        jPanelZabrana.add(labelControl32, gridBagConstraints);
        // Currency limit with two decimals and grouping in column 1 of row 0; ipadx 46 widens it,
        // and the two value limits below use the same width so the column lines up.
        limituValuti1.setAttributeName("limituValuti");
        limituValuti1.setDecimals(2);
        limituValuti1.setGrouping(true);
        limituValuti1.setToolTipText("<html>Limit u valuti<br>\nza kupca</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 46;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanelZabrana.add(limituValuti1, gridBagConstraints);
        // Two limit inputs share the tooltip text but not the binding: vrednostLimit1 edits
        // vrednostLimit on row 1 and vrednostLimit2 edits maxVrednostLimit on row 2.
        vrednostLimit1.setAttributeName("vrednostLimit");
        vrednostLimit1.setDecimals(2);
        vrednostLimit1.setGrouping(true);
        vrednostLimit1.setToolTipText("<html>Ukupan limit<br>\nza kupca</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipadx = 46;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanelZabrana.add(vrednostLimit1, gridBagConstraints);
        // The caption Zabrana is set in code, while the bound attribute comes from the bundle key
        // PartneriFrame.checkBoxControl3.attributeName.
        checkBoxControl3.setText("Zabrana");
        checkBoxControl3.setAttributeName(NbBundle.getMessage(PartneriFrame.class, "PartneriFrame.checkBoxControl3.attributeName"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanelZabrana.add(checkBoxControl3, gridBagConstraints);
        vrednostLimit2.setAttributeName("maxVrednostLimit");
        vrednostLimit2.setDecimals(2);
        vrednostLimit2.setGrouping(true);
        vrednostLimit2.setToolTipText("<html>Ukupan limit<br>\nza kupca</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.ipadx = 46;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanelZabrana.add(vrednostLimit2, gridBagConstraints);

         labelControl44.setText(NbBundle.getMessage(PartneriFrame.class, "PartneriFrame.labelControl44.text"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;

        jPanelZabrana.add(labelControl44, gridBagConstraints);

        // Bound to kasniDanaValuta in column 3 of row 0; grouping is on but setDecimals is not
        // called, so it keeps the control's default decimals, unlike the two-decimal limits beside
        // it.
        limituValuti2.setAttributeName("kasniDanaValuta");

        limituValuti2.setGrouping(true);
        limituValuti2.setToolTipText("<html>Limit u valuti<br>\nza kupca</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanelZabrana.add(limituValuti2, gridBagConstraints);
          labelControl72.setLabel("Lumit u valuti");
        gridBagConstraints = new GridBagConstraints();
         gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
         jPanelZabrana.add(labelControl72, gridBagConstraints);
        // Zabrana becomes tab index 4.
        jTabbedPane2.addTab("Zabrana",jPanelZabrana);
        // Kaskadni rabat tab: four rebate inputs in column 1 with bundle captions in column 0.
        // Field numbers do not follow the rows: rabat2 edits kaskRabat1 on row 0, rabat3
        // kaskRabat2 on row 1, rabat1 kaskRabat3 on row 2 and rabat4 godisnjiRabat on row 3.
        jPanel10.setLayout(new GridBagLayout());

        labelControl47.setText(NbBundle.getMessage(PartneriFrame.class, "PartneriFrame.labelControl47.text_1"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        jPanel10.add(labelControl47, gridBagConstraints);

        // All four rebates here use two decimals and grouping and share one tooltip text, so only
        // the attribute name tells them apart.
        rabat1.setAttributeName("kaskRabat3");
        rabat1.setDecimals(2);
        rabat1.setGrouping(true);
        rabat1.setToolTipText("<html>Rabat<br>\nza kupca</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel10.add(rabat1, gridBagConstraints);
        rabat2.setAttributeName("kaskRabat1");
        rabat2.setDecimals(2);
        rabat2.setGrouping(true);
        rabat2.setToolTipText("<html>Rabat<br>\nza kupca</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel10.add(rabat2, gridBagConstraints);
        rabat3.setAttributeName("kaskRabat2");
        rabat3.setDecimals(2);
        rabat3.setGrouping(true);
        rabat3.setToolTipText("<html>Rabat<br>\nza kupca</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel10.add(rabat3, gridBagConstraints);
        labelControl48.setText(NbBundle.getMessage(PartneriFrame.class, "PartneriFrame.labelControl48.text_1"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        jPanel10.add(labelControl48, gridBagConstraints);
        labelControl49.setText(NbBundle.getMessage(PartneriFrame.class, "PartneriFrame.labelControl49.text_1"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        jPanel10.add(labelControl49, gridBagConstraints);
        rabat4.setAttributeName("godisnjiRabat");
        rabat4.setDecimals(2);
        rabat4.setGrouping(true);
        rabat4.setToolTipText("<html>Rabat<br>\nza kupca</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel10.add(rabat4, gridBagConstraints);
         labelControl63.setText(NbBundle.getMessage(PartneriFrame.class, "PartneriFrame.labelControl63.text"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        jPanel10.add(labelControl63, gridBagConstraints);
        // Kaskadni rabat becomes tab index 5.
        jTabbedPane2.addTab("Kaskadni rabat",jPanel10);

        // FTP Server tab: GridBagLayout with labels in columns 0 and 3 and editors in columns 1
        // and 2 (often spanned) and column 4, rows 0 to 8. Every caption here comes from the
        // bundle.
        jPanel11.setLayout(new GridBagLayout());
         // Server field on row 0 spanning and filling columns 1 and 2; the port label and port
         // field follow in columns 3 and 4.
         ftpServer.setAttributeName("ftpServer");

        ftpServer.setToolTipText("<html>FTP_server na koji se<br>\nšalje XML fajl<br>\nrazmena podataka</html?");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth=2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel11.add(ftpServer, gridBagConstraints);

        // User field on row 1, columns 1 and 2 with 80 extra pixels; the pass field in column 4 of
        // the same row also gets 80 extra pixels.
        ftpUser.setAttributeName("ftpUser");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth=2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 80;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel11.add(ftpUser, gridBagConstraints);

        labelControl51.setText(NbBundle.getMessage(PartneriFrame.class, "PartneriFrame.labelControl51.text"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
         gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanel11.add(labelControl51, gridBagConstraints);
        // Numeric port bound to ftpPort, filling column 4 of row 0.
        ftpPort.setAttributeName("ftpPort");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel11.add(ftpPort, gridBagConstraints);

        labelControl52.setText(NbBundle.getMessage(PartneriFrame.class, "PartneriFrame.labelControl52.text"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
         gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanel11.add(labelControl52, gridBagConstraints);

          ftpPass.setAttributeName("ftpPass");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 80;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel11.add(ftpPass, gridBagConstraints);

        labelControl53.setText(NbBundle.getMessage(PartneriFrame.class, "PartneriFrame.labelControl53.text"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
         gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanel11.add(labelControl53, gridBagConstraints);

        // Folder field on row 2, columns 1 and 2, paired with prefiksRacuna in column 4 of the
        // same row.
        ftpFolder.setAttributeName("ftpFolder");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth=2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanel11.add(ftpFolder, gridBagConstraints);

        labelControl54.setText(NbBundle.getMessage(PartneriFrame.class, "PartneriFrame.labelControl54.text"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
         gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanel11.add(labelControl54, gridBagConstraints);

        prefiksRacuna.setAttributeName("prefiksRacuna");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanel11.add(prefiksRacuna, gridBagConstraints);
        labelControl55.setText(NbBundle.getMessage(PartneriFrame.class, "PartneriFrame.labelControl55.text"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
         gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanel11.add(labelControl55, gridBagConstraints);
        // Combo bound to saljePdf on row 4, spanning columns 1 and 2; its tooltip lists codes 0
        // and 1.
        saljePdfCombo.setAttributeName("saljePdf");

        saljePdfCombo.setToolTipText("<html>Salje se i PDF<br>\nfajl na ftp server<br>\n0-ne salje de<br>\n1-salje se</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth=2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel11.add(saljePdfCombo, gridBagConstraints);
        labelControl56.setText(NbBundle.getMessage(PartneriFrame.class, "PartneriFrame.labelControl56.text"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
         gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanel11.add(labelControl56, gridBagConstraints);
        // Rows 5 and 6 hold folderSlanje and the mestoSlanje combo, each spanning columns 1 and 2
        // below their bundle captions in column 0.
        folderSlanje.setAttributeName("folderSlanje");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth=2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanel11.add(folderSlanje, gridBagConstraints);
        labelControl57.setText(NbBundle.getMessage(PartneriFrame.class, "PartneriFrame.labelControl57.text"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
         gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanel11.add(labelControl57, gridBagConstraints);
        mestoSlanjeCombo.setAttributeName("mestoSlanje");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth=2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel11.add(mestoSlanjeCombo, gridBagConstraints);
        labelControl58.setText(NbBundle.getMessage(PartneriFrame.class, "PartneriFrame.labelControl58.text"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
         gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanel11.add(labelControl58, gridBagConstraints);
        labelControl59.setText(NbBundle.getMessage(PartneriFrame.class, "PartneriFrame.labelControl59.text"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
         gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanel11.add(labelControl59, gridBagConstraints);
        // Despite its field name this control binds to jbkjs; it sits alone in column 1 of row 7,
        // which also holds saljeCrfCombo in column 2 and vrstaSlanjaCombo in column 4.
        prefiksRacuna2.setAttributeName("jbkjs");

        prefiksRacuna2.setToolTipText("<html>Jedinstven broj<br>\nkorisnika javnih sredstava</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanel11.add(prefiksRacuna2, gridBagConstraints);
        labelControl60.setText(NbBundle.getMessage(PartneriFrame.class, "PartneriFrame.labelControl60.text"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
         gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanel11.add(labelControl60, gridBagConstraints);
        // Combo bound to vrstaSlanja in column 4 of row 7; its tooltip lists 0 for email and 1 for
        // the FTP server.
        vrstaSlanjaCombo.setAttributeName("vrstaSlanja");
        vrstaSlanjaCombo.setToolTipText("<html>Vrsta slanja XML I PDF<br>\n0-Email<br>\n1-FTP Server</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel11.add(vrstaSlanjaCombo, gridBagConstraints);


        labelControl62.setText(NbBundle.getMessage(PartneriFrame.class, "PartneriFrame.labelControl62.text"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
         gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets=new Insets(1,1,0,0);

        jPanel11.add(labelControl62, gridBagConstraints);
         // Despite its field name this control binds to glnPartner, on row 3 spanning columns 1
         // and 2; it reuses the FTP server tooltip text.
         ftpServer1.setAttributeName("glnPartner");

        ftpServer1.setToolTipText("<html>FTP_server na koji se<br>\nšalje XML fajl<br>\nrazmena podataka</html?");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth=2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanel11.add(ftpServer1, gridBagConstraints);
        labelControl67.setText(NbBundle.getMessage(PartneriFrame.class, "PartneriFrame.labelControl67.text"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
         gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanel11.add(labelControl67, gridBagConstraints);
        // Combo bound to saljeCrf in column 2 of row 7, directly right of the jbkjs field and left
        // of the labelControl67 caption.
        saljeCrfCombo.setAttributeName("saljeCrf");

        saljeCrfCombo.setToolTipText("<html>Salje se i PDF<br>\nfajl na ftp server<br>\n0-ne salje de<br>\n1-salje se</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;

        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel11.add(saljeCrfCombo, gridBagConstraints);
        labelControl68.setText(NbBundle.getMessage(PartneriFrame.class, "PartneriFrame.labelControl68.text"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
         gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanel11.add(labelControl68, gridBagConstraints);
        // Row 8 holds two bundle-bound text fields: brojResenja3 spanning columns 1 and 2 and
        // brojResenja4 in column 4, each 70 pixels wider than natural and upper-case-free unlike
        // brojResenja on the Dodatni tab.
        brojResenja3.setAttributeName(NbBundle.getMessage(PartneriFrame.class, "PartneriFrame.brojResenja3.attributeName"));

        brojResenja3.setToolTipText("<html>Broj rešenja<br>\nza poljoprivredno<br>\ngazdinstvo</html>");

        gridBagConstraints = new GridBagConstraints();
         gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth =2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 70;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanel11.add(brojResenja3,gridBagConstraints);
        labelControl69.setText(NbBundle.getMessage(PartneriFrame.class, "PartneriFrame.labelControl69.text"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 8;
         gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanel11.add(labelControl69, gridBagConstraints);
        brojResenja4.setAttributeName(NbBundle.getMessage(PartneriFrame.class, "PartneriFrame.brojResenja4.attributeName"));

        brojResenja4.setToolTipText("<html>Broj rešenja<br>\nza poljoprivredno<br>\ngazdinstvo</html>");

        gridBagConstraints = new GridBagConstraints();
         gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 70;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        jPanel11.add(brojResenja4,gridBagConstraints);



         // FTP Server becomes tab index 6.
         jTabbedPane2.addTab("FTP Server",jPanel11);

          // Last detail tab: three contact fields for the e-otpremnica, with labels in column 0
          // and editors starting at column 1.
          jPanel12.setLayout(new GridBagLayout());
        // All three fields on this tab set setCanCopy(false), so a copied partner starts with
        // empty e-otpremnica contact, email and phone values.
        emailEotpremnica.setAttributeName("emailEotpremnica");
        emailEotpremnica.setCanCopy(false);
        emailEotpremnica.setToolTipText("<html>E_mail na koji se<br>\nisporučuje e_otpremnica</html?");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth=2;
        gridBagConstraints.ipadx = 150;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel12.add(emailEotpremnica, gridBagConstraints);
         labelControl65.setText("Telefon_e_otpremnica");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        jPanel12.add(labelControl65, gridBagConstraints);
        // Phone field in column 1 of row 2, 30 pixels wider than natural, while the two fields
        // above span two columns with 150 extra pixels.
        telefonEotpremnica.setAttributeName("telefonEotpremnica");
        telefonEotpremnica.setCanCopy(false);
        telefonEotpremnica.setToolTipText("<html>Telefon na koji se<br>\nisporučuje e_otpremnica</html?");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.ipadx = 30;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel12.add(telefonEotpremnica, gridBagConstraints);
         labelControl70.setText("Kontakte_otpremnica");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
         gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel12.add(labelControl70, gridBagConstraints);
        // Despite its field name this control binds to kontaktEotpremnica, on row 0 above the
        // email field.
        emailEotpremnica1.setAttributeName("kontaktEotpremnica");
        emailEotpremnica1.setCanCopy(false);
        emailEotpremnica1.setToolTipText("<html>E_mail na koji se<br>\nisporučuje e_otpremnica</html?");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth=2;
        gridBagConstraints.ipadx = 150;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel12.add(emailEotpremnica1, gridBagConstraints);
        labelControl71.setText("E_mail_e_otpremnica");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
         gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel12.add(labelControl71, gridBagConstraints);
         // The tab title comes from the bundle, and this panel becomes tab index 7.
         jTabbedPane2.addTab(NbBundle.getMessage(PartneriFrame.class, "PartneriFrame.jPanel12.TabConstraints.tabTitle"),jPanel12);


        // The detail form holds only jTabbedPane2; horizontally the tab pane is held at its
        // preferred width, and vertically it is added with default sizing.
        GroupLayout formArtikliPanelLayout = new GroupLayout(
                formArtikliPanel);
        formArtikliPanel.setLayout(formArtikliPanelLayout);
        formArtikliPanelLayout.setHorizontalGroup(
                formArtikliPanelLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(jTabbedPane2, GroupLayout.PREFERRED_SIZE,
                GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));
        formArtikliPanelLayout.setVerticalGroup(
                formArtikliPanelLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(jTabbedPane2));

        // The search bar is itself a Form, so its seven inputs bind to JedanViseTabeleZaglavljeVO
        // properties, separately from the partner forms.
        formJVTabele.setVOClassName("org.alrorex.VOObjekti.artikli.JedanViseTabeleZaglavljeVO");

     // FlowLayout with zero gaps lines the search inputs up in one row, in add order: table,
     // column, condition, two texts, two numbers, then the search button.
     formJVTabele.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
     tableNameCombo.setAttributeName("tableNameBroj");
     formJVTabele.add(tableNameCombo);

        poljaJVCombo.setAttributeName("columnName");
        formJVTabele.add(poljaJVCombo);
        uslovJVPretrage.setAttributeName("uslovPretrage");

        formJVTabele.add(uslovJVPretrage);

        // Each of the four search inputs forwards key releases to its own handler:
        // text1JVKeyReleased, text2JVKeyReleased, numeric1JVKeyReleased and numeric2JVKeyReleased.
        text1JV.setAttributeName("prviText");
        text1JV.addKeyListener(new KeyAdapter()
        {
        public void keyReleased(KeyEvent evt) {
            text1JVKeyReleased(evt);
        }
        });
        formJVTabele.add(text1JV);
        text2JV.setAttributeName("drugiText");
        text2JV.addKeyListener(new KeyAdapter()
        {
        public void keyReleased(KeyEvent evt) {
            text2JVKeyReleased(evt);
        }
        });
        formJVTabele.add(text2JV);

        numeric1JV.setAttributeName("prviNum");
        numeric1JV.addKeyListener(new KeyAdapter()
        {
        public void keyReleased(KeyEvent evt) {
            numeric1JVKeyReleased(evt);
        }
        });
       formJVTabele.add(numeric1JV);

numeric2JV.setAttributeName("drugiNum");
numeric2JV.addKeyListener(new KeyAdapter()
{
public void keyReleased(KeyEvent evt) {
    numeric2JVKeyReleased(evt);
}
});
formJVTabele.add(numeric2JV);

// Search button placed inside formJVTabele; non-focusable with zero margin, and its click goes to
// filterSifarnikActionPerformed.
filterSifarnik.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif")));
filterSifarnik.setToolTipText("<html>Prikaži filter<br>\nšifarnika</html>");
filterSifarnik.setAlignmentY(0.0F);
filterSifarnik.setFocusable(false);
filterSifarnik.setMargin(new Insets(0, 0, 0, 0));

filterSifarnik.addActionListener(new ActionListener() {
    public void actionPerformed(ActionEvent evt) {
        filterSifarnikActionPerformed(evt);
    }
});
formJVTabele.add(filterSifarnik);
labelPoruka.setLabel("Poruka");
// The reset button is not added to formJVTabele; jPanel2's layout places it directly right of that
// form with a zero gap, and its click goes to ponistiFilterSifarnikActionPerformed.
ponistiFilterSifarnik.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/updates_obj.gif")));
ponistiFilterSifarnik.setToolTipText("<html>Postavi šifarnik<br>\nna inicijalno</html>");
ponistiFilterSifarnik.setMargin(new Insets(0, 0, 0, 0));

ponistiFilterSifarnik.addActionListener(new ActionListener() {
    public void actionPerformed(ActionEvent evt) {
        ponistiFilterSifarnikActionPerformed(evt);
    }
});
vreme.setLabel("Vreme");
// Horizontally the Partneri tab is one left-aligned column whose group is not resizable, framed by
// zero gaps: search bar plus reset, toolbar (485) plus vreme (48), the grid fixed at 693, the form
// toolbar plus labelPoruka, and the detail form. Extra panel width therefore stays empty on the
// right instead of stretching the grid.
GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
jPanel2.setLayout(jPanel2Layout);
jPanel2Layout.setHorizontalGroup(
        jPanel2Layout.createParallelGroup(Alignment.LEADING)
        .addGroup(jPanel2Layout.createSequentialGroup()
        .addGap(0, 0, 0)
        .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING,false)
        .addGroup(jPanel2Layout.createSequentialGroup()
        .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(ComponentPlacement.RELATED)
        .addComponent(labelPoruka, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        )
        .addGroup(jPanel2Layout.createSequentialGroup()
        .addComponent(formJVTabele, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addGap(0, 0, 0)
        .addComponent(ponistiFilterSifarnik)
        )
        .addGroup(jPanel2Layout.createSequentialGroup()
        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 485, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(ComponentPlacement.RELATED)
        .addComponent(vreme, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
        )
        .addComponent(formArtikliPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addComponent(gridArtikli, GroupLayout.PREFERRED_SIZE, 693, GroupLayout.PREFERRED_SIZE)
        )
        .addGap(0, 0, 0))
);
// Vertically the rows run search bar, main toolbar with vreme, grid, form toolbar with
// labelPoruka, detail form. The grid's maximum height is Short.MAX_VALUE with a 178-pixel
// preferred height, while the form toolbar (31) and the detail form are held at preferred height,
// so extra height goes to the grid.
jPanel2Layout.setVerticalGroup(
        jPanel2Layout.createParallelGroup(Alignment.LEADING)
        .addGroup(Alignment.TRAILING,jPanel2Layout.createSequentialGroup()

        .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
        .addComponent(formJVTabele, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addComponent(ponistiFilterSifarnik))
        .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addGroup(jPanel2Layout.createSequentialGroup()
        .addPreferredGap(ComponentPlacement.RELATED)
        .addComponent(vreme, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        )

        .addComponent(gridArtikli, GroupLayout.DEFAULT_SIZE, 178, Short.MAX_VALUE)
        .addGroup(jPanel2Layout.createParallelGroup(Alignment.TRAILING)
        .addComponent(labelPoruka, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE))
        .addGap(0, 0, 0)
        .addComponent(formArtikliPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addGap(0, 0, 0))
);

// Partneri becomes tab index 0 of the outer tab pane.
jTabbedPane1.addTab("Partneri", jPanel2);

        // Summary form: GridBagLayout with captions ID, Šifra and Pib on row 0, their values on
        // row 1, the short name across columns 0 to 2 on row 2 and the place across columns 0 and
        // 1 on row 3.
        formPrikazArtikla.setVOClassName("org.alrorex.VOObjekti.partneri.PartneriPrikazVO");
        formPrikazArtikla.setLayout(new GridBagLayout());

        numericControl12.setAttributeName("partneriId");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        formPrikazArtikla.add(numericControl12, gridBagConstraints);

        textControl8.setAttributeName("partneriSifra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipadx = 30;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        formPrikazArtikla.add(textControl8, gridBagConstraints);

       textControl9.setAttributeName("mesto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        formPrikazArtikla.add(textControl9, gridBagConstraints);

        textControl10.setAttributeName("pib");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipadx = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        formPrikazArtikla.add(textControl10, gridBagConstraints);

        // Captions are anchored SOUTH so each sits at the bottom of its cell, directly above the
        // value in row 1.
        labelControl26.setLabel("ID");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.SOUTH;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        formPrikazArtikla.add(labelControl26, gridBagConstraints);

     labelControl27.setLabel("Šifra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.SOUTH;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        formPrikazArtikla.add(labelControl27, gridBagConstraints);
        labelControl28.setLabel("Pib");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.SOUTH;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        formPrikazArtikla.add(labelControl28, gridBagConstraints);

        textControl11.setAttributeName("kratakNaziv");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets=new Insets(1,1,0,0);
        formPrikazArtikla.add(textControl11, gridBagConstraints);


        // Holds navigatorBar3 alone, left-aligned with no gaps, above textSifra in jPanel3.
        jPanel7.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        jPanel7.add(navigatorBar3);



        // textSifra has no attribute name and sits in jPanel3, outside every Form, so no form
        // binding fills or reads it; its input reaches the code through textSifraKeyReleased.
        textSifra.addKeyListener(new KeyAdapter()
        {
        public void keyReleased(KeyEvent evt) {
            textSifraKeyReleased(evt);
        }
        });

        // Horizontally the Partneri-veza tab puts the summary form on the left and stacks the
        // navigator panel (211) and textSifra (146) to its right, with jTabbedPaneOstalo below,
        // starting at 758 pixels and allowed to grow without bound.
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
                jPanel3Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel3Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                .addComponent(jTabbedPaneOstalo, GroupLayout.DEFAULT_SIZE, 758, Short.MAX_VALUE)
                .addGroup(jPanel3Layout.createSequentialGroup()
                .addComponent(formPrikazArtikla, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                .addComponent(textSifra, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE)
                .addComponent(jPanel7, GroupLayout.PREFERRED_SIZE, 211, GroupLayout.PREFERRED_SIZE)
                )
                )
                )
                .addContainerGap())
                );
        // Vertically the summary form and the navigator-plus-textSifra stack share the top row,
        // and jTabbedPaneOstalo follows with no gap, starting at 420 pixels and taking all extra
        // height.
        jPanel3Layout.setVerticalGroup(
                jPanel3Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel3Layout.createSequentialGroup()
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel3Layout.createSequentialGroup()

                .addContainerGap()
                .addComponent(jPanel7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(textSifra, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                )
                .addComponent(formPrikazArtikla, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(0, 0, 0)
                .addComponent(jTabbedPaneOstalo, GroupLayout.DEFAULT_SIZE, 420, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                )
                );

        // Partneri-veza becomes tab index 1 of the outer tab pane.
        jTabbedPane1.addTab("Partneri-veza", jPanel3);


        // This panel's own layout holds just jTabbedPane1 with zero gaps on every side, so the tab
        // pane meets the panel edges; it is installed last because both tabs must already be
        // filled.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);

        layout.setHorizontalGroup(
                layout.createParallelGroup(Alignment.LEADING).addGroup(Alignment.TRAILING,
                layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jTabbedPane1)
                .addGap(0, 0, 0)));
        layout.setVerticalGroup(
                layout.createParallelGroup(Alignment.LEADING).addGroup(
                layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jTabbedPane1)
                .addGap(0, 0, 0)));

    }

/*
 * Maintains a partner list in a Swing panel. A grid (gridArtikli) lists rows, a filter form
 * (formJVTabele) narrows them, and an edit form (formArtikliPanel) and a display form
 * (formPrikazArtikla) follow the selected grid row by its partneriId. Button and key handlers pass
 * lookups, saves and notes to the grid and form controllers, reload the grid when a filter
 * changes, and on Enter or Tab move focus through a fixed chain of date and numeric fields. Three
 * print actions run on their own threads: each compiles and fills a JasperReports template against
 * the shared database connection, shows a running mm:ss timer in vreme, then asks whether to
 * preview or print.
 */

    /**
     * 0 means the next key pressed in datmpocakcija is the first since it gained focus; focus gain
     * resets it to 0 and the first key press sets it to 1.
     */
    private int prviDatumAkcija = 0;
    /**
     * Same first-key flag as prviDatumAkcija, but for datkrajakcija.
     */
    private int prviDatumAkcijaDo = 0;
    /**
     * Same first-key flag as prviDatumAkcija, but for datumPrijave.
     */
    private int prviDatumPrijave = 0;
    /**
     * Replaced on every poveziSaGrid or poveziSaGridVeza call; it holds only "partneriId", the
     * attribute that matches a form to its grid row.
     */
    HashSet pkId;
    /**
     * Only written by setSifru and read by getSifru; nothing else in this class uses it.
     */
    String sifra = null;
    private NumericControl mesecniIznos;
    private NavigatorBar navigatorBar2;
    private NavigatorBar navigatorBar3;
    private TextControl nazivArtikla;
    private NumericControl numeric2JV;
    private TextControl sifraArtikla;
    private TextControl text2JV;
    private TextControl textSifra;
    private NumericControl valuta;
    private LabelControl vreme;

    /**
     * After a YES answer the edit form goes back to mode 0. It is rebound to the grid and reloaded
     * only when the grid has rows, because an empty grid has no row to load.
     */
    private void reloadButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        int izbor = OptionPane.showConfirmDialog(this, "Da li obustavljate promene ?", "Prekid ažuriranja", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
        if (izbor == JOptionPane.YES_OPTION) {
            formArtikliPanel.setMode(0);
            if (gridArtikli.getVOListTableModel().getRowCount() > 0) {
                this.formArtikliPanel.setMode(0);
                this.poveziSaGrid();
                this.formArtikliPanel.reload();
            }
        }
    }

    /**
     * Clears both the code field and the code in the form's value object, so the copied record
     * carries no code. The black label then shows the text from formController.maxBroj(). If
     * maxBroj throws SQLException, the trace is printed and focus is not moved.
     */
    private void copyButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            sifraArtikla.setValue(null);
            org.alrorex.VOObjekti.partneri.PartneriVO vo = null;
            // The cast expects the edit form to hold a PartneriVO.
            vo = (org.alrorex.VOObjekti.partneri.PartneriVO) formArtikliPanel.getVOModel().getValueObject();
            vo.setPartneriSifra(null);
            labelPoruka.setForeground(Color.black);
            labelPoruka.setText(formController.maxBroj());
            sifraArtikla.requestFocus();
        } catch (java.sql.SQLException ex) {
            Exceptions.printStackTrace(ex);
        }

    }

    /**
     * Same steps as copyButton1ActionPerformed, run when the mouse is released on the copy button.
     */
    private void copyButton1MouseReleased(java.awt.event.MouseEvent evt) {
        try {
            sifraArtikla.setValue(null);
            org.alrorex.VOObjekti.partneri.PartneriVO vo = null;
            vo = (org.alrorex.VOObjekti.partneri.PartneriVO) formArtikliPanel.getVOModel().getValueObject();
            vo.setPartneriSifra(null);
            labelPoruka.setForeground(Color.black);
            labelPoruka.setText(formController.maxBroj());
            sifraArtikla.requestFocus();
        } catch (java.sql.SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Puts focus on the name field, since the code is not retyped when editing, and shows the
     * maxBroj text. An SQLException skips only the label update.
     */
    private void editButton1MouseReleased(java.awt.event.MouseEvent evt) {
        try {
            nazivArtikla.requestFocus();
            labelPoruka.setForeground(Color.black);
            labelPoruka.setText(formController.maxBroj());
        } catch (java.sql.SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * A new record starts at the code field.
     */
    private void insertButton1MouseReleased(java.awt.event.MouseEvent evt) {
        sifraArtikla.requestFocus();
    }

    /**
     * After a YES answer the message label is cleared and the form is rebound. The grid is then
     * emptied before it reloads, so no old rows stay on screen.
     */
    private void reloadButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        int izbor = OptionPane.showConfirmDialog(this, "Da li obustavljate promene ?", "Prekid ažuriranja", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
        if (izbor == JOptionPane.YES_OPTION) {
            labelPoruka.setForeground(Color.black);
            labelPoruka.setText(null);
            this.poveziSaGrid();
            gridArtikli.clearData();
            gridArtikli.reloadData();
        }

    }

    /**
     * Empties the grid and then reloads it.
     */
    private void filterSifarnikActionPerformed(java.awt.event.ActionEvent evt) {
        gridArtikli.clearData();
        gridArtikli.reloadData();

    }

    /**
     * Enter reloads from this first text filter only while text2JV is hidden. When text2JV is
     * shown, the reload waits for Enter in that second field.
     */
    private void text1JVKeyReleased(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == evt.VK_ENTER && text2JV.isVisible() == false) {
            gridArtikli.clearData();
            gridArtikli.reloadData();
        }
    }

    /**
     * The second text filter always reloads on Enter.
     */
    private void text2JVKeyReleased(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == evt.VK_ENTER) {
            gridArtikli.clearData();
            gridArtikli.reloadData();
        }
    }

    /**
     * Same rule as text1JVKeyReleased: the reload is left to numeric2JV while that field is shown.
     */
    private void numeric1JVKeyReleased(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == evt.VK_ENTER && numeric2JV.isVisible() == false) {
            gridArtikli.clearData();
            gridArtikli.reloadData();
        }
    }

    private void numeric2JVKeyReleased(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == evt.VK_ENTER) {
            gridArtikli.clearData();
            gridArtikli.reloadData();
        }
    }

    /**
     * Switches the filter form to mode 0 and back to mode 1, then reloads the grid and gives it
     * focus so the user can browse again.
     */
    private void ponistiFilterSifarnikActionPerformed(java.awt.event.ActionEvent evt) {
        formJVTabele.setMode(0);
        formJVTabele.setMode(1);
        gridArtikli.clearData();
        gridArtikli.reloadData();
        gridArtikli.requestFocus();
    }

    /**
     * Escape drops the current entry without asking, using the same rebind and reload steps as
     * reloadButton2ActionPerformed, and only when the grid has rows.
     */
    private void sifraArtiklaKeyReleased(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            if (gridArtikli.getVOListTableModel().getRowCount() > 0) {
                this.formArtikliPanel.setMode(0);
                this.poveziSaGrid();
                this.formArtikliPanel.reload();
            }
        }
    }

    /**
     * Enter hands the typed group name to formController.
     */
    private void nazivGrupeKeyReleased(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == evt.VK_ENTER) {
            formController.unesenNazivGrupe();
        }
    }

    /**
     * Passes an empty search string, so the lookup starts without a filter text.
     */
    private void izaberiPravacActionPerformed(java.awt.event.ActionEvent evt) {
        formController.traziPravac("");
    }

    private void nazivRegionaKeyReleased(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == evt.VK_ENTER) {
            formController.unesenNazivRegiona();
        }
    }

    /**
     * Starts a region lookup with an empty search string.
     */
    private void izaberiRegionActionPerformed(java.awt.event.ActionEvent evt) {
        formController.traziRegion("");
    }

    /**
     * Starts a group lookup with an empty search string.
     */
    private void izaberiGrupuActionPerformed(java.awt.event.ActionEvent evt) {
        formController.traziGrupu("");
}

    /**
     * Enter hands the typed direction name to formController.
     */
    private void nazivPravcaKeyReleased(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == evt.VK_ENTER) {
            formController.unesenNazivPravca();
        }
}

    /**
     * On Enter with an empty code, focus stays in textSifra. Otherwise formPrikazController looks
     * up the partner by the typed code.
     */
    private void textSifraKeyReleased(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == evt.VK_ENTER) {
            if (textSifra.getText().length() == 0) {
                textSifra.requestFocus();
            } else {
                formPrikazController.unesenaSifraPartnera();
            }
        }
}

    /**
     * Runs stampaPartner on a new thread, so the event thread stays free while the report compiles
     * and fills. The NetBeans progress handle stays active until stampaPartner returns, which
     * includes the time the preview/print dialog is open.
     */
    private void stampaActionPerformed(java.awt.event.ActionEvent evt) {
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
                stampaPartner();
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }

    /**
     * Same threading and progress steps as stampaActionPerformed, but it runs stampaReferent.
     */
    private void stampa1ActionPerformed(java.awt.event.ActionEvent evt) {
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
                stampaReferent();
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
}

    /**
     * Passes the request straight to formController and changes no panel state.
     */
    private void prikazCenaKomplet2ActionPerformed(java.awt.event.ActionEvent evt) {
        formController.uvuciPodatkeWebServiceNbs();
}

    /**
     * Same threading and progress steps as stampaActionPerformed, but it runs stampaKompletPartner
     * for the selected row.
     */
    private void stampa2ActionPerformed(java.awt.event.ActionEvent evt) {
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
                stampaKompletPartner();
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }

    /**
     * Passes the request straight to gridController.
     */
    private void stampa3ActionPerformed(java.awt.event.ActionEvent evt) {
        gridController.notesPartnerDugme();
}

    /**
     * Re-arms the first-key step each time the field gains focus.
     */
    private void datmpocakcijaFocusGained(java.awt.event.FocusEvent evt) {
        prviDatumAkcija = 0;
    }

    private void datmpocakcijaKeyPressed(java.awt.event.KeyEvent evt) {
        try {
            // on the first key after focus, jump to the start of the field and repeat the key
            if (prviDatumAkcija == 0) {
                // A new Robot is made only on the first key. Setting the flag to 1 keeps the key
                // presses sent by the Robot from starting the step again. If Robot creation throws
                // AWTException, the flag stays 0 and the next key tries again.
                Robot robot = new Robot();
                robot.keyPress(KeyEvent.VK_HOME);
                robot.keyPress(evt.getKeyCode());
                prviDatumAkcija = 1;
            }
        } catch (AWTException ex) {
            Logger.getLogger(PartneriFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Enter or Tab moves on to datkrajakcija. The full focus chain is rabatAkcija, datmpocakcija,
     * datkrajakcija, valuta, datumPrijave, mesecniIznos.
     */
    private void datmpocakcijaKeyReleased(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == evt.VK_ENTER || evt.getKeyCode() == evt.VK_TAB) {
            datkrajakcija.requestFocus();
        }
    }

    /**
     * Re-arms the first-key step for the end date field.
     */
    private void datkrajakcijaFocusGained(java.awt.event.FocusEvent evt) {
        prviDatumAkcijaDo = 0;
    }

    /**
     * Same first-key Home-and-repeat step as datmpocakcijaKeyPressed, using prviDatumAkcijaDo.
     */
    private void datkrajakcijaKeyPressed(java.awt.event.KeyEvent evt) {
        try {
            if (prviDatumAkcijaDo == 0) {
                Robot robot = new Robot();
                robot.keyPress(KeyEvent.VK_HOME);
                robot.keyPress(evt.getKeyCode());
                prviDatumAkcijaDo = 1;
            }
        } catch (AWTException ex) {
            Logger.getLogger(PartneriFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Enter or Tab moves on from the end date to valuta.
     */
    private void datkrajakcijaKeyReleased(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == evt.VK_ENTER || evt.getKeyCode() == evt.VK_TAB) {
            valuta.requestFocus();
        }
    }

    /**
     * Enter or Tab starts the date part of the focus chain at datmpocakcija.
     */
    private void rabatAkcijaKeyReleased(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == evt.VK_ENTER || evt.getKeyCode() == evt.VK_TAB) {
            datmpocakcija.requestFocus();
        }
    }

    /**
     * Re-arms the first-key step for datumPrijave.
     */
    private void datumPrijaveFocusGained(java.awt.event.FocusEvent evt) {
        prviDatumPrijave = 0;
    }

    /**
     * Same first-key Home-and-repeat step as datmpocakcijaKeyPressed, using prviDatumPrijave.
     */
    private void datumPrijaveKeyPressed(java.awt.event.KeyEvent evt) {
        try {
            if (prviDatumPrijave == 0) {
                Robot robot = new Robot();
                robot.keyPress(KeyEvent.VK_HOME);
                robot.keyPress(evt.getKeyCode());
                prviDatumPrijave = 1;
            }
        } catch (AWTException ex) {
            Logger.getLogger(PartneriFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Enter or Tab moves on to mesecniIznos, the last field in the chain.
     */
    private void datumPrijaveKeyReleased(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == evt.VK_ENTER || evt.getKeyCode() == evt.VK_TAB) {
            mesecniIznos.requestFocus();
        }
}

    /**
     * Enter or Tab moves from valuta to datumPrijave.
     */
    private void valutaKeyReleased(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == evt.VK_ENTER || evt.getKeyCode() == evt.VK_TAB) {
            datumPrijave.requestFocus();
        }
}

    /**
     * Binds the edit form to the grid with partneriId as its key, so selecting a row loads that
     * record into the form. navigatorBar2 moves through the grid rows. The other handlers call
     * this again before reloading the form.
     */
    public final void poveziSaGrid() {
        pkId = new HashSet();
        pkId.add("partneriId");
        formArtikliPanel.linkGrid(
                gridArtikli, // grid in the same panel
                pkId, // form primary key attributes
                true,
                true,
                true,
                navigatorBar2 // bar to move inside the grid
                );

    }

    /**
     * Binds the display form to the same grid with the same key attribute, using navigatorBar3.
     * Each call builds a new key set, so the two forms never share one set.
     */
    public final void poveziSaGridVeza() {
        pkId = new HashSet();
        pkId.add("partneriId");
        formPrikazArtikla.linkGrid(
                gridArtikli, // grid in the same panel
                pkId, // form primary key attributes
                true,
                true,
                true,
                navigatorBar3 // bar to move inside the grid
                );

    }

    /**
     * Sistemska faunkcija za upis podataka u tabelu.
     * Posle uspesnog upisa u modu unosa forma se kopira za sledeci unos.
     */
    public void snimiPodatke() {
        // The mode is read before save(), because save() can change the form's mode.
        int modeForme = this.formArtikliPanel.getMode();
        if (formArtikliPanel.save()) {
            // Mode 1 is the insert mode named in the Javadoc. After a good insert the form is
            // copied so the next record starts from these values, and focus returns to the code
            // field.
            if (modeForme == 1) {
                formArtikliPanel.copy();
                sifraArtikla.requestFocus();
            }
        } else {
            // A failed save leaves the form as it is and shows a message. Focus goes back to the
            // code field so the entry can be fixed.
            OptionPane.showMessageDialog(
                    this,
                    "Pogrešan upis\n pokusajte ponovo !!!\n",
                    "AisPmm (greška)",
                    JOptionPane.INFORMATION_MESSAGE);
            sifraArtikla.requestFocus();
        }
    }

    public void setSifru(String sifra) {
        this.sifra = sifra;
    }

    public String getSifru() {
        return sifra;
    }

    public void stampaKompletPartner() {
        // With no selected row, getSelectedRow returns -1, pk stays 0, and nothing is printed. A
        // row whose partneriId is 0 is skipped the same way.
        int row = gridArtikli.getSelectedRow();
        int pk = 0;
        if (row != -1) {
            PartneriGridVO gridVO = (PartneriGridVO) gridArtikli.getVOListTableModel().getObjectForRow(row);
            pk = gridVO.getPartneriId();
        }
        if (pk != 0) {
            try {
                // Pads both parts of the timer to two digits. For example, 65000 ms elapsed gives
                // 65000/60000 = 1 minute and 65000%60000/1000 = 5 seconds, shown as " 01:05".
                final NumberFormat format = NumberFormat.getNumberInstance();
                format.setMinimumIntegerDigits(2);
                final long start = System.currentTimeMillis();
                vreme.setForeground(Color.red);
                vreme.setFont(new Font("Tahoma", Font.PLAIN, 14));
                // shows elapsed time while the report is being prepared
                Timer tim = new Timer(1000, new ActionListener() {

                    public void actionPerformed(ActionEvent e) {
                        long temp = System.currentTimeMillis();
                        int minutes = (int) ((temp - start) / 60000);
                        int seconds = (int) ((temp - start) % 60000 / 1000);
                        vreme.setText(" " + format.format(minutes) + ":" + format.format(seconds));
                    }
                });
                tim.setInitialDelay(0);
                tim.start();


                // The template is read and compiled on every print. The names "partner",
                // "SUBREPORT_DIR" and "LOGO_DIR" must match the parameters declared in the .jrxml.
                InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/sifarnici/KompletPartner.jrxml");
                Map<String, Object> params = new HashMap<String, Object>();
                String subreport = RetreiveFileStream.getSubReport("report/templates/subreport/");
                params.put("partner", pk);
                params.put("SUBREPORT_DIR", subreport);
                String logoDir = RetreiveFileStream.getSubReport("report/logo/");
                params.put("LOGO_DIR", logoDir);
                JasperReport jasperReport =
                        JasperCompileManager.compileReport(reportTemplate);
                JasperPrint jasperPrint =
                        JasperFillManager.fillReport(
                        jasperReport, params, Konekcija.uzmiKonekciju());
                // The timer stops once filling is done and before the dialog opens, so vreme keeps
                // showing the compile-and-fill time.
                tim.stop();
                // 0 (Yes) opens a preview through PogledStampaJasper. 1 (No) prints at once with
                // no print dialog. Cancel, or closing the dialog, skips both.
                int response = JOptionPane.showConfirmDialog(null, "Štampate sa pogledom ?", "Odluka pri štampi", JOptionPane.YES_NO_CANCEL_OPTION);
                switch (response) {
                    case 0:
                        PogledStampaJasper psj = new PogledStampaJasper();
                        psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");
                        break;
                    case 1:
                        JasperPrintManager.printReport(jasperPrint, false);
                        break;
                }
            } catch (JRException ex) {
                Logger.getLogger(PartneriFrame.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Same timer, compile, fill and choose steps as stampaKompletPartner. It uses the
     * SifarnikPartneraReferent template and passes no partner parameter, so it needs no selected
     * row.
     */
    public void stampaReferent() {
        try {

            final NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();
            vreme.setForeground(Color.red);
            vreme.setFont(new Font("Tahoma", Font.PLAIN, 14));
            Timer tim = new Timer(1000, new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / 60000);
                    int seconds = (int) ((temp - start) % 60000 / 1000);
                    vreme.setText(" " + format.format(minutes) + ":" + format.format(seconds));
                }
            });
            tim.setInitialDelay(0);
            tim.start();


            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/sifarnici/SifarnikPartneraReferent.jrxml");
            Map<String, Object> params = new HashMap<String, Object>();
            String subreport = RetreiveFileStream.getSubReport("report/templates/subreport/");
            params.put("SUBREPORT_DIR", subreport);
            String logoDir = RetreiveFileStream.getSubReport("report/logo/");
            params.put("LOGO_DIR", logoDir);
            JasperReport jasperReport =
                    JasperCompileManager.compileReport(reportTemplate);
            JasperPrint jasperPrint =
                    JasperFillManager.fillReport(
                    jasperReport, params, Konekcija.uzmiKonekciju());
            tim.stop();
            int response = JOptionPane.showConfirmDialog(null, "Štampate sa pogledom ?", "Odluka pri štampi", JOptionPane.YES_NO_CANCEL_OPTION);
            switch (response) {
                case 0:
                    PogledStampaJasper psj = new PogledStampaJasper();
                    psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");
                    break;
                case 1:
                    JasperPrintManager.printReport(jasperPrint, false);
                    break;
            }
        } catch (JRException ex) {
            Logger.getLogger(PartneriFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Same steps as stampaReferent, using the SifarnikPartnera template. Only the subreport and
     * logo directories are passed, so the printout does not depend on the grid selection.
     */
    public void stampaPartner() {
        try {

            final NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();
            vreme.setForeground(Color.red);
            vreme.setFont(new Font("Tahoma", Font.PLAIN, 14));
            Timer tim = new Timer(1000, new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / 60000);
                    int seconds = (int) ((temp - start) % 60000 / 1000);
                    vreme.setText(" " + format.format(minutes) + ":" + format.format(seconds));
                }
            });
            tim.setInitialDelay(0);
            tim.start();


            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/sifarnici/SifarnikPartnera.jrxml");
            Map<String, Object> params = new HashMap<String, Object>();
            String subreport = RetreiveFileStream.getSubReport("report/templates/subreport/");
            params.put("SUBREPORT_DIR", subreport);
            String logoDir = RetreiveFileStream.getSubReport("report/logo/");
            params.put("LOGO_DIR", logoDir);
            JasperReport jasperReport =
                    JasperCompileManager.compileReport(reportTemplate);
            JasperPrint jasperPrint =
                    JasperFillManager.fillReport(
                    jasperReport, params, Konekcija.uzmiKonekciju());
            tim.stop();
            int response = JOptionPane.showConfirmDialog(null, "Štampate sa pogledom ?", "Odluka pri štampi", JOptionPane.YES_NO_CANCEL_OPTION);
            switch (response) {
                case 0:
                    PogledStampaJasper psj = new PogledStampaJasper();
                    psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");
                    break;
                case 1:
                    JasperPrintManager.printReport(jasperPrint, false);
                    break;
            }
        } catch (JRException ex) {
            Logger.getLogger(PartneriFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private NumericControl limituValuti2;
    private NavigatorBar navigatorBar1;
    private TextControl nazivGrupe;
    private TextControl nazivPravca;
    private TextControl nazivRegiona;
    private NumericControl numeric1JV;
    private NumericControl numericControl1;
    private NumericControl numericControl12;
    private JButton ponistiFilterSifarnik;
    private TextControl prefiksRacuna;
    private TextControl prefiksRacuna2;
    private JButton prikazCenaKomplet2;
    private NumericControl rabat;
    private NumericControl rabat1;
    private NumericControl rabat2;
    private NumericControl rabat3;
    private NumericControl rabat4;
    private NumericControl rabatAkcija;
    private ReloadButton reloadButton1;
    private ReloadButton reloadButton2;
    private SaveButton saveButton1;
    private JButton stampa;
    private JButton stampa1;
    private JButton stampa2;
    private JButton stampa3;
    private TextControl telefonEotpremnica;
    private TextControl text1JV;
    private TextAreaControl textAreaControl1;
    private TextAreaControl textAreaControl3;
    private TextColumn textColumn1;
    private TextColumn textColumn2;
    private TextColumn textColumn4;
    private TextColumn textColumn5;
    private TextControl textControl1;
    private TextControl textControl10;
    private TextControl textControl11;
    private TextControl textControl2;
    private TextControl textControl3;
    private TextControl textControl4;
    private TextControl textControl5;
    private TextControl textControl6;
    private TextControl textControl7;
    private TextControl textControl8;
    private TextControl textControl9;
    private TextControl unoDobavljac;
    private TextControl unoDobavljac1;
    private TextControl unoKupac;
    private ComboBoxControl uslovJVPretrage;
    private TextControl vlasnik;
    private NumericControl vrednostLimit1;
    private NumericControl vrednostLimit2;
    private Class controllerKlasa;
    private org.openswing.swing.form.client.FormController controllerPoziv = null;
    private JPanel panelPoziv = null;
    private String funkcijaPrimKey = null;
    private String funkcijaEnter = null;
    private String ukucanNaziv = null;
    private String tabela = null;
    private String polje = null;

    public PartneriFrame() {
        jBint();
    }

    /** Konstruktor za poziv iz drugog kontrolera i panela (izbor partnera) */
    public PartneriFrame(Class controllerKlasa, org.openswing.swing.form.client.FormController controllerPoziv, JPanel panelPoziv,
            String funkcijaPrimKey, String funkcijaEnter, String ukucanNaziv, String tabela, String polje) {
        this.controllerKlasa = controllerKlasa;
        this.controllerPoziv = controllerPoziv;
        this.panelPoziv = panelPoziv;
        this.funkcijaPrimKey = funkcijaPrimKey;
        this.funkcijaEnter = funkcijaEnter;
        this.ukucanNaziv = ukucanNaziv;
        this.tabela = tabela;
        this.polje = polje;
        jBint();
    }

    public GridControl getGrid() { return gridArtikli; }
    public Form getFormJVZaglavljePanel() { return formJVTabele; }
    public Form getFormArtikliPanel() { return formArtikliPanel; }
    public Form getFormPrikazArtikla() { return formPrikazArtikla; }
    public ComboBoxVOControl getPoljaJVCombo() { return poljaJVCombo; }
    public ComboBoxControl getUslovJVPretrage() { return uslovJVPretrage; }
    public ComboBoxControl getTableName() { return tableNameCombo; }
    public TabelaPoljaComboDataLocator getJVPoljaComboLocator() { return comboLocatorJVPolja; }
    public Domain getUslovVar() { return uslovVarDomain; }
    public Domain getUslovNum() { return uslovNumDomain; }
    public TextControl getText1JV() { return text1JV; }
    public TextControl getText2JV() { return text2JV; }
    public NumericControl getNumeric1JV() { return numeric1JV; }
    public NumericControl getNumeric2JV() { return numeric2JV; }
    public TextControl getSifraArtikla() { return sifraArtikla; }
    public TextControl getNazivArtikla() { return nazivArtikla; }
    public TextControl getNazivGrupe() { return nazivGrupe; }
    public TextControl getNazivRegiona() { return nazivRegiona; }
    public TextControl getNazivPravca() { return nazivPravca; }
    public TextControl getEmailOtpremnica() { return emailEotpremnica; }
    public TextControl getTextSifra() { return textSifra; }
    public LabelControl getPoruka() { return labelPoruka; }
    public TextColumn getFilterColumn() { return filterColumn; }
    public JButton getIzaberiPocetniSifarnik() { return ponistiFilterSifarnik; }
    public JButton getPonistiFilterSifarnik() { return ponistiFilterSifarnik; }
    public org.openswing.swing.form.client.FormController getControllerPoziv() { return controllerPoziv; }
    public JPanel getPanelPoziv() { return panelPoziv; }
    public String getFunkcijaPrimKey() { return funkcijaPrimKey; }
    public String getFunkcijaEnter() { return funkcijaEnter; }
    public Class getControllerKlasa() { return controllerKlasa; }
    public String getUkucakNaziv() { return ukucanNaziv; }
    public String getTabela() { return tabela; }
    public String getPolje() { return polje; }
    public PartneriTekuciFrame getFrameTekuci() { return frameTekuci; }
    public PartneriKontaktiFrame getFrameKontakti() { return frameKontakti; }
    public PartneriObjektiFrame getFrameObjekti() { return frameObjekti; }
    public PartneriReferentiGridFrame getFrameReferenti() { return frameReferenti; }
    public PartneriGrupeRabataGridFrame getFrameGrupeRabat() { return frameGrupeRabat; }
    public PartneriGrupeValutaGridFrame getFrameGrupeValuta() { return frameGrupeValuta; }
    public PartneriRabatKupacGridFrame getFrameRabatKupac() { return frameRabatKupac; }
    public PartneriRabatDobavljacGridFrame getFrameRabatDobavljac() { return frameRabatDobavljac; }
    public PartneriUgovorFrame getFramePartneriUgovor() { return frameUgovorPartner; }
    public PartneriIpadFrame getFramePartneriIpad() { return frameIpadPartner; }
    public PartneriPlanFrame getFramePartneriPlan() { return framePlanPartner; }
}
