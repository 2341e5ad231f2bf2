/*
 * Window manager of the start: keeps the program's two windows (the work area and the navigator) by
 * id, so that WindowManager.getDefault().findTopComponent finds them outside the NetBeans platform.
 */
package org.alrorex.start;

import java.awt.Frame;
import java.awt.Image;
import java.beans.PropertyChangeListener;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import javax.swing.Action;
import org.openide.nodes.Node;
import org.openide.windows.Mode;
import org.openide.windows.TopComponent;
import org.openide.windows.TopComponentGroup;
import org.openide.windows.WindowManager;
import org.openide.windows.Workspace;

/**
 * Answers only the lookups the program uses: windows registered by id are found by id or by
 * identity, getMainWindow gives the frame Main sets, and every mode, workspace, group and
 * window-event request gets null, an empty value or no action.
 */
public class StartWindowManager extends WindowManager {

    /**
     * Keyed by id; registering an id again replaces its window, and one window may sit under
     * several ids.
     */
    private final Map<String, TopComponent> prozori = new HashMap<String, TopComponent>();
    private Frame glavniProzor;

    /**
     * Package-private, so only code in org.alrorex.start registers windows, as Main.pokreni does
     * for the work area and navigator.
     */
    void registruj(String id, TopComponent tc) {
        prozori.put(id, tc);
    }

    void setGlavniProzor(Frame frame) {
        glavniProzor = frame;
    }

    @Override
    public TopComponent findTopComponent(String id) {
        return prozori.get(id);
    }

    @Override
    protected String topComponentID(TopComponent tc, String preferredID) {
        // Searches by identity and returns the key of the first match, or the caller's preferredID
        // for an unregistered window; when one window has two ids, which is found depends on
        // HashMap order.
        for (Map.Entry<String, TopComponent> e : prozori.entrySet()) {
            if (e.getValue() == tc) {
                return e.getKey();
            }
        }
        return preferredID;
    }

    @Override
    public Frame getMainWindow() {
        return glavniProzor;
    }

    @Override
    protected boolean topComponentIsOpened(TopComponent tc) {
        // isShowing is true only while the component is in a displayed window, so a window built
        // but not yet shown counts as closed.
        return tc.isShowing();
    }

    @Override
    public Mode findMode(String name) {
        // No modes exist here, so callers get null for any name.
        return null;
    }

    @Override
    public Mode findMode(TopComponent tc) {
        return null;
    }

    @Override
    public Set<? extends Mode> getModes() {
        return Collections.emptySet();
    }

    @Override
    public void updateUI() {
    }

    @Override
    protected Component createTopComponentManager(TopComponent c) {
        return null;
    }

    @Override
    public Workspace createWorkspace(String name, String displayName) {
        return null;
    }

    @Override
    public Workspace findWorkspace(String name) {
        return null;
    }

    @Override
    public Workspace[] getWorkspaces() {
        return new Workspace[0];
    }

    @Override
    public void setWorkspaces(Workspace[] workspaces) {
    }

    @Override
    public Workspace getCurrentWorkspace() {
        return null;
    }

    @Override
    public TopComponentGroup findTopComponentGroup(String name) {
        return null;
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener l) {
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener l) {
    }

    /**
     * Open, close, activation and visibility requests have no effect; the windows appear only
     * through the split pane Main builds.
     */
    @Override
    protected void topComponentOpen(TopComponent tc) {
    }

    @Override
    protected void topComponentClose(TopComponent tc) {
    }

    @Override
    protected void topComponentRequestActive(TopComponent tc) {
    }

    @Override
    protected void topComponentRequestVisible(TopComponent tc) {
    }

    @Override
    protected void topComponentDisplayNameChanged(TopComponent tc, String displayName) {
    }

    @Override
    protected void topComponentHtmlDisplayNameChanged(TopComponent tc, String htmlDisplayName) {
    }

    @Override
    protected void topComponentToolTipChanged(TopComponent tc, String toolTip) {
    }

    @Override
    protected void topComponentIconChanged(TopComponent tc, Image icon) {
    }

    @Override
    protected void topComponentActivatedNodesChanged(TopComponent tc, Node[] activatedNodes) {
    }

    @Override
    protected Action[] topComponentDefaultActions(TopComponent tc) {
        // No window has default actions.
        return new Action[0];
    }
}
