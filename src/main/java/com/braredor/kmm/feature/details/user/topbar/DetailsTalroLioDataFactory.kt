/*
 * Builds the user details top bar data. A subclass supplies the three texts through buildWording,
 * and buildTopbarData joins them with the back icon and a loading display taken from visible. The
 * name given to buildWording comes from describeHeader, using the truncation flag passed at
 * construction.
 */
package com.braredor.kmm.feature.details.user.topbar

import app.account.describeHeader
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.Icon
import com.braredor.kmm.ui.visibilityOf
import app.model.Role
import app.model.User

abstract class DetailsTalroLioDataFactory(private val truncateName: Boolean) {

    /**
     * Receives the header name, or an empty string when there is no user, and returns the title,
     * separator and content texts.
     */
    abstract fun buildWording(userTruncatedFullName: String): Wording

    data class Wording(
        val titleText: String,
        val separatorText: String,
        val contentText: String
    )

    fun buildTopbarData(
        user: User?,
        otherUser: User?,
        role: Role?,
        visible: Boolean
    ): DetailsTalroLioDataUI {
        val icon = Icon.IC_BACK

        /**
         * describeHeader runs only for a non-null user, and orEmpty turns the null case into "",
         * so buildWording always gets a string.
         */
        val userName = user?.let { describeHeader(it, otherUser, role, truncateName) }.orEmpty()
        val wording = buildWording(userName)
        /**
         * Maps the caller's flag to a Display; the no-user branch below ignores it.
         */
        val display = visibilityOf(visible)
        // Without a user only the title is kept and the loading item stays hidden
        if (user == null) {
            return DetailsTalroLioDataUI(wording.titleText, "", "", icon, Display.HIDDEN)
        }
        return DetailsTalroLioDataUI(
            wording.titleText,
            wording.separatorText,
            wording.contentText,
            icon,
            display
        )
    }
}
