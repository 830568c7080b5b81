package app.mvi.bridge

import jc0.b_2
import util.clock.StateFlowFactoryProvider

/**
 * Delegates to whichever factory StateFlowFactoryProvider holds, so this does not start the app
 * itself.
 */
object KoinStarter {

    @JvmStatic
    fun startKoin(appDeclaration: (b_2) -> Unit): b_2 =
        StateFlowFactoryProvider.factory.createFlow(appDeclaration)
}
