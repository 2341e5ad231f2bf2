/*
 * Panel that shows and edits a partner's discount groups in an OpenSwing grid, with a button bar
 * above it. Construction builds the components, then creates the controller, hands it to the grid
 * as controller and data locator, and attaches a lookup to the group code column. The grid does
 * not load on its own: the owner sets the partner key through getController().setSpoljniKljuc and
 * then calls reloadData. When a tab pane is passed in, the controller uses it to mark the tab that
 * holds this panel.
 */
package org.alrorex.sifarnici.partneri.gruperabata;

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

import org.alrorex.api.GrupeRabatLookupController;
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

/**
 * Panel s gridom grupa rabata partnera
 * 
 */

public class PartneriGrupeRabataGridFrame extends JPanel {
  /**
   * Created in jBinit after the components, because its constructor stores this panel for later
   * access to the grid.
   */
  PartneriGrupeRabataGridController gridController=null;
  /**
   * Stays null with the no-argument constructor. The controller reads it through getjTabbedPane
   * after each load.
   */
  JTabbedPane jTabbedPane = null;
  
  public PartneriGrupeRabataGridFrame() {
    jBinit();
  }

    /**
     * Ovaj konstruktor prima tab na kojem se postavlja ikona
     * @param jTabbedPane
     */
  public PartneriGrupeRabataGridFrame(JTabbedPane jTabbedPane) {
      // The pane is stored before jBinit, so it is already set by the time any load completes.
      this.jTabbedPane = jTabbedPane;
      jBinit();
    }

  private void jBinit() {
    initComponents();
    // The grid must already exist here, since the controller is installed on it in the next steps.
    gridController = new PartneriGrupeRabataGridController(this);
    //Na pocetku proglasimo gridController za defaultni controller
    grid.setController(gridController);
    // The same controller also supplies the rows, through its loadData.
    grid.setGridDataLocator(gridController);
    grid.setOrderWithLoadData(false);
    // Allows selecting one contiguous block of rows at a time, for example rows 2 to 4 together
    // for a delete.
    grid.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);

    //inicijalizacija grupeRabat lookupa
    LookupController lookupController = new GrupeRabatLookupController(Konekcija.uzmiKonekciju());
    lookupController.setOnInvalidCode(2);
    // Binds the lookup to the group code column, so a code typed into that column goes through
    // GrupeRabatLookupController.
    grupeRabatLookup.setLookupController(lookupController);
  }

  /**
   * Ponovo ucitaj podatke
   */
  public void reloadData(){
      // Clearing first drops the rows shown, then reloadData asks the controller's loadData again
      // with the current partner key.
      grid.clearData();
      grid.reloadData();
  }
  /**
   * Used by the controller to read row counts, change the selection and reload after a delete.
   */
  public GridControl getGrid(){
      return this.grid;
  }
  public PartneriGrupeRabataGridController getController(){
      return this.gridController;
  }

    public JTabbedPane getjTabbedPane() {
        return jTabbedPane;
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {
        // Components are created first, then configured, then placed in the layout.
        grid = new GridControl();
        id = new IntegerColumn();
        partneriId = new IntegerColumn();
        grupeRabatLookup = new CodLookupColumn();
        textColumn1 = new TextColumn();
        decimalColumn2 = new DecimalColumn();
        decimalColumn1 = new DecimalColumn();
        decimalColumn3 = new DecimalColumn();
        jPanel1 = new JPanel();
        insertButton1 = new InsertButton();
        editButton1 = new EditButton();
        copyButton1 = new CopyButton();
        saveButton1 = new SaveButton();
        deleteButton1 = new DeleteButton();
        reloadButton1 = new ReloadButton();
        exportButton1 = new ExportButton();
        navigatorBar1 = new NavigatorBar();

        // Allows inserting new rows while the grid is in edit mode.
        grid.setAllowInsertInEdit(true);
        // Data is loaded only on request, because the partner key is not known when the panel is
        // built.
        grid.setAutoLoadData(false);
        grid.setCopyButton(copyButton1);
        grid.setDeleteButton(deleteButton1);
        grid.setEditButton(editButton1);
        grid.setExportButton(exportButton1);
        grid.setHeaderHeight(20);
        grid.setInsertButton(insertButton1);
        grid.setInsertRowsOnTop(false);
        // At most five new rows can be added in one insert before saving.
        grid.setMaxNumberOfRowsOnInsert(5);
        grid.setNavBar(navigatorBar1);
        grid.setReloadButton(reloadButton1);
        grid.setRowHeight(24);
        grid.setSaveButton(saveButton1);
        // Rows are PartneriGrupaRabataVO objects, and each column name below must match one of its
        // attributes and the controller's attribute maps.
        grid.setValueObjectClassName("org.alrorex.VOObjekti.partneri.PartneriGrupaRabataVO");
        grid.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                gridKeyReleased(evt);
            }
            public void keyTyped(KeyEvent evt) {
                gridKetTyped(evt);
            }
        });

        // Hidden id column that holds the key used by update and delete. It is empty for new rows
        // until the insert assigns it.
        id.setColumnName("partneriGrupeRabatId");
        id.setColumnRequired(false);
        id.setColumnVisible(false);
        id.setHeaderColumnName("Id");
        id.setPreferredWidth(70);
        grid.getColumnContainer().add(id);

        // Hidden column carrying the partner id set by createValueObject.
        partneriId.setColumnName("partneriId");
        partneriId.setColumnVisible(false);
        partneriId.setHeaderColumnName("IdA");
        grid.getColumnContainer().add(partneriId);

        // Group code column, editable on insert and on edit, accepting digits only. Its values go
        // through the lookup attached in jBinit.
        grupeRabatLookup.setAllowOnlyNumbers(true);
        grupeRabatLookup.setColumnFilterable(true);
        grupeRabatLookup.setColumnName("grupeRabatId");
        grupeRabatLookup.setColumnSortable(true);
        grupeRabatLookup.setEditableOnEdit(true);
        grupeRabatLookup.setEditableOnInsert(true);
        grupeRabatLookup.setHeaderColumnName("Grupa");
        grupeRabatLookup.setPreferredWidth(80);
        grid.getColumnContainer().add(grupeRabatLookup);

        // Group name, read-only here because it comes from grupe_rabat through the join in
        // loadData.
        textColumn1.setColumnFilterable(true);
        textColumn1.setColumnName("grupeRabatNaziv");
        textColumn1.setColumnSortable(true);
        textColumn1.setHeaderColumnName("Naziv grupe");
        textColumn1.setPreferredWidth(250);
        grid.getColumnContainer().add(textColumn1);

        // Base discount of the group, also read-only and taken from grupe_rabat, shown with two
        // decimals.
        decimalColumn2.setColumnFilterable(true);
        decimalColumn2.setColumnName("grupeRabatRabat");
        decimalColumn2.setColumnSortable(true);
        decimalColumn2.setDecimals(2);
        decimalColumn2.setHeaderColumnName("Rabat");
        decimalColumn2.setPreferredWidth(70);
        grid.getColumnContainer().add(decimalColumn2);

        // Partner's own discount percentage, editable, and carried over when a row is duplicated
        // with the copy button.
        decimalColumn1.setColumnDuplicable(true);
        decimalColumn1.setColumnFilterable(true);
        decimalColumn1.setColumnName("rabat");
        decimalColumn1.setColumnSortable(true);
        decimalColumn1.setDecimals(2);
        decimalColumn1.setEditableOnEdit(true);
        decimalColumn1.setEditableOnInsert(true);
        decimalColumn1.setGrouping(true);
        decimalColumn1.setHeaderColumnName("% Rabata VP");
        decimalColumn1.setPreferredWidth(90);
        grid.getColumnContainer().add(decimalColumn1);

        // Producer discount percentage, configured the same way as the previous column.
        decimalColumn3.setColumnDuplicable(true);
        decimalColumn3.setColumnFilterable(true);
        decimalColumn3.setColumnName("rabatProizvodjac");
        decimalColumn3.setColumnSortable(true);
        decimalColumn3.setDecimals(2);
        decimalColumn3.setEditableOnEdit(true);
        decimalColumn3.setEditableOnInsert(true);
        decimalColumn3.setGrouping(true);
        decimalColumn3.setHeaderColumnName("% RabataProizv");
        decimalColumn3.setPreferredWidth(90);
        grid.getColumnContainer().add(decimalColumn3);

        // Buttons sit in one left-aligned row with no gaps, followed by the navigator bar.
        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        jPanel1.add(insertButton1);
        jPanel1.add(editButton1);
        jPanel1.add(copyButton1);
        jPanel1.add(saveButton1);
        jPanel1.add(deleteButton1);

        // Reload clears the grid first, the same way reloadData does.
        reloadButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton1ActionPerformed(evt);
            }
        });

        jPanel1.add(reloadButton1);
        jPanel1.add(exportButton1);
        jPanel1.add(navigatorBar1);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally, the button bar and the grid share the left edge, and the grid is fixed at
        // 631 pixels wide.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(grid, GroupLayout.PREFERRED_SIZE, 631, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // Vertically, the bar sits above the grid, which starts at 243 pixels high and stretches
        // to fill the remaining height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(grid, GroupLayout.DEFAULT_SIZE, 243, Short.MAX_VALUE)
                .addContainerGap())
        );
    }// </editor-fold>

   private void gridKeyReleased(KeyEvent evt) {

    if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
    }
  }

   private void gridKetTyped(KeyEvent evt) {

    if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
    }
  }

  private void reloadButton1ActionPerformed(ActionEvent evt) {
      grid.clearData();
      grid.reloadData();
  }


  private CopyButton copyButton1;
  private DecimalColumn decimalColumn1;
  private DecimalColumn decimalColumn2;
  private DecimalColumn decimalColumn3;
  private DeleteButton deleteButton1;
  private EditButton editButton1;
  private ExportButton exportButton1;
  /**
   * Created in initComponents; the controller reaches it through getGrid.
   */
  private GridControl grid;
  private CodLookupColumn grupeRabatLookup;
  private IntegerColumn id;
  private InsertButton insertButton1;
  private JPanel jPanel1;
  private NavigatorBar navigatorBar1;
  private IntegerColumn partneriId;
  private ReloadButton reloadButton1;
  private SaveButton saveButton1;
  private TextColumn textColumn1;
  // End of variables declaration
  
}
