package app.community.item

/**
 * Builds the margin divider that follows a user row of a community list (the community list view
 * model's marginDividerFactory).
 */
abstract class NotificationRepository {
    fun create(linkedItemId: Int): CommunityDividerMarginData = CommunityDividerMarginData(linkedItemId)
}
