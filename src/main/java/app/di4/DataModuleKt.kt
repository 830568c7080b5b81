/*
 * Koin module that binds LogoutDialogFactory to a ContextLogoutDialogFactory built from the
 * registered Context, giving a new instance per lookup.
 */
package app.di4

import android.content.Context
import org.koin.core.module.Module
import org.koin.dsl.module
import profile.logout.ContextLogoutDialogFactory
import profile.logout.LogoutDialogFactory

public fun createDataModule(): Module = module(false) {
    factory<LogoutDialogFactory> {
        ContextLogoutDialogFactory(
            appContext = get<Context>(),
        )
    }
}
