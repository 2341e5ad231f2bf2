/* Stand-in for OpenSwing's FilterWhereClause: one filter condition a grid passes in filteredColumns (attribute -> clause). */
package org.openswing.swing.table.java;

import java.io.Serializable;

public class FilterWhereClause implements Serializable {

    private final String attributeName;
    private final String operator;
    private final Object value;

    /** operator: "=", "<>", ">=", "<=", "like" (value with % wildcards), "is null", "is not null" (value null). */
    public FilterWhereClause(String attributeName, String operator, Object value) {
        this.attributeName = attributeName;
        this.operator = operator;
        this.value = value;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public String getOperator() {
        return operator;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public String toString() {
        return attributeName + " " + operator + (value == null ? "" : " " + value);
    }
}
