// Stand-in for OpenSwing: ComboBoxControl, a combo box of a Domain's descriptions bound to the code attribute.
package org.openswing.swing.client;

import java.awt.Component;
import java.awt.event.ItemEvent;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

import org.openswing.swing.domains.java.Domain;
import org.openswing.swing.util.client.ClientSettings;
import org.openswing.swing.util.java.VOUtil;

public class ComboBoxControl extends BaseInputControl {

    private final JComboBox<Object[]> combo;
    private String domainId;
    private boolean filled;

    public ComboBoxControl() {
        this(new JComboBox<>());
    }

    private ComboBoxControl(JComboBox<Object[]> combo) {
        super(combo, combo);
        this.combo = combo;
        combo.setRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected, boolean focus) {
                String s = value instanceof Object[] ? ClientSettings.translate((String) ((Object[]) value)[1]) : " ";
                return super.getListCellRendererComponent(list, s, index, selected, focus);
            }
        });
        combo.addItemListener(e -> {
            if (e.getStateChange() == ItemEvent.SELECTED) changed();
        });
    }

    /** Shows the domain registered in ClientSettings under this id. */
    public void setDomainId(String domainId) {
        this.domainId = domainId;
        setDomain(ClientSettings.getInstance().getDomain(domainId));
    }

    public void setDomain(Domain domain) {
        Object v = combo.getItemCount() > 0 ? getValue() : null;
        boolean a = adjusting;
        adjusting = true;
        try {
            combo.removeAllItems();
            if (domain != null) {
                for (Object[] p : domain.getPairs()) combo.addItem(p);
            }
            filled = domain != null;
            setValue(v);
        } finally {
            adjusting = a;
        }
    }

    @Override
    public void addNotify() {
        super.addNotify();
        if (!filled && domainId != null) setDomainId(domainId);
    }

    @Override
    public Object getValue() {
        Object[] p = (Object[]) combo.getSelectedItem();
        return p == null ? null : p[0];
    }

    @Override
    public void setValue(Object value) {
        int sel = -1;
        for (int i = 0; value != null && i < combo.getItemCount(); i++) {
            if (VOUtil.same(combo.getItemAt(i)[0], value)) sel = i;
        }
        combo.setSelectedIndex(sel);
    }

    /** The description of the item at the index. */
    public String getValueAt(int index) {
        return (String) combo.getItemAt(index)[1];
    }

    public void setSelectedIndex(int index) {
        combo.setSelectedIndex(index);
    }
}
