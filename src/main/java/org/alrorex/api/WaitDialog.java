/*
 * Shows one shared, undecorated, always-on-top message window while work runs. The window is built
 * on the first showDialog call and reused afterwards. setPoruka may come before or after showing:
 * the text is stored and, once the label exists, displayed at once. All three methods synchronize
 * on the class.
 */
package org.alrorex.api;

import java.awt.BorderLayout;
import java.awt.Dialog;
import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Poruka "sacekajte" koja stoji na ekranu dok traje duzi posao sa bazom (posao se radi u istoj
 * niti, pa se prozor iscrtava odmah pri prikazu).
 */
public final class WaitDialog {

    private static String poruka = "Sačekajte...";
    private static JDialog dialog;
    private static JLabel labela;

    private WaitDialog() {
    }

    public static synchronized void setPoruka(String tekst) {
        poruka = tekst;
        if (labela != null) {
            labela.setText(tekst);
        }
    }

    public static synchronized void showDialog() {
        if (dialog == null) {
            dialog = new JDialog((java.awt.Frame) null, "Sačekajte", Dialog.ModalityType.MODELESS);
            dialog.setUndecorated(true);
            dialog.setAlwaysOnTop(true);
            labela = new JLabel(poruka, SwingConstants.CENTER);
            JPanel panel = new JPanel(new BorderLayout());
            panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createRaisedBevelBorder(),
                    BorderFactory.createEmptyBorder(20, 40, 20, 40)));
            panel.add(labela, BorderLayout.CENTER);
            dialog.setContentPane(panel);
        }
        labela.setText(poruka);
        dialog.pack();
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        // Painting the root pane immediately draws the text even when the calling thread goes
        // straight into other work before normal repaint events run.
        dialog.getRootPane().paintImmediately(dialog.getRootPane().getBounds());
    }

    public static synchronized void hideDialog() {
        if (dialog != null) {
            // The window is only hidden, not disposed, so the next showDialog call reuses it with
            // the current message.
            dialog.setVisible(false);
        }
    }
}
