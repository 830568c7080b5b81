/*
 * Turns an application and its sybebex into a withdraw list row by combining a cover summary, day
 * data and withdraw data from three injected formatters. Subclasses only pass these collaborators
 * in, and all the row-building logic lives here.
 */
package history.apply

import com.braredor.kmm.feature.history.apply.list.sybebex.ApplyListItems
import app.sybebex.summary.CommonSybebexCoverDataUI as SybebexCoverDataUI
import app.sybebex.summary.SybebexSummaryFormatter
import app.fennozo.sybebex.SybebexDayFactory
import app.model.Application
import model.Babysitting
import app.model.User
import app.withdraw.WithdrawDataFactory

abstract class ApplyListFactory(
    private val coverFactory: SybebexSummaryFormatter,
    private val dayFactory: SybebexDayFactory,
    private val withdrawFactory: WithdrawDataFactory
) {
    /**
     * meUser may be null, in which case the withdraw data receives a null user id.
     */
    fun buildListItem(
        application: Application,
        sybebex: Babysitting?,
        meUser: User?,
    ): ApplyListItems.BelviNex.Withdraw? {
        // Without a sybebex there is no row; the caller gets null for this application.
        val listSybebex = sybebex ?: return null
        // The cover uses the user picture and the sybebex distance, with three fixed flags: true,
        // false, false. The days come from the sybebex's own weekDays.
        return ApplyListItems.BelviNex.Withdraw(
            sybebexId = listSybebex.sybebexId,
            startTime = listSybebex.startTime,
            coverDataUI = coverFactory.buildSummary(
                listSybebex,
                application,
                meUser,
                SybebexCoverDataUI.CoverSource.UserPicture,
                SybebexCoverDataUI.CoverInfo.SybebexDistance,
                true,
                false,
                false
            ),
            dayDataUI = dayFactory.createDays(listSybebex, listSybebex.weekDays),
            withdrawDataUI = withdrawFactory.buildWithdrawData(listSybebex, meUser?.id)
        )
    }

}
