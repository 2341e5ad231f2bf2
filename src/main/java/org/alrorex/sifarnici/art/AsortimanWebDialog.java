package org.alrorex.sifarnici.art;

import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.WindowConstants;

import org.alrorex.VOObjekti.artikli.AsortimanVO;
import org.alrorex.api.AsortimanArtikalaComboDataLocator;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

/** Modal choice of the source and the target assortment for "Kopiraj odabrani asortiman". */
public final class AsortimanWebDialog extends JDialog {

    private int potvrda = 0;
    private JComboBox izvor = new JComboBox();
    private JComboBox copy = new JComboBox();

    public AsortimanWebDialog(Frame parent, boolean modal) {
        super(parent, modal);
        setTitle("Kopiranje asortimana");
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        Response r = new AsortimanArtikalaComboDataLocator().loadData(AsortimanVO.class);
        if (!r.isError()) {
            for (Object o : ((VOListResponse) r).getRows()) {
                AsortimanVO vo = (AsortimanVO) o;
                izvor.addItem(vo.getAsortimanId() + " - " + vo.getOpisAsortiman());
                copy.addItem(vo.getAsortimanId() + " - " + vo.getOpisAsortiman());
            }
        }
        JButton potvrdi = new JButton("Potvrdi");
        JButton ponisti = new JButton("Poništi");
        potvrdi.addActionListener(e -> { potvrda = 1; dispose(); });
        ponisti.addActionListener(e -> { potvrda = 0; dispose(); });
        getContentPane().setLayout(new GridLayout(3, 2, 2, 2));
        getContentPane().add(new JLabel("Asortiman izvor"));
        getContentPane().add(izvor);
        getContentPane().add(new JLabel("Asortiman copy"));
        getContentPane().add(copy);
        getContentPane().add(potvrdi);
        getContentPane().add(ponisti);
        pack();
    }

    private static String deo(JComboBox c, int i) {
        return c.getSelectedItem() == null ? null : c.getSelectedItem().toString().split(" - ", 2)[i];
    }

    public int getPotvrda() {
        return potvrda;
    }

    public Integer getAsortimanIzvorId() {
        return deo(izvor, 0) == null ? null : Integer.valueOf(deo(izvor, 0));
    }

    public Integer getAsortimanCopyId() {
        return deo(copy, 0) == null ? null : Integer.valueOf(deo(copy, 0));
    }

    public String getNazivAsortimanaIzvor() {
        return deo(izvor, 1);
    }

    public String getNazivAsortimanaCopy() {
        return deo(copy, 1);
    }
}
