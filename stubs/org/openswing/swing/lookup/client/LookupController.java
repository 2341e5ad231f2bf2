// Stand-in for OpenSwing: LookupController, which validates a code through its LookupDataLocator and copies the looked-up attributes into the parent value object.
package org.openswing.swing.lookup.client;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.util.java.Consts;
import org.openswing.swing.util.java.VOUtil;

public class LookupController {

    /** What happens to the parent's linked attributes when a code is not valid. */
    public static final int ON_INVALID_CODE_CLEAR_CODE = 0, ON_INVALID_CODE_RESTORE_FOCUS = 1, ON_INVALID_CODE_RESTORE_LAST_VALID_CODE = 2;

    private final List<String[]> links = new ArrayList<>();
    private final List<LookupListener> listeners = new ArrayList<>();
    private final Map<String, Boolean> visible = new LinkedHashMap<>();
    private final Map<String, Integer> widths = new HashMap<>();
    private final Map<String, String> headers = new HashMap<>();
    private LookupDataLocator lookupDataLocator;
    private String lookupValueObjectClassName, frameTitle;
    private Dimension framePreferedSize = new Dimension(500, 400);
    private int onInvalidCode = ON_INVALID_CODE_CLEAR_CODE;

    public void setLookupDataLocator(LookupDataLocator lookupDataLocator) {
        this.lookupDataLocator = lookupDataLocator;
    }

    public void setLookupValueObjectClassName(String name) {
        lookupValueObjectClassName = name;
    }

    public Class getLookupValueObjectClass() {
        try {
            return lookupValueObjectClassName == null ? null : Class.forName(lookupValueObjectClassName, true, getClass().getClassLoader());
        } catch (ClassNotFoundException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** lookupAttribute of the found value object is copied into parentAttribute of the parent value object. */
    public void addLookup2ParentLink(String lookupAttribute, String parentAttribute) {
        links.add(new String[]{lookupAttribute, parentAttribute});
    }

    public void addLookupListener(LookupListener l) {
        listeners.add(l);
    }

    public void setVisibleColumn(String attribute, boolean visible) {
        this.visible.put(attribute, visible);
    }

    public void setPreferredWidthColumn(String attribute, int width) {
        widths.put(attribute, width);
    }

    public int getPreferredWidthColumn(String attribute) {
        return widths.getOrDefault(attribute, 100);
    }

    public void setHeaderColumnName(String attribute, String header) {
        headers.put(attribute, header);
    }

    public String getHeaderColumnName(String attribute) {
        return headers.getOrDefault(attribute, attribute);
    }

    /** The pick list's columns: the lookup class's attributes, without those set invisible. */
    public List<String> getVisibleColumns() {
        List<String> c = new ArrayList<>();
        Class k = getLookupValueObjectClass();
        for (String a : k == null ? new ArrayList<String>() : VOUtil.attributes(k)) {
            if (visible.getOrDefault(a, true)) c.add(a);
        }
        return c;
    }

    public void setFramePreferedSize(Dimension size) {
        framePreferedSize = size;
    }

    public Dimension getFramePreferedSize() {
        return framePreferedSize;
    }

    public void setFrameTitle(String title) {
        frameTitle = title;
    }

    public String getFrameTitle() {
        return frameTitle;
    }

    public void setOnInvalidCode(int onInvalidCode) {
        this.onInvalidCode = onInvalidCode;
    }

    public int getOnInvalidCode() {
        return onInvalidCode;
    }

    /**
     * Validates the code through the data locator. With exactly one match its linked attributes are copied into
     * parentVO and true is returned; otherwise false, and with ON_INVALID_CODE_CLEAR_CODE the linked attributes are cleared.
     */
    public boolean validateCode(String code, ValueObject parentVO) {
        for (LookupListener l : listeners) l.beforeLookupAction(parentVO);
        Response r = lookupDataLocator == null ? new ErrorResponse("No lookup data locator") : lookupDataLocator.validateCode(code);
        List rows = r instanceof VOListResponse ? ((VOListResponse) r).getRows()
                : r instanceof VOResponse && ((VOResponse) r).getVo() != null ? List.of(((VOResponse) r).getVo()) : List.of();
        boolean ok = rows.size() == 1;
        if (ok) {
            copyToParent((ValueObject) rows.get(0), parentVO);
        } else if (onInvalidCode == ON_INVALID_CODE_CLEAR_CODE && parentVO != null) {
            for (String[] l : links) VOUtil.set(parentVO, l[1], null);
        }
        for (LookupListener l : listeners) l.codeValidated(ok);
        return ok;
    }

    /** Copies the linked attributes of the picked lookup value object into parentVO and tells the listeners. */
    public void copyToParent(ValueObject lookupVO, ValueObject parentVO) {
        Collection<String> changed = new ArrayList<>();
        for (String[] l : links) {
            if (VOUtil.set(parentVO, l[1], VOUtil.get(lookupVO, l[0]))) changed.add(l[1]);
        }
        for (LookupListener l : listeners) l.codeChanged(parentVO, changed);
    }

    /** The rows of the pick list, filtered and sorted as a grid asks (attribute names). */
    public Response loadLookupData(Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns) {
        if (lookupDataLocator == null) return new ErrorResponse("No lookup data locator");
        return lookupDataLocator.loadData(Consts.FIRST_BLOCK_ACTION, 0, filteredColumns == null ? new HashMap() : filteredColumns,
                currentSortedColumns == null ? new ArrayList() : currentSortedColumns,
                currentSortedVersusColumns == null ? new ArrayList() : currentSortedVersusColumns, getLookupValueObjectClass());
    }
}
