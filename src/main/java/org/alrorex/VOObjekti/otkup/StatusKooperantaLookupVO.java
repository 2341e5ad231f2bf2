/*
 * Mutable OpenSwing value object with the same three properties as StatusKooperantaGridVO,
 * declared in a different order. Field order does not change the bean properties, since getters
 * and setters are matched by name, not by position.
 */
package org.alrorex.VOObjekti.otkup;

import org.openswing.swing.message.receive.java.ValueObject;

public class StatusKooperantaLookupVO implements ValueObject {

    private String nazivStatusaKooperanta;
    /**
     * Kept here too, unlike StatusGazdinstvaLookupVO, which has no matching field.
     */
    private Integer statusPdvKooperanta;
    private Integer statusKooperantaId;

    public String getNazivStatusaKooperanta() {
        return nazivStatusaKooperanta;
    }

    public void setNazivStatusaKooperanta(String nazivStatusaKooperanta) {
        this.nazivStatusaKooperanta = nazivStatusaKooperanta;
    }

    public Integer getStatusPdvKooperanta() {
        return statusPdvKooperanta;
    }

    public void setStatusPdvKooperanta(Integer statusPdvKooperanta) {
        this.statusPdvKooperanta = statusPdvKooperanta;
    }

    public Integer getStatusKooperantaId() {
        return statusKooperantaId;
    }

    public void setStatusKooperantaId(Integer statusKooperantaId) {
        this.statusKooperantaId = statusKooperantaId;
    }
}
