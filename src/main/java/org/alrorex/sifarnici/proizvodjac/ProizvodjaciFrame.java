/*
 * Builds the panel for maintaining a hierarchy of ProizvodjaciVO records. A TreePanel on the left
 * shows the hierarchy, a Form on the right edits the selected record, and a GridControl underneath
 * lists ProizvodjaciGridVO rows whose position column can be edited. Three controllers are created
 * with a reference to this panel and reach its controls through the public getters, so the getters
 * are the shared state between the panel and its controllers. The tree's popup menu drives the
 * form's own toolbar buttons. Drag-and-drop moves a node under a new parent and persists the
 * change through the tree controller. An optional typed name passed to the constructor selects the
 * first matching tree row after the initial reload.
 */
package org.alrorex.sifarnici.proizvodjac;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.alrorex.VOObjekti.proizvodjac.ProizvodjaciVO;
import org.openide.util.NbBundle;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.tree.client.TreeDragNDropListener;
import org.openswing.swing.tree.client.TreePanel;
import org.openswing.swing.util.client.ClientSettings;

/**
 * The panel owns every control; the controllers it creates hold this instance and read or drive
 * the controls through the getters below.
 */
public class ProizvodjaciFrame extends javax.swing.JPanel {

    /**
     * Form controller, created in jBint and installed on formPanel; the "Obriši celu grupu" popup
     * item calls its obrisiCeluGrupu after a confirmation.
     */
    ProizvodjaciFrameController grupeController = null;
    /**
     * Acts as both controller and data locator for gridGrupa, so one object answers grid events
     * and supplies the grid's rows.
     */
    ProizvodjaciGridController grupeGridController = null;
    /**
     * Holds the node that was selected when a drag started, and dropEnabled reads it; it stays
     * null until the first drag.
     */
    private DefaultMutableTreeNode dragNode = null;
    /**
     * Serves as both tree controller and tree data locator; leftClick is also called directly
     * after a drop and after the initial search, to bring the form in line with the new selection.
     */
    private ProizvodjaciTreeFrameController treeController = null;
    /**
     * The four fields below are set only by the second constructor and stay null with the
     * no-argument one, so controllers reading them through the getters must allow for null.
     */
    private Class controllerKlasa;
    private FormController controllerPoziv = null;
    private String funkcijaPrimKey = null;
    /**
     * When non-empty, the first tree row whose naziv contains this text is selected after the
     * first reload; if no row matches, row 1 is selected instead.
     */
    private String ukucanNaziv = null;


    /** Creates new form ProizvodjaciFrame */
    public ProizvodjaciFrame() {
        // No caller data is stored, so the typed-name search in jBint is skipped and the caller
        // getters return null.
        jBint();
    }

    /** Creates new form ProizvodjaciFrame */
    public ProizvodjaciFrame(Class controllerKlasa,
                            FormController controllerPoziv,
                            String funkcijaPrimKey,
                            String ukucanNaziv
                            ) {
        // The caller values are stored before jBint runs, so the controllers built there and the
        // deferred selection code both see them.
        this.controllerPoziv = controllerPoziv;
        this.funkcijaPrimKey = funkcijaPrimKey;
        this.controllerKlasa = controllerKlasa;
        this.ukucanNaziv = ukucanNaziv;        
        jBint();
        
    }
    
    /**
     * Builds the controls and wires controllers, tree popup, drag-and-drop and the deferred first
     * load. Tree and form controllers are created before initComponents, so until that call
     * returns every control getter they might use still returns null. The grid controller is
     * created afterwards.
     */
    private void jBint(){
        treeController = new ProizvodjaciTreeFrameController(this);
        grupeController = new ProizvodjaciFrameController(this);
        initComponents();
        // The form must have its controller before setMode and before any reload; mode 0 is the
        // same mode restored on cancel and on Escape.
        formPanel.setFormController(grupeController);
        formPanel.setMode(0);

        grupeGridController = new ProizvodjaciGridController(this);
        gridGrupa.setController(grupeGridController);
        gridGrupa.setGridDataLocator(grupeGridController);
        // Sorting the grid is kept from triggering a fresh load through the grid controller.
        gridGrupa.setOrderWithLoadData(false);
        treePanel.setTreeController(treeController);
        treePanel.setTreeDataLocator(treeController);
        // Leaves use this image, while each node's own icon and tooltip come from the value-object
        // attributes named on the next lines.
        treePanel.setLeavesImageName("node.gif");
        treePanel.setExpandAllNodes(true);
        treePanel.setIconAttributeName("iconName");
        treePanel.setTooltipAttributeName("tooltip");

        // dodavanje popup menija drveta
        treePanel.addPopupMenuItem("Dodaj grupu", 'D', true, new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                formPanel.setMode(0);
                insertButton1.doClick();
                nazivGrupe.requestFocus();
            }
        });
        treePanel.addPopupSeparator();
        // Mode 2 is set before the edit button is clicked, mirroring how "Dodaj grupu" sets mode 0
        // before insert.
        treePanel.addPopupMenuItem("Izmeni grupu", 'O', true, new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                formPanel.setMode(2);
                editButton1.doClick();
                nazivGrupe.requestFocus();
            }
        });
        treePanel.addPopupSeparator();
        // Delegates to the form's delete button, so deletion follows whatever the form and its
        // controller do for a single record.
        treePanel.addPopupMenuItem("Obriši grupu", 'O', true, new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                deleteButton1.doClick();
            }});
        // Whole-group deletion goes straight to the controller and is guarded only by the Yes/No
        // dialog below; No or closing the dialog does nothing.
        treePanel.addPopupMenuItem("Obriši celu grupu", 'C', true, new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                // Da li brišeš celu grupu?!?!?!?
                int izbor = OptionPane.showConfirmDialog(formPanel,
                        "Da li brišete celu grupu ?\nJoš jednom proverite !!!!",
                        "Brisanje komplet grupe",
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.WARNING_MESSAGE);
                if (izbor == JOptionPane.YES_OPTION) {
                    grupeController.obrisiCeluGrupu();
                }
            }
        });
        // daj prikaži/sakrij
        treePanel.addPopupSeparator();
        // The two delete items are shown or hidden together, and the toggle items enable each
        // other. These calls find items by their exact label text, so renaming a label in
        // addPopupMenuItem without changing it here breaks the toggle.
        treePanel.addPopupMenuItem("Prikaži obriši", 'P', true, new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                treePanel.setMenuItemVisible("Obriši grupu", true);
                treePanel.setMenuItemVisible("Obriši celu grupu", true);
                treePanel.setMenuItemEnabled("Prikaži obriši", false);
                treePanel.setMenuItemEnabled("Sakri obriši", true);
            }});
        treePanel.addPopupMenuItem("Sakri obriši", 'S', true, new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                treePanel.setMenuItemVisible("Obriši grupu", false);
                treePanel.setMenuItemVisible("Obriši celu grupu", false);
                treePanel.setMenuItemEnabled("Prikaži obriši", true);
                treePanel.setMenuItemEnabled("Sakri obriši", false);
            }});

        // Dragging is limited to this tree's own id, "TREE", so only nodes from this tree can be
        // dropped here.
        treePanel.enableDrag("TREE", new TreeDragNDropListener() {

            // Records the current selection as the dragged node and always allows the drag to
            // start.
            public boolean dragEnabled() {
                dragNode = treePanel.getSelectedNode();
                return true;
            }

            // The move is carried out entirely inside this callback: it asks the user, rearranges
            // the in-memory tree and saves the new parent.
            public boolean dropEnabled(DefaultMutableTreeNode node,
                    String treeId) {
                ProizvodjaciVO voNode = (ProizvodjaciVO) node.getUserObject();
                ProizvodjaciVO voDrag = (ProizvodjaciVO) dragNode.getUserObject();
                // The dialog offers two choices. Picking the first returns index 0, which equals
                // JOptionPane.YES_OPTION, so the move goes ahead. Picking the second returns 1,
                // and closing the dialog returns -1; both skip the move.
                int num = JOptionPane.showOptionDialog(ProizvodjaciFrame.this,
                        ClientSettings.getInstance().getResources().getResource("Koja operacija?"),
                        ClientSettings.getInstance().getResources().getResource("Preuredi drvo"),
                        JOptionPane.DEFAULT_OPTION,
                        JOptionPane.QUESTION_MESSAGE,
                        null,
                        new Object[]{ClientSettings.getInstance().getResources().getResource("Pomeri Čvor"),
                    ClientSettings.getInstance().getResources().getResource("Otkaži")},
                        null);

                if (num == JOptionPane.YES_OPTION) {
                    ((DefaultMutableTreeNode) dragNode.getParent()).remove(dragNode);
                    node.add(dragNode);
                    treePanel.repaintTree();
                    treePanel.getTree().setSelectionPath(new TreePath(dragNode.getPath()));
                    treeController.leftClick(dragNode);
                    // Arguments are the target node's id followed by the dragged node's id; only
                    // this call persists the move, the tree changes above are in memory only.
                    treeController.promeniNadgrupu(voNode.getProizvodjaciId(), voDrag.getProizvodjaciId());
                }
                // True is returned in both branches, whether or not the move was made.
                return true;
            }
        });

        // The first form load is queued on the event thread instead of running inside the
        // constructor, so it happens after construction has finished.
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                if (treePanel.getRowCount() > 1) formPanel.reload();
                //selekcija druge prazne linije,ako je ulazni parametar popunjen
                if (ukucanNaziv != null && ukucanNaziv.length() > 0) {
                    // The search is queued one more event-queue turn, behind whatever the reload
                    // queued, so it runs after that work.
                    SwingUtilities.invokeLater(new Runnable() {

                        public void run() {
                            int nasao = 0;
                            // Each visible row is selected in turn, and the node's naziv is
                            // checked with a case-sensitive substring test. For example, "Bos"
                            // matches "Bosch" but not "bosch". The first match gets leftClick and
                            // the loop stops.
                            for (int i = 0; i < treePanel.getRowCount(); i++) {
                                treePanel.setSelectedIndex(i);
                                ProizvodjaciVO vo = (ProizvodjaciVO) treePanel.getSelectedNode().getUserObject();
                                // Ako je poslati naziv pronadjen u nazivu aktuelnog cvora
                                if (vo.getNaziv().contains(ukucanNaziv)) {
                                    treeController.leftClick(treePanel.getSelectedNode());
                                    nasao = 1;
                                    break;
                                    }
                            }
                            // With no match the loop has left the last row selected, and this
                            // moves the selection to row 1, the second visible row, without
                            // calling leftClick.
                            if (nasao==0) {
                            // ako nije pronadjen, selektuje se drugi red
                                treePanel.setSelectedIndex(1);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * The getters below hand the controllers the controls and caller values; each returns the
     * field as is, with no copy.
     */
    public org.alrorex.sifarnici.proizvodjac.ProizvodjaciFrameController getGrupeController() {
        return grupeController;
    }
    /**
     * Getter for treePanel
     * @return TreePanel
     */
    public TreePanel getTreePanel() {
        return treePanel;
    }

    /**
     * Getter for formPanel
     * @return Form
     */
    public Form getFormPanel() {
        return formPanel;
    }

    /**
     * Getter for opisGrupe
     * @return TextControl
     */
    public TextControl getOpisGrupe() {
        // Despite its name, opisGrupe is bound to the "mesto" attribute in initComponents.
        return opisGrupe;
    }

    public org.alrorex.sifarnici.proizvodjac.ProizvodjaciTreeFrameController getTreeController() {
        return treeController;
    }


    /**
     * Getter for nazivGrupe
     * @return TextControl
     */
    public TextControl getNazivGrupe() {
        return nazivGrupe;
    }

    /**
     * Getter for insertButton
     * @return InsertButton
     */
    public InsertButton getInsertButton() {
        // The only form toolbar button exposed to other classes is the insert button.
        return insertButton1;
    }

    /**
     * Getter for pozicija
     * @return NumericControl
     */
    public NumericControl getPozicija() {
        return pozicija;
    }

    /**
     * Getter for gridGrupa
     * @return GridControl
     */
    public GridControl getGridGrupa() {
        return gridGrupa;
    }

    /**
     * Getter for controllerPoziv
     * @return FormController
     */
    public FormController getControllerPoziv() {
        return controllerPoziv;
    }

    /**
     * Getter for funkcijaPrimKey
     * @return String
     */
    public String getFunkcijaPrimKey() {
        return funkcijaPrimKey;
    }

    /**
     * Getter for controllerKlasa
     * @return Class
     */
    public Class getControllerKlasa() {
        return controllerKlasa;
    }

    /**
     * Returns the typed name given to the constructor, or null when the no-argument constructor
     * was used.
     */
    public String getUkucakNaziv() {
        return ukucanNaziv;
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // Creates the controls, binds form controls to value-object attributes by name and lays
        // everything out. The Form finds ProizvodjaciVO getters and setters through each control's
        // attribute name, so an attribute string that does not match a property leaves that
        // control unbound.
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
        labelControl5 = new org.openswing.swing.client.LabelControl();
        opisGrupe1 = new org.openswing.swing.client.TextControl();
        labelControl6 = new org.openswing.swing.client.LabelControl();
        opisGrupe2 = new org.openswing.swing.client.TextControl();
        labelControl7 = new org.openswing.swing.client.LabelControl();
        opisGrupe3 = new org.openswing.swing.client.TextControl();
        labelControl8 = new org.openswing.swing.client.LabelControl();
        email = new org.openswing.swing.client.TextControl();
        labelControl9 = new org.openswing.swing.client.LabelControl();
        procruc = new org.openswing.swing.client.NumericControl();
        labelControl10 = new org.openswing.swing.client.LabelControl();
        pozicija1 = new org.openswing.swing.client.NumericControl();
        labelControl11 = new org.openswing.swing.client.LabelControl();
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

        // The top toolbar holds the form's buttons; reloadButton1 is not registered with the form
        // and reloads the tree instead.
        jPanel2.setLayout(new java.awt.FlowLayout(FlowLayout.LEFT, 0, 0));

        reloadButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reloadButton1ActionPerformed(evt);
            }
        });

        jPanel2.add(reloadButton1);

        // The insert, copy and edit buttons get mouse listeners only to move focus to the name
        // field; the form handles the actions themselves.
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

        // Save and delete have no listener of their own, since the form handles them after the
        // setSaveButton and setDeleteButton calls below.
        jPanel2.add(saveButton1);

        jPanel2.add(deleteButton1);

        // reloadButton2 is both the form's reload button and has this extra listener, which asks
        // for confirmation and resets the mode.
        reloadButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reloadButton2ActionPerformed(evt);
            }
        });

        jPanel2.add(reloadButton2);

        // The class name must match ProizvodjaciVO exactly, because the form creates and fills
        // that class from the string.
        formPanel.setVOClassName("org.alrorex.VOObjekti.proizvodjac.ProizvodjaciVO");
        formPanel.setCopyButton(copyButton1);
        formPanel.setDeleteButton(deleteButton1);
        formPanel.setEditButton(editButton1);
        formPanel.setInsertButton(insertButton1);
        formPanel.setReloadButton(reloadButton2);
        formPanel.setSaveButton(saveButton1);
        formPanel.setLayout(new java.awt.GridBagLayout());

        // The id stays read-only in every mode and is excluded from copy, so a copied record does
        // not carry the source's id.
        numericControl1.setAttributeName("proizvodjaciId");
        numericControl1.setCanCopy(false);
        numericControl1.setEnabled(false);
        numericControl1.setEnabledOnEdit(false);
        numericControl1.setEnabledOnInsert(false);
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.ipadx = 4;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        formPanel.add(numericControl1, gridBagConstraints1);

        nazivGrupe.setAttributeName("naziv");
        // A required, non-empty name is enforced twice: here through the form, and by
        // nazivGrupeFocusLost, which pulls focus back while the field is empty.
        nazivGrupe.setRequired(true);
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

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 6;
        gridBagConstraints1.ipadx = 255;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        formPanel.add(nazivGrupe, gridBagConstraints1);

        // The parent id "nadpro" is display-only; parent changes happen only through drag-and-drop
        // and promeniNadgrupu.
        nadgrupaId.setAttributeName("nadpro");
        nadgrupaId.setCanCopy(false);
        nadgrupaId.setEnabled(false);
        nadgrupaId.setEnabledOnEdit(false);
        nadgrupaId.setEnabledOnInsert(false);
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 0;
        // Negative internal padding shrinks the control below its preferred width.
        gridBagConstraints1.ipadx = -29;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        formPanel.add(nadgrupaId, gridBagConstraints1);

        labelControl1.setLabel("Id");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        formPanel.add(labelControl1, gridBagConstraints1);

        labelControl2.setLabel("NadId");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        formPanel.add(labelControl2, gridBagConstraints1);

        opisGrupe.setAttributeName("mesto");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 4;
        gridBagConstraints1.ipadx = 178;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        formPanel.add(opisGrupe, gridBagConstraints1);

        labelControl3.setLabel("Mesto");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        formPanel.add(labelControl3, gridBagConstraints1);

        // This label alone takes its text from the resource bundle of this class through NbBundle;
        // the others use fixed strings.
        labelControl4.setText(NbBundle.getMessage(ProizvodjaciFrame.class, "ProizvodjaciFrame.labelControl4.text"));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 6;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        formPanel.add(labelControl4, gridBagConstraints1);

        pozicija.setAttributeName("pozicija");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 7;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.ipadx = -52;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        formPanel.add(pozicija, gridBagConstraints1);

        labelControl5.setLabel("Adresa");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        formPanel.add(labelControl5, gridBagConstraints1);

        opisGrupe1.setAttributeName("adresa");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.gridwidth = 4;
        gridBagConstraints1.ipadx = 178;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        formPanel.add(opisGrupe1, gridBagConstraints1);

        labelControl6.setLabel("Država");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        formPanel.add(labelControl6, gridBagConstraints1);

        opisGrupe2.setAttributeName("drzava");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.gridwidth = 4;
        gridBagConstraints1.ipadx = 178;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        formPanel.add(opisGrupe2, gridBagConstraints1);

        labelControl7.setLabel("WWW");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        formPanel.add(labelControl7, gridBagConstraints1);

        opisGrupe3.setAttributeName("www");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.gridwidth = 4;
        gridBagConstraints1.ipadx = 178;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        formPanel.add(opisGrupe3, gridBagConstraints1);

        labelControl8.setLabel("e_mail");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        formPanel.add(labelControl8, gridBagConstraints1);

        // Pressing Enter in the email field saves the record, through emailKeyReleased.
        email.setAttributeName("email");
        email.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                emailKeyReleased(evt);
            }
        });

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.gridwidth = 4;
        gridBagConstraints1.ipadx = 178;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        formPanel.add(email, gridBagConstraints1);

        labelControl9.setLabel("Naziv");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        formPanel.add(labelControl9, gridBagConstraints1);

        // The percentage shows two decimals with grouping and hides trailing zero digits. The
        // lower bound of -2,147,483,647 lets negative values be entered.
        procruc.setAttributeName("procruc");
        procruc.setDecimals(2);
        procruc.setGrouping(true);
        procruc.setHideZeroDigits(true);
        procruc.setMinValue(-2.147483647E9);
        procruc.setToolTipText("<html>Dodatni procenat Ruc<br>\npo ugovoru koji se naknadno<br>\nfakturiše</html>");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 7;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.ipadx = -52;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        formPanel.add(procruc, gridBagConstraints1);

        labelControl10.setLabel("Pozicija");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 6;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        formPanel.add(labelControl10, gridBagConstraints1);

        // Despite its name, pozicija1 is bound to "grupaReport"; its label comes from the resource
        // bundle.
        pozicija1.setAttributeName("grupaReport");
        pozicija1.setToolTipText("<html>Grupa za report<br>\nviše proizvođača i <br>\npodproizvođača u jedan</html>");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 7;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.ipadx = -52;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        formPanel.add(pozicija1, gridBagConstraints1);

        labelControl11.setLabel("% Ruc");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 6;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        formPanel.add(labelControl11, gridBagConstraints1);

        // The grid does not load by itself; rows appear only when reloadData is called, for
        // example by reloadButton3.
        gridGrupa.setAutoLoadData(false);
        gridGrupa.setEditButton(editButton2);
        gridGrupa.setExportButton(exportButton1);
        gridGrupa.setMaxNumberOfRowsOnInsert(5);
        gridGrupa.setNavBar(navigatorBar1);
        gridGrupa.setReloadButton(reloadButton3);
        gridGrupa.setSaveButton(saveButton2);
        // The grid uses its own value-object class, separate from the form's ProizvodjaciVO.
        gridGrupa.setValueObjectClassName("org.alrorex.VOObjekti.proizvodjac.ProizvodjaciGridVO");
        // The id column is hidden but still present in each row, so controllers can read it.
        integerColumn1.setColumnName("proizvodjaciId");
        integerColumn1.setColumnVisible(false);
        gridGrupa.getColumnContainer().add(integerColumn1);

        textColumn1.setColumnFilterable(true);
        textColumn1.setColumnName("naziv");
        textColumn1.setColumnSortable(true);
        textColumn1.setHeaderColumnName("Naziv proizvodjaca");
        textColumn1.setPreferredWidth(250);
        gridGrupa.getColumnContainer().add(textColumn1);

        integerColumn3.setColumnFilterable(true);
        integerColumn3.setColumnName("pozicija");
        integerColumn3.setColumnSortable(true);
        // Only the position column is editable in edit mode; the name column is not marked
        // editable.
        integerColumn3.setEditableOnEdit(true);
        integerColumn3.setHeaderColumnName("Pozicija");
        integerColumn3.setPreferredWidth(50);
        gridGrupa.getColumnContainer().add(integerColumn3);

        jPanel1.setLayout(new java.awt.FlowLayout(FlowLayout.LEFT, 0, 0));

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

        // The tree is fixed at 286 wide on the left. The right column stacks the form toolbar,
        // form, grid toolbar and grid. Only the tree and the grid stretch vertically, up to
        // Short.MAX_VALUE.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(treePanel, GroupLayout.PREFERRED_SIZE, 286, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 247, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(gridGrupa, GroupLayout.PREFERRED_SIZE, 338, GroupLayout.PREFERRED_SIZE)
                    .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(treePanel, GroupLayout.DEFAULT_SIZE, 390, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(gridGrupa, GroupLayout.DEFAULT_SIZE, 186, Short.MAX_VALUE)))
                .addGap(0, 0, 0))
        );
    }//GEN-END:initComponents

    /**
     * Clicking insert with the mouse puts the cursor straight into the required name field.
     */
    private void insertButton1MouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_insertButton1MouseReleased
        nazivGrupe.requestFocus();
}//GEN-LAST:event_insertButton1MouseReleased

    private void reloadButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton2ActionPerformed
        // Cancelling asks first; answering No or closing the dialog leaves the form and its
        // pending changes as they were.
        int izbor = OptionPane.showConfirmDialog(this,
                "Da li obustavljate promene ?",
                "Prekid ažuriranja",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.WARNING_MESSAGE);
        if (izbor == JOptionPane.YES_OPTION) {
            formPanel.setMode(0);
            // With an empty tree there is no record to reload, so only the mode is reset.
            if (treePanel.getRowCount() > 0) {
                // Puts a non-empty value in the name field before reloading; emptiness is the
                // condition nazivGrupeFocusLost checks. The reload then replaces the value with
                // the stored one.
                nazivGrupe.setText("P");
                formPanel.reload();
            }
        }
    }//GEN-LAST:event_reloadButton2ActionPerformed

    /**
     * This is the tree's reload, not the form's.
     */
    private void reloadButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton1ActionPerformed
        if (treePanel.getRowCount() > 0) {
            treePanel.reloadTree();
            formPanel.reload();
        } else {
            formPanel.setMode(0);
            formPanel.insert();
        }
    }//GEN-LAST:event_reloadButton1ActionPerformed

    private void nazivGrupeKeyReleased(KeyEvent evt) {//GEN-FIRST:event_nazivGrupeKeyReleased
        // Key code 27 is KeyEvent.VK_ESCAPE, so Escape in the name field drops edits by resetting
        // the mode and reloading the form.
        if (evt.getKeyCode() == 27) {
            formPanel.setMode(0);
            formPanel.reload();
        }
    }//GEN-LAST:event_nazivGrupeKeyReleased

    private void copyButton1MouseReleased(MouseEvent evt) {//GEN-FIRST:event_copyButton1MouseReleased
        nazivGrupe.requestFocus();
    }//GEN-LAST:event_copyButton1MouseReleased

    private void nazivGrupeFocusLost(FocusEvent evt) {//GEN-FIRST:event_nazivGrupeFocusLost
        // The check runs in every form mode. For example, clearing the name and tabbing away sends
        // focus straight back to the field.
        if (nazivGrupe.getText().length()==0) {
            nazivGrupe.requestFocus();
            }
    }//GEN-LAST:event_nazivGrupeFocusLost

    private void editButton1MouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_editButton1MouseReleased
        nazivGrupe.requestFocus();
}//GEN-LAST:event_editButton1MouseReleased

private void emailKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_emailKeyReleased
    // Only Enter saves; other keys released in the email field are ignored.
    if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
        snimiPodatkeGrupe();
    }

}//GEN-LAST:event_emailKeyReleased

private void reloadButton3ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_reloadButton3ActionPerformed
    // Existing rows are cleared before reloadData, so rows from the previous load do not stay
    // visible while the data locator supplies the new ones.
    gridGrupa.clearData();
    gridGrupa.reloadData();
}//GEN-LAST:event_reloadButton3ActionPerformed


/**
 * Saves the form and, on success, opens a new blank record at once, with the cursor in the name
 * field, so records can be entered one after another. For example, Enter in email saves record A
 * and leaves an empty form ready for record B.
 */
public void snimiPodatkeGrupe() {
    if (formPanel.save()) {
        formPanel.insert();
        nazivGrupe.requestFocus();
    } else {
        // A null parent makes the dialog centre on the screen rather than over this panel; the
        // cursor then returns to the name field so the entry can be corrected.
        OptionPane.showMessageDialog(null,
                "Pogrešan upis\n " +
                "pokusajte ponovo !!!\n",
                "AisPmm (greška)",
                JOptionPane.INFORMATION_MESSAGE);
        nazivGrupe.requestFocus();
    }
}
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private org.openswing.swing.client.CopyButton copyButton1;
    private org.openswing.swing.client.DeleteButton deleteButton1;
    private org.openswing.swing.client.EditButton editButton1;
    private org.openswing.swing.client.EditButton editButton2;
    private org.openswing.swing.client.TextControl email;
    private org.openswing.swing.client.ExportButton exportButton1;
    /**
     * All controllers reach the form through getFormPanel; its mode and buttons are changed both
     * here and through the tree popup.
     */
    private org.openswing.swing.form.client.Form formPanel;
    private org.openswing.swing.client.GridControl gridGrupa;
    private org.openswing.swing.client.InsertButton insertButton1;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn1;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn3;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private org.openswing.swing.client.LabelControl labelControl1;
    private org.openswing.swing.client.LabelControl labelControl10;
    private org.openswing.swing.client.LabelControl labelControl11;
    private org.openswing.swing.client.LabelControl labelControl2;
    private org.openswing.swing.client.LabelControl labelControl3;
    private org.openswing.swing.client.LabelControl labelControl4;
    private org.openswing.swing.client.LabelControl labelControl5;
    private org.openswing.swing.client.LabelControl labelControl6;
    private org.openswing.swing.client.LabelControl labelControl7;
    private org.openswing.swing.client.LabelControl labelControl8;
    private org.openswing.swing.client.LabelControl labelControl9;
    private org.openswing.swing.client.NumericControl nadgrupaId;
    private org.openswing.swing.client.NavigatorBar navigatorBar1;
    private org.openswing.swing.client.TextControl nazivGrupe;
    private org.openswing.swing.client.NumericControl numericControl1;
    private org.openswing.swing.client.TextControl opisGrupe;
    private org.openswing.swing.client.TextControl opisGrupe1;
    private org.openswing.swing.client.TextControl opisGrupe2;
    private org.openswing.swing.client.TextControl opisGrupe3;
    private org.openswing.swing.client.NumericControl pozicija;
    private org.openswing.swing.client.NumericControl pozicija1;
    private org.openswing.swing.client.NumericControl procruc;
    private org.openswing.swing.client.ReloadButton reloadButton1;
    private org.openswing.swing.client.ReloadButton reloadButton2;
    private org.openswing.swing.client.ReloadButton reloadButton3;
    private org.openswing.swing.client.SaveButton saveButton1;
    private org.openswing.swing.client.SaveButton saveButton2;
    private org.openswing.swing.table.columns.client.TextColumn textColumn1;
    /**
     * The tree is reached through getTreePanel. The popup actions and drag-and-drop registered in
     * jBint act on this instance.
     */
    private org.openswing.swing.tree.client.TreePanel treePanel;
    // End of variables declaration//GEN-END:variables

}
