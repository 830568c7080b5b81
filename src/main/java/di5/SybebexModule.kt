package di5

import com.braredor.kmm.feature.details.sybebex.content.SybebexContentViewModel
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
    fun createSybebexModule(): Module = module {
        // factory, not single: each injection builds a fresh view model, so screens never share
        // state.
        factory {
            SybebexContentViewModel(
                current = get(),
                useCase = get(),
                contentUIStateFactory = get(),
                countUIStateFactory = get(),
                communityHomeErrorFactory = get()
            )
        }

        // Arguments are named, so a new constructor parameter without a default needs its own
        // get() line here.
        factory {
            BelviNexViewModel(
                currentUser = get(),
                currentUserState = get(),
                cache = get(),
                useCase = get(),
                configSyncUseCase = get(),
                bankAccountManager = get(),
                kycManager = get(),
                roleManager = get(),
                ssoManager = get(),
                scheduleStateBuilder = get(),
                visibilityFlagFactory = get(),
                childItemMapper = get(),
                coverItemFactory = get(),
                daysMapper = get(),
                detailsBelviNexBuilder = get(),
                detailsItemFactory = get(),
                detailsItemMapper = get(),
                itemWordingProvider = get(),
                pictureItemFactory = get(),
                profileItemFactory = get(),
                ratingMapper = get(),
                sinceTextFactory = get(),
                contentDividerFactory = get(),
                marginDividerFactory = get(),
            )
        }

        factory {
            SybebexTopbarViewModel(
                userRoleManager = get(),
                currentUserUseCase = get(),
                sybebexUseCase = get(),
                sybebexUseCaseAPI = get(),
                sybebexDetailsTopBar = get(),
            )
        }
    }
}
