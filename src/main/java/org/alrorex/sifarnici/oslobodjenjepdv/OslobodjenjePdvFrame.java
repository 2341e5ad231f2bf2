/*
 * Builds a panel that edits one set of records in two ways: above, a grid of OslobodjenjePdvGridVO
 * rows with its own toolbar for in-place edit, save, delete, filter and export; below, a form over
 * OslobodjenjePdvVO with insert, edit, copy, save and cancel. The constructor first builds every
 * component, then attaches the grid and form controllers, puts the form in read-only mode and
 * links it to the grid by the reasonId attribute, so the selected grid row drives what the form
 * shows. poveziSaGrid rebuilds that link before each grid reload and each cancel. Escape in the Id
 * field cancels form changes, and Enter in the note field saves.
 */
package org.alrorex.sifarnici.oslobodjenjepdv;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.KeyEvent;
import java.sql.SQLException;
import java.util.HashSet;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

import org.openide.util.Exceptions;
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
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.table.columns.client.Column;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.java.Consts;

/**
 * Sifarnik razloga oslobodjenja od PDV: grid (izmene u gridu) iznad, forma ispod.
 */
public class OslobodjenjePdvFrame extends JPanel {

    /**
     * Form controller, created only after initComponents, because it receives this panel and
     * formPanel must already exist to take it.
     */
    OslobodjenjePdvDetaljController formController = null;
    OslobodjenjePdvGridController gridController = null;
    /**
     * Attribute names that key the form-to-grid link; every poveziSaGrid call replaces it with a
     * new set holding only reasonId.
     */
    HashSet pkOslobodjenje;
    /**
     * Code stored through setSifru and read through getSifru; nothing else in this panel reads it,
     * and it starts at 0.
     */
    int reasonSifra = 0;

    /**
     * Order matters: grid and formPanel are null until initComponents runs, and the controllers
     * must be attached before the form is linked. The form starts read-only, so nothing is edited
     * until a button changes its mode.
     */
    public OslobodjenjePdvFrame() {
        initComponents();
        formController = new OslobodjenjePdvDetaljController(this);
        gridController = new OslobodjenjePdvGridController(this);
        grid.setController(gridController);
        grid.setGridDataLocator(gridController);
        grid.setOrderWithLoadData(false);
        formPanel.setFormController(formController);
        formPanel.setMode(Consts.READONLY);
        poveziSaGrid();
    }

    public GridControl getGrid() {
        return grid;
    }

    public Form getFormPanel() {
        return formPanel;
    }

    /**
     * Returns the form's insert button; the grid toolbar has no insert button, so new records are
     * always added through the form.
     */
    public InsertButton getInsertStavke() {
        return insertButton2;
    }

    public NumericControl getReasonId() {
        return reasonId;
    }

    public TextControl getKey() {
        return keyvarch;
    }

    /**
     * Creates every control before wiring any of them, then builds two toolbars: jPanel1 serves
     * the grid and jPanel2 serves the form, each with its own navigator bar.
     */
    private void initComponents() {
        jPanel1 = new JPanel();
        reloadButton1 = new ReloadButton();
        editButton1 = new EditButton();
        saveButton2 = new SaveButton();
        deleteButton1 = new DeleteButton();
        filterButton1 = new FilterButton();
        exportButton1 = new ExportButton();
        navigatorBar1 = new NavigatorBar();
        grid = new GridControl();
        jPanel2 = new JPanel();
        insertButton2 = new InsertButton();
        editButton2 = new EditButton();
        copyButton1 = new CopyButton();
        saveButton1 = new SaveButton();
        reloadButton2 = new ReloadButton();
        navigatorBar2 = new NavigatorBar();
        formPanel = new Form();
        reasonId = new NumericControl();
        keyvarch = new TextControl();
        low = new TextControl();
        artikle = new TextControl();
        paragraf = new TextControl();
        point = new TextControl();
        subpoint = new TextControl();
        textoslob = new TextControl();
        freeformnote = new TextControl();
        activefrom = new TextControl();
        activeto = new TextControl();
        category = new TextControl();
        grupa = new NumericControl();
        popdv = new TextControl();

        jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));
        // Besides acting as the grid's reload button, this button also re-links the form before
        // the grid is cleared and reloaded.
        reloadButton1.addActionListener(evt -> reloadButton1ActionPerformed());
        jPanel1.add(reloadButton1);
        jPanel1.add(editButton1);
        jPanel1.add(saveButton2);
        jPanel1.add(deleteButton1);
        jPanel1.add(filterButton1);
        jPanel1.add(exportButton1);
        jPanel1.add(navigatorBar1);

        // These buttons are handed to the grid, which drives them for its own rows; the form
        // toolbar buttons go to formPanel further down instead.
        grid.setDeleteButton(deleteButton1);
        grid.setEditButton(editButton1);
        grid.setSaveButton(saveButton2);
        grid.setExportButton(exportButton1);
        grid.setFilterButton(filterButton1);
        grid.setNavBar(navigatorBar1);
        grid.setReloadButton(reloadButton1);
        // The grid builds its rows from this class name, so each column attribute below has to
        // name one of the class's properties.
        grid.setValueObjectClassName("org.alrorex.VOObjekti.uslprod.OslobodjenjePdvGridVO");
        // Columns appear in call order. Only Id is read-only during grid edit, so the key of an
        // existing record cannot be changed in place.
        kolona(new IntegerColumn(), "reasonId", "Id", 50, false);
        kolona(new TextColumn(), "keyvarch", "Šifra", 120, true);
        kolona(new TextColumn(), "category", "Kategorija", 70, true);
        kolona(new TextColumn(), "artikle", "Član", 50, true);
        kolona(new TextColumn(), "paragraf", "Stav", 50, true);
        kolona(new TextColumn(), "point", "Tačka", 50, true);
        kolona(new TextColumn(), "subpoint", "Podtačka", 60, true);
        kolona(new IntegerColumn(), "grupa", "Grupa", 50, true);
        kolona(new TextColumn(), "popdv", "POPDV", 60, true);

        jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));
        // After insert, focus goes to Id; after edit it goes to Šifra instead, because
        // setEnabledOnEdit(false) disables Id in edit mode.
        insertButton2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                reasonId.requestFocus();
            }
        });
        jPanel2.add(insertButton2);
        editButton2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                keyvarch.requestFocus();
            }
        });
        jPanel2.add(editButton2);
        // Copy also fills in a new Id; see copyButton1ActionPerformed.
        copyButton1.addActionListener(evt -> copyButton1ActionPerformed());
        jPanel2.add(copyButton1);
        jPanel2.add(saveButton1);
        reloadButton2.addActionListener(evt -> reloadButton2ActionPerformed());
        jPanel2.add(reloadButton2);
        jPanel2.add(navigatorBar2);

        // The form loads a different value object class from the grid; the two are joined only
        // through the reasonId key set in poveziSaGrid.
        formPanel.setVOClassName("org.alrorex.VOObjekti.uslprod.OslobodjenjePdvVO");
        formPanel.setCopyButton(copyButton1);
        formPanel.setEditButton(editButton2);
        formPanel.setInsertButton(insertButton2);
        formPanel.setSaveButton(saveButton1);
        formPanel.setLayout(new GridBagLayout());

        reasonId.setAttributeName("reasonId");
        // Id is required, yet it is not carried over on copy and cannot be edited on an existing
        // record, so every copied or new record needs a fresh Id before it is saved.
        reasonId.setCanCopy(false);
        reasonId.setEnabledOnEdit(false);
        reasonId.setRequired(true);
        reasonId.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                // Escape here discards the form's changes without the confirmation dialog that
                // reloadButton2 shows.
                if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    odustani();
                }
            }
        });
        // Id goes in label column 0 and control column 1 of row 0, padded 40 px wider; the later
        // calls fill columns 2 to 5 of each row.
        polje("Id", reasonId, 0, 0, 40);
        keyvarch.setAttributeName("keyvarch");
        keyvarch.setRequired(true);
        polje("Šifra", keyvarch, 2, 0, 100);
        category.setAttributeName("category");
        polje("Kategorija", category, 4, 0, 40);
        low.setAttributeName("low");
        polje("Zakon", low, 0, 1, 100);
        artikle.setAttributeName("artikle");
        polje("Član", artikle, 2, 1, 40);
        paragraf.setAttributeName("paragraf");
        polje("Stav", paragraf, 4, 1, 40);
        point.setAttributeName("point");
        polje("Tačka", point, 0, 2, 40);
        subpoint.setAttributeName("subpoint");
        polje("Podtačka", subpoint, 2, 2, 40);
        grupa.setAttributeName("grupa");
        grupa.setRequired(true);
        polje("Grupa", grupa, 4, 2, 30);
        activefrom.setAttributeName("activefrom");
        polje("Važi od", activefrom, 0, 3, 70);
        activeto.setAttributeName("activeto");
        polje("Važi do", activeto, 2, 3, 70);
        popdv.setAttributeName("popdv");
        polje("POPDV", popdv, 4, 3, 40);
        textoslob.setAttributeName("textoslob");
        // Rows 4 and 5 span the full width, so the 400 passed here and for Napomena is never used
        // as padding.
        polje("Tekst", textoslob, 0, 4, 400);
        freeformnote.setAttributeName("freeformnote");
        freeformnote.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                // Enter in the last field saves, which gives a keyboard-only path from Id through
                // to save.
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    snimiPodatke();
                }
            }
        });
        polje("Napomena", freeformnote, 0, 5, 400);

        // Stacks the grid toolbar, the grid, the form toolbar and the form from top to bottom.
        // Only the grid can grow vertically, from its 180 px preferred height up to
        // Short.MAX_VALUE, so any extra height goes to the grid.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 400, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 374, GroupLayout.PREFERRED_SIZE)
                    .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(grid, GroupLayout.PREFERRED_SIZE, 640, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(grid, GroupLayout.DEFAULT_SIZE, 180, Short.MAX_VALUE)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );
    }

    /**
     * Every column gets the same settings except for attribute, header, width and whether it can
     * be edited in the grid: none is required, and all can be filtered and sorted.
     */
    private void kolona(Column kolona, String atribut, String naslov, int sirina, boolean izmena) {
        kolona.setColumnName(atribut);
        kolona.setHeaderColumnName(naslov);
        kolona.setPreferredWidth(sirina);
        kolona.setEditableOnEdit(izmena);
        kolona.setColumnRequired(false);
        kolona.setColumnFilterable(true);
        kolona.setColumnSortable(true);
        grid.getColumnContainer().add(kolona);
    }

    /** Labela u koloni x, kontrola u koloni x+1 reda y; redovi 4 i 5 idu preko cele sirine. */
    private void polje(String labela, Component kontrola, int x, int y, int sirina) {
        LabelControl l = new LabelControl();
        l.setLabel(labela);
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.anchor = GridBagConstraints.LINE_END;
        c.insets = new java.awt.Insets(1, 1, 0, 0);
        formPanel.add(l, c);
        c = new GridBagConstraints();
        c.gridx = x + 1;
        c.gridy = y;
        // For y greater than 3 the control spans five columns, stretches horizontally and ignores
        // sirina; otherwise it takes one column plus sirina px of padding. Example: polje("Grupa",
        // grupa, 4, 2, 30) puts the label at column 4 and the control at column 5, 30 px wider,
        // while polje("Tekst", textoslob, 0, 4, 400) puts the control over columns 1 through 5
        // with no padding.
        c.gridwidth = y > 3 ? 5 : 1;
        c.fill = y > 3 ? GridBagConstraints.HORIZONTAL : GridBagConstraints.NONE;
        c.ipadx = y > 3 ? 0 : sirina;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new java.awt.Insets(1, 1, 0, 0);
        formPanel.add(kontrola, c);
    }

    /**
     * Re-links the form first, so that once the grid data is cleared and reloaded the form follows
     * the fresh rows.
     */
    private void reloadButton1ActionPerformed() {
        poveziSaGrid();
        grid.clearData();
        grid.reloadData();
    }

    /**
     * Puts the value from formController.maxBroj() into both the Id control and the form's value
     * object, so the Id shown matches the Id that gets saved. On SQLException the stack trace is
     * printed and this handler sets neither.
     */
    private void copyButton1ActionPerformed() {
        try {
            reasonId.setValue(formController.maxBroj());
            formPanel.getVOModel().setValue("reasonId", formController.maxBroj());
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Only a Yes answer discards the changes; No leaves the form in its current mode with its
     * edits intact.
     */
    private void reloadButton2ActionPerformed() {
        if (OptionPane.showConfirmDialog(this, "Da li obustavljate promene ?", "Prekid ažuriranja",
                javax.swing.JOptionPane.YES_NO_OPTION) == javax.swing.JOptionPane.YES_OPTION) {
            odustani();
        }
    }

    /**
     * Always returns the form to read-only. The form is reloaded from the linked grid row only
     * when the grid has rows; with an empty grid it keeps whatever it was showing.
     */
    private void odustani() {
        formPanel.setMode(Consts.READONLY);
        if (grid.getVOListTableModel().getRowCount() > 0) {
            poveziSaGrid();
            formPanel.reload();
        }
    }

    /**
     * Final, so a subclass cannot replace a method the constructor calls; it also runs on every
     * grid reload and every cancel. The form follows grid selection and uses navigatorBar2 as its
     * navigator.
     */
    public final void poveziSaGrid() {
        pkOslobodjenje = new HashSet();
        pkOslobodjenje.add("reasonId");
        formPanel.linkGrid(grid, pkOslobodjenje, true, true, true, navigatorBar2);
    }

    /**
     * The mode is read before save because it is needed afterwards to tell an insert from an edit.
     * After a successful insert, the method clicks insert again and focuses Id so the next record
     * can be typed straight away; after a successful edit it does nothing more. When save fails it
     * shows an error and returns focus to Id.
     */
    public void snimiPodatke() {
        int modeForme = formPanel.getMode();
        if (formPanel.save()) {
            if (modeForme == Consts.INSERT) {
                insertButton2.doClick();
                reasonId.requestFocus();
            }
        } else {
            OptionPane.showMessageDialog(this, "Pogrešan upis\n pokusajte ponovo !!!", "AisPmm (greška)",
                    javax.swing.JOptionPane.INFORMATION_MESSAGE);
            reasonId.requestFocus();
        }
    }

    /**
     * Plain accessor pair for reasonSifra; this panel does not use the value itself.
     */
    public void setSifru(int sifra) {
        reasonSifra = sifra;
    }

    public int getSifru() {
        return reasonSifra;
    }

    /**
     * Controls created in initComponents; the grid and form keep references to the buttons and
     * navigator bars that were wired to them.
     */
    private TextControl activefrom;
    private TextControl activeto;
    private TextControl artikle;
    private TextControl category;
    private CopyButton copyButton1;
    private DeleteButton deleteButton1;
    private EditButton editButton1;
    private EditButton editButton2;
    private ExportButton exportButton1;
    private FilterButton filterButton1;
    private Form formPanel;
    private TextControl freeformnote;
    private GridControl grid;
    private NumericControl grupa;
    private InsertButton insertButton2;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private TextControl keyvarch;
    private TextControl low;
    private NavigatorBar navigatorBar1;
    private NavigatorBar navigatorBar2;
    private TextControl paragraf;
    private TextControl point;
    private TextControl popdv;
    private NumericControl reasonId;
    private ReloadButton reloadButton1;
    private ReloadButton reloadButton2;
    private SaveButton saveButton1;
    private SaveButton saveButton2;
    private TextControl subpoint;
    private TextControl textoslob;
}
