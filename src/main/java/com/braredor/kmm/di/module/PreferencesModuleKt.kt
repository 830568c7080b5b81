/*
 * Registers singletons for a preferences DataStore, two name-qualified Boolean flags, and
 * formatter and error-text bindings. Each is built on first lookup and then reused. Each
 * unqualified get() takes its type from the parameter it fills. The flags are told apart only by
 * their qualifier strings.
 */
package com.braredor.kmm.di.module

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.braredor.kmm.client.user.UserAccessManager
import com.braredor.kmm.ui.DateFormatter
import com.braredor.kmm.ui.DateFormatterImpl
import com.braredor.kmm.ui.DistanceFormatter
import com.braredor.kmm.ui.FloatFormatter
import com.braredor.kmm.ui.LocalizedDistanceFormatter
import com.braredor.kmm.ui.PageTitleFormatter
import com.braredor.kmm.util.createPreferencesDataStore
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.errors.ApiErrorMessages
import app.errors.AppStringProvider
import app.errors.WordingError
import app.errors.WordingErrors

fun createPreferencesModule(): Module =
    module {
        single<DataStore<Preferences>> {
            createPreferencesDataStore(get())
        }

        single(named("isAdmin")) {
            val userAccessManager: UserAccessManager = get()
            // Because single caches this first value, later changes on the manager do not update
            // the flag.
            userAccessManager.isAdmin
        }

        // "isStaging" is only resolved when the user is not an admin
        single(named("isSSJ")) {
            // Each qualified lookup throws at resolution if no Boolean definition with that name
            // is registered.
            get<Boolean>(named("isAdmin")) || get<Boolean>(named("isStaging"))
        }

        single<PageTitleFormatter> { FloatFormatter() }

        single<DateFormatter> { DateFormatterImpl() }

        single<DistanceFormatter> { LocalizedDistanceFormatter(get()) }

        single<WordingErrors> { AppStringProvider(get()) }

        single<ApiErrorMessages> { WordingError(get()) }
    }
