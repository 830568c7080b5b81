package com.braredor.kmm.ui

data class DataList(val data: List<Any>, val dataIds: String?, val parameterId: Int?, val pageId: Int?, val section: String?, val activeTotalCount: Int, val totalCount: Int, val timestamp: Long) {

    companion object DataListCompanion {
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
