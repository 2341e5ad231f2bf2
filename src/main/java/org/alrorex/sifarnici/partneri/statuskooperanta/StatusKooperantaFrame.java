/*
 * Builds the panel for status records: a grid of all records at the top and a detail form below,
 * which stays linked to the grid's selection. The constructor creates both controllers and defines
 * the STATUSPDV domain, which maps 0 and 1 to labels for the grid column and the combo. It then
 * sets up global client settings with Serbian resources and links the form to the grid on the
 * statusKooperantaId key. Keyboard entry runs from the id field, through the detail controller's
 * validation, to the PDV combo and then to the name field. Enter or Tab in the name field saves,
 * and after an insert the copy button is clicked so the next record starts with the next free id.
 */
package org.alrorex.sifarnici.partneri.statuskooperanta;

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
import java.util.Hashtable;
import java.util.Properties;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.alrorex.VOObjekti.otkup.StatusKooperantaVO;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openswing.swing.client.ComboBoxControl;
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
import org.openswing.swing.domains.java.Domain;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.internationalization.java.XMLResourcesFactory;
import org.openswing.swing.permissions.java.ButtonsAuthorizations;
import org.openswing.swing.table.columns.client.ComboColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.client.ClientSettings;
import org.openswing.swing.util.java.Consts;

/**
 * Holds the widgets for the grid and the detail form; the getters below let the controllers read
 * the grid selection and move focus.
 */
public class StatusKooperantaFrame extends javax.swing.JPanel {

    // kontroler forme
    StatusKooperantaDetaljController formController = null;
    // kontroler grida
    StatusKooperantaGridController gridController = null;
    /**
     * Lists the only two PDV states a record can hold: 0 and 1, each with the label shown in the
     * combo and the grid column.
     */
    private Domain statusPdvDomain = null;

    /**
     * Attribute names that make up the key linking the form to the grid; poveziSaGrid builds the
     * set anew on each call.
     */
    HashSet pkTarife;

    /** Creates new form StatusKooperantaFrame */
    public StatusKooperantaFrame() {
        // Both tables are filled further down and handed to ClientSettings.
        Hashtable domains = new Hashtable();
        Hashtable xmlFiles = new Hashtable();
        Properties driver = new Properties();

        ButtonsAuthorizations auth = new ButtonsAuthorizations();
        auth.addButtonAuthorization("F1", true, true, true);



        // Must run first, because every line below uses widgets created there.
        initComponents();
        formController = new StatusKooperantaDetaljController(this);
        gridController = new StatusKooperantaGridController(this);

        // One grid controller supplies both the grid's event handling and its data.
        gridTarifePdv.setController(gridController);
        gridTarifePdv.setGridDataLocator(gridController);

        gridTarifePdv.setOrderWithLoadData(false);

        formPanel.setFormController(formController);
        // The form starts read-only; the insert, edit and copy buttons take it out of that mode.
        formPanel.setMode(Consts.READONLY);


        // The id STATUSPDV must match the setDomainId calls below, or the combo and the grid
        // column have no values to show.
        statusPdvDomain = new Domain("STATUSPDV");
        statusPdvDomain.addDomainPair(0, "0-nema PDV");
        statusPdvDomain.addDomainPair(1, "1-Ima PDV");
        domains.put(statusPdvDomain.getDomainId(), statusPdvDomain);


        String noviXmlEn = "xml/Resources_en.xml";
        String noviXmlSr = "xml/Resources_sr.xml";
        xmlFiles.put("EN", noviXmlEn);
        xmlFiles.put("SR", noviXmlSr);
        // Constructing ClientSettings registers the domains and the EN/SR resource files;
        // getInstance on the next line then returns those settings, so they must be built before
        // the language is set.
        new ClientSettings(new XMLResourcesFactory(xmlFiles, false), domains);
        ClientSettings.getInstance().setLanguage("SR");

        comboStatusPdvKooperanta.setDomainId("STATUSPDV");
        comboColumnstatusPdvKooperanta.setDomainId("STATUSPDV");

        // Runs last, once the form and grid both have their controllers.
        poveziSaGrid();
    }

    /**
     * The detail controller uses this to read the selected row, reselect rows and reload the grid.
     */
    public GridControl getGrid() {
        return this.gridTarifePdv;
    }

    /**
     * @return komponentu forme sa unetim modelom data
     */
    public Form getFormPanel() {
        return formPanel;
    }

    public InsertButton getInsertStavke() {
        return insertButton1;
    }

    /**
     * Lets the detail controller move focus back to the id field when it refuses an id.
     */
    public NumericControl getStatusKooperanta() {
        return statusKooperantaId;
    }

    /**
     * Lets the detail controller move focus on to the PDV combo once a new id is accepted.
     */
    public ComboBoxControl getStatusPdv() {
        return comboStatusPdvKooperanta;
    }
    public TextControl getNazivStatusaKooperanta() {
        return nazivStatusaKooperanta;
    }

    public HashSet getPkTarife() {
        return pkTarife;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        jPanel1 = new JPanel();
        reloadButton1 = new ReloadButton();
        deleteButton1 = new DeleteButton();
        filterButton1 = new FilterButton();
        exportButton1 = new ExportButton();
        navigatorBar1 = new NavigatorBar();
        gridTarifePdv = new GridControl();
        otkupSortaIdGrid = new IntegerColumn();
        nazivSorteGrid = new TextColumn();
        comboColumnstatusPdvKooperanta = new ComboColumn();
        formPanel = new Form();
        jTabbedPane1 = new JTabbedPane();
        jPanel3 = new JPanel();
        statusKooperantaId = new NumericControl();
        nazivStatusaKooperanta = new TextControl();
        labelControl4 = new LabelControl();
        labelControl3 = new LabelControl();
        comboStatusPdvKooperanta = new ComboBoxControl();
        labelControl5 = new LabelControl();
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

        // The grid takes over these toolbar buttons and the navigator, enabling them and handling
        // their clicks.
        gridTarifePdv.setDeleteButton(deleteButton1);
        gridTarifePdv.setExportButton(exportButton1);
        gridTarifePdv.setFilterButton(filterButton1);
        gridTarifePdv.setNavBar(navigatorBar1);
        gridTarifePdv.setReloadButton(reloadButton1);
        // The grid builds a StatusKooperantaGridVO for each row; the detail controller casts rows
        // to that class.
        gridTarifePdv.setValueObjectClassName("org.alrorex.VOObjekti.otkup.StatusKooperantaGridVO");

        otkupSortaIdGrid.setColumnFilterable(true);
        // This column must stay first in the grid, because validateControl reads the id from model
        // column 0.
        otkupSortaIdGrid.setColumnName("statusKooperantaId");
        otkupSortaIdGrid.setColumnSortable(true);
        otkupSortaIdGrid.setEditableOnEdit(true);
        otkupSortaIdGrid.setEditableOnInsert(true);
        otkupSortaIdGrid.setHeaderColumnName("Oznaka");
        otkupSortaIdGrid.setPreferredWidth(60);
        gridTarifePdv.getColumnContainer().add(otkupSortaIdGrid);

        nazivSorteGrid.setColumnFilterable(true);
        nazivSorteGrid.setColumnName("nazivStatusaKooperanta");
        nazivSorteGrid.setColumnSortable(true);
        nazivSorteGrid.setHeaderColumnName("Naziv");
        nazivSorteGrid.setPreferredWidth(250);
        gridTarifePdv.getColumnContainer().add(nazivSorteGrid);

        // Shows the STATUSPDV label for the stored 0 or 1; the domain id is set in the constructor
        // after ClientSettings exists.
        comboColumnstatusPdvKooperanta.setColumnName("statusPdvKooperanta");
        comboColumnstatusPdvKooperanta.setHeaderColumnName("PDV");
        gridTarifePdv.getColumnContainer().add(comboColumnstatusPdvKooperanta);

        // The form builds StatusKooperantaVO objects, the class the detail controller casts to on
        // insert and update.
        formPanel.setVOClassName("org.alrorex.VOObjekti.otkup.StatusKooperantaVO");
        formPanel.setCopyButton(copyButton1);
        formPanel.setEditButton(editButton1);
        formPanel.setInsertButton(insertButton1);
        formPanel.setSaveButton(saveButton1);

        jPanel3.setLayout(new GridBagLayout());

        statusKooperantaId.setAttributeName("statusKooperantaId");
        // The id is not carried over by a copy, and copyButton1ActionPerformed fills in a fresh
        // one. It cannot be changed in edit mode, which matches an update that never rewrites the
        // key.
        statusKooperantaId.setCanCopy(false);
        statusKooperantaId.setEnabledOnEdit(false);
        statusKooperantaId.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                statusKooperantaIdKeyReleased(evt);
            }
        });
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(statusKooperantaId, gridBagConstraints);

        nazivStatusaKooperanta.setAttributeName("nazivStatusaKooperanta");
        // The form will not save a record with an empty name.
        nazivStatusaKooperanta.setRequired(true);
        // Releasing Enter or Tab in this field saves the record; see
        // nazivStatusaKooperantaKeyReleased.
        nazivStatusaKooperanta.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                nazivStatusaKooperantaKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        // Adds 200 pixels of internal width so longer names fit.
        gridBagConstraints.ipadx = 200;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(nazivStatusaKooperanta, gridBagConstraints);

        labelControl4.setLabel("Oznaka");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl4, gridBagConstraints);

        labelControl3.setLabel("PDV");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl3, gridBagConstraints);

        comboStatusPdvKooperanta.setAttributeName("statusPdvKooperanta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel3.add(comboStatusPdvKooperanta, gridBagConstraints);

        labelControl5.setLabel("Naziv");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl5, gridBagConstraints);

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

        // Focus goes to the id field on mouse release, after the button has switched the form's
        // mode.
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
        // The copy button has two listeners: a mouse listener sets focus, and an action listener
        // sets the new id. Only the action listener also runs for the programmatic click in
        // snimiPodatke.
        copyButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                copyButton1ActionPerformed(evt);
            }
        });
        jPanel2.add(copyButton1);

        jPanel2.add(saveButton1);

        // The lower reload button cancels the current edit after asking the user to confirm.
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
                    .addComponent(gridTarifePdv, GroupLayout.PREFERRED_SIZE, 458, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 333, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 363, GroupLayout.PREFERRED_SIZE)
                    .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(gridTarifePdv, GroupLayout.DEFAULT_SIZE, 188, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );
    }

    /**
     * Relinks the form before reloading the grid, so the form keeps following the freshly loaded
     * rows.
     */
    private void reloadButton1ActionPerformed(ActionEvent evt) {
        poveziSaGrid();
        gridTarifePdv.clearData();
        gridTarifePdv.reloadData();
    }

    private void reloadButton2ActionPerformed(ActionEvent evt) {
        NotifyDescriptor d = new NotifyDescriptor.Confirmation("Da li obustavljate promerne ?", "Prekid ažuriranja", NotifyDescriptor.YES_NO_OPTION);
        // Nothing changes unless the user answers Yes.
        if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.YES_OPTION) {
            formPanel.setMode(Consts.READONLY);
            // The form is reloaded from the grid only when the grid has rows; with an empty grid
            // it is just made read-only.
            if (gridTarifePdv.getVOListTableModel().getRowCount() > 0) {
                formPanel.setMode(Consts.READONLY);
                poveziSaGrid();
                formPanel.reload();
            }
        }

    }

    private void insertButton1MouseReleased(MouseEvent evt) {
       statusKooperantaId.requestFocus();
    }

    private void copyButton1ActionPerformed(ActionEvent evt) {
       // The next id goes into both the visible control and the form's value object, from two
       // separate maxBroj queries. If the highest stored id is 7, both get 8.
       statusKooperantaId.setValue(formController.maxBroj());
       StatusKooperantaVO vo = (StatusKooperantaVO) formPanel.getVOModel().getValueObject();
       vo.setStatusKooperantaId(formController.maxBroj());
    }

    private void statusKooperantaIdKeyReleased(KeyEvent evt) {
        // Escape in the id field drops the current edit and shows the record from the grid again.
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            formPanel.setMode(Consts.READONLY);
            formPanel.reload();
        }
    }

    private void editButton1MouseReleased(MouseEvent evt) {

        statusKooperantaId.requestFocus();
    }

    private void copyButton1MouseReleased(MouseEvent evt) {
        statusKooperantaId.requestFocus();

    }

    private void nazivStatusaKooperantaKeyReleased(KeyEvent evt) {
            // Enter or Tab in the name field saves the record.
            if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_TAB) {
            snimiPodatke();
        }
    }

    /**
     * Links the form to the grid through the key set, which holds only statusKooperantaId, and
     * uses navigatorBar2 as the form's navigator. After this, selecting a grid row loads that
     * record into the form.
     */
    public final void poveziSaGrid() {
        pkTarife = new HashSet();
        pkTarife.add("statusKooperantaId");
        formPanel.linkGrid(gridTarifePdv, pkTarife, true, true, true, navigatorBar2);
    }

    public void snimiPodatke() {
        // The mode is read before save, so the check below sees the mode the record was saved in.
        int modeForme = formPanel.getMode();
        if (formPanel.save()) {
            if (modeForme == Consts.INSERT) {
                // The programmatic click runs copyButton1ActionPerformed, which puts the next id
                // from maxBroj into the form, so entry can go straight on to another record.
                copyButton1.doClick();
                statusKooperantaId.requestFocus();
            }
        } else {
            // A failed save shows a message, and focus returns to the id field once the user
            // confirms it.
            NotifyDescriptor d = new NotifyDescriptor.Message("Pogrešan upis\n pokusajte ponovo !!!");
            if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {
                statusKooperantaId.requestFocus();
            }
        }
    }

    /**
     * Widgets created in initComponents; the controllers reach several of them through the getters
     * above.
     */
    private ComboColumn comboColumnstatusPdvKooperanta;
    private ComboBoxControl comboStatusPdvKooperanta;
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
    private LabelControl labelControl3;
    private LabelControl labelControl4;
    private LabelControl labelControl5;
    private NavigatorBar navigatorBar1;
    private NavigatorBar navigatorBar2;
    private TextColumn nazivSorteGrid;
    private TextControl nazivStatusaKooperanta;
    private IntegerColumn otkupSortaIdGrid;
    private ReloadButton reloadButton1;
    private ReloadButton reloadButton2;
    private SaveButton saveButton1;
    private NumericControl statusKooperantaId;
}
