/*
 * Lays out a grid of order menus over a single-record form for the selected menu, each with its
 * own toolbar. PorudzbinaMeniGridController feeds the grid and PorudzbinaMeniDetaljController
 * loads and saves the form. The form is linked to the grid by the porudzbinaMeniId attribute,
 * together with the second navigator bar. In the description field, Enter saves and Escape
 * cancels; after a saved insert, the form opens the next insert at once. The form controller
 * writes the id of a newly inserted menu back through setSifru.
 */
package org.alrorex.sifarnici.art;

import java.awt.FlowLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.HashSet;

import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.openswing.swing.client.*;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.java.Consts;

/** Order menus (porudzbina_meni): the grid of menus and the form of the selected one. */
public class PorudzbinaMeniFrame extends JPanel {

    PorudzbinaMeniDetaljController formController = null;
    PorudzbinaMeniGridController gridController = null;
    /**
     * Primary-key attribute set used to link the form to the grid. It is rebuilt each time
     * poveziSaGrid runs.
     */
    HashSet pkMeni;
    /**
     * Id of the last inserted menu, set by the form controller. It stays 0 until an insert
     * succeeds.
     */
    int meniSifra = 0;

    public PorudzbinaMeniFrame() {
        // Components must exist first, because the controllers take this frame and linking needs
        // both the grid and the form.
        initComponents();
        formController = new PorudzbinaMeniDetaljController(this);
        gridController = new PorudzbinaMeniGridController(this);
        grid.setController(gridController);
        grid.setGridDataLocator(gridController);
        // Column sorting is applied to the loaded rows instead of calling the data locator again.
        grid.setOrderWithLoadData(false);
        formPanel.setFormController(formController);
        // Read-only until the user presses insert or edit.
        formPanel.setMode(Consts.READONLY);
        poveziSaGrid();
    }

    public GridControl getGrid() {
        return grid;
    }

    public Form getFormPanel() {
        return formPanel;
    }

    public InsertButton getInsertStavke() {
        return insertButton1;
    }

    /**
     * Returns the description text control.
     */
    public TextControl getVrsDokId() {
        return opisMeni;
    }

    public int getSifru() {
        return meniSifra;
    }

    public void setSifru(int meniSifra) {
        this.meniSifra = meniSifra;
    }

    private void initComponents() {
        jPanel1 = new JPanel();
        reloadButton1 = new ReloadButton();
        deleteButton1 = new DeleteButton();
        filterButton1 = new FilterButton();
        exportButton1 = new ExportButton();
        navigatorBar1 = new NavigatorBar();
        grid = new GridControl();
        integerColumn1 = new IntegerColumn();
        textColumn1 = new TextColumn();
        jPanel2 = new JPanel();
        insertButton1 = new InsertButton();
        editButton1 = new EditButton();
        saveButton1 = new SaveButton();
        navigatorBar2 = new NavigatorBar();
        formPanel = new Form();
        porudzbinaMeniId = new NumericControl();
        labelControl1 = new LabelControl();
        opisMeni = new TextControl();
        labelControl2 = new LabelControl();

        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        // Reload re-links the form to the grid first, then empties and refills the grid, in that
        // order.
        reloadButton1.addActionListener(evt -> {
            poveziSaGrid();
            grid.clearData();
            grid.reloadData();
        });
        jPanel1.add(reloadButton1);
        jPanel1.add(deleteButton1);
        jPanel1.add(filterButton1);
        jPanel1.add(exportButton1);
        jPanel1.add(navigatorBar1);

        // The grid toolbar buttons drive the grid only; the insert, edit and save buttons further
        // down belong to the form.
        grid.setDeleteButton(deleteButton1);
        grid.setExportButton(exportButton1);
        grid.setFilterButton(filterButton1);
        grid.setNavBar(navigatorBar1);
        grid.setReloadButton(reloadButton1);
        grid.setValueObjectClassName("org.alrorex.VOObjekti.artikli.PorudzbinaMeniVO");
        // column 0 is the id the grid controller looks for after a reload
        integerColumn1.setColumnFilterable(true);
        integerColumn1.setColumnName("porudzbinaMeniId");
        integerColumn1.setColumnSortable(true);
        integerColumn1.setHeaderColumnName("Id");
        integerColumn1.setPreferredWidth(60);
        grid.getColumnContainer().add(integerColumn1);
        textColumn1.setColumnFilterable(true);
        textColumn1.setColumnName("opisMeni");
        textColumn1.setColumnSortable(true);
        textColumn1.setHeaderColumnName("Opis");
        textColumn1.setPreferredWidth(300);
        grid.getColumnContainer().add(textColumn1);

        jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        jPanel2.add(insertButton1);
        jPanel2.add(editButton1);
        jPanel2.add(saveButton1);
        jPanel2.add(navigatorBar2);

        formPanel.setVOClassName("org.alrorex.VOObjekti.artikli.PorudzbinaMeniVO");
        formPanel.setEditButton(editButton1);
        formPanel.setInsertButton(insertButton1);
        formPanel.setSaveButton(saveButton1);
        porudzbinaMeniId.setAttributeName("porudzbinaMeniId");
        // The id comes from the database sequence, so it can't be typed, copied or edited in any
        // mode.
        porudzbinaMeniId.setCanCopy(false);
        porudzbinaMeniId.setEnabled(false);
        porudzbinaMeniId.setEnabledOnEdit(false);
        porudzbinaMeniId.setEnabledOnInsert(false);
        labelControl1.setLabel("Id");
        opisMeni.setAttributeName("opisMeni");
        opisMeni.setRequired(true);
        // Enter and Escape are handled on key release, not on key press.
        opisMeni.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                opisMeniKeyReleased(evt);
            }
        });
        labelControl2.setLabel("Opis");

        GroupLayout formPanelLayout = new GroupLayout(formPanel);
        formPanel.setLayout(formPanelLayout);
        // Labels are right-aligned in one column, 4 pixels before their fields, which are fixed at
        // 60 and 300 pixels wide.
        formPanelLayout.setHorizontalGroup(
            formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(formPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(labelControl1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelControl2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(4)
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(porudzbinaMeniId, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                    .addComponent(opisMeni, GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        formPanelLayout.setVerticalGroup(
            formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(formPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(labelControl1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(porudzbinaMeniId, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(2)
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(labelControl2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(opisMeni, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Both toolbars are 342 pixels wide, the grid 420, and the form takes its preferred width;
        // all are left-aligned in one column.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 342, GroupLayout.PREFERRED_SIZE)
                    .addComponent(grid, GroupLayout.PREFERRED_SIZE, 420, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 342, GroupLayout.PREFERRED_SIZE)
                    .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Stacked with no gaps; only the grid stretches vertically, from a preferred height of
        // 300, and the rest keep their preferred height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(grid, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );
    }

    /** Enter saves (an insert goes on with the next menu), Escape drops the change. */
    private void opisMeniKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            // Returns to read-only and reloads from the database, dropping the unsaved text.
            formPanel.setMode(Consts.READONLY);
            formPanel.reload();
        }
        // A separate check; Enter and Escape can't both match one event.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            snimiPodatke();
        }
    }

    public final void poveziSaGrid() {
        // A fresh set on each call, handed to linkGrid along with the form's own navigator bar.
        pkMeni = new HashSet();
        pkMeni.add("porudzbinaMeniId");
        formPanel.linkGrid(grid, pkMeni, true, true, true, navigatorBar2);
    }

    public void snimiPodatke() {
        // The mode is read before save, so the check below sees the mode the save started in. For
        // example, a successful save from INSERT opens a new blank insert, while one from EDIT
        // does not.
        int modeForme = formPanel.getMode();
        if (formPanel.save()) {
            if (modeForme == Consts.INSERT) {
                formPanel.insert();
                opisMeni.requestFocus();
            }
        } else {
            // On failure a dialog is shown and focus returns to the description for another try.
            OptionPane.showMessageDialog(this, "Pogrešan upis\n pokusajte ponovo !!!\n", "AisPmm (greška)", JOptionPane.INFORMATION_MESSAGE);
            opisMeni.requestFocus();
        }
    }

    private DeleteButton deleteButton1;
    private EditButton editButton1;
    private ExportButton exportButton1;
    private FilterButton filterButton1;
    private Form formPanel;
    private GridControl grid;
    private InsertButton insertButton1;
    private IntegerColumn integerColumn1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private LabelControl labelControl1;
    private LabelControl labelControl2;
    private NavigatorBar navigatorBar1;
    private NavigatorBar navigatorBar2;
    private TextControl opisMeni;
    private NumericControl porudzbinaMeniId;
    private ReloadButton reloadButton1;
    private SaveButton saveButton1;
    private TextColumn textColumn1;
}
