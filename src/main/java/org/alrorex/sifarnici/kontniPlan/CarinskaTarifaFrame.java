/*
 * Builds a Swing panel for maintaining customs tariff records: a grid lists every tariff, and a
 * form below it shows, inserts, copies and edits the row the grid has selected. The constructor
 * first sets up OpenSwing's global ClientSettings with Serbian and English resource files. It then
 * lays out the controls, attaches CarinskaTarifaGridController to the grid and
 * CarinskaTarifaController to the form, and links the form to the grid through the
 * carinskaTarifaId key. The form starts in read-only mode and returns to it after a cancelled
 * edit, while Escape in the id field and Enter in the rate field cancel or save from the keyboard.
 * When built with a caller controller, the grid controller uses the getters here to pass a chosen
 * tariff id back to that caller.
 */
package org.alrorex.sifarnici.kontniPlan;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashSet;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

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
import org.openswing.swing.client.TextAreaControl;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.internationalization.java.XMLResourcesFactory;
import org.openswing.swing.permissions.java.ButtonsAuthorizations;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.client.ClientSettings;
import org.openswing.swing.util.java.Consts;

public class CarinskaTarifaFrame extends JPanel {
        
    /**
     * Form controller for formPanel, created in jBinit after the controls exist and handed a
     * reference back to this panel.
     */
    CarinskaTarifaController kontoController = null;

    /**
     * Serves as both the grid's controller and its data locator, so loading, row changes and
     * deletes all go through this one object.
     */
    CarinskaTarifaGridController gridController = null;

    /**
     * Key attribute set passed to formPanel.linkGrid; poveziSaGrid rebuilds it on every call, so
     * it is never null once the constructor returns.
     */
    HashSet pkKonto;   

    /**
     * Only stored by setKonto and returned by getKonto.
     */
    String kontoSifra;

    /**
     * Class on which the grid controller looks up the method named by funkcijaEnter; with the
     * no-arg constructor it stays null.
     */
    private Class controllerKlasa;

    /**
     * Object on which that method is invoked; the grid controller checks it for null before doing
     * any callback, so the no-arg constructor gives a panel that never calls back.
     */
    private FormController controllerPoziv = null;

    /**
     * Name of a public method on controllerKlasa taking one String, which receives the chosen
     * tariff id on double-click or Enter in the grid.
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

    private LabelControl labelControl4;

    private LabelControl labelControl8;

    private NavigatorBar navigatorBar1;

    private NavigatorBar navigatorBar2;

    private TextControl nazivKonta;

    private NumericControl numericControl1;

    private ReloadButton reloadButton1;

    private ReloadButton reloadButton2;

    private SaveButton saveButton1;

    private TextAreaControl textAreaControl1;

    private TextColumn textColumn1;

    private TextColumn textColumn2;

    private TextColumn textColumn3;

    private TextControl textControl1;
    
    /**
     * Standalone use: the caller fields stay null, so selecting a row only updates the form.
     */
    public CarinskaTarifaFrame() {
        jBinit();
    }

    /**
     * Picker use: the three caller fields must be set before jBinit, because jBinit creates the
     * grid controller that reads them through the getters.
     */
    public CarinskaTarifaFrame(Class controllerKlasa,FormController controllerPoziv,String funkcijaEnter) {
        this.controllerPoziv=controllerPoziv;
        this.funkcijaEnter = funkcijaEnter;
        this.controllerKlasa=controllerKlasa;
        jBinit();
    }
    
    /**
     * The order matters: ClientSettings must exist before the OpenSwing controls are built, and
     * the controllers need the controls built by initComponents before they can be attached.
     */
    private void jBinit() {
        
        java.util.Hashtable domainId = new java.util.Hashtable();
        java.util.Hashtable xmlFilesId = new java.util.Hashtable();
        java.util.Properties p = new java.util.Properties();
        ButtonsAuthorizations authorizedButtons=new ButtonsAuthorizations();
        // Grants insert, edit and delete on the "F1" functional code, the only authorization
        // registered for the settings built below.
        authorizedButtons.addButtonAuthorization("F1",true,true,true);
        String noviXmlEn="xml/Resources_en.xml";
        String noviXmlSr="xml/Resources_sr.xml";
        xmlFilesId.put("EN",noviXmlEn);
        xmlFilesId.put("SR",noviXmlSr);
        // The constructed object is not kept; the next line reaches it through
        // ClientSettings.getInstance.
        new ClientSettings(new XMLResourcesFactory(xmlFilesId,false),domainId, authorizedButtons);
        ClientSettings.getInstance().setLanguage("SR");
        initComponents();
        
        gridController = new CarinskaTarifaGridController(this);
        grid.setController(gridController);
        grid.setGridDataLocator(gridController);
        // Turns off reloading the data when a column header is clicked to sort.
        grid.setOrderWithLoadData(false);        
        kontoController= new CarinskaTarifaController(this);        
        formPanel.setFormController(kontoController);
        // Starts in read-only mode, which is the only mode in which
        // CarinskaTarifaGridController.rowChanged copies the selected row into the form.
        formPanel.setMode(Consts.READONLY);
        poveziSaGrid();
    }

    /**
     * Empties the grid and asks the data locator to load it again; same steps as the upper reload
     * button.
     */
    public final void reloadData() {
        grid.clearData();
        grid.reloadData();
    }
    
    public CarinskaTarifaController getKontniPlanController(){
        return kontoController;
    }

    public Form getFormPanel() {
        return formPanel;
    }

    public GridControl getGrid() {
        return grid;
    }

    public EditButton getEdit() {
        return editButton1;
    }

    public TextControl getNazivKonta() {
        return nazivKonta;
    }

    public InsertButton getInsertStavke() {
        return insertButton1;
    }

    public TextControl getKontoId() {
        return konto;
    }

    /**
     * Returns the current set, which poveziSaGrid replaces on each call, so a stored reference may
     * be stale after a cancel.
     */
    public HashSet getPkKonto() {
        return pkKonto;
    }

    public FormController getControllerPoziv() {
        return controllerPoziv;
    }

    public String getFunkcijaEnter() {
        return funkcijaEnter;
    }

    public Class getControllerKlasa() {
        return controllerKlasa;
    }

    /**
     * Creates every control, wires the toolbar buttons to the grid and the form, maps columns and
     * fields to value-object attributes, and stacks four areas vertically.
     */
    private void initComponents() {

        jPanel1 = new JPanel();
        reloadButton1 = new ReloadButton();
        deleteButton1 = new DeleteButton();
        exportButton1 = new ExportButton();
        filterButton1 = new FilterButton();
        navigatorBar1 = new NavigatorBar();
        grid = new GridControl();
        textColumn1 = new TextColumn();
        textColumn2 = new TextColumn();
        textColumn3 = new TextColumn();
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
        labelControl4 = new LabelControl();
        labelControl8 = new LabelControl();
        textAreaControl1 = new TextAreaControl();
        textControl1 = new TextControl();
        numericControl1 = new NumericControl();

        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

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

        // Handing these buttons to the grid lets the grid enable them and run their actions
        // itself.
        grid.setDeleteButton(deleteButton1);
        grid.setExportButton(exportButton1);
        grid.setFilterButton(filterButton1);
        grid.setNavBar(navigatorBar1);
        grid.setReloadButton(reloadButton1);
        // Rows are built by reflection from this class name, so it has to match the value-object
        // class loadData passes to QueryUtil.
        grid.setValueObjectClassName("org.alrorex.VOObjekti.cm.CarinskaTarifaGridVO");

        textColumn1.setColumnFilterable(true);
        // Column names must equal the value-object attribute names used as keys in the grid
        // controller's attribute2dbField map, otherwise filtering and sorting on the column cannot
        // be translated to SQL.
        textColumn1.setColumnName("carinskaTarifaId");
        textColumn1.setColumnSortable(true);
        textColumn1.setHeaderColumnName("Tarifa");
        grid.getColumnContainer().add(textColumn1);

        textColumn2.setColumnFilterable(true);
        textColumn2.setColumnName("nazivCarinskeTarife");
        textColumn2.setColumnSortable(true);
        textColumn2.setHeaderColumnName("Naziv");
        textColumn2.setPreferredWidth(300);
        grid.getColumnContainer().add(textColumn2);

        textColumn3.setColumnFilterable(true);
        textColumn3.setColumnName("jedMereCarinskeTarife");
        textColumn3.setColumnSortable(true);
        textColumn3.setHeaderColumnName("Jmer");
        textColumn3.setPreferredWidth(60);
        grid.getColumnContainer().add(textColumn3);

        decimalColumn1.setColumnFilterable(true);
        decimalColumn1.setColumnName("stopaCarinskeTarife");
        decimalColumn1.setColumnSortable(true);
        decimalColumn1.setDecimals(2);
        decimalColumn1.setHeaderColumnName("Stopa");
        decimalColumn1.setPreferredWidth(80);
        grid.getColumnContainer().add(decimalColumn1);

        jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // Reacts on mouse release, so the id field gets focus after the form has switched to
        // insert mode.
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

        // The form works on CarinskaTarifaVO, while the grid rows are CarinskaTarifaGridVO;
        // linkGrid matches them on carinskaTarifaId.
        formPanel.setVOClassName("org.alrorex.VOObjekti.cm.CarinskaTarifaVO");
        
        formPanel.setCopyButton(copyButton1);
        formPanel.setEditButton(editButton1);
        formPanel.setInsertButton(insertButton1);
        formPanel.setReloadButton(reloadButton2);
        formPanel.setSaveButton(saveButton1);
        
        formPanel.setLayout(new GridBagLayout());

        labelControl1.setLabel("Tarifa");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.LINE_END;
        formPanel.add(labelControl1,gridBagConstraints1);

        // This field holds the primary key: it is required, left empty on copy and locked on edit,
        // so an existing record's id cannot change.
        konto.setAttributeName("carinskaTarifaId");
        konto.setCanCopy(false);
        konto.setEnabledOnEdit(false);
        konto.setRequired(true);
        // Escape here cancels an insert or copy without the confirmation dialog used by the lower
        // reload button.
        konto.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                kontoKeyReleased(evt);
            }
        });
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        formPanel.add(konto,gridBagConstraints1);

        nazivKonta.setAttributeName("nazivCarinskeTarife");
        nazivKonta.setRequired(true);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        // Spans five grid cells and gets 300 extra pixels so the name field runs under both the
        // unit and rate pairs in the row below.
        gridBagConstraints1.gridwidth = 5;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.ipadx = 300;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        formPanel.add(nazivKonta,gridBagConstraints1);

        labelControl2.setLabel("Naziv");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.LINE_END;
        formPanel.add(labelControl2,gridBagConstraints1);

        labelControl3.setLabel("Opis");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.LINE_END;
        formPanel.add(labelControl3,gridBagConstraints1);

        labelControl4.setLabel("Jed Mere");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.LINE_END;
        formPanel.add(labelControl4,gridBagConstraints1);

        labelControl8.setLabel("Stopa");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.LINE_END;
        formPanel.add(labelControl8,gridBagConstraints1);

        textAreaControl1.setAttributeName("opisCarinskeTarife");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 5;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        // Adds 50 pixels of height so the description area shows several lines.
        gridBagConstraints1.ipady = 50;
        formPanel.add(textAreaControl1,gridBagConstraints1);

        textControl1.setAttributeName("jedMereCarinskeTarife");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 3;
        formPanel.add(textControl1,gridBagConstraints1);

        numericControl1.setAttributeName("stopaCarinskeTarife");
        numericControl1.setDecimals(2);
        numericControl1.setGrouping(true);
        // Enter in the rate field, the last field on the form, saves the record through
        // snimiPodatke.
        numericControl1.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                numericControl1KeyReleased(evt);
            }
        });
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 3;
        formPanel.add(numericControl1,gridBagConstraints1);

        // Top to bottom: grid toolbar, grid, form toolbar, form; only the grid has an unbounded
        // maximum height, so it alone grows when the panel is resized.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 364, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 374, GroupLayout.PREFERRED_SIZE)
                    .addComponent(grid, GroupLayout.PREFERRED_SIZE, 580, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                .addComponent(grid, GroupLayout.DEFAULT_SIZE, 138, Short.MAX_VALUE)
                 .addGap(0, 0, 0)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                         .addGap(0, 0, 0)
                .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );
    }
    
    private void insertButton1MouseReleased(MouseEvent evt) {
        konto.requestFocus();
    }

    /**
     * Focus goes to the name because the id field is disabled while editing.
     */
    private void editButton1MouseReleased(MouseEvent evt) {
        nazivKonta.requestFocus();
    }

    /**
     * Asks for confirmation before dropping unsaved changes; on yes the form returns to read-only,
     * and only when the grid has rows is it relinked and reloaded from the selected row, so an
     * empty grid leaves the form as it is.
     */
    private void reloadButton2ActionPerformed(ActionEvent evt) {
        NotifyDescriptor d = new NotifyDescriptor.Confirmation("Da li obustavljate promerne ?","Prekid ažuriranja", NotifyDescriptor.YES_NO_OPTION);
        if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.YES_OPTION) {
            formPanel.setMode(Consts.READONLY);
            if(grid.getVOListTableModel().getRowCount()>0){
                formPanel.setMode(Consts.READONLY);
                poveziSaGrid();
                formPanel.reload();
            }
        }
    }

    private void copyButton1ActionPerformed(ActionEvent evt) {
        konto.requestFocus();
    }

    /**
     * On Escape, it leaves insert or copy mode and, when the grid is not empty, reloads the form
     * from the selected grid row instead of the abandoned input.
     */
    private void kontoKeyReleased(KeyEvent evt) {
        if(evt.getKeyCode()==KeyEvent.VK_ESCAPE){
            formPanel.setMode(Consts.READONLY);
            if(grid.getVOListTableModel().getRowCount()>0){
                poveziSaGrid();
                formPanel.reload();
            }
        }
    }

    private void numericControl1KeyReleased(KeyEvent evt) {
        if(evt.getKeyCode()==KeyEvent.VK_ENTER){
            this.snimiPodatke();
        }
    }

    /**
     * Reloads the grid only, without confirming, because the grid's own toolbar does not touch
     * unsaved form data.
     */
    private void reloadButton1ActionPerformed(ActionEvent evt) {
        grid.clearData();
        grid.reloadData();

    }

     /**
      * Links the form to the grid through the single key attribute carinskaTarifaId, and makes
      * navigatorBar2 the form's navigation bar.
      */
     public final void poveziSaGrid(){
        pkKonto = new HashSet();
        pkKonto.add("carinskaTarifaId");
        formPanel.linkGrid(grid,pkKonto, true, true, true, navigatorBar2);
    }
    
    /**
     * Reads the mode before save because saving changes it, and only a successful insert then
     * starts a copy for rapid entry of similar tariffs.
     */
    public void snimiPodatke(){
        int modeForme=formPanel.getMode();

        if (formPanel.save()) {
           if(modeForme==Consts.INSERT){
               // after an insert, start a new record from a copy of the saved one
               formPanel.copy();
                konto.requestFocus();
            }
        } else {

            // A failed save keeps the form in its current mode; focus goes back to the id field
            // only if the dialog closes with OK.
            NotifyDescriptor d = new NotifyDescriptor.Message("Pogrešan upis\n pokusajte ponovo !!!");
            if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {
                konto.requestFocus();
            }

        }
    }
    
    /**
     * Stores a code for other callers; nothing in this panel reads it.
     */
    public void setKonto(String kontoSifra){
        this.kontoSifra=kontoSifra;
    }

    public String getKonto() {
        return kontoSifra;
    }
        
}
