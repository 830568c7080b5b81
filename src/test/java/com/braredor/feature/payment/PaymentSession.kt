package com.braredor.feature.payment

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.braredor.start.ProgramHost
import com.braredor.start.TestSession
import org.robolectric.Shadows.shadowOf

/** The payment tests' signed-in start and their wait for the app's background answers. */
object PaymentSession {
    /** Signs a new user in, then starts the program from its launcher: the home screen. */
    fun home(parent: Boolean, firstName: String = "Alice"): Pair<Int, FragmentActivity> =
        TestSession.signIn(parent, firstName) to (ProgramHost.start() as FragmentActivity)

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
