/*
 * Carries one grid row as a mutable OpenSwing ValueObject. The row ties an item, given by its id,
 * sifra, naziv and jmer, to a porudzbinaMeniId, with a quantity and an mpcena. Values pass through
 * unchanged, and no field is derived from another.
 */
package org.alrorex.VOObjekti.artikli;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

public class PorudzbinaMeniArtikliGridVO implements ValueObject {

    private Integer porudzbinaMeniArtikliId;
    private String artikliSifra;
    /**
     * kolicina and mpcena are stored separately, and the row computes no product of them. For
     * kolicina 3 and mpcena 2.50, any total of 7.50 has to be worked out outside this class.
     */
    private BigDecimal kolicina;
    private Integer porudzbinaMeniId;
    private String artikliNaziv;
    private BigDecimal mpcena;
    private String artikliJmer;
    /**
     * The Integer ids are null until set, and unboxing a null into an int throws
     * NullPointerException.
     */
    private Integer artikliId;

    public Integer getPorudzbinaMeniArtikliId() {
        return porudzbinaMeniArtikliId;
    }

    public void setPorudzbinaMeniArtikliId(Integer porudzbinaMeniArtikliId) {
        this.porudzbinaMeniArtikliId = porudzbinaMeniArtikliId;
    }

    public String getArtikliSifra() {
        return artikliSifra;
    }

    public void setArtikliSifra(String artikliSifra) {
        this.artikliSifra = artikliSifra;
    }

    public BigDecimal getKolicina() {
        return kolicina;
    }

    public void setKolicina(BigDecimal kolicina) {
        this.kolicina = kolicina;
    }

    public Integer getPorudzbinaMeniId() {
        return porudzbinaMeniId;
    }

    public void setPorudzbinaMeniId(Integer porudzbinaMeniId) {
        this.porudzbinaMeniId = porudzbinaMeniId;
    }

    public String getArtikliNaziv() {
        return artikliNaziv;
    }

    public void setArtikliNaziv(String artikliNaziv) {
        this.artikliNaziv = artikliNaziv;
    }

    public BigDecimal getMpcena() {
        return mpcena;
    }

    public void setMpcena(BigDecimal mpcena) {
        this.mpcena = mpcena;
    }

    public String getArtikliJmer() {
        return artikliJmer;
    }

    public void setArtikliJmer(String artikliJmer) {
        this.artikliJmer = artikliJmer;
    }

    public Integer getArtikliId() {
        return artikliId;
    }

    public void setArtikliId(Integer artikliId) {
        this.artikliId = artikliId;
    }
}
