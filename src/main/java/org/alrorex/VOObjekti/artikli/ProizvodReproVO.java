/*
 * Groups item identifiers, a pair of dates, a subjektiId, a varijanta and several BigDecimal
 * amounts in one mutable OpenSwing ValueObject. The item appears twice, once as the Forma-suffixed
 * set and once as the plain proizvod set, and these are filled independently. Every setter stores
 * its argument as given, and no field is derived from another, so whatever code loads this object
 * must set each value it needs.
 */
package org.alrorex.VOObjekti.artikli;

import java.math.BigDecimal;
import java.sql.Date;

import org.openswing.swing.message.receive.java.ValueObject;

public class ProizvodReproVO implements ValueObject {

    private BigDecimal kolicina;
    /**
     * vrednost is not computed from kolicina and cena. With kolicina 4 and cena 2.50, vrednost
     * still returns whatever was last set rather than 10.00.
     */
    private BigDecimal vrednost;
    /**
     * cenaTrebovano is a separate amount from cena. Changing one never updates the other.
     */
    private BigDecimal cenaTrebovano;
    /**
     * artikliIdForma and artikliId are separate fields, and so are the Forma and plain sifra,
     * naziv and jmer strings. Setting one set leaves the other unchanged.
     */
    private Integer artikliIdForma;
    private Integer varijanta;
    private String proizvodNazivForma;
    private BigDecimal cena;
    /**
     * subjektiId is an Integer that may be null. Unboxing it into an int throws
     * NullPointerException.
     */
    private Integer subjektiId;
    private String proizvodSifraForma;
    private Integer artikliId;
    /**
     * The setter takes a java.sql.Date, so a java.util.Date must be converted first, for example
     * with new java.sql.Date(d.getTime()). The instance itself is stored, so later changes to that
     * mutable object show through here.
     */
    private Date prviDatum;
    private String proizvodJmerForma;
    /**
     * No order between prviDatum and drugiDatum is enforced. Either may be null, and drugiDatum
     * may even precede prviDatum.
     */
    private Date drugiDatum;
    private String proizvodSifra;
    private String proizvodNaziv;
    private String proizvodJmer;

    public BigDecimal getKolicina() {
        return kolicina;
    }

    public void setKolicina(BigDecimal kolicina) {
        this.kolicina = kolicina;
    }

    public BigDecimal getVrednost() {
        return vrednost;
    }

    public void setVrednost(BigDecimal vrednost) {
        this.vrednost = vrednost;
    }

    public BigDecimal getCenaTrebovano() {
        return cenaTrebovano;
    }

    public void setCenaTrebovano(BigDecimal cenaTrebovano) {
        this.cenaTrebovano = cenaTrebovano;
    }

    public Integer getArtikliIdForma() {
        return artikliIdForma;
    }

    public void setArtikliIdForma(Integer artikliIdForma) {
        this.artikliIdForma = artikliIdForma;
    }

    public Integer getVarijanta() {
        return varijanta;
    }

    public void setVarijanta(Integer varijanta) {
        this.varijanta = varijanta;
    }

    public String getProizvodNazivForma() {
        return proizvodNazivForma;
    }

    public void setProizvodNazivForma(String proizvodNazivForma) {
        this.proizvodNazivForma = proizvodNazivForma;
    }

    public BigDecimal getCena() {
        return cena;
    }

    public void setCena(BigDecimal cena) {
        this.cena = cena;
    }

    public Integer getSubjektiId() {
        return subjektiId;
    }

    public void setSubjektiId(Integer subjektiId) {
        this.subjektiId = subjektiId;
    }

    public String getProizvodSifraForma() {
        return proizvodSifraForma;
    }

    public void setProizvodSifraForma(String proizvodSifraForma) {
        this.proizvodSifraForma = proizvodSifraForma;
    }

    public Integer getArtikliId() {
        return artikliId;
    }

    public void setArtikliId(Integer artikliId) {
        this.artikliId = artikliId;
    }

    public Date getPrviDatum() {
        return prviDatum;
    }

    public void setPrviDatum(Date prviDatum) {
        this.prviDatum = prviDatum;
    }

    public String getProizvodJmerForma() {
        return proizvodJmerForma;
    }

    public void setProizvodJmerForma(String proizvodJmerForma) {
        this.proizvodJmerForma = proizvodJmerForma;
    }

    public Date getDrugiDatum() {
        return drugiDatum;
    }

    public void setDrugiDatum(Date drugiDatum) {
        this.drugiDatum = drugiDatum;
    }

    public String getProizvodSifra() {
        return proizvodSifra;
    }

    public void setProizvodSifra(String proizvodSifra) {
        this.proizvodSifra = proizvodSifra;
    }

    public String getProizvodNaziv() {
        return proizvodNaziv;
    }

    public void setProizvodNaziv(String proizvodNaziv) {
        this.proizvodNaziv = proizvodNaziv;
    }

    public String getProizvodJmer() {
        return proizvodJmer;
    }

    public void setProizvodJmer(String proizvodJmer) {
        this.proizvodJmer = proizvodJmer;
    }
}
