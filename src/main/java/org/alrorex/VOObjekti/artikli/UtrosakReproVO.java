/*
 * Groups a sirovina's identifiers, a pair of dates, a subjektiId and several BigDecimal amounts in
 * one mutable OpenSwing ValueObject. The sirovina appears twice, once as the Forma-suffixed set
 * and once as the plain set, and a Trebovano quantity, price and value sit beside the plain
 * kolicina, cena and vrednost. Every setter stores its argument as given. The class does no
 * arithmetic and no lookup, so each field is null until set directly.
 */
package org.alrorex.VOObjekti.artikli;

import java.math.BigDecimal;
import java.sql.Date;

import org.openswing.swing.message.receive.java.ValueObject;

public class UtrosakReproVO implements ValueObject {

    private Integer sirovinaId;
    /**
     * vrednost is not computed from kolicina and cena. With kolicina 5 and cena 1.20, vrednost
     * still returns whatever was last set rather than 6.00.
     */
    private BigDecimal vrednost;
    private BigDecimal kolicina;
    /**
     * cenaTrebovano, kolicinaTrebovano and vrednostTrebovano are independent of one another and of
     * the plain amounts, so changing one updates none of the others.
     */
    private BigDecimal cenaTrebovano;
    private BigDecimal kolicinaTrebovano;
    /**
     * The property name is sirovinanazivForma with a lower-case n, unlike sirovinaSifraForma and
     * sirovinaJmerForma. Any reference to it by name must match that spelling.
     */
    private String sirovinanazivForma;
    private BigDecimal cena;
    /**
     * subjektiId may be null, and unboxing it into an int then throws NullPointerException.
     */
    private Integer subjektiId;
    private String sirovinaSifraForma;
    /**
     * The setter takes a java.sql.Date, so a java.util.Date must be converted first, for example
     * with new java.sql.Date(d.getTime()). The instance itself is stored, so later changes to that
     * object show through here.
     */
    private Date prviDatum;
    private String sirovinaJmerForma;
    /**
     * sirovinaIdForma and sirovinaId are separate fields. Setting one leaves the other untouched.
     */
    private Integer sirovinaIdForma;
    private BigDecimal vrednostTrebovano;
    /**
     * No order between prviDatum and drugiDatum is enforced, and either may be null.
     */
    private Date drugiDatum;
    private String sirovinaSifra;
    private String sirovinaNaziv;
    private String sirovinaJmer;

    public Integer getSirovinaId() {
        return sirovinaId;
    }

    public void setSirovinaId(Integer sirovinaId) {
        this.sirovinaId = sirovinaId;
    }

    public BigDecimal getVrednost() {
        return vrednost;
    }

    public void setVrednost(BigDecimal vrednost) {
        this.vrednost = vrednost;
    }

    public BigDecimal getKolicina() {
        return kolicina;
    }

    public void setKolicina(BigDecimal kolicina) {
        this.kolicina = kolicina;
    }

    public BigDecimal getCenaTrebovano() {
        return cenaTrebovano;
    }

    public void setCenaTrebovano(BigDecimal cenaTrebovano) {
        this.cenaTrebovano = cenaTrebovano;
    }

    public BigDecimal getKolicinaTrebovano() {
        return kolicinaTrebovano;
    }

    public void setKolicinaTrebovano(BigDecimal kolicinaTrebovano) {
        this.kolicinaTrebovano = kolicinaTrebovano;
    }

    public String getSirovinanazivForma() {
        return sirovinanazivForma;
    }

    public void setSirovinanazivForma(String sirovinanazivForma) {
        this.sirovinanazivForma = sirovinanazivForma;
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

    public String getSirovinaSifraForma() {
        return sirovinaSifraForma;
    }

    public void setSirovinaSifraForma(String sirovinaSifraForma) {
        this.sirovinaSifraForma = sirovinaSifraForma;
    }

    public Date getPrviDatum() {
        return prviDatum;
    }

    public void setPrviDatum(Date prviDatum) {
        this.prviDatum = prviDatum;
    }

    public String getSirovinaJmerForma() {
        return sirovinaJmerForma;
    }

    public void setSirovinaJmerForma(String sirovinaJmerForma) {
        this.sirovinaJmerForma = sirovinaJmerForma;
    }

    public Integer getSirovinaIdForma() {
        return sirovinaIdForma;
    }

    public void setSirovinaIdForma(Integer sirovinaIdForma) {
        this.sirovinaIdForma = sirovinaIdForma;
    }

    public BigDecimal getVrednostTrebovano() {
        return vrednostTrebovano;
    }

    public void setVrednostTrebovano(BigDecimal vrednostTrebovano) {
        this.vrednostTrebovano = vrednostTrebovano;
    }

    public Date getDrugiDatum() {
        return drugiDatum;
    }

    public void setDrugiDatum(Date drugiDatum) {
        this.drugiDatum = drugiDatum;
    }

    public String getSirovinaSifra() {
        return sirovinaSifra;
    }

    public void setSirovinaSifra(String sirovinaSifra) {
        this.sirovinaSifra = sirovinaSifra;
    }

    public String getSirovinaNaziv() {
        return sirovinaNaziv;
    }

    public void setSirovinaNaziv(String sirovinaNaziv) {
        this.sirovinaNaziv = sirovinaNaziv;
    }

    public String getSirovinaJmer() {
        return sirovinaJmer;
    }

    public void setSirovinaJmer(String sirovinaJmer) {
        this.sirovinaJmer = sirovinaJmer;
    }
}
