// Stand-in for OpenSwing: client-side copy of the shared constants.
package org.openswing.swing.util.client;

public class Consts extends org.openswing.swing.util.java.Consts {
}
