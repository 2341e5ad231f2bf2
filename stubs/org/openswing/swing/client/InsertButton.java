// Stand-in for OpenSwing: InsertButton.
package org.openswing.swing.client;

public class InsertButton extends GenericButton {
    public InsertButton() {
        super("Novi");
    }
}
