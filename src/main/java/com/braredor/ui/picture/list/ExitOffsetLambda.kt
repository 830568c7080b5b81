/*
 * Gives the exit slide target: 240 pixels up at any size, so the icon rises away.
 */
package com.braredor.ui.picture.list

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

internal object ExitOffsetLambda : (IntSize) -> IntOffset {

    override fun invoke(currentOffset: IntSize): IntOffset {
        return IntOffset(0, -240)
    }

}
