/*
 * Shows one application row in the bottom sheet through three sub-views (details, cover, status)
 * built over the same row view. The listener is wired once when the holder is created, and each
 * later bind splits an application item into its details, cover and status parts and hands each
 * part to the matching sub-view. ViewHolder keeps no logic of its own and hands both calls to
 * Defaults, and the companion inflates the row layout and wraps it.
 */
package com.braredor.kmm.feature.applied.bottomsheet

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.braredor.kmm.feature.history.apply.list.sybebex.ApplyListItems
import com.braredor.ui.sybebex.list.viewholder.application.StatusViewHolder
import com.braredor.ui.sybebex.list.viewholder.cover.BaseCoverViews
import com.braredor.ui.details.common.ItemView
import com.braredor.ui.util.inflate2
import app.intent.RoadSolutionListener
import res.LayoutIds

interface ApplicationItemView {
    fun bindRoadListener(roadListener: RoadSolutionListener)
    fun bindRoad(application: ApplyListItems.Content.ApplicationItem?)

    val coverView: BaseCoverViews
    val detailsView: ItemView
    val applicationView: StatusViewHolder

    object Defaults {
        fun bindRoadListener(
            view: ApplicationItemView,
            roadListener: RoadSolutionListener,
        ) {
            view.detailsView.setRoadListener(
                roadListener,
            )
            // Cover labels are reset here rather than in bindRoad, and the adapter calls this once
            // per holder at creation, so the reset does not repeat on each rebind.
            view.coverView.resetLabels()
            view.applicationView.setListener(roadListener)
        }

        fun bindRoad(view: ApplicationItemView, application: ApplyListItems.Content.ApplicationItem?) {
            // A null item binds nothing, so every sub-view keeps what it last showed; the adapter
            // passes null whenever the row's item is not an ApplicationItem.
            application?.let {
                view.detailsView
                    .bindDetails(
                        it.details,
                    )
                view.coverView.applyStatus(
                    it.cover,
                )
                view.applicationView.bind(it.status)
            }
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view), ApplicationItemView {
        /**
         * Each sub-view wrapper is built from the same root view on first access, not when the
         * holder is constructed.
         */
        private val detailsLazy by lazy {
            ItemView.ItemViewHolder(view)
        }

        private val coverLazy by lazy {
            BaseCoverViews.BaseCoverViewHolder(view)
        }
        private val applicationLazy by lazy {
            StatusViewHolder.StatusViewHolderImpl(view)
        }
        override fun bindRoadListener(roadListener: RoadSolutionListener) = Defaults.bindRoadListener(this, roadListener)

        override fun bindRoad(application: ApplyListItems.Content.ApplicationItem?) = Defaults.bindRoad(this, application)
        override val coverView: BaseCoverViews get() = coverLazy
        override val detailsView: ItemView get() = detailsLazy
        override val applicationView: StatusViewHolder get() = applicationLazy
    }

    companion object {
        fun create(parent: ViewGroup): ViewHolder {
            // The returned holder forwards no clicks until bindRoadListener has been called on it.
            val view = parent.inflate2(LayoutIds.APPLIED_BS_ITEM)
            return ViewHolder(view)
        }
    }
}
