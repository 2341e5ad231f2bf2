/*
 * Swing panel for viewing, editing and printing an article's description and declaration texts
 * through an OpenSwing Form bound to ArtikliOpisVO, with its data handled by
 * ArtikliOpisDetaljFrameController. Each constructor runs jBinit, which builds the generated
 * controls first and only then attaches the controller and the VRSTA and SALAMURA combo domains.
 * The three print buttons each start a background thread that sets the shared field izbor and
 * calls stampaDeklaracije. That method asks for confirmation, finds a printer by name and builds
 * one label per copy from the current value object, plus an optional last line read from the
 * tip_opis table. It then sends every label in a single CP1250-encoded print job.
 */
package org.alrorex.sifarnici.art.opis;

import java.awt.AWTException;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.print.attribute.PrintServiceAttribute;
import javax.print.attribute.standard.PrinterName;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;

import org.alrorex.api.Konekcija;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.awt.StatusDisplayer;
import org.openide.util.Cancellable;
import org.openide.util.Exceptions;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.TextAreaControl;
import org.openswing.swing.permissions.java.ButtonsAuthorizations;
import org.openswing.swing.util.client.ClientSettings;

/**
 *
 * 0 Sveze,    1 Pregadjeno, 2 Susenoo
 */
public class ArtikliOpisFrame extends javax.swing.JPanel {

    /**
     * Created in jBinit with this panel and installed as the form controller, so the form's load
     * and save actions go through it.
     */
    ArtikliOpisDetaljFrameController artikliOpisDetaljController = null;
    /**
     * Fetched once when the panel is built and kept open; vratiZadnjRedTipOpisa runs its query on
     * this connection for every printed label.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    // za inicijalizaciju datuma prvi put
    private int prviPutDatum = 0;
    /**
     * Maps the stored vrsta codes 0, 1 and 2 to the labels shown in vrstaCombo;
     * editButton4MouseReleased treats any code above 0 as needing today's dates.
     */
    private org.openswing.swing.domains.java.Domain vrstaDomain = null;
    /**
     * Maps salamura codes 0 and 1 to combo labels; registered under id "SALAMURA", which
     * salamuraCombo must name in setDomainId.
     */
    private org.openswing.swing.domains.java.Domain salamuraDomain = null;
    /**
     * Only stored and returned by getjTabbedPane; the no-argument constructor leaves it null.
     */
    JTabbedPane jTabbedPane = null;
    /**
     * Selects which declaration text, date and day count stampaDeklaracije prints: 1 for the
     * general declaration, 2 for the meat declaration, 3 for the work-order declaration with its
     * own date and days. A print thread must set it before calling stampaDeklaracije.
     */
    int izbor = 0;

    /** Creates new form ArtikliOpisFrame */
    public ArtikliOpisFrame() {
        // Builds the panel without a surrounding tab pane, so getjTabbedPane returns null for this
        // instance.
        jBinit();
    }

    /**
     * Keeps the given tab pane for callers to retrieve, then builds the panel exactly as the
     * no-argument constructor does.
     */
    public ArtikliOpisFrame(JTabbedPane jTabbedPane)
    {
        this.jTabbedPane = jTabbedPane;
        jBinit();
    }

    /**
     * initComponents must run before the controller is attached at the following steps, because
     * setFormController and setMode act on formArtikliOpis, which only exists afterwards. The
     * domains must be filled and registered in the ClientSettings before the combos receive their
     * domain ids at the end.
     */
    private void jBinit()
    {
        // Elements for the domain...
        Hashtable domains = new Hashtable();
        // Created before initComponents but filled only after it; both domains go into the same
        // table that is later handed to ClientSettings.
        vrstaDomain = new org.openswing.swing.domains.java.Domain("VRSTA");
        
        Hashtable xmlFiles = new Hashtable();
        String noviXmlEn = "xml/Resources_en.xml";
        String noviXmlSr = "xml/Resources_sr.xml";
        Properties urlProperties = new Properties();
        // Setting of the specific button permissions
        // on the first accessible cell...
        ButtonsAuthorizations auth = new ButtonsAuthorizations();
        // F1 is granted all three permission flags here.
        auth.addButtonAuthorization("F1", true, true, true);
        initComponents();
        // controller
        artikliOpisDetaljController = new ArtikliOpisDetaljFrameController(this);
        //Model (VO objekat)
        formArtikliOpis.setFormController(artikliOpisDetaljController);
        // The form opens read-only; the user enters edit or insert mode with the form's own
        // buttons, and the reload handler returns it to this mode.
        formArtikliOpis.setMode(org.openswing.swing.util.java.Consts.READONLY);
        // Initialization of the domain...
        vrstaDomain.addDomainPair(Integer.valueOf(0),"0-Sveže");
        vrstaDomain.addDomainPair(Integer.valueOf(1),"1-Prerađeno");
        vrstaDomain.addDomainPair(Integer.valueOf(2),"2-Sušeno");
        // Domains are keyed by their id, so adding another domain with the id "VRSTA" would
        // replace this one in the table.
        domains.put(vrstaDomain.getDomainId(),vrstaDomain);
        // Initialization of the domain...
        salamuraDomain = new org.openswing.swing.domains.java.Domain("SALAMURA");
        salamuraDomain.addDomainPair(Integer.valueOf(0),"0-ne salamura");
        salamuraDomain.addDomainPair(Integer.valueOf(1),"1-da salamura");
        domains.put(salamuraDomain.getDomainId(),salamuraDomain);
        xmlFiles.put("EN",noviXmlEn);
        // The language keys EN and SR pick which resource XML the factory uses; "SR" is the one
        // chosen two steps below.
        xmlFiles.put("SR",noviXmlSr);
        // internationalization of the client-side application (I18n)...
        org.openswing.swing.internationalization.java.XMLResourcesFactory res =
                                  new org.openswing.swing.internationalization.java.XMLResourcesFactory(xmlFiles,false);
        // ...client settings initialization...
        org.openswing.swing.util.client.ClientSettings clientSettings =
        new org.openswing.swing.util.client.ClientSettings(res,domains);
        // setLanguage is called through getInstance after the settings object above has been built
        // from the resources and domains, so the language applies to those settings.
        ClientSettings.getInstance().setLanguage("SR");
        // These ids must equal the ids the domains were created with ("VRSTA", "SALAMURA"), or the
        // combos have no value list to show.
        vrstaCombo.setDomainId("VRSTA");
        salamuraCombo.setDomainId("SALAMURA");
    }
     public org.openswing.swing.form.client.Form getFormArtikliOpis() {
        return formArtikliOpis;
    }

    public ArtikliOpisDetaljFrameController getFormArtikliOpisController()
    {
        return artikliOpisDetaljController;
    }
    /**
     * Despite the getter name, this returns nothing and makes the form reload its value object.
     */
    public void getArtikliOpisReload()
    {
        formArtikliOpis.reload();
    }

    /**
     * Exposes the description text area; the insert handler moves focus to this control when a new
     * record starts.
     */
    public TextAreaControl getOpis()
    {
        return opis;
    }

    /**
     * Exposes the insert button that initComponents registers with the form, so outside code can
     * work with the same button the form controls.
     */
    public InsertButton getInsertButton()
    {
        return this.insertButton5;
    }

    public JTabbedPane getjTabbedPane() {
        return jTabbedPane;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Generated layout: a toolbar row with the form's CRUD buttons and three print buttons
        // above the form, which holds three tabs of controls bound to value-object attributes by
        // name.
        jPanel17 = new javax.swing.JPanel();
        insertButton5 = new org.openswing.swing.client.InsertButton();
        editButton4 = new org.openswing.swing.client.EditButton();
        deleteButton2 = new org.openswing.swing.client.DeleteButton();
        saveButton4 = new org.openswing.swing.client.SaveButton();
        reloadButton9 = new org.openswing.swing.client.ReloadButton();
        stampa = new javax.swing.JButton();
        stampa1 = new javax.swing.JButton();
        stampa2 = new javax.swing.JButton();
        formArtikliOpis = new org.openswing.swing.form.client.Form();
        jTabbedPane2 = new javax.swing.JTabbedPane();
        jPanel2 = new javax.swing.JPanel();
        numericControl1 = new org.openswing.swing.client.NumericControl();
        opis = new org.openswing.swing.client.TextAreaControl();
        textAreaControl2 = new org.openswing.swing.client.TextAreaControl();
        labelControl1 = new org.openswing.swing.client.LabelControl();
        labelControl2 = new org.openswing.swing.client.LabelControl();
        deklaracijasr = new org.openswing.swing.client.TextAreaControl();
        labelControl3 = new org.openswing.swing.client.LabelControl();
        datumProizvodnje = new org.openswing.swing.client.DateControl();
        labelControl4 = new org.openswing.swing.client.LabelControl();
        brojDeklaracija = new org.openswing.swing.client.NumericControl();
        labelControl5 = new org.openswing.swing.client.LabelControl();
        numericControl3 = new org.openswing.swing.client.NumericControl();
        labelControl6 = new org.openswing.swing.client.LabelControl();
        vrstaCombo = new org.openswing.swing.client.ComboBoxControl();
        salamuraCombo = new org.openswing.swing.client.ComboBoxControl();
        jPanel1 = new javax.swing.JPanel();
        labelControl8 = new org.openswing.swing.client.LabelControl();
        deklaracijasr2 = new org.openswing.swing.client.TextAreaControl();
        labelControl7 = new org.openswing.swing.client.LabelControl();
        tipOpisaId = new org.openswing.swing.client.NumericControl();
        jPanel3 = new javax.swing.JPanel();
        datumProizvodnjeRnalog = new org.openswing.swing.client.DateControl();
        labelControl9 = new org.openswing.swing.client.LabelControl();
        deklRnalogDef = new org.openswing.swing.client.TextAreaControl();
        labelControl10 = new org.openswing.swing.client.LabelControl();
        brojDeklaracija1 = new org.openswing.swing.client.NumericControl();
        deklRnalog = new org.openswing.swing.client.TextAreaControl();
        numericControl4 = new org.openswing.swing.client.NumericControl();
        labelControl11 = new org.openswing.swing.client.LabelControl();
        labelControl12 = new org.openswing.swing.client.LabelControl();
        labelControl13 = new org.openswing.swing.client.LabelControl();

        jPanel17.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

        // The form's own buttons already perform insert, edit and reload; these mouse listeners
        // only add focus and date handling after a click.
        insertButton5.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                insertButton5MouseReleased(evt);
            }
        });
        jPanel17.add(insertButton5);

        editButton4.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                editButton4MouseReleased(evt);
            }
        });
        jPanel17.add(editButton4);
        jPanel17.add(deleteButton2);
        jPanel17.add(saveButton4);

        reloadButton9.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                reloadButton9MouseReleased(evt);
            }
        });
        jPanel17.add(reloadButton9);

        // All three print buttons load the same icon from the classpath; getResource returns null
        // if that image is missing, and ImageIcon then fails while the panel is built.
        stampa.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/sifarnici/132.gif"))); // NOI18N
        stampa.setToolTipText("<html>Štampaj<br>\ndeklaracija mala<br>\netiketa bez QR koda<br>\nuzima Deklaracija<br>\nvoće staro</html>");
        stampa.setMargin(new java.awt.Insets(0, 0, 0, 0));
        stampa.setMaximumSize(new java.awt.Dimension(32, 32));
        stampa.setMinimumSize(new java.awt.Dimension(32, 32));
        stampa.setPreferredSize(new java.awt.Dimension(32, 32));
        stampa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                stampaActionPerformed(evt);
            }
        });
        jPanel17.add(stampa);

        stampa1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/sifarnici/132.gif"))); // NOI18N
        stampa1.setToolTipText("<html>Štampa<br>\ndeklaracija meso<br>\nmala etiketa bez QR koda<br>\nuzima Deklaracija meso<br>\nstaro</html>");
        stampa1.setMargin(new java.awt.Insets(0, 0, 0, 0));
        stampa1.setMaximumSize(new java.awt.Dimension(32, 32));
        stampa1.setMinimumSize(new java.awt.Dimension(32, 32));
        stampa1.setPreferredSize(new java.awt.Dimension(32, 32));
        stampa1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                stampa1ActionPerformed(evt);
            }
        });
        jPanel17.add(stampa1);

        stampa2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/sifarnici/132.gif"))); // NOI18N
        stampa2.setToolTipText("<html>Štampa<br>\ndeklaraciju meso<br>\nmala etiketa bez<br>\nQR koda uzima deklaraciju<br>\nmeso stara</html>");
        stampa2.setMargin(new java.awt.Insets(0, 0, 0, 0));
        stampa2.setMaximumSize(new java.awt.Dimension(32, 32));
        stampa2.setMinimumSize(new java.awt.Dimension(32, 32));
        stampa2.setPreferredSize(new java.awt.Dimension(32, 32));
        stampa2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                stampa2ActionPerformed(evt);
            }
        });
        jPanel17.add(stampa2);

        // Every control with an attribute name below reads and writes the property of that name on
        // this VO class, so renaming a VO property means updating the matching setAttributeName
        // string.
        formArtikliOpis.setVOClassName("org.alrorex.VOObjekti.artikli.ArtikliOpisVO");
        formArtikliOpis.setDeleteButton(deleteButton2);
        formArtikliOpis.setEditButton(editButton4);
        formArtikliOpis.setInsertButton(insertButton5);
        formArtikliOpis.setReloadButton(reloadButton9);
        formArtikliOpis.setSaveButton(saveButton4);

        jPanel2.setLayout(new java.awt.GridBagLayout());

        // The record id is shown but can never be typed in, neither on insert nor on edit.
        numericControl1.setAttributeName("artikliOpisId");
        numericControl1.setCanCopy(false);
        numericControl1.setEnabled(false);
        numericControl1.setEnabledOnEdit(false);
        numericControl1.setEnabledOnInsert(false);
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel2.add(numericControl1, gridBagConstraints);

        // Holds at most 500 characters; it is the control that receives focus after the insert
        // button is released.
        opis.setAttributeName("opis");
        opis.setMaxCharacters(500);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 300;
        gridBagConstraints.ipady = 40;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel2.add(opis, gridBagConstraints);

        // This control, labelled as the scale declaration, is bound to "deklaracija", which none
        // of the three print choices reads.
        textAreaControl2.setAttributeName("deklaracija");
        textAreaControl2.setMaxCharacters(500);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 300;
        gridBagConstraints.ipady = 120;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel2.add(textAreaControl2, gridBagConstraints);

        labelControl1.setLabel("Opis");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        jPanel2.add(labelControl1, gridBagConstraints);

        labelControl2.setText("<html>Deklaracija<br>\nvaga</html>");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        jPanel2.add(labelControl2, gridBagConstraints);

        // Bound to "deklaracijasr", the text printed for choice 1 (the first print button); capped
        // at 800 characters.
        deklaracijasr.setAttributeName("deklaracijasr");
        deklaracijasr.setMaxCharacters(800);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 300;
        gridBagConstraints.ipady = 120;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel2.add(deklaracijasr, gridBagConstraints);

        labelControl3.setText("<html>Deklaracija<br>\n voče i staro</html>");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        jPanel2.add(labelControl3, gridBagConstraints);

        // The production date used by print choices 1 and 2; its focus and key listeners below
        // make the first typed key start at the beginning of the field.
        datumProizvodnje.setAttributeName("datumProizvodnje");
        datumProizvodnje.setTextAlignment(0);
        datumProizvodnje.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                datumProizvodnjeFocusGained(evt);
            }
        });
        datumProizvodnje.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                datumProizvodnjeKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                datumProizvodnjeKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 30;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel2.add(datumProizvodnje, gridBagConstraints);

        labelControl4.setLabel("Datum proizvodnje");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        jPanel2.add(labelControl4, gridBagConstraints);

        // The "broj" attribute is the number of labels stampaDeklaracije prints, and it is used
        // for all three choices, including the work-order one.
        brojDeklaracija.setAttributeName("broj");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel2.add(brojDeklaracija, gridBagConstraints);

        labelControl5.setLabel("Dani");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        jPanel2.add(labelControl5, gridBagConstraints);

        // The "dani" attribute is the number of days added to the production date to get the
        // use-by date on labels from choices 1 and 2.
        numericControl3.setAttributeName("dani");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel2.add(numericControl3, gridBagConstraints);

        labelControl6.setLabel("Broj");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        jPanel2.add(labelControl6, gridBagConstraints);

        // Stores the codes 0, 1 or 2 from vrstaDomain; a value above 0 makes the edit handler
        // reset both production dates to today.
        vrstaCombo.setAttributeName("vrsta");
        vrstaCombo.setToolTipText("<html>Vrsta proizvoda<br>\n0-Sveže<br>\n1-Prerađeno<br>\n2-Sušeno</html>");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel2.add(vrstaCombo, gridBagConstraints);

        salamuraCombo.setAttributeName("salamura");
        salamuraCombo.setToolTipText("<html>Ide u salamuru<br>\n0-Ne u salamuru<br>\n1-Da u salanuru</html>");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel2.add(salamuraCombo, gridBagConstraints);

        jTabbedPane2.addTab("Opsti", jPanel2);

        jPanel1.setLayout(new java.awt.GridBagLayout());

        labelControl8.setText("<html>Deklaracija<br>\nmeso, staro</html>");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        jPanel1.add(labelControl8, gridBagConstraints);

        // The attribute name comes from the module's message bundle rather than a literal, so it
        // has to match the VO property behind this field, which holds the meat declaration printed
        // by choice 2.
        deklaracijasr2.setAttributeName(org.openide.util.NbBundle.getMessage(ArtikliOpisFrame.class, "ArtikliOpisFrame.deklaracijasr2.attributeName")); // NOI18N
        deklaracijasr2.setMaxCharacters(800);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 600;
        gridBagConstraints.ipady = 200;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel1.add(deklaracijasr2, gridBagConstraints);

        labelControl7.setLabel("Zaglavlje");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        jPanel1.add(labelControl7, gridBagConstraints);

        // The tip_opis id whose text vratiZadnjRedTipOpisa fetches as the extra last label line;
        // it is shown but not editable in insert or edit mode.
        tipOpisaId.setAttributeName("tipOpisaId");
        tipOpisaId.setEnabledOnEdit(false);
        tipOpisaId.setEnabledOnInsert(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel1.add(tipOpisaId, gridBagConstraints);

        jTabbedPane2.addTab("Deklaracija meso", jPanel1);

        jPanel3.setLayout(new java.awt.GridBagLayout());

        // The work-order production date, used instead of datumProizvodnje only when izbor is 3;
        // its listener methods are empty.
        datumProizvodnjeRnalog.setAttributeName("datumProizvodnjeRnalog");
        datumProizvodnjeRnalog.setTextAlignment(0);
        datumProizvodnjeRnalog.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                datumProizvodnjeRnalogFocusGained(evt);
            }
        });
        datumProizvodnjeRnalog.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                datumProizvodnjeRnalogKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                datumProizvodnjeRnalogKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 40;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel3.add(datumProizvodnjeRnalog, gridBagConstraints);

        labelControl9.setLabel("Datum proizvodnje");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        jPanel3.add(labelControl9, gridBagConstraints);

        // The control named deklRnalogDef is bound to the attribute "deklRnalog" and sits in row 3
        // under the derived work-order label; print choice 3 reads this attribute.
        deklRnalogDef.setAttributeName("deklRnalog");
        deklRnalogDef.setMaxCharacters(800);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 700;
        gridBagConstraints.ipady = 170;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel3.add(deklRnalogDef, gridBagConstraints);

        labelControl10.setLabel("Broj");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        jPanel3.add(labelControl10, gridBagConstraints);

        // Bound to "brojRnalog"; the print loop still takes its label count from "broj", so this
        // value does not change how many labels come out.
        brojDeklaracija1.setAttributeName("brojRnalog");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = -30;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel3.add(brojDeklaracija1, gridBagConstraints);

        // The control named deklRnalog is bound to the attribute "deklRnalogDef" and shown in row
        // 2 under the general work-order label; printing does not read this attribute.
        deklRnalog.setAttributeName("deklRnalogDef");
        deklRnalog.setMaxCharacters(800);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 700;
        gridBagConstraints.ipady = 170;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel3.add(deklRnalog, gridBagConstraints);

        // The day count added to the work-order production date for the use-by date when izbor is
        // 3.
        numericControl4.setAttributeName("daniRnalog");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = -30;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel3.add(numericControl4, gridBagConstraints);

        labelControl11.setLabel("Dani");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        jPanel3.add(labelControl11, gridBagConstraints);

        labelControl12.setText("<html>Deklaracija<br>\nRadni nalog<br>\nizvedena</html>\n");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        jPanel3.add(labelControl12, gridBagConstraints);

        labelControl13.setText("<html>Deklaracija<br>\nRadni nalog<br>\nopšta</html>");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        jPanel3.add(labelControl13, gridBagConstraints);

        jTabbedPane2.addTab("Deklaracije radni nalog", jPanel3);

        // The form holds only the tab pane: it stretches horizontally from a preferred width of
        // 858 and has a fixed height of 446.
        javax.swing.GroupLayout formArtikliOpisLayout = new javax.swing.GroupLayout(formArtikliOpis);
        formArtikliOpis.setLayout(formArtikliOpisLayout);
        formArtikliOpisLayout.setHorizontalGroup(
                formArtikliOpisLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(formArtikliOpisLayout.createSequentialGroup().addGap(0, 0, 0)
                    .addComponent(jTabbedPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 858, Short.MAX_VALUE))
            );
        formArtikliOpisLayout.setVerticalGroup(
                formArtikliOpisLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(jTabbedPane2, javax.swing.GroupLayout.PREFERRED_SIZE, 446, javax.swing.GroupLayout.PREFERRED_SIZE)
            );

        // The toolbar sits on top at a fixed height of 33 and width of 316, and the form takes the
        // remaining vertical space below it.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup().addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(formArtikliOpis, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(jPanel17, javax.swing.GroupLayout.PREFERRED_SIZE, 316, javax.swing.GroupLayout.PREFERRED_SIZE)).addContainerGap())
            );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup().addGap(0, 0, 0)
                .addComponent(jPanel17, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(formArtikliOpis, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
            );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Moves the cursor to the description field once the form has switched to insert mode.
     */
    private void insertButton5MouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_insertButton5MouseReleased
        opis.requestFocus();
    }//GEN-LAST:event_insertButton5MouseReleased

    /**
     * Reads the value object currently loaded in the form, so a record must be loaded before
     * editing. For vrsta 1 or 2 both production dates are replaced with the current date before
     * the user types.
     */
    private void editButton4MouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_editButton4MouseReleased
        org.alrorex.VOObjekti.artikli.ArtikliOpisVO vo = (org.alrorex.VOObjekti.artikli.ArtikliOpisVO) formArtikliOpis.getVOModel().getValueObject();
        if (vo.getVrsta() > 0) {
            datumProizvodnje.setValue(org.alrorex.sifarnici.art.opis.ArtikliOpisDetaljFrameController.getCurrentJavaSqlDate());
            datumProizvodnjeRnalog.setValue(org.alrorex.sifarnici.art.opis.ArtikliOpisDetaljFrameController.getCurrentJavaSqlDate());
        }
        // Moving focus here also fires datumProizvodnjeFocusGained, which resets prviPutDatum so
        // the first key press is handled again.
        datumProizvodnje.requestFocus();
    }//GEN-LAST:event_editButton4MouseReleased

    /**
     * After a reload the form is put back into read-only mode, matching the state it opened in.
     */
    private void reloadButton9MouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_reloadButton9MouseReleased
        formArtikliOpis.setMode(org.openswing.swing.util.java.Consts.READONLY);
    }//GEN-LAST:event_reloadButton9MouseReleased

    /**
     * Printing runs on a new thread so the confirmation dialog and the print job do not hold up
     * the event thread that fired the button.
     */
    private void stampaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_stampaActionPerformed

        Runnable run = new Runnable() {
            @Override
            public void run() {

                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                // A system progress indicator is shown while stampaDeklaracije runs and is closed
                // once it returns.
                ProgressHandle p = ProgressHandleFactory.createSystemHandle("Štampa dokumenta", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Štampa dokumenta...");
                // Choice 1 prints the "deklaracijasr" text with the general production date and
                // days; the field is set before the call because stampaDeklaracije reads it while
                // building each label.
                izbor = 1;
                stampaDeklaracije();
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();

    }//GEN-LAST:event_stampaActionPerformed

    /**
     * Each time the field gains focus, the next key press is again treated as the first one.
     */
    private void datumProizvodnjeFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_datumProizvodnjeFocusGained
        prviPutDatum = 0;
    }//GEN-LAST:event_datumProizvodnjeFocusGained

    /**
     * On the first key press after focus, a Robot sends HOME and then the same key again, so
     * typing starts from the beginning of the date text. The flag is then set to 1, so later keys
     * pass through unchanged until focus returns.
     */
    private void datumProizvodnjeKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_datumProizvodnjeKeyPressed

        try {
            if (prviPutDatum == 0) {
                Robot robot = new Robot();
                robot.keyPress(KeyEvent.VK_HOME);
                robot.keyPress(evt.getKeyCode());
                prviPutDatum = 1;
            }
        } catch (AWTException ex) {
            // If a Robot cannot be created, the key still reaches the field normally and the error
            // is only logged.
            Logger.getLogger(ArtikliOpisFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }//GEN-LAST:event_datumProizvodnjeKeyPressed

    private void datumProizvodnjeKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_datumProizvodnjeKeyReleased

        // Key code 10 is Enter, which moves focus on to the label-count field.
        if (evt.getKeyCode() == 10) {
            brojDeklaracija.requestFocus();
        }
    }//GEN-LAST:event_datumProizvodnjeKeyReleased

    private void datumProizvodnjeRnalogFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_datumProizvodnjeRnalogFocusGained
    }//GEN-LAST:event_datumProizvodnjeRnalogFocusGained

    private void datumProizvodnjeRnalogKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_datumProizvodnjeRnalogKeyPressed
    }//GEN-LAST:event_datumProizvodnjeRnalogKeyPressed

    private void datumProizvodnjeRnalogKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_datumProizvodnjeRnalogKeyReleased
    }//GEN-LAST:event_datumProizvodnjeRnalogKeyReleased

    /**
     * Same flow as the first print button, but choice 2 prints the meat declaration with the
     * general production date and days.
     */
    private void stampa1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_stampa1ActionPerformed
        Runnable run = new Runnable() {
            @Override
            public void run() {

                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createSystemHandle("Štampa dokumenta", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Štampa dokumenta...");
                izbor = 2;
                stampaDeklaracije();
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }//GEN-LAST:event_stampa1ActionPerformed

    /**
     * Same flow again, but choice 3 swaps in the work-order declaration, production date and day
     * count.
     */
    private void stampa2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_stampa2ActionPerformed
        Runnable run = new Runnable() {
            @Override
            public void run() {

                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createSystemHandle("Štampa dokumenta", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Štampa dokumenta...");
                izbor = 3;
                stampaDeklaracije();
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }//GEN-LAST:event_stampa2ActionPerformed

    /**
     * The label content comes from the value object currently in the form, so unsaved edits shown
     * in the controls are printed only if the form has already written them into that object.
     */
    private void stampaDeklaracije() {
        org.alrorex.VOObjekti.artikli.ArtikliOpisVO vo = (org.alrorex.VOObjekti.artikli.ArtikliOpisVO) formArtikliOpis.getVOModel().getValueObject();

        Object[] options = {"Da", "Ne"};
        // Only two buttons are shown: "Da" returns 0 and starts printing, "Ne" returns 1. Closing
        // the dialog returns -1, which matches no case, so nothing is printed.
        int response = JOptionPane.showOptionDialog(null,
                "Da li štampate deklaracije?\n",
                "Štampa na termalni štampač",
                JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null,
                options, options[0]);
        switch (response) {
            case 0:
                try {
                    PrintService psZebra = null;

                    String sPrinterName = null;
                    // Every print service on the system is checked, and the first whose printer
                    // name contains the marker text in any letter case is used. If none matches,
                    // an error dialog is shown and the method returns without printing.
                    PrintService[] services = PrintServiceLookup.lookupPrintServices(null, null);
                    for (int i = 0; i < services.length; i++) {
                        System.out.println(services[i].getName());

                        PrintServiceAttribute attr = services[i].getAttribute(PrinterName.class);
                        sPrinterName = ((PrinterName) attr).getValue();
                        if (sPrinterName.toLowerCase().contains("zdesigner")) {
                            psZebra = services[i];
                            break;
                        }
                    }
                    if (psZebra == null) {

                        JOptionPane.showMessageDialog(null, "Nije pronađen termalni štampač", "Greška",
                                JOptionPane.ERROR_MESSAGE);

                        System.out.println("Zebra printer is not found.");
                        return;

                    }

                    // One print job carries all copies; the loop below only builds text, and the
                    // job is sent once after it.
                    DocPrintJob job = psZebra.createPrintJob();
                    //  Stampa etiketa mala

                    String s = "";
                    // Runs "broj" times and appends one complete label per pass; for example, broj
                    // 3 yields three labels back to back in the same string. When broj is 0 or
                    // less, no label text is built.
                    for (int i = 1; i <= vo.getBroj(); i++) {
                        java.text.DecimalFormat df = new java.text.DecimalFormat("0.###");
                        int daniDeklaracije = vo.getDani();
                        java.sql.Date datumProizvodnje = vo.getDatumProizvodnje();
                        // Only choice 3 takes its date and days from the work-order fields;
                        // choices 1 and 2 both use the general tab's values.
                        if (izbor == 3) {
                            datumProizvodnje = vo.getDatumProizvodnjeRnalog();
                            daniDeklaracije = vo.getDaniRnalog();
                        }
                        SimpleDateFormat sdt = new SimpleDateFormat("dd.MM.yyyy");
                        // The lot code is the production date as six digits, day, month and
                        // two-digit year, with no separators.
                        SimpleDateFormat sdtlot = new SimpleDateFormat("ddMMyy");
                        String datumProizvodnjeFormatiran = sdt.format(datumProizvodnje);
                        String datumUpotrebvljiv = sdt.format(datumProizvodnje);

                        String strLot = sdtlot.format(datumProizvodnje);

                        Calendar c = Calendar.getInstance();
                        // The formatted date is parsed back so the calendar starts at midnight of
                        // that day, then the day count is added with month and year rollover. For
                        // example, day 30 of a 31-day month plus 5 days gives day 4 of the next
                        // month.
                        c.setTime(sdt.parse(datumUpotrebvljiv));
                        c.add(Calendar.DATE, daniDeklaracije);
                        datumUpotrebvljiv = sdt.format(c.getTime());

                        String datump = "Proizvedeno:" + datumProizvodnjeFormatiran;
                        String datumu = "Upotrebljivo do:" + datumUpotrebvljiv;
                        String lot = "Lot:" + strLot;
                        // Production date and lot share one printed line, padded apart with a run
                        // of spaces.
                        String datumpl = datump + "           " + lot;
                        String datumUk = datump + " " + datumu;
                        String opisPodnozje1 = "Proizvodi Firma Primer Ulica Primera 1";
                        String opisPodnozje2 = "00000 PRIMEROVO Proizvedeno u Srbiji";
                        String strNazivArtikla = vo.getNazivArtikla();
                        String textDeklaracije = vo.getDeklaracijasr();
                        // Picks the declaration body: choice 2 uses the meat declaration, choice 3
                        // the work-order declaration, and anything else keeps the "deklaracijasr"
                        // text set above.
                        switch (izbor) {
                            case 2:
                                textDeklaracije = vo.getDeklaracijams();
                                break;
                            case 3:
                                textDeklaracije = vo.getDeklRnalog();
                                break;
                            default:
                                break;
                        }

                        // Names longer than 26 characters are cut to their first 26 so they fit
                        // the single centred title line; a 30-character name loses its last 4.
                        if (strNazivArtikla.length() > 26) {
                            strNazivArtikla = strNazivArtikla.substring(0, 26);
                        }

                        convert(strNazivArtikla);
                        // Each label starts with ^XA and ends with the ^XZ appended below. The
                        // title is centred in a 440-dot-wide block at the top, a rule is drawn
                        // under it, and the declaration is placed from y=62 in a block of up to 15
                        // lines.
                        s = s + "^XA" + //Start Format
                                "^CI31" +
                                "^FO5,20^A0N,30,30^FB440,1,0,C" +
                                "^FD" + strNazivArtikla +
                                "^FS\n^FO5,52^GB433,0,3^FS" + //Horiz Line up
                                "\n^FO5,62^A0N,20,20^FB440,15,0,0" +
                                "^FD" + textDeklaracije +
                                "^FS\n";

                        // When the tip_opis row gives a non-empty text, the footer block starts 20
                        // dots higher (y=375 instead of 395) to make room for that text as an
                        // extra last line at y=465. The table is queried once for this test and
                        // again for the text itself.
                        if (vratiZadnjRedTipOpisa(vo.getTipOpisaId()).length() > 0) {
                            s = s + "^FO5,375^A0N,20,20^FD" +
                                    datumpl +
                                    "^FS\n^FO5,395^A0N,20,20^FD" + datumu +
                                    "^FS\n^FO5,415^GB433,0,3^FS" + //Horiz Line up
                                    "\n^FO5,425^A0N,20,20^FD" + opisPodnozje1 +
                                    "^FS\n^FO5,445^A0N,20,20^FD" + opisPodnozje2 +
                                    "^FS\n^FO5,465^A0N,20,20^FD" + vratiZadnjRedTipOpisa(vo.getTipOpisaId()) +
                                    "^FS\n";
                        } else {

                            s = s + "^FO5,395^A0N,20,20^FD" +
                                    datumpl +
                                    "^FS\n^FO5,415^A0N,20,20^FD" + datumu +
                                    "^FS\n^FO5,435^GB433,0,3^FS" + //Horiz Line up
                                    "\n^FO5,445^A0N,20,20^FD" + opisPodnozje1 +
                                    "^FS\n^FO5,465^A0N,20,20^FD" + opisPodnozje2 +
                                    "^FS\n";
                        }

                        // Closes the current label, so the string holds one full label per copy.
                        s = s + "^XZ";
                        System.out.println(s);

                    }

                    // The whole string is encoded as CP1250 and sent as a single document;
                    // AUTOSENSE leaves the printer service to detect the data type.
                    byte[] by = s.getBytes("CP1250");
                    DocFlavor flavor = DocFlavor.BYTE_ARRAY.AUTOSENSE;
                    Doc doc = new SimpleDoc(by, flavor, null);
                    job.print(doc, null);

                    s = "";

                } catch (UnsupportedEncodingException ex) {
                    // Encoding, print and date-parse failures are only reported through the
                    // platform's exception display, and the method then falls through to the
                    // break.
                    Exceptions.printStackTrace(ex);
                } catch (PrintException ex) {
                    Exceptions.printStackTrace(ex);
                } catch (ParseException ex) {
                    Exceptions.printStackTrace(ex);
                }

                break;
            case 1:

                break;
        }



    }

    /**
     * Left-aligns s in a field at least n characters wide, for example ("ab", 5) gives "ab   ";
     * longer strings are returned whole, not cut.
     */
    private static String padRight(String s, int n) {
        return String.format("%1$-" + n + "s", s);
    }

    /**
     * Right-aligns s in a field at least n characters wide, for example ("ab", 5) gives "   ab";
     * longer strings are not cut.
     */
    private static String padLeft(String s, int n) {
        return String.format("%1$" + n + "s", s);
    }

    /**
     * Takes the string's Windows-1252 bytes and decodes them as Windows-1250, so characters are
     * remapped byte for byte between the two code pages. If either encoding is unsupported, it
     * returns an empty string.
     */
    private String convert(String s) {
        // To Windows-1250 encoded text.
        String vraca = "";

        try {
            vraca = new String(s.getBytes("Windows-1252"), "Windows-1250");
        } catch (UnsupportedEncodingException ex) {
            Exceptions.printStackTrace(ex);
        }

        return vraca;
    }

    /**
     * Returns the "opis" column of the tip_opis row with the given id, or an empty string when no
     * row matches or the query fails. The id is built straight into the SQL text.
     */
    private String vratiZadnjRedTipOpisa(int opisId) {
        String zadnjRed = "";
        try {
            java.sql.Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery("SELECT tip_opis.opis"
                    + " FROM tip_opis"
                    + " WHERE tip_opis.tip_opis_id = " + opisId);
            if (rset.next()) {
                zadnjRed = rset.getString(1);
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }

        return zadnjRed;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private org.openswing.swing.client.NumericControl brojDeklaracija;
    private org.openswing.swing.client.NumericControl brojDeklaracija1;
    /**
     * Bound to the production date that print choices 1 and 2 read. Its first-key handling depends
     * on prviPutDatum being reset whenever it gains focus.
     */
    private org.openswing.swing.client.DateControl datumProizvodnje;
    private org.openswing.swing.client.DateControl datumProizvodnjeRnalog;
    /**
     * Despite its name, this control shows the "deklRnalogDef" attribute, while deklRnalogDef
     * below shows "deklRnalog"; match them by attribute name, not field name, when changing
     * printing.
     */
    private org.openswing.swing.client.TextAreaControl deklRnalog;
    private org.openswing.swing.client.TextAreaControl deklRnalogDef;
    private org.openswing.swing.client.TextAreaControl deklaracijasr;
    private org.openswing.swing.client.TextAreaControl deklaracijasr2;
    private org.openswing.swing.client.DeleteButton deleteButton2;
    private org.openswing.swing.client.EditButton editButton4;
    /**
     * The form that owns the value object read by the edit handler and by stampaDeklaracije; its
     * mode is forced to read-only at start-up and after a reload.
     */
    private org.openswing.swing.form.client.Form formArtikliOpis;
    private org.openswing.swing.client.InsertButton insertButton5;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel17;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JTabbedPane jTabbedPane2;
    private org.openswing.swing.client.LabelControl labelControl1;
    private org.openswing.swing.client.LabelControl labelControl10;
    private org.openswing.swing.client.LabelControl labelControl11;
    private org.openswing.swing.client.LabelControl labelControl12;
    private org.openswing.swing.client.LabelControl labelControl13;
    private org.openswing.swing.client.LabelControl labelControl2;
    private org.openswing.swing.client.LabelControl labelControl3;
    private org.openswing.swing.client.LabelControl labelControl4;
    private org.openswing.swing.client.LabelControl labelControl5;
    private org.openswing.swing.client.LabelControl labelControl6;
    private org.openswing.swing.client.LabelControl labelControl7;
    private org.openswing.swing.client.LabelControl labelControl8;
    private org.openswing.swing.client.LabelControl labelControl9;
    private org.openswing.swing.client.NumericControl numericControl1;
    private org.openswing.swing.client.NumericControl numericControl3;
    private org.openswing.swing.client.NumericControl numericControl4;
    private org.openswing.swing.client.TextAreaControl opis;
    private org.openswing.swing.client.ReloadButton reloadButton9;
    private org.openswing.swing.client.ComboBoxControl salamuraCombo;
    private org.openswing.swing.client.SaveButton saveButton4;
    private javax.swing.JButton stampa;
    private javax.swing.JButton stampa1;
    /**
     * The third print button, which runs print choice 3 for the work-order declaration.
     */
    private javax.swing.JButton stampa2;
    private org.openswing.swing.client.TextAreaControl textAreaControl2;
    /**
     * Shows the tip_opis id whose text becomes the optional last line on printed labels.
     */
    private org.openswing.swing.client.NumericControl tipOpisaId;
    /**
     * Shows the vrsta domain; its value decides whether editing resets the production dates to
     * today.
     */
    private org.openswing.swing.client.ComboBoxControl vrstaCombo;
    // End of variables declaration//GEN-END:variables
}
