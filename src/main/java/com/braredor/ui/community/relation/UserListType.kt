package com.braredor.ui.community.relation

import android.app.Activity
import com.braredor.R
import com.braredor.manager.analytics.AnalyticsTracker
import com.braredor.manager.analytics.tracker.AnalyticsTrackers
import analytics.CommunityScreen

/** The lists the relation screen shows about a user (actor): the friends in common, the godparents. */
enum class UserListType(val value: Int) {
    CommonFriends(1),
    Godparents(2);

    val analyticsTracker: AnalyticsTracker
        get() = AnalyticsTrackers.ScreenTracker(if (this == Godparents) CommunityScreen.DetailsGodparents else CommunityScreen.DetailsAddressBook)
    val errorTitleResId get() = R.string.community_relation_error_title
    val errorMessageResId get() = R.string.community_details_error_subtitle
    val emptyTitleResId get() = if (this == CommonFriends) R.string.community_relation_common_friends_empty else R.string.community_relation_godparents_empty
    val emptyMessageResId get() = R.string.community_relation_empty_subtitle
    val moreResId get() = R.string.community_details_show_more

    companion object {
        fun fromValue(value: Int): UserListType? = entries.firstOrNull { it.value == value }
    }
}

/** The message of the format error thrown when the screen's intent lacks its list type or user. */
fun dataErrorMessage(activity: Activity) = "${activity.javaClass.simpleName}: missing user list type or actor id"
