package applicationintent

import com.braredor.kmm.feature.applicationintent.list.content.ApplicationIntentListViewModel
import com.braredor.kmm.feature.applicationintent.list.item.ApplicationIntentItems
import com.braredor.kmm.feature.applicationintent.list.topbar.TopbarFactory
import com.braredor.kmm.feature.applicationintent.list.topbar.TopbarViewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object ApplicationIntentModule {
    @JvmStatic
    fun createModule(): Module = module {
        // factory returns a new view model on every injection, so no state is shared between
        // injection points.
        factory<ApplicationIntentListViewModel> {
            // Each get() resolves by the constructor parameter's type. Resolution throws if that
            // type has no binding.
            ApplicationIntentListViewModel(
                applicationIntentRepository = get(),
                applicationIntentItemUseCase = get(),
                globalListUseCase = get(),
                loadFactory = get(),
                listFactory = get(),
                emptyFactory = get(),
                errorFactory = get()
            )
        }

        // Also a factory, so each injection gets its own ApplicationIntentItems with its own
        // dependency lookups.
        factory<ApplicationIntentItems> {
            ApplicationIntentItems(
                applicationIntentRepository = get(),
                applicationIntentItemUseCase = get(),
                userRoleManager = get(),
                currentUserUseCase = get(),
                globalListUseCase = get(),
                fullDividerFactory = get(),
                marginDividerFactory = get(),
                soldeNorFactory = get(),
                relationInCommonFactory = get(),
                otherFactory = get(),
                errorFactory = get(),
                headerFactory = get(),
                loadFactory = get(),
                textMoreFactory = get(),
                textExpandFactory = get()
            )
        }

        factory<TopbarViewModel> {
            // The explicit type argument ties the lookup to the TopbarFactory binding rather than
            // to type inference.
            TopbarViewModel(
                topbarFactory = get<TopbarFactory>()
            )
        }
    }
}
