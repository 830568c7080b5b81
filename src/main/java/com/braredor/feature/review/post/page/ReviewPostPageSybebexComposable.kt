/*
 * Lays out one sybebex review page as a single scrolling column: cover, personal text,
 * professional text, rating, and a next button. The whole SybebexPage comes in at once, and each
 * child gets its own slice of it. The text and rating callbacks are wrapped so the caller receives
 * the id along with the new value. The button's look comes from the buttonState held in the page
 * data.
 */
package com.braredor.feature.review.post.page

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dialog7.DialogAction
import com.braredor.feature.review.post.subpage.ReviewPostSubPageCoverComposable
import com.braredor.feature.review.post.subpage.ReviewPostSubPageNotationComposable
import com.braredor.feature.review.post.subpage.ReviewPostSubPagePersonalComposable
import com.braredor.feature.review.post.subpage.ReviewPostSubPageProfessionalComposable
import com.braredor.kmm.feature.review.post.ReviewPostPage
import com.braredor.ui.compose.BBSButtonDefaults
import com.braredor.ui.compose.BBSButton

@Composable
fun ReviewPostPageSybebexComposable(
    sybebexDataUI: ReviewPostPage.SybebexPage,
    onClickNext: () -> Unit,
    onClickRoad: (DialogAction) -> Unit,
    onTextChangePersonal: (Int, String) -> Unit,
    onTextChangeProfessional: (Int, String) -> Unit,
    onRatingChangeNotation: (Int, Int) -> Unit
) {
    // verticalScroll comes before padding, so the padding sits inside the scrolled content and
    // moves with it. spacedBy puts 48dp only between the five children, not before the first or
    // after the last, giving four gaps or 192dp.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(
                horizontal = 12.dp,
                vertical = 16.dp
            ),
        verticalArrangement = Arrangement.spacedBy(48.dp)
    ) {
        // The cover receives the whole page rather than a slice, and its road clicks reach the
        // caller as a DialogAction with no id added.
        ReviewPostSubPageCoverComposable(
            sybebexDataUI = sybebexDataUI,
            onClickRoad = onClickRoad
        )

        // Each text and rating callback tags the change with the sybebexId from the cover
        // data, so edits are routed by sybebex, not by page position.
        ReviewPostSubPagePersonalComposable(
            personalDataUI = sybebexDataUI.personalDataUI,
            onTextChangePersonal = {
                onTextChangePersonal.invoke(sybebexDataUI.sybebexCoverDataUI.sybebexId, it)
            }
        )

        // Wrapped like the personal callback: a typed string s arrives upstream as (sybebexId, s).
        ReviewPostSubPageProfessionalComposable(
            professionalDataUI = sybebexDataUI.professionalDataUI,
            onTextChangeProfessional = {
                onTextChangeProfessional.invoke(sybebexDataUI.sybebexCoverDataUI.sybebexId, it)
            }
        )

        // The rating section is fed professionalDataUI, the same object the professional text
        // section uses. The Int it reports becomes the second argument of onRatingChangeNotation,
        // after the sybebexId.
        ReviewPostSubPageNotationComposable(
            professionalDataUI = sybebexDataUI.professionalDataUI,
            notationChangeProfessionalReviewEvent = {
                onRatingChangeNotation.invoke(sybebexDataUI.sybebexCoverDataUI.sybebexId, it)
            }
        )

        // A press only forwards onClickNext and checks nothing here.
        BBSButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            colors = BBSButtonDefaults.activeFilledButtonColors(),
            state = sybebexDataUI.buttonState,
            onClick = onClickNext
        )
    }
}
