/*
 * Shows the article-group hierarchy in a single OpenSwing TreePanel that a TreeFrameViewController
 * drives, acting as both its tree controller and its data locator. Each constructor stores the
 * caller's context: either a form controller and its class, or a dialog and its class, plus
 * funkcijaPrimKey and a typed name. The getters expose that context. When a typed name is given,
 * the panel searches the loaded tree after construction. It selects and left-clicks the first node
 * whose name contains that text.
 */
package org.alrorex.sifarnici.art;

import javax.swing.GroupLayout;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.alrorex.VOObjekti.artikli.GrupeArtikalaVO;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.tree.client.TreePanel;

public class GrupeArtikalaViewFrame extends JPanel {

    /**
     * grupeController is only read through its getter in the code shown here.
     */
    GrupeArtikalaFrameController grupeController = null;
    GrupeArtikalaGridController grupeGridController = null;
    /**
     * Not used by the code shown here.
     */
    private DefaultMutableTreeNode dragNode = null;
    private TreeFrameViewController treeController = null;
    private Class controllerKlasa;
    private Class dialogKlasa;
    private FormController controllerPoziv = null;
    private String funkcijaPrimKey = null;
    private String ukucanNaziv = "";
    private JDialog jdlg;

    /**
     * Leaves ukucanNaziv as the empty string, so no automatic search runs.
     */
    public GrupeArtikalaViewFrame() {
        jBint();
    }

    /**
     * Used when a form opens the panel. dialogKlasa and jdlg stay null.
     */
    public GrupeArtikalaViewFrame(Class controllerKlasa, FormController controllerPoziv, String funkcijaPrimKey, String ukucanNaziv) {
        this.controllerPoziv = controllerPoziv;
        this.funkcijaPrimKey = funkcijaPrimKey;
        this.controllerKlasa = controllerKlasa;
        this.ukucanNaziv = ukucanNaziv;
        jBint();
    }

    /**
     * Used when a dialog opens the panel. controllerKlasa and controllerPoziv stay null.
     */
    public GrupeArtikalaViewFrame(Class dialogKlasa, JDialog dialog, String funkcijaPrimKey, String ukucanNaziv) {
        this.dialogKlasa = dialogKlasa;
        this.jdlg = dialog;
        this.funkcijaPrimKey = funkcijaPrimKey;
        this.ukucanNaziv = ukucanNaziv;
        jBint();
    }

    /**
     * initComponents must run first because it creates treePanel, which the following lines
     * configure.
     */
    private void jBint() {

        initComponents();

        treeController = new TreeFrameViewController(this);

        // The same controller both reacts to tree events and supplies the tree data.
        treePanel.setTreeController(treeController);
        treePanel.setTreeDataLocator(treeController);
        treePanel.setLeavesImageName("node.gif");
        treePanel.setIconAttributeName("iconName");
        treePanel.setTooltipAttributeName("tooltip");

        // The search is nested in two invokeLater calls. It therefore runs only after the events
        // queued before and during the outer run, and only then is it meant to read the tree rows.
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {

                // A null or empty name skips the search entirely.
                if (ukucanNaziv != null) {
                    if (ukucanNaziv.length() > 0) {

                        SwingUtilities.invokeLater(new Runnable() {

                            public void run() {
                                int nasao = 0;
                                // Selects each row in turn and checks for a case-sensitive
                                // substring match. For example, typing "Vo" matches "Voće" but not
                                // "voće". Only the first match is left-clicked, and the loop then
                                // stops.
                                for (int i = 0; i < treePanel.getRowCount(); i++) {
                                    treePanel.setSelectedIndex(i);
                                    GrupeArtikalaVO vo = (GrupeArtikalaVO) treePanel.getSelectedNode().getUserObject();
                                    if (vo.getNaziv().contains(ukucanNaziv)) {
                                        treeController.leftClick(treePanel.getSelectedNode());
                                        nasao = 1;
                                        break;
                                    }

                                }
                                // When nothing matches, the last row tried stays selected until
                                // this line selects row index 1, the second visible row.
                                if (nasao == 0) {
                                    //nista nije nadjeno
                                    treePanel.setSelectedIndex(1);
                                }
                            }
                        });

                    }
                }

            }
        });

    }

    public GrupeArtikalaFrameController getGrupeController() {
        return grupeController;
    }

    public JDialog getDialogPoziv() {
        return jdlg;
    }

    public TreePanel getTreePanel() {
        return treePanel;
    }

    public TreeFrameViewController getTreeController() {
        return treeController;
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

    private void initComponents() {
        treePanel = new org.openswing.swing.tree.client.TreePanel();

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The tree keeps a fixed preferred width of 400 with no margins.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(treePanel, GroupLayout.PREFERRED_SIZE, 400, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
                );
        // Vertically, the tree stretches to fill all the height the panel gets.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(treePanel, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(0, 0, 0))
                );
    }
    /**
     * Created in initComponents, so it is null until jBint has begun.
     */
    private org.openswing.swing.tree.client.TreePanel treePanel;
}
