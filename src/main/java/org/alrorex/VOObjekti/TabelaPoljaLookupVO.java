/*
 * Describes one column by its name, its data type as text and its Integer position, exposed
 * through plain getter/setter pairs.
 */
package org.alrorex.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObject;

public class TabelaPoljaLookupVO implements ValueObject {

    private String columnName;
    private String dataType;
    /**
     * Boxed Integer. Sorting entries by this value with natural ordering throws
     * NullPointerException if any entry was left unset.
     */
    private Integer ordinalPosition;

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public Integer getOrdinalPosition() {
        return ordinalPosition;
    }

    public void setOrdinalPosition(Integer ordinalPosition) {
        this.ordinalPosition = ordinalPosition;
    }
}
