/*
 * Drives a tree/form screen for manufacturers stored in artikli_proizvodjaci, where nadpro holds
 * the parent's id and builds the hierarchy. The tree panel's selected node decides which record
 * loadData reads and which record new entries hang under. Inserts, updates and deletes write
 * through one shared connection and commit themselves. The matching tree change is then applied
 * later on the Swing event thread. Before a single delete, kontrolaBrisanja blocks removal of a
 * node that still has children. obrisiCeluGrupu instead removes a node together with its whole
 * subtree.
 */
package org.alrorex.sifarnici.proizvodjac;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.alrorex.VOObjekti.proizvodjac.ProizvodjaciVO;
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

/**
 *
 * <p> Controller tree/form klasa </p>
 */

public class ProizvodjaciFrameController extends FormController {
    
    private ProizvodjaciFrame frame = null;
    /**
     * Shared by every method here; each write path calls commit or rollback on it itself.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Konstruktor
     */
    public ProizvodjaciFrameController(ProizvodjaciFrame frame) {
        this.frame = frame;
        
    }
    
    public Response loadData(Class valueObjectClass) {
        Statement stmt = null;
        try {
            // Row 0 is the tree root. When nothing or the root is selected and at least one real
            // node exists, row 1 is selected first, so the form always shows a real record.
            int selInd = frame.getTreePanel().getSelectedIndex();
            if ( (selInd == -1 || selInd == 0) && frame.getTreePanel().getRowCount() > 1)
                frame.getTreePanel().setSelectedIndex(1);
            ProizvodjaciVO vo = (ProizvodjaciVO)frame.getTreePanel().getSelectedNode().getUserObject();
            
            stmt = conn.createStatement();
            // Reads the single record whose id belongs to the selected tree node, so the form
            // mirrors the tree selection.
            String sql =
                    "select artikli_proizvodjaci.proizvodjaci_id" +
                    ",artikli_proizvodjaci.naziv" +
                    ",artikli_proizvodjaci.nadpro" +
                    ",artikli_proizvodjaci.mesto" +
                    ",artikli_proizvodjaci.pozicija" +
                    ",artikli_proizvodjaci.procruc" +
                    ",artikli_proizvodjaci.adresa" +
                    ",artikli_proizvodjaci.drzava" +
                    ",artikli_proizvodjaci.www" +
                    ",artikli_proizvodjaci.email" +
                    ",artikli_proizvodjaci.grupa_report" +
                    " FROM artikli_proizvodjaci" +
                    " WHERE artikli_proizvodjaci.proizvodjaci_id = "+vo.getProizvodjaciId();
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("proizvodjaciId", "artikli_proizvodjaci.proizvodjaci_id");
            attribute2dbField.put("naziv", "artikli_proizvodjaci.naziv");
            attribute2dbField.put("nadpro", "artikli_proizvodjaci.nadpro");
            attribute2dbField.put("mesto", "artikli_proizvodjaci.mesto");
            attribute2dbField.put("procruc", "artikli_proizvodjaci.procruc");
            attribute2dbField.put("pozicija", "artikli_proizvodjaci.pozicija");
            attribute2dbField.put("adresa", "artikli_proizvodjaci.adresa");
            attribute2dbField.put("drzava", "artikli_proizvodjaci.drzava");
            attribute2dbField.put("www", "artikli_proizvodjaci.www");
            attribute2dbField.put("email", "artikli_proizvodjaci.email");
            attribute2dbField.put("grupaReport", "artikli_proizvodjaci.grupa_report");
            // Unlike the write methods, which pass "Y"/"N", this call passes "1" and "0" as the
            // true/false markers.
            return QueryUtil.getQuery(
                    conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    ProizvodjaciVO.class, "1", "0", false
            );
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
        
    }
    
    public void loadDataCompleted(boolean error) {
        ProizvodjaciVO vo = (ProizvodjaciVO)frame.getFormPanel().getVOModel().getValueObject();
        
        
    }
    
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        ProizvodjaciVO vo = (ProizvodjaciVO)newPersistentObject;
        // Set before the insert so the new tree node is drawn with the folder icon.
        vo.setIconName("folder.gif");
        // proizvodjaci_id is left out of the map, so the database assigns it from its sequence.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("naziv", "naziv");
        attribute2dbField.put("nadpro", "nadpro");
        attribute2dbField.put("mesto", "mesto");
        attribute2dbField.put("pozicija", "pozicija");
        attribute2dbField.put("procruc", "procruc");
        attribute2dbField.put("adresa", "adresa");
        attribute2dbField.put("drzava", "drzava");
        attribute2dbField.put("www", "www");
        attribute2dbField.put("email", "email");
        attribute2dbField.put("grupaReport", "grupa_report");
        Response res = QueryUtil.insertTable(conn, newPersistentObject, "artikli_proizvodjaci", attribute2dbField, "Y", "N", false);
        if (res.isError()) {
            conn.rollback();
        } else {
            conn.commit();
        }
        // In PostgreSQL, CURRVAL returns the value the sequence last gave in this session. That is
        // the id just generated by the insert above, and it is copied back into the value object.
        String query = "SELECT CURRVAL('artikli_proizvodjaci_proizvodjaci_id_seq')";
        Statement stmtcur = null;
        
        stmtcur = conn.createStatement();
        ResultSet rset = stmtcur.executeQuery(query);
        if (rset.next()) {
            ProizvodjaciVO curVO = (ProizvodjaciVO)newPersistentObject;
            curVO.setProizvodjaciId(rset.getInt(1));
        }
        // Wraps the same value object in a node, so the tree and the form share the new record.
        final DefaultMutableTreeNode node1 = new OpenSwingTreeNode(newPersistentObject);
        // On the event thread, the node becomes the last child of the selected node, and that node
        // is then expanded.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                DefaultMutableTreeNode node = frame.getTreePanel().getSelectedNode();
                int selInd = frame.getTreePanel().getSelectedIndex();
                node.add(node1);
                frame.getTreePanel().revalidateTree();
                frame.getTreePanel().expandNode(selInd);
                int brojDece = node.getChildCount();
                int brojRedova = frame.getTreePanel().getRowCount();
                // Scrolls to the bottom only when the new child is the last visible row. Example:
                // selInd 3 with 2 children and 6 rows gives 5 == 3+2, so the scroll happens.
                if (brojRedova-1 == selInd+brojDece)
                    frame.getTreePanel().scrollRowToVisible(frame.getTreePanel().getRowCount()-1);
            }
        });
        
        return res;
    }
    
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        ProizvodjaciVO voNew = (ProizvodjaciVO)persistentObject;
        Map attribute2dbField = new HashMap();
        // nadpro is not mapped, so an update cannot move a node to another parent.
        attribute2dbField.put("proizvodjaciId", "proizvodjaci_id");
        attribute2dbField.put("naziv", "naziv");
        attribute2dbField.put("mesto", "mesto");
        attribute2dbField.put("pozicija", "pozicija");
        attribute2dbField.put("procruc", "procruc");
        attribute2dbField.put("adresa", "adresa");
        attribute2dbField.put("drzava", "drzava");
        attribute2dbField.put("www", "www");
        attribute2dbField.put("email", "email");
        attribute2dbField.put("grupaReport", "grupa_report");
        HashSet pki = new HashSet();
        pki.add("proizvodjaciId");
        Response res = QueryUtil.updateTable(
                conn,
                pki,oldPersistentObject,persistentObject,
                "artikli_proizvodjaci",
                attribute2dbField,
                "Y","N",
                false
        );
        if (res.isError())
            conn.rollback();
        else
            conn.commit();
        // Copies the new name into the selected node's own value object, so the tree label changes
        // without a reload. This happens even when the update failed.
        ProizvodjaciVO voTree = (ProizvodjaciVO)frame.getTreePanel().getSelectedNode().getUserObject();
        voTree.setNaziv(voNew.getNaziv());
        frame.getTreePanel().revalidateTree();
        return res;
    }
    
    /**
     * verify if the selected proizvodjac can be deleted (it must not have subgroups).
     */
    public boolean beforeDeleteData(Form form) {
        // Returning false cancels the form's delete before deleteRecord is called.
        if(!kontrolaBrisanja()) return false;
        return true;
    }
    
    
    public Response deleteRecord(ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            ProizvodjaciVO vo = (ProizvodjaciVO)persistentObject;
            // Deletes only this row. beforeDeleteData has already refused nodes that have
            // children.
            stmt = conn.prepareStatement("delete from artikli_proizvodjaci where proizvodjaci_id = ?");
            stmt.setInt(1, vo.getProizvodjaciId());
            stmt.execute();
            
            // After removing the node, the previous row is selected. When that would be the root
            // (selInd 1 gives 0) and rows remain, row 1 is selected instead. leftClick then loads
            // the new selection into the form.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    int selInd = frame.getTreePanel().getSelectedIndex();
                    if (frame.getTreePanel().getRowCount() > 0) {
                        DefaultMutableTreeNode node = frame.getTreePanel().getSelectedNode();
                        ((DefaultMutableTreeNode) node.getParent()).remove(node);
                        frame.getTreePanel().revalidateTree();
                        if (selInd-1 == 0 && frame.getTreePanel().getRowCount() > 1)
                            frame.getTreePanel().setSelectedIndex(1);
                        else frame.getTreePanel().setSelectedIndex(selInd-1);
                        frame.getTreeController().leftClick(frame.getTreePanel().getSelectedNode());
                    }
                }
            });
            return new VOResponse(vo);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null)
                    stmt.close();
                // Commits in finally, after the delete has run. Close or commit errors are
                // ignored.
                conn.commit();
            } catch (SQLException ex1) {
            }
        }
        
    }
    
    /**
     * A new record becomes a child of the selected node, with grupaReport, pozicija and procruc
     * starting at zero.
     */
    public void createPersistentObject(ValueObject persistentObject) {
        ProizvodjaciVO treeVO = (ProizvodjaciVO)frame.getTreePanel().getSelectedNode().getUserObject();
        ProizvodjaciVO vo = (ProizvodjaciVO)persistentObject;
        vo.setNadpro(treeVO.getProizvodjaciId());
        vo.setGrupaReport(0);
        vo.setPozicija(0);
        vo.setProcruc(BigDecimal.ZERO);
        
    }
    
    /**
     * every new value is accepted.
     */
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        // No field-level validation is done here.
        return true;
    }
    
    
    /**
     * Deletes the selected node and all of its descendants, with no children check.
     */
    public void obrisiCeluGrupu() {
        
        int selInd = frame.getTreePanel().getSelectedIndex();
        if (selInd == -1)
            return;
        ProizvodjaciVO vo = (ProizvodjaciVO)frame.getTreePanel().getSelectedNode().getUserObject();
        int grupeId = vo.getProizvodjaciId();
        String nazivGrupe = vo.getNaziv();
        
        PreparedStatement stmt = null;
        try {
            // deletes all descendants of the selected proizvodjac
            stmt = conn.prepareStatement("DELETE FROM artikli_proizvodjaci "
                    +"WHERE proizvodjaci_id in "
                    +"(WITH RECURSIVE included_grupe( proizvodjaci_id, nadpro, naziv) AS "
                    +"("
                    +"SELECT proizvodjaci_id, nadpro, naziv  "
                    +"FROM artikli_proizvodjaci "
                    +"WHERE nadpro = ? "
                    +"UNION ALL  "
                    +"SELECT p.proizvodjaci_id, p.nadpro, p.naziv "
                    +"FROM included_grupe pr, artikli_proizvodjaci p "
                    +"WHERE p.nadpro = pr.proizvodjaci_id "
                    +") "
                    +"SELECT proizvodjaci_id " 
                    +"FROM included_grupe)");  
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        try {
            stmt.setInt(1, vo.getProizvodjaciId());
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        try {
            stmt.execute();
            // A second statement removes the selected node itself once its subtree is gone.
            stmt = conn.prepareStatement("delete from artikli_proizvodjaci where proizvodjaci_id = ?");
            stmt.setInt(1, vo.getProizvodjaciId());
            stmt.execute();
            // Reports the removed id and name in a dialog shown with the error-message type.
            OptionPane.showMessageDialog(
                    null,
                    "Obrisan proizvodjac\n"+
                    "Pravac id..."+grupeId+
                    "\n"+
                    "Naziv......"+nazivGrupe+
                    "\n","AisPmm (poruka)",
                    javax.swing.JOptionPane.ERROR_MESSAGE);
            
            
            // Updates the tree without a reload: it drops the node, selects the previous row and
            // reloads the form read-only. If the tree has no rows, it is reloaded instead.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    int selInd = frame.getTreePanel().getSelectedIndex();
                    if (frame.getTreePanel().getRowCount()> 0) {
                        DefaultMutableTreeNode node = frame.getTreePanel().getSelectedNode();
                        ((DefaultMutableTreeNode)node.getParent()).remove(node);
                        frame.getTreePanel().revalidateTree();
                        frame.getTreePanel().setSelectedIndex(selInd - 1);
                        frame.getFormPanel().setMode(Consts.READONLY);
                        frame.getFormPanel().reload();
                    } else {
                        frame.getTreePanel().reloadTree();
                    }
                }
            });
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            try {
                stmt.close();
                conn.commit();
            } catch (SQLException ex1) {
            }
        }
    }
    
    /**
     * Returns false when nothing is selected, or when any row names the selected id as its nadpro,
     * meaning the node has at least one child. In that case a dialog names the group.
     */
    public boolean kontrolaBrisanja(){
        int selInd = frame.getTreePanel().getSelectedIndex();
        Statement stmt = null;
        try {
            if (selInd == -1) return false;
            ProizvodjaciVO vo = (ProizvodjaciVO)frame.getTreePanel().getSelectedNode().getUserObject();
            stmt = conn.createStatement();
            ResultSet rset = null;
            rset = stmt.executeQuery("SELECT proizvodjaci_id, naziv FROM artikli_proizvodjaci WHERE artikli_proizvodjaci.nadpro = " + vo.getProizvodjaciId());
            if (rset.next()) {
                OptionPane.showMessageDialog(
                        null,
                        "Grupa ima podgrupe\n"+
                        "Obrišite podgrupe\n"+
                        "Grupa id..."+vo.getProizvodjaciId()+
                        "\n"+
                        "Naziv......"+vo.getNaziv()+
                        "\n","AisPmm (greška)",
                        javax.swing.JOptionPane.ERROR_MESSAGE);
                return false;
            } else {
                return true;
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            try {
                if (stmt != null)
                    stmt.close();
                conn.commit();
            } catch (SQLException ex1) {
            }
        }
        
        // Reached only after an SQLException, which is printed; the method then returns true.
        return true;
    }
}
