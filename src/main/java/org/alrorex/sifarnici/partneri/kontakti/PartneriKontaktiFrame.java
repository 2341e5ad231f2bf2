/*
 * Builds a Swing panel for a partner's contacts: a grid listing the contacts sits above an edit
 * form for a single contact, and both are wired to OpenSwing controllers created during
 * construction. Construction runs jBint, which lays out the components, attaches the grid and form
 * controllers, installs global client settings with the contact-type domain and Serbian resources,
 * and links the form to the grid. Once linked, the form follows the grid through the shared key
 * attribute partneriKontaktiId, and the lower navigator bar moves the form across grid rows.
 * Saving runs through snimiPodatke, which is also triggered by pressing Enter in the funkcija
 * field; a successful save in insert mode opens a fresh insert, so contacts can be entered one
 * after another.
 */
package org.alrorex.sifarnici.partneri.kontakti;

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
import javax.swing.JOptionPane;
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
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.client.ClientSettings;
import org.openswing.swing.util.java.Consts;

public class PartneriKontaktiFrame extends javax.swing.JPanel {
	 
	/**
	 * Serves as both the grid's controller and its data locator, so loading, filtering and sorting
	 * of the grid rows all go through this object.
	 */
	PartneriKontaktiGridController gridController = null;
	/**
	 * Controller for formUnos; it handles loading and saving the single contact shown in the form.
	 */
	PartneriKontaktiDetaljFrameController detaljController = null;
	/**
	 * Holds the key attribute names passed to linkGrid; poveziSaGrid replaces it on every call.
	 */
	HashSet pkId;
	/**
	 * Stays null when the no-argument constructor is used; in this class it is only stored and
	 * returned by getjTabbedPane.
	 */
	JTabbedPane jTabbedPane = null;

	/** Creates new form PartneriKontaktiFrame */
	public PartneriKontaktiFrame() {
		jBint();
	}
	
	/**
	 * Keeps the tab container so other code can reach it through getjTabbedPane, then runs the
	 * same setup as the no-argument constructor.
	 */
	public PartneriKontaktiFrame(JTabbedPane jTabbedPane) {
		this.jTabbedPane = jTabbedPane;
		jBint();
	}

	/**
	 * The order matters: initComponents must create grid, formUnos and the combo controls before
	 * the controllers, domain and form link can be attached to them.
	 */
	private void jBint() {
		
		Hashtable domains = new Hashtable();
		Hashtable xmlFiles = new Hashtable();
		
		Properties props = new Properties();
	
		ButtonsAuthorizations auth = new ButtonsAuthorizations();
		auth.addButtonAuthorization("F1",true,true,true);
		
		initComponents();
		gridController = new PartneriKontaktiGridController(this);
		grid.setController(gridController);
		grid.setGridDataLocator(gridController);
		
		grid.setOrderWithLoadData(false);
		detaljController = new PartneriKontaktiDetaljFrameController(this);
		formUnos.setFormController(detaljController);
		// The form opens read-only and only becomes editable through the insert, edit or copy
		// buttons bound to it in initComponents.
		formUnos.setMode(Consts.READONLY); 
		
		// contact type domain for the grid and form combos
		Domain tipKontaktaDomain = new Domain("TIPKONTAKT");
		
		// Rows store the one-letter code, while the grid column and form combo show the paired
		// label, so a stored "E" appears as e_mail.
		tipKontaktaDomain.addDomainPair("T", "Telefon");
		tipKontaktaDomain.addDomainPair("F", "Fax");
		tipKontaktaDomain.addDomainPair("E", "e_mail");
		tipKontaktaDomain.addDomainPair("W", "web");
		// The domain is registered under its id, TIPKONTAKT, in the map that is handed to
		// ClientSettings below.
		domains.put(tipKontaktaDomain.getDomainId(),tipKontaktaDomain);
	    
	    // localization resources
	    String noviXmlEn = "xml/Resources_en.xml"; 
	    String noviXmlSr = "xml/Resources_sr.xml";
	   
		// Keys are language codes; the value is the resource file loaded for that language.
		xmlFiles.put("EN",noviXmlEn);
		xmlFiles.put("SR",noviXmlSr);

		// Constructing ClientSettings installs it as the instance returned by getInstance on the
		// next line. Because these settings are global, every new panel of this type reinstalls
		// them for the whole client.
		new ClientSettings(new XMLResourcesFactory(xmlFiles,false), domains);

		// Selects the resources registered under "SR" above, that is xml/Resources_sr.xml.
		ClientSettings.getInstance().setLanguage("SR");
		
		// Both combos use the same domain, so the grid column and the form show identical labels
		// for each code.
		tipGrid.setDomain(tipKontaktaDomain);
		tipFrame.setDomain(tipKontaktaDomain);
		
		// Linking is done last, after the form controller and mode are set, so the form starts out
		// bound to grid selection.
		poveziSaGrid();
	}
	public GridControl getGrid() {
		return grid;
	}
	
	public Form getFormUnos() {
		return formUnos;
	}
	
	public PartneriKontaktiGridController getController() {
		return gridController;
	}
	
	/**
	 * Returns the osoba text control, which is bound to the kontaktOsoba attribute.
	 */
	public TextControl getTextSifra() {
		return osoba;
	}
	public ComboBoxControl getTip() {
		return tipFrame;
	}
	public JTabbedPane getjTabbedPane() {
		return jTabbedPane;
	}

    /**
     * Creates and places all child components. The grid is bound to PartneriKontaktiGridVO and the
     * form to PartneriKontaktiVO; each column and control maps to a property of its value object
     * through its column or attribute name.
     */
    private void initComponents() {
        jPanel11 = new JPanel();
        deleteButton4 = new DeleteButton();
        reloadButton5 = new ReloadButton();
        navigatorBar5 = new NavigatorBar();
        grid = new GridControl();
        integerColumn4 = new IntegerColumn();
        tipGrid = new ComboColumn();
        textColumn5 = new TextColumn();
        textColumn6 = new TextColumn();
        jPanel12 = new JPanel();
        insertButton2 = new InsertButton();
        editButton2 = new EditButton();
        copyButton2 = new CopyButton();
        saveButton2 = new SaveButton();
        reloadButton6 = new ReloadButton();
        navigatorBar6 = new NavigatorBar();
        formUnos = new Form();
        osoba = new TextControl();
        funkcija = new TextControl();
        labelControl29 = new LabelControl();
        labelControl31 = new LabelControl();
        labelControl34 = new LabelControl();
        numericControl15 = new NumericControl();
        labelControl32 = new LabelControl();
        tipFrame = new ComboBoxControl();
        labelControl33 = new LabelControl();
        kontakt = new TextControl();
        zvanje = new TextControl();
        labelControl35 = new LabelControl();
        labelControl36 = new LabelControl();
        numericControl14 = new NumericControl();

        // Top toolbar for the grid: delete, reload and navigator, packed left with no gaps.
        jPanel11.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        jPanel11.add(deleteButton4);

        reloadButton5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton5ActionPerformed(evt);
            }
        });

        jPanel11.add(reloadButton5);

        jPanel11.add(navigatorBar5);

        // Keeps the grid empty when it is first shown; rows appear only after reloadData, for
        // example through the top reload button.
        grid.setAutoLoadData(false);
        grid.setDeleteButton(deleteButton4);
        grid.setNavBar(navigatorBar5);
        grid.setReloadButton(reloadButton5);
        grid.setValueObjectClassName("org.alrorex.VOObjekti.partneri.PartneriKontaktiGridVO");
        // Hidden column that carries each row's key, which poveziSaGrid uses to link the form to
        // the selected row.
        integerColumn4.setColumnName("partneriKontaktiId");
        integerColumn4.setColumnVisible(false);
        integerColumn4.setHeaderColumnName("iD");
        grid.getColumnContainer().add(integerColumn4);

        tipGrid.setColumnFilterable(true);
        tipGrid.setColumnName("tip");
        tipGrid.setColumnSortable(true);
        tipGrid.setHeaderColumnName("Tip");
        grid.getColumnContainer().add(tipGrid);

        textColumn5.setColumnFilterable(true);
        textColumn5.setColumnName("kontakt");
        textColumn5.setColumnSortable(true);
        textColumn5.setHeaderColumnName("Kontakt");
        textColumn5.setPreferredWidth(180);
        grid.getColumnContainer().add(textColumn5);

        textColumn6.setColumnFilterable(true);
        textColumn6.setColumnName("kontaktOsoba");
        textColumn6.setColumnSortable(true);
        textColumn6.setHeaderColumnName("Osoba za kontat");
        textColumn6.setPreferredWidth(160);
        grid.getColumnContainer().add(textColumn6);

        jPanel12.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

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

        // Binds the form's insert, edit, copy, reload and save buttons so the form switches its
        // own modes when they are pressed; the navigator bar is attached later in poveziSaGrid.
        formUnos.setVOClassName("org.alrorex.VOObjekti.partneri.PartneriKontaktiVO");
        formUnos.setCopyButton(copyButton2);
        formUnos.setEditButton(editButton2);
        formUnos.setInsertButton(insertButton2);
        formUnos.setReloadButton(reloadButton6);
        formUnos.setSaveButton(saveButton2);
        formUnos.setLayout(new GridBagLayout());

        // Form grid: row 0 holds Tip, Redosled and Id; rows 1 to 4 hold Kontakt, Osoba, Zvanje and
        // Funkcija. Each field spans columns 1 to 5, with its label in column 0.
        osoba.setAttributeName("kontaktOsoba");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUnos.add(osoba, gridBagConstraints);

        funkcija.setAttributeName("funkcija");
        // Funkcija is the last field in the form, so pressing Enter here saves the record through
        // funkcijaKeyReleased.
        funkcija.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                funkcijaKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 250;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUnos.add(funkcija, gridBagConstraints);

        labelControl29.setLabel("Id");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUnos.add(labelControl29, gridBagConstraints);

        labelControl31.setLabel("Osoba");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUnos.add(labelControl31, gridBagConstraints);

        labelControl34.setLabel("Funkcija");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUnos.add(labelControl34, gridBagConstraints);

        // The key field is shown but cannot be edited in any mode. setCanCopy(false) keeps a
        // copied record from carrying over the source row's key.
        numericControl15.setAttributeName("partneriKontaktiId");
        numericControl15.setCanCopy(false);
        numericControl15.setEnabled(false);
        numericControl15.setEnabledOnEdit(false);
        numericControl15.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUnos.add(numericControl15, gridBagConstraints);

        labelControl32.setLabel("Tip");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUnos.add(labelControl32, gridBagConstraints);

        // tipFrame is the focus target after insert, edit, a failed save and a successful insert,
        // because it is the first field in the form.
        tipFrame.setAttributeName("tip");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 80;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        formUnos.add(tipFrame, gridBagConstraints);

        labelControl33.setLabel("Kontakt");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUnos.add(labelControl33, gridBagConstraints);

        kontakt.setAttributeName("kontakt");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUnos.add(kontakt, gridBagConstraints);

        zvanje.setAttributeName("zvanje");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 250;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUnos.add(zvanje, gridBagConstraints);

        labelControl35.setLabel("Zvanje");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUnos.add(labelControl35, gridBagConstraints);

        labelControl36.setLabel("Redosled");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUnos.add(labelControl36, gridBagConstraints);

        // Bound to the vaznost attribute and labelled Redosled. Its negative ipadx makes it
        // narrower than its preferred width.
        numericControl14.setAttributeName("vaznost");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = -20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUnos.add(numericControl14, gridBagConstraints);

        // The horizontal group stacks all four blocks left-aligned at fixed preferred widths, with
        // the grid at 489.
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
                    .addComponent(formUnos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // Vertical order is grid toolbar, grid, form toolbar, form. Only the grid can grow
        // (preferred height 110, maximum Short.MAX_VALUE), so it takes any extra height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel11, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(grid, GroupLayout.DEFAULT_SIZE, 110, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel12, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(formUnos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
    }

    /**
     * Moves focus to the type combo once the insert click is released, so typing starts in the
     * first field. Only a mouse release triggers this.
     */
    private void insertButton2MouseReleased(MouseEvent evt) {
    	tipFrame.requestFocus();
    }

    /**
     * Moves focus to the type combo after an edit click, as is done for insert.
     */
    private void editButton2MouseReleased(MouseEvent evt) {
    	tipFrame.requestFocus();
    }

    /**
     * Asks the user to confirm discarding the current changes. This button is also registered as
     * the form's reload button in initComponents.
     */
    private void reloadButton6ActionPerformed(ActionEvent evt) {

		int izbor = OptionPane.showConfirmDialog(this,
				"Da li obustavljate promene ?",
				"Prekid ažuriranja", JOptionPane.YES_NO_OPTION,
				JOptionPane.INFORMATION_MESSAGE);
		// 0 is JOptionPane.YES_OPTION; choosing No or closing the dialog leaves the form as it
		// was.
		if (izbor == 0) {
			formUnos.setMode(Consts.READONLY);
			// When the grid has no rows, the form is left read-only without relinking or
			// reloading, because there is no selected row to load.
			if (grid.getVOListTableModel().getRowCount() > 0)
	    		{
    			// Relinks the form to the grid before reloading, so the form reloads the contact
    			// selected in the grid.
    			poveziSaGrid();
    			formUnos.reload();
	    		}
		}

    }

    private void funkcijaKeyReleased(KeyEvent evt) {
		// 10 is the key code of Enter (KeyEvent.VK_ENTER). The check runs on key release, so the
		// save happens after the key is let go.
		if (evt.getKeyCode() == 10) {
			snimiPodatke();
		}
    }

    /**
     * Empties the grid, then fetches rows again through gridController, which is the grid's data
     * locator.
     */
    private void reloadButton5ActionPerformed(ActionEvent evt) {
    	grid.clearData();
    	grid.reloadData();
    }

    /**
     * Declared final, so subclasses cannot change how the form is linked. Calling it again builds
     * a new key set and links the form again; reloadButton6ActionPerformed relies on this before
     * reloading.
     */
    public final void poveziSaGrid() {
    	pkId = new HashSet();
    	pkId.add("partneriKontaktiId");
    	
    	// Links the form to the grid with partneriKontaktiId as the key and navigatorBar6 as the
    	// form's navigator.
    	formUnos.linkGrid(grid, pkId, true, true, true, navigatorBar6);
    }
    
    /**
     * Saves the form and decides what to do next based on the mode the form was in before saving.
     */
    public void snimiPodatke() {
		// The mode is read before save, because a successful save can change it; for example, an
		// INSERT that succeeds would no longer report INSERT afterwards.
		int modeForme = formUnos.getMode(); 
		if (formUnos.save()) {
			// After a successful insert, clicking the insert button starts a new empty record and
			// returns focus to the type combo. A successful edit needs no further step here.
			if (modeForme == Consts.INSERT) {
				insertButton2.doClick();
				tipFrame.requestFocus();
			}
		} else {
			// A failed save shows an error dialog and returns focus to the type combo; the form
			// keeps its mode and values, so the user can correct them and save again.
			OptionPane.showMessageDialog(this,
					"Pogrešan upis\n pokusajte ponovo !!!\n", "AisPmm (greška)",
					JOptionPane.INFORMATION_MESSAGE);
			tipFrame.requestFocus();
		}
    }

    /**
     * Components created in initComponents. grid, formUnos, osoba and tipFrame are also exposed
     * through the getters above.
     */
    private NavigatorBar navigatorBar5;
    private ReloadButton reloadButton5;
    private DeleteButton deleteButton4;
    private JPanel jPanel11;
    private GridControl grid;
    private IntegerColumn integerColumn4;
    private TextColumn textColumn5;
    private TextColumn textColumn6;
    private ComboColumn tipGrid;
    private ReloadButton reloadButton6;
    private NavigatorBar navigatorBar6;
    private SaveButton saveButton2;
    private CopyButton copyButton2;
    private EditButton editButton2;
    private InsertButton insertButton2;
    private Form formUnos;
    private LabelControl labelControl29;
    private NumericControl numericControl15;
    private NumericControl numericControl14;
    private ComboBoxControl tipFrame;
    private LabelControl labelControl32;
    private TextControl funkcija;
    private TextControl osoba;
    private LabelControl labelControl31;
    private LabelControl labelControl33;
    private TextControl kontakt;
    private LabelControl labelControl34;
    private TextControl zvanje;
    private LabelControl labelControl35;
    private LabelControl labelControl36;
    private JPanel jPanel12;

}
