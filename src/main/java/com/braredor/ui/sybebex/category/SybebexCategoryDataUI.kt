/*
 * Holds the display values for one category row and the type that a click reports.
 */
package com.braredor.ui.sybebex.category

import app.account.SybebexType

data class SybebexCategoryDataUI(
    val iconRes: Int,
    val iconRotation: Float,
    val title: String,
    val subtitle: String,
    val sybebexType: SybebexType)
