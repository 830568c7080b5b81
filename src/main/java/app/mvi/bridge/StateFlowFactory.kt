package app.mvi.bridge

import org.koin.core.KoinApplication

/** Starts the one dependency graph application, with the declarations handed in. */
interface StateFlowFactory {
    fun createFlow(appDeclaration: (KoinApplication) -> Unit): KoinApplication
}
