/*
 * Controls the search header form of PartneriSkracenoFrame, whose JedanViseTabeleZaglavljeVO holds
 * a table, a column, an operator and one or two values. validateControl reacts to each changed
 * attribute. A new table reloads the column combo and picks a default column. A new column clears
 * the values and switches between text and numeric inputs. A new operator shows or clears the
 * second value used by BETWEEN. createPersistentObject fills the initial values, taking the table,
 * column and typed text from the caller when another controller opened the frame.
 */
package org.alrorex.sifarnici.partneri;

import java.math.BigDecimal;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.artikli.JedanViseTabeleZaglavljeVO;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.util.java.Consts;

public class PartneriJVSkracZaglDetaljFrameController extends FormController {
    
    private PartneriSkracenoFrame frame = null;
    
    public PartneriJVSkracZaglDetaljFrameController(PartneriSkracenoFrame frame) {
        this.frame = frame;
        
        // Runs on the Swing event thread after the constructor returns. It puts the header form in
        // insert mode and moves focus to the grid.
        SwingUtilities.invokeLater( new Runnable() {
            @Override
            public void run() {
                frame.getFormJVZaglavljePanel().setMode(Consts.INSERT);
                frame.getGrid().requestFocus();
                postaviPolja();
            }
        });
        
    }
    
    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
    
        JedanViseTabeleZaglavljeVO vo = (JedanViseTabeleZaglavljeVO)frame.getFormJVZaglavljePanel().getVOModel().getValueObject();
        
        if (attributeName.equals("tableNameBroj")) {
            
            // tableNameBroj is an index into the table combo's items, and getValueAt turns it into
            // the table name.
            Integer tabela = (Integer)newValue;
            String imeTabele = frame.getTableName().getValueAt(tabela);
            vo.setTableName(imeTabele);
            
            frame.getJVPoljaComboLocator().setTabela(imeTabele);
            frame.getPoljaJVCombo().reloadItems();
            
            // Default column for each known table; any other name keeps the previously chosen
            // column.
            if (imeTabele.equals("partneri")) {
                vo.setColumnName("partneri_sifra");
                frame.getPoljaJVCombo().setValue("partneri_sifra");
            }
            if (imeTabele.equals("partneri_tekuci")) {
                vo.setColumnName("tekuciracun");
                frame.getPoljaJVCombo().setValue("tekuciracun");
            }
            if (imeTabele.equals("partneri_kontakti")) {
                vo.setColumnName("kontakt");
                frame.getPoljaJVCombo().setValue("kontakt");
            }
            if (imeTabele.equals("partneri_objekti")) {
                vo.setColumnName("naziv");
                frame.getPoljaJVCombo().setValue("naziv");
            }
            
            // Clears the values, so criteria typed for the old table are not applied to the new
            // column.
            anulirajUslove();
        }
        
        if (attributeName.equals("columnName")) {
            
            anulirajUslove();
            // Text types get the text operator list and one text input. Other types get the
            // numeric list, with 0 decimals when the type contains "integer" and 2 otherwise, e.g.
            // "numeric" shows 2 decimals.
            if (vo.getDataType().contains("character")) {
                frame.getUslovJVPretrage().setDomain(frame.getUslovVar());
                frame.getText1JV().setVisible(true);
                frame.getText2JV().setVisible(false);
                frame.getNumeric1JV().setVisible(false);
                frame.getNumeric2JV().setVisible(false);
            } else {
                frame.getUslovJVPretrage().setDomain(frame.getUslovNum());
                frame.getText1JV().setVisible(false);
                frame.getText2JV().setVisible(false);
                frame.getNumeric1JV().setVisible(true);
                frame.getNumeric2JV().setVisible(false);
                
                if (vo.getDataType().contains("integer")) {
                    frame.getNumeric1JV().setDecimals(0);
                } else {
                    frame.getNumeric1JV().setDecimals(2);
                }
                
            }
            // Resets the operator to the first entry of the new list.
            frame.getUslovJVPretrage().setSelectedIndex(0);
        }

        if (attributeName.equals("uslovPretrage")) {
            
            // BETWEEN is code 5 for text and 6 for numbers, the same codes the grid's loadData
            // uses. For any other operator, the second value is hidden and cleared, so it does not
            // linger in the VO.
            int odabranOperator = (int)newValue;
            
            if (vo.getDataType().contains("character")) {
                if (odabranOperator == 5) {
                    frame.getText2JV().setVisible(true);
                } else {
                    frame.getText2JV().setVisible(false);
                    vo.setDrugiText("");
                    frame.getText2JV().setValue("");
                }
            } else {
                if (odabranOperator == 6) {
                    frame.getNumeric2JV().setVisible(true);
                    if (vo.getDataType().contains("integer")) {
                        frame.getNumeric2JV().setDecimals(0);
                    } else {
                        frame.getNumeric2JV().setDecimals(2);
                    }
                } else {
                    frame.getNumeric2JV().setVisible(false);
                    vo.setDrugiNum(BigDecimal.ZERO);
                    frame.getNumeric2JV().setValue(BigDecimal.ZERO);
                }
            }
        }
        
        // Always accepts the change; this method only adjusts the form.
        return true;
    }

    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        
        JedanViseTabeleZaglavljeVO vo = (JedanViseTabeleZaglavljeVO)frame.getFormJVZaglavljePanel().getVOModel().getValueObject();
        
        // Column lookups read the "public" schema.
        frame.getJVPoljaComboLocator().setShema("public");
        
        vo.setTableNameBroj(0);
        
        // Without a calling controller, the search starts on partneri_sifra with empty text. With
        // one, it starts on the caller's table and field, using the text the caller typed, so the
        // grid opens filtered by it.
        if (frame.getControllerPoziv() == null) {
        
            vo.setTableName("partneri");

            frame.getJVPoljaComboLocator().setTabela("partneri");
            frame.getPoljaJVCombo().reloadItems();

            vo.setColumnName("partneri_sifra");
            frame.getPoljaJVCombo().setValue("partneri_sifra");
            frame.getUslovJVPretrage().setDomain(frame.getUslovVar());
            vo.setUslovPretrage(0);
            vo.setPrviText("");
        
        } else {
        
            vo.setTableName(frame.getTabela());

            frame.getJVPoljaComboLocator().setTabela(frame.getTabela());
            frame.getPoljaJVCombo().reloadItems();

            vo.setColumnName(frame.getPolje());
            frame.getPoljaJVCombo().setValue(frame.getPolje());
            frame.getUslovJVPretrage().setDomain(frame.getUslovVar());
            vo.setUslovPretrage(0);
            vo.setPrviText(frame.getUkucakNaziv());
        
        }
        
        vo.setDrugiText("");
        vo.setPrviNum(BigDecimal.ZERO);
        vo.setDrugiNum(BigDecimal.ZERO);
        
        // Starts with the text input visible, matching the text operator list set above.
        frame.getText1JV().setVisible(true);
        frame.getText2JV().setVisible(false);
        frame.getNumeric1JV().setVisible(false);
        frame.getNumeric2JV().setVisible(false);
        
    }
    
    /**
     * Empty; the deferred startup task calls it last.
     */
    public void postaviPolja() {
        
    }
    
    /**
     * Resets both the VO values and the input components, so what is displayed stays in step with
     * the VO.
     */
    public void anulirajUslove() {
    
        JedanViseTabeleZaglavljeVO vo = (JedanViseTabeleZaglavljeVO)frame.getFormJVZaglavljePanel().getVOModel().getValueObject();
        vo.setPrviText("");
        vo.setDrugiText("");
        vo.setPrviNum(BigDecimal.ZERO);
        vo.setDrugiNum(BigDecimal.ZERO);
        frame.getText1JV().setValue("");
        frame.getText2JV().setValue("");
        frame.getNumeric1JV().setValue(BigDecimal.ZERO);
        frame.getNumeric2JV().setValue(BigDecimal.ZERO);
    
    }
    
}
