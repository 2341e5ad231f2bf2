/*
 * The work area ("AlrorexTopComponent"): each screen chosen in the navigator opens here in a tab of its own.
 */
package org.alrorex.start;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import org.openide.windows.TopComponent;

/**
 * Holds the opened screens as tabs under a one-button toolbar; the navigator adds tabs through
 * otvori, and the Zatvori button removes whichever tab is selected.
 */
public class AlrorexTopComponent extends TopComponent {

    private final JTabbedPane kartice = new JTabbedPane();

    public AlrorexTopComponent() {
        setName("Šifarnici");
        setLayout(new BorderLayout());
        JButton zatvori = new JButton("Zatvori");
        zatvori.addActionListener(e -> {
            // getSelectedIndex is -1 when no tab is open, so a click then does nothing.
            if (kartice.getSelectedIndex() >= 0) {
                kartice.remove(kartice.getSelectedIndex());
            }
        });
        JPanel traka = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 2));
        traka.add(zatvori);
        add(traka, BorderLayout.NORTH);
        add(kartice, BorderLayout.CENTER);
    }

    @Override
    public int getPersistenceType() {
        // PERSISTENCE_NEVER keeps the window system from storing this component between runs.
        return PERSISTENCE_NEVER;
    }

    public void otvori(String naslov, JComponent ekran) {
        // Each call adds a new tab even when that title is already open, so opening one screen
        // twice gives two tabs; the scroll pane lets screens larger than the tab be scrolled.
        kartice.addTab(naslov, new JScrollPane(ekran));
        // The newest tab is always last, so it is the one selected.
        kartice.setSelectedIndex(kartice.getTabCount() - 1);
    }

    public JTabbedPane getKartice() {
        return kartice;
    }
}
