/*
 * Binds topbar data onto a ScrollTitleHost toolbar and turns that toolbar's navigation clicks into
 * a TopbarPresenter. TopbarHostDefaults holds this shared logic, and ViewTopbarHost sets up a
 * ScrollTitleView over a view, then delegates both methods to it.
 */
package com.braredor.kmm.feature.applicationintent.list.topbar

import android.view.View
import com.braredor.util.toolbar.ScrollTitleHost
import icons.DrawableRes
import kotlinx.coroutines.CoroutineScope

interface TopbarHost {

    val toolbar: ScrollTitleHost

    fun setTopbarData(data: ApplicationIntentListTopbarDataUI?)

    fun createTopbarPresenter(scope: CoroutineScope): TopbarPresenter

    object TopbarHostDefaults {
        fun applyTopbarData(host: TopbarHost, data: ApplicationIntentListTopbarDataUI?) {
            // Null data does nothing, so the toolbar keeps whatever it last showed.
            val view = data ?: return

            host.toolbar.bindTopbarData(view)
        }

        fun createTopbarPresenter(host: TopbarHost, scope: CoroutineScope): TopbarPresenter {
            return TopbarPresenter(
                host.toolbar.navigationClicks(scope).events()
            )
        }
    }

    class ViewTopbarHost(
        view: View
    ) : TopbarHost {
        /**
         * This setup runs once when the host is built, before any topbar data is bound.
         */
        override val toolbar: ScrollTitleHost = ScrollTitleHost.ScrollTitleView(view).apply {
            setupActionBar(null, "", DrawableRes.ic_arrow_back)
            bindViewHolder(null, null, null)
        }

        override fun setTopbarData(data: ApplicationIntentListTopbarDataUI?) =
            TopbarHostDefaults.applyTopbarData(this, data)

        override fun createTopbarPresenter(scope: CoroutineScope): TopbarPresenter =
            TopbarHostDefaults.createTopbarPresenter(this, scope)
    }
}
