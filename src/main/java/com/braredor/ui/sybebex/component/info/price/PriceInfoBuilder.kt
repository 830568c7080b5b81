/*
 * Turns a form's category, dates, focus flag and entered price into a PriceHintDataUI published
 * through one MutableLiveData. create hands the five sources to combineObservers. That method
 * subscribes to each source with observeForever. Whenever one changes, it reads the latest values
 * of the others and calls buildInfo to rebuild the whole hint. buildInfo picks a default-price
 * indicator per category, or a dates-based total for Holiday through formatDuration, and shows the
 * price hint only while focused or once a price exists.
 */
package com.braredor.ui.sybebex.component.info.price

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.account.SybebexType
import com.braredor.kmm.ui.FloatFormatter
import com.braredor.util.centsToAmount
import com.braredor.util.date.DateDiffUtils
import res.StringIds
import java.util.Date

/**
 * Holds no state; each combineObservers call creates a new output LiveData and new observers on
 * the given sources.
 */
object PriceInfoBuilder {

    // The form view model builds its live data through create; the sources may hold null.
    @Suppress("UNCHECKED_CAST")
    fun create(context: android.content.Context, category: androidx.lifecycle.MutableLiveData<app.account.SybebexType?>, startDate: androidx.lifecycle.MutableLiveData<java.util.Date?>, endDate: androidx.lifecycle.MutableLiveData<java.util.Date?>, focus: androidx.lifecycle.MutableLiveData<Boolean?>, price: androidx.lifecycle.MutableLiveData<Int?>) =
        combineObservers(context, category, startDate, endDate, focus as androidx.lifecycle.MutableLiveData<Boolean>, price)

    /**
     * Maps one snapshot of the form to a hint; callers must pass the current value of every
     * source, since nothing is kept between calls.
     */
    private fun buildInfo(
        context: Context,
        category: SybebexType?,
        startDate: Date?,
        endDate: Date?,
        focus: Boolean?,
        price: Int?,
    ): PriceHintDataUI {
        val hasFocus = focus ?: false
        // While focused the indicator is blank, so the default-price text shows only when the user
        // is elsewhere in the form.
        val classicPriceTitle = if (hasFocus) {
            ""
        } else {
            val formatter = FloatFormatter()
            when (category) {
                SybebexType.Punctual -> {
                    val defaultPunctualPriceString = context.getString(StringIds.defaultPunctualPrice)
                    // toInt throws NumberFormatException if the resource is not an integer, unlike
                    // the toIntOrNull used for the daily rate in formatDuration.
                    val priceFromString = defaultPunctualPriceString.toInt()
                    context.getString(
                        StringIds.priceIndicatorFormat,
                        formatter.format2(priceFromString.centsToAmount().toFloat())
                    )
                }
                SybebexType.Recurrent -> {
                    val defaultRecurrentPriceString = context.getString(StringIds.defaultRecurrentPrice)
                    val priceFromString = defaultRecurrentPriceString.toInt()
                    context.getString(
                        StringIds.priceIndicatorFormat,
                        formatter.format2(priceFromString.centsToAmount().toFloat())
                    )
                }
                SybebexType.Tutoring -> {
                    val defaultTutoringPriceString = context.getString(StringIds.defaultTutoringPrice)
                    val priceFromString = defaultTutoringPriceString.toInt()
                    context.getString(
                        StringIds.priceIndicatorFormat,
                        formatter.format2(priceFromString.centsToAmount().toFloat())
                    )
                }
                SybebexType.Holiday -> {
                    // Holiday has no fixed default; its indicator is the daily rate times the
                    // chosen number of days, or an empty argument when dates are missing.
                    val priceFromString = formatDuration(context, startDate, endDate)
                    context.getString(StringIds.priceIndicatorFormat, priceFromString)
                }
                null -> {
                    ""
                }
            }
        }
        // null, 0 and -1 all mean that no price has been entered yet
        val status = price == null || price == 0 || price == -1
        // Example: focus false with price 2500 gives the hint, focus false with price 0 gives an
        // empty title, and focus true gives the hint whatever the price.
        val aucuneType = if (hasFocus || !status) {
            context.getString(StringIds.priceHint)
        } else {
            ""
        }
        return PriceHintDataUI(
            category = category,
            priceIndicatorText = classicPriceTitle,
            priceTitle = aucuneType
        )
    }

    private fun formatDuration(context: Context, startDate: Date?, endDate: Date?): String {
        // Either date missing yields an empty string rather than a partial figure.
        if (startDate == null) return ""
        if (endDate == null) return ""

        val nbDay: Int = DateDiffUtils.daysBetween(startDate, endDate)
        val dailyRateText = context.getString(StringIds.defaultDailyPrice)
        // Example: 5 days and a daily rate resource of 1200 give 6000, which centsToAmount
        // converts before format2 renders it; a non-numeric rate yields an empty string.
        return dailyRateText.toIntOrNull()?.let {
            val formatter = FloatFormatter()
            val dailyPrice = formatter.format2((nbDay * it).centsToAmount().toFloat())
            dailyPrice
        } ?: ""
    }

    fun combineObservers(
        context: Context,
        categoryObserver: MutableLiveData<SybebexType?>,
        startDateObserver: MutableLiveData<Date?>,
        endDateObserver: MutableLiveData<Date?>,
        focusObserver: MutableLiveData<Boolean>,
        priceObserver: MutableLiveData<Int?>
    ): MutableLiveData<PriceHintDataUI?> {
        // Every observer below writes the full hint into this one LiveData, so the last one to
        // fire wins.
        val dataUIObs = MutableLiveData<PriceHintDataUI?>()

        // observeForever must run on the main thread, and a value the source already holds is
        // delivered at once, so the output may be filled during this call.
        categoryObserver.observeForever { category ->
            if (category == null) return@observeForever
            val endDate = endDateObserver.value
            val startDate = startDateObserver.value
            // A category change always rebuilds with focus forced to false, ignoring the focus
            // source, and needs no dates.
            val hintData = buildInfo(context, category, startDate, endDate, false, priceObserver.value)
            dataUIObs.value = hintData
        }

        // Only holiday babysittings depend on the selected dates
        startDateObserver.observeForever { startDate ->
            when (categoryObserver.value) {
                SybebexType.Punctual -> Unit
                SybebexType.Recurrent -> Unit
                SybebexType.Tutoring -> Unit
                SybebexType.Holiday -> {
                    // Only a missing start date stops here; a missing end date makes
                    // formatDuration return an empty total.
                    if (startDate == null) return@observeForever
                    val endDate = endDateObserver.value
                    val category = categoryObserver.value ?: return@observeForever
                    val hasFocus = focusObserver.value
                    val hintData =
                        buildInfo(context, category, startDate, endDate, hasFocus, priceObserver.value)
                    dataUIObs.value = hintData
                }
                null -> Unit
            }
        }

        endDateObserver.observeForever { endDate ->
            when (categoryObserver.value) {
                SybebexType.Punctual -> Unit
                SybebexType.Recurrent -> Unit
                SybebexType.Tutoring -> Unit
                SybebexType.Holiday -> {
                    if (endDate == null) return@observeForever
                    // Unlike the start-date observer, this one needs both dates before rebuilding.
                    val startDate = startDateObserver.value ?: return@observeForever
                    val category = categoryObserver.value ?: return@observeForever
                    val hintData = buildInfo(context, category, startDate, endDate, focusObserver.value, priceObserver.value)
                    dataUIObs.value = hintData
                }
                null -> Unit
            }
        }

        focusObserver.observeForever { hasFocus ->
            if (hasFocus == null) return@observeForever
            // A start date is required here for every category, so focus changes are ignored until
            // one is set, even outside Holiday.
            val startDate = startDateObserver.value ?: return@observeForever
            val category = categoryObserver.value ?: return@observeForever
            val endDate = endDateObserver.value
            val hintData = buildInfo(context, category, startDate, endDate, focusObserver.value, priceObserver.value)
            dataUIObs.value = hintData
        }

        priceObserver.observeForever { price ->
            if (price == null) return@observeForever
            // Same gate as for focus: no rebuild without a start date and a category.
            val startDate = startDateObserver.value ?: return@observeForever
            val category = categoryObserver.value ?: return@observeForever
            val endDate = endDateObserver.value
            // The new price comes from the lambda argument, while the other fields are read from
            // their sources' current values.
            val hintData = buildInfo(context, category, startDate, endDate, focusObserver.value, price)
            dataUIObs.value = hintData
        }

        // The caller observes this LiveData to receive each rebuilt hint.
        return dataUIObs
    }
}
