/*
 * Maintains a partner list in a Swing panel. A grid (gridArtikli) lists rows, a filter form
 * (formJVTabele) narrows them, and an edit form (formArtikliPanel) and a display form
 * (formPrikazArtikla) follow the selected grid row by its partneriId. Button and key handlers pass
 * lookups, saves and notes to the grid and form controllers, reload the grid when a filter
 * changes, and on Enter or Tab move focus through a fixed chain of date and numeric fields. Three
 * print actions run on their own threads: each compiles and fills a JasperReports template against
 * the shared database connection, shows a running mm:ss timer in vreme, then asks whether to
 * preview or print.
 */
package org.alrorex.sifarnici.partneri;

import java.awt.AWTException;
import java.awt.Color;
import java.awt.Font;
import java.awt.Robot;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.InputStream;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.JOptionPane;
import javax.swing.Timer;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.view.JRViewer;

import org.alrorex.VOObjekti.partneri.PartneriGridVO;
import org.alrorex.VOObjekti.partneri.PartneriSkracenoVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PogledStampaJasper;
import org.alrorex.api.RetreiveFileStream;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.awt.StatusDisplayer;
import org.openide.util.Cancellable;
import org.openide.util.Exceptions;
import org.openswing.swing.client.DateControl;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NavigatorBar;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;

public class PartneriFrame extends javax.swing.JPanel {
    /**
     * 0 means the next key pressed in datmpocakcija is the first since it gained focus; focus gain
     * resets it to 0 and the first key press sets it to 1.
     */
    private int prviDatumAkcija = 0;
    /**
     * Same first-key flag as prviDatumAkcija, but for datkrajakcija.
     */
    private int prviDatumAkcijaDo = 0;
    /**
     * Same first-key flag as prviDatumAkcija, but for datumPrijave.
     */
    private int prviDatumPrijave = 0;
    PartneriGridController gridController = null;
    PartneriDetaljController formController = null;
    PartneriPrikazDetaljController formPrikazController = null;
    /**
     * Replaced on every poveziSaGrid or poveziSaGridVeza call; it holds only "partneriId", the
     * attribute that matches a form to its grid row.
     */
    HashSet pkId;
    /**
     * Only written by setSifru and read by getSifru; nothing else in this class uses it.
     */
    String sifra = null;
    private DateControl datkrajakcija;
    private DateControl datmpocakcija;
    private DateControl datumPrijave;
    private Form formArtikliPanel;
    private Form formJVTabele;
    private Form formPrikazArtikla;
    private GridControl gridArtikli;
    private LabelControl labelPoruka;
    private NumericControl mesecniIznos;
    private NavigatorBar navigatorBar2;
    private NavigatorBar navigatorBar3;
    private TextControl nazivArtikla;
    private NumericControl numeric2JV;
    private TextControl sifraArtikla;
    private TextControl text2JV;
    private TextControl textSifra;
    private NumericControl valuta;
    private LabelControl vreme;

    /**
     * After a YES answer the edit form goes back to mode 0. It is rebound to the grid and reloaded
     * only when the grid has rows, because an empty grid has no row to load.
     */
    private void reloadButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        int izbor = OptionPane.showConfirmDialog(this, "Da li obustavljate promene ?", "Prekid ažuriranja", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
        if (izbor == JOptionPane.YES_OPTION) {
            formArtikliPanel.setMode(0);
            if (gridArtikli.getVOListTableModel().getRowCount() > 0) {
                this.formArtikliPanel.setMode(0);
                this.poveziSaGrid();
                this.formArtikliPanel.reload();
            }
        }
    }

    /**
     * Clears both the code field and the code in the form's value object, so the copied record
     * carries no code. The black label then shows the text from formController.maxBroj(). If
     * maxBroj throws SQLException, the trace is printed and focus is not moved.
     */
    private void copyButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            sifraArtikla.setValue(null);
            PartneriSkracenoVO vo = null;
            // The cast expects the edit form to hold a PartneriSkracenoVO.
            vo = (PartneriSkracenoVO) formArtikliPanel.getVOModel().getValueObject();
            vo.setPartneriSifra(null);
            labelPoruka.setForeground(Color.black);
            labelPoruka.setText(formController.maxBroj());
            sifraArtikla.requestFocus();
        } catch (java.sql.SQLException ex) {
            Exceptions.printStackTrace(ex);
        }

    }

    /**
     * Same steps as copyButton1ActionPerformed, run when the mouse is released on the copy button.
     */
    private void copyButton1MouseReleased(java.awt.event.MouseEvent evt) {
        try {
            sifraArtikla.setValue(null);
            PartneriSkracenoVO vo = null;
            vo = (PartneriSkracenoVO) formArtikliPanel.getVOModel().getValueObject();
            vo.setPartneriSifra(null);
            labelPoruka.setForeground(Color.black);
            labelPoruka.setText(formController.maxBroj());
            sifraArtikla.requestFocus();
        } catch (java.sql.SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Puts focus on the name field, since the code is not retyped when editing, and shows the
     * maxBroj text. An SQLException skips only the label update.
     */
    private void editButton1MouseReleased(java.awt.event.MouseEvent evt) {
        try {
            nazivArtikla.requestFocus();
            labelPoruka.setForeground(Color.black);
            labelPoruka.setText(formController.maxBroj());
        } catch (java.sql.SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * A new record starts at the code field.
     */
    private void insertButton1MouseReleased(java.awt.event.MouseEvent evt) {
        sifraArtikla.requestFocus();
    }

    /**
     * After a YES answer the message label is cleared and the form is rebound. The grid is then
     * emptied before it reloads, so no old rows stay on screen.
     */
    private void reloadButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        int izbor = OptionPane.showConfirmDialog(this, "Da li obustavljate promene ?", "Prekid ažuriranja", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
        if (izbor == JOptionPane.YES_OPTION) {
            labelPoruka.setForeground(Color.black);
            labelPoruka.setText(null);
            this.poveziSaGrid();
            gridArtikli.clearData();
            gridArtikli.reloadData();
        }

    }

    /**
     * Empties the grid and then reloads it.
     */
    private void filterSifarnikActionPerformed(java.awt.event.ActionEvent evt) {
        gridArtikli.clearData();
        gridArtikli.reloadData();

    }

    /**
     * Enter reloads from this first text filter only while text2JV is hidden. When text2JV is
     * shown, the reload waits for Enter in that second field.
     */
    private void text1JVKeyReleased(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == evt.VK_ENTER && text2JV.isVisible() == false) {
            gridArtikli.clearData();
            gridArtikli.reloadData();
        }
    }

    /**
     * The second text filter always reloads on Enter.
     */
    private void text2JVKeyReleased(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == evt.VK_ENTER) {
            gridArtikli.clearData();
            gridArtikli.reloadData();
        }
    }

    /**
     * Same rule as text1JVKeyReleased: the reload is left to numeric2JV while that field is shown.
     */
    private void numeric1JVKeyReleased(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == evt.VK_ENTER && numeric2JV.isVisible() == false) {
            gridArtikli.clearData();
            gridArtikli.reloadData();
        }
    }

    private void numeric2JVKeyReleased(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == evt.VK_ENTER) {
            gridArtikli.clearData();
            gridArtikli.reloadData();
        }
    }

    /**
     * Switches the filter form to mode 0 and back to mode 1, then reloads the grid and gives it
     * focus so the user can browse again.
     */
    private void ponistiFilterSifarnikActionPerformed(java.awt.event.ActionEvent evt) {
        formJVTabele.setMode(0);
        formJVTabele.setMode(1);
        gridArtikli.clearData();
        gridArtikli.reloadData();
        gridArtikli.requestFocus();
    }

    /**
     * Escape drops the current entry without asking, using the same rebind and reload steps as
     * reloadButton2ActionPerformed, and only when the grid has rows.
     */
    private void sifraArtiklaKeyReleased(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            if (gridArtikli.getVOListTableModel().getRowCount() > 0) {
                this.formArtikliPanel.setMode(0);
                this.poveziSaGrid();
                this.formArtikliPanel.reload();
            }
        }
    }

    /**
     * Enter hands the typed group name to formController.
     */
    private void nazivGrupeKeyReleased(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == evt.VK_ENTER) {
            formController.unesenNazivGrupe();
        }
    }

    /**
     * Passes an empty search string, so the lookup starts without a filter text.
     */
    private void izaberiPravacActionPerformed(java.awt.event.ActionEvent evt) {
        formController.traziPravac("");
    }

    private void nazivRegionaKeyReleased(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == evt.VK_ENTER) {
            formController.unesenNazivRegiona();
        }
    }

    /**
     * Starts a region lookup with an empty search string.
     */
    private void izaberiRegionActionPerformed(java.awt.event.ActionEvent evt) {
        formController.traziRegion("");
    }

    /**
     * Starts a group lookup with an empty search string.
     */
    private void izaberiGrupuActionPerformed(java.awt.event.ActionEvent evt) {
        formController.traziGrupu("");
}

    /**
     * Enter hands the typed direction name to formController.
     */
    private void nazivPravcaKeyReleased(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == evt.VK_ENTER) {
            formController.unesenNazivPravca();
        }
}

    /**
     * On Enter with an empty code, focus stays in textSifra. Otherwise formPrikazController looks
     * up the partner by the typed code.
     */
    private void textSifraKeyReleased(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == evt.VK_ENTER) {
            if (textSifra.getText().length() == 0) {
                textSifra.requestFocus();
            } else {
                formPrikazController.unesenaSifraPartnera();
            }
        }
}

    /**
     * Runs stampaPartner on a new thread, so the event thread stays free while the report compiles
     * and fills. The NetBeans progress handle stays active until stampaPartner returns, which
     * includes the time the preview/print dialog is open.
     */
    private void stampaActionPerformed(java.awt.event.ActionEvent evt) {
        Runnable run = new Runnable() {

            public void run() {
                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Štampa dokumenta", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Štampa dokumenta...");
                stampaPartner();
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }

    /**
     * Same threading and progress steps as stampaActionPerformed, but it runs stampaReferent.
     */
    private void stampa1ActionPerformed(java.awt.event.ActionEvent evt) {
        Runnable run = new Runnable() {

            public void run() {
                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Štampa dokumenta", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Štampa dokumenta...");
                stampaReferent();
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
}

    /**
     * Passes the request straight to formController and changes no panel state.
     */
    private void prikazCenaKomplet2ActionPerformed(java.awt.event.ActionEvent evt) {
        formController.uvuciPodatkeWebServiceNbs();
}

    /**
     * Same threading and progress steps as stampaActionPerformed, but it runs stampaKompletPartner
     * for the selected row.
     */
    private void stampa2ActionPerformed(java.awt.event.ActionEvent evt) {
        Runnable run = new Runnable() {

            public void run() {
                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Štampa dokumenta", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Štampa dokumenta...");
                stampaKompletPartner();
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }

    /**
     * Passes the request straight to gridController.
     */
    private void stampa3ActionPerformed(java.awt.event.ActionEvent evt) {
        gridController.notesPartnerDugme();
}

    /**
     * Re-arms the first-key step each time the field gains focus.
     */
    private void datmpocakcijaFocusGained(java.awt.event.FocusEvent evt) {
        prviDatumAkcija = 0;
    }

    private void datmpocakcijaKeyPressed(java.awt.event.KeyEvent evt) {
        try {
            // on the first key after focus, jump to the start of the field and repeat the key
            if (prviDatumAkcija == 0) {
                // A new Robot is made only on the first key. Setting the flag to 1 keeps the key
                // presses sent by the Robot from starting the step again. If Robot creation throws
                // AWTException, the flag stays 0 and the next key tries again.
                Robot robot = new Robot();
                robot.keyPress(KeyEvent.VK_HOME);
                robot.keyPress(evt.getKeyCode());
                prviDatumAkcija = 1;
            }
        } catch (AWTException ex) {
            Logger.getLogger(PartneriFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Enter or Tab moves on to datkrajakcija. The full focus chain is rabatAkcija, datmpocakcija,
     * datkrajakcija, valuta, datumPrijave, mesecniIznos.
     */
    private void datmpocakcijaKeyReleased(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == evt.VK_ENTER || evt.getKeyCode() == evt.VK_TAB) {
            datkrajakcija.requestFocus();
        }
    }

    /**
     * Re-arms the first-key step for the end date field.
     */
    private void datkrajakcijaFocusGained(java.awt.event.FocusEvent evt) {
        prviDatumAkcijaDo = 0;
    }

    /**
     * Same first-key Home-and-repeat step as datmpocakcijaKeyPressed, using prviDatumAkcijaDo.
     */
    private void datkrajakcijaKeyPressed(java.awt.event.KeyEvent evt) {
        try {
            if (prviDatumAkcijaDo == 0) {
                Robot robot = new Robot();
                robot.keyPress(KeyEvent.VK_HOME);
                robot.keyPress(evt.getKeyCode());
                prviDatumAkcijaDo = 1;
            }
        } catch (AWTException ex) {
            Logger.getLogger(PartneriFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Enter or Tab moves on from the end date to valuta.
     */
    private void datkrajakcijaKeyReleased(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == evt.VK_ENTER || evt.getKeyCode() == evt.VK_TAB) {
            valuta.requestFocus();
        }
    }

    /**
     * Enter or Tab starts the date part of the focus chain at datmpocakcija.
     */
    private void rabatAkcijaKeyReleased(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == evt.VK_ENTER || evt.getKeyCode() == evt.VK_TAB) {
            datmpocakcija.requestFocus();
        }
    }

    /**
     * Re-arms the first-key step for datumPrijave.
     */
    private void datumPrijaveFocusGained(java.awt.event.FocusEvent evt) {
        prviDatumPrijave = 0;
    }

    /**
     * Same first-key Home-and-repeat step as datmpocakcijaKeyPressed, using prviDatumPrijave.
     */
    private void datumPrijaveKeyPressed(java.awt.event.KeyEvent evt) {
        try {
            if (prviDatumPrijave == 0) {
                Robot robot = new Robot();
                robot.keyPress(KeyEvent.VK_HOME);
                robot.keyPress(evt.getKeyCode());
                prviDatumPrijave = 1;
            }
        } catch (AWTException ex) {
            Logger.getLogger(PartneriFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Enter or Tab moves on to mesecniIznos, the last field in the chain.
     */
    private void datumPrijaveKeyReleased(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == evt.VK_ENTER || evt.getKeyCode() == evt.VK_TAB) {
            mesecniIznos.requestFocus();
        }
}

    /**
     * Enter or Tab moves from valuta to datumPrijave.
     */
    private void valutaKeyReleased(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == evt.VK_ENTER || evt.getKeyCode() == evt.VK_TAB) {
            datumPrijave.requestFocus();
        }
}

    /**
     * Binds the edit form to the grid with partneriId as its key, so selecting a row loads that
     * record into the form. navigatorBar2 moves through the grid rows. The other handlers call
     * this again before reloading the form.
     */
    public final void poveziSaGrid() {
        pkId = new HashSet();
        pkId.add("partneriId");
        formArtikliPanel.linkGrid(
                gridArtikli, // grid in the same panel
                pkId, // form primary key attributes
                true,
                true,
                true,
                navigatorBar2 // bar to move inside the grid
                );

    }

    /**
     * Binds the display form to the same grid with the same key attribute, using navigatorBar3.
     * Each call builds a new key set, so the two forms never share one set.
     */
    public final void poveziSaGridVeza() {
        pkId = new HashSet();
        pkId.add("partneriId");
        formPrikazArtikla.linkGrid(
                gridArtikli, // grid in the same panel
                pkId, // form primary key attributes
                true,
                true,
                true,
                navigatorBar3 // bar to move inside the grid
                );

    }

    /**
     * Sistemska faunkcija za upis podataka u tabelu.
     * Posle uspesnog upisa u modu unosa forma se kopira za sledeci unos.
     */
    public void snimiPodatke() {
        // The mode is read before save(), because save() can change the form's mode.
        int modeForme = this.formArtikliPanel.getMode();
        if (formArtikliPanel.save()) {
            // Mode 1 is the insert mode named in the Javadoc. After a good insert the form is
            // copied so the next record starts from these values, and focus returns to the code
            // field.
            if (modeForme == 1) {
                formArtikliPanel.copy();
                sifraArtikla.requestFocus();
            }
        } else {
            // A failed save leaves the form as it is and shows a message. Focus goes back to the
            // code field so the entry can be fixed.
            OptionPane.showMessageDialog(
                    this,
                    "Pogrešan upis\n pokusajte ponovo !!!\n",
                    "AisPmm (greška)",
                    JOptionPane.INFORMATION_MESSAGE);
            sifraArtikla.requestFocus();
        }
    }

    public void setSifru(String sifra) {
        this.sifra = sifra;
    }

    public String getSifru() {
        return sifra;
    }

    public void stampaKompletPartner() {
        // With no selected row, getSelectedRow returns -1, pk stays 0, and nothing is printed. A
        // row whose partneriId is 0 is skipped the same way.
        int row = gridArtikli.getSelectedRow();
        int pk = 0;
        if (row != -1) {
            PartneriGridVO gridVO = (PartneriGridVO) gridArtikli.getVOListTableModel().getObjectForRow(row);
            pk = gridVO.getPartneriId();
        }
        if (pk != 0) {
            try {
                // Pads both parts of the timer to two digits. For example, 65000 ms elapsed gives
                // 65000/60000 = 1 minute and 65000%60000/1000 = 5 seconds, shown as " 01:05".
                final NumberFormat format = NumberFormat.getNumberInstance();
                format.setMinimumIntegerDigits(2);
                final long start = System.currentTimeMillis();
                vreme.setForeground(Color.red);
                vreme.setFont(new Font("Tahoma", Font.PLAIN, 14));
                // shows elapsed time while the report is being prepared
                Timer tim = new Timer(1000, new ActionListener() {

                    public void actionPerformed(ActionEvent e) {
                        long temp = System.currentTimeMillis();
                        int minutes = (int) ((temp - start) / 60000);
                        int seconds = (int) ((temp - start) % 60000 / 1000);
                        vreme.setText(" " + format.format(minutes) + ":" + format.format(seconds));
                    }
                });
                tim.setInitialDelay(0);
                tim.start();


                // The template is read and compiled on every print. The names "partner",
                // "SUBREPORT_DIR" and "LOGO_DIR" must match the parameters declared in the .jrxml.
                InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/sifarnici/KompletPartner.jrxml");
                Map<String, Object> params = new HashMap<String, Object>();
                String subreport = RetreiveFileStream.getSubReport("report/templates/subreport/");
                params.put("partner", pk);
                params.put("SUBREPORT_DIR", subreport);
                String logoDir = RetreiveFileStream.getSubReport("report/logo/");
                params.put("LOGO_DIR", logoDir);
                JasperReport jasperReport =
                        JasperCompileManager.compileReport(reportTemplate);
                JasperPrint jasperPrint =
                        JasperFillManager.fillReport(
                        jasperReport, params, Konekcija.uzmiKonekciju());
                // The timer stops once filling is done and before the dialog opens, so vreme keeps
                // showing the compile-and-fill time.
                tim.stop();
                // 0 (Yes) opens a preview through PogledStampaJasper. 1 (No) prints at once with
                // no print dialog. Cancel, or closing the dialog, skips both.
                int response = JOptionPane.showConfirmDialog(null, "Štampate sa pogledom ?", "Odluka pri štampi", JOptionPane.YES_NO_CANCEL_OPTION);
                switch (response) {
                    case 0:
                        PogledStampaJasper psj = new PogledStampaJasper();
                        psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");
                        break;
                    case 1:
                        JasperPrintManager.printReport(jasperPrint, false);
                        break;
                }
            } catch (JRException ex) {
                Logger.getLogger(PartneriFrame.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Same timer, compile, fill and choose steps as stampaKompletPartner. It uses the
     * SifarnikPartneraReferent template and passes no partner parameter, so it needs no selected
     * row.
     */
    public void stampaReferent() {
        try {

            final NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();
            vreme.setForeground(Color.red);
            vreme.setFont(new Font("Tahoma", Font.PLAIN, 14));
            Timer tim = new Timer(1000, new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / 60000);
                    int seconds = (int) ((temp - start) % 60000 / 1000);
                    vreme.setText(" " + format.format(minutes) + ":" + format.format(seconds));
                }
            });
            tim.setInitialDelay(0);
            tim.start();


            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/sifarnici/SifarnikPartneraReferent.jrxml");
            Map<String, Object> params = new HashMap<String, Object>();
            String subreport = RetreiveFileStream.getSubReport("report/templates/subreport/");
            params.put("SUBREPORT_DIR", subreport);
            String logoDir = RetreiveFileStream.getSubReport("report/logo/");
            params.put("LOGO_DIR", logoDir);
            JasperReport jasperReport =
                    JasperCompileManager.compileReport(reportTemplate);
            JasperPrint jasperPrint =
                    JasperFillManager.fillReport(
                    jasperReport, params, Konekcija.uzmiKonekciju());
            tim.stop();
            int response = JOptionPane.showConfirmDialog(null, "Štampate sa pogledom ?", "Odluka pri štampi", JOptionPane.YES_NO_CANCEL_OPTION);
            switch (response) {
                case 0:
                    PogledStampaJasper psj = new PogledStampaJasper();
                    psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");
                    break;
                case 1:
                    JasperPrintManager.printReport(jasperPrint, false);
                    break;
            }
        } catch (JRException ex) {
            Logger.getLogger(PartneriFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Same steps as stampaReferent, using the SifarnikPartnera template. Only the subreport and
     * logo directories are passed, so the printout does not depend on the grid selection.
     */
    public void stampaPartner() {
        try {

            final NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();
            vreme.setForeground(Color.red);
            vreme.setFont(new Font("Tahoma", Font.PLAIN, 14));
            Timer tim = new Timer(1000, new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / 60000);
                    int seconds = (int) ((temp - start) % 60000 / 1000);
                    vreme.setText(" " + format.format(minutes) + ":" + format.format(seconds));
                }
            });
            tim.setInitialDelay(0);
            tim.start();


            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/sifarnici/SifarnikPartnera.jrxml");
            Map<String, Object> params = new HashMap<String, Object>();
            String subreport = RetreiveFileStream.getSubReport("report/templates/subreport/");
            params.put("SUBREPORT_DIR", subreport);
            String logoDir = RetreiveFileStream.getSubReport("report/logo/");
            params.put("LOGO_DIR", logoDir);
            JasperReport jasperReport =
                    JasperCompileManager.compileReport(reportTemplate);
            JasperPrint jasperPrint =
                    JasperFillManager.fillReport(
                    jasperReport, params, Konekcija.uzmiKonekciju());
            tim.stop();
            int response = JOptionPane.showConfirmDialog(null, "Štampate sa pogledom ?", "Odluka pri štampi", JOptionPane.YES_NO_CANCEL_OPTION);
            switch (response) {
                case 0:
                    PogledStampaJasper psj = new PogledStampaJasper();
                    psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");
                    break;
                case 1:
                    JasperPrintManager.printReport(jasperPrint, false);
                    break;
            }
        } catch (JRException ex) {
            Logger.getLogger(PartneriFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }


}
