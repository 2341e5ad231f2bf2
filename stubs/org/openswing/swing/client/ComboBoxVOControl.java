// Stand-in for OpenSwing: ComboBoxVOControl, a combo box of value objects from an ItemsDataLocator; picking one copies its linked attributes into the form's value object.
package org.openswing.swing.client;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.util.java.VOUtil;

public class ComboBoxVOControl extends BaseInputControl {

    private final JComboBox<Object> combo;
    private final List<String[]> links = new ArrayList<>();
    private final Map<String, Boolean> visible = new LinkedHashMap<>();
    private final Map<String, Integer> widths = new HashMap<>();
    private final List<ItemListener> itemListeners = new ArrayList<>();
    private ItemsDataLocator locator;
    private String voClassName, foreignKeyAttributeName;
    private boolean allColumnVisible = true, loaded;

    public ComboBoxVOControl() {
        this(new JComboBox<>());
    }

    private ComboBoxVOControl(JComboBox<Object> combo) {
        super(combo, combo);
        this.combo = combo;
        combo.setRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected, boolean focus) {
                String s = value == null ? " " : text(value);
                return super.getListCellRendererComponent(list, s.isEmpty() ? " " : s, index, selected, focus);
            }
        });
        combo.addItemListener(e -> {
            if (adjusting) return;
            if (e.getStateChange() == ItemEvent.SELECTED) changed();
            for (ItemListener l : new ArrayList<>(itemListeners)) l.itemStateChanged(e);
        });
    }

    public void setComboDataLocator(ItemsDataLocator locator) {
        this.locator = locator;
        loaded = false;
    }

    public void setComboValueObjectClassName(String voClassName) {
        this.voClassName = voClassName;
        loaded = false;
    }

    /** comboAttribute of the picked item is copied into parentAttribute of the form's value object. */
    public void addCombo2ParentLink(String comboAttribute, String parentAttribute) {
        links.add(new String[]{comboAttribute, parentAttribute});
    }

    /** The item attribute matched with the bound attribute's value. */
    public void setForeignKeyAttributeName(String foreignKeyAttributeName) {
        this.foreignKeyAttributeName = foreignKeyAttributeName;
    }

    public void setAllColumnVisible(boolean visible) {
        allColumnVisible = visible;
    }

    public void setVisibleColumn(String attribute, boolean visible) {
        this.visible.put(attribute, visible);
    }

    public void setPreferredWidthColumn(String attribute, int width) {
        widths.put(attribute, width);
        int w = 30;
        for (String a : columns()) w += widths.getOrDefault(a, 0);
        combo.setPreferredSize(new Dimension(Math.max(w, 60), combo.getPreferredSize().height));
    }

    /** A null value always shows as no selection. */
    public void setNullAsDefaultValue(boolean nullAsDefaultValue) {
    }

    public void addItemListener(ItemListener l) {
        itemListeners.add(l);
    }

    public JComboBox getComboBox() {
        return combo;
    }

    /** Loads the items again through the data locator, keeping the selected value. */
    public void reloadItems() {
        loaded = true;
        Object v = combo.getSelectedItem() == null ? null : VOUtil.get(combo.getSelectedItem(), fk());
        boolean a = adjusting;
        adjusting = true;
        try {
            combo.removeAllItems();
            if (locator != null && voClassName != null) {
                Response r = locator.loadData(Class.forName(voClassName, true, getClass().getClassLoader()));
                if (r instanceof VOListResponse) {
                    for (Object o : ((VOListResponse) r).getRows()) combo.addItem(o);
                } else if (r != null && r.isError()) {
                    System.err.println(voClassName + ": " + r.getErrorMessage());
                }
            }
            select(v);
        } catch (ClassNotFoundException ex) {
            System.err.println(ex);
        } finally {
            adjusting = a;
        }
    }

    private void ensureLoaded() {
        if (!loaded) reloadItems();
    }

    @Override
    public void addNotify() {
        super.addNotify();
        ensureLoaded();
    }

    public int getRowCount() {
        ensureLoaded();
        return combo.getItemCount();
    }

    public int getSelectedIndex() {
        return combo.getSelectedIndex();
    }

    public void setSelectedIndex(int index) {
        ensureLoaded();
        combo.setSelectedIndex(index);
    }

    /** The text shown for the item at the index (its visible columns). */
    public String getValueAt(int index) {
        ensureLoaded();
        return text(combo.getItemAt(index));
    }

    @Override
    public Object getValue() {
        ensureLoaded();
        return combo.getSelectedItem() == null ? null : VOUtil.get(combo.getSelectedItem(), fk());
    }

    /** Selects the item whose key equals the value. */
    @Override
    public void setValue(Object value) {
        ensureLoaded();
        select(value);
    }

    private void select(Object value) {
        int sel = -1;
        for (int i = 0; value != null && i < combo.getItemCount() && sel < 0; i++) {
            if (VOUtil.same(VOUtil.get(combo.getItemAt(i), fk()), value)) sel = i;
        }
        combo.setSelectedIndex(sel);
    }

    @Override
    public Map<String, Object> getLinkedValues() {
        if (links.isEmpty()) return null;
        Map<String, Object> m = new LinkedHashMap<>();
        Object item = combo.getSelectedItem();
        for (String[] l : links) m.put(l[1], item == null ? null : VOUtil.get(item, l[0]));
        return m;
    }

    private String fk() {
        if (foreignKeyAttributeName != null) return foreignKeyAttributeName;
        for (String[] l : links) {
            if (l[1].equals(getAttributeName())) return l[0];
        }
        return getAttributeName();
    }

    private List<String> columns() {
        List<String> c = new ArrayList<>();
        if (!allColumnVisible) {
            visible.forEach((a, v) -> { if (v) c.add(a); });
        } else if (voClassName != null) {
            try {
                for (String a : VOUtil.attributes(Class.forName(voClassName, false, getClass().getClassLoader()))) {
                    if (visible.getOrDefault(a, true)) c.add(a);
                }
            } catch (ClassNotFoundException ex) {
                // no columns to show
            }
        }
        return c;
    }

    private String text(Object item) {
        StringBuilder sb = new StringBuilder();
        for (String a : columns()) {
            Object v = VOUtil.get(item, a);
            if (v != null) sb.append(sb.length() > 0 ? "  " : "").append(v);
        }
        return sb.toString();
    }
}
