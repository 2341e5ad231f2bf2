/*
 * Lays out a form for moving articles from an old VAT tariff to a new one, with the two tariffs
 * picked from combo boxes and an optional code range typed as text. Three buttons each call one
 * IzmenaTarifaDetaljController method: one for all articles, one for a text code range and one for
 * a numeric code range. The controller is given this panel, and its getters expose the form, the
 * range text and the message label that sits beside the buttons.
 */
package org.alrorex.sifarnici.art;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

import org.alrorex.api.TarifeComboDataLocator;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.util.java.Consts;

/** Change of the VAT tariff (old to new) of all articles or of the articles in a code range. */
public class IzmenaTarifaPanel extends JPanel {

    private IzmenaTarifaDetaljController formController;
    private Form formArtikliPanel = new Form();
    private TextControl prvaSifra = new TextControl();
    private TextControl drugaSifra = new TextControl();
    private LabelControl labelPoruka = new LabelControl();

    public IzmenaTarifaPanel() {
        jBint();
    }

    private void jBint() {
        formArtikliPanel.setVOClassName("org.alrorex.VOObjekti.artikli.IzmenaTarifeVO");
        formArtikliPanel.setLayout(new GridBagLayout());
        ArtikliFrame.combo(formArtikliPanel, "Stara tarifa", "tarifeId", new TarifeComboDataLocator(),
                "org.alrorex.VOObjekti.tarife.TarifeLookupVO", "tarifeId", "tarifeStopa", "tarifeNaziv");
        // The second combo reads the same tarifeId, tarifeStopa and tarifeNaziv, but pairs each
        // with a Novo name, which keeps the new tariff apart from the old one.
        ArtikliFrame.combo(formArtikliPanel, "Nova tarifa", "tarifeIdNovo", new TarifeComboDataLocator(),
                "org.alrorex.VOObjekti.tarife.TarifeLookupVO", "tarifeId:tarifeIdNovo", "tarifeStopa:tarifeStopaNovo", "tarifeNaziv:tarifeNazivNovo");
        // The range bounds are read back as plain text by getPrvaSifra and getDrugaSifra.
        ArtikliFrame.dodaj(formArtikliPanel, "Od šifre", prvaSifra);
        ArtikliFrame.dodaj(formArtikliPanel, "Do šifre", drugaSifra);
        formController = new IzmenaTarifaDetaljController(this);
        formArtikliPanel.setFormController(formController);
        // Opens in insert mode so tariffs and range can be entered at once, with no insert button
        // to press.
        formArtikliPanel.setMode(Consts.INSERT);

        JPanel dugmad = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JButton svi = new JButton("Svi artikli");
        JButton string = new JButton("Interval šifara");
        JButton numeric = new JButton("Interval numeričkih šifara");
        // Each button only calls the controller, which chooses the articles: all of them, a text
        // code range or a numeric code range.
        svi.addActionListener(e -> formController.promeniTarifuSviArtikli());
        string.addActionListener(e -> formController.promeniTarifuString());
        numeric.addActionListener(e -> formController.promeniTarifuNumeric());
        // The message label shares the row of buttons.
        dugmad.add(svi); dugmad.add(string); dugmad.add(numeric); dugmad.add(labelPoruka);
        setLayout(new BorderLayout());
        add(formArtikliPanel, BorderLayout.NORTH);
        add(dugmad, BorderLayout.CENTER);
    }

    public Form getFormArtikliPanel() { return formArtikliPanel; }
    public String getPrvaSifra() { return prvaSifra.getText(); }
    public String getDrugaSifra() { return drugaSifra.getText(); }
    public LabelControl getPoruka() { return labelPoruka; }
    public IzmenaTarifaDetaljController getFormController() { return formController; }
}
