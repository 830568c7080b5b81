/*
 * Stores fixed background, stroke and content colours for a bullet and returns each through the
 * BulletColors composable getters. Equality and hashing cover all three colours, so instances with
 * matching values are interchangeable as Compose inputs.
 */
package com.braredor.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Tells Compose the three colours never change after construction.
 */
@Immutable
class DefaultBulletColors(
    private val backgroundColor: Color,
    private val strokeColor: Color,
    private val contentColor: Color
): BulletColors {

    @Composable
    override fun backgroundColor(): Color {
        return backgroundColor
    }

    @Composable
    override fun contentColor(): Color {
        return contentColor
    }

    @Composable
    override fun strokeColor(): Color {
        return strokeColor
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class before any colour is compared.
        if (other == null || this::class != other::class) return false

        other as DefaultBulletColors

        if (backgroundColor != other.backgroundColor) return false
        if (strokeColor != other.strokeColor) return false
        if (contentColor != other.contentColor) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds in the hashes in the order background, stroke, content, using 31 as the
        // multiplier. Equal instances therefore always hash alike.
        var result = backgroundColor.hashCode()
        result = 31 * result + strokeColor.hashCode()
        result = 31 * result + contentColor.hashCode()
        return result
    }
}
