/* Stand-in for OpenSwing's CheckBoxColumn: a grid column of yes/no values shown as check boxes. */
package org.openswing.swing.table.columns.client;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;

import org.openswing.swing.util.java.VOUtil;

public class CheckBoxColumn extends Column {

    private final JCheckBox renderer = new JCheckBox();

    public CheckBoxColumn() {
        renderer.setHorizontalAlignment(SwingConstants.CENTER);
        renderer.setOpaque(true);
    }

    @Override
    public String format(Object value) {
        // A true value shows as "X" and anything else as empty text in this stub.
        return value == null ? "" : Boolean.TRUE.equals(VOUtil.convert(value, Boolean.class)) ? "X" : "";
    }

    @Override
    public Object parse(String text) throws Exception {
        return text == null || text.isEmpty() ? null : Boolean.TRUE.equals(VOUtil.convert(text, Boolean.class));
    }

    @Override
    public Component rendererComponent(Object value) {
        renderer.setSelected(Boolean.TRUE.equals(VOUtil.convert(value, Boolean.class)));
        return renderer;
    }

    @Override
    public TableCellEditor createEditor() {
        JCheckBox box = new JCheckBox();
        box.setHorizontalAlignment(SwingConstants.CENTER);
        return new DefaultCellEditor(box) {
            @Override
            public Component getTableCellEditorComponent(JTable t, Object v, boolean s, int r, int c) {
                super.getTableCellEditorComponent(t, v, s, r, c);
                box.setSelected(Boolean.TRUE.equals(VOUtil.convert(v, Boolean.class)));
                return box;
            }
        };
    }
}
