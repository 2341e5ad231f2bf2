/*
 * Shows the replacement items recorded for one article as a grid (code, name, unit, percentage),
 * with an entry form for a single replacement record below it. The grid takes its rows and delete
 * handling from ArtikliZamenaGridController, and the form is driven by
 * ArtikliZamenaDetaljFrameController. The form is tied to the grid by the key attribute
 * artikliZamenaId through poveziSaGrid. That link is re-applied on panel focus, on a confirmed
 * form reload, and by the grid controller after each load and double-click. The grid never loads
 * by itself: a reload comes from its reload button or from Esc in the code field. Enter in the
 * coefficient field saves the form, and after a successful insert a copy is started for the next
 * entry.
 */
package org.alrorex.sifarnici.art.zamena;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashSet;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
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
import org.openswing.swing.util.java.Consts;

public class ArtikliZamenaFrame extends JPanel 
{
    /**
     * Created in jBinit and serves both as the grid's controller and as its data locator.
     */
    ArtikliZamenaGridController gridController= null;
    /**
     * Created in jBinit; it handles the form and the code lookup that textSifraKeyReleased starts.
     */
    ArtikliZamenaDetaljFrameController detaljController= null;
    /**
     * Key attribute names passed to linkGrid; poveziSaGrid rebuilds it on every call, so it always
     * holds exactly "artikliZamenaId".
     */
    HashSet pkId ; 
    /**
     * Stored and returned by setSifru/getSifru only; nothing else in this class reads it.
     */
    String sifra=null;
    /**
     * Stays null with the no-arg constructor; the grid controller sets the tab icon through
     * getjTabbedPane after each load.
     */
    JTabbedPane jTabbedPane=null;
    
    
    /**
     * Default constructor
     */
    public ArtikliZamenaFrame() 
    {
        jBinit();
    }
    
    public ArtikliZamenaFrame(JTabbedPane jTabbedPane) 
    {
        // Stored before jBinit so the controllers created there can already reach the tabbed pane.
        this.jTabbedPane=jTabbedPane;
        jBinit();
    }
    
    /**
     * Component initialization
     */
    private void jBinit()
    {
        // Must come first, because grid and formUnos are only created here; binding them
        // afterwards would hit null fields.
        initComponents();

        // bindovanje
        gridController = new ArtikliZamenaGridController(this);
        grid.setController( gridController );
        grid.setGridDataLocator( gridController ) ;
        // Loading data does not reset the grid's ordering, so the SQL's ORDER BY artikli.sifra
        // sets the order on a plain reload.
        grid.setOrderWithLoadData(false);

        detaljController = new ArtikliZamenaDetaljFrameController(this);
        formUnos.setFormController( detaljController) ;
        // The form starts read-only, and the user switches it to insert or edit with its buttons.
        formUnos.setMode(Consts.READONLY);
        
        // grid nije normalno povezan sa formom za unos
        poveziSaGrid();
    }
     
    /*** GET ***/
    public GridControl getGrid() 
    {
        return grid;
    }
    public Form getFormUnos()
    {
        return this.formUnos;
    }
    public ArtikliZamenaGridController getController()
    {
        return gridController;
    }
    
    public TextControl getTextSifra()
    {
        return textSifra;
    }
    public TextControl getNaziv()
    {
        return naziv;
    }
    public TextControl getJmer()
    {
        return jmer;
    }
    public NumericControl getProcenat()
    {
        return procenat;
    }
    public NumericControl getArtikliZamenaId()
    {
        return artikliZamenaId;
    }
    public JTabbedPane getjTabbedPane()
    {
        return jTabbedPane;
    }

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
        decimalColumn1 = new DecimalColumn();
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

        addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                formFocusGained(evt);
            }
        });

        // FlowLayout alignment 0 is LEFT, with no horizontal or vertical gaps, so the toolbar
        // buttons sit packed at the left.
        jPanel11.setLayout(new FlowLayout(0, 0, 0));

        jPanel11.add(deleteButton4);
        reloadButton5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                reloadButton5ActionPerformed(e);
            }
        });

        jPanel11.add(reloadButton5);
        jPanel11.add(navigatorBar5);

        // With auto-load off, the grid stays empty until reloadData is called; the controller's
        // foreign key must be set before that call, because loadData filters on it.
        grid.setAutoLoadData(false);
        grid.setDeleteButton(deleteButton4);
        grid.setNavBar(navigatorBar5);
        grid.setReloadButton(reloadButton5);
        // Each column name below must match a property of this value object and a key of the
        // attribute-to-column map in the controller's loadData.
        grid.setValueObjectClassName("org.alrorex.VOObjekti.artikli.ZamenaArtiklaGridVO");
        // Hidden id column whose value is the key that poveziSaGrid uses to match the form's
        // record to the selected row.
        integerColumn4.setColumnName("artikliZamenaId");
        integerColumn4.setColumnVisible(false);
        integerColumn4.setHeaderColumnName("iD");
        grid.getColumnContainer().add(integerColumn4);
        textColumn5.setColumnFilterable(true);
        textColumn5.setColumnName("sifraZamene");
        textColumn5.setColumnSortable(true);
        textColumn5.setHeaderColumnName("Šifra");
        grid.getColumnContainer().add(textColumn5);
        textColumn6.setColumnFilterable(true);
        textColumn6.setColumnName("nazivZamene");
        textColumn6.setColumnSortable(true);
        textColumn6.setHeaderColumnName("Naziv zamene");
        textColumn6.setPreferredWidth(200);
        grid.getColumnContainer().add(textColumn6);
        textColumn1.setColumnName("jmerZamene");
        textColumn1.setHeaderColumnName("Jmer");
        textColumn1.setPreferredWidth(50);
        grid.getColumnContainer().add(textColumn1);
        decimalColumn1.setColumnName("procenat");
        decimalColumn1.setDecimals(2);
        decimalColumn1.setHeaderColumnName("Procenat");
        decimalColumn1.setPreferredWidth(80);
        grid.getColumnContainer().add(decimalColumn1);

        jPanel12.setLayout(new FlowLayout(0, 0, 0));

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
            public void actionPerformed(ActionEvent e) {
                reloadButton6ActionPerformed(e);
            }
        });
        jPanel12.add(reloadButton6);
        jPanel12.add(navigatorBar6);

        // The form uses its own value object class, separate from the grid's, while sharing
        // attribute names such as sifraZamene and artikliZamenaId.
        formUnos.setVOClassName("org.alrorex.VOObjekti.artikli.ZamenaArtiklaVO");
        formUnos.setCopyButton(copyButton2);
        formUnos.setEditButton(editButton2);
        formUnos.setInsertButton(insertButton2);
        formUnos.setReloadButton(reloadButton6);
        formUnos.setSaveButton(saveButton2);
        formUnos.setLayout(new GridBagLayout());

        // The code field is the only field editable on both insert and edit that also drives
        // lookups; its key handler reacts to Esc, F1, Enter and Tab.
        textSifra.setAttributeName("sifraZamene");
        textSifra.setCanCopy(false);
        textSifra.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                textSifraKeyReleased(evt);
            }
        });
        // Row 0 of the form holds the code label and field, the Id label and field, and the unit
        // field at column 4.
        GridBagConstraints gbc = new GridBagConstraints();

        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.ipadx = 30;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets(1, 1, 0, 0);
        formUnos.add(textSifra, gbc);

        artikliZamenaId.setAttributeName("artikliZamenaId");
        artikliZamenaId.setCanCopy(false);
        // The id can't be typed in any mode, because all three enabled flags are off; it is only
        // shown.
        artikliZamenaId.setEnabled(false);
        artikliZamenaId.setEnabledOnEdit(false);
        artikliZamenaId.setEnabledOnInsert(false);
        gbc = new GridBagConstraints();

        gbc.gridx = 3;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets(1, 1, 0, 0);
        formUnos.add(artikliZamenaId, gbc);

        naziv.setAttributeName("nazivZamene");
        naziv.setCanCopy(false);
        // Name and unit are display-only in every form mode; the code field's lookup drives what
        // they show.
        naziv.setEnabled(false);
        naziv.setEnabledOnEdit(false);
        naziv.setEnabledOnInsert(false);
        gbc = new GridBagConstraints();

        // The name field spans four columns in row 1, so it runs under code, Id and unit.
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.gridwidth = 4;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets(1, 1, 0, 0);
        formUnos.add(naziv, gbc);

        jmer.setAttributeName("jmerZamene");
        jmer.setCanCopy(false);
        jmer.setEnabled(false);
        jmer.setEnabledOnEdit(false);
        jmer.setEnabledOnInsert(false);
        gbc = new GridBagConstraints();

        gbc.gridx = 4;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets(1, 1, 0, 0);
        formUnos.add(jmer, gbc);

        labelControl29.setLabel("Id");
        gbc = new GridBagConstraints();

        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.LINE_END;
        gbc.insets = new Insets(1, 1, 0, 0);
        formUnos.add(labelControl29, gbc);

        labelControl31.setLabel("Šifra");
        gbc = new GridBagConstraints();

        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.LINE_END;
        gbc.insets = new Insets(1, 1, 0, 0);
        formUnos.add(labelControl31, gbc);

        labelControl34.setText("Količina");
        gbc = new GridBagConstraints();

        gbc.gridx = 2;
        gbc.gridy = 2;
        gbc.anchor = GridBagConstraints.LINE_END;
        gbc.insets = new Insets(1, 1, 0, 0);
        formUnos.add(labelControl34, gbc);

        procenat.setAttributeName("procenat");
        procenat.setDecimals(2);
        // Guards the percentage field: entering it while the code is blank sends the focus back to
        // the code field.
        procenat.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                procenatFocusGained(evt);
            }
        });
        gbc = new GridBagConstraints();

        gbc.gridx = 1;
        gbc.gridy = 2;
        gbc.ipadx = 30;
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.insets = new Insets(1, 1, 0, 0);
        formUnos.add(procenat, gbc);

        kolicina.setAttributeName("kolicina");
        // Quantity keeps 3 decimals, percentage 2 and coefficient 8.
        kolicina.setDecimals(3);
        gbc = new GridBagConstraints();

        gbc.gridx = 3;
        gbc.gridy = 2;
        gbc.ipadx = 20;
        gbc.anchor = GridBagConstraints.LINE_START;
        formUnos.add(kolicina, gbc);

        koeficijent.setAttributeName("koeficijent");
        koeficijent.setDecimals(8);
        // Enter is caught on key press in this last field, which makes it the save trigger for the
        // whole form.
        koeficijent.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                koeficijentKeyPressed(evt);
            }
        });
        gbc = new GridBagConstraints();

        gbc.gridx = 1;
        gbc.gridy = 3;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.insets = new Insets(1, 1, 0, 0);
        formUnos.add(koeficijent, gbc);

        labelControl35.setLabel("Naziv");
        gbc = new GridBagConstraints();

        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.anchor = GridBagConstraints.LINE_END;
        gbc.insets = new Insets(1, 1, 0, 0);
        formUnos.add(labelControl35, gbc);

        labelControl36.setLabel("Procenat");
        gbc = new GridBagConstraints();

        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.anchor = GridBagConstraints.LINE_END;
        gbc.insets = new Insets(1, 1, 0, 0);
        formUnos.add(labelControl36, gbc);

        labelControl37.setText("Koeficijent");
        gbc = new GridBagConstraints();

        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.anchor = GridBagConstraints.LINE_END;
        gbc.insets = new Insets(1, 1, 0, 0);
        formUnos.add(labelControl37, gbc);

        // Vertically the layout stacks grid toolbar, grid, form toolbar and form with no gaps.
        // Only the grid can grow: its default minimum, preferred height 119 and maximum
        // Short.MAX_VALUE let it take any extra height. Horizontally each block keeps a fixed
        // preferred width, and the grid is widest at 461.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING).
            addGroup(layout.createSequentialGroup().
                addGap(0, 0, 0).
                addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jPanel11, GroupLayout.PREFERRED_SIZE, 273, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel12, GroupLayout.PREFERRED_SIZE, 362, GroupLayout.PREFERRED_SIZE)
                    .addComponent(formUnos, GroupLayout.PREFERRED_SIZE, 425, GroupLayout.PREFERRED_SIZE)
                    .addComponent(grid, GroupLayout.PREFERRED_SIZE, 461, GroupLayout.PREFERRED_SIZE)
                ).
                addContainerGap()
            )
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING).
            addGroup(layout.createSequentialGroup().
                addGap(0, 0, 0).
                addComponent(jPanel11, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).
                addGap(0, 0, 0).
                addComponent(grid, GroupLayout.DEFAULT_SIZE, 119, Short.MAX_VALUE).
                addGap(0, 0, 0).
                addComponent(jPanel12, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).
                addGap(0, 0, 0).
                addComponent(formUnos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).
                addGap(0, 0, 0)
            )
        );

    }

    /**
     * Puts the cursor in the code field as soon as insert is clicked, so entry starts from the
     * code.
     */
    private void insertButton2MouseReleased(MouseEvent evt) {
        textSifra.requestFocus();
    }

    private void editButton2MouseReleased(MouseEvent evt) {
        textSifra.requestFocus();
    }

    /**
     * The form's reload button discards edits only after a YES. Any other answer leaves the form
     * in its current mode with the edits kept.
     */
    private void reloadButton6ActionPerformed(ActionEvent evt) {
        int izbor=OptionPane.showConfirmDialog(this,"Da li obustavljate promene ?",
                                   "Prekid ažuriranja",
                                   javax.swing.JOptionPane.YES_NO_OPTION,
                                   javax.swing.JOptionPane.INFORMATION_MESSAGE);

        if(izbor== javax.swing.JOptionPane.YES_OPTION)
        {
            formUnos.setMode(Consts.READONLY);
            // Relinking and reloading happen only when the grid has rows. With an empty grid the
            // form just becomes read-only, since there is no selected record to show.
            if (grid.getVOListTableModel().getRowCount()>0)
            {
                poveziSaGrid();
                formUnos.reload();
            }
        }
    }

    /**
     * The three checks are independent, but one event carries a single key code, so at most one
     * branch runs per key release.
     */
    private void textSifraKeyReleased(KeyEvent evt) {

        // ako je ESC i grid ima redova
        if (evt.getKeyCode()==java.awt.event.KeyEvent.VK_ESCAPE &&
            ( grid.getVOListTableModel().getRowCount()>0))
        {
            // Esc throws away the current rows and queries them again; with an empty grid it does
            // nothing.
            grid.clearData();
            grid.reloadData();
        }

        // ako je F1 onda pretraga šifre
        if (evt.getKeyCode()==java.awt.event.KeyEvent.VK_F1)
        {
            this.textSifra.requestFocus();
            // F1 starts the code lookup with an empty search string.
            detaljController.traziSifru("");
        }

        // ako je ENTER ili TAB I NEMAMO UPISANO NISTA
        if ((evt.getKeyCode()==java.awt.event.KeyEvent.VK_ENTER || evt.getKeyCode()==java.awt.event.KeyEvent.VK_TAB)&&
             (textSifra.getText().length()==0 || textSifra.getText()==null))
        {
            Integer odluka=null;
            odluka=ParametriNadzor.getIntegerVrednost("ENT_SIF");
            this.textSifra.requestFocus();
            // ako je podešen sistemski parametar za prikaz spiska onda prikazi spisak
            if (odluka!=null &&  odluka.intValue()==1)
                detaljController.traziSifru("");
        }
    }

    /**
     * Relinking on every focus gain keeps the form bound to the grid after other code has changed
     * the link.
     */
    private void formFocusGained(FocusEvent evt) {
        poveziSaGrid();
    }

    private void koeficijentKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode()==KeyEvent.VK_ENTER)
        {
            snimiPodatkeAmbalaza();
        }
    }

    /**
     * Example: tabbing from an empty code field into percentage puts the cursor straight back into
     * the code field.
     */
    private void procenatFocusGained(FocusEvent evt) {
        if (textSifra.getText() == null || textSifra.getText().length() == 0)
        {
            textSifra.requestFocus();
        }
    }

    private void reloadButton5ActionPerformed(ActionEvent evt) {
        // Clearing first makes the reload replace the rows rather than add to them.
        grid.clearData();
        grid.reloadData();
    }

    /**
     * Declared final so no subclass can change what jBinit calls during construction. It links the
     * form to the grid on the key artikliZamenaId, so the form follows the selected row, and
     * navigatorBar6 moves through those rows.
     */
    public final void poveziSaGrid()
    {
        pkId = new HashSet();
        pkId.add("artikliZamenaId");
        formUnos.linkGrid(grid,pkId,true,true,true,navigatorBar6);
    }

    /**
     * The mode is read before save() because the check after it needs the mode the save started
     * in. After a successful insert, copy() opens a new record prefilled from the saved one and
     * focus returns to the code field, so records can be entered one after another. A save in edit
     * mode only stores. A failed save shows an error message and puts the cursor back on the code
     * field.
     */
    public void snimiPodatkeAmbalaza()
    {
        // beleži u kom modu je forma
        int modeForme=formUnos.getMode();
        if (formUnos.save())
        {
            if (modeForme==Consts.INSERT)
            {
                formUnos.copy();
                textSifra.requestFocus();
            }
        }
        else
        {
            OptionPane.showMessageDialog(this,"Pogrešan upis\n pokusajte ponovo !!!\n","AisPmm (greška)",javax.swing.JOptionPane.INFORMATION_MESSAGE);
            textSifra.requestFocus();
        }
    }
    /**
     * Plain setter for sifra; it neither reloads nor touches any control.
     */
    public void setSifru(String sifra)
    {
        this.sifra=sifra;
    }
    public String getSifru()
    {
        return this.sifra;
    }

    /**
     * All controls below are created in initComponents; grid, formUnos and the form fields are
     * reached from the controllers through the getters above.
     */
    private GridControl grid;
    private DeleteButton deleteButton4;
    private ReloadButton reloadButton5;
    private NavigatorBar navigatorBar5;
    private IntegerColumn integerColumn4;
    private TextColumn textColumn5;
    private TextColumn textColumn6;
    private TextColumn textColumn1;
    private DecimalColumn decimalColumn1;
    private InsertButton insertButton2;
    private EditButton editButton2;
    private CopyButton copyButton2;
    private SaveButton saveButton2;
    private ReloadButton reloadButton6;
    private NavigatorBar navigatorBar6;
    private Form formUnos;
    private NumericControl artikliZamenaId;
    private TextControl textSifra;
    private TextControl naziv;
    private TextControl jmer;
    private LabelControl labelControl29;
    private LabelControl labelControl31;
    private NumericControl kolicina;
    private LabelControl labelControl34;
    private NumericControl procenat;
    private LabelControl labelControl35;
    private LabelControl labelControl36;
    private NumericControl koeficijent;
    private LabelControl labelControl37;
    private JPanel jPanel11;
    private JPanel jPanel12;
}
