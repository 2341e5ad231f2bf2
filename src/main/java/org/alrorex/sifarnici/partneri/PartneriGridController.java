/*
 * Drives the partner grid of PartneriFrame. loadData builds an SQL query from the search criteria
 * held in the frame's header form and passes it to QueryUtil. loadDataCompleted then picks a row
 * and puts the detail form in read-only or insert mode. Row changes, double clicks and Enter
 * reload the detail form. When the frame was opened by another controller or panel, they also pass
 * the selected partner's id to a method that is looked up by reflection on that caller. Queries
 * and deletes share one connection taken at construction, and both loadData and deleteRecords
 * commit it in their finally blocks.
 */
package org.alrorex.sifarnici.partneri;

import java.awt.Color;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.artikli.JedanViseTabeleZaglavljeVO;
import org.alrorex.VOObjekti.partneri.PartneriGridVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PrikazSifarnikaDokument;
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
import org.openswing.swing.util.java.Consts;

public class PartneriGridController extends GridController implements GridDataLocator {

    private PartneriFrame frame = null;
    
    /**
     * Taken once per controller and shared by loadData and deleteRecords; each of them commits in
     * its finally block, so neither leaves its work pending on this connection.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    
    /**
     * Holds the document used for the most recently opened notes frame.
     */
    private PrikazSifarnikaDokument psd;
    
    public PartneriGridController(PartneriFrame frame) {  
        this.frame = frame;
    }
    
    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        // Selects the clicked row first, so the read-only reload shows the partner that was
        // double-clicked.
        frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
        frame.getFormArtikliPanel().setMode(Consts.READONLY);
        frame.getFormArtikliPanel().reload();
    }
    
    @Override
    public void enterButton(int rowNumber, ValueObject persistentObject) {
        
        // Set when another controller opened this frame. The method named by getFunkcijaEnter,
        // taking one int, is looked up on getControllerKlasa and called with the partner id.
        // Reflection failures are only printed and never reach the user.
        if (frame.getControllerPoziv() != null) {
        
            try {
                
                // Reads the grid's current selection rather than the rowNumber argument.
                int row = frame.getGrid().getSelectedRow();
                PartneriGridVO gridVO = (PartneriGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                Method metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaEnter(), int.class);
                metod.invoke(frame.getControllerPoziv(), gridVO.getPartneriId());
            } catch (IllegalAccessException ex) {
                Exceptions.printStackTrace(ex);
            } catch (IllegalArgumentException ex) {
                Exceptions.printStackTrace(ex);
            } catch (InvocationTargetException ex) {
                Exceptions.printStackTrace(ex);
            } catch (NoSuchMethodException ex) {
                Exceptions.printStackTrace(ex);
            } catch (SecurityException ex) {
                Exceptions.printStackTrace(ex);
            }
        
        }
        
        // A panel caller gets the getFunkcijaPrimKey method, looked up on getControllerKlasa, so
        // invoke needs the panel to be an instance of that class; otherwise the
        // IllegalArgumentException is printed.
        if (frame.getPanelPoziv() != null) {
        
            try {
                
                int row = frame.getGrid().getSelectedRow();
                PartneriGridVO gridVO = (PartneriGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                Method metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaPrimKey(), int.class);
                metod.invoke(frame.getPanelPoziv(), gridVO.getPartneriId());
            } catch (IllegalAccessException ex) {
                Exceptions.printStackTrace(ex);
            } catch (IllegalArgumentException ex) {
                Exceptions.printStackTrace(ex);
            } catch (InvocationTargetException ex) {
                Exceptions.printStackTrace(ex);
            } catch (NoSuchMethodException ex) {
                Exceptions.printStackTrace(ex);
            } catch (SecurityException ex) {
                Exceptions.printStackTrace(ex);
            }
        
        }
    }
   
    @Override
    public void loadDataCompleted(boolean error) {
        
        // -1 means no row matched the code requested by the frame.
        int selektujRed = -1;
        
        if (frame.getSifru() != null) {
        
            int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
            selektujRed = -1;
            
            // Scans column 1, which holds the partner code, and stops at the first equal value.
            // For example, if getSifru is "105" and row 3 holds "105", row 3 is selected; with no
            // match the first row is selected, if there is one.
            for (int i = 0; i < brojRedova; i++) {
                String nasaoSifru = (String) frame.getGrid().getVOListTableModel().getValueAt(i, 1);
                if (frame.getSifru().equals(nasaoSifru)) {
                    selektujRed = i;
                    break;
                }
            }
        }
        
        if (selektujRed == -1) {
        
            if (frame.getGrid().getVOListTableModel().getRowCount() > 0) {
                frame.getGrid().setRowSelectionInterval(0, 0);        
            } else {
                frame.getGrid().setRowSelectionInterval(-1, -1);
            }
        } else {
        
            frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
        }
    
        
        // An empty grid reports -1 here, and that sends the form into insert mode below.
        int row = frame.getGrid().getSelectedRow();
        
        // With a row, the form is bound to the grid and reloaded read-only. Without one, it waits
        // in insert mode with focus on the code field.
        if (row != -1) {
        
            frame.getFormArtikliPanel().setMode(Consts.READONLY);
            frame.poveziSaGrid();
            frame.getFormArtikliPanel().executeReload();
        } else {
            frame.getFormArtikliPanel().setMode(Consts.INSERT);
            frame.getSifraArtikla().requestFocus();
        }
    }

    @Override
    public Color getBackgroundColor(int row, String attributedName, Object value) {
        
        // pib and maticniBroj cells are painted green when the value is non-empty and light red
        // when it is null or empty, so partners missing either value stand out.
        if (attributedName.equals("pib")) {
        
            String vrednost = (String) value;
            if (vrednost != null && vrednost.length() > 0) {
                return new Color(0, 255, 0);
            } else {
                return new Color(255, 100, 100);
            }
        }
        
        if (attributedName.equals("maticniBroj")) {
        
            String vrednost = (String) value;
            if (vrednost != null && vrednost.length() > 0) {
                return new Color(0, 255, 0);
            } else {
                return new Color(255, 100, 100);
            }
        }
        
        // All other columns keep the default colour.
        return super.getBackgroundColor(row, attributedName, value);
    }
    
    @Override
    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        
        try {
            
            String operatorPretrage = null;
            String uslovPretrage = null;
            BigDecimal uslovPretrageNum = BigDecimal.ZERO;
            // Bind values, added in the same order as the ? placeholders in operatorPretrage.
            ArrayList vrednosti = new ArrayList();

            JedanViseTabeleZaglavljeVO vo = (JedanViseTabeleZaglavljeVO)frame.getFormJVZaglavljePanel().getVOModel().getValueObject();
            // Text columns compare upper-cased input against upper(column), so the match ignores
            // case. ~~ is the PostgreSQL LIKE operator: codes 0, 1 and 2 mean contains, starts
            // with and ends with. For example, code 1 with "ab" binds "AB%".
            if (vo.getDataType().contains("character")) {
                switch (vo.getUslovPretrage()) {
                    case 0: operatorPretrage = " ~~ ?"; vrednosti.add("%" + vo.getPrviText().toUpperCase() + "%"); break;
                    case 1: operatorPretrage = " ~~ ?"; vrednosti.add(vo.getPrviText().toUpperCase() + "%");         break;
                    case 2: operatorPretrage = " ~~ ?"; vrednosti.add("%" + vo.getPrviText().toUpperCase());    break;
                    case 3:  operatorPretrage = " = ?"; vrednosti.add(vo.getPrviText().toUpperCase());         break;
                    case 4: operatorPretrage = " <> ?"; vrednosti.add(vo.getPrviText().toUpperCase());    break;
                    case 5: operatorPretrage = " BETWEEN ? AND ?"; vrednosti.add(vo.getPrviText().toUpperCase()); vrednosti.add(vo.getDrugiText().toUpperCase());    break;
                }
            } else {
                // Numeric codes map to <, <=, >, >=, =, <> and BETWEEN. Code 5 means <> here but
                // BETWEEN for text, which matches the codes validateControl uses to show the
                // second input.
                switch (vo.getUslovPretrage()) {
                    case 0: operatorPretrage = " < ?"; vrednosti.add(vo.getPrviNum());           break;
                    case 1: operatorPretrage = " <= ?"; vrednosti.add(vo.getPrviNum());          break;
                    case 2: operatorPretrage = " > ?"; vrednosti.add(vo.getPrviNum());           break;
                    case 3: operatorPretrage = " >= ?"; vrednosti.add(vo.getPrviNum());           break;
                    case 4: operatorPretrage = " =  ?"; vrednosti.add(vo.getPrviNum());              break;
                    case 5: operatorPretrage = " <>  ?"; vrednosti.add(vo.getPrviNum());        break;
                    case 6: operatorPretrage = " BETWEEN ? AND ?"; vrednosti.add(vo.getPrviNum()); vrednosti.add(vo.getDrugiNum());    break;
                }                
            }
            
            String sql;
            
            // The filter column header shows the chosen column; the branch below replaces it with
            // "Mesto" for columns the grid already shows.
            frame.getFilterColumn().setHeaderColumnName(vo.getColumnName());

            // For partneri's own columns, the chosen column becomes the extra "filter" column.
            // Other tables are joined to partneri on partneri_id.
            if (vo.getTableName().equals("partneri")) {

                String poljeFilter;

                // columns already shown in the grid fall back to "mesto" as the filter column
                if (vo.getColumnName().equals("partneri_sifra") || vo.getColumnName().equals("kratak_naziv") || vo.getColumnName().equals("pib") || vo.getColumnName().equals("mesto")) {

                    poljeFilter = "partneri.mesto";
                    frame.getFilterColumn().setHeaderColumnName("Mesto");

                } else {

                    poljeFilter = "partneri." + vo.getColumnName();
                }

                // When both texts are empty and both numbers are the BigDecimal.ZERO constant that
                // the header form's reset code stores, the bind list is cleared and the query runs
                // without a WHERE clause.
                if (vo.getPrviText().length() == 0 && vo.getPrviNum() == BigDecimal.ZERO && vo.getDrugiText().length() == 0 && vo.getDrugiNum() == BigDecimal.ZERO) {
                    vrednosti.clear();
                    sql = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.pib,partneri.maticnibroj," + poljeFilter + " as filter FROM partneri ORDER BY lpad(partneri.partneri_sifra,10)";
                } else if (vo.getDataType().contains("character")) {
                    // lpad pads codes to 10 characters on the left, so "9" becomes "         9"
                    // and sorts before "10".
                    sql = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.pib,partneri.maticnibroj," + poljeFilter + " as filter FROM partneri WHERE upper(partneri." + vo.getColumnName() + ") " + operatorPretrage + " ORDER BY lpad(partneri.partneri_sifra,10)";
                } else {
                    sql = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.pib,partneri.maticnibroj," + poljeFilter + " as filter FROM partneri WHERE partneri." + vo.getColumnName() + operatorPretrage + " ORDER BY lpad(partneri.partneri_sifra,10)";
                }

            } else {

                // Joining a child table returns a partner once for each matching child row, so one
                // partner can appear several times.
                if (vo.getDataType().contains("character")) {
                    sql = "SELECT partneri.partneri_id," + "partneri.partneri_sifra,partneri.kratak_naziv,partneri.pib,partneri.maticnibroj," + vo.getTableName() + "." + vo.getColumnName() 
                            + " as filter FROM partneri," + vo.getTableName() + " WHERE partneri.partneri_id = " + vo.getTableName() + ".partneri_id AND upper(" + vo.getTableName() + "." + vo.getColumnName() + ") " 
                            + operatorPretrage + " ORDER BY lpad(partneri.partneri_sifra,10)";
                } else {
                    sql = "SELECT partneri.partneri_id," + "partneri.partneri_sifra,partneri.kratak_naziv,partneri.pib,partneri.maticnibroj," + vo.getTableName() + "." + vo.getColumnName() 
                            + " as filter FROM partneri," + vo.getTableName() + " WHERE partneri.partneri_id = " + vo.getTableName() + ".partneri_id AND " + vo.getTableName() + "." 
                            + vo.getColumnName() + operatorPretrage + " ORDER BY lpad(partneri.partneri_sifra,10)";
                }
            }

            // Maps VO attributes to SQL expressions, which QueryUtil uses to apply the grid's own
            // filters and sorting and to fill PartneriGridVO. The second "mesto" put replaces the
            // first, so mesto reads the "filter" alias.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("partneriId","partneri.partneri_id");
            attribute2dbField.put("partneriSifra","partneri.partneri_sifra");
            attribute2dbField.put("kratakNaziv","partneri.kratak_naziv");
            attribute2dbField.put("mesto","partneri.mesto");
            attribute2dbField.put("mesto","filter");
            attribute2dbField.put("pib","partneri.pib");
            attribute2dbField.put("maticniBroj","partneri.maticnibroj");
            // "Y" and "N" are the stored values read as true and false for boolean attributes.
            return QueryUtil.getQuery(this.conn, sql, vrednosti, attribute2dbField,
                                      PartneriGridVO.class, "Y", "N",
                                      new GridParams(action,
                                                     startIndex,
                                                     filteredColumns,
                                                     currentSortedColumns,
                                                     currentSortedVersusColumns,
                                                     otherGridParams),false
                                      );
        
        } catch (Exception ex) {
            // Any exception, including cast or null failures while building the SQL, becomes an
            // ErrorResponse carrying its message.
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                // Commits even after a read, so the shared connection does not keep the query's
                // transaction open; a failure here is only printed.
                this.conn.commit();
            } catch (SQLException ex1) {
                Exceptions.printStackTrace(ex1);
            }
        }
                
    }

    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt = null;
        try {
            // One statement is reused: each id is bound and executed in list order. If row k
            // fails, the earlier deletes still get committed in finally, and the caller receives
            // an ErrorResponse.
            stmt = conn.prepareStatement("delete from partneri WHERE partneri_id = ?");
            for (int i=0; i<persistentObjects.size(); i++) {
                PartneriGridVO vo = (PartneriGridVO)persistentObjects.get(i);
                stmt.setInt(1, vo.getPartneriId());
                stmt.execute();
            }

            // Queued on the Swing event thread, so it runs after the current event has finished.
            // It selects the last row of the grid.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount()-1, frame.getGrid().getVOListTableModel().getRowCount()-1);
                    frame.getGrid().getSelectedRow();
                }
            });

            return new VOResponse(true);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) stmt.close();
                // Closes the statement, then commits; SQLExceptions raised here are ignored.
                this.conn.commit();
            } catch (SQLException ex1) {
            }
        }
    }
    
    @Override
    public void exportGrid(ExportOptions exportOptions) {
        // Assumes the first component's export options belong to the grid; only the title is
        // changed.
        GridExportOptions gridOpts = (GridExportOptions)exportOptions.getComponentsExportOptions().get(0);
        String naslov = "Partneri";
        gridOpts.setTitle(naslov);
        
    }

    @Override
    public void rowChanged(int rowNumber) {
        
        // -1 means no row is selected; returning here avoids reading a VO for a missing row.
        if (rowNumber == -1) return;
        
        // The form follows the selection only in read-only mode, so a record being edited or
        // inserted is not reloaded.
        if (frame.getFormArtikliPanel().getMode() == Consts.READONLY) {
            frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
            frame.getFormArtikliPanel().reload();
            frame.getFormPrikazArtikla().reload(); 
        }
        
        int row = frame.getGrid().getSelectedRow();
        PartneriGridVO gridVO = (PartneriGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                
        // Unlike Enter, both callers receive the getFunkcijaPrimKey method here, so they get the
        // id on every selection change.
        if (frame.getControllerPoziv() != null) {
        
            try {

                Method metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaPrimKey(), int.class);
                metod.invoke(frame.getControllerPoziv(), gridVO.getPartneriId());
            } catch (IllegalAccessException ex) {
                Exceptions.printStackTrace(ex);
            } catch (IllegalArgumentException ex) {
                Exceptions.printStackTrace(ex);
            } catch (InvocationTargetException ex) {
                Exceptions.printStackTrace(ex);
            } catch (NoSuchMethodException ex) {
                Exceptions.printStackTrace(ex);
            } catch (SecurityException ex) {
                Exceptions.printStackTrace(ex);
            }
        
        }
        
        if (frame.getPanelPoziv() != null) {
        
            try {

                Method metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaPrimKey(), int.class);
                metod.invoke(frame.getPanelPoziv(), gridVO.getPartneriId());
            } catch (IllegalAccessException ex) {
                Exceptions.printStackTrace(ex);
            } catch (IllegalArgumentException ex) {
                Exceptions.printStackTrace(ex);
            } catch (InvocationTargetException ex) {
                Exceptions.printStackTrace(ex);
            } catch (NoSuchMethodException ex) {
                Exceptions.printStackTrace(ex);
            } catch (SecurityException ex) {
                Exceptions.printStackTrace(ex);
            }
        
        }
        
    }

    /**
     * Id 0 is treated as no partner selected and only shows a message. Otherwise the notes frame
     * for that id opens in a new PrikazSifarnikaDokument.
     */
    public void notesPartnerDugme() {
    
        int row = frame.getGrid().getSelectedRow();
        PartneriGridVO gridVO = (PartneriGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
        
        if (gridVO.getPartneriId() == 0) {
        
            OptionPane.showMessageDialog(frame,"Morate odabrati partnera\n !!!","AisPmm (poruka)",JOptionPane.INFORMATION_MESSAGE);
        
        } else {
            
            PartneriNotesFrame prf = new PartneriNotesFrame(gridVO.getPartneriId());
            psd = new PrikazSifarnikaDokument();
            psd.prikaziSifarnik(frame, prf, "Notes (Bele\u0161ka) Ugovor");
        
        }
    
    }
    
}
