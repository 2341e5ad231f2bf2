/*
 * Builds the article screen in two top-level tabs: "Artikli" holds a search header, the article
 * grid and a tabbed edit form, and "Veze artikla" holds a lookup strip and one tab per linked
 * sub-frame. The edit form and the summary form are both linked to the same grid by artikliId,
 * each with its own navigator bar, so a grid selection drives both. The search header is built by
 * ArtikliSkracenoFrame.napraviZaglavlje, and its search action calls trazi() to clear and reload
 * the grid. The package-visible static helpers lay out label/control pairs two per row in a
 * GridBag panel. The controllers receive this frame and reach its controls through the getters.
 */
package org.alrorex.sifarnici.art;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import org.alrorex.VOObjekti.artikli.ArtikliVO;
import org.alrorex.VOObjekti.artikli.JedanViseTabeleZaglavljeVO;
import org.alrorex.VOObjekti.cm.CarinskaTarifaVO;
import org.alrorex.api.*;
import org.alrorex.sifarnici.art.ambalaza.ArtikliAmbalazaFrame;
import org.alrorex.sifarnici.art.ambalazaeko.ArtikliAmbalazaEkoFrame;
import org.alrorex.sifarnici.art.cassa.ArtikliCassaGridFrame;
import org.alrorex.sifarnici.art.garancije.GarancijeGridFrame;
import org.alrorex.sifarnici.art.kategorije.KategorijeGridFrame;
import org.alrorex.sifarnici.art.nazivino.ArtikliNazivInoFrame;
import org.alrorex.sifarnici.art.opis.ArtikliOpisFrame;
import org.alrorex.sifarnici.art.osnsred.ArtikliOsFrame;
import org.alrorex.sifarnici.art.pakovanje.ArtikliPakovanjeFrame;
import org.alrorex.sifarnici.art.serije.SerijeGridFrame;
import org.alrorex.sifarnici.art.sifpart.ArtikliPartnerSifraFrame;
import org.alrorex.sifarnici.art.zamena.ArtikliZamenaFrame;
import org.alrorex.sifarnici.normativ.NormativFrame;
import org.openide.util.Exceptions;
import org.openswing.swing.client.*;
import org.openswing.swing.domains.java.Domain;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.util.java.Consts;

/**
 * The article screen: search header and grid of articles, the edit form over the artikli columns
 * (ArtikliDetaljController), and the summary form of the selected article (ArtikliPrikazDetaljController)
 * whose tabs show its barcodes, normative, stock per object, vehicle, packaging, substitutes, series, warranties,
 * categories, cash discount, description, fixed-asset data, partner codes, packing and foreign names.
 */
public class ArtikliFrame extends JPanel {

    ArtikliZaglavljeDetaljFrameController formZaglavljeController = null;
    ArtikliGridController gridController = null;
    ArtikliDetaljController formController = null;
    ArtikliPrikazDetaljController formArtikliPrikazController = null;
    /**
     * Handed to napraviZaglavlje for the field combo of the header and exposed through
     * getPoljaComboLocator.
     */
    TabelaPoljaComboDataLocator comboLocatorPolja = new TabelaPoljaComboDataLocator();
    /**
     * Replaced by each of the two linking methods; both put in the single key attribute artikliId.
     */
    HashSet pkId;
    /**
     * Only stored and returned through setSifru and getSifru; nothing else in this class reads it.
     */
    String sifra = null;
    /**
     * Together with uslovNumDomain, taken from the array napraviZaglavlje returns, at index 0 and
     * index 1.
     */
    private Domain uslovVarDomain;
    private Domain uslovNumDomain;
    /**
     * Top level with the two tabs, "Artikli" and "Veze artikla".
     */
    private JTabbedPane jTabbedPane1 = new JTabbedPane();
    /**
     * Holds the linked sub-frames, added by tab() in the order of jBinit.
     */
    private JTabbedPane jTabbedPaneVeza = new JTabbedPane();
    /**
     * Edit-form pages, one per strana() call in initForma.
     */
    private JTabbedPane jTabbedPaneForma = new JTabbedPane();
    private Form formZaglavlje = new Form();
    private ComboBoxControl tableNameCombo = new ComboBoxControl();
    private ComboBoxVOControl poljaCombo = new ComboBoxVOControl();
    private ComboBoxControl uslovPretrage = new ComboBoxControl();
    private TextControl text1 = new TextControl();
    private TextControl text2 = new TextControl();
    private NumericControl numeric1 = new NumericControl();
    private NumericControl numeric2 = new NumericControl();
    private JButton izaberiFilterSifarnik = new JButton();
    private JButton ponistiFilterSifarnik = new JButton("Poništi filter");
    private GridControl gridArtikli = new GridControl();
    private NavigatorBar navigatorBar2 = new NavigatorBar();
    private NavigatorBar navigatorBar3 = new NavigatorBar();
    private Form formArtikliPanel = new Form();
    private Form formPrikazArtikla = new Form();
    private LabelControl labelPoruka = new LabelControl();
    /**
     * This and the following controls up to carinskaTarifaId are created in initForma and stay
     * null until initComponents has run.
     */
    private TextControl sifraArtikla;
    private TextControl nazivArtikla;
    private TextControl nazivProizvodjaca;
    private TextControl nazivGrupeArtikla;
    private TextControl nazivGrupeArtiklaWeb;
    private ComboBoxVOControl pdvCombo;
    private ComboBoxVOControl carinskaTarifaId;
    /**
     * Lookup field of the "Veze artikla" tab; Enter with non-empty text asks the summary
     * controller to find the article.
     */
    private TextControl textSifra = new TextControl();
    /**
     * Each sub-frame below receives jTabbedPaneVeza and is shown as one of its tabs.
     */
    private BarKodFrame frameBarKod;
    private NormativFrame frameNormativ;
    private ArtikliObjektiFrame frameArtikliObjekti;
    private ArtikliVoziloFrame frameArtikliVozilo;
    private ArtikliAmbalazaFrame frameAmbalaza;
    private ArtikliAmbalazaEkoFrame frameEkoAmbalaza;
    private ArtikliZamenaFrame frameZamena;
    private SerijeGridFrame frameSerije;
    private GarancijeGridFrame frameGarancije;
    private KategorijeGridFrame frameKategorije;
    private ArtikliCassaGridFrame frameArtikliCassa;
    private ArtikliOpisFrame frameArtikliOpis;
    private ArtikliOsFrame frameArtikliOs;
    private ArtikliPartnerSifraFrame frameArtikliPartneriSifra;
    private ArtikliPakovanjeFrame frameArtikliPakovanje;
    private ArtikliNazivInoFrame frameArtikliNazivIno;

    public ArtikliFrame() {
        jBinit();
    }

    private void jBinit() {
        // Runs first because the controllers, header and links below use controls created here,
        // including the fields from initForma.
        initComponents();

        Domain[] d = ArtikliSkracenoFrame.napraviZaglavlje(formZaglavlje, tableNameCombo, poljaCombo, comboLocatorPolja, uslovPretrage,
                text1, text2, numeric1, numeric2, izaberiFilterSifarnik, this::trazi);
        uslovVarDomain = d[0];
        uslovNumDomain = d[1];
        formZaglavljeController = new ArtikliZaglavljeDetaljFrameController(this);
        formZaglavlje.setFormController(formZaglavljeController);
        // Runs after the header's controller is attached, so the insert-mode value object it
        // creates goes through that controller.
        novaPretraga();

        formController = new ArtikliDetaljController(this);
        formArtikliPanel.setFormController(formController);
        formArtikliPanel.setMode(Consts.READONLY);

        formArtikliPrikazController = new ArtikliPrikazDetaljController(this);
        formPrikazArtikla.setFormController(formArtikliPrikazController);
        formPrikazArtikla.setMode(Consts.READONLY);

        // Tab order follows the order of these lines; each call also keeps the typed panel for its
        // getter.
        frameBarKod = tab("Bar kod", new BarKodFrame(jTabbedPaneVeza));
        frameNormativ = tab("Normativ", new NormativFrame(jTabbedPaneVeza));
        frameArtikliObjekti = tab("Objekti", new ArtikliObjektiFrame(jTabbedPaneVeza));
        frameArtikliVozilo = tab("Vozilo", new ArtikliVoziloFrame(jTabbedPaneVeza));
        frameAmbalaza = tab("Ambalaža", new ArtikliAmbalazaFrame(jTabbedPaneVeza));
        frameEkoAmbalaza = tab("Eko ambalaža", new ArtikliAmbalazaEkoFrame(jTabbedPaneVeza));
        frameZamena = tab("Zamena", new ArtikliZamenaFrame(jTabbedPaneVeza));
        frameSerije = tab("Serije", new SerijeGridFrame(jTabbedPaneVeza));
        frameGarancije = tab("Garancije", new GarancijeGridFrame(jTabbedPaneVeza));
        frameKategorije = tab("Kategorije", new KategorijeGridFrame(jTabbedPaneVeza));
        frameArtikliCassa = tab("Cassa", new ArtikliCassaGridFrame(jTabbedPaneVeza));
        frameArtikliOpis = tab("Opis", new ArtikliOpisFrame(jTabbedPaneVeza));
        frameArtikliOs = tab("Osnovno sredstvo", new ArtikliOsFrame(jTabbedPaneVeza));
        frameArtikliPartneriSifra = tab("Šifre partnera", new ArtikliPartnerSifraFrame(jTabbedPaneVeza));
        frameArtikliPakovanje = tab("Pakovanje", new ArtikliPakovanjeFrame(jTabbedPaneVeza));
        frameArtikliNazivIno = tab("Naziv ino", new ArtikliNazivInoFrame(jTabbedPaneVeza));

        gridController = new ArtikliGridController(this);
        gridArtikli.setController(gridController);
        // The grid controller serves as both the event controller and the data locator.
        gridArtikli.setGridDataLocator(gridController);
        // Sorting by a column does not trigger a new loadData.
        gridArtikli.setOrderWithLoadData(false);
        // Linking happens after the grid controller is set; both forms follow the same grid.
        poveziSaGrid();
        poveziSaGridVeza();
    }

    /**
     * Generic, so the panel comes back with its own type and can be assigned in one line.
     */
    private <T extends JComponent> T tab(String naslov, T panel) {
        jTabbedPaneVeza.addTab(naslov, panel);
        return panel;
    }

    /** The header back to its defaults (artikli.sifra, "Sadrži", empty value): all articles. */
    private void novaPretraga() {
        // Passing through READONLY makes the switch into INSERT happen even when the header is
        // already in insert mode, so the defaults are applied again.
        formZaglavlje.setMode(Consts.READONLY);
        // The data type "character varying" is then set on the fresh header object, matching the
        // text default.
        formZaglavlje.setMode(Consts.INSERT);
        ((JedanViseTabeleZaglavljeVO) formZaglavlje.getVOModel().getValueObject()).setDataType("character varying");
    }

    private void trazi() {
        // Clearing first makes the grid fetch from scratch, using the header's current conditions.
        gridArtikli.clearData();
        gridArtikli.reloadData();
    }

    private void initComponents() {
        // Toolbar above the grid; its buttons and navigator bar are bound to gridArtikli below.
        JPanel jPanel1 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        ReloadButton reloadButton1 = new ReloadButton();
        FilterButton filterButton1 = new FilterButton();
        ExportButton exportButton1 = new ExportButton();
        NavigatorBar navigatorBar1 = new NavigatorBar();
        jPanel1.add(reloadButton1); jPanel1.add(filterButton1); jPanel1.add(exportButton1); jPanel1.add(navigatorBar1);
        gridArtikli.setReloadButton(reloadButton1);
        gridArtikli.setFilterButton(filterButton1);
        gridArtikli.setExportButton(exportButton1);
        gridArtikli.setNavBar(navigatorBar1);
        // The grid columns are defined in ArtikliSkracenoFrame, so they match that screen.
        ArtikliSkracenoFrame.kolone(gridArtikli);
        // Resets the header to all articles, reloads, and returns focus to the grid.
        ponistiFilterSifarnik.addActionListener(e -> {
            novaPretraga();
            trazi();
            gridArtikli.requestFocus();
        });
        jPanel1.add(ponistiFilterSifarnik);

        // Toolbar of the edit form, with its navigator bar and the message label that
        // poslednjaSifra fills.
        JPanel jPanel4 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        InsertButton insertButton1 = new InsertButton();
        EditButton editButton1 = new EditButton();
        CopyButton copyButton1 = new CopyButton();
        SaveButton saveButton1 = new SaveButton();
        ReloadButton reloadButton2 = new ReloadButton();
        jPanel4.add(insertButton1); jPanel4.add(editButton1); jPanel4.add(copyButton1); jPanel4.add(saveButton1); jPanel4.add(reloadButton2);
        jPanel4.add(navigatorBar2);
        jPanel4.add(labelPoruka);
        formArtikliPanel.setVOClassName("org.alrorex.VOObjekti.artikli.ArtikliVO");
        formArtikliPanel.setInsertButton(insertButton1);
        formArtikliPanel.setEditButton(editButton1);
        formArtikliPanel.setCopyButton(copyButton1);
        formArtikliPanel.setSaveButton(saveButton1);
        // Editing shows the maxBroj hint in labelPoruka.
        editButton1.addActionListener(e -> poslednjaSifra());
        // Clears the code in both the control and the copied value object so the copy needs a new
        // code, then shows the maxBroj hint.
        copyButton1.addActionListener(e -> {
            sifraArtikla.setValue(null);
            ((ArtikliVO) formArtikliPanel.getVOModel().getValueObject()).setSifra(null);
            poslednjaSifra();
            sifraArtikla.requestFocus();
        });
        reloadButton2.addActionListener(e -> {
            // Discarding needs confirmation; after a yes the form returns to read-only mode and
            // reloads only when the grid has a row to reload from.
            if (OptionPane.showConfirmDialog(this, "Da li obustavljate promene ?", "Prekid ažuriranja", JOptionPane.YES_NO_OPTION,
                    JOptionPane.INFORMATION_MESSAGE) == JOptionPane.YES_OPTION) {
                formArtikliPanel.setMode(Consts.READONLY);
                if (gridArtikli.getVOListTableModel().getRowCount() > 0) formArtikliPanel.reload();
            }
        });
        // The edit form is scrolled as a whole (see skrol) and holds the pages built by initForma.
        formArtikliPanel.setLayout(new java.awt.BorderLayout());
        formArtikliPanel.add(jTabbedPaneForma);
        initForma();

        // The summary form uses ArtikliPrikazVO and shows three disabled fields linked to the
        // grid.
        formPrikazArtikla.setVOClassName("org.alrorex.VOObjekti.artikli.ArtikliPrikazVO");
        formPrikazArtikla.setLayout(new FlowLayout(FlowLayout.LEFT, 2, 0));
        textSifra.setToolTipText("Šifra, naziv ili bar kod artikla");
        textSifra.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                // An empty field on Enter is ignored.
                if (evt.getKeyCode() == KeyEvent.VK_ENTER && textSifra.getText().length() != 0) formArtikliPrikazController.unesenaSifraArtikla();
            }
        });
        JPanel jPanel7 = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
        jPanel7.add(textSifra);
        jPanel7.add(formPrikazArtikla);
        jPanel7.add(navigatorBar3);
        // naziv gets 30 characters and sifra and jedinicamere1 get 10 each.
        for (String a : new String[]{"sifra", "naziv", "jedinicamere1"}) {
            TextControl t = new TextControl();
            t.setAttributeName(a);
            t.setEnabled(false);
            t.setMaxCharacters(a.equals("naziv") ? 30 : 10);
            formPrikazArtikla.add(t);
        }

        JPanel jPanel2 = new JPanel();
        GroupLayout l2 = new GroupLayout(jPanel2);
        jPanel2.setLayout(l2);
        JScrollPane skrol = new JScrollPane(formArtikliPanel);
        // Horizontally, the header and toolbar span the width while the grid sits beside the form
        // toolbar and scrolled form; preferred widths are 500 for the grid and 560 for the form,
        // both able to grow.
        l2.setHorizontalGroup(l2.createParallelGroup().addComponent(formZaglavlje).addComponent(jPanel1)
                .addGroup(l2.createSequentialGroup().addComponent(gridArtikli, 0, 500, Short.MAX_VALUE)
                        .addGroup(l2.createParallelGroup().addComponent(jPanel4).addComponent(skrol, 0, 560, Short.MAX_VALUE))));
        // Vertically, the header and toolbar keep their preferred height and the rest is split
        // between the grid and the toolbar-plus-form column, each preferring 400.
        l2.setVerticalGroup(l2.createSequentialGroup()
                .addComponent(formZaglavlje, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGroup(l2.createParallelGroup().addComponent(gridArtikli, 0, 400, Short.MAX_VALUE)
                        .addGroup(l2.createSequentialGroup()
                                .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(skrol, 0, 400, Short.MAX_VALUE))));
        // Second tab: the lookup strip on top and the sub-frame tabs filling the rest.
        JPanel artikalVeza = new JPanel(new java.awt.BorderLayout());
        artikalVeza.add(jPanel7, java.awt.BorderLayout.NORTH);
        artikalVeza.add(jTabbedPaneVeza, java.awt.BorderLayout.CENTER);
        jTabbedPane1.addTab("Artikli", jPanel2);
        jTabbedPane1.addTab("Veze artikla", artikalVeza);
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup().addComponent(jTabbedPane1));
        layout.setVerticalGroup(layout.createParallelGroup().addComponent(jTabbedPane1));
    }

    /** The artikli columns the controller loads and saves, four tabs of label/control pairs. */
    private void initForma() {
        // Each strana() call opens a new page, and the helpers fill the panel it returns.
        JPanel p = strana("Osnovno");
        // The cast holds because type 'T' always creates a TextControl.
        sifraArtikla = (TextControl) polje(p, "Šifra", "sifra", 'T');
        sifraArtikla.setRequired(true);
        // The code is required and not carried into a copy.
        sifraArtikla.setCanCopy(false);
        nazivArtikla = (TextControl) polje(p, "Naziv", "naziv", 'T');
        nazivArtikla.setRequired(true);
        polje(p, "Alt. šifra", "altSifra", 'T');
        polje(p, "Alt. naziv", "altNaziv", 'T');
        polje(p, "Jmer 1", "jedinicamere1", 'T');
        polje(p, "Jmer 2", "jedinicamere2", 'T');
        // Type '4' gives a numeric field with four decimals for the unit conversion factor.
        polje(p, "Koef. jmer1/jmer2", "koefJmer1Jmer2", '4');
        polje(p, "Jmer 3", "jedinicamere3", 'T');
        polje(p, "Koef. jmer1/jmer3", "koefJmer1Jmer3", '4');
        // Each link name here is the same on the combo and form side, so choosing a row fills
        // tarifeId, tarifeStopa and tarifeNaziv on the article.
        pdvCombo = combo(p, "PDV tarifa", "tarifeId", new TarifeComboDataLocator(), "org.alrorex.VOObjekti.tarife.TarifeLookupVO",
                "tarifeId", "tarifeStopa", "tarifeNaziv");
        combo(p, "Vrsta robe", "vrsta", new VrstaRobeComboDataLocator(), "org.alrorex.VOObjekti.artikli.VrstaRobeVO",
                "vrsta", "opisVrsteRobe", "kontoId", "dugujePotrazuje", "indRobaUsluga");
        // Enter calls the controller's unesen method for the typed name, and the button calls the
        // trazi method with the current text.
        nazivProizvodjaca = trazi(p, "Proizvođač", "nazivProizvodjaca", () -> formController.unesenNazivProizvodjaca(),
                () -> formController.traziProizvodjaca(nazivProizvodjaca.getText()));
        nazivGrupeArtikla = trazi(p, "Grupa", "nazivGrupe", () -> formController.unesenNazivGrupeArtikla(),
                () -> formController.traziGrupuArtikla(nazivGrupeArtikla.getText()));
        nazivGrupeArtiklaWeb = trazi(p, "Web grupa", "nazivGrupeWeb", () -> formController.unesenNazivGrupeArtiklaWeb(),
                () -> formController.traziGrupuArtiklaWeb(nazivGrupeArtiklaWeb.getText()));
        // Passed a null panel so combo() does not place it; the dugme call below places it
        // together with its picker button.
        carinskaTarifaId = combo(null, "Carinska tarifa", "carinskaTarifaId", new ItemsDataLocator() {
            public Response loadData(Class c) {
                // Each load runs the query on a connection from Konekcija and closes the statement
                // and result set afterwards.
                try (PreparedStatement st = Konekcija.uzmiKonekciju().prepareStatement(
                        "SELECT carinska_tarifa_id, naziv, stopa FROM carinska_tarifa ORDER BY carinska_tarifa_id");
                     ResultSet rs = st.executeQuery()) {
                    ArrayList l = new ArrayList();
                    // Every row becomes a CarinskaTarifaVO with id, name and rate, in id order.
                    while (rs.next()) {
                        CarinskaTarifaVO vo = new CarinskaTarifaVO();
                        vo.setCarinskaTarifaId(rs.getString(1));
                        vo.setNazivCarinskeTarife(rs.getString(2));
                        vo.setStopaCarinskeTarife(rs.getBigDecimal(3));
                        l.add(vo);
                    }
                    return new VOListResponse(l, false, l.size());
                } catch (SQLException ex) {
                    return new ErrorResponse(ex.getMessage());
                }
            }
        }, "org.alrorex.VOObjekti.cm.CarinskaTarifaVO", "carinskaTarifaId", "nazivCarinskeTarife", "stopaCarinskeTarife");
        dugme(p, "Carinska tarifa", carinskaTarifaId).addActionListener(e -> formController.traziCarinskuTarifu());
        // "opis:nazivStatusa" copies the combo's opis column into the form attribute nazivStatusa.
        combo(p, "Status", "statusId", new StatusArtiklaComboDataLocator(), "org.alrorex.VOObjekti.artikli.StatusArtiklaVO",
                "statusId", "opis:nazivStatusa");
        combo(p, "Grupa rabata", "grupeRabatId", new GrupeRabatComboDataLocator(), "org.alrorex.VOObjekti.artikli.GrupeRabatVO",
                "grupeRabatId", "grupeRabatNaziv", "grupeRabatRabat");
        combo(p, "Grupa valuta", "grupeValutaId", new GrupeValutaComboDataLocator(), "org.alrorex.VOObjekti.artikli.GrupeValutaVO",
                "grupeValutaId", "grupeValutaNaziv", "grupeValutaValuta");
        // Both kasa combos share the same locator and value object class but rename the links, so
        // prodaja and nabavka each fill their own id, opis and procenat attributes.
        combo(p, "Kasa prodaja", "kasaIdProdaja", new ArtikliKasaComboDataLocator(), "org.alrorex.VOObjekti.artikli.ArtikliKasaVO",
                "artikliKasaId:kasaIdProdaja", "opis:opisProdaja", "procenat:procenatProdaja");
        combo(p, "Kasa nabavka", "kasaIdNabavka", new ArtikliKasaComboDataLocator(), "org.alrorex.VOObjekti.artikli.ArtikliKasaVO",
                "artikliKasaId:kasaIdNabavka", "opis:opisNabavka", "procenat:procenatNabavka");
        polja(p, "Akciza:akcizaId:I", "Akciza SEF:akcizaGrupeSefId:I", "Lokacija odvajanja:lokacijaOdvajanjeId:I",
                "Otkup sorta:otkupSortaId:I", "Otkup program:otkupProgramId:I");
        polja(strana("Mere"), "Težina:tezina:N", "Težina opasno:tezinaOpasno:N", "Težina akciza:tezinaAkciza:N", "Trans. pak.:transPak:N",
                "Opis trans. pak.:transPakOpis:T", "Komer. pak.:komerPak:N", "Opis komer. pak.:komerPakOpis:T", "Zapremina:zapremina:N",
                "Debljina:debljina:N", "Paleta sadrži:paletaSadrzi:N", "Jmer trans. pak.:jmerTpak:T", "Adresa:adresa:T",
                "Kataloški broj:kataloskibroj:T", "Statistika:statistika:T", "Grupa CC:grupacc:T", "Madaknaz:madaknaz:T", "Varijanta:varijanta:I");
        polja(strana("Cene"), "VP marža:vpMarza:N", "MP marža:mpMarza:N", "VP cena:vpCena:N", "MP cena:mpCena:N", "Rabat kupcu:rabatKupcu:N",
                "Valuta kupcu:valutaKupcu:I", "Dodatni rabat:dodatniRabat:N", "Info rabat:infoRabat:N", "Akcija:akcija:I",
                "Količina akcija:kolicinaAkcija:N", "Akcija od:datumAkcija:D", "Akcija do:datumAkcijaDo:D", "Količina rabat:kolicinaRabat:N",
                "Rabat na količinu:rabatKolicina:N", "Rabat akcija:rabatAkcija:N", "Akcija MP cena:akcijaMpCena:N", "Način prodaje:nacinProdaje:I",
                "Obračun RUC:obracunRuc:I", "Naknadna RUC:naknadnaRuc:I", "Promena MP cene:promenaMpcene:I", "Dozvoljen rabat:dozvoljenRabat:I",
                "Nivelacija:nivelacija:I", "Cena nivelacija:cenaNivelacija:N", "Cena nivelacija VP:cenaNivelacijaVp:N", "Eko taksa:ekoTaksa:N",
                "Primena takse:primenaTakse:I", "Eko naruči:ekoNaruciArtikal:I");
        polja(strana("Ostalo"), "Vaga:vaga:I", "Vrsta DPU:vrstaDpu:T", "UNO poslato:unoPoslato:I", "Šalje se:saljeSe:I",
                "Bar kod UNO:barkodUno:T", "Bar kod porudžbina:barkodPorudzbina:T", "Šifra Tikveš:sifraTikves:T", "ISO izveštaj:isoIzvestaj:I",
                "Riflete:riflete:I", "Deli se:deliSe:I", "Aktivan:aktivan:I", "Rendom:rendom:I", "Broj lota:brojLota:T",
                "Transport kod:transportKod:T", "Obrada:obrada:T", "Boja:boja:T", "Model:model:T", "Oznaka mašine:oznakaMasine:T",
                "Oznaka kategorije:oznakaKategorije:T", "Oznaka brenda:oznakaBrenda:T", "Oznaka duvan:oznakaDuvan:T");
    }

    private JPanel strana(String naslov) {
        // The GridBag panel sits NORTH of a BorderLayout wrapper, so rows keep their preferred
        // height at the top of the tab instead of being centred.
        JPanel p = new JPanel(new GridBagLayout());
        JPanel o = new JPanel(new java.awt.BorderLayout());
        o.add(p, java.awt.BorderLayout.NORTH);
        jTabbedPaneForma.addTab(naslov, o);
        return p;
    }

    /** Adds a label and a control in the next cell of the two-pair rows. */
    static void dodaj(JPanel p, String labela, JComponent c) {
        // n counts the pairs already added, so the panel must contain only components added by
        // dodaj. Example: with 8 components, n=4 gives gridx 0 and gridy 2, and the next pair,
        // n=5, goes to gridx 2 on the same row.
        int n = p.getComponentCount() / 2;
        GridBagConstraints g = new GridBagConstraints();
        g.gridx = (n % 2) * 2;
        g.gridy = n / 2;
        // Labels are right-aligned towards their control, and the control then goes into the next
        // column, left-aligned.
        g.anchor = GridBagConstraints.LINE_END;
        g.insets = new Insets(1, 2, 0, 2);
        LabelControl l = new LabelControl();
        l.setLabel(labela);
        p.add(l, g);
        g.gridx++;
        g.anchor = GridBagConstraints.LINE_START;
        p.add(c, g);
        // Only input controls get the label linked; for wrapped controls, dugme makes the link
        // itself.
        if (c instanceof BaseInputControl) ((BaseInputControl) c).setLinkLabel(l);
    }

    static BaseInputControl polje(JPanel p, String labela, String atribut, char tip) {
        // 'T' gives text, 'D' gives a date, and any other character gives a numeric control. Its
        // decimals are 0 for 'I', 4 for '4' and 2 otherwise, so "Težina:tezina:N" gets 2.
        BaseInputControl c = tip == 'T' ? new TextControl() : tip == 'D' ? new DateControl() : new NumericControl();
        if (c instanceof NumericControl) ((NumericControl) c).setDecimals(tip == 'I' ? 0 : tip == '4' ? 4 : 2);
        c.setAttributeName(atribut);
        dodaj(p, labela, c);
        return c;
    }

    static void polja(JPanel p, String... opisi) {
        for (String o : opisi) {
            // Labels must not contain ':', and each descriptor needs at least three parts.
            String[] s = o.split(":");
            polje(p, s[0], s[1], s[2].charAt(0));
        }
    }

    /** A combo whose chosen row fills the linked attributes ("combo:form", or the same name on both). */
    static ComboBoxVOControl combo(JPanel p, String labela, String atribut, ItemsDataLocator locator, String voKlasa, String... veze) {
        ComboBoxVOControl c = new ComboBoxVOControl();
        c.setAttributeName(atribut);
        c.setComboDataLocator(locator);
        c.setComboValueObjectClassName(voKlasa);
        // All combo columns are hidden first, and then only the linked ones are made visible. A
        // link "artikliKasaId:kasaIdProdaja" fills the form attribute kasaIdProdaja from the combo
        // column artikliKasaId.
        c.setAllColumnVisible(false);
        for (String v : veze) {
            String[] s = v.split(":");
            c.addCombo2ParentLink(s[0], s.length > 1 ? s[1] : s[0]);
            c.setVisibleColumn(s[0], true);
        }
        // With a null panel the combo is only configured, and the caller must place it.
        if (p != null) dodaj(p, labela, c);
        return c;
    }

    /** The control and a picker button beside it in one cell. */
    static JButton dugme(JPanel p, String labela, JComponent c) {
        // The icon is loaded from the classpath resource trazi.gif.
        JButton b = new JButton(new ImageIcon(ArtikliFrame.class.getResource("/org/alrorex/sifarnici/trazi.gif")));
        b.setToolTipText(labela);
        b.setMargin(new Insets(0, 0, 0, 0));
        JPanel v = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        v.add(c);
        v.add(b);
        dodaj(p, labela, v);
        // dodaj added the label and then the wrapper panel, so the component second from the end
        // is this label, and it is linked to the inner control.
        if (c instanceof BaseInputControl) ((BaseInputControl) c).setLinkLabel((LabelControl) p.getComponent(p.getComponentCount() - 2));
        return b;
    }

    /** A name field with its picker: Enter looks the typed name up, the button opens the picker. */
    static TextControl trazi(JPanel p, String labela, String atribut, Runnable unesen, Runnable trazi) {
        TextControl t = new TextControl();
        t.setAttributeName(atribut);
        t.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                // Enter is handled on key release and runs the unesen callback whatever the field
                // holds.
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) unesen.run();
            }
        });
        // The button is the one dugme created beside this field.
        dugme(p, labela, t).addActionListener(e -> trazi.run());
        return t;
    }

    private void poslednjaSifra() {
        try {
            // Black is set before the text from maxBroj is shown; an SQLException is only printed
            // and leaves the label as it was.
            labelPoruka.setForeground(Color.black);
            labelPoruka.setText(formController.maxBroj());
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    public final void poveziSaGrid() {
        pkId = new HashSet();
        pkId.add("artikliId");
        // The key set is rebuilt on every call, so pkId always ends up holding artikliId alone.
        formArtikliPanel.linkGrid(gridArtikli, pkId, true, true, true, navigatorBar2);
    }

    public final void poveziSaGridVeza() {
        pkId = new HashSet();
        pkId.add("artikliId");
        // Same key as the edit form, with navigatorBar3, so the summary form follows the same grid
        // row.
        formPrikazArtikla.linkGrid(gridArtikli, pkId, true, true, true, navigatorBar3);
    }

    /** Saves the form; after an insert a copy of the saved article is opened for the next one. */
    public void snimiPodatke() {
        // The mode is read before save, because afterwards it no longer tells whether this was an
        // insert.
        int modeForme = formArtikliPanel.getMode();
        if (formArtikliPanel.save()) {
            if (modeForme == Consts.INSERT) {
                formArtikliPanel.copy();
                // After an insert the first page is shown again and focus goes to the code for the
                // next article; a failed save also returns focus to the code.
                jTabbedPaneForma.setSelectedIndex(0);
                sifraArtikla.requestFocus();
            }
        } else {
            sifraArtikla.requestFocus();
        }
    }

    public void setSifru(String sifra) { this.sifra = sifra; }
    public String getSifru() { return sifra; }
    /**
     * These accessors are how the controllers, which receive this frame in their constructors,
     * reach its controls and sub-frames.
     */
    public GridControl getGrid() { return gridArtikli; }
    public Form getFormZaglavljePanel() { return formZaglavlje; }
    public ComboBoxControl getTableName() { return tableNameCombo; }
    public TabelaPoljaComboDataLocator getPoljaComboLocator() { return comboLocatorPolja; }
    public ComboBoxVOControl getPoljaCombo() { return poljaCombo; }
    public ComboBoxControl getUslovPretrage() { return uslovPretrage; }
    public Domain getUslovVar() { return uslovVarDomain; }
    public Domain getUslovNum() { return uslovNumDomain; }
    public TextControl getText1() { return text1; }
    public TextControl getText2() { return text2; }
    public NumericControl getNumeric1() { return numeric1; }
    public NumericControl getNumeric2() { return numeric2; }
    public Form getFormArtikliPanel() { return formArtikliPanel; }
    public Form getFormPrikazArtikla() { return formPrikazArtikla; }
    public TextControl getSifraArtikla() { return sifraArtikla; }
    public TextControl getNazivArtikla() { return nazivArtikla; }
    public TextControl getNazivProizvodjaca() { return nazivProizvodjaca; }
    public TextControl getNazivGrupeArtikla() { return nazivGrupeArtikla; }
    public TextControl getNazivGrupeArtiklaWeb() { return nazivGrupeArtiklaWeb; }
    public ComboBoxVOControl getPdvCombo() { return pdvCombo; }
    public ComboBoxVOControl getCarinskaTarifaId() { return carinskaTarifaId; }
    public TextControl getTextSifra() { return textSifra; }
    public LabelControl getPoruka() { return labelPoruka; }
    public JButton getPonistiFilterSifarnik() { return ponistiFilterSifarnik; }
    public ArtikliDetaljController getFormController() { return formController; }
    public ArtikliPrikazDetaljController getFormArtikliPrikazController() { return formArtikliPrikazController; }
    public BarKodFrame getFrameBarKod() { return frameBarKod; }
    public NormativFrame getFrameNormativ() { return frameNormativ; }
    public ArtikliObjektiFrame getFrameArtikliObjekti() { return frameArtikliObjekti; }
    public ArtikliVoziloFrame getFrameArtikliVozilo() { return frameArtikliVozilo; }
    public ArtikliAmbalazaFrame getFrameAmbalaza() { return frameAmbalaza; }
    public ArtikliAmbalazaEkoFrame getFrameEkoAmbalaza() { return frameEkoAmbalaza; }
    public ArtikliZamenaFrame getFrameZamena() { return frameZamena; }
    public SerijeGridFrame getFrameSerije() { return frameSerije; }
    public GarancijeGridFrame getFrameGarancije() { return frameGarancije; }
    public KategorijeGridFrame getFrameKategorije() { return frameKategorije; }
    public ArtikliCassaGridFrame getFrameArtikliCassa() { return frameArtikliCassa; }
    public ArtikliOpisFrame getFrameArtikliOpis() { return frameArtikliOpis; }
    public ArtikliOsFrame getFrameArtikliOs() { return frameArtikliOs; }
    public ArtikliPartnerSifraFrame getFrameArtikliPartneriSifra() { return frameArtikliPartneriSifra; }
    public ArtikliPakovanjeFrame getFrameArtikliPakovanje() { return frameArtikliPakovanje; }
    public ArtikliNazivInoFrame getFrameArtikliNazivIno() { return frameArtikliNazivIno; }
}
