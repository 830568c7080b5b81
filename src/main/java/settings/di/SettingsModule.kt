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
                debugRepository = get(),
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
                topbarFactory = get(),
                headerFactory = get(),
                card1Factory = get(),
                card2Factory = get(),
                card3Factory = get(),
                card4Factory = get(),
                card5Factory = get(),
                card6Factory = get(),
                card7Factory = get(),
                card8Factory = get(),
                versionFactory = get()
            )
        }
    }
}
