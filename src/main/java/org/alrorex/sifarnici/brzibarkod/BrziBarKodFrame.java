/*
 * A Swing panel for maintaining article barcodes: a grid in the upper half lists barcode rows
 * (barcode, article code, name, unit of measure), and a form below edits one barcode record. The
 * constructor first builds the components, then installs a BrziBarKodGridController as both grid
 * controller and data locator and a BrziBarKodDetaljFrameController as form controller.
 * poveziSaGrid then links the form to the grid on the barKodId key, so the selected row feeds the
 * form. Key handlers on the article code and barcode fields send lookups and entered barcodes to
 * the detail controller, and snimiPodatke saves the form.
 */
package org.alrorex.sifarnici.brzibarkod;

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
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import org.alrorex.api.ParametriNadzor;
import org.openswing.swing.client.CopyButton;
import org.openswing.swing.client.DeleteButton;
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
import org.openswing.swing.form.client.Form;
import org.openswing.swing.table.columns.client.TextColumn;

public class BrziBarKodFrame extends JPanel {
    /**
     * Serves the grid as both its controller and its data locator; its callbacks reach back into
     * this panel through the getters.
     */
    BrziBarKodGridController gridController = null;
    /**
     * Form controller; the key handlers also call its traziSifruArtikla and unesenBarKod directly.
     */
    BrziBarKodDetaljFrameController detaljController = null;
    /**
     * Primary-key attribute set handed to linkGrid; rebuilt on every poveziSaGrid call.
     */
    HashSet pkId;
    private NumericControl artikliId;
    private TextControl barKod;
    private CopyButton copyButton2;
    private DeleteButton deleteButton4;
    private ExportButton exportButton1;
    private Form formUnos;
    private GridControl grid;
    private InsertButton insertButton2;
    private JPanel jPanel11;
    private JPanel jPanel12;
    private TextControl jmer;
    private LabelControl labelControl29;
    private LabelControl labelControl31;
    private LabelControl labelControl32;
    private LabelControl labelControl34;
    private NavigatorBar navigatorBar5;
    private NavigatorBar navigatorBar6;
    private TextControl naziv;
    private ReloadButton reloadButton5;
    private ReloadButton reloadButton6;
    private SaveButton saveButton2;
    private TextColumn textColumn1;
    private TextColumn textColumn2;
    private TextColumn textColumn5;
    private TextColumn textColumn6;
    private TextControl textSifra;

    /**
     * The order matters: grid and formUnos only exist after initComponents, and the controllers
     * need this panel so they can call back into it.
     */
    public BrziBarKodFrame() {
        initComponents();
        gridController = new BrziBarKodGridController(this);
        grid.setController(gridController);
        grid.setGridDataLocator(gridController);
        grid.setOrderWithLoadData(false);
        detaljController = new BrziBarKodDetaljFrameController(this);
        formUnos.setFormController(detaljController);
        // Mode 0 is the resting mode the handlers below always return to; the form is in it before
        // being linked to the grid.
        formUnos.setMode(0);
        poveziSaGrid();
    }

    public GridControl getGrid() {
        return grid;
    }

    public Form getFormUnos() {
        return formUnos;
    }

    public BrziBarKodGridController getGridController() {
        return gridController;
    }

    public TextControl getTextSifra() {
        return textSifra;
    }

    public TextControl getNaziv() {
        return naziv;
    }

    public TextControl getJmer() {
        return jmer;
    }

    public TextControl getBarKod() {
        return barKod;
    }

    public NumericControl getArtikliId() {
        return artikliId;
    }

    /**
     * Stacks four parts from top to bottom: grid toolbar (jPanel11), grid, form toolbar
     * (jPanel12), and the form laid out on a GridBagLayout.
     */
    private void initComponents() {
        jPanel11 = new JPanel();
        deleteButton4 = new DeleteButton();
        reloadButton5 = new ReloadButton();
        exportButton1 = new ExportButton();
        navigatorBar5 = new NavigatorBar();
        grid = new GridControl();
        textColumn2 = new TextColumn();
        textColumn5 = new TextColumn();
        textColumn6 = new TextColumn();
        textColumn1 = new TextColumn();
        jPanel12 = new JPanel();
        insertButton2 = new InsertButton();
        copyButton2 = new CopyButton();
        saveButton2 = new SaveButton();
        reloadButton6 = new ReloadButton();
        navigatorBar6 = new NavigatorBar();
        formUnos = new Form();
        textSifra = new TextControl();
        artikliId = new NumericControl();
        naziv = new TextControl();
        jmer = new TextControl();
        labelControl29 = new LabelControl();
        labelControl31 = new LabelControl();
        labelControl32 = new LabelControl();
        labelControl34 = new LabelControl();
        barKod = new TextControl();

        // An alignment of 0 is FlowLayout.LEFT with zero gaps, so the buttons sit flush at the
        // left.
        jPanel11.setLayout(new FlowLayout(0, 0, 0));

        jPanel11.add(deleteButton4);

        reloadButton5.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                BrziBarKodFrame.this.reloadButton5ActionPerformed(evt);
            }
        });
        jPanel11.add(reloadButton5);

        jPanel11.add(exportButton1);

        jPanel11.add(navigatorBar5);

        // Once registered with the grid, these buttons are enabled and driven by the grid itself;
        // only reloadButton5 also has its own listener.
        grid.setDeleteButton(deleteButton4);
        grid.setExportButton(exportButton1);
        grid.setNavBar(navigatorBar5);
        grid.setReloadButton(reloadButton5);
        // Each column name below must be an attribute of this value object, and it is also a key
        // of attribute2dbField in the controller's loadData.
        grid.setValueObjectClassName("org.alrorex.VOObjekti.artikli.BrziBarKodGridVO");

        textColumn2.setColumnFilterable(true);
        // barKodId is also the primary-key attribute that poveziSaGrid passes to linkGrid.
        textColumn2.setColumnName("barKodId");
        textColumn2.setColumnSortable(true);
        textColumn2.setHeaderColumnName("Bar kod");
        grid.getColumnContainer().add(textColumn2);

        textColumn5.setColumnFilterable(true);
        textColumn5.setColumnName("sifraArtikla");
        textColumn5.setColumnSortable(true);
        textColumn5.setHeaderColumnName("Šifra");
        grid.getColumnContainer().add(textColumn5);

        textColumn6.setColumnFilterable(true);
        textColumn6.setColumnName("nazivArtikla");
        textColumn6.setColumnSortable(true);
        textColumn6.setHeaderColumnName("Naziv artikla");
        textColumn6.setPreferredWidth(235);
        grid.getColumnContainer().add(textColumn6);

        // Unlike the other three columns, the unit column is neither filterable nor sortable.
        textColumn1.setColumnName("jmerArtikla");
        textColumn1.setHeaderColumnName("Jmer");
        textColumn1.setPreferredWidth(50);
        grid.getColumnContainer().add(textColumn1);

        jPanel12.setLayout(new FlowLayout(0, 0, 0));

        // Focus moves only on a mouse release. doClick in snimiPodatke generates no mouse event,
        // so snimiPodatke requests focus itself.
        insertButton2.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseReleased(MouseEvent evt) {
                BrziBarKodFrame.this.insertButton2MouseReleased(evt);
            }
        });
        jPanel12.add(insertButton2);

        jPanel12.add(copyButton2);

        jPanel12.add(saveButton2);

        reloadButton6.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                BrziBarKodFrame.this.reloadButton6ActionPerformed(evt);
            }
        });
        jPanel12.add(reloadButton6);

        jPanel12.add(navigatorBar6);

        // The form's buttons are bound to the form, not the grid; reloadButton6 also asks for
        // confirmation through its own listener.
        formUnos.setVOClassName("org.alrorex.VOObjekti.artikli.BrziBarKodVO");
        formUnos.setCopyButton(copyButton2);
        formUnos.setInsertButton(insertButton2);
        formUnos.setReloadButton(reloadButton6);
        formUnos.setSaveButton(saveButton2);
        formUnos.setLayout(new GridBagLayout());

        // Required, so the form will not save without an article code; its key listener handles
        // Escape, F1, Enter and Tab.
        textSifra.setAttributeName("sifraArtikla");
        textSifra.setRequired(true);
        textSifra.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                BrziBarKodFrame.this.textSifraKeyReleased(evt);
            }
        });
        // Row 0 holds the Šifra label, code, Id label, id and unit in columns 0 to 4. fill 1 is
        // BOTH and anchor 18 is NORTHWEST.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUnos.add(textSifra, gridBagConstraints);

        // The user can never edit the id in any mode, and setCanCopy(false) keeps the copy button
        // from carrying it into a new record.
        artikliId.setAttributeName("artikliId");
        artikliId.setCanCopy(false);
        artikliId.setEnabled(false);
        artikliId.setEnabledOnEdit(false);
        artikliId.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUnos.add(artikliId, gridBagConstraints);

        // Read-only like the id. The name spans columns 1 to 4 of row 1, under the code, id and
        // unit.
        naziv.setAttributeName("nazivArtikla");
        naziv.setCanCopy(false);
        naziv.setEnabled(false);
        naziv.setEnabledOnEdit(false);
        naziv.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUnos.add(naziv, gridBagConstraints);

        jmer.setAttributeName("jmerArtikla");
        jmer.setCanCopy(false);
        jmer.setEnabled(false);
        jmer.setEnabledOnEdit(false);
        jmer.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUnos.add(jmer, gridBagConstraints);

        // anchor 22 is EAST, so every label is right-aligned against its field.
        labelControl29.setLabel("Id");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 22;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUnos.add(labelControl29, gridBagConstraints);

        labelControl31.setLabel("Šifra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 22;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUnos.add(labelControl31, gridBagConstraints);

        labelControl32.setLabel("Bar kod");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 22;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUnos.add(labelControl32, gridBagConstraints);

        labelControl34.setLabel("Naziv");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 22;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUnos.add(labelControl34, gridBagConstraints);

        // Required. Pressing Enter here hands a non-empty barcode to the detail controller.
        barKod.setAttributeName("barKodId");
        barKod.setRequired(true);
        barKod.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                BrziBarKodFrame.this.barKodKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        // fill 2 is HORIZONTAL; the field spans columns 1 to 3 of row 2.
        gridBagConstraints.fill = 2;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUnos.add(barKod, gridBagConstraints);

        // In these size triples, -2 is PREFERRED_SIZE and -1 is DEFAULT_SIZE. Vertically the grid
        // alone has a maximum of 32767, so it takes up any extra height.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup().addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(formUnos, -2, -1, -2)
                .addComponent(jPanel12, -2, -1, -2).addComponent(jPanel11, -2, -1, -2).addComponent(grid, -2, 515, -2))
                .addContainerGap()));

        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup().addContainerGap().addComponent(jPanel11, -2, -1, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(grid, -1, 113, 32767)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jPanel12, -2, -1, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(formUnos, -2, -1, -2)
                .addContainerGap()));
    }

    private void insertButton2MouseReleased(MouseEvent evt) {
        textSifra.requestFocus();
    }

    /**
     * Optional Zero answer (Yes) drops the edit: the form returns to mode 0 and, if the grid has
     * rows, is relinked and reloaded from the selected one. Any other answer keeps the edit.
     */
    private void reloadButton6ActionPerformed(ActionEvent evt) {
        int izbor = OptionPane.showConfirmDialog(this, "Da li obustavljate promene ?", "Prekid ažuriranja",
                0, 1);
        if (izbor == 0) {
            formUnos.setMode(0);
            // On an empty grid there is no row to reload from, so the form only leaves edit mode.
            if (grid.getVOListTableModel().getRowCount() > 0) {
                poveziSaGrid();
                formUnos.reload();
            }
        }
    }

    /**
     * Key codes: 27 is Escape, 112 is F1, 10 is Enter, 9 is Tab. Escape cancels like the form's
     * reload button, but without asking for confirmation.
     */
    private void textSifraKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == 27) {
            formUnos.setMode(0);
            if (grid.getVOListTableModel().getRowCount() > 0) {
                poveziSaGrid();
                formUnos.reload();
            }
        }
        if (evt.getKeyCode() == 112) {
            textSifra.requestFocus();
            // An empty search string opens the article lookup with no filter.
            detaljController.traziSifruArtikla("");
        }
        // An empty code on Enter or Tab keeps focus on the field. The lookup opens only when the
        // ENT_SIF parameter is 1; if the parameter is null or any other value, nothing else
        // happens.
        if (evt.getKeyCode() == 10 || evt.getKeyCode() == 9) {
            if (textSifra.getText().length() == 0 || textSifra.getText() == null) {
                Integer odluka = ParametriNadzor.getIntegerVrednost("ENT_SIF");
                textSifra.requestFocus();
                if (odluka != null && odluka == 1) {
                    detaljController.traziSifruArtikla("");
                }
            }
        }
    }

    /**
     * Escape cancels the edit, as in textSifraKeyReleased.
     */
    private void barKodKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == 27) {
            formUnos.setMode(0);
            if (grid.getVOListTableModel().getRowCount() > 0) {
                poveziSaGrid();
                formUnos.reload();
            }
        }
        // An empty barcode leaves focus in the field. A non-empty one goes to the detail
        // controller on Enter; Tab is not handled here.
        if (evt.getKeyCode() == 10) {
            if (barKod.getText().length() == 0) {
                barKod.requestFocus();
            } else {
                detaljController.unesenBarKod();
            }
        }
    }

    /**
     * Clearing first means the grid reloads from scratch. When loading finishes, the controller's
     * loadDataCompleted relinks and refreshes the form.
     */
    private void reloadButton5ActionPerformed(ActionEvent evt) {
        grid.clearData();
        grid.reloadData();
    }

    /**
     * Called from the constructor, the cancel paths and the grid controller's callbacks. Being
     * final, it cannot be overridden, so the constructor's call always runs this version.
     */
    public final void poveziSaGrid() {
        pkId = new HashSet();
        pkId.add("barKodId");

        // navigatorBar6 is handed to the link, tying the form's navigator to the grid rows.
        formUnos.linkGrid(grid, pkId, true, true, true, navigatorBar6);
    }

    /**
     * The mode is read before save, so the check sees the mode the record was entered in. After a
     * successful insert (mode 1), a new insert starts at once and focus goes to the code field for
     * the next barcode. After an edit the form is left as save left it; on failure a message is
     * shown and focus returns to the code field.
     */
    public void snimiPodatke() {
        int modeForme = formUnos.getMode();
        if (formUnos.save()) {
            if (modeForme == 1) {
                insertButton2.doClick();
                textSifra.requestFocus();
            }
        } else {
            OptionPane.showMessageDialog(this, "Pogrešan upis\n pokusajte ponovo !!!\n", "AisPmm (greška)",
                    1);
            textSifra.requestFocus();
        }
    }
}
