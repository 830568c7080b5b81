/*
 * Turns a Discount into a discount list row whose texts and flags depend on the discount's type
 * and the road it is shown on. Subclasses supply the localized strings through the abstract format
 * methods. createDiscountItem builds the code and amount text. It then returns one of two rows:
 * one that shows the used or unused text and hides the main label, or one that shows the main
 * label and hides both of those texts.
 */
package app.discount.list

import app.account.DiscountType
import app.account.discountType
import app.dialog7.DialogAction.DiscountRoad
import app.dialog7.DialogAction.DiscountRoad.DiscountCategoryRoad
import app.dialog7.DialogAction.DiscountRoad.DiscountOfferRoad
import app.dialog7.DialogAction.DiscountRoad.DiscountStoreRoad
import app.model.Discount
import com.braredor.kmm.feature.discount.list.DiscountListItem.DiscountListDiscountItem
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.PageLabelFormatter
import com.braredor.kmm.ui.visibilityOf

abstract class DiscountListItemFactory (
    private val currencyFactory: PageLabelFormatter
) {

    abstract fun formatDiscountText(code: String, discountText: String): String
    abstract fun formatCodeDiscount(code: String, discountText: String): String
    abstract fun formatCodeDiscountAlt(code: String, discountText: String): String
    abstract fun formatCodeDiscountPrefix(code: String, discountText: String): String
    abstract fun getAppliedText(): String
    abstract fun getNoDiscountText(): String
    
    /**
     * Builds the list row for [discount] as shown on [road].
     */
    fun createDiscountItem(
        discount: Discount,
        road: DiscountRoad
    ): DiscountListDiscountItem {
        val code = discount.code
            ?.uppercase() ?: ""
        // A zero amount is dropped so it adds no text; any other amount is formatted with the
        // discount's currency by the formatter.
        val amount = discount.amountOff
            ?.takeIf {
                it != 0
            }
            ?.let {
                currencyFactory.formatLabel(
                    it,
                    discount.currency
                )
            }
        val percent = discount.percentOff
            ?.takeIf {
                it != 0.0
            }
            ?.let {
                "$it%"
            }
        // If both parts are present they are joined with " & ", for example the amount label then
        // "10.0%" for a percentOff of 10.0; if neither is present the text is empty.
        val amountOff = listOfNotNull(
            amount,
            percent
        )
            .joinToString(" & ")
        val cardIcon = discount.discountType()
        // Actionable when the discount id equals the road's sybebex type. This picks the label
        // format below.
        val isActionable = discount.id == road.discountId
        val startItemLabel = when (cardIcon) {
            DiscountType.Offer -> getNoDiscountText()
            DiscountType.ConfigParamSave -> getAppliedText()
            DiscountType.None -> ""
        }
        // These two flags mark the type and road pairs that keep the main label: Offer on an offer
        // road and ConfigParamSave on a category road.
        val isOfferNeutral = cardIcon == DiscountType.Offer && road is DiscountOfferRoad
        val isApplyActionAvailable = cardIcon == DiscountType.ConfigParamSave && road is DiscountCategoryRoad

        val isUsed = discount.isUsed == true
        // Store roads never enable a row; the other roads enable only unused discounts of their
        // matching type.
        val isEnabled = when (road) {
            is DiscountStoreRoad -> false
            is DiscountCategoryRoad -> cardIcon == DiscountType.ConfigParamSave && !isUsed
            is DiscountOfferRoad -> cardIcon == DiscountType.Offer && !isUsed
        }

        // Used discounts, and discounts without an action on this road, show the used or unused text instead of the label.
        if (road !is DiscountStoreRoad && !isOfferNeutral && !isApplyActionAvailable || isUsed) {
            // Exactly one of these two texts is filled and made visible, chosen by isUsed; the
            // other stays empty and hidden.
            val usedText: String
            val unusedText: String
            when (isUsed) {
                true -> {
                    usedText = formatCodeDiscountPrefix(code, amountOff)
                    unusedText = ""
                }
                false -> {
                    unusedText = formatCodeDiscountAlt(code, amountOff)
                    usedText = ""
                }
            }
            return DiscountListDiscountItem(
                discount,
                "",
                Display.HIDDEN,
                usedText,
                visibilityOf(isUsed),
                unusedText,
                visibilityOf(!isUsed),
                startItemLabel,
                isEnabled,
                isActionable
            )
        }
        // Reached for unused discounts on a store road or on a matching type and road pair; the
        // actionable flag picks between the two label formats.
        val label = if (isActionable) {
            formatDiscountText(code, amountOff)
        } else {
            formatCodeDiscount(code, amountOff)
        }
        return DiscountListDiscountItem(
            discount,
            label,
            Display.VISIBLE,
            "",
            Display.HIDDEN,
            "",
            Display.HIDDEN,
            startItemLabel,
            isEnabled,
            isActionable
        )
    }
}
