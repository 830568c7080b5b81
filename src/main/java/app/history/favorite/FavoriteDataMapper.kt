/*
 * Decides whether a sybebex shows a favorite button and builds that button's data. It requires a
 * user, a babysitter id, a sybebex that does not lack a record and is not already booked in
 * favorite, a review by this user that is not low rated, and a state other than SUCCESS. For
 * example, with no review by this user, or with isBookedInFavorite true, hiddenFavoriteData is
 * returned. The subclass supplies the button text.
 */
package app.history.favorite

import app.account.isLowRated
import app.account.lacksRecord
import app.model.Review
import app.model.Sybebex
import app.model.User
import com.braredor.kmm.data.config.AppConfig
import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.UIStatus

abstract class FavoriteDataMapper {

    fun toFavoriteData(
        sybebex: Sybebex,
        state: UIStatus?,
        user: User?
    ): SybebexFavoriteData {

        if (user == null) {
            return hiddenFavoriteData()
        }

        val userId = user.id
        // Without a babysitter id no favorite request can be built, so the button stays hidden.
        val babysitterId = sybebex.babysitterId ?: return hiddenFavoriteData()

        // A missing review of the user counts like a low rated one
        val canRequestFavorite = !sybebex.lacksRecord
            && sybebex.isBookedInFavorite != true
            && !(sybebex.reviews?.data?.filterIsInstance<Review>()?.firstOrNull { it.userId == userId }?.isLowRated() ?: true)
            && state != UIStatus.SUCCESS

        return when {
            canRequestFavorite -> {
                // A missing babysitter or first name passes an empty string into the wording.
                val babysitterFirstName = sybebex.babysitter?.firstName.orEmpty()
                val buttonText = formatFavoriteText(babysitterFirstName)

                // The request pairs the current user's id with the babysitter's id.
                val request = AppConfig.AddFavoriteParam(
                    userId,
                    babysitterId,
                    AppConfig.favoriteExpand
                )

                // JOB_SCHEDULER gives no button state and LOADING gives the loading state. A null
                // or any other status gives a normal button with the formatted text.
                val buttonState = when (state) {
                    UIStatus.SUCCESS -> null
                    UIStatus.JOB_SCHEDULER -> null
                    UIStatus.LOADING -> ButtonState.LoadingButtonState
                    else -> ButtonState.NormalButtonState(buttonText)
                }

                SybebexFavoriteData(
                    sybebex.sybebexId,
                    Display.VISIBLE,
                    request,
                    buttonState
                )
            }
            else -> hiddenFavoriteData()
        }
    }

    /**
     * Uses id 0 and carries neither request nor button, whatever sybebex was passed in.
     */
    fun hiddenFavoriteData() = SybebexFavoriteData(
        0,
        Display.HIDDEN,
        null,
        null
    )

    abstract fun formatFavoriteText(babysitterFirstName: String): String
}
