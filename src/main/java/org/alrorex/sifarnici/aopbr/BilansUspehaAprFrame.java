/*
 * Bilans uspeha za APR: grid stavki (bilans_uspeha_apr) i forma stavke, povezani po bilansUspehaAprId.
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

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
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
 * Unlike a read-only list, the grid here has its own edit and save buttons, so some columns can be
 * changed in-row while the form below handles whole records. The constructor builds the controls,
 * creates both controllers with this panel, attaches them, sets form mode 0 and links form to
 * grid.
 */
public class BilansUspehaAprFrame extends JPanel {

    /**
     * Created after initComponents because formPanel must already exist to receive it as its form
     * controller.
     */
    BilansUspehaAprDetaljController formController = null;
    /**
     * One instance serves the grid as both controller and data locator.
     */
    BilansUspehaAprGridController gridController = null;
    /**
     * Key attribute set for linkGrid, rebuilt with bilansUspehaAprId on every poveziSaGrid call.
     */
    HashSet pkAop;
    /**
     * Returned by getSifru; it starts at 0.
     */
    int aopSifra = 0;

    public BilansUspehaAprFrame() {
        initComponents();
        formController = new BilansUspehaAprDetaljController(this);
        gridController = new BilansUspehaAprGridController(this);
        grid.setController(gridController);
        grid.setGridDataLocator(gridController);
        grid.setOrderWithLoadData(false);
        formPanel.setFormController(formController);
        // The same mode value that reloadButton2ActionPerformed restores when changes are
        // abandoned.
        formPanel.setMode(0);
        poveziSaGrid();
    }

    public GridControl getGrid() {
        return grid;
    }

    public Form getFormPanel() {
        return formPanel;
    }

    /**
     * The form's insert button, whose mouse release moves focus to the AOP field.
     */
    public InsertButton getInsertStavke() {
        return insertButton1;
    }

    /**
     * Returns the AOP number control aopId, not the hidden row id held in aopId1.
     */
    public NumericControl getTarifeId() {
        return aopId;
    }

    public int getSifru() {
        return aopSifra;
    }

    /**
     * Creates and wires every control; the constructor must call it before using grid or
     * formPanel.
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
        grid = new GridControl();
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
        aopId = new NumericControl();
        aopId1 = new NumericControl();
        gruparacuna = new TextControl();
        pozicija = new TextAreaControl();
        mikro = new NumericControl();
        redosled = new NumericControl();
        podnaslov = new NumericControl();

        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        // Besides the grid's own reload handling, this listener re-links the form first; see
        // reloadButton1ActionPerformed.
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

        grid.setDeleteButton(deleteButton1);
        // Registering edit and save with the grid enables in-row editing. Only columns whose last
        // dodajKolonu argument is true accept input in that mode.
        grid.setEditButton(editButton2);
        grid.setExportButton(exportButton1);
        grid.setFilterButton(filterButton1);
        grid.setNavBar(navigatorBar1);
        grid.setReloadButton(reloadButton1);
        grid.setSaveButton(saveButton2);
        // The grid uses BilansUspehaAprGridVO while the form uses BilansUspehaAprVO. The link
        // between them rests on the bilansUspehaAprId attribute that both carry.
        grid.setValueObjectClassName("org.alrorex.VOObjekti.aopbr.BilansUspehaAprGridVO");
        // The key column is hidden but kept in the grid, since poveziSaGrid links on this
        // attribute.
        IntegerColumn idColumn = new IntegerColumn();
        idColumn.setColumnName("bilansUspehaAprId");
        idColumn.setColumnVisible(false);
        idColumn.setHeaderColumnName("Id");
        grid.getColumnContainer().add(idColumn);
        // AOP, account group and position are read-only in the grid and change only through the
        // form; mikro, redosled and podnaslov can also be edited in-row.
        dodajKolonu(new IntegerColumn(), "aopId", "AOP", 40, false);
        dodajKolonu(new TextColumn(), "gruparacuna", "Grupa računa", 100, false);
        dodajKolonu(new TextColumn(), "pozicija", "Pozicija", 350, false);
        dodajKolonu(new IntegerColumn(), "mikro", "Mikro", 40, true);
        dodajKolonu(new IntegerColumn(), "redosled", "Redosled", 60, true);
        dodajKolonu(new IntegerColumn(), "podnaslov", "Podn", 60, true);

        jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        // Focus moves on mouse release only, so a mouse click on insert lands in the AOP field.
        insertButton1.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                aopId.requestFocus();
            }
        });
        jPanel2.add(insertButton1);
        jPanel2.add(editButton1);
        jPanel2.add(copyButton1);
        jPanel2.add(saveButton1);
        reloadButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton2ActionPerformed(evt);
            }
        });
        jPanel2.add(reloadButton2);
        jPanel2.add(navigatorBar2);

        formPanel.setVOClassName("org.alrorex.VOObjekti.aopbr.BilansUspehaAprVO");
        formPanel.setCopyButton(copyButton1);
        formPanel.setEditButton(editButton1);
        formPanel.setInsertButton(insertButton1);
        formPanel.setSaveButton(saveButton1);

        jPanel3.setLayout(new GridBagLayout());
        aopId.setAttributeName("aopId");
        // The AOP number can be entered on insert but not changed afterwards.
        aopId.setEnabledOnEdit(false);
        dodaj("AOP", 0, 0, aopId, 1);
        // This control shows the row key and is disabled in every mode, so it is never typed in.
        aopId1.setAttributeName("bilansUspehaAprId");
        aopId1.setEnabled(false);
        aopId1.setEnabledOnEdit(false);
        aopId1.setEnabledOnInsert(false);
        dodaj("Id", 2, 0, aopId1, 1);
        mikro.setAttributeName("mikro");
        // The label itself lists the values expected in this field.
        dodaj("0-Mala,1-Mikro", 0, 1, mikro, 1);
        redosled.setAttributeName("redosled");
        dodaj("Redosled", 2, 1, redosled, 1);
        podnaslov.setAttributeName("podnaslov");
        dodaj("Podnaslov", 4, 1, podnaslov, 1);
        gruparacuna.setAttributeName("gruparacuna");
        // A width of 5 spans the rest of the row, and dodaj adds 300 pixels of internal width.
        dodaj("Grupa računa", 0, 2, gruparacuna, 5);
        pozicija.setAttributeName("pozicija");
        // The only field marked required.
        pozicija.setRequired(true);
        dodaj("Pozicija", 0, 3, pozicija, 5);
        // The form holds a single tab containing all the fields.
        jTabbedPane1.addTab("Opšti podaci", jPanel3);

        // The tabbed pane fills the form's width, preferred 618, with no upper bound, and keeps
        // its preferred height.
        GroupLayout formPanelLayout = new GroupLayout(formPanel);
        formPanel.setLayout(formPanelLayout);
        formPanelLayout.setHorizontalGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 618, Short.MAX_VALUE));
        formPanelLayout.setVerticalGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 396, GroupLayout.PREFERRED_SIZE)
                    .addComponent(grid, GroupLayout.PREFERRED_SIZE, 706, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 374, GroupLayout.PREFERRED_SIZE)
                    .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap()));
        // Vertically only the grid can grow, from a preferred 142; bars and form keep their
        // preferred heights.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(grid, GroupLayout.DEFAULT_SIZE, 142, Short.MAX_VALUE)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));
    }

    /**
     * Every column becomes filterable and sortable. izmena drives setEditableOnEdit, so only
     * columns passed true accept input while the grid's edit button is active.
     */
    private void dodajKolonu(org.openswing.swing.table.columns.client.Column kolona, String atribut, String naslov, int sirina, boolean izmena) {
        kolona.setColumnFilterable(true);
        kolona.setColumnSortable(true);
        kolona.setColumnName(atribut);
        kolona.setHeaderColumnName(naslov);
        kolona.setPreferredWidth(sirina);
        kolona.setEditableOnEdit(izmena);
        grid.getColumnContainer().add(kolona);
    }

    /**
     * Puts the label at (x, y) against the line end and the field at (x+1, y) spanning sirina
     * columns. A text area fills both ways with 60 extra pixels of height; any other field fills
     * horizontally. A width above 1 adds 300 pixels of width, otherwise 60. For example, Pozicija
     * (0, 3, width 5) gets columns 1 to 5 with ipadx 300 and ipady 60, while Redosled (2, 1, width
     * 1) gets column 3 with ipadx 60.
     */
    private void dodaj(String labela, int x, int y, java.awt.Component polje, int sirina) {
        LabelControl l = new LabelControl();
        l.setLabel(labela);
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.anchor = GridBagConstraints.LINE_END;
        jPanel3.add(l, c);
        c = new GridBagConstraints();
        c.gridx = x + 1;
        c.gridy = y;
        c.gridwidth = sirina;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = polje instanceof TextAreaControl ? GridBagConstraints.BOTH : GridBagConstraints.HORIZONTAL;
        c.ipadx = sirina > 1 ? 300 : 60;
        c.ipady = polje instanceof TextAreaControl ? 60 : 0;
        jPanel3.add(polje, c);
    }

    /**
     * Rebuilds the key set and link first, then empties the grid and has gridController load its
     * rows again.
     */
    private void reloadButton1ActionPerformed(ActionEvent evt) {
        poveziSaGrid();
        grid.clearData();
        grid.reloadData();
    }

    /**
     * On YES the form returns to mode 0. Only when the grid has rows is the form re-linked and
     * reloaded from it; with an empty grid only the mode changes.
     */
    private void reloadButton2ActionPerformed(ActionEvent evt) {
        NotifyDescriptor d = new NotifyDescriptor.Confirmation("Da li obustavljate promerne ?", "Prekid ažuriranja", NotifyDescriptor.YES_NO_OPTION);
        if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.YES_OPTION) {
            formPanel.setMode(0);
            if (grid.getVOListTableModel().getRowCount() > 0) {
                poveziSaGrid();
                formPanel.reload();
            }
        }
    }

    /**
     * Final, so the constructor's call cannot reach an override. It passes a fresh key set and
     * navigatorBar2 to linkGrid, so the form bar's navigator moves through grid rows.
     */
    public final void poveziSaGrid() {
        pkAop = new HashSet();
        pkAop.add("bilansUspehaAprId");
        formPanel.linkGrid(grid, pkAop, true, true, true, navigatorBar2);
    }

    /**
     * Controls created in initComponents. Form fields bind to BilansUspehaAprVO properties by
     * attribute name, and grid columns bind to BilansUspehaAprGridVO properties by column name.
     */
    private NumericControl aopId;
    private NumericControl aopId1;
    private CopyButton copyButton1;
    private DeleteButton deleteButton1;
    private EditButton editButton1;
    private EditButton editButton2;
    private ExportButton exportButton1;
    private FilterButton filterButton1;
    private Form formPanel;
    private GridControl grid;
    private TextControl gruparacuna;
    private InsertButton insertButton1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JTabbedPane jTabbedPane1;
    private NumericControl mikro;
    private NavigatorBar navigatorBar1;
    private NavigatorBar navigatorBar2;
    private NumericControl podnaslov;
    private TextAreaControl pozicija;
    private NumericControl redosled;
    private ReloadButton reloadButton1;
    private ReloadButton reloadButton2;
    private SaveButton saveButton1;
    private SaveButton saveButton2;
}
