/*
 * Two theme variants, BRAND and NORMAL, with a cached entries list built once from values().
 */
package com.braredor.ui.theme;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ThemeVariant {
    BRAND,
    NORMAL;

    private static final EnumEntries<ThemeVariant> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ThemeVariant> getEntries() {
        return ENTRIES;
    }
}
