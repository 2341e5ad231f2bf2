// Stand-in for OpenSwing: TextControl, a one-line text input bound to a String attribute.
package org.openswing.swing.client;

import javax.swing.JTextField;

public class TextControl extends BaseInputControl {

    private final JTextField field;
    private boolean upperCase;
    private int maxCharacters;

    public TextControl() {
        this(new JTextField(10));
    }

    private TextControl(JTextField field) {
        super(field, field);
        this.field = field;
        field.addActionListener(e -> commit());
    }

    @Override
    public Object getValue() {
        String s = field.getText();
        return s.isEmpty() ? null : s;
    }

    @Override
    public void setValue(Object value) {
        field.setText(value == null ? "" : upperCase ? value.toString().toUpperCase() : value.toString());
    }

    public String getText() {
        return field.getText();
    }

    public void setText(String text) {
        field.setText(text);
    }

    public void setUpperCase(boolean upperCase) {
        this.upperCase = upperCase;
    }

    public void setMaxCharacters(int maxCharacters) {
        this.maxCharacters = maxCharacters;
        if (maxCharacters > 0) field.setColumns(Math.max(4, Math.min(maxCharacters, 30)));
    }

    @Override
    protected int getMaxCharacters() {
        return maxCharacters;
    }

    @Override
    protected String filterInput(String s) {
        return upperCase ? s.toUpperCase() : s;
    }
}
