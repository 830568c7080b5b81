/*
 * Assembles one past successful history item by building each section of a sybebex through a
 * separate injected collaborator, then bundling the results with the sybebex id and end time. The
 * booked application intent is read once and shared: its application feeds the cover and
 * application sections, and its babysitter feeds the review section. Each section call is
 * independent, so their order does not affect the result.
 */
package app.history.success

import fennozo.booked.BookedApplicationFactory
import com.braredor.kmm.feature.history.history.past.success.PaSuccessItem
import com.braredor.kmm.ui.UIStatus
import app.sybebex.summary.CommonSybebexCoverDataUI as SybebexCoverDataUI
import app.sybebex.summary.SybebexSummaryFormatter
import app.fennozo.sybebex.SybebexDayFactory
import app.history.duplicate.ItemFactory
import app.history.favorite.FavoriteDataMapper
import sybebex.info.ContextGateway
import model.ActivityAttributes
import model.Babysitting
import model.InfoRequest
import sybebex.payment.ui.SybebexPayPaMapper
import app.review.fennozo.SybebexReviewMapper

/**
 * Builds one past successful sybebex row by handing each section to its own collaborator. It
 * holds no state beyond these collaborators.
 */
abstract class AbstractSuccessItemFactory(private val coverFactory: SybebexSummaryFormatter,
                                          private val dayFactory: SybebexDayFactory,
                                          private val applicationFactory: BookedApplicationFactory,
                                          private val duplicateFactory: ItemFactory,
                                          private val favoriteFactory: FavoriteDataMapper,
                                          private val infoFactory: ContextGateway,
                                          private val reviewFactory: SybebexReviewMapper,
                                          private val payPAFactory: SybebexPayPaMapper

) {

    /**
     * Each flag reaches one section: expand goes to the info section, rateExpand to the review
     * section, uiStatus to the favorite section, onGPSDisabled to the application section and
     * readMorePaymentAdvices to the payment section. infoRequest goes to the cover, application,
     * favorite and review sections.
     */
    fun createSuccessItem(sybebex: Babysitting, uiStatus: UIStatus?, expand: Boolean, rateExpand: Boolean, infoRequest: InfoRequest?, onGPSDisabled: ActivityAttributes?,readMorePaymentAdvices:Int?): PaSuccessItem.BelviNex {

        // Null when the sybebex has no booked application; each use below goes through a safe
        // call.
        val application = sybebex.bookedApplicationIntent
        // The cover always shows the illustration and address info, with details and tag dialogs on
        // and the picture dialog off.
        val coverData = coverFactory.buildSummary(
                sybebex = sybebex,
                application = application?.application,
                user = infoRequest,
                imageKind = SybebexCoverDataUI.CoverSource.SybebexIllu,
                subtitleKind = SybebexCoverDataUI.CoverInfo.AddressInfo,
                withDetails = true,
                withPictureDialog = false,
                withTagDialogs = true
        )
        // Days are built from the sybebex's own weekDays list, so this section needs nothing else.
        val daysData = dayFactory.createDays(
                sybebex = sybebex,
                sybebexAvailabilityList = sybebex.weekDays
        )

        // The application section exists only when the sybebex has a booked application
        // intent. Otherwise appliData is null.
        val applicationData = if (application != null) applicationFactory.create(
                application,
                sybebex,
                infoRequest,
                onGPSDisabled,
                true)
        else null
        // Keyed only by id and category, independent of the expand flags.
        val duplicateData = duplicateFactory.createItem(sybebex.sybebexId, sybebex.categoryId)
        val favoriteData = favoriteFactory.toFavoriteData(sybebex, uiStatus, infoRequest)
        val infoData = infoFactory.createInfoData(sybebex.sybebexId, expand)
        // Without a booked application intent the babysitter passed here is null.
        val reviewData = reviewFactory.createReviewData(sybebex, application?.babysitter, rateExpand, infoRequest)
        val payPAData = payPAFactory.buildPayPaData(sybebex, readMorePaymentAdvices)
        // The id and end time are copied straight from the sybebex; each section is passed as
        // built above.
        return PaSuccessItem.BelviNex(
                sybebexId = sybebex.sybebexId,
                localEndTime = sybebex.endTime,
                coverDataUI = coverData,
                dayDataUI = daysData,
                applicationDataUI = applicationData,
                duplicateDataUI = duplicateData,
                favoriteDataUI = favoriteData,
                infoDataUI = infoData,
                reviewDataUI = reviewData,
                payPADataUI = payPAData
        )

    }
}
