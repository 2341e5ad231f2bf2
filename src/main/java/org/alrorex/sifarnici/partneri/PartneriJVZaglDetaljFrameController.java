/*
 * Builds the search criteria in the partner frame's header form: which table and column to search,
 * which operator list applies, and which text or number input fields are shown. The constructor
 * queues a switch of the panel to INSERT mode on the Swing event thread. createPersistentObject
 * fills the form's defaults, either for the partner table or from the table, field and typed text
 * that the frame supplies when another controller opened it. validateControl then reacts to edits
 * of the table index, the column and the operator, keeping the operator domain, field visibility
 * and decimals in step. anulirajUslove clears both condition values in the value object and in the
 * visible fields.
 */
package org.alrorex.sifarnici.partneri;

import java.math.BigDecimal;
import java.sql.Connection;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.artikli.JedanViseTabeleZaglavljeVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.util.java.Consts;

public class PartneriJVZaglDetaljFrameController extends FormController {

	private PartneriFrame frame = null;

    private Connection conn = Konekcija.uzmiKonekciju();

    public PartneriJVZaglDetaljFrameController(PartneriFrame frame){
		this.frame = frame;
    	// The work is queued on the event thread so it runs after the constructor returns; it puts
    	// the panel in INSERT mode and moves focus to the grid.
    	SwingUtilities.invokeLater(new Runnable() {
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
		if (attributeName.equals("tableNameBroj")){
			// newValue is an index into the frame's table-name domain, and getValueAt turns it
			// into the table name; the combo locator is pointed at that table and reloaded before
			// a default column is set, so that column is present in the list.
			Integer tabela = (Integer)newValue;
			String imeTabele = frame.getTableName().getValueAt(tabela);
			vo.setTableName(imeTabele);
			frame.getJVPoljaComboLocator().setTabela(imeTabele);
			frame.getPoljaJVCombo().reloadItems();
			// Only these four tables get a default column; for any other table the column in the
			// value object is left unchanged.
			if (imeTabele.equals("partneri")){
				vo.setColumnName("partneri_sifra");
				frame.getPoljaJVCombo().setValue("partneri_sifra");
			}
			if (imeTabele.equals("partneri_tekuci")){
				vo.setColumnName("tekuciracun");
				frame.getPoljaJVCombo().setValue("tekuciracun");
			}
			if (imeTabele.equals("partneri_kontakti")){
				vo.setColumnName("kontakt");
				frame.getPoljaJVCombo().setValue("kontakt");
			}
			if (imeTabele.equals("partneri_objekti")){
				vo.setColumnName("naziv");
				frame.getPoljaJVCombo().setValue("naziv");
			}

			// Values typed for the previous table are cleared so they do not carry over into the
			// new search.
			anulirajUslove();
		}

		if (attributeName.equals("columnName")){
			anulirajUslove();
			// postojace kolekcija vrsta operatora u zavisnosti od tipa polja
			if (vo.getDataType().contains("character")){
				frame.getUslovJVPretrage().setDomain(frame.getUslovVar());
				frame.getText1JV().setVisible(true);
				frame.getText2JV().setVisible(false);
				frame.getNumeric1JV().setVisible(false);
				frame.getNumeric2JV().setVisible(false);
			}
			else{
				frame.getUslovJVPretrage().setDomain(frame.getUslovNum());
				frame.getText1JV().setVisible(false);
				frame.getText2JV().setVisible(false);
				frame.getNumeric1JV().setVisible(true);
				frame.getNumeric2JV().setVisible(false);
				if (vo.getDataType().contains("integer")){
					frame.getNumeric1JV().setDecimals(0);
				}
				else{
					frame.getNumeric1JV().setDecimals(2);
				}

			}
			// The operator domain may have just been replaced, so the selection returns to its
			// first entry.
			frame.getUslovJVPretrage().setSelectedIndex(0);

		}

		if (attributeName.equals("uslovPretrage")){
			int odabranOperator = (Integer)newValue;
			if (vo.getDataType().contains("character")){
				// For text columns only operator index 5 shows the second text field; any other
				// operator hides it and blanks it in both the value object and the field, so no
				// hidden value stays behind.
				if (odabranOperator==5)
						frame.getText2JV().setVisible(true);
				else {
					frame.getText2JV().setVisible(false);
					vo.setDrugiText("");
					frame.getText2JV().setValue("");

						}
				}
			else{   //NUMERIC
				// For numeric columns only operator index 6 shows the second number field, with
				// decimals matching the column type in the same way as the first field.
				if (odabranOperator == 6)
					{frame.getNumeric2JV().setVisible(true);
					if (vo.getDataType().contains("integer")){
						frame.getNumeric2JV().setDecimals(0);
					}
					else{
						frame.getNumeric2JV().setDecimals(2);
					}

					}
				else
					{frame.getNumeric2JV().setVisible(false);
					vo.setDrugiNum(new BigDecimal("0"));
					frame.getNumeric2JV().setValue(new BigDecimal("0"));
					}
				}
		}

		return true;
	}

	  /**
	   * Fills the panel's current value object rather than the object passed in, and sets the
	   * locator's schema to "public" before any table is loaded.
	   */
	  public void createPersistentObject(ValueObject persistentObject) {
		JedanViseTabeleZaglavljeVO vo = (JedanViseTabeleZaglavljeVO)frame.getFormJVZaglavljePanel().getVOModel().getValueObject();
			frame.getJVPoljaComboLocator().setShema("public");
			vo.setTableNameBroj(0);
			vo.setTableNameBroj(0);
			// With no calling controller the form starts on the partner table and code column with
			// an empty text; otherwise table, field and the typed text come from the frame.
			if (frame.getControllerPoziv()==null)
			{ //ukoliko je samo ucitavanje jedne sifrarnika
			 vo.setTableName("partneri");
			 frame.getJVPoljaComboLocator().setTabela("partneri");
			 frame.getPoljaJVCombo().reloadItems();
			 vo.setColumnName("partneri_sifra");
			 frame.getPoljaJVCombo().setValue("partneri_sifra");
			 frame.getUslovJVPretrage().setDomain(frame.getUslovVar());
			 vo.setUslovPretrage(0);
			 vo.setPrviText("");
			}
			else{
			 vo.setTableName(frame.getTabela());
			 frame.getJVPoljaComboLocator().setTabela(frame.getTabela());
			 frame.getPoljaJVCombo().reloadItems();
			 vo.setColumnName(frame.getPolje());
			 frame.getPoljaJVCombo().setValue(frame.getPolje());
			 frame.getUslovJVPretrage().setDomain(frame.getUslovVar());
			 vo.setUslovPretrage(0);
			 vo.setPrviText(frame.getUkucakNaziv());
			}
			 // In both branches the text operator domain is set and only the first text field is
			 // shown, whatever the column's type, and the second text and both numbers start empty
			 // or zero.
			 vo.setDrugiText("");
			 vo.setPrviNum(new BigDecimal("0"));
			 vo.setDrugiNum(new BigDecimal("0"));
			frame.getText1JV().setVisible(true);
			frame.getText2JV().setVisible(false);
			frame.getNumeric1JV().setVisible(false);
			frame.getNumeric2JV().setVisible(false);
 	  }

      public void postaviPolja() {
		}

      
     /**
      * Resets the value object and the four input components together, so what is shown matches
      * what will be searched with.
      */
     public void anulirajUslove(){
        JedanViseTabeleZaglavljeVO vo = (JedanViseTabeleZaglavljeVO)frame.getFormJVZaglavljePanel().getVOModel().getValueObject();
        vo.setPrviText("");
        vo.setDrugiText("");

        vo.setPrviNum(new BigDecimal("0"));
        vo.setDrugiNum(new BigDecimal("0"));
        frame.getText1JV().setValue("");
        frame.getText2JV().setValue("");

        frame.getNumeric1JV().setValue(new BigDecimal("0"));
        frame.getNumeric2JV().setValue(new BigDecimal("0"));
 	 }
           
}
