/*
 * Resolves the title and message of a review-post error from Android string resources according to
 * role type. Parents get their own strings, while Unknown and Babysitter share the default ones.
 */
package posterror

import app.account.RoleType
import android.content.Context
import app.errors.ApiErrorMessages
import resources.R

internal class AndroidPostErrorMapper(
    private val appContext: Context,
    errorFactory: ApiErrorMessages,
) : PostErrorMapper(
    errorFactory = errorFactory,
) {

    /**
     * With no else branch, adding a RoleType subtype stops this from compiling until it is handled
     * here and in message.
     */
    override fun title(
        roleType: RoleType
    ) = when(roleType) {
        is RoleType.Parent -> appContext.getString(R.string.review_post_error_title_parent)
        is RoleType.Unknown,
        is RoleType.Babysitter -> appContext.getString(R.string.review_post_error_title_default)
    }

    override fun message(
        roleType: RoleType
    ) = when(roleType) {
        is RoleType.Parent -> appContext.getString(R.string.review_post_error_message_parent)
        is RoleType.Unknown,
        is RoleType.Babysitter -> appContext.getString(R.string.review_post_error_message_default)
    }
}
