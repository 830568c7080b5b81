/*
 * Builds the row model for a Place from a progress state pair of place id and fetch status.
 */
package com.braredor.ui.place.list.viewholder

import android.view.View
import app.fetch.DataResource
import app.model.Place

object PlaceDataMapper {
    fun toPlaceDataUI(
        place: Place?,
        placeProgressState: Pair<String?, DataResource.Status?>?,
    ): PlaceDataUI? {
        if (place == null) return null
        // The explicit null check stops a place with a null id from matching the null that ?.first
        // yields.
        val status = if (place.placeId == placeProgressState?.first && placeProgressState != null) placeProgressState.second else null
        // LOADING shows only the spinner and SUCCESS only the check mark; any other status, or no
        // match, hides both.
        val progressBarVisibility = if(status == DataResource.Status.LOADING) View.VISIBLE else View.INVISIBLE
        val validImageViewVisibility = if(status == DataResource.Status.SUCCESS) View.VISIBLE else View.INVISIBLE
        return PlaceDataUI(
            titleText = place.mainText,
            subtitleText = place.secondaryText,
            progressBarVisibility = progressBarVisibility,
            validImageViewVisibility = validImageViewVisibility,
            placeId = place.placeId
        )
    }
}
