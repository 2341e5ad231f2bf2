/*
 * Edits a tree of pravci. A tree panel sits on the left, with a form for one pravac and a grid of
 * rows below it, and each is driven by its own controller created in jBint. The tree's popup menu
 * acts on the form through its buttons. Drag and drop rearranges the tree and stores the move
 * through promeniNadgrupu, passing the target id and the moved id. The caller's controller class,
 * form controller and function name are only stored here and handed out through getters. Pressing
 * Enter in the last form field saves and opens the next insert, so entries can be typed one after
 * another.
 */
package org.alrorex.sifarnici.pravac;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.alrorex.VOObjekti.pravac.PravciVO;
import org.openswing.swing.client.CopyButton;
import org.openswing.swing.client.DeleteButton;
import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.ExportButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NavigatorBar;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.OptionPane;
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
import org.openswing.swing.util.java.Consts;

/**
 * Izbor pravca otpreme (stablo pravci_otpreme, forma i tabela podpravaca); dupli klik na pravac
 * poziva funkcijaPrimKey pozivaoca sa id pravca.
 */
public class PravciFrame extends JPanel {

    /**
     * Form controller; also performs the whole-group delete offered in the popup menu.
     */
    PravciFrameController grupeController = null;
    PravciGridController grupeGridController = null;
    /**
     * Node captured when a drag starts and read again when it is dropped; the two callbacks of the
     * drag listener share it.
     */
    private DefaultMutableTreeNode dragNode = null;
    private PravciTreeFrameController treeController = null;
    /**
     * Caller data kept only for the getters below; nothing else in this class reads it.
     */
    private Class controllerKlasa;
    private FormController controllerPoziv = null;
    private String funkcijaPrimKey = null;

    public PravciFrame(Class controllerKlasa, FormController controllerPoziv, String funkcijaPrimKey, String ukucanNaziv) {
        this.controllerKlasa = controllerKlasa;
        this.controllerPoziv = controllerPoziv;
        this.funkcijaPrimKey = funkcijaPrimKey;
        jBint();
    }

    /**
     * initComponents must run first because every later line configures components it creates. The
     * tree controller also serves as the tree's data locator, and the grid controller does the
     * same for the grid.
     */
    private void jBint() {
        initComponents();
        treeController = new PravciTreeFrameController(this);
        grupeController = new PravciFrameController(this);
        formPanel.setFormController(grupeController);
        formPanel.setMode(Consts.READONLY);
        grupeGridController = new PravciGridController(this);
        gridGrupa.setController(grupeGridController);
        gridGrupa.setGridDataLocator(grupeGridController);
        gridGrupa.setOrderWithLoadData(false);
        treePanel.setTreeController(treeController);
        treePanel.setTreeDataLocator(treeController);
        treePanel.setLeavesImageName("node.gif");
        treePanel.setExpandAllNodes(true);
        // The tree reads each node's icon and tooltip from these attributes of the node's value
        // object.
        treePanel.setIconAttributeName("iconName");
        treePanel.setTooltipAttributeName("tooltip");

        // Forcing read-only first makes the insert click start from the same mode whatever state
        // the form was in; the cursor then goes to the name field.
        treePanel.addPopupMenuItem("Dodaj grupu", 'D', true, new ActionListener() {
            public void actionPerformed(ActionEvent e) { formPanel.setMode(Consts.READONLY); insertButton1.doClick(); nazivGrupe.requestFocus(); }
        });
        treePanel.addPopupSeparator();
        // Same pattern as adding: reset to read-only, press edit, then focus the name field.
        treePanel.addPopupMenuItem("Izmeni grupu", 'O', true, new ActionListener() {
            public void actionPerformed(ActionEvent e) { formPanel.setMode(Consts.READONLY); editButton1.doClick(); nazivGrupe.requestFocus(); }
        });
        treePanel.addPopupSeparator();
        treePanel.addPopupMenuItem("Obriši grupu", 'O', true, new ActionListener() {
            public void actionPerformed(ActionEvent e) { deleteButton1.doClick(); }
        });
        treePanel.addPopupMenuItem("Obriši celu grupu", 'C', true, new ActionListener() {
            // The whole group is deleted only after an explicit yes; any other answer, including
            // closing the dialog, does nothing.
            public void actionPerformed(ActionEvent e) {
                if (OptionPane.showConfirmDialog(formPanel, "Da li brišete celu grupu ?\nJoš jednom proverite !!!!", "Brisanje komplet grupe",
                        JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION) {
                    grupeController.obrisiCeluGrupu();
                }
            }
        });
        treePanel.addPopupSeparator();
        // These two items toggle both delete items on and off through prikaziObrisi.
        treePanel.addPopupMenuItem("Prikaži obriši", 'P', true, new ActionListener() {
            public void actionPerformed(ActionEvent e) { prikaziObrisi(true); }
        });
        treePanel.addPopupMenuItem("Sakri obriši", 'S', true, new ActionListener() {
            public void actionPerformed(ActionEvent e) { prikaziObrisi(false); }
        });

        treePanel.enableDrag("TREE", new TreeDragNDropListener() {
            // Records the selected node when a drag begins and always allows the drag.
            public boolean dragEnabled() {
                dragNode = treePanel.getSelectedNode();
                return true;
            }

            // Both value objects are read before the tree changes. The option dialog returns 0 for
            // the first choice, 1 for the cancel choice and -1 when closed, so only the first
            // choice moves the node.
            public boolean dropEnabled(DefaultMutableTreeNode node, String treeId) {
                PravciVO voNode = (PravciVO) node.getUserObject();
                PravciVO voDrag = (PravciVO) dragNode.getUserObject();
                int num = JOptionPane.showOptionDialog(PravciFrame.this,
                        ClientSettings.getInstance().getResources().getResource("Koja operacija?"),
                        ClientSettings.getInstance().getResources().getResource("Preuredi drvo"),
                        JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null,
                        new Object[]{ClientSettings.getInstance().getResources().getResource("Pomeri Čvor"),
                            ClientSettings.getInstance().getResources().getResource("Otkaži")}, null);
                if (num == 0) {
                    ((DefaultMutableTreeNode) dragNode.getParent()).remove(dragNode);
                    node.add(dragNode);
                    treePanel.repaintTree();
                    treePanel.getTree().setSelectionPath(new TreePath(dragNode.getPath()));
                    treeController.leftClick(dragNode);
                    treeController.promeniNadgrupu(voNode.getPravciOtpremeId(), voDrag.getPravciOtpremeId());
                }
                // Returns true whether or not the node was moved.
                return true;
            }
        });
    }

    /**
     * Menu items are looked up by their label text, so these strings must match the labels used
     * when the items were added. With prikazi true, both delete items become visible, Prikaži
     * obriši is disabled and Sakri obriši is enabled; false gives the reverse.
     */
    private void prikaziObrisi(boolean prikazi) {
        treePanel.setMenuItemVisible("Obriši grupu", prikazi);
        treePanel.setMenuItemVisible("Obriši celu grupu", prikazi);
        treePanel.setMenuItemEnabled("Prikaži obriši", !prikazi);
        treePanel.setMenuItemEnabled("Sakri obriši", prikazi);
    }

    public TreePanel getTreePanel() {
        return treePanel;
    }

    public Form getFormPanel() {
        return formPanel;
    }

    public TextControl getNazivGrupe() {
        return nazivGrupe;
    }

    public PravciTreeFrameController getTreeController() {
        return treeController;
    }

    public GridControl getGridGrupa() {
        return gridGrupa;
    }

    public Class getControllerKlasa() {
        return controllerKlasa;
    }

    public String getFunkcijaPrimKey() {
        return funkcijaPrimKey;
    }

    public FormController getControllerPoziv() {
        return controllerPoziv;
    }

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
        nadgrupaId = new NumericControl();
        nazivGrupe = new TextControl();
        pozicija = new NumericControl();
        opisGrupe = new TextControl();
        labelControl1 = new LabelControl();
        labelControl2 = new LabelControl();
        labelControl3 = new LabelControl();
        labelControl4 = new LabelControl();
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

        jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        // This reload button is not bound to the form; its own handler chooses between reloading
        // and inserting, while reloadButton2 is the form's bound reload.
        reloadButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) { reloadButton1ActionPerformed(evt); }
        });
        jPanel2.add(reloadButton1);
        jPanel2.add(insertButton1);
        jPanel2.add(copyButton1);
        jPanel2.add(editButton1);
        jPanel2.add(saveButton1);
        jPanel2.add(deleteButton1);
        jPanel2.add(reloadButton2);

        // The form builds PravciVO objects and drives its six bound buttons according to its mode.
        formPanel.setVOClassName("org.alrorex.VOObjekti.pravac.PravciVO");
        formPanel.setCopyButton(copyButton1);
        formPanel.setDeleteButton(deleteButton1);
        formPanel.setEditButton(editButton1);
        formPanel.setInsertButton(insertButton1);
        formPanel.setReloadButton(reloadButton2);
        formPanel.setSaveButton(saveButton1);
        // Both ids are shown in every mode but cannot be edited, and the copy button does not
        // carry them over.
        numericControl1.setAttributeName("pravciOtpremeId");
        numericControl1.setCanCopy(false);
        numericControl1.setEnabled(false);
        numericControl1.setEnabledOnEdit(false);
        numericControl1.setEnabledOnInsert(false);
        nadgrupaId.setAttributeName("nadpravacId");
        nadgrupaId.setCanCopy(false);
        nadgrupaId.setEnabled(false);
        nadgrupaId.setEnabledOnEdit(false);
        nadgrupaId.setEnabledOnInsert(false);
        // The name is required, so the form checks that it is filled in before saving, and typed
        // text is converted to upper case.
        nazivGrupe.setAttributeName("nazivPravca");
        nazivGrupe.setRequired(true);
        nazivGrupe.setUpperCase(true);
        // Escape abandons the current edit: the form returns to read-only and reloads the stored
        // record, so typed changes are lost.
        nazivGrupe.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    formPanel.setMode(Consts.READONLY);
                    formPanel.reload();
                }
            }
        });
        pozicija.setAttributeName("pozicija");
        opisGrupe.setAttributeName("opisPravca");
        // Enter in the last field saves and moves on to the next insert through snimiPodatkeGrupe.
        opisGrupe.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    snimiPodatkeGrupe();
                }
            }
        });
        labelControl1.setLabel("Pravac");
        labelControl2.setLabel("NadPravac");
        labelControl3.setLabel("Naziv");
        labelControl4.setLabel("Pozicija");
        labelControl5.setLabel("Opis");

        GroupLayout formPanelLayout = new GroupLayout(formPanel);
        formPanel.setLayout(formPanelLayout);
        formPanelLayout.setAutoCreateGaps(true);
        formPanelLayout.setAutoCreateContainerGaps(true);
        // Labels form one right-aligned column and fields a left-aligned one; the id, the
        // NadPravac label and the parent id share the first row.
        formPanelLayout.setHorizontalGroup(formPanelLayout.createSequentialGroup()
            .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(labelControl1).addComponent(labelControl3).addComponent(labelControl4).addComponent(labelControl5))
            .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(formPanelLayout.createSequentialGroup()
                    .addComponent(numericControl1, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelControl2)
                    .addComponent(nadgrupaId, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE))
                .addComponent(nazivGrupe, GroupLayout.DEFAULT_SIZE, 297, Short.MAX_VALUE)
                .addComponent(pozicija, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE)
                .addComponent(opisGrupe, GroupLayout.DEFAULT_SIZE, 297, Short.MAX_VALUE)));
        formPanelLayout.setVerticalGroup(formPanelLayout.createSequentialGroup()
            .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(labelControl1).addComponent(numericControl1).addComponent(labelControl2).addComponent(nadgrupaId))
            .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(labelControl3).addComponent(nazivGrupe))
            .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(labelControl4).addComponent(pozicija))
            .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(labelControl5).addComponent(opisGrupe)));

        // The grid does not load itself, so loading is left to its controllers; at most five new
        // rows can be inserted at once.
        gridGrupa.setAutoLoadData(false);
        gridGrupa.setEditButton(editButton2);
        gridGrupa.setExportButton(exportButton1);
        gridGrupa.setMaxNumberOfRowsOnInsert(5);
        gridGrupa.setNavBar(navigatorBar1);
        gridGrupa.setReloadButton(reloadButton3);
        gridGrupa.setSaveButton(saveButton2);
        gridGrupa.setValueObjectClassName("org.alrorex.VOObjekti.pravac.PravciGridVO");
        // The id column is hidden but still carries each row's id.
        integerColumn1.setColumnName("pravciOtpremeId");
        integerColumn1.setColumnVisible(false);
        gridGrupa.getColumnContainer().add(integerColumn1);
        textColumn1.setColumnFilterable(true);
        textColumn1.setColumnName("nazivPravca");
        textColumn1.setColumnSortable(true);
        textColumn1.setHeaderColumnName("Naziv pravca");
        textColumn1.setPreferredWidth(250);
        gridGrupa.getColumnContainer().add(textColumn1);
        // pozicija is the one grid column marked editable on edit.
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
        jPanel1.add(reloadButton3);
        jPanel1.add(exportButton1);
        jPanel1.add(navigatorBar1);

        // The tree is 250 pixels wide and stretches vertically. To its right are stacked the form
        // toolbar, the form, the grid toolbar and the grid, and only the tree and the grid grow in
        // height.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createSequentialGroup()
            .addContainerGap()
            .addComponent(treePanel, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(gridGrupa, GroupLayout.PREFERRED_SIZE, 338, GroupLayout.PREFERRED_SIZE))
            .addContainerGap());
        layout.setVerticalGroup(layout.createSequentialGroup()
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
            .addContainerGap());
    }

    /**
     * With rows in the tree, both the tree and the form are reloaded. With zero rows there is
     * nothing to reload, so the form is set read-only and an insert of the first pravac starts.
     */
    private void reloadButton1ActionPerformed(ActionEvent evt) {
        if (treePanel.getRowCount() > 0) {
            treePanel.reloadTree();
            formPanel.reload();
        } else {
            formPanel.setMode(Consts.READONLY);
            formPanel.insert();
        }
    }

    /**
     * A successful save immediately opens the next insert; after a failed save the form keeps the
     * typed values. Either way focus returns to the name field.
     */
    public void snimiPodatkeGrupe() {
        if (formPanel.save()) {
            formPanel.insert();
        }
        nazivGrupe.requestFocus();
    }

    private CopyButton copyButton1;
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
    private LabelControl labelControl5;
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
