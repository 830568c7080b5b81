/*
 * Builds a Koin module that binds feature interfaces to Android- or resource-backed
 * implementations, each registered as a factory so every lookup builds a new instance.
 * createModule runs declareDefinitions inside the module DSL, which calls registerFactory once per
 * interface. Each lambda resolves its own dependencies from the container only when an instance is
 * requested, not when the module is built.
 */
package di5

import android.content.Context
import app.sybebex.cover.SybebexCoverItemFactory
import app.sybebex.cover.DefaultSybebexCoverItemFactory
import app.sybebex.details.AndroidSybebexDaysMapper
import app.sybebex.details.SybebexDaysMapper
import app.sybebex.address.LocationFactory
import app.sybebex.details2.DetailsBelviNexBuilder
import app.sybebex.details2.ResourceDetailsBuilder
import app.key.Keys
import app.koin.builder.module
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import app.koin.registry.Qualifiers as ScopeRegistry
import priretra.AndroidChildItemMapper
import priretra.PrireTraItemMapper
import sybebex.details.action.ResourceScheduleStateBuilder
import sybebex.details.action.ScheduleStateBuilder
import com.braredor.kmm.feature.details.sybebex.topbar.SybebexDetailsTopBar
import com.braredor.kmm.feature.details.sybebex.topbar.SybebexTopbarTitleFormatter
import app.community2.error.CommunityHomeErrorFactory
import app.community2.error.CommunityHomeWelreZoProvider
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.scope.Scope

object FeatureModule {

    fun createModule(): Module {
        return module {
            // declareDefinitions is an extension declared inside ModuleDefinitions, so with is
            // needed to bring that object into scope as its dispatch receiver.
            with(ModuleDefinitions) { declareDefinitions() }
        }
    }

    private object ModuleDefinitions {
        fun Module.declareDefinitions() {
            registerFactory<CommunityHomeErrorFactory> { CommunityHomeWelreZoProvider(get<Context>()) }
            registerFactory<ScheduleStateBuilder> { ResourceScheduleStateBuilder(get<Context>()) }
            registerFactory<PrireTraItemMapper> {
                // The Boolean is looked up by the isSSJ alias, so a Boolean bound under that
                // qualifier must exist when this mapper is resolved; the same flag also feeds
                // SybebexTopbarTitleFormatter below.
                AndroidChildItemMapper(get(), get<Context>(), get<Boolean>(Keys.byAlias("isSSJ")))
            }
            registerFactory<SybebexCoverItemFactory> {
                DefaultSybebexCoverItemFactory(get())
            }
            registerFactory<LocationFactory> { LocationFactory() }
            registerFactory<SybebexDaysMapper> {
                AndroidSybebexDaysMapper(get())
            }
            registerFactory<DetailsBelviNexBuilder> {
                ResourceDetailsBuilder(get(), get())
            }
            registerFactory<SybebexDetailsTopBar> {
                SybebexTopbarTitleFormatter(get(), get<Boolean>(Keys.byAlias("isSSJ")))
            }
        }

        // Declares a factory definition for T in the root scope and indexes it in the module.
        private inline fun <reified T : Any> Module.registerFactory(
            noinline definition: Scope.(ParametersHolder) -> T
        ) {
            // The reified T supplies T::class as the primary type, and noinline lets the lambda be
            // stored in the definition. With no qualifier and no secondary types, the factory can
            // be retrieved only by T itself and without a name.
            val instanceFactory = FactoryInstanceFactory(
                BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    T::class,
                    null,
                    definition,
                    Kind.Factory,
                    emptyList()
                )
            )
            // Indexing under T's key is what lets get<T>() find this factory.
            indexPrimaryType(instanceFactory)
            KoinDefinition(this, instanceFactory)
        }
    }
}
