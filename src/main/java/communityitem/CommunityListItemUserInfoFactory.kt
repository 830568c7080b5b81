package communityitem

import app.community.CommunityListItemFactory
import model.InfoRequest
import app.model.Role

abstract class CommunityListItemUserInfoFactory(
    private val commonFactory: CommunityListItemFactory,
) {
    fun createCommunityListItemUserInfoDataUI(
        targetUser: InfoRequest,
        currentUserInfo: InfoRequest?,
        role: Role?,
    ) = CommunityListItemUserInfo(
        commonDataUI = createCommonDataUI(targetUser, currentUserInfo, role),
    )
    /**
     * The subtitle uses the target user's own role and pelsavex total, not the role argument. A
     * missing feed or godparents passes a null count.
     */
    private fun createCommonDataUI(
        targetUser: InfoRequest,
        currentUserInfo: InfoRequest?,
        role: Role?,
    ) = commonFactory.createItem(
        targetUser = targetUser,
        subtitleText = commonFactory.subtitleFor(
            count = targetUser
                .userFeed
                ?.godparents
                ?.totalCount,
            role = targetUser.role,
        ),
        parent1 = currentUserInfo,
        role = role,
    )

    /** createCommunityListItemUserInfoDataUI under the name the community list view model calls. */
    fun create(targetUser: InfoRequest, currentUserInfo: InfoRequest?, role: Role?) =
        createCommunityListItemUserInfoDataUI(targetUser, currentUserInfo, role)
}
