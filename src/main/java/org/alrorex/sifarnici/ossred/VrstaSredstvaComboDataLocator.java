/*
 * Loads every row of vrsta_sredstva, ordered by vrsta_sredstva_id, into VrstaSredstvaLookupVO
 * objects carrying the integer id and the name. The list goes back as one VOListResponse for an
 * OpenSwing items control. An SQLException is logged at SEVERE and its message is returned in an
 * ErrorResponse.
 */
package org.alrorex.sifarnici.ossred;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.ossred.VrstaSredstvaLookupVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class VrstaSredstvaComboDataLocator extends ItemsDataLocator {
    
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
          stmt = Konekcija.uzmiKonekciju().createStatement();
          String query =
            "SELECT "+
            "vrsta_sredstva.vrsta_sredstva_id, vrsta_sredstva.naziv "+
            "FROM vrsta_sredstva ORDER BY vrsta_sredstva.vrsta_sredstva_id";
          ResultSet rset = stmt.executeQuery(query);
          ArrayList list = new ArrayList();
          while (rset.next()) {
          	VrstaSredstvaLookupVO vo = new VrstaSredstvaLookupVO();
            vo.setVrstaSredstvaId(rset.getInt(1));
            vo.setNazivVrsteSredstva(rset.getString(2));
            list.add(vo);
          }
          // There is no paging: the more-rows flag is false and the result count equals the list
          // size, so an empty table yields an empty list rather than an error.
          return new VOListResponse(list, false, list.size());

        }
        catch  (SQLException ex) {
          Logger.getLogger(VrstaSredstvaComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
          return new ErrorResponse(ex.getMessage());
        }
        finally {
          try {
            // Runs on both the return path and the error path, and an exception from close is
            // swallowed.
            stmt.close(); 
          }
          catch (SQLException ex) {
          }
        }
      }
}
