/*
 * Builds a tree of article groups read from the grupeartikala table, one level at a time as nodes
 * are expanded. The root from menis() holds "nadgrupa" 0, and AlrorexMeniChildren.addNotify
 * queries the rows whose nadgrupa_id equals its owning node's "nadgrupa" value and sets them as
 * keys. createNodes then wraps each row in a GrupaDrvoNode, as a leaf when the row's parent id is
 * 0. A GrupaDrvoNode writes its own group id into "nadgrupa" inside getDisplayName, which is the
 * value its children's query reads.
 */
package org.alrorex.sifarnici;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.beans.IntrospectionException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;

import org.alrorex.api.Konekcija;
import org.alrorex.api.PretragaObject;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.Exceptions;
import org.openide.util.ImageUtilities;

public class GrupaDrvoNode  extends AbstractNode {
    
    /**
     * Default used only by the no-argument constructor; the other constructors replace it with the
     * object they are given.
     */
    private PretragaObject ocme = new PretragaObject(0, "Pretraga", 0, "Pretraga");
    
  
    /**
     * Expandable form: its children are queried from the database when the node is first expanded.
     */
    public GrupaDrvoNode(PretragaObject ocme) throws IntrospectionException {
        super(new AlrorexMeniChildren());
        this.ocme = ocme;
    }
    
    /**
     * Leaf form: the flag's value is never read, and passing any value selects Children.LEAF, so
     * no query is run for this node.
     */
    public GrupaDrvoNode(PretragaObject ocme, boolean nema) throws IntrospectionException {
        super(Children.LEAF);
        this.ocme = ocme;
    }
    
     public GrupaDrvoNode() {
        super(new AlrorexMeniChildren());
    }
      
    /**
     * The root has no PretragaObject to publish ids in getDisplayName, so both values are set here
     * directly. Its children query therefore uses nadgrupa_id = 0.
     */
    public static Node menis() {
        AbstractNode n = new AbstractNode(new AlrorexMeniChildren());
        n.setName("Pretraga");
        n.setValue("nadgrupa", 0);
        n.setValue("grupa", 0);
        return n;
    }

    /**
     * Get the display name of this node. Also stores the group ids as node
     * values for the children query.
     *
     * @return name of object this Node represents
     */
    @Override
    public String getDisplayName() {
        // The ids are stored as node values because AlrorexMeniChildren.addNotify reads "nadgrupa"
        // from the node to build its query. They are only set once the display name has been asked
        // for.
        setValue("nadgrupa", ocme.getIdGrupe());
        setValue("grupa", ocme.getIdGrupe());
        return ocme.getNazivGrupe();
    }
    
    /**
     * Returns null when the trimmed name is non-empty and has an odd length, so the plain display
     * name is shown. Otherwise it returns bold italic HTML. For example, "Pice" (4 characters)
     * gets the HTML form and "Voce1" (5 characters) does not.
     */
    public String getHtmlDisplayName() {
        if (!ocme.getNazivGrupe().trim().isEmpty() && ocme.getNazivGrupe().trim().length() % 2 != 0) {
            return null;
        } else {
            return "<font color='!textText'><i><b>" + getDisplayName() + "</b></i></font>";
        }
    }
    
    @Override
    public Image getIcon(int type) {
        // The same image is returned for every icon type, and getOpenedIcon reuses it, so open and
        // closed nodes look alike.
        return ImageUtilities.loadImage("org/alrorex/login/bluepaw.gif");
    }

    @Override
    public Image getOpenedIcon(int type) {
        return getIcon(type);
    }

    /**
     * Get a short description of this node.
     *
     * @return String the description to use
     */
    @Override
    public String getShortDescription() {
        return ocme.getNazivGrupe();
    }
    
    @Override
    public Action getPreferredAction() {
        // A named group gets IzborAction as its default action; a group with a null name has none.
        if (ocme.getNazivGrupe() != null) {
            return new IzborAction();
        } else {
            return null;
        }
    }

    

    private class IzborAction extends AbstractAction {

        private String nazivMeni = ocme.getNazivGrupe();
        

        public IzborAction() {

        }

        @Override
        public void actionPerformed(ActionEvent e) {

        }
    }
    @Override
    public Action[] getActions(boolean popup) {
        // Each popup gets a fresh MyAction, which is the only entry in the menu.
        return new Action[]{new MyAction()};
    }

    private static class MyAction extends AbstractAction {
        public MyAction() {
            putValue(Action.NAME, "Otvori putValue");
        }
        public void actionPerformed(ActionEvent e) {
            JOptionPane.showMessageDialog(null, "Otvaram popup");
        }
    }
    
    private static class AlrorexMeniChildren extends Children.Keys {
        public AlrorexMeniChildren() {

        }
    

    @Override
    protected Node[] createNodes(Object key) {
        PretragaObject ocmes = (PretragaObject) key;
        // Keys whose parent id is 0 become leaf nodes, with no children and no database query.
        // Every other key gets its own AlrorexMeniChildren.
        if (ocmes.getIdNadgrupe() == 0) {
            try {
                return new Node[]{new GrupaDrvoNode(ocmes, true)};
            } catch (IntrospectionException ex) {
                assert false : ex;
                return new Node[0];
            }
        }
        try {
            return new Node[]{new GrupaDrvoNode(ocmes)};
        } catch (IntrospectionException ex) {
            assert false : ex;
            return new Node[0];
        }
    }

    @Override
    protected void addNotify() {
        
            try {
                ArrayList<PretragaObject> list_meni = new ArrayList<>();
                // The id is concatenated into the SQL text from the owning node's "nadgrupa"
                // value. For a GrupaDrvoNode, that value is present only after getDisplayName has
                // run.
                String query = "SELECT grupe_id AS grupa_id, naziv,nadgrupa_id"
                        + " FROM grupeartikala"
                        + " WHERE nadgrupa_id = " + getNode().getValue("nadgrupa");
                Statement statement = Konekcija.uzmiKonekciju().createStatement();
                ResultSet results = statement.executeQuery(query);
                while (results.next()) {
                    PretragaObject ogrupa = new PretragaObject();
                    ogrupa.setIdGrupe(results.getInt("grupa_id"));
                    ogrupa.setNazivGrupe(results.getString("naziv"));
                    ogrupa.setIdNadgrupe(results.getInt("nadgrupa_id"));
                    list_meni.add(ogrupa);
                }
                // Replaces the whole key list; createNodes is then called once for each new key.
                setKeys(list_meni);
                } catch (SQLException ex) {
                // On failure the error is reported and the previous keys stay in place, so a node
                // expanded for the first time shows no children.
                Exceptions.printStackTrace(ex);
                }
    }

    
}
}
