/*
 * Holds an Integer id and a name, calling the name nazivSmestajSredstva as ArtikliOsVO and
 * ArtikliSredstvaVO do, rather than smestajSredstvaNaziv as in SmestajSredstvaVO.
 */
package org.alrorex.VOObjekti.ossred;

import org.openswing.swing.message.receive.java.ValueObject;

public class SmestajSredstvaLookupVO implements ValueObject {

    private Integer smestajSredstvaId;
    private String nazivSmestajSredstva;

    public Integer getSmestajSredstvaId() {
        return smestajSredstvaId;
    }

    public void setSmestajSredstvaId(Integer smestajSredstvaId) {
        this.smestajSredstvaId = smestajSredstvaId;
    }

    public String getNazivSmestajSredstva() {
        return nazivSmestajSredstva;
    }

    public void setNazivSmestajSredstva(String nazivSmestajSredstva) {
        this.nazivSmestajSredstva = nazivSmestajSredstva;
    }
}
