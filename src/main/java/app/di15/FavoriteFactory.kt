/*
 * Supplies FavoriteItemFactory as a ContextFavoriteItemFactory built from the scope's Context and
 * RemoteUrls.
 */
package app.di15

import android.content.Context
import com.braredor.kmm.client.remote.RemoteUrls
import com.braredor.kmm.feature.community.home.item.favorite.ContextFavoriteItemFactory
import com.braredor.kmm.feature.community.home.item.favorite.FavoriteItemFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FavoriteFactory : (Scope, ParametersHolder) -> FavoriteItemFactory {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FavoriteItemFactory {
        // Both lookups use no qualifier and no parameters, so Koin throws if either type has no
        // definition visible from this scope.
        return ContextFavoriteItemFactory(scope.get(Context::class, null, null), scope.get(RemoteUrls::class, null, null))
    }
}
