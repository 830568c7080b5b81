/*
 * Builds the users panel. The wording is computed once from the total, then each user is mapped to
 * a UI item, flagged when its id is in the unchecked list. The same wording supplies the result
 * text, bold text and ask button label.
 */
package scan.ui

import app.model.Role
import app.model.User
import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.Illustration
import com.braredor.ui.community.scan.scan.CommunityScanState
import community.CommunityRepository as UserDataUIFactory

abstract class UsersWordingFactory(
    private val userDataUIFactory: UserDataUIFactory,
) {

    fun buildUsersSection(
        usersTotal: Int,
        users: List<User>,
        uncheckedIdList: List<Int>,
        currentUser: User?,
        role: Role?,
    ): CommunityScanState.UsersState.Panel {
        // Computed once before building the panel, so all three texts come from the same call.
        val wording = getWording(usersTotal)
        return CommunityScanState.UsersState.Panel(
            resultIcon = Illustration.ILLU_NETWORK,
            resultText = wording.titleText,
            resultBoldText = wording.titleBoldText,
            users = users.map { user ->
                userDataUIFactory.buildUserDataUI(
                    user,
                    uncheckedIdList.any { id -> id == user.id },
                    currentUser,
                    role,
                )
            },
            askButton = ButtonState.NormalButtonState(wording.buttonText),
        )
    }

    abstract fun getWording(usersTotal: Int) : Wording

    data class Wording(
        val titleText: String,
        val titleBoldText: String,
        val buttonText: String,
    )
}
