package com.braredor.ui.community.friend

import com.braredor.R
import com.braredor.manager.analytics.AnalyticsTracker
import com.braredor.manager.analytics.tracker.AnalyticsTrackers
import analytics.CommunityScreen

/**
 * The friend lists: the user's community friends (Default, with the address-book scan), friends,
 * friends in common and godparents (the user's own, for Third and Fourth).
 */
enum class UserListType(val id: Int) {
    Default(1),
    Second(2),
    Third(3),
    Fourth(4);

    val analyticsTracker: AnalyticsTracker
        get() = AnalyticsTrackers.ScreenTracker(
            when (this) {
                Default -> CommunityScreen.DetailsAddressBook
                Second -> CommunityScreen.DetailsFacebook
                Third -> CommunityScreen.DetailsEnterprise
                Fourth -> CommunityScreen.DetailsGodparents
            }
        )
    val titleRes get() = when (this) {
        Default -> R.string.community_friend_title_community
        Second -> R.string.community_friend_title_friends
        Third -> R.string.community_relation_common_friends_navbar_title
        Fourth -> R.string.community_relation_godparents_navbar_title_yourself_pa
    }
    val errorTitleRes get() = R.string.community_relation_error_title
    val emptyTitleRes get() = R.string.community_friend_empty_title
    val emptySubtitleRes get() = R.string.community_friend_empty_subtitle_parent
    val babysitterEmptySubtitleRes get() = R.string.community_friend_empty_subtitle_babysitter
    val emptyIconRes get() = R.drawable.ic_community
    val emptyCtaRes: Int? get() = if (this == Default) R.string.community_friend_empty_cta else null

    companion object {
        fun fromId(id: Int): UserListType? = entries.firstOrNull { it.id == id }
    }
}
