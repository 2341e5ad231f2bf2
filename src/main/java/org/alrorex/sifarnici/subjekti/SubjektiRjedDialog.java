/*
 * Loads the work units (radne_jedinice) of one profit centre into a combo box and lets the user
 * confirm one or cancel. The list idRjed and the combo items are filled together, so a combo index
 * is also an index into idRjed. Confirming copies the id and item text into izabranaRjed and
 * nazivRjed and sets potvrda to 1. The constructor builds and fills the dialog but does not show
 * it, so the caller shows it, then reads getPotvrda() and, when that is 1, getIdRjed() and
 * getNazivRjed().
 */
package org.alrorex.sifarnici.subjekti;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

import org.alrorex.api.Konekcija;

/**
 * Dijalog za izbor radne jedinice profitnog centra u koju se kopira sema konta
 */
public final class SubjektiRjedDialog extends javax.swing.JDialog {

    /**
     * Holds the rj_id of each combo item at the same position as the item. It is cleared and
     * refilled only together with the combo, which keeps the two lists aligned.
     */
    private ArrayList<Integer> idRjed = new ArrayList<Integer>();
    /**
     * Stays null until the user confirms a row.
     */
    private Integer izabranaRjed;
    private String nazivRjed;
    /**
     * Set to 1 by Potvrdi and to 0 by Poništi. Closing from the title bar leaves it unchanged,
     * which is 0 unless a confirm happened first.
     */
    private int potvrda = 0;

    public SubjektiRjedDialog(java.awt.Frame parent, boolean modal, int profitniCentriId) {
        super(parent, modal);
        initComponents();
        setTitle("Radne jedinice");
        // Must follow initComponents, because filling writes into the combo that initComponents
        // creates.
        napuniRadneJedinice(profitniCentriId);
    }

    private void initComponents() {
        radnaJedinica = new javax.swing.JComboBox();
        dugmePotvrde = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();

        // Closing this way does not go through either button handler, so no selection is recorded.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        dugmePotvrde.setText("Potvrdi");
        dugmePotvrde.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dugmePotvrdeActionPerformed(evt);
            }
        });

        jButton2.setText("Poništi");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jLabel2.setText("Radna jedinica u koju kopirate");

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(radnaJedinica, 0, 247, Short.MAX_VALUE)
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
                .addComponent(radnaJedinica, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(28, 28, 28)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(dugmePotvrde)
                    .addComponent(jButton2))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pack();
    }

    private void dugmePotvrdeActionPerformed(java.awt.event.ActionEvent evt) {
        // With no rows loaded, nothing is selected and the click does nothing, so the dialog stays
        // open.
        if (radnaJedinica.getSelectedIndex() < 0) return;
        // The selected index is looked up in idRjed. The filling loop adds one id per combo item,
        // so index 2 in the combo gives the third rj_id read.
        izabranaRjed = idRjed.get(radnaJedinica.getSelectedIndex());
        // This is the displayed text, not the bare name. A row with rj_sifra 12 and naziv
        // "Magacin" yields "12 [Magacin]".
        nazivRjed = radnaJedinica.getSelectedItem().toString();
        // Set before the dispose call, so code that resumes after a modal show already sees the
        // confirmation.
        potvrda = 1;
        SwingUtilities.windowForComponent(this).dispose();
    }

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        potvrda = 0;
        SwingUtilities.windowForComponent(this).dispose();
    }

    /**
     * Clears both lists before querying, so calling this again for another profit centre replaces
     * the rows instead of appending to them. If the query fails, the error is logged and the rows
     * read before the failure stay. Ids and items are still added in pairs, so they stay aligned.
     */
    public void napuniRadneJedinice(int profitniCentriId) {
        idRjed.clear();
        radnaJedinica.removeAllItems();
        // The profit centre is bound as a parameter. Rows come sorted by rj_sifra, which is also
        // the combo order. Closing the statement also closes its ResultSet, as JDBC specifies.
        try (PreparedStatement stmt = Konekcija.uzmiKonekciju().prepareStatement("SELECT radne_jedinice.rj_id, radne_jedinice.rj_sifra, radne_jedinice.naziv FROM radne_jedinice WHERE radne_jedinice.profitni_centri_id = ? ORDER BY radne_jedinice.rj_sifra")) {
            stmt.setInt(1, profitniCentriId);
            ResultSet rest = stmt.executeQuery();
            while (rest.next()) {
                idRjed.add(rest.getInt("rj_id"));
                radnaJedinica.addItem(rest.getInt("rj_sifra") + " [" + rest.getString("naziv") + "]");
            }
        } catch (SQLException ex) {
            Logger.getLogger(SubjektiRjedDialog.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Returns the confirmed rj_id, or null if nothing was confirmed. Check getPotvrda() first.
     */
    public Integer getIdRjed() {
        return izabranaRjed;
    }

    public String getNazivRjed() {
        return nazivRjed;
    }

    /**
     * 1 means a work unit was confirmed; 0 means it was cancelled or never confirmed.
     */
    public int getPotvrda() {
        return potvrda;
    }

    private javax.swing.JButton dugmePotvrde;
    private javax.swing.JButton jButton2;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JComboBox radnaJedinica;
}
