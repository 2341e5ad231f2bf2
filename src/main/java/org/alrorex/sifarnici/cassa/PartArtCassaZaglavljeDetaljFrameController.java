/*
 * Controls the header form where a partner and an article are chosen to filter the cassa grid,
 * keeping the two combo boxes consistent. A partner change narrows the article combo to articles
 * with cassa rows for that partner, and an article change narrows the partner combo the same way.
 * Each narrowing happens only when the matching izabran flag is set. Start-up work runs later on
 * the event thread, after the constructor has returned.
 */
package org.alrorex.sifarnici.cassa;

import java.sql.Connection;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.cassa.PartArtCassaZaglavljeVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;

public class PartArtCassaZaglavljeDetaljFrameController extends FormController {

	private PartArtCassaFrame frame = null;
	private Connection conn;

	public PartArtCassaZaglavljeDetaljFrameController(final PartArtCassaFrame frame) {
		this.frame = frame;
		conn = Konekcija.uzmiKonekciju();
		SwingUtilities.invokeLater(new Runnable() {

			public void run() {
				frame.getFormZaglavljePanel().setMode(1);
				postaviPartnere();
			}
		});
	}

	public void loadDataCompleted(boolean error) {
	}

	/**
	 * Never rejects a value. It only passes partner and article changes on, and their new values
	 * must be Integer.
	 */
	public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
		if (attributeName.equals("partneriId"))
			promenjenPartner(((Integer) newValue).intValue());
		if (attributeName.equals("artikliId"))
			promenjenArtikal(((Integer) newValue).intValue());
		return true;
	}

	public void createPersistentObject(ValueObject persistentObject) {
		System.out.println("Default");
	}

	public void promenjenPartner(int newValue) {
		PartArtCassaZaglavljeVO vo = (PartArtCassaZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
		if (vo.isIzabranPartner()) {
			// The locator filter is set before reloadItems because loadData reads it at that
			// moment, and then the first remaining article is selected.
			frame.getArtikalComboLocator().setPartner(newValue);
			frame.getArtikalComboLocator().setSelektovanPartner(vo.isIzabranPartner());
			frame.getArtikalCombo().reloadItems();
			if (frame.getArtikalCombo().getRowCount() > 0)
				frame.getArtikalCombo().setSelectedIndex(0);
		}
	}

	public void promenjenArtikal(int newValue) {
		PartArtCassaZaglavljeVO vo = (PartArtCassaZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
		if (vo.isIzabranArtikal()) {
			frame.getPartnerComboLocator().setArtikal(newValue);
			frame.getPartnerComboLocator().setSelektovanArtikal(vo.isIzabranArtikal());
			frame.getPartnerCombo().reloadItems();
			if (frame.getPartnerCombo().getRowCount() > 0)
				frame.getPartnerCombo().setSelectedIndex(0);
		}
	}

	public void postaviPartnere() {
		// Resets both locators to unfiltered lists without reloading the combos and selects each
		// combo's first item. It then empties and reloads the grid, which takes its filter from
		// the header value object.
		frame.getPartnerComboLocator().setArtikal(0);
		frame.getPartnerComboLocator().setSelektovanArtikal(false);
		frame.getArtikalComboLocator().setPartner(0);
		frame.getArtikalComboLocator().setSelektovanPartner(false);
		if (frame.getPartnerCombo().getRowCount() > 0)
			frame.getPartnerCombo().setSelectedIndex(0);
		if (frame.getArtikalCombo().getRowCount() > 0)
			frame.getArtikalCombo().setSelectedIndex(0);
		frame.getGrid().clearData();
		frame.getGrid().reloadData();
	}
}
