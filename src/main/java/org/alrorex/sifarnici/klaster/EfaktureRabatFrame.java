/*
 * Builds a Swing panel with an editable OpenSwing grid of EfaktureRabatVO rows, a toolbar of
 * insert, edit, delete, copy, save, export, filter and reload buttons, and a navigator bar. The
 * constructor creates the controller first, then builds the components, then gives the controller
 * to the grid as both its controller and its data locator. Loading and saving rows therefore go
 * through that one object. Grid columns are bound by name to properties of the value object class,
 * and the reload button empties the grid before fetching rows again.
 */
package org.alrorex.sifarnici.klaster;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

import org.openswing.swing.client.CopyButton;
import org.openswing.swing.client.DeleteButton;
import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.ExportButton;
import org.openswing.swing.client.FilterButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.NavigatorBar;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;

public class EfaktureRabatFrame extends javax.swing.JPanel {
   /**
    * Created in the constructor and shared by the grid in two roles: controller and data locator.
    */
   EfaktreRabatGridController controller=null;

    public EfaktureRabatFrame() {
        // Runs before initComponents, so every component field, grid included, is still null while
        // the controller's constructor runs.
        controller = new EfaktreRabatGridController(this);
        initComponents();
        // Must come after initComponents, because grid is only assigned there.
        grid.setController(controller);
        grid.setGridDataLocator(controller);
        // Turned off so that changing the sort order does not trigger a fresh data load.
        grid.setOrderWithLoadData(false);
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        jPanel1 = new JPanel();
        insertButton1 = new InsertButton();
        editButton1 = new EditButton();
        deleteButton1 = new DeleteButton();
        copyButton1 = new CopyButton();
        saveButton1 = new SaveButton();
        exportButton1 = new ExportButton();
        filterButton1 = new FilterButton();
        reloadButton1 = new ReloadButton();
        navigatorBar1 = new NavigatorBar();
        grid = new GridControl();
        integerColumn1 = new IntegerColumn();
        naziv = new TextColumn();
        opis = new TextColumn();
        integerColumn2 = new IntegerColumn();

        jPanel1.setName("jPanel1");
        // Left-aligned with zero gaps, so the buttons and navigator bar sit in one tight row in
        // the order they are added.
        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        jPanel1.add(insertButton1);

        jPanel1.add(editButton1);

        jPanel1.add(deleteButton1);

        jPanel1.add(copyButton1);

        jPanel1.add(saveButton1);

        jPanel1.add(exportButton1);

        jPanel1.add(filterButton1);

        // Routes reload clicks to reloadButton1ActionPerformed, which empties the grid before
        // reloading.
        reloadButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton1ActionPerformed(evt);
            }
        });

        jPanel1.add(reloadButton1);

        jPanel1.add(navigatorBar1);

        // Handing the buttons and navigator bar to the grid lets it drive their actions.
        grid.setCopyButton(copyButton1);
        grid.setDeleteButton(deleteButton1);
        grid.setEditButton(editButton1);
        grid.setExportButton(exportButton1);
        grid.setFilterButton(filterButton1);
        grid.setInsertButton(insertButton1);
        // Inserted rows go at the bottom of the grid, not the top.
        grid.setInsertRowsOnTop(false);
        grid.setNavBar(navigatorBar1);
        grid.setReloadButton(reloadButton1);
        grid.setRowHeight(30);
        grid.setSaveButton(saveButton1);
        // The grid resolves this class by its fully qualified name. Each column name below
        // (efaktureRabatId, naziv, opis, veza) must match a property of that class.
        grid.setValueObjectClassName("org.alrorex.VOObjekti.partneri.EfaktureRabatVO");
        // The Id column has no editable flags, so it stays read-only on insert and edit. Because
        // it is not required, new rows can leave it empty.
        integerColumn1.setColumnName("efaktureRabatId");
        integerColumn1.setColumnRequired(false);
        integerColumn1.setColumnSelectable(false);
        integerColumn1.setHeaderColumnName("Id");
        integerColumn1.setPreferredWidth(60);
        grid.getColumnContainer().add(integerColumn1);
        // Only naziv is marked duplicable, so it is the only value carried over when a row is
        // copied.
        naziv.setColumnDuplicable(true);
        naziv.setColumnFilterable(true);
        naziv.setColumnName("naziv");
        naziv.setColumnSortable(true);
        naziv.setEditableOnEdit(true);
        naziv.setEditableOnInsert(true);
        naziv.setHeaderColumnName("Naziv");
        naziv.setPreferredWidth(200);
        grid.getColumnContainer().add(naziv);
        opis.setColumnFilterable(true);
        opis.setColumnName("opis");
        opis.setColumnSortable(true);
        opis.setEditableOnEdit(true);
        opis.setEditableOnInsert(true);
        opis.setHeaderColumnName("Opis");
        opis.setPreferredWidth(300);
        grid.getColumnContainer().add(opis);
        integerColumn2.setColumnFilterable(true);
        integerColumn2.setColumnName("veza");
        integerColumn2.setColumnSortable(true);
        integerColumn2.setEditableOnEdit(true);
        integerColumn2.setEditableOnInsert(true);
        integerColumn2.setHeaderColumnName("Veza");
        integerColumn2.setPreferredWidth(60);
        grid.getColumnContainer().add(integerColumn2);

        // The toolbar is fixed at 480 by 36 and the grid at 659 wide. The grid's height starts at
        // 134 and may grow to Short.MAX_VALUE, so extra vertical space goes to it while widths
        // stay fixed.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 480, GroupLayout.PREFERRED_SIZE)
                    .addComponent(grid, GroupLayout.PREFERRED_SIZE, 659, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(grid, GroupLayout.DEFAULT_SIZE, 134, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );
    }//GEN-END:initComponents

    private void reloadButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton1ActionPerformed
        // Clearing first drops the rows currently shown, so reloadData repopulates the grid from
        // the data locator.
        grid.clearData();
        grid.reloadData();
    }//GEN-LAST:event_reloadButton1ActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private CopyButton copyButton1;
    private DeleteButton deleteButton1;
    private EditButton editButton1;
    private ExportButton exportButton1;
    private FilterButton filterButton1;
    private GridControl grid;
    private InsertButton insertButton1;
    private IntegerColumn integerColumn1;
    private IntegerColumn integerColumn2;
    private JPanel jPanel1;
    private NavigatorBar navigatorBar1;
    private TextColumn naziv;
    private TextColumn opis;
    private ReloadButton reloadButton1;
    private SaveButton saveButton1;
    // End of variables declaration//GEN-END:variables

}
