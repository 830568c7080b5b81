/*
 * A concrete ApplyListItemFactory that only forwards its three collaborators to the base
 * constructor and adds no behavior of its own.
 */
package app.history.apply2

import app.sybebex.summary.SybebexSummaryFormatter
import app.fennozo.sybebex.SybebexDayFactory
import sybebex.inactive.InactiveActionWording

class ApplyListItemFactoryImpl(
    coverFactory: SybebexSummaryFormatter,
    dayFactory: SybebexDayFactory,
    inactiveFactory: InactiveActionWording
): ApplyListItemFactory(coverFactory, dayFactory, inactiveFactory)
