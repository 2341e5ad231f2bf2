/*
 * A form controller for the article detail form of ArtikliOsFrame, plus lookup by article code.
 * loadData reads one artikli row by the id of the selected grid row. loadDataCompleted then passes
 * that id to the vehicle and description sub-panel controllers and either reloads each sub-form or
 * blanks it. unesenaSifraArtikla resolves typed text by exact code, then by exact name, and
 * otherwise calls traziSifruArtikla, which opens a lookup dialog whose choice comes back through
 * odabranEnter. Both paths end in pozicionirajSeNaArtikal, which selects the matching grid row.
 * All queries share one connection taken at construction.
 */
package org.alrorex.sifarnici.ossred.sredstva;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.ossred.ArtikliOsGridVO;
import org.alrorex.VOObjekti.ossred.ArtikliOsPrikazVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PrikazSifarnikaDokument;
import org.openide.util.Exceptions;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.util.java.Consts;

public class ArtikliOsPrikazDetaljController extends FormController {

  private ArtikliOsFrame frame = null;
  /**
   * One connection is fetched when the controller is built and reused by every query here; the
   * lookup methods commit it in their finally blocks.
   */
  private Connection conn = Konekcija.uzmiKonekciju();
  /**
   * When no grid row is selected, loadData reuses the key from its previous call, or 0 if there
   * was none.
   */
  private int pk;
  /**
   * Assigned in traziSifruArtikla and used in odabranEnter to hide the dialog, so odabranEnter
   * expects traziSifruArtikla to have opened it.
   */
  private PrikazSifarnikaDokument psd;
  
  public ArtikliOsPrikazDetaljController(ArtikliOsFrame frame) {
     this.frame = frame;
  }
  public Response loadData(Class valueObjectClass) {

    try {
        int row = frame.getGrid().getSelectedRow();
        if (row != -1) {
            ArtikliOsGridVO gridVO = (ArtikliOsGridVO)frame.getGrid().getVOListTableModel().getObjectForRow(row);
            pk = gridVO.getArtikliId();
        }
        String sql =
                "SELECT  artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM  artikli "+
                        "WHERE artikli.artikli_id = "+pk;
        // Maps value-object attribute names to columns; QueryUtil uses it to fill the
        // ArtikliOsPrikazVO properties from the result row.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("artikliId", "artikli.artikli_id");
        attribute2dbField.put("sifraArtikla", "artikli.sifra");
        attribute2dbField.put("nazivArtikla", "artikli.naziv");
        attribute2dbField.put("jedinicamere1", "artikli.jedinicamere1");

        // The query runs with an empty bind-value list; any exception along the way is returned as
        // an ErrorResponse carrying its message instead of being thrown.
        return QueryUtil.getQuery(
                conn,
                sql,
                new ArrayList(),
                attribute2dbField,
                ArtikliOsPrikazVO.class,
                "Y",
                "N",
                false);
    } catch (Exception ex) {
        return new ErrorResponse(ex.getMessage());
    }
}
    /**
     * Both sub-controllers get the loaded article id before proveraVozilo and proveraOpisa are
     * called, so each check and reload works on this article.
     */
    public void loadDataCompleted(boolean error) {
        ArtikliOsPrikazVO vo = (ArtikliOsPrikazVO)frame.getFormPrikazArtikla().getVOModel().getValueObject();
        frame.getFrameArtikliOsVozilo().getArtikliVoziloDetaljController().setSpoljniKljuc(vo.getArtikliId());
        frame.getFrameArtikliOsOpis().getFormArtikliOpisController().setSpoljniKljuc(vo.getArtikliId());
        frame.getTextSifra().setValue(vo.getSifraArtikla());
        if (frame.getFrameArtikliOsVozilo().getArtikliVoziloDetaljController().proveraVozilo()) {
             frame.getFrameArtikliOsVozilo().getArtikliVoziloReload();        
        }else{
            //pravi novi slog
            frame.getFrameArtikliOsVozilo().getFormArtikliVozilo().setMode(Consts.INSERT);
            // A switch to INSERT, then cleanUp, then READONLY empties the sub-form's fields,
            // leaving it blank and read-only when the check fails.
            frame.getFrameArtikliOsVozilo().getFormArtikliVozilo().cleanUp();
            frame.getFrameArtikliOsVozilo().getFormArtikliVozilo().setMode(Consts.READONLY);            
        }
        if (frame.getFrameArtikliOsOpis().getFormArtikliOpisController().proveraOpisa()){
            frame.getFrameArtikliOsOpis().getArtikliOpisReload();        
        }else{
            //pravi novi slog
            frame.getFrameArtikliOsOpis().getFormArtikliOpis().setMode(Consts.INSERT);
            frame.getFrameArtikliOsOpis().getFormArtikliOpis().cleanUp();
            frame.getFrameArtikliOsOpis().getFormArtikliOpis().setMode(Consts.READONLY);           
        }
        
    }
    /**
     * Empty; its name is passed to the lookup frame as a callback name in traziSifruArtikla.
     */
    public void setPrimKeySifraArtikla(int id){
        
    }

    public void unesenaSifraArtikla(){
        //ako je unesena sifra artikla i user pritisne enter
        if(frame.getTextSifra().getText().length()>0){
            String sifraArtikla = frame.getTextSifra().getText();
            //prvo trazi novu sifru tacno kakva je uneta, ako je naso onda je nasao dobar np 00885
            try {
                String query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM artikli WHERE artikli.sifra = ?";
                PreparedStatement stmt = conn.prepareStatement(query);
                stmt.setString(1, sifraArtikla);
                ResultSet rset = stmt.executeQuery();
                if(rset.next()){
                    // The field is overwritten with the stored code from column 2, so it shows the
                    // database value that the grid search compares against.
                    frame.getTextSifra().setValue(rset.getString(2));
                    pozicionirajSeNaArtikal(rset.getString(2));
                }else{
                    //ako niste nasli sifru, trazi naziv artikla
                    query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM artikli WHERE artikli.naziv = ?";
                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, sifraArtikla);
                    rset = stmt.executeQuery();
                    if(rset.next()){
                        frame.getTextSifra().setValue(rset.getString(2));
                        pozicionirajSeNaArtikal(rset.getString(2));
                    }else{
                        //ako niste nasli ni po nazivu ni po sifri artikla otvara sifarnik i trazi Artikle pomocu te sifre
                        traziSifruArtikla(sifraArtikla);
                    }
                }
                rset.close();
                stmt.close();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    public void traziSifruArtikla(String sifra){
            
        //ako ne mogne da nadje tacnu sifru, trazi u artiklima_os po delimicnom matchu
        //ukoliko ne nadje po delimicnom matchu trazi, po delimicnom matchu po nazinu artikla
        //ukoliko i to nije nasao, izbacuje sve artikle iz sifarnika i user biraja sa liste
        try {
            // In PostgreSQL ~~ is LIKE, and the text is wrapped in %, so "88" matches a code such
            // as "00885"; only artikli rows linked from artikli_os are searched.
            String query = "SELECT artikli_os.artikli_os_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM artikli_os,artikli " +
                    "WHERE artikli_os.artikli_id = artikli.artikli_id AND artikli.sifra ~~ ?";
            PreparedStatement stmt = conn.prepareStatement(query);
            stmt.setString(1, "%"+sifra+"%");
            ResultSet rset = stmt.executeQuery();
            String tabela,polje;
            // Only whether a row exists is checked; the rows themselves are not read, and the
            // table and field chosen here tell the lookup frame how to filter.
            if (rset.next()) {
                tabela = "artikli_os";
                polje = "sifra";
            } else {
                query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM artikli " +
                        "WHERE artikli.naziv ~~ upper(?)";
                stmt = conn.prepareStatement(query);
                stmt.setString(1, "%"+sifra+"%");
                rset = stmt.executeQuery();
                if(rset.next()) {
                    tabela = "artikli_os";
                    polje = "naziv";
                    // The name pattern is uppercased in SQL, so the search text is uppercased too
                    // and the lookup frame filters with the same text.
                    sifra = sifra.toUpperCase();
                }else{
                    tabela = "artikli";
                    polje = "sifra";
                    // With no partial match at all, the dialog gets an empty search text on the
                    // artikli table.
                    sifra = "";
                }
            }
            frame.getTextSifra().requestFocus();
            // A second ArtikliOsFrame is built for lookup, given this controller's class, this
            // instance, and method names to call back, including odabranEnter for the chosen row.
            ArtikliOsFrame prf = new ArtikliOsFrame(ArtikliOsPrikazDetaljController.class, this, "setPrimKeySifraArtikla", "odabranEnter",sifra, tabela,polje);
                psd = new PrikazSifarnikaDokument();
                psd.prikaziSifarnik(frame,prf,"Artikli Os");

        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }finally {
            try {
                // Committing in finally ends the transaction whether or not the lookup query
                // failed.
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }
    /**
     * Called by the lookup dialog with the chosen artikli id: hides the dialog, reads that
     * article's code, and positions the main grid on it.
     */
    public void odabranEnter(int idArtikal) {
        try {
            psd.skloniPrikazSifarnik();
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery("SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 " +
                    "FROM artikli " +
                    "WHERE artikli.artikli_id = "+idArtikal);
            if(rset.next()){
                frame.getTextSifra().setValue(rset.getString(2));
                pozicionirajSeNaArtikal(rset.getString(2));
            }
            rset.close();
            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }finally {
            try {
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        // Deferring the focus request lets events already queued, such as those from closing the
        // dialog, run first, so the code field ends up focused.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                frame.getTextSifra().requestFocus();
            }
        });
    }

    /**
     * A linear scan of grid column 1 for an exact code match; the first equal row wins.
     */
    public void pozicionirajSeNaArtikal(String sifra) {

        int selektujRed = -1;

        int brojRedova =frame.getGrid().getVOListTableModel().getRowCount();
        for (int i = 0; i < brojRedova; i++) {
            String nasaoSifru = (String)frame.getGrid().getVOListTableModel().getValueAt(i,1);
            if(sifra.equals(nasaoSifru)){
                selektujRed = i;
                break;
            }
        }
        if(selektujRed==-1){
            // If the code is not among the grid's current rows, the frame's filter-reset button is
            // clicked.
            frame.getPonistiFilterSifarnik().doClick();
        }else{
            // The row is selected first, so the linking calls and the panel reload that follow act
            // on this article.
            frame.getGrid().setRowSelectionInterval(selektujRed,selektujRed);
            frame.poveziSaGrid();
            frame.poveziSaGridVeza();
            frame.getFormArtikliPanel().reload();
        }
    }

}
