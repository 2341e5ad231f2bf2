// Stand-in for OpenSwing: DeleteButton.
package org.openswing.swing.client;

public class DeleteButton extends GenericButton {
    public DeleteButton() {
        super("Obriši");
    }
}
