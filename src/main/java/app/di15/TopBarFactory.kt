/*
 * Supplies CommunityHomeTopBarFactory as a TitleFromResources built around the scope's Context.
 */
package app.di15

import android.content.Context
import com.braredor.kmm.feature.community.home.topbar.CommunityHomeTopBarFactory
import com.braredor.kmm.feature.community.home.topbar.TitleFromResources
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TopBarFactory : (Scope, ParametersHolder) -> CommunityHomeTopBarFactory {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CommunityHomeTopBarFactory {
        // The Context is resolved by type with no qualifier, so it is whichever Context definition
        // the Koin graph provides.
        return TitleFromResources(scope.get(Context::class, null, null))
    }
}
