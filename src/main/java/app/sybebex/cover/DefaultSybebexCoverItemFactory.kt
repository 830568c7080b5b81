package app.sybebex.cover

import app.sybebex.summary.SybebexSummaryFormatter

/**
 * Concrete SybebexCoverItemFactory that adds no behaviour of its own.
 */
class DefaultSybebexCoverItemFactory(
    coverFactory: SybebexSummaryFormatter
) : SybebexCoverItemFactory(coverFactory)
