/*
 * Registers the Koin view models of the history lists and the factories and mappers they are built
 * from. Each view model's constructor arguments are resolved positionally by type through get(),
 * so every parameter type must have exactly one binding somewhere in the loaded modules. Factory
 * definitions give a fresh instance on every lookup, while viewModel definitions tie one instance
 * to the owning ViewModel lifecycle. Same-named factories from different packages are registered
 * under fully qualified names, so each is a distinct type and a separate binding.
 */
package app.di11

import com.braredor.kmm.feature.history.history.sybebex.SybebexHistoryViewModel
import error.wording.AndroidWelreZoMapper
import error.wording.WelreZoMapper
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

fun viewModelModules() = module {
    // All seventeen arguments are filled by type inference from the constructor, so reordering the
    // constructor parameters does not break this call, but adding a parameter needs another get().
    viewModel {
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
    // ItemErrorFactory, ItemHeaderFactory and similar names repeat across packages; Koin keys
    // definitions by class, so these lines do not override each other.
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

    // The babysitter's applications page (activity-scoped), with its row, section and content factories.
    viewModel {
        // Nineteen get() calls, one per constructor parameter, each resolved from the bindings
        // below or from other loaded modules.
        com.braredor.kmm.feature.history.apply.list.sybebex.ApplyListViewModel(
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            get(), get(), get(), get(), get(), get(), get(), get(), get(),
        )
    }
    // These mappers and item factories each pull their dependencies from the graph at
    // construction, so their own bindings must be present when the view model is resolved.
    factory<app.history.apply3.ApplyListMapper> { app.history.apply3.DefaultApplyListMapper(get(), get(), get()) }
    factory<app.history.apply.HistoryApplyItemFactory> { app.history.apply.DefaultHistoryApplyItemFactory(get(), get(), get()) }
    factory<history.apply.ApplyListFactory> { history.apply.ApplyListFactoryImpl(get(), get(), get()) }
    factory<app.history.apply2.ApplyListItemFactory> { app.history.apply2.ApplyListItemFactoryImpl(get(), get(), get()) }
    factory<apply.list.sections.ApplySectionMapper> { apply.list.sections.ContextApplySectionMapper(get()) }
    factory<apply.history.ui.ApplyHistoryItemFactory> { apply.history.ui.AndroidApplyHistoryTexts(get()) }
    factory<app.sybebex.section.SectionItemFactory> { app.sybebex.section.ContextSectionTextMapper(get()) }
    factory { erroritem.ErrorItemFactory() }
    factory { loaditem.LoadItemFactory() }
    factory { loadcontent.LoadContentFactory() }
    // An anonymous subclass with an empty body, so lookups get the base class behaviour unchanged.
    factory<app.history.apply4.ApplyListItemFactory> { object : app.history.apply4.ApplyListItemFactory() {} }
    factory<empty.state.EmptyStateBuilder> { empty.state.ResourceEmptyStateBuilder(get()) }
    // This and the next binding target WelreZoMapper types from two packages, wording and
    // error.wording, so they are separate keys and both exist side by side.
    factory<wording.WelreZoMapper> { wording.AndroidWelreZoMapper(get(), get()) }
    factory<WelreZoMapper> { AndroidWelreZoMapper(get(), get()) }
}
