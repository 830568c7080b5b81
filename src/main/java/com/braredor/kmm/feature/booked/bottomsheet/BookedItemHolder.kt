/*
 * Fills one booked row from a BookItem.BelviNex by handing each of its seven data parts to a
 * matching section view, and wires those sections to the listeners passed in. The ViewHolder
 * supplies the sections, each built lazily from the row's root view, and the companion factory
 * inflates that root from a layout. Section property names do not match the view types they hold,
 * so check the type before changing a binding.
 */
package com.braredor.kmm.feature.booked.bottomsheet

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.intent.RoadSolutionListener
import com.braredor.kmm.feature.common.sybebex.CalendarEntryView
import com.braredor.kmm.feature.common.sybebex.PhotoHeaderView
import com.braredor.kmm.feature.common.sybebex.DetailView as ReviewSection
import com.braredor.kmm.feature.common.sybebex.RoadInfoView
import com.braredor.kmm.feature.common.sybebex.RoadView
import com.braredor.kmm.feature.history.book.list.sybebex.BookItem
import com.braredor.ui.sybebex.list.viewholder.cover.BaseCoverViews
import com.braredor.ui.details.common.ItemView
import com.braredor.ui.util.inflate2
import layouts.LayoutIds
import review.ReviewListener

/**
 * Binds one sybebex row across seven sections. Implementations supply the sections, and this
 * interface fixes the bind and listener order.
 */
internal interface BookedItemHolder{
    val detailsSection : ItemView
    val coverHolder : BaseCoverViews
    val reviewSection  : ReviewSection
    val roadSection : PhotoHeaderView
    val photoSection  : RoadView
    val priceSection  : RoadInfoView
    val ratingSection   : CalendarEntryView
    fun setItem(item : BookItem.BelviNex?){
        // A null item binds nothing, so a recycled holder keeps showing the row it was last bound
        // to.
        if(item == null){
            return
        }
        // Each section reads only its own part of the item, and this first access also creates the
        // lazy section.
        detailsSection.bind(item.coverDataUI)
        coverHolder.applyStatus(item.dayDataUI)
        reviewSection.bind(item.reviewDataUI)
        roadSection.bind(item.mapDataUI)
        photoSection.bind(item.contactDataUI)
        priceSection.bind(item.payBSDataUI)
        ratingSection.bind(item.calendarDataUI)
    }
    /**
     * Every section that takes a listener gets the same RoadSolutionListener, and only the review
     * section also receives the ReviewListener.
     */
    fun setListeners(reviewListener : ReviewListener,roadSolutionListener : RoadSolutionListener
    ){
        detailsSection.setListener(roadSolutionListener)
        // The cover section takes no listener, so this step resets its labels instead.
        coverHolder.resetLabels()
        reviewSection.setListeners(roadSolutionListener, reviewListener)
        priceSection.bindListener(roadSolutionListener)
        roadSection.bindListener(roadSolutionListener)
        photoSection.setListener(roadSolutionListener)
        ratingSection.setListener(roadSolutionListener)
    }

    /**
     * Sections are created lazily from the row root, so each holder builds a section at most once
     * and reuses it across rebinds.
     */
    class BookedItemViewHolder(view: View) : RecyclerView.ViewHolder(view), BookedItemHolder{
        override val detailsSection : ItemView by lazy {      ItemView.ItemViewHolder(view) }
        override val coverHolder : BaseCoverViews by lazy {      BaseCoverViews.BaseCoverViewHolder(view)  }
        override val reviewSection : ReviewSection by lazy {      ReviewSection.DetailViewImpl(view) }
        override val roadSection : PhotoHeaderView by lazy {     PhotoHeaderView.PhotoHeaderViewImpl(view) }
        override val photoSection: RoadView by lazy {   RoadView.RoadViewImpl(view) }
        override val priceSection : RoadInfoView by lazy { RoadInfoView.RoadInfoViewImpl(view) }
        override val ratingSection : CalendarEntryView by lazy {      CalendarEntryView.CalendarEntryHolder(view) }

    }

    companion object  {
        /**
         * Inflates the booked-row layout against the parent and wraps its root in a new holder;
         * setListeners still has to be called on it.
         */
        fun create( parent : ViewGroup) : BookedItemViewHolder {
            val root = parent.inflate2(LayoutIds.itemBookedBs)
            return BookedItemViewHolder(root)
        }
    }

}
