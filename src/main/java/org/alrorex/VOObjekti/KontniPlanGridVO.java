/*
 * Holds one row of a grid for OpenSwing: a String kontoId and nazivKonta plus eight Integer
 * columns, each a plain property with no checks. It names its number column aopBroj where
 * KontniPlanDetaljVO has aopId, so code copying rows into that class has to map the name by hand.
 */
package org.alrorex.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObject;

public class KontniPlanGridVO implements ValueObject {

    private String kontoId;
    private String nazivKonta;
    private Integer aopBroj;
    private Integer kolonaPk1;
    private Integer aop2;
    private Integer aop3;
    private Integer aop4;
    private Integer aop9;
    private Integer indirektniTrosak;
    /**
     * An Integer here but a Boolean in KontniPlanDetaljVO, so passing getIspravka() to that
     * class's setIspravka does not compile without a conversion.
     */
    private Integer ispravka;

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

    public Integer getAopBroj() {
        return aopBroj;
    }

    public void setAopBroj(Integer aopBroj) {
        this.aopBroj = aopBroj;
    }

    public Integer getKolonaPk1() {
        return kolonaPk1;
    }

    public void setKolonaPk1(Integer kolonaPk1) {
        this.kolonaPk1 = kolonaPk1;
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

    public Integer getIndirektniTrosak() {
        return indirektniTrosak;
    }

    public void setIndirektniTrosak(Integer indirektniTrosak) {
        this.indirektniTrosak = indirektniTrosak;
    }

    public Integer getIspravka() {
        return ispravka;
    }

    public void setIspravka(Integer ispravka) {
        this.ispravka = ispravka;
    }
}
