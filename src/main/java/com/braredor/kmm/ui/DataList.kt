package com.braredor.kmm.ui

import app.model.User

data class DataList(val data: List<Any>, val dataIds: String?, val parameterId: Int?, val pageId: Int?, val section: String?, val activeTotalCount: Int, val totalCount: Int, val timestamp: Long) {

    /** The rows that are users, as the community list reads them. */
    val items: List<User> get() = data.filterIsInstance<User>()

    companion object DataListCompanion {
        /** True once every row of the list is loaded (no page left to ask for). */
        fun isLastPage(data: DataList): Boolean = data.isComplete()

        /** True once the list holds all of its rows (the apply list's sections add no status row then). */
        fun hasData(data: DataList): Boolean = data.isComplete()

        /** True when the list holds no row (the application intent list's empty and error checks). */
        fun isEmpty(data: DataList): Boolean = data.data.isEmpty()

        fun DataList.isEmptyResult(): Boolean {
            // Empty only when the list is empty and the total is zero; an empty page of a non-zero
            // total is not.
            return data.isEmpty() && totalCount == 0
        }

        fun DataList.isComplete(): Boolean {
            // Uses >= so more items than totalCount still count as complete.
            return data.size >= totalCount
        }
    }
}
