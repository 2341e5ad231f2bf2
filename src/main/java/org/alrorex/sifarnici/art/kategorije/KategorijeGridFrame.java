/*
 * Builds a Swing panel that holds an OpenSwing grid of category descriptions for one article, with
 * a toolbar of insert, edit, copy, save, delete, reload and export buttons and a navigator bar.
 * Construction lays out the components first, then creates a KategorijeGridController bound to
 * this panel and installs it as the grid's controller and data locator. Auto-loading is off, so
 * nothing is shown until a caller sets the parent key through getController and triggers
 * reloadData or the reload button. The tabbed pane passed in is held only so the controller can
 * set a tab icon after each load.
 */
package org.alrorex.sifarnici.art.kategorije;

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
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;

public class KategorijeGridFrame extends JPanel {

	/**
	 * Created in jBinit after the components exist; the controller reaches the grid back through
	 * getGrid.
	 */
	KategorijeGridController gridController = null;
    /**
     * Stays null when the no-argument constructor is used.
     */
    JTabbedPane jTabbedPane = null;
    
    private CopyButton copyButton1;
    private DeleteButton deleteButton1;
    private EditButton editButton1;
    private ExportButton exportButton1;
    private GridControl gridGarancije;
    private InsertButton insertButton1;
    private IntegerColumn id;
    private TextColumn brojGarancije;
    private IntegerColumn integerColumn1;
    private JPanel jPanel1;
    private NavigatorBar navigatorBar1;
    private ReloadButton reloadButton1;
    private SaveButton saveButton1;

    public KategorijeGridFrame() {        
            jBinit();        
    }

    public KategorijeGridFrame(JTabbedPane jTabbedPane) {
        this.jTabbedPane = jTabbedPane;
        jBinit();
    }

    private void jBinit() {


        // Must come first, because the controller and setController below need gridGarancije to
        // exist.
        this.initComponents();

        gridController = new KategorijeGridController(this);

        gridGarancije.setController(gridController);
        gridGarancije.setGridDataLocator(gridController);
        // With this off, sorting reorders the rows already loaded instead of calling loadData
        // again.
        gridGarancije.setOrderWithLoadData(false);
        // 1 is ListSelectionModel.SINGLE_INTERVAL_SELECTION, which allows one contiguous block of
        // selected rows.
        gridGarancije.setSelectionMode(1);

    }

    /**
     * Empties the grid, then asks the controller for fresh rows; call this after changing the
     * parent key.
     */
    public void reloadData()
    {
        this.gridGarancije.clearData();
        this.gridGarancije.reloadData();
    }

    public GridControl getGrid() {
        return this.gridGarancije;
    }

    public IntegerColumn getId() {
        return this.id;
    }

    /**
     * Returns the "opis" text column, which is held in the brojGarancije field.
     */
    public TextColumn getNazivReferenta() {
        return this.brojGarancije;
    }

    
    public KategorijeGridController getController() {
        return this.gridController;
    }

    public JTabbedPane getjTabbedPane() {
        return jTabbedPane;
    }

    

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        gridGarancije = new GridControl();
        id = new IntegerColumn();
        integerColumn1 = new IntegerColumn();
        brojGarancije = new TextColumn();
        jPanel1 = new JPanel();
        insertButton1 = new InsertButton();
        editButton1 = new EditButton();
        copyButton1 = new CopyButton();
        saveButton1 = new SaveButton();
        deleteButton1 = new DeleteButton();
        reloadButton1 = new ReloadButton();
        exportButton1 = new ExportButton();
        navigatorBar1 = new NavigatorBar();

        // Keeps the grid from querying before the parent key is known.
        gridGarancije.setAutoLoadData(false);
        gridGarancije.setCopyButton(copyButton1);
        gridGarancije.setDeleteButton(deleteButton1);
        gridGarancije.setEditButton(editButton1);
        gridGarancije.setExportButton(exportButton1);
        gridGarancije.setHeaderHeight(20);
        gridGarancije.setInsertButton(insertButton1);
        gridGarancije.setInsertRowsOnTop(false);
        // At most five new rows can be added in one insert session.
        gridGarancije.setMaxNumberOfRowsOnInsert(5);
        gridGarancije.setNavBar(navigatorBar1);
        gridGarancije.setReloadButton(reloadButton1);
        gridGarancije.setRowHeight(24);
        gridGarancije.setSaveButton(saveButton1);
        // Must name the class that the controller casts rows to and that QueryUtil instantiates.
        gridGarancije.setValueObjectClassName("org.alrorex.VOObjekti.artikli.ArtikliKategorijeVO");
        gridGarancije.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                gridGarancijeKeyReleased(evt);
            }
            public void keyTyped(KeyEvent evt) {
                gridGarancijeKetTyped(evt);
            }
        });

        // Column names must match ArtikliKategorijeVO attribute names and the keys of the
        // controller's attribute2dbField maps.
        id.setColumnName("kategorijeId");
        id.setColumnVisible(false);
        id.setHeaderColumnName("Id");
        id.setPreferredWidth(70);
        gridGarancije.getColumnContainer().add(id);

        // Hidden, because createValueObject fills it rather than the user.
        integerColumn1.setColumnName("artikliId");
        integerColumn1.setColumnVisible(false);
        integerColumn1.setHeaderColumnName("IdA");
        gridGarancije.getColumnContainer().add(integerColumn1);

        // The only visible, editable column. It is filterable and sortable through the
        // controller's "opis" mapping, and its value is carried over when a row is copied.
        brojGarancije.setColumnDuplicable(true);
        brojGarancije.setColumnFilterable(true);
        brojGarancije.setColumnName("opis");
        brojGarancije.setColumnSortable(true);
        brojGarancije.setEditableOnEdit(true);
        brojGarancije.setEditableOnInsert(true);
        brojGarancije.setHeaderColumnName("Opis");
        brojGarancije.setPreferredWidth(200);
        gridGarancije.getColumnContainer().add(brojGarancije);

        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        jPanel1.add(insertButton1);
        jPanel1.add(editButton1);
        jPanel1.add(copyButton1);
        jPanel1.add(saveButton1);
        jPanel1.add(deleteButton1);

        // Besides being registered on the grid, the button clears and reloads the grid through
        // this listener.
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
        // The grid keeps a fixed preferred width of 405 pixels, and the toolbar panel is aligned
        // on the same leading edge.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(gridGarancije, GroupLayout.PREFERRED_SIZE, 405, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // The toolbar sits above the grid, which starts at 243 pixels high and takes any extra
        // vertical space.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(gridGarancije, GroupLayout.DEFAULT_SIZE, 243, Short.MAX_VALUE)
                .addContainerGap())
        );
    }

    private void gridGarancijeKeyReleased(KeyEvent evt) {
        // TODO dodati obradu svih ostalih keyCode-ova!!!
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            
        }
    }

    private void gridGarancijeKetTyped(KeyEvent evt) {
        // TODO dodati obradu svih ostalih keyCode-ova!!!
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            
        }
    }

    /**
     * Performs the same steps as reloadData.
     */
    private void reloadButton1ActionPerformed(ActionEvent evt) {
        this.gridGarancije.clearData();
        this.gridGarancije.reloadData();
    }

}
