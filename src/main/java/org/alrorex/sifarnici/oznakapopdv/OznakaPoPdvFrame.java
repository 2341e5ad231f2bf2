/*
 * Builds a Swing panel that shows an OpenSwing grid of records above a detail form, each with its
 * own toolbar of buttons. Construction registers a combo-box domain and XML resource files with
 * ClientSettings, creates the components, and attaches the two controllers to the grid and the
 * form. It then links the form to the grid through the "oznakaPoPdvId" attribute, so the grid row
 * that is current drives the record shown in the form. Key handlers on the form fields add
 * shortcuts: Enter or Tab in the short-name field saves, and Escape in the key field drops back to
 * read-only.
 */
package org.alrorex.sifarnici.oznakapopdv;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Properties;

import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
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
import org.openswing.swing.client.OptionPane;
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
import org.openswing.swing.util.java.Consts;

/**
 * Panel that owns every component and hands itself to both controllers, which reach the widgets
 * and the constructor context through the public getters below.
 */
public class OznakaPoPdvFrame extends JPanel {

    /**
     * Form controller, created in jBinit with this panel and installed on formPanel.
     */
    OznakaPoPdvDetaljController formController = null;
    /**
     * Grid controller, created in jBinit with this panel; it serves as both the grid's controller
     * and its data locator.
     */
    OznakaPoPdvGridController gridController = null;
    /**
     * Attribute names used as the key when the form is linked to the grid; poveziSaGrid replaces
     * it with a fresh set on every call.
     */
    HashSet pkId;
    /**
     * This field and the three after it are set only by the four-argument constructor and only
     * read back through getters; with the no-argument constructor they stay null.
     */
    private Class controllerKlasa;
    private FormController controllerPoziv = null;
    private String funkcijaEnter = null;
    private String unesenKonto = null;
    private CopyButton copyButton1;
    private DeleteButton deleteButton1;
    private EditButton editButton1;
    private EditButton editButton2;
    private ExportButton exportButton1;
    private FilterButton filterButton1;
    private Form formPanel;
    private GridControl grid;
    private NumericControl grupa;
    private InsertButton insertButton1;
    private IntegerColumn integerColumn1;
    private IntegerColumn integerColumn2;
    private IntegerColumn integerColumn3;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private TextControl kratakNaziv;
    private LabelControl labelControl1;
    private LabelControl labelControl2;
    private LabelControl labelControl3;
    private LabelControl labelControl4;
    private LabelControl labelControl5;
    private LabelControl labelControl6;
    private NavigatorBar navigatorBar1;
    private NavigatorBar navigatorBar2;
    private TextAreaControl naziv;
    private NumericControl numericControl1;
    private TextControl oznakaPoPdvId;
    private NumericControl pozicija;
    private ReloadButton reloadButton1;
    private ReloadButton reloadButton2;
    private SaveButton saveButton1;
    private SaveButton saveButton2;
    private TextColumn textColumn1;
    private TextColumn textColumn2;
    private ComboBoxControl vrednost;

    /**
     * Leaves controllerKlasa, controllerPoziv, funkcijaEnter and unesenKonto null, so callers of
     * their getters must handle null.
     */
    public OznakaPoPdvFrame() {
        jBinit();
    }

    /**
     * The context is stored before jBinit runs, so the controllers built inside jBinit can already
     * read it through this panel's getters.
     */
    public OznakaPoPdvFrame(Class controllerKlasa, FormController controllerPoziv, String funkcijaEnter, String unesenKonto) {
        this.controllerPoziv = controllerPoziv;
        this.funkcijaEnter = funkcijaEnter;
        this.controllerKlasa = controllerKlasa;
        this.unesenKonto = unesenKonto;
        jBinit();
    }

    /**
     * The order matters: components must exist before controllers are attached, ClientSettings
     * must exist before getInstance is used, and the grid link comes last, once form and grid are
     * both configured.
     */
    private void jBinit() {

        Hashtable domains = new Hashtable();
        Hashtable xmlFiles = new Hashtable();
        Properties options = new Properties();

        // Registers the function id "F1" with all three boolean permission flags set to true, and
        // passes it to ClientSettings below.
        ButtonsAuthorizations auth = new ButtonsAuthorizations();
        auth.addButtonAuthorization("F1", true, true, true);

        // Domain "VREDNOST" maps the stored codes 0, 1 and 2 to display labels. The vrednost combo
        // box is bound to this id, so picking "2-Zbir" stores the code 2 in the form's value
        // object.
        Domain analitikaDomain = new Domain("VREDNOST");
        analitikaDomain.addDomainPair(0, "0-Vrednost"); 
        analitikaDomain.addDomainPair(1, "1-Opis");
        analitikaDomain.addDomainPair(2, "2-Zbir");

        // Keyed by the domain id, so the lookup by "VREDNOST" made later resolves to this object.
        domains.put(analitikaDomain.getDomainId(), analitikaDomain);

        // Must run before the controllers are created and wired, because grid and formPanel are
        // null until initComponents assigns them.
        initComponents();
        formController = new OznakaPoPdvDetaljController(this);
        gridController = new OznakaPoPdvGridController( this);
        grid.setController(gridController);
        // The same gridController object answers both control events and data requests for the
        // grid.
        grid.setGridDataLocator(gridController);

        grid.setOrderWithLoadData(false);
        formPanel.setFormController(formController);

        // The form opens read-only; its insert, edit and copy buttons are the way into the other
        // modes.
        formPanel.setMode(Consts.READONLY);

        String noviXmlEn = "xml/Resources_en.xml";
        String noviXmlSr = "xml/Resources_sr.xml";
        xmlFiles.put("EN", noviXmlEn);
        xmlFiles.put("SR", noviXmlSr);

        // The instance built here is the one ClientSettings.getInstance() returns on the next
        // line, so it must be constructed before the language is set.
        new ClientSettings(new XMLResourcesFactory(xmlFiles, false), domains, auth);

        // "SR" matches a key put into xmlFiles above, choosing xml/Resources_sr.xml.
        ClientSettings.getInstance().setLanguage("SR");
        vrednost.setDomainId("VREDNOST");


        // Last step of construction: ties the form to the grid, so selecting a grid row loads the
        // matching record into the form.
        poveziSaGrid();

    }

    /**
     * Empties the grid first and then asks it to reload, which pulls rows through gridController
     * as the data locator.
     */
    public final void reloadData() {
        grid.clearData();
        grid.reloadData();
    }

    /**
     * Gives other code the form controller created in jBinit; it is null only before jBinit
     * finishes.
     */
    public OznakaPoPdvDetaljController getOznakaPoPdvController() {
        return formController;
    }  
    
    public FormController getControllerPoziv() {
        return controllerPoziv;
    }    

    public Form getFormPanel() {
        return formPanel;
    }

    public GridControl getGrid() {
        return grid;
    }

    /**
     * Exposes the key field bound to "oznakaPoPdvId".
     */
    public TextControl getId() {
        return oznakaPoPdvId;
    }


   public TextAreaControl getNaziv() {
        return naziv;
    }  
   
    public String getUnesenKonto() {
        return unesenKonto;
    }    

    public Class getControllerKlasa() {
        return controllerKlasa;
    }    

    public String getFunkcijaEnter() {
        return funkcijaEnter;
    }      

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        // All components are created before any is configured, because later blocks bind buttons
        // to the grid and form across panels.
        jPanel1 = new JPanel();
        editButton2 = new EditButton();
        saveButton2 = new SaveButton();
        reloadButton1 = new ReloadButton();
        deleteButton1 = new DeleteButton();
        filterButton1 = new FilterButton();
        exportButton1 = new ExportButton();
        navigatorBar1 = new NavigatorBar();
        grid = new GridControl();
        textColumn2 = new TextColumn();
        textColumn1 = new TextColumn();
        integerColumn1 = new IntegerColumn();
        integerColumn2 = new IntegerColumn();
        integerColumn3 = new IntegerColumn();
        jPanel2 = new JPanel();
        insertButton1 = new InsertButton();
        editButton1 = new EditButton();
        copyButton1 = new CopyButton();
        saveButton1 = new SaveButton();
        reloadButton2 = new ReloadButton();
        navigatorBar2 = new NavigatorBar();
        formPanel = new Form();
        labelControl3 = new LabelControl();
        naziv = new TextAreaControl();
        labelControl1 = new LabelControl();
        oznakaPoPdvId = new TextControl();
        labelControl2 = new LabelControl();
        kratakNaziv = new TextControl();
        numericControl1 = new NumericControl();
        labelControl4 = new LabelControl();
        vrednost = new ComboBoxControl();
        grupa = new NumericControl();
        pozicija = new NumericControl();
        labelControl5 = new LabelControl();
        labelControl6 = new LabelControl();

        //======== jPanel1 ========
        {
            // Left-aligned flow with zero gaps packs the grid's toolbar buttons edge to edge.
            jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
            jPanel1.add(editButton2);
            jPanel1.add(saveButton2);

            //---- reloadButton1 ----
            reloadButton1.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // Goes through reloadButton1ActionPerformed, which re-links the form to the
                    // grid before reloading.
                    reloadButton1ActionPerformed(e);
                }
            });
            jPanel1.add(reloadButton1);
            jPanel1.add(deleteButton1);
            jPanel1.add(filterButton1);
            jPanel1.add(exportButton1);
            jPanel1.add(navigatorBar1);
        }

        //======== grid ========
        {
            // Binds the toolbar buttons and navigator to the grid, so the grid drives them for its
            // own rows.
            grid.setDeleteButton(deleteButton1);
            grid.setEditButton(editButton2);
            grid.setExportButton(exportButton1);
            grid.setFilterButton(filterButton1);
            grid.setNavBar(navigatorBar1);
            grid.setReloadButton(reloadButton1);
            grid.setSaveButton(saveButton2);
            // Grid rows are instances of this value-object class; each column's name below must
            // match one of its properties.
            grid.setValueObjectClassName("org.alrorex.VOObjekti.OznakaPoPdvGridVO");

            //---- textColumn2 ----
            textColumn2.setColumnFilterable(true);
            // The key column; its name is the same attribute placed in pkId for linking the form.
            textColumn2.setColumnName("oznakaPoPdvId");
            textColumn2.setColumnSortable(true);
            textColumn2.setHeaderColumnName("Vrsta");
            grid.getColumnContainer().add(textColumn2);

            //---- textColumn1 ----
            textColumn1.setColumnFilterable(true);
            textColumn1.setColumnName("kratakNaziv");
            textColumn1.setColumnRequired(false);
            textColumn1.setColumnSortable(true);
            textColumn1.setHeaderColumnName("Kratak Opis");
            textColumn1.setPreferredWidth(450);
            grid.getColumnContainer().add(textColumn1);

            //---- integerColumn1 ----
            integerColumn1.setColumnFilterable(true);
            integerColumn1.setColumnName("aopBroj");
            integerColumn1.setColumnSortable(true);
            // Marked editable in edit mode, as are the grupa and pozicija columns; the two text
            // columns are not.
            integerColumn1.setEditableOnEdit(true);
            integerColumn1.setHeaderColumnName("AOP");
            integerColumn1.setPreferredWidth(60);
            grid.getColumnContainer().add(integerColumn1);

            //---- integerColumn2 ----
            integerColumn2.setColumnFilterable(true);
            integerColumn2.setColumnName("grupa");
            integerColumn2.setColumnSortable(true);
            integerColumn2.setEditableOnEdit(true);
            integerColumn2.setHeaderColumnName("Grupa");
            integerColumn2.setPreferredWidth(60);
            grid.getColumnContainer().add(integerColumn2);

            //---- integerColumn3 ----
            integerColumn3.setColumnFilterable(true);
            integerColumn3.setColumnName("pozicija");
            integerColumn3.setColumnSortable(true);
            integerColumn3.setEditableOnEdit(true);
            integerColumn3.setHeaderColumnName("Pozicija");
            integerColumn3.setPreferredWidth(60);
            grid.getColumnContainer().add(integerColumn3);
        }

        //======== jPanel2 ========
        {
            jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

            //---- insertButton1 ----
            insertButton1.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseReleased(MouseEvent e) {
                    // After the mouse is released on Insert, focus moves to the key field, so
                    // typing starts with the record's key.
                    insertButton1MouseReleased(e);
                }
            });
            jPanel2.add(insertButton1);
            jPanel2.add(editButton1);
            jPanel2.add(copyButton1);
            jPanel2.add(saveButton1);

            //---- reloadButton2 ----
            reloadButton2.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    reloadButton2ActionPerformed(e);
                }
            });
            jPanel2.add(reloadButton2);
            jPanel2.add(navigatorBar2);
        }

        //======== formPanel ========
        {
            // The form uses its own value-object class. Each control's attributeName must match a
            // property of it, and the key shares the name "oznakaPoPdvId" with the grid column
            // used for linking.
            formPanel.setVOClassName("org.alrorex.VOObjekti.OznakaPoPdvVO");
            formPanel.setCopyButton(copyButton1);
            formPanel.setEditButton(editButton1);
            formPanel.setInsertButton(insertButton1);
            formPanel.setSaveButton(saveButton1);
            formPanel.setLayout(new GridBagLayout());

            //---- labelControl3 ----
            labelControl3.setLabel("Opis");
            labelControl3.setToolTipText("");
            // GridBag rows: row 0 holds "Vrsta" and the key, row 1 "Opis" and naziv, row 2 AOP,
            // Grupa, Pozicija and vrednost across columns 0 to 6, and row 3 "Kopis" and
            // kratakNaziv.
            formPanel.add(labelControl3, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                    GridBagConstraints.LINE_END, GridBagConstraints.NONE,
                    new Insets(0, 0, 0, 0), 0, 0));

            //---- naziv ----
            naziv.setAttributeName("naziv");
            naziv.setMaxCharacters(500);
            // Spans six columns with weights of 1.0, so naziv takes the form's spare space; ipady
            // 60 adds 60 pixels to its preferred height.
            formPanel.add(naziv, new GridBagConstraints(1, 1, 6, 1, 1.0, 1.0,
                    GridBagConstraints.WEST, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 60));

            //---- labelControl1 ----
            labelControl1.setLabel("Pozicija");
            labelControl1.setToolTipText("Id");
            formPanel.add(labelControl1, new GridBagConstraints(4, 2, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.NONE,
                    new Insets(0, 0, 0, 0), 0, 0));

            //---- oznakaPoPdvId ----
            oznakaPoPdvId.setAttributeName("oznakaPoPdvId");
            // The key is excluded from copying and disabled in edit mode, so a copied record
            // starts with an empty key and an existing record's key cannot be changed.
            oznakaPoPdvId.setCanCopy(false);
            oznakaPoPdvId.setEnabledOnEdit(false);
            oznakaPoPdvId.setMaxCharacters(20);
            // Escape here leaves insert or edit mode; see oznakaPoPdvIdKeyReleased.
            oznakaPoPdvId.addKeyListener(new KeyAdapter() {
                @Override
                public void keyReleased(KeyEvent e) {
                    oznakaPoPdvIdKeyReleased(e);
                }
            });
            formPanel.add(oznakaPoPdvId, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.LINE_START, GridBagConstraints.NONE,
                    new Insets(0, 0, 0, 0), 0, 0));

            //---- labelControl2 ----
            labelControl2.setLabel("Kopis");
            labelControl2.setToolTipText("Id");
            formPanel.add(labelControl2, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
                    GridBagConstraints.LINE_END, GridBagConstraints.NONE,
                    new Insets(0, 0, 0, 0), 0, 0));

            //---- kratakNaziv ----
            kratakNaziv.setAttributeName("kratakNaziv");
            kratakNaziv.setMaxCharacters(60);
            kratakNaziv.setToolTipText("<html>Kratak opis do 60</html>");
            // Enter or Tab in this field saves the record through snimiPodatke; see
            // kratakNazivKeyReleased.
            kratakNaziv.addKeyListener(new KeyAdapter() {
                @Override
                public void keyReleased(KeyEvent e) {
                    kratakNazivKeyReleased(e);
                }
            });
            formPanel.add(kratakNaziv, new GridBagConstraints(1, 3, 6, 1, 0.0, 0.0,
                    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, 0, 0, 0), 0, 0));

            //---- numericControl1 ----
            numericControl1.setAttributeName("aopBroj");
            // Bound to "aopBroj", the same attribute as the grid's AOP column, and placed at
            // column 1 of row 2 beside its "AOP" label.
            formPanel.add(numericControl1, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
                    GridBagConstraints.LINE_START, GridBagConstraints.NONE,
                    new Insets(0, 0, 0, 0), 0, 0));

            //---- labelControl4 ----
            labelControl4.setLabel("Vrsta");
            labelControl4.setToolTipText("Id");
            formPanel.add(labelControl4, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.LINE_END, GridBagConstraints.NONE,
                    new Insets(0, 0, 0, 0), 0, 0));

            //---- vrednost ----
            vrednost.setAttributeName("vrednost");
            // Uses HORIZONTAL fill in the last column, so the combo box stretches to its cell's
            // width.
            formPanel.add(vrednost, new GridBagConstraints(6, 2, 1, 1, 0.0, 0.0,
                    GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
                    new Insets(0, 0, 0, 0), 0, 0));

            //---- grupa ----
            grupa.setAttributeName("grupa");
            // ipadx of -50 makes the control 50 pixels narrower than its preferred width; pozicija
            // below does the same.
            formPanel.add(grupa, new GridBagConstraints(3, 2, 1, 1, 0.0, 0.0,
                    GridBagConstraints.LINE_START, GridBagConstraints.NONE,
                    new Insets(0, 0, 0, 0), -50, 0));

            //---- pozicija ----
            pozicija.setAttributeName("pozicija");
            formPanel.add(pozicija, new GridBagConstraints(5, 2, 1, 1, 0.0, 0.0,
                    GridBagConstraints.LINE_START, GridBagConstraints.NONE,
                    new Insets(0, 0, 0, 0), -50, 0));

            //---- labelControl5 ----
            labelControl5.setLabel("AOP");
            labelControl5.setToolTipText("Id");
            formPanel.add(labelControl5, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.NONE,
                    new Insets(0, 0, 0, 0), 0, 0));

            //---- labelControl6 ----
            labelControl6.setLabel("Grupa");
            labelControl6.setToolTipText("Id");
            formPanel.add(labelControl6, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.NONE,
                    new Insets(0, 0, 0, 0), 0, 0));
        }

        // Vertical stack: grid toolbar, grid, form toolbar, form, with no gaps. Only the grid can
        // grow vertically (preferred 192, maximum Short.MAX_VALUE). Horizontally the grid and form
        // keep fixed widths of 792 and 771, and any spare space goes to a trailing gap.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 374, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 395, GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(grid, GroupLayout.PREFERRED_SIZE, 792, GroupLayout.PREFERRED_SIZE)
                            .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, 771, GroupLayout.PREFERRED_SIZE))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(grid, GroupLayout.DEFAULT_SIZE, 192, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );

    }

    /**
     * Re-links the form first, so the reloaded grid still drives the form; then it clears and
     * reloads the rows.
     */
    private void reloadButton1ActionPerformed(ActionEvent evt) {
        poveziSaGrid();
        grid.clearData();
        grid.reloadData();
    }

    /**
     * Asks a yes/no question through the NetBeans DialogDisplayer; any answer other than YES
     * leaves the form untouched.
     */
    private void reloadButton2ActionPerformed(ActionEvent evt) {
        NotifyDescriptor d = null;
        d = new NotifyDescriptor.Confirmation("Da li obustavljate promerne ?",
                "Prekid a\u017euriranja",
                NotifyDescriptor.YES_NO_OPTION);
        if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.YES_OPTION) {
            // The form is set read-only even when the grid is empty.
            formPanel.setMode(Consts.READONLY);

            // Reload runs only when the grid has rows, because only then can the form show a
            // linked record again.
            if (grid.getVOListTableModel().getRowCount() > 0) {
                formPanel.setMode(Consts.READONLY);

                formPanel.reload();
            }

        }
    }

    private void insertButton1MouseReleased(MouseEvent evt) {
        oznakaPoPdvId.requestFocus();
    }

    /**
     * Fires on key release for Enter or Tab only, so Tab both saves and moves focus onward.
     */
    private void kratakNazivKeyReleased(KeyEvent evt) {

        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_TAB) {
            snimiPodatke();
        }
    }

    private void oznakaPoPdvIdKeyReleased(KeyEvent evt) {

        // Same handling as confirming on the form's reload button, but without asking the user
        // first.
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            formPanel.setMode(Consts.READONLY);
            if (grid.getVOListTableModel().getRowCount() > 0) {
                formPanel.setMode(Consts.READONLY);
                formPanel.reload();
            }
        }
    }

    public final void poveziSaGrid() {
        // A new set on each call, so re-linking from reloadButton1ActionPerformed never builds on
        // an older key set.
        pkId = new HashSet();
        pkId.add("oznakaPoPdvId");
        // Links the form to the grid using pkId as the key, with navigatorBar2 as the form's
        // navigator.
        formPanel.linkGrid(grid, pkId, true, true, true,navigatorBar2);

    }

    /**
     * Saves the form. After a successful insert it starts the next record as a copy of the saved
     * one, and on failure it warns the user and puts focus back on the key field.
     */
    public void snimiPodatke() {
        // The mode is read before save(), so the insert check below reflects the mode the user
        // saved from, whatever mode save() leaves behind.
        int modeForme = formPanel.getMode();
        if (formPanel.save()) {
            if (modeForme == Consts.INSERT) {
                // Starts a new record from the one just saved; since the key field cannot be
                // copied, the user types only the new key. For example, entering several rows that
                // share the same grupa needs no retyping of it.
                formPanel.copy();
                oznakaPoPdvId.requestFocus();

            }
        } else {
            // Modal information message with this panel as parent; the form keeps its mode and
            // values, so the user can correct the input and save again.
            OptionPane.showMessageDialog(this, "Pogre\u0161an upis\n pokusajte ponovo !!!\n", "AisPmm (gre\u0161ka)", JOptionPane.INFORMATION_MESSAGE);
            oznakaPoPdvId.requestFocus();
        }
    }
}
