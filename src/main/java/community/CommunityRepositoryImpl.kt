package community

import app.model.Role
import app.model.User
import com.braredor.ui.community.scan.scan.ScanItem
import communityitem.CommunityListItemUserInfoFactory

class CommunityRepositoryImpl(
    private val userInfoFactory: CommunityListItemUserInfoFactory,
) : CommunityRepository {

    // A user whose id is in the unchecked list shows unchecked; every other row starts checked.
    override fun buildUserDataUI(user: User, isUnchecked: Boolean, currentUser: User?, role: Role?) =
        ScanItem.User(
            infoDataUI = userInfoFactory.createCommunityListItemUserInfoDataUI(user, currentUser, role),
            isChecked = !isUnchecked,
        )
}
