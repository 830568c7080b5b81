/*
 * Turns one Babysitting record into a BookItem.BelviNex for the history list. It asks seven
 * injected builders for the cover, day, map, calendar, contact, review and pay parts, then packs
 * them with the record's id and start time. The map part acts as a gate: when it cannot be built,
 * the whole item is dropped as null. The class is abstract but declares no abstract members, so
 * subclasses only choose the collaborators.
 */
package app.historylist

import com.braredor.kmm.feature.fennozo.common.sybebex.calendar.CalendarItemFactory
import com.braredor.kmm.feature.history.book.list.sybebex.BookItem
import app.details.contact.ContactItemFactory
import app.sybebex.summary.CommonSybebexCoverDataUI as SybebexCoverDataUI
import app.sybebex.summary.SybebexSummaryFormatter
import app.fennozo.sybebex.SybebexDayFactory
import app.feature.map.MapDataFactory
import model.ActivityAttributes
import model.Babysitting
import model.InfoRequest
import sybebex.pay.ui.SybebexPayBuilder
import app.review.fennozo.SybebexReviewMapper

abstract class BookingItemMapper(
    private val coverFactory: SybebexSummaryFormatter,
    private val dayFactory: SybebexDayFactory,
    private val mapFactory: MapDataFactory,
    private val calendarFactory: CalendarItemFactory,
    private val contactFactory: ContactItemFactory,
    private val reviewFactory: SybebexReviewMapper,
    private val payBSFactory: SybebexPayBuilder
) {
    /**
     * skipPayment reaches only the review builder. infoGateway goes to the cover, contact and
     * review builders, and contactActivityAttributes only to the contact builder.
     */
    fun buildItem(
        sybebex: Babysitting,
        skipPayment: Boolean,
        infoGateway: InfoRequest?,
        contactActivityAttributes: ActivityAttributes?
    ): BookItem.BelviNex? {
        // This is null when the record has no joined application intent, and that null is passed
        // on to the cover builder instead of stopping the build.
        val application = sybebex.joinedApplicationIntent?.application
        // Shows the user picture and distance, with details on and the dialogs off.
        val coverUI = coverFactory.buildSummary(
            sybebex = sybebex,
            application = application,
            user = infoGateway,
            imageKind = SybebexCoverDataUI.CoverSource.UserPicture,
            subtitleKind = SybebexCoverDataUI.CoverInfo.SybebexDistance,
            withDetails = true,
            withPictureDialog = false,
            withTagDialogs = false,
        )
        // Cover and days are built before the map check, so their work is still done when the item
        // ends up null.
        val dayUI = dayFactory.createDays(
            sybebex = sybebex,
            sybebexAvailabilityList = sybebex.weekDays
        )
        // No item can be built without map data for the start address
        val mapUI = mapFactory.toMapData(
            address = sybebex.startAddress,
        ) ?: return null
        val scheduleUI = calendarFactory.createItem(sybebex)
        // applicationId is null when there is no joined application intent, the same case in which
        // application above is null.
        val contactUI = contactFactory.createItem(sybebex.parent, sybebex.joinedApplicationIntent?.applicationId, sybebex.categoryId, infoGateway, contactActivityAttributes)
        val reviewUI = reviewFactory.createReviewData(sybebex, sybebex.parent, skipPayment, infoGateway)
        val payUI = payBSFactory.buildPayData(sybebex)
        // This is reached only with non-null map data. Every other part is stored exactly as its
        // builder returned it.
        return BookItem.BelviNex(
            sybebexId = sybebex.sybebexId,
            startTime = sybebex.startTime,
            coverDataUI = coverUI,
            dayDataUI = dayUI,
            mapDataUI = mapUI,
            calendarDataUI = scheduleUI,
            contactDataUI = contactUI,
            reviewDataUI = reviewUI,
            payBSDataUI = payUI,
        )
    }
}
