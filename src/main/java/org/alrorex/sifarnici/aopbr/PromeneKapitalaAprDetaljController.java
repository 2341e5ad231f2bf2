/*
 * Backs a detail form of PromeneKapitalaAprFrame that shows and edits one promene_kapitala_apr row
 * through OpenSwing's QueryUtil. loadData takes the id from the row selected in the frame's grid,
 * stores it in pk and selects that record into a PromeneKapitalaAprVO. insertRecord and
 * updateRecord write through the same shared connection, committing on success and rolling back
 * when QueryUtil reports an error. After an insert, pk is set to the id the sequence assigned, so
 * a later loadData with no grid selection reloads the new row.
 */
package org.alrorex.sifarnici.aopbr;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.alrorex.VOObjekti.aopbr.PromeneKapitalaAprGridVO;
import org.alrorex.VOObjekti.aopbr.PromeneKapitalaAprVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;

public class PromeneKapitalaAprDetaljController extends FormController
{

    private  PromeneKapitalaAprFrame frame = null;
    /**
     * One connection is taken when the controller is built and is used by every query here, so
     * commits and rollbacks apply to all of them together.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Id of the record the form shows; it keeps its value between calls and starts at 0.
     */
    private int pk;


    public PromeneKapitalaAprDetaljController(PromeneKapitalaAprFrame frame)
    {
        this.frame = frame;
    }


    public boolean validateControl(String attributeName, Object oldValue,
        Object newValue)
    {
        // Every field change is accepted without checks.
        return true;
    }


    public Response loadData(Class valueObjectClass)
    {
        try
        {
            int row=frame.getGrid().getSelectedRow() ;
            // A value of -1 means nothing is selected, and pk then keeps its previous value.
            if (row!=-1)
            {
                PromeneKapitalaAprGridVO ar=(PromeneKapitalaAprGridVO)frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk=ar.getPromeneKapitalaAprId();


            }


            // The id is an int, so the WHERE clause can only ever hold a number.
            String sql="SELECT promene_kapitala_apr.promene_kapitala_apr_id," +
                    "promene_kapitala_apr.aop_id," +
                    "promene_kapitala_apr.gruparacuna," +
                    "promene_kapitala_apr.pozicija," +
                    "promene_kapitala_apr.redosled," +
                    "promene_kapitala_apr.redni_broj," +
                    "promene_kapitala_apr.grupa," +
                    "promene_kapitala_apr.podnaslov" +
                    " FROM  promene_kapitala_apr" +
                    " WHERE promene_kapitala_apr.promene_kapitala_apr_id = "+pk;



            // Maps each VO attribute to its qualified column so that QueryUtil can fill
            // PromeneKapitalaAprVO from the result set.
            Map attribute2dbField=new HashMap();
            attribute2dbField.put("promeneKapitalaAprId"  ,"promene_kapitala_apr.promene_kapitala_apr_id");
            attribute2dbField.put("aopId"  ,"promene_kapitala_apr.aop_id");
            attribute2dbField.put("gruparacuna"  ,"promene_kapitala_apr.gruparacuna");
            attribute2dbField.put("pozicija"  ,"promene_kapitala_apr.pozicija");
            attribute2dbField.put("redosled"  ,"promene_kapitala_apr.redosled");
            attribute2dbField.put("redniBroj"  ,"promene_kapitala_apr.redni_broj");
            attribute2dbField.put("grupa"  ,"promene_kapitala_apr.grupa");
            attribute2dbField.put("podnaslov"  ,"promene_kapitala_apr.podnaslov");


            Response result=null;
            result=(QueryUtil.getQuery(conn,sql,new ArrayList(),attribute2dbField,PromeneKapitalaAprVO.class,"Y","N",false));
             return result;

        }
        catch (Exception ex)
        {

            // Any failure, including a missing selection cast, reaches the form as an
            // ErrorResponse carrying the exception message.
            return new ErrorResponse(ex.getMessage());
        }
    }


    public void createPersistentObject(ValueObject persistentObject)
    {
    }


    public void loadDataCompleted(boolean error)
    {
    }


    public Response insertRecord(ValueObject newPersistentObject) throws Exception
    {
        // The id column is left out so that the database sequence supplies it.
        Map attribute2dbField=new HashMap();
        attribute2dbField.put("aopId"  ,"aop_id");
        attribute2dbField.put("gruparacuna"  ,"gruparacuna");
        attribute2dbField.put("pozicija"  ,"pozicija");
        attribute2dbField.put("redosled"  ,"redosled");
        attribute2dbField.put("redniBroj"  ,"redni_broj");
        attribute2dbField.put("grupa"  ,"grupa");
        attribute2dbField.put("podnaslov"  ,"podnaslov");




        Response res=null;
         res=QueryUtil.insertTable(conn,newPersistentObject,"promene_kapitala_apr",attribute2dbField,"Y","N",false);


        if (res.isError())
        {
            // Undoes the failed insert on the shared connection.
            conn.rollback();

        }
               else{
                   PromeneKapitalaAprVO vo=(PromeneKapitalaAprVO)newPersistentObject;

                       java.sql.Statement stmtcur = null;
                       ResultSet rset = null;

                       String query = null;
                       // id the sequence assigned to the row just inserted
                       query = "SELECT CURRVAL('promene_kapitala_apr_promene_kapitala_apr_id_seq')";
                       // CURRVAL is session-local in PostgreSQL, so this read must run on the same
                       // connection that did the insert.
                       stmtcur = conn.createStatement();
                       rset = stmtcur.executeQuery(query);
                       // With no row, the method returns an error without committing the insert.
                       if (rset.next())
                           vo.setPromeneKapitalaAprId(rset.getInt(1));
                       else
                           return new ErrorResponse("Greska ocitavanja current value...");

               // Lets the next loadData find the new row even when the grid has no selection.
               pk=vo.getPromeneKapitalaAprId();

                   conn.commit();


        }

            return res;
    }

    public void afterInsertData() {
    }

    public void afterEditData() {
    }

    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject)
            throws Exception
    {
        // The id is mapped here because pki names it as the key that identifies the row to update.
        Map attribute2dbField=new HashMap();
        attribute2dbField.put("promeneKapitalaAprId"  ,"promene_kapitala_apr_id");
        attribute2dbField.put("aopId"  ,"aop_id");
        attribute2dbField.put("gruparacuna"  ,"gruparacuna");
        attribute2dbField.put("pozicija"  ,"pozicija");
        attribute2dbField.put("redosled"  ,"redosled");
        attribute2dbField.put("redniBroj"  ,"redni_broj");
        attribute2dbField.put("grupa"  ,"grupa");
        attribute2dbField.put("podnaslov"  ,"podnaslov");



        // The attributes in this set are used to match the row, and the other mapped attributes
        // are written from the new VO.
        HashSet pki=new HashSet();
        pki.add("promeneKapitalaAprId");
        Response res=null;
            res=QueryUtil.updateTable(conn, pki, oldPersistentObject, persistentObject,
            "promene_kapitala_apr",attribute2dbField,"Y","N",false);

        // The outcome is settled right away, so each successful update is committed on its own.
        if (res.isError())   conn.rollback();
        else conn.commit();
        return res;
    }


}
