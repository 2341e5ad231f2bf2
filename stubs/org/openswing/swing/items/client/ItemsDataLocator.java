// Stand-in for OpenSwing: ItemsDataLocator, the source of a ComboBoxVOControl's (or ComboVOColumn's) items.
package org.openswing.swing.items.client;

import org.openswing.swing.message.receive.java.Response;

public abstract class ItemsDataLocator {

    /** The items as a VOListResponse of valueObjectType objects, or an ErrorResponse. */
    public abstract Response loadData(Class valueObjectType);
}
