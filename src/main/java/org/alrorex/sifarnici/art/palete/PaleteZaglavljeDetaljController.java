/*
 * Controls the header form of the pallet frame. A change to subjektiId runs promenjenSubjekt,
 * which updates the header's subject when the frame holds a preset id and then clears and reloads
 * the label grid, whose loadData reads that subject.
 */
package org.alrorex.sifarnici.art.palete;

import java.sql.Connection;
import java.sql.Date;

import org.alrorex.VOObjekti.SubjektiComboVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;

public class PaleteZaglavljeDetaljController extends FormController {

    private PaleteFrame frame = null;
    private final Connection conn = Konekcija.uzmiKonekciju();

    public PaleteZaglavljeDetaljController(PaleteFrame frame) {
        super();
        this.frame = frame;
    }

    public void loadDataCompleted(boolean error) {
    }

    public boolean validateControl(String attributeName,
            Object oldValue,
            Object newValue) {

        if (attributeName.equals("subjektiId") ) {
            // newValue is unboxed to int here, so a subject change must carry a non-null value.
            promenjenSubjekt((Integer) newValue);
        }
        return true;
    }

    public void createPersistentObject(ValueObject persistentObject) {

    }

    /**
     * Today's date as a java.sql.Date, built from the current time in milliseconds.
     */
    public static Date getCurrentJavaSqlDate() {

        java.util.Date today = new java.util.Date();
        return new java.sql.Date(today.getTime());
    }
    
    public void promenjenSubjekt (int newValue){
        
        // A frame id of 0 means only the grid is refreshed. A nonzero id is written into the
        // header value object and pulled into the subjektiId control, then reset to 0 so the next
        // change takes the first path.
        if (frame.getIdSubjekt() == 0) {
            frame.getGrid().clearData();
            frame.getGrid().reloadData();
        } else {
            SubjektiComboVO vo = (SubjektiComboVO) frame.getFormZaglavlje().getVOModel().getValueObject();
            vo.setSubjektiId(frame.getIdSubjekt());
            frame.getFormZaglavlje().pull("subjektiId");
            frame.getGrid().clearData();
            frame.getGrid().reloadData();
            frame.setIdSubjekt(0);
        }


    }

}
