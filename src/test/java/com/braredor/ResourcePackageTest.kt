package com.braredor

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.braredor.start.ProgramHost

/** The resource package that aapt builds is the one Robolectric loads: the app's package and the AARs' resources resolve. */
@RunWith(RobolectricTestRunner::class)
class ResourcePackageTest {
    /** The manifest's Application starts Koin for each test; the next test's Application starts it again. */
    @After
    fun stopApplicationKoin() = ProgramHost.stop()

    @Test
    fun appPackageAndLibraryResourcesResolve() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        assertEquals("com.braredor", context.packageName)
        val name = context.resources.getResourceEntryName(androidx.appcompat.R.string.abc_action_bar_home_description)
        assertEquals("abc_action_bar_home_description", name)
    }
}
