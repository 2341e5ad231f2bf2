/*
 * Fills a combo box with the partners that have rows in art_nabavka_uslovi, sorted by
 * kratak_naziv. setArtikal and setSelektovanArtikal store a filter that the next loadData call
 * puts into its SQL text. When the flag is true, only partners linked to that article are listed.
 * When it is false, every distinct partner in the table is listed. Each result row becomes one
 * PartneriUslNabLookupVO carrying the id, sifra, name and mesto.
 */
package org.alrorex.sifarnici.uslnab;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.uslnab.PartneriUslNabLookupVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class PartnerUslNabComboDataLocator extends ItemsDataLocator{
    
    /**
     * The connection is fetched once, when the instance is created, and is shared by all loadData
     * calls; loadData closes only its statement.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * With the defaults 0 and false, no article filter applies until the setters are called.
     */
    private int idArtikal = 0;
    private boolean selektovanArtikal = false;
    
    public PartnerUslNabComboDataLocator() {
        super();
    }
    
    
    public Response loadData(
    
            Class valueObjectType) {
        Statement stmt = null;
        try {
            
            stmt = conn.createStatement();
            
            // The boolean is written into the SQL as true or false. Example: idArtikal 7 with the
            // flag true keeps only rows where artikli_id is 7. With the flag false, "OR NOT false"
            // lets every row through.
            String query =
                    "select partneri.partneri_id, partneri.partneri_sifra, partneri.kratak_naziv, partneri.mesto " +
                    "from " +
                    " (select distinct partneri_id from art_nabavka_uslovi WHERE (art_nabavka_uslovi.artikli_id  = " + idArtikal +
                    " AND " + selektovanArtikal + ") OR NOT " + selektovanArtikal + " )a, partneri " +
                    "where partneri.partneri_id = a.partneri_id order by partneri.kratak_naziv";
            
            ResultSet rset = stmt.executeQuery(query);
            
            ArrayList list = new ArrayList();
            while (rset.next()) {
                PartneriUslNabLookupVO vo = new PartneriUslNabLookupVO();
                vo.setPartneriId(rset.getInt(1));
                vo.setPartneriSifra(rset.getString(2));
                vo.setPartneriNaziv(rset.getString(3));
                vo.setPartneriMesto(rset.getString(4));
                list.add(vo);
            }
            // The whole list is returned at once, with its size as the total, and the combo is
            // told that no further rows exist.
            return new VOListResponse(list,false,list.size());
            
        } catch (SQLException ex) {
            // A SQL failure is logged and returned as an ErrorResponse carrying the exception
            // message, so the combo receives an error instead of an exception.
            Logger.getLogger(PartnerUslNabComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally{
            try {
                // Errors while closing the statement are swallowed, so they never replace the
                // response already built.
                stmt.close();
            } catch (SQLException e) {}
        }
    }
    
    /**
     * Metoda kojom se postavlja ID artikla za koji se prikazuju partneri u combo-u
     * @param idArtikal int ID artikla
     */
    public void setArtikal(int idArtikal){
        this.idArtikal = idArtikal;
    }
    /**
     * Metoda koja govori da li je artikal selektovan
     * @param selektovanArtikal boolean
     */
    public void setSelektovanArtikal(boolean selektovanArtikal){
        this.selektovanArtikal = selektovanArtikal;
    }
    
}
