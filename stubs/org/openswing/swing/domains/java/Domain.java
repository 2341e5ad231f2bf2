// Stand-in for OpenSwing: Domain, a named list of code/description pairs shown by combo boxes.
package org.openswing.swing.domains.java;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Domain implements Serializable {

    private final String domainId;
    private final List<Object[]> pairs = new ArrayList<>();

    public Domain(String domainId) {
        this.domainId = domainId;
    }

    public String getDomainId() {
        return domainId;
    }

    public void addDomainPair(Object code, String description) {
        pairs.add(new Object[]{code, description});
    }

    /** The {code, description} pairs in the order they were added. */
    public List<Object[]> getPairs() {
        return pairs;
    }
}
