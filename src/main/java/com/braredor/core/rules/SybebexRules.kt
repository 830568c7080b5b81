package com.braredor.core.rules

import app.account.SybebexType
import app.account.getCoverCategory
import app.account.hasRecord
import com.braredor.core.model.SybebexData

/** A sybebex's kind, and whether it has a booking to put in the calendar. */
object SybebexRules {
    fun isPunctual(sybebex: SybebexData) = sybebex.getCoverCategory() == SybebexType.Punctual
    fun isRecurrent(sybebex: SybebexData) = sybebex.getCoverCategory() == SybebexType.Recurrent
    fun isHoliday(sybebex: SybebexData) = sybebex.getCoverCategory() == SybebexType.Holiday
    fun isCalendarVisible(sybebex: SybebexData) = sybebex.hasRecord()
}
