/*
 * Builds a Swing panel for viewing and editing one fixed-asset article record through an OpenSwing
 * Form, whose controls are bound to attributes of ArtikliOsVO. The constructors call jBinit, which
 * first calls initComponents to create and place every control, then wires the four combo boxes to
 * their data locators, loads the language resources, attaches an ArtikliOsDetaljController built
 * around this panel and starts the form read-only. Keyboard and button handlers move focus from
 * field to field and call lookups on the controller. Escape or the reload button discards edits,
 * and Enter in the last field saves.
 */
package org.alrorex.sifarnici.art.osnsred;

import java.awt.AWTException;
import java.awt.Dimension;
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
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

import org.alrorex.api.ParametriNadzor;
import org.alrorex.sifarnici.ossred.PorAmortGrupeComboDataLocator;
import org.alrorex.sifarnici.ossred.RacAmortGrupeComboDataLocator;
import org.alrorex.sifarnici.ossred.SmestajSredstvaComboDataLocator;
import org.alrorex.sifarnici.ossred.VrstaSredstvaComboDataLocator;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.DateControl;
import org.openswing.swing.client.DeleteButton;
import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.internationalization.java.XMLResourcesFactory;
import org.openswing.swing.permissions.java.ButtonsAuthorizations;
import org.openswing.swing.util.client.ClientSettings;
import org.openswing.swing.util.java.Consts;

/**
 * Panel hosting the article form and its button bar; it can be given the tabbed pane it lives in,
 * which is exposed to other code through getjTabbedPane.
 */
public class ArtikliOsFrame extends JPanel {

  //kontroler

  ArtikliOsDetaljController formController = null;



  //comboLocatori(lookupdataLocatori, pozivi sa servera)

  VrstaSredstvaComboDataLocator comboLocatorVrstSred = null;

  /**
   * Locator that feeds the porGrupeId combo; it is created in jBinit, not in initComponents.
   */
  PorAmortGrupeComboDataLocator comboLocatorPorAmort = null;

  RacAmortGrupeComboDataLocator comboLocatorRacAmort = null;

  SmestajSredstvaComboDataLocator comboLocatorSmestajSred = null;

  /**
   * Flag for the acquisition-date field: 0 means the next key press is the first since the field
   * gained focus, 1 means the cursor step has already been done in this visit.
   */
  private int prviDatumNabavke = 0;

	/**
	 * Same first-key-press flag as prviDatumNabavke, but for the invoice-date field; it is reset
	 * in datumFaktureFocusGained.
	 */
	private int prviDatumFakture = 0;

  HashSet pkId;



  //Tabbed pane u mainu

  JTabbedPane jTabbedPane = null;
  /**
   * The OpenSwing Form that owns every bound control on the grid and the five toolbar buttons; its
   * controller and starting mode are set at the end of jBinit.
   */
  private Form formArtikliPanel;
  private TextControl inventarskiBroj;
  private TextControl kontoId;
  private ComboBoxVOControl porGrupeId;
  private TextControl ispKontoId;
  private ComboBoxVOControl vrstaSredstvaId;
  private ComboBoxVOControl smestajSredstvaId;
  private ComboBoxVOControl racGrupeId;
  private TextControl ispNazivKonta;
  private TextControl nazivKonta;
  private TextControl nazivPartnera;
  private TextControl sifraPartnera;
  private JButton traziKontoIspravka;
  private JButton traziPoRamort;
  private JButton traziKonto;
  private JButton traziPartnera;
  private NumericControl iznosFakture;
  private TextControl godinaGradnje;
  private TextControl brojFakture;
  private TextControl brojZapisnika;
  private TextControl brojTrebovanja;
  private DateControl datumNabavke;
  private DateControl datumFakture;
  /**
   * Bound to the attribute "artikliOsId" and shown at grid column 1 of row 0, next to the "Id"
   * label, while artikliId holds "artikliId" further right in the same row.
   */
  private NumericControl artikliId1;
  private NumericControl artikliId;
  private LabelControl labelControl10;
  private LabelControl labelControl11;
  private LabelControl labelControl12;
  private LabelControl labelControl13;
  private LabelControl labelControl14;
  private LabelControl labelControl21;
  private LabelControl labelControl22;
  private LabelControl labelControl23;
  private LabelControl labelControl24;
  private LabelControl labelControl25;
  private LabelControl labelControl38;
  private LabelControl labelControl4;
  private LabelControl labelControl44;
  private LabelControl labelControl45;
  private LabelControl labelControl6;
  private LabelControl labelControl9;
  private SaveButton saveButton1;
  private EditButton editButton1;
  private InsertButton insertButton1;
  private DeleteButton deleteButton1;
  private JPanel jPanel4;
  private ReloadButton reloadButton2;
  private JButton traziRacAmort;



  /**
   * Without a tabbed pane the jTabbedPane field stays null, so getjTabbedPane returns null for
   * panels built this way.
   */
  public ArtikliOsFrame() {

    jBinit();

  }



  /**
   * The tabbed pane is stored before jBinit runs, so it is already available through
   * getjTabbedPane when the controller is constructed there.
   */
  public ArtikliOsFrame(JTabbedPane jTabbedPane) {

    this.jTabbedPane = jTabbedPane;

    jBinit();

  }



  /**
   * Order matters here: initComponents must run first because the combo fields it configures are
   * null until then, and the controller is attached last, after every control exists.
   */
  private void jBinit() {

    Hashtable domains = new Hashtable();

    Hashtable xmlFiles = new Hashtable();

    Properties props = new Properties();

    ButtonsAuthorizations auth = new ButtonsAuthorizations();

    auth.addButtonAuthorization("F1", true, true, true);

    // Creates all controls; every combo call below would throw a NullPointerException if this came
    // later.
    initComponents();



    // Each combo follows the same pattern: a locator supplies the rows, the value-object class
    // tells the combo what kind of objects it lists, all columns are hidden, and only the linked
    // ones are made visible with a preferred width. Each addCombo2ParentLink copies the named
    // combo attribute into the same-named attribute of the form's value object when a row is
    // chosen.
    comboLocatorVrstSred = new VrstaSredstvaComboDataLocator();

    vrstaSredstvaId.setComboDataLocator(comboLocatorVrstSred);

    vrstaSredstvaId.setComboValueObjectClassName("org.alrorex.VOObjekti.ossred.VrstaSredstvaLookupVO");

    vrstaSredstvaId.setAllColumnVisible(false);

    // Links the code column; the name column is linked below so that picking a type fills both
    // values on the form's object.
    vrstaSredstvaId.addCombo2ParentLink("vrstaSredstvaId", "vrstaSredstvaId");

    vrstaSredstvaId.setVisibleColumn("vrstaSredstvaId", true);

    vrstaSredstvaId.setPreferredWidthColumn("vrstaSredstvaId", 20);

    vrstaSredstvaId.addCombo2ParentLink("nazivVrsteSredstva", "nazivVrsteSredstva");

    vrstaSredstvaId.setVisibleColumn("nazivVrsteSredstva", true);

    vrstaSredstvaId.setPreferredWidthColumn("nazivVrsteSredstva", 100);
   


    // The storage-location combo uses the same pattern, with a 40-pixel code column and a
    // 200-pixel name column.
    comboLocatorSmestajSred = new SmestajSredstvaComboDataLocator();

    smestajSredstvaId.setComboDataLocator(comboLocatorSmestajSred);

    smestajSredstvaId.setComboValueObjectClassName("org.alrorex.VOObjekti.ossred.SmestajSredstvaLookupVO");

    smestajSredstvaId.setAllColumnVisible(false);

    smestajSredstvaId.addCombo2ParentLink("smestajSredstvaId", "smestajSredstvaId");

    smestajSredstvaId.setVisibleColumn("smestajSredstvaId", true);

    smestajSredstvaId.setPreferredWidthColumn("smestajSredstvaId", 40);

    smestajSredstvaId.addCombo2ParentLink("nazivSmestajSredstva", "nazivSmestajSredstva");

    smestajSredstvaId.setVisibleColumn("nazivSmestajSredstva", true);

    smestajSredstvaId.setPreferredWidthColumn("nazivSmestajSredstva", 200);



    // The tax depreciation-group combo links three attributes, so choosing a group fills its code,
    // its rate (porStopa) and its name on the form's object.
    comboLocatorPorAmort = new PorAmortGrupeComboDataLocator();

    porGrupeId.setComboDataLocator(comboLocatorPorAmort);

    porGrupeId.setComboValueObjectClassName("org.alrorex.VOObjekti.ossred.PorAmortGrupeLookupVO");

    porGrupeId.setAllColumnVisible(false);

    porGrupeId.addCombo2ParentLink("porGrupeId", "porGrupeId");

    porGrupeId.setVisibleColumn("porGrupeId", true);

    porGrupeId.setPreferredWidthColumn("porGrupeId", 15);

    porGrupeId.addCombo2ParentLink("porStopa", "porStopa");

    porGrupeId.setVisibleColumn("porStopa", true);

    porGrupeId.setPreferredWidthColumn("porStopa", 40);

    porGrupeId.addCombo2ParentLink("porNazivGrupe", "porNazivGrupe");

    porGrupeId.setVisibleColumn("porNazivGrupe", true);

    porGrupeId.setPreferredWidthColumn("porNazivGrupe", 120);

   

    // The accounting depreciation-group combo mirrors the tax one, with racStopa and racNazivGrupe
    // carried into the form's object along with the code.
    comboLocatorRacAmort = new RacAmortGrupeComboDataLocator();

    racGrupeId.setComboDataLocator(comboLocatorRacAmort);

    racGrupeId.setComboValueObjectClassName("org.alrorex.VOObjekti.ossred.RacAmortGrupeLookupVO");

    racGrupeId.setAllColumnVisible(false);

    racGrupeId.addCombo2ParentLink("racGrupeId", "racGrupeId");

    racGrupeId.setVisibleColumn("racGrupeId", true);

    racGrupeId.setPreferredWidthColumn("racGrupeId", 50);

    racGrupeId.addCombo2ParentLink("racStopa", "racStopa");

    racGrupeId.setVisibleColumn("racStopa", true);

    racGrupeId.setPreferredWidthColumn("racStopa", 40);

    racGrupeId.addCombo2ParentLink("racNazivGrupe", "racNazivGrupe");

    racGrupeId.setVisibleColumn("racNazivGrupe", true);

    racGrupeId.setPreferredWidthColumn("racNazivGrupe", 120);

    

    // Classpath-relative resource files that hold the translated texts for each language code.
    String noviXmlEn = "xml/Resources_en.xml";

    String noviXmlSr = "xml/Resources_sr.xml";



    // Language codes map to resource files; the code passed to setLanguage below must be one of
    // these keys.
    xmlFiles.put("EN", noviXmlEn);

    xmlFiles.put("SR", noviXmlSr);



    // Sets up the client settings with an XML-backed resources factory over the map above and an
    // empty domains table.
    ClientSettings settings = new ClientSettings(new XMLResourcesFactory(xmlFiles, false), domains);

    // "SR" selects xml/Resources_sr.xml from the map built above.
    settings.getInstance().setLanguage("SR");

    // The controller receives this panel, so it can reach the controls through the public getters
    // below.
    formController = new ArtikliOsDetaljController(this);

    formArtikliPanel.setFormController(formController);

    // The panel opens read-only; the insert and edit buttons registered in initComponents are the
    // way into the editable modes.
    formArtikliPanel.setMode(Consts.READONLY);

  }

//GETERI***********************************************************************
public Form getFormArtikliPanel(){

      // Returns the form so callers such as the controller can change its mode, reload it or read
      // its value object.
      return formArtikliPanel;

    }



  public TextControl getIspKontoId() {

    return ispKontoId;

  }



  public ComboBoxVOControl getVrstaSredstva() {

    return vrstaSredstvaId;

  }



  public ComboBoxVOControl getSmestajSredstva() {

    return smestajSredstvaId;

  }



  public ComboBoxVOControl getPorGrupeId() {

    return porGrupeId;

  }



  public ComboBoxVOControl getRacGrupeId() {

    return racGrupeId;

  }



  public TextControl getKontoId() {

    return kontoId;

  }



  public TextControl getSifraPartnera() {

    return sifraPartnera;

  }



  public ArtikliOsDetaljController getFormArtikliOsController() {

    return formController;

  }



  public JTabbedPane getjTabbedPane() {

    return jTabbedPane;

  }



  /**
   * Asks the form to reload; the form gets its data through the controller set in jBinit.
   */
  public void getArtikliOsReload() {

    formArtikliPanel.reload();

  }



  public HashSet getPkTarife() {

    return pkId;

  }

//************************************************************************************



  private void initComponents() {

      // Every control is created first, then each one is configured, bound to an attribute name
      // and placed on the form's grid in turn.
      jPanel4 = new JPanel();

      insertButton1 = new InsertButton();

      editButton1 = new EditButton();

      saveButton1 = new SaveButton();

      deleteButton1 = new DeleteButton();

      reloadButton2 = new ReloadButton();

      formArtikliPanel = new Form();

      artikliId = new NumericControl();

      inventarskiBroj = new TextControl();

      kontoId = new TextControl();

      labelControl4 = new LabelControl();

      porGrupeId = new ComboBoxVOControl();

      labelControl6 = new LabelControl();

      ispKontoId = new TextControl();

      labelControl9 = new LabelControl();

      labelControl11 = new LabelControl();

      vrstaSredstvaId = new ComboBoxVOControl();

      racGrupeId = new ComboBoxVOControl();

      labelControl44 = new LabelControl();

      ispNazivKonta = new TextControl();

      nazivKonta = new TextControl();

      nazivPartnera = new TextControl();

      sifraPartnera = new TextControl();

      labelControl10 = new LabelControl();

      traziPoRamort = new JButton();

      traziKonto = new JButton();

      traziKontoIspravka = new JButton();

      traziPartnera = new JButton();

      traziRacAmort = new JButton();

      labelControl13 = new LabelControl();

      iznosFakture = new NumericControl();

      godinaGradnje = new TextControl();

      brojFakture = new TextControl();

      brojZapisnika = new TextControl();

      labelControl21 = new LabelControl();

      labelControl22 = new LabelControl();

      labelControl23 = new LabelControl();

      labelControl24 = new LabelControl();

      labelControl25 = new LabelControl();

      brojTrebovanja = new TextControl();

      datumNabavke = new DateControl();

      labelControl38 = new LabelControl();

      datumFakture = new DateControl();

      labelControl45 = new LabelControl();

      labelControl12 = new LabelControl();

      artikliId1 = new NumericControl();

      smestajSredstvaId = new ComboBoxVOControl();

      labelControl14 = new LabelControl();



      // Fixed preferred size of 700 by 540 pixels for the whole panel.
      setPreferredSize(new Dimension(700, 540));

      // FlowLayout.LEFT has the value 0, so the buttons are left-aligned with no horizontal or
      // vertical gaps between them.
      jPanel4.setLayout(new FlowLayout(0, 0, 0));



      // Uses mouseReleased rather than an action listener, so focus goes to the first combo only
      // after a mouse click, not when the button is triggered from the keyboard.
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

      jPanel4.add(saveButton1);

      jPanel4.add(deleteButton1);



      // The reload button gets an action listener, so it fires however it is pressed and always
      // shows the confirm dialog in reloadButton2ActionPerformed.
      reloadButton2.addActionListener(new ActionListener() {

        public void actionPerformed(ActionEvent evt) {

          reloadButton2ActionPerformed(evt);

        }

      });

      jPanel4.add(reloadButton2);



      // The form builds and reads objects of this value-object class; the attribute names given to
      // the controls below must match its properties.
      formArtikliPanel.setVOClassName("org.alrorex.VOObjekti.ossred.ArtikliOsVO");

      // Registering the buttons with the form lets it enable and disable them to suit the current
      // mode.
      formArtikliPanel.setDeleteButton(deleteButton1);

      formArtikliPanel.setEditButton(editButton1);

      formArtikliPanel.setInsertButton(insertButton1);

      formArtikliPanel.setReloadButton(reloadButton2);

      formArtikliPanel.setSaveButton(saveButton1);

      // Grid plan: column 0 holds the labels, column 1 the code fields, column 2 the small lookup
      // buttons, column 3 onwards the names and wide fields, and column 5 the group lookup
      // buttons, on rows 0 to 14.
      formArtikliPanel.setLayout(new GridBagLayout());



      // The article id can't be edited in any mode and isn't copied when a record is duplicated.
      artikliId.setAttributeName("artikliId");

      artikliId.setCanCopy(false);

      artikliId.setEnabled(false);

      artikliId.setEnabledOnEdit(false);

      artikliId.setEnabledOnInsert(false);

      GridBagConstraints gridBagConstraints = new GridBagConstraints();

      gridBagConstraints.gridx = 3;

      gridBagConstraints.gridy = 0;

      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;

      gridBagConstraints.insets = new Insets(1, 1, 0, 0);

      formArtikliPanel.add(artikliId, gridBagConstraints);



      // Inventory number on row 9; it is where focus goes after a non-empty partner code is
      // confirmed.
      inventarskiBroj.setAttributeName("inventarskiBroj");

      inventarskiBroj.setCanCopy(false);

      gridBagConstraints = new GridBagConstraints();

      gridBagConstraints.gridx = 1;

      gridBagConstraints.gridy = 9;

      gridBagConstraints.gridwidth = 4;

      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;

      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;

      gridBagConstraints.insets = new Insets(1, 1, 0, 0);

      formArtikliPanel.add(inventarskiBroj, gridBagConstraints);



      // Stock account code on row 5; the key listener handles Escape, F2 and Enter/Tab, as
      // described in kontoIdKeyReleased.
      kontoId.setAttributeName("kontoId");

      kontoId.addKeyListener(new KeyAdapter() {

        public void keyReleased(KeyEvent evt) {

          kontoIdKeyReleased(evt);

        }

      });

      gridBagConstraints = new GridBagConstraints();

      gridBagConstraints.gridx = 1;

      gridBagConstraints.gridy = 5;

      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;

      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;

      gridBagConstraints.insets = new Insets(1, 1, 0, 0);

      formArtikliPanel.add(kontoId, gridBagConstraints);



      labelControl4.setLabel("Konto zaliha");

      gridBagConstraints = new GridBagConstraints();

      gridBagConstraints.gridx = 0;

      gridBagConstraints.gridy = 5;

      gridBagConstraints.anchor = GridBagConstraints.LINE_END;

      gridBagConstraints.insets = new Insets(1, 1, 0, 0);

      formArtikliPanel.add(labelControl4, gridBagConstraints);



      // Tax depreciation group on row 4, spanning four columns and filling both ways, with its
      // lookup button at column 5.
      porGrupeId.setAttributeName("porGrupeId");

      gridBagConstraints = new GridBagConstraints();

      gridBagConstraints.gridx = 1;

      gridBagConstraints.gridy = 4;

      gridBagConstraints.gridwidth = 4;

      gridBagConstraints.fill = GridBagConstraints.BOTH;

      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;

      gridBagConstraints.insets = new Insets(1, 1, 0, 0);

      formArtikliPanel.add(porGrupeId, gridBagConstraints);



      labelControl6.setLabel("Por.amort");

      gridBagConstraints = new GridBagConstraints();

      gridBagConstraints.gridx = 0;

      gridBagConstraints.gridy = 4;

      gridBagConstraints.anchor = GridBagConstraints.LINE_END;

      gridBagConstraints.insets = new Insets(1, 1, 0, 0);

      formArtikliPanel.add(labelControl6, gridBagConstraints);



      // Correction account code on row 6; its key handling mirrors kontoId and calls the
      // correction-account lookup instead.
      ispKontoId.setAttributeName("ispKontoId");

      ispKontoId.addKeyListener(new KeyAdapter() {

        public void keyReleased(KeyEvent evt) {

          ispKontoIdKeyReleased(evt);

        }

      });

      gridBagConstraints = new GridBagConstraints();

      gridBagConstraints.gridx = 1;

      gridBagConstraints.gridy = 6;

      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;

      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;

      gridBagConstraints.insets = new Insets(1, 1, 0, 0);

      formArtikliPanel.add(ispKontoId, gridBagConstraints);



      labelControl9.setLabel("Partner");

      gridBagConstraints = new GridBagConstraints();

      gridBagConstraints.gridx = 0;

      gridBagConstraints.gridy = 7;

      gridBagConstraints.anchor = GridBagConstraints.LINE_END;

      gridBagConstraints.insets = new Insets(1, 1, 0, 0);

      formArtikliPanel.add(labelControl9, gridBagConstraints);



      labelControl11.setLabel("Id");

      gridBagConstraints = new GridBagConstraints();

      gridBagConstraints.gridx = 0;

      gridBagConstraints.gridy = 0;

      gridBagConstraints.anchor = GridBagConstraints.LINE_END;

      gridBagConstraints.insets = new Insets(1, 1, 0, 0);

      formArtikliPanel.add(labelControl11, gridBagConstraints);



      // Asset type on row 1; insert, edit and a failed save all return focus here.
      vrstaSredstvaId.setAttributeName("vrstaSredstvaId");

      gridBagConstraints = new GridBagConstraints();

      gridBagConstraints.gridx = 1;

      gridBagConstraints.gridy = 1;

      gridBagConstraints.gridwidth = 3;

      gridBagConstraints.fill = GridBagConstraints.BOTH;

      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;

      gridBagConstraints.insets = new Insets(1, 1, 0, 0);

      formArtikliPanel.add(vrstaSredstvaId, gridBagConstraints);



      racGrupeId.setAttributeName("racGrupeId");

      gridBagConstraints = new GridBagConstraints();

      gridBagConstraints.gridx = 1;

      gridBagConstraints.gridy = 3;

      gridBagConstraints.gridwidth = 4;

      gridBagConstraints.fill = GridBagConstraints.BOTH;

      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;

      gridBagConstraints.insets = new Insets(1, 1, 0, 0);

      formArtikliPanel.add(racGrupeId, gridBagConstraints);



      labelControl44.setLabel("Rač.amort");

      gridBagConstraints = new GridBagConstraints();

      gridBagConstraints.gridx = 0;

      gridBagConstraints.gridy = 3;

      gridBagConstraints.anchor = GridBagConstraints.LINE_END;

      gridBagConstraints.insets = new Insets(1, 1, 0, 0);

      formArtikliPanel.add(labelControl44, gridBagConstraints);



      // The account, correction-account and partner name fields are display-only in every mode;
      // the user can't type in them.
      ispNazivKonta.setAttributeName("ispNazivKonta");

      ispNazivKonta.setCanCopy(false);

      ispNazivKonta.setEnabled(false);

      ispNazivKonta.setEnabledOnEdit(false);

      ispNazivKonta.setEnabledOnInsert(false);

      gridBagConstraints = new GridBagConstraints();

      gridBagConstraints.gridx = 3;

      gridBagConstraints.gridy = 6;

      gridBagConstraints.gridwidth = 5;

      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;

      gridBagConstraints.anchor = GridBagConstraints.LINE_START;

      gridBagConstraints.insets = new Insets(1, 1, 0, 0);

      formArtikliPanel.add(ispNazivKonta, gridBagConstraints);



      nazivKonta.setAttributeName("nazivKonta");

      nazivKonta.setCanCopy(false);

      nazivKonta.setEnabled(false);

      nazivKonta.setEnabledOnEdit(false);

      nazivKonta.setEnabledOnInsert(false);

      gridBagConstraints = new GridBagConstraints();

      gridBagConstraints.gridx = 3;

      gridBagConstraints.gridy = 5;

      gridBagConstraints.gridwidth = 5;

      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;

      gridBagConstraints.anchor = GridBagConstraints.LINE_START;

      gridBagConstraints.insets = new Insets(1, 1, 0, 0);

      formArtikliPanel.add(nazivKonta, gridBagConstraints);



      nazivPartnera.setAttributeName("nazivPartnera");

      nazivPartnera.setCanCopy(false);

      nazivPartnera.setEnabled(false);

      nazivPartnera.setEnabledOnEdit(false);

      nazivPartnera.setEnabledOnInsert(false);

      gridBagConstraints = new GridBagConstraints();

      gridBagConstraints.gridx = 3;

      gridBagConstraints.gridy = 7;

      gridBagConstraints.gridwidth = 5;

      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;

      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;

      gridBagConstraints.insets = new Insets(1, 1, 0, 0);

      formArtikliPanel.add(nazivPartnera, gridBagConstraints);



      // Partner code on row 7; its key handler differs from the account fields by moving focus on
      // to the inventory number when a value is present.
      sifraPartnera.setAttributeName("sifraPartnera");

      sifraPartnera.addKeyListener(new KeyAdapter() {

        public void keyReleased(KeyEvent evt) {

          sifraPartneraKeyReleased(evt);

        }

      });

      gridBagConstraints = new GridBagConstraints();

      gridBagConstraints.gridx = 1;

      gridBagConstraints.gridy = 7;

      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;

      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;

      gridBagConstraints.insets = new Insets(1, 1, 0, 0);

      formArtikliPanel.add(sifraPartnera, gridBagConstraints);



      labelControl10.setLabel("Konto isparvka");

      gridBagConstraints = new GridBagConstraints();

      gridBagConstraints.gridx = 0;

      gridBagConstraints.gridy = 6;

      gridBagConstraints.anchor = GridBagConstraints.LINE_END;

      gridBagConstraints.insets = new Insets(1, 1, 0, 0);

      formArtikliPanel.add(labelControl10, gridBagConstraints);



      // Each lookup button is an 18 by 18 icon with no margin and isn't focusable, so clicking it
      // or tabbing through the form never moves keyboard focus onto it.
      traziPoRamort.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif")));

      traziPoRamort.setToolTipText("<html>Traži konto<br>\npo kontu ili nazivu</html>");

      traziPoRamort.setAlignmentY(0f);

      traziPoRamort.setFocusable(false);

      traziPoRamort.setMargin(new Insets(0, 0, 0, 0));

      traziPoRamort.setPreferredSize(new Dimension(18, 18));

      traziPoRamort.addActionListener(new ActionListener() {

        public void actionPerformed(ActionEvent evt) {

          traziPoRamortActionPerformed(evt);

        }

      });

      gridBagConstraints = new GridBagConstraints();

      gridBagConstraints.gridx = 5;

      gridBagConstraints.gridy = 4;

      formArtikliPanel.add(traziPoRamort, gridBagConstraints);



      // Placed at column 2 of row 5, between the stock account code and its name.
      traziKonto.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif")));

      traziKonto.setToolTipText("<html>Traži konto<br>\npo kontu ili nazivu</html>");

      traziKonto.setAlignmentY(0f);

      traziKonto.setFocusable(false);

      traziKonto.setMargin(new Insets(0, 0, 0, 0));

      traziKonto.setPreferredSize(new Dimension(18, 18));

      traziKonto.addActionListener(new ActionListener() {

        public void actionPerformed(ActionEvent evt) {

          traziKontoActionPerformed(evt);

        }

      });

      gridBagConstraints = new GridBagConstraints();

      gridBagConstraints.gridx = 2;

      gridBagConstraints.gridy = 5;

      formArtikliPanel.add(traziKonto, gridBagConstraints);



      // Placed at column 2 of row 6, between the correction account code and its name.
      traziKontoIspravka.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif")));

      traziKontoIspravka.setToolTipText("<html>Traži konto<br>\npo kontu ili nazivu</html>");

      traziKontoIspravka.setAlignmentY(0f);

      traziKontoIspravka.setFocusable(false);

      traziKontoIspravka.setMargin(new Insets(0, 0, 0, 0));

      traziKontoIspravka.setPreferredSize(new Dimension(18, 18));

      traziKontoIspravka.addActionListener(new ActionListener() {

        public void actionPerformed(ActionEvent evt) {

          traziKontoIspravkaActionPerformed(evt);

        }

      });

      gridBagConstraints = new GridBagConstraints();

      gridBagConstraints.gridx = 2;

      gridBagConstraints.gridy = 6;

      formArtikliPanel.add(traziKontoIspravka, gridBagConstraints);



      // Placed at column 2 of row 7, between the partner code and the partner name.
      traziPartnera.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif")));

      traziPartnera.setToolTipText("<html>Traži konto<br>\npo kontu ili nazivu</html>");

      traziPartnera.setAlignmentY(0f);

      traziPartnera.setFocusable(false);

      traziPartnera.setMargin(new Insets(0, 0, 0, 0));

      traziPartnera.setPreferredSize(new Dimension(18, 18));

      traziPartnera.addActionListener(new ActionListener() {

        public void actionPerformed(ActionEvent evt) {

          traziPartneraActionPerformed(evt);

        }

      });

      gridBagConstraints = new GridBagConstraints();

      gridBagConstraints.gridx = 2;

      gridBagConstraints.gridy = 7;

      formArtikliPanel.add(traziPartnera, gridBagConstraints);



      // Placed at column 5 of row 3, to the right of the accounting group combo.
      traziRacAmort.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif")));

      traziRacAmort.setToolTipText("<html>Traži konto<br>\npo kontu ili nazivu</html>");

      traziRacAmort.setAlignmentY(0f);

      traziRacAmort.setFocusable(false);

      traziRacAmort.setMargin(new Insets(0, 0, 0, 0));

      traziRacAmort.setPreferredSize(new Dimension(18, 18));

      traziRacAmort.addActionListener(new ActionListener() {

        public void actionPerformed(ActionEvent evt) {

          traziRacAmortActionPerformed(evt);

        }

      });

      gridBagConstraints = new GridBagConstraints();

      gridBagConstraints.gridx = 5;

      gridBagConstraints.gridy = 3;

      formArtikliPanel.add(traziRacAmort, gridBagConstraints);



      labelControl13.setLabel("Iznos fakture");

      gridBagConstraints = new GridBagConstraints();

      gridBagConstraints.gridx = 0;

      gridBagConstraints.gridy = 12;

      gridBagConstraints.anchor = GridBagConstraints.LINE_END;

      gridBagConstraints.insets = new Insets(1, 1, 0, 0);

      formArtikliPanel.add(labelControl13, gridBagConstraints);



      // Shown with two decimals and grouping; for example 1234567.5 is displayed as 1,234,567.50
      // under an English locale, with separators following the active locale.
      iznosFakture.setAttributeName("iznosFakture");

      iznosFakture.setDecimals(2);

      iznosFakture.setGrouping(true);

      iznosFakture.setToolTipText("<html>Iznos računa<br>\nkada je kupljeno<br>\nosnovno sredstvo</html>");

      gridBagConstraints = new GridBagConstraints();

      gridBagConstraints.gridx = 1;

      gridBagConstraints.gridy = 12;

      gridBagConstraints.gridwidth = 3;

      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;

      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;

      gridBagConstraints.insets = new Insets(1, 1, 0, 0);

      formArtikliPanel.add(iznosFakture, gridBagConstraints);



      // Year of construction on row 10, the start of the keyboard chain: this field, then
      // acquisition date, then invoice date, then invoice number.
      godinaGradnje.setAttributeName("godinaGradnje");

      godinaGradnje.addKeyListener(new KeyAdapter() {

        public void keyReleased(KeyEvent evt) {

          godinaGradnjeKeyReleased(evt);

        }

      });

      gridBagConstraints = new GridBagConstraints();

      gridBagConstraints.gridx = 1;

      gridBagConstraints.gridy = 10;

      gridBagConstraints.fill = GridBagConstraints.BOTH;

      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;

      gridBagConstraints.insets = new Insets(1, 1, 0, 0);

      formArtikliPanel.add(godinaGradnje, gridBagConstraints);



      brojFakture.setAttributeName("brojFakture");

      gridBagConstraints = new GridBagConstraints();

      gridBagConstraints.gridx = 1;

      gridBagConstraints.gridy = 11;

      gridBagConstraints.gridwidth = 4;

      gridBagConstraints.fill = GridBagConstraints.BOTH;

      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;

      gridBagConstraints.insets = new Insets(1, 1, 0, 0);

      formArtikliPanel.add(brojFakture, gridBagConstraints);



      brojZapisnika.setAttributeName("brojZapisnika");

      gridBagConstraints = new GridBagConstraints();

      gridBagConstraints.gridx = 1;

      gridBagConstraints.gridy = 13;

      gridBagConstraints.gridwidth = 4;

      gridBagConstraints.fill = GridBagConstraints.BOTH;

      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;

      gridBagConstraints.insets = new Insets(1, 1, 0, 0);

      formArtikliPanel.add(brojZapisnika, gridBagConstraints);



      labelControl21.setLabel("Inventarski broj");

      gridBagConstraints = new GridBagConstraints();

      gridBagConstraints.gridx = 0;

      gridBagConstraints.gridy = 9;

      gridBagConstraints.anchor = GridBagConstraints.LINE_END;

      gridBagConstraints.insets = new Insets(1, 1, 0, 0);

      formArtikliPanel.add(labelControl21, gridBagConstraints);



      // Row 10 holds the year at column 1, the acquisition-date label over columns 2 and 3, the
      // acquisition date at column 4, this label over columns 5 and 6, and the invoice date at
      // column 7.
      labelControl22.setLabel("Datum fakture");

      gridBagConstraints = new GridBagConstraints();

      gridBagConstraints.gridx = 5;

      gridBagConstraints.gridy = 10;

      gridBagConstraints.gridwidth = 2;

      gridBagConstraints.anchor = GridBagConstraints.LINE_END;

      gridBagConstraints.insets = new Insets(1, 1, 0, 0);

      formArtikliPanel.add(labelControl22, gridBagConstraints);



      labelControl23.setLabel("Broj fakture");

      gridBagConstraints = new GridBagConstraints();

      gridBagConstraints.gridx = 0;

      gridBagConstraints.gridy = 11;

      gridBagConstraints.anchor = GridBagConstraints.LINE_END;

      gridBagConstraints.insets = new Insets(1, 1, 0, 0);

      formArtikliPanel.add(labelControl23, gridBagConstraints);



      labelControl24.setLabel("Broj zapisnika");

      gridBagConstraints = new GridBagConstraints();

      gridBagConstraints.gridx = 0;

      gridBagConstraints.gridy = 13;

      gridBagConstraints.anchor = GridBagConstraints.LINE_END;

      gridBagConstraints.insets = new Insets(1, 1, 0, 0);

      formArtikliPanel.add(labelControl24, gridBagConstraints);



      labelControl25.setLabel("Broj trebovanja");

      gridBagConstraints = new GridBagConstraints();

      gridBagConstraints.gridx = 0;

      gridBagConstraints.gridy = 14;

      gridBagConstraints.anchor = GridBagConstraints.LINE_END;

      gridBagConstraints.insets = new Insets(1, 1, 0, 0);

      formArtikliPanel.add(labelControl25, gridBagConstraints);



      // Invoice request number on row 14, the last field; Enter here saves the record through
      // snimiPodatke.
      brojTrebovanja.setAttributeName("brojTrebovanja");

      brojTrebovanja.addKeyListener(new KeyAdapter() {

        public void keyReleased(KeyEvent evt) {

          brojTrebovanjaKeyReleased(evt);

        }

      });

      gridBagConstraints = new GridBagConstraints();

      gridBagConstraints.gridx = 1;

      gridBagConstraints.gridy = 14;

      gridBagConstraints.gridwidth = 4;

      gridBagConstraints.fill = GridBagConstraints.BOTH;

      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;

      gridBagConstraints.insets = new Insets(1, 1, 0, 0);

      formArtikliPanel.add(brojTrebovanja, gridBagConstraints);



      // The focus listener and the key-pressed listener work together through prviDatumNabavke, so
      // the cursor step runs once for each visit to the field.
      datumNabavke.setAttributeName("datumNabavke");

      datumNabavke.setTextAlignment(SwingConstants.CENTER);

      datumNabavke.addFocusListener(new FocusAdapter() {

        public void focusGained(FocusEvent evt) {

          datumNabavkeFocusGained(evt);

        }

      });

      datumNabavke.addKeyListener(new KeyAdapter() {

        public void keyPressed(KeyEvent evt) {

          datumNabavkeKeyPressed(evt);

        }



        public void keyReleased(KeyEvent evt) {

          datumNabavkeKeyReleased(evt);

        }

      });

      gridBagConstraints = new GridBagConstraints();

      gridBagConstraints.gridx = 4;

      gridBagConstraints.gridy = 10;

      formArtikliPanel.add(datumNabavke, gridBagConstraints);



      labelControl38.setLabel("Godina gradnje");

      gridBagConstraints = new GridBagConstraints();

      gridBagConstraints.gridx = 0;

      gridBagConstraints.gridy = 10;

      gridBagConstraints.anchor = GridBagConstraints.LINE_END;

      gridBagConstraints.insets = new Insets(1, 1, 0, 0);

      formArtikliPanel.add(labelControl38, gridBagConstraints);



      datumFakture.setAttributeName("datumFakture");

      datumFakture.setTextAlignment(SwingConstants.CENTER);

      datumFakture.addFocusListener(new FocusAdapter() {

        public void focusGained(FocusEvent evt) {

          datumFaktureFocusGained(evt);

        }

      });

      datumFakture.addKeyListener(new KeyAdapter() {

        public void keyPressed(KeyEvent evt) {

          datumFaktureKeyPressed(evt);

        }



        public void keyReleased(KeyEvent evt) {

          datumFaktureKeyReleased(evt);

        }

      });

      gridBagConstraints = new GridBagConstraints();

      gridBagConstraints.gridx = 7;

      gridBagConstraints.gridy = 10;

      formArtikliPanel.add(datumFakture, gridBagConstraints);



      labelControl45.setLabel("Datum nabavke");

      gridBagConstraints = new GridBagConstraints();

      gridBagConstraints.gridx = 2;

      gridBagConstraints.gridy = 10;

      gridBagConstraints.gridwidth = 2;

      gridBagConstraints.anchor = GridBagConstraints.LINE_END;

      gridBagConstraints.insets = new Insets(1, 1, 0, 0);

      formArtikliPanel.add(labelControl45, gridBagConstraints);



      labelControl12.setLabel("Vrsta");

      gridBagConstraints = new GridBagConstraints();

      gridBagConstraints.gridx = 0;

      gridBagConstraints.gridy = 1;

      gridBagConstraints.anchor = GridBagConstraints.LINE_END;

      gridBagConstraints.insets = new Insets(1, 1, 0, 0);

      formArtikliPanel.add(labelControl12, gridBagConstraints);



      // This control is bound to "artikliOsId", not to an attribute matching its field name, and
      // like artikliId it is read-only in every mode.
      artikliId1.setAttributeName("artikliOsId");

      artikliId1.setCanCopy(false);

      artikliId1.setEnabled(false);

      artikliId1.setEnabledOnEdit(false);

      artikliId1.setEnabledOnInsert(false);

      gridBagConstraints = new GridBagConstraints();

      gridBagConstraints.gridx = 1;

      gridBagConstraints.gridy = 0;

      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;

      gridBagConstraints.insets = new Insets(1, 1, 0, 0);

      formArtikliPanel.add(artikliId1, gridBagConstraints);



      // Storage location on row 2, spanning four columns.
      smestajSredstvaId.setAttributeName("smestajSredstvaId");

      gridBagConstraints = new GridBagConstraints();

      gridBagConstraints.gridx = 1;

      gridBagConstraints.gridy = 2;

      gridBagConstraints.gridwidth = 4;

      gridBagConstraints.fill = GridBagConstraints.BOTH;

      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;

      gridBagConstraints.insets = new Insets(1, 1, 0, 0);

      formArtikliPanel.add(smestajSredstvaId, gridBagConstraints);



      labelControl14.setLabel("Smeštaj");

      gridBagConstraints = new GridBagConstraints();

      gridBagConstraints.gridx = 0;

      gridBagConstraints.gridy = 2;

      gridBagConstraints.anchor = GridBagConstraints.LINE_END;

      gridBagConstraints.insets = new Insets(1, 1, 0, 0);

      formArtikliPanel.add(labelControl14, gridBagConstraints);



      // The GroupLayout stacks the button bar above the form with zero gaps at the top and left,
      // both at their preferred sizes.
      GroupLayout layout = new GroupLayout(this);

      this.setLayout(layout);

      layout.setHorizontalGroup(

          layout.createParallelGroup(GroupLayout.Alignment.LEADING)

          .addGroup(layout.createSequentialGroup()

              .addGap(0, 0, 0)

              .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)

                  .addComponent(formArtikliPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)

                  .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))

                  .addContainerGap())

      );

      layout.setVerticalGroup(

          layout.createParallelGroup(GroupLayout.Alignment.LEADING)

          .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()

              .addGap(0, 0, 0)

              .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)

              .addGap(0, 0, 0)

              .addComponent(formArtikliPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)

              .addContainerGap())

      );

  }



  // INSERT NOVOG SREDSTVA **************************************************************************

  private void insertButton1MouseReleased(MouseEvent evt) {

      // After insert, focus starts on the asset-type combo, the first editable field.
      vrstaSredstvaId.requestFocus();

  }



  //  EDIT

  private void editButton1MouseReleased(MouseEvent evt) {

      vrstaSredstvaId.requestFocus();

  }



  /**
   * Asks before discarding. Yes puts the form back into read-only mode and reloads it, dropping
   * unsaved changes; No leaves the form and its mode untouched.
   */
  private void reloadButton2ActionPerformed(ActionEvent evt) {

      int izbor = OptionPane.showConfirmDialog(this,"Da li obustavljate promene ?","Prekid ažuriranja",JOptionPane.YES_NO_OPTION,JOptionPane.INFORMATION_MESSAGE);

      if (izbor == JOptionPane.YES_OPTION) {

         formArtikliPanel.setMode(Consts.READONLY);

         formArtikliPanel.reload();

      }

  }



  //PORESCE GRUPE PORAMORT

  private void traziPoRamortActionPerformed(java.awt.event.ActionEvent evt) {

      // Focus moves to the combo before the controller's search is opened.
      porGrupeId.requestFocus();

      formController.traziPoreskuGrupu();

  }



  // KONTO ZALIHA

  private void traziKontoActionPerformed(ActionEvent evt) {

      // Same call that F2 and Enter on an empty field make in kontoIdKeyReleased, so all three
      // ways of starting the stock-account search behave alike.
      formController.unesenKonto("");

  }



  // KONTO ISPRAVKE

  private void traziKontoIspravkaActionPerformed(ActionEvent evt) {

      // Same call that ispKontoIdKeyReleased makes for F2 and for Enter on an empty field.
      formController.unesenKontoIspravke("");

  }



  // Sifra partnera

  private void traziPartneraActionPerformed(ActionEvent evt) {

      // Same call that sifraPartneraKeyReleased makes for F2 and for Enter on an empty field.
      formController.traziSifruPartnera("");

  }



  // Grupa rachunovodstvenog amortiz.

  private void traziRacAmortActionPerformed(ActionEvent evt) {

      // Focus moves to the accounting group combo before the controller's search runs, as in the
      // tax-group handler.
      racGrupeId.requestFocus();

      formController.traziRacunovodstvenuGrupu();

  }



  /**
   * The three checks test different key codes, so at most one branch runs per release. Escape
   * cancels editing, F2 always opens the account search, and Enter or Tab opens it only when the
   * field is empty and the parameter allows it. A non-empty field gets no special handling here.
   */
  private void kontoIdKeyReleased(KeyEvent evt) {

      if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {

          formArtikliPanel.setMode(Consts.READONLY);

          formArtikliPanel.reload();

      }

      if (evt.getKeyCode() == KeyEvent.VK_F2) {

          kontoId.requestFocus();

          formController.unesenKonto("");

      }

      if ( ( (evt.getKeyCode() == KeyEvent.VK_ENTER) || (evt.getKeyCode() == KeyEvent.VK_TAB) ) && ( (kontoId.getText().length() == 0) || (kontoId.getText() == null) ) ) {

          // A missing parameter (null) or any value other than 1 leaves focus in the empty field
          // without opening the search.
          Integer odluka = ParametriNadzor.getIntegerVrednost("ENT_SIF");

          kontoId.requestFocus();

          // parametar ENT_SIF = 1 pokrece trazenje
          if ( (odluka != null) && (odluka.intValue() == 1)) {

                  formController.unesenKonto("");

          }

      }

  }



  /**
   * Same key rules as kontoIdKeyReleased, applied to the correction account field and its lookup.
   */
  private void ispKontoIdKeyReleased(KeyEvent evt) {

      if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {

          formArtikliPanel.setMode(Consts.READONLY);

          formArtikliPanel.reload();

      }

      if (evt.getKeyCode() == KeyEvent.VK_F2) {

          ispKontoId.requestFocus();

          formController.unesenKontoIspravke("");

      }

      if ( ( (evt.getKeyCode() == KeyEvent.VK_ENTER) || (evt.getKeyCode() == KeyEvent.VK_TAB) ) && ( (ispKontoId.getText().length() == 0) || (ispKontoId.getText() == null) ) ) {

          Integer odluka = ParametriNadzor.getIntegerVrednost("ENT_SIF");

          ispKontoId.requestFocus();

          // parametar ENT_SIF = 1 pokrece trazenje
          if ( (odluka != null) && (odluka.intValue() == 1)) {

              formController.unesenKontoIspravke("");

          }

      }

  }



  /**
   * Escape and F2 work as in the account fields. Enter or Tab with a code present moves focus
   * explicitly to the inventory number. On an empty field focus stays put, and the partner search
   * opens only when ENT_SIF is 1.
   */
  private void sifraPartneraKeyReleased(KeyEvent evt) {

    if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {

          formArtikliPanel.setMode(Consts.READONLY);

          formArtikliPanel.reload();

      }

      if (evt.getKeyCode() == KeyEvent.VK_F2) {

          sifraPartnera.requestFocus();

          formController.traziSifruPartnera("");

      }

      if ( (evt.getKeyCode() == KeyEvent.VK_ENTER) || (evt.getKeyCode() == KeyEvent.VK_TAB) ) {

          if ((sifraPartnera.getText().length() != 0) && (sifraPartnera.getText() != null)) {

              inventarskiBroj.requestFocus();

          } else {

                Integer odluka = ParametriNadzor.getIntegerVrednost("ENT_SIF");

                sifraPartnera.requestFocus();

                // parametar ENT_SIF = 1 pokrece trazenje
                if ( (odluka != null) && (odluka.intValue() == 1)) {

                  formController.traziSifruPartnera("");

                }

          }

      }



  }



  /**
   * Enter or Tab on the year moves focus to the acquisition date; other keys are ignored.
   */
  private void godinaGradnjeKeyReleased(KeyEvent evt) {

      if ( (evt.getKeyCode() == KeyEvent.VK_ENTER) || (evt.getKeyCode() == KeyEvent.VK_TAB) ) {

              datumNabavke.requestFocus();

      }

  }



  /**
   * Each time the field gains focus the flag is reset, so the next key press counts as the first
   * again.
   */
  private void datumNabavkeFocusGained(FocusEvent evt) {

      prviDatumNabavke = 0;

  }



  // pri prvom pritisku tastera kursor se vraca na pocetak polja
  private void datumNabavkeKeyPressed(KeyEvent evt) {

      // On the first press after focus, Robot posts a Home key press and then a press of the same
      // key code, and the flag is set to 1 so later presses in this visit skip this step. If Robot
      // can't be created, the AWTException is logged and the flag stays 0, so the next press tries
      // again.
      if (prviDatumNabavke == 0) {

       try {

           Robot customRobot = new Robot();

           customRobot.keyPress(KeyEvent.VK_HOME);

           customRobot.keyPress(evt.getKeyCode());

           prviDatumNabavke  = 1;

       } catch (AWTException ex) {

            Logger.getLogger(ArtikliOsFrame.class.getName()).log(Level.SEVERE, null, ex);

       }

      }

  }



  /**
   * Only Enter moves on to the invoice date; Tab is left to normal focus traversal.
   */
  private void datumNabavkeKeyReleased(KeyEvent evt) {

      if (evt.getKeyCode() == KeyEvent.VK_ENTER) {

              datumFakture.requestFocus();

      }

  }



  /**
   * Resets the invoice-date flag on each focus gain, as datumNabavkeFocusGained does for the
   * acquisition date.
   */
  private void datumFaktureFocusGained(FocusEvent evt) {

      prviDatumFakture = 0;

  }





  /**
   * Same first-key-press handling as datumNabavkeKeyPressed, driven by prviDatumFakture.
   */
  private void datumFaktureKeyPressed(KeyEvent evt) {

      if (prviDatumFakture == 0) {

       try {

           Robot customRobot = new Robot();

           customRobot.keyPress(KeyEvent.VK_HOME);

           customRobot.keyPress(evt.getKeyCode());

           prviDatumFakture = 1;

       } catch (AWTException ex) {

            Logger.getLogger(ArtikliOsFrame.class.getName()).log(Level.SEVERE, null, ex);

       }

      }

  }



  /**
   * Enter on the invoice date moves focus to the invoice number on row 11.
   */
  private void datumFaktureKeyReleased(KeyEvent evt) {

      if (evt.getKeyCode() == KeyEvent.VK_ENTER) {

              brojFakture.requestFocus();

      }

  }



  /**
   * Only Enter saves; other keys in the last field are ignored here.
   */
  private void brojTrebovanjaKeyReleased(KeyEvent evt) {

      if (evt.getKeyCode() == KeyEvent.VK_ENTER) {

          snimiPodatke();

      }

  }



  /**
   * Public so other code can start a save. The form's save result decides the outcome: when it
   * reports failure an error dialog appears and focus goes back to the asset-type combo so the
   * user can correct the entry, and when it succeeds nothing more happens here.
   */
  public void snimiPodatke() {

      if (!formArtikliPanel.save()) {

          OptionPane.showMessageDialog(this,

                             "Pogrešan upis\n pokusajte ponovo !!!\n",

                             "AisPmm (greška)",

                             JOptionPane.INFORMATION_MESSAGE);

          vrstaSredstvaId.requestFocus();

      }

  }



}
