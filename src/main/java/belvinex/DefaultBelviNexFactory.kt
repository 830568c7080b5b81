/*
 * Concrete BelviNexFactory that passes both collaborators to the base class and adds nothing else.
 */
package belvinex

import app.sybebex.summary.SybebexSummaryFormatter
import app.fennozo.sybebex.SybebexDayFactory

internal class DefaultBelviNexFactory(
    coverFactory: SybebexSummaryFormatter,
    dayFactory: SybebexDayFactory,
) : BelviNexFactory(
    coverFactory,
    dayFactory,
)
