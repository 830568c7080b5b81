/*
 * Turns a Discount or DeductionDetails into CommonDeductDataUI. Each creation method picks a
 * label, currency, locale and amounts, passes them to the subclass's buildWording, copies the two
 * texts it returns and sets isEnabled as the inverse of a hide flag. Currency falls back to "EUR"
 * on null input, and so does locale, to SeedProvider's default, where the method takes it from
 * DeductionDetails.
 */
package com.braredor.kmm.feature.payment.common.deduct

import app.locale.Locale2
import app.locale.SeedProvider
import app.model.Discount

abstract class CommonDeductFactory {
    data class Wording(
        val deductFullText: String,
        val deductUnderlineText: String
    )

    abstract fun buildWording(
        providedLabel: String?,
        currency: String,
        locale: Locale2,
        points: Int?,
        percentage: Double?
    ): Wording

    fun createDeductData(
        emittedDiscount: Discount?,
        locale: Locale2,
        isConsumptionPermanent: Boolean
    ): CommonDeductDataUI {
        val currency = emittedDiscount?.currency ?: "EUR"
        val wording = buildWording(
            emittedDiscount?.id, currency, locale, emittedDiscount?.amountOff, emittedDiscount?.percentOff
        )
        // A permanent consumption gives isEnabled false; otherwise it is true.
        val hide = isConsumptionPermanent
        return CommonDeductDataUI(emittedDiscount?.id, wording.deductFullText, wording.deductUnderlineText, !hide)
    }

    fun createDeductDataFor(
        stripeDiscount: Discount?,
        deductionDetails: DeductionDetails?
    ): CommonDeductDataUI {
        val currency = deductionDetails?.currency ?: "EUR"
        val locale = deductionDetails?.locale ?: SeedProvider.getDefaultLocale()
        val wording = buildWording(
            stripeDiscount?.id, currency, locale, stripeDiscount?.amountOff, stripeDiscount?.percentOff
        )
        // A null deductionDetails or a null isDeductible counts as not deductible, so isEnabled
        // stays true; only an explicit true disables the row.
        val hide = deductionDetails?.isDeductible == true
        return CommonDeductDataUI(
            stripeDiscount?.id, wording.deductFullText, wording.deductUnderlineText, !hide
        )
    }

    fun createDefaultDeductData(deductionDetails: DeductionDetails?): CommonDeductDataUI {
        val currency = deductionDetails?.currency ?: "EUR"
        val locale = deductionDetails?.locale ?: SeedProvider.getDefaultLocale()
        // Unlike the other two methods, the label, points and rate come from deductionDetails, not
        // from a Discount.
        val wording = buildWording(
            deductionDetails?.label, currency, locale, deductionDetails?.points, deductionDetails?.rate
        )
        val hide = deductionDetails?.isDeductible == true
        return CommonDeductDataUI(
            deductionDetails?.label, wording.deductFullText, wording.deductUnderlineText, !hide
        )
    }
}
