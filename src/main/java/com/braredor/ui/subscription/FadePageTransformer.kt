/*
 * Fades the ViewPager pages tagged 2 or 3 by how far they sit from the center.
 */
package com.braredor.ui.subscription

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

class FadePageTransformer : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        // Pages without an Int tag are left untouched.
        val positionInt = page.tag as? Int ?: return
        // Only the pages tagged 2 and 3 fade while swiping
        if (positionInt == 2 || positionInt == 3) {
            // position is 0 at the center and ±1 one page away: 0.25 gives alpha 0.75, and
            // anything past ±1 is fully transparent.
            page.alpha = when (position) {
                in -1f..1f -> 1f- abs(position)
                else -> 0f
            }
        }
    }

    companion object
}
