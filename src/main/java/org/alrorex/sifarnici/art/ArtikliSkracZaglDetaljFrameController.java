/*
 * Controls the search-condition header of the article lookup window, held in a
 * JedanViseTabeleZaglavljeVO as table, column, operator and up to two text or numeric values.
 * createPersistentObject seeds it either with artikli.sifra or with the table, column and typed
 * text the window was opened with. validateControl then reacts to changes of table, column and
 * operator, showing only the inputs that the column's data type and operator use and zeroing the
 * rest. anulirajUslove clears the values in both the value object and the input widgets.
 */
package org.alrorex.sifarnici.art;

import java.math.BigDecimal;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.artikli.JedanViseTabeleZaglavljeVO;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;

public class ArtikliSkracZaglDetaljFrameController extends FormController {

    /**
     * Owning lookup frame, which supplies the header form, the table and column combos, the
     * operator combo and the four input fields.
     */
    private ArtikliSkracenoFrame frame = null;

    //---------------------------------------------------------------------------
    public ArtikliSkracZaglDetaljFrameController(ArtikliSkracenoFrame frame) {
        this.frame = frame;

        // Deferred to the event queue so it runs after construction finishes; postaviPolja has an
        // empty body, so the task only sets the header mode and moves focus to the grid.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                frame.getFormZaglavljePanel().setMode(1);
                frame.getGrid().requestFocus();
                postaviPolja();
            }
        });
    }

    //---------------------------------------------------------------------------
    @Override
    public void loadDataCompleted(boolean b) {
        //nista
    }
    //---------------------------------------------------------------------------
    @Override
    public boolean validateControl(String attribute,Object oldValue,Object newValue) {
        //validacija ulaznih pretraznih podataka
        JedanViseTabeleZaglavljeVO vo = (JedanViseTabeleZaglavljeVO)frame.getFormZaglavljePanel().getVOModel().getValueObject();
        // The method always returns true, so no change is rejected; it only applies side effects.
        // For a table change, newValue is an index into the table list.
        if (attribute.equals("tableNameBroj")) {
            Integer tabela = (Integer) newValue;
            String imeTabele = (String) frame.getTableName().getValueAt(tabela);
            vo.setTableName(imeTabele);
            frame.getPoljaComboLocator().setTabela(imeTabele);
            frame.getPoljaCombo().reloadItems();
            // Only artikli and barkod get a default column; for any other table the column is left
            // to the reloaded combo.
            if(imeTabele.equals("artikli")) {
                vo.setColumnName("sifra");
                frame.getPoljaCombo().setValue("sifra");
            }
            if(imeTabele.equals("barkod")) {
                vo.setColumnName("barkod_id");
                frame.getPoljaCombo().setValue("barkod_id");
            }
            // Values typed for the previous table are cleared so they cannot be applied to the new
            // column.
            anulirajUslove();
        }
        if(attribute.equals("columnName")) {
            // A data type containing "character" gets the text operators and only the first text
            // input; any other type gets the numeric operators and only the first numeric input.
            // Hidden values are reset to "" or zero.
            if (vo.getDataType().contains("character")) {
                //tekstualan uslov
                //domen
                frame.getUslovPretrage().setDomain(frame.getUslovVar());
                //nulovi parametre koji nepostoje
                frame.getText1().setVisible(true);
                frame.getText2().setVisible(false);
                frame.getNumeric1().setVisible(false);
                frame.getNumeric2().setVisible(false);
                vo.setDrugiText("");
                vo.setPrviNum(BigDecimal.ZERO);
                vo.setDrugiNum(BigDecimal.ZERO);
            } else {
                //numericki uslov
                //domen
                frame.getUslovPretrage().setDomain(frame.getUslovNum());
                //nulovi parametre koji nepostoje
                frame.getText1().setVisible(false);
                frame.getText2().setVisible(false);
                frame.getNumeric1().setVisible(true);
                frame.getNumeric2().setVisible(false);
                vo.setPrviText("");
                vo.setDrugiText("");
                vo.setDrugiNum(BigDecimal.ZERO);
                // Integer columns take 0 decimals and every other numeric type takes 2, e.g.
                // "numeric" gives 2.
                if(vo.getDataType().contains("integer"))
                    frame.getNumeric1().setDecimals(0);
                else
                    frame.getNumeric1().setDecimals(2);
            }
            // The operator resets to the first entry whenever the column changes, since the
            // operator domain may have just been swapped.
            frame.getUslovPretrage().setSelectedIndex(0);
        }
        if(attribute.equals("uslovPretrage")) {
            int odabranOperator = ((Integer)newValue).intValue();
            
            // The second input is shown only for operator 5 on text columns or operator 6 on
            // numeric columns; in every other case it is hidden and its value cleared.
            if (vo.getDataType().contains("character")) {
                //tekstualan uslov
                if(odabranOperator==5) {
                    frame.getText2().setVisible(true);
                } else{
                    frame.getText2().setVisible(false);
                    vo.setDrugiText("");
                }
            } else {
                //numericki uslov
                if(odabranOperator==6) {
                    frame.getNumeric2().setVisible(true);
                    if(vo.getDataType().contains("integer"))
                        frame.getNumeric2().setDecimals(0);
                    else
                        frame.getNumeric2().setDecimals(2);
                } else{
                    frame.getNumeric2().setVisible(false);
                    vo.setDrugiNum(BigDecimal.ZERO);
                }
            }
        }
        return true;
    }
    //---------------------------------------------------------------------------
    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        // Edits the value object already in the form model rather than the passed
        // persistentObject, and always starts from table index 0.
        JedanViseTabeleZaglavljeVO vo = (JedanViseTabeleZaglavljeVO)frame.getFormZaglavljePanel().getVOModel().getValueObject();
        vo.setTableNameBroj(0);
        // All three caller references being null means the window was opened standalone, so it
        // defaults to artikli.sifra with empty text; otherwise it uses the table, column and typed
        // text the window was given.
        if(frame.getControllerPoziv()==null && frame.getPanelPoziv()==null && frame.getControllerGridPoziv() == null) {
            //komp. sifra
            vo.setTableName("artikli");
            frame.getPoljaComboLocator().setTabela("artikli");
            frame.getPoljaCombo().reloadItems();
            vo.setColumnName("sifra");
            frame.getPoljaCombo().setValue("sifra");
            //postavi domen
            frame.getUslovPretrage().setDomain(frame.getUslovVar());
            vo.setUslovPretrage(0);
            vo.setPrviText("");
        } else {
            //pozvano sa pozicije
            vo.setTableName(frame.getTabela());
            frame.getPoljaComboLocator().setTabela(frame.getTabela());
            frame.getPoljaCombo().reloadItems();
            vo.setColumnName(frame.getPolje());
            frame.getPoljaCombo().setValue(frame.getPolje());
            frame.getUslovPretrage().setDomain(frame.getUslovVar());
            vo.setUslovPretrage(0);
            vo.setPrviText(frame.getUkucakNaziv());
        }
        //nulovi parametre koji nepostoje
        vo.setDrugiText("");
        vo.setPrviNum(BigDecimal.ZERO);
        vo.setDrugiNum(BigDecimal.ZERO);
        frame.getText1().setVisible(true);
        frame.getText2().setVisible(false);
        frame.getNumeric1().setVisible(false);
        frame.getNumeric2().setVisible(false);
    }

    public void promenjenSubjekt(String newValue) {

    }

    public void postaviPolja() {


    }

    /**
     * Clears the value object and the widgets together so the display and the model do not
     * disagree.
     */
    public void anulirajUslove() {
        JedanViseTabeleZaglavljeVO vo = (JedanViseTabeleZaglavljeVO)frame.getFormZaglavljePanel().getVOModel().getValueObject();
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
