/*
 * Builds a Swing panel that lists booking-type records in an OpenSwing grid and edits the selected
 * record in a form beneath it. jBint registers two value domains and the language resource files,
 * builds the controls in initComponents, attaches a grid controller and a form controller, and
 * then links the form to the grid through poveziSaGrid. The grid row and the form record are
 * matched on the single attribute "vrstaKnjizenjaId", which the grid column, the form's id control
 * and the key set all share. Button handlers reload the grid, put a new id into a copied record,
 * or drop form changes after a confirmation dialog. The constructors can also store a caller's
 * controller, panel, two strings and a class, which getters return unchanged.
 */
package org.alrorex.sifarnici.vrsdok;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Properties;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle;

import org.alrorex.VOObjekti.vrsdok.VrstaKnjizenjaVO;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Exceptions;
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
import org.openswing.swing.client.TextAreaControl;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.domains.java.Domain;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.internationalization.java.XMLResourcesFactory;
import org.openswing.swing.permissions.java.ButtonsAuthorizations;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.client.ClientSettings;

/**
 * Instances hold two kinds of state: the OpenSwing controls created in initComponents, and the
 * caller context that the constructors store without reading it again.
 */
public class VrstaKnjizenjaFrame extends JPanel {

    /**
     * Both controllers are created in jBint only after initComponents, because they receive this
     * panel and the grid and form fields must already exist.
     */
    VrstaKnjizenjaDetaljController formController = null;
    VrstaKnjizenjaGridController gridController = null;
    /**
     * The key-attribute set used by linkGrid; poveziSaGrid replaces it with a new set on every
     * call, so getPkVrsDok returns the set from the latest link.
     */
    HashSet pkVrsDok;
    /**
     * Written only by setSifru and read only by getSifru; it stays 0 until setSifru is called.
     */
    int vrsDokSifra = 0;

    /**
     * Leaves all caller fields null and controllerKlasa unset.
     */
    public VrstaKnjizenjaFrame() {
        jBint();
    }

     /**
      * Stores all four caller values and the controller class before building the panel, so the
      * getters return them as soon as construction finishes.
      */
     public VrstaKnjizenjaFrame(Class controllerKlasa,
            FormController controllerPoziv,
            JPanel panelPoziv,
            String funkcijaPrimKey,
            String funkcijaEnter) {
        this.controllerPoziv = controllerPoziv;
        this.panelPoziv = panelPoziv;
        this.funkcijaPrimKey = funkcijaPrimKey;
        this.funkcijaEnter = funkcijaEnter;
        this.controllerKlasa=controllerKlasa;
        jBint();
    }


    /**
     * Same as the five-argument constructor except that controllerPoziv stays null, so
     * getControllerPoziv returns null for panels made this way.
     */
    public VrstaKnjizenjaFrame(Class controllerKlasa,JPanel panelPoziv, String funkcijaPrimKey, String funkcijaEnter) {
        this.panelPoziv = panelPoziv;
        this.funkcijaPrimKey = funkcijaPrimKey;
        this.funkcijaEnter = funkcijaEnter;
        this.controllerKlasa = controllerKlasa;
        jBint();
    }

    /**
     * The order matters: domains and resources are registered first, then the controls are built,
     * then the controllers are attached, and the grid link comes last because it needs both the
     * form and the grid.
     */
    private void jBint() {
        Hashtable domains = new Hashtable();//domains repository
        Hashtable xmlFiles = new Hashtable(); //language-xml resources match
        Properties properties = new Properties();
        //end-user authorizations repository
        ButtonsAuthorizations auth = new ButtonsAuthorizations();
        auth.addButtonAuthorization("F1", true, true, true);

        // Keys are Integer objects, so the combo bound to pdvVrstaKnjizenja stores 0 or 1 in the
        // value object, with the text shown as its label.
        Domain pdvDomain = new Domain("PDV");
        pdvDomain.addDomainPair(new Integer(0), "0-Ne ide u PDV_a");
        pdvDomain.addDomainPair(new Integer(1), "1-Ide u PDV_a");
        domains.put(pdvDomain.getDomainId(), pdvDomain);

        // Three choices, 0, 1 and 2, for the combo bound to dugujePotrazujeVrstaKnjizenja.
        Domain racunUplataDomain = new Domain("RACUPL");
        racunUplataDomain.addDomainPair(new Integer(0), "0-Duguje");
        racunUplataDomain.addDomainPair(new Integer(1), "1-Potražuje");
        racunUplataDomain.addDomainPair(new Integer(2), "2-Oba");
        domains.put(racunUplataDomain.getDomainId(), racunUplataDomain);


        //da bi koristio vise resource fajlova
        String noviXmlEn = "xml/Resources_en.xml";
        String noviXmlSr = "xml/Resources_sr.xml";
        // The map keys are language codes; "SR" must match the code passed to setLanguage just
        // below, or the Serbian resource file is not the one selected.
        xmlFiles.put("EN", noviXmlEn);
        xmlFiles.put("SR", noviXmlSr);
        // The domain table given here is where the combo boxes later look up "PDV" and "RACUPL",
        // so both domains must be added before this line.
        ClientSettings clSet = new ClientSettings(new XMLResourcesFactory(xmlFiles, false), domains);
        //set the default language
        ClientSettings.getInstance().setLanguage("SR");

        // Creates every control; the controller wiring below would fail on null fields if this ran
        // later.
        initComponents();
        // controler and grid control glue
        formController = new VrstaKnjizenjaDetaljController(this);
        gridController = new VrstaKnjizenjaGridController(this);


        // The same grid controller also serves as the grid's data locator, so one object handles
        // both grid events and loading rows.
        gridVrsDok.setController(gridController);

        gridVrsDok.setGridDataLocator(gridController); 

        gridVrsDok.setOrderWithLoadData(false);

        // The form gets its own controller, separate from the grid's.
        formPanel.setFormController(formController);
        // 0 = read-only mode
        formPanel.setMode(0);
        // Each domain id must match an id registered in jBint; "PDV" fills porez and "RACUPL"
        // fills racunUplata.
        porez.setDomainId("PDV");//punjenje comboboxa sa domainima
        racunUplata.setDomainId("RACUPL");
        //povezujem grid sa formom u panelu opstih podataka
        poveziSaGrid();
    }

    public GridControl getGrid() {
        return gridVrsDok;
    }

    public Form getFormPanel() {
        return formPanel;
    }

    public InsertButton getInsertStavke() {
        return insertButton2;
    }

    /**
     * Not null once construction finishes, because jBint calls poveziSaGrid.
     */
    public HashSet getPkVrsDok() {
        return pkVrsDok;
    }

    public NumericControl getVrsDokId() {
        return vrstaPk1Id;
    }

    public TextControl getVrsDokNaziv() {
        return vrsdoknaziv;
    }

    //////// pronalazenje pozivaca panela /////////
    private FormController controllerPoziv = null;
    /**
     * Field initializers run before any constructor body, so the null defaults here do not
     * overwrite the values the constructors assign.
     */
    private JPanel panelPoziv = null;
    private String funkcijaPrimKey = null;
    private String funkcijaEnter = null;
    /**
     * Stored and returned only; nothing in this panel calls into this class.
     */
    private Class controllerKlasa;

    public FormController getControllerPoziv() {
        return controllerPoziv;
    }

    public JPanel getPanelPoziv() {
        return panelPoziv;
    }

    public String getFunkcijaPrimKey() {
        return funkcijaPrimKey;
    }

    public String getFunkcijaEnter() {
        return funkcijaEnter;
    }

    public Class getControllerKlasa() {
        return controllerKlasa;
    }

    /**
     * Creates the grid toolbar, the grid, the form toolbar and the form with one tab, then places
     * them in a vertical GroupLayout.
     */
    private void initComponents() {
        jPanel1 = new JPanel();
        reloadButton1 = new ReloadButton();
        deleteButton1 = new DeleteButton();
        filterButton1 = new FilterButton();
        exportButton1 = new ExportButton();
        navigatorBar1 = new NavigatorBar();
        gridVrsDok = new GridControl();
        integerColumn1 = new IntegerColumn();
        textColumn1 = new TextColumn();
        jPanel2 = new JPanel();
        insertButton2 = new InsertButton();
        editButton2 = new EditButton();
        copyButton1 = new CopyButton();
        saveButton1 = new SaveButton();
        reloadButton2 = new ReloadButton();
        navigatorBar2 = new NavigatorBar();
        formPanel = new Form();
        jTabbedPane1 = new JTabbedPane();
        jPanel3 = new JPanel();
        vrstaPk1Id = new NumericControl();
        labelControl1 = new LabelControl();
        vrsdoknaziv = new TextControl();
        labelControl2 = new LabelControl();
        textAreaControl1 = new TextAreaControl();
        labelControl3 = new LabelControl();
        labelControl8 = new LabelControl();
        porez = new ComboBoxControl();
        racunUplata = new ComboBoxControl();
        labelControl17 = new LabelControl();

        // Zero gaps keep the grid toolbar's buttons packed together.
        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // Only this grid reload button gets a custom handler; the delete, filter and export
        // buttons work solely through the grid's own setters below.
        reloadButton1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                reloadButton1ActionPerformed(evt);
            }
        });

        jPanel1.add(reloadButton1);

        jPanel1.add(deleteButton1);

        jPanel1.add(filterButton1);

        jPanel1.add(exportButton1);

        jPanel1.add(navigatorBar1);

        // Handing the buttons to the grid lets it enable and run them itself.
        gridVrsDok.setDeleteButton(deleteButton1);
        gridVrsDok.setExportButton(exportButton1);
        gridVrsDok.setFilterButton(filterButton1);
        gridVrsDok.setNavBar(navigatorBar1);
        gridVrsDok.setReloadButton(reloadButton1);
        // Grid rows are instances of this value-object class, while the form uses
        // VrstaKnjizenjaVO; both must expose "vrstaKnjizenjaId" for the link to match rows.
        gridVrsDok.setValueObjectClassName("org.alrorex.VOObjekti.vrsdok.VrstaKnjizenjaGridVO");

        integerColumn1.setColumnFilterable(true);
        // This column name is also the key attribute poveziSaGrid passes to linkGrid and the
        // attribute of the form's id control.
        integerColumn1.setColumnName("vrstaKnjizenjaId");
        integerColumn1.setColumnSortable(true);
        integerColumn1.setHeaderColumnName("Id");
        integerColumn1.setPreferredWidth(50);
        gridVrsDok.getColumnContainer().add(integerColumn1);

        textColumn1.setColumnFilterable(true);
        textColumn1.setColumnName("nazivVrsteKnjizenja");
        textColumn1.setColumnSortable(true);
        textColumn1.setHeaderColumnName("Naziv dokumenta");
        textColumn1.setPreferredWidth(250);
        gridVrsDok.getColumnContainer().add(textColumn1);

        // Second toolbar, used by the form rather than the grid.
        jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // The listener reacts to mouse release only, so starting an insert from the keyboard does
        // not move focus to the id field.
        insertButton2.addMouseListener(new MouseAdapter() {

            public void mouseReleased(MouseEvent evt) {
                insertButton2MouseReleased(evt);
            }
        });

        jPanel2.add(insertButton2);

        jPanel2.add(editButton2);

        // The copy button gets an extra handler that supplies a new id for the copied record.
        copyButton1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                copyButton1ActionPerformed(evt);
            }
        });

        jPanel2.add(copyButton1);

        jPanel2.add(saveButton1);

        // The form's reload button asks for confirmation before dropping changes.
        reloadButton2.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                reloadButton2ActionPerformed(evt);
            }
        });

        jPanel2.add(reloadButton2);

        jPanel2.add(navigatorBar2);

        // The form builds its record from this class and runs the five buttons itself.
        formPanel.setVOClassName("org.alrorex.VOObjekti.vrsdok.VrstaKnjizenjaVO");
        formPanel.setCopyButton(copyButton1);
        formPanel.setEditButton(editButton2);
        formPanel.setInsertButton(insertButton2);
        formPanel.setReloadButton(reloadButton2);
        formPanel.setSaveButton(saveButton1);

        jPanel3.setLayout(new GridBagLayout());

        vrstaPk1Id.setAttributeName("vrstaKnjizenjaId");
        // The id is not carried over by a copy; copyButton1ActionPerformed puts a new value into
        // it instead, and the field cannot be changed while editing an existing record.
        vrstaPk1Id.setCanCopy(false);
        vrstaPk1Id.setEnabledOnEdit(false);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(vrstaPk1Id, gridBagConstraints);

        labelControl1.setLabel("Id");
        labelControl1.setToolTipText("Id");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl1, gridBagConstraints);

        vrsdoknaziv.setAttributeName("nazivVrsteKnjizenja");
        // The name must be filled in and is entered in upper case.
        vrsdoknaziv.setRequired(true);
        vrsdoknaziv.setUpperCase(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // The extra 150 pixels of padding widen the name field beyond its preferred width across
        // its four grid columns.
        gridBagConstraints.ipadx = 150;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(vrsdoknaziv, gridBagConstraints);

        labelControl2.setLabel("Naziv");
        labelControl2.setToolTipText("Id");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl2, gridBagConstraints);

        // The description spans six columns from column 1 and gets 40 pixels of extra height, so
        // it fills the whole second row beside its label.
        textAreaControl1.setAttributeName("opisVrsteKnjizenja");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipady = 40;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(textAreaControl1, gridBagConstraints);

        labelControl3.setLabel("Opis");
        labelControl3.setToolTipText("Id");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl3, gridBagConstraints);

        labelControl8.setLabel("Dug-Pot");
        labelControl8.setToolTipText("Id");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl8, gridBagConstraints);

        // Bound to pdvVrstaKnjizenja; its items come from the "PDV" domain once setDomainId runs
        // in jBint.
        porez.setAttributeName("pdvVrstaKnjizenja");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(porez, gridBagConstraints);

        // Bound to dugujePotrazujeVrstaKnjizenja, with its items from the "RACUPL" domain.
        racunUplata.setAttributeName("dugujePotrazujeVrstaKnjizenja");
        racunUplata.setToolTipText("<html>Vrsta knjiženja je<br>\ndugovna , potražna ili <br>\ni dugovna i potražna</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(racunUplata, gridBagConstraints);

        labelControl17.setLabel("Pdv");
        labelControl17.setToolTipText("Id");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl17, gridBagConstraints);

        // All form fields sit on this single tab.
        jTabbedPane1.addTab("Opšti podaci", jPanel3);

        // The tabbed pane fills the form's width and keeps its preferred height, with container
        // gaps on every side.
        GroupLayout formPanelLayout = new GroupLayout(formPanel);
        formPanel.setLayout(formPanelLayout);
        formPanelLayout.setHorizontalGroup(
            formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(formPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jTabbedPane1)
                .addContainerGap())
        );
        formPanelLayout.setVerticalGroup(
            formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(formPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // All four blocks share one leading-aligned column, with fixed widths of 374, 342 and 395
        // pixels for the form toolbar, the grid toolbar and the grid.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 374, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 342, GroupLayout.PREFERRED_SIZE)
                    .addComponent(gridVrsDok, GroupLayout.PREFERRED_SIZE, 395, GroupLayout.PREFERRED_SIZE)
                    .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // Only the grid can grow (preferred 155, maximum Short.MAX_VALUE), so extra height goes to
        // the list while the toolbars and the form keep their preferred size.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(gridVrsDok, GroupLayout.DEFAULT_SIZE, 155, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
    }

    /**
     * Relinks the form first, then empties and reloads the grid, so the form follows the freshly
     * loaded rows.
     */
    private void reloadButton1ActionPerformed(ActionEvent evt) {
        poveziSaGrid();
        gridVrsDok.clearData();
        gridVrsDok.reloadData();
    }

    /**
     * Puts the cursor on the id field after an insert started by mouse.
     */
    private void insertButton2MouseReleased(MouseEvent evt) {
        vrstaPk1Id.requestFocus();
    }

    /**
     * Each maxBroj call is a separate call; the first result goes to the visible control and the
     * second to the form's value object.
     */
    private void copyButton1ActionPerformed(ActionEvent evt) {
        try {
            vrstaPk1Id.setValue(formController.maxBroj());
            // sve se preko ValueObjekta hvata
            VrstaKnjizenjaVO model = (VrstaKnjizenjaVO) formPanel.getVOModel().getValueObject();
            model.setVrstaKnjizenjaId(Integer.valueOf(formController.maxBroj()));
        } catch (SQLException ex) {
            // A database error is only printed, and the id values set before the failing call stay
            // in place.
            Exceptions.printStackTrace(ex);
        }
    }

    private void reloadButton2ActionPerformed(ActionEvent evt) {
        NotifyDescriptor d;
        // A YES/NO confirmation; answering NO or closing the dialog keeps the form in its current
        // mode with its changes.
        d = new NotifyDescriptor.Confirmation("Da li obustavljate promerne ?",
                "Prekid ažuriranja",
                NotifyDescriptor.YES_NO_OPTION);
        if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.YES_OPTION) {
            formPanel.setMode(0);
            // With an empty grid the form is only switched to read-only; with at least one row it
            // is relinked and reloaded from the grid.
            if (gridVrsDok.getVOListTableModel().getRowCount() > 0) {
                formPanel.setMode(0);
                poveziSaGrid();
                formPanel.reload();
            }
        }
    }

    /**
     * Builds a new one-element key set, so the form and grid are matched only on
     * "vrstaKnjizenjaId"; navigatorBar2 from the form toolbar is passed as the link's navigator.
     */
    public final void poveziSaGrid() {
        pkVrsDok = new HashSet();
        pkVrsDok.add("vrstaKnjizenjaId");

        formPanel.linkGrid(gridVrsDok, pkVrsDok, true, true, true, navigatorBar2);

    }

    /**
     * Not called from this panel; on a successful save it starts a copy of the saved record and
     * focuses the id field.
     */
    public void snimiPodatke() {
        if (formPanel.save()) {
            formPanel.copy();
            vrstaPk1Id.requestFocus();
        } else {
            // On a failed save the user is told to try again, and focus returns to the id field
            // only if the dialog returns OK_OPTION.
            NotifyDescriptor d = new NotifyDescriptor.Message("Pogrešan upis\n pokusajte ponovo !!!");
            if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {
                vrstaPk1Id.requestFocus();
            }
        }
    }

    /**
     * Plain setter; the value is not used anywhere else in this panel.
     */
    public void setSifru(int sifra) {
        vrsDokSifra = sifra;
    }

    public int getSifru() {
        return vrsDokSifra;
    }
    // Variables declaration - do not modify
    private CopyButton copyButton1;
    private DeleteButton deleteButton1;
    private EditButton editButton2;
    private ExportButton exportButton1;
    private FilterButton filterButton1;
    private Form formPanel;
    private GridControl gridVrsDok;
    private InsertButton insertButton2;
    private IntegerColumn integerColumn1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JTabbedPane jTabbedPane1;
    private LabelControl labelControl1;
    private LabelControl labelControl17;
    private LabelControl labelControl2;
    private LabelControl labelControl3;
    private LabelControl labelControl8;
    private NavigatorBar navigatorBar1;
    private NavigatorBar navigatorBar2;
    private ComboBoxControl porez;
    private ComboBoxControl racunUplata;
    private ReloadButton reloadButton1;
    private ReloadButton reloadButton2;
    private SaveButton saveButton1;
    private TextAreaControl textAreaControl1;
    private TextColumn textColumn1;
    private TextControl vrsdoknaziv;
    private NumericControl vrstaPk1Id;
    // End of variables declaration
}
