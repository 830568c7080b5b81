/*
 * Models the four mutually exclusive screens of the review list: empty, error, loading, or content
 * with its rows.
 */
package com.braredor.kmm.feature.review.list

import app.ui.commonlist.CommonListData
import app.ui.loading.CommonLoadingData
import app.ui.model.CommonInfoDataUI

sealed class ReviewListState {
    data class Empty(
        val infoDataUI: CommonInfoDataUI
    ) : ReviewListState()

    data class Error(
        val infoDataUI: CommonInfoDataUI
    ) : ReviewListState()

    /**
     * Only this state carries list rows; the other three each hold a single info or loading model.
     */
    data class Content(
        val listDataUI: CommonListData,
        val items: kotlin.collections.List<ReviewListItem>
    ) : ReviewListState()

    data class Load(
        val loadDataUI: CommonLoadingData
    ) : ReviewListState()
}
