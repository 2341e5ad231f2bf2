/*
 * Keeps thirty-three properties as a mutable JavaBean ValueObject: tarifeId, tarifeNaziv, a
 * BigDecimal stopa, several Integer codes and a long run of String konto codes. The ten konto
 * fields from kontoPrimrn to kontoMaloprod are repeated after oznakaPrihod under the same names
 * with an Rg suffix, for example kontoPrimrn and kontoPrimrnRg. Every property of TarifeGridVO and
 * TarifeLookupVO appears here with the same name and type. Setters store their argument unchanged,
 * getters return it, and every field starts as null.
 */
package org.alrorex.VOObjekti.tarife;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

/**
 * No constructor, equals or hashCode is declared, so two instances with the same tarifeId are
 * still unequal and hash apart; a HashSet keeps both.
 */
public class TarifeVO implements ValueObject {

    private Integer tarifeId;
    private String tarifeNaziv;
    /**
     * BigDecimal keeps the scale it is given, so 20 and 20.00 are unequal under equals though
     * equal under compareTo.
     */
    private BigDecimal tarifeStopa;
    /**
     * tarifeFiskal, tarifeVrsta and indStope are Integer, so each reads null until set and can be
     * set back to null; unboxing a null one into an int throws NullPointerException.
     */
    private Integer tarifeFiskal;
    private Integer tarifeVrsta;
    private Integer indStope;
    /**
     * Nothing in this class orders instances by redosled; a comparator that uses it has to deal
     * with null, which Integer.compareTo cannot take.
     */
    private Integer redosled;
    private String oznakaFiskalizacija;
    /**
     * Every konto field is a String, so codes keep leading zeros and compare as text: 0123 sorts
     * before 123, and 99 sorts after 100.
     */
    private String kontoId;
    /**
     * konto9 is one more String code beside kontoId; nothing here derives one from the other.
     */
    private String konto9;
    /**
     * The ten fields from kontoPrimrn to kontoMaloprod each have an Rg-suffixed twin further down,
     * and the two are set independently; updating one leaves the other unchanged.
     */
    private String kontoPrimrn;
    private String kontoDatavans;
    private String kontoUvozdob;
    private String kontoUslInLic;
    private String kontoVracPdv;
    private String kontoIzdatRn;
    private String kontoPrimAvans;
    private String kontoSopstPot;
    private String kontoProdajaim;
    private String kontoMaloprod;
    /**
     * oznakaPrihod is the only field in the konto run without a konto prefix, and it is set and
     * read on its own.
     */
    private String oznakaPrihod;
    /**
     * Rg-suffixed twins of the ten fields from kontoPrimrn to kontoMaloprod, in the same order; a
     * value left null here is not filled in from its twin.
     */
    private String kontoPrimrnRg;
    private String kontoDatavansRg;
    private String kontoUvozdobRg;
    private String kontoUslInLicRg;
    private String kontoVracPdvRg;
    private String kontoIzdatRnRg;
    private String kontoPrimAvansRg;
    private String kontoSopstPotRg;
    private String kontoProdajaimRg;
    private String kontoMaloprodRg;
    /**
     * kontoPorDuznikIr and kontoPorDuznikPr form a pair of their own and have no Rg twin.
     */
    private String kontoPorDuznikIr;
    private String kontoPorDuznikPr;

    public Integer getTarifeId() {
        return tarifeId;
    }

    public void setTarifeId(Integer tarifeId) {
        this.tarifeId = tarifeId;
    }

    public String getTarifeNaziv() {
        return tarifeNaziv;
    }

    public void setTarifeNaziv(String tarifeNaziv) {
        this.tarifeNaziv = tarifeNaziv;
    }

    /**
     * Returns the stored BigDecimal itself; since BigDecimal is immutable, a caller cannot change
     * this object's value through it.
     */
    public BigDecimal getTarifeStopa() {
        return tarifeStopa;
    }

    public void setTarifeStopa(BigDecimal tarifeStopa) {
        this.tarifeStopa = tarifeStopa;
    }

    public Integer getTarifeFiskal() {
        return tarifeFiskal;
    }

    public void setTarifeFiskal(Integer tarifeFiskal) {
        this.tarifeFiskal = tarifeFiskal;
    }

    public Integer getTarifeVrsta() {
        return tarifeVrsta;
    }

    public void setTarifeVrsta(Integer tarifeVrsta) {
        this.tarifeVrsta = tarifeVrsta;
    }

    public Integer getIndStope() {
        return indStope;
    }

    public void setIndStope(Integer indStope) {
        this.indStope = indStope;
    }

    public Integer getRedosled() {
        return redosled;
    }

    public void setRedosled(Integer redosled) {
        this.redosled = redosled;
    }

    public String getOznakaFiskalizacija() {
        return oznakaFiskalizacija;
    }

    public void setOznakaFiskalizacija(String oznakaFiskalizacija) {
        this.oznakaFiskalizacija = oznakaFiskalizacija;
    }

    public String getKontoId() {
        return kontoId;
    }

    public void setKontoId(String kontoId) {
        this.kontoId = kontoId;
    }

    public String getKonto9() {
        return konto9;
    }

    public void setKonto9(String konto9) {
        this.konto9 = konto9;
    }

    public String getKontoPrimrn() {
        return kontoPrimrn;
    }

    public void setKontoPrimrn(String kontoPrimrn) {
        this.kontoPrimrn = kontoPrimrn;
    }

    public String getKontoDatavans() {
        return kontoDatavans;
    }

    public void setKontoDatavans(String kontoDatavans) {
        this.kontoDatavans = kontoDatavans;
    }

    public String getKontoUvozdob() {
        return kontoUvozdob;
    }

    public void setKontoUvozdob(String kontoUvozdob) {
        this.kontoUvozdob = kontoUvozdob;
    }

    public String getKontoUslInLic() {
        return kontoUslInLic;
    }

    public void setKontoUslInLic(String kontoUslInLic) {
        this.kontoUslInLic = kontoUslInLic;
    }

    public String getKontoVracPdv() {
        return kontoVracPdv;
    }

    public void setKontoVracPdv(String kontoVracPdv) {
        this.kontoVracPdv = kontoVracPdv;
    }

    public String getKontoIzdatRn() {
        return kontoIzdatRn;
    }

    public void setKontoIzdatRn(String kontoIzdatRn) {
        this.kontoIzdatRn = kontoIzdatRn;
    }

    public String getKontoPrimAvans() {
        return kontoPrimAvans;
    }

    public void setKontoPrimAvans(String kontoPrimAvans) {
        this.kontoPrimAvans = kontoPrimAvans;
    }

    public String getKontoSopstPot() {
        return kontoSopstPot;
    }

    public void setKontoSopstPot(String kontoSopstPot) {
        this.kontoSopstPot = kontoSopstPot;
    }

    public String getKontoProdajaim() {
        return kontoProdajaim;
    }

    public void setKontoProdajaim(String kontoProdajaim) {
        this.kontoProdajaim = kontoProdajaim;
    }

    public String getKontoMaloprod() {
        return kontoMaloprod;
    }

    public void setKontoMaloprod(String kontoMaloprod) {
        this.kontoMaloprod = kontoMaloprod;
    }

    public String getOznakaPrihod() {
        return oznakaPrihod;
    }

    public void setOznakaPrihod(String oznakaPrihod) {
        this.oznakaPrihod = oznakaPrihod;
    }

    /**
     * The bean property name is kontoPrimrnRg, so a binding or copy that matches by name must use
     * the Rg spelling to reach this twin.
     */
    public String getKontoPrimrnRg() {
        return kontoPrimrnRg;
    }

    public void setKontoPrimrnRg(String kontoPrimrnRg) {
        this.kontoPrimrnRg = kontoPrimrnRg;
    }

    public String getKontoDatavansRg() {
        return kontoDatavansRg;
    }

    public void setKontoDatavansRg(String kontoDatavansRg) {
        this.kontoDatavansRg = kontoDatavansRg;
    }

    public String getKontoUvozdobRg() {
        return kontoUvozdobRg;
    }

    public void setKontoUvozdobRg(String kontoUvozdobRg) {
        this.kontoUvozdobRg = kontoUvozdobRg;
    }

    public String getKontoUslInLicRg() {
        return kontoUslInLicRg;
    }

    public void setKontoUslInLicRg(String kontoUslInLicRg) {
        this.kontoUslInLicRg = kontoUslInLicRg;
    }

    public String getKontoVracPdvRg() {
        return kontoVracPdvRg;
    }

    public void setKontoVracPdvRg(String kontoVracPdvRg) {
        this.kontoVracPdvRg = kontoVracPdvRg;
    }

    public String getKontoIzdatRnRg() {
        return kontoIzdatRnRg;
    }

    public void setKontoIzdatRnRg(String kontoIzdatRnRg) {
        this.kontoIzdatRnRg = kontoIzdatRnRg;
    }

    public String getKontoPrimAvansRg() {
        return kontoPrimAvansRg;
    }

    public void setKontoPrimAvansRg(String kontoPrimAvansRg) {
        this.kontoPrimAvansRg = kontoPrimAvansRg;
    }

    public String getKontoSopstPotRg() {
        return kontoSopstPotRg;
    }

    public void setKontoSopstPotRg(String kontoSopstPotRg) {
        this.kontoSopstPotRg = kontoSopstPotRg;
    }

    public String getKontoProdajaimRg() {
        return kontoProdajaimRg;
    }

    public void setKontoProdajaimRg(String kontoProdajaimRg) {
        this.kontoProdajaimRg = kontoProdajaimRg;
    }

    public String getKontoMaloprodRg() {
        return kontoMaloprodRg;
    }

    public void setKontoMaloprodRg(String kontoMaloprodRg) {
        this.kontoMaloprodRg = kontoMaloprodRg;
    }

    public String getKontoPorDuznikIr() {
        return kontoPorDuznikIr;
    }

    public void setKontoPorDuznikIr(String kontoPorDuznikIr) {
        this.kontoPorDuznikIr = kontoPorDuznikIr;
    }

    public String getKontoPorDuznikPr() {
        return kontoPorDuznikPr;
    }

    /**
     * Accepts any String, including null or empty, with no trimming.
     */
    public void setKontoPorDuznikPr(String kontoPorDuznikPr) {
        this.kontoPorDuznikPr = kontoPorDuznikPr;
    }
}
