/*
 * Lays out the review post header from one ReviewPostPage.SybebexPage: two text lines, then a card
 * that stacks the cover and rating composables with a divider between them. All data flows down
 * from sybebexDataUI and every user action flows back up through the single onClickRoad callback,
 * so the function keeps no state of its own.
 */
package com.braredor.feature.review.post.subpage

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.braredor.kmm.feature.review.post.ReviewPostPage
import com.braredor.ui.common.BBSCard
import com.braredor.ui.common.DividerFullUI
import com.braredor.ui.CommonSybebexCoverComposableWithoutCard
import com.braredor.ui.review.post.PostReviewPageRatingCoverComposableWithoutCard
import com.braredor.ui.theme.BBSTheme
import app.dialog7.DialogAction

/**
 * Header of the review post page: title and subtitle above one card holding the sybebex cover
 * and the rating cover. Both parts of the card report to the same onClickRoad.
 */
@Composable
fun ReviewPostSubPageCoverComposable(
    sybebexDataUI: ReviewPostPage.SybebexPage,
    onClickRoad: (DialogAction) -> Unit,
) {
    // Theme colors and typography are read once and shared by both text lines below.
    val colors = BBSTheme.colors
    val typography = BBSTheme.typography
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        Text(
            text = sybebexDataUI.titleText,
            style = typography.subHeaderBold,
            color = colors.onBackgroundColor
        )
        Spacer(modifier = Modifier.size(8.dp))
        Text(
            text = sybebexDataUI.subtitleText,
            style = typography.bodySemiBold,
            color = colors.onBackgroundColor
        )
        Spacer(modifier = Modifier.size(12.dp))
        BBSCard(Modifier) {
            Column {
                Spacer(modifier = Modifier.size(8.dp))
                // The cover's callback may hand over a null action; those are dropped here, and
                // only non-null actions reach onClickRoad.
                CommonSybebexCoverComposableWithoutCard(
                    coverDataUI = sybebexDataUI.sybebexCoverDataUI,
                    onClickRoad = { it?.let(onClickRoad) }
                )
                Spacer(modifier = Modifier.size(8.dp))
                DividerFullUI()
                // The rating cover gets onClickRoad unchanged, with no null filtering in between.
                PostReviewPageRatingCoverComposableWithoutCard(
                    applicationInfoDataUI = sybebexDataUI.applicationInfoDataUI,
                    onClickRoad = onClickRoad,
                )
            }
        }
    }
}
