package app.di11

import com.braredor.kmm.feature.history.history.sybebex.SybebexHistoryViewModel
import error.wording.AndroidWelreZoMapper
import error.wording.WelreZoMapper
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

fun viewModelModules() = module {
    viewModel {
        // Each positional get() resolves by the constructor parameter's declared type, so every
        // type needs a definition.
        SybebexHistoryViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }

    // The babysitter booked history; its load rows and load state come from its own factories.
    viewModel {
        com.braredor.kmm.feature.history.book.list.bs.SybebexListViewModel(
            get(), get(), get(), get(), get(), get(), get(), get(), get(),
            get(), get(), get(), get(), get(), get(), get(), get(),
        )
    }

    // The load, header and row factories of the history lists, one set per list.
    factory { com.braredor.kmm.feature.history.history.sybebex.ContentLoadingFactory() }
    factory { com.braredor.kmm.feature.history.history.sybebex.ItemErrorFactory() }
    factory { com.braredor.kmm.feature.history.history.sybebex.ItemHeaderFactory() }
    factory { com.braredor.kmm.feature.history.history.sybebex.ItemLoadingFactory() }
    factory { com.braredor.kmm.feature.history.history.pa.fail.ContentLoadFactory() }
    factory { com.braredor.kmm.feature.history.history.pa.fail.ItemErrorFactory() }
    factory { com.braredor.kmm.feature.history.history.pa.fail.ItemHeaderFactory() }
    factory { com.braredor.kmm.feature.history.history.pa.fail.ItemLoadFactory() }
    factory { com.braredor.kmm.feature.history.history.past.success.ContentLoadFactory() }
    factory { com.braredor.kmm.feature.history.history.past.success.ItemHeaderFactory() }
    factory { com.braredor.kmm.feature.history.history.past.success.ItemLoadFactory() }
    factory { com.braredor.kmm.feature.history.book.list.bs.ContentLoadFactory() }
    factory { com.braredor.kmm.feature.history.book.list.bs.ItemLoadFactory() }
    // The babysitter history's error state wording.
    factory<WelreZoMapper> { AndroidWelreZoMapper(get(), get()) }
}
