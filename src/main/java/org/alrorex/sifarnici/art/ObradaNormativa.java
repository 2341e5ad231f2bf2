/*
 * Builds a screen for article normatives, with a tree grid on the left that lists the normative
 * structure and a data-bound form on the right that shows one entry. The form holds article fields
 * at the top and raw-material (repro) fields below a separator. The constructor first creates and
 * lays out every control through initComponents. It then installs shared client settings with
 * Serbian and English resource files. Next it attaches a form controller, a tree controller and a
 * data locator, each of which receives this panel, and configures the grid's columns, icons and
 * popup menu. The tree does not load itself; a reload queued at the end of the constructor, the
 * reload button and the popup item all call reloadTree.
 */
package org.alrorex.sifarnici.art;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Properties;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;

import org.openide.awt.StatusDisplayer;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.internationalization.java.XMLResourcesFactory;
import org.openswing.swing.permissions.java.ButtonsAuthorizations;
import org.openswing.swing.tree.client.TreeGridPanel;
import org.openswing.swing.util.client.ClientSettings;

/**
 * @Title: ObradaNormativa
 * @Description: Stablo normativa i forma za obradu normativa artikla
 */
public class ObradaNormativa extends  JPanel{
/**
 * Form controller created in the constructor and installed on formPanel, so this field and the
 * form refer to the same instance; it stays null until the constructor reaches that step.
 */
NormativTreeFrameController normativController = null;
    /**
     * Constructor.
     */
    public ObradaNormativa() {
        // The domain table stays empty and is handed to ClientSettings below, so no domains are
        // registered there; xmlFiles maps a language code to a resource file path.
        java.util.Hashtable domains = new java.util.Hashtable();
        java.util.Hashtable xmlFiles = new Hashtable();
        Properties serverSettingsDomain = new Properties();
        ButtonsAuthorizations auth=new ButtonsAuthorizations();
        auth.addButtonAuthorization("F1",true,true,true);
        // Controls must exist before the settings, controllers and grid columns below are applied,
        // because those steps call methods on normativTreeGridPanel and formPanel, which are null
        // until initComponents assigns them.
        initComponents();
        String noviXmlEn="xml/Resources_en.xml";
        String noviXmlSr="xml/Resources_sr.xml";
        // The keys are language codes; "SR" must match the code passed to setLanguage below, or
        // the chosen language has no resource file in this table.
        xmlFiles.put("EN", noviXmlEn);
        xmlFiles.put("SR", noviXmlSr);

        // The constructed object is not stored anywhere; the next line reaches the shared settings
        // through ClientSettings.getInstance, and the rest of the client reads its settings from
        // there.
        new ClientSettings(
                    new XMLResourcesFactory(
                            /** files with resources */
                            xmlFiles,
                            /** true if label is missing in particular language, and so the label in default language must be returned in  getResource(...) */
                            false),
                    domains);
        // Selects the Serbian file registered under "SR"; with the false flag above, labels
        // missing from that file are not taken from the default language.
        ClientSettings.getInstance().setLanguage("SR");

        // The controller receives this panel and is attached to the form before setMode, so the
        // form already has a controller when its mode is changed.
        normativController = new NormativTreeFrameController(this);
        formPanel.setFormController(normativController);
        formPanel.setMode(0);


        // The tree controller and data locator also get this panel; reloadTree draws its nodes
        // through the locator, so both must be set before the first reload queued at the end of
        // the constructor.
        normativTreeGridPanel.setTreeController(new NormativTreeGridFrameController(this));
        normativTreeGridPanel.setTreeDataLocator(new NormativTreeGridDataLocator(this));
        // Folder and leaf nodes both default to node.gif, and setIconAttributeName names the node
        // attribute from which a per-node icon name is read instead.
        normativTreeGridPanel.setFolderIconName("node.gif");
        normativTreeGridPanel.setLeavesImageName("node.gif");
        normativTreeGridPanel.setIconAttributeName("iconName");
        // With loading on visibility switched off, the tree fills only when reloadTree is called,
        // which is why the constructor queues one explicitly.
        normativTreeGridPanel.setLoadWhenVisibile(false);
         //     addGridColumn(String attributeName, int width)
          //     adds a new column to the grid.
        normativTreeGridPanel.addGridColumn("nazivArtikla",400);
        // Each attribute name is read from the tree's node objects, so it must match a property
        // they carry; the widths add up to 400 + 50 + 30 + 80 + 60 + 30 = 650 pixels, most of it
        // for the name column.
        normativTreeGridPanel.addGridColumn("sifraArtikla",50);
        normativTreeGridPanel.addGridColumn("broj",30);
        normativTreeGridPanel.addGridColumn("kolicina",80);
        normativTreeGridPanel.addGridColumn("rasturKalo",60);
        normativTreeGridPanel.addGridColumn("varijanta",30);

       // Headers are looked up by attribute name and must use exactly the names given to
       // addGridColumn above, or the header is set for a column that does not exist.
       normativTreeGridPanel.setColumnHeader("nazivArtikla","Naziv artikla");
       normativTreeGridPanel.setColumnHeader("sifraArtikla", "Šifra");
       normativTreeGridPanel.setColumnHeader("broj", "Broj");
       normativTreeGridPanel.setColumnHeader("kolicina", "Količina");
       normativTreeGridPanel.setColumnHeader("rasturKalo", "% Rastur");
       normativTreeGridPanel.setColumnHeader("varijanta", "Var");


        // Only the root opens after a load; deeper levels stay collapsed until the user expands
        // them.
        normativTreeGridPanel.setExpandRoot(true);
        normativTreeGridPanel.setExpandAllNodes(false);
        normativTreeGridPanel.setColumnAlignment("broj", 4);
        // The popup entry does the same as the reload button: it posts a status message through
        // the platform's default StatusDisplayer and then reloads the whole tree through the data
        // locator.
        normativTreeGridPanel.addPopupMenuItem("Osveži",79, true, new ActionListener() {

            public void actionPerformed(ActionEvent e_) {
                StatusDisplayer.getDefault().setStatusText("Osvežavam normativ");
                normativTreeGridPanel.reloadTree();
            }
        });
        // asinhrono ucitavam panel
        SwingUtilities.invokeLater(new Runnable(){
            public void run() {
                // Queued on the event dispatch thread, so it runs after the constructor has
                // returned and the panel is fully built; the status text is set first, then the
                // tree is reloaded.
                StatusDisplayer.getDefault().setStatusText("Otvaram normative, Sačekajte...");
                normativTreeGridPanel.reloadTree();
            }
        });
       
    }

    /**
     * Gives code holding this panel, such as the controllers and locator built with it in the
     * constructor, access to the tree grid created in initComponents.
     */
    public TreeGridPanel getNormativTreeGridPanel() {
        return normativTreeGridPanel;
    }

    /**
     * Returns the data-bound form, the same object that carries normativController as its form
     * controller.
     */
    public org.openswing.swing.form.client.Form getFormPanel() {
        return formPanel;
    }

    /**
     * Initialize components.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // All controls are created first and placed afterwards; each placement below assigns a
        // fresh GridBagConstraints, so no setting carries over from one control to the next.
        normativTreeGridPanel = new TreeGridPanel();
        jPanel2 = new JPanel();
        reloadButton1 = new ReloadButton();
        formPanel = new Form();
        sirovineVarijanta = new NumericControl();
        numericControl1 = new NumericControl();
        sifraSirovine = new TextControl();
        nadgrupaId = new NumericControl();
        labelControl1 = new LabelControl();
        labelControl2 = new LabelControl();
        nazivGrupe1 = new TextControl();
        labelControl3 = new LabelControl();
        sifraArtikla = new TextControl();
        labelControl4 = new LabelControl();
        labelControl5 = new LabelControl();
        jmerArtikla = new TextControl();
        labelControl6 = new LabelControl();
        numericControl2 = new NumericControl();
        labelControl7 = new LabelControl();
        numericControl3 = new NumericControl();
        varijanta = new NumericControl();
        labelControl8 = new LabelControl();
        labelControl9 = new LabelControl();
        labelControl10 = new LabelControl();
        nadgrupaId3 = new NumericControl();
        labelControl12 = new LabelControl();
        kolicina = new NumericControl();
        rasturKalo = new NumericControl();
        nadgrupaId4 = new NumericControl();
        labelControl11 = new LabelControl();
        labelControl13 = new LabelControl();
        labelControl14 = new LabelControl();
        traziSirovina = new JButton();
        traziArtikal = new JButton();
        nazivArtikla = new TextControl();
        labelControl15 = new LabelControl();
        labelControl16 = new LabelControl();
        nazivGrupe5 = new TextControl();
        jSeparator1 = new JSeparator();

        // Preferred size of the whole screen; the group layout at the end decides how the tree and
        // the form share it.
        setPreferredSize(new Dimension(700, 540));
        // Holds only the reload button, packed against the left edge with no horizontal or
        // vertical gaps.
        jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        reloadButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reloadButton1ActionPerformed(evt);
            }
        });

        jPanel2.add(reloadButton1);

        // The form binds each control by its attribute name to a property of the value object
        // class named here, so every setAttributeName below must match a property of that class.
        formPanel.setVOClassName("org.alrorex.VOObjekti.artikli.NormativTreeFormVO");
        formPanel.setLayout(new GridBagLayout());

        // Form grid plan: column 0 holds right-aligned labels and column 1 the fields. Rows 0 to 4
        // describe the article, row 5 is the separator, and rows 6 to 13 the raw-material entry,
        // with the sums in columns 3 and 4 of rows 11 and 12.
        sirovineVarijanta.setAttributeName("sirovineVarijanta");
        // Required fields are checked by the form as mandatory; the six required ones are the two
        // variants, the two codes, the quantity and the loss percentage.
        sirovineVarijanta.setRequired(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        this.formPanel.add(sirovineVarijanta, gridBagConstraints);

        // Read-only pattern used for every identifier and derived field: disabled in every mode,
        // including edit and insert, and excluded from copy, so the user never types into it and
        // its value is filled by the form.
        numericControl1.setAttributeName("sirovineId");
        numericControl1.setCanCopy(false);
        numericControl1.setEnabled(false);
        numericControl1.setEnabledOnEdit(false);
        numericControl1.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        this.formPanel.add(numericControl1, gridBagConstraints);

        sifraSirovine.setAttributeName("sifraSirovine");
        sifraSirovine.setRequired(true);
        // Upper-case input, so a code typed as abc12 is held as ABC12.
        sifraSirovine.setUpperCase(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        // Spans columns 1 and 2 and stretches across them; column 3 of the same row holds the
        // raw-material search button.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        this.formPanel.add(sifraSirovine, gridBagConstraints);

        // Bound to normativiId and placed in column 3 of row 0, next to its label in column 2, so
        // both identifiers share the top row.
        nadgrupaId.setAttributeName("normativiId");
        nadgrupaId.setCanCopy(false);
        nadgrupaId.setEnabled(false);
        nadgrupaId.setEnabledOnEdit(false);
        nadgrupaId.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        this.formPanel.add(nadgrupaId, gridBagConstraints);

        labelControl1.setLabel("Šifra repro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        this.formPanel.add(labelControl1, gridBagConstraints);

        labelControl2.setLabel("NormativId");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        this.formPanel.add(labelControl2, gridBagConstraints);

        // Row 10 shows the raw material's jmerSirovine attribute, read-only and spanning columns 1
        // to 5, under the label "Jmere" in column 0.
        nazivGrupe1.setAttributeName("jmerSirovine");
        nazivGrupe1.setCanCopy(false);
        nazivGrupe1.setEnabled(false);
        nazivGrupe1.setEnabledOnEdit(false);
        nazivGrupe1.setEnabledOnInsert(false);
        nazivGrupe1.setUpperCase(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        this.formPanel.add(nazivGrupe1, gridBagConstraints);

        labelControl3.setLabel("Varijanta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        this.formPanel.add(labelControl3, gridBagConstraints);

        // The article code in row 2 is required and upper-cased like the raw-material code, and
        // the article search button sits beside it in column 3.
        sifraArtikla.setAttributeName("sifraArtikla");
        sifraArtikla.setRequired(true);
        sifraArtikla.setUpperCase(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        this.formPanel.add(sifraArtikla, gridBagConstraints);

        labelControl4.setLabel("Broj");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        this.formPanel.add(labelControl4, gridBagConstraints);

        labelControl5.setLabel("Šifra artikal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        this.formPanel.add(labelControl5, gridBagConstraints);

        jmerArtikla.setAttributeName("jmerArtikla");
        jmerArtikla.setCanCopy(false);
        jmerArtikla.setEnabled(false);
        jmerArtikla.setEnabledOnEdit(false);
        jmerArtikla.setEnabledOnInsert(false);
        jmerArtikla.setUpperCase(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        this.formPanel.add(jmerArtikla, gridBagConstraints);

        labelControl6.setLabel("Jmere");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        this.formPanel.add(labelControl6, gridBagConstraints);

        // The sum fields sit in column 4 with no insets or anchor and fill their cell
        // horizontally; two decimals match rasturKalo, which shares row 12.
        numericControl2.setAttributeName("sumaRastur");
        numericControl2.setCanCopy(false);
        numericControl2.setDecimals(2);
        numericControl2.setEnabled(false);
        numericControl2.setEnabledOnEdit(false);
        numericControl2.setEnabledOnInsert(false);
        numericControl2.setGrouping(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        this.formPanel.add(numericControl2, gridBagConstraints);

        labelControl7.setLabel("Naziv");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        this.formPanel.add(labelControl7, gridBagConstraints);

        // Eight decimals match the kolicina field in row 11, so a quantity such as 0.125 appears
        // as 0.12500000 in both the entry and the sum.
        numericControl3.setAttributeName("sumaKolicina");
        numericControl3.setCanCopy(false);
        numericControl3.setDecimals(8);
        numericControl3.setEnabled(false);
        numericControl3.setEnabledOnEdit(false);
        numericControl3.setEnabledOnInsert(false);
        numericControl3.setGrouping(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        this.formPanel.add(numericControl3, gridBagConstraints);

        // The article variant in row 1 is required and entered directly, unlike the identifiers
        // around it.
        varijanta.setAttributeName("varijanta");
        varijanta.setRequired(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        this.formPanel.add(varijanta, gridBagConstraints);

        labelControl8.setLabel("SumaR");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        this.formPanel.add(labelControl8, gridBagConstraints);

        labelControl9.setLabel("Repro Id");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        this.formPanel.add(labelControl9, gridBagConstraints);

        labelControl10.setLabel("Varijanta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        this.formPanel.add(labelControl10, gridBagConstraints);

        // broj is display-only in the form; the same attribute is the grid column whose alignment
        // the constructor sets separately.
        nadgrupaId3.setAttributeName("broj");
        nadgrupaId3.setCanCopy(false);
        nadgrupaId3.setEnabled(false);
        nadgrupaId3.setEnabledOnEdit(false);
        nadgrupaId3.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        this.formPanel.add(nadgrupaId3, gridBagConstraints);

        labelControl12.setLabel("% Rastur");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        this.formPanel.add(labelControl12, gridBagConstraints);

        // Quantity keeps eight decimals with grouping, so 1234.5 shows with a grouping separator
        // and eight digits after the decimal mark of the active locale.
        kolicina.setAttributeName("kolicina");
        kolicina.setDecimals(8);
        kolicina.setGrouping(true);
        kolicina.setRequired(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        this.formPanel.add(kolicina, gridBagConstraints);

        // Loss percentage is entered with two decimals; the grid shows the same attribute under
        // the % Rastur header.
        rasturKalo.setAttributeName("rasturKalo");
        rasturKalo.setDecimals(2);
        rasturKalo.setGrouping(true);
        rasturKalo.setRequired(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        this.formPanel.add(rasturKalo, gridBagConstraints);

        // Row 0, column 1 holds the read-only artikliId, the first field of the article block.
        nadgrupaId4.setAttributeName("artikliId");
        nadgrupaId4.setCanCopy(false);
        nadgrupaId4.setEnabled(false);
        nadgrupaId4.setEnabledOnEdit(false);
        nadgrupaId4.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        this.formPanel.add(nadgrupaId4, gridBagConstraints);

        labelControl11.setLabel("Artikal Id");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        this.formPanel.add(labelControl11, gridBagConstraints);

        labelControl13.setLabel("Količina");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        this.formPanel.add(labelControl13, gridBagConstraints);

        labelControl14.setLabel("SumaK");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        this.formPanel.add(labelControl14, gridBagConstraints);

        // The icon is read from the classpath; if the resource is absent, getResource returns null
        // and constructing the ImageIcon fails, so the panel cannot be built.
        traziSirovina.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif")));
        traziSirovina.setToolTipText("<html>Traži repro<br>\ninicijalno po šifri<br>\nartikla</html>");
        traziSirovina.setAlignmentY(0.0F);
        // Not focusable and sized 18 by 18 with no margin, so tabbing moves only between form
        // fields and the button stays as small as its icon.
        traziSirovina.setFocusable(false);
        traziSirovina.setMargin(new Insets(0, 0, 0, 0));
        traziSirovina.setPreferredSize(new Dimension(18, 18));
        // Clicks go to traziSirovinaActionPerformed; the button sits in column 3 of row 8, right
        // of the raw-material code.
        traziSirovina.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                traziSirovinaActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 8;
        this.formPanel.add(traziSirovina, gridBagConstraints);

        // Same set-up as the raw-material button, but for the article code in row 2; its clicks go
        // to traziArtikalActionPerformed.
        traziArtikal.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif")));
        traziArtikal.setToolTipText("<html>Traži artikal<br>\ninicijalno po šifri<br>\nartikla</html>");
        traziArtikal.setAlignmentY(0.0F);
        traziArtikal.setFocusable(false);
        traziArtikal.setMargin(new Insets(0, 0, 0, 0));
        traziArtikal.setPreferredSize(new Dimension(18, 18));
        traziArtikal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                traziArtikalActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        this.formPanel.add(traziArtikal, gridBagConstraints);

        nazivArtikla.setAttributeName("nazivArtikla");
        nazivArtikla.setCanCopy(false);
        nazivArtikla.setEnabled(false);
        nazivArtikla.setEnabledOnEdit(false);
        nazivArtikla.setEnabledOnInsert(false);
        nazivArtikla.setUpperCase(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        // ipadx makes the name field at least 252 pixels wider than its minimum width, so long
        // article names fit even though the field does not fill its cells.
        gridBagConstraints.ipadx = 252;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        this.formPanel.add(nazivArtikla, gridBagConstraints);

        labelControl15.setLabel("Naziv");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        this.formPanel.add(labelControl15, gridBagConstraints);

        labelControl16.setLabel("Jmere");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        this.formPanel.add(labelControl16, gridBagConstraints);

        nazivGrupe5.setAttributeName("nazivSirovine");
        nazivGrupe5.setCanCopy(false);
        nazivGrupe5.setEnabled(false);
        nazivGrupe5.setEnabledOnEdit(false);
        nazivGrupe5.setEnabledOnInsert(false);
        nazivGrupe5.setUpperCase(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 5;
        // Same extra width as the article name in row 3, so both name fields line up at the same
        // size.
        gridBagConstraints.ipadx = 252;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        this.formPanel.add(nazivGrupe5, gridBagConstraints);

        // The height of 10 reserves space in row 5, spanning all six columns from column 0,
        // between the article rows and the raw-material rows.
        jSeparator1.setPreferredSize(new Dimension(0, 10));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 6;
        formPanel.add(jSeparator1, gridBagConstraints);

        // Horizontally, the tree takes the left slot with a preferred width of 246 and no upper
        // limit, so extra width goes to it. The form and button panel keep their preferred widths
        // and end 26 pixels from the right edge.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(normativTreeGridPanel, GroupLayout.DEFAULT_SIZE, 246, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 43, GroupLayout.PREFERRED_SIZE))
                .addGap(26, 26, 26))
        );
        // Vertically, the tree spans the full height from a preferred 518 upward, while the button
        // panel and the form stack at their preferred heights on the right.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(normativTreeGridPanel, GroupLayout.DEFAULT_SIZE, 518, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
    }//GEN-END:initComponents

    /**
     * Same action as the tree's popup entry: status text through the platform StatusDisplayer,
     * then a full reload of the tree from the data locator.
     */
    private void reloadButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton1ActionPerformed
        StatusDisplayer.getDefault().setStatusText("Osvežavam normativ...");
        this.normativTreeGridPanel.reloadTree();
    }//GEN-LAST:event_reloadButton1ActionPerformed

    /**
     * Invoked by the listener registered on traziSirovina in initComponents.
     */
    private void traziSirovinaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_traziSirovinaActionPerformed
    }//GEN-LAST:event_traziSirovinaActionPerformed

    /**
     * Invoked by the listener registered on traziArtikal in initComponents.
     */
    private void traziArtikalActionPerformed(ActionEvent evt) {//GEN-FIRST:event_traziArtikalActionPerformed
    }//GEN-LAST:event_traziArtikalActionPerformed

    /**
     * Data-bound form on the right, bound to NormativTreeFormVO, whose controller is
     * normativController.
     */
    private org.openswing.swing.form.client.Form formPanel;
    private JPanel jPanel2;
    private JSeparator jSeparator1;
    private TextControl jmerArtikla;
    private NumericControl kolicina;
    private LabelControl labelControl1;
    private LabelControl labelControl10;
    private LabelControl labelControl11;
    private LabelControl labelControl12;
    private LabelControl labelControl13;
    private LabelControl labelControl14;
    private LabelControl labelControl15;
    private LabelControl labelControl16;
    private LabelControl labelControl2;
    private LabelControl labelControl3;
    private LabelControl labelControl4;
    private LabelControl labelControl5;
    private LabelControl labelControl6;
    private LabelControl labelControl7;
    private LabelControl labelControl8;
    private LabelControl labelControl9;
    /**
     * Bound to normativiId, read-only.
     */
    private NumericControl nadgrupaId;
    /**
     * Bound to broj, read-only.
     */
    private NumericControl nadgrupaId3;
    /**
     * Bound to artikliId, read-only.
     */
    private NumericControl nadgrupaId4;
    private TextControl nazivArtikla;
    /**
     * Bound to jmerSirovine, read-only.
     */
    private TextControl nazivGrupe1;
    /**
     * Bound to nazivSirovine, read-only.
     */
    private TextControl nazivGrupe5;
    /**
     * Tree grid on the left, filled only through reloadTree because loading on visibility is
     * switched off.
     */
    private TreeGridPanel normativTreeGridPanel;
    /**
     * Bound to sirovineId, read-only.
     */
    private NumericControl numericControl1;
    /**
     * Bound to sumaRastur, read-only with two decimals.
     */
    private NumericControl numericControl2;
    /**
     * Bound to sumaKolicina, read-only with eight decimals.
     */
    private NumericControl numericControl3;
    private NumericControl rasturKalo;
    private ReloadButton reloadButton1;
    private TextControl sifraArtikla;
    private TextControl sifraSirovine;
    private NumericControl sirovineVarijanta;
    private JButton traziArtikal;
    private JButton traziSirovina;
    private NumericControl varijanta;

}
