package com.braredor.kmm.db

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.database.AndroidDatabaseDriverFactory
import app.database.AppDatabase
import kotlinx.datetime.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.braredor.start.ProgramHost

/** The schema is created on the Android driver and rows round-trip through the generated queries. */
@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    /** The manifest's Application starts Koin for each test; the next test's Application starts it again. */
    @After
    fun stopApplicationKoin() = ProgramHost.stop()

    private val db = AppDatabase(AndroidDatabaseDriverFactory(ApplicationProvider.getApplicationContext<Context>()))

    @Test
    fun rowsRoundTrip() {
        val charter = CharterDB(7, true, 42)
        db.charterQueries.insertOrReplace(charter)
        assertEquals(charter, db.charterQueries.selectById(7).executeAsOneOrNull())
        assertNull(db.charterQueries.selectById(8).executeAsOneOrNull())

        val address = AddressDB(3, "route", "12", "75001", "Paris", "FR", "France", "home", "12 route", "2", "A1",
            "Europe/Paris", 48.1, 2.3, 48.2, 2.4, 42)
        db.addressQueries.insert(address)
        assertEquals("Paris", db.addressQueries.selectById(3).executeAsOne().city)
        db.addressQueries.delete(3)
        assertNull(db.addressQueries.selectById(3).executeAsOneOrNull())

        val message = MessageChatDB(1, "hello", "text", "f1", LocalDateTime(2024, 5, 1, 10, 0), LocalDateTime(2024, 5, 1, 10, 1),
            true, false, 9, null)
        db.messageChatDBQueries.insert(message)
        assertEquals(message, db.messageChatDBQueries.selectById(1).executeAsOne())
    }
}
