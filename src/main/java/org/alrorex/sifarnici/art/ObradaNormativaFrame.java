/*
 * Swing panel for maintaining records that pair an article and its variant with component
 * articles, each with a quantity (kolicina) and a percentage (rastur). A tree sits on the left; on
 * the right are a detail form (formPanel), a component grid (gridNormativ) with a totals row, and
 * a second entry form (formPanelUnos) linked to that grid by normativiId. The constructor builds
 * the controls and then passes this panel to four controllers, which reach the controls through
 * the public getters. Buttons, keys and tree popup items route to those controllers. Lookups go
 * through traziSifruArtikla after gore_dole is set, Enter on the rastur fields saves the form, and
 * deletes go through normativController.
 */
package org.alrorex.sifarnici.art;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.alrorex.VOObjekti.artikli.NormativDrvoGridVO;
import org.alrorex.api.VarijantaNormativComboDataLocator;
import org.openide.util.NbBundle;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.CopyButton;
import org.openswing.swing.client.DeleteButton;
import org.openswing.swing.client.EditButton;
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
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.tree.client.TreePanel;
import org.openswing.swing.util.java.Consts;

/**
 * Keeps every control as a private field and hands them out only through getters. The controllers
 * are created in the constructor after initComponents, because they take this panel and use the
 * controls at once.
 */
public class ObradaNormativaFrame extends JPanel {

    /**
     * Controller of formPanel. It also serves the code lookup (traziSifruArtikla) and the two
     * delete actions (obrisiStavkuNormativ, obrisiCeoNormativ) called from buttons, keys and the
     * tree popup.
     */
    NormativTreeObradaFrameController normativController = null;
    /**
     * Serves gridNormativ as both its controller and its data locator.
     */
    NormativTreeGridController normativGridController = null;
    /**
     * One locator instance per variant combo, each reachable through its own getter, so setting up
     * one combo's locator never touches the other two.
     */
    VarijantaNormativComboDataLocator comboLocatorVarijantaArtikal = null;
    VarijantaNormativComboDataLocator comboLocatorVarijantaSirovina = null;
    VarijantaNormativComboDataLocator comboLocatorVarijantaSirovinaUnos = null;
    /**
     * Controller of formPanelUnos, the entry form linked to gridNormativ. It serves the lookup
     * started from traziArtikal2 and sirovineSifraUnos.
     */
    NormativUnosFrameController unosFrameControler = null;
    private DefaultMutableTreeNode dragNode = null;
    /**
     * Acts as both controller and data locator of treePanel.
     */
    private NormativTreeFrameTreeController treeController = null;
    /**
     * Set to 0 before a lookup started from the article side (traziArtikal, sifraArtikla) and to 1
     * before one started from the component side (traziArtikal1, sifraSirovine,
     * sirovineSifraUnos). Readable through getGoreDole and writable through setGoreDole.
     */
    private int gore_dole = 0;

    /**
     * Attribute names that identify a grid row when formPanelUnos is linked to gridNormativ.
     * poveziSaNormativGrid fills it with the single name normativiId.
     */
    HashSet pkNormativ; // normativiId

    /** 
     * Creates new form ObradaNormativaFrame
     */
    public ObradaNormativaFrame() {
        // Must run first. Every control used below is created there, and the controllers built
        // next receive this panel and read the controls through its getters.
        initComponents();

        // treeController is created here but attached to treePanel only further down, as both tree
        // controller and tree data locator.
        treeController = new NormativTreeFrameTreeController(this);
        normativController = new NormativTreeObradaFrameController(this);
        formPanel.setFormController(normativController);
        // Both forms start read-only. Editing begins only through the insert, copy and edit
        // buttons or the tree popup items, which switch the mode.
        formPanel.setMode(Consts.READONLY);

        unosFrameControler = new NormativUnosFrameController(this);
        formPanelUnos.setFormController(unosFrameControler);
        formPanelUnos.setMode(Consts.READONLY);

        // Controller and locator are set before poveziSaNormativGrid links formPanelUnos to this
        // grid at the end of the constructor.
        normativGridController = new NormativTreeGridController(this);
        gridNormativ.setController(normativGridController);
        gridNormativ.setGridDataLocator(normativGridController);
        gridNormativ.setOrderWithLoadData(false);
        gridNormativ.setLockedRowsOnBottom(1); //To make a lock the last row on the bottom in the grid set this to 1
        //gridNormativ postavi početnu sumu 

        gridNormativ.setBottomGridDataLocator(new GridDataLocator() {
            @Override
            public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
                ArrayList rows = getTotalsNormativ();
                return new VOListResponse(rows, true, rows.size());
            }
        });

        // Styles only the totals row. Every cell gets a light grey background (RGB 220, 220, 220),
        // and the name, quantity and rastur cells are bold in the default font's face and size.
        gridNormativ.setBottomGridController(new GridController() {
            @Override
            public java.awt.Color getBackgroundColor(int row, java.lang.String attributedName, java.lang.Object value) {
                return new Color(220, 220, 220);
            }

            @Override
            public java.awt.Font getFont(int row, java.lang.String attributeName, java.lang.Object value, java.awt.Font defaultFont) {
                // Only the three columns that carry the label and the two sums are bolded.
                // Returning null for the others leaves their font to the grid's default handling.
                if (attributeName.equals("nazivSirovine") || attributeName.equals("kolicina") || attributeName.equals("rastur")) {
                    return new java.awt.Font(defaultFont.getFontName(), Font.BOLD, defaultFont.getSize());
                } else {
                    return null;
                }
            }
        });

        // Each combo reads varijanta values from its own locator and uses
        // VarijantaNormativLookupVO as its row class. The link uses the combo's own attribute name
        // on the form side. Only the varijanta column is shown, at a preferred width of 30 pixels.
        comboLocatorVarijantaArtikal = new VarijantaNormativComboDataLocator();
        varijantaCombo.setComboDataLocator(comboLocatorVarijantaArtikal);
        varijantaCombo.setComboValueObjectClassName("org.alrorex.VOObjekti.VarijantaNormativLookupVO");
        varijantaCombo.setAllColumnVisible(false);
        varijantaCombo.addCombo2ParentLink("varijanta", "varijantaCombo");
        varijantaCombo.setVisibleColumn("varijanta", true);
        varijantaCombo.setPreferredWidthColumn("varijanta", 30);

        // Same setup for the component-variant combo on formPanel, with its own locator.
        comboLocatorVarijantaSirovina = new VarijantaNormativComboDataLocator();
        sirovineVarijantaCombo.setComboDataLocator(comboLocatorVarijantaSirovina);
        sirovineVarijantaCombo.setComboValueObjectClassName("org.alrorex.VOObjekti.VarijantaNormativLookupVO");
        sirovineVarijantaCombo.setAllColumnVisible(false);
        sirovineVarijantaCombo.addCombo2ParentLink("varijanta", "sirovineVarijantaCombo");
        sirovineVarijantaCombo.setVisibleColumn("varijanta", true);
        sirovineVarijantaCombo.setPreferredWidthColumn("varijanta", 30);

        // Same setup for the component-variant combo on formPanelUnos, with its own locator.
        comboLocatorVarijantaSirovinaUnos = new VarijantaNormativComboDataLocator();
        sirovineVarijantaComboUnos.setComboDataLocator(comboLocatorVarijantaSirovinaUnos);
        sirovineVarijantaComboUnos.setComboValueObjectClassName("org.alrorex.VOObjekti.VarijantaNormativLookupVO");
        sirovineVarijantaComboUnos.setAllColumnVisible(false);
        sirovineVarijantaComboUnos.addCombo2ParentLink("varijanta", "sirovineVarijantaComboUnos");
        sirovineVarijantaComboUnos.setVisibleColumn("varijanta", true);
        sirovineVarijantaComboUnos.setPreferredWidthColumn("varijanta", 30);

        // The two formPanel combos are skipped by keyboard focus, so Tab moves only between the
        // typed fields. The combo on formPanelUnos stays focusable.
        varijantaCombo.setFocusable(false);
        sirovineVarijantaCombo.setFocusable(false);

        // The article block (code, name, unit and its search button) starts hidden. getPanelRoot
        // gives the controllers the panel so they can change that.
        jPanelRoot.setVisible(false);

        // TREE
        treePanel.setTreeController(treeController);
        treePanel.setTreeDataLocator(treeController);
        // Leaves use node.gif. Each node's icon and tooltip are taken from the iconName and
        // tooltip attributes of its value object.
        treePanel.setLeavesImageName("node.gif");
        treePanel.setIconAttributeName("iconName");
        treePanel.setTooltipAttributeName("tooltip");


        // Add from the tree. formPanel is put back to READONLY first, dropping any edit in
        // progress, and then the insert button is clicked. doClick fires no mouse events, so the
        // focus move that insertButton1MouseReleased would make is repeated here by hand.
        treePanel.addPopupMenuItem("Dodaj artikal", 'D', true, new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {

                formPanel.setMode(Consts.READONLY);

                insertButton1.doClick();

                sifraSirovine.requestFocus();
            }
        });


        treePanel.addPopupSeparator();
        // Edit from the tree. The form is set to EDIT before the edit button is clicked, and focus
        // is moved by hand for the same reason as in the add item.
        treePanel.addPopupMenuItem("Izmeni artikal", 'I', true, new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {

                formPanel.setMode(Consts.EDIT);

                editButton1.doClick();

                sifraSirovine.requestFocus();
            }
        });


        treePanel.addPopupSeparator();
        // Same action as deleteButton1. The delete runs entirely in normativController;
        // formPanel's mode is not changed here.
        treePanel.addPopupMenuItem("Obriši artikal", 'O', true, new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                normativController.obrisiStavkuNormativ();
            }
        });

        // Deletes the whole record set through obrisiCeoNormativ in normativController.
        treePanel.addPopupMenuItem("Obriši ceo normativ", 'C', true, new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {

                normativController.obrisiCeoNormativ();

            }
        });

        // Prikazi i sakri stavke menija za brisanje
        treePanel.addPopupSeparator();
        // This item and Sakri obriši toggle the two delete items. Menu items are addressed by
        // their label text, so renaming a label means changing every setMenuItemVisible and
        // setMenuItemEnabled call that names it. Choosing one item disables it and enables the
        // other, so only the opposite action is available next.
        treePanel.addPopupMenuItem("Prikaži obriši", 'P', true, new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {

                treePanel.setMenuItemVisible("Obriši artikal", true);
                treePanel.setMenuItemVisible("Obriši ceo normativ", true);
                treePanel.setMenuItemEnabled("Prikaži obriši", false);
                treePanel.setMenuItemEnabled("Sakri obriši", true);
            }
        });

        // Hides both delete items and re-enables Prikaži obriši, reversing the item above.
        treePanel.addPopupMenuItem("Sakri obriši", 'S', true, new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {

                treePanel.setMenuItemVisible("Obriši artikal", false);
                treePanel.setMenuItemVisible("Obriši ceo normativ", false);
                treePanel.setMenuItemEnabled("Prikaži obriši", true);
                treePanel.setMenuItemEnabled("Sakri obriši", false);
            }
        });

        // Runs last, after gridNormativ's controller and locator are in place. The method is
        // final, so a subclass cannot override it while this constructor calls it.
        poveziSaNormativGrid();

        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
            }
        });
    }

    /**
     * The getters give the controllers direct access to the controls. The controllers get this
     * panel in their constructors.
     */
    public TreePanel getTreePanel() {
        return treePanel;
    }

    public Form getFormPanel() {
        return formPanel;
    }

    public NumericControl getArtikliId() {
        return artikliId;
    }

    public NumericControl getVarijanta() {
        return varijanta;
    }

    public TextControl getSifraArtikla() {
        return sifraArtikla;
    }

    public TextControl getNazivArtikla() {
        return nazivArtikla;
    }

    public TextControl getJmerArtikla() {
        return jmerArtikla;
    }

    /**
     * The article block that starts hidden; callers decide when to show it.
     */
    public JPanel getPanelRoot() {
        return jPanelRoot;
    }

    public NumericControl getSirovineId() {
        return sirovineId;
    }

    public NumericControl getSirovineVarijanta() {
        return sirovineVarijanta;
    }

    public TextControl getSifraSirovine() {
        return sifraSirovine;
    }

    public TextControl getNazivSirovine() {
        return nazivSirovine;
    }

    public TextControl getJmerSirovine() {
        return jmerSirovine;
    }

    /**
     * Returns 0 or 1 as last set by the lookup handlers, or whatever setGoreDole last stored.
     */
    public int getGoreDole() {
        return gore_dole;
    }

    public void setGoreDole(int gore_dole) {
        this.gore_dole = gore_dole;
    }

    public GridControl getGridNormativ() {
        return gridNormativ;
    }

    public ComboBoxVOControl getSirovineVarijantaCombo() {
        return sirovineVarijantaCombo;
    }

    public ComboBoxVOControl getVarijantaCombo() {
        return varijantaCombo;
    }

    public ComboBoxVOControl getSirovineVarijantaComboUnos() {
        return sirovineVarijantaComboUnos;
    }

    public VarijantaNormativComboDataLocator getComboLocatorVarijantaArtikal() {
        return comboLocatorVarijantaArtikal;
    }

    public VarijantaNormativComboDataLocator getComboLocatorVarijantaSirovina() {
        return comboLocatorVarijantaSirovina;
    }

    public VarijantaNormativComboDataLocator getComboLocatorVarijantaSirovinaUnos() {
        return comboLocatorVarijantaSirovinaUnos;
    }

    public LabelControl getLabelPoruka() {
        return labelPoruka;
    }

    public Form getFormPanelUnos() {
        return formPanelUnos;
    }

    public NumericControl getSirovineIdUnos() {
        return sirovineIdUnos;
    }

    public NumericControl getSirovineVarijantaUnos() {
        return sirovineVarijantaUnos;
    }

    /**
     * Returns the control kept in the field sirovineSifraUnos, which is the entry form's component
     * code.
     */
    public TextControl getSifraSirovineUnos() {
        return sirovineSifraUnos;
    }

    public TextControl getNazivSirovineUnos() {
        return nazivSirovineUnos;
    }

    public TextControl getJmerSirovineUnos() {
        return jmerSirovineUnos;
    }

    public LabelControl getLabelPorukaUnos() {
        return labelPorukaUnos;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Every control is created before any is configured or placed, so the listeners and
        // constraints below may refer to any of them.
        jPanel2 = new JPanel();
        reloadButton1 = new ReloadButton();
        insertButton1 = new InsertButton();
        copyButton1 = new CopyButton();
        editButton1 = new EditButton();
        saveButton1 = new SaveButton();
        deleteButton1 = new DeleteButton();
        reloadButton2 = new ReloadButton();
        formPanel = new Form();
        varijanta = new NumericControl();
        labelControl2 = new LabelControl();
        sirovineVarijanta = new NumericControl();
        labelControl10 = new LabelControl();
        labelControl12 = new LabelControl();
        kolicina = new NumericControl();
        rasturKalo = new NumericControl();
        artikliId = new NumericControl();
        labelPoruka = new LabelControl();
        labelControl13 = new LabelControl();
        nadgrupaId1 = new NumericControl();
        labelControl3 = new LabelControl();
        sirovineId = new NumericControl();
        labelControl14 = new LabelControl();
        sifraSirovine = new TextControl();
        traziArtikal1 = new JButton();
        nazivSirovine = new TextControl();
        jmerSirovine = new TextControl();
        labelControl6 = new LabelControl();
        labelControl17 = new LabelControl();
        jPanelRoot = new JPanel();
        traziArtikal = new JButton();
        labelControl15 = new LabelControl();
        labelControl5 = new LabelControl();
        sifraArtikla = new TextControl();
        jmerArtikla = new TextControl();
        nazivArtikla = new TextControl();
        varijantaCombo = new ComboBoxVOControl();
        sirovineVarijantaCombo = new ComboBoxVOControl();
        labelControl16 = new LabelControl();
        treePanel = new TreePanel();
        jPanel1 = new JPanel();
        editButton2 = new EditButton();
        saveButton2 = new SaveButton();
        exportButton1 = new ExportButton();
        reloadButton3 = new ReloadButton();
        navigatorBar1 = new NavigatorBar();
        insertButton2 = new InsertButton();
        copyButton2 = new CopyButton();
        saveButton3 = new SaveButton();
        gridNormativ = new GridControl();
        sirovineIdGrid = new IntegerColumn();
        sirovineSifraGrid = new TextColumn();
        integerColumn3 = new IntegerColumn();
        textColumn2 = new TextColumn();
        decimalColumn1 = new DecimalColumn();
        decimalColumn2 = new DecimalColumn();
        normativiIdGrid = new IntegerColumn();
        formPanelUnos = new Form();
        numericControl1 = new NumericControl();
        sirovineIdUnos = new NumericControl();
        numericControl2 = new NumericControl();
        sirovineSifraUnos = new TextControl();
        nazivSirovineUnos = new TextControl();
        jmerSirovineUnos = new TextControl();
        sirovineVarijantaComboUnos = new ComboBoxVOControl();
        sirovineVarijantaUnos = new NumericControl();
        kolicinaUnos = new NumericControl();
        rasturUnos = new NumericControl();
        labelControl1 = new LabelControl();
        labelControl4 = new LabelControl();
        labelControl7 = new LabelControl();
        numericControl7 = new NumericControl();
        labelControl8 = new LabelControl();
        labelControl9 = new LabelControl();
        labelControl11 = new LabelControl();
        labelControl18 = new LabelControl();
        labelControl19 = new LabelControl();
        traziArtikal2 = new JButton();
        labelPorukaUnos = new LabelControl();

        // Preferred size of the whole panel. The GroupLayout at the end places the tree and the
        // right-hand column inside it.
        setPreferredSize(new Dimension(700, 540));

        // Toolbar of formPanel. The buttons sit flush left with no gaps between them.
        jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // reloadButton1 is not registered with formPanel. Its own handler either reloads or starts
        // an insert, depending on whether the tree has rows.
        reloadButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton1ActionPerformed(evt);
            }
        });
        jPanel2.add(reloadButton1);

        // Insert, copy and edit each get only a mouse-release listener, which moves focus. Their
        // form actions come from registering the buttons with formPanel below. Activating them
        // from the keyboard or by doClick does not move focus.
        insertButton1.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                insertButton1MouseReleased(evt);
            }
        });
        jPanel2.add(insertButton1);

        copyButton1.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                copyButton1MouseReleased(evt);
            }
        });
        jPanel2.add(copyButton1);

        editButton1.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                editButton1MouseReleased(evt);
            }
        });
        jPanel2.add(editButton1);
        // saveButton1 has no listener of its own; it works only through its registration with
        // formPanel.
        jPanel2.add(saveButton1);

        // deleteButton1 is never registered with formPanel. Deleting goes only through
        // obrisiStavkuNormativ, and mouseClicked needs a press and release on the button.
        deleteButton1.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                deleteButton1MouseClicked(evt);
            }
        });
        jPanel2.add(deleteButton1);

        // reloadButton2 is registered as formPanel's reload button and also gets a listener that
        // asks for confirmation before reloading.
        reloadButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton2ActionPerformed(evt);
            }
        });
        jPanel2.add(reloadButton2);

        // formPanel works on NormativDrvoVO objects. Each control is bound to the VO attribute
        // named by its setAttributeName call.
        formPanel.setVOClassName("org.alrorex.VOObjekti.artikli.NormativDrvoVO");
        formPanel.setCopyButton(copyButton1);
        formPanel.setEditButton(editButton1);
        formPanel.setInsertButton(insertButton1);
        formPanel.setReloadButton(reloadButton2);
        formPanel.setSaveButton(saveButton1);
        formPanel.setLayout(new GridBagLayout());

        // varijanta shows a value but can never be typed into in any mode, and it is left out of
        // copies.
        varijanta.setAttributeName("varijanta");
        varijanta.setCanCopy(false);
        varijanta.setEnabled(false);
        varijanta.setEnabledOnEdit(false);
        varijanta.setEnabledOnInsert(false);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(varijanta, gridBagConstraints);

        labelControl2.setLabel("ArtikalId");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(labelControl2, gridBagConstraints);

        // Required on formPanel. Escape is caught on keyPressed here, unlike the other fields that
        // use keyReleased, and cancels formPanel's edit.
        sirovineVarijanta.setAttributeName("sirovineVarijanta");
        sirovineVarijanta.setRequired(true);
        sirovineVarijanta.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                sirovineVarijantaKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(sirovineVarijanta, gridBagConstraints);

        labelControl10.setLabel("Varijanta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(labelControl10, gridBagConstraints);

        labelControl12.setLabel("% Rastur");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(labelControl12, gridBagConstraints);

        // Quantity keeps 8 decimals with grouping, the same as the grid's kolicina column.
        kolicina.setAttributeName("kolicina");
        kolicina.setDecimals(8);
        kolicina.setGrouping(true);
        kolicina.setRequired(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(kolicina, gridBagConstraints);

        // Bound to attribute rastur. Enter here saves formPanel through snimiPodatkeNormativ,
        // which makes this the field that ends an entry.
        rasturKalo.setAttributeName("rastur");
        rasturKalo.setDecimals(2);
        rasturKalo.setGrouping(true);
        rasturKalo.setRequired(true);
        rasturKalo.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                rasturKaloKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(rasturKalo, gridBagConstraints);

        // Read-only id field: shown, never editable, not copied.
        artikliId.setAttributeName("artikliId");
        artikliId.setCanCopy(false);
        artikliId.setEnabled(false);
        artikliId.setEnabledOnEdit(false);
        artikliId.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(artikliId, gridBagConstraints);

        labelPoruka.setLabel("Poruka");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(labelPoruka, gridBagConstraints);

        labelControl13.setLabel("Količina");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(labelControl13, gridBagConstraints);

        // Bound to normativiId, the same attribute named in pkNormativ for the grid link.
        nadgrupaId1.setAttributeName("normativiId");
        nadgrupaId1.setCanCopy(false);
        nadgrupaId1.setEnabled(false);
        nadgrupaId1.setEnabledOnEdit(false);
        nadgrupaId1.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(nadgrupaId1, gridBagConstraints);

        labelControl3.setLabel("NormativId");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(labelControl3, gridBagConstraints);

        sirovineId.setAttributeName("sirovineId");
        sirovineId.setCanCopy(false);
        sirovineId.setEnabled(false);
        sirovineId.setEnabledOnEdit(false);
        sirovineId.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(sirovineId, gridBagConstraints);

        labelControl14.setLabel("NadArtikal Id");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(labelControl14, gridBagConstraints);

        // Component code: required, upper-cased and not copied. Escape cancels formPanel's edit.
        // Enter on an empty field opens the component lookup.
        sifraSirovine.setAttributeName("sirovineSifra");
        sifraSirovine.setCanCopy(false);
        sifraSirovine.setRequired(true);
        sifraSirovine.setUpperCase(true);
        sifraSirovine.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                sifraSirovineKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(sifraSirovine, gridBagConstraints);

        // Search button for the component. It cannot take focus, so it never interrupts Tab order.
        // Its icon is loaded from the classpath resource trazi.gif at this path, which must exist
        // there.
        traziArtikal1.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif"))); // NOI18N
        traziArtikal1.setToolTipText("<html>Traži repro<br>\ninicijalno po šifri<br>\nartikla</html>");
        traziArtikal1.setAlignmentY(0.0F);
        traziArtikal1.setFocusable(false);
        traziArtikal1.setMargin(new Insets(0, 0, 0, 0));
        traziArtikal1.setPreferredSize(new Dimension(18, 18));
        traziArtikal1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                traziArtikal1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        formPanel.add(traziArtikal1, gridBagConstraints);

        // Component name and unit are display only: disabled in every mode and not copied.
        nazivSirovine.setAttributeName("nazivSirovine");
        nazivSirovine.setCanCopy(false);
        nazivSirovine.setEnabled(false);
        nazivSirovine.setEnabledOnEdit(false);
        nazivSirovine.setEnabledOnInsert(false);
        nazivSirovine.setUpperCase(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        // ipadx of 252 adds that many pixels to the name field's minimum width across its five
        // columns.
        gridBagConstraints.ipadx = 252;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(nazivSirovine, gridBagConstraints);

        jmerSirovine.setAttributeName("jmerSirovine");
        jmerSirovine.setCanCopy(false);
        jmerSirovine.setEnabled(false);
        jmerSirovine.setEnabledOnEdit(false);
        jmerSirovine.setEnabledOnInsert(false);
        jmerSirovine.setUpperCase(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(jmerSirovine, gridBagConstraints);

        labelControl6.setLabel("Šifra artikal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(labelControl6, gridBagConstraints);

        labelControl17.setLabel("Naziv");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(labelControl17, gridBagConstraints);

        // jPanelRoot holds the article code, name and unit along with its own search button. It is
        // nested inside formPanel below.
        jPanelRoot.setLayout(new GridBagLayout());

        traziArtikal.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif"))); // NOI18N
        traziArtikal.setToolTipText("<html>Traži artikal<br>\ninicijalno po šifri<br>\nartikla</html>");
        traziArtikal.setAlignmentY(0.0F);
        traziArtikal.setFocusable(false);
        traziArtikal.setMargin(new Insets(0, 0, 0, 0));
        traziArtikal.setPreferredSize(new Dimension(18, 18));
        traziArtikal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                traziArtikalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        jPanelRoot.add(traziArtikal, gridBagConstraints);

        labelControl15.setLabel("Naziv");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanelRoot.add(labelControl15, gridBagConstraints);

        labelControl5.setLabel("Šifra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanelRoot.add(labelControl5, gridBagConstraints);

        // Article code, upper-cased and not copied. Its key handler cancels on Escape and looks up
        // on Enter when empty.
        sifraArtikla.setAttributeName("sifraArtikla");
        sifraArtikla.setCanCopy(false);
        sifraArtikla.setUpperCase(true);
        sifraArtikla.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                sifraArtiklaKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanelRoot.add(sifraArtikla, gridBagConstraints);

        jmerArtikla.setAttributeName("jmerArtikla");
        jmerArtikla.setCanCopy(false);
        jmerArtikla.setEnabled(false);
        jmerArtikla.setEnabledOnEdit(false);
        jmerArtikla.setEnabledOnInsert(false);
        jmerArtikla.setUpperCase(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanelRoot.add(jmerArtikla, gridBagConstraints);

        nazivArtikla.setAttributeName("nazivArtikla");
        nazivArtikla.setCanCopy(false);
        nazivArtikla.setEnabled(false);
        nazivArtikla.setEnabledOnEdit(false);
        nazivArtikla.setEnabledOnInsert(false);
        nazivArtikla.setUpperCase(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.ipadx = 252;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanelRoot.add(nazivArtikla, gridBagConstraints);

        // Places jPanelRoot in formPanel at row 1, two rows high and six columns wide, stretching
        // horizontally with weight 1.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(jPanelRoot, gridBagConstraints);

        // Both formPanel combos use varijanta as their foreign key attribute. The parent-variant
        // combo sits in row 3 and the component-variant combo in row 6, beside the
        // sirovineVarijanta number field.
        varijantaCombo.setAttributeName("varijantaCombo");
        varijantaCombo.setForeignKeyAttributeName("varijanta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(varijantaCombo, gridBagConstraints);

        sirovineVarijantaCombo.setAttributeName("sirovineVarijantaCombo");
        sirovineVarijantaCombo.setForeignKeyAttributeName("varijanta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(sirovineVarijantaCombo, gridBagConstraints);

        labelControl16.setLabel("NadVarijanta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(labelControl16, gridBagConstraints);

        // Shared toolbar. Edit, save, export, reload and the navigator belong to the grid; insert,
        // copy and save belong to formPanelUnos.
        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        jPanel1.add(editButton2);
        jPanel1.add(saveButton2);
        jPanel1.add(exportButton1);

        // reloadButton3 is the grid's reload button and also has a listener that clears the grid
        // and then reloads it.
        reloadButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton3ActionPerformed(evt);
            }
        });
        jPanel1.add(reloadButton3);
        jPanel1.add(navigatorBar1);
        jPanel1.add(insertButton2);
        jPanel1.add(copyButton2);
        jPanel1.add(saveButton3);

        // The grid loads nothing on its own; rows arrive only on an explicit reload. At most 5
        // rows can be inserted in one go.
        gridNormativ.setAutoLoadData(false);
        gridNormativ.setEditButton(editButton2);
        gridNormativ.setExportButton(exportButton1);
        gridNormativ.setMaxNumberOfRowsOnInsert(5);
        gridNormativ.setNavBar(navigatorBar1);
        gridNormativ.setReloadButton(reloadButton3);
        gridNormativ.setSaveButton(saveButton2);
        // Rows are NormativDrvoGridVO, the class getTotalsNormativ casts every row to.
        gridNormativ.setValueObjectClassName("org.alrorex.VOObjekti.artikli.NormativDrvoGridVO");

        // The hidden id columns keep sirovineId and normativiId in each row. normativiId is the
        // attribute pkNormativ names for the link to formPanelUnos.
        sirovineIdGrid.setAdditionalHeaderColumnName("sirovineId");
        sirovineIdGrid.setColumnName("sirovineId");
        sirovineIdGrid.setColumnVisible(false);
        gridNormativ.getColumnContainer().add(sirovineIdGrid);

        sirovineSifraGrid.setAdditionalHeaderColumnName("Šifra");
        sirovineSifraGrid.setColumnFilterable(true);
        sirovineSifraGrid.setColumnName("sirovineSifra");
        sirovineSifraGrid.setColumnSortable(true);
        sirovineSifraGrid.setHeaderColumnName("Šifra");
        sirovineSifraGrid.setPreferredWidth(80);
        gridNormativ.getColumnContainer().add(sirovineSifraGrid);

        integerColumn3.setColumnName("sirovineVarijanta");
        integerColumn3.setHeaderColumnName("Va");
        integerColumn3.setPreferredWidth(30);
        gridNormativ.getColumnContainer().add(integerColumn3);

        textColumn2.setColumnName("nazivSirovine");
        textColumn2.setHeaderColumnName("Naziv");
        textColumn2.setPreferredWidth(200);
        gridNormativ.getColumnContainer().add(textColumn2);

        // Only quantity and rastur are editable in grid edit mode. Their decimals (8 and 2) match
        // the form controls bound to the same attributes.
        decimalColumn1.setAdditionalHeaderColumnName("kolicina");
        decimalColumn1.setColumnName("kolicina");
        decimalColumn1.setDecimals(8);
        decimalColumn1.setEditableOnEdit(true);
        decimalColumn1.setGrouping(true);
        gridNormativ.getColumnContainer().add(decimalColumn1);

        decimalColumn2.setColumnName("rastur");
        decimalColumn2.setDecimals(2);
        decimalColumn2.setEditableOnEdit(true);
        decimalColumn2.setGrouping(true);
        decimalColumn2.setHeaderColumnName("%Rastur");
        decimalColumn2.setPreferredWidth(50);
        gridNormativ.getColumnContainer().add(decimalColumn2);

        normativiIdGrid.setColumnName("normativiId");
        normativiIdGrid.setColumnVisible(false);
        gridNormativ.getColumnContainer().add(normativiIdGrid);

        // formPanelUnos uses the same VO class as formPanel but gets only copy, insert and save
        // buttons: no edit, reload or delete.
        formPanelUnos.setVOClassName("org.alrorex.VOObjekti.artikli.NormativDrvoVO");
        formPanelUnos.setCopyButton(copyButton2);
        formPanelUnos.setInsertButton(insertButton2);
        formPanelUnos.setSaveButton(saveButton3);
        formPanelUnos.setLayout(new GridBagLayout());

        numericControl1.setAttributeName("normativiId");
        numericControl1.setEnabled(false);
        numericControl1.setEnabledOnEdit(false);
        numericControl1.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanelUnos.add(numericControl1, gridBagConstraints);

        sirovineIdUnos.setAttributeName("sirovineId");
        sirovineIdUnos.setCanCopy(false);
        sirovineIdUnos.setEnabled(false);
        sirovineIdUnos.setEnabledOnEdit(false);
        sirovineIdUnos.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanelUnos.add(sirovineIdUnos, gridBagConstraints);

        numericControl2.setAttributeName("varijanta");
        numericControl2.setCanCopy(false);
        numericControl2.setEnabled(false);
        numericControl2.setEnabledOnEdit(false);
        numericControl2.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        // A negative ipadx narrows the control 30 pixels below its preferred width; the same is
        // done for the unit field.
        gridBagConstraints.ipadx = -30;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanelUnos.add(numericControl2, gridBagConstraints);

        // Entry-form component code, not copied. Its key handler works on formPanelUnos and
        // unosFrameControler.
        sirovineSifraUnos.setAttributeName("sirovineSifra");
        sirovineSifraUnos.setCanCopy(false);
        sirovineSifraUnos.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                sirovineSifraUnosKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        formPanelUnos.add(sirovineSifraUnos, gridBagConstraints);

        nazivSirovineUnos.setAttributeName("nazivSirovine");
        nazivSirovineUnos.setCanCopy(false);
        nazivSirovineUnos.setEnabled(false);
        nazivSirovineUnos.setEnabledOnEdit(false);
        nazivSirovineUnos.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        formPanelUnos.add(nazivSirovineUnos, gridBagConstraints);

        jmerSirovineUnos.setAttributeName("jmerSirovine");
        jmerSirovineUnos.setCanCopy(false);
        jmerSirovineUnos.setEnabled(false);
        jmerSirovineUnos.setEnabledOnEdit(false);
        jmerSirovineUnos.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.ipadx = -30;
        formPanelUnos.add(jmerSirovineUnos, gridBagConstraints);

        sirovineVarijantaComboUnos.setAttributeName("sirovineVarijantaCombo");
        sirovineVarijantaComboUnos.setForeignKeyAttributeName("varijanta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        formPanelUnos.add(sirovineVarijantaComboUnos, gridBagConstraints);

        // Escape here cancels formPanelUnos and reloads it.
        sirovineVarijantaUnos.setAttributeName("sirovineVarijanta");
        sirovineVarijantaUnos.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                sirovineVarijantaUnosKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        formPanelUnos.add(sirovineVarijantaUnos, gridBagConstraints);

        kolicinaUnos.setAttributeName("kolicina");
        kolicinaUnos.setDecimals(8);
        kolicinaUnos.setGrouping(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        formPanelUnos.add(kolicinaUnos, gridBagConstraints);

        // Enter here saves formPanelUnos through snimiPodatkeNormativUnos, the counterpart of
        // rasturKalo on formPanel.
        rasturUnos.setAttributeName("rastur");
        rasturUnos.setDecimals(2);
        rasturUnos.setGrouping(true);
        rasturUnos.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                rasturUnosKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        formPanelUnos.add(rasturUnos, gridBagConstraints);

        labelControl1.setLabel("idRepro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanelUnos.add(labelControl1, gridBagConstraints);

        labelControl4.setLabel("% Rastur");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        formPanelUnos.add(labelControl4, gridBagConstraints);

        labelControl7.setLabel("IdArtikal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        formPanelUnos.add(labelControl7, gridBagConstraints);

        numericControl7.setAttributeName("artikliId");
        numericControl7.setCanCopy(false);
        numericControl7.setEnabled(false);
        numericControl7.setEnabledOnEdit(false);
        numericControl7.setEnabledOnInsert(false);
        // Default constraints leave gridx and gridy RELATIVE, so this control goes right after the
        // one added before it. That is labelControl7 at column 2, row 0, which puts this control
        // at column 3, row 0.
        formPanelUnos.add(numericControl7, new GridBagConstraints());

        labelControl8.setLabel("Varijanta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanelUnos.add(labelControl8, gridBagConstraints);

        // The label text comes from this class's NetBeans resource bundle under the given key
        // instead of a literal.
        labelControl9.setLabel(NbBundle.getMessage(ObradaNormativaFrame.class, "ObradaNormativaFrame.labelControl9.label")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanelUnos.add(labelControl9, gridBagConstraints);

        labelControl11.setLabel("Šifra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        formPanelUnos.add(labelControl11, gridBagConstraints);

        labelControl18.setLabel("Varijanta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        formPanelUnos.add(labelControl18, gridBagConstraints);

        labelControl19.setLabel("Količina");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        formPanelUnos.add(labelControl19, gridBagConstraints);

        // Search button of the entry form. Its handler calls unosFrameControler's lookup without
        // changing gore_dole.
        traziArtikal2.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif"))); // NOI18N
        traziArtikal2.setToolTipText("<html>Traži artikal<br>\ninicijalno po šifri<br>\nartikla</html>");
        traziArtikal2.setAlignmentY(0.0F);
        traziArtikal2.setFocusable(false);
        traziArtikal2.setMargin(new Insets(0, 0, 0, 0));
        traziArtikal2.setPreferredSize(new Dimension(18, 18));
        traziArtikal2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                traziArtikal2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanelUnos.add(traziArtikal2, gridBagConstraints);

        labelPorukaUnos.setLabel("Poruka");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanelUnos.add(labelPorukaUnos, gridBagConstraints);

        // The tree sits on the left at 430 pixels. The right column stacks formPanel's toolbar,
        // formPanel, the grid toolbar, the grid and formPanelUnos. Only the tree and the grid grow
        // vertically, up to Short.MAX_VALUE; the forms keep their preferred height, with
        // formPanelUnos fixed at 95.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addContainerGap().addComponent(treePanel, GroupLayout.PREFERRED_SIZE, 430, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 247, GroupLayout.PREFERRED_SIZE).addComponent(formPanel, GroupLayout.PREFERRED_SIZE, 385, GroupLayout.PREFERRED_SIZE).addComponent(gridNormativ, GroupLayout.PREFERRED_SIZE, 505, GroupLayout.PREFERRED_SIZE).addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 433, GroupLayout.PREFERRED_SIZE).addComponent(formPanelUnos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap()));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(treePanel, GroupLayout.DEFAULT_SIZE, 518, Short.MAX_VALUE).addGroup(layout.createSequentialGroup().addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(gridNormativ, GroupLayout.DEFAULT_SIZE, 166, Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(formPanelUnos, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE))).addContainerGap()));
    }// </editor-fold>//GEN-END:initComponents

    /**
     * If the tree has rows, both the tree and formPanel are reloaded. If the tree is empty there
     * is nothing to reload, so formPanel is set READONLY and a new insert starts instead.
     */
    private void reloadButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton1ActionPerformed

        if (treePanel.getRowCount() > 0) {
            treePanel.reloadTree();
            formPanel.reload();
        } else {
            formPanel.setMode(Consts.READONLY);
            formPanel.insert();
        }

    }//GEN-LAST:event_reloadButton1ActionPerformed

    /**
     * After an insert started by mouse, focus goes to the component code so entry can begin there.
     */
    private void insertButton1MouseReleased(MouseEvent evt) {//GEN-FIRST:event_insertButton1MouseReleased

        sifraSirovine.requestFocus();

    }//GEN-LAST:event_insertButton1MouseReleased

    private void copyButton1MouseReleased(MouseEvent evt) {//GEN-FIRST:event_copyButton1MouseReleased

        sifraSirovine.requestFocus();
    }//GEN-LAST:event_copyButton1MouseReleased

    /**
     * Asks before discarding. Yes returns formPanel to READONLY and reloads it, losing unsaved
     * changes. No leaves the form and its edits as they are.
     */
    private void reloadButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton2ActionPerformed

        int izbor =
                OptionPane.showConfirmDialog(ObradaNormativaFrame.this,
                "Da li obustavljate promene ?",
                "Prekid ažuriranja",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.WARNING_MESSAGE);
        if (izbor == JOptionPane.YES_OPTION) {
            formPanel.setMode(Consts.READONLY);
            formPanel.reload();
        }

    }//GEN-LAST:event_reloadButton2ActionPerformed

    /**
     * Article search button: marks the lookup as article-side with 0 and starts it with an empty
     * code.
     */
    private void traziArtikalActionPerformed(ActionEvent evt) {//GEN-FIRST:event_traziArtikalActionPerformed

        gore_dole = 0;
        normativController.traziSifruArtikla("");


    }//GEN-LAST:event_traziArtikalActionPerformed

    private void editButton1MouseReleased(MouseEvent evt) {//GEN-FIRST:event_editButton1MouseReleased

        sifraSirovine.requestFocus();

    }//GEN-LAST:event_editButton1MouseReleased

    /**
     * Enter on a field that already has text does nothing here. Only an empty field starts the
     * lookup, with gore_dole set to 0.
     */
    private void sifraArtiklaKeyReleased(KeyEvent evt) {//GEN-FIRST:event_sifraArtiklaKeyReleased

        /** Ukoliko se klikne ESC cancel
         * Ukoliko je enter a nije uneta sifraArtikla
         * Trazi se ista **/

        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            formPanel.setMode(Consts.READONLY);
            formPanel.reload();
        }

        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if (sifraArtikla.getText().length() == 0) {
                sifraArtikla.requestFocus();
                gore_dole = 0;
                normativController.traziSifruArtikla("");
            }
        }

    }//GEN-LAST:event_sifraArtiklaKeyReleased

    private void rasturKaloKeyReleased(KeyEvent evt) {//GEN-FIRST:event_rasturKaloKeyReleased

        /** Na Enter se snimaju podaci */
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            snimiPodatkeNormativ();
        }

    }//GEN-LAST:event_rasturKaloKeyReleased

    /**
     * Uses keyPressed, so the cancel happens on key down rather than key release.
     */
    private void sirovineVarijantaKeyPressed(KeyEvent evt) {//GEN-FIRST:event_sirovineVarijantaKeyPressed

        /** Ukoliko se klikne ESC cancel
         */

        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            formPanel.setMode(Consts.READONLY);
            formPanel.reload();
        }


    }//GEN-LAST:event_sirovineVarijantaKeyPressed

    /**
     * Same pattern as sifraArtiklaKeyReleased but for the component side: the lookup runs with
     * gore_dole set to 1.
     */
    private void sifraSirovineKeyReleased(KeyEvent evt) {//GEN-FIRST:event_sifraSirovineKeyReleased

        /** Ukoliko se klikne ESC cancel Ukoliko je enter a nije uneta sifraArtikla Trazi se ista **/
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            formPanel.setMode(Consts.READONLY);
            formPanel.reload();
        }

        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if (sifraSirovine.getText().length() == 0) {
                sifraSirovine.requestFocus();
                gore_dole = 1;
                normativController.traziSifruArtikla("");
            }
        }

    }//GEN-LAST:event_sifraSirovineKeyReleased

    /**
     * Component search button: sets gore_dole to 1 and starts the lookup with an empty code.
     */
    private void traziArtikal1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_traziArtikal1ActionPerformed

        gore_dole = 1;
        normativController.traziSifruArtikla("");


    }//GEN-LAST:event_traziArtikal1ActionPerformed

    /**
     * Only normativController is told. formPanel's own delete handling is not used because the
     * button is not registered with the form.
     */
    private void deleteButton1MouseClicked(MouseEvent evt) {//GEN-FIRST:event_deleteButton1MouseClicked

        normativController.obrisiStavkuNormativ();

    }//GEN-LAST:event_deleteButton1MouseClicked

    private void traziArtikal2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_traziArtikal2ActionPerformed

        unosFrameControler.traziSifruArtikla("");

    }//GEN-LAST:event_traziArtikal2ActionPerformed

    /**
     * Works on formPanelUnos and unosFrameControler rather than formPanel. Before the lookup
     * starts, gore_dole is set to 1.
     */
    private void sirovineSifraUnosKeyReleased(KeyEvent evt) {//GEN-FIRST:event_sirovineSifraUnosKeyReleased

        /** Ukoliko se klikne ESC cancel
         * Ukoliko je enter a nije uneta sifraArtikla
         * Trazi se ista **/

        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            formPanelUnos.setMode(Consts.READONLY);
            formPanelUnos.reload();
        }

        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if (sirovineSifraUnos.getText().length() == 0) {
                sirovineSifraUnos.requestFocus();
                gore_dole = 1;
                unosFrameControler.traziSifruArtikla("");
            }
        }


    }//GEN-LAST:event_sirovineSifraUnosKeyReleased

    private void rasturUnosKeyReleased(KeyEvent evt) {//GEN-FIRST:event_rasturUnosKeyReleased

        /** Na Enter se snimaju podaci */
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            snimiPodatkeNormativUnos();
        }

    }//GEN-LAST:event_rasturUnosKeyReleased

    private void sirovineVarijantaUnosKeyReleased(KeyEvent evt) {//GEN-FIRST:event_sirovineVarijantaUnosKeyReleased

        /** Ukoliko se klikne ESC cancel
         */

        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            formPanelUnos.setMode(Consts.READONLY);
            formPanelUnos.reload();
        }

    }//GEN-LAST:event_sirovineVarijantaUnosKeyReleased

    /**
     * clearData empties the grid's rows before reloadData asks the grid's data locator for them
     * again.
     */
    private void reloadButton3ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton3ActionPerformed

        gridNormativ.clearData();
        gridNormativ.reloadData();

    }//GEN-LAST:event_reloadButton3ActionPerformed

    /**
     * Links formPanelUnos to gridNormativ by normativiId, sharing navigatorBar1. Each call
     * replaces pkNormativ with a new set.
     */
    public final void poveziSaNormativGrid() {

        pkNormativ = new HashSet();
        pkNormativ.add("normativiId");
        formPanelUnos.linkGrid(gridNormativ, pkNormativ, true, true, true, navigatorBar1);


    }

    /**
     * Saves formPanel. If the save fails, it shows a message, returns focus to the component code
     * and stops. After a successful save of a new row, it calls copy so the next row can be
     * entered at once.
     */
    public void snimiPodatkeNormativ() {
        // The mode is read before save, because the check that follows must know whether the row
        // was being inserted when Enter was pressed.
        int modeForme = formPanel.getMode();

        if (!formPanel.save()) {
            OptionPane.showMessageDialog(ObradaNormativaFrame.this,
                    "Pogrešan upis\n pokusajte ponovo !!!\n",
                    "AisPmm (greška)",
                    JOptionPane.INFORMATION_MESSAGE);
            sifraSirovine.requestFocus();
            return;
        }

        // Only inserts continue into a copy; a saved edit ends here. For example, Enter on rastur
        // while inserting saves the row, then copy opens a new entry with focus on the component
        // code. That field is not copied, so it starts empty.
        if (modeForme == Consts.INSERT) {
            formPanel.copy();
            sifraSirovine.requestFocus();
        }

    }

    /**
     * Same flow as snimiPodatkeNormativ, but for formPanelUnos, with focus returning to
     * sirovineSifraUnos.
     */
    public void snimiPodatkeNormativUnos() {
        int modeForme = formPanelUnos.getMode();

        if (!formPanelUnos.save()) {
            OptionPane.showMessageDialog(ObradaNormativaFrame.this,
                    "Pogrešan upis\n pokusajte ponovo !!!\n",
                    "AisPmm (greška)",
                    JOptionPane.INFORMATION_MESSAGE);
            sirovineSifraUnos.requestFocus();
            return;
        }
        if (modeForme == Consts.INSERT) {
            formPanelUnos.copy();
            sirovineSifraUnos.requestFocus();
        }

    }

    /**
     * Builds the single totals row for the grid's bottom. The name is "Ukupno:", and kolicina and
     * rastur are each summed over all rows now in the table model, skipping nulls. For rows with
     * kolicina 1.5, null and 0.25 and rastur 2.00, 3.00 and null, the result is kolicina 1.75 and
     * rastur 5.00. With no rows, both sums are 0.
     */
    private ArrayList getTotalsNormativ() {
        ArrayList rows = new ArrayList();

        NormativDrvoGridVO vo = new NormativDrvoGridVO();
        vo.setNazivSirovine("Ukupno:");

        // BigDecimal keeps the sums exact at the columns' 8 and 2 decimals, with no floating-point
        // drift.
        BigDecimal totalKolicina = new BigDecimal(0);
        BigDecimal totalRastur = new BigDecimal(0);

        // getRowCount is read again on each pass. Every row must be a NormativDrvoGridVO, or the
        // cast throws.
        for (int i = 0; i < gridNormativ.getVOListTableModel().getRowCount(); i++) {
            NormativDrvoGridVO testVO = (NormativDrvoGridVO) gridNormativ.getVOListTableModel().getObjectForRow(i);

            if (testVO.getKolicina() != null) {
                totalKolicina = totalKolicina.add(testVO.getKolicina());
            }
            if (testVO.getRastur() != null) {
                totalRastur = totalRastur.add(testVO.getRastur());
            }

        }

        vo.setKolicina(totalKolicina);
        vo.setRastur(totalRastur);

        rows.add(vo);
        return rows;
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private NumericControl artikliId;
    private CopyButton copyButton1;
    private CopyButton copyButton2;
    private DecimalColumn decimalColumn1;
    private DecimalColumn decimalColumn2;
    private DeleteButton deleteButton1;
    private EditButton editButton1;
    private EditButton editButton2;
    private ExportButton exportButton1;
    /**
     * Detail form over NormativDrvoVO, driven by normativController and its own toolbar.
     */
    private Form formPanel;
    /**
     * Entry form over NormativDrvoVO, driven by unosFrameControler and linked to gridNormativ by
     * normativiId.
     */
    private Form formPanelUnos;
    /**
     * Component grid with a computed totals row at the bottom; it loads only when reloaded.
     */
    private GridControl gridNormativ;
    private InsertButton insertButton1;
    private InsertButton insertButton2;
    private IntegerColumn integerColumn3;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanelRoot;
    private TextControl jmerArtikla;
    private TextControl jmerSirovine;
    private TextControl jmerSirovineUnos;
    private NumericControl kolicina;
    private NumericControl kolicinaUnos;
    private LabelControl labelControl1;
    private LabelControl labelControl10;
    private LabelControl labelControl11;
    private LabelControl labelControl12;
    private LabelControl labelControl13;
    private LabelControl labelControl14;
    private LabelControl labelControl15;
    private LabelControl labelControl16;
    private LabelControl labelControl17;
    private LabelControl labelControl18;
    private LabelControl labelControl19;
    private LabelControl labelControl2;
    private LabelControl labelControl3;
    private LabelControl labelControl4;
    private LabelControl labelControl5;
    private LabelControl labelControl6;
    private LabelControl labelControl7;
    private LabelControl labelControl8;
    private LabelControl labelControl9;
    private LabelControl labelPoruka;
    private LabelControl labelPorukaUnos;
    private NumericControl nadgrupaId1;
    private NavigatorBar navigatorBar1;
    private TextControl nazivArtikla;
    private TextControl nazivSirovine;
    private TextControl nazivSirovineUnos;
    private IntegerColumn normativiIdGrid;
    private NumericControl numericControl1;
    private NumericControl numericControl2;
    private NumericControl numericControl7;
    private NumericControl rasturKalo;
    private NumericControl rasturUnos;
    private ReloadButton reloadButton1;
    private ReloadButton reloadButton2;
    private ReloadButton reloadButton3;
    private SaveButton saveButton1;
    private SaveButton saveButton2;
    private SaveButton saveButton3;
    private TextControl sifraArtikla;
    private TextControl sifraSirovine;
    private NumericControl sirovineId;
    private IntegerColumn sirovineIdGrid;
    private NumericControl sirovineIdUnos;
    private TextColumn sirovineSifraGrid;
    private TextControl sirovineSifraUnos;
    private NumericControl sirovineVarijanta;
    private ComboBoxVOControl sirovineVarijantaCombo;
    private ComboBoxVOControl sirovineVarijantaComboUnos;
    private NumericControl sirovineVarijantaUnos;
    private TextColumn textColumn2;
    private JButton traziArtikal;
    private JButton traziArtikal1;
    private JButton traziArtikal2;
    /**
     * Tree on the left, filled and controlled by treeController, with the add, edit and delete
     * popup items.
     */
    private TreePanel treePanel;
    private NumericControl varijanta;
    private ComboBoxVOControl varijantaCombo;
    // End of variables declaration//GEN-END:variables
}
