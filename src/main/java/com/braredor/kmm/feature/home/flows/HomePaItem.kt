/*
 * Holds one home list row's section views and feeds them listeners and data. HomePaItem declares
 * the sections and provides two default methods: bindListeners hands the click, request and review
 * listeners to each section, and bindItem passes each field of a BelviNex to its section.
 * HomePaViewHolder implements the interface over an inflated row and builds each section lazily,
 * so the first call to either bind method does the view lookups. The companion's create is how a
 * holder is built from a parent.
 */
package com.braredor.kmm.feature.home.flows

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.braredor.kmm.feature.common.sybebex.SybebexView
import com.braredor.kmm.feature.common.sybebex.InfoSection
import com.braredor.kmm.feature.common.sybebex.ItemViewHolder
import com.braredor.kmm.feature.common.sybebex.RequestStatusView
import com.braredor.kmm.feature.common.sybebex.DetailView as ReviewSection
import com.braredor.kmm.feature.common.sybebex.RoadView
import com.braredor.ui.sybebex.list.viewholder.cover.BaseCoverViews
import com.braredor.ui.sybebex.list.viewholder.cover.CoverPhotoViews
import com.braredor.ui.details.common.ItemView
import com.braredor.ui.util.inflate2
import ui.cover.CoverHolder
import app.itembinding.ListItemBinder
import app.intent.ConfigListener
import app.intent.RoadSolutionListener
import resources.LayoutIds
import resources.ViewIds
import review.ReviewListener

interface HomePaItem {

    val detailsSection: ItemView
    val coverPhotoSection: CoverPhotoViews
    val coverSection: BaseCoverViews
    val requestSection: RequestStatusView
    val actionsSection: RoadView
    val topsSection: ListItemBinder
    val roadSection: InfoSection
    val priceSection: ReviewSection
    val container: ViewGroup
    val primaryPanel: CoverHolder
    val secondaryPanel: CoverHolder
    val expandSection: SybebexView
    val reviewSection: ItemViewHolder

    /**
     * Three listeners arrive, and most sections get the general one; requestSection gets only
     * requestListener, and priceSection gets both the general one and reviewListener.
     */
    fun bindListeners(
        listener: RoadSolutionListener,
        requestListener: ConfigListener,
        reviewListener: ReviewListener
    ) {
        detailsSection.setListener(listener)
        coverPhotoSection.setClickListener(listener)

        // coverSection takes no listener here; its labels are reset instead, so each call to
        // bindListeners clears them.
        coverSection.resetLabels()
        requestSection.setListener(requestListener)

        actionsSection.setListener(listener)
        topsSection.setListener(listener)
        roadSection.setRoadListener(listener)
        priceSection.setListeners(listener, reviewListener)
        primaryPanel.bindListener(listener)
        secondaryPanel.bindListener(listener)
        reviewSection.setListener(listener)
        expandSection.setListener(listener)
    }

    /**
     * A null item returns before any binding, so every section keeps whatever it showed from its
     * last bind.
     */
    fun bindItem(item: HomePaItem2.BelviNex?) {
        if (null == item) {
            return
        }

        detailsSection.bind(item.coverDataUI)
        coverPhotoSection.bindModel(item.stateDataUI)

        coverSection.applyStatus(item.dayDataUI)
        requestSection.bind(item.favoriteDataUI)

        actionsSection.bind(item.contactDataUI)
        topsSection.setItem(item.applicationBookedDataUI)

        roadSection.bind(item.payPADataUI)
        priceSection.bind(item.reviewDataUI)

        expandSection.bind(item.seenByDataUI)

        reviewSection.bind(item.seeApplicationsDataUI)
        // The panels block is shown only when there is a first unbooked application
        container.visibility =
            if (item.applicationUnbooked1DataUI == null) View.GONE else View.VISIBLE
        // When applicationUnbooked1DataUI is null the safe call passes null and the panels sit
        // inside the hidden container; with only the first present, e.g. unbooked1 set and
        // unbooked2 null, the container is visible and secondaryPanel still receives null.
        primaryPanel.bindCover(item.applicationUnbooked1DataUI?.infoDataUI)
        secondaryPanel.bindCover(item.applicationUnbooked2DataUI?.infoDataUI)
    }

    /**
     * Every section is a lazy property, built the first time it is read and then reused for each
     * later bind of this holder.
     */
    class HomePaViewHolder(view: View) : RecyclerView.ViewHolder(view), HomePaItem {
        override val detailsSection: ItemView by lazy { ItemView.ItemViewHolder(view) }
        override val coverPhotoSection: CoverPhotoViews by lazy { CoverPhotoViews.CoverPhotoViewHolder(view) }
        override val coverSection: BaseCoverViews by lazy { BaseCoverViews.BaseCoverViewHolder(view) }
        override val requestSection: RequestStatusView by lazy { RequestStatusView.RequestStatusViewImpl(view) }
        override val actionsSection: RoadView by lazy { RoadView.RoadViewImpl(view) }
        /**
         * Unlike most sections, which take the whole row view, this binder wraps only the subview
         * found by ViewIds.topsSection.
         */
        override val topsSection: ListItemBinder by lazy {
            ListItemBinder.ViewListItemBinder(
                view.findViewById(ViewIds.topsSection)
            )
        }
        override val roadSection: InfoSection by lazy { InfoSection.RoadViewImpl(view) }
        override val priceSection: ReviewSection by lazy { ReviewSection.DetailViewImpl(view) }
        /**
         * Narrowed to LinearLayout from the interface's ViewGroup, so the view found by
         * ViewIds.container is used as that type.
         */
        override val container: LinearLayout by lazy { view.findViewById(ViewIds.container) }
        /**
         * The lookup runs inside container, so reading primaryPanel first forces container's own
         * lazy lookup.
         */
        override val primaryPanel: CoverHolder by lazy {
            CoverHolder.CoverHolderImpl(
                container.findViewById(
                    ViewIds.primaryPanel
                )
            )
        }
        override val secondaryPanel: CoverHolder by lazy {
            CoverHolder.CoverHolderImpl(
                container.findViewById(
                    ViewIds.secondaryPanel
                )
            )
        }
        override val expandSection: SybebexView by lazy { SybebexView.SybebexViewHolder(view) }
        override val reviewSection: ItemViewHolder by lazy {
            ItemViewHolder.ItemViewHolderImpl(
                view
            )
        }
    }

    companion object {

        /**
         * Inflates LayoutIds.homePaItem against parent and wraps the result; the sections are not
         * built until first read.
         */
        fun create(parent: ViewGroup): HomePaViewHolder {
            return HomePaViewHolder(
                view = parent.inflate2(LayoutIds.homePaItem)
            )
        }
    }
}
