// Stand-in for OpenSwing: the base of the form and grid buttons.
package org.openswing.swing.client;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;

import org.openswing.swing.util.client.ClientSettings;

public class GenericButton extends JButton {

    private final List<ActionListener> first = new ArrayList<>();

    public GenericButton(String text) {
        super(ClientSettings.translate(text));
        setToolTipText(getText());
        setMargin(new Insets(1, 1, 1, 1));
        setFont(getFont().deriveFont(10f));
    }

    /** A listener run before all the others (the form's own action, so screens' listeners see its result). */
    public void addFirstActionListener(ActionListener l) {
        first.add(l);
    }

    @Override
    protected void fireActionPerformed(ActionEvent e) {
        for (ActionListener l : new ArrayList<>(first)) l.actionPerformed(e);
        super.fireActionPerformed(e);
    }

    /** Runs the button's action as a click does. */
    public void execute() {
        doClick(0);
    }
}
