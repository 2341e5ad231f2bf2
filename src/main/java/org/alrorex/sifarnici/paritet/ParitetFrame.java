/*
 * A Swing panel for the export parity code list, with a filterable grid on top and a toolbar and
 * detail form below it. The constructor first builds every component, then attaches
 * ParitetGridController to the grid as both its controller and its data source. It then attaches
 * ParitetDetaljController to the form and links the form to the grid through the "id" attribute,
 * so the selected row decides what the form shows. The form starts read-only. Pressing Enter in
 * the last field calls snimiPodatke, which saves the record and, after a successful insert, opens
 * the next insert.
 */
package org.alrorex.sifarnici.paritet;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.KeyEvent;
import java.util.HashSet;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.FilterButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NavigatorBar;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.java.Consts;

/**
 * Sifarnik pariteta izvoza: grid iznad, forma ispod.
 */
public class ParitetFrame extends JPanel {

    ParitetDetaljController formController = null;
    ParitetGridController gridController = null;
    /**
     * Set of attribute names that linkGrid treats as the row key; it holds only "id".
     */
    HashSet pkParitet;

    public ParitetFrame() {
        // Must run first: the controller wiring and linkGrid below use grid, formPanel and
        // navigatorBar2, which stay null until initComponents creates them.
        initComponents();
        formController = new ParitetDetaljController(this);
        gridController = new ParitetGridController(this);
        grid.setController(gridController);
        grid.setGridDataLocator(gridController);
        grid.setOrderWithLoadData(false);
        formPanel.setFormController(formController);
        // The form starts read-only; after each grid load, ParitetGridController.loadDataCompleted
        // either reloads it from the first row or switches it to insert.
        formPanel.setMode(Consts.READONLY);
        pkParitet = new HashSet();
        pkParitet.add("id");
        // Linking with navigatorBar2 lets the lower navigator move through the grid rows while the
        // form follows the selection by the "id" key.
        formPanel.linkGrid(grid, pkParitet, true, true, true, navigatorBar2);
    }

    public GridControl getGrid() {
        return grid;
    }

    public Form getFormPanel() {
        return formPanel;
    }

    public TextControl getId() {
        return id;
    }

    public TextControl getNaziv() {
        return naziv;
    }

    private void initComponents() {
        jPanel1 = new JPanel();
        reloadButton1 = new ReloadButton();
        filterButton1 = new FilterButton();
        navigatorBar1 = new NavigatorBar();
        grid = new GridControl();
        jPanel2 = new JPanel();
        insertButton1 = new InsertButton();
        editButton1 = new EditButton();
        saveButton1 = new SaveButton();
        reloadButton2 = new ReloadButton();
        navigatorBar2 = new NavigatorBar();
        formPanel = new Form();
        id = new TextControl();
        naziv = new TextControl();
        kratakNaziv = new TextControl();

        jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));
        // Clearing before reloading makes the grid refetch everything rather than keep the rows it
        // already shows.
        reloadButton1.addActionListener(evt -> {
            grid.clearData();
            grid.reloadData();
        });
        jPanel1.add(reloadButton1);
        jPanel1.add(filterButton1);
        jPanel1.add(navigatorBar1);
        grid.setFilterButton(filterButton1);
        grid.setNavBar(navigatorBar1);
        grid.setReloadButton(reloadButton1);
        // The column names given to kolona below must match properties of this value object and
        // the keys of attribute2dbField in ParitetGridController.loadData.
        grid.setValueObjectClassName("org.alrorex.VOObjekti.proizvodnja.ParitetGridVO");
        kolona("id", "Šifra", 60);
        kolona("naziv", "Naziv", 250);
        kolona("kratakNaziv", "Kratak naziv", 120);

        jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));
        // After the insert button is released, focus goes to id because it is the first field and
        // can only be typed into on insert.
        insertButton1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                id.requestFocus();
            }
        });
        jPanel2.add(insertButton1);
        // Edit focuses naziv instead of id, because id is disabled in edit mode
        // (setEnabledOnEdit(false) below).
        editButton1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                naziv.requestFocus();
            }
        });
        jPanel2.add(editButton1);
        jPanel2.add(saveButton1);
        reloadButton2.addActionListener(evt -> reloadButton2ActionPerformed());
        jPanel2.add(reloadButton2);
        jPanel2.add(navigatorBar2);

        formPanel.setVOClassName("org.alrorex.VOObjekti.proizvodnja.ParitetVO");
        formPanel.setEditButton(editButton1);
        formPanel.setInsertButton(insertButton1);
        formPanel.setSaveButton(saveButton1);
        formPanel.setLayout(new GridBagLayout());
        id.setAttributeName("id");
        // The key is not carried over by copy, cannot be changed once saved, and must be filled
        // before saving.
        id.setCanCopy(false);
        id.setEnabledOnEdit(false);
        id.setRequired(true);
        polje("Šifra", id, 0, 60);
        naziv.setAttributeName("naziv");
        naziv.setRequired(true);
        polje("Naziv", naziv, 1, 250);
        kratakNaziv.setAttributeName("kratakNaziv");
        // Enter in the last form field saves the record through snimiPodatke, so a user can fill a
        // whole record from the keyboard.
        kratakNaziv.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    snimiPodatke();
                }
            }
        });
        polje("Kratak naziv", kratakNaziv, 2, 120);

        // All four parts share one left-aligned column; vertically only the grid can grow (up to
        // Short.MAX_VALUE), while the toolbars and the form keep their preferred heights.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 340, GroupLayout.PREFERRED_SIZE)
                    .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(grid, GroupLayout.PREFERRED_SIZE, 460, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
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
     * Adds a filterable, sortable text column bound to the attribute atribut, with header naslov
     * and preferred width sirina.
     */
    private void kolona(String atribut, String naslov, int sirina) {
        TextColumn kolona = new TextColumn();
        kolona.setColumnName(atribut);
        kolona.setHeaderColumnName(naslov);
        kolona.setPreferredWidth(sirina);
        kolona.setColumnFilterable(true);
        kolona.setColumnSortable(true);
        grid.getColumnContainer().add(kolona);
    }

    /**
     * Puts a label in grid column 0 and the control in column 1 of row y. sirina is added as ipadx
     * padding to the control's minimum width rather than setting an exact width. For example,
     * polje("Naziv", naziv, 1, 250) puts the label at (0,1) and the field at (1,1), widened by 250
     * pixels.
     */
    private void polje(String labela, Component kontrola, int y, int sirina) {
        LabelControl l = new LabelControl();
        l.setLabel(labela);
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = y;
        c.anchor = GridBagConstraints.LINE_END;
        c.insets = new java.awt.Insets(1, 1, 0, 0);
        formPanel.add(l, c);
        c = new GridBagConstraints();
        c.gridx = 1;
        c.gridy = y;
        c.ipadx = sirina;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new java.awt.Insets(1, 1, 0, 0);
        formPanel.add(kontrola, c);
    }

    /**
     * Discards the current edit only after the user confirms. The form goes back to read-only and
     * is refilled from the selected row only when the grid has rows, so it is not reloaded when
     * there is nothing to show.
     */
    private void reloadButton2ActionPerformed() {
        if (OptionPane.showConfirmDialog(this, "Da li obustavljate promene ?", "Prekid ažuriranja",
                javax.swing.JOptionPane.YES_NO_OPTION) == javax.swing.JOptionPane.YES_OPTION) {
            formPanel.setMode(Consts.READONLY);
            if (grid.getVOListTableModel().getRowCount() > 0) {
                formPanel.reload();
            }
        }
    }

    public void snimiPodatke() {
        // The mode is read before save() so the insert check below sees the mode the record was
        // saved in, whatever save() sets afterwards.
        int modeForme = formPanel.getMode();
        if (formPanel.save()) {
            if (modeForme == Consts.INSERT) {
                // doClick fires the button's action but no mouse events, so the mouseReleased
                // focus handler on insertButton1 does not run; that is why id is focused
                // explicitly on the next line.
                insertButton1.doClick();
                id.requestFocus();
            }
        } else {
            // When save() returns false, the user is told the input was wrong and focus goes back
            // to the first field; the form stays in its current mode.
            OptionPane.showMessageDialog(this, "Pogrešan upis\n pokusajte ponovo !!!", "AisPmm (greška)",
                    javax.swing.JOptionPane.INFORMATION_MESSAGE);
            id.requestFocus();
        }
    }

    private EditButton editButton1;
    private FilterButton filterButton1;
    private Form formPanel;
    private GridControl grid;
    private TextControl id;
    private InsertButton insertButton1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private TextControl kratakNaziv;
    private NavigatorBar navigatorBar1;
    private NavigatorBar navigatorBar2;
    private TextControl naziv;
    private ReloadButton reloadButton1;
    private ReloadButton reloadButton2;
    private SaveButton saveButton1;
}
