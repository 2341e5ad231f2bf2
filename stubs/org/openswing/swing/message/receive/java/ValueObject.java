/* Stand-in for OpenSwing's ValueObject: the marker type of every value object bound to forms and grids. */
package org.openswing.swing.message.receive.java;

import java.io.Serializable;

public interface ValueObject extends Serializable, Cloneable {
}
