/*
 * Fetches the error-wording and API-error-message objects from a given Koin application, through
 * open methods that a subclass can override.
 */
package app.di12

import app.errors.ApiErrorMessages
import app.errors.WordingErrors
import org.koin.core.KoinApplication

open class ErrorsProvider {
    /**
     * Koin looks up the unnamed WordingErrors definition with no parameters and throws if none is
     * registered.
     */
    open fun provideWordingErrors(koinApplication: KoinApplication): WordingErrors {
        return koinApplication
            .koin
            .get(
                WordingErrors::class,
                null,
                null,
            )
    }

    open fun provideApiErrorMessages(koinApplication: KoinApplication): ApiErrorMessages {
        return koinApplication
            .koin
            .get(
                ApiErrorMessages::class,
                null,
                null,
            )
    }
}
