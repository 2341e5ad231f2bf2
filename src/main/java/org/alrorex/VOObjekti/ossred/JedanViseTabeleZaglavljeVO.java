/*
 * Holds one row of table and column metadata, together with an uslovPretrage code and two
 * operands, as an OpenSwing value object. Each operand is offered as both a String and a
 * BigDecimal. Nothing in the class ties dataType to which operand pair is filled, so reading the
 * other pair returns null; no field is checked.
 */
package org.alrorex.VOObjekti.ossred;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

public class JedanViseTabeleZaglavljeVO implements ValueObject {

    /**
     * tableNameBroj (an Integer) and tableName (a String) are stored separately, and neither is
     * derived from the other.
     */
    private Integer tableNameBroj;
    private String columnName;
    /**
     * uslovPretrage is an Integer whose codes are not defined here; an unset value is null, not 0.
     */
    private Integer uslovPretrage;
    private String prviText;
    private String drugiText;
    /**
     * prviNum and drugiNum are BigDecimal, so 5 and 5.0 are unequal under equals while compareTo
     * returns 0.
     */
    private BigDecimal prviNum;
    private BigDecimal drugiNum;
    private String dataType;
    private Integer ordinalPosition;
    private String tableName;

    public Integer getTableNameBroj() {
        return tableNameBroj;
    }

    public void setTableNameBroj(Integer tableNameBroj) {
        this.tableNameBroj = tableNameBroj;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public Integer getUslovPretrage() {
        return uslovPretrage;
    }

    public void setUslovPretrage(Integer uslovPretrage) {
        this.uslovPretrage = uslovPretrage;
    }

    public String getPrviText() {
        return prviText;
    }

    public void setPrviText(String prviText) {
        this.prviText = prviText;
    }

    public String getDrugiText() {
        return drugiText;
    }

    public void setDrugiText(String drugiText) {
        this.drugiText = drugiText;
    }

    public BigDecimal getPrviNum() {
        return prviNum;
    }

    public void setPrviNum(BigDecimal prviNum) {
        this.prviNum = prviNum;
    }

    public BigDecimal getDrugiNum() {
        return drugiNum;
    }

    public void setDrugiNum(BigDecimal drugiNum) {
        this.drugiNum = drugiNum;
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

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }
}
