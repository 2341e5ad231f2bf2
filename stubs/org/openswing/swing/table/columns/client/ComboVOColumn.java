/* Stand-in for OpenSwing's ComboVOColumn: a grid column chosen from a list of value objects; the chosen item's linked attributes are copied into the row. */
package org.openswing.swing.table.columns.client;

import java.awt.Component;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractCellEditor;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.util.java.VOUtil;

public class ComboVOColumn extends Column {

    private ItemsDataLocator comboDataLocator;
    private String comboValueObjectClassName;
    private boolean allColumnVisible = true;
    private final Map<String, String> links = new LinkedHashMap<>();
    private final Map<String, Boolean> visibleColumns = new LinkedHashMap<>();
    private List items;

    public void setComboDataLocator(ItemsDataLocator comboDataLocator) { this.comboDataLocator = comboDataLocator; items = null; }
    public void setComboValueObjectClassName(String name) { this.comboValueObjectClassName = name; items = null; }
    public void setAllColumnVisible(boolean allColumnVisible) { this.allColumnVisible = allColumnVisible; }
    public void setVisibleColumn(String attributeName, boolean visible) { visibleColumns.put(attributeName, visible); }
    /**
     * An empty body in this stub, so the width is ignored, whereas OpenSwing's ComboVOColumn uses
     * it as the width of that attribute's column in the drop-down list.
     */
    public void setPreferredWidthColumn(String attributeName, int width) { }

    /** On choice, the item's comboAttributeName is copied into the row's parentAttributeName. */
    public void addCombo2ParentLink(String comboAttributeName, String parentAttributeName) {
        links.put(comboAttributeName, parentAttributeName);
    }

    /** Loads the items again (through the data locator) when they are next needed. */
    public void reloadItems() { items = null; }

    /** The items, loaded once through the data locator. */
    private List items() {
        if (items == null) {
            items = new ArrayList();
            try {
                Response r = comboDataLocator.loadData(Class.forName(comboValueObjectClassName));
                if (r instanceof VOListResponse) {
                    items = ((VOListResponse) r).getRows();
                }
            } catch (Exception ex) {
                System.err.println("ComboVOColumn " + getColumnName() + ": " + ex);
            }
        }
        return items;
    }

    /** The item attribute that goes into this column's attribute. */
    private String itemAttr() {
        for (Map.Entry<String, String> e : links.entrySet()) {
            if (e.getValue().equals(getColumnName())) {
                return e.getKey();
            }
        }
        return getColumnName();
    }

    private Object find(Object value) {
        if (value == null) {
            return null;
        }
        for (Object item : items()) {
            Object v = VOUtil.get(item, itemAttr());
            if (VOUtil.same(v, value)) {
                return item;
            }
        }
        return null;
    }

    private String describe(Object item) {
        StringBuilder sb = new StringBuilder();
        List<String> attrs = new ArrayList<>();
        visibleColumns.forEach((a, v) -> { if (v) attrs.add(a); });
        if (attrs.isEmpty() && allColumnVisible) {
            attrs.addAll(links.keySet());
        }
        for (String a : attrs) {
            Object v = VOUtil.get(item, a);
            if (v != null) {
                sb.append(sb.length() > 0 ? " - " : "").append(v);
            }
        }
        return sb.length() == 0 ? String.valueOf(item) : sb.toString();
    }

    @Override
    public String format(Object value) {
        Object item = find(value);
        return item == null ? super.format(value) : describe(item);
    }

    @Override
    public Object parse(String text) throws Exception {
        if (text == null || text.isEmpty()) {
            return null;
        }
        for (Object item : items()) {
            if (describe(item).toLowerCase().contains(text.toLowerCase())) {
                return VOUtil.get(item, itemAttr());
            }
        }
        return text;
    }

    @Override
    public boolean apply(ValueObject vo, Object value) {
        Object item = find(value);
        if (item == null) {
            VOUtil.set(vo, getColumnName(), value);
            for (String parent : links.values()) {
                if (!parent.equals(getColumnName())) {
                    VOUtil.set(vo, parent, null);
                }
            }
        } else {
            VOUtil.set(vo, getColumnName(), value);
            links.forEach((c, p) -> VOUtil.set(vo, p, VOUtil.get(item, c)));
        }
        return true;
    }

    @Override
    public TableCellEditor createEditor() {
        return new Editor();
    }

    private class Editor extends AbstractCellEditor implements TableCellEditor {

        private final JComboBox<Object> box = new JComboBox<>();

        Editor() {
            box.setRenderer(new DefaultListCellRenderer() {
                @Override
                public Component getListCellRendererComponent(JList<?> l, Object v, int i, boolean s, boolean f) {
                    return super.getListCellRendererComponent(l, v == null ? " " : describe(v), i, s, f);
                }
            });
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean selected, int row, int column) {
            box.removeAllItems();
            box.addItem(null);
            for (Object item : items()) {
                box.addItem(item);
            }
            box.setSelectedItem(find(value));
            return box;
        }

        @Override
        public Object getCellEditorValue() {
            Object item = box.getSelectedItem();
            return item == null ? null : VOUtil.get(item, itemAttr());
        }
    }
}
