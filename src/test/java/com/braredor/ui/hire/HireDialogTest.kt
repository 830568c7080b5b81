package com.braredor.ui.hire

import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import com.braredor.start.ProgramHost
import com.braredor.start.TestSession
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStub

/** J16: the home shell's SettingsNavigator shows the hiring dialog once when Developer Options are on and the remote flag allows. */
@RunWith(RobolectricTestRunner::class)
class HireDialogTest {
    private val backend = BackendStub.start()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        System.clearProperty("braredor.remote.isDynamicEnabled")
        backend.stop()
        stopKoin()
    }

    @Test
    fun hiringDialogShowsOnceWhenDeveloperOptionsAreOn() {
        Settings.Global.putInt(app.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1)
        Settings.Secure.putInt(app.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1)
        TestSession.signIn()
        fun hireDialog() = (ProgramHost.start() as FragmentActivity).supportFragmentManager.findFragmentByTag("hire_dialog")
        // with the remote flag off the home only clears the shown mark
        assertNull(hireDialog())
        System.setProperty("braredor.remote.isDynamicEnabled", "true")
        assertTrue(hireDialog() is HireAndroidDialog)
        assertNull(hireDialog())
    }
}
