/*
 * createReviewData returns one of three states: fully hidden, the reviewer's posted rating, or a
 * prompt to post a review. Checks run in order: record and user, then the reviewer's review, then
 * reviewability by cover category. The prompt's action is set by the remote flag and a
 * fourteen-day cutoff.
 */
package app.review.fennozo

import app.account.SybebexType
import app.account.formatSuffix
import app.account.getCoverCategory
import app.account.hasAdditionalCharges
import app.account.hasValidStartTime
import app.account.lacksRecord
import app.dialog7.DialogAction
import app.model.Review
import app.model.Sybebex
import app.model.User
import com.braredor.kmm.client.remote.RemoteFlags
import com.braredor.kmm.ui.DateFormatter
import com.braredor.kmm.ui.Display
import data.util.toEpochMillis
import kotlin.math.max
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

/**
 * Builds the review block for a sybebex. Subclasses supply the wording, and this class decides
 * which state is shown.
 */
abstract class SybebexReviewMapper(
    private val featureConfig: RemoteFlags,
    private val ratingEnabled: Boolean
) {
    abstract val reviewTitle: String

    abstract fun formatRatingAverage(average: Float): String

    abstract fun formatRatingScore(description: String): String

    /**
     * Shared hidden state: both sections hidden, no id, empty review text.
     */
    private fun createHiddenData(): CommonFennozoSybebexReviewDataUI {
        return CommonFennozoSybebexReviewDataUI(
            sybebexId = null,
            ratingDisplay = Display.HIDDEN,
            ratingScoreText = null,
            ratingCommentText = null,
            isRatingCommentExpanded = false,
            reviewDisplay = Display.HIDDEN,
            reviewText = "",
            reviewRoad = null
        )
    }

    fun createReviewData(
        sybebex: Sybebex,
        user: User?,
        isExpanded: Boolean,
        reviewer: User?
    ): CommonFennozoSybebexReviewDataUI {
        // A sybebex that lacks its record, or a null user, gets the fully hidden block.
        if (sybebex.lacksRecord) return createHiddenData()
        if (user == null) return createHiddenData()

        // Takes the first Review whose userId equals the reviewer's id; non-Review entries and a
        // null reviews list give no match.
        val review = sybebex.reviews?.data?.filterIsInstance<Review>()?.firstOrNull { it.userId == reviewer?.id }

        if (review != null) {
            val rating = (review.score ?: 0.0).toFloat()
            // A null description becomes empty, so the subclass formatter sees it as blank.
            val comment = formatRatingScore(review.desc.orEmpty()) + review.formatSuffix(ratingEnabled)
            // Posted review: the rating is shown, the review prompt is hidden, and expansion is
            // taken from the caller.
            return CommonFennozoSybebexReviewDataUI(
                sybebexId = sybebex.sybebexId,
                ratingDisplay = Display.VISIBLE,
                ratingScoreText = formatRatingAverage(rating),
                ratingCommentText = comment,
                isRatingCommentExpanded = isExpanded,
                reviewDisplay = Display.HIDDEN,
                reviewText = "",
                reviewRoad = null
            )
        }

        // no review posted
        val hasReviewableSybebex = when (sybebex.getCoverCategory()) {
            // Recurrent and tutoring sybebexes need additional charges; punctual, holiday or no
            // category need a valid start time.
            SybebexType.Recurrent,
            SybebexType.Tutoring -> sybebex.hasAdditionalCharges
            SybebexType.Punctual,
            SybebexType.Holiday,
            null -> sybebex.hasValidStartTime()
        }

        // Cutoff 14 units before now; a sybebex that ended before it is too old for a new review
        val timeZone = TimeZone.UTC
        // The anchor is now minus 14 days in UTC; for example, now on day 20 gives day 6.
        val anchor = DateFormatter.now().toInstant(timeZone).plus(-14, DateTimeUnit.DAY, timeZone).toLocalDateTime(timeZone).toEpochMillis()
        // A null end time counts as 0, so max yields the anchor. An end on day 10 keeps day 10,
        // and an end on day 3 yields day 6.
        val endTime = max(sybebex.localEndTime?.toEpochMillis() ?: 0L, anchor)

        val road = if (featureConfig.isEnabled) {
            // Equality means the end was at or before the anchor, or missing, so the flag-on path
            // offers the too-old action; with the flag off, ReviewPostOld is always used.
            if (endTime == anchor) {
                DialogAction.ReviewTooOldPost
            } else {
                DialogAction.ReviewPostNew(sybebex.sybebexId)
            }
        } else {
            DialogAction.ReviewPostOld(sybebex.sybebexId)
        }

        // The action is attached only when the sybebex is reviewable; otherwise the hidden block
        // is returned.
        return if (hasReviewableSybebex) {
            CommonFennozoSybebexReviewDataUI(
                sybebexId = sybebex.sybebexId,
                ratingDisplay = Display.HIDDEN,
                ratingScoreText = null,
                ratingCommentText = null,
                isRatingCommentExpanded = false,
                reviewDisplay = Display.VISIBLE,
                reviewText = reviewTitle,
                reviewRoad = road
            )
        } else {
            createHiddenData()
        }
    }
}
