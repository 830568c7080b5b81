/*
 * Koin module that gives each DuplicateUserState request a fresh AndroidDuplicateUserState built
 * with the container's context.
 */
package app.di.platform

import app.ui.duplicateuser.AndroidDuplicateUserState
import app.ui.duplicateuser.DuplicateUserState
import org.koin.dsl.module

internal fun createModule() = module {
    factory<DuplicateUserState> {
        AndroidDuplicateUserState(context = get())
    }
}
