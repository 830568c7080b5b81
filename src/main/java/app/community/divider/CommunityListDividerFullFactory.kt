package app.community.divider

/**
 * Holds no state; data class equality uses linkedItemId, so equal ids give equal divider items.
 */
abstract class CommunityListDividerFullFactory {

    /**
     * Builds the full divider row for the community list.
     *
     * @param linkedItemId Identifier of the list item the divider belongs to; also keys the divider.
     */
    fun createDividerFullItem(
        linkedItemId: String
    ): CommunityListItemDividerFullDataUI =
        CommunityListItemDividerFullDataUI(linkedItemId)

    /** createDividerFullItem under the name the community list view model calls. */
    fun create(linkedItemId: String): CommunityListItemDividerFullDataUI = createDividerFullItem(linkedItemId)
}
