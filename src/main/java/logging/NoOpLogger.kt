/*
 * Discards every message passed to log, whatever its level.
 */
package logging

import org.koin.core.logger.Level

class NoOpLogger : Logger(Level.NONE) {
    override fun log(level: Level, msg: String) {}
}
