/*
 * Supplies the items for a variant combo box: the variants of one article, read from
 * artikli_varijante in variant-number order and returned as VarijantaLookupVO objects. The article
 * is whatever setIdArtikal last stored, so it must be called before the combo reloads its items
 * for the list to match the chosen article.
 */
package org.alrorex.sifarnici.art.kalkulacijagp;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.VarijantaLookupVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class VarijantaComboDataLocator extends ItemsDataLocator {
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Starts at 0, so a load before any setIdArtikal call asks for article id 0.
     */
    private int idArtikal = 0;
    
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            // The article id is an int, so concatenation can only put an integer literal into the
            // SQL.
            String query = "SELECT artikli_varijante_id, varijanta_id, varijanta_opis FROM artikli_varijante WHERE artikli_id = "+idArtikal+" ORDER BY varijanta_id";
            ResultSet rset = stmt.executeQuery(query);
            //Read the result from the database
            ArrayList list = new ArrayList();
            while(rset.next()) {
                VarijantaLookupVO vo = new VarijantaLookupVO();
                vo.setArtikliVarijanteId(rset.getInt(1));
                vo.setVarijantaId(rset.getInt(2));
                vo.setVarijantaOpis(rset.getString(3));
                list.add(vo);
            }
            // An article with no variants yields an empty list, not an error.
            return new VOListResponse(list,false,list.size());
        } catch (SQLException ex) {
            Logger.getLogger(VarijantaComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
              try {
                  stmt.close();
              } catch (SQLException ex1) {
              }
          }
    }

    public void setIdArtikal(int idArtikal) {
        this.idArtikal = idArtikal;
    }

}
