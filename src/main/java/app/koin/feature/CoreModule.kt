/*
 * Builds a Koin module that binds interfaces for error dialogs, empty states, clocks, timers and
 * the review-post screen to concrete implementations. Every binding is a factory, so each lookup
 * builds a new object and no instance is shared between callers. Constructor arguments come from
 * get(), which resolves each one by its parameter type from modules loaded alongside this one. If
 * a needed type is unregistered, the lookup fails when the object is requested, not when the
 * module loads.
 */
@file:JvmName("CoreModule")

package app.koin.feature

import app.dialog.error.ErrorDialogFactory
import app.dialog.error.ResourceErrorDialogFactory
import app.emptystate2.ContextEmptyStateFactory
import app.emptystate2.EmptyStateFactory
import app.review.AndroidReviewPostUIBuilder
import app.review.ReviewPostUIBuilder
import app.review.cover.AppCoverTextProvider
import app.review.cover.CoverTextProvider
import app.review.pages.ReviewPostPageFactory
import app.review.pages.ClockCoreFwk
import app.review.pages.ClockImpl
import app.review.wording.ResourceReviewHeaderProvider
import app.review.wording.ReviewHeaderProvider
import org.koin.dsl.module
import posterror.AndroidPostErrorMapper
import posterror.PostErrorMapper
import review.ContextReviewPostBuilder
import review.ReviewPostBuilder
import review.post.ContextReviewPostFactory
import review.post.ReviewPostFactory
import review.post.header.ResourceReviewHeader
import review.post.header.ReviewHeaderBase
import review.post2.AppReviewPostPrompt
import review.post2.ReviewPostPrompt
import timer.TimerCoreFwk
import timer.TimerImpl

fun createCoreModule() = module {
    factory<EmptyStateFactory> {
        ContextEmptyStateFactory(
            appContext = get()
        )
    }
    factory<ErrorDialogFactory> {
        ResourceErrorDialogFactory(
            appContext = get(),
        )
    }
    // ClockImpl and TimerImpl take no constructor arguments, so these two bindings resolve without
    // any other module.
    factory<ClockCoreFwk> {
        ClockImpl()
    }
    factory<TimerCoreFwk> {
        TimerImpl()
    }
    factory<ReviewPostBuilder> {
        ContextReviewPostBuilder(
            appContext = get(),
            mailFactory = get()
        )
    }
    // All five arguments are looked up by type; each of the four data UI factories must be bound
    // elsewhere, or building a ReviewPostUIBuilder fails.
    factory<ReviewPostUIBuilder> {
        AndroidReviewPostUIBuilder(
            appContext = get(),
            commonSybebexCoverDataUIFactory = get(),
            commonApplicationInfoDataUIFactory = get(),
            personalDataUIFactory = get(),
            professionalDataUIFactory = get()
        )
    }
    factory<ReviewHeaderProvider> {
        ResourceReviewHeaderProvider(
            context = get(),
        )
    }
    factory<ReviewHeaderBase> {
        ResourceReviewHeader(
            appContext = get(),
        )
    }
    factory<ReviewPostPrompt> {
        AppReviewPostPrompt(
            appContext = get(),
        )
    }
    factory<CoverTextProvider> {
        AppCoverTextProvider(
            appContext = get(),
        )
    }
    // Needs both the app context and an errorFactory, and looks both up again each time a mapper
    // is created.
    factory<PostErrorMapper> {
        AndroidPostErrorMapper(
            appContext = get(),
            errorFactory = get(),
        )
    }
    factory<ReviewPostFactory> {
        ContextReviewPostFactory(
            appContext = get(),
        )
    }
    // The review post screen's page list and whole-screen loader (ReviewPostViewModel).
    factory<ReviewPostPageFactory> { object : ReviewPostPageFactory() {} }
    // There is no type argument, so this binding is registered under ContentLoadFactory itself,
    // and only requests for that exact class resolve it.
    factory { com.braredor.kmm.feature.review.post.ContentLoadFactory() }
}
