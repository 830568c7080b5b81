/*
 * Holds a fixed background and content color for a top bar and returns them unchanged from its
 * composable getters. Equality, hash and toString all use both colors, so instances built with the
 * same pair match.
 */
package com.braredor.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
class DefaultTopbarColors internal constructor(
    private val backgroundColor: Color,
    private val contentColor: Color,
): BBSTopbarColors {

    @Composable
    override fun backgroundColor(): Color {
        return backgroundColor
    }

    @Composable
    override fun contentColor(): Color {
        return contentColor
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class is final, so this type check matches only other DefaultTopbarColors instances.
        if (other !is DefaultTopbarColors) return false

        if (backgroundColor != other.backgroundColor) return false
        if (contentColor != other.contentColor) return false

        return true
    }

    /**
     * The hash is background times 31 plus content, so the order of the two colors matters.
     */
    override fun hashCode(): Int {
        var result = backgroundColor.hashCode()
        result = 31 * result + contentColor.hashCode()
        return result
    }

    override fun toString(): String {
        return "DefaultTopbarColors(backgroundColor=$backgroundColor, contentColor=$contentColor)"
    }

}
