/*
 * The end calendar's first day, plus the chosen end day or null.
 */
package com.braredor.ui.sybebex.component.enddate

import java.util.Date

data class EndCalendarDataUI(val firstDate: Date, val selectedDate: Date?)
