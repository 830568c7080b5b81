package channel.list3

import app.channel.list.ChannelItemFactory
import app.context.text.MoreItemFactory
import model.ActivityAttributes
import app.model.Sybebex
import app.model.Channel
import app.model.Message
import app.model.MessageChat
import app.model.User
import com.braredor.kmm.data.config.ChatRepositoryConfigs
import com.braredor.kmm.feature.channel.list.presentation.ListItem
import com.braredor.kmm.ui.UIStatus
import app.channel.divider.MarginDividerFactory
import app.load.LoadItemFactory

abstract class ChannelListMapper(
    private val channelFactory: ChannelItemFactory,
    private val marginDividerFactory: MarginDividerFactory,
    private val loadFactory: LoadItemFactory,
    private val moreFactory: MoreItemFactory,
) {

    fun buildItems(
        sybebex: Sybebex,
        channels: List<Channel>,
        newMessages: List<Message>,
        remains: Int,
        statusMore: UIStatus?,
        currentUser: User?,
        attributes: ActivityAttributes?,
    ): ListItem.BelviNex {
        val more = channels.lastOrNull()
        val middleItems = if (remains <= 0)
            emptyList()
        else
            when (statusMore) {
                UIStatus.LOADING -> listOf(
                    marginDividerFactory(
                        context = "${sybebex.id}_load",
                    ),
                    loadFactory(more?.id ?: -1),
                )
                else -> listOf(
                    marginDividerFactory(
                        context = "${sybebex.id}_error",
                    ),
                    moreFactory(
                        remains,
                        ChatRepositoryConfigs.ChatGetChatPASybebexParams(
                            userId = currentUser?.id ?: 0,
                            sybebexId = sybebex.id,
                            startingAfter = more?.id,
                        ),
                    ),
                )
            }
        val listFlat = channels.mapNotNull {
            val unread = it.nbUnreadMessages ?: 0
            val unreadAdd = newMessages.filter { m ->
                m.channelId == it.id && (m as? MessageChat)?.userId != currentUser?.id
            }.size
            val total = unread + unreadAdd
            val messages = it.messages?.data.orEmpty().filterIsInstance<Message>()
            val list = (newMessages + messages).filter { m ->
                m.channelId == it.id
            }
            val lastMessage = list.maxByOrNull { m -> m.createdAt }
            val lastTarget = list.filterIsInstance<MessageChat>()
                .filter { p -> p.userId != currentUser?.id }
                .maxByOrNull { m -> m.createdAt }
            lastMessage?.let { m ->
                Model(
                    channel = it,
                    lastMessage = m,
                    lastTargetMessage = lastTarget,
                    nbUnreadMessages = total,
                )
            }
        }.sortedWith(LastTargetMessageComparator()).let { shown -> shown.flatMapIndexed { index, model ->
            listOfNotNull(
                channelFactory(
                    post = model.channel,
                    lastMessage = model.lastMessage,
                    lastTargetMessage = model.lastTargetMessage,
                    nbUnreadMessages = model.nbUnreadMessages,
                    applicationIntent = model.channel.applicationIntent,
                    applicationMe = currentUser,
                    screenAttributes = attributes,
                ),
                if (shown.lastIndex != index)
                    marginDividerFactory(
                        context = model.channel.id.toString(),
                    )
                else
                    null,
            )
        } } + middleItems

        return ListItem.BelviNex(
            sybebexId = sybebex.id,
            subItems = listFlat,
        )
    }

    private class LastTargetMessageComparator : Comparator<Model> {
        override fun compare(o1: Model, o2: Model): Int {
            val t1 = o1.lastMessage.createdAt
            val t2 = o2.lastMessage.createdAt
            return compareValues(t2, t1)
        }
    }

    private data class Model(
        val channel: Channel,
        val lastMessage: Message,
        val lastTargetMessage: MessageChat?,
        val nbUnreadMessages: Int,
    )

}
