/*
 * Holds the position bias of one star and randomly picked animation values, all chosen once when
 * the star is constructed. Equality and hashing use only biasX and biasY. As a result, two stars
 * at the same position are equal even when their delay, size, duration, offset or visibility
 * differ.
 */
package com.braredor.ui.review.post

import com.braredor.kmm.ui.Display
import com.braredor.util.randomInRange

class ShootingStar(val biasX: Float, val biasY: Float) {
    val delay: Float = (0..700).randomInRange() * 5f
    val size: Float = listOf(8f, 12f, 16f, 20f, 24f, 28f, 32f).random()
    val duration: Long = (0L..700L).random()
    val offset: Long = (0L..300L).random()
    /**
     * Visibility can change after construction and is not part of equality.
     */
    var visibility: Display = com.braredor.kmm.ui.Display.HIDDEN

    override fun hashCode(): Int {
        var result = biasX.hashCode()
        result = 31 * result + biasY.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShootingStar) return false

        if (biasX.compareTo(other.biasX) != 0) return false
        if (biasY.compareTo(other.biasY) != 0) return false

        return true
    }

   override fun toString(): String {
        return "ShootingStar(biasX=$biasX, biasY=$biasY)"
    }


}
