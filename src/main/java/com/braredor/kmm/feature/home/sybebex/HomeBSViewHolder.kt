/*
 * Binds a BelviNex home item to a row made of a details part and a cover part. The factory
 * inflates the row layout and wraps it in the implementation, whose two parts are built lazily
 * from the same root view the first time they are used.
 */
package com.braredor.kmm.feature.home.sybebex

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.braredor.ui.sybebex.list.viewholder.cover.BaseCoverViews
import com.braredor.ui.details.common.ItemView
import com.braredor.ui.util.inflate2
import app.intent.RoadSolutionListener
import res.LayoutIds

interface HomeBSViewHolder {
    val detailsHolder : ItemView
    val coverHolder : BaseCoverViews

    /**
     * A null item leaves both views as they were, which is what happens when the adapter's cast
     * fails.
     */
    fun bindItem(item: HomeItem.BelviNex?, context: Context) {
        item?.run {
            detailsHolder.bind(coverDataUI)
            coverHolder.applyStatus(dayDataUI)
        }
    }

    /**
     * The adapter calls this once at holder creation, so the cover labels are reset only then, not
     * on each bind.
     */
    fun setListener(listener: RoadSolutionListener) {
        detailsHolder.setListener(listener)
        coverHolder.resetLabels()
    }

    companion object Factory {
        fun create(parent: ViewGroup): RecyclerView.ViewHolder = parent
            .inflate2(LayoutIds.itemHomeSybebex)
            .let { it as ViewGroup }
            .run { HomeBSViewHolderImpl(this) }
    }

    class HomeBSViewHolderImpl(
        view: ViewGroup
    ) : RecyclerView.ViewHolder(view),
        HomeBSViewHolder {

        /**
         * The lazy delegate is first read inside setListener during creation, so it is built right
         * after inflation.
         */
        override val detailsHolder: ItemView by lazy { ItemView.ItemViewHolder(view) }
        override val coverHolder: BaseCoverViews by lazy { BaseCoverViews.BaseCoverViewHolder(view) }
    }
}
