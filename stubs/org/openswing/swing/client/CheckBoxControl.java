// Stand-in for OpenSwing: CheckBoxControl, a check box bound to a Boolean (or Y/N, 1/0) attribute.
package org.openswing.swing.client;

import javax.swing.JCheckBox;
import javax.swing.event.ChangeListener;

import org.openswing.swing.util.java.VOUtil;

public class CheckBoxControl extends BaseInputControl {

    private final JCheckBox box;

    public CheckBoxControl() {
        this(new JCheckBox());
    }

    private CheckBoxControl(JCheckBox box) {
        super(box, box);
        this.box = box;
        box.addActionListener(e -> changed());
    }

    @Override
    public Object getValue() {
        return box.isSelected();
    }

    @Override
    public void setValue(Object value) {
        box.setSelected(Boolean.TRUE.equals(VOUtil.convert(value, Boolean.class)));
    }

    public boolean isSelected() {
        return box.isSelected();
    }

    public void setSelected(boolean selected) {
        box.setSelected(selected);
    }

    public void setSelected(Boolean selected) {
        box.setSelected(Boolean.TRUE.equals(selected));
    }

    public void setText(String text) {
        box.setText(text);
    }

    public String getText() {
        return box.getText();
    }

    public void addChangeListener(ChangeListener l) {
        box.addChangeListener(l);
    }

    public void setActionCommand(String command) {
        box.setActionCommand(command);
    }
}
