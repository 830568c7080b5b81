package util.clock

import app.mvi.bridge.KoinAppManager
import app.mvi.bridge.StateFlowFactory

/**
 * Holds the factory KoinStarter starts applications through: the single KoinAppManager.
 */
object StateFlowFactoryProvider {
    val factory: StateFlowFactory = KoinAppManager
}
