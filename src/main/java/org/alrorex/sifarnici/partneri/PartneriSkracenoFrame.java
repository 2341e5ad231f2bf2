/*
 * Builds an OpenSwing panel for browsing and editing partner records. It has a search header form
 * at the top, a grid of partners with its toolbar in the middle, and a detail form with its own
 * toolbar at the bottom. Every constructor ends in jBint, which lays out the widgets and attaches
 * three controllers: one for the header, one that both drives and loads the grid, and one for the
 * detail form. Each controller is given this panel. jBint then registers the combo-box domains
 * with ClientSettings and links the detail form to the grid by the partneriId key. The controllers
 * reach the widgets and the caller's context through the public getters. The header fields reload
 * the grid on Enter, the detail form saves on Enter in its last field, and the reload, copy and
 * edit buttons reset or prepare the form and write into labelPoruka.
 */
package org.alrorex.sifarnici.partneri;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JOptionPane;

import org.alrorex.VOObjekti.partneri.PartneriSkracenoVO;
import org.alrorex.api.ParametriNadzor;
import org.alrorex.api.TabelaPoljaComboDataLocator;
import org.openide.util.Exceptions;
import org.openswing.swing.client.ComboBoxControl;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.domains.java.Domain;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.internationalization.java.XMLResourcesFactory;
import org.openswing.swing.permissions.java.ButtonsAuthorizations;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.client.ClientSettings;
import org.openswing.swing.util.java.Consts;

/**
 * Skraceni panel partnera: grid partnera, forma za unos i zaglavlje
 * za pretragu po poljima povezanih tabela.
 */

public class PartneriSkracenoFrame  extends javax.swing.JPanel
{
    /**
     * Controller of the search header form formJVTabele. It is created in jBint with this panel as
     * its argument, so it can reach the header widgets through the getters below.
     */
    PartneriJVSkracZaglDetaljFrameController formJVZaglavljeController=null;
    /**
     * Lookup behind the column combo of the header. It lists the columns of one table, set to
     * schema public and table partneri in jBint. getJVPoljaComboLocator hands the same instance to
     * other code.
     */
    TabelaPoljaComboDataLocator comboLocatorJVPolja=null;
    /**
     * Registered on gridArtikli both as grid controller and as grid data locator. Every clearData
     * and reloadData call in this panel therefore ends up asking this one object for rows.
     */
    PartneriSkracenoGridController gridController=null;
    /**
     * Controller of the detail form. Besides handling the form it supplies the text that maxBroj
     * returns for labelPoruka, and it runs the web-service import started by the import button.
     */
    PartneriSkracenoDetaljController formController=null;
    /**
     * Attribute names that tie the detail form to the grid row. poveziSaGrid rebuilds it with the
     * single entry partneriId, and jBint calls poveziSaGrid, so the set is never null once
     * construction is done.
     */
    HashSet pkId;
    /**
     * Plain holder written by setSifru and read by getSifru. It starts as null, and nothing else
     * in this class reads or changes it.
     */
    String sifra=null;
    
    /**
     * Kept as fields so that getUslovVar and getUslovNum can hand the two search-condition domains
     * to the header controller. All six domains are also put into the table given to
     * ClientSettings.
     */
    private Domain uslovVarDomain=null;
    private Domain uslovNumDomain=null;
    private Domain vrstaPartneraDomain=null;
    private Domain vrstaPdvDomain=null;
    private Domain jedanViseDomain=null;
    private Domain dinarskiDeviznoDomain=null;
    
    /**
     * Caller context. The no-argument constructor leaves all of these null. Each other constructor
     * sets the values it takes and leaves controllerPoziv or panelPoziv null when that is not one
     * of its parameters.
     */
    private Class controllerKlasa;
    private FormController controllerPoziv=null;  // Ovo je controler koji je pozvao
    private javax.swing.JPanel panelPoziv=null;  // Ovo je panel koji je pozvao
    /**
     * The two function strings, the typed name, the table and the field are stored unchanged and
     * only returned by the getters. This class never interprets them itself.
     */
    private String funkcijaPrimKey=null;
    private String funkcijaEnter=null;
    private String ukucanNaziv=null;
    private String tabela=null;
    private String polje=null;
    
    /** Creates new form PartneriSkracenoFrame */
    public PartneriSkracenoFrame() {
        // Stand-alone use with no caller, so getControllerPoziv, getPanelPoziv and the other
        // context getters return null.
        jBint();
    }
    
    /** Konstruktor za poziv iz drugog kontrolera
     *@param controllerKlasa Klasa kontrolera koji je pozvao
     *@param controllerPoziv objekat klase kontrolera koji je pozvao
     */
    public PartneriSkracenoFrame(Class controllerKlasa,FormController controllerPoziv,String funkcijaPrimKey,String funkcijaEnter,String ukucanNaziv,
            String tabela,String polje) {
        // The fields are assigned before jBint runs. That way they already hold the caller's
        // values when jBint creates the controllers and hands them this panel. Only panelPoziv
        // stays null in this variant.
        this.controllerPoziv=controllerPoziv;
        this.funkcijaPrimKey=funkcijaPrimKey;
        this.funkcijaEnter=funkcijaEnter;
        this.controllerKlasa=controllerKlasa;
        this.ukucanNaziv=ukucanNaziv;
        this.tabela=tabela;
        this.polje=polje;
        jBint();
    }
    
    /** Konstruktor za poziv iz drugog kontrolera i panela
     *@param controllerKlasa Klasa kontrolera koji je pozvao
     *@param controllerPoziv objekat klase kontrolera koji je pozvao
     *@param panelPoziv panel koji je pozvao
     */
    public PartneriSkracenoFrame(Class controllerKlasa,FormController controllerPoziv,javax.swing.JPanel panelPoziv,String funkcijaPrimKey,String funkcijaEnter,String ukucanNaziv,
            String tabela,String polje) {
        // Same as the previous constructor, but it also keeps the calling panel, so both
        // getControllerPoziv and getPanelPoziv return non-null values when non-null arguments were
        // passed.
        this.controllerPoziv=controllerPoziv;
        this.panelPoziv=panelPoziv;
        this.funkcijaPrimKey=funkcijaPrimKey;
        this.funkcijaEnter=funkcijaEnter;
        this.controllerKlasa=controllerKlasa;
        this.ukucanNaziv=ukucanNaziv;
        this.tabela=tabela;
        this.polje=polje;
        jBint();
    }
    
    /** Konstruktor za poziv iz drugog panela
     *@param controllerKlasa Klasa kontrolera koji je pozvao
     *@param panelPoziv panel koji je pozvao
     */
    public PartneriSkracenoFrame(Class controllerKlasa,javax.swing.JPanel panelPoziv,String funkcijaPrimKey,String funkcijaEnter,String ukucanNaziv,
            String tabela,String polje) {
        // Panel-only variant. controllerPoziv stays null, so any use of getControllerPoziv must
        // allow for null when the panel was opened this way.
        this.panelPoziv=panelPoziv;
        this.funkcijaPrimKey=funkcijaPrimKey;
        this.funkcijaEnter=funkcijaEnter;
        this.controllerKlasa=controllerKlasa;
        this.ukucanNaziv=ukucanNaziv;
        this.tabela=tabela;
        this.polje=polje;
        jBint();
    }

    /**
     * Shared setup for all constructors, and the order of its steps matters. Widgets must exist
     * (initComponents) before columns and forms are configured. Domains must be registered with
     * ClientSettings before the combos are given domain ids. The detail form is linked to the grid
     * last, once both have their controllers.
     */
    private void jBint()
    {
        // Collects every Domain built below, keyed by its domain id, for the ClientSettings
        // constructor.
        Hashtable domains=new Hashtable();
        // Maps a language code to the resource XML path that XMLResourcesFactory loads for it.
        Hashtable xmlFiles=new Hashtable();
        Properties languages=new Properties();
        ButtonsAuthorizations auth = new ButtonsAuthorizations();

        // Dozvola za funkciju F1
        auth.addButtonAuthorization("F1",true,true,true);

        // Must come first. Until it runs every widget field is null, and each configuration call
        // below would throw NullPointerException.
        initComponents();
        /*
         Ako parametar SIFN_PAR nije 1, kolona sa sifrom kao brojem se skriva
         a ostale kolone se prosiruju
         **/
        Integer sifraNum=ParametriNadzor.getIntegerVrednost("SIFN_PAR");
        // The Integer from the parameter lookup is unboxed for this comparison, so a null result
        // would throw NullPointerException. Any value other than 1 hides the numeric-code column,
        // which is 80 wide. Its width goes to two other columns: the name grows from 240 to 280
        // and the place filter from 135 to 175. That is 40 each, 80 in total, so the visible row
        // keeps its overall width.
        if(sifraNum!= 1)
        {
            sifraNumeric.setColumnVisible(false);
            nazivPartneraGrid.setPreferredWidth(280);
            filterColumn.setPreferredWidth(175);
        }
        // Zaglavlje specifikacije za JedanViseTabele
        formJVZaglavljeController = new PartneriJVSkracZaglDetaljFrameController(this);
        // From here on, events of the header form go to formJVZaglavljeController.
        formJVTabele.setFormController(formJVZaglavljeController);
        // Grid controller koji sve upravlja lokatorom
        gridController = new PartneriSkracenoGridController(this);
        // The same object is used as controller and as data locator, so row events and data
        // loading share one instance and whatever state it keeps.
        gridArtikli.setController(gridController);
        gridArtikli.setGridDataLocator(gridController);
        // With false, sorting by a column header does not trigger a new load through
        // gridController.
        gridArtikli.setOrderWithLoadData(false);
        /*
         * Domeni za kombo liste
         **/
        // Vrsta partnera
        vrstaPartneraDomain=new Domain("VRSTAPARTNERA");
        // Codes 0 to 6 and 9 are defined; 7 and 8 have no pair in this domain. Each label begins
        // with its own code, so a stored vrsta of 4 shows as "4-Interni partner".
        vrstaPartneraDomain.addDomainPair(new Integer(0), "0-Pravno lice");
        vrstaPartneraDomain.addDomainPair(new Integer(1), "1-Fizičko lice");
        vrstaPartneraDomain.addDomainPair(new Integer(2), "2-Matično pravno lice");
        vrstaPartneraDomain.addDomainPair(new Integer(3), "3-Radnici u firmi");
        vrstaPartneraDomain.addDomainPair(new Integer(4), "4-Interni partner");
        vrstaPartneraDomain.addDomainPair(new Integer(5), "5-Povezano pravno lice");
        vrstaPartneraDomain.addDomainPair(new Integer(6), "6-EVPDV Partner");
        vrstaPartneraDomain.addDomainPair(new Integer(9), "9-Partner prenos");
        // Registered under the id VRSTAPARTNERA, the same id that vrstaCombo gets near the end of
        // jBint.
        domains.put(vrstaPartneraDomain.getDomainId(), vrstaPartneraDomain);
             // Vrsta PDV
        vrstaPdvDomain=new Domain("VRSTAPDV");
        // PDV codes 0, 3, 4, 5 and 6 only. Codes 1 and 2 have no pair, so they cannot be chosen in
        // pdvCombo.
        vrstaPdvDomain.addDomainPair(new Integer(0), "0-PDV domaći");
        vrstaPdvDomain.addDomainPair(new Integer(3), "3-PDV INO");
        vrstaPdvDomain.addDomainPair(new Integer(4), "4-Poljoprovrednik");
        vrstaPdvDomain.addDomainPair(new Integer(5), "5-Nije u PDV_u");
        vrstaPdvDomain.addDomainPair(new Integer(6), "6-Kosovo");
        domains.put(vrstaPdvDomain.getDomainId(), vrstaPdvDomain);
           // Dinarski devizno
        dinarskiDeviznoDomain=new Domain("DINARSKIDEVIZNO");
        // Three choices for the dinarskiDevizno attribute, 0 to 2. Code 2 is the combined
        // dinarski/devizno option.
        dinarskiDeviznoDomain.addDomainPair(new Integer(0), "0-dinarski");
        dinarskiDeviznoDomain.addDomainPair(new Integer(1), "1-devizno");
        dinarskiDeviznoDomain.addDomainPair(new Integer(2), "2-dinarski/devizno");
        domains.put(dinarskiDeviznoDomain.getDomainId(), dinarskiDeviznoDomain);
        // Uslov varijable koji se koristi za pretragu u JV zaglavlju
        uslovVarDomain = new Domain("USLOVVAR");
        // Codes 0 to 5 for conditions on text columns in the header search. They reach the header
        // controller through getUslovVar.
        uslovVarDomain.addDomainPair(new Integer(0), "Sadrži");
        uslovVarDomain.addDomainPair(new Integer(1), "Od početka");
        uslovVarDomain.addDomainPair(new Integer(2), "Sa kraja");
        uslovVarDomain.addDomainPair(new Integer(3), "Jednako");
        uslovVarDomain.addDomainPair(new Integer(4), "Različito");
        uslovVarDomain.addDomainPair(new Integer(5), "Interval");
        domains.put(uslovVarDomain.getDomainId(), uslovVarDomain);
        // Uslov broja koji se koristi za pretragu u JV zaglavlju
        uslovNumDomain = new Domain("USLOVNUM");
        // Codes 0 to 6 for conditions on numeric columns, reached through getUslovNum. The
        // numbering differs from USLOVVAR: 4 means Jednako here but Različito there, and Interval
        // is 6 here but 5 there. Any code that maps a condition number must therefore know which
        // domain is in use.
        uslovNumDomain.addDomainPair(new Integer(0), "Manje");
        uslovNumDomain.addDomainPair(new Integer(1), "Manje i jednako");
        uslovNumDomain.addDomainPair(new Integer(2), "Veće");
        uslovNumDomain.addDomainPair(new Integer(3), "Veće i jednako");
        uslovNumDomain.addDomainPair(new Integer(4), "Jednako");
        uslovNumDomain.addDomainPair(new Integer(5), "Različito");
        uslovNumDomain.addDomainPair(new Integer(6), "Interval");
        domains.put(uslovNumDomain.getDomainId(), uslovNumDomain);
        // Tabele za pretragu po partnerima
        jedanViseDomain = new Domain("SPOLJNE");
        // tableNameCombo stores the integer code of this domain in tableNameBroj, not the table
        // name. The label shown for each code is the table name itself, for example 2 shows
        // partneri_kontakti.
        jedanViseDomain.addDomainPair(new Integer(0), "partneri");
        jedanViseDomain.addDomainPair(new Integer(1), "partneri_tekuci");
        jedanViseDomain.addDomainPair(new Integer(2), "partneri_kontakti");
        jedanViseDomain.addDomainPair(new Integer(3), "partneri_objekti");
        domains.put(jedanViseDomain.getDomainId(), jedanViseDomain);
        // Column lookup for the header. It starts on table partneri in schema public, the table
        // that SPOLJNE code 0 names.
        comboLocatorJVPolja = new TabelaPoljaComboDataLocator();
        poljaJVCombo.setComboDataLocator(comboLocatorJVPolja);
        comboLocatorJVPolja.setShema("public");
        comboLocatorJVPolja.setTabela("partneri");  // Tabela u kojoj su polja
        // polja koja se prikazuju
        poljaJVCombo.setComboValueObjectClassName("org.alrorex.VOObjekti.TabelaPoljaLookupVO");
        // All lookup columns are hidden first, then only columnName is made visible, at a width of
        // 100.
        poljaJVCombo.setAllColumnVisible(false);
        poljaJVCombo.addCombo2ParentLink("columnName", "columnName");
        // Vidljivost za ove polja
        poljaJVCombo.setVisibleColumn("columnName",true);
        poljaJVCombo.setPreferredWidthColumn("columnName",100);
        // Ovo su potrebni linkovi ali nema vidy. za njih
        poljaJVCombo.addCombo2ParentLink("dataType", "dataType");
        poljaJVCombo.addCombo2ParentLink("ordinalPosition", "ordinalPosition");

        // Resource files per language; EN and SR are the two keys.
        String noviXmlEn="xml/Resources_en.xml";
        String noviXmlSr="xml/Resources_sr.xml";
        xmlFiles.put("EN",noviXmlEn);
        xmlFiles.put("SR",noviXmlSr);

        // Building ClientSettings makes the domains table and the resource factory the settings
        // for the whole client. The domain ids given to the combos further down are resolved
        // against it, so this must come before those setDomainId calls.
        ClientSettings cs=new ClientSettings(new XMLResourcesFactory(xmlFiles, false),domains);
        // getInstance is static, so the language is set on the shared settings. SR selects
        // Resources_sr.xml from the map above.
        cs.getInstance().setLanguage("SR");
        // Kontroler forme za unos

        formController=new PartneriSkracenoDetaljController(this);
        // The detail form starts read-only. Editing begins only through the insert, edit or copy
        // buttons that the form itself manages.
        formArtikliPanel.setFormController(formController);
        formArtikliPanel.setMode(org.openswing.swing.util.java.Consts.READONLY);

        // Combos take just a domain id; their values and labels come from the domains registered
        // above.
        vrstaCombo.setDomainId("VRSTAPARTNERA");
        pdvCombo.setDomainId("VRSTAPDV");
        // U komboJVBox-u postavljamo domen
        tableNameCombo.setDomainId(jedanViseDomain.getDomainId());
        dinarskiDeviznoCombo.setDomainId(dinarskiDeviznoDomain.getDomainId());
        // Linking comes last, after both the form and the grid have their controllers.
        poveziSaGrid();
    }
    /**
     * Vraca grid partnera
     */
    public GridControl getGrid()
    {
        // The grid of partners; gridController supplies its rows.
        return gridArtikli;
    }
    /**
     * Vraca formu zaglavlja za pretragu po tabelama
     * **/
    public org.openswing.swing.form.client.Form getFormJVZaglavljePanel()
    {
        // Header form used by the header controller to read the search values.
        return formJVTabele;
    }
    /**
     * Column combo of the header; its list comes from comboLocatorJVPolja.
     */
    public ComboBoxVOControl getPoljaJVCombo()
    {
        return poljaJVCombo;
    }
    /**
     * Vraca uslov pretrage unet
     */
    public ComboBoxControl getUslovJVPretrage()
    {
        // Condition combo of the header. No domain is set on it in jBint; the two possible domains
        // are exposed by getUslovVar and getUslovNum.
        return uslovJVPretrage;
    }
    /**
     * Vraca tabelu nad kojom se vrsi pretraga
     *
     */
    public ComboBoxControl getTableName()
    {
        // Table combo of the header; its value is a SPOLJNE code from 0 to 3.
        return tableNameCombo;
    }

    public TabelaPoljaComboDataLocator getJVPoljaComboLocator()
    {
        return comboLocatorJVPolja;
    }
    /*
     * Domen uslova pretrage za tekstualna polja
     **/
    public Domain getUslovVar()
    {
        return uslovVarDomain;
    }
    /*
     * Domen uslova pretrage za numericka polja
     **/
    public Domain getUslovNum()
    {
        return uslovNumDomain;
    }
    /**
     * The text and numeric pairs hold the first and second search value of the header, bound to
     * prviText, drugiText, prviNum and drugiNum. The key handlers further down decide when Enter
     * in them reloads the grid.
     */
    public TextControl getText1JV()
    {
        return text1JV;
    }
    public TextControl getText2JV()
    {
        return text2JV;
    }
    public NumericControl getNumeric1JV()
    {
        return numeric1JV;
    }
    public NumericControl getNumeric2JV()
    {
        return numeric2JV;
    }
    /**
     * Detail form bound to PartneriSkracenoVO.
     */
    public org.openswing.swing.form.client.Form getFormArtikliPanel()
    {
        return formArtikliPanel;
    }

    public TextControl getSifraArtikla()
    {
        // Code field of the detail form, bound to partneriSifra. It is required and is not carried
        // into a copy.
        return sifraArtikla;
    }
     public TextControl getNazivArtikla()
    {
        return nazivArtikla;
    }

    public org.openswing.swing.client.InsertButton getInsertStavke()
    {
        // Insert button of the detail form toolbar.
        return insertButton1;
    }
    // Label poruke
     public LabelControl getPoruka()
    {
        return labelPoruka;
    }
     // Filter
    public TextColumn getFilterColumn()
    {
        // Place column of the grid. jBint widens it when the numeric-code column is hidden.
        return filterColumn;
    }
    // Controller koji je pozvao
    public FormController getControllerPoziv()
    {
        return controllerPoziv;
    }
    // panel koji je pozvao
    public javax.swing.JPanel getPanelPoziv()
    {
        return panelPoziv;
    }

    public String getFunkcijaPrimKey()
    {
        return funkcijaPrimKey;
    }
    public String getFunkcijaEnter()
    {
        return funkcijaEnter;
    }
    public Class getControllerKlasa()
    {
        // The Class passed by the caller; null for the no-argument constructor.
        return controllerKlasa;
    }
    public String getUkucakNaziv()
    {
        // Returns ukucanNaziv exactly as passed to the constructor, or null for the no-argument
        // constructor.
        return ukucanNaziv;
    }
    public String getTabela()
    {
        return tabela;
    }
    public String getPolje()
    {
        // Field name given by the caller, stored and returned as is.
        return polje;
    }
    // Dugme koje vraca pretragu na pocetno
    public JButton getIzaberiPocetniSifarnik()
    {
        // Button that resets the header search; its handler is
        // izaberiPocetniSifarnikActionPerformed.
        return izaberiPocetniSifarnik;
    }
    // Vraca skup naziva PK atributa za vezu forme i grida
    public java.util.HashSet getPkTarife()
    {
        // The same set object that was passed to linkGrid on the last poveziSaGrid call. A later
        // call replaces it with a new set.
        return pkId;
    }
    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // All widgets are created before any of them is configured, so the buttons, columns and
        // links set below can refer to one another.
        jPanel1 = new javax.swing.JPanel();
        reloadButton1 = new org.openswing.swing.client.ReloadButton();
        deleteButton1 = new org.openswing.swing.client.DeleteButton();
        filterButton1 = new org.openswing.swing.client.FilterButton();
        exportButton1 = new org.openswing.swing.client.ExportButton();
        navigatorBar1 = new org.openswing.swing.client.NavigatorBar();
        prikazCenaKomplet2 = new javax.swing.JButton();
        gridArtikli = new org.openswing.swing.client.GridControl();
        integerColumn1 = new org.openswing.swing.table.columns.client.IntegerColumn();
        textColumn1 = new org.openswing.swing.table.columns.client.TextColumn();
        sifraNumeric = new org.openswing.swing.table.columns.client.DecimalColumn();
        nazivPartneraGrid = new org.openswing.swing.table.columns.client.TextColumn();
        filterColumn = new org.openswing.swing.table.columns.client.TextColumn();
        textColumn4 = new org.openswing.swing.table.columns.client.TextColumn();
        textColumn5 = new org.openswing.swing.table.columns.client.TextColumn();
        jPanel4 = new javax.swing.JPanel();
        insertButton1 = new org.openswing.swing.client.InsertButton();
        editButton1 = new org.openswing.swing.client.EditButton();
        copyButton1 = new org.openswing.swing.client.CopyButton();
        saveButton1 = new org.openswing.swing.client.SaveButton();
        reloadButton2 = new org.openswing.swing.client.ReloadButton();
        navigatorBar2 = new org.openswing.swing.client.NavigatorBar();
        labelPoruka = new org.openswing.swing.client.LabelControl();
        formArtikliPanel = new org.openswing.swing.form.client.Form();
        artikliId = new org.openswing.swing.client.NumericControl();
        sifraArtikla = new org.openswing.swing.client.TextControl();
        nazivArtikla = new org.openswing.swing.client.TextControl();
        labelControl1 = new org.openswing.swing.client.LabelControl();
        labelControl2 = new org.openswing.swing.client.LabelControl();
        textControl5 = new org.openswing.swing.client.TextControl();
        labelControl9 = new org.openswing.swing.client.LabelControl();
        textControl1 = new org.openswing.swing.client.TextControl();
        textControl2 = new org.openswing.swing.client.TextControl();
        textAreaControl1 = new org.openswing.swing.client.TextAreaControl();
        textControl3 = new org.openswing.swing.client.TextControl();
        vrstaCombo = new org.openswing.swing.client.ComboBoxControl();
        pdvCombo = new org.openswing.swing.client.ComboBoxControl();
        textControl4 = new org.openswing.swing.client.TextControl();
        maticniBroj = new org.openswing.swing.client.TextControl();
        textControl7 = new org.openswing.swing.client.TextControl();
        labelControl3 = new org.openswing.swing.client.LabelControl();
        labelControl4 = new org.openswing.swing.client.LabelControl();
        labelControl5 = new org.openswing.swing.client.LabelControl();
        labelControl6 = new org.openswing.swing.client.LabelControl();
        textAreaControl2 = new org.openswing.swing.client.TextAreaControl();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        labelControl10 = new org.openswing.swing.client.LabelControl();
        dinarskiDeviznoCombo = new org.openswing.swing.client.ComboBoxControl();
        formJVTabele = new org.openswing.swing.form.client.Form();
        tableNameCombo = new org.openswing.swing.client.ComboBoxControl();
        poljaJVCombo = new org.openswing.swing.client.ComboBoxVOControl();
        uslovJVPretrage = new org.openswing.swing.client.ComboBoxControl();
        text1JV = new org.openswing.swing.client.TextControl();
        text2JV = new org.openswing.swing.client.TextControl();
        numeric1JV = new org.openswing.swing.client.NumericControl();
        numeric2JV = new org.openswing.swing.client.NumericControl();
        filterSifarnik = new javax.swing.JButton();
        izaberiPocetniSifarnik = new javax.swing.JButton();

        // Preferred size of the whole panel. The layout below asks 780 for the grid, which is
        // wider than this.
        setPreferredSize(new java.awt.Dimension(720, 499));

        // Grid toolbar holding reload, delete, filter, export, the navigator and the import
        // button, packed left with no gaps.
        jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

        // Grid reload goes through a confirmation first; see reloadButton1ActionPerformed.
        reloadButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reloadButton1ActionPerformed(evt);
            }
        });
        jPanel1.add(reloadButton1);
        jPanel1.add(deleteButton1);
        jPanel1.add(filterButton1);
        jPanel1.add(exportButton1);
        jPanel1.add(navigatorBar1);

        // Import button kept at a fixed 32x32 size. Its action only calls the detail controller's
        // web-service import.
        prikazCenaKomplet2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/sifarnici/database-import.png"))); // NOI18N
        prikazCenaKomplet2.setToolTipText("<html>Uvuci podatke<br>\niz Web servisa narodne<br>\nbanke Srbije</html>");
        prikazCenaKomplet2.setMargin(new java.awt.Insets(0, 0, 0, 0));
        prikazCenaKomplet2.setMaximumSize(new java.awt.Dimension(32, 32));
        prikazCenaKomplet2.setMinimumSize(new java.awt.Dimension(32, 32));
        prikazCenaKomplet2.setPreferredSize(new java.awt.Dimension(32, 32));
        prikazCenaKomplet2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                prikazCenaKomplet2ActionPerformed(evt);
            }
        });
        jPanel1.add(prikazCenaKomplet2);

        // Handing these buttons to the grid lets the grid enable and drive them itself. Of these,
        // only reloadButton1 also has its own listener in this class.
        gridArtikli.setDeleteButton(deleteButton1);
        gridArtikli.setExportButton(exportButton1);
        gridArtikli.setFilterButton(filterButton1);
        gridArtikli.setNavBar(navigatorBar1);
        gridArtikli.setReloadButton(reloadButton1);
        // Each grid row is a PartneriGridVO, and every column name below is one of its attribute
        // names.
        gridArtikli.setValueObjectClassName("org.alrorex.VOObjekti.partneri.PartneriGridVO");

        // Hidden id column. partneriId is also the key poveziSaGrid uses to make the form follow
        // the selected row.
        integerColumn1.setColumnName("partneriId");
        integerColumn1.setColumnVisible(false);
        integerColumn1.setHeaderColumnName("IdArt");
        gridArtikli.getColumnContainer().add(integerColumn1);

        // Code column, right aligned. Like every visible column here it is filterable and
        // sortable.
        textColumn1.setColumnFilterable(true);
        textColumn1.setColumnName("partneriSifra");
        textColumn1.setColumnSortable(true);
        textColumn1.setHeaderColumnName("Šifra");
        textColumn1.setPreferredWidth(70);
        textColumn1.setTextAlignment(javax.swing.JTextField.RIGHT);
        gridArtikli.getColumnContainer().add(textColumn1);

        // Numeric form of the code. jBint hides it unless SIFN_PAR is 1.
        sifraNumeric.setColumnFilterable(true);
        sifraNumeric.setColumnName("sifraNum");
        sifraNumeric.setColumnSortable(true);
        sifraNumeric.setHeaderColumnName("Šifra broj");
        sifraNumeric.setPreferredWidth(80);
        gridArtikli.getColumnContainer().add(sifraNumeric);

        nazivPartneraGrid.setColumnFilterable(true);
        nazivPartneraGrid.setColumnName("kratakNaziv");
        nazivPartneraGrid.setColumnSortable(true);
        nazivPartneraGrid.setHeaderColumnName("Naziv partnera");
        nazivPartneraGrid.setPreferredWidth(240);
        gridArtikli.getColumnContainer().add(nazivPartneraGrid);

        // Place column, 135 wide here. jBint sets it to 175 when the numeric-code column is
        // hidden.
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

        // Form toolbar holding insert, edit, copy, save, reload, the second navigator and the
        // message label.
        jPanel4.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

        // Insert and edit react on mouse release. Their focus moves therefore happen only for
        // mouse clicks, not when the button is pressed from the keyboard.
        insertButton1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                insertButton1MouseReleased(evt);
            }
        });
        jPanel4.add(insertButton1);

        editButton1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                editButton1MouseReleased(evt);
            }
        });
        jPanel4.add(editButton1);

        // Copy has both a mouse-release listener and an action listener, and both run the same
        // steps.
        copyButton1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                copyButton1MouseReleased(evt);
            }
        });
        copyButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                copyButton1ActionPerformed(evt);
            }
        });
        jPanel4.add(copyButton1);
        jPanel4.add(saveButton1);

        reloadButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reloadButton2ActionPerformed(evt);
            }
        });
        jPanel4.add(reloadButton2);
        jPanel4.add(navigatorBar2);

        // Placeholder text. The handlers replace it with the maxBroj text or clear it.
        labelPoruka.setText("Poruka");
        jPanel4.add(labelPoruka);

        // Form data is a PartneriSkracenoVO. The form enables and disables the buttons set here
        // according to its mode.
        formArtikliPanel.setVOClassName("org.alrorex.VOObjekti.partneri.PartneriSkracenoVO");
        formArtikliPanel.setCopyButton(copyButton1);
        formArtikliPanel.setEditButton(editButton1);
        formArtikliPanel.setInsertButton(insertButton1);
        formArtikliPanel.setReloadButton(reloadButton2);
        formArtikliPanel.setSaveButton(saveButton1);
        formArtikliPanel.setLayout(new java.awt.GridBagLayout());

        // The id is shown but never typed: it is not copied and is disabled in both insert and
        // edit.
        artikliId.setAttributeName("partneriId");
        artikliId.setCanCopy(false);
        artikliId.setEnabledOnEdit(false);
        artikliId.setEnabledOnInsert(false);
        // Rows of the detail grid are: 0 code and id, 1 short name, 2 long name, 3 address, 4
        // postal code and place, 5 kind with PDV status and currency mode, 6 notes, 7 JMBG and
        // activity code, 8 PIB and registration number. Column 0 holds the labels.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formArtikliPanel.add(artikliId, gridBagConstraints);

        // The code is required and not carried into a copy, so every copied record needs a new
        // code. The key listener lets Escape in this field abandon the entry.
        sifraArtikla.setAttributeName("partneriSifra");
        sifraArtikla.setCanCopy(false);
        sifraArtikla.setRequired(true);
        sifraArtikla.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                sifraArtiklaKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 20;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formArtikliPanel.add(sifraArtikla, gridBagConstraints);

        // Short name, required. Edit mode puts focus here.
        nazivArtikla.setAttributeName("kratakNaziv");
        nazivArtikla.setRequired(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 200;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formArtikliPanel.add(nazivArtikla, gridBagConstraints);

        labelControl1.setLabel("Šifra");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formArtikliPanel.add(labelControl1, gridBagConstraints);

        labelControl2.setLabel("Naziv");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formArtikliPanel.add(labelControl2, gridBagConstraints);

        // Address, place, long name and short name are marked required along with the code.
        textControl5.setAttributeName("adresa");
        textControl5.setRequired(true);
        textControl5.setToolTipText("Adresa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formArtikliPanel.add(textControl5, gridBagConstraints);

        labelControl9.setText("Pbr/Mesto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formArtikliPanel.add(labelControl9, gridBagConstraints);

        // Postal code is optional and sits left of the place field in row 4.
        textControl1.setAttributeName("postanskiBroj");
        textControl1.setToolTipText("Poštanski broj");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formArtikliPanel.add(textControl1, gridBagConstraints);

        textControl2.setAttributeName("mesto");
        textControl2.setRequired(true);
        textControl2.setToolTipText("Mesti-Sedište");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formArtikliPanel.add(textControl2, gridBagConstraints);

        textAreaControl1.setAttributeName("dugiNaziv");
        textAreaControl1.setRequired(true);
        textAreaControl1.setToolTipText("<html>Unos dugog naziva<br>\n partnera</html>");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipady = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formArtikliPanel.add(textAreaControl1, gridBagConstraints);

        textControl3.setAttributeName("pib");
        textControl3.setToolTipText("<html>Poreski indentifikacioni<br>\nbroj</html>");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formArtikliPanel.add(textControl3, gridBagConstraints);

        vrstaCombo.setAttributeName("vrsta");
        vrstaCombo.setToolTipText("Vrsta partnera");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formArtikliPanel.add(vrstaCombo, gridBagConstraints);

        pdvCombo.setAttributeName("indikatorPdv");
        pdvCombo.setToolTipText("PDV status partnera");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formArtikliPanel.add(pdvCombo, gridBagConstraints);

        // JMBG is limited to 13 characters.
        textControl4.setAttributeName("jmbg");
        textControl4.setMaxCharacters(13);
        textControl4.setToolTipText("<html>Jedinstven matični<br>\nbroj građana</html>");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 30;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formArtikliPanel.add(textControl4, gridBagConstraints);

        // Last data field of the form; Enter here calls snimiPodatke.
        maticniBroj.setAttributeName("maticniBroj");
        maticniBroj.setToolTipText("Matični broj");
        maticniBroj.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                maticniBrojKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formArtikliPanel.add(maticniBroj, gridBagConstraints);

        textControl7.setAttributeName("sifraDelatnosti");
        textControl7.setToolTipText("<html>Šifra delatnosti</html>");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 30;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formArtikliPanel.add(textControl7, gridBagConstraints);

        labelControl3.setLabel("Pib");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formArtikliPanel.add(labelControl3, gridBagConstraints);

        labelControl4.setLabel("Matični broj");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formArtikliPanel.add(labelControl4, gridBagConstraints);

        labelControl5.setLabel("JMbg");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formArtikliPanel.add(labelControl5, gridBagConstraints);

        labelControl6.setLabel("Šifra delatnosti");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formArtikliPanel.add(labelControl6, gridBagConstraints);

        // Notes are limited to 600 characters.
        textAreaControl2.setAttributeName("opis");
        textAreaControl2.setMaxCharacters(600);
        textAreaControl2.setToolTipText("<html>Unosite podsetnik<br>\nza partnera</html>");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipady = 20;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formArtikliPanel.add(textAreaControl2, gridBagConstraints);

        jLabel1.setText("Notes");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formArtikliPanel.add(jLabel1, gridBagConstraints);

        jLabel2.setText("<html>Dug<br>\n naziv</html>");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formArtikliPanel.add(jLabel2, gridBagConstraints);

        labelControl10.setLabel("Adresa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formArtikliPanel.add(labelControl10, gridBagConstraints);

        // This cell has no insets, unlike the others, so the combo sits flush against its
        // neighbours.
        dinarskiDeviznoCombo.setAttributeName("dinarskiDevizno");
        dinarskiDeviznoCombo.setToolTipText("<html>Način obračuna<br>\ndokumenata</html>");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        formArtikliPanel.add(dinarskiDeviznoCombo, gridBagConstraints);

        // Header search form bound to JedanViseTabeleZaglavljeVO. Its widgets sit in a single
        // left-aligned row.
        formJVTabele.setVOClassName("org.alrorex.VOObjekti.artikli.JedanViseTabeleZaglavljeVO");
        formJVTabele.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

        // Stores the SPOLJNE code (0 to 3) of the table being searched.
        tableNameCombo.setAttributeName("tableNameBroj");
        formJVTabele.add(tableNameCombo);

        poljaJVCombo.setAttributeName("columnName");
        formJVTabele.add(poljaJVCombo);

        uslovJVPretrage.setAttributeName("uslovPretrage");
        formJVTabele.add(uslovJVPretrage);

        // First and second search values. Their Enter handlers below reload the grid.
        text1JV.setAttributeName("prviText");
        text1JV.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                text1JVKeyReleased(evt);
            }
        });
        formJVTabele.add(text1JV);

        text2JV.setAttributeName("drugiText");
        text2JV.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                text2JVKeyReleased(evt);
            }
        });
        formJVTabele.add(text2JV);

        numeric1JV.setAttributeName("prviNum");
        numeric1JV.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                numeric1JVKeyReleased(evt);
            }
        });
        formJVTabele.add(numeric1JV);

        numeric2JV.setAttributeName("drugiNum");
        numeric2JV.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                numeric2JVKeyReleased(evt);
            }
        });
        formJVTabele.add(numeric2JV);

        // Search button; it reloads the grid using the current header values.
        filterSifarnik.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif"))); // NOI18N
        filterSifarnik.setToolTipText("<html>Prikaži filter<br>\nšifarnika</html>");
        filterSifarnik.setAlignmentY(0.0F);
        // Not focusable, so clicking it leaves focus in the field being typed in.
        filterSifarnik.setFocusable(false);
        filterSifarnik.setMargin(new java.awt.Insets(0, 0, 0, 0));
        filterSifarnik.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                filterSifarnikActionPerformed(evt);
            }
        });
        formJVTabele.add(filterSifarnik);

        // Resets the header form and then reloads the grid.
        izaberiPocetniSifarnik.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/sifarnici/updates_obj.gif"))); // NOI18N
        izaberiPocetniSifarnik.setToolTipText("<html>Postavi cenovnik<br>\nna inicijalno</html>");
        izaberiPocetniSifarnik.setMargin(new java.awt.Insets(0, 0, 0, 0));
        izaberiPocetniSifarnik.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                izaberiPocetniSifarnikActionPerformed(evt);
            }
        });
        formJVTabele.add(izaberiPocetniSifarnik);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // Horizontally, all five blocks are left aligned in one column with fixed preferred
        // widths.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(gridArtikli, javax.swing.GroupLayout.PREFERRED_SIZE, 780, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(formJVTabele, javax.swing.GroupLayout.PREFERRED_SIZE, 651, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(formArtikliPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, 466, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel4, javax.swing.GroupLayout.PREFERRED_SIZE, 659, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // Vertically the blocks are stacked as header, grid toolbar, grid, form toolbar (31 high)
        // and detail form. Only the grid grows, up to Short.MAX_VALUE; the others keep their
        // preferred heights.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(formJVTabele, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(gridArtikli, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(jPanel4, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(formArtikliPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Cancels editing after a Yes. The form always goes back to read-only. It is relinked and
     * reloaded from the grid only when the grid has rows, so with an empty grid it simply stays
     * read-only and keeps what it shows.
     */
    private void reloadButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_reloadButton2ActionPerformed
         int izbor = OptionPane.showConfirmDialog(this, "Da li obustavljate promene ?", "Prekid ažuriranja",
            JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
         if (izbor == JOptionPane.YES_OPTION)
         {
            formArtikliPanel.setMode(Consts.READONLY);
            if(gridArtikli.getVOListTableModel().getRowCount() > 0)
             {
                 formArtikliPanel.setMode(Consts.READONLY);
                 poveziSaGrid();
                 formArtikliPanel.reload();
             }
         }
    }//GEN-LAST:event_reloadButton2ActionPerformed

    /**
     * Prepares a copied record. It clears the code both in the widget and in the VO, shows the
     * maxBroj text in black, and puts focus on the code field. A SQLException from maxBroj is
     * printed; by then the code has already been cleared.
     */
    private void copyButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_copyButton1ActionPerformed

        try
        {
             sifraArtikla.setValue(null);
            // The cast holds because the form's VO class is set to PartneriSkracenoVO.
            PartneriSkracenoVO vo= (PartneriSkracenoVO)formArtikliPanel.getVOModel().getValueObject();
            vo.setPartneriSifra(null);
            labelPoruka.setForeground(Color.black);
            labelPoruka.setText(formController.maxBroj());
            sifraArtikla.requestFocus();
        }
        catch(SQLException ex)
        {
             Exceptions.printStackTrace(ex);
        }
    }//GEN-LAST:event_copyButton1ActionPerformed

    private void copyButton1MouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_copyButton1MouseReleased

        // Same steps as copyButton1ActionPerformed, run from the mouse-release listener.
        try
        {
             sifraArtikla.setValue(null);
            PartneriSkracenoVO vo= (PartneriSkracenoVO)formArtikliPanel.getVOModel().getValueObject();
            vo.setPartneriSifra(null);
            labelPoruka.setForeground(Color.black);
            labelPoruka.setText(formController.maxBroj());
            sifraArtikla.requestFocus();
        }
        catch(SQLException ex)
        {
             Exceptions.printStackTrace(ex);
        }
    }//GEN-LAST:event_copyButton1MouseReleased

    /**
     * When editing starts, focus goes to the short name, because the code keeps its value. If
     * maxBroj throws SQLException, the label turns black but its text stays as it was.
     */
    private void editButton1MouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_editButton1MouseReleased
        try
        {
            nazivArtikla.requestFocus();
            labelPoruka.setForeground(Color.black);
            labelPoruka.setText(formController.maxBroj());
        }
        catch(SQLException ex)
        {
             Exceptions.printStackTrace(ex);
        }
    }//GEN-LAST:event_editButton1MouseReleased

    private void insertButton1MouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_insertButton1MouseReleased
        // Focus goes to the code field, the first field of a new record.
        sifraArtikla.requestFocus();
    }//GEN-LAST:event_insertButton1MouseReleased

    private void reloadButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_reloadButton1ActionPerformed

        // Asks before reloading the grid. izbor 0 is JOptionPane.YES_OPTION; any other answer,
        // including closing the dialog, does nothing.
        int izbor = OptionPane.showConfirmDialog(this, "Da li obustavljate promene ?","Prekid ažuriranja",
            JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE);
        if(izbor==0)
        {
            // Clears the message and relinks the form before clearData and reloadData fetch the
            // rows again through gridController.
            labelPoruka.setForeground(Color.black);
            labelPoruka.setText(null);
            this.poveziSaGrid();
            gridArtikli.clearData();
            gridArtikli.reloadData();
        }
    }//GEN-LAST:event_reloadButton1ActionPerformed

    private void filterSifarnikActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_filterSifarnikActionPerformed

        // Runs the header search: the grid discards its rows and asks gridController for new ones.
        gridArtikli.clearData();
        gridArtikli.reloadData();
    }//GEN-LAST:event_filterSifarnikActionPerformed

    private void text1JVKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_text1JVKeyReleased

         // Enter in the first text value reloads only while text2JV is hidden. When the second box
         // is showing, Enter here does nothing and the search runs from text2JV instead.
         if (evt.getKeyCode() == KeyEvent.VK_ENTER && !text2JV.isVisible())
        {
             gridArtikli.clearData();
             gridArtikli.reloadData();
        }
    }//GEN-LAST:event_text1JVKeyReleased

    private void text2JVKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_text2JVKeyReleased

        // Enter in the second text value always reloads.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER)
        {
             gridArtikli.clearData();
             gridArtikli.reloadData();
        }
    }//GEN-LAST:event_text2JVKeyReleased

    private void numeric1JVKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_numeric1JVKeyReleased
   // Same rule as for the text pair: with numeric2JV visible, only Enter in the second number
   // reloads.
   if (evt.getKeyCode() == KeyEvent.VK_ENTER && !numeric2JV.isVisible())
        {
             gridArtikli.clearData();
             gridArtikli.reloadData();
        }
    }//GEN-LAST:event_numeric1JVKeyReleased

    private void numeric2JVKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_numeric2JVKeyReleased
           if (evt.getKeyCode() == KeyEvent.VK_ENTER)
        {
             gridArtikli.clearData();
             gridArtikli.reloadData();
        }
    }//GEN-LAST:event_numeric2JVKeyReleased

    private void maticniBrojKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_maticniBrojKeyReleased

        
        // Enter in the last form field works as a keyboard shortcut for saving.
        if(evt.getKeyCode()==KeyEvent.VK_ENTER)
        {
            snimiPodatke();
        }
    }//GEN-LAST:event_maticniBrojKeyReleased

    /**
     * Going through READONLY into INSERT discards what was typed in the header and starts it again
     * as a new entry. The grid is then reloaded with that fresh header and receives focus.
     */
    private void izaberiPocetniSifarnikActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_izaberiPocetniSifarnikActionPerformed
  // Vraca zaglavlje pretrage na pocetno stanje i osvezava grid
        formJVTabele.setMode(Consts.READONLY);
        formJVTabele.setMode(Consts.INSERT);

        gridArtikli.clearData();
        gridArtikli.reloadData();
        gridArtikli.requestFocus(); // fokus na grid
    }//GEN-LAST:event_izaberiPocetniSifarnikActionPerformed

    private void sifraArtiklaKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_sifraArtiklaKeyReleased
      
        // Escape in the code field abandons the entry and shows the grid's current row again, but
        // only when the grid has rows. With an empty grid, Escape does nothing.
        if(evt.getKeyCode()==KeyEvent.VK_ESCAPE && gridArtikli.getVOListTableModel().getRowCount() > 0)
        {
            formArtikliPanel.setMode(Consts.READONLY);
            poveziSaGrid();
            formArtikliPanel.reload();
        }
    }//GEN-LAST:event_sifraArtiklaKeyReleased

    private void prikazCenaKomplet2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_prikazCenaKomplet2ActionPerformed

        // The import is handled entirely by formController.
        formController.uvuciPodatkeWebServiceNbs();
    }//GEN-LAST:event_prikazCenaKomplet2ActionPerformed
    // Metoda za povezivanje ovog formController sa gridController
    public final void poveziSaGrid()
    {
        // A new key set is built on each call. linkGrid makes the form follow the selected grid
        // row by partneriId and is given navigatorBar2 for moving between rows. The method is
        // final, so no subclass can override it while jBint calls it during construction.
        pkId=new HashSet();
        pkId.add("partneriId");
        formArtikliPanel.linkGrid(gridArtikli,pkId,true,true,true,navigatorBar2);
    }
    /**
     * Snima podatke forme; posle unosa priprema kopiju za sledeci unos
     * **/
    public void snimiPodatke()
    {
        // The mode is read before save, so the insert check below sees the mode the record was
        // saved in, whatever mode save leaves the form in.
        int modeForme = formArtikliPanel.getMode();
        // save returns false when the record is not stored. In that case a message is shown and
        // focus returns to the code field.
        if (formArtikliPanel.save()==true)
        {
            if(modeForme==Consts.INSERT)
            {
                // After a successful insert, copy starts a new record prefilled from the saved
                // one. The code is not copied (setCanCopy false), so the user types only a new
                // code and can save again with Enter.
                formArtikliPanel.copy();
                sifraArtikla.requestFocus();
            }
         }
         else
         {
             OptionPane.showMessageDialog(this, "Pogrešan upis\n pokusajte ponovo !!!\n", "AisPmm (greška)",JOptionPane.INFORMATION_MESSAGE);
             sifraArtikla.requestFocus();
         }
    }
    public void setSifru(String sifra)
    {
        // Only stores the value; nothing in this class acts on it.
        this.sifra=sifra;
    }
    public String getSifru()
    {
        return sifra;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private org.openswing.swing.client.NumericControl artikliId;
    private org.openswing.swing.client.CopyButton copyButton1;
    private org.openswing.swing.client.DeleteButton deleteButton1;
    private org.openswing.swing.client.ComboBoxControl dinarskiDeviznoCombo;
    private org.openswing.swing.client.EditButton editButton1;
    private org.openswing.swing.client.ExportButton exportButton1;
    private org.openswing.swing.client.FilterButton filterButton1;
    private org.openswing.swing.table.columns.client.TextColumn filterColumn;
    private javax.swing.JButton filterSifarnik;
    /**
     * Detail form of a single partner, linked to gridArtikli by poveziSaGrid.
     */
    private org.openswing.swing.form.client.Form formArtikliPanel;
    private org.openswing.swing.form.client.Form formJVTabele;
    /**
     * Grid of partners. Its rows come from gridController and it drives the toolbar buttons set on
     * it.
     */
    private org.openswing.swing.client.GridControl gridArtikli;
    private org.openswing.swing.client.InsertButton insertButton1;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn1;
    private javax.swing.JButton izaberiPocetniSifarnik;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel4;
    private org.openswing.swing.client.LabelControl labelControl1;
    private org.openswing.swing.client.LabelControl labelControl10;
    private org.openswing.swing.client.LabelControl labelControl2;
    private org.openswing.swing.client.LabelControl labelControl3;
    private org.openswing.swing.client.LabelControl labelControl4;
    private org.openswing.swing.client.LabelControl labelControl5;
    private org.openswing.swing.client.LabelControl labelControl6;
    private org.openswing.swing.client.LabelControl labelControl9;
    private org.openswing.swing.client.LabelControl labelPoruka;
    private org.openswing.swing.client.TextControl maticniBroj;
    private org.openswing.swing.client.NavigatorBar navigatorBar1;
    private org.openswing.swing.client.NavigatorBar navigatorBar2;
    private org.openswing.swing.client.TextControl nazivArtikla;
    private org.openswing.swing.table.columns.client.TextColumn nazivPartneraGrid;
    private org.openswing.swing.client.NumericControl numeric1JV;
    private org.openswing.swing.client.NumericControl numeric2JV;
    private org.openswing.swing.client.ComboBoxControl pdvCombo;
    private org.openswing.swing.client.ComboBoxVOControl poljaJVCombo;
    private javax.swing.JButton prikazCenaKomplet2;
    private org.openswing.swing.client.ReloadButton reloadButton1;
    private org.openswing.swing.client.ReloadButton reloadButton2;
    private org.openswing.swing.client.SaveButton saveButton1;
    private org.openswing.swing.client.TextControl sifraArtikla;
    private org.openswing.swing.table.columns.client.DecimalColumn sifraNumeric;
    /**
     * Header table combo; its value is a SPOLJNE code.
     */
    private org.openswing.swing.client.ComboBoxControl tableNameCombo;
    private org.openswing.swing.client.TextControl text1JV;
    private org.openswing.swing.client.TextControl text2JV;
    private org.openswing.swing.client.TextAreaControl textAreaControl1;
    private org.openswing.swing.client.TextAreaControl textAreaControl2;
    private org.openswing.swing.table.columns.client.TextColumn textColumn1;
    private org.openswing.swing.table.columns.client.TextColumn textColumn4;
    private org.openswing.swing.table.columns.client.TextColumn textColumn5;
    private org.openswing.swing.client.TextControl textControl1;
    private org.openswing.swing.client.TextControl textControl2;
    private org.openswing.swing.client.TextControl textControl3;
    private org.openswing.swing.client.TextControl textControl4;
    private org.openswing.swing.client.TextControl textControl5;
    private org.openswing.swing.client.TextControl textControl7;
    /**
     * Header condition combo. Its codes mean different things under USLOVVAR and USLOVNUM.
     */
    private org.openswing.swing.client.ComboBoxControl uslovJVPretrage;
    private org.openswing.swing.client.ComboBoxControl vrstaCombo;
    // End of variables declaration//GEN-END:variables

}
