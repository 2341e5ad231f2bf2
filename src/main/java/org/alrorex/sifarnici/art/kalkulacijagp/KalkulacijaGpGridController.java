/*
 * Backs the grid of raw-material lines for a finished-product cost calculation, stored in the
 * kalkulacija_gp_novo table. Rows are loaded for the article and variant currently held in the
 * frame's form value object, and inserts take those two keys from the form as well, while each
 * grid row supplies the raw material, quantity, loss percentage and prices. On insert and update
 * the line values are recomputed from quantity, loss and price, written to the database and copied
 * back into the row object so the grid shows them. After their statements run, the write methods
 * reload the frame's bottom normativ table, and each commits the shared connection in its finally
 * block.
 */
package org.alrorex.sifarnici.art.kalkulacijagp;

import java.awt.Color;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.KalkulacijaGpGridNovoVO;
import org.alrorex.VOObjekti.KalkulacijaGpNovoVO;
import org.alrorex.VOObjekti.VarijantaNormativLookupVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.export.java.ExportOptions;
import org.openswing.swing.export.java.GridExportOptions;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public class KalkulacijaGpGridController extends GridController implements GridDataLocator {
    
    private KalkulacijaGpRepro frame = null;
    /**
     * Connection taken from Konekcija when the controller is created; every load, write and commit
     * in this class uses it.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    
    public KalkulacijaGpGridController(KalkulacijaGpRepro frame) {
        this.frame = frame;
    }
    
    public void doubleClick(int rowNumber,ValueObject persistentObject) {}
    
    public void loadDataCompleted(boolean error) {}
    
    /**
     * Cells of an attribute named mobtel get a light red background; all other cells keep the
     * default colour from GridController.
     */
    @Override
    public Color getBackgroundColor(int row,String attributedName,Object value) {
        if (attributedName.equals("mobtel"))
            return new Color(255,100,100);
        return super.getBackgroundColor(row,attributedName,value);
    }
  
    /**
     * Builds a query for the lines of the article and variant now in the form value object and
     * hands it to QueryUtil, which applies the grid's filters, sorting and paging and fills
     * KalkulacijaGpGridNovoVO objects.
     */
    public Response loadData(int action,
            int startIndex,
            Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType,
            Map otherGridParams) {
        try {            
            KalkulacijaGpNovoVO vo = (KalkulacijaGpNovoVO) frame.getOdluka().getVOModel().getValueObject();
            VarijantaNormativLookupVO vov = (VarijantaNormativLookupVO) frame.getVarijanta().getComboBox().getSelectedItem();
            String sql = "SELECT kalkulacija_gp_novo.kalkulacija_gp_novo_id,kalkulacija_gp_novo.artikli_id,kalkulacija_gp_novo.varijanta,kalkulacija_gp_novo.sirovina_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1,kalkulacija_gp_novo.kolicina,kalkulacija_gp_novo.rastur,kalkulacija_gp_novo.cena,kalkulacija_gp_novo.vrednost,kalkulacija_gp_novo.uneta_cena,kalkulacija_gp_novo.vrednost_uneto FROM kalkulacija_gp_novo, artikli WHERE kalkulacija_gp_novo.sirovina_id = artikli.artikli_id AND kalkulacija_gp_novo.artikli_id = "+vo.getArtikliId()+" AND kalkulacija_gp_novo.varijanta = "+vo.getVarijanta()+" ORDER BY artikli.naziv";
            // Maps each value-object attribute to its column, so QueryUtil can translate a filter
            // or sort on an attribute into SQL and knows which column fills which attribute.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("kalkulacijaGpId","kalkulacija_gp_novo.kalkulacija_gp_novo_id");
            attribute2dbField.put("artikliId","kalkulacija_gp_novo.artikli_id");
            attribute2dbField.put("varijanta","kalkulacija_gp_novo.varijanta");
            attribute2dbField.put("sirovinaId","kalkulacija_gp_novo.sirovina_id");
            attribute2dbField.put("sirovinaSifra","artikli.sifra");
            attribute2dbField.put("sirovinaNaziv","artikli.naziv");
            attribute2dbField.put("sirovinaJmer","artikli.jedinicamere1");
            attribute2dbField.put("kolicinaNormativ","kalkulacija_gp_novo.kolicina");
            attribute2dbField.put("rastur","kalkulacija_gp_novo.rastur");
            attribute2dbField.put("cenaKostanja","kalkulacija_gp_novo.cena");
            attribute2dbField.put("vrednost","kalkulacija_gp_novo.vrednost");
            attribute2dbField.put("unetaCena","kalkulacija_gp_novo.uneta_cena");
            attribute2dbField.put("unetaVrednost","kalkulacija_gp_novo.vrednost_uneto");
            return QueryUtil.getQuery(
                conn,
                sql,
                new ArrayList(),
                attribute2dbField,
                KalkulacijaGpGridNovoVO.class,
                "Y",
                "N",
                new GridParams(
                    action,
                    startIndex,
                    filteredColumns,
                    currentSortedColumns,
                    currentSortedVersusColumns,
                    otherGridParams),false);
        } catch (Exception ex) {
            // Any exception is turned into an error response carrying its message.
            return new ErrorResponse(ex.getMessage());
        }
    }
    
    /**
     * Inserts one new line: the article and variant come from the form value object, everything
     * else from the first object in newValueObjects, which is the only one written.
     */
    public Response insertRecords(int[] rowNumbers,ArrayList newValueObjects) throws Exception {
        KalkulacijaGpNovoVO voz = (KalkulacijaGpNovoVO)frame.getOdluka().getVOModel().getValueObject();
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("insert into kalkulacija_gp_novo(artikli_id,kolicina,cena,uneta_cena,sirovina_id,artikli_varijante_id,vrednost,varijanta,rastur,vrednost_uneto) values(?,?,?,?,?,?,?,?,?,?)");
            KalkulacijaGpGridNovoVO vo = (KalkulacijaGpGridNovoVO)newValueObjects.get(0);
            stmt.setInt(1,voz.getArtikliId());
            stmt.setBigDecimal(2,vo.getKolicinaNormativ());
            stmt.setBigDecimal(3,vo.getCenaKostanja());
            stmt.setBigDecimal(4,vo.getUnetaCena());
            stmt.setInt(5,vo.getSirovinaId());
            // The variant number is written both to artikli_varijante_id here and to varijanta
            // at parameter 8.
            stmt.setInt(6,voz.getVarijanta());
            
            // A blank loss is stored as zero, so the value reduces to price times quantity.
            if(vo.getRastur() == null) {
                vo.setRastur(BigDecimal.ZERO);
            }
            // Value is price times quantity grossed up by the loss percentage: quantity 2, loss 5
            // and price 10 give 2 + 2 × 0.05 = 2.1, times 10 = 21. Dividing by 100 always ends in
            // a finite decimal, so divide without a scale does not throw.
            BigDecimal vred = vo.getCenaKostanja().multiply((vo.getKolicinaNormativ().add(vo.getKolicinaNormativ().multiply(vo.getRastur().divide(new BigDecimal(100.00))))));
            stmt.setBigDecimal(7, vred);
            // setuj vrednost u value objekat da bi se na grid-u valjano prikazala vrednost
            vo.setVrednost(vred);
            stmt.setInt(8, voz.getVarijanta());
            stmt.setBigDecimal(9, vo.getRastur());
            
            // The same formula applied to the entered price gives the entered-price value.
            BigDecimal unVred = vo.getUnetaCena().multiply((vo.getKolicinaNormativ().add(vo.getKolicinaNormativ().multiply(vo.getRastur().divide(new BigDecimal(100.00))))));
            stmt.setBigDecimal(10, unVred);
            vo.setUnetaVrednost(unVred);
            
            stmt.execute();
            frame.getGridNormativ().getBottomTable().reload();
            Statement stmtcur =  null;
            // CURRVAL returns the value this sequence last issued in the current database session;
            // it is set on the value object as the new row's id, which updateRecords and
            // deleteRecords later use to find the row.
            String query = "SELECT CURRVAL('kalkulacija_gp_novo_kalkulacija_gp_novo_id_seq')";
            stmtcur = conn.createStatement();
            ResultSet rset = stmtcur.executeQuery(query);
            if(rset.next()){
                vo.setKalkulacijaGpId(rset.getInt(1));
                return new VOListResponse(newValueObjects,false,newValueObjects.size());
            }else{
                return new ErrorResponse("Greska ocitavanja current value...");
            }
        } catch(SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            // The commit sits in finally, so it also runs after a failed statement; errors from
            // close or commit are swallowed.
            try {
                stmt.close();
                conn.commit();
            } catch (SQLException ex1) {
            }
        }
    }
    
    /**
     * Rewrites each edited line by its kalkulacija_gp_novo_id, recomputing both values with the
     * same loss formula as insertRecords and copying them back into the row object; the article
     * and variant columns are not changed.
     */
    public Response updateRecords(int[] rowNumbers,ArrayList oldPersistentObjects,ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("update kalkulacija_gp_novo set kolicina=?,cena=?,uneta_cena=?,sirovina_id=?,vrednost=?,rastur=?,vrednost_uneto=? where kalkulacija_gp_novo_id =?");
            for (int i =0; i<persistentObjects.size(); i++) {
                KalkulacijaGpGridNovoVO vo = (KalkulacijaGpGridNovoVO)persistentObjects.get(i);
                stmt.setBigDecimal(1,vo.getKolicinaNormativ());
                stmt.setBigDecimal(2,vo.getCenaKostanja());
                stmt.setBigDecimal(3,vo.getUnetaCena());
                // Null loss becomes zero before the formula, as in insertRecords.
                if(vo.getRastur() == null) {
                    vo.setRastur(BigDecimal.ZERO);
                }
                BigDecimal vred = vo.getCenaKostanja().multiply((vo.getKolicinaNormativ().add(vo.getKolicinaNormativ().multiply(vo.getRastur().divide(new BigDecimal(100.00))))));
                vo.setVrednost(vred);
                stmt.setInt(4,vo.getSirovinaId());
                stmt.setBigDecimal(5,vred);
                stmt.setBigDecimal(6, vo.getRastur());
                
                BigDecimal unVred = vo.getUnetaCena().multiply((vo.getKolicinaNormativ().add(vo.getKolicinaNormativ().multiply(vo.getRastur().divide(new BigDecimal(100.00))))));
                stmt.setBigDecimal(7, unVred);
                vo.setUnetaVrednost(unVred);
                stmt.setInt(8,vo.getKalkulacijaGpId());
                stmt.execute();
                // The bottom table is reloaded once per updated row, inside the loop.
                frame.getGridNormativ().getBottomTable().reload();
            }
            return new VOListResponse(persistentObjects,false,persistentObjects.size());
        } catch(SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                stmt.close();
                conn.commit();
            } catch (SQLException ex1) {
            }
        }
    }
    
    /**
     * Deletes each line by its id with one reused prepared statement, reloads the bottom table
     * after the loop and returns a plain success response.
     */
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("delete from kalkulacija_gp_novo WHERE kalkulacija_gp_novo_id = ?");
            for (int i=0; i<persistentObjects.size(); i++) {
                KalkulacijaGpGridNovoVO vo = (KalkulacijaGpGridNovoVO)persistentObjects.get(i);
                stmt.setInt(1,vo.getKalkulacijaGpId());
                stmt.execute();
            }
            frame.getGridNormativ().getBottomTable().reload();
            return new VOResponse(true);
        } catch(SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                stmt.close();
                conn.commit();
            } catch (SQLException ex1) {
            }
        }
    }
    
    /**
     * Sets the title of the first exported grid to the product name and unit and the variant
     * number, split over three lines by the newline characters.
     */
    public void exportGrid(ExportOptions exportOptions) {
        GridExportOptions gridOpts = (GridExportOptions)exportOptions.getComponentsExportOptions().get(0);
        KalkulacijaGpNovoVO vo = (KalkulacijaGpNovoVO) frame.getOdluka().getVOModel().getValueObject();
        String naslov = "Kalkulacija za gotov proizvod \n"+vo.getArtikliNaziv()+"-"+vo.getArtikliJmer()+" \nVarijanta: "+vo.getVarijanta();
        gridOpts.setTitle(naslov);
    }
    
}
