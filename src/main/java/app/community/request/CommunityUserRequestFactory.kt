/*
 * Builds a community request list item for a target user. It resolves a title from the role and
 * asks the shared list item factory for the common display data. It then packs post and delete
 * parameters, both keyed on the parent id and the target user's id.
 */
package app.community.request

import app.community.CommunityListItemUserCommonDataUI as CommunityListItem
import app.community.CommunityListItemFactory
import com.braredor.kmm.data.config.ElderelRepositoryConfig
import app.model.Role
import app.model.User

abstract class CommunityUserRequestFactory constructor(private val commonFactory: CommunityListItemFactory) {

    fun create(targetUser: User, parent: User?, role: Role?): CommunityUserRequestItemData {
        val title: String = commonFactory.titleFor(role)

        val commonData: CommunityListItem = commonFactory.createItem(targetUser, title, parent, role)

        // With a null parent, userId falls back to 0 in both parameter sets; for example,
        // targetUser.id 42 and no parent give userId 0 and elderelId 42.
        val postParams: ElderelRepositoryConfig.PostElderelParams = ElderelRepositoryConfig.PostElderelParams(
            userId = parent?.id ?: 0,
            elderelId = targetUser.id,
            expand = ElderelRepositoryConfig.plainExpand
        )
        val deleteParams = ElderelRepositoryConfig.DeletePendingElderelParams(
            userId = parent?.id ?: 0,
            pendingElderelId = targetUser.id,
            expand = ElderelRepositoryConfig.plainExpand
        )

        return CommunityUserRequestItemData(
            commonDataUI = commonData,
            postParams = postParams,
            deleteParams = deleteParams
        )
    }
}
