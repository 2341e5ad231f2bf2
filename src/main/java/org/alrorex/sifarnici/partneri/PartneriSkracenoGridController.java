/*
 * Drives the shortened partner grid of PartneriSkracenoFrame. loadData builds a partner query from
 * the filter header form's value object and passes it to QueryUtil. loadDataCompleted then picks
 * the row to select and shows it in the detail form. Row change, Enter and double click pass the
 * selected row's partner id to a caller object that the frame supplies by reflection: a class, a
 * controller or panel instance, and method names that take one int. deleteRecords removes partners
 * by id, and cell colours mark empty pib and maticniBroj values.
 */
package org.alrorex.sifarnici.partneri;

import java.awt.Color;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.artikli.JedanViseTabeleZaglavljeVO;
import org.alrorex.VOObjekti.partneri.PartneriGridVO;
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

public class PartneriSkracenoGridController extends GridController  implements GridDataLocator {
     
    /**
     * The owning frame, set by the constructor; every callback reads the grid, the forms, the
     * search code and the caller settings through it.
     */
    private PartneriSkracenoFrame frame = null;
     
    public PartneriSkracenoGridController(PartneriSkracenoFrame frame) {
        this.frame = frame;
        
    }
    /**
     * Selects the clicked row and reloads the detail form in read-only mode. It then calls the
     * method named by getFunkcijaEnter with the partner id. The controller and panel checks are
     * separate, so when both are set both receive the call, one after the other.
     */
    public void doubleClick(int rowNumber, ValueObject persistentObject) { 
        // Set selected row
        frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
        frame.getFormArtikliPanel().setMode(Consts.READONLY);
        frame.getFormArtikliPanel().reload();
        if(frame.getControllerPoziv() != null ){
                
            try {
                // The row is read back from the grid selection. It equals rowNumber here because
                // the selection was just set to it.
                int row = frame.getGrid().getSelectedRow();
                PartneriGridVO gridVO = (PartneriGridVO)(Object) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                // getMethod looks for a public method with exactly one primitive int parameter. A
                // method declared with Integer does not match, and the resulting
                // NoSuchMethodException is only printed.
                Method metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaEnter(),
                        new Class[]{int.class});
                metod.invoke(frame.getControllerPoziv(),gridVO.getPartneriId());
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
        if(frame.getPanelPoziv() != null ){
            try {
                int row = frame.getGrid().getSelectedRow();
                PartneriGridVO gridVO = (PartneriGridVO)(Object) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                // The lookup again uses getControllerKlasa, so invoke accepts the panel object
                // only if it is an instance of that class; otherwise the IllegalArgumentException
                // is printed and nothing else happens.
                Method metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaEnter(),
                        new Class[]{int.class});
                metod.invoke(frame.getPanelPoziv(),gridVO.getPartneriId());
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
     * Does the same caller notification as doubleClick but leaves the selection and the detail
     * form alone. It uses the grid's current selection rather than rowNumber.
     */
    public void enterButton(int rowNumber, ValueObject persistentObject) {
          if(frame.getControllerPoziv() != null ){
            try {
                int row = frame.getGrid().getSelectedRow();
                PartneriGridVO gridVO = (PartneriGridVO)(Object) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                Method metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaEnter(),
                        new Class[]{int.class});
                metod.invoke(frame.getControllerPoziv(),gridVO.getPartneriId());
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
         if(frame.getPanelPoziv() != null ){
            try {
                int row = frame.getGrid().getSelectedRow();
                PartneriGridVO gridVO = (PartneriGridVO)(Object) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                Method metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaEnter(),
                        new Class[]{int.class});
                metod.invoke(frame.getPanelPoziv(),gridVO.getPartneriId());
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
     * After a load, selects the row whose code equals frame.getSifru(). If no row matches it
     * selects the first row, and it clears the selection on an empty grid. For example, with a
     * search code of "105" and rows "101", "105", selektujRed becomes 1.
     */
    public void loadDataCompleted(boolean error) {
       
         int selektujRed = -1;
         
         if (frame.getSifru() != null){
            int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
            selektujRed = -1;
            for (int i = 0; i < brojRedova;i++){
                // Column 1 of the table model is taken as the code and cast to String; equals
                // makes the match exact and case-sensitive.
                String nasaoSifru = (String)frame.getGrid().getVOListTableModel().getValueAt(i, 1);
                if(frame.getSifru().equals(nasaoSifru)){
                    selektujRed = i;
                    break;
                }
            }
         }
         if (selektujRed == -1){
            if(frame.getGrid().getVOListTableModel().getRowCount() > 0){
                frame.getGrid().setRowSelectionInterval(0, 0);
            }
            else{
                frame.getGrid().setRowSelectionInterval(-1, -1);
            }
         } else {
            frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed); 
         }
       
        // Reads the selection back; it is -1 only for an empty grid, and in that case the form
        // reload below is skipped.
        int row = frame.getGrid().getSelectedRow();
        frame.poveziSaGrid();
        if (row != -1){
             //Odmah prelazi u pregled forme.
            frame.getFormArtikliPanel().setMode(Consts.READONLY);
            frame.getFormArtikliPanel().executeReload();
            
        } 
        
    }
    /**
     * Paints pib and maticniBroj cells green when they hold text and light red when they are null
     * or empty; every other column keeps the default colour. The cell value is cast to String.
     */
    public Color getBackgroundColor(int row,String attributedName,Object value) {
        if (attributedName.equals("pib")) {
            String vrednost = (String)value;
            if (vrednost != null && vrednost.length() > 0) {
                return new Color(0, 255,0);
            } else {
                return new Color(255, 100, 100);
            }
        }
        if (attributedName.equals("maticniBroj")) {
            String vrednost = (String)value;
            if (vrednost != null && vrednost.length() > 0) {
                return new Color(0, 255, 0);
            } else {
                return new Color(255, 100, 100);
            }
        }
        return super.getBackgroundColor(row, attributedName, value);
    }
    
    /**
     * The filter form's value object supplies the table, column, data type, condition index and
     * one or two bounds. Text conditions become placeholders whose upper-cased values go into
     * vrednosti. Numeric bounds are written straight into the SQL text. One of four query shapes
     * is then chosen, depending on whether the table is partneri and whether the column is text.
     */
    public Response loadData(int action,
                             int startIndex,
                             Map filteredColumns,
                             ArrayList currentSortedColumns,
                             ArrayList currentSortedVersusColumns,
                             Class valueObjectType,
                             Map otherGridParams) {
       
        try {
            String operatorPretrage = null;
            String uslovPretrage = null;
            BigDecimal uslovPretrageNum = BigDecimal.ZERO;
            // vrednosti parametara upita za tekstualne uslove
            ArrayList vrednosti = new ArrayList();
            JedanViseTabeleZaglavljeVO vo = (JedanViseTabeleZaglavljeVO)
                    frame.getFormJVZaglavljePanel().getVOModel().getValueObject();
                // A data type containing "character" (such as "character varying") takes the text
                // branch. ~~ is the PostgreSQL LIKE operator.
                if (vo.getDataType().contains("character")) {
                    switch (vo.getUslovPretrage()) {
                        case 0: {
                            // sadrzi
                            operatorPretrage = " ~~ ?";
                            // For example, prviText "mar" becomes "%MAR%". The column side is
                            // wrapped in upper() in the query, so the match ignores case.
                            vrednosti.add("%" + vo.getPrviText().toUpperCase() + "%");
                            break;
                        }
                        case 1: {
                            // pocinje
                            operatorPretrage = " ~~ ?";
                            vrednosti.add(vo.getPrviText().toUpperCase() + "%");
                            break;
                        }
                        case 2: {
                            // zavrsava
                            operatorPretrage = " ~~ ?";
                            vrednosti.add("%" + vo.getPrviText().toUpperCase());
                            break;
                        }
                        case 3: {
                            // = 
                            operatorPretrage = " = ?";
                            vrednosti.add(vo.getPrviText().toUpperCase());
                            break;
                        }
                        case 4: {
                            // <>
                            operatorPretrage = " <> ?";
                            vrednosti.add(vo.getPrviText().toUpperCase());
                            break;
                        }                 
                        case 5: {
                            // Izmedju
                            operatorPretrage = " BETWEEN ? AND ?";
                            vrednosti.add(vo.getPrviText().toUpperCase());
                            vrednosti.add(vo.getDrugiText().toUpperCase());
                            break;
                        }
                    }
                } else {
                    // Numeric indexes run from 0 to 6 with a different meaning from the text
                    // indexes 0 to 5, so the same index gives a different operator for each type.
                    // For example, index 2 with prviNum 10 gives " > 10".
                    switch (vo.getUslovPretrage()) {
    
                        case 0: {
                            // Manji od           
                            operatorPretrage = " < " + vo.getPrviNum();
                            break;
                        }
                        case 1: {
                            // Manji jednak
                            operatorPretrage = " <= " + vo.getPrviNum();
                            break;
                        }
                        case 2: {
                            // Veci od
                            operatorPretrage = " > " + vo.getPrviNum();
                            break;
                        }
                        case 3: {
                            // Veci jednak            
                            operatorPretrage = " >= " + vo.getPrviNum();
                            break;
                        }
                        case 4: {
                            // =                
                            operatorPretrage = " =  " + vo.getPrviNum();
                            break;
                        }
                        case 5: {
                            // <>               
                            operatorPretrage = " <>  " + vo.getPrviNum();
                            break;
                        }
                        case 6: {
                            // Izmedju               
                            operatorPretrage = " BETWEEN " + vo.getPrviNum()
                                    + " AND " + vo.getDrugiNum();
                            break;
                        }
                        
                    }
                }
            // By default the header of the extra grid column shows the filtered column's name; the
            // partneri branch below may replace it with "Mesto".
            frame.getFilterColumn().setHeaderColumnName(vo.getColumnName());
        String sql = null;
        if(vo.getTableName().equals("partneri")){
            String poljeFilter = null;
            // Columns already shown in the grid (code, short name, pib, mesto) do not repeat in
            // the extra column, so mesto is shown there instead; any other partneri column is
            // shown as itself.
            if (!vo.getColumnName().equals("partneri_sifra") && !vo.getColumnName().equals("kratak_naziv")
                    && !vo.getColumnName().equals("pib") && !vo.getColumnName().equals("mesto")){
                poljeFilter = "partneri." + vo.getColumnName();
            } else {
                poljeFilter = "partneri.mesto";
                frame.getFilterColumn().setHeaderColumnName("Mesto");
            }
            
            // The unfiltered query runs only when both text bounds are empty and both numeric
            // bounds compare equal to BigDecimal.ZERO.
            if(vo.getPrviText().length() == 0 && vo.getPrviNum() == BigDecimal.ZERO &&
                    vo.getDrugiText().length() == 0 && vo.getDrugiNum() == BigDecimal.ZERO){
                 //--------------------- UPIT ZA SVE PARTNERE BEZ FILTERA ---------------------------------
                // upit bez filtera nema parametara
                vrednosti.clear();
                // lpad to 10 pads the code with spaces on the left, so numeric-looking codes sort
                // by length first: "9" becomes "         9" and comes before "10". The sifranum
                // column feeds the sifraNum attribute.
                sql = "SELECT partneri.partneri_id,partneri.partneri_sifra,sifra_string_to_numeric(partneri.partneri_sifra) as sifranum," +
                        "partneri.kratak_naziv,partneri.pib,partneri.maticnibroj," + poljeFilter +
                        " as filter FROM partneri" +
                        		" ORDER BY lpad(partneri.partneri_sifra,10)";
            } else { 
                // In the text query, upper(column) is compared with placeholders. In the numeric
                // query, operatorPretrage already contains the literal value.
                if (vo.getDataType().contains("character")){
                    //-------------------------- UPIT ZA STRING ------------------------------
                    sql = "SELECT partneri.partneri_id,partneri.partneri_sifra,sifra_string_to_numeric(partneri.partneri_sifra) as sifranum," +
                            "partneri.kratak_naziv,partneri.pib,partneri.maticnibroj," + poljeFilter +
                            " as filter FROM partneri" +
                            " WHERE upper(partneri."+ vo.getColumnName() + ") " + operatorPretrage +
                            " ORDER BY partneri." + vo.getColumnName();
                } else {
                    //------------UPIT ZA NUMBER------------------------------
                    sql = "SELECT partneri.partneri_id,partneri.partneri_sifra,sifra_string_to_numeric(partneri.partneri_sifra) as sifranum," +
                            "partneri.kratak_naziv,partneri.pib,partneri.maticnibroj," + poljeFilter +
                            " as filter FROM partneri" +
                            " WHERE partneri." + vo.getColumnName() + operatorPretrage +
                            " ORDER BY " + vo.getTableName() + "." + vo.getColumnName();
                }
            }
        } else {
            // For any other table, that table is joined to partneri on partneri_id and the filter
            // column comes from it. A partner with several matching rows there appears once per
            // row.
            if (vo.getDataType().contains("character")){
                //--------------------------  UPIT ZA STRING --------------------------------
                    sql = "SELECT partneri.partneri_id,partneri.partneri_sifra,sifra_string_to_numeric(partneri.partneri_sifra) as sifranum," +
                            "partneri.kratak_naziv,partneri.pib,partneri.maticnibroj," +vo.getTableName() + "." + vo.getColumnName() + " as filter" +
                            " FROM " + vo.getTableName() + ",partneri" +
                            " WHERE partneri.partneri_id = " + vo.getTableName() + ".partneri_id AND upper(" +
                            vo.getTableName() + "." + vo.getColumnName() + ") " + operatorPretrage +
                             " ORDER BY " + vo.getTableName() + "." + vo.getColumnName();
                 } else {
                    //---------------- UPIT ZA NUMBER -----------------------
                    sql = "SELECT partneri.partneri_id,partneri.partneri_sifra,sifra_string_to_numeric(partneri.partneri_sifra) as sifranum," +
                            "partneri.kratak_naziv,partneri.pib,partneri.maticnibroj," + vo.getTableName() + "." + vo.getColumnName() +
                            " as filter" +
                            " FROM " + vo.getTableName() + ",partneri" +
                            " WHERE partneri.partneri_id = " + vo.getTableName() + ".partneri_id AND " +
                            vo.getTableName() + "." + vo.getColumnName() + operatorPretrage +
                            " ORDER BY " + vo.getTableName() + "." + vo.getColumnName();;
                }
        }
        // Prints the generated SQL to standard output.
        System.out.println(sql);
        
      // Maps value-object attributes to the select expressions. QueryUtil uses it to fill
      // PartneriGridVO and to turn grid column filters and sorting into SQL.
      Map attribute2dbField = new HashMap();
      attribute2dbField.put("partneriId","partneri.partneri_id");
      attribute2dbField.put("partneriSifra","partneri.partneri_sifra");
      attribute2dbField.put("sifraNum", "sifranum");
      attribute2dbField.put("kratakNaziv","partneri.kratak_naziv");
      attribute2dbField.put("mesto","partneri.mesto");
      // This second put replaces the first one, so the grid's mesto attribute is filled from the
      // filter alias, that is, the extra column chosen above.
      attribute2dbField.put("mesto","filter");
      attribute2dbField.put("pib","partneri.pib");
      attribute2dbField.put("maticniBroj","partneri.maticnibroj");
     
      // GridParams passes the grid's action, start index, column filters and sort order, and
      // QueryUtil applies them on top of sql. vrednosti fills the placeholders in order.
      return QueryUtil.getQuery(Konekcija.uzmiKonekciju(),
              sql,
              vrednosti,
              attribute2dbField,
              PartneriGridVO.class,
              "Y",
              "N",
              new GridParams(
              action,
              startIndex,
              filteredColumns,
              currentSortedColumns,
              currentSortedVersusColumns,
              otherGridParams
              ),
              false);
    }
    catch (Exception ex) {
      // Any failure, including one while building the query, is returned as an ErrorResponse with
      // the exception message, so the grid reports it instead of throwing.
      return new ErrorResponse(ex.getMessage());
    } finally{
        try {
            // The commit in finally runs after both success and error, ending the transaction of
            // the read on the connection from Konekcija.
            Konekcija.uzmiKonekciju().commit();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
  }
    /**
     * Runs one prepared DELETE by partneri_id for each passed PartneriGridVO. The commit in
     * finally also runs when a later delete fails, so rows already deleted stay deleted while the
     * error message is returned.
     */
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt = null;
        try {
            stmt = Konekcija.uzmiKonekciju().prepareStatement("delete from partneri WHERE partneri_id = ?");
            for (int i = 0; i < persistentObjects.size(); i++) {
                PartneriGridVO vo = (PartneriGridVO) persistentObjects.get(i);
                stmt.setInt(1, vo.getPartneriId()); 
                stmt.execute();
            }
            // The reselection is queued on the Swing event thread so it runs after the current
            // grid handling. It selects the last remaining row, and red - 1 is -1 when the grid is
            // empty.
            SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                int red = frame.getGrid().getVOListTableModel().getRowCount();
                frame.getGrid().setRowSelectionInterval(red - 1, red - 1);
                int r = frame.getGrid().getSelectedRow();
               
            }
        });
            return new VOResponse(true);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());

        } finally {
            try {
                stmt.close();
                Konekcija.uzmiKonekciju().commit();
            } catch (SQLException ex1) {
            }
        }
    }
    /**
     * Sets the export title to "Partneri" on the first component's options, which are cast to
     * GridExportOptions.
     */
    public void exportGrid(ExportOptions exportOptions) {
        GridExportOptions gridOpts =(GridExportOptions)exportOptions.getComponentsExportOptions().get(0);
        String naslov = "Partneri";
        gridOpts.setTitle(naslov);
    }
    
    @Override
    public void rowChanged(int rowNumber) {
        // Na slucaj da je red deo filtera i kad selektuje red u tabeli onda mu se
        // desava da pri menjanju reda on dobija -1 
        if (rowNumber == -1) return;
       //Ako je forma u modu Readonly onda dohvati red
        if(frame.getFormArtikliPanel().getMode() == Consts.READONLY )  
        {
            // Only in read-only mode is the selection pinned and the form reloaded; in other modes
            // the form's current contents are left as they are.
            frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
            frame.getFormArtikliPanel().reload();
        }
        // On every row change, callers are told through getFunkcijaPrimKey, which is separate from
        // the method used for Enter and double click. Lookup and failure handling match
        // doubleClick.
        if(frame.getControllerPoziv() != null ){
                
            try {
                int row = frame.getGrid().getSelectedRow();
                PartneriGridVO gridVO = (PartneriGridVO)(Object) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                Method metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaPrimKey(),
                        new Class[]{int.class});
                metod.invoke(frame.getControllerPoziv(),gridVO.getPartneriId());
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
        if(frame.getPanelPoziv() != null ){
            try {
                int row = frame.getGrid().getSelectedRow();
                PartneriGridVO gridVO = (PartneriGridVO)(Object) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                Method metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaPrimKey(),
                        new Class[]{int.class});
                metod.invoke(frame.getPanelPoziv(),gridVO.getPartneriId());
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
    
}
