/*
 * Builds a panel with a grid of cluster plans above a form that edits one plan: producer, period,
 * seven quantity and discount pairs, and two SKU counts. The constructor attaches
 * PlanKlasterGridController to the grid, as both controller and data locator, and
 * PlanKlasterDetaljFrameController to the form. It then links the form to the grid by
 * planKlasterId, so selecting a row fills the form. The grid column and the form combo share one
 * PERIOD domain with codes 0, 1 and 2. Producer entry goes through the detail controller, and
 * Enter in the last field saves through snimiPodatke.
 */
package org.alrorex.sifarnici.klaster;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashSet;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import org.openswing.swing.client.ComboBoxControl;
import org.openswing.swing.client.CopyButton;
import org.openswing.swing.client.DeleteButton;
import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.ExportButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NavigatorBar;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.domains.java.Domain;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.table.columns.client.ComboColumn;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.java.Consts;

/**
 * Plan klaster po proizvodjacu i periodu: grid iznad, forma za unos ispod.
 */
public class PlanKlasterFrame extends JPanel {

    PlanKlasterGridController gridController = null;
    PlanKlasterDetaljFrameController detaljController = null;
    /**
     * This is the set of attribute names that key the form-to-grid link. poveziSaGrid rebuilds it
     * on each call.
     */
    HashSet pkId;

    public PlanKlasterFrame() {
        initComponents();
        // initComponents must run first, because it creates grid and formUnos, and both are used
        // straight after.
        gridController = new PlanKlasterGridController(this);
        grid.setController(gridController);
        grid.setGridDataLocator(gridController);
        grid.setOrderWithLoadData(false);
        detaljController = new PlanKlasterDetaljFrameController(this);
        formUnos.setFormController(detaljController);
        // The form starts read-only, so nothing can be edited until Insert or Edit is pressed.
        formUnos.setMode(Consts.READONLY);
        // One Domain instance goes to both the grid column and the form combo, so codes 0, 1 and 2
        // show the same labels in both places.
        Domain periodDomain = new Domain("PERIOD");
        periodDomain.addDomainPair(0, "0-Mesečni");
        periodDomain.addDomainPair(1, "1-Kvartalni");
        periodDomain.addDomainPair(2, "2-Šestomesečni");
        periodGrid.setDomain(periodDomain);
        periodForm.setDomain(periodDomain);
        // Linking comes last, after both controllers are set, so the form follows the grid's
        // selection from the start.
        poveziSaGrid();
    }

    public GridControl getGrid() {
        return grid;
    }

    public Form getFormUnos() {
        return formUnos;
    }

    public TextControl getNazivProizvodjaca() {
        return nazivProizvodjaca;
    }

    private void initComponents() {
        jPanel11 = new JPanel();
        deleteButton1 = new DeleteButton();
        editButton1 = new EditButton();
        saveButton1 = new SaveButton();
        exportButton1 = new ExportButton();
        reloadButton1 = new ReloadButton();
        navigatorBar1 = new NavigatorBar();
        grid = new GridControl();
        periodGrid = new ComboColumn();
        jPanel12 = new JPanel();
        insertButton2 = new InsertButton();
        editButton2 = new EditButton();
        copyButton2 = new CopyButton();
        saveButton2 = new SaveButton();
        reloadButton2 = new ReloadButton();
        navigatorBar2 = new NavigatorBar();
        formUnos = new Form();
        planKlasterId = new NumericControl();
        proizvodjaciId = new NumericControl();
        nazivProizvodjaca = new TextControl();
        traziProizvodjaca = new JButton();
        periodForm = new ComboBoxControl();
        broj4sku = new NumericControl();

        jPanel11.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));
        jPanel11.add(deleteButton1);
        jPanel11.add(editButton1);
        jPanel11.add(saveButton1);
        jPanel11.add(exportButton1);
        // The current rows are cleared and then reloaded through the grid controller.
        reloadButton1.addActionListener(e -> {
            grid.clearData();
            grid.reloadData();
        });
        jPanel11.add(reloadButton1);
        jPanel11.add(navigatorBar1);

        grid.setDeleteButton(deleteButton1);
        grid.setEditButton(editButton1);
        grid.setSaveButton(saveButton1);
        grid.setExportButton(exportButton1);
        grid.setNavBar(navigatorBar1);
        grid.setReloadButton(reloadButton1);
        grid.setValueObjectClassName("org.alrorex.VOObjekti.partneri.PlanKlasterGridVO");
        // This hidden column keeps planKlasterId in every grid row, which the form link in
        // poveziSaGrid needs.
        IntegerColumn idColumn = new IntegerColumn();
        idColumn.setColumnName("planKlasterId");
        idColumn.setColumnVisible(false);
        grid.getColumnContainer().add(idColumn);
        TextColumn nazivColumn = new TextColumn();
        nazivColumn.setColumnFilterable(true);
        nazivColumn.setColumnName("nazivProizvodjaca");
        nazivColumn.setColumnSortable(true);
        nazivColumn.setHeaderColumnName("Proizvođač");
        nazivColumn.setPreferredWidth(250);
        grid.getColumnContainer().add(nazivColumn);
        periodGrid.setColumnFilterable(true);
        periodGrid.setColumnName("period");
        periodGrid.setColumnSortable(true);
        periodGrid.setEditableOnEdit(true);
        periodGrid.setHeaderColumnName("Period");
        periodGrid.setPreferredWidth(150);
        grid.getColumnContainer().add(periodGrid);
        // The grid shows only the first quantity (3 decimals) and discount (2 decimals). The
        // remaining quantity and discount fields and the SKU counts appear only in the form.
        grid.getColumnContainer().add(decimalKolona("kolicina", "Količina", 3, 120));
        grid.getColumnContainer().add(decimalKolona("rabat", "%Rabat", 2, 80));

        jPanel12.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));
        // One listener is shared by Insert and Edit. When the mouse is released it puts the cursor
        // in the producer name field.
        MouseAdapter fokusNaziv = new MouseAdapter() {
            public void mouseReleased(MouseEvent e) {
                nazivProizvodjaca.requestFocus();
            }
        };
        insertButton2.addMouseListener(fokusNaziv);
        jPanel12.add(insertButton2);
        editButton2.addMouseListener(fokusNaziv);
        jPanel12.add(editButton2);
        jPanel12.add(copyButton2);
        jPanel12.add(saveButton2);
        reloadButton2.addActionListener(e -> reloadButton2ActionPerformed());
        jPanel12.add(reloadButton2);
        jPanel12.add(navigatorBar2);

        formUnos.setVOClassName("org.alrorex.VOObjekti.partneri.PlanKlasterVO");
        formUnos.setCopyButton(copyButton2);
        formUnos.setEditButton(editButton2);
        formUnos.setInsertButton(insertButton2);
        formUnos.setSaveButton(saveButton2);
        formUnos.setLayout(new GridBagLayout());

        // The plan id and the producer id are for display only. They are disabled in every mode
        // and left out when a record is copied.
        planKlasterId.setAttributeName("planKlasterId");
        planKlasterId.setCanCopy(false);
        planKlasterId.setEnabled(false);
        planKlasterId.setEnabledOnEdit(false);
        planKlasterId.setEnabledOnInsert(false);
        polje("Id", planKlasterId, 0, 0, 1);
        proizvodjaciId.setAttributeName("proizvodjaciId");
        proizvodjaciId.setCanCopy(false);
        proizvodjaciId.setEnabled(false);
        proizvodjaciId.setEnabledOnEdit(false);
        proizvodjaciId.setEnabledOnInsert(false);
        polje("Id proizvođača", proizvodjaciId, 2, 0, 1);
        nazivProizvodjaca.setAttributeName("nazivProizvodjaca");
        nazivProizvodjaca.setRequired(true);
        nazivProizvodjaca.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                nazivProizvodjacaKeyReleased(e);
            }
        });
        // The name field spans grid columns 1 to 5, so the search button can sit at column 6 on
        // the same row.
        polje("Proizvođač", nazivProizvodjaca, 0, 1, 5);
        traziProizvodjaca.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif")));
        traziProizvodjaca.setToolTipText("Prikaži sve proizvođače");
        traziProizvodjaca.setFocusable(false);
        traziProizvodjaca.setMargin(new Insets(0, 0, 0, 0));
        traziProizvodjaca.setPreferredSize(new Dimension(18, 18));
        // This calls the detail controller with an empty string. The tooltip describes it as
        // showing all producers.
        traziProizvodjaca.addActionListener(e -> detaljController.traziProizvodjaca(""));
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 6;
        c.gridy = 1;
        c.anchor = GridBagConstraints.LINE_START;
        formUnos.add(traziProizvodjaca, c);
        periodForm.setAttributeName("period");
        periodForm.setRequired(true);
        polje("Period", periodForm, 0, 2, 1);
        // Each suffix gives one form row with a quantity and a discount. For i below 5 the label
        // gets the number i+1; after that it gets the suffix in upper case. For example, i=0 gives
        // attributes kolicina and rabat labelled "Količina 1" on row 3, and i=5 gives kolicina3sku
        // labelled "Količina 3SKU" on row 8. The seven rows fill rows 3 to 9, which leaves row 10
        // for the SKU counts.
        String[] sufiksi = {"", "2", "3", "4", "5", "3sku", "4sku"};
        for (int i = 0; i < sufiksi.length; i++) {
            String opis = i < 5 ? " " + (i + 1) : " " + sufiksi[i].toUpperCase();
            polje("Količina" + opis, broj("kolicina" + sufiksi[i], 3), 0, 3 + i, 1);
            polje("%Rabat" + opis, broj("rabat" + sufiksi[i], 2), 2, 3 + i, 1);
        }
        // With 0 decimals, broj3sku holds whole numbers only.
        polje("Broj 3SKU", broj("broj3sku", 0), 0, 10, 1);
        broj4sku.setAttributeName("broj4sku");
        // Enter in the last field saves the record, so keyboard entry can finish without the Save
        // button.
        broj4sku.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    snimiPodatke();
                }
            }
        });
        polje("Broj 4SKU", broj4sku, 2, 10, 1);

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel12, GroupLayout.PREFERRED_SIZE, 362, GroupLayout.PREFERRED_SIZE)
                    .addComponent(formUnos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel11, GroupLayout.PREFERRED_SIZE, 370, GroupLayout.PREFERRED_SIZE)
                    .addComponent(grid, GroupLayout.PREFERRED_SIZE, 639, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel11, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(grid, GroupLayout.DEFAULT_SIZE, 139, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel12, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(formUnos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
    }

    /**
     * Builds a grid column that can be filtered, sorted and edited in edit mode. It shows the
     * given number of decimals, uses grouping separators and hides zero digits.
     */
    private DecimalColumn decimalKolona(String atribut, String naslov, int decimale, int sirina) {
        DecimalColumn kolona = new DecimalColumn();
        kolona.setColumnFilterable(true);
        kolona.setColumnName(atribut);
        kolona.setColumnSortable(true);
        kolona.setDecimals(decimale);
        kolona.setEditableOnEdit(true);
        kolona.setGrouping(true);
        kolona.setHideZeroDigits(true);
        kolona.setHeaderColumnName(naslov);
        kolona.setPreferredWidth(sirina);
        return kolona;
    }

    /**
     * Creates a numeric control bound to the attribute but does not place it. The caller passes it
     * to polje for that.
     */
    private NumericControl broj(String atribut, int decimale) {
        NumericControl n = new NumericControl();
        n.setAttributeName(atribut);
        n.setDecimals(decimale);
        n.setHideZeroDigits(true);
        return n;
    }

    /** Labela u koloni x, kontrola u koloni x+1 reda y, preko sirina kolona. */
    private void polje(String labela, Component kontrola, int x, int y, int sirina) {
        LabelControl l = new LabelControl();
        l.setLabel(labela);
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.anchor = GridBagConstraints.LINE_END;
        c.insets = new Insets(1, 3, 0, 0);
        formUnos.add(l, c);
        // A fresh constraints object is used so the label's right-end anchor and insets do not
        // carry over to the control.
        c = new GridBagConstraints();
        c.gridx = x + 1;
        c.gridy = y;
        c.gridwidth = sirina;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(1, 1, 0, 0);
        formUnos.add(kontrola, c);
    }

    /**
     * After the user confirms, the form goes back to read-only. It is relinked and reloaded only
     * when the grid has rows; otherwise it keeps its current values, read-only.
     */
    private void reloadButton2ActionPerformed() {
        if (OptionPane.showConfirmDialog(this, "Da li obustavljate promene ?", "Prekid ažuriranja",
                javax.swing.JOptionPane.YES_NO_OPTION) == javax.swing.JOptionPane.YES_OPTION) {
            formUnos.setMode(Consts.READONLY);
            if (grid.getVOListTableModel().getRowCount() > 0) {
                poveziSaGrid();
                formUnos.reload();
            }
        }
    }

    private void nazivProizvodjacaKeyReleased(KeyEvent e) {
        // Escape cancels only when the grid has rows to reload from. Enter on an empty name keeps
        // the cursor in the field; any other name is passed to the detail controller.
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE && grid.getVOListTableModel().getRowCount() > 0) {
            formUnos.setMode(Consts.READONLY);
            poveziSaGrid();
            formUnos.reload();
        }
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            if (nazivProizvodjaca.getText().length() == 0) {
                nazivProizvodjaca.requestFocus();
            } else {
                detaljController.unesenNazivProizvodjaca();
            }
        }
    }

    /**
     * Each call builds a new key set with planKlasterId and relinks the form to the grid.
     * navigatorBar2 is the bar tied to this link.
     */
    public final void poveziSaGrid() {
        pkId = new HashSet();
        pkId.add("planKlasterId");
        formUnos.linkGrid(grid, pkId, true, true, true, navigatorBar2);
    }

    public void snimiPodatke() {
        // The mode is read before save(), so the check below sees the mode the save started in.
        int modeForme = formUnos.getMode();
        if (formUnos.save()) {
            // After a successful insert, Insert is pressed again so the next record can be typed
            // at once, with the cursor in the producer name.
            if (modeForme == Consts.INSERT) {
                insertButton2.doClick();
                nazivProizvodjaca.requestFocus();
            }
        } else {
            // When the save fails, a message is shown and the cursor goes back to the producer
            // name. Nothing here changes the form's mode.
            OptionPane.showMessageDialog(this, "Pogrešan upis\n pokusajte ponovo !!!\n", "AisPmm (greška)",
                    javax.swing.JOptionPane.INFORMATION_MESSAGE);
            nazivProizvodjaca.requestFocus();
        }
    }

    private NumericControl broj4sku;
    private CopyButton copyButton2;
    private DeleteButton deleteButton1;
    private EditButton editButton1;
    private EditButton editButton2;
    private ExportButton exportButton1;
    private Form formUnos;
    private GridControl grid;
    private InsertButton insertButton2;
    private JPanel jPanel11;
    private JPanel jPanel12;
    private NavigatorBar navigatorBar1;
    private NavigatorBar navigatorBar2;
    private TextControl nazivProizvodjaca;
    private ComboBoxControl periodForm;
    private ComboColumn periodGrid;
    private NumericControl planKlasterId;
    private NumericControl proizvodjaciId;
    private ReloadButton reloadButton1;
    private ReloadButton reloadButton2;
    private SaveButton saveButton1;
    private SaveButton saveButton2;
    private JButton traziProizvodjaca;
}
