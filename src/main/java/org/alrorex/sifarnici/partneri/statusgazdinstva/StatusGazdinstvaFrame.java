/*
 * Builds the Swing panel for maintaining status_gazdinstva records: a GridControl listing every
 * row sits above a Form that shows and edits one record. StatusGazdinstvaGridController loads and
 * deletes the grid rows, and StatusGazdinstvaDetaljController backs the form. Both controllers
 * receive this panel and reach its controls through the public getters. The constructor must call
 * initComponents before creating the controllers and before poveziSaGrid, because every control is
 * null until then. poveziSaGrid ties the form to the grid's selection. The event handlers here
 * move the form between read-only, insert, copy and save, and keep keyboard focus on the key
 * field.
 */
package org.alrorex.sifarnici.partneri.statusgazdinstva;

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

import org.alrorex.VOObjekti.otkup.StatusGazdinstvaVO;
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

public class StatusGazdinstvaFrame extends JPanel {

    /**
     * Form controller; copyButton1ActionPerformed takes the key for copied records from its
     * maxBroj.
     */
    StatusGazdinstvaDetaljController formController = null;
    StatusGazdinstvaGridController gridController = null;
    /**
     * Built in the constructor with the id "STATUSPDV". The combo control and the combo column
     * look it up by that same id, so the three strings must match.
     */
    private Domain statusPdvDomain = null;
    /**
     * Attribute names that identify a grid row when the form is linked to the grid. poveziSaGrid
     * replaces it with a new set on every call, so getPkTarife returns the latest set.
     */
    HashSet pkTarife;
    private ComboColumn comboColumnstatusPdvGazdinstva;
    private ComboBoxControl comboStatusPdvGazdinstva;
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
    private TextColumn nazivGazdinstvaGrid;
    private TextControl nazivStatusaGazdinstva;
    private IntegerColumn otkupStatusGazdinstvaGrid;
    private ReloadButton reloadButton1;
    private ReloadButton reloadButton2;
    private SaveButton saveButton1;
    private NumericControl statusGazdinstvaId;
    
    /**
     * Sets up the controllers, the PDV domain and the resource files, then links the form to the
     * grid. The form starts in READONLY, so nothing can be edited until the insert, edit or copy
     * button is used.
     */
    public StatusGazdinstvaFrame() {
        Hashtable domains = new Hashtable();
        Hashtable xmlFiles = new Hashtable();
        Properties prop = new Properties();
        ButtonsAuthorizations auth = new ButtonsAuthorizations();
        auth.addButtonAuthorization("F1", true, true, true);
        initComponents();
        this.formController = new StatusGazdinstvaDetaljController(this);
        this.gridController = new StatusGazdinstvaGridController(this);
        // The grid controller is both the event controller and the data locator, so its loadData
        // is what fills the grid.
        this.gridTarifePdv.setController(gridController);
        this.gridTarifePdv.setGridDataLocator(gridController);
        // The grid does not ask for a fresh load when a sort is applied. The query in loadData
        // already orders rows by the key.
        this.gridTarifePdv.setOrderWithLoadData(false);
        this.formPanel.setFormController(formController);
        this.formPanel.setMode(org.openswing.swing.util.java.Consts.READONLY);
        // Maps the stored status_pdv codes 0 and 1 to display labels. Any other stored value has
        // no label in either the combo control or the combo column.
        statusPdvDomain = new Domain("STATUSPDV");
        statusPdvDomain.addDomainPair(0, "0-nema PDV");
        statusPdvDomain.addDomainPair(1, "1-Ima PDV");
        domains.put(statusPdvDomain.getDomainId(), statusPdvDomain);
        String noviXmlEn = "xml/Resources_en.xml";
        String noviXmlSr = "xml/Resources_sr.xml";
        xmlFiles.put("EN", noviXmlEn);
        xmlFiles.put("SR", noviXmlSr);
        // Created with the domain table and the EN/SR resource map before the language is chosen
        // and before any control is bound to STATUSPDV.
        ClientSettings cs = new ClientSettings(new XMLResourcesFactory(xmlFiles, false), domains);
        ClientSettings.getInstance().setLanguage("SR");
        this.comboStatusPdvGazdinstva.setDomainId("STATUSPDV");
        this.comboColumnstatusPdvGazdinstva.setDomainId("STATUSPDV");
        // Linking comes last because it needs the grid, navigatorBar2 and the form controller all
        // in place.
        poveziSaGrid();
    }

    public GridControl getGrid() {
        return gridTarifePdv;
    }

    public Form getFormPanel() {
        return formPanel;
    }

    public InsertButton getInsertStavke() {
        return insertButton1;
    }

    public NumericControl getStatusGazdinstva() {
        return statusGazdinstvaId;
    }

    public ComboBoxControl getStatusPdv() {
        return comboStatusPdvGazdinstva;
    }

    public TextControl getNazivStatusaGazdinstva() {
        return nazivStatusaGazdinstva;
    }

    public HashSet getPkTarife() {
        return pkTarife;
    }

    /**
     * Creates every control and stacks them top to bottom: grid toolbar, grid, form toolbar, then
     * the form with one tab of fields. The grid's delete, export, filter and reload buttons and
     * navigatorBar1 are registered with the grid, and insert, edit, copy and save with the form,
     * so the library enables and runs them. Only the reload, insert, edit and copy buttons get
     * extra listeners here.
     */
    private void initComponents() {
        jPanel1 = new JPanel();
        reloadButton1 = new ReloadButton();
        deleteButton1 = new DeleteButton();
        filterButton1 = new FilterButton();
        exportButton1 = new ExportButton();
        navigatorBar1 = new NavigatorBar();
        gridTarifePdv = new GridControl();
        otkupStatusGazdinstvaGrid = new IntegerColumn();
        nazivGazdinstvaGrid = new TextColumn();
        comboColumnstatusPdvGazdinstva = new ComboColumn();
        formPanel = new Form();
        jTabbedPane1 = new JTabbedPane();
        jPanel3 = new JPanel();
        statusGazdinstvaId = new NumericControl();
        nazivStatusaGazdinstva = new TextControl();
        labelControl4 = new LabelControl();
        labelControl3 = new LabelControl();
        comboStatusPdvGazdinstva = new ComboBoxControl();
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

        gridTarifePdv.setDeleteButton(deleteButton1);
        gridTarifePdv.setExportButton(exportButton1);
        gridTarifePdv.setFilterButton(filterButton1);
        gridTarifePdv.setNavBar(navigatorBar1);
        gridTarifePdv.setReloadButton(reloadButton1);
        // Grid rows are StatusGazdinstvaGridVO objects and the form holds a StatusGazdinstvaVO.
        // The column and attribute names below must match properties of those classes and the keys
        // mapped in the grid controller's loadData.
        gridTarifePdv.setValueObjectClassName("org.alrorex.VOObjekti.otkup.StatusGazdinstvaGridVO");
        otkupStatusGazdinstvaGrid.setColumnFilterable(true);
        otkupStatusGazdinstvaGrid.setColumnName("statusGazdinstvaId");
        otkupStatusGazdinstvaGrid.setColumnSortable(true);
        otkupStatusGazdinstvaGrid.setEditableOnEdit(true);
        otkupStatusGazdinstvaGrid.setEditableOnInsert(true);
        otkupStatusGazdinstvaGrid.setHeaderColumnName("Oznaka");
        otkupStatusGazdinstvaGrid.setPreferredWidth(60);
        gridTarifePdv.getColumnContainer().add(otkupStatusGazdinstvaGrid);

        nazivGazdinstvaGrid.setColumnFilterable(true);
        nazivGazdinstvaGrid.setColumnName("nazivStatusaGazdinstva");
        nazivGazdinstvaGrid.setColumnSortable(true);
        nazivGazdinstvaGrid.setHeaderColumnName("Naziv");
        nazivGazdinstvaGrid.setPreferredWidth(250);
        gridTarifePdv.getColumnContainer().add(nazivGazdinstvaGrid);

        comboColumnstatusPdvGazdinstva.setColumnName("statusPdvGazdinstva");
        comboColumnstatusPdvGazdinstva.setHeaderColumnName("PDV");
        gridTarifePdv.getColumnContainer().add(comboColumnstatusPdvGazdinstva);

        formPanel.setVOClassName("org.alrorex.VOObjekti.otkup.StatusGazdinstvaVO");
        formPanel.setCopyButton(copyButton1);
        formPanel.setEditButton(editButton1);
        formPanel.setInsertButton(insertButton1);
        formPanel.setSaveButton(saveButton1);

        jPanel3.setLayout(new GridBagLayout());

        // The key field is excluded from copies and disabled in edit mode. The key can therefore
        // only be typed during insert or filled in by copyButton1ActionPerformed.
        statusGazdinstvaId.setAttributeName("statusGazdinstvaId");
        statusGazdinstvaId.setCanCopy(false);
        statusGazdinstvaId.setEnabledOnEdit(false);
        // Pressing Escape in the key field cancels the current input; see
        // statusGazdinstvaIdKeyReleased.
        statusGazdinstvaId.addKeyListener(new KeyAdapter() {

            public void keyReleased(KeyEvent evt) {
                statusGazdinstvaIdKeyReleased(evt);
            }
        });

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(statusGazdinstvaId, gridBagConstraints);

        nazivStatusaGazdinstva.setAttributeName("nazivStatusaGazdinstva");
        // Marked required for the form's validation on save; when save returns false, snimiPodatke
        // shows its error message.
        nazivStatusaGazdinstva.setRequired(true);
        nazivStatusaGazdinstva.addKeyListener(new KeyAdapter() {

            public void keyReleased(KeyEvent evt) {
                nazivStatusaGazdinstvaKeyReleased(evt);
            }
        });

        // The name field spans two grid columns and gets 200 extra pixels of internal width, which
        // makes it the widest control on the tab.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.ipadx = 200;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(nazivStatusaGazdinstva, gridBagConstraints);

        // Column 0 holds right-aligned labels and column 1 the controls; rows 0 to 2 are key, PDV
        // and name.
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

        comboStatusPdvGazdinstva.setAttributeName("statusPdvGazdinstva");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel3.add(comboStatusPdvGazdinstva, gridBagConstraints);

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
                .addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );

        jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // Insert, edit and copy each get a mouse listener that moves focus to the key field. These
        // listeners fire only on real mouse clicks, not on doClick, so any code that calls doClick
        // requests focus itself.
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
        // Copy also has an action listener, which does fire on doClick. It overwrites the copied
        // key with the value from formController.maxBroj().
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
                    .addComponent(gridTarifePdv, GroupLayout.PREFERRED_SIZE, 458, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 333, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 363, GroupLayout.PREFERRED_SIZE)
                    .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // Only the grid grows vertically, from 188 up to Short.MAX_VALUE; the two toolbars and the
        // form stay at their preferred heights.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(gridTarifePdv, GroupLayout.DEFAULT_SIZE, 188, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );
    }

    /**
     * Re-links the form, then clears the grid before reloading it, so rows from the previous load
     * do not stay while loadData runs again.
     */
    private void reloadButton1ActionPerformed(ActionEvent evt) {
        poveziSaGrid();
        gridTarifePdv.clearData();
        gridTarifePdv.reloadData();
    }

    /**
     * Asks for YES/NO confirmation; on NO the form stays in its current mode with its input. On
     * YES the form goes to READONLY. If the grid has rows, the form is also re-linked and
     * reloaded, so it shows the selected row's stored values again. With an empty grid, the form
     * only leaves edit mode.
     */
    private void reloadButton2ActionPerformed(ActionEvent evt) {
        NotifyDescriptor d = new NotifyDescriptor.Confirmation("Da li obustavljate promerne ?", "Prekid ažuriranja", NotifyDescriptor.YES_NO_OPTION);
        if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.YES_OPTION) {
            formPanel.setMode(org.openswing.swing.util.java.Consts.READONLY);
            if (gridTarifePdv.getVOListTableModel().getRowCount() > 0) {
                formPanel.setMode(org.openswing.swing.util.java.Consts.READONLY);
                poveziSaGrid();
                formPanel.reload();
            }
        }
    }

    private void insertButton1MouseReleased(MouseEvent evt) {
        statusGazdinstvaId.requestFocus();
    }

    /**
     * Runs on every copy action, including the doClick from snimiPodatke. It writes maxBroj into
     * both the key control and the form's value object, so the displayed key and the one saved
     * agree.
     */
    private void copyButton1ActionPerformed(ActionEvent evt) {
        statusGazdinstvaId.setValue(formController.maxBroj());
        StatusGazdinstvaVO vo = (StatusGazdinstvaVO) formPanel.getVOModel().getValueObject();
        vo.setStatusGazdinstvaId(formController.maxBroj());
    }

    /**
     * Escape cancels without confirmation, unlike reloadButton2: the form returns to READONLY and
     * reloads, so unsaved input is lost.
     */
    private void statusGazdinstvaIdKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            formPanel.setMode(org.openswing.swing.util.java.Consts.READONLY);
            formPanel.reload();
        }
    }

    private void editButton1MouseReleased(MouseEvent evt) {
        statusGazdinstvaId.requestFocus();
    }

    private void copyButton1MouseReleased(MouseEvent evt) {
        statusGazdinstvaId.requestFocus();
    }

    /**
     * Either Enter or Tab, released in the last field, acts as a save shortcut.
     */
    private void nazivStatusaGazdinstvaKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_TAB) {
            snimiPodatke();
        }
    }

    /**
     * Passes navigatorBar2 so the form toolbar's navigator steps through the grid rows as well.
     */
    public final void poveziSaGrid() {
        pkTarife = new HashSet();
        pkTarife.add("statusGazdinstvaId");
        formPanel.linkGrid(gridTarifePdv, pkTarife, true, true, true, navigatorBar2);
    }

    public void snimiPodatke() {
        // The mode is read before save because save may change it; the follow-up below depends on
        // the mode the user saved from.
        int modeForme = formPanel.getMode();
        if (formPanel.save()){
            if (modeForme == Consts.INSERT) {
                // After a successful insert, doClick starts the next record as a copy keyed by
                // maxBroj. doClick skips the mouse listener, so focus is moved to the key field
                // here, which lets records be entered one after another.
                copyButton1.doClick();
                statusGazdinstvaId.requestFocus();
            }
        }else{
            // When save fails, a message is shown, and focus goes back to the key field only if
            // the dialog returns OK_OPTION.
            NotifyDescriptor d = new NotifyDescriptor.Message("Pogrešan upis\n pokusajte ponovo !!!");
            if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {
                statusGazdinstvaId.requestFocus();
            }
        }
    }
}
