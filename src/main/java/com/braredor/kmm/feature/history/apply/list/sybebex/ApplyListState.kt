/*
 * Models the screen state of the applied list as one of four sealed cases: empty and error, which
 * each carry info data, loading, which carries loading data, and a populated list of rows. Each
 * case writes equals and hashCode over its own fields, so a newly built state equals an earlier
 * one whenever it holds the same data.
 */
package com.braredor.kmm.feature.history.apply.list.sybebex

import app.ui.commonlist.CommonListData
import app.ui.loading.CommonLoadingData
import app.ui.model.CommonInfoDataUI

sealed class ApplyListState : ActionDispatcher {

    /**
     * Empty and Error hold the same field type, and the is-check in each equals keeps an Empty
     * unequal to an Error with the same info data.
     */
    class Empty(val infoDataUI: CommonInfoDataUI) : ApplyListState() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Empty) return false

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

    class Error(val infoDataUI: CommonInfoDataUI) : ApplyListState() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Error) return false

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

    class Load(val loadDataUI: CommonLoadingData) : ApplyListState() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Load) return false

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

    /**
     * The list comparison checks the rows in order through their own equals, so two ListStates are
     * equal only when every row matches position by position.
     */
    class ListState(val listDataUI: CommonListData, val items: List<ApplyListItems>) : ApplyListState() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ListState) return false

            if (listDataUI != other.listDataUI) return false
            if (items != other.items) return false

            return true
        }

        override fun hashCode(): Int {
            var result = listDataUI.hashCode()
            result = 31 * result + items.hashCode()
            return result
        }

        /**
         * Printed as List, not ListState.
         */
        override fun toString(): String {
            return "List(listDataUI=$listDataUI, items=$items)"
        }
    }
}
