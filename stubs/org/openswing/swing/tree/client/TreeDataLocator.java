/* Stand-in for OpenSwing's TreeDataLocator: builds a tree's model; node text is the named attribute of each node's value object. */
package org.openswing.swing.tree.client;

import javax.swing.JTree;

import org.openswing.swing.message.receive.java.Response;

public abstract class TreeDataLocator {

    private String nodeNameAttribute;

    /** Returns a VOResponse holding a DefaultTreeModel, or an ErrorResponse. */
    public abstract Response getTreeModel(JTree tree);

    /** Called after the tree is loaded (the tree controller is told too). */
    public void loadDataCompleted(boolean error) {
    }

    public String getNodeNameAttribute() {
        return nodeNameAttribute;
    }

    public void setNodeNameAttribute(String nodeNameAttribute) {
        this.nodeNameAttribute = nodeNameAttribute;
    }
}
