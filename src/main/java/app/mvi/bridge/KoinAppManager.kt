package app.mvi.bridge

import jc0.a_2
import jc0.b_2
import org.koin.core.error.KoinAppAlreadyStartedException

/**
 * Holds the single started application; a second start throws.
 */
object KoinAppManager : StateFlowFactory {
    private var koin: a_2? = null

    private var koinApplication: b_2? = null

    private fun startApplication(application: b_2) {
        if (koin != null) {
            throw KoinAppAlreadyStartedException("A Koin Application has already been started")
        }
        koinApplication = application
        koin = application.b()
    }

    /**
     * Synchronized so two concurrent calls cannot both pass the null check. The instance is
     * registered before appDeclaration runs, then a() is called.
     */
    @Synchronized
    override fun createFlow(appDeclaration: (b_2) -> Unit): b_2 =
        b_2.c.a()
            .also { startApplication(it) }
            .also(appDeclaration)
            .also { it.a() }

    /**
     * Fails fast when called before createFlow.
     */
    fun getKoin(): a_2 = koin ?: error("KoinApplication has not been started")
}
