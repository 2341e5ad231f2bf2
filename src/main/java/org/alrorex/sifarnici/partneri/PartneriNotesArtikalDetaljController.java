/*
 * Loads one partner's header data (id, code, short name, address, place, tax number) for the
 * frame's artikal panel, then refreshes the notes and contract panels. loadData takes the partner
 * id from the frame, selects that row from partneri and maps columns to value-object attributes
 * through QueryUtil. loadDataCompleted then reloads the notes panel and either reloads the
 * contract panel or shows an empty contract, both read-only.
 */
package org.alrorex.sifarnici.partneri;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.partneri.PartneriNotesArtikalVO;
import org.alrorex.VOObjekti.partneri.PartneriUgovorVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.util.java.Consts;

public class PartneriNotesArtikalDetaljController extends FormController {

	private PartneriNotesFrame frame = null;

    private Connection conn = Konekcija.uzmiKonekciju();


	private int pk;

	public PartneriNotesArtikalDetaljController(PartneriNotesFrame frame){
		this.frame = frame;
	}

	  public Response loadData(Class valueObjectClass){
	    try {
          // The id is read from the frame again on every load, so reloading after the frame
          // changes partner fetches the new row.
          pk = frame.getPartneriId();

		    String sql =
		      "SELECT  "+
		      "partneri.partneri_id,"+
		      "partneri.partneri_sifra,"+
		      "partneri.kratak_naziv,"+
		      "partneri.adresa,"+
		      "partneri.mesto,"+
		      "partneri.pib"+
              " FROM  partneri"+
              " WHERE partneri.partneri_id = " + pk;

			Map attribute2dbField = new HashMap();
	      attribute2dbField.put("partneriId","partneri.partneri_id");
      attribute2dbField.put("partneriSifra", "partneri.partneri_sifra");
      attribute2dbField.put("kratakNaziv", "partneri.kratak_naziv");
      attribute2dbField.put("dugiNaziv", "partneri.dugi_naziv");
      attribute2dbField.put("adresa", "partneri.adresa");
      attribute2dbField.put("mesto", "partneri.mesto");
	      attribute2dbField.put("pib", "partneri.pib");

      // The query has no bind parameters; any exception becomes an ErrorResponse that carries its
      // message.
      return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, PartneriNotesArtikalVO.class, "1", "0", false);
    } catch (Exception ex) {
      return new ErrorResponse(ex.getMessage());

    }
	  }

	  /**
	   * Runs whether or not the load failed and takes the partner id from the panel's value
	   * object, not from the pk field.
	   */
	  public void loadDataCompleted(boolean error) {
       PartneriNotesArtikalVO vo = (PartneriNotesArtikalVO)frame.getFormArtikliPanel().getVOModel().getValueObject();
      frame.getFormNotesPanel().reload();
      // The contract controller decides which path is taken; both paths leave the panel READONLY.
      boolean postojiUgovor = frame.getFormUgovorController().postojiUgovor(vo.getPartneriId());
      if (postojiUgovor)
        {frame.getFormUgovorPanel().setMode(Consts.READONLY);
        frame.getFormUgovorPanel().reload();
        }
      else
        {frame.getFormUgovorPanel().setMode(Consts.READONLY);
    	// A new empty contract object is set and pulled into the fields, so no contract from an
    	// earlier partner stays on screen.
    	frame.getFormUgovorPanel().getVOModel().setValueObject(new PartneriUgovorVO());
        frame.getFormUgovorPanel().pull(); //ovo je ko reload
        }


    }
}
