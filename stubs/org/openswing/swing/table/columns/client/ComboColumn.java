/* Stand-in for OpenSwing's ComboColumn: a grid column of codes from a domain, shown and chosen by description. */
package org.openswing.swing.table.columns.client;

import java.awt.Component;
import java.util.Collections;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import org.openswing.swing.domains.java.Domain;
import org.openswing.swing.util.client.ClientSettings;
import org.openswing.swing.util.java.VOUtil;

public class ComboColumn extends Column {

    private String domainId;
    private Domain domain;

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public void setDomain(Domain domain) {
        this.domain = domain;
    }

    /** {code, description} pairs of the domain. */
    private List<Object[]> pairs() {
        Domain d = domain;
        if (d == null && domainId != null && ClientSettings.getInstance() != null) {
            d = ClientSettings.getInstance().getDomain(domainId);
        }
        return d == null ? Collections.<Object[]>emptyList() : d.getPairs();
    }

    @Override
    public String format(Object value) {
        for (Object[] p : pairs()) {
            if (VOUtil.same(p[0], value)) {
                return String.valueOf(p[1]);
            }
        }
        return super.format(value);
    }

    /** A description (or a code) to its code. */
    @Override
    public Object parse(String text) throws Exception {
        if (text == null || text.isEmpty()) {
            return null;
        }
        for (Object[] p : pairs()) {
            if (text.equalsIgnoreCase(String.valueOf(p[1])) || VOUtil.same(p[0], text)) {
                return p[0];
            }
        }
        throw new IllegalArgumentException(text);
    }

    @Override
    public TableCellEditor createEditor() {
        JComboBox<String> box = new JComboBox<>();
        return new DefaultCellEditor(box) {
            @Override
            public Component getTableCellEditorComponent(JTable t, Object v, boolean s, int r, int c) {
                box.removeAllItems();
                box.addItem("");
                for (Object[] p : pairs()) {
                    box.addItem(String.valueOf(p[1]));
                }
                box.setSelectedItem(v == null ? "" : format(v));
                return box;
            }

            @Override
            public Object getCellEditorValue() {
                try {
                    return parse((String) box.getSelectedItem());
                } catch (Exception ex) {
                    return null;
                }
            }
        };
    }
}
