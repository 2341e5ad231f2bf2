/*
 * Shows Pk1 document types (vrsta_pk1) as an OpenSwing grid, with a form linked to it on a single
 * tab. jBint registers three Integer-coded domains (PDV, RACUPL, DANE) and the resource files
 * through a new ClientSettings, builds the components, attaches the grid and form controllers,
 * binds six combos to the domains by id and links the form to the grid. There are two
 * constructors. The second one also stores a caller context, made of a controller class, a calling
 * FormController, a panel and two function-name strings. The panel stores that context only to
 * expose it through getters. It is set before jBint, so the controllers created there, which
 * receive this panel, can already read it.
 */
package org.alrorex.sifarnici.vrsdok;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Hashtable;

import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle;

import org.alrorex.VOObjekti.vrsdok.VrstaPk1VO;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Exceptions;
import org.openswing.swing.client.ComboBoxControl;
import org.openswing.swing.client.CopyButton;
import org.openswing.swing.client.DeleteButton;
import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.ExportButton;
import org.openswing.swing.client.FilterButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NavigatorBar;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.client.TextAreaControl;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.domains.java.Domain;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.internationalization.java.XMLResourcesFactory;
import org.openswing.swing.permissions.java.ButtonsAuthorizations;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.client.ClientSettings;

/**
 * Vrste dokumenata za knjigu Pk1 (tabela vrsta_pk1); moze da se otvori i kao sifarnik koji
 * pozivaocu vraca izabranu sifru.
 */
public class VrstaPk1Frame extends JPanel {

    VrstaPk1DetaljController formController = null;
    VrstaPk1GridController gridController = null;
    HashSet pkVrsDok;
    int vrsDokSifra = 0;
    /**
     * These five context fields stay null when the no-argument constructor is used.
     */
    private FormController controllerPoziv = null;
    private JPanel panelPoziv = null;
    private String funkcijaPrimKey = null;
    private String funkcijaEnter = null;
    private Class controllerKlasa;

    public VrstaPk1Frame() {
        jBint();
    }

    /**
     * Assigns the caller context first, then runs the same setup as the plain constructor.
     */
    public VrstaPk1Frame(Class controllerKlasa, FormController controllerPoziv, JPanel panelPoziv, String funkcijaPrimKey, String funkcijaEnter) {
        this.controllerKlasa = controllerKlasa;
        this.controllerPoziv = controllerPoziv;
        this.panelPoziv = panelPoziv;
        this.funkcijaPrimKey = funkcijaPrimKey;
        this.funkcijaEnter = funkcijaEnter;
        jBint();
    }

    private void jBint() {
        Hashtable domains = new Hashtable();
        Hashtable xmlFiles = new Hashtable();
        ButtonsAuthorizations auth = new ButtonsAuthorizations();
        auth.addButtonAuthorization("F1", true, true, true);
        Domain pdvDomain = new Domain("PDV");
        // The codes are Integer objects, unlike the String codes of the STATUSVD domain in
        // VrsDokFrame, so the bound attributes hold the numbers 0, 1 or 2.
        pdvDomain.addDomainPair(Integer.valueOf(0), "0-Ne ide u PDV_a");
        pdvDomain.addDomainPair(Integer.valueOf(1), "1-Ide u PDV_a");
        domains.put(pdvDomain.getDomainId(), pdvDomain);
        // Three choices: 0 debit, 1 credit, 2 both.
        Domain racunUplataDomain = new Domain("RACUPL");
        racunUplataDomain.addDomainPair(Integer.valueOf(0), "0-Duguje");
        racunUplataDomain.addDomainPair(Integer.valueOf(1), "1-Potražuje");
        racunUplataDomain.addDomainPair(Integer.valueOf(2), "2-Oba");
        domains.put(racunUplataDomain.getDomainId(), racunUplataDomain);
        // A shared 0/1 yes-no domain, used by four combos below.
        Domain daNeDomain = new Domain("DANE");
        daNeDomain.addDomainPair(Integer.valueOf(0), "0-Ne");
        daNeDomain.addDomainPair(Integer.valueOf(1), "1-Da");
        domains.put(daNeDomain.getDomainId(), daNeDomain);
        xmlFiles.put("EN", "xml/Resources_en.xml");
        xmlFiles.put("SR", "xml/Resources_sr.xml");
        new ClientSettings(new XMLResourcesFactory(xmlFiles, false), domains, auth);
        ClientSettings.getInstance().setLanguage("SR");

        // Must precede the controller and domain-id calls, which act on the controls created here.
        initComponents();
        formController = new VrstaPk1DetaljController(this);
        gridController = new VrstaPk1GridController(this);
        gridVrsDok.setController(gridController);
        gridVrsDok.setGridDataLocator(gridController);
        gridVrsDok.setOrderWithLoadData(false);
        formPanel.setFormController(formController);
        // Mode 0 is read-only in OpenSwing's constants, so nothing can be edited until insert,
        // edit or copy is pressed.
        formPanel.setMode(0);
        porez.setDomainId("PDV");
        racunUplata.setDomainId("RACUPL");
        prodajnoMesto.setDomainId("DANE");
        pazar.setDomainId("DANE");
        evidkd.setDomainId("DANE");
        ulaziUkd.setDomainId("DANE");
        // Called last, once the grid and the form controller are both in place.
        poveziSaGrid();
    }

    public GridControl getGrid() {
        return gridVrsDok;
    }

    public Form getFormPanel() {
        return formPanel;
    }

    public InsertButton getInsertStavke() {
        return insertButton2;
    }

    public NumericControl getVrsDokId() {
        return vrstaPk1Id;
    }

    public TextControl getVrsDokNaziv() {
        return vrsdoknaziv;
    }

    public FormController getControllerPoziv() {
        // Returns null unless the context constructor was used.
        return controllerPoziv;
    }

    public JPanel getPanelPoziv() {
        return panelPoziv;
    }

    public String getFunkcijaPrimKey() {
        return funkcijaPrimKey;
    }

    public String getFunkcijaEnter() {
        return funkcijaEnter;
    }

    public Class getControllerKlasa() {
        // The class passed in as caller context, returned exactly as given.
        return controllerKlasa;
    }

    private void initComponents() {
        jPanel1 = new JPanel();
        reloadButton1 = new ReloadButton();
        deleteButton1 = new DeleteButton();
        filterButton1 = new FilterButton();
        exportButton1 = new ExportButton();
        navigatorBar1 = new NavigatorBar();
        gridVrsDok = new GridControl();
        integerColumn1 = new IntegerColumn();
        textColumn1 = new TextColumn();
        integerColumn2 = new IntegerColumn();
        jPanel2 = new JPanel();
        insertButton2 = new InsertButton();
        editButton2 = new EditButton();
        copyButton1 = new CopyButton();
        saveButton1 = new SaveButton();
        reloadButton2 = new ReloadButton();
        navigatorBar2 = new NavigatorBar();
        formPanel = new Form();
        jTabbedPane1 = new JTabbedPane();
        jPanel3 = new JPanel();
        vrstaPk1Id = new NumericControl();
        vrsdoknaziv = new TextControl();
        textAreaControl1 = new TextAreaControl();
        porez = new ComboBoxControl();
        racunUplata = new ComboBoxControl();
        prodajnoMesto = new ComboBoxControl();
        pazar = new ComboBoxControl();
        evidkd = new ComboBoxControl();
        ulaziUkd = new ComboBoxControl();
        kolonaPk1 = new NumericControl();
        kolonaTk = new NumericControl();
        kolonaEpo = new NumericControl();
        kolonaKepu = new NumericControl();
        kolonaTekuci = new NumericControl();
        trosakPrihod = new NumericControl();

        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        // This button is also registered with the grid, so a click runs this listener as well as
        // the grid's own reload.
        reloadButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton1ActionPerformed(evt);
            }
        });
        jPanel1.add(reloadButton1);
        jPanel1.add(deleteButton1);
        jPanel1.add(filterButton1);
        jPanel1.add(exportButton1);
        jPanel1.add(navigatorBar1);

        gridVrsDok.setDeleteButton(deleteButton1);
        gridVrsDok.setExportButton(exportButton1);
        gridVrsDok.setFilterButton(filterButton1);
        gridVrsDok.setNavBar(navigatorBar1);
        gridVrsDok.setReloadButton(reloadButton1);
        // Grid rows use VrstaPk1GridVO. Column names must be properties of that class.
        gridVrsDok.setValueObjectClassName("org.alrorex.VOObjekti.vrsdok.VrstaPk1GridVO");
        integerColumn1.setColumnFilterable(true);
        integerColumn1.setColumnName("vrstaPk1Id");
        integerColumn1.setColumnSortable(true);
        integerColumn1.setHeaderColumnName("Id");
        integerColumn1.setPreferredWidth(50);
        gridVrsDok.getColumnContainer().add(integerColumn1);
        textColumn1.setColumnFilterable(true);
        textColumn1.setColumnName("naziv");
        textColumn1.setColumnSortable(true);
        textColumn1.setHeaderColumnName("Naziv dokumenta");
        textColumn1.setPreferredWidth(250);
        gridVrsDok.getColumnContainer().add(textColumn1);
        integerColumn2.setColumnFilterable(true);
        integerColumn2.setColumnName("kolonaPk1");
        integerColumn2.setColumnSortable(true);
        integerColumn2.setHeaderColumnName("Kolona Pk1");
        integerColumn2.setPreferredWidth(80);
        gridVrsDok.getColumnContainer().add(integerColumn2);

        jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        // Fires only on a mouse release, so keyboard activation of insert does not move focus to
        // the Id field.
        insertButton2.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                vrstaPk1Id.requestFocus();
            }
        });
        jPanel2.add(insertButton2);
        jPanel2.add(editButton2);
        copyButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                copyButton1ActionPerformed(evt);
            }
        });
        jPanel2.add(copyButton1);
        jPanel2.add(saveButton1);
        reloadButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton2ActionPerformed(evt);
            }
        });
        jPanel2.add(reloadButton2);
        jPanel2.add(navigatorBar2);

        // The form uses the full VrstaPk1VO and drives the second toolbar's buttons.
        formPanel.setVOClassName("org.alrorex.VOObjekti.vrsdok.VrstaPk1VO");
        formPanel.setCopyButton(copyButton1);
        formPanel.setEditButton(editButton2);
        formPanel.setInsertButton(insertButton2);
        formPanel.setReloadButton(reloadButton2);
        formPanel.setSaveButton(saveButton1);

        jPanel3.setLayout(new GridBagLayout());
        vrstaPk1Id.setAttributeName("vrstaPk1Id");
        // The Id is not carried into a copy and cannot be changed in edit mode; it is required on
        // save.
        vrstaPk1Id.setCanCopy(false);
        vrstaPk1Id.setEnabledOnEdit(false);
        vrstaPk1Id.setRequired(true);
        vrsdoknaziv.setAttributeName("naziv");
        vrsdoknaziv.setRequired(true);
        // The name is forced to upper case.
        vrsdoknaziv.setUpperCase(true);
        textAreaControl1.setAttributeName("opis");
        porez.setAttributeName("porez");
        racunUplata.setAttributeName("racunUplata");
        racunUplata.setToolTipText("<html>Vrsta je<br>dugovna, potražna ili<br>i dugovna i potražna</html>");
        prodajnoMesto.setAttributeName("prodajnoMesto");
        pazar.setAttributeName("pazar");
        evidkd.setAttributeName("evidkd");
        ulaziUkd.setAttributeName("ulaziUkd");
        kolonaPk1.setAttributeName("kolonaPk1");
        kolonaTk.setAttributeName("kolonaTk");
        kolonaEpo.setAttributeName("kolonaEpo");
        kolonaKepu.setAttributeName("kolonaKepu");
        kolonaTekuci.setAttributeName("kolonaTekuci");
        trosakPrihod.setAttributeName("trosakPrihod");
        // The layout has six grid columns: label-control pairs start at x = 0, 2 and 4. Naziv
        // starts at x = 2 with its control spanning columns 3 to 5, so it reaches the right edge.
        // Opis spans columns 1 to 5 across the full row.
        polje("Id", vrstaPk1Id, 0, 0, 1);
        polje("Naziv", vrsdoknaziv, 2, 0, 3);
        polje("Opis", textAreaControl1, 0, 1, 5);
        // Rows 2 to 5 each hold three pairs, one per pair of columns.
        polje("Pdv", porez, 0, 2, 1);
        polje("Dug-Pot", racunUplata, 2, 2, 1);
        polje("Prodajno mesto", prodajnoMesto, 4, 2, 1);
        polje("Pazar", pazar, 0, 3, 1);
        polje("Evid. KD", evidkd, 2, 3, 1);
        polje("Ulazi u KD", ulaziUkd, 4, 3, 1);
        polje("Kolona Pk1", kolonaPk1, 0, 4, 1);
        polje("Kolona TK", kolonaTk, 2, 4, 1);
        polje("Kolona EPO", kolonaEpo, 4, 4, 1);
        polje("Kolona KEPU", kolonaKepu, 0, 5, 1);
        polje("Kolona tekući", kolonaTekuci, 2, 5, 1);
        polje("Trošak-prihod", trosakPrihod, 4, 5, 1);
        // Everything sits on one tab.
        jTabbedPane1.addTab("Opšti podaci", jPanel3);

        GroupLayout formPanelLayout = new GroupLayout(formPanel);
        formPanel.setLayout(formPanelLayout);
        formPanelLayout.setHorizontalGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(formPanelLayout.createSequentialGroup().addContainerGap().addComponent(jTabbedPane1).addContainerGap()));
        formPanelLayout.setVerticalGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(formPanelLayout.createSequentialGroup().addContainerGap()
                .addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap()));

        // Toolbars and grid have fixed preferred widths of 374, 342 and 420, while the form keeps
        // its own preferred width.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 374, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 342, GroupLayout.PREFERRED_SIZE)
                    .addComponent(gridVrsDok, GroupLayout.PREFERRED_SIZE, 420, GroupLayout.PREFERRED_SIZE)
                    .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // Only the grid can grow vertically, from 155 up. Toolbars and form keep their preferred
        // heights.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(gridVrsDok, GroupLayout.DEFAULT_SIZE, 155, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
    }

    /** Labela u koloni x, kontrola desno od nje preko sirina kolona. */
    private void polje(String labela, JComponent kontrola, int x, int y, int sirina) {
        LabelControl l = new LabelControl();
        l.setLabel(labela);
        GridBagConstraints g = new GridBagConstraints();
        g.gridx = x;
        g.gridy = y;
        g.anchor = GridBagConstraints.LINE_END;
        g.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(l, g);
        g = new GridBagConstraints();
        g.gridx = x + 1;
        g.gridy = y;
        g.gridwidth = sirina;
        // A text area fills both directions and gets 40 px of extra height. Other controls stretch
        // horizontally. A NumericControl gets 40 px of extra width and a TextControl 150 px;
        // combos and the text area get no extra width.
        g.fill = kontrola instanceof TextAreaControl ? GridBagConstraints.BOTH : GridBagConstraints.HORIZONTAL;
        g.ipadx = kontrola instanceof NumericControl ? 40 : kontrola instanceof TextControl ? 150 : 0;
        g.ipady = kontrola instanceof TextAreaControl ? 40 : 0;
        g.anchor = GridBagConstraints.NORTHWEST;
        g.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(kontrola, g);
    }

    private void reloadButton1ActionPerformed(ActionEvent evt) {
        // Re-links the form with a fresh key set, then empties and reloads the grid.
        poveziSaGrid();
        gridVrsDok.clearData();
        gridVrsDok.reloadData();
    }

    private void copyButton1ActionPerformed(ActionEvent evt) {
        try {
            // The same maxBroj() result goes into both the Id control and the value object, boxed
            // as an Integer for the setter. A database error is printed and the id is left
            // unchanged.
            vrstaPk1Id.setValue(formController.maxBroj());
            VrstaPk1VO model = (VrstaPk1VO) formPanel.getVOModel().getValueObject();
            model.setVrstaPk1Id(Integer.valueOf(formController.maxBroj()));
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    private void reloadButton2ActionPerformed(ActionEvent evt) {
        // Asks before abandoning edits. Answering no leaves the form as it is.
        NotifyDescriptor d = new NotifyDescriptor.Confirmation("Da li obustavljate promerne ?", "Prekid ažuriranja",
                NotifyDescriptor.YES_NO_OPTION);
        if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.YES_OPTION) {
            // Returns the form to read-only mode 0. The form reloads only when the grid has rows
            // to take a record from.
            formPanel.setMode(0);
            if (gridVrsDok.getVOListTableModel().getRowCount() > 0) {
                poveziSaGrid();
                formPanel.reload();
            }
        }
    }

    /**
     * The form matches the selected grid row by vrstaPk1Id alone and navigates with navigatorBar2.
     * The method is final, so its call from jBint during construction cannot reach an override.
     */
    public final void poveziSaGrid() {
        pkVrsDok = new HashSet();
        pkVrsDok.add("vrstaPk1Id");
        formPanel.linkGrid(gridVrsDok, pkVrsDok, true, true, true, navigatorBar2);
    }

    public void setSifru(int sifra) {
        // Only stores the value, for getSifru to return. Nothing else in this file reads it.
        vrsDokSifra = sifra;
    }

    public int getSifru() {
        return vrsDokSifra;
    }

    private CopyButton copyButton1;
    private DeleteButton deleteButton1;
    private EditButton editButton2;
    private ComboBoxControl evidkd;
    private ExportButton exportButton1;
    private FilterButton filterButton1;
    private Form formPanel;
    private GridControl gridVrsDok;
    private InsertButton insertButton2;
    private IntegerColumn integerColumn1;
    private IntegerColumn integerColumn2;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JTabbedPane jTabbedPane1;
    private NumericControl kolonaEpo;
    private NumericControl kolonaKepu;
    private NumericControl kolonaPk1;
    private NumericControl kolonaTekuci;
    private NumericControl kolonaTk;
    private NavigatorBar navigatorBar1;
    private NavigatorBar navigatorBar2;
    private ComboBoxControl pazar;
    private ComboBoxControl porez;
    private ComboBoxControl prodajnoMesto;
    private ComboBoxControl racunUplata;
    private ReloadButton reloadButton1;
    private ReloadButton reloadButton2;
    private SaveButton saveButton1;
    private TextAreaControl textAreaControl1;
    private TextColumn textColumn1;
    private NumericControl trosakPrihod;
    private ComboBoxControl ulaziUkd;
    private TextControl vrsdoknaziv;
    private NumericControl vrstaPk1Id;
}
