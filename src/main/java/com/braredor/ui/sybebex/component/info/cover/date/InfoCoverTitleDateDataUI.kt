/*
 * Holds both date labels' texts, already formatted for display.
 */
package com.braredor.ui.sybebex.component.info.cover.date

data class InfoCoverTitleDateDataUI(val ddMMyyyyStartText: String, val ddMMyyyyEndText: String)
