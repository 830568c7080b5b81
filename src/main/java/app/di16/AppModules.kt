package app.di16

import app.review.action.DefaultReviewActionMapper
import app.review.action.ReviewActionMapper
import app.review.author.DefaultReviewAuthorMapper
import app.review.author.ReviewAuthorMapper
import app.review.badge.DefaultReviewBadgeMapper
import app.review.badge.ReviewBadgeMapper
import app.review.comment.DefaultReviewCommentMapper
import app.review.comment.ReviewCommentMapper
import app.review.date.DefaultReviewDateMapper
import app.review.date.ReviewDateMapper
import review.error.ui.AndroidReviewErrorMapper
import review.error.ui.ReviewErrorMapper
import app.review.header.DefaultReviewHeaderMapper
import app.review.header.ReviewHeaderMapper
import app.review.list.AndroidReviewItemBuilder
import app.review.list.ReviewItemBuilder
import app.reviewrating.AndroidReviewRatingMapper
import app.reviewrating.ReviewRatingMapper
import app.ui.emptyreview.AndroidEmptyReviewState
import app.ui.emptyreview.EmptyReviewState
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Every binding is a factory, so each get() builds a new instance.
 */
fun appModule() = module {
    factory<EmptyReviewState> { AndroidEmptyReviewState(get()) }
    factory<ReviewErrorMapper> { AndroidReviewErrorMapper(get()) }
    factory<ReviewHeaderMapper> { DefaultReviewHeaderMapper() }
    factory<ReviewAuthorMapper> { DefaultReviewAuthorMapper() }
    factory<ReviewDateMapper> { DefaultReviewDateMapper() }
    factory<ReviewCommentMapper> { DefaultReviewCommentMapper() }
    factory<ReviewBadgeMapper> { DefaultReviewBadgeMapper() }
    factory<ReviewActionMapper> { DefaultReviewActionMapper() }
    // The third argument resolves by the "isSSJ" qualifier; the others resolve by type, so a
    // binding for each must be in a loaded module.
    factory<ReviewItemBuilder> {

        AndroidReviewItemBuilder(
            get(),
            get(),
            get(named("isSSJ")),
            get()
        )
    }
    // Both arguments resolve by type at creation time, failing if no matching binding exists.
    factory<ReviewRatingMapper> {

        AndroidReviewRatingMapper(
            get(),
            get()
        )
    }
}
