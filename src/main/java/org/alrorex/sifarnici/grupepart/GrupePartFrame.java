/*
 * A Swing panel for maintaining a tree of partner groups. A tree on the left, a detail form for
 * one group, and a grid of groups with an editable position column are each wired to their own
 * controller in jBint(). The tree's popup menu and drag-and-drop drive the form's buttons and the
 * tree controller. Field edits are persisted through the form controller; a drag re-parents the
 * node locally and then asks the tree controller to store the new parent. initComponents() must
 * run before any wiring, because every control the controllers are attached to is created there.
 */
package org.alrorex.sifarnici.grupepart;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.alrorex.VOObjekti.grupapart.GrupePartVO;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openswing.swing.client.CopyButton;
import org.openswing.swing.client.DeleteButton;
import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.ExportButton;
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
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.tree.client.TreeDragNDropListener;
import org.openswing.swing.tree.client.TreePanel;
import org.openswing.swing.util.client.ClientSettings;

public class GrupePartFrame extends JPanel {
        
    /**
     * Form controller shared with the popup menu's whole-group delete; package-visible so classes
     * in the same package can reach it directly.
     */
    GrupePartFrameController grupeController = null;
    GrupePartGridController grupeGridController = null;
    /**
     * Node captured by dragEnabled() at the start of a drag and read back by dropEnabled() when it
     * lands, so the two listener calls share state through this field.
     */
    private DefaultMutableTreeNode dragNode = null;
    private GrupePartTreeFrameController treeController = null;
    /**
     * This field and the next three hold caller context passed to the four-argument constructor.
     * They are only stored and handed out through getters, and stay null when the no-argument
     * constructor is used.
     */
    private Class controllerKlasa;
    private FormController controllerPoziv=null;
    private String funkcijaPrimKey=null;
    private String ukucanNaziv=null;
    
   
    /** Creates new form GrupePartFrame */
    public GrupePartFrame () {
        
        // The no-argument constructor builds the same UI and wiring but leaves the caller context
        // fields null, so anything reading them through the getters must handle null.
        jBint();
        
    }
    /**
     * Stores the caller context before jBint() runs, so the controllers created there can already
     * read it through the getters while they are being constructed.
     */
    public GrupePartFrame(Class controllerKlasa,FormController controllerPoziv, String funkcijaPrimKey, String ukucanNaziv) {
        this.controllerPoziv = controllerPoziv;
        this.funkcijaPrimKey = funkcijaPrimKey;
        this.controllerKlasa = controllerKlasa;
        this.ukucanNaziv = ukucanNaziv;
        
        jBint();
    }

    /**
     * Wires controllers, tree options, popup menu and drag-and-drop onto the components built by
     * initComponents(). Calling anything here before initComponents() would hit null fields.
     */
    private void jBint(){
    
        initComponents();
        
        // Each controller gets this panel so it can reach the form, tree and grid through the
        // public getters below.
        treeController = new GrupePartTreeFrameController(this);

        grupeController = new GrupePartFrameController(this);
        formPanel.setFormController(grupeController);
        // The form starts in mode 0; the popup handlers and reload buttons return it to the same
        // mode after each operation.
        formPanel.setMode(0);

        grupeGridController = new GrupePartGridController(this);
        gridGrupa.setController(grupeGridController);
        // The grid controller also serves as the grid's data locator, so one object both answers
        // data requests and reacts to grid events.
        gridGrupa.setGridDataLocator(grupeGridController);
        gridGrupa.setOrderWithLoadData(false);

        // As with the grid, one tree controller supplies the tree data and handles clicks on it.
        treePanel.setTreeController(treeController);
        treePanel.setTreeDataLocator(treeController);
        treePanel.setLeavesImageName("node.gif"); 
        
        treePanel.setExpandAllNodes(true);
        // Node icons and tooltips are read from the value object's attributes with these names,
        // not set per node here.
        treePanel.setIconAttributeName("iconName");
        treePanel.setTooltipAttributeName("tooltip");
        
        // definisi stavke popUp menija
        treePanel.addPopupMenuItem("Dodaj grupu", 'D', true, new ActionListener() {
	    // JButton.doClick fires action listeners but no mouse events, so the mouseReleased handler
	    // that focuses the name field never runs on this path. The focus request below repeats it
	    // by hand.
	    public void actionPerformed(ActionEvent e) {
                formPanel.setMode(0);
	        insertButton1.doClick();
                nazivGrupe.requestFocus();
            }
	});
        treePanel.addPopupSeparator();
        treePanel.addPopupMenuItem("Izmeni grupu", 'O', true, new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
                // Mode 2 is set before clicking the edit button so the form is in that mode when
                // the button's action runs; the name field then gets focus for the same doClick
                // reason as above.
                formPanel.setMode(2);
   	        editButton1.doClick();
                nazivGrupe.requestFocus();
            }
	});
        treePanel.addPopupSeparator();
        treePanel.addPopupMenuItem("Obriši grupu", 'O', true, new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
                // Reuses the form's own delete button, so this item behaves exactly like pressing
                // Delete on the toolbar for the currently loaded group.
                deleteButton1.doClick();
            }
	});
        treePanel.addPopupMenuItem("Obriši celu grupu", 'C', true, new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
                // Only an explicit YES reaches obrisiCeluGrupu(); NO or closing the dialog leaves
                // the data untouched.
                NotifyDescriptor d = new NotifyDescriptor.Confirmation("Da li brišete celu grupu ?\n"+
                                                                       "Još jednom proverite !!!!",
                                                                       "Brisanje komplet grupe",
                                                                       NotifyDescriptor.YES_NO_OPTION);

                if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.YES_OPTION) {
                    grupeController.obrisiCeluGrupu();
                }
            }
	});
        treePanel.addPopupSeparator();
        treePanel.addPopupMenuItem("Prikaži obriši", 'P', true, new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
                // Menu items are found by their label text, so these strings must match the labels
                // given to addPopupMenuItem exactly, or the toggle silently affects nothing.
                treePanel.setMenuItemVisible("Obriši grupu",true);
                treePanel.setMenuItemVisible("Obriši celu grupu",true);
                treePanel.setMenuItemEnabled("Prikaži obriši",false);
                treePanel.setMenuItemEnabled("Sakri obriši",true);
            }
	});
        treePanel.addPopupMenuItem("Sakri obriši", 'S', true, new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
                // Hiding reverses the show action: both delete items disappear, and only one of
                // the two toggle items is enabled at a time.
                treePanel.setMenuItemVisible("Obriši grupu",false);
                treePanel.setMenuItemVisible("Obriši celu grupu",false);
                treePanel.setMenuItemEnabled("Prikaži obriši",true);
                treePanel.setMenuItemEnabled("Sakri obriši",false);
            }
	});

        // omogući prevlačenje čvorova
        treePanel.enableDrag("TREE",
                             new TreeDragNDropListener() {
                                 // Returning true lets every drag start; the drag source is
                                 // whatever node is selected at that moment.
                                 public boolean dragEnabled() {
                                     dragNode = treePanel.getSelectedNode();
                                     return true;
                                 }

                                 // node is the drop target. Both user objects are cast to
                                 // GrupePartVO, so every tree node must carry that type.
                                 public boolean dropEnabled(DefaultMutableTreeNode node, String treeId) {
                                     GrupePartVO voNode = (GrupePartVO)node.getUserObject();
                                     GrupePartVO voDrag = (GrupePartVO)dragNode.getUserObject();
                                     // Dialog texts are looked up as resource keys, so a missing
                                     // translation shows the key itself. The options array has two
                                     // entries, so index 0 is the move choice. Cancel returns 1
                                     // and closing the dialog returns -1, and neither changes
                                     // anything.
                                     int num = JOptionPane.showOptionDialog(GrupePartFrame.this,
                                                                            ClientSettings.getInstance().getResources().getResource("Koja operacija?"),
                                                                            ClientSettings.getInstance().getResources().getResource("Preuredi drvo"),
                                                                            JOptionPane.DEFAULT_OPTION,
                                                                            JOptionPane.QUESTION_MESSAGE,
                                                                            null,
                                                                            new Object[]{ClientSettings.getInstance().getResources().getResource("Pomeri Čvor"),
                                                                                         ClientSettings.getInstance().getResources().getResource("Otkaži")},
                                                                            null
                                     );
                                     // The move first updates the local tree model: detach from
                                     // the old parent, attach under the target, repaint, select
                                     // the moved node, and simulate a left click so the detail
                                     // form shows it. Only then is the change persisted.
                                     if (num == 0) {
                                         ((DefaultMutableTreeNode)dragNode.getParent()).remove(dragNode);
                                         node.add(dragNode);
                                         treePanel.repaintTree();
                                         treePanel.getTree().setSelectionPath(new TreePath(dragNode.getPath()));
                                         treeController.leftClick(dragNode);

                                         // izvrši promenu nadgrupe
                                         treeController.promeniNadgrupu(voNode.getGrupePartneraId(), voDrag.getGrupePartneraId());
                                     }

                                     // True is returned whether or not the move was chosen, so the
                                     // tree listener never sees a refused drop from this method.
                                     return true;
                                 }
                             }
        );

    }
    
    /**
     * The getters below expose the components and caller context so the three controllers can read
     * and drive this panel.
     */
    public GrupePartFrameController getGrupeController() {
        return grupeController;
    }
    
    public TreePanel getTreePanel() {
        return treePanel;
    }
    
    public Form getFormPanel() {
        return formPanel;
    }
    
    public TextControl getOpisGrupe() {
        return opisGrupe;
    }
    
    public GrupePartTreeFrameController getTreeController() {
        return treeController;
    }
    
    public TextControl getNazivGrupe() {
        return nazivGrupe;
    }
    
    public InsertButton getInsertButton() {
        return insertButton1;
    }
    
    public NumericControl getPozicija() { 
        return pozicija; 
    }
    
    public GridControl getGridGrupa() {
        return gridGrupa;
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
     * Returns the value given as ukucanNaziv to the four-argument constructor, or null when the
     * panel was built without one.
     */
    public String getUkucakNaziv() {
        return ukucanNaziv;
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        jPanel2 = new JPanel();
        reloadButton1 = new ReloadButton();
        insertButton1 = new InsertButton();
        copyButton1 = new CopyButton();
        editButton1 = new EditButton();
        saveButton1 = new SaveButton();
        deleteButton1 = new DeleteButton();
        reloadButton2 = new ReloadButton();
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

        // Zero gaps keep the toolbar buttons packed edge to edge, left aligned.
        jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

        // reloadButton1 is not registered with the form, so its behaviour comes entirely from
        // reloadButton1ActionPerformed. reloadButton2 further down is the form's own reload
        // button.
        reloadButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reloadButton1ActionPerformed(evt);
            }
        });

        jPanel2.add(reloadButton1);

        // Mouse listeners (rather than action listeners) move focus to the name field after a real
        // click; programmatic doClick calls bypass them.
        insertButton1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                insertButton1MouseReleased(evt);
            }
        });

        jPanel2.add(insertButton1);

        copyButton1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                copyButton1MouseReleased(evt);
            }
        });

        jPanel2.add(copyButton1);

        editButton1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                editButton1MouseReleased(evt);
            }
        });

        jPanel2.add(editButton1);

        jPanel2.add(saveButton1);

        jPanel2.add(deleteButton1);

        reloadButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reloadButton2ActionPerformed(evt);
            }
        });

        jPanel2.add(reloadButton2);

        // The form builds and fills GrupePartVO instances by reflection from this class name. The
        // buttons registered below are enabled and disabled by the form according to its mode.
        formPanel.setVOClassName("org.alrorex.VOObjekti.grupapart.GrupePartVO");
        formPanel.setCopyButton(copyButton1);
        formPanel.setDeleteButton(deleteButton1);
        formPanel.setEditButton(editButton1);
        formPanel.setInsertButton(insertButton1);
        formPanel.setReloadButton(reloadButton2);
        formPanel.setSaveButton(saveButton1);
        // The group id is shown but never editable or copied, so a copied record gets a fresh id
        // rather than reusing the source's.
        numericControl1.setAttributeName("grupePartneraId");
        numericControl1.setCanCopy(false);
        numericControl1.setEnabled(false);
        numericControl1.setEnabledOnEdit(false);
        numericControl1.setEnabledOnInsert(false);
        nazivGrupe.setAttributeName("naziv");
        // Required plus upper-case: the form refuses to save without a name and stores whatever is
        // typed in capitals.
        nazivGrupe.setRequired(true);
        nazivGrupe.setUpperCase(true);
        // The focus listener below works together with the required flag: it keeps focus in the
        // field while the name is empty.
        nazivGrupe.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                nazivGrupeFocusLost(evt);
            }
        });

        nazivGrupe.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                nazivGrupeKeyReleased(evt);
            }
        });

        // The parent id (attribute "nadpart") is display-only here; a group's parent changes only
        // through drag-and-drop.
        nadgrupaId.setAttributeName("nadpart");
        nadgrupaId.setCanCopy(false);
        nadgrupaId.setEnabled(false);
        nadgrupaId.setEnabledOnEdit(false);
        nadgrupaId.setEnabledOnInsert(false);
        labelControl1.setLabel("Id");
        labelControl2.setLabel("NadId");
        opisGrupe.setAttributeName("opis");
        // Enter in the description field saves the record (see opisGrupeKeyReleased), so
        // description is the last field in the keyboard flow.
        opisGrupe.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                opisGrupeKeyReleased(evt);
            }
        });

        labelControl3.setLabel("Opis");
        labelControl4.setLabel("Pozicija");
        pozicija.setAttributeName("pozicija");
        // Labels sit in a right-aligned column left of the fields; id, parent label and parent id
        // share one row above the name, then come position and description.
        GroupLayout formPanelLayout = new GroupLayout(formPanel);
        formPanel.setLayout(formPanelLayout);
        formPanelLayout.setHorizontalGroup(
            formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(formPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(labelControl1, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelControl4, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelControl3, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                        .addComponent(nazivGrupe, GroupLayout.DEFAULT_SIZE, 297, Short.MAX_VALUE)
                        .addGroup(formPanelLayout.createSequentialGroup()
                            .addComponent(numericControl1, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(labelControl2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(nadgrupaId, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE))
                        .addComponent(opisGrupe, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent(pozicija, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        formPanelLayout.setVerticalGroup(
            formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(formPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(labelControl1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(numericControl1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelControl2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(nadgrupaId, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(nazivGrupe, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(labelControl4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(pozicija, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(labelControl3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(opisGrupe, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // With auto-load off, the grid fetches rows only when asked, for example by reloadButton3
        // or by a controller.
        gridGrupa.setAutoLoadData(false);
        gridGrupa.setEditButton(editButton2);
        gridGrupa.setExportButton(exportButton1);
        // At most 5 new rows can be open at once in insert mode.
        gridGrupa.setMaxNumberOfRowsOnInsert(5);
        gridGrupa.setNavBar(navigatorBar1);
        gridGrupa.setReloadButton(reloadButton3);
        gridGrupa.setSaveButton(saveButton2);
        gridGrupa.setValueObjectClassName("org.alrorex.VOObjekti.grupapart.GrupePartGridVO");
        // The id column is hidden but still bound, so each grid row keeps its key for saving
        // edits.
        integerColumn1.setColumnName("grupePartneraId");
        integerColumn1.setColumnVisible(false);
        gridGrupa.getColumnContainer().add(integerColumn1);
        textColumn1.setColumnFilterable(true);
        textColumn1.setColumnName("naziv");
        textColumn1.setColumnSortable(true);
        textColumn1.setHeaderColumnName("Naziv");
        textColumn1.setPreferredWidth(250);
        gridGrupa.getColumnContainer().add(textColumn1);
        integerColumn3.setColumnFilterable(true);
        integerColumn3.setColumnName("pozicija");
        integerColumn3.setColumnSortable(true);
        // Position is the only column marked editable on edit, so grid edit mode is used for
        // reordering groups.
        integerColumn3.setEditableOnEdit(true);
        integerColumn3.setHeaderColumnName("Pozicija");
        integerColumn3.setPreferredWidth(50);
        gridGrupa.getColumnContainer().add(integerColumn3);
        jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

        jPanel1.add(editButton2);

        jPanel1.add(saveButton2);

        reloadButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reloadButton3ActionPerformed(evt);
            }
        });

        jPanel1.add(reloadButton3);

        jPanel1.add(exportButton1);

        jPanel1.add(navigatorBar1);

        // The tree takes a fixed 286-pixel column on the left; toolbar, form, grid toolbar and
        // grid stack vertically on the right. In the vertical group only the tree and the grid
        // stretch.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(treePanel, GroupLayout.PREFERRED_SIZE, 286, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 247, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(gridGrupa, GroupLayout.PREFERRED_SIZE, 338, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(treePanel, GroupLayout.DEFAULT_SIZE, 333, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(gridGrupa, GroupLayout.DEFAULT_SIZE, 131, Short.MAX_VALUE)))
                .addContainerGap())
        );
    }

    private void insertButton1MouseReleased(java.awt.event.MouseEvent evt) {
        nazivGrupe.requestFocus();
    }
        
    /**
     * Cancels the current edit after confirmation. The form is returned to mode 0 and reloaded
     * only when the tree has rows, so an empty tree is not reloaded into a form with no record
     * behind it.
     */
    private void reloadButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        NotifyDescriptor d = new NotifyDescriptor.Confirmation("Da li obustavljate promerne ?",
                                                               "Prekid ažuriranja",
                                                               NotifyDescriptor.YES_NO_OPTION);
        
        if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.YES_OPTION) {
            formPanel.setMode(0);
            if (treePanel.getRowCount() > 0) {
                // The name is set to a non-empty text before reloading; the reload then overwrites
                // it with the stored value.
                nazivGrupe.setText("P");
                formPanel.reload();
            }
        }
    }
        
    /**
     * With a non-empty tree this refreshes both tree and form. With an empty tree there is nothing
     * to reload, so the form goes straight into insert for the first group.
     */
    private void reloadButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        if (treePanel.getRowCount() > 0) {
            treePanel.reloadTree();
            formPanel.reload();
        } else {
            formPanel.setMode(0);
            formPanel.insert();
        }
    }
        
    /**
     * Escape discards whatever was typed and returns the form to mode 0 with stored values
     * reloaded.
     */
    private void nazivGrupeKeyReleased(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            formPanel.setMode(0);
            formPanel.reload();
        }
    }
        
    /**
     * Enter in the description saves through snimiPodatkeGrupe(), which starts a new insert on
     * success.
     */
    private void opisGrupeKeyReleased(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            snimiPodatkeGrupe();
        }
    }
        
    private void copyButton1MouseReleased(java.awt.event.MouseEvent evt) {
        nazivGrupe.requestFocus();
    }
        
    /**
     * While the name is empty, focus is pulled back to the field, so the user cannot tab away from
     * a blank required name.
     */
    private void nazivGrupeFocusLost(java.awt.event.FocusEvent evt) {
        if (nazivGrupe.getText().length() == 0) {
            nazivGrupe.requestFocus();
        }
    }
        
    private void editButton1MouseReleased(java.awt.event.MouseEvent evt) {
        nazivGrupe.requestFocus();
    }
        
    /**
     * Clearing before reloading makes the grid drop its cached rows and fetch fresh ones, instead
     * of keeping stale rows alongside new data.
     */
    private void reloadButton3ActionPerformed(java.awt.event.ActionEvent evt) {
        gridGrupa.clearData();
        gridGrupa.reloadData();
    }

    
    /**
     * Saves the form and on success immediately opens a new insert with focus on the name, so
     * groups can be entered one after another. On failure a message is shown; focus returns to the
     * name only when the dialog answers OK.
     */
    public void snimiPodatkeGrupe() {
        if (formPanel.save()) {
            formPanel.insert();
            nazivGrupe.requestFocus();
        } else {
            NotifyDescriptor d = new NotifyDescriptor.Message("Pogrešan upis\n pokusajte ponovo !!!");
            if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {
                nazivGrupe.requestFocus();
            }
        }
    }
    
    
    // Variables declaration
    private CopyButton copyButton1;
    /**
     * The controls below are created in initComponents(); all are null until it runs.
     */
    private DeleteButton deleteButton1;
    private EditButton editButton1;
    private EditButton editButton2;
    private ExportButton exportButton1;
    private Form formPanel;
    private GridControl gridGrupa;
    private InsertButton insertButton1;
    private IntegerColumn integerColumn1;
    private IntegerColumn integerColumn3;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private LabelControl labelControl1;
    private LabelControl labelControl2;
    private LabelControl labelControl3;
    private LabelControl labelControl4;
    private NumericControl nadgrupaId;
    private NavigatorBar navigatorBar1;
    private TextControl nazivGrupe;
    private NumericControl numericControl1;
    private TextControl opisGrupe;
    private NumericControl pozicija;
    private ReloadButton reloadButton1;
    private ReloadButton reloadButton2;
    private ReloadButton reloadButton3;
    private SaveButton saveButton1;
    private SaveButton saveButton2;
    private TextColumn textColumn1;
    private TreePanel treePanel;
    
}
