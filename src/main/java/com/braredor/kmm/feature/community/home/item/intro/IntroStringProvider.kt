/*
 * Supplies localized intro texts from app resources: the title depends on the current user's role,
 * with Parent and Unknown sharing the family text, while the subtitle is one description for every
 * role.
 */
package com.braredor.kmm.feature.community.home.item.intro

import android.content.Context
import app.account.RoleType
import app.res3.ResourceIds
import com.braredor.kmm.client.user.UserRoleManager

class IntroStringProvider(
    private val appContext: Context,
    private val userRoleManager: UserRoleManager
): CommunityHomeIntroItemFactory() {

    /**
     * The role is read on each call, so the title follows the role at request time.
     */
    override fun getTitle(): String = when(userRoleManager.roleType) {
            RoleType.Babysitter -> {
                appContext.getString(ResourceIds.home_educationbbm_hero_sitter)
            }
            RoleType.Parent,
            RoleType.Unknown -> {
                appContext.getString(ResourceIds.home_educationbbm_hero_family)
            }
        }

    override fun getSubtitle(): String {
        return appContext.getString(ResourceIds.home_educationbbm_hero_desc)
    }
}
