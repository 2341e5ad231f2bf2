/*
 * Keeps the rows of a JDBC result set as a Swing table model, naming columns by label and typing
 * them from SQL types. setResultSet reads every row and closes the set. It then replaces a static
 * key list, shared by all instances, with the first-column value of each row. The static key
 * lookups therefore answer for whichever model loaded last.
 */
package org.alrorex.api;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import javax.swing.table.AbstractTableModel;

/**
 * Model tabele nad rezultatom upita; prva kolona je primarni kljuc reda. Kljucevi poslednje
 * ucitane tabele su dostupni staticki (getPrimarniKljuc, getRowPrimarniKjuc).
 */
public class ResultsModel extends AbstractTableModel {

    /**
     * Swapped for a new list on each load rather than cleared, so a caller holding the old
     * reference still sees a complete list.
     */
    private static List<Integer> kljucevi = new ArrayList<>();
    private final List<Object[]> redovi = new ArrayList<>();
    private String[] nazivi = new String[0];
    private Class[] klase = new Class[0];

    public void setResultSet(ResultSet rset) throws SQLException {
        ResultSetMetaData md = rset.getMetaData();
        int n = md.getColumnCount();
        nazivi = new String[n];
        klase = new Class[n];
        for (int i = 0; i < n; i++) {
            nazivi[i] = md.getColumnLabel(i + 1);
            klase[i] = klasa(md.getColumnType(i + 1));
        }
        redovi.clear();
        List<Integer> novi = new ArrayList<>();
        while (rset.next()) {
            Object[] red = new Object[n];
            for (int i = 0; i < n; i++) {
                red[i] = rset.getObject(i + 1);
            }
            redovi.add(red);
            // A first column that is not numeric gives a null key here, which keeps kljucevi
            // index-aligned with redovi. A result with no columns gives null for every row.
            novi.add(n == 0 ? null : kljuc(red[0]));
        }
        rset.close();
        kljucevi = novi;
        fireTableStructureChanged();
    }

    /**
     * Numbers are cut with intValue, so 12.7 gives 12. Other values are parsed from their trimmed
     * text, so " 42 " gives 42 and "A1" gives null.
     */
    private static Integer kljuc(Object v) {
        if (v instanceof Number) {
            return ((Number) v).intValue();
        }
        try {
            return v == null ? null : Integer.valueOf(v.toString().trim());
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    private static Class klasa(int tip) {
        switch (tip) {
            case Types.INTEGER: case Types.SMALLINT: case Types.TINYINT: case Types.BIGINT:
                return Integer.class;
            case Types.NUMERIC: case Types.DECIMAL: case Types.REAL: case Types.FLOAT: case Types.DOUBLE:
                return Float.class;
            case Types.DATE:
                return java.sql.Date.class;
            default:
                return Object.class;
        }
    }

    public static int getPrimarniKljuc(int red) {
        List<Integer> k = kljucevi;
        // Out-of-range rows and null keys both give 0, so a caller cannot tell them apart from a
        // real key of 0.
        return red < 0 || red >= k.size() || k.get(red) == null ? 0 : k.get(red);
    }

    public static int getRowPrimarniKjuc(Integer primarniKljuc) {
        // Gives -1 when the key is null or not present; with duplicate keys, indexOf returns the
        // first matching row.
        return primarniKljuc == null ? -1 : kljucevi.indexOf(primarniKljuc);
    }

    @Override
    public int getRowCount() {
        return redovi.size();
    }

    @Override
    public int getColumnCount() {
        return nazivi.length;
    }

    @Override
    public String getColumnName(int kolona) {
        return nazivi[kolona];
    }

    @Override
    public Class getColumnClass(int kolona) {
        return klase[kolona];
    }

    @Override
    public Object getValueAt(int red, int kolona) {
        return redovi.get(red)[kolona];
    }
}
