/*
 * Form controller for the product-costing frame that reacts to user edits: a new article reloads
 * the variant combo and selects its first entry, and a new article or variant triggers the frame's
 * table calculation only when the KALK_GP parameter equals 1.
 */
package org.alrorex.sifarnici.art.kalkulacijagp;

import java.sql.Connection;

import org.alrorex.api.Konekcija;
import org.alrorex.api.ParametriNadzor;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;

public class KalkulacijaGpDetaljFrameController extends FormController {
    
    private KalkulacijaGpRepro frame = null;
    private Connection conn = Konekcija.uzmiKonekciju();
    
    public KalkulacijaGpDetaljFrameController(KalkulacijaGpRepro frame) {
        this.frame = frame;
    }
    
    public void createPersistentObject(ValueObject persistentObject) {}
    
    public void loadDataCompleted(boolean error) {}
    
    /**
     * Null values are skipped, so clearing a field triggers nothing; returning true accepts every
     * change.
     */
    public boolean validateControl(String attributeName,Object oldValue,Object newValue) {
        if(attributeName.equals("artikliId")) {
            Integer novaVrednost = (Integer)newValue;
            if(novaVrednost != null) promenjenArtikal((Integer)newValue);
        }
        if(attributeName.equals("varijanta")){
            Integer novaVrednost = (Integer)newValue;
            if(novaVrednost != null) promenjenaVarijanta((Integer)newValue);
        }
        return(true);
    }
    
    public void promenjenArtikal(int newValue) {
        frame.getVarijantaComboLocator().setArtikal(newValue);
        frame.getVarijanta().reloadItems();
        // Selecting index 0 moves the form to the first variant of the new article instead of
        // keeping the previous selection.
        frame.getVarijanta().setSelectedIndex(0);
        Integer kalkGp = ParametriNadzor.getIntegerVrednost("KALK_GP");
        if(kalkGp == 1) {
            frame.kalkulacijaTabela();
        }
    }
    
    public void promenjenaVarijanta(int newValue) {
        Integer kalkGp = ParametriNadzor.getIntegerVrednost("KALK_GP");
        if(kalkGp == 1) {
            frame.kalkulacijaTabela();
        }
    }
    
    public void postaviArtikal() {
        // The row-count check keeps index 0 from being selected on an empty article list.
        if (frame.getArtikalCombo().getRowCount() > 0) frame.getArtikalCombo().setSelectedIndex(0);
    }
}
