/* Stand-in for OpenSwing's Grid: the JTable inside a GridControl (main rows, or the locked rows at the bottom). */
package org.openswing.swing.table.client;

import java.awt.Dimension;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;

import org.openswing.swing.table.model.client.VOListTableModel;

public class Grid extends JTable {

    private final Runnable reloader;
    private int headerHeight;

    public Grid(VOListTableModel model, Runnable reloader) {
        super(model);
        this.reloader = reloader;
        setAutoCreateColumnsFromModel(false);
        setAutoResizeMode(AUTO_RESIZE_OFF);
        setSurrendersFocusOnKeystroke(true);
        putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
    }

    public VOListTableModel getVOListTableModel() {
        return (VOListTableModel) getModel();
    }

    /** Loads this table's rows again through its data locator. */
    public void reload() {
        reloader.run();
    }

    public void setHeaderHeight(int headerHeight) {
        this.headerHeight = headerHeight;
        if (getTableHeader() != null) {
            getTableHeader().revalidate();
        }
    }

    @Override
    protected JTableHeader createDefaultTableHeader() {
        return new JTableHeader(columnModel) {
            @Override
            public Dimension getPreferredSize() {
                Dimension d = super.getPreferredSize();
                return headerHeight > 0 ? new Dimension(d.width, headerHeight) : d;
            }
        };
    }
}
