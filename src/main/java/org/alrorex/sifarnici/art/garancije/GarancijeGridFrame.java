/*
 * Builds a Swing panel that shows an article's guarantee series in an OpenSwing grid, with a
 * toolbar of insert, edit, copy, save, delete, reload and export buttons and a navigator bar.
 * jBinit first builds the components, then creates a GarancijeGridController and registers it both
 * as the grid's controller and as its data locator, so every load and save goes through it. The
 * grid does not load on its own. A caller sets the article id on getController() and then calls
 * reloadData. The tabbed pane given to the constructor is exposed so the controller can change a
 * tab icon after each load.
 */
package org.alrorex.sifarnici.art.garancije;

import java.awt.FlowLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.openswing.swing.client.CopyButton;
import org.openswing.swing.client.DeleteButton;
import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.ExportButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.NavigatorBar;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;

public class GarancijeGridFrame extends JPanel {

    /**
     * Created in jBinit; it receives the grid's load and save callbacks.
     */
    GarancijeGridController gridController = null;
    /**
     * Stays null when the no-argument constructor is used.
     */
    JTabbedPane jTabbedPane = null;
    /**
     * Konstruktor
     */
    public GarancijeGridFrame() {
        jBinit();
    }

    public GarancijeGridFrame(JTabbedPane jTabbedPane) {
        this.jTabbedPane = jTabbedPane;
        jBinit();
    }

    /**
     * initComponents must run first, because the controller is attached to gridGarancije, which it
     * creates.
     */
    private void jBinit() {
        initComponents();
        gridController = new GarancijeGridController(this);
        gridGarancije.setController(gridController);
        gridGarancije.setGridDataLocator(gridController);
        // Turned off so that sorting a column does not trigger another loadData call.
        gridGarancije.setOrderWithLoadData(false);
        // 1 is ListSelectionModel.SINGLE_INTERVAL_SELECTION, so only one contiguous block of rows
        // can be selected.
        gridGarancije.setSelectionMode(1);
    }

    /**
     * Clearing first empties the grid before the controller reloads it with the current article
     * id.
     */
    public void reloadData() {
        gridGarancije.clearData();
        gridGarancije.reloadData();
    }

    public GridControl getGrid() {
        return gridGarancije;
    }

    public IntegerColumn getId() {
        return id;
    }

    public TextColumn getNazivReferenta() {
        return brojGarancije;
    }

    public GarancijeGridController getController() {
        return gridController;
    }

    public JTabbedPane getjTabbedPane() {
        return jTabbedPane;
    }

    private void initComponents() {
        gridGarancije = new GridControl();
        id = new IntegerColumn();
        integerColumn1 = new IntegerColumn();
        brojGarancije = new TextColumn();
        integerColumn2 = new IntegerColumn();
        textColumn1 = new TextColumn();
        jPanel1 = new JPanel();
        insertButton1 = new InsertButton();
        editButton1 = new EditButton();
        copyButton1 = new CopyButton();
        saveButton1 = new SaveButton();
        deleteButton1 = new DeleteButton();
        reloadButton1 = new ReloadButton();
        exportButton1 = new ExportButton();
        navigatorBar1 = new NavigatorBar();

        // Auto-load is off because there is no article id until a caller sets one, so the first
        // load waits for reloadData.
        gridGarancije.setAutoLoadData(false);
        gridGarancije.setCopyButton(copyButton1);
        gridGarancije.setDeleteButton(deleteButton1);
        gridGarancije.setEditButton(editButton1);
        gridGarancije.setExportButton(exportButton1);
        gridGarancije.setHeaderHeight(20);
        gridGarancije.setInsertButton(insertButton1);
        gridGarancije.setInsertRowsOnTop(false);
        // Up to five new rows can be added before saving, which is why insertRecords receives a
        // list.
        gridGarancije.setMaxNumberOfRowsOnInsert(5);
        gridGarancije.setNavBar(navigatorBar1);
        gridGarancije.setReloadButton(reloadButton1);
        gridGarancije.setRowHeight(24);
        gridGarancije.setSaveButton(saveButton1);
        // The name must match the class the controller casts rows to, or the casts in the
        // controller would fail.
        gridGarancije.setValueObjectClassName("org.alrorex.VOObjekti.artikli.ArtikliGarancijeVO");
        gridGarancije.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                gridGarancijeKeyReleased(evt);
            }

            public void keyTyped(KeyEvent evt) {
                gridGarancijeKetTyped(evt);
            }
        });

        // The column names set below must match the attribute keys in the controller's
        // attribute-to-column maps.
        id.setColumnName("serijeId");
        id.setColumnVisible(false);
        id.setHeaderColumnName("Id");
        id.setPreferredWidth(70);
        gridGarancije.getColumnContainer().add(id);

        // Hidden column bound to artikliId, whose value createValueObject fills from the
        // controller's key.
        integerColumn1.setColumnName("artikliId");
        integerColumn1.setColumnVisible(false);
        integerColumn1.setHeaderColumnName("IdA");
        gridGarancije.getColumnContainer().add(integerColumn1);

        // Duplicable, filterable, sortable and editable on both insert and edit. Filtering goes
        // through the controller's attribute map.
        brojGarancije.setColumnDuplicable(true);
        brojGarancije.setColumnFilterable(true);
        brojGarancije.setColumnName("brojSerije");
        brojGarancije.setColumnSortable(true);
        brojGarancije.setEditableOnEdit(true);
        brojGarancije.setEditableOnInsert(true);
        brojGarancije.setHeaderColumnName("Broj");
        brojGarancije.setPreferredWidth(150);
        gridGarancije.getColumnContainer().add(brojGarancije);

        // Integer column bound to garancija, with the same editing and filtering settings as the
        // Broj column.
        integerColumn2.setColumnDuplicable(true);
        integerColumn2.setColumnFilterable(true);
        integerColumn2.setColumnName("garancija");
        integerColumn2.setColumnSortable(true);
        integerColumn2.setEditableOnEdit(true);
        integerColumn2.setEditableOnInsert(true);
        integerColumn2.setHeaderColumnName("Rok");
        integerColumn2.setPreferredWidth(60);
        gridGarancije.getColumnContainer().add(integerColumn2);

        // Text column bound to atest, also editable, filterable, sortable and duplicable.
        textColumn1.setColumnDuplicable(true);
        textColumn1.setColumnFilterable(true);
        textColumn1.setColumnName("atest");
        textColumn1.setColumnSortable(true);
        textColumn1.setEditableOnEdit(true);
        textColumn1.setEditableOnInsert(true);
        textColumn1.setHeaderColumnName("Atest");
        textColumn1.setPreferredWidth(150);
        gridGarancije.getColumnContainer().add(textColumn1);

        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        jPanel1.add(insertButton1);
        jPanel1.add(editButton1);
        jPanel1.add(copyButton1);
        jPanel1.add(saveButton1);
        jPanel1.add(deleteButton1);

        // This listener is added in addition to setReloadButton, so a click also clears the grid
        // before reloading it.
        reloadButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reloadButton1ActionPerformed(evt);
            }
        });

        jPanel1.add(reloadButton1);
        jPanel1.add(exportButton1);
        jPanel1.add(navigatorBar1);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // The grid has a fixed preferred width of 405 and the toolbar keeps its preferred size.
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(gridGarancije, javax.swing.GroupLayout.PREFERRED_SIZE, 405, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)).addContainerGap()));
        // The toolbar sits above the grid. The grid starts at 243 pixels and can grow vertically
        // without limit.
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(gridGarancije, javax.swing.GroupLayout.DEFAULT_SIZE, 243, Short.MAX_VALUE).addContainerGap()));
    }

    private void gridGarancijeKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == evt.VK_ENTER) {
        }
    }

    private void gridGarancijeKetTyped(KeyEvent evt) {
        if (evt.getKeyCode() == evt.VK_ENTER) {
        }
    }

    /**
     * Does the same clear-then-reload sequence as reloadData.
     */
    private void reloadButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        gridGarancije.clearData();
        gridGarancije.reloadData();
    }
    private TextColumn brojGarancije;
    private CopyButton copyButton1;
    private DeleteButton deleteButton1;
    private EditButton editButton1;
    private ExportButton exportButton1;
    /**
     * Assigned in initComponents, so every accessor returns a built component once a constructor
     * has finished.
     */
    private GridControl gridGarancije;
    private IntegerColumn id;
    private InsertButton insertButton1;
    private IntegerColumn integerColumn1;
    private IntegerColumn integerColumn2;
    private JPanel jPanel1;
    private NavigatorBar navigatorBar1;
    private ReloadButton reloadButton1;
    private SaveButton saveButton1;
    private TextColumn textColumn1;
}
