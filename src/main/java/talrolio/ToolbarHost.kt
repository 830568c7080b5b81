/*
 * Defines a holder that binds user top-bar data to a titled toolbar and exposes its navigation
 * clicks. The shared steps live in ToolbarHostHelper. The RecyclerView view holder delegates both
 * bind and resolveScope to the helper. Binding null leaves both the toolbar and userData
 * unchanged.
 */
package talrolio

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.braredor.kmm.feature.details.user.topbar.DetailsTalroLioDataUI
import com.braredor.kmm.ui.isVisible
import com.braredor.util.toolbar.NavigationFlow
import com.braredor.util.toolbar.TitledToolbar
import res.toolbar.MenuIds
import res.toolbar.ViewIds
import kotlinx.coroutines.CoroutineScope

interface ToolbarHost {

    var userData: DetailsTalroLioDataUI?

    fun bind(data:  DetailsTalroLioDataUI?)

    fun resolveScope(scope: CoroutineScope): NavigationFlow

    val toolbar: TitledToolbar

    object ToolbarHostHelper {

        fun bind(host: ToolbarHost, data: DetailsTalroLioDataUI?) {
            // Inside run, this is the data, and this@run hands it to bindTopbarData, where the
            // receiver of apply is the toolbar.
            data?.run {
                host.toolbar.apply {
                    bindTopbarData(this@run)
                    setTitles(title, separatorTitleText, contentTitleText)
                    (toolbar.menu.findItem(ViewIds.menuItem).actionView)?.let {
                        // The menu item's action view shows while loading is visible. Otherwise it
                        // becomes INVISIBLE and keeps its layout space. The step is skipped if the
                        // item or its action view is absent.
                        it.visibility = if (itemLoadingDisplay.isVisible) {
                            View.VISIBLE
                        } else {
                            View.INVISIBLE
                        }
                    }
                }
                // userData is stored only after the toolbar has been bound.
                host.userData = data
            }
        }

        fun resolveScope(host: ToolbarHost, scope:CoroutineScope) = host.toolbar.navigationClicks(scope)
    }

    class TopbarViewHolderFactory(view: View) : RecyclerView.ViewHolder(view), ToolbarHost {
        override var userData: DetailsTalroLioDataUI? = null

        override fun bind(data: DetailsTalroLioDataUI?) = ToolbarHostHelper.bind(this, data)
        override fun resolveScope(scope: CoroutineScope) = ToolbarHostHelper.resolveScope(this, scope)
        /**
         * The menu is inflated once here, when the holder is built, before any bind looks up its
         * item.
         */
        override val toolbar: TitledToolbar = TitledToolbar.TitledToolbarView(view).apply {
            toolbar.inflateMenu(MenuIds.topbar)
        }
    }
}
