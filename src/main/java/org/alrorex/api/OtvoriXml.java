/*
 * A dialog wrapping a file chooser restricted by filter to .xml files; pack sizes the dialog to
 * the chooser, and callers read the selection through getIzbor.
 */
package org.alrorex.api;

import java.awt.BorderLayout;
import java.awt.Frame;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Dijalog sa izborom XML fajla (kursna lista NBS); pozivalac koristi getIzbor().
 */
public class OtvoriXml extends JDialog {

    private final JFileChooser izbor = new JFileChooser();

    public OtvoriXml(Frame parent, boolean modal) {
        super(parent, modal);
        setTitle("Izbor XML fajla");
        izbor.setFileFilter(new FileNameExtensionFilter("XML fajlovi (*.xml)", "xml"));
        getContentPane().add(izbor, BorderLayout.CENTER);
        pack();
    }

    public JFileChooser getIzbor() {
        return izbor;
    }
}
