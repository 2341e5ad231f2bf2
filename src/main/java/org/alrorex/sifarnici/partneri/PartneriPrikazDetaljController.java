/*
 * Shows one partner in a read-only detail form and keeps the partner's sub-frames in step with it.
 * loadData takes the partner id from the selected row of the frame's grid, keeps it in pk, and
 * loads that single row through QueryUtil. loadDataCompleted then hands the loaded id to every
 * sub-frame controller as its foreign key and reloads their grids and forms. A typed code or name
 * is resolved in a fixed order: exact code, then exact short name, then a substring search that
 * opens a lookup dialog. The dialog calls back into this controller by method name, and the match
 * is selected in the grid by pozicionirajSeNaPartnera.
 */
package org.alrorex.sifarnici.partneri;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.partneri.PartneriGridVO;
import org.alrorex.VOObjekti.partneri.PartneriPrikazVO;
import org.alrorex.api.DialogSifarnik;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.util.java.Consts;

public class PartneriPrikazDetaljController extends FormController {
    private PartneriFrame frame=null;
    /**
     * The connection is taken once, when the controller is built, and every query in this class
     * runs on it.
     */
    private Connection conn=Konekcija.uzmiKonekciju();
    /**
     * Keeps the last loaded partner id. When no grid row is selected (row == -1), loadData queries
     * with this previous value, which is 0 before any selection.
     */
    private int pk;
    /**
     * Set by traziSifruPartnera so that odabranEnter can close the same dialog later.
     */
    private DialogSifarnik jdlg;
    public PartneriPrikazDetaljController(PartneriFrame frame) {
        this.frame=frame;
    }
   
    /**
     * QueryUtil.getQuery runs the SQL and fills a PartneriPrikazVO, using attribute2dbField to
     * match each value-object attribute to a selected column. "Y" and "N" are the strings that
     * stand for boolean true and false.
     */
    public Response loadData(Class valueObjectClass) {
        try {
            int row=frame.getGrid().getSelectedRow();
                if(row!=-1) {
                    PartneriGridVO vo=(PartneriGridVO)frame.getGrid().getVOListTableModel().getObjectForRow(row);
                    pk=vo.getPartneriId();
                }
            String sql="SELECT " +
                " partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.pib,partneri.mesto " +
                ""+
                "FROM "+
                " partneri "+
                ""+
                "WHERE "+
                "partneri.partneri_id = "+pk ;
            // Keys are PartneriPrikazVO attribute names and values are the qualified columns from
            // the SELECT above, so the two lists must stay in step.
            Map attribute2dbField = new HashMap();
                attribute2dbField.put("partneriId","partneri.partneri_id");
                attribute2dbField.put("partneriSifra","partneri.partneri_sifra");
                attribute2dbField.put("kratakNaziv","partneri.kratak_naziv");
                attribute2dbField.put("pib","partneri.pib");
                attribute2dbField.put("mesto","partneri.mesto");
            return QueryUtil.getQuery(conn,sql,new ArrayList(),attribute2dbField,PartneriPrikazVO.class,"Y","N",false);
        }
        catch (Exception ex) {
            // Any failure is returned as an ErrorResponse carrying the exception message, so the
            // form reports it and nothing is thrown to the caller.
            return new ErrorResponse(ex.getMessage());
        }
    } 


    public void loadDataCompleted(boolean error) {
            // Reads the value object now held in the form model, which is the row loaded by
            // loadData.
            PartneriPrikazVO vo=(PartneriPrikazVO) frame.getFormPrikazArtikla().getVOModel().getValueObject();
            // Every sub-frame controller gets the new partner id before any grid is reloaded
            // below. If the order were reversed, the grids would query with the previous partner's
            // key.
            frame.getFrameTekuci().getController().setSpoljniKljuc(vo.getPartneriId());
            frame.getFrameKontakti().getController().setSpoljniKljuc(vo.getPartneriId());
            frame.getFrameObjekti().getController().setSpoljniKljuc(vo.getPartneriId());
            frame.getFrameReferenti().getController().setSpoljniKljuc(vo.getPartneriId());
            frame.getFrameGrupeValuta().getController().setSpoljniKljuc(vo.getPartneriId());
            frame.getFrameGrupeRabat().getController().setSpoljniKljuc(vo.getPartneriId());
            frame.getFrameRabatKupac().getController().setSpoljniKljuc(vo.getPartneriId());
            frame.getFrameRabatDobavljac().getController().setSpoljniKljuc(vo.getPartneriId());
            frame.getFramePartneriUgovor().getFormPartneriUgovorController().setSpoljniKljuc(vo.getPartneriId());
            frame.getFramePartneriIpad().getFormPartneriIpadController().setSpoljniKljuc(vo.getPartneriId());
            frame.getFramePartneriPlan().getController().setSpoljniKljuc(vo.getPartneriId());
            frame.getTextSifra().setValue(vo.getPartneriSifra());
            
                // clearData empties the grid before reloadData, so rows of the previous partner
                // are not shown while the new query runs.
                frame.getFrameTekuci().getGrid().clearData();
                frame.getFrameTekuci().getGrid().reloadData();
                
                frame.getFrameKontakti().getGrid().clearData();
                frame.getFrameKontakti().getGrid().reloadData();
                
                frame.getFrameObjekti().getGrid().clearData();
                frame.getFrameObjekti().getGrid().reloadData();
                
                frame.getFrameReferenti().getGrid().clearData();
                frame.getFrameReferenti().getGrid().reloadData();
                
                frame.getFrameGrupeRabat().getGrid().clearData();
                frame.getFrameGrupeRabat().getGrid().reloadData();
                
                frame.getFrameGrupeValuta().getGrid().clearData();
                frame.getFrameGrupeValuta().getGrid().reloadData();
                
                frame.getFrameRabatKupac().getGrid().clearData();
                frame.getFrameRabatKupac().getGrid().reloadData();
                
                frame.getFrameRabatDobavljac().getGrid().clearData();
                frame.getFrameRabatDobavljac().getGrid().reloadData();
                
                
                frame.getFramePartneriPlan().getGrid().clearData();
                frame.getFramePartneriPlan().getGrid().reloadData();
                       
                // proveraOpisa decides between reloading the contract form and blanking it. To
                // blank it, the form goes to INSERT, is cleaned up, and returns to READONLY,
                // leaving it empty and not editable.
                if(frame.getFramePartneriUgovor().getFormPartneriUgovorController().proveraOpisa()) {
                    frame.getFramePartneriUgovor().getPartneriUgovorReload();
                }else{                    
                    frame.getFramePartneriUgovor().getFormPartneriUgovor().setMode(Consts.INSERT);
                    frame.getFramePartneriUgovor().getFormPartneriUgovor().cleanUp();
                    frame.getFramePartneriUgovor().getFormPartneriUgovor().setMode(Consts.READONLY);
                }
                // The same reload-or-blank choice as above, applied to the iPad form.
                if(frame.getFramePartneriIpad().getFormPartneriIpadController().proveraOpisa()) {
                    frame.getFramePartneriIpad().getPartneriIpadReload();
                }else{                    
                    frame.getFramePartneriIpad().getFormPartneriIpad().setMode(Consts.INSERT);
                    frame.getFramePartneriIpad().getFormPartneriIpad().cleanUp();
                    frame.getFramePartneriIpad().getFormPartneriIpad().setMode(Consts.READONLY);
                }
        
        
    }


    /**
     * This name is passed as a string to PartneriSkracenoFrame in traziSifruPartnera, so the two
     * must be kept in step. Column 2 of the result is partneri_sifra. If no partner has the id,
     * nothing changes.
     */
    public void setPrimKeySifraPartnera(int iD) {
        try {
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery("SELECT  partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.pib,partneri.mesto "+
                                                "FROM partneri "+
                                                "WHERE partneri.partneri_id = "+iD);
            if(rset.next()) {
                frame.getTextSifra().setValue(rset.getString(2));
                pozicionirajSeNaPartnera(rset.getString(2));
            }
            rset.close();stmt.close();
        }catch(SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
    /**
     * An empty text field does nothing. Both sides are upper-cased, so typing "abc" matches the
     * code "ABC". Only the first returned row is used when several short names match.
     */
    public void unesenaSifraPartnera() {
        if(frame.getTextSifra().getText().length()!=0) {
            String sifraPartnera=frame.getTextSifra().getText();
            try {
                // exact match on the code first, then on the short name
                String query="SELECT  partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.pib,partneri.mesto "+
                                    "FROM partneri "+
                                    "WHERE upper(partneri.partneri_sifra) = upper(?)";
                PreparedStatement stmt=conn.prepareStatement(query);
                stmt.setString(1,sifraPartnera);
                ResultSet rset=stmt.executeQuery();
                if(rset.next()) {
                    frame.getTextSifra().setValue(rset.getString(2));
                    pozicionirajSeNaPartnera(rset.getString(2));
                }else{
                    query="SELECT  partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.pib,partneri.mesto "+
                                    "FROM partneri "+
                                    "WHERE upper(partneri.kratak_naziv) = upper(?)";
                    stmt=conn.prepareStatement(query);
                    stmt.setString(1,sifraPartnera);
                    rset=stmt.executeQuery();
                    if(rset.next()) {
                        frame.getTextSifra().setValue(rset.getString(2));
                        pozicionirajSeNaPartnera(rset.getString(2));
                    }else{
                        // When neither the code nor the short name matches exactly, the search
                        // falls back to a substring search with a lookup dialog.
                        traziSifruPartnera(sifraPartnera);
                    }
                }
                rset.close();stmt.close();
            }catch(SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }
    /**
     * The term is wrapped in % signs, so "12" becomes "%12%" and matches a code such as "A120".
     * The code column is tried first, then the short name. On a name hit the term is passed
     * upper-cased. With no hit at all, an empty term is passed and the dialog opens on the code
     * column.
     */
    public void traziSifruPartnera(String sifra) {
        try {
            // "~~" is the PostgreSQL LIKE operator
            String query="SELECT  partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.pib,partneri.mesto "+
                                    "FROM partneri "+
                                    "WHERE upper(partneri.partneri_sifra) ~~ upper(?)";
            PreparedStatement stmt=conn.prepareStatement(query);
            stmt.setString(1,"%"+sifra+"%");
            ResultSet rset=stmt.executeQuery();
            String tabela,polje;
            if(rset.next()) {
                tabela="partneri";
                polje="partneri_sifra";
            }else{
                query="SELECT  partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.pib,partneri.mesto "+
                                    "FROM partneri "+
                                    "WHERE upper(partneri.kratak_naziv) ~~ upper(?)";
                stmt=conn.prepareStatement(query);
                stmt.setString(1,"%"+sifra+"%");
                rset=stmt.executeQuery();
                if(rset.next()) {
                    tabela="partneri";
                    polje="kratak_naziv";
                    sifra=sifra.toUpperCase();
                }else{
                    tabela="partneri";
                    polje="partneri_sifra";
                    sifra="";
                }
            }
            rset.close();stmt.close();
            
            // The frame receives this controller plus the names of two callback methods, along
            // with the search term, table and column chosen above.
            final PartneriSkracenoFrame prf = new PartneriSkracenoFrame(PartneriPrikazDetaljController.class,this,"setPrimKeySifraPartnera","odabranEnter",sifra,tabela,polje);
            jdlg = new DialogSifarnik(null, true);
            jdlg.setTitle("Ažuriranje artikala");
            jdlg.setPanel(prf);
            jdlg.pack();
            // place the dialog at the right edge of the browser window, with its height
            TopComponent win=WindowManager.getDefault().findTopComponent("AlrorexTopComponent");
            TopComponent wins=WindowManager.getDefault().findTopComponent("BrowserTopComponent");
            Rectangle bound = win.getBounds();
            Rectangle bounds=wins.getBounds();
            Point lokacija=win.getLocationOnScreen();
            int sirina=(int)jdlg.getPreferredSize().getWidth();
            double lokacijaX=lokacija.getX()+bound.getWidth()+(bounds.getWidth()-sirina);
            double lokacijaY=lokacija.getY();
            Dimension dim=wins.getSize();
            // The dialog keeps its preferred width but takes the browser's height, and it is
            // aligned with the top of AlrorexTopComponent.
            jdlg.setSize(sirina,dim.height);
            jdlg.setLocation((int)lokacijaX,(int)lokacijaY);
            jdlg.setVisible(true);
            jdlg.paint(jdlg.getGraphics());
         }catch(SQLException ex) {
            Exceptions.printStackTrace(ex);
         }
    }
    /**
     * Callback named in traziSifruPartnera. The id argument is ignored; the method only closes the
     * dialog.
     */
    public void odabranEnter(int idArtikal) {
        jdlg.dispose();
    }
    /**
     * Scans column 1 of the grid for an exact, case-sensitive match and stops at the first one.
     */
    public void pozicionirajSeNaPartnera(String sifra) {
        int selektujRed=-1;
                int brojRedova=frame.getGrid().getVOListTableModel().getRowCount();
                for(int i=0;i<brojRedova;i++){
                    String nasaoSifru=(String)frame.getGrid().getVOListTableModel().getValueAt(i,1);
                    if(sifra.equals(nasaoSifru)){
                        selektujRed=i;
                        break;
                    }
                }  
                // The code is not in the grid's current rows, for example because a filter hides
                // it, so the reset-filter button is clicked instead.
                if(selektujRed==-1){
                    frame.getPonistiFilterSifarnik().doClick();                   
                }else{
                    // The row is selected first because the two poveziSaGrid calls and the reload
                    // that follow it work from the selection.
                    frame.getGrid().setRowSelectionInterval(selektujRed,selektujRed);
                    frame.poveziSaGrid();
                    frame.poveziSaGridVeza();
                    frame.getFormArtikliPanel().reload();
                }        
    }
    
}
