/* Stand-in for OpenSwing's NavigatorBar: first/previous/next/last row buttons of a GridControl (next/last load further blocks). */
package org.openswing.swing.client;

import java.awt.FlowLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JPanel;

public class NavigatorBar extends JPanel {

    private final JButton[] buttons = new JButton[4];
    private GridControl grid;

    public NavigatorBar() {
        super(new FlowLayout(FlowLayout.LEFT, 0, 0));
        String[] text = {"|<", "<", ">", ">|"};
        String[] tip = {"Prvi red", "Prethodni red", "Sledeći red", "Poslednji red"};
        for (int i = 0; i < 4; i++) {
            final int kind = i;
            buttons[i] = new JButton(text[i]);
            buttons[i].setToolTipText(tip[i]);
            buttons[i].setMargin(new Insets(2, 4, 2, 4));
            buttons[i].addActionListener(e -> {
                if (grid != null) {
                    grid.navigate(kind);
                }
            });
            add(buttons[i]);
        }
    }

    void setGrid(GridControl grid) {
        this.grid = grid;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        for (JButton b : buttons) {
            b.setEnabled(enabled);
        }
    }
}
