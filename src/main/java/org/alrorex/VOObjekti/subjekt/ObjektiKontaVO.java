/*
 * Holds one row of twenty-seven properties: the objektiId and objektiKontaId Integers and
 * twenty-five String fields, exposed only through getter and setter pairs. It has the sixteen
 * properties shared with ObjektiKontaGpVO, with the same names and types. It adds dorada, gratis
 * and two groups of four, the matpl and povpl fields, each split by Dt or Ino and by Usl. No
 * method reads one field to fill another, so every value arrives only through its own setter.
 */
package org.alrorex.VOObjekti.subjekt;

import org.openswing.swing.message.receive.java.ValueObject;

public class ObjektiKontaVO implements ValueObject {

    /**
     * dorada and gratis exist only here, not in ObjektiKontaGpVO, so values copied from that class
     * leave both null.
     */
    private String dorada;
    private String gratis;
    private String kalo;
    private String manjak;
    /**
     * The four matpl fields differ only in suffix: PrihodDt, PrihodIno, PrihodUslDt and
     * PrihodUslIno. Each is stored on its own, and setting one never fills the others.
     */
    private String matplPrihodDt;
    private String matplPrihodIno;
    private String matplPrihodUslDt;
    private String matplPrihodUslIno;
    private String nvDomace;
    private String nvIzvoz;
    private String nvUpotrebRobe;
    /**
     * A nullable Integer; nothing here checks it against objektiKontaId or against any stored
     * object.
     */
    private Integer objektiId;
    /**
     * Named objektiKontaId here but objektiKontaGpId in ObjektiKontaGpVO, so a copier that pairs
     * properties by name will not carry the id across.
     */
    private Integer objektiKontaId;
    private String poklon;
    /**
     * Same four-way suffix split as the matpl group. The povpl and matpl groups are kept apart, so
     * a value must be set separately in each group that needs it.
     */
    private String povplPrihodDt;
    private String povplPrihodIno;
    private String povplPrihodUslDt;
    private String povplPrihodUslIno;
    private String prRobaDomace;
    private String prRobaIzvoz;
    private String prUpotrebRobe;
    private String prUslugeDomace;
    private String prUslugeIzvoz;
    private String razlikauceni;
    private String reprezentacija;
    private String sopstPotrosnja;
    /**
     * Held as text, this field keeps leading zeros and separators as typed, and an empty string is
     * stored as given and stays distinct from null.
     */
    private String zaliha;

    /**
     * Every getter in this class returns the field as stored: null for a property never set, with
     * no empty-string default.
     */
    public String getDorada() {
        return dorada;
    }

    /**
     * Setters keep the reference as given; String is immutable, so the stored text cannot change
     * after the call.
     */
    public void setDorada(String dorada) {
        this.dorada = dorada;
    }

    public String getGratis() {
        return gratis;
    }

    public void setGratis(String gratis) {
        this.gratis = gratis;
    }

    public String getKalo() {
        return kalo;
    }

    public void setKalo(String kalo) {
        this.kalo = kalo;
    }

    public String getManjak() {
        return manjak;
    }

    public void setManjak(String manjak) {
        this.manjak = manjak;
    }

    public String getMatplPrihodDt() {
        return matplPrihodDt;
    }

    public void setMatplPrihodDt(String matplPrihodDt) {
        this.matplPrihodDt = matplPrihodDt;
    }

    public String getMatplPrihodIno() {
        return matplPrihodIno;
    }

    public void setMatplPrihodIno(String matplPrihodIno) {
        this.matplPrihodIno = matplPrihodIno;
    }

    public String getMatplPrihodUslDt() {
        return matplPrihodUslDt;
    }

    public void setMatplPrihodUslDt(String matplPrihodUslDt) {
        this.matplPrihodUslDt = matplPrihodUslDt;
    }

    public String getMatplPrihodUslIno() {
        return matplPrihodUslIno;
    }

    public void setMatplPrihodUslIno(String matplPrihodUslIno) {
        this.matplPrihodUslIno = matplPrihodUslIno;
    }

    public String getNvDomace() {
        return nvDomace;
    }

    public void setNvDomace(String nvDomace) {
        this.nvDomace = nvDomace;
    }

    public String getNvIzvoz() {
        return nvIzvoz;
    }

    public void setNvIzvoz(String nvIzvoz) {
        this.nvIzvoz = nvIzvoz;
    }

    public String getNvUpotrebRobe() {
        return nvUpotrebRobe;
    }

    public void setNvUpotrebRobe(String nvUpotrebRobe) {
        this.nvUpotrebRobe = nvUpotrebRobe;
    }

    public Integer getObjektiId() {
        return objektiId;
    }

    public void setObjektiId(Integer objektiId) {
        this.objektiId = objektiId;
    }

    public Integer getObjektiKontaId() {
        return objektiKontaId;
    }

    public void setObjektiKontaId(Integer objektiKontaId) {
        this.objektiKontaId = objektiKontaId;
    }

    public String getPoklon() {
        return poklon;
    }

    public void setPoklon(String poklon) {
        this.poklon = poklon;
    }

    public String getPovplPrihodDt() {
        return povplPrihodDt;
    }

    public void setPovplPrihodDt(String povplPrihodDt) {
        this.povplPrihodDt = povplPrihodDt;
    }

    public String getPovplPrihodIno() {
        return povplPrihodIno;
    }

    public void setPovplPrihodIno(String povplPrihodIno) {
        this.povplPrihodIno = povplPrihodIno;
    }

    public String getPovplPrihodUslDt() {
        return povplPrihodUslDt;
    }

    public void setPovplPrihodUslDt(String povplPrihodUslDt) {
        this.povplPrihodUslDt = povplPrihodUslDt;
    }

    public String getPovplPrihodUslIno() {
        return povplPrihodUslIno;
    }

    public void setPovplPrihodUslIno(String povplPrihodUslIno) {
        this.povplPrihodUslIno = povplPrihodUslIno;
    }

    public String getPrRobaDomace() {
        return prRobaDomace;
    }

    public void setPrRobaDomace(String prRobaDomace) {
        this.prRobaDomace = prRobaDomace;
    }

    public String getPrRobaIzvoz() {
        return prRobaIzvoz;
    }

    public void setPrRobaIzvoz(String prRobaIzvoz) {
        this.prRobaIzvoz = prRobaIzvoz;
    }

    public String getPrUpotrebRobe() {
        return prUpotrebRobe;
    }

    public void setPrUpotrebRobe(String prUpotrebRobe) {
        this.prUpotrebRobe = prUpotrebRobe;
    }

    public String getPrUslugeDomace() {
        return prUslugeDomace;
    }

    public void setPrUslugeDomace(String prUslugeDomace) {
        this.prUslugeDomace = prUslugeDomace;
    }

    public String getPrUslugeIzvoz() {
        return prUslugeIzvoz;
    }

    public void setPrUslugeIzvoz(String prUslugeIzvoz) {
        this.prUslugeIzvoz = prUslugeIzvoz;
    }

    public String getRazlikauceni() {
        return razlikauceni;
    }

    public void setRazlikauceni(String razlikauceni) {
        this.razlikauceni = razlikauceni;
    }

    public String getReprezentacija() {
        return reprezentacija;
    }

    public void setReprezentacija(String reprezentacija) {
        this.reprezentacija = reprezentacija;
    }

    public String getSopstPotrosnja() {
        return sopstPotrosnja;
    }

    public void setSopstPotrosnja(String sopstPotrosnja) {
        this.sopstPotrosnja = sopstPotrosnja;
    }

    public String getZaliha() {
        return zaliha;
    }

    public void setZaliha(String zaliha) {
        this.zaliha = zaliha;
    }
}
