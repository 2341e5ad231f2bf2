/*
 * Provides a Swing panel for editing a hierarchy of article groups, with a tree on the left and,
 * on the right, a toolbar, a detail form, a grid toolbar and a grid. All three constructors store
 * their caller context and then call jBint, which builds the widgets and gives this panel to a
 * tree controller, a form controller and a grid controller. jBint also adds tree popup items that
 * click the form's bound buttons, lets the user drag a node onto a new parent, and queues a
 * selection of the first group whose name contains the typed text. The print button calls
 * stampaGrupa on a new thread, which compiles and fills a Jasper report from the database and
 * shows it while a timer counts the elapsed time.
 */
package org.alrorex.sifarnici.art;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.InputStream;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Map;

import javax.swing.GroupLayout;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.fill.JRGzipVirtualizer;
import net.sf.jasperreports.swing.JRViewer;

import org.alrorex.VOObjekti.artikli.GrupeArtikalaVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PogledStampaJasper;
import org.alrorex.api.RetreiveFileStream;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.awt.StatusDisplayer;
import org.openide.util.Cancellable;
import org.openide.util.Exceptions;
import org.openswing.swing.client.CheckBoxControl;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.tree.client.TreeDragNDropListener;
import org.openswing.swing.tree.client.TreePanel;
import org.openswing.swing.util.client.ClientSettings;
import org.openswing.swing.util.client.Consts;

public class GrupeArtikalaFrame extends javax.swing.JPanel {

    /**
     * Form controller created in jBint and set on formPanel; obrisiCeluGrupu is called on it from
     * the tree popup.
     */
    GrupeArtikalaFrameController grupeController = null;
    GrupeArtikalaGridController grupeGridController = null;
    /**
     * Node that was selected when the last drag started; dragEnabled sets it and dropEnabled moves
     * it.
     */
    private DefaultMutableTreeNode dragNode = null;
    private TreeFrameController treeController = null;
    /**
     * controllerKlasa and controllerPoziv are set only by the constructor that takes a
     * FormController; otherwise the getters return null.
     */
    private Class controllerKlasa;
    /**
     * dialogKlasa and jdlg are set only by the constructor that takes a JDialog, and are null for
     * the other two constructors.
     */
    private Class dialogKlasa;
    private FormController controllerPoziv = null;
    /**
     * Key passed in by the opener and returned unchanged by getFunkcijaPrimKey; nothing in this
     * panel reads it.
     */
    private String funkcijaPrimKey = null;
    /**
     * Text searched for in group names after construction. It defaults to "" so the no-argument
     * constructor skips the search, and a null from a caller is skipped too.
     */
    private String ukucanNaziv = "";
    private JDialog jdlg;

    /** Creates new form GrupeArtikalaFrame */
    public GrupeArtikalaFrame() {
        // The no-argument constructor leaves all caller-context fields null and ukucanNaziv empty.
        jBint();
    }

    public GrupeArtikalaFrame(Class controllerKlasa,
            FormController controllerPoziv,
            String funkcijaPrimKey,
            String ukucanNaziv) {
        // Fields are assigned before jBint, so the controllers built there and the selection
        // queued there already see the caller context.
        this.controllerPoziv = controllerPoziv;
        this.funkcijaPrimKey = funkcijaPrimKey;
        this.controllerKlasa = controllerKlasa;
        this.ukucanNaziv = ukucanNaziv;

        jBint();
    }

    //POZIV Preko Dialoga
    public GrupeArtikalaFrame(Class dialogKlasa,JDialog dialog,
            String funkcijaPrimKey,
            String ukucanNaziv) {
        // Used when the panel is shown inside a dialog; getDialogPoziv gives code holding this
        // panel access to that dialog.
        this.dialogKlasa = dialogKlasa;
        this.jdlg = dialog;
        this.funkcijaPrimKey = funkcijaPrimKey;
        this.ukucanNaziv = ukucanNaziv;

        jBint();
    }

    /**
     * Shared setup for every constructor. initComponents must run first, because the controller
     * wiring below uses formPanel, gridGrupa and treePanel and they must not be null.
     */
    private void jBint() {
        initComponents();

        /* --------------- [ tree i forma controller ] ----------- */
        treeController = new TreeFrameController(this);
        grupeController = new GrupeArtikalaFrameController(this);
        // The form starts READONLY, so nothing can be typed until insert, copy or edit is
        // triggered.
        formPanel.setFormController(grupeController);
        formPanel.setMode(Consts.READONLY);
        /* ------------------ [ grid controller I navigator bar] -*/

        grupeGridController = new GrupeArtikalaGridController(this);
        // One grid controller object is used both for events and as the grid's data locator. The
        // grid also has auto-load turned off in initComponents, so rows only appear after an
        // explicit reloadData.
        gridGrupa.setController(grupeGridController);
        gridGrupa.setGridDataLocator(grupeGridController);
        gridGrupa.setOrderWithLoadData(false);
        
        /* --------------- [ postavka TREE control ] --------------- */
        treePanel.setTreeController(treeController);
        // The tree controller also supplies the tree's data. Icon and tooltip are taken from the
        // "iconName" and "tooltip" attributes of each node object, and leaves use "node.gif".
        treePanel.setTreeDataLocator(treeController);
        treePanel.setLeavesImageName("node.gif");
        treePanel.setIconAttributeName("iconName");
        treePanel.setTooltipAttributeName("tooltip");
/* -------------------------------- [ POP UP ZA TREE META] ---------------------------------- */
        treePanel.addPopupMenuItem("Dodaj grupu", 'D',
                true, new ActionListener() {

                    public void actionPerformed(ActionEvent e) {
                        // The popup resets the form to READONLY before clicking the bound insert
                        // button, so an insert always starts from the same mode. doClick fires no
                        // mouse events, so insertButton1MouseReleased does not run, and the name
                        // field is focused here instead.
                        formPanel.setMode(Consts.READONLY);
                        insertButton1.doClick();
                        nazivGrupe.requestFocus();
                    }
                });
        treePanel.addPopupSeparator();
        treePanel.addPopupMenuItem("Izmeni grupu", 'O',
                true, new ActionListener() {

                    public void actionPerformed(ActionEvent e) {
                        // Switches to EDIT and clicks the bound edit button, then focuses the name
                        // directly, because doClick does not reach editButton1MouseReleased.
                        formPanel.setMode(Consts.EDIT);
                        editButton1.doClick();
                        nazivGrupe.requestFocus();
                    }
                });
        treePanel.addPopupSeparator();
        treePanel.addPopupMenuItem("Obriši grupu", 'O',
                true, new ActionListener() {

                    public void actionPerformed(ActionEvent e) {
                        // Deletion goes through the form's bound delete button, so it follows the
                        // same path as pressing that button.
                        deleteButton1.doClick();
                    }
                });
        treePanel.addPopupMenuItem("Obriši celu grupu", 'C',
                true, new ActionListener() {

                    public void actionPerformed(ActionEvent e) {
                        // Only an explicit Yes deletes the whole group. No, or closing the dialog
                        // (CLOSED_OPTION), does nothing.
                        int izbor = OptionPane.showConfirmDialog(
                                formPanel,
                                "Da li brišete celu grupu ?\nJoš jednom proverite !!!!",
                                "Brisanje komplet grupe",
                                JOptionPane.YES_NO_OPTION,
                                JOptionPane.WARNING_MESSAGE);
                        if (izbor == JOptionPane.YES_OPTION) {
                            grupeController.obrisiCeluGrupu();
                        }
                    }
                });
        treePanel.addPopupSeparator();
        treePanel.addPopupMenuItem("Prikaži obriši", 'P',
                true, new ActionListener() {

                    public void actionPerformed(ActionEvent e) {
                        // "Prikaži obriši" and "Sakri obriši" switch each other on and off. After
                        // either one runs, exactly one of them is enabled, and both delete items
                        // are shown or hidden together.
                        treePanel.setMenuItemVisible("Obriši grupu", true);
                        treePanel.setMenuItemVisible("Obriši celu grupu", true);
                        treePanel.setMenuItemEnabled("Prikaži obriši", false);
                        treePanel.setMenuItemEnabled("Sakri obriši", true);
                    }
                });
        treePanel.addPopupMenuItem("Sakri obriši", 'S',
                true, new ActionListener() {

                    public void actionPerformed(ActionEvent e) {
                        treePanel.setMenuItemVisible("Obriši grupu", false);
                        treePanel.setMenuItemVisible("Obriši celu grupu", false);
                        treePanel.setMenuItemEnabled("Prikaži obriši", true);
                        treePanel.setMenuItemEnabled("Sakri obriši", false);
                    }
                });

        /* ================== [ DRAG n DROP ] */

        treePanel.enableDrag("TREE", new TreeDragNDropListener() {

            // Every drag is allowed. The selected node is stored so the drop handler knows what is
            // being moved.
            public boolean dragEnabled() {
                DefaultMutableTreeNode node = treePanel.getSelectedNode();
                dragNode = node;
                return true;
            }

            // Both the target node and the dragged node must hold a GrupeArtikalaVO. The method
            // returns true in every branch, including when the user cancels.
            public boolean dropEnabled(DefaultMutableTreeNode node, String treeId) {
                GrupeArtikalaVO voNode = (GrupeArtikalaVO) node.getUserObject();
                GrupeArtikalaVO voDrag = (GrupeArtikalaVO) dragNode.getUserObject();
                int num = JOptionPane.showOptionDialog(
                        GrupeArtikalaFrame.this,
                        ClientSettings.getInstance().getResources().
                        getResource("Koja operacija?"),
                        ClientSettings.getInstance().getResources().
                        getResource("Preuredi drvo"),
                        JOptionPane.DEFAULT_OPTION,
                        JOptionPane.QUESTION_MESSAGE,
                        null,
                        new Object[]{
                            ClientSettings.getInstance().getResources().
                            getResource("Pomeri Čvor"),
                            ClientSettings.getInstance().getResources().
                            getResource("Otkaži")
                        },
                        null);
                // showOptionDialog returns the index of the chosen button. Index 0 is "Pomeri
                // Čvor". "Otkaži" returns 1 and closing the dialog returns -1, and in both cases
                // the tree is left unchanged.
                if (num == 0) {
                    ((DefaultMutableTreeNode) dragNode.getParent()).remove(dragNode);
                    // The node is detached from its old parent before it is appended under the
                    // target. The tree is then repainted and the moved node is selected, so
                    // leftClick loads that node into the form.
                    node.add(dragNode);
                    treePanel.repaintTree();
                    treePanel.getTree().setSelectionPath(new TreePath(dragNode.getPath()));
                    treeController.leftClick(dragNode);
                    // The tree change is only visual until this call, which passes the target's id
                    // first and the dragged group's id second. For example, dropping group 7 onto
                    // group 3 calls promeniNadgrupu(3, 7).
                    treeController.promeniNadgrupu(voNode.getGrupeId(), voDrag.getGrupeId());
                }
                return true;
            }
        });

        // odmah u drvetu izabere grupu po ukucanom nazivu
        SwingUtilities.invokeLater(new Runnable() {

            // Runs from the event queue after the constructor has returned, not during
            // construction.
            public void run() {
                // The form is reloaded only when the tree shows more than one row, so a tree with
                // just its first row leaves the form empty.
                if (treePanel.getRowCount() > 1) {
                    formPanel.reload();
                }

                if (ukucanNaziv != null && ukucanNaziv.length() > 0) {
                    // The name search is queued again, so it runs in a later event-queue turn than
                    // the reload above.
                    SwingUtilities.invokeLater(new Runnable() {

                        public void run() {
                            boolean nasao = false;
                            GrupeArtikalaVO vo;
                            // Scans visible rows from top to bottom and selects each row as it
                            // goes. The first group whose name contains the typed text wins;
                            // String.contains is case-sensitive. For example, typing "SOK" stops
                            // at the first row whose name includes "SOK", and that node is loaded
                            // through leftClick.
                            for (int i = 0; i < treePanel.getRowCount(); i++) {
                                treePanel.setSelectedIndex(i);
                                vo = (GrupeArtikalaVO) treePanel.getSelectedNode().getUserObject();
                                if (vo.getNaziv().contains(ukucanNaziv)) {
                                    treeController.leftClick(treePanel.getSelectedNode());
                                    nasao = true;
                                    break;
                                }
                            }
                            // If nothing matches, row 1 is selected, which is the first row below
                            // the top row. The loop leaves its last visited row selected until
                            // this line replaces it.
                            if (!nasao) {
                                treePanel.setSelectedIndex(1);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * The accessors below expose the widgets and the caller context to code that holds this panel,
     * such as the controllers that receive this panel in jBint.
     */
    public GrupeArtikalaFrameController getGrupeController() {
        return grupeController;
    }

    public JDialog getDialogPoziv() {
        return jdlg;
    }

    public TreePanel getTreePanel() {
        return treePanel;
    }

    public Form getFormPanel() {
        return formPanel;
    }

    public CheckBoxControl getRestoran() {
        return restoran;
    }

    public CheckBoxControl getWebRaruci() {
        return webNaruci;
    }

    public TreeFrameController getTreeController() {
        return treeController;
    }

    public TextControl getNazivGrupe() {
        return nazivGrupe;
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

    public Class getDialogKlasa() {
        return dialogKlasa;
    }

    public String getUkucakNaziv() {
        return ukucanNaziv;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Builds the widgets, binds them to the form and the grid, and lays them out. Every field
        // used by jBint is assigned here.
        jPanel2 = new javax.swing.JPanel();
        reloadButton1 = new org.openswing.swing.client.ReloadButton();
        insertButton1 = new org.openswing.swing.client.InsertButton();
        copyButton1 = new org.openswing.swing.client.CopyButton();
        editButton1 = new org.openswing.swing.client.EditButton();
        saveButton1 = new org.openswing.swing.client.SaveButton();
        deleteButton1 = new org.openswing.swing.client.DeleteButton();
        reloadButton2 = new org.openswing.swing.client.ReloadButton();
        stampa8 = new javax.swing.JButton();
        vreme = new org.openswing.swing.client.LabelControl();
        formPanel = new org.openswing.swing.form.client.Form();
        numericControl1 = new org.openswing.swing.client.NumericControl();
        nazivGrupe = new org.openswing.swing.client.TextControl();
        nadgrupaId = new org.openswing.swing.client.NumericControl();
        labelControl1 = new org.openswing.swing.client.LabelControl();
        labelControl2 = new org.openswing.swing.client.LabelControl();
        restoran = new org.openswing.swing.client.CheckBoxControl();
        rabat = new org.openswing.swing.client.NumericControl();
        labelControl3 = new org.openswing.swing.client.LabelControl();
        labelControl4 = new org.openswing.swing.client.LabelControl();
        webNaruci = new org.openswing.swing.client.CheckBoxControl();
        treePanel = new org.openswing.swing.tree.client.TreePanel();
        jPanel1 = new javax.swing.JPanel();
        editButton2 = new org.openswing.swing.client.EditButton();
        saveButton2 = new org.openswing.swing.client.SaveButton();
        exportButton1 = new org.openswing.swing.client.ExportButton();
        reloadButton3 = new org.openswing.swing.client.ReloadButton();
        navigatorBar1 = new org.openswing.swing.client.NavigatorBar();
        gridGrupa = new org.openswing.swing.client.GridControl();
        integerColumn1 = new org.openswing.swing.table.columns.client.IntegerColumn();
        textColumn1 = new org.openswing.swing.table.columns.client.TextColumn();
        integerColumn3 = new org.openswing.swing.table.columns.client.IntegerColumn();

        // FlowLayout alignment 0 is FlowLayout.LEFT, and the zero gaps pack the toolbar buttons
        // edge to edge.
        jPanel2.setLayout(new java.awt.FlowLayout(0, 0, 0));

        reloadButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reloadButton1ActionPerformed(evt);
            }
        });
        // reloadButton1 is not bound to the form. It reloads the tree, unlike reloadButton2, which
        // is the form's reload button.
        jPanel2.add(reloadButton1);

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

        // The print button has a fixed size of 32 by 32 pixels, and its icon is loaded from the
        // classpath.
        stampa8.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/sifarnici/132.gif"))); // NOI18N
        stampa8.setToolTipText("<html>Štampaj<br>\npredračun</html>");
        stampa8.setMargin(new java.awt.Insets(0, 0, 0, 0));
        stampa8.setMaximumSize(new java.awt.Dimension(32, 32));
        stampa8.setMinimumSize(new java.awt.Dimension(32, 32));
        stampa8.setPreferredSize(new java.awt.Dimension(32, 32));
        stampa8.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                stampa8ActionPerformed(evt);
            }
        });
        jPanel2.add(stampa8);

        vreme.setLabel("vreme");
        jPanel2.add(vreme);

        // The form builds GrupeArtikalaVO objects from attribute names. The six buttons bound here
        // are driven by the form, and the handlers added above fire alongside that.
        formPanel.setVOClassName("org.alrorex.VOObjekti.artikli.GrupeArtikalaVO");
        formPanel.setCopyButton(copyButton1);
        formPanel.setDeleteButton(deleteButton1);
        formPanel.setEditButton(editButton1);
        formPanel.setInsertButton(insertButton1);
        formPanel.setReloadButton(reloadButton2);
        formPanel.setSaveButton(saveButton1);
        formPanel.setLayout(new java.awt.GridBagLayout());

        // The group id is never editable and setCanCopy(false) keeps it out of copies, so a copied
        // group does not reuse the original's id.
        numericControl1.setAttributeName("grupeId");
        numericControl1.setCanCopy(false);
        numericControl1.setEnabled(false);
        numericControl1.setEnabledOnEdit(false);
        numericControl1.setEnabledOnInsert(false);
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        formPanel.add(numericControl1, gridBagConstraints);

        nazivGrupe.setAttributeName("naziv");
        // The name is required and forced to upper case. It is not copied, so the copy made after
        // an insert starts with an empty name.
        nazivGrupe.setCanCopy(false);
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
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        formPanel.add(nazivGrupe, gridBagConstraints);

        // The parent id is display-only and is not copied. Parent changes are made by drag and
        // drop through promeniNadgrupu, not in this field.
        nadgrupaId.setAttributeName("nadgrupaId");
        nadgrupaId.setCanCopy(false);
        nadgrupaId.setEnabled(false);
        nadgrupaId.setEnabledOnEdit(false);
        nadgrupaId.setEnabledOnInsert(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        formPanel.add(nadgrupaId, gridBagConstraints);

        labelControl1.setLabel("Naziv");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        formPanel.add(labelControl1, gridBagConstraints);

        labelControl2.setLabel("% Rabat");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        formPanel.add(labelControl2, gridBagConstraints);

        restoran.setText("Restoran");
        restoran.setAttributeName("restoranB");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        formPanel.add(restoran, gridBagConstraints);

        // Discount shown with two decimals and digit grouping; pressing Enter in this field saves
        // the form through snimiPodatkeGrupe.
        rabat.setAttributeName("rabat");
        rabat.setDecimals(2);
        rabat.setGrouping(true);
        rabat.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                rabatKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        formPanel.add(rabat, gridBagConstraints);

        labelControl3.setLabel("NadGrupa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        formPanel.add(labelControl3, gridBagConstraints);

        labelControl4.setLabel("Grupa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        formPanel.add(labelControl4, gridBagConstraints);

        webNaruci.setText("Web Naruči");
        webNaruci.setAttributeName("webNaruciB");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        formPanel.add(webNaruci, gridBagConstraints);

        jPanel1.setLayout(new java.awt.FlowLayout(0, 0, 0));
        jPanel1.add(editButton2);
        jPanel1.add(saveButton2);
        jPanel1.add(exportButton1);

        reloadButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reloadButton3ActionPerformed(evt);
            }
        });
        jPanel1.add(reloadButton3);
        jPanel1.add(navigatorBar1);

        // Auto-load is off, so the grid stays empty until reloadData is called, for example by
        // reloadButton3. At most 5 new rows can be added in one insert.
        gridGrupa.setAutoLoadData(false);
        gridGrupa.setEditButton(editButton2);
        gridGrupa.setExportButton(exportButton1);
        gridGrupa.setMaxNumberOfRowsOnInsert(5);
        gridGrupa.setNavBar(navigatorBar1);
        gridGrupa.setReloadButton(reloadButton3);
        gridGrupa.setSaveButton(saveButton2);
        gridGrupa.setValueObjectClassName("org.alrorex.VOObjekti.artikli.GrupeArtikalaGridVO");

        // The hidden grupeId column carries the key for each row. "pozicija" is the only column
        // set as editable in edit mode, and the name column is filterable and sortable.
        integerColumn1.setColumnName("grupeId");
        integerColumn1.setColumnVisible(false);
        gridGrupa.getColumnContainer().add(integerColumn1);

        textColumn1.setColumnFilterable(true);
        textColumn1.setColumnName("nazivGrupe");
        textColumn1.setColumnSortable(true);
        textColumn1.setHeaderColumnName("Naziv grupe");
        textColumn1.setPreferredWidth(250);
        gridGrupa.getColumnContainer().add(textColumn1);

        integerColumn3.setColumnFilterable(true);
        integerColumn3.setColumnName("pozicija");
        integerColumn3.setColumnSortable(true);
        integerColumn3.setEditableOnEdit(true);
        integerColumn3.setHeaderColumnName("Pozicija");
        integerColumn3.setPreferredWidth(50);
        gridGrupa.getColumnContainer().add(integerColumn3);

        // The tree has a fixed width of 306 and spans the full height. The right column stacks
        // toolbar, form, grid toolbar and grid, and only the grid stretches vertically (minimum
        // 214, maximum Short.MAX_VALUE).
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(treePanel, GroupLayout.PREFERRED_SIZE, 306, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(gridGrupa, GroupLayout.PREFERRED_SIZE, 339, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 347, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 309, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(treePanel, GroupLayout.Alignment.LEADING, 0, 0, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                        .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(gridGrupa, GroupLayout.DEFAULT_SIZE, 214, Short.MAX_VALUE)))
                .addGap(0, 0, 0))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Runs only on a real mouse release. A keyboard press or a doClick on the insert button does
     * not move focus here.
     */
    private void insertButton1MouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_insertButton1MouseReleased
        nazivGrupe.requestFocus();
    }//GEN-LAST:event_insertButton1MouseReleased

    private void editButton1MouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_editButton1MouseReleased
        nazivGrupe.requestFocus();
    }//GEN-LAST:event_editButton1MouseReleased

    /**
     * Asks before discarding changes. On Yes the form returns to READONLY and reloads, but only if
     * the tree has at least one row to reload from.
     */
    private void reloadButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_reloadButton2ActionPerformed
        int izbor = OptionPane.showConfirmDialog(
                this,
                "Da li obustavljate promene ?",
                "Prekid ažuriranja",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.WARNING_MESSAGE);
        if (izbor == JOptionPane.YES_OPTION) {
            formPanel.setMode(Consts.READONLY);
            if (treePanel.getRowCount() > 0) {
                formPanel.reload();
            }
        }
    }//GEN-LAST:event_reloadButton2ActionPerformed

    /**
     * With rows present, the tree is refreshed and then the form. With an empty tree, the form
     * goes to READONLY and then into insert, so the first group can be entered at once.
     */
    private void reloadButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_reloadButton1ActionPerformed
        if (treePanel.getRowCount() > 0) {
            treePanel.reloadTree();
            formPanel.reload();
        } else {
            // ako nemas stavke u drvetu da startuje insert ...
            formPanel.setMode(Consts.READONLY);
            formPanel.insert();
        }
    }//GEN-LAST:event_reloadButton1ActionPerformed

    /**
     * Escape in the name field cancels the current insert or edit. The form goes to READONLY and
     * reloads, which drops the typed values.
     */
    private void nazivGrupeKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_nazivGrupeKeyReleased
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            formPanel.setMode(Consts.READONLY);
            formPanel.reload();
        }
    }//GEN-LAST:event_nazivGrupeKeyReleased

    /**
     * While the name is empty, losing focus pulls focus back, so the user cannot leave the
     * required field blank and move on.
     */
    private void nazivGrupeFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_nazivGrupeFocusLost
        if (nazivGrupe.getText().length() == 0) {
            nazivGrupe.requestFocus();
        }
    }//GEN-LAST:event_nazivGrupeFocusLost

    private void copyButton1MouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_copyButton1MouseReleased
        nazivGrupe.requestFocus();
    }//GEN-LAST:event_copyButton1MouseReleased

    /**
     * The report is built on a new thread rather than the event thread. The NetBeans progress
     * handle is started before stampaGrupa and finished after it returns.
     */
    private void stampa8ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_stampa8ActionPerformed

        Runnable run = new Runnable() {

            @Override
            public void run() {

                Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.
                        createHandle("Štampa dokumenta", clb);
                p.start();
                StatusDisplayer.getDefault().
                        setStatusText("Štampa dokumenta...");
                stampaGrupa();
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }//GEN-LAST:event_stampa8ActionPerformed

    /**
     * Enter released in the discount field saves without pressing the save button.
     */
    private void rabatKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_rabatKeyReleased
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            snimiPodatkeGrupe();
        }
    }//GEN-LAST:event_rabatKeyReleased

    /**
     * Existing rows are cleared before reloadData, so the grid shows only what the grid controller
     * returns now.
     */
    private void reloadButton3ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_reloadButton3ActionPerformed
        gridGrupa.clearData();
        gridGrupa.reloadData();
    }//GEN-LAST:event_reloadButton3ActionPerformed

    /**
     * Saves the form and, after a successful insert, starts the next insert. On failure it shows a
     * message and returns focus to the name.
     */
    public void snimiPodatkeGrupe() {
        // The mode is read before save() because the save can change it, and the copy step below
        // depends on the mode from before the save.
        int modeForme = formPanel.getMode();
        if(formPanel.save()){
            if (modeForme == Consts.INSERT){
                // After a successful insert, copy() starts a new record that keeps the copyable
                // fields (discount, both check boxes) and leaves name, group id and parent id
                // empty, ready for the next group.
                formPanel.copy();
                nazivGrupe.requestFocus();
            }
        }else{
            // Any save that returns false is reported with the same fixed message, whatever the
            // reason.
            OptionPane.showMessageDialog(
                null, 
                "Pogrešan upis\n pokusajte ponovo !!!\n", 
                "AisPmm (greška)", 
                JOptionPane.INFORMATION_MESSAGE);
            nazivGrupe.requestFocus();
        }
    }

    /**
     * Builds and shows the group tree report. A Swing timer updates the label "vreme" with the
     * elapsed time from the start until the viewer has been shown.
     */
    public void stampaGrupa(){
        try {
            NumberFormat format = NumberFormat.getNumberInstance();
            // At least two integer digits gives zero-padded minutes and seconds. For example,
            // 65,000 ms elapsed gives 65000/60000 = 1 and (65000%60000)/1000 = 5, shown as
            // "01:05".
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();
            vreme.setForeground(java.awt.Color.red);
            vreme.setFont(new java.awt.Font("Tahoma", 0, 12));

            Timer tim = new Timer(1000, new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / (1000 * 60));
                    int seconds = (int) (((temp - start) % (1000 * 60)) / 1000);
                    vreme.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            // An initial delay of 0 shows "00:00" at once, and after that the label updates every
            // 1000 ms.
            tim.setInitialDelay(0);
            tim.start();
            InputStream reportTemplate =
                    RetreiveFileStream.getFileStream(
                    "report/templates/sifarnici/TreeGrupa.jrxml");
            // The virtualizer is declared outside the inner try, so the finally block can reach it
            // even when compiling or filling throws.
            JRGzipVirtualizer virtualizer = null;
            try {
                virtualizer = new JRGzipVirtualizer(2);

                Map<String, Object> params = new HashMap<String, Object>();
                // The report gets 0 as "nadgrupa" and absolute paths for its subreport and logo
                // directories.
                params.put("nadgrupa", 0);

                String subreport = RetreiveFileStream.
                        getSubReport("report/templates/subreport/");
                params.put("SUBREPORT_DIR", subreport);

                String logoDir = RetreiveFileStream.
                        getSubReport("report/logo/");
                params.put("LOGO_DIR", logoDir);
                // The template is compiled from the stream on every print, and JasperFillManager
                // fills it by running its query on the connection returned by
                // Konekcija.uzmiKonekciju().
                JasperReport jasperReport =
                        JasperCompileManager.compileReport(reportTemplate);

                JasperPrint jasperPrint =
                        JasperFillManager.fillReport(jasperReport,
                        params,
                        Konekcija.uzmiKonekciju());

                PogledStampaJasper psj = new PogledStampaJasper();
                psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");
                // The timer is stopped here, after the viewer has been handed to
                // PogledStampaJasper.
                tim.stop();

            } finally {
                if (virtualizer != null) {
                    //free all used resources for the used virtualizer
                    virtualizer.cleanup();
                }
            }
        } catch (JRException ex) {
            // Report errors are passed to the NetBeans exception handler instead of this panel
            // showing them.
            Exceptions.printStackTrace(ex);
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private org.openswing.swing.client.CopyButton copyButton1;
    /**
     * deleteButton1 is bound to the form and is clicked by the "Obriši grupu" popup item.
     */
    private org.openswing.swing.client.DeleteButton deleteButton1;
    private org.openswing.swing.client.EditButton editButton1;
    private org.openswing.swing.client.EditButton editButton2;
    private org.openswing.swing.client.ExportButton exportButton1;
    /**
     * Detail form bound to GrupeArtikalaVO. Its mode (READONLY, INSERT, EDIT) decides what the
     * name and discount fields accept.
     */
    private org.openswing.swing.form.client.Form formPanel;
    /**
     * Grid of groups with position. Its data comes from grupeGridController and is loaded only on
     * request.
     */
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
    /**
     * Required, upper-case name field. It receives focus after insert, copy, edit and failed
     * saves.
     */
    private org.openswing.swing.client.TextControl nazivGrupe;
    private org.openswing.swing.client.NumericControl numericControl1;
    /**
     * Discount field; pressing Enter here calls snimiPodatkeGrupe.
     */
    private org.openswing.swing.client.NumericControl rabat;
    private org.openswing.swing.client.ReloadButton reloadButton1;
    private org.openswing.swing.client.ReloadButton reloadButton2;
    private org.openswing.swing.client.ReloadButton reloadButton3;
    private org.openswing.swing.client.CheckBoxControl restoran;
    private org.openswing.swing.client.SaveButton saveButton1;
    private org.openswing.swing.client.SaveButton saveButton2;
    /**
     * Print button; its handler calls stampaGrupa on a new thread.
     */
    private javax.swing.JButton stampa8;
    private org.openswing.swing.table.columns.client.TextColumn textColumn1;
    /**
     * Group tree. Its popup, drag and drop, and initial name search are set up in jBint.
     */
    private org.openswing.swing.tree.client.TreePanel treePanel;
    /**
     * Shows the elapsed print time as mm:ss in red while stampaGrupa runs.
     */
    private org.openswing.swing.client.LabelControl vreme;
    private org.openswing.swing.client.CheckBoxControl webNaruci;
    // End of variables declaration//GEN-END:variables
}
