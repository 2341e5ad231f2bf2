/*
 * Form controller for KamataTabeleFrame that reloads the frame's kam_tabele form each time
 * sifraTabeleCombo changes to a non-null value; it accepts every validation, including null values
 * and other attributes.
 */
package org.alrorex.sifarnici.kamata;

import org.openswing.swing.form.client.FormController;

public class KamataSifraTabeleDetaljFrameController extends FormController {

    private KamataTabeleFrame frame = null;

    public KamataSifraTabeleDetaljFrameController(KamataTabeleFrame frame) {
        super();
        this.frame = frame;
    }

    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        if (attributeName.equals("sifraTabeleCombo") && newValue != null) {
            Integer stCombo = (Integer) newValue;
            promenjenaSifraTabeleCombo(stCombo);
        }
        return true;
    }

    public void promenjenaSifraTabeleCombo(int newValue) {
        frame.getFormKamataTabela().reload();
    }
}
