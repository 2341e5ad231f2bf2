/*
 * Lets the user pick one profit center from a combo box filled from the profitni_centri table,
 * sorted by code. Each row's id goes into idPc at the same index as its combo label, so the
 * selected index finds the id. Potvrdi stores the chosen id and label, sets potvrda to 1 and
 * disposes the window; Poništi sets potvrda to 0 and disposes it. The caller reads getPotvrda,
 * then getPc and getNazivPc, once the dialog closes.
 */
package org.alrorex.sifarnici.subjekti;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.api.Konekcija;

public final class PrifitniCentriDialog extends javax.swing.JDialog {


    /**
     * Static, so every instance of the dialog shares this one list; each call to
     * napuniProfitneCentre empties and refills it.
     */
    private static ArrayList<Integer> idPc = new ArrayList<Integer>();
    private int izabranPc;
    private String nazivPc;
    /**
     * Stays 0 unless the confirm button ran. izabranPc also stays 0 and nazivPc stays null until
     * then.
     */
    private int potvrda = 0;
    
    /**
     * Creates new dialog for choosing a profit center
     */
            public PrifitniCentriDialog(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        setTitle("Profitni centri");
        // Loading runs after initComponents because the combo box must already exist.
        napuniProfitneCentre();
    }    
    



    private void initComponents() {

        profitnicentar = new javax.swing.JComboBox();
        dugmePotvrde = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();

        // Closing from the title bar skips both button handlers, so potvrda keeps its value, which
        // is 0 unless confirm already ran.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        dugmePotvrde.setText("Potvrdi");
        dugmePotvrde.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dugmePotvrdeActionPerformed(evt);
            }
        });

        jButton2.setText("Pon\u0161ti");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jLabel2.setText("Profitni centar");
        
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(profitnicentar, 0, 247, Short.MAX_VALUE)
                    .addComponent(jLabel2)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(dugmePotvrde)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jButton2)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(17, 17, 17)
                .addComponent(jLabel2)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(profitnicentar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(76, 76, 76)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(dugmePotvrde)
                    .addComponent(jButton2))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pack();
    }

    private void dugmePotvrdeActionPerformed(java.awt.event.ActionEvent evt) {
        // The combo index doubles as the index into idPc, because both were filled in the same
        // loop in the same order.
        izabranPc = idPc.get(profitnicentar.getSelectedIndex());
        nazivPc = profitnicentar.getSelectedItem().toString();
        potvrda = 1;
        java.awt.Window w = javax.swing.SwingUtilities.windowForComponent(this);
        w.dispose();
    }

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        potvrda = 0;
        java.awt.Window w = javax.swing.SwingUtilities.windowForComponent(this);
        w.dispose();
    }

    public void napuniProfitneCentre(){
                // Both are cleared together so that reloading keeps the ids and labels at matching
                // indexes.
                idPc.clear();
                profitnicentar.removeAllItems();
            String upit = "SELECT profitni_centri.profitni_centri_id, profitni_centri.profitni_centri_sifra, profitni_centri.naziv FROM profitni_centri ORDER BY profitni_centri.profitni_centri_sifra";
            try {
                ResultSet rest = Konekcija.uzmiKonekciju().createStatement().executeQuery("SELECT profitni_centri.profitni_centri_id, profitni_centri.profitni_centri_sifra, profitni_centri.naziv FROM profitni_centri ORDER BY profitni_centri.profitni_centri_sifra");
                while(rest.next()){
                    idPc.add(rest.getInt("profitni_centri_id"));
                    // The label is the code, a space, then the name in brackets; code 12 with name
                    // "Prodaja" shows as "12 [Prodaja]".
                    profitnicentar.addItem(rest.getInt("Profitni_centri_sifra")+" " + "[".concat(rest.getString("naziv").concat("]")) );

                } 
            } catch (SQLException ex) {
                // On a query error the failure is only logged, and the combo box keeps whatever
                // rows were added before it.
                Logger.getLogger(PrifitniCentriDialog.class.getName()).log(Level.SEVERE, null, ex);
            }
    }
    
    // Variables declaration - do not modify                     
    private javax.swing.JButton dugmePotvrde;
    private javax.swing.JButton jButton2;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JComboBox profitnicentar;
    // End of variables declaration                   

   
    public int getPc(){
        return izabranPc;
    }
    
    /**
     * Returns 1 only after the confirm button ran; callers check this before trusting getPc or
     * getNazivPc.
     */
    public int getPotvrda(){
        return potvrda;
    }
    
    public String getNazivPc(){
        return nazivPc;
    }
}
