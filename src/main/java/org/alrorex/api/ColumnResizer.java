/*
 * Sizes every column of a JTable to its widest content. For each column it takes the header's
 * preferred width, then the rendered width of each row's cell, and keeps the largest. It adds
 * spacing plus padding, sets the result as the column's preferred width, and returns the sum over
 * all columns.
 */
package org.alrorex.api;

import java.awt.Component;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Podesava sirine kolona tabele prema zaglavlju i sadrzaju; vraca ukupnu sirinu.
 */
public final class ColumnResizer {

    private ColumnResizer() {
    }

    public static int adjustColumnPreferredWidths(JTable tabela) {
        int ukupno = 0;
        for (int k = 0; k < tabela.getColumnCount(); k++) {
            TableColumn kolona = tabela.getColumnModel().getColumn(k);
            TableCellRenderer zaglavlje = kolona.getHeaderRenderer() != null ? kolona.getHeaderRenderer() : tabela.getTableHeader().getDefaultRenderer();
            Component c = zaglavlje.getTableCellRendererComponent(tabela, kolona.getHeaderValue(), false, false, -1, k);
            int sirina = c.getPreferredSize().width;
            for (int r = 0; r < tabela.getRowCount(); r++) {
                c = tabela.prepareRenderer(tabela.getCellRenderer(r, k), r, k);
                sirina = Math.max(sirina, c.getPreferredSize().width);
            }
            // Example: with a widest cell of 80 px and intercell spacing of 1, the column gets 80
            // + 1 + 10 = 91.
            sirina += tabela.getIntercellSpacing().width + 10;
            kolona.setPreferredWidth(sirina);
            ukupno += sirina;
        }
        return ukupno;
    }
}
