/*
 * A modal dialog that lists every income type from oz_vrsta_prihoda and lets the user pick one,
 * then confirm or cancel. The constructor builds the components and then fills the combo box and a
 * parallel list of ids in the same order, so a combo index maps to an id. After the dialog closes,
 * the caller reads getPotvrda, and only when it is 1 reads the chosen id and label.
 */
package org.alrorex.sifarnici.subjekti;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;

import org.alrorex.api.Konekcija;

/**
 * Dijalog za izbor vrste prihoda u koju se kopira sema konta
 */
public final class KontaOzDialog extends JDialog {

    /**
     * Static, so all instances share it. napuniVrstuPrihoda clears it first so that its order
     * matches this dialog's combo box entries.
     */
    private static ArrayList<String> idVrstaPrihoda = new ArrayList<String>();
    private String izabranaVrstaPrihoda;
    private String nazivVrstePrihoda;
    /**
     * Set to 1 by Potvrdi and to 0 by Ponšti; it stays 0 if the window is closed.
     */
    private int potvrda = 0;

    public KontaOzDialog(java.awt.Frame parent, boolean modal) {
        super(parent,modal);
        initComponents();
        setTitle("Šema konta");
        // Runs after initComponents because the combo box must already exist to be filled.
        napuniVrstuPrihoda();
    }

    private void initComponents() {

        dugmePotvrde = new JButton();
        jButton2 = new JButton();
        vrstaPrihoda = new JComboBox();
        jLabel3 = new JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        dugmePotvrde.setText("Potvrdi");
        dugmePotvrde.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dugmePotvrdeActionPerformed(evt);
            }
        });

        jButton2.setText("Ponšti");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jLabel3.setText("VrstaPrihoda");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(vrstaPrihoda, 0, 247, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(dugmePotvrde)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(jButton2))
                            .addComponent(jLabel3))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel3)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(vrstaPrihoda, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(28, 28, 28)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(dugmePotvrde)
                    .addComponent(jButton2))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pack();
    }

    /**
     * Takes the id at the selected combo index from the parallel list, and the visible label, then
     * marks the choice as confirmed.
     */
    private void dugmePotvrdeActionPerformed(java.awt.event.ActionEvent evt) {

        izabranaVrstaPrihoda = idVrstaPrihoda.get(vrstaPrihoda.getSelectedIndex());
        nazivVrstePrihoda = vrstaPrihoda.getSelectedItem().toString();
        potvrda = 1;
        SwingUtilities.windowForComponent(this).dispose();

    }

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {

        potvrda = 0;
        SwingUtilities.windowForComponent(this).dispose();

    }

    /**
     * Empties both lists, then for each row, ordered by id, adds the id string to the list and "id
     * [short name]" to the combo box. getInt formats the id in the label as a number. An
     * SQLException is logged at SEVERE and leaves the lists filled only as far as the read got.
     */
    private void napuniVrstuPrihoda() {

        idVrstaPrihoda.clear();
    
        vrstaPrihoda.removeAllItems();
        String upit = "SELECT oz_vrsta_prihoda.oz_vrsta_prihoda_id, oz_vrsta_prihoda.kratak_naziv " +
                      "FROM oz_vrsta_prihoda " +
                      "ORDER BY oz_vrsta_prihoda.oz_vrsta_prihoda_id";
                
        try {
        
            ResultSet rest = Konekcija.uzmiKonekciju().createStatement().executeQuery(upit);
            while (rest.next()) {
            
                idVrstaPrihoda.add(rest.getString("oz_vrsta_prihoda_id"));
                vrstaPrihoda.addItem(rest.getInt("oz_vrsta_prihoda_id") + " [".concat(rest.getString("kratak_naziv").concat("]")));
                
            }
            
        } catch (SQLException ex) {
        
            Logger.getLogger(KontaOzDialog.class.getName()).log(Level.SEVERE, null, ex);
            
        }
        
    }
    
    /**
     * Returns 1 after Potvrdi, otherwise 0.
     */
    public int getPotvrda() {

        return potvrda;

    }
    
    /**
     * Returns the id chosen with Potvrdi, or null if none was confirmed.
     */
    public String getVrtstaPrihoda() {

        return izabranaVrstaPrihoda;
        
    }
    
    public String getNazivVrstePrihoda() {

        return nazivVrstePrihoda;
        
    }
    
    private JButton dugmePotvrde;
    private JButton jButton2;
    private JLabel jLabel3;
    private JComboBox vrstaPrihoda;

}
