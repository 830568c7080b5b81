/*
 * Builds one selectable user row from a User. Three separate formatters produce the avatar and
 * name data, the rating and the distance wording, and their outputs are packed with the user's id
 * and the given check state.
 */
package app.soldenor.ui

import android.content.Context
import app.action.label.DefaultActionLabelProvider
import app.model.User
import app.ui.wording.ContextWordingFormatter
import avatar.ui.ApiAvatarNameFactory
import com.braredor.kmm.client.remote.RemoteUrls
import com.braredor.kmm.ui.FloatFormatter
import com.braredor.kmm.ui.LocalizedDistanceFormatter
import com.braredor.manager.UserSessionManager
import com.braredor.util.AppLocale
import rating.ContextRatingMapper

internal object SoldeNorUserDataMapper {
    fun createItem(
        context: Context,
        user: User,
        checked: Boolean,
        requestConfig: RemoteUrls
    ): SoldeNorUserDataUI {
        val userId = user.id
        // The avatar and name data also take the billing repository and auth state from
        // UserSessionManager, so the same user can map differently as the session changes.
        val avatarNameDataUI = ApiAvatarNameFactory(
            requestConfig,
            DefaultActionLabelProvider(context),
            AppLocale.current()
        ).createForUser(
            user,
            UserSessionManager.billingRepository,
            UserSessionManager.authState
        )
        // Each call builds fresh formatters and label providers, and nothing is cached between
        // rows.
        val ratingDataUI =
            ContextRatingMapper(
                context,
                FloatFormatter(),
                DefaultActionLabelProvider(context)
            ).toRatingDataUI(user)
        val distanceFriendDataUI =
            ContextWordingFormatter(context, LocalizedDistanceFormatter(FloatFormatter())).createUserWording(user)
        return SoldeNorUserDataUI(
            userId,
            avatarNameDataUI,
            ratingDataUI,
            distanceFriendDataUI,
            checked
        )
    }
}
