package app.history.apply

import app.sybebex.summary.CommonSybebexCoverDataUI as SybebexCoverDataUI
import app.sybebex.summary.SybebexSummaryFormatter
import app.fennozo.sybebex.SybebexDayFactory
import app.model.Application2
import app.model.ApplicationIntent
import app.model.Sybebex
import app.model.User
import com.braredor.kmm.feature.history.apply.list.sybebex.ApplyListItems
import com.braredor.kmm.ui.UIStatus
import fennozo.sybebex.action.ActiveDataFactory

/**
 * Builds one sybebex row of the apply history list from an application, its sybebex,
 * intent, status and user.
 */
abstract class HistoryApplyItemFactory(
    private val coverFactory: SybebexSummaryFormatter,
    private val dayFactory: SybebexDayFactory,
    private val activeFactory: ActiveDataFactory,
) {
    fun createListItem(
        application: Application2,
        sybebex: Sybebex?,
        applicationIntent: ApplicationIntent?,
        uiStatus: UIStatus?,
        user: User?,
    ): ApplyListItems.BelviNex.Active? {
        // Without a sybebex there is no row, so null is returned before any factory is called.
        sybebex ?: return null
        // Cover shows the user picture and distance, with details on and the dialogs off.
        val cover = coverFactory.buildSummary(
            sybebex = sybebex,
            application = application,
            user = user,
            imageKind = SybebexCoverDataUI.CoverSource.UserPicture,
            subtitleKind = SybebexCoverDataUI.CoverInfo.SybebexDistance,
            withDetails = true,
            withPictureDialog = false,
            withTagDialogs = false,
        )

        // Days are built from the application's own week days together with the sybebex.
        val days = dayFactory.createDays(sybebex, application.weekDays)
        val active = activeFactory.createActiveData(sybebex, applicationIntent, uiStatus)
        return ApplyListItems.BelviNex.Active(sybebex.sybebexId, sybebex.startTime, cover, days, active)
    }
}
