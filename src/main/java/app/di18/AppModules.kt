/*
 * Registers in one Koin module how each community-list, sharing, listing, visibility and related
 * interface is built, binding each to one concrete class. Every entry is a factory, so each lookup
 * creates a new instance instead of sharing one. Constructor arguments come from get(), which Koin
 * resolves by type when the entry is requested, so those types must be registered in some loaded
 * module or the lookup fails at runtime.
 */
package app.di18

import app.community.AndroidCommunityListItemFactory
import app.community.CommunityListItemFactory
import app.community.divider.ChatRepositoryImpl
import app.community.divider.CommunityListDividerFullFactory
import app.community.item.NotificationRepository
import app.community.item.NotificationRepositoryImpl
import app.community.item2.ConfigFactory
import app.community.item2.LocationRepositoryImpl
import app.community.request.CommunityUserRequestFactory
import app.community.request.DefaultCommunityUserRequestFactory
import app.community3.CommunityStateFactory
import app.community3.ResourceCommunityStateFactory
import com.braredor.kmm.feature.community.list.content.CommunityListContent
import com.braredor.kmm.feature.community.list.content.CommunityListContentFactory
import com.braredor.kmm.feature.community.list.topbar.AndroidCommunityListTopbarFactory
import com.braredor.kmm.feature.community.list.topbar.CommunityListTopbarFactory
import community.AnalyticsRepository
import community.AnalyticsRepositoryImpl
import community.useritem.DefaultCommunityListItemFactory
import communityitem.CommunityListItemUserInfoFactory
import communityitem.CommunityListItemUserInfoFactoryImpl
import welrezo.AndroidWelreZoFactory
import welrezo.WelreZoFactory
import feature.share.ResourceShareItemFactory
import feature.share.ShareItemFactory
import listing.ListingRepository
import listing.ListingRepositoryImpl
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ui.visibility.DefaultVisibility
import ui.visibility.Visibility

object AppModules {

    /**
     * Each call returns a new Module, and it has no effect until it is loaded into Koin.
     */
    fun createModule(): Module = module {
        factory<CommunityListContentFactory> { CommunityListContent() }
        // Both arguments are resolved by their parameter types at lookup time, not when the module
        // is built.
        factory<CommunityStateFactory> { ResourceCommunityStateFactory(get(), get()) }
        factory<WelreZoFactory> { AndroidWelreZoFactory(get(), get()) }
        factory<ListingRepository> { ListingRepositoryImpl() }
        factory<Visibility> { DefaultVisibility() }
        factory<CommunityListDividerFullFactory> { ChatRepositoryImpl() }
        factory<NotificationRepository> { NotificationRepositoryImpl() }
        factory<ConfigFactory> { LocationRepositoryImpl() }
        factory<AnalyticsRepository> { AnalyticsRepositoryImpl() }
        factory<ShareItemFactory> { ResourceShareItemFactory(get()) }

        factory<CommunityListItemFactory> {
            AndroidCommunityListItemFactory(
                get(),
                get(),
                get(named("isSSJ"))
            )
        }
        factory<CommunityListItemUserInfoFactory> { CommunityListItemUserInfoFactoryImpl(get()) }
        // The fully qualified name separates this interface from the imported
        // CommunityListItemFactory above, so Koin keys them as two separate bindings and neither
        // replaces the other.
        factory<community.useritem.CommunityListItemFactory> { DefaultCommunityListItemFactory(get()) }
        factory<CommunityUserRequestFactory> { DefaultCommunityUserRequestFactory(get()) }
        factory<CommunityListTopbarFactory> { AndroidCommunityListTopbarFactory(get()) }
    }
}
