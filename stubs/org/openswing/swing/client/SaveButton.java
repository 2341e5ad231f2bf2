// Stand-in for OpenSwing: SaveButton.
package org.openswing.swing.client;

public class SaveButton extends GenericButton {
    public SaveButton() {
        super("Snimi");
    }
}
