/*
 * Dialog that lets the user pick one subject from a combo box filled from the subjekti table and
 * passes the choice back to the caller. The constructor builds the widgets and then napuniSubjekte
 * fills the combo and a list of ids in the same row order, so combo index i matches id entry i.
 * Confirm stores the chosen id and label and sets potvrda to 1; cancel sets potvrda to 0. Callers
 * read getPotvrda, getPc and getNazivPc after the dialog closes.
 */
package org.alrorex.sifarnici.subjekti;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

import org.alrorex.api.Konekcija;

public final class SubjektiDialog extends javax.swing.JDialog {

    /**
     * Static, so all dialog instances share one id list; napuniSubjekte clears it before refilling
     * to keep it in step with this instance's combo.
     */
    private static ArrayList<Integer> idPc = new ArrayList<Integer>();
    private int izabranPc;
    private String nazivPc;
    /**
     * Set to 1 only by the confirm button; stays 0 on cancel or on a plain window close.
     */
    private int potvrda = 0;
    /** Creates new form SubjektiDialog */
    public SubjektiDialog(java.awt.Frame parent, boolean modal) {
        // With modal true, the caller's setVisible call blocks until the dialog closes, so the
        // getters can be read right after it.
        super(parent, modal);
        initComponents();
        this.setTitle("Subjekti");
        // uzeti sve subjekte u bazi
        napuniSubjekte();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        profitnicentar = new javax.swing.JComboBox();
        dugmePotvrde = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();

        // Closing from the title bar runs neither button handler, so potvrda, izabranPc and
        // nazivPc keep their previous values.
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

        jLabel2.setText("Subjekt koji kopirate");

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(profitnicentar, javax.swing.GroupLayout.DEFAULT_SIZE, 247, Short.MAX_VALUE)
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

    /**
     * Looks up the id by the combo's selected index; this works because both lists were filled in
     * the same row order.
     */
    private void dugmePotvrdeActionPerformed(java.awt.event.ActionEvent evt) {
        // na potvrdi uzeti id subjekta
        izabranPc = idPc.get(profitnicentar.getSelectedIndex());
        // Stores the label text exactly as displayed, for example "12 [ABC]".
        nazivPc = profitnicentar.getSelectedItem().toString();
        potvrda = 1;
        // The result fields are set before the close call, so they are already filled when the
        // blocked caller resumes.
        SwingUtilities.windowForComponent(this).dispose();
}

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        // na poništi samo zatvoriti dijalog
        potvrda = 0;
        SwingUtilities.windowForComponent(this).dispose();
    }

    public void napuniSubjekte() {
        // Both lists are cleared together so that their indices line up again after the reload.
        idPc.clear();
        profitnicentar.removeAllItems();
        Statement stat;
        ResultSet rest;
        String upit = "SELECT subjekti.subjekti_id, subjekti.subjekti_sifra, subjekti.kratak_naziv FROM subjekti ORDER BY subjekti.subjekti_sifra";
        try {
            stat = Konekcija.uzmiKonekciju().createStatement();
            rest = stat.executeQuery(upit);
            while(rest.next()) {
                idPc.add(rest.getInt("subjekti_id"));
                // Label is the code followed by the short name in brackets: sifra 12 and
                // kratak_naziv ABC give "12 [ABC]".
                profitnicentar.addItem(rest.getInt("subjekti_sifra") + " [".concat(rest.getString("kratak_naziv").concat("]")));
            }
        } catch (SQLException ex) {
            // On an SQL error the failure is only logged; the combo and id list keep any rows
            // added before it happened.
            Logger.getLogger(SubjektiDialog.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Before any confirmation, getPc returns 0 and getNazivPc returns null, their field defaults.
     */
    public int getPc() { return izabranPc; }
    public int getPotvrda() { return potvrda; }
    public String getNazivPc() { return nazivPc; }

    private javax.swing.JButton dugmePotvrde;
    private javax.swing.JButton jButton2;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JComboBox profitnicentar;

}
