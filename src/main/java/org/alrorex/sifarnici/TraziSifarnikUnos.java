/*
 * Shows a searchable grid of rows from one database table and passes the primary key of a chosen
 * row to a method the caller names. The constructor builds the widgets. Then initPoljePretraga
 * asks the stored procedure ocitaj_sif_comb_java for the table's searchable fields and fills the
 * field combo. Then uslovTabela asks ocitaj_sif_grid_java for a query text built from the chosen
 * field and pattern, runs that query and shows the result through a ResultsModel. This order
 * matters, because uslovTabela reads the field lists and combo selections that initPoljePretraga
 * fills. A double click, or Enter in the grid, invokes the caller's method by reflection with the
 * key that ResultsModel maps to the selected row.
 */
package org.alrorex.sifarnici;

import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.PrinterException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import org.alrorex.api.AisRenderer;
import org.alrorex.api.ColumnResizer;
import org.alrorex.api.Konekcija;
import org.alrorex.api.ResultsModel;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;
import org.openswing.swing.form.client.FormController;

/**
 * Fields hold the search setup given by the caller, three parallel lists that describe the
 * searchable fields, and the reflection target used to report a chosen row.
 */
public final class TraziSifarnikUnos extends JPanel {

    /**
     * Replaced by a fresh model on every search in uslovTabela; key lookups for rows go through
     * ResultsModel's static methods, not through this reference.
     */
    private ResultsModel rsmodel;  //drugi model za popunjavanje JTable podacima
    /**
     * SQL type name of each searchable field, at the same index as its entry in jComboTrazi;
     * jComboTraziActionPerformed checks it for "char" to choose the comparison options.
     */
    private ArrayList<String> list_tip = new ArrayList<String>();
    /**
     * Field descriptions at the same indexes as list_tip and list_naziv; the same strings are
     * added as the jComboTrazi items.
     */
    private ArrayList<String> list_opis = new ArrayList<String>();
    /**
     * Column names sent to ocitaj_sif_grid_java as the field to search; uslovTabela picks one by
     * the combo's selected index.
     */
    private ArrayList<String> list_naziv = new ArrayList<String>();
    /**
     * Comparison options shown in jComboPoredi; uslovTabela compares the selected item with these
     * exact strings, so each text is also the key that decides how the pattern is built.
     */
    private static final String SADRZI = "Sadrži";
    private static final String POCETAK = "Od početka";
    private static final String KRAJ = "Sa kraja";
    private static final String JEDNAKO = "Jednako";
    private static final String INTERVAL = "Interval";
    private static final String MANJE = "Manje i jednako";
    private static final String VECE = "Veće ijednako";
    private static final String RAZLICITO = "Različito";
    /**
     * Name of the table being browsed, passed as the first argument to both stored procedures.
     */
    private String tabela;
    /**
     * Column name used by the latest search.
     */
    private String izbor;
    /**
     * Pattern sent with the latest search, with % added according to the comparison choice.
     */
    private String uslov;
    /**
     * SQL text returned by ocitaj_sif_grid_java, which is then executed to fill the grid.
     */
    private String upit;
    /**
     * Obtained once, when the panel is constructed, and used for every procedure call and query
     * the panel runs.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Class searched for a public method named funkcijaPrimKey that takes one int; the method is
     * invoked on jpanelPoziv, so that object has to be an instance of this class for the call to
     * succeed.
     */
    private Class klasaPoziv;
    private FormController jpanelPoziv;
    private String funkcijaPrimKey;
    /**
     * Key of the record whose row uslovTabela selects after a reload; when ResultsModel gives no
     * row for it, the first row is selected instead.
     */
    private Integer primarniKljuc;
    /**
     * Initial text for the condition field, used only when trazi is non-empty.
     */
    private String uslovtrazi;
    /**
     * Description of the field to list first in the field combo; an empty string keeps the
     * procedure's order and clears the condition text.
     */
    private String trazi;
    /**
     * Row that was selected when Enter was pressed in the grid; the release handler restores it
     * before reporting the row.
     */
    private int selectovanRed;

    /**
     * Creates new form TraziSifarnikUnos
     */
    public TraziSifarnikUnos(String tabela, String trazi, String uslovtrazi, Class klasaPoziv, FormController jpanelPoziv, String funkcijaPrimKey) {
        // The arguments are stored before the calls below because initPoljePretraga and
        // uslovTabela read tabela, trazi and uslovtrazi.
        this.tabela = tabela;
        this.trazi = trazi;
        this.uslovtrazi = uslovtrazi;
        this.klasaPoziv = klasaPoziv;
        this.jpanelPoziv = jpanelPoziv;
        this.funkcijaPrimKey = funkcijaPrimKey;
        // The widgets have to exist first, and the field combo has to be filled before the first
        // search reads its selection.
        initComponents();
        initPoljePretraga();
        uslovTabela();
        // Focus is requested on a later event-dispatch turn, so the request comes after the caller
        // has had a chance to put the panel in a window; a focus request on a panel that is not
        // yet shown normally has no effect.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                jTablePrikaz.requestFocus();
            }
        });

    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        jTablePrikaz = new JTable();
        jComboTrazi = new JComboBox<>();
        jComboPoredi = new JComboBox<>();
        jTextUslov = new JTextField();
        traziTabelu = new JButton();
        jLabel1 = new JLabel();
        jLabel3 = new JLabel();
        jLabel2 = new JLabel();
        jButtonPocetak = new JButton();
        jButtonGore = new JButton();
        jButtonDole = new JButton();
        jButtonKraj = new JButton();
        jButtonOsvezi = new JButton();
        jButtonStampa = new JButton();
        jFormattedTextFieldRed = new JFormattedTextField();
        jFormattedTextFieldUkupno = new JFormattedTextField();

        // Starts with an empty model; uslovTabela replaces it with a ResultsModel on every search.
        jTablePrikaz.setModel(new DefaultTableModel(
                new Object[][]{},
                new String[]{}));
        jTablePrikaz.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                jTablePrikazMouseClicked(evt);
            }
        });
        // Enter is handled across press and release: the press records the selected row, and the
        // release restores that row and reports it.
        jTablePrikaz.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                jTablePrikazKeyPressed(evt);
            }

            @Override
            public void keyReleased(KeyEvent evt) {
                jTablePrikazKeyReleased(evt);
            }
        });
        jScrollPane1.setViewportView(jTablePrikaz);

        // Fires when the user picks an item and also when items are added or removed, so the
        // comparison list always follows the type of the current field.
        jComboTrazi.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jComboTraziActionPerformed(evt);
            }
        });

        jTextUslov.setText(NbBundle.getMessage(TraziSifarnikUnos.class, "TraziSifarnikUnos.jTextUslov.text")); // NOI18N
        jTextUslov.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                jTextUslovKeyReleased(evt);
            }
        });

        traziTabelu.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif"))); // NOI18N
        traziTabelu.setToolTipText("Traži");
        // Not focusable, so clicking it does not take focus; its handler then moves focus to the
        // grid.
        traziTabelu.setFocusable(false);
        traziTabelu.setMargin(new Insets(0, 0, 0, 0));
        traziTabelu.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                traziTabeluActionPerformed(evt);
            }
        });

        jLabel1.setText(NbBundle.getMessage(TraziSifarnikUnos.class, "TraziSifarnikUnos.jLabel1.text")); // NOI18N

        jLabel3.setText(NbBundle.getMessage(TraziSifarnikUnos.class, "TraziSifarnikUnos.jLabel3.text")); // NOI18N

        jLabel2.setText(NbBundle.getMessage(TraziSifarnikUnos.class, "TraziSifarnikUnos.jLabel2.text")); // NOI18N

        jButtonPocetak.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/top-left-blue.gif"))); // NOI18N
        jButtonPocetak.setText(NbBundle.getMessage(TraziSifarnikUnos.class, "TraziSifarnikUnos.jButtonPocetak.text")); // NOI18N
        jButtonPocetak.setToolTipText(NbBundle.getMessage(TraziSifarnikUnos.class, "TraziSifarnikUnos.jButtonPocetak.toolTipText")); // NOI18N
        jButtonPocetak.setMargin(new Insets(0, 0, 0, 0));
        jButtonPocetak.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButtonPocetakActionPerformed(evt);
            }
        });

        jButtonGore.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/arrow-left-blue.gif"))); // NOI18N
        jButtonGore.setText(NbBundle.getMessage(TraziSifarnikUnos.class, "TraziSifarnikUnos.jButtonGore.text")); // NOI18N
        jButtonGore.setToolTipText(NbBundle.getMessage(TraziSifarnikUnos.class, "TraziSifarnikUnos.jButtonGore.toolTipText")); // NOI18N
        jButtonGore.setMargin(new Insets(0, 0, 0, 0));
        jButtonGore.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButtonGoreActionPerformed(evt);
            }
        });

        jButtonDole.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/arrow-right-blue.gif"))); // NOI18N
        jButtonDole.setText(NbBundle.getMessage(TraziSifarnikUnos.class, "TraziSifarnikUnos.jButtonDole.text")); // NOI18N
        jButtonDole.setToolTipText(NbBundle.getMessage(TraziSifarnikUnos.class, "TraziSifarnikUnos.jButtonDole.toolTipText")); // NOI18N
        jButtonDole.setMargin(new Insets(0, 0, 0, 0));
        jButtonDole.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButtonDoleActionPerformed(evt);
            }
        });

        jButtonKraj.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/bottom-right-blue.GIF"))); // NOI18N
        jButtonKraj.setText(NbBundle.getMessage(TraziSifarnikUnos.class, "TraziSifarnikUnos.jButtonKraj.text")); // NOI18N
        jButtonKraj.setToolTipText(NbBundle.getMessage(TraziSifarnikUnos.class, "TraziSifarnikUnos.jButtonKraj.toolTipText")); // NOI18N
        jButtonKraj.setMargin(new Insets(0, 0, 0, 0));
        jButtonKraj.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButtonKrajActionPerformed(evt);
            }
        });

        jButtonOsvezi.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/auto_refresh.gif"))); // NOI18N
        jButtonOsvezi.setText(NbBundle.getMessage(TraziSifarnikUnos.class, "TraziSifarnikUnos.jButtonOsvezi.text")); // NOI18N
        jButtonOsvezi.setToolTipText(NbBundle.getMessage(TraziSifarnikUnos.class, "TraziSifarnikUnos.jButtonOsvezi.toolTipText")); // NOI18N
        jButtonOsvezi.setMargin(new Insets(0, 0, 0, 0));
        jButtonOsvezi.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButtonOsveziActionPerformed(evt);
            }
        });

        jButtonStampa.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/Print.gif"))); // NOI18N
        jButtonStampa.setText(NbBundle.getMessage(TraziSifarnikUnos.class, "TraziSifarnikUnos.jButtonStampa.text")); // NOI18N
        jButtonStampa.setToolTipText(NbBundle.getMessage(TraziSifarnikUnos.class, "TraziSifarnikUnos.jButtonStampa.toolTipText")); // NOI18N
        jButtonStampa.setMargin(new Insets(0, 0, 0, 0));
        jButtonStampa.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButtonStampaActionPerformed(evt);
            }
        });

        // Accepts whole numbers only; the #0 pattern has no fraction digits, so parsed values come
        // back as Long, which is the type jFormattedTextFieldRedKeyReleased casts to.
        jFormattedTextFieldRed.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#0"))));
        jFormattedTextFieldRed.setText(NbBundle.getMessage(TraziSifarnikUnos.class, "TraziSifarnikUnos.jFormattedTextFieldRed.text")); // NOI18N
        jFormattedTextFieldRed.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                jFormattedTextFieldRedKeyReleased(evt);
            }
        });

        // Read-only display of the row count, which uslovTabela writes after each search.
        jFormattedTextFieldUkupno.setEditable(false);
        jFormattedTextFieldUkupno.setText(NbBundle.getMessage(TraziSifarnikUnos.class, "TraziSifarnikUnos.jFormattedTextFieldUkupno.text")); // NOI18N
        jFormattedTextFieldUkupno.setEnabled(false);
        jFormattedTextFieldUkupno.setFont(new Font("Tahoma", 1, 11)); // NOI18N

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // Horizontally: in the top row each label sits over its input and the search button
        // follows the text field; the grid spans the full width; the bottom row packs the
        // navigation, refresh and print buttons together, and a stretchable gap pushes the count
        // and row-number fields to the right edge.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                                        .addGap(14, 14, 14)
                                        .addComponent(jButtonPocetak)
                                        .addGap(0, 0, 0)
                                        .addComponent(jButtonGore)
                                        .addGap(0, 0, 0)
                                        .addComponent(jButtonDole)
                                        .addGap(0, 0, 0)
                                        .addComponent(jButtonKraj)
                                        .addGap(0, 0, 0)
                                        .addComponent(jButtonOsvezi)
                                        .addGap(0, 0, 0)
                                        .addComponent(jButtonStampa)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 241, Short.MAX_VALUE)
                                        .addComponent(jFormattedTextFieldUkupno, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(jFormattedTextFieldRed, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE))
                                .addGroup(layout.createSequentialGroup()
                                        .addContainerGap()
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addGroup(layout.createSequentialGroup()
                                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                .addComponent(jComboTrazi, GroupLayout.PREFERRED_SIZE, 179, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 59, GroupLayout.PREFERRED_SIZE))
                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(jComboPoredi, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE))
                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE)
                                                                .addGroup(layout.createSequentialGroup()
                                                                        .addComponent(jTextUslov, GroupLayout.PREFERRED_SIZE, 107, GroupLayout.PREFERRED_SIZE)
                                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                        .addComponent(traziTabelu)))
                                                        .addGap(17, 17, 17))
                                                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 490, Short.MAX_VALUE))))
                        .addContainerGap())
        );
        // Vertically: labels first, then the inputs, then the grid, which takes all extra height,
        // then the button row aligned with the two number fields.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(jLabel1, GroupLayout.Alignment.TRAILING)
                                .addComponent(jLabel2, GroupLayout.Alignment.TRAILING)
                                .addComponent(jLabel3, GroupLayout.Alignment.TRAILING))
                        .addGap(0, 0, 0)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(jComboTrazi, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jComboPoredi, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jTextUslov, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                                .addComponent(traziTabelu, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 181, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jButtonPocetak)
                                        .addComponent(jButtonGore)
                                        .addComponent(jButtonOsvezi)
                                        .addComponent(jButtonKraj)
                                        .addComponent(jButtonDole))
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jFormattedTextFieldRed, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jFormattedTextFieldUkupno, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addComponent(jButtonStampa))
                        .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Rebuilds the comparison options for the chosen field. Any type name containing "char", such
     * as varchar, gets the three pattern options; every other type gets only equality. The first
     * item added becomes the selected option. removeAllItems on jComboTrazi fires this handler
     * with index -1, which is why the guard is needed. Adding the first combo item fires it too,
     * and that works only because initPoljePretraga adds to list_tip before it adds to the combo.
     */
    private void jComboTraziActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jComboTraziActionPerformed
        jComboPoredi.removeAllItems();
        if (jComboTrazi.getSelectedIndex() >= 0) {
            if (!list_tip.get(jComboTrazi.getSelectedIndex()).contains("char")) {
                jComboPoredi.addItem(JEDNAKO);
            } else {
                jComboPoredi.addItem(SADRZI);
                jComboPoredi.addItem(POCETAK);
                jComboPoredi.addItem(KRAJ);
            }
        }
    }//GEN-LAST:event_jComboTraziActionPerformed

    /**
     * Reloads the field lists, which also resets the condition text. It clears the remembered key
     * so the first row is selected, then searches again.
     */
    private void jButtonOsveziActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonOsveziActionPerformed
        initPoljePretraga();
        setPrimKey(null);
        uslovTabela();
        jTablePrikaz.requestFocus();
    }//GEN-LAST:event_jButtonOsveziActionPerformed

    /**
     * Selects the first row; with no rows there is nothing to select.
     */
    private void jButtonPocetakActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonPocetakActionPerformed
        if (jTablePrikaz.getRowCount() > 0) {
            jTablePrikaz.changeSelection(0, 0, false, false);
        }
    }//GEN-LAST:event_jButtonPocetakActionPerformed

    /**
     * Moves up one row; does nothing on the first row or when no row is selected (index -1).
     */
    private void jButtonGoreActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonGoreActionPerformed
        if (jTablePrikaz.getRowCount() > 0 && jTablePrikaz.getSelectedRow() > 0) {
            jTablePrikaz.changeSelection(jTablePrikaz.getSelectedRow() - 1, 0, false, false);
        }
    }//GEN-LAST:event_jButtonGoreActionPerformed

    /**
     * Moves down one row and stops at the last row. With no selection the index is -1, which
     * passes the check, so the first row gets selected: with 5 rows, -1 < 4 holds and row 0 is
     * chosen.
     */
    private void jButtonDoleActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonDoleActionPerformed
        if (jTablePrikaz.getRowCount() > 0 && jTablePrikaz.getSelectedRow() < jTablePrikaz.getRowCount() - 1) {
            jTablePrikaz.changeSelection(jTablePrikaz.getSelectedRow() + 1, 0, false, false);
        }
    }//GEN-LAST:event_jButtonDoleActionPerformed

    /**
     * Selects the last row, if any.
     */
    private void jButtonKrajActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonKrajActionPerformed
        if (jTablePrikaz.getRowCount() > 0) {
            jTablePrikaz.changeSelection(jTablePrikaz.getRowCount() - 1, 0, false, false);
        }
    }//GEN-LAST:event_jButtonKrajActionPerformed

    /**
     * A double click reports the selected row. The method named funkcijaPrimKey with an int
     * parameter is looked up on klasaPoziv and invoked on jpanelPoziv with the key that
     * ResultsModel returns for that row. Every reflection failure, including an exception thrown
     * inside the called method, is only printed.
     */
    private void jTablePrikazMouseClicked(MouseEvent evt) {//GEN-FIRST:event_jTablePrikazMouseClicked
        if (evt.getClickCount() == 2) {
            try {
                Method metod = klasaPoziv.getMethod(funkcijaPrimKey, int.class);
                metod.invoke(jpanelPoziv, ResultsModel.getPrimarniKljuc(jTablePrikaz.getSelectedRow()));
            } catch (IllegalAccessException ex) {
                Exceptions.printStackTrace(ex);
            } catch (IllegalArgumentException ex) {
                Exceptions.printStackTrace(ex);
            } catch (InvocationTargetException ex) {
                Exceptions.printStackTrace(ex);
            } catch (NoSuchMethodException ex) {
                Exceptions.printStackTrace(ex);
            } catch (SecurityException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }//GEN-LAST:event_jTablePrikazMouseClicked

    /**
     * Key listeners run before JTable's own Enter binding, which moves the selection down one row,
     * so the row selected before that move is saved here for the release handler.
     */
    private void jTablePrikazKeyPressed(KeyEvent evt) {//GEN-FIRST:event_jTablePrikazKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            selectovanRed = jTablePrikaz.getSelectedRow();
        }
    }//GEN-LAST:event_jTablePrikazKeyPressed

    /**
     * Prints the grid scaled to page width. The header reads ": Page n" because the prefix text is
     * empty, and the footer on the second page reads "- 2 -". Printer errors are only printed.
     */
    private void jButtonStampaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonStampaActionPerformed
        String zaglavlje = "";
        MessageFormat headerFormat = new MessageFormat(zaglavlje + ": Page {0}");
        MessageFormat footerFormat = new MessageFormat("- {0} -");
        try {
            jTablePrikaz.print(JTable.PrintMode.FIT_WIDTH, headerFormat, footerFormat);
        } catch (PrinterException ex) {
            Exceptions.printStackTrace(ex);
        }
    }//GEN-LAST:event_jButtonStampaActionPerformed

    /**
     * Puts the selection back on the row saved at key press, undoing the move made by the table's
     * Enter binding. It then reports that row's key the same way a double click does. The event is
     * consumed only after the call succeeds.
     */
    private void jTablePrikazKeyReleased(KeyEvent evt) {//GEN-FIRST:event_jTablePrikazKeyReleased
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            jTablePrikaz.changeSelection(selectovanRed, 0, false, false);
            try {
                Method metod = klasaPoziv.getMethod(funkcijaPrimKey, int.class);
                metod.invoke(jpanelPoziv, ResultsModel.getPrimarniKljuc(jTablePrikaz.getSelectedRow()));
                evt.consume();
            } catch (IllegalAccessException ex) {
                Exceptions.printStackTrace(ex);
            } catch (IllegalArgumentException ex) {
                Exceptions.printStackTrace(ex);
            } catch (InvocationTargetException ex) {
                Exceptions.printStackTrace(ex);
            } catch (NoSuchMethodException ex) {
                Exceptions.printStackTrace(ex);
            } catch (SecurityException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }//GEN-LAST:event_jTablePrikazKeyReleased

    /**
     * Runs the search with the current field, comparison and text, then returns focus to the grid.
     */
    private void traziTabeluActionPerformed(ActionEvent evt) {//GEN-FIRST:event_traziTabeluActionPerformed
        uslovTabela();
        jTablePrikaz.requestFocus();
    }//GEN-LAST:event_traziTabeluActionPerformed

    /**
     * Enter in the condition field runs the same search as the search button.
     */
    private void jTextUslovKeyReleased(KeyEvent evt) {//GEN-FIRST:event_jTextUslovKeyReleased
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            uslovTabela();
            jTablePrikaz.requestFocus();
        }
    }//GEN-LAST:event_jTextUslovKeyReleased

    /**
     * Jumps to a row number counted from 1: entering 3 selects row index 2. Numbers larger than
     * the row count are ignored, and a null value, meaning nothing valid was committed, is
     * skipped.
     */
    private void jFormattedTextFieldRedKeyReleased(KeyEvent evt) {//GEN-FIRST:event_jFormattedTextFieldRedKeyReleased
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            Long unesenBroj = (Long) jFormattedTextFieldRed.getValue();
            if (unesenBroj != null && (jTablePrikaz.getRowCount() > 0) && (unesenBroj.intValue() <= jTablePrikaz.getRowCount())) {
                jTablePrikaz.requestFocus();
                jTablePrikaz.changeSelection(unesenBroj.intValue() - 1, 0, false, false);
            }
        }
    }//GEN-LAST:event_jFormattedTextFieldRedKeyReleased

    /**
     * Runs a search and shows its result. It builds a pattern from the text and the comparison,
     * asks ocitaj_sif_grid_java for the query text, executes that text, installs a new
     * ResultsModel, sets the column sizing mode, updates the row count and selects a row.
     */
    public void uslovTabela() {
        try {
            // The selected combo index picks the column name from list_naziv, which holds names at
            // the same positions as the combo items.
            izbor = list_naziv.get(jComboTrazi.getSelectedIndex());
            // Adds % around the text according to the comparison: for the text ab, Jednako sends
            // ab, Sadrži sends %ab%, Od početka sends ab% and Sa kraja sends %ab.
            if (jComboPoredi.getSelectedItem().toString().equals(JEDNAKO)) {
                uslov =
                        jTextUslov.getText();
            }
            if (jComboPoredi.getSelectedItem().toString().equals(SADRZI)) {
                uslov =
                        "%" + jTextUslov.getText() + "%";
            }
            if (jComboPoredi.getSelectedItem().toString().equals(POCETAK)) {
                uslov =
                        jTextUslov.getText() + "%";
            }
            if (jComboPoredi.getSelectedItem().toString().equals(KRAJ)) {
                uslov =
                        "%" + jTextUslov.getText();
            }
            // The procedure receives the table, column and pattern and returns the query text in
            // column upitv. If it returns several rows, the last one wins; if it returns none, the
            // previous upit is run again.
            CallableStatement s = conn.prepareCall(
                    "{call ocitaj_sif_grid_java(?,?,?)}");
            s.setString(1, tabela);
            s.setString(2, izbor);
            s.setString(3, uslov);
            ResultSet rs = s.executeQuery();
            while (rs.next()) {
                upit = rs.getString("upitv");
            }
            // The returned text is executed as-is on a new statement.
            ResultSet rest = conn.createStatement().executeQuery(upit);
            rsmodel = new ResultsModel();
            rsmodel.setResultSet(rest);
            jTablePrikaz.setAutoscrolls(true);
            JTableHeader header = jTablePrikaz.getTableHeader();
            header.setUpdateTableInRealTime(false);
            jTablePrikaz.setModel(rsmodel);
            // One AisRenderer class formats Float, Integer and Date cells; other column types use
            // JTable's defaults.
            jTablePrikaz.setDefaultRenderer(Float.class, new AisRenderer());
            jTablePrikaz.setDefaultRenderer(Integer.class, new AisRenderer());
            jTablePrikaz.setDefaultRenderer(Date.class, new AisRenderer());
            // Compares the total width returned by ColumnResizer with the scroll pane's preferred
            // width. If the total is wider, auto-resize is turned off so the columns keep their
            // widths and the table scrolls sideways; otherwise later columns absorb size changes.
            // For example, a total of 700 against a 490 pane means sideways scrolling.
            int sirinaScrol = jScrollPane1.getPreferredSize().width;
            int sirina = ColumnResizer.adjustColumnPreferredWidths(jTablePrikaz);
            if (sirina > sirinaScrol) {
                jTablePrikaz.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            } else {
                jTablePrikaz.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
            }

            jFormattedTextFieldUkupno.setValue(jTablePrikaz.getRowCount());
            jScrollPane1.setViewportView(jTablePrikaz);
            // Because setAutoscrolls(true) is set above, changeSelection also scrolls the chosen
            // row into view; a negative index from ResultsModel falls back to the first row.
            int row = ResultsModel.getRowPrimarniKjuc(getPrimKey()); //po primarnom kljucu se vraca red u koji treba postaviti fokus
            if (row >= 0) {
                jTablePrikaz.changeSelection(row, 0, false, false);
            } else {
                jTablePrikaz.changeSelection(0, 0, false, false);
            }
            jTablePrikaz.requestFocus();
        } catch (IllegalArgumentException ex) {
            Logger.getLogger(TraziSifarnikUnos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (SecurityException ex) {
            Logger.getLogger(TraziSifarnikUnos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (SQLException ex) {
            Logger.getLogger(TraziSifarnikUnos.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Fills the field combo and the three parallel lists from ocitaj_sif_comb_java for tabela, one
     * entry per returned row. Each row goes into the lists before the combo, so the combo's action
     * handler can read it. With trazi empty, fields keep the procedure's order and the condition
     * text is cleared; otherwise the field described by trazi is added first, which makes it the
     * default selection, and the condition text is set to uslovtrazi.
     */
    public void initPoljePretraga() {
        try {
            if (jComboTrazi.getItemCount() >= 0) {
                jComboTrazi.removeAllItems();
            }
            CallableStatement s1 = conn.prepareCall("{call ocitaj_sif_comb_java(?)}");
            s1.setString(1, tabela);
            if (trazi.length() == 0) {
                try {
                    ResultSet res = s1.executeQuery();
                    while (res.next()) {
                        list_opis.add(res.getString("o_opis_polja"));
                        list_tip.add(res.getString("o_tip_polja"));
                        list_naziv.add(res.getString("o_naziv_polja"));
                        jComboTrazi.addItem(res.getString("o_opis_polja"));
                    }
                    res.close();
                    jTextUslov.setText("");
                } catch (SQLException e) {
                }
            } else {
                // The procedure runs twice. The first pass adds only the field matching trazi and
                // the second pass adds all others, so the match comes first wherever it appears:
                // for fields A, B, C with trazi B, the combo lists B, A, C.
                try {
                    ResultSet res = s1.executeQuery();
                    while (res.next()) {
                        if (trazi.equals(res.getString("o_opis_polja"))) {
                            list_opis.add(res.getString("o_opis_polja"));
                            list_tip.add(res.getString("o_tip_polja"));
                            list_naziv.add(res.getString("o_naziv_polja"));
                            jComboTrazi.addItem(res.getString("o_opis_polja"));
                        }
                    }
                    res.close();
                    res = s1.executeQuery();
                    while (res.next()) {
                        if (!trazi.equals(res.getString("o_opis_polja"))) {
                            list_opis.add(res.getString("o_opis_polja"));
                            list_tip.add(res.getString("o_tip_polja"));
                            list_naziv.add(res.getString("o_naziv_polja"));
                            jComboTrazi.addItem(res.getString("o_opis_polja"));
                        }
                    }
                    res.close();
                    jTextUslov.setText(uslovtrazi);
                } catch (SQLException e) {
                }
            }
            this.jTablePrikaz.requestFocus();
        } catch (SQLException ex) {
            Logger.getLogger(TraziSifarnikUnos.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Only stores the key; it takes effect the next time uslovTabela runs.
     */
    public void setPrimKey(Integer primkey) {
        primarniKljuc = primkey;
    }

    public Integer getPrimKey() {
        return primarniKljuc;
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton jButtonDole;
    private JButton jButtonGore;
    private JButton jButtonKraj;
    private JButton jButtonOsvezi;
    private JButton jButtonPocetak;
    private JButton jButtonStampa;
    /**
     * Raw combo boxes: jComboPoredi holds the comparison strings, and jComboTrazi holds the field
     * descriptions in the same order as the lists.
     */
    private JComboBox jComboPoredi;
    private JComboBox jComboTrazi;
    private JFormattedTextField jFormattedTextFieldRed;
    private JFormattedTextField jFormattedTextFieldUkupno;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JScrollPane jScrollPane1;
    /**
     * Its row indexes are passed straight to ResultsModel for key lookups, so view rows and model
     * rows have to stay the same.
     */
    private JTable jTablePrikaz;
    private JTextField jTextUslov;
    private JButton traziTabelu;
    // End of variables declaration//GEN-END:variables
}
