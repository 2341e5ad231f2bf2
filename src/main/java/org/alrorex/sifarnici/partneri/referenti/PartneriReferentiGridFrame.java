/*
 * Builds the Swing panel that shows and edits the referenti linked to a partner. It holds a
 * GridControl with hidden id and partner columns, a combo column for choosing a referent, and a
 * toolbar of OpenSwing buttons. initComponents creates and lays out the components, then jBinit
 * attaches a PartneriReferentiGridController as both controller and data locator and configures
 * the combo lookup. The optional JTabbedPane is the component the controller updates with an icon
 * after each load. Data is not loaded automatically: callers set the partner key on the controller
 * and then call reloadData.
 */
package org.alrorex.sifarnici.partneri.referenti;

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

import org.alrorex.api.ReferentiComboDataLocator;
import org.openswing.swing.client.CopyButton;
import org.openswing.swing.client.DeleteButton;
import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.ExportButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.NavigatorBar;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.table.columns.client.ComboVOColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;

public class PartneriReferentiGridFrame extends JPanel {

    /**
     * Created in jBinit; it holds the partner key and performs all database work for this grid.
     */
    PartneriReferentiGridController gridController = null;
    ReferentiComboDataLocator comboLocatorReferent = null;
    /**
     * Host tab container, which stays null when the no-argument constructor is used.
     */
    JTabbedPane jTabbedPane = null;

    public PartneriReferentiGridFrame() {
        
        jBinit();
    }

    public PartneriReferentiGridFrame(JTabbedPane jTabbedPane) {
        this.jTabbedPane = jTabbedPane;
        jBinit();
    }

    /**
     * initComponents must run first because it creates grid and referent, which the rest of this
     * method configures.
     */
    private void jBinit() {
        initComponents();

        // set the controller that will manage CRUD operations on server side...
        gridController = new PartneriReferentiGridController(this);
        // link the controller (property "controller" of GridControl)...
        grid.setController(gridController);
        // The same controller also serves as the data locator, so its loadData supplies the rows.
        grid.setGridDataLocator(gridController);

        grid.setOrderWithLoadData(false);

        // set single interval selection model...
        grid.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);

        // links to retrieve data to populate comboVO columns...


        comboLocatorReferent = new ReferentiComboDataLocator();
        // The combo column fetches its choices through ReferentiComboDataLocator as
        // ReferentiLookupVO objects.
        referent.setComboDataLocator(comboLocatorReferent);
        referent.setComboValueObjectClassName("org.alrorex.VOObjekti.ReferentiLookupVO");

           // All lookup columns are hidden first; only naziv, prezime and ime are then shown, with
           // preferred widths of 80, 100 and 80.
           referent.setAllColumnVisible(false);
           // Each link copies a lookup attribute into the same-named attribute of the row's
           // PartneriReferentiVO when a referent is chosen. That way the id is saved and the name
           // columns show without a reload.
           referent.addCombo2ParentLink("referentiId", "referentiId");

                   referent.addCombo2ParentLink("referentNaziv", "referentNaziv");
                    referent.setVisibleColumn("referentNaziv",true);
                   referent.setPreferredWidthColumn("referentNaziv",80);

                   referent.addCombo2ParentLink("referentPrezime", "referentPrezime");
                    referent.setVisibleColumn("referentPrezime",true);
                   referent.setPreferredWidthColumn("referentPrezime",100);

                   referent.addCombo2ParentLink("referentIme", "referentIme");
                    referent.setVisibleColumn("referentIme",true);
                   referent.setPreferredWidthColumn("referentIme",80);

    }

    /***
     * Reloads the grid's content.
     */
    public void reloadData() {
          // Clearing before reloading drops the rows already shown, so the grid is refilled from
          // the controller's loadData.
          grid.clearData();
          grid.reloadData();
    }


    public GridControl getGrid(){
        return grid;
    }


    /**
     * Getter method.
     * @return the grid's controller
     */
    public PartneriReferentiGridController getController() {
        return gridController;
    }


    /**
     * Getter method.
     * @return the combo VO column for referenti
     */
    public ComboVOColumn getReferenti() {
        return referent;
    }


    /**
     * Getter method.
     * @return the combo box's data locator for referenti
     */
    public ReferentiComboDataLocator getReferentiLocator() {
        return comboLocatorReferent;
    }

  
    /**
     * Getter method.
     * @return the JTabbedPane passed to the constructor
     */
    public JTabbedPane getjTabbedPane() {
        return jTabbedPane;
    }


    /**
     * Creates the grid, its columns and the toolbar, binds the buttons to the grid, then lays out
     * the toolbar above the grid.
     */
    private void initComponents() {
        grid = new GridControl();
        id = new IntegerColumn();
        integerColumn1 = new IntegerColumn();
        referent = new ComboVOColumn();
        jPanel1 = new JPanel();
        insertButton1 = new InsertButton();
        editButton1 = new EditButton();
        copyButton1 = new CopyButton();
        saveButton1 = new SaveButton();
        deleteButton1 = new DeleteButton();
        reloadButton1 = new ReloadButton();
        exportButton1 = new ExportButton();
        navigatorBar1 = new NavigatorBar();

        // Automatic loading is off, so nothing is queried before the partner key is set on the
        // controller.
        grid.setAutoLoadData(false);
        grid.setCopyButton(copyButton1);
        grid.setDeleteButton(deleteButton1);
        grid.setEditButton(editButton1);
        grid.setExportButton(exportButton1);
        grid.setHeaderHeight(20);
        grid.setInsertButton(insertButton1);
        // New rows are appended below the existing rows, and at most 5 rows can be inserted at one
        // time.
        grid.setInsertRowsOnTop(false);
        grid.setMaxNumberOfRowsOnInsert(5);
        grid.setNavBar(navigatorBar1);
        grid.setReloadButton(reloadButton1);
        grid.setRowHeight(24);
        grid.setSaveButton(saveButton1);
        grid.setValueObjectClassName("org.alrorex.VOObjekti.partneri.PartneriReferentiVO");
        grid.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                gridKeyReleased(evt);
            }

            public void keyTyped(KeyEvent evt) {
                gridKetTyped(evt);
            }
        });

        // Kept as a hidden column so the primary key stays bound to each row for updates and
        // deletes.
        id.setColumnName("referentiPartneriId");
        id.setColumnVisible(false);
        id.setHeaderColumnName("Id");
        id.setPreferredWidth(70);
        grid.getColumnContainer().add(id);

        // Hidden column holding the partner id that the controller's createValueObject fills in
        // for new rows.
        integerColumn1.setColumnName("partneriId");
        integerColumn1.setColumnVisible(false);
        integerColumn1.setHeaderColumnName("IdA");
        grid.getColumnContainer().add(integerColumn1);

        // Editable both on insert and on edit, so a saved link can be pointed at another referent;
        // updateRecords writes that change through referentiId.
        referent.setColumnDuplicable(true);
        referent.setColumnFilterable(true);
        referent.setColumnName("referentiId");
        referent.setColumnSortable(true);
        referent.setEditableOnEdit(true);
        referent.setEditableOnInsert(true);
        referent.setHeaderColumnName("Referent");
        referent.setPreferredWidth(350);
        grid.getColumnContainer().add(referent);

        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        jPanel1.add(insertButton1);
        jPanel1.add(editButton1);
        jPanel1.add(copyButton1);
        jPanel1.add(saveButton1);
        jPanel1.add(deleteButton1);

        // On each click this listener clears the grid and reloads it through the controller.
        reloadButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton1ActionPerformed(evt);
            }
        });

        jPanel1.add(reloadButton1);
        jPanel1.add(exportButton1);
        jPanel1.add(navigatorBar1);

        // Horizontally the grid keeps a fixed 405-pixel width. Vertically it prefers 243 pixels
        // and can stretch without limit, while the toolbar always keeps its preferred size.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(grid, GroupLayout.PREFERRED_SIZE, 405, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(grid, GroupLayout.DEFAULT_SIZE, 243, Short.MAX_VALUE)
                .addContainerGap())
        );
    }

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

    // Variables declaration - do not modify
    private CopyButton copyButton1;
    private DeleteButton deleteButton1;
    private EditButton editButton1;
    private ExportButton exportButton1;
    private GridControl grid;
    private IntegerColumn id;
    private InsertButton insertButton1;
    private IntegerColumn integerColumn1;
    private JPanel jPanel1;
    private NavigatorBar navigatorBar1;
    private ComboVOColumn referent;
    private ReloadButton reloadButton1;
    private SaveButton saveButton1;
    // End of variables declaration
}
