/*
 * A concrete HomeStateBuilder that takes the eleven part builders and hands them on unchanged, in
 * the same order, to the base class. The base class holds all the state-building logic, and this
 * class adds no behaviour of its own.
 */
package app.home.applications

import app.fennozo.sybebex.SybebexDayFactory
import app.fennozo.sybebex2.SybebexStateFactory
import fennozo.booked.BookedApplicationFactory
import app.details.contact.ContactItemFactory
import app.sybebex.summary.SybebexSummaryFormatter
import app.history.favorite.FavoriteDataMapper
import sybebex.payment.ui.SybebexPayPaMapper
import app.review.fennozo.SybebexReviewMapper
import app.sybebex.display.SybebexTextMapper
import app.seenby.SeenByBuilder
import feature.history.unbooked.UnbookedApplicationFactory

/**
 * Being non-abstract, this is the class callers can instantiate, since HomeStateBuilder itself
 * cannot be created directly.
 */
class DefaultHomeStateBuilder(
    coverFactory: SybebexSummaryFormatter,
    stateFactory: SybebexStateFactory,
    dayFactory: SybebexDayFactory,
    favoriteFactory: FavoriteDataMapper,
    contactFactory: ContactItemFactory,
    applicationBookedFactory: BookedApplicationFactory,
    applicationUnbookedFactory: UnbookedApplicationFactory,
    reviewFactory: SybebexReviewMapper,
    payPAFactory: SybebexPayPaMapper,
    seenByFactory: SeenByBuilder,
    seeApplicationsFactory: SybebexTextMapper
) : HomeStateBuilder(
    coverFactory,
    stateFactory,
    dayFactory,
    favoriteFactory,
    contactFactory,
    applicationBookedFactory,
    applicationUnbookedFactory,
    reviewFactory,
    payPAFactory,
    seenByFactory,
    seeApplicationsFactory
)
