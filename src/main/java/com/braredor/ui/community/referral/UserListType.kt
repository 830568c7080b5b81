package com.braredor.ui.community.referral

import android.app.Activity
import com.braredor.R
import com.braredor.manager.analytics.AnalyticsTracker
import com.braredor.manager.analytics.tracker.AnalyticsTrackers
import analytics.CommunityScreen

/**
 * The referral lists: community friends (TypeA), godchildren (TypeB), pending godchildren, to
 * accept or decline (TypeC), godparents (TypeD), favorite babysitters (TypeE), favorite parents
 * (TypeF).
 */
enum class UserListType(val value: Int) {
    TypeA(1),
    TypeB(2),
    TypeC(3),
    TypeD(4),
    TypeE(5),
    TypeF(6);

    fun analyticsTracker(): AnalyticsTracker = AnalyticsTrackers.ScreenTracker(
        when (this) {
            TypeA -> CommunityScreen.DetailsAddressBook
            TypeB -> CommunityScreen.DetailsGodchildren
            TypeC -> CommunityScreen.DetailsPendingGodchildren
            TypeD -> CommunityScreen.DetailsGodparents
            TypeE -> CommunityScreen.DetailsFavoritesPa
            TypeF -> CommunityScreen.DetailsFavoritesBs
        }
    )

    fun titleRes() = when (this) {
        TypeA -> R.string.community_friend_title_community
        TypeB -> R.string.community_referral_title_godchildren
        TypeC -> R.string.community_referral_title_pending
        TypeD -> R.string.community_relation_godparents_navbar_title_yourself_pa
        TypeE -> R.string.community_referral_title_favorite_babysitters
        TypeF -> R.string.community_referral_title_favorite_parents
    }

    fun menuRes() = R.string.community_search_hint_default
    fun errorTitleRes() = R.string.community_relation_error_title
    fun emptyImageRes() = R.drawable.ic_community
    fun emptyTitleRes() = R.string.community_friend_empty_title
    fun emptyTitleParentRes() = R.string.community_friend_empty_title
    fun emptySubtitleRes() = R.string.community_relation_empty_subtitle
    fun emptyButtonRes(): Int? = null

    /** Its cards can be accepted (primary action) or declined (secondary action). */
    val hasActions: Boolean get() = this == TypeC

    companion object {
        fun fromValue(value: Int): UserListType? = entries.firstOrNull { it.value == value }
    }
}

/** The message of the format error thrown when the intent lacks the list type or the user is missing. */
val Activity.errorMessage: String
    get() = "${javaClass.simpleName}: missing user list type or user id"

/** Leaves the list. */
fun Activity.goBack() = finish()
