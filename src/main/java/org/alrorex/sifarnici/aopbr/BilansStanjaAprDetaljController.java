/*
 * Backs the detail form for a single bilans_stanja_apr record. loadData takes the record id from
 * the selected grid row and reads that row through QueryUtil. insertRecord and updateRecord write
 * through the shared connection, rolling back when QueryUtil reports an error and committing on
 * success. The pk field is shared state: insertRecord stores the new id in it, so a later loadData
 * with no grid row selected reads back the record just inserted.
 */
package org.alrorex.sifarnici.aopbr;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.alrorex.VOObjekti.aopbr.BilansStanjaAprGridVO;
import org.alrorex.VOObjekti.aopbr.BilansStanjaAprVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;

public class BilansStanjaAprDetaljController extends FormController 
{
    
    private BilansStanjaAprFrame frame = null;
    
    private Connection conn = Konekcija.uzmiKonekciju();
    
    /**
     * Id of the record the form shows; set from the grid selection or from a fresh insert.
     */
    private int pk;

    public BilansStanjaAprDetaljController(BilansStanjaAprFrame frame) 
    {
       this.frame = frame;
       
    }

    
    public Response loadData(Class valueObjectClass) 
    { 
        
        try {
            
            int row = frame.getGrid().getSelectedRow();
            // With no row selected, pk keeps whatever value it last had.
            if(row != -1) 
            {

               BilansStanjaAprGridVO gridVO =  (BilansStanjaAprGridVO)
                (frame.getGrid().getVOListTableModel().getObjectForRow(row));
               pk = gridVO.getBilansStanjaAprId();
            }
            String sql=
            "SELECT bilans_stanja_apr.bilans_stanja_apr_id,bilans_stanja_apr.aop_id,bilans_stanja_apr.gruparacuna,bilans_stanja_apr.pozicija,bilans_stanja_apr.mikro,bilans_stanja_apr.redosled,bilans_stanja_apr.podnaslov FROM  bilans_stanja_apr WHERE bilans_stanja_apr.bilans_stanja_apr_id = "+pk;
            // Maps BilansStanjaAprVO attribute names to columns so QueryUtil can fill the value
            // object.
            Map attribute2dbField=new HashMap();
            attribute2dbField.put("bilansStanjaAprId","bilans_stanja_apr.bilans_stanja_apr_id");
            attribute2dbField.put("aopId","bilans_stanja_apr.aop_id");
            attribute2dbField.put("gruparacuna","bilans_stanja_apr.gruparacuna");
            attribute2dbField.put("pozicija","bilans_stanja_apr.pozicija");
            attribute2dbField.put("mikro","bilans_stanja_apr.mikro");
            attribute2dbField.put("redosled","bilans_stanja_apr.redosled");
            attribute2dbField.put("podnaslov","bilans_stanja_apr.podnaslov");
            
            return QueryUtil.getQuery(
                conn,
                sql,new ArrayList(),
                attribute2dbField,
                BilansStanjaAprVO.class,
                "Y",
                "N",
                false
            );    
        }
        catch(Exception ex) 
        {
            return new ErrorResponse(ex.getMessage());
        }
        
    }

    
    public void loadDataCompleted(boolean error) 
    { 
    }

    
    /**
     * The id column is left out of the insert map. After a successful insert the id is read back
     * from the sequence with PostgreSQL's CURRVAL, which gives the value last drawn from that
     * sequence in this session.
     */
    public Response insertRecord(ValueObject newPersistentObject)throws Exception 
    {
        
        Map attribute2dbField=new HashMap();
        attribute2dbField.put("aopId","aop_id");
        attribute2dbField.put("gruparacuna","gruparacuna");
        attribute2dbField.put("pozicija","pozicija");
        attribute2dbField.put("mikro","mikro");
        attribute2dbField.put("redosled","redosled");
        attribute2dbField.put("podnaslov","podnaslov");
        
        Response res = QueryUtil.insertTable(conn,newPersistentObject,"bilans_stanja_apr",attribute2dbField,"Y","N",false);
        // A failed insert is rolled back and its ErrorResponse is returned unchanged.
        if (res.isError())
            conn.rollback();
        else
        {
            
            BilansStanjaAprVO vo = (BilansStanjaAprVO) newPersistentObject;
            Statement stmtcur = null;
            String query = "SELECT CURRVAL('bilans_stanja_apr_bilans_stanja_apr_id_seq')";
            stmtcur = conn.createStatement();
            ResultSet rset = stmtcur.executeQuery(query);
            // If no row comes back, the ErrorResponse is returned without a commit or rollback.
            if(! rset.next())
            {
                return new ErrorResponse("Greska ocitavanja current value...");
            } 
            // The id is written into the same value object the form passed in, and into pk.
            vo.setBilansStanjaAprId( rset.getInt(1));

            pk = vo.getBilansStanjaAprId();

            // The commit comes only after the id has been read, so the insert and the id are
            // committed together.
            conn.commit();
            
            
            
        }

        return res;
        
    }

    
    public void afterInsertData() {  }
    
    
    public void afterEditData() {  }

    
    /**
     * The pki set names bilansStanjaAprId as the key attribute for QueryUtil.updateTable, which
     * also receives both the old and the new value objects.
     */
    public Response updateRecord(ValueObject oldPersistentObject,ValueObject persistentObject) throws Exception 
    {
        
        Map attribute2dbField=new HashMap();
        attribute2dbField.put("bilansStanjaAprId","bilans_stanja_apr_id");
        attribute2dbField.put("aopId","aop_id");
        attribute2dbField.put("gruparacuna","gruparacuna");
        attribute2dbField.put("pozicija","pozicija");
        attribute2dbField.put("mikro","mikro");
        attribute2dbField.put("redosled","redosled");
        attribute2dbField.put("podnaslov","podnaslov");
        HashSet pki = new HashSet();
        pki.add("bilansStanjaAprId");
        Response res = QueryUtil.updateTable(conn,pki,oldPersistentObject,persistentObject,"bilans_stanja_apr",attribute2dbField,"Y","N",false);
       
        if (res.isError())
            conn.rollback();
        else
        {
            conn.commit();
        }
    
        return res;
        
    }

    
    /**
     * Every field change is accepted.
     */
    public boolean validateControl(String attributeName,Object oldValue,Object newValue)
    {
        return true;
    }
    

    public void createPersistentObject(ValueObject persistentObject) 
    {
    }
    
    
}
