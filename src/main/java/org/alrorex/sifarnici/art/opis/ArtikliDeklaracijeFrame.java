/*
 * Swing panel for choosing an article and then entering, saving and printing its declaration
 * labels. A header form holds the article code and name. A second OpenSwing form, bound to
 * ArtikliOpisVO and driven by ArtikliDeklaracijeDetaljFrameController, holds the declaration text,
 * production date, label count, shelf-life days, description type and kind. Key handlers chain the
 * entry steps: article code, then production date, then count, where Enter saves and, unless
 * update mode is on, offers to print. Each of the three print buttons starts a new thread: two of
 * them build label command strings from the form's value object and send them to a matched thermal
 * print service, and the third fills a JasperReports template and shows it in a viewer. The
 * ukljucenoAzuriranje flag, flipped by one header button, unlocks three fields for editing and
 * stops Enter in the count field from saving.
 */
package org.alrorex.sifarnici.art.opis;

import java.awt.AWTException;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Robot;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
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
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.Timer;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.view.JRViewer;

import org.alrorex.VOObjekti.artikli.ArtikliOpisVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.ParametriNadzor;
import org.alrorex.api.PogledStampaJasper;
import org.alrorex.api.RetreiveFileStream;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.awt.StatusDisplayer;
import org.openide.util.Cancellable;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;
import org.openswing.swing.client.ComboBoxControl;
import org.openswing.swing.client.DateControl;
import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.client.TextAreaControl;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.domains.java.Domain;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.internationalization.java.XMLResourcesFactory;
import org.openswing.swing.permissions.java.ButtonsAuthorizations;
import org.openswing.swing.util.client.ClientSettings;

/**
 * Holds every control as a field and exposes several through getters so the controller can read
 * and set them; the constructor must run initComponents before anything touches those fields.
 */
public class ArtikliDeklaracijeFrame extends JPanel {

    /**
     * Taken once when the panel is built and reused by every description-type lookup; the report
     * fill asks Konekcija for a connection again instead of using this field.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Update mode: while false, Enter in the count field saves and prints; while true, Enter there
     * does nothing, and the declaration text, description type and days fields become editable on
     * edit.
     */
    private boolean ukljucenoAzuriranje = false;
    /**
     * Zero from the moment the production date gains focus until its first key press, then 1; the
     * key-press handler acts only while it is zero.
     */
    private int prviPutDatum = 0;

    //Controller forme ArtikliDeklaracije
    ArtikliDeklaracijeDetaljFrameController artikliDeklaracijeDetaljController = null;
    //Promenljiva za ulaz u metod dugme Reload forme
    private boolean dugmeReload = false;
    /**
     * Maps kind codes 0, 1 and 2 to display labels; registered in ClientSettings under id VRSTA so
     * the kind combo can list them.
     */
    private Domain vrstaDomain = null;

    /**
     * Builds the components, attaches the controller, applies the user-based lock on the update
     * button, then creates the global ClientSettings with the kind domain and two resource files
     * and selects SR.
     */
    public ArtikliDeklaracijeFrame() {
        // Both tables are handed to the ClientSettings constructor below: domains keyed by id,
        // resource file paths keyed by language code.
        Hashtable domains = new Hashtable();
        Hashtable xmlFiles = new Hashtable();


        new Properties();


        ButtonsAuthorizations auth = new ButtonsAuthorizations();
        auth.addButtonAuthorization("F1", true, true, true);

        // Must come first, because the controller and every step below read fields that
        // initComponents creates and would find them null before it.
        initComponents();
        // The controller gets this panel so it can use the getters below; the form then routes its
        // load and save calls to that controller.
        artikliDeklaracijeDetaljController = new ArtikliDeklaracijeDetaljFrameController(this);
        formArtikliOpis.setFormController(artikliDeklaracijeDetaljController);
        //forma pocinje u rezimu pregleda
        formArtikliOpis.setMode(0);

        //proveravam korisnika ako je hrana se zakljucava dugme za azuriranje deklaracije
        String referent = Konekcija.uzmiKorisnika().toLowerCase();
        // The login name is lowercased first, so the substring test ignores case; a matching user
        // can never turn on update mode because the only button that toggles it stays disabled.
        if (referent.contains("hrana")) {
            azurirajDeklaraciju.setEnabled(false);
        } else {
            azurirajDeklaraciju.setEnabled(true);
        }

        vrstaDomain = new Domain("VRSTA");

        // Keys are the integers stored in attribute vrsta; each label starts with the same digit
        // so the combo shows code and text together.
        vrstaDomain.addDomainPair(new Integer(0), "0-Sveže");
        vrstaDomain.addDomainPair(new Integer(1), "1-Prerađeno");
        vrstaDomain.addDomainPair(new Integer(2), "2-Sušeno");

        // Stored under the domain's own id, which is the key the combo later asks for through
        // setDomainId.
        domains.put(vrstaDomain.getDomainId(), vrstaDomain);

        // Resource files per language, chosen by the code later passed to setLanguage.
        String noviXmlEn = "xml/Resources_en.xml";
        String noviXmlSr = "xml/Resources_sr.xml";

        xmlFiles.put("EN", noviXmlEn);
        xmlFiles.put("SR", noviXmlSr);


        // Creating ClientSettings installs the shared instance read through getInstance on the
        // next line and by the OpenSwing controls, so the domain table must be complete before
        // this call.
        new ClientSettings(new XMLResourcesFactory(xmlFiles, false), domains);

        ClientSettings.getInstance().setLanguage("SR");

        //postavljanje statusa labele
        statusLabela.setForeground(Color.red);
        // Same look and text as after leaving update mode, so the label starts in the state that
        // matches ukljucenoAzuriranje being false.
        statusLabela.setFont(new Font("Tahoma", Font.PLAIN, 12));
        statusLabela.setText("Stampaj");

        // Bound only after the settings holding VRSTA exist, so the combo can resolve its items.
        vrstaCombo.setDomainId("VRSTA");
    }

    /**
     * Gives outside code direct access to the declaration form, including its mode and value
     * model.
     */
    public Form getFormArtikliOpis() {
        return formArtikliOpis;
    }

    public ArtikliDeklaracijeDetaljFrameController getFormArtikliDeklaracijeController() {
        return artikliDeklaracijeDetaljController;
    }

    /**
     * Reloads the declaration form, which goes through the controller set in the constructor to
     * fetch data again.
     */
    public void getArtikliOpisReload() {
        formArtikliOpis.reload();
    }

    //Metod za vraćanje šifre artikla
    public TextControl getSifraArtikla() {
        return sifraArtikla;
    }

    //Metod za vraćanje naziva artikla
    public TextControl getNazivArtikla() {
        return nazivArtikla;
    }

    //Metod za vraćanje teksta deklaracije
    public TextAreaControl getDeklaracijasr() {
        return deklaracijasr;
    }

    //Metod za dohvatanje dugmeta edit
    public EditButton getEditButton() {
        return editButton4;
    }

    //vraca kontrolu broj deklaracija
    public NumericControl getBroj() {
        return brojDeklaracija;
    }

    //vraca kontrolu datum proizvodnje
    public DateControl getDatumProizvodnje() {
        return datumProizvodnje;
    }

    //Dohvatanje promenljive dugme Reload
    public boolean getDugmeReload() {
        // Stays true after the first reload click until a caller resets it through setDugmeReload;
        // nothing in this class clears it.
        return dugmeReload;
    }

    //Setovanje promenljive dugmeReload
    public void setDugmeReload(boolean dugReload) {
        this.dugmeReload = dugReload;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // Every control is created before any listener, binding or layout step refers to it.
        jPanel17 = new JPanel();
        editButton4 = new EditButton();
        saveButton4 = new SaveButton();
        reloadButton9 = new ReloadButton();
        stampa = new JButton();
        saveButton1 = new SaveButton();
        stampa1 = new JButton();
        stampa2 = new JButton();
        vreme = new JLabel();
        formArtikliOpis = new Form();
        numericControl1 = new NumericControl();
        deklaracijasr = new TextAreaControl();
        labelControl3 = new LabelControl();
        datumProizvodnje = new DateControl();
        labelControl4 = new LabelControl();
        brojDeklaracija = new NumericControl();
        labelControl5 = new LabelControl();
        daniRoka = new NumericControl();
        labelControl6 = new LabelControl();
        tipOpisaId = new NumericControl();
        labelControl7 = new LabelControl();
        vrstaCombo = new ComboBoxControl();
        formZaglavlje = new Form();
        sifraArtikla = new TextControl();
        traziArtikal = new JButton();
        nazivArtikla = new TextControl();
        azurirajDeklaraciju = new JButton();
        statusLabela = new LabelControl();

        jPanel17.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // The mouse-release listener prefills the production date; it fires for mouse clicks on
        // Edit, not for keyboard activation of the button.
        editButton4.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                editButton4MouseReleased(evt);
            }
        });
        editButton4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                editButton4ActionPerformed(evt);
            }
        });

        jPanel17.add(editButton4);

        jPanel17.add(saveButton4);

        // Only a mouse release on reload sets dugmeReload.
        reloadButton9.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                reloadButton9MouseReleased(evt);
            }
        });

        jPanel17.add(reloadButton9);

        // All three print buttons share this icon and a fixed 32 by 32 size and differ only in
        // tooltip and handler.
        stampa.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/132.gif"))); // NOI18N
        stampa.setToolTipText("<html>Štampaj<br>\ndeklaracija</html>");
        stampa.setMargin(new Insets(0, 0, 0, 0));
        stampa.setMaximumSize(new Dimension(32, 32));
        stampa.setMinimumSize(new Dimension(32, 32));
        stampa.setPreferredSize(new Dimension(32, 32));
        // Plain label print with production, best-before and lot lines.
        stampa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                stampaActionPerformed(evt);
            }
        });

        jPanel17.add(stampa);

        // This save button is not registered with the form, so it saves only through
        // snimiPodatkeTip and only while the form is in mode 2.
        saveButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                saveButton1ActionPerformed(evt);
            }
        });

        jPanel17.add(saveButton1);

        stampa1.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/132.gif"))); // NOI18N
        stampa1.setToolTipText("<html>Štampaj<br>\ndeklaracija sa\nQR kodom</html>");
        stampa1.setMargin(new Insets(0, 0, 0, 0));
        stampa1.setMaximumSize(new Dimension(32, 32));
        stampa1.setMinimumSize(new Dimension(32, 32));
        stampa1.setPreferredSize(new Dimension(32, 32));
        // Report print through a JasperReports template instead of raw label commands.
        stampa1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                stampa1ActionPerformed(evt);
            }
        });

        jPanel17.add(stampa1);

        stampa2.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/132.gif"))); // NOI18N
        stampa2.setToolTipText("<html>Štampaj<br>\ndeklaracija sa\nQR kodom datum<br>\nproizodnje</html>");
        stampa2.setMargin(new Insets(0, 0, 0, 0));
        stampa2.setMaximumSize(new Dimension(32, 32));
        stampa2.setMinimumSize(new Dimension(32, 32));
        stampa2.setPreferredSize(new Dimension(32, 32));
        // Same label as plain print, but with the best-before line left blank.
        stampa2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                stampa2ActionPerformed(evt);
            }
        });

        jPanel17.add(stampa2);

        // Placeholder text, replaced by an mm:ss counter while the report is prepared.
        vreme.setText("Vreme");
        jPanel17.add(vreme);

        // The form builds its value object from this class name and binds each control below to it
        // through setAttributeName; the three buttons follow the form's mode.
        formArtikliOpis.setVOClassName("org.alrorex.VOObjekti.artikli.ArtikliOpisVO");
        formArtikliOpis.setEditButton(editButton4);
        formArtikliOpis.setReloadButton(reloadButton9);
        formArtikliOpis.setSaveButton(saveButton4);
        formArtikliOpis.setLayout(new GridBagLayout());

        // Record id, shown read-only in every mode.
        numericControl1.setAttributeName("artikliOpisId");
        numericControl1.setCanCopy(false);
        numericControl1.setEnabled(false);
        numericControl1.setEnabledOnEdit(false);
        numericControl1.setEnabledOnInsert(false);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        formArtikliOpis.add(numericControl1, gridBagConstraints);

        // Declaration text, capped at 800 characters and locked on edit and insert until update
        // mode turns its enabled-on-edit setting back on.
        deklaracijasr.setAttributeName("deklaracijasr");
        deklaracijasr.setEnabledOnEdit(false);
        deklaracijasr.setEnabledOnInsert(false);
        deklaracijasr.setMaxCharacters(800);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 750;
        gridBagConstraints.ipady = 300;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        formArtikliOpis.add(deklaracijasr, gridBagConstraints);

        labelControl3.setLabel("Zaglavlje");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        formArtikliOpis.add(labelControl3, gridBagConstraints);

        // Gets both focus and key listeners: focus resets prviPutDatum, a key press moves the
        // caret home once, and a key release moves on to the count or cancels.
        datumProizvodnje.setAttributeName("datumProizvodnje");
        datumProizvodnje.setTextAlignment(0);
        datumProizvodnje.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                datumProizvodnjeFocusGained(evt);
            }
        });
        datumProizvodnje.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                datumProizvodnjeKeyPressed(evt);
            }
            public void keyReleased(KeyEvent evt) {
                datumProizvodnjeKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 50;
        formArtikliOpis.add(datumProizvodnje, gridBagConstraints);

        labelControl4.setLabel("Datum proizvodnje");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        formArtikliOpis.add(labelControl4, gridBagConstraints);

        // Label count; Enter here saves and prints, and Escape cancels.
        brojDeklaracija.setAttributeName("broj");
        brojDeklaracija.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                brojDeklaracijaKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        formArtikliOpis.add(brojDeklaracija, gridBagConstraints);

        labelControl5.setLabel("Dani");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        formArtikliOpis.add(labelControl5, gridBagConstraints);

        // Shelf-life days added to the production date on labels; locked except in update mode.
        daniRoka.setAttributeName("dani");
        daniRoka.setEnabledOnEdit(false);
        daniRoka.setEnabledOnInsert(false);
        daniRoka.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                daniRokaKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        formArtikliOpis.add(daniRoka, gridBagConstraints);

        labelControl6.setLabel("Broj");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        formArtikliOpis.add(labelControl6, gridBagConstraints);

        // Description type id; Enter here saves without printing, and its type text, when present,
        // is printed as an extra last line on the label.
        tipOpisaId.setAttributeName("tipOpisaId");
        tipOpisaId.setEnabledOnEdit(false);
        tipOpisaId.setEnabledOnInsert(false);
        tipOpisaId.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                tipOpisaIdKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        formArtikliOpis.add(tipOpisaId, gridBagConstraints);

        labelControl7.setText(NbBundle.getMessage(ArtikliDeklaracijeFrame.class, "ArtikliDeklaracijeFrame.labelControl7.text")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        formArtikliOpis.add(labelControl7, gridBagConstraints);

        // Items come from the VRSTA domain once the constructor calls setDomainId.
        vrstaCombo.setAttributeName("vrsta");
        vrstaCombo.setToolTipText("<html>Vrsta proizvoda<br>\n0-Sveže<br>\n1-Prerađeno</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 50;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliOpis.add(vrstaCombo, gridBagConstraints);

        // Header form for choosing the article; no VO class or edit and save buttons are set on it
        // here.
        formZaglavlje.setLayout(new GridBagLayout());

        // F1, Enter and Tab in this field are handled in sifraArtiklaKeyReleased.
        sifraArtikla.setAttributeName("sifraArtikla");
        sifraArtikla.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                sifraArtiklaKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 40;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        formZaglavlje.add(sifraArtikla, gridBagConstraints);

        traziArtikal.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif"))); // NOI18N
        traziArtikal.setToolTipText("<html>Traži artikal<br>\nbiće prikazani svi<br>\nartikli</html>");
        traziArtikal.setAlignmentY(0.0F);
        // Not focusable, so clicking search leaves keyboard focus where it was.
        traziArtikal.setFocusable(false);
        traziArtikal.setMargin(new Insets(0, 0, 0, 0));
        traziArtikal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                traziArtikalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        formZaglavlje.add(traziArtikal, gridBagConstraints);

        // Disabled in every mode, so the user cannot type the article name.
        nazivArtikla.setAttributeName("nazivArtikla");
        nazivArtikla.setEnabled(false);
        nazivArtikla.setEnabledOnEdit(false);
        nazivArtikla.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 300;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        formZaglavlje.add(nazivArtikla, gridBagConstraints);

        // Toggles update mode; the constructor may disable it, depending on the login name.
        azurirajDeklaraciju.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/2.png"))); // NOI18N
        azurirajDeklaraciju.setToolTipText("<html>Premaci klikom na<br>\nŠtampaj<br>\nEdituj</html>");
        azurirajDeklaraciju.setAlignmentY(0.0F);
        azurirajDeklaraciju.setFocusable(false);
        azurirajDeklaraciju.setMargin(new Insets(0, 0, 0, 0));
        azurirajDeklaraciju.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                azurirajDeklaracijuActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.SOUTH;
        formZaglavlje.add(azurirajDeklaraciju, gridBagConstraints);

        statusLabela.setLabel("Štampaj");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        formZaglavlje.add(statusLabela, gridBagConstraints);

        // Stacks header, toolbar and declaration form vertically with no gaps; the toolbar is
        // fixed at 33 pixels high and the form at 826 by 400.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(formZaglavlje, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(formArtikliOpis, GroupLayout.PREFERRED_SIZE, 826, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel17, GroupLayout.PREFERRED_SIZE, 282, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(formZaglavlje, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jPanel17, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(formArtikliOpis, GroupLayout.PREFERRED_SIZE, 400, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );
    }//GEN-END:initComponents

/**
 * Requesting focus on the date also fires its focus listener, which resets prviPutDatum so the
 * first typed key jumps to the start of the field.
 */
private void editButton4MouseReleased(MouseEvent evt) {//GEN-FIRST:event_editButton4MouseReleased
    //postavlja tekuci datum u datum proizvodnje kada se unosi nova deklaracija
    datumProizvodnje.setValue(ArtikliOpisDetaljFrameController.getCurrentJavaSqlDate());
    //postavljamo kursor u datum proizvodnje 
    datumProizvodnje.requestFocus();
}//GEN-LAST:event_editButton4MouseReleased

    //Deklaracija za setovanje promenljive dugmeReload
private void reloadButton9MouseReleased(MouseEvent evt) {//GEN-FIRST:event_reloadButton9MouseReleased
    // Set on every mouse release over reload, whether or not a reload follows.
    dugmeReload = true;
}//GEN-LAST:event_reloadButton9MouseReleased

/**
 * Printing runs on a new thread so the event thread stays free while the confirmation dialog,
 * printer lookup and job run.
 */
private void stampaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_stampaActionPerformed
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
            stampaDeklaracije();

            // Finished only after stampaDeklaracije returns, so the progress indicator spans the
            // wait on the dialog as well.
            p.finish();
        }
    };
    Thread t = new Thread(run);
    // Each click starts a new thread, so two quick clicks run two print flows side by side.
    t.start();

}//GEN-LAST:event_stampaActionPerformed

/**
 * F1 always opens the search with an empty filter. Enter or Tab either passes the typed code to
 * the controller or, for an empty field, opens the search only when parameter ENT_SIF equals 1.
 */
private void sifraArtiklaKeyReleased(KeyEvent evt) {//GEN-FIRST:event_sifraArtiklaKeyReleased
    //Filter za dugme F1
    if (evt.getKeyCode() == KeyEvent.VK_F1) {
        sifraArtikla.requestFocus();
        artikliDeklaracijeDetaljController.traziSifruArtikla("");
    }
    //Filter za ENTER i TAB operaciju
    if ((evt.getKeyCode() == KeyEvent.VK_ENTER) || (evt.getKeyCode() == KeyEvent.VK_TAB)) {

        // Non-empty text goes to unesenaSifraArtikla; for empty text, focus returns to the field.
        if (sifraArtikla.getText().length() != 0 && sifraArtikla.getText() != null) {
            artikliDeklaracijeDetaljController.unesenaSifraArtikla(sifraArtikla.getText());
        } else {
            // A null parameter counts like any value other than 1, so the search stays closed.
            Integer odluka = ParametriNadzor.getIntegerVrednost("ENT_SIF");
            sifraArtikla.requestFocus();
            if (odluka != null && odluka == 1) {
                artikliDeklaracijeDetaljController.traziSifruArtikla("");
            }
        }
    }
}//GEN-LAST:event_sifraArtiklaKeyReleased

/**
 * Always opens the full article search with an empty filter.
 */
private void traziArtikalActionPerformed(ActionEvent evt) {//GEN-FIRST:event_traziArtikalActionPerformed
    artikliDeklaracijeDetaljController.traziSifruArtikla("");
}//GEN-LAST:event_traziArtikalActionPerformed

/**
 * While update mode is on, Enter here does nothing and saving goes through the type field or the
 * second save button.
 */
private void brojDeklaracijaKeyReleased(KeyEvent evt) {//GEN-FIRST:event_brojDeklaracijaKeyReleased
    //snimanje i stampanje preko Zebra stampaca
    if (evt.getKeyCode() == KeyEvent.VK_ENTER && !ukljucenoAzuriranje) {
        snimiPodatke();
    }
    // Escape puts the form back in mode 0, the mode it starts in, and returns focus to the article
    // code.
    if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
        formArtikliOpis.setMode(0);
        sifraArtikla.requestFocus();
    }
}//GEN-LAST:event_brojDeklaracijaKeyReleased

/**
 * Each click flips ukljucenoAzuriranje and, with it, whether the declaration text, type and days
 * are editable; only their enabled-on-edit setting changes, and the label shows Edituj or Stampaj
 * to match.
 */
private void azurirajDeklaracijuActionPerformed(ActionEvent evt) {//GEN-FIRST:event_azurirajDeklaracijuActionPerformed
    //pritisak na dugme premosti zaključavanje polja za azuriranje deklaracije
    if (ukljucenoAzuriranje) {
        deklaracijasr.setEnabledOnEdit(false);
        tipOpisaId.setEnabledOnEdit(false);
        daniRoka.setEnabledOnEdit(false);
        ukljucenoAzuriranje = false;
        statusLabela.setForeground(Color.red);
        statusLabela.setFont(new Font("Tahoma", Font.PLAIN, 12));
        statusLabela.setText("Stampaj");
    } else {
        deklaracijasr.setEnabledOnEdit(true);
        tipOpisaId.setEnabledOnEdit(true);
        daniRoka.setEnabledOnEdit(true);
        ukljucenoAzuriranje = true;
        statusLabela.setForeground(Color.red);
        statusLabela.setFont(new Font("Tahoma", Font.PLAIN, 12));
        statusLabela.setText("Edituj");
    }
}//GEN-LAST:event_azurirajDeklaracijuActionPerformed

/**
 * Saves without printing, the path used while update mode is on.
 */
private void tipOpisaIdKeyReleased(KeyEvent evt) {//GEN-FIRST:event_tipOpisaIdKeyReleased
    if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
        snimiPodatkeTip();
    }
}//GEN-LAST:event_tipOpisaIdKeyReleased

/**
 * Each time the date gains focus, the next key press counts as the first.
 */
private void datumProizvodnjeFocusGained(FocusEvent evt) {//GEN-FIRST:event_datumProizvodnjeFocusGained
    prviPutDatum = 0;
}//GEN-LAST:event_datumProizvodnjeFocusGained

/**
 * On the first press after focus, a Robot presses Home and then the same key code, so the caret
 * jumps to the start before the typed key lands; prviPutDatum becomes 1 before the injected
 * presses arrive, so they pass through without repeating this.
 */
private void datumProizvodnjeKeyPressed(KeyEvent evt) {//GEN-FIRST:event_datumProizvodnjeKeyPressed
    if (prviPutDatum == 0) {
        try {
            Robot robot = new Robot();
            robot.keyPress(KeyEvent.VK_HOME);
            robot.keyPress(evt.getKeyCode());
            prviPutDatum = 1;
        } catch (AWTException ex) {
            Logger.getLogger(ArtikliOpisFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}//GEN-LAST:event_datumProizvodnjeKeyPressed

/**
 * Enter moves on to the count, which continues the date, count, Enter chain; Escape returns to
 * mode 0 and the article code.
 */
private void datumProizvodnjeKeyReleased(KeyEvent evt) {//GEN-FIRST:event_datumProizvodnjeKeyReleased
    if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
        brojDeklaracija.requestFocus();
    }
    if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
        formArtikliOpis.setMode(0);
        sifraArtikla.requestFocus();
    }
}//GEN-LAST:event_datumProizvodnjeKeyReleased

private void editButton4ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_editButton4ActionPerformed
    
}//GEN-LAST:event_editButton4ActionPerformed

/**
 * Saves only while the form is in mode 2; in any other mode the click does nothing here.
 */
private void saveButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_saveButton1ActionPerformed
    int modeForme = formArtikliOpis.getMode();
    if (modeForme == 2){
        snimiPodatkeTip();
    }
}//GEN-LAST:event_saveButton1ActionPerformed

/**
 * Handles only Escape; Enter in the days field neither saves nor moves focus.
 */
private void daniRokaKeyReleased(KeyEvent evt) {//GEN-FIRST:event_daniRokaKeyReleased
    if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
        formArtikliOpis.setMode(0);
        sifraArtikla.requestFocus();
    }
}//GEN-LAST:event_daniRokaKeyReleased

/**
 * Runs stampaQRKod on a new thread under a system progress handle.
 */
private void stampa1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_stampa1ActionPerformed
    Runnable run = new Runnable() {

        public void run() {
            Cancellable clb = new Cancellable() {

                public boolean cancel() {
                    throw new UnsupportedOperationException("Not supported yet.");
                }
            };
            ProgressHandle p = ProgressHandleFactory.createSystemHandle("Pripremam štampu deklaracije", clb);
            p.start();
            StatusDisplayer.getDefault().setStatusText("Odabrana štampa deklaracije");
            stampaQRKod();

            p.finish();
        }
    };
    Thread t = new Thread(run);
    t.start();
}//GEN-LAST:event_stampa1ActionPerformed

/**
 * Same thread and progress setup as plain print, but calls stampaDeklaracijeDatum.
 */
private void stampa2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_stampa2ActionPerformed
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
            stampaDeklaracijeDatum();

            p.finish();
        }
    };
    Thread t = new Thread(run);
    t.start();
}//GEN-LAST:event_stampa2ActionPerformed
    //Deklaracija metoda za snimanje podataka

    public void snimiPodatke() {
        //uzimanje moda iz forme

        int modeForme = formArtikliOpis.getMode();
        // The save goes through the form and its controller. On success the print dialog runs and
        // the article code is cleared for the next entry; on failure a message appears, and after
        // OK the form reloads and focus returns to the code.
        if (formArtikliOpis.save()) {

            // Runs after a successful save, so the form's value object already holds the saved
            // values; the user can still decline in the dialog.
            stampaDeklaracije();
            //resetovanje polja sifre artikla na null
            sifraArtikla.setValue(null);


        } else {
            NotifyDescriptor d =
                    new NotifyDescriptor.Message("Pogre\u0161an upis\n pokusajte ponovo !!!");
            //dodavanje poruke o neuspesnom snimanju
            if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {
                //resetovanje forme
                formArtikliOpis.reload();
                // Focus goes back to the article code after the reload, ready for a new entry.
                sifraArtikla.requestFocus();
            }

        }
    }

    /**
     * Same save and failure handling as snimiPodatke, without printing or clearing the article
     * code.
     */
    public void snimiPodatkeTip() {
        int modeForme = formArtikliOpis.getMode();
        if (formArtikliOpis.save()) {
        } else {
            NotifyDescriptor d =
                    new NotifyDescriptor.Message("Pogre\u0161an upis\n pokusajte ponovo !!!");
            //dodavanje poruke o neuspesnom snimanju
            if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {
                //resetovanje forme
                formArtikliOpis.reload();
                sifraArtikla.requestFocus();
            }

        }
    }
    //Metod za štampu deklaracije

    private void stampaDeklaracije() {
        // Only the first option, index 0, prints. Ne returns 1, and closing the dialog returns -1,
        // which matches no case and leaves the method.
        Object[] options = {"Da", "Ne"};
        int response = JOptionPane.showOptionDialog(null, "Da li štampate deklaracije?\n", "Štampa na termalni štampač", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
        switch (response) {
            case 0:
                try {
                    PrintService psZebra = null;
                    String sPrinterName = null;

                    // Takes the first print service whose lowercased printer name contains the
                    // fixed substring; when several match, the order returned by
                    // PrintServiceLookup decides.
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
                    // Without a match the user sees an error dialog and nothing is printed.
                    if (psZebra == null) {
                        JOptionPane.showMessageDialog(null, "Nije pronađen termalni štampač", "Greška", JOptionPane.ERROR_MESSAGE);
                        System.out.println("Zebra printer is not found.");
                        return;
                    }
//Once the printer is located a job is created
                    DocPrintJob job = psZebra.createPrintJob();
                    //Here we add the commands for the Zebra printer
                    String s = "";

                    // Label data come from the value object the form currently holds, not from the
                    // controls directly.
                    ArtikliOpisVO vo = (ArtikliOpisVO) formArtikliOpis.getVOModel().getValueObject();

                    //petlja zato sto može da se odabere više etiketa istog artikla
                    for (int i = 1; i <= vo.getBroj(); i++) {
                        // Each pass appends one complete label block from start marker to end
                        // marker, so broj 3 gives three identical blocks sent together as one job.
                        System.out.println("...................................." + i);

                        DecimalFormat dec = new DecimalFormat("0.###");

                        //tretira datume za upotrebljiv do
                        SimpleDateFormat sdt = new SimpleDateFormat("dd.MM.yyyy");
                        SimpleDateFormat sdtlot = new SimpleDateFormat("ddMMyy");

                        // One production date yields three strings: dd.MM.yyyy for display, the
                        // same text as the base for best-before, and ddMMyy as the six-digit lot
                        // made of two digits each for day, month and year.
                        String datumProizvodnjeFormatiran = sdt.format(vo.getDatumProizvodnje());
                        String datumUpotrebvljiv = sdt.format(vo.getDatumProizvodnje());
                        String strLot = sdtlot.format(vo.getDatumProizvodnje());
                        Calendar c = Calendar.getInstance();
                        // Parsing the formatted text back gives midnight of that day, and adding
                        // dani moves the calendar date, crossing month and year ends; 10 days from
                        // the 25th of a 30-day month lands on the 5th of the next.
                        c.setTime(sdt.parse(datumUpotrebvljiv));
                        c.add(Calendar.DATE, vo.getDani());

                        datumUpotrebvljiv = sdt.format(c.getTime());

                        //datumi
                        String datump = "Proizvedeno:" + datumProizvodnjeFormatiran;
                        String datumu = "Upotrebljivo do:" + datumUpotrebvljiv;
                        String lot = "Lot:" + strLot;
                        // Production date and lot share one printed line, separated by a fixed run
                        // of spaces.
                        String datumpl = datump + "           " + lot;
                        String datumUk = datump + " " + datumu;
                        String opisPodnozje1 = "Proizvodi Primer doo Glavna ulica 1";
                        String opisPodnozje2 = "11111 PRIMERGRAD Proizvedeno u Srbiji";


                        String strNazivArtikla = vo.getNazivArtikla();

                        // Names longer than 26 characters are cut to their first 26 to fit the
                        // single centred title line; shorter names print whole.
                        if (strNazivArtikla.length() > 26) {
                            strNazivArtikla = strNazivArtikla.substring(0, 26);
                        }

                        convert(strNazivArtikla);

                        //ZPL: naziv artikla centriran, linija i tekst deklaracije
                        s = s + "^XA^CI31^FO5,20^A0N,30,30^FB440,1,0,C^FD" + strNazivArtikla + "^FS\n"
                                + "^FO5,52^GB433,0,3^FS\n"
                                + "^FO5,62^A0N,20,20^FB440,15,0,0^FD" + vo.getDeklaracijasr() + "^FS\n";

                        //ako tip opisa ima zadnji red, on se dodaje ispod podnozja
                        if (vratiZadnjRedTipOpisa(vo.getTipOpisaId()).length() > 0) {
                            // When the description type has text, the block moves up 20 units:
                            // dates at 375 and 395, rule at 415, footer lines at 425 and 445, and
                            // the type text last at 465. The type is queried twice, once for the
                            // test and once for the text.
                            s = s + "^FO5,375^A0N,20,20^FD" + datumpl + "^FS\n"
                                    + "^FO5,395^A0N,20,20^FD" + datumu + "^FS\n"
                                    + "^FO5,415^GB433,0,3^FS\n"
                                    + "^FO5,425^A0N,20,20^FD" + opisPodnozje1 + "^FS\n"
                                    + "^FO5,445^A0N,20,20^FD" + opisPodnozje2 + "^FS\n"
                                    + "^FO5,465^A0N,20,20^FD" + vratiZadnjRedTipOpisa(vo.getTipOpisaId()) + "^FS\n";

                        } else {

                            // Without type text, dates start at 395, the rule sits at 435 and the
                            // footer ends at 465, the same last position the extra line uses
                            // above.
                            s = s + "^FO5,395^A0N,20,20^FD" + datumpl + "^FS\n"
                                    + "^FO5,415^A0N,20,20^FD" + datumu + "^FS\n"
                                    + "^FO5,435^GB433,0,3^FS\n"
                                    + "^FO5,445^A0N,20,20^FD" + opisPodnozje1 + "^FS\n"
                                    + "^FO5,465^A0N,20,20^FD" + opisPodnozje2 + "^FS\n";

                        }

                        // Closes this label, so the next pass starts a new one.
                        s = s + "^XZ";
                        System.out.println(s);
                        System.out.println("...................................." + i);
                    }

                    // The whole string is encoded as CP1250 bytes, and characters that code page
                    // lacks become question marks.
                    byte[] by = s.getBytes("CP1250");
//Here we convert the string into BYTE_ARRAY that it can be automatically sensed by the printer
                    DocFlavor flavor = DocFlavor.BYTE_ARRAY.AUTOSENSE;
                    // AUTOSENSE leaves it to the print service to interpret the raw bytes; neither
                    // the document nor the job gets attributes.
                    Doc doc = new SimpleDoc(by, flavor, null);
                    job.print(doc, null);
                    //za svaki slucaj resetovanje promenljive
                    s = "";
                } catch (UnsupportedEncodingException ex) {
                    Exceptions.printStackTrace(ex);
                } catch (PrintException ex) {
                    Exceptions.printStackTrace(ex);
                } catch (ParseException ex) {
                    Exceptions.printStackTrace(ex);
                }
                // Encoding, print and parse failures are only reported through
                // Exceptions.printStackTrace; the user sees no dialog for them.
                return;

            case 1:
                return;
        }
    }

    /**
     * Follows stampaDeklaracije step for step, except that datumu is empty, so the best-before
     * date is computed but its line prints blank.
     */
    private void stampaDeklaracijeDatum() {
        Object[] options = {"Da", "Ne"};
        int response = JOptionPane.showOptionDialog(null, "Da li štampate deklaracije?\n", "Štampa na termalni štampač", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
        switch (response) {
            case 0:
                try {
                    PrintService psZebra = null;
                    String sPrinterName = null;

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
                        JOptionPane.showMessageDialog(null, "Nije pronađen termalni štampač", "Greška", JOptionPane.ERROR_MESSAGE);
                        System.out.println("Zebra printer is not found.");
                        return;
                    }
//Once the printer is located a job is created
                    DocPrintJob job = psZebra.createPrintJob();
                    //Here we add the commands for the Zebra printer
                    String s = "";

                    ArtikliOpisVO vo = (ArtikliOpisVO) formArtikliOpis.getVOModel().getValueObject();

                    //petlja zato sto može da se odabere više etiketa istog artikla
                    for (int i = 1; i <= vo.getBroj(); i++) {
                        System.out.println("...................................." + i);

                        DecimalFormat dec = new DecimalFormat("0.###");

                        //tretira datume za upotrebljiv do
                        SimpleDateFormat sdt = new SimpleDateFormat("dd.MM.yyyy");
                        SimpleDateFormat sdtlot = new SimpleDateFormat("ddMMyy");

                        String datumProizvodnjeFormatiran = sdt.format(vo.getDatumProizvodnje());
                        String datumUpotrebvljiv = sdt.format(vo.getDatumProizvodnje());
                        String strLot = sdtlot.format(vo.getDatumProizvodnje());
                        Calendar c = Calendar.getInstance();
                        c.setTime(sdt.parse(datumUpotrebvljiv));
                        c.add(Calendar.DATE, vo.getDani());

                        datumUpotrebvljiv = sdt.format(c.getTime());

                        //datumi; rok upotrebe se ovde ne stampa
                        String datump = "Proizvedeno:" + datumProizvodnjeFormatiran;
                        // An empty field still keeps its position, so the layout matches the plain
                        // label.
                        String datumu = "";
                        String lot = "Lot:" + strLot;
                        String datumpl = datump + "           " + lot;
                        String datumUk = datump + " " + datumu;
                        String opisPodnozje1 = "Proizvodi Primer doo Glavna ulica 1";
                        String opisPodnozje2 = "11111 PRIMERGRAD Proizvedeno u Srbiji";


                        String strNazivArtikla = vo.getNazivArtikla();

                        if (strNazivArtikla.length() > 26) {
                            strNazivArtikla = strNazivArtikla.substring(0, 26);
                        }

                        String test = convert(strNazivArtikla);

                        //ZPL: naziv artikla centriran, linija i tekst deklaracije
                        s = s + "^XA^CI31^FO5,20^A0N,30,30^FB440,1,0,C^FD" + strNazivArtikla + "^FS\n"
                                + "^FO5,52^GB433,0,3^FS\n"
                                + "^FO5,62^A0N,20,20^FB440,15,0,0^FD" + vo.getDeklaracijasr() + "^FS\n";

                        //ako tip opisa ima zadnji red, on se dodaje ispod podnozja
                        if (vratiZadnjRedTipOpisa(vo.getTipOpisaId()).length() > 0) {
                            s = s + "^FO5,375^A0N,20,20^FD" + datumpl + "^FS\n"
                                    + "^FO5,395^A0N,20,20^FD" + datumu + "^FS\n"
                                    + "^FO5,415^GB433,0,3^FS\n"
                                    + "^FO5,425^A0N,20,20^FD" + opisPodnozje1 + "^FS\n"
                                    + "^FO5,445^A0N,20,20^FD" + opisPodnozje2 + "^FS\n"
                                    + "^FO5,465^A0N,20,20^FD" + vratiZadnjRedTipOpisa(vo.getTipOpisaId()) + "^FS\n";

                        } else {

                            s = s + "^FO5,395^A0N,20,20^FD" + datumpl + "^FS\n"
                                    + "^FO5,415^A0N,20,20^FD" + datumu + "^FS\n"
                                    + "^FO5,435^GB433,0,3^FS\n"
                                    + "^FO5,445^A0N,20,20^FD" + opisPodnozje1 + "^FS\n"
                                    + "^FO5,465^A0N,20,20^FD" + opisPodnozje2 + "^FS\n";

                        }

                        s = s + "^XZ";
                        System.out.println(s);
                        System.out.println("...................................." + i);
                    }

                    // Same CP1250 encoding and single-job send as the plain print.
                    byte[] by = s.getBytes("CP1250");
//Here we convert the string into BYTE_ARRAY that it can be automatically sensed by the printer
                    DocFlavor flavor = DocFlavor.BYTE_ARRAY.AUTOSENSE;
                    Doc doc = new SimpleDoc(by, flavor, null);
                    job.print(doc, null);
                    //za svaki slucaj resetovanje promenljive
                    s = "";
                } catch (UnsupportedEncodingException ex) {
                    Exceptions.printStackTrace(ex);
                } catch (PrintException ex) {
                    Exceptions.printStackTrace(ex);
                } catch (ParseException ex) {
                    Exceptions.printStackTrace(ex);
                }
                return;

            case 1:
                return;
        }
    }

    //Metod za poravnjanje teksta sa leve strane

    private static String padRight(String s, int n) {
        // Builds a format such as %1$-5s, left-justifying s in n characters: padRight of ab with 5
        // gives ab followed by three spaces, and longer strings are not cut.
        return String.format("%1$-" + n + "s", s);
    }
    //Metod za poravnjanje teksta sa desne strane

    private static String padLeft(String s, int n) {
        // Right-justifies instead: padLeft of ab with 5 gives three spaces and then ab.
        return String.format("%1$" + n + "s", s);
    }

    //metod za konvertovanje stringa iz windows-1252 u windows-1250
    private String convert(String s) {
        // Takes the Windows-1252 bytes of s and decodes them as Windows-1250, so each byte keeps
        // its value but may map to a different letter where the pages differ; ASCII text comes
        // back unchanged.
        String vraca = "";
        try {
            vraca = new String(s.getBytes("Windows-1252"), "Windows-1250");
        } catch (UnsupportedEncodingException ex) {
            Exceptions.printStackTrace(ex);
        }

        // An empty string comes back if either charset is unavailable.
        return vraca;
    }

    //Metod za vraćanje zadnjeg reda opisa
    private String vratiZadnjRedTipOpisa(int opisId) {
        // Returns the opis column of the tip_opis row with this id, or an empty string when no row
        // matches or the query fails; callers treat an empty result as no extra label line.
        String zadnjRed = "";
        try {
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery("SELECT tip_opis.opis FROM tip_opis WHERE tip_opis.tip_opis_id = " + opisId);
            // Only the first row is read; any further rows are ignored.
            if (rset.next()) {
                zadnjRed = rset.getString(1);
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return zadnjRed;
    }

    //getter za saznati stanje da li je azuriranje deklaraije ukljuceno ili nije
    public boolean getUkljucenoAzuriranje() {
        // Lets other code follow whether update mode is on.
        return ukljucenoAzuriranje;
    }
    
    private void stampaQRKod() {
        try {
            // Only the article id and the label count reach the report, as parameters artikal and
            // brojetiketa.
            ArtikliOpisVO vo = (ArtikliOpisVO) formArtikliOpis.getVOModel().getValueObject();

            //merenje vremena
            final NumberFormat format = NumberFormat.getNumberInstance();

            // A two-digit minimum makes the counter read like 02:05.
            format.setMinimumIntegerDigits(2);

            final long start = System.currentTimeMillis();
            vreme.setForeground(Color.red);
            vreme.setFont(new Font("Tahoma", Font.PLAIN, 12));
            // The Swing timer fires every second from the start of preparation; 125000 ms elapsed
            // gives 2 minutes and 5 seconds, shown as 02:05.
            Timer tim = new Timer(1000, new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / (1000 * 60));
                    int seconds = (int) (((temp - start) % (1000 * 60)) / 1000);
                    vreme.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            // A zero initial delay shows 00:00 at once instead of after the first second.
            tim.setInitialDelay(0);
            tim.start();
            //ucitavanje lokacije sablona stampe
            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/sifarnici/QrKOdeDeklaracija.jrxml");
            SimpleDateFormat sdfReport = new SimpleDateFormat("dd.MM.yy");
            //sastavljanje niza parametara
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("artikal", vo.getArtikliId());
            params.put("brojetiketa", vo.getBroj());

            //kompajliranje template u objekat JasperReport
            JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
            //punjene report podacima
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());
            // Filling uses a fresh connection from Konekcija; the filled report is handed to
            // PogledStampaJasper inside a JRViewer with a status title.
            PogledStampaJasper psj = new PogledStampaJasper();
            //prikaz izvestaja
            psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");
            // The counter stops once pogledStampa returns.
            tim.stop();
        } catch (JRException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton azurirajDeklaraciju;
    /**
     * Label count, bound to attribute broj and read back through vo.getBroj when printing.
     */
    private NumericControl brojDeklaracija;
    private NumericControl daniRoka;
    /**
     * Production date; its first key press after focus is redirected through the Robot.
     */
    private DateControl datumProizvodnje;
    private TextAreaControl deklaracijasr;
    private EditButton editButton4;
    /**
     * Main form bound to ArtikliOpisVO; its mode and value object drive saving and printing.
     */
    private Form formArtikliOpis;
    private Form formZaglavlje;
    private JPanel jPanel17;
    private LabelControl labelControl3;
    private LabelControl labelControl4;
    private LabelControl labelControl5;
    private LabelControl labelControl6;
    private LabelControl labelControl7;
    private TextControl nazivArtikla;
    private NumericControl numericControl1;
    private ReloadButton reloadButton9;
    private SaveButton saveButton1;
    private SaveButton saveButton4;
    private TextControl sifraArtikla;
    private JButton stampa;
    private JButton stampa1;
    private JButton stampa2;
    /**
     * Shows Stampaj or Edituj to mirror ukljucenoAzuriranje.
     */
    private LabelControl statusLabela;
    private NumericControl tipOpisaId;
    private JButton traziArtikal;
    /**
     * Elapsed-time display for the report print, updated by the Swing timer.
     */
    private JLabel vreme;
    private ComboBoxControl vrstaCombo;
    // End of variables declaration//GEN-END:variables
}
