/*
 * Defines the rows of the discount list: discount rows, an error row, a load row and two divider
 * kinds. Each row reports a subtitle, and key reuses it, so the subtitle is what identifies a row.
 * Discount rows carry the discount with a text and Display for each availability state. The other
 * rows are keyed by a fixed name or by the id they are linked to.
 */
package com.braredor.kmm.feature.discount.list

import com.braredor.kmm.data.config.DiscountRepositoryConfig
import com.braredor.kmm.ui.Display
import model.Discount
import ui.text.ConfigHolder
import ui.text.ExtraData
import ui.text.SubtitleProvider

/**
 * Rows that are unequal but share a key would be treated as one row by anything keyed on key, so
 * each subclass builds its subtitle from a distinct prefix.
 */
sealed class DiscountListItem : SubtitleProvider {

    /** The list's key of the row (its subtitle, unique per row). */
    val key: String get() = subtitle

    // The rows under the names the list composable reads them by.
    typealias Discount = DiscountListDiscountItem
    typealias ErrorContent = DiscountListErrorItem
    typealias LoadContent = DiscountListLoadItem
    typealias DividerFull = DiscountListDividerFullItem
    typealias DividerMargin = DiscountListDividerMarginItem

    /**
     * Each of the three availability states comes as a text paired with its Display, so the
     * builder decides which ones show. isSelectable and isSelected hold selection state.
     */
    class DiscountListDiscountItem(
        val discount: model.Discount,
        val availableText: String,
        val availableDisplay: Display,
        val usedText: String,
        val usedDisplay: Display,
        val unavailableText: String,
        val unavailableDisplay: Display,
        val conditionText: String,
        val isSelectable: Boolean,
        val isSelected: Boolean,
    ) : DiscountListItem() {
        /** A selectable discount shows the send icon: a tap sends it back to the screen that asked. */
        val showSendIcon: Boolean get() = isSelectable


        /**
         * Keyed by the discount's id, for example id 7 gives "discount_list_item_discount_7"; two
         * rows for the same discount would collide.
         */
        override val subtitle: String get() {
            return "discount_list_item_discount_${discount.id}"
        }

        /**
         * Compares every field, so a row keeping its key but changing a text, display or selection
         * flag is unequal to the old one.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DiscountListDiscountItem) return false

            if (discount != other.discount) return false
            if (availableText != other.availableText) return false
            if (availableDisplay != other.availableDisplay) return false
            if (usedText != other.usedText) return false
            if (usedDisplay != other.usedDisplay) return false
            if (unavailableText != other.unavailableText) return false
            if (unavailableDisplay != other.unavailableDisplay) return false
            if (conditionText != other.conditionText) return false
            if (isSelectable != other.isSelectable) return false
            if (isSelected != other.isSelected) return false

            return true
        }

        /**
         * Mixes the same ten fields that equals compares, in the same order.
         */
        override fun hashCode(): Int {
            var result = discount.hashCode()
            result = 31 * result + availableText.hashCode()
            result = 31 * result + availableDisplay.hashCode()
            result = 31 * result + usedText.hashCode()
            result = 31 * result + usedDisplay.hashCode()
            result = 31 * result + unavailableText.hashCode()
            result = 31 * result + unavailableDisplay.hashCode()
            result = 31 * result + conditionText.hashCode()
            result = 31 * result + isSelectable.hashCode()
            result = 31 * result + isSelected.hashCode()
            return result
        }

        override fun toString(): String {
            return "Discount(discount=$discount, " +
                "availableText=$availableText, " +
                "availableDisplay=$availableDisplay, " +
                "usedText=$usedText, " +
                "usedDisplay=$usedDisplay, " +
                "unavailableText=$unavailableText, " +
                "unavailableDisplay=$unavailableDisplay, " +
                "conditionText=$conditionText, " +
                "isSelectable=$isSelectable, " +
                "isSelected=$isSelected)"
        }
    }

    /**
     * Carries the request parameters that failed, or null, and exposes them as settings through
     * ConfigHolder.
     */
    class DiscountListErrorItem(
        val request: DiscountRepositoryConfig.GetParams?
    ) : DiscountListItem(), ConfigHolder {

        override val settings: DiscountRepositoryConfig.GetParams? get() = request

        /**
         * A fixed subtitle, so the list can hold only one error row with a unique key.
         */
        override val subtitle: String get() = "discount_list_item_error"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DiscountListErrorItem) return false

            if (request != other.request) return false

            return true
        }

        override fun hashCode(): Int {
            // A null request hashes to 0, matching equals where two null requests are equal.
            return request.hashCode()
        }

        override fun toString(): String {
            return "Error(request=$request)"
        }
    }

    /**
     * A load row tied to another item's id; a null id still yields a key.
     */
    class DiscountListLoadItem(
        val linkedItemId: String?
    ) : DiscountListItem(), ExtraData {

        override val subtitle: String get() {
            // The id is templated in as is, so "42" gives "discount_list_item_load_42" and null
            // gives "discount_list_item_load_null".
            return "discount_list_item_load_$linkedItemId"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DiscountListLoadItem) return false

            if (linkedItemId != other.linkedItemId) return false

            return true
        }

        override fun hashCode(): Int {
            return linkedItemId.hashCode()
        }

        override fun toString(): String {
            return "Load(linkedItemId=$linkedItemId)"
        }
    }

    /**
     * A divider linked to an item. Its prefix differs from the load row's and the margin
     * divider's, so all three can share one linked id without key clashes.
     */
    class DiscountListDividerFullItem(
        val linkedItemId: String?
    ) : DiscountListItem() {

        override val subtitle: String get() {
            return "discount_list_item_divider_full_$linkedItemId"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DiscountListDividerFullItem) return false

            if (linkedItemId != other.linkedItemId) return false

            return true
        }

        override fun hashCode(): Int {
            return linkedItemId.hashCode()
        }

        override fun toString(): String {
            return "DividerFull(linkedItemId=$linkedItemId)"
        }
    }

    /**
     * Same shape as the full divider, told apart only by its subtitle prefix and class.
     */
    class DiscountListDividerMarginItem(
        val linkedItemId: String?
    ) : DiscountListItem() {

        override val subtitle: String get() {
            return "discount_list_item_divider_margin_$linkedItemId"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DiscountListDividerMarginItem) return false

            if (linkedItemId != other.linkedItemId) return false

            return true
        }

        override fun hashCode(): Int {
            return linkedItemId.hashCode()
        }

        override fun toString(): String {
            return "DividerMargin(linkedItemId=$linkedItemId)"
        }
    }
}
