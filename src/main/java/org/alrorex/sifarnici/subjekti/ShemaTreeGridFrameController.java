/*
 * Handles mouse actions on the subject schema tree of SubjektShemaFrame. A right-click asks
 * whether to reload the tree. A double-click on a leaf switches the frame's tabbed pane to the tab
 * number stored in that leaf's SubjektiTreeVO. napraviPopup adds a "Detalj" popup item whose
 * action only shows a message.
 */
package org.alrorex.sifarnici.subjekti;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;

import javax.swing.tree.DefaultMutableTreeNode;

import org.alrorex.VOObjekti.subjekt.SubjektiTreeVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.tree.client.TreeController;

public class ShemaTreeGridFrameController implements TreeController{

    private SubjektShemaFrame grid = null;
    private Connection conn = Konekcija.uzmiKonekciju();

    public ShemaTreeGridFrameController(SubjektShemaFrame grid)
    {
        this.grid = grid;
    }

    @Override
    public void leftClick(DefaultMutableTreeNode node)
    {
    }

    @Override
    public boolean rightClick(DefaultMutableTreeNode node) {
         SubjektiTreeVO vo = (SubjektiTreeVO) node.getUserObject();
         int izbor = OptionPane.showConfirmDialog(null, "Osvježavate podatke\n", "AisPmm (poruka)", 0);
         // Only a dialog result of 0 calls reloadTree on the frame's tree panel; any other answer
         // leaves the tree unchanged.
         if(izbor==0)
         {
             grid.getShemaTreeGridPanel().reloadTree();
         }
        return true;
    }

    @Override
    public void doubleClick(DefaultMutableTreeNode node)
    {
        // Nodes with children are ignored, so only leaves switch tabs. A sales place leaf carrying
        // tab number 6, for example, selects index 6 of the tabbed pane.
        if(node.getChildCount()==0)
        {
            SubjektiTreeVO vo = (SubjektiTreeVO) node.getUserObject();
            int izbor = OptionPane.showConfirmDialog(null, "Dupli klik\nDetalj na kartici..."+vo.getTabBroj()+"\n",
                    "AisPmm (poruka)", 0);
            if(izbor==0)
            {
                //Dovodim na karticu
                grid.getJTabbedPane().setSelectedIndex(vo.getTabBroj());
            }
        }
    }


    /**
     * tabSelect is final so the anonymous listener can capture it; the item's action shows that
     * number in a dialog and does nothing else.
     */
    public void napraviPopup(final int tabSelect) {
        //kreiramo popup meni                
        grid.getShemaTreeGridPanel().addPopupMenuItem(
                "Detalj",                       // item name
                "Detalj", // item description
                'D',                       // mnemonic
                true ,                     // enabled
                new ActionListener() {     // code to execute odabir 
                @Override
                public void actionPerformed(ActionEvent e) {
                    OptionPane.showConfirmDialog(null, "Desni klik\nDetalj na kartici..."+tabSelect+"\n",
                        "AisPmm (poruka)", 0);
                }
                });
    }


}
