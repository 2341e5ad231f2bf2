/*
 * Builds the list for an OpenSwing items control from smestaj_sredstva, ordered by
 * smestaj_sredstva_id, with one fixed entry ahead of the table rows. loadData creates that entry
 * with id 0 and then appends one SmestajSredstvaLookupVO per row. It returns the whole list in a
 * VOListResponse, and an SQLException is logged and returned as an ErrorResponse.
 */
package org.alrorex.sifarnici.ossred;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.ossred.SmestajSredstvaLookupVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class SmestajSredstvaIzvComboDataLocator  extends ItemsDataLocator{

	public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
          stmt = Konekcija.uzmiKonekciju().createStatement();
          String query =
            "SELECT "+
            "smestaj_sredstva.smestaj_sredstva_id, smestaj_sredstva.naziv "+
            "FROM smestaj_sredstva ORDER BY smestaj_sredstva.smestaj_sredstva_id";
          ResultSet rset = stmt.executeQuery(query);
          ArrayList list = new ArrayList();
          // The id 0 entry is added before the loop, so it is always first and the list holds one
          // item even when the table is empty. The reported size counts it, so 4 table rows give
          // 5.
          SmestajSredstvaLookupVO vo = new SmestajSredstvaLookupVO();
          vo.setSmestajSredstvaId(0);
          vo.setNazivSmestajSredstva("0-Svi smeštaji");
          list.add(vo);
          while (rset.next()) {
          	vo = new SmestajSredstvaLookupVO();
            vo.setSmestajSredstvaId(rset.getInt(1));
            vo.setNazivSmestajSredstva(rset.getString(2));;
            list.add(vo);
          }
          return new VOListResponse(list, false, list.size());

        }
        catch  (SQLException ex) {
          Logger.getLogger(SmestajSredstvaIzvComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
          return new ErrorResponse(ex.getMessage());
        }
        finally {
          try {
            if(stmt != null)
                 stmt.close(); 
          }
          catch (SQLException ex) {
          }
        }
      }
    
}
