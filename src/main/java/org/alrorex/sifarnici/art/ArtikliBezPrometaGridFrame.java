/*
 * Builds a panel with two stacked OpenSwing grids. The top grid, gridArtikliPlu, lists articles
 * without turnover; the bottom grid, gridArtikalTabela, shows per-table rows (table, item count,
 * status) for an article. The constructor first creates the components, then attaches one
 * controller per grid, each serving as both controller and data locator and each handed this
 * panel. The controllers reach both grids through the two getters. Neither grid loads by itself:
 * auto-loading is off, and the reload handlers clear and reload on demand.
 */
package org.alrorex.sifarnici.art;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

import org.openswing.swing.client.DeleteButton;
import org.openswing.swing.client.ExportButton;
import org.openswing.swing.client.FilterButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.NavigatorBar;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;

public class ArtikliBezPrometaGridFrame extends JPanel {

    /**
     * Master-grid controller; it also reselects rows and reloads the detail grid.
     */
    ArtikliBezPrometaGridController gridController=null;
    ArtikalTabelaBezPrometaGridController gridTabelaController=null;
    
    private IntegerColumn artikliId;
    private DecimalColumn decimalColumn1;
    private DeleteButton deleteButton1;
    private DeleteButton deleteButton2;
    private ExportButton exportButton1;
    private ExportButton exportButton2;
    private FilterButton filterButton2;
    private FilterButton filterButton3;
    private GridControl gridArtikalTabela;
    private GridControl gridArtikliPlu;
    private IntegerColumn integerColumn1;
    private IntegerColumn integerColumn2;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private NavigatorBar navigatorBar1;
    private NavigatorBar navigatorBar2;
    private ReloadButton reloadButton2;
    private ReloadButton reloadButton3;
    private TextColumn textColumn4;
    private TextColumn textColumn5;
    private TextColumn textColumn6;
    private TextColumn textColumn7;
    private TextColumn textColumn9;

    public ArtikliBezPrometaGridFrame() {

    	// Must run first: the grids are created here and the controllers are attached to them
    	// below.
    	initComponents();
    	
    	gridController = new ArtikliBezPrometaGridController(this);
    	gridArtikliPlu.setController(gridController);
    	gridArtikliPlu.setGridDataLocator(gridController);
    	gridArtikliPlu.setOrderWithLoadData(false);
        // Multiple-interval selection lets several articles be selected and deleted in one call to
        // deleteRecords.
        gridArtikliPlu.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);  
        
        gridTabelaController = new ArtikalTabelaBezPrometaGridController(this);
        gridArtikalTabela.setController(gridTabelaController);
        gridArtikalTabela.setGridDataLocator(gridTabelaController);
        gridArtikalTabela.setOrderWithLoadData(false);
        gridArtikalTabela.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        
    }
    
	/**
	 * Used by both controllers to read and drive the master grid's selection.
	 */
	public GridControl getGridArtikliPlu() {
		return gridArtikliPlu;
	}
    
	/**
	 * Used by the master controller to clear and reload the detail grid.
	 */
	public GridControl getGridArtikalTabela() {
		return gridArtikalTabela;
	}
	
    private void initComponents() {
        jPanel2 = new JPanel();
        filterButton2 = new FilterButton();
        reloadButton2 = new ReloadButton();
        exportButton1 = new ExportButton();
        deleteButton1 = new DeleteButton();
        navigatorBar1 = new NavigatorBar();
        gridArtikliPlu = new GridControl();
        textColumn6 = new TextColumn();
        textColumn5 = new TextColumn();
        textColumn4 = new TextColumn();
        decimalColumn1 = new DecimalColumn();
        artikliId = new IntegerColumn();
        jPanel3 = new JPanel();
        filterButton3 = new FilterButton();
        reloadButton3 = new ReloadButton();
        exportButton2 = new ExportButton();
        deleteButton2 = new DeleteButton();
        navigatorBar2 = new NavigatorBar();
        gridArtikalTabela = new GridControl();
        textColumn7 = new TextColumn();
        integerColumn2 = new IntegerColumn();
        textColumn9 = new TextColumn();
        integerColumn1 = new IntegerColumn();

        // Each grid gets a left-aligned toolbar of filter, reload, export and delete buttons plus
        // a navigator bar, registered on the grid below.
        jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        jPanel2.add(filterButton2);

        reloadButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ArtikliBezPrometaGridFrame.this.reloadButton2ActionPerformed(evt);
            }
        });
        jPanel2.add(reloadButton2);

        jPanel2.add(exportButton1);

        jPanel2.add(deleteButton1);

        jPanel2.add(navigatorBar1);

        // The grid is not filled on creation; data arrives only through an explicit reloadData.
        gridArtikliPlu.setAutoLoadData(false);
        gridArtikliPlu.setDeleteButton(deleteButton1);
        gridArtikliPlu.setExportButton(exportButton1);
        gridArtikliPlu.setFilterButton(filterButton2);
        gridArtikliPlu.setNavBar(navigatorBar1);
        gridArtikliPlu.setReloadButton(reloadButton2);

        // Must name the VO class the master controller's loadData maps rows into.
        gridArtikliPlu.setValueObjectClassName("org.alrorex.VOObjekti.artikli.ArtikliBezPrometaGridVO");

        textColumn6.setColumnFilterable(true);
        // Column names must equal VO attribute names, which are also the keys of the controller's
        // attribute-to-column map.
        textColumn6.setColumnName("sifraArtikla");
        textColumn6.setColumnSortable(true);
        textColumn6.setHeaderColumnName("Šifra");
        gridArtikliPlu.getColumnContainer().add(textColumn6);

        textColumn5.setColumnFilterable(true);
        textColumn5.setColumnName("nazivArtikla");
        textColumn5.setColumnSortable(true);
        textColumn5.setHeaderColumnName("Naziv artikla");
        textColumn5.setPreferredWidth(300);
        gridArtikliPlu.getColumnContainer().add(textColumn5);

        textColumn4.setColumnFilterable(true);
        textColumn4.setColumnName("jedMere");
        textColumn4.setColumnSortable(true);
        textColumn4.setHeaderColumnName("Jmere");
        textColumn4.setPreferredWidth(50);
        gridArtikliPlu.getColumnContainer().add(textColumn4);

        decimalColumn1.setColumnFilterable(true);
        decimalColumn1.setColumnName("stopa");
        decimalColumn1.setColumnSortable(true);
        // The rate shows two decimals with digit grouping.
        decimalColumn1.setDecimals(2);
        decimalColumn1.setGrouping(true);
        decimalColumn1.setHeaderColumnName("Stopa");
        decimalColumn1.setPreferredWidth(60);
        gridArtikliPlu.getColumnContainer().add(decimalColumn1);

        artikliId.setColumnFilterable(true);
        // Shows the artikliId that deleteRecords uses to delete articles.
        artikliId.setColumnName("artikliId");
        artikliId.setColumnSortable(true);
        artikliId.setHeaderColumnName("IdArtikal");
        artikliId.setPreferredWidth(80);
        gridArtikliPlu.getColumnContainer().add(artikliId);

        jPanel3.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        jPanel3.add(filterButton3);

        reloadButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ArtikliBezPrometaGridFrame.this.reloadButton3ActionPerformed(evt);
            }
        });
        jPanel3.add(reloadButton3);

        jPanel3.add(exportButton2);

        jPanel3.add(deleteButton2);

        jPanel3.add(navigatorBar2);

        gridArtikalTabela.setAutoLoadData(false);
        gridArtikalTabela.setDeleteButton(deleteButton2);
        gridArtikalTabela.setExportButton(exportButton2);
        gridArtikalTabela.setFilterButton(filterButton3);
        gridArtikalTabela.setNavBar(navigatorBar2);
        gridArtikalTabela.setReloadButton(reloadButton2);

        // Value object class for the detail grid's rows; the detail column names below refer to
        // its attributes.
        gridArtikalTabela.setValueObjectClassName("org.alrorex.VOObjekti.artikli.ArtikalTabelePrometaGridVO");

        textColumn7.setColumnFilterable(true);
        textColumn7.setColumnName("tabela");
        textColumn7.setColumnSortable(true);
        textColumn7.setHeaderColumnName("Šifra");
        textColumn7.setPreferredWidth(200);
        gridArtikalTabela.getColumnContainer().add(textColumn7);

        integerColumn2.setColumnFilterable(true);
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
        integerColumn1.setColumnName("artikliId");
        integerColumn1.setColumnSortable(true);
        integerColumn1.setHeaderColumnName("IdArtikal");
        integerColumn1.setPreferredWidth(80);
        gridArtikalTabela.getColumnContainer().add(integerColumn1);

        // All four components share one left-aligned column with fixed preferred widths.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 331, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, 330, GroupLayout.PREFERRED_SIZE)
                    .addComponent(gridArtikliPlu, GroupLayout.PREFERRED_SIZE, 632, GroupLayout.PREFERRED_SIZE)
                    .addComponent(gridArtikalTabela, GroupLayout.PREFERRED_SIZE, 570, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // Top to bottom with no gaps: toolbar, master grid, toolbar, detail grid. Both grids may
        // grow up to Short.MAX_VALUE, so they share any extra height.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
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
    }

    /**
     * Clearing before reloading removes the old rows, so stale data is not shown while the reload
     * runs.
     */
    private void reloadButton2ActionPerformed(ActionEvent evt) {
        gridArtikliPlu.clearData();
        gridArtikliPlu.reloadData();
    }

    private void reloadButton3ActionPerformed(ActionEvent evt) {
        gridArtikalTabela.clearData();
        gridArtikalTabela.reloadData();
    }

}
