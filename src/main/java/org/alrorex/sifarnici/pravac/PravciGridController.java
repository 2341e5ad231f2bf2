/*
 * Supplies and saves a grid listing the direct children of the record selected in the PravciFrame
 * tree. loadData takes the selected node's id and returns the pravci_otpreme rows whose
 * nadpravac_id matches, ordered by pozicija and then naziv, as PravciGridVO objects. The grid's
 * action, start index, filters and sort columns are passed to QueryUtil through GridParams.
 * updateRecords writes back only the pozicija column of edited rows, and exportGrid sets the
 * export title. Like the form controller, this class keeps its own connection from Konekcija and
 * commits or rolls back explicitly.
 */
package org.alrorex.sifarnici.pravac;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.alrorex.VOObjekti.pravac.PravciGridVO;
import org.alrorex.VOObjekti.pravac.PravciVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.export.java.ExportOptions;
import org.openswing.swing.export.java.GridExportOptions;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public class PravciGridController extends GridController implements GridDataLocator {
     private PravciFrame gridFrame = null;
     /**
      * Taken once per controller instance and used for every read and write in this class.
      */
     private  Connection conn = Konekcija.uzmiKonekciju();

    public PravciGridController(PravciFrame gridFrame)
        {
          this.gridFrame = gridFrame;
        }

     public Response loadData(int action,
                                 int startIndex,
                                 Map filteredColumns,
                                 ArrayList currentSortedColumns,
                                 ArrayList currentSortedVersusColumns,
                                 Class valueObjectType,
                                 Map otherGridParams)
     {



         try{

               // If no node is selected, the resulting exception is caught below and returned as
               // an ErrorResponse.
               PravciVO voTree = (PravciVO)gridFrame.getTreePanel().getSelectedNode().getUserObject();

               // Rows are sorted by pozicija first, so equal positions fall back to alphabetical
               // order by naziv.
               String sql = "SELECT pravci_otpreme.pravci_otpreme_id,pravci_otpreme.nadpravac_id,pravci_otpreme.naziv,pravci_otpreme.pozicija " +
                            "FROM pravci_otpreme " +
                            "WHERE pravci_otpreme.nadpravac_id = "+voTree.getPravciOtpremeId() + " ORDER BY pravci_otpreme.pozicija, pravci_otpreme.naziv";
                         Map attribute2dbField = new HashMap();
                         attribute2dbField.put("pravciOtpremeId", "pravci_otpreme.pravci_otpreme_id");
                         attribute2dbField.put("nazivPravca", "pravci_otpreme.naziv");
                         attribute2dbField.put("nadpravacId", "pravci_otpreme.nadpravac_id");
                         attribute2dbField.put("pozicija", "pravci_otpreme.pozicija");
               // "Y" and "N" are the database values for boolean attributes. GridParams hands the
               // grid's paging, filter and sort state to QueryUtil together with the base SQL.
               return QueryUtil.getQuery(conn,
                                         sql,
                                         new ArrayList(),
                                         attribute2dbField,  // map collegamento
            		                    			 // attributi-campi del db
            		                    PravciGridVO.class,  // classe da istanziare
            		                    "Y",
            		                    "N",
            		                    new GridParams(
                		                      action,
                		                      startIndex,
                                          filteredColumns,
                                          currentSortedColumns,
                                          currentSortedVersusColumns,
                                          otherGridParams
                		         ),
            		         false
                );
         }
         catch (Exception ex){
           return new ErrorResponse(ex.getMessage());
         }
       }
       /**
               * Callback method invoked when updating a set of rows in this grid. Implement your code to persist updates here.
               */
        public Response updateRecords(
             int[] rowNumbers,
             ArrayList oldPersistentObjects,
             ArrayList persistentObjects
         ) throws Exception {

             // Only pozicija is mapped besides the key, so changes to other grid columns are never
             // written to the table.
             Map attribute2dbField = new HashMap();
             attribute2dbField.put("pravciOtpremeId", "pravci_otpreme_id");
             attribute2dbField.put("pozicija", "pozicija");


            HashSet pk = new HashSet();
            pk.add("pravciOtpremeId");
           Response res = null;

           // Rows are updated one at a time. Example: with 3 edited rows where the second fails,
           // the first update is rolled back, the second row's error is returned and the third row
           // is never tried.
           for(int i=0;i<persistentObjects.size();i++) {
              PravciGridVO oldVO = (PravciGridVO)oldPersistentObjects.get(i);
              PravciGridVO newVO = (PravciGridVO)persistentObjects.get(i);

              res = QueryUtil.updateTable(conn, pk, oldVO, newVO,
                                        "pravci_otpreme",attribute2dbField, "Y", "N", false);




               if (res.isError())
               {
                 conn.rollback();
                 return res;
               }

           }
           // A single commit after every row has succeeded makes the whole batch all-or-nothing.
           conn.commit();
           // On success the edited VOs are returned as the grid's new row values, with their count
           // as the total.
           return  new VOListResponse(persistentObjects, false, persistentObjects.size());
        }

        /**
                * Callback method invoked when a cell of the grid is selected.
                *
                * @param rowNumber selected row index
                * @param columnIndex selected column index
                * @param attributeName selected attribute name
                * @param persisentObjekt serializable object contained in the selected row
                */
               public void selectedCell(int rowNumber,
                                        int columnIndex,
                                        String attributeName,
                                        ValueObject persisentObjekt) {
               }

           @Override
          public void exportGrid(ExportOptions exportOptions) {
             // The first entry of the component export options is cast to GridExportOptions and
             // given a fixed title. All other export settings are left as they were.
             GridExportOptions gridOpts = (GridExportOptions)exportOptions.getComponentsExportOptions().get(0);
             String naslov = "Pravci otpreme";
             gridOpts.setTitle(naslov);
        }



}
