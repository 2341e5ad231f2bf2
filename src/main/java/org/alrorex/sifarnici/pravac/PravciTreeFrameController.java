package org.alrorex.sifarnici.pravac;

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

import org.alrorex.VOObjekti.pravac.PravciVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.tree.client.TreeController;
import org.openswing.swing.tree.client.TreeDataLocator;
import org.openswing.swing.tree.java.OpenSwingTreeNode;

/**
 *
 * Upravlja panelom koji sadrži stablo pravaca otpreme. Podaci se čitaju preko konekcije
 * koju daje {@code org.alrorex.api.Konekcija}.
 */
public class PravciTreeFrameController extends TreeDataLocator implements TreeController {

	private PravciFrame tree = null;
	private Connection conn = Konekcija.uzmiKonekciju();

	/**
	 * Konstruiše kontroler za pravce grupa otpreme sa određenog panela od interesa.
	 * @param tree – panel od interesa.
	 */
	public PravciTreeFrameController(PravciFrame tree) {
		this.tree = tree;
		// The tree shows each node by the nazivPravca attribute of its PravciVO.
		setNodeNameAttribute("nazivPravca");
	}

	/**
	 * Učitava model stabla iz baze. Koren je virtuelni čvor „Pravci“, a ispod njega se
	 * rekurzivno dodaju pravci otpreme prema nadređenom pravcu.
	 *
	 * @param tree - stablo od interesa koje treba da bude učitano sa modela.
	 * @return {@code org.openswing.swing.message.receive.java.VOResponse} sa modelom stabla.
	 */
	@Override
	public Response getTreeModel(JTree tree) {
		PravciVO vo = new PravciVO();
		// Id 0 on the virtual root matches the nadpravac_id = 0 filter below, so top-level
		// directions hang directly under it.
		vo.setPravciOtpremeId(0);
		vo.setNadpravacId(0);
		vo.setNazivPravca("Pravci");
		vo.setIconName("appicon.gif");
		DefaultMutableTreeNode root = new OpenSwingTreeNode(vo);
		DefaultTreeModel model = new DefaultTreeModel(root);
		Statement stmt = null;
		ResultSet rset = null;
		String sql =
			"select pravci_otpreme.pravci_otpreme_id,pravci_otpreme.naziv,pravci_otpreme.nadpravac_id "+
			"FROM pravci_otpreme "+
			"WHERE pravci_otpreme.nadpravac_id = 0 "+
			"ORDER BY pravci_otpreme.pozicija,pravci_otpreme.naziv";
		try {
			stmt = conn.createStatement();
		}
		catch (SQLException ex) {
			Exceptions.printStackTrace(ex);
		}
		try {
			rset = stmt.executeQuery(sql);
		}
		catch (SQLException ex) {
			Exceptions.printStackTrace(ex);
		}
		try {
			// If either step above failed, rset is null and the NullPointerException escapes this
			// catch, leaving the method without returning a model.
			while(rset.next()){
				//set value object
				vo = new PravciVO();
				vo.setPravciOtpremeId(rset.getInt(1));
				vo.setNazivPravca(rset.getString(2));
				vo.setNadpravacId(rset.getInt(3));
				vo.setIconName("folder.gif");

				//create and append tree node...
				DefaultMutableTreeNode node = new OpenSwingTreeNode(vo);
				// Children are attached before the node joins the root, so the whole subtree is
				// built before the top-level branch becomes visible in the model.
				recurseTree(node,vo.getPravciOtpremeId()); //call the recursion
				root.add(node);
			}
		}
		catch (SQLException ex) {
			Exceptions.printStackTrace(ex);
		}
		return new VOResponse(model);
	}

	/**
	 * Ažurira definiciju podstruktura za čvor od interesa rekurzivnim pozivima na nivou roditeljskog pravca.
	 * @param n - čvor od interesa.
	 * @param nadgrupa - nivo pravca.
	 */
	private void recurseTree(DefaultMutableTreeNode n, int nadgrupa) {
		Statement stmt = null;
		ResultSet rset = null;
		// The parent id is concatenated into the SQL, so each level of the tree is one more query.
		// A row whose nadpravac_id points back to an ancestor recurses without end.
		String sql =
			"select pravci_otpreme.pravci_otpreme_id,pravci_otpreme.naziv,pravci_otpreme.nadpravac_id "+
			"FROM pravci_otpreme "+
			"WHERE pravci_otpreme.nadpravac_id = "+nadgrupa+
			" ORDER BY pravci_otpreme.pozicija,pravci_otpreme.naziv";
		try {
			stmt = conn.createStatement();
		}
		catch (SQLException ex) {
			Exceptions.printStackTrace(ex);
		}
		try {
			rset = stmt.executeQuery(sql);
		}
		catch (SQLException ex) {
			Exceptions.printStackTrace(ex);
		}
		try {
			// If createStatement or executeQuery failed above, rset is still null here and this
			// throws NullPointerException rather than SQLException.
			while(rset.next()){
				PravciVO vo = new PravciVO();
				vo.setPravciOtpremeId(rset.getInt(1));
				vo.setNazivPravca(rset.getString(2));
				vo.setNadpravacId(rset.getInt(3));
				vo.setIconName("folder.gif");
				DefaultMutableTreeNode node = new OpenSwingTreeNode(vo);
				n.add(node);
				// Depth-first: each child's own subtree is loaded before its next sibling is read.
				// Statements and result sets opened at each level are never closed.
				recurseTree(node,vo.getPravciOtpremeId());
			}
		}
		catch (SQLException ex) {
			Exceptions.printStackTrace(ex);
		}
	}

	/**
	 * Pridružuje akciju dva levim klika na konkretan (logički) čvor stabla.
	 * @param node - nove oznake razmatranog čvor stabla od interesa.
	 */
	@Override
	public void doubleClick(DefaultMutableTreeNode node) {
		int selInd = tree.getTreePanel().getSelectedIndex();
		// Index 0 is the virtual root "Pravci". It has no real row, so no action is called for it.
		if (selInd!=0 && tree.getControllerKlasa()!=null){ //da li je selektovan virtualni koren???
			try {
				PravciVO vo = (PravciVO)tree.getTreePanel().getSelectedNode().getUserObject();
				// The target method is looked up by name on the configured class and must take a
				// single primitive int.
				Method metod = tree.getControllerKlasa().getMethod(tree.getFunkcijaPrimKey(),new Class[]{Integer.TYPE});
				// The int id is autoboxed into the argument array; reflection unboxes it for the
				// int parameter.
				metod.invoke(tree.getControllerPoziv(),new Object[]{vo.getPravciOtpremeId()});
			}
			catch (IllegalAccessException ex) {
				Exceptions.printStackTrace(ex);
			}
			catch (IllegalArgumentException ex) {
				Exceptions.printStackTrace(ex);
			}
			catch (InvocationTargetException ex) {
				Exceptions.printStackTrace(ex);
			}
			catch (NoSuchMethodException ex) {
				Exceptions.printStackTrace(ex);
			}
			catch (SecurityException ex) {
				Exceptions.printStackTrace(ex);
			}
		}
	}

	/**
	 * Pridružuje akciju jednom levim klikom na bilo koji (logički) čvor stabla.
	 * @param node - nove oznake razmatranog čvor stabla od interesa.
	 */
	@Override
	public void leftClick(DefaultMutableTreeNode node) {
		int selInd = tree.getTreePanel().getSelectedIndex();
		// Clicking the virtual root opens the form for a new record. Any other node reloads the
		// selected record.
		if (selInd==0) {
			tree.getFormPanel().setMode(0);
			tree.getFormPanel().insert();
		}
		else {
			tree.getFormPanel().setMode(0);
			tree.getFormPanel().reload();
		}
		tree.getGridGrupa().clearData();
		tree.getGridGrupa().reloadData();
	}

	/**
	 * Pridružuje akciju desnim klikom na bilo koji (logički) čvor stabla.
	 * @param node – razmatrani čvor stabla od interesa.
	 * @return uvek {@code true}.
	 */
	@Override
	public boolean rightClick(DefaultMutableTreeNode node) {
		return true;
	}

	/**
	 * Pozicionira glavni pointer stabla na početni pravac sa liste preuzetih
	 * (ili na koren ako pravaca nema) i osvežava tabelu grupa.
	 * @param error – oznaka da li je došlo do greške u kreiranju modela stabla.
	 */
	@Override
	public void loadDataCompleted(boolean error) {
		// A single row means only the root exists, with no directions loaded, so the root is
		// selected instead of the first direction.
		if (tree.getTreePanel().getRowCount()==1)
			tree.getTreePanel().setSelectedIndex(0);
		else
			tree.getTreePanel().setSelectedIndex(1);
		// leftClick already clears and reloads the group grid, so the two lines below repeat that
		// refresh.
		leftClick(tree.getTreePanel().getSelectedNode());
		tree.getGridGrupa().clearData();
		tree.getGridGrupa().reloadData();
	}

	/**
	 * Moves direction grupaId under parent nadgrupaId. Nothing here stops a node from being placed
	 * under its own descendant, and that would make recurseTree loop.
	 */
	public void promeniNadgrupu(int nadgrupaId,int grupaId){
		try {
			PreparedStatement stmt = conn.prepareStatement("UPDATE pravci_otpreme SET nadpravac_id = ? WHERE pravci_otpreme_id = ?");
			stmt.setInt(1, nadgrupaId);
			stmt.setInt(2, grupaId);
			stmt.execute();
			conn.commit();
		}
		catch (SQLException ex) {
			Exceptions.printStackTrace(ex);
		}
	}//promeniNadGrupu

}//class PravciTreeFrameController
