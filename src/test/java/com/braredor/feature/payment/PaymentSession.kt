package com.braredor.feature.payment

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.braredor.start.ProgramHost
import com.braredor.start.TestSession
import org.robolectric.Shadows.shadowOf
import java.time.LocalDateTime
import stubs.backend.Store
import stubs.backend.User

/** The payment tests' signed-in start and their wait for the app's background answers. */
object PaymentSession {
    /** Signs a new user in, then starts the program from its launcher: the home screen. */
    fun home(parent: Boolean, firstName: String = "Alice"): Pair<Int, FragmentActivity> =
        TestSession.signIn(parent, firstName) to (ProgramHost.start() as FragmentActivity)

    /** A babysitter who exists only in the backend stand-in (no second sign-in in this JVM). */
    fun babysitter(store: Store, firstName: String = "Bea"): Int = synchronized(store) {
        User(store.newId(), null).apply {
            this.firstName = firstName
            lastName = "Martin"
            role = "babysitter"
            birthday = LocalDateTime.of(1995, 4, 21, 0, 0)
            createdAt = LocalDateTime.now().minusYears(1)
            store.users[id] = this
        }.id
    }

    /** Runs the main looper until [condition] holds (the app's requests answer on other threads). */
    fun waitUntil(what: String, condition: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        error("never: $what")
    }
}
