/*
 * Models which of four mutually exclusive contents the channel details list shows: loading, error,
 * a filled list, or an empty placeholder. Each state wraps the UI data for its case and compares
 * and hashes by its fields, so two states built from equal data count as equal.
 */
package com.braredor.kmm.feature.channel.details

import app.ui.commonlist.CommonListData
import app.ui.loading.CommonLoadingData
import app.ui.model.CommonInfoDataUI

/**
 * List state of channel details screen.
 */
sealed class InfoState {

    /**
     * Loading state.
     */
    class LoadState(val loadDataUI: CommonLoadingData) : InfoState() {

        override fun toString(): String {
            return "Load(loadDataUI=$loadDataUI)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LoadState) return false
            if (loadDataUI != other.loadDataUI) return false
            return true
        }

        override fun hashCode(): Int {
            return loadDataUI.hashCode()
        }
    }

    /**
     * Error state.
     */
    class ErrorState(val infoDataUI: CommonInfoDataUI) : InfoState() {

        override fun toString(): String {
            return "Error(infoDataUI=$infoDataUI)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ErrorState) return false
            if (infoDataUI != other.infoDataUI) return false
            return true
        }

        override fun hashCode(): Int {
            return infoDataUI.hashCode()
        }
    }

    /**
     * List data and its items.
     */
    class ListState(val listDataUI: CommonListData, val items: MutableList<DetailsItem>) :
        InfoState() {

        override fun toString(): String {
            return "List(listDataUI=${listDataUI}, items=${items})"
        }

        /**
         * List equality is element by element in order, so it relies on each DetailsItem's equals.
         * Two states with the same items in a different order are not equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ListState) return false
            if (listDataUI != other.listDataUI) return false
            if (items != other.items) return false
            return true
        }

        /**
         * The hash follows the list's current contents, so it changes if the list is modified
         * after construction.
         */
        override fun hashCode(): Int {
            var result = listDataUI.hashCode()
            result = 31 * result + items.hashCode()
            return result
        }
    }

    /**
     * Empty state to display empty content.
     */
    class EmptyState(val infoDataUI: CommonInfoDataUI) : InfoState() {

        override fun toString(): String {
            return "Empty(infoDataUI=${infoDataUI})"
        }

        /**
         * Empty and error states wrap the same data type, but the type check keeps an EmptyState
         * from ever equalling an ErrorState with identical data.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is EmptyState) return false
            if (infoDataUI != other.infoDataUI) return false
            return true
        }

        override fun hashCode(): Int {
            return infoDataUI.hashCode()
        }
    }
}
