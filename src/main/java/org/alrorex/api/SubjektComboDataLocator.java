/*
 * Fills the subjekt combo with every row of subjekti, sorted by code, mapping id, code, short name
 * and place.
 */
package org.alrorex.api;

import org.alrorex.VOObjekti.SubjektiLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.Response;

/**
 * Svi subjekti (tabela subjekti) za combo subjekta.
 */
public class SubjektComboDataLocator extends ItemsDataLocator {

    @Override
    public Response loadData(Class valueObjectType) {
        // No user filter applies here, unlike SubjektReferentComboDataLocator, so every subjekt is
        // listed. Id and code are both read with getInt, so a NULL code arrives as 0.
        return Citanje.lista("SELECT subjekti.subjekti_id, subjekti.subjekti_sifra, subjekti.kratak_naziv, subjekti.mesto FROM subjekti ORDER BY subjekti.subjekti_sifra",
                rset -> {
                    SubjektiLookupVO vo = new SubjektiLookupVO();
                    vo.setSubjektiId(rset.getInt(1));
                    vo.setSubjektiSifra(rset.getInt(2));
                    vo.setKratakNaziv(rset.getString(3));
                    vo.setMesto(rset.getString(4));
                    return vo;
                });
    }
}
