/*
 * Registers a Koin module whose factories build a new instance on every lookup. Four review
 * interfaces are bound to Android implementations whose constructor arguments are resolved from
 * the same graph. Six review list factories are registered under their concrete class types.
 */
package app.di16

import review.error.ui.AndroidReviewErrorMapper
import review.error.ui.ReviewErrorMapper
import app.review.list.AndroidReviewItemBuilder
import app.review.list.ReviewItemBuilder
import app.reviewrating.AndroidReviewRatingMapper
import app.reviewrating.ReviewRatingMapper
import app.ui.emptyreview.AndroidEmptyReviewState
import app.ui.emptyreview.EmptyReviewState
import org.koin.core.qualifier.named
import org.koin.dsl.module

fun appModule() = module {
    factory<EmptyReviewState> { AndroidEmptyReviewState(get()) }
    factory<ReviewErrorMapper> { AndroidReviewErrorMapper(get()) }
    factory<ReviewItemBuilder> {

        // The third argument is looked up by the "isSSJ" qualifier, so a definition registered
        // under that name must exist, or building this item builder fails.
        AndroidReviewItemBuilder(
            get(),
            get(),
            get(named("isSSJ")),
            get()
        )
    }
    factory<ReviewRatingMapper> {

        AndroidReviewRatingMapper(
            get(),
            get()
        )
    }
    // The review list's states and rows that carry no wording
    factory { com.braredor.kmm.feature.review.list.ContentLoadFactory() }
    factory { com.braredor.kmm.feature.review.list.ContentListFactory() }
    factory { com.braredor.kmm.feature.review.list.ItemFullDividerFactory() }
    factory { com.braredor.kmm.feature.review.list.ItemMarginDividerFactory() }
    factory { com.braredor.kmm.feature.review.list.ItemLoadFactory() }
    factory { com.braredor.kmm.feature.review.list.ItemErrorFactory() }
}
