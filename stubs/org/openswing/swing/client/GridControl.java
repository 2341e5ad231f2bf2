/* Stand-in for OpenSwing's GridControl: a table of value objects loaded through a GridDataLocator, with insert/copy/edit/save/delete/reload/filter/export buttons, block loading and GridController callbacks. */
package org.openswing.swing.client;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import org.openswing.swing.export.java.ExportOptions;
import org.openswing.swing.export.java.GridExportOptions;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.table.client.Grid;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.columns.client.ButtonColumn;
import org.openswing.swing.table.columns.client.CheckBoxColumn;
import org.openswing.swing.table.columns.client.Column;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.table.java.FilterWhereClause;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.table.model.client.VOListTableModel;
import org.openswing.swing.util.java.VOUtil;
import org.openswing.swing.util.java.Consts;

public class GridControl extends JPanel {

    private final JPanel columnContainer = new JPanel();
    private final List<Column> columns = new ArrayList<>();
    private final VOListTableModel model, bottomModel;
    private final Grid table, bottomTable;
    private final JScrollPane bottomScroll;
    private GridController controller = new GridController(), bottomController = new GridController();
    private GridDataLocator gridDataLocator, bottomGridDataLocator;
    private String valueObjectClassName;
    private int mode = Consts.READONLY, maxNumberOfRowsOnInsert = 1, lockedRowsOnBottom, lastRow = -1;
    private boolean autoLoadData = true, orderWithLoadData = true, insertRowsOnTop = true, allowInsertInEdit, moreRows, loaded;
    private GenericButton insertButton, copyButton, editButton, saveButton, deleteButton, reloadButton, exportButton, filterButton;
    private NavigatorBar navBar;
    private final Map filteredColumns = new HashMap();
    private final ArrayList currentSortedColumns = new ArrayList(), currentSortedVersusColumns = new ArrayList();
    private final Map otherGridParams = new HashMap();
    private final Set<ValueObject> newRows = Collections.newSetFromMap(new IdentityHashMap<>());
    private final Map<ValueObject, ValueObject> oldRows = new IdentityHashMap<>();
    private final List<java.util.function.IntConsumer> rowChangedListeners = new ArrayList<>();

    public GridControl() {
        super(new BorderLayout());
        model = new VOListTableModel(columns) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return editable(row, columns.get(column));
            }

            @Override
            public void setValueAt(Object value, int row, int column) {
                edited(value, row, column);
            }
        };
        bottomModel = new VOListTableModel(columns);
        table = new Grid(model, this::reloadData);
        bottomTable = new Grid(bottomModel, this::reloadBottom);
        bottomTable.setColumnModel(table.getColumnModel());
        bottomTable.setTableHeader(null);
        bottomTable.setFocusable(false);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        JScrollPane scroll = new JScrollPane(table);
        add(scroll, BorderLayout.CENTER);
        bottomScroll = new JScrollPane(bottomTable, ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        bottomScroll.setVisible(false);
        add(bottomScroll, BorderLayout.SOUTH);
        scroll.getHorizontalScrollBar().addAdjustmentListener(e -> bottomScroll.getViewport().setViewPosition(
                new java.awt.Point(e.getValue(), 0)));
        scroll.getVerticalScrollBar().addAdjustmentListener(e -> {
            javax.swing.JScrollBar b = scroll.getVerticalScrollBar();
            if (!e.getValueIsAdjusting() && moreRows && b.getValue() + b.getVisibleAmount() >= b.getMaximum() && b.getMaximum() > b.getVisibleAmount()) {
                SwingUtilities.invokeLater(this::loadNextBlock);
            }
        });
        columnContainer.addContainerListener(new ContainerAdapter() {
            @Override
            public void componentAdded(ContainerEvent e) {
                if (e.getChild() instanceof Column) {
                    Column c = (Column) e.getChild();
                    columns.add(c);
                    // a column changed after it was added: the header is shown again, a visibility or width change rebuilds the columns
                    c.addPropertyChangeListener(ev -> {
                        if ("headerColumnName".equals(ev.getPropertyName())) updateHeaders();
                        else if ("columnVisible".equals(ev.getPropertyName()) || "preferredWidth".equals(ev.getPropertyName())) rebuildColumns();
                    });
                    if (c.getSortVersus() != null && c.isColumnSortable() && !currentSortedColumns.contains(c.getColumnName())) {
                        currentSortedColumns.add(c.getColumnName());
                        currentSortedVersusColumns.add(c.getSortVersus().toUpperCase());
                    }
                    rebuildColumns();
                }
            }
        });
        table.getSelectionModel().addListSelectionListener(e -> {
            if (e.getValueIsAdjusting()) {
                return;
            }
            updateButtons();
            int r = table.getSelectedRow();
            if (r != lastRow) {
                lastRow = r;
                if (r >= 0) {
                    rowChanged(r);
                }
            }
        });
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                int r = table.rowAtPoint(e.getPoint()), c = table.columnAtPoint(e.getPoint());
                if (r < 0 || c < 0) {
                    return;
                }
                int mc = table.convertColumnIndexToModel(c);
                if (e.getClickCount() == 2 && mode == Consts.READONLY) {
                    controller.doubleClick(r, model.getObjectForRow(r));
                } else if (e.getClickCount() == 1) {
                    controller.selectedCell(r, mc, columns.get(mc).getColumnName(), model.getObjectForRow(r));
                }
            }
        });
        table.getTableHeader().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                int c = table.columnAtPoint(e.getPoint());
                if (c >= 0 && mode == Consts.READONLY) {
                    sortOn(columns.get(table.convertColumnIndexToModel(c)));
                }
            }
        });
        Action next = table.getActionMap().get("selectNextRowCell");
        table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "gridEnter");
        table.getActionMap().put("gridEnter", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                int r = table.getSelectedRow();
                if (mode == Consts.READONLY && r >= 0) {
                    controller.enterButton(r, model.getObjectForRow(r));
                } else if (next != null) {
                    next.actionPerformed(e);
                }
            }
        });
        table.addKeyListener(new KeyListener() {
            @Override
            public void keyTyped(KeyEvent e) {
                for (KeyListener l : GridControl.this.getKeyListeners()) l.keyTyped(e);
            }

            @Override
            public void keyPressed(KeyEvent e) {
                for (KeyListener l : GridControl.this.getKeyListeners()) l.keyPressed(e);
            }

            @Override
            public void keyReleased(KeyEvent e) {
                for (KeyListener l : GridControl.this.getKeyListeners()) l.keyReleased(e);
            }
        });
        CellRenderer renderer = new CellRenderer();
        table.setDefaultRenderer(Object.class, renderer);
        bottomTable.setDefaultRenderer(Object.class, renderer);
        updateButtons();
    }

    /** Columns are added here (getColumnContainer().add(column)), in model order. */
    public JPanel getColumnContainer() {
        return columnContainer;
    }

    private void rebuildColumns() {
        while (table.getColumnModel().getColumnCount() > 0) {
            table.getColumnModel().removeColumn(table.getColumnModel().getColumn(0));
        }
        model.fireTableStructureChanged();
        bottomModel.fireTableStructureChanged();
        for (int i = 0; i < columns.size(); i++) {
            Column c = columns.get(i);
            if (c.isColumnVisible()) {
                TableColumn tc = new TableColumn(i, c.getPreferredWidth());
                tc.setCellEditor(c.createEditor());
                table.addColumn(tc);
            }
        }
        updateHeaders();
    }

    private void updateHeaders() {
        for (int i = 0; i < table.getColumnModel().getColumnCount(); i++) {
            TableColumn tc = table.getColumnModel().getColumn(i);
            Column c = columns.get(tc.getModelIndex());
            int s = currentSortedColumns.indexOf(c.getColumnName());
            String h = c.getHeaderColumnName() + (s < 0 ? "" : "ASC".equals(currentSortedVersusColumns.get(s)) ? " \u25b2" : " \u25bc");
            tc.setHeaderValue(c.getAdditionalHeaderColumnName() == null ? h
                    : "<html><center>" + c.getAdditionalHeaderColumnName() + "<br>" + h + "</center></html>");
        }
        table.getTableHeader().repaint();
    }

    public VOListTableModel getVOListTableModel() {
        return model;
    }

    public Grid getTable() {
        return table;
    }

    /** The locked rows at the bottom (setLockedRowsOnBottom), loaded through the bottom data locator. */
    public Grid getBottomTable() {
        return bottomTable;
    }

    public void setController(GridController controller) { this.controller = controller == null ? new GridController() : controller; }
    public GridController getController() { return controller; }
    /** Called after the controller's rowChanged (a linked Form shows the selected row). */
    public void addRowChangedListener(java.util.function.IntConsumer l) { rowChangedListeners.add(l); }

    private void rowChanged(int r) {
        controller.rowChanged(r);
        for (java.util.function.IntConsumer l : new ArrayList<>(rowChangedListeners)) l.accept(r);
    }
    public void setGridDataLocator(GridDataLocator gridDataLocator) { this.gridDataLocator = gridDataLocator; }
    public void setBottomGridController(GridController c) { this.bottomController = c == null ? new GridController() : c; }
    public void setBottomGridDataLocator(GridDataLocator l) { this.bottomGridDataLocator = l; updateBottom(); }
    public void setLockedRowsOnBottom(int rows) { this.lockedRowsOnBottom = rows; updateBottom(); }
    public void setValueObjectClassName(String name) { this.valueObjectClassName = name; }
    public String getValueObjectClassName() { return valueObjectClassName; }
    /** false: the grid does not load when first shown, only on reloadData(). */
    public void setAutoLoadData(boolean autoLoadData) { this.autoLoadData = autoLoadData; }
    /** false: a click on a sortable header sorts the loaded rows; true: it loads them again sorted by the data locator. */
    public void setOrderWithLoadData(boolean orderWithLoadData) { this.orderWithLoadData = orderWithLoadData; }
    public void setMaxNumberOfRowsOnInsert(int max) { this.maxNumberOfRowsOnInsert = Math.max(1, max); }
    public void setInsertRowsOnTop(boolean onTop) { this.insertRowsOnTop = onTop; }
    public void setAllowInsertInEdit(boolean allow) { this.allowInsertInEdit = allow; }
    public void setSelectionMode(int selectionMode) { table.setSelectionMode(selectionMode); }
    public void setHeaderHeight(int height) { table.setHeaderHeight(height); }
    /** Filters used by the next load: attribute name -> FilterWhereClause (the filter button edits them). */
    public Map getFilteredColumns() { return filteredColumns; }
    public int getMode() { return mode; }

    public void setRowHeight(int height) {
        table.setRowHeight(height);
        bottomTable.setRowHeight(height);
        updateBottom();
    }

    private void updateBottom() {
        bottomScroll.setVisible(lockedRowsOnBottom > 0 && bottomGridDataLocator != null);
        bottomScroll.setPreferredSize(new Dimension(10, lockedRowsOnBottom * bottomTable.getRowHeight() + 3));
        revalidate();
    }

    public void setInsertButton(InsertButton b) { insertButton = b; b.addFirstActionListener(e -> insert(false)); updateButtons(); }
    public void setCopyButton(CopyButton b) { copyButton = b; b.addFirstActionListener(e -> insert(true)); updateButtons(); }
    public void setEditButton(EditButton b) { editButton = b; b.addFirstActionListener(e -> edit()); updateButtons(); }
    public void setSaveButton(SaveButton b) { saveButton = b; b.addFirstActionListener(e -> save()); updateButtons(); }
    public void setDeleteButton(DeleteButton b) { deleteButton = b; b.addFirstActionListener(e -> delete()); updateButtons(); }
    public void setReloadButton(ReloadButton b) { reloadButton = b; b.addFirstActionListener(e -> reloadData()); updateButtons(); }
    public void setFilterButton(FilterButton b) { filterButton = b; b.addFirstActionListener(e -> filterDialog()); updateButtons(); }
    public void setNavBar(NavigatorBar n) { navBar = n; n.setGrid(this); updateButtons(); }

    public void setExportButton(ExportButton b) {
        exportButton = b;
        b.addFirstActionListener(e -> {
            // This stub only asks for a file and always writes semicolon-separated CSV, whereas
            // OpenSwing's export offers several formats through its export options.
            JFileChooser fc = new JFileChooser();
            fc.setSelectedFile(new File("export.csv"));
            if (fc.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
                try {
                    export(fc.getSelectedFile());
                } catch (IOException ex) {
                    showError(this, ex.toString());
                }
            }
        });
        updateButtons();
    }

    private static void enable(Component c, boolean b) {
        if (c != null) {
            c.setEnabled(b);
        }
    }

    private void updateButtons() {
        boolean ro = mode == Consts.READONLY, rows = model.getRowCount() > 0;
        enable(insertButton, ro || mode == Consts.INSERT && newRows.size() < maxNumberOfRowsOnInsert || mode == Consts.EDIT && allowInsertInEdit);
        enable(copyButton, ro && table.getSelectedRow() >= 0 || mode == Consts.INSERT && newRows.size() < maxNumberOfRowsOnInsert);
        enable(editButton, ro && rows);
        enable(deleteButton, ro && rows);
        enable(saveButton, !ro);
        enable(reloadButton, true);
        enable(exportButton, ro);
        enable(filterButton, ro);
        enable(navBar, ro);
    }

    @Override
    public void addNotify() {
        super.addNotify();
        if (autoLoadData && !loaded) {
            loaded = true;
            SwingUtilities.invokeLater(this::reloadData);
        }
    }

    @Override
    public void requestFocus() {
        table.requestFocus();
    }

    @Override
    public boolean requestFocusInWindow() {
        return table.requestFocusInWindow();
    }

    public int getSelectedRow() {
        return table.getSelectedRow();
    }

    /** Selects rows first..last; a negative or out of range start clears the selection. */
    public void setRowSelectionInterval(int first, int last) {
        int n = model.getRowCount();
        if (first < 0 || first >= n) {
            table.clearSelection();
            return;
        }
        table.setRowSelectionInterval(first, Math.max(first, Math.min(last, n - 1)));
        table.scrollRectToVisible(table.getCellRect(first, 0, true));
    }

    /** Sets the mode (Consts.READONLY, INSERT, EDIT); back to read only, unsaved new rows are dropped. */
    public void setMode(int newMode) {
        stopEditing(false);
        if (newMode == Consts.READONLY && mode != Consts.READONLY) {
            for (int i = model.getRowCount() - 1; i >= 0; i--) {
                if (newRows.contains(model.getObjectForRow(i))) {
                    model.removeObjectAt(i);
                }
            }
            for (int i = 0; i < model.getRowCount(); i++) {
                ValueObject old = oldRows.get(model.getObjectForRow(i));
                if (old != null) {
                    model.setObjectForRow(old, i);
                }
            }
            newRows.clear();
            oldRows.clear();
        }
        mode = newMode;
        updateButtons();
        table.repaint();
    }

    private boolean stopEditing(boolean commit) {
        if (!table.isEditing()) {
            return true;
        }
        if (commit) {
            return table.getCellEditor().stopCellEditing();
        }
        table.getCellEditor().cancelCellEditing();
        return true;
    }

    private boolean editable(int row, Column c) {
        if (c instanceof ButtonColumn) {
            return mode != Consts.READONLY || ((ButtonColumn) c).isEnableInReadOnlyMode();
        }
        boolean isNew = newRows.contains(model.getObjectForRow(row));
        if (mode == Consts.INSERT) {
            return isNew && c.isEditableOnInsert();
        }
        return mode == Consts.EDIT && (isNew ? c.isEditableOnInsert() : c.isEditableOnEdit());
    }

    private void edited(Object value, int row, int column) {
        Column c = columns.get(column);
        ValueObject vo = model.getObjectForRow(row);
        Object old = VOUtil.get(vo, c.getColumnName());
        if (c instanceof ButtonColumn || Objects.equals(old, value) || !controller.validateCell(row, c.getColumnName(), old, value)) {
            return;
        }
        if (!newRows.contains(vo) && !oldRows.containsKey(vo)) {
            oldRows.put(vo, VOUtil.copy(vo));
        }
        try {
            c.apply(vo, value);
        } catch (RuntimeException ex) {
            showError(this, ex.getMessage());
        }
        model.fireTableRowsUpdated(row, row);
    }

    private Response load(GridDataLocator locator, int action, int startIndex) {
        try {
            Class type = valueObjectClassName == null ? null : Class.forName(valueObjectClassName);
            Response r = locator.loadData(action, startIndex, filteredColumns, currentSortedColumns,
                    currentSortedVersusColumns, type, otherGridParams);
            return r == null ? new org.openswing.swing.message.receive.java.ErrorResponse("No data") : r;
        } catch (Exception ex) {
            return new org.openswing.swing.message.receive.java.ErrorResponse(ex.toString());
        }
    }

    /** Drops unsaved changes and loads the first block of rows through the data locator; then loadDataCompleted. */
    public void reloadData() {
        if (naEdt(this::reloadData)) return;
        setMode(Consts.READONLY);
        loaded = true;
        if (gridDataLocator == null) {
            return;
        }
        Response r = load(gridDataLocator, Consts.FIRST_BLOCK_ACTION, 0);
        lastRow = -1;
        moreRows = r instanceof VOListResponse && ((VOListResponse) r).isMoreRows();
        table.clearSelection();
        model.setRows(r instanceof VOListResponse ? ((VOListResponse) r).getRows() : null);
        if (!orderWithLoadData) {
            sortRows();
        }
        reloadBottom();
        updateButtons();
        if (r.isError()) {
            showError(this, r.getErrorMessage());
        }
        controller.loadDataCompleted(r.isError());
    }

    /** The first block of rows as the data locator gives them now, without showing them. */
    public List loadRows() {
        Response r = gridDataLocator == null ? null : load(gridDataLocator, Consts.FIRST_BLOCK_ACTION, 0);
        return r instanceof VOListResponse ? ((VOListResponse) r).getRows() : Collections.emptyList();
    }

    /** Called from another thread (a screen's worker): runs the job on the event thread, waits, and returns true. */
    private static boolean naEdt(Runnable posao) {
        if (SwingUtilities.isEventDispatchThread()) return false;
        try {
            SwingUtilities.invokeAndWait(posao);
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
        } catch (java.lang.reflect.InvocationTargetException ex) {
            throw ex.getCause() instanceof RuntimeException ? (RuntimeException) ex.getCause() : new IllegalStateException(ex.getCause());
        }
        return true;
    }

    /** Appends the next block when the data locator said there are more rows. */
    private void loadNextBlock() {
        if (!moreRows || gridDataLocator == null || mode != Consts.READONLY) {
            return;
        }
        Response r = load(gridDataLocator, Consts.NEXT_BLOCK_ACTION, model.getRowCount());
        moreRows = false;
        if (r.isError()) {
            showError(this, r.getErrorMessage());
        } else if (r instanceof VOListResponse) {
            moreRows = ((VOListResponse) r).isMoreRows() && !((VOListResponse) r).getRows().isEmpty();
            model.addRows(((VOListResponse) r).getRows());
        }
        updateButtons();
    }

    private void reloadBottom() {
        if (bottomGridDataLocator != null) {
            Response r = load(bottomGridDataLocator, Consts.FIRST_BLOCK_ACTION, 0);
            bottomModel.setRows(r instanceof VOListResponse ? ((VOListResponse) r).getRows() : null);
        }
    }

    /** Removes all rows. */
    public void clearData() {
        if (naEdt(this::clearData)) return;
        setMode(Consts.READONLY);
        table.clearSelection();
        model.clear();
        lastRow = -1;
        moreRows = false;
        updateButtons();
    }

    /** 0 first, 1 previous, 2 next, 3 last row (next/last load further blocks). */
    void navigate(int kind) {
        if (kind == 3) {
            while (moreRows) {
                loadNextBlock();
            }
        }
        int r = table.getSelectedRow(), n = model.getRowCount();
        if (kind == 2 && r + 1 >= n) {
            loadNextBlock();
            n = model.getRowCount();
        }
        int t = kind == 0 ? 0 : kind == 1 ? r - 1 : kind == 2 ? r + 1 : n - 1;
        if (t >= 0 && t < n) {
            setRowSelectionInterval(t, t);
        }
    }

    private void sortOn(Column c) {
        if (!c.isColumnSortable()) {
            return;
        }
        int i = currentSortedColumns.indexOf(c.getColumnName());
        String versus = i < 0 ? "ASC" : "ASC".equals(currentSortedVersusColumns.get(i)) ? "DESC" : null;
        currentSortedColumns.clear();
        currentSortedVersusColumns.clear();
        if (versus != null) {
            currentSortedColumns.add(c.getColumnName());
            currentSortedVersusColumns.add(versus);
        }
        updateHeaders();
        if (orderWithLoadData) {
            reloadData();
        } else {
            sortRows();
        }
    }

    private void sortRows() {
        if (currentSortedColumns.isEmpty()) {
            return;
        }
        Comparator<Object> cmp = null;
        for (int i = 0; i < currentSortedColumns.size(); i++) {
            String a = (String) currentSortedColumns.get(i);
            Comparator<Object> c = Comparator.comparing(vo -> (Comparable) VOUtil.get(vo, a),
                    Comparator.nullsFirst(Comparator.naturalOrder()));
            if ("DESC".equals(currentSortedVersusColumns.get(i))) {
                c = c.reversed();
            }
            cmp = cmp == null ? c : cmp.thenComparing(c);
        }
        ArrayList<ValueObject> rows = new ArrayList<>(model.getRows());
        try {
            rows.sort(cmp);
        } catch (ClassCastException ex) {
            return;
        }
        lastRow = -1;
        model.setRows(rows);
    }

    private ValueObject newValueObject() throws Exception {
        ValueObject vo = (ValueObject) Class.forName(valueObjectClassName).getDeclaredConstructor().newInstance();
        controller.createValueObject(vo);
        return vo;
    }

    /** Adds a new row (a copy of the selected row's duplicable columns when copy is true) and switches to insert mode. */
    private void insert(boolean copy) {
        if (mode == Consts.EDIT && !allowInsertInEdit || !stopEditing(true)) {
            return;
        }
        int sel = table.getSelectedRow();
        if (mode != Consts.EDIT && newRows.size() >= maxNumberOfRowsOnInsert) {
            return;
        }
        ValueObject src = copy && sel >= 0 ? model.getObjectForRow(sel) : null;
        if (copy && src == null) {
            return;
        }
        ValueObject vo;
        try {
            vo = newValueObject();
        } catch (Exception ex) {
            showError(this, ex.toString());
            return;
        }
        if (src != null) {
            for (Column c : columns) {
                if (c.isColumnDuplicable()) {
                    VOUtil.set(vo, c.getColumnName(), VOUtil.get(src, c.getColumnName()));
                }
            }
        }
        if (mode == Consts.READONLY) {
            setMode(Consts.INSERT);
        }
        int row = insertRowsOnTop ? newRows.size() : model.getRowCount();
        newRows.add(vo);
        model.insertObjectAt(vo, row);
        setRowSelectionInterval(row, row);
        updateButtons();
        for (int i = 0; i < table.getColumnCount(); i++) {
            if (table.isCellEditable(row, i) && !(columns.get(table.convertColumnIndexToModel(i)) instanceof ButtonColumn)) {
                table.editCellAt(row, i);
                table.requestFocusInWindow();
                if (table.getEditorComponent() != null) {
                    table.getEditorComponent().requestFocusInWindow();
                }
                break;
            }
        }
    }

    private void edit() {
        if (mode == Consts.READONLY && model.getRowCount() > 0) {
            setMode(Consts.EDIT);
        }
    }

    private int[] indexes(List<Integer> l) {
        return l.stream().mapToInt(Integer::intValue).toArray();
    }

    /** Saves the new rows (insertRecords) and the changed rows (updateRecords); on success back to read only. */
    public boolean save() {
        if (mode == Consts.READONLY) {
            return true;
        }
        if (!stopEditing(true)) {
            return false;
        }
        List<Integer> ins = new ArrayList<>(), upd = new ArrayList<>();
        ArrayList insVO = new ArrayList(), updVO = new ArrayList(), oldVO = new ArrayList();
        for (int r = 0; r < model.getRowCount(); r++) {
            ValueObject vo = model.getObjectForRow(r);
            if (!newRows.contains(vo) && !oldRows.containsKey(vo)) {
                continue;
            }
            for (Column c : columns) {
                if (c.isColumnRequired() && editable(r, c) && !(c instanceof ButtonColumn) && !(c instanceof CheckBoxColumn)
                        && VOUtil.get(vo, c.getColumnName()) == null) {
                    setRowSelectionInterval(r, r);
                    showError(this, "Obavezan podatak: " + c.getHeaderColumnName());
                    return false;
                }
            }
            if (newRows.contains(vo)) {
                ins.add(r);
                insVO.add(vo);
            } else {
                upd.add(r);
                updVO.add(vo);
                oldVO.add(oldRows.get(vo));
            }
        }
        try {
            if (!ins.isEmpty() && !saved(controller.insertRecords(indexes(ins), insVO), ins)) {
                return false;
            }
            ins.forEach(r -> newRows.remove(model.getObjectForRow(r)));
            if (!upd.isEmpty() && !saved(controller.updateRecords(indexes(upd), oldVO, updVO), upd)) {
                return false;
            }
        } catch (Exception ex) {
            showError(this, ex.toString());
            return false;
        }
        boolean wasEdit = mode == Consts.EDIT;
        newRows.clear();
        oldRows.clear();
        setMode(Consts.READONLY);
        if (wasEdit) {
            controller.afterEditGrid(this);
        }
        return true;
    }

    private boolean saved(Response r, List<Integer> rows) {
        if (r == null || r.isError()) {
            showError(this, r == null ? "No response" : r.getErrorMessage());
            return false;
        }
        if (r instanceof VOListResponse && ((VOListResponse) r).getRows().size() == rows.size()) {
            for (int i = 0; i < rows.size(); i++) {
                Object vo = ((VOListResponse) r).getRows().get(i);
                if (vo instanceof ValueObject && vo != model.getObjectForRow(rows.get(i))) {
                    ValueObject old = model.getObjectForRow(rows.get(i));
                    if (newRows.remove(old)) {
                        newRows.add((ValueObject) vo);
                    }
                    model.setObjectForRow((ValueObject) vo, rows.get(i));
                }
            }
        }
        return true;
    }

    /** Deletes the selected rows after confirmation, beforeDeleteGrid and deleteRecords; then afterDeleteGrid. */
    private void delete() {
        int[] sel = table.getSelectedRows();
        if (mode != Consts.READONLY || sel.length == 0) {
            return;
        }
        if (!silent() && JOptionPane.showConfirmDialog(this, "Da li brišete označene redove?", "Brisanje",
                JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
            return;
        }
        if (!controller.beforeDeleteGrid(this)) {
            return;
        }
        ArrayList vos = new ArrayList();
        for (int r : sel) {
            vos.add(model.getObjectForRow(r));
        }
        Response r;
        try {
            r = controller.deleteRecords(vos);
        } catch (Exception ex) {
            showError(this, ex.toString());
            return;
        }
        if (r == null || r.isError()) {
            showError(this, r == null ? "No response" : r.getErrorMessage());
            return;
        }
        for (int i = sel.length - 1; i >= 0; i--) {
            if (sel[i] < model.getRowCount() && model.getObjectForRow(sel[i]) == vos.get(i)) {
                model.removeObjectAt(sel[i]);
            }
        }
        updateButtons();
        controller.afterDeleteGrid();
    }

    private void filterDialog() {
        List<Column> fc = new ArrayList<>();
        for (Column c : columns) {
            if (c.isColumnFilterable() && c.isColumnVisible()) {
                fc.add(c);
            }
        }
        if (fc.isEmpty() || mode != Consts.READONLY) {
            return;
        }
        String[] ops = {"=", "like", ">=", "<=", "<>"};
        JPanel p = new JPanel(new GridLayout(0, 3, 4, 2));
        List<JComboBox<String>> opBoxes = new ArrayList<>();
        List<JTextField> fields = new ArrayList<>();
        for (Column c : fc) {
            FilterWhereClause w = (FilterWhereClause) filteredColumns.get(c.getColumnName());
            JComboBox<String> op = new JComboBox<>(ops);
            op.setSelectedItem(w != null ? w.getOperator() : c instanceof TextColumn ? "like" : "=");
            String v = w == null || w.getValue() == null ? "" : c.format(w.getValue());
            JTextField f = new JTextField(w != null && "like".equals(w.getOperator()) ? v.replace("%", "") : v, 15);
            p.add(new JLabel(c.getHeaderColumnName()));
            p.add(op);
            p.add(f);
            opBoxes.add(op);
            fields.add(f);
        }
        Object[] options = {"Filtriraj", "Ukloni filter", "Otkaži"};
        int res = JOptionPane.showOptionDialog(this, p, "Filter", JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE, null, options, options[0]);
        if (res != 0 && res != 1) {
            return;
        }
        Map m = new HashMap();
        for (int i = 0; res == 0 && i < fc.size(); i++) {
            String t = fields.get(i).getText().trim(), op = (String) opBoxes.get(i).getSelectedItem();
            if (t.isEmpty()) {
                continue;
            }
            Object v;
            try {
                v = "like".equals(op) ? "%" + t.replace('*', '%') + "%" : fc.get(i).parse(t);
            } catch (Exception ex) {
                showError(this, fc.get(i).getHeaderColumnName() + ": " + t);
                return;
            }
            m.put(fc.get(i).getColumnName(), new FilterWhereClause(fc.get(i).getColumnName(), op, v));
        }
        filteredColumns.clear();
        filteredColumns.putAll(m);
        reloadData();
    }

    /** Writes all rows (every block) to a CSV file: the title set by exportGrid, the headers, then the rows. */
    public void export(File file) throws IOException {
        ExportOptions opts = new ExportOptions();
        GridExportOptions g = new GridExportOptions();
        opts.getComponentsExportOptions().add(g);
        controller.exportGrid(opts);
        while (moreRows) {
            loadNextBlock();
        }
        List<Column> cols = new ArrayList<>();
        for (int i = 0; i < table.getColumnCount(); i++) {
            Column c = columns.get(table.convertColumnIndexToModel(i));
            if (!(c instanceof ButtonColumn)) {
                cols.add(c);
            }
        }
        List<String> lines = new ArrayList<>();
        if (g.getTitle() != null) {
            lines.add(csv(g.getTitle()));
        }
        StringBuilder sb = new StringBuilder();
        for (Column c : cols) {
            sb.append(sb.length() > 0 ? ";" : "").append(csv(c.getHeaderColumnName()));
        }
        lines.add(sb.toString());
        for (ValueObject vo : model.getRows()) {
            sb.setLength(0);
            for (int i = 0; i < cols.size(); i++) {
                sb.append(i > 0 ? ";" : "").append(csv(cols.get(i).format(VOUtil.get(vo, cols.get(i).getColumnName()))));
            }
            lines.add(sb.toString());
        }
        Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
    }

    private static String csv(String s) {
        return s == null ? "" : s.matches("(?s).*[;\"\n\r].*") ? "\"" + s.replace("\"", "\"\"") + "\"" : s;
    }

    private static boolean silent() {
        return "true".equals(System.getProperty("openswing.silent"));
    }

    /** Shows an error to the user, or prints it on stderr when system property openswing.silent is "true". */
    public static void showError(Component parent, String message) {
        if (silent() || java.awt.GraphicsEnvironment.isHeadless()) {
            System.err.println("OpenSwing: " + message);
        } else {
            JOptionPane.showMessageDialog(parent, message, "Greška", JOptionPane.ERROR_MESSAGE);
        }
    }

    /** Text, check box and button cells, coloured and set in the font the grid's controller gives. */
    private class CellRenderer extends DefaultTableCellRenderer {

        @Override
        public Component getTableCellRendererComponent(JTable t, Object value, boolean selected, boolean focus, int row, int column) {
            int mc = t.convertColumnIndexToModel(column);
            Column c = columns.get(mc);
            GridController ctl = t == bottomTable ? bottomController : controller;
            Component comp = t == bottomTable ? null : c.rendererComponent(value);
            if (comp == null) {
                super.getTableCellRendererComponent(t, c.format(value), selected, focus, row, column);
                setHorizontalAlignment(c.getTextAlignment());
                comp = this;
            }
            Color bg = ctl.getBackgroundColor(row, c.getColumnName(), value);
            comp.setBackground(selected && t == table ? t.getSelectionBackground() : bg != null ? bg
                    : mode != Consts.READONLY && t == table && !editable(row, c) ? new Color(235, 235, 235) : t.getBackground());
            comp.setForeground(selected && t == table ? t.getSelectionForeground() : t.getForeground());
            Font f = ctl.getFont(row, c.getColumnName(), value, t.getFont());
            comp.setFont(f != null ? f : t.getFont());
            return comp;
        }
    }
}
