/*
 * A Swing panel that prints article declaration labels on a thermal printer. A header form picks
 * the subject and the object, and the article by its code. Each of two tabs holds a Form over
 * ArtikliOpisVO, bound to its own set of properties (one for the work order, one for fruit) and
 * driven by its own controller. In either tab, Enter in the date field moves to the count, and
 * Enter in the count saves the form if it is editable and then asks whether to print. Printing
 * builds ZPL text with one ^XA…^XZ block per copy and sends it to a matching print service, with
 * footer lines read from subjekti for the header's subject and an optional last line read from
 * tip_opis, both over the one connection in conn.
 */
package org.alrorex.sifarnici.art.opis;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.print.DocFlavor;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.print.attribute.standard.PrinterName;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.SubjektiComboVO;
import org.alrorex.VOObjekti.artikli.ArtikliOpisVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.ObjektReferentComboDataLocator;
import org.alrorex.api.ParametriNadzor;
import org.alrorex.api.SubjektReferentComboDataLocator;
import org.openide.util.Exceptions;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.DateControl;
import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.client.TextAreaControl;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.util.java.Consts;

/**
 * Work-order (Rnalog) and fruit (Voće) declarations of an article: subject and object in the header, the
 * article by code, a tab for each declaration. Enter in a count saves and prints the labels as ZPL on the
 * printer whose name contains "zdesigner"; an article without a declaration gets a plain sticker.
 */
public class ArtikliDeklaracijeRnalogFrame extends JPanel {

    /**
     * One connection is taken when the panel is built; vratiPodnozje and vratiZadnjRedTipOpisa
     * both prepare their queries on it.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Controller of the work-order tab; the search button, F1 and Enter in the code field all call
     * this one, so article lookup goes through it even while the fruit tab is shown.
     */
    ArtikliDeklaracijeRnalogDetaljFrameController artikliDeklaracijeRnalogController = null;
    ArtikliDeklaracijeVoceDetaljFrameController artikliDeklaracijeVoceController = null;
    /**
     * Controller of the header form, whose value object is the SubjektiComboVO that vratiPodnozje
     * reads for the footer.
     */
    ArtikliDeklaracijaZaglavljeDetaljFrameController zaglavljeController = null;
    SubjektReferentComboDataLocator comboLocatorSub = null;
    ObjektReferentComboDataLocator comboLocatorObjekt = null;
    /**
     * Set to true by a mouse press on the work-order reload button; nothing in this class resets
     * it, which is left to callers of setDugmeReload.
     */
    private boolean dugmeReload = false;
    /**
     * Same role as dugmeReload, for the fruit tab's reload button, reset through
     * setDugmeReloadVoce.
     */
    private boolean dugmeReloadVoce = false;

    /**
     * Components are built first because each controller receives this panel. All three forms
     * start read-only, and the header leaves that mode only when the queued runnable below runs.
     */
    public ArtikliDeklaracijeRnalogFrame() {
        initComponents();
        artikliDeklaracijeRnalogController = new ArtikliDeklaracijeRnalogDetaljFrameController(this);
        artikliDeklaracijeVoceController = new ArtikliDeklaracijeVoceDetaljFrameController(this);
        zaglavljeController = new ArtikliDeklaracijaZaglavljeDetaljFrameController(this);
        formArtikliOpis.setFormController(artikliDeklaracijeRnalogController);
        formArtikliOpis.setMode(Consts.READONLY);
        formArtikliOpisVoce.setFormController(artikliDeklaracijeVoceController);
        formArtikliOpisVoce.setMode(Consts.READONLY);
        formZaglavlje.setFormController(zaglavljeController);
        formZaglavlje.setMode(Consts.READONLY);

        // The subject locator gets the logged-in user from Konekcija. The three parent links copy
        // subjektiId, kratakNaziv and mesto from the chosen lookup row into the header value
        // object, and only kratakNaziv and mesto are shown as columns.
        comboLocatorSub = new SubjektReferentComboDataLocator();
        comboLocatorSub.setKorisnik(Konekcija.uzmiKorisnika());
        subjekt.setComboDataLocator(comboLocatorSub);
        subjekt.setComboValueObjectClassName("org.alrorex.VOObjekti.SubjektiLookupVO");
        subjekt.setAllColumnVisible(false);
        subjekt.addCombo2ParentLink("subjektiId", "subjektiId");
        subjekt.addCombo2ParentLink("kratakNaziv", "kratakNaziv");
        subjekt.setVisibleColumn("kratakNaziv", true);
        subjekt.setPreferredWidthColumn("kratakNaziv", 200);
        subjekt.addCombo2ParentLink("mesto", "mesto");
        subjekt.setVisibleColumn("mesto", true);
        subjekt.setPreferredWidthColumn("mesto", 100);

        // Objects use their own locator with the same user; unlike subjekt, objekt gets no
        // attribute name or parent links here, and it is exposed through getObjektCombo and
        // getObjektComboLocator.
        comboLocatorObjekt = new ObjektReferentComboDataLocator();
        comboLocatorObjekt.setKorisnik(Konekcija.uzmiKorisnika());
        objekt.setComboDataLocator(comboLocatorObjekt);
        objekt.setComboValueObjectClassName("org.alrorex.VOObjekti.ObjektiLookupVO");
        objekt.setAllColumnVisible(false);
        objekt.setVisibleColumn("objektiSifra", true);
        objekt.setPreferredWidthColumn("objektiSifra", 50);
        objekt.setVisibleColumn("objektiNaziv", true);
        objekt.setPreferredWidthColumn("objektiNaziv", 200);

        // the first subject is chosen at start, which loads its objects
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                // Insert mode makes the header combos editable; index 0 is selected only when the
                // lookup already holds rows, so an empty list leaves no subject chosen and the
                // footer falls back to its defaults.
                formZaglavlje.setMode(Consts.INSERT);
                if (subjekt.getRowCount() > 0) {
                    subjekt.setSelectedIndex(0);
                }
            }
        });
    }

    /**
     * Builds the header grid (row 0: subject and object; row 1: code, search button, name) and the
     * two tabs. Each tab has a button bar with edit, save, reload, print and an update checkbox
     * above its form; the fruit tab also has a sticker button.
     */
    private void initComponents() {
        formZaglavlje = new Form();
        subjekt = new ComboBoxVOControl();
        objekt = new ComboBoxVOControl();
        labelControl1 = new LabelControl();
        labelControl2 = new LabelControl();
        labelControl3 = new LabelControl();
        sifraArtikla = new TextControl();
        traziArtikal = new JButton();
        nazivArtikla = new TextControl();
        jTabbedPane1 = new JTabbedPane();
        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        jPanel3 = new JPanel();
        jPanel4 = new JPanel();
        editButton1 = new EditButton();
        saveButton1 = new SaveButton();
        reloadButton1 = new ReloadButton();
        stampa = new JButton();
        azuriranje = new JCheckBox();
        editButton2 = new EditButton();
        saveButton2 = new SaveButton();
        reloadButton2 = new ReloadButton();
        stampa1 = new JButton();
        stampaNalepnice = new JButton();
        azuriranjeVoce = new JCheckBox();
        formArtikliOpis = new Form();
        deklRnalog = new TextAreaControl();
        datumProizvodnjeRnalog = new DateControl();
        brojDeklaracijaRnalog = new NumericControl();
        daniRnalog = new NumericControl();
        labelControl4 = new LabelControl();
        labelControl5 = new LabelControl();
        labelControl6 = new LabelControl();
        formArtikliOpisVoce = new Form();
        deklaracijasr = new TextAreaControl();
        datumProizvodnjeVoce = new DateControl();
        brojDeklaracijaVoce = new NumericControl();
        daniVoce = new NumericControl();
        labelControl7 = new LabelControl();
        labelControl8 = new LabelControl();
        labelControl9 = new LabelControl();

        // The header form's value object is a SubjektiComboVO; subjekt writes into its subjektiId
        // attribute.
        formZaglavlje.setVOClassName("org.alrorex.VOObjekti.SubjektiComboVO");
        formZaglavlje.setLayout(new GridBagLayout());
        labelControl1.setLabel("Subjekt");
        formZaglavlje.add(labelControl1, gbc(0, 0, GridBagConstraints.EAST));
        subjekt.setAttributeName("subjektiId");
        formZaglavlje.add(subjekt, gbc(1, 0, GridBagConstraints.WEST));
        labelControl2.setLabel("Objekat");
        formZaglavlje.add(labelControl2, gbc(2, 0, GridBagConstraints.EAST));
        formZaglavlje.add(objekt, gbc(3, 0, GridBagConstraints.WEST));
        labelControl3.setLabel("Artikal");
        formZaglavlje.add(labelControl3, gbc(0, 1, GridBagConstraints.EAST));
        // All keys in the code field go to sifraArtiklaKeyReleased: F1 opens the search, and Enter
        // or Tab loads the typed code.
        sifraArtikla.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                sifraArtiklaKeyReleased(evt);
            }
        });
        GridBagConstraints c = gbc(1, 1, GridBagConstraints.WEST);
        // ipadx adds 60 pixels to the code field's preferred width.
        c.ipadx = 60;
        formZaglavlje.add(sifraArtikla, c);
        traziArtikal.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif"))); // NOI18N
        traziArtikal.setToolTipText("<html>Traži artikal<br>\nbiće prikazani svi<br>\nartikli</html>");
        // Not focusable, so Tab from the code field skips the search button.
        traziArtikal.setFocusable(false);
        traziArtikal.setMargin(new Insets(0, 0, 0, 0));
        traziArtikal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // An empty filter asks the controller for the search over all articles.
                artikliDeklaracijeRnalogController.traziSifruArtikla("");
            }
        });
        formZaglavlje.add(traziArtikal, gbc(2, 1, GridBagConstraints.WEST));
        // Display only; the name is filled through getNazivArtikla, and zplNalepnice prints
        // whatever text it holds.
        nazivArtikla.setEnabled(false);
        c = gbc(3, 1, GridBagConstraints.WEST);
        c.fill = GridBagConstraints.HORIZONTAL;
        c.ipadx = 200;
        formZaglavlje.add(nazivArtikla, c);

        // radni nalog
        jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        jPanel2.add(editButton1);
        jPanel2.add(saveButton1);
        // In Swing a mouse press comes before the button's click action, so the flag is already
        // true when the reload is triggered; a reload started without the mouse leaves it
        // unchanged.
        reloadButton1.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                dugmeReload = true;
            }
        });
        jPanel2.add(reloadButton1);
        stampa.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/132.gif"))); // NOI18N
        stampa.setToolTipText("<html>Štampaj<br>\ndeklaracija radni nalog</html>");
        stampa.setMargin(new Insets(0, 0, 0, 0));
        stampa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // The declaration is printed on a new thread, so the event thread is not held
                // while the option dialog waits and the job is sent.
                new Thread(() -> stampaDeklaracije(formArtikliOpis, true)).start();
            }
        });
        jPanel2.add(stampa);
        azuriranje.setText("Ažuriranje deklaracije");
        azuriranje.setFocusable(false);
        // The declaration text can be edited in edit mode only while this box is ticked; the days
        // field stays locked in this tab whatever the box says.
        azuriranje.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                deklRnalog.setEnabledOnEdit(azuriranje.isSelected());
            }
        });
        jPanel2.add(azuriranje);

        // Both tabs use ArtikliOpisVO. This form binds datumProizvodnjeRnalog, brojRnalog,
        // daniRnalog and deklRnalog, the same properties zplDeklaracije picks when rnalog is true.
        formArtikliOpis.setVOClassName("org.alrorex.VOObjekti.artikli.ArtikliOpisVO");
        formArtikliOpis.setEditButton(editButton1);
        formArtikliOpis.setSaveButton(saveButton1);
        formArtikliOpis.setReloadButton(reloadButton1);
        formArtikliOpis.setLayout(new GridBagLayout());
        labelControl4.setLabel("Datum proizvodnje");
        formArtikliOpis.add(labelControl4, gbc(0, 0, GridBagConstraints.EAST));
        datumProizvodnjeRnalog.setAttributeName("datumProizvodnjeRnalog");
        datumProizvodnjeRnalog.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                // Enter in the date only moves focus on to the count; saving is left to the count
                // field.
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    brojDeklaracijaRnalog.requestFocus();
                }
                escape(evt, formArtikliOpis);
            }
        });
        formArtikliOpis.add(datumProizvodnjeRnalog, polje(1));
        labelControl5.setLabel("Broj");
        formArtikliOpis.add(labelControl5, gbc(2, 0, GridBagConstraints.EAST));
        brojDeklaracijaRnalog.setAttributeName("brojRnalog");
        // Enter in the count saves and prints through snimiPodatke; Esc in either field returns
        // the form to read-only via escape.
        brojDeklaracijaRnalog.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    snimiPodatke(formArtikliOpis, true);
                }
                escape(evt, formArtikliOpis);
            }
        });
        formArtikliOpis.add(brojDeklaracijaRnalog, polje(3));
        labelControl6.setLabel("Dani");
        formArtikliOpis.add(labelControl6, gbc(4, 0, GridBagConstraints.EAST));
        daniRnalog.setAttributeName("daniRnalog");
        daniRnalog.setEnabledOnEdit(false);
        formArtikliOpis.add(daniRnalog, polje(5));
        deklRnalog.setAttributeName("deklRnalog");
        // The declaration text is limited to 800 characters, printed in a 15-line field block on
        // the label.
        deklRnalog.setMaxCharacters(800);
        deklRnalog.setEnabledOnEdit(false);
        // The text area sits on row 1 under the date, count and days row, spanning its six
        // columns.
        formArtikliOpis.add(deklRnalog, tekst());

        jPanel1.setLayout(new java.awt.BorderLayout());
        jPanel1.add(jPanel2, java.awt.BorderLayout.NORTH);
        jPanel1.add(formArtikliOpis, java.awt.BorderLayout.CENTER);
        jTabbedPane1.addTab("Radni nalog", jPanel1);

        // voće
        jPanel4.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        jPanel4.add(editButton2);
        jPanel4.add(saveButton2);
        // Same mouse-press flag as the work-order reload button, stored in dugmeReloadVoce.
        reloadButton2.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                dugmeReloadVoce = true;
            }
        });
        jPanel4.add(reloadButton2);
        stampa1.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/132.gif"))); // NOI18N
        stampa1.setToolTipText("<html>Štampaj<br>\ndeklaracija voće</html>");
        stampa1.setMargin(new Insets(0, 0, 0, 0));
        stampa1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Same background printing as the work-order tab, with rnalog false so the fruit
                // properties are used.
                new Thread(() -> stampaDeklaracije(formArtikliOpisVoce, false)).start();
            }
        });
        jPanel4.add(stampa1);
        stampaNalepnice.setText("Nalepnica");
        stampaNalepnice.setToolTipText("<html>Štampaj nalepnicu<br>\nartikla bez deklaracije</html>");
        // Stickers need no saved declaration; the handler asks for a count in a dialog first.
        stampaNalepnice.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                stampaNalepniceActionPerformed(evt);
            }
        });
        jPanel4.add(stampaNalepnice);
        azuriranjeVoce.setText("Ažuriranje deklaracije");
        azuriranjeVoce.setFocusable(false);
        // Unlike the work-order tab, this box unlocks both the declaration text and the days
        // field, so the use-by period can be changed here.
        azuriranjeVoce.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                deklaracijasr.setEnabledOnEdit(azuriranjeVoce.isSelected());
                daniVoce.setEnabledOnEdit(azuriranjeVoce.isSelected());
            }
        });
        jPanel4.add(azuriranjeVoce);

        // The fruit form binds datumProizvodnje, broj, dani and deklaracijasr of the same value
        // object class.
        formArtikliOpisVoce.setVOClassName("org.alrorex.VOObjekti.artikli.ArtikliOpisVO");
        formArtikliOpisVoce.setEditButton(editButton2);
        formArtikliOpisVoce.setSaveButton(saveButton2);
        formArtikliOpisVoce.setReloadButton(reloadButton2);
        formArtikliOpisVoce.setLayout(new GridBagLayout());
        labelControl7.setLabel("Datum proizvodnje");
        formArtikliOpisVoce.add(labelControl7, gbc(0, 0, GridBagConstraints.EAST));
        datumProizvodnjeVoce.setAttributeName("datumProizvodnje");
        datumProizvodnjeVoce.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    brojDeklaracijaVoce.requestFocus();
                }
                escape(evt, formArtikliOpisVoce);
            }
        });
        formArtikliOpisVoce.add(datumProizvodnjeVoce, polje(1));
        labelControl8.setLabel("Broj");
        formArtikliOpisVoce.add(labelControl8, gbc(2, 0, GridBagConstraints.EAST));
        brojDeklaracijaVoce.setAttributeName("broj");
        brojDeklaracijaVoce.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    // rnalog false makes snimiPodatke and zplDeklaracije use the fruit properties.
                    snimiPodatke(formArtikliOpisVoce, false);
                }
                escape(evt, formArtikliOpisVoce);
            }
        });
        formArtikliOpisVoce.add(brojDeklaracijaVoce, polje(3));
        labelControl9.setLabel("Dani");
        formArtikliOpisVoce.add(labelControl9, gbc(4, 0, GridBagConstraints.EAST));
        daniVoce.setAttributeName("dani");
        daniVoce.setEnabledOnEdit(false);
        formArtikliOpisVoce.add(daniVoce, polje(5));
        deklaracijasr.setAttributeName("deklaracijasr");
        deklaracijasr.setMaxCharacters(800);
        deklaracijasr.setEnabledOnEdit(false);
        formArtikliOpisVoce.add(deklaracijasr, tekst());

        jPanel3.setLayout(new java.awt.BorderLayout());
        jPanel3.add(jPanel4, java.awt.BorderLayout.NORTH);
        jPanel3.add(formArtikliOpisVoce, java.awt.BorderLayout.CENTER);
        jTabbedPane1.addTab("Voće", jPanel3);

        // Header at its preferred size with the tabs directly below it, the tabs preferring 830 by
        // 430 pixels.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(formZaglavlje, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, 830, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(formZaglavlje, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, 430, GroupLayout.PREFERRED_SIZE))
        );
    }

    /**
     * Cell at column x and row y with the given anchor, leaving one pixel above and to the left of
     * each component.
     */
    private static GridBagConstraints gbc(int x, int y, int anchor) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.anchor = anchor;
        c.insets = new Insets(1, 1, 0, 0);
        return c;
    }

    /**
     * A field on row 0 anchored west; column 1 (the date) is padded 70 pixels wider and columns 3
     * and 5 (count and days) 40, e.g. polje(3) gives ipadx 40.
     */
    private static GridBagConstraints polje(int x) {
        GridBagConstraints c = gbc(x, 0, GridBagConstraints.WEST);
        c.ipadx = x == 1 ? 70 : 40;
        return c;
    }

    /**
     * Row 1 spanning columns 0 to 5, stretched horizontally and padded 600 by 250 pixels so the
     * text area has room.
     */
    private static GridBagConstraints tekst() {
        GridBagConstraints c = gbc(0, 1, GridBagConstraints.NORTHWEST);
        c.gridwidth = 6;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.ipadx = 600;
        c.ipady = 250;
        return c;
    }

    /**
     * Esc drops the form back to read-only and returns focus to the code field, ready for the next
     * article.
     */
    private void escape(KeyEvent evt, Form forma) {
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            forma.setMode(Consts.READONLY);
            sifraArtikla.requestFocus();
        }
    }

    /**
     * F1 always opens the search. Enter or Tab with a typed code hands it to the controller after
     * setting its enter flag to 0, and an empty field opens the search only when parameter ENT_SIF
     * equals 1; a missing parameter does nothing.
     */
    private void sifraArtiklaKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            artikliDeklaracijeRnalogController.traziSifruArtikla("");
        }
        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_TAB) {
            if (sifraArtikla.getText().length() != 0) {
                artikliDeklaracijeRnalogController.setEnterIzSifarnika(0);
                artikliDeklaracijeRnalogController.unesenaSifraArtikla(sifraArtikla.getText());
            } else {
                Integer odluka = ParametriNadzor.getIntegerVrednost("ENT_SIF");
                if (odluka != null && odluka == 1) {
                    artikliDeklaracijeRnalogController.traziSifruArtikla("");
                }
            }
        }
    }

    private void stampaNalepniceActionPerformed(ActionEvent evt) {
        // The dialog is modal, so setVisible returns only after it is closed and getPotvrda can be
        // read.
        NalepnicaDialog dialog = new NalepnicaDialog(null, true);
        dialog.setLocationRelativeTo(this);
        dialog.setVisible(true);
        // Printing needs a confirmation of 1 and a count in the dialog; a fractional count is
        // truncated by intValue, e.g. 3.7 prints 3 stickers.
        if (dialog.getPotvrda() == 1 && dialog.getDaniNabavke().getValue() != null) {
            int broj = ((Number) dialog.getDaniNabavke().getValue()).intValue();
            new Thread(() -> stampaNalepnice(broj)).start();
        }
    }

    /** Saves the declaration shown on the tab (work order or fruit), then prints its labels. */
    public void snimiPodatke(Form forma, boolean rnalog) {
        // A read-only form is not saved and its stored values print as they are; save is called
        // only in an editable mode, thanks to the short-circuit.
        if (forma.getMode() == Consts.READONLY || forma.save()) {
            stampaDeklaracije(forma, rnalog);
            // After printing, the code field is cleared and focused for the next article.
            sifraArtikla.setValue(null);
            sifraArtikla.requestFocus();
        } else {
            // When save fails, the message is shown and reload brings back the stored values,
            // discarding the failed edit.
            OptionPane.showMessageDialog(this, "Pogrešan upis\n pokusajte ponovo !!!\n", "AisPmm (greška)", JOptionPane.INFORMATION_MESSAGE);
            forma.reload();
            sifraArtikla.requestFocus();
        }
    }

    /** The ZPL of the declaration labels (one per copy): name, text, production date and lot, use-by, producer. */
    public String zplDeklaracije(ArtikliOpisVO vo, boolean rnalog) {
        // The same ArtikliOpisVO holds both declarations, and rnalog picks the property set for
        // text, date, days and count.
        String tekst = rnalog ? vo.getDeklRnalog() : vo.getDeklaracijasr();
        java.util.Date datum = rnalog ? vo.getDatumProizvodnjeRnalog() : vo.getDatumProizvodnje();
        Integer dani = rnalog ? vo.getDaniRnalog() : vo.getDani();
        Integer broj = rnalog ? vo.getBrojRnalog() : vo.getBroj();
        SimpleDateFormat sdt = new SimpleDateFormat("dd.MM.yyyy");
        Calendar c = Calendar.getInstance();
        // Use-by is the production date plus dani calendar days (none when dani is null);
        // Calendar.add rolls over month and year ends.
        c.setTime(datum);
        c.add(Calendar.DATE, dani == null ? 0 : dani);
        // Footer and last line are queried once per call, not once per copy.
        String[] podnozje = vratiPodnozje();
        String zadnjiRed = vratiZadnjRedTipOpisa(vo.getTipOpisaId());
        StringBuilder s = new StringBuilder();
        // One ^XA…^XZ label per copy: a count of 3 gives three blocks, and a null or zero count
        // gives an empty string.
        for (int i = 1; broj != null && i <= broj; i++) {
            // The name is cut to 26 characters and centred in a 440-dot field block, followed by a
            // rule and the declaration text in up to 15 lines.
            s.append("^XA^CI31^FO5,20^A0N,30,30^FB440,1,0,C^FD").append(naziv(vo.getNazivArtikla())).append("^FS\n")
                    .append("^FO5,52^GB433,0,3^FS\n")
                    .append("^FO5,62^A0N,20,20^FB440,15,0,0^FD").append(tekst == null ? "" : tekst).append("^FS\n");
            // With a last line the date block starts at 375 and moves up 20 dots: footer lines at
            // 425 and 445 leave room for the extra line at 465. Without one it starts at 395 and
            // the second footer line lands at 465.
            int y = zadnjiRed.length() > 0 ? 375 : 395;
            // The lot is the production date as ddMMyy, so labels made on the same day share a
            // lot.
            s.append("^FO5,").append(y).append("^A0N,20,20^FDProizvedeno:").append(sdt.format(datum))
                    .append("           Lot:").append(new SimpleDateFormat("ddMMyy").format(datum)).append("^FS\n")
                    .append("^FO5,").append(y + 20).append("^A0N,20,20^FDUpotrebljivo do:").append(sdt.format(c.getTime())).append("^FS\n")
                    .append("^FO5,").append(y + 40).append("^GB433,0,3^FS\n")
                    .append("^FO5,").append(y + 50).append("^A0N,20,20^FD").append(podnozje[0]).append("^FS\n")
                    .append("^FO5,").append(y + 70).append("^A0N,20,20^FD").append(podnozje[1]).append("^FS\n");
            if (zadnjiRed.length() > 0) {
                s.append("^FO5,465^A0N,20,20^FD").append(zadnjiRed).append("^FS\n");
            }
            s.append("^XZ");
        }
        return s.toString();
    }

    /** The ZPL of the stickers of an article without a declaration: name, code, today's date and lot, producer. */
    public String zplNalepnice(int broj) {
        // Stickers use today's date for both the production line and the lot, and take name and
        // code from the header fields as shown.
        java.util.Date datum = new java.util.Date();
        String[] podnozje = vratiPodnozje();
        StringBuilder s = new StringBuilder();
        // One fixed-layout label per copy; a count of 0 or less returns an empty string.
        for (int i = 1; i <= broj; i++) {
            s.append("^XA^CI31^FO5,20^A0N,30,30^FB440,1,0,C^FD").append(naziv(nazivArtikla.getText())).append("^FS\n")
                    .append("^FO5,52^GB433,0,3^FS\n")
                    .append("^FO5,62^A0N,20,20^FDŠifra:").append(sifraArtikla.getText()).append("^FS\n")
                    .append("^FO5,85^A0N,20,20^FDProizvedeno:").append(new SimpleDateFormat("dd.MM.yyyy").format(datum))
                    .append("           Lot:").append(new SimpleDateFormat("ddMMyy").format(datum)).append("^FS\n")
                    .append("^FO5,108^GB433,0,3^FS\n")
                    .append("^FO5,118^A0N,20,20^FD").append(podnozje[0]).append("^FS\n")
                    .append("^FO5,138^A0N,20,20^FD").append(podnozje[1]).append("^FS\n^XZ");
        }
        return s.toString();
    }

    private void stampaDeklaracije(Form forma, boolean rnalog) {
        // Returns silently when the form has no value object or it has no artikliOpisId, so
        // nothing is printed before an article's declaration is loaded or saved.
        ArtikliOpisVO vo = (ArtikliOpisVO) forma.getVOModel().getValueObject();
        if (vo == null || vo.getArtikliOpisId() == null) {
            return;
        }
        Object[] options = {"Da", "Ne"};
        // Only two option labels are given, so the dialog shows two buttons; "Da" returns 0 and
        // prints, while "Ne" or closing the dialog returns another value and nothing is sent.
        int response = JOptionPane.showOptionDialog(null, "Da li štampate deklaracije?\n", "Štampa na termalni štampač", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
        if (response == 0) {
            posaljiZebri(zplDeklaracije(vo, rnalog));
        }
    }

    private void stampaNalepnice(int broj) {
        posaljiZebri(zplNalepnice(broj));
    }

    /** Sends the ZPL as CP1250 bytes to the first printer whose name contains "zdesigner". */
    private void posaljiZebri(String s) {
        // Every print service is checked, with no flavor or attribute filter, and the name is
        // matched case-insensitively; the first match wins.
        PrintService psZebra = null;
        for (PrintService service : PrintServiceLookup.lookupPrintServices(null, null)) {
            PrinterName ime = service.getAttribute(PrinterName.class);
            if (ime != null && ime.getValue().toLowerCase().contains("zdesigner")) {
                psZebra = service;
                break;
            }
        }
        // Without a match the user is told, and the ZPL is dropped.
        if (psZebra == null) {
            JOptionPane.showMessageDialog(null, "Nije pronađen termalni štampač", "Greška", JOptionPane.ERROR_MESSAGE);
            return;
        }
        try {
            // The text is encoded as CP1250 bytes and sent as a byte array with AUTOSENSE flavor
            // and no print attributes; encoding or print errors are reported through
            // Exceptions.printStackTrace.
            psZebra.createPrintJob().print(new SimpleDoc(s.getBytes("CP1250"), DocFlavor.BYTE_ARRAY.AUTOSENSE, null), null);
        } catch (UnsupportedEncodingException | PrintException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    private static String naziv(String naziv) {
        // Null gives an empty string, and longer names are cut to 26 characters: a 30-character
        // name keeps its first 26, one of 20 stays as is.
        return naziv == null ? "" : naziv.length() > 26 ? naziv.substring(0, 26) : naziv;
    }

    /** Two footer lines from the subject chosen in the header: name and address, post code and place. */
    private String[] vratiPodnozje() {
        // Defaults when no subject is chosen, no row matches or the query fails: an empty first
        // line and the fixed text on the second.
        String[] podnozje = {"", "Proizvedeno u Srbiji"};
        SubjektiComboVO vo = (SubjektiComboVO) formZaglavlje.getVOModel().getValueObject();
        if (vo == null || vo.getSubjektiId() == null) {
            return podnozje;
        }
        // coalesce picks the long name, falling back to the short name when the long one is null.
        try (PreparedStatement stmt = conn.prepareStatement("SELECT coalesce(dugi_naziv, kratak_naziv), adresa, postbroj, mesto FROM subjekti WHERE subjekti_id = ?")) {
            stmt.setInt(1, vo.getSubjektiId());
            ResultSet rset = stmt.executeQuery();
            if (rset.next()) {
                // Name and address are joined by a space and trimmed, so a null address leaves the
                // name alone.
                podnozje[0] = (rset.getString(1) + " " + (rset.getString(2) == null ? "" : rset.getString(2))).trim();
                // Post code (followed by a space) and place are each left out when null, then the
                // fixed text is appended; with both null, trimming leaves just "Proizvedeno u
                // Srbiji".
                podnozje[1] = ((rset.getString(3) == null ? "" : rset.getString(3) + " ") + (rset.getString(4) == null ? "" : rset.getString(4))
                        + " Proizvedeno u Srbiji").trim();
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return podnozje;
    }

    /**
     * The optional last label line: the opis of the article's tip_opis row, or an empty string
     * when the id is null, no row matches, the column is null or the query fails. An empty result
     * also keeps the lower zplDeklaracije layout.
     */
    private String vratiZadnjRedTipOpisa(Integer opisId) {
        String zadnjiRed = "";
        if (opisId == null) {
            return zadnjiRed;
        }
        try (PreparedStatement stmt = conn.prepareStatement("SELECT tip_opis.opis FROM tip_opis WHERE tip_opis.tip_opis_id = ?")) {
            stmt.setInt(1, opisId);
            ResultSet rset = stmt.executeQuery();
            if (rset.next() && rset.getString(1) != null) {
                zadnjiRed = rset.getString(1);
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return zadnjiRed;
    }

    public Form getFormArtikliOpis() {
        return formArtikliOpis;
    }

    public Form getFormArtikliOpisVoce() {
        return formArtikliOpisVoce;
    }

    public Form getFormZaglavlje() {
        return formZaglavlje;
    }

    public ArtikliDeklaracijeRnalogDetaljFrameController getFormArtikliDeklaracijeController() {
        return artikliDeklaracijeRnalogController;
    }

    public EditButton getEditButton() {
        return editButton1;
    }

    /**
     * The reload flags let a controller tell a reload from the button apart from other reloads,
     * and reset them afterwards with the setters.
     */
    public boolean getDugmeReload() {
        return dugmeReload;
    }

    public void setDugmeReload(boolean dugmeReload) {
        this.dugmeReload = dugmeReload;
    }

    public boolean getDugmeReloadVoce() {
        return dugmeReloadVoce;
    }

    public void setDugmeReloadVoce(boolean dugmeReloadVoce) {
        this.dugmeReloadVoce = dugmeReloadVoce;
    }

    /**
     * These report whether the update checkboxes are ticked, i.e. whether the declaration text
     * (and in the fruit tab the days) may be edited.
     */
    public boolean getUkljucenoAzuriranje() {
        return azuriranje.isSelected();
    }

    public boolean getUkljucenoAzuriranjeVoce() {
        return azuriranjeVoce.isSelected();
    }

    /**
     * The count and date controls are exposed so the controllers can move focus or set values in
     * them.
     */
    public NumericControl getBrojDeklaracijaRnalog() {
        return brojDeklaracijaRnalog;
    }

    public NumericControl getBrojDeklaracijaVoce() {
        return brojDeklaracijaVoce;
    }

    public DateControl getDatumProizvodnjeRnalog() {
        return datumProizvodnjeRnalog;
    }

    public DateControl getDatumProizvodnjeVoce() {
        return datumProizvodnjeVoce;
    }

    public TextControl getNazivArtikla() {
        return nazivArtikla;
    }

    public TextControl getSifraArtikla() {
        return sifraArtikla;
    }

    public JTabbedPane getjTabbedPane1() {
        return jTabbedPane1;
    }

    public JButton getStampaNalepnice() {
        return stampaNalepnice;
    }

    public ObjektReferentComboDataLocator getObjektComboLocator() {
        return comboLocatorObjekt;
    }

    public ComboBoxVOControl getObjektCombo() {
        return objekt;
    }

    /**
     * The update checkboxes; their state decides which fields open for editing in each tab's edit
     * mode.
     */
    private JCheckBox azuriranje;
    private JCheckBox azuriranjeVoce;
    /**
     * Number of labels to print, bound to brojRnalog and broj; zplDeklaracije makes one label per
     * unit.
     */
    private NumericControl brojDeklaracijaRnalog;
    private NumericControl brojDeklaracijaVoce;
    /**
     * Shelf-life days added to the production date for the use-by line.
     */
    private NumericControl daniRnalog;
    private NumericControl daniVoce;
    private DateControl datumProizvodnjeRnalog;
    private DateControl datumProizvodnjeVoce;
    /**
     * Declaration texts, bound to deklRnalog and deklaracijasr, each up to 800 characters.
     */
    private TextAreaControl deklRnalog;
    private TextAreaControl deklaracijasr;
    private EditButton editButton1;
    private EditButton editButton2;
    private Form formArtikliOpis;
    private Form formArtikliOpisVoce;
    private Form formZaglavlje;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JTabbedPane jTabbedPane1;
    private LabelControl labelControl1;
    private LabelControl labelControl2;
    private LabelControl labelControl3;
    private LabelControl labelControl4;
    private LabelControl labelControl5;
    private LabelControl labelControl6;
    private LabelControl labelControl7;
    private LabelControl labelControl8;
    private LabelControl labelControl9;
    /**
     * Name shown for the loaded article; zplNalepnice prints its text.
     */
    private TextControl nazivArtikla;
    private ComboBoxVOControl objekt;
    private ReloadButton reloadButton1;
    private ReloadButton reloadButton2;
    private SaveButton saveButton1;
    private SaveButton saveButton2;
    /**
     * Code field that drives the article lookup; zplNalepnice prints its text, and it is cleared
     * after each print from snimiPodatke.
     */
    private TextControl sifraArtikla;
    private JButton stampa;
    private JButton stampa1;
    private JButton stampaNalepnice;
    private ComboBoxVOControl subjekt;
    private JButton traziArtikal;
}
