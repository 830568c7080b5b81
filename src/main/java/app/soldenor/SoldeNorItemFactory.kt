package app.soldenor

import app.account.RoleType
import app.account.isAccepted
import app.applicationdata.CommonApplicationInfoFactory
import app.dialog7.DialogAction
import app.model.ApplicationIntent
import app.model.Role
import app.model.User

abstract class SoldeNorItemFactory(private val infoFactory: CommonApplicationInfoFactory) {

    /** The call forms the application intent list uses: `factory(intent, id, user, role)` and `create(intent, id, role, user)`. */
    operator fun invoke(applicationIntent: ApplicationIntent, integer: Int?, user: User?, role: Role?) =
        createItem(applicationIntent, integer, user, role)

    fun create(applicationIntent: ApplicationIntent, integer: Int?, role: Role?, user: User?) =
        createItem(applicationIntent, integer, user, role)

    fun createItem(
        applicationIntent: ApplicationIntent,
        integer: Int?,
        user: User?,
        role: Role?
    ): ApplicationIntentListItemApplicationSoldeNorDataUI? {
        val application = applicationIntent.application
        // Items that are not accepted or not viewed yet are dimmed.
        val layoutAlpha = when (application?.isAccepted()) {
            true -> 1f
            else -> 0.54f
        }
        // A null flag counts as not viewed; either the intent or its application being viewed is
        // enough.
        val viewedDone = if (applicationIntent.hasViewed == true) {
            true
        } else {
            application?.hasViewed == true
        }
        // Only the intent's own flag counts here, so an item viewed through its application alone
        // keeps a dimmed icon.
        val viewedAlpha = when (applicationIntent.hasViewed) {
            true -> 1f
            false -> 0.54f
            else -> 0.54f
        }
        val viewedRoad = DialogAction.FavoriteHasViewedDialog2(viewedDone)
        // A null info means no item at all, so callers must handle a null return.
        val info = infoFactory.create(
            applicationIntent,
            RoleType.Parent,
            false,
            applicationIntent.babysitter,
            integer,
            user,
            role,
            false,
            false
        ) ?: return null
        return ApplicationIntentListItemApplicationSoldeNorDataUI("smart_alert", layoutAlpha, viewedDone, viewedAlpha, viewedRoad, info)
    }
}

/**
 * An application carries no viewed flag of its own (the API, ApplicationSerial and ApplicationDB
 * send and store has_viewed only on the intent), so its part of the viewed check is always unset.
 */
private val app.model.Application.hasViewed: Boolean?
    get() = null
