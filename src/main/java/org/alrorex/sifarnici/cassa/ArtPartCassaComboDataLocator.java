/*
 * Supplies the items of a combo box that lists articles with cassa rows in art_partneri_cassa,
 * each article once, sorted by name and carrying its code and first unit. An optional partner
 * filter is held in idPartner and selektovanPartner. loadData reads both fields on every call, so
 * the setters must run before the combo reloads its items. The database connection is taken once,
 * when the locator is constructed.
 */
package org.alrorex.sifarnici.cassa;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.cassa.ArtPartCassaLookupVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class ArtPartCassaComboDataLocator extends ItemsDataLocator {

	private Connection conn;
	private int idPartner = 0;
	private boolean selektovanPartner = false;

	public ArtPartCassaComboDataLocator() {
		conn = Konekcija.uzmiKonekciju();
	}

	public Response loadData(Class valueObjectType) {
		Statement stmt = null;
		try {
			stmt = conn.createStatement();
			// The Java boolean goes into the SQL as true or false. With idPartner 5 and
			// selektovanPartner true, the clause reads (partneri_id = 5 AND true) OR NOT true,
			// which keeps only partner 5. With false it reads (partneri_id = 5 AND false) OR NOT
			// false, which keeps every row.
			String query = "select artikli.artikli_id, artikli.sifra, artikli.naziv, artikli.jedinicamere1 "
			+ "from  (select distinct artikli_id from art_partneri_cassa WHERE (art_partneri_cassa.partneri_id  = "
			+ idPartner + " AND " + selektovanPartner + ") OR NOT " + selektovanPartner + " )a, artikli "
			+ "where artikli.artikli_id = a.artikli_id order by artikli.naziv";
			ResultSet rset = stmt.executeQuery(query);
			ArrayList list = new ArrayList();
			while (rset.next()) {
				ArtPartCassaLookupVO vo = new ArtPartCassaLookupVO();
				vo.setArtikliId(rset.getInt(1));
				vo.setArtikliSifra(rset.getString(2));
				vo.setArtikliNaziv(rset.getString(3));
				vo.setArtikliJmer(rset.getString(4));
				list.add(vo);
			}
			return new VOListResponse(list, false, list.size());
		} catch (SQLException ex) {
			// A failed query is logged, and its message goes back as an ErrorResponse instead of
			// an exception.
			Logger.getLogger(ArtPartCassaComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
			return new ErrorResponse(ex.getMessage());
		} finally {
			try {
				stmt.close();
			} catch (SQLException ex) {
			}
		}
	}

	public void setPartner(int idPartner) {
		this.idPartner = idPartner;
	}

	public void setSelektovanPartner(boolean selektovanPartner) {
		this.selektovanPartner = selektovanPartner;
	}
}
