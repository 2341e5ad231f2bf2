/*
 * Backs a tree-and-form editor for the pravci_otpreme table, whose rows form a hierarchy through
 * nadpravac_id. Most operations read the node selected in the frame's tree panel: loadData fills
 * the form from its row, createPersistentObject makes it the parent of a new record, and the
 * insert, update and delete methods change the database and then patch the tree on the Swing event
 * thread. Name uniqueness is checked by kontrolaNaziva from insert, update and field validation.
 * kontrolaBrisanja blocks deleting a node that still has child rows. All methods share one
 * connection taken when the controller is built, and they finish their writes with an explicit
 * commit or rollback.
 */
package org.alrorex.sifarnici.pravac;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.alrorex.VOObjekti.pravac.PravciVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.tree.java.OpenSwingTreeNode;

public class PravciFrameController  extends FormController {

	  /**
	   * Frame whose tree panel, form panel and name field this controller reads and drives. It
	   * must be set by the constructor before any callback runs.
	   */
	  private PravciFrame frame = null;
          /**
           * Obtained once per controller instance when the field is initialised. Every query,
           * commit and rollback in this class goes through this connection.
           */
          private  Connection conn = Konekcija.uzmiKonekciju();
          public PravciFrameController(PravciFrame frame)
          {
            this.frame = frame;
          }


          public Response loadData(Class valueObjectClass)
          {
            Statement stmt = null;
            try
            {
                // No selection (-1) and row 0 are both replaced by row 1, so the form loads a node
                // below the first tree row. A selection at row 4 is left unchanged.
                int selInd = frame.getTreePanel().getSelectedIndex();
                if ((selInd == -1) || (selInd == 0))
                    frame.getTreePanel().setSelectedIndex(1);
                // The VO of the node selected at this point supplies the id that is concatenated
                // into the WHERE clause.
                PravciVO vo = (PravciVO)frame.getTreePanel().getSelectedNode().getUserObject();
                stmt = conn.createStatement();
                String sql = "select pravci_otpreme.pravci_otpreme_id,pravci_otpreme.naziv,pravci_otpreme.nadpravac_id,pravci_otpreme.opis,pravci_otpreme.pozicija " +
                                  "FROM pravci_otpreme " +
                                  "WHERE pravci_otpreme.pravci_otpreme_id = "+vo.getPravciOtpremeId();

                // Keys are PravciVO attribute names and values are the selected columns. QueryUtil
                // uses the map to fill a PravciVO from the matching row.
                Map attribute2dbField = new HashMap();
                attribute2dbField.put("pravciOtpremeId", "pravci_otpreme.pravci_otpreme_id");
                attribute2dbField.put("nazivPravca", "pravci_otpreme.naziv");
                attribute2dbField.put("nadpravacId", "pravci_otpreme.nadpravac_id");
                attribute2dbField.put("opisPravca", "pravci_otpreme.opis");
                attribute2dbField.put("pozicija", "pravci_otpreme.pozicija");

                // The strings "1" and "0" are the database values read as boolean true and false.
                // The empty list means there are no bind values, because the id is already in the
                // SQL text.
                return QueryUtil.getQuery(conn,sql,new ArrayList(),attribute2dbField,PravciVO.class,"1","0",false);
            }
           catch (Exception ex)
           {
              // Any exception, including one from a missing selected node, is returned as an
              // ErrorResponse carrying its message instead of being thrown.
              return new ErrorResponse(ex.getMessage());
           }
          }

          /**
   * Callback method invoked when data loading is completed.
   */
  public void loadDataCompleted(boolean error) {
      PravciVO vo = (PravciVO)frame.getFormPanel().getVOModel().getValueObject();
  }

          public Response insertRecord(ValueObject newPersistentObject) throws Exception
          {
              PravciVO vo = (PravciVO)newPersistentObject;
              // A name that already exists is rejected before anything is written, and focus goes
              // back to the name field.
              if (!kontrolaNaziva(vo.getNazivPravca())) {
                  frame.getNazivGrupe().requestFocus();
                  return new ErrorResponse("Dupli naziv...!!!");
              }
              // The icon name is set on the same VO that later becomes the user object of the new
              // tree node.
              vo.setIconName("folder.gif");
            // pravciOtpremeId is not mapped, so the insert does not write the id column. The id is
            // read back from the sequence below.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("nazivPravca", "naziv");
            attribute2dbField.put("nadpravacId", "nadpravac_id");
            attribute2dbField.put("opisPravca", "opis");
            attribute2dbField.put("pozicija", "pozicija");


            // "Y" and "N" are the database values used for boolean attributes in the generated
            // INSERT.
            Response res = QueryUtil.insertTable(conn,newPersistentObject,"pravci_otpreme",attribute2dbField,"Y","N",false);
            if (res.isError())
              conn.rollback();
            else
              conn.commit();
              // dohvati id inseta
              String query = "SELECT CURRVAL('pravci_otpreme_pravci_otpreme_id_seq')";
              // CURRVAL gives the value this session last drew from the sequence. It is copied
              // into the VO so that the tree node, and later updates and deletes, carry the row's
              // key.
              Statement stmtcur = conn.createStatement();
              ResultSet rset = stmtcur.executeQuery(query);
              if (rset.next())
              {
                 PravciVO  curVO = (PravciVO)newPersistentObject;
                  curVO.setPravciOtpremeId(rset.getInt(1));
              }
              // The node is built here from the same VO, so it already holds the id read above
              // when the event thread adds it.
              final DefaultMutableTreeNode node1 = new OpenSwingTreeNode(newPersistentObject);
              SwingUtilities.invokeLater(new Runnable() {

                  public void run() {
                      // The new node is attached under whichever node is selected when this
                      // runnable runs, and that node is then expanded.
                      DefaultMutableTreeNode node = frame.getTreePanel().getSelectedNode();
                      int selInd = frame.getTreePanel().getSelectedIndex();
                      node.add(node1);
                      frame.getTreePanel().revalidateTree();
                      frame.getTreePanel().expandNode(selInd);
                      int brojDece = node.getChildCount();
                      int brojRedova = frame.getTreePanel().getRowCount();
                      // Example: selected row 3 with 2 children after the add and 6 rows in total
                      // gives 5 == 3+2. The new child is then the last row, so the tree scrolls to
                      // show it.
                      if (brojRedova-1 == selInd+brojDece)
                          frame.getTreePanel().scrollRowToVisible(frame.getTreePanel().getRowCount()-1);

                  }
              });
              return res;
          }

          /**
           * Callback method invoked on updating an existing record.
           * @throws Exception generic exception raised
           */
          public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception
          {
            PravciVO voNew = (PravciVO)persistentObject;
            PravciVO voOld = (PravciVO)oldPersistentObject;
              // The duplicate check runs only when the name changed; an unchanged name would
              // otherwise find its own row and be rejected.
              if (!voOld.getNazivPravca().equals(voNew.getNazivPravca()))  {
                  if (!kontrolaNaziva(voNew.getNazivPravca())) {
                  frame.getNazivGrupe().requestFocus();
                  return new ErrorResponse("Dupli naziv...!!!");
                  }
              }
            // nadpravacId is not mapped, so an update never moves a record under another parent.
            // pravciOtpremeId is mapped and is also the only key in pki that locates the row.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("pravciOtpremeId", "pravci_otpreme_id");
            attribute2dbField.put("nazivPravca", "naziv");
            attribute2dbField.put("opisPravca", "opis");
            attribute2dbField.put("pozicija", "pozicija");

            HashSet pki = new HashSet();
            pki.add("pravciOtpremeId");
            Response res = QueryUtil.updateTable(conn,
                                                 pki,
                                                 oldPersistentObject,
                                                 persistentObject,
                                                 "pravci_otpreme",
                                                 attribute2dbField,
                                                 "Y",
                                                 "N",
                                                 false);
            if (res.isError())
              conn.rollback();
            else
              conn.commit();
              // After the write, the selected tree node's VO takes the new name and the tree is
              // revalidated so its label shows it. This relies on the edited record being the
              // selected node.
              PravciVO voTree = (PravciVO)frame.getTreePanel().getSelectedNode().getUserObject();
              voTree.setNazivPravca(voNew.getNazivPravca());
              frame.getTreePanel().revalidateTree();
              return res;
          }
          /**
             * Callback method invoked immediately before started the delete operation.
             *
             * @param form form panel
             * @return false if the selected group cannot be deleted, true otherwise
             */
            public boolean beforeDeleteData(Form form) {
                    // Deletion goes ahead only when kontrolaBrisanja finds a selection whose
                    // record has no child rows.
                    if (!kontrolaBrisanja())
                        return false;
            return true;
            }
                       /**
   * Callback method invoked on deleting the current record.
   * @throws Exception generic exception raised
   */
  public Response deleteRecord(ValueObject persistentObject) throws Exception {
    PreparedStatement stmt = null;
    try {
    	PravciVO vo = (PravciVO)persistentObject;
      // Only the one row with this id is deleted. Child rows are not touched here, and
      // beforeDeleteData refuses nodes that have them.
      stmt = conn.prepareStatement("delete from pravci_otpreme where pravci_otpreme_id = ?");
      stmt.setInt(1,vo.getPravciOtpremeId());
      stmt.execute();
      // Removing the node and moving the selection are deferred to the Swing event thread.
      SwingUtilities.invokeLater(new Runnable() {


            public void run() {
                int selInd = frame.getTreePanel().getSelectedIndex();
                if (frame.getTreePanel().getRowCount()>0) {
                    DefaultMutableTreeNode node =(DefaultMutableTreeNode) frame.getTreePanel().getSelectedNode();
                    ((DefaultMutableTreeNode)node.getParent()).remove(node);
                    frame.getTreePanel().revalidateTree();
                    // Example: deleting row 1 in a tree that still has more than one row makes
                    // selInd-1 equal 0, so row 1 is selected instead of the top row. Deleting row
                    // 5 selects row 4. leftClick then reloads the form for the new selection.
                    if ((selInd-1 == 0) && (frame.getTreePanel().getRowCount()>1))
                       frame.getTreePanel().setSelectedIndex(1);
                    else
                       frame.getTreePanel().setSelectedIndex(selInd-1);
                    frame.getTreeController().leftClick(frame.getTreePanel().getSelectedNode());
                }
        }
      });
    return new VOResponse(vo);
    }
    catch (SQLException ex) {
        return new ErrorResponse(ex.getMessage());
    }
    finally{
      // The statement is closed and a commit is issued whether or not the delete succeeded.
      // SQLExceptions from closing or committing are ignored.
      try {
        stmt.close();
        conn.commit();
      }
      catch (SQLException ex1) {
      }
    }
  }
          /**
           * Create the persistent object (for instance the VO to be passed to server side).
           * @param persistentObject persistent object (VO) instance to create
           */
          public void createPersistentObject(ValueObject persistentObject) {
              // The new record's parent id becomes the id of the selected tree node, so the record
              // is inserted as that node's child.
              PravciVO treeVO = (PravciVO)frame.getTreePanel().getSelectedNode().getUserObject();
              PravciVO vo = (PravciVO)persistentObject;
              vo.setNadpravacId(treeVO.getPravciOtpremeId());
          }
        /**
   * Callback method invoked when the form needs to validate a control, after field value update in the model.
   *
   * @param attributeName String name of the attribute whose value is changed
   * @param oldValue previous value
   * @param newValue current new value
   * @return false if the new name already exists, true otherwise
   */
          public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
                                   // Only the nazivPravca attribute is checked; a change to any
                                   // other attribute passes.
                                   if (attributeName.equals("nazivPravca"))
                                  {
                                               String naziv = (String)newValue;
                                               if  (!kontrolaNaziva(naziv))
                                               {
                                                       // On a duplicate name the user sees a dialog, the
                                                       // field is focused and cleared, and returning false
                                                       // rejects the new value.
                                                       OptionPane.showMessageDialog(null,"Pravac postoji\n"+
                                                                                 "Naziv......."+naziv+"\n",
                                                                                 "AisPmm (gre\u0161ka)", JOptionPane.ERROR_MESSAGE);
                                                       frame.getNazivGrupe().requestFocus();
                                                       frame.getNazivGrupe().setText(null);
                                                       return false;
                                                }

                                  }
                                  return true;
                              }

          /**
           * Returns true when no row has exactly this name, and false when one exists or the query
           * throws. A database error therefore counts as a duplicate.
           */
          public boolean kontrolaNaziva(String naziv) {
              try {
                 PreparedStatement stmt = conn.prepareStatement("SELECT pravci_otpreme_id, naziv FROM pravci_otpreme "+
                                                    "WHERE pravci_otpreme.naziv = ?");
                 stmt.setString(1, naziv);
                 ResultSet rset = stmt.executeQuery();
                 if (rset.next()) {
                     return false;
                 }
                 else
                 {
                     rset.close();
                     return true;
                 }

              }
              catch (SQLException ex) {
                  Exceptions.printStackTrace(ex);
                  return false;
              }
          }

          /**
           * Deletes the selected record together with its whole subtree, without the child check
           * done by beforeDeleteData. Returns at once when nothing is selected.
           */
          public void obrisiCeluGrupu()
          {
              int selInd = frame.getTreePanel().getSelectedIndex();
              if (selInd == -1) return;
              PravciVO vo = (PravciVO)frame.getTreePanel().getSelectedNode().getUserObject();
              final int grupeId = vo.getPravciOtpremeId();
              final String nazivGrupe = vo.getNazivPravca();
              PreparedStatement stmt = null;
              try {
                  // The recursive CTE starts from the direct children (nadpravac_id = id) and
                  // keeps adding rows whose parent is already included, which collects descendants
                  // at any depth. Example: for id 10 with children 11 and 12 and grandchild 13
                  // under 11, rows 11, 12 and 13 are deleted; row 10 itself is not in the set.
                  stmt =conn.prepareStatement("DELETE FROM pravci_otpreme WHERE pravci_otpreme_id in "+
                                              "(WITH RECURSIVE included_grupe( pravci_otpreme_id, nadpravac_id, naziv) AS "+
                                              "(SELECT pravci_otpreme_id, nadpravac_id, naziv  FROM pravci_otpreme WHERE nadpravac_id = ? "+
                                                    "UNION ALL  SELECT p.pravci_otpreme_id, p.nadpravac_id, p.naziv "+
                                                    "FROM included_grupe pr, pravci_otpreme p "+
                                                    "WHERE p.nadpravac_id = pr.pravci_otpreme_id ) "+
                                               "SELECT pravci_otpreme_id FROM included_grupe)");
              } catch (SQLException ex) {
                  Exceptions.printStackTrace(ex);
              }
              try {
                  stmt.setInt(1,vo.getPravciOtpremeId());
              } catch (SQLException ex) {
                  Exceptions.printStackTrace(ex);
              }
              try {
                  stmt.execute();
                    // A second statement deletes the selected record itself, after its descendants
                    // are gone.
                    stmt = conn.prepareStatement("delete from pravci_otpreme where pravci_otpreme_id = ?");
                    stmt.setInt(1,vo.getPravciOtpremeId());
                    stmt.execute();

                  // The message uses the id and name captured before the delete, because the row
                  // no longer exists at this point.
                  OptionPane.showMessageDialog(null,"Obrisan pravac\n"+
                                              "Pravac id..."+grupeId+"\n"+
                                              "Naziv......"+nazivGrupe+"\n",
                                              "AisPmm (poruka)", JOptionPane.ERROR_MESSAGE);
                   SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        // iliminacija grupe iz tree-a
                       int selInd = frame.getTreePanel().getSelectedIndex();
                       // The removed node's previous row is selected, and the form is set to mode
                       // 0 and reloaded. When the tree shows no rows, the whole tree is reloaded
                       // instead.
                       if (frame.getTreePanel().getRowCount()>0) {
                       DefaultMutableTreeNode node =(DefaultMutableTreeNode) frame.getTreePanel().getSelectedNode();
                       ((DefaultMutableTreeNode)node.getParent()).remove(node);
                       frame.getTreePanel().revalidateTree();
                       frame.getTreePanel().setSelectedIndex(selInd-1);
                       frame.getFormPanel().setMode(0);
                       frame.getFormPanel().reload();

                       }
                       else
                           frame.getTreePanel().reloadTree();
                }
              });
              } catch (SQLException ex) {
                  Exceptions.printStackTrace(ex);
              } finally{
                try {
                  stmt.close();
                  conn.commit();
                }
                catch (SQLException ex1) {
                }

            }
         }

    /**
     * Returns false when nothing is selected, or when the selected record has at least one child
     * row, after showing a message naming it. Returns true otherwise, and also when the query
     * throws, so a query failure does not block deletion.
     */
    public boolean kontrolaBrisanja() {
         int selInd = frame.getTreePanel().getSelectedIndex();
         Statement stmt = null;
          try {
              if (selInd==-1) return false;

              PravciVO vo = (PravciVO)frame.getTreePanel().getSelectedNode().getUserObject();
              stmt = conn.createStatement();
              ResultSet rset = null;
              // Any row whose nadpravac_id equals the selected id is a direct child. A single row
              // is enough to refuse the delete.
              rset =stmt.executeQuery("SELECT pravci_otpreme_id, naziv FROM pravci_otpreme WHERE pravci_otpreme.nadpravac_id = "+vo.getPravciOtpremeId());
              if (rset.next()) {
                  OptionPane.showMessageDialog(null,"Grupa ima podgrupe\n"+
                                                "Obri\u0161ite podgrupe\n"+
                                                "Grupa id..."+vo.getPravciOtpremeId()+"\n"+
                                                "Naziv......"+vo.getNazivPravca()+"\n",
                                                "AisPmm (gre\u0161ka)", JOptionPane.ERROR_MESSAGE);
                 return false;
                 }
              return true;

          } catch (SQLException ex) {
              Exceptions.printStackTrace(ex);
              return true;
          }
          finally{
            // The statement is closed when it was opened, and a commit is issued even though this
            // method only reads. Errors at this step are ignored.
            try {
              if (stmt != null)
                  stmt.close();
              conn.commit();
            }
            catch (SQLException ex1) {
            }
         }
    }

}
