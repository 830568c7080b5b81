/*
 * Four surface levels, with their entries list built once from values() and cached.
 */
package com.braredor.ui.theme;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SurfaceLevel {
    PANEL,
    GROUND,
    BRAND,
    ACTIVE;

    private static final EnumEntries<SurfaceLevel> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<SurfaceLevel> getEntries() {
        return ENTRIES;
    }
}
