// Stand-in for OpenSwing: ExportButton.
package org.openswing.swing.client;

public class ExportButton extends GenericButton {
    public ExportButton() {
        super("Izvoz");
    }
}
