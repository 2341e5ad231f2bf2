/*
 * Lists, for a combo, the distinct articles recorded in plista_tran on documents of one subjekt.
 * The caller chooses that subjekt through setSubjekt before the combo loads.
 */
package org.alrorex.api;

import org.alrorex.VOObjekti.ProizvodLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.Response;

/**
 * Proizvodi proizvedeni (plista_tran) na dokumentima izabranog subjekta.
 */
public class ProizvodRadniNalogComboDataLocator extends ItemsDataLocator {

    /**
     * Subjekt id bound to the query's only placeholder. It stays until the next setSubjekt call,
     * so an instance reused for another subjekt must be set again first.
     */
    private Integer subjekt;

    @Override
    public Response loadData(Class valueObjectType) {
        return Citanje.lista("SELECT DISTINCT artikli.artikli_id, artikli.sifra, artikli.naziv FROM plista_tran, dokumenta, artikli " +
                "WHERE plista_tran.dokumenta_id = dokumenta.dokumenta_id AND plista_tran.artikli_id = artikli.artikli_id " +
                "AND dokumenta.subjekti_id = ? ORDER BY artikli.sifra",
                rset -> {
                    ProizvodLookupVO vo = new ProizvodLookupVO();
                    vo.setArtikliId(rset.getInt(1));
                    vo.setProizvodSifra(rset.getString(2));
                    vo.setProizvodNaziv(rset.getString(3));
                    return vo;
                }, subjekt);
    }

    public void setSubjekt(Integer subjekt) {
        this.subjekt = subjekt;
    }
}
