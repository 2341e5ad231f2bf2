/*
 * Builds a panel with a grid listing rac_amort_grupe records above a form that edits one record,
 * each with its own button bar. The grid is driven by RacAmortGrupeGridController and the form by
 * RacAmortGrupeDetaljController. poveziSaGrid links the form to the grid on racAmortGrupeId, so
 * the selected row decides which record the form loads. The form starts read-only. Insert, copy
 * and edit buttons change its mode, key handlers cancel on Escape and save on Enter in the rate
 * field, and a successful save leaves the form in copy mode for the next entry.
 */
package org.alrorex.sifarnici.ossred.racamortgrupe;

import java.awt.FlowLayout;
import java.awt.GridBagLayout;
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
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.internationalization.java.XMLResourcesFactory;
import org.openswing.swing.permissions.java.ButtonsAuthorizations;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.client.ClientSettings;
import org.openswing.swing.util.java.Consts;

public class RacAmortGrupeFrame extends JPanel {

    /**
     * Form controller; it calls back into this panel for the grid, the form and the name field.
     */
    RacAmortGrupeDetaljController kontoController = null;
    RacAmortGrupeGridController gridController = null;
    /**
     * Attribute names that link the form to the grid. poveziSaGrid fills it with the single key
     * racAmortGrupeId.
     */
    HashSet pkKonto;
    /**
     * Group code stored by the detail controller when a duplicate code is not among the loaded
     * grid rows.
     */
    String kontoSifra;
    /**
     * Controller klasa koja poziva RacAmortGrupeFrame
     */
    private Class controllerKlasa;
    /**
     * Controller koji poziva RacAmortGrupeFrame
     */
    private FormController controllerPoziv = null;
    /**
     * Funkcija Enter koja se poziva sa RacAmortGrupeFrame
     */
    private String funkcijaEnter = null;
    private CopyButton copyButton1;
    private DecimalColumn decimalColumn1;
    private DeleteButton deleteButton1;
    private EditButton editButton1;
    private ExportButton exportButton1;
    private FilterButton filterButton1;
    private Form formPanel;
    private GridControl grid;
    private InsertButton insertButton1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private TextControl konto;
    private LabelControl labelControl1;
    private LabelControl labelControl2;
    private LabelControl labelControl3;
    private NavigatorBar navigatorBar1;
    private NavigatorBar navigatorBar2;
    private TextControl nazivKonta;
    private NumericControl numericControl1;
    private ReloadButton reloadButton1;
    private ReloadButton reloadButton2;
    private SaveButton saveButton1;
    private TextColumn textColumn1;
    private TextColumn textColumn2;

    /**
     * Builds the panel with no calling controller; the three caller fields stay null.
     */
    public RacAmortGrupeFrame() {
        jBinit();
    }

    /**
     * Stores the caller's controller class, controller instance and Enter function before building
     * the panel. This class only stores them and returns them through getters.
     */
    public RacAmortGrupeFrame(Class controllerKlasa, FormController controllerPoziv, String funkcijaEnter) {
        this.controllerPoziv = controllerPoziv;
        this.funkcijaEnter = funkcijaEnter;
        this.controllerKlasa = controllerKlasa;
        jBinit();
    }

    /**
     * Order matters here. Client settings and language come first, then the controls are created,
     * then the controllers are attached. Only after that is the form set read-only and linked to
     * the grid, because linking needs both the form and the grid to exist.
     */
    private void jBinit() {
        Hashtable domains = new Hashtable();
        Hashtable xmlFiles = new Hashtable();
        Properties serverSettings = new Properties();

        // Grants the "F1" function every button authorization passed here, all set to true.
        ButtonsAuthorizations auth = new ButtonsAuthorizations();
        auth.addButtonAuthorization("F1", true, true, true);


        String noviXmlEn = "xml/Resources_en.xml";
        String noviXmlSr = "xml/Resources_sr.xml";
        xmlFiles.put("EN", noviXmlEn);
        xmlFiles.put("SR", noviXmlSr);
        // Resources are read from the two XML files keyed by language code, and SR is then chosen
        // as the active language.
        new ClientSettings(new XMLResourcesFactory(xmlFiles, false), domains, auth);
        ClientSettings.getInstance().setLanguage("SR");

        initComponents();

        // The same grid controller both handles grid events and supplies the grid's rows.
        gridController = new RacAmortGrupeGridController(this);
        grid.setController(gridController);
        grid.setGridDataLocator(gridController);

        // The grid is not re-sorted when data is loaded; row order comes from the data source and
        // the ascending sort set on the first column.
        grid.setOrderWithLoadData(false);

        // The form controller receives this panel so it can read the grid selection in loadData
        // and drive the grid in validateControl.
        kontoController = new RacAmortGrupeDetaljController(this);
        formPanel.setFormController(kontoController);

        formPanel.setMode(org.openswing.swing.util.java.Consts.READONLY);  // inicijalno stanje forme
        poveziSaGrid();
    }

    /**
     * Empties the grid and loads it again through the grid controller. Unlike the grid reload
     * button, it does not relink the form.
     */
    public final void reloadData() {

        grid.clearData();
        grid.reloadData();

    }

    public RacAmortGrupeDetaljController getKontniPlanController() {
        return kontoController;
    }

    /**
     * @return the formPanel
     */
    public Form getFormPanel() {
        return formPanel;
    }

    /**
     * @return the grid
     */
    public GridControl getGrid() {
        return grid;
    }

    /**
     * @return the editButton1
     */
    public EditButton getEdit() {
        return editButton1;
    }

    /**
     * @return the nazivKonta
     */
    public TextControl getNazivKonta() {
        return nazivKonta;
    }

    /**
     * @return the insertButton1
     */
    public InsertButton getInsertStavke() {
        return insertButton1;
    }

    /**
     * @return the konto
     */
    public TextControl getKontoId() {
        return konto;
    }

    /**
     * @return the pkKonto
     */
    public HashSet getPkKonto() {
        // Returns the key set built by the last poveziSaGrid call; it is null until that method
        // has run.
        return pkKonto;
    }

    /**
     * @return the controllerPoziv
     */
    public FormController getControllerPoziv() {
        return controllerPoziv;
    }

    /**
     * @return the funkcijaEnter
     */
    public String getFunkcijaEnter() {
        return funkcijaEnter;
    }

    /**
     * @return the controllerKlasa
     */
    public Class getControllerKlasa() {
        return controllerKlasa;
    }

    /**
     * Creates two bars. The first holds reload, delete, export, filter and navigation for the
     * grid; the second holds insert, copy, edit, save, reload and navigation for the form. It then
     * places three labelled fields in a GridBagLayout and stacks everything with a GroupLayout.
     */
    private void initComponents() {

        java.awt.GridBagConstraints gridBagConstraints;

        jPanel1 = new JPanel();
        reloadButton1 = new ReloadButton();
        deleteButton1 = new DeleteButton();
        exportButton1 = new ExportButton();
        filterButton1 = new FilterButton();
        navigatorBar1 = new NavigatorBar();
        grid = new GridControl();
        textColumn1 = new TextColumn();
        textColumn2 = new TextColumn();
        decimalColumn1 = new DecimalColumn();
        jPanel2 = new JPanel();
        insertButton1 = new InsertButton();
        copyButton1 = new CopyButton();
        editButton1 = new EditButton();
        saveButton1 = new SaveButton();
        reloadButton2 = new ReloadButton();
        navigatorBar2 = new NavigatorBar();
        formPanel = new Form();
        labelControl1 = new LabelControl();
        konto = new TextControl();
        nazivKonta = new TextControl();
        labelControl2 = new LabelControl();
        labelControl3 = new LabelControl();
        numericControl1 = new NumericControl();

        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // The grid reload button also relinks the form before reloading; see
        // reloadButton1ActionPerformed.
        reloadButton1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                reloadButton1ActionPerformed(evt);
            }
        });
        jPanel1.add(reloadButton1);
        jPanel1.add(deleteButton1);
        jPanel1.add(exportButton1);
        jPanel1.add(filterButton1);
        jPanel1.add(navigatorBar1);

        grid.setDeleteButton(deleteButton1);
        grid.setExportButton(exportButton1);
        grid.setFilterButton(filterButton1);
        grid.setNavBar(navigatorBar1);
        grid.setReloadButton(reloadButton1);
        // Grid rows are RacAmortGrupeGridVO objects. The column names below must match that
        // class's attribute names.
        grid.setValueObjectClassName("org.alrorex.VOObjekti.ossred.RacAmortGrupeGridVO");

        textColumn1.setColumnFilterable(true);
        textColumn1.setColumnName("racAmortGrupeId");
        textColumn1.setColumnSortable(true);
        textColumn1.setHeaderColumnName("Grupa");
        textColumn1.setPreferredWidth(80);
        // The group code column starts sorted ascending.
        textColumn1.setSortVersus("ASC");
        grid.getColumnContainer().add(textColumn1);

        textColumn2.setColumnFilterable(true);
        textColumn2.setColumnName("racAmortGrupeNaziv");
        textColumn2.setColumnSortable(true);
        textColumn2.setHeaderColumnName("Naziv");
        textColumn2.setPreferredWidth(300);
        grid.getColumnContainer().add(textColumn2);
        decimalColumn1.setColumnFilterable(true);
        decimalColumn1.setColumnName("racAmortGrupeStopa");
        decimalColumn1.setColumnSortable(true);
        // Rates are shown with two decimals, the same as the numeric field in the form.
        decimalColumn1.setDecimals(2);
        decimalColumn1.setHeaderColumnName("Stopa");
        decimalColumn1.setPreferredWidth(70);
        grid.getColumnContainer().add(decimalColumn1);

        jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // Focus moves on mouse release, after the button has put the form into insert mode.
        insertButton1.addMouseListener(new MouseAdapter() {

            public void mouseReleased(MouseEvent evt) {
                insertButton1MouseReleased(evt);
            }
        });
        jPanel2.add(insertButton1);

        copyButton1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                copyButton1ActionPerformed(evt);
            }
        });
        jPanel2.add(copyButton1);

        editButton1.addMouseListener(new MouseAdapter() {

            public void mouseReleased(MouseEvent evt) {
                editButton1MouseReleased(evt);
            }
        });
        jPanel2.add(editButton1);
        jPanel2.add(saveButton1);

        reloadButton2.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                reloadButton2ActionPerformed(evt);
            }
        });
        jPanel2.add(reloadButton2);

        jPanel2.add(navigatorBar2);

        // The form edits RacAmortGrupeVO objects, the type that the detail controller loads and
        // saves.
        formPanel.setVOClassName("org.alrorex.VOObjekti.ossred.RacAmortGrupeVO");
        formPanel.setCopyButton(copyButton1);
        formPanel.setEditButton(editButton1);
        formPanel.setInsertButton(insertButton1);
        formPanel.setReloadButton(reloadButton2);
        formPanel.setSaveButton(saveButton1);
        formPanel.setLayout(new GridBagLayout());

        labelControl1.setLabel("Grupa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formPanel.add(labelControl1, gridBagConstraints);

        // The key field can't be copied and is disabled in edit mode. A copy therefore starts with
        // an empty code, and an edit can't change the id that updateRecord uses to find the row.
        konto.setAttributeName("racAmortGrupeId");
        konto.setCanCopy(false);
        konto.setEnabledOnEdit(false);
        konto.setRequired(true);
        // Escape in the key field cancels the edit; see kontoKeyReleased.
        konto.addKeyListener(new KeyAdapter() {

            public void keyReleased(KeyEvent evt) {
                kontoKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formPanel.add(konto, gridBagConstraints);

        nazivKonta.setAttributeName("racAmortGrupeNaziv");
        nazivKonta.setRequired(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        // Extra width of 300 pixels plus a span of two columns make the name field wider than the
        // code field above it.
        gridBagConstraints.ipadx = 300;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formPanel.add(nazivKonta, gridBagConstraints);

        labelControl2.setLabel("Naziv");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formPanel.add(labelControl2, gridBagConstraints);

        labelControl3.setLabel("Stopa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formPanel.add(labelControl3, gridBagConstraints);

        numericControl1.setAttributeName("racAmortGrupeStopa");
        numericControl1.setDecimals(2);
        numericControl1.setRequired(true);
        // Enter in the rate field, the last field, saves the record through snimiPodatke.
        numericControl1.addKeyListener(new KeyAdapter() {

            public void keyReleased(KeyEvent evt) {
                numericControl1KeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formPanel.add(numericControl1, gridBagConstraints);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally, all four parts share one left-aligned column. The grid and both bars have
        // fixed preferred widths of 481, 364 and 374.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(grid, GroupLayout.PREFERRED_SIZE, 481, GroupLayout.PREFERRED_SIZE)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 364, GroupLayout.PREFERRED_SIZE)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 374, GroupLayout.PREFERRED_SIZE))
                .addContainerGap()));
        // Vertically the order is grid bar, grid, form bar, form. Only the grid may grow, from a
        // minimum of 188 up to any height.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(grid, GroupLayout.DEFAULT_SIZE, 188, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap()));
    }

    private void insertButton1MouseReleased(MouseEvent evt) {
        konto.requestFocus();  // kad se aktivira forma kursor skace na konto text
    }

    private void editButton1MouseReleased(MouseEvent evt) {
        nazivKonta.requestFocus();  // u Edit modu fokus ide na naziv
    }

    /**
     * Relinks the form before reloading the grid, so the form keeps following the grid's selection
     * after the reload.
     */
    private void reloadButton1ActionPerformed(ActionEvent evt) {
        poveziSaGrid();
        grid.clearData();
        grid.reloadData();
    }

    /**
     * Asks before dropping unsaved changes. Only on YES is the form set read-only. It is reloaded
     * from the grid only when the grid has rows, so an empty grid leaves the form read-only with
     * its current contents.
     */
    private void reloadButton2ActionPerformed(ActionEvent evt) {
        NotifyDescriptor d = new NotifyDescriptor.Confirmation("Da li obustavljate promerne ?",
                "Prekid ažuriranja",
                NotifyDescriptor.YES_NO_OPTION);
        if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.YES_OPTION) {
            formPanel.setMode(Consts.READONLY);
            if (grid.getVOListTableModel().getRowCount() > 0) {
                formPanel.setMode(Consts.READONLY);
                poveziSaGrid();
                formPanel.reload();
            }
        }
    }

    private void copyButton1ActionPerformed(ActionEvent evt) {
        konto.requestFocus();  // u Copy modu fokus ide na konto
    }

    /**
     * Escape leaves any mode without asking and, when the grid has rows, shows the selected record
     * again.
     */
    private void kontoKeyReleased(KeyEvent evt) {
        if ((evt.getKeyCode() == KeyEvent.VK_ESCAPE)) {

            formPanel.setMode(Consts.READONLY);
            if (grid.getVOListTableModel().getRowCount() > 0) {
                poveziSaGrid();
                formPanel.reload();
            }
        }
    }

    private void numericControl1KeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            snimiPodatke();
        }
    }

    /**
     * Builds a new key set each time, then links the form to the grid on racAmortGrupeId with
     * navigatorBar2 as the form's navigator. Every handler that reloads the form calls this first.
     */
    public final void poveziSaGrid() {
        // forma se vezuje za grid preko kljuca racAmortGrupeId
        pkKonto = new HashSet();
        pkKonto.add("racAmortGrupeId");
        formPanel.linkGrid(grid, pkKonto, true, true, true, navigatorBar2);
    }

    /**
     * Saves through the form, which calls insertRecord or updateRecord on the detail controller
     * depending on the mode.
     */
    public void snimiPodatke() {
        if (formPanel.save()) {
            // The next entry starts from the saved values, with the code empty because the key
            // field is not copyable.
            formPanel.copy(); // posle snimanja forma prelazi u copy mod za sledeci upis
            konto.requestFocus();  // pokazuje insert kursor na text
        } else {
            NotifyDescriptor d = new NotifyDescriptor.Message("Pogrešan upis\n pokusajte ponovo !!!");
            // Focus returns to the code field only when the dialog answer is OK.
            if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {
                konto.requestFocus();  // upis nije uspeo, kursor se vraca na konto
            }
        }
    }

    /**
     * @param kontoSifra the kontoSifra to set
     */
    public void setKonto(String kontoSifra) {
        this.kontoSifra = kontoSifra;
    }

    /**
     * @return the kontoSifra
     */
    public String getKonto() {
        return kontoSifra;
    }
}
