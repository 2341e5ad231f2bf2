/*
 * Helpers for the article screen tests. radi runs a step that may throw through naEdt. odgovori
 * posts a job to the event thread and answers each modal dialog it opens, in the order the options
 * are given, keeping the answered windows in an identity set. svi collects the components of a
 * class from a whole component tree.
 */
package org.alrorex.sifarnici.art;

import static org.alrorex.TestBaza.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/** Answers the modal dialogs the article screens open directly, and finds components in windows. */
final class ArtPomoc {

    private ArtPomoc() {
    }

    /** A step on the event thread. */
    interface Posao {
        void uradi() throws Exception;
    }

    static void radi(Posao p) throws Exception {
        naEdt(() -> {
            p.uradi();
            return null;
        });
    }

    /** Starts the job and answers, in turn, the modal dialogs it opens: the option of a JOptionPane, else the button with that text. */
    static void odgovori(Runnable posao, Object... opcije) throws Exception {
        // Matches windows by identity, so a dialog that stays showing after its answer isn't
        // picked again for the next option.
        Set<Window> odgovoreni = Collections.newSetFromMap(new IdentityHashMap<>());
        SwingUtilities.invokeLater(posao);
        for (Object o : opcije) {
            // Each option waits for a showing modal dialog not yet answered.
            cekaj(() -> novi(odgovoreni) != null);
            naEdt(() -> {
                JDialog d = novi(odgovoreni);
                odgovoreni.add(d);
                List<JOptionPane> p = svi(d, JOptionPane.class);
                if (!p.isEmpty()) {
                    p.get(0).setValue(o);
                }
                // The buttons are searched only when the dialog holds no JOptionPane; then each
                // button whose text equals the option is clicked.
                for (JButton b : p.isEmpty() ? svi(d, JButton.class) : new ArrayList<JButton>()) {
                    if (o.equals(b.getText())) b.doClick();
                }
                return null;
            });
        }
        // Returns once no unanswered modal dialog is showing.
        cekaj(() -> novi(odgovoreni) == null);
    }

    private static JDialog novi(Set<Window> odgovoreni) {
        for (Window w : Window.getWindows()) {
            if (w.isShowing() && w instanceof JDialog && ((JDialog) w).isModal() && !odgovoreni.contains(w)) return (JDialog) w;
        }
        return null;
    }

    /**
     * Depth-first: each component comes before its own descendants, and those come before its next
     * sibling.
     */
    static <T extends Component> List<T> svi(Container c, Class<T> klasa) {
        List<T> l = new ArrayList<>();
        for (Component k : c.getComponents()) {
            if (klasa.isInstance(k)) l.add(klasa.cast(k));
            if (k instanceof Container) l.addAll(svi((Container) k, klasa));
        }
        return l;
    }

}
