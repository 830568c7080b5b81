/*
 * Immutable value object for one pager scroll event, holding a page index, a fractional offset and
 * a pixel offset, with equals, hashCode and toString all based on those three fields.
 */
package com.braredor.kmm.ui;

public final class PageScrolled {
    private final int position;
    private final float positionOffset;
    private final int positionOffsetPixels;

    public PageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        this.positionOffsetPixels = positionOffsetPixels;
    }

    public final int getPosition() {
        return this.position;
    }

    public final float getPositionOffset() {
        return this.positionOffset;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PageScrolled)) {
            return false;
        } else {
            PageScrolled scrolled = (PageScrolled)other;
            if (this.position != scrolled.position) {
                return false;
            } else if (Float.compare(this.positionOffset, scrolled.positionOffset) != 0) {
                return false;
            } else {
                return this.positionOffsetPixels == scrolled.positionOffsetPixels;
            }
        }
    }

    @Override
    public int hashCode() {
        int result = this.position;
        int offsetBits = Float.floatToIntBits(this.positionOffset);
        // The usual 31-multiplier mix: position 2, offset 0.0f (bits 0) and pixels 5 give
        // (2*31+0)*31+5 = 1927.
        return (result * 31 + offsetBits) * 31 + this.positionOffsetPixels;
    }

    @Override
    public String toString() {
        return "PageScrolled(position=" + this.position + ", positionOffset=" + this.positionOffset + ", positionOffsetPixels=" + this.positionOffsetPixels + ")";
    }
}
