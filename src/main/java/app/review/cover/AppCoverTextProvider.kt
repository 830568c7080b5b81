/*
 * Builds the review cover screen's texts from Android string resources, choosing the comment
 * wording by role type.
 */
package app.review.cover

import android.content.Context
import app.account.RoleType
import app.res3.ResourceIds

class AppCoverTextProvider(private val appContext: Context) : CoverTextProvider() {

    override fun buildTexts(firstName: String?, coverForRoleType: RoleType): CoverTexts {
        val headerText = appContext.getString(ResourceIds.reviewCoverHeader)
        // Parent gets its own comment, while Babysitter and Unknown share the same alternative
        // wording.
        val commentText = when (coverForRoleType) {
            is RoleType.Parent -> appContext.getString(ResourceIds.reviewCoverCommentParent)
            is RoleType.Babysitter, is RoleType.Unknown -> appContext.getString(ResourceIds.reviewCoverCommentOther)
        }
        val commentRateText = appContext.getString(ResourceIds.reviewCoverCommentRate)
        // firstName is the format argument of the hint label and may be null when the user is
        // absent.
        val hintTextFieldLabel = appContext.getString(ResourceIds.reviewCoverHintLabel, firstName)
        val hintTextFieldBoldLabel = appContext.getString(ResourceIds.reviewCoverHintBoldLabel)

        // Argument order must match the CoverTexts constructor, because all five parameters are
        // plain Strings and a swap would still compile.
        return CoverTexts(headerText, commentText, commentRateText, hintTextFieldLabel, hintTextFieldBoldLabel)
    }
}
