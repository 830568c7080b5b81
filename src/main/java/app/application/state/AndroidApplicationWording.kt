/*
 * Supplies the Android texts for the shared application-state wording, looking each one up from
 * app resources through the given Context; the inherited logic chooses which text is shown.
 */
package app.application.state

import android.content.Context
import app.ui.wording.DistanceWordingFormatter

class AndroidApplicationWording(
    private val appContext: Context,
    distanceFriendFactory: DistanceWordingFormatter
) : ApplicationWording(distanceFriendFactory) {

    /**
     * A getter, so each read builds a new Wording and repeats both resource lookups.
     */
    override val applicationWording: Wording
        get() = Wording(
            noApplication = appContext.getString(app.res3.ResourceIds.noApplication),
            notAvailable = appContext.getString(app.res3.ResourceIds.notAvailable),
        )

    /**
     * Rebuilt on each read too, looking up all nine texts even when resolveReasonText then uses
     * only one.
     */
    override val inactiveWording: WordingInactiveReasonPA
        get() = WordingInactiveReasonPA(
            needToConfirmText = appContext.getString(app.res3.ResourceIds.needToConfirm),
            bookedElsewhere = appContext.getString(app.res3.ResourceIds.bookedElsewhere),
            parentArchived = appContext.getString(app.res3.ResourceIds.parentArchived),
            applicationNotChosen = appContext.getString(app.res3.ResourceIds.applicantNotChosen),
            applicationWithdrew = appContext.getString(app.res3.ResourceIds.applicantWithdrew),
            parentRefused = appContext.getString(app.res3.ResourceIds.parentRefused),
            applicantBanned = appContext.getString(app.res3.ResourceIds.applicantBanned),
            parentEditedAndApplicantCannotReapply = appContext.getString(app.res3.ResourceIds.parentEditedAndApplicantCannotReapply),
            unknown = appContext.getString(app.res3.ResourceIds.unknownReason),
        )
}
