// Stand-in for OpenSwing: OptionPane, message and confirm dialogs with translated texts.
package org.openswing.swing.client;

import java.awt.Component;

import javax.swing.JOptionPane;

import org.openswing.swing.util.client.ClientSettings;

public class OptionPane extends JOptionPane {

    /** With the system property openswing.silent=true (or headless) no dialog opens: messages go to stderr, confirms answer yes. */
    public static boolean isSilent() {
        return "true".equals(System.getProperty("openswing.silent")) || java.awt.GraphicsEnvironment.isHeadless();
    }

    public static void showMessageDialog(Component parent, String message, String title, int messageType) {
        // Swing's JOptionPane throws HeadlessException when no display is available. This stub
        // instead prints the untranslated title and message to stderr and returns without opening
        // a dialog.
        if (isSilent()) {
            System.err.println((title == null ? "" : title + ": ") + message);
            return;
        }
        JOptionPane.showMessageDialog(parent, ClientSettings.translate(message), ClientSettings.translate(title), messageType);
    }

    public static int showConfirmDialog(Component parent, String message, String title, int optionType) {
        return showConfirmDialog(parent, message, title, optionType, QUESTION_MESSAGE);
    }

    public static int showConfirmDialog(Component parent, String message, String title, int optionType, int messageType) {
        if (isSilent()) {
            System.err.println((title == null ? "" : title + ": ") + message + " -> " + YES_OPTION);
            return YES_OPTION;
        }
        return JOptionPane.showConfirmDialog(parent, ClientSettings.translate(message), ClientSettings.translate(title), optionType, messageType);
    }
}
