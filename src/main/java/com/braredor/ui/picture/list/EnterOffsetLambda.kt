/*
 * Gives the enter slide offset: always zero, so the icon enters in place.
 */
package com.braredor.ui.picture.list

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

internal object EnterOffsetLambda : (IntSize) -> IntOffset {

    override fun invoke(currentOffset: IntSize): IntOffset {
        return IntOffset(0, 0)
    }

}
