/*
 * Lists the distinct varijanta values from plista_tran for one article on documents of one
 * subjekt. setSubjekt and setArtikal supply the two filters, and each value object holds only the
 * variant number.
 */
package org.alrorex.api;

import org.alrorex.VOObjekti.VarijantaNormativLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.Response;

/**
 * Varijante proizvoda proizvedene (plista_tran) na dokumentima izabranog subjekta.
 */
public class VarijantaProizvodnjaComboDataLocator extends ItemsDataLocator {

    private Integer artikal;
    private Integer subjekt;

    @Override
    public Response loadData(Class valueObjectType) {
        // Arguments follow placeholder order: subjekt first, then artikal, matching
        // dokumenta.subjekti_id before plista_tran.artikli_id in the WHERE clause.
        return Citanje.lista("SELECT DISTINCT plista_tran.varijanta FROM plista_tran, dokumenta WHERE plista_tran.dokumenta_id = dokumenta.dokumenta_id " +
                "AND dokumenta.subjekti_id = ? AND plista_tran.artikli_id = ? ORDER BY plista_tran.varijanta",
                rset -> {
                    VarijantaNormativLookupVO vo = new VarijantaNormativLookupVO();
                    vo.setVarijanta(rset.getInt(1));
                    return vo;
                }, subjekt, artikal);
    }

    public void setArtikal(Integer artikal) {
        this.artikal = artikal;
    }

    public void setSubjekt(Integer subjekt) {
        this.subjekt = subjekt;
    }
}
