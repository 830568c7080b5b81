/*
 * Binds a seven-day row of cells, each holding an icon and a text, from day-level data, and reuses
 * the label styling of BaseCoverViews. CoverViewHolder finds the outer days container, then the
 * seven cell groups under it, then the icon and text inside each group, all lazily. So the first
 * read of textViews or icons also resolves containers and container. bind and applyStatus both
 * write the texts and enabled flags of the same text views, and whichever runs last decides them;
 * only bind sets alpha and per-day visibility.
 */
package com.braredor.ui.sybebex.list.viewholder.cover

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import lanrino.LanriNoData
import app.fennozo.sybebex.CommonFennozoSybebexDayDataUI
import com.braredor.kmm.ui.isVisible

interface CoverBinder : BaseCoverViews {
    val containers: List<@JvmSuppressWildcards ViewGroup>
    val icons: List<@JvmSuppressWildcards ImageView>

    fun bind(data: LanriNoData?)

    object CoverViewIds {
        // Below, only the count and order of slotIds are used, as the index range for the per-cell
        // lookups.
        private val slotIdsLazy = lazy {
            arrayListOf(
                dayslots.ViewIds.mondaySlot,
                dayslots.ViewIds.tuesdaySlot,
                dayslots.ViewIds.wednesdaySlot,
                dayslots.ViewIds.thursdaySlot,
                dayslots.ViewIds.fridaySlot,
                dayslots.ViewIds.saturdaySlot,
                dayslots.ViewIds.sundaySlot,
            )
        }

        // These ids are looked up as the seven cell groups, in Monday-to-Sunday order.
        private val textIdsLazy = lazy {
            arrayListOf(
                daycells.ViewIds.mondayCell,
                daycells.ViewIds.tuesdayCell,
                daycells.ViewIds.wednesdayCell,
                daycells.ViewIds.thursdayCell,
                daycells.ViewIds.fridayCell,
                daycells.ViewIds.saturdayCell,
                daycells.ViewIds.sundayCell,
            )
        }

        val slotIds get() = slotIdsLazy.value
        val textIds get() = textIdsLazy.value
    }

    object CoverViewDefaults {
        fun applyStatus(
            binder: CoverBinder,
            status: CommonFennozoSybebexDayDataUI?,
        ) {
            BaseCoverViews.BaseCoverViewsDefaults.applyStatus(binder, status)
        }

        fun bindDetails(
            binder: CoverBinder,
            data: LanriNoData?,
        ) {
            // A null data leaves every view as it was.
            if (data == null) return
            // Visibility of the whole row follows layoutDisplay. Each cell's visibility is set
            // separately below, so a cell can be hidden inside a visible row.
            binder.container.visibility = if (isVisible(data.layoutDisplay)) View.VISIBLE else View.GONE
            // The three lists share the Monday-first order, so one index picks the same day in
            // each of them and in containers, icons and textViews.
            val displays = listOf(
                data.mondayDisplay,
                data.tuesdayDisplay,
                data.wednesdayDisplay,
                data.thursdayDisplay,
                data.fridayDisplay,
                data.saturdayDisplay,
                data.sundayDisplay,
            )
            val texts = listOf(
                data.mondayText,
                data.tuesdayText,
                data.wednesdayText,
                data.thursdayText,
                data.fridayText,
                data.saturdayText,
                data.sundayText,
            )
            val enabled = listOf(
                data.isMondayEnabled,
                data.isTuesdayEnabled,
                data.isWednesdayEnabled,
                data.isThursdayEnabled,
                data.isFridayEnabled,
                data.isSaturdayEnabled,
                data.isSundayEnabled,
            )
            for (index in 0 until 7) {
                // GONE takes the cell out of the layout, not just out of sight.
                binder.containers[index].visibility = if (isVisible(displays[index])) View.VISIBLE else View.GONE
                binder.icons[index].isEnabled = enabled[index]
                binder.textViews[index].apply {
                    isEnabled = enabled[index]
                    // Disabled days are dimmed to 54 percent opacity. For example,
                    // isWednesdayEnabled false gives textViews[2] alpha 0.54 and marks icons[2]
                    // disabled.
                    alpha = if (enabled[index]) 1f else 0.54f
                    text = texts[index]
                }
            }
        }

        fun resetLabels(binder: CoverBinder) {
            BaseCoverViews.BaseCoverViewsDefaults.setDefaultLabels(binder)
        }

        // Icon inside each day container
        fun findSlotViews(binder: CoverBinder): List<ImageView> = mutableListOf<ImageView>().apply {
            // Needs containers to hold at least seven entries; each result entry is the dayIcon
            // found inside the cell at the same index.
            CoverViewIds.slotIds.forEachIndexed { index, _ ->
                add(binder.containers[index].findViewById(daycells.ViewIds.dayIcon))
            }
        }

        /**
         * The result order matches textIds, so containers[0] is the Monday cell.
         */
        fun findContainers(binder: CoverBinder, view: View): List<ViewGroup> =
            CoverViewIds.textIds.map { view.findViewById<ViewGroup>(it) }.toMutableList()

        // Text inside each day container; the given view is not used
        fun findAltSlotViews(binder: CoverBinder, view: View): List<TextView> = mutableListOf<TextView>().apply {
            CoverViewIds.slotIds.forEachIndexed { index, _ ->
                add(binder.containers[index].findViewById(daycells.ViewIds.dayText))
            }
        }
    }

    class CoverViewHolder(
        view: View,
    ) : CoverBinder {
        private val rootLazy = lazy { view.findViewById<View>(coverlayout.ViewIds.daysRoot) }
        private val containerLazy = lazy { view.findViewById<ViewGroup>(coverlayout.ViewIds.daysContainer) }
        private val iconsLazy = lazy { findAltSlotViews(view) }
        /**
         * Searches under container rather than the whole item view, so the cells must sit inside
         * the days container.
         */
        private val containersLazy = lazy { findContainers(container) }
        private val slotsLazy = lazy { findSlotViews() }

        override val container: ViewGroup
            get() = containerLazy.value

        /**
         * textViews are the dayText views inside each cell, found by findAltSlotViews, and icons
         * below are the dayIcon views. resetLabels and applyStatus therefore write into these cell
         * texts.
         */
        override val textViews: List<TextView>
            get() = iconsLazy.value

        override val containers: List<ViewGroup>
            get() = containersLazy.value

        override val icons: List<ImageView>
            get() = slotsLazy.value

        override val root: View?
            get() = rootLazy.value

        override fun resetLabels() {
            CoverViewDefaults.resetLabels(this)
        }

        override fun applyStatus(status: CommonFennozoSybebexDayDataUI?) {
            CoverViewDefaults.applyStatus(this, status)
        }

        override fun bind(data: LanriNoData?) {
            CoverViewDefaults.bindDetails(this, data)
        }

        fun findSlotViews(): List<ImageView> = CoverViewDefaults.findSlotViews(this)

        fun findContainers(view: View): List<ViewGroup> = CoverViewDefaults.findContainers(this, view)

        fun findAltSlotViews(view: View): List<TextView> = CoverViewDefaults.findAltSlotViews(this, view)
    }
}
