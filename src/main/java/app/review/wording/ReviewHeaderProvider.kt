/*
 * Turns a user's review text into personal review post data. A subclass supplies the four labels
 * for the user's first name, and createPostWording copies them together with the text into
 * ReviewPostData.PersonalData.
 */
package app.review.wording

import app.model.User
import com.braredor.kmm.feature.review.post.ReviewPostData

abstract class ReviewHeaderProvider {

    abstract fun textsFor(firstName: String?): ReviewTexts
    fun createPostWording(reviewPersonalText: String, user: User?): ReviewPostData.PersonalData {
        // A null user passes a null first name on to textsFor.
        val texts = textsFor(user?.firstName)
        return ReviewPostData.PersonalData(
            titleText = texts.header,
            commentText = texts.comment,
            hintLabelTextFieldText = texts.hintLabel,
            hintBoldLabelTextFieldText = texts.hintBoldLabel,
            reviewPersonalText = reviewPersonalText
        )
    }

    class ReviewTexts(
        headerText: String,
        commentText: String,
        hintLabelTextFieldText: String,
        hintBoldLabelTextFieldText: String
    ) {
        val header = headerText
        val comment = commentText
        val hintLabel = hintLabelTextFieldText
        val hintBoldLabel = hintBoldLabelTextFieldText
    }
}
