/* Stand-in for OpenSwing's TextColumn: a grid column of text. */
package org.openswing.swing.table.columns.client;

public class TextColumn extends Column {

    private int maxCharacters;

    public void setMaxCharacters(int maxCharacters) {
        this.maxCharacters = maxCharacters;
    }

    @Override
    public Object parse(String text) throws Exception {
        if (maxCharacters > 0 && text != null && text.length() > maxCharacters) {
            throw new IllegalArgumentException("max " + maxCharacters);
        }
        return super.parse(text);
    }
}
