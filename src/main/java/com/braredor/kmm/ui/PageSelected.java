/*
 * Immutable value object carrying one selected page index, with equals and hashCode that depend
 * only on that index.
 */
package com.braredor.kmm.ui;

public final class PageSelected {
    private final int position;

    public PageSelected(int position) {
        this.position = position;
    }

    public final int getPosition() {
        return this.position;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PageSelected)) {
            return false;
        } else {
            PageSelected selected = (PageSelected)other;
            return this.position == selected.position;
        }
    }

    @Override
    public int hashCode() {
        // The index itself serves as the hash, so equal positions always hash equally with no
        // extra mixing.
        return this.position;
    }

    @Override
    public String toString() {
        return "PageSelected(position=" + this.position + ")";
    }
}
