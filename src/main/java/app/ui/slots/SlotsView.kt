/*
 * Binds one app-description row in a RecyclerView: create inflates the row and wraps it in
 * SlotsHolder, which looks up each child view once by id. bind, a default interface method, turns
 * the data's display flags into visibility for the description, distance, ride-back and divider
 * views. It then fills seven day slots from per-day state, styled by the sybebex type.
 */
package app.ui.slots

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.account.SybebexType
import application.LayoutIds
import application.ViewIds
import com.braredor.kmm.ui.isVisible
import com.braredor.ui.util.getDrawableCompat
import com.braredor.ui.util.inflate2
import com.braredor.util.resolveThemeAttr
import details.application.description.DetailsApplicationItemDescriptionDataUI
import shared.ColorRes
import shared.DrawableRes
import shared.ViewIds as SharedViewIds

interface SlotsView {

    companion object {
        /**
         * Inflates the item_description layout into parent through the inflate2 helper and returns
         * a holder bound to the new view.
         */
        fun create(
            parent: ViewGroup
        ): SlotsHolder = SlotsHolder(parent.inflate2(LayoutIds.item_description))
    }

    /**
     * Resolves the row's views once at construction, so bind looks up ids only for each slot's day
     * text and icon.
     */
    class SlotsHolder(view: View) : RecyclerView.ViewHolder(view), SlotsView {
        override val divider1: View = view.findViewById(ViewIds.divider_1)
        override val divider2: View = view.findViewById(ViewIds.divider_2)
        override val divider3: View = view.findViewById(ViewIds.divider_3)

        override val descriptionText: TextView = view.findViewById(ViewIds.description_text)
        override val rideBackIcon: ImageView = view.findViewById(ViewIds.ride_back_icon)
        override val rideBackText: TextView = view.findViewById(ViewIds.ride_back_text)
        override val distanceIcon: ImageView = view.findViewById(ViewIds.distance_icon)
        override val distanceText: TextView = view.findViewById(ViewIds.distance_text)

        override val weekDays: ViewGroup = view.findViewById(ViewIds.week_days)
        override val leadingSlot: ViewGroup = view.findViewById(ViewIds.leading_slot)
        override val slotOne: ViewGroup = view.findViewById(ViewIds.slot_one)
        override val slotTwo: ViewGroup = view.findViewById(ViewIds.slot_two)
        override val slotThree: ViewGroup = view.findViewById(ViewIds.slot_three)
        override val slotFour: ViewGroup = view.findViewById(ViewIds.slot_four)
        override val slotFive: ViewGroup = view.findViewById(ViewIds.slot_five)
        override val trailingSlot: ViewGroup = view.findViewById(ViewIds.trailing_slot)
    }

    val divider1: View
    val divider2: View
    val divider3: View

    val descriptionText: TextView
    val rideBackIcon: ImageView
    val rideBackText: TextView
    val distanceIcon: ImageView
    val distanceText: TextView

    val weekDays: ViewGroup
    val leadingSlot: ViewGroup
    val slotOne: ViewGroup
    val slotTwo: ViewGroup
    val slotThree: ViewGroup
    val slotFour: ViewGroup
    val slotFive: ViewGroup
    val trailingSlot: ViewGroup

    fun bind(data: DetailsApplicationItemDescriptionDataUI?) {
        // Null data returns before any view is changed, leaving the row as the last bind set it.
        data ?: return

        // App description
        descriptionText.visibility = if (data.descriptionDisplay.isVisible) View.VISIBLE else View.GONE
        descriptionText.text = data.descriptionText
        distanceText.text = data.distanceToUserText
        // Icon and text share one flag, so they appear or disappear together; the text is set even
        // when hidden.
        listOf(distanceIcon, distanceText)
            .forEach {
                it.visibility =
                    if (data.distanceToUserDisplay.isVisible) View.VISIBLE else View.GONE
            }

        // Visual separators
        divider1.visibility = if (data.divider1Display.isVisible) View.VISIBLE else View.GONE
        divider2.visibility = if (data.divider2Display.isVisible) View.VISIBLE else View.GONE
        divider3.visibility = if (data.divider3Display.isVisible) View.VISIBLE else View.GONE


        // Ride back
        rideBackIcon.isEnabled = data.isNeedRideBackEnable
        rideBackText.text = data.needRideBackText
        listOf(rideBackIcon, rideBackText)
            .forEach {
                it.visibility =
                    if (data.needRideBackDisplay.isVisible) View.VISIBLE else View.GONE
            }

        // Planning
        weekDays.visibility = if (data.weekDaysDisplay.isVisible) View.VISIBLE else View.GONE
        // Index 0 maps to leadingSlot, 1 to 5 to slotOne through slotFive, and 6 falls into else
        // as trailingSlot, giving exactly seven slots.
        repeat(7) {
            val dayView = when (it) {
                0 -> leadingSlot
                1 -> slotOne
                2 -> slotTwo
                3 -> slotThree
                4 -> slotFour
                5 -> slotFive
                else -> trailingSlot
            }
            // A missing list or an index past its end yields null and hides that slot; for
            // example, five states show indices 0 to 4 and hide slotFive and trailingSlot.
            val state = data.weekDaysState?.getOrNull(it)
            if (state != null) {
                dayView.visibility = View.VISIBLE
                val dayText = dayView.findViewById<TextView>(ViewIds.day_text)
                val dayIcon = dayView.findViewById<ImageView>(SharedViewIds.day_icon)
                // Letters are looked up by the same index, so a letter list shorter than the state
                // list leaves later visible days with null text.
                dayText.text = data.weekDaysLetterText.getOrNull(it)
                when (data.sybebexType) {
                    // Punctual, Holiday and a null type get only letter text and visibility; only
                    // Recurrent and Tutoring restyle the day.
                    SybebexType.Punctual,
                    SybebexType.Holiday,
                    null -> { // no day styling for these types
                    }

                    SybebexType.Recurrent -> {
                        dayText.background =
                            dayText.context.getDrawableCompat(DrawableRes.day_background_recurrent)
                        dayText.setTextColor(dayText.context.resolveThemeAttr(ColorRes.day_text_recurrent))
                        // Recurrent days follow their state: true gives full opacity and an
                        // enabled icon, false dims the letter to 0.54 and disables the icon.
                        dayText.alpha = if (state) 1f else 0.54f
                        dayIcon.isEnabled = state
                    }

                    SybebexType.Tutoring -> {
                        dayText.background =
                            dayText.context.getDrawableCompat(DrawableRes.day_background_tutoring)
                        dayText.setTextColor(dayText.context.resolveThemeAttr(ColorRes.day_text_tutoring))
                        // Tutoring ignores the day's state and always uses full opacity with the
                        // icon enabled.
                        dayText.alpha = 1f
                        dayIcon.isEnabled = true
                    }
                }
            } else {
                dayView.visibility = View.GONE
            }
        }
    }
}
