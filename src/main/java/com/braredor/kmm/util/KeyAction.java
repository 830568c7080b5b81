/*
 * Three key actions, decrement, increment and update, with getEntries returning one cached Kotlin
 * EnumEntries list in declaration order.
 */
package com.braredor.kmm.util;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum KeyAction {
    KEY_DECREMENT,
    KEY_INCREMENT,
    KEY_UPDATE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private KeyAction() {
    }

    public static EnumEntries<KeyAction> getEntries() {
        return $ENTRIES;
    }
}
