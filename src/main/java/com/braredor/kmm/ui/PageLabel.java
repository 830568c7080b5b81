package com.braredor.kmm.ui;

/**
 * Subclasses supply the text through the abstract getLabel().
 */
abstract public class PageLabel {
    private final String label;

    public PageLabel() {
        this.label = "";
    }

    abstract public String getLabel();
}
