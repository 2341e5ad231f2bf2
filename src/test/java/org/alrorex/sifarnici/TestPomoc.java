package org.alrorex.sifarnici;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import org.alrorex.TestBaza;

/** Reaches a screen's controls that it keeps private and answers the dialogs it opens. */
public final class TestPomoc {

    private TestPomoc() {
    }

    /** The screen's redni-th component of the class, in layout order. */
    public static <T extends Component> T nadji(Container c, Class<T> klasa, int redni) {
        List<T> l = new ArrayList<>();
        skupi(c, klasa, l);
        return l.get(redni);
    }

    private static <T extends Component> void skupi(Container c, Class<T> klasa, List<T> l) {
        for (Component k : c.getComponents()) {
            if (klasa.isInstance(k)) {
                l.add(klasa.cast(k));
            }
            if (k instanceof Container) {
                skupi((Container) k, klasa, l);
            }
        }
    }

    /** A private field of the screen (a control by its name). */
    public static <T> T polje(Object ekran, String ime) throws Exception {
        return EkranPomoc.clan(ekran, ime);
    }

    /** Starts the job on the event thread and gives answer to the modal dialog of the klasa it opens. */
    public static <T extends Component> void odgovori(Runnable posao, Class<T> klasa, java.util.function.Consumer<T> odgovor) throws Exception {
        SwingUtilities.invokeLater(posao);
        TestBaza.cekaj(() -> otvoren(klasa) != null);
        // A JOptionPane shown from a worker thread resets its value as it first appears: answer after that.
        Thread.sleep(300);
        TestBaza.naEdt(() -> {
            odgovor.accept(otvoren(klasa));
            return null;
        });
        TestBaza.cekaj(() -> otvoren(klasa) == null);
    }

    /** The option of the JOptionPane the job opens. */
    public static void izaberi(Runnable posao, Object opcija) throws Exception {
        odgovori(posao, JOptionPane.class, p -> p.setValue(opcija));
    }

    private static <T extends Component> T otvoren(Class<T> klasa) {
        for (Window w : Window.getWindows()) {
            if (w.isShowing() && w instanceof javax.swing.JDialog) {
                List<T> l = new ArrayList<>();
                skupi(w, klasa, l);
                if (!l.isEmpty()) {
                    return l.get(0);
                }
            }
        }
        return null;
    }
}
