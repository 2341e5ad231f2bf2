/*
 * Lists troskovnamesta rows for a combo, sorted by code. Once setSubjekt has given a subjekt, only
 * rows whose profitni_centri_id belongs to a profitni_centri row of that subjekt are listed.
 */
package org.alrorex.api;

import org.alrorex.VOObjekti.subjekt.TroskovnaMestaLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.Response;

/**
 * Troskovna mesta (tabela troskovnamesta); posle setSubjekt samo ona iz profitnih centara tog subjekta.
 */
public class TroskovnaMestaComboDataLocator extends ItemsDataLocator {

    private Integer subjekt;

    @Override
    public Response loadData(Class valueObjectType) {
        // The WHERE clause and its argument are chosen by the same null test, so the placeholder
        // count always matches the argument array. With no subjekt there is no placeholder and the
        // array is empty.
        return Citanje.lista("SELECT troskovnamesta.troskovnamesta_id, troskovnamesta.troskovnamesta_sifra, troskovnamesta.naziv FROM troskovnamesta " +
                (subjekt == null ? "" : "WHERE troskovnamesta.profitni_centri_id IN (SELECT profitni_centri.profitni_centri_id FROM profitni_centri WHERE profitni_centri.subjekti_id = ?) ") +
                "ORDER BY troskovnamesta.troskovnamesta_sifra",
                rset -> {
                    TroskovnaMestaLookupVO vo = new TroskovnaMestaLookupVO();
                    vo.setTroskovnamestaId(rset.getInt(1));
                    vo.setTroskovnamestaSifra(rset.getInt(2));
                    vo.setTroskovnamestaNaziv(rset.getString(3));
                    return vo;
                }, subjekt == null ? new Object[0] : new Object[]{subjekt});
    }

    public void setSubjekt(Integer subjekt) {
        this.subjekt = subjekt;
    }
}
