/*
 * Builds a panel with two stacked grids. The upper grid lists partners through
 * PartneriBezPrometaGridController. The lower grid lists, for the partner selected above, the
 * tables tied to it with their item count and status, through
 * PartnerTabelaBezPrometaGridController. The constructor builds the components first and only then
 * creates the controllers, since both keep this panel and reach the grids through
 * getGridArtikliPlu and getGridArtikalTabela. Neither grid loads by itself, so data arrives when a
 * reload is asked for, either from a reload button or from a controller.
 */
package org.alrorex.sifarnici.partneri;

import javax.swing.GroupLayout;
import javax.swing.ListSelectionModel;

import org.openswing.swing.client.GridControl;

/**
 *
* <p>Frame koji sadrži GridControl komponentu.</p>
 */
public class PartneriBezPrometaGridFrame extends javax.swing.JPanel
{
  /**
   * Controller of the upper, partner grid, set once in the constructor.
   */
  PartneriBezPrometaGridController gridController=null;
  /**
   * Controller of the lower, table grid, also set once in the constructor.
   */
  PartnerTabelaBezPrometaGridController gridTabelaController=null;




  public PartneriBezPrometaGridFrame() {
    // The grids must exist before the controllers are attached, and the controllers call this
    // panel's getters.
    initComponents();
         gridController=new PartneriBezPrometaGridController(this);
          // The same object serves as controller for events and deletes and as data locator for
          // loadData.
          gridArtikliPlu.setController(gridController);
          gridArtikliPlu.setGridDataLocator(gridController);
          gridArtikliPlu.setOrderWithLoadData(false);
       // Both controllers take the same panel, and that panel is how the upper controller drives
       // the lower grid.
       gridTabelaController=new PartnerTabelaBezPrometaGridController(this);
          gridArtikalTabela.setController(gridTabelaController);
          gridArtikalTabela.setGridDataLocator(gridTabelaController);
          gridArtikalTabela.setOrderWithLoadData(false);
          // Several rows, even in separate ranges, can be selected here, so one delete can clear
          // the partner's rows from several tables at once.
          gridArtikalTabela.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    }
      /**
       * Upper grid of partners; both controllers read its selected row.
       */
      public GridControl getGridArtikliPlu() {
        return gridArtikliPlu;
    }

     /**
      * Lower grid of one partner's tables; both controllers clear and reload it.
      */
     public GridControl getGridArtikalTabela() {
        return gridArtikalTabela;
    }


  /**
   * This method is called from within the constructor to
   * initialize the form.
   */
  @SuppressWarnings("unchecked")
  // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
  private void initComponents() {

    jPanel2 = new javax.swing.JPanel();
    filterButton2 = new org.openswing.swing.client.FilterButton();
    reloadButton2 = new org.openswing.swing.client.ReloadButton();
    exportButton1 = new org.openswing.swing.client.ExportButton();
    deleteButton1 = new org.openswing.swing.client.DeleteButton();
    navigatorBar1 = new org.openswing.swing.client.NavigatorBar();
    gridArtikliPlu = new org.openswing.swing.client.GridControl();
    textColumn6 = new org.openswing.swing.table.columns.client.TextColumn();
    textColumn5 = new org.openswing.swing.table.columns.client.TextColumn();
    textColumn4 = new org.openswing.swing.table.columns.client.TextColumn();
    textColumn8 = new org.openswing.swing.table.columns.client.TextColumn();
    artikliId = new org.openswing.swing.table.columns.client.IntegerColumn();
    jPanel3 = new javax.swing.JPanel();
    filterButton3 = new org.openswing.swing.client.FilterButton();
    reloadButton3 = new org.openswing.swing.client.ReloadButton();
    exportButton2 = new org.openswing.swing.client.ExportButton();
    deleteButton2 = new org.openswing.swing.client.DeleteButton();
    navigatorBar2 = new org.openswing.swing.client.NavigatorBar();
    gridArtikalTabela = new org.openswing.swing.client.GridControl();
    textColumn7 = new org.openswing.swing.table.columns.client.TextColumn();
    integerColumn2 = new org.openswing.swing.table.columns.client.IntegerColumn();
    textColumn9 = new org.openswing.swing.table.columns.client.TextColumn();
    integerColumn1 = new org.openswing.swing.table.columns.client.IntegerColumn();

    // Toolbar of the upper grid, with its buttons packed to the left and no gaps between them.
    jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));
    jPanel2.add(filterButton2);

    // Reloading the upper grid goes through reloadButton2ActionPerformed, which clears the grid
    // before reloading.
    reloadButton2.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        reloadButton2ActionPerformed(evt);
      }
    });

    jPanel2.add(reloadButton2);
    jPanel2.add(exportButton1);
    jPanel2.add(deleteButton1);
    jPanel2.add(navigatorBar1);

    // The upper grid waits for an explicit reload instead of loading when shown.
    gridArtikliPlu.setAutoLoadData(false);
    gridArtikliPlu.setDeleteButton(deleteButton1);
    gridArtikliPlu.setExportButton(exportButton1);
    gridArtikliPlu.setFilterButton(filterButton2);
    gridArtikliPlu.setNavBar(navigatorBar1);
    gridArtikliPlu.setReloadButton(reloadButton2);
    // Rows are built as this class, the one PartneriBezPrometaGridController fills.
    gridArtikliPlu.setValueObjectClassName("org.alrorex.VOObjekti.partneri.PartneriBezPrometaGridVO");
    textColumn6.setColumnFilterable(true);
    // Column names must match the VO attribute names used as keys in the controller's attribute
    // map.
    textColumn6.setColumnName("sifraPartnera");
    textColumn6.setColumnSortable(true);
    textColumn6.setHeaderColumnName("\u0160ifra");
    gridArtikliPlu.getColumnContainer().add(textColumn6);

    textColumn5.setColumnFilterable(true);
    textColumn5.setColumnName("nazivPartnera");
    textColumn5.setColumnSortable(true);
    textColumn5.setHeaderColumnName("Naziv artikla");
    textColumn5.setPreferredWidth(250);
    gridArtikliPlu.getColumnContainer().add(textColumn5);

    textColumn4.setColumnFilterable(true);
    textColumn4.setColumnName("mestoPartnera");
    textColumn4.setColumnSortable(true);
    textColumn4.setHeaderColumnName("Mesto");
    textColumn4.setPreferredWidth(120);
    gridArtikliPlu.getColumnContainer().add(textColumn4);

    textColumn8.setColumnFilterable(true);
    textColumn8.setColumnName("pibPartnera");
    textColumn8.setColumnSortable(true);
    textColumn8.setHeaderColumnName("PIB");
    textColumn8.setPreferredWidth(90);
    gridArtikliPlu.getColumnContainer().add(textColumn8);

    // Shows partneriId, the value the lower controller passes to pregled_partner_promet.
    artikliId.setColumnFilterable(true);
    artikliId.setColumnName("partneriId");
    artikliId.setColumnSortable(true);
    artikliId.setHeaderColumnName("IdPartner");
    artikliId.setPreferredWidth(80);
    gridArtikliPlu.getColumnContainer().add(artikliId);

    // Toolbar of the lower grid, laid out like the upper one.
    jPanel3.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));
    jPanel3.add(filterButton3);

    // Reloading only the lower grid goes through reloadButton3ActionPerformed.
    reloadButton3.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        reloadButton3ActionPerformed(evt);
      }
    });

    jPanel3.add(reloadButton3);
    jPanel3.add(exportButton2);
    jPanel3.add(deleteButton2);
    jPanel3.add(navigatorBar2);

    // The lower grid also waits for an explicit reload; its delete button leads to
    // PartnerTabelaBezPrometaGridController.deleteRecords.
    gridArtikalTabela.setAutoLoadData(false);
    gridArtikalTabela.setDeleteButton(deleteButton2);
    gridArtikalTabela.setExportButton(exportButton2);
    gridArtikalTabela.setFilterButton(filterButton3);
    gridArtikalTabela.setNavBar(navigatorBar2);
    gridArtikalTabela.setReloadButton(reloadButton2);
    // Rows are built as this class, the one the lower controller fills.
    gridArtikalTabela.setValueObjectClassName("org.alrorex.VOObjekti.partneri.PartnerTabelePrometaGridVO");
    textColumn7.setColumnFilterable(true);
    // The tabela value is shown here and also used by the delete as the name of the table to
    // delete from.
    textColumn7.setColumnName("tabela");
    textColumn7.setColumnSortable(true);
    textColumn7.setHeaderColumnName("Tabela");
    textColumn7.setPreferredWidth(200);
    gridArtikalTabela.getColumnContainer().add(textColumn7);

    integerColumn2.setColumnFilterable(true);
    // Item count per table, as read from o_broj_stavki.
    integerColumn2.setColumnName("brojStavki");
    integerColumn2.setColumnSortable(true);
    integerColumn2.setHeaderColumnName("Broj stavki");
    gridArtikalTabela.getColumnContainer().add(integerColumn2);

    textColumn9.setColumnFilterable(true);
    textColumn9.setColumnName("status");
    textColumn9.setColumnSortable(true);
    textColumn9.setHeaderColumnName("Status");
    textColumn9.setPreferredWidth(150);
    gridArtikalTabela.getColumnContainer().add(textColumn9);

    integerColumn1.setColumnFilterable(true);
    // The partner id in this column is the value bound in the lower controller's delete.
    integerColumn1.setColumnName("partneriId");
    integerColumn1.setColumnSortable(true);
    integerColumn1.setHeaderColumnName("IdPartner");
    integerColumn1.setPreferredWidth(80);
    gridArtikalTabela.getColumnContainer().add(integerColumn1);

    // Horizontally, the four parts share one left-aligned column at fixed preferred widths, with
    // the free space left to the right.
    GroupLayout layout = new GroupLayout(this);
    this.setLayout(layout);
    layout.setHorizontalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addGap(0, 0, 0)
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 331, GroupLayout.PREFERRED_SIZE)
          .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, 330, GroupLayout.PREFERRED_SIZE)
          .addComponent(gridArtikalTabela, GroupLayout.PREFERRED_SIZE, 570, GroupLayout.PREFERRED_SIZE)
          .addComponent(gridArtikliPlu, GroupLayout.PREFERRED_SIZE, 686, GroupLayout.PREFERRED_SIZE))
        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );
    // Vertically, the order is upper toolbar, upper grid, lower toolbar and lower grid, with no
    // gaps. The toolbars keep their preferred height, while the grids start at 106 and 107 and
    // take any extra height.
    layout.setVerticalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
        .addGap(0, 0, 0)
        .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addGap(0, 0, 0)
        .addComponent(gridArtikliPlu, GroupLayout.DEFAULT_SIZE, 106, Short.MAX_VALUE)
        .addGap(0, 0, 0)
        .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addGap(0, 0, 0)
        .addComponent(gridArtikalTabela, GroupLayout.DEFAULT_SIZE, 107, Short.MAX_VALUE)
        .addGap(0, 0, 0))
    );
  }// </editor-fold>//GEN-END:initComponents

/**
 * Reloading the upper grid runs its controller's loadData and then loadDataCompleted, which
 * selects the first row and reloads the lower grid as well.
 */
private void reloadButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_reloadButton2ActionPerformed
        gridArtikliPlu.clearData();
        gridArtikliPlu.reloadData();
}//GEN-LAST:event_reloadButton2ActionPerformed

/**
 * Reloads only the lower grid, for whichever partner is selected above at that moment.
 */
private void reloadButton3ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_reloadButton3ActionPerformed
        gridArtikalTabela.clearData();
        gridArtikalTabela.reloadData();
}//GEN-LAST:event_reloadButton3ActionPerformed


  // Variables declaration//GEN-BEGIN:variables
  private org.openswing.swing.table.columns.client.IntegerColumn artikliId;
  /**
   * deleteButton1 is attached to the upper grid and deleteButton2 to the lower grid in
   * initComponents.
   */
  private org.openswing.swing.client.DeleteButton deleteButton1;
  private org.openswing.swing.client.DeleteButton deleteButton2;
  private org.openswing.swing.client.ExportButton exportButton1;
  private org.openswing.swing.client.ExportButton exportButton2;
  private org.openswing.swing.client.FilterButton filterButton2;
  private org.openswing.swing.client.FilterButton filterButton3;
  /**
   * gridArtikalTabela is the lower grid and gridArtikliPlu the upper one.
   */
  private org.openswing.swing.client.GridControl gridArtikalTabela;
  private org.openswing.swing.client.GridControl gridArtikliPlu;
  private org.openswing.swing.table.columns.client.IntegerColumn integerColumn1;
  private org.openswing.swing.table.columns.client.IntegerColumn integerColumn2;
  private javax.swing.JPanel jPanel2;
  private javax.swing.JPanel jPanel3;
  /**
   * navigatorBar1 serves the upper grid and navigatorBar2 the lower grid.
   */
  private org.openswing.swing.client.NavigatorBar navigatorBar1;
  private org.openswing.swing.client.NavigatorBar navigatorBar2;
  private org.openswing.swing.client.ReloadButton reloadButton2;
  private org.openswing.swing.client.ReloadButton reloadButton3;
  /**
   * textColumn4, 5, 6 and 8 belong to the upper grid, and textColumn7 and 9 to the lower grid.
   */
  private org.openswing.swing.table.columns.client.TextColumn textColumn4;
  private org.openswing.swing.table.columns.client.TextColumn textColumn5;
  private org.openswing.swing.table.columns.client.TextColumn textColumn6;
  private org.openswing.swing.table.columns.client.TextColumn textColumn7;
  private org.openswing.swing.table.columns.client.TextColumn textColumn8;
  private org.openswing.swing.table.columns.client.TextColumn textColumn9;
  // End of variables declaration//GEN-END:variables

}
