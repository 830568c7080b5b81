/*
 * Concrete subclass with no behavior of its own, giving the abstract success item factory a type
 * that can be instantiated; it forwards its eight collaborators to the parent unchanged.
 */
package app.history.success

import fennozo.booked.BookedApplicationFactory
import app.sybebex.summary.SybebexSummaryFormatter
import app.fennozo.sybebex.SybebexDayFactory
import app.history.duplicate.ItemFactory
import app.history.favorite.FavoriteDataMapper
import sybebex.info.ContextGateway
import sybebex.payment.ui.SybebexPayPaMapper
import app.review.fennozo.SybebexReviewMapper

class DefaultSuccessItemFactory(
        coverFactory: SybebexSummaryFormatter,
        dayFactory: SybebexDayFactory,
        applicationFactory: BookedApplicationFactory,
        duplicateFactory: ItemFactory,
        favoriteFactory: FavoriteDataMapper,
        infoFactory: ContextGateway,
        reviewFactory: SybebexReviewMapper,
        payPAFactory: SybebexPayPaMapper

) : AbstractSuccessItemFactory(
        coverFactory = coverFactory,
        dayFactory = dayFactory,
        applicationFactory = applicationFactory,
        duplicateFactory = duplicateFactory,
        favoriteFactory = favoriteFactory,
        infoFactory = infoFactory,
        reviewFactory = reviewFactory,
        payPAFactory = payPAFactory

)
