/*
 * Feeds the partner combo of e-invoice kinds from e_fakture_xml. Each row becomes an
 * EfaktureLookupXmlVO with id, name and the veza column, which is read as an integer, ordered by
 * id through Citanje.lista on the shared connection.
 */
package org.alrorex.api;

import org.alrorex.VOObjekti.partneri.EfaktureLookupXmlVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.Response;

/**
 * Vrste e-faktura (tabela e_fakture_xml) za combo partnera.
 */
public class EfaktureXmlComboDataLocator extends ItemsDataLocator {

    @Override
    public Response loadData(Class valueObjectType) {
        return Citanje.lista("SELECT e_fakture_xml.e_fakture_xml_id, e_fakture_xml.naziv, e_fakture_xml.veza FROM e_fakture_xml ORDER BY e_fakture_xml.e_fakture_xml_id",
                rset -> {
                    EfaktureLookupXmlVO vo = new EfaktureLookupXmlVO();
                    vo.setEfaktureXmlid(rset.getInt(1));
                    vo.setNaziveFaktureXml(rset.getString(2));
                    vo.setVezaeFaktureXml(rset.getInt(3));
                    return vo;
                });
    }
}
