// Stand-in for OpenSwing: FilterButton.
package org.openswing.swing.client;

public class FilterButton extends GenericButton {
    public FilterButton() {
        super("Filter");
    }
}
