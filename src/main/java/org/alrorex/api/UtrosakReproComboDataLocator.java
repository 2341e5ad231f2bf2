/*
 * Lists, for a combo, the distinct articles found in plista_treb on documents of the subjekt set
 * by setSubjekt, with code, name and jedinicamere1.
 */
package org.alrorex.api;

import org.alrorex.VOObjekti.SirovinaLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.Response;

/**
 * Sirovine trebovane (plista_treb) na dokumentima izabranog subjekta.
 */
public class UtrosakReproComboDataLocator extends ItemsDataLocator {

    /**
     * Kept between loads, so a reused instance keeps the previous subjekt until it is set again.
     */
    private Integer subjekt;

    @Override
    public Response loadData(Class valueObjectType) {
        // The join through dokumenta restricts plista_treb rows to documents whose subjekti_id
        // equals the one placeholder, bound from subjekt. Call setSubjekt before loading.
        return Citanje.lista("SELECT DISTINCT artikli.artikli_id, artikli.sifra, artikli.naziv, artikli.jedinicamere1 FROM plista_treb, dokumenta, artikli " +
                "WHERE plista_treb.dokumenta_id = dokumenta.dokumenta_id AND plista_treb.artikli_id = artikli.artikli_id " +
                "AND dokumenta.subjekti_id = ? ORDER BY artikli.sifra",
                rset -> {
                    SirovinaLookupVO vo = new SirovinaLookupVO();
                    vo.setSirovinaId(rset.getInt(1));
                    vo.setSirovinaSifra(rset.getString(2));
                    vo.setSirovinaNaziv(rset.getString(3));
                    vo.setSirovinaJmer(rset.getString(4));
                    return vo;
                }, subjekt);
    }

    public void setSubjekt(Integer subjekt) {
        this.subjekt = subjekt;
    }
}
