/*
 * Holds the length subtitle's text and its Android View visibility constant.
 */
package com.braredor.ui.sybebex.component.info.cover.length

data class InfoCoverSubtitleLengthDataUI(
    val lengthVisibility: Int,
    val lengthText: String,
)
