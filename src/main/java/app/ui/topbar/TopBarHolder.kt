/*
 * Binds top-bar data to a RecyclerView row. TopBarViewHolder wraps its view in a ToolbarHost,
 * inflates the menu once, and passes binding and click observation to the shared TopBarBinder.
 * Binding shows the app bar, sends the data to the toolbar and sets the action view's visibility.
 * It then stores the data through setTopBarState.
 */
package app.ui.topbar

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.braredor.kmm.feature.details.sybebex.topbar.SybebexTopbarDataUI
import com.braredor.kmm.ui.isVisible
import com.braredor.util.toolbar.NavigationFlow
import com.braredor.util.toolbar.ToolbarHost
import kotlinx.coroutines.CoroutineScope
import topbar.MenuIds
import topbar.ViewIds

internal interface TopBarHolder {

    val toolbar: ToolbarHost

    fun observe(scope: CoroutineScope): NavigationFlow
    fun bindTopBar(data: SybebexTopbarDataUI?)
    fun setTopBarState(data: SybebexTopbarDataUI?)

    object TopBarBinder {

        fun bindTopBar(holder: TopBarHolder, data: SybebexTopbarDataUI?) {
            // With null data the bar is left exactly as it was: its visibility, its contents and
            // the stored state.
            data ?: return

            with(holder) {
                toolbar.appBar.visibility = View.VISIBLE
                toolbar.bindTopbarData(data)
                // A hidden action view keeps its space in the menu.
                toolbar.toolbar.menu
                    .findItem(ViewIds.actionItem)
                    .actionView
                    ?.visibility = if (data.itemLoadingDisplay.isVisible) View.VISIBLE else View.INVISIBLE
                setTopBarState(data)
            }
        }

        // Returns the toolbar's navigation-click flow, collected in the given scope.
        fun observe(holder: TopBarHolder, scope: CoroutineScope) = holder
            .toolbar
            .navigationClicks(scope)
    }

    class TopBarViewHolder(
        view: View,
    ) : RecyclerView.ViewHolder(view),
        TopBarHolder {

        override val toolbar: ToolbarHost = ToolbarHost.ToolbarHostView(view)

        /**
         * The last data passed to bindTopBar, written through setTopBarState.
         */
        private var topBarState: SybebexTopbarDataUI? = null

        init {
            // The menu must exist before bindTopBar looks up ViewIds.actionItem in it, so it is
            // inflated once here rather than on every bind.
            toolbar.toolbar.inflateMenu(MenuIds.topBarMenu)
        }

        override fun observe(scope: CoroutineScope): NavigationFlow {
            return TopBarBinder.observe(this, scope)
        }

        override fun bindTopBar(data: SybebexTopbarDataUI?) {
            TopBarBinder.bindTopBar(this, data)
        }

        override fun setTopBarState(data: SybebexTopbarDataUI?) {
            topBarState = data
        }
    }
}
