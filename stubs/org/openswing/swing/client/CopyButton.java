// Stand-in for OpenSwing: CopyButton.
package org.openswing.swing.client;

public class CopyButton extends GenericButton {
    public CopyButton() {
        super("Kopiraj");
    }
}
