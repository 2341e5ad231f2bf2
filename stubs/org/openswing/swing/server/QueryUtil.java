// Stand-in for OpenSwing: QueryUtil, which runs a SELECT with a grid's filters, sort order and block, maps its rows onto value objects, and writes value objects with INSERT/UPDATE. It never commits.
package org.openswing.swing.server;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.table.java.FilterWhereClause;
import org.openswing.swing.util.java.Consts;
import org.openswing.swing.util.java.VOUtil;

public class QueryUtil {

    /** Rows returned per grid block. */
    public static final int BLOCK_SIZE = 100;

    private static final Pattern END = Pattern.compile("(?i)\\b(group\\s+by|having|order\\s+by|limit|offset|for\\s+update)\\b");
    private static final Pattern TAIL = Pattern.compile("(?i)\\b(limit|offset|for\\s+update)\\b");

    /**
     * The first row of the query as a value object (VOResponse), an ErrorResponse when there is none.
     * values are bound to the query's ?; yes/no are the database forms of boolean true/false.
     */
    public static Response getQuery(Connection conn, String sql, List values, Map attribute2dbField, Class valueObjectClass,
            String yes, String no, boolean logQuery) {
        Response r = getQuery(conn, sql, values, attribute2dbField, valueObjectClass, yes, no,
                new GridParams(Consts.FIRST_BLOCK_ACTION, 0, null, null, null, null), logQuery);
        if (r.isError()) return r;
        List rows = ((VOListResponse) r).getRows();
        return rows.isEmpty() ? new ErrorResponse("Podatak ne postoji") : new VOResponse(rows.get(0));
    }

    /**
     * One block of rows (VOListResponse): the query with the grid's filters (attribute -> FilterWhereClause, an array or
     * list of them, or a plain value) and sort order translated through attribute2dbField, values bound as parameters.
     */
    public static Response getQuery(Connection conn, String sql, List values, Map attribute2dbField, Class valueObjectClass,
            String yes, String no, GridParams gridParams, boolean logQuery) {
        // The logQuery argument is ignored in this stub, and in insertTable and updateTable as
        // well, whereas OpenSwing's QueryUtil writes the SQL to its log when it is true.
        List<Object> params = new ArrayList<>(values == null ? List.of() : values);
        StringBuilder where = new StringBuilder();
        List<Object> whereParams = new ArrayList<>();
        for (Object o : gridParams.getFilteredColumns().entrySet()) {
            Map.Entry e = (Map.Entry) o;
            Object f = e.getValue();
            for (Object c : f instanceof Object[] ? List.of((Object[]) f) : f instanceof List ? (List) f : List.of(f)) {
                String attr = c instanceof FilterWhereClause ? ((FilterWhereClause) c).getAttributeName() : (String) e.getKey();
                Object field = attribute2dbField.get(attr);
                if (field == null) continue;
                if (c instanceof FilterWhereClause) {
                    filter(where, whereParams, field.toString(), ((FilterWhereClause) c).getOperator(), ((FilterWhereClause) c).getValue());
                } else {
                    filter(where, whereParams, field.toString(), "=", c);
                }
            }
        }
        sql = sql.trim();
        if (sql.endsWith(";")) sql = sql.substring(0, sql.length() - 1);
        if (where.length() > 0) {
            String m = mask(sql);
            int from = find(m, "from", 0);
            Matcher em = END.matcher(m);
            int end = em.find(Math.max(from, 0)) ? em.start() : sql.length();
            int w = -1;
            for (Matcher wm = Pattern.compile("(?i)\\bwhere\\b").matcher(m); wm.find() && wm.start() < end; ) w = wm.start();
            params.addAll(countParams(sql, end), whereParams);
            sql = w >= 0 ? sql.substring(0, w + 5) + " (" + sql.substring(w + 5, end) + ") AND " + where + " " + sql.substring(end)
                    : sql.substring(0, end) + " WHERE " + where + " " + sql.substring(end);
        }
        StringBuilder order = new StringBuilder();
        List sorted = gridParams.getCurrentSortedColumns(), versus = gridParams.getCurrentSortedVersusColumns();
        for (int i = 0; i < sorted.size(); i++) {
            Object field = attribute2dbField.get(sorted.get(i));
            Object v = i < versus.size() ? versus.get(i) : null;
            if (field != null) {
                order.append(order.length() > 0 ? ", " : "").append(field)
                        .append("DESC".equalsIgnoreCase(String.valueOf(v)) || Boolean.FALSE.equals(v) ? " DESC" : " ASC");
            }
        }
        if (order.length() > 0) {
            String m = mask(sql);
            int from = Math.max(find(m, "from", 0), 0);
            Matcher om = Pattern.compile("(?i)\\border\\s+by\\b").matcher(m);
            Matcher tm = TAIL.matcher(m);
            if (om.find(from)) {
                int tail = tm.find(om.end()) ? tm.start() : sql.length();
                sql = sql.substring(0, om.end()) + " " + order + ", " + sql.substring(om.end(), tail).trim() + " " + sql.substring(tail);
            } else {
                int tail = tm.find(from) ? tm.start() : sql.length();
                sql = sql.substring(0, tail) + " ORDER BY " + order + " " + sql.substring(tail);
            }
        }
        int action = gridParams.getAction(), start = gridParams.getStartPos();
        int first = action == Consts.NEXT_BLOCK_ACTION ? start : action == Consts.PREVIOUS_BLOCK_ACTION ? Math.max(0, start - BLOCK_SIZE) : 0;
        int to = action == Consts.PREVIOUS_BLOCK_ACTION ? start : first + BLOCK_SIZE;
        boolean last = action == Consts.LAST_BLOCK_ACTION;
        try (PreparedStatement ps = conn.prepareStatement(sql)) {
            bind(ps, params, yes, no);
            try (ResultSet rs = ps.executeQuery()) {
                List<String> attrs = new ArrayList<>();
                List<Integer> cols = new ArrayList<>();
                mapColumns(sql, rs.getMetaData(), attribute2dbField, valueObjectClass, attrs, cols);
                List rows = new ArrayList();
                int n = 0;
                while (rs.next()) {
                    if (last || n >= first && n < to) {
                        ValueObject vo = VOUtil.newInstance(valueObjectClass);
                        for (int i = 0; i < attrs.size(); i++) VOUtil.set(vo, attrs.get(i), rs.getObject(cols.get(i)), yes, no);
                        rows.add(vo);
                        if (last && rows.size() > BLOCK_SIZE) rows.remove(0);
                    }
                    n++;
                }
                return new VOListResponse(rows, !last && n > to, n);
            }
        } catch (SQLException | RuntimeException ex) {
            return new ErrorResponse(ex.getMessage() == null ? ex.toString() : ex.getMessage());
        }
    }

    /** Inserts the value object's mapped attributes (null ones left to the column defaults). */
    public static Response insertTable(Connection conn, ValueObject vo, String tableName, Map attribute2dbField,
            String yes, String no, boolean logQuery) {
        try {
            insert(conn, vo, tableName, attribute2dbField, yes, no);
            return new VOResponse(vo);
        } catch (SQLException | RuntimeException ex) {
            return new ErrorResponse(ex.getMessage() == null ? ex.toString() : ex.getMessage());
        }
    }

    public static Response insertTable(Connection conn, List valueObjects, String tableName, Map attribute2dbField,
            String yes, String no, boolean logQuery) {
        try {
            for (Object vo : valueObjects) insert(conn, vo, tableName, attribute2dbField, yes, no);
            return new VOListResponse(valueObjects, false, valueObjects.size());
        } catch (SQLException | RuntimeException ex) {
            return new ErrorResponse(ex.getMessage() == null ? ex.toString() : ex.getMessage());
        }
    }

    /** Updates the mapped attributes of the row whose key columns (pkAttributes) hold oldVO's values. */
    public static Response updateTable(Connection conn, Set pkAttributes, ValueObject oldVO, ValueObject newVO, String tableName,
            Map attribute2dbField, String yes, String no, boolean logQuery) {
        StringBuilder set = new StringBuilder(), where = new StringBuilder();
        List<Object> params = new ArrayList<>();
        for (Object o : attribute2dbField.entrySet()) {
            Map.Entry e = (Map.Entry) o;
            if (VOUtil.getter(newVO.getClass(), (String) e.getKey()) == null) continue;
            set.append(set.length() > 0 ? ", " : "").append(column(e.getValue())).append(" = ?");
            params.add(VOUtil.get(newVO, (String) e.getKey()));
        }
        for (Object a : pkAttributes) {
            Object field = attribute2dbField.get(a);
            where.append(where.length() > 0 ? " AND " : "").append(column(field == null ? a : field)).append(" = ?");
            params.add(VOUtil.get(oldVO, (String) a));
        }
        if (set.length() == 0 || where.length() == 0) return new ErrorResponse("Nema kolona ili ključa za izmenu u " + tableName);
        try {
            int n = execute(conn, "UPDATE " + tableName + " SET " + set + " WHERE " + where, params, yes, no);
            return n == 0 ? new ErrorResponse("Podatak nije nađen u " + tableName) : new VOResponse(newVO);
        } catch (SQLException | RuntimeException ex) {
            return new ErrorResponse(ex.getMessage() == null ? ex.toString() : ex.getMessage());
        }
    }

    private static void insert(Connection conn, Object vo, String table, Map attribute2dbField, String yes, String no) throws SQLException {
        StringBuilder cols = new StringBuilder(), marks = new StringBuilder();
        List<Object> params = new ArrayList<>();
        for (Object o : attribute2dbField.entrySet()) {
            Map.Entry e = (Map.Entry) o;
            Object v = VOUtil.get(vo, (String) e.getKey());
            if (v == null) continue;
            cols.append(cols.length() > 0 ? ", " : "").append(column(e.getValue()));
            marks.append(marks.length() > 0 ? ", ?" : "?");
            params.add(v);
        }
        execute(conn, "INSERT INTO " + table + " (" + cols + ") VALUES (" + marks + ")", params, yes, no);
    }

    private static int execute(Connection conn, String sql, List<Object> params, String yes, String no) throws SQLException {
        try (PreparedStatement ps = conn.prepareStatement(sql)) {
            bind(ps, params, yes, no);
            return ps.executeUpdate();
        }
    }

    private static void bind(PreparedStatement ps, List<Object> params, String yes, String no) throws SQLException {
        for (int i = 0; i < params.size(); i++) {
            Object v = params.get(i);
            if (v instanceof Boolean) v = (Boolean) v ? yes : no;
            if (v == null) ps.setNull(i + 1, Types.NULL);
            else if (v instanceof String || v instanceof Character) ps.setObject(i + 1, v.toString(), Types.OTHER);
            else if (v instanceof java.util.Date && !(v instanceof java.sql.Date || v instanceof Timestamp || v instanceof java.sql.Time)) {
                ps.setTimestamp(i + 1, new Timestamp(((java.util.Date) v).getTime()));
            } else ps.setObject(i + 1, v);
        }
    }

    private static void filter(StringBuilder w, List<Object> p, String field, String op, Object v) {
        op = op == null ? "=" : op.trim().toLowerCase();
        w.append(w.length() > 0 ? " AND " : "");
        if (op.startsWith("is")) {
            w.append(field).append(' ').append(op.toUpperCase());
        } else if (v instanceof Collection) {
            w.append(((Collection) v).isEmpty() ? "1 = 0" : field + (op.contains("not") ? " NOT IN (" : " IN (")
                    + "?, ".repeat(((Collection) v).size() - 1) + "?)");
            p.addAll((Collection) v);
        } else if (op.contains("like")) {
            w.append("UPPER(CAST(").append(field).append(" AS VARCHAR)) LIKE UPPER(?)");
            p.add(String.valueOf(v));
        } else {
            w.append(field).append(' ').append(op).append(" ?");
            p.add(v);
        }
    }

    private static String column(Object field) {
        String f = field.toString().trim();
        return f.substring(f.lastIndexOf('.') + 1);
    }

    /** The SQL with quoted text and everything inside parentheses blanked, so keywords found in it are top-level ones. */
    private static String mask(String sql) {
        char[] m = sql.toCharArray();
        int depth = 0;
        char quote = 0;
        for (int i = 0; i < m.length; i++) {
            char c = m[i];
            if (quote != 0) {
                if (c == quote) quote = 0;
                m[i] = ' ';
            } else if (c == '\'' || c == '"') {
                quote = c;
                m[i] = ' ';
            } else if (c == '(' || c == ')') {
                depth += c == '(' ? 1 : -1;
                m[i] = ' ';
            } else if (depth > 0) {
                m[i] = ' ';
            }
        }
        return new String(m);
    }

    private static int find(String masked, String keyword, int from) {
        Matcher m = Pattern.compile("(?i)\\b" + keyword + "\\b").matcher(masked);
        return m.find(from) ? m.start() : -1;
    }

    /** The number of ? markers (outside quotes) before the position. */
    private static int countParams(String sql, int end) {
        int n = 0;
        char quote = 0;
        for (int i = 0; i < end; i++) {
            char c = sql.charAt(i);
            if (quote != 0) {
                if (c == quote) quote = 0;
            } else if (c == '\'' || c == '"') {
                quote = c;
            } else if (c == '?') {
                n++;
            }
        }
        return n;
    }

    /** Finds the result column of each mapped attribute: by its select-list expression or alias, else by column label. */
    private static void mapColumns(String sql, ResultSetMetaData md, Map attribute2dbField, Class voClass, List<String> attrs,
            List<Integer> cols) throws SQLException {
        List<String[]> items = new ArrayList<>();
        String m = mask(sql);
        int s = find(m, "select", 0), f = s < 0 ? -1 : find(m, "from", s);
        if (s >= 0 && f > s) {
            int p = s + 6;
            for (int i = p; i <= f; i++) {
                if (i == f || m.charAt(i) == ',') {
                    String item = sql.substring(p, i).trim(), mi = m.substring(p, i).trim();
                    Matcher d = Pattern.compile("(?i)^distinct(\\s+on\\s+)?\\s*").matcher(mi);
                    if (items.isEmpty() && d.find()) item = item.substring(d.end()).trim();
                    Matcher as = Pattern.compile("(?is)^(.*\\S)\\s+as\\s+\"?([\\w$]+)\"?$").matcher(item);
                    items.add(as.matches() ? new String[]{norm(as.group(1)), as.group(2).toLowerCase()} : new String[]{norm(item), null});
                    p = i + 1;
                }
            }
        }
        boolean positional = items.size() == md.getColumnCount() && items.stream().noneMatch(x -> x[0].endsWith("*"));
        for (Object o : attribute2dbField.entrySet()) {
            Map.Entry e = (Map.Entry) o;
            String attr = (String) e.getKey(), field = norm(String.valueOf(e.getValue()));
            if (VOUtil.setter(voClass, attr) == null) continue;
            String last = field.substring(field.lastIndexOf('.') + 1);
            int col = -1;
            for (int pass = 0; positional && pass < 3 && col < 0; pass++) {
                for (int i = 0; i < items.size() && col < 0; i++) {
                    String x = items.get(i)[0];
                    if (pass == 0 ? x.equals(field) : pass == 1 ? last.equals(items.get(i)[1]) : x.substring(x.lastIndexOf('.') + 1).equals(last)) col = i + 1;
                }
            }
            for (int i = 1; col < 0 && i <= md.getColumnCount(); i++) {
                if (md.getColumnLabel(i).equalsIgnoreCase(last)) col = i;
            }
            if (col > 0) {
                attrs.add(attr);
                cols.add(col);
            }
        }
    }

    private static String norm(String s) {
        return s.replaceAll("\\s+", "").replace("\"", "").toLowerCase();
    }
}
