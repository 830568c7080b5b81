package com.braredor.kmm.client

import com.braredor.start.OnScreen
import com.braredor.start.ProgramHost
import com.braredor.start.ProgramTest
import com.braredor.start.TestSession
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Once a user is signed in, the app's device client registers this device with the backend. */
@RunWith(RobolectricTestRunner::class)
class DeviceClientTest : ProgramTest() {
    @Test
    fun signedInDeviceIsRegistered() {
        val me = TestSession.signIn()
        ProgramHost.start()
        OnScreen.waitFor { synchronized(backend.store) { backend.store.devices.values.any { it.userId == me } } }
        val device = synchronized(backend.store) { backend.store.devices.values.first { it.userId == me }.fields }
        assertEquals("Android", device["os"])
        assertEquals(Locale.getDefault().toString(), device["locale"])
        assertTrue(device["width"]!!.toInt() > 0)
        // the version that the manifest gives the app
        assertEquals("1.0", device["app_version"])
    }
}
