/*
 * Drives the header form that chooses a partner, an article and a manufacturer for the sales
 * conditions grid. Picking a partner narrows the article combo to that partner, and picking an
 * article narrows the partner combo to that article, by setting filters on their locators and
 * reloading. After construction, the form is put in mode 1, both filters are reset and the grid is
 * reloaded. On confirmation, a stored procedure fills conditions for the chosen partner and
 * manufacturer, and the grid is refreshed.
 */
package org.alrorex.sifarnici.uslprod;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.uslprod.UslProdZaglavljeVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.WaitDialog;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;

public class UslProdZaglavljeDetaljFrameController extends FormController{
    private UsloviProdajeFrame frame=null;
    private Connection conn=Konekcija.uzmiKonekciju();
        
    public UslProdZaglavljeDetaljFrameController(UsloviProdajeFrame frame) {
        this.frame=frame;
        // Runs after the constructor returns, on the event thread.
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                frame.getFormZaglavljePanel().setMode(1); 
                postaviPartnere();
            }
        });
    }

    public void loadDataCompleted(boolean error) {
    }
    /**
     * Every change is accepted. For partneriId and artikliId the new value is cast to Integer and
     * unboxed, so it must be non-null.
     */
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        if(attributeName.equals("partneriId"))            
            promenjenPartner((Integer)newValue);
        if(attributeName.equals("artikliId"))            
            promenjenArtikal((Integer)newValue);
        return true;
    }
    public void createPersistentObject(ValueObject persistentObject) {
     
    }
    /**
     * Does nothing unless the header marks a partner as chosen. Otherwise it filters the article
     * locator by that partner, reloads the combo and selects the first article if there is one.
     */
    public void promenjenPartner(int newValue) {
        UslProdZaglavljeVO vo = (UslProdZaglavljeVO)frame.getFormZaglavljePanel().getVOModel().getValueObject();
        if(vo.isIzabranPartner()) {
            frame.getArtikalUslProdComboLocator().setPartner(newValue);
            frame.getArtikalUslProdComboLocator().setSelektovanPartner(vo.isIzabranPartner());
            frame.getArtikalCombo().reloadItems();
            if(frame.getArtikalCombo().getRowCount()>0)
                frame.getArtikalCombo().setSelectedIndex(0);
        }
    }
     /**
      * Mirrors promenjenPartner: when an article is chosen, the partner combo is narrowed to
      * partners tied to that article.
      */
     public void promenjenArtikal(int newValue) {            
            UslProdZaglavljeVO vo = (UslProdZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
            if(vo.isIzabranArtikal()) {
                frame.getPartnerComboLocator().setArtikal(newValue);
                frame.getPartnerComboLocator().setSelektovanArtikal(vo.isIzabranArtikal());
                frame.getPartnerCombo().reloadItems();
                if(frame.getPartnerCombo().getRowCount()>0)
                    frame.getPartnerCombo().setSelectedIndex(0);
            }
    }
    /**
     * A locator value of 0 with its flag off lifts the filter, so both combos list everything
     * again before their first entries are selected. The grid is then cleared and reloaded against
     * the reset header.
     */
    public void postaviPartnere() {
        frame.getPartnerComboLocator().setArtikal(0);
        frame.getPartnerComboLocator().setSelektovanArtikal(false);
        
        frame.getArtikalUslProdComboLocator().setPartner(0);
        frame.getArtikalUslProdComboLocator().setSelektovanPartner(false);
        
        if(frame.getPartnerCombo().getRowCount()>0)
            frame.getPartnerCombo().setSelectedIndex(0);
        if(frame.getArtikalCombo().getRowCount()>0)
            frame.getArtikalCombo().setSelectedIndex(0);
       frame.getGrid().clearData(); 
       frame.getGrid().reloadData();
    }
    /**
     * Only an explicit No cancels. A manufacturer id of 0 is rejected, because the procedure fills
     * by manufacturer for the chosen partner.
     */
    public void napuniArtikle() {
        
        int izbor=OptionPane.showConfirmDialog(frame,"Da li Punite artikle ?","Punjenje",JOptionPane.YES_NO_OPTION,JOptionPane.INFORMATION_MESSAGE);
        if(izbor==JOptionPane.NO_OPTION)
            return;
        UslProdZaglavljeVO vo = (UslProdZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        if(vo.getProizvodjaciId()==0) {
            OptionPane.showMessageDialog(frame,"Morate odabrati proizvođača\nza punjenje po proiyvođaču\n","AisPmm (greška)",JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        
        
        try {
            
            WaitDialog.setPoruka("Punjenje...");
            WaitDialog.showDialog();
            // The procedure takes the partner id first, then the manufacturer id.
            CallableStatement call=conn.prepareCall("{call napuni_usl_prod_proizvodjaci(?,?)}");             
            call.setInt(1,vo.getPartneriId());
            call.setInt(2,vo.getProizvodjaciId());
            call.executeQuery();
            WaitDialog.hideDialog();
            frame.getGrid().clearData();
            frame.getGrid().reloadData();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            try {
                // Commits whether or not the call succeeded. A commit failure is only logged.
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }

        }
    }
}
