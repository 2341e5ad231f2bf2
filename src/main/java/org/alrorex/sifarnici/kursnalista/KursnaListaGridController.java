/*
 * Backs the exchange-rate list screen: the grid is filled from kursna_lista joined with
 * oznake_valuta, and the frame's form panel is kept on the selected row, which after loads and
 * deletes is the last one. Rates reach the table from three sources: a chosen XML file with a
 * zaglavlje header and valuta elements, a periodic XML file that may first be rewritten so escaped
 * markup becomes real elements, and XML strings returned by a SOAP exchange-rate service for a
 * configured date range. Each import path updates the row matching currency code and formation
 * date or inserts a new one, skips codes absent from oznake_valuta, then commits on the shared
 * connection and reloads the grid. kontrolaWebServisa reports whether the three parameters
 * puniSrednjiPeriod sends to that service are all non-empty.
 */
package org.alrorex.sifarnici.kursnalista;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.alrorex.VOObjekti.kursnaLista.KursnaListaGridVO;
import org.alrorex.VOObjekti.kursnaLista.KursnaListaVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.OtvoriXml;
import org.alrorex.api.ParametriNadzor;
import org.alrorex.api.WaitDialog;
import org.alrorex.nbs.service.AuthenticationHeader;
import org.alrorex.nbs.service.ExchangeRateXmlService;
import org.alrorex.nbs.service.ExchangeRateXmlServiceSoap;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.export.java.ExportOptions;
import org.openswing.swing.export.java.GridExportOptions;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Grid controller that also acts as the grid's data locator, so one object answers the grid's UI
 * callbacks and supplies its rows from the database.
 */
public class KursnaListaGridController extends GridController 
	   implements GridDataLocator {
	/**
	 * Frame whose grid, form panel, date field and elapsed-time label this controller drives; the
	 * constructor sets it once.
	 */
	private KursnaListaFrame frame = null;
	/**
	 * One connection, taken when the controller is built and shared by loading, deleting and every
	 * import; each write path ends by calling commit on it itself.
	 */
	private Connection conn = Konekcija.uzmiKonekciju();
	
	public KursnaListaGridController (KursnaListaFrame frame){
		this.frame = frame;
	}
	
	/**
	 * Selects the double-clicked row, puts the form in mode 0 and reloads it from that row, then
	 * moves keyboard focus to the form.
	 */
	public void doubleClick(int rowNumber, ValueObject persistentObject) {
        frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
        frame.getFormPanel().setMode(0);
        frame.getFormPanel().reload();
		frame.getFormPanel().requestFocus();
    }
	
	/**
	 * Runs after each grid load to bring the form panel in line with the new rows.
	 */
	public void loadDataCompleted(boolean error) {
		if (frame.getGrid().getVOListTableModel().getRowCount() > 0) {
			frame.getFormPanel().setMode(0);
			// Rows arrive ordered by formation date and then currency code, so the last row is the
			// highest code on the latest date; selecting it makes the form show the newest entry.
			frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount() - 1, frame.getGrid().getVOListTableModel().getRowCount() - 1);
			frame.getFormPanel().reload();
		} else {
			// With no rows, the form is cleared only in mode 0, by putting an empty KursnaListaVO
			// into its model and pulling it into the fields; in any other mode its contents stay.
			// Focus goes to the date field in either case.
			if (frame.getFormPanel().getMode() == 0) {
				frame.getFormPanel().getVOModel().setValueObject(new KursnaListaVO());
				frame.getFormPanel().pull();
			}
			frame.getDatumFormiranja().requestFocus();

		}
	}

	/**
	 * Cells of the attribute named "drzaveId" get a fixed light red background; every other
	 * attribute falls back to the default colour.
	 */
	public Color getBackgroundColor(int row,String attributedName,Object value) {
		if (attributedName.equals("drzaveId"))
			return new Color(255,100,100);
		return super.getBackgroundColor(row, attributedName, value);
	}

	public Response loadData(final int action,
            final int startIndex,
            final java.util.Map filteredColumns,
            final ArrayList currentSortedColumns,
            final ArrayList currentSortedVersusColumns,
            final Class valueObjectType,
            final java.util.Map otherGridParams) {
		try {
			// Inner join on sifra_valute, so a rate row whose currency code has no match in
			// oznake_valuta never appears in the grid.
			String sql="SELECT kursna_lista.kursna_lista_id,kursna_lista.datum_formiranja,kursna_lista.sifra_valute,"+
			"kursna_lista.broj_liste,kursna_lista.prodajni,kursna_lista.kupovni,"+
			"kursna_lista.srednji,oznake_valuta.oznaka_valute,oznake_valuta.vazi_za,oznake_valuta.drzava,kursna_lista.kurs_firma "+
			"FROM kursna_lista, oznake_valuta WHERE kursna_lista.sifra_valute = oznake_valuta.sifra_valute ORDER BY kursna_lista.datum_formiranja, oznake_valuta.sifra_valute";
			// Maps each value-object attribute to the column expression behind it, so the grid's
			// filter and sort attributes can be turned into SQL on these joined columns.
			Map attribute2dbField = new HashMap();
			attribute2dbField.put("kursnaListaId","kursna_lista.kursna_lista_id");
			attribute2dbField.put("datumFormiranja","kursna_lista.datum_formiranja");
			attribute2dbField.put("sifraValute","kursna_lista.sifra_valute");
			attribute2dbField.put("brojListe","kursna_lista.broj_liste");
			attribute2dbField.put("prodajni","kursna_lista.prodajni");
			attribute2dbField.put("kupovni","kursna_lista.kupovni");
			attribute2dbField.put("srednji","kursna_lista.srednji");
			attribute2dbField.put("oznakaValute","oznake_valuta.oznaka_valute");
			attribute2dbField.put("vaziZa","oznake_valuta.vazi_za");
			attribute2dbField.put("drzava","oznake_valuta.drzava");
			attribute2dbField.put("kursFirma","kursna_lista.kurs_firma");
			// The grid's action, start index, filters and sort columns go in through GridParams;
			// the empty list means the fixed SQL has no bind values. Any exception becomes an
			// ErrorResponse carrying its message instead of rows.
			return QueryUtil.getQuery(conn ,sql, new ArrayList(), attribute2dbField,
				 KursnaListaGridVO.class, "1", "0",
				 new GridParams(action, startIndex, filteredColumns, currentSortedColumns,
			     currentSortedVersusColumns, otherGridParams),false
			);
		} catch (Exception ex) {
			return new ErrorResponse(ex.getMessage());
		}
    }
	
	/**
	 * Deletes each selected row by its kursna_lista_id, reusing one prepared statement, and
	 * answers true on success or an ErrorResponse with the SQL message.
	 */
	public Response deleteRecords(ArrayList persistentObjects) throws Exception {
		KursnaListaGridVO vo = null;
		PreparedStatement stmt = null;
		try {
			stmt =
					conn.prepareStatement(
					"delete from kursna_lista WHERE kursna_lista_id = ?");

			// Each element must be a KursnaListaGridVO; its id is bound and executed one at a
			// time, so a failure partway leaves the earlier deletes executed.
			for (int i = 0; i < persistentObjects.size(); i++) {
				vo = (KursnaListaGridVO) persistentObjects.get(i);
				stmt.setInt(1, vo.getKursnaListaId());
				stmt.execute();
			}

			// Reselection is queued on the Swing event thread so it runs after the grid has
			// removed the deleted rows; it selects the last remaining row and reloads the form
			// only if a row ended up selected.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount() - 1, frame.getGrid().getVOListTableModel().getRowCount() - 1);
					int row = frame.getGrid().getSelectedRow();
					if (row != -1) {
						frame.getFormPanel().reload();
					}
				}
			});
		} catch (SQLException ex) {
			return new ErrorResponse(ex.getMessage());
		} finally {
			// The statement is closed and the connection committed in finally, so commit runs on
			// both the success and the SQLException path; errors from closing or committing are
			// ignored.
			try {
				if (stmt != null)
					stmt.close();
				conn.commit();
			} catch (SQLException ex1) {
			}
		}
		return new VOResponse(new Boolean(true));
	}
	
	/**
	 * Only the first component's export options are used, and its title is set to the fixed text
	 * before the export proceeds.
	 */
	public void exportGrid(ExportOptions exportOptions)
    {
    	GridExportOptions gridOpts = (GridExportOptions)exportOptions.getComponentsExportOptions().get(0);
    	String naslov = "Kursna lista";
    	gridOpts.setTitle(naslov);
    }
	
	/**
	 * Row changes reload the form only when a row is actually selected (not -1) and the form is in
	 * mode 0, so a form in any other mode keeps what the user is entering.
	 */
	public void rowChanged(int rowNumber)
    {
   	
		if ((rowNumber != -1) && (frame.getFormPanel().getMode() == 0))
		{
        	frame.getGrid().setRowSelectionInterval(rowNumber,rowNumber);
        	frame.getFormPanel().reload();
		}
     }

	/**
	 * Asks for an XML file, then passes the path to the middle-rate import when izbor is 0 and to
	 * the buying/selling import for any other value.
	 */
	public void uvuciXmlFile(final int izbor)
	{
		String imeXmlFajla = null;
		OtvoriXml sfxml = new OtvoriXml(null,true);
		
		sfxml.getIzbor().setApproveButtonText("Otvori");
		int respfil = sfxml.getIzbor().showOpenDialog(null);
		// If the dialog is cancelled or nothing is selected, the name stays null; both import
		// methods test for that and show a message instead of importing.
		if ((respfil == sfxml.getIzbor().APPROVE_OPTION) &&
			(sfxml.getIzbor().getSelectedFile() != null ))
	    	imeXmlFajla = sfxml.getIzbor().getSelectedFile().getPath();
		if (izbor == 0)
			formirajTabelu(imeXmlFajla);
		else
			formirajTabeluDevize(imeXmlFajla);
	}
	
	/**
	 * Goes through Double.toString, so 0.1 becomes BigDecimal 0.1 rather than the long binary
	 * expansion of the double; a null argument throws NullPointerException.
	 */
	public BigDecimal getBigDecimalFromDouble(Double number) 
	{
	         String strNumber = number.toString();
	         BigDecimal bdReturn = new BigDecimal(strNumber);
	         return bdReturn;
	}
	
	
	/**
	 * Imports middle rates from a file whose zaglavlje header gives the list number and formation
	 * date, and whose valuta elements give a currency code and rate each; nothing is written until
	 * the user confirms.
	 */
	private void formirajTabelu(String imeXmlFajla)
	{
		if ((imeXmlFajla == null) ||
			(imeXmlFajla.length() == 0))
			JOptionPane.showMessageDialog(frame, "Nije odabran XML fajl");
		else
		{
			int izbor = OptionPane.showConfirmDialog(
					frame,"Odabrali ste fajl\n"+imeXmlFajla+"\nDa li prenosite podatke ?",
					"Prenos podataka",JOptionPane.YES_NO_OPTION,JOptionPane.INFORMATION_MESSAGE
			);
			if (izbor == JOptionPane.YES_OPTION)
				try 
				{
					WaitDialog.setPoruka("Učitavam...");
					WaitDialog.showDialog();
					//	Prvo se vrti po zaglavlju  xml strukture
					PreparedStatement istmt = conn.prepareStatement("insert into kursna_lista (datum_formiranja, sifra_valute, broj_liste, srednji) values (?,?,?,?)");
					PreparedStatement ustmt = conn.prepareStatement("update kursna_lista set srednji = ?, broj_liste = ? WHERE sifra_valute = ? AND datum_formiranja = ?");
					DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
					// These features stop the parser from resolving external general and parameter
					// entities and from loading an external DTD while reading the chosen file.
					dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
					dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					dbFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
					DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
					Document doc = dBuilder.parse(imeXmlFajla);
					 
					doc.getDocumentElement().normalize();
					// Each header element overwrites strBroj and strDatum, so with several headers
					// the last one supplies the list number and date for every currency.
					NodeList nListZaglavlje = doc.getElementsByTagName("zaglavlje");
					String strDatum = null;
					String strBroj = null;
					for (int temp = 0; temp < nListZaglavlje.getLength(); temp++) 
					{
						Node nNode = nListZaglavlje.item(temp);
						if (nNode.getNodeType() == Node.ELEMENT_NODE) 
						{
							Element eElement = (Element) nNode;
							strBroj = getTagValue("broj", eElement);
							strDatum = getTagValue("datum_formiranja", eElement);
						}
					}
					// The header date must be day.month.year text such as 05.03.2020; the same
					// text is later passed to unesenaKursZaDatum, whose to_date uses the matching
					// pattern, so the lookup and the written date refer to the same day.
					DateFormat formater = new SimpleDateFormat("dd.MM.yyyy");
					java.util.Date parsedUtilDate = null;
					try
					{
						parsedUtilDate = formater.parse(strDatum);
					}
					catch(ParseException ex)
					{
						Exceptions.printStackTrace(ex);
					}
					// The parsed day becomes a java.sql.Date, which is bound as datum_formiranja
					// on both insert and update.
					java.sql.Date sqltDate =  new java.sql.Date(parsedUtilDate.getTime());
					Integer broj = Integer.parseInt(strBroj);
					// Each valuta element is one currency; all of them share the header's list
					// number and date.
					NodeList nListUpis = doc.getElementsByTagName("valuta");
					Integer sifraNum = null;
					String strSifraNum = null;
					String strSrednji = null;
					Double srednji = null;
					for (int temp = 0; temp < nListUpis.getLength(); temp++) 
					{
						Node nNode = nListUpis.item(temp);
						if (nNode.getNodeType() == Node.ELEMENT_NODE) 
						{
							Element eElement = (Element) nNode;
							strSifraNum = getTagValue("sifra_num", eElement);
							strSrednji = getTagValue("srednji", eElement);
							// Decimal commas are turned into points before parsing, so "117,1825"
							// becomes "117.1825" and parses as 117.1825.
							strSrednji = strSrednji.replace(',', '.');
							srednji = Double.parseDouble(strSrednji);
							sifraNum =  new Integer(0);
							if (strSifraNum != null)
								sifraNum = Integer.parseInt(strSifraNum);
							// A currency code missing from oznake_valuta is skipped without any
							// write, since its row could not join in the grid query.
							if (this.unesenaOznakaValute(sifraNum))
							{
								// An existing row for this code and date is updated in place;
								// otherwise a new one is inserted, so importing the same file
								// twice leaves one row per currency and date.
								boolean uneseno = this.unesenaKursZaDatum(sifraNum,strDatum);
								if (uneseno)
								{
									// BigDecimal.valueOf uses the double's shortest text form, so
									// 117.1825 is stored as 117.1825.
									ustmt.setBigDecimal(1,BigDecimal.valueOf(srednji));
									ustmt.setInt(2, broj);
									ustmt.setInt(3, sifraNum.intValue());
									ustmt.setDate(4, sqltDate);
									ustmt.execute();									
								}
								else
								{
									istmt.setDate(1, sqltDate);
									istmt.setInt(2, sifraNum.intValue());
									istmt.setInt(3, broj);
									istmt.setBigDecimal(4,BigDecimal.valueOf(srednji));
									istmt.execute();																		
								}
							}
						}
					}
					// Statements are closed and the work committed only after every valuta element
					// has been handled; the grid is then cleared and reloaded so the new rates
					// show.
					istmt.close();
					ustmt.close();
				 	conn.commit();	
					WaitDialog.hideDialog();
					OptionPane.showMessageDialog(frame, "Završen prenos stavki\n", "Ais-Pmm poruka za vas", JOptionPane.INFORMATION_MESSAGE);
					frame.getGrid().clearData();
					frame.getGrid().reloadData();
				} 
				catch (SQLException ex) 
				{
					Exceptions.printStackTrace(ex);
				} 
				catch (ParserConfigurationException ex) 
				{
					Exceptions.printStackTrace(ex);
				} 
				catch (SAXException ex) 
				{
					Exceptions.printStackTrace(ex);
				} 
				catch (IOException ex) 
				{
					Exceptions.printStackTrace(ex);
				} finally
				{
					// This commit runs on both the normal path and after any caught exception, so
					// rows executed before a failure stay written.
					try {
						conn.commit();
					} catch (SQLException e) {
						;
					}					
				}
		}
	}
	
	/**
	 * Returns the value of the first child node of the first descendant element with the given
	 * tag, which for an element holding plain text is that text; an absent tag or an element with
	 * no children throws NullPointerException.
	 */
	private static String getTagValue(String sTag, Element eElement) 
	{
		NodeList nlList = eElement.getElementsByTagName(sTag).item(0).getChildNodes();
		Node nValue = (Node) nlList.item(0);
	 
		return nValue.getNodeValue();
	}
	
	/**
	 * True when oznake_valuta holds a row with this code; a SQLException is printed and yields
	 * false, which makes the caller skip that currency.
	 */
	private boolean unesenaOznakaValute(Integer sifraValute)
	{
		boolean imaValutu = false;
		try	{
			String query="SELECT oznake_valuta.sifra_valute FROM oznake_valuta "+
		             "WHERE oznake_valuta.sifra_valute = "+sifraValute;
			Statement stmt = conn.createStatement();
			ResultSet rset = stmt.executeQuery(query);
			if (rset.next()) 
				imaValutu = true;
		} catch (SQLException ex)	{
			Exceptions.printStackTrace(ex);
		} 
		return imaValutu;
	}
	
	/**
	 * True when kursna_lista already has a row for this currency code on this day; this is the
	 * check that makes the importers choose update over insert. A SQLException is printed and
	 * yields false, which leads to an insert.
	 */
	private boolean unesenaKursZaDatum(Integer sifraValute, String datum)
	{
		boolean unesenKurs = false;
		try	{
			String query="SELECT kursna_lista.kursna_lista_id FROM kursna_lista "+
		             "WHERE kursna_lista.sifra_valute = ? AND "+
					 "kursna_lista.datum_formiranja = to_date(?, 'DD.MM.YYYY')";
			PreparedStatement stmt = conn.prepareStatement(query);
			stmt.setInt(1, sifraValute.intValue());
			// The date is bound as its "dd.MM.yyyy" text and converted by the database.
			stmt.setString(2, datum);
			ResultSet rset = stmt.executeQuery();
			if (rset.next()) 
				unesenKurs = true;
		} catch (SQLException ex)	{
			Exceptions.printStackTrace(ex);
		} 
		return unesenKurs;
	}
	
	/**
	 * Same flow as formirajTabelu, but each valuta element supplies buying and selling rates
	 * instead of a middle rate.
	 */
	private void formirajTabeluDevize(String imeXmlFajla)
	{
		if ((imeXmlFajla == null) ||
			(imeXmlFajla.length() == 0))
			JOptionPane.showMessageDialog(frame, "Nije odabran XML fajl");
		else
		{
			int izbor = OptionPane.showConfirmDialog(
					frame,"Odabrali ste fajl\n"+imeXmlFajla+"\nDa li prenosite podatke ?",
					"Prenos podataka",JOptionPane.YES_NO_OPTION,JOptionPane.INFORMATION_MESSAGE
			);
			if (izbor == JOptionPane.YES_OPTION)
				try 
				{
					WaitDialog.setPoruka("Učitavam...");
					WaitDialog.showDialog();
					//	Prvo se vrti po zaglavlju  xml strukture
					PreparedStatement istmt = conn.prepareStatement("insert into kursna_lista (datum_formiranja, sifra_valute, broj_liste, kupovni, prodajni) values (?,?,?,?,?)");
					// An update refreshes buying, selling and the list number, and leaves srednji
					// as it was; an insert leaves srednji unset.
					PreparedStatement ustmt = conn.prepareStatement("update kursna_lista set kupovni = ?, prodajni = ?, broj_liste = ? WHERE sifra_valute = ? AND datum_formiranja = ?");
					DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
					dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
					dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					dbFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
					DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
					Document doc = dBuilder.parse(imeXmlFajla);
					 
					doc.getDocumentElement().normalize();
					NodeList nListZaglavlje = doc.getElementsByTagName("zaglavlje");
					String strDatum = null;
					String strBroj = null;
					for (int temp = 0; temp < nListZaglavlje.getLength(); temp++) 
					{
						Node nNode = nListZaglavlje.item(temp);
						if (nNode.getNodeType() == Node.ELEMENT_NODE) 
						{
							Element eElement = (Element) nNode;
							strBroj = getTagValue("broj", eElement);
							strDatum = getTagValue("datum_formiranja", eElement);
						}
					}
					DateFormat formater = new SimpleDateFormat("dd.MM.yyyy");
					java.util.Date parsedUtilDate = null;
					try
					{
						parsedUtilDate = formater.parse(strDatum);
					}
					catch(ParseException ex)
					{
						Exceptions.printStackTrace(ex);
					}
					java.sql.Date sqltDate =  new java.sql.Date(parsedUtilDate.getTime());
					Integer broj = Integer.parseInt(strBroj);
					NodeList nListUpis = doc.getElementsByTagName("valuta");
					Integer sifraNum = null;
					String strSifraNum = null;
					String strKupovni = null;
					String strProdajni = null;
					Double kupovni = null;
					Double prodajni = null;
					 
					for (int temp = 0; temp < nListUpis.getLength(); temp++) 
					{
						Node nNode = nListUpis.item(temp);
						if (nNode.getNodeType() == Node.ELEMENT_NODE) 
						{
							Element eElement = (Element) nNode;
							strSifraNum = getTagValue("sifra_num", eElement);
							// Both rates use the same comma-to-point step, so "118,5" parses as
							// 118.5.
							strKupovni = getTagValue("kupovni", eElement);
							strProdajni = getTagValue("prodajni", eElement);
							strKupovni = strKupovni.replace(',', '.');
							kupovni = Double.parseDouble(strKupovni);
							strProdajni = strProdajni.replace(',', '.');
							prodajni = Double.parseDouble(strProdajni);							
							sifraNum =  new Integer(0);
							if (strSifraNum != null)
								sifraNum = Integer.parseInt(strSifraNum);
							if (this.unesenaOznakaValute(sifraNum))
							{
								boolean uneseno = this.unesenaKursZaDatum(sifraNum,strDatum);
								if (uneseno)
								{
									ustmt.setBigDecimal(1,BigDecimal.valueOf(kupovni));
									ustmt.setBigDecimal(2,BigDecimal.valueOf(prodajni));
									ustmt.setInt(3, broj);
									ustmt.setInt(4, sifraNum.intValue());
									ustmt.setDate(5, sqltDate);
									ustmt.execute();									
								}
								else
								{
									istmt.setDate(1, sqltDate);
									istmt.setInt(2, sifraNum.intValue());
									istmt.setInt(3, broj);
									istmt.setBigDecimal(4,BigDecimal.valueOf(kupovni));
									istmt.setBigDecimal(5,BigDecimal.valueOf(prodajni));
									istmt.execute();																		
								}
							}
						}
					}
					istmt.close();
					ustmt.close();
				 	conn.commit();	
					WaitDialog.hideDialog();
					OptionPane.showMessageDialog(frame, "Završen prenos stavki\n", "Ais-Pmm poruka za vas", JOptionPane.INFORMATION_MESSAGE);
					frame.getGrid().clearData();
					frame.getGrid().reloadData();
				} 
				catch (SQLException ex) 
				{
					Exceptions.printStackTrace(ex);
				} 
				catch (ParserConfigurationException ex) 
				{
					Exceptions.printStackTrace(ex);
				} 
				catch (SAXException ex) 
				{
					Exceptions.printStackTrace(ex);
				} 
				catch (IOException ex) 
				{
					Exceptions.printStackTrace(ex);
				} finally
				{
					try {
						conn.commit();
					} catch (SQLException e) {
						;
					}					
				}
		}
	}
	
	/**
	 * Copies the file line by line to a sibling file with "1" added before the extension, turning
	 * escaped angle brackets into markup; for example C:\kurs\lista.xml becomes
	 * C:\kurs\lista1.xml. A path with no dot makes substring throw, since lastIndexOf returns -1.
	 */
	private String konvertujPeriodicniFajl(String imeXmlFajla)
	{
		InputStream in = null;
		
		int pozTacka = imeXmlFajla.lastIndexOf(".");
		String noviFajl = imeXmlFajla.substring(0,pozTacka)+"1";
		String imeNovogXmlFajla = noviFajl+imeXmlFajla.substring(pozTacka,imeXmlFajla.length());
		
		try
		{
			Path path = FileSystems.getDefault().getPath(imeXmlFajla);
			Path novifajl = FileSystems.getDefault().getPath(imeNovogXmlFajla);
			// Only the output file is written as UTF-8; the reader below decodes the input with
			// the platform default charset.
			final Charset charset = Charset.forName("UTF8");
			in = Files.newInputStream(path);
			
			BufferedReader reader=new BufferedReader(new InputStreamReader(in));
			BufferedWriter writer=Files.newBufferedWriter(novifajl, charset);
			String line;
			// escapovane oznake se vracaju u prave XML oznake
			while ((line = reader.readLine()) != null)
			{
				// Escaped angle brackets are turned back into markup so the embedded XML can be
				// parsed as elements. Only &lt; and &gt; are handled.
				line = line.replaceAll("&lt;", "<");
				line = line.replaceAll("&gt;", ">");
				// Each line is written back with a "\n" ending, whatever line ending the input
				// used.
				writer.write(line+"\n");				
			}
			reader.close(); 
			writer.close();			
		}
		catch(IOException ioex)
		{
			Exceptions.printStackTrace(ioex);
		}
		finally
		{
			try
			{
				if (in != null) in.close();
			}
			catch(IOException ioex)
			{
				Exceptions.printStackTrace(ioex);
			}
		}
		
		// The new name is returned even after an IOException, so the caller may go on to import a
		// partly written or missing file.
		return imeNovogXmlFajla;
	}
	
	/**
	 * Asks for a periodic XML file, optionally converts it with konvertujPeriodicniFajl, then on a
	 * second confirmation imports the converted file or, if conversion was declined, the original.
	 */
	public void uvuciPeriodicniXmlFile()
	{
		String imeXmlFajla = null;
		String imeNoviXmlFajl;
		OtvoriXml sfxml = new OtvoriXml(null,true);
		
		sfxml.getIzbor().setApproveButtonText("Otvori");
		int respfil = sfxml.getIzbor().showOpenDialog(null);
		if ((respfil == sfxml.getIzbor().APPROVE_OPTION) &&
			(sfxml.getIzbor().getSelectedFile() != null ))
	    	imeXmlFajla = sfxml.getIzbor().getSelectedFile().getPath();
		if ((imeXmlFajla == null) ||
			(imeXmlFajla.length() == 0))
			JOptionPane.showMessageDialog(frame, "Nije odabran XML fajl");
		else
		{
			int izbork = OptionPane.showConfirmDialog(
					frame,"Odabrali ste fajl\n"+imeXmlFajla+"\nDa li konvertujete fajl ?",
					"Prenos podataka",JOptionPane.YES_NO_OPTION,JOptionPane.INFORMATION_MESSAGE
			);
			// Answering no to conversion keeps the selected file's path for the import question.
			if (izbork == JOptionPane.YES_OPTION)
				imeNoviXmlFajl  = konvertujPeriodicniFajl(imeXmlFajla);
			else
				imeNoviXmlFajl  = imeXmlFajla;
			int izborp = OptionPane.showConfirmDialog(
					frame,"Odabrali ste fajl\n"+imeNoviXmlFajl+"\nDa li prenosite podatke ?",
					"Prenos podataka",JOptionPane.YES_NO_OPTION,JOptionPane.INFORMATION_MESSAGE
			);
			if (izborp == JOptionPane.YES_OPTION)
				 formirajTabeluPeriodicni(imeNoviXmlFajl);
		}
	}
	
	/**
	 * Imports every ExchangeRate element of a file, each carrying its own list number, dates,
	 * currency code and the buying, middle and selling rates.
	 */
	private void formirajTabeluPeriodicni(String imeXmlFajla)
	{
		try 
		{
			WaitDialog.setPoruka("Učitavam...");
			WaitDialog.showDialog();
			PreparedStatement istmt = conn.prepareStatement("insert into kursna_lista (datum_formiranja, primena_od, sifra_valute, broj_liste, kupovni, srednji, prodajni) values (?,?,?,?,?,?,?)");
			PreparedStatement ustmt = conn.prepareStatement("update kursna_lista set kupovni = ?, srednji = ?, prodajni = ?, primena_od = ?, broj_liste = ? WHERE sifra_valute = ? AND datum_formiranja = ?");
			DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
			dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
			Document doc = dBuilder.parse(imeXmlFajla);
			 
			doc.getDocumentElement().normalize();
			DateFormat formater = new SimpleDateFormat("dd.MM.yyyy");
			java.util.Date parsedUtilDate = null;
			// Elements are matched by tag anywhere in the document, so their nesting depth does
			// not matter.
			NodeList nListUpis = doc.getElementsByTagName("ExchangeRate");			
			String strBuyingRate = null;
			String strMiddleRate = null;
			String strSellingRate = null;
			String strCreateDate = null;
			String strDateTo = null;
			java.sql.Date sqlDateTo = null;
			java.sql.Date sqlCreateDate = null;
			String strBroj = null;
			Integer broj = null;
			Double srednji = null;
			Double kupovni = null;
			Double prodajni = null;
			Integer sifraNum = null;
			String strCurrencyCode = null;
			for (int temp = 0; temp < nListUpis.getLength(); temp++) 
			{
				Node nNode = nListUpis.item(temp);
				if (nNode.getNodeType() == Node.ELEMENT_NODE) 
				{
					Element eElement = (Element) nNode;
					strBroj = getTagValue("ExchangeRateListNumber", eElement);
					broj = Integer.parseInt(strBroj);
					strCreateDate = getTagValue("CreateDate", eElement);
					try
					{
						parsedUtilDate = formater.parse(strCreateDate);
					}
					catch(ParseException ex)
					{
						Exceptions.printStackTrace(ex);
					}
					// CreateDate is stored as datum_formiranja and is half of the update key;
					// DateTo is stored as primena_od.
					sqlCreateDate = new java.sql.Date(parsedUtilDate.getTime());
					strDateTo = getTagValue("DateTo", eElement);
					try
					{
						parsedUtilDate = formater.parse(strDateTo);
					}
					catch(ParseException ex)
					{
						Exceptions.printStackTrace(ex);
					}
					sqlDateTo = new java.sql.Date(parsedUtilDate.getTime());
					strBuyingRate = getTagValue("BuyingRate", eElement);
					strBuyingRate = strBuyingRate.replace(',', '.');
					kupovni = Double.parseDouble(strBuyingRate);
					strCurrencyCode = getTagValue("CurrencyCode", eElement);
					strMiddleRate = getTagValue("MiddleRate", eElement);
					strMiddleRate = strMiddleRate.replace(',', '.');
					srednji = Double.parseDouble(strMiddleRate);
					strSellingRate = getTagValue("SellingRate", eElement);
					strSellingRate = strSellingRate.replace(',', '.');
					prodajni = Double.parseDouble(strSellingRate);
					sifraNum = new Integer(0);
					if (strCurrencyCode != null)
						sifraNum = Integer.parseInt(strCurrencyCode);
					if (this.unesenaOznakaValute(sifraNum))
					{
						// The lookup uses the raw CreateDate text, so it must keep the
						// day.month.year form the formatter also parsed.
						boolean uneseno = this.unesenaKursZaDatum(sifraNum,strCreateDate);
						if (uneseno)
						{
							// An update rewrites all three rates, primena_od and the list number
							// for the matched currency and day.
							ustmt.setBigDecimal(1,BigDecimal.valueOf(kupovni));
							ustmt.setBigDecimal(2,BigDecimal.valueOf(srednji));
							ustmt.setBigDecimal(3,BigDecimal.valueOf(prodajni));
							ustmt.setDate(4, sqlDateTo);
							ustmt.setInt(5, broj);
							ustmt.setInt(6, sifraNum.intValue());
							ustmt.setDate(7, sqlCreateDate);
							ustmt.execute();									
						}
						else
						{
							istmt.setDate(1, sqlCreateDate);
							istmt.setDate(2, sqlDateTo);
							istmt.setInt(3, sifraNum.intValue());
							istmt.setInt(4, broj);
							istmt.setBigDecimal(5,BigDecimal.valueOf(kupovni));
							istmt.setBigDecimal(6,BigDecimal.valueOf(srednji));
							istmt.setBigDecimal(7,BigDecimal.valueOf(prodajni));
							istmt.execute();																		
						}
					}
				}
			}
			istmt.close();
			ustmt.close();
		 	conn.commit();	
			WaitDialog.hideDialog();
			OptionPane.showMessageDialog(frame, "Završen prenos stavki\n", "Ais-Pmm poruka za vas", JOptionPane.INFORMATION_MESSAGE);
			frame.getGrid().clearData();
			frame.getGrid().reloadData();
		} 
		catch (SQLException ex) 
		{
			Exceptions.printStackTrace(ex);
		} 
		catch (ParserConfigurationException ex) 
		{
			Exceptions.printStackTrace(ex);
		} 
		catch (SAXException ex) 
		{
			Exceptions.printStackTrace(ex);
		} 
		catch (IOException ex) 
		{
			Exceptions.printStackTrace(ex);
		} finally
		{
			try {
				conn.commit();
			} catch (SQLException e) {
				;
			}					
		}
	}
	
	/**
	 * Fetches rates for the configured date range from the SOAP service and imports them, showing
	 * elapsed minutes and seconds in the frame's time label while it works.
	 */
	public void puniSrednjiPeriod(final int izbor)
	{
		// Two minimum integer digits make the timer show 2 minutes 5 seconds as 02:05.
		NumberFormat format = NumberFormat.getNumberInstance();
		format.setMinimumIntegerDigits(2);
		final long start = System.currentTimeMillis();
		frame.getVreme().setForeground(Color.red);
		frame.getVreme().setFont(new java.awt.Font ("Tahoma",1,12));
		Timer tim = new Timer(1000, new ActionListener() 
		{
		  public void actionPerformed(ActionEvent e) 
		  {
		    long temp = System.currentTimeMillis();
		    // Worked example: 125000 ms elapsed gives 125000 / 60000 = 2 minutes and (125000 %
		    // 60000) / 1000 = 5 seconds, shown as " 02:05".
		    final int minutes = (int)((temp - start)/(60*1000));
		    final int seconds = (int)(((temp - start)% (1000 * 60))/1000);
		    frame.getVreme().setText(" "+format.format(minutes)+":"+format.format(seconds));
		  }
		});
		// A zero initial delay makes the label update at once, then every second until tim.stop.
		tim.setInitialDelay(0);
		tim.start();

		ExchangeRateXmlService service = new ExchangeRateXmlService();
		ExchangeRateXmlServiceSoap port = service.getExchangeRateXmlServiceSoap();
		// User name, password and licence come from ParametriNadzor and travel in the SOAP header;
		// kontrolaWebServisa checks that none of them is null or empty.
		AuthenticationHeader ah = new AuthenticationHeader();
		String userName = ParametriNadzor.getStringVrednost("WNBSUSER");
		String passw = ParametriNadzor.getStringVrednost("WNBSPASS");
		String licenca = ParametriNadzor.getStringVrednost("WNBSLIC");
		ah.setUserName(userName);
		ah.setPassword(passw);
		ah.setLicenceID(licenca);
		// The range ends are sent as eight-digit year-month-day text, as the yyyyMMdd pattern
		// produces.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		String pocetniDatum = sdf.format(ParametriNadzor.getPocetniJavaSqlDate());
		String krajnjiDatum = sdf.format(ParametriNadzor.getKrajnjiJavaSqlDate());
		// The first result is imported with all three rates by formirajTabeluPeriod.
		String result = port.getExchangeRateByCurrency(978, pocetniDatum, krajnjiDatum, 2, ah);
		formirajTabeluPeriod(result);
		// Only when izbor is 0 is a second call made, differing only in the fourth argument; its
		// rows go to formirajTabeluPeriodZaDevize, which runs after the first import, so its
		// buying and selling rates replace those just written for the same currency and day.
		if (izbor == 0) {
			result = port.getExchangeRateByCurrency(978, pocetniDatum, krajnjiDatum, 1, ah);
			formirajTabeluPeriodZaDevize(result);
		}
		// The timer stops only after the calls and imports return; an exception thrown before this
		// line leaves it running.
		tim.stop();
	}
	
	/**
	 * Parses the service response and writes each ExchangeRate with all three rates, using the
	 * same update-or-insert rule as the file imports.
	 */
	private void formirajTabeluPeriod(String xml)
	{
		try 
		{
			WaitDialog.setPoruka("Učitavam...");
			WaitDialog.showDialog();
			PreparedStatement istmt = conn.prepareStatement("insert into kursna_lista (datum_formiranja, primena_od, sifra_valute, broj_liste, kupovni, srednji, prodajni) values (?,?,?,?,?,?,?)");
			PreparedStatement ustmt = conn.prepareStatement("update kursna_lista set kupovni = ?, srednji = ?, prodajni = ?, primena_od = ?, broj_liste = ? WHERE sifra_valute = ? AND datum_formiranja = ?");
			Document doc = loadXMLFromString(xml);
			 
			doc.getDocumentElement().normalize();
			// The outer loop runs once per ExchangeRateDataSet element; with none, nothing is
			// written and no message is shown, though the finally block still commits.
			NodeList nListUpis = doc.getElementsByTagName("ExchangeRateDataSet");
			DateFormat formater = new SimpleDateFormat("dd.MM.yyyy");
			java.util.Date parsedUtilDate = null;
			String strBuyingRate = null;
			String strMiddleRate = null;
			String strSellingRate = null;
			String strCreateDate = null;
			String strDateTo = null;
			java.sql.Date sqlDateTo = null;
			java.sql.Date sqlCreateDate = null;
			String strBroj = null;
			Integer broj = null;
			Double srednji = null;
			Double kupovni = null;
			Double prodajni = null;
			Integer sifraNum = null;
			String strCurrencyCode = null;
			for (int temp = 0; temp < nListUpis.getLength(); temp++) 
			{
				// The inner list is taken from the whole document, not from the current data set
				// element, so each outer pass walks every ExchangeRate.
				NodeList child = doc.getElementsByTagName("ExchangeRate");
				for(int ch = 0 ; ch < child.getLength() ; ch++){
					Node nNodech = child.item(ch);
					if (nNodech.getNodeType() == Node.ELEMENT_NODE) 
					{
						Element eElement = (Element) nNodech;	
						strBroj = getTagValue("ExchangeRateListNumber", eElement);
						broj = Integer.parseInt(strBroj);
						strCreateDate = getTagValue("CreateDate", eElement);
						try
						{
							parsedUtilDate = formater.parse(strCreateDate);
						}
						catch(ParseException ex)
						{
							Exceptions.printStackTrace(ex);
						}
						sqlCreateDate = new java.sql.Date(parsedUtilDate.getTime());
						strDateTo = getTagValue("DateTo", eElement);
						try
						{
							parsedUtilDate = formater.parse(strDateTo);
						}
						catch(ParseException ex)
						{
							Exceptions.printStackTrace(ex);
						}
						sqlDateTo = new java.sql.Date(parsedUtilDate.getTime());
						strBuyingRate = getTagValue("BuyingRate", eElement);
						strBuyingRate = strBuyingRate.replace(',', '.');
						kupovni = Double.parseDouble(strBuyingRate);
						strCurrencyCode = getTagValue("CurrencyCode", eElement);
						strMiddleRate = getTagValue("MiddleRate", eElement);
						strMiddleRate = strMiddleRate.replace(',', '.');
						srednji = Double.parseDouble(strMiddleRate);
						strSellingRate = getTagValue("SellingRate", eElement);
						strSellingRate = strSellingRate.replace(',', '.');
						prodajni = Double.parseDouble(strSellingRate);
						sifraNum = new Integer(0);
						if (strCurrencyCode != null)
							sifraNum = Integer.parseInt(strCurrencyCode);
						if (this.unesenaOznakaValute(sifraNum))
						{
							boolean uneseno = this.unesenaKursZaDatum(sifraNum,strCreateDate);
							if (uneseno)
							{
								ustmt.setBigDecimal(1,BigDecimal.valueOf(kupovni));
								ustmt.setBigDecimal(2,BigDecimal.valueOf(srednji));
								ustmt.setBigDecimal(3,BigDecimal.valueOf(prodajni));
								ustmt.setDate(4, sqlDateTo);
								ustmt.setInt(5, broj);
								ustmt.setInt(6, sifraNum.intValue());
								ustmt.setDate(7, sqlCreateDate);
								ustmt.execute();									
							}
							else
							{
								istmt.setDate(1, sqlCreateDate);
								istmt.setDate(2, sqlDateTo);
								istmt.setInt(3, sifraNum.intValue());
								istmt.setInt(4, broj);
								istmt.setBigDecimal(5,BigDecimal.valueOf(kupovni));
								istmt.setBigDecimal(6,BigDecimal.valueOf(srednji));
								istmt.setBigDecimal(7,BigDecimal.valueOf(prodajni));
								istmt.execute();																		
							}
						}
					}
				}
				// Statements are closed, the work committed and the grid reloaded at the end of
				// each outer pass, inside the loop.
				istmt.close();
				ustmt.close();
			 	conn.commit();	
				WaitDialog.hideDialog();
				OptionPane.showMessageDialog(frame, "Završen prenos stavki\nsrednji kurs i\nkupovni i prodajni za efektivu\n", "Ais-Pmm poruka za vas", JOptionPane.INFORMATION_MESSAGE);
				frame.getGrid().clearData();
				frame.getGrid().reloadData();
			}
		} 
		catch (ParserConfigurationException ex) 
		{
			Exceptions.printStackTrace(ex);
		} 
		catch (SAXException ex) 
		{
			Exceptions.printStackTrace(ex);
		} 
		catch (IOException ex) 
		{
			Exceptions.printStackTrace(ex);
		} 
		catch (SQLException ex) 
		{
			Exceptions.printStackTrace(ex);
		} 
		catch (Exception ex) 
		{
			Exceptions.printStackTrace(ex);
		}
		finally
		{
			try {
				conn.commit();
			} catch (SQLException e) {
				;
			}					
		}
	}
	
	/**
	 * Like formirajTabeluPeriod, but writes only buying and selling rates, using its own
	 * statements.
	 */
	private void formirajTabeluPeriodZaDevize(String xml)
	{
		try 
		{
			WaitDialog.setPoruka("Učitavam za devize...");
			WaitDialog.showDialog();
			PreparedStatement istmt = conn.prepareStatement("insert into kursna_lista (datum_formiranja, primena_od, sifra_valute, broj_liste, kupovni, prodajni) values (?,?,?,?,?,?)");
			// An update touches only kupovni and prodajni, so srednji, primena_od and broj_liste
			// from the earlier pass stay; an insert sets both dates and the list number but no
			// middle rate.
			PreparedStatement ustmt = conn.prepareStatement("update kursna_lista set kupovni = ?, prodajni = ? WHERE sifra_valute = ? AND datum_formiranja = ?");
			Document doc = loadXMLFromString(xml);
			 
			doc.getDocumentElement().normalize();
			NodeList nListUpis = doc.getElementsByTagName("ExchangeRateDataSet");
			DateFormat formater = new SimpleDateFormat("dd.MM.yyyy");
			java.util.Date parsedUtilDate = null;
			String strBuyingRate = null;
			String strSellingRate = null;
			String strCreateDate = null;
			String strDateTo = null;
			java.sql.Date sqlDateTo = null;
			java.sql.Date sqlCreateDate = null;
			String strBroj = null;
			Integer broj = null;
			Double kupovni = null;
			Double prodajni = null;
			Integer sifraNum = null;
			String strCurrencyCode = null;
			for (int temp = 0; temp < nListUpis.getLength(); temp++) 
			{
				NodeList child = doc.getElementsByTagName("ExchangeRate");
				for(int ch = 0 ; ch < child.getLength() ; ch++){
					Node nNodech = child.item(ch);
					if (nNodech.getNodeType() == Node.ELEMENT_NODE) 
					{
						Element eElement = (Element) nNodech;	
						strBroj = getTagValue("ExchangeRateListNumber", eElement);
						broj = Integer.parseInt(strBroj);
						strCreateDate = getTagValue("CreateDate", eElement);
						try
						{
							parsedUtilDate = formater.parse(strCreateDate);
						}
						catch(ParseException ex)
						{
							Exceptions.printStackTrace(ex);
						}
						sqlCreateDate = new java.sql.Date(parsedUtilDate.getTime());
						strDateTo = getTagValue("DateTo", eElement);
						try
						{
							parsedUtilDate = formater.parse(strDateTo);
						}
						catch(ParseException ex)
						{
							Exceptions.printStackTrace(ex);
						}
						sqlDateTo = new java.sql.Date(parsedUtilDate.getTime());
						strBuyingRate = getTagValue("BuyingRate", eElement);
						strBuyingRate = strBuyingRate.replace(',', '.');
						kupovni = Double.parseDouble(strBuyingRate);
						strCurrencyCode = getTagValue("CurrencyCode", eElement);
						strSellingRate = getTagValue("SellingRate", eElement);
						strSellingRate = strSellingRate.replace(',', '.');
						prodajni = Double.parseDouble(strSellingRate);
						// The plain 0 is autoboxed into the Integer, and setInt below unboxes
						// sifraNum directly.
						sifraNum = 0;
						if (strCurrencyCode != null)
							sifraNum = Integer.parseInt(strCurrencyCode);
						if (this.unesenaOznakaValute(sifraNum))
						{
							boolean uneseno = this.unesenaKursZaDatum(sifraNum,strCreateDate);
							if (uneseno)
							{
								ustmt.setBigDecimal(1,BigDecimal.valueOf(kupovni));
								ustmt.setBigDecimal(2,BigDecimal.valueOf(prodajni));
								ustmt.setInt(3, sifraNum);
								ustmt.setDate(4, sqlCreateDate);
								ustmt.execute();									
							}
							else
							{
								istmt.setDate(1, sqlCreateDate);
								istmt.setDate(2, sqlDateTo);
								istmt.setInt(3, sifraNum);
								istmt.setInt(4, broj);
								istmt.setBigDecimal(5,BigDecimal.valueOf(kupovni));
								istmt.setBigDecimal(6,BigDecimal.valueOf(prodajni));
								istmt.execute();																		
							}
						}
					}
				}
				istmt.close();
				ustmt.close();
			 	conn.commit();	
				WaitDialog.hideDialog();
				OptionPane.showMessageDialog(frame, "Završen prenos stavki\nkupovni i prodajni za devize\n", "Ais-Pmm poruka za vas", JOptionPane.INFORMATION_MESSAGE);
				frame.getGrid().clearData();
				frame.getGrid().reloadData();
			}
		} catch (ParserConfigurationException ex) 
		{
			Exceptions.printStackTrace(ex);
		} 
		catch (SAXException ex) 
		{
			Exceptions.printStackTrace(ex);
		} 
		catch (IOException ex) 
		{
			Exceptions.printStackTrace(ex);
		} 
		catch (SQLException ex) 
		{
			Exceptions.printStackTrace(ex);
		} 
		catch (Exception ex) 
		{
			Exceptions.printStackTrace(ex);
		} finally
		{
			try {
				conn.commit();
			} catch (SQLException e) {
				;
			}					
		}
	}

	/**
	 * Parses an XML string from memory with namespace awareness and with external entities and
	 * external DTD loading turned off; parse errors reach the caller as declared exceptions, and a
	 * null string throws NullPointerException when the StringReader is built.
	 */
	public Document loadXMLFromString(String xml) throws Exception
	{
		DocumentBuilderFactory fact = DocumentBuilderFactory.newInstance();
		fact.setNamespaceAware(true);
		fact.setFeature("http://xml.org/sax/features/external-general-entities", false);
		fact.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		fact.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		DocumentBuilder builder = fact.newDocumentBuilder();
		return builder.parse(new InputSource(new StringReader(xml)));
	}
	
	/**
	 * Returns true only when the user name, password and licence parameters are all present and
	 * non-empty.
	 */
	public boolean kontrolaWebServisa()
	{
		boolean tacno = true;
		String userName = ParametriNadzor.getStringVrednost("WNBSUSER");
		String passw = ParametriNadzor.getStringVrednost("WNBSPASS");
		String licenca = ParametriNadzor.getStringVrednost("WNBSLIC");
		// First stage: the chain of else-if tests clears the flag as soon as any of the three
		// values is null.
		if (userName == null)
			tacno = false;
		else
			if (passw == null)
				tacno = false;
		else
			if (licenca == null)
					tacno = false;
		// Second stage: empty values also clear it; for example user "a", password "" and licence
		// "b" pass the first stage and fail here.
		if (tacno)
		{
			if ((userName != null) && (userName.length() == 0))
				tacno = false;
			if ((passw != null) && (passw.length() == 0))
				tacno = false;
			if ((licenca != null) && (licenca.length() == 0))
				tacno = false;
		}
		return tacno;
	}
	
}
