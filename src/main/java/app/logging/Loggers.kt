/*
 * Hands out SLF4J loggers by name for the app's code.
 */
package app.logging

import org.slf4j.Logger
import org.slf4j.LoggerFactory

object Loggers {
	@JvmStatic
	fun getLogger(name: String): Logger {
		return LoggerFactory.getLogger(name)
	}
}
