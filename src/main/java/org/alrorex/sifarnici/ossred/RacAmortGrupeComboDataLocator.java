/*
 * Loads every row of rac_amort_grupe, ordered by stopa, into RacAmortGrupeLookupVO objects and
 * returns them as one VOListResponse for an OpenSwing items control. loadData maps the three
 * selected columns by position. An SQLException is logged at SEVERE and returned as an
 * ErrorResponse with its message.
 */
package org.alrorex.sifarnici.ossred;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.ossred.RacAmortGrupeLookupVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class RacAmortGrupeComboDataLocator extends ItemsDataLocator {
    
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
          stmt = Konekcija.uzmiKonekciju().createStatement();
          String query =
            "SELECT "+
            "rac_amort_grupe.grupe_id, rac_amort_grupe.naziv, rac_amort_grupe.stopa "+
            "FROM rac_amort_grupe ORDER BY rac_amort_grupe.stopa";
          ResultSet rset = stmt.executeQuery(query);
          ArrayList list = new ArrayList();
          while (rset.next()) {
          	RacAmortGrupeLookupVO vo = new RacAmortGrupeLookupVO();
            // Here grupe_id is read as a string, unlike the integer read in the por_amort_grupe
            // locator, so this VO's id setter takes the text form of the key.
            vo.setRacGrupeId(rset.getString(1));
            vo.setRacNazivGrupe(rset.getString(2));
            vo.setRacStopa(rset.getBigDecimal(3));
            list.add(vo);
          }
          return new VOListResponse(list, false, list.size());

        }
        catch  (SQLException ex) {
          Logger.getLogger(RacAmortGrupeComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
          return new ErrorResponse(ex.getMessage());
        }
        finally {
          try {
            // Closing the statement in finally also closes its ResultSet under JDBC rules, and any
            // error from close is discarded.
            stmt.close(); 
          }
          catch (SQLException ex) {
          }
        }
      }
}
