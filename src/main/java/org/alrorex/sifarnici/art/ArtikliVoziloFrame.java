/*
 * Builds an OpenSwing form panel for editing one vehicle record. Each input is bound by attribute
 * name to a value object class, and the panel hands loading, saving and partner lookup to
 * ArtikliVoziloDetaljFrameController. Construction runs jBinit, which lays out the controls,
 * attaches the controller, registers the new/used domain and installs client settings in Serbian.
 * Enter moves focus through mileage and the date fields in a fixed chain, and F2, or Enter/Tab on
 * an empty partner code, opens partner search. Each date field keeps a flag so that only the first
 * key after focus is replayed by a Robot after Home.
 */
package org.alrorex.sifarnici.art;

import java.awt.AWTException;
import java.awt.FlowLayout;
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
import java.util.Hashtable;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.alrorex.api.ParametriNadzor;
import org.openswing.swing.client.ComboBoxControl;
import org.openswing.swing.client.DateControl;
import org.openswing.swing.client.DeleteButton;
import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.domains.java.Domain;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.internationalization.java.XMLResourcesFactory;
import org.openswing.swing.permissions.java.ButtonsAuthorizations;
import org.openswing.swing.util.client.ClientSettings;

/**
 * The panel stacks a small toolbar above the form. It also holds four first-key flags, one per
 * date control, which its focus and key listeners read and write.
 */
public class ArtikliVoziloFrame extends JPanel
{

    /**
     * Used when no tab pane is given, so getjTabbedPane later returns null. The explicit
     * assignments match Java defaults, and jBinit then replaces the controller and domain fields.
     */
    public ArtikliVoziloFrame()
    {
        artikliVoziloDetaljController = null;
        vrstaVozilaDomain = null;
        prviPocetniDatum = 0;
        prviKrajnjiDatum = 0;
        prviRegistracijaDatum = 0;
        prviRedovanServisDatum = 0;
        jTabbedPane = null;
        jBinit();
    }

    /**
     * The tab pane is only stored here and handed out through getjTabbedPane. The null assignment
     * just before it is overwritten at once, and jBinit runs last so the UI is built after the
     * pane is known.
     */
    public ArtikliVoziloFrame(JTabbedPane jTabbedPane)
    {
        artikliVoziloDetaljController = null;
        vrstaVozilaDomain = null;
        prviPocetniDatum = 0;
        prviKrajnjiDatum = 0;
        prviRegistracijaDatum = 0;
        prviRedovanServisDatum = 0;
        this.jTabbedPane = null;
        this.jTabbedPane = jTabbedPane;
        jBinit();
    }

    /**
     * Setup runs in this order: create the controls, attach the controller and set the form mode,
     * build the vehicle domain, install client settings, then bind the combo box to the domain.
     * Moving the last step before the settings are installed would leave the combo box without its
     * domain.
     */
    private void jBinit()
    {
        // domains maps a domain id to its Domain and is handed to ClientSettings. xmlFiles maps a
        // language code to the path of its resource file.
        Hashtable domains = new Hashtable();
        Hashtable xmlFiles = new Hashtable();
        Properties langs = new Properties();
        ButtonsAuthorizations auth = new ButtonsAuthorizations();
        auth.addButtonAuthorization("F1", true, true, true);
        // Must run before the controller is created and attached, because formArtikliVozilo is
        // only created inside initComponents. Calling setFormController earlier would dereference
        // a null field.
        initComponents();
        // The controller gets this panel, so it can reach the form and the controls exposed by the
        // getters below.
        artikliVoziloDetaljController = new ArtikliVoziloDetaljFrameController(this);
        formArtikliVozilo.setFormController(artikliVoziloDetaljController);
        // The form starts in mode 0, the same mode the reload button restores.
        formArtikliVozilo.setMode(0);
        // Domain VRSTAVOZILA maps the stored codes N and P to the labels Novo and Polovno. The
        // combo box vrstaVozila, bound to attribute vrstaNp, shows these labels and stores the
        // codes.
        vrstaVozilaDomain = new Domain("VRSTAVOZILA");
        vrstaVozilaDomain.addDomainPair("N", "Novo");
        vrstaVozilaDomain.addDomainPair("P", "Polovno");
        domains.put(vrstaVozilaDomain.getDomainId(), vrstaVozilaDomain);
        // Relative resource paths for the English and Serbian text tables, keyed EN and SR in
        // xmlFiles.
        String NoviXmlEn = "xml/Resources_en.xml";
        String NoviXmlSr = "xml/Resources_sr.xml";
        xmlFiles.put("EN", NoviXmlEn);
        xmlFiles.put("SR", NoviXmlSr);
        // Builds client settings from the two XML resource files and the domain table. The
        // following line reaches them through ClientSettings.getInstance(), so this construction
        // must come first. Each new panel builds them again.
        new ClientSettings(new XMLResourcesFactory(xmlFiles, false), domains);
        // Selects the SR entry of xmlFiles, the Serbian resource file, as the active language.
        ClientSettings.getInstance().setLanguage("SR");
        // Placed after the settings are built so the id VRSTAVOZILA can be looked up among the
        // registered domains.
        vrstaVozila.setDomainId("VRSTAVOZILA");
    }

    /**
     * The form holds the current mode and value object. Callers use it to change mode or read the
     * edited record.
     */
    public Form getFormArtikliVozilo()
    {
        return formArtikliVozilo;
    }

    /**
     * Returns the controller created in jBinit. It is never null once construction finishes.
     */
    public ArtikliVoziloDetaljFrameController getArtikliVoziloDetaljController()
    {
        return artikliVoziloDetaljController;
    }

    /**
     * Despite the get prefix, this returns nothing and only asks the form to reload its current
     * record.
     */
    public void getArtikliVoziloReload()
    {
        formArtikliVozilo.reload();
    }

    /**
     * The make field, which also receives focus after an insert or edit click.
     */
    public TextControl getMarka()
    {
        return marka;
    }

    /**
     * The partner code field, whose key handler triggers partner search.
     */
    public TextControl getTextSifraPartnera()
    {
        return textSifraPartnera;
    }

    /**
     * A display-only partner name field that users cannot edit in any mode.
     */
    public TextControl getNazivPartnera()
    {
        return nazivPartnera;
    }

    public TextControl getMasaPraznog()
    {
        return masaPraznog;
    }

    /**
     * Returns the toolbar insert button, the same instance registered on the form with
     * setInsertButton.
     */
    public InsertButton getInsertButton()
    {
        return insertButton5;
    }

    /**
     * Null when the panel was built with the no-argument constructor.
     */
    public JTabbedPane getjTabbedPane()
    {
        return jTabbedPane;
    }

    /**
     * Creates every control, wires the toolbar buttons to the form, and places the controls on a
     * GridBagLayout grid of rows 0 to 11. Labels sit in columns 0, 3, 4 or 5, with their inputs in
     * the next column to the right. The form and toolbar are then stacked in this panel by a
     * GroupLayout.
     */
    private void initComponents()
    {
        jPanel17 = new JPanel();
        insertButton5 = new InsertButton();
        editButton4 = new EditButton();
        deleteButton2 = new DeleteButton();
        saveButton4 = new SaveButton();
        reloadButton9 = new ReloadButton();
        formArtikliVozilo = new Form();
        labelControl46 = new LabelControl();
        labelControl42 = new LabelControl();
        vrsta = new TextControl();
        vrstaGoriva = new TextControl();
        labelControl44 = new LabelControl();
        tip = new TextControl();
        labelControl40 = new LabelControl();
        marka = new TextControl();
        osnovnaBoja = new TextControl();
        labelControl51 = new LabelControl();
        labelControl43 = new LabelControl();
        labelControl45 = new LabelControl();
        brojSasije = new TextControl();
        labelControl41 = new LabelControl();
        brojMotora = new TextControl();
        zemljaProizvodnje = new TextControl();
        labelControl3 = new LabelControl();
        motorOpis = new TextControl();
        labelControl4 = new LabelControl();
        brojMestaSedenje = new TextControl();
        labelControl7 = new LabelControl();
        textSifraPartnera = new TextControl();
        nazivPartnera = new TextControl();
        labelControl52 = new LabelControl();
        snagaMotora = new TextControl();
        labelControl1 = new LabelControl();
        brojMestaStajanje = new TextControl();
        labelControl57 = new LabelControl();
        textControl23 = new TextControl();
        labelControl53 = new LabelControl();
        radnaZapremina = new TextControl();
        labelControl47 = new LabelControl();
        brojTockova = new NumericControl();
        labelControl48 = new LabelControl();
        brojVrata = new NumericControl();
        labelControl56 = new LabelControl();
        dozvoljenaNosivost = new TextControl();
        labelControl2 = new LabelControl();
        regBroj = new TextControl();
        labelControl49 = new LabelControl();
        godinaProizvodnje = new NumericControl();
        labelControl50 = new LabelControl();
        kilometraza = new TextControl();
        labelControl5 = new LabelControl();
        pocetakGarancije = new DateControl();
        labelControl6 = new LabelControl();
        krajGarancije = new DateControl();
        labelControl54 = new LabelControl();
        masaPraznog = new TextControl();
        vrstaVozila = new ComboBoxControl();
        traziVlasnika = new JButton();
        datumRegistracije = new DateControl();
        datumRedServis = new DateControl();
        labelControl8 = new LabelControl();
        labelControl9 = new LabelControl();
        // FlowLayout alignment 0 is FlowLayout.LEFT. With zero gaps, the buttons pack side by side
        // from the left edge.
        jPanel17.setLayout(new FlowLayout(0, 0, 0));
        // Insert and edit clicks also move focus to the make field through the handlers below.
        // Delete and save have no extra listener and rely only on the form's own handling.
        insertButton5.addMouseListener(new MouseAdapter() {

            public void mouseReleased(MouseEvent evt)
            {
                insertButton5MouseReleased(evt);
            }

        }
);
        jPanel17.add(insertButton5);
        editButton4.addMouseListener(new MouseAdapter() {

            public void mouseReleased(MouseEvent evt)
            {
                editButton4MouseReleased(evt);
            }

        }
);
        jPanel17.add(editButton4);
        jPanel17.add(deleteButton2);
        jPanel17.add(saveButton4);
        // A reload click also puts the form back into mode 0.
        reloadButton9.addMouseListener(new MouseAdapter() {

            public void mouseReleased(MouseEvent evt)
            {
                reloadButton9MouseReleased(evt);
            }

        }
);
        jPanel17.add(reloadButton9);
        // The form creates and fills instances of this value object class. Each attribute name set
        // on a control below names the property that control shows.
        formArtikliVozilo.setVOClassName("org.alrorex.VOObjekti.artikli.ArtikliVoziloVO");
        // Registering all five toolbar buttons lets the form switch them on and off as its mode
        // changes.
        formArtikliVozilo.setDeleteButton(deleteButton2);
        formArtikliVozilo.setEditButton(editButton4);
        formArtikliVozilo.setInsertButton(insertButton5);
        formArtikliVozilo.setReloadButton(reloadButton9);
        formArtikliVozilo.setSaveButton(saveButton4);
        // Anchor 13 is GridBagConstraints.EAST, 22 is LINE_END, 18 is NORTHWEST, and fill 2 is
        // HORIZONTAL. Labels therefore hug the right edge of their cell, while inputs start at the
        // top left.
        formArtikliVozilo.setLayout(new GridBagLayout());
        labelControl46.setLabel("Gorivo");
        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        // Rows 2 and 3 of the label column get extra internal padding (ipady 6), which makes those
        // label cells taller.
        gridBagConstraints.ipadx = 1;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.anchor = 13;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliVozilo.add(labelControl46, gridBagConstraints);
        labelControl42.setLabel("Zemlja");
        labelControl42.setToolTipText("Zemlja proizvodnje");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.ipadx = 1;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.anchor = 13;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliVozilo.add(labelControl42, gridBagConstraints);
        vrsta.setAttributeName("vrsta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        // Wide inputs on the left half span three columns (1 to 3) with horizontal fill. On the
        // right half they span two columns (5 to 6).
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliVozilo.add(vrsta, gridBagConstraints);
        vrstaGoriva.setAttributeName("vrstaGoriva");
        vrstaGoriva.setToolTipText("Vrsta goriva");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliVozilo.add(vrstaGoriva, gridBagConstraints);
        labelControl44.setLabel("Motor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 22;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliVozilo.add(labelControl44, gridBagConstraints);
        tip.setAttributeName("tip");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliVozilo.add(tip, gridBagConstraints);
        labelControl40.setLabel("Marka");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 22;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliVozilo.add(labelControl40, gridBagConstraints);
        // Marka sits at row 0, column 1, the first input on the grid, which is why insert and edit
        // clicks send focus here.
        marka.setAttributeName("marka");
        marka.setLinkLabel(labelControl40);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliVozilo.add(marka, gridBagConstraints);
        osnovnaBoja.setAttributeName("osnovnaBoja");
        osnovnaBoja.setToolTipText("Osnovna boja");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliVozilo.add(osnovnaBoja, gridBagConstraints);
        labelControl51.setLabel("Vrsta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = 13;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliVozilo.add(labelControl51, gridBagConstraints);
        labelControl43.setLabel("Šasija");
        labelControl43.setToolTipText("Broj šasije");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 13;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliVozilo.add(labelControl43, gridBagConstraints);
        labelControl45.setLabel("Boja");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 22;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliVozilo.add(labelControl45, gridBagConstraints);
        brojSasije.setAttributeName("brojSasije");
        brojSasije.setToolTipText("Broj šasije");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliVozilo.add(brojSasije, gridBagConstraints);
        labelControl41.setLabel("Tip");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 22;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliVozilo.add(labelControl41, gridBagConstraints);
        brojMotora.setAttributeName("brojMotora");
        brojMotora.setToolTipText("Broj motora");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliVozilo.add(brojMotora, gridBagConstraints);
        zemljaProizvodnje.setAttributeName("zemljaProizvodnje");
        zemljaProizvodnje.setToolTipText("Zemlja proizvodnje");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliVozilo.add(zemljaProizvodnje, gridBagConstraints);
        labelControl3.setLabel("Opis motora");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 22;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliVozilo.add(labelControl3, gridBagConstraints);
        motorOpis.setAttributeName("motorOpis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliVozilo.add(motorOpis, gridBagConstraints);
        labelControl4.setLabel("Transmisija");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = 22;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliVozilo.add(labelControl4, gridBagConstraints);
        brojMestaSedenje.setAttributeName("brojMestaSedenje");
        brojMestaSedenje.setLinkLabel(labelControl4);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliVozilo.add(brojMestaSedenje, gridBagConstraints);
        labelControl7.setLabel("Vlasnik");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = 13;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliVozilo.add(labelControl7, gridBagConstraints);
        // Keys released in this field go to textSifraPartneraKeyReleased, which may open partner
        // search.
        textSifraPartnera.setAttributeName("sifraPartnera");
        textSifraPartnera.addKeyListener(new KeyAdapter() {

            public void keyReleased(KeyEvent evt)
            {
                textSifraPartneraKeyReleased(evt);
            }

        }
);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.ipadx = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliVozilo.add(textSifraPartnera, gridBagConstraints);
        // The name shown beside the partner code is disabled in every mode and cannot be copied.
        // It only changes when code sets it, never by typing.
        nazivPartnera.setAttributeName("nazivPartnera");
        nazivPartnera.setCanCopy(false);
        nazivPartnera.setEnabled(false);
        nazivPartnera.setEnabledOnEdit(false);
        nazivPartnera.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 11;
        // Spans columns 3 to 6, to the right of the search button in column 2 and the code field
        // in column 1.
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliVozilo.add(nazivPartnera, gridBagConstraints);
        labelControl52.setLabel("Snaga");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = 22;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliVozilo.add(labelControl52, gridBagConstraints);
        snagaMotora.setAttributeName("snagaMotora");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliVozilo.add(snagaMotora, gridBagConstraints);
        labelControl1.setLabel("Mesta stajanje");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = 22;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliVozilo.add(labelControl1, gridBagConstraints);
        brojMestaStajanje.setAttributeName("brojMestaStajanje");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliVozilo.add(brojMestaStajanje, gridBagConstraints);
        labelControl57.setLabel("Mesta sedenje");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = 22;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliVozilo.add(labelControl57, gridBagConstraints);
        textControl23.setAttributeName("brojMestaSedenje");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliVozilo.add(textControl23, gridBagConstraints);
        labelControl53.setLabel("Zapremina");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = 22;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliVozilo.add(labelControl53, gridBagConstraints);
        radnaZapremina.setAttributeName("radnaZapremina");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(2, 1, 0, 0);
        formArtikliVozilo.add(radnaZapremina, gridBagConstraints);
        labelControl47.setLabel("Točkova");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = 22;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliVozilo.add(labelControl47, gridBagConstraints);
        brojTockova.setAttributeName("brojTockova");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliVozilo.add(brojTockova, gridBagConstraints);
        labelControl48.setLabel("Vrata");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = 22;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliVozilo.add(labelControl48, gridBagConstraints);
        brojVrata.setAttributeName("brojVrata");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliVozilo.add(brojVrata, gridBagConstraints);
        labelControl56.setLabel("Nosivost");
        labelControl56.setToolTipText("Nosivost");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = 13;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliVozilo.add(labelControl56, gridBagConstraints);
        dozvoljenaNosivost.setAttributeName("dozvoljenaNosivost");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliVozilo.add(dozvoljenaNosivost, gridBagConstraints);
        labelControl2.setLabel("RegBroj");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = 22;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliVozilo.add(labelControl2, gridBagConstraints);
        regBroj.setAttributeName("regBroj");
        regBroj.setLinkLabel(labelControl2);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliVozilo.add(regBroj, gridBagConstraints);
        labelControl49.setLabel("Godina");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = 22;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliVozilo.add(labelControl49, gridBagConstraints);
        godinaProizvodnje.setAttributeName("godinaProizvodnje");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliVozilo.add(godinaProizvodnje, gridBagConstraints);
        labelControl50.setLabel("Kilometraža");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = 13;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliVozilo.add(labelControl50, gridBagConstraints);
        kilometraza.setAttributeName("kilometraza");
        // Mileage accepts at most six characters.
        kilometraza.setMaxCharacters(6);
        // Enter here starts the focus chain into the date fields.
        kilometraza.addKeyListener(new KeyAdapter() {

            public void keyReleased(KeyEvent evt)
            {
                kilometrazaKeyReleased(evt);
            }

        }
);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliVozilo.add(kilometraza, gridBagConstraints);
        labelControl5.setLabel("Datum registracije");
        labelControl5.setText("Datum registracije");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = 22;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliVozilo.add(labelControl5, gridBagConstraints);
        pocetakGarancije.setAttributeName("pocGarancije");
        pocetakGarancije.setLinkLabel(labelControl5);
        pocetakGarancije.setTextAlignment(0);
        // Each of the four date controls pairs a focus listener that resets its first-key flag
        // with a key listener that reads it. krajGarancije, datumRegistracije and datumRedServis
        // repeat the same pattern below.
        pocetakGarancije.addFocusListener(new FocusAdapter() {

            public void focusGained(FocusEvent evt)
            {
                pocetakGarancijeFocusGained(evt);
            }

        }
);
        // keyPressed handles the first-key replay, and keyReleased moves focus on Enter.
        pocetakGarancije.addKeyListener(new KeyAdapter() {

            public void keyPressed(KeyEvent evt)
            {
                pocetakGarancijeKeyPressed(evt);
            }

            public void keyReleased(KeyEvent evt)
            {
                pocetakGarancijeKeyReleased(evt);
            }

        }
);
        // Placed at row 8, column 4, beside the Početak garancije label at column 3.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliVozilo.add(pocetakGarancije, gridBagConstraints);
        labelControl6.setLabel("Datum redovnog servisa");
        labelControl6.setText("Datum redovnog servisa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = 22;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliVozilo.add(labelControl6, gridBagConstraints);
        krajGarancije.setAttributeName("krajGarancije");
        krajGarancije.setTextAlignment(0);
        krajGarancije.addFocusListener(new FocusAdapter() {

            public void focusGained(FocusEvent evt)
            {
                krajGarancijeFocusGained(evt);
            }

        }
);
        krajGarancije.addKeyListener(new KeyAdapter() {

            public void keyPressed(KeyEvent evt)
            {
                krajGarancijeKeyPressed(evt);
            }

            public void keyReleased(KeyEvent evt)
            {
                krajGarancijeKeyReleased(evt);
            }

        }
);
        // Zero left inset here and for datumRedServis, so the right-hand date column sits flush
        // with its label.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(1, 0, 0, 0);
        formArtikliVozilo.add(krajGarancije, gridBagConstraints);
        labelControl54.setLabel("Masa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = 13;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliVozilo.add(labelControl54, gridBagConstraints);
        masaPraznog.setAttributeName("masaPraznog");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.ipadx = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliVozilo.add(masaPraznog, gridBagConstraints);
        // Bound to attribute vrstaNp. Its list comes from the VRSTAVOZILA domain once jBinit calls
        // setDomainId.
        vrstaVozila.setAttributeName("vrstaNp");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliVozilo.add(vrstaVozila, gridBagConstraints);
        // The icon is loaded from the classpath, so the image must exist at this path when the
        // panel is built.
        traziVlasnika.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif")));
        traziVlasnika.setToolTipText("<html>Osveži artikle</html>");
        // Not focusable, so keyboard traversal skips the button and focus stays in the partner
        // code field.
        traziVlasnika.setFocusable(false);
        traziVlasnika.setMargin(new Insets(0, 0, 0, 0));
        // A click opens the same partner search that F2 opens in the code field.
        traziVlasnika.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt)
            {
                traziVlasnikaActionPerformed(evt);
            }

        }
);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliVozilo.add(traziVlasnika, gridBagConstraints);
        datumRegistracije.setAttributeName("datumRegistracije");
        // Shares labelControl5 as its link label with pocetakGarancije.
        datumRegistracije.setLinkLabel(labelControl5);
        datumRegistracije.setTextAlignment(0);
        datumRegistracije.addFocusListener(new FocusAdapter() {

            public void focusGained(FocusEvent evt)
            {
                datumRegistracijeFocusGained(evt);
            }

        }
);
        datumRegistracije.addKeyListener(new KeyAdapter() {

            public void keyPressed(KeyEvent evt)
            {
                datumRegistracijeKeyPressed(evt);
            }

            public void keyReleased(KeyEvent evt)
            {
                datumRegistracijeKeyReleased(evt);
            }

        }
);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliVozilo.add(datumRegistracije, gridBagConstraints);
        datumRedServis.setAttributeName("datumRedServis");
        datumRedServis.setTextAlignment(0);
        datumRedServis.addFocusListener(new FocusAdapter() {

            public void focusGained(FocusEvent evt)
            {
                datumRedServisFocusGained(evt);
            }

        }
);
        datumRedServis.addKeyListener(new KeyAdapter() {

            public void keyPressed(KeyEvent evt)
            {
                datumRedServisKeyPressed(evt);
            }

            public void keyReleased(KeyEvent evt)
            {
                datumRedServisKeyReleased(evt);
            }

        }
);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(1, 0, 0, 0);
        formArtikliVozilo.add(datumRedServis, gridBagConstraints);
        labelControl8.setLabel("Početak garancije");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = 22;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliVozilo.add(labelControl8, gridBagConstraints);
        labelControl9.setLabel("Kraj garancije");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = 22;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliVozilo.add(labelControl9, gridBagConstraints);
        // The toolbar and form are laid out with GroupLayout constants: -2 is PREFERRED_SIZE, -1
        // is DEFAULT_SIZE, and 32767 is the largest gap size.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // Horizontally, the form and toolbar are left-aligned with no leading gap. The toolbar is
        // fixed at 179 wide, and a trailing gap that can grow to 32767 absorbs extra width.
        layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGap(0, 0, 0).addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(formArtikliVozilo, -2, -1, -2).addComponent(jPanel17, -2, 179, -2)).addContainerGap(-1, 32767)));
        // Vertically, the toolbar is fixed at 33 high, directly above the form at its preferred
        // height, followed by the default container gap.
        layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGap(0, 0, 0).addComponent(jPanel17, -2, 33, -2).addGap(0, 0, 0).addComponent(formArtikliVozilo, -2, -1, -2).addContainerGap()));
    }

    /**
     * Moves focus to the make field, the top-left input, so typing starts there.
     */
    private void insertButton5MouseReleased(MouseEvent evt)
    {
        marka.requestFocus();
    }

    /**
     * Does the same as the insert handler, so an edit click also leaves focus on the make field.
     */
    private void editButton4MouseReleased(MouseEvent evt)
    {
        marka.requestFocus();
    }

    /**
     * Key codes are KeyEvent constants: 113 is F2, 10 is Enter and 9 is Tab. F2 always opens the
     * partner search with an empty filter. Enter or Tab opens it only when the field is empty and
     * parameter ENT_SIF is 1.
     */
    private void textSifraPartneraKeyReleased(KeyEvent evt)
    {
        if(evt.getKeyCode() == 113)
        {
            // Focus is requested back on the code field before the search is started.
            textSifraPartnera.requestFocus();
            artikliVoziloDetaljController.traziSifruPartnera("");
        }
        // Examples: with ENT_SIF equal to 1 and an empty field, Enter opens the search. With the
        // field holding 123, or ENT_SIF equal to 0 or unset, nothing happens.
        if((evt.getKeyCode() == 10 || evt.getKeyCode() == 9) && textSifraPartnera.getText().length() == 0)
        {
            // The parameter is read on every qualifying key, so a change to ENT_SIF takes effect
            // on the next press. A null value counts as off.
            Integer odluka = ParametriNadzor.getIntegerVrednost("ENT_SIF");
            textSifraPartnera.requestFocus();
            if(odluka != null && odluka.intValue() == 1)
                artikliVoziloDetaljController.traziSifruPartnera("");
        }
    }

    private void reloadButton9MouseReleased(MouseEvent evt)
    {
        // Only the mode is set here. The reload button is also registered on the form through
        // setReloadButton.
        formArtikliVozilo.setMode(0);
    }

    /**
     * Enter in the warranty end field moves on to the registration date.
     */
    private void krajGarancijeKeyReleased(KeyEvent evt)
    {
        if(evt.getKeyCode() == 10)
            datumRegistracije.requestFocus();
    }

    /**
     * Key code 36 is KeyEvent.VK_HOME. On the first press since focus, the Robot presses Home and
     * then the same key again. The injected presses arrive as new events after this handler has
     * set the flag to 1, so they pass through untouched. Example: the field gains focus (flag 0),
     * the user types 5, the Robot queues Home and 5, and the flag becomes 1.
     */
    private void krajGarancijeKeyPressed(KeyEvent evt)
    {
        // Without this flag check, every injected press would trigger another injection.
        if(prviKrajnjiDatum == 0)
            try
            {
                // Creating a Robot can throw AWTException where low-level input control is not
                // allowed. The flag then stays 0, so the next key press tries again.
                Robot robot = new Robot();
                robot.keyPress(36);
                robot.keyPress(evt.getKeyCode());
                prviKrajnjiDatum = 1;
            }
            catch(AWTException ex)
            {
                Logger.getLogger(org.alrorex.sifarnici.art.ArtikliVoziloFrame.class.getName()).log(Level.SEVERE, null, ex);
            }
    }

    /**
     * Resetting to 0 on each focus gain arms the replay again for the next visit to this field.
     */
    private void krajGarancijeFocusGained(FocusEvent evt)
    {
        prviKrajnjiDatum = 0;
    }

    /**
     * Enter in the warranty start field moves on to warranty end.
     */
    private void pocetakGarancijeKeyReleased(KeyEvent evt)
    {
        if(evt.getKeyCode() == 10)
            krajGarancije.requestFocus();
    }

    /**
     * Follows the same first-key replay as krajGarancijeKeyPressed, using the prviPocetniDatum
     * flag.
     */
    private void pocetakGarancijeKeyPressed(KeyEvent evt)
    {
        if(prviPocetniDatum == 0)
            try
            {
                Robot robot = new Robot();
                robot.keyPress(36);
                robot.keyPress(evt.getKeyCode());
                prviPocetniDatum = 1;
            }
            catch(AWTException ex)
            {
                Logger.getLogger(org.alrorex.sifarnici.art.ArtikliVoziloFrame.class.getName()).log(Level.SEVERE, null, ex);
            }
    }

    /**
     * Re-arms the replay for the warranty start field.
     */
    private void pocetakGarancijeFocusGained(FocusEvent evt)
    {
        prviPocetniDatum = 0;
    }

    /**
     * The button passes an empty filter to the controller's partner search, the same call used for
     * F2.
     */
    private void traziVlasnikaActionPerformed(ActionEvent evt)
    {
        artikliVoziloDetaljController.traziSifruPartnera("");
    }

    /**
     * Enter in mileage moves focus to warranty start, the first of the four date fields in the
     * chain.
     */
    private void kilometrazaKeyReleased(KeyEvent evt)
    {
        if(evt.getKeyCode() == 10)
            pocetakGarancije.requestFocus();
    }

    /**
     * Re-arms the replay for the registration date.
     */
    private void datumRegistracijeFocusGained(FocusEvent evt)
    {
        prviRegistracijaDatum = 0;
    }

    /**
     * Follows the same first-key replay as krajGarancijeKeyPressed, using the
     * prviRegistracijaDatum flag.
     */
    private void datumRegistracijeKeyPressed(KeyEvent evt)
    {
        if(prviRegistracijaDatum == 0)
            try
            {
                Robot robot = new Robot();
                robot.keyPress(36);
                robot.keyPress(evt.getKeyCode());
                prviRegistracijaDatum = 1;
            }
            catch(AWTException ex)
            {
                Logger.getLogger(org.alrorex.sifarnici.art.ArtikliVoziloFrame.class.getName()).log(Level.SEVERE, null, ex);
            }
    }

    /**
     * Enter in the registration date moves on to the regular service date.
     */
    private void datumRegistracijeKeyReleased(KeyEvent evt)
    {
        if(evt.getKeyCode() == 10)
            datumRedServis.requestFocus();
    }

    /**
     * Re-arms the replay for the service date.
     */
    private void datumRedServisFocusGained(FocusEvent evt)
    {
        prviRedovanServisDatum = 0;
    }

    /**
     * Follows the same first-key replay as krajGarancijeKeyPressed, using the
     * prviRedovanServisDatum flag.
     */
    private void datumRedServisKeyPressed(KeyEvent evt)
    {
        if(prviRedovanServisDatum == 0)
            try
            {
                Robot robot = new Robot();
                robot.keyPress(36);
                robot.keyPress(evt.getKeyCode());
                prviRedovanServisDatum = 1;
            }
            catch(AWTException ex)
            {
                Logger.getLogger(org.alrorex.sifarnici.art.ArtikliVoziloFrame.class.getName()).log(Level.SEVERE, null, ex);
            }
    }

    /**
     * Enter in the service date ends the chain at the empty-mass field. The full order is mileage,
     * warranty start, warranty end, registration, service, then mass.
     */
    private void datumRedServisKeyReleased(KeyEvent evt)
    {
        if(evt.getKeyCode() == 10)
            masaPraznog.requestFocus();
    }

    /**
     * Package-private and assigned in jBinit. Partner search calls go through it.
     */
    ArtikliVoziloDetaljFrameController artikliVoziloDetaljController;
    /**
     * Built in jBinit with the N/P pairs and registered in client settings under VRSTAVOZILA.
     */
    private Domain vrstaVozilaDomain;
    /**
     * Each of the four flags holds 0 after its date field gains focus and 1 once the first key has
     * been replayed.
     */
    private int prviPocetniDatum;
    private int prviKrajnjiDatum;
    private int prviRegistracijaDatum;
    private int prviRedovanServisDatum;
    /**
     * Package-private and set only by the constructor that takes a tab pane.
     */
    JTabbedPane jTabbedPane;
    private TextControl brojMestaSedenje;
    private TextControl brojMestaStajanje;
    private TextControl brojMotora;
    private TextControl brojSasije;
    private NumericControl brojTockova;
    private NumericControl brojVrata;
    private DateControl datumRedServis;
    private DateControl datumRegistracije;
    private DeleteButton deleteButton2;
    private TextControl dozvoljenaNosivost;
    private EditButton editButton4;
    /**
     * The central form that owns mode, the value object and the toolbar buttons, and the parent of
     * every input control.
     */
    private Form formArtikliVozilo;
    private NumericControl godinaProizvodnje;
    private InsertButton insertButton5;
    private JPanel jPanel17;
    private TextControl kilometraza;
    private DateControl krajGarancije;
    private LabelControl labelControl1;
    private LabelControl labelControl2;
    private LabelControl labelControl3;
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
    private LabelControl labelControl56;
    private LabelControl labelControl57;
    private LabelControl labelControl6;
    private LabelControl labelControl7;
    private LabelControl labelControl8;
    private LabelControl labelControl9;
    private TextControl marka;
    private TextControl masaPraznog;
    private TextControl motorOpis;
    private TextControl nazivPartnera;
    private TextControl osnovnaBoja;
    private DateControl pocetakGarancije;
    private TextControl radnaZapremina;
    private TextControl regBroj;
    private ReloadButton reloadButton9;
    private SaveButton saveButton4;
    private TextControl snagaMotora;
    private TextControl textControl23;
    /**
     * Bound to attribute sifraPartnera. It is the only input with both an F2 handler and an
     * Enter/Tab handler.
     */
    private TextControl textSifraPartnera;
    private TextControl tip;
    /**
     * A focus-skipping button at row 11, column 2, between the partner code and the partner name.
     */
    private JButton traziVlasnika;
    private TextControl vrsta;
    private TextControl vrstaGoriva;
    /**
     * Shows N/P values as Novo/Polovno through the VRSTAVOZILA domain.
     */
    private ComboBoxControl vrstaVozila;
    private TextControl zemljaProizvodnje;
}
