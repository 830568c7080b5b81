/*
 * Two-state visibility flag, HIDDEN or VISIBLE, whose toString prefixes the enum name and whose
 * getEntries returns one cached Kotlin EnumEntries list.
 */
package com.braredor.kmm.ui;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Display {
    HIDDEN,
    VISIBLE;

    /**
     * Built once at class load from values(), so getEntries returns the same list, in declaration
     * order, on every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private Display() {
    }

    @Override
    public String toString() {
        String text;
        switch (this) {
            case HIDDEN:
                text = "Display.HIDDEN";
                break;
            case VISIBLE:
                text = "Display.VISIBLE";
                break;
            // Never reached for the two constants; it throws Kotlin's NoWhenBranchMatchedException
            // only if a constant exists without a case above.
            default:
                throw new NoWhenBranchMatchedException();
        }

        return text;
    }

    public static EnumEntries<Display> getEntries() {
        return $ENTRIES;
    }
}
