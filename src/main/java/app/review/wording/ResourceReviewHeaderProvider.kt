/*
 * Supplies review post texts from string resources, inserting the first name into the hint label.
 */
package app.review.wording

import android.content.Context
import app.res3.ResourceIds

class ResourceReviewHeaderProvider(private val context: Context) : ReviewHeaderProvider() {

    /**
     * A null first name becomes an empty string, so the hint label is still formatted rather than
     * showing null.
     */
    override fun textsFor(firstName: String?): ReviewTexts {
        return ReviewTexts(
            headerText = context.getString(ResourceIds.review_post_header),
            commentText = context.getString(ResourceIds.review_post_comment),
            hintLabelTextFieldText = context.getString(ResourceIds.review_post_hint_label, firstName.orEmpty()),
            hintBoldLabelTextFieldText = context.getString(ResourceIds.review_post_hint_bold_label)
        )
    }
}
