/*
 * Groups a table name and a numeric tableNameBroj, a column name, a data type string and an
 * Integer uslovPretrage. It also holds paired values in two forms: prviText/drugiText as Strings
 * and prviNum/drugiNum as BigDecimals. Nothing links dataType to which pair is filled. A caller
 * may set both pairs, one or neither, and every unset field reads null.
 */
package org.alrorex.VOObjekti.artikli;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

public class JedanViseTabeleZaglavljeVO implements ValueObject {

    private String tableName;
    private String columnName;
    private String dataType;
    private String drugiText;
    /**
     * prviNum and drugiNum keep exact decimal values as BigDecimal; nothing requires prviNum to be
     * less than drugiNum, and either can be null.
     */
    private BigDecimal prviNum;
    private BigDecimal drugiNum;
    private String prviText;
    private Integer tableNameBroj;
    private Integer uslovPretrage;

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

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

    public String getPrviText() {
        return prviText;
    }

    public void setPrviText(String prviText) {
        this.prviText = prviText;
    }

    public Integer getTableNameBroj() {
        return tableNameBroj;
    }

    public void setTableNameBroj(Integer tableNameBroj) {
        this.tableNameBroj = tableNameBroj;
    }

    public Integer getUslovPretrage() {
        return uslovPretrage;
    }

    public void setUslovPretrage(Integer uslovPretrage) {
        this.uslovPretrage = uslovPretrage;
    }
}
