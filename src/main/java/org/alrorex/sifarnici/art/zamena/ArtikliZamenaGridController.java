/*
 * Loads, deletes and reacts to the replacement rows shown in ArtikliZamenaFrame's grid. loadData
 * joins artikli_zamena with artikli for the article id in fk and hands paging, filtering and
 * sorting to QueryUtil. Because of that, setSpoljniKljuc must be called before the grid is
 * reloaded. After each load, loadDataCompleted relinks the frame's form, sets or clears the tab
 * icon and empties or reloads the form. Deletes and queries share one connection, taken from
 * Konekcija when the controller is created.
 */
package org.alrorex.sifarnici.art.zamena;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.artikli.ZamenaArtiklaGridVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.util.java.Consts;

public class ArtikliZamenaGridController extends GridController implements GridDataLocator
{
    private ArtikliZamenaFrame frame = null;
    /**
     * Taken once per controller instance and shared by every load and delete; deleteRecords
     * commits on it.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    int pk=0;
    int fk=0;
    JFrame jfr;
    
    /**
    * Constructor.
    * @param frame forma sa gridom koji se kontroliše
    */
    public ArtikliZamenaGridController(ArtikliZamenaFrame frame) 
    {
        this.frame = frame;
    }

    /**
     * A double-click relinks the form and reloads it read-only with the clicked row's record, then
     * moves focus to the form.
     */
    public void doubleClick(int rowNumber,ValueObject persistentObject)
    {
        frame.poveziSaGrid();
        frame.getFormUnos().setMode(Consts.READONLY);
        frame.getFormUnos().executeReload();
        frame.getFormUnos().requestFocus();
        
    }
    
    /**
     * Runs after every load. An empty result removes the icon from tab 6 and clears the form,
     * switching it to EDIT for cleanUp and back to READONLY. Otherwise the icon is set and the
     * form reloads read-only for the linked row.
     */
    public void loadDataCompleted(boolean err)
    {
        // ikona na tabu se prikazuje samo ako u gridu ima zamena
        ImageIcon icon= new ImageIcon(this.getClass().getResource("/org/alrorex/api/images/find.gif"));
        frame.poveziSaGrid();
        if (frame.getGrid().getVOListTableModel().getRowCount()==0 )
        {
            frame.getjTabbedPane().setIconAt(6,null);
            frame.getFormUnos().setMode(Consts.EDIT);
            frame.getFormUnos().cleanUp(true);
            frame.getFormUnos().setMode(Consts.READONLY);
        }
        else
        {
            frame.getjTabbedPane().setIconAt(6,icon);
            frame.getFormUnos().setMode(Consts.READONLY);
            frame.getFormUnos().reload();
        }
    }
    
    
    /**
     * fk is concatenated into the SQL text, so the bind list passed to QueryUtil is empty. For
     * example, fk=42 gives "WHERE artikli_zamena.artikli_id =42". With fk still 0, the query
     * selects rows whose artikli_id is 0.
     */
    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns,
      ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams)
    {
        try
        {
            String sql="SELECT artikli_zamena.artikli_zamena_id," +
                       "artikli.sifra,"+
                       "artikli.naziv,"+
                       "artikli.jedinicamere1,"+
                       "artikli_zamena.procenat "+
                       "FROM artikli_zamena, artikli "+
                       "WHERE artikli_zamena.artikli_id ="+fk+" AND artikli_zamena.artikli_za_zamenu_id = artikli.artikli_id ORDER BY artikli.sifra";
            
            // Maps each grid attribute to its SQL column, so QueryUtil can turn grid filters and
            // sort clicks into conditions on the right column. The keys must match the column
            // names set in the frame.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("artikliZamenaId","artikli_zamena.artikli_zamena_id");
            attribute2dbField.put("sifraZamene","artikli.sifra");
            attribute2dbField.put("nazivZamene","artikli.naziv");
            attribute2dbField.put("jmerZamene","artikli.jedinicamere1");
            attribute2dbField.put("procenat","artikli_zamena.procenat");

            return QueryUtil.getQuery(conn,sql,new ArrayList(),
                                              attribute2dbField,
                                              ZamenaArtiklaGridVO.class,
                                              "Y","N",
                                              new GridParams(action,
                                                             startIndex,
                                                             filteredColumns,
                                                             currentSortedColumns,
                                                             currentSortedVersusColumns,
                                                             otherGridParams),false);
        }
        catch (Exception ex)
        {
            // Any failure, including a failed query, reaches the grid as an ErrorResponse carrying
            // only the exception message.
            return new ErrorResponse(ex.getMessage());
        }
    }
    
    /**
     * Delete records.
     * This method can be overridable: if it is overrided and returns VOResponse, grid will be reloaded.
     * @param persistentObjects list of value objects to delete
     * @return an ErrorResponse value object in case of errors, VOResponse if ok
     */
    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception 
    {

        // define SQL statement to execute for each selected row
        PreparedStatement stmt =null;

        try 
        {
            //define delete statement
            stmt = conn.prepareStatement("delete from artikli_zamena WHERE artikli_zamena_id = ? ");

            // One prepared statement is reused for all selected rows, each deleted by its
            // artikliZamenaId; a failure stops the loop at that row.
            for(int i=0;i<persistentObjects.size();i++) 
            {
                ZamenaArtiklaGridVO vo = (ZamenaArtiklaGridVO)persistentObjects.get(i);

                // set values to delete...
                stmt.setInt(1,vo.getArtikliZamenaId());

                // perform delete
                stmt.execute();
            }
            // Deferred to the event thread so the selection runs after the grid has processed the
            // delete. It selects the last row of the model and reloads the form only if a row ends
            // up selected.
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount()-1,frame.getGrid().getVOListTableModel().getRowCount()-1);
                    int row=frame.getGrid().getSelectedRow();
                    if (row!=-1)
                        frame.getFormUnos().reload();
                }
            });
            return new VOResponse(true);
        }
        catch (SQLException ex)
        {
            return new ErrorResponse(ex.getMessage());
        }
        finally
        {
            // Closing and committing sit in finally, so rows already deleted before a failure are
            // committed too; errors raised here are swallowed.
            try
            {
                stmt.close();
                conn.commit();
            }
            catch (SQLException ex1)
            {
            }
        }
    }
    
    /**
     * Only stores the article id for the next loadData; it does not reload the grid itself.
     */
    public void setSpoljniKljuc(int fk)
    {
        this.fk=fk;
    }
    public int getSpooljniKljuc()
    {
        return this.fk;
    }
    
}
