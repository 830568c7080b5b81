/*
 * Models the two kinds of review as immutable data; only the professional kind adds a rating text
 * and an integer notation.
 */
package com.braredor.kmm.feature.review.post

sealed class ReviewPostData {
    /**
     * The review text itself may be null, unlike the label texts.
     */
    data class PersonalData(
        val titleText: String,
        val commentText: String,
        val hintLabelTextFieldText: String,
        val hintBoldLabelTextFieldText: String,
        val reviewPersonalText: String?,
    ) : ReviewPostData()

    data class ProfessionalData(
        val titleText: String,
        val commentText: String,
        val commentRateText: String,
        val reviewProfessionalText: String?,
        val notation: Int,
        val hintLabelTextFieldText: String,
        val hintBoldLabelTextFieldText: String,
    ) : ReviewPostData()
}
