/* Stand-in for OpenSwing's Response: the result of a controller's or data locator's call. */
package org.openswing.swing.message.receive.java;

import java.io.Serializable;

public abstract class Response implements Serializable {

    public abstract boolean isError();

    public String getErrorMessage() {
        return null;
    }
}
