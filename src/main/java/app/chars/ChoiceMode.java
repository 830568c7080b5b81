/*
 * Two choice modes, Default and None, with their entries exposed through a Kotlin entries list
 * built once from values().
 */
package app.chars;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ChoiceMode {
    Default,
    None;

    @NotNull
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(ChoiceMode.values());

    @NotNull
    public static EnumEntries<ChoiceMode> getEntries() {
        return $ENTRIES;
    }
}
