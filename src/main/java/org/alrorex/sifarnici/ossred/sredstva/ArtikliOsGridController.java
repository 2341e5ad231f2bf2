/*
 * Drives the grid of fixed-asset articles: it builds and runs the search query, keeps the selected
 * row in step with the detail forms, deletes rows, and reports a chosen article to whoever opened
 * the frame. The filter comes from the frame's header form, whose value object supplies the table,
 * column, data type, condition code and one or two text or numeric bounds. loadData turns these
 * into SQL and runs it through QueryUtil on one shared connection. loadDataCompleted then restores
 * the selection and reloads or resets the article form. doubleClick and enterButton pass the
 * selected artikliId back to the caller by reflection.
 */
package org.alrorex.sifarnici.ossred.sredstva;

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

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.ossred.ArtikliOsGridVO;
import org.alrorex.VOObjekti.ossred.JedanViseTabeleZaglavljeVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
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

/**
 * Each callback reads its grid and forms through the frame, so the frame must have built them
 * before the grid first loads data.
 */
public class ArtikliOsGridController extends GridController implements GridDataLocator {

      private ArtikliOsFrame frame = null;
      /**
       * One connection, taken when the controller is created, is used for every query and delete.
       * Each of those ends with a commit.
       */
      private Connection conn = Konekcija.uzmiKonekciju();

      public ArtikliOsGridController(ArtikliOsFrame frame) {
            this.frame = frame;
      }

      @Override
      public void doubleClick(int rowNumber, ValueObject persistentObject) {
            // Selects the clicked row before reloading the detail forms, so the forms read the
            // clicked record and not the previous selection.
            frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
            frame.getFormArtikliPanel().setMode(Consts.READONLY);
            frame.getFormArtikliPanel().reload();
            frame.getFormPrikazArtikla().reload();

            //direktno selektovanje sifre i reda
            if (frame.getControllerPoziv() != null) {
                  try {
                        ArtikliOsGridVO gridVO = (ArtikliOsGridVO) persistentObject;
                        Method metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaEnter(), new Class[]{int.class});
                        metod.invoke(frame.getControllerPoziv(), new Object[]{gridVO.getArtikliId()});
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
            //prosledjivanje kljuca pozivajucem panelu
            if (frame.getPanelPoziv() != null) {
                  try {
                        ArtikliOsGridVO gridVO = (ArtikliOsGridVO) persistentObject;
                        Method metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaPrimKey(), new Class[]{int.class});
                        metod.invoke(frame.getPanelPoziv(), new Object[]{gridVO.getArtikliId()});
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
      public void enterButton(int rowNumber, ValueObject persistentObject) {

            //direktno selektovanje koda
            if (frame.getControllerPoziv() != null) {
                  try {
                        ArtikliOsGridVO gridVO = (ArtikliOsGridVO) persistentObject;
                        Method metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaEnter(), new Class[]{int.class});
                        metod.invoke(frame.getControllerPoziv(), new Object[]{gridVO.getArtikliId()});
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

            //prosledjivanje kljuca pozivajucem panelu
            if (frame.getPanelPoziv() != null) {
                  try {
                        ArtikliOsGridVO gridVO = (ArtikliOsGridVO) persistentObject;
                        Method metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaPrimKey(), new Class[]{int.class});
                        metod.invoke(frame.getPanelPoziv(), new Object[]{gridVO.getArtikliId()});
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
            //Selektovanje reda iz prethodno azuriranog stanja

            int selektujRed = -1;
            if (frame.getSifru() != null) {
                  int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
                  selektujRed = -1;
                  for (int i = 0; i < brojRedova; i++) {
                        // Column 1 of the table model is compared with the remembered code. For
                        // example, with code "A12" and rows "A10","A12","A13" in that column, the
                        // loop stops at i = 1 and row 1 is selected.
                        String nasaoSifru = (String) frame.getGrid().getVOListTableModel().getValueAt(i, 1);
                        if (frame.getSifru().equals(nasaoSifru)) {
                              selektujRed = i;
                              break;
                        }
                  }
            }
            // If there is no match, or no remembered code, the first row is selected. When the
            // grid is empty, -1 is passed so nothing is selected.
            if (selektujRed == -1) {
                  if (frame.getGrid().getVOListTableModel().getRowCount() > 0) {
                        frame.getGrid().setRowSelectionInterval(0, 0);
                  } else {
                        frame.getGrid().setRowSelectionInterval(-1, -1);
                  }
            } else {
                  frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
            }

            //sinhronizacija sa detaljnim formama
            int row = frame.getGrid().getSelectedRow();

            frame.poveziSaGrid();
            frame.poveziSaGridVeza();

            // A selected row puts the article form in read-only mode and reloads it. An empty grid
            // switches the form to insert mode and moves focus to the component returned by
            // getSifraArtikla, ready for a new entry.
            if (row != -1) {
                  frame.getFormArtikliPanel().setMode(Consts.READONLY);
                  frame.getFormArtikliPanel().executeReload();

            } else {
                  frame.getFormArtikliPanel().setMode(Consts.INSERT);
                  frame.getSifraArtikla().requestFocus();
            }

      }

      @Override
      public Color getBackgroundColor(int row, String attributedName, Object value) {
            // Only the porStopa column gets the fixed reddish background. Every other cell uses
            // the superclass colour.
            if (attributedName.equals("porStopa")) {
                  return new Color(255, 100, 100);
            }

            return super.getBackgroundColor(row, attributedName, value);
      }

      @Override
      public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
            try {

                  //prvo odredjivanje statement parametra
                  String operatorPretrage = null;
                  String uslovPretrage = null;
                  BigDecimal uslovPretrageNum = BigDecimal.ZERO;
                  //tekstualne vrednosti pretrage se vezuju kao parametri upita
                  ArrayList parametri = new ArrayList();

                  JedanViseTabeleZaglavljeVO vo = (JedanViseTabeleZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
                  // A data type containing "character" chooses the text operators. Any other type
                  // chooses the numeric ones, whose condition codes are numbered differently: code
                  // 5 is BETWEEN for text but <> for numbers.
                  if (vo.getDataType().contains("character")) {
                        switch (vo.getUslovPretrage()) {
                              case 0:
                                    // ~~ is PostgreSQL's LIKE operator. The value is upper-cased
                                    // here, and the column is wrapped in upper() below, so the
                                    // match ignores case. For example, text "ab" gives "%AB%" for
                                    // code 0, "AB%" for code 1 and "%AB" for code 2.
                                    operatorPretrage = " ~~ ?";
                                    parametri.add("%" + vo.getPrviText().toUpperCase() + "%");
                                    break;
                              case 1:
                                    operatorPretrage = " ~~ ?";
                                    parametri.add(vo.getPrviText().toUpperCase() + "%");
                                    break;
                              case 2:
                                    operatorPretrage = " ~~ ?";
                                    parametri.add("%" + vo.getPrviText().toUpperCase());
                                    break;
                              case 3:
                                    operatorPretrage = " = ?";
                                    parametri.add(vo.getPrviText().toUpperCase());
                                    break;
                              case 4:
                                    operatorPretrage = " <> ?";
                                    parametri.add(vo.getPrviText().toUpperCase());
                                    break;
                              case 5:
                                    operatorPretrage = " BETWEEN ? AND ?";
                                    parametri.add(vo.getPrviText().toUpperCase());
                                    parametri.add(vo.getDrugiText().toUpperCase());
                                    break;

                        }

                  } else {
                        // Each numeric case concatenates the BigDecimal's string form straight
                        // into the operator. For example, code 6 with bounds 10 and 20 gives "
                        // BETWEEN 10 AND 20".
                        switch (vo.getUslovPretrage()) {
                              case 0:
                                    operatorPretrage = " < " + vo.getPrviNum();
                                    break;
                              case 1:
                                    operatorPretrage = " <= " + vo.getPrviNum();
                                    break;
                              case 2:
                                    operatorPretrage = " > " + vo.getPrviNum();
                                    break;
                              case 3:
                                    operatorPretrage = " >= " + vo.getPrviNum();
                                    break;
                              case 4:
                                    operatorPretrage = " =  " + vo.getPrviNum();
                                    break;
                              case 5:
                                    operatorPretrage = " <>  " + vo.getPrviNum();
                                    break;
                              case 6:
                                    operatorPretrage = " BETWEEN " + vo.getPrviNum() + " AND " + vo.getDrugiNum();
                                    break;

                        }

                  }

                  String sql;
                  //sql za glavnu tabelu
                  if (vo.getTableName().equals("artikli")) {
                        String poljeFilter;
                        // For the columns sifra, naziv and adresaq, the filter column shown is
                        // artikli.adresa. Any other column of artikli is quoted by identifikator.
                        if (vo.getColumnName().equals("sifra") || vo.getColumnName().equals("naziv") || vo.getColumnName().equals("adresaq")) {
                              poljeFilter = "artikli.adresa";
                        } else {
                              poljeFilter = "artikli" + "." + identifikator(vo.getColumnName());
                        }

                        // When both text bounds are empty and both numeric bounds are the ZERO
                        // constant, no search condition is added. The parameters are cleared so
                        // nothing is left unbound, and rows are ordered by artikli.sifra.
                        if (vo.getPrviText().length() == 0 && vo.getPrviNum() == BigDecimal.ZERO && vo.getDrugiText().length() == 0 && vo.getDrugiNum() == BigDecimal.ZERO) {
                              parametri.clear();
                              // Inner-joins artikli_os to artikli and to both depreciation group
                              // tables. An asset missing either group link does not appear in the
                              // grid.
                              sql = "SELECT artikli_os.artikli_os_id,artikli_os.artikli_id,artikli.sifra,"
                                      + "artikli.naziv,por_amort_grupe.stopa as stopa_por_grupe,"
                                      + "rac_amort_grupe.stopa as stopa_rac_grupe,"
                                      + poljeFilter + " as filter FROM artikli, artikli_os,por_amort_grupe, rac_amort_grupe WHERE artikli_os.grupe_id = rac_amort_grupe.grupe_id AND artikli_os.artikli_id = artikli.artikli_id AND artikli_os.por_grupe_id = por_amort_grupe.grupe_id ORDER BY artikli.sifra";
                        } else if (vo.getDataType().contains("character")) {
                              // Text search on an artikli column: upper(column) is compared with
                              // the bound parameters, and the rows are ordered by the filter
                              // column.
                              sql = "SELECT artikli_os.artikli_os_id,artikli_os.artikli_id,artikli.sifra,artikli.naziv"
                                      + ",por_amort_grupe.stopa as stopa_por_grupe"
                                      + ",rac_amort_grupe.stopa as stopa_rac_grupe,"
                                      + poljeFilter + " as filter FROM artikli, artikli_os,por_amort_grupe, rac_amort_grupe WHERE artikli_os.grupe_id = rac_amort_grupe.grupe_id AND artikli_os.por_grupe_id = por_amort_grupe.grupe_id AND artikli_os.artikli_id = artikli.artikli_id AND upper(artikli." + identifikator(vo.getColumnName()) + ") " + operatorPretrage + " ORDER BY " + poljeFilter;
                        } else {
                              // Numeric search on an artikli column: the operator already carries
                              // its literal values, so parametri stays empty.
                              sql = "SELECT artikli_os.artikli_os_id,artikli_os.artikli_id,artikli.sifra,artikli.naziv"
                                      + ",por_amort_grupe.stopa as stopa_por_grupe"
                                      + ",rac_amort_grupe.stopa as stopa_rac_grupe,"
                                      + poljeFilter + " as filter FROM artikli, artikli_os,por_amort_grupe, rac_amort_grupe WHERE artikli_os.grupe_id = rac_amort_grupe.grupe_id AND artikli_os.por_grupe_id = por_amort_grupe.grupe_id AND artikli_os.artikli_id = artikli.artikli_id AND artikli." + identifikator(vo.getColumnName()) + operatorPretrage + " ORDER BY " + poljeFilter;
                        }

                        //sql za detaljne tabele
                  } else {
                        // Any other table is joined under the alias d through its artikli_os_id
                        // column. The table and column names are quoted by identifikator, and d's
                        // column becomes both the filter value and the sort key.
                        String tabela = "d";
                        String kolona = identifikator(vo.getColumnName());

                        if (vo.getDataType().contains("character")) {
                              sql = "SELECT artikli_os.artikli_os_id,artikli_os.artikli_id,artikli.sifra,artikli.naziv"
                                      + ",por_amort_grupe.stopa as stopa_por_grupe"
                                      + ",rac_amort_grupe.stopa as stopa_rac_grupe,"
                                      + tabela + "." + kolona + " as filter FROM artikli, artikli_os,por_amort_grupe, rac_amort_grupe,"
                                      + identifikator(vo.getTableName()) + " d WHERE artikli_os.grupe_id = rac_amort_grupe.grupe_id AND artikli_os.por_grupe_id = por_amort_grupe.grupe_id AND artikli_os.artikli_id = artikli.artikli_id AND artikli_os.artikli_os_id = " + tabela
                                      + ".artikli_os_id AND upper(" + tabela + "." + kolona + ") " + operatorPretrage + " ORDER BY " + tabela + "." + kolona;
                        } else {
                              sql = "SELECT artikli_os.artikli_os_id,artikli_os.artikli_id,artikli.sifra,artikli.naziv"
                                      + ",por_amort_grupe.stopa as stopa_por_grupe"
                                      + ",rac_amort_grupe.stopa as stopa_rac_grupe,"
                                      + tabela + "." + kolona + " as filter FROM artikli, artikli_os,por_amort_grupe, rac_amort_grupe,"
                                      + identifikator(vo.getTableName()) + " d WHERE artikli_os.grupe_id = rac_amort_grupe.grupe_id AND artikli_os.por_grupe_id = por_amort_grupe.grupe_id AND artikli_os.artikli_id = artikli.artikli_id AND artikli_os.artikli_os_id = " + tabela
                                      + ".artikli_os_id AND " + tabela + "." + kolona + operatorPretrage + " ORDER BY " + tabela + "." + kolona;
                        }
                  }
                  // Maps each ArtikliOsGridVO attribute to the qualified column or alias in the
                  // SELECT. QueryUtil uses this map to fill the value objects, and the grid's own
                  // filtering and sorting use it to refer to the right columns.
                  Map attribute2dbField = new HashMap();
                  attribute2dbField.put("artikliOsId", "artikli_os.artikli_os_id");
                  attribute2dbField.put("artikliId", "artikli_os.artikli_id");
                  attribute2dbField.put("sifraArtikla", "artikli.sifra");
                  attribute2dbField.put("nazivArtikla", "artikli.naziv");
                  attribute2dbField.put("porStopa", "stopa_por_grupe");
                  attribute2dbField.put("racStopa", "stopa_rac_grupe");
                  attribute2dbField.put("filter", "filter");

                  return QueryUtil.getQuery(conn, sql, parametri, attribute2dbField, ArtikliOsGridVO.class, "Y", "N", new GridParams(action, startIndex, filteredColumns, currentSortedColumns, currentSortedVersusColumns, otherGridParams), false);
            } catch (Exception ex) {
                  // Any failure while building or running the query reaches the grid as an
                  // ErrorResponse that carries the exception message.
                  return new ErrorResponse(ex.getMessage());
            } finally {
                  try {
                        // Commits on both the success and the error path, ending the read
                        // transaction on the shared connection.
                        conn.commit();
                  } catch (SQLException ex) {
                        Exceptions.printStackTrace(ex);
                  }
            }

      }

      /**
       * Wraps a name in double quotes and doubles any embedded quote, so it is read as a single
       * SQL identifier. For example, ab"c becomes "ab""c".
       */
      private static String identifikator(String naziv) {
            return "\"" + naziv.replace("\"", "\"\"") + "\"";
      }

      /**
       * delete rows from table
       */
      @Override
      public Response deleteRecords(ArrayList persistentObjects) throws Exception {
            PreparedStatement stmt = null;
            try {
                  stmt = conn.prepareStatement("delete from artikli_os WHERE artikli_os_id = ?");
                  for (int i = 0; i < persistentObjects.size(); i++) {
                        ArtikliOsGridVO vo = (ArtikliOsGridVO) persistentObjects.get(i);
                        stmt.setInt(1, vo.getArtikliOsId());
                        stmt.execute();
                  }
                  // The first prepared statement is replaced here without being closed. Only the
                  // second statement is closed in finally.
                  stmt = conn.prepareStatement("delete from artikli WHERE artikli_id = ?");
                  for (int i = 0; i < persistentObjects.size(); i++) {
                        ArtikliOsGridVO vo = (ArtikliOsGridVO) persistentObjects.get(i);
                        stmt.setInt(1, vo.getArtikliId());
                        stmt.execute();
                  }

                  // After the delete, selection of the last grid row is queued on the Swing event
                  // thread, and the article form reloads if a row is selected. With an empty grid
                  // the row count minus one is -1, so nothing is selected.
                  SwingUtilities.invokeLater(new Runnable() {

                        @Override
                        public void run() {
                              frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount() - 1, frame.getGrid().getVOListTableModel().getRowCount() - 1);

                              int row = frame.getGrid().getSelectedRow();
                              if (row != -1) {
                                    frame.getFormArtikliPanel().reload();

                              }
                        }
                  });
                  return new VOResponse(true);
            } catch (SQLException ex) {
                  return new ErrorResponse(ex.getMessage());
            } finally {
                  try {
                        stmt.close();
                        conn.commit();
                  } catch (SQLException ex) {
                  }
            }
      }

      @Override
      public void exportGrid(ExportOptions exportOptions) {
            // Only the first component export option is used, and it is assumed to be grid
            // options. Its title is set to "Artikli".
            GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
            String naslov = "Artikli";


            gridOpts.setTitle(naslov);

      }

      @Override
      public void rowChanged(int rowNumber) {
            // Rows are followed only while the article form is read-only, so moving through the
            // grid never reloads a form that is being edited or filled in. A row number of -1 is
            // ignored.
            if (rowNumber != -1) {
                  if (frame.getFormArtikliPanel().getMode() == Consts.READONLY) {
                        frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
                        frame.getFormArtikliPanel().reload();
                        frame.getFormPrikazArtikla().reload();
                  }
            }
      }
}
