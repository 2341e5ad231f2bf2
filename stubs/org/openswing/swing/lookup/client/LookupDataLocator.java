// Stand-in for OpenSwing: LookupDataLocator, which validates a typed code and lists the codes to pick from.
package org.openswing.swing.lookup.client;

import java.util.ArrayList;
import java.util.Map;

import org.openswing.swing.message.receive.java.Response;

public abstract class LookupDataLocator {

    /** The value objects that have the code (VOListResponse), or an ErrorResponse. */
    public abstract Response validateCode(String code);

    /** The rows of the pick list (VOListResponse). */
    public abstract Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns, Class valueObjectType);
}
