/*
 * Builds a Swing panel for entering a single article record on an OpenSwing Form bound to
 * UvediArtikalVO, with a Save button, a Fetch button and a message label below the form. Each
 * constructor stores its caller context and then calls jBinit. jBinit first has initComponents
 * create and lay out every control, then sets up the tariff and goods-type combos and the
 * VRSTAVAGA domain, installs the client settings, and attaches a UvediArtikalDetaljController
 * built around this panel. Key, button and checkbox handlers either move focus, pass lookups and
 * fetches to that controller, or call snimiPodatke to save.
 */
package org.alrorex.sifarnici.art;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Properties;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.alrorex.api.ArtikliKasaComboDataLocator;
import org.alrorex.api.GrupeRabatComboDataLocator;
import org.alrorex.api.GrupeValutaComboDataLocator;
import org.alrorex.api.StatusArtiklaComboDataLocator;
import org.alrorex.api.TarifeComboDataLocator;
import org.alrorex.api.VrstaRobeComboDataLocator;
import org.openide.util.NbBundle;
import org.openswing.swing.client.CheckBoxControl;
import org.openswing.swing.client.ComboBoxControl;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.client.TextAreaControl;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.domains.java.Domain;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.internationalization.java.XMLResourcesFactory;
import org.openswing.swing.permissions.java.ButtonsAuthorizations;
import org.openswing.swing.util.client.ClientSettings;
import org.openswing.swing.util.java.Consts;

/**
 * The outer panel uses a GroupLayout with the GridBag form on top and one row beneath it holding
 * Upiši, Preuzmi and labelPoruka.
 */
public class UvediArtikalPanel
    extends JPanel {

   /**
    * Created in jBinit and handed this panel. Every constructor runs jBinit, so the field is set
    * before the constructor returns, and the handlers that call it can rely on it.
    */
   UvediArtikalDetaljController formController = null;
   TarifeComboDataLocator comboLocatorTarife = null;
   VrstaRobeComboDataLocator comboLocatorVrstaRobe = null;
   ArtikliKasaComboDataLocator comboLocatorProdajaKasa = null;
   ArtikliKasaComboDataLocator comboLocatorNabavkaKasa = null;
   GrupeRabatComboDataLocator comboLocatorGrupeRabat = null;
   GrupeValutaComboDataLocator comboLocatorGrupeValuta = null;
   StatusArtiklaComboDataLocator comboLocatorStatusArtikla = null;
   HashSet pkId;
   /**
    * Holds a code string supplied through setSifru. It is separate from the sifraArtikla text
    * control, and in this class only getSifru reads it.
    */
   String sifra = null;
   /**
    * Set only by the int constructor. The other two constructors leave it at 0.
    */
   private int idArtikla;
   /**
    * Maps the Integer values 0 and 1 that the vaga attribute stores to the texts vagaCombo
    * displays. jBinit registers it under the id VRSTAVAGA.
    */
   private Domain vrstaVagaDomain = null;
   /**
    * controllerPoziv, controllerKlasa and funkcijaArtikal are set only by the three-argument
    * constructor and stay null otherwise. The panel only stores them and returns them through
    * getters.
    */
   private FormController controllerPoziv = null;
   private Class controllerKlasa;
   private String funkcijaArtikal;
   private NumericControl artikliId;
   private TextControl barKod;
   private TextControl barKod1;
   private TextAreaControl deklaracija;
   private Form formArtikliPanel;
   private CheckBoxControl imaDeklaraciju;
   private JButton izaberiGrupuArtikla1;
   private JButton izaberiProizvodjaca1;
   private JButton jButtonPreuzmi;
   private JButton jButtonUpisi;
   private LabelControl labelControl107;
   private LabelControl labelControl124;
   private LabelControl labelControl126;
   private LabelControl labelControl127;
   private LabelControl labelControl128;
   private LabelControl labelControl84;
   private LabelControl labelControl85;
   private LabelControl labelControl86;
   private LabelControl labelControl89;
   private LabelControl labelControl93;
   private LabelControl labelPoruka;
   private TextControl nazivArtikla;
   private TextControl nazivGrupeArtikla;
   private TextControl nazivProizvodjaca;
   private ComboBoxVOControl pdvCombo;
   private TextControl sifraArtikla;
   private TextControl textControl18;
   private ComboBoxControl vagaCombo;
   private ComboBoxVOControl vrstaRobeCombo;

    /**
     * Builds the panel with no caller context. The three context getters then return null and
     * getIdArtikla returns 0.
     */
    public UvediArtikalPanel() {
        jBinit();
    }

    /**
     * Stores the caller's controller, the controller class and a function string before building
     * the panel, so the getters already return them while jBinit runs.
     */
    public UvediArtikalPanel(Class controllerKlasa, FormController controllerPoziv, String funkcijaArtikal) {

        this.controllerKlasa = controllerKlasa;
        this.controllerPoziv = controllerPoziv;
        this.funkcijaArtikal = funkcijaArtikal;
        
        jBinit();

    }

    /**
     * Stores the article id before building the panel. Only this constructor sets idArtikla.
     */
    public UvediArtikalPanel(int idArtikla) {

        this.idArtikla = idArtikla;
        
        jBinit();

    }
    

    /**
     * The order of steps matters here. Controls must exist before they are configured, the domain
     * must be in the table passed to ClientSettings before vagaCombo looks it up, and the form
     * needs its controller before any mode change.
     */
    private void jBinit() {
        Hashtable domains = new Hashtable();
        Hashtable xmlFiles = new Hashtable();
        Properties props = new Properties();
        ButtonsAuthorizations auth = new ButtonsAuthorizations();
        auth.addButtonAuthorization("F1", true, true, true);
        // Every control configured below is created in initComponents. Calling pdvCombo or
        // vagaCombo methods before this line would dereference null fields.
        this.initComponents();
        vrstaVagaDomain = new Domain("VRSTAVAGA");

        vrstaVagaDomain.addDomainPair(new Integer(0), "Ne meri se");
        vrstaVagaDomain.addDomainPair(new Integer(1), "Meri se");
        // The domain is stored under its own id, VRSTAVAGA. This is the same id that
        // vagaCombo.setDomainId uses further down, so the two strings must stay identical.
        domains.put(vrstaVagaDomain.getDomainId(), vrstaVagaDomain);
        // podesavanje controle tarifa-PDV
        comboLocatorTarife = new TarifeComboDataLocator();
        // The tariff rows shown in the drop-down come from TarifeComboDataLocator. The combo's
        // columns are defined by the value-object class name on the next statement.
        pdvCombo.setComboDataLocator(comboLocatorTarife);
        pdvCombo.setComboValueObjectClassName(
            "org.alrorex.VOObjekti.tarife.TarifeLookupVO");
        // All columns are hidden first. Only the three columns re-enabled below are shown, with
        // preferred widths of 10, 30 and 100.
        pdvCombo.setAllColumnVisible(false);
        
        // Each parent link copies the named attribute of the chosen tariff row into the form's
        // value object under the same name. Picking a row therefore fills tarifeId, tarifeStopa
        // and tarifeNaziv together, and tarifeId is also the attribute pdvCombo is bound to.
        pdvCombo.addCombo2ParentLink("tarifeId", "tarifeId");
        pdvCombo.setVisibleColumn("tarifeId", true);
        pdvCombo.setPreferredWidthColumn("tarifeId", 10);
        
        pdvCombo.addCombo2ParentLink("tarifeStopa", "tarifeStopa");
        pdvCombo.setVisibleColumn("tarifeStopa", true);
        pdvCombo.setPreferredWidthColumn("tarifeStopa", 30);
        
        pdvCombo.addCombo2ParentLink("tarifeNaziv", "tarifeNaziv");
        pdvCombo.setVisibleColumn("tarifeNaziv", true);
        pdvCombo.setPreferredWidthColumn("tarifeNaziv", 100);

        // podesavanje kontrole vrste robe/usluge
        comboLocatorVrstaRobe = new VrstaRobeComboDataLocator();
        // Same pattern as the tariff combo. Rows come from VrstaRobeComboDataLocator, all columns
        // are hidden, and five columns are re-shown and copied into the form with widths 10, 40,
        // 10, 10 and 200.
        vrstaRobeCombo.setComboDataLocator(comboLocatorVrstaRobe);
        vrstaRobeCombo.setComboValueObjectClassName(
            "org.alrorex.VOObjekti.artikli.VrstaRobeVO");
        vrstaRobeCombo.setAllColumnVisible(false);
        
        vrstaRobeCombo.addCombo2ParentLink("vrsta", "vrsta");
        vrstaRobeCombo.setVisibleColumn("vrsta", true);
        vrstaRobeCombo.setPreferredWidthColumn("vrsta", 10);
        
        vrstaRobeCombo.addCombo2ParentLink("kontoId", "kontoId");
        vrstaRobeCombo.setVisibleColumn("kontoId", true);
        vrstaRobeCombo.setPreferredWidthColumn("kontoId", 40);
        
        vrstaRobeCombo.addCombo2ParentLink("dugujePotrazuje", "dugujePotrazuje");
        vrstaRobeCombo.setVisibleColumn("dugujePotrazuje", true);
        vrstaRobeCombo.setPreferredWidthColumn("dugujePotrazuje", 10);
        
        vrstaRobeCombo.addCombo2ParentLink("indRobaUsluga", "indRobaUsluga");
        vrstaRobeCombo.setVisibleColumn("indRobaUsluga", true);
        vrstaRobeCombo.setPreferredWidthColumn("indRobaUsluga", 10);
        
        vrstaRobeCombo.addCombo2ParentLink("opisVrsteRobe", "opisVrsteRobe");
        vrstaRobeCombo.setVisibleColumn("opisVrsteRobe", true);
        vrstaRobeCombo.setPreferredWidthColumn("opisVrsteRobe", 200);

        // Resource files are registered per language key. The SR entry is the one selected a few
        // lines below.
        String noviXmlEn = "xml/Resources_en.xml";
        String noviXmlSr = "xml/Resources_sr.xml";
        xmlFiles.put("EN", noviXmlEn);
        xmlFiles.put("SR", noviXmlSr);

        // The domains table, including VRSTAVAGA, is passed to ClientSettings here. The language
        // is then set through ClientSettings.getInstance().
        ClientSettings clSettings = new ClientSettings(new XMLResourcesFactory(xmlFiles,
            false), domains);
        ClientSettings.getInstance().setLanguage("SR");

        // The controller is given this panel, and the form is given the controller. The form needs
        // its controller before the mode changes below.
        formController = new UvediArtikalDetaljController(this);
        formArtikliPanel.setFormController(formController);
        // The form starts read-only. The switch to INSERT is queued with invokeLater, so it runs
        // on the event thread only after this constructor call, and the event in progress, have
        // finished.
        formArtikliPanel.setMode(Consts.READONLY);
        vagaCombo.setDomainId("VRSTAVAGA");
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                formArtikliPanel.setMode(Consts.INSERT);
            }
        });

    }

    /**
     * Public accessors expose the form, its controls and the stored caller context to any code
     * holding the panel. The controller built in jBinit receives the panel, so it can reach the
     * controls this way.
     */
    public Form getFormArtikliPanel() {
        return formArtikliPanel;
    }

    public TextControl getSifraArtikla() {
        return sifraArtikla;
    }

    public TextControl getNazivArtikla() {
        return nazivArtikla;
    }

    public TextControl getNazivProizvodjaca() {
        return nazivProizvodjaca;
    }

    public TextControl getNazivGrupeArtikla() {
        return nazivGrupeArtikla;
    }

    public FormController getControllerPoziv() {
        return controllerPoziv;
    }

    public String getFunkcijaArtikal() {
        return funkcijaArtikal;
    }

    public Class getControllerKlasa() {
        return controllerKlasa;
    }

    public NumericControl getArtikliId() {
        return artikliId;
    }

    public TextControl getBarKod() {
        return barKod;
    }

    public ComboBoxVOControl getTarifePdv() {
        return pdvCombo;
    }

    public LabelControl getPoruka() {
        return labelPoruka;
    }

    public TextAreaControl getDeklaracija() {
        return deklaracija;
    }

    public HashSet getPkTarife() {
        return pkId;
    }

    /**
     * Creates every control, binds each one to a UvediArtikalVO attribute, and places it on a
     * GridBag grid. Labels go in column 0 anchored NORTHEAST, and inputs start in column 1. The
     * rows are ordered by gridy, not by the order of the add calls.
     */
    private void initComponents() {
        formArtikliPanel = new Form();
        artikliId = new NumericControl();
        sifraArtikla = new TextControl();
        nazivArtikla = new TextControl();
        textControl18 = new TextControl();
        labelControl84 = new LabelControl();
        labelControl85 = new LabelControl();
        labelControl86 = new LabelControl();
        vrstaRobeCombo = new ComboBoxVOControl();
        labelControl89 = new LabelControl();
        labelControl93 = new LabelControl();
        pdvCombo = new ComboBoxVOControl();
        labelControl124 = new LabelControl();
        nazivGrupeArtikla = new TextControl();
        izaberiGrupuArtikla1 = new JButton();
        nazivProizvodjaca = new TextControl();
        izaberiProizvodjaca1 = new JButton();
        barKod = new TextControl();
        labelControl126 = new LabelControl();
        labelControl107 = new LabelControl();
        vagaCombo = new ComboBoxControl();
        deklaracija = new TextAreaControl();
        labelControl127 = new LabelControl();
        imaDeklaraciju = new CheckBoxControl();
        barKod1 = new TextControl();
        labelControl128 = new LabelControl();
        labelPoruka = new LabelControl();
        jButtonUpisi = new JButton();
        jButtonPreuzmi = new JButton();

        // The panel asks for 600 by 350 pixels. The GroupLayout below sizes the form at its
        // preferred size inside that area.
        setPreferredSize(new Dimension(600, 350));
        // Each control's attribute name has to match a property of this value-object class, or the
        // form cannot bind the control to the record.
        formArtikliPanel.setVOClassName(
            "org.alrorex.VOObjekti.artikli.UvediArtikalVO");
        formArtikliPanel.setLayout(new GridBagLayout());

        // The id is shown at column 5 of row 0, beside the code field. It is disabled in both
        // insert and edit mode and is not carried over on copy, so the user can never type it.
        artikliId.setAttributeName("artikliId");
        artikliId.setCanCopy(false);
        artikliId.setEnabledOnEdit(false);
        artikliId.setEnabledOnInsert(false);
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 5;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(artikliId, gridBagConstraints1);

        // The article code is required and is not copied. Its key listener keeps focus on the
        // field while it is empty.
        sifraArtikla.setAttributeName("sifra");
        sifraArtikla.setCanCopy(false);
        sifraArtikla.setRequired(true);
        sifraArtikla.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                sifraArtiklaKeyReleased(evt);
            }
        });

        // The code spans grid columns 1 to 3 and fills horizontally. This leaves column 4 empty
        // before the id in column 5.
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(sifraArtikla, gridBagConstraints1);

        // The name is required and spans six columns, so it is wider than every other single-line
        // field in the form.
        nazivArtikla.setAttributeName("naziv");
        nazivArtikla.setRequired(true);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 6;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(nazivArtikla, gridBagConstraints1);

        // The first unit of measure sits at row 4, column 1, sharing that row with the Vaga label
        // and combo in columns 2 and 3.
        textControl18.setAttributeName("jedinicamere1");

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(textControl18, gridBagConstraints1);

        labelControl84.setLabel("\u0160ifra");

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints1.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(labelControl84, gridBagConstraints1);

        labelControl85.setLabel("Naziv");

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints1.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(labelControl85, gridBagConstraints1);

        labelControl86.setLabel("Jm1");

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints1.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(labelControl86, gridBagConstraints1);

        // The goods type is bound to vrsta and placed in row 3, below the tariff combo in row 2,
        // even though it is created before pdvCombo.
        vrstaRobeCombo.setAttributeName("vrsta");

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(vrstaRobeCombo, gridBagConstraints1);

        labelControl89.setLabel("Vrsta");

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints1.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(labelControl89, gridBagConstraints1);

        labelControl93.setLabel("Pdv");

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints1.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(labelControl93, gridBagConstraints1);

        // Binding pdvCombo to tarifeId makes the selected tariff's id the form value. The other
        // two tariff attributes arrive through the parent links set up in jBinit.
        pdvCombo.setAttributeName("tarifeId");

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(pdvCombo, gridBagConstraints1);

        labelControl124.setLabel("GrupaArtikla");

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints1.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(labelControl124, gridBagConstraints1);

        // The article group name is typed in upper case, and pressing Enter passes it to the
        // controller through nazivGrupeArtiklaKeyReleased.
        nazivGrupeArtikla.setAttributeName("nazivGrupe");
        nazivGrupeArtikla.setToolTipText("<html>Unos naziva ili<br>\ndela naziva<br>\ngrupe artikla</html>");
        nazivGrupeArtikla.setUpperCase(true);
        nazivGrupeArtikla.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                nazivGrupeArtiklaKeyReleased(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(nazivGrupeArtikla, gridBagConstraints1);

        // The search button loads its icon from the classpath and sits in column 4 beside the
        // group field. It asks the controller for a group search with an empty string.
        izaberiGrupuArtikla1.setIcon(
            new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif")));
        izaberiGrupuArtikla1.setToolTipText(
            "<html>Prikaži ceo<br>\nšifarnik složen po<br>\nšifri artikla</html>");
        izaberiGrupuArtikla1.setAlignmentY(0.0F);
        // Because the button cannot take focus, Tab moves straight from field to field and skips
        // the small 18 by 18 search buttons.
        izaberiGrupuArtikla1.setFocusable(false);
        izaberiGrupuArtikla1.setMargin(new Insets(0, 0, 0, 0));
        izaberiGrupuArtikla1.setPreferredSize(new Dimension(18, 18));
        izaberiGrupuArtikla1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                izaberiGrupuArtikla1ActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(izaberiGrupuArtikla1, gridBagConstraints1);

        // The producer name is upper case, and pressing Enter moves focus to the bar-code field.
        nazivProizvodjaca.setAttributeName("nazivProizvodjaca");
        nazivProizvodjaca.setToolTipText("<html>Unos naziva ili<br>\ndela naziva<br>\nproizvođača</html>");
        nazivProizvodjaca.setUpperCase(true);
        nazivProizvodjaca.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                nazivProizvodjacaKeyReleased(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(nazivProizvodjaca, gridBagConstraints1);

        izaberiProizvodjaca1.setIcon(
            new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif")));
        // The producer button has the same icon, size and focus setup as the group button. Its
        // handler calls traziProizvodjaca with an empty string.
        izaberiProizvodjaca1.setToolTipText(
            "<html>Prikaži ceo<br>\nšifarnik složen po<br>\nšifri artikla</html>");
        izaberiProizvodjaca1.setAlignmentY(0.0F);
        izaberiProizvodjaca1.setFocusable(false);
        izaberiProizvodjaca1.setMargin(new Insets(0, 0, 0, 0));
        izaberiProizvodjaca1.setPreferredSize(new Dimension(18, 18));
        izaberiProizvodjaca1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                izaberiProizvodjaca1ActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(izaberiProizvodjaca1, gridBagConstraints1);

        // The bar code sits in row 12, the last form row, directly below the altSifra field in row
        // 11.
        barKod.setAttributeName("barKod");
        barKod.setToolTipText("<html>Unos barkoda</html>");
        barKod.setUpperCase(true);
        barKod.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                barKodKeyReleased(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 12;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(barKod, gridBagConstraints1);

        labelControl126.setLabel("Proizvođač");

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints1.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(labelControl126, gridBagConstraints1);

        labelControl107.setLabel("Vaga");

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints1.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(labelControl107, gridBagConstraints1);

        // vagaCombo takes its items from the VRSTAVAGA domain assigned in jBinit, so the vaga
        // attribute holds 0 or 1.
        vagaCombo.setAttributeName("vaga");

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(vagaCombo, gridBagConstraints1);

        // The declaration area starts disabled in every mode. Only imaDeklaracijuStateChanged
        // turns it on.
        deklaracija.setAttributeName("deklaracija");
        deklaracija.setEnabled(false);
        deklaracija.setEnabledOnEdit(false);
        deklaracija.setEnabledOnInsert(false);

        // The area spans rows 7 to 10 across six columns and is padded 200 by 50 pixels. No anchor
        // or insets are set, so the GridBag defaults apply.
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.gridwidth = 6;
        gridBagConstraints1.gridheight = 4;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.ipadx = 200;
        gridBagConstraints1.ipady = 50;
        formArtikliPanel.add(deklaracija, gridBagConstraints1);

        labelControl127.setLabel("Bar kod");

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 12;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints1.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(labelControl127, gridBagConstraints1);

        // The checkbox sits in column 0 of row 8, beside the declaration area. Its change listener
        // enables or clears that area.
        imaDeklaraciju.setText("Deklaracija");
        imaDeklaraciju.setAttributeName("imaDeklaraciju");
        imaDeklaraciju.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                imaDeklaracijuStateChanged(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 8;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints1.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(imaDeklaraciju, gridBagConstraints1);

        // This second bar-code control is bound to altSifra and placed in row 11.
        barKod1.setAttributeName("altSifra");
        barKod1.setToolTipText("<html>Unos barkoda</html>");
        barKod1.setUpperCase(true);
        barKod1.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                barKod1KeyReleased(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 11;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(barKod1, gridBagConstraints1);

        // Unlike the other labels, this label text comes from the NetBeans resource bundle under
        // the given key.
        labelControl128.setText(NbBundle.getMessage(UvediArtikalPanel.class,
            "UvediArtikalPanel.labelControl128.text")); // NOI18N

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 11;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints1.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(labelControl128, gridBagConstraints1);

        // The message label starts with placeholder text and is reachable through getPoruka.
        labelPoruka.setLabel("Poruka");

        jButtonUpisi.setText("Upiši");
        jButtonUpisi.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jButtonUpisiActionPerformed(evt);
            }
        });

        jButtonPreuzmi.setText("Preuzmi");
        jButtonPreuzmi.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonPreuzmiActionPerformed(evt);
            }
        });

        // The vertical group places the form first and then one baseline-aligned row with both
        // buttons and the message label. A flexible gap at the bottom takes up the extra height.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jButtonUpisi)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButtonPreuzmi)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(labelPoruka, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(formArtikliPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))));
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(formArtikliPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jButtonUpisi)
                    .addComponent(jButtonPreuzmi)
                    .addComponent(labelPoruka, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
    }

    /**
     * Only Enter triggers the group lookup, so each keystroke that is not Enter leaves the
     * controller alone.
     */
    private void nazivGrupeArtiklaKeyReleased(KeyEvent evt) {

        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            formController.unesenNazivGrupeArtikla();
        }
    }

    /**
     * Passes an empty string instead of the field text, so the search is not limited by what has
     * been typed.
     */
    private void izaberiGrupuArtikla1ActionPerformed(ActionEvent evt) {

        formController.traziGrupuArtikla("");
    }

    /**
     * Enter jumps from the producer to the bar code, past the declaration rows and the altSifra
     * row.
     */
    private void nazivProizvodjacaKeyReleased(KeyEvent evt) 
    {

        if (evt.getKeyCode() == KeyEvent.VK_ENTER) 
        {
          barKod.requestFocus();
        }
    }

    private void izaberiProizvodjaca1ActionPerformed(ActionEvent evt) 
    {
        formController.traziProizvodjaca("");
    }

    /**
     * If Enter or Tab is released while the bar code is empty, focus is asked back onto the field.
     * A filled field lets focus move on normally.
     */
    private void barKodKeyReleased(KeyEvent evt) 
    {
      if(
              (evt.getKeyCode()==KeyEvent.VK_ENTER ||
               evt.getKeyCode()==KeyEvent.VK_TAB) && 
              (barKod.getText() == null || 
               barKod.getText().length()==0))
         {
            barKod.requestFocus();     
         }
    
    }

    /**
     * The Save button only delegates. The save logic and its error message are in snimiPodatke,
     * which is also public.
     */
    private void jButtonUpisiActionPerformed(ActionEvent evt) 
    {
      snimiPodatke();
         
    }

    /**
     * The Fetch button hands the whole action to the controller. The panel does nothing itself.
     */
    private void jButtonPreuzmiActionPerformed(ActionEvent evt) 
    {     
          formController.preuzmiArtikal();
    }

    /**
     * Works like the bar-code handler. Enter or Tab on an empty required code puts focus back on
     * the field, so the user cannot leave it blank by tabbing.
     */
    private void sifraArtiklaKeyReleased(KeyEvent evt) 
    {
      if((evt.getKeyCode()==KeyEvent.VK_ENTER ||
           evt.getKeyCode()==KeyEvent.VK_TAB) && 
           (sifraArtikla.getText() == null || sifraArtikla.getText().length()==0))
      {
        sifraArtikla.requestFocus();     
      }
    }

    /**
     * Both flags are switched together, because initComponents disabled the area for plain
     * enabling and for insert mode. Unchecking also sets the value to null, so no declaration text
     * stays in the record, and moves focus to the bar code.
     */
    private void imaDeklaracijuStateChanged(ChangeEvent evt) {

        if (imaDeklaraciju.isSelected())
         {
            deklaracija.setEnabled(true);
            deklaracija.setEnabledOnInsert(true);
            deklaracija.requestFocus();
         }
         else
         {
           deklaracija.setValue(null);
           deklaracija.setEnabled(false);
           deklaracija.setEnabledOnInsert(false);
           barKod.requestFocus();
         }
       }

    private void barKod1KeyReleased(KeyEvent evt) {
      
    }
    
   /**
    * Asks the form to save. When save returns false, a message dialog is shown and focus returns
    * to the article code. On success the method shows nothing.
    */
   public void snimiPodatke()
    {      
      if(!formArtikliPanel.save())
      {
         OptionPane.showMessageDialog(this,"Pogrešan upis\n pokusajte ponovo !!!\n",
                 "AisPmm (greška)",JOptionPane.INFORMATION_MESSAGE);
         sifraArtikla.requestFocus();                              
         }         
          
      
    }              
    
    /**
     * Stores a code string for later retrieval through getSifru. It does not change the
     * sifraArtikla control.
     */
    public void setSifru(String s)
    {
      sifra = s;
    }
    public String getSifru()
    {
      return sifra;
    }
    
    /**
     * Returns the id given to the int constructor, or 0 when another constructor was used.
     */
    public int getIdArtikla() {
      return idArtikla;
    }
}
