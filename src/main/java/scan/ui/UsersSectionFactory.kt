/*
 * Maps users to UI items under a title that subclasses compute from the total.
 */
package scan.ui

import app.model.Role
import app.model.User
import com.braredor.ui.community.scan.scan.CommunityScanState
import community.CommunityRepository as UserDataUIFactory

abstract class UsersSectionFactory(
    private val userDataUIFactory: UserDataUIFactory,
) {

    fun buildUsersSection(
        usersTotal: Int,
        users: List<User>,
        uncheckedIdList: List<Int>,
        currentUser: User?,
        role: Role?,
    ) = CommunityScanState.UsersState.Load(
        scanText = getSectionTitle(usersTotal),
        users = users.map { user ->
            userDataUIFactory.buildUserDataUI(
                user,
                uncheckedIdList.any { id -> id == user.id },
                currentUser,
                role,
            )
        },
    )

    abstract fun getSectionTitle(usersTotal: Int): String
}
