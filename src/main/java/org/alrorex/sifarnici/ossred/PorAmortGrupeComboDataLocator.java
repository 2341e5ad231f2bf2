/*
 * Reads every row of por_amort_grupe, ordered by stopa, into PorAmortGrupeLookupVO objects and
 * hands them to an OpenSwing items control as one VOListResponse. loadData runs a single plain
 * query and copies columns 1 to 3 onto each VO by position. An SQLException is logged and turned
 * into an ErrorResponse carrying its message.
 */
package org.alrorex.sifarnici.ossred;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.ossred.PorAmortGrupeLookupVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class PorAmortGrupeComboDataLocator extends ItemsDataLocator {
    
    /**
     * The valueObjectType argument is not read, because the VO class and the query are fixed.
     */
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
          stmt = Konekcija.uzmiKonekciju().createStatement();
          String query =
            "SELECT "+
            "por_amort_grupe.grupe_id, por_amort_grupe.naziv, por_amort_grupe.stopa "+
            "FROM por_amort_grupe ORDER BY por_amort_grupe.stopa";
          ResultSet rset = stmt.executeQuery(query);
          ArrayList list = new ArrayList();
          while (rset.next()) {
          	PorAmortGrupeLookupVO vo = new PorAmortGrupeLookupVO();
            vo.setPorGrupeId(rset.getInt(1));
            vo.setPorNazivGrupe(rset.getString(2));
            vo.setPorStopa(rset.getBigDecimal(3));
            list.add(vo);
          }
          // All rows come back in one response with the more-rows flag false, so the total is just
          // the list size: 6 table rows give a count of 6.
          return new VOListResponse(list, false, list.size());

        }
        catch  (SQLException ex) {
          Logger.getLogger(PorAmortGrupeComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
          return new ErrorResponse(ex.getMessage());
        }
        finally {
          try {
            stmt.close(); 
          }
          catch (SQLException ex) {
          }
        }
      }
}
