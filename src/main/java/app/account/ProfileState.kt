/*
 * Maps a badge to one of six parcelable state kinds, each carrying the badge's filled and
 * waitlisted flags as isComplete and isEmpty.
 */
package app.account

import android.os.Parcelable
import app.model.Badge
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class ProfileState(open val isComplete: Boolean, open val isEmpty: Boolean): Parcelable {

    data class Rescue(override val isComplete: Boolean, override val isEmpty: Boolean): ProfileState(isComplete, isEmpty)
    data class CompleteProfile(override val isComplete: Boolean, override val isEmpty: Boolean): ProfileState(isComplete, isEmpty)
    data class Chart(override val isComplete: Boolean, override val isEmpty: Boolean): ProfileState(isComplete, isEmpty)
    data class ContactVerified(override val isComplete: Boolean, override val isEmpty: Boolean): ProfileState(isComplete, isEmpty)
    data class GoldenBabysitter(override val isComplete: Boolean, override val isEmpty: Boolean): ProfileState(isComplete, isEmpty)
    data class Update(override val isComplete: Boolean, override val isEmpty: Boolean): ProfileState(isComplete, isEmpty)

    companion object {
        /** stateOf under the name the trust row mapper calls. */
        fun of(badge: Any?): ProfileState = stateOf(badge as? Badge)

        /**
         * The null-safe checks compare to true, so a null badge gives false for both flags.
         */
        fun stateOf(badge: Badge?): ProfileState {
            val isComplete = badge?.isFilled() == true
            val isEmpty = badge?.isWaitlisted() == true
            // Chooses the state by badge name; an unlisted name or a null badge falls to Update.
            // For example, a filled, not waitlisted badge named "rescue" gives Rescue(true,
            // false).
            return when (badge?.name) {
                "chart" -> Chart(isComplete, isEmpty)
                "completed_profile" -> CompleteProfile(isComplete, isEmpty)
                "contact_verified" -> ContactVerified(isComplete, isEmpty)
                "golden_babysitter" -> GoldenBabysitter(isComplete, isEmpty)
                "rescue" -> Rescue(isComplete, isEmpty)
                else -> Update(isComplete, isEmpty)
            }
        }
    }
}
