/*
 * Small dialog that asks for a number in a NumericControl, which starts at 1, and offers confirm
 * and cancel buttons. Each button stores the choice in potvrda and then calls dispose. Afterwards
 * the caller reads getPotvrda, where 1 means confirmed and 0 means cancelled, and reads
 * getDaniNabavke for the control holding the number. The label and the field sit in grid row 0 and
 * the two buttons in row 1.
 */
package org.alrorex.sifarnici.art.opis;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import org.openswing.swing.client.NumericControl;

public final class NalepnicaDialog extends JDialog {
    /**
     * Starts at 0, so closing the window with its close control counts the same as cancel.
     */
    private int potvrda=0;
    public NalepnicaDialog(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        setTitle("Formiranje kalkulacije iz porudzbine");
        // The initial value is set here because the control is only created inside initComponents.
        broNalepnica.setValue(Integer.valueOf(1));
    }

    private void initComponents() {
        jButton1 = new JButton();
        jButton2 = new JButton();
        broNalepnica = new NumericControl();
        jLabel3 = new JLabel();
      

        // Closing from the title bar disposes the dialog without touching potvrda.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new GridBagLayout());

        jButton1.setText("Potvrdi");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        getContentPane().add(jButton1, gridBagConstraints);

        jButton2.setText("Ponšti");
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        getContentPane().add(jButton2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        getContentPane().add(broNalepnica, gridBagConstraints);

      
        jLabel3.setText("Broj nalepbica");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        getContentPane().add(jLabel3, gridBagConstraints);



        pack();
    }

    private void jButton1ActionPerformed(ActionEvent evt) {
        // Recorded before dispose so the caller can read the confirmation once the dialog is gone.
        potvrda=1;
        SwingUtilities.windowForComponent(this).dispose();
    }

    private void jButton2ActionPerformed(ActionEvent evt) {
        potvrda=0;
        SwingUtilities.windowForComponent(this).dispose();
    }

    
    public int getPotvrda(){
        return potvrda;
    }
   
    /**
     * Returns the control itself, not its value, so the caller reads the number entered; it is 1
     * unless the user changed it.
     */
    public NumericControl getDaniNabavke(){
        return broNalepnica;
    }
    
    private NumericControl broNalepnica;
    private JButton jButton1;
    private JButton jButton2;
    private JLabel jLabel3;

    
}
