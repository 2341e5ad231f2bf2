/*
 * Supplies and maintains the grid of packaging rows attached to one article. loadData reads the
 * artikli_ambalaza_eko rows whose artikli_id equals fk, joins them to artikli for the packaging
 * article's code, name and unit, and returns them as ArtikliAmbalazaEkoVO objects. fk has to be
 * set through setSpoljniKljuc before the grid loads, because the query reads it at call time.
 * After each load or delete the controller drives the owning frame: it re-links the entry form to
 * the grid, refreshes or clears that form, and marks the frame's tab with an icon when rows exist.
 * All database work goes through one connection taken when the controller is built.
 */
package org.alrorex.sifarnici.art.ambalazaeko;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.artikli.ArtikliAmbalazaEkoVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

/**
 * <p>Description: Controller koji upravlja gridom ambalaze artikala.</p>
 */
public class ArtikliAmbalazaEkoGridController extends org.openswing.swing.table.client.GridController implements GridDataLocator {

    /**
     * Owning frame, which supplies the grid, the entry form and the tabbed pane that the callbacks
     * below update.
     */
    private ArtikliAmbalazaEkoFrame frame = null;

    /**
     * Taken once when the controller is created and reused by every query and delete;
     * deleteRecords commits on it explicitly.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    int pk = 0;

    /**
     * Article id used in the WHERE clause of loadData; it stays zero until setSpoljniKljuc is
     * called, so a load before that filters on artikli_id = 0.
     */
    int fk = 0;

    JFrame jfr;

    public ArtikliAmbalazaEkoGridController(ArtikliAmbalazaEkoFrame frame) {
        this.frame = frame;
    }

    /**
     * Na dvostruki klik povezuje formu sa selektovanim redom grida i ponovo je ucitava.
     */
    public void doubleClick(int rowNumber,ValueObject persistentObject) {
        // The form is first bound to the clicked row and then put in mode 0, reloaded and focused,
        // so it shows the data of that row.
        frame.poveziSaGrid();
        frame.getFormUnos().setMode(0);
        frame.getFormUnos().executeReload();
        frame.getFormUnos().requestFocus();
    }


    // Oznacava tab ikonom ako postoje redovi i osvezava formu
    public void loadDataCompleted(boolean error) {

        // The icon is loaded from the classpath on every completed load and is shown on the tab at
        // index 5 only when the grid has rows.
        ImageIcon icon = new ImageIcon(this.getClass().getResource("/org/alrorex/api/images/find.gif"));
        frame.poveziSaGrid();
        // With no rows, the form is switched to mode 2 for cleanUp(true) and then back to mode 0.
        // Otherwise it stays in mode 0 and reloads from the row the grid was just re-linked to.
        if (frame.getGrid().getVOListTableModel().getRowCount() == 0) {
            frame.getjTabbedPane().setIconAt(5, null);
            frame.getFormUnos().setMode(2);
            frame.getFormUnos().cleanUp(true);
            frame.getFormUnos().setMode(0);
        }else{
            frame.getjTabbedPane().setIconAt(5, icon);
            frame.getFormUnos().setMode(0);
            frame.getFormUnos().reload();
        }
    }

    public Response loadData(int action,int startIndex,Map filteredColumns,ArrayList currentSortedColumns,ArrayList currentSortedVersusColumns,Class valueObjectType, Map otherGridParams) {
        try {
                // fk je artikli_id artikla za koji se prikazuje ambalaza
                String sql = "SELECT artikli_ambalaza_eko.artikli_ambalaza_eko_id,artikli_ambalaza_eko.tezina,artikli_ambalaza_eko.cena,artikli.sifra,artikli.naziv,artikli.jedinicamere1 " +
                        "FROM artikli_ambalaza_eko, artikli " +
                        "WHERE artikli_ambalaza_eko.artikli_id ="+fk+" AND artikli_ambalaza_eko.ambalaza_eko_id = artikli.artikli_id "+
                        "ORDER BY artikli.sifra";

                // Maps each ArtikliAmbalazaEkoVO attribute to its table-qualified column, which
                // QueryUtil uses to fill the objects and to apply grid filters and sorting. The
                // qualification keeps the artikli and artikli_ambalaza_eko columns apart.
                Map attribute2dbField = new HashMap();
                attribute2dbField.put("artikliAmbalazaEkoId", "artikli_ambalaza_eko.artikli_ambalaza_eko_id");
                attribute2dbField.put("ambalazaEkoId", "artikli_ambalaza_eko.ambalaza_eko_id");
                attribute2dbField.put("sifraAmbalaze", "artikli.sifra");
                attribute2dbField.put("nazivAmbalaze", "artikli.naziv");
                attribute2dbField.put("jmerAmbalaze", "artikli.jedinicamere1");
                attribute2dbField.put("tezina", "artikli_ambalaza_eko.tezina");
                attribute2dbField.put("cena", "artikli_ambalaza_eko.cena");
                // Y and N are the column values QueryUtil reads as true and false. GridParams
                // carries the grid's start index, filters and sort order into the query.
                return QueryUtil.getQuery(conn,sql,new ArrayList(),attribute2dbField,ArtikliAmbalazaEkoVO.class,"Y","N",new GridParams(action,startIndex,filteredColumns,currentSortedColumns,currentSortedVersusColumns,otherGridParams),false);
        } catch (Exception ex) {
            // Any failure, SQL errors included, reaches the grid as an error response instead of
            // being thrown.
            return new ErrorResponse(ex.getMessage());
        }
    }


      public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt = null;
        try {
          // One prepared statement is reused for every selected row, and each row is deleted by
          // its artikli_ambalaza_eko_id. The commit runs in finally, after the loop.
          stmt = conn.prepareStatement("delete from artikli_ambalaza_eko WHERE artikli_ambalaza_eko_id = ? ");
          for(int i=0;i<persistentObjects.size();i++) {
            ArtikliAmbalazaEkoVO vo = (ArtikliAmbalazaEkoVO)persistentObjects.get(i);
            stmt.setInt(1,vo.getArtikliAmbalazaEkoId());
            stmt.execute();
          }
          // Queued on the Swing event thread. With 3 rows left, index 2 is selected and the form
          // reloads from it. With none left, no selection is made and the form is not reloaded.
          SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                    // selektuje poslednji red i osvezava formu
                    int count = frame.getGrid().getVOListTableModel().getRowCount();
                    if (count > 0) {
                      frame.getGrid().setRowSelectionInterval(count-1,count-1);
                    }
                    int row = frame.getGrid().getSelectedRow();
                    if (row!=-1) {
                      frame.getFormUnos().reload();
                    }
            }
          });
          return new VOResponse(true);
        } catch (java.sql.SQLException ex) {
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
         * Sets the article whose packaging rows loadData reads; call it before reloading the grid.
         */
        public void setSpoljniKljuc(int fk){
         this.fk = fk;
     }

     /**
      * Returns the value last passed to setSpoljniKljuc.
      */
     public int getSpooljniKljuc() {
        return fk;
     }


}
