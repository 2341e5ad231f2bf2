/*
 * Builds a Swing panel for maintaining laboratory parameter records: a top grid lists the records,
 * an "Opis" tab holds a form that edits the selected record, and a "Vrednosti" tab holds a second
 * grid for that parameter's values. The constructor first creates every control in initComponents,
 * then attaches three controllers that each receive this panel, and last links the form to the top
 * grid through poveziSaGrid, so the form follows the grid's selected row by the
 * laboratorijaParametriId attribute. The form starts in mode 0 and changes mode through its bound
 * Insert, Edit, Copy and Save buttons. snimiPodatke saves the form and, when the save began in
 * mode 1, starts a copy so the next record can be typed at once. One status Domain is shared by
 * the form's combo and the grid's column, so both show the same label for each of the codes 0 to
 * 2.
 */
package org.alrorex.sifarnici.laboratorija;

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
import java.sql.SQLException;
import java.util.HashSet;

import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle;

import org.alrorex.VOObjekti.proizvodnja.LaboratorijaParametriVO;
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
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.client.TextAreaControl;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.domains.java.Domain;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.table.columns.client.ComboColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;

/**
 * Exposes the top grid, the value grid, the form and the id control through public getters, and
 * passes itself to each controller it creates, so the controllers are tied to this one panel
 * instance.
 */
public class LaboratorijaFrame extends JPanel {

    /**
     * Created in the constructor after initComponents and installed with
     * formPanel.setFormController; copyButton1ActionPerformed also calls its maxBroj directly to
     * get a new key for a copied record.
     */
    LaboratorijaDetaljController formController = null;
    /**
     * Installed on the top grid as both its controller and its data locator, so the grid's loading
     * and its row events go through the same object.
     */
    LaboratorijaGridController gridController = null;
    /**
     * Plays the same double role, controller and data locator, for the value grid on the
     * "Vrednosti" tab.
     */
    LaboratorijaVrednostGridController gridVrednostController = null;
     /**
      * Holds the attribute names that identify a top-grid row for linkGrid; poveziSaGrid replaces
      * it with a fresh set holding only laboratorijaParametriId on every call, so repeated reloads
      * never pile up entries.
      */
     HashSet pkId;
    
    private ComboBoxControl comboBoxControlStatus;
    private ComboColumn comboColumnGridStatus;
    private CopyButton copyButton1;
    private CopyButton copyButton2;
    private DeleteButton deleteButton1;
    private DeleteButton deleteButton2;
    private EditButton editButton1;
    private EditButton editButton2;
    private ExportButton exportButton1;
    private FilterButton filterButton1;
    private Form formPanel;
    private GridControl grid;
    private GridControl gridControlVrednost;
    private NumericControl id;
    private InsertButton insertButton1;
    private InsertButton insertButton2;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn1;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn2;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn3;
    private TextAreaControl intervalParametra;
    private TextAreaControl intervalParametraEng;
    private TextAreaControl intervalParametraFra;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private javax.swing.JTabbedPane jTabbedPane1;
    private LabelControl labelControl2;
    private LabelControl labelControl3;
    private LabelControl labelControl4;
    private LabelControl labelControl5;
    private LabelControl labelControl6;
    private LabelControl labelControl7;
    private NavigatorBar navigatorBar1;
    private NavigatorBar navigatorBar2;
    private NavigatorBar navigatorBar3;
    private TextControl nazivParametra;
    private TextControl nazivParametraEng;
    private TextControl nazivParametraFra;
    private TextAreaControl opcijeParametra;
    private TextAreaControl opcijeParametraEng;
    private TextAreaControl opcijeParametraFra;
    private ReloadButton reloadButton1;
    private ReloadButton reloadButton2;
    private ReloadButton reloadButton3;
    private SaveButton saveButton1;
    private SaveButton saveButton2;
    private org.openswing.swing.table.columns.client.TextColumn textColumn1;
    private org.openswing.swing.table.columns.client.TextColumn textColumn2;
    private org.openswing.swing.table.columns.client.TextColumn textColumn3;
    private org.openswing.swing.table.columns.client.TextColumn textColumn4;

    /**
     * Form data is linked to the grid of this panel. <br>
     * So moving from a row to another, form data is updated according to the selected grid row.
     * Form is in View Mode, after pressing Insert or Edit, form will change his state.
     */
    public LaboratorijaFrame() {
        
    
        // Maps the codes 0, 1 and 2 to the labels shown to the user; the same instance goes to the
        // form's combo and to the grid's status column, so a code saved through the form shows
        // with the same label in the grid.
        Domain statusDomain = new Domain("STATUS");
        
        statusDomain.addDomainPair(0, "0-Opis");
        statusDomain.addDomainPair(1, "1-Meri se");
        statusDomain.addDomainPair(2, "2-Broji se");
        
        
        
        // Must run before anything below, because grid, gridControlVrednost, formPanel and both
        // status widgets are all created there and would still be null otherwise.
        initComponents();
        // The controllers are built only after the controls exist, since each one receives this
        // panel.
        formController = new LaboratorijaDetaljController(this);
        gridController = new LaboratorijaGridController(this);
        grid.setController(gridController);
        grid.setGridDataLocator(gridController);
        grid.setOrderWithLoadData(false);
        
        gridVrednostController = new LaboratorijaVrednostGridController(this);
        gridControlVrednost.setController(gridVrednostController);
        gridControlVrednost.setGridDataLocator(gridVrednostController);
        gridControlVrednost.setOrderWithLoadData(false);
        
        // The form gets its controller before its mode is set, and mode 0 is the state it starts
        // in until Insert, Edit or Copy is used.
        formPanel.setFormController(formController);
        formPanel.setMode(0);
        
        
        
        
        
        
        
        // The domains are assigned here rather than in initComponents, which creates the status
        // combo and column without one.
        comboBoxControlStatus.setDomain(statusDomain);
        comboColumnGridStatus.setDomain(statusDomain);
        
        
        // Linking is the last step, once the form, the top grid and navigatorBar2 all exist.
        poveziSaGrid();
         
    }

    /**
     * @return the grid
     */
    public GridControl getGrid() {
        return grid;
    }
    
     /**
     * @return the grid
     */
    public GridControl getGridVrednost() {
        return gridControlVrednost;
    }

    /**
     * @return the formPanel
     */
    public Form getFormPanel() {
        return formPanel;
    }

    /**
     * @return the id
     */
    public NumericControl getId() {
        return id;
    }

    /**
     * @return the naziv
     */
    public TextAreaControl getNaziv() {
        // Returns the Serbian options text area, opcijeParametra.
        return opcijeParametra;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        // Every control is created first and then configured and placed. Toolbar buttons are tied
        // to their grid or form through setters such as setReloadButton or setCopyButton; the few
        // that also get a listener here run that listener alongside the binding.
        jPanel1 = new JPanel();
        reloadButton1 = new ReloadButton();
        deleteButton1 = new DeleteButton();
        filterButton1 = new FilterButton();
        exportButton1 = new ExportButton();
        navigatorBar1 = new NavigatorBar();
        grid = new GridControl();
        integerColumn1 = new org.openswing.swing.table.columns.client.IntegerColumn();
        textColumn1 = new org.openswing.swing.table.columns.client.TextColumn();
        comboColumnGridStatus = new ComboColumn();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jPanel3 = new JPanel();
        jPanel2 = new JPanel();
        insertButton1 = new InsertButton();
        editButton1 = new EditButton();
        copyButton1 = new CopyButton();
        saveButton1 = new SaveButton();
        reloadButton2 = new ReloadButton();
        navigatorBar2 = new NavigatorBar();
        formPanel = new org.openswing.swing.form.client.Form();
        id = new org.openswing.swing.client.NumericControl();
        comboBoxControlStatus = new ComboBoxControl();
        labelControl2 = new org.openswing.swing.client.LabelControl();
        labelControl3 = new org.openswing.swing.client.LabelControl();
        nazivParametra = new org.openswing.swing.client.TextControl();
        labelControl5 = new org.openswing.swing.client.LabelControl();
        opcijeParametra = new org.openswing.swing.client.TextAreaControl();
        opcijeParametraEng = new org.openswing.swing.client.TextAreaControl();
        opcijeParametraFra = new org.openswing.swing.client.TextAreaControl();
        intervalParametra = new org.openswing.swing.client.TextAreaControl();
        intervalParametraEng = new org.openswing.swing.client.TextAreaControl();
        intervalParametraFra = new org.openswing.swing.client.TextAreaControl();
        labelControl4 = new org.openswing.swing.client.LabelControl();
        nazivParametraEng = new org.openswing.swing.client.TextControl();
        nazivParametraFra = new org.openswing.swing.client.TextControl();
        labelControl6 = new org.openswing.swing.client.LabelControl();
        labelControl7 = new org.openswing.swing.client.LabelControl();
        jPanel4 = new JPanel();
        jPanel5 = new JPanel();
        insertButton2 = new InsertButton();
        editButton2 = new EditButton();
        copyButton2 = new CopyButton();
        deleteButton2 = new DeleteButton();
        saveButton2 = new SaveButton();
        reloadButton3 = new ReloadButton();
        navigatorBar3 = new NavigatorBar();
        gridControlVrednost = new GridControl();
        integerColumn3 = new org.openswing.swing.table.columns.client.IntegerColumn();
        integerColumn2 = new org.openswing.swing.table.columns.client.IntegerColumn();
        textColumn2 = new org.openswing.swing.table.columns.client.TextColumn();
        textColumn3 = new org.openswing.swing.table.columns.client.TextColumn();
        textColumn4 = new org.openswing.swing.table.columns.client.TextColumn();

        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // reloadButton1 is also bound with grid.setReloadButton below, so one click both reaches
        // the grid and runs reloadButton1ActionPerformed.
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

        grid.setDeleteButton(deleteButton1);
        grid.setExportButton(exportButton1);
        grid.setFilterButton(filterButton1);
        grid.setNavBar(navigatorBar1);
        grid.setReloadButton(reloadButton1);
        // Rows of the top grid are built as this value-object class, and each column name added
        // below must match one of its attributes.
        grid.setValueObjectClassName("org.alrorex.VOObjekti.proizvodnja.LaboratorijaParametriGridVO");

        integerColumn1.setColumnFilterable(true);
        // This attribute is the one shared with the form's value object and the key set used in
        // poveziSaGrid, although its header reads Vrsta.
        integerColumn1.setColumnName("laboratorijaParametriId");
        integerColumn1.setColumnSortable(true);
        integerColumn1.setHeaderColumnName("Vrsta");
        integerColumn1.setPreferredWidth(50);
        grid.getColumnContainer().add(integerColumn1);

        textColumn1.setColumnFilterable(true);
        textColumn1.setColumnName("nazivParametra");
        textColumn1.setColumnSortable(true);
        textColumn1.setHeaderColumnName("Kratak Opis");
        textColumn1.setPreferredWidth(400);
        grid.getColumnContainer().add(textColumn1);

        // Shows the stored status code as a label through the Domain the constructor assigns.
        comboColumnGridStatus.setColumnName("status");
        comboColumnGridStatus.setHeaderColumnName("Status");
        grid.getColumnContainer().add(comboColumnGridStatus);

        jPanel3.setLayout(new GridBagLayout());

        jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // Reacts to mouse release only, so the id field gets focus after a mouse click on Insert
        // but not when the button is activated from the keyboard.
        insertButton1.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                insertButton1MouseReleased(evt);
            }
        });
        jPanel2.add(insertButton1);
        jPanel2.add(editButton1);

        // copyButton1 is also bound as the form's copy button a few lines below; this listener
        // then gives the copied record a new key from maxBroj.
        copyButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                copyButton1ActionPerformed(evt);
            }
        });
        jPanel2.add(copyButton1);
        jPanel2.add(saveButton1);

        reloadButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton2ActionPerformed(evt);
            }
        });
        jPanel2.add(reloadButton2);
        jPanel2.add(navigatorBar2);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel3.add(jPanel2, gridBagConstraints);

        // The form edits LaboratorijaParametriVO, a different class from the grid's row type; the
        // two are tied together only through the laboratorijaParametriId attribute.
        formPanel.setVOClassName("org.alrorex.VOObjekti.proizvodnja.LaboratorijaParametriVO");
        formPanel.setCopyButton(copyButton1);
        formPanel.setEditButton(editButton1);
        formPanel.setInsertButton(insertButton1);
        formPanel.setSaveButton(saveButton1);
        formPanel.setLayout(new GridBagLayout());

        // setCanCopy(false) keeps the old key out of a copied record and setEnabledOnEdit(false)
        // locks the key while an existing record is edited; a copy gets its new key from
        // copyButton1ActionPerformed.
        id.setAttributeName("laboratorijaParametriId");
        id.setCanCopy(false);
        id.setEnabledOnEdit(false);
        id.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                idKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        formPanel.add(id, gridBagConstraints);

        // Bound to the status attribute; its labels come from the Domain set in the constructor.
        comboBoxControlStatus.setAttributeName("status");
        comboBoxControlStatus.setToolTipText("<html>Status parametra<br>\n0 - opisno<br>\n1-vrednost</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        formPanel.add(comboBoxControlStatus, gridBagConstraints);

        labelControl2.setLabel("Vrsta");
        labelControl2.setToolTipText("Id");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        formPanel.add(labelControl2, gridBagConstraints);

        labelControl3.setLabel("Parametar");
        labelControl3.setToolTipText("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        formPanel.add(labelControl3, gridBagConstraints);

        nazivParametra.setAttributeName("nazivParametra");
        // Input is capped at 60 characters, the same limit the tooltip names; the English and
        // French name fields below use the same cap.
        nazivParametra.setMaxCharacters(60);
        nazivParametra.setToolTipText("<html>Kratak opis do 60</html>");
        nazivParametra.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                nazivParametraKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        formPanel.add(nazivParametra, gridBagConstraints);

        // Spans rows 4 to 7, beside the three option areas that take columns 1, 2 and 3 for the
        // Serbian, English and French text.
        labelControl5.setLabel("<html>Opcije<br>\nSrpski<br>\nEngleski<br>\nFrancuski</html");
        labelControl5.setToolTipText("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridheight = 4;
        formPanel.add(labelControl5, gridBagConstraints);

        opcijeParametra.setAttributeName("opcijeParametra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        // gridheight 4 from row 4 takes rows 4 through 7, which is why the interval areas start at
        // row 8; ipadx 120 and ipady 60 add that many pixels to the area's minimum width and
        // height.
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 120;
        gridBagConstraints.ipady = 60;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        formPanel.add(opcijeParametra, gridBagConstraints);

        opcijeParametraEng.setAttributeName("opcijeParametraEng");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 120;
        gridBagConstraints.ipady = 60;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        formPanel.add(opcijeParametraEng, gridBagConstraints);

        opcijeParametraFra.setAttributeName("opcijeParametraFra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 120;
        gridBagConstraints.ipady = 60;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        formPanel.add(opcijeParametraFra, gridBagConstraints);

        intervalParametra.setAttributeName("intervalParametra");
        // Releasing Enter or Tab in the Serbian interval field saves the whole form through
        // snimiPodatke.
        intervalParametra.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                intervalParametraKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 120;
        gridBagConstraints.ipady = 60;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        formPanel.add(intervalParametra, gridBagConstraints);

        intervalParametraEng.setAttributeName("intervalParametraEng");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 120;
        gridBagConstraints.ipady = 60;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        formPanel.add(intervalParametraEng, gridBagConstraints);

        intervalParametraFra.setAttributeName("intervalParametraFra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 120;
        gridBagConstraints.ipady = 60;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        formPanel.add(intervalParametraFra, gridBagConstraints);

        // Spans rows 8 to 11, beside the three interval areas.
        labelControl4.setLabel("<html>Interval<br>\nSrpski<br>\nEngleski<br>\nFrancuski<br>");
        labelControl4.setToolTipText("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridheight = 4;
        formPanel.add(labelControl4, gridBagConstraints);

        nazivParametraEng.setAttributeName("nazivParametraEng");
        nazivParametraEng.setMaxCharacters(60);
        nazivParametraEng.setToolTipText("<html>Kratak opis do 60</html>");
        nazivParametraEng.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                nazivParametraEngKeyReleased(evt);
            }
        });
        // The English and French names take rows 2 and 3 under the Serbian name on row 1;
        // gridwidth 3 stretches each across columns 1 to 3, above the three language areas.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        formPanel.add(nazivParametraEng, gridBagConstraints);

        nazivParametraFra.setAttributeName("nazivParametraFra");
        nazivParametraFra.setMaxCharacters(60);
        nazivParametraFra.setToolTipText("<html>Kratak opis do 60</html>");
        nazivParametraFra.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                nazivParametraFraKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        formPanel.add(nazivParametraFra, gridBagConstraints);

        labelControl6.setLabel("ParametarEng");
        labelControl6.setToolTipText("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        formPanel.add(labelControl6, gridBagConstraints);

        labelControl7.setLabel("ParametarFra");
        labelControl7.setToolTipText("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        formPanel.add(labelControl7, gridBagConstraints);

        // Places the form on row 1 of jPanel3, right under its toolbar on row 0.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel3.add(formPanel, gridBagConstraints);

        // The form's panel becomes the first tab, and the value grid's panel below becomes the
        // second.
        jTabbedPane1.addTab("Opis", jPanel3);

        jPanel5.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        insertButton2.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                insertButton2MouseReleased(evt);
            }
        });
        jPanel5.add(insertButton2);
        jPanel5.add(editButton2);

        copyButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                copyButton2ActionPerformed(evt);
            }
        });
        jPanel5.add(copyButton2);
        jPanel5.add(deleteButton2);
        jPanel5.add(saveButton2);

        reloadButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton3ActionPerformed(evt);
            }
        });
        jPanel5.add(reloadButton3);
        jPanel5.add(navigatorBar3);

        // All seven value-grid buttons are bound to gridControlVrednost, so insert, edit, copy,
        // delete, save, reload and navigation on that tab go through the grid and its controller.
        gridControlVrednost.setCopyButton(copyButton2);
        gridControlVrednost.setDeleteButton(deleteButton2);
        gridControlVrednost.setEditButton(editButton2);
        gridControlVrednost.setInsertButton(insertButton2);
        gridControlVrednost.setNavBar(navigatorBar3);
        gridControlVrednost.setReloadButton(reloadButton3);
        gridControlVrednost.setSaveButton(saveButton2);
        // Rows of the value grid are built as this class; its attribute names must match the
        // column names below.
        gridControlVrednost.setValueObjectClassName("org.alrorex.VOObjekti.proizvodnja.LaboratorijaParametriVrednostGridVO");

        // The value's own key is added as a column but hidden from view.
        integerColumn3.setColumnName("laboratorijaParametriVrednostId");
        integerColumn3.setColumnVisible(false);
        gridControlVrednost.getColumnContainer().add(integerColumn3);

        // Shows which parameter, by laboratorijaParametriId, each value belongs to.
        integerColumn2.setColumnName("laboratorijaParametriId");
        integerColumn2.setHeaderColumnName("Vrsta");
        integerColumn2.setPreferredWidth(60);
        gridControlVrednost.getColumnContainer().add(integerColumn2);

        textColumn2.setColumnFilterable(true);
        textColumn2.setColumnName("nazivVrednosti");
        textColumn2.setColumnSortable(true);
        // Only the three name columns are made editable on insert and on edit; the two id columns
        // are not.
        textColumn2.setEditableOnEdit(true);
        textColumn2.setEditableOnInsert(true);
        textColumn2.setHeaderColumnName("Naziv");
        textColumn2.setPreferredWidth(200);
        gridControlVrednost.getColumnContainer().add(textColumn2);

        textColumn3.setColumnFilterable(true);
        textColumn3.setColumnName("nazivVrednostiEng");
        textColumn3.setColumnSortable(true);
        textColumn3.setEditableOnEdit(true);
        textColumn3.setEditableOnInsert(true);
        textColumn3.setHeaderColumnName("Naziv Eng");
        textColumn3.setPreferredWidth(200);
        gridControlVrednost.getColumnContainer().add(textColumn3);

        textColumn4.setColumnFilterable(true);
        // This attribute ends in Fran, not in the Fra used by the form's attributes; it must match
        // the value object's attribute as spelled.
        textColumn4.setColumnName("nazivVrednostiFran");
        textColumn4.setColumnSortable(true);
        textColumn4.setEditableOnEdit(true);
        textColumn4.setEditableOnInsert(true);
        textColumn4.setHeaderColumnName("Naziv Fran");
        textColumn4.setPreferredWidth(200);
        gridControlVrednost.getColumnContainer().add(textColumn4);

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, 434, GroupLayout.PREFERRED_SIZE)
                    .addComponent(gridControlVrednost, GroupLayout.PREFERRED_SIZE, 711, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // The value grid's preferred height is 246 and its maximum is Short.MAX_VALUE, so extra
        // height on the tab goes to the grid while the toolbar stays at its preferred size.
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(gridControlVrednost, GroupLayout.DEFAULT_SIZE, 246, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );

        jTabbedPane1.addTab("Vrednosti", jPanel4);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Fixed preferred widths of 333, 726 and 617 pixels apply to the toolbar, the tab pane and
        // the top grid, all aligned to the leading edge.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 333, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, 726, GroupLayout.PREFERRED_SIZE)
                    .addComponent(grid, GroupLayout.PREFERRED_SIZE, 617, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // Only the top grid can stretch vertically, from 133 pixels upward; the toolbar and the
        // tab pane keep their preferred heights.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(grid, GroupLayout.DEFAULT_SIZE, 133, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );
    }

    /**
     * Re-links the form to the grid before clearing and reloading, so the link is in place when
     * the new rows arrive; each call also replaces pkId with a new set.
     */
    private void reloadButton1ActionPerformed(ActionEvent evt) {

        poveziSaGrid();
        grid.clearData();
        grid.reloadData();

    }

    private void reloadButton2ActionPerformed(ActionEvent evt) {

        // The question goes through the platform's DialogDisplayer; any answer other than YES
        // leaves the form and its pending changes as they are.
        NotifyDescriptor d = new NotifyDescriptor.Confirmation("Da li obustavljate promerne ?", "Prekid ažuriranja", NotifyDescriptor.YES_NO_OPTION);
        if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.YES_OPTION) {
            formPanel.setMode(0);
            // On YES the form is always put back into mode 0, but it is reloaded only when the
            // grid has at least one row; with an empty grid the form just leaves its editing
            // state.
            if (grid.getVOListTableModel().getRowCount() > 0) {
                formPanel.setMode(0);
                formPanel.reload();
            }
        }
    }

    private void insertButton1MouseReleased(MouseEvent evt) {
        id.requestFocus();
    }

    /**
     * Gives a copied record a new key: the id control and the form's value object each receive
     * their own call to formController.maxBroj(). If the first call throws SQLException nothing
     * changes; if the second throws, the control shows the new number while the value object keeps
     * its previous value. Either way the error is only printed through Exceptions.printStackTrace.
     */
    private void copyButton1ActionPerformed(ActionEvent evt) {
        try {
            id.setValue(formController.maxBroj());
            LaboratorijaParametriVO vo = (LaboratorijaParametriVO) formPanel.getVOModel().getValueObject();
            vo.setLaboratorijaParametriId(formController.maxBroj());

        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    private void nazivParametraKeyReleased(KeyEvent evt) {
    }

    private void intervalParametraKeyReleased(KeyEvent evt) {
        // Both Enter and Tab trigger a save, and any other key is ignored.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_TAB) {
            snimiPodatke();

        }

    }

    private void idKeyReleased(KeyEvent evt) {

    }

    private void nazivParametraEngKeyReleased(KeyEvent evt) {
    }

    private void nazivParametraFraKeyReleased(KeyEvent evt) {
    }

    private void insertButton2MouseReleased(MouseEvent evt) {
    }

    private void copyButton2ActionPerformed(ActionEvent evt) {
    }

    private void reloadButton3ActionPerformed(ActionEvent evt) {
    }



    /**
     * Builds a new key set holding only laboratorijaParametriId and links formPanel to grid by it,
     * with navigatorBar2 as the form's navigator. It is called from the constructor and from
     * reloadButton1, and being final it cannot be overridden by a subclass while the constructor
     * is still running.
     */
    public final void poveziSaGrid () {
	pkId = new HashSet ();
	pkId.add ("laboratorijaParametriId"); 
	formPanel.linkGrid(grid, pkId, true, true, true, navigatorBar2);
    }

     /**
      * Public, so code outside this panel can trigger the same save that Enter or Tab in the
      * interval field triggers.
      */
     public void snimiPodatke() {
        // The mode is read before save, so the branch below depends on the mode the user was
        // working in, not on the one save leaves behind.
        int modeForme = formPanel.getMode();
        if (formPanel.save()) {
            // After a successful save that began in mode 1, the form starts a copy of the saved
            // record and the id field gets focus, ready for the next record; a successful save
            // from any other mode ends here.
            if (modeForme == 1) {
                formPanel.copy();
                id.requestFocus();
            }
        } else {
            // On a failed save the user sees a message and focus returns to the id field; this
            // method changes nothing else.
            OptionPane.showMessageDialog(this, "Pogrešan upis\n pokusajte ponovo !!!\n", "AisPmm (greška)", JOptionPane.INFORMATION_MESSAGE);
            id.requestFocus();
        }
    }
     
     
}
