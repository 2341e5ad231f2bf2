/* Stand-in for OpenSwing's ButtonColumn: a grid column of buttons; a click fires the column's action listeners. */
package org.openswing.swing.table.columns.client;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractCellEditor;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import org.openswing.swing.message.receive.java.ValueObject;

public class ButtonColumn extends Column {

    private final List<ActionListener> listeners = new ArrayList<>();
    private final JButton renderer = new JButton();
    private String text = "";
    private Icon icon;
    private boolean enableInReadOnlyMode;

    public void setText(String text) { this.text = text; }
    public void setIcon(Icon icon) { this.icon = icon; }
    public void addActionListener(ActionListener l) { listeners.add(l); }
    /** Clickable while the grid is read only. */
    public boolean isEnableInReadOnlyMode() { return enableInReadOnlyMode; }
    public void setEnableInReadOnlyMode(boolean b) { this.enableInReadOnlyMode = b; }

    @Override
    public String format(Object value) {
        return "";
    }

    @Override
    public Component rendererComponent(Object value) {
        renderer.setText(value == null ? text : value.toString());
        renderer.setIcon(icon);
        return renderer;
    }

    @Override
    public boolean apply(ValueObject vo, Object value) {
        // This stub ignores the value, so a button cell never writes to the row object.
        return true;
    }

    @Override
    public TableCellEditor createEditor() {
        return new Editor();
    }

    private class Editor extends AbstractCellEditor implements TableCellEditor {

        private final JButton button = new JButton();

        Editor() {
            button.addActionListener(e -> {
                cancelCellEditing();
                ActionEvent ev = new ActionEvent(ButtonColumn.this, ActionEvent.ACTION_PERFORMED, getColumnName());
                for (ActionListener l : new ArrayList<>(listeners)) {
                    l.actionPerformed(ev);
                }
            });
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean selected, int row, int column) {
            button.setText(value == null ? text : value.toString());
            button.setIcon(icon);
            return button;
        }

        @Override
        public Object getCellEditorValue() {
            // Always null in this stub; the click only fires the listeners, with the column name
            // as action command.
            return null;
        }
    }
}
