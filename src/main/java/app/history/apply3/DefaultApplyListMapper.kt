/*
 * Concrete mapper that adds no behaviour of its own; it passes the summary, day and confirmation
 * factories straight to ApplyListMapper.
 */
package app.history.apply3

import app.sybebex.confirm.NeedToConfirmFactory
import app.sybebex.summary.SybebexSummaryFormatter
import app.fennozo.sybebex.SybebexDayFactory

class DefaultApplyListMapper(
    coverFactory: SybebexSummaryFormatter,
    dayFactory: SybebexDayFactory,
    needToConfirmFactory: NeedToConfirmFactory
) : ApplyListMapper(
    coverFactory,
    dayFactory,
    needToConfirmFactory
)
