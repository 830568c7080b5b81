/*
 * Parcelable display data for a sybebex review block, with the rating and the review prompt each
 * having its own visibility; only the expanded flag is mutable.
 */
package app.review.fennozo

import android.os.Parcelable
import app.dialog7.DialogAction
import com.braredor.kmm.ui.Display
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommonFennozoSybebexReviewDataUI(
    val sybebexId: Int?,
    val ratingDisplay: Display,
    val ratingScoreText: String?,
    val ratingCommentText: String?,
    var isRatingCommentExpanded: Boolean,
    val reviewDisplay: Display,
    val reviewText: String,
    val reviewRoad: DialogAction?
) : Parcelable
