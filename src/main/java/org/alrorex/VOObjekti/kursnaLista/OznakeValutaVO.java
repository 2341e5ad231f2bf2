/*
 * Holds five values for one entry behind getter/setter pairs with no logic. The first four share
 * names and types with KursnaListaVO and KursnaListaGridVO, so they can be copied into those types
 * by property name.
 */
package org.alrorex.VOObjekti.kursnaLista;

import org.openswing.swing.message.receive.java.ValueObject;

public class OznakeValutaVO implements ValueObject {

    private Integer sifraValute;
    private String oznakaValute;
    private Integer vaziZa;
    private String drzava;
    /**
     * The only property with no counterpart in the kursnaLista types. It is stored as given, with
     * no uniqueness or range check.
     */
    private Integer redosled;

    public Integer getSifraValute() {
        return sifraValute;
    }

    public void setSifraValute(Integer sifraValute) {
        this.sifraValute = sifraValute;
    }

    public String getOznakaValute() {
        return oznakaValute;
    }

    public void setOznakaValute(String oznakaValute) {
        this.oznakaValute = oznakaValute;
    }

    public Integer getVaziZa() {
        return vaziZa;
    }

    public void setVaziZa(Integer vaziZa) {
        this.vaziZa = vaziZa;
    }

    public String getDrzava() {
        return drzava;
    }

    public void setDrzava(String drzava) {
        this.drzava = drzava;
    }

    public Integer getRedosled() {
        return redosled;
    }

    public void setRedosled(Integer redosled) {
        this.redosled = redosled;
    }
}
