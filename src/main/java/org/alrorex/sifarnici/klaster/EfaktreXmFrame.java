/*
 * Panel that shows e_fakture_xml entries as EfaktureXmlVO rows in an editable OpenSwing grid, with
 * a toolbar of insert, edit, delete, copy, save, export, filter and reload buttons and a navigator
 * bar. The constructor creates the controller first, then the components, then attaches the
 * controller to the grid; this order is required because grid exists only after initComponents.
 * Loading, inserting, updating and deleting all go through EfaktreXmlGridController, which
 * receives this panel as its owner. Column names in the grid must match the attribute names that
 * the controller maps to database columns.
 */
package org.alrorex.sifarnici.klaster;

import java.awt.event.ActionEvent;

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

/**
 * Grid za sifarnik e-faktura XML.
 */
public class EfaktreXmFrame extends JPanel {
    /**
     * Handles both the grid's events and its data access; package-visible.
     */
    EfaktreXmlGridController controller = null;
  private CopyButton copyButton1;
  private DeleteButton deleteButton1;
  private EditButton editButton1;
  private ExportButton exportButton1;
  private FilterButton filterButton1;
  private GridControl grid;
  private InsertButton insertButton1;
  private IntegerColumn integerColumn1;
  private org.openswing.swing.table.columns.client.IntegerColumn integerColumn2;
  private JPanel jPanel1;
  private NavigatorBar navigatorBar1;
  private org.openswing.swing.table.columns.client.TextColumn naziv;
  private org.openswing.swing.table.columns.client.TextColumn opis;
  private ReloadButton reloadButton1;
  private SaveButton saveButton1;

  public EfaktreXmFrame() {
      controller = new EfaktreXmlGridController(this);
      initComponents();

//       override default controller with new version:
        grid.setController(controller);
        // The same controller supplies the rows, so every load of this grid goes to its loadData.
        grid.setGridDataLocator(controller);
        grid.setOrderWithLoadData(false);
    }


/**
 * Builds the toolbar, binds each button to the grid so the grid can enable and disable them with
 * its mode, defines the four columns and lays out toolbar above grid.
 */
private void initComponents() {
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
    naziv = new org.openswing.swing.table.columns.client.TextColumn();
    opis = new org.openswing.swing.table.columns.client.TextColumn();
    integerColumn2 = new org.openswing.swing.table.columns.client.IntegerColumn();

    jPanel1.setName("jPanel1"); // NOI18N
    jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));
    jPanel1.add(insertButton1);
    jPanel1.add(editButton1);
    jPanel1.add(deleteButton1);
    jPanel1.add(copyButton1);
    jPanel1.add(saveButton1);
    jPanel1.add(exportButton1);
    jPanel1.add(filterButton1);

    // This listener clears the grid before reloading, in addition to the reload the grid itself
    // binds to this button.
    reloadButton1.addActionListener(new java.awt.event.ActionListener() {
    public void actionPerformed(java.awt.event.ActionEvent evt) {
    reloadButton1ActionPerformed(evt);
        }
    });
    jPanel1.add(reloadButton1);
    jPanel1.add(navigatorBar1);

    grid.setCopyButton(copyButton1);
    grid.setDeleteButton(deleteButton1);
    grid.setEditButton(editButton1);
    grid.setExportButton(exportButton1);
    grid.setFilterButton(filterButton1);
    grid.setInsertButton(insertButton1);
    // New rows are added at the bottom of the grid instead of on top.
    grid.setInsertRowsOnTop(false);
    grid.setNavBar(navigatorBar1);
    grid.setReloadButton(reloadButton1);
    grid.setRowHeight(30);
    grid.setSaveButton(saveButton1);
    // The grid creates value objects of this class by name, so the class must exist and expose the
    // attributes efaktureXmlid, naziv, opis and veza.
    grid.setValueObjectClassName("org.alrorex.VOObjekti.partneri.EfaktureXmlVO"); // NOI18N

    // The id column is not marked editable, so the user does not enter it; the controller fills it
    // from the sequence after an insert.
    integerColumn1.setColumnName("efaktureXmlid");
    integerColumn1.setColumnRequired(false);
    integerColumn1.setColumnSelectable(false);
    integerColumn1.setHeaderColumnName("Id");
    integerColumn1.setPreferredWidth(60);
    grid.getColumnContainer().add(integerColumn1);

    // Duplicable means the copy button carries naziv into the new row; opis and veza are not
    // marked duplicable.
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

    // veza is an integer column, and the controller's query orders rows by it.
    integerColumn2.setColumnFilterable(true);
    integerColumn2.setColumnName("veza");
    integerColumn2.setColumnSortable(true);
    integerColumn2.setEditableOnEdit(true);
    integerColumn2.setEditableOnInsert(true);
    integerColumn2.setHeaderColumnName("Veza");
    integerColumn2.setPreferredWidth(60);
    grid.getColumnContainer().add(integerColumn2);

    // The toolbar is fixed at 480 by 36 pixels; the grid is 659 wide and grows in height from a
    // preferred 134, with no gaps between them.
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
  }

  /**
   * Clearing first empties the grid, so the rows shown afterwards all come from the new load.
   */
  private void reloadButton1ActionPerformed(ActionEvent evt) {
        grid.clearData();
        grid.reloadData();
  }
}
