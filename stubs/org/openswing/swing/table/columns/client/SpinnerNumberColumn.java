/* Stand-in for OpenSwing's SpinnerNumberColumn: a whole-number grid column edited with a spinner. */
package org.openswing.swing.table.columns.client;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

public class SpinnerNumberColumn extends IntegerColumn {

    @Override
    public TableCellEditor createEditor() {
        return new Editor();
    }

    private static class Editor extends AbstractCellEditor implements TableCellEditor {

        private final JSpinner spinner = new JSpinner();

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean selected, int row, int column) {
            spinner.setValue(value instanceof Number ? ((Number) value).intValue() : 0);
            return spinner;
        }

        @Override
        public boolean stopCellEditing() {
            try {
                spinner.commitEdit();
            } catch (java.text.ParseException ex) {
                // keeps the last valid value
            }
            return super.stopCellEditing();
        }

        @Override
        public Object getCellEditorValue() {
            return spinner.getValue();
        }
    }
}
