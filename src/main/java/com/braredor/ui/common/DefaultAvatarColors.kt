/*
 * Stores a fixed background and content colour for an avatar and returns them through the
 * AvatarColors composable getters. Equality and hashing are value based, so two instances built
 * from the same colours count as equal.
 */
package com.braredor.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Marks the fields as never changing after construction, which lets Compose treat an equal
 * instance as unchanged input.
 */
@Immutable
class DefaultAvatarColors(
    private val backgroundColor: Color,
    private val contentColor: Color,
) : AvatarColors {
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
        // Compares the exact runtime classes, so an object of any other class is never equal even
        // if it exposes the same colours.
        if (other == null || this::class != other::class) return false

        other as DefaultAvatarColors

        if (backgroundColor != other.backgroundColor) return false
        if (contentColor != other.contentColor) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the two colour hashes with the usual 31 multiplier, in the same field order
        // that equals compares.
        var result = backgroundColor.hashCode()
        result = 31 * result + contentColor.hashCode()
        return result
    }

    override fun toString(): String {
        return "DefaultAvatarColors(backgroundColor=$backgroundColor, contentColor=$contentColor)"
    }
}
