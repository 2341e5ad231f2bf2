/* Stand-in for OpenSwing's VOListTableModel: a grid's rows (value objects), read and written by attribute name (VOUtil). */
package org.openswing.swing.table.model.client;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.table.columns.client.Column;
import org.openswing.swing.util.java.VOUtil;

public class VOListTableModel extends AbstractTableModel {

    private final List<Column> columns;
    private final ArrayList<ValueObject> rows = new ArrayList<>();

    public VOListTableModel(List<Column> columns) {
        this.columns = columns;
    }

    public Column getColumn(int column) {
        return columns.get(column);
    }

    @Override
    public int getRowCount() {
        return rows.size();
    }

    @Override
    public int getColumnCount() {
        return columns.size();
    }

    @Override
    public String getColumnName(int column) {
        return columns.get(column).getHeaderColumnName();
    }

    @Override
    public Object getValueAt(int row, int column) {
        return VOUtil.get(rows.get(row), columns.get(column).getColumnName());
    }

    /** Writes a value into the row's object without validation, e.g. after a detail form saved it. */
    public void setValue(Object value, int row, int column) {
        VOUtil.set(rows.get(row), columns.get(column).getColumnName(), value);
        fireTableRowsUpdated(row, row);
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
        setValue(value, row, column);
    }

    public ValueObject getObjectForRow(int row) {
        return rows.get(row);
    }

    public void setObjectForRow(ValueObject vo, int row) {
        rows.set(row, vo);
        fireTableRowsUpdated(row, row);
    }

    public ArrayList<ValueObject> getRows() {
        return rows;
    }

    public void setRows(List newRows) {
        rows.clear();
        addRows(newRows);
        fireTableDataChanged();
    }

    public void addRows(List newRows) {
        int from = rows.size();
        if (newRows != null) {
            rows.addAll(newRows);
        }
        if (rows.size() > from) {
            fireTableRowsInserted(from, rows.size() - 1);
        }
    }

    public void insertObjectAt(ValueObject vo, int row) {
        rows.add(row, vo);
        fireTableRowsInserted(row, row);
    }

    public void removeObjectAt(int row) {
        rows.remove(row);
        fireTableRowsDeleted(row, row);
    }

    public void clear() {
        rows.clear();
        fireTableDataChanged();
    }
}
