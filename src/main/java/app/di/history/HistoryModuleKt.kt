/*
 * Registers Koin factories that bind MailPromptProvider and ReviewPrompt to their resource-backed
 * and app implementations.
 */
package app.di.history

import app.mail.prompt.MailPromptProvider
import app.mail.prompt.ResourcePromptProvider
import org.koin.core.module.Module
import org.koin.dsl.module
import review.prompt.AppReviewPrompt
import review.prompt.ReviewPrompt

public fun historyModule(): Module = module {
    // Both constructor arguments come from other Koin definitions, and a new instance is built on
    // each lookup.
    factory<MailPromptProvider> { ResourcePromptProvider(get(), get()) }

    factory<ReviewPrompt> { AppReviewPrompt(get()) }
}
