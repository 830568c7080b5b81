/*
 * Holds the visibility constant, text and colour applied to the start time summary label.
 */
package com.braredor.ui.sybebex.component.starttime.summary

data class StartTimeSummaryDataUI(
    val lengthTimeVisibility: Int,
    val lengthTimeText: String,
    val lengthTimeColor: Int
)
