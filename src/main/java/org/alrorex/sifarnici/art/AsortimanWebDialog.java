/*
 * Lets the user pick a source assortment and a target assortment, then reports the choice. Both
 * combos are filled from one assortment list at construction. That list is kept alongside them, so
 * a combo index maps back to its AsortimanVO. Potvrdi sets the confirmation flag to 1 and Poništi
 * sets it to 0, and each closes the dialog. The caller reads the flag and the chosen ids and
 * descriptions through the getters.
 */
package org.alrorex.sifarnici.art;

import java.util.ArrayList;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;

import org.alrorex.VOObjekti.artikli.AsortimanVO;
import org.alrorex.api.AsortimanArtikalaComboDataLocator;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

/** Choice of the source assortment and the assortment it is copied into ("Kopiraj odabrani asortiman"). */
public final class AsortimanWebDialog extends JDialog {

    /**
     * Parallel to both combos: item i of either combo is built from element i, which izabran
     * relies on.
     */
    private final ArrayList<AsortimanVO> asortimani = new ArrayList<AsortimanVO>();
    /**
     * 1 after Potvrdi; 0 after Poništi or when the window is closed another way, since nothing
     * else changes it.
     */
    private int potvrda = 0;

    public AsortimanWebDialog(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        setTitle("Kopiranje asortimana");
        // Filled after initComponents, which creates the combos that receive the items.
        napuniAsortimane();
    }

    private void initComponents() {
        dugmePotvrde = new JButton();
        jButton2 = new JButton();
        asortimanIzvor = new JComboBox();
        asortimanCopy = new JComboBox();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        dugmePotvrde.setText("Potvrdi");
        dugmePotvrde.addActionListener(evt -> {
            potvrda = 1;
            // For a modal dialog, dispose also returns control to the code that showed it, which
            // can then read the getters.
            dispose();
        });
        jButton2.setText("Poništi");
        jButton2.addActionListener(evt -> {
            potvrda = 0;
            dispose();
        });
        jLabel1.setText("Asortiman izvor");
        jLabel2.setText("Kopiraj u asortiman");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addComponent(asortimanIzvor, 0, 300, Short.MAX_VALUE)
                    .addComponent(jLabel2)
                    .addComponent(asortimanCopy, 0, 300, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(dugmePotvrde)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jButton2)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(asortimanIzvor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(asortimanCopy, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(28, 28, 28)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(dugmePotvrde)
                    .addComponent(jButton2))
                .addContainerGap())
        );
        pack();
    }

    private void napuniAsortimane() {
        Response r = new AsortimanArtikalaComboDataLocator().loadData(AsortimanVO.class);
        // On an error response the combos stay empty and every getter below returns null.
        if (r.isError()) {
            return;
        }
        for (Object o : ((VOListResponse) r).getRows()) {
            AsortimanVO vo = (AsortimanVO) o;
            asortimani.add(vo);
            // Each item reads "id [description]"; assortment 3 with description Opis shows as "3
            // [Opis]".
            asortimanIzvor.addItem(vo.getAsortimanId() + " [" + vo.getOpisAsortiman() + "]");
            asortimanCopy.addItem(vo.getAsortimanId() + " [" + vo.getOpisAsortiman() + "]");
        }
    }

    private AsortimanVO izabran(JComboBox combo) {
        // Index -1 means nothing is selected and gives null; a combo selects its first item when
        // filled, so index 0 is the default.
        return combo.getSelectedIndex() < 0 ? null : asortimani.get(combo.getSelectedIndex());
    }

    public int getPotvrda() {
        return potvrda;
    }

    public Integer getAsortimanIzvorId() {
        return izabran(asortimanIzvor) == null ? null : izabran(asortimanIzvor).getAsortimanId();
    }

    public String getNazivAsortimanaIzvor() {
        return izabran(asortimanIzvor) == null ? null : izabran(asortimanIzvor).getOpisAsortiman();
    }

    public Integer getAsortimanCopyId() {
        return izabran(asortimanCopy) == null ? null : izabran(asortimanCopy).getAsortimanId();
    }

    public String getNazivAsortimanaCopy() {
        return izabran(asortimanCopy) == null ? null : izabran(asortimanCopy).getOpisAsortiman();
    }

    private JComboBox asortimanCopy;
    private JComboBox asortimanIzvor;
    private JButton dugmePotvrde;
    private JButton jButton2;
    private JLabel jLabel1;
    private JLabel jLabel2;
}
