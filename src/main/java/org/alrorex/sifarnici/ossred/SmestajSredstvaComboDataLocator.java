/*
 * Reads every row of smestaj_sredstva, ordered by id, into SmestajSredstvaLookupVO objects that
 * hold the id and naziv, and returns them as one complete list for an OpenSwing items control. The
 * valueObjectType argument is not used. On SQLException it logs the error and returns an
 * ErrorResponse carrying the exception message instead of a list.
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

public class SmestajSredstvaComboDataLocator extends ItemsDataLocator {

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
          while (rset.next()) {
            SmestajSredstvaLookupVO vo = new SmestajSredstvaLookupVO();
            vo.setSmestajSredstvaId(rset.getInt(1));
            vo.setNazivSmestajSredstva(rset.getString(2));
            list.add(vo);
          }
          // false together with the row count marks the list as complete, since every row was
          // read; an empty table gives an empty list with a count of 0.
          return new VOListResponse(list, false, list.size());
        }
        catch  (SQLException ex) {
          Logger.getLogger(SmestajSredstvaComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
          return new ErrorResponse(ex.getMessage());
        }
        finally {
          try {
            if (stmt != null)
                 stmt.close();
          }
          catch (SQLException ex) {
          }
        }
      }
}
