package com.braredor.feature.channel

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import app.network.StoreController
import com.braredor.feature.chat.contact.blocked.ChatContactBlockedDialog
import com.braredor.feature.chat.contact.option.ChatContactOptionDialog
import com.braredor.start.OnScreen
import com.braredor.start.ProgramHost
import com.braredor.start.ProgramTest
import com.braredor.start.TestSession
import com.braredor.ui.permission.PermissionNotificationActivity
import java.time.LocalDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.Channel
import stubs.backend.Message
import stubs.backend.BackendStub
import stubs.backend.Sybebex
import stubs.backend.User

/** The chat lists, the conversation, its contact options and the notification permission screen. */
@RunWith(RobolectricTestRunner::class)
class ChatTest : ProgramTest() {
    @After
    fun clearSettings() {
        // The screen's queued work runs out first: Robolectric drops the main looper's queue after a test,
        // and Compose's process-wide snapshot dispatcher, left waiting in it, would stop the next tests' screens.
        shadowOf(Looper.getMainLooper()).idle()
        System.clearProperty("braredor.remote.isVisible")
    }

    /** Another member of the backend, as onboarding leaves them. */
    private fun member(role: String, firstName: String): Int = synchronized(backend.store) {
        val user = User(backend.store.newId(), null).apply {
            this.firstName = firstName
            lastName = "Durand"
            this.role = role
            birthday = LocalDateTime.of(1995, 3, 1, 0, 0)
            cguAccepted = true
            createdAt = backend.store.now()
        }
        backend.store.users[user.id] = user
        user.id
    }

    /** A babysitting of [parentId] that [babysitterId] applied to, their channel and its first message from [authorId]. */
    private fun conversation(parentId: Int, babysitterId: Int, authorId: Int, text: String): Int = synchronized(backend.store) {
        val store = backend.store
        val start = store.now().plusDays(2).withHour(18).withMinute(0)
        val sybebex = Sybebex(store.newId(), parentId).apply {
            price = 12
            this.start = start
            end = start.plusHours(3)
            createdAt = store.now()
        }
        store.sybebexes[sybebex.id] = sybebex
        val application = stubs.backend.Application(store.newId(), sybebex.id, babysitterId)
        store.applications[application.id] = application
        val channel = Channel(store.newId(), application.id, sybebex.id, parentId, babysitterId).apply {
            createdAt = store.now()
            updatedAt = createdAt
        }
        store.channels[channel.id] = channel
        val message = Message(store.newId(), channel.id, authorId, text, null, store.now())
        store.messages[message.id] = message
        channel.id
    }

    /** Opens [link], animations off (as a test device has them): the chat's avatars spin for as long as their picture loads. */
    private fun open(link: String): Activity {
        android.provider.Settings.Global.putFloat(RuntimeEnvironment.getApplication().contentResolver, android.provider.Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        return ProgramHost.start(intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }

    @Test
    fun contactOfAChatIsBlockedWithoutSubscriptionAndOfferedWithOne() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val parent = TestSession.signIn(parent = true)
        val babysitter = member("babysitter", "Bella")
        val channel = conversation(parent, babysitter, babysitter, "Bonjour")
        val screen = open("braredor://deeplink/channel/$channel") as FragmentActivity
        OnScreen.waitFor { OnScreen.shows("Bella") }
        OnScreen.tap("Bella", after = 1)
        val blocked = screen.supportFragmentManager.findFragmentByTag("chat_contact_blocked")
        assertTrue(blocked is ChatContactBlockedDialog)
        assertTrue(screen.supportFragmentManager.findFragmentByTag("chat_contact_option") == null)
    }

    @Test
    fun subscriberGetsTheContactOptionsOfAChat() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val parent = TestSession.signIn(parent = true)
        backend.setSubscribed(parent, true)
        val babysitter = member("babysitter", "Bella")
        synchronized(backend.store) { backend.store.users.getValue(babysitter).telephone = "0612345678" }
        val channel = conversation(parent, babysitter, babysitter, "Bonjour")
        val screen = open("braredor://deeplink/channel/$channel") as FragmentActivity
        OnScreen.waitFor { OnScreen.shows("Bella") }
        OnScreen.tap("Bella", after = 1)
        assertTrue(screen.supportFragmentManager.findFragmentByTag("chat_contact_option") is ChatContactOptionDialog)
        // Its call button dials her number.
        OnScreen.tap("String dialog contact phone")
        OnScreen.waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.data?.toString() == "tel:0612345678" }
    }

    /** An unsubscribed babysitter is offered the contact of a subscribed parent, and her SMS action texts the parent's phone. */
    @Test
    fun babysitterTextsASubscribedParent() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val babysitter = TestSession.signIn(parent = false)
        val parent = member("parent", "Paula")
        backend.setSubscribed(parent, true)
        synchronized(backend.store) { backend.store.users.getValue(parent).telephone = "0611223344" }
        open("braredor://deeplink/channel/${conversation(parent, babysitter, parent, "Bonjour")}")
        OnScreen.waitFor { OnScreen.shows("Paula") }
        OnScreen.tap("Paula", after = 1)
        OnScreen.tap("String dialog contact sms")
        OnScreen.waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.data?.toString() == "smsto:0611223344" }
    }

    @Test
    fun chatAsksForTheNotificationPermissionOnItsOwnScreen() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true)
        val parent = TestSession.signIn(parent = true)
        val babysitter = member("babysitter", "Bella")
        val channel = conversation(parent, babysitter, babysitter, "Bonjour")
        val screen = open("braredor://deeplink/channel/$channel")
        assertEquals(PermissionNotificationActivity::class.java, screen.javaClass)
        assertTrue(OnScreen.texts(screen.window.decorView).isNotEmpty())
    }

    /**
     * The parent's chat tab lists her conversations under their babysitting, each with the babysitter's name;
     * opened again, it loads the list anew: a conversation begun since shows.
     */
    @Test
    fun parentSeesHerChatsInTheChatTab() {
        System.setProperty("braredor.remote.isVisible", "true")
        val parent = TestSession.signIn(parent = true)
        conversation(parent, member("babysitter", "Bella"), parent, "Bonjour")
        open("braredor://app/channels")
        OnScreen.waitFor { OnScreen.shows("Bella") }
        conversation(parent, member("babysitter", "Nora"), parent, "Bonsoir")
        open("braredor://app/channels")
        OnScreen.waitFor { OnScreen.shows("Nora") }
    }

    /**
     * A babysitting with more conversations than the list embeds (the backend's page of 20, newest first) ends
     * its card with a "more" row, whose tap loads the next ones.
     */
    @Test
    fun moreRowLoadsTheNextChatsOfABabysitting() {
        System.setProperty("braredor.remote.isVisible", "true")
        val parent = TestSession.signIn(parent = true)
        val oldest = conversation(parent, member("babysitter", "Olga"), parent, "Bonjour")
        synchronized(backend.store) {
            val store = backend.store
            val sybebexId = store.channels.getValue(oldest).sybebexId
            (1..20).forEach { n ->
                val application = stubs.backend.Application(store.newId(), sybebexId, member("babysitter", "Bella$n"))
                store.applications[application.id] = application
                val channel = Channel(store.newId(), application.id, sybebexId, parent, application.babysitterId).apply {
                    createdAt = store.now().plusMinutes(n.toLong())
                    updatedAt = createdAt
                }
                store.channels[channel.id] = channel
                val message = Message(store.newId(), channel.id, parent, "Bonjour", null, channel.createdAt)
                store.messages[message.id] = message
            }
        }
        open("braredor://app/channels")
        OnScreen.waitFor { OnScreen.shows("More text format: 1") }
        assertTrue(!OnScreen.shows("Olga"))
        OnScreen.tap("More text format: 1")
        OnScreen.waitFor { OnScreen.shows("Olga") && !OnScreen.shows("More text format") }
    }

    /**
     * The babysitter's chat tab lists her conversations with the parents; a row opens the conversation,
     * which shows each message (these came without a front id) and the unread mark above the first unread one.
     */
    @Test
    fun babysitterSeesHerChatsInTheChatTab() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        System.setProperty("braredor.remote.isVisible", "true")
        val babysitter = TestSession.signIn(parent = false)
        val parent = member("parent", "Carla")
        val channel = conversation(parent, babysitter, parent, "Bonjour")
        synchronized(backend.store) {
            val message = Message(backend.store.newId(), channel, parent, "Tu es libre ?", null, backend.store.now().plusMinutes(5))
            backend.store.messages[message.id] = message
        }
        open("braredor://app/channels")
        OnScreen.waitFor { OnScreen.shows("Carla") }
        OnScreen.tap("Carla")
        OnScreen.waitFor { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val texts = OnScreen.next().window.decorView.let { screen ->
            OnScreen.waitFor { OnScreen.texts(screen).containsAll(listOf("Tu es libre ?", "Bonjour", "2 unread messages")) }
            OnScreen.texts(screen)
        }
        // Newest first, as the list reads: the mark follows the older message.
        assertTrue(texts.toString(), texts.indexOf("Bonjour") in texts.indexOf("Tu es libre ?") until texts.indexOf("2 unread messages"))
    }

    /** The babysitter's chat tab loads its next page (10 a page) at the end of the list. */
    @Test
    fun babysittersChatTabLoadsItsNextPage() {
        System.setProperty("braredor.remote.isVisible", "true")
        val babysitter = TestSession.signIn(parent = false)
        val oldest = conversation(member("parent", "Olga"), babysitter, babysitter, "Bonjour")
        synchronized(backend.store) { backend.store.channels.getValue(oldest).updatedAt = backend.store.now().minusHours(1) }
        (1..10).forEach { conversation(member("parent", "Carla$it"), babysitter, babysitter, "Bonjour") }
        val screen = open("braredor://app/channels")
        OnScreen.waitFor { OnScreen.shows("Carla1") }
        val list = OnScreen.nodes(screen.window.decorView).first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
        list.config[SemanticsActions.ScrollToIndex].action!!.invoke(list.config[SemanticsProperties.CollectionInfo].rowCount - 1)
        OnScreen.waitFor { OnScreen.shows("Olga") }
    }

    /** The conversation loads its messages and sends the parent's answer. */
    @Test
    fun conversationLoadsAndSends() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val parent = TestSession.signIn(parent = true)
        val channel = conversation(parent, member("babysitter", "Bella"), parent, "Bonjour Bella")
        val screen = open("braredor://deeplink/channel/$channel")
        OnScreen.waitFor { OnScreen.shows("Bonjour Bella") }
        OnScreen.type("Salut")
        OnScreen.tapButton(screen.window.decorView)
        OnScreen.waitFor { synchronized(backend.store) { backend.store.messages.values.any { it.channelId == channel && it.userId == parent && it.text == "Salut" } } }
    }

    /**
     * A message that the chat's socket could not take stays in the conversation as failed, at the time it was
     * written on a device west of UTC, and a tap on it sends it again.
     */
    @Test
    fun failedMessageIsSentAgainOnATap() {
        val zone = java.util.TimeZone.getDefault()
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("America/New_York"))
        try { failedMessageIsSentAgain() } finally { java.util.TimeZone.setDefault(zone) }
    }

    private fun failedMessageIsSentAgain() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val parent = TestSession.signIn(parent = true)
        val channel = conversation(parent, member("babysitter", "Bella"), parent, "Bonjour Bella")
        val screen = open("braredor://deeplink/channel/$channel")
        OnScreen.waitFor { OnScreen.shows("Bonjour Bella") }
        // The backend goes away: the socket closes, and a new one is refused. The message is typed once the chat
        // has seen its socket close (it reports the channel's unsent messages then), as a user types after a drop.
        val port = java.net.URI(backend.url).port
        val closed = java.util.concurrent.CountDownLatch(1)
        val socket = GlobalContext.get().get<StoreController>().observeStatus() as Flow<*>
        val watch = CoroutineScope(Dispatchers.IO).launch(start = CoroutineStart.UNDISPATCHED) { socket.collect { closed.countDown() } }
        backend.stop()
        OnScreen.waitFor { closed.count == 0L }
        watch.cancel()
        val written = java.time.LocalTime.now()
        OnScreen.type("Salut")
        OnScreen.tapButton(screen.window.decorView)
        // Only a failed message's bubble can be tapped.
        OnScreen.waitFor {
            OnScreen.nodes(screen.window.decorView).any { node ->
                node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Salut" } == true &&
                    generateSequence(node) { it.parent }.any { it.config.getOrNull(SemanticsActions.OnClick) != null }
            }
        }
        val time = java.time.format.DateTimeFormatter.ofPattern("HH:mm")
        val shown = OnScreen.texts(screen.window.decorView).let { it[it.indexOf("Salut") + 1] }
        assertTrue(shown, shown == written.format(time) || shown == java.time.LocalTime.now().format(time))
        val again = BackendStub.start(port)
        try {
            synchronized(backend.store) {
                again.store.sessions.putAll(backend.store.sessions)
                again.store.users.putAll(backend.store.users)
                again.store.channels.putAll(backend.store.channels)
            }
            OnScreen.tap("Salut")
            OnScreen.waitFor { synchronized(again.store) { again.store.messages.values.any { it.channelId == channel && it.userId == parent && it.text == "Salut" } } }
        } finally {
            again.stop()
        }
    }
}
