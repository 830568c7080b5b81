/*
 * Describes the review flow's pages as a sealed set: rating the app, asking for more, thanks, and
 * a page for reviewing one sybebex that embeds both kinds of review data. Each page supplies a
 * subtitle key through SubtitleProvider; the rate pages return fixed keys, while the sybebex page
 * builds its key from the cover id.
 */
package com.braredor.kmm.feature.review.post

import app.applicationdata.CommonApplicationInfoDataUI
import app.sybebex.summary.SybebexCoverDataUI
import app.dialog7.DialogAction
import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.Icon
import ui.text.SubtitleProvider

/**
 * Because the class is sealed, its subclasses are fixed at compile time, so a when over them can
 * be exhaustive without an else branch.
 */
sealed class ReviewPostPage : SubtitleProvider {

    data class RateAppPage(
        val titleText: String,
        val subtitleText: String,
        val titleBadText: String,
        val titleGoodText: String,
        val thumbDownRoad: DialogAction.MailAction.ReviewSource,
        val iconClose: Icon,
    ) : ReviewPostPage() {
        override val subtitle: String
            get() = "review_post_page_rate_app"
    }

    data class RateMorePage(
        val headerText: String,
        val nextButtonText: String,
    ) : ReviewPostPage() {
        override val subtitle: String
            get() = "review_post_page_rate_more"
    }

    data class RateThanksPage(
        val headerText: String,
        val nextButtonText: String,
    ) : ReviewPostPage() {
        override val subtitle: String
            get() = "review_post_page_rate_thanks"
    }

    /**
     * Only the application info is optional here; personal and professional data must both be
     * present.
     */
    data class SybebexPage(
        val titleText: String,
        val subtitleText: String,
        val sybebexCoverDataUI: SybebexCoverDataUI,
        val applicationInfoDataUI: CommonApplicationInfoDataUI?,
        val personalDataUI: ReviewPostData.PersonalData,
        val professionalDataUI: ReviewPostData.ProfessionalData,
        val buttonState: ButtonState,
    ) : ReviewPostPage() {
        /**
         * Each sybebex gets its own subtitle because the cover id is appended, so id 42 gives
         * "review_post_page_sybebex_42". The other pages use a fixed key.
         */
        override val subtitle: String
            get() = "review_post_page_sybebex_" + sybebexCoverDataUI.sybebexId
    }
}
