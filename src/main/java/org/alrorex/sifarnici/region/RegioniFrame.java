/*
 * Builds a Swing panel for maintaining a hierarchy of regions: a tree on the left, and on the
 * right a record form and an editable grid. RegioniTreeFrameController feeds the tree and reacts
 * to it. RegioniFrameController backs the form, and RegioniGridController both loads and handles
 * the grid. All three controllers receive this panel and reach its components through the public
 * getters. The tree's popup menu drives the form by clicking the form's toolbar buttons. Dragging
 * one node onto another moves it in the tree first and then stores the new parent through the tree
 * controller.
 */
package org.alrorex.sifarnici.region;

import java.awt.event.ActionEvent;

import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;
import javax.swing.tree.DefaultMutableTreeNode;

import org.alrorex.VOObjekti.regioni.RegioniVO;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.tree.client.TreeDragNDropListener;
import org.openswing.swing.tree.client.TreePanel;
import org.openswing.swing.util.client.ClientSettings;

/**
 * Holds the components together with the three controllers built in jBint. The four-argument
 * constructor adds caller context, which is kept only so the controllers can read it back through
 * getters.
 */
public class RegioniFrame extends javax.swing.JPanel {

    RegioniFrameController grupeController = null;
    RegioniGridController grupeGridController = null;
    /**
     * Node captured when a drag starts and read again when it is dropped; it is the only state
     * shared between the two drag-and-drop callbacks.
     */
    private DefaultMutableTreeNode dragNode = null;
    private RegioniTreeFrameController treeController = null;
    org.alrorex.api.MeniComboDataLocator meniComboLocator = null;
    org.alrorex.api.VrstaDokumentaSviComboDataLocator vdComboLocator = null;
    /**
     * Caller context given to the four-argument constructor. With the no-argument constructor all
     * four stay null, so code reading them through the getters must allow for null.
     */
    private Class controllerKlasa;
    private FormController controllerPoziv = null;
    private String funkcijaPrimKey = null;
    private String ukucanNaziv = null;

    public RegioniFrame() {
        jBint();
    }

    /**
     * Stores the caller context before jBint runs, so the controllers created there can already
     * read it through the getters.
     */
    public RegioniFrame(Class controller, FormController poziv, String azurirajKey, String naziv) {
        controllerPoziv = poziv;
        funkcijaPrimKey = azurirajKey;
        controllerKlasa = controller;
        ukucanNaziv = naziv;
        jBint();
    }

    /**
     * The order of steps matters. The controllers are constructed first and handed this panel
     * while every component field is still null, so their constructors must not use the component
     * getters. initComponents then creates the components, and only after that can the form, grid
     * and tree be bound to their controllers.
     */
    private void jBint() {
        treeController = new RegioniTreeFrameController(this);
        grupeController = new RegioniFrameController(this);
        initComponents();
        formPanel.setFormController(grupeController);
        // Starts the form in mode 0, the same mode that cancel, Escape and the popup's add item
        // set.
        formPanel.setMode(0);

        // The grid controller serves both as the grid's event controller and as its data locator,
        // so all grid loading goes through it.
        grupeGridController = new RegioniGridController(this);
        gridGrupa.setController(grupeGridController);
        gridGrupa.setGridDataLocator(grupeGridController);
        gridGrupa.setOrderWithLoadData(false);

        // The tree controller is likewise both listener and data source. Icons and tooltips are
        // read from the iconName and tooltip attributes of the node objects, and all nodes start
        // expanded.
        treePanel.setTreeController(treeController);
        treePanel.setTreeDataLocator(treeController);
        treePanel.setLeavesImageName("node.gif");
        treePanel.setExpandAllNodes(true);
        treePanel.setIconAttributeName("iconName");
        treePanel.setTooltipAttributeName("tooltip");

        // Popup items drive the form by calling doClick on its toolbar buttons. doClick fires only
        // action listeners, not the mouseReleased handlers added in initComponents, so each item
        // moves focus to the name field itself.
        treePanel.addPopupMenuItem("Dodaj grupu", 'D', true, new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                formPanel.setMode(0);
                insertButton1.doClick();
                nazivGrupe.requestFocus();
            }
        });
        treePanel.addPopupSeparator();
        // Editing follows the same pattern: mode 2 is set before the edit button is clicked, just
        // as the add item sets mode 0 before clicking insert.
        treePanel.addPopupMenuItem("Izmeni grupu", 'O', true, new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                formPanel.setMode(2);
                editButton1.doClick();
                nazivGrupe.requestFocus();
            }
        });
        treePanel.addPopupSeparator();
        // Deleting a single region is left entirely to the form's delete button, which is
        // registered with formPanel in initComponents.
        treePanel.addPopupMenuItem("Obriši grupu", 'O', true, new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                deleteButton1.doClick();
            }
        });
        // Deleting a whole group asks for one more confirmation. Only an explicit Yes calls
        // obrisiCeluGrupu; No or closing the dialog does nothing.
        treePanel.addPopupMenuItem("Obriši celu grupu", 'C', true, new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {

                org.openide.NotifyDescriptor d = new org.openide.NotifyDescriptor.Confirmation(
                        "Da li brišete celu grupu ?\n" +
                        "Još jednom proverite !!!!", "Brisanje komplet grupe",
                        org.openide.NotifyDescriptor.YES_NO_OPTION);
                Object result = org.openide.DialogDisplayer.getDefault().notify(d);
                if (result == org.openide.NotifyDescriptor.YES_OPTION) {
                    grupeController.obrisiCeluGrupu();
                }
            }
        });
        treePanel.addPopupSeparator();
        // The two toggle items show or hide both delete entries together and enable only the
        // opposite toggle, so after either one is chosen exactly one toggle is enabled. Menu items
        // are addressed by their label text, so renaming a label means changing these calls too.
        treePanel.addPopupMenuItem("Prikaži obriši", 'P', true, new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                treePanel.setMenuItemVisible("Obriši grupu", true);
                treePanel.setMenuItemVisible("Obriši celu grupu", true);
                treePanel.setMenuItemEnabled("Prikaži obriši", false);
                treePanel.setMenuItemEnabled("Sakri obriši", true);


            }
        });
        treePanel.addPopupMenuItem("Sakri obriši", 'S', true, new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                treePanel.setMenuItemVisible("Obriši grupu", false);
                treePanel.setMenuItemVisible("Obriši celu grupu", false);
                treePanel.setMenuItemEnabled("Prikaži obriši", true);
                treePanel.setMenuItemEnabled("Sakri obriši", false);
            }
        });

        // drag and drop inside the tree: moves the dragged node under the drop target node
        treePanel.enableDrag("TREE", new TreeDragNDropListener() {

            // Called when a drag starts. It always allows the drag and records the currently
            // selected node as the one being dragged.
            public boolean dragEnabled() {
                dragNode = treePanel.getSelectedNode();
                return true;
            }

            // Receives the drop target node. Both the target and the dragged node must hold
            // RegioniVO user objects, otherwise these casts throw ClassCastException.
            public boolean dropEnabled(DefaultMutableTreeNode node, String id) {
                RegioniVO voNode = (RegioniVO) node.getUserObject();
                RegioniVO voDrag = (RegioniVO) dragNode.getUserObject();
                // The dialog offers two choices. showOptionDialog returns 0 for the first (move),
                // 1 for cancel and -1 when the dialog is closed, so only 0 leads to a change.
                int num = JOptionPane.showOptionDialog(RegioniFrame.this,
                        ClientSettings.getInstance().getResources().getResource("Koja operacija?"),
                        ClientSettings.getInstance().getResources().getResource("Preuredi drvo"),
                        JOptionPane.DEFAULT_OPTION,
                        JOptionPane.QUESTION_MESSAGE,
                        null,
                        new Object[]{ClientSettings.getInstance().getResources().getResource("Pomeri Čvor"),
                            ClientSettings.getInstance().getResources().getResource("Otkaži")},
                        null);

                // On a move, the node is detached from its old parent and appended as the last
                // child of the target in the Swing tree. The tree is then repainted, and the moved
                // node is selected and handled as if left-clicked. Only after that is the new
                // parent stored, through promeniNadgrupu(target id, dragged id).
                if (num == 0) {
                    ((DefaultMutableTreeNode) dragNode.getParent()).remove(dragNode);
                    node.add(dragNode);
                    treePanel.repaintTree();
                    treePanel.getTree().setSelectionPath(new javax.swing.tree.TreePath(dragNode.getPath()));
                    treeController.leftClick(dragNode);
                    treeController.promeniNadgrupu(voNode.getRegioniId(), voDrag.getRegioniId());
                }
                // Returns true whether the user moved the node or cancelled.
                return true;
            }
        });


    }

    /**
     * Accessors the controllers use to reach components and caller context. The component getters
     * return null until initComponents has run.
     */
    public RegioniFrameController getGrupeController() {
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

    public RegioniTreeFrameController getTreeController() {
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
     * Returns ukucanNaziv, the name given to the four-argument constructor; it is null with the
     * no-argument constructor.
     */
    public String getUkucakNaziv() {
        return ukucanNaziv;
    }
    /** Creates the form, tree and grid components and lays them out. */
    private void initComponents() {//GEN-BEGIN:initComponents

        // All components are created first and configured afterwards, because the layouts at the
        // end reference every one of them.
        jPanel2 = new javax.swing.JPanel();
        reloadButton1 = new org.openswing.swing.client.ReloadButton();
        insertButton1 = new org.openswing.swing.client.InsertButton();
        copyButton1 = new org.openswing.swing.client.CopyButton();
        editButton1 = new org.openswing.swing.client.EditButton();
        saveButton1 = new org.openswing.swing.client.SaveButton();
        deleteButton1 = new org.openswing.swing.client.DeleteButton();
        reloadButton2 = new org.openswing.swing.client.ReloadButton();
        formPanel = new org.openswing.swing.form.client.Form();
        numericControl1 = new org.openswing.swing.client.NumericControl();
        nazivGrupe = new org.openswing.swing.client.TextControl();
        nadgrupaId = new org.openswing.swing.client.NumericControl();
        labelControl1 = new org.openswing.swing.client.LabelControl();
        labelControl2 = new org.openswing.swing.client.LabelControl();
        opisGrupe = new org.openswing.swing.client.TextControl();
        labelControl3 = new org.openswing.swing.client.LabelControl();
        labelControl4 = new org.openswing.swing.client.LabelControl();
        pozicija = new org.openswing.swing.client.NumericControl();
        treePanel = new org.openswing.swing.tree.client.TreePanel();
        gridGrupa = new org.openswing.swing.client.GridControl();
        integerColumn1 = new org.openswing.swing.table.columns.client.IntegerColumn();
        textColumn1 = new org.openswing.swing.table.columns.client.TextColumn();
        integerColumn3 = new org.openswing.swing.table.columns.client.IntegerColumn();
        jPanel1 = new javax.swing.JPanel();
        editButton2 = new org.openswing.swing.client.EditButton();
        saveButton2 = new org.openswing.swing.client.SaveButton();
        reloadButton3 = new org.openswing.swing.client.ReloadButton();
        exportButton1 = new org.openswing.swing.client.ExportButton();
        navigatorBar1 = new org.openswing.swing.client.NavigatorBar();

        // Form toolbar, with buttons left-aligned and no gaps between them.
        jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

        reloadButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reloadButton1ActionPerformed(evt);
            }
        });

        jPanel2.add(reloadButton1);

        // The insert, copy and edit buttons each move focus to the name field when the mouse is
        // released over them.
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

        // Binds the form to RegioniVO; each control below is tied to a value-object attribute by
        // the name set on it. reloadButton2 is registered as the form's reload button and also has
        // its own confirming listener.
        formPanel.setVOClassName("org.alrorex.VOObjekti.regioni.RegioniVO");
        formPanel.setCopyButton(copyButton1);
        formPanel.setDeleteButton(deleteButton1);
        formPanel.setEditButton(editButton1);
        formPanel.setInsertButton(insertButton1);
        formPanel.setReloadButton(reloadButton2);
        formPanel.setSaveButton(saveButton1);
        // The region id is display-only: it is disabled in every mode and is not carried over by
        // copy.
        numericControl1.setAttributeName("regioniId");
        numericControl1.setCanCopy(false);
        numericControl1.setEnabled(false);
        numericControl1.setEnabledOnEdit(false);
        numericControl1.setEnabledOnInsert(false);
        // The name is required and entered in upper case. Losing focus while the field is empty
        // pulls focus back, and Escape cancels the edit.
        nazivGrupe.setAttributeName("nazivRegiona");
        nazivGrupe.setRequired(true);
        nazivGrupe.setUpperCase(true);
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

        // The parent id is display-only as well. In this panel it changes only by dragging a node
        // in the tree.
        nadgrupaId.setAttributeName("nadregionId");
        nadgrupaId.setCanCopy(false);
        nadgrupaId.setEnabled(false);
        nadgrupaId.setEnabledOnEdit(false);
        nadgrupaId.setEnabledOnInsert(false);
        labelControl1.setLabel("Region");
        labelControl2.setLabel("NadRegion");
        // Pressing Enter in the description field saves the record through snimiPodatkeGrupe.
        opisGrupe.setAttributeName("opisRegiona");
        opisGrupe.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                opisGrupeKeyReleased(evt);
            }
        });

        labelControl3.setLabel("Opis");
        labelControl4.setLabel("Pozicija");
        pozicija.setAttributeName("pozicija");
        // Labels form a right-aligned column. The id, parent label and parent id share the first
        // row, and the name, position and description rows follow below.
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
        // The grid never loads on its own; data arrives only when reloadData is called, as
        // reloadButton3 does. Edit, save and reload come from the grid toolbar, and at most 5 rows
        // can be added per insert.
        gridGrupa.setAutoLoadData(false);
        gridGrupa.setEditButton(editButton2);
        gridGrupa.setExportButton(exportButton1);
        gridGrupa.setMaxNumberOfRowsOnInsert(5);
        gridGrupa.setNavBar(navigatorBar1);
        gridGrupa.setReloadButton(reloadButton3);
        gridGrupa.setSaveButton(saveButton2);
        gridGrupa.setValueObjectClassName("org.alrorex.VOObjekti.regioni.RegioniGridVO");
        // The id column is hidden but still holds each row's key. Name and position can be sorted
        // and filtered, and only position is editable in edit mode.
        integerColumn1.setColumnName("regioniId");
        integerColumn1.setColumnVisible(false);
        gridGrupa.getColumnContainer().add(integerColumn1);

        textColumn1.setColumnFilterable(true);
        textColumn1.setColumnName("nazivRegiona");
        textColumn1.setColumnSortable(true);
        textColumn1.setHeaderColumnName("Naziv regiona");
        textColumn1.setPreferredWidth(250);
        gridGrupa.getColumnContainer().add(textColumn1);

        integerColumn3.setColumnFilterable(true);
        integerColumn3.setColumnName("pozicija");
        integerColumn3.setColumnSortable(true);
        integerColumn3.setEditableOnEdit(true);
        integerColumn3.setHeaderColumnName("Pozicija");
        integerColumn3.setPreferredWidth(50);
        gridGrupa.getColumnContainer().add(integerColumn3);

        // Grid toolbar: edit, save, reload, export and the navigator bar, left-aligned.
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

        // The tree takes a fixed 286-pixel column on the left. The right column stacks the form
        // toolbar, form, grid toolbar and grid, and both the tree and the grid stretch vertically
        // with the panel.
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
    }//GEN-END:initComponents

    /**
     * Puts the cursor in the name field so typing can start right after the insert click.
     */
    private void insertButton1MouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_insertButton1MouseReleased
        nazivGrupe.requestFocus();
    }//GEN-LAST:event_insertButton1MouseReleased

    /**
     * Cancels the current edit only after a Yes; No or closing the dialog keeps the edit. With an
     * empty tree only the mode is reset, because there is no record to reload.
     */
    private void reloadButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_reloadButton2ActionPerformed
        org.openide.NotifyDescriptor d = new org.openide.NotifyDescriptor.Confirmation(
                "Da li obustavljate promerne ?", "Prekid ažuriranja",
                org.openide.NotifyDescriptor.YES_NO_OPTION);
        Object result = org.openide.DialogDisplayer.getDefault().notify(d);
        if (result == org.openide.NotifyDescriptor.YES_OPTION) {
            formPanel.setMode(0);
            if (treePanel.getRowCount() > 0) {
                // A non-empty name keeps nazivGrupe's focus-lost handler from pulling focus back
                // while the reload runs.
                nazivGrupe.setText("P");
                formPanel.reload();
            }
        }
    }//GEN-LAST:event_reloadButton2ActionPerformed

    /**
     * Refreshes the tree and the form when the tree has rows. An empty tree instead puts the form
     * into insert, so the first region can be entered.
     */
    private void reloadButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_reloadButton1ActionPerformed
        if (treePanel.getRowCount() > 0) {
            treePanel.reloadTree();
            formPanel.reload();
        } else {
            formPanel.setMode(0);
            formPanel.insert();
        }
    }//GEN-LAST:event_reloadButton1ActionPerformed

    /**
     * Key code 27 is Escape. The edit is dropped without the confirmation that reloadButton2 asks
     * for.
     */
    private void nazivGrupeKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_nazivGrupeKeyReleased
        if (evt.getKeyCode() == 27) {
            formPanel.setMode(0);
            formPanel.reload();
        }
    }//GEN-LAST:event_nazivGrupeKeyReleased

    /**
     * Key code 10 is Enter, so finishing the description line saves the record.
     */
    private void opisGrupeKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_opisGrupeKeyReleased
        if (evt.getKeyCode() == 10) {
            snimiPodatkeGrupe();
        }
    }//GEN-LAST:event_opisGrupeKeyReleased

    private void copyButton1MouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_copyButton1MouseReleased
        nazivGrupe.requestFocus();
    }//GEN-LAST:event_copyButton1MouseReleased

    /**
     * Requests focus back whenever the name field is left empty, so the user is returned to it
     * until something is typed.
     */
    private void nazivGrupeFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_nazivGrupeFocusLost
        if (nazivGrupe.getText().length() == 0) {
            nazivGrupe.requestFocus();
        }
    }//GEN-LAST:event_nazivGrupeFocusLost

    private void editButton1MouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_editButton1MouseReleased
        nazivGrupe.requestFocus();
    }//GEN-LAST:event_editButton1MouseReleased

    /**
     * Drops the current rows first, then fetches them again through the grid controller.
     */
    private void reloadButton3ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_reloadButton3ActionPerformed
        gridGrupa.clearData();
        gridGrupa.reloadData();
    }//GEN-LAST:event_reloadButton3ActionPerformed
    /**
     * Saves the form. On success it immediately opens a new insert and focuses the name field, so
     * several regions can be entered in a row. On failure a message is shown, and focus returns to
     * the name field only when the dialog result is OK.
     */
    public void snimiPodatkeGrupe() {
        if (formPanel.save()) {
            formPanel.insert();
            nazivGrupe.requestFocus();
        } else {
            org.openide.NotifyDescriptor d = new org.openide.NotifyDescriptor.Message(
                    "Pogrešan upis\n pokusajte ponovo !!!");
            Object result = org.openide.DialogDisplayer.getDefault().notify(d);
            if (result == org.openide.NotifyDescriptor.OK_OPTION) {
                nazivGrupe.requestFocus();
            }
        }
    }
    // Variables declaration//GEN-BEGIN:variables
    private org.openswing.swing.client.CopyButton copyButton1;
    private org.openswing.swing.client.DeleteButton deleteButton1;
    private org.openswing.swing.client.EditButton editButton1;
    private org.openswing.swing.client.EditButton editButton2;
    private org.openswing.swing.client.ExportButton exportButton1;
    /**
     * formPanel, gridGrupa, treePanel and the name, description and position controls are also
     * reached by the controllers through the getters.
     */
    private org.openswing.swing.form.client.Form formPanel;
    private org.openswing.swing.client.GridControl gridGrupa;
    private org.openswing.swing.client.InsertButton insertButton1;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn1;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn3;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private org.openswing.swing.client.LabelControl labelControl1;
    private org.openswing.swing.client.LabelControl labelControl2;
    private org.openswing.swing.client.LabelControl labelControl3;
    private org.openswing.swing.client.LabelControl labelControl4;
    private org.openswing.swing.client.NumericControl nadgrupaId;
    private org.openswing.swing.client.NavigatorBar navigatorBar1;
    private org.openswing.swing.client.TextControl nazivGrupe;
    private org.openswing.swing.client.NumericControl numericControl1;
    private org.openswing.swing.client.TextControl opisGrupe;
    private org.openswing.swing.client.NumericControl pozicija;
    private org.openswing.swing.client.ReloadButton reloadButton1;
    private org.openswing.swing.client.ReloadButton reloadButton2;
    private org.openswing.swing.client.ReloadButton reloadButton3;
    private org.openswing.swing.client.SaveButton saveButton1;
    private org.openswing.swing.client.SaveButton saveButton2;
    private org.openswing.swing.table.columns.client.TextColumn textColumn1;
    private org.openswing.swing.tree.client.TreePanel treePanel;
    // End of variables declaration//GEN-END:variables
}
