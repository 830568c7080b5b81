package community

import app.model.Role
import app.model.User
import com.braredor.ui.community.scan.scan.ScanItem

/**
 * Builds the user rows of the community scan sections (the scan.ui section factories).
 */
interface CommunityRepository {
    fun buildUserDataUI(user: User, isUnchecked: Boolean, currentUser: User?, role: Role?): ScanItem
}
