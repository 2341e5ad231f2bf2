// Stand-in for OpenSwing: ReloadButton.
package org.openswing.swing.client;

public class ReloadButton extends GenericButton {
    public ReloadButton() {
        super("Osveži");
    }
}
