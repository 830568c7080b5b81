package com.braredor.feature.details.user.topbar

import android.view.View
import com.braredor.kmm.feature.details.user.topbar.DetailsTalroLioDataUI
import com.braredor.util.toolbar.TitledToolbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * The user details top bar: the back icon and the name that takes the title's place as the
 * profile row scrolls away. The last rendered data is kept for the saved state.
 */
interface DetailsTalroLioViewHolder {

    val toolbar: TitledToolbar
    val userData: DetailsTalroLioDataUI?

    fun bind(data: DetailsTalroLioDataUI?)

    class Events(val navigationClicks: Flow<Unit>)

    fun bindEvents(scope: CoroutineScope): Events = Events(toolbar.navigationClicks(scope).navigationIconEvent)

    class TopbarViewHolderFactory(containerView: View) : DetailsTalroLioViewHolder {

        override val toolbar: TitledToolbar = TitledToolbar.TitledToolbarView(containerView)
        override var userData: DetailsTalroLioDataUI? = null
            private set

        override fun bind(data: DetailsTalroLioDataUI?) {
            // Null data keeps the toolbar as it is.
            data ?: return
            toolbar.bindTopbarData(data)
            toolbar.setTitles(data.title, data.separatorTitleText, data.contentTitleText)
            userData = data
        }
    }
}
