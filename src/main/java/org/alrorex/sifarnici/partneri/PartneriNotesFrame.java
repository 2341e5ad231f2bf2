/*
 * Builds a partner panel: a read-only header form at the top shows the partner's code, name,
 * address, place and tax number, and a tabbed pane below it holds a notes form and a contract
 * form, each with its own button bar. The constructors store the partner id and call jBint, which
 * first builds every component in initComponents and then gives each of the three OpenSwing forms
 * a controller. Each controller is constructed with this panel, so it can reach the id, forms and
 * controls through the getters. Only the header form is reloaded here, and that reload is deferred
 * to the event queue so it runs after construction has finished.
 */
package org.alrorex.sifarnici.partneri;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.HashSet;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.client.TextAreaControl;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.util.java.Consts;

/**
 * Panel holding three independent OpenSwing forms that share one partner id; a form is only usable
 * once jBint has given it a controller.
 */
public class PartneriNotesFrame extends JPanel {

    /**
     * Controllers stay null until jBint creates them after initComponents.
     */
    PartneriNotesArtikalDetaljController formArtikalController = null;
    PartneriNotesDetaljController formController = null;
    PartneriUgovorDetaljController formUgovorController = null;
    HashSet pkId;
    /**
     * Numeric field bound to the "partneriId" attribute of the header form's value object; it sits
     * beside the code field at column 2, row 0.
     */
    private NumericControl artikliId;
    String sifra = null;
    /**
     * Stays 0 when the no-argument constructor is used, because an int field defaults to zero.
     */
    private int partneriId;
    private EditButton editButton1;
    private EditButton editButton2;
    private Form formArtikliPanel;
    private Form formNotes;
    private Form formUgovor;
    private InsertButton insertButton1;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JTabbedPane jTabbedPane1;
    private LabelControl labelControl1;
    private LabelControl labelControl10;
    private LabelControl labelControl11;
    private LabelControl labelControl2;
    private LabelControl labelControl9;
    private TextControl nazivArtikla;
    private ReloadButton reloadButton2;
    private ReloadButton reloadButton3;
    private SaveButton saveButton1;
    private SaveButton saveButton2;
    private TextControl sifraArtikla;
    private TextAreaControl textAreaControl1;
    private TextAreaControl textAreaControl2;
    private TextControl textControl2;
    private TextControl textControl3;
    private TextControl textControl5;

    /**
     * Builds the full panel with partneriId left at 0.
     */
    public PartneriNotesFrame() {
        jBint();
    }

    /**
     * Stores the id before jBint so the controllers created there can already read it through
     * getPartneriId.
     */
    public PartneriNotesFrame(int partneriId) {
        this.partneriId = partneriId;
        jBint();
    }

    /**
     * The order matters: the forms only exist after initComponents, so calling setFormController
     * before it would throw a NullPointerException.
     */
    private void jBint() {

        initComponents();

        formArtikalController = new PartneriNotesArtikalDetaljController(this);
        // The header form gets its controller before its mode is set, so the form has a controller
        // when the mode change is applied.
        formArtikliPanel.setFormController(formArtikalController);
        formArtikliPanel.setMode(Consts.READONLY);

        // The notes form gets its own controller, built with this panel, and starts read-only
        // until its edit button is pressed.
        formController = new PartneriNotesDetaljController(this);
        formNotes.setFormController(formController);
        formNotes.setMode(Consts.READONLY);

        // The contract form gets its own controller, which is also exposed through
        // getFormUgovorController.
        formUgovorController = new PartneriUgovorDetaljController(this);
        formUgovor.setFormController(formUgovorController);
        formArtikliPanel.setMode(Consts.READONLY);


        // invokeLater queues the reload on the event dispatch thread, so it runs after the
        // constructor returns and the panel can be added to a container first; the notes and
        // contract forms are not reloaded here.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                formArtikliPanel.reload();
            }
        });

    }
    /**
     * The getters expose the forms and controls to code holding a reference to this panel, such as
     * the controllers built in jBint.
     */
    public Form getFormArtikliPanel() {
        return formArtikliPanel;
    }

    public Form getFormNotesPanel() {
        return formNotes;
    }
    public Form getFormUgovorPanel() {
        return formUgovor;
    }
    public TextControl getSifraArtikla() {
        return sifraArtikla;
    }

    public TextControl getNazivArtikla() {
        return nazivArtikla;
    }

    /**
     * Returns the id given to the constructor, or 0 if the no-argument constructor was used.
     */
    public int getPartneriId() {
        return partneriId;
    }

    public PartneriUgovorDetaljController getFormUgovorController() {
        return formUgovorController;
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */

    private void initComponents() {

        // Every component is created before any is configured, because later steps such as
        // setEditButton and the layout groups refer to components declared further down.
        formArtikliPanel = new Form();
        labelControl9 = new LabelControl();
        labelControl1 = new LabelControl();
        textControl5 = new TextControl();
        labelControl10 = new LabelControl();
        nazivArtikla = new TextControl();
        artikliId = new NumericControl();
        textControl2 = new TextControl();
        labelControl11 = new LabelControl();
        sifraArtikla = new TextControl();
        labelControl2 = new LabelControl();
        textControl3 = new TextControl();
        jTabbedPane1 = new JTabbedPane();
        jPanel6 = new JPanel();
        formNotes = new Form();
        textAreaControl2 = new TextAreaControl();
        jPanel4 = new JPanel();
        editButton1 = new EditButton();
        saveButton1 = new SaveButton();
        reloadButton2 = new ReloadButton();
        jPanel3 = new JPanel();
        jPanel5 = new JPanel();
        insertButton1 = new InsertButton();
        editButton2 = new EditButton();
        saveButton2 = new SaveButton();
        reloadButton3 = new ReloadButton();
        formUgovor = new Form();
        textAreaControl1 = new TextAreaControl();

        // OpenSwing builds the form's value object from this class name and binds each control
        // whose attribute name matches one of its properties.
        formArtikliPanel.setVOClassName("org.alrorex.VOObjekti.partneri.PartneriNotesArtikalVO");
        // The header grid puts right-aligned labels in column 0 and values from column 1 on: row 0
        // code, 1 name, 2 address, 3 place, 4 tax number.
        formArtikliPanel.setLayout(new GridBagLayout());

        // This label goes in the last row, 4, beside the tax number field.
        labelControl9.setLabel("Pib");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        formArtikliPanel.add(labelControl9, gridBagConstraints);

        labelControl1.setLabel("Šifra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        formArtikliPanel.add(labelControl1, gridBagConstraints);

        // Disabled in both edit and insert mode and not copyable, so the address is display-only
        // whatever mode the form is in.
        textControl5.setAttributeName("adresa");
        textControl5.setCanCopy(false);
        textControl5.setEnabledOnEdit(false);
        textControl5.setEnabledOnInsert(false);
        textControl5.setToolTipText("Adresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        // A gridwidth of 3 spans columns 1 to 3, so the field stretches past the id control placed
        // in column 2.
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        formArtikliPanel.add(textControl5, gridBagConstraints);

        labelControl10.setLabel("Adresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        formArtikliPanel.add(labelControl10, gridBagConstraints);

        nazivArtikla.setAttributeName("kratakNaziv");
        nazivArtikla.setCanCopy(false);
        nazivArtikla.setEnabledOnEdit(false);
        nazivArtikla.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // ipadx adds 250 pixels to the name field's minimum width; because it spans three columns,
        // this largely sets how wide the header is.
        gridBagConstraints.ipadx = 250;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        formArtikliPanel.add(nazivArtikla, gridBagConstraints);

        // The control is named artikliId but is bound to "partneriId", so it shows the partner's
        // id.
        artikliId.setAttributeName("partneriId");
        artikliId.setCanCopy(false);
        artikliId.setEnabledOnEdit(false);
        artikliId.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        formArtikliPanel.add(artikliId, gridBagConstraints);

        // Bound to "pib" and placed in row 4; unlike the other value rows it has no gridwidth, so
        // it fills only column 1.
        textControl2.setAttributeName("pib");
        textControl2.setCanCopy(false);
        textControl2.setEnabledOnEdit(false);
        textControl2.setEnabledOnInsert(false);
        textControl2.setToolTipText("Mesti-Sedište");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        formArtikliPanel.add(textControl2, gridBagConstraints);

        labelControl11.setLabel("Mesto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        formArtikliPanel.add(labelControl11, gridBagConstraints);

        // Bound to "partneriSifra"; getSifraArtikla exposes this control to code outside the
        // panel.
        sifraArtikla.setAttributeName("partneriSifra");
        sifraArtikla.setCanCopy(false);
        sifraArtikla.setEnabledOnEdit(false);
        sifraArtikla.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        formArtikliPanel.add(sifraArtikla, gridBagConstraints);

        labelControl2.setLabel("Naziv");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        formArtikliPanel.add(labelControl2, gridBagConstraints);

        // Place field in row 3, spanning three columns like the address.
        textControl3.setAttributeName("mesto");
        textControl3.setCanCopy(false);
        textControl3.setEnabledOnEdit(false);
        textControl3.setEnabledOnInsert(false);
        textControl3.setToolTipText("Mesti-Sedište");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        formArtikliPanel.add(textControl3, gridBagConstraints);

        // The notes form is given edit, reload and save buttons but no insert button, so this tab
        // offers no button for creating a new note.
        formNotes.setVOClassName("org.alrorex.VOObjekti.partneri.PartneriNotesVO");
        formNotes.setEditButton(editButton1);
        formNotes.setReloadButton(reloadButton2);
        formNotes.setSaveButton(saveButton1);
        textAreaControl2.setAttributeName("opis");
        // Input in the notes area is capped at 800 characters.
        textAreaControl2.setMaxCharacters(800);
        textAreaControl2.setToolTipText("<html>Unosite podsetnik<br>\nza partnera</html>");

        // The text area fills the form with a preferred size of 401 by 154 and a maximum of 32767,
        // so it grows with the window.
        GroupLayout formNotesLayout = new GroupLayout(formNotes);
        formNotes.setLayout(formNotesLayout);
        formNotesLayout.setHorizontalGroup(
            formNotesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(textAreaControl2, GroupLayout.DEFAULT_SIZE, 401, 32767)
        );
        formNotesLayout.setVerticalGroup(
            formNotesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(formNotesLayout.createSequentialGroup()
            .addGap(0, 0, 0)
            .addComponent(textAreaControl2, GroupLayout.DEFAULT_SIZE, 154, 32767)
            .addGap(0, 0, 0))
        );

        // A left-aligned FlowLayout with zero gaps packs the three buttons side by side with no
        // spacing.
        jPanel4.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        jPanel4.add(editButton1);
        jPanel4.add(saveButton1);
        jPanel4.add(reloadButton2);
        // Puts the notes button bar, 109 pixels wide and 31 high, above the notes form, which
        // takes the remaining width and height.
        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(formNotes, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767)
            .addGroup(jPanel6Layout.createSequentialGroup()
            .addGap(0, 0, 0)
            .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, 109, GroupLayout.PREFERRED_SIZE)
            .addContainerGap())
        );
        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
            .addGap(0, 0, 0)
            .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
            .addGap(0, 0, 0)
            .addComponent(formNotes, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767)
            .addGap(0, 0, 0))
        );
        // The notes panel becomes the first tab, so it is shown by default.
        jTabbedPane1.addTab("Notes", jPanel6);

        // Unlike the notes bar, this bar also has an insert button, so the contract tab can create
        // records.
        jPanel5.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        jPanel5.add(insertButton1);
        jPanel5.add(editButton2);
        jPanel5.add(saveButton2);
        jPanel5.add(reloadButton3);

        // All four buttons are registered with the contract form; its value object is built from
        // the PartneriUgovorVO class.
        formUgovor.setVOClassName("org.alrorex.VOObjekti.partneri.PartneriUgovorVO");
        formUgovor.setEditButton(editButton2);
        formUgovor.setInsertButton(insertButton1);
        formUgovor.setReloadButton(reloadButton3);
        formUgovor.setSaveButton(saveButton2);
        textAreaControl1.setAttributeName("ugovor");
        // The contract text is capped at 1000 characters, more than the 800 allowed for notes.
        textAreaControl1.setMaxCharacters(1000);

        // Same sizing as the notes area: preferred 401 by 154, free to grow to 32767.
        GroupLayout formUgovorLayout = new GroupLayout(formUgovor);
        formUgovor.setLayout(formUgovorLayout);
        formUgovorLayout.setHorizontalGroup(
            formUgovorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(formUgovorLayout.createSequentialGroup()
            .addGap(0, 0, 0)
            .addComponent(textAreaControl1, GroupLayout.DEFAULT_SIZE, 401, 32767)
            .addGap(0, 0, 0))
        );
        formUgovorLayout.setVerticalGroup(
            formUgovorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(formUgovorLayout.createSequentialGroup()
            .addGap(0, 0, 0)
            .addComponent(textAreaControl1, GroupLayout.DEFAULT_SIZE, 154, 32767)
            .addGap(0, 0, 0))
        );

        // The button bar and the contract form share one parallel horizontal group: the bar keeps
        // its preferred width, and the form stretches to the panel's width.
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
            .addGap(0, 0, 0)
            .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addComponent(formUgovor, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767))
            .addGap(0, 0, 0))
        );
        // Vertically, the bar is fixed at 31 pixels and the contract form takes all the remaining
        // height.
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
            .addGap(0, 0, 0)
            .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
            .addGap(0, 0, 0)
            .addComponent(formUgovor, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767)
            .addGap(0, 0, 0))
        );
        // The contract panel becomes the second tab.
        jTabbedPane1.addTab("Ugovor", jPanel3);

        // The outer layout aligns the header and the tabs on the left edge with no gap, and leaves
        // a container gap on the right.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
            .addGap(0, 0, 0)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(formArtikliPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767)
            .addComponent(jTabbedPane1))
            .addContainerGap())
        );
        // The header keeps its preferred height below a top container gap, and the tabbed pane
        // takes all the height that is left.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
            .addContainerGap()
            .addComponent(formArtikliPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addGap(0, 0, 0)
            .addComponent(jTabbedPane1)
            .addGap(0, 0, 0))
        );
    }


}
