/*
 * Shows or hides a fixed set of day slot frames for a pay week, driven by the cell's flaggedIds
 * entries. Frames come from the provider's id list, and label views are taken from those frames in
 * the same order, so a key indexes both lists alike. Binding first hides shown frames that have no
 * entry. It then walks each entry, labelling frames whose item is found, and shows the container
 * only if some slot got a label.
 */
package com.braredor.ui.payment.viewholder.daylist

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import app.ui.cell.PayWeekCell
import app.util.extensions.findItemById
import app.util.extensions.formatItemLabel
import payment.ViewIds
import slots.ViewIdProvider

interface DaySlotHolder {
    val container: ViewGroup

    val frameLayouts: ArrayList<FrameLayout>

    val textViews: ArrayList<TextView>

    class DaySlotHolderImpl(
        view: View
    ) : DaySlotHolder {
        override val container: ViewGroup by lazy {
            view.findViewById(ViewIds.daySlotsContainer)
        }

        override val frameLayouts: ArrayList<FrameLayout> by lazy {
            ArrayList<FrameLayout>().apply {
                // The order of the provider's ids sets the index that flaggedIds keys refer to.
                ViewIdProvider.dayFrameIds().forEach {
                    add(view.findViewById(it))
                }
            }
        }

        override val textViews: ArrayList<TextView> by lazy {
            ArrayList<TextView>().apply {
                // Reading this also builds frameLayouts if it has not been built yet.
                frameLayouts.forEach {
                    add(it.findViewById(ViewIds.daySlotLabel))
                }
            }
        }
    }

    fun bind(payWeekCell: PayWeekCell?, context: Context) =
        DaySlotBinder.bindSlots(this, payWeekCell, context)

    abstract class DaySlotBinder {
        companion object {
            fun bindSlots(
                holder: DaySlotHolder,
                payWeekCell: PayWeekCell?,
                context: Context
            ) {
                if (payWeekCell == null) return

                // Hide the shown frames that have no entry at their index
                holder.frameLayouts
                    .filter { it.visibility != View.GONE }
                    .filter { payWeekCell.flaggedIds.get(holder.frameLayouts.indexOf(it)) == null }
                    .forEach { it.isVisible = false }

                val flaggedIds = payWeekCell.flaggedIds
                var hasShownSlot = false
                // Every key must lie within the frame list's range, or the list lookups below
                // throw.
                for (index in 0 until flaggedIds.size()) {
                    val key = flaggedIds.keyAt(index)
                    // A key present with a null value hides its frame, the same as an absent key.
                    if (flaggedIds.valueAt(index) == null) {
                        holder.frameLayouts[key].isVisible = false
                    } else {
                        // When no item matches the key, its frame is hidden and bind goes on
                        // with the next key.
                        val item = payWeekCell.payWeek.findItemById(key)
                        holder.frameLayouts[key].isVisible = item != null
                        if (item == null) continue
                        holder.textViews[key].text = item.formatItemLabel()
                        // For example, with keys 0 and 2 where only 2 finds an item, frame 0 is
                        // hidden, frame 2 is labelled and the container stays visible.
                        hasShownSlot = true
                    }
                }

                // Set last, so a week whose entries find no items hides the whole block.
                holder.container.isVisible = hasShownSlot
            }
        }
    }
}
