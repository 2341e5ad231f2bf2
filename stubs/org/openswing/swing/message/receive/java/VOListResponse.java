/* Stand-in for OpenSwing's VOListResponse: a successful call that returns a block of rows. */
package org.openswing.swing.message.receive.java;

import java.util.ArrayList;
import java.util.List;

public class VOListResponse extends Response {

    private final List rows;
    private final boolean moreRows;
    private final int resultSetLength;

    public VOListResponse(List rows, boolean moreRows, int resultSetLength) {
        this.rows = rows == null ? new ArrayList() : rows;
        this.moreRows = moreRows;
        this.resultSetLength = resultSetLength;
    }

    public List getRows() {
        return rows;
    }

    public boolean isMoreRows() {
        return moreRows;
    }

    public int getResultSetLength() {
        return resultSetLength;
    }

    @Override
    public boolean isError() {
        return false;
    }
}
