/*
 * Mirrors the article locator with the roles swapped: it lists the partners that have sales
 * conditions, optionally limited to one article, for an OpenSwing combo. setArtikal and
 * setSelektovanArtikal only store values, and loadData reads them when it builds its query. Each
 * result row becomes a PartneriUslProdLookupVO holding id, code, short name and place, sorted by
 * short name. The shared connection comes from Konekcija at construction.
 */
package org.alrorex.sifarnici.uslprod;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.uslprod.PartneriUslProdLookupVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class PartnerUslProdComboDataLocator extends ItemsDataLocator {

    private Connection conn = Konekcija.uzmiKonekciju();
    private int idArtikal = 0;
    private boolean selektovanArtikal = false;

    @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            // Without a selected article, all partners that have sales conditions are listed
            String query = "select partneri.partneri_id, partneri.partneri_sifra, partneri.kratak_naziv, partneri.mesto "
                    + "from "
                    + " (select distinct partneri_id from art_prodaja_uslovi WHERE (art_prodaja_uslovi.artikli_id  = " +  idArtikal +" AND " + selektovanArtikal + ") OR NOT " + selektovanArtikal +" )a, partneri "
                    + "where partneri.partneri_id = a.partneri_id "
                    + "order by partneri.kratak_naziv";
                // For example, with idArtikal 12 and the flag true, the filter becomes (artikli_id
                // = 12 AND true) OR NOT true, so only partners with conditions for article 12
                // remain. With the flag false, every partner in art_prodaja_uslovi is returned
                // once, thanks to distinct.
                ResultSet rset = stmt.executeQuery(query);
            ArrayList list = new ArrayList();
            while (rset.next()) {
                PartneriUslProdLookupVO vo = new PartneriUslProdLookupVO();

                vo.setPartneriId(rset.getInt(1));
                vo.setPartneriSifra(rset.getString(2));
                vo.setPartneriNaziv(rset.getString(3));
                vo.setPartneriMesto(rset.getString(4));

                list.add(vo);
            }
            // An empty result still yields a VOListResponse, with an empty list and length 0.
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(PartnerUslProdComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                // Closing the statement also releases the ResultSet it produced, so the result set
                // needs no close of its own.
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException ex1) {
            }
        }
    }

    /**
     * The id has no effect unless setSelektovanArtikal(true) is also called, and both values
     * persist across later loads.
     */
    public void setArtikal (int idArtikal) {
    this.idArtikal = idArtikal;
    }

    public void setSelektovanArtikal(boolean selektovanArtikal) {
        this.selektovanArtikal = selektovanArtikal;
    }

}
