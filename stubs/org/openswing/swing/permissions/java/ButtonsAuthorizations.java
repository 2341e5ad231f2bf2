// Stand-in for OpenSwing: ButtonsAuthorizations, the insert/edit/delete rights per function id.
package org.openswing.swing.permissions.java;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ButtonsAuthorizations implements Serializable {

    private final Map<String, boolean[]> rights = new HashMap<>();

    public void addButtonAuthorization(String functionId, boolean isInsertEnabled, boolean isEditEnabled, boolean isDeleteEnabled) {
        rights.put(functionId, new boolean[]{isInsertEnabled, isEditEnabled, isDeleteEnabled});
    }

    /** Right 0 insert, 1 edit, 2 delete; a function id never registered has every right. */
    public boolean isEnabled(String functionId, int right) {
        boolean[] r = rights.get(functionId);
        return r == null || r[right];
    }
}
