/*
 * Drives a header form where the user picks a table, one of its columns, a search operator and one
 * or two values to compare. validateControl reacts to each changed attribute and keeps the value
 * object and the frame's inputs in step. createPersistentObject seeds the defaults. Text columns
 * get the text operator list and text fields; other columns get the numeric list and numeric
 * fields.
 */
package org.alrorex.sifarnici.art;

import java.math.BigDecimal;
import java.sql.Connection;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.artikli.JedanViseTabeleZaglavljeVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;

public class ArtikliZaglavljeDetaljFrameController extends FormController
{

    private ArtikliFrame                             frame    = null;
    private Connection                               conn     = Konekcija.uzmiKonekciju();

    /**
     * The work is deferred with invokeLater so it runs on the Swing event thread after
     * construction. It sets the header panel to mode 1, focuses the grid and calls the
     * postaviPolja hook, which is empty here.
     */
    public ArtikliZaglavljeDetaljFrameController(ArtikliFrame frame)
    {
        this.frame = frame;

        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                frame.getFormZaglavljePanel().setMode(1);
                frame.getGrid().requestFocus();
                postaviPolja();
            }
        });
    }

    public void loadDataCompleted(boolean error)
    {
    }

    /**
     * Every path returns true, so no change is rejected. The branches only update the value object
     * and the frame.
     */
    public boolean validateControl(String attributeName, Object oldValue, Object newValue)
    {
        JedanViseTabeleZaglavljeVO vo = (JedanViseTabeleZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        if (attributeName.equals("tableNameBroj"))
        {
            Integer tabela = (Integer) newValue;
            // The combo value is an index into the frame's table-name list. Index 0 is the one
            // createPersistentObject pairs with "artikli".
            String imeTabele = (String) frame.getTableName().getValueAt(tabela);
            vo.setTableName(imeTabele);
            // The locator must point at the new table before reloadItems, or the column combo
            // would list the old table's columns. Only "artikli" and "barkod" get a default
            // column; other tables leave the column name unchanged.
            frame.getPoljaComboLocator().setTabela(imeTabele);
            frame.getPoljaCombo().reloadItems();
            if (imeTabele.equals("artikli"))
            {
                vo.setColumnName("sifra");
                frame.getPoljaCombo().setValue("sifra");
            }
            if (imeTabele.equals("barkod"))
            {
                vo.setColumnName("barkod_id");
                frame.getPoljaCombo().setValue("barkod_id");
            }
            anulirajUslove();
        }

        if (attributeName.equals("columnName"))
        {
            // Any data type whose text contains "character" is treated as text, and everything
            // else takes the numeric path. The values of the hidden inputs are cleared so a
            // condition from the previous column type does not linger.
            if (vo.getDataType().contains("character"))
            {
                frame.getUslovPretrage().setDomain(frame.getUslovVar());
                frame.getText1().setVisible(true);
                frame.getText2().setVisible(false);
                frame.getNumeric1().setVisible(false);
                frame.getNumeric2().setVisible(false);
                vo.setDrugiText("");
                vo.setPrviNum(BigDecimal.ZERO);
                vo.setDrugiNum(BigDecimal.ZERO);
            }
            else
            {
                frame.getUslovPretrage().setDomain(frame.getUslovNum());
                frame.getText1().setVisible(false);
                frame.getText2().setVisible(false);
                frame.getNumeric1().setVisible(true);
                frame.getNumeric2().setVisible(false);
                vo.setPrviText("");
                vo.setDrugiText("");
                vo.setDrugiNum(BigDecimal.ZERO);
                // Integer columns get no decimal places; other numeric types get two.
                if (vo.getDataType().contains("integer"))
                {
                    frame.getNumeric1().setDecimals(0);
                }
                else
                {
                    frame.getNumeric1().setDecimals(2);
                }
            }
            // The operator list was just swapped, so the old index could name a different
            // operator; it is reset to the first entry.
            frame.getUslovPretrage().setSelectedIndex(0);
            promenjenSubjekt((String) newValue);

        }

        if (attributeName.equals("uslovPretrage"))
        {
            int odabranOperator = ((Integer) newValue).intValue();
            if (vo.getDataType().contains("character"))
            {
                // Index 5 in the text list and index 6 in the numeric list are the only ones that
                // show the second value field. Any other choice hides it and clears the second
                // value.
                if (odabranOperator == 5)
                {
                    frame.getText2().setVisible(true);
                }
                else
                {
                    frame.getText2().setVisible(false);
                    vo.setDrugiText("");
                }
            }
            else
            {
                if (odabranOperator == 6)
                {
                    frame.getNumeric2().setVisible(true);
                    if (vo.getDataType().contains("integer"))
                    {
                        frame.getNumeric2().setDecimals(0);
                    }
                    else
                    {
                        frame.getNumeric2().setDecimals(2);
                    }
                }
                else
                {
                    frame.getNumeric2().setVisible(false);
                    vo.setDrugiNum(BigDecimal.ZERO);
                }
            }
        }
        return true;
    }

    public void createPersistentObject(ValueObject persistentObject)
    {
        JedanViseTabeleZaglavljeVO vo = (JedanViseTabeleZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        // Table index 0 and the name "artikli" are set together, matching what validateControl
        // derives for index 0.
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

    public void promenjenSubjekt(String newValue)
    {

    }

    public void postaviPolja()
    {

    }

    /**
     * Clears the values in both the value object and the frame's input components, so the form and
     * the model agree after a table change.
     */
    public void anulirajUslove()
    {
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
