/*
 * Builds a Swing panel for production plan rows: an OpenSwing grid lists the rows (producer name,
 * period, quantity, discount), and a detail form below edits one row. jBinit creates the controls,
 * then attaches PartneriPlanGridController to the grid as both controller and data locator, and
 * PartneriPlanDetaljFrameController to the form. It then registers a PERIOD domain in a new
 * ClientSettings and links the form to the grid by partneriPlanId, so the selected grid row drives
 * the form. The handlers cover the keyboard flow: Enter on the discount saves and, after an
 * insert, opens another insert; Escape or the form's reload button drops the edit and re-links the
 * form to the grid.
 */
package org.alrorex.sifarnici.partneri.plan;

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
import java.util.Hashtable;
import java.util.Properties;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle;

import org.openswing.swing.client.ComboBoxControl;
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
import org.openswing.swing.domains.java.Domain;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.internationalization.java.XMLResourcesFactory;
import org.openswing.swing.permissions.java.ButtonsAuthorizations;
import org.openswing.swing.table.columns.client.ComboColumn;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.client.ClientSettings;
import org.openswing.swing.util.java.Consts;

/**
 * Panel holding a grid toolbar, the grid, a form toolbar and the detail form, stacked top to
 * bottom; the controllers read and drive these controls through the public getters.
 */
public class PartneriPlanFrame extends JPanel{
    /**
     * Created in jBinit with this panel passed in; it serves the grid as both event controller and
     * data locator.
     */
    PartneriPlanGridController gridController=null;
    /**
     * Form controller, also given this panel; the name handlers call it to search producers and to
     * react to a typed name.
     */
    PartneriPlanDetaljFrameController detaljController=null;
    /**
     * Kept only so callers can reach it through getjTabbedPane; it stays null when the no-argument
     * constructor is used.
     */
    JTabbedPane jTabbedPane=null;

    /**
     * Attribute names treated as the primary key when the form is linked to the grid; poveziSaGrid
     * replaces the set on every call.
     */
    HashSet pkId;

    private JPanel jPanel11;
    private DeleteButton deleteButton4;
    private EditButton editButton1;
    private SaveButton saveButton1;
    private ReloadButton reloadButton5;
    private NavigatorBar navigatorBar5;
    private GridControl grid;
    private IntegerColumn integerColumn4;
    private TextColumn textColumn5;
    private ComboColumn periodGrid;
    private DecimalColumn decimalColumn1;
    private DecimalColumn decimalColumn2;
    private JPanel jPanel12;
    private ReloadButton reloadButton6;
    private NavigatorBar navigatorBar6;
    private InsertButton insertButton2;
    private EditButton editButton2;
    private CopyButton copyButton2;
    private SaveButton saveButton2;
    private Form formUnos;
    private NumericControl partneriPlanId;
    private LabelControl labelControl29;
    private TextControl nazivProizvodjaca;
    private JButton traziPravac;
    private ComboBoxControl periodForm;
    private LabelControl labelControl36;
    private LabelControl labelControl37;
    private NumericControl rabat;
    private LabelControl labelControl38;
    private NumericControl partneriPlanId1;
    private NumericControl kolicina;
    private LabelControl labelControl39;

    /**
     * Leaves jTabbedPane null, so getjTabbedPane returns null for panels built this way.
     */
    public PartneriPlanFrame() {
        jBinit();
    }

    public PartneriPlanFrame(JTabbedPane jTabbedPane) {
            this.jTabbedPane=jTabbedPane;
            jBinit();
    }

    /**
     * The order matters: controls must exist before controllers are attached, and ClientSettings
     * must exist before the period domain is set on columns and the grid is linked.
     */
    private void jBinit() {
        Hashtable domains = new Hashtable();
        Hashtable xmlFiles = new Hashtable();
        Properties initialLanguage=new Properties();
        ButtonsAuthorizations auth = new ButtonsAuthorizations();
        auth.addButtonAuthorization("F1",true,true,true);
        // Must run first, because every following line dereferences grid, formUnos or the period
        // controls, which are null until initComponents assigns them.
        initComponents();
        gridController = new PartneriPlanGridController(this);
        grid.setController(gridController);
        // The same controller object supplies the rows, so a grid reload goes through
        // PartneriPlanGridController.
        grid.setGridDataLocator(gridController);
        grid.setOrderWithLoadData(false);

        detaljController = new PartneriPlanDetaljFrameController(this);
        formUnos.setFormController(detaljController);
        // The form starts read-only and leaves that mode only through its insert, edit or copy
        // buttons.
        formUnos.setMode(Consts.READONLY);
        // Maps the stored integer codes 0, 1 and 2 to display labels; a row with period 1
        // therefore shows "1-Kvartalni" in both the grid column and the form combo.
        Domain periodDomain = new Domain("PERIOD");
        periodDomain.addDomainPair(new Integer(0), "0-Mesečni");
        periodDomain.addDomainPair(new Integer(1), "1-Kvartalni");
        periodDomain.addDomainPair(new Integer(2), "2-Šestomesečni");
        domains.put(periodDomain.getDomainId(), periodDomain);
  	String noviXmlEn="xml/Resources_en.xml";
  	String noviXmlSr="xml/Resources_sr.xml";
  	xmlFiles.put("EN",noviXmlEn);
  	xmlFiles.put("SR",noviXmlSr);

        // The getInstance call on the next line relies on this construction having registered the
        // settings globally, so creating another panel replaces the resources and domains in use.
        new ClientSettings(new XMLResourcesFactory(xmlFiles, false), domains);
        ClientSettings.getInstance().setLanguage("SR");

        // The grid column and the form combo share one domain object, so their labels always
        // agree.
        periodGrid.setDomain(periodDomain);
        periodForm.setDomain(periodDomain);
        // Linking comes last, once the form controller, grid controller and domains are in place.
        poveziSaGrid();
    }

    public GridControl getGrid() {
        return grid;
    }

    public Form getFormUnos() {
        return formUnos;
    }

    /**
     * Returns the grid controller; the form controller is not exposed.
     */
    public PartneriPlanGridController getController() {
        return gridController;
    }

    /**
     * Lets the controllers read the typed producer name and move focus back to it.
     */
    public TextControl getNazivProizvodjaca() {
        return nazivProizvodjaca;
    }

    public JTabbedPane getjTabbedPane() {
        return jTabbedPane;
    }

    /**
     * Creates every control, binds grid columns and form fields to properties of two value-object
     * classes by attribute name, assigns toolbar buttons to the grid and the form, and lays
     * everything out. The form uses GridBagLayout and the whole panel uses GroupLayout.
     */
    private void initComponents() {
        jPanel11 = new JPanel();
        deleteButton4 = new DeleteButton();
        editButton1 = new EditButton();
        saveButton1 = new SaveButton();
        reloadButton5 = new ReloadButton();
        navigatorBar5 = new NavigatorBar();
        grid = new GridControl();
        integerColumn4 = new IntegerColumn();
        textColumn5 = new TextColumn();
        periodGrid = new ComboColumn();
        decimalColumn1 = new DecimalColumn();
        decimalColumn2 = new DecimalColumn();
        jPanel12 = new JPanel();
        insertButton2 = new InsertButton();
        editButton2 = new EditButton();
        copyButton2 = new CopyButton();
        saveButton2 = new SaveButton();
        reloadButton6 = new ReloadButton();
        navigatorBar6 = new NavigatorBar();
        formUnos = new Form();
        nazivProizvodjaca = new TextControl();
        labelControl29 = new LabelControl();
        partneriPlanId = new NumericControl();
        traziPravac = new JButton();
        labelControl36 = new LabelControl();
        periodForm = new ComboBoxControl();
        labelControl37 = new LabelControl();
        rabat = new NumericControl();
        kolicina = new NumericControl();
        labelControl38 = new LabelControl();
        labelControl39 = new LabelControl();
        partneriPlanId1 = new NumericControl();

        // Grid toolbar: delete, edit, save, reload and navigator. It has no insert button, so new
        // rows are entered only through the form.
        jPanel11.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        jPanel11.add(deleteButton4);

        jPanel11.add(editButton1);

        jPanel11.add(saveButton1);

        // Reload here empties the grid before fetching, rather than reloading the form.
        reloadButton5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                reloadButton5ActionPerformed(e);
            }
        });

        jPanel11.add(reloadButton5);

        jPanel11.add(navigatorBar5);

        // The grid does not fetch on its own at startup; rows appear once a reload is triggered,
        // for example by reloadButton5.
        grid.setAutoLoadData(false);
        grid.setDeleteButton(deleteButton4);
        grid.setEditButton(editButton1);
        grid.setNavBar(navigatorBar5);
        grid.setReloadButton(reloadButton5);
        grid.setSaveButton(saveButton1);
        // Column names below must match property names of this value-object class, because
        // OpenSwing reads the cells through them.
        grid.setValueObjectClassName("org.alrorex.VOObjekti.partneri.PartneriPlanGridVO");
        // Hidden id column; it still carries partneriPlanId, the key poveziSaGrid uses to tie the
        // form to the selected row.
        integerColumn4.setColumnName("partneriPlanId");
        integerColumn4.setColumnVisible(false);
        integerColumn4.setHeaderColumnName("iD");
        grid.getColumnContainer().add(integerColumn4);
        textColumn5.setColumnFilterable(true);
        textColumn5.setColumnName("nazivProizvodjaca");
        textColumn5.setColumnSortable(true);
        textColumn5.setHeaderColumnName("Proizvođač");
        textColumn5.setPreferredWidth(250);
        grid.getColumnContainer().add(textColumn5);
        periodGrid.setColumnFilterable(true);
        periodGrid.setColumnName("period");
        periodGrid.setColumnSortable(true);
        // Period, quantity and discount can be changed directly in the grid while it is in edit
        // mode; the name and id cannot.
        periodGrid.setEditableOnEdit(true);
        periodGrid.setHeaderColumnName("Period");
        periodGrid.setPreferredWidth(150);
        grid.getColumnContainer().add(periodGrid);
        decimalColumn1.setColumnFilterable(true);
        decimalColumn1.setColumnName("kolicina");
        decimalColumn1.setColumnSortable(true);
        // Quantity uses three decimals; with hidden zero digits, 12.5 shows as 12.5 rather than
        // 12.500.
        decimalColumn1.setDecimals(3);
        decimalColumn1.setEditableOnEdit(true);
        decimalColumn1.setGrouping(true);
        decimalColumn1.setHeaderColumnName("Količina");
        decimalColumn1.setHideZeroDigits(true);
        decimalColumn1.setPreferredWidth(120);
        grid.getColumnContainer().add(decimalColumn1);
        decimalColumn2.setColumnFilterable(true);
        decimalColumn2.setColumnName("rabat");
        decimalColumn2.setColumnSortable(true);
        decimalColumn2.setDecimals(2);
        decimalColumn2.setEditableOnEdit(true);
        decimalColumn2.setGrouping(true);
        decimalColumn2.setHeaderColumnName("%Rabat");
        decimalColumn2.setHideZeroDigits(true);
        decimalColumn2.setPreferredWidth(80);
        grid.getColumnContainer().add(decimalColumn2);
        jPanel12.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        // Mouse-released rather than action listeners on insert and edit: they only move focus to
        // the name field after a click.
        insertButton2.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent e) {
                insertButton2MouseReleased(e);
            }
        });

        jPanel12.add(insertButton2);
        editButton2.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent e) {
                editButton2MouseReleased(e);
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

        // The form edits PartneriPlanVO, a different class from the grid's PartneriPlanGridVO;
        // linked attributes such as partneriPlanId must exist in both.
        formUnos.setVOClassName("org.alrorex.VOObjekti.partneri.PartneriPlanVO");
        formUnos.setCopyButton(copyButton2);
        formUnos.setEditButton(editButton2);
        formUnos.setInsertButton(insertButton2);
        formUnos.setReloadButton(reloadButton6);
        formUnos.setSaveButton(saveButton2);
        formUnos.setLayout(new GridBagLayout());

        // Required, so the form refuses to save while the name is empty.
        nazivProizvodjaca.setAttributeName("nazivProizvodjaca");
        nazivProizvodjaca.setRequired(true);
        nazivProizvodjaca.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                nazivProizvodjacaKeyReleased(e);
            }
        });

        // Form grid: row 0 holds the id and producer key, row 1 the name across columns 1 to 5
        // with the search button at column 6, row 2 the period, quantity and discount pairs.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        formUnos.add(nazivProizvodjaca, gridBagConstraints);

        labelControl29.setLabel("Id");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        formUnos.add(labelControl29, gridBagConstraints);

        // The id is never editable and is excluded from copies, so a copied record gets no old
        // key.
        partneriPlanId.setAttributeName("partneriPlanId");
        partneriPlanId.setCanCopy(false);
        partneriPlanId.setEnabled(false);
        partneriPlanId.setEnabledOnEdit(false);
        partneriPlanId.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        formUnos.add(partneriPlanId, gridBagConstraints);

        // Small fixed 18x18 icon button with no margin and no focus, so clicking it leaves focus
        // in the name field.
        traziPravac.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif")));
        traziPravac.setToolTipText("<html>Prikaži sve<br>\ngrupe partnera</html>");
        traziPravac.setAlignmentY(0.0F);
        traziPravac.setFocusable(false);
        traziPravac.setMargin(new Insets(0, 0, 0, 0));
        traziPravac.setPreferredSize(new Dimension(18, 18));
        traziPravac.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                traziPravacActionPerformed(e);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        formUnos.add(traziPravac, gridBagConstraints);

        labelControl36.setLabel("%Rabat");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        formUnos.add(labelControl36, gridBagConstraints);

        periodForm.setAttributeName("period");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        formUnos.add(periodForm, gridBagConstraints);

        labelControl37.setLabel("Proizvodjač");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        formUnos.add(labelControl37, gridBagConstraints);

        // Discount is the last field of the entry row; Enter here saves through snimiPodatke.
        rabat.setAttributeName("rabat");
        rabat.setDecimals(2);
        rabat.setHideZeroDigits(true);
        rabat.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                rabatKeyReleased(e);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        formUnos.add(rabat, gridBagConstraints);

        kolicina.setAttributeName("kolicina");
        kolicina.setDecimals(3);
        kolicina.setHideZeroDigits(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        formUnos.add(kolicina, gridBagConstraints);

        labelControl38.setLabel("Period");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        formUnos.add(labelControl38, gridBagConstraints);

        labelControl39.setLabel("Količina");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        formUnos.add(labelControl39, gridBagConstraints);

        // Read-only field bound to proizvodjaciId; like the id it is never editable and not
        // copied.
        partneriPlanId1.setAttributeName("proizvodjaciId");
        partneriPlanId1.setCanCopy(false);
        partneriPlanId1.setEnabled(false);
        partneriPlanId1.setEnabledOnEdit(false);
        partneriPlanId1.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        formUnos.add(partneriPlanId1, gridBagConstraints);

        // The grid is the only part that stretches vertically (preferred height 139, no maximum);
        // toolbars and form keep their preferred sizes.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel12, GroupLayout.PREFERRED_SIZE, 362, GroupLayout.PREFERRED_SIZE)
                    .addComponent(formUnos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel11, GroupLayout.PREFERRED_SIZE, 335, GroupLayout.PREFERRED_SIZE)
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

    private void insertButton2MouseReleased(MouseEvent e) {
        nazivProizvodjaca.requestFocus();
    }

    private void editButton2MouseReleased(MouseEvent e) {
        nazivProizvodjaca.requestFocus();
    }

    /**
     * Asks before dropping changes. On yes, the form goes back to read-only; if the grid has rows,
     * the form is re-linked and reloaded from the selected row, and on an empty grid it simply
     * stays read-only.
     */
    private void reloadButton6ActionPerformed(ActionEvent e) {
        int izbor=OptionPane.showConfirmDialog(this, "Da li obustavljate promene ?",
                                               "Prekid ažuriranja",
                                               javax.swing.JOptionPane.YES_NO_OPTION,
                                               javax.swing.JOptionPane.INFORMATION_MESSAGE);
        if(izbor==javax.swing.JOptionPane.YES_OPTION) {
            formUnos.setMode(Consts.READONLY);
            if(grid.getVOListTableModel().getRowCount()>0) {
            poveziSaGrid();
            formUnos.reload();
            }
        }
    }

    /**
     * Escape cancels like the reload button but without confirmation, and only when the grid has
     * rows; on an empty grid it does nothing. Enter with an empty name keeps focus; otherwise the
     * form controller handles the typed name.
     */
    private void nazivProizvodjacaKeyReleased(KeyEvent e) {
        if(e.getKeyCode()==KeyEvent.VK_ESCAPE && grid.getVOListTableModel().getRowCount()>0){
            formUnos.setMode(Consts.READONLY);
            poveziSaGrid();
            formUnos.reload();
        }
        if(e.getKeyCode()==KeyEvent.VK_ENTER) {
           if(nazivProizvodjaca.getText().length()==0) nazivProizvodjaca.requestFocus();
           else detaljController.unesenNazivProizvodjaca();
        }
    }

    /**
     * An empty search term is passed, so the search starts without a filter.
     */
    private void traziPravacActionPerformed(ActionEvent e) {
        detaljController.traziProizvodjaca("");

    }

    private void rabatKeyReleased(KeyEvent e) {
        if(e.getKeyCode()==KeyEvent.VK_ENTER) snimiPodatke();
    }

    /**
     * clearData first, so rows from the previous load do not remain while reloadData fetches
     * through the grid controller.
     */
    private void reloadButton5ActionPerformed(ActionEvent e) {
        grid.clearData();
        grid.reloadData();
    }
    /**
     * Builds a fresh key set holding partneriPlanId and links the form to the grid; navigatorBar6
     * is passed so the form's navigator moves through the grid rows.
     */
    public  final  void poveziSaGrid(){
        pkId=new HashSet();
        pkId.add("partneriPlanId");
        formUnos.linkGrid(grid,pkId,true,true,true,navigatorBar6);
    }

    /**
     * Saves the form; on success after an insert it opens a new insert, and on failure it shows a
     * message and returns focus to the name field.
     */
    public void snimiPodatke() {
       // Read before save, because a successful save can take the form out of insert mode, and the
       // check below needs the mode the save started in.
       int modeForme=formUnos.getMode();
       if (formUnos.save()) {
        // after a successful insert, start the next insert right away
        if(modeForme==Consts.INSERT) {
        // doClick fires the button's action but no mouse events, so insertButton2MouseReleased
        // does not run and focus must be requested on the next line.
        insertButton2.doClick();
        nazivProizvodjaca.requestFocus();
        }
} else {
   // Any failed save, including a missing required name, ends here with the same generic message.
   OptionPane.showMessageDialog(this,"Pogrešan upis\n pokusajte ponovo !!!\n",
                                "AisPmm (greška)", javax.swing.JOptionPane.
       INFORMATION_MESSAGE);
   nazivProizvodjaca.requestFocus();
}  }
}
