/* Stand-in for OpenSwing's TreeGridPanel: a TreePanel whose rows show attributes of the node's object in columns under a header. */
package org.openswing.swing.tree.client;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;

import org.openswing.swing.util.java.VOUtil;

public class TreeGridPanel extends TreePanel {

    private final List<String> attributes = new ArrayList<>();
    private final Map<String, Integer> widths = new HashMap<>();
    private final Map<String, String> headers = new HashMap<>();
    private final Map<String, Integer> alignments = new HashMap<>();
    private final JPanel header = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));

    public TreeGridPanel() {
        add(header, BorderLayout.NORTH);
        tree.setCellRenderer(new Row());
    }

    public void addGridColumn(String attributeName, int width) {
        attributes.add(attributeName);
        widths.put(attributeName, width);
        rebuildHeader();
    }

    public void setColumnHeader(String attributeName, String headerName) {
        headers.put(attributeName, headerName);
        rebuildHeader();
    }

    public void setColumnAlignment(String attributeName, int alignment) {
        alignments.put(attributeName, alignment);
    }

    public void addPopupMenuItem(String label, String description, int mnemonic, boolean enabled, ActionListener listener) {
        addPopupMenuItem(label, mnemonic, enabled, listener);
    }

    private void rebuildHeader() {
        header.removeAll();
        for (String a : attributes) {
            JLabel l = new JLabel(headers.getOrDefault(a, a), SwingConstants.CENTER);
            l.setBorder(BorderFactory.createEtchedBorder());
            l.setPreferredSize(new Dimension(widths.get(a), 20));
            header.add(l);
        }
        header.revalidate();
    }

    private JLabel cell(String text, String attr, int width) {
        JLabel l = new JLabel(text, alignments.getOrDefault(attr, SwingConstants.LEFT));
        l.setPreferredSize(new Dimension(Math.max(width, 10), 18));
        return l;
    }

    /** A tree row: icon and the first column, narrowed by the row's indent, then the other columns. */
    private class Row implements TreeCellRenderer {

        @Override
        public Component getTreeCellRendererComponent(JTree t, Object value, boolean sel, boolean exp, boolean leaf, int row, boolean focus) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
            JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
            p.setOpaque(sel);
            p.setBackground(UIManager.getColor("Tree.selectionBackground"));
            Icon icon = nodeIcon(node);
            JLabel i = new JLabel(icon);
            p.add(i);
            int indent = 0;
            if (t.getUI() instanceof BasicTreeUI) {
                BasicTreeUI ui = (BasicTreeUI) t.getUI();
                indent = (node.getLevel() + (t.isRootVisible() ? 0 : -1)) * (ui.getLeftChildIndent() + ui.getRightChildIndent());
            }
            if (attributes.isEmpty()) {
                p.add(new JLabel(nodeText(node)));
            }
            for (int c = 0; c < attributes.size(); c++) {
                String a = attributes.get(c);
                Object v = VOUtil.get(node.getUserObject(), a);
                int w = widths.get(a) - (c == 0 ? indent + (icon == null ? 0 : icon.getIconWidth()) + 20 : 0);
                p.add(cell(v == null ? "" : v.toString(), a, w));
            }
            p.setToolTipText(nodeTooltip(node));
            return p;
        }
    }
}
