package di.fennozo

import com.braredor.kmm.feature.history.book.list.sybebex.BookListViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

fun BookListModules() = module {
    // The viewModel binding ties the instance to the Android ViewModel lifecycle, so it outlives
    // configuration changes. The factories it pulls from FennozoModules are new per view model.
    viewModel<BookListViewModel> {
        BookListViewModel(
            booking = get(),
            sybebex = get(),
            actionUseCase = get(),
            configCoordinator = get(),
            syncCoordinator = get(),
            userManager = get(),
            userRoleManager = get(),
            userClient = get(),
            configRepository = get(),
            bookingItemMapper = get(),
            historyBookFactory = get(),
            bookListItemFactory = get(),
            bookingHeaderFactory = get(),
            bookCardFactory = get(),
            listItemsFactory = get(),
            emptyStateFactory = get(),
            welreZoFactory = get()
        )
    }
}
