/*
 * Controls the header form, where a change of subject refreshes the grid. validateControl accepts
 * every change and passes a new subjektiId to promenjenSubjekt. That method reads an id held by
 * the frame: 0 means just reload the grid. Any other value is first written into the header value
 * object and pulled into its control, and the grid is reloaded. The frame's id is then reset to 0.
 */
package org.alrorex.sifarnici.aopbr;

import java.sql.Connection;
import java.sql.Date;

import org.alrorex.VOObjekti.SubjektiComboVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;

public class AopVrednostiZaglavljeDetaljPanelController extends FormController {
    
    private AopVrednostiFrame frame = null;
    
    private final Connection conn = Konekcija.uzmiKonekciju();
    
    
    public AopVrednostiZaglavljeDetaljPanelController(AopVrednostiFrame frame) 
    {
       this.frame = frame;
    }
    
    
    public void loadDataCompleted(boolean error) 
    {
    }
    
    
    public boolean validateControl(String attributeName,Object oldValue,Object newValue)
    {
        
        // The Integer is unboxed for promenjenSubjekt, so a null new value throws a
        // NullPointerException.
        if(attributeName.equals("subjektiId"))
            promenjenSubjekt((Integer) newValue);
        
        return true;
    }
    

    public void createPersistentObject(ValueObject persistentObject) 
    {
    }
    
    
    /**
     * Returns the current moment as a java.sql.Date.
     */
    public static java.sql.Date getCurrentJavaSqlDate() 
    {
        java.util.Date today = new java.util.Date();
	return new java.sql.Date(today.getTime());
    }
    
    
    public void promenjenSubjekt(int newValue)
    {
        // The new value passed in is not read; the branch depends only on the frame's stored
        // subject id.
        if( frame.getIdSubjekt() == 0)
        {   
            frame.getGrid().reloadData();
        }
        else
        {
            SubjektiComboVO vo = (SubjektiComboVO) frame.getFormZaglavlje().getVOModel().getValueObject();
            vo.setSubjektiId(frame.getIdSubjekt());
            frame.getFormZaglavlje().pull("subjektiId");
            frame.getGrid().reloadData();
            // Resetting to 0 means the pull above, and later subject changes, take the plain
            // reload branch.
            frame.setIdSubjekt(0);
        }
         
    }
    
    
}
