package org.alrorex.sifarnici.art;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.JPanel;

import org.alrorex.VOObjekti.artikli.PorudzbinaMeniVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.client.*;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.java.Consts;

/** Order menus (porudzbina_meni): grid of menus and the form of the selected one. */
public class PorudzbinaMeniFrame extends JPanel {

    private PorudzbinaMeniGridController gridController;
    private int sifra = 0;
    private GridControl grid = new GridControl();
    private Form formPanel = new Form();
    private InsertButton insertButton1 = new InsertButton();
    private TextControl opisMeni = new TextControl();
    private NavigatorBar navigatorBar1 = new NavigatorBar();

    public PorudzbinaMeniFrame() {
        jBint();
    }

    private void jBint() {
        JPanel dugmad = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        ReloadButton reload = new ReloadButton();
        DeleteButton delete = new DeleteButton();
        ExportButton export = new ExportButton();
        EditButton edit = new EditButton();
        SaveButton save = new SaveButton();
        dugmad.add(reload); dugmad.add(delete); dugmad.add(export); dugmad.add(insertButton1); dugmad.add(edit); dugmad.add(save); dugmad.add(navigatorBar1);
        grid.setValueObjectClassName("org.alrorex.VOObjekti.artikli.PorudzbinaMeniVO");
        grid.setReloadButton(reload);
        grid.setDeleteButton(delete);
        grid.setExportButton(export);
        grid.setNavBar(navigatorBar1);
        IntegerColumn id = new IntegerColumn();
        id.setColumnName("porudzbinaMeniId");
        id.setHeaderColumnName("Šifra");
        grid.getColumnContainer().add(id);
        TextColumn opis = new TextColumn();
        opis.setColumnName("opisMeni");
        opis.setHeaderColumnName("Opis");
        opis.setPreferredWidth(300);
        grid.getColumnContainer().add(opis);
        gridController = new PorudzbinaMeniGridController(this);
        grid.setController(gridController);
        grid.setGridDataLocator(gridController);

        formPanel.setVOClassName("org.alrorex.VOObjekti.artikli.PorudzbinaMeniVO");
        formPanel.setInsertButton(insertButton1);
        formPanel.setEditButton(edit);
        formPanel.setSaveButton(save);
        formPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        LabelControl l = new LabelControl();
        l.setLabel("Opis menija");
        formPanel.add(l);
        opisMeni.setAttributeName("opisMeni");
        opisMeni.setRequired(true);
        opisMeni.setMaxCharacters(30);
        formPanel.add(opisMeni);
        formPanel.setFormController(new FormController() {
            Connection conn = Konekcija.uzmiKonekciju();

            public Response loadData(Class c) {
                int row = grid.getSelectedRow();
                if (row == -1) return new ErrorResponse("Nema reda");
                PorudzbinaMeniVO vo = (PorudzbinaMeniVO) grid.getVOListTableModel().getObjectForRow(row);
                Map m = new HashMap();
                m.put("porudzbinaMeniId", "porudzbina_meni.porudzbina_meni_id");
                m.put("opisMeni", "porudzbina_meni.opis");
                ArrayList p = new ArrayList();
                p.add(vo.getPorudzbinaMeniId());
                return QueryUtil.getQuery(conn, "SELECT porudzbina_meni.porudzbina_meni_id,porudzbina_meni.opis FROM porudzbina_meni WHERE porudzbina_meni.porudzbina_meni_id = ?", p, m, PorudzbinaMeniVO.class, "Y", "N", false);
            }

            public Response insertRecord(ValueObject v) throws Exception {
                Map m = new HashMap();
                m.put("opisMeni", "opis");
                Response res = QueryUtil.insertTable(conn, v, "porudzbina_meni", m, "Y", "N", false);
                if (res.isError()) {
                    conn.rollback();
                    return res;
                }
                Statement st = conn.createStatement();
                ResultSet rs = st.executeQuery("SELECT CURRVAL('porudzbina_meni_porudzbina_meni_id_seq')");
                if (rs.next()) sifra = rs.getInt(1);
                ((PorudzbinaMeniVO) v).setPorudzbinaMeniId(sifra);
                st.close();
                conn.commit();
                return res;
            }

            public Response updateRecord(ValueObject o, ValueObject v) throws Exception {
                Map m = new HashMap();
                m.put("porudzbinaMeniId", "porudzbina_meni_id");
                m.put("opisMeni", "opis");
                HashSet pk = new HashSet();
                pk.add("porudzbinaMeniId");
                Response res = QueryUtil.updateTable(conn, pk, o, v, "porudzbina_meni", m, "Y", "N", false);
                if (res.isError()) conn.rollback();
                else conn.commit();
                return res;
            }
        });
        formPanel.setMode(Consts.READONLY);
        setLayout(new BorderLayout());
        JPanel gore = new JPanel(new BorderLayout());
        gore.add(dugmad, BorderLayout.NORTH);
        gore.add(formPanel, BorderLayout.CENTER);
        add(gore, BorderLayout.NORTH);
        add(grid, BorderLayout.CENTER);
        poveziSaGrid();
    }

    public final void poveziSaGrid() {
        HashSet pk = new HashSet();
        pk.add("porudzbinaMeniId");
        formPanel.linkGrid(grid, pk, true, true, true, navigatorBar1);
    }

    public Form getFormPanel() {
        return formPanel;
    }

    public GridControl getGrid() {
        return grid;
    }

    public int getSifru() {
        return sifra;
    }

    public InsertButton getInsertStavke() {
        return insertButton1;
    }

    public TextControl getVrsDokId() {
        return opisMeni;
    }
}
