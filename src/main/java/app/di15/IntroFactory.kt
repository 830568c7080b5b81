/*
 * Supplies CommunityHomeIntroItemFactory as an IntroStringProvider that receives the scope's
 * Context and UserRoleManager.
 */
package app.di15

import android.content.Context
import com.braredor.kmm.client.user.UserRoleManager
import com.braredor.kmm.feature.community.home.item.intro.CommunityHomeIntroItemFactory
import com.braredor.kmm.feature.community.home.item.intro.IntroStringProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object IntroFactory : (Scope, ParametersHolder) -> CommunityHomeIntroItemFactory {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CommunityHomeIntroItemFactory {
        // Parameters passed to the lookup are ignored; both dependencies come only from Koin
        // definitions resolved by type.
        return IntroStringProvider(scope.get(Context::class, null, null), scope.get(UserRoleManager::class, null, null))
    }
}
