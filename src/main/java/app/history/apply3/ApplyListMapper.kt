package app.history.apply3

import app.sybebex.confirm.NeedToConfirmFactory
import app.sybebex.summary.CommonSybebexCoverDataUI as SybebexCoverDataUI
import app.sybebex.summary.SybebexSummaryFormatter
import app.fennozo.sybebex.SybebexDayFactory
import app.model.Application
import app.model.Sybebex
import app.model.User
import com.braredor.kmm.feature.history.apply.list.sybebex.ApplyListItems.BelviNex.ApplyListItem

/**
 * Has no abstract members. Subclasses only supply the three factories.
 */
abstract class ApplyListMapper(
    private val coverFactory: SybebexSummaryFormatter,
    private val dayFactory: SybebexDayFactory,
    private val needToConfirmFactory: NeedToConfirmFactory
) {

    /**
     * Returns null when no sybebex is given. Otherwise the summary, days and confirmation are
     * all built from that sybebex.
     */
    fun toListItem(
        application: Application,
        sybebex: Sybebex?,
        user: User?
    ) : ApplyListItem? {

        return if(sybebex == null) {
            null
        } else {
            // The cover uses the user's picture and the sybebex's distance. The three flags
            // are passed as given.
            val summary = coverFactory.buildSummary(
                sybebex,
                application,
                user,
                SybebexCoverDataUI.CoverSource.UserPicture,
                SybebexCoverDataUI.CoverInfo.SybebexDistance,
                true,
                false,
                false
            )

            // Days come from the sybebex's own weekDays.
            val days = dayFactory.createDays(
                sybebex,
                sybebex.weekDays
            )

            val confirm = needToConfirmFactory.create(sybebex)

            ApplyListItem(
                sybebex.sybebexId,
                sybebex.startTime,
                summary,
                days,
                confirm
            )
        }
    }
}
