/*
 * Shows a grid of partner-specific article codes with an entry form below it that edits the
 * selected row. Construction builds the components, then attaches the grid controller and the
 * detail form controller, and links the form to the grid by the artPartnerSifraId key so that the
 * current row fills the form. The grid controller loads rows for the article key set through its
 * setSpoljniKljuc. After each load it relinks the form and either clears it or reloads it from the
 * grid. The form starts read-only, and the insert and edit buttons move focus to the partner code
 * field. F1, the search button or an empty Enter or Tab opens the partner lookup in the detail
 * controller, and Enter in the article code field saves. Because auto load is off, the grid only
 * fills when reloadData is called.
 */
package org.alrorex.sifarnici.art.sifpart;

import java.awt.Dimension;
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
import java.util.HashSet;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle;

import org.alrorex.api.ParametriNadzor;
import org.openswing.swing.client.CopyButton;
import org.openswing.swing.client.DeleteButton;
import org.openswing.swing.client.EditButton;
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
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.java.Consts;

/**
 * NAMENA : panel za unos i korekciju artikal partner sifre
 */

public class ArtikliPartnerSifraFrame extends JPanel {

    /**
     * Grid controller: its loadData queries the rows for its stored article key, and its
     * loadDataCompleted calls poveziSaGrid and then clears or reloads the form depending on the
     * row count.
     */
    ArtikliPartnerSifraGridController gridAmbalazaController = null;
    ArtikliPartnerSifraDetaljFrameController ambalazaDetaljController = null;
    /**
     * Holds the attribute names that form the key linking form to grid; poveziSaGrid replaces it
     * with a new one-element set on every call.
     */
    HashSet pkArtikliAmbalazaId;
    /**
     * Kept only for callers through setSifru and getSifru.
     */
    String sifra = null;
    /**
     * Must be supplied through the second constructor before data loads, because the grid
     * controller's loadDataCompleted sets the icon of tab index 13 on this pane.
     */
    JTabbedPane jTabbedPane = null;
    private CopyButton copyButton2;
    private DeleteButton deleteButton4;
    private EditButton editButton2;
    private Form formUnos;
    private GridControl grid;
    private InsertButton insertButton2;
    private IntegerColumn integerColumn4;
    private JPanel jPanel11;
    private JPanel jPanel12;
    private TextControl jmer;
    private LabelControl labelControl29;
    private LabelControl labelControl31;
    private LabelControl labelControl32;
    private LabelControl labelControl34;
    private LabelControl labelControl35;
    private NavigatorBar navigatorBar5;
    private NavigatorBar navigatorBar6;
    private TextControl naziv;
    private NumericControl numericControl14;
    private ReloadButton reloadButton5;
    private ReloadButton reloadButton6;
    private SaveButton saveButton2;
    private TextControl sifraPartnerSifra;
    private TextControl sifraPartnera;
    private TextColumn textColumn1;
    private TextColumn textColumn5;
    private TextColumn textColumn6;
    private JButton traziVk;

    /**
     * Leaves jTabbedPane null.
     */
    public ArtikliPartnerSifraFrame() {
        jBinit();
    }

    public ArtikliPartnerSifraFrame(JTabbedPane jTabbedPane) {
        this.jTabbedPane = jTabbedPane;
        jBinit();

    }

    /**
     * initComponents must run first because it creates grid and formUnos; the controllers are then
     * registered and the link is made last, once both components have their controllers.
     */
    private void jBinit() {
        initComponents();
        gridAmbalazaController = new ArtikliPartnerSifraGridController(this);
        grid.setController(gridAmbalazaController);
        grid.setGridDataLocator(gridAmbalazaController);
        // With auto load off, the grid's contents come only from explicit reloadData calls.
        grid.setOrderWithLoadData(false);

        ambalazaDetaljController = new ArtikliPartnerSifraDetaljFrameController(this);
        formUnos.setFormController(ambalazaDetaljController);
        // The form stays read-only until the insert or edit button switches it.
        formUnos.setMode(Consts.READONLY);

        poveziSaGrid();
    }

    /**
     * Used by the grid controller to read the row count and to select a row after delete.
     */
    public GridControl getGrid() {
        return grid;

    }

    public Form getFormUnos() {
        return formUnos;
    }

    public ArtikliPartnerSifraGridController getController() {
        return gridAmbalazaController;
    }

    /**
     * Returns the same control as getSifraPartnera.
     */
    public TextControl getTextSifra() {
        return sifraPartnera;

    }

    public TextControl getNaziv() {
        return naziv;
    }

    /**
     * Returns the read-only field bound to the mestoPartnera attribute.
     */
    public TextControl getJmer() {
        return jmer;
    }

    public TextControl getSifraPartnerSifra() {
        return sifraPartnerSifra;
    }

    public TextControl getSifraPartnera() {
        return sifraPartnera;
    }

    public JTabbedPane getjTabbedPane() {
        return jTabbedPane;
    }

    /**
     * Builds two button bars, the grid and the form. jPanel11 sits above the grid with its delete,
     * reload and navigation controls, and jPanel12 sits above the form with its insert, edit,
     * copy, save, reload and navigation controls.
     */
    private void initComponents() {
        jPanel11 = new JPanel();
        deleteButton4 = new DeleteButton();
        reloadButton5 = new ReloadButton();
        navigatorBar5 = new NavigatorBar();
        grid = new GridControl();
        integerColumn4 = new IntegerColumn();
        textColumn5 = new TextColumn();
        textColumn6 = new TextColumn();
        textColumn1 = new TextColumn();
        jPanel12 = new JPanel();
        insertButton2 = new InsertButton();
        editButton2 = new EditButton();
        copyButton2 = new CopyButton();
        saveButton2 = new SaveButton();
        reloadButton6 = new ReloadButton();
        navigatorBar6 = new NavigatorBar();
        formUnos = new Form();
        sifraPartnera = new TextControl();
        numericControl14 = new NumericControl();
        naziv = new TextControl();
        jmer = new TextControl();
        labelControl29 = new LabelControl();
        labelControl31 = new LabelControl();
        labelControl32 = new LabelControl();
        labelControl34 = new LabelControl();
        labelControl35 = new LabelControl();
        sifraPartnerSifra = new TextControl();
        traziVk = new JButton();

        jPanel11.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        jPanel11.add(deleteButton4);

        reloadButton5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton5ActionPerformed(evt);
            }
        });

        jPanel11.add(reloadButton5);

        jPanel11.add(navigatorBar5);

        // The grid is therefore empty until reloadButton5 or other code triggers reloadData.
        grid.setAutoLoadData(false);
        grid.setDeleteButton(deleteButton4);
        grid.setNavBar(navigatorBar5);
        grid.setReloadButton(reloadButton5);
        // Column names below are attributes of this value object; the grid controller's loadData
        // maps each one to a SQL column, for example sifraPartnera to partneri.partneri_sifra.
        grid.setValueObjectClassName("org.alrorex.VOObjekti.artikli.ArtikliPartnerSifraVO");
        // The hidden id column carries the key that poveziSaGrid links by and that deleteRecords
        // deletes by.
        integerColumn4.setColumnName("artPartnerSifraId");
        integerColumn4.setColumnVisible(false);
        integerColumn4.setHeaderColumnName("iD");
        grid.getColumnContainer().add(integerColumn4);

        textColumn5.setColumnFilterable(true);
        textColumn5.setColumnName("sifraPartnera");
        textColumn5.setColumnSortable(true);
        textColumn5.setHeaderColumnName("Šifra");
        textColumn5.setPreferredWidth(80);
        grid.getColumnContainer().add(textColumn5);

        textColumn6.setColumnFilterable(true);
        textColumn6.setColumnName("nazivPartnera");
        textColumn6.setColumnSortable(true);
        textColumn6.setHeaderColumnName("Naziv partnera");
        textColumn6.setPreferredWidth(200);
        grid.getColumnContainer().add(textColumn6);

        // Unlike the two partner columns, this column is neither filterable nor sortable.
        textColumn1.setColumnName("sifraPartnerSifra");
        textColumn1.setHeaderColumnName("Šifra artikal");
        grid.getColumnContainer().add(textColumn1);

        jPanel12.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // Focuses the partner code field when the insert button is released, so typing can start
        // at once.
        insertButton2.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                insertButton2MouseReleased(evt);
            }
        });

        jPanel12.add(insertButton2);

        editButton2.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                editButton2MouseReleased(evt);
            }
        });

        jPanel12.add(editButton2);

        jPanel12.add(copyButton2);

        jPanel12.add(saveButton2);

        reloadButton6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton6ActionPerformed(evt);
            }
        });

        jPanel12.add(reloadButton6);

        jPanel12.add(navigatorBar6);

        // The form uses the same value object class as the grid, and the buttons registered here
        // let the form drive its own insert, edit, copy, save and reload modes.
        formUnos.setVOClassName("org.alrorex.VOObjekti.artikli.ArtikliPartnerSifraVO");
        formUnos.setCopyButton(copyButton2);
        formUnos.setEditButton(editButton2);
        formUnos.setInsertButton(insertButton2);
        formUnos.setReloadButton(reloadButton6);
        formUnos.setSaveButton(saveButton2);
        formUnos.setLayout(new GridBagLayout());

        // The only partner field that can be edited; it cannot be copied, so the copy done after
        // an insert save does not carry this value forward.
        sifraPartnera.setAttributeName("sifraPartnera");
        sifraPartnera.setCanCopy(false);
        sifraPartnera.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                sifraPartneraKeyReleased(evt);
            }
        });

        // Form grid: column 0 holds the labels, column 1 the fields, column 2 the search button,
        // column 3 the Id label and column 4 the id field. Rows 0 to 3 hold code, name, place and
        // article code.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 30;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUnos.add(sifraPartnera, gridBagConstraints);

        // Never enabled in any mode, so the id only comes from the loaded record.
        numericControl14.setAttributeName("artPartnerSifraId");
        numericControl14.setCanCopy(false);
        numericControl14.setEnabled(false);
        numericControl14.setEnabledOnEdit(false);
        numericControl14.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUnos.add(numericControl14, gridBagConstraints);

        // Read-only in every mode and spans columns 1 to 5 under the code, search and id cells.
        naziv.setAttributeName("nazivPartnera");
        naziv.setCanCopy(false);
        naziv.setEnabled(false);
        naziv.setEnabledOnEdit(false);
        naziv.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUnos.add(naziv, gridBagConstraints);

        // Bound to mestoPartnera and read-only in every mode.
        jmer.setAttributeName("mestoPartnera");
        jmer.setCanCopy(false);
        jmer.setEnabled(false);
        jmer.setEnabledOnEdit(false);
        jmer.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUnos.add(jmer, gridBagConstraints);

        labelControl29.setLabel("Id");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUnos.add(labelControl29, gridBagConstraints);

        labelControl31.setLabel("Šifra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUnos.add(labelControl31, gridBagConstraints);

        labelControl32.setLabel("Šifra artikla");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUnos.add(labelControl32, gridBagConstraints);

        labelControl34.setLabel("Mesto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUnos.add(labelControl34, gridBagConstraints);

        labelControl35.setLabel("Naziv");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUnos.add(labelControl35, gridBagConstraints);

        sifraPartnerSifra.setAttributeName("sifraPartnerSifra");
        sifraPartnerSifra.setCanCopy(false);
        // Marked required, so an empty article code makes save fail and snimiPodatkeAmbalaza shows
        // its error dialog.
        sifraPartnerSifra.setRequired(true);
        sifraPartnerSifra.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                sifraPartnerSifraKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUnos.add(sifraPartnerSifra, gridBagConstraints);

        // The icon resource must exist on the classpath, because ImageIcon fails on the null URL
        // that getResource returns for a missing file.
        traziVk.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif")));
        traziVk.setToolTipText("<html>Traži partnera<br>\npo šifri ilii<br>\nnazivu</html>");
        traziVk.setAlignmentY(0.0F);
        // Not focusable, so Tab skips it and a click leaves focus in the form's fields.
        traziVk.setFocusable(false);
        traziVk.setMargin(new Insets(0, 0, 0, 0));
        traziVk.setPreferredSize(new Dimension(18, 18));
        traziVk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                traziVkActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        formUnos.add(traziVk, gridBagConstraints);

        // Stacks the grid bar, grid, form bar and form top to bottom. Only the grid stretches
        // vertically: its preferred height is 92 and its maximum is unbounded, while the other
        // parts keep their preferred sizes.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(jPanel11, GroupLayout.PREFERRED_SIZE, 273, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jPanel12, GroupLayout.PREFERRED_SIZE, 362, GroupLayout.PREFERRED_SIZE)
                                .addComponent(formUnos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(grid, GroupLayout.PREFERRED_SIZE, 418, GroupLayout.PREFERRED_SIZE))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jPanel11, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(grid, GroupLayout.DEFAULT_SIZE, 92, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jPanel12, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(formUnos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap()));
    }

    /**
     * Moves focus to the partner code field after the form enters insert mode.
     */
    private void insertButton2MouseReleased(MouseEvent evt) {
        sifraPartnera.requestFocus();
    }

    /**
     * Moves focus to the partner code field when edit mode starts.
     */
    private void editButton2MouseReleased(MouseEvent evt) {
        sifraPartnera.requestFocus();
    }

    /**
     * Asks for confirmation first; on No nothing changes and the form keeps its current mode.
     */
    private void reloadButton6ActionPerformed(ActionEvent evt) {
        int izbor = OptionPane.showConfirmDialog(this, "Da li obustavljate promene ?", "Prekid ažuriranja", JOptionPane.YES_NO_OPTION,
                JOptionPane.INFORMATION_MESSAGE);
        if (izbor == JOptionPane.YES_OPTION) {
            formUnos.setMode(org.openswing.swing.util.java.Consts.READONLY);
            // Relinks and reloads only when the grid has rows; with an empty grid the form is just
            // set read-only.
            if (grid.getVOListTableModel().getRowCount() > 0) {
                poveziSaGrid();
                formUnos.reload();
            }
        }
    }

    /**
     * Esc reloads the grid only when it already has rows, and F1 always opens the partner lookup
     * with an empty search text.
     */
    private void sifraPartneraKeyReleased(KeyEvent evt) {
        if ((evt.getKeyCode() == KeyEvent.VK_ESCAPE)
                && grid.getVOListTableModel().getRowCount() > 0) {
            grid.clearData();
            grid.reloadData();
        }

        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            sifraPartnera.requestFocus();
            ambalazaDetaljController.traziSifruPartnera("");
        }
        // Enter or Tab in an empty field consults parameter ENT_SIF. For example, a value of 1
        // opens the lookup, while a value of 0 or a missing parameter only keeps focus here; a
        // non-empty field never opens the lookup this way.
        if ((evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_TAB)
                && (sifraPartnera.getText().length() == 0 || sifraPartnera.getText() == null)) {
            Integer odluka = ParametriNadzor.getIntegerVrednost("ENT_SIF");
            sifraPartnera.requestFocus();
            if (odluka != null) {
                if (odluka.intValue() == 1) {
                    ambalazaDetaljController.traziSifruPartnera("");
                }
            }
        }
    }

    /**
     * Opens the partner lookup with an empty search text, the same as F1 in the partner code
     * field.
     */
    private void traziVkActionPerformed(ActionEvent evt) {
        ambalazaDetaljController.traziSifruPartnera("");
    }

    /**
     * Enter in the article code field, the last field of the form, saves the record; other keys
     * are ignored here.
     */
    private void sifraPartnerSifraKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            snimiPodatkeAmbalaza();
        }

    }

    /**
     * Clearing first and then reloading makes the grid controller query again with its current
     * article key; loadDataCompleted then relinks and refreshes the form.
     */
    private void reloadButton5ActionPerformed(ActionEvent evt) {
        grid.clearData();
        grid.reloadData();
    }

    /**
     * Called at construction, after a confirmed form reload, on grid double click and after every
     * grid load. Each call builds a fresh key set holding only artPartnerSifraId and links the
     * form to the grid through navigatorBar6.
     */
    public final void poveziSaGrid() {
        pkArtikliAmbalazaId = new HashSet();
        pkArtikliAmbalazaId.add("artPartnerSifraId");
        formUnos.linkGrid(grid, pkArtikliAmbalazaId, true, true, true, navigatorBar6);
    }

    /**
     * The mode is read before save because a successful save changes it. For example, a successful
     * INSERT is followed by copy and focus on the partner code field for the next entry, a
     * successful EDIT does nothing more, and a failed save shows the error dialog and refocuses
     * the partner code field.
     */
    public void snimiPodatkeAmbalaza() {
        int modeForme = formUnos.getMode();
        if (formUnos.save()) {
            if (modeForme == org.openswing.swing.util.java.Consts.INSERT) {
                formUnos.copy();
                sifraPartnera.requestFocus();
            }

        } else {
            OptionPane.showMessageDialog(this, "Pogrešan upis\n pokusajte ponovo !!!\n",
                    "AisPmm (greška)", JOptionPane.INFORMATION_MESSAGE);
            sifraPartnera.requestFocus();
        }
    }

    /**
     * Stores the value as given, with no checks, including null.
     */
    public void setSifru(String sifra) {
        this.sifra = sifra;
    }

    public String getSifru() {
        return sifra;

    }
}
