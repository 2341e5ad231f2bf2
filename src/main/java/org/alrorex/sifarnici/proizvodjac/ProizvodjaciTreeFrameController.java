/*
 * Builds the manufacturer tree from artikli_proizvodjaci and reacts to clicks on it. getTreeModel
 * makes a synthetic root with id 0 and loads the rows whose nadpro is 0 as its children. For each
 * such row, recurseTree loads the rows whose nadpro equals that row's id, depth first. A left
 * click on the root puts the frame's form into insert mode, and a click on any other node reloads
 * the form and the grid. A double click calls a method, named by the frame, on a controller object
 * the frame supplies. loadDataCompleted selects a first node after loading, and promeniNadgrupu
 * moves a row under a new parent.
 */
package org.alrorex.sifarnici.proizvodjac;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.alrorex.VOObjekti.proizvodjac.ProizvodjaciVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.tree.client.TreeController;
import org.openswing.swing.tree.client.TreeDataLocator;
import org.openswing.swing.tree.java.OpenSwingTreeNode;

/**
 * Tree Frame Controller
 */
public class ProizvodjaciTreeFrameController extends TreeDataLocator implements TreeController {
	private ProizvodjaciFrame tree=null;
	/**
	 * Connection used by every tree query and by the commit in promeniNadgrupu.
	 */
	private Connection conn=Konekcija.uzmiKonekciju();

	public ProizvodjaciTreeFrameController(ProizvodjaciFrame tree) {
		this.tree = tree;
		// Each node's label is taken from the naziv attribute of its VO.
		setNodeNameAttribute("naziv");
	}

	/**
	 * Load tree data
	 * @return Response VOResponse (containing a DefaultTreeModel)
	 */
	public Response getTreeModel(JTree tree) {
		// The root VO does not come from the table; its id 0 equals the nadpro value of top-level
		// rows, which is why the query below filters on nadpro = 0.
		ProizvodjaciVO vo=new ProizvodjaciVO();
		vo.setProizvodjaciId(0);
		vo.setNadpro(0);
		vo.setNaziv("Proizvodjaci");
		vo.setIconName("appicon.gif");
		DefaultMutableTreeNode root=new OpenSwingTreeNode(vo);

		DefaultTreeModel model= new DefaultTreeModel(root);
		Statement stmt=null;
		ResultSet rset=null;
		// Siblings are ordered by pozicija, and ties are broken by naziv; recurseTree uses the
		// same order at every level.
		String sql="select "+
					"artikli_proizvodjaci.proizvodjaci_id,"+
					"artikli_proizvodjaci.naziv,"+
					"artikli_proizvodjaci.nadpro "+
					"FROM artikli_proizvodjaci "+
					"WHERE artikli_proizvodjaci.nadpro = 0 "+
					"ORDER BY "+
					"artikli_proizvodjaci.pozicija,"+
					"artikli_proizvodjaci.naziv";

				// An SQLException here is only printed and execution continues with the next step.
				try {
					stmt=conn.createStatement();
				} catch (SQLException ex) {
					Exceptions.printStackTrace(ex);
				}
				try {
					rset=stmt.executeQuery(sql);
				} catch (SQLException ex) {
					Exceptions.printStackTrace(ex);
				}
				try {
					// Each top-level row becomes a folder node, and its whole subtree is built
					// before it is attached to the root.
					while(rset.next()) {
						vo=new ProizvodjaciVO();

						vo.setProizvodjaciId(rset.getInt(1)); //artikli_proizvodjaci proizvodjaci_id
						vo.setNaziv(rset.getString(2)); //artikli_proizvodjaci naziv
						vo.setNadpro(rset.getInt(3)); //artikli_proizvodjaci nadpro
						vo.setIconName("folder.gif");

						DefaultMutableTreeNode node=new OpenSwingTreeNode(vo);
						recurseTree(node,vo.getProizvodjaciId());

						root.add(node);
					}} catch (SQLException ex) {
						Exceptions.printStackTrace(ex);
					}
		// The model is returned even if the query failed, in which case it holds only the root.
		return new VOResponse(model);
	}

	/**
	 * @param n Node
	 */
	private void recurseTree(DefaultMutableTreeNode n,int nadgrupa)
	{
				// One query per node, depth first: for a node with id 5 whose children are 7 and
				// 9, the query with nadpro = 5 yields 7, and 7's whole subtree is loaded before 9
				// is read. A leaf still runs its query and gets no rows.
				Statement stmt=null;
				ResultSet rset=null;
				String sql="select "+
								"artikli_proizvodjaci.proizvodjaci_id,"+
								"artikli_proizvodjaci.naziv,"+
								"artikli_proizvodjaci.nadpro "+
								"FROM artikli_proizvodjaci "+
								"WHERE artikli_proizvodjaci.nadpro = "+nadgrupa+" "+
								"ORDER BY "+
								"artikli_proizvodjaci.pozicija,"+
								"artikli_proizvodjaci.naziv";


				try {
					stmt=conn.createStatement();
				} catch (SQLException ex) {
					Exceptions.printStackTrace(ex);
				}
				try {
					rset=stmt.executeQuery(sql);
				} catch (SQLException ex) {
					Exceptions.printStackTrace(ex);
				}

				try {
					while(rset.next()) {


						ProizvodjaciVO vo=new ProizvodjaciVO();

						vo.setProizvodjaciId(rset.getInt(1)); //artikli_proizvodjaci proizvodjaci_id
						vo.setNaziv(rset.getString(2)); //artikli_proizvodjaci naziv
						vo.setNadpro(rset.getInt(3)); //artikli_proizvodjaci nadpro
						vo.setIconName("folder.gif");

						DefaultMutableTreeNode node=new OpenSwingTreeNode(vo);
						// The child is attached to its parent before its own subtree is loaded.
						n.add(node);

						recurseTree(node,vo.getProizvodjaciId());
					}} catch (SQLException ex) {
						Exceptions.printStackTrace(ex);
					}
	}


	/**
	 * This method is called when the user double clicks on a node of the tree.
	 * @param node DefaultMutableTreeNode node clicked by the user
	 */
	public void doubleClick(DefaultMutableTreeNode node) {
		// funkcija za dvostruki klik
		int selInd=tree.getTreePanel().getSelectedIndex();
		// Index 0 is the synthetic root, and a double click on it does nothing.
		if (selInd==0) {
		} else {
			// Runs only when the frame supplies a controller class. The method named by
			// getFunkcijaPrimKey, taking one int, is looked up by reflection and invoked on
			// getControllerPoziv with the selected id (for id 12, the call gets 12). Reflection
			// errors are only printed.
			if (tree.getControllerKlasa()!=null) {
				try {
					//dobavi mi selektovani node i uzmi od njega ovo
					ProizvodjaciVO vo=(ProizvodjaciVO) tree.getTreePanel().getSelectedNode().getUserObject();
					//metoda iz controller klase, po imenu iz getFunkcijaPrimKey()
					Method metod=tree.getControllerKlasa().getMethod(tree.getFunkcijaPrimKey(),new Class[]{Integer.TYPE});
					//pozovi je nad controller objektom sa sifrom selektovanog proizvodjaca
					metod.invoke(tree.getControllerPoziv(),new Object[]{vo.getProizvodjaciId()});
				} catch (IllegalAccessException ex) {
					Exceptions.printStackTrace(ex);
				} catch (IllegalArgumentException ex) {
					Exceptions.printStackTrace(ex);
				} catch (InvocationTargetException ex) {
					Exceptions.printStackTrace(ex);
				} catch (NoSuchMethodException ex) {
					Exceptions.printStackTrace(ex);
				} catch (SecurityException ex) {
					Exceptions.printStackTrace(ex);
				}
			}
		}
	}


	public void leftClick(DefaultMutableTreeNode node) {
		// funkcija za levi klik
		int selInd=tree.getTreePanel().getSelectedIndex();
		// The root is selected: mode 1 lets the form start a new entry, and focus moves to the
		// name field.
		if (selInd==0) { //selektovana je 0-ka
			tree.getFormPanel().setMode(1); // radim insertovanje
			tree.getNazivGrupe().requestFocus(); //daj mi requestFocus na tekst polje iz forme
		} else {
			// Another node is selected: the form goes to view mode and reloads. The grid is
			// cleared and reloaded, and its controller reads the current tree selection, so it
			// shows that node's children.
			tree.getFormPanel().setMode(0); //rezim pregleda
			tree.getFormPanel().reload(); //ponovo ucitava formu
			tree.getGridGrupa().clearData();
			tree.getGridGrupa().reloadData();
		}
	}

	/**
	 * A right click is accepted without any other action.
	 */
	public boolean rightClick(DefaultMutableTreeNode node) {

		return true;
	}

	/**
	 * After loading, a row count of 1 means only the root exists, so the root is selected;
	 * otherwise row 1, the first top-level node, is selected. leftClick then brings the form and
	 * grid into line with that selection.
	 */
	public void loadDataCompleted(boolean error) {
		//metoda koja krece pri otvaranju forme
		if (tree.getTreePanel().getRowCount()==1)
			tree.getTreePanel().setSelectedIndex(0);
		else tree.getTreePanel().setSelectedIndex(1);
		leftClick( tree.getTreePanel().getSelectedNode());
	}


	/**
	 * @param nadgrupaId
	 * @param grupaId
	 */
	public void promeniNadgrupu(int nadgrupaId,int grupaId) {
		// Sets nadpro of row grupaId to nadgrupaId and commits at once. Errors are only printed,
		// and the tree is not rebuilt here.
		try {
			PreparedStatement stmt=conn.prepareStatement("UPDATE artikli_proizvodjaci "+
					"SET nadpro = ? "+
					"WHERE proizvodjaci_id = ?");
			stmt.setInt(1, nadgrupaId);
			stmt.setInt(2, grupaId);
			stmt.execute();
			conn.commit();
		} catch (SQLException ex) {
			Exceptions.printStackTrace(ex);
		}
	}
}
