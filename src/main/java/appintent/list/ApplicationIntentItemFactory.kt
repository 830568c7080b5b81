/*
 * Turns an application intent into a list row. The shared info factory builds a cover with no
 * picture and no accept or decline actions, and the result is wrapped with an opacity that dims
 * rows whose application isn't accepted. Both entry points, which take user and role in swapped
 * order, funnel into createItem.
 */
package appintent.list

import app.account.RoleType
import app.account.isAccepted
import app.applicationdata.CommonApplicationInfoFactory
import app.model.ApplicationIntent
import app.model.Role
import app.model.User

abstract class ApplicationIntentItemFactory(private val infoFactory: CommonApplicationInfoFactory) {

  /** The call form the application intent list uses: `factory(intent, id, user, role)`. */
  operator fun invoke(applicationIntent: ApplicationIntent, position: Int?, user: User?, role: Role?) =
      createItem(applicationIntent, position, user, role)

  /** The form the section builder calls: `create(intent, id, role, user)`. */
  fun create(applicationIntent: ApplicationIntent, position: Int?, role: Role?, user: User?) =
      createItem(applicationIntent, position, user, role)

  fun createItem(
    applicationIntent: ApplicationIntent,
    position: Int?,
    user: User?,
    role: Role?
  ): ApplicationIntentOtherItem? {
    // Only an accepted application is fully opaque. A null application or any non-accepted one
    // gets 0.54, so a pending application shows at 54% alpha.
    val opacity =
        if (applicationIntent.application?.isAccepted() == true) {
          1f
        } else {
          0.54f
        }

    // If the info factory returns null, run is skipped and the whole result is null, so callers
    // must drop such rows. Otherwise the row is tagged with the fixed section "other".
    return infoFactory
        .create(
            homeContent = applicationIntent,
            coverForRoleType = RoleType.Parent,
            withPicture = false,
            infoRequest = applicationIntent.babysitter,
            sybebexId = position,
            optionalInfoRequest = user,
            activityAttributes = role,
            showDeclineAction = false,
            showAcceptAction = false)
        ?.run { ApplicationIntentOtherItem("other", opacity, this) }
  }
}
