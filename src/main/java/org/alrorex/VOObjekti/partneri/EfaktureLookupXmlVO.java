/*
 * Mutable OpenSwing value object with one String and two Integer fields; property names such as
 * naziveFaktureXml and vezaeFaktureXml differ from naziv and veza in EfaktureXmlVO, so copying
 * that matches by name does not line them up.
 */
package org.alrorex.VOObjekti.partneri;

import org.openswing.swing.message.receive.java.ValueObject;

public class EfaktureLookupXmlVO implements ValueObject {

    private String naziveFaktureXml;
    private Integer vezaeFaktureXml;
    /**
     * Same property name as in EfaktureXmlVO, so this one does match.
     */
    private Integer efaktureXmlid;

    public String getNaziveFaktureXml() {
        return naziveFaktureXml;
    }

    public void setNaziveFaktureXml(String naziveFaktureXml) {
        this.naziveFaktureXml = naziveFaktureXml;
    }

    public Integer getVezaeFaktureXml() {
        return vezaeFaktureXml;
    }

    public void setVezaeFaktureXml(Integer vezaeFaktureXml) {
        this.vezaeFaktureXml = vezaeFaktureXml;
    }

    public Integer getEfaktureXmlid() {
        return efaktureXmlid;
    }

    public void setEfaktureXmlid(Integer efaktureXmlid) {
        this.efaktureXmlid = efaktureXmlid;
    }
}
