/*
 * Fills a combo box with the articles that have rows in art_nabavka_uslovi, sorted by
 * artikli.naziv. setPartner and setSelektovanPartner store a filter that the next loadData call
 * puts into its SQL text. When the flag is true, only articles linked to that partner are listed.
 * When it is false, every distinct article in the table is listed. Each result row becomes one
 * ArtikliUslNabLookupVO.
 */
package org.alrorex.sifarnici.uslnab;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.uslnab.ArtikliUslNabLookupVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class ArtikalUslNabComboDataLocator extends ItemsDataLocator{
    
    /**
     * The connection is fetched once, when the instance is created, and is used by every loadData
     * call; only the statement is closed afterwards, never the connection.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * With the defaults 0 and false, the filter is off and all articles are loaded until the
     * setters are called.
     */
    private int idPartner = 0;
    private boolean selektovanPartner = false;
    
    public ArtikalUslNabComboDataLocator() {
        super();
    }
    
    
    public Response loadData(
    
            Class valueObjectType) {
        Statement stmt = null;
        try {
            
            stmt = conn.createStatement();
            
            // The Java boolean becomes the literal true or false in the SQL. Example: idPartner 5
            // with the flag true gives "(partneri_id = 5 AND true) OR NOT true", which keeps only
            // partner 5. With the flag false, "OR NOT false" is always true, so every row passes.
            String query =
                    "select artikli.artikli_id, artikli.sifra, artikli.naziv, artikli.jedinicamere1 " +
                    "from " +
                    " (select distinct artikli_id from art_nabavka_uslovi WHERE (art_nabavka_uslovi.partneri_id  = " + idPartner +
                    " AND " + selektovanPartner + ") OR NOT " + selektovanPartner + " )a, artikli " +
                    "where artikli.artikli_id = a.artikli_id order by artikli.naziv";

            ResultSet rset = stmt.executeQuery(query);
            
            ArrayList list = new ArrayList();
            while (rset.next()) {
                ArtikliUslNabLookupVO vo = new ArtikliUslNabLookupVO();
                vo.setArtikliId(rset.getInt(1));
                vo.setArtikliSifra(rset.getString(2));
                vo.setArtikliNaziv(rset.getString(3));
                vo.setArtikliJmer(rset.getString(4));
                list.add(vo);
            }
            // The whole list is returned at once, with its size as the total, and the combo is
            // told that no further rows exist.
            return new VOListResponse(list,false,list.size());
            
        } catch (SQLException ex) {
            // A SQL failure is logged and handed back to the combo as an ErrorResponse instead of
            // being thrown.
            Logger.getLogger(ArtikalUslNabComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally{
            try {
                // Any error while closing the statement is ignored, so the response already built
                // is still returned.
                stmt.close();
            } catch (SQLException e) {}
        }
    }
    
    /**
     * Metoda kojom se postavlja ID partnera za koji se prikazuju artikli u combo-u
     * @param idPartner int ID partnera
     */
    public void setPartner(int idPartner){
        this.idPartner = idPartner;
    }
    /**
     * Metoda koja govori da li je partner selektovan
     * @param selektovanPartner boolean
     */
    public void setSelektovanPartner(boolean selektovanPartner){
        this.selektovanPartner = selektovanPartner;
    }
    
}
