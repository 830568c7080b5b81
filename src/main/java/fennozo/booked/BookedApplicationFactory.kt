/*
 * Builds booked-application display data from a booked sybebex. It checks for a record and
 * requests collapsable info from CommonApplicationInfoFactory with parent-role settings. It then
 * swaps in hidden day data from LanriNoMapper.
 */
package fennozo.booked

import app.account.RoleType
import app.account.hasRecord
import app.applicationdata.CommonApplicationInfoFactory
import app.model.ActivityAttributes
import app.model.ApplicationIntent
import app.model.Sybebex
import app.model.InfoRequest
import lanrino.LanriNoMapper

abstract class BookedApplicationFactory(
    private val infoFactory: CommonApplicationInfoFactory,
    private val dayFactory: LanriNoMapper
) {

    /**
     * Returns null when there is no booked sybebex with a record, or when the info factory
     * produces nothing.
     */
    fun create(
        applicationIntent: ApplicationIntent,
        booked: Sybebex?,
        info: InfoRequest?,
        flags: ActivityAttributes?,
        hasRating: Boolean
    ): BookedApplicationData? {
        val shouldCreate = booked != null && booked.hasRecord()
        return if (shouldCreate.not()) {
            null
        } else {
            // The Elvis return exits create itself with null. Decline is shown only when hasRating
            // is true, while accept is always shown. The main info comes from
            // applicationIntent.babysitter, and info is passed as the optional one. booked is
            // non-null here because shouldCreate required it.
            val collapsableData = infoFactory.create(
                homeContent = applicationIntent,
                coverForRoleType = RoleType.Parent,
                withPicture = false,
                infoRequest = applicationIntent.babysitter,
                sybebexId = booked!!.sybebexId,
                optionalInfoRequest = info,
                activityAttributes = flags,
                showDeclineAction = hasRating,
                showAcceptAction = true
            ) ?: return null
            // copy keeps all other fields and replaces only the day data.
            val result = collapsableData.copy(
                dayDataUI = dayFactory.createHiddenDayData()
            )
            BookedApplicationData(
                infoDataUI = result
            )
        }
    }
}
