/*
 * A Swing panel for maintaining records with an id, an oznaka and a naziv, showing a grid of all
 * records above a detail Form for one record. The constructor builds the components, creates a
 * form controller and a grid controller that both receive this panel, attaches the grid controller
 * as the grid's controller and data locator, and links the form to the grid through poveziSaGrid
 * so that the selected grid row feeds the form. Keyboard and mouse handlers drive the editing
 * cycle: Enter or Tab in the naziv field saves through snimiPodatke, and Escape returns the form
 * to READONLY and reloads it. The public getters expose the grid, the form, the insert button and
 * the fields to the grid controller, which calls back into them.
 */
package org.alrorex.sifarnici.otkupprogram;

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
import org.openswing.swing.util.client.Consts;

public class OtkupProgramFrame extends JPanel {

    OtkupProgramDetaljController formController = null;
    OtkupProgramGridController gridController = null;
    /**
     * Set of attribute names that make up the record key passed to formPanel.linkGrid;
     * poveziSaGrid replaces it on every call, and it stays null until the constructor's
     * poveziSaGrid runs.
     */
    HashSet pkTarife;

    /**
     * initComponents runs first so every component field is assigned before the controllers, which
     * receive this panel, are created and before the wiring below uses the fields.
     */
    public OtkupProgramFrame() {
        initComponents();
        // instanciraj kontrolore
        formController = new OtkupProgramDetaljController(this);
        gridController = new OtkupProgramGridController(this);
        // in grid controller-u je instanca ove klase (this) tu treba vratiti reference u grid...
        gridTarifePdv.setController(gridController);
        gridTarifePdv.setGridDataLocator(gridController);
        // Turns off the grid's option of ordering together with a data load; the query in the grid
        // controller always orders by oznaka_programa.
        gridTarifePdv.setOrderWithLoadData(false);
        formPanel.setFormController(formController);
        // The form starts in READONLY because the grid controller's rowChanged reloads the form
        // only in that mode, so from the start moving through the grid refreshes the form.
        formPanel.setMode(Consts.READONLY);
        // Linking needs the form controller set just above, since a linked row change reloads the
        // form through it.
        poveziSaGrid();
    }

    public GridControl getGrid() {
        return gridTarifePdv;
    }

    public Form getFormPanel() {
        return formPanel;
    }

    /**
     * The grid controller clicks this button to put the form into insert mode when the grid is
     * empty after a load or a delete.
     */
    public InsertButton getInsertStavke() {
        return insertButton1;
    }

    public TextControl getOznakaPrograma() {
        return oznakaPrograma;
    }

    public TextControl getNazivPrograma() {
        return nazivPrograma;
    }

    public NumericControl getOtkupProgramaId() {
        return otkupProgramId;
    }

    /**
     * Returns the key set built by the latest poveziSaGrid call, or null before the first one.
     */
    public HashSet getPkTarife() {
        return pkTarife;
    }

    /**
     * Creates and lays out the form components.
     */
    private void initComponents() {

        jPanel1 = new JPanel();
        reloadButton1 = new ReloadButton();
        deleteButton1 = new DeleteButton();
        filterButton1 = new FilterButton();
        exportButton1 = new ExportButton();
        navigatorBar1 = new NavigatorBar();
        gridTarifePdv = new GridControl();
        otkupProgramIdGrid = new IntegerColumn();
        oznakaProgramaGrid = new TextColumn();
        nazivProgramaGrid = new TextColumn();
        formPanel = new Form();
        jTabbedPane1 = new JTabbedPane();
        jPanel3 = new JPanel();
        otkupProgramId = new NumericControl();
        labelControl1 = new LabelControl();
        oznakaPrograma = new TextControl();
        nazivPrograma = new TextControl();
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

        // The grid drives its own toolbar: these buttons and the navigator bar act on the grid
        // rows.
        gridTarifePdv.setDeleteButton(deleteButton1);
        gridTarifePdv.setExportButton(exportButton1);
        gridTarifePdv.setFilterButton(filterButton1);
        gridTarifePdv.setNavBar(navigatorBar1);
        gridTarifePdv.setReloadButton(reloadButton1);
        // Each grid row is built as this value-object class, so the column names below must match
        // its property names.
        gridTarifePdv.setValueObjectClassName("org.alrorex.VOObjekti.otkup.OtkupProgramGridVO");

        otkupProgramIdGrid.setColumnFilterable(true);
        // The column name is the attribute that the grid controller's loadData maps to
        // otkup_program.otkup_program_id, so filtering and sorting on this column work only while
        // both names agree.
        otkupProgramIdGrid.setColumnName("otkupProgramId");
        otkupProgramIdGrid.setColumnSortable(true);
        // The id column stays in the grid though hidden, so every row still carries the key that
        // poveziSaGrid links on.
        otkupProgramIdGrid.setColumnVisible(false);
        otkupProgramIdGrid.setHeaderColumnName("Id");
        otkupProgramIdGrid.setPreferredWidth(60);
        gridTarifePdv.getColumnContainer().add(otkupProgramIdGrid);

        oznakaProgramaGrid.setColumnFilterable(true);
        oznakaProgramaGrid.setColumnName("oznakaPrograma");
        oznakaProgramaGrid.setColumnSortable(true);
        oznakaProgramaGrid.setHeaderColumnName("Oznaka");
        oznakaProgramaGrid.setPreferredWidth(80);
        gridTarifePdv.getColumnContainer().add(oznakaProgramaGrid);

        nazivProgramaGrid.setColumnFilterable(true);
        nazivProgramaGrid.setColumnName("nazivPrograma");
        nazivProgramaGrid.setColumnSortable(true);
        nazivProgramaGrid.setHeaderColumnName("Naziv");
        nazivProgramaGrid.setPreferredWidth(250);
        gridTarifePdv.getColumnContainer().add(nazivProgramaGrid);

        // The form edits one record of this value-object class; the attribute names of the
        // controls below must match its properties.
        formPanel.setVOClassName("org.alrorex.VOObjekti.otkup.OtkupProgramVO");

        formPanel.setCopyButton(copyButton1);
        formPanel.setEditButton(editButton1);
        formPanel.setInsertButton(insertButton1);
        formPanel.setSaveButton(saveButton1);

        jPanel3.setLayout(new GridBagLayout());

        // The id can never be typed: it is disabled in every mode and only shows the value of the
        // loaded record.
        otkupProgramId.setAttributeName("otkupProgramId");
        otkupProgramId.setEnabled(false);
        otkupProgramId.setEnabledOnEdit(false);
        otkupProgramId.setEnabledOnInsert(false);
        otkupProgramId.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                otkupProgramIdKeyReleased(evt);
            }
        });
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(otkupProgramId, gridBagConstraints);

        labelControl1.setLabel("Id");
        labelControl1.setToolTipText("Vrsta porudzbine");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl1, gridBagConstraints);

        oznakaPrograma.setAttributeName("oznakaPrograma");
        // With copy turned off, a record started with the copy button leaves oznaka empty, which
        // snimiPodatke uses to let the next record be entered at once.
        oznakaPrograma.setCanCopy(false);
        oznakaPrograma.setRequired(true);
        // Both oznaka and naziv are required, so formPanel.save fails while either is empty and
        // snimiPodatke then shows its error message.
        oznakaPrograma.setUpperCase(true);
        oznakaPrograma.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                oznakaProgramaKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(oznakaPrograma, gridBagConstraints);

        nazivPrograma.setAttributeName("nazivPrograma");
        nazivPrograma.setRequired(true);
        nazivPrograma.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                nazivProgramaKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        // ipadx adds 200 pixels to the preferred width of the naziv field, and gridwidth 2 lets it
        // span two columns, making it wider than the oznaka field above it.
        gridBagConstraints.ipadx = 200;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(nazivPrograma, gridBagConstraints);

        labelControl4.setLabel("Oznaka");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl4, gridBagConstraints);

        labelControl3.setLabel("Naziv");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl3, gridBagConstraints);

        jTabbedPane1.addTab("Opšti podaci", jPanel3);

        // The tabbed pane fills the form horizontally and keeps its preferred height, with no gaps
        // above or below.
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

        // After the insert button is released, focus moves to oznaka, the first field the user can
        // edit.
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
        // The copy button has two listeners: the action listener calls an empty handler, and the
        // mouse listener moves focus to the id field.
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

        // The panel stacks the grid toolbar, the grid, the form toolbar and the form vertically;
        // only the grid grows vertically, from a preferred height of 187 up to Short.MAX_VALUE.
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
     * Relinks the form and grid before clearing the rows, then reloadData fetches them again
     * through the grid controller's loadData.
     */
    private void reloadButton1ActionPerformed(ActionEvent evt) {
        // povezivanje se najbolje vrsi u formPanel.
        poveziSaGrid();
        gridTarifePdv.clearData();
        gridTarifePdv.reloadData();

    }

    /**
     * Cancels editing only after the user confirms; with an empty grid the form is just set to
     * READONLY, because there is no row to reload it from.
     */
    private void reloadButton2ActionPerformed(ActionEvent evt) {
        NotifyDescriptor d = new NotifyDescriptor.Confirmation("Da li obustavljate promerne ?", "Prekid ažuriranja", NotifyDescriptor.YES_NO_OPTION);
        if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.YES_OPTION) {
            formPanel.setMode(Consts.READONLY);
            if (gridTarifePdv.getVOListTableModel().getRowCount() > 0) {
                formPanel.setMode(Consts.READONLY);//ostaje ovaj red , iako je gore
                poveziSaGrid();
                formPanel.reload();
            }
        }
    }

    private void insertButton1MouseReleased(MouseEvent evt) {
        oznakaPrograma.requestFocus();
    }

    private void copyButton1ActionPerformed(ActionEvent evt) {
    }

    /**
     * Escape in the id field cancels editing without asking and reloads the form from the selected
     * row.
     */
    private void otkupProgramIdKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {//esc
            formPanel.setMode(Consts.READONLY);
            formPanel.reload();
        }
    }

    private void editButton1MouseReleased(MouseEvent evt) {
        oznakaPrograma.requestFocus();
    }

    private void copyButton1MouseReleased(MouseEvent evt) {
        otkupProgramId.requestFocus();
    }

    /**
     * Enter or Tab released in naziv, the last field, saves the record, so keyboard entry ends
     * without pressing the save button.
     */
    private void nazivProgramaKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_TAB) {
            snimiPodatke();
        }
    }

    /**
     * Escape in oznaka cancels editing without asking; the form is reloaded only when the grid has
     * rows.
     */
    private void oznakaProgramaKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {//esc
            formPanel.setMode(Consts.READONLY);
            if (gridTarifePdv.getVOListTableModel().getRowCount() > 0) {
                formPanel.setMode(Consts.READONLY);//ostaje ovaj red , iako je gore
                formPanel.reload();
            }
        }
    }

    /**
     * Builds a new key set holding only otkupProgramId and links the form to the grid on it, using
     * navigatorBar2 as the form's navigation bar; both the constructor and the two reload handlers
     * call it.
     */
    public final void poveziSaGrid() {
        pkTarife = new HashSet();
        pkTarife.add("otkupProgramId");
        formPanel.linkGrid(gridTarifePdv, pkTarife, true, true, true, navigatorBar2);
    }

    /**
     * The mode is read before save because a successful save can change it, and only a save made
     * in INSERT mode should start the next record. After such a save the copy button starts a new
     * record, oznaka is not copied, and focus goes to oznaka; a failed save shows a message and
     * returns focus to oznaka after OK.
     */
    public void snimiPodatke() {
           int modeForme = formPanel.getMode();//da li je insert
        if (formPanel.save()) {//ukoliko je uspešan upis inesrt moda
            if (modeForme == Consts.INSERT) { //resetuj stavke na prvu stavku
                copyButton1.doClick();
                oznakaPrograma.requestFocus();
            }
        } else {
            NotifyDescriptor d = new NotifyDescriptor.Message("Pogrešan upis\n pokusajte ponovo !!!");
            if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {
                oznakaPrograma.requestFocus();
            }
        }
    }

    /**
     * Components built in initComponents; the grid, form, insert button and fields are also
     * reached by the controllers through the getters above.
     */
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
    private TextControl nazivPrograma;
    private TextColumn nazivProgramaGrid;
    private NumericControl otkupProgramId;
    private IntegerColumn otkupProgramIdGrid;
    private TextControl oznakaPrograma;
    private TextColumn oznakaProgramaGrid;
    private ReloadButton reloadButton1;
    private ReloadButton reloadButton2;
    private SaveButton saveButton1;
    private CopyButton copyButton1;
}
