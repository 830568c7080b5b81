/*
 * Holds the four values the category view copies into its icon and chip.
 */
package com.braredor.ui.sybebex.component.info.cover.category

data class InfoCoverCategoryDataUI(
    val illuResId: Int,
    val illuColor: Int,
    val tagText: String,
    val tagColor: Int
)
