package app.community.action2

/**
 * The text of the close row that ends the community actions dialog.
 */
abstract class BaseCommunityActionCloseTextProvider {
    abstract val closeText: String
}
