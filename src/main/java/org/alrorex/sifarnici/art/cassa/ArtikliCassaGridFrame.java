/*
 * Builds a panel that holds the cassa grid for one article together with its button bar, and wires
 * it to ArtikliCassaGridController for loading and saving. The grid does not load by itself: the
 * owner sets the article through getController().setSpoljniKljuc and then calls reloadData. When
 * the panel is created with a tabbed pane, it keeps that pane so the controller can mark its tab
 * after each load. Columns bind by attribute name to ArtikliCassaVO properties: the hidden id and
 * article id, and the editable percentage, rebate checkbox and days.
 */
package org.alrorex.sifarnici.art.cassa;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle;

import org.openswing.swing.client.CopyButton;
import org.openswing.swing.client.DeleteButton;
import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.ExportButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.NavigatorBar;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.table.columns.client.CheckBoxColumn;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;

public class ArtikliCassaGridFrame extends JPanel {
  /**
   * Created in jBinit and used as both the grid's controller and its data locator.
   */
  ArtikliCassaGridController gridController = null;

  private CheckBoxColumn checkBoxColumn1;
  private CopyButton copyButton1;
  private DecimalColumn decimalColumn1;
  private DeleteButton deleteButton1;
  private EditButton editButton1;
  private ExportButton exportButton1;
  private GridControl gridVrsteReferenata;
  private IntegerColumn id;
  private InsertButton insertButton1;
  private IntegerColumn integerColumn1;
  private IntegerColumn integerColumn2;
  private JPanel jPanel1;
  private NavigatorBar navigatorBar1;
  private ReloadButton reloadButton1;
  private SaveButton saveButton1;
  /**
   * Set only by the second constructor; the controller reads it through getjTabbedPane.
   */
  JTabbedPane jTabbedPane = null;

  public ArtikliCassaGridFrame() {
    jBinit();
  }

  /**
   * Use this constructor when tab icons are needed, because loadDataCompleted reads this pane.
   */
  public ArtikliCassaGridFrame(JTabbedPane jTabbedPane) {
    this.jTabbedPane = jTabbedPane;
    jBinit();
  }

  private void jBinit() {
    // Components have to exist before the controller is attached, because the following lines
    // configure gridVrsteReferenata.
    initComponents();
    // The controller receives this panel so its callbacks can reach the grid and the tabbed pane.
    gridController = new ArtikliCassaGridController(this);
    gridVrsteReferenata.setController(gridController);
    gridVrsteReferenata.setGridDataLocator(gridController);
    gridVrsteReferenata.setOrderWithLoadData(false);
    gridVrsteReferenata.setSelectionMode(1);
  }


  /**
   * Empties the grid, then asks the controller for fresh rows for its current fk; the reload
   * button runs the same pair of calls.
   */
  public void reloadData() {
      gridVrsteReferenata.clearData();
      gridVrsteReferenata.reloadData();
  }


  /**
   * Exposes the grid so the controller can read the row count, change the selection and reload
   * after deletes.
   */
  public GridControl getGrid() {
  return gridVrsteReferenata;
  }

  public IntegerColumn getId() {
  return id;
  }

  public ArtikliCassaGridController  getController() {
      return gridController;
  }

    public JTabbedPane getjTabbedPane() {
        return jTabbedPane;
    }
  private void initComponents() {
    gridVrsteReferenata = new org.openswing.swing.client.GridControl();
    id = new org.openswing.swing.table.columns.client.IntegerColumn();
    integerColumn1 = new org.openswing.swing.table.columns.client.IntegerColumn();
    decimalColumn1 = new org.openswing.swing.table.columns.client.DecimalColumn();
    checkBoxColumn1 = new org.openswing.swing.table.columns.client.CheckBoxColumn();
    integerColumn2 = new org.openswing.swing.table.columns.client.IntegerColumn();
    jPanel1 = new javax.swing.JPanel();
    insertButton1 = new org.openswing.swing.client.InsertButton();
    editButton1 = new org.openswing.swing.client.EditButton();
    copyButton1 = new org.openswing.swing.client.CopyButton();
    saveButton1 = new org.openswing.swing.client.SaveButton();
    deleteButton1 = new org.openswing.swing.client.DeleteButton();
    reloadButton1 = new org.openswing.swing.client.ReloadButton();
    exportButton1 = new org.openswing.swing.client.ExportButton();
    navigatorBar1 = new org.openswing.swing.client.NavigatorBar();
    // Automatic loading is off, so no query runs until reloadData or the reload button is used,
    // which lets the owner set fk first.
    gridVrsteReferenata.setAutoLoadData(false);
    gridVrsteReferenata.setCopyButton(copyButton1);
    gridVrsteReferenata.setDeleteButton(deleteButton1);
    gridVrsteReferenata.setEditButton(editButton1);
    gridVrsteReferenata.setExportButton(exportButton1);
    gridVrsteReferenata.setHeaderHeight(20);
    gridVrsteReferenata.setInsertButton(insertButton1);
    // New rows are appended below the existing ones, at most five per insert.
    gridVrsteReferenata.setInsertRowsOnTop(false);
    gridVrsteReferenata.setMaxNumberOfRowsOnInsert(5);
    gridVrsteReferenata.setNavBar(navigatorBar1);
    gridVrsteReferenata.setReloadButton(reloadButton1);
    gridVrsteReferenata.setRowHeight(24);
    gridVrsteReferenata.setSaveButton(saveButton1);
    // Class the grid instantiates for new rows before the controller's createValueObject fills in
    // the article id.
    gridVrsteReferenata.setValueObjectClassName("org.alrorex.VOObjekti.artikli.ArtikliCassaVO");
    gridVrsteReferenata.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyReleased(KeyEvent evt) {
          gridVrsteReferenataKeyReleased(evt);
      }
      public void keyTyped(KeyEvent evt) {
          gridVrsteReferenataKetTyped(evt);
      }
    });
    // Column names must match the ArtikliCassaVO attribute names and the keys in the controller's
    // attribute maps. The id is hidden but carried along for update and delete.
    id.setColumnName("artikliCassaId");
    id.setColumnVisible(false);
    id.setHeaderColumnName("Id");
    id.setPreferredWidth(70);
    gridVrsteReferenata.getColumnContainer().add(id, null);
    // Hidden article id column, whose value comes from createValueObject rather than from user
    // input.
    integerColumn1.setColumnName("artikliId");
    integerColumn1.setColumnVisible(false);
    integerColumn1.setHeaderColumnName("IdA");
    gridVrsteReferenata.getColumnContainer().add(integerColumn1, null);
    // The percentage is editable on insert and edit, can be filtered and sorted, and is shown with
    // 2 decimals and grouping.
    decimalColumn1.setColumnDuplicable(true);
    decimalColumn1.setColumnFilterable(true);
    decimalColumn1.setColumnName("procenat");
    decimalColumn1.setColumnSortable(true);
    decimalColumn1.setDecimals(2);
    decimalColumn1.setEditableOnEdit(true);
    decimalColumn1.setEditableOnInsert(true);
    decimalColumn1.setGrouping(true);
    decimalColumn1.setHeaderColumnName("Procenat");
    decimalColumn1.setPreferredWidth(80);
    gridVrsteReferenata.getColumnContainer().add(decimalColumn1, null);
    // The checkbox binds to the Boolean cassaJeRabatB, and the controller converts it to the
    // integer column on every write.
    checkBoxColumn1.setColumnDuplicable(true);
    checkBoxColumn1.setColumnFilterable(true);
    checkBoxColumn1.setColumnName("cassaJeRabatB");
    checkBoxColumn1.setColumnSortable(true);
    checkBoxColumn1.setEditableOnEdit(true);
    checkBoxColumn1.setEditableOnInsert(true);
    checkBoxColumn1.setHeaderColumnName("Kasa je rabat");
    gridVrsteReferenata.getColumnContainer().add(checkBoxColumn1, null);
    integerColumn2.setColumnDuplicable(true);
    integerColumn2.setColumnFilterable(true);
    // Days column, editable on insert and edit; no header text is set for it.
    integerColumn2.setColumnName("dana");
    integerColumn2.setColumnSortable(true);
    integerColumn2.setEditableOnEdit(true);
    integerColumn2.setEditableOnInsert(true);
    integerColumn2.setGrouping(true);
    gridVrsteReferenata.getColumnContainer().add(integerColumn2, null);
    // The buttons and the navigator sit in a single row with zero gaps.
    jPanel1.setLayout(new java.awt.FlowLayout(0, 0, 0));
    jPanel1.add(insertButton1, null);
    jPanel1.add(editButton1, null);
    jPanel1.add(copyButton1, null);
    jPanel1.add(saveButton1, null);
    jPanel1.add(deleteButton1, null);
    // Besides being registered with the grid, the reload button clears and reloads the grid
    // through reloadButton1ActionPerformed.
    reloadButton1.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        reloadButton1ActionPerformed(evt);
      }
    });
    jPanel1.add(reloadButton1, null);
    jPanel1.add(exportButton1, null);
    jPanel1.add(navigatorBar1, null);
    javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
    this.setLayout(layout);
    // Horizontally, the button bar and the grid share one column between container gaps, and the
    // grid keeps a preferred width of 333.
    layout.setHorizontalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(gridVrsteReferenata, javax.swing.GroupLayout.PREFERRED_SIZE, 333, javax.swing.GroupLayout.PREFERRED_SIZE))
        .addContainerGap())
    );
    // Vertically, the button bar keeps its preferred height, and the grid starts at 243 and takes
    // all extra height.
    layout.setVerticalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(gridVrsteReferenata, javax.swing.GroupLayout.DEFAULT_SIZE, 243, Short.MAX_VALUE)
        .addContainerGap())
    );
  }

    private void gridVrsteReferenataKeyReleased(KeyEvent evt) {
        if(evt.getKeyCode() == KeyEvent.VK_ENTER){

        }
    }

    private void gridVrsteReferenataKetTyped(KeyEvent evt) {
        if(evt.getKeyCode() == KeyEvent.VK_ENTER){

        }
    }

    /**
     * Same clear-then-reload as reloadData, so old rows are dropped before the controller queries
     * for the current fk.
     */
    private void reloadButton1ActionPerformed(ActionEvent evt) {
        gridVrsteReferenata.clearData();
        gridVrsteReferenata.reloadData();
    }
}
