/*
 * Swing panel for packaging records: a grid at the top lists them and an entry form below edits
 * one, and both are bound to ArtikliAmbalazaEkoVO. One grid controller both handles and loads the
 * grid's rows, and a separate detail controller backs the form. poveziSaGrid links the form to the
 * grid through the hidden id attribute, so the two show the same row. Key handlers on the code,
 * weight and price fields drive keyboard entry: F1, or Enter/Tab on an empty code, starts a code
 * search; Enter in the price field saves; a successful insert copies the record to begin the next
 * one. Components must exist before the controllers are wired and the link is made, which jBinit
 * enforces by its order.
 */
package org.alrorex.sifarnici.art.ambalazaeko;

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
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.java.Consts;

public class ArtikliAmbalazaEkoFrame extends JPanel {
    /**
     * Created in jBinit with this panel as argument; serves as both the grid's controller and its
     * data locator, and is returned by getController.
     */
    ArtikliAmbalazaEkoGridController gridAmbalazaController = null;
    ArtikliAmbalazaEkoDetaljFrameController ambalazaDetaljController = null;
    /**
     * Set of attribute names used as the key when the form is linked to the grid; poveziSaGrid
     * rebuilds it on every call.
     */
    HashSet pkArtikliAmbalazaId;
    /**
     * Code value held only for callers through setSifru and getSifru; nothing else in this class
     * reads it.
     */
    String sifra = null;
    /**
     * Stays null when the panel is built with the no-argument constructor, so callers of
     * getjTabbedPane must allow for null.
     */
    JTabbedPane jTabbedPane = null;
    private NumericControl cena;
    private CopyButton copyButton2;
    private DecimalColumn decimalColumn2;
    private DecimalColumn decimalColumn3;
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
    private LabelControl labelControl33;
    private LabelControl labelControl34;
    private NavigatorBar navigatorBar5;
    private NavigatorBar navigatorBar6;
    private TextControl naziv;
    private NumericControl numericControl14;
    private NumericControl numericKolicina;
    private ReloadButton reloadButton5;
    private ReloadButton reloadButton6;
    private SaveButton saveButton2;
    private TextColumn textColumn1;
    private TextColumn textColumn5;
    private TextColumn textColumn6;
    private TextControl textSifra;

    /**
     * Leaves jTabbedPane null; otherwise builds the panel the same way as the other constructor.
     */
    public ArtikliAmbalazaEkoFrame() {
        jBinit();
    } // konstruktor

    public ArtikliAmbalazaEkoFrame(JTabbedPane jTabbedPane) {
        // Assigned before jBinit so the pane is already available through getjTabbedPane when the
        // controllers are created with this panel.
        this.jTabbedPane = jTabbedPane;
        jBinit();
    }  // konstruktor

    /**
     * Order matters: grid and formUnos are null until initComponents runs, the controllers receive
     * this panel and may use its getters, and the grid link is made last, once the form has its
     * controller.
     */
    private void jBinit() {
        initComponents();
        gridAmbalazaController = new ArtikliAmbalazaEkoGridController(this);
        grid.setController(gridAmbalazaController);
        // The same controller object answers grid events and supplies grid data, so changes to
        // loading and handling live in one class.
        grid.setGridDataLocator(gridAmbalazaController);
        grid.setOrderWithLoadData(false);
        ambalazaDetaljController = new ArtikliAmbalazaEkoDetaljFrameController(this);
        formUnos.setFormController(ambalazaDetaljController);
        // The form opens read-only; the insert or edit buttons move it into an editable mode.
        formUnos.setMode(Consts.READONLY);
        poveziSaGrid();
    } // jBinit()


    // GETERI
    public GridControl getGrid() {
        return grid;
    } // getGrid

    public Form getFormUnos() {
        return formUnos;
    } // getFormUnos

    public ArtikliAmbalazaEkoGridController getController() {
        return gridAmbalazaController;
    } // getController

    public TextControl getTextSifra() {
        return textSifra;
    } // getTextSifra

    public NumericControl getKolicina() {
        return numericKolicina;
    } // getKolicina()

    public TextControl getNaziv() {
        return naziv;
    } // getNaziv

    public TextControl getJmer() {
        return jmer;
    } // getJmer

    public JTabbedPane getjTabbedPane() {
        return jTabbedPane;
    } // getjTabbedPane

    /**
     * Builds two toolbars and two data areas: the upper bar (delete, reload, navigator) serves the
     * grid, and the lower bar (insert, edit, copy, save, reload, navigator) serves the form. Form
     * labels sit in GridBag columns 0 and 2, with controls in columns 1, 3 and 4.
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
        decimalColumn2 = new DecimalColumn();
        decimalColumn3 = new DecimalColumn();
        jPanel12 = new JPanel();
        insertButton2 = new InsertButton();
        editButton2 = new EditButton();
        copyButton2 = new CopyButton();
        saveButton2 = new SaveButton();
        reloadButton6 = new ReloadButton();
        navigatorBar6 = new NavigatorBar();
        formUnos = new Form();
        textSifra = new TextControl();
        numericControl14 = new NumericControl();
        naziv = new TextControl();
        jmer = new TextControl();
        numericKolicina = new NumericControl();
        labelControl29 = new LabelControl();
        labelControl31 = new LabelControl();
        labelControl32 = new LabelControl();
        labelControl33 = new LabelControl();
        labelControl34 = new LabelControl();
        cena = new NumericControl();

        jPanel11.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        jPanel11.add(deleteButton4);

        reloadButton5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton5ActionPerformed(evt);
            }
        });
        jPanel11.add(reloadButton5);
        jPanel11.add(navigatorBar5);

        // The grid does not load on its own when shown; rows arrive only through reloadData,
        // called from the reload handler or the Escape key in the code field.
        grid.setAutoLoadData(false);
        grid.setDeleteButton(deleteButton4);
        grid.setNavBar(navigatorBar5);
        grid.setReloadButton(reloadButton5);
        // Must name the same value object class as formUnos, so that grid rows and form records
        // are interchangeable once linked.
        grid.setValueObjectClassName("org.alrorex.VOObjekti.artikli.ArtikliAmbalazaEkoVO");

        // Hidden id column; its name matches the key put into pkArtikliAmbalazaId and the
        // attribute of numericControl14, which is what ties grid rows to the form.
        integerColumn4.setColumnName("artikliAmbalazaEkoId");
        integerColumn4.setColumnVisible(false);
        integerColumn4.setHeaderColumnName("iD");
        grid.getColumnContainer().add(integerColumn4);

        textColumn5.setColumnFilterable(true);
        textColumn5.setColumnName("sifraAmbalaze");
        textColumn5.setColumnSortable(true);
        textColumn5.setHeaderColumnName("Šifra");
        textColumn5.setPreferredWidth(120);
        grid.getColumnContainer().add(textColumn5);

        textColumn6.setColumnFilterable(true);
        textColumn6.setColumnName("nazivAmbalaze");
        textColumn6.setColumnSortable(true);
        textColumn6.setHeaderColumnName("Naziv ambalaže");
        textColumn6.setPreferredWidth(200);
        grid.getColumnContainer().add(textColumn6);

        // Unlike the other visible columns, the unit column is neither filterable nor sortable.
        textColumn1.setColumnName("jmerAmbalaze");
        textColumn1.setHeaderColumnName("Jmer");
        textColumn1.setPreferredWidth(50);
        grid.getColumnContainer().add(textColumn1);

        decimalColumn2.setColumnFilterable(true);
        decimalColumn2.setColumnName("tezina");
        decimalColumn2.setColumnSortable(true);
        decimalColumn2.setDecimals(3);
        decimalColumn2.setGrouping(true);
        decimalColumn2.setHeaderColumnName("Težina");
        grid.getColumnContainer().add(decimalColumn2);

        decimalColumn3.setColumnFilterable(true);
        decimalColumn3.setColumnName("cena");
        decimalColumn3.setColumnSortable(true);
        decimalColumn3.setDecimals(2);
        decimalColumn3.setGrouping(true);
        decimalColumn3.setHeaderColumnName("Cena");
        grid.getColumnContainer().add(decimalColumn3);

        jPanel12.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // Focus is moved in mouseReleased rather than in an action listener, so these handlers run
        // only on mouse clicks, not on keyboard activation of the button.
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

        formUnos.setVOClassName("org.alrorex.VOObjekti.artikli.ArtikliAmbalazaEkoVO");
        formUnos.setCopyButton(copyButton2);
        formUnos.setEditButton(editButton2);
        formUnos.setInsertButton(insertButton2);
        formUnos.setReloadButton(reloadButton6);
        formUnos.setSaveButton(saveButton2);
        formUnos.setLayout(new GridBagLayout());

        // The code is the only editable field in the top row; Escape, F1, Enter and Tab on it are
        // handled in textSifraKeyReleased.
        textSifra.setAttributeName("sifraAmbalaze");
        textSifra.setCanCopy(false);
        textSifra.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                textSifraKeyReleased(evt);
            }
        });
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 30;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUnos.add(textSifra, gridBagConstraints);

        // Id, code, name and unit are all marked not copyable, while weight and price are not;
        // this shapes the record that formUnos.copy creates after each insert in
        // snimiPodatkeAmbalaza.
        numericControl14.setAttributeName("artikliAmbalazaEkoId");
        numericControl14.setCanCopy(false);
        numericControl14.setEnabled(false);
        numericControl14.setEnabledOnEdit(false);
        numericControl14.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUnos.add(numericControl14, gridBagConstraints);

        // Name and unit are disabled in every form mode, so the user can never type them; they
        // show only what the value object holds. The name spans grid columns 1 to 4 on its own
        // row.
        naziv.setAttributeName("nazivAmbalaze");
        naziv.setCanCopy(false);
        naziv.setEnabled(false);
        naziv.setEnabledOnEdit(false);
        naziv.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUnos.add(naziv, gridBagConstraints);

        jmer.setAttributeName("jmerAmbalaze");
        jmer.setCanCopy(false);
        jmer.setEnabled(false);
        jmer.setEnabledOnEdit(false);
        jmer.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUnos.add(jmer, gridBagConstraints);

        // Despite its field name, this control is bound to the "tezina" attribute, the same one
        // the weight column shows, with three decimals to match that column.
        numericKolicina.setAttributeName("tezina");
        numericKolicina.setDecimals(3);
        numericKolicina.setGrouping(true);
        numericKolicina.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                numericKolicinaKeyPressed(evt);
            }

            public void keyReleased(KeyEvent evt) {
                numericKolicinaKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.ipadx = 30;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUnos.add(numericKolicina, gridBagConstraints);

        labelControl29.setLabel("Id");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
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

        labelControl32.setLabel("Težina");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUnos.add(labelControl32, gridBagConstraints);

        labelControl33.setLabel("Cena");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUnos.add(labelControl33, gridBagConstraints);

        labelControl34.setLabel("Naziv");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUnos.add(labelControl34, gridBagConstraints);

        cena.setAttributeName("cena");
        cena.setDecimals(2);
        cena.setGrouping(true);
        // Enter released in the price field, the last input in the form, triggers the save.
        cena.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                cenaKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.ipadx = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUnos.add(cena, gridBagConstraints);

        // Vertical order is upper toolbar, grid, lower toolbar, form.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // Components keep fixed preferred widths (grid 609), and only the trailing container gap,
        // at least 26, stretches horizontally.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(jPanel11, GroupLayout.PREFERRED_SIZE, 273, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jPanel12, GroupLayout.PREFERRED_SIZE, 362, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(formUnos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(grid, GroupLayout.PREFERRED_SIZE, 609, GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(26, Short.MAX_VALUE))
        );
        // The grid alone has an unbounded maximum height (preferred 113), so any extra vertical
        // space goes to it while the toolbars and form keep their preferred heights.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(jPanel11, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(grid, GroupLayout.DEFAULT_SIZE, 113, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jPanel12, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(formUnos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap())
        );
    }

    /**
     * Puts the cursor in the code field so typing starts with the code when a new record begins.
     */
    private void insertButton2MouseReleased(MouseEvent evt) {
        textSifra.requestFocus();
    }

    /**
     * Same focus move as for insert, so editing also starts at the code.
     */
    private void editButton2MouseReleased(MouseEvent evt) {
        textSifra.requestFocus();
    }

    /**
     * Asks whether to abandon changes; only Yes does anything here: the form returns to read-only,
     * and it is re-linked and reloaded only if the grid has at least one row. With an empty grid
     * the form is left read-only without reloading.
     */
    private void reloadButton6ActionPerformed(ActionEvent evt) {
        int izbor = OptionPane.showConfirmDialog(this, "Da li obustavljate promene ?", "Prekid ažuriranja", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
        if (izbor == JOptionPane.YES_OPTION) {
            formUnos.setMode(Consts.READONLY);
            if (grid.getVOListTableModel().getRowCount() > 0) {
                // Re-linking replaces the key set with a fresh one, then reload shows the selected
                // grid row again.
                poveziSaGrid();
                formUnos.reload();
            }
        }
    }

    /**
     * The three key checks are separate ifs, not else-ifs, so each key is tested against all of
     * them; a key code matches at most one.
     */
    private void textSifraKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            // Escape reloads the grid only when it already has rows; on an empty grid nothing
            // happens.
            if (grid.getVOListTableModel().getRowCount() > 0) {
                grid.clearData();
                grid.reloadData();
            }
        }
        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            textSifra.requestFocus();
            // F1 starts the code search with an empty search string, whatever is already typed.
            ambalazaDetaljController.traziSifruSirovine("");
        }
        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_TAB) {
            // Enter or Tab on an empty or null code keeps focus in the field; the search opens
            // only when parameter ENT_SIF is exactly 1. A missing parameter (null) or any other
            // value just leaves the focus there.
            if (textSifra.getText() == null || textSifra.getText().length() == 0) {
                Integer odluka = ParametriNadzor.getIntegerVrednost("ENT_SIF");
                textSifra.requestFocus();
                if (odluka != null && odluka == 1) {
                    ambalazaDetaljController.traziSifruSirovine("");
                }
            }
        }
    }

    private void numericKolicinaKeyPressed(KeyEvent evt) {
    }

    /**
     * Enter is blocked when the weight text is exactly "0.0": focus stays and the event is
     * consumed. Any other rendering of zero, or any nonzero value, passes through.
     */
    private void numericKolicinaKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER && numericKolicina.getText().equals("0.0")) {
            numericKolicina.requestFocus();
            evt.consume();
        }

    }

    private void cenaKeyReleased(KeyEvent evt) {
        // Saving is tied to Enter alone; other keys in the price field do nothing here.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            snimiPodatkeAmbalaza();
        }

    }

    /**
     * Unlike Escape in the code field, this reload runs without checking row count, so it also
     * loads an empty grid.
     */
    private void reloadButton5ActionPerformed(ActionEvent evt) {
        grid.clearData();
        grid.reloadData();

    }

    /**
     * spojena forma sa grid-om
     */
    public final void poveziSaGrid() {
        // A new single-entry set on each call, holding the id attribute that matches the hidden
        // grid column and the id control.
        pkArtikliAmbalazaId = new HashSet();
        pkArtikliAmbalazaId.add("artikliAmbalazaEkoId");
        // Links the form to the grid by that key and passes the lower navigator bar along with the
        // grid.
        formUnos.linkGrid(grid, pkArtikliAmbalazaId, true, true, true, navigatorBar6);


    }

    /**
     * Saves the form. A successful insert is copied into a new record with focus on the code; a
     * successful edit does nothing more; a failed save shows an error and returns focus to the
     * code.
     */
    public void snimiPodatkeAmbalaza() {
        // The mode is read before save because the branch must depend on the mode the user saved
        // from, not on whatever mode save leaves the form in.
        int modeForme = formUnos.getMode();
        if (formUnos.save()) {
            if (modeForme == Consts.INSERT) {
                // Because only weight and price are copyable, the new record starts with those two
                // values from the one just saved; the code must be entered again.
                formUnos.copy();
                textSifra.requestFocus();
            }
        } else {
            // On failure the form's mode is not changed here, so the user can correct the input
            // and press Enter in the price field again.
            OptionPane.showMessageDialog(this, "Pogrešan upis\n pokusajte ponovo !!!\n", "AisPmm (greška)", JOptionPane.INFORMATION_MESSAGE);
            textSifra.requestFocus();
        }
    }

    /**
     * Stores the code for later reading through getSifru; the value is not used elsewhere in this
     * class.
     */
    public void setSifru(String sifra) {
        this.sifra = sifra;
    } // setSifru

    public String getSifru() {
        return sifra;

    } // getSifru



}
