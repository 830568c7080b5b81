package feature.history.unbooked

import app.account.RoleType
import app.account.hasRecord
import app.account.lacksValidEndTime
import app.applicationdata.CommonApplicationInfoFactory
import app.model.ApplicationIntent
import app.model.Sybebex
import app.model.Role
import app.model.User

abstract class UnbookedApplicationFactory(private val infoFactory: CommonApplicationInfoFactory) {

    /**
     * Returns null when there is no sybebex, when either check fails, or when the info factory
     * builds nothing.
     */
    fun createUnbookedApplication(
        applicationIntent: ApplicationIntent,
        sybebex: Sybebex?,
        user: User?,
        role: Role?,
        isRefreshing: Boolean,
    ): HistoryApplicationUnbookedDataUI? {

        // Only a sybebex that passes the end-time check and has no record yields an item.
        if (sybebex == null) return null
        if (!lacksValidEndTime(sybebex)) return null
        if (sybebex.hasRecord()) return null

        // Always built for the parent role with contact disabled and extra top space. The
        // babysitter comes from the intent.
        val applicationDataUI = infoFactory.create(
            homeContent = applicationIntent,
            coverForRoleType = RoleType.Parent,
            withPicture = false,
            infoRequest = applicationIntent.babysitter,
            sybebexId = sybebex.sybebexId,
            optionalInfoRequest = user,
            activityAttributes = role,
            showDeclineAction = isRefreshing,
            showAcceptAction = true
        ) ?: return null

        return HistoryApplicationUnbookedDataUI(applicationDataUI)
    }
}
