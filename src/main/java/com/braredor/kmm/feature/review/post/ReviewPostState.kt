package com.braredor.kmm.feature.review.post

import app.ui.loading.CommonLoadingData
import app.ui.model.CommonInfoDataUI
import com.braredor.kmm.ui.Display

/**
 * List holds the pages together with pageIndex; Empty and Error carry only info content, Load only
 * loading data.
 */
sealed class ReviewPostState {
    // Qualified because this nested class shadows kotlin.collections.List.
    data class List(
        val layoutDisplay: Display,
        val pages: kotlin.collections.List<ReviewPostPage>,
        val pageIndex: Int,
    ) : ReviewPostState()

    data class Empty(
        val infoDataUI: CommonInfoDataUI
    ) : ReviewPostState()

    data class Error(
        val infoDataUI: CommonInfoDataUI
    ) : ReviewPostState()

    data class Load(
        val loadDataUI: CommonLoadingData
    ) : ReviewPostState()

    /** The names the review post view model reads the page list and the loader under. */
    typealias Content = List
    typealias Loading = Load
}
