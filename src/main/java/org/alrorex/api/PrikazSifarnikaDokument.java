/*
 * Keeps at most one modeless dialog at a time. prikazi disposes any earlier dialog, builds a new
 * one around the panel, packs it and caps its size. The two show methods then place it and make it
 * visible. skloniPrikazSifarnik disposes the current dialog and clears the field.
 */
package org.alrorex.api;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * Prikazuje sifarnik (panel za izbor) u prozoru iznad forme koja ga je pozvala i sklanja ga kada
 * se izbor vrati; prikazSredinaDialog prikazuje panel u prozoru na sredini ekrana.
 */
public class PrikazSifarnikaDokument {

    private JDialog dialog;

    public void prikaziSifarnik(Component roditelj, JPanel sifarnik, String naslov) {
        // The owner is the component itself if it is a window, otherwise its enclosing window; a
        // null component gives no owner.
        Window prozor = roditelj == null ? null : (roditelj instanceof Window ? (Window) roditelj : SwingUtilities.getWindowAncestor(roditelj));
        prikazi(prozor, sifarnik, naslov);
        dialog.setLocationRelativeTo(roditelj);
        dialog.setVisible(true);
    }

    public void skloniPrikazSifarnik() {
        if (dialog != null) {
            dialog.dispose();
            dialog = null;
        }
    }

    public void prikazSredinaDialog(JPanel panel, String naslov) {
        prikazi(null, panel, naslov);
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
    }

    private void prikazi(Window prozor, JPanel panel, String naslov) {
        skloniPrikazSifarnik();
        dialog = new JDialog(prozor, naslov, Dialog.ModalityType.MODELESS);
        dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        dialog.getContentPane().add(panel);
        dialog.pack();
        Dimension ekran = Toolkit.getDefaultToolkit().getScreenSize();
        // Each side is capped at 90 percent of the screen. Example: a packed height of 1200 on a
        // 1080 screen becomes 972; smaller sizes are kept.
        dialog.setSize(Math.min(dialog.getWidth(), ekran.width * 9 / 10), Math.min(dialog.getHeight(), ekran.height * 9 / 10));
    }
}
