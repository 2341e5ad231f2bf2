/*
 * A Swing panel for managing normativ rows: a grid lists the rows for the variant chosen in a
 * combo box, and a form below it shows and edits one row. Grid loading goes through
 * NormativGridController, which is both the grid's controller and its data locator. Form saving
 * goes through NormativDetaljFrameController, and getters expose the panel's controls to both
 * controllers. The form is linked to the grid by the key attribute "normativiId", so moving
 * through the grid drives the form; this link is rebuilt whenever edits are cancelled. Data entry
 * runs from the keyboard: Enter on the code field hands the code to the detail controller, and
 * Enter on the rastur field saves, after which a successful insert reopens insert mode for the
 * next row.
 */
package org.alrorex.sifarnici.normativ;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.HashSet;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle;

import org.alrorex.api.VarijantaComboDataLocator;
import org.openide.util.NbBundle;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.CopyButton;
import org.openswing.swing.client.DeleteButton;
import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NavigatorBar;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.java.Consts;

/**
 * Grid normativa sa formom za unos stavki normativa
 */
public class NormativFrame extends javax.swing.JPanel {

    /**
     * Supplies the variant combo's rows; a getter exposes it so other code can use the same
     * locator the combo reads from.
     */
    VarijantaComboDataLocator comboLocatorVarijanta = null;
    NormativGridController gridNormativController = null;
    NormativDetaljFrameController normativDetaljController = null;
    /**
     * Set of attribute names that form the key linking the form to the grid; it holds only
     * "normativiId" and is rebuilt on each poveziSaGridNormativ call.
     */
    HashSet pkNormativId;
    /**
     * Null when the panel is built with the no-argument constructor; this class only stores it and
     * returns it from getjTabbedPane.
     */
    JTabbedPane jTabbedPane = null;

    /**
     * Leaves jTabbedPane null, so any caller of getjTabbedPane must handle null for panels built
     * this way.
     */
    public NormativFrame() {
        super();
        jBint();
    }

    /**
     * Assigns the tab pane before jBint runs, so it is already set while the controllers are
     * created with this panel.
     */
    public NormativFrame(JTabbedPane jTabbedPane) {
        super();
        this.jTabbedPane = jTabbedPane;
        jBint();
    }

    /**
     * Wires the panel after its controls exist. initComponents must run first because every later
     * line dereferences fields it creates, and the form link at the end needs the grid, form and
     * navigator already built.
     */
    private void jBint() {
        initComponents();
        // One object serves as both the grid's controller and its data locator, so it decides
        // which rows load as well as how grid events are handled.
        gridNormativController = new NormativGridController(this);
        gridNormativ.setController(gridNormativController);
        gridNormativ.setGridDataLocator(gridNormativController);
        gridNormativ.setOrderWithLoadData(false);

        normativDetaljController = new NormativDetaljFrameController(this);
        formUnosNormativa.setFormController(normativDetaljController);
        // The form starts read-only; it leaves that mode only through the insert, edit and copy
        // buttons attached to it in initComponents.
        formUnosNormativa.setMode(Consts.READONLY);

        // varijantaCombo
        comboLocatorVarijanta = new VarijantaComboDataLocator();
        // Hides all combo columns first, so only varijantaId and varijantaOpis show in the
        // drop-down, at preferred widths 20 and 120. Each addCombo2ParentLink maps an attribute of
        // the chosen VarijantaNormativVO to the same-named parent attribute.
        varijantaCombo.setComboDataLocator(comboLocatorVarijanta);
        varijantaCombo.setComboValueObjectClassName("org.alrorex.VOObjekti.artikli.VarijantaNormativVO");
        varijantaCombo.setAllColumnVisible(false);
        varijantaCombo.addCombo2ParentLink("artikliVarijanteId", "artikliVarijanteId");
        varijantaCombo.addCombo2ParentLink("artikliId", "artikliId");
        varijantaCombo.addCombo2ParentLink("varijantaId", "varijantaId");
        varijantaCombo.setVisibleColumn("varijantaId", true);
        varijantaCombo.setPreferredWidthColumn("varijantaId", 20);
        varijantaCombo.addCombo2ParentLink("varijantaOpis", "varijantaOpis");
        varijantaCombo.setVisibleColumn("varijantaOpis", true);
        varijantaCombo.setPreferredWidthColumn("varijantaOpis", 120);


        // Links the form to the grid at startup; the cancel button and Escape in the code field
        // call this again.
        poveziSaGridNormativ();
    }

    // GETERI
    public GridControl getGridNormativ() {
        return gridNormativ;
    }

    /**
     * Lets a controller read or change the form's mode; snimiPodatkeNormativ uses that mode to
     * choose what happens after a save.
     */
    public Form getFormUnosNormativa() {
        return formUnosNormativa;
    }

    /**
     * Returns the same locator instance set on the combo in jBint.
     */
    public VarijantaComboDataLocator getVarijantaComboLocator() {
        return comboLocatorVarijanta;
    }

    public ComboBoxVOControl getVarijantaVOCombo() {
        return varijantaCombo;
    }

    public NormativGridController getNormativController() {
        return gridNormativController;
    }

    public TextControl getTextSifraSirovine() {
        return textSifraSirovine;
    }

    /**
     * The quantity input, which has 8 decimals to match the grid's quantity column.
     */
    public NumericControl getKolicina() {
        return numericKolicina;
    }

    public TextControl getNazivSirovine() {
        return nazivSirovine;
    }

    public TextControl getJmerSirovine() {
        return jmerSirovine;
    }

    /**
     * Returns null when the panel was built with the no-argument constructor.
     */
    public JTabbedPane getjTabbedPane() {
        return jTabbedPane;
    }

    /**
     * Creates every control, binds each input to a value-object attribute (most attribute names
     * come from the resource bundle), attaches the listeners, and then lays everything out.
     * Nothing here loads data.
     */
    @SuppressWarnings(value = "unchecked")
    private void initComponents() {


        varijantaCombo = new ComboBoxVOControl();
        otviriVarijantu = new JButton();
        jPanel11 = new JPanel();
        deleteButton4 = new DeleteButton();
        reloadButton5 = new ReloadButton();
        navigatorBar5 = new NavigatorBar();
        gridNormativ = new GridControl();
        integerColumn4 = new IntegerColumn();
        textColumn5 = new TextColumn();
        textColumn6 = new TextColumn();
        decimalColumn2 = new DecimalColumn();
        decimalColumn3 = new DecimalColumn();
        jPanel12 = new JPanel();
        insertButton2 = new InsertButton();
        editButton2 = new EditButton();
        copyButton2 = new CopyButton();
        saveButton2 = new SaveButton();
        reloadButton6 = new ReloadButton();
        navigatorBar6 = new NavigatorBar();
        formUnosNormativa = new Form();
        textSifraSirovine = new TextControl();
        numericControl14 = new NumericControl();
        nazivSirovine = new TextControl();
        jmerSirovine = new TextControl();
        numericKolicina = new NumericControl();
        rasturkalo = new NumericControl();
        labelControl29 = new LabelControl();
        labelControl31 = new LabelControl();
        labelControl32 = new LabelControl();
        labelControl33 = new LabelControl();
        labelControl34 = new LabelControl();


        // The combo is bound to artikliVarijanteId, and any change of its item state reloads the
        // grid, so the grid always follows the chosen variant.
        varijantaCombo.setAttributeName("artikliVarijanteId");
        varijantaCombo.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                varijantaComboItemStateChanged(evt);
            }
        });

        // The icon must be on the classpath at this path. If getResource returns null, the
        // ImageIcon constructor fails and the panel cannot be built.
        otviriVarijantu.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif")));
        otviriVarijantu.setToolTipText("<html>Ažuriraj varijante<br>\ndodavanje, izmena, brisanje<br>\nUnos nulte varijante</html>");
        otviriVarijantu.setAlignmentY(0.0F);
        otviriVarijantu.setFocusable(false);
        otviriVarijantu.setMargin(new Insets(0, 0, 0, 0));
        // An 18 by 18 button with no margin, so the icon sits beside the combo at the combo's
        // height.
        otviriVarijantu.setPreferredSize(new Dimension(18, 18));
        otviriVarijantu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                otviriVarijantuActionPerformed(evt);
            }
        });


        // Toolbar for the grid, holding its delete button, reload button and navigator with no
        // gaps between them.
        jPanel11.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        jPanel11.add(deleteButton4);

        reloadButton5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reloadButton5ActionPerformed(evt);
            }
        });

        jPanel11.add(reloadButton5);

        jPanel11.add(navigatorBar5);


        // The grid does not load when shown. Rows appear only after an explicit reloadData,
        // triggered by the combo's item listener or the grid's reload button.
        gridNormativ.setAutoLoadData(false);
        gridNormativ.setDeleteButton(deleteButton4);
        gridNormativ.setNavBar(navigatorBar5);
        gridNormativ.setReloadButton(reloadButton5);
        // Each grid row is a NormativGridVO, while the form below edits NormativVO. The two are
        // tied only through the key set up in poveziSaGridNormativ.
        gridNormativ.setValueObjectClassName("org.alrorex.VOObjekti.artikli.NormativGridVO");

        // The id column is added but hidden, so it takes no screen space and users see only code,
        // name, quantity and rastur.
        integerColumn4.setColumnName(NbBundle.getMessage(NormativFrame.class, "NormativFrame.integerColumn4.columnName"));
        integerColumn4.setColumnVisible(false);
        integerColumn4.setHeaderColumnName("iD");

        gridNormativ.getColumnContainer().add(integerColumn4);

        textColumn5.setColumnFilterable(true);
        textColumn5.setColumnName(NbBundle.getMessage(NormativFrame.class, "NormativFrame.textColumn5.columnName"));
        textColumn5.setColumnSortable(true);
        textColumn5.setHeaderColumnName("Šifra");
        textColumn5.setPreferredWidth(80);

        gridNormativ.getColumnContainer().add(textColumn5);

        textColumn6.setColumnFilterable(true);
        textColumn6.setColumnName(NbBundle.getMessage(NormativFrame.class, "NormativFrame.textColumn6.columnName"));
        textColumn6.setColumnSortable(true);
        textColumn6.setHeaderColumnName("Naziv repro");
        textColumn6.setPreferredWidth(200);

        gridNormativ.getColumnContainer().add(textColumn6);

        decimalColumn2.setColumnFilterable(true);
        decimalColumn2.setColumnName(NbBundle.getMessage(NormativFrame.class, "NormativFrame.decimalColumn2.columnName"));
        decimalColumn2.setColumnSortable(true);
        // Eight decimals, matching numericKolicina, so a quantity typed in the form shows in the
        // grid at the same precision.
        decimalColumn2.setDecimals(8);
        decimalColumn2.setHeaderColumnName("Količina");

        gridNormativ.getColumnContainer().add(decimalColumn2);

        decimalColumn3.setColumnFilterable(true);
        decimalColumn3.setColumnName(NbBundle.getMessage(NormativFrame.class, "NormativFrame.decimalColumn3.columnName"));
        decimalColumn3.setColumnSortable(true);
        // Two decimals, matching the rasturkalo input.
        decimalColumn3.setDecimals(2);
        decimalColumn3.setHeaderColumnName("Rastur");
        decimalColumn3.setPreferredWidth(60);

        gridNormativ.getColumnContainer().add(decimalColumn3);



        // Toolbar for the form: insert, edit, copy, save, reload and a navigator for moving
        // through records.
        jPanel12.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // Moves focus to the code field only on a real mouse release. The doClick call in
        // snimiPodatkeNormativ fires no mouse events, which is why that method requests focus
        // itself.
        insertButton2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                insertButton2MouseReleased(evt);
            }
        });

        jPanel12.add(insertButton2);

        editButton2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                editButton2MouseReleased(evt);
            }
        });

        jPanel12.add(editButton2);

        jPanel12.add(copyButton2);

        jPanel12.add(saveButton2);

        reloadButton6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reloadButton6ActionPerformed(evt);
            }
        });

        jPanel12.add(reloadButton6);

        jPanel12.add(navigatorBar6);



        // Handing the buttons to the form lets it switch its own mode and enable or disable them;
        // the panel only adds focus and keyboard handling around them.
        formUnosNormativa.setVOClassName("org.alrorex.VOObjekti.artikli.NormativVO");
        formUnosNormativa.setCopyButton(copyButton2);
        formUnosNormativa.setEditButton(editButton2);
        formUnosNormativa.setInsertButton(insertButton2);
        formUnosNormativa.setReloadButton(reloadButton6);
        formUnosNormativa.setSaveButton(saveButton2);
        formUnosNormativa.setLayout(new GridBagLayout());

        // The only input on the first row that the user can edit; its key listener drives the
        // Enter and Escape behaviour in textSifraSirovineKeyReleased.
        textSifraSirovine.setAttributeName(NbBundle.getMessage(NormativFrame.class, "NormativFrame.textSifraSirovine.attributeName"));
        textSifraSirovine.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                textSifraSirovineKeyReleased(evt);
            }
        });


        // The grid bag places labels in column 0 and fields in column 1. Row 0 holds the code, the
        // id (columns 2 and 3) and the unit (column 4). Row 1 holds the name across four columns,
        // and row 2 holds quantity and rastur.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUnosNormativa.add(textSifraSirovine, gridBagConstraints);

        // A display-only field, disabled in read-only, edit and insert modes and excluded from
        // copies, so a copied row never carries this value into the new record.
        numericControl14.setAttributeName(NbBundle.getMessage(NormativFrame.class, "NormativFrame.numericControl14.attributeName"));
        numericControl14.setCanCopy(false);
        numericControl14.setEnabled(false);
        numericControl14.setEnabledOnEdit(false);
        numericControl14.setEnabledOnInsert(false);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUnosNormativa.add(numericControl14, gridBagConstraints);

        // The name is display-only like the id field; it is filled from data, never typed.
        nazivSirovine.setAttributeName(NbBundle.getMessage(NormativFrame.class, "NormativFrame.nazivSirovine.attributeName"));
        nazivSirovine.setCanCopy(false);
        nazivSirovine.setEnabled(false);
        nazivSirovine.setEnabledOnEdit(false);
        nazivSirovine.setEnabledOnInsert(false);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUnosNormativa.add(nazivSirovine, gridBagConstraints);

        // The unit is display-only and sits at the end of the first row beside the id.
        jmerSirovine.setAttributeName(NbBundle.getMessage(NormativFrame.class, "NormativFrame.jmerSirovine.attributeName"));
        jmerSirovine.setCanCopy(false);
        jmerSirovine.setEnabled(false);
        jmerSirovine.setEnabledOnEdit(false);
        jmerSirovine.setEnabledOnInsert(false);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUnosNormativa.add(jmerSirovine, gridBagConstraints);

        numericKolicina.setAttributeName(NbBundle.getMessage(NormativFrame.class, "NormativFrame.numericKolicina.attributeName"));
        // Eight decimals, matching the grid's quantity column.
        numericKolicina.setDecimals(8);
        numericKolicina.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                numericKolicinaKeyPressed(evt);
            }

            public void keyReleased(java.awt.event.KeyEvent evt) {
                numericKolicinaKeyReleased(evt);
            }
        });


        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUnosNormativa.add(numericKolicina, gridBagConstraints);

        rasturkalo.setAttributeName(NbBundle.getMessage(NormativFrame.class, "NormativFrame.rasturkalo.attributeName"));
        rasturkalo.setDecimals(2);
        rasturkalo.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                rasturkaloKeyReleased(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        // ipadx adds 26 pixels to the rastur field's width beyond its own size.
        gridBagConstraints.ipadx = 26;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUnosNormativa.add(rasturkalo, gridBagConstraints);


        // These labels carry fixed text set in code, unlike the input attribute names, which come
        // from the bundle.
        labelControl29.setLabel("Id");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUnosNormativa.add(labelControl29, gridBagConstraints);

        labelControl31.setLabel("Šifra");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUnosNormativa.add(labelControl31, gridBagConstraints);

        labelControl32.setLabel("Količina");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUnosNormativa.add(labelControl32, gridBagConstraints);

        labelControl33.setLabel("Rastur");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUnosNormativa.add(labelControl33, gridBagConstraints);

        labelControl34.setLabel("Naziv");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUnosNormativa.add(labelControl34, gridBagConstraints);

        // Every part is stacked left-aligned in one column. Vertically, the order is the combo
        // row, the grid toolbar, the grid, the form toolbar and the form. Only the grid can
        // stretch (preferred height 87, no maximum), so extra height goes to it.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGap(0, 0, 0).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(varijantaCombo, GroupLayout.PREFERRED_SIZE, 213, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(otviriVarijantu, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addComponent(jPanel11, GroupLayout.PREFERRED_SIZE, 273, GroupLayout.PREFERRED_SIZE).addComponent(jPanel12, GroupLayout.PREFERRED_SIZE, 362, GroupLayout.PREFERRED_SIZE).addComponent(gridNormativ, GroupLayout.PREFERRED_SIZE, 489, GroupLayout.PREFERRED_SIZE).addComponent(formUnosNormativa, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap()));

        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(varijantaCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(otviriVarijantu, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jPanel11, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(gridNormativ, GroupLayout.DEFAULT_SIZE, 87, Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jPanel12, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(formUnosNormativa, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap()));

    }

    /**
     * The panel does no variant handling itself; the grid controller's otvoriVarijante does the
     * work.
     */
    private void otviriVarijantuActionPerformed(ActionEvent evt) {
        gridNormativController.otvoriVarijante();
    }

    /**
     * After the insert button's mouse release, typing starts in the code field, the first field of
     * a new row.
     */
    private void insertButton2MouseReleased(java.awt.event.MouseEvent evt) {
        textSifraSirovine.requestFocus();
    }

    private void editButton2MouseReleased(java.awt.event.MouseEvent evt) {
        textSifraSirovine.requestFocus();
    }

    /**
     * Asks for confirmation before discarding edits. On Yes, the form goes read-only and is
     * relinked and reloaded only when the grid has at least one row. With an empty grid, it is
     * just set read-only.
     */
    private void reloadButton6ActionPerformed(java.awt.event.ActionEvent evt) {
        int izbor = OptionPane.showConfirmDialog(this, "Da li obustavljate promene ?", "Prekid ažuriranja", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
        if (izbor == JOptionPane.YES_OPTION) {
            formUnosNormativa.setMode(Consts.READONLY);
            if (gridNormativ.getVOListTableModel().getRowCount() > 0) {
                poveziSaGridNormativ();
                formUnosNormativa.reload();
            }
        }
    }

    /**
     * Escape works like the cancel button but skips the confirmation dialog. Enter is checked in a
     * separate if, so each key is handled on its own.
     */
    private void textSifraSirovineKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            formUnosNormativa.setMode(Consts.READONLY);
            if (gridNormativ.getVOListTableModel().getRowCount() > 0) {
                poveziSaGridNormativ();
                formUnosNormativa.reload();
            }
        }
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) { // Enter zavrsio unos sifre sirovine
            // An empty code keeps focus in the field, so the detail controller is only called with
            // at least one character entered.
            if (textSifraSirovine.getText().length() == 0) { // ako je prazno
                textSifraSirovine.requestFocus();
            } else {
                normativDetaljController.unesenaSifraSirovine();
            }

        }
    }

    private void numericKolicinaKeyPressed(java.awt.event.KeyEvent evt) {
    }

    /**
     * Enter keeps focus in the quantity field and consumes the event only when its text is exactly
     * "0.0". Any other text, for example "0" or "0.00", is not matched here.
     */
    private void numericKolicinaKeyReleased(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if (numericKolicina.getText().equals("0.0")) {
                numericKolicina.requestFocus();
                evt.consume();
            }
        }
    }

    /**
     * Enter on rastur saves, making the keyboard order code, then quantity, then rastur, then
     * save.
     */
    private void rasturkaloKeyReleased(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            snimiPodatkeNormativ();
        }
    }

    /**
     * Clearing before reloading means rows of the previously chosen variant never stay on screen
     * with the new variant.
     */
    private void varijantaComboItemStateChanged(java.awt.event.ItemEvent evt) {
        gridNormativ.clearData();
        gridNormativ.reloadData();
    }

    /**
     * Does the same clear-and-reload as a variant change, without changing the variant.
     */
    private void reloadButton5ActionPerformed(java.awt.event.ActionEvent evt) {
        gridNormativ.clearData();
        gridNormativ.reloadData();
    }

    /**
     * Builds a fresh one-element key set and passes navigatorBar6 to the link, so the form's
     * navigator and the grid move together. It is final and public because jBint calls it during
     * construction and other code may call it later.
     */
    public final void poveziSaGridNormativ() {
        pkNormativId = new HashSet<String>();
        pkNormativId.add("normativiId");
        formUnosNormativa.linkGrid(gridNormativ, pkNormativId, true, true, true, navigatorBar6);
    }

    /**
     * Snima podatke normativa iz forme
     */
    public void snimiPodatkeNormativ() {
        // The mode is read before save, because only the mode from before saving tells whether the
        // saved row was new.
        int modeForme = formUnosNormativa.getMode();
        if (formUnosNormativa.save()) {
            if (modeForme == Consts.INSERT) {
                // Example: after saving a new row in INSERT mode, the click reopens insert mode
                // and focus returns to the code field, ready for the next row. After saving an
                // edit, nothing more happens.
                insertButton2.doClick(); // Priprema za sledeći unos
                textSifraSirovine.requestFocus();
            }
        } else {
            // On a failed save, a message is shown and focus returns to the code field so the user
            // can correct the entry.
            OptionPane.showMessageDialog(this, "Pogrešan upis\n pokusajte ponovo !!!\n", "AisPmm (greška)", JOptionPane.INFORMATION_MESSAGE);
            textSifraSirovine.requestFocus();
        }
    }
    // Variables declaration - do not modify
    private CopyButton copyButton2;
    private DecimalColumn decimalColumn2;
    private DecimalColumn decimalColumn3;
    private DeleteButton deleteButton4;
    private EditButton editButton2;
    private Form formUnosNormativa;
    /**
     * The grid is handed to the controllers through getGridNormativ and is linked to
     * formUnosNormativa by poveziSaGridNormativ.
     */
    private GridControl gridNormativ;
    private InsertButton insertButton2;
    private IntegerColumn integerColumn4;
    private JPanel jPanel11;
    private JPanel jPanel12;
    private TextControl jmerSirovine;
    private LabelControl labelControl29;
    private LabelControl labelControl31;
    private LabelControl labelControl32;
    private LabelControl labelControl33;
    private LabelControl labelControl34;
    private NavigatorBar navigatorBar5;
    private NavigatorBar navigatorBar6;
    private TextControl nazivSirovine;
    private NumericControl numericControl14;
    private NumericControl numericKolicina;
    private JButton otviriVarijantu;
    /**
     * The rastur input, whose Enter key triggers saving through snimiPodatkeNormativ.
     */
    private NumericControl rasturkalo;
    private ReloadButton reloadButton5;
    private ReloadButton reloadButton6;
    private SaveButton saveButton2;
    private TextColumn textColumn5;
    private TextColumn textColumn6;
    /**
     * The code input, which gets focus after insert, edit, an empty Enter or a failed save.
     */
    private TextControl textSifraSirovine;
    private ComboBoxVOControl varijantaCombo;
    // End of variables declaration
}
