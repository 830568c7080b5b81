package com.braredor.service

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import com.braredor.start.OnScreen
import com.braredor.start.ProgramHost
import com.braredor.start.ProgramTest
import com.braredor.start.TestSession
import com.google.firebase.messaging.RemoteMessage
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.Channel
import stubs.backend.Message
import stubs.backend.Sybebex
import stubs.backend.User
import stubs.backend.View

/** A chat push shows the conversation's messages, and opening that chat clears it. */
@RunWith(RobolectricTestRunner::class)
class ChatNotificationTest : ProgramTest() {
    @Test
    fun chatPushIsShownPerChannelAndClearedWhenTheChatOpens() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val parent = TestSession.signIn(parent = true)
        val (channelId, push) = synchronized(backend.store) {
            val store = backend.store
            val babysitter = User(store.newId(), null).apply {
                firstName = "Bella"; lastName = "Durand"; role = "babysitter"; birthday = LocalDateTime.of(1995, 3, 1, 0, 0); createdAt = store.now()
            }
            store.users[babysitter.id] = babysitter
            val start = store.now().plusDays(2).withHour(18).withMinute(0)
            val sybebex = Sybebex(store.newId(), parent).apply { this.start = start; end = start.plusHours(3); price = 12; createdAt = store.now() }
            store.sybebexes[sybebex.id] = sybebex
            val application = stubs.backend.Application(store.newId(), sybebex.id, babysitter.id)
            store.applications[application.id] = application
            val channel = Channel(store.newId(), application.id, sybebex.id, parent, babysitter.id).apply {
                createdAt = store.now()
                updatedAt = createdAt
            }
            store.channels[channel.id] = channel
            val message = Message(store.newId(), channel.id, babysitter.id, "Je suis disponible", null, store.now())
            store.messages[message.id] = message
            channel.id to View(store, store.user(parent)).message(message).toString()
        }
        val link = "braredor://deeplink/channel/$channelId"
        val service = Robolectric.buildService(NotificationService::class.java).create().get()
        service.onMessageReceived(
            RemoteMessage.Builder("app").setData(mapOf("deeplink" to link, "title" to "Bella", "body" to push)).build()
        )
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        OnScreen.waitFor { notifications.allNotifications.isNotEmpty() }
        val style = NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(notifications.allNotifications.single())!!
        assertEquals(listOf("Je suis disponible"), style.messages.map { it.text.toString() })

        // Animations off, as on a test device: the chat's avatars spin for as long as their picture loads.
        android.provider.Settings.Global.putFloat(app.contentResolver, android.provider.Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        ProgramHost.start(intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        OnScreen.waitFor { notifications.allNotifications.isEmpty() }
    }
}
