/*
 * Gives a recycler list a theme-colored refresh layout and a check that reports whether the list
 * is at its top or hidden. The companion SwipeRefreshStyler holds the coloring extension and small
 * helpers that act on a SwipeRefreshLayout. RecyclerStateViewDefaults holds the empty-state check.
 * RecyclerStateViewImpl resolves its views and a linear layout manager lazily, on first access.
 */
package com.braredor.ui.card.carddynamic

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.braredor.ui.util.createLinearLayoutManager
import com.braredor.ui.widget.WrapperLinearLayoutManager
import com.braredor.util.getInfoColor
import com.braredor.util.getSecondaryTextColor
import com.braredor.util.getSubtitleColor
import res.ViewIds

interface RecyclerStateView {
    val recyclerView: RecyclerView
    val layoutManager: WrapperLinearLayoutManager
    val refreshLayout: SwipeRefreshLayout?

    fun shouldShowEmptyState(): Boolean

    companion object SwipeRefreshStyler {
        fun SwipeRefreshLayout.applyThemeColors() {
            // Without a context no color can be resolved, so the layout keeps its current colors.
            val layoutContext = context ?: return
            setProgressBackgroundColorSchemeColor(layoutContext.getInfoColor())
            // The spinner disc takes the info color, and its arc cycles between the subtitle and
            // secondary text colors.
            setColorSchemeColors(layoutContext.getSubtitleColor(), layoutContext.getSecondaryTextColor())
        }

        // The form the smart alert list calls: the refresh layout takes the theme colors.
        fun setupRefresh(layout: SwipeRefreshLayout) = layout.applyThemeColors()

        /** Stops the refresh spinner of a list that now shows something else. */
        fun hide(layout: SwipeRefreshLayout) {
            layout.isRefreshing = false
        }

        /** The plain state view over the list views under [view]. */
        fun Default(view: View): RecyclerStateView = RecyclerStateViewImpl(view)
    }

    object RecyclerStateViewDefaults {
        // True when the layout manager reports position 0 or either view is not shown
        fun shouldShowEmptyState(self: RecyclerStateView): Boolean {
            // Example: with the first fully visible position at 3 and both views VISIBLE, the
            // result is false. An empty list reports NO_POSITION (-1), so it gives true only
            // through a hidden view. A null refreshLayout compares as not VISIBLE, which makes the
            // result always true.
            return self.layoutManager.findFirstCompletelyVisibleItemPosition() == 0 ||
                self.refreshLayout?.visibility != View.VISIBLE ||
                self.recyclerView.visibility != View.VISIBLE
        }

        fun applyRefreshStyle(self: RecyclerStateView) {
            self.refreshLayout?.applyThemeColors()
        }
    }

    class RecyclerStateViewImpl(view: View) : RecyclerStateView {
        private val refreshLayoutLazy = lazy { view.findViewById<SwipeRefreshLayout?>(ViewIds.listRefresh) }
        private val recyclerViewLazy = lazy { view.findViewById<RecyclerView>(ViewIds.listRecycler) }
        private val layoutManagerLazy = lazy { view.context.createLinearLayoutManager() }

        init {
            // Reading refreshLayout here resolves its lazy lookup at construction. The recycler
            // and the layout manager stay unresolved until they are first read.
            applyRefreshStyle()
        }

        fun applyRefreshStyle() {
            RecyclerStateViewDefaults.applyRefreshStyle(this)
        }

        override val recyclerView: RecyclerView
            get() = recyclerViewLazy.value

        override val layoutManager: WrapperLinearLayoutManager
            get() = layoutManagerLazy.value

        override val refreshLayout: SwipeRefreshLayout?
            get() = refreshLayoutLazy.value

        override fun shouldShowEmptyState(): Boolean {
            return RecyclerStateViewDefaults.shouldShowEmptyState(this)
        }
    }
}
