package logging

abstract class Logger(private var level : Level = Level.INFO) {
    fun isLoggable(lvl: Level) : Boolean {
        // A message passes when lvl ranks at or above the configured level, by Level's ordering.
        return level <= lvl
    }
    abstract fun log(level: Level, msg: String)
}
