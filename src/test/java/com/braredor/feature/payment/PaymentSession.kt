package com.braredor.feature.payment

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.account.RoleType
import com.braredor.manager.UserSessionManager
import com.braredor.start.ProgramHost
import com.braredor.start.TestSession
import org.robolectric.Shadows.shadowOf

/**
 * A signed-in user on the home screen, for the role-gated payment screens: the app's session manager
 * (and with it the user client that keeps the role) is up before the user signs in, as in the running
 * program; the home screen opens once the app holds the role.
 */
object PaymentSession {
    fun home(parent: Boolean, firstName: String = "Alice"): Pair<Int, FragmentActivity> {
        UserSessionManager.getRole()
        val userId = TestSession.signIn(parent, firstName)
        val role = if (parent) RoleType.Parent else RoleType.Babysitter
        repeat(400) {
            if (UserSessionManager.getRole() == role) return userId to (ProgramHost.start() as FragmentActivity)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
        error("the app never took the role $role")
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
