/*
 * Builds a Swing panel that holds one OpenSwing form for a single ShemaKontaVO record. The form
 * shows twelve account lookup combos in a grid of six rows and four columns, with a toolbar of
 * insert, edit, delete, reload and save buttons above it. The constructor first creates the
 * components in initComponents. It then gives each combo its own KontniPlanComboDataLocator and
 * maps the picked lookup row's kontoId and nazivKonta into two attributes of the form's value
 * object. Finally it loads the English and Serbian XML resources, selects Serbian, attaches a
 * KontaZakljuckaDetaljFrameController, and reloads the form in read-only mode.
 */
package org.alrorex.sifarnici.kontniPlan;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Properties;

import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.alrorex.api.KontniPlanComboDataLocator;
import org.alrorex.api.VrstaKontaOzComboDataLocator;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.DeleteButton;
import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.internationalization.java.XMLResourcesFactory;
import org.openswing.swing.permissions.java.ButtonsAuthorizations;
import org.openswing.swing.util.client.ClientSettings;
import org.openswing.swing.util.java.Consts;

/**
 * Extends JPanel so it can be placed in any container; its own GroupLayout wraps everything in a
 * single tabbed pane.
 */
public class ShemaKontaFrame   extends JPanel {
    /**
     * Created in the constructor with a reference to this panel, then installed as the form's
     * controller; the form's reload call pulls its data through it.
     */
    KontaZakljuckaDetaljFrameController kontaZakljuckaDetaljcontroller = null;
    /**
     * One locator per account combo; each combo gets its own new instance in the constructor, and
     * none is shared between two combos.
     */
    KontniPlanComboDataLocator kom5990ComboLocator = null;
    KontniPlanComboDataLocator kon6990ComboLocator = null;
    KontniPlanComboDataLocator kon7100ComboLocator = null;
    KontniPlanComboDataLocator kon7110ComboLocator = null;
    KontniPlanComboDataLocator kon7120ComboLocator = null;
    KontniPlanComboDataLocator kon7200ComboLocator = null;
    KontniPlanComboDataLocator kon7210ComboLocator = null;
    KontniPlanComboDataLocator kon7220ComboLocator = null;
    KontniPlanComboDataLocator kon7230ComboLocator = null;
    KontniPlanComboDataLocator kon7240ComboLocator = null;
    KontniPlanComboDataLocator kon3410ComboLocator = null;
    KontniPlanComboDataLocator kon3510ComboLocator = null;

    VrstaKontaOzComboDataLocator comboLocatorKontaOz = null;
    KontniPlanComboDataLocator netoZaradaComboLocator = null;
    KontniPlanComboDataLocator netoZaradaPstComboLocator = null;
    KontniPlanComboDataLocator porezZaradaComboLocator = null;
    KontniPlanComboDataLocator porezZaradaPstComboLocator = null;
    KontniPlanComboDataLocator pioRadnikComboLocator = null;
    KontniPlanComboDataLocator pioRadnikPstComboLocator = null;
    KontniPlanComboDataLocator pioRadnikOsnComboLocator = null;
    KontniPlanComboDataLocator pioRadnikOsnPstComboLocator = null;
    KontniPlanComboDataLocator zdravstvoRadnikComboLocator = null;
    KontniPlanComboDataLocator zdravstvoRadnikPstComboLocator = null;
    KontniPlanComboDataLocator nezaposleniRadnikComboLocator = null;
    KontniPlanComboDataLocator nezaposleniRadnikPstComboLocator = null;
    KontniPlanComboDataLocator pioPoslodavacComboLocator = null;
    KontniPlanComboDataLocator pioPoslodavacPstComboLocator = null;
    KontniPlanComboDataLocator pioPoslodavacOsnComboLocator = null;
    KontniPlanComboDataLocator pioPoslodavacOsnPstComboLocator = null;
    KontniPlanComboDataLocator zdravstvoPoslodavacComboLocator = null;
    KontniPlanComboDataLocator zdravstvoPoslodavacPstComboLocator = null;
    KontniPlanComboDataLocator nezaposleniPoslodavacComboLocator = null;
    KontniPlanComboDataLocator nezaposleniPoslodavacPstComboLocator = null;
    KontniPlanComboDataLocator komoraRepublikaComboLocator = null;
    KontniPlanComboDataLocator komoraRepublikaPstComboLocator = null;
    KontniPlanComboDataLocator komoraRegionComboLocator = null;
    KontniPlanComboDataLocator komoraRegionPstComboLocator = null;
    KontniPlanComboDataLocator nenovcanaPrimanjaComboLocator = null;
    KontniPlanComboDataLocator nenovcanaPrimanjaPstComboLocator = null;

    HashSet pkProdajnaMesta;
    int sifra = 0;

    /**
     * Order matters here: the components must exist before the combos are configured, the resource
     * settings must exist before the language is chosen, and the controller must be set before
     * reload, since reload loads the record through it.
     */
    public ShemaKontaFrame() {
        // Empty map passed to ClientSettings below; no domain is registered in this panel.
        Hashtable domains = new Hashtable();
        // Maps a language code to an XML resource file; it is filled below for EN and SR before
        // ClientSettings is built from it.
        Hashtable xmlFiles = new Hashtable();
        Properties p = new Properties();
        // Authorization entry for function id F1 with the insert, edit and delete flags all set to
        // true.
        ButtonsAuthorizations auth = new ButtonsAuthorizations();
        auth.addButtonAuthorization("F1", true, true, true);

        // Must run first: it creates every combo field, so configuring a combo before this call
        // would throw a NullPointerException on the still-null field.
        initComponents();

        // Each of the twelve blocks below repeats the same steps for one combo: give it a locator,
        // name KontniPlanLookupVO as the class of its rows, hide every column, then link and show
        // only kontoId (50 pixels wide) and nazivKonta (200 pixels wide).
        kom5990ComboLocator = new KontniPlanComboDataLocator();
        kon5990Combo.setComboDataLocator(kom5990ComboLocator);
        kon5990Combo.setComboValueObjectClassName("org.alrorex.VOObjekti.KontniPlanLookupVO");
        // Hiding all columns first means only the columns turned back on below appear in the
        // drop-down list.
        kon5990Combo.setAllColumnVisible(false);
        // Copies the chosen row's kontoId into the form attribute kon5990, the same attribute this
        // combo is bound to in initComponents, so the selected key ends up in the record.
        kon5990Combo.addCombo2ParentLink("kontoId", "kon5990");
        kon5990Combo.setVisibleColumn("kontoId", true);
        kon5990Combo.setPreferredWidthColumn("kontoId", 50);
        // The account name goes into a separate form attribute, so the record carries both the key
        // and the name for this slot; picking a row with kontoId K and nazivKonta N sets kon5990
        // to K and nazivKon5990 to N.
        kon5990Combo.addCombo2ParentLink("nazivKonta", "nazivKon5990");
        kon5990Combo.setVisibleColumn("nazivKonta", true);
        kon5990Combo.setPreferredWidthColumn("nazivKonta", 200);

        kon6990ComboLocator = new KontniPlanComboDataLocator();
        kon6990Konto.setComboDataLocator(kon6990ComboLocator);
        kon6990Konto.setComboValueObjectClassName("org.alrorex.VOObjekti.KontniPlanLookupVO");
        kon6990Konto.setAllColumnVisible(false);
        kon6990Konto.addCombo2ParentLink("kontoId", "kon6990");
        kon6990Konto.setVisibleColumn("kontoId", true);
        kon6990Konto.setPreferredWidthColumn("kontoId", 50);
        kon6990Konto.addCombo2ParentLink("nazivKonta", "nazivKon6690");
        kon6990Konto.setVisibleColumn("nazivKonta", true);
        kon6990Konto.setPreferredWidthColumn("nazivKonta", 200);

        kon7100ComboLocator = new KontniPlanComboDataLocator();
        kon7100Konto.setComboDataLocator(kon7100ComboLocator);
        kon7100Konto.setComboValueObjectClassName("org.alrorex.VOObjekti.KontniPlanLookupVO");
        kon7100Konto.setAllColumnVisible(false);
        kon7100Konto.addCombo2ParentLink("kontoId", "kon7100");
        kon7100Konto.setVisibleColumn("kontoId", true);
        kon7100Konto.setPreferredWidthColumn("kontoId", 50);
        kon7100Konto.addCombo2ParentLink("nazivKonta", "nazivKon7200");
        kon7100Konto.setVisibleColumn("nazivKonta", true);
        kon7100Konto.setPreferredWidthColumn("nazivKonta", 200);

        kon7110ComboLocator = new KontniPlanComboDataLocator();
        kon7110Konto.setComboDataLocator(kon7110ComboLocator);
        kon7110Konto.setComboValueObjectClassName("org.alrorex.VOObjekti.KontniPlanLookupVO");
        kon7110Konto.setAllColumnVisible(false);
        kon7110Konto.addCombo2ParentLink("kontoId", "kon7110");
        kon7110Konto.setVisibleColumn("kontoId", true);
        kon7110Konto.setPreferredWidthColumn("kontoId", 50);
        kon7110Konto.addCombo2ParentLink("nazivKonta", "nazivKon7110");
        kon7110Konto.setVisibleColumn("nazivKonta", true);
        kon7110Konto.setPreferredWidthColumn("nazivKonta", 200);

        kon7120ComboLocator = new KontniPlanComboDataLocator();
        kon7120Konto.setComboDataLocator(kon7120ComboLocator);
        kon7120Konto.setComboValueObjectClassName("org.alrorex.VOObjekti.KontniPlanLookupVO");
        kon7120Konto.setAllColumnVisible(false);
        kon7120Konto.addCombo2ParentLink("kontoId", "kon7120");
        kon7120Konto.setVisibleColumn("kontoId", true);
        kon7120Konto.setPreferredWidthColumn("kontoId", 50);
        kon7120Konto.addCombo2ParentLink("nazivKonta", "nazivKon7120");
        kon7120Konto.setVisibleColumn("nazivKonta", true);
        kon7120Konto.setPreferredWidthColumn("nazivKonta", 200);

        kon7200ComboLocator = new KontniPlanComboDataLocator();
        kon7200Konto.setComboDataLocator(kon7200ComboLocator);
        kon7200Konto.setComboValueObjectClassName("org.alrorex.VOObjekti.KontniPlanLookupVO");
        kon7200Konto.setAllColumnVisible(false);
        kon7200Konto.addCombo2ParentLink("kontoId", "kon7200");
        kon7200Konto.setVisibleColumn("kontoId", true);
        kon7200Konto.setPreferredWidthColumn("kontoId", 50);
        kon7200Konto.addCombo2ParentLink("nazivKonta", "nazivKon7200");
        kon7200Konto.setVisibleColumn("nazivKonta", true);
        kon7200Konto.setPreferredWidthColumn("nazivKonta", 200);

        kon7210ComboLocator = new KontniPlanComboDataLocator();
        kon7210Konto.setComboDataLocator(kon7210ComboLocator);
        kon7210Konto.setComboValueObjectClassName("org.alrorex.VOObjekti.KontniPlanLookupVO");
        kon7210Konto.setAllColumnVisible(false);
        kon7210Konto.addCombo2ParentLink("kontoId", "kon7210");
        kon7210Konto.setVisibleColumn("kontoId", true);
        kon7210Konto.setPreferredWidthColumn("kontoId", 50);
        kon7210Konto.addCombo2ParentLink("nazivKonta", "nazivKon7210");
        kon7210Konto.setVisibleColumn("nazivKonta", true);
        kon7210Konto.setPreferredWidthColumn("nazivKonta", 200);

        kon7220ComboLocator = new KontniPlanComboDataLocator();
        kon7220Konto.setComboDataLocator(kon7220ComboLocator);
        kon7220Konto.setComboValueObjectClassName("org.alrorex.VOObjekti.KontniPlanLookupVO");
        kon7220Konto.setAllColumnVisible(false);
        kon7220Konto.addCombo2ParentLink("kontoId", "kon7220");
        kon7220Konto.setVisibleColumn("kontoId", true);
        kon7220Konto.setPreferredWidthColumn("kontoId", 50);
        kon7220Konto.addCombo2ParentLink("nazivKonta", "nazivKon7220");
        kon7220Konto.setVisibleColumn("nazivKonta", true);
        kon7220Konto.setPreferredWidthColumn("nazivKonta", 200);

        kon7230ComboLocator = new KontniPlanComboDataLocator();
        kon7230Konto.setComboDataLocator(kon7230ComboLocator);
        kon7230Konto.setComboValueObjectClassName("org.alrorex.VOObjekti.KontniPlanLookupVO");
        kon7230Konto.setAllColumnVisible(false);
        kon7230Konto.addCombo2ParentLink("kontoId", "kon7230");
        kon7230Konto.setVisibleColumn("kontoId", true);
        kon7230Konto.setPreferredWidthColumn("kontoId", 50);
        kon7230Konto.addCombo2ParentLink("nazivKonta", "nazivKon7230");
        kon7230Konto.setVisibleColumn("nazivKonta", true);
        kon7230Konto.setPreferredWidthColumn("nazivKonta", 200);

        kon7240ComboLocator = new KontniPlanComboDataLocator();
        kon7240Konto.setComboDataLocator(kon7240ComboLocator);
        kon7240Konto.setComboValueObjectClassName("org.alrorex.VOObjekti.KontniPlanLookupVO");
        kon7240Konto.setAllColumnVisible(false);
        kon7240Konto.addCombo2ParentLink("kontoId", "kon7240");
        kon7240Konto.setVisibleColumn("kontoId", true);
        kon7240Konto.setPreferredWidthColumn("kontoId", 50);
        kon7240Konto.addCombo2ParentLink("nazivKonta", "nazivKon7240");
        kon7240Konto.setVisibleColumn("nazivKonta", true);
        kon7240Konto.setPreferredWidthColumn("nazivKonta", 200);

        // The last two blocks, for kon3410 and kon3510, configure the two combos that sit in the
        // bottom row (row 5) of the grid.
        kon3410ComboLocator = new KontniPlanComboDataLocator();
        kon3410Konto.setComboDataLocator(kon3410ComboLocator);
        kon3410Konto.setComboValueObjectClassName("org.alrorex.VOObjekti.KontniPlanLookupVO");
        kon3410Konto.setAllColumnVisible(false);
        kon3410Konto.addCombo2ParentLink("kontoId", "kon3410");
        kon3410Konto.setVisibleColumn("kontoId", true);
        kon3410Konto.setPreferredWidthColumn("kontoId", 50);
        kon3410Konto.addCombo2ParentLink("nazivKonta", "nazivKon3410");
        kon3410Konto.setVisibleColumn("nazivKonta", true);
        kon3410Konto.setPreferredWidthColumn("nazivKonta", 200);

        kon3510ComboLocator = new KontniPlanComboDataLocator();
        kon3510Konto.setComboDataLocator(kon3510ComboLocator);
        kon3510Konto.setComboValueObjectClassName("org.alrorex.VOObjekti.KontniPlanLookupVO");
        kon3510Konto.setAllColumnVisible(false);
        kon3510Konto.addCombo2ParentLink("kontoId", "kon3510");
        kon3510Konto.setVisibleColumn("kontoId", true);
        kon3510Konto.setPreferredWidthColumn("kontoId", 50);
        kon3510Konto.addCombo2ParentLink("nazivKonta", "nazivKon3510");
        kon3510Konto.setVisibleColumn("nazivKonta", true);
        kon3510Konto.setPreferredWidthColumn("nazivKonta", 200);

        // Resource files keyed by language code; a key must match the code passed to setLanguage
        // below, here SR, for that file to be used.
        String noviXmlEn = "xml/Resources_en.xml";
        String noviXmlSr = "xml/Resources_sr.xml";
        xmlFiles.put("EN", noviXmlEn);
        xmlFiles.put("SR", noviXmlSr);
        // Constructing ClientSettings installs the settings that ClientSettings.getInstance()
        // returns on the next line, so this construction has to come before setLanguage.
        ClientSettings clSettings = new ClientSettings(new XMLResourcesFactory(xmlFiles, false), domains);
        // Selects the SR entry of the map above, so text resolved through the client settings
        // comes from xml/Resources_sr.xml.
        ClientSettings.getInstance().setLanguage("SR");

        // The controller is handed this panel instance, and it must be created before the form can
        // be given it on the next line.
        kontaZakljuckaDetaljcontroller = new KontaZakljuckaDetaljFrameController(this);
        shemaKontaPanel.setFormController(kontaZakljuckaDetaljcontroller);
        // Read-only mode keeps the fields locked until the edit or insert button registered on the
        // form switches the form into another mode.
        shemaKontaPanel.setMode(Consts.READONLY);
        // Loads the record through the controller set two lines above; calling reload before
        // setFormController would leave the form with no source for its data.
        shemaKontaPanel.reload();

        SwingUtilities.invokeLater( new Runnable() {
            public void run() {
            }
        });
    }

    /**
     * Returns the single Form instance that initComponents creates and the constructor reloads, so
     * callers see its current mode and values.
     */
    public Form getShemaKontaPanel() {
        return shemaKontaPanel;
    }
    /**
     * Creates every component, wires the toolbar buttons to the form, then places twelve labels
     * and twelve combos in a GridBagLayout of six rows by four columns: labels in columns 0 and 2,
     * combos in columns 1 and 3.
     */
    private void initComponents() {
        // Every component is created before any is configured, because later steps refer to one
        // another: the form takes the buttons, and jPanel3 takes the toolbar and the form.
        jTabbedPane2 = new JTabbedPane();
        jPanel3 = new JPanel();
        jPanel30 = new JPanel();
        insertButton11 = new InsertButton();
        editButton11 = new EditButton();
        deleteButton15 = new DeleteButton();
        reloadButton12 = new ReloadButton();
        saveButton7 = new SaveButton();
        shemaKontaPanel = new Form();
        labelControl10 = new LabelControl();
        labelControl11 = new LabelControl();
        labelControl58 = new LabelControl();
        labelControl62 = new LabelControl();
        labelControl63 = new LabelControl();
        labelControl64 = new LabelControl();
        labelControl68 = new LabelControl();
        kon5990Combo = new ComboBoxVOControl();
        kon7100Konto = new ComboBoxVOControl();
        kon7120Konto = new ComboBoxVOControl();
        kon7210Konto = new ComboBoxVOControl();
        kon7230Konto = new ComboBoxVOControl();
        kon3410Konto = new ComboBoxVOControl();
        kon6990Konto = new ComboBoxVOControl();
        kon7110Konto = new ComboBoxVOControl();
        labelControl81 = new LabelControl();
        kon7200Konto = new ComboBoxVOControl();
        labelControl82 = new LabelControl();
        kon7220Konto = new ComboBoxVOControl();
        labelControl137 = new LabelControl();
        kon7240Konto = new ComboBoxVOControl();
        labelControl138 = new LabelControl();
        kon3510Konto = new ComboBoxVOControl();
        labelControl139 = new LabelControl();

        // Left-aligned flow with zero horizontal and vertical gaps, so the five buttons sit edge
        // to edge.
        jPanel30.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // The order of the add calls sets the button order from left to right: insert, edit,
        // delete, reload, save.
        jPanel30.add(insertButton11);
        jPanel30.add(editButton11);
        jPanel30.add(deleteButton15);
        jPanel30.add(reloadButton12);
        jPanel30.add(saveButton7);

        // The form builds and holds values of this class; each combo's attribute name set below
        // has to match a property of it.
        shemaKontaPanel.setVOClassName("org.alrorex.VOObjekti.ShemaKontaVO");
        // Registering the buttons lets the form enable and disable them as its mode changes and
        // tie their clicks to its own insert, edit, delete, reload and save actions.
        shemaKontaPanel.setDeleteButton(deleteButton15);
        shemaKontaPanel.setEditButton(editButton11);
        shemaKontaPanel.setInsertButton(insertButton11);
        shemaKontaPanel.setReloadButton(reloadButton12);
        shemaKontaPanel.setSaveButton(saveButton7);

        // The grid layout is set before any child is added, so each add call below is placed by
        // the constraints passed with it.
        shemaKontaPanel.setLayout(new GridBagLayout());

        // Column 0 holds the left-hand labels in rows 0 to 5; each is anchored EAST so it sits
        // against its combo in column 1.
        labelControl10.setLabel("Prenos rashoda");

        // Only gridx, gridy and anchor are set, so the weights stay 0 and the grid keeps its
        // preferred size instead of stretching; a new constraints object per component keeps a
        // value like anchor from carrying over.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        shemaKontaPanel.add(labelControl10, gridBagConstraints);

        labelControl11.setLabel("Rashodi i prihodi");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        shemaKontaPanel.add(labelControl11, gridBagConstraints);

        labelControl58.setLabel("Prenos ukupnog rezultata");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        shemaKontaPanel.add(labelControl58, gridBagConstraints);

        labelControl62.setLabel("Poreski rashodi perioda");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        shemaKontaPanel.add(labelControl62, gridBagConstraints);

        labelControl63.setLabel("Lična primanja poslodavca");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        shemaKontaPanel.add(labelControl63, gridBagConstraints);

        labelControl64.setLabel("Dobitak tekuće godine");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        shemaKontaPanel.add(labelControl64, gridBagConstraints);

        // Column 2 holds the right-hand labels, starting here at row 0; each pairs with the combo
        // in column 3 on the same row.
        labelControl68.setLabel("Prenos Prihoda");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        shemaKontaPanel.add(labelControl68, gridBagConstraints);

        // Binds the combo to the form attribute kon5990; setForeignKeyAttributeName names kontoId
        // as the lookup attribute whose value corresponds to that form attribute when a stored
        // record is shown.
        kon5990Combo.setAttributeName("kon5990");
        kon5990Combo.setForeignKeyAttributeName("kontoId");
        // HTML tooltip; the br tag splits it over two lines.
        kon5990Combo.setToolTipText("<html>Konto zaliha<br>\nrobe</html>");

        // NORTHWEST anchors each combo to the top-left of its cell, while the labels use EAST, so
        // label and combo meet at the column border.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        shemaKontaPanel.add(kon5990Combo, gridBagConstraints);

        kon7100Konto.setAttributeName("kon7100");
        kon7100Konto.setForeignKeyAttributeName("kontoId");
        kon7100Konto.setToolTipText("<html>Konto razlike<br>\nu cenu</html>");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        shemaKontaPanel.add(kon7100Konto, gridBagConstraints);

        kon7120Konto.setAttributeName("kon7120");
        kon7120Konto.setForeignKeyAttributeName("kontoId");
        kon7120Konto.setToolTipText("<html>Nabavna vrednost<br>\ndomaće robe</html>");

        // Row 2 example: the label Prenos ukupnog rezultata sits at (0,2), this kon7120 combo at
        // (1,2), the label Dobitak ili gubitak at (2,2) and the kon7200 combo at (3,2).
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        shemaKontaPanel.add(kon7120Konto, gridBagConstraints);

        kon7210Konto.setAttributeName("kon7210");
        kon7210Konto.setForeignKeyAttributeName("kontoId");
        kon7210Konto.setToolTipText("<html>Nabavna vrednost<br>\nrobe za izvoz</html>");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        shemaKontaPanel.add(kon7210Konto, gridBagConstraints);

        kon7230Konto.setAttributeName("kon7230");
        kon7230Konto.setForeignKeyAttributeName("kontoId");
        kon7230Konto.setToolTipText("<html>Prihod od prodaje<br>\ndomaće robe</html>");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        shemaKontaPanel.add(kon7230Konto, gridBagConstraints);

        kon3410Konto.setAttributeName("kon3410");
        kon3410Konto.setForeignKeyAttributeName("kontoId");
        kon3410Konto.setToolTipText("<html>Prihod od prodaje<br>\nizvozne robe</html>");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        shemaKontaPanel.add(kon3410Konto, gridBagConstraints);

        // The column 3 combos start here at row 0 and run down to kon3510 at row 5.
        kon6990Konto.setAttributeName("kon6990");
        kon6990Konto.setForeignKeyAttributeName("kontoId");
        kon6990Konto.setToolTipText("<html>Prodaja usluga<br>\nna domaćem tržištu</html>");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        shemaKontaPanel.add(kon6990Konto, gridBagConstraints);

        kon7110Konto.setAttributeName("kon7110");
        kon7110Konto.setForeignKeyAttributeName("kontoId");
        kon7110Konto.setToolTipText("<html>Prodaja usluga<br>\nna inostranom tržištu</html>");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        shemaKontaPanel.add(kon7110Konto, gridBagConstraints);

        labelControl81.setLabel("Dobitak i gubitak poslovanja");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        shemaKontaPanel.add(labelControl81, gridBagConstraints);

        kon7200Konto.setAttributeName("kon7200");
        kon7200Konto.setForeignKeyAttributeName("kontoId");
        kon7200Konto.setToolTipText("<html>Kalo rastur<br>\nkvar lom</html>");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        shemaKontaPanel.add(kon7200Konto, gridBagConstraints);

        labelControl82.setLabel("Dobitak ili gubitak");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        shemaKontaPanel.add(labelControl82, gridBagConstraints);

        kon7220Konto.setAttributeName("kon7220");
        kon7220Konto.setForeignKeyAttributeName("kontoId");
        // Single-line tooltip, so it has no br tag.
        kon7220Konto.setToolTipText("<html>Manjak</html>");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        shemaKontaPanel.add(kon7220Konto, gridBagConstraints);

        labelControl137.setLabel("Odloženi poreski rashodi");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        shemaKontaPanel.add(labelControl137, gridBagConstraints);

        kon7240Konto.setAttributeName("kon7240");
        kon7240Konto.setForeignKeyAttributeName("kontoId");
        kon7240Konto.setToolTipText("<html>Poklon</html>");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        shemaKontaPanel.add(kon7240Konto, gridBagConstraints);

        labelControl138.setLabel("Prenos dokitka ili gubitka");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        shemaKontaPanel.add(labelControl138, gridBagConstraints);

        kon3510Konto.setAttributeName("kon3510");
        kon3510Konto.setForeignKeyAttributeName("kontoId");
        kon3510Konto.setToolTipText("<html>Reprezentacija</html>");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        shemaKontaPanel.add(kon3510Konto, gridBagConstraints);

        labelControl139.setLabel("Gubitak tekuće godine");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        shemaKontaPanel.add(labelControl139, gridBagConstraints);

        // jPanel3 stacks the toolbar over the form; both take their preferred size, with the
        // toolbar fixed at 208 pixels wide, so neither grows when the window is resized.
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel30, GroupLayout.PREFERRED_SIZE, 208, GroupLayout.PREFERRED_SIZE)
                    .addComponent(shemaKontaPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // Vertical order is toolbar, then form, with zero gaps above, between and below them.
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel30, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(shemaKontaPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );

        // jPanel3 becomes the only tab, titled Konta zaključka.
        jTabbedPane2.addTab("Konta zaključka", jPanel3);

        // The panel itself holds only the tabbed pane; adding it without size arguments lets the
        // pane stretch, with no gap on the left and a container gap on the right, top and bottom.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jTabbedPane2)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jTabbedPane2)
                .addContainerGap())
        );
    }

   /**
    * Shows a modal error dialog with a fixed message saying a right click was pressed for a popup;
    * null is passed as the parent component, and the call returns only after the user closes the
    * dialog.
    */
   public void detaljPrikaz(){
       OptionPane.showMessageDialog(null, "Desni klik\npritisnut za popup\n", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
   }

    /**
     * Component fields, all assigned in initComponents; they stay null until it runs, which is why
     * the constructor calls it before touching any of them.
     */
    private DeleteButton deleteButton15;
    private EditButton editButton11;
    private InsertButton insertButton11;
    private JPanel jPanel3;
    private JPanel jPanel30;
    private JTabbedPane jTabbedPane2;
    private LabelControl labelControl10;
    private LabelControl labelControl11;
    private LabelControl labelControl58;
    private LabelControl labelControl62;
    private LabelControl labelControl63;
    private LabelControl labelControl64;
    private LabelControl labelControl68;
    /**
     * Combo fields keep their names as they stand; each is bound in initComponents to the form
     * attribute with the same number.
     */
    private ComboBoxVOControl kon5990Combo;
    private ComboBoxVOControl kon6990Konto;
    private ComboBoxVOControl kon7100Konto;
    private ComboBoxVOControl kon7110Konto;
    private ComboBoxVOControl kon7120Konto;
    private ComboBoxVOControl kon7200Konto;
    private ComboBoxVOControl kon7210Konto;
    private ComboBoxVOControl kon7220Konto;
    private ComboBoxVOControl kon7230Konto;
    private ComboBoxVOControl kon7240Konto;
    private ComboBoxVOControl kon3410Konto;
    private ComboBoxVOControl kon3510Konto;
    private LabelControl labelControl81;
    private LabelControl labelControl82;
    private LabelControl labelControl137;
    private LabelControl labelControl138;
    private LabelControl labelControl139;
    private ReloadButton reloadButton12;
    private SaveButton saveButton7;
    /**
     * The single form used by the constructor, initComponents and getShemaKontaPanel; its value
     * object class is ShemaKontaVO.
     */
    private Form shemaKontaPanel;

    // End of variables declaration
}
