/*
 * Concrete FailedHistoryFactory that adds no behaviour of its own and only passes its summary
 * formatter, day factory and item factory to the base class.
 */
package app.history.fail2

import app.sybebex.summary.SybebexSummaryFormatter
import app.fennozo.sybebex.SybebexDayFactory
import app.history.duplicate.ItemFactory

class DefaultFailedHistoryFactory(
    coverFactory: SybebexSummaryFormatter,
    dayFactory: SybebexDayFactory,
    duplicateFactory: ItemFactory,
) : FailedHistoryFactory(coverFactory, dayFactory, duplicateFactory)
