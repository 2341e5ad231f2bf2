/*
 * Holds four properties, the Integer aopId and mikro and the Strings gruparacuna and pozicija,
 * each with a plain getter/setter pair. Its property names and types match AopBrojVO exactly.
 */
package org.alrorex.VOObjekti.aopbr;

import org.openswing.swing.message.receive.java.ValueObject;

public class AopBrojGridVO implements ValueObject {

    private Integer aopId;
    private String gruparacuna;
    private String pozicija;
    /**
     * Boxed Integer with no range check; the setter accepts any int value or null.
     */
    private Integer mikro;

    public Integer getAopId() {
        return aopId;
    }

    public void setAopId(Integer aopId) {
        this.aopId = aopId;
    }

    public String getGruparacuna() {
        return gruparacuna;
    }

    public void setGruparacuna(String gruparacuna) {
        this.gruparacuna = gruparacuna;
    }

    public String getPozicija() {
        return pozicija;
    }

    public void setPozicija(String pozicija) {
        this.pozicija = pozicija;
    }

    public Integer getMikro() {
        return mikro;
    }

    public void setMikro(Integer mikro) {
        this.mikro = mikro;
    }
}
