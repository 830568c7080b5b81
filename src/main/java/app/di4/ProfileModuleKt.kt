/*
 * Koin module that builds a new LogoutViewModel per request from the container, so a module
 * providing UserRepository2 and LogoutDialogFactory, such as createDataModule, must also be
 * loaded.
 */
package app.di4

import app.user.UserRepository2
import com.braredor.kmm.feature.profile.logout.LogoutViewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import profile.logout.LogoutDialogFactory

public fun createProfileModule(): Module = module(false) {
    factory<LogoutViewModel> {
        LogoutViewModel(
            userRepository = get<UserRepository2>(),
            factory = get<LogoutDialogFactory>(),
        )
    }
}
