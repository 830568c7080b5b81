package di4

import android.content.Context
import app.defaults.DefaultSettings
import app.koin.builder.module
import beans.BeanDefinition
import beans.BeanKind
import beans.ModuleRegistrar
import modules.KoinModule
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.scope.Scope
import scopes.Qualifiers
import ui.wording2.AppWordingProvider
import ui.wording2.WordingProvider

fun module(): KoinModule = module {
    val definition: Scope.(DefaultSettings) -> WordingProvider = {
        val ctx = get<Context>(Context::class, null, null)
        AppWordingProvider(ctx)
    }
    // Factory definition of WordingProvider in the root scope
    val beanDefinition = BeanDefinition(
        Qualifiers.rootScopeQualifier(),
        WordingProvider::class,
        null,
        definition,
        BeanKind.Factory,
        emptyList(),
    )
    val instanceFactory = FactoryInstanceFactory(beanDefinition)
    register(instanceFactory)
    ModuleRegistrar(this, instanceFactory)
}
