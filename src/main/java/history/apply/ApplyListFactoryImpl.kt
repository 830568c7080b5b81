/*
 * Concrete ApplyListFactory that forwards its three collaborators to the base constructor and adds
 * no behaviour of its own.
 */
package history.apply

import app.sybebex.summary.SybebexSummaryFormatter
import app.fennozo.sybebex.SybebexDayFactory
import app.withdraw.WithdrawDataFactory

internal class ApplyListFactoryImpl(
    coverFactory: SybebexSummaryFormatter,
    dayFactory: SybebexDayFactory,
    withdrawFactory: WithdrawDataFactory,
) : ApplyListFactory(
    coverFactory = coverFactory,
    dayFactory = dayFactory,
    withdrawFactory = withdrawFactory
)
