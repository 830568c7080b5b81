/*
 * Turns one Sybebex and the viewing user into a HistoryItem.Sybebex row. Each section (cover,
 * days, info, review, pay) is produced by its own injected builder. The only state is the five
 * collaborators held from construction, so create can be called repeatedly and in any order.
 */
package app.history.factory

import app.sybebex.summary.CommonSybebexCoverDataUI as SybebexCoverDataUI
import app.sybebex.summary.SybebexSummaryFormatter
import app.fennozo.sybebex.SybebexDayFactory
import app.model.Sybebex
import app.model.User
import app.review.fennozo.SybebexReviewMapper
import sybebex.info.ContextGateway
import sybebex.pay.ui.SybebexPayBuilder
import com.braredor.kmm.feature.history.history.sybebex.HistoryItem

/**
 * This class is abstract but declares no abstract members. Subclasses only have to pass the five
 * builders up.
 */
abstract class BaseHistoryItemFactory(
    private val coverFactory: SybebexSummaryFormatter,
    private val dayFactory: SybebexDayFactory,
    private val infoFactory: ContextGateway,
    private val reviewFactory: SybebexReviewMapper,
    private val payBSFactory: SybebexPayBuilder
) {

    /**
     * The nullable viewer user is used for the cover and as reviewer, while the person being
     * reviewed is always sybebex.parent. expandInfo affects only the info section, and
     * suggestReview affects only whether the review section starts expanded.
     */
    fun create(
        sybebex: Sybebex,
        expandInfo: Boolean,
        suggestReview: Boolean,
        user: User?
    ): HistoryItem.Sybebex {
        // History covers always use the user picture and distance, with details and auto-book off,
        // whatever the sybebex holds.
        return HistoryItem.Sybebex(
            sybebexId = sybebex.sybebexId,
            localEndTime = sybebex.endTime,
            coverDataUI = coverFactory.buildSummary(
                sybebex = sybebex,
                application = sybebex.joinedApplicationIntent?.application,
                user = user,
                imageKind = SybebexCoverDataUI.CoverSource.UserPicture,
                subtitleKind = SybebexCoverDataUI.CoverInfo.SybebexDistance,
                withDetails = true,
                withPictureDialog = false,
                withTagDialogs = false
            ),
            dayDataUI = dayFactory.createDays(sybebex, sybebex.weekDays),
            infoDataUI = infoFactory.createInfoData(sybebex.sybebexId, expandInfo),
            reviewDataUI = reviewFactory.createReviewData(
                sybebex = sybebex,
                user = sybebex.parent,
                isExpanded = suggestReview,
                reviewer = user
            ),
            payBSDataUI = payBSFactory.buildPayData(sybebex)
        )
    }
}
