/* Stand-in for OpenSwing's CodLookupColumn: a grid column of codes validated by a LookupController, which fills the row's linked attributes. */
package org.openswing.swing.table.columns.client;

import org.openswing.swing.lookup.client.LookupController;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.util.java.VOUtil;

public class CodLookupColumn extends Column {

    private LookupController lookupController;
    private boolean allowOnlyNumbers;

    public void setLookupController(LookupController lookupController) {
        this.lookupController = lookupController;
    }

    public void setAllowOnlyNumbers(boolean allowOnlyNumbers) {
        this.allowOnlyNumbers = allowOnlyNumbers;
    }

    @Override
    public Object parse(String text) throws Exception {
        if (allowOnlyNumbers && text != null && !text.matches("\\d*")) {
            throw new IllegalArgumentException(text);
        }
        return super.parse(text);
    }

    /** Sets the code, then lets the lookup controller validate it and copy its attributes; an invalid code is undone. */
    @Override
    public boolean apply(ValueObject vo, Object value) {
        Object old = VOUtil.get(vo, getColumnName());
        VOUtil.set(vo, getColumnName(), value);
        if (value == null || lookupController == null || lookupController.validateCode(value.toString(), vo)) {
            return true;
        }
        VOUtil.set(vo, getColumnName(), old);
        return false;
    }
}
