/*
 * Lists the artikli_varijante rows of one article, given by setArtikal, ordered by varijanta_id,
 * for a variant combo.
 */
package org.alrorex.api;

import org.alrorex.VOObjekti.artikli.VarijantaNormativVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.Response;

/**
 * Varijante artikla (tabela artikli_varijante).
 */
public class VarijantaComboDataLocator extends ItemsDataLocator {

    /**
     * Article id bound to the query's only placeholder. It must be set before the combo loads and
     * stays until replaced.
     */
    private Integer artikal;

    @Override
    public Response loadData(Class valueObjectType) {
        // Both the row id artikli_varijante_id and the per-article varijanta_id are mapped into
        // the value object, along with the article id and description.
        return Citanje.lista("SELECT artikli_varijante.artikli_varijante_id, artikli_varijante.artikli_id, artikli_varijante.varijanta_id, artikli_varijante.varijanta_opis " +
                "FROM artikli_varijante WHERE artikli_varijante.artikli_id = ? ORDER BY artikli_varijante.varijanta_id",
                rset -> {
                    VarijantaNormativVO vo = new VarijantaNormativVO();
                    vo.setArtikliVarijanteId(rset.getInt(1));
                    vo.setArtikliId(rset.getInt(2));
                    vo.setVarijantaId(rset.getInt(3));
                    vo.setVarijantaOpis(rset.getString(4));
                    return vo;
                }, artikal);
    }

    public void setArtikal(Integer artikal) {
        this.artikal = artikal;
    }
}
