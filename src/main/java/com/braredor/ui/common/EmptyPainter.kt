/*
 * A painter that draws nothing but reports a square intrinsic size taken from the given Dp.
 * Equality and hash use both the size and the url, so two empty painters match only when both
 * fields agree.
 */
package com.braredor.ui.common

import androidx.compose.runtime.Immutable
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize

@Immutable
class EmptyPainter(
    private val size: Dp,
    private val url: String?
): Painter() {

    /**
     * The Dp value is truncated to a whole number and used directly as the size, without a density
     * conversion. For example, 24.7.dp gives a 24 by 24 size.
     */
    override val intrinsicSize: Size
        get() = IntSize(size.value.toInt(), size.value.toInt()).toSize()

    /**
     * The draw body is empty, so layouts reserve the space but nothing is painted.
     */
    override fun DrawScope.onDraw() {}

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmptyPainter) return false

        if (size != other.size) return false
        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        var result = size.hashCode()
        // A null url contributes 0 to the hash, which matches equals treating two null urls as
        // equal.
        result = 31 * result + (url?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EmptyPainter(size=$size, url=$url)"
    }


}
