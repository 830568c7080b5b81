/*
 * Combines three live sources (a category, a start date and an end-time string) into one live item
 * for the cover's illustration and tag. observeCategoryData observes each source forever. On any
 * change it reads the others' current values and rebuilds the item with createCategoryData, which
 * builds a SybebexCover and picks a localized tag label. An item is emitted only once category and
 * start date are both non-null; the end time may stay null.
 */
package com.braredor.ui.sybebex.component.info.cover.category

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.util.extensions.SybebexCover
import com.braredor.ui.parse
import app.account.SybebexType
import java.util.Date

object CategoryTransformations {

    // The form view model builds its live data through create; the sources may hold null.
    @Suppress("UNCHECKED_CAST")
    fun create(context: android.content.Context, category: androidx.lifecycle.LiveData<app.account.SybebexType?>, startDate: androidx.lifecycle.LiveData<java.util.Date?>, endTime: androidx.lifecycle.LiveData<String?>) = observeCategoryData(context, category, startDate, endTime)

    fun observeCategoryData(context: Context, categoryObserver: LiveData<SybebexType?>, startDateObserver: LiveData<Date?>, startEndTimeObserver: LiveData<String?>):
        MutableLiveData<InfoCoverCategoryDataUI?> {
        val dataUIObs: MutableLiveData<InfoCoverCategoryDataUI?> = MutableLiveData()

        // For example, if the category arrives before any start date, nothing is emitted until the
        // start-date observer below fires and finds the category already set.
        categoryObserver.observeForever { category ->
            if (category == null) return@observeForever
            val startDate = startDateObserver.value
            if (startDate == null) return@observeForever

            dataUIObs.value = createCategoryData(context, category, startDate, startEndTimeObserver.value)
        }

        // Whichever of category or start date arrives second triggers the first emission, using
        // the end time's value at that moment.
        startDateObserver.observeForever { startDate ->
            if (startDate == null) return@observeForever
            val category = categoryObserver.value
            if (category == null) return@observeForever
            dataUIObs.value = createCategoryData(context, category, startDate, startEndTimeObserver.value)
        }

        // Unlike the two observers above, this one passes a null end time on, so clearing the end
        // time rebuilds the item with no time range.
        startEndTimeObserver.observeForever { startEndTime ->
            val startDate = startDateObserver.value
            if (startDate == null) return@observeForever
            val category = categoryObserver.value
            if (category == null) return@observeForever
            dataUIObs.value = createCategoryData(context, category, startDate, startEndTime)
        }

        return dataUIObs
    }

    private fun createCategoryData(
        context: Context,
        category: SybebexType?,
        startDate: Date,
        startEndTime: String?
    ): InfoCoverCategoryDataUI {

        // The end-time string is turned into the cover's time range through parse before the cover
        // is built.
        val cover = SybebexCover.create(
            type = category,
            startDate = startDate,
            timeRange = startEndTime.parse()
        )

        // The when covers every category plus null. The label depends only on the category, while
        // the other three fields below are read from the cover built above.
        val tagText = when (category) {
            SybebexType.Punctual -> context.getString(coreui.StringIds.categoryPunctual)
            SybebexType.Recurrent -> context.getString(coreui.StringIds.categoryRecurrent)
            SybebexType.Holiday -> context.getString(coreui.StringIds.categoryHoliday)
            SybebexType.Tutoring -> context.getString(coreui.StringIds.categoryTutoring)
            null -> context.getString(coreui.StringIds.categoryNone)
        }

        return InfoCoverCategoryDataUI(
            illuResId = cover.durationHours,
            illuColor = cover.toCode(),
            tagText = tagText,
            tagColor = cover.startHour
        )
    }
}
