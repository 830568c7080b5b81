package com.braredor.kmm.ui;

abstract public class PageDescriptor {
    private final String label;
    private final Icon state;

    /**
     * state is final and set only here, so getState() always returns Icon.NONE.
     */
    public PageDescriptor() {
        this.label = "";
        this.state = Icon.NONE;
    }

    public Icon getState() {
        return this.state;
    }

    abstract public String getTitle();
}
