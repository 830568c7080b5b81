/*
 * Wraps a linked item id in a DiscountListDividerMarginItem; the factory keeps no state of its
 * own.
 */
package app.discount.list2

import com.braredor.kmm.feature.discount.list.DiscountListItem

abstract class LinkedDiscountItemFactory {

    fun createItem(linkedItemId: String): DiscountListItem.DiscountListDividerMarginItem =
        DiscountListItem.DiscountListDividerMarginItem(
            linkedItemId = linkedItemId
        )
}
