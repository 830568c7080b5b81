/*
 * Koin module that gives each RatingPromptState request a fresh AndroidRatingPromptState built
 * with the container's context.
 */
package app.di.storage

import app.ui.ratingprompt.AndroidRatingPromptState
import app.ui.ratingprompt.RatingPromptState
import org.koin.dsl.module

@Suppress("MaxLineLength")
internal fun createModule() = module {
    factory<RatingPromptState> {
        AndroidRatingPromptState(context = get())
    }
}
