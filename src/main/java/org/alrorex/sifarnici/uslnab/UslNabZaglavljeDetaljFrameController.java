/*
 * Controls the header form of UsloviNabavkeFrame, whose partner, article and producer fields feed
 * the grid's query. Choosing a partner or an article narrows the other combo through its locator
 * and selects the first remaining item. postaviPartnere clears both locators and reloads the grid,
 * and napuniArtikle fills the conditions for the chosen partner and producer through a stored
 * procedure, then reloads the grid. The constructor defers the first setMode(1) and
 * postaviPartnere call to a later Swing event.
 */
package org.alrorex.sifarnici.uslnab;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.uslnab.UslNabZaglavljeVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.WaitDialog;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;

public class UslNabZaglavljeDetaljFrameController extends FormController {
	private UsloviNabavkeFrame frame = null;
	private Connection conn = Konekcija.uzmiKonekciju();
	
	public UslNabZaglavljeDetaljFrameController(UsloviNabavkeFrame frame) {
		this.frame = frame;
		// Runs after the constructor has returned, when the frame's header panel and combos can be
		// reached through frame.
		SwingUtilities.invokeLater(new Runnable() {

			public void run() {
				frame.getFormZaglavljePanel().setMode(1);
				postaviPartnere();
			}
		});
	}

	public void loadDataCompleted(boolean error) {
	}

	public void createPersistentObject(ValueObject persistentObject) {
	}

	// POSTAVI ARTIKLE PREKO COMBO BOX-a VEZANOG ZA PARTNERA
	// CIM SE OZNACI PARTNER U COBOBOX-u

	public void promenjenPartner(int newValue) {
		// Acts only when the header marks a partner as chosen. The article locator is set to that
		// partner and reloaded, and its first item, if any, is selected.
		UslNabZaglavljeVO vo = (UslNabZaglavljeVO) frame
				.getFormZaglavljePanel().getVOModel().getValueObject();
		if (vo.isIzabranPartner()) {
			frame.getArtikalUslNabComboLocator().setPartner(newValue);
			frame.getArtikalUslNabComboLocator().setSelektovanPartner(
					vo.isIzabranPartner());
			frame.getArtikalCombo().reloadItems();
			if (frame.getArtikalCombo().getRowCount() > 0) {
				frame.getArtikalCombo().setSelectedIndex(0);
			}
		}

	}

	public void promenjenArtikal(int newValue) {
		// The article side of promenjenPartner: the partner combo is filtered by the chosen
		// article and its first item is selected.
		UslNabZaglavljeVO vo = (UslNabZaglavljeVO) frame
				.getFormZaglavljePanel().getVOModel().getValueObject();
		if (vo.isIzabranArtikal()) {
			frame.getPartnerComboLocator().setArtikal(newValue);
			frame.getPartnerComboLocator().setSelektovanArtikal(
					vo.isIzabranArtikal());
			frame.getPartnerCombo().reloadItems();
			if (frame.getPartnerCombo().getRowCount() > 0) {
				frame.getPartnerCombo().setSelectedIndex(0);
			}
		}

	}

	// PROMENA PARTNERA ILI ARTIKLA OSVEZAVA DRUGI COMBO BOX
	@Override
	public boolean validateControl(String attributeName, Object oldValue,
			Object newValue) {
		// Never rejects a value; it always returns true and is used only to refresh the dependent
		// combo. newValue is cast to Integer for both fields.
		if (attributeName.equals("partneriId")) {
			promenjenPartner((Integer) newValue);
		}
		if (attributeName.equals("artikliId")) {
			promenjenArtikal((Integer) newValue);
		}
		return true;
	}

	public void postaviPartnere() {
		// Resets both locators to id 0 with their flags false, so neither combo is narrowed, then
		// selects their first items. clearData followed by reloadData runs the grid query again
		// with the current header values.
		frame.getPartnerComboLocator().setArtikal(0);
		frame.getPartnerComboLocator().setSelektovanArtikal(false);
		frame.getArtikalUslNabComboLocator().setPartner(0);
		frame.getArtikalUslNabComboLocator().setSelektovanPartner(false);

		if (frame.getPartnerCombo().getRowCount() > 0) {
			frame.getPartnerCombo().setSelectedIndex(0);
		}
		if (frame.getArtikalCombo().getRowCount() > 0) {
			frame.getArtikalCombo().setSelectedIndex(0);
		}
		frame.getGrid().clearData();
		frame.getGrid().reloadData();
	}

	public void napuniArtikle() {
		int izbor = OptionPane.showConfirmDialog(frame, "Da li Punite artikle ?",
				"Punjenje", JOptionPane.YES_NO_OPTION,
				JOptionPane.INFORMATION_MESSAGE);
		// 1 is the value JOptionPane uses for No; any other answer continues.
		if (izbor == 1) {
			return;
		}
		UslNabZaglavljeVO vo = (UslNabZaglavljeVO) frame
				.getFormZaglavljePanel().getVOModel().getValueObject();
		// A producer id of 0 means no producer is chosen, and the procedure needs one.
		if (vo.getProizvodjaciId() == 0) {
			OptionPane.showMessageDialog(frame, "Morate odabrati proizvođača\n"
					+ "za punjenje po proiyvođaču\n", "AisPmm (greška)",
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		try {
			WaitDialog.setPoruka("Punjenje...");
			WaitDialog.showDialog();
			// The procedure receives the partner id and the producer id. The grid is reloaded only
			// after the call succeeds, and commit runs in finally whether or not it does.
			CallableStatement call = conn
					.prepareCall("{call napuni_usl_nab_proizvodjaci(?,?)}");
			call.setInt(1, vo.getPartneriId());
			call.setInt(2, vo.getProizvodjaciId());
			call.executeQuery();
			WaitDialog.hideDialog();
			frame.getGrid().clearData();
			frame.getGrid().reloadData();

		} catch (SQLException ex) {
			Exceptions.printStackTrace(ex);
		} finally {
			try {
				conn.commit();
			} catch (SQLException ex) {
				Exceptions.printStackTrace(ex);
			}
		}
	}
}
