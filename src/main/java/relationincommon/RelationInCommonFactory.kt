package relationincommon

import app.account.RoleType
import app.account.isAccepted
import app.applicationdata.CommonApplicationInfoFactory
import app.model.ApplicationIntent
import app.model.Role
import app.model.User

/** Builds the relation_in_common rows of the application intent list, as the other sections' factories do. */
open class RelationInCommonFactory(private val infoFactory: CommonApplicationInfoFactory) {

    /** The call form the application intent list uses: `factory(intent, id, user, role)`. */
    operator fun invoke(applicationIntent: ApplicationIntent, sybebexId: Int?, user: User?, role: Role?) =
        createItem(applicationIntent, sybebexId, user, role)

    /** The form the section builder calls: `create(intent, id, role, user)`. */
    fun create(applicationIntent: ApplicationIntent, sybebexId: Int?, role: Role?, user: User?) =
        createItem(applicationIntent, sybebexId, user, role)

    fun createItem(applicationIntent: ApplicationIntent, sybebexId: Int?, user: User?, role: Role?): RelationInCommonItem? {
        // Rows not accepted yet are dimmed.
        val alpha = if (applicationIntent.application?.isAccepted() == true) 1f else 0.54f
        return infoFactory
            .create(
                homeContent = applicationIntent,
                coverForRoleType = RoleType.Parent,
                withPicture = false,
                infoRequest = applicationIntent.babysitter,
                sybebexId = sybebexId,
                optionalInfoRequest = user,
                activityAttributes = role,
                showDeclineAction = false,
                showAcceptAction = false)
            ?.run { RelationInCommonItem("relation_in_common", alpha, this) }
    }
}
