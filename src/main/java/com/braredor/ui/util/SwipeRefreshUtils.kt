/*
 * Colors a SwipeRefreshLayout spinner: the circle background takes the context's info color, and
 * the arrow cycles between its subtitle and secondary text colors. With no context, nothing
 * changes.
 */
package com.braredor.ui.util

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.braredor.util.getInfoColor
import com.braredor.util.getSecondaryTextColor
import com.braredor.util.getSubtitleColor
import com.braredor.util.infoColor
import com.braredor.util.secondaryTextColor
import com.braredor.util.subtitleColor

internal fun SwipeRefreshLayout.applyRefreshColors() {
    context?.let { context ->
        setProgressBackgroundColorSchemeColor(context.infoColor)
        setColorSchemeColors(context.subtitleColor, context.secondaryTextColor)
    }
}
