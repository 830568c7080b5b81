/*
 * Turns incoming push messages into Android notifications and keeps a per-channel cache of chat
 * conversations so each new chat message extends one grouped notification. The push's deeplink is
 * resolved first, and its kind decides between a single generic notification on one of five
 * channels or the chat path, which loads the channel, appends the message and repaints the
 * conversation. A flow of the current screen, collected from onCreate, clears a conversation's
 * cached messages and notification once the user opens it. Chat notifications use the channel id
 * shifted left by one, so they never share the fixed id of the generic notification.
 */
package com.braredor.service

import app.account.Period
import analytics.UninstallAnalytics
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.Person
import androidx.core.net.toUri
import com.braredor.BSApplication
import com.braredor.R
import com.braredor.kmm.client.device.DeviceNotificationManager
import com.braredor.kmm.client.user.UserBasicManager
import com.braredor.kmm.data.config.AppConfig2
import com.braredor.kmm.data.config.MessageConfigs
import com.braredor.kmm.repository.channel.ChannelRepository
import com.braredor.kmm.repository.message.chat.ChatMessageRepository
import com.braredor.kmm.util.asDispatcher
import com.braredor.manager.CurrentRoadTracker
import com.braredor.manager.analytics.AnalyticsTracker
import com.braredor.ui.DeeplinkActivity
import com.braredor.ui.camera.hasNotificationPermission
import com.braredor.util.getSecondaryTextColor
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import data.util.toEpochMillis
import deeplink.DeeplinkNavigator
import deeplink.DeeplinkV2
import app.dialog7.DialogAction
import app.util.extensions.ChildImageResolver.resolve
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Logger
import model.Babysitting
import model.Channel
import app.model.MessageChat
import app.model.User
import org.koin.android.ext.android.inject
import resources.StringIds

class NotificationService : FirebaseMessagingService() {

    /**
     * Logs any uncaught coroutine failure and does not rethrow it, so a failed chat lookup or
     * token update does not crash the service.
     */
    private val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, throwable: Throwable) {
            Logger.log("NotificationService -> Error $throwable")
            Logger.logError(throwable)
        }
    }

    /**
     * SupervisorJob keeps one failing child from cancelling the others, so the screen collector
     * started in onCreate survives a failed message handler.
     */
    private val scope = CoroutineScope(Dispatchers.asDispatcher() + SupervisorJob() + exceptionHandler)

    private val chatRepository: ChatMessageRepository by inject()
    private val userRepository: UserBasicManager by inject()
    private val channelRepository: ChannelRepository by inject()
    private val messageFormatter: ServiceLabelProvider by inject()
    private val manager: CurrentRoadTracker by inject()

    /**
     * The three lateinit fields are only assigned through the component injection in onCreate,
     * which runs only when the application context is a BSApplication; they must be set before a
     * message or token arrives.
     */
    lateinit var deviceNotificationManager: DeviceNotificationManager
    lateinit var deeplinkSolver: DeeplinkNavigator
    lateinit var mAnalyticsClient: AnalyticsTracker

    /**
     * Each accessor reads a key from the data payload and yields an empty string when the key is
     * missing, so callers never see null.
     */
    private val RemoteMessage.body: String get() = data["body"] ?: ""
    private val RemoteMessage.deeplink: String get() = data["deeplink"] ?: ""
    private val RemoteMessage.title: String get() = data["title"] ?: ""

    // Chat notifications currently shown, keyed by channel id
    private val activeChats = hashMapOf<Int, ChatInfo>()

    /**
     * Snapshot of one conversation: who takes part, the data needed to title and open it, and the
     * messages accumulated since its notification was last cleared.
     */
    data class ChatInfo(
        val titleText: String,
        val deeplinkText: String,
        val channel: Channel,
        val babysitter: User,
        val parent: User,
        val sybebex: Babysitting,
        val messages: List<MessageChat>
    ) {
        // Prints only ids, plus message id and text pairs, instead of whole nested objects, which
        // keeps log lines short.
        override fun toString(): String =
            "ChatInfo(titleText='$titleText', deeplinkText='$deeplinkText', channel=${channel.channelId}, " +
                    "babysitter=${babysitter.id}, parent=${parent.id}, sybebex=${sybebex.id}, " +
                    "messages=${messages.map { it.id to it.message }})"
    }

    override fun onCreate() {
        super.onCreate()
        val app = applicationContext as? BSApplication
        app?.viewModelComponent?.inject(this)
        // Watches navigation so a notification disappears once its conversation is on screen, even
        // if no further push arrives.
        manager.currentRoad.onEach {
            when (it) {
                is DialogAction.ChannelDetailsDialog -> {
                    // An application-based screen is mapped to a channel by scanning cached chats
                    // for a matching applicationId; with no match there is nothing to clear and
                    // the event is skipped.
                    val id = when (it) {
                        is DialogAction.ChannelDetailsDialog.ChannelDetailsApplication -> {
                            activeChats.values.firstOrNull { chatInfo ->
                                chatInfo.channel.applicationId == it.applicationId
                            }?.channel?.channelId
                        }
                        is DialogAction.ChannelDetailsDialog.ChannelDetailsChannel -> it.channelId
                    } ?: return@onEach

                    activeChats.remove(id)
                    // Cancels with the same shifted id used to post it; for example channel 7 was
                    // posted as 14.
                    NotificationManagerCompat.from(applicationContext).cancel(id shl 1)
                }
                else -> Unit
            }
        }.launchIn(scope)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        val deeplink = remoteMessage.deeplink
        val deeplinkUri = deeplink.toUri()
        // A fallback resolution is tried when the primary one yields null; if both fail the value
        // stays null and the message lands in the "other" branch.
        val deeplinkv2 = deeplinkSolver.resolveDeeplink(deeplinkUri)
            ?: deeplinkSolver.resolveFallbackDeeplink(deeplinkUri)

        // The string passed to showNotification is the notification channel id and must match one
        // created in createNotificationChannels. A deeplink kind listed in no branch produces no
        // notification at all.
        when {
            deeplinkv2 == DeeplinkV2.Home ||
                    deeplinkv2 == DeeplinkV2.History ||
                    deeplinkv2 == DeeplinkV2.BabysitterApplications ||
                    deeplinkv2 == DeeplinkV2.BookedBabysittings ||
                    deeplinkv2 == DeeplinkV2.PassedBabysittings ||
                    deeplinkv2 == DeeplinkV2.Channels ||
                    deeplinkv2 is DeeplinkV2.SybebexById ||
                    deeplinkv2 is DeeplinkV2.SybebexUpdate ||
                    deeplinkv2 == DeeplinkV2.BabysittingsList ||
                    deeplinkv2 is DeeplinkV2.BabysittingsFiltered ||
                    deeplinkv2 is DeeplinkV2.ApplicationById ||
                    deeplinkv2 is DeeplinkV2.ApplicationUpdate ||
                    deeplinkv2 == DeeplinkV2.ApplicationsList ||
                    deeplinkv2 is DeeplinkV2.ApplicationsBySybebex ||
                    deeplinkv2 is DeeplinkV2.ApplicationIntents ||
                    deeplinkv2 is DeeplinkV2.ApplicationCreate ||
                    deeplinkv2 is DeeplinkV2.ReviewCreate -> {
                showNotification("sybebex", remoteMessage)
            }
            deeplinkv2 == DeeplinkV2.Community ||
                    deeplinkv2 == DeeplinkV2.CommunityFavorites ||
                    deeplinkv2 == DeeplinkV2.CommunityGodchildren ||
                    deeplinkv2 == DeeplinkV2.CommunityPendingGodchildren ||
                    deeplinkv2 == DeeplinkV2.CommunityGodparents ||
                    deeplinkv2 == DeeplinkV2.CommunityContacts ||
                    deeplinkv2 == DeeplinkV2.CommunityFacebook ||
                    deeplinkv2 == DeeplinkV2.CommunityEnterprises ||
                    deeplinkv2 is DeeplinkV2.Godparents ||
                    deeplinkv2 is DeeplinkV2.CommonFriends ||
                    deeplinkv2 is DeeplinkV2.UserById ||
                    deeplinkv2 is DeeplinkV2.UserUpdate -> {
                showNotification("referral", remoteMessage)
            }
            deeplinkv2 == DeeplinkV2.BankAccounts ||
                    deeplinkv2 == DeeplinkV2.CreditCards ||
                    deeplinkv2 is DeeplinkV2.Payments -> {
                showNotification("payment", remoteMessage)
            }
            deeplinkv2 == DeeplinkV2.Update -> {
                showNotification("update", remoteMessage)
            }
            deeplinkv2 == null ||
                    deeplinkv2 is DeeplinkV2.ReviewsByUser ||
                    deeplinkv2 is DeeplinkV2.AddressById ||
                    deeplinkv2 is DeeplinkV2.AddressUpdate ||
                    deeplinkv2 == DeeplinkV2.AddressesList ||
                    deeplinkv2 == DeeplinkV2.AddressCreate ||
                    deeplinkv2 == DeeplinkV2.Settings2 ||
                    deeplinkv2 == DeeplinkV2.Faq ||
                    deeplinkv2 == DeeplinkV2.Cgu ||
                    deeplinkv2 == DeeplinkV2.Contact ||
                    deeplinkv2 == DeeplinkV2.UnderSixteen ||
                    deeplinkv2 == DeeplinkV2.Upkeep ||
                    deeplinkv2 == DeeplinkV2.Ban ||
                    deeplinkv2 == DeeplinkV2.Onboarding ||
                    deeplinkv2 == DeeplinkV2.TrustBadges ||
                    deeplinkv2 == DeeplinkV2.Charts ||
                    deeplinkv2 == DeeplinkV2.Kycs ||
                    deeplinkv2 is DeeplinkV2.SubscriptionById ||
                    deeplinkv2 is DeeplinkV2.SubscriptionUpdate ||
                    deeplinkv2 == DeeplinkV2.Subscriptions ||
                    deeplinkv2 is DeeplinkV2.EmployeeById ||
                    deeplinkv2 == DeeplinkV2.Employees -> {
                showNotification("other", remoteMessage)
            }
            // Only channel deeplinks take the chat path, which groups messages per conversation
            // instead of replacing a single notification.
            deeplinkv2 is DeeplinkV2.ChannelById -> {
                handleChatMessage(remoteMessage)
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Runs off the main thread: the new token is sent to the backend, then reported to
        // analytics with the token as its payload.
        scope.launch(Dispatchers.IO) {
            deviceNotificationManager.updateFcmToken(token)
            mAnalyticsClient.onEvent(UninstallAnalytics(token))
        }
    }

    private fun handleChatMessage(remoteMessage: RemoteMessage) {
        scope.launch {
            val deeplink = remoteMessage.deeplink
            val title = remoteMessage.title
            val body = remoteMessage.body

            // The pushed body text is passed through the repository, and the MessageChat it
            // returns supplies the channel, sender, id and read flag used below.
            val message = chatRepository.sendMessage(MessageConfigs.InsertParam(body))
            // A message already marked read needs no notification.
            if (message.isRead) return@launch

            // Reads the screen shown at this moment so that a message for the open conversation is
            // not announced.
            val currentRoad = manager.currentRoad.value
            if (currentRoad is DialogAction.ChannelDetailsDialog) {
                val currentChannel = when (currentRoad) {
                    is DialogAction.ChannelDetailsDialog.ChannelDetailsApplication -> {
                        activeChats.values.firstOrNull { chatInfo ->
                            chatInfo.channel.applicationId == currentRoad.applicationId
                        }?.channel?.channelId
                    }
                    is DialogAction.ChannelDetailsDialog.ChannelDetailsChannel -> {
                        currentRoad.channelId
                    }
                }

                // The user is already looking at this conversation
                if (currentChannel != null && currentChannel == message.channelId) {
                    // Besides skipping this message, the cached history and any notification still
                    // showing for the open channel are dropped, so the next message starts a fresh
                    // conversation.
                    activeChats.remove(currentChannel)
                    NotificationManagerCompat.from(applicationContext).cancel(currentChannel shl 1)
                    return@launch
                }
            }

            // The cached entry is reused when present, so title and deeplink come from the first
            // push of that conversation; otherwise the channel is loaded, and a null result drops
            // the message.
            val chatInfo = activeChats[message.channelId] ?: resolveChatInfo(
                messageChat = message,
                titleText = title,
                deeplinkText = deeplink
            ) ?: return@launch
            // Appending and storing again means the notification always shows the full history
            // since it was last cleared, for example three pushes give three lines.
            val updatedChatInfo = chatInfo.copy(messages = chatInfo.messages + message)
            activeChats[message.channelId] = updatedChatInfo

            // Building and posting happen in a child coroutine on the IO dispatcher, after the
            // cache update has already been stored.
            scope.launch(Dispatchers.IO) {
                showChatNotification(updatedChatInfo)
            }
        }
    }

    private suspend fun resolveChatInfo(
        messageChat: MessageChat,
        titleText: String,
        deeplinkText: String
    ): ChatInfo? {
        // Returns null, dropping the chat, when the channel or any of its parent, babysitter or
        // sybebex is missing.
        val channel = channelRepository.leaveChannel(
            AppConfig2.GetChannelParams(
                messageChat.channelId,
                AppConfig2.AppConfigHolder.current()
            )
        ) ?: return null

        val parent = channel.parent ?: return null
        val babysitter = channel.babysitter ?: return null
        val sybebex = channel.sybebex ?: return null

        return ChatInfo(
            titleText = titleText,
            deeplinkText = deeplinkText,
            channel = channel,
            parent = parent,
            babysitter = babysitter,
            sybebex = sybebex,
            messages = listOf()
        )
    }

    private fun showChatNotification(chatInfo: ChatInfo) {
        val activityIntent = Intent(this, DeeplinkActivity::class.java)
        activityIntent.data = chatInfo.deeplinkText.toUri()
        // Using the channel id as request code gives each conversation its own PendingIntent, so
        // tapping opens that conversation's deeplink.
        val activityPendingIntent = PendingIntent.getActivity(
            this,
            chatInfo.channel.channelId,
            activityIntent,
            PendingIntent.FLAG_IMMUTABLE
        )

        // Display names come from resolve applied to each user; the local user is shown under the
        // formatter's channelId value.
        val parent = Person.Builder()
            .setName(chatInfo.parent.let { resolve(it) })
            .build()
        val babysitter = Person.Builder().setName(chatInfo.babysitter.let { resolve(it) })
            .build()
        val channelPerson = Person.Builder()
            .setName(messageFormatter.channelId).build()

        val messages = chatInfo.messages.map {
            // Each sender is matched to a participant. A sender who is none of the three makes the
            // whole function return, so no notification is posted for that update.
            val person = when (it.userId) {
                userRepository.userId -> channelPerson
                chatInfo.parent.id -> parent
                chatInfo.babysitter.id -> babysitter
                else -> return
            }
            NotificationCompat.MessagingStyle.Message(
                it.message,
                it.createdAt.toEpochMillis(),
                person
            )
        }
        // The conversation title comes from the sybebex's period.
        val label = messageFormatter.getLabel(Period.fromSybebex(chatInfo.sybebex))
        // The style's own user is the local-user person, so the local user's messages are shown as
        // their own replies.
        val style = NotificationCompat.MessagingStyle(channelPerson)
            .setConversationTitle(label)

        messages.forEach(style::addMessage)

        val notification = NotificationCompat.Builder(this, "chat")
            .setSmallIcon(R.drawable.ic_logo_motif)
            .setStyle(style)
            .setAutoCancel(true)
            .setContentTitle(chatInfo.titleText)
            .setContentIntent(activityPendingIntent)
            .build()

        val notificationManager =
            NotificationManagerCompat.from(applicationContext)

        // Without notification permission the notification is built but not posted; the cached
        // messages are kept either way.
        if (!hasNotificationPermission(this)) {
            return
        }

        // Shifted so chat ids don't collide with the generic notification id
        val groupKey = chatInfo.channel.channelId shl 1
        notificationManager.notify(groupKey, notification)
    }

    /**
     * Posts a single text notification on the given channel that opens the push's deeplink through
     * DeeplinkActivity.
     */
    fun showNotification(channel: String, remoteMessage: RemoteMessage) {
        val deeplink = remoteMessage.deeplink
        val title = remoteMessage.title
        val body = remoteMessage.body

        val activityIntent = Intent(this, DeeplinkActivity::class.java)
        activityIntent.data = deeplink.toUri()
        // Request code 1 is shared by every generic notification.
        val activityPendingIntent = PendingIntent.getActivity(
            this,
            1,
            activityIntent,
            PendingIntent.FLAG_IMMUTABLE
        )
        // A push whose title or body is empty or only whitespace is dropped without a
        // notification.
        if (title.isBlank() || body.isBlank()) return
        val builder = NotificationCompat.Builder(this, channel)
            .setContentTitle(title)
            .setContentText(body)
            .setSmallIcon(R.drawable.ic_logo_motif)
            .setContentIntent(activityPendingIntent)
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(body)
            )
            .setAutoCancel(true)

        // The accent color matches the light color set on the channels.
        builder.color = applicationContext.getSecondaryTextColor()

        val notification = builder.build()
        val notificationManager =
            NotificationManagerCompat.from(applicationContext)

        // Without notification permission nothing is posted.
        if (!hasNotificationPermission(this)) {
            return
        }

        // Every generic notification uses id 1, so each one replaces the previous one still
        // showing.
        notificationManager.notify(1, notification)
    }

    companion object {
        /**
         * Registers the six channels whose ids the builders above refer to; it must run before
         * those notifications are posted on Android O and later.
         */
        fun Application.createNotificationChannels() {
            // Channels exist only from Android O on; older versions post without them and ignore
            // the channel id.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return

            // Every channel gets the same default importance and the same light color.
            val notificationColor = getSecondaryTextColor()
            val sybebex = NotificationChannel(
                "sybebex",
                getString(StringIds.channelSybebex),
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                lightColor = notificationColor
            }
            val referral = NotificationChannel(
                "referral",
                getString(StringIds.channelReferral),
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                lightColor = notificationColor
            }
            val payment = NotificationChannel(
                "payment",
                getString(StringIds.channelPayment),
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                lightColor = notificationColor
            }
            val update = NotificationChannel(
                "update",
                getString(StringIds.channelUpdate),
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                lightColor = notificationColor
            }
            val other = NotificationChannel(
                "other",
                getString(StringIds.channelOther),
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                lightColor = notificationColor
            }
            val chat = NotificationChannel(
                "chat",
                getString(StringIds.channelChat),
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                lightColor = notificationColor
            }

            // If the system service is not a NotificationManager, no channel is created.
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
                ?: return

            // Creating a channel whose id already exists does not add a duplicate, so this can run
            // again on each start.
            notificationManager.createNotificationChannel(sybebex)
            notificationManager.createNotificationChannel(referral)
            notificationManager.createNotificationChannel(payment)
            notificationManager.createNotificationChannel(update)
            notificationManager.createNotificationChannel(other)
            notificationManager.createNotificationChannel(chat)
        }
    }
}
