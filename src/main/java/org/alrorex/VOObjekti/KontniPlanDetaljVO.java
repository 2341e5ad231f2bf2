/*
 * Holds every attribute of one record for a detail form as an OpenSwing ValueObject: three String,
 * twenty-two Integer and eight Boolean properties, each with a plain getter and setter. Nothing is
 * computed, validated or linked between fields. KontniPlanVO extends this class without adding
 * members. KontniPlanGridVO shares kontoId, nazivKonta, kolonaPk1, indirektniTrosak, aop2, aop3,
 * aop4 and aop9 with the same types. It has aopBroj where this class has aopId, and its ispravka
 * is an Integer where this one is a Boolean, so copying by name cannot carry those two across
 * unchanged.
 */
package org.alrorex.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObject;

public class KontniPlanDetaljVO implements ValueObject {

    /**
     * A String key, so comparison and ordering are textual; for example "10" sorts before "9".
     */
    private String kontoId;
    private String nazivKonta;
    /**
     * The Integer attributes from here on are wrappers, so each one can be null. Code that unboxes
     * one to int throws NullPointerException if it was never set.
     */
    private Integer analitika;
    private Integer aopId;
    private Integer indirektniTrosak;
    private Integer kolonaPk1;
    private Integer prenosiSe;
    private Integer blagajna;
    private Integer kontrolaPdv;
    private Integer razlikaUceni;
    private Integer tekuciKepu;
    /**
     * A Boolean wrapper with three states: true, false and null. Boolean.TRUE.equals(getIos())
     * reads null as false, while if (getIos()) throws NullPointerException on null.
     */
    private Boolean ios;
    private Integer otkupPoljop;
    private Boolean objekat;
    private Boolean troskovnoMesto;
    private Integer planskeCene;
    private Boolean devizno;
    private Boolean ispravka;
    private Integer prometPartnera;
    private Integer provizija;
    private Boolean profitniCentar;
    private Integer tekuciRacun;
    private Integer likvidnost;
    private Integer kompenzacija;
    private Integer indirektniTrosakAnaliza;
    /**
     * A second name kept apart from nazivKonta; setting one neither fills nor changes the other.
     */
    private String altNazivKonta;
    private Boolean sektor;
    /**
     * aop2, aop3, aop4 and aop9 are four separate Integer fields, not an array, and there is no
     * aop5 to aop8. Code that picks one by number has to map each name by hand.
     */
    private Integer aop2;
    private Integer aop3;
    private Integer aop4;
    private Integer aop9;
    private Integer tokoviGotovine;
    /**
     * pdv is a Boolean while kontrolaPdv above is an Integer, and nothing ties the two together.
     */
    private Boolean pdv;

    public String getKontoId() {
        return kontoId;
    }

    public void setKontoId(String kontoId) {
        this.kontoId = kontoId;
    }

    public String getNazivKonta() {
        return nazivKonta;
    }

    public void setNazivKonta(String nazivKonta) {
        this.nazivKonta = nazivKonta;
    }

    public Integer getAnalitika() {
        return analitika;
    }

    public void setAnalitika(Integer analitika) {
        this.analitika = analitika;
    }

    public Integer getAopId() {
        return aopId;
    }

    public void setAopId(Integer aopId) {
        this.aopId = aopId;
    }

    public Integer getIndirektniTrosak() {
        return indirektniTrosak;
    }

    public void setIndirektniTrosak(Integer indirektniTrosak) {
        this.indirektniTrosak = indirektniTrosak;
    }

    public Integer getKolonaPk1() {
        return kolonaPk1;
    }

    public void setKolonaPk1(Integer kolonaPk1) {
        this.kolonaPk1 = kolonaPk1;
    }

    public Integer getPrenosiSe() {
        return prenosiSe;
    }

    public void setPrenosiSe(Integer prenosiSe) {
        this.prenosiSe = prenosiSe;
    }

    public Integer getBlagajna() {
        return blagajna;
    }

    public void setBlagajna(Integer blagajna) {
        this.blagajna = blagajna;
    }

    public Integer getKontrolaPdv() {
        return kontrolaPdv;
    }

    public void setKontrolaPdv(Integer kontrolaPdv) {
        this.kontrolaPdv = kontrolaPdv;
    }

    public Integer getRazlikaUceni() {
        return razlikaUceni;
    }

    public void setRazlikaUceni(Integer razlikaUceni) {
        this.razlikaUceni = razlikaUceni;
    }

    public Integer getTekuciKepu() {
        return tekuciKepu;
    }

    public void setTekuciKepu(Integer tekuciKepu) {
        this.tekuciKepu = tekuciKepu;
    }

    /**
     * The Boolean getters use the get prefix. JavaBeans introspection accepts that for the Boolean
     * wrapper, but it recognises the is prefix only for primitive boolean, so renaming this to
     * isIos would hide the property from bean-based binding.
     */
    public Boolean getIos() {
        return ios;
    }

    public void setIos(Boolean ios) {
        this.ios = ios;
    }

    public Integer getOtkupPoljop() {
        return otkupPoljop;
    }

    public void setOtkupPoljop(Integer otkupPoljop) {
        this.otkupPoljop = otkupPoljop;
    }

    public Boolean getObjekat() {
        return objekat;
    }

    public void setObjekat(Boolean objekat) {
        this.objekat = objekat;
    }

    public Boolean getTroskovnoMesto() {
        return troskovnoMesto;
    }

    public void setTroskovnoMesto(Boolean troskovnoMesto) {
        this.troskovnoMesto = troskovnoMesto;
    }

    public Integer getPlanskeCene() {
        return planskeCene;
    }

    public void setPlanskeCene(Integer planskeCene) {
        this.planskeCene = planskeCene;
    }

    public Boolean getDevizno() {
        return devizno;
    }

    public void setDevizno(Boolean devizno) {
        this.devizno = devizno;
    }

    public Boolean getIspravka() {
        return ispravka;
    }

    public void setIspravka(Boolean ispravka) {
        this.ispravka = ispravka;
    }

    public Integer getPrometPartnera() {
        return prometPartnera;
    }

    public void setPrometPartnera(Integer prometPartnera) {
        this.prometPartnera = prometPartnera;
    }

    public Integer getProvizija() {
        return provizija;
    }

    public void setProvizija(Integer provizija) {
        this.provizija = provizija;
    }

    public Boolean getProfitniCentar() {
        return profitniCentar;
    }

    public void setProfitniCentar(Boolean profitniCentar) {
        this.profitniCentar = profitniCentar;
    }

    public Integer getTekuciRacun() {
        return tekuciRacun;
    }

    public void setTekuciRacun(Integer tekuciRacun) {
        this.tekuciRacun = tekuciRacun;
    }

    public Integer getLikvidnost() {
        return likvidnost;
    }

    public void setLikvidnost(Integer likvidnost) {
        this.likvidnost = likvidnost;
    }

    public Integer getKompenzacija() {
        return kompenzacija;
    }

    public void setKompenzacija(Integer kompenzacija) {
        this.kompenzacija = kompenzacija;
    }

    public Integer getIndirektniTrosakAnaliza() {
        return indirektniTrosakAnaliza;
    }

    public void setIndirektniTrosakAnaliza(Integer indirektniTrosakAnaliza) {
        this.indirektniTrosakAnaliza = indirektniTrosakAnaliza;
    }

    public String getAltNazivKonta() {
        return altNazivKonta;
    }

    public void setAltNazivKonta(String altNazivKonta) {
        this.altNazivKonta = altNazivKonta;
    }

    public Boolean getSektor() {
        return sektor;
    }

    public void setSektor(Boolean sektor) {
        this.sektor = sektor;
    }

    public Integer getAop2() {
        return aop2;
    }

    public void setAop2(Integer aop2) {
        this.aop2 = aop2;
    }

    public Integer getAop3() {
        return aop3;
    }

    public void setAop3(Integer aop3) {
        this.aop3 = aop3;
    }

    public Integer getAop4() {
        return aop4;
    }

    public void setAop4(Integer aop4) {
        this.aop4 = aop4;
    }

    public Integer getAop9() {
        return aop9;
    }

    public void setAop9(Integer aop9) {
        this.aop9 = aop9;
    }

    public Integer getTokoviGotovine() {
        return tokoviGotovine;
    }

    public void setTokoviGotovine(Integer tokoviGotovine) {
        this.tokoviGotovine = tokoviGotovine;
    }

    public Boolean getPdv() {
        return pdv;
    }

    public void setPdv(Boolean pdv) {
        this.pdv = pdv;
    }
}
