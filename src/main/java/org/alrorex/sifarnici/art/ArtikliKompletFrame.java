/*
 * Fills the whole panel with a tabbed pane through a one-row GridLayout and places a new
 * ArtikliSkracenoFrame in its only tab.
 */
package org.alrorex.sifarnici.art;

import java.awt.GridLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class ArtikliKompletFrame extends JPanel {

    private JTabbedPane jTabbedPane1;

    public ArtikliKompletFrame() {
        initComponents();

        ArtikliSkracenoFrame asf = new ArtikliSkracenoFrame();
        jTabbedPane1.addTab("Obrada", asf);
    }

    private void initComponents() {

        jTabbedPane1 = new JTabbedPane();

        setLayout(new GridLayout(1, 0));
        add(jTabbedPane1);

    }
}
