/*
 * Builds a Koin module that binds DeleteFactory in the root scope to a new
 * DefaultActionLabelProvider, built from the container's Context, on every request.
 */
package app.di9

import android.content.Context
import app.action.label.DefaultActionLabelProvider
import app.action.label.DeleteFactory
import org.koin.core.instance.FactoryInstanceFactory

object IntentModule {
    @JvmStatic
    fun createModule(): org.koin.core.module.Module = org.koin.dsl.module {
        // Factory definition for DeleteFactory in the root scope
        val definition = org.koin.core.definition.BeanDefinition(
            app.koin.registry.Qualifiers.rootScopeQualifier,
            DeleteFactory::class,
            null,
            { _: org.koin.core.parameter.ParametersHolder -> DefaultActionLabelProvider(this.get(Context::class, null, null)) },
            org.koin.core.definition.Kind.Factory,
            emptyList(),
        )
        val instanceFactory = FactoryInstanceFactory(definition)
        // Registers the factory under its primary type so that lookups by DeleteFactory find it;
        // without this step the definition would exist but could not be resolved.
        this.indexPrimaryType(instanceFactory)
        org.koin.core.definition.KoinDefinition(this, instanceFactory)
    }
}
