// Stand-in for OpenSwing: DateControl, a date input (dd.MM.yyyy) bound to a date attribute.
package org.openswing.swing.client;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import javax.swing.JTextField;

import org.openswing.swing.util.java.VOUtil;

public class DateControl extends BaseInputControl {

    private final JTextField field;

    public DateControl() {
        this(new JTextField(8));
    }

    private DateControl(JTextField field) {
        super(field, field);
        this.field = field;
        field.addActionListener(e -> commit());
    }

    private static SimpleDateFormat format() {
        // The pattern here is always dd.MM.yyyy, whereas OpenSwing's DateControl takes its date
        // format from the client settings.
        SimpleDateFormat f = new SimpleDateFormat("dd.MM.yyyy");
        f.setLenient(false);
        return f;
    }

    @Override
    public Object getValue() {
        String s = field.getText().trim();
        if (s.isEmpty()) return null;
        try {
            return new java.sql.Date(format().parse(s).getTime());
        } catch (ParseException ex) {
            throw new IllegalArgumentException(s);
        }
    }

    @Override
    public void setValue(Object value) {
        java.util.Date d = (java.util.Date) VOUtil.convert(value, java.util.Date.class);
        field.setText(d == null ? "" : format().format(d));
    }

    public void setTextAlignment(int alignment) {
        field.setHorizontalAlignment(alignment);
    }

    @Override
    protected String filterInput(String s) {
        return s.replaceAll("[^0-9.]", "");
    }
}
