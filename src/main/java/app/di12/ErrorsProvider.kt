package app.di12

import app.errors.ApiErrorMessages
import app.errors.WordingErrors
import jc0.b_2

/**
 * Both methods pass the class of their own return type plus two nulls; keep the class and the
 * return type in step when adding one.
 */
open class ErrorsProvider {
    open fun provideWordingErrors(koinApplication: b_2): WordingErrors {
        return koinApplication
            .b()
            .f()
            .d()
            .e(
                WordingErrors::class,
                null,
                null,
            )
    }

    open fun provideApiErrorMessages(koinApplication: b_2): ApiErrorMessages {
        return koinApplication
            .b()
            .f()
            .d()
            .e(
                ApiErrorMessages::class,
                null,
                null,
            )
    }
}
