/* Stand-in for OpenSwing's DecimalColumn: a grid column of decimal numbers with a number of decimals. */
package org.openswing.swing.table.columns.client;

import java.math.BigDecimal;
import java.text.NumberFormat;

import javax.swing.SwingConstants;

public class DecimalColumn extends Column {

    private int decimals;
    private boolean grouping;
    private boolean hideZeroDigits;
    private double minValue = -Double.MAX_VALUE;

    public void setDecimals(int decimals) { this.decimals = decimals; }
    public void setGrouping(boolean grouping) { this.grouping = grouping; }
    /** Trailing zero decimals are not shown. */
    public void setHideZeroDigits(boolean hideZeroDigits) { this.hideZeroDigits = hideZeroDigits; }
    public void setMinValue(double minValue) { this.minValue = minValue; }

    @Override
    protected int defaultAlignment() {
        return SwingConstants.RIGHT;
    }

    @Override
    public String format(Object value) {
        if (!(value instanceof Number)) {
            return super.format(value);
        }
        NumberFormat f = NumberFormat.getNumberInstance();
        f.setGroupingUsed(grouping);
        f.setMaximumFractionDigits(decimals);
        f.setMinimumFractionDigits(hideZeroDigits ? 0 : decimals);
        return f.format(value);
    }

    @Override
    protected String editText(Object value) {
        return value instanceof Number ? new BigDecimal(value.toString()).toPlainString() : "";
    }

    @Override
    public Object parse(String text) throws Exception {
        if (text == null || text.isEmpty()) {
            return null;
        }
        String t = text.replace(" ", "");
        if (t.contains(",") && t.contains(".")) {
            t = t.indexOf(',') > t.indexOf('.') ? t.replace(".", "") : t.replace(",", "");
        }
        BigDecimal b = new BigDecimal(t.replace(',', '.'));
        if (b.doubleValue() < minValue) {
            throw new IllegalArgumentException("< " + minValue);
        }
        return b;
    }
}
