/*
 * Builds a master-detail panel for control rules: a grid at the top lists the rows, and a form
 * below shows one row across three tabs (rule, comment, note). The constructor builds every widget
 * and attaches the two controllers, which are handed this panel. It then links the form to the
 * grid by the key attribute kontrolnaPravilaAprId, so the grid's current row decides what the form
 * shows. The grid reload and the form cancel paths both rebuild that link through poveziSaGrid
 * before reloading. snimiPodatke saves the form and, on success, calls the form's copy and puts
 * focus on the rule number.
 */
package org.alrorex.sifarnici.aopbr;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashSet;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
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
import org.openswing.swing.client.TextAreaControl;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;

/**
 * The panel is itself the Swing container; its GroupLayout stacks, top to bottom, the grid toolbar
 * jPanel1, the grid, the form toolbar jPanel2 and the form.
 */
public class KontrolnaPravilaAprFrame
        extends JPanel
{

    // Controllers
    KontrolnaPravilaAprDetaljController formController = null;
    /**
     * The same grid controller instance is registered below both as the grid's controller and as
     * its data locator, so row loading and grid callbacks go through one object.
     */
    KontrolnaPravilaAprGridController gridController = null;
    /**
     * A raw set holding the single key attribute name. poveziSaGrid replaces it with a new set on
     * every call, so a reference taken earlier from getPkTarife is not the set the form was last
     * linked with.
     */
    HashSet pkAop;
    /**
     * Holds whatever setSifru stores and is 0 until then; within this panel only getSifru reads
     * it.
     */
    int aopSifra = 0;
    private NumericControl aopId1;
    private TextControl brojPravila;
    private TextColumn brojPravilaGrid;
    private CopyButton copyButton1;
    private DeleteButton deleteButton1;
    private EditButton editButton1;
    private EditButton editButton2;
    private ExportButton exportButton1;
    private FilterButton filterButton1;
    private Form formPanel;
    private GridControl grid;
    private TextControl gruparacuna1;
    private InsertButton insertButton1;
    private IntegerColumn integerColumn3;
    private IntegerColumn integerColumn4;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JTabbedPane jTabbedPane1;
    private LabelControl labelControl2;
    private LabelControl labelControl4;
    private LabelControl labelControl5;
    private LabelControl labelControl6;
    private LabelControl labelControl8;
    private LabelControl labelControl9;
    private NumericControl mikro1;
    private NavigatorBar navigatorBar1;
    private NavigatorBar navigatorBar2;
    private TextAreaControl pozicija;
    private TextAreaControl pozicija3;
    private TextAreaControl pozicija4;
    private ReloadButton reloadButton1;
    private ReloadButton reloadButton2;
    private SaveButton saveButton1;
    private SaveButton saveButton2;
    private TextColumn textColumn2;

    /*
     * Konstruktor.
     *
     * Inicijalizuje kontrolere i povezuje formu sa gridom.
     *
     */
    public KontrolnaPravilaAprFrame() {

        // Must run first, because every line below dereferences grid, formPanel and the buttons,
        // which stay null until initComponents creates them.
        initComponents();

        // By this point the panel is fully built, so the controllers can reach the grid, form and
        // controls through the getters.
        formController = new KontrolnaPravilaAprDetaljController(this);
        gridController = new KontrolnaPravilaAprGridController(this);

        grid.setController(gridController);
        grid.setGridDataLocator(gridController);
        grid.setOrderWithLoadData(false);
        formPanel.setFormController(formController);
        // 0 = rezim samo za citanje
        formPanel.setMode(0);
        
        // Linking comes last, after the form has its controller and mode, and it leaves pkAop
        // non-null once construction ends.
        poveziSaGrid();
    }

    /*
     * Getter za grid u frame-u
     *
     * @return trazeni grid, tip org.openswing.swing.client.GridControl
     */
    public GridControl getGrid() {

        return grid;
    }


    /*
     * Getter za formu u frame-u
     *
     * @return trazena forma, tip org.openswing.swing.form.client.Form
     */
    public Form getFormPanel() {
        return formPanel;
    }


    /*
     * Getter za dugme za insert, u Frame-u.
     *
     * @return trazeno dugme, tip org.openswing.swing.client.InsertButton
     */
    public InsertButton getInsertStavke() {
        // This button is also the form's insert button, and releasing the mouse over it moves
        // focus to the rule number field.
        return insertButton1;
    }


    /*
     * Getter za kontrolu broja pravila.
     *
     * @return broj pravila, tip org.openswing.swing.client.TextControl
     */
    public TextControl getTarifeNaziv() {
        // Returns the text control bound to the brojPravila attribute, the field that snimiPodatke
        // and the insert button focus.
        return brojPravila;
    }


    /*
     * Getter za set primarnih kljuceva.
     *
     * @return pkAop
     */
    public HashSet getPkTarife() {
        // Returns the set made by the latest poveziSaGrid call, which always holds exactly one
        // name, kontrolnaPravilaAprId.
        return pkAop;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        // Every widget is created before any is configured, because the later steps
        // cross-reference them; the grid is given toolbar buttons and the form is given the
        // insert, edit, copy and save buttons.
        jPanel1 = new JPanel();
        reloadButton1 = new ReloadButton();
        editButton2 = new EditButton();
        saveButton2 = new SaveButton();
        deleteButton1 = new DeleteButton();
        filterButton1 = new FilterButton();
        exportButton1 = new ExportButton();
        navigatorBar1 = new NavigatorBar();
        grid = new GridControl();
        integerColumn3 = new IntegerColumn();
        brojPravilaGrid = new TextColumn();
        textColumn2 = new TextColumn();
        integerColumn4 = new IntegerColumn();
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
        brojPravila = new TextControl();
        labelControl2 = new LabelControl();
        pozicija = new TextAreaControl();
        mikro1 = new NumericControl();
        aopId1 = new NumericControl();
        labelControl6 = new LabelControl();
        gruparacuna1 = new TextControl();
        labelControl4 = new LabelControl();
        labelControl5 = new LabelControl();
        jPanel4 = new JPanel();
        labelControl8 = new LabelControl();
        pozicija3 = new TextAreaControl();
        jPanel5 = new JPanel();
        labelControl9 = new LabelControl();
        pozicija4 = new TextAreaControl();

        // A left-aligned FlowLayout with zero gaps packs the grid buttons edge to edge; jPanel2
        // below uses the same layout for the form buttons.
        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // Only reload gets its own handler here; the other grid buttons are handed to the grid
        // below and act through it.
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

        // Registering each button with the grid ties it to the grid's actions; adding it to
        // jPanel1 above only places it on screen.
        grid.setDeleteButton(deleteButton1);
        grid.setEditButton(editButton2);
        grid.setExportButton(exportButton1);
        grid.setFilterButton(filterButton1);
        grid.setNavBar(navigatorBar1);
        grid.setReloadButton(reloadButton1);
        grid.setSaveButton(saveButton2);
        // The row class is given only as a string, so the compiler does not check it, and a
        // renamed class or package fails only at runtime.
        grid.setValueObjectClassName("org.alrorex.VOObjekti.aopbr.KontrolnaPravilaAprGridVO");

        integerColumn3.setColumnFilterable(true);
        // Each column name is the value-object attribute the column reads. This hidden key column
        // uses the same attribute that poveziSaGrid links on and that aopId1 shows in the form.
        integerColumn3.setColumnName("kontrolnaPravilaAprId");
        integerColumn3.setColumnSortable(true);
        integerColumn3.setColumnVisible(false);
        integerColumn3.setHeaderColumnName("Id");
        integerColumn3.setPreferredWidth(40);
        grid.getColumnContainer().add(integerColumn3);

        brojPravilaGrid.setColumnFilterable(true);
        brojPravilaGrid.setColumnName("brojPravila");
        brojPravilaGrid.setColumnRequired(false);
        brojPravilaGrid.setColumnSortable(true);
        brojPravilaGrid.setHeaderColumnName("Broj pravila");
        brojPravilaGrid.setPreferredWidth(200);
        grid.getColumnContainer().add(brojPravilaGrid);

        textColumn2.setColumnFilterable(true);
        // The column bound to statusPravila carries the header "Pozicija"; in the form the same
        // attribute is bound to gruparacuna1.
        textColumn2.setColumnName("statusPravila");
        textColumn2.setColumnSortable(true);
        textColumn2.setHeaderColumnName("Pozicija");
        textColumn2.setPreferredWidth(150);
        grid.getColumnContainer().add(textColumn2);

        integerColumn4.setColumnFilterable(true);
        integerColumn4.setColumnName("redosled");
        integerColumn4.setColumnSortable(true);
        // redosled is the only grid column marked editable on edit, while mikro1, the form control
        // for the same attribute, is disabled on edit. Once a row exists, its order can be changed
        // from the grid but not from the form.
        integerColumn4.setEditableOnEdit(true);
        integerColumn4.setHeaderColumnName("Redosled");
        integerColumn4.setPreferredWidth(60);
        grid.getColumnContainer().add(integerColumn4);

        jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // A mouse listener, not an action listener, so the refocus runs only on mouse clicks;
        // activating the button from the keyboard skips it.
        insertButton1.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                insertButton1MouseReleased(evt);
            }
        });

        jPanel2.add(insertButton1);

        jPanel2.add(editButton1);

        copyButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                copyButton1ActionPerformed(evt);
            }
        });

        jPanel2.add(copyButton1);

        jPanel2.add(saveButton1);

        // The form's reload button is routed through a confirmation dialog in
        // reloadButton2ActionPerformed rather than acting directly.
        reloadButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton2ActionPerformed(evt);
            }
        });

        jPanel2.add(reloadButton2);

        jPanel2.add(navigatorBar2);

        // The form edits a different value-object class from the grid's row class; both are named
        // as strings and must share the attribute names used below.
        formPanel.setVOClassName("org.alrorex.VOObjekti.aopbr.KontrolnaPravilaAprVO");
        formPanel.setCopyButton(copyButton1);
        formPanel.setEditButton(editButton1);
        formPanel.setInsertButton(insertButton1);
        formPanel.setSaveButton(saveButton1);
        // jPanel3 is laid out in two rows. Row 0 holds label and control pairs in columns 0 to 6:
        // rule number, status, redosled and id. Row 1 holds a label in column 0 and the rule text
        // spanning columns 1 to 6.
        jPanel3.setLayout(new GridBagLayout());

        brojPravila.setAttributeName("brojPravila");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel3.add(brojPravila, gridBagConstraints);

        // Label texts come from the class's resource bundle by key, and NbBundle throws
        // MissingResourceException at construction if a key is absent. The tab titles further down
        // are literal strings instead.
        labelControl2.setText(NbBundle.getMessage(KontrolnaPravilaAprFrame.class, "KontrolnaPravilaAprFrame.labelControl2.text")); // NOI18N
        labelControl2.setToolTipText("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel3.add(labelControl2, gridBagConstraints);

        // Bound to kontrolnoPravilo and limited to 600 characters, the same limit given to
        // komentar and napomena.
        pozicija.setAttributeName("kontrolnoPravilo");
        pozicija.setMaxCharacters(600);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        // Spanning six columns (1 through 6) lines the text area up under all of row 0's controls.
        // ipadx 300 and ipady 80 make it 300 px wider and 80 px taller than its minimum, and fill
        // BOTH lets it take its whole cell area.
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 300;
        gridBagConstraints.ipady = 80;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel3.add(pozicija, gridBagConstraints);

        // redosled can be typed on insert but is locked on edit, matching the grid column that
        // stays editable for existing rows.
        mikro1.setAttributeName("redosled");
        mikro1.setEnabledOnEdit(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel3.add(mikro1, gridBagConstraints);

        // The id is displayed but disabled now and in both edit and insert modes, so the user
        // never types it.
        aopId1.setAttributeName("kontrolnaPravilaAprId");
        aopId1.setEnabled(false);
        aopId1.setEnabledOnEdit(false);
        aopId1.setEnabledOnInsert(false);
        aopId1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aopId1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel3.add(aopId1, gridBagConstraints);

        labelControl6.setText(NbBundle.getMessage(KontrolnaPravilaAprFrame.class, "KontrolnaPravilaAprFrame.labelControl6.text")); // NOI18N
        labelControl6.setToolTipText("Id");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel3.add(labelControl6, gridBagConstraints);

        // The statusPravila field sits in column 3, between the labels in columns 2 and 4, and
        // fills its cell horizontally.
        gruparacuna1.setAttributeName("statusPravila");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel3.add(gruparacuna1, gridBagConstraints);

        labelControl4.setText(NbBundle.getMessage(KontrolnaPravilaAprFrame.class, "KontrolnaPravilaAprFrame.labelControl4.text")); // NOI18N
        labelControl4.setToolTipText("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel3.add(labelControl4, gridBagConstraints);

        labelControl5.setText(NbBundle.getMessage(KontrolnaPravilaAprFrame.class, "KontrolnaPravilaAprFrame.labelControl5.text")); // NOI18N
        labelControl5.setToolTipText("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel3.add(labelControl5, gridBagConstraints);

        jTabbedPane1.addTab("Kontrolna pravila", jPanel3);

        jPanel4.setLayout(new GridBagLayout());

        labelControl8.setText(NbBundle.getMessage(KontrolnaPravilaAprFrame.class, "KontrolnaPravilaAprFrame.labelControl8.text")); // NOI18N
        labelControl8.setToolTipText("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        jPanel4.add(labelControl8, gridBagConstraints);

        pozicija3.setAttributeName("komentar");
        pozicija3.setMaxCharacters(600);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 500;
        gridBagConstraints.ipady = 80;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel4.add(pozicija3, gridBagConstraints);

        jTabbedPane1.addTab("Komentar", jPanel4);

        jPanel5.setLayout(new GridBagLayout());

        labelControl9.setText(NbBundle.getMessage(KontrolnaPravilaAprFrame.class, "KontrolnaPravilaAprFrame.labelControl9.text")); // NOI18N
        labelControl9.setToolTipText("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        jPanel5.add(labelControl9, gridBagConstraints);

        pozicija4.setAttributeName("napomena");
        pozicija4.setMaxCharacters(600);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 500;
        gridBagConstraints.ipady = 80;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel5.add(pozicija4, gridBagConstraints);

        jTabbedPane1.addTab("Napomena", jPanel5);

        // The tabbed pane keeps its preferred size, with zero gaps on the left, top and bottom and
        // a default container gap on the right.
        GroupLayout formPanelLayout = new GroupLayout(formPanel);
        formPanel.setLayout(formPanelLayout);
        formPanelLayout.setHorizontalGroup(
            formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(formPanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        formPanelLayout.setVerticalGroup(
            formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(formPanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );

        // In the horizontal group each component is left-aligned, and min, preferred and max are
        // all set to the middle value. jPanel2 is therefore fixed at 374 px wide, jPanel1 at 396
        // px and the grid at 471 px, while the form keeps its preferred width.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jPanel2, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 374, GroupLayout.PREFERRED_SIZE)
                    .addComponent(formPanel, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel1, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 396, GroupLayout.PREFERRED_SIZE)
                    .addComponent(grid, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 471, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // Only the grid has a maximum height (Short.MAX_VALUE) beyond its preferred 132 px, so all
        // spare height goes to it. For example, a panel 200 px taller than preferred gives a grid
        // 332 px high, and every other row keeps its preferred height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(grid, GroupLayout.DEFAULT_SIZE, 132, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );
    }

    /**
     * The form is relinked under a fresh key set before the grid is cleared and reloaded, so after
     * the reload the form follows the grid's new rows.
     */
    private void reloadButton1ActionPerformed(ActionEvent evt) {
        poveziSaGrid();
        grid.clearData();
        grid.reloadData();
    }

    /**
     * Asks before abandoning an edit. Only YES acts: No, or closing the dialog, leaves the form as
     * it was. After YES the form returns to mode 0, and only when the grid holds at least one row
     * is it relinked and reloaded from the grid. With an empty grid it is merely left in mode 0.
     */
    private void reloadButton2ActionPerformed(ActionEvent evt) {
        NotifyDescriptor d = new NotifyDescriptor.Confirmation("Da li obustavljate promerne ?", "Prekid a\u017euriranja", NotifyDescriptor.YES_NO_OPTION);

        if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.YES_OPTION) {
            formPanel.setMode(0);
            if (grid.getVOListTableModel().getRowCount() > 0) {
                formPanel.setMode(0);
                poveziSaGrid();
                formPanel.reload();
            }
        }
    }

    private void insertButton1MouseReleased(MouseEvent evt) {
        brojPravila.requestFocus();
    }

    private void copyButton1ActionPerformed(ActionEvent evt) {

    }

    private void aopId1ActionPerformed(ActionEvent evt) {
    }

    /**
     * Being final, it cannot be overridden, so the call the constructor makes always runs this
     * body. It is public so code outside the panel can relink as well.
     */
    public final void poveziSaGrid() {

        // A new set is built on every call instead of reusing the old one, which is why
        // getPkTarife can hand out a set that is no longer current.
        pkAop = new HashSet();
        pkAop.add("kontrolnaPravilaAprId");
        // Uses kontrolnaPravilaAprId as the link key, passes three true flags, and hands
        // navigatorBar2 from the form toolbar to the link; nothing else in this panel registers
        // that navigator.
        formPanel.linkGrid(grid, pkAop, true, true, true, navigatorBar2);
    }

    /**
     * Saves the form's current contents, and focus always ends on the rule number when the save
     * succeeds or the error dialog is confirmed.
     */
    public void snimiPodatke() {
        // save reports success as a boolean. On true, the form's copy is called and focus moves to
        // the rule number for the next entry. On false, the message below is shown.
        if (formPanel.save()) {
            formPanel.copy();
            brojPravila.requestFocus();
        } else {
            NotifyDescriptor d = new NotifyDescriptor.Message("Pogre\u0161an upis\n pokusajte ponovo !!!");

            // A plain message dialog; focus returns to the rule number only when it is dismissed
            // with OK, and closing it any other way skips the refocus.
            if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {
                brojPravila.requestFocus();
            }
        }

    }

    /**
     * @param tarifeSifra the tarifeSifra to set
     */
    public void setSifru(int tarifeSifra) {
        // Stores any int as given, with no check; getSifru returns it unchanged.
        this.aopSifra = tarifeSifra;
    }

    /**
     * @return the tarifeSifra
     */
    public int getSifru() {
        return aopSifra;
    }
}
