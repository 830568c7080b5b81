package app.home.applications

import app.fennozo.sybebex.SybebexDayFactory
import app.fennozo.sybebex2.SybebexStateFactory
import fennozo.booked.BookedApplicationFactory
import com.braredor.kmm.feature.home.flows.HomePaItem
import com.braredor.kmm.ui.UIStatus
import app.details.contact.ContactItemFactory
import app.sybebex.summary.CommonSybebexCoverDataUI as SybebexCoverDataUI
import app.sybebex.summary.SybebexSummaryFormatter
import app.history.favorite.FavoriteDataMapper
import model.Babysitting
import app.model.Role
import app.model.User
import sybebex.payment.ui.SybebexPayPaMapper
import app.review.fennozo.SybebexReviewMapper
import app.sybebex.display.SybebexTextMapper
import app.seenby.SeenByBuilder
import feature.history.unbooked.UnbookedApplicationFactory

/**
 * Has no abstract members. Each section of the home item is built by its own injected mapper, and
 * this class only routes inputs to them.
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
     * Nullable inputs are passed to the mappers unchanged. count reaches the payment section as
     * expectedPayment.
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
        // The trailing unnamed argument to buildSummary binds to its eighth parameter by position.
        // Kotlin accepts this after named arguments only because each named one sits in its own
        // position, so reordering them breaks the call.
        return HomePaItem.BelviNex(
            sybebexId = sybebex.sybebexId,
            sybebexStartTime = sybebex.startTime,
            //cover
            coverData = coverFactory.buildSummary(
                sybebex = sybebex,
                applicationDTO = sybebex.bookedApplicationIntent?.application,
                user = user,
                coverSource = SybebexCoverDataUI.CoverSource.SybebexIllu,
                coverInfo = SybebexCoverDataUI.CoverInfo.AddressInfo,
                truncateAddress = true,
                showAnimationTag = false,
                true
            ),
            //content
            sybebexUIState = stateFactory.createState(sybebex, status),
            weekDaysData = dayFactory.createDays(sybebex, sybebex.weekDays),
            favoriteState = favoriteFactory.toFavoriteData(
                sybebex = sybebex,
                favoriteStatus = favoriteStatus,
                user = user
            ),
            babysitterContactData = contactFactory.createItem(
                babysitter = sybebex.bookedApplicationIntent?.babysitter,
                applicationId = sybebex.bookedApplicationIntent?.applicationId,
                categoryId = sybebex.categoryId,
                user = user,
                role = role
            ),
            //applications
            bookedApplicationData = sybebex.bookedApplicationIntent?.let {
                // Built only when a booked intent exists; otherwise bookedApplicationData is null.
                // Home items never mark an intent as the focused one.
                applicationBookedFactory.create(
                    applicationIntent = it,
                    sybebex = sybebex,
                    user = user,
                    role = role,
                    isMatchingFocusApplicationIntent = false
                )
            },
            unbookedApplicationData1 = sybebex
                .applicationIntentFeed?.homeApplicationIntents?.data?.getOrNull(Unbooked1)?.let {
                // getOrNull returns null when the feed has no entry at this index, so an empty or
                // missing list leaves both unbooked slots null.
                applicationUnbookedFactory.createUnbookedApplication(
                    applicationIntent = it,
                    sybebex = sybebex,
                    user = user,
                    role = role,
                    isMatchingFocusApplicationIntent = false
                )
            },
            unbookedApplicationData2 = sybebex
                .applicationIntentFeed?.homeApplicationIntents?.data?.getOrNull(Unbooked2)?.let {
                // With a single home intent, only the first slot is filled and this one stays
                // null.
                applicationUnbookedFactory.createUnbookedApplication(
                    applicationIntent = it,
                    sybebex = sybebex,
                    user = user,
                    role = role,
                    isMatchingFocusApplicationIntent = false
                )
            },
            // review
            sybebexReviewData = reviewFactory.createReviewData(
                sybebex = sybebex,
                babysitter = sybebex.bookedApplicationIntent?.babysitter,
                isReviewed = isReviewed,
                user = user
            ),
            // payPA
            payPAData = payPAFactory.buildPayPaData(
                sybebex = sybebex,
                expectedPayment = count
            ),
            // seen by
            seenByData = seenByFactory.createSeenBy(
                sybebex = sybebex,
                lastBabysitterViewers = sybebex.lastBabysitterViewers
            ),
            seeApplicationsData = seeApplicationsFactory.toUiData(
                sybebex = sybebex
            )
        )
    }

    /**
     * Fixed indexes into homeApplicationIntents.data. Any intents past the second are never shown
     * on the home item.
     */
    private companion object {

        const val Unbooked1 = 0
        const val Unbooked2 = 1
    }
}
