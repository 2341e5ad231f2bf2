/*
 * Keeps a search header form and its widgets in step while the user picks a table, a column, an
 * operator and one or two values. validateControl reacts to changes of tableNameBroj, columnName
 * and uslovPretrage. It shows either the text or the numeric inputs, depending on whether the
 * column's dataType contains "character". A second input field is shown only for one operator
 * index per kind. createPersistentObject sets the starting state (table artikli, column sifra,
 * text mode), and anulirajUslove clears the entered values from both the value object and the
 * widgets.
 */
package org.alrorex.sifarnici.ossred.sredstva;

import java.math.BigDecimal;
import java.sql.Connection;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.ossred.JedanViseTabeleZaglavljeVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.util.java.Consts;

public class ArtikliOsZaglavljeDetaljFrameController extends FormController {

    private ArtikliOsFrame frame = null;
    private Connection conn = Konekcija.uzmiKonekciju();

    /**
     * Konstruktor
     * @param frame
     */
    public ArtikliOsZaglavljeDetaljFrameController(ArtikliOsFrame frame) {
        this.frame = frame;
        // Deferred to the event thread, so it runs after the constructor has returned rather than
        // during construction.
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                frame.getFormZaglavljePanel().setMode(Consts.INSERT);
                frame.getGrid().requestFocus();
                postaviPolja();
            }
        });
    }

    public void loadDataCompleted(boolean error) {
    }

    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        // Works on the form model's value object directly, so the setters below change what the
        // form holds.
        JedanViseTabeleZaglavljeVO vo = (JedanViseTabeleZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        if (attributeName.equals("tableNameBroj")) {
            Integer tabela = (Integer) newValue;
            // The combo gives an index, which is turned into a table name and used to reload the
            // column list. For example, choosing "artikli" preselects column sifra, and choosing
            // "artikli_os" preselects inventarski_broj; for other tables the column name is left
            // as it was.
            String imeTabele = (String) frame.getTableName().getValueAt(tabela);
            vo.setTableName(imeTabele);
            frame.getPoljaComboLocator().setTabela(imeTabele);
            frame.getPoljaCombo().reloadItems();
            if (imeTabele.equals("artikli")) {
                vo.setColumnName("sifra");
                frame.getPoljaCombo().setValue("sifra");
            }
            if (imeTabele.equals("artikli_os")) {
                vo.setColumnName("inventarski_broj");
                frame.getPoljaCombo().setValue("inventarski_broj");
            }
            // Values entered for the previous table are cleared so they are not applied to the new
            // one.
            anulirajUslove();
        }
        if (attributeName.equals("columnName")) {
            // For example, a dataType of "character varying" selects text mode; "integer" selects
            // numeric mode with 0 decimals, and any other non-character type gets 2 decimals.
            if (vo.getDataType().contains("character")) {
                frame.getUslovPretrage().setDomain(frame.getUslovVar());
                frame.getText1().setVisible(true);
                frame.getText2().setVisible(false);
                frame.getNumeric1().setVisible(false);
                frame.getNumeric2().setVisible(false);
                vo.setDrugiText("");
                vo.setPrviNum(BigDecimal.ZERO);
                vo.setDrugiNum(BigDecimal.ZERO);
            }
            else {
                frame.getUslovPretrage().setDomain(frame.getUslovNum());
                frame.getText1().setVisible(false);
                frame.getText2().setVisible(false);
                frame.getNumeric1().setVisible(true);
                frame.getNumeric2().setVisible(false);
                vo.setPrviText("");
                vo.setDrugiText("");
                vo.setDrugiNum(BigDecimal.ZERO);
                if (vo.getDataType().contains("integer")) {
                    frame.getNumeric1().setDecimals(0);
                }
                else {
                    frame.getNumeric1().setDecimals(2);
                }
            }
            // The operator list is reset to its first entry, because its domain has just changed.
            frame.getUslovPretrage().setSelectedIndex(0);
            promenjenSubjekt((String) newValue);
        }
        if (attributeName.equals("uslovPretrage")) {
            int odabranOperator = (Integer) newValue;
            if (vo.getDataType().contains("character")) {
                // Only operator index 5 uses a second text value; for any other operator that
                // value is cleared so a stale value is not kept.
                if (odabranOperator == 5) {
                    frame.getText2().setVisible(true);
                }
                else {
                    frame.getText2().setVisible(false);
                    vo.setDrugiText("");
                }
            }
            else {
                // For numeric columns, index 6 plays the same role, and the second field gets the
                // same decimals rule as the first.
                if (odabranOperator == 6) {
                    frame.getNumeric2().setVisible(true);
                    if (vo.getDataType().contains("integer")) {
                        frame.getNumeric2().setDecimals(0);
                    }
                    else {
                        frame.getNumeric2().setDecimals(2);
                    }
                }
                else {
                    frame.getNumeric2().setVisible(false);
                    vo.setDrugiNum(BigDecimal.ZERO);
                }
            }
        }
        // Every change is accepted; this method only adjusts the form.
        return true;
    }

    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        // Fills the form model's value object rather than the passed object, setting the starting
        // state that validateControl would otherwise build up step by step.
        JedanViseTabeleZaglavljeVO vo = (JedanViseTabeleZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        vo.setTableNameBroj(0);
        vo.setTableName("artikli");
        frame.getPoljaComboLocator().setTabela("artikli");
        frame.getPoljaCombo().reloadItems();
        vo.setColumnName("sifra");
        frame.getPoljaCombo().setValue("sifra");
        frame.getUslovPretrage().setDomain(frame.getUslovVar());
        vo.setUslovPretrage(0);
        vo.setPrviText("");
        vo.setDrugiText("");
        vo.setPrviNum(BigDecimal.ZERO);
        vo.setDrugiNum(BigDecimal.ZERO);
        frame.getText1().setVisible(true);
        frame.getText2().setVisible(false);
        frame.getNumeric1().setVisible(false);
        frame.getNumeric2().setVisible(false);
    }

    /**
     * Empty hook called after each column change.
     */
    public void promenjenSubjekt(String newValue) {
    }

    /**
     * Empty hook called from the deferred start-up code in the constructor.
     */
    public void postaviPolja() {
    }

    public void anulirajUslove() {
        // Both the value object and the widgets are reset, so the form shows the same empty values
        // that the object holds.
        JedanViseTabeleZaglavljeVO vo = (JedanViseTabeleZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        vo.setPrviText("");
        vo.setDrugiText("");
        vo.setPrviNum(BigDecimal.ZERO);
        vo.setDrugiNum(BigDecimal.ZERO);
        frame.getText1().setValue("");
        frame.getText2().setValue("");
        frame.getNumeric1().setValue(BigDecimal.ZERO);
        frame.getNumeric2().setValue(BigDecimal.ZERO);
    }
}
