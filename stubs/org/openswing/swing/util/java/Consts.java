// Stand-in for OpenSwing: constants shared by forms, grids and QueryUtil.
package org.openswing.swing.util.java;

public class Consts {
    /** Form and grid modes. */
    public static final int READONLY = 0, INSERT = 1, EDIT = 2;
    /** Text forms of boolean true/false in the database. */
    public static final String YES = "Y", NO = "N";
    /** Grid load actions: rows from 0; from startIndex on; the block before startIndex; the last block. */
    public static final int FIRST_BLOCK_ACTION = 0, NEXT_BLOCK_ACTION = 1, PREVIOUS_BLOCK_ACTION = 2, LAST_BLOCK_ACTION = 3;
}
