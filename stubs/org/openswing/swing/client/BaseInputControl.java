// Stand-in for OpenSwing: the base of the input controls that a Form binds to value-object attributes.
package org.openswing.swing.client;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;
import javax.swing.text.JTextComponent;

import org.openswing.swing.form.client.Form;

public abstract class BaseInputControl extends JPanel {

    /** The focusable inner component. */
    protected final JComponent comp;
    /** true while the Form (or the control itself) sets the shown value: no commit then. */
    protected boolean adjusting;
    /** true after the user (or a screen) changed the shown value, until the Form takes it or shows another one. */
    protected boolean dirty;
    /** Counts the changes of the shown value made by the user or a screen (not by the Form). */
    private int promene;
    private String attributeName;
    private boolean required, enabledOnInsert = true, enabledOnEdit = true, canCopy = true, userEnabled = true, modeEnabled = true;
    private LabelControl linkLabel;

    protected BaseInputControl(JComponent comp, JComponent view) {
        super(new BorderLayout());
        this.comp = comp;
        add(view == null ? comp : view);
        comp.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                if (!e.isTemporary()) commit();
            }
        });
        if (comp instanceof JTextComponent) {
            JTextComponent t = (JTextComponent) comp;
            t.setDisabledTextColor(new Color(60, 60, 60));
            t.getDocument().addDocumentListener(new DocumentListener() {
                public void insertUpdate(DocumentEvent e) {
                    if (!adjusting) promene++;
                    dirty |= !adjusting;
                }

                public void removeUpdate(DocumentEvent e) {
                    if (!adjusting) promene++;
                    dirty |= !adjusting;
                }

                public void changedUpdate(DocumentEvent e) {
                }
            });
            ((AbstractDocument) t.getDocument()).setDocumentFilter(new DocumentFilter() {
                @Override
                public void insertString(FilterBypass fb, int offset, String s, AttributeSet a) throws BadLocationException {
                    replace(fb, offset, 0, s, a);
                }

                @Override
                public void replace(FilterBypass fb, int offset, int length, String s, AttributeSet a) throws BadLocationException {
                    if (s != null && !adjusting) {
                        s = filterInput(s);
                        int max = getMaxCharacters();
                        if (max > 0) s = s.substring(0, Math.max(0, Math.min(s.length(), max - fb.getDocument().getLength() + length)));
                    }
                    fb.replace(offset, length, s, a);
                }
            });
        }
    }

    /** The value shown, typed for the attribute's class by the Form; may throw IllegalArgumentException for bad input. */
    public abstract Object getValue();

    /** Shows the value. */
    public abstract void setValue(Object value);

    /** Shows the value of the bound attribute without handing it back to the Form. */
    public void push(Object value) {
        boolean a = adjusting;
        adjusting = true;
        try {
            setValue(value);
        } finally {
            adjusting = a;
            dirty = false;
        }
    }

    public boolean isDirty() {
        return dirty;
    }

    public int getPromene() {
        return promene;
    }

    /** A selection made by the user or a screen: the Form takes it at once. */
    protected void changed() {
        if (adjusting) return;
        promene++;
        dirty = true;
        commit();
    }

    /** Hands a changed value to the enclosing Form, which validates it and writes it into its value object. */
    protected void commit() {
        if (adjusting) return;
        Form f = (Form) SwingUtilities.getAncestorOfClass(Form.class, this);
        if (f != null) f.commit(this);
    }

    /** Other attributes to set with the value (parent attribute -> value), or null. */
    public Map<String, Object> getLinkedValues() {
        return null;
    }

    protected String filterInput(String s) {
        return s;
    }

    protected int getMaxCharacters() {
        return 0;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public boolean isEnabledOnInsert() {
        return enabledOnInsert;
    }

    public void setEnabledOnInsert(boolean enabledOnInsert) {
        this.enabledOnInsert = enabledOnInsert;
    }

    public boolean isEnabledOnEdit() {
        return enabledOnEdit;
    }

    public void setEnabledOnEdit(boolean enabledOnEdit) {
        this.enabledOnEdit = enabledOnEdit;
    }

    public boolean isCanCopy() {
        return canCopy;
    }

    public void setCanCopy(boolean canCopy) {
        this.canCopy = canCopy;
    }

    public LabelControl getLinkLabel() {
        return linkLabel;
    }

    public void setLinkLabel(LabelControl linkLabel) {
        this.linkLabel = linkLabel;
    }

    /** false keeps the control disabled in every mode of the Form. */
    @Override
    public void setEnabled(boolean enabled) {
        userEnabled = enabled;
        applyEnabled();
    }

    /** Called by the Form when its mode changes. */
    public void setModeEnabled(boolean enabled) {
        modeEnabled = enabled;
        applyEnabled();
    }

    /** Whether the user can change the value now. */
    public boolean isEditable() {
        return userEnabled && modeEnabled;
    }

    private void applyEnabled() {
        super.setEnabled(isEditable());
        if (comp != null) comp.setEnabled(isEditable());
    }

    @Override
    public void setToolTipText(String text) {
        super.setToolTipText(text);
        if (comp != null) comp.setToolTipText(text);
    }

    @Override
    public void setFocusable(boolean focusable) {
        super.setFocusable(focusable);
        if (comp != null) comp.setFocusable(focusable);
    }

    @Override
    public synchronized void addKeyListener(KeyListener l) {
        if (comp == null) super.addKeyListener(l);
        else comp.addKeyListener(l);
    }

    @Override
    public synchronized void addFocusListener(FocusListener l) {
        if (comp == null) super.addFocusListener(l);
        else comp.addFocusListener(l);
    }

    @Override
    public void requestFocus() {
        comp.requestFocus();
    }

    @Override
    public boolean requestFocusInWindow() {
        return comp.requestFocusInWindow();
    }
}
