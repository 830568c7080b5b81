/*
 * Builds a Koin module that registers WordingProvider as a factory in the root scope, constructing
 * an AppWordingProvider from the scope's Context each time it is resolved.
 */
package di4

import android.content.Context
import app.koin.builder.module
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.koin.registry.Qualifiers as ScopeRegistry
import ui.wording2.AppWordingProvider
import ui.wording2.WordingProvider

fun module(): Module = module {
    // Ignores its ParametersHolder and fetches the Context with no qualifier or parameters.
    val definition: Scope.(ParametersHolder) -> WordingProvider = {
        val ctx = get<Context>(Context::class, null, null)
        AppWordingProvider(ctx)
    }
    // Factory definition of WordingProvider in the root scope
    val beanDefinition = BeanDefinition(
        ScopeRegistry.rootScopeQualifier,
        WordingProvider::class,
        null,
        definition,
        Kind.Factory,
        emptyList(),
    )
    val instanceFactory = FactoryInstanceFactory(beanDefinition)
    // Registers the factory under WordingProvider so that get<WordingProvider>() resolves it, and
    // Kind.Factory yields a new instance per call.
    indexPrimaryType(instanceFactory)
    KoinDefinition(this, instanceFactory)
}
