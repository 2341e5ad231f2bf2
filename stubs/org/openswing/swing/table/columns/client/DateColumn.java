/* Stand-in for OpenSwing's DateColumn: a grid column of dates (dd.MM.yyyy). */
package org.openswing.swing.table.columns.client;

import java.text.SimpleDateFormat;

import javax.swing.SwingConstants;

public class DateColumn extends Column {

    private static final String FORMAT = "dd.MM.yyyy";

    @Override
    protected int defaultAlignment() {
        return SwingConstants.CENTER;
    }

    @Override
    public String format(Object value) {
        return value instanceof java.util.Date ? new SimpleDateFormat(FORMAT).format(value) : super.format(value);
    }

    @Override
    public Object parse(String text) throws Exception {
        if (text == null || text.isEmpty()) {
            return null;
        }
        SimpleDateFormat f = new SimpleDateFormat(FORMAT);
        f.setLenient(false);
        return new java.sql.Date(f.parse(text).getTime());
    }
}
