package app.history.apply2

import app.sybebex.summary.CommonSybebexCoverDataUI as SybebexCoverDataUI
import app.sybebex.summary.SybebexSummaryFormatter
import app.fennozo.sybebex.SybebexDayFactory
import app.model.Application2
import app.model.Sybebex
import app.model.User
import sybebex.inactive.InactiveActionWording
import com.braredor.kmm.feature.history.apply.list.sybebex.ApplyListItems

abstract class ApplyListItemFactory(
    private val coverFactory: SybebexSummaryFormatter,
    private val dayFactory: SybebexDayFactory,
    private val inactiveFactory: InactiveActionWording
)
{
    /**
     * Returns null when sybebex is null; application and user may still be null for a non-null
     * sybebex.
     */
    fun createListItem(
        application: Application2,
        sybebex: Sybebex?,
        user: User?
    ): ApplyListItems.Sybebex.Item?
    {
        // The cover uses the user picture with distance info; the three boolean flags are fixed
        // for every item here.
        return sybebex?.let { babysit ->

            val cover = coverFactory.buildSummary(
                babysit,
                application,
                user,
                SybebexCoverDataUI.CoverSource.UserPicture,
                SybebexCoverDataUI.CoverInfo.SybebexDistance,
                true,
                false,
                false
            )

            // Days are built from the sybebex's own weekDays.
            val days = dayFactory.createDays(
                babysit,
                babysit.weekDays
            )

            // Inactive state comes from the application, not the sybebex.
            val inactive = inactiveFactory.buildInactiveData(application)

            ApplyListItems.Sybebex.Item(
                sybebexId = babysit.sybebexId,
                startTime = babysit.startTime,
                coverDataUI = cover,
                dayDataUI = days,
                inactiveDataUI = inactive
            )
        }
    }
}
