/*
 * Fills an OpenSwing combo with the articles that have at least one row in art_prodaja_uslovi,
 * optionally narrowed to one partner. The two setters store a partner id and a flag that loadData
 * splices into its SQL on every call, so they must be set before the combo loads or reloads. The
 * connection is fetched once, when the locator is built, and reused by each load.
 */
package org.alrorex.sifarnici.uslprod;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.uslprod.ArtikliUslProdLookupVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class ArtikalUslProdComboDataLocator extends ItemsDataLocator {

    private Connection conn = Konekcija.uzmiKonekciju();
    private int idPartner = 0;
    private boolean selektovanPartner = false;

    @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            // Without a selected partner, all articles that have sales conditions are listed
            String query = "select artikli.artikli_id, artikli.sifra, artikli.naziv, artikli.jedinicamere1 "
                    + "from "
                    + " (select distinct artikli_id from art_prodaja_uslovi WHERE (art_prodaja_uslovi.partneri_id  = " +  idPartner +" AND " + selektovanPartner + ") OR NOT " + selektovanPartner +" )a, artikli "
                    + "where artikli.artikli_id = a.artikli_id "
                    + "order by artikli.naziv";
                // Java writes the flag as the literal true or false. With idPartner 5 and the flag
                // set, the filter reads (partneri_id = 5 AND true) OR NOT true and keeps only
                // partner 5's rows. With the flag cleared, OR NOT false matches every row and the
                // id is ignored. The distinct subquery lists an article once, however many
                // conditions it has.
                ResultSet rset = stmt.executeQuery(query);
            ArrayList list = new ArrayList();
            while (rset.next()) {
                ArtikliUslProdLookupVO vo = new ArtikliUslProdLookupVO();

                vo.setArtikliId(rset.getInt(1));
                vo.setArtikliSifra(rset.getString(2));
                vo.setArtikliNaziv(rset.getString(3));
                vo.setArtikliJmer(rset.getString(4));

                list.add(vo);
            }
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            // An SQL failure is not thrown; it is logged and returned as an ErrorResponse carrying
            // the driver's message.
            Logger.getLogger(ArtikalUslProdComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException ex1) {
            }
        }
    }

    public void setPartner (int idPartner) {
    this.idPartner = idPartner;
    }

    public void setSelektovanPartner(boolean selektovanPartner) {
        this.selektovanPartner = selektovanPartner;
    }

}
