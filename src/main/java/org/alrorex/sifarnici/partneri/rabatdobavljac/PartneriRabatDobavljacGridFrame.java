/*
 * Panel listing one partner's supplier discounts in an OpenSwing grid, with hidden key columns,
 * editable description and percentage columns, and a toolbar of the grid's buttons. jBinit builds
 * the components, then creates the controller and wires it in as both controller and data locator.
 * The grid never loads on its own: the owner sets a partner id on the controller and then calls
 * reloadData. The tabbed pane passed in is handed back to the controller, which sets an icon on
 * one of its tabs after each load.
 */
package org.alrorex.sifarnici.partneri.rabatdobavljac;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;

import org.openswing.swing.client.CopyButton;
import org.openswing.swing.client.DeleteButton;
import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.ExportButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.NavigatorBar;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.client.ClientSettings;

public class PartneriRabatDobavljacGridFrame extends JPanel {
  /**
   * Created in jBinit; the grid uses it both to run callbacks and to fetch data.
   */
  PartneriRabatDobavljacGridController gridController = null;
  /**
   * Stays null when the no-argument constructor is used.
   */
  JTabbedPane jTabbedPane = null;

  public PartneriRabatDobavljacGridFrame() {
    jBinit();
  }

  public PartneriRabatDobavljacGridFrame(JTabbedPane jTabbedPane) {
    this.jTabbedPane = jTabbedPane;
    jBinit();
  }

  private void jBinit() {
    // Changes a global client setting, so Enter acts as the move-to-next-field key in every
    // OpenSwing grid and form of the application, not only here.
    ClientSettings.AS_TAB = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
    initComponents();

    // The controller needs this panel and the grid must already exist, so both steps come after
    // initComponents.
    gridController = new PartneriRabatDobavljacGridController(this);
    grid.setController(gridController);
    grid.setGridDataLocator(gridController);
    // Sorting on a column header is applied to the rows already loaded instead of calling loadData
    // again.
    grid.setOrderWithLoadData(false);
    // One contiguous block of rows can be selected at a time, which is the set passed to
    // deleteRecords.
    grid.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
  }

  public void reloadData() {
    // Clearing first drops the current rows; the reload then calls the controller's loadData for
    // the partner currently set.
    grid.clearData();
    grid.reloadData();
  }

  public GridControl getGrid() {
    return grid;
  }

  public PartneriRabatDobavljacGridController getController() {
    return gridController;
  }

  public JTabbedPane getjTabbedPane() {
    return jTabbedPane;
  }

  private void initComponents() {
    grid = new GridControl();
    id = new IntegerColumn();
    integerColumn1 = new IntegerColumn();
    textColumn1 = new TextColumn();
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

    // Automatic loading is off because the partner id is not known when the panel is built.
    grid.setAutoLoadData(false);
    grid.setCopyButton(copyButton1);
    grid.setDeleteButton(deleteButton1);
    grid.setEditButton(editButton1);
    grid.setExportButton(exportButton1);
    grid.setHeaderHeight(20);
    grid.setInsertButton(insertButton1);
    // New rows are added at the bottom, and a single insert adds at most five rows.
    grid.setInsertRowsOnTop(false);
    grid.setMaxNumberOfRowsOnInsert(5);
    grid.setNavBar(navigatorBar1);
    grid.setReloadButton(reloadButton1);
    grid.setRowHeight(24);
    grid.setSaveButton(saveButton1);
    // Must name the class the controller casts every row to.
    grid.setValueObjectClassName(
        "org.alrorex.VOObjekti.partneri.PartneriRabatiDobavljacVO");
    // Both handlers end in empty Enter checks, so key events on the grid have no effect here.
    grid.addKeyListener(new KeyAdapter() {
      public void keyReleased(KeyEvent evt) {
        gridKeyReleased(evt);
      }

      public void keyTyped(KeyEvent evt) {
        gridKetTyped(evt);
      }
    });
    // The id and partner columns are hidden but keep their values in each row's object; column
    // names are the attribute names that the controller's maps turn into table columns.
    id.setColumnName("partneriRabatiDobId");
    id.setColumnVisible(false);
    id.setHeaderColumnName("Id");
    id.setPreferredWidth(70);
    grid.getColumnContainer().add(id);
    integerColumn1.setColumnName("partneriId");
    integerColumn1.setColumnVisible(false);
    integerColumn1.setHeaderColumnName("IdA");
    grid.getColumnContainer().add(integerColumn1);
    // Description and percentage are the only columns the user can edit, filter, sort and copy.
    textColumn1.setColumnDuplicable(true);
    textColumn1.setColumnFilterable(true);
    textColumn1.setColumnName("opis");
    textColumn1.setColumnSortable(true);
    textColumn1.setEditableOnEdit(true);
    textColumn1.setEditableOnInsert(true);
    textColumn1.setHeaderColumnName("Opis rabata");
    textColumn1.setPreferredWidth(300);
    grid.getColumnContainer().add(textColumn1);
    decimalColumn1.setColumnDuplicable(true);
    decimalColumn1.setColumnFilterable(true);
    decimalColumn1.setColumnName("rabat");
    decimalColumn1.setColumnSortable(true);
    // Percentages are shown with two decimals and digit grouping.
    decimalColumn1.setDecimals(2);
    decimalColumn1.setEditableOnEdit(true);
    decimalColumn1.setEditableOnInsert(true);
    decimalColumn1.setGrouping(true);
    decimalColumn1.setHeaderColumnName("% Rabata");
    decimalColumn1.setPreferredWidth(70);
    grid.getColumnContainer().add(decimalColumn1);
    jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
    jPanel1.add(insertButton1);
    jPanel1.add(editButton1);
    jPanel1.add(copyButton1);
    jPanel1.add(saveButton1);
    jPanel1.add(deleteButton1);
    reloadButton1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        reloadButton1ActionPerformed(evt);
      }
    });
    jPanel1.add(reloadButton1);
    jPanel1.add(exportButton1);
    jPanel1.add(navigatorBar1);
    // Horizontally the grid keeps a fixed width of 425 with the toolbar above it; vertically the
    // grid starts at 243 and grows with the panel.
    GroupLayout layout = new GroupLayout(this);
    this.setLayout(layout);
    layout.setHorizontalGroup(
        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
                  .addGap(0, 0, 0)
                  .addGroup(
                      layout.createParallelGroup(GroupLayout.Alignment.
        LEADING)
                      .addComponent(grid, GroupLayout.PREFERRED_SIZE, 425,
                                    GroupLayout.PREFERRED_SIZE)
                      .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE,
                                    GroupLayout.DEFAULT_SIZE,
                                    GroupLayout.PREFERRED_SIZE))
                  .addContainerGap()));
    layout.setVerticalGroup(
        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
                  .addContainerGap()
                  .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
        GroupLayout.PREFERRED_SIZE)
                  .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                  .addComponent(grid, GroupLayout.DEFAULT_SIZE, 243,
        Short.MAX_VALUE)
                  .addContainerGap()));
  }

  /**
   * Body is empty, so Enter here does nothing beyond the grid's default handling.
   */
  private void gridKeyReleased(KeyEvent evt) {
    if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
    }
  }

  private void gridKetTyped(KeyEvent evt) {
    if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
    }
  }

  /**
   * Same steps as reloadData: clear, then reload through the controller.
   */
  private void reloadButton1ActionPerformed(ActionEvent evt) {
    grid.clearData();
    grid.reloadData();
  }

  private GridControl grid;
  private IntegerColumn id;
  private IntegerColumn integerColumn1;
  private TextColumn textColumn1;
  private DecimalColumn decimalColumn1;
  private JPanel jPanel1;
  private InsertButton insertButton1;
  private EditButton editButton1;
  private CopyButton copyButton1;
  private SaveButton saveButton1;
  private DeleteButton deleteButton1;
  private ReloadButton reloadButton1;
  private ExportButton exportButton1;
  private NavigatorBar navigatorBar1;

}
