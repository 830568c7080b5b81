package com.braredor.ui.review

import com.braredor.ui.DebugPreferences

object ReviewUtils {
    /** The debug switch that shows the app review page. */
    fun isReviewVisible(): Boolean = DebugPreferences.isEnabled("app_review_visible")

    fun setReviewVisible(visible: Boolean) = DebugPreferences.setEnabled("app_review_visible", visible)
}
