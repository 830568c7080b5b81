package app.di.koin

import android.content.ComponentCallbacks
import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.context.GlobalContext
import org.koin.core.scope.Scope

/**
 * Resolves the bean scope for this component, unwrapping explicit scope holders first.
 */
fun ComponentCallbacks.getScope(): Scope =
    (this as? AndroidScopeComponent)?.scope ?: GlobalContext.get().scopeRegistry.rootScope
