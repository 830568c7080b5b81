/*
 * Holds one Koin container for the process. createFlow builds a KoinApplication and registers it
 * before the caller's declarations run, then creates the eager instances once those declarations
 * exist. getKoin returns the registered container and fails if nothing is registered yet.
 */
package app.mvi.bridge

import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.error.KoinAppAlreadyStartedException

object KoinAppManager : StateFlowFactory {
    private var koin: Koin? = null

    private var koinApplication: KoinApplication? = null

    /**
     * A second start throws here. A failing appDeclaration still leaves the first application
     * registered, so a retry also throws.
     */
    private fun startApplication(application: KoinApplication) {
        if (koin != null) {
            throw KoinAppAlreadyStartedException("A Koin Application has already been started")
        }
        koinApplication = application
        koin = application.koin
    }

    @Synchronized
    override fun createFlow(appDeclaration: (KoinApplication) -> Unit): KoinApplication =
        KoinApplication.init()
            .also { startApplication(it) }
            .also(appDeclaration)
            .also { it.createEagerInstances() }

    fun getKoin(): Koin = koin ?: error("KoinApplication has not been started")
}
