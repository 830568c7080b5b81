package com.braredor.kmm.data

import com.braredor.start.OnScreen
import com.braredor.start.ProgramHost
import com.braredor.start.ProgramTest
import com.braredor.start.TestSession
import com.braredor.ui.main.HomeActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The signed-in user's data kept in step with the backend's replacement. */
@RunWith(RobolectricTestRunner::class)
class UserDataSyncTest : ProgramTest() {
    /** Back to the foreground (every screen closed, more than 10 s later): the user is fetched again; home shows her new name. */
    @Test
    fun foregroundReturnRefreshesTheUser() {
        val id = TestSession.signIn(firstName = "Alice")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        OnScreen.waitFor { OnScreen.shows("Alice") }
        home.pause().stop().destroy()
        // Edited meanwhile elsewhere (another device): only the stand-in knows.
        synchronized(backend.store) { backend.store.user(id)!!.firstName = "Zorglub" }
        // The tracker's gate counts whole seconds of the device's wall clock, which Robolectric does not advance.
        Thread.sleep(11_000)
        ProgramHost.start()
        OnScreen.waitFor { OnScreen.shows("Zorglub") }
    }
}
