/*
 * Registers a Koin factory that builds a new ResourceDuplicateUserDialogMapper for each
 * DuplicateUserDialogMapper request.
 */
package app.di.cache

import app.duplicateuser.DuplicateUserDialogMapper
import app.duplicateuser.ResourceDuplicateUserDialogMapper
import org.koin.core.module.Module
import org.koin.dsl.module

fun cacheModule(): Module = module {
    factory<DuplicateUserDialogMapper> { ResourceDuplicateUserDialogMapper(get()) }
}
