package database

import app.cash.sqldelight.db.SqlDriver

/**
 * Opens the platform's SqlDriver for the app database; AppDatabase builds its Database over it.
 */
abstract class DatabaseDriverFactory {
    abstract fun createDriver(): SqlDriver
}
