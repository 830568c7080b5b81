/*
 * Builds a Koin module that supplies a fresh AndroidContactDialogBuilder each time a
 * ContactDialogBuilder is requested.
 */
@file:JvmName("CacheModule")

package app.koin.cache

import app.support.AndroidContactDialogBuilder
import app.support.ContactDialogBuilder
import org.koin.dsl.module

fun createCacheModule() = module {
    factory<ContactDialogBuilder> {
        AndroidContactDialogBuilder(
            appContext = get(),
            mailFactory = get(),
        )
    }
}
