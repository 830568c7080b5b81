package kind

import app.account.RoleType
import app.model.Role

/** The profile kinds the onboarding basic step tells apart: the role types under its names. */
object ProfileKind {
    val Sitter: RoleType = RoleType.Babysitter
    val Parent: RoleType = RoleType.Parent
    val Other: RoleType = RoleType.Unknown

    fun from(role: Role?): RoleType = RoleType.from(role)
}
