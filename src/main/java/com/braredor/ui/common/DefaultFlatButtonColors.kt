/*
 * Holds the enabled and disabled content colors for a flat button and exposes the one that matches
 * the enabled flag as Compose State. Both colors take part in equality and hashing.
 */
package com.braredor.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

@Stable
class DefaultFlatButtonColors internal constructor(
    private val enabledContentColor: Color,
    private val disabledContentColor: Color,
) : BBSFlatButtonColors {

    @Composable
    override fun contentColor(enabled: Boolean): State<Color> {
        // rememberUpdatedState keeps the same State object at this call site and swaps its value
        // when enabled changes, so readers of the State see the new color after recomposition.
        return rememberUpdatedState(newValue = if (enabled) enabledContentColor else disabledContentColor)
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DefaultFlatButtonColors

        if (enabledContentColor != other.enabledContentColor) return false
        if (disabledContentColor != other.disabledContentColor) return false

        return true
    }

    /**
     * The two colors are combined with the usual 31 multiplier, so swapping them gives a different
     * hash.
     */
    override fun hashCode(): Int {
        var result = enabledContentColor.hashCode()
        result = 31 * result + disabledContentColor.hashCode()
        return result
    }
}
