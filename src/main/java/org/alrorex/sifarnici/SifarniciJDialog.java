/*
 * Shows an empty dialog titled Šifarnici. The constructor passes the owner and modality to
 * JDialog, then initComponents gives the content pane a GroupLayout holding only stretchable gaps
 * and packs it; closing the dialog disposes the window.
 */
package org.alrorex.sifarnici;

/**
 * Dijalog za prikaz sifarnika; kontroler stopa kamata ga pravi uz formu.
 */
public class SifarniciJDialog extends javax.swing.JDialog {

    public SifarniciJDialog(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    private void initComponents() {
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Šifarnici");
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Each gap has a minimum of 0, a preferred size of 400 wide or 300 high, and no upper
        // bound. pack() therefore gives a 400 by 300 content area that can still be resized
        // freely.
        layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGap(0, 400, Short.MAX_VALUE));
        layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGap(0, 300, Short.MAX_VALUE));
        pack();
    }
}
