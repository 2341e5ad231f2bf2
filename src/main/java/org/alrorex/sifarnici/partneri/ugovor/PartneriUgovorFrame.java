/*
 * Shows one partner contract as a form: a toolbar of insert, edit, delete, save and reload buttons
 * sits above a form bound to PartneriUgovorVO, which holds a read-only id field and a large text
 * area for the contract text. Building the panel creates the components first, then a
 * PartneriUgovorDetaljFrameController that receives this panel, installs it on the form and leaves
 * the form read-only. The controller and an optional enclosing tab pane are reachable through
 * getters.
 */
package org.alrorex.sifarnici.partneri.ugovor;

import javax.swing.JTabbedPane;

import org.openswing.swing.form.client.Form;
import org.openswing.swing.util.java.Consts;

/**
 * Ekran za unos ugovora partnera (tab Ugovor).
 */
public class PartneriUgovorFrame extends javax.swing.JPanel {

    /**
     * Created only after initComponents has run, so it exists before the form receives it; it gets
     * this panel and can reach the form and the tab pane through the getters.
     */
    PartneriUgovorDetaljFrameController partneriUgovorDetaljController = null;
    /**
     * Stays null when the panel is built with the no-argument constructor, so callers of
     * getjTabbedPane must allow for null.
     */
    JTabbedPane jTabbedPane = null;

    public PartneriUgovorFrame() {
        jBinit();
    }

    public PartneriUgovorFrame(JTabbedPane jTabbedPane) {
        this.jTabbedPane = jTabbedPane;
        jBinit();
    }

    /**
     * initComponents must run first because formPartneriUgovor is null until it does, and
     * setFormController and setMode are called on it right after.
     */
    private void jBinit() {
        initComponents();
        partneriUgovorDetaljController = new PartneriUgovorDetaljFrameController(this);
        formPartneriUgovor.setFormController(partneriUgovorDetaljController);
        formPartneriUgovor.setMode(Consts.READONLY);
    }

    public Form getFormPartneriUgovor() {
        return formPartneriUgovor;
    }

    public PartneriUgovorDetaljFrameController getFormPartneriUgovorController() {
        return partneriUgovorDetaljController;
    }

    /**
     * Asks the form to fetch its current record again; the form gets the data through its
     * installed controller.
     */
    public void getPartneriUgovorReload() {
        formPartneriUgovor.reload();
    }

    public JTabbedPane getjTabbedPane() {
        return jTabbedPane;
    }

    private void initComponents() {
        jPanel17 = new javax.swing.JPanel();
        insertButton5 = new org.openswing.swing.client.InsertButton();
        editButton4 = new org.openswing.swing.client.EditButton();
        deleteButton2 = new org.openswing.swing.client.DeleteButton();
        saveButton4 = new org.openswing.swing.client.SaveButton();
        reloadButton9 = new org.openswing.swing.client.ReloadButton();
        formPartneriUgovor = new org.openswing.swing.form.client.Form();
        numericControl1 = new org.openswing.swing.client.NumericControl();
        ugovor = new org.openswing.swing.client.TextAreaControl();
        labelControl1 = new org.openswing.swing.client.LabelControl();

        jPanel17.setLayout(new java.awt.FlowLayout(0, 0, 0));
        // Listens only for mouse release, so pressing the button from the keyboard does not move
        // focus; after a click the cursor goes to the contract text so typing can start at once.
        insertButton5.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                ugovor.requestFocus();
            }
        });
        jPanel17.add(insertButton5);
        editButton4.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                ugovor.requestFocus();
            }
        });
        jPanel17.add(editButton4);
        jPanel17.add(deleteButton2);
        jPanel17.add(saveButton4);
        // After a mouse release on reload the form is forced back to read-only, leaving any edit
        // or insert mode it was in.
        reloadButton9.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                formPartneriUgovor.setMode(Consts.READONLY);
            }
        });
        jPanel17.add(reloadButton9);

        // The form builds its value objects from this class name, and the button setters let it
        // enable or disable each button according to its current mode.
        formPartneriUgovor.setVOClassName("org.alrorex.VOObjekti.partneri.PartneriUgovorVO");
        formPartneriUgovor.setDeleteButton(deleteButton2);
        formPartneriUgovor.setEditButton(editButton4);
        formPartneriUgovor.setInsertButton(insertButton5);
        formPartneriUgovor.setReloadButton(reloadButton9);
        formPartneriUgovor.setSaveButton(saveButton4);
        formPartneriUgovor.setLayout(new java.awt.GridBagLayout());

        // The id is shown but cannot be edited in any mode and is left out when a record is
        // copied.
        numericControl1.setAttributeName("partneriUgovorId");
        numericControl1.setCanCopy(false);
        numericControl1.setEnabled(false);
        numericControl1.setEnabledOnEdit(false);
        numericControl1.setEnabledOnInsert(false);
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        formPartneriUgovor.add(numericControl1, gridBagConstraints);

        ugovor.setAttributeName("ugovor");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        // Internal padding makes the text area 500 pixels wider and 300 pixels taller than its
        // preferred size, leaving room for long contract text.
        gridBagConstraints.ipadx = 500;
        gridBagConstraints.ipady = 300;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        formPartneriUgovor.add(ugovor, gridBagConstraints);

        labelControl1.setLabel("Ugovor");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // The label sits in column 0 of row 1, right-aligned, next to the text area in column 1;
        // the id above spans two columns starting at column 0.
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        formPartneriUgovor.add(labelControl1, gridBagConstraints);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // The toolbar has a fixed size of 179 by 33 pixels and sits directly above the form with
        // zero gaps; the form keeps its preferred size.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(formPartneriUgovor, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel17, javax.swing.GroupLayout.PREFERRED_SIZE, 179, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel17, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(formPartneriUgovor, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );
    }

    private org.openswing.swing.client.DeleteButton deleteButton2;
    private org.openswing.swing.client.EditButton editButton4;
    private org.openswing.swing.form.client.Form formPartneriUgovor;
    private org.openswing.swing.client.InsertButton insertButton5;
    private javax.swing.JPanel jPanel17;
    private org.openswing.swing.client.LabelControl labelControl1;
    private org.openswing.swing.client.NumericControl numericControl1;
    private org.openswing.swing.client.TextAreaControl ugovor;
    private org.openswing.swing.client.ReloadButton reloadButton9;
    private org.openswing.swing.client.SaveButton saveButton4;
}
