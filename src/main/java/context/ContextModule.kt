/*
 * Binds MelveZaModel to a resource-backed implementation that needs a Context binding.
 */
package context

import android.content.Context
import org.koin.dsl.module
import ui.melveza.ResourceMelveZaModel
import ui.melveza.MelveZaModel

object ContextModule {
    @JvmStatic
    fun createModule() = module {
        factory<MelveZaModel> {
            ResourceMelveZaModel(
                appContext = get<Context>()
            )
        }
    }
}
