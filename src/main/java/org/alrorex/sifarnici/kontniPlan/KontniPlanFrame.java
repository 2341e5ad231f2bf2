/*
 * Builds a Swing panel for maintaining the kontni_plan table: a grid listing accounts on top and a
 * tabbed detail form below, with the form kept on the grid's rows through the kontoId attribute.
 * Construction runs in a fixed order. It registers combo-box domains and language resources in a
 * new ClientSettings, builds the components, installs the grid and form controllers, binds each
 * combo to its domain and links the form to the grid. Toolbar buttons run bulk changes over one
 * shared connection, each committing and then reloading the grid: zeroing an AOP column, calling a
 * stored procedure, or setting a flag on every row.
 */
package org.alrorex.sifarnici.kontniPlan;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.NumberFormat;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Properties;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.Timer;

import org.alrorex.api.Konekcija;
import org.alrorex.api.WaitDialog;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;
import org.openswing.swing.client.CheckBoxControl;
import org.openswing.swing.client.ComboBoxControl;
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
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.domains.java.Domain;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.internationalization.java.XMLResourcesFactory;
import org.openswing.swing.permissions.java.ButtonsAuthorizations;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.client.ClientSettings;
import org.openswing.swing.util.java.Consts;

/**
 * Extends JPanel directly, so it has no window of its own and must be added to a container by its
 * caller. Both constructors end in jBinit, so every instance has its controllers, domains and grid
 * link in place before it is shown.
 */
public class KontniPlanFrame extends javax.swing.JPanel {

    /**
     * Created in jBinit with this panel as its argument and installed as the form's controller.
     * getKontniPlanController returns this instance; it is null only until jBinit runs.
     */
    KontniPlanController kontoController = null;
    /**
     * Installed in jBinit both as the grid's controller and as its data locator, so one object
     * handles grid events and also supplies the rows.
     */
    KontniPlanGridController gridController = null;
    /**
     * Attribute names used as the key when the form is linked to the grid. poveziSaGrid replaces
     * it with a new set holding only kontoId on every call, so a set obtained earlier through
     * getPkKonto is no longer the one in use after a relink.
     */
    HashSet pkKonto;
    /**
     * Plain string written by setKonto and read by getKonto; nothing in this class ties it to the
     * konto text control or to the form's data.
     */
    String kontoSifra;
    /**
     * This field and the next three are filled only by the four-argument constructor and stay null
     * with the no-argument one. The panel stores them and hands them out through getters without
     * using them itself.
     */
    private Class controllerKlasa;
    private FormController controllerPoziv = null;
    private String funkcijaEnter = null;
    /**
     * Public and not assigned anywhere in this class, so it stays null unless outside code sets
     * it.
     */
    public Rectangle bounds;
    private String unesenKonto = null;
    /**
     * Fetched once per panel by a field initializer, which runs before either constructor body, so
     * it exists before jBinit. Every bulk update and procedure call below goes through this
     * connection and commits explicitly.
     */
    private java.sql.Connection conn = Konekcija.uzmiKonekciju();

    /** Creates new form KontniPlanFrame */
    public KontniPlanFrame() {
        // Leaves controllerKlasa, controllerPoziv, funkcijaEnter and unesenKonto null, so code
        // that reads them through the getters must allow for null when the panel is opened this
        // way.
        super();
        jBinit();
    }

    /**
     * Constructor used when another form opens the plan. The four values are kept exactly as
     * given, without null checks, and exposed through getControllerKlasa, getControllerPoziv,
     * getFunkcijaEnter and getUnesenKonto.
     */
    public KontniPlanFrame(Class controllerKlasa, FormController controllerPoziv, String funkcijaEnter, String unesenKonto) {
        this.controllerPoziv = controllerPoziv;
        this.funkcijaEnter = funkcijaEnter;
        this.controllerKlasa = controllerKlasa;
        this.unesenKonto = unesenKonto;
        // Called last so the four fields above are already set when jBinit constructs
        // KontniPlanController and KontniPlanGridController and passes them this panel.
        jBinit();
    }

    /**
     * Setup runs in this order: settings with domains and resources, then components, then
     * controllers, then domain ids on the combos, then the grid link. The grid, form and combos
     * exist only after initComponents, so no controller or domain wiring can move above that call.
     */
    private void jBinit() {
        // Maps each domain id to its Domain. It is handed to ClientSettings below so the combos
        // can find their value lists by id.
        Hashtable domains = new Hashtable();
        Hashtable xmlFiles = new Hashtable();
        Properties properties = new Properties();
        ButtonsAuthorizations auth = new ButtonsAuthorizations();
        // Registers button authorizations for function id F1, with the three flags all true, in
        // the authorization object passed to ClientSettings.
        auth.addButtonAuthorization(
                "F1",
                true,
                true,
                true);
        // Each Domain pairs a stored integer code with the text a combo shows. For example, a
        // record holding 2 in the analitika attribute is displayed as 2-Dobavljaci. A code not
        // added to the domain has no label to show.
        Domain analitikaDomain = new Domain("ANALITIKA");
        analitikaDomain.addDomainPair(0, "0-ne vodi se");
        analitikaDomain.addDomainPair(1, "1-Kupci");
        analitikaDomain.addDomainPair(2, "2-Dobavljaci");
        domains.put(analitikaDomain.getDomainId(), analitikaDomain);

        // Two-value domain for the tokoviGotovine combo. Code 1 is the value that the T toolbar
        // button writes into every row through izmenaTokovaGotovineActionPerformed.
        Domain tokoviGotovineDomain = new Domain("TOKOVIGOTOVINE");
        tokoviGotovineDomain.addDomainPair(0, "0-ne ulazi");
        tokoviGotovineDomain.addDomainPair(1, "1-Ulazi");
        domains.put(tokoviGotovineDomain.getDomainId(), tokoviGotovineDomain);

        Domain prenosiSe = new Domain("PRENOSISE");
        prenosiSe.addDomainPair(0, "0-po saldu");
        prenosiSe.addDomainPair(1, "1-po stavkama");
        domains.put(prenosiSe.getDomainId(), prenosiSe);

        // Six codes, 0 to 5. The kontrolaPdv combo on the first tab offers exactly these.
        Domain kontrolaPdvDomain = new Domain("KONTROLAPDV");
        kontrolaPdvDomain.addDomainPair(0, "0-Ne");
        kontrolaPdvDomain.addDomainPair(1, "1-PDVU");
        kontrolaPdvDomain.addDomainPair(2, "2-PDVI");
        kontrolaPdvDomain.addDomainPair(3, "3-Osnovica");
        kontrolaPdvDomain.addDomainPair(4, "4-Razgr PDVU");
        kontrolaPdvDomain.addDomainPair(5, "5-Razgr PDVI");
        domains.put(kontrolaPdvDomain.getDomainId(), kontrolaPdvDomain);

        Domain indirektniTrosakPdv = new Domain("INDTROS");
        indirektniTrosakPdv.addDomainPair(0, "0-Nije");
        indirektniTrosakPdv.addDomainPair(1, "1-Jeste");
        domains.put(indirektniTrosakPdv.getDomainId(), indirektniTrosakPdv);

        Domain blagajnaDomain = new Domain("BLAGAJNA");
        blagajnaDomain.addDomainPair(0, "0-Nije");
        blagajnaDomain.addDomainPair(1, "1-Jeste");
        domains.put(blagajnaDomain.getDomainId(), blagajnaDomain);

        // Codes 0 to 3, matching the list written in the razlikaUceni tooltip and its label's
        // tooltip in initComponents.
        Domain ruc = new Domain("RUCENI");
        ruc.addDomainPair(0, "0-Nije");
        ruc.addDomainPair(1, "1-Vrednost robe");
        ruc.addDomainPair(2, "2-Ukalkul.Ruc");
        ruc.addDomainPair(3, "3-Prodata roba");
        domains.put(ruc.getDomainId(), ruc);

        Domain plcen = new Domain("PLANSKECENE");
        plcen.addDomainPair(0, "0-ne vode se");
        plcen.addDomainPair(1, "1-vode se");
        domains.put(plcen.getDomainId(), plcen);

        Domain prometPartner = new Domain("PROMETPARTNER");
        prometPartner.addDomainPair(0, "0-ne ulazi");
        prometPartner.addDomainPair(1, "1-ulazi");
        domains.put(prometPartner.getDomainId(), prometPartner);

        Domain tekuciKepuDomain = new Domain("TEKUCIKEPU");
        tekuciKepuDomain.addDomainPair(0, "0-ne");
        tekuciKepuDomain.addDomainPair(1, "1-Da");
        domains.put(tekuciKepuDomain.getDomainId(), tekuciKepuDomain);

        Domain otkupPoljopDomain = new Domain("OTKUPPOLJOP");
        otkupPoljopDomain.addDomainPair(0, "0-ne");
        otkupPoljopDomain.addDomainPair(1, "1-Da");
        domains.put(otkupPoljopDomain.getDomainId(), otkupPoljopDomain);

        // Codes 0 to 4 for the provizija combo on the Ostali tab, listed in the same order as that
        // combo's tooltip.
        Domain provizijaDomain = new Domain("PROVIZIJA");
        provizijaDomain.addDomainPair(0, "0-ne ide");
        provizijaDomain.addDomainPair(1, "1-Provizija banke");
        provizijaDomain.addDomainPair(2, "2-Ugovor PPP");
        provizijaDomain.addDomainPair(3, "3-Kamata");
        provizijaDomain.addDomainPair(4, "4-Osiguranje");
        domains.put(provizijaDomain.getDomainId(), provizijaDomain);

        Domain tekuciRacunDomain = new Domain("TEKUCIRACUN");
        tekuciRacunDomain.addDomainPair(0, "0-ne");
        tekuciRacunDomain.addDomainPair(1, "1-Da");
        domains.put(tekuciRacunDomain.getDomainId(), tekuciRacunDomain);

        Domain kompenzacijaDomain = new Domain("KOMPENZACIJA");
        kompenzacijaDomain.addDomainPair(0, "0-ne ulazi");
        kompenzacijaDomain.addDomainPair(1, "1-Da ulazi");
        domains.put(kompenzacijaDomain.getDomainId(), kompenzacijaDomain);

        // Three codes, 0, 1 and 2, for the likvidnost combo on the Ostali tab.
        Domain likvidnostDomain = new Domain("LIKVIDNOST");
        likvidnostDomain.addDomainPair(0, "0-ne");
        likvidnostDomain.addDomainPair(1, "1-Sabira");
        likvidnostDomain.addDomainPair(2, "2-Oduzima");
        domains.put(likvidnostDomain.getDomainId(), likvidnostDomain);

        // Last domain registered. Its id TROSANALIZA must match the one given to
        // indirektniTrosakAnaliza further down, or that combo has no items.
        Domain trosanaliza = new Domain("TROSANALIZA");
        trosanaliza.addDomainPair(0, "0-ne");
        trosanaliza.addDomainPair(1, "1-Vrednost");
        trosanaliza.addDomainPair(2, "2-Količina");
        domains.put(trosanaliza.getDomainId(), trosanaliza);

        // Resource file paths keyed by language code. setLanguage below selects the SR entry, so
        // the EN file is registered but not chosen here.
        String noviXmlEn = "xml/Resources_en.xml";
        String noviXmlSr = "xml/Resources_sr.xml";
        xmlFiles.put("EN", noviXmlEn);
        xmlFiles.put("SR", noviXmlSr);

        // The constructor's result is not kept; the next line reaches the settings through
        // ClientSettings.getInstance. Every panel construction builds these settings again from
        // the domains and authorizations assembled above.
        new ClientSettings(new XMLResourcesFactory(xmlFiles, false), domains, auth);
        ClientSettings.getInstance().setLanguage("SR");

        // Creates and places every control. All later references to grid, formPanel and the combos
        // depend on this call having run.
        initComponents();

        // grid controller
        gridController = new KontniPlanGridController(this);
        // The same object is installed as controller and as data locator, so row events and data
        // loading both go through KontniPlanGridController.
        this.grid.setController(gridController);
        this.grid.setGridDataLocator(gridController);
        grid.setOrderWithLoadData(false);

        // form controller
        kontoController = new KontniPlanController(this);
        // The form starts in READONLY mode. Editing begins only through the insert, copy or edit
        // buttons attached to it in initComponents.
        this.formPanel.setFormController(kontoController);
        this.formPanel.setMode(Consts.READONLY);

        // combo boxes domains
        analitika.setDomainId("ANALITIKA");
        // Each id here must match a Domain registered above. The combo draws its items from that
        // domain, so the code a user picks is the code stored in the record.
        tokoviGotovine.setDomainId("TOKOVIGOTOVINE");
        prenosise.setDomainId("PRENOSISE");
        kontrolaPdv.setDomainId("KONTROLAPDV");
        indirektniTrosak.setDomainId("INDTROS");
        blagajna.setDomainId("BLAGAJNA");
        razlikaUceni.setDomainId("RUCENI");
        planskeCene.setDomainId("PLANSKECENE");
        prometPartnera.setDomainId("PROMETPARTNER");
        tekuciKepu.setDomainId("TEKUCIKEPU");
        otkupPoljop.setDomainId("OTKUPPOLJOP");
        provizija.setDomainId("PROVIZIJA");
        tekuciRacun.setDomainId("TEKUCIRACUN");
        likvidnost.setDomainId("LIKVIDNOST");
        kompenzacija.setDomainId("KOMPENZACIJA");
        indirektniTrosakAnaliza.setDomainId("TROSANALIZA");

        // forma i grid povezuju se sa kljucem
        poveziSaGrid();
    }

    /**
     * Public refresh for outside callers. Clearing first empties the table model before the grid's
     * data locator is asked for rows again. Unlike reloadButton1ActionPerformed, it does not call
     * poveziSaGrid first.
     */
    public final void reloadData() {
        grid.clearData();
        grid.reloadData();
    }

    public KontniPlanController getKontniPlanController() {
        return kontoController;
    }

    /**
     * These accessors expose controls that are private here to code holding this panel, such as
     * the controllers built in jBinit with this panel as their argument.
     */
    public Form getFormPanel() {
        return this.formPanel;
    }

    public GridControl getGrid() {
        return this.grid;
    }

    public EditButton getEdit() {
        return this.editButton1;
    }

    /**
     * Returns the control bound to nazivKonta, not nazivKonta1, which is bound to altNazivKonta on
     * the Ostali tab.
     */
    public TextControl getNazivKonta() {
        return this.nazivKonta;
    }

    public InsertButton getInsertStavke() {
        return this.insertButton1;
    }

    /**
     * Returns the text control bound to kontoId, the key attribute used by poveziSaGrid. It is
     * unrelated to getKonto, which returns the kontoSifra string.
     */
    public TextControl getKontoId() {
        return this.konto;
    }

    /**
     * After construction this holds the single entry kontoId, because jBinit ends with
     * poveziSaGrid.
     */
    public java.util.HashSet getPkKonto() {
        return this.pkKonto;
    }

    public FormController getControllerPoziv() {
        return this.controllerPoziv;
    }

    public String getFunkcijaEnter() {
        return this.funkcijaEnter;
    }

    public String getUnesenKonto() {
        return this.unesenKonto;
    }

    public Class getControllerKlasa() {
        return this.controllerKlasa;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
@SuppressWarnings("unchecked")
private void initComponents() {

    // Every control is instantiated before any is configured, so later steps can refer to any of
    // them, for example the grid receiving toolbar buttons created here.
    jPanel1 = new JPanel();
    reloadButton1 = new ReloadButton();
    deleteButton1 = new DeleteButton();
    exportButton1 = new ExportButton();
    filterButton1 = new FilterButton();
    navigatorBar1 = new NavigatorBar();
    izmenakonta = new JButton();
    izmenaPk1 = new JButton();
    izmenakonta1 = new JButton();
    izmenakonta2 = new JButton();
    izmenakonta3 = new JButton();
    izmenakonta4 = new JButton();
    izmenaTokovaGotovine = new JButton();
    grid = new GridControl();
    textColumn1 = new TextColumn();
    textColumn2 = new TextColumn();
    integerColumn1 = new IntegerColumn();
    integerColumn2 = new IntegerColumn();
    integerColumn3 = new IntegerColumn();
    integerColumn4 = new IntegerColumn();
    integerColumn5 = new IntegerColumn();
    integerColumn6 = new IntegerColumn();
    integerColumn7 = new IntegerColumn();
    integerColumn8 = new IntegerColumn();
    jPanel2 = new JPanel();
    insertButton1 = new InsertButton();
    copyButton1 = new CopyButton();
    editButton1 = new EditButton();
    saveButton1 = new SaveButton();
    reloadButton2 = new ReloadButton();
    navigatorBar2 = new NavigatorBar();
    formPanel = new Form();
    jTabbedPane1 = new JTabbedPane();
    jPanel3 = new JPanel();
    konto = new TextControl();
    nazivKonta = new TextControl();
    analitika = new ComboBoxControl();
    labelControl2 = new LabelControl();
    labelControl3 = new LabelControl();
    labelControl1 = new LabelControl();
    aop = new NumericControl();
    labelControl5 = new LabelControl();
    indirektniTrosak = new ComboBoxControl();
    labelControl13 = new LabelControl();
    kolonapk1 = new NumericControl();
    labelControl7 = new LabelControl();
    prenosise = new ComboBoxControl();
    labelControl9 = new LabelControl();
    blagajna = new ComboBoxControl();
    labelControl6 = new LabelControl();
    kontrolaPdv = new ComboBoxControl();
    labelControl11 = new LabelControl();
    razlikaUceni = new ComboBoxControl();
    labelControl14 = new LabelControl();
    labelControl4 = new LabelControl();
    tekuciKepu = new ComboBoxControl();
    ios = new CheckBoxControl();
    labelControl8 = new LabelControl();
    otkupPoljop = new ComboBoxControl();
    jPanel4 = new JPanel();
    objekat = new CheckBoxControl();
    troskovnomesto = new CheckBoxControl();
    labelControl12 = new LabelControl();
    planskeCene = new ComboBoxControl();
    devizno = new CheckBoxControl();
    checkBoxControl6 = new CheckBoxControl();
    ispravka = new CheckBoxControl();
    labelControl10 = new LabelControl();
    prometPartnera = new ComboBoxControl();
    provizija = new ComboBoxControl();
    profitnicentar = new CheckBoxControl();
    labelControl15 = new LabelControl();
    tekuciRacun = new ComboBoxControl();
    labelControl16 = new LabelControl();
    likvidnost = new ComboBoxControl();
    labelControl17 = new LabelControl();
    labelControl18 = new LabelControl();
    kompenzacija = new ComboBoxControl();
    indirektniTrosakAnaliza = new ComboBoxControl();
    labelControl19 = new LabelControl();
    nazivKonta1 = new TextControl();
    labelControl25 = new LabelControl();
    ispravka1 = new CheckBoxControl();
    jPanel5 = new JPanel();
    aop2 = new NumericControl();
    labelControl20 = new LabelControl();
    aop3 = new NumericControl();
    aop4 = new NumericControl();
    aop9 = new NumericControl();
    labelControl21 = new LabelControl();
    labelControl22 = new LabelControl();
    labelControl23 = new LabelControl();
    tokoviGotovine = new ComboBoxControl();
    labelControl24 = new LabelControl();
    vreme = new JLabel();

    // Grid toolbar. A FlowLayout with zero gaps packs the grid buttons, the navigator and the
    // bulk-operation buttons left to right at their preferred sizes.
    jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

    // Besides being registered with the grid below, reloadButton1 gets this listener, which
    // relinks the form before reloading; see reloadButton1ActionPerformed.
    reloadButton1.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            reloadButton1ActionPerformed(evt);
        }
    });
    jPanel1.add(reloadButton1);
    jPanel1.add(deleteButton1);
    jPanel1.add(exportButton1);
    jPanel1.add(filterButton1);
    jPanel1.add(navigatorBar1);

    // getResource returns null when the image is not on the classpath, and ImageIcon then throws a
    // NullPointerException, so the panel cannot be built without these image resources.
    izmenakonta.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/database-import.png"))); // NOI18N
    // The labels 1, 2, 3, 4 and 9 on izmenakonta through izmenakonta4 correspond, in that order,
    // to the AOP, AOP2, AOP3, AOP4 and AOP9 columns their handlers update.
    izmenakonta.setText("1");
    // The embedded newline is ignored when the tooltip is rendered as HTML; the br tags produce
    // the line breaks.
    izmenakonta.setToolTipText("<html>Upiši AOP<br>\nbrojeve po proceduri</html>");
    izmenakonta.setFocusable(false);
    izmenakonta.setMargin(new Insets(0, 0, 0, 0));
    izmenakonta.setMaximumSize(new Dimension(32, 32));
    izmenakonta.setMinimumSize(new Dimension(32, 32));
    // FlowLayout sizes components by preferred size, so this button is 40 by 32 despite its 32 by
    // 32 maximum. The extra width leaves room for the digit beside the icon.
    izmenakonta.setPreferredSize(new Dimension(40, 32));
    izmenakonta.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            izmenakontaActionPerformed(evt);
        }
    });
    jPanel1.add(izmenakonta);

    izmenaPk1.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/updates_obj.gif"))); // NOI18N
    izmenaPk1.setToolTipText("<html>Upis kolone<br>\nza knjigu PK1</html>");
    izmenaPk1.setFocusable(false);
    izmenaPk1.setMargin(new Insets(0, 0, 0, 0));
    izmenaPk1.setMaximumSize(new Dimension(32, 32));
    izmenaPk1.setMinimumSize(new Dimension(32, 32));
    // This button has no text, so its preferred size stays square at 32 by 32.
    izmenaPk1.setPreferredSize(new Dimension(32, 32));
    izmenaPk1.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            izmenaPk1ActionPerformed(evt);
        }
    });
    jPanel1.add(izmenaPk1);

    izmenakonta1.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/database-import.png"))); // NOI18N
    izmenakonta1.setText("2");
    izmenakonta1.setToolTipText("<html>Upiši AOP2<br>\nbrojeve po proceduri</html>");
    izmenakonta1.setFocusable(false);
    izmenakonta1.setMargin(new Insets(0, 0, 0, 0));
    izmenakonta1.setMaximumSize(new Dimension(32, 32));
    izmenakonta1.setMinimumSize(new Dimension(32, 32));
    izmenakonta1.setPreferredSize(new Dimension(40, 32));
    izmenakonta1.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            izmenakonta1ActionPerformed(evt);
        }
    });
    jPanel1.add(izmenakonta1);

    izmenakonta2.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/database-import.png"))); // NOI18N
    izmenakonta2.setText("3");
    izmenakonta2.setToolTipText("<html>Upiši AOP3<br>\nbrojeve po proceduri</html>");
    izmenakonta2.setFocusable(false);
    izmenakonta2.setMargin(new Insets(0, 0, 0, 0));
    izmenakonta2.setMaximumSize(new Dimension(32, 32));
    izmenakonta2.setMinimumSize(new Dimension(32, 32));
    izmenakonta2.setPreferredSize(new Dimension(40, 32));
    izmenakonta2.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            izmenakonta2ActionPerformed(evt);
        }
    });
    jPanel1.add(izmenakonta2);

    izmenakonta3.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/database-import.png"))); // NOI18N
    izmenakonta3.setText("4");
    izmenakonta3.setToolTipText("<html>Upiši AOP4<br>\nbrojeve po proceduri</html>");
    izmenakonta3.setFocusable(false);
    izmenakonta3.setMargin(new Insets(0, 0, 0, 0));
    izmenakonta3.setMaximumSize(new Dimension(32, 32));
    izmenakonta3.setMinimumSize(new Dimension(32, 32));
    izmenakonta3.setPreferredSize(new Dimension(40, 32));
    izmenakonta3.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            izmenakonta3ActionPerformed(evt);
        }
    });
    jPanel1.add(izmenakonta3);

    izmenakonta4.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/database-import.png"))); // NOI18N
    izmenakonta4.setText("9");
    izmenakonta4.setToolTipText("<html>Upiši AOP9<br>\nbrojeve po proceduri</html>");
    izmenakonta4.setFocusable(false);
    izmenakonta4.setMargin(new Insets(0, 0, 0, 0));
    izmenakonta4.setMaximumSize(new Dimension(32, 32));
    izmenakonta4.setMinimumSize(new Dimension(32, 32));
    izmenakonta4.setPreferredSize(new Dimension(40, 32));
    izmenakonta4.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            izmenakonta4ActionPerformed(evt);
        }
    });
    jPanel1.add(izmenakonta4);

    // The T button runs izmenaTokovaGotovineActionPerformed, which sets the cash-flow flag on
    // every account at once.
    izmenaTokovaGotovine.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/updates_obj.gif"))); // NOI18N
    izmenaTokovaGotovine.setText("T");
    izmenaTokovaGotovine.setToolTipText("<html>Upis indikatora<br>\ntokova gotovine u<br>\nsva konta</html>");
    izmenaTokovaGotovine.setFocusable(false);
    izmenaTokovaGotovine.setMargin(new Insets(0, 0, 0, 0));
    izmenaTokovaGotovine.setMaximumSize(new Dimension(32, 32));
    izmenaTokovaGotovine.setMinimumSize(new Dimension(32, 32));
    izmenaTokovaGotovine.setPreferredSize(new Dimension(40, 32));
    izmenaTokovaGotovine.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            izmenaTokovaGotovineActionPerformed(evt);
        }
    });
    jPanel1.add(izmenaTokovaGotovine);

    // The grid takes over these buttons and the navigator, so delete, export, filter, reload and
    // navigation act on the grid rows.
    grid.setDeleteButton(deleteButton1);
    grid.setExportButton(exportButton1);
    grid.setFilterButton(filterButton1);
    grid.setNavBar(navigatorBar1);
    grid.setReloadButton(reloadButton1);
    // Rows are built as this value-object class, named by a string. Each column's setColumnName
    // below must name one of its attributes.
    grid.setValueObjectClassName("org.alrorex.VOObjekti.KontniPlanGridVO");

    // Ten columns in display order: key, name, AOP, PK1, AOP2, AOP3, AOP4, AOP9, indirect cost and
    // ispravka. Every one is filterable and sortable from its header.
    textColumn1.setColumnFilterable(true);
    textColumn1.setColumnName("kontoId");
    textColumn1.setColumnSortable(true);
    textColumn1.setHeaderColumnName("Konto");
    textColumn1.setPreferredWidth(80);
    // Only the key column carries an initial sort direction, ascending.
    textColumn1.setSortVersus("ASC");
    grid.getColumnContainer().add(textColumn1);

    textColumn2.setColumnFilterable(true);
    textColumn2.setColumnName("nazivKonta");
    textColumn2.setColumnSortable(true);
    textColumn2.setHeaderColumnName("Naziv");
    textColumn2.setPreferredWidth(300);
    grid.getColumnContainer().add(textColumn2);

    integerColumn1.setColumnFilterable(true);
    integerColumn1.setColumnName("aopBroj");
    integerColumn1.setColumnSortable(true);
    integerColumn1.setHeaderColumnName("Aop");
    integerColumn1.setPreferredWidth(50);
    grid.getColumnContainer().add(integerColumn1);

    integerColumn2.setColumnFilterable(true);
    integerColumn2.setColumnName("kolonaPk1");
    integerColumn2.setColumnSortable(true);
    integerColumn2.setHeaderColumnName("PK1");
    integerColumn2.setPreferredWidth(40);
    grid.getColumnContainer().add(integerColumn2);

    integerColumn3.setColumnFilterable(true);
    integerColumn3.setColumnName("aop2");
    integerColumn3.setColumnSortable(true);
    integerColumn3.setHeaderColumnName("Aop2");
    integerColumn3.setPreferredWidth(50);
    grid.getColumnContainer().add(integerColumn3);

    integerColumn4.setColumnFilterable(true);
    integerColumn4.setColumnName("aop3");
    integerColumn4.setColumnSortable(true);
    integerColumn4.setHeaderColumnName("Aop3");
    integerColumn4.setPreferredWidth(50);
    grid.getColumnContainer().add(integerColumn4);

    integerColumn5.setColumnFilterable(true);
    integerColumn5.setColumnName("aop4");
    integerColumn5.setColumnSortable(true);
    integerColumn5.setHeaderColumnName("Aop4");
    integerColumn5.setPreferredWidth(50);
    grid.getColumnContainer().add(integerColumn5);

    integerColumn6.setColumnFilterable(true);
    integerColumn6.setColumnName("aop9");
    integerColumn6.setColumnSortable(true);
    integerColumn6.setHeaderColumnName("Aop9");
    integerColumn6.setPreferredWidth(50);
    grid.getColumnContainer().add(integerColumn6);

    // These two grid columns are plain integers with no domain attached. A code the form shows
    // through a combo or check box appears here as a bare number.
    integerColumn7.setColumnFilterable(true);
    integerColumn7.setColumnName("indirektniTrosak");
    integerColumn7.setColumnSortable(true);
    integerColumn7.setHeaderColumnName("Indt");
    integerColumn7.setPreferredWidth(30);
    grid.getColumnContainer().add(integerColumn7);

    integerColumn8.setColumnFilterable(true);
    integerColumn8.setColumnName("ispravka");
    integerColumn8.setColumnSortable(true);
    integerColumn8.setHeaderColumnName("Ivr");
    integerColumn8.setPreferredWidth(30);
    grid.getColumnContainer().add(integerColumn8);

    // Form toolbar, laid out like the grid toolbar with a FlowLayout without gaps.
    jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

    // Focus moves to the key field on mouse release of the insert button. Activating the button
    // from the keyboard does not reach this listener, so focus is left wherever the form puts it.
    insertButton1.addMouseListener(new MouseAdapter() {
        public void mouseReleased(MouseEvent evt) {
            insertButton1MouseReleased(evt);
        }
    });
    jPanel2.add(insertButton1);

    // Copy uses an action listener, which fires for mouse and keyboard activation alike, and sends
    // focus to the key field; the key itself is not copied because konto is set not to copy.
    copyButton1.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            copyButton1ActionPerformed(evt);
        }
    });
    jPanel2.add(copyButton1);

    editButton1.addMouseListener(new MouseAdapter() {
        public void mouseReleased(MouseEvent evt) {
            editButton1MouseReleased(evt);
        }
    });
    jPanel2.add(editButton1);
    jPanel2.add(saveButton1);

    // This reload asks for confirmation before abandoning edits; see reloadButton2ActionPerformed.
    reloadButton2.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            reloadButton2ActionPerformed(evt);
        }
    });
    jPanel2.add(reloadButton2);
    jPanel2.add(navigatorBar2);

    // Detail records use a different value-object class from the grid rows. poveziSaGrid links the
    // two through the kontoId attribute they share.
    formPanel.setVOClassName("org.alrorex.VOObjekti.KontniPlanDetaljVO");
    // The form receives these five buttons, so insert, copy, edit, save and reload act on the
    // detail record rather than on the grid.
    formPanel.setCopyButton(copyButton1);
    formPanel.setEditButton(editButton1);
    formPanel.setInsertButton(insertButton1);
    formPanel.setReloadButton(reloadButton2);
    formPanel.setSaveButton(saveButton1);
    formPanel.setLayout(new GridBagLayout());

    // First tab. Labels sit in columns 0, 2 and 4, with their controls in columns 1, 3 and 5,
    // across rows 0 to 4. For example, the Konto label is at column 0 row 0 and the key field at
    // column 1 row 0.
    jPanel3.setLayout(new GridBagLayout());

    // kontoId is the key: it is required, not carried into a copied record, and disabled in edit
    // mode, so an existing account's key cannot be changed through this form.
    konto.setAttributeName("kontoId");
    konto.setCanCopy(false);
    konto.setEnabledOnEdit(false);
    konto.setRequired(true);
    // Escape released in the key field abandons the current entry; see kontoKeyReleased.
    konto.addKeyListener(new KeyAdapter() {
        public void keyReleased(KeyEvent evt) {
            kontoKeyReleased(evt);
        }
    });
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    jPanel3.add(konto, gridBagConstraints);

    // Required, and spanning five columns from column 1 through column 5, so it stretches the full
    // width above the rows of combos.
    nazivKonta.setAttributeName("nazivKonta");
    nazivKonta.setRequired(true);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridwidth = 5;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    jPanel3.add(nazivKonta, gridBagConstraints);

    // The combos on the form are set not to copy, so a copied record does not carry their codes
    // over, while the check boxes, set to copy, keep theirs.
    analitika.setAttributeName("analitika");
    analitika.setCanCopy(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    jPanel3.add(analitika, gridBagConstraints);

    labelControl2.setLabel("Naziv");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    jPanel3.add(labelControl2, gridBagConstraints);

    labelControl3.setLabel("Aop");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    jPanel3.add(labelControl3, gridBagConstraints);

    labelControl1.setLabel("Konto");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    jPanel3.add(labelControl1, gridBagConstraints);

    aop.setAttributeName("aopId");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    jPanel3.add(aop, gridBagConstraints);

    labelControl5.setLabel("IndTroš");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    jPanel3.add(labelControl5, gridBagConstraints);

    indirektniTrosak.setAttributeName("indirektniTrosak");
    indirektniTrosak.setCanCopy(false);
    indirektniTrosak.setToolTipText("<html>Konto je označen<br>\nkao indirektni trošak za<br>\nobračun cene koštanja</html>");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 5;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    jPanel3.add(indirektniTrosak, gridBagConstraints);

    labelControl13.setLabel("Kol u PK1");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    jPanel3.add(labelControl13, gridBagConstraints);

    kolonapk1.setAttributeName("kolonaPk1");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    jPanel3.add(kolonapk1, gridBagConstraints);

    labelControl7.setLabel("Prenos se");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    jPanel3.add(labelControl7, gridBagConstraints);

    prenosise.setAttributeName("prenosiSe");
    prenosise.setCanCopy(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    jPanel3.add(prenosise, gridBagConstraints);

    labelControl9.setText("Blagajna");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    jPanel3.add(labelControl9, gridBagConstraints);

    blagajna.setAttributeName("blagajna");
    blagajna.setCanCopy(false);
    blagajna.setToolTipText("<html>Konto je označen<br>\nkao blagajna</html>");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 5;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    jPanel3.add(blagajna, gridBagConstraints);

    labelControl6.setLabel("Kontrola Pdv");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    jPanel3.add(labelControl6, gridBagConstraints);

    kontrolaPdv.setAttributeName("kontrolaPdv");
    kontrolaPdv.setCanCopy(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    jPanel3.add(kontrolaPdv, gridBagConstraints);

    labelControl11.setLabel("RuCen");
    labelControl11.setToolTipText("<html>Razlika u ceni:<br>\n0-nije<br>\n1-Vrednost robe<br>\n2-Ukalkulisana RUC<br>\n3-Prodata roba</html>");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    jPanel3.add(labelControl11, gridBagConstraints);

    razlikaUceni.setAttributeName("razlikaUceni");
    razlikaUceni.setCanCopy(false);
    razlikaUceni.setToolTipText("<html>Razlika u ceni:<br>\n0-nije<br>\n1-Vrednost robe<br>\n2-Ukalkulisana RUC<br>\n3-Prodata roba</html>");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 5;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    jPanel3.add(razlikaUceni, gridBagConstraints);

    labelControl14.setLabel("Tekući kepu");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    jPanel3.add(labelControl14, gridBagConstraints);

    // The label text comes from this package's Bundle resources through NbBundle. The key must
    // exist there, or the lookup throws MissingResourceException while the panel is being built.
    labelControl4.setText(NbBundle.getMessage(KontniPlanFrame.class, "KontniPlanFrame.labelControl4.text"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    jPanel3.add(labelControl4, gridBagConstraints);

    tekuciKepu.setAttributeName("tekuciKepu");
    tekuciKepu.setCanCopy(false);
    tekuciKepu.setToolTipText("<html>Konto je uplata na tekući:<br>\n0-ne kniži se u KEPU<br>\n1-knjiži se u KEPUi</html>");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    jPanel3.add(tekuciKepu, gridBagConstraints);

    // Copyable, like every check box on the form, so a record started by copy or by snimiPodatke
    // keeps its ios flag.
    ios.setText("Ios");
    ios.setAttributeName("ios");
    ios.setCanCopy(true);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.ipadx = 4;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    jPanel3.add(ios, gridBagConstraints);

    labelControl8.setLabel("Analitika");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    jPanel3.add(labelControl8, gridBagConstraints);

    otkupPoljop.setAttributeName("otkupPoljop");
    otkupPoljop.setCanCopy(false);
    otkupPoljop.setToolTipText("<html>Konto otkup poljoprivrednih proizvoda:<br>\n0-nije dobavljač poljoprivrednih proizvoda<br>\n1-jeste dobavljač poljoprivrednih proizvoda</html>");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 5;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    jPanel3.add(otkupPoljop, gridBagConstraints);

    // Tab order is Opsti podaci, Ostali, then APR. All three tabs sit inside the single form, so
    // one save covers the fields on every tab.
    jTabbedPane1.addTab("Opsti podaci", jPanel3);

    // Second tab. Check boxes occupy columns 0 and 1, labels columns 2 and 4, combos columns 3 and
    // 5, and the alternative name field spans row 4.
    jPanel4.setLayout(new GridBagLayout());

    objekat.setText("Objekat");
    objekat.setToolTipText("Vode se Objekti");
    objekat.setAttributeName("objekat");
    objekat.setCanCopy(true);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    jPanel4.add(objekat, gridBagConstraints);

    troskovnomesto.setText("Troskovno Mesto");
    troskovnomesto.setToolTipText("Vodi se troskovno mesto");
    troskovnomesto.setAttributeName("troskovnoMesto");
    troskovnomesto.setCanCopy(true);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    jPanel4.add(troskovnomesto, gridBagConstraints);

    labelControl12.setLabel("PlCene");
    labelControl12.setToolTipText("<html>Planske cenei:<br>\n0-ne vode se<br>\n1-vode se</html>");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    jPanel4.add(labelControl12, gridBagConstraints);

    planskeCene.setAttributeName("planskeCene");
    planskeCene.setCanCopy(false);
    planskeCene.setToolTipText("<html>Planske cenei:<br>\n0-ne vode se<br>\n1-vode se</html>");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 5;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    jPanel4.add(planskeCene, gridBagConstraints);

    devizno.setText("Devizno");
    devizno.setToolTipText("Vode se devize na kontu");
    devizno.setAttributeName("devizno");
    devizno.setCanCopy(true);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    jPanel4.add(devizno, gridBagConstraints);

    // Bound to the pdv attribute despite its generic name.
    checkBoxControl6.setText("PDV");
    checkBoxControl6.setToolTipText("Na kontu se evidentira PDV");
    checkBoxControl6.setAttributeName("pdv");
    checkBoxControl6.setCanCopy(true);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    jPanel4.add(checkBoxControl6, gridBagConstraints);

    ispravka.setText("Ispravka");
    ispravka.setToolTipText("Na kontu se evidentira ispravka Vrednosti");
    ispravka.setAttributeName("ispravka");
    ispravka.setCanCopy(true);
    // Enter released on this check box saves the record and starts a copy; see ispravkaKeyReleased
    // and snimiPodatke.
    ispravka.addKeyListener(new KeyAdapter() {
        public void keyReleased(KeyEvent evt) {
            ispravkaKeyReleased(evt);
        }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    jPanel4.add(ispravka, gridBagConstraints);

    labelControl10.setLabel("EVPDV");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    jPanel4.add(labelControl10, gridBagConstraints);

    prometPartnera.setAttributeName("prometPartnera");
    prometPartnera.setCanCopy(false);
    prometPartnera.setToolTipText("<html>Konto ulazi u pormet partnera:<br>\n0-ne ulazi<br>\n1-ulazi</html>");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 5;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    jPanel4.add(prometPartnera, gridBagConstraints);

    provizija.setAttributeName("provizija");
    provizija.setCanCopy(false);
    provizija.setToolTipText("<html>Konto ide u EVPDV:<br>\n0-ne ide<br>\n1-Provizija banke<br>\n2-Ugovor povre.priv.posl<br>\n3-Kamata<br>\n4-Osiguranje</html>");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 5;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    jPanel4.add(provizija, gridBagConstraints);

    profitnicentar.setText("Profni Centar");
    profitnicentar.setToolTipText("Vodi se Profni Centar");
    profitnicentar.setAttributeName("profitniCentar");
    profitnicentar.setCanCopy(true);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    jPanel4.add(profitnicentar, gridBagConstraints);

    labelControl15.setLabel("Promet");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    jPanel4.add(labelControl15, gridBagConstraints);

    tekuciRacun.setAttributeName("tekuciRacun");
    tekuciRacun.setCanCopy(false);
    tekuciRacun.setToolTipText("<html>Da li konto<br>\ntekući račun:<br>\n0-ne<br>\n1-da</html>");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    jPanel4.add(tekuciRacun, gridBagConstraints);

    labelControl16.setLabel("Likvidnost");
    labelControl16.setToolTipText("<html>Da li konto<br>\ntekući račun:<br>\n0-ne<br>\n1-da</html>");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    jPanel4.add(labelControl16, gridBagConstraints);

    likvidnost.setAttributeName("likvidnost");
    likvidnost.setCanCopy(false);
    likvidnost.setToolTipText("<html>Da li konto<br>\ntekući račun:<br>\n0-ne<br>\n1-da</html>");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    jPanel4.add(likvidnost, gridBagConstraints);

    labelControl17.setLabel("TekućuRn");
    labelControl17.setToolTipText("<html>Da li konto<br>\ntekući račun:<br>\n0-ne<br>\n1-da</html>");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    jPanel4.add(labelControl17, gridBagConstraints);

    labelControl18.setLabel("Kompenzacija");
    labelControl18.setToolTipText("<html>Da li konto<br>\ntekući račun:<br>\n0-ne<br>\n1-da</html>");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    jPanel4.add(labelControl18, gridBagConstraints);

    kompenzacija.setAttributeName("kompenzacija");
    kompenzacija.setCanCopy(false);
    kompenzacija.setToolTipText("<html>Da li konto<br>\nulazi u kompenzaciju:<br>\n0-ne ulazi<br>\n1-da ulazi</html>");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    jPanel4.add(kompenzacija, gridBagConstraints);

    indirektniTrosakAnaliza.setAttributeName("indirektniTrosakAnaliza");
    indirektniTrosakAnaliza.setCanCopy(false);
    indirektniTrosakAnaliza.setToolTipText("<html>Da li konto<br>\nulazi u obračun koeficijenta<br>\ncene koštanja analiza<br>\n0-ne ulazi<br>\n1-da ulazi Vrednost<br>\n2--da Količina</html>");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    jPanel4.add(indirektniTrosakAnaliza, gridBagConstraints);

    labelControl19.setText(NbBundle.getMessage(KontniPlanFrame.class, "KontniPlanFrame.labelControl19.text"));
    labelControl19.setToolTipText("<html>Indirektni trosak analiza<br>\n0-ne<br>\n1-da vrednost<br>\n2-količina</html>");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    jPanel4.add(labelControl19, gridBagConstraints);

    // Bound to altNazivKonta and spanning all six columns of row 4. getNazivKonta returns the
    // other name field, not this one.
    nazivKonta1.setAttributeName("altNazivKonta");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.gridwidth = 6;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    jPanel4.add(nazivKonta1, gridBagConstraints);

    labelControl25.setLabel("Analiza IndTro");
    labelControl25.setToolTipText("<html>Indirektni trosak analiza<br>\n0-ne<br>\n1-da vrednost<br>\n2-količina</html>");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    jPanel4.add(labelControl25, gridBagConstraints);

    // Named ispravka1 but bound to the sektor attribute with text Sektor. Its key listener calls a
    // handler with an empty body.
    ispravka1.setText("Sektor");
    ispravka1.setToolTipText("Na kontu se vodi sektor");
    ispravka1.setActionCommand("Sektor");
    ispravka1.setAttributeName("sektor");
    ispravka1.setCanCopy(true);
    ispravka1.addKeyListener(new KeyAdapter() {
        public void keyReleased(KeyEvent evt) {
            ispravka1KeyReleased(evt);
        }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    jPanel4.add(ispravka1, gridBagConstraints);

    jTabbedPane1.addTab("Ostali", jPanel4);

    // Third tab. The AOP2, AOP3, AOP4 and AOP9 fields sit in column 1, rows 0 to 3, with labels in
    // column 0, followed by the tokoviGotovine combo in row 4.
    jPanel5.setLayout(new GridBagLayout());

    aop2.setAttributeName("aop2");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    jPanel5.add(aop2, gridBagConstraints);

    // Placed at row 3 beside aop9, although it is configured before the other labels on this tab.
    labelControl20.setLabel("Aop9");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    jPanel5.add(labelControl20, gridBagConstraints);

    aop3.setAttributeName("aop3");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    jPanel5.add(aop3, gridBagConstraints);

    aop4.setAttributeName("aop4");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    jPanel5.add(aop4, gridBagConstraints);

    aop9.setAttributeName("aop9");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    jPanel5.add(aop9, gridBagConstraints);

    labelControl21.setLabel("Aop2");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    jPanel5.add(labelControl21, gridBagConstraints);

    labelControl22.setLabel("Aop3");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    jPanel5.add(labelControl22, gridBagConstraints);

    labelControl23.setLabel("Aop4");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    jPanel5.add(labelControl23, gridBagConstraints);

    tokoviGotovine.setAttributeName("tokoviGotovine");
    tokoviGotovine.setCanCopy(false);
    tokoviGotovine.setToolTipText("<html>Konto\n0-ne ulazi<br>\n1-ulaxi<br>\nu tokove gotovine</html>");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    jPanel5.add(tokoviGotovine, gridBagConstraints);

    labelControl24.setText(NbBundle.getMessage(KontniPlanFrame.class, "KontniPlanFrame.labelControl24.text"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    jPanel5.add(labelControl24, gridBagConstraints);

    jTabbedPane1.addTab("APR", jPanel5);

    // The tabbed pane is the form's only child, added with default constraints, so it keeps its
    // preferred size inside the form.
    formPanel.add(jTabbedPane1, new GridBagConstraints());

    // Placeholder text until a bulk operation's timer replaces it with elapsed time as mm:ss.
    vreme.setText("Vreme");

    GroupLayout layout = new GroupLayout(this);
    this.setLayout(layout);
    // Horizontally, every block aligns left at a fixed width: grid 774, grid toolbar 603 followed
    // directly by the timer label, form toolbar 374, and the form at its preferred size.
    layout.setHorizontalGroup(
        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
            .addGap(0, 0, 0)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 374, GroupLayout.PREFERRED_SIZE)
                .addGroup(layout.createSequentialGroup()
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 603, GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 0, 0)
                    .addComponent(vreme))
                .addComponent(grid, GroupLayout.PREFERRED_SIZE, 774, GroupLayout.PREFERRED_SIZE))
            .addContainerGap())
    );
    // Vertically, only the grid stretches: default minimum, 182 preferred, Short.MAX_VALUE
    // maximum. Toolbars and form keep their preferred heights, so resizing the panel changes only
    // the grid's height.
    layout.setVerticalGroup(
        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(vreme))
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGap(0, 0, 0)
            .addComponent(grid, GroupLayout.DEFAULT_SIZE, 182, Short.MAX_VALUE)
            .addGap(0, 0, 0)
            .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addGap(0, 0, 0)
            .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addGap(0, 0, 0))
    );
}

    /**
     * Puts the cursor in the key field, the first value entered for a new account.
     */
    private void insertButton1MouseReleased(MouseEvent evt) {
        konto.requestFocus();
    }

    /**
     * Edit moves focus to the name field, because the key field is disabled in edit mode.
     */
    private void editButton1MouseReleased(MouseEvent evt) {
        nazivKonta.requestFocus();
    }

    /**
     * Relinks before reloading, so the form is attached to the grid with a fresh key set. Then the
     * grid is emptied and its rows fetched again.
     */
    private void reloadButton1ActionPerformed(ActionEvent evt) {
        this.poveziSaGrid();
        grid.clearData();
        grid.reloadData();
    }

    /**
     * Asks whether to abandon pending changes; only YES_OPTION changes anything. The form then
     * goes READONLY in every case, but it is relinked and reloaded only when the grid has at least
     * one row; with an empty grid it just stays read-only.
     */
    private void reloadButton2ActionPerformed(ActionEvent evt) {
        NotifyDescriptor d = new NotifyDescriptor.Confirmation("Da li obustavljate promerne ?", "Prekid ažuriranja",
                NotifyDescriptor.YES_NO_OPTION);
        if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.YES_OPTION) {
            formPanel.setMode(Consts.READONLY);
            if (this.grid.getVOListTableModel().getRowCount() > 0) {
                formPanel.setMode(Consts.READONLY);
                this.poveziSaGrid();
                formPanel.reload();
            }
        }
}

    private void copyButton1ActionPerformed(ActionEvent evt) {
        this.konto.requestFocus();
    }

    /**
     * Only Enter triggers a save; other keys released on the check box are ignored.
     */
    private void ispravkaKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            snimiPodatke();
        }
    }

    /**
     * Escape drops the form back to READONLY. When the grid has rows, the form is relinked and
     * reloaded; otherwise it only changes mode.
     */
    private void kontoKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            formPanel.setMode(Consts.READONLY);
            if (this.grid.getVOListTableModel().getRowCount() > 0) {
                this.poveziSaGrid();
                formPanel.reload();
            }
        }
    }

    /**
     * Two independent confirmations. The first decides whether aop_id is zeroed on every row; the
     * second decides whether konta_aop() runs. Answering No to the first skips the zeroing but
     * still shows the second, so No then Yes runs the procedure over the existing values.
     */
    private void izmenakontaActionPerformed(ActionEvent evt) {

        String porukaBrisanja = "Anulirate kolonu AOP\n" +
                "za Bilans stanja i ilans uspeha\n" +
                "AOP brojevi ?\n\n";
        int responseBrisanja = JOptionPane.showConfirmDialog(null, porukaBrisanja, "Anuliranje AOP",
                JOptionPane.YES_NO_OPTION);
        // Only YES_OPTION has a case, so NO_OPTION and CLOSED_OPTION, from closing the dialog,
        // both do nothing.
        switch (responseBrisanja) {
            case JOptionPane.YES_OPTION:
                anuliranjeAopa();
                break;
        }

        try {
            String poruka = "Upisujete kolonu AOP broj\n" +
                    "za Bilanse\n" + "AOP brojevi ?\n\n";
            int response = JOptionPane.showConfirmDialog(null, poruka, "Izmena AOP",
                    JOptionPane.YES_NO_OPTION);
            switch (response) {
                case JOptionPane.YES_OPTION:
                    WaitDialog.setPoruka("Menjam AOP brojeve");
                    WaitDialog.showDialog();
                    // Formats numbers with at least two integer digits, so the label reads 02:05
                    // rather than 2:5.
                    final NumberFormat format = NumberFormat.getNumberInstance();
                    format.setMinimumIntegerDigits(2);
                    // Start time for the elapsed-time label, taken before the timer starts and the
                    // procedure is called.
                    final long start = System.currentTimeMillis();
                    vreme.setForeground(Color.red);
                    vreme.setFont(new Font("Tahoma", Font.PLAIN, 14));
                    // A Swing Timer firing every 1000 ms on the event thread. Each tick recomputes
                    // the elapsed time from start instead of counting ticks.
                    Timer tim = new Timer(1000 /*1 sec*/, new ActionListener() {

                        public void actionPerformed(ActionEvent e) {
                            long temp = System.currentTimeMillis();
                            // A clock reading earlier than start is treated as zero elapsed time,
                            // so the label never shows a negative value.
                            if (temp - start < 0) {
                                temp = start;
                            }
                            // For 125000 ms elapsed: minutes = 125000 / 60000 = 2 and seconds =
                            // (125000 % 60000) / 1000 = 5, shown as  02:05. Minutes are not capped
                            // at 59 or turned into hours.
                            int minutes = (int) ((temp - start) / (1000 * 60));
                            int seconds = (int) (((temp - start) % (1000 * 60)) / 1000);
                            vreme.setText(" " + format.format(minutes) + ":" + format.format(seconds));
                        }
                    });
                    tim.setInitialDelay(0);// without initial delay

                    tim.start();
                    // Calls the stored procedure konta_aop with no arguments through JDBC escape
                    // syntax; the result of executeQuery is not read. The commit then applies the
                    // changes on the shared connection.
                    CallableStatement call = conn.prepareCall("{call konta_aop()}");
                    call.executeQuery();
                    conn.commit();

                    // Reached only when the call and commit succeed. It hides the wait dialog and
                    // stops the timer, which leaves the last elapsed time in the label. It then
                    // reports completion and reloads the grid so the new values appear.
                    WaitDialog.hideDialog();
                    tim.stop();
                    String porukaIzmene = "Završen upis aop brojeva !!!";
                    JOptionPane.showMessageDialog(null, porukaIzmene);
                    this.getGrid().clearData();
                    this.getGrid().reloadData();
                    break;
            }
        } catch (SQLException ex) {
            // Any SQLException from preparing, running or committing lands here and is passed to
            // the platform's exception reporter. The completion steps after the commit are not
            // reached.
            Exceptions.printStackTrace(ex);
        }
}

    /**
     * A single confirmation with no zeroing step. After YES it follows the same timer, call,
     * commit and reload sequence as izmenakontaActionPerformed, calling konto_kolonapk1().
     */
    private void izmenaPk1ActionPerformed(ActionEvent evt) {

        try {
            String poruka = "Upisujete kolonu PK1\n" +
                    "za prosto knjigovodstvo\n" + "Kolona PK1 ?\n\n";
            int response = JOptionPane.showConfirmDialog(null, poruka, "Izmena PK1",
                    JOptionPane.YES_NO_OPTION);
            switch (response) {
                case JOptionPane.YES_OPTION:
                    WaitDialog.setPoruka("Menjam Kolonu PK1");
                    WaitDialog.showDialog();
                    final NumberFormat format = NumberFormat.getNumberInstance();
                    format.setMinimumIntegerDigits(2);
                    final long start = System.currentTimeMillis();
                    vreme.setForeground(Color.red);
                    vreme.setFont(new Font("Tahoma", Font.PLAIN, 14));
                    Timer tim = new Timer(1000 /*1 sec*/, new ActionListener() {

                        public void actionPerformed(ActionEvent e) {
                            long temp = System.currentTimeMillis();
                            if (temp - start < 0) {
                                temp = start;
                            }
                            int minutes = (int) ((temp - start) / (1000 * 60));
                            int seconds = (int) (((temp - start) % (1000 * 60)) / 1000);
                            vreme.setText(" " + format.format(minutes) + ":" + format.format(seconds));
                        }
                    });
                    tim.setInitialDelay(0);// without initial delay

                    tim.start();
                    CallableStatement call = conn.prepareCall("{call konto_kolonapk1()}");
                    call.executeQuery();
                    conn.commit();

                    WaitDialog.hideDialog();
                    tim.stop();
                    String porukaIzmene = "Završena izmena kolone PK1 !!!";
                    JOptionPane.showMessageDialog(null, porukaIzmene);
                    this.getGrid().clearData();
                    this.getGrid().reloadData();
                    break;
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
}

    /**
     * Same two-confirmation flow as izmenakontaActionPerformed, pairing anuliranjeAopa2, which
     * zeroes aop_2, with the procedure konta_aop2().
     */
    private void izmenakonta1ActionPerformed(ActionEvent evt) {

        String porukaBrisanja = "Anulirate kolonu AOP\n" +
                "za AOP 2000\n" +
                "AOP brojevi ?\n\n";
        int responseBrisanja = JOptionPane.showConfirmDialog(null, porukaBrisanja, "Anuliranje AOP",
                JOptionPane.YES_NO_OPTION);
        switch (responseBrisanja) {
            case JOptionPane.YES_OPTION:
                anuliranjeAopa2();
                break;
        }

        try {
            String poruka = "Upisujete kolonu AOP2 broj\n" +
                    "za APR\n" + "AOP brojevi ?\n\n";
            int response = JOptionPane.showConfirmDialog(null, poruka, "Izmena AOP",
                    JOptionPane.YES_NO_OPTION);
            switch (response) {
                case JOptionPane.YES_OPTION:
                    WaitDialog.setPoruka("Menjam AOP brojeve");
                    WaitDialog.showDialog();
                    final NumberFormat format = NumberFormat.getNumberInstance();
                    format.setMinimumIntegerDigits(2);
                    final long start = System.currentTimeMillis();
                    vreme.setForeground(Color.red);
                    vreme.setFont(new Font("Tahoma", Font.PLAIN, 14));
                    Timer tim = new Timer(1000 /*1 sec*/, new ActionListener() {

                        public void actionPerformed(ActionEvent e) {
                            long temp = System.currentTimeMillis();
                            if (temp - start < 0) {
                                temp = start;
                            }
                            int minutes = (int) ((temp - start) / (1000 * 60));
                            int seconds = (int) (((temp - start) % (1000 * 60)) / 1000);
                            vreme.setText(" " + format.format(minutes) + ":" + format.format(seconds));
                        }
                    });
                    tim.setInitialDelay(0);// without initial delay

                    tim.start();
                    // Runs konta_aop2 whether or not aop_2 was zeroed by the first prompt. The
                    // timer, commit and reload steps match izmenakontaActionPerformed.
                    CallableStatement call = conn.prepareCall("{call konta_aop2()}");
                    call.executeQuery();
                    conn.commit();

                    WaitDialog.hideDialog();
                    tim.stop();
                    String porukaIzmene = "Završen upis aop2 brojeva !!!";
                    JOptionPane.showMessageDialog(null, porukaIzmene);
                    this.getGrid().clearData();
                    this.getGrid().reloadData();
                    break;
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
}

    /**
     * Same two-confirmation flow for the button labelled 3, pairing anuliranjeAopa3, which zeroes
     * aop_3, with konta_aop3().
     */
    private void izmenakonta2ActionPerformed(ActionEvent evt) {

        String porukaBrisanja = "Anulirate kolonu\n" +
               "AOP 3000\n" +
               "AOP brojevi ?\n\n";
        int responseBrisanja = JOptionPane.showConfirmDialog(null, porukaBrisanja, "Anuliranje AOP",
               JOptionPane.YES_NO_OPTION);
        switch (responseBrisanja) {
           case JOptionPane.YES_OPTION:
               anuliranjeAopa3();
               break;
        }

        try {
            String poruka = "Upisujete kolonu AOP3 broj\n" +
                    "za APR\n" + "AOP brojevi ?\n\n";
            int response = JOptionPane.showConfirmDialog(null, poruka, "Izmena AOP",
                    JOptionPane.YES_NO_OPTION);
            switch (response) {
                case JOptionPane.YES_OPTION:
                    WaitDialog.setPoruka("Menjam AOP brojeve");
                    WaitDialog.showDialog();
                    final NumberFormat format = NumberFormat.getNumberInstance();
                    format.setMinimumIntegerDigits(2);
                    final long start = System.currentTimeMillis();
                    vreme.setForeground(Color.red);
                    vreme.setFont(new Font("Tahoma", Font.PLAIN, 14));
                    Timer tim = new Timer(1000 /*1 sec*/, new ActionListener() {

                        public void actionPerformed(ActionEvent e) {
                            long temp = System.currentTimeMillis();
                            if (temp - start < 0) {
                                temp = start;
                            }
                            int minutes = (int) ((temp - start) / (1000 * 60));
                            int seconds = (int) (((temp - start) % (1000 * 60)) / 1000);
                            vreme.setText(" " + format.format(minutes) + ":" + format.format(seconds));
                        }
                    });
                    tim.setInitialDelay(0);// without initial delay

                    tim.start();
                    CallableStatement call = conn.prepareCall("{call konta_aop3()}");
                    call.executeQuery();
                    conn.commit();

                    WaitDialog.hideDialog();
                    tim.stop();
                    String porukaIzmene = "Završen upis aop3 brojeva !!!";
                    JOptionPane.showMessageDialog(null, porukaIzmene);
                    this.getGrid().clearData();
                    this.getGrid().reloadData();
                    break;
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
}

    /**
     * Handler for the button labelled 4, pairing anuliranjeAopa4, which zeroes aop_4, with
     * konta_aop4(). The field name izmenakonta3 is one behind its label.
     */
    private void izmenakonta3ActionPerformed(ActionEvent evt) {

        String porukaBrisanja = "Anulirate kolonu\n" +
               "AOP 4000\n" +
               "AOP brojevi ?\n\n";
        int responseBrisanja = JOptionPane.showConfirmDialog(null, porukaBrisanja, "Anuliranje AOP",
               JOptionPane.YES_NO_OPTION);
        switch (responseBrisanja) {
           case JOptionPane.YES_OPTION:
               anuliranjeAopa4();
               break;
        }

        try {
            String poruka = "Upisujete kolonu AOP4 broj\n" +
                    "za APR\n" + "AOP brojevi ?\n\n";
            int response = JOptionPane.showConfirmDialog(null, poruka, "Izmena AOP",
                    JOptionPane.YES_NO_OPTION);
            switch (response) {
                case JOptionPane.YES_OPTION:
                    WaitDialog.setPoruka("Menjam AOP brojeve");
                    WaitDialog.showDialog();
                    final NumberFormat format = NumberFormat.getNumberInstance();
                    format.setMinimumIntegerDigits(2);
                    final long start = System.currentTimeMillis();
                    vreme.setForeground(Color.red);
                    vreme.setFont(new Font("Tahoma", Font.PLAIN, 14));
                    Timer tim = new Timer(1000 /*1 sec*/, new ActionListener() {

                        public void actionPerformed(ActionEvent e) {
                            long temp = System.currentTimeMillis();
                            if (temp - start < 0) {
                                temp = start;
                            }
                            int minutes = (int) ((temp - start) / (1000 * 60));
                            int seconds = (int) (((temp - start) % (1000 * 60)) / 1000);
                            vreme.setText(" " + format.format(minutes) + ":" + format.format(seconds));
                        }
                    });
                    tim.setInitialDelay(0);// without initial delay

                    tim.start();
                    CallableStatement call = conn.prepareCall("{call konta_aop4()}");
                    call.executeQuery();
                    conn.commit();

                    WaitDialog.hideDialog();
                    tim.stop();
                    String porukaIzmene = "Završen upis aop4 brojeva !!!";
                    JOptionPane.showMessageDialog(null, porukaIzmene);
                    this.getGrid().clearData();
                    this.getGrid().reloadData();
                    break;
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
}

    /**
     * Handler for the button labelled 9, pairing anuliranjeAopa9, which zeroes aop_9, with
     * konta_aop9(), in the same two-step flow.
     */
    private void izmenakonta4ActionPerformed(ActionEvent evt) {

        String porukaBrisanja = "Anulirate kolonu\n" +
               "AOP 9000\n" +
               "AOP brojevi ?\n\n";
        int responseBrisanja = JOptionPane.showConfirmDialog(null, porukaBrisanja, "Anuliranje AOP",
               JOptionPane.YES_NO_OPTION);
        switch (responseBrisanja) {
           case JOptionPane.YES_OPTION:
               anuliranjeAopa9();
               break;
        }

        try {
            String poruka = "Upisujete kolonu\n" +
                    "za AOP 9000 APR\n" + "AOP brojevi ?\n\n";
            int response = JOptionPane.showConfirmDialog(null, poruka, "Izmena AOP",
                    JOptionPane.YES_NO_OPTION);
            switch (response) {
                case JOptionPane.YES_OPTION:
                    WaitDialog.setPoruka("Menjam AOP brojeve");
                    WaitDialog.showDialog();
                    final NumberFormat format = NumberFormat.getNumberInstance();
                    format.setMinimumIntegerDigits(2);
                    final long start = System.currentTimeMillis();
                    vreme.setForeground(Color.red);
                    vreme.setFont(new Font("Tahoma", Font.PLAIN, 14));
                    Timer tim = new Timer(1000 /*1 sec*/, new ActionListener() {

                        public void actionPerformed(ActionEvent e) {
                            long temp = System.currentTimeMillis();
                            if (temp - start < 0) {
                                temp = start;
                            }
                            int minutes = (int) ((temp - start) / (1000 * 60));
                            int seconds = (int) (((temp - start) % (1000 * 60)) / 1000);
                            vreme.setText(" " + format.format(minutes) + ":" + format.format(seconds));
                        }
                    });
                    tim.setInitialDelay(0);// without initial delay

                    tim.start();
                    CallableStatement call = conn.prepareCall("{call konta_aop9()}");
                    call.executeQuery();
                    conn.commit();

                    WaitDialog.hideDialog();
                    tim.stop();
                    String porukaIzmene = "Završen upis aop9 brojeva !!!";
                    JOptionPane.showMessageDialog(null, porukaIzmene);
                    this.getGrid().clearData();
                    this.getGrid().reloadData();
                    break;
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
}

    /**
     * A single confirmation, then a plain UPDATE instead of a procedure. tokovi_gotovine is set to
     * 1 on every row of kontni_plan, since the statement has no WHERE clause. No method in this
     * class sets it back to 0; individual accounts can only be changed through the form's combo.
     */
    private void izmenaTokovaGotovineActionPerformed(ActionEvent evt) {
        try {
            String poruka = "Upisujete indikator\n" +
                    "tokova gotovine\n" + "sva konta ?\n\n";
            int response = JOptionPane.showConfirmDialog(null, poruka, "Indikator tokova gotovine",
                    JOptionPane.YES_NO_OPTION);
            switch (response) {
                case JOptionPane.YES_OPTION:
                    WaitDialog.setPoruka("Tokovi gotovine");
                    WaitDialog.showDialog();
                    final NumberFormat format = NumberFormat.getNumberInstance();
                    format.setMinimumIntegerDigits(2);
                    final long start = System.currentTimeMillis();
                    vreme.setForeground(Color.red);
                    vreme.setFont(new Font("Tahoma", Font.PLAIN, 14));
                    Timer tim = new Timer(1000 /*1 sec*/, new ActionListener() {

                        public void actionPerformed(ActionEvent e) {
                            long temp = System.currentTimeMillis();
                            if (temp - start < 0) {
                                temp = start;
                            }
                            int minutes = (int) ((temp - start) / (1000 * 60));
                            int seconds = (int) (((temp - start) % (1000 * 60)) / 1000);
                            vreme.setText(" " + format.format(minutes) + ":" + format.format(seconds));
                        }
                    });
                    tim.setInitialDelay(0);// without initial delay

                    tim.start();
                    // The statement takes no parameters; it is prepared and executed once, then
                    // the shared connection commits.
                    PreparedStatement stmt = conn.prepareStatement("update kontni_plan set tokovi_gotovine=1");
                    stmt.execute();
                    conn.commit();

                    WaitDialog.hideDialog();
                    tim.stop();
                    String porukaIzmene = "Završeno tokovi gotovine !!!";
                    JOptionPane.showMessageDialog(null, porukaIzmene);
                    this.getGrid().clearData();
                    this.getGrid().reloadData();
                    break;
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
}

/**
 * Empty handler, so keys released on the Sektor check box have no effect beyond the control's own
 * behaviour.
 */
private void ispravka1KeyReleased(KeyEvent evt) {
}

    /**
     * Links the form to the grid, using kontoId as the key both value objects share and
     * navigatorBar2 as the form's navigator. Called at the end of jBinit and again before reloads,
     * each time with a new key set stored in pkKonto.
     */
    public final void poveziSaGrid() {
        pkKonto = new HashSet();
        pkKonto.add("kontoId");
        formPanel.linkGrid(grid, pkKonto,
                true, true, true, navigatorBar2);
    }

    /**
     * After a successful save the form copies the saved record. The copyable check boxes are
     * pre-filled, the key and the combos are not, and focus returns to the key for the next
     * account. On failure a message dialog appears, and focus returns to the key only when that
     * dialog returns OK_OPTION.
     */
    public void snimiPodatke() {
        if (this.formPanel.save()) {
            this.formPanel.copy();
            this.konto.requestFocus();
        } else {
            NotifyDescriptor d = new NotifyDescriptor.Message("Pogrešan upis\n pokusajte ponovo !!!");
            if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {
                this.konto.requestFocus();
            }
        }
    }

    /**
     * Stores the value only; it does not touch the konto control or the form.
     */
    public void setKonto(String kontoSifra) {
        this.kontoSifra = kontoSifra;
    }

    /**
     * Returns whatever setKonto last stored, or null if it was never called.
     */
    public String getKonto() {
        return kontoSifra;
    }

    /**
     * Sets aop_id to 0 on every row of kontni_plan, with no WHERE clause, and commits. The wait
     * dialog is shown before the try and hidden after the catch, and the completion message and
     * grid reload also come after the catch, so they run whether the update succeeded or threw.
     */
    private void anuliranjeAopa() {
        WaitDialog.setPoruka("Anuliram AOP brojeve BU i BS");
        WaitDialog.showDialog();
        try {
            // The same statement shape is used for aop_2, aop_3, aop_4 and aop_9 in the four
            // methods below, each called only after the first confirmation in its handler.
            PreparedStatement stmt = conn.prepareStatement("UPDATE kontni_plan  SET aop_id = 0");
            stmt.execute();
            conn.commit();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        WaitDialog.hideDialog();
        String porukaIzmene = "Završeno anuliranje AOP_a !!!";
        JOptionPane.showMessageDialog(null, porukaIzmene);
        this.getGrid().clearData();
        this.getGrid().reloadData();
    }


    /**
     * Same as anuliranjeAopa for column aop_2; called only from izmenakonta1ActionPerformed after
     * its first YES.
     */
    private void anuliranjeAopa2() {
        WaitDialog.setPoruka("Anuliram AOP2 brojeve");
        WaitDialog.showDialog();
        try {
            PreparedStatement stmt = conn.prepareStatement("UPDATE kontni_plan  SET aop_2 = 0");
            stmt.execute();
            conn.commit();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        WaitDialog.hideDialog();
        String porukaIzmene = "Završeno anuliranje AOP_a 2000 !!!";
        JOptionPane.showMessageDialog(null, porukaIzmene);
        this.getGrid().clearData();
        this.getGrid().reloadData();
    }

    /**
     * Same as anuliranjeAopa for column aop_3; called only from izmenakonta2ActionPerformed after
     * its first YES.
     */
    private void anuliranjeAopa3() {
        WaitDialog.setPoruka("Anuliram AOP3 brojeve");
        WaitDialog.showDialog();
        try {
            PreparedStatement stmt = conn.prepareStatement("UPDATE kontni_plan  SET aop_3 = 0");
            stmt.execute();
            conn.commit();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        WaitDialog.hideDialog();
        String porukaIzmene = "Završeno anuliranje AOP_a 3000 !!!";
        JOptionPane.showMessageDialog(null, porukaIzmene);
        this.getGrid().clearData();
        this.getGrid().reloadData();
    }


    /**
     * Same as anuliranjeAopa for column aop_4; called only from izmenakonta3ActionPerformed after
     * its first YES.
     */
    private void anuliranjeAopa4() {
        WaitDialog.setPoruka("Anuliram AOP4 brojeve");
        WaitDialog.showDialog();
        try {
            PreparedStatement stmt = conn.prepareStatement("UPDATE kontni_plan  SET aop_4 = 0");
            stmt.execute();
            conn.commit();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        WaitDialog.hideDialog();
        String porukaIzmene = "Završeno anuliranje AOP_a 4000 !!!";
        JOptionPane.showMessageDialog(null, porukaIzmene);
        this.getGrid().clearData();
        this.getGrid().reloadData();
    }

    /**
     * Same as anuliranjeAopa for column aop_9; called only from izmenakonta4ActionPerformed after
     * its first YES.
     */
    private void anuliranjeAopa9() {
        WaitDialog.setPoruka("Anuliram AOP9 brojeve");
        WaitDialog.showDialog();
        try {
            PreparedStatement stmt = conn.prepareStatement("UPDATE kontni_plan  SET aop_9 = 0");
            stmt.execute();
            conn.commit();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        WaitDialog.hideDialog();
        String porukaIzmene = "Završeno anuliranje AOP_a 9000 !!!";
        JOptionPane.showMessageDialog(null, porukaIzmene);
        this.getGrid().clearData();
        this.getGrid().reloadData();
    }

// Variables declaration
private ComboBoxControl analitika;
/**
 * Bound to aopId on the first tab. The other four AOP fields, aop2 to aop9, sit on the APR tab.
 */
private NumericControl aop;
private NumericControl aop2;
private NumericControl aop3;
private NumericControl aop4;
private NumericControl aop9;
private ComboBoxControl blagajna;
/**
 * Bound to the pdv attribute on the Ostali tab.
 */
private CheckBoxControl checkBoxControl6;
private CopyButton copyButton1;
private DeleteButton deleteButton1;
private CheckBoxControl devizno;
private EditButton editButton1;
private ExportButton exportButton1;
private FilterButton filterButton1;
/**
 * Detail form holding the three tabs. It is linked to grid by poveziSaGrid and driven by
 * KontniPlanController.
 */
private Form formPanel;
/**
 * Account list, fed by KontniPlanGridController and cleared and reloaded after every bulk
 * operation.
 */
private GridControl grid;
private ComboBoxControl indirektniTrosak;
private ComboBoxControl indirektniTrosakAnaliza;
private InsertButton insertButton1;
private IntegerColumn integerColumn1;
private IntegerColumn integerColumn2;
private IntegerColumn integerColumn3;
private IntegerColumn integerColumn4;
private IntegerColumn integerColumn5;
private IntegerColumn integerColumn6;
private IntegerColumn integerColumn7;
private IntegerColumn integerColumn8;
private CheckBoxControl ios;
private CheckBoxControl ispravka;
/**
 * Bound to sektor, not to ispravka, despite its name.
 */
private CheckBoxControl ispravka1;
private JButton izmenaPk1;
private JButton izmenaTokovaGotovine;
private JButton izmenakonta;
private JButton izmenakonta1;
private JButton izmenakonta2;
private JButton izmenakonta3;
private JButton izmenakonta4;
private JPanel jPanel1;
private JPanel jPanel2;
private JPanel jPanel3;
private JPanel jPanel4;
private JPanel jPanel5;
private JTabbedPane jTabbedPane1;
private NumericControl kolonapk1;
private ComboBoxControl kompenzacija;
/**
 * Key field bound to kontoId. Focus handlers return here after insert, copy, save and a failed
 * save.
 */
private TextControl konto;
private ComboBoxControl kontrolaPdv;
private LabelControl labelControl1;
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
private LabelControl labelControl2;
private LabelControl labelControl20;
private LabelControl labelControl21;
private LabelControl labelControl22;
private LabelControl labelControl23;
private LabelControl labelControl24;
private LabelControl labelControl25;
private LabelControl labelControl3;
private LabelControl labelControl4;
private LabelControl labelControl5;
private LabelControl labelControl6;
private LabelControl labelControl7;
private LabelControl labelControl8;
private LabelControl labelControl9;
private ComboBoxControl likvidnost;
private NavigatorBar navigatorBar1;
private NavigatorBar navigatorBar2;
private TextControl nazivKonta;
/**
 * Bound to altNazivKonta on the Ostali tab.
 */
private TextControl nazivKonta1;
private CheckBoxControl objekat;
private ComboBoxControl otkupPoljop;
private ComboBoxControl planskeCene;
private ComboBoxControl prenosise;
private CheckBoxControl profitnicentar;
private ComboBoxControl prometPartnera;
private ComboBoxControl provizija;
private ComboBoxControl razlikaUceni;
private ReloadButton reloadButton1;
private ReloadButton reloadButton2;
private SaveButton saveButton1;
private ComboBoxControl tekuciKepu;
private ComboBoxControl tekuciRacun;
private TextColumn textColumn1;
private TextColumn textColumn2;
private ComboBoxControl tokoviGotovine;
private CheckBoxControl troskovnomesto;
/**
 * Elapsed-time label. Bulk operations turn it red with a 14-point font and overwrite its text
 * every second while their timer runs.
 */
private JLabel vreme;
}
