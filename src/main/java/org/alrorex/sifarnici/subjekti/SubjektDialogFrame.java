/*
 * Dialog for entering or editing one subject record, built on an OpenSwing Form whose controls are
 * bound to value-object properties by attribute name. initComponents creates the controls and lays
 * them out, with a button toolbar above the form. Typing a code in the code field and pressing
 * Enter queries the subjekti table through the connection held in conn. If a row matches, its
 * columns are copied into the controls and the form switches mode; if none matches, the logo width
 * and height are set to zero in both the form model and the controls. The getters expose the form,
 * the save and delete buttons and the id control to callers.
 */
package org.alrorex.sifarnici.subjekti;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import org.openide.util.NbBundle;
import org.openswing.swing.client.CopyButton;
import org.openswing.swing.client.DeleteButton;
import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.client.TextAreaControl;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;

/**
 * Frame koji koristimo za unos ili izmenu subjekata
 *
 */
public final class SubjektDialogFrame extends JDialog {

    private int izabranaVrstaDokumenta;
    private String nazivVd;
    private int potvrda = 0;
    private int prviPutDatum = 0;
    /**
     * Taken from Konekcija once, when the dialog is created; field initializers run before the
     * constructor body, so the connection exists before any key listener can fire. It is used only
     * by the Enter lookup in sifraSubjektaKeyReleased.
     */
    private Connection conn = org.alrorex.api.Konekcija.uzmiKonekciju();
    /**
     * Package-private, so other classes in this package can read or assign it. The constructor
     * hands its value at that moment to mainPanel as the form controller.
     */
    SubjektDetaljFrameController dataController = null;
    private int pk = 0;

    /**
     * Constructor
     */
    public SubjektDialogFrame(Frame parent, boolean modal, int idSubjekt) {
        // The idSubjekt argument is not read anywhere in this constructor.
        super(parent, modal);
        // Must run before setFormController, because mainPanel is created inside initComponents;
        // reversing the two lines would dereference a null mainPanel.
        initComponents();
        setTitle("Svodjenje kase");
        mainPanel.setFormController(dataController);
    }
    
    public int getPk(){
        return pk;
    }

    /**
     * Metoda za pristup glavnom panelu
     */
    public Form getMainPanel() {
        return mainPanel;
    }

    /**
     * Metoda za pristup save dugmetu
     */
    public SaveButton getSaveButton() {
        return saveButton1;
    }

    /**
     * Metoda za pristup id polju subjekta
     */
    public NumericControl getIdSubjekta() {
        return idSubjekta;
    }

    /**
     * Metoda za pristup delete dugmetu
     */
    public DeleteButton getDeleteButton() {
        return deleteButton1;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // All controls are created first and configured afterwards, so every later setter and
        // layout call sees a non-null component.
        mainPanel = new Form();
        idSubjekta = new NumericControl();
        labelControl1 = new LabelControl();
        labelControl2 = new LabelControl();
        sifraSubjekta = new NumericControl();
        kratakNaziv = new TextControl();
        labelControl3 = new LabelControl();
        dugiNaziv = new TextAreaControl();
        labelControl4 = new LabelControl();
        labelControl5 = new LabelControl();
        adresa = new TextControl();
        labelControl6 = new LabelControl();
        postBroj = new TextControl();
        labelControl7 = new LabelControl();
        mesto = new TextControl();
        labelControl8 = new LabelControl();
        pib = new TextControl();
        labelControl10 = new LabelControl();
        matBroj = new TextControl();
        labelControl11 = new LabelControl();
        sifDel = new TextControl();
        labelControl9 = new LabelControl();
        labelControl14 = new LabelControl();
        logoTip = new TextControl();
        labelControl15 = new LabelControl();
        logoSirina = new NumericControl();
        labelControl16 = new LabelControl();
        logoVisina = new NumericControl();
        labelControl17 = new LabelControl();
        vlasnik = new TextControl();
        labelControl21 = new LabelControl();
        jPanel1 = new JPanel();
        insertButton1 = new InsertButton();
        editButton1 = new EditButton();
        deleteButton1 = new DeleteButton();
        copyButton1 = new CopyButton();
        reloadButton1 = new ReloadButton();
        saveButton1 = new SaveButton();

        // Closing the window disposes the dialog rather than only hiding it, so a closed instance
        // is not meant to be shown again.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);

        // Tells the form which value-object class it holds; each setAttributeName below must name
        // a property of that class for values to flow between the control and the model.
        mainPanel.setVOClassName("org.alrorex.VOObjekti.subjekt.SubjektiVO");

        // The id is read-only in every mode and is not carried over on copy; its value only
        // arrives from the database lookup.
        idSubjekta.setAttributeName("subjektiId");
        idSubjekta.setCanCopy(false);
        idSubjekta.setEnabled(false);
        idSubjekta.setEnabledOnEdit(false);
        idSubjekta.setEnabledOnInsert(false);
        idSubjekta.setTextAlignment(4);

        labelControl1.setLabel("Id");

        // NbBundle reads this label from the Bundle properties file in this class's package under
        // the given key, unlike the hard-coded labels nearby.
        labelControl2.setLabel(NbBundle.getMessage(SubjektDialogFrame.class, "SubjektDialogFrame.labelControl2.label")); // NOI18N

        sifraSubjekta.setAttributeName("subjektiSifra");
        // Required fields make the form insist on a value before saving. The key listener below is
        // what loads an existing subject by code.
        sifraSubjekta.setRequired(true);
        sifraSubjekta.setTextAlignment(4);
        sifraSubjekta.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                sifraSubjektaKeyReleased(evt);
            }
        });

        // Short name, long name, address, postal code, place and PIB are required; registration
        // number, activity code, logo fields and owner are optional.
        kratakNaziv.setAttributeName("kratakNaziv");
        kratakNaziv.setRequired(true);

        labelControl3.setLabel("Kratak Naziv");

        dugiNaziv.setAttributeName("dugiNaziv");
        dugiNaziv.setRequired(true);

        labelControl4.setLabel("Dugi naziv");

        labelControl5.setLabel("Adreasa");

        adresa.setAttributeName("adresa");
        adresa.setRequired(true);

        labelControl6.setLabel("PoštBroj");

        postBroj.setAttributeName("postbroj");
        postBroj.setRequired(true);

        labelControl7.setLabel("Mesto");

        mesto.setAttributeName("mesto");
        mesto.setRequired(true);

        labelControl8.setLabel("PIB");

        pib.setAttributeName("pib");
        pib.setRequired(true);

        labelControl10.setLabel("Matični broj");

        matBroj.setAttributeName("maticnibroj");

        labelControl11.setLabel("Šifra delatnosti");

        sifDel.setAttributeName("sifraDelatnosti");

        labelControl14.setLabel(NbBundle.getMessage(SubjektDialogFrame.class, "SubjektDialogFrame.labelControl14.label")); // NOI18N

        logoTip.setAttributeName("logotip");

        labelControl15.setLabel(NbBundle.getMessage(SubjektDialogFrame.class, "SubjektDialogFrame.labelControl15.label")); // NOI18N

        logoSirina.setAttributeName("logotipSirina");

        labelControl16.setLabel(NbBundle.getMessage(SubjektDialogFrame.class, "SubjektDialogFrame.labelControl16.label")); // NOI18N

        logoVisina.setAttributeName("logotipVisina");

        labelControl17.setLabel(NbBundle.getMessage(SubjektDialogFrame.class, "SubjektDialogFrame.labelControl17.label")); // NOI18N

        vlasnik.setAttributeName("vlasnik");

        // In the horizontal groups, -1 and -2 are GroupLayout's DEFAULT_SIZE and PREFERRED_SIZE,
        // so a component given (-2, x, -2) stays fixed at width x. 32767 as a maximum lets
        // kratakNaziv, pib, adresa, dugiNaziv and matBroj stretch when the form widens.
        GroupLayout mainPanelLayout = new GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        // Labels sit in a right-aligned column beside their fields; postal code, place and PIB
        // share one row, and logo type, width and height share another.
        mainPanelLayout.setHorizontalGroup(
            mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(mainPanelLayout.createSequentialGroup()
                        .addGap(12, 12, 12)
                        .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(labelControl11, -2, -1, -2)
                            .addComponent(labelControl14, -2, -1, -2)
                            .addComponent(labelControl5, -2, -1, -2)
                            .addComponent(labelControl4, -2, -1, -2)
                            .addComponent(labelControl6, -2, -1, -2)
                            .addComponent(labelControl10, -2, -1, -2))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(mainPanelLayout.createSequentialGroup()
                                .addComponent(logoTip, -2, 251, -2)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(labelControl15, -2, -1, -2)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(logoSirina, -2, 67, -2)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(labelControl16, -2, -1, -2)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(logoVisina, -2, 66, -2))
                            .addGroup(GroupLayout.Alignment.TRAILING, mainPanelLayout.createSequentialGroup()
                                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(sifDel, -2, -1, -2)
                                    .addComponent(matBroj, -1, 267, 32767))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                    .addComponent(labelControl21, -2, -1, -2)
                                    .addComponent(labelControl17, -2, -1, -2))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(vlasnik, -2, 170, -2))
                            .addGroup(mainPanelLayout.createSequentialGroup()
                                .addComponent(postBroj, -2, 62, -2)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(labelControl7, -2, -1, -2)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(mesto, -2, 200, -2)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(labelControl8, -2, -1, -2)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(pib, -1, 154, 32767))
                            .addComponent(adresa, -1, 477, 32767)
                            .addComponent(dugiNaziv, -1, 477, 32767)))
                    .addGroup(mainPanelLayout.createSequentialGroup()
                        .addGap(21, 21, 21)
                        .addComponent(labelControl9, -2, -1, -2))
                    .addGroup(mainPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(labelControl1, -2, -1, -2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(idSubjekta, -2, 50, -2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(labelControl2, -2, -1, -2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(sifraSubjekta, -2, 50, -2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(labelControl3, -2, -1, -2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(kratakNaziv, -1, 343, 32767)))
                .addContainerGap())
        );
        // Rows from top to bottom: id, code and short name; long name (46 pixels tall); address;
        // postal code, place and PIB; registration number and owner; activity code; a 57-pixel
        // gap; labelControl9; then the logo row. labelControl21 is placed by its own 149-pixel
        // offset from the top.
        mainPanelLayout.setVerticalGroup(
            mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(mainPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(labelControl1, -2, -1, -2)
                            .addComponent(idSubjekta, -2, -1, -2)
                            .addComponent(labelControl2, -2, -1, -2)
                            .addComponent(sifraSubjekta, -2, -1, -2)
                            .addComponent(labelControl3, -2, -1, -2)
                            .addComponent(kratakNaziv, -2, -1, -2))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(labelControl4, -2, -1, -2)
                            .addComponent(dugiNaziv, -2, 46, -2))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(labelControl5, -2, -1, -2)
                            .addComponent(adresa, -2, -1, -2))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(labelControl6, -2, -1, -2)
                            .addComponent(postBroj, -2, -1, -2)
                            .addComponent(labelControl7, -2, -1, -2)
                            .addComponent(mesto, -2, -1, -2)
                            .addComponent(labelControl8, -2, -1, -2)
                            .addComponent(pib, -2, -1, -2))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(labelControl10, -2, -1, -2)
                            .addComponent(matBroj, -2, -1, -2)
                            .addComponent(labelControl17, -2, 12, -2)
                            .addComponent(vlasnik, -2, -1, -2))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(labelControl11, -2, -1, -2)
                            .addComponent(sifDel, -2, -1, -2))
                        .addGap(57, 57, 57)
                        .addComponent(labelControl9, -2, -1, -2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(labelControl14, -2, -1, -2)
                            .addComponent(logoTip, -2, -1, -2)
                            .addComponent(labelControl15, -2, -1, -2)
                            .addComponent(logoSirina, -2, -1, -2)
                            .addComponent(labelControl16, -2, -1, -2)
                            .addComponent(logoVisina, -2, -1, -2)))
                    .addGroup(mainPanelLayout.createSequentialGroup()
                        .addGap(149, 149, 149)
                        .addComponent(labelControl21, -2, -1, -2)))
                .addGap(161, 161, 161))
        );

        // Left-aligned with zero horizontal and vertical gaps, so the toolbar buttons sit flush
        // against each other.
        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // Mouse listeners are attached only to insert, edit and copy; delete, reload and save are
        // added to the toolbar without an extra listener here.
        insertButton1.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                insertButton1MouseReleased(evt);
            }
        });
        jPanel1.add(insertButton1);

        editButton1.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                editButton1MouseReleased(evt);
            }
        });
        jPanel1.add(editButton1);
        jPanel1.add(deleteButton1);

        copyButton1.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                copyButton1MouseReleased(evt);
            }
        });
        jPanel1.add(copyButton1);
        jPanel1.add(reloadButton1);
        jPanel1.add(saveButton1);

        // The content pane stacks the toolbar above the form. The form is pinned to a height of
        // 436 and the toolbar to a width of 217, and the 595 by 496 gaps give the pane its minimum
        // extent.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 595, 32767)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(mainPanel, -2, -1, -2)
                    .addComponent(jPanel1, -2, 217, -2))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 496, 32767)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, -2, -1, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(mainPanel, -2, 436, -2)
                .addContainerGap())
        );

        // Sizes the dialog to the preferred sizes computed by the two layouts above.
        pack();
    }

    /**
     * Fires on every key release in the code field but acts only on key code 10, so ordinary
     * typing never touches the database.
     */
    private void sifraSubjektaKeyReleased(KeyEvent evt) {
        // Enter: ucitava postojeci subjekt po sifri
        if (evt.getKeyCode() == 10) {
            try {
                // The statement is built from the code control's current value appended to the SQL
                // text, so the control must hold a number for the WHERE clause to be valid.
                // Neither the statement nor the result set is closed in this method.
                Statement stmt = conn.createStatement();
                ResultSet rset = stmt.executeQuery("SELECT subjekti.subjekti_id,"
                        + "subjekti.subjekti_sifra,subjekti.kratak_naziv,subjekti.dugi_naziv,"
                        + "subjekti.adresa,subjekti.postbroj,subjekti.mesto,"
                        + "subjekti.pib,subjekti.maticnibroj,subjekti.sifradelatnosti,"
                        + "subjekti.registarskibroj,subjekti.logotip,subjekti.logotip_sirina,"
                        + "subjekti.logotip_visina,subjekti.tekuci_racun,subjekti.pozbr_zaduzenja,"
                        + "subjekti.pozbr_odobrenja,subjekti.vlasnik FROM subjekti WHERE subjekti.subjekti_sifra = "
                        + sifraSubjekta.getValue());
                // Only the first returned row is used; if several rows share one code, the rest
                // are ignored.
                if (rset.next()) {
                    // Columns are read by position in the SELECT list: 1 is the id and 3 to 10 run
                    // from short name to activity code. Column 2 (the code already typed), 11
                    // (registration number) and 15 to 17 (account and reference numbers) are
                    // fetched but not shown.
                    idSubjekta.setValue(rset.getInt(1));
                    kratakNaziv.setValue(rset.getString(3));
                    dugiNaziv.setValue(rset.getString(4));
                    adresa.setValue(rset.getString(5));
                    postBroj.setValue(rset.getString(6));
                    mesto.setValue(rset.getString(7));
                    pib.setValue(rset.getString(8));
                    matBroj.setValue(rset.getString(9));
                    sifDel.setValue(rset.getString(10));
                    // Position 12 is logotip, and 13 and 14 are its width and height. getInt
                    // returns 0 for a SQL NULL, so a subject without logo dimensions shows 0
                    // rather than an empty field.
                    logoTip.setValue(rset.getString(12));
                    logoSirina.setValue(rset.getInt(13));
                    logoVisina.setValue(rset.getInt(14));
                    // Position 18 is vlasnik, the last column in the SELECT list.
                    vlasnik.setValue(rset.getString(18));
                    mainPanel.setMode(2);// forma prelazi u rezim izmene
                    // Moves the cursor to the first editable field after the code, ready for the
                    // user to change the loaded values.
                    kratakNaziv.requestFocus();
                } else {
                    // No subject has this code. The logo width and height are written into both
                    // the VO model and the visible controls, so the model holds 0 even if the user
                    // never touches those fields.
                    mainPanel.getVOModel().setValue("logotipSirina", new Integer(0));
                    mainPanel.getVOModel().setValue("logotipVisina", new Integer(0));
                    logoSirina.setValue(new Integer(0));
                    logoVisina.setValue(new Integer(0));
                }
            } catch (SQLException ex) {
                // A failed query is only logged; the controls keep whatever they held before Enter
                // was pressed.
                Logger.getLogger(SubjektDialogFrame.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    private void insertButton1MouseReleased(MouseEvent evt) {
    }

    private void editButton1MouseReleased(MouseEvent evt) {
        // Puts the cursor in the code field, so after pressing edit the user can type a code and
        // press Enter to load that subject.
        sifraSubjekta.requestFocus();
    }

    private void copyButton1MouseReleased(MouseEvent evt) {
    }

    //Vraca odabranu vrstu dokumenta
    public int getVd() {
        // Returns the stored document-type number; no method in this class assigns it.
        return izabranaVrstaDokumenta;
    }

    public int getPotvrda() {
        // Returns the potvrda field, which starts at 0; nothing in this class assigns it.
        return potvrda;
    }

    public String getNazivVd() {
        return nazivVd;
    }

    /**
     * Component fields created in initComponents; each input control is tied to a model property
     * through its attribute name.
     */
    private TextControl adresa;
    private CopyButton copyButton1;
    private DeleteButton deleteButton1;
    private TextAreaControl dugiNaziv;
    private EditButton editButton1;
    private NumericControl idSubjekta;
    private InsertButton insertButton1;
    private JPanel jPanel1;
    private TextControl kratakNaziv;
    private LabelControl labelControl1;
    private LabelControl labelControl10;
    private LabelControl labelControl11;
    private LabelControl labelControl14;
    private LabelControl labelControl15;
    private LabelControl labelControl16;
    private LabelControl labelControl17;
    private LabelControl labelControl2;
    private LabelControl labelControl21;
    private LabelControl labelControl3;
    private LabelControl labelControl4;
    private LabelControl labelControl5;
    private LabelControl labelControl6;
    private LabelControl labelControl7;
    private LabelControl labelControl8;
    private LabelControl labelControl9;
    /**
     * Numeric controls bound to logotipSirina and logotipVisina; the Enter lookup fills them from
     * result positions 13 and 14, or sets them to 0 when no subject matches.
     */
    private NumericControl logoSirina;
    private TextControl logoTip;
    private NumericControl logoVisina;
    /**
     * The OpenSwing form holding every bound control; getMainPanel hands it to callers.
     */
    private Form mainPanel;
    private TextControl matBroj;
    private TextControl mesto;
    private TextControl pib;
    private TextControl postBroj;
    private ReloadButton reloadButton1;
    private SaveButton saveButton1;
    private TextControl sifDel;
    /**
     * The code control whose Enter key triggers the lookup; editButton1 also moves focus here.
     */
    private NumericControl sifraSubjekta;
    private TextControl vlasnik;
}
