/*
 * Builds the screen for web article groups: a tree of groups on the left and, on the right, a form
 * for one group, a grid of groups and a grid of assortments. TreeWebFrameController is the tree's
 * controller and data locator, GrupeArtikalaWebFrameController is the form's controller, and two
 * more controllers feed the grids; each of them is given this panel. The tree's popup menu drives
 * the form by clicking the form's insert, edit and delete buttons. Dropping a dragged node onto
 * another moves it under the new parent in the tree and then passes both group ids to
 * promeniNadgrupu. When a typed name is given, the first group whose name contains it is selected
 * once the tree has been filled.
 */
package org.alrorex.sifarnici.art;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.GroupLayout;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.alrorex.VOObjekti.artikli.GrupeArtikalaWebVO;
import org.openswing.swing.client.*;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.tree.client.TreeDragNDropListener;
import org.openswing.swing.tree.client.TreePanel;
import org.openswing.swing.util.java.Consts;

/** Web groups of articles (grupeartikala_web): the tree, the group form, its child groups and its assortments; also a picker. */
public class GrupeArtikalaWebFrame extends JPanel {

    GrupeArtikalaWebFrameController grupeController = null;
    GrupeArtikalaWebGridController grupeGridController = null;
    GrupeWebAsortimaniGridController asortimaniGridController = null;
    /**
     * Node that was selected when the drag started; dropEnabled moves it and reads its group id.
     */
    private DefaultMutableTreeNode dragNode = null;
    private TreeWebFrameController treeController = null;
    private Class controllerKlasa;
    private Class dialogKlasa;
    private FormController controllerPoziv = null;
    /**
     * Method name given by a picker caller; null with the no-argument constructor, as are
     * controllerKlasa and controllerPoziv.
     */
    private String funkcijaPrimKey = null;
    /**
     * Text typed by the caller to preselect a group; the empty default makes the delayed tree
     * search return at once.
     */
    private String ukucanNaziv = "";
    private JDialog jdlg;

    public GrupeArtikalaWebFrame() {
        jBint();
    }

    /** Opened as a picker: a double click calls funkcijaPrimKey(int grupeWebId) on controllerPoziv. */
    public GrupeArtikalaWebFrame(Class controllerKlasa, FormController controllerPoziv, String funkcijaPrimKey, String ukucanNaziv) {
        // Values are stored before jBint runs, because the delayed tree search scheduled there
        // reads ukucanNaziv.
        this.controllerKlasa = controllerKlasa;
        this.controllerPoziv = controllerPoziv;
        this.funkcijaPrimKey = funkcijaPrimKey;
        this.ukucanNaziv = ukucanNaziv;
        jBint();
    }

    private void jBint() {
        // Components must exist first, since every following line wires controllers and listeners
        // to them.
        initComponents();
        treeController = new TreeWebFrameController(this);
        grupeController = new GrupeArtikalaWebFrameController(this);
        formPanel.setFormController(grupeController);
        // The form opens read-only, so nothing can be typed until insert or edit is requested.
        formPanel.setMode(Consts.READONLY);
        grupeGridController = new GrupeArtikalaWebGridController(this);
        gridGrupa.setController(grupeGridController);
        gridGrupa.setGridDataLocator(grupeGridController);
        // Sorting a column does not start a new load; the assortment grid below is set the same
        // way.
        gridGrupa.setOrderWithLoadData(false);
        asortimaniGridController = new GrupeWebAsortimaniGridController(this);
        gridGrupaWebAsortiman.setController(asortimaniGridController);
        gridGrupaWebAsortiman.setGridDataLocator(asortimaniGridController);
        gridGrupaWebAsortiman.setOrderWithLoadData(false);

        treePanel.setTreeController(treeController);
        treePanel.setTreeDataLocator(treeController);
        // Leaves get node.gif; other icons and the tooltips come from each node's iconName and
        // tooltip attributes.
        treePanel.setLeavesImageName("node.gif");
        treePanel.setIconAttributeName("iconName");
        treePanel.setTooltipAttributeName("tooltip");
        treePanel.addPopupMenuItem("Dodaj grupu", 'D', true, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Switching to read-only first drops any pending edit, so the insert click starts
                // a new group even while the form was being edited.
                formPanel.setMode(Consts.READONLY);
                insertButton1.doClick();
                nazivGrupe.requestFocus();
            }
        });
        treePanel.addPopupSeparator();
        treePanel.addPopupMenuItem("Izmeni grupu", 'I', true, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Edit acts on the group currently in the form, and focus goes to the name, the
                // only text field the user can change.
                editButton1.doClick();
                nazivGrupe.requestFocus();
            }
        });
        treePanel.addPopupSeparator();
        treePanel.addPopupMenuItem("Obriši grupu", 'O', true, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                deleteButton1.doClick();
            }
        });
        treePanel.addPopupMenuItem("Obriši celu grupu", 'C', true, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // A whole-group delete runs only after Yes in the warning dialog; No or closing
                // the dialog does nothing.
                int izbor = OptionPane.showConfirmDialog(formPanel, "Da li brišete celu grupu ?\nJoš jednom proverite !!!!",
                        "Brisanje komplet grupe", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
                if (izbor == JOptionPane.YES_OPTION) {
                    grupeController.obrisiCeluGrupu();
                }
            }
        });
        treePanel.addPopupSeparator();
        treePanel.addPopupMenuItem("Prikaži obriši", 'P', true, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Prikaži and Sakri form a pair: each shows or hides both delete items and flips
                // which toggle is enabled, so only the opposite action can be chosen next.
                treePanel.setMenuItemVisible("Obriši grupu", true);
                treePanel.setMenuItemVisible("Obriši celu grupu", true);
                treePanel.setMenuItemEnabled("Prikaži obriši", false);
                treePanel.setMenuItemEnabled("Sakri obriši", true);
            }
        });
        treePanel.addPopupMenuItem("Sakri obriši", 'S', true, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                treePanel.setMenuItemVisible("Obriši grupu", false);
                treePanel.setMenuItemVisible("Obriši celu grupu", false);
                treePanel.setMenuItemEnabled("Prikaži obriši", true);
                treePanel.setMenuItemEnabled("Sakri obriši", false);
            }
        });

        treePanel.enableDrag("TREE", new TreeDragNDropListener() {
            public boolean dragEnabled() {
                // Every drag is allowed; the node selected at the moment the drag starts becomes
                // dragNode.
                dragNode = treePanel.getSelectedNode();
                return true;
            }

            public boolean dropEnabled(DefaultMutableTreeNode node, String treeId) {
                // node is the drop target, and its group id becomes the new parent id of the
                // dragged group.
                GrupeArtikalaWebVO voNode = (GrupeArtikalaWebVO) node.getUserObject();
                GrupeArtikalaWebVO voDrag = (GrupeArtikalaWebVO) dragNode.getUserObject();
                int izbor = JOptionPane.showOptionDialog(GrupeArtikalaWebFrame.this, "Koja operacija?", "Preuredi drvo",
                        JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, new Object[]{"Pomeri Čvor", "Otkaži"}, null);
                // Option 0 is Pomeri Čvor; Otkaži (1) or closing the dialog (-1) leaves the tree
                // unchanged, yet true is returned in every case.
                if (izbor == 0) {
                    ((DefaultMutableTreeNode) dragNode.getParent()).remove(dragNode);
                    node.add(dragNode);
                    treePanel.repaintTree();
                    // The path is built after the move so that it runs through the new parent;
                    // selecting it and calling leftClick loads the moved group.
                    treePanel.getTree().setSelectionPath(new TreePath(dragNode.getPath()));
                    treeController.leftClick(dragNode);
                    // promeniNadgrupu gets the target's id first and the dragged group's id
                    // second, after the tree has already been redrawn.
                    treeController.promeniNadgrupu(voNode.getGrupeWebId(), voDrag.getGrupeWebId());
                }
                return true;
            }
        });

        // odmah u drvetu izabere grupu po ukucanom nazivu (drvo se puni tek kada se panel prikaze)
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // The plain constructor, or a picker opened with no typed text, stops here.
                if (ukucanNaziv == null || ukucanNaziv.length() == 0) {
                    return;
                }
                // Queued once more so that the search runs after the events already waiting, among
                // them the ones that show the panel and fill the tree.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        // Row 0 is skipped, and each later row is selected in turn, so the tree's
                        // selection moves while scanning. The match is a case-sensitive substring
                        // test: typed MLE matches a group named MLEKO but not mleko.
                        for (int i = 1; i < treePanel.getRowCount(); i++) {
                            treePanel.setSelectedIndex(i);
                            GrupeArtikalaWebVO vo = (GrupeArtikalaWebVO) treePanel.getSelectedNode().getUserObject();
                            if (vo.getNazivWeb().contains(ukucanNaziv)) {
                                treeController.leftClick(treePanel.getSelectedNode());
                                return;
                            }
                        }
                        // With no match, row 1 is left selected without a call to leftClick.
                        treePanel.setSelectedIndex(1);
                    }
                });
            }
        });
    }

    public GrupeArtikalaWebFrameController getGrupeController() {
        return grupeController;
    }

    public TreeWebFrameController getTreeController() {
        return treeController;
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

    public CheckBoxControl getWebRaruci() {
        return webNaruci;
    }

    public GridControl getGridGrupa() {
        return gridGrupa;
    }

    public GridControl getGridGrupaWebAsortiman() {
        return gridGrupaWebAsortiman;
    }

    /**
     * Null unless the picker constructor was used; the same holds for getFunkcijaPrimKey and
     * getControllerKlasa.
     */
    public FormController getControllerPoziv() {
        return controllerPoziv;
    }

    public String getFunkcijaPrimKey() {
        return funkcijaPrimKey;
    }

    public Class getControllerKlasa() {
        return controllerKlasa;
    }

    public Class getDialogKlasa() {
        return dialogKlasa;
    }

    public JDialog getDialogPoziv() {
        return jdlg;
    }

    /**
     * Creates every component first and only then configures and places them, so the layout at the
     * end can refer to all of them.
     */
    private void initComponents() {
        jPanel2 = new JPanel();
        reloadButton1 = new ReloadButton();
        insertButton1 = new InsertButton();
        editButton1 = new EditButton();
        saveButton1 = new SaveButton();
        deleteButton1 = new DeleteButton();
        reloadButton2 = new ReloadButton();
        formPanel = new Form();
        numericControl1 = new NumericControl();
        nazivGrupe = new TextControl();
        nadgrupaId = new NumericControl();
        labelControl1 = new LabelControl();
        labelControl3 = new LabelControl();
        labelControl4 = new LabelControl();
        webNaruci = new CheckBoxControl();
        webEkoNaruci = new CheckBoxControl();
        treePanel = new TreePanel();
        jPanel1 = new JPanel();
        editButton2 = new EditButton();
        saveButton2 = new SaveButton();
        exportButton1 = new ExportButton();
        reloadButton3 = new ReloadButton();
        navigatorBar1 = new NavigatorBar();
        gridGrupa = new GridControl();
        integerColumn1 = new IntegerColumn();
        textColumn1 = new TextColumn();
        integerColumn3 = new IntegerColumn();
        jPanel3 = new JPanel();
        insertButton3 = new InsertButton();
        editButton3 = new EditButton();
        saveButton3 = new SaveButton();
        deleteButton3 = new DeleteButton();
        exportButton3 = new ExportButton();
        reloadButton4 = new ReloadButton();
        gridGrupaWebAsortiman = new GridControl();
        integerColumn4 = new IntegerColumn();
        integerColumn5 = new IntegerColumn();
        textColumn2 = new TextColumn();

        // Form toolbar: reload, insert, edit, save and delete, then a second reload that cancels
        // changes after a confirmation.
        jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        reloadButton1.addActionListener(evt -> reloadButton1ActionPerformed());
        jPanel2.add(reloadButton1);
        jPanel2.add(insertButton1);
        jPanel2.add(editButton1);
        jPanel2.add(saveButton1);
        jPanel2.add(deleteButton1);
        reloadButton2.addActionListener(evt -> reloadButton2ActionPerformed());
        jPanel2.add(reloadButton2);

        formPanel.setVOClassName("org.alrorex.VOObjekti.artikli.GrupeArtikalaWebVO");
        formPanel.setDeleteButton(deleteButton1);
        formPanel.setEditButton(editButton1);
        formPanel.setInsertButton(insertButton1);
        formPanel.setSaveButton(saveButton1);
        formPanel.setLayout(new GridBagLayout());
        // Group id and parent id are shown only: disabled, not copyable and locked in both edit
        // and insert, so the user cannot change them.
        numericControl1.setAttributeName("grupeWebId");
        numericControl1.setCanCopy(false);
        numericControl1.setEnabled(false);
        numericControl1.setEnabledOnEdit(false);
        numericControl1.setEnabledOnInsert(false);
        // Row 0 of the grid bag holds a label, the group id, a label and the parent id, in columns
        // 0 to 3.
        polje(labelControl4, "Grupa", 0, 0, 1);
        polje(numericControl1, null, 1, 0, 1);
        polje(labelControl3, "NadGrupa", 2, 0, 1);
        nadgrupaId.setAttributeName("nadgrupaWebId");
        nadgrupaId.setCanCopy(false);
        nadgrupaId.setEnabled(false);
        nadgrupaId.setEnabledOnEdit(false);
        nadgrupaId.setEnabledOnInsert(false);
        polje(nadgrupaId, null, 3, 0, 1);
        nazivGrupe.setAttributeName("nazivWeb");
        nazivGrupe.setCanCopy(false);
        nazivGrupe.setRequired(true);
        // The name is required, forced to upper case and capped at 50 characters.
        nazivGrupe.setUpperCase(true);
        nazivGrupe.setMaxCharacters(50);
        nazivGrupe.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                nazivGrupeKeyReleased(evt);
            }
        });
        polje(labelControl1, "Naziv", 0, 1, 1);
        // The name spans columns 1 to 3, and polje stretches it horizontally because its width is
        // above 1.
        polje(nazivGrupe, null, 1, 1, 3);
        webNaruci.setText("Web Naruči");
        webNaruci.setAttributeName("webNaruciB");
        // Both checkboxes sit on row 2 with no label cell; the second spans columns 2 and 3.
        polje(webNaruci, null, 1, 2, 1);
        webEkoNaruci.setText("Web Eko Naruči");
        webEkoNaruci.setAttributeName("webEkoNaruciB");
        polje(webEkoNaruci, null, 2, 2, 2);

        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        jPanel1.add(editButton2);
        jPanel1.add(saveButton2);
        jPanel1.add(exportButton1);
        // The grid is not given this reload button through setReloadButton, so the listener
        // empties it and loads it again.
        reloadButton3.addActionListener(evt -> {
            gridGrupa.clearData();
            gridGrupa.reloadData();
        });
        jPanel1.add(reloadButton3);
        jPanel1.add(navigatorBar1);
        // The group grid has edit, save and export but no insert or delete, and Pozicija is its
        // only editable column.
        gridGrupa.setAutoLoadData(false);
        gridGrupa.setEditButton(editButton2);
        gridGrupa.setExportButton(exportButton1);
        gridGrupa.setNavBar(navigatorBar1);
        gridGrupa.setSaveButton(saveButton2);
        gridGrupa.setValueObjectClassName("org.alrorex.VOObjekti.artikli.GrupeArtikalaWebGridVO");
        // The hidden id column keeps grupeWebId in each row without showing it.
        integerColumn1.setColumnName("grupeWebId");
        integerColumn1.setColumnVisible(false);
        gridGrupa.getColumnContainer().add(integerColumn1);
        textColumn1.setColumnFilterable(true);
        textColumn1.setColumnName("nazivGrupeWeb");
        textColumn1.setColumnSortable(true);
        textColumn1.setHeaderColumnName("Naziv grupe");
        textColumn1.setPreferredWidth(250);
        gridGrupa.getColumnContainer().add(textColumn1);
        integerColumn3.setColumnName("pozicija");
        integerColumn3.setEditableOnEdit(true);
        integerColumn3.setHeaderColumnName("Pozicija");
        integerColumn3.setPreferredWidth(50);
        gridGrupa.getColumnContainer().add(integerColumn3);

        jPanel3.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        jPanel3.add(insertButton3);
        jPanel3.add(editButton3);
        jPanel3.add(saveButton3);
        jPanel3.add(deleteButton3);
        jPanel3.add(exportButton3);
        // Same manual reload as for the group grid, since reloadButton4 is not bound to this grid
        // either.
        reloadButton4.addActionListener(evt -> {
            gridGrupaWebAsortiman.clearData();
            gridGrupaWebAsortiman.reloadData();
        });
        jPanel3.add(reloadButton4);
        // The assortment grid has the full set of insert, edit, save, delete and export.
        gridGrupaWebAsortiman.setAutoLoadData(false);
        gridGrupaWebAsortiman.setInsertButton(insertButton3);
        gridGrupaWebAsortiman.setEditButton(editButton3);
        gridGrupaWebAsortiman.setSaveButton(saveButton3);
        gridGrupaWebAsortiman.setDeleteButton(deleteButton3);
        gridGrupaWebAsortiman.setExportButton(exportButton3);
        gridGrupaWebAsortiman.setValueObjectClassName("org.alrorex.VOObjekti.artikli.GrupeWebAsortimaniVO");
        integerColumn4.setColumnName("grupeartikalaWebAsortimaniId");
        integerColumn4.setColumnVisible(false);
        gridGrupaWebAsortiman.getColumnContainer().add(integerColumn4);
        integerColumn5.setColumnName("asortimanId");
        // asortimanId must be filled and can be typed both on insert and on edit; the description
        // column next to it is never editable.
        integerColumn5.setColumnRequired(true);
        integerColumn5.setEditableOnEdit(true);
        integerColumn5.setEditableOnInsert(true);
        integerColumn5.setHeaderColumnName("Asortiman");
        integerColumn5.setPreferredWidth(70);
        gridGrupaWebAsortiman.getColumnContainer().add(integerColumn5);
        textColumn2.setColumnName("opisAsortiman");
        textColumn2.setHeaderColumnName("Opis asortimana");
        textColumn2.setPreferredWidth(250);
        gridGrupaWebAsortiman.getColumnContainer().add(textColumn2);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The tree sits on the left at a fixed 306 pixels; everything else stacks in one column to
        // its right, with both grids 360 wide.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(treePanel, GroupLayout.PREFERRED_SIZE, 306, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 309, GroupLayout.PREFERRED_SIZE)
                    .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 347, GroupLayout.PREFERRED_SIZE)
                    .addComponent(gridGrupa, GroupLayout.PREFERRED_SIZE, 360, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, 347, GroupLayout.PREFERRED_SIZE)
                    .addComponent(gridGrupaWebAsortiman, GroupLayout.PREFERRED_SIZE, 360, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // Vertically the tree fills the full height, while on the right only the two grids grow,
        // preferring 180 and 150 pixels.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(treePanel, 0, 0, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(gridGrupa, GroupLayout.DEFAULT_SIZE, 180, Short.MAX_VALUE)
                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(gridGrupaWebAsortiman, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE))
        );
    }

    /** A control or a label (with its text) in the form's grid-bag cell. */
    private void polje(javax.swing.JComponent c, String labela, int x, int y, int sirina) {
        // A non-null labela requires c to be a LabelControl, otherwise the cast fails.
        if (labela != null) {
            ((LabelControl) c).setLabel(labela);
        }
        GridBagConstraints g = new GridBagConstraints();
        g.gridx = x;
        g.gridy = y;
        g.gridwidth = sirina;
        // Only cells wider than one column stretch: nazivGrupe, with width 3, fills columns 1 to
        // 3, while width-1 controls keep their preferred size.
        g.fill = sirina > 1 ? GridBagConstraints.HORIZONTAL : GridBagConstraints.NONE;
        // Labels align to the end of their cell, toward the control on their right; controls sit
        // at the top start of theirs.
        g.anchor = labela != null ? GridBagConstraints.LINE_END : GridBagConstraints.FIRST_LINE_START;
        // One pixel above and below, and two on each side, between cells.
        g.insets = new java.awt.Insets(1, 2, 1, 2);
        formPanel.add(c, g);
    }

    /** With groups in the tree, tree and form are refreshed; with none, an insert starts. */
    private void reloadButton1ActionPerformed() {
        if (treePanel.getRowCount() > 0) {
            treePanel.reloadTree();
            formPanel.reload();
        } else {
            // Any pending edit is dropped before insert starts a new group.
            formPanel.setMode(Consts.READONLY);
            formPanel.insert();
        }
    }

    /**
     * Discards the form's changes only after Yes; the form is reloaded only when the tree has
     * rows, so with an empty tree it is just left read-only.
     */
    private void reloadButton2ActionPerformed() {
        int izbor = OptionPane.showConfirmDialog(this, "Da li obustavljate promene ?", "Prekid ažuriranja",
                JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
        if (izbor == JOptionPane.YES_OPTION) {
            formPanel.setMode(Consts.READONLY);
            if (treePanel.getRowCount() > 0) {
                formPanel.reload();
            }
        }
    }

    /** Escape drops the change; Enter saves, and after an insert the next group starts under the same parent. */
    private void nazivGrupeKeyReleased(KeyEvent evt) {
        // The two checks are independent; Escape returns the form to read-only and reloads it,
        // dropping whatever was typed.
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            formPanel.setMode(Consts.READONLY);
            formPanel.reload();
        }
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            snimiPodatkeGrupe();
        }
    }

    public void snimiPodatkeGrupe() {
        // The mode is read before save(), so the check below sees the mode the user was in rather
        // than the one save() leaves behind.
        int modeForme = formPanel.getMode();
        if (formPanel.save()) {
            if (modeForme == Consts.INSERT) {
                formPanel.insert();
                nazivGrupe.requestFocus();
            }
        } else {
            // When save() returns false, the user gets an error message and focus goes back to the
            // name field.
            OptionPane.showMessageDialog(null, "Pogrešan upis\n pokusajte ponovo !!!\n", "AisPmm (greška)", JOptionPane.INFORMATION_MESSAGE);
            nazivGrupe.requestFocus();
        }
    }

    /**
     * Created and configured in initComponents, which jBint calls first in both constructors.
     */
    private DeleteButton deleteButton1;
    private DeleteButton deleteButton3;
    private EditButton editButton1;
    private EditButton editButton2;
    private EditButton editButton3;
    private ExportButton exportButton1;
    private ExportButton exportButton3;
    private Form formPanel;
    private GridControl gridGrupa;
    private GridControl gridGrupaWebAsortiman;
    private InsertButton insertButton1;
    private InsertButton insertButton3;
    private IntegerColumn integerColumn1;
    private IntegerColumn integerColumn3;
    private IntegerColumn integerColumn4;
    private IntegerColumn integerColumn5;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private LabelControl labelControl1;
    private LabelControl labelControl3;
    private LabelControl labelControl4;
    private NumericControl nadgrupaId;
    private NavigatorBar navigatorBar1;
    private TextControl nazivGrupe;
    private NumericControl numericControl1;
    private ReloadButton reloadButton1;
    private ReloadButton reloadButton2;
    private ReloadButton reloadButton3;
    private ReloadButton reloadButton4;
    private SaveButton saveButton1;
    private SaveButton saveButton2;
    private SaveButton saveButton3;
    private TextColumn textColumn1;
    private TextColumn textColumn2;
    private TreePanel treePanel;
    private CheckBoxControl webEkoNaruci;
    private CheckBoxControl webNaruci;
}
