package app.state

/**
 * Reports an exception that the app handled but wants recorded (see UtilityProviders.ExceptionLogger).
 */
interface ErrorLogger {
    fun log(message: Exception)
}
