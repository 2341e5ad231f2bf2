/*
 * Drives a form that edits one row of the grupeartikala_web table, the row whose node is selected
 * in the frame's tree panel, and keeps that tree in step with each database change. loadData reads
 * the selected node's row by grupe_web_id. insertRecord, updateRecord and deleteRecord write
 * through the shared connection, commit or roll back, then patch tree nodes on the Swing event
 * thread. The tree selection is the shared state: createPersistentObject makes the selected node
 * the parent of a new row, and the later tree updates assume the selection has not moved.
 * kontrolaNaziva rejects names already stored, kontrolaBrisanja blocks deleting a group with child
 * rows, and obrisiCeluGrupu removes a group together with every descendant.
 */
package org.alrorex.sifarnici.art;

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
import javax.swing.tree.DefaultMutableTreeNode;

import org.alrorex.VOObjekti.artikli.GrupeArtikalaWebVO;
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
import org.openswing.swing.util.java.Consts;

public class GrupeArtikalaWebFrameController extends FormController {

    private GrupeArtikalaWebFrame frame = null;
    /**
     * One connection is taken when the controller is built and shared by every method; each write
     * path here ends in conn.commit or conn.rollback on it.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();
    private String pkKonto;

    public GrupeArtikalaWebFrameController(GrupeArtikalaWebFrame frame) {
        this.frame = frame;
    }
    
    
    @Override
    public Response loadData(Class valueObjectClass) {

        Statement stmt = null;
        try {
            // If nothing is selected (-1) or row 0 is selected, the selection is moved to row 1
            // before the node is read, so the form always loads a node below row 0.
            int selInd = frame.getTreePanel().getSelectedIndex();
            if (selInd == -1 || selInd == 0) {
                frame.getTreePanel().setSelectedIndex(1);
            }
            GrupeArtikalaWebVO vo = (GrupeArtikalaWebVO) frame.getTreePanel().getSelectedNode().getUserObject();
            stmt = conn.createStatement();
            String sql = "select grupeartikala_web.grupe_web_id,grupeartikala_web.naziv_web,"
                    + "grupeartikala_web.web_naruci,grupeartikala_web.web_eko_naruci,grupeartikala_web.nadgrupa_web_id FROM grupeartikala_web "
                    + "WHERE grupeartikala_web.grupe_web_id = " + vo.getGrupeWebId();
            // The Boolean attributes webNaruciB and webEkoNaruciB receive the raw web_naruci and
            // web_eko_naruci columns; loadDataCompleted later derives the numeric fields from
            // them.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("grupeWebId", "grupeartikala_web.grupe_web_id");
            attribute2dbField.put("nazivWeb", "grupeartikala_web.naziv_web");
            attribute2dbField.put("webNaruciB", "grupeartikala_web.web_naruci");
            attribute2dbField.put("webEkoNaruciB", "grupeartikala_web.web_eko_naruci");
            attribute2dbField.put("nadgrupaWebId", "grupeartikala_web.nadgrupa_web_id");
            // The WHERE clause matches the primary key, so at most one row comes back; any failure
            // in the steps above is turned into an ErrorResponse carrying the exception message.
            return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, GrupeArtikalaWebVO.class, "1", "0", false);
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {
        GrupeArtikalaWebVO vo = (GrupeArtikalaWebVO) frame.getFormPanel().getVOModel().getValueObject();
        // A false check box gives 0 and any other value gives 1, e.g. webNaruciB true gives
        // webNaruci 1.
        vo.setWebNaruci((vo.isWebNaruciB()==Boolean.FALSE)? 0: 1);
        vo.setWebEkoNaruci((vo.isWebEkoNaruciB()==Boolean.FALSE)? 0: 1);
        // Clearing and reloading the grid makes it list the child groups of the node just loaded,
        // because the grid controller queries by the selected tree node.
        frame.getGridGrupaWebAsortiman().clearData();
        frame.getGridGrupaWebAsortiman().reloadData();
    }

    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        GrupeArtikalaWebVO vo = (GrupeArtikalaWebVO) newPersistentObject;
        // kontrolaNaziva is true only when no row has this exact name; on a duplicate the name
        // field gets focus and nothing is written.
        if (!kontrolaNaziva(vo.getNazivWeb())) {

            frame.getNazivGrupe().requestFocus();
            return new ErrorResponse("Dupli naziv...!!!");
        }
        // The numeric fields are refreshed from the check boxes here because the insert map below
        // writes webNaruci and webEkoNaruci, not the Boolean attributes.
        vo.setWebNaruci((vo.isWebNaruciB()==Boolean.FALSE)? 0: 1);
        vo.setWebEkoNaruci((vo.isWebEkoNaruciB()==Boolean.FALSE)? 0: 1);        
        vo.setIconName("folder.gif");
        // grupe_web_id is left out of the map so the database assigns it; it is read back from the
        // sequence below.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("nazivWeb", "naziv_web");
        attribute2dbField.put("webNaruci", "web_naruci");
        attribute2dbField.put("webEkoNaruci", "web_eko_naruci");
        attribute2dbField.put("nadgrupaWebId", "nadgrupa_web_id");
        Response res = QueryUtil.insertTable(conn, newPersistentObject, "grupeartikala_web", attribute2dbField, "Y", "N", false);
        if (res.isError()) {
            conn.rollback();
        } else {
            conn.commit();
        }
        //Azuriranje čvorova drva
        //uzimanje vrednosti poslednjeg grupa_id
        String query = "SELECT CURRVAL('grupeartikala_web_grupe_web_id_seq')";
        // CURRVAL gives the value this session last drew from the sequence, i.e. the id of the row
        // just inserted; it is stored on the same VO so the new tree node carries the real id for
        // later updates and deletes.
        Statement stmtcur = conn.createStatement();
        ResultSet rset = stmtcur.executeQuery(query);
        if (rset.next()) {
            GrupeArtikalaWebVO curVO = (GrupeArtikalaWebVO) newPersistentObject;
            curVO.setGrupeWebId(rset.getInt(1));
        }
        rset.close();
        stmtcur.close();
        final DefaultMutableTreeNode node1 = new OpenSwingTreeNode(newPersistentObject);
        // Tree changes run later on the Swing event thread, after insertRecord has returned its
        // response.
        javax.swing.SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                DefaultMutableTreeNode node = frame.getTreePanel().getSelectedNode();
                int selInd = frame.getTreePanel().getSelectedIndex();
                // The new node is appended under the selected node, the same parent whose id
                // createPersistentObject wrote into nadgrupa_web_id.
                node.add(node1);
                frame.getTreePanel().revalidateTree();
                frame.getTreePanel().expandNode(selInd);
                int brojDece = node.getChildCount();
                int brojRedova = frame.getTreePanel().getRowCount();
                // Example: the parent is on row 2 and now has 3 children, so they fill rows 3 to
                // 5; with 6 rows in the tree (5 == 2 + 3) the new child is the last row and the
                // tree scrolls to it.
                if (brojRedova - 1 == selInd + brojDece) {
                    frame.getTreePanel().scrollRowToVisible(frame.getTreePanel().getRowCount() - 1);
                }
            }
        });
        return res;
    }

    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        GrupeArtikalaWebVO voNew = (GrupeArtikalaWebVO) persistentObject;        
        GrupeArtikalaWebVO voOld = (GrupeArtikalaWebVO) oldPersistentObject;
        // izmenjeni naziv mora biti jedinstven
        if (!voOld.getNazivWeb().equals(voNew.getNazivWeb()) && !kontrolaNaziva(voNew.getNazivWeb())) {
            frame.getNazivGrupe().requestFocus();
            return new ErrorResponse("Dupli naziv...!!!");
        }
        // grupeWebId is mapped and named as the key so updateTable finds the row by it;
        // nadgrupa_web_id is not mapped, so an update never moves a group to another parent.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("grupeWebId", "grupe_web_id");
        attribute2dbField.put("nazivWeb", "naziv_web");
        attribute2dbField.put("webNaruci", "web_naruci");
        attribute2dbField.put("webEkoNaruci", "web_eko_naruci");
        // primary keys 
        HashSet pki = new HashSet();
        pki.add("grupeWebId");
        GrupeArtikalaWebVO vo = (GrupeArtikalaWebVO) persistentObject;
        // As in insertRecord, the numeric flags are taken from the check boxes because only they
        // are written.
        vo.setWebNaruci((vo.isWebNaruciB()==Boolean.FALSE)? 0: 1);
        vo.setWebEkoNaruci((vo.isWebEkoNaruciB()==Boolean.FALSE)? 0: 1);
        Response res = QueryUtil.updateTable(conn, pki, oldPersistentObject, persistentObject, "grupeartikala_web", attribute2dbField, "Y", "N", false);

        if (res.isError()) {
            conn.rollback();
        } else {
            conn.commit();
        }
        //azuriranje vrednosti na cvoru drveta
        GrupeArtikalaWebVO voTree = (GrupeArtikalaWebVO) frame.getTreePanel().getSelectedNode().getUserObject();
        // Only the name is copied onto the VO of the selected tree node, and the tree is
        // revalidated so its label shows the new name.
        voTree.setNazivWeb(vo.getNazivWeb());
        frame.getTreePanel().revalidateTree();
        return res;
    }

    @Override
    public boolean beforeDeleteData(Form form) {
        // Deletion goes ahead only when a group is selected and has no child rows.
        return kontrolaBrisanja();
    }

    @Override
    public Response deleteRecord(ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            GrupeArtikalaWebVO vo = (GrupeArtikalaWebVO) persistentObject;

            // A single row is deleted by id; child rows were already ruled out by
            // beforeDeleteData.
            stmt = conn.prepareStatement("delete from grupeartikala_web where grupe_web_id = ?");
            stmt.setInt(1, vo.getGrupeWebId());
            stmt.execute();
            // On the event thread the selected node is removed from its parent, the row above
            // becomes selected, and the form switches to READONLY and reloads for it; a tree with
            // no rows is reloaded instead.
            javax.swing.SwingUtilities.invokeLater(new Runnable() {

                public void run() {
                    int selInd = frame.getTreePanel().getSelectedIndex();
                    if (frame.getTreePanel().getRowCount() > 0) {
                        DefaultMutableTreeNode node = frame.getTreePanel().getSelectedNode();

                        ((DefaultMutableTreeNode) node.getParent()).remove(node);
                        frame.getTreePanel().setSelectedIndex(selInd - 1);
                        frame.getFormPanel().setMode(Consts.READONLY);
                        frame.getFormPanel().reload();
                        frame.getTreePanel().revalidateTree();
                    } else {
                        frame.getTreePanel().reloadTree();
                    }

                }
            });
            return new VOResponse(vo);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // The commit runs in finally after success and after a caught SQLException alike;
                // errors from close or commit are swallowed.
                conn.commit();
            } catch (SQLException ex1) {
            }
        }
    }   

    /**
     * A new group becomes a child of the selected node, with web ordering on (check box ticked, 1)
     * and eco ordering off (0) by default.
     */
    @Override
    /**
     * Postavlja početne vrednosti novog GrupeArtikalaWebVO objekta.
     */
    public void createPersistentObject(ValueObject persistentObject) {
        GrupeArtikalaWebVO treeVO = (GrupeArtikalaWebVO) frame.getTreePanel().getSelectedNode().getUserObject();
        GrupeArtikalaWebVO vo = (GrupeArtikalaWebVO) persistentObject;
        vo.setNadgrupaWebId(treeVO.getGrupeWebId());
        
        frame.getWebRaruci().setSelected(true);
        vo.setWebNaruci(1);
        vo.setWebNaruciB(Boolean.TRUE);
        vo.setWebEkoNaruci(0);      
        vo.setWebEkoNaruciB(Boolean.FALSE);
    }

    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        // Called per edited field; only nazivWeb is checked, and returning false rejects the typed
        // value after the dialog is shown.
        if(attributeName.equals("nazivWeb")) {
            String naziv = (String)newValue;
            if(!kontrolaNaziva(naziv)) {
                OptionPane.showMessageDialog(null, "Grupa artikala postoji\nNaziv......." + naziv +"\n", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }
        return true;
    }

    /**
     * Compares naziv_web by SQL equality; returns true only when no row matches, and false both
     * for a match and when the query fails, after printing the stack trace.
     */
    public boolean kontrolaNaziva(String naziv) {
        try {
            PreparedStatement stmt = conn.prepareStatement("SELECT grupe_web_id, naziv_web FROM grupeartikala_web WHERE grupeartikala_web.naziv_web = ?");
            stmt.setString(1, naziv);
            ResultSet rset = stmt.executeQuery();
            if(rset.next()) {
                return false;
            }
            rset.close();
            return true;
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return false;
    }

    public void obrisiCeluGrupu() {

        int selInd = frame.getTreePanel().getSelectedIndex();
        // With no selection nothing is deleted.
        if (selInd == -1) {
            return;
        }
        

        GrupeArtikalaWebVO vo = (GrupeArtikalaWebVO) frame.getTreePanel().getSelectedNode().getUserObject();
        
        final int grupaWebId = vo.getGrupeWebId();
        final String nazivGrupeWeb = vo.getNazivWeb();
        PreparedStatement stmt = null;
        try {
            // The recursive query starts from the rows whose parent is the selected id and keeps
            // adding rows whose parent is already collected, so it returns descendants at any
            // depth: selected 5 with child 7 and grandchild 9 gives {7, 9}; the selected row
            // itself is not in that set.
            stmt = conn.prepareStatement("DELETE FROM grupeartikala_web WHERE grupe_web_id in "
                    + "(WITH RECURSIVE included_grupe("
                    + " grupe_web_id, nadgrupa_web_id, naziv_web) AS "
                    + "(SELECT grupe_web_id, nadgrupa_web_id, naziv_web  FROM grupeartikala_web WHERE nadgrupa_web_id = ? UNION ALL "
                    + " SELECT p.grupe_web_id, p.nadgrupa_web_id, p.naziv_web"
                    + " FROM included_grupe pr, grupeartikala_web p"
                    + " WHERE p.nadgrupa_web_id = pr.grupe_web_id ) SELECT grupe_web_id FROM included_grupe)");
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        try {
            stmt.setInt(1, vo.getGrupeWebId());
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        try {
            stmt.execute();
            
            // A second statement deletes the selected group itself, after its descendants.
            stmt = conn.prepareStatement("delete from grupeartikala_web where grupe_web_id = ?");
            stmt.setInt(1, vo.getGrupeWebId());
            stmt.execute();
            // The message uses the id and name captured before deletion.
            OptionPane.showMessageDialog(null, "Obrisana grupa\nGrupa id..." + grupaWebId +"\nNaziv......" + nazivGrupeWeb + "\n", "AisPmm (poruka)", JOptionPane.ERROR_MESSAGE);
            // Same tree update as in deleteRecord: the removed node's parent loses it and the row
            // above becomes selected.
            javax.swing.SwingUtilities.invokeLater(new Runnable() {

                public void run() {
                    int selInd = frame.getTreePanel().getSelectedIndex();
                    if (frame.getTreePanel().getRowCount() > 0) {
                        DefaultMutableTreeNode node = frame.getTreePanel().getSelectedNode();

                        ((DefaultMutableTreeNode) node.getParent()).remove(node);
                        frame.getTreePanel().setSelectedIndex(selInd - 1);
                        frame.getFormPanel().setMode(Consts.READONLY);
                        frame.getFormPanel().reload();
                        frame.getTreePanel().revalidateTree();
                    } else {
                        frame.getTreePanel().reloadTree();
                    }

                }
            });

            
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // Committed in finally, whether or not the deletes raised an SQLException.
                conn.commit();
            } catch (SQLException ex1) {
            }
        }


    
    }

    /**
     * Metoda kontroliše zabranjeno skidanje grupe artikala koja sadrži
     * podgrupe.
     *
     * @return false ako grupa nije izabrana ili ima podgrupe, inače true
     */
    public boolean kontrolaBrisanja() {

        int selInd = frame.getTreePanel().getSelectedIndex();
        Statement stmt = null;
        try {
            if (selInd == -1) {
                return false;
            }
            GrupeArtikalaWebVO vo = (GrupeArtikalaWebVO) frame.getTreePanel().getSelectedNode().getUserObject();
            stmt = conn.createStatement();
            ResultSet rset = null;
            // Any row whose nadgrupa_web_id equals the selected id counts as a subgroup; a single
            // row is enough to block deletion.
            rset = stmt.executeQuery("SELECT grupe_web_id, naziv_web FROM grupeartikala_web WHERE grupeartikala_web.nadgrupa_web_id = "
                    + vo.getGrupeWebId());
            boolean hasSub = rset.next();
            if(hasSub) {
                
                OptionPane.showMessageDialog(null, "Grupa ima podgrupe\nObrišite podgrupe\nGrupa id..." + vo.getGrupeWebId() +"\nNaziv......" + vo.getNazivWeb() + "\n", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
                return false;
            }

            
            
        } catch (SQLException ex) {
            // A query failure is printed and execution falls through to return true.
            Exceptions.printStackTrace(ex);
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                conn.commit();
            } catch (SQLException ex1) {

            }
        }
        return true;
    }

   
}
