package org.alrorex.sifarnici.art;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashSet;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle;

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
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;

/**
 * Panel for discount groups: a grid of id, name and rate above a detail form with its own buttons.
 * The constructor builds the components, then attaches GrupeRabatGridController to the grid and
 * GrupeRabatDetaljController to the form. The detail controller reads the grid's selected row
 * through getGrid. poveziSaGrid links the form to the grid on grupeRabatId so a selected row shows
 * in the form. It is called again whenever the form or grid is reloaded. Keys drive fast entry:
 * Enter in the rate field saves, and in insert mode starts the next copy. Escape in the name field
 * drops the edit.
 */
public class GrupeRabatFrame extends JPanel {

    /**
     * Built in the constructor with a reference back to this panel; the grid, its selection and
     * the form are read through that reference.
     */
    GrupeRabatDetaljController formController = null;
    GrupeRabatGridController gridController = null;
    /**
     * Key attributes that link the form to the grid. poveziSaGrid replaces the set on every call,
     * so getPkTarife returns the latest one.
     */
    HashSet pkTarife;
    int tarifeSifra = 0;
    private CopyButton copyButton1;
    private DecimalColumn decimalColumn1;
    private DeleteButton deleteButton1;
    private EditButton editButton1;
    private ExportButton exportButton1;
    private FilterButton filterButton1;
    private Form formPanel;
    private GridControl gridTarifePdv;
    private InsertButton insertButton1;
    private IntegerColumn integerColumn1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JTabbedPane jTabbedPane1;
    private LabelControl labelControl1;
    private LabelControl labelControl2;
    private LabelControl labelControl3;
    private NavigatorBar navigatorBar1;
    private NavigatorBar navigatorBar2;
    private ReloadButton reloadButton1;
    private ReloadButton reloadButton2;
    private SaveButton saveButton1;
    private NumericControl stopa;
    private TextColumn textColumn1;
    private NumericControl tipDokumenta;
    private TextControl tipDokumentaOpis;

    public GrupeRabatFrame() {
        // initComponents has to run first: the lines below hand gridTarifePdv and formPanel to the
        // controllers, and both are still null until it creates them.
        initComponents();
        formController = new org.alrorex.sifarnici.art.GrupeRabatDetaljController(this);
        gridController = new org.alrorex.sifarnici.art.GrupeRabatGridController(this);
        gridTarifePdv.setController(gridController);
        // The same controller serves as the grid's event controller and as its data source.
        gridTarifePdv.setGridDataLocator(gridController);
        gridTarifePdv.setOrderWithLoadData(false);
        formPanel.setFormController(formController);
        formPanel.setMode(0); // read-only
        // Linking last means the form is in read-only mode and has its controller before any grid
        // selection can push a row into it.
        poveziSaGrid();

    }

    /**
     * Read by GrupeRabatDetaljController.loadData to find the selected row and its key.
     */
    public GridControl getGrid() {
        return gridTarifePdv;
    }

    public Form getFormPanel() {
        return formPanel;
    }

    public InsertButton getInsertStavke() {
        return insertButton1;
    }


    /**
     * Returns the name field (grupeRabatNaziv), despite the getter's name.
     */
    public TextControl getTarifeNaziv() {
        return tipDokumentaOpis;
    }

    /**
     * Returns the disabled id field bound to grupeRabatId.
     */
    public NumericControl getTarifeId() {
        return tipDokumenta;
    }

    public HashSet getPkTarife() {
        return pkTarife;
    }

    /**
     * Builds every component, binds each control to a GrupeRabatVO attribute and lays the panel
     * out. The controllers are attached afterwards, in the constructor.
     */
    private void initComponents() {
        jPanel1 = new JPanel();
        reloadButton1 = new ReloadButton();
        deleteButton1 = new DeleteButton();
        filterButton1 = new FilterButton();
        exportButton1 = new ExportButton();
        navigatorBar1 = new NavigatorBar();
        gridTarifePdv = new GridControl();
        integerColumn1 = new IntegerColumn();
        textColumn1 = new TextColumn();
        decimalColumn1 = new DecimalColumn();
        formPanel = new Form();
        jTabbedPane1 = new JTabbedPane();
        jPanel3 = new JPanel();
        tipDokumenta = new NumericControl();
        labelControl1 = new LabelControl();
        tipDokumentaOpis = new TextControl();
        labelControl2 = new LabelControl();
        stopa = new NumericControl();
        labelControl3 = new LabelControl();
        jPanel2 = new JPanel();
        insertButton1 = new InsertButton();
        editButton1 = new EditButton();
        copyButton1 = new CopyButton();
        saveButton1 = new SaveButton();
        reloadButton2 = new ReloadButton();
        navigatorBar2 = new NavigatorBar();

        // The top bar holds the grid's own buttons and navigator; the form's buttons go in
        // jPanel2.
        jPanel1.setLayout(new java.awt.FlowLayout(FlowLayout.LEFT, 0, 0));

        reloadButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton1ActionPerformed(evt);
            }
        });

        jPanel1.add(reloadButton1);
        jPanel1.add(deleteButton1);
        jPanel1.add(filterButton1);
        jPanel1.add(exportButton1);
        jPanel1.add(navigatorBar1);

        // Passing the buttons to the grid lets it enable and run them itself; reloadButton1 also
        // gets the listener above, which relinks the form first.
        gridTarifePdv.setDeleteButton(deleteButton1);
        gridTarifePdv.setExportButton(exportButton1);
        gridTarifePdv.setFilterButton(filterButton1);
        gridTarifePdv.setNavBar(navigatorBar1);
        gridTarifePdv.setReloadButton(reloadButton1);
        gridTarifePdv.setValueObjectClassName("org.alrorex.VOObjekti.artikli.GrupeRabatVO");
        gridTarifePdv.getColumnContainer().setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        // Column names must equal GrupeRabatVO property names and the keys of the controller's
        // attribute maps, or the cells stay empty.
        integerColumn1.setColumnName("grupeRabatId");
        integerColumn1.setColumnSortable(true);
        integerColumn1.setHeaderColumnName("Oznaka");
        integerColumn1.setPreferredWidth(40);
        gridTarifePdv.getColumnContainer().add(integerColumn1);
        textColumn1.setColumnFilterable(true);
        textColumn1.setColumnName("grupeRabatNaziv");
        textColumn1.setColumnSortable(true);
        textColumn1.setHeaderColumnName("Opis grupe rabata");
        textColumn1.setPreferredWidth(300);
        gridTarifePdv.getColumnContainer().add(textColumn1);
        decimalColumn1.setColumnName("grupeRabatRabat");
        // The rate shows two decimals with digit grouping, the same format as the stopa field in
        // the form.
        decimalColumn1.setDecimals(2);
        decimalColumn1.setGrouping(true);
        decimalColumn1.setHeaderColumnName("Stopa");
        decimalColumn1.setPreferredWidth(70);
        gridTarifePdv.getColumnContainer().add(decimalColumn1);

        formPanel.setVOClassName("org.alrorex.VOObjekti.artikli.GrupeRabatVO");
        formPanel.setCopyButton(copyButton1);
        formPanel.setEditButton(editButton1);
        formPanel.setInsertButton(insertButton1);
        formPanel.setSaveButton(saveButton1);
        // The id field is disabled in every mode because the id is assigned from the database
        // sequence in insertRecord. setCanCopy(false) keeps a copied record from carrying over the
        // source row's id.
        tipDokumenta.setAttributeName("grupeRabatId");
        tipDokumenta.setCanCopy(false);
        tipDokumenta.setEnabled(false);
        tipDokumenta.setEnabledOnEdit(false);
        tipDokumenta.setEnabledOnInsert(false);
        tipDokumenta.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                tipDokumentaKeyReleased(evt);
            }
        });
        labelControl1.setLabel("ID");
        labelControl1.setToolTipText("Tip");
        tipDokumentaOpis.setAttributeName("grupeRabatNaziv");
        // The name is required, so the form refuses to save while it is empty.
        tipDokumentaOpis.setRequired(true);
        tipDokumentaOpis.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                tipDokumentaOpisKeyReleased(evt);
            }
        });
        labelControl2.setLabel("Opis");
        labelControl2.setToolTipText("Opis tipa");
        stopa.setAttributeName("grupeRabatRabat");
        stopa.setDecimals(2);
        stopa.setGrouping(true);
        // Enter in the rate field, the last one on the form, saves through snimiPodatke; the name
        // field listens for Escape instead.
        stopa.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                stopaKeyReleased(evt);
            }
        });
        labelControl3.setLabel("Stopa");
        labelControl3.setToolTipText("Opis tipa");

        // Two columns: labels aligned right, then fields at fixed widths of 56, 326 and 70. Each
        // label sits in a centred row with its field.
        final GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(labelControl1, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelControl2, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelControl3, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(tipDokumenta, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE)
                    .addComponent(tipDokumentaOpis, GroupLayout.PREFERRED_SIZE, 326, GroupLayout.PREFERRED_SIZE)
                    .addComponent(stopa, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(45, Short.MAX_VALUE))
        );
        jPanel3Layout.setVerticalGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(labelControl1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(tipDokumenta, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(labelControl2, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(tipDokumentaOpis, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(labelControl3, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(stopa, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        jTabbedPane1.addTab("Opšti podaci", jPanel3);

        final GroupLayout formPanelLayout = new GroupLayout(formPanel);
        formPanel.setLayout(formPanelLayout);
        // The tabbed pane keeps a fixed width of 418 within the form's gaps.
        formPanelLayout.setHorizontalGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(formPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, 418, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        formPanelLayout.setVerticalGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(formPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        jPanel2.setLayout(new java.awt.FlowLayout(FlowLayout.LEFT, 0, 0));

        // A mouse listener acts on release, after the button's own click handling; focus moves to
        // the name field, the first editable one.
        insertButton1.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                insertButton1MouseReleased(evt);
            }
        });

        jPanel2.add(insertButton1);

        editButton1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                editButton1MouseReleased(evt);
            }
        });

        jPanel2.add(editButton1);

        copyButton1.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                copyButton1MouseReleased(evt);
            }
        });
        // doClick fires action listeners but no mouse events. This listener lets the copy started
        // from snimiPodatke also focus the name field, while a mouse click triggers both
        // listeners.
        copyButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                copyButton1ActionPerformed(evt);
            }
        });

        jPanel2.add(copyButton1);

        jPanel2.add(saveButton1);

        reloadButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton2ActionPerformed(evt);
            }
        });
        jPanel2.add(reloadButton2);
        jPanel2.add(navigatorBar2);

        final GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(formPanel, GroupLayout.DEFAULT_SIZE, 459, 32767)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 333, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 363, GroupLayout.PREFERRED_SIZE)
                    .addComponent(gridTarifePdv, GroupLayout.PREFERRED_SIZE, 446, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // Top to bottom: grid toolbar, grid, form toolbar, form. The grid alone can grow, from a
        // preferred 94 up to 32767, so extra height goes to it.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(gridTarifePdv, GroupLayout.DEFAULT_SIZE, 94, 32767)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
    }

    /**
     * Relinks before reloading, so the form follows the freshly loaded grid rows.
     */
    private void reloadButton1ActionPerformed(ActionEvent evt) {
        poveziSaGrid();
        gridTarifePdv.clearData();
        gridTarifePdv.reloadData();
    }


    private void reloadButton2ActionPerformed(ActionEvent evt) {
        NotifyDescriptor nd;
        nd = new NotifyDescriptor.Confirmation("Da li obustavljate promerne ?", "Prekid ažuriranja",
                                               NotifyDescriptor.YES_NO_OPTION);
        // Only a YES answer cancels; any other answer leaves the form in its current mode with the
        // edits in place.
        if (DialogDisplayer.getDefault().notify(nd) == NotifyDescriptor.YES_OPTION) {
            formPanel.setMode(0);
            // With an empty grid there is no row to show, so the form only returns to read-only.
            // Otherwise it is relinked and reloaded from the selected row, or from the detail
            // controller's last key when no row is selected.
            if (gridTarifePdv.getVOListTableModel().getRowCount() > 0) {
                formPanel.setMode(0);
                poveziSaGrid();
                formPanel.reload();
            }
        }
    }

    private void insertButton1MouseReleased(MouseEvent evt) {
        tipDokumentaOpis.requestFocus();
    }

    private void copyButton1ActionPerformed(ActionEvent evt) {
        tipDokumentaOpis.requestFocus();
    }

    private void tipDokumentaKeyReleased(KeyEvent evt) {
    }

    private void editButton1MouseReleased(MouseEvent evt) {
        tipDokumentaOpis.requestFocus();
    }

    private void copyButton1MouseReleased(MouseEvent evt) {
        tipDokumentaOpis.requestFocus();
    }

    private void stopaKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) { //Enter key
            snimiPodatke();
        }
    }

    /**
     * Escape drops the edit with no confirmation, unlike reloadButton2: back to read-only, then
     * the form is reloaded from the database.
     */
    private void tipDokumentaOpisKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) { //Escape key
            formPanel.setMode(0);
            formPanel.reload();
        }
    }

    public final void poveziSaGrid() {
        // A new set on each call, so getPkTarife returns the one passed to the current link.
        pkTarife = new HashSet();
        pkTarife.add("grupeRabatId");
        // grupeRabatId is the attribute the form is linked to the grid on. navigatorBar2, under
        // the form, is passed in with the grid.
        formPanel.linkGrid(gridTarifePdv, pkTarife, true, true, true,
                           navigatorBar2);
    }

    public void snimiPodatke() {
        // Read before save, so the check below uses the mode the form had when Enter was pressed.
        int modeForme = formPanel.getMode();
        if (formPanel.save()) {
            // after saving a new record, start the next one as a copy
            if (modeForme == 1) {
                // doClick runs copyButton1's action listener, which focuses the name field; the
                // explicit requestFocus repeats that after the copy.
                copyButton1.doClick();
                tipDokumentaOpis.requestFocus();
            }
        } else {
            NotifyDescriptor nd;
            nd = new NotifyDescriptor.Message("Pogrešan upis\n pokusajte ponovo !!!");
            // The name field gets focus only when the message is closed with OK.
            if (DialogDisplayer.getDefault().notify(nd) == NotifyDescriptor.OK_OPTION) {
                tipDokumentaOpis.requestFocus();
            }
        }
    }

}
