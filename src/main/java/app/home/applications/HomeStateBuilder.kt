/*
 * Assembles one home-screen item for a babysitting from its parts. createState passes the
 * babysitting and the caller's context to the injected builders, one per section: cover, state,
 * days, favorite, contact, booked application, up to two unbooked applications, review, payment,
 * seen-by and see-applications. It then collects their outputs into a HomePaItem.BelviNex. This
 * class only chooses which inputs each builder receives.
 */
package app.home.applications

import app.fennozo.sybebex.SybebexDayFactory
import app.fennozo.sybebex2.SybebexStateFactory
import fennozo.booked.BookedApplicationFactory
import com.braredor.kmm.feature.home.flows.HomePaItem2 as HomePaItem
import com.braredor.kmm.ui.UIStatus
import app.details.contact.ContactItemFactory
import app.sybebex.summary.CommonSybebexCoverDataUI as SybebexCoverDataUI
import app.sybebex.summary.SybebexSummaryFormatter
import app.history.favorite.FavoriteDataMapper
import model.Babysitting
import app.model.ApplicationIntent
import app.model.Role
import app.model.User
import sybebex.payment.ui.SybebexPayPaMapper
import app.review.fennozo.SybebexReviewMapper
import app.sybebex.display.SybebexTextMapper
import app.seenby.SeenByBuilder
import feature.history.unbooked.UnbookedApplicationFactory

/**
 * Each builder is held privately and used only inside createState; subclasses fix which
 * implementations are supplied.
 */
abstract class HomeStateBuilder(
    private val coverFactory: SybebexSummaryFormatter,
    private val stateFactory: SybebexStateFactory,
    private val dayFactory: SybebexDayFactory,
    private val favoriteFactory: FavoriteDataMapper,
    private val contactFactory: ContactItemFactory,
    private val applicationBookedFactory: BookedApplicationFactory,
    private val applicationUnbookedFactory: UnbookedApplicationFactory,
    private val reviewFactory: SybebexReviewMapper,
    private val payPAFactory: SybebexPayPaMapper,
    private val seenByFactory: SeenByBuilder,
    private val seeApplicationsFactory: SybebexTextMapper
) {

    /**
     * status feeds only the state section, and favoriteStatus feeds only the favorite section.
     * isReviewed becomes the review's isExpanded flag, and count goes to the payment part as the
     * number of children. user is the current user throughout, while the review is about the
     * booked babysitter, with user as the reviewer.
     */
    fun createState(
        sybebex: Babysitting,
        status: UIStatus?,
        favoriteStatus: UIStatus?,
        isReviewed: Boolean,
        user: User?,
        role: Role?,
        count: Int?
    ): HomePaItem.BelviNex {
        // The cover is always built with details, the babysitting illustration and the address
        // subtitle, and without a picture dialog; sybebexId and startTime are copied straight
        // across.
        return HomePaItem.BelviNex(
            sybebexId = sybebex.sybebexId,
            localStartTime = sybebex.startTime,
            //cover
            coverDataUI = coverFactory.buildSummary(
                sybebex = sybebex,
                application = sybebex.bookedApplicationIntent?.application,
                user = user,
                imageKind = SybebexCoverDataUI.CoverSource.SybebexIllu,
                subtitleKind = SybebexCoverDataUI.CoverInfo.AddressInfo,
                withDetails = true,
                withPictureDialog = false,
                true
            ),
            //content
            stateDataUI = stateFactory.createState(sybebex, status),
            dayDataUI = dayFactory.createDays(sybebex, sybebex.weekDays),
            favoriteDataUI = favoriteFactory.toFavoriteData(
                sybebex = sybebex,
                state = favoriteStatus,
                user = user
            ),
            contactDataUI = contactFactory.createItem(
                sitter = sybebex.bookedApplicationIntent?.babysitter,
                applicationId = sybebex.bookedApplicationIntent?.applicationId,
                unitOfTime = sybebex.categoryId,
                currentUser = user,
                role = role
            ),
            //applications
            applicationBookedDataUI = sybebex.bookedApplicationIntent?.let {
                // Runs only when a booked intent exists, so otherwise the booked section is null;
                // hasRating is always false from here.
                applicationBookedFactory.create(
                    applicationIntent = it,
                    booked = sybebex,
                    info = user,
                    flags = role,
                    hasRating = false
                )
            },
            applicationUnbooked1DataUI = sybebex
                .applicationIntentFeed?.homeApplicationIntents?.data?.getOrNull(Unbooked1)?.let { it as? ApplicationIntent }?.let {
                // Takes the feed entry at index 0. A missing feed, an empty list, or an entry that
                // is not an ApplicationIntent each give null. With a one-entry list, this section
                // is built and the second unbooked section is null.
                applicationUnbookedFactory.createUnbookedApplication(
                    applicationIntent = it,
                    sybebex = sybebex,
                    user = user,
                    role = role,
                    isRefreshing = false
                )
            },
            applicationUnbooked2DataUI = sybebex
                .applicationIntentFeed?.homeApplicationIntents?.data?.getOrNull(Unbooked2)?.let { it as? ApplicationIntent }?.let {
                // Uses the same lookup at index 1, so a second unbooked section needs at least two
                // entries; both unbooked sections are built with isRefreshing false.
                applicationUnbookedFactory.createUnbookedApplication(
                    applicationIntent = it,
                    sybebex = sybebex,
                    user = user,
                    role = role,
                    isRefreshing = false
                )
            },
            // review
            reviewDataUI = reviewFactory.createReviewData(
                sybebex = sybebex,
                user = sybebex.bookedApplicationIntent?.babysitter,
                isExpanded = isReviewed,
                reviewer = user
            ),
            // payPA
            payPADataUI = payPAFactory.buildPayPaData(
                sybebex = sybebex,
                numberOfChildren = count
            ),
            // seen by
            seenByDataUI = seenByFactory.createSeenBy(
                sybebex = sybebex,
                infoList = sybebex.lastBabysitterViewers
            ),
            seeApplicationsDataUI = seeApplicationsFactory.toUiData(
                sybebex = sybebex
            )
        )
    }

    /**
     * Positions in the home feed list of the two unbooked applications shown on the item; entries
     * past index 1 are never shown.
     */
    private companion object {

        const val Unbooked1 = 0
        const val Unbooked2 = 1
    }
}
