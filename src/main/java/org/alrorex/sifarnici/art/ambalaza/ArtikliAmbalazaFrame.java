/*
 * Builds a Swing panel for the packaging rows of an article: a grid lists the rows, and a form
 * below it shows the selected row for viewing, inserting or editing. The grid and the form use the
 * same value-object class and are linked on the artikliAmbalazaId attribute by poveziSaGrid, so
 * the grid selection decides what the form shows. Loading and saving go through the two
 * controllers that jBinit creates, and each controller is given this panel. Keyboard handlers
 * drive data entry: focus goes back to šifra while it is empty, F1 or an empty Enter/Tab can start
 * the controller's traziSifruSirovine, Enter in redosled saves, and a successful insert starts the
 * next insert.
 */
package org.alrorex.sifarnici.art.ambalaza;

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

/**
 * Holds both controls and exposes them through getters, so the controllers, which receive this
 * panel, can reach the grid, the form and the fields they read or fill.
 */
public class ArtikliAmbalazaFrame extends javax.swing.JPanel {
    /**
     * Serves the grid as both its controller and its data locator, so one object handles the
     * grid's events and also supplies its rows.
     */
    ArtikliAmbalazaGridController gridAmbalazaController = null;
    ArtikliAmbalazaDetaljFrameController ambalazaDetaljController = null;
    /**
     * Key attribute set that poveziSaGrid passes to linkGrid. It holds only the name
     * "artikliAmbalazaId", and a new set replaces it on each call.
     */
    HashSet pkArtikliAmbalazaId;
    /**
     * Code string kept by setSifru and returned by getSifru.
     */
    String sifra = null;
    /**
     * Tab container passed to the second constructor and returned by getjTabbedPane. It stays null
     * when the no-argument constructor is used.
     */
    JTabbedPane jTabbedPane = null;

    private CopyButton copyButton2;
    private DecimalColumn decimalColumn2;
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
    private LabelControl labelControl35;
    private LabelControl labelControl36;
    private NavigatorBar navigatorBar5;
    private NavigatorBar navigatorBar6;
    private TextControl naziv;
    private NumericControl numericControl14;
    private NumericControl numericKolicina;
    private NumericControl redosled;
    private ReloadButton reloadButton5;
    private ReloadButton reloadButton6;
    private SaveButton saveButton2;
    private TextColumn textColumn1;
    private TextColumn textColumn5;
    private TextColumn textColumn6;
    private TextControl textSifra;
    private NumericControl tezina;
    private NumericControl zapremina;

    public ArtikliAmbalazaFrame() {
        jBinit();
    }

    public ArtikliAmbalazaFrame(JTabbedPane jTabbedPane) {
        this.jTabbedPane = jTabbedPane;
        jBinit();
    }

    /**
     * Order matters here. initComponents must run first, because grid and formUnos are null until
     * it creates them, and the controllers must be attached before poveziSaGrid links the form to
     * the grid.
     */
    private void jBinit() {
        initComponents();

        gridAmbalazaController = new ArtikliAmbalazaGridController(this);
        grid.setController(gridAmbalazaController);
        grid.setGridDataLocator(gridAmbalazaController);
        // Passed false, so loading data does not also apply an ordering request to the grid.
        // Sorting stays with the sortable columns set up in initComponents.
        grid.setOrderWithLoadData(false);

        ambalazaDetaljController = new ArtikliAmbalazaDetaljFrameController(this);
        formUnos.setFormController(ambalazaDetaljController);
        // read-only mode
        formUnos.setMode(0);


        // Links the form to the grid after both have their controllers, so the form follows the
        // selected grid row from the start.
        poveziSaGrid();
    }

    public GridControl getGrid() {
        return grid;
    }

    public Form getFormUnos() {
        return formUnos;
    }

    public ArtikliAmbalazaGridController getController() {
        return gridAmbalazaController;
    }

    public TextControl getTextSifra() {
        return textSifra;
    }

    public NumericControl getKolicina() {
        return numericKolicina;
    }

    public NumericControl getTezina() {
        return tezina;
    }

    public TextControl getNaziv() {
        return naziv;
    }

    public TextControl getJmer() {
        return jmer;
    }

    public JTabbedPane getjTabbedPane() {
        return jTabbedPane;
    }

    /**
     * Creates every control, wires its listeners and lays them out. The grid and its toolbar sit
     * on top, and the form toolbar and form sit below. The form uses a four-row GridBagLayout:
     * šifra, Id and Jmer in row 0, Naziv in row 1, Težina and Zapremina in row 2, Pakovanje and
     * Redosled in row 3, with each label in the column to the left of its field.
     */
    @SuppressWarnings("unchecked")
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
        redosled = new NumericControl();
        labelControl29 = new LabelControl();
        labelControl31 = new LabelControl();
        labelControl32 = new LabelControl();
        labelControl33 = new LabelControl();
        labelControl34 = new LabelControl();
        tezina = new NumericControl();
        zapremina = new NumericControl();
        labelControl35 = new LabelControl();
        labelControl36 = new LabelControl();

        // FlowLayout(0, 0, 0) means left-aligned with no horizontal or vertical gaps, so the grid
        // buttons sit flush against each other. jPanel12 uses the same layout.
        jPanel11.setLayout(new FlowLayout(0, 0, 0));

        jPanel11.add(deleteButton4);

        reloadButton5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton5ActionPerformed(evt);
            }
        });

        jPanel11.add(reloadButton5);

        jPanel11.add(navigatorBar5);

        // With auto-load off, the grid stays empty until reloadData is called, for example from
        // reloadButton5ActionPerformed or the Escape key in šifra.
        grid.setAutoLoadData(false);
        // Handing the delete, navigator and reload controls to the grid lets the grid enable them
        // and react to them itself. Only the reload button also has its own listener here.
        grid.setDeleteButton(deleteButton4);
        grid.setNavBar(navigatorBar5);
        grid.setReloadButton(reloadButton5);
        grid.setValueObjectClassName("org.alrorex.VOObjekti.artikli.ArtikliAmbalazaVO");

        // The hidden id column carries the attribute that poveziSaGrid uses as the link key. The
        // column must stay in the grid even though it is not shown.
        integerColumn4.setColumnName("artikliAmbalazaId");
        integerColumn4.setColumnVisible(false);
        integerColumn4.setHeaderColumnName("iD");
        grid.getColumnContainer().add(integerColumn4);

        textColumn5.setColumnFilterable(true);
        textColumn5.setColumnName("sifraAmbalaze");
        textColumn5.setColumnSortable(true);
        textColumn5.setHeaderColumnName("\u0160ifra");
        textColumn5.setPreferredWidth(80);
        grid.getColumnContainer().add(textColumn5);

        textColumn6.setColumnFilterable(true);
        textColumn6.setColumnName("nazivAmbalaze");
        textColumn6.setColumnSortable(true);
        textColumn6.setHeaderColumnName("Naziv ambala\u017ee");
        textColumn6.setPreferredWidth(200);
        grid.getColumnContainer().add(textColumn6);

        textColumn1.setColumnName("jmerAmbalaze");
        textColumn1.setHeaderColumnName("Jmer");
        textColumn1.setPreferredWidth(50);
        grid.getColumnContainer().add(textColumn1);

        decimalColumn2.setColumnFilterable(true);
        // Shows the same attribute that numericKolicina edits, with the same three decimals, so a
        // value such as 12.500 reads the same in the grid and in the form.
        decimalColumn2.setColumnName("pakovanjePoJm");
        decimalColumn2.setColumnSortable(true);
        decimalColumn2.setDecimals(3);
        decimalColumn2.setHeaderColumnName("Pakovanje po jm");
        grid.getColumnContainer().add(decimalColumn2);

        jPanel12.setLayout(new FlowLayout(0, 0, 0));

        // Moves focus to šifra when a new row starts. It listens for a mouse release, so it runs
        // only on a mouse click, not on a keyboard press or doClick.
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

        // The form is given the same value-object class as the grid, which linkGrid needs in order
        // to move a selected row into the form. Binding the insert, edit, copy, save and reload
        // buttons lets the form switch modes through them.
        formUnos.setVOClassName("org.alrorex.VOObjekti.artikli.ArtikliAmbalazaVO");
        formUnos.setCopyButton(copyButton2);
        formUnos.setEditButton(editButton2);
        formUnos.setInsertButton(insertButton2);
        formUnos.setReloadButton(reloadButton6);
        formUnos.setSaveButton(saveButton2);
        formUnos.setLayout(new GridBagLayout());

        textSifra.setAttributeName("sifraAmbalaze");
        // With copying off, a record made with the copy button does not inherit šifra. The id,
        // naziv and jmer fields are excluded from copying in the same way.
        textSifra.setCanCopy(false);
        // Key release in šifra handles Escape, F1, Enter and Tab. See textSifraKeyReleased.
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

        numericControl14.setAttributeName("artikliAmbalazaId");
        numericControl14.setCanCopy(false);
        // The id, naziv and jmer fields are disabled in every mode, including insert and edit, so
        // the user can never type into them. They show only what the bound record holds.
        numericControl14.setEnabled(false);
        numericControl14.setEnabledOnEdit(false);
        numericControl14.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUnos.add(numericControl14, gridBagConstraints);

        naziv.setAttributeName("nazivAmbalaze");
        naziv.setCanCopy(false);
        naziv.setEnabled(false);
        naziv.setEnabledOnEdit(false);
        naziv.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        // Naziv spans four columns, covering the width of the Id label, the Id field and Jmer in
        // row 0.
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

        numericKolicina.setAttributeName("pakovanjePoJm");
        numericKolicina.setDecimals(3);
        // The key-press handler does nothing. The key-release handler moves focus back to šifra
        // while šifra is empty.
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
        gridBagConstraints.gridy = 3;
        gridBagConstraints.ipadx = 30;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUnos.add(numericKolicina, gridBagConstraints);

        redosled.setAttributeName("redosled");
        // Enter released in redosled, the last field of the form, saves the record through
        // snimiPodatkeAmbalaza.
        redosled.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                redosledKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUnos.add(redosled, gridBagConstraints);

        labelControl29.setLabel("Id");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUnos.add(labelControl29, gridBagConstraints);

        labelControl31.setLabel("\u0160ifra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUnos.add(labelControl31, gridBagConstraints);

        labelControl32.setLabel("Te\u017eina");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUnos.add(labelControl32, gridBagConstraints);

        labelControl33.setLabel("Zapremina");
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

        tezina.setAttributeName("tezina");
        tezina.setDecimals(3);
        // Grouping turns on thousands separators for weight. Both weight and volume keep three
        // decimals.
        tezina.setGrouping(true);
        tezina.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                tezinaKeyPressed(evt);
            }

            public void keyReleased(KeyEvent evt) {
                tezinaKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.ipadx = 30;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUnos.add(tezina, gridBagConstraints);

        zapremina.setAttributeName("zapremina");
        zapremina.setDecimals(3);
        zapremina.setGrouping(true);
        zapremina.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                zapreminaKeyPressed(evt);
            }

            public void keyReleased(KeyEvent evt) {
                zapreminaKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUnos.add(zapremina, gridBagConstraints);

        labelControl35.setLabel("Pakovanje");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUnos.add(labelControl35, gridBagConstraints);

        labelControl36.setLabel("Redosled");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUnos.add(labelControl36, gridBagConstraints);

        // Stacks the grid toolbar, the grid, the form toolbar and the form with zero gaps. Only
        // the grid has a maximum of Short.MAX_VALUE in the vertical group, so it takes all extra
        // height, and its preferred height is 115.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel11, GroupLayout.PREFERRED_SIZE, 273, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel12, GroupLayout.PREFERRED_SIZE, 362, GroupLayout.PREFERRED_SIZE)
                    .addComponent(grid, GroupLayout.PREFERRED_SIZE, 489, GroupLayout.PREFERRED_SIZE)
                    .addComponent(formUnos, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel11, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(grid, GroupLayout.DEFAULT_SIZE, 115, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(jPanel12, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(formUnos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );
    }


    private void insertButton2MouseReleased(MouseEvent evt) {

        textSifra.requestFocus();
}

    /**
     * Also reacts only to a mouse release, just like the insert handler, and puts the cursor in
     * šifra when editing starts.
     */
    private void editButton2MouseReleased(MouseEvent evt) {
        textSifra.requestFocus();

}

    /**
     * Cancels editing after a yes/no confirmation. On "no" nothing changes. On "yes" the form goes
     * back to read-only, and only when the grid has at least one row is the link rebuilt and the
     * form reloaded from the selected row. With an empty grid the form is left read-only and is
     * not reloaded.
     */
    private void reloadButton6ActionPerformed(ActionEvent evt) {

        int izbor = OptionPane.showConfirmDialog(this, "Da li obustavljate promene ?", "Prekid ažuriranja", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
        if (izbor == JOptionPane.YES_OPTION) {
            formUnos.setMode(0);
            if (grid.getVOListTableModel().getRowCount() > 0) {
                poveziSaGrid();
                formUnos.reload();
            }
        }
    }

    /**
     * The key checks are separate if statements, not else-if, but each compares the same key code,
     * so exactly one branch can match a single event.
     */
    private void textSifraKeyReleased(KeyEvent evt) {

        // Escape empties and reloads the grid, but only when the grid already holds rows. On an
        // empty grid, Escape does nothing.
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE && grid.getVOListTableModel().getRowCount() > 0) {
            grid.clearData();
            grid.reloadData();
        }

        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            textSifra.requestFocus();
            // F1 always calls traziSifruSirovine with an empty string, whatever šifra already
            // contains.
            ambalazaDetaljController.traziSifruSirovine("");
        }

        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_TAB) {
            // This branch runs only when šifra is null or empty. Enter or Tab on a filled šifra
            // does nothing here.
            if (textSifra.getText() == null || textSifra.getText().length() == 0) {
                // parameter ENT_SIF = 1 opens the code lookup when the field is left empty
                Integer odluka = ParametriNadzor.getIntegerVrednost("ENT_SIF");
                textSifra.requestFocus();

                // The null check comes first and && stops at it, because comparing a null Integer
                // with 1 would unbox it and throw a NullPointerException. Any value other than 1,
                // or a missing parameter, only keeps focus in šifra.
                if (odluka != null && odluka == 1) {
                    ambalazaDetaljController.traziSifruSirovine("");

                }
            }
        }
    }

    private void zapreminaKeyReleased(KeyEvent evt) {
    }

    private void tezinaKeyReleased(KeyEvent evt) {
    }

    private void redosledKeyReleased(KeyEvent evt) {

        // Only Enter saves. Other keys released in redosled are ignored.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            snimiPodatkeAmbalaza();
        }
}

    private void numericKolicinaKeyReleased(KeyEvent evt) {

        // Any key released in the quantity field while šifra is null or empty sends focus back to
        // šifra, so the quantity is entered after the code.
        if (this.textSifra.getText() == null || this.textSifra.getText().length() == 0) {
            textSifra.requestFocus();
        }

    }

    /**
     * Clearing before reloading drops the rows currently shown, so the grid is filled again only
     * from the data the controller returns.
     */
    private void reloadButton5ActionPerformed(ActionEvent evt) {

        grid.clearData();
        grid.reloadData();
    }

    private void zapreminaKeyPressed(KeyEvent evt) {
    }

    private void tezinaKeyPressed(KeyEvent evt) {
    }

    private void numericKolicinaKeyPressed(KeyEvent evt) {
    }

    /**
     * Marked final because the constructor path calls it through jBinit, so a subclass override
     * cannot run before the subclass is set up. It is also called again after a cancel. Each call
     * builds a new key set with the single attribute artikliAmbalazaId and binds navigatorBar6 to
     * move through the linked grid rows.
     */
    public final void poveziSaGrid() {
        pkArtikliAmbalazaId = new HashSet();
        pkArtikliAmbalazaId.add("artikliAmbalazaId");
        formUnos.linkGrid(grid, pkArtikliAmbalazaId, true, true, true, navigatorBar6);
    }

    /**
     * Saves the form and chooses what happens next. After a failed save, a message asks the user
     * to try again and focus returns to šifra. After a successful save in edit mode, nothing more
     * happens.
     */
    public void snimiPodatkeAmbalaza() {

        // The mode is read before save is called, so the check below tests the mode the user was
        // in when entering the data, whatever mode the form is in after saving.
        int modeForme = formUnos.getMode();

        if (formUnos.save()) {

            // after saving a new record, start the next insert
            if (modeForme == 1) {
                // doClick fires the button's action without producing mouse events, so
                // insertButton2MouseReleased does not run. Focus is therefore moved to šifra
                // explicitly on the next line.
                insertButton2.doClick();
                textSifra.requestFocus();
            }
        } else {
            OptionPane.showMessageDialog(this, "Pogrešan upis\n pokusajte ponovo !!!\n", "AisPmm (greška)", JOptionPane.INFORMATION_MESSAGE);
            textSifra.requestFocus();
        }
    }

    /**
     * Stores the code string as given, null included. getSifru returns it unchanged.
     */
    public void setSifru(String sifra) {
        this.sifra = sifra;
    }

    public String getSifru() {
        return sifra;
    }
}
