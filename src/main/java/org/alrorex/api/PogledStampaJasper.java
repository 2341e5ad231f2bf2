/*
 * Shows a given panel in its own window sized to 90 percent of the screen and centred; closing the
 * window disposes it.
 */
package org.alrorex.api;

import java.awt.Dimension;
import java.awt.Toolkit;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * Prozor sa pregledom popunjenog izvestaja (JRViewer).
 */
public class PogledStampaJasper {

    public void pogledStampa(JPanel pregled, String naslov) {
        JFrame prozor = new JFrame(naslov);
        prozor.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        prozor.getContentPane().add(pregled);
        Dimension ekran = Toolkit.getDefaultToolkit().getScreenSize();
        // Integer math: on a 1920 by 1080 screen the window is 1728 by 972.
        prozor.setSize(ekran.width * 9 / 10, ekran.height * 9 / 10);
        prozor.setLocationRelativeTo(null);
        prozor.setVisible(true);
    }
}
