package util.clock

import app.mvi.bridge.KoinAppManager
import app.mvi.bridge.StateFlowFactory

/** The factory KoinStarter starts the graph through: the single KoinAppManager. */
object StateFlowFactoryProvider {
    val factory: StateFlowFactory get() = KoinAppManager
}
