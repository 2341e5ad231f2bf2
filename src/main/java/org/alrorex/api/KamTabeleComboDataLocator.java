/*
 * Feeds the table combo from kam_tabele. Each row becomes a KamTabelaLookupVO with its code and
 * name, ordered by code and read through Citanje.lista on the shared connection.
 */
package org.alrorex.api;

import org.alrorex.VOObjekti.kamata.KamTabelaLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.Response;

/**
 * Kamatne tabele (tabela kam_tabele) za combo tabela.
 */
public class KamTabeleComboDataLocator extends ItemsDataLocator {

    @Override
    public Response loadData(Class valueObjectType) {
        return Citanje.lista("SELECT kam_tabele.sifra_tabele, kam_tabele.naziv_tabele FROM kam_tabele ORDER BY kam_tabele.sifra_tabele",
                rset -> {
                    KamTabelaLookupVO vo = new KamTabelaLookupVO();
                    vo.setSifraTabeleCombo(rset.getInt(1));
                    vo.setNazivTabeleCombo(rset.getString(2));
                    return vo;
                });
    }
}
