/*
 * Row model; its data class equality over all five fields is what PlaceDiffCallback compares for
 * contents.
 */
package com.braredor.ui.place.list.viewholder

data class PlaceDataUI(
    val titleText: String?,
    val subtitleText: String?,
    val progressBarVisibility: Int,
    val validImageViewVisibility: Int,
    val placeId: String?,
)
