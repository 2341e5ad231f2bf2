/*
 * Carries two sets of tariff data side by side: an id, name and rate, and a parallel set suffixed
 * Novo, plus two code strings. Values are only stored and returned; nothing compares them or
 * applies one set to the other.
 */
package org.alrorex.VOObjekti.artikli;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

public class IzmenaTarifeVO implements ValueObject {

    /**
     * No check orders pocetnaSifra before krajnjaSifra. Because they are Strings, any comparison
     * with compareTo is lexical, so "10" sorts before "9".
     */
    private String pocetnaSifra;
    private String krajnjaSifra;
    /**
     * tarifeId and tarifeIdNovo are primitive ints, so they cannot be null; they read 0 until set,
     * which cannot be told apart from an explicit 0.
     */
    private int tarifeId;
    private int tarifeIdNovo;
    private String tarifeNaziv;
    private BigDecimal tarifeStopa;
    private String tarifeNazivNovo;
    private BigDecimal tarifeStopaNovo;

    public String getPocetnaSifra() {
        return pocetnaSifra;
    }

    public void setPocetnaSifra(String pocetnaSifra) {
        this.pocetnaSifra = pocetnaSifra;
    }

    public String getKrajnjaSifra() {
        return krajnjaSifra;
    }

    public void setKrajnjaSifra(String krajnjaSifra) {
        this.krajnjaSifra = krajnjaSifra;
    }

    public int getTarifeId() {
        return tarifeId;
    }

    public void setTarifeId(int tarifeId) {
        this.tarifeId = tarifeId;
    }

    public int getTarifeIdNovo() {
        return tarifeIdNovo;
    }

    public void setTarifeIdNovo(int tarifeIdNovo) {
        this.tarifeIdNovo = tarifeIdNovo;
    }

    public String getTarifeNaziv() {
        return tarifeNaziv;
    }

    public void setTarifeNaziv(String tarifeNaziv) {
        this.tarifeNaziv = tarifeNaziv;
    }

    public BigDecimal getTarifeStopa() {
        return tarifeStopa;
    }

    public void setTarifeStopa(BigDecimal tarifeStopa) {
        this.tarifeStopa = tarifeStopa;
    }

    public String getTarifeNazivNovo() {
        return tarifeNazivNovo;
    }

    public void setTarifeNazivNovo(String tarifeNazivNovo) {
        this.tarifeNazivNovo = tarifeNazivNovo;
    }

    public BigDecimal getTarifeStopaNovo() {
        return tarifeStopaNovo;
    }

    public void setTarifeStopaNovo(BigDecimal tarifeStopaNovo) {
        this.tarifeStopaNovo = tarifeStopaNovo;
    }
}
