/*
 * Builds a panel holding an OpenSwing grid of a partner's customer discounts, together with its
 * button bar and navigator. Construction first creates the components, then a
 * PartneriRabatKupacGridController bound to this panel, and then registers it as both the grid's
 * controller and its data locator. Auto-loading is off, so rows appear only after the caller sets
 * the partner key on the controller (getController) and calls reloadData. The optional JTabbedPane
 * belongs to the caller; the controller reads it back through getjTabbedPane to set an icon on one
 * tab after each load.
 */
package org.alrorex.sifarnici.partneri.rabatkupac;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.openswing.swing.client.GridControl;

public class PartneriRabatKupacGridFrame extends JPanel {
	/**
	 * Created in jBinit and tied to this panel, which it reads back for the grid model and the
	 * tabbed pane.
	 */
	PartneriRabatKupacGridController gridController = null;
	/**
	 * Left null when the no-argument constructor is used.
	 */
	JTabbedPane jTabbedPane = null;

	public PartneriRabatKupacGridFrame() {
		jBinit();
	}

	public PartneriRabatKupacGridFrame(JTabbedPane jTabbedPane) {
		this.jTabbedPane = jTabbedPane;
		jBinit();
	}

	/**
	 * initComponents must run first, because the controller and the grid settings need the grid
	 * field to exist.
	 */
	private void jBinit() {
		initComponents();
		gridController = new PartneriRabatKupacGridController(this);
		grid.setController(gridController);
		grid.setGridDataLocator(gridController);
		// Disables loading on sort changes; the SQL in loadData always orders by description.
		grid.setOrderWithLoadData(false);
		grid.setSelectionMode(1);
	}

	/**
	 * Clearing before reloading drops the rows shown for any earlier partner key, so the grid
	 * shows only the rows that loadData returns now.
	 */
	public void reloadData() {
		grid.clearData();
		grid.reloadData();

	}

	public GridControl getGrid() {
		return this.grid;
	}

	public PartneriRabatKupacGridController getController() {
		return this.gridController;
	}

	public JTabbedPane getjTabbedPane() {
		return jTabbedPane;
	}

	private void initComponents() {
		grid = new org.openswing.swing.client.GridControl();
		id = new org.openswing.swing.table.columns.client.IntegerColumn();
		integerColumn1 = new org.openswing.swing.table.columns.client.IntegerColumn();
		textColumn1 = new org.openswing.swing.table.columns.client.TextColumn();
		decimalColumn1 = new org.openswing.swing.table.columns.client.DecimalColumn();
		decimalColumn2 = new org.openswing.swing.table.columns.client.DecimalColumn();
		jPanel1 = new javax.swing.JPanel();
		insertButton1 = new org.openswing.swing.client.InsertButton();
		editButton1 = new org.openswing.swing.client.EditButton();
		copyButton1 = new org.openswing.swing.client.CopyButton();
		saveButton1 = new org.openswing.swing.client.SaveButton();
		deleteButton1 = new org.openswing.swing.client.DeleteButton();
		reloadButton1 = new org.openswing.swing.client.ReloadButton();
		exportButton1 = new org.openswing.swing.client.ExportButton();
		navigatorBar1 = new org.openswing.swing.client.NavigatorBar();

		grid.setAllowInsertInEdit(true);
		// Without auto-load, the grid never queries until reloadData runs, which lets the partner
		// key be set first.
		grid.setAutoLoadData(false);
		grid.setCopyButton(copyButton1);
		grid.setDeleteButton(deleteButton1);
		grid.setEditButton(editButton1);
		grid.setExportButton(exportButton1);
		grid.setHeaderHeight(20);
		grid.setInsertButton(insertButton1);
		grid.setInsertRowsOnTop(false);
		// Caps how many blank rows one insert action adds at five.
		grid.setMaxNumberOfRowsOnInsert(5);
		grid.setNavBar(navigatorBar1);
		grid.setReloadButton(reloadButton1);
		grid.setRowHeight(24);
		grid.setSaveButton(saveButton1);
		// Must name the same value-object class that the controller casts rows to and that
		// QueryUtil builds.
		grid.setValueObjectClassName("org.alrorex.VOObjekti.partneri.PartneriRabatiKupacVO");
		grid.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent evt) {
				gridKeyReleased(evt);
			}

			public void keyTyped(java.awt.event.KeyEvent evt) {
				gridKetTyped(evt);
			}
		});

		// Each column name must match an attribute key in the controller's mappings; the id and
		// partner columns are hidden but still carried in every row.
		id.setColumnName("partneriRabatiKupId");
		id.setColumnVisible(false);
		id.setHeaderColumnName("Id");
		id.setPreferredWidth(70);
		grid.getColumnContainer().add(id);

		integerColumn1.setColumnName("partneriId");
		integerColumn1.setColumnVisible(false);
		integerColumn1.setHeaderColumnName("IdA");
		grid.getColumnContainer().add(integerColumn1);

		// The description and both percentage columns can be edited on insert and on edit, and can
		// be filtered, sorted and copied into duplicated rows.
		textColumn1.setColumnDuplicable(true);
		textColumn1.setColumnFilterable(true);
		textColumn1.setColumnName("opis");
		textColumn1.setColumnSortable(true);
		textColumn1.setEditableOnEdit(true);
		textColumn1.setEditableOnInsert(true);
		textColumn1.setHeaderColumnName("Opis rabata");
		textColumn1.setPreferredWidth(300);
		grid.getColumnContainer().add(textColumn1);

		// Shows the discount with two decimals and digit grouping.
		decimalColumn1.setColumnDuplicable(true);
		decimalColumn1.setColumnFilterable(true);
		decimalColumn1.setColumnName("rabat");
		decimalColumn1.setColumnSortable(true);
		decimalColumn1.setDecimals(2);
		decimalColumn1.setEditableOnEdit(true);
		decimalColumn1.setEditableOnInsert(true);
		decimalColumn1.setGrouping(true);
		decimalColumn1.setHeaderColumnName("% Rabata");
		grid.getColumnContainer().add(decimalColumn1);

		// Formatted the same way as the discount column, but bound to the manufacturer discount
		// attribute.
		decimalColumn2.setColumnDuplicable(true);
		decimalColumn2.setColumnFilterable(true);
		decimalColumn2.setColumnName("rabatProizvodjac");
		decimalColumn2.setColumnSortable(true);
		decimalColumn2.setDecimals(2);
		decimalColumn2.setEditableOnEdit(true);
		decimalColumn2.setEditableOnInsert(true);
		decimalColumn2.setGrouping(true);
		decimalColumn2.setHeaderColumnName("% RabataProizv");
		grid.getColumnContainer().add(decimalColumn2);

		// The buttons sit left-aligned with no gaps; the grid links each one through the setters
		// above, so this panel only places them.
		jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

		jPanel1.add(insertButton1);
		jPanel1.add(editButton1);
		jPanel1.add(copyButton1);
		jPanel1.add(saveButton1);
		jPanel1.add(deleteButton1);
		reloadButton1.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				reloadButton1ActionPerformed(evt);
			}
		});

		jPanel1.add(reloadButton1);
		jPanel1.add(exportButton1);
		jPanel1.add(navigatorBar1);

		// The grid has a preferred width of 544 and stretches vertically from 243 up to
		// Short.MAX_VALUE, below the button row.
		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
			layout.createSequentialGroup().addGap(0, 0, 0).addGroup(
				layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE,
					javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(grid, javax.swing.GroupLayout.PREFERRED_SIZE,
					544, javax.swing.GroupLayout.PREFERRED_SIZE)).addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
			layout.createSequentialGroup().addContainerGap().addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
				javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(grid, -1, 243,
				Short.MAX_VALUE).addContainerGap()));
	}

	private void gridKeyReleased(java.awt.event.KeyEvent evt) {
			if ( evt.getKeyCode()==10 )
				;
	}

	private void gridKetTyped(java.awt.event.KeyEvent evt) {
			if ( evt.getKeyCode()==10 )
				;
	}

	/**
	 * Repeats reloadData, clearing old rows before loading fresh ones.
	 */
	private void reloadButton1ActionPerformed(java.awt.event.ActionEvent evt) {
			grid.clearData();
			grid.reloadData();
	}

	private org.openswing.swing.client.CopyButton copyButton1;
	private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn1;
	private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn2;
	private org.openswing.swing.client.DeleteButton deleteButton1;
	private org.openswing.swing.client.EditButton editButton1;
	private org.openswing.swing.client.ExportButton exportButton1;
	private org.openswing.swing.client.GridControl grid;
	private org.openswing.swing.table.columns.client.IntegerColumn id;
	private org.openswing.swing.client.InsertButton insertButton1;
	private org.openswing.swing.table.columns.client.IntegerColumn integerColumn1;
	private javax.swing.JPanel jPanel1;
	private org.openswing.swing.client.NavigatorBar navigatorBar1;
	private org.openswing.swing.client.ReloadButton reloadButton1;
	private org.openswing.swing.client.SaveButton saveButton1;
	private org.openswing.swing.table.columns.client.TextColumn textColumn1;

}
