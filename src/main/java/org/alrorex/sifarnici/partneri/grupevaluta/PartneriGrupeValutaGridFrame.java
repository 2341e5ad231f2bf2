/*
 * Shows one partner's currency groups in an editable OpenSwing grid with insert, edit, copy, save,
 * delete, reload and export buttons, and a navigator bar. PartneriGrupeValutaGridController acts
 * as both the grid's controller and its data locator, and GrupeValutaLookupController supplies the
 * group code lookup. The grid never loads by itself: the caller sets the partner key through
 * getController().setSpoljniKljuc and then calls reloadData. The tabbed pane passed to the
 * constructor is the one whose tab icon the controller changes after each load.
 */
package org.alrorex.sifarnici.partneri.grupevaluta;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;

import org.alrorex.api.GrupeValutaLookupController;
import org.alrorex.api.Konekcija;
import org.openswing.swing.client.CopyButton;
import org.openswing.swing.client.DeleteButton;
import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.ExportButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.NavigatorBar;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.lookup.client.LookupController;
import org.openswing.swing.table.columns.client.CodLookupColumn;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;

public class PartneriGrupeValutaGridFrame extends javax.swing.JPanel {

    /**
     * Created in jBinit only after initComponents, because it is attached to a grid that must
     * already exist.
     */
    PartneriGrupeValutaGridController gridController = null;

    /**
     * jTabbedPane sluzi da bi mogao da se menja ikonica kada se obavi loadData
     */
    JTabbedPane jTabbedPane = null;
    private CopyButton copyButton1;
    private DecimalColumn decimalColumn1;
    private DecimalColumn decimalColumn2;
    private DeleteButton deleteButton1;
    private EditButton editButton1;
    private ExportButton exportButton1;
    /**
     * Also read by the controller, through getGrid, for row counts and row selection.
     */
    private GridControl grid;
    /**
     * Edits grupeValutaId; its lookup controller is attached in jBinit.
     */
    private CodLookupColumn grupeValutaLookup;
    private IntegerColumn id;
    private InsertButton insertButton1;
    private IntegerColumn integerColumn1;
    private JPanel jPanel1;
    private NavigatorBar navigatorBar1;
    private ReloadButton reloadButton1;
    private SaveButton saveButton1;
    private TextColumn textColumn1;

    /**
     * Leaves jTabbedPane null, while the controller's loadDataCompleted calls setIconAt on it, so
     * loading data needs the constructor that takes a tabbed pane.
     */
    public PartneriGrupeValutaGridFrame() {
        jBinit();
    }

    public PartneriGrupeValutaGridFrame(JTabbedPane jTabbedPane) {
        this.jTabbedPane = jTabbedPane;
        jBinit();
    }

    private void jBinit() {
        // The grid and the lookup column are created here and must exist before the wiring below
        // uses them.
        initComponents();
        gridController = new PartneriGrupeValutaGridController(this);
        grid.setController(gridController);
        // The same controller object serves grid events and data loading, so both share its
        // partner key and connection.
        grid.setGridDataLocator(gridController);
        grid.setOrderWithLoadData(false);
        // Only one contiguous block of rows can be selected, for example for a delete.
        grid.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        //Postavljanje lookup-a
        LookupController lookupController = new GrupeValutaLookupController(Konekcija.uzmiKonekciju());
        lookupController.setOnInvalidCode(2);
       
        grupeValutaLookup.setLookupController(lookupController);
        
    }

    /**
     * Clearing first keeps the previous partner's rows from showing while the controller's
     * loadData runs with the current key.
     */
    public void reloadData() {
        this.grid.clearData();
        this.grid.reloadData();
    }

    /**
     * Vraca grid
     */
    public GridControl getGrid() {
        return this.grid;
    }

    /**
     * Getter metoda
     *
     * @return the gridController
     */
    public PartneriGrupeValutaGridController getController() {
        return gridController;
    }

    /**
     * Getter metoda
     *
     * @return the jTabbedPane
     */
    public JTabbedPane getjTabbedPane() {
        // The controller uses this pane to set or clear the tab icon after a load.
        return jTabbedPane;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")

// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        grid = new GridControl();
        id = new IntegerColumn();
        integerColumn1 = new IntegerColumn();
        grupeValutaLookup = new CodLookupColumn();
        textColumn1 = new TextColumn();
        decimalColumn2 = new DecimalColumn();
        decimalColumn1 = new DecimalColumn();
        jPanel1 = new JPanel();
        insertButton1 = new InsertButton();
        editButton1 = new EditButton();
        copyButton1 = new CopyButton();
        saveButton1 = new SaveButton();
        deleteButton1 = new DeleteButton();
        reloadButton1 = new ReloadButton();
        exportButton1 = new ExportButton();
        navigatorBar1 = new NavigatorBar();

        // The grid is loaded only by reloadData or the reload button, which gives the caller time
        // to set the partner key first.
        grid.setAutoLoadData(false);
        grid.setCopyButton(copyButton1);
        grid.setDeleteButton(deleteButton1);
        grid.setEditButton(editButton1);
        grid.setExportButton(exportButton1);
        grid.setHeaderHeight(20);
        grid.setInsertButton(insertButton1);
        // New rows go to the bottom, and at most five can be added in one insert session.
        grid.setInsertRowsOnTop(false);
        grid.setMaxNumberOfRowsOnInsert(5);
        grid.setNavBar(navigatorBar1);
        grid.setReloadButton(reloadButton1);
        grid.setRowHeight(24);
        grid.setSaveButton(saveButton1);
        // Must name the same class the controller casts rows to, or those casts fail.
        grid.setValueObjectClassName("org.alrorex.VOObjekti.partneri.PartneriGrupaValutaVO");
        // Key events are handed to the two handlers below.
        grid.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                gridKeyReleased(evt);
            }
            public void keyTyped(KeyEvent evt) {
                gridKetTyped(evt);
            }
        });

        // Column names are value-object attribute names, which the controller maps to database
        // columns; the id is hidden and not required because the database assigns it.
        id.setColumnName("partneriGrupeValutaId");
        id.setColumnRequired(false);
        id.setColumnVisible(false);
        id.setHeaderColumnName("Id");
        id.setPreferredWidth(70);
        grid.getColumnContainer().add(id);

        // The owner column is hidden; createValueObject fills it from the controller's key.
        integerColumn1.setColumnName("partneriId");
        integerColumn1.setColumnVisible(false);
        integerColumn1.setHeaderColumnName("IdA");
        grid.getColumnContainer().add(integerColumn1);

        grupeValutaLookup.setColumnFilterable(true);
        grupeValutaLookup.setColumnName("grupeValutaId");
        grupeValutaLookup.setColumnSortable(true);
        grupeValutaLookup.setEditableOnEdit(true);
        grupeValutaLookup.setEditableOnInsert(true);
        grupeValutaLookup.setHeaderColumnName("Grupa Id");
        grupeValutaLookup.setPreferredWidth(80);
        grid.getColumnContainer().add(grupeValutaLookup);

        // The group name has no editable flags, so it is display only; its value comes from the
        // join with grupe_valuta.
        textColumn1.setColumnFilterable(true);
        textColumn1.setColumnName("grupeValutaNaziv");
        textColumn1.setColumnSortable(true);
        textColumn1.setHeaderColumnName("Naziv");
        textColumn1.setPreferredWidth(250);
        grid.getColumnContainer().add(textColumn1);

        // The group's own value is display only and is not in the controller's insert or update
        // mappings.
        decimalColumn2.setColumnName("grupeValutaValuta");
        decimalColumn2.setHeaderColumnName("Valuta g");
        decimalColumn2.setPreferredWidth(70);
        grid.getColumnContainer().add(decimalColumn2);

        // valuta is the partner's own editable value; being duplicable, Copy carries it into the
        // new row, and grouping shows it with digit-group separators.
        decimalColumn1.setColumnDuplicable(true);
        decimalColumn1.setColumnFilterable(true);
        decimalColumn1.setColumnName("valuta");
        decimalColumn1.setColumnSortable(true);
        decimalColumn1.setEditableOnEdit(true);
        decimalColumn1.setEditableOnInsert(true);
        decimalColumn1.setGrouping(true);
        decimalColumn1.setHeaderColumnName("Valuta");
        decimalColumn1.setPreferredWidth(70);
        grid.getColumnContainer().add(decimalColumn1);

        // Left-aligned toolbar with no gaps between buttons.
        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        jPanel1.add(insertButton1);
        jPanel1.add(editButton1);
        jPanel1.add(copyButton1);
        jPanel1.add(saveButton1);
        jPanel1.add(deleteButton1);

        // The reload button also has its own listener that clears the grid and loads it again.
        reloadButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton1ActionPerformed(evt);
            }
        });
        jPanel1.add(reloadButton1);

        jPanel1.add(exportButton1);
        jPanel1.add(navigatorBar1);

        // The toolbar sits above the grid; the grid has a fixed preferred width of 511 and
        // stretches vertically from a preferred height of 243.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(grid, GroupLayout.PREFERRED_SIZE, 511, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(grid, GroupLayout.DEFAULT_SIZE, 243, Short.MAX_VALUE)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    private void gridKeyReleased(KeyEvent evt) {//GEN-FIRST:event_gridKeyReleased
        if(evt.getKeyCode()==KeyEvent.VK_ENTER){
            
        }
    }//GEN-LAST:event_gridKeyReleased

    private void gridKetTyped(KeyEvent evt) {//GEN-FIRST:event_gridKetTyped
        if(evt.getKeyCode()==KeyEvent.VK_ENTER){
            
        }
    }//GEN-LAST:event_gridKetTyped

    /**
     * Same clear-then-load sequence as reloadData.
     */
    private void reloadButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton1ActionPerformed
        this.grid.clearData();
        this.grid.reloadData();
    }//GEN-LAST:event_reloadButton1ActionPerformed
}
