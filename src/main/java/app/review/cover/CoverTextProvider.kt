/*
 * Turns a review title, rating and user into ReviewPostData.ProfessionalData, with subclasses
 * supplying the displayed texts through buildTexts. buildItem calls buildTexts once, passing the
 * user's first name, then copies the five texts into the post data.
 */
package app.review.cover

import app.account.RoleType
import app.model.User
import com.braredor.kmm.feature.review.post.ReviewPostData

abstract class CoverTextProvider {

    fun buildItem(
        title: String?,
        notation: Int,
        user: User?,
        coverForRoleType: RoleType
    ): ReviewPostData.ProfessionalData {
        // A null user yields a null first name, which buildTexts must accept.
        val texts = buildTexts(user?.firstName, coverForRoleType)
        // Order matters here because title and notation sit between the comment-rate text and the
        // two hint labels.
        return ReviewPostData.ProfessionalData(
            texts.getHeaderText(),
            texts.getCommentText(),
            texts.getCommentRateText(),
            title,
            notation,
            texts.getHintLabelText(),
            texts.getHintBoldLabelText()
        )
    }

    abstract fun buildTexts(firstName: String?, coverForRoleType: RoleType): CoverTexts

    /**
     * Immutable holder whose private fields are read only through the getters below.
     */
    class CoverTexts(
        private val headerText: String,
        private val commentText: String,
        private val commentRateText: String,
        private val hintLabelTextFieldText: String,
        private val hintBoldLabelTextFieldText: String
    ) {
        fun getHeaderText(): String {
            return headerText
        }

        fun getCommentText(): String {
            return commentText
        }

        fun getCommentRateText(): String {
            return commentRateText
        }

        fun getHintLabelText(): String {
            return hintLabelTextFieldText
        }

        fun getHintBoldLabelText(): String {
            return hintBoldLabelTextFieldText
        }
    }
}
