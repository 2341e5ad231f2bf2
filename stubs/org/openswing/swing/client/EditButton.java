// Stand-in for OpenSwing: EditButton.
package org.openswing.swing.client;

public class EditButton extends GenericButton {
    public EditButton() {
        super("Izmeni");
    }
}
