package setup

import android.content.Context

/**
 * Keeps the application context, set once at start by BSApplication.
 */
object ContextInitializer {
    lateinit var appContext: Context
        private set

    fun init(context: Context) {
        appContext = context.applicationContext
    }
}
