/* Stand-in for OpenSwing's grid column: the settings every column kind shares (attribute, header, width, editability, format). */
package org.openswing.swing.table.columns.client;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;

import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.util.java.VOUtil;

public class Column extends JComponent {

    private String columnName;
    private String headerColumnName;
    private String additionalHeaderColumnName;
    private String sortVersus;
    private int preferredWidth = 100;
    private int textAlignment = -1;
    private boolean columnVisible = true;
    private boolean columnSortable;
    private boolean columnFilterable;
    private boolean editableOnEdit;
    private boolean editableOnInsert;
    private boolean columnRequired = true;
    private boolean columnDuplicable;
    private boolean columnSelectable = true;

    public String getColumnName() { return columnName; }
    public void setColumnName(String columnName) { this.columnName = columnName; }
    public String getHeaderColumnName() { return headerColumnName == null ? columnName : headerColumnName; }
    public void setHeaderColumnName(String headerColumnName) { String o = this.headerColumnName; this.headerColumnName = headerColumnName; firePropertyChange("headerColumnName", o, headerColumnName); }
    public String getAdditionalHeaderColumnName() { return additionalHeaderColumnName; }
    public void setAdditionalHeaderColumnName(String name) { this.additionalHeaderColumnName = name; }
    /** "ASC" or "DESC": the grid's first load is sorted on this column. */
    public String getSortVersus() { return sortVersus; }
    public void setSortVersus(String sortVersus) { this.sortVersus = sortVersus; }
    public int getPreferredWidth() { return preferredWidth; }
    public void setPreferredWidth(int preferredWidth) { int o = this.preferredWidth; this.preferredWidth = preferredWidth; firePropertyChange("preferredWidth", o, preferredWidth); }
    public int getTextAlignment() { return textAlignment >= 0 ? textAlignment : defaultAlignment(); }
    public void setTextAlignment(int textAlignment) { this.textAlignment = textAlignment; }
    public boolean isColumnVisible() { return columnVisible; }
    public void setColumnVisible(boolean columnVisible) { boolean o = this.columnVisible; this.columnVisible = columnVisible; firePropertyChange("columnVisible", o, columnVisible); }
    public boolean isColumnSortable() { return columnSortable; }
    public void setColumnSortable(boolean columnSortable) { this.columnSortable = columnSortable; }
    public boolean isColumnFilterable() { return columnFilterable; }
    public void setColumnFilterable(boolean columnFilterable) { this.columnFilterable = columnFilterable; }
    public boolean isEditableOnEdit() { return editableOnEdit; }
    public void setEditableOnEdit(boolean editableOnEdit) { this.editableOnEdit = editableOnEdit; }
    public boolean isEditableOnInsert() { return editableOnInsert; }
    public void setEditableOnInsert(boolean editableOnInsert) { this.editableOnInsert = editableOnInsert; }
    /** A required column must have a value on save wherever it is editable. */
    public boolean isColumnRequired() { return columnRequired; }
    public void setColumnRequired(boolean columnRequired) { this.columnRequired = columnRequired; }
    /** Copied into the new row by the copy button. */
    public boolean isColumnDuplicable() { return columnDuplicable; }
    public void setColumnDuplicable(boolean columnDuplicable) { this.columnDuplicable = columnDuplicable; }
    public boolean isColumnSelectable() { return columnSelectable; }
    public void setColumnSelectable(boolean columnSelectable) { this.columnSelectable = columnSelectable; }

    protected int defaultAlignment() {
        return SwingConstants.LEFT;
    }

    /** The text a cell shows for the value. */
    public String format(Object value) {
        return value == null ? "" : value.toString();
    }

    /** The text an editor starts with. */
    protected String editText(Object value) {
        return format(value);
    }

    /** Typed text to a value of this column (editing, filter dialog); throws when the text is not valid. */
    public Object parse(String text) throws Exception {
        return text == null || text.isEmpty() ? null : text;
    }

    /** A special cell component (check box, button), or null for the grid's text renderer. */
    public Component rendererComponent(Object value) {
        return null;
    }

    public TableCellEditor createEditor() {
        return new TextEditor();
    }

    /** Writes an edited value into the row's object; false when the value was refused. */
    public boolean apply(ValueObject vo, Object value) {
        VOUtil.set(vo, getColumnName(), value);
        return true;
    }

    /** Text editor that parses on commit and refuses to commit text that does not parse. */
    protected class TextEditor extends DefaultCellEditor {

        private Object value;

        public TextEditor() {
            super(new JTextField());
            ((JTextField) getComponent()).setHorizontalAlignment(getTextAlignment());
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object v, boolean selected, int row, int column) {
            JTextField f = (JTextField) super.getTableCellEditorComponent(table, v, selected, row, column);
            f.setBackground(Color.WHITE);
            f.setText(editText(v));
            return f;
        }

        @Override
        public boolean stopCellEditing() {
            try {
                value = parse(((JTextField) getComponent()).getText().trim());
            } catch (Exception ex) {
                getComponent().setBackground(new Color(255, 200, 200));
                return false;
            }
            return super.stopCellEditing();
        }

        @Override
        public Object getCellEditorValue() {
            return value;
        }
    }
}
