/*
 * Chooses the text and alignment of each table cell from the runtime type of its value.
 */
package org.alrorex.api;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Prikaz brojeva (decimalni sa dve decimale, desno) i datuma (dd.MM.yyyy) u tabeli pretrage.
 */
public class AisRenderer extends DefaultTableCellRenderer {

    @Override
    protected void setValue(Object vrednost) {
        if (vrednost instanceof Date) {
            // Each branch sets its own alignment because one renderer component paints many cells
            // and would otherwise keep the previous cell's alignment.
            setHorizontalAlignment(SwingConstants.CENTER);
            setText(new SimpleDateFormat("dd.MM.yyyy").format((Date) vrednost));
        } else if (vrednost instanceof Number) {
            setHorizontalAlignment(SwingConstants.RIGHT);
            boolean ceo = vrednost instanceof Integer || vrednost instanceof Long || vrednost instanceof Short;
            // Integer, Long and Short print as plain digits, e.g. 1234567. Other Numbers are
            // grouped with two decimals, e.g. 1234.5 becomes 1,234.50 in an English locale.
            setText(ceo ? vrednost.toString() : new DecimalFormat("#,##0.00").format(vrednost));
        } else {
            setHorizontalAlignment(SwingConstants.LEFT);
            setText(vrednost == null ? "" : vrednost.toString());
        }
    }
}
