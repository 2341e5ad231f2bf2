/*
 * Feeds the currency combo from oznake_valuta. Each row becomes an OznakeValutaVO with code,
 * label, vazi_za and country. Rows are ordered by the redosled column rather than by code, through
 * Citanje.lista on the shared connection.
 */
package org.alrorex.api;

import org.alrorex.VOObjekti.kursnaLista.OznakeValutaVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.Response;

/**
 * Oznake valuta (tabela oznake_valuta) za combo kursne liste.
 */
public class OznakeValutaComboDataLocator extends ItemsDataLocator {

    @Override
    public Response loadData(Class valueObjectType) {
        return Citanje.lista("SELECT oznake_valuta.sifra_valute, oznake_valuta.oznaka_valute, oznake_valuta.vazi_za, oznake_valuta.drzava FROM oznake_valuta ORDER BY oznake_valuta.redosled",
                rset -> {
                    OznakeValutaVO vo = new OznakeValutaVO();
                    vo.setSifraValute(rset.getInt(1));
                    vo.setOznakaValute(rset.getString(2));
                    vo.setVaziZa(rset.getInt(3));
                    vo.setDrzava(rset.getString(4));
                    return vo;
                });
    }
}
