/*
 * Gives BookingItemMapper a concrete type that can be constructed. It passes all seven builders to
 * the parent in the same order and adds no behaviour, so the items it builds are exactly those of
 * the shared buildItem.
 */
package app.historylist

import com.braredor.kmm.feature.fennozo.common.sybebex.calendar.CalendarItemFactory
import app.details.contact.ContactItemFactory
import app.sybebex.summary.SybebexSummaryFormatter
import app.fennozo.sybebex.SybebexDayFactory
import app.feature.map.MapDataFactory
import sybebex.pay.ui.SybebexPayBuilder
import app.review.fennozo.SybebexReviewMapper

class DefaultBookingItemMapper(
    coverFactory: SybebexSummaryFormatter,
    dayFactory: SybebexDayFactory,
    mapFactory: MapDataFactory,
    calendarFactory: CalendarItemFactory,
    contactFactory: ContactItemFactory,
    reviewFactory: SybebexReviewMapper,
    payBSFactory: SybebexPayBuilder
) : BookingItemMapper(
    coverFactory,
    dayFactory,
    mapFactory,
    calendarFactory,
    contactFactory,
    reviewFactory,
    payBSFactory
)
