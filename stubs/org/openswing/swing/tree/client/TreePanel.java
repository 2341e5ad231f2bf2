/* Stand-in for OpenSwing's TreePanel: a tree loaded from a TreeDataLocator, with icons, tooltips, a popup menu, TreeController click callbacks and drag and drop. */
package org.openswing.swing.tree.client;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.TransferHandler;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.openswing.swing.client.GridControl;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.util.java.VOUtil;

public class TreePanel extends JPanel {

    private static final Map<String, Icon> ICONS = new HashMap<>();
    protected final JTree tree = new JTree(new DefaultTreeModel(null));
    private final JPopupMenu popup = new JPopupMenu();
    private final Map<String, JMenuItem> menuItems = new HashMap<>();
    private TreeController treeController = new TreeController() { };
    private TreeDataLocator treeDataLocator;
    private String leavesImageName, folderIconName, iconAttributeName, tooltipAttributeName;
    private boolean expandAllNodes, expandRoot = true, loadWhenVisible = true, loaded;

    public TreePanel() {
        super(new BorderLayout());
        add(new JScrollPane(tree), BorderLayout.CENTER);
        tree.setCellRenderer(new Renderer());
        ToolTipManager.sharedInstance().registerComponent(tree);
        tree.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                TreePath p = tree.getPathForLocation(e.getX(), e.getY());
                if (p == null) {
                    return;
                }
                DefaultMutableTreeNode node = (DefaultMutableTreeNode) p.getLastPathComponent();
                if (SwingUtilities.isRightMouseButton(e)) {
                    tree.setSelectionPath(p);
                    if (treeController.rightClick(node) && popup.getComponentCount() > 0) {
                        popup.show(tree, e.getX(), e.getY());
                    }
                } else if (SwingUtilities.isLeftMouseButton(e)) {
                    if (e.getClickCount() == 2) {
                        treeController.doubleClick(node);
                    } else if (e.getClickCount() == 1) {
                        treeController.leftClick(node);
                    }
                }
            }
        });
    }

    @Override
    public void addNotify() {
        super.addNotify();
        if (loadWhenVisible && !loaded && treeDataLocator != null) {
            loaded = true;
            SwingUtilities.invokeLater(this::reloadTree);
        }
    }

    public void setTreeController(TreeController treeController) { this.treeController = treeController; }
    public void setTreeDataLocator(TreeDataLocator treeDataLocator) { this.treeDataLocator = treeDataLocator; }
    public void setLeavesImageName(String name) { this.leavesImageName = name; }
    public void setFolderIconName(String name) { this.folderIconName = name; }
    /** Attribute of the node's object naming its icon file. */
    public void setIconAttributeName(String name) { this.iconAttributeName = name; }
    public void setTooltipAttributeName(String name) { this.tooltipAttributeName = name; }
    public void setExpandAllNodes(boolean expandAllNodes) { this.expandAllNodes = expandAllNodes; }
    public void setExpandRoot(boolean expandRoot) { this.expandRoot = expandRoot; }
    /** false: the tree loads only on reloadTree(), not when first shown. */
    public void setLoadWhenVisibile(boolean loadWhenVisible) { this.loadWhenVisible = loadWhenVisible; }

    public JTree getTree() {
        return tree;
    }

    /** Builds the tree again from the data locator, then calls loadDataCompleted. */
    public void reloadTree() {
        loaded = true;
        if (treeDataLocator == null) {
            return;
        }
        Response r;
        try {
            r = treeDataLocator.getTreeModel(tree);
        } catch (RuntimeException ex) {
            r = new org.openswing.swing.message.receive.java.ErrorResponse(ex.toString());
        }
        Object m = r instanceof VOResponse ? ((VOResponse) r).getVo() : null;
        tree.setModel(m instanceof DefaultTreeModel ? (DefaultTreeModel) m : new DefaultTreeModel(null));
        if (expandAllNodes) {
            for (int i = 0; i < tree.getRowCount(); i++) {
                tree.expandRow(i);
            }
        } else if (expandRoot && tree.getRowCount() > 0) {
            tree.expandRow(0);
        }
        if (r == null || r.isError()) {
            GridControl.showError(this, r == null ? "No tree" : r.getErrorMessage());
        }
        boolean error = r == null || r.isError();
        if (treeDataLocator != treeController) {
            treeDataLocator.loadDataCompleted(error);
        }
        treeController.loadDataCompleted(error);
    }

    public DefaultMutableTreeNode getSelectedNode() {
        TreePath p = tree.getSelectionPath();
        return p == null ? null : (DefaultMutableTreeNode) p.getLastPathComponent();
    }

    /** Row of the selected node (-1 when none). */
    public int getSelectedIndex() {
        int[] rows = tree.getSelectionRows();
        return rows == null || rows.length == 0 ? -1 : rows[0];
    }

    public void setSelectedIndex(int row) {
        tree.setSelectionRow(row);
        tree.scrollRowToVisible(row);
    }

    public int getRowCount() {
        return tree.getRowCount();
    }

    public void expandNode(int row) {
        tree.expandRow(row);
    }

    public void scrollRowToVisible(int row) {
        tree.scrollRowToVisible(row);
    }

    public void repaintTree() {
        revalidateTree();
    }

    /** Shows changes made to the nodes, keeping expanded nodes and the selection. */
    public void revalidateTree() {
        DefaultTreeModel m = (DefaultTreeModel) tree.getModel();
        if (m.getRoot() == null) {
            return;
        }
        TreePath root = new TreePath(m.getRoot());
        List<TreePath> open = new ArrayList<>();
        Enumeration<TreePath> en = tree.getExpandedDescendants(root);
        while (en != null && en.hasMoreElements()) {
            open.add(en.nextElement());
        }
        TreePath[] sel = tree.getSelectionPaths();
        m.reload();
        for (TreePath p : open) {
            tree.expandPath(p);
        }
        tree.setSelectionPaths(sel);
    }

    public void addPopupMenuItem(String label, int mnemonic, boolean enabled, ActionListener listener) {
        JMenuItem item = new JMenuItem(label);
        item.setMnemonic(mnemonic);
        item.setEnabled(enabled);
        item.addActionListener(listener);
        menuItems.put(label, item);
        popup.add(item);
    }

    public void addPopupSeparator() {
        popup.addSeparator();
    }

    public void setMenuItemVisible(String label, boolean visible) {
        JMenuItem item = menuItems.get(label);
        if (item != null) {
            item.setVisible(visible);
        }
    }

    public void setMenuItemEnabled(String label, boolean enabled) {
        JMenuItem item = menuItems.get(label);
        if (item != null) {
            item.setEnabled(enabled);
        }
    }

    /** Nodes can be dragged (if listener.dragEnabled()) and dropped on a node (listener.dropEnabled(node, id)). */
    public void enableDrag(String id, TreeDragNDropListener listener) {
        tree.setDragEnabled(true);
        tree.setDropMode(javax.swing.DropMode.ON);
        tree.setTransferHandler(new TransferHandler() {
            @Override
            public int getSourceActions(JComponent c) {
                return MOVE;
            }

            @Override
            protected Transferable createTransferable(JComponent c) {
                return listener.dragEnabled() ? new StringSelection(id) : null;
            }

            @Override
            public boolean canImport(TransferSupport s) {
                return s.isDrop() && s.isDataFlavorSupported(DataFlavor.stringFlavor)
                        && ((JTree.DropLocation) s.getDropLocation()).getPath() != null;
            }

            @Override
            public boolean importData(TransferSupport s) {
                if (!canImport(s)) {
                    return false;
                }
                try {
                    if (!id.equals(s.getTransferable().getTransferData(DataFlavor.stringFlavor))) {
                        return false;
                    }
                } catch (Exception ex) {
                    return false;
                }
                TreePath p = ((JTree.DropLocation) s.getDropLocation()).getPath();
                return listener.dropEnabled((DefaultMutableTreeNode) p.getLastPathComponent(), id);
            }
        });
    }

    /** Icon file looked up on the class path (images/name, then name); a missing one gives null. */
    protected static Icon icon(String name) {
        if (name == null) {
            return null;
        }
        return ICONS.computeIfAbsent(name, n -> {
            URL u = TreePanel.class.getResource("/images/" + n);
            if (u == null) {
                u = TreePanel.class.getResource(n.startsWith("/") ? n : "/" + n);
            }
            return u == null ? null : new ImageIcon(u);
        });
    }

    protected Icon nodeIcon(DefaultMutableTreeNode node) {
        Object a = iconAttributeName == null ? null : VOUtil.get(node.getUserObject(), iconAttributeName);
        Icon i = a == null ? null : icon(a.toString());
        return i != null ? i : icon(node.isLeaf() ? leavesImageName : folderIconName);
    }

    protected String nodeText(DefaultMutableTreeNode node) {
        String attr = treeDataLocator == null ? null : treeDataLocator.getNodeNameAttribute();
        Object v = attr == null ? node.getUserObject() : VOUtil.get(node.getUserObject(), attr);
        return v == null ? "" : v.toString();
    }

    protected String nodeTooltip(DefaultMutableTreeNode node) {
        Object t = tooltipAttributeName == null ? null : VOUtil.get(node.getUserObject(), tooltipAttributeName);
        return t == null ? null : t.toString();
    }

    private class Renderer extends DefaultTreeCellRenderer {

        @Override
        public Component getTreeCellRendererComponent(JTree t, Object value, boolean sel, boolean exp, boolean leaf, int row, boolean focus) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
            JLabel l = (JLabel) super.getTreeCellRendererComponent(t, nodeText(node), sel, exp, leaf, row, focus);
            Icon i = nodeIcon(node);
            if (i != null) {
                l.setIcon(i);
            }
            l.setToolTipText(nodeTooltip(node));
            return l;
        }
    }
}
