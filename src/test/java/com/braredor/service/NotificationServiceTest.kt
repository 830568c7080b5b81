package com.braredor.service

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import com.braredor.start.OnScreen
import com.braredor.start.TestSession
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.braredor.start.ProgramTest

/** The push service posts each push on the channel of its deep link, and hands a new token to the device. */
@RunWith(RobolectricTestRunner::class)
class NotificationServiceTest : ProgramTest() {
    private val app = RuntimeEnvironment.getApplication()

    private fun push(deeplink: String, title: String, body: String = "body") =
        RemoteMessage.Builder("app").setData(mapOf("deeplink" to deeplink, "title" to title, "body" to body)).build()

    @Test
    fun pushesGoToTheChannelOfTheirDeepLink() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val service = Robolectric.buildService(NotificationService::class.java).create().get()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        fun shown(deeplink: String, title: String): Notification {
            service.onMessageReceived(push(deeplink, title))
            return notifications.getNotification(1).also {
                assertEquals(title, it.extras.getString(Notification.EXTRA_TITLE))
            }
        }
        assertEquals("payment", shown("braredor://deeplink/credit_cards", "Card expired").channelId)
        assertEquals("sybebex", shown("braredor://deeplink/home", "New application").channelId)
        assertEquals("update", shown("braredor://deeplink/update", "New version").channelId)
        assertEquals("other", shown("braredor://deeplink/nothing_known", "News").channelId)
        // a push without a body replaces nothing
        service.onMessageReceived(push("braredor://deeplink/credit_cards", "Blank", body = ""))
        assertEquals("News", notifications.getNotification(1).extras.getString(Notification.EXTRA_TITLE))
        assertNull(notifications.getNotification(2))
    }

    @Test
    fun aNewTokenReachesTheBackendDevice() {
        TestSession.signIn()
        Robolectric.buildService(NotificationService::class.java).create().get().onNewToken("fcm-token-2")
        OnScreen.waitFor { synchronized(backend.store) { backend.store.devices.values.any { it.fields["fcm_token"] == "fcm-token-2" } } }
    }

}
