package org.alrorex.api;

import org.alrorex.VOObjekti.subjekt.TroskovnaMestaLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.Response;

/**
 * Troskovna mesta (tabela troskovnamesta).
 */
public class TroskovnaMestaComboDataLocator extends ItemsDataLocator {

    @Override
    public Response loadData(Class valueObjectType) {
        return Citanje.lista("SELECT troskovnamesta.troskovnamesta_id, troskovnamesta.troskovnamesta_sifra, troskovnamesta.naziv FROM troskovnamesta " +
                "ORDER BY troskovnamesta.troskovnamesta_sifra",
                rset -> {
                    TroskovnaMestaLookupVO vo = new TroskovnaMestaLookupVO();
                    vo.setTroskovnamestaId(rset.getInt(1));
                    vo.setTroskovnamestaSifra(rset.getInt(2));
                    vo.setTroskovnamestaNaziv(rset.getString(3));
                    return vo;
                });
    }
}
