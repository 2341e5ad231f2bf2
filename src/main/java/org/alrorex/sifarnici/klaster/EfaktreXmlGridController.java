/*
 * Reads and writes rows of e_fakture_xml for the grid in EfaktreXmFrame. loadData hands a fixed
 * query, ordered by veza, to QueryUtil, which adds the grid's filters, sorts and paging; insert,
 * update and delete run prepared statements on one connection taken at construction. Every writing
 * method commits in its finally block, so each call ends its own transaction on success and on SQL
 * error alike, and SQL errors return to the grid as an ErrorResponse with the driver's message. A
 * new row's id comes from the table's sequence, read with CURRVAL straight after the insert.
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

import org.alrorex.VOObjekti.partneri.EfaktureXmlVO;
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
public class EfaktreXmlGridController extends GridController implements GridDataLocator {

    private  EfaktreXmFrame grid = null;
    /**
     * Final connection shared by every method, obtained once when the controller is created.
     */
    private final  Connection conn = Konekcija.uzmiKonekciju();

    public EfaktreXmlGridController(EfaktreXmFrame grid) {
          this.grid =  grid;
    }

    /**
     * Exceptions of any kind are returned as an ErrorResponse with their message rather than
     * thrown to the grid.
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
            final String sql = "SELECT e_fakture_xml.e_fakture_xml_id,e_fakture_xml.naziv,e_fakture_xml.opis,e_fakture_xml.veza FROM e_fakture_xml ORDER BY e_fakture_xml.veza";

            // Keys are the EfaktureXmlVO attribute names, matching the grid's column names,
            // including the spelling efaktureXmlid; QueryUtil uses them to fill objects and to
            // translate filters and sorts.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("efaktureXmlid","e_fakture_xml.e_fakture_xml_id");
            attribute2dbField.put("naziv","e_fakture_xml.naziv");
            attribute2dbField.put("opis","e_fakture_xml.opis");
            attribute2dbField.put("veza","e_fakture_xml.veza");

            return QueryUtil.getQuery(
                    conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    EfaktureXmlVO.class,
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
      * Inserts the first object of the list with naziv, opis and veza, letting the database assign
      * the id, then reads that id back into the value object so the grid row has its key. Whatever
      * happens, the commit in finally runs.
      */
     public Response insertRecords(
            int[] rowNumbers,
            ArrayList newValueObjects
    ) throws Exception {
        PreparedStatement stmt = null;
        
        try {
             stmt = conn.prepareStatement(
                "insert into e_fakture_xml(naziv,opis,veza) values(?,?,?)");
             EfaktureXmlVO vo = (EfaktureXmlVO)newValueObjects.get(0);
             stmt.setString(1, vo.getNaziv());
             stmt.setString(2, vo.getOpis());
             stmt.setInt(3, vo.getVeza());
             stmt.execute();

             // CURRVAL gives the value that nextval last produced for this sequence in the current
             // session, so the id belongs to the insert just done even with other sessions
             // inserting.
             String query = "SELECT CURRVAL('e_fakture_xml_e_fakture_xml_id_seq')";
             Statement stmtcur = conn.createStatement();
             ResultSet rset = stmtcur.executeQuery(query);

            // Without a CURRVAL row the new id is unknown, so an error is returned instead of a
            // keyless row.
            if (rset.next()) {
                vo.setEfaktureXmlid(rset.getInt(1));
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
     * Every edited object overwrites naziv, opis and veza of the row with its id, without looking
     * at the old values. If a row fails, the loop stops, yet the rows already updated are
     * committed in finally.
     */
    public Response updateRecords(
            int[] rowNumbers,
            ArrayList oldPersistentObjects,
            ArrayList persistentObjects
    ) throws Exception {
        PreparedStatement stmt = null;

        try {
            stmt = conn.prepareStatement("update e_fakture_xml set naziv=?, opis=?, veza=? where e_fakture_xml_id=?");
            for (int i = 0; i < persistentObjects.size(); i++) {
                EfaktureXmlVO vo = (EfaktureXmlVO)persistentObjects.get(i);
                stmt.setString(1, vo.getNaziv());
                stmt.setString(2, vo.getOpis());
                stmt.setInt(3, vo.getVeza());
                stmt.setInt(4, vo.getEfaktureXmlid());
                stmt.execute();
            }
        // The edited objects are returned as the grid's new row contents.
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
     * Deletes each listed row by id with one reused statement. When a delete fails, the earlier
     * deletes are still committed by the finally block.
     */
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
            PreparedStatement stmt = null;

        try {
            stmt = conn.prepareStatement("delete from e_fakture_xml WHERE e_fakture_xml_id = ?" );
            for (int i = 0; i < persistentObjects.size(); i++) {
               EfaktureXmlVO vo = (EfaktureXmlVO) persistentObjects.get(i);
               stmt.setInt(1, vo.getEfaktureXmlid());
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
