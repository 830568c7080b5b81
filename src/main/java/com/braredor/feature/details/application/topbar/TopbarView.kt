/*
 * Drives the details-application topbar shown in a RecyclerView row. The holder inflates the
 * topbar menu once. render then passes data to the shared defaults, which set the titles, the
 * contact icon and the loading indicator, and keep the data in eventUI. createEventUI turns
 * toolbar clicks into flows. Contact clicks read eventUI when the click happens, so they use the
 * last rendered data.
 */
package com.braredor.feature.details.application.topbar

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.braredor.kmm.feature.details.application.topbar.TopbarDataUI
import com.braredor.kmm.ui.isVisible
import com.braredor.ui.util.toIconResId
import com.braredor.util.behavior.itemClicks
import com.braredor.util.toolbar.TitledToolbar
import h5.MenuIds
import h5.ViewIds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

interface TopbarView {

    val toolbar: TitledToolbar

    var eventUI: TopbarDataUI?

    fun render(data: TopbarDataUI?)

    fun createEventUI(scope: CoroutineScope): DetailsApplicationTopbarEventUI

    class TopbarViewHolder(containerView: View)
        : RecyclerView.ViewHolder(containerView)
            , TopbarView {

        override val toolbar: TitledToolbar = TitledToolbar.TitledToolbarView(containerView)
        /**
         * Holds the last data passed to bind and stays null until bind first receives non-null
         * data.
         */
        override var eventUI: TopbarDataUI? = null


        init {
            // The menu must be inflated before bind runs, because bind looks up itemContact and
            // itemLoading in it.
            toolbar.toolbar.inflateMenu(MenuIds.detailsApplicationTopbar)
        }

        override fun render(data: TopbarDataUI?) {
            TopbarViewDefaults.bind(this, data)
        }

        override fun createEventUI(scope: CoroutineScope): DetailsApplicationTopbarEventUI {
            return TopbarViewDefaults.createEventUI(this, scope)
        }
    }

    // Shared implementation used by TopbarView implementations.
    companion object TopbarViewDefaults {
        /**
         * Null data leaves both the toolbar and eventUI as they were.
         */
        fun bind(view: TopbarView, data: TopbarDataUI?) {
            data?.let { _data ->
                view.toolbar.bindTopbarData(_data)
                view.toolbar.setTitles(
                        _data.title,
                        _data.separatorTitleText,
                        _data.contentTitleText
                )
                // The icon changes only when the mapping gives a resource id; otherwise the
                // current icon stays.
                _data.itemContactIcon.toIconResId()?.let { _iconResId ->
                    view.toolbar.toolbar.menu.findItem(ViewIds.itemContact).setIcon(_iconResId)
                }
                // Uses GONE so the hidden loading view takes no space; items without an action
                // view are skipped.
                view.toolbar.toolbar.menu.findItem(ViewIds.itemLoading).actionView?.let {
                    it.visibility = if (_data.itemLoadingDisplay.isVisible) View.VISIBLE else View.GONE
                }

                // Stored last so that later contact clicks emit this data's contact road.
                view.eventUI = _data
            }
        }

        fun createEventUI(view: TopbarView, scope: CoroutineScope): DetailsApplicationTopbarEventUI {
            return DetailsApplicationTopbarEventUI(
                    navigationIconEventUI = view.toolbar.navigationClicks(scope).navigationIconEvent,
                    // Emits the current contact road each time the contact item is clicked.
                    onRoad = view.toolbar.toolbar.itemClicks()
                            .filter { it.itemId == ViewIds.itemContact }
                            .map {
                                // Emits null if a click arrives before any data has been bound.
                                view.eventUI?.itemContactRoad
                            }
            )
        }
    }
}
