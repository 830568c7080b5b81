package app.community.profile

/**
 * The title of the profile row of the community actions dialog (the row that opens the user's
 * profile).
 */
abstract class ActionTitleProvider {
    abstract val title: String
}
