/*
 * Holds the editable data of one item as a mutable OpenSwing ValueObject. It carries codes, a
 * name, a unit, tariff, vrsta and vaga numbers, a proizvodjaci reference and a grupe reference
 * each with its name, an id, a bar code, and a deklaracija with a Boolean flag. Every setter
 * stores its argument unchanged. No field is derived from or checked against another, so each
 * stays null until set.
 */
package org.alrorex.VOObjekti.artikli;

import org.openswing.swing.message.receive.java.ValueObject;

public class UvediArtikalVO implements ValueObject {

    private String sifra;
    private String naziv;
    private String jedinicamere1;
    private Integer tarifeId;
    private Integer vrsta;
    private String nazivProizvodjaca;
    /**
     * proizvodjaciId and nazivProizvodjaca are set independently, and so are grupeId and
     * nazivGrupe. Changing an id does not refresh its name.
     */
    private Integer proizvodjaciId;
    private String nazivGrupe;
    private Integer grupeId;
    /**
     * vaga, vrsta and tarifeId are Integers with no range enforced here. A null value throws
     * NullPointerException when unboxed into an int.
     */
    private Integer vaga;
    private String altSifra;
    private Integer artikliId;
    private String barKod;
    /**
     * deklaracija and imaDeklaraciju are not kept in step. Setting the text leaves the flag
     * unchanged, and the reverse holds too.
     */
    private String deklaracija;
    /**
     * As a Boolean wrapper this field has three states, and null is distinct from false. The
     * accessor must use the get prefix, because JavaBeans introspection accepts is only for
     * primitive boolean.
     */
    private Boolean imaDeklaraciju;

    public String getSifra() {
        return sifra;
    }

    public void setSifra(String sifra) {
        this.sifra = sifra;
    }

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    public String getJedinicamere1() {
        return jedinicamere1;
    }

    public void setJedinicamere1(String jedinicamere1) {
        this.jedinicamere1 = jedinicamere1;
    }

    public Integer getTarifeId() {
        return tarifeId;
    }

    public void setTarifeId(Integer tarifeId) {
        this.tarifeId = tarifeId;
    }

    public Integer getVrsta() {
        return vrsta;
    }

    public void setVrsta(Integer vrsta) {
        this.vrsta = vrsta;
    }

    public String getNazivProizvodjaca() {
        return nazivProizvodjaca;
    }

    public void setNazivProizvodjaca(String nazivProizvodjaca) {
        this.nazivProizvodjaca = nazivProizvodjaca;
    }

    public Integer getProizvodjaciId() {
        return proizvodjaciId;
    }

    public void setProizvodjaciId(Integer proizvodjaciId) {
        this.proizvodjaciId = proizvodjaciId;
    }

    public String getNazivGrupe() {
        return nazivGrupe;
    }

    public void setNazivGrupe(String nazivGrupe) {
        this.nazivGrupe = nazivGrupe;
    }

    public Integer getGrupeId() {
        return grupeId;
    }

    public void setGrupeId(Integer grupeId) {
        this.grupeId = grupeId;
    }

    public Integer getVaga() {
        return vaga;
    }

    public void setVaga(Integer vaga) {
        this.vaga = vaga;
    }

    public String getAltSifra() {
        return altSifra;
    }

    public void setAltSifra(String altSifra) {
        this.altSifra = altSifra;
    }

    public Integer getArtikliId() {
        return artikliId;
    }

    public void setArtikliId(Integer artikliId) {
        this.artikliId = artikliId;
    }

    public String getBarKod() {
        return barKod;
    }

    public void setBarKod(String barKod) {
        this.barKod = barKod;
    }

    public String getDeklaracija() {
        return deklaracija;
    }

    public void setDeklaracija(String deklaracija) {
        this.deklaracija = deklaracija;
    }

    public Boolean getImaDeklaraciju() {
        return imaDeklaraciju;
    }

    public void setImaDeklaraciju(Boolean imaDeklaraciju) {
        this.imaDeklaraciju = imaDeklaraciju;
    }
}
