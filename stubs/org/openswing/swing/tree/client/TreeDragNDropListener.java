/* Stand-in for OpenSwing's TreeDragNDropListener: asked when a drag starts and when it is dropped on a node. */
package org.openswing.swing.tree.client;

import javax.swing.tree.DefaultMutableTreeNode;

public interface TreeDragNDropListener {

    boolean dragEnabled();

    boolean dropEnabled(DefaultMutableTreeNode node, String treeId);
}
