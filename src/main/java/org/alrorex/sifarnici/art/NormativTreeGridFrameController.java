/*
 * Handles clicks on the normativ tree of ObradaNormativa. A left click on the root puts the form
 * panel into insert, and a left click on any other node reloads it in mode 0. A double click on a
 * leaf shows a dialog with the node's tab number.
 */
package org.alrorex.sifarnici.art;

import java.sql.Connection;

import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;

import org.alrorex.VOObjekti.artikli.NormativTreeVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.tree.client.TreeController;

public class NormativTreeGridFrameController implements TreeController
{
    private ObradaNormativa grid = null;
    private Connection conn = Konekcija.uzmiKonekciju();

    public NormativTreeGridFrameController(ObradaNormativa grid)
    {
        this.grid = grid;
    }

    @Override
    public void leftClick(DefaultMutableTreeNode node)
    {
        if (node.isRoot())
        {

            this.grid.getFormPanel().setMode(0);
            this.grid.getFormPanel().insert();

            // Returning here keeps the reload below from running after insert.
            return;
        }
        grid.getFormPanel().setMode(0);
        grid.getFormPanel().reload();
    }

    @Override
    public boolean rightClick(DefaultMutableTreeNode node)
    {
        return true; // popup menu can be shown on this node
    }

    @Override
    public void doubleClick(DefaultMutableTreeNode node)
    {
        // Only leaves, nodes with no children, open the dialog.
        if (node.getChildCount() == 0)
        {
            NormativTreeVO vo = (NormativTreeVO)node.getUserObject();
            OptionPane.showConfirmDialog(null, "Dupli klik\nDetalj na kartici..." + vo.getTabBroj() + "\n", "AisPmm (poruka)", JOptionPane.OK_OPTION);
        }

    }
}
