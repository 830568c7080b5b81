package brivilio

import org.koin.core.module.Module
import app.wording7.WordingProvider

object BriviLioBlock
{
    // Registers the wording provider as a factory in the root scope.
    fun defineModule(module: Module)
    {
        module.apply {
            // Bound only as WordingProvider, so AndroidWordingProvider cannot be requested
            // directly.
            factory<WordingProvider>(
                definition = BriviLioFactory::createService
            )
            // The partner's babysitter dialog (YoopalaBSDialog) takes its wording the same way.
            factory<ui.wording.WordingProvider> { ui.wording.ContextWordingProvider(get()) }
        }
    }
}
