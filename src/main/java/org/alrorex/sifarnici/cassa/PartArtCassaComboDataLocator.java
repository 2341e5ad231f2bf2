/*
 * Supplies the items of a combo box that lists partners with cassa rows in art_partneri_cassa,
 * each partner once, sorted by short name and carrying code and place. It mirrors the article
 * combo locator with the roles swapped. The optional article filter lives in idArtikal and
 * selektovanArtikal. loadData reads both on every call, so both setters must run before the combo
 * reloads its items.
 */
package org.alrorex.sifarnici.cassa;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.cassa.PartArtCassaLookupVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class PartArtCassaComboDataLocator extends ItemsDataLocator {

	private Connection conn;
	private int idArtikal = 0;
	private boolean selektovanArtikal = false;

	public PartArtCassaComboDataLocator() {
		conn = Konekcija.uzmiKonekciju();
	}

	public Response loadData(Class valueObjectType) {
		Statement stmt = null;
		try {
			stmt = conn.createStatement();
			// With idArtikal 12 and selektovanArtikal true, the subquery keeps only rows of
			// article 12: (artikli_id = 12 AND true) OR NOT true. With false, the OR NOT false
			// branch keeps every row, whatever idArtikal holds.
			String query = "select partneri.partneri_id, partneri.partneri_sifra, partneri.kratak_naziv, partneri.mesto "
					+ "from  (select distinct partneri_id from art_partneri_cassa WHERE (art_partneri_cassa.artikli_id  = "
					+ idArtikal
					+ " AND "
					+ selektovanArtikal
					+ ") OR NOT "
					+ selektovanArtikal
					+ " )a, partneri where partneri.partneri_id = a.partneri_id order by partneri.kratak_naziv";
			ResultSet rset = stmt.executeQuery(query);
			ArrayList list = new ArrayList();
			while (rset.next()) {
				PartArtCassaLookupVO vo = new PartArtCassaLookupVO();
				vo.setPartneriId(rset.getInt(1));
				vo.setPartneriSifra(rset.getString(2));
				vo.setPartneriNaziv(rset.getString(3));
				vo.setPartneriMesto(rset.getString(4));
				list.add(vo);
			}
			// The whole list goes back in one response, with its size as the total row count.
			return new VOListResponse(list, false, list.size());
		} catch (SQLException ex) {
			Logger.getLogger(PartArtCassaComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
			return new ErrorResponse(ex.getMessage());
		} finally {
			try {
				stmt.close();
			} catch (SQLException ex) {
			}
		}
	}

	public void setArtikal(int idArtikal) {
		this.idArtikal = idArtikal;
	}

	public void setSelektovanArtikal(boolean selektovanArtikal) {
		this.selektovanArtikal = selektovanArtikal;
	}
}
