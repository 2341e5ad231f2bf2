/*
 * Pairs an Integer id with an error code string and its prevodSrpski text, all null until set.
 */
package org.alrorex.VOObjekti.regioni;

import org.openswing.swing.message.receive.java.ValueObject;

public class EfaktureErrorcodeVO implements ValueObject {

    private Integer eFaktureErrorcodeId;
    private String errorcode;
    private String prevodSrpski;

    /**
     * With two upper-case letters after get, JavaBeans introspection names this property
     * EFaktureErrorcodeId, not eFaktureErrorcodeId.
     */
    public Integer getEFaktureErrorcodeId() {
        return eFaktureErrorcodeId;
    }

    public void setEFaktureErrorcodeId(Integer eFaktureErrorcodeId) {
        this.eFaktureErrorcodeId = eFaktureErrorcodeId;
    }

    public String getErrorcode() {
        return errorcode;
    }

    public void setErrorcode(String errorcode) {
        this.errorcode = errorcode;
    }

    public String getPrevodSrpski() {
        return prevodSrpski;
    }

    public void setPrevodSrpski(String prevodSrpski) {
        this.prevodSrpski = prevodSrpski;
    }
}
