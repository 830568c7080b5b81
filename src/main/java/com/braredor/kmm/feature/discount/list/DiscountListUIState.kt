/*
 * Defines the four discount list screen states: empty, error, loading, and content with list data
 * and rows. Each state is its own class with value equality over its payload. So a repeated state
 * with equal data compares equal, while an empty and an error state never compare equal, even with
 * the same info.
 */
package com.braredor.kmm.feature.discount.list

import app.ui.commonlist.CommonListData
import app.ui.model.CommonInfoDataUI
import app.ui.loading.CommonLoadingData

sealed class DiscountListUIState {

    // The states under the names the discount list screen reads them by.
    typealias Empty = DiscountListEmpty
    typealias Error = DiscountListError
    typealias Load = DiscountListLoad
    typealias Data = DiscountListContent

    /**
     * Shares its payload type with DiscountListEmpty; only the class tells them apart.
     */
    class DiscountListError(val infoDataUI: CommonInfoDataUI) : DiscountListUIState() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DiscountListError) return false

            if (infoDataUI != other.infoDataUI) return false

            return true
        }

        override fun hashCode(): Int {
            return infoDataUI.hashCode()
        }

        override fun toString(): String {
            return "Error(infoDataUI=$infoDataUI)"
        }
    }

    class DiscountListEmpty(val infoDataUI: CommonInfoDataUI) : DiscountListUIState() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DiscountListEmpty) return false

            if (infoDataUI != other.infoDataUI) return false

            return true
        }

        override fun hashCode(): Int {
            return infoDataUI.hashCode()
        }

        override fun toString(): String {
            return "Empty(infoDataUI=$infoDataUI)"
        }
    }

    /**
     * Holds the shared list data and the rows built from DiscountListItem.
     */
    class DiscountListContent(
        val listDataUI: CommonListData,
        val items: List<DiscountListItem>
    ) : DiscountListUIState() {
        /**
         * Returns the same object as listDataUI.
         */
        val listData: CommonListData get() = listDataUI


        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DiscountListContent) return false

            if (listDataUI != other.listDataUI) return false
            // List equality checks rows pairwise in order, using each row's own equals, so
            // reordering rows makes the states unequal.
            if (items != other.items) return false

            return true
        }

        override fun hashCode(): Int {
            var result = listDataUI.hashCode()
            result = 31 * result + items.hashCode()
            return result
        }

        override fun toString(): String {
            // Labels itself "List" rather than by the class or its Data name.
            return "List(listDataUI=$listDataUI, items=$items)"
        }
    }

    /**
     * Equal only when the loading data compares equal.
     */
    class DiscountListLoad(val loadDataUI: CommonLoadingData) : DiscountListUIState() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DiscountListLoad) return false

            if (loadDataUI != other.loadDataUI) return false

            return true
        }

        override fun hashCode(): Int {
            return loadDataUI.hashCode()
        }

        override fun toString(): String {
            return "Load(loadDataUI=$loadDataUI)"
        }
    }
}
