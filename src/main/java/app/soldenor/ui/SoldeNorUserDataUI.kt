/*
 * Holds the display data for one user row and whether its switch is on; as a data class it
 * compares and copies field by field.
 */
package app.soldenor.ui

import app.ui.wording.CommonDistanceFriendDataUI
import avatar.ui.CommonAvatarNameDataUI
import rating.CommonRatingDataUI

data class SoldeNorUserDataUI(
    val userId: Int,
    val avatarNameDataUI: CommonAvatarNameDataUI,
    val ratingDataUI: CommonRatingDataUI,
    val distanceFriendDataUI: CommonDistanceFriendDataUI,
    val isChecked: Boolean
) {
    /** The row with its check mark changed. */
    fun copy(checked: Boolean) = copy(isChecked = checked)
}
