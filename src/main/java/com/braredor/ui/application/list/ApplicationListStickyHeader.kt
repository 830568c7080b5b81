package com.braredor.ui.application.list

import android.content.Context
import com.braredor.R

/** The label of a section header row ("favorite", "candidate"), in the list and in the toolbar's sticky title. */
object ApplicationListStickyHeader {
    /** While the list refreshes or more pages follow, the label ends in an ellipsis. */
    fun format(title: String?, context: Context, hasMore: Boolean, isRefreshing: Boolean): String? {
        val label = when (title) {
            "favorite" -> context.getString(R.string.sybebex_application_list_parent_section_favorite)
            "candidate" -> context.getString(R.string.sybebex_application_list_parent_section_candidate)
            else -> return null
        }
        return if (hasMore || isRefreshing) "$label…" else label
    }
}
