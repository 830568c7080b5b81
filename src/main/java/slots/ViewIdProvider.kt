package slots

import com.braredor.R

/**
 * The view ids of the pay week's day views, in day order; the index in each list is the day's
 * index that the binders match against.
 */
object ViewIdProvider {

    /** The day slot frames of the pay week header, Monday to Sunday. */
    fun dayFrameIds(): List<Int> = listOf(
        dayslots.ViewIds.mondaySlot,
        dayslots.ViewIds.tuesdaySlot,
        dayslots.ViewIds.wednesdaySlot,
        dayslots.ViewIds.thursdaySlot,
        dayslots.ViewIds.fridaySlot,
        dayslots.ViewIds.saturdaySlot,
        dayslots.ViewIds.sundaySlot,
    )

    /** The rows of the pay week day list, first to seventh. */
    fun rIds(): List<Int> = listOf(
        R.id.first_day_row,
        R.id.second_day_row,
        R.id.third_day_row,
        R.id.fourth_day_row,
        R.id.fifth_day_row,
        R.id.sixth_day_row,
        R.id.seventh_day_row,
    )
}
