/*
 * Supplies the inactive-reason texts for InactiveActionWording from Android string resources
 * through the given Context. The getter builds a new Wording on every access, so all nine
 * getString calls run again each time. getInactiveReasonText reads it only once per call.
 */
package sybebex.inactive

import android.content.Context
import app.res3.ResourceIds

class ContextInactiveActionWording(
    private val appContext: Context,
) : InactiveActionWording() {

    // ================================================================
    // ==== IMPLEMENTATION ============================================ IMPLEMENTATION ====
    // ================================================================

    override val wording: Wording
        get() {
            // Each field reads one resource with no format arguments. Because the lookup runs on
            // each access, the texts follow the Context's resources at that moment.
            return Wording(
                needToConfirmText = this.appContext.getString(ResourceIds.inactiveNeedToConfirm),
                bookedElsewhere = this.appContext.getString(ResourceIds.inactiveBookedElsewhere),
                parentArchived = this.appContext.getString(ResourceIds.inactiveParentArchived),
                applicationNotChosen = this.appContext.getString(ResourceIds.inactiveApplicationNotChosen),
                applicationWithdrew = this.appContext.getString(ResourceIds.inactiveApplicationWithdrew),
                parentRefused = this.appContext.getString(ResourceIds.inactiveParentRefused),
                applicantBanned = this.appContext.getString(ResourceIds.inactiveApplicantBanned),
                parentEditedAndApplicantCannotReapply = this.appContext.getString(ResourceIds.inactiveParentEditedAndApplicantCannotReapply),
                unknown = this.appContext.getString(ResourceIds.inactiveUnknown),
            )
        }

}
