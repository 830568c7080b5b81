package di.fennozo

import com.braredor.kmm.feature.history.book.list.bs.SybebexListViewModel as BookListViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

fun BookListModules() = module {
    // The viewModel binding ties the instance to the Android ViewModel lifecycle, so it outlives
    // configuration changes. The factories it pulls from FennozoModules are new per view model.
    viewModel<BookListViewModel> {
        BookListViewModel(
            belviNexUseCase = get(),
            sybebexActionUseCase = get(),
            reviewActionUseCase = get(),
            getItemRequester = get(),
            globalListUseCase = get(),
            userBasicManager = get(),
            userRoleManager = get(),
            userClient = get(),
            homeRepository = get(),
            itemSybebexFactory = get(),
            itemErrorFactory = get(),
            itemHeaderFactory = get(),
            itemLoadFactory = get(),
            contentLoadFactory = get(),
            contentListFactory = get(),
            contentEmptyFactory = get(),
            contentErrorFactory = get()
        )
    }
}
