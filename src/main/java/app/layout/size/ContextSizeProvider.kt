/*
 * Supplies a square size from the display metrics.
 */
package app.layout.size

import android.content.Context
import kotlin.math.max

data class ContextSizeProvider(
    val context: Context
) : SizeProvider {
    override suspend fun getSize(): Size2 {
        val dm = context.resources.displayMetrics
        // For example, 1080 by 2340 pixels gives 2340 for both sides.
        val w = Dimension.Px(max(dm.widthPixels, dm.heightPixels))
        return Size2(width = w, height = w)
    }
}
