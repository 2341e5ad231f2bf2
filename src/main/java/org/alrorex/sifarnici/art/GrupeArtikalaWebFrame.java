package org.alrorex.sifarnici.art;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.artikli.GrupeArtikalaWebVO;
import org.openswing.swing.client.*;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.tree.client.TreePanel;
import org.openswing.swing.util.java.Consts;

/** Web groups of articles (grupeartikala_web): tree, form, child groups and the group's assortments; also a picker. */
public class GrupeArtikalaWebFrame extends JPanel {

    private GrupeArtikalaWebFrameController grupeController;
    private TreeWebFrameController treeController;
    private Class controllerKlasa;
    private Class dialogKlasa;
    private FormController controllerPoziv;
    private JDialog jdlg;
    private String funkcijaPrimKey;
    private String ukucanNaziv = "";
    private TreePanel treePanel = new TreePanel();
    private Form formPanel = new Form();
    private TextControl nazivGrupe = new TextControl();
    private CheckBoxControl webNaruci = new CheckBoxControl();
    private GridControl gridGrupa = new GridControl();
    private GridControl gridGrupaWebAsortiman = new GridControl();
    private InsertButton insertButton1 = new InsertButton();
    private EditButton editButton1 = new EditButton();
    private DeleteButton deleteButton1 = new DeleteButton();

    public GrupeArtikalaWebFrame() {
        jBint();
    }

    public GrupeArtikalaWebFrame(Class controllerKlasa, FormController controllerPoziv, String funkcijaPrimKey, String ukucanNaziv) {
        this.controllerKlasa = controllerKlasa;
        this.controllerPoziv = controllerPoziv;
        this.funkcijaPrimKey = funkcijaPrimKey;
        this.ukucanNaziv = ukucanNaziv;
        jBint();
    }

    private void jBint() {
        JPanel dugmad = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        SaveButton save = new SaveButton();
        ReloadButton reload = new ReloadButton();
        dugmad.add(insertButton1); dugmad.add(editButton1); dugmad.add(save); dugmad.add(deleteButton1); dugmad.add(reload);
        formPanel.setVOClassName("org.alrorex.VOObjekti.artikli.GrupeArtikalaWebVO");
        formPanel.setInsertButton(insertButton1);
        formPanel.setEditButton(editButton1);
        formPanel.setSaveButton(save);
        formPanel.setDeleteButton(deleteButton1);
        formPanel.setReloadButton(reload);
        formPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        NumericControl id = new NumericControl();
        id.setAttributeName("grupeWebId");
        id.setEnabledOnInsert(false);
        id.setEnabledOnEdit(false);
        id.setCanCopy(false);
        formPanel.add(id);
        nazivGrupe.setAttributeName("nazivWeb");
        nazivGrupe.setRequired(true);
        nazivGrupe.setUpperCase(true);
        nazivGrupe.setCanCopy(false);
        nazivGrupe.setMaxCharacters(30);
        formPanel.add(nazivGrupe);
        webNaruci.setText("Web naruči");
        webNaruci.setAttributeName("webNaruciB");
        formPanel.add(webNaruci);
        CheckBoxControl webEko = new CheckBoxControl();
        webEko.setText("Web eko naruči");
        webEko.setAttributeName("webEkoNaruciB");
        formPanel.add(webEko);
        grupeController = new GrupeArtikalaWebFrameController(this);
        formPanel.setFormController(grupeController);
        formPanel.setMode(Consts.READONLY);

        GrupeArtikalaWebGridController gridController = new GrupeArtikalaWebGridController(this);
        gridGrupa.setController(gridController);
        gridGrupa.setGridDataLocator(gridController);
        gridGrupa.setAutoLoadData(false);
        gridGrupa.setValueObjectClassName("org.alrorex.VOObjekti.artikli.GrupeArtikalaWebGridVO");
        JPanel gridDugmad = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        EditButton edit2 = new EditButton();
        SaveButton save2 = new SaveButton();
        ExportButton export = new ExportButton();
        gridDugmad.add(edit2); gridDugmad.add(save2); gridDugmad.add(export);
        gridGrupa.setEditButton(edit2);
        gridGrupa.setSaveButton(save2);
        gridGrupa.setExportButton(export);
        kolona(gridGrupa, new IntegerColumn(), "grupeWebId", null, 0, false);
        kolona(gridGrupa, new TextColumn(), "nazivGrupeWeb", "Naziv grupe", 250, false);
        kolona(gridGrupa, new IntegerColumn(), "pozicija", "Pozicija", 60, true);

        GrupeWebAsortimaniGridController asortimanController = new GrupeWebAsortimaniGridController(this);
        gridGrupaWebAsortiman.setController(asortimanController);
        gridGrupaWebAsortiman.setGridDataLocator(asortimanController);
        gridGrupaWebAsortiman.setAutoLoadData(false);
        gridGrupaWebAsortiman.setValueObjectClassName("org.alrorex.VOObjekti.artikli.GrupeWebAsortimaniVO");
        JPanel asortimanDugmad = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        InsertButton insert3 = new InsertButton();
        EditButton edit3 = new EditButton();
        SaveButton save3 = new SaveButton();
        DeleteButton delete3 = new DeleteButton();
        asortimanDugmad.add(insert3); asortimanDugmad.add(edit3); asortimanDugmad.add(save3); asortimanDugmad.add(delete3);
        gridGrupaWebAsortiman.setInsertButton(insert3);
        gridGrupaWebAsortiman.setEditButton(edit3);
        gridGrupaWebAsortiman.setSaveButton(save3);
        gridGrupaWebAsortiman.setDeleteButton(delete3);
        kolona(gridGrupaWebAsortiman, new IntegerColumn(), "grupeartikalaWebAsortimaniId", null, 0, false);
        IntegerColumn asortiman = kolona(gridGrupaWebAsortiman, new IntegerColumn(), "asortimanId", "Asortiman", 70, true);
        asortiman.setEditableOnInsert(true);
        kolona(gridGrupaWebAsortiman, new TextColumn(), "opisAsortiman", "Opis", 200, false);

        treeController = new TreeWebFrameController(this);
        treePanel.setTreeController(treeController);
        treePanel.setTreeDataLocator(treeController);
        treePanel.setLeavesImageName("node.gif");
        treePanel.setIconAttributeName("iconName");
        treePanel.addPopupMenuItem("Dodaj grupu", 'D', true, e -> {
            formPanel.setMode(Consts.READONLY);
            insertButton1.doClick();
            nazivGrupe.requestFocus();
        });
        treePanel.addPopupMenuItem("Izmeni grupu", 'I', true, e -> editButton1.doClick());
        treePanel.addPopupMenuItem("Obriši grupu", 'O', true, e -> deleteButton1.doClick());
        treePanel.addPopupMenuItem("Obriši celu grupu", 'C', true, e -> {
            if (OptionPane.showConfirmDialog(formPanel, "Da li brišete celu grupu ?", "Brisanje komplet grupe",
                    JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION) grupeController.obrisiCeluGrupu();
        });

        JPanel desno = new JPanel(new BorderLayout());
        JPanel gore = new JPanel(new BorderLayout());
        gore.add(dugmad, BorderLayout.NORTH);
        gore.add(formPanel, BorderLayout.CENTER);
        desno.add(gore, BorderLayout.NORTH);
        JPanel gridovi = new JPanel(new GridLayout(2, 1));
        JPanel g1 = new JPanel(new BorderLayout());
        g1.add(gridDugmad, BorderLayout.NORTH);
        g1.add(gridGrupa, BorderLayout.CENTER);
        JPanel g2 = new JPanel(new BorderLayout());
        g2.add(asortimanDugmad, BorderLayout.NORTH);
        g2.add(gridGrupaWebAsortiman, BorderLayout.CENTER);
        gridovi.add(g1);
        gridovi.add(g2);
        desno.add(gridovi, BorderLayout.CENTER);
        setLayout(new GridLayout(1, 2));
        add(treePanel);
        add(desno);

        // odmah u drvetu izabere grupu po ukucanom nazivu
        SwingUtilities.invokeLater(() -> {
            if (ukucanNaziv == null || ukucanNaziv.length() == 0) return;
            for (int i = 1; i < treePanel.getRowCount(); i++) {
                treePanel.setSelectedIndex(i);
                if (((GrupeArtikalaWebVO) treePanel.getSelectedNode().getUserObject()).getNazivWeb().contains(ukucanNaziv)) {
                    treeController.leftClick(treePanel.getSelectedNode());
                    return;
                }
            }
        });
    }

    private static <T extends org.openswing.swing.table.columns.client.Column> T kolona(GridControl g, T c, String atribut, String naslov, int sirina, boolean izmena) {
        c.setColumnName(atribut);
        if (naslov == null) c.setColumnVisible(false);
        else {
            c.setHeaderColumnName(naslov);
            c.setPreferredWidth(sirina);
        }
        c.setEditableOnEdit(izmena);
        g.getColumnContainer().add(c);
        return c;
    }

    public TreePanel getTreePanel() {
        return treePanel;
    }

    public TreeWebFrameController getTreeController() {
        return treeController;
    }

    public GrupeArtikalaWebFrameController getGrupeController() {
        return grupeController;
    }

    public Form getFormPanel() {
        return formPanel;
    }

    public GridControl getGridGrupa() {
        return gridGrupa;
    }

    public GridControl getGridGrupaWebAsortiman() {
        return gridGrupaWebAsortiman;
    }

    public TextControl getNazivGrupe() {
        return nazivGrupe;
    }

    public CheckBoxControl getWebRaruci() {
        return webNaruci;
    }

    public Class getControllerKlasa() {
        return controllerKlasa;
    }

    public String getFunkcijaPrimKey() {
        return funkcijaPrimKey;
    }

    public FormController getControllerPoziv() {
        return controllerPoziv;
    }

    public Class getDialogKlasa() {
        return dialogKlasa;
    }

    public JDialog getDialogPoziv() {
        return jdlg;
    }
}
