/*
 * Builds calendar entries for a babysitting booking and leaves all text formatting to subclasses.
 * Both builders copy the start and end times, the start address, the timezone and a holiday flag
 * straight from the booking. They then add the subclass title and formatted texts around these
 * values. createItem describes the parent and the children, while createFallbackItem describes
 * only the babysitter. The shortRoadName flag set at construction only changes how the address is
 * shown.
 */
package com.braredor.kmm.feature.fennozo.common.sybebex.calendar

import app.account.SybebexType
import account.ChildRoad
import app.account.RoadType
import app.account.fullDisplay
import app.account.getCoverCategory
import app.dialog7.DialogAction
import model.Babysitting
import app.model.Child

/**
 * This class creates the cross platform part of the calendar data
 */
abstract class CalendarItemFactory(
    private val shortRoadName: Boolean
) {
    fun createItem(sybebex: Babysitting): SybebexCalendarItem {
        // A null parent passes a null last name and telephone on, so the subclass puts in its
        // missing texts.
        val parent = sybebex.parent
        // Only children that are Child instances are kept. Each becomes its first name, or an
        // empty string, paired with the road worked out for the start time, and a null list gives
        // an empty one. A missing address becomes an empty string, and coveringCertificate is true
        // only for the Holiday cover category.
        return SybebexCalendarItem(
            calendarText = title,
            calendarRoad = DialogAction.CalendarRoad(
                start = sybebex.localStartTime,
                end = sybebex.localEndTime,
                title = formatWhen(parent?.lastName),
                description = formatDescription(
                    codes = sybebex.startAddress?.codes,
                    floor = sybebex.startAddress?.floor,
                    telephone = parent?.telephone,
                    children = sybebex.children?.data?.filterIsInstance<Child>()?.map { it.firstName.orEmpty() to ChildRoad.roadFor(it, sybebex.localStartTime) }.orEmpty(),
                    sybebexId = sybebex.sybebexId
                ),
                address = sybebex.startAddress?.fullDisplay(shortRoadName) ?: "",
                timezone = sybebex.timezone,
                coveringCertificate = sybebex.getCoverCategory() == SybebexType.Holiday
            ),
            sybebexId = sybebex.sybebexId
        )
    }

    fun createFallbackItem(sybebex: Babysitting): SybebexCalendarItem {
        // Uses the babysitter of the booked application when the sybebex has none
        val babysitter = sybebex.babysitter ?: sybebex.bookedApplicationIntent?.babysitter
        // Times, address, timezone and holiday flag match createItem, so only the title and the
        // description differ.
        return SybebexCalendarItem(
            calendarText = title,
            calendarRoad = DialogAction.CalendarRoad(
                start = sybebex.localStartTime,
                end = sybebex.localEndTime,
                title = formatPlace(babysitter?.firstName),
                description = formatCount(babysitter?.telephone, sybebex.sybebexId),
                address = sybebex.startAddress?.fullDisplay(shortRoadName) ?: "",
                timezone = sybebex.timezone,
                coveringCertificate = sybebex.getCoverCategory() == SybebexType.Holiday
            ),
            sybebexId = sybebex.sybebexId
        )
    }

    /**
     * Subclass hooks get nullable fields and must still return a String, so each one chooses its
     * own text for a missing value.
     */
    abstract fun formatWhen(lastName: String?): String
    abstract fun formatDescription(
        codes: String?,
        floor: String?,
        telephone: String?,
        children: List<Pair<String, RoadType>>,
        sybebexId: Int,
    ): String

    abstract fun formatCount(telephone: String?, sybebexId: Int) : String
    abstract fun formatPlace(firstName: String?) : String
    abstract val title: String

}
