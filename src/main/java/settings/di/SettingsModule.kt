package settings.di

import com.braredor.kmm.feature.settings.SettingsViewModel
import org.koin.core.module.Module
import org.koin.dsl.module

fun createModule(): Module {
    return module {
        // Factory, so each request builds a new SettingsViewModel. Every argument is resolved by
        // type from the Koin graph at that moment; a type with no definition fails there, not at
        // module load.
        factory {
            SettingsViewModel(
                debugStrategy = get(),
                userAccessManager = get(),
                userBasicManager = get(),
                userSybebexManager = get(),
                userBadgeTrustManager = get(),
                userEmployeeManager = get(),
                userRoleManager = get(),
                userPictureManager = get(),
                userSessionManager = get(),
                userSubscriptionManager = get(),
                userClient = get(),
                settingsFactory = get(),
                settingsFeatureFlags = get(),
                singlePhoneManager = get(),
                singleProfileManager = get(),
                phoneVerifyViewModel = get(),
                appConfigParams = get(),
                contextDisplayService = get(),
                sybebexUpsert = get(),
                cardAdminSectionsBase = get(),
                cardLogoutSectionsBase = get(),
                versionLabelBase = get()
            )
        }
    }
}
