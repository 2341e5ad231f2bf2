package org.alrorex.sifarnici.art.opis;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.lang.reflect.Field;
import java.util.function.Consumer;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.view.JRViewer;
import org.alrorex.TestBaza;

/** For the article screens' tests: report jobs answered "with preview" and read from the preview window; open pickers. */
public final class ArtPomoc {

    private ArtPomoc() {
    }

    /** Runs the print job, answers the preview-or-print question with preview, returns the report's texts. */
    public static String pogled(Runnable posao) throws Exception {
        odgovori(posao, p -> p.setValue(JOptionPane.YES_OPTION));
        return prikazano();
    }

    /**
     * Starts the job and answers the JOptionPane it shows. The answer waits a moment after the dialog shows:
     * a dialog shown from a worker thread resets its value when the shown event arrives, which would undo an early answer.
     */
    public static void odgovori(Runnable posao, Consumer<JOptionPane> odgovor) throws Exception {
        TestBaza.cekaj(() -> true);
        SwingUtilities.invokeLater(posao);
        TestBaza.cekaj(() -> otvoren(JOptionPane.class) != null);
        Thread.sleep(300);
        TestBaza.naEdt(() -> {
            odgovor.accept(otvoren(JOptionPane.class));
            return null;
        });
        TestBaza.cekaj(() -> otvoren(JOptionPane.class) == null);
    }

    /** The texts of the report in the preview window (a line each, pages separated by a form feed); the window is closed. */
    public static String prikazano() throws Exception {
        // filling a report takes a while when the machine is busy: up to a minute
        for (long kraj = System.currentTimeMillis() + 60000; TestBaza.naEdt(() -> pregled()) == null; Thread.sleep(100)) {
            if (System.currentTimeMillis() > kraj) throw new AssertionError("nema pregleda izveštaja");
        }
        return TestBaza.naEdt(() -> {
            JRViewer v = pregled();
            Field f = JRViewer.class.getDeclaredField("jasperPrint");
            f.setAccessible(true);
            JasperPrint jp = (JasperPrint) f.get(v);
            StringBuilder sb = new StringBuilder();
            for (JRPrintPage p : jp.getPages()) {
                for (JRPrintElement e : p.getElements()) {
                    if (e instanceof JRPrintText) sb.append(((JRPrintText) e).getFullText()).append('\n');
                }
                sb.append('\f');
            }
            javax.swing.SwingUtilities.getWindowAncestor(v).dispose();
            return sb.toString();
        });
    }

    private static JRViewer pregled() {
        return otvoren(JRViewer.class);
    }

    /** The first component of the class in a window that is showing (a picker, a preview), null when none; the main window's screens are skipped. */
    public static <T extends Component> T otvoren(Class<T> klasa) {
        for (Window w : Window.getWindows()) {
            if (w.isShowing() && w != org.openide.windows.WindowManager.getDefault().getMainWindow()) {
                List<T> l = new ArrayList<>();
                skupi(w, klasa, l);
                if (!l.isEmpty()) return l.get(0);
            }
        }
        return null;
    }

    private static <T extends Component> void skupi(Container c, Class<T> klasa, List<T> l) {
        for (Component k : c.getComponents()) {
            if (klasa.isInstance(k)) l.add(klasa.cast(k));
            else if (k instanceof Container) skupi((Container) k, klasa, l);
        }
    }
}
