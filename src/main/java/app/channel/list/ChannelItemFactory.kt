package app.channel.list

import app.account.RoleType
import app.application.state.ApplicationWording
import app.model.ApplicationIntent
import app.model.Channel
import app.model.Message
import app.model.MessageChat
import app.model.User
import channel.list2.CommonChannelListInfoFactory
import com.braredor.kmm.feature.channel.list.presentation.ChannelItems
import model.ActivityAttributes
import rating.UserRatingMapper

/**
 * One conversation of a sybebex card in the parent chat list: the channel row, the applicant's
 * rating and the application's state.
 */
abstract class ChannelItemFactory(
    private val channelInfoFactory: CommonChannelListInfoFactory,
    private val ratingFactory: UserRatingMapper,
    private val stateFactory: ApplicationWording,
) {
    operator fun invoke(
        post: Channel,
        lastMessage: Message,
        lastTargetMessage: MessageChat?,
        nbUnreadMessages: Int,
        applicationIntent: ApplicationIntent?,
        applicationMe: User?,
        screenAttributes: ActivityAttributes?,
    ): ChannelItems {
        val applicant = post.babysitter
        return ChannelItems.ChannelSection(
            channelDataUI = channelInfoFactory.create(
                post, lastMessage, lastTargetMessage, nbUnreadMessages, applicant, applicationMe, screenAttributes
            ),
            ratingDataUI = applicant?.let(ratingFactory::toRatingDataUI),
            stateDataUI = applicationIntent?.let {
                stateFactory.buildStateData(it, RoleType.fromRole(screenAttributes), applicationMe)
            }
        )
    }
}

class DefaultChannelItemFactory(
    channelInfoFactory: CommonChannelListInfoFactory,
    ratingFactory: UserRatingMapper,
    stateFactory: ApplicationWording,
) : ChannelItemFactory(channelInfoFactory, ratingFactory, stateFactory)
