/*
 * Builds a Swing panel around an OpenSwing form with two upper-case text fields (article group
 * name and producer name), a lookup button beside each, two action buttons and a message label,
 * and passes every user action to UvediArtikalGripaDetaljController. jBinit sets up the client
 * resource settings, lays out the components, then creates the controller and attaches it to the
 * form, so the components exist before the controller gets the panel. The controller gets back to
 * the panel's components through the getters. The article id string given to the constructor is
 * shown in the message label once the constructor has returned.
 */
package org.alrorex.sifarnici.art;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.Properties;

import javax.swing.SwingUtilities;

import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.internationalization.java.XMLResourcesFactory;
import org.openswing.swing.permissions.java.ButtonsAuthorizations;
import org.openswing.swing.util.client.ClientSettings;

public class UvediArtikalGrupaPanel extends javax.swing.JPanel {

    /**
     * Created in jBinit with this panel as its argument and set as the form's controller; each key
     * and button handler below calls into it.
     */
    UvediArtikalGripaDetaljController formController = null;
    HashSet pkId;
    /**
     * Stays null when the no-argument constructor is used, so the deferred task in jBinit then
     * passes null to the message label.
     */
    private String nizArtikalId;
    private Form formArtikliPanel;
    private javax.swing.JButton izaberiGrupuArtikla1;
    private javax.swing.JButton izaberiProizvodjaca1;
    private javax.swing.JButton jButtonGrupa;
    private javax.swing.JButton jButtonProizvodjac;
    private org.openswing.swing.client.LabelControl labelControl124;
    private org.openswing.swing.client.LabelControl labelControl126;
    private org.openswing.swing.client.LabelControl labelPoruka;
    private org.openswing.swing.client.TextControl nazivGrupeArtikla;
    private org.openswing.swing.client.TextControl nazivProizvodjaca;

    public UvediArtikalGrupaPanel() {
        jBinit();
    }

    public UvediArtikalGrupaPanel(String nizArtikalId) {
        this.nizArtikalId = nizArtikalId;
        jBinit();
    }

    /**
     * Sets up resources and language, builds the components, then wires the controller. The
     * controller has to be created after initComponents because setFormController is called on
     * formArtikliPanel, which initComponents creates.
     */
    private void jBinit() {
        Hashtable domains = new Hashtable();
        Hashtable xmlFiles = new Hashtable();
        new Properties();
        ButtonsAuthorizations auth = new ButtonsAuthorizations();
        // The authorization object is built here, but this method never hands it to the form or to
        // the settings.
        auth.addButtonAuthorization("F1", true, true, true);
        initComponents();
        String noviXmlEn = "xml/Resources_en.xml";
        String noviXmlSr = "xml/Resources_sr.xml";
        xmlFiles.put("EN", noviXmlEn);
        xmlFiles.put("SR", noviXmlSr);
        // Each construction builds new client settings with the EN and SR XML resource files, and
        // the static getInstance call on the next line reads them. Creating a second panel
        // therefore replaces the settings again and sets the language back to SR.
        new ClientSettings(new XMLResourcesFactory(xmlFiles, false), domains);
        ClientSettings.getInstance().setLanguage("SR");
        formController = new UvediArtikalGripaDetaljController(this);
        formArtikliPanel.setFormController(formController);
        // Mode 0 is set at once, while mode 1 and the label text wait in invokeLater until events
        // already queued on the event thread have run, which is after this constructor returns.
        formArtikliPanel.setMode(0);
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                formArtikliPanel.setMode(1);
                labelPoruka.setText(nizArtikalId);
            }
        });
    }

    //------- GET METODE ----------------
    public Form getFormArtikliPanel() {
        return formArtikliPanel;
    }

    public TextControl getNazivProizvodjaca() {
        return nazivProizvodjaca;
}

    public TextControl getNazivGrupeArtikla() {
        return nazivGrupeArtikla;
    }

    public String getNizArtikalId() {
        return nizArtikalId;
    }

    public LabelControl getPoruka() {
        return labelPoruka;
    }

    /**
     * Returns pkId as it is held; this class never assigns that field.
     */
    public HashSet getPkTarife() {
        return pkId;
    }
    //----- GET METODE KRAJ ----------------

    /**
     * This method is called within the constructor to initialize the form.
     */
    private void initComponents() {

        formArtikliPanel = new org.openswing.swing.form.client.Form();
        labelControl124 = new org.openswing.swing.client.LabelControl();
        nazivGrupeArtikla = new org.openswing.swing.client.TextControl();
        izaberiGrupuArtikla1 = new javax.swing.JButton();
        nazivProizvodjaca = new org.openswing.swing.client.TextControl();
        izaberiProizvodjaca1 = new javax.swing.JButton();
        labelControl126 = new org.openswing.swing.client.LabelControl();
        labelPoruka = new org.openswing.swing.client.LabelControl();
        jButtonGrupa = new javax.swing.JButton();
        jButtonProizvodjac = new javax.swing.JButton();

        setPreferredSize(new java.awt.Dimension(600, 250));

        // The form builds and binds instances of this value-object class, so the attribute names
        // given to the text fields below must match properties of that class.
        formArtikliPanel.setVOClassName("org.alrorex.VOObjekti.artikli.UvediArtikalGrupaVO");
        formArtikliPanel.setLayout(new java.awt.GridBagLayout());

        labelControl124.setLabel("GrupaArtikla");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formArtikliPanel.add(labelControl124, gridBagConstraints);

        // "nazivGrupe" links this field to that value-object property. Renaming either side alone
        // breaks the binding.
        nazivGrupeArtikla.setAttributeName("nazivGrupe");
        nazivGrupeArtikla.setToolTipText("<html>Unos naziva ili<br>\ndela naziva<br>\ngrupe artikla</html>");
        // Typed text is upper-cased, so the controller sees the group name in capitals.
        nazivGrupeArtikla.setUpperCase(true);
        // The key listener forwards to nazivGrupeArtiklaKeyReleased, which reacts only to Enter.
        nazivGrupeArtikla.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyReleased(java.awt.event.KeyEvent evt) {
                nazivGrupeArtiklaKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        // ipadx adds 150 pixels to the field's minimum width so a typed name stays readable even
        // though the field also fills horizontally.
        gridBagConstraints.ipadx = 150;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formArtikliPanel.add(nazivGrupeArtikla, gridBagConstraints);

        // The icon is loaded from the classpath. If that resource is missing, getResource returns
        // null and the ImageIcon is not built from a valid URL.
        izaberiGrupuArtikla1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif"))); // NOI18N
        izaberiGrupuArtikla1.setToolTipText("<html>Prikaži ceo<br>\nšifarnik složen po<br>\nšifri artikla</html>");
        izaberiGrupuArtikla1.setAlignmentY(0.0F);
        // Not focusable, so clicking the lookup button leaves keyboard focus in the text field.
        izaberiGrupuArtikla1.setFocusable(false);
        izaberiGrupuArtikla1.setMargin(new java.awt.Insets(0, 0, 0, 0));
        izaberiGrupuArtikla1.setPreferredSize(new java.awt.Dimension(18, 18));
        izaberiGrupuArtikla1.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                izaberiGrupuArtikla1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formArtikliPanel.add(izaberiGrupuArtikla1, gridBagConstraints);

        // Bound to the value-object property "nazivProizvodjaca" in the same way as the group
        // field.
        nazivProizvodjaca.setAttributeName("nazivProizvodjaca");
        nazivProizvodjaca.setToolTipText("<html>Unos naziva ili<br>\ndela naziva<br>\nproizvođača</html>");
        nazivProizvodjaca.setUpperCase(true);
        nazivProizvodjaca.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyReleased(java.awt.event.KeyEvent evt) {
                nazivProizvodjacaKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formArtikliPanel.add(nazivProizvodjaca, gridBagConstraints);

        // Uses the same search icon and tooltip text as the group lookup button.
        izaberiProizvodjaca1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif"))); // NOI18N
        izaberiProizvodjaca1.setToolTipText("<html>Prikaži ceo<br>\nšifarnik složen po<br>\nšifri artikla</html>");
        izaberiProizvodjaca1.setAlignmentY(0.0F);
        izaberiProizvodjaca1.setFocusable(false);
        izaberiProizvodjaca1.setMargin(new java.awt.Insets(0, 0, 0, 0));
        izaberiProizvodjaca1.setPreferredSize(new java.awt.Dimension(18, 18));
        izaberiProizvodjaca1.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                izaberiProizvodjaca1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formArtikliPanel.add(izaberiProizvodjaca1, gridBagConstraints);

        labelControl126.setLabel("Proizvođač");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formArtikliPanel.add(labelControl126, gridBagConstraints);

        // labelPoruka sits outside formArtikliPanel, so the form's binding does not touch it. Its
        // text is set from nizArtikalId in jBinit's deferred task.
        labelPoruka.setLabel("Poruka");

        jButtonGrupa.setText("Grupa");
        jButtonGrupa.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonGrupaActionPerformed(evt);
            }
        });

        jButtonProizvodjac.setText("Proizvođač");
        jButtonProizvodjac.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonProizvodjacActionPerformed(evt);
            }
        });

        // The panel's own layout. The form is kept at its preferred size, and the trailing
        // container gap absorbs any extra width.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(formArtikliPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jButtonGrupa)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButtonProizvodjac)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(labelPoruka, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Vertically the button row and label are baseline-aligned, one related gap below the
        // form.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(formArtikliPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jButtonGrupa)
                    .addComponent(jButtonProizvodjac)
                    .addComponent(labelPoruka, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
    }

    /**
     * Only Enter triggers the lookup. Other keys just edit the field, whose upper-cased text the
     * controller can read through getNazivGrupeArtikla.
     */
    private void nazivGrupeArtiklaKeyReleased(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {
            formController.unesenNazivGrupeArtikla();
        }
    }

    private void izaberiGrupuArtikla1ActionPerformed(java.awt.event.ActionEvent evt) {
        // Passes an empty search string, whereas the Enter path calls a method with no argument
        // and leaves the controller to read the field itself.
        formController.traziGrupuArtikla("");
    }

    private void nazivProizvodjacaKeyReleased(java.awt.event.KeyEvent evt) {
    }

    /**
     * Same as the group lookup, with an empty string for the producer search.
     */
    private void izaberiProizvodjaca1ActionPerformed(java.awt.event.ActionEvent evt) {
        formController.traziProizvodjaca("");
    }

    /**
     * Writes the group chosen in the form through the controller. The same flow applies to the
     * producer button below.
     */
    private void jButtonGrupaActionPerformed(java.awt.event.ActionEvent evt) {
        formController.upisiGrupu();
    }

    private void jButtonProizvodjacActionPerformed(java.awt.event.ActionEvent evt) {
        formController.upisiProizvodjaca();
}
}
