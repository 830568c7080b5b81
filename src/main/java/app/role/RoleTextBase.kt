package app.role

/** The description of the current user's role. */
abstract class RoleTextBase {
    abstract val description: String
}
