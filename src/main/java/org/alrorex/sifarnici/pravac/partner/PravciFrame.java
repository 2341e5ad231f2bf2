/*
 * Lays out a three-column editing panel for a hierarchy of PravciVO records: a tree on the left, a
 * single-record form with its toolbar and a PravciGridVO grid in the middle, and a
 * PravcPartnerGridVO partner grid with a partner-code search box on the right. Construction always
 * goes through jBint, which creates the tree and form controllers, builds the widgets in
 * initComponents, and only then wires each widget to its controller or data locator. Apart from
 * the one computed totals row, the tree, form and both grids get their data through those
 * controllers, and both grids have auto-load off, so they fill only when reloadData is called. The
 * panel handles keys, buttons, the tree popup menu and drag and drop itself. It passes
 * record-changing work, such as re-parenting a node, deleting a whole group or searching a partner
 * code, to PravciFrameController or PravciTreeFrameController.
 */
package org.alrorex.sifarnici.pravac.partner;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Map;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.alrorex.VOObjekti.pravac.PravcPartnerGridVO;
import org.alrorex.VOObjekti.pravac.PravciGridVO;
import org.alrorex.VOObjekti.pravac.PravciVO;
import org.alrorex.api.ParametriNadzor;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.NbBundle;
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
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.tree.client.TreeDragNDropListener;
import org.openswing.swing.tree.client.TreePanel;
import org.openswing.swing.util.client.ClientSettings;
import org.openswing.swing.util.java.Consts;

/**
 * Embeddable JPanel with two constructors: the no-argument one leaves the caller context fields
 * null, and the four-argument one stores them before building the same widgets, so both end in
 * identical wiring through jBint.
 */
public class PravciFrame extends javax.swing.JPanel  {
    
     /**
      * Form controller for formPanel; it also runs the whole-group delete and the partner-code
      * searches started from this panel.
      */
     PravciFrameController grupeController=null;
     /**
      * Controller and data locator of the middle grid gridGrupa.
      */
     PravciGridController grupeGridController=null;
     /**
      * Controller and data locator of the right-hand partner grid gridPartneri.
      */
     PravacPartnerGridController partnerGridController=null;
     /**
      * Tree node captured when a drag starts in dragEnabled and read back in dropEnabled; it is
      * meaningful only between those two callbacks.
      */
     private DefaultMutableTreeNode dragNode=null;
     /**
      * Serves both as tree controller and tree data locator for treePanel, and is told about
      * clicks and parent changes after a drop.
      */
     private PravciTreeFrameController treeController = null;
     /**
      * Caller context from the four-argument constructor, exposed only through getters; null when
      * the no-argument constructor was used.
      */
     private Class controllerKlasa;
     private FormController controllerPoziv=null;
     /**
      * Text passed by the caller with the controller class and the calling form controller; it is
      * stored unchanged and read back through getFunkcijaPrimKey.
      */
     private String funkcijaPrimKey=null;
     /**
      * Name handed in by the caller, returned unchanged by getUkucakNaziv.
      */
     private String ukucanNaziv=null;

    public PravciFrame() {
         jBint();
    }
    
   /**
    * Stores the caller context first, so it is already set when jBint creates the controllers with
    * this panel as their argument.
    */
   public PravciFrame(Class controllerKlasa,FormController controllerPoziv,String funkcijaPrimKey,String ukucanNaziv) {
        this.controllerPoziv=controllerPoziv;
        this.funkcijaPrimKey=funkcijaPrimKey;
        this.controllerKlasa=controllerKlasa;
        this.ukucanNaziv=ukucanNaziv;
        jBint();
    }
     /**
      * Shared construction path. The two controllers are created before initComponents, but every
      * setter that touches formPanel, the grids or treePanel must come after it, because those
      * fields are still null until initComponents assigns them.
      */
     private void jBint(){
        treeController = new PravciTreeFrameController(this);
        grupeController = new PravciFrameController(this);
        initComponents();
          // ako zelimo spojiti formu za grupe artikala sa tree kontrolerom
        formPanel.setFormController(grupeController);
        // The form starts read-only, so nothing can be typed until the user picks insert, copy or
        // edit from the toolbar or the tree popup menu.
        formPanel.setMode(Consts.READONLY);
        
        // da bi forma funkcionisala------------------------------------
        grupeGridController = new PravciGridController(this);
        // The same PravciGridController object serves as both the controller and the data locator,
        // so row loading and grid events share one object.
        gridGrupa.setController(grupeGridController);
        gridGrupa.setGridDataLocator(grupeGridController);
        gridGrupa.setOrderWithLoadData(false);
               
        // One fixed row is kept under the scrolling rows of gridGrupa; the locator and controller
        // set below fill and style that row.
        gridGrupa.setLockedRowsOnBottom(1);
        gridGrupa.setBottomGridDataLocator(new GridDataLocator() {

          // Ignores every paging, filter and sort argument and always answers with the single
          // totals row built from the rows currently in gridGrupa; the false flag tells the grid
          // there are no further rows to fetch.
          public Response loadData(int action,
                                   int startIndex,
                                   Map filteredColumns,
                                   ArrayList currentSortedColumns,
                                   ArrayList currentSortedVersusColumns,
                                   Class valueObjectType,
                                    Map otherGridParams) {
             ArrayList rows= getTotalsPozicija();
          return new VOListResponse(rows,false,rows.size());
          }
        });

            // Paints every cell of the locked totals row light gray (RGB 220, 220, 220) so it
            // stands apart from the data rows.
            gridGrupa.setBottomGridController(new GridController() {
                @Override
                public Color getBackgroundColor(int row, String attributedName, Object value) { return new Color(220, 220, 220); }
                public Font getFont(int row,String attributeName,Object value,Font defaultFont) {
                    if (attributeName.equals("partneriObjektiNaziv") || attributeName.equals("daljina"))
                        return new Font(defaultFont.getFontName(), Font.BOLD, defaultFont.getSize());
                       else return null;
                }
      } );       
      // -----------------------------------------------
      partnerGridController = new PravacPartnerGridController(this);
      // Partner grid gets the same dual controller and locator wiring as gridGrupa, again with its
      // own PravacPartnerGridController.
      gridPartneri.setController(partnerGridController);
      gridPartneri.setGridDataLocator(partnerGridController);
      gridPartneri.setOrderWithLoadData(false);

      // treeController both supplies the tree data and receives the tree events such as clicks;
      // leftClick is also called directly after a drop.
      treePanel.setTreeController(treeController);
      treePanel.setTreeDataLocator(treeController);
      // Leaves use node.gif; each node's icon and tooltip are read from the node value object's
      // iconName and tooltip attributes, and all nodes are shown expanded.
      treePanel.setLeavesImageName("node.gif");
      treePanel.setExpandAllNodes(true);
      treePanel.setIconAttributeName("iconName");
      treePanel.setTooltipAttributeName("tooltip");
    // popup menu treePanela
      treePanel.addPopupMenuItem("Dodaj grupu",'D',true,
                                 new ActionListener() {
                                 // Forces read-only mode and then clicks the form's insert button,
                                 // so the menu item behaves like the toolbar insert; focus then
                                 // goes to the required name field.
                                 public void actionPerformed(ActionEvent e) { formPanel.setMode(Consts.READONLY); insertButton2.doClick(); nazivGrupe.requestFocus(); }
                                 }
                               );
     // Separators split the popup menu into add, edit and delete sections.
     treePanel.addPopupSeparator();
     // Edit item switches the form to edit mode before clicking the edit button and moving focus
     // to the name field.
     treePanel.addPopupMenuItem("Izmeni grupu",'O',true,
                                 new ActionListener() {
                                 public void actionPerformed(ActionEvent e) { formPanel.setMode(Consts.EDIT); editButton3.doClick(); nazivGrupe.requestFocus();   }
                                 }
                              );
     treePanel.addPopupSeparator();
     treePanel.addPopupMenuItem("Obriši grupu",'O',true,
                                new ActionListener() {
                                 // Delegates to the form's delete button, so the single-record
                                 // delete follows the same path as the toolbar delete.
                                 public void actionPerformed(ActionEvent e) {   deleteButton2.doClick(); }
                                }
                              );

   // Whole-group delete runs only after the user answers yes to a confirmation dialog; on no, or
   // when the dialog is closed, nothing is called.
   treePanel.addPopupMenuItem("Obriši celu grupu",'C',true,
                              new ActionListener() {
                                public void actionPerformed(ActionEvent e) {
                                    NotifyDescriptor d = new NotifyDescriptor.Confirmation("Da li brišete celu grupu ?\nJoš jednom proverite !!!!","Brisanje komplet grupe",NotifyDescriptor.YES_NO_OPTION);
                                    if (DialogDisplayer.getDefault().notify(d)==NotifyDescriptor.YES_OPTION ) {
                                        grupeController.obrisiCeluGrupu();}
                               }
                             }
                            );

    treePanel.addPopupSeparator();
    // Shows the two delete items and flips which of the show/hide items is enabled; the hide item
    // below does the opposite, so exactly one of the pair is usable after either is chosen.
    treePanel.addPopupMenuItem("Prikaži obriši",'P',true,
                              new ActionListener() {
                                public void actionPerformed(ActionEvent e) {
                                     treePanel.setMenuItemVisible("Obriši grupu",true);
                                     treePanel.setMenuItemVisible("Obriši celu grupu",true);
                                     treePanel.setMenuItemEnabled("Prikaži obriši", false);
                                     treePanel.setMenuItemEnabled("Sakri obriši", true);
                               }
                             }
                            );
    treePanel.addPopupMenuItem("Sakri obriši",'S',true,
                              new ActionListener() {
                                public void actionPerformed(ActionEvent e) {
                                     treePanel.setMenuItemVisible("Obriši grupu",false);
                                     treePanel.setMenuItemVisible("Obriši celu grupu",false);
                                     treePanel.setMenuItemEnabled("Prikaži obriši", true);
                                     treePanel.setMenuItemEnabled("Sakri obriši", false);
                               }
                             }
                            );
   // omogucavamo dragovanje sa i na drvo
   treePanel.enableDrag("TREE",new TreeDragNDropListener() {
   // Remembers the currently selected node as the dragged node; returning true lets every drag
   // start.
   public boolean dragEnabled() {
      dragNode = treePanel.getSelectedNode();
      return true;
    }

   // Both the drop target and the dragged node must carry PravciVO user objects, because they are
   // cast without a check.
   public boolean dropEnabled(DefaultMutableTreeNode node,String treeId) {
       PravciVO voNode = (PravciVO) node.getUserObject();
       PravciVO voDrag = (PravciVO) dragNode.getUserObject();
       // show optional dialog window...

    int num = JOptionPane.showOptionDialog(
    PravciFrame.this,
    ClientSettings.getInstance().getResources().getResource("Koja operacija?"),
    ClientSettings.getInstance().getResources().getResource("Preuredi drvo"),
    JOptionPane.DEFAULT_OPTION,
    JOptionPane.QUESTION_MESSAGE,
    null,
    new Object[] {
      ClientSettings.getInstance().getResources().getResource("Pomeri Čvor"),
      ClientSettings.getInstance().getResources().getResource("Otkaži")},
      null);

    // user has chosen to move the dragged node under the drop destination node...

   if (num==0) {
       ((DefaultMutableTreeNode)dragNode.getParent()).remove(dragNode);
       // Runs only when the first option, "Pomeri Čvor", is chosen; "Otkaži" returns 1 and closing
       // the dialog returns -1, and both leave the tree unchanged. The node is first detached from
       // its old parent and then added as the last child of the drop target.
       node.add(dragNode);
       // Repaints, then selects the moved node, so the tree view shows the dragged node at its new
       // place.
       treePanel.repaintTree();
       treePanel.getTree().setSelectionPath(new TreePath(dragNode.getPath()));
       // Hands the moved node to the tree controller as if the user had clicked it, so the rest of
       // the panel follows the new selection.
       treeController.leftClick(dragNode);
       // Passes the new parent's id first and the moved node's id second; the tree was already
       // changed on screen before this call.
       treeController.promeniNadgrupu(voNode.getPravciOtpremeId(),voDrag.getPravciOtpremeId());
   }

   // Returns true whichever option was picked, so the drop is never refused here.
   return true;
   }
     });
   }

    /**   *******  Metode zaklupavaju promenljive na formi
  */
    public PravciFrameController getGrupeController() {
     return grupeController;
    }

    /**
     * Accessors expose the widgets and the caller context to code holding this panel; the
     * controllers receive this panel through their constructors.
     */
    public TreePanel getTreePanel(){
     return treePanel;
    }
    public Form getFormPanel(){
     return formPanel;
    }
    public TextControl getOpisGrupe() {
     return opisGrupe;
    }
    public PravciTreeFrameController getTreeController() {
     return treeController;
    }
    public TextControl getNazivGrupe() {
    return nazivGrupe;
    }
    public InsertButton getInsertButton() {
     return  insertButton2;
    }
    public NumericControl getPozicija() {
     return pozicija;
    }
    public GridControl getGridGrupa() {
     return gridGrupa;
    }
    public GridControl getGridPartneri() {
     return gridPartneri;
    }

    public FormController getControllerPoziv() {
     return controllerPoziv;
    }

    public String getFunkcijaPrimKey() {
     return funkcijaPrimKey;
    }
    public Class getControllerKlasa() {
     return controllerKlasa;
    }
    /**
     * Returns the name passed as the fourth constructor argument; null after the no-argument
     * constructor.
     */
    public String getUkucakNaziv() {
       return ukucanNaziv;
    }
    /**
     * Creates and lays out the form components.
     */
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        formPanel = new Form();
        numericControl1 = new NumericControl();
        nazivGrupe = new TextControl();
        nadgrupaId = new NumericControl();
        labelControl1 = new LabelControl();
        labelControl2 = new LabelControl();
        opisGrupe = new TextControl();
        labelControl3 = new LabelControl();
        labelControl4 = new LabelControl();
        pozicija = new NumericControl();
        labelControl5 = new LabelControl();
        treePanel = new TreePanel();
        gridGrupa = new GridControl();
        integerColumn1 = new IntegerColumn();
        textColumn1 = new TextColumn();
        integerColumn3 = new IntegerColumn();
        jPanel1 = new JPanel();
        editButton2 = new EditButton();
        saveButton2 = new SaveButton();
        reloadButton3 = new ReloadButton();
        exportButton1 = new ExportButton();
        navigatorBar1 = new NavigatorBar();
        gridPartneri = new GridControl();
        partneriIdGrid = new IntegerColumn();
        partneriSifraGrid = new TextColumn();
        kratakNazivGrid = new TextColumn();
        partneriObjektiNazivGrid = new TextColumn();
        partneriObjektiIdGrid = new IntegerColumn();
        daljinaGrid = new DecimalColumn();
        redosledGrid = new DecimalColumn();
        jPanel3 = new JPanel();
        reloadButton4 = new ReloadButton();
        insertButton2 = new InsertButton();
        copyButton2 = new CopyButton();
        editButton3 = new EditButton();
        saveButton3 = new SaveButton();
        deleteButton2 = new DeleteButton();
        reloadButton5 = new ReloadButton();
        jPanel4 = new JPanel();
        editButton4 = new EditButton();
        saveButton4 = new SaveButton();
        reloadButton6 = new ReloadButton();
        exportButton2 = new ExportButton();
        navigatorBar2 = new NavigatorBar();
        filterButton1 = new FilterButton();
        sifraPartnera = new TextControl();
        notesPartnera1 = new JButton();

        // The form edits PravciVO objects, and its insert, copy, edit, save, delete and reload
        // actions are tied to the buttons in jPanel3, which is the toolbar above the form.
        formPanel.setVOClassName("org.alrorex.VOObjekti.pravac.PravciVO");
        formPanel.setCopyButton(copyButton2);
        formPanel.setDeleteButton(deleteButton2);
        formPanel.setEditButton(editButton3);
        formPanel.setInsertButton(insertButton2);
        formPanel.setReloadButton(reloadButton5);
        formPanel.setSaveButton(saveButton3);
        formPanel.setLayout(new GridBagLayout());

        // Shows the record id, but it cannot be typed in any mode or carried over by copy, so ids
        // come only from loaded data.
        numericControl1.setAttributeName("pravciOtpremeId");
        numericControl1.setCanCopy(false);
        numericControl1.setEnabled(false);
        numericControl1.setEnabledOnEdit(false);
        numericControl1.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(numericControl1, gridBagConstraints);

        // The name is required and upper-cased; losing focus while it is empty pulls focus back,
        // and Escape in it cancels the edit.
        nazivGrupe.setAttributeName("nazivPravca");
        nazivGrupe.setRequired(true);
        nazivGrupe.setUpperCase(true);
        nazivGrupe.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                nazivGrupeFocusLost(evt);
            }
        });
        nazivGrupe.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                nazivGrupeKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 200;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(nazivGrupe, gridBagConstraints);

        // Parent id is display-only, like the record id, and is not copied; a parent changes
        // through dragging in the tree, which calls promeniNadgrupu.
        nadgrupaId.setAttributeName("nadpravacId");
        nadgrupaId.setCanCopy(false);
        nadgrupaId.setEnabled(false);
        nadgrupaId.setEnabledOnEdit(false);
        nadgrupaId.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(nadgrupaId, gridBagConstraints);

        labelControl1.setText("Naziv");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(labelControl1, gridBagConstraints);

        labelControl2.setLabel("NadPravac");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(labelControl2, gridBagConstraints);

        // Pressing Enter in the description field saves the record through snimiPodatkeGrupe.
        opisGrupe.setAttributeName("opisPravca");
        opisGrupe.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                opisGrupeKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 150;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(opisGrupe, gridBagConstraints);

        labelControl3.setLabel("Opis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(labelControl3, gridBagConstraints);

        labelControl4.setLabel("Pozicija");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(labelControl4, gridBagConstraints);

        // Position field bound to the pozicija attribute; unlike the two id fields it is editable.
        pozicija.setAttributeName("pozicija");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(pozicija, gridBagConstraints);

        labelControl5.setLabel("Pravac");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(labelControl5, gridBagConstraints);

        // With auto-load off, this grid stays empty until reloadData runs, for example from
        // reloadButton3, and at most 5 new rows can be entered in one insert.
        gridGrupa.setAutoLoadData(false);
        gridGrupa.setEditButton(editButton2);
        gridGrupa.setExportButton(exportButton1);
        gridGrupa.setMaxNumberOfRowsOnInsert(5);
        gridGrupa.setNavBar(navigatorBar1);
        gridGrupa.setReloadButton(reloadButton3);
        gridGrupa.setSaveButton(saveButton2);
        gridGrupa.setValueObjectClassName("org.alrorex.VOObjekti.pravac.PravciGridVO");

        // Hidden id column keeps pravciOtpremeId in each row without showing it.
        integerColumn1.setColumnName("pravciOtpremeId");
        integerColumn1.setColumnVisible(false);
        gridGrupa.getColumnContainer().add(integerColumn1);

        textColumn1.setColumnFilterable(true);
        textColumn1.setColumnName("nazivPravca");
        textColumn1.setColumnSortable(true);
        textColumn1.setHeaderColumnName("Naziv pravca");
        textColumn1.setPreferredWidth(250);
        gridGrupa.getColumnContainer().add(textColumn1);

        // Only the position column is editable in edit mode; the name column can be filtered and
        // sorted but not edited.
        integerColumn3.setColumnFilterable(true);
        integerColumn3.setColumnName("pozicija");
        integerColumn3.setColumnSortable(true);
        integerColumn3.setEditableOnEdit(true);
        integerColumn3.setHeaderColumnName("Pozicija");
        integerColumn3.setPreferredWidth(50);
        gridGrupa.getColumnContainer().add(integerColumn3);

        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        jPanel1.add(editButton2);
        jPanel1.add(saveButton2);

        // Besides the grid's own reload handling, this listener clears the grid and loads it
        // again.
        reloadButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton3ActionPerformed(evt);
            }
        });
        jPanel1.add(reloadButton3);
        jPanel1.add(exportButton1);
        jPanel1.add(navigatorBar1);

        // Partner grid also has auto-load off, so it fills only when reloadData is called, for
        // example by reloadButton6.
        gridPartneri.setAutoLoadData(false);
        gridPartneri.setEditButton(editButton4);
        gridPartneri.setExportButton(exportButton2);
        gridPartneri.setFilterButton(filterButton1);
        gridPartneri.setNavBar(navigatorBar2);
        gridPartneri.setReloadButton(reloadButton6);
        gridPartneri.setSaveButton(saveButton4);
        gridPartneri.setValueObjectClassName("org.alrorex.VOObjekti.pravac.PravcPartnerGridVO");

        // Partner id and partner-object id are carried as hidden columns; the visible columns show
        // code, name, object name, distance and order.
        partneriIdGrid.setColumnName("partneriId");
        partneriIdGrid.setColumnVisible(false);
        gridPartneri.getColumnContainer().add(partneriIdGrid);

        partneriSifraGrid.setColumnFilterable(true);
        partneriSifraGrid.setColumnName("partneriSifra");
        partneriSifraGrid.setColumnSortable(true);
        partneriSifraGrid.setHeaderColumnName("Šifra");
        partneriSifraGrid.setPreferredWidth(55);
        gridPartneri.getColumnContainer().add(partneriSifraGrid);

        kratakNazivGrid.setColumnFilterable(true);
        kratakNazivGrid.setColumnName("kratakNaziv");
        kratakNazivGrid.setColumnRequired(false);
        kratakNazivGrid.setColumnSortable(true);
        kratakNazivGrid.setHeaderColumnName("Naziv");
        kratakNazivGrid.setPreferredWidth(180);
        gridPartneri.getColumnContainer().add(kratakNazivGrid);

        partneriObjektiNazivGrid.setColumnFilterable(true);
        partneriObjektiNazivGrid.setColumnName("partneriObjektiNaziv");
        partneriObjektiNazivGrid.setColumnRequired(false);
        partneriObjektiNazivGrid.setColumnSortable(true);
        partneriObjektiNazivGrid.setHeaderColumnName("Objekt");
        partneriObjektiNazivGrid.setPreferredWidth(150);
        gridPartneri.getColumnContainer().add(partneriObjektiNazivGrid);

        partneriObjektiIdGrid.setColumnName("partneriObjektiId");
        partneriObjektiIdGrid.setColumnVisible(false);
        gridPartneri.getColumnContainer().add(partneriObjektiIdGrid);

        // Distance is editable in edit mode and can be used for grouping rows.
        daljinaGrid.setColumnFilterable(true);
        daljinaGrid.setColumnName("daljina");
        daljinaGrid.setColumnSortable(true);
        daljinaGrid.setEditableOnEdit(true);
        daljinaGrid.setGrouping(true);
        daljinaGrid.setHeaderColumnName("Km od");
        daljinaGrid.setPreferredWidth(50);
        gridPartneri.getColumnContainer().add(daljinaGrid);

        // Order column is editable in edit mode like the distance column.
        redosledGrid.setColumnFilterable(true);
        redosledGrid.setColumnName("redosled");
        redosledGrid.setColumnSortable(true);
        redosledGrid.setEditableOnEdit(true);
        redosledGrid.setHeaderColumnName("Poz");
        redosledGrid.setPreferredWidth(40);
        gridPartneri.getColumnContainer().add(redosledGrid);

        jPanel3.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // reloadButton4 is not attached to the form; it reloads the tree and form, or opens an
        // insert when the tree has no rows.
        reloadButton4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton4ActionPerformed(evt);
            }
        });
        jPanel3.add(reloadButton4);

        // These three are mouse-release listeners, not action listeners, so they move focus to the
        // name field only when the button is used with the mouse.
        insertButton2.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                insertButton2MouseReleased(evt);
            }
        });
        jPanel3.add(insertButton2);

        copyButton2.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                copyButton2MouseReleased(evt);
            }
        });
        jPanel3.add(copyButton2);

        editButton3.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                editButton3MouseReleased(evt);
            }
        });
        jPanel3.add(editButton3);
        jPanel3.add(saveButton3);
        jPanel3.add(deleteButton2);

        // reloadButton5 is the form's reload button and also gets this confirmation handler.
        reloadButton5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton5ActionPerformed(evt);
            }
        });
        jPanel3.add(reloadButton5);

        jPanel4.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        jPanel4.add(editButton4);
        jPanel4.add(saveButton4);

        reloadButton6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton6ActionPerformed(evt);
            }
        });
        jPanel4.add(reloadButton6);
        jPanel4.add(exportButton2);
        jPanel4.add(navigatorBar2);
        jPanel4.add(filterButton1);

        // The attribute name of the partner-code box is read from the class's NbBundle resource
        // bundle, not hard-coded.
        sifraPartnera.setAttributeName(NbBundle.getMessage(PravciFrame.class, "PravciFrame.sifraPartnera.attributeName")); // NOI18N
        sifraPartnera.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                sifraPartneraKeyReleased(evt);
            }
        });
        jPanel4.add(sifraPartnera);

        // Search button loads its icon from the classpath resource trazi.gif.
        notesPartnera1.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif"))); // NOI18N
        notesPartnera1.setToolTipText("<html>Traži partnera</html>");
        notesPartnera1.setAlignmentY(0.0F);
        // Not focusable, so clicking it leaves keyboard focus where it was.
        notesPartnera1.setFocusable(false);
        notesPartnera1.setMargin(new Insets(0, 0, 0, 0));
        notesPartnera1.setPreferredSize(new Dimension(18, 18));
        notesPartnera1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                notesPartnera1ActionPerformed(evt);
            }
        });
        jPanel4.add(notesPartnera1);

        // Three horizontal columns: the tree is fixed at 200 pixels, the middle column holds form,
        // toolbars and gridGrupa, and the right column holds the partner grid and its toolbar.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(treePanel, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, 247, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 327, GroupLayout.PREFERRED_SIZE)
                    .addComponent(gridGrupa, GroupLayout.PREFERRED_SIZE, 330, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(gridPartneri, GroupLayout.PREFERRED_SIZE, 508, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, 499, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // Vertically, the two toolbars share the top row; gridGrupa (minimum 78) and gridPartneri
        // stretch to fill the height, and the tree spans the full height from a minimum of 0.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(gridGrupa, GroupLayout.DEFAULT_SIZE, 78, Short.MAX_VALUE))
                            .addComponent(gridPartneri, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addComponent(treePanel, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Key code 27 is Escape: it drops any unsaved edit by going back to read-only and reloading
     * the current record.
     */
    private void nazivGrupeKeyReleased(KeyEvent evt) {//GEN-FIRST:event_nazivGrupeKeyReleased
        if (evt.getKeyCode()==27) {     //   escape
            formPanel.setMode(Consts.READONLY);
            formPanel.reload();
        }
    }//GEN-LAST:event_nazivGrupeKeyReleased

    /**
     * Enter saves; other keys are ignored.
     */
    private void opisGrupeKeyReleased(KeyEvent evt) {//GEN-FIRST:event_opisGrupeKeyReleased
        if (evt.getKeyCode()==KeyEvent.VK_ENTER) {    // ENTER
            snimiPodatkeGrupe();
        }
    }//GEN-LAST:event_opisGrupeKeyReleased

    /**
     * Has no mode check, so whenever the field is left empty, focus is requested back, and the
     * user cannot leave the name blank by tabbing away.
     */
    private void nazivGrupeFocusLost(FocusEvent evt) {//GEN-FIRST:event_nazivGrupeFocusLost
        if (nazivGrupe.getText().length()==0) {  // ne moze biti odjednom prazno
            nazivGrupe.requestFocus();
        }
    }//GEN-LAST:event_nazivGrupeFocusLost

    /**
     * With at least one visible tree row, the tree and the current form record are reloaded.
     */
    private void reloadButton4ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton4ActionPerformed
    if(treePanel.getRowCount() > 0) {
         treePanel.reloadTree();
         formPanel.reload();
     } else {
         // An empty tree has nothing to reload, so the form goes from read-only straight into
         // insert mode to let the user enter a first record.
         formPanel.setMode(Consts.READONLY);
         formPanel.insert();
       }
    }//GEN-LAST:event_reloadButton4ActionPerformed

    /**
     * Focus moves to the name field because it is the required first entry of a new, copied or
     * edited record.
     */
    private void insertButton2MouseReleased(MouseEvent evt) {//GEN-FIRST:event_insertButton2MouseReleased
       nazivGrupe.requestFocus();
    }//GEN-LAST:event_insertButton2MouseReleased

    private void copyButton2MouseReleased(MouseEvent evt) {//GEN-FIRST:event_copyButton2MouseReleased
        nazivGrupe.requestFocus();
    }//GEN-LAST:event_copyButton2MouseReleased

    private void editButton3MouseReleased(MouseEvent evt) {//GEN-FIRST:event_editButton3MouseReleased
        nazivGrupe.requestFocus();
    }//GEN-LAST:event_editButton3MouseReleased

    /**
     * Asks before dropping unsaved changes; on no, or when the dialog is closed, nothing is done
     * here.
     */
    private void reloadButton5ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton5ActionPerformed
      NotifyDescriptor d = new NotifyDescriptor.Confirmation("Da li obustavljate promerne ?","Prekid ažuriranja",NotifyDescriptor.YES_NO_OPTION);
        if (DialogDisplayer.getDefault().notify(d)==NotifyDescriptor.YES_OPTION ) {
            formPanel.setMode(Consts.READONLY);
            // The record is reloaded only if the tree has rows; with an empty tree the form is
            // just left read-only.
            if(treePanel.getRowCount() > 0) {
                nazivGrupe.setText("P");
                formPanel.reload();
            }
        }
    }//GEN-LAST:event_reloadButton5ActionPerformed

    /**
     * Clearing first empties the grid model, so the reload starts from no rows and also recomputes
     * the bottom totals row.
     */
    private void reloadButton3ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton3ActionPerformed
        gridGrupa.clearData();
        gridGrupa.reloadData();
    }//GEN-LAST:event_reloadButton3ActionPerformed

    /**
     * Same clear-then-reload sequence for the partner grid.
     */
    private void reloadButton6ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton6ActionPerformed
      gridPartneri.clearData();
      gridPartneri.reloadData();
    }//GEN-LAST:event_reloadButton6ActionPerformed
    
    /**
     * F2 always opens the partner search with an empty code, whatever is typed in the box.
     */
    private void sifraPartneraKeyReleased(KeyEvent evt) {//GEN-FIRST:event_sifraPartneraKeyReleased
       if (evt.getKeyCode()==(KeyEvent.VK_F2)) {       // trazi Partnera
        sifraPartnera.requestFocus();
        grupeController.traziSifruPartnera("");
       }
       // Enter or Tab with text searches for that code. With an empty box, the ENT_SIF parameter
       // decides: for example, if it is 1, an empty search opens; if it is 0 or missing (null),
       // only focus returns to the box.
       if (evt.getKeyCode()==KeyEvent.VK_ENTER || evt.getKeyCode()==KeyEvent.VK_TAB ) {
      if(sifraPartnera.getText().length() !=0 && sifraPartnera.getText() !=null) {
        System.out.println(sifraPartnera.getText());  
        grupeController.traziSifruPartnera(sifraPartnera.getText());
      } else {
       Integer odluka=ParametriNadzor.getIntegerVrednost("ENT_SIF");
       sifraPartnera.requestFocus();
       if (odluka!=null && odluka==1)
       grupeController.traziSifruPartnera("");
       }
     }

    }//GEN-LAST:event_sifraPartneraKeyReleased

    /**
     * Clears the box first, so the search always starts from an empty code, the same as F2.
     */
    private void notesPartnera1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_notesPartnera1ActionPerformed
       sifraPartnera.setText("");
       grupeController.traziSifruPartnera("");

    }//GEN-LAST:event_notesPartnera1ActionPerformed
   /**
    * Public save entry used by Enter in the description field. After a successful save the form
    * opens a fresh insert right away for the next record; after a failed save a message is shown.
    */
   public void snimiPodatkeGrupe () {
    // true ako je snimio podatke, u suprotnom false
     if (formPanel.save()) {    // ako je snimio mode je read only
         formPanel.insert();
         nazivGrupe.requestFocus();
     } else {
           NotifyDescriptor d = new NotifyDescriptor.Message("Pogrešan upis\n pokusajte ponovo !!!");
           // Focus goes back to the name field only if the message is closed with OK; closing it
           // another way returns a different value and leaves focus as it is.
           if (DialogDisplayer.getDefault().notify(d)==NotifyDescriptor.OK_OPTION ) {
              nazivGrupe.requestFocus();
           }
       }
    }

    private ArrayList getTotalsDaljina() {
 ArrayList rows=new ArrayList();
 PravcPartnerGridVO vo=new PravcPartnerGridVO();
   vo.setPartneriObjektiNaziv("Ukupno:");
   BigDecimal totalDaljina=new BigDecimal(0);
   // izracunavam totale sa liste
   for(int i=0;i<gridPartneri.getVOListTableModel().getRowCount();i++) {
     PravcPartnerGridVO testVO=(PravcPartnerGridVO)gridPartneri.getVOListTableModel().getObjectForRow(i);
     if (testVO.getDaljina() !=null)
       totalDaljina=totalDaljina.add(testVO.getDaljina());
   }
   vo.setDaljina(totalDaljina);
   rows.add(vo);
   return rows;
  }
   /**
    * Builds the one-row list for the locked totals row of gridGrupa, labelled "Ukupno:".
    */
   private ArrayList getTotalsPozicija() {
  ArrayList rows=new ArrayList();
  PravciGridVO vo = new PravciGridVO();
   vo.setNazivPravca("Ukupno:");
   int totalPozicija = 0;
   // izracunavam totale sa liste
   for(int i=0;i<gridGrupa.getVOListTableModel().getRowCount();i++) {
        // Adds one per model row, so the result equals the row count: seven rows give 7, and an
        // empty grid gives 0.
        totalPozicija = totalPozicija +1;
   }
  // The count is stored in the pozicija attribute, so it appears in the position column of the
  // totals row.
  vo.setPozicija(totalPozicija);
  rows.add(vo);
  return rows;
  }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private CopyButton copyButton2;
    private DecimalColumn daljinaGrid;
    private DeleteButton deleteButton2;
    private EditButton editButton2;
    private EditButton editButton3;
    private EditButton editButton4;
    private ExportButton exportButton1;
    private ExportButton exportButton2;
    private FilterButton filterButton1;
    /**
     * Single-record editor for the record selected in the tree, wired to grupeController in jBint.
     */
    private Form formPanel;
    /**
     * Middle grid of PravciGridVO rows, with one locked totals row underneath.
     */
    private GridControl gridGrupa;
    /**
     * Right-hand grid of PravcPartnerGridVO rows.
     */
    private GridControl gridPartneri;
    private InsertButton insertButton2;
    private IntegerColumn integerColumn1;
    private IntegerColumn integerColumn3;
    private JPanel jPanel1;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private TextColumn kratakNazivGrid;
    private LabelControl labelControl1;
    private LabelControl labelControl2;
    private LabelControl labelControl3;
    private LabelControl labelControl4;
    private LabelControl labelControl5;
    private NumericControl nadgrupaId;
    private NavigatorBar navigatorBar1;
    private NavigatorBar navigatorBar2;
    /**
     * Required, upper-cased name field that receives focus after insert, copy, edit and save.
     */
    private TextControl nazivGrupe;
    private JButton notesPartnera1;
    private NumericControl numericControl1;
    private TextControl opisGrupe;
    private IntegerColumn partneriIdGrid;
    private IntegerColumn partneriObjektiIdGrid;
    private TextColumn partneriObjektiNazivGrid;
    private TextColumn partneriSifraGrid;
    private NumericControl pozicija;
    private DecimalColumn redosledGrid;
    private ReloadButton reloadButton3;
    private ReloadButton reloadButton4;
    private ReloadButton reloadButton5;
    private ReloadButton reloadButton6;
    private SaveButton saveButton2;
    private SaveButton saveButton3;
    private SaveButton saveButton4;
    /**
     * Partner-code box whose F2, Enter and Tab keys start searches through grupeController.
     */
    private TextControl sifraPartnera;
    private TextColumn textColumn1;
    /**
     * Left-hand tree of PravciVO nodes, with a popup menu and drag and drop set up in jBint.
     */
    private TreePanel treePanel;
    // End of variables declaration//GEN-END:variables
    
}
