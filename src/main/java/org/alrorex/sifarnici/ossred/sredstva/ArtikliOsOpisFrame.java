/*
 * A Swing panel for editing one description text per article, through an OpenSwing form bound to
 * ArtikliOsOpisVO. The form has a read-only id field, a text area of up to 500 characters, and a
 * toolbar of insert, edit, delete, save and reload buttons registered with the form. The
 * constructor builds the components, then attaches an ArtikliOsOpisDetaljFrameController that
 * receives this panel, and starts the form read-only. Accessors let an outer controller reach the
 * form, its controller, the text area and the insert button, so it can set a key and then reload
 * or blank the form. Mouse handlers move focus into the text area after insert or edit, and force
 * read-only mode after reload.
 */
package org.alrorex.sifarnici.ossred.sredstva;

import javax.swing.JPanel;

import org.openswing.swing.client.TextAreaControl;
import org.openswing.swing.util.java.Consts;

public class ArtikliOsOpisFrame extends JPanel {
    /**
     * Created in the constructor only after initComponents has run. It is exposed through
     * getFormArtikliOpisController so outer code can hand it a key before the form reloads.
     */
    ArtikliOsOpisDetaljFrameController artikliOpisDetaljController = null;
    private org.openswing.swing.domains.java.Domain vrstaVozilaDomain = null;
    private org.openswing.swing.client.DeleteButton deleteButton2;
    private org.openswing.swing.client.EditButton editButton4;
    private org.openswing.swing.form.client.Form formArtikliOpis;
    private org.openswing.swing.client.InsertButton insertButton5;
    private javax.swing.JPanel jPanel17;
    private org.openswing.swing.client.LabelControl labelControl1;
    private org.openswing.swing.client.NumericControl numericControl1;
    private org.openswing.swing.client.TextAreaControl opis;
    private org.openswing.swing.client.ReloadButton reloadButton9;
    private org.openswing.swing.client.SaveButton saveButton4;

    /** Creates new form ArtikliOsOpisFrame */
    public ArtikliOsOpisFrame() {
        initComponents();
        // The form field is null until initComponents runs, so this order is required. The
        // controller gets this panel so it can reach the panel's controls.
        artikliOpisDetaljController = new ArtikliOsOpisDetaljFrameController(this);
        formArtikliOpis.setFormController(artikliOpisDetaljController);
        // The panel opens read-only, so nothing is editable until the insert or edit button puts
        // the form into another mode.
        formArtikliOpis.setMode(Consts.READONLY);
  
    }

    public org.openswing.swing.form.client.Form getFormArtikliOpis() {
        return formArtikliOpis;
    }    
    
    public ArtikliOsOpisDetaljFrameController getFormArtikliOpisController() {
        return artikliOpisDetaljController;
    }  
    
    /**
     * Despite the getter-style name it returns nothing; it asks the form to reload its value
     * object through the controller attached in the constructor.
     */
    public void getArtikliOpisReload(){
        formArtikliOpis.reload();
    }

    public TextAreaControl getOpis() {
        return opis;
    }    
    
    public org.openswing.swing.client.InsertButton getInsertButton() {
        return insertButton5;
    }     

    private void initComponents() {

        jPanel17 = new javax.swing.JPanel();
        insertButton5 = new org.openswing.swing.client.InsertButton();
        editButton4 = new org.openswing.swing.client.EditButton();
        deleteButton2 = new org.openswing.swing.client.DeleteButton();
        saveButton4 = new org.openswing.swing.client.SaveButton();
        reloadButton9 = new org.openswing.swing.client.ReloadButton();
        formArtikliOpis = new org.openswing.swing.form.client.Form();
        numericControl1 = new org.openswing.swing.client.NumericControl();
        opis = new org.openswing.swing.client.TextAreaControl();
        labelControl1 = new org.openswing.swing.client.LabelControl();

        jPanel17.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

        // This mouse listener runs alongside whatever action the form wires to the button;
        // activating the button from the keyboard does not fire it.
        insertButton5.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                insertButton5MouseReleased(evt);
            }
        });
        jPanel17.add(insertButton5);

        editButton4.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                editButton4MouseReleased(evt);
            }
        });
        jPanel17.add(editButton4);
        jPanel17.add(deleteButton2);
        jPanel17.add(saveButton4);

        reloadButton9.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                reloadButton9MouseReleased(evt);
            }
        });
        jPanel17.add(reloadButton9);

        // The form creates value objects of this class by name, so each control's attribute name
        // below must match one of its properties.
        formArtikliOpis.setVOClassName("org.alrorex.VOObjekti.ossred.ArtikliOsOpisVO");
        // Registering the toolbar buttons with the form lets it enable them and dispatch their
        // actions according to its current mode.
        formArtikliOpis.setDeleteButton(deleteButton2);
        formArtikliOpis.setEditButton(editButton4);
        formArtikliOpis.setInsertButton(insertButton5);
        formArtikliOpis.setReloadButton(reloadButton9);
        formArtikliOpis.setSaveButton(saveButton4);
        formArtikliOpis.setLayout(new java.awt.GridBagLayout());

        // The control bound to artikliOpisId is disabled in every mode and cannot be copied, so
        // the key is never typed in by the user.
        numericControl1.setAttributeName("artikliOpisId");
        numericControl1.setCanCopy(false);
        numericControl1.setEnabled(false);
        numericControl1.setEnabledOnEdit(false);
        numericControl1.setEnabledOnInsert(false);
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formArtikliOpis.add(numericControl1, gridBagConstraints);

        opis.setAttributeName("opis");
        opis.setMaxCharacters(500);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        // Internal padding enlarges the text area's minimum size, giving it a large fixed editing
        // area inside the grid bag.
        gridBagConstraints.ipadx = 356;
        gridBagConstraints.ipady = 200;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formArtikliOpis.add(opis, gridBagConstraints);

        // The label sits in column 0 of the same row as the text area and is aligned to the line
        // end, so it lines up against the text area.
        labelControl1.setLabel("Opis");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formArtikliOpis.add(labelControl1, gridBagConstraints);

        // GroupLayout stacks the toolbar, fixed at 179 by 33, directly above the form with zero
        // gaps between them.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(formArtikliOpis, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel17, javax.swing.GroupLayout.PREFERRED_SIZE, 179, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel17, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(formArtikliOpis, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
    }                        

    /**
     * Moves the cursor into the description once insert has been pressed, so typing can begin at
     * once.
     */
    private void insertButton5MouseReleased(java.awt.event.MouseEvent evt) {                                            
        opis.requestFocus();
    }                                           

 private void editButton4MouseReleased(java.awt.event.MouseEvent evt) {                                          
        opis.requestFocus();
    }                                         

    /**
     * After a reload click the form is put back into read-only mode, whatever mode it was in
     * before.
     */
    private void reloadButton9MouseReleased(java.awt.event.MouseEvent evt) {                                            
        formArtikliOpis.setMode(Consts.READONLY);
    }                                           


}
