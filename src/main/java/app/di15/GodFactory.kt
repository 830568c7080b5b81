/*
 * Supplies CommunityHomeItemGodDataFactory as an AndroidCommunityHomeItemGodDataFactory, resolving
 * its three dependencies from the calling Koin scope on every lookup.
 */
package app.di15

import android.content.Context
import com.braredor.kmm.client.remote.RemoteUrls
import com.braredor.kmm.client.user.UserRoleManager
import com.braredor.kmm.feature.community.home.item.god.AndroidCommunityHomeItemGodDataFactory
import com.braredor.kmm.feature.community.home.item.god.CommunityHomeItemGodDataFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GodFactory : (Scope, ParametersHolder) -> CommunityHomeItemGodDataFactory {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CommunityHomeItemGodDataFactory {
        // Arguments go in constructor order: Context, UserRoleManager, RemoteUrls. Each is fetched
        // by type alone, and a missing definition makes Koin throw.
        return AndroidCommunityHomeItemGodDataFactory(scope.get(Context::class, null, null), scope.get(UserRoleManager::class, null, null), scope.get(RemoteUrls::class, null, null))
    }
}
