package com.braredor.kmm.feature.applied.bottomsheet

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.braredor.kmm.feature.history.apply.list.sybebex.ApplyListItems.Item.ApplyListItem
import com.braredor.ui.sybebex.list.viewholder.application.DetailViewHolder
import com.braredor.ui.sybebex.list.viewholder.cover.BaseCoverViews
import com.braredor.ui.details.common.ItemView
import com.braredor.ui.util.inflate
import layout.LayoutIds
import app.intent.RoadSolutionListener

internal interface AppliedBsSecondaryItemContract {

    val detailsView: ItemView
    val coverView: BaseCoverViews
    val applicationView: DetailViewHolder

    /**
     * Bind the [ApplyListItem] to the layout views
     * @param item : the [ApplyListItem], ignored when null
     */
    fun bindItem(item: ApplyListItem?) {

        // A null item returns before touching any view, so the holder keeps showing whatever it
        // was bound to last.
        if (item == null) return

        detailsView.updateItemView(item.details)

        coverView.bindCover(item.cover)

        applicationView.bindDetail(item.application)
    }

    /**
     * Bind the [RoadSolutionListener] reference
     * @param roadListener : events adapter interface reference
     */
    fun setRoadListener(roadListener: RoadSolutionListener) {

        detailsView.bindEvents(roadListener)
        coverView.bindEvents()
        // Unlike the primary contract, the application view here also receives the listener, so
        // detail events reach it.
        applicationView.bindEvents(roadListener)

    }

    /**
     * The concrete implementation of an [AppliedBsSecondaryItemContract], backed by a RecyclerView.ViewHolder.
     * @param view : the inflated item layout
     */
    class ViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view),
        AppliedBsSecondaryItemContract {
        /**
         * Each wrapper is built on first access and then reused for every later bind of this
         * holder.
         */
        override val detailsView: ItemView by lazy { ItemView.ItemViewHolder(view) }
        override val coverView: BaseCoverViews by lazy { BaseCoverViews.BaseCoverViewHolder(view) }
        override val applicationView: DetailViewHolder by lazy {
            DetailViewHolder.DetailViewHolderImpl(view)
        }
    }

    /**
     * Inflates the item layout into a [ViewHolder]
     */
    companion object FACTORY {

        fun create(
            parent: ViewGroup
        ): ViewHolder {
            val view: View = parent.inflate(LayoutIds.INFLATABLE_HISTORY_LIST_ITEM_APPLIED_BS_SECONDARY)
            return ViewHolder(view)
        }
    }

}
