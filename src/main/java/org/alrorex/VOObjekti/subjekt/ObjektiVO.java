package org.alrorex.VOObjekti.subjekt;

import org.openswing.swing.message.receive.java.ValueObject;

public class ObjektiVO implements ValueObject {

    private Integer objektiId;
    private Integer objektiSifra;
    private Integer subjektiId;

    public Integer getObjektiId() {
        return objektiId;
    }

    public void setObjektiId(Integer objektiId) {
        this.objektiId = objektiId;
    }

    public Integer getObjektiSifra() {
        return objektiSifra;
    }

    public void setObjektiSifra(Integer objektiSifra) {
        this.objektiSifra = objektiSifra;
    }

    public Integer getSubjektiId() {
        return subjektiId;
    }

    public void setSubjektiId(Integer subjektiId) {
        this.subjektiId = subjektiId;
    }
}
