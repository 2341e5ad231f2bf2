/* Stand-in for OpenSwing's VOResponse: a successful call that returns one object (a value object or a tree model). */
package org.openswing.swing.message.receive.java;

public class VOResponse extends Response {

    private final Object vo;

    public VOResponse(Object vo) {
        this.vo = vo;
    }

    public Object getVo() {
        return vo;
    }

    @Override
    public boolean isError() {
        return false;
    }
}
