/*
 * Pairs the list data with the ordered trust-details items that fill the screen.
 */
package com.braredor.kmm.feature.trust.details

import app.ui.commonlist.CommonListData

data class Content(
    private val listDataUI: CommonListData,
    val items: List<TrustDetailsItem>
)
