/*
 * Lists the columns of one database table from information_schema.columns in ordinal order, with
 * name, data type and position. setShema and setTabela choose the table, and both must be set
 * before loading.
 */
package org.alrorex.api;

import org.alrorex.VOObjekti.TabelaPoljaLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.Response;

/**
 * Kolone jedne tabele baze (information_schema.columns) za izbor polja pretrage.
 */
public class TabelaPoljaComboDataLocator extends ItemsDataLocator {

    private String shema;
    private String tabela;

    @Override
    public Response loadData(Class valueObjectType) {
        // Schema is passed first because table_schema is the first placeholder. Swapping the two
        // values would search for the wrong table.
        return Citanje.lista("SELECT columns.column_name, columns.data_type, columns.ordinal_position FROM information_schema.columns " +
                "WHERE columns.table_schema = ? AND columns.table_name = ? ORDER BY columns.ordinal_position",
                rset -> {
                    TabelaPoljaLookupVO vo = new TabelaPoljaLookupVO();
                    vo.setColumnName(rset.getString(1));
                    vo.setDataType(rset.getString(2));
                    vo.setOrdinalPosition(rset.getInt(3));
                    return vo;
                }, shema, tabela);
    }

    public void setShema(String shema) {
        this.shema = shema;
    }

    public void setTabela(String tabela) {
        this.tabela = tabela;
    }
}
