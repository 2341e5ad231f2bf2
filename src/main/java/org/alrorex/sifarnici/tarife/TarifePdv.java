/*
 * Builds a Swing panel for maintaining tariff records: an OpenSwing grid of TarifeGridVO rows on
 * top, and below it an OpenSwing Form bound to TarifeVO whose fields are spread over three tabs.
 * The constructor first lays out every control, then attaches TarifePdvGridController as both
 * controller and data locator of the grid and TarifePdvDetaljController as the form controller. It
 * then links the form to the grid by the tarifeId key, so the form follows the selected grid row.
 * The toolbar above the grid (jPanel1) is registered with the grid, and the toolbar above the form
 * (jPanel2) with the form. A handful of handlers add focus moves, id assignment on copy, a
 * confirm-then-reload on cancel, and a save triggered by Enter that chains into a copy after an
 * insert. Both controllers receive this panel and reach its controls through the public getters.
 */
package org.alrorex.sifarnici.tarife;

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
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.alrorex.VOObjekti.tarife.TarifeVO;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;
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
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;

/**
 * Owns both halves of the screen and the shared key set that ties them together. The controllers
 * are constructed with a reference to this panel, so they can only rely on getters whose fields
 * already exist, which is why they are created after initComponents.
 */
public class TarifePdv extends JPanel {
    /**
     * Form controller, created in the constructor with this panel as argument. Besides serving the
     * Form, its maxBroj() supplies the id written into a copied record, and that call can throw
     * SQLException.
     */
    TarifePdvDetaljController formController = null;
    /**
     * A single instance fills two roles for the grid: it is set as its controller and also as its
     * data locator, so it both answers grid events and supplies the rows.
     */
    TarifePdvGridController gridController = null;
    /**
     * Holds the attribute names that form the key linking the form to the grid; it only ever
     * contains "tarifeId". It stays null until poveziSaGrid runs in the constructor, and every
     * later call replaces it with a new set. A caller that kept the old set from getPkTarife will
     * therefore no longer see the instance the form is linked with.
     */
    HashSet pkTarife;
    /**
     * Starts at 0 and is touched only by setSifru and getSifru; nothing else in this panel reads
     * it.
     */
    int tarifeSifra=0;

    private CopyButton copyButton1;
    private DecimalColumn decimalColumn1;
    private DeleteButton deleteButton1;
    private EditButton editButton1;
    private EditButton editButton2;
    private ExportButton exportButton1;
    private FilterButton filterButton1;
    /**
     * The detail form. Its VO class is TarifeVO, so every control's attribute name on the three
     * tabs must match a TarifeVO property.
     */
    private Form formPanel;
    /**
     * The master grid. Its rows are TarifeGridVO objects, and each column's name must match a
     * property of that class.
     */
    private GridControl gridTarifePdv;
    private InsertButton insertButton1;
    private IntegerColumn integerColumn1;
    private IntegerColumn integerColumn2;
    private IntegerColumn integerColumn3;
    private IntegerColumn integerColumn4;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel6;
    /**
     * The tabs are added in a fixed order: 0 is "Opšti podaci", 1 is "Kontiranje" and 2 is
     * "Razgraničen PDV". numericControl5KeyReleased selects tab 1 by index, so reordering the
     * addTab calls changes where that Enter key lands.
     */
    private JTabbedPane jTabbedPane1;
    private TextControl kontoId;
    private LabelControl labelControl1;
    private LabelControl labelControl10;
    private LabelControl labelControl11;
    private LabelControl labelControl12;
    private LabelControl labelControl13;
    private LabelControl labelControl14;
    private LabelControl labelControl15;
    private LabelControl labelControl16;
    private LabelControl labelControl17;
    private LabelControl labelControl18;
    private LabelControl labelControl19;
    private LabelControl labelControl2;
    private LabelControl labelControl20;
    private LabelControl labelControl21;
    private LabelControl labelControl23;
    private LabelControl labelControl24;
    private LabelControl labelControl25;
    private LabelControl labelControl26;
    private LabelControl labelControl27;
    private LabelControl labelControl28;
    private LabelControl labelControl29;
    private LabelControl labelControl3;
    private LabelControl labelControl30;
    private LabelControl labelControl31;
    private LabelControl labelControl32;
    private LabelControl labelControl33;
    private LabelControl labelControl34;
    private LabelControl labelControl4;
    private LabelControl labelControl5;
    private LabelControl labelControl6;
    private LabelControl labelControl7;
    private LabelControl labelControl8;
    private LabelControl labelControl9;
    private NavigatorBar navigatorBar1;
    private NavigatorBar navigatorBar2;
    private NumericControl numericControl2;
    private NumericControl numericControl3;
    private NumericControl numericControl4;
    private NumericControl numericControl5;
    private NumericControl numericControl6;
    /**
     * Bound to oznakaFiskalizacija. It appears both here, on the general tab, and as an editable
     * grid column.
     */
    private TextControl oznakaFiskalizacija;
    /**
     * The last field of the "Kontiranje" tab. Pressing Enter in it saves the form.
     */
    private TextControl oznakaPrihoda;
    private ReloadButton reloadButton1;
    private ReloadButton reloadButton2;
    private SaveButton saveButton1;
    private SaveButton saveButton2;
    /**
     * The key control. It is the only member of pkTarife, is disabled in edit mode, and is filled
     * from maxBroj() when a record is copied.
     */
    private NumericControl tarifeId;
    private TextControl tarifeNaziv;
    private TextColumn textColumn1;
    private TextColumn textColumn2;
    private TextColumn textColumn3;
    private TextControl textControl10;
    private TextControl textControl11;
    private TextControl textControl12;
    private TextControl textControl13;
    private TextControl textControl15;
    private TextControl textControl16;
    private TextControl textControl17;
    private TextControl textControl18;
    private TextControl textControl19;
    private TextControl textControl20;
    private TextControl textControl21;
    private TextControl textControl22;
    private TextControl textControl23;
    private TextControl textControl24;
    private TextControl textControl25;
    private TextControl textControl26;
    private TextControl textControl3;
    private TextControl textControl4;
    private TextControl textControl5;
    private TextControl textControl6;
    private TextControl textControl7;
    private TextControl textControl8;
    private TextControl textControl9;

    /**
     * The order of steps matters. The components must exist before setController,
     * setFormController and linkGrid dereference them, and both controllers must be set before
     * poveziSaGrid links the form to the grid.
     */
    public TarifePdv() {
        initComponents();
        formController = new TarifePdvDetaljController(this);
        gridController = new TarifePdvGridController(this);
        gridTarifePdv.setController(gridController);
        gridTarifePdv.setGridDataLocator(gridController);
        // With false, OpenSwing sorts a clicked column among the rows already loaded, instead of
        // asking the data locator to load them again in the new order.
        gridTarifePdv.setOrderWithLoadData(false);

        formPanel.setFormController(formController);
        // Mode 0 is OpenSwing's read-only mode. The form shows data but stays locked until the
        // insert, edit or copy button changes the mode.
        formPanel.setMode(0);
        // Linking has to come last, because linkGrid needs the grid, the form controller and
        // navigatorBar2 to be fully set up.
        poveziSaGrid();
    }
    /**
     * Gives the controllers access to the grid, for example so they can read the selected row.
     */
    public GridControl getGrid(){
        return gridTarifePdv;
    }
    /**
     * Gives the controllers access to the form, including its mode and value object.
     */
    public Form getFormPanel(){
        return formPanel;
    }
    /**
     * Despite the name, this returns the form's insert button (insertButton1), not a grid button.
     */
    public InsertButton getInsertStavke(){
        return insertButton1;
    }
   /**
    * Used by callers that need to validate or focus the name field. The control is required, so an
    * empty value makes the form's save fail.
    */
   public TextControl getTarifeNaziv(){
        return tarifeNaziv;
    }
   /**
    * The returned control is disabled on edit, so callers may only change its value while
    * inserting or copying.
    */
   public NumericControl getTarifeId(){
        return tarifeId;
    }
   /**
    * Returns the live set that was passed to linkGrid. Changing it changes the form's link key,
    * and it is replaced each time poveziSaGrid runs.
    */
   public HashSet getPkTarife(){
        return pkTarife;
    }
    
    
    /**
     * Creates every component first and only then configures and places them. All the grid-bag
     * panels use the same insets, so alignment depends only on the gridx/gridy values. Placement
     * comes from those coordinates, not from the order of the add calls, so some labels are added
     * after the field they describe.
     */
    private void initComponents() {

        jPanel1 = new JPanel();
        reloadButton1 = new ReloadButton();
        editButton2 = new EditButton();
        saveButton2 = new SaveButton();
        deleteButton1 = new DeleteButton();
        filterButton1 = new FilterButton();
        exportButton1 = new ExportButton();
        navigatorBar1 = new NavigatorBar();
        gridTarifePdv = new GridControl();
        integerColumn1 = new IntegerColumn();
        textColumn1 = new TextColumn();
        decimalColumn1 = new DecimalColumn();
        integerColumn2 = new IntegerColumn();
        integerColumn3 = new IntegerColumn();
        textColumn2 = new TextColumn();
        integerColumn4 = new IntegerColumn();
        textColumn3 = new TextColumn();
        jPanel2 = new JPanel();
        insertButton1 = new InsertButton();
        editButton1 = new EditButton();
        copyButton1 = new CopyButton();
        saveButton1 = new SaveButton();
        reloadButton2 = new ReloadButton();
        navigatorBar2 = new NavigatorBar();
        formPanel = new Form();
        jTabbedPane1 = new JTabbedPane();
        jPanel3 = new JPanel();
        tarifeId = new NumericControl();
        labelControl1 = new LabelControl();
        tarifeNaziv = new TextControl();
        labelControl2 = new LabelControl();
        numericControl2 = new NumericControl();
        labelControl3 = new LabelControl();
        numericControl3 = new NumericControl();
        labelControl4 = new LabelControl();
        numericControl4 = new NumericControl();
        labelControl5 = new LabelControl();
        numericControl5 = new NumericControl();
        labelControl6 = new LabelControl();
        numericControl6 = new NumericControl();
        labelControl20 = new LabelControl();
        oznakaFiskalizacija = new TextControl();
        labelControl21 = new LabelControl();
        jPanel4 = new JPanel();
        kontoId = new TextControl();
        labelControl7 = new LabelControl();
        textControl3 = new TextControl();
        labelControl8 = new LabelControl();
        textControl4 = new TextControl();
        labelControl9 = new LabelControl();
        textControl5 = new TextControl();
        labelControl10 = new LabelControl();
        textControl6 = new TextControl();
        labelControl11 = new LabelControl();
        textControl7 = new TextControl();
        labelControl12 = new LabelControl();
        textControl8 = new TextControl();
        labelControl13 = new LabelControl();
        textControl9 = new TextControl();
        labelControl14 = new LabelControl();
        textControl10 = new TextControl();
        labelControl15 = new LabelControl();
        textControl11 = new TextControl();
        labelControl16 = new LabelControl();
        textControl12 = new TextControl();
        labelControl17 = new LabelControl();
        textControl13 = new TextControl();
        labelControl18 = new LabelControl();
        oznakaPrihoda = new TextControl();
        labelControl19 = new LabelControl();
        jPanel6 = new JPanel();
        textControl15 = new TextControl();
        labelControl23 = new LabelControl();
        textControl16 = new TextControl();
        labelControl24 = new LabelControl();
        textControl17 = new TextControl();
        labelControl25 = new LabelControl();
        textControl18 = new TextControl();
        labelControl26 = new LabelControl();
        textControl19 = new TextControl();
        labelControl27 = new LabelControl();
        textControl20 = new TextControl();
        labelControl28 = new LabelControl();
        textControl21 = new TextControl();
        labelControl29 = new LabelControl();
        textControl22 = new TextControl();
        labelControl30 = new LabelControl();
        textControl23 = new TextControl();
        labelControl31 = new LabelControl();
        textControl24 = new TextControl();
        labelControl32 = new LabelControl();
        textControl25 = new TextControl();
        labelControl33 = new LabelControl();
        textControl26 = new TextControl();
        labelControl34 = new LabelControl();

        // In FlowLayout, 0 is FlowLayout.LEFT. With zero horizontal and vertical gaps, the grid's
        // buttons sit flush and left-aligned above the grid.
        jPanel1.setLayout(new FlowLayout(0, 0, 0));

        // Reload is the only grid button with a handler of its own here. The others act only
        // through their registration with the grid.
        reloadButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton1ActionPerformed(evt);
            }
        });
        jPanel1.add(reloadButton1);

        jPanel1.add(editButton2);

        jPanel1.add(saveButton2);

        jPanel1.add(deleteButton1);

        jPanel1.add(filterButton1);

        jPanel1.add(exportButton1);

        jPanel1.add(navigatorBar1);

        // Registering the buttons lets the grid enable, disable and handle them according to its
        // own state. editButton2 and saveButton2 therefore work on rows inside the grid, not on
        // the form below.
        gridTarifePdv.setDeleteButton(deleteButton1);
        gridTarifePdv.setEditButton(editButton2);
        gridTarifePdv.setExportButton(exportButton1);
        gridTarifePdv.setFilterButton(filterButton1);
        gridTarifePdv.setNavBar(navigatorBar1);
        gridTarifePdv.setReloadButton(reloadButton1);
        gridTarifePdv.setSaveButton(saveButton2);
        // The grid creates its row objects from this class name by reflection. A rename of the
        // class or package that is not made here too will only fail at runtime.
        gridTarifePdv.setValueObjectClassName("org.alrorex.VOObjekti.tarife.TarifeGridVO");

        // Id column: it can be filtered and sorted, but it is not editable in grid edit mode
        // because setEditableOnEdit is not called for it.
        integerColumn1.setColumnFilterable(true);
        integerColumn1.setColumnName("tarifeId");
        integerColumn1.setColumnSortable(true);
        integerColumn1.setHeaderColumnName("Id");
        integerColumn1.setPreferredWidth(40);
        gridTarifePdv.getColumnContainer().add(integerColumn1);

        textColumn1.setColumnFilterable(true);
        textColumn1.setColumnName("tarifeNaziv");
        textColumn1.setColumnSortable(true);
        // The header text is shown as written; the underlying property is tarifeNaziv.
        textColumn1.setHeaderColumnName("Naziv artikla");
        textColumn1.setPreferredWidth(200);
        gridTarifePdv.getColumnContainer().add(textColumn1);

        decimalColumn1.setColumnFilterable(true);
        decimalColumn1.setColumnName("tarifeStopa");
        decimalColumn1.setColumnSortable(true);
        decimalColumn1.setDecimals(2);
        // Only three grid columns call setEditableOnEdit(true): tarifeStopa, redosled and
        // oznakaFiskalizacija. The other columns stay read-only when the grid is put in edit mode.
        decimalColumn1.setEditableOnEdit(true);
        // Two decimals with grouping on, the same settings numericControl2 uses for the form
        // field, so a rate such as 20 is shown as 20.00 in both places.
        decimalColumn1.setGrouping(true);
        decimalColumn1.setHeaderColumnName("Stopa");
        decimalColumn1.setPreferredWidth(80);
        gridTarifePdv.getColumnContainer().add(decimalColumn1);

        integerColumn2.setColumnFilterable(true);
        integerColumn2.setColumnName("tarifeFiskal");
        integerColumn2.setColumnSortable(true);
        integerColumn2.setHeaderColumnName("Fiskal");
        integerColumn2.setPreferredWidth(50);
        gridTarifePdv.getColumnContainer().add(integerColumn2);

        integerColumn3.setColumnFilterable(true);
        integerColumn3.setColumnName("tarifeVrsta");
        integerColumn3.setColumnSortable(true);
        integerColumn3.setHeaderColumnName("Vrsta");
        integerColumn3.setPreferredWidth(50);
        gridTarifePdv.getColumnContainer().add(integerColumn3);

        textColumn2.setColumnFilterable(true);
        textColumn2.setColumnName("kontoId");
        // Not required, so a row with an empty account can be saved from the grid.
        textColumn2.setColumnRequired(false);
        textColumn2.setColumnSortable(true);
        textColumn2.setHeaderColumnName("Konto");
        gridTarifePdv.getColumnContainer().add(textColumn2);

        integerColumn4.setColumnFilterable(true);
        integerColumn4.setColumnName("redosled");
        integerColumn4.setColumnSortable(true);
        integerColumn4.setEditableOnEdit(true);
        integerColumn4.setHeaderColumnName("Redosl");
        integerColumn4.setPreferredWidth(50);
        gridTarifePdv.getColumnContainer().add(integerColumn4);

        textColumn3.setColumnFilterable(true);
        textColumn3.setColumnName("oznakaFiskalizacija");
        // Not required either, so a blank value is accepted when the grid is edited.
        textColumn3.setColumnRequired(false);
        textColumn3.setColumnSortable(true);
        textColumn3.setEditableOnEdit(true);
        textColumn3.setHeaderColumnName("OZFisk");
        textColumn3.setPreferredWidth(50);
        gridTarifePdv.getColumnContainer().add(textColumn3);

        // Toolbar for the form, also left-aligned with no gaps. Its navigatorBar2 is the bar later
        // handed to linkGrid.
        jPanel2.setLayout(new FlowLayout(0, 0, 0));

        // Uses mouseReleased rather than an action listener. The focus move therefore happens only
        // on a mouse click; activating the button from the keyboard leaves focus where it was.
        insertButton1.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                insertButton1MouseReleased(evt);
            }
        });
        jPanel2.add(insertButton1);

        // Sends focus to tarifeNaziv on a mouse click. tarifeId cannot be the target here because
        // it is disabled in edit mode.
        editButton1.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                editButton1MouseReleased(evt);
            }
        });
        jPanel2.add(editButton1);

        // The copy button has two listeners: the mouse one only moves focus, while the action
        // listener assigns the new id. doClick in snimiPodatke fires the action listeners but not
        // this mouse listener.
        copyButton1.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                copyButton1MouseReleased(evt);
            }
        });
        copyButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                copyButton1ActionPerformed(evt);
            }
        });
        jPanel2.add(copyButton1);

        jPanel2.add(saveButton1);

        // reloadButton2 is not registered with the form through setReloadButton. The
        // cancel-and-reload behaviour comes entirely from reloadButton2ActionPerformed.
        reloadButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton2ActionPerformed(evt);
            }
        });
        jPanel2.add(reloadButton2);

        jPanel2.add(navigatorBar2);

        // The class name is given as a string. copyButton1ActionPerformed casts the form's value
        // object to TarifeVO, so the two must stay the same.
        formPanel.setVOClassName("org.alrorex.VOObjekti.tarife.TarifeVO");
        // With these buttons registered, the form switches them on and off by mode and starts the
        // matching insert, edit, copy or save when they are pressed.
        formPanel.setCopyButton(copyButton1);
        formPanel.setEditButton(editButton1);
        formPanel.setInsertButton(insertButton1);
        formPanel.setSaveButton(saveButton1);

        // The general tab is a grid bag with labels in column 0 and fields in column 1. Row 3 also
        // uses columns 2 and 3 for a second label and field pair.
        jPanel3.setLayout(new GridBagLayout());

        tarifeId.setAttributeName("tarifeId");
        // The key cannot be changed once a record exists, because the form-grid link matches rows
        // on tarifeId. It can be typed in only during insert or copy.
        tarifeId.setEnabledOnEdit(false);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(tarifeId, gridBagConstraints);

        labelControl1.setLabel("Id");
        labelControl1.setToolTipText("Id");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl1, gridBagConstraints);

        tarifeNaziv.setAttributeName("tarifeNaziv");
        // A required field. If it is empty, formPanel.save() returns false, and snimiPodatke then
        // shows its error message.
        tarifeNaziv.setRequired(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        // Spans columns 1 to 3, and ipadx 200 widens the field by 200 pixels beyond its preferred
        // width, so the name lines up with the right end of row 3.
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.ipadx = 200;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(tarifeNaziv, gridBagConstraints);

        labelControl2.setLabel("Naziv");
        labelControl2.setToolTipText("Id");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl2, gridBagConstraints);

        // Bound to tarifeStopa, with the same two-decimal grouped format as the grid's Stopa
        // column.
        numericControl2.setAttributeName("tarifeStopa");
        numericControl2.setDecimals(2);
        numericControl2.setGrouping(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(numericControl2, gridBagConstraints);

        labelControl3.setLabel("Stopa");
        labelControl3.setToolTipText("Id");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl3, gridBagConstraints);

        // Bound to tarifeFiskal. It is labelled in column 0 by labelControl21, which is added
        // further down.
        numericControl3.setAttributeName("tarifeFiskal");
        numericControl3.setToolTipText("<html>Oznaka za<br>\nfiskalni printer</html>\n ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(numericControl3, gridBagConstraints);

        // The text is read through NbBundle from the package's resource bundle by key. If the key
        // is missing, getMessage throws MissingResourceException and the panel cannot be built.
        labelControl4.setText(NbBundle.getMessage(TarifePdv.class, "TarifePdv.labelControl4.text")); // NOI18N
        labelControl4.setToolTipText("<html>Oznaka za<br>\nfiskalni printer</html>\n ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl4, gridBagConstraints);

        // Bound to tarifeVrsta, with no handler of its own.
        numericControl4.setAttributeName("tarifeVrsta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(numericControl4, gridBagConstraints);

        labelControl5.setLabel("Vrsta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl5, gridBagConstraints);

        // Bound to indStope. Pressing Enter here moves to the "Kontiranje" tab instead of the next
        // field on this tab.
        numericControl5.setAttributeName("indStope");
        numericControl5.setToolTipText("<html>Indikator za<br>\ngrupisanje tarifa</html>\n");
        numericControl5.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                numericControl5KeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(numericControl5, gridBagConstraints);

        labelControl6.setLabel("Redosled");
        labelControl6.setToolTipText("<html>Redosled prikaza<br>\ntarifa u izboru</html>\n ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl6, gridBagConstraints);

        // Bound to redosled. It sits in row 6, below numericControl5, although it is created
        // later.
        numericControl6.setAttributeName("redosled");
        numericControl6.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                numericControl6KeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(numericControl6, gridBagConstraints);

        // The label for numericControl5 in row 5. It is added after the row 6 controls, but gridy
        // alone decides where it appears.
        labelControl20.setLabel("Indikator");
        labelControl20.setToolTipText(NbBundle.getMessage(TarifePdv.class, "TarifePdv.labelControl20.toolTipText")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl20, gridBagConstraints);

        // Sits in column 3 of row 3, to the right of labelControl4, which is why tarifeNaziv spans
        // three columns.
        oznakaFiskalizacija.setAttributeName("oznakaFiskalizacija");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(oznakaFiskalizacija, gridBagConstraints);

        labelControl21.setLabel("Oznaka za FP");
        labelControl21.setToolTipText("<html>Oznaka za<br>\nfiskalni printer</html>\n ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl21, gridBagConstraints);

        // Tab index 0.
        jTabbedPane1.addTab("Opšti podaci", jPanel3);

        // The posting-accounts tab holds two label and field pairs per row, in columns 0-1 and
        // 2-3, across rows 0 to 6.
        jPanel4.setLayout(new GridBagLayout());

        // The first field of the tab, and the target of focus when Enter is pressed in
        // numericControl5.
        kontoId.setAttributeName("kontoId");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel4.add(kontoId, gridBagConstraints);

        // The left label of row 0; its partner on the right of the same row is labelControl8 with
        // textControl3.
        labelControl7.setLabel("Ukalkulisan PDV 1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel4.add(labelControl7, gridBagConstraints);

        textControl3.setAttributeName("konto9");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel4.add(textControl3, gridBagConstraints);

        labelControl8.setLabel("Ukalkulisan PDV 9");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel4.add(labelControl8, gridBagConstraints);

        textControl4.setAttributeName("kontoPrimrn");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel4.add(textControl4, gridBagConstraints);

        labelControl9.setLabel("Primljeni računi");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel4.add(labelControl9, gridBagConstraints);

        textControl5.setAttributeName("kontoDatavans");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel4.add(textControl5, gridBagConstraints);

        labelControl10.setLabel("Dat avans");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel4.add(labelControl10, gridBagConstraints);

        textControl6.setAttributeName("kontoUvozdob");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel4.add(textControl6, gridBagConstraints);

        labelControl11.setLabel("Uvoz");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel4.add(labelControl11, gridBagConstraints);

        textControl7.setAttributeName("kontoUslInLic");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel4.add(textControl7, gridBagConstraints);

        labelControl12.setLabel("Usluge inostranim licima");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel4.add(labelControl12, gridBagConstraints);

        textControl8.setAttributeName("kontoVracPdv");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel4.add(textControl8, gridBagConstraints);

        labelControl13.setLabel("Vraćen PDV");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel4.add(labelControl13, gridBagConstraints);

        textControl9.setAttributeName("kontoIzdatRn");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel4.add(textControl9, gridBagConstraints);

        labelControl14.setLabel("Izdati računi");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel4.add(labelControl14, gridBagConstraints);

        textControl10.setAttributeName("kontoPrimAvans");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel4.add(textControl10, gridBagConstraints);

        labelControl15.setLabel("Primljen avans");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel4.add(labelControl15, gridBagConstraints);

        textControl11.setAttributeName("kontoSopstPot");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel4.add(textControl11, gridBagConstraints);

        labelControl16.setLabel("Sopstvena potrošnja");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel4.add(labelControl16, gridBagConstraints);

        textControl12.setAttributeName("kontoProdajaim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel4.add(textControl12, gridBagConstraints);

        labelControl17.setLabel("Prodaja imovine");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel4.add(labelControl17, gridBagConstraints);

        textControl13.setAttributeName("kontoMaloprod");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        // Row 6 is taller than the others because labelControl19 beside it is a two-line HTML
        // label. Vertical fill stretches this field and its label to the row's height, so they
        // stay aligned with it.
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel4.add(textControl13, gridBagConstraints);

        labelControl18.setLabel("Maloprodaja");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel4.add(labelControl18, gridBagConstraints);

        // The attribute name is oznakaPrihod, which is not the same as the field name; the form
        // binds by the attribute name. As the last field of this tab, Enter here starts
        // snimiPodatke.
        oznakaPrihoda.setAttributeName("oznakaPrihod");
        oznakaPrihoda.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                oznakaPrihodaKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel4.add(oznakaPrihoda, gridBagConstraints);

        labelControl19.setLabel("<html>Dodatna oznaka<br>\nza konto prihoda</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel4.add(labelControl19, gridBagConstraints);

        // Tab index 1, the index hard-coded in numericControl5KeyReleased.
        jTabbedPane1.addTab("Kontiranje", jPanel4);

        // This tab mirrors the posting tab with attributes ending in "Rg". It starts at row 1; an
        // empty GridBag row takes no height, so nothing is left blank at the top.
        jPanel6.setLayout(new GridBagLayout());

        // The same column layout as the posting tab: column 1 holds the left field and column 3
        // the right field of each row.
        textControl15.setAttributeName("kontoPrimrnRg");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel6.add(textControl15, gridBagConstraints);

        labelControl23.setLabel("Primljeni računi");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel6.add(labelControl23, gridBagConstraints);

        textControl16.setAttributeName("kontoDatavansRg");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel6.add(textControl16, gridBagConstraints);

        labelControl24.setLabel("Dat avans");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel6.add(labelControl24, gridBagConstraints);

        textControl17.setAttributeName("kontoUvozdobRg");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel6.add(textControl17, gridBagConstraints);

        labelControl25.setLabel("Uvoz");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel6.add(labelControl25, gridBagConstraints);

        textControl18.setAttributeName("kontoUslInLicRg");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel6.add(textControl18, gridBagConstraints);

        labelControl26.setLabel("Usluge inostranim licima");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel6.add(labelControl26, gridBagConstraints);

        textControl19.setAttributeName("kontoVracPdvRg");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel6.add(textControl19, gridBagConstraints);

        labelControl27.setLabel("Vraćen PDV");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel6.add(labelControl27, gridBagConstraints);

        textControl20.setAttributeName("kontoIzdatRnRg");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel6.add(textControl20, gridBagConstraints);

        labelControl28.setLabel("Izdati računi");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel6.add(labelControl28, gridBagConstraints);

        textControl21.setAttributeName("kontoPrimAvansRg");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel6.add(textControl21, gridBagConstraints);

        labelControl29.setLabel("Primljen avans");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel6.add(labelControl29, gridBagConstraints);

        textControl22.setAttributeName("kontoSopstPotRg");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel6.add(textControl22, gridBagConstraints);

        labelControl30.setLabel("Sopstvena potrošnja");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel6.add(labelControl30, gridBagConstraints);

        textControl23.setAttributeName("kontoProdajaimRg");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel6.add(textControl23, gridBagConstraints);

        // This label belongs to row 3, column 2, so it names textControl26 (kontoPorDuznikPr),
        // which is added further below.
        labelControl31.setLabel("Por Duznik PR");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel6.add(labelControl31, gridBagConstraints);

        textControl24.setAttributeName("kontoMaloprodRg");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        // Vertical fill, as on the posting tab, keeps this row 6 field matched in height to its
        // label.
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel6.add(textControl24, gridBagConstraints);

        labelControl32.setLabel("Maloprodaja");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel6.add(labelControl32, gridBagConstraints);

        // Sits in row 6, column 3, to the right of the label labelControl34.
        textControl25.setAttributeName("kontoPorDuznikIr");
        textControl25.setToolTipText("<html>Poreski dužnik<br>\nizdati računi</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel6.add(textControl25, gridBagConstraints);

        // Placed in row 5, column 2, so it names textControl23 (kontoProdajaimRg) above.
        labelControl33.setLabel("Prodaja imovine");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel6.add(labelControl33, gridBagConstraints);

        // The right-hand field of row 3. Its label is labelControl31.
        textControl26.setAttributeName("kontoPorDuznikPr");
        textControl26.setToolTipText("<html>Poreski dužnik<br>\nprimljeni računi</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel6.add(textControl26, gridBagConstraints);

        labelControl34.setLabel("Por Duznik IR");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel6.add(labelControl34, gridBagConstraints);

        // Tab index 2.
        jTabbedPane1.addTab("Razgraničen PDV", jPanel6);

        // Inside the form, the tabbed pane is fixed at 522 pixels wide with no gaps above, below
        // or on the left. The form's height is therefore the height of its tallest tab.
        GroupLayout formPanelLayout = new GroupLayout(formPanel);
        formPanel.setLayout(formPanelLayout);
        formPanelLayout.setHorizontalGroup(
            formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(formPanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, 522, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        formPanelLayout.setVerticalGroup(
            formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(formPanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jTabbedPane1)
                .addGap(0, 0, 0))
        );

        // The panel stacks the grid toolbar, the grid, the form toolbar and the form from top to
        // bottom. Only the grid can grow: its preferred height is 201 and its maximum is
        // Short.MAX_VALUE, so extra height goes to it while the form keeps its preferred size.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 374, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(gridTarifePdv, GroupLayout.PREFERRED_SIZE, 680, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(gridTarifePdv, GroupLayout.DEFAULT_SIZE, 201, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );
    }

    /**
     * The link is rebuilt before the reload so the form stays tied to the grid. clearData empties
     * the grid's model first, then reloadData asks the data locator for the rows again.
     */
    private void reloadButton1ActionPerformed(ActionEvent evt) { poveziSaGrid();
        gridTarifePdv.clearData();
        gridTarifePdv.reloadData();
    }

    private void reloadButton2ActionPerformed(ActionEvent evt) {
        // Option type 0 is NetBeans' YES_NO_OPTION, so only the Yes answer leads to the reload.
        NotifyDescriptor d = new NotifyDescriptor.Confirmation("Da li obustavljate promerne ?", "Prekid ažuriranja", 0);
        if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.YES_OPTION) {
            // On Yes, the form is put into read-only mode whatever the grid holds. With an empty
            // grid it keeps showing whatever it last had.
            formPanel.setMode(0);
            // The relink and reload happen only when the grid has at least one row. When it does,
            // the form is reloaded through its controller and any unsaved edits are dropped.
            if (gridTarifePdv.getVOListTableModel().getRowCount()>0){
                formPanel.setMode(0);
                poveziSaGrid();
                formPanel.reload();
            }
        }
    }

    /**
     * On a mouse click of Insert, focus goes to the key field, since a new record needs its
     * tarifeId typed in.
     */
    private void insertButton1MouseReleased(MouseEvent evt) { tarifeId.requestFocus();
    }

    /**
     * Enter in this field saves the whole form. Every other key is ignored.
     */
    private void oznakaPrihodaKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode()==evt.VK_ENTER) snimiPodatke();
    }

    /**
     * The tab has to be selected before requestFocus, because kontoId can take focus only while
     * its tab is showing.
     */
    private void numericControl5KeyReleased(KeyEvent evt) {if (evt.getKeyCode()==evt.VK_ENTER){
         jTabbedPane1.setSelectedIndex(1); kontoId.requestFocus();
        }
    }

    /**
     * Writes the value from formController.maxBroj() into both the visible tarifeId control and
     * the form's TarifeVO. Both must be updated, because the copy is saved from the value object
     * while the user sees the control. If the query throws SQLException, the trace is printed and
     * the copied id is left as it was.
     */
    private void copyButton1ActionPerformed(ActionEvent evt) {
        try {
            tarifeId.setValue(formController.maxBroj());
            TarifeVO vo = (TarifeVO) formPanel.getVOModel().getValueObject();
            vo.setTarifeId(formController.maxBroj());
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * The name is the first field the user can change while editing, because tarifeId is disabled
     * in edit mode.
     */
    private void editButton1MouseReleased(MouseEvent evt) {
        tarifeNaziv.requestFocus();
    }

    /**
     * After a copy, focus goes to the key so the new id can be checked or changed.
     */
    private void copyButton1MouseReleased(MouseEvent evt) { tarifeId.requestFocus();
    }

    private void numericControl6KeyReleased(KeyEvent evt) {
    }

    /**
     * Declared final because the constructor calls it; a subclass override would otherwise run
     * before the subclass had finished being built. Each call makes a new key set containing only
     * tarifeId and relinks the form to the grid, with navigatorBar2 moving the form through the
     * grid's rows.
     */
    public final void poveziSaGrid(){
        pkTarife = new HashSet();
        pkTarife.add("tarifeId");
        formPanel.linkGrid(gridTarifePdv, pkTarife, true, true, true, navigatorBar2);
    } 
   /**
    * The mode is read before save() because the form may change mode while saving. Mode 1,
    * OpenSwing's insert mode, then tells whether a new record was just stored.
    */
   public void snimiPodatke(){
       int modeForme = formPanel.getMode();
        if (formPanel.save()) {
            // after saving a new record, prepare the next one
            if (modeForme==1){
                // doClick fires the copy button's action listeners, including
                // copyButton1ActionPerformed, which assigns the new id. It does not fire the mouse
                // listener, so focus is moved explicitly on the next line.
                copyButton1.doClick();
                tarifeId.requestFocus();
            }
        } else {
            // The form stays in its current mode with the entered data, so the user can fix it and
            // press Enter again. Focus returns to tarifeId only if the dialog is closed with OK.
            NotifyDescriptor d = new NotifyDescriptor.Message("Pogrešan upis\n pokusajte ponovo !!!");
            if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {
             tarifeId.requestFocus();
            }
        }        
    }    
    /**
     * Stores a value that only getSifru reads back; nothing in this panel acts on it.
     */
    public void setSifru(int tarifeSifra){
        this.tarifeSifra=tarifeSifra;    
        }
    /**
     * Returns 0 until setSifru has been called.
     */
    public int getSifru(){
      return tarifeSifra ;
    }
}
