/*
 * Supplies the items for an article combo box: it reads every article that appears at least once
 * in the normativi table, joined to artikli for code, name and first unit of measure, and returns
 * them as ArtikliLookupVO objects sorted by code. The connection is taken from Konekcija when the
 * locator is created and is reused for each load.
 */
package org.alrorex.sifarnici.art.kalkulacijagp;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.ArtikliLookupVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class ArtikalComboDataLocator extends ItemsDataLocator {
    private Connection conn = Konekcija.uzmiKonekciju();
    
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            // DISTINCT collapses the many normativi rows an article can have into one combo entry
            // per article.
            String query = "SELECT DISTINCT normativi.artikli_id, artikli.sifra, artikli.naziv, artikli.jedinicamere1 FROM normativi, artikli WHERE normativi.artikli_id = artikli.artikli_id ORDER BY artikli.sifra";
            ResultSet rset = stmt.executeQuery(query);
            //Read the result from the database
            ArrayList list = new ArrayList();
            while(rset.next()) {
                ArtikliLookupVO vo = new ArtikliLookupVO();
                vo.setArtikliId(rset.getInt(1));
                vo.setArtikliSifra(rset.getString(2));
                vo.setArtikliNaziv(rset.getString(3));
                vo.setArtikliJmer(rset.getString(4));
                list.add(vo);
            }
            // The false flag reports that no further rows are pending, so the combo treats this
            // list as complete.
            return new VOListResponse(list,false,list.size());
        } catch (SQLException ex) {
            Logger.getLogger(ArtikalComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
              try {
                  stmt.close();
              } catch (SQLException ex1) {
              }
          }
    }

}
