/*
 * Reads and writes rows of e_fakture_rabat for the grid shown by EfaktureRabatFrame. loadData
 * passes a fixed query, ordered by veza, to QueryUtil, which adds the grid's filters, sorts and
 * paging; insert, update and delete use prepared statements on one connection taken at
 * construction. Each writing method commits in its finally block, so every call closes its own
 * transaction whether it succeeded or not, and SQL errors reach the grid as an ErrorResponse with
 * the driver's message. The id of a new row is read back from the table's sequence with CURRVAL
 * right after the insert.
 */
package org.alrorex.sifarnici.klaster;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.partneri.EfaktureRabatVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

/**
 * controller za rad sa gridom.
 */
public class EfaktreRabatGridController extends GridController implements GridDataLocator {
    private  EfaktureRabatFrame grid = null;
    /**
     * Connection shared by every method; being final, it stays the one obtained when the
     * controller was built.
     */
    private final  Connection conn = Konekcija.uzmiKonekciju();

    public EfaktreRabatGridController(EfaktureRabatFrame grid) {
        this.grid =  grid;
    }
        
    /**
     * Any exception becomes an ErrorResponse with its message, so the grid shows the error instead
     * of the call failing.
     */
    public Response loadData(
            int action,
            int startIndex,
            Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType,
            Map otherGridParams
    ) {
        try {
            final String sql = "SELECT e_fakture_rabat.e_fakture_rabat_id,e_fakture_rabat.naziv,e_fakture_rabat.opis,e_fakture_rabat.veza FROM e_fakture_rabat ORDER BY e_fakture_rabat.veza";

            // Attribute names of EfaktureRabatVO mapped to qualified columns, used by QueryUtil to
            // fill the value objects and to translate grid filters and sorts.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("efaktureRabatId","e_fakture_rabat.e_fakture_rabat_id");
            attribute2dbField.put("naziv","e_fakture_rabat.naziv");
            attribute2dbField.put("opis","e_fakture_rabat.opis");
            attribute2dbField.put("veza","e_fakture_rabat.veza");

            return QueryUtil.getQuery(
                    conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    EfaktureRabatVO.class,
                    "Y",
                    "N",
                    new GridParams(
                            action,
                            startIndex,
                            filteredColumns,
                            currentSortedColumns,
                            currentSortedVersusColumns,
                            otherGridParams
                    ),
                    false
            );
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    /**
     * Inserts the first object of the list with naziv, opis and veza, leaving the id to the
     * database, then reads that id back and stores it in the value object so the grid row gets its
     * key. The commit in finally runs on success and on SQL error alike.
     */
    public Response insertRecords(
            int[] rowNumbers,
            ArrayList newValueObjects
    ) throws Exception {
        PreparedStatement stmt = null;
        try {
             stmt = conn.prepareStatement(
                "insert into e_fakture_rabat(naziv,opis,veza) values(?,?,?)");
             EfaktureRabatVO vo = (EfaktureRabatVO)newValueObjects.get(0);
             stmt.setString(1, vo.getNaziv());
             stmt.setString(2, vo.getOpis());
             stmt.setInt(3, vo.getVeza());
             stmt.execute();
             
        // CURRVAL returns the value nextval last produced for this sequence in the current
        // session, so the id read here belongs to the insert just made even when other sessions
        // insert at the same time.
        String query = "SELECT CURRVAL('e_fakture_rabat_e_fakture_rabat_id_seq')";
        Statement stmtcur = conn.createStatement();
        ResultSet rset = stmtcur.executeQuery(query);

        // No row from CURRVAL means the id is unknown, and the grid gets an error instead of a row
        // without a key.
        if (rset.next()) {
             vo.setEfaktureRabatId(rset.getInt(1));
             return new VOListResponse(newValueObjects, false,newValueObjects.size());
        } else {
            return new ErrorResponse("Greska ocitavanja current value...");
        }
         
      } catch (SQLException ex) {
          return new ErrorResponse(ex.getMessage());
      } finally {
          try {
            if (stmt != null) stmt.close();
            conn.commit();
          } catch (SQLException ex1) {}
        }
    }
    /**
     * Each edited object overwrites naziv, opis and veza of the row with the same id, without
     * comparing previous values. A failing row stops the loop, but rows already updated are kept,
     * because finally commits anyway.
     */
    public Response updateRecords(
            int[] rowNumbers,
            ArrayList oldPersistentObjects,
            ArrayList persistentObjects
    ) throws Exception {
        PreparedStatement stmt = null;

        try {
            stmt = conn.prepareStatement("update e_fakture_rabat set naziv=?, opis=?, veza=? where e_fakture_rabat_id=?");
            for (int i = 0; i < persistentObjects.size(); i++) {
              EfaktureRabatVO vo = (EfaktureRabatVO)persistentObjects.get(i);
            stmt.setString(1, vo.getNaziv());
            stmt.setString(2, vo.getOpis());
            stmt.setInt(3, vo.getVeza());
            stmt.setInt(4, vo.getEfaktureRabatId());
            stmt.execute();
            }
        // The edited objects go back unchanged as the grid's new row contents.
        return new VOListResponse(persistentObjects, false, persistentObjects.size() );
            } catch (SQLException ex) {
           return new ErrorResponse(ex.getMessage());
            } finally {
          try {
                if (stmt != null) stmt.close();
                conn.commit();
          } catch (SQLException ex1) {}
        }
    }

    /**
     * Deletes every listed row by id with one reused statement. If one delete fails, the rows
     * deleted before it stay deleted, since the commit in finally runs either way.
     */
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
            PreparedStatement stmt = null;

        try {
            stmt = conn.prepareStatement("delete from e_fakture_rabat WHERE e_fakture_rabat_id = ?" );
            for (int i = 0; i < persistentObjects.size(); i++) {
               EfaktureRabatVO vo = (EfaktureRabatVO) persistentObjects.get(i);
               stmt.setInt(1, vo.getEfaktureRabatId() );
               stmt.execute();
            }
            return new VOResponse(true);
            } catch (SQLException ex) {
                return new ErrorResponse(ex.getMessage());
            } finally {
        try {
                if (stmt != null) stmt.close();
                conn.commit();
            } catch (SQLException ex1) {}
        }
     }
   }
