package com.braredor.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.braredor.start.OnScreen
import com.braredor.start.TestSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.braredor.start.ProgramTest

/** The install-referrer and app-updated broadcasts, delivered to the receivers that the manifest names. */
@RunWith(RobolectricTestRunner::class)
class ReceiversTest : ProgramTest() {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("com.braredor.cloud", Context.MODE_PRIVATE)

    /** Android hands the broadcast to a new instance of the receiver that the manifest names for it. */
    private fun deliver(intent: Intent, receiver: Class<out BroadcastReceiver>) {
        val receivers = app.packageManager.queryBroadcastReceivers(intent, 0)
        assertEquals(listOf(receiver.name), receivers.map { it.activityInfo.name })
        (Class.forName(receivers[0].activityInfo.name).getDeclaredConstructor().newInstance() as BroadcastReceiver).onReceive(app, intent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun packageReplaced() =
        deliver(Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:${app.packageName}")), ApplicationUpdateReceiver::class.java)

    @Test
    fun updateMigratesFavoritesAndDescriptionOnce() {
        prefs.edit()
            .putString("saved_sybebex_smart_alert", """[{"id":3,"checked":false},{"id":4},{"id":5,"checked":true}]""")
            .putString("saved_application_description", "Hello")
            .commit()
        packageReplaced()
        assertEquals("3", prefs.getString("saved_sybebex_unfavorite_ids", null))
        assertEquals("Hello", prefs.getString("saved_application_description1", null))
        assertEquals(2021090916, prefs.getInt("previous_version", 0))

        // a later update finds the version stored and migrates nothing again
        prefs.edit().remove("saved_application_description1").commit()
        packageReplaced()
        assertNull(prefs.getString("saved_application_description1", null))
    }

    @Test
    fun installReferrerReachesTheBackendDevice() {
        TestSession.signIn()
        deliver(Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=friend"), AndroidReferrerReceiver::class.java)
        OnScreen.waitFor { synchronized(backend.store) { backend.store.devices.values.any { it.fields["android_referrer"] == "utm_source=friend" } } }
    }
}
