package io

import android.os.Parcelable
import app.locale.Locale2
import app.model.Plan
import kotlinx.parcelize.Parcelize
import model.Discount

/**
 * The subscription recap's summary line: the price for the plan's interval, with its count, unit
 * and price parts set apart so the view can bold them.
 */
abstract class SummaryFormatterBase {

    @Parcelize
    data class Summary(
        val summary: String,
        val count: String,
        val unit: String,
        val price: String,
    ) : Parcelable

    abstract fun createSummary(
        amount: Int,
        currencyCode: String,
        locale: Locale2,
        charter: Plan?,
        number: String?,
    ): Summary

    /**
     * Read like the recap's interval text: no plan gives amount 0 in "EUR"; a discount's code
     * selects the wording with a number.
     */
    fun format(locale: Locale2, discount: Discount?, plan: Plan?): Summary =
        createSummary(plan?.amount ?: 0, plan?.currency ?: "EUR", locale, plan, discount?.code)
}

/** The summary the recap view binds. */
typealias SummaryUi = SummaryFormatterBase.Summary
