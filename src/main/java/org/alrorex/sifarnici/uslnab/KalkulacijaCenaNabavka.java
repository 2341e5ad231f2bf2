/*
 * A Swing panel for pricing one article bought from one partner, and for writing the resulting
 * wholesale (VP) and retail (MP) prices into the cenovnik_opsti price list. Both constructors run
 * jBinit, which builds the controls, attaches KalkulacijaCenaNabavkaFrameController to the
 * OpenSwing form and sets up the subject and object combos. It then queues a lookup in
 * art_nabavka_uslovi that fills the supplier price, margin percentage and rabat string on the
 * form's value object. The four buttons read that same value object, derive the missing price from
 * the other one and the PDV rate, and run an UPDATE. All SQL goes through the single connection
 * held in conn, and each step commits it.
 */
package org.alrorex.sifarnici.uslnab;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.robadokumenta.KalkulacijaCenaNabavkaVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.ObjektReferentComboDataLocator;
import org.alrorex.api.SubjektReferentComboDataLocator;
import org.alrorex.api.UsloviNabavkeComboDataLocator;
import org.openide.util.Exceptions;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;

public class KalkulacijaCenaNabavka extends JPanel {
    /**
     * Created in jBinit after the controls exist. It is set as the form's controller and supplies
     * the partner and article captions through vratiPartner and vratiArtikal.
     */
    KalkulacijaCenaNabavkaFrameController formControler = null;
    UsloviNabavkeComboDataLocator comboLocatorUsloviNabavke = null;
    SubjektReferentComboDataLocator comboLocatorSub = null;
    ObjektReferentComboDataLocator comboLocatorObjekt = null;
    /**
     * Article whose price-list rows every UPDATE in this panel targets. With the no-argument
     * constructor it stays 0, as does partneriId, so the lookups and updates run against id 0.
     */
    private int artikliId;
    private int partneriId;
    /**
     * Taken once when the instance is built and shared by both SELECT helpers and both UPDATE
     * helpers. Each of them calls commit on it, so any open transaction on this connection ends
     * after every lookup or price change.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    private NumericControl cenaDobavljaca;
    private NumericControl cenaDobavljaca1;
    private NumericControl cenaKostanja;
    private NumericControl fiksnaRuc;
    private NumericControl fiksnaRuc1;
    private NumericControl fiksniTrosak;
    private Form formKalkulacijaCena;
    private JButton jButton1;
    private JButton jButton2;
    private JButton jButton3;
    private JButton jButton4;
    private LabelControl labelArtikal;
    private LabelControl labelControl15;
    private LabelControl labelControl16;
    private LabelControl labelControl17;
    private LabelControl labelControl22;
    private LabelControl labelControl23;
    private LabelControl labelControl25;
    private LabelControl labelControl26;
    private LabelControl labelControl27;
    private LabelControl labelControl28;
    private LabelControl labelControl29;
    private LabelControl labelControl30;
    private LabelControl labelControl31;
    private LabelControl labelControl32;
    private LabelControl labelControl33;
    private LabelControl labelControl34;
    private LabelControl labelControl35;
    private LabelControl labelControl36;
    private LabelControl labelControl37;
    private LabelControl labelObjekt;
    private NumericControl mpCena;
    private ComboBoxVOControl objekt;
    private NumericControl procenatRuc;
    private NumericControl procenatRuc1;
    private NumericControl procenatTrosak;
    private TextControl rabatString;
    private NumericControl stopaPdv;
    private ComboBoxVOControl subjekt;
    private NumericControl vpCena;
    private NumericControl vrednostPdv;
    private NumericControl vrednostRabat;
    private NumericControl vrednostRuc;
    private NumericControl vrednostRucMp;
    private NumericControl vrednostTrosak;

    /**
     * Leaves partneriId and artikliId at 0, so the captions and the supply-condition lookup are
     * resolved for id 0.
     */
    public KalkulacijaCenaNabavka() {
          
        jBinit();
    }

    /**
     * The ids must be stored before jBinit runs, because jBinit passes them to the controller for
     * the captions and to the deferred supply-condition lookup.
     */
    public KalkulacijaCenaNabavka(int partneriId, int artikliId) {
        this.partneriId = partneriId;
        this.artikliId = artikliId;
        jBinit();
    }

    /**
     * The order matters here. initComponents must run first because every control field is null
     * until then, and the controller must be attached to the form before the captions are filled.
     * The combo locators are wired before the deferred task runs, so that the task can see rows
     * already loaded into the subject combo.
     */
    private void jBinit() {
        initComponents();
        // The controller receives this panel, so it can reach the controls through the public
        // getters below.
        formControler = new KalkulacijaCenaNabavkaFrameController(this);
        formKalkulacijaCena.setFormController(formControler);
        formKalkulacijaCena.setMode(2);
        // Both captions are overwritten with names resolved by the controller, replacing the
        // "Partner" and "Artikal" placeholders set in initComponents.
        labelObjekt.setText(formControler.vratiPartner(partneriId));
        labelArtikal.setText(formControler.vratiArtikal(artikliId));
        // The locator is created, given to the combo, and only then told the current user, so the
        // user is in place on the same instance the combo queries.
        comboLocatorSub = new SubjektReferentComboDataLocator();
        subjekt.setComboDataLocator(comboLocatorSub);
        
        comboLocatorSub.setKorisnik(Konekcija.uzmiKorisnika());
        // This class name must match a value object class that has the properties named in the
        // links below, or the combo cannot copy them into the form's value object.
        subjekt.setComboValueObjectClassName("org.alrorex.VOObjekti.SubjektiLookupVO");
        subjekt.setAllColumnVisible(false);
        // Each addCombo2ParentLink copies a property of the chosen lookup row into the same-named
        // property of the form's value object. subjektiId is linked but not shown as a column, so
        // it carries the key without being visible.
        subjekt.addCombo2ParentLink("subjektiId", "subjektiId");
        subjekt.addCombo2ParentLink("kratakNaziv", "kratakNaziv");
        subjekt.setVisibleColumn("kratakNaziv", true);
        subjekt.setPreferredWidthColumn("kratakNaziv", 120);
        subjekt.addCombo2ParentLink("subjektiSifra", "subjektiSifra");
        subjekt.setVisibleColumn("subjektiSifra", true);
        subjekt.setPreferredWidthColumn("subjektiSifra", 30);
        subjekt.addCombo2ParentLink("mesto", "mesto");
        subjekt.setVisibleColumn("mesto", true);
        subjekt.setPreferredWidthColumn("mesto", 100);
        
        comboLocatorObjekt = new ObjektReferentComboDataLocator();
        objekt.setComboDataLocator(comboLocatorObjekt);
        comboLocatorObjekt.setKorisnik(Konekcija.uzmiKorisnika());
        objekt.setComboValueObjectClassName("org.alrorex.VOObjekti.ObjektiLookupVO");
        // Hiding all columns first means that only the columns turned back on with
        // setVisibleColumn appear in the drop-down, here the code and the name.
        objekt.setAllColumnVisible(false);
        objekt.addCombo2ParentLink("objektiId", "objektiId");
        // objektiVrsta is copied into the value object but never shown. The four buttons branch on
        // it, and jButton2 and jButton4 pass it to the SQL as the object type, so choosing an
        // object is what decides which price the user may change.
        objekt.addCombo2ParentLink("objektiVrsta", "objektiVrsta");
        objekt.addCombo2ParentLink("objektiSifra", "objektiSifra");
        objekt.setVisibleColumn("objektiSifra", true);
        objekt.setPreferredWidthColumn("objektiSifra", 50);
        objekt.addCombo2ParentLink("objektiNaziv", "objektiNaziv");
        objekt.setVisibleColumn("objektiNaziv", true);
        objekt.setPreferredWidthColumn("objektiNaziv", 120);
        
        // Deferred to the event-dispatch thread, after the constructor's current work finishes.
        // The task selects a subject and then loads the supply conditions into the form's value
        // object.
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
               // Selecting index 0 is skipped when the combo has no rows, which avoids an
               // out-of-range selection.
               if (subjekt.getRowCount() > 0) 
                {
                subjekt.setSelectedIndex(0);
                }
               // Runs whether or not a subject was selected. It uses the ids stored by the
               // constructor, or 0 and 0 for the no-argument constructor.
               vratiUsloveNabavke(partneriId, artikliId);
            }
        });
    }

    /**
     * Gives callers the OpenSwing form itself, whose value object holds all the calculation
     * fields.
     */
    public Form getForm() {
        return formKalkulacijaCena;
    }

    

    /**
     * These getters hand out the live controls, not copies of their values, so a caller can read
     * or set the calculated fields directly.
     */
    public NumericControl getVrednostRabat() {
        return vrednostRabat;
    }

    public NumericControl getVrednostTrosak() {
        return vrednostTrosak;
    }

    

    public NumericControl getCenaKostanja() {
        return cenaKostanja;
    }

    public NumericControl getVrednostRuc() {
        return vrednostRuc;
    }

    public NumericControl getVpCena() {
        return vpCena;
    }

    public NumericControl getVrednostPdv() {
        return vrednostPdv;
    }

    public NumericControl getMpCena() {
        return mpCena;
    }
    
    public NumericControl getVrednostRucMp() {
        return vrednostRucMp;
    }


    public NumericControl getStopaPdv() {
        return stopaPdv;
    }

    /**
     * Returns the object combo, whose selection supplies objektiId and objektiVrsta to the
     * price-change buttons.
     */
    public ComboBoxVOControl getObjektCombo() {
        return objekt;
    }

    /**
     * Returns the same locator instance that jBinit gave the object combo, so a caller changing
     * its settings affects what the combo loads.
     */
    public ObjektReferentComboDataLocator getObjektComboLocator() {
        return comboLocatorObjekt;
    }

    /**
     * Creates every control and places it on the form's GridBagLayout by column (gridx 0 labels, 1
     * inputs, 2 and 3 result labels and values) and row (gridy). It then lays the form and the
     * four buttons out on this panel. Each attribute name binds a control to the property of the
     * same name on the value object class set below.
     */
    private void initComponents() {


        formKalkulacijaCena = new Form();
        cenaDobavljaca = new NumericControl();
        labelControl15 = new LabelControl();
        vpCena = new NumericControl();
        labelControl22 = new LabelControl();
        procenatTrosak = new NumericControl();
        labelControl23 = new LabelControl();
        fiksnaRuc = new NumericControl();
        rabatString = new TextControl();
        labelControl26 = new LabelControl();
        procenatRuc = new NumericControl();
        fiksniTrosak = new NumericControl();
        labelControl25 = new LabelControl();
        labelControl16 = new LabelControl();
        mpCena = new NumericControl();
        labelControl27 = new LabelControl();
        labelControl28 = new LabelControl();
        stopaPdv = new NumericControl();
        vrednostRabat = new NumericControl();
        vrednostTrosak = new NumericControl();
        vrednostRuc = new NumericControl();
        vrednostPdv = new NumericControl();
        labelControl29 = new LabelControl();
        labelControl30 = new LabelControl();
        labelControl31 = new LabelControl();
        labelControl17 = new LabelControl();
        cenaKostanja = new NumericControl();
        labelControl32 = new LabelControl();
        procenatRuc1 = new NumericControl();
        labelControl33 = new LabelControl();
        fiksnaRuc1 = new NumericControl();
        labelControl34 = new LabelControl();
        vrednostRucMp = new NumericControl();
        labelControl35 = new LabelControl();
        labelControl36 = new LabelControl();
        labelObjekt = new LabelControl();
        labelArtikal = new LabelControl();
        subjekt = new ComboBoxVOControl();
        cenaDobavljaca1 = new NumericControl();
        labelControl37 = new LabelControl();
        objekt = new ComboBoxVOControl();
        jButton1 = new JButton();
        jButton2 = new JButton();
        jButton3 = new JButton();
        jButton4 = new JButton();

        // The form instantiates and binds this class, so every attribute name set on a control
        // below must be a property of it.
        formKalkulacijaCena.setVOClassName("org.alrorex.VOObjekti.robadokumenta.KalkulacijaCenaNabavkaVO");
        formKalkulacijaCena.setLayout(new GridBagLayout());

        // Four decimals are used for the supplier price and the excise field, against two or three
        // for the other amounts.
        cenaDobavljaca.setAttributeName("cenaDobavljaca");
        cenaDobavljaca.setDecimals(4);
        cenaDobavljaca.setGrouping(true);
        // A fresh GridBagConstraints is made for each component, so no gridwidth, fill or ipadx
        // from an earlier component carries over.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.ipadx = 30;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;

        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formKalkulacijaCena.add(cenaDobavljaca, gridBagConstraints);

        labelControl15.setLabel("MP cena:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formKalkulacijaCena.add(labelControl15, gridBagConstraints);

        vpCena.setAttributeName("vpCena");
        vpCena.setDecimals(3);
        vpCena.setGrouping(true);
        // The tooltip tells the user to enter 0 so the price is computed from the margin. That
        // computation is not done in this panel; here vpCena is only read by the buttons.
        vpCena.setToolTipText("<html>Unosite prodajnu cenu<br>\nili 0 ako računar računa cenu<br>\nna osnovu marže</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formKalkulacijaCena.add(vpCena, gridBagConstraints);

        labelControl22.setLabel(" RUCmp:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formKalkulacijaCena.add(labelControl22, gridBagConstraints);

        procenatTrosak.setAttributeName("procenatTrosak");
        procenatTrosak.setDecimals(2);
        procenatTrosak.setGrouping(true);
        procenatTrosak.setToolTipText("<html>Procenat marže</html> ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formKalkulacijaCena.add(procenatTrosak, gridBagConstraints);

        labelControl23.setLabel("Fiksna RUC Mp:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formKalkulacijaCena.add(labelControl23, gridBagConstraints);

        fiksnaRuc.setAttributeName("fiksnaRuc");
        fiksnaRuc.setDecimals(3);
        fiksnaRuc.setGrouping(true);
        fiksnaRuc.setToolTipText("<html>Fiksna marža po<br>\npo jedinici mere</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formKalkulacijaCena.add(fiksnaRuc, gridBagConstraints);

        rabatString.setAttributeName("rabatString");
        // Free text rather than numeric, because several discounts are typed joined with "+", for
        // example 2+2.5+3. vratiRabatString fills it in that same format.
        rabatString.setToolTipText("<html>Procenat rabata<br>\nVišestruke rabata unosite<br>\nodvojene znakom +<br>\nnpr. 2+2.5+3 itd...</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.ipadx = 120;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formKalkulacijaCena.add(rabatString, gridBagConstraints);

        labelControl26.setLabel("Troškovi:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formKalkulacijaCena.add(labelControl26, gridBagConstraints);

        procenatRuc.setAttributeName("procenatRuc");
        procenatRuc.setDecimals(2);
        procenatRuc.setToolTipText("<html>Procenat troškova<br>\ndobavljača za stavku</html> ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formKalkulacijaCena.add(procenatRuc, gridBagConstraints);

        fiksniTrosak.setAttributeName("fiksniTrosak");
        fiksniTrosak.setDecimals(3);
        fiksniTrosak.setToolTipText("<html>Fiksni troškovi<br>\ndobavljača<br>\npo jedinici mere</html> ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formKalkulacijaCena.add(fiksniTrosak, gridBagConstraints);

        labelControl25.setLabel("% PDV:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formKalkulacijaCena.add(labelControl25, gridBagConstraints);

        labelControl16.setLabel("PDV:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formKalkulacijaCena.add(labelControl16, gridBagConstraints);

        mpCena.setAttributeName("mpCena");
        mpCena.setDecimals(2);
        mpCena.setGrouping(true);
        mpCena.setToolTipText("<html>Unosite prodajnu cenu<br>\nili 0 ako računar računa cenu<br>\nna osnovu marže</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formKalkulacijaCena.add(mpCena, gridBagConstraints);

        labelControl27.setLabel("%Troškovi:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formKalkulacijaCena.add(labelControl27, gridBagConstraints);

        labelControl28.setLabel("% Rabat:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formKalkulacijaCena.add(labelControl28, gridBagConstraints);

        stopaPdv.setAttributeName("stopaPdv");
        stopaPdv.setDecimals(2);
        stopaPdv.setGrouping(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formKalkulacijaCena.add(stopaPdv, gridBagConstraints);

        vrednostRabat.setAttributeName("vrednostRabat");
        vrednostRabat.setDecimals(2);
        // Result fields such as this one are disabled in both edit and insert mode, so they can
        // only be filled by code, never typed into.
        vrednostRabat.setEnabledOnEdit(false);
        vrednostRabat.setEnabledOnInsert(false);
        vrednostRabat.setGrouping(true);
        vrednostRabat.setToolTipText("<html>Vrednost rabata</html> ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 30;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formKalkulacijaCena.add(vrednostRabat, gridBagConstraints);

        vrednostTrosak.setAttributeName("vrednostTrosak");
        vrednostTrosak.setDecimals(2);
        vrednostTrosak.setEnabledOnEdit(false);
        vrednostTrosak.setEnabledOnInsert(false);
        vrednostTrosak.setGrouping(true);
        vrednostTrosak.setToolTipText("<html>Vrednost troškova<br>\ndobavljača</html> ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formKalkulacijaCena.add(vrednostTrosak, gridBagConstraints);

        vrednostRuc.setAttributeName("vrednostRuc");
        vrednostRuc.setDecimals(2);
        vrednostRuc.setEnabledOnEdit(false);
        vrednostRuc.setEnabledOnInsert(false);
        vrednostRuc.setGrouping(true);
        vrednostRuc.setToolTipText("<html>Vrednost razlike<br>\nu ceni</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formKalkulacijaCena.add(vrednostRuc, gridBagConstraints);

        vrednostPdv.setAttributeName("vrednostPdv");
        vrednostPdv.setDecimals(2);
        vrednostPdv.setEnabledOnEdit(false);
        vrednostPdv.setEnabledOnInsert(false);
        vrednostPdv.setGrouping(true);
        vrednostPdv.setToolTipText("<html>Vrednost pdv</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formKalkulacijaCena.add(vrednostPdv, gridBagConstraints);

        labelControl29.setLabel("Rabat:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formKalkulacijaCena.add(labelControl29, gridBagConstraints);

        labelControl30.setLabel("Cena koštanja:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formKalkulacijaCena.add(labelControl30, gridBagConstraints);

        labelControl31.setLabel("% RUC MP:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formKalkulacijaCena.add(labelControl31, gridBagConstraints);

        labelControl17.setLabel("VP cena:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formKalkulacijaCena.add(labelControl17, gridBagConstraints);

        // The cost price is read-only like the other result fields, and getCenaKostanja exposes it
        // so it can be set from outside this panel.
        cenaKostanja.setAttributeName("cenaKostanja");
        cenaKostanja.setDecimals(3);
        cenaKostanja.setEnabledOnEdit(false);
        cenaKostanja.setEnabledOnInsert(false);
        cenaKostanja.setToolTipText("<html>Fiksni troškovi<br>\ndobavljača<br>\npo jedinici mere</html> ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formKalkulacijaCena.add(cenaKostanja, gridBagConstraints);

        labelControl32.setLabel("Fiksni Troškovi:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formKalkulacijaCena.add(labelControl32, gridBagConstraints);

        // The field name says procenatRuc1, but it is bound to procenatRucMp, the retail margin
        // percentage on row 16.
        procenatRuc1.setAttributeName("procenatRucMp");
        procenatRuc1.setDecimals(2);
        procenatRuc1.setToolTipText("<html>Procenat troškova<br>\ndobavljača za stavku</html> ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formKalkulacijaCena.add(procenatRuc1, gridBagConstraints);

        labelControl33.setLabel("% RUC:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formKalkulacijaCena.add(labelControl33, gridBagConstraints);

        // Bound to fiksnaRucMp, the fixed retail margin on row 17, despite the field name.
        fiksnaRuc1.setAttributeName("fiksnaRucMp");
        fiksnaRuc1.setDecimals(3);
        fiksnaRuc1.setGrouping(true);
        fiksnaRuc1.setToolTipText("<html>Fiksna marža po<br>\npo jedinici mere</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formKalkulacijaCena.add(fiksnaRuc1, gridBagConstraints);

        labelControl34.setLabel("Fiksna RUC:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formKalkulacijaCena.add(labelControl34, gridBagConstraints);

        vrednostRucMp.setAttributeName("vrednostRucMp");
        vrednostRucMp.setDecimals(3);
        vrednostRucMp.setEnabledOnEdit(false);
        vrednostRucMp.setEnabledOnInsert(false);
        vrednostRucMp.setGrouping(true);
        vrednostRucMp.setToolTipText("<html>Vrednost razlike u ceni<br>\npo jedinici mere</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formKalkulacijaCena.add(vrednostRucMp, gridBagConstraints);

        labelControl35.setLabel(" RUC:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formKalkulacijaCena.add(labelControl35, gridBagConstraints);

        labelControl36.setLabel("Akciza");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formKalkulacijaCena.add(labelControl36, gridBagConstraints);

        // Placeholder text only, because jBinit replaces both captions with the resolved partner
        // and article names.
        labelObjekt.setLabel("Partner");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formKalkulacijaCena.add(labelObjekt, gridBagConstraints);

        labelArtikal.setLabel("Artikal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formKalkulacijaCena.add(labelArtikal, gridBagConstraints);

        // Binding the subject combo to subjektiId makes its selection the value object's
        // subjektiId. The combo spans all four columns on its own row.
        subjekt.setAttributeName("subjektiId");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        formKalkulacijaCena.add(subjekt, gridBagConstraints);

        // This control is bound to akciza, shown next to the "Akciza" label on row 7, not to the
        // supplier price.
        cenaDobavljaca1.setAttributeName("akciza");
        cenaDobavljaca1.setDecimals(4);
        cenaDobavljaca1.setGrouping(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.ipadx = 30;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formKalkulacijaCena.add(cenaDobavljaca1, gridBagConstraints);

        labelControl37.setLabel("Cena dobavljača:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formKalkulacijaCena.add(labelControl37, gridBagConstraints);

        // Binding the object combo to objektiId is what promenaCena later reads to pick the
        // price-list row.
        objekt.setAttributeName("objektiId");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        formKalkulacijaCena.add(objekt, gridBagConstraints);

        // Each anonymous listener only forwards to a private handler, so the logic for each button
        // lives in the jButtonN methods below.
        jButton1.setText("<html>Promeni<br> Vp cenu</html>");
        jButton1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jButton2.setText("<html>Promeni Vp cenu<br> svi Vp Objekti</html>");
        jButton2.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jButton3.setText("<html>Promeni<br>\nMp cenu</html>\n");
        jButton3.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        jButton4.setText("<html>Promeni Mp cenu<br>\nsvi Mp Objekti</html>\n");
        jButton4.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });

        // The form sits above a single row of the four buttons. The horizontal group is not
        // resizable (false), so the buttons and the form keep their preferred widths.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(formKalkulacijaCena, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButton2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButton3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButton4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // BASELINE alignment lines the buttons' HTML captions up vertically within their shared
        // row.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(formKalkulacijaCena, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
    }

    /**
     * Sets a new VP price for the selected object only. MP is derived as VP plus PDV, for example
     * VP 100 at a 20% rate gives PDV 20 and MP 120. The user must confirm before anything is
     * written.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
        // Reads the current value object, so the prices used are whatever the form holds at the
        // moment the button is clicked.
        KalkulacijaCenaNabavkaVO vo = (KalkulacijaCenaNabavkaVO) formKalkulacijaCena.getVOModel().getValueObject();
        // Object types below 2 are the ones the message calls retail. For those the VP price may
        // not be set directly, so the handler stops after the notice.
        if (vo.getObjektiVrsta() < 2) {
            OptionPane.showMessageDialog(null, "Ne možete promeniti VP cenu za\nza odabran Maloprodajni objekat\ncena se računa iz Veleprodajne Cene\nplus PDV\n" , "AisPmm (poruka)", javax.swing.JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        int izbor = OptionPane.showConfirmDialog(this, "Menjate VP cenu\nMP cena se računa kao VP cena\nplus PDV\nDa li menjate VP cenu ?" , "Izmena MP cene", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
        if (izbor == JOptionPane.YES_OPTION) {
            // Dividing by 100 always gives a terminating decimal, so this exact divide cannot
            // throw for lack of a rounding mode.
            BigDecimal pdv = vo.getVpCena().multiply(vo.getStopaPdv()).divide(new BigDecimal(100));
            BigDecimal mpCenaU = vo.getVpCena().add(pdv);
            // The VP price passes through unchanged, and only MP is recalculated.
            promenaCena(vo.getVpCena(), mpCenaU);
        }
    }

    /**
     * Same calculation as jButton1, but it writes the prices to every object of the selected
     * object's type, not just the selected one.
     */
    private void jButton2ActionPerformed(ActionEvent evt) {
        KalkulacijaCenaNabavkaVO vo = (KalkulacijaCenaNabavkaVO) formKalkulacijaCena.getVOModel().getValueObject();
        if (vo.getObjektiVrsta() < 2) {
            OptionPane.showMessageDialog(null, "Ne možete promeniti VP cenu za\nza odabran Maloprodajni objekat\ncena se računa iz Veleprodajne Cene\nplus PDV\n" , "AisPmm (poruka)", javax.swing.JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        int izbor = OptionPane.showConfirmDialog(this, "Menjate VP cenu na objektima Veleprodaje\nMP cena se računa kao VP cena\nplus PDV\nDa li menjate VP cenu na objektima Veleprodaje ?" , "Izmena VP cene", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
        if (izbor == JOptionPane.YES_OPTION) {
            BigDecimal pdv = vo.getVpCena().multiply(vo.getStopaPdv()).divide(new BigDecimal(100));
            BigDecimal mpCenaU = vo.getVpCena().add(pdv);
            // The selected object's objektiVrsta decides which group of objects is updated.
            promenaCenaObjekti(vo.getVpCena(), mpCenaU, vo.getObjektiVrsta());
        }
    }

    /**
     * Sets a new MP price for the selected object and derives VP by taking the PDV contained in
     * that MP away from it. Only object types 0 and 1 get past the check.
     */
    private void jButton3ActionPerformed(ActionEvent evt) {
        KalkulacijaCenaNabavkaVO vo = (KalkulacijaCenaNabavkaVO) formKalkulacijaCena.getVOModel().getValueObject();
        // Types above 1 are the ones the message calls wholesale, so the MP price is locked for
        // them.
        if (vo.getObjektiVrsta() > 1) {
            OptionPane.showMessageDialog(null, "Ne možete promeniti MP cenu za\nza odabran Veleprodajni objekat\ncena se računa iz Maloprodajne Cene\nminus PDV\n" , "AisPmm (poruka)", javax.swing.JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        int izbor = OptionPane.showConfirmDialog(this, "Menjate MP cenu\nVP cena se računa kao MP cena\nminus PDV\nDa li menjate MP cenu ?" , "Izmena MP cene", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
        if (izbor == JOptionPane.YES_OPTION) {
            BigDecimal sto = new BigDecimal(100);
            // This is the share of the gross price that is PDV: 100*rate/(100+rate). A scale of 5
            // with floor rounding is needed because the quotient can repeat. At 20% it is 2000/120
            // = 16.666..., which an exact divide would reject by throwing, and which here becomes
            // 16.66666.
            BigDecimal prstd = sto.multiply(vo.getStopaPdv()).divide(sto.add(vo.getStopaPdv()), 5, BigDecimal.ROUND_FLOOR);
            // At MP 120 and a rate of 20: 120*16.66666/100 gives a PDV of about 19.999992.
            BigDecimal pdv = vo.getMpCena().multiply(prstd).divide(new BigDecimal(100));
            // Adding the negated PDV gives VP, about 100.000008 in the example above. The flooring
            // of the share is why the result lands just above 100.
            BigDecimal vpCenaU = vo.getMpCena().add(pdv.negate());
            // The MP price is written unchanged alongside the derived VP price.
            promenaCena(vpCenaU, vo.getMpCena());
        }
    }

    /**
     * Same calculation as jButton3, applied to every object whose type equals the selected
     * object's type.
     */
    private void jButton4ActionPerformed(ActionEvent evt) {
        KalkulacijaCenaNabavkaVO vo = (KalkulacijaCenaNabavkaVO) formKalkulacijaCena.getVOModel().getValueObject();
        if (vo.getObjektiVrsta() > 1) {
            OptionPane.showMessageDialog(null, "Ne možete promeniti MP cenu za\nza odabran Veleprodajni objekat\ncena se računa iz Maloprodajne Cene\nminus PDV\n" , "AisPmm (poruka)", javax.swing.JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        int izbor = OptionPane.showConfirmDialog(this, "Menjate MP cenu na objektima Maloprodaje\nVP cena se računa kao MP cena\nminus PDV\nDa li menjate MP cenu na objektima Maloprodaje ?" , "Izmena MP cene", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
        if (izbor == JOptionPane.YES_OPTION) {
            BigDecimal sto = new BigDecimal(100);
            BigDecimal prstd = sto.multiply(vo.getStopaPdv()).divide(sto.add(vo.getStopaPdv()), 5, BigDecimal.ROUND_FLOOR);
            BigDecimal pdv = vo.getMpCena().multiply(prstd).divide(new BigDecimal(100));
            BigDecimal vpCenaU = vo.getMpCena().add(pdv.negate());
            promenaCenaObjekti(vpCenaU, vo.getMpCena(), vo.getObjektiVrsta());
        }
    }

    /**
     * Pre-fills the supplier price, margin percentage and discount string for this partner and
     * article from the supply-condition table, then refreshes the three controls. It runs once,
     * from the task queued in jBinit.
     */
    private void vratiUsloveNabavke(int idPart, int idArt) {
        KalkulacijaCenaNabavkaVO vo = (KalkulacijaCenaNabavkaVO) formKalkulacijaCena.getVOModel().getValueObject();
        try {
            java.sql.Statement stmt = conn.createStatement();
            // Rows with both price and discount equal to 0 are skipped. LIMIT 1 with ORDER BY id
            // picks the lowest-id remaining row, so the loop below runs at most once.
            String query = "SELECT  art_nabavka_uslovi.cena, art_nabavka_uslovi.marza FROM art_nabavka_uslovi "
                    + "WHERE art_nabavka_uslovi.partneri_id = " + idPart
                    + " AND (art_nabavka_uslovi.cena <> 0 OR art_nabavka_uslovi.rabat <> 0) AND art_nabavka_uslovi.artikli_id = " + idArt
                    + " ORDER BY art_nabavka_uslovi.art_nabavka_uslovi_id LIMIT 1";
            java.sql.ResultSet rset = stmt.executeQuery(query);
            int nasao = 0;
            // cena goes to cenaDobavljaca and marza to procenatRuc, in column order. The flag
            // records that a row was found.
            while (rset.next()) {
                vo.setCenaDobavljaca(rset.getBigDecimal(1));
                vo.setProcenatRuc(rset.getBigDecimal(2));
                nasao = 1;
            }
            // The discount string is looked up only when a price row exists. Otherwise rabatString
            // keeps its earlier value.
            if (nasao == 1) {
                vo.setRabatString(vratiRabatString(idPart, idArt));
            }
            // Pulling makes the controls show the values just set on the value object. This
            // happens even when no row was found, in which case they show whatever the object
            // already held.
            formKalkulacijaCena.pull("cenaDobavljaca");
            formKalkulacijaCena.pull("procenatRuc");
            formKalkulacijaCena.pull("rabatString");
            rset.close();
            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            try {
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    /**
     * Joins every discount for this partner and article, in id order, into one "+"-separated
     * string, for example rows 2, 2.5 and 3 give "2+2.5+3". It returns null when no rows exist.
     */
    private String vratiRabatString(int idPart, int idArt) {
        String srabat = null;
        try {
            java.sql.Statement stmt = conn.createStatement();
            String query = "SELECT art_nabavka_uslovi.rabat FROM art_nabavka_uslovi "
                    + "WHERE art_nabavka_uslovi.partneri_id = " + idPart
                    + " AND art_nabavka_uslovi.artikli_id = " + idArt
                    + " ORDER BY art_nabavka_uslovi.art_nabavka_uslovi_id";
            java.sql.ResultSet rset = stmt.executeQuery(query);
            // Marks whether the first row has been taken. The first value is stored as it is, and
            // only later rows get a "+" in front.
            int prviPut = 0;
            while (rset.next()) {
                if (prviPut == 0) {
                    srabat = rset.getString(1);
                    prviPut = 1;
                    continue;
                }
                // When the first row's discount is null, srabat stays null and no later row is
                // appended, so the result is null.
                if (srabat != null) {
                    srabat = srabat.concat("+").concat(rset.getString(1));
                }
            }
            rset.close();
            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            try {
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        // The finally block has already committed by this point, so the caller gets the string
        // after the connection's transaction is closed.
        return srabat;
    }

    /**
     * Writes the two given prices and the current time into the price-list row keyed by artikliId
     * and the objektiId held on the form's value object.
     */
    private void promenaCena(BigDecimal vpCena, BigDecimal mpCena) {
        // Updates only the price-list row for this article in the object selected in the form. If
        // no such row exists, nothing changes, yet the success message is still shown because the
        // update count is not checked.
        KalkulacijaCenaNabavkaVO vo = (KalkulacijaCenaNabavkaVO) formKalkulacijaCena.getVOModel().getValueObject();
        try {
            java.sql.PreparedStatement stmt = conn.prepareStatement("update cenovnik_opsti set vp_cena = ?, mp_cena = ?, datum_cene = ? "
                    + "WHERE cenovnik_opsti.artikli_id =  ? "
                    + "AND cenovnik_opsti.objekti_id = ?");
            stmt.setBigDecimal(1, vpCena);
            stmt.setBigDecimal(2, mpCena);
            // datum_cene records when the price was changed, taken from the client clock at the
            // moment of the update.
            stmt.setTimestamp(3, getCurrentJavaSqlTimestamp());
            stmt.setInt(4, artikliId);
            // The object comes from the form's value object, filled from the object combo through
            // its objektiId link.
            stmt.setInt(5, vo.getObjektiId());
            stmt.execute();
            stmt.close();
            // The commit happens before the message, so the new price is stored by the time the
            // user sees the confirmation. On an SQLException the message is skipped.
            conn.commit();
            OptionPane.showMessageDialog(null, "Promenjena cena\nza odabran objekat\n" , "AisPmm (poruka)", javax.swing.JOptionPane.INFORMATION_MESSAGE);
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    private void promenaCenaObjekti(BigDecimal vpCena, BigDecimal mpCena, int vrsta) {
        // Updates the price-list row for this article in every object whose vrsta equals the given
        // type. The UPDATE ... FROM join syntax is accepted only by some SQL dialects. vrsta is an
        // int, so concatenating it into the SQL can only produce a number.
        try {
            // The prices, timestamp and article are bound parameters, while the object type is
            // placed in the SQL text as a number.
            java.sql.PreparedStatement stmt = conn.prepareStatement("update cenovnik_opsti set vp_cena = ?, mp_cena = ?, datum_cene = ? FROM objekti "
                    + "where cenovnik_opsti.objekti_id = objekti.objekti_id "
                    + "AND objekti.vrsta = " + vrsta
                    + " AND cenovnik_opsti.artikli_id = ?");
            stmt.setBigDecimal(1, vpCena);
            stmt.setBigDecimal(2, mpCena);
            stmt.setTimestamp(3, getCurrentJavaSqlTimestamp());
            // The article is the same one promenaCena uses. The only difference is that the object
            // is chosen by type through the join rather than by id.
            stmt.setInt(4, artikliId);
            stmt.execute();
            stmt.close();
            conn.commit();
            OptionPane.showMessageDialog(null, "Promenjena cena\nna objektima za\nza odabranu vrstu objekta\n" , "AisPmm (poruka)", javax.swing.JOptionPane.INFORMATION_MESSAGE);
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Builds a java.sql.Timestamp from the current time in milliseconds, for binding with
     * setTimestamp.
     */
    private static java.sql.Timestamp getCurrentJavaSqlTimestamp() {
        java.util.Date today = new java.util.Date();
        return new java.sql.Timestamp(today.getTime());
    }
}
