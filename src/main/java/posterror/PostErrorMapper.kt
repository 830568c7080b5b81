/*
 * Builds SnackPage values for review-post errors. API errors take their text from
 * ApiErrorMessages, while role-based titles and messages come from the subclass's title and
 * message.
 */
package posterror

import app.account.RoleType
import com.braredor.kmm.feature.review.post.SnackPage
import app.errors.ApiErrorMessages
import app.errors.AppError
import app.model.Role

abstract class PostErrorMapper(
    private val errorFactory: ApiErrorMessages,
) {

    abstract fun title(
        roleType: RoleType
    ): String

    abstract fun message(
        roleType: RoleType,
    ): String

    fun errorFromType(
        type: AppError,
    ) = errorFactory.describeApiError(
        apiError = type
    ).let(::SnackPage)

    /**
     * A nullable Role becomes a RoleType through RoleType.fromRole before the text is chosen, and
     * the same steps apply in messageError.
     */
    fun titleError(
        role: Role?,
    ) = RoleType
        .fromRole(
            role = role
        )
        .let(::title)
        .let(::SnackPage)

    fun messageError(
        role: Role?,
    ) = RoleType
        .fromRole(
            role = role
        )
        .let(::message)
        .let(::SnackPage)
}
