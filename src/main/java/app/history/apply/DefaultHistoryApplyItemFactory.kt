/*
 * Concrete history apply item factory that passes its three factories unchanged to
 * HistoryApplyItemFactory, which builds each row.
 */
package app.history.apply

import app.sybebex.summary.SybebexSummaryFormatter
import app.fennozo.sybebex.SybebexDayFactory
import fennozo.sybebex.action.ActiveDataFactory

class DefaultHistoryApplyItemFactory(
    coverFactory: SybebexSummaryFormatter,
    dayFactory: SybebexDayFactory,
    activeFactory: ActiveDataFactory,
) : HistoryApplyItemFactory(
    coverFactory,
    dayFactory,
    activeFactory,
)
