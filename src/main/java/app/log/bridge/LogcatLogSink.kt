/*
 * Forwards Koin log messages to Log2 by matching level.
 */
package app.log.bridge

import logging.Logger.Log2 as Log
import org.koin.core.logger.Level as LogLevel
import org.koin.core.logger.Logger

class LogcatLogSink : Logger() {
    override fun display(level: LogLevel, msg: String) {
        when(level) {
            LogLevel.DEBUG -> Log.debug(msg)
            LogLevel.INFO -> Log.info(msg)
            LogLevel.ERROR -> Log.error(msg)
            LogLevel.WARNING -> Log.warning(msg)
            else -> return
        }
    }
}
