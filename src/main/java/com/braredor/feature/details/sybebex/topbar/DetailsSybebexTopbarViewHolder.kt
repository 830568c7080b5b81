package com.braredor.feature.details.sybebex.topbar

import android.view.View
import app.ui.topbar.TopBarHolder
import com.braredor.kmm.feature.details.sybebex.topbar.SybebexTopbarDataUI
import com.braredor.util.toolbar.NavigationFlow
import com.braredor.util.toolbar.ToolbarHost
import kotlinx.coroutines.CoroutineScope

/** The sybebex details top bar as DetailsSybebexActivity drives it, over TopBarHolder. */
interface DetailsSybebexTopbarViewHolder {

    fun toolbar(): ToolbarHost

    /** The navigation (close) icon's clicks. */
    fun events(scope: CoroutineScope): NavigationFlow

    fun render(data: SybebexTopbarDataUI?)

    class Impl(view: View) : DetailsSybebexTopbarViewHolder {
        private val holder = TopBarHolder.TopBarViewHolder(view)

        override fun toolbar(): ToolbarHost = holder.toolbar

        override fun events(scope: CoroutineScope): NavigationFlow = holder.observe(scope)

        override fun render(data: SybebexTopbarDataUI?) = holder.bindTopBar(data)
    }
}
