/*
 * Builds a Swing panel that shows artikli_kasa records in a grid with a detail form below it, and
 * wires both to the two controllers it creates. The grid lists only rows of the kind chosen in the
 * vrsta combo box. The grid controller reads that choice on each load, and any change of the
 * choice clears and reloads the grid. The form is linked to the grid by the artikliKasaId
 * attribute through poveziSaGrid, which is called again before most reloads so that the form
 * follows the grid's current row. Editing goes through the form's insert, edit, copy and save
 * buttons. Enter in the percent field saves, Escape in the description discards, and a successful
 * insert starts a copy for the next entry.
 */
package org.alrorex.sifarnici.art;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashSet;

import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openswing.swing.client.CopyButton;
import org.openswing.swing.client.DeleteButton;
import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.ExportButton;
import org.openswing.swing.client.FilterButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NavigatorBar;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.java.Consts;

public class ArtikliKasaFrame extends JPanel {

    /**
     * Controller for the detail form; it is created in the constructor with this panel and
     * attached to formPanel.
     */
    ArtikliKasaDetaljController formController = null;
    /**
     * Controller that also serves as the grid's data locator; it reads the combo box and drives
     * the form of this panel.
     */
    ArtikliKasaGridController gridController = null;
    /**
     * Primary-key attribute names used to link the form to the grid. poveziSaGrid replaces this
     * with a new set on every call, so a set obtained earlier from getPkTarife is no longer the
     * one in use.
     */
    HashSet pkTarife;
    int tarifeSifra = 0;
    /**
     * Combo box labels. Their insertion order fixes the indexes, and the grid controller maps
     * index 0 (NABAVKA) to code "N" and any other index to "P".
     */
    private static final String PRODAJA = "Prodaja";
    private static final String NABAVKA = "Nabavka";

    public ArtikliKasaFrame() {
        initComponents();

        //Controller za formu
        formController = new ArtikliKasaDetaljController(this);
        //Controller za grid
        gridController = new ArtikliKasaGridController(this);

        // Controller and locator are one object, so loadData and the grid callbacks share its
        // frame reference and connection.
        gridTarifePdv.setController(gridController);
        gridTarifePdv.setGridDataLocator(gridController);
        gridTarifePdv.setOrderWithLoadData(false);

        //Povezivanje komandi sa formom
        formPanel.setFormController(formController);
        // The form starts read-only. It leaves that mode only through its buttons, or when a load
        // leaves the grid with no selected row.
        formPanel.setMode(Consts.READONLY);

        // Adding the first item to the empty combo box selects it and fires vrstaItemStateChanged,
        // which reloads the grid. The controllers must therefore already be attached at this
        // point, and NABAVKA ends up selected by default.
        vrsta.removeAllItems();
        vrsta.addItem(NABAVKA);
        vrsta.addItem(PRODAJA);

        // Links the form to the grid after the combo box is filled; every later call rebuilds the
        // link the same way.
        poveziSaGrid();
    }

    /**
     * Used by the grid controller to read the selection and row count.
     */
    public GridControl getGrid(){
      return gridTarifePdv;
    }

    public Form getFormPanel() {
        return formPanel;
    }

    public InsertButton getInsertStavke() {
        return insertButton1;
    }

    /**
     * Returns the description field bound to the opis attribute; the grid controller focuses it
     * when a load leaves no row selected.
     */
    public TextControl getTarifeNaziv() {
        return tipDokumentaOpis;
    }

    /**
     * Returns the always-disabled field bound to the artikliKasaId attribute.
     */
    public NumericControl getTarifeId() {
        return tipDokumenta;
    }

    public HashSet getPkTarife() {
        return pkTarife;
    }

    /**
     * Read by the grid controller on every load to choose the vrsta code for the query.
     */
    public JComboBox getVrsta() {
        return vrsta;
    }

    /**
     * Creates and lays out a toolbar with the combo box, the grid, the form buttons, then a form
     * with a single tab. Grid columns and form controls are bound to ArtikliKasaVO attribute
     * names, which must match the keys the grid controller maps to database columns.
     */
    private void initComponents() {

        jPanel1 = new JPanel();
        reloadButton1 = new ReloadButton();
        deleteButton1 = new DeleteButton();
        filterButton1 = new FilterButton();
        exportButton1 = new ExportButton();
        navigatorBar1 = new NavigatorBar();
        gridTarifePdv = new GridControl();
        integerColumn1 = new IntegerColumn();
        textColumn1 = new TextColumn();
        decimalColumn1 = new DecimalColumn();
        formPanel = new Form();
        jTabbedPane1 = new JTabbedPane();
        jPanel3 = new JPanel();
        tipDokumenta = new NumericControl();
        labelControl1 = new LabelControl();
        tipDokumentaOpis = new TextControl();
        labelControl2 = new LabelControl();
        stopa = new NumericControl();
        labelControl3 = new LabelControl();
        jPanel2 = new JPanel();
        insertButton1 = new InsertButton();
        editButton1 = new EditButton();
        copyButton1 = new CopyButton();
        saveButton1 = new SaveButton();
        reloadButton2 = new ReloadButton();
        navigatorBar2 = new NavigatorBar();
        vrsta = new JComboBox<>();

        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        reloadButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton1ActionPerformed(evt);
            }
        });
        jPanel1.add(reloadButton1);
        jPanel1.add(deleteButton1);
        jPanel1.add(filterButton1);
        jPanel1.add(exportButton1);
        jPanel1.add(navigatorBar1);

        // Gives the toolbar buttons and navigator to the grid so it handles reload, delete,
        // filter, export and navigation itself; reloadButton1 also has its own listener that
        // relinks the form first.
        gridTarifePdv.setDeleteButton(deleteButton1);
        gridTarifePdv.setExportButton(exportButton1);
        gridTarifePdv.setFilterButton(filterButton1);
        gridTarifePdv.setNavBar(navigatorBar1);
        gridTarifePdv.setReloadButton(reloadButton1);
        // Grid rows and form values are both ArtikliKasaVO, so the shared attribute names below
        // let a selected row fill the form.
        gridTarifePdv.setValueObjectClassName("org.alrorex.VOObjekti.artikli.ArtikliKasaVO");
        gridTarifePdv.getColumnContainer().setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // Column names are VO attributes. Only the description column can be filtered, while ID
        // and description can be sorted.
        integerColumn1.setColumnName("artikliKasaId");
        integerColumn1.setColumnSortable(true);
        integerColumn1.setHeaderColumnName("ID");
        integerColumn1.setPreferredWidth(40);
        gridTarifePdv.getColumnContainer().add(integerColumn1);

        textColumn1.setColumnFilterable(true);
        textColumn1.setColumnName("opis");
        textColumn1.setColumnSortable(true);
        textColumn1.setHeaderColumnName("Opis naknadnog popusta");
        textColumn1.setPreferredWidth(300);
        gridTarifePdv.getColumnContainer().add(textColumn1);

        // Percent is shown with two decimals and grouping, the same as the stopa field in the
        // form.
        decimalColumn1.setColumnName("procenat");
        decimalColumn1.setDecimals(2);
        decimalColumn1.setGrouping(true);
        decimalColumn1.setHeaderColumnName("Stopa");
        decimalColumn1.setPreferredWidth(70);
        gridTarifePdv.getColumnContainer().add(decimalColumn1);

        formPanel.setVOClassName("org.alrorex.VOObjekti.artikli.ArtikliKasaVO");
        formPanel.setCopyButton(copyButton1);
        formPanel.setEditButton(editButton1);
        formPanel.setInsertButton(insertButton1);
        formPanel.setSaveButton(saveButton1);

        // The ID field is disabled in every mode and is not carried over by copy. That is why the
        // insert, edit and copy handlers move focus to the description instead.
        tipDokumenta.setAttributeName("artikliKasaId");
        tipDokumenta.setCanCopy(false);
        tipDokumenta.setEnabled(false);
        tipDokumenta.setEnabledOnEdit(false);
        tipDokumenta.setEnabledOnInsert(false);
        tipDokumenta.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                tipDokumentaKeyReleased(evt);
            }
        });

        labelControl1.setLabel("ID");
        labelControl1.setToolTipText("Tip");

        tipDokumentaOpis.setAttributeName("opis");
        // Marked required for the form's validation of the description.
        tipDokumentaOpis.setRequired(true);
        tipDokumentaOpis.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                tipDokumentaOpisKeyReleased(evt);
            }
        });

        labelControl2.setLabel("Opis");
        labelControl2.setToolTipText("Opis tipa");

        // Bound to procenat. Releasing Enter here saves through snimiPodatke, so this acts as the
        // last field of quick entry.
        stopa.setAttributeName("procenat");
        stopa.setDecimals(2);
        stopa.setGrouping(true);
        stopa.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                stopaKeyReleased(evt);
            }
        });

        labelControl3.setLabel("Procenat");
        labelControl3.setToolTipText("Opis tipa");

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(labelControl1, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelControl2, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelControl3, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(tipDokumenta, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE)
                    .addComponent(tipDokumentaOpis, GroupLayout.PREFERRED_SIZE, 326, GroupLayout.PREFERRED_SIZE)
                    .addComponent(stopa, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(30, Short.MAX_VALUE))
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(labelControl1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(tipDokumenta, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(labelControl2, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(tipDokumentaOpis, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(labelControl3, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(stopa, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        jTabbedPane1.addTab("Opšti podaci", jPanel3);

        GroupLayout formPanelLayout = new GroupLayout(formPanel);
        formPanel.setLayout(formPanelLayout);
        formPanelLayout.setHorizontalGroup(
            formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(formPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, 418, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        formPanelLayout.setVerticalGroup(
            formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(formPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // Insert, edit and copy use mouse release only to move focus; the buttons' own actions
        // belong to the form they are registered with.
        insertButton1.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                insertButton1MouseReleased(evt);
            }
        });
        jPanel2.add(insertButton1);

        editButton1.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                editButton1MouseReleased(evt);
            }
        });
        jPanel2.add(editButton1);

        copyButton1.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                copyButton1MouseReleased(evt);
            }
        });
        // Copy also gets an action listener, so the doClick in snimiPodatke, which raises no mouse
        // events, still focuses the description.
        copyButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                copyButton1ActionPerformed(evt);
            }
        });
        jPanel2.add(copyButton1);
        jPanel2.add(saveButton1);

        // reloadButton2 is not registered with the form; its listener alone decides whether to
        // leave editing.
        reloadButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton2ActionPerformed(evt);
            }
        });
        jPanel2.add(reloadButton2);
        jPanel2.add(navigatorBar2);

        // Any selection change in the combo box reloads the grid with the other vrsta code.
        vrsta.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                vrstaItemStateChanged(evt);
            }
        });

        // The combo box shares the top row with the toolbar and stretches to the grid's width.
        // Below come the grid, which is the only part that grows vertically, then the form buttons
        // and the form.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(formPanel, GroupLayout.DEFAULT_SIZE, 468, Short.MAX_VALUE)
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 363, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                        .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                            .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 329, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(vrsta, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addComponent(gridTarifePdv, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 446, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(vrsta, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(gridTarifePdv, GroupLayout.DEFAULT_SIZE, 94, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
    }

    /**
     * Relinks the form before clearing and reloading, so loadDataCompleted works on a fresh link
     * and the new selection.
     */
    private void reloadButton1ActionPerformed(ActionEvent evt) {
        poveziSaGrid();
        gridTarifePdv.clearData();
        gridTarifePdv.reloadData();

    }

    /**
     * Asks for a yes/no confirmation. On yes, the form leaves editing. If the grid has rows, the
     * form is also relinked and reloaded from the selected row, which drops unsaved input.
     */
    private void reloadButton2ActionPerformed(ActionEvent evt) {
        NotifyDescriptor d = new NotifyDescriptor.Confirmation("Da li obustavljate promerne ?", "Prekid ažuriranja", NotifyDescriptor.YES_NO_OPTION);
        if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.YES_OPTION)
        {
            formPanel.setMode(Consts.READONLY);
            if (gridTarifePdv.getVOListTableModel().getRowCount() > 0)
            {
                formPanel.setMode(Consts.READONLY);
                poveziSaGrid();
                formPanel.reload();
            }
        }
    }

    private void insertButton1MouseReleased(MouseEvent evt) {
        tipDokumentaOpis.requestFocus();
    }

    private void copyButton1ActionPerformed(ActionEvent evt) {
        tipDokumentaOpis.requestFocus();
    }

    private void tipDokumentaKeyReleased(KeyEvent evt) {

    }

    private void editButton1MouseReleased(MouseEvent evt) {
       tipDokumentaOpis.requestFocus();
    }

    private void copyButton1MouseReleased(MouseEvent evt) {
       tipDokumentaOpis.requestFocus();
    }

    /**
     * Key code 10 is KeyEvent.VK_ENTER; releasing it in the percent field saves the record.
     */
    private void stopaKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == 10) {
            snimiPodatke();
        }
    }

    /**
     * A combo box change fires one event for the deselected item and one for the selected item, so
     * a single change can reload the grid twice.
     */
    private void vrstaItemStateChanged(ItemEvent evt) {
        gridTarifePdv.clearData();
        gridTarifePdv.reloadData();
    }

    /**
     * Key code 27 is KeyEvent.VK_ESCAPE. It drops the form back to read-only and reloads it from
     * the grid without asking, unlike reloadButton2.
     */
    private void tipDokumentaOpisKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == 27)
        { 
          formPanel.setMode(Consts.READONLY);
          formPanel.reload();
        }
    }

    /**
     * Called here and by the grid controller before the form is reloaded. linkGrid ties the form
     * to gridTarifePdv by the artikliKasaId attribute and gives it navigatorBar2.
     */
    public final void poveziSaGrid()
    {
        pkTarife = new HashSet();
        pkTarife.add("artikliKasaId");
        formPanel.linkGrid(gridTarifePdv, pkTarife, true, true, true, navigatorBar2);
    }

    /**
     * Saves the form. After a successful insert it clicks copy, so a new record opens from the
     * saved one without its ID; on failure it shows a message.
     */
    public void snimiPodatke()
    {
        // Read before save() so the branch below sees the mode the user saved from.
        int modeForme = formPanel.getMode();

        if (formPanel.save())
        {
            if (modeForme == Consts.INSERT)
            {
                copyButton1.doClick();
                tipDokumentaOpis.requestFocus();
            }
        }
        else
        {
            // Shown for any false result from save(), whatever the cause.
            NotifyDescriptor d = new NotifyDescriptor.Message("Pogrešan upis\n pokusajte ponovo !!!");

            // Focus returns to the description only if the dialog reports OK; closing it another
            // way leaves focus where it is.
            if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION)
            {
                tipDokumentaOpis.requestFocus();
            }
        }
    }

    private CopyButton copyButton1;
    private DecimalColumn decimalColumn1;
    private DeleteButton deleteButton1;
    private EditButton editButton1;
    private ExportButton exportButton1;
    private FilterButton filterButton1;
    /**
     * Detail form whose mode the handlers above switch; its VO class must match the grid's.
     */
    private Form formPanel;
    private GridControl gridTarifePdv;
    private InsertButton insertButton1;
    private IntegerColumn integerColumn1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JTabbedPane jTabbedPane1;
    private LabelControl labelControl1;
    private LabelControl labelControl2;
    private LabelControl labelControl3;
    private NavigatorBar navigatorBar1;
    private NavigatorBar navigatorBar2;
    private ReloadButton reloadButton1;
    private ReloadButton reloadButton2;
    private SaveButton saveButton1;
    private NumericControl stopa;
    private TextColumn textColumn1;
    private NumericControl tipDokumenta;
    private TextControl tipDokumentaOpis;
    /**
     * Raw JComboBox holding the two label strings; its selected index, not its text, reaches the
     * query.
     */
    private JComboBox vrsta;
}
