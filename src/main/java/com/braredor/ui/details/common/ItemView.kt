/*
 * Renders a sybebex cover's UI data into a view: image, title, subtitle, id text and a group of
 * tag chips. It also sends taps to a RoadSolutionListener and prepares shared-element transitions
 * toward the details screen. ItemView declares the view accessors and behaviours. ItemViewHolder
 * finds its child views lazily under one root view and hands its non-trivial work to the stateless
 * ItemViewHelper, which reaches every view only through the ItemView accessors. The holder keeps
 * the last bound data and a busy flag. Click handlers read the data at tap time, so they act on
 * whatever bind stored last. setListener should run before bind, because Android's
 * setOnClickListener makes a view clickable again and would undo the clickable states that bind
 * sets.
 */
package com.braredor.ui.details.common

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.account.SybebexCoverType
import app.sybebex.summary.CommonSybebexCoverDataUI as SybebexCoverDataUI
import app.intent.RoadSolutionListener
import app.navigation2.DetailsNavigator
import com.braredor.kmm.ui.isVisible
import com.braredor.ui.util.applyTypeface
import com.braredor.ui.util.postDelayedToHandler
import com.braredor.ui.util.setImageForData
import com.braredor.util.image.ImageLoader
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import detailsres.DetailViewIds
import detailsres.TransitionIds
import itemres.ViewIds
import androidx.core.util.Pair as TransitionPair
import tagsres.ChipIds
import tagsres.ColorRes2
import tagsres.StringIds

/**
 * The accessor methods expose each child view so ItemViewHelper can read and write them on any
 * implementation.
 */
interface ItemView {
    fun image(): ImageView
    fun chipGroup(): ChipGroup
    fun priceChip(): Chip
    fun categoryChip(): Chip
    fun fullChip(): Chip
    fun pastDueChip(): Chip
    fun archivedChip(): Chip
    fun hiddenChip(): Chip
    fun favoriteChip(): Chip
    fun subjectChip(): Chip
    fun titleText(): TextView
    fun subtitleText(): TextView
    fun idText(): TextView
    fun view(): View
    fun clickTarget(): View
    /**
     * Stores the data without touching any view; bind is what updates the views and then calls
     * this.
     */
    fun setData(data: SybebexCoverDataUI?)
    fun data(): SybebexCoverDataUI?

    //region busy management
    fun isBusy(): Boolean
    /**
     * The flag gates root-card taps so that a double tap does not solve the same road twice.
     */
    fun setBusy(busy: Boolean)
    //endregion busy management

    fun setListener(listener: RoadSolutionListener)
    // The pinned cover of the sybebex details: folded to its title while the list is scrolled,
    // unfolded again at the top.
    fun collapse() {
        chipGroup().visibility = View.GONE
        subtitleText().visibility = View.GONE
    }
    /**
     * Sets both views back to VISIBLE whether or not they were shown before collapse.
     */
    fun expand(context: Context) {
        chipGroup().visibility = View.VISIBLE
        subtitleText().visibility = View.VISIBLE
    }
    fun bind(data: SybebexCoverDataUI?)

    /**
     * True when the image top and the chip group bottom both lie inside the list's height; see
     * ItemViewHelper.isInVisibleRange.
     */
    fun isVisibleIn(recyclerView: RecyclerView): Boolean
    fun sharedElements(): List<TransitionPair<*, *>>
    fun setTransitionNames(context: Context)
    fun clearTransitionNames()
    fun transitionData(data: SybebexCoverDataUI?, recyclerView: RecyclerView): DetailsNavigator.SybebexTransitionData

    /**
     * Binds to one inflated root view. Each child view is resolved on first use, and every
     * behaviour beyond the plain getters goes through ItemViewHelper with this holder as the
     * ItemView.
     */
    class ItemViewHolder constructor(private val rootView: View) : ItemView {
        override fun view(): View = rootView
        override fun chipGroup(): ChipGroup = chipGroup
        override fun priceChip(): Chip = priceChip
        override fun categoryChip(): Chip = categoryChip
        override fun fullChip(): Chip = fullChip
        override fun pastDueChip(): Chip = pastDueChip
        override fun archivedChip(): Chip = archivedChip
        override fun hiddenChip(): Chip = hiddenChip
        override fun favoriteChip(): Chip = favoriteChip
        override fun subjectChip(): Chip = subjectChip
        override fun titleText(): TextView = titleText
        override fun subtitleText(): TextView = subtitleText
        override fun idText(): TextView = idText
        override fun clickTarget(): View = clickTarget
        override fun image(): ImageView = image

        /**
         * Last data passed to bind. bind reads it back to decide whether the image must reload,
         * and the click handlers read it.
         */
        private var currentData: SybebexCoverDataUI? = null
        /**
         * findViewById runs only on the first access of each property, and the result is reused
         * for the rest of the holder's life.
         */
        private val clickTarget: View by lazy { rootView.findViewById(ViewIds.clickTarget) }
        private val image: ImageView by lazy { rootView.findViewById(ViewIds.image) }
        private val chipGroup: ChipGroup by lazy { rootView.findViewById(ChipIds.chipGroup) }
        private val priceChip: Chip by lazy { rootView.findViewById(ChipIds.priceChip) }
        private val categoryChip: Chip by lazy { rootView.findViewById(ChipIds.categoryChip) }
        private val fullChip: Chip by lazy { rootView.findViewById(ChipIds.fullChip) }
        private val pastDueChip: Chip by lazy { rootView.findViewById(ChipIds.pastDueChip) }
        private val archivedChip: Chip by lazy { rootView.findViewById(ChipIds.archivedChip) }
        private val hiddenChip: Chip by lazy { rootView.findViewById(ChipIds.hiddenChip) }
        private val favoriteChip: Chip by lazy { rootView.findViewById(ChipIds.favoriteChip) }
        private val subjectChip: Chip by lazy { rootView.findViewById(ChipIds.subjectChip) }
        private val titleText: TextView by lazy { rootView.findViewById(ViewIds.titleText) }
        private val subtitleText: TextView by lazy { rootView.findViewById(DetailViewIds.subtitleText) }
        private val idText: TextView by lazy { rootView.findViewById(ViewIds.idText) }

        override fun data(): SybebexCoverDataUI? = currentData

        override fun setData(data: SybebexCoverDataUI?) {
            currentData = data
        }

        //region busy management
        private var busyFlag: Boolean = false
        /**
         * Changed only by onRootClick in ItemViewHelper, which sets it and clears it after a
         * delay.
         */
        override fun isBusy(): Boolean = busyFlag
        override fun setBusy(isBusy: Boolean) {
            busyFlag = isBusy
        }
        //endregion busy management

        override fun setListener(listener: RoadSolutionListener) {
            ItemViewHelper.setListeners(this, listener)
        }

        override fun bind(data: SybebexCoverDataUI?) {
            ItemViewHelper.bind(this, data)
        }

        override fun isVisibleIn(recyclerView: RecyclerView): Boolean {
            return ItemViewHelper.isInVisibleRange(this, recyclerView)
        }

        override fun transitionData(
            data: SybebexCoverDataUI?,
            recyclerView: RecyclerView
        ): DetailsNavigator.SybebexTransitionData {
            // Uses the data passed in, not currentData; the visibility flag is measured against
            // the given list at call time.
            return ItemViewHelper.transitionData(this, data, recyclerView)
        }

        override fun sharedElements(): List<TransitionPair<*, *>> {
            return ItemViewHelper.sharedElements(this)
        }

        override fun setTransitionNames(context: Context) {
            ItemViewHelper.setTransitionNames(this, context)
        }

        override fun clearTransitionNames() {
            ItemViewHelper.clearTransitionNames(this)
        }
    }

    object ItemViewHelper {
        /**
         * Applies the typeface to all eight chips. Only six chips, the card and the image get
         * click listeners; the price and hidden chips stay without one.
         */
        fun setListeners(itemView: ItemView, listener: RoadSolutionListener) {
            listOf(
                itemView.priceChip(),
                itemView.categoryChip(),
                itemView.fullChip(),
                itemView.hiddenChip(),
                itemView.favoriteChip(),
                itemView.subjectChip(),
                itemView.archivedChip(),
                itemView.pastDueChip()
            ).applyTypeface()
            // Each lambda captures itemView, not the data, so a recycled holder routes taps using
            // whatever data was bound most recently.
            itemView.clickTarget().setOnClickListener { onRootClick(itemView, listener) }
            itemView.fullChip().setOnClickListener { onFullTagClick(itemView, listener) }
            itemView.archivedChip().setOnClickListener { onArchivedTagClick(itemView, listener) }
            itemView.pastDueChip().setOnClickListener { onPastDueTagClick(itemView, listener) }
            itemView.categoryChip().setOnClickListener { onCategoryTagClick(itemView, listener) }
            itemView.favoriteChip().setOnClickListener { onFavoriteTagClick(itemView, listener) }
            itemView.subjectChip().setOnClickListener { onSubjectTagClick(itemView, listener) }
            itemView.image().setOnClickListener { onImageClick(itemView, listener) }
        }

        /**
         * Returns before touching the busy flag when nothing is bound or the data has no cover
         * road, so such taps never lock the card.
         */
        private fun onRootClick(itemView: ItemView, listener: RoadSolutionListener) {
            val data = itemView.data() ?: return
            val road = data.coverRoad ?: return

            // While busy, further taps are dropped. For example, a second tap arriving before the
            // delayed reset does nothing.
            if (itemView.isBusy()) return
            itemView.setBusy(true)
            listener.onRoadSolved(road)
            // The reset is posted after the listener call, so the lock lasts at least the 500L
            // delay measured from this tap.
            postDelayedToHandler(500L) { itemView.setBusy(false) }
        }

        private fun onFullTagClick(itemView: ItemView, listener: RoadSolutionListener) {
            // The road may be null here. bind disables the chip whenever its road is null, so a
            // disabled chip does not deliver this click.
            listener.onRoadSolved(itemView.data()?.fullTagRoad)
        }

        private fun onArchivedTagClick(itemView: ItemView, listener: RoadSolutionListener) {
            listener.onRoadSolved(itemView.data()?.archivedTagRoad)
        }

        private fun onPastDueTagClick(itemView: ItemView, listener: RoadSolutionListener) {
            listener.onRoadSolved(itemView.data()?.pastDueTagRoad)
        }

        private fun onCategoryTagClick(itemView: ItemView, listener: RoadSolutionListener) {
            listener.onRoadSolved(itemView.data()?.categoryTagRoad)
        }

        private fun onFavoriteTagClick(itemView: ItemView, listener: RoadSolutionListener) {
            listener.onRoadSolved(itemView.data()?.favoriteTagRoad)
        }

        private fun onSubjectTagClick(itemView: ItemView, listener: RoadSolutionListener) {
            listener.onRoadSolved(itemView.data()?.subjectTagRoad)
        }

        private fun onImageClick(itemView: ItemView, listener: RoadSolutionListener) {
            // Only a ParentImage carries a road. For IlluImage the cast yields null, and bind
            // makes the image non-clickable in that case.
            val ui = itemView.data()?.imageDataUI as? SybebexCoverDataUI.ImageDataUI.ParentImage
            listener.onRoadSolved(ui?.road)
        }

        /**
         * Null data leaves every view as it was, including content from a previous bind. The
         * stored data is replaced only at the very end.
         */
        fun bind(itemView: ItemView, data: SybebexCoverDataUI?) {
            data ?: return

            val coverTypeColor = data.sybebexCoverType.chipColorRes()

            // The when is exhaustive over the two ImageDataUI kinds handled here, and it sets
            // clickability for both kinds.
            when (val ui = data.imageDataUI) {
                is SybebexCoverDataUI.ImageDataUI.ParentImage -> {
                    val previousData = itemView.data()?.imageDataUI as? SybebexCoverDataUI.ImageDataUI.ParentImage
                    // This compares against the data stored by the previous bind, so rebinding the
                    // same URL, for example after a list update, skips a fresh avatar load.
                    if (ui.imageUrl != previousData?.imageUrl) {
                        ImageLoader.loadSmallAvatar(ui.imageUrl, itemView.image(), true)
                    }
                    // The image is clickable only when the parent image has a road. This mirrors
                    // the null check in onImageClick.
                    itemView.image().isClickable = ui.road != null
                }
                is SybebexCoverDataUI.ImageDataUI.IlluImage -> {
                    itemView.image().setImageForData(ui)
                    itemView.image().isClickable = false
                }
            }

            itemView.titleText().text = data.titleText
            itemView.subtitleText().text = data.subtitleText
            itemView.priceChip().text = data.priceTagText
            itemView.categoryChip().text = data.categoryTagText
            // The category and subject chips share one background color, derived from the cover
            // type by chipColorRes.
            itemView.categoryChip().setChipBackgroundColorResource(coverTypeColor)
            itemView.categoryChip().isClickable = data.categoryTagRoad != null
            itemView.categoryChip().isEnabled = data.categoryTagRoad != null

            // Each optional chip follows one pattern: its display flag sets visibility, and its
            // road decides both clickable and enabled. A chip with a null road is shown but inert.
            itemView.fullChip().isVisible = data.fullTagDisplay.isVisible
            itemView.fullChip().text = data.fullTagText
            itemView.fullChip().isClickable = data.fullTagRoad != null
            itemView.fullChip().isEnabled = data.fullTagRoad != null

            itemView.archivedChip().isVisible = data.archivedTagDisplay.isVisible
            itemView.archivedChip().text = data.archivedTagText
            itemView.archivedChip().isClickable = data.archivedTagRoad != null
            itemView.archivedChip().isEnabled = data.archivedTagRoad != null

            itemView.pastDueChip().isVisible = data.pastDueTagDisplay.isVisible
            itemView.pastDueChip().text = data.pastDueTagText
            itemView.pastDueChip().isClickable = data.pastDueTagRoad != null
            itemView.pastDueChip().isEnabled = data.pastDueTagRoad != null

            // The hidden chip has no road, so only its visibility and text are set.
            itemView.hiddenChip().isVisible = data.hiddenTagDisplay.isVisible
            itemView.hiddenChip().text = data.hiddenTagText

            itemView.favoriteChip().isVisible = data.favoriteTagDisplay.isVisible
            itemView.favoriteChip().text = data.favoriteTagText
            itemView.favoriteChip().isClickable = data.favoriteTagRoad != null
            itemView.favoriteChip().isEnabled = data.favoriteTagRoad != null

            itemView.subjectChip().setChipBackgroundColorResource(coverTypeColor)
            itemView.subjectChip().isVisible = data.subjectTagDisplay.isVisible
            itemView.subjectChip().text = data.subjectTagText
            itemView.subjectChip().isClickable = data.subjectTagRoad != null
            itemView.subjectChip().isEnabled = data.subjectTagRoad != null

            itemView.idText().isVisible = data.idDisplay.isVisible
            itemView.idText().text = data.idText
            // Must stay last: the image URL check above reads the previous data through
            // itemView.data() before this overwrites it.
            itemView.setData(data)
        }

        /**
         * The when has no else branch, so a new SybebexCoverType constant fails to compile until
         * it gets a color. For example, HolidayChristmasGreen maps to holidayCover, and
         * UnknownCoverType maps to fallbackCover.
         */
        @ColorRes
        private fun SybebexCoverType.chipColorRes(): Int {
            return when (this) {
                SybebexCoverType.PunctualSunRed -> ColorRes2.punctualCover
                SybebexCoverType.PunctualMoonBlue -> ColorRes2.punctualCover
                SybebexCoverType.PunctualPumpkinOrange -> ColorRes2.punctualCover
                SybebexCoverType.PunctualNewYearBlue -> ColorRes2.punctualCover
                SybebexCoverType.RecurrentSchoolbagBlue -> ColorRes2.recurrentCover
                SybebexCoverType.HolidayPalmitoGreen -> ColorRes2.holidayCover
                SybebexCoverType.HolidayChristmasGreen -> ColorRes2.holidayCover
                SybebexCoverType.TutoringBookSalmon -> ColorRes2.tutoringCover
                SybebexCoverType.UnknownCoverType -> ColorRes2.fallbackCover
            }
        }

        /**
         * Positions are in list coordinates: the row's y plus each child's y. Example: row y 900,
         * chip group y 120, height 48 gives 1068, which exceeds a list height of 1000, so the
         * result is false. Row y -10 with image y 16 gives 6, which passes the top check.
         */
        fun isInVisibleRange(itemView: ItemView, recyclerView: RecyclerView): Boolean {
            return itemView.view().y + itemView.chipGroup().y + itemView.chipGroup().height <= recyclerView.height
                    && itemView.view().y + itemView.image().y >= 0
        }

        fun sharedElements(itemView: ItemView): List<TransitionPair<*, *>> {
            val context = itemView.image().context
            // The image, title, subtitle, category and price pairs are always included. Pairs for
            // the other views are added only when that view is currently VISIBLE.
            val img = TransitionPair.create<View, String>(itemView.image(), context.getString(StringIds.sharedImage))
            val title = TransitionPair.create<View, String>(itemView.titleText(), context.getString(StringIds.sharedTitle))
            val desc = TransitionPair.create<View, String>(itemView.subtitleText(), context.getString(StringIds.sharedSubtitle))
            val category = TransitionPair.create<View, String>(itemView.categoryChip(), context.getString(StringIds.sharedCategory))
            val price = TransitionPair.create<View, String>(itemView.priceChip(), context.getString(StringIds.sharedPrice))
            // A view that is not visible is left out, so the transition animates only views the
            // user can see.
            val id = if (itemView.idText().isVisible)
                TransitionPair.create<View, String>(itemView.idText(), context.getString(StringIds.sharedId))
            else null
            val favorite = if (itemView.favoriteChip().isVisible)
                TransitionPair.create<View, String>(itemView.favoriteChip(), context.getString(StringIds.sharedFavorite))
            else null
            val subject = if (itemView.subjectChip().isVisible)
                TransitionPair.create<View, String>(itemView.subjectChip(), context.getString(StringIds.sharedSubject))
            else null
            val full = if (itemView.fullChip().isVisible)
                TransitionPair.create<View, String>(itemView.fullChip(), context.getString(StringIds.sharedFull))
            else null
            val archived = if (itemView.archivedChip().isVisible)
                TransitionPair.create<View, String>(itemView.archivedChip(), context.getString(StringIds.sharedArchived))
            else null
            val pastDue = if (itemView.pastDueChip().isVisible)
                TransitionPair.create<View, String>(itemView.pastDueChip(), context.getString(StringIds.sharedPastDue))
            else null
            val hidden = if (itemView.hiddenChip().isVisible)
                TransitionPair.create<View, String>(itemView.hiddenChip(), context.getString(StringIds.sharedHidden))
            else null
            // listOfNotNull drops the skipped entries while keeping the fixed order of the rest.
            return listOfNotNull(img, title, desc, category, price, id, favorite, subject, full, archived, pastDue, hidden)
        }

        fun setTransitionNames(itemView: ItemView, context: Context) {
            // The image's transition name stands for the whole set. If it is already named, all
            // twelve views are assumed to be named and nothing is reassigned.
            if (itemView.image().transitionName != null) return

            itemView.image().transitionName = context.getString(TransitionIds.image)
            itemView.titleText().transitionName = context.getString(TransitionIds.title)
            itemView.subtitleText().transitionName = context.getString(TransitionIds.subtitle)
            itemView.priceChip().transitionName = context.getString(TransitionIds.price)
            itemView.fullChip().transitionName = context.getString(TransitionIds.full)
            itemView.archivedChip().transitionName = context.getString(TransitionIds.archived)
            itemView.pastDueChip().transitionName = context.getString(TransitionIds.pastDue)
            itemView.hiddenChip().transitionName = context.getString(TransitionIds.hidden)
            itemView.categoryChip().transitionName = context.getString(TransitionIds.category)
            itemView.favoriteChip().transitionName = context.getString(TransitionIds.favorite)
            itemView.subjectChip().transitionName = context.getString(TransitionIds.subject)
            itemView.idText().transitionName = context.getString(TransitionIds.id)
        }

        fun clearTransitionNames(itemView: ItemView) {
            // The same sentinel as setTransitionNames: an unnamed image means the names are
            // already cleared, so calling this twice is a no-op.
            if (itemView.image().transitionName == null) return

            itemView.image().transitionName = null
            itemView.titleText().transitionName = null
            itemView.subtitleText().transitionName = null
            itemView.priceChip().transitionName = null
            itemView.fullChip().transitionName = null
            itemView.pastDueChip().transitionName = null
            itemView.archivedChip().transitionName = null
            itemView.hiddenChip().transitionName = null
            itemView.categoryChip().transitionName = null
            itemView.favoriteChip().transitionName = null
            itemView.subjectChip().transitionName = null
            itemView.idText().transitionName = null
        }

        fun transitionData(
            itemView: ItemView,
            data: SybebexCoverDataUI?,
            recyclerView: RecyclerView
        ): DetailsNavigator.SybebexTransitionData {
            // Packs the given data with the current visibility check, so the navigator learns
            // whether the row is fully on screen at the moment of the tap.
            return DetailsNavigator.SybebexTransitionData(data, itemView.isVisibleIn(recyclerView))
        }
    }
}
