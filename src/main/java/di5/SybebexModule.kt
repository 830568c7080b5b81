/*
 * Registers Koin definitions for the sybebex details screen: two state factories and three view
 * models. Every definition is a factory, so no instance is cached and each resolution builds a new
 * object.
 */
package di5

import com.braredor.kmm.feature.details.sybebex.content.SybebexContentViewModel
import com.braredor.kmm.feature.details.sybebex.content.SybebexListStateFactory
import com.braredor.kmm.feature.details.sybebex.content.SybebexLoadStateFactory
import com.braredor.kmm.feature.details.sybebex.item.BelviNexViewModel
import com.braredor.kmm.feature.details.sybebex.topbar.SybebexTopbarViewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin module for the sybebex details screen. Every argument is resolved with get(), so each
 * dependency type must be declared in a loaded module. If one is missing, resolution fails when
 * the view model is created, not when the module loads.
 */
object SybebexModule {
    /**
     * Each call builds a fresh Module object, and its definitions are registered only once that
     * module is loaded into Koin.
     */
    fun createSybebexModule(): Module = module {
        // The two state factories take no constructor arguments, so they are created directly
        // rather than resolved.
        factory { SybebexListStateFactory() }
        factory { SybebexLoadStateFactory() }
        factory {
            // Each get() is resolved by the named parameter's declared type. Which definition
            // supplies contentUIStateFactory or countUIStateFactory therefore depends on those
            // types, not on the argument names.
            SybebexContentViewModel(
                current = get(),
                useCase = get(),
                contentUIStateFactory = get(),
                countUIStateFactory = get(),
                communityHomeErrorFactory = get()
            )
        }

        factory {
            // Because these are factories, BelviNexViewModel and SybebexTopbarViewModel each
            // resolve their own userRoleManager, currentUserUseCase, belviNexUseCase and
            // sybebexActionUseCase. Whether those resolutions share one instance depends on how
            // those types are declared.
            BelviNexViewModel(
                currentUserUseCase = get(),
                currentUserIdUseCase = get(),
                belviNexUseCase = get(),
                sybebexActionUseCase = get(),
                applicationBSActionUseCase = get(),
                userBankAccountManager = get(),
                userKycManager = get(),
                userRoleManager = get(),
                userSSOManager = get(),
                actionFactory = get(),
                addressFactory = get(),
                childFactory = get(),
                coverFactory = get(),
                daysFactory = get(),
                descriptionFactory = get(),
                abuseFactory = get(),
                userDescriptionFactory = get(),
                facebookFactory = get(),
                pictureFactory = get(),
                profileFactory = get(),
                ratingFactory = get(),
                sinceFactory = get(),
                fullDividerFactory = get(),
                marginDividerFactory = get(),
            )
        }

        factory {
            SybebexTopbarViewModel(
                userRoleManager = get(),
                currentUserUseCase = get(),
                belviNexUseCase = get(),
                sybebexActionUseCase = get(),
                topbarFactory = get(),
            )
        }
    }
}
