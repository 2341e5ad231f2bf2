// Stand-in for OpenSwing: TextAreaControl, a multi-line text input bound to a String attribute.
package org.openswing.swing.client;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class TextAreaControl extends BaseInputControl {

    private final JTextArea area;
    private int maxCharacters;

    public TextAreaControl() {
        this(new JTextArea(3, 20));
    }

    private TextAreaControl(JTextArea area) {
        super(area, new JScrollPane(area));
        this.area = area;
        area.setLineWrap(true);
        area.setWrapStyleWord(true);
    }

    public JTextArea getTextArea() {
        return area;
    }

    @Override
    public Object getValue() {
        String s = area.getText();
        return s.isEmpty() ? null : s;
    }

    @Override
    public void setValue(Object value) {
        area.setText(value == null ? "" : value.toString());
    }

    public void setMaxCharacters(int maxCharacters) {
        this.maxCharacters = maxCharacters;
    }

    @Override
    protected int getMaxCharacters() {
        return maxCharacters;
    }
}
