// Stand-in for OpenSwing: Form, a panel whose input controls are bound to the attributes of one value object, in read-only, insert or edit mode.
package org.openswing.swing.form.client;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.openswing.swing.client.BaseInputControl;
import org.openswing.swing.client.CheckBoxControl;
import org.openswing.swing.client.CopyButton;
import org.openswing.swing.client.DeleteButton;
import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.GenericButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.NavigatorBar;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.table.model.client.VOListTableModel;
import org.openswing.swing.util.client.ClientSettings;
import org.openswing.swing.util.java.Consts;
import org.openswing.swing.util.java.VOUtil;

public class Form extends JPanel {

    private final VOModel voModel = new VOModel();
    private Class voClass;
    private FormController controller = new FormController();
    private int mode = Consts.READONLY;
    private ValueObject vo, oldVO;
    private JButton insertButton, editButton, copyButton, saveButton, deleteButton;
    private GridControl grid;
    private Set pkAttributes;
    private boolean busy, reloadAfterInsert, ucitava;
    /** The linked grid's row shown by the last reload. */
    private ValueObject prikazaniRed;
    /** Attributes the controller showed (pull) during validateControl: a refusal keeps their values. */
    private Set<String> shown;

    /** The form's value object. */
    public class VOModel {

        public ValueObject getValueObject() {
            return vo;
        }

        public void setValueObject(ValueObject valueObject) {
            vo = valueObject;
            pull();
        }

        public Object getValue(String attributeName) {
            return VOUtil.get(vo, attributeName);
        }

        public void setValue(String attributeName, Object value) {
            VOUtil.set(vo, attributeName, value);
            pull(attributeName);
        }
    }

    public VOModel getVOModel() {
        return voModel;
    }

    public void setVOClassName(String className) {
        try {
            voClass = Class.forName(className, true, getClass().getClassLoader());
        } catch (ClassNotFoundException ex) {
            throw new IllegalArgumentException(className, ex);
        }
        vo = newVO();
    }

    public void setFormController(FormController formController) {
        controller = formController == null ? new FormController() : formController;
    }

    public void setInsertButton(InsertButton b) {
        insertButton = bind(b, e -> insert());
    }

    public void setEditButton(EditButton b) {
        editButton = bind(b, e -> edit());
    }

    public void setCopyButton(CopyButton b) {
        copyButton = bind(b, e -> copy());
    }

    public void setSaveButton(SaveButton b) {
        saveButton = bind(b, e -> save());
    }

    public void setDeleteButton(DeleteButton b) {
        deleteButton = bind(b, e -> delete());
    }

    public void setReloadButton(ReloadButton b) {
        bind(b, e -> reload());
    }

    private JButton bind(GenericButton b, ActionListener l) {
        if (b != null) b.addFirstActionListener(l);
        applyMode();
        return b;
    }

    /**
     * After a save or delete the grid's row with the same pkAttributes is updated, added (reloadAfterInsert: as the grid loads
     * it) or removed; while read-only the form shows the grid's selected row.
     */
    public void linkGrid(GridControl grid, Set pkAttributes, boolean reloadAfterInsert, boolean b2, boolean b3, NavigatorBar navigatorBar) {
        // This stub ignores the two boolean arguments after reloadAfterInsert, and it ignores
        // navigatorBar: after an edit or a delete the grid row is changed in place or removed as
        // described above, and the bar is never linked to the form, unlike OpenSwing's Form, which
        // uses the navigator bar it is given to step through the linked grid's rows from the form.
        if (grid != null && grid != this.grid) grid.addRowChangedListener(r -> {
            if (this.grid == grid) prati();
        });
        this.grid = grid;
        this.pkAttributes = pkAttributes;
        this.reloadAfterInsert = reloadAfterInsert;
    }

    /** The grid selected another row: a read-only form loads it, unless it shows it already (the screen's rowChanged reloaded it). */
    private void prati() {
        int r = grid.getSelectedRow();
        if (mode == Consts.READONLY && !ucitava && r >= 0 && grid.getVOListTableModel().getObjectForRow(r) != prikazaniRed) reload();
    }

    public int getMode() {
        return mode;
    }

    /** Consts.READONLY, INSERT (a new value object, filled by createPersistentObject) or EDIT. */
    public void setMode(int newMode) {
        if (newMode == Consts.INSERT && mode != Consts.INSERT) {
            enterInsert(newVO(), true);
            return;
        }
        int prev = mode;
        if (newMode == Consts.EDIT && prev != Consts.EDIT) oldVO = VOUtil.copy(vo);
        if (newMode == Consts.READONLY) oldVO = null;
        mode = newMode;
        applyMode();
        if (prev != newMode) controller.modeChanged(newMode);
    }

    private void enterInsert(ValueObject v, boolean fresh) {
        int prev = mode;
        mode = Consts.INSERT;
        vo = v;
        oldVO = null;
        applyMode();
        for (BaseInputControl c : controls()) {
            // an untouched check box is unchecked: false in the attribute's type
            if (c instanceof CheckBoxControl && v != null && VOUtil.get(v, c.getAttributeName()) == null) set(c.getAttributeName(), Boolean.FALSE);
        }
        pull();
        if (fresh && v != null) {
            controller.createPersistentObject(v);
            pull();
        }
        if (prev != Consts.INSERT) controller.modeChanged(mode);
    }

    public void insert() {
        if (controller.beforeInsertData(this)) enterInsert(newVO(), true);
    }

    /** Insert mode with a copy of the value object, without the attributes of controls that cannot be copied. */
    public void copy() {
        if (vo == null || !controller.beforeInsertData(this)) return;
        ValueObject c = VOUtil.copy(vo);
        for (BaseInputControl x : controls()) {
            if (!x.isCanCopy()) VOUtil.set(c, x.getAttributeName(), null);
        }
        enterInsert(c, false);
    }

    public void edit() {
        if (mode == Consts.READONLY && vo != null && controller.beforeEditData(this)) setMode(Consts.EDIT);
    }

    /** Read-only mode with the value object the controller's loadData returns. */
    public void reload() {
        setMode(Consts.READONLY);
        int sel = grid == null ? -1 : grid.getSelectedRow();
        prikazaniRed = sel < 0 ? null : grid.getVOListTableModel().getObjectForRow(sel);
        boolean u = ucitava;
        ucitava = true;
        try {
            Response r;
            try {
                r = controller.loadData(voClass);
            } catch (Exception ex) {
                r = new ErrorResponse(ex.toString());
            }
            if (r == null) r = new VOResponse(null);
            Object v = r instanceof VOResponse ? ((VOResponse) r).getVo()
                    : r instanceof VOListResponse && !((VOListResponse) r).getRows().isEmpty() ? ((VOListResponse) r).getRows().get(0) : null;
            if (r.isError()) vo = newVO();
            else if (v instanceof ValueObject) vo = (ValueObject) v;
            pull();
            if (r.isError()) showError(r.getErrorMessage());
            controller.loadDataCompleted(r.isError());
            controller.afterReloadData();
        } finally {
            ucitava = u;
        }
    }

    public void executeReload() {
        reload();
    }

    /** Checks the controls and saves through insertRecord/updateRecord; true when saved (the form is read-only then). */
    public boolean save() {
        if (mode == Consts.READONLY || vo == null) return false;
        List<BaseInputControl> controls = controls();
        for (BaseInputControl c : controls) {
            if (c.isEditable() && !commit(c)) return false;
        }
        for (BaseInputControl c : controls) {
            Object v = VOUtil.getter(vo.getClass(), c.getAttributeName()) != null ? VOUtil.get(vo, c.getAttributeName()) : null;
            if (c.isRequired() && c.isVisible() && (v == null || v.toString().trim().isEmpty())) {
                String l = c.getLinkLabel() != null ? c.getLinkLabel().getText() : c.getToolTipText() != null ? c.getToolTipText() : c.getAttributeName();
                showError(ClientSettings.translate("Obavezan podatak") + ": " + l);
                c.requestFocus();
                return false;
            }
        }
        Response r;
        try {
            r = mode == Consts.INSERT ? controller.insertRecord(vo) : controller.updateRecord(oldVO, vo);
        } catch (Exception ex) {
            r = new ErrorResponse(ex.getMessage() == null ? ex.toString() : ex.getMessage());
        }
        if (r == null || r.isError()) {
            showError(r == null ? null : r.getErrorMessage());
            return false;
        }
        if (r instanceof VOResponse && ((VOResponse) r).getVo() instanceof ValueObject) vo = (ValueObject) ((VOResponse) r).getVo();
        int was = mode;
        ValueObject old = oldVO;
        setMode(Consts.READONLY);
        pull();
        updateGrid(was == Consts.INSERT ? null : old);
        if (was == Consts.INSERT) {
            controller.afterInsertData();
            controller.afterInsertData(this);
        } else {
            controller.afterEditData();
        }
        return true;
    }

    /** Deletes the shown record through deleteRecord after the user confirms. */
    public void delete() {
        if (mode != Consts.READONLY || vo == null || !controller.beforeDeleteData(this)) return;
        if (OptionPane.showConfirmDialog(this, "Da li brišete podatak?", "Brisanje", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) return;
        Response r;
        try {
            r = controller.deleteRecord(vo);
        } catch (Exception ex) {
            r = new ErrorResponse(ex.getMessage() == null ? ex.toString() : ex.getMessage());
        }
        if (r == null || r.isError()) {
            showError(r == null ? null : r.getErrorMessage());
            return;
        }
        int row = gridRow(vo);
        vo = newVO();
        pull();
        if (row >= 0) grid.getVOListTableModel().removeObjectAt(row);
        controller.afterDeleteData();
    }

    /** Empties the value object and the controls. */
    public void cleanUp() {
        vo = newVO();
        pull();
    }

    public void cleanUp(boolean clearAll) {
        cleanUp();
    }

    /** Shows the value object's attributes in the controls. */
    public void pull() {
        for (BaseInputControl c : controls()) c.push(VOUtil.get(vo, c.getAttributeName()));
    }

    public void pull(String attributeName) {
        if (shown != null) shown.add(attributeName);
        pull(attributeName, null);
    }

    private void pull(String attributeName, BaseInputControl except) {
        for (BaseInputControl c : controls()) {
            if (c != except && attributeName.equals(c.getAttributeName())) c.push(VOUtil.get(vo, attributeName));
        }
    }

    /**
     * Called by a control whose value was changed: the value (with a combo's linked attributes) goes into the value object,
     * then controller.validateControl decides; when it refuses, the old values come back (unless it loaded another record;
     * attributes it showed with pull, or in a control of the form, keep the values it set). Only in insert and edit mode.
     */
    public boolean commit(BaseInputControl c) {
        String a = c.getAttributeName();
        if (mode == Consts.READONLY || vo == null || a == null || !c.isDirty()) return true;
        Object ov = VOUtil.get(vo, a), nv;
        try {
            nv = VOUtil.convert(c.getValue(), VOUtil.type(vo.getClass(), a));
        } catch (RuntimeException ex) {
            c.push(ov);
            return false;
        }
        Map<String, Object> links = c.getLinkedValues();
        if (busy && links == null) return true;
        if (VOUtil.same(ov, nv)) {
            if (links != null) links.forEach((k, v) -> {
                if (!k.equals(a) && !VOUtil.same(VOUtil.get(vo, k), v)) {
                    set(k, v);
                    pull(k, c);
                }
            });
            c.push(ov);
            return true;
        }
        Map<String, Object> old = new HashMap<>();
        Map<String, Object> values = links == null ? new HashMap<>() : new HashMap<>(links);
        values.put(a, nv);
        values.forEach((k, v) -> {
            old.put(k, VOUtil.get(vo, k));
            set(k, v);
        });
        boolean ok = true;
        ValueObject target = vo;
        Set<String> pokazani = new HashSet<>();
        Map<BaseInputControl, Integer> promene = new java.util.IdentityHashMap<>();
        if (!busy) {
            for (BaseInputControl x : controls()) promene.put(x, x.getPromene());
            busy = true;
            shown = pokazani;
            try {
                ok = controller.validateControl(a, ov, nv);
            } catch (RuntimeException ex) {
                ex.printStackTrace();
                ok = false;
            } finally {
                busy = false;
                shown = null;
            }
        }
        if (ok) {
            for (String k : values.keySet()) pull(k, c);
            c.push(VOUtil.getter(vo.getClass(), a) != null ? VOUtil.get(vo, a) : nv);
        } else if (vo == target) {
            promene.forEach((x, p) -> {
                String k = x.getAttributeName();
                if (x.getPromene() == p || !shows(x)) return;
                try {
                    VOUtil.set(vo, k, VOUtil.convert(x.getValue(), VOUtil.type(vo.getClass(), k)));
                    pokazani.add(k);
                    pull(k);
                } catch (RuntimeException ex) {
                    System.err.println(ex.getMessage());
                }
            });
            old.forEach((k, v) -> {
                if (!pokazani.contains(k)) set(k, v);
            });
            c.push(pokazani.contains(a) ? VOUtil.get(vo, a) : ov);
        } else {
            pull();
        }
        return ok;
    }

    /** The control is bound to an attribute of the form's value object. */
    private boolean shows(BaseInputControl x) {
        return VOUtil.getter(vo.getClass(), x.getAttributeName()) != null;
    }

    private void set(String attribute, Object value) {
        try {
            VOUtil.set(vo, attribute, value);
        } catch (IllegalArgumentException ex) {
            System.err.println(ex.getMessage());
        }
    }

    private ValueObject newVO() {
        return voClass == null ? null : VOUtil.newInstance(voClass);
    }

    private List<BaseInputControl> controls() {
        List<BaseInputControl> l = new ArrayList<>();
        collect(this, l);
        return l;
    }

    private static void collect(Container p, List<BaseInputControl> l) {
        for (Component c : p.getComponents()) {
            if (c instanceof BaseInputControl) {
                if (((BaseInputControl) c).getAttributeName() != null) l.add((BaseInputControl) c);
            } else if (c instanceof Container && !(c instanceof Form)) {
                collect((Container) c, l);
            }
        }
    }

    private void applyMode() {
        for (BaseInputControl c : controls()) {
            c.setModeEnabled(mode == Consts.INSERT ? c.isEnabledOnInsert() : mode == Consts.EDIT && c.isEnabledOnEdit());
        }
        boolean ro = mode == Consts.READONLY;
        for (JButton b : new JButton[]{insertButton, editButton, copyButton, deleteButton}) {
            if (b != null) b.setEnabled(ro);
        }
        if (saveButton != null) saveButton.setEnabled(!ro);
    }

    @Override
    public void addNotify() {
        super.addNotify();
        applyMode();
    }

    /** The linked grid's row with the key attributes of the value object, -1 when none. */
    private int gridRow(ValueObject key) {
        if (grid == null || pkAttributes == null || pkAttributes.isEmpty() || key == null) return -1;
        VOListTableModel m = grid.getVOListTableModel();
        for (int i = 0; i < m.getRowCount(); i++) {
            if (sameKey(m.getObjectForRow(i), key)) return i;
        }
        return -1;
    }

    private boolean sameKey(Object row, ValueObject key) {
        boolean same = true;
        for (Object a : pkAttributes) same &= VOUtil.same(VOUtil.get(row, (String) a), VOUtil.get(key, (String) a));
        return same;
    }

    /**
     * Copies the saved value object into the linked grid's row with the old key, or adds a row after an insert (old null): when
     * the grid's rows are of another class (reloadAfterInsert) the row as the grid loads it, else (or when it lacks it) a copy.
     */
    private void updateGrid(ValueObject old) {
        int row = gridRow(old == null ? vo : old);
        if (grid == null || pkAttributes == null || vo == null) return;
        VOListTableModel m = grid.getVOListTableModel();
        Object gridClass = row >= 0 ? m.getObjectForRow(row).getClass() : m.getRowCount() > 0 ? m.getObjectForRow(0).getClass()
                : VOUtil.get(grid, "valueObjectClassName");
        try {
            Class gc = gridClass instanceof Class ? (Class) gridClass : gridClass == null ? null : Class.forName(gridClass.toString());
            if (gc == null || old != null && row < 0) return;
            ValueObject g = row >= 0 ? m.getObjectForRow(row) : null;
            if (g == null && reloadAfterInsert && gc != vo.getClass() && !pkAttributes.isEmpty()) {
                for (Object o : grid.loadRows()) {
                    if (gc.isInstance(o) && sameKey(o, vo)) g = (ValueObject) o;
                }
            }
            if (g == null || row >= 0) {
                if (g == null) g = VOUtil.newInstance(gc);
                for (String a : VOUtil.attributes(gc)) {
                    if (VOUtil.getter(vo.getClass(), a) != null) VOUtil.set(g, a, VOUtil.get(vo, a));
                }
            }
            if (row >= 0) m.fireTableRowsUpdated(row, row);
            else m.insertObjectAt(g, m.getRowCount());
        } catch (Exception ex) {
            System.err.println("Grid: " + ex);
        }
    }

    private void showError(String message) {
        OptionPane.showMessageDialog(this, message == null ? "Greška" : message, "Greška", JOptionPane.ERROR_MESSAGE);
    }
}
