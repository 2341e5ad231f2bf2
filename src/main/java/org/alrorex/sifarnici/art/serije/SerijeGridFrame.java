/*
 * Swing panel that shows the series of one article in a GridControl with insert, edit, copy, save,
 * delete, reload and export buttons and a navigator bar. Construction builds the components first,
 * then creates a SerijeGridController and registers it as the grid's controller and data locator.
 * Automatic loading is off, so rows appear only through reloadData or the reload button. The
 * optional JTabbedPane is only stored here; the controller reads it through getjTabbedPane to set
 * a tab icon after each load. Hidden columns carry serijeId and artikliId so that saves and
 * deletes have their keys.
 */
package org.alrorex.sifarnici.art.serije;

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

import org.openswing.swing.client.CopyButton;
import org.openswing.swing.client.DeleteButton;
import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.ExportButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.NavigatorBar;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.table.columns.client.DateColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;

public class SerijeGridFrame extends JPanel {

    SerijeGridController gridController = null;
    /**
     * Stays null when the no-argument constructor is used, yet the controller calls setIconAt on
     * it after every load.
     */
    JTabbedPane jTabbedPane = null;
    private CopyButton copyButton1;
    private DateColumn dateColumn1;
    private DeleteButton deleteButton1;
    private EditButton editButton1;
    private ExportButton exportButton1;
    /**
     * The only grid of the panel; the controller reaches it through getGrid to read row counts,
     * change the selection and reload.
     */
    private GridControl gridVrsteReferenata;
    private IntegerColumn id;
    private InsertButton insertButton1;
    private IntegerColumn integerColumn1;
    private JPanel jPanel1;
    private NavigatorBar navigatorBar1;
    private TextColumn nazivReferenta;
    private ReloadButton reloadButton1;
    private SaveButton saveButton1;
    private TextColumn textColumn1;

    public SerijeGridFrame() {
        jBinit();
    }

    public SerijeGridFrame(JTabbedPane jTabbedPane) {
        this.jTabbedPane = jTabbedPane;
        jBinit();
    }

    /**
     * initComponents must run first so the grid exists when the controller is attached; single
     * interval selection limits the user to one contiguous block of rows at a time.
     */
    private void jBinit() {
        initComponents();
        gridController = new SerijeGridController(this);
        gridVrsteReferenata.setController(gridController);
        gridVrsteReferenata.setGridDataLocator(gridController);
        gridVrsteReferenata.setOrderWithLoadData(false);
        gridVrsteReferenata.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
    }

    /**
     * Clearing before reloading drops the rows already shown, so a new key set on the controller
     * with setSpoljniKljuc takes effect with this call.
     */
    public void reloadData() {
        gridVrsteReferenata.clearData();
        gridVrsteReferenata.reloadData();
    }

    public GridControl getGrid() {
        return gridVrsteReferenata;
    }

    public IntegerColumn getId() {
        return id;
    }

    public TextColumn getNazivReferenta() {
        return nazivReferenta;
    }

    public SerijeGridController getController() {
        return gridController;
    }

    public JTabbedPane getjTabbedPane() {
        return jTabbedPane;
    }

    /**
     * Saves pending edits through the save button, immediately opens a new insert row and asks for
     * focus on the brojSerije column so the next series can be entered right away.
     */
    public void snimiPodatke() {
        saveButton1.execute();
        insertButton1.execute();
        nazivReferenta.requestFocus();
    }

    /**
     * Creates every component and wires it to the grid; each column is bound by setColumnName to
     * an ArtikliSerijeVO attribute name, and those names must match the keys of the controller's
     * attribute2dbField maps.
     */
    private void initComponents() {
        gridVrsteReferenata = new GridControl();
        id = new IntegerColumn();
        integerColumn1 = new IntegerColumn();
        nazivReferenta = new TextColumn();
        dateColumn1 = new DateColumn();
        textColumn1 = new TextColumn();
        jPanel1 = new JPanel();
        insertButton1 = new InsertButton();
        editButton1 = new EditButton();
        copyButton1 = new CopyButton();
        saveButton1 = new SaveButton();
        deleteButton1 = new DeleteButton();
        reloadButton1 = new ReloadButton();
        exportButton1 = new ExportButton();
        navigatorBar1 = new NavigatorBar();

        // Off so the grid does not query before the controller's article key is set; loading
        // happens only through reloadData or the reload button.
        gridVrsteReferenata.setAutoLoadData(false);
        gridVrsteReferenata.setCopyButton(copyButton1);
        gridVrsteReferenata.setDeleteButton(deleteButton1);
        gridVrsteReferenata.setEditButton(editButton1);
        gridVrsteReferenata.setExportButton(exportButton1);
        gridVrsteReferenata.setHeaderHeight(20);
        gridVrsteReferenata.setInsertButton(insertButton1);
        gridVrsteReferenata.setInsertRowsOnTop(false);
        // At most five new rows can be added in one insert, and because inserting on top is off
        // they are appended after the existing rows.
        gridVrsteReferenata.setMaxNumberOfRowsOnInsert(5);
        gridVrsteReferenata.setNavBar(navigatorBar1);
        gridVrsteReferenata.setReloadButton(reloadButton1);
        gridVrsteReferenata.setRowHeight(24);
        gridVrsteReferenata.setSaveButton(saveButton1);
        // Class the grid instantiates for new rows; it must be the class the controller casts
        // every value object to.
        gridVrsteReferenata.setValueObjectClassName("org.alrorex.VOObjekti.artikli.ArtikliSerijeVO");
        gridVrsteReferenata.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                gridVrsteReferenataKeyReleased(evt);
            }

            @Override
            public void keyTyped(KeyEvent evt) {
                gridVrsteReferenataKetTyped(evt);
            }
        });

        // Hidden key columns keep serijeId and artikliId in each row, so update and delete can
        // find the record without showing the keys.
        id.setColumnName("serijeId");
        id.setColumnVisible(false);
        id.setHeaderColumnName("Id");
        id.setPreferredWidth(70);
        gridVrsteReferenata.getColumnContainer().add(id);

        integerColumn1.setColumnName("artikliId");
        integerColumn1.setColumnVisible(false);
        integerColumn1.setHeaderColumnName("IdA");
        gridVrsteReferenata.getColumnContainer().add(integerColumn1);

        // Duplicable lets the copy button carry the series number into the new row; filterable and
        // sortable columns feed the parameters loadData passes on to QueryUtil.
        nazivReferenta.setColumnDuplicable(true);
        nazivReferenta.setColumnFilterable(true);
        nazivReferenta.setColumnName("brojSerije");
        nazivReferenta.setColumnSortable(true);
        nazivReferenta.setEditableOnEdit(true);
        nazivReferenta.setEditableOnInsert(true);
        nazivReferenta.setHeaderColumnName("Broj");
        nazivReferenta.setPreferredWidth(150);
        gridVrsteReferenata.getColumnContainer().add(nazivReferenta);

        dateColumn1.setColumnDuplicable(true);
        dateColumn1.setColumnFilterable(true);
        dateColumn1.setColumnName("datumUpotrebe");
        dateColumn1.setColumnSortable(true);
        dateColumn1.setEditableOnEdit(true);
        dateColumn1.setEditableOnInsert(true);
        dateColumn1.setHeaderColumnName("Upotreba do");
        gridVrsteReferenata.getColumnContainer().add(dateColumn1);

        textColumn1.setColumnDuplicable(true);
        textColumn1.setColumnFilterable(true);
        textColumn1.setColumnName("atest");
        textColumn1.setColumnSortable(true);
        textColumn1.setEditableOnEdit(true);
        textColumn1.setEditableOnInsert(true);
        textColumn1.setHeaderColumnName("Atest");
        textColumn1.setPreferredWidth(150);
        gridVrsteReferenata.getColumnContainer().add(textColumn1);

        // Left-aligned flow with no gaps keeps all buttons and the navigator bar in one tight row
        // above the grid.
        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        jPanel1.add(insertButton1);
        jPanel1.add(editButton1);
        jPanel1.add(copyButton1);
        jPanel1.add(saveButton1);
        jPanel1.add(deleteButton1);

        reloadButton1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                reloadButton1ActionPerformed(evt);
            }
        });
        jPanel1.add(reloadButton1);
        jPanel1.add(exportButton1);
        jPanel1.add(navigatorBar1);

        // Grid and button bar sit in one column with fixed widths of 458 and 437 pixels;
        // vertically the bar keeps its preferred height while the grid starts at 243 pixels and
        // grows with the panel.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGroup(layout.createSequentialGroup().
                addContainerGap().
                addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addComponent(gridVrsteReferenata, GroupLayout.PREFERRED_SIZE, 458, GroupLayout.PREFERRED_SIZE).
                addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 437, GroupLayout.PREFERRED_SIZE)).
                addContainerGap()));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGroup(layout.createSequentialGroup().
                addContainerGap().
                addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).
                addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
                addComponent(gridVrsteReferenata, GroupLayout.DEFAULT_SIZE, 243, Short.MAX_VALUE).
                addContainerGap()));
    }

    private void gridVrsteReferenataKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER)
            ;
    }

    private void gridVrsteReferenataKetTyped(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER)
            ;
    }

    /**
     * Same clear-then-reload as reloadData, so pressing the button also refreshes the tab icon
     * through the controller's loadDataCompleted.
     */
    private void reloadButton1ActionPerformed(ActionEvent evt) {
        gridVrsteReferenata.clearData();
        gridVrsteReferenata.reloadData();
    }
}
