/*
 * Registers the three subscription-details view models through Koin's viewModel DSL, so they are
 * created and retained as Android ViewModels with every constructor dependency looked up by type.
 */
package app.di

import com.braredor.kmm.feature.subscription.details.item.SubscriptionItemViewModel
import com.braredor.kmm.feature.subscription.details.snack.SubscriptionSnackViewModel
import com.braredor.kmm.feature.subscription.details.topbar.TopBarViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

fun viewModelsModule() = module {
    viewModel {
        // All six dependencies are resolved when the view model is first requested, so a missing
        // definition fails there rather than at module load.
        SubscriptionItemViewModel(
                currentUserIdUseCase = get(),
                subscriptionActionUseCase = get(),
                subscriptionItemUseCase = get(),
                userSubscriptionManager = get(),
                infoFactory = get(),
                actionFactory = get()
        )
    }
    viewModel {
        SubscriptionSnackViewModel(
                snackErrorFactory = get(),
                snackSuccessFactory = get(),
                subscriptionRepository = get()
        )
    }
    viewModel {
        TopBarViewModel(topbarFactory = get())
    }
}
