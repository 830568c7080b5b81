/*
 * Implements BBSButtonColors with six fixed colours, choosing the enabled or the disabled value
 * for each slot. Each getter is composable and returns a State. equals and hashCode compare all
 * six colours, so two instances built with the same values are equal.
 */
package com.braredor.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

class DefaultButtonColors(
    private val enabledBackground: Color,
    private val enabledOutline: Color,
    private val enabledContent: Color,
    private val disabledBackground: Color,
    private val disabledOutline: Color,
    private val disabledContent: Color
) : BBSButtonColors {

    @Composable
    override fun backgroundColor(enabled: Boolean): State<Color> {
        // rememberUpdatedState keeps one State per call site and updates its value on each
        // recomposition. Flipping enabled from true to false therefore changes the value from
        // enabledBackground to disabledBackground.
        return rememberUpdatedState(
            newValue = if (enabled) enabledBackground else disabledBackground,
        )
    }

    @Composable
    override fun contentColor(enabled: Boolean): State<Color> {
        return rememberUpdatedState(
            newValue = if (enabled) enabledContent else disabledContent,
        )
    }

    /**
     * The border uses the outline pair: enabledOutline when enabled, otherwise disabledOutline.
     */
    @Composable
    override fun borderColor(enabled: Boolean): State<Color> {
        return rememberUpdatedState(
            newValue = if (enabled) enabledOutline else disabledOutline,
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class must match exactly, so a subclass instance never equals a DefaultButtonColors.
        if (javaClass != other?.javaClass) return false

        other as DefaultButtonColors

        if (enabledBackground != other.enabledBackground) return false
        if (enabledOutline != other.enabledOutline) return false
        if (enabledContent != other.enabledContent) return false
        if (disabledBackground != other.disabledBackground) return false
        if (disabledOutline != other.disabledOutline) return false
        if (disabledContent != other.disabledContent) return false

        return true
    }

    override fun hashCode(): Int {
        // All six colours are combined with the multiplier 31, matching the fields that equals
        // compares.
        var result = enabledBackground.hashCode()
        result = 31 * result + enabledOutline.hashCode()
        result = 31 * result + enabledContent.hashCode()
        result = 31 * result + disabledBackground.hashCode()
        result = 31 * result + disabledOutline.hashCode()
        result = 31 * result + disabledContent.hashCode()
        return result
    }
}
