/*
 * Supplies the Android SQLite driver, which opens the file database.db with the generated schema,
 * for the shared database setup.
 */
package app.database

import android.content.Context
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import com.braredor.kmm.db.Database
import database.DatabaseDriverFactory
import app.cash.sqldelight.db.SqlDriver

class AndroidDatabaseDriverFactory(private val appContext: Context) : DatabaseDriverFactory() {
	override fun createDriver(): SqlDriver {
		return AndroidSqliteDriver(Database.Schema, appContext, "database.db")
	}
}
