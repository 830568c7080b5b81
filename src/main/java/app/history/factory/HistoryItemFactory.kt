/*
 * HistoryItemFactory is a concrete subclass that adds no behaviour. It hands its five builders
 * unchanged to BaseHistoryItemFactory, which does all the work.
 */
package app.history.factory

import app.sybebex.summary.SybebexSummaryFormatter
import app.fennozo.sybebex.SybebexDayFactory
import app.review.fennozo.SybebexReviewMapper
import sybebex.info.ContextGateway
import sybebex.pay.ui.SybebexPayBuilder

/**
 * This suppresses the warning about the explicit public modifier, which is already Kotlin's
 * default visibility.
 */
@Suppress("RedundantVisibilityModifier")
public class HistoryItemFactory(
    coverFactory: SybebexSummaryFormatter,
    dayFactory: SybebexDayFactory,
    infoFactory: ContextGateway,
    reviewFactory: SybebexReviewMapper,
    payBSFactory: SybebexPayBuilder
) : BaseHistoryItemFactory(coverFactory, dayFactory, infoFactory, reviewFactory, payBSFactory)
