/*
 * A dialog holding one panel at a time in the centre of its content pane; setPanel swaps the panel
 * and closing disposes the window.
 */
package org.alrorex.api;

import java.awt.BorderLayout;
import java.awt.Frame;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * Dijalog koji drzi panel sifarnika; pozivalac ga postavlja, prikazuje i zatvara (dispose).
 */
public class DialogSifarnik extends JDialog {

    public DialogSifarnik(Frame parent, boolean modal) {
        super(parent, modal);
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new BorderLayout());
    }

    public void setPanel(JPanel panel) {
        // Clearing first takes the previous panel out of the container; adding to CENTER alone
        // would leave it there as a child.
        getContentPane().removeAll();
        getContentPane().add(panel, BorderLayout.CENTER);
    }
}
