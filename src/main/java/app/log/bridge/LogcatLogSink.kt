package app.log.bridge

import app.log.Log
import logging.LogLevel
import logging.Logger

class LogcatLogSink : Logger() {
    override fun log(level: LogLevel, msg: String) {
        // Levels other than these four are dropped without any output.
        when(level) {
            LogLevel.DEBUG -> Log.debug(msg)
            LogLevel.INFO -> Log.info(msg)
            LogLevel.ERROR -> Log.error(msg)
            LogLevel.WARNING -> Log.warning(msg)
            else -> return
        }
    }
}
