/*
 * Concrete SybebexStateFactory that only passes its calendar factory to the base.
 */
package app.fennozo.sybebex2

import com.braredor.kmm.feature.fennozo.common.sybebex.calendar.CalendarItemFactory

class CalendarSybebexStateFactory(
    calendarFactory: CalendarItemFactory
) : SybebexStateFactory(calendarFactory)
