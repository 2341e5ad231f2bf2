package org.alrorex.sifarnici.art.kalkulacijagp;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JPanel;

import org.alrorex.api.VarijantaNormativComboDataLocator;
import org.openswing.swing.client.*;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.table.columns.client.Column;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.java.Consts;

/** Finished-product calculation: product and variant in the header, its materials with prices in the grid. */
public class KalkulacijaGpRepro extends JPanel {

    private KalkulacijaGpDetaljFrameController formController;
    private KalkulacijaGpGridController gridController;
    private VarijantaNormativComboDataLocator comboLocatorVarijanta = new VarijantaNormativComboDataLocator();
    private Form formOdluka = new Form();
    private ComboBoxVOControl artikalCombo = new ComboBoxVOControl();
    private ComboBoxVOControl varijanta = new ComboBoxVOControl();
    private GridControl gridNormativ = new GridControl();

    public KalkulacijaGpRepro() {
        jBint();
    }

    private void jBint() {
        formOdluka.setVOClassName("org.alrorex.VOObjekti.KalkulacijaGpNovoVO");
        formOdluka.setLayout(new FlowLayout(FlowLayout.LEFT));
        artikalCombo.setAttributeName("artikliId");
        artikalCombo.setComboDataLocator(new ArtikalComboDataLocator());
        artikalCombo.setComboValueObjectClassName("org.alrorex.VOObjekti.ArtikliLookupVO");
        artikalCombo.setAllColumnVisible(false);
        artikalCombo.addCombo2ParentLink("artikliId", "artikliId");
        artikalCombo.addCombo2ParentLink("artikliNaziv", "artikliNaziv");
        artikalCombo.addCombo2ParentLink("artikliJmer", "artikliJmer");
        artikalCombo.setVisibleColumn("artikliSifra", true);
        artikalCombo.setVisibleColumn("artikliNaziv", true);
        varijanta.setAttributeName("varijanta");
        varijanta.setComboDataLocator(comboLocatorVarijanta);
        varijanta.setComboValueObjectClassName("org.alrorex.VOObjekti.VarijantaNormativLookupVO");
        varijanta.setAllColumnVisible(false);
        varijanta.addCombo2ParentLink("varijanta", "varijanta");
        varijanta.setVisibleColumn("varijanta", true);
        LabelControl l1 = new LabelControl();
        l1.setLabel("Artikal");
        LabelControl l2 = new LabelControl();
        l2.setLabel("Varijanta");
        formOdluka.add(l1);
        formOdluka.add(artikalCombo);
        formOdluka.add(l2);
        formOdluka.add(varijanta);
        formController = new KalkulacijaGpDetaljFrameController(this);
        formOdluka.setFormController(formController);
        formOdluka.setMode(Consts.INSERT);

        JPanel dugmad = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        ReloadButton reload = new ReloadButton();
        InsertButton insert = new InsertButton();
        EditButton edit = new EditButton();
        SaveButton save = new SaveButton();
        DeleteButton delete = new DeleteButton();
        ExportButton export = new ExportButton();
        dugmad.add(reload); dugmad.add(insert); dugmad.add(edit); dugmad.add(save); dugmad.add(delete); dugmad.add(export);
        gridController = new KalkulacijaGpGridController(this);
        gridNormativ.setController(gridController);
        gridNormativ.setGridDataLocator(gridController);
        gridNormativ.setAutoLoadData(false);
        gridNormativ.setValueObjectClassName("org.alrorex.VOObjekti.KalkulacijaGpGridNovoVO");
        gridNormativ.setReloadButton(reload);
        gridNormativ.setInsertButton(insert);
        gridNormativ.setEditButton(edit);
        gridNormativ.setSaveButton(save);
        gridNormativ.setDeleteButton(delete);
        gridNormativ.setExportButton(export);
        kolona(new IntegerColumn(), "sirovinaId", "Id", false);
        kolona(new TextColumn(), "sirovinaSifra", "Šifra", false);
        kolona(new TextColumn(), "sirovinaNaziv", "Naziv", false).setPreferredWidth(250);
        kolona(new TextColumn(), "sirovinaJmer", "Jmer", false);
        kolona(new DecimalColumn(), "kolicinaNormativ", "Količina", true);
        kolona(new DecimalColumn(), "rastur", "% rastur", true);
        kolona(new DecimalColumn(), "cenaKostanja", "Cena koštanja", true);
        kolona(new DecimalColumn(), "vrednost", "Vrednost", false);
        kolona(new DecimalColumn(), "unetaCena", "Uneta cena", true);
        kolona(new DecimalColumn(), "unetaVrednost", "Uneta vrednost", false);

        setLayout(new BorderLayout());
        JPanel gore = new JPanel(new BorderLayout());
        gore.add(formOdluka, BorderLayout.NORTH);
        gore.add(dugmad, BorderLayout.SOUTH);
        add(gore, BorderLayout.NORTH);
        add(gridNormativ, BorderLayout.CENTER);
    }

    private Column kolona(Column c, String atribut, String naslov, boolean izmena) {
        c.setColumnName(atribut);
        c.setHeaderColumnName(naslov);
        c.setEditableOnEdit(izmena);
        c.setEditableOnInsert(izmena);
        gridNormativ.getColumnContainer().add(c);
        return c;
    }

    /** Reloads the materials of the chosen product and variant. */
    public void kalkulacijaTabela() {
        gridNormativ.clearData();
        gridNormativ.reloadData();
    }

    public VarijantaNormativComboDataLocator getVarijantaComboLocator() {
        return comboLocatorVarijanta;
    }

    public ComboBoxVOControl getVarijanta() {
        return varijanta;
    }

    public ComboBoxVOControl getArtikalCombo() {
        return artikalCombo;
    }

    public Form getOdluka() {
        return formOdluka;
    }

    public GridControl getGridNormativ() {
        return gridNormativ;
    }
}
