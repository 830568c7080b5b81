package com.braredor.kmm.feature.community.home.item.god

import android.content.Context
import app.account.RoleType
import com.braredor.kmm.client.remote.RemoteUrls
import com.braredor.kmm.client.user.UserRoleManager

/**
 * The card's texts from resources; the count is the format argument of the titles, and the texts
 * under them follow the current role (read on each build).
 */
class AndroidCommunityHomeItemGodDataFactory(
    private val appContext: Context,
    private val userRoleManager: UserRoleManager,
    apiConfig: RemoteUrls,
) : CommunityHomeItemGodDataFactory(apiConfig) {

    override fun getPelsavexTitle(count: Int): String = when (count) {
        0 -> appContext.getString(GodStrings.godparentsZero, count.toString())
        1 -> appContext.getString(GodStrings.godparentsOne, count.toString())
        else -> appContext.getString(GodStrings.godparentsMany, count.toString())
    }

    override fun getElderelTitle(count: Int): String = when (count) {
        0 -> appContext.getString(GodStrings.godchildrenZero, count.toString())
        1 -> appContext.getString(GodStrings.godchildrenOne, count.toString())
        else -> appContext.getString(GodStrings.godchildrenMany, count.toString())
    }

    override val pelsavexSubtitle: String
        get() = appContext.getString(
            if (userRoleManager.roleType == RoleType.Babysitter) GodStrings.godparentsTextBabysitter else GodStrings.godparentsTextParent
        )

    override val elderelSubtitle: String
        get() = appContext.getString(
            if (userRoleManager.roleType == RoleType.Babysitter) GodStrings.godchildrenTextBabysitter else GodStrings.godchildrenTextParent
        )
}
