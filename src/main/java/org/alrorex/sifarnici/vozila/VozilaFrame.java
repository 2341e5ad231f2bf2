/*
 * Shows vehicle records (VozilaVO) as an OpenSwing grid above a detail form, with one toolbar
 * bound to the grid and another bound to the form. Both constructors run jBinit, which builds the
 * components, attaches VozilaGridController to the grid and VozilaDetaljController to the form,
 * starts the form in read-only mode and links the form to the grid by the vozilaId key. After
 * that, selecting a grid row drives what the form shows. Keyboard handlers add shortcuts: Enter in
 * the prevoznik field saves through snimiPodatke, and Escape in the id field drops the edit. The
 * copy action fills the new record's id from the detail controller's maxBroj.
 */
package org.alrorex.sifarnici.vozila;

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

import org.alrorex.VOObjekti.tipdokumenta.VozilaVO;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.NbBundle;
import org.openswing.swing.client.CheckBoxControl;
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
import org.openswing.swing.table.columns.client.CheckBoxColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;

public class VozilaFrame extends JPanel  {
    
    
    /**
     * Created in jBinit only after initComponents has built formPanel; the copy handler reads the
     * next id from it, so it must exist before any button can fire.
     */
    VozilaDetaljController formController=null;
    /**
     * The same instance is both the grid's controller and its data locator, so loading and row
     * events go through one object.
     */
    VozilaGridController gridController=null;
    
     /**
      * Rebuilt by every poveziSaGrid call and holds the single attribute name vozilaId; after
      * construction it is never null, because jBinit always calls poveziSaGrid.
      */
     HashSet pkTarife;
    /**
     * Read and written only through setSifru and getSifru; it stays 0 until setSifru is called,
     * and nothing else in this class uses it.
     */
    int tarifeSifra = 0;
    
    /**
     * Set only by the three-argument constructor, so it is null after the no-argument one; this
     * class only hands it out through a getter.
     */
    private Class controllerKlasa;
  
    private FormController controllerPoziv = null;
    private String funkcijaEnter = null; 

    private CheckBoxColumn checkBoxColumn1;
    private CheckBoxControl checkBoxControl1;
    private CopyButton copyButton1;
    private DeleteButton deleteButton1;
    private EditButton editButton1;
    private ExportButton exportButton1;
    private FilterButton filterButton1;
    private Form formPanel;
    private GridControl gridTarifePdv;
    private TextControl imeRadnika;
    private InsertButton insertButton1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JTabbedPane jTabbedPane1;
    private TextControl jmbg;
    private LabelControl labelControl1;
    private LabelControl labelControl2;
    private LabelControl labelControl3;
    private LabelControl labelControl4;
    private LabelControl labelControl5;
    private LabelControl labelControl6;
    private TextControl lkBroj;
    private NavigatorBar navigatorBar1;
    private NavigatorBar navigatorBar2;
    private TextControl prevoznik;
    private TextControl prezimeRadnika;
    private ReloadButton reloadButton1;
    private ReloadButton reloadButton2;
    private SaveButton saveButton1;
    private TextColumn textColumn1;
    private TextColumn textColumn2;
    private TextColumn textColumn3;
    private IntegerColumn vrstaPorudzbineGrid;
    private NumericControl vrstaPorudzbinePanel;
    
   
    
    /**
     * Leaves controllerKlasa, controllerPoziv and funkcijaEnter null, so callers of their getters
     * must accept null.
     */
    public VozilaFrame() {
        jBinit();
    }
    
   /**
    * The three fields are stored before jBinit runs, so they are already set when the controllers
    * created there receive this panel.
    */
   public VozilaFrame(Class controllerKlasa, FormController controllerPoziv, String funkcijaEnter) {
        this.controllerPoziv = controllerPoziv;
        this.funkcijaEnter = funkcijaEnter;
        this.controllerKlasa = controllerKlasa;
        
        jBinit();
    }
    
    /**
     * The order matters: initComponents must run first, because the controller wiring and linking
     * below use gridTarifePdv and formPanel, which are null until it creates them.
     */
    private void jBinit(){
    
        initComponents();
    
        formController=new VozilaDetaljController(this);
        gridController=new VozilaGridController(this);
        // The grid gets its controller and data locator before poveziSaGrid links the form to it.
        gridTarifePdv.setController( gridController );
        gridTarifePdv.setGridDataLocator( gridController );
        gridTarifePdv.setOrderWithLoadData(false);
        
        // The form needs its controller before setMode and linkGrid, since both act on a form that
        // already has one.
        formPanel.setFormController(formController);
        // 0 = read-only mode
        formPanel.setMode( 0 ); 
        // Linking comes last, once the grid and form are each fully configured.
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
    
    /**
     * Returns the field bound to the regbroj attribute, whatever the method name suggests.
     */
    public TextControl getTarifeNaziv() {
        return prezimeRadnika;
    }
    
    /**
     * Returns the numeric field bound to the vozilaId attribute.
     */
    public NumericControl getTarifeId() {
        return vrstaPorudzbinePanel;
    }
    
    /**
     * Returns the set from the most recent poveziSaGrid call; each reload replaces it, so a
     * reference kept from an earlier call no longer matches the one in use.
     */
    public HashSet getPkTarife() {
        return pkTarife;
    }
    
    public FormController getControllerPoziv() {
        return controllerPoziv;
    }
    
    public String getFunkcijaEnter() {
        return funkcijaEnter;
    }
    
    public Class getControllerKlasa() {
        return controllerKlasa;
    }        private void initComponents() {

        // Every component is created before any is configured, because the later steps wire
        // components to each other: buttons into the grid, buttons into the form, and panels into
        // layouts.
        jPanel1 = new JPanel();
        reloadButton1 = new ReloadButton();
        deleteButton1 = new DeleteButton();
        filterButton1 = new FilterButton();
        exportButton1 = new ExportButton();
        navigatorBar1 = new NavigatorBar();
        gridTarifePdv = new GridControl();
        vrstaPorudzbineGrid = new IntegerColumn();
        textColumn1 = new TextColumn();
        textColumn2 = new TextColumn();
        checkBoxColumn1 = new CheckBoxColumn();
        textColumn3 = new TextColumn();
        formPanel = new Form();
        jTabbedPane1 = new JTabbedPane();
        jPanel3 = new JPanel();
        vrstaPorudzbinePanel = new NumericControl();
        labelControl1 = new LabelControl();
        prezimeRadnika = new TextControl();
        labelControl2 = new LabelControl();
        checkBoxControl1 = new CheckBoxControl();
        imeRadnika = new TextControl();
        labelControl3 = new LabelControl();
        jmbg = new TextControl();
        labelControl4 = new LabelControl();
        labelControl5 = new LabelControl();
        lkBroj = new TextControl();
        prevoznik = new TextControl();
        labelControl6 = new LabelControl();
        jPanel2 = new JPanel();
        insertButton1 = new InsertButton();
        editButton1 = new EditButton();
        copyButton1 = new CopyButton();
        saveButton1 = new SaveButton();
        reloadButton2 = new ReloadButton();
        navigatorBar2 = new NavigatorBar();

        // Alignment 0 is FlowLayout.LEFT with no gaps, so the toolbar buttons sit flush from the
        // left edge.
        jPanel1.setLayout(new FlowLayout(0, 0, 0));

        // This button is also registered below as the grid's reload button, so a click both
        // reloads the grid and, through this listener, relinks the form by calling poveziSaGrid.
        reloadButton1.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                reloadButton1ActionPerformed(evt);
            }
        });
        jPanel1.add(reloadButton1);

        jPanel1.add(deleteButton1);
        jPanel1.add(filterButton1);
        jPanel1.add(exportButton1);
        jPanel1.add(navigatorBar1);

        // The grid takes over these buttons and the first navigator bar, enabling them and acting
        // on the grid's rows; the form's buttons are wired separately further down.
        gridTarifePdv.setDeleteButton(deleteButton1);
        gridTarifePdv.setExportButton(exportButton1);
        gridTarifePdv.setFilterButton(filterButton1);
        gridTarifePdv.setNavBar(navigatorBar1);
        gridTarifePdv.setReloadButton(reloadButton1);
        // Each column name below must be a property of this value-object class; vozilaId is also
        // the key that poveziSaGrid puts in pkTarife.
        gridTarifePdv.setValueObjectClassName("org.alrorex.VOObjekti.tipdokumenta.VozilaVO");
        vrstaPorudzbineGrid.setColumnFilterable(true);
        vrstaPorudzbineGrid.setColumnName("vozilaId");
        vrstaPorudzbineGrid.setColumnSortable(true);
        vrstaPorudzbineGrid.setHeaderColumnName("Šifra");
        vrstaPorudzbineGrid.setPreferredWidth(60);
        gridTarifePdv.getColumnContainer().add(vrstaPorudzbineGrid);
        textColumn1.setColumnFilterable(true);
        textColumn1.setColumnName("regbroj");
        textColumn1.setColumnSortable(true);
        textColumn1.setHeaderColumnName("Registarski broj");
        textColumn1.setPreferredWidth(150);
        gridTarifePdv.getColumnContainer().add(textColumn1);

        textColumn2.setColumnFilterable(true);
        textColumn2.setColumnName("naziv");
        textColumn2.setColumnSortable(true);
        textColumn2.setHeaderColumnName("Naziv");
        textColumn2.setPreferredWidth(150);
        gridTarifePdv.getColumnContainer().add(textColumn2);

        checkBoxColumn1.setColumnFilterable(true);
        checkBoxColumn1.setColumnName("aktivan");
        checkBoxColumn1.setColumnSortable(true);
        checkBoxColumn1.setHeaderColumnName("Aktivan");
        checkBoxColumn1.setPreferredWidth(50);
        gridTarifePdv.getColumnContainer().add(checkBoxColumn1);

        textColumn3.setColumnFilterable(true);
        textColumn3.setColumnName("prevoznik");
        textColumn3.setColumnSortable(true);
        textColumn3.setHeaderColumnName("Prevoznik");
        textColumn3.setPreferredWidth(150);
        gridTarifePdv.getColumnContainer().add(textColumn3);

        // The form uses the same value-object class as the grid, which lets linkGrid pass a grid
        // row's object into the form and lets the copy handler cast it to VozilaVO.
        formPanel.setVOClassName("org.alrorex.VOObjekti.tipdokumenta.VozilaVO");
        formPanel.setCopyButton(copyButton1);
        formPanel.setEditButton(editButton1);
        formPanel.setInsertButton(insertButton1);
        formPanel.setSaveButton(saveButton1);

        jPanel3.setLayout(new GridBagLayout());

        // The id field is left out of copies, and the copy handler puts a fresh maxBroj value
        // there instead; it is also disabled in edit mode, so an existing record's key cannot
        // change.
        vrstaPorudzbinePanel.setAttributeName("vozilaId");
        vrstaPorudzbinePanel.setCanCopy(false);
        vrstaPorudzbinePanel.setEnabledOnEdit(false);
        // Escape pressed in this field cancels the current edit; see
        // vrstaPorudzbinePanelKeyReleased.
        vrstaPorudzbinePanel.addKeyListener(new KeyAdapter() {
            @Override
			public void keyReleased(KeyEvent evt) {
                vrstaPorudzbinePanelKeyReleased(evt);
            }
        });

        // The panel uses a two-column grid: right-aligned labels in column 0 and inputs from
        // column 1. Row 0 holds the id and the Aktivan checkbox, and rows 1 to 5 hold regbroj,
        // naziv, brojSasije, brojMotora and prevoznik. Those five span two columns, with 150
        // pixels of extra width added.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel3.add(vrstaPorudzbinePanel, gridBagConstraints);

        labelControl1.setLabel("Šifra");
        labelControl1.setToolTipText("Vrsta porudzbine");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel3.add(labelControl1, gridBagConstraints);

        prezimeRadnika.setAttributeName("regbroj");
        // Registration number and name are marked required; an empty value there can make
        // formPanel.save() return false, which in snimiPodatke shows the error dialog.
        prezimeRadnika.setRequired(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.ipadx = 150;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel3.add(prezimeRadnika, gridBagConstraints);

        // Labels are placed by their gridy, not by the order they are added; this one is in row 5,
        // next to the prevoznik field.
        labelControl2.setText("Prevoznik");
        labelControl2.setToolTipText("Opis tipa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl2, gridBagConstraints);

        checkBoxControl1.setText("Aktivan");
        checkBoxControl1.setAttributeName("aktivan");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel3.add(checkBoxControl1, gridBagConstraints);

        imeRadnika.setAttributeName("naziv");
        imeRadnika.setRequired(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.ipadx = 150;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel3.add(imeRadnika, gridBagConstraints);

        // This label's text comes from the class's NbBundle resource under the given key, while
        // the tooltip is a literal string.
        labelControl3.setText(NbBundle.getMessage(VozilaFrame.class, "VozilaFrame.labelControl3.text")); // NOI18N
        labelControl3.setToolTipText("labelPrezime");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl3, gridBagConstraints);

        jmbg.setAttributeName("brojSasije");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.ipadx = 150;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel3.add(jmbg, gridBagConstraints);

        labelControl4.setText(NbBundle.getMessage(VozilaFrame.class, "VozilaFrame.labelControl4.text")); // NOI18N
        labelControl4.setToolTipText("labelIme");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl4, gridBagConstraints);

        labelControl5.setText("Broj sasije");
        labelControl5.setToolTipText("labelJmbg");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl5, gridBagConstraints);

        lkBroj.setAttributeName("brojMotora");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.ipadx = 150;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel3.add(lkBroj, gridBagConstraints);

        prevoznik.setAttributeName("prevoznik");
        // Enter in this last field of the form saves the record, so keyboard entry can end here
        // without clicking Save.
        prevoznik.addKeyListener(new KeyAdapter() {
            @Override
			public void keyReleased(KeyEvent evt) {
                prevoznikKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.ipadx = 150;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel3.add(prevoznik, gridBagConstraints);

        labelControl6.setText("Broj motora");
        labelControl6.setToolTipText("Opis tipa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl6, gridBagConstraints);

        // All the detail fields sit on this single tab.
        jTabbedPane1.addTab("Opšti podaci", jPanel3);

        GroupLayout formPanelLayout = new GroupLayout(formPanel);
        formPanel.setLayout(formPanelLayout);
        // The tab pane keeps a fixed preferred width of 462, and the trailing container gap takes
        // up any extra width.
        formPanelLayout.setHorizontalGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(formPanelLayout.createSequentialGroup().addGap(0, 0, 0).addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, 462, GroupLayout.PREFERRED_SIZE).addContainerGap(-1, Short.MAX_VALUE)));
        formPanelLayout.setVerticalGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(formPanelLayout.createSequentialGroup().addGap(0, 0, 0).addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(0, 0, 0)));

        jPanel2.setLayout(new FlowLayout(0, 0, 0));

        // The focus shortcuts are wired to mouse release rather than to the button action, so they
        // run only on a mouse click and not when the button is triggered another way.
        insertButton1.addMouseListener(new MouseAdapter() {
            @Override
			public void mouseReleased(MouseEvent evt) {
                insertButton1MouseReleased(evt);
            }
        });
        jPanel2.add(insertButton1);

        editButton1.addMouseListener(new MouseAdapter() {
            @Override
			public void mouseReleased(MouseEvent evt) {
                editButton1MouseReleased(evt);
            }
        });
        jPanel2.add(editButton1);

        copyButton1.addMouseListener(new MouseAdapter() {
            @Override
			public void mouseReleased(MouseEvent evt) {
                copyButton1MouseReleased(evt);
            }
        });
        // The copy button has two listeners: the action listener assigns the new id, and the mouse
        // listener above moves focus. doClick fires only the action listener, which is why
        // snimiPodatke requests focus itself after calling it.
        copyButton1.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                copyButton1ActionPerformed(evt);
            }
        });
        jPanel2.add(copyButton1);

        jPanel2.add(saveButton1);

        reloadButton2.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                reloadButton2ActionPerformed(evt);
            }
        });
        jPanel2.add(reloadButton2);

        jPanel2.add(navigatorBar2);

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // The four blocks are stacked left-aligned with fixed widths. Vertically, only the grid
        // stretches (preferred height 92, no upper limit); the two toolbars and the form keep
        // their preferred heights.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGap(0, 0, 0).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 333, GroupLayout.PREFERRED_SIZE).addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 363, GroupLayout.PREFERRED_SIZE).addComponent(formPanel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(gridTarifePdv, GroupLayout.PREFERRED_SIZE, 598, GroupLayout.PREFERRED_SIZE)).addContainerGap()));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGap(0, 0, 0).addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addGap(0, 0, 0).addComponent(gridTarifePdv, GroupLayout.DEFAULT_SIZE, 92, Short.MAX_VALUE).addGap(0, 0, 0).addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addGap(0, 0, 0).addComponent(formPanel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addGap(0, 0, 0)));
    }

    /**
     * Besides the grid reload, this rebuilds the key set and relinks the form to the grid.
     */
    private void reloadButton1ActionPerformed(ActionEvent evt) {
        poveziSaGrid();
    }

    /**
     * Asks before dropping changes. On No nothing happens and editing continues. On Yes the form
     * goes back to read-only, and only when the grid has at least one row is the form relinked and
     * reloaded from the grid. With an empty grid the form just stays read-only.
     */
    private void reloadButton2ActionPerformed(ActionEvent evt) {
        NotifyDescriptor d = new NotifyDescriptor.Confirmation("Da li obustavljate promerne ?", "Prekid ažuriranja", NotifyDescriptor.YES_NO_OPTION);
        if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.YES_OPTION) {
            formPanel.setMode(0);
            if (gridTarifePdv.getVOListTableModel().getRowCount() > 0) {
                formPanel.setMode(0);
                poveziSaGrid();
                formPanel.reload();
            }
        }
    }

    /**
     * After Insert, focus goes to the id field, the first field of a new record.
     */
    private void insertButton1MouseReleased(MouseEvent evt) {
        vrstaPorudzbinePanel.requestFocus();
    }

    /**
     * Writes the next id into both the visible control and the form's value object, so the shown
     * value and the saved value agree. The cast relies on the form's value-object class being
     * VozilaVO.
     */
    private void copyButton1ActionPerformed(ActionEvent evt) {
        vrstaPorudzbinePanel.setValue(formController.maxBroj());
        VozilaVO vo = (VozilaVO)formPanel.getVOModel().getValueObject();
        vo.setVozilaId(Integer.valueOf(formController.maxBroj()));
    }

    /**
     * Escape cancels without the confirmation that the lower reload button asks for: the form
     * returns to read-only mode and reloads, dropping unsaved input.
     */
    private void vrstaPorudzbinePanelKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            formPanel.setMode(0);
            formPanel.reload();
        }
    }

    /**
     * After Edit, focus goes to the registration number field, because the id field is disabled in
     * edit mode.
     */
    private void editButton1MouseReleased(MouseEvent evt) {
        prezimeRadnika.requestFocus();
    }

    private void copyButton1MouseReleased(MouseEvent evt) {
        vrstaPorudzbinePanel.requestFocus();
    }

    /**
     * Only Enter triggers a save; other keys pass through untouched.
     */
    private void prevoznikKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            snimiPodatke();
        }
    }    public final void poveziSaGrid(){
        
        // Builds a new key set each call and links the form to the grid on vozilaId, so the form
        // follows the grid's selected row. The method is final, so the call from jBinit inside the
        // constructor cannot reach a subclass override.
        pkTarife = new HashSet();
        pkTarife.add("vozilaId");
        
        // The second navigator bar, in the form toolbar, is passed to the link so it also moves
        // through the grid's records.
        formPanel.linkGrid(gridTarifePdv,
                           pkTarife,
                           true,
                           true,
                           true,
                           navigatorBar2);
        
        
    }
    
    public void snimiPodatke(){
        // The mode is read before save, so the choice below depends on the mode the user was in
        // when saving, whatever mode save leaves the form in.
        int modeForme = formPanel.getMode();
        if( formPanel.save() ) {
            // 1 = insert mode: prepare the next new record
            if( modeForme == 1 ) {
                // After a successful insert, doClick runs the copy action, which gives the new
                // record the next id from maxBroj. Because doClick does not fire the mouse
                // listener, focus is moved to the id field explicitly.
                copyButton1.doClick();
                vrstaPorudzbinePanel.requestFocus();
            }
        }else{
            // When save fails, a message dialog is shown. Focus returns to the id field only if
            // the dialog is closed with OK.
            NotifyDescriptor d = new NotifyDescriptor.Message( "Pogrešan upis\n pokusajte ponovo !!!");
            if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {
                vrstaPorudzbinePanel.requestFocus();
            }
        }
    }
    
    /**
     * Only stores the value; nothing in this class reads it apart from getSifru.
     */
    public void setSifru(int tarifeSifra) {
        this.tarifeSifra = tarifeSifra;
    }
    
    public int getSifru() {
        return tarifeSifra;
    }
    
    
}
