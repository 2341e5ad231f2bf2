/*
 * Runs SELECT queries over a JDBC connection and turns each result row into an object through a
 * caller-supplied Red mapper. The one-argument lista takes the shared connection from Konekcija.
 * The connection-taking lista wraps the rows in an OpenSwing response. redovi does the work, using
 * the driver's transaction state to decide whether to commit, use a savepoint, or leave the
 * transaction alone.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Savepoint;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.postgresql.core.BaseConnection;
import org.postgresql.core.TransactionState;

/**
 * Citanje preko zajednicke konekcije koje ne menja transakciju pozivaoca: ako transakcija nije
 * zapoceta, citanje se zavrsava commit-om (ili rollback-om pri gresci); ako jeste, ide pod
 * savepoint-om, pa greska u upitu ne obara transakciju pozivaoca.
 */
final class Citanje {

    /**
     * Maps the current row to one object; it must not move the cursor, because redovi calls next
     * itself.
     */
    interface Red {
        Object procitaj(ResultSet rset) throws SQLException;
    }

    private Citanje() {
    }

    static Response lista(String upit, Red red, Object... parametri) {
        return lista(Konekcija.uzmiKonekciju(), upit, red, parametri);
    }

    static Response lista(Connection conn, String upit, Red red, Object... parametri) {
        try {
            List list = redovi(conn, upit, red, parametri);
            // moreRows is false and the total is the list size, so the whole result is delivered
            // as a single block.
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(Citanje.class.getName()).log(Level.SEVERE, upit, ex);
            return new ErrorResponse(ex.getMessage());
        }
    }

    /**
     * Synchronized on the class, so two calls never interleave their savepoint, commit or rollback
     * steps on the shared connection.
     */
    static synchronized List redovi(Connection conn, String upit, Red red, Object... parametri) throws SQLException {
        Savepoint sp = null;
        boolean zavrsi = false;
        // With auto-commit on, neither flag is set. IDLE means no transaction is open, so this
        // read opens one and must finish it. OPEN means the caller's transaction is active and
        // gets a savepoint. Any other state sets neither flag.
        if (!conn.getAutoCommit()) {
            TransactionState stanje = conn.unwrap(BaseConnection.class).getTransactionState();
            zavrsi = stanje == TransactionState.IDLE;
            if (stanje == TransactionState.OPEN) {
                sp = conn.setSavepoint();
            }
        }
        try (PreparedStatement stmt = conn.prepareStatement(upit)) {
            // JDBC indexes start at 1, so parametri[0] binds the first ?.
            for (int i = 0; i < parametri.length; i++) {
                stmt.setObject(i + 1, parametri[i]);
            }
            List list = new ArrayList();
            try (ResultSet rset = stmt.executeQuery()) {
                while (rset.next()) {
                    list.add(red.procitaj(rset));
                }
            }
            // On success the savepoint is released, or the transaction this read opened is
            // committed, so a call that started IDLE leaves the connection IDLE.
            if (sp != null) {
                conn.releaseSavepoint(sp);
            } else if (zavrsi) {
                conn.commit();
            }
            return list;
        } catch (SQLException ex) {
            // On failure only what this call opened is undone: the savepoint, which keeps the
            // caller's transaction usable, or the whole transaction if it began here. A rollback
            // error is only logged, so the original exception is the one rethrown.
            try {
                if (sp != null) {
                    conn.rollback(sp);
                } else if (zavrsi) {
                    conn.rollback();
                }
            } catch (SQLException ex1) {
                Logger.getLogger(Citanje.class.getName()).log(Level.SEVERE, null, ex1);
            }
            throw ex;
        }
    }
}
