/*
 * The start: reads the settings, connects through Konekcija, sets up OpenSwing's client settings and
 * opens the work area and the navigator in one window.
 */
package org.alrorex.start;

import java.sql.Connection;
import java.util.Hashtable;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import org.alrorex.api.Konekcija;
import org.openide.windows.WindowManager;
import org.openswing.swing.internationalization.java.XMLResourcesFactory;
import org.openswing.swing.util.client.ClientSettings;

public class Main {

    public static void main(String[] args) throws Exception {
        Connection conn;
        try {
            // A RuntimeException from Konekcija is handled like a null connection: both show the
            // error and end the program with status 1 before any window is built.
            conn = Konekcija.uzmiKonekciju();
        } catch (RuntimeException ex) {
            conn = null;
        }
        if (conn == null) {
            JOptionPane.showMessageDialog(null, "Nema veze sa bazom podataka.", "Greška", JOptionPane.ERROR_MESSAGE);
            System.exit(1);
        }
        // The windows are built and shown on the event thread; an exception from pokreni is
        // wrapped and reaches main as the InvocationTargetException thrown by invokeAndWait.
        SwingUtilities.invokeAndWait(() -> {
            try {
                pokreni().setVisible(true);
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
        });
    }

    /** Builds the main window with the work area on the left and the navigator on the right. */
    public static JFrame pokreni() throws Exception {
        Hashtable xmlFiles = new Hashtable();
        xmlFiles.put("EN", "xml/Resources_en.xml");
        xmlFiles.put("SR", "xml/Resources_sr.xml");
        // The resource files are registered under the keys EN and SR; SR is chosen next, so
        // screens take their texts from the Serbian file.
        new ClientSettings(new XMLResourcesFactory(xmlFiles, false), new Hashtable());
        ClientSettings.getInstance().setLanguage("SR");

        AlrorexTopComponent radniProstor = new AlrorexTopComponent();
        BrowserTopComponent navigator = new BrowserTopComponent(radniProstor);
        // The cast holds only when the default WindowManager is a StartWindowManager; the ids
        // registered here are the ones findTopComponent answers, which TestBaza uses to reach the
        // navigator.
        StartWindowManager wm = (StartWindowManager) WindowManager.getDefault();
        wm.registruj("AlrorexTopComponent", radniProstor);
        wm.registruj("BrowserTopComponent", navigator);

        JFrame frame = new JFrame("Šifarnici - " + Konekcija.uzmiKorisnika());
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        JSplitPane podela = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, radniProstor, navigator);
        // With weight 1.0 all width gained or lost on resizing goes to the work area; in a frame
        // 1400 wide, a divider at 1120 leaves about 280 pixels for the navigator.
        podela.setResizeWeight(1.0);
        frame.getContentPane().add(podela);
        frame.setSize(1400, 900);
        podela.setDividerLocation(1120);
        // Until this call getMainWindow returns null.
        wm.setGlavniProzor(frame);
        return frame;
    }
}
