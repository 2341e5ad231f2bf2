// Stand-in for OpenSwing: NumericControl, a number input (BigDecimal value) with decimals, grouping and a minimum.
package org.openswing.swing.client;

import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextField;

import org.openswing.swing.util.java.VOUtil;

public class NumericControl extends BaseInputControl {

    private final JTextField field;
    private final List<ActionListener> actionListeners = new ArrayList<>();
    private int decimals;
    private boolean grouping, hideZeroDigits;
    private Double minValue;

    public NumericControl() {
        this(8);
    }

    public NumericControl(int columns) {
        super(new JTextField(columns), null);
        field = (JTextField) comp;
        field.setHorizontalAlignment(JTextField.RIGHT);
        field.addActionListener(e -> {
            commit();
            for (ActionListener l : new ArrayList<>(actionListeners)) l.actionPerformed(e);
        });
    }

    @Override
    public Object getValue() {
        String s = field.getText().trim();
        if (s.isEmpty()) return null;
        DecimalFormatSymbols sym = DecimalFormatSymbols.getInstance();
        s = s.replace(String.valueOf(sym.getGroupingSeparator()), "").replace(sym.getDecimalSeparator(), '.').replace(',', '.');
        BigDecimal b;
        try {
            b = new BigDecimal(s).setScale(decimals, RoundingMode.HALF_UP);
        } catch (NumberFormatException ex) {
            throw new IllegalArgumentException(field.getText());
        }
        if (minValue != null && b.doubleValue() < minValue) throw new IllegalArgumentException(field.getText() + " < " + minValue);
        return b;
    }

    @Override
    public void setValue(Object value) {
        BigDecimal b = (BigDecimal) VOUtil.convert(value, BigDecimal.class);
        if (b == null) {
            field.setText("");
            return;
        }
        DecimalFormat f = new DecimalFormat();
        f.setGroupingUsed(grouping);
        f.setMaximumFractionDigits(decimals);
        f.setMinimumFractionDigits(hideZeroDigits ? 0 : decimals);
        field.setText(f.format(b));
    }

    /** The text typed, null when empty. */
    public String getText() {
        String s = field.getText();
        return s.isEmpty() ? null : s;
    }

    public void addActionListener(ActionListener l) {
        actionListeners.add(l);
    }

    public void setDecimals(int decimals) {
        this.decimals = decimals;
    }

    public void setGrouping(boolean grouping) {
        this.grouping = grouping;
    }

    public void setHideZeroDigits(boolean hideZeroDigits) {
        this.hideZeroDigits = hideZeroDigits;
    }

    public void setMinValue(double minValue) {
        this.minValue = minValue;
    }

    public void setTextAlignment(int alignment) {
        field.setHorizontalAlignment(alignment);
    }

    @Override
    protected String filterInput(String s) {
        return s.replaceAll("[^0-9.,\\-]", "");
    }
}
