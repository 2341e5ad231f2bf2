/*
 * Builds a Swing panel for maintaining packaging records: a grid of packaging rows (code, name,
 * unit, quantity) sits above a form that edits one row, and each has its own toolbar. jBinit first
 * creates and lays out every control, then attaches ArtikliPakovanjeGridController to the grid and
 * ArtikliPakovanjeDetaljFrameController to the form, passing both this panel. It then links the
 * form to the grid by the pakovanjeId attribute. Key and button handlers send article searches to
 * the detail controller's traziSifru, save through snimiPodatkeAmbalaza, and reload the grid or
 * relink the form when the user cancels.
 */
package org.alrorex.sifarnici.art.pakovanje;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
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

/**
 * A JPanel rather than a window, so it can be placed in any container; the optional JTabbedPane is
 * only stored and handed out through getjTabbedPane.
 */
public class ArtikliPakovanjeFrame extends JPanel {

    /**
     * Serves as both the grid's controller and its data locator, so row loading and grid events go
     * through the same object.
     */
    ArtikliPakovanjeGridController gridController = null;
    /**
     * Form controller for formUnos; the search handlers call its traziSifru.
     */
    ArtikliPakovanjeDetaljFrameController detaljController = null;
    /**
     * Attribute names used to link the form to the grid; poveziSaGrid rebuilds this set on every
     * call, so it always holds just "pakovanjeId".
     */
    HashSet pkId;
    /**
     * Code kept only for setSifru and getSifru; none of the handlers here read it.
     */
    String sifra = null;
    /**
     * Stays null when the no-argument constructor is used.
     */
    JTabbedPane jTabbedPane = null;
    /**
     * Despite its name, this control is bound to the pakovanjeId attribute and shows the record
     * id, which the user cannot edit.
     */
    private NumericControl artikliZamenaId;
    private CopyButton copyButton2;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn1;
    private DeleteButton deleteButton4;
    private EditButton editButton2;
    private Form formUnos;
    private GridControl grid;
    private InsertButton insertButton2;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn4;
    private JPanel jPanel11;
    private JPanel jPanel12;
    private TextControl jmer;
    private NumericControl koeficijent;
    private NumericControl kolicina;
    private LabelControl labelControl29;
    private LabelControl labelControl31;
    private LabelControl labelControl34;
    private LabelControl labelControl35;
    private LabelControl labelControl36;
    private LabelControl labelControl37;
    private NavigatorBar navigatorBar5;
    private NavigatorBar navigatorBar6;
    private TextControl naziv;
    private NumericControl procenat;
    private ReloadButton reloadButton5;
    private ReloadButton reloadButton6;
    private SaveButton saveButton2;
    private org.openswing.swing.table.columns.client.TextColumn textColumn1;
    private org.openswing.swing.table.columns.client.TextColumn textColumn5;
    private org.openswing.swing.table.columns.client.TextColumn textColumn6;
    private TextControl textSifra;
    private javax.swing.JButton traziArtikal;

    public ArtikliPakovanjeFrame() {
        jBinit();
    }

    /**
     * Same as the no-argument constructor, but it also keeps the tabbed pane so other code can get
     * it through getjTabbedPane.
     */
    public ArtikliPakovanjeFrame(JTabbedPane jTabbedPane) {
        this.jTabbedPane = jTabbedPane;
        jBinit();
    }

    /**
     * initComponents must run first, because the controllers and the calls below use grid and
     * formUnos, which are still null until it creates them.
     */
    private void jBinit() {
        initComponents();
        // The controller is built with this panel so it can reach the controls through the public
        // getters.
        gridController = new ArtikliPakovanjeGridController(this);
        grid.setController(gridController);
        grid.setGridDataLocator(gridController);
        // With this false, the grid is told not to reorder by reloading data.
        grid.setOrderWithLoadData(false);
        detaljController = new ArtikliPakovanjeDetaljFrameController(this);
        formUnos.setFormController(detaljController);
        // The form starts in mode 0; snimiPodatkeAmbalaza treats mode 1 as the state in which a
        // save is followed by a copy.
        formUnos.setMode(0);
        // Linking is done last, after the form controller and mode are set, so the form is fully
        // configured before the grid starts feeding it rows.
        this.poveziSaGrid();
    }

    public GridControl getGrid() {
        return grid;
    }

    public Form getFormUnos() {
        return formUnos;
    }

    /**
     * Returns the grid controller only; the detail controller has no getter.
     */
    public ArtikliPakovanjeGridController getController() {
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

    public NumericControl getProcenat() {
        return procenat;
    }

    public JTabbedPane getjTabbedPane() {
        return jTabbedPane;
    }

    /**
     * Creates every control, wires their listeners to the private handlers below, binds grid
     * columns and form fields to value-object attributes by name, and lays out the panel.
     */
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        jPanel11 = new JPanel();
        deleteButton4 = new DeleteButton();
        reloadButton5 = new ReloadButton();
        navigatorBar5 = new NavigatorBar();
        grid = new GridControl();
        integerColumn4 = new org.openswing.swing.table.columns.client.IntegerColumn();
        textColumn5 = new org.openswing.swing.table.columns.client.TextColumn();
        textColumn6 = new org.openswing.swing.table.columns.client.TextColumn();
        textColumn1 = new org.openswing.swing.table.columns.client.TextColumn();
        decimalColumn1 = new org.openswing.swing.table.columns.client.DecimalColumn();
        jPanel12 = new JPanel();
        insertButton2 = new InsertButton();
        editButton2 = new EditButton();
        copyButton2 = new CopyButton();
        saveButton2 = new SaveButton();
        reloadButton6 = new ReloadButton();
        navigatorBar6 = new NavigatorBar();
        formUnos = new Form();
        textSifra = new TextControl();
        artikliZamenaId = new NumericControl();
        naziv = new TextControl();
        jmer = new TextControl();
        labelControl29 = new LabelControl();
        labelControl31 = new LabelControl();
        labelControl34 = new LabelControl();
        procenat = new NumericControl();
        kolicina = new NumericControl();
        koeficijent = new NumericControl();
        labelControl35 = new LabelControl();
        labelControl36 = new LabelControl();
        labelControl37 = new LabelControl();
        traziArtikal = new javax.swing.JButton();

        // Every time the panel gains focus, the form is relinked to the grid through
        // formFocusGained.
        addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                formFocusGained(evt);
            }
        });

        jPanel11.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

        jPanel11.add(deleteButton4);

        reloadButton5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reloadButton5ActionPerformed(evt);
            }
        });

        jPanel11.add(reloadButton5);

        jPanel11.add(navigatorBar5);

        // With auto-load off, the grid does not fetch rows when it is created; rows come in
        // through the reload button or the Escape handler on the code field.
        grid.setAutoLoadData(false);
        grid.setDeleteButton(deleteButton4);
        grid.setNavBar(navigatorBar5);
        grid.setReloadButton(reloadButton5);
        // Grid rows are PakovanjeArtiklaGridVO objects; each column name below must match a
        // property of that class.
        grid.setValueObjectClassName("org.alrorex.VOObjekti.artikli.PakovanjeArtiklaGridVO");
        // Hidden id column; it carries the pakovanjeId that the form link uses to match a grid row
        // to a form record.
        integerColumn4.setColumnName("pakovanjeId");
        integerColumn4.setColumnVisible(false);
        integerColumn4.setHeaderColumnName("iD");
        grid.getColumnContainer().add(integerColumn4);

        // Only the code and name columns can be filtered and sorted; the unit and quantity columns
        // cannot.
        textColumn5.setColumnFilterable(true);
        textColumn5.setColumnName("sifraPakovanje");
        textColumn5.setColumnSortable(true);
        textColumn5.setHeaderColumnName("Šifra");
        grid.getColumnContainer().add(textColumn5);

        textColumn6.setColumnFilterable(true);
        textColumn6.setColumnName("nazivPakovanje");
        textColumn6.setColumnSortable(true);
        textColumn6.setHeaderColumnName("Naziv pakovanja");
        textColumn6.setPreferredWidth(200);
        grid.getColumnContainer().add(textColumn6);

        textColumn1.setColumnName("jmerPakovanje");
        textColumn1.setHeaderColumnName("Jmer");
        textColumn1.setPreferredWidth(50);
        grid.getColumnContainer().add(textColumn1);

        // Quantity is shown with three decimals and trailing zeros hidden, so 2.500 displays as
        // 2.5 and 3.000 as 3.
        decimalColumn1.setColumnName("kolicina");
        decimalColumn1.setDecimals(3);
        decimalColumn1.setHeaderColumnName("Količina");
        decimalColumn1.setHideZeroDigits(true);
        decimalColumn1.setPreferredWidth(80);
        grid.getColumnContainer().add(decimalColumn1);

        jPanel12.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

        // After the mouse is released on Insert or Edit, focus moves to the code field so the user
        // can start typing there.
        insertButton2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                insertButton2MouseReleased(evt);
            }
        });

        jPanel12.add(insertButton2);

        editButton2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                editButton2MouseReleased(evt);
            }
        });

        jPanel12.add(editButton2);

        jPanel12.add(copyButton2);

        jPanel12.add(saveButton2);

        reloadButton6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reloadButton6ActionPerformed(evt);
            }
        });

        jPanel12.add(reloadButton6);

        jPanel12.add(navigatorBar6);

        // The form edits PakovanjeArtiklaVO, a different class from the grid's row class; the form
        // and grid share the attribute names sifraPakovanje, nazivPakovanje, jmerPakovanje,
        // kolicina and pakovanjeId.
        formUnos.setVOClassName("org.alrorex.VOObjekti.artikli.PakovanjeArtiklaVO");
        formUnos.setCopyButton(copyButton2);
        formUnos.setEditButton(editButton2);
        formUnos.setInsertButton(insertButton2);
        formUnos.setReloadButton(reloadButton6);
        formUnos.setSaveButton(saveButton2);
        formUnos.setLayout(new java.awt.GridBagLayout());

        textSifra.setAttributeName("sifraPakovanje");
        // Code, id, name and unit are marked not copyable, so copy() in snimiPodatkeAmbalaza
        // carries over only quantity, percentage and coefficient into the next new record.
        textSifra.setCanCopy(false);
        textSifra.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                textSifraKeyReleased(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formUnos.add(textSifra, gridBagConstraints);

        artikliZamenaId.setAttributeName("pakovanjeId");
        artikliZamenaId.setCanCopy(false);
        artikliZamenaId.setEnabled(false);
        artikliZamenaId.setEnabledOnEdit(false);
        artikliZamenaId.setEnabledOnInsert(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formUnos.add(artikliZamenaId, gridBagConstraints);

        // Name and unit are always disabled, in insert and edit alike; they can only be filled
        // from outside, such as by the article search.
        naziv.setAttributeName("nazivPakovanje");
        naziv.setCanCopy(false);
        naziv.setEnabled(false);
        naziv.setEnabledOnEdit(false);
        naziv.setEnabledOnInsert(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formUnos.add(naziv, gridBagConstraints);

        jmer.setAttributeName("jmerPakovanje");
        jmer.setCanCopy(false);
        jmer.setEnabled(false);
        jmer.setEnabledOnEdit(false);
        jmer.setEnabledOnInsert(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formUnos.add(jmer, gridBagConstraints);

        labelControl29.setLabel("Id");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formUnos.add(labelControl29, gridBagConstraints);

        labelControl31.setLabel("Šifra");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formUnos.add(labelControl31, gridBagConstraints);

        labelControl34.setText("Količina");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formUnos.add(labelControl34, gridBagConstraints);

        procenat.setAttributeName("procenat");
        procenat.setDecimals(2);
        // Entering the percentage field with an empty code sends focus back to the code field.
        procenat.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                procenatFocusGained(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formUnos.add(procenat, gridBagConstraints);

        kolicina.setAttributeName("kolicina");
        // Three decimals, matching the quantity column in the grid.
        kolicina.setDecimals(3);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        formUnos.add(kolicina, gridBagConstraints);

        koeficijent.setAttributeName("koeficijent");
        koeficijent.setDecimals(8);
        // Enter in the coefficient field, the last field in the form, saves the record through
        // snimiPodatkeAmbalaza.
        koeficijent.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                koeficijentKeyPressed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formUnos.add(koeficijent, gridBagConstraints);

        labelControl35.setLabel("Naziv");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formUnos.add(labelControl35, gridBagConstraints);

        labelControl36.setLabel("Procenat");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formUnos.add(labelControl36, gridBagConstraints);

        labelControl37.setText("Koeficijent");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formUnos.add(labelControl37, gridBagConstraints);

        // The icon is loaded from the classpath; if the resource is missing, getResource returns
        // null and the ImageIcon constructor throws while the panel is being built.
        traziArtikal.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif")));
        // Tooltip text uses HTML so it breaks over three lines.
        traziArtikal.setToolTipText("<html>Traži artikal<br>\ninicijalno po šifri<br>\nartikla</html>");
        traziArtikal.setAlignmentY(0.0F);
        // Not focusable, so clicking it does not take focus from the code field.
        traziArtikal.setFocusable(false);
        traziArtikal.setMargin(new java.awt.Insets(0, 0, 0, 0));
        traziArtikal.setPreferredSize(new java.awt.Dimension(18, 18));
        traziArtikal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                traziArtikalActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        formUnos.add(traziArtikal, gridBagConstraints);

        // Places the grid toolbar, the grid, the form toolbar and the form in one column; only the
        // grid grows vertically (minimum 72 up to Short.MAX_VALUE), so extra height goes to the
        // list.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel11, GroupLayout.PREFERRED_SIZE, 273, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel12, GroupLayout.PREFERRED_SIZE, 362, GroupLayout.PREFERRED_SIZE)
                    .addComponent(formUnos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(grid, GroupLayout.PREFERRED_SIZE, 461, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel11, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(grid, GroupLayout.DEFAULT_SIZE, 72, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel12, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(formUnos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
    }

    /**
     * Called for both Insert and Edit, so the cursor is always in the code field when editing
     * starts.
     */
    private void insertButton2MouseReleased(java.awt.event.MouseEvent evt) {
        textSifra.requestFocus();
    }

    private void editButton2MouseReleased(java.awt.event.MouseEvent evt) {
        textSifra.requestFocus();
    }

    /**
     * Handles the form's reload button: after the user confirms cancelling, the form goes back to
     * mode 0, and only when the grid has rows is it relinked and reloaded from the selected row;
     * with an empty grid only the mode changes.
     */
    private void reloadButton6ActionPerformed(ActionEvent evt) {
        int izbor = OptionPane.showConfirmDialog(this, "Da li obustavljate promene ?",
                "Prekid ažuriranja", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
        if (izbor == JOptionPane.YES_OPTION) {
            formUnos.setMode(0);
            // Checking the row count first means the form is never reloaded against an empty grid.
            if (grid.getVOListTableModel().getRowCount() > 0) {
                poveziSaGrid();
                formUnos.reload();
            }
        }
    }

    /**
     * Key handling on the code field. Escape refreshes a non-empty grid, F2 always opens the
     * article search, and Enter or Tab on an empty code opens the search only when the ENT_SIF
     * parameter is 1.
     */
    private void textSifraKeyReleased(KeyEvent evt) {
        // With zero rows, Escape does nothing; otherwise the grid is cleared and reloaded from the
        // controller.
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            if (grid.getVOListTableModel().getRowCount() > 0) {
                grid.clearData();
                grid.reloadData();
            }
        }

        // Focus is requested before the search so it sits in the code field when the search
        // returns.
        if (evt.getKeyCode() == KeyEvent.VK_F2) {
            textSifra.requestFocus();
            detaljController.traziSifru("");
        }
        // The parameter lookup may return null; then, or for any value other than 1, an empty code
        // only gets focus back. For example, ENT_SIF=0 with an empty code and Enter just keeps the
        // cursor in the field.
        if ((evt.getKeyCode() == KeyEvent.VK_ENTER) || (evt.getKeyCode() == KeyEvent.VK_TAB)) {
            if (textSifra.getText() == null || textSifra.getText().length() == 0) {
                // parameter ENT_SIF = 1: an empty code opens the article search
                Integer odluka = ParametriNadzor.getIntegerVrednost("ENT_SIF");
                textSifra.requestFocus();
                if (odluka != null) {
                    if (odluka == 1) {
                        detaljController.traziSifru("");
                    }
                }
            }
        }
    }

    /**
     * Relinking on focus builds a new pkId set each time, so repeated focus events leave the link
     * pointed at the same grid and attribute.
     */
    private void formFocusGained(FocusEvent evt) {
        poveziSaGrid();
    }

    /**
     * Only Enter triggers the save; other keys pass through to the numeric control.
     */
    private void koeficijentKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            snimiPodatkeAmbalaza();
        }
    }

    /**
     * Keeps the user from filling in the percentage before a code is entered.
     */
    private void procenatFocusGained(FocusEvent evt) {
        if (textSifra.getText() == null || textSifra.getText().length() == 0) {
            textSifra.requestFocus();
        }
    }

    /**
     * Opens the same search as F2, with an empty starting value.
     */
    private void traziArtikalActionPerformed(java.awt.event.ActionEvent evt) {
        detaljController.traziSifru("");
    }

    /**
     * The grid toolbar's reload always clears and refetches, with no check on the row count,
     * unlike the Escape handler on the code field.
     */
    private void reloadButton5ActionPerformed(java.awt.event.ActionEvent evt) {
        grid.clearData();
        grid.reloadData();
    }
    /**
     * Public so the controllers or other callers can relink the form after the grid changes;
     * linking uses the pakovanjeId attribute, three true flags and navigatorBar6 as the form's
     * navigator.
     */
    public final void poveziSaGrid() {
        pkId = new HashSet();
        pkId.add("pakovanjeId");
        formUnos.linkGrid(grid, pkId, true, true, true, navigatorBar6);
    }

    /**
     * Saves the form and reacts to the result: on success in mode 1 the next record starts as a
     * copy, and on failure an error dialog is shown and focus returns to the code field.
     */
    public void snimiPodatkeAmbalaza() {
        // The mode is read before save() so the decision below uses the mode the user was in, not
        // the mode the form is in after saving.
        int modeForme = formUnos.getMode();
        
        if (formUnos.save()) {
            // after saving a new record, start the next one as a copy
            if (modeForme == 1) {
                // For example, after saving a packaging with quantity 12 and coefficient 0.5, the
                // copy starts a new record that keeps 12 and 0.5 but has an empty code, name, unit
                // and id.
                formUnos.copy();
                textSifra.requestFocus();
            }
        } else {
            // The same message is shown for every failed save, whatever the reason, and the form
            // keeps its current mode and contents.
            OptionPane.showMessageDialog(ArtikliPakovanjeFrame.this, "Pogrešan upis\n pokusajte ponovo !!!\n", "AisPmm (greška)", JOptionPane.INFORMATION_MESSAGE);
            textSifra.requestFocus();
        }
    }

    /**
     * Only stores the value; nothing in this panel reacts to the change.
     */
    public void setSifru(String sifra) {
        this.sifra = sifra;
    }

    public String getSifru() {
        return sifra;
    }
}
