/*
 * Holds one row of seventeen properties: two Integer ids and fifteen String fields. Sixteen of
 * them share name and type with ObjektiKontaVO, while the id objektiKontaGpId has no counterpart
 * there, and ObjektiKontaVO has eleven of its own, its id included. Copying between the two is
 * done property by property, and the extra values are lost when copying into this class.
 */
package org.alrorex.VOObjekti.subjekt;

import org.openswing.swing.message.receive.java.ValueObject;

public class ObjektiKontaGpVO implements ValueObject {

    /**
     * All fifteen text fields are String, not numbers, so leading zeros and separators are kept
     * exactly as set, and an empty string and null remain different values.
     */
    private String kalo;
    private String manjak;
    private String nvDomace;
    private String nvIzvoz;
    private String nvUpotrebRobe;
    /**
     * objektiId and objektiKontaGpId are both nullable Integers, and nothing here checks that one
     * row exists per objektiId or that either id is set.
     */
    private Integer objektiId;
    private Integer objektiKontaGpId;
    private String poklon;
    private String prRobaDomace;
    private String prRobaIzvoz;
    private String prUpotrebRobe;
    private String prUslugeDomace;
    private String prUslugeIzvoz;
    /**
     * The property name razlikauceni is identical in this class and in ObjektiKontaVO, so a
     * name-matching copier pairs them.
     */
    private String razlikauceni;
    private String reprezentacija;
    private String sopstPotrosnja;
    private String zaliha;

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

    public Integer getObjektiKontaGpId() {
        return objektiKontaGpId;
    }

    public void setObjektiKontaGpId(Integer objektiKontaGpId) {
        this.objektiKontaGpId = objektiKontaGpId;
    }

    public String getPoklon() {
        return poklon;
    }

    public void setPoklon(String poklon) {
        this.poklon = poklon;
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

    /**
     * Like every setter here, it stores the reference given, null included, with no trimming.
     */
    public void setZaliha(String zaliha) {
        this.zaliha = zaliha;
    }
}
