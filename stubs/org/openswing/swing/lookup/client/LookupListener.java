// Stand-in for OpenSwing: LookupListener, told by a LookupController about code validation.
package org.openswing.swing.lookup.client;

import java.util.Collection;

import org.openswing.swing.message.receive.java.ValueObject;

public interface LookupListener {

    void beforeLookupAction(ValueObject parentVO);

    /** After the linked attributes (parentChangedAttributes) were copied into parentVO. */
    void codeChanged(ValueObject parentVO, Collection parentChangedAttributes);

    void codeValidated(boolean validated);

    void forceValidate();
}
