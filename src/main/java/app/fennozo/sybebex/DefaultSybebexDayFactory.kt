package app.fennozo.sybebex

import com.braredor.kmm.ui.DateFormatter

/**
 * Adds nothing; all behaviour comes from SybebexDayFactory.
 */
class DefaultSybebexDayFactory(
    dateFactory: DateFormatter
) : SybebexDayFactory(dateFactory)
