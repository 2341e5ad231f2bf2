// Stand-in for OpenSwing: Resources, the translations of one language.
package org.openswing.swing.internationalization.java;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Resources implements Serializable {

    private final Map<String, String> texts;

    public Resources(Map<String, String> texts) {
        this.texts = texts == null ? new HashMap<>() : texts;
    }

    /** The translation of the key, or the key itself when it has none. */
    public String getResource(String key) {
        String t = key == null ? null : texts.get(key);
        return t == null ? key : t;
    }
}
