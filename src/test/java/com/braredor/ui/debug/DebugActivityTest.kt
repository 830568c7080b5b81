package com.braredor.ui.debug

import android.widget.CheckBox
import com.braredor.R
import com.braredor.kmm.client.user.UserBasicManager
import com.braredor.start.OnScreen
import com.braredor.start.ProgramHost
import com.braredor.start.ProgramTest
import com.braredor.start.TestSession
import com.braredor.ui.trust.BadgeSettings
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import stubs.backend.User

/** The debug screen, which nothing in the app starts, started as Android would: a toggle, and an admin's "connect as id". */
@RunWith(RobolectricTestRunner::class)
class DebugActivityTest : ProgramTest() {
    @Test
    fun debugScreenTogglesAndConnectsAsAnotherUser() {
        backend.setAdmin(TestSession.signIn(), true)
        val other = synchronized(backend.store) {
            User(backend.store.newId(), null).apply {
                firstName = "Bob"; lastName = "Stone"; role = "babysitter"; birthday = LocalDateTime.of(1990, 1, 1, 0, 0); createdAt = backend.store.now()
                backend.store.users[id] = this
            }
        }
        val debug = ProgramHost.start(DebugActivity::class.java.name)
        val wasOn = BadgeSettings.isEnabled()
        // A check box's click reports no click listener (it has a checked-change one), which OnScreen.tap takes for a miss: a finger touches it.
        OnScreen.touch(debug.findViewById<CheckBox>(R.id.check_visible_update))
        assertEquals(!wasOn, BadgeSettings.isEnabled())

        OnScreen.type(other.id.toString())
        OnScreen.tap("Connect")
        OnScreen.waitFor { OnScreen.shows("[${other.id}] You are : Bob Stone") }
        OnScreen.waitFor { GlobalContext.get().get<UserBasicManager>().userId == other.id }
    }
}
