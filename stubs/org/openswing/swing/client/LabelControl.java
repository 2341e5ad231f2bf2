// Stand-in for OpenSwing: LabelControl, a label whose text is translated.
package org.openswing.swing.client;

import javax.swing.JLabel;

import org.openswing.swing.util.client.ClientSettings;

public class LabelControl extends JLabel {

    public void setLabel(String label) {
        setText(ClientSettings.translate(label));
    }
}
