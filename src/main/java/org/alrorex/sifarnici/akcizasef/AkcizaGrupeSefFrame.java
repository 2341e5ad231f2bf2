/*
 * Edits AkcizaGrupeSefVO records with an OpenSwing GridControl listing them and a Form showing the
 * row selected in it. The constructor first builds all controls in initComponents, then creates
 * the detail and grid controllers with this panel and attaches them. It sets the form read-only
 * and links form to grid on the akcizaGrupeSefId key through poveziSaGrid. Grid buttons sit in
 * jPanel1 and form buttons in jPanel2. Escape in the id field cancels and Enter in the last field
 * saves. After a successful insert, snimiPodatke starts the next insert at once.
 */
package org.alrorex.sifarnici.akcizasef;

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
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.java.Consts;

/**
 * Sifarnik akciznih grupa za SEF: grid iznad, forma ispod.
 */
public class AkcizaGrupeSefFrame extends JPanel {

    /**
     * Created after initComponents because formPanel must already exist to receive it. It also
     * supplies maxBroj() for the copy action.
     */
    AkcizaGrupeSefDetaljController formController = null;
    /**
     * One object serves the grid as both controller and data locator, so row loading and grid
     * events go through the same instance.
     */
    AkcizaGrupeSefGridController gridController = null;
    /**
     * Attribute names the form uses to match its record to a grid row. It is rebuilt with the
     * single key akcizaGrupeSefId on every poveziSaGrid call.
     */
    HashSet pkAkciza;
    /**
     * Holds a code written through setSifru and read through getSifru; it starts at 0.
     */
    int akcizaSifra = 0;

    public AkcizaGrupeSefFrame() {
        initComponents();
        formController = new AkcizaGrupeSefDetaljController(this);
        gridController = new AkcizaGrupeSefGridController(this);
        grid.setController(gridController);
        grid.setGridDataLocator(gridController);
        grid.setOrderWithLoadData(false);
        formPanel.setFormController(formController);
        // The form starts read-only. odustani returns it to this mode when editing is cancelled.
        formPanel.setMode(Consts.READONLY);
        // Runs last, once both grid and form have their controllers, so the link is made between
        // fully configured components.
        poveziSaGrid();
    }

    public GridControl getGrid() {
        return grid;
    }

    public Form getFormPanel() {
        return formPanel;
    }

    /**
     * The same insert button that snimiPodatke clicks to start the next record after an insert
     * save.
     */
    public InsertButton getInsertStavke() {
        return insertButton2;
    }

    /**
     * The id field, which receives focus when an insert starts and after a failed save.
     */
    public NumericControl getAkcizaGrupeSefId() {
        return akcizaGrupeSefId;
    }

    public TextControl getOpisAkcize() {
        return opisAkcizeSef;
    }

    /**
     * Creates every control and assigns every field used later, so the constructor must call it
     * before touching grid or formPanel. It wires the buttons, defines the grid columns, places
     * the form fields and builds the outer layout.
     */
    private void initComponents() {
        jPanel1 = new JPanel();
        reloadButton1 = new ReloadButton();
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
        akcizaGrupeSefId = new NumericControl();
        opisAkcizeSef = new TextControl();
        kategorija = new TextControl();
        tipPakovanja = new TextControl();
        sifraRobneMarke = new TextControl();
        vrednostAkcize = new NumericControl();
        tipPakNikotin = new TextControl();

        jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));
        // Besides the grid's own reload handling, this listener re-links the form first; see
        // reloadButton1ActionPerformed.
        reloadButton1.addActionListener(evt -> reloadButton1ActionPerformed());
        jPanel1.add(reloadButton1);
        jPanel1.add(deleteButton1);
        jPanel1.add(filterButton1);
        jPanel1.add(exportButton1);
        jPanel1.add(navigatorBar1);

        // Hands these buttons to the grid, which runs delete, export, filter, navigation and
        // reload through them.
        grid.setDeleteButton(deleteButton1);
        grid.setExportButton(exportButton1);
        grid.setFilterButton(filterButton1);
        grid.setNavBar(navigatorBar1);
        grid.setReloadButton(reloadButton1);
        // Each column name below must match a property of this class, which the grid loads by name
        // at runtime.
        grid.setValueObjectClassName("org.alrorex.VOObjekti.artikli.AkcizaGrupeSefVO");
        // The grid shows only id, description, value, category and package type; brand code and
        // tipPakNikotin appear on the form only.
        IntegerColumn idColumn = new IntegerColumn();
        idColumn.setColumnName("akcizaGrupeSefId");
        idColumn.setHeaderColumnName("Id");
        idColumn.setPreferredWidth(60);
        kolona(idColumn);
        TextColumn opisColumn = new TextColumn();
        opisColumn.setColumnName("opisAkcizeSef");
        opisColumn.setHeaderColumnName("Opis");
        opisColumn.setPreferredWidth(250);
        kolona(opisColumn);
        DecimalColumn vrednostColumn = new DecimalColumn();
        vrednostColumn.setColumnName("vrednostAkcize");
        // Two decimals, matching the form's vrednostAkcize control.
        vrednostColumn.setDecimals(2);
        vrednostColumn.setHeaderColumnName("Vrednost");
        vrednostColumn.setPreferredWidth(100);
        kolona(vrednostColumn);
        TextColumn kategorijaColumn = new TextColumn();
        kategorijaColumn.setColumnName("kategorija");
        kategorijaColumn.setHeaderColumnName("Kategorija");
        kategorijaColumn.setPreferredWidth(100);
        kolona(kategorijaColumn);
        TextColumn pakovanjeColumn = new TextColumn();
        pakovanjeColumn.setColumnName("tipPakovanja");
        pakovanjeColumn.setHeaderColumnName("Tip pakovanja");
        pakovanjeColumn.setPreferredWidth(100);
        kolona(pakovanjeColumn);

        jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));
        // Focus moves on mouse release, so a mouse click on insert puts the cursor in the id
        // field. Activating the button from the keyboard does not fire this listener.
        insertButton2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                akcizaGrupeSefId.requestFocus();
            }
        });
        jPanel2.add(insertButton2);
        // Edit focuses the description instead, because the id field is disabled in edit mode.
        editButton2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                opisAkcizeSef.requestFocus();
            }
        });
        jPanel2.add(editButton2);
        // The copy button is also registered with the form below. This listener overwrites the
        // copied id with a value from maxBroj().
        copyButton1.addActionListener(evt -> copyButton1ActionPerformed());
        jPanel2.add(copyButton1);
        jPanel2.add(saveButton1);
        reloadButton2.addActionListener(evt -> reloadButton2ActionPerformed());
        jPanel2.add(reloadButton2);
        jPanel2.add(navigatorBar2);

        // The form uses the same value object class as the grid, so a linked row maps onto it
        // attribute for attribute.
        formPanel.setVOClassName("org.alrorex.VOObjekti.artikli.AkcizaGrupeSefVO");
        formPanel.setCopyButton(copyButton1);
        formPanel.setEditButton(editButton2);
        formPanel.setInsertButton(insertButton2);
        formPanel.setSaveButton(saveButton1);
        formPanel.setLayout(new GridBagLayout());

        // The id cannot be copied and cannot be changed once the record exists; it stays editable
        // on insert only.
        akcizaGrupeSefId.setAttributeName("akcizaGrupeSefId");
        akcizaGrupeSefId.setCanCopy(false);
        akcizaGrupeSefId.setEnabledOnEdit(false);
        // Escape here cancels immediately, without the confirmation that the form's reload button
        // asks for.
        akcizaGrupeSefId.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    odustani();
                }
            }
        });
        // A width of 0 adds no padding, so the id keeps its natural size.
        polje("Id", akcizaGrupeSefId, 0, 0, 0);
        opisAkcizeSef.setAttributeName("opisAkcizeSef");
        // The only field marked required in this form.
        opisAkcizeSef.setRequired(true);
        // Row 1 is the special case in polje: the description spans three grid columns and
        // stretches horizontally, with 250 extra pixels.
        polje("Opis", opisAkcizeSef, 0, 1, 250);
        kategorija.setAttributeName("kategorija");
        polje("Kategorija", kategorija, 0, 2, 60);
        tipPakovanja.setAttributeName("tipPakovanja");
        // Column 2 puts this pair beside Kategorija on row 2, with the label in column 2 and the
        // control in column 3.
        polje("Tip pakovanja", tipPakovanja, 2, 2, 60);
        sifraRobneMarke.setAttributeName("sifraRobneMarke");
        polje("Šifra robne marke", sifraRobneMarke, 0, 3, 60);
        vrednostAkcize.setAttributeName("vrednostAkcize");
        vrednostAkcize.setDecimals(2);
        // Displays thousands grouping together with the two decimals set above.
        vrednostAkcize.setGrouping(true);
        polje("Vrednost", vrednostAkcize, 2, 3, 0);
        tipPakNikotin.setAttributeName("tipPakNikotin");
        // Enter in the last field calls snimiPodatke, so a keyboard user can fill the form and
        // save without reaching for the save button.
        tipPakNikotin.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    snimiPodatke();
                }
            }
        });
        polje("Tip pak. nikotin", tipPakNikotin, 0, 4, 60);

        // The outer layout stacks grid buttons, grid, form buttons and form with no gap at the
        // top.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally the two button bars have fixed widths of 400 and 374, the grid is fixed at
        // 640, and the form keeps its preferred width.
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
        // Vertically only the grid can grow, from a preferred 150 up to unbounded height; every
        // other part keeps its preferred height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(grid, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );
    }

    /**
     * Makes each column filterable and sortable before adding it, so every grid column responds to
     * the filter button and to header sorting.
     */
    private void kolona(org.openswing.swing.table.columns.client.Column kolona) {
        kolona.setColumnFilterable(true);
        kolona.setColumnSortable(true);
        grid.getColumnContainer().add(kolona);
    }

    /** Labela u koloni x, kontrola u koloni x+1 reda y. */
    private void polje(String labela, Component kontrola, int x, int y, int sirina) {
        LabelControl l = new LabelControl();
        l.setLabel(labela);
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        // LINE_END pushes each label against the control to its right.
        c.anchor = GridBagConstraints.LINE_END;
        c.insets = new java.awt.Insets(1, 1, 0, 0);
        formPanel.add(l, c);
        c = new GridBagConstraints();
        c.gridx = x + 1;
        c.gridy = y;
        // A control on row 1 spans three columns and fills horizontally; on any other row it sits
        // in one cell at its natural size plus sirina pixels of internal width. For example, Opis
        // (0, 1, 250) covers columns 1 to 3, while Vrednost (2, 3, 0) occupies only column 3 at
        // its natural width.
        c.gridwidth = y == 1 ? 3 : 1;
        c.fill = y == 1 ? GridBagConstraints.HORIZONTAL : GridBagConstraints.NONE;
        c.ipadx = sirina;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new java.awt.Insets(1, 1, 0, 0);
        formPanel.add(kontrola, c);
    }

    /**
     * Each reload first rebuilds the key set and link, then empties the grid and asks
     * gridController for rows again.
     */
    private void reloadButton1ActionPerformed() {
        poveziSaGrid();
        grid.clearData();
        grid.reloadData();
    }

    /**
     * Gives the copied record an id from formController.maxBroj(), set both on the control and in
     * the form's VO model. A SQLException is only printed, leaving the id as the copy left it.
     */
    private void copyButton1ActionPerformed() {
        try {
            akcizaGrupeSefId.setValue(formController.maxBroj());
            // Writing the VO model as well keeps the value that will be saved in step with what
            // the control shows.
            formPanel.getVOModel().setValue("akcizaGrupeSefId", formController.maxBroj());
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Asks for confirmation first; only a YES answer reaches odustani.
     */
    private void reloadButton2ActionPerformed() {
        if (OptionPane.showConfirmDialog(this, "Da li obustavljate promene ?", "Prekid ažuriranja",
                javax.swing.JOptionPane.YES_NO_OPTION) == javax.swing.JOptionPane.YES_OPTION) {
            odustani();
        }
    }

    /**
     * Always returns the form to read-only mode. Only when the grid has at least one row does it
     * re-link and reload the form from the grid; with an empty grid it changes the mode and
     * nothing else.
     */
    private void odustani() {
        formPanel.setMode(Consts.READONLY);
        if (grid.getVOListTableModel().getRowCount() > 0) {
            poveziSaGrid();
            formPanel.reload();
        }
    }

    /**
     * Final, so the constructor's call cannot reach an override. It passes a fresh key set and
     * navigatorBar2 to linkGrid, so the form bar's navigator moves through grid rows.
     */
    public final void poveziSaGrid() {
        pkAkciza = new HashSet();
        pkAkciza.add("akcizaGrupeSefId");
        formPanel.linkGrid(grid, pkAkciza, true, true, true, navigatorBar2);
    }

    /**
     * The mode is captured before save(), so the insert check uses the mode the form was in when
     * saving. A successful insert clicks insert again and focuses the id for the next record; a
     * successful edit does nothing further. A failed save shows a message and returns focus to the
     * id.
     */
    public void snimiPodatke() {
        int modeForme = formPanel.getMode();
        if (formPanel.save()) {
            if (modeForme == Consts.INSERT) {
                insertButton2.doClick();
                akcizaGrupeSefId.requestFocus();
            }
        } else {
            OptionPane.showMessageDialog(this, "Pogrešan upis\n pokusajte ponovo !!!", "AisPmm (greška)",
                    javax.swing.JOptionPane.INFORMATION_MESSAGE);
            akcizaGrupeSefId.requestFocus();
        }
    }

    /**
     * Writes the value returned by getSifru; the panel does not otherwise read it.
     */
    public void setSifru(int sifra) {
        akcizaSifra = sifra;
    }

    public int getSifru() {
        return akcizaSifra;
    }

    /**
     * Controls created in initComponents. Form fields bind to VO properties through
     * setAttributeName, and grid columns bind through setColumnName.
     */
    private NumericControl akcizaGrupeSefId;
    private CopyButton copyButton1;
    private DeleteButton deleteButton1;
    private EditButton editButton2;
    private ExportButton exportButton1;
    private FilterButton filterButton1;
    private Form formPanel;
    private GridControl grid;
    private InsertButton insertButton2;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private TextControl kategorija;
    private NavigatorBar navigatorBar1;
    private NavigatorBar navigatorBar2;
    private TextControl opisAkcizeSef;
    private ReloadButton reloadButton1;
    private ReloadButton reloadButton2;
    private SaveButton saveButton1;
    private TextControl sifraRobneMarke;
    private TextControl tipPakNikotin;
    private TextControl tipPakovanja;
    private NumericControl vrednostAkcize;
}
