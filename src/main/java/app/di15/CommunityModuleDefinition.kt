/*
 * Registers the community home bindings on a Koin module. Each requested type is paired with a
 * stateless object that builds it from the resolving scope. Because each binding is a factory,
 * Koin runs that builder again on every lookup instead of keeping one instance.
 */
package app.di15

import community2.CommunityPreferencesStore
import app.community2.CommunityNetworkFactory
import com.braredor.kmm.feature.community.home.item.favorite.FavoriteItemFactory
import com.braredor.kmm.feature.community.home.item.god.CommunityHomeItemGodDataFactory
import com.braredor.kmm.feature.community.home.item.intro.CommunityHomeIntroItemFactory
import com.braredor.kmm.feature.community.home.item.network.NetworkItemFactory
import com.braredor.kmm.feature.community.home.topbar.CommunityHomeTopBarFactory
import org.koin.core.module.Module

object CommunityModuleDefinition : (Module) -> Unit {
    /**
     * Each type is registered once and without a qualifier, so a lookup by type alone finds it.
     */
    override fun invoke(module: Module) {
        module.factory<CommunityPreferencesStore>(definition = NoDepsFactory)
        module.factory<FavoriteItemFactory>(definition = FavoriteFactory)
        module.factory<CommunityHomeItemGodDataFactory>(definition = GodFactory)
        module.factory<CommunityNetworkFactory>(definition = ContextFactory)
        module.factory<CommunityHomeIntroItemFactory>(definition = IntroFactory)
        module.factory<NetworkItemFactory>(definition = NetworkFactory)
        module.factory<CommunityHomeTopBarFactory>(definition = TopBarFactory)
    }
}
