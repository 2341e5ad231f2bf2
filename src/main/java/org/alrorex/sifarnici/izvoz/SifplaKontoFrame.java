/*
 * Builds a Swing panel for maintaining sifpla_konto records. A GridControl lists the records, and
 * a Form below it shows and edits the row selected in the grid. jBinit sets up the OpenSwing
 * client settings, then builds the components, then attaches the grid and form controllers, and
 * finally links the form to the grid through the sifplaKontoId key; each step needs the one before
 * it. A caller can pass its FormController, its class and a method name, and the grid controller
 * uses these to hand a chosen konto back on double click or Enter. Saving from the status field
 * goes through snimiPodatke, which in insert mode copies the saved record so the next one can be
 * entered.
 */
package org.alrorex.sifarnici.izvoz;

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
import java.util.Hashtable;
import java.util.Properties;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

import org.alrorex.api.KontniPlanComboDataLocator;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openswing.swing.client.ComboBoxVOControl;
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
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.client.ClientSettings;
import org.openswing.swing.util.java.Consts;

public class SifplaKontoFrame extends JPanel {
    /**
     * Created once in jBinit and bound to formPanel, so it serves this frame for its whole life.
     */
    SifplaKontoFormController formController = null;
    SifplaKontoGridController gridController = null;
    KontniPlanComboDataLocator kontoComboLocator = null;
    
    /**
     * Rebuilt by every poveziSaGrid call; it holds the one attribute name, sifplaKontoId, that the
     * form uses to match its record to the selected grid row.
     */
    HashSet pkKonto;
    /**
     * Held only for callers through setKonto and getKonto; nothing else in this panel reads it.
     */
    String kontoSifra;
    
    // referenca na klasu sa koje je pozvana Forma
    private Class controllerKlasa;
    // referenca na Forma objekat kreiran iz te klase
    private FormController controllerPoziv = null;
    // referenca na metod koji se poziva u metodu enterButton
    private String funkcijaEnter = null;
    
    private CopyButton copyButton1;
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
    private ComboBoxVOControl kontoId;
    private LabelControl labelControl11;
    private LabelControl labelControl2;
    private LabelControl labelControl3;
    private NavigatorBar navigatorBar1;
    private NavigatorBar navigatorBar2;
    private ReloadButton reloadButton1;
    private ReloadButton reloadButton2;
    private SaveButton saveButton1;
    private NumericControl status;
    private TextControl tekuciRacunId;
    private TextColumn textColumn1;
    private TextColumn textColumn2;
    private TextColumn textColumn3; 

    /**
     * Leaves the three caller fields null, so the grid controller makes no callback on double
     * click or Enter.
     */
    public SifplaKontoFrame() {
        jBinit();
    }
    
    /**
     * The three values are only stored here; the grid controller reads them through getters when
     * the user double clicks or presses Enter, not when the panel is built.
     */
    public SifplaKontoFrame(Class controllerKlasa,
                             FormController controllerPoziv,
                             String funkcijaEnter) {
        // referenca na Forma objekat kreiran iz te klase
        this.controllerPoziv = controllerPoziv;
        // referenca na metod koji se poziva u metodu enterButton ovog frame-a
        this.funkcijaEnter = funkcijaEnter;
        // referenca na klasu u cijem je metodu kreirana forma
        this.controllerKlasa = controllerKlasa;
        
        jBinit();
    }

    private void jBinit() {
        // Passed to ClientSettings as an empty table, so no domains are defined for this panel.
        Hashtable domains = new Hashtable();

        Hashtable xmlFiles = new Hashtable();
        Properties loadedLanguages = new Properties();
        // Sets the three boolean permission flags to true for function "F1".
        ButtonsAuthorizations auth = new ButtonsAuthorizations();
        auth.addButtonAuthorization("F1",true,true,true);

        String noviXmlEn = "xml/Resources_en.xml";
        String noviXmlSr = "xml/Resources_sr.xml";
        xmlFiles.put("EN", noviXmlEn);
        xmlFiles.put("SR", noviXmlSr);
        // The settings built here are fetched back through getInstance and switched to "SR", so
        // the Serbian resource file from xmlFiles supplies the texts.
        new ClientSettings(new XMLResourcesFactory(xmlFiles, false), domains, auth);
        ClientSettings cs = ClientSettings.getInstance();
        
        cs.setLanguage("SR");
        
        // Every component field is null until this call, so the combo, grid and form setup below
        // must come after it.
        initComponents();
        
        // Lookup rows come from KontniPlanComboDataLocator as KontniPlanLookupVO. All columns are
        // hidden first, then only kontoId (50 px) and nazivKonta (200 px) are shown, and both are
        // copied into the form attributes of the same name when a row is picked.
        kontoComboLocator = new KontniPlanComboDataLocator();
        kontoId.setComboDataLocator(kontoComboLocator);
        kontoId.setComboValueObjectClassName("org.alrorex.VOObjekti.KontniPlanLookupVO");
        kontoId.setAllColumnVisible(false);
        kontoId.addCombo2ParentLink("kontoId", "kontoId");        
        kontoId.setVisibleColumn("kontoId", true);        
        kontoId.setPreferredWidthColumn("kontoId", 50);        
        kontoId.addCombo2ParentLink("nazivKonta", "nazivKonta");        
        kontoId.setVisibleColumn("nazivKonta", true);        
        kontoId.setPreferredWidthColumn("nazivKonta", 200);        
        
        // One object serves as both the grid controller and the grid data locator, so loading,
        // deleting and row events all share its single connection.
        gridController = new SifplaKontoGridController(this);
        grid.setController(gridController);
        grid.setGridDataLocator(gridController);
        grid.setOrderWithLoadData(false);
        
        // The form starts read-only and gets no record until poveziSaGrid links it to the grid.
        formController = new SifplaKontoFormController(this);
        formPanel.setFormController(formController);
        formPanel.setMode(Consts.READONLY);

        poveziSaGrid();
    }

    /**
     * Does what reloadButton1 does, but without relinking the form to the grid.
     */
    public final void reloadData(){
        grid.clearData();
        grid.reloadData();
    }
    
    public SifplaKontoFormController geSifplaKontoFormController() {
        return formController;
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

    public InsertButton getInsertStavke() {
        return insertButton1;
    }

    public HashSet getPkKonto() {
        return pkKonto;
    }
    
    /**
     * Read by the grid controller; when this is null, no reflective callback takes place.
     */
    public FormController getControllerPoziv() {
        return controllerPoziv;
    }

    public String getFunkcijaEnter() {
        return funkcijaEnter;
    }

    public Class getControllerKlasa() {
        return controllerKlasa;
    }
    
    public ComboBoxVOControl getKontoCombo() {
        return kontoId;
    }
    
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">    
    private void initComponents() {
        this.jPanel1 = new JPanel();
        this.reloadButton1 = new ReloadButton();
        this.deleteButton1 = new DeleteButton();
        this.exportButton1 = new ExportButton();
        this.filterButton1 = new FilterButton();
        this.navigatorBar1 = new NavigatorBar();
        this.grid = new GridControl();
        this.textColumn1 = new TextColumn();
        this.textColumn2 = new TextColumn();
        this.textColumn3 = new TextColumn();
        this.integerColumn1 = new IntegerColumn();
        this.jPanel2 = new JPanel();
        this.insertButton1 = new InsertButton();
        this.copyButton1 = new CopyButton();
        this.editButton1 = new EditButton();
        this.saveButton1 = new SaveButton();
        this.reloadButton2 = new ReloadButton();
        this.navigatorBar2 = new NavigatorBar();
        this.formPanel = new Form();
        this.labelControl2 = new LabelControl();
        this.labelControl3 = new LabelControl();
        this.status = new NumericControl();
        this.tekuciRacunId = new TextControl();
        this.kontoId = new ComboBoxVOControl();
        this.labelControl11 = new LabelControl();

        // FlowLayout with alignment 0 (FlowLayout.LEFT) and zero gaps, so the buttons sit flush
        // from the left edge.
        this.jPanel1.setLayout(new FlowLayout(0, 0, 0));

        // The grid also gets this button through setReloadButton below; this extra listener
        // relinks the form and forces a clear and a full reload.
        this.reloadButton1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                reloadButton1ActionPerformed(evt);
            }
        });
        this.jPanel1.add(this.reloadButton1);
        this.jPanel1.add(this.deleteButton1);
        this.jPanel1.add(this.exportButton1);
        this.jPanel1.add(this.filterButton1);
        this.jPanel1.add(this.navigatorBar1);

        // Once registered here, the grid drives these buttons and the navigator bar itself, so no
        // listeners are needed for delete, export or filter.
        this.grid.setDeleteButton(this.deleteButton1);
        this.grid.setExportButton(this.exportButton1);
        this.grid.setFilterButton(this.filterButton1);
        this.grid.setNavBar(this.navigatorBar1);
        this.grid.setReloadButton(this.reloadButton1);
        // Each column name below must match an attribute of this value object and a key in the
        // grid controller's attribute2dbField map, or filtering and sorting on that column cannot
        // be turned into SQL.
        this.grid.setValueObjectClassName("org.alrorex.VOObjekti.tipdokumenta.SifplaKontoGridVO");

        this.textColumn1.setColumnFilterable(true);
        this.textColumn1.setColumnName("sifplaKontoId");
        this.textColumn1.setColumnSortable(true);
        this.textColumn1.setHeaderColumnName("Šifra");
        this.textColumn1.setPreferredWidth(70);
        // Gives the grid an initial ascending sort on the code column.
        this.textColumn1.setSortVersus("ASC");
        this.grid.getColumnContainer().add(this.textColumn1);

        this.textColumn2.setColumnFilterable(true);
        this.textColumn2.setColumnName("kontoId");
        this.textColumn2.setColumnSortable(true);
        this.textColumn2.setHeaderColumnName("Konto");
        this.textColumn2.setPreferredWidth(80);
        this.grid.getColumnContainer().add(this.textColumn2);

        this.textColumn3.setColumnFilterable(true);
        this.textColumn3.setColumnName("nazivKonta");
        this.textColumn3.setColumnSortable(true);
        this.textColumn3.setHeaderColumnName("Naziv konta");
        this.textColumn3.setPreferredWidth(200);
        this.grid.getColumnContainer().add(this.textColumn3);

        this.integerColumn1.setColumnFilterable(true);
        this.integerColumn1.setColumnName("status");
        this.integerColumn1.setColumnSortable(true);
        this.integerColumn1.setHeaderColumnName("Status");
        this.integerColumn1.setPreferredWidth(50);
        this.grid.getColumnContainer().add(this.integerColumn1);

        this.jPanel2.setLayout(new FlowLayout(0, 0, 0));

        // Listens for the mouse release rather than the button action, so the focus moves to the
        // code field only when the button is clicked with the mouse.
        this.insertButton1.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseReleased(MouseEvent evt) {
                insertButton1MouseReleased(evt);
            }
        });
        this.jPanel2.add(this.insertButton1);

        this.copyButton1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                copyButton1ActionPerformed(evt);
            }
        });
        this.jPanel2.add(this.copyButton1);

        this.editButton1.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseReleased(MouseEvent evt) {
                editButton1MouseReleased(evt);
            }
        });
        this.jPanel2.add(this.editButton1);
        this.jPanel2.add(this.saveButton1);

        this.reloadButton2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                reloadButton2ActionPerformed(evt);
            }
        });
        this.jPanel2.add(this.reloadButton2);
        this.jPanel2.add(this.navigatorBar2);

        // The form works on SifplaKontoVO while the grid holds SifplaKontoGridVO; the two are
        // matched through the sifplaKontoId key set in poveziSaGrid.
        this.formPanel.setVOClassName("org.alrorex.VOObjekti.tipdokumenta.SifplaKontoVO");
        this.formPanel.setCopyButton(this.copyButton1);
        this.formPanel.setEditButton(this.editButton1);
        this.formPanel.setInsertButton(this.insertButton1);
        this.formPanel.setReloadButton(this.reloadButton2);
        this.formPanel.setSaveButton(this.saveButton1);
        this.formPanel.setLayout(new GridBagLayout());

        this.labelControl2.setText("Konto");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        this.formPanel.add(this.labelControl2, gridBagConstraints);

        this.labelControl3.setText("Status");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        this.formPanel.add(this.labelControl3, gridBagConstraints);

        this.status.setAttributeName("status");
        // Pressing Enter in the status field saves the form through snimiPodatke.
        this.status.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                statusKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        this.formPanel.add(this.status, gridBagConstraints);

        // The code field takes at most 3 characters and is required. It is locked in edit mode so
        // an existing key can't change, and it is left out of copies so each copied record needs a
        // new code.
        this.tekuciRacunId.setAttributeName("sifplaKontoId");
        this.tekuciRacunId.setCanCopy(false);
        this.tekuciRacunId.setEnabledOnEdit(false);
        this.tekuciRacunId.setMaxCharacters(3);
        this.tekuciRacunId.setRequired(true);
        this.tekuciRacunId.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                tekuciRacunIdKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        this.formPanel.add(this.tekuciRacunId, gridBagConstraints);

        this.kontoId.setAttributeName("kontoId");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // Adds 100 px of internal width so the combo has room for the konto name.
        gridBagConstraints.ipadx = 100;
        this.formPanel.add(this.kontoId, gridBagConstraints);

        this.labelControl11.setLabel("Šifra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        this.formPanel.add(this.labelControl11, gridBagConstraints);

        // In this GroupLayout, -2 means PREFERRED_SIZE, -1 means DEFAULT_SIZE and 32767 means
        // Short.MAX_VALUE. The four parts stack vertically, and only the grid (preferred height
        // 220) grows when the panel gets taller.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(this.grid, -2, 454, -2)
                    .addComponent(this.formPanel, -2, -1, -2)
                    .addComponent(this.jPanel1, -2, 364, -2)
                    .addComponent(this.jPanel2, -2, 374, -2))
                .addContainerGap(-1, 32767))
        );
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(this.jPanel1, -2, -1, -2)
                .addGap(0, 0, 0)
                .addComponent(this.grid, -1, 220, 32767)
                .addGap(0, 0, 0)
                .addComponent(this.jPanel2, -2, -1, -2)
                .addGap(0, 0, 0)
                .addComponent(this.formPanel, -2, -1, -2)
                .addGap(0, 0, 0))
        );
    }// </editor-fold>                        

    /**
     * Puts the caret in the code field, which is the first field a new record needs.
     */
    private void insertButton1MouseReleased(MouseEvent evt) {                                            
        tekuciRacunId.requestFocus();
    }                                           

    private void editButton1MouseReleased(MouseEvent evt) {                                          
        tekuciRacunId.requestFocus();
    }                                         

    /**
     * Relinks first so the form's key set is fresh before the grid reloads its data.
     */
    private void reloadButton1ActionPerformed(ActionEvent evt) {                                              
        poveziSaGrid();
        grid.clearData();
        grid.reloadData();
    }                                             

    /**
     * Asks before dropping the user's changes. On "yes" the form goes read-only; if the grid has
     * rows, the form is relinked and reloaded from the selected row, and with an empty grid only
     * the mode changes.
     */
    private void reloadButton2ActionPerformed(ActionEvent evt) {                                              
        NotifyDescriptor d = new NotifyDescriptor.Confirmation("Da li obustavljate promerne ?",
                "Prekid ažuriranja", NotifyDescriptor.YES_NO_OPTION);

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
        tekuciRacunId.requestFocus();
    }                                           

    /**
     * Key code 10 is KeyEvent.VK_ENTER.
     */
    private void statusKeyReleased(KeyEvent evt) {                                   
        if (evt.getKeyCode() == 10) snimiPodatke();
    }                                  

    /**
     * Key code 27 is KeyEvent.VK_ESCAPE; it drops the current edit and reloads the form's record
     * from the grid.
     */
    private void tekuciRacunIdKeyReleased(KeyEvent evt) {                                          
        if (evt.getKeyCode() == 27) {
            formPanel.setMode(Consts.READONLY);
            formPanel.reload();
        }
    }                                         
    
    /**
     * Builds a new key set on each call. navigatorBar2 is passed along so that moving through the
     * form's navigator also moves the grid selection.
     */
    public final void poveziSaGrid(){
        pkKonto = new HashSet();
        pkKonto.add("sifplaKontoId");
        formPanel.linkGrid(grid, pkKonto, true, true, true, navigatorBar2);
        
        
    }

    public void snimiPodatke() {
        // The mode is read before save so the insert check below sees the mode the user saved
        // from. For example, after inserting code "001" and pressing Enter in status, a successful
        // save starts a copy that keeps konto and status but leaves the code blank for "002". A
        // failed save shows a message and puts the focus back on the code field.
        int modeForme = formPanel.getMode();
        if (formPanel.save()) {
            if (modeForme == Consts.INSERT) {
                formPanel.copy();
                tekuciRacunId.requestFocus();
            }
        } else {
            NotifyDescriptor d = new NotifyDescriptor.Message("Pogrešan upis\n pokusajte ponovo !!!");

            if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION)
               tekuciRacunId.requestFocus();
        }
    }

    public void setKonto(String kontoSifra){
        this.kontoSifra = kontoSifra;
    }
    public String getKonto(){
        return kontoSifra;
    }
}
