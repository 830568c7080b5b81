/*
 * Holds the state shown by the cover subject chip: whether the chip is shown, its label, and
 * whether it is styled as an active tag. Equality and hashing cover all three fields, so two
 * instances built separately from the same inputs compare equal.
 */
package com.braredor.ui.sybebex.component.info.cover.subject

import com.braredor.kmm.ui.Display

class InfoCoverSubjectData(
    val layoutDisplay: Display,
    val tagText: String,
    val isTagEnabled: Boolean,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InfoCoverSubjectData) return false

        val that = other
        if (layoutDisplay != that.layoutDisplay) return false
        if (tagText != that.tagText) return false
        return isTagEnabled == that.isTagEnabled
    }

    override fun hashCode(): Int {
        var result = layoutDisplay.hashCode()
        result = 31 * result + tagText.hashCode()
        result = 31 * result + isTagEnabled.hashCode()
        return result
    }

    override fun toString(): String {
        return "InfoCoverSubjectDataUI(" +
                "layoutDisplay=$layoutDisplay, " +
                "tagText=$tagText, " +
                "isTagEnabled=$isTagEnabled" +
                ")"
    }
}
