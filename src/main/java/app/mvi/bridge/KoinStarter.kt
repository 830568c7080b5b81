/*
 * Static entry point for Java callers that forwards startKoin to whichever factory
 * StateFlowFactoryProvider supplies.
 */
package app.mvi.bridge

import org.koin.core.KoinApplication
import util.clock.StateFlowFactoryProvider

object KoinStarter {

    @JvmStatic
    fun startKoin(appDeclaration: (KoinApplication) -> Unit): KoinApplication =
        StateFlowFactoryProvider.factory.createFlow(appDeclaration)
}
