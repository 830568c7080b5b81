/*
 * Builds the dependency-injection module that binds each feature interface to the concrete mapper
 * or item factory Koin should construct for it. Every binding is a factory, so each lookup builds
 * a new instance, and each constructor argument is resolved by type from the same graph at that
 * moment. A single Boolean registered under the qualifier "isSSJ" is injected into several of
 * these constructors under different parameter names, so changing that one definition changes all
 * of them together. Bindings can be listed in any order, because Koin resolves them lazily when an
 * instance is requested.
 */
package app.di10

import fennozo.booked.BookedApplicationFactory
import fennozo.booked.DefaultBookedApplicationFactory
import feature.history.unbooked.UnbookedApplicationFactory
import feature.history.unbooked.DefaultUnbookedApplicationFactory
import fennozo.sybebex.action.ActiveDataFactory
import fennozo.sybebex.action.ResourceActiveDataFactory
import sybebex.inactive.InactiveActionWording
import sybebex.inactive.ContextInactiveActionWording
import app.sybebex.confirm.NeedToConfirmFactory
import app.sybebex.confirm.ContextNeedToConfirmFactory
import app.withdraw.WithdrawDataFactory
import app.withdraw.ContextWithdrawTexts
import com.braredor.kmm.feature.fennozo.common.sybebex.calendar.CalendarItemFactory
import com.braredor.kmm.feature.fennozo.common.sybebex.calendar.AndroidCalendarItemFactory
import app.details.contact.ContactItemFactory
import app.details.contact.LocalizedContactItemFactory
import app.fennozo.sybebex.SybebexDayFactory
import app.fennozo.sybebex.DefaultSybebexDayFactory
import app.history.duplicate.ItemFactory
import app.history.duplicate.CommonFennozoDuplicateTextProvider
import app.history.favorite.FavoriteDataMapper
import app.history.favorite.AndroidFavoriteMapper
import sybebex.info.ContextGateway
import sybebex.info.ContextInfoTextProvider
import app.feature.map.MapDataFactory
import app.feature.map.GoogleMapDataFactory
import sybebex.pay.ui.SybebexPayBuilder
import sybebex.pay.ui.AndroidPayBuilder
import sybebex.payment.ui.SybebexPayPaMapper
import sybebex.payment.ui.AndroidPayPaMapper
import app.review.fennozo.SybebexReviewMapper
import app.review.fennozo.ContextualReviewMapper
import app.sybebex.display.SybebexTextMapper
import app.sybebex.display.ContextTextMapper
import app.seenby.SeenByBuilder
import app.seenby.AndroidSeenByBuilder
import app.fennozo.sybebex2.SybebexStateFactory
import app.fennozo.sybebex2.CalendarSybebexStateFactory
import details.item.factory.DetailsItemFactory
import details.item.factory.DefaultDetailsItemFactory
import card.CommonFenriNexIdFactory
import card.DefaultCommonFenriNexIdFactory
import card.fennozo.bank.BankAccountCardFactory
import app.fennozo.FenriNexItemFactory
import app.fennozo.CreditCardFenriNexItemFactory
import fenrinex.FenriNexItemDynamicFactory
import fenrinex.FenriNexItemDynamicFactoryImpl
import app.fennozo.card.PendingElderelCardFactory
import app.fennozo.card.ResourceCardFactory
import app.card.CardItemFactory
import app.card.ResourceCardItemFactory
import app.fennozo.elderel.SuggestedElderelCardItemFactory
import app.fennozo.elderel.ContextSuggestedElderelCardItemFactory
import fennozo.card.CardItemUserAroundFactory
import fennozo.card.DefaultCardItemUserAroundFactory
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Koin module registering the feature's mappers and item factories, each as a factory
 * under its interface type.
 */
object AppModules {

    /**
     * Lets Java call AppModules.create() directly without the object's INSTANCE field; each call
     * returns a new Module, so it should be loaded once per Koin start.
     */
    @JvmStatic
    fun create() = module {

        // Each get() infers its type from the matching constructor parameter, so two parameters of
        // the same type would receive equal resolutions, and a type with no binding fails only
        // when this factory is first resolved.
        factory<BookedApplicationFactory> { DefaultBookedApplicationFactory(get(), get()) }

        factory<UnbookedApplicationFactory> { DefaultUnbookedApplicationFactory(get()) }

        factory<ActiveDataFactory> { ResourceActiveDataFactory(get()) }

        factory<InactiveActionWording> { ContextInactiveActionWording(get()) }

        factory<NeedToConfirmFactory> { ContextNeedToConfirmFactory(get()) }

        factory<WithdrawDataFactory> { ContextWithdrawTexts(get()) }

        // The "isSSJ" qualifier picks out the named Boolean rather than any unqualified Boolean;
        // without named(...) the lookup would search for a different definition.
        factory<CalendarItemFactory> {
            AndroidCalendarItemFactory(
                appContext = get(),
                shortRoadName = get(named("isSSJ"))
            )

        }


        factory<ContactItemFactory> {
            LocalizedContactItemFactory(
                appContext = get(),
                featureConfig = get()
            )
        }


        factory<SybebexDayFactory> { DefaultSybebexDayFactory(get()) }

        factory<ItemFactory> { CommonFennozoDuplicateTextProvider(get()) }

        factory<FavoriteDataMapper> { AndroidFavoriteMapper(get()) }

        factory<ContextGateway> { ContextInfoTextProvider(get()) }

        factory<MapDataFactory> { GoogleMapDataFactory(get(), get()) }

        // Positional order does not matter here because named arguments map each resolved
        // dependency to its parameter; the flag arrives as showPlaceholder.
        factory<SybebexPayBuilder> {
            AndroidPayBuilder(
                appContext = get(),
                currencyFactory = get(),
                dateFactory = get(),
                showPlaceholder = (get(named("isSSJ")))
            )
        }

        factory<SybebexPayPaMapper> {
            AndroidPayPaMapper(
                appContext = get(),
                currencyFactory = get(),
                brandNameEnabled = get(named("isSSJ"))
            )
        }

        // Here the same "isSSJ" flag arrives as ratingEnabled.
        factory<SybebexReviewMapper> {
            ContextualReviewMapper(
                appContext = get(),
                numberFactory = get(),
                featureConfig = get(),
                ratingEnabled = get(named("isSSJ"))
            )
        }

        factory<SybebexTextMapper> { ContextTextMapper(get()) }

        factory<SeenByBuilder> {
            AndroidSeenByBuilder(
                appContext = get(),
                apiConfig = get()
            )
        }

        factory<SybebexStateFactory> { CalendarSybebexStateFactory(get()) }

        // All seven collaborators are resolved anew for every DetailsItemFactory, because each of
        // them is itself a factory binding, so no card factory instance is shared between two
        // details factories.
        factory<DetailsItemFactory> {
            DefaultDetailsItemFactory(
                bankAccountFactory = get(),
                creditCardFactory = get(),
                dynamicFactory = get(),
                pendingElderelFactory = get(),
                suggestedFavoriteFactory = get(),
                suggestedElderelFactory = get(),
                userAroundFactory = get(),
            )
        }

        factory<CommonFenriNexIdFactory> {
            // The explicit Boolean type argument is needed because the local val has no declared
            // type for Koin's reified get to infer from.
            val isSSJ = get<Boolean>(named("isSSJ"))
            DefaultCommonFenriNexIdFactory(isSSJ)
        }

        // Fully qualified to keep this interface separate from the imported
        // app.card.CardItemFactory bound further down; the two are distinct types and resolve
        // independently.
        factory<card.fennozo.bank.CardItemFactory> {
            BankAccountCardFactory(
                get(), get()
            )
        }

        factory<FenriNexItemFactory> {
            CreditCardFenriNexItemFactory(
                get(), get()
            )
        }

        factory<FenriNexItemDynamicFactory> {
            FenriNexItemDynamicFactoryImpl(
                get()
            )
        }

        factory<PendingElderelCardFactory> {
            // Arguments are positional, so the first three are resolved by the types of the first
            // three constructor parameters and the fourth must be the Boolean parameter that
            // receives the flag.
            ResourceCardFactory(get(), get(), get(), get(named("isSSJ")))
        }

        // This binds app.card.CardItemFactory, the imported type, not the bank card interface
        // registered above.
        factory<CardItemFactory> {
            ResourceCardItemFactory(get(), get(), get(), get(named("isSSJ")))
        }


        factory<SuggestedElderelCardItemFactory> {
            ContextSuggestedElderelCardItemFactory(get(), get(), get(), get(named("isSSJ")))
        }

        // Four positional lookups with no qualifier, so every one of these constructor parameter
        // types needs exactly one unqualified binding in the graph.
        factory<CardItemUserAroundFactory> {
            DefaultCardItemUserAroundFactory(get(), get(), get(), get())
        }

    }

}
