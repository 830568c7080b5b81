package com.braredor.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * Halves the horizontal fling velocity before RecyclerView handles it, so sideways flings travel
 * less far while vertical flings are unchanged.
 */
class FlyingRecyclerView(
    context: Context,
    attrs: AttributeSet
) : RecyclerView(context, attrs) {

    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        return super.fling(
            (velocityX * 0.5).toInt(),
            velocityY
        )
    }
}
