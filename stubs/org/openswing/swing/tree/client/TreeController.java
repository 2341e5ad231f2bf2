/* Stand-in for OpenSwing's TreeController: what a TreePanel calls on mouse clicks and after loading. */
package org.openswing.swing.tree.client;

import javax.swing.tree.DefaultMutableTreeNode;

public interface TreeController {

    default void leftClick(DefaultMutableTreeNode node) {
    }

    default void doubleClick(DefaultMutableTreeNode node) {
    }

    /** true: the popup menu is shown on this node. */
    default boolean rightClick(DefaultMutableTreeNode node) {
        return true;
    }

    default void loadDataCompleted(boolean error) {
    }
}
