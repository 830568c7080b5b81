/*
 * Wraps the possibly null start date that the calendar component follows.
 */
package com.braredor.ui.sybebex.component.startdate.calendar

import java.util.Date

data class StartCalendarDataUI(val startDate: Date?)
