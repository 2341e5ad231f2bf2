/* Stand-in for OpenSwing's IntegerColumn: a grid column of whole numbers. */
package org.openswing.swing.table.columns.client;

import java.text.NumberFormat;

import javax.swing.SwingConstants;

public class IntegerColumn extends Column {

    private boolean grouping;

    public void setGrouping(boolean grouping) {
        this.grouping = grouping;
    }

    @Override
    protected int defaultAlignment() {
        return SwingConstants.RIGHT;
    }

    @Override
    public String format(Object value) {
        return grouping && value instanceof Number ? NumberFormat.getIntegerInstance().format(value) : super.format(value);
    }

    @Override
    protected String editText(Object value) {
        return value == null ? "" : value.toString();
    }

    @Override
    public Object parse(String text) throws Exception {
        return text == null || text.isEmpty() ? null : Integer.valueOf(text.replace(".", "").replace(" ", ""));
    }
}
