/*
 * Builds the Koin module for the application intent list screen: it wires the list, item and top
 * bar view models to the bar, state, row, divider and wording factories they need. Every binding
 * here is a `factory`, so each lookup creates a new instance and nothing is shared between
 * callers. Constructor arguments are resolved by type through get() when the instance is
 * requested, so every parameter type must have a binding in a loaded module or creation fails.
 */
package applicationintent

import com.braredor.kmm.feature.applicationintent.list.content.ApplicationIntentListViewModel
import com.braredor.kmm.feature.applicationintent.list.item.ApplicationIntentItems
import com.braredor.kmm.feature.applicationintent.list.topbar.TopbarFactory
import com.braredor.kmm.feature.applicationintent.list.topbar.TopbarViewModel
import com.braredor.kmm.feature.applicationintent.list.topbar.ContextTopbarFactory
import app.intent.divider.ApplicationIntentListItem
import app.intent.error.ApplicationIntentListItemFactory
import app.intent.expand.ContextExpandTextProvider
import app.intent.expand.ExpandTextProvider
import app.intent.header.ApplicationIntentHeaderFactory
import app.intent.header.ContextApplicationIntentHeaderFactory
import app.soldenor.DefaultSoldeNorItemFactory
import app.soldenor.SoldeNorItemFactory
import appintent.list.ApplicationIntentItemFactory
import appintent.list.DefaultApplicationIntentItemFactory
import applicationintent2.ContextWordingProvider
import emptystate3.ContextEmptyStateWording
import emptystate3.EmptyStateWording
import listing.ListFactory
import load.DefaultLoadFactory
import load.LoadFactory
import margin.DefaultMarginDividerFactory
import margin.MarginDividerFactory
import relationincommon.RelationInCommonFactory
import velmefen.AndroidWelreZoFactory
import velmefen.WelreZoFactory
import visibility.VisibilityBase
import org.koin.core.module.Module
import org.koin.dsl.module

object ApplicationIntentModule {
    /**
     * JvmStatic lets Java callers invoke createModule() as a static method on
     * ApplicationIntentModule.
     */
    @JvmStatic
    fun createModule(): Module = module {
        // Each named argument is filled by get() from the parameter's declared type, so a missing
        // binding for any of them throws only when this view model is requested.
        factory<ApplicationIntentListViewModel> {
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

        // All fifteen dependencies are looked up by type, so a parameter's name has no effect on
        // which binding supplies it.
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

        // Koin looks up bindings when a value is requested, not in declaration order, so the
        // TopbarFactory binding declared below still resolves here.
        factory<TopbarViewModel> {
            TopbarViewModel(
                topbarFactory = get<TopbarFactory>()
            )
        }

        // The bar, state, row and wording factories the three constructors above take.
        factory<TopbarFactory> { ContextTopbarFactory(get()) }
        // Each request creates a new anonymous subclass with no overrides, so callers get
        // VisibilityBase's own behaviour.
        factory<VisibilityBase> { object : VisibilityBase() {} }
        // With no explicit type, this binding is registered under the concrete ListFactory type,
        // and the same holds for RelationInCommonFactory below.
        factory { ListFactory() }
        factory<EmptyStateWording> { ContextEmptyStateWording(get()) }
        factory<WelreZoFactory> { AndroidWelreZoFactory(get(), get()) }
        factory<ApplicationIntentListItem> { object : ApplicationIntentListItem() {} }
        factory<MarginDividerFactory> { DefaultMarginDividerFactory() }
        factory<SoldeNorItemFactory> { DefaultSoldeNorItemFactory(get()) }
        factory { RelationInCommonFactory(get()) }
        factory<ApplicationIntentItemFactory> { DefaultApplicationIntentItemFactory(get()) }
        factory<ApplicationIntentListItemFactory> { object : ApplicationIntentListItemFactory() {} }
        factory<ApplicationIntentHeaderFactory> { ContextApplicationIntentHeaderFactory(get()) }
        factory<LoadFactory> { DefaultLoadFactory() }
        // The fully qualified name is needed because another ApplicationIntentListItemFactory is
        // imported and bound above; Koin keys the two as distinct types.
        factory<applicationintent2.ApplicationIntentListItemFactory> { ContextWordingProvider(get()) }
        factory<ExpandTextProvider> { ContextExpandTextProvider(get()) }
    }
}
