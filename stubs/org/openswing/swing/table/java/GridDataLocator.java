/* Stand-in for OpenSwing's GridDataLocator: the source a grid loads its rows from. */
package org.openswing.swing.table.java;

import java.util.ArrayList;
import java.util.Map;

import org.openswing.swing.message.receive.java.Response;

public interface GridDataLocator {

    /** Returns a VOListResponse (rows from startIndex, moreRows) or an ErrorResponse. */
    Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams);
}
