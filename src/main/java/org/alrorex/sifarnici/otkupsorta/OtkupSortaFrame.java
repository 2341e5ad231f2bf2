/*
 * Builds the panel for maintaining varieties: a grid of all rows with its own toolbar on top, and
 * below it a form with a second toolbar, showing the selected row. The constructor lays out the
 * components first, then creates the grid and form controllers (both get this panel), hands them
 * to the grid and form, starts the form read-only, and links the form to the grid by otkupSortaId.
 * The controllers call back through the getters to read the selection and move focus. Saving is
 * started from the keyboard in the name field, and Escape or the second reload button drops
 * pending edits.
 */
package org.alrorex.sifarnici.otkupsorta;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashSet;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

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
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.java.Consts;

public class OtkupSortaFrame extends JPanel {

       /**
        * Its constructor is given this panel, and it later reaches the grid and fields through the
        * getters.
        */
       OtkupSortaDetaljController formController = null;
       OtkupSortaGridController gridController = null;
       /**
        * Attribute names that linkGrid uses to match the form record to a grid row. poveziSaGrid
        * replaces it with a new set on each call.
        */
       HashSet pkTarife;
    
    
    /**
     * Order matters. initComponents must run first, so the grid and form exist before controllers
     * are attached and before poveziSaGrid links them. The form starts read-only until the user
     * presses insert or edit.
     */
    public OtkupSortaFrame() {
        initComponents();
        formController = new OtkupSortaDetaljController(this);
        gridController = new OtkupSortaGridController(this);
        gridTarifePdv.setController(gridController);
        gridTarifePdv.setGridDataLocator(gridController);
        gridTarifePdv.setOrderWithLoadData(false);

        formPanel.setFormController(formController);
        formPanel.setMode(org.openswing.swing.util.java.Consts.READONLY);
        poveziSaGrid();
    }

    /**
     * The detail controller uses this to read the selected row and to search rows for a duplicate
     * code.
     */
    public GridControl getGrid() {
        return gridTarifePdv;
    }

    public Form getFormPanel() {
        return formPanel;
    }

    public InsertButton getInsertStavke() {
        return insertButton1;
    }

    /**
     * The detail controller returns focus here when a code is empty.
     */
    public TextControl getOznakaSorte() {
       return oznakaSorte;
    }

    /**
     * The detail controller moves focus here once a code passes validation.
     */
    public TextControl getNazivSorte() {
        return nazivSorte;
    }

    public NumericControl getOtkupSortaId() {
       return otkupSortaId;
    }

    
    
    /**
     * Returns the set from the most recent poveziSaGrid call. Earlier callers keep whatever set
     * they were given then.
     */
    public HashSet getPkTarife() {
        return pkTarife;
    }
    
    

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jPanel1 = new JPanel();
        reloadButton1 = new ReloadButton();
        deleteButton1 = new DeleteButton();
        filterButton1 = new FilterButton();
        exportButton1 = new ExportButton();
        navigatorBar1 = new NavigatorBar();
        gridTarifePdv = new GridControl();
        otkupSortaIdGrid = new IntegerColumn();
        oznakaSorteGrid = new TextColumn();
        nazivSorteGrid = new TextColumn();
        formPanel = new Form();
        jTabbedPane1 = new JTabbedPane();
        jPanel3 = new JPanel();
        otkupSortaId = new NumericControl();
        labelControl1 = new LabelControl();
        oznakaSorte = new TextControl();
        nazivSorte = new TextControl();
        labelControl4 = new LabelControl();
        labelControl3 = new LabelControl();
        jPanel2 = new JPanel();
        insertButton1 = new InsertButton();
        editButton1 = new EditButton();
        copyButton1 = new CopyButton();
        saveButton1 = new SaveButton();
        reloadButton2 = new ReloadButton();
        navigatorBar2 = new NavigatorBar();

        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // Besides the grid's own reload handling, this listener rebuilds the grid link (see
        // reloadButton1ActionPerformed).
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

        // The grid gets the top toolbar's buttons and navigator, so delete, export, filter and
        // reload work against the grid.
        gridTarifePdv.setDeleteButton(deleteButton1);
        gridTarifePdv.setExportButton(exportButton1);
        gridTarifePdv.setFilterButton(filterButton1);
        gridTarifePdv.setNavBar(navigatorBar1);
        gridTarifePdv.setReloadButton(reloadButton1);
        // Each grid row is an OtkupSortaGridVO, which the detail controller casts when it reads
        // the selected row.
        gridTarifePdv.setValueObjectClassName("org.alrorex.VOObjekti.otkup.OtkupSortaGridVO");

        otkupSortaIdGrid.setColumnFilterable(true);
        // Column names must match value object attributes. The id column is hidden but stays in
        // the row objects, so the link by otkupSortaId and the detail load still get it.
        otkupSortaIdGrid.setColumnName("otkupSortaId");
        otkupSortaIdGrid.setColumnSortable(true);
        otkupSortaIdGrid.setColumnVisible(false);
        otkupSortaIdGrid.setHeaderColumnName("Id");
        otkupSortaIdGrid.setPreferredWidth(60);
        gridTarifePdv.getColumnContainer().add(otkupSortaIdGrid);

        oznakaSorteGrid.setColumnFilterable(true);
        oznakaSorteGrid.setColumnName("oznakaSorte");
        oznakaSorteGrid.setColumnSortable(true);
        oznakaSorteGrid.setHeaderColumnName("Oznaka");
        oznakaSorteGrid.setPreferredWidth(80);
        gridTarifePdv.getColumnContainer().add(oznakaSorteGrid);

        nazivSorteGrid.setColumnFilterable(true);
        nazivSorteGrid.setColumnName("nazivSorte");
        nazivSorteGrid.setColumnSortable(true);
        nazivSorteGrid.setHeaderColumnName("Naziv");
        nazivSorteGrid.setPreferredWidth(250);
        gridTarifePdv.getColumnContainer().add(nazivSorteGrid);

        // The form edits OtkupSortaVO, a different class from the grid rows; the two are tied only
        // by the otkupSortaId attribute.
        formPanel.setVOClassName("org.alrorex.VOObjekti.otkup.OtkupSortaVO");
        formPanel.setCopyButton(copyButton1);
        formPanel.setEditButton(editButton1);
        formPanel.setInsertButton(insertButton1);
        formPanel.setSaveButton(saveButton1);

        jPanel3.setLayout(new GridBagLayout());

        // The id control is disabled in every mode, because the database assigns the value on
        // insert.
        otkupSortaId.setAttributeName("otkupSortaId");
        otkupSortaId.setEnabled(false);
        otkupSortaId.setEnabledOnEdit(false);
        otkupSortaId.setEnabledOnInsert(false);
        otkupSortaId.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                otkupSortaIdKeyReleased(evt);
            }
        });
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(otkupSortaId, gridBagConstraints);

        labelControl1.setLabel("Id");
        labelControl1.setToolTipText("Vrsta porudzbine");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl1, gridBagConstraints);

        // "oznakaSorte" is the attribute name that validateControl tests for. Required and
        // upper-case input are enforced by the control, and the value is not carried over by copy.
        oznakaSorte.setAttributeName("oznakaSorte");
        oznakaSorte.setCanCopy(false);
        oznakaSorte.setRequired(true);
        oznakaSorte.setUpperCase(true);
        oznakaSorte.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                oznakaSorteKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(oznakaSorte, gridBagConstraints);

        // The name is the last input field, and its key listener is what triggers a save.
        nazivSorte.setAttributeName("nazivSorte");
        nazivSorte.setRequired(true);
        nazivSorte.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                nazivSorteKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        // The name field spans two grid cells and gets 200 extra pixels of width.
        gridBagConstraints.ipadx = 200;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(nazivSorte, gridBagConstraints);

        labelControl4.setLabel("Oznaka");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl4, gridBagConstraints);

        labelControl3.setLabel("Naziv");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl3, gridBagConstraints);

        jTabbedPane1.addTab("Opšti podaci", jPanel3);

        GroupLayout formPanelLayout = new GroupLayout(formPanel);
        formPanel.setLayout(formPanelLayout);
        formPanelLayout.setHorizontalGroup(
            formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(formPanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jTabbedPane1)
                .addContainerGap())
        );
        formPanelLayout.setVerticalGroup(
            formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(formPanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );

        jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // These mouse listeners only move focus. The button's own insert, edit or copy action is
        // handled by the form the button was registered with.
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
        // Copy has both a mouse listener, which focuses the id field, and an action listener,
        // which does nothing.
        copyButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                copyButton1ActionPerformed(evt);
            }
        });
        jPanel2.add(copyButton1);
        jPanel2.add(saveButton1);

        reloadButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton2ActionPerformed(evt);
            }
        });
        jPanel2.add(reloadButton2);
        jPanel2.add(navigatorBar2);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 333, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 363, GroupLayout.PREFERRED_SIZE)
                    .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(gridTarifePdv, GroupLayout.PREFERRED_SIZE, 384, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(gridTarifePdv, GroupLayout.DEFAULT_SIZE, 187, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );
    }

    /**
     * The link is rebuilt before the grid data is cleared and reloaded, so the form follows the
     * refreshed rows.
     */
    private void reloadButton1ActionPerformed(ActionEvent evt) {
        poveziSaGrid();
         gridTarifePdv.clearData();
         gridTarifePdv.reloadData();
    }

    /**
     * Cancels an edit after confirmation. Choosing yes always returns the form to read-only.
     * Relinking and reloading the form happen only when the grid has at least one row, so with an
     * empty grid the form is left as it is.
     */
    private void reloadButton2ActionPerformed(ActionEvent evt) {
        NotifyDescriptor d = new NotifyDescriptor.Confirmation("Da li obustavljate promerne ?", "Prekid ažuriranja",
                NotifyDescriptor.YES_NO_OPTION);
        if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.YES_OPTION) {
            formPanel.setMode(Consts.READONLY);
            if (gridTarifePdv.getVOListTableModel().getRowCount() > 0) {
                formPanel.setMode(Consts.READONLY);
                poveziSaGrid();
                formPanel.reload();
            }
        }
    }

    private void insertButton1MouseReleased(MouseEvent evt) {
         oznakaSorte.requestFocus();
    }

    private void copyButton1ActionPerformed(ActionEvent evt) {
    }

    /**
     * Escape in the id field drops pending changes and reloads the form from its record.
     */
    private void otkupSortaIdKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
             formPanel.setMode(Consts.READONLY);
             formPanel.reload();
        }
    }

    private void editButton1MouseReleased(MouseEvent evt) {
          oznakaSorte.requestFocus();
    }

    private void copyButton1MouseReleased(MouseEvent evt) {
        otkupSortaId.requestFocus();
    }

    /**
     * Releasing Enter or Tab in the name field starts a save, so the user can finish a record from
     * the keyboard.
     */
    private void nazivSorteKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER|| evt.getKeyCode() == KeyEvent.VK_TAB) {
           snimiPodatke();
        }
    }

    /**
     * Escape in the code field always leaves edit mode. The form is reloaded only when the grid
     * has rows to reload from.
     */
    private void oznakaSorteKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            formPanel.setMode(Consts.READONLY);
            
            if (gridTarifePdv.getVOListTableModel().getRowCount() > 0) {
                formPanel.setMode(Consts.READONLY);
                formPanel.reload();
            }
        }
    }

    /**
     * Declared final, so the call made from the constructor cannot reach a subclass override. Each
     * call builds a new key set holding only otkupSortaId and links the form to the grid with
     * navigatorBar2.
     */
    public final void poveziSaGrid() {

         pkTarife = new HashSet();
         pkTarife.add("otkupSortaId");
         formPanel.linkGrid(gridTarifePdv, pkTarife, true, true, true,navigatorBar2);
    }

    /**
     * The mode is read before save(), so the test below still sees the mode the user was in, even
     * if saving changes it.
     */
    public void snimiPodatke() {
        int modeForme = formPanel.getMode();
        if (formPanel.save()) {// sacuvao..
            if (modeForme == Consts.INSERT) { // ako je bio u modu INSERT moramo nastaviti s novim unosom za najjednostavniji nacin
                // After a successful insert, clicking copy starts a new record from the one just
                // saved, and focus goes to the code field, so entry can continue without the
                // mouse. After an edit nothing more happens.
                copyButton1.doClick();
                oznakaSorte.requestFocus();
            }

        } else {
            // A failed save shows a message, and once it is confirmed with OK, focus returns to
            // the code field.
            NotifyDescriptor d = new NotifyDescriptor.Message("Pogrešan upis\n pokusajte ponovo !!!");
            if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {
                oznakaSorte.requestFocus();
            }
        }

    }

    /**
     * Components created in initComponents. Some are exposed through the getters above to the
     * controllers.
     */
    private CopyButton copyButton1;
    private DeleteButton deleteButton1;
    private EditButton editButton1;
    private ExportButton exportButton1;
    private FilterButton filterButton1;
    private Form formPanel;
    private GridControl gridTarifePdv;
    private InsertButton insertButton1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JTabbedPane jTabbedPane1;
    private LabelControl labelControl1;
    private LabelControl labelControl3;
    private LabelControl labelControl4;
    private NavigatorBar navigatorBar1;
    private NavigatorBar navigatorBar2;
    private TextControl nazivSorte;
    private TextColumn nazivSorteGrid;
    private NumericControl otkupSortaId;
    private IntegerColumn otkupSortaIdGrid;
    private TextControl oznakaSorte;
    private TextColumn oznakaSorteGrid;
    private ReloadButton reloadButton1;
    private ReloadButton reloadButton2;
    private SaveButton saveButton1;

    
}
