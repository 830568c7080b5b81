/*
 * Registers the user-details bindings in one Koin module, so consumers ask for an interface and
 * receive a concrete factory or mapper. createModule only describes the definitions, and nothing
 * is built until something asks Koin for one of the bound types. Each definition is a factory, so
 * every request produces a fresh object and consumers share no state. Constructor arguments are
 * pulled from the container by type, and one of them also by a named qualifier.
 */
package app.feature.userdetails

import com.braredor.kmm.feature.details.user.topbar.DetailsTalroLioDataFactory
import com.braredor.kmm.feature.details.user.topbar.DetailsTalroLioResourceFactory
import app.details.DefaultDetailsUserContentItemFactory as DefaultDetailsFactory
import app.details.DetailsUserContentItemFactory as DetailsFactory
import app.details.item.DefaultDetailsItemFactory
import app.details.item.DetailsItemFactory
import detailsload.VisibilityStateBase
import detailsload.VisibilityStates
import ui.error.AndroidErrorDataFactory
import ui.error.ErrorDataFactory
import app.details.friends.CommonFriendsItemFactory
import app.details.friends.LocalizedCommonFriendsFactory
import app.details2.DefaultItemMapper
import app.details2.ItemMapper
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.details.picture.AndroidPictureItemFactory
import app.details.picture.PictureItemFactory
import details.items.ContextProfileItemFactory
import details.items.ProfileItemFactory
import app.details.rating.BaseRatingMapper
import app.details.rating.ResourceRatingMapper
import app.relation.DefaultRelationFactory
import app.relation.RelationFactory
import app.details.relations.ContextRelationDataFactory
import app.details.relations.RelationDataFactory
import app.details.since.DetailsSinceTextFactory
import app.details.since.DetailsSinceTextFormatter
import rh.AndroidTrustItemMapper
import rh.TrustItemMapper
import app.user.action.DefaultUserActionItemFactory
import app.user.action.UserActionItemFactory
import feature.details.useritem.ContextItemCountWordingProvider
import feature.details.useritem.ItemCountWordingProvider

/**
 * Returns a new Module on each call. It only works once loaded into a Koin application that also
 * provides the context, API configuration, number, date and backend wording dependencies requested
 * here. This module declares none of them, so a missing one makes get throw when that binding is
 * first resolved.
 */
fun createModule(): Module {
    return module {
        // Consumers must request ErrorDataFactory rather than AndroidErrorDataFactory, because the
        // definition is registered only under the interface type.
        factory<ErrorDataFactory> {
            AndroidErrorDataFactory(
                appContext = get(),
                backendWordingErrorFactory = get()
            )
        }
        factory<DetailsFactory> {
            DefaultDetailsFactory()
        }
        factory<VisibilityStateBase> {
            VisibilityStates()
        }
        factory<DetailsItemFactory> {
            DefaultDetailsItemFactory(
                appContext = get()
            )
        }
        factory<UserActionItemFactory> {
            DefaultUserActionItemFactory(
                appContext = get()
            )
        }
        factory<ItemMapper> {
            DefaultItemMapper()
        }
        factory<ItemCountWordingProvider> {
            ContextItemCountWordingProvider(
                appContext = get()
            )
        }
        factory<PictureItemFactory> {
            AndroidPictureItemFactory(
                appContext = get(),
                apiConfig = get()
            )
        }
        // The value passed as extended is looked up by type plus the "isSSJ" qualifier. The same
        // definition feeds truncateName further down, so both follow one setting.
        factory<ProfileItemFactory> {
            ContextProfileItemFactory(
                apiConfig = get(),
                appContext = get(),
                extended = get(named("isSSJ"))
            )
        }
        factory<BaseRatingMapper> {
            ResourceRatingMapper(
                appContext = get(),
                numberFactory = get()
            )
        }
        // Declaration order inside the module does not matter, because RelationFactory, defined
        // further down, is resolved when this factory runs. Each of the two relation consumers
        // receives its own DefaultRelationFactory instance.
        factory<CommonFriendsItemFactory> {
            LocalizedCommonFriendsFactory(
                appContext = get(),
                relationFactory = get()
            )
        }
        factory<RelationDataFactory> {
            ContextRelationDataFactory(
                appContext = get(),
                relationFactory = get()
            )
        }
        factory<RelationFactory> {
            DefaultRelationFactory(
                apiConfig = get()
            )
        }
        factory<DetailsSinceTextFactory> {
            DetailsSinceTextFormatter(
                appContext = get(),
                dateFactory = get()
            )
        }
        factory<TrustItemMapper> {
            AndroidTrustItemMapper(
                appContext = get()
            )
        }
        factory<DetailsTalroLioDataFactory> {
            DetailsTalroLioResourceFactory(
                appContext = get(),
                truncateName = get(named("isSSJ"))
            )
        }
    }
}
