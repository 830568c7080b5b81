/*
 * Builds the top bar model from a babysitting request and its info requests. The shared flow lives
 * here, and subclasses supply only buildWording for the three text pieces. The contact action and
 * contact icon depend on subscription state, the loading flag and the remote channel-view flag.
 */
package com.braredor.kmm.feature.details.application.topbar

import app.account.SybebexType
import app.account.describeHeader
import app.dialog7.DialogAction
import model.ActivityAttributes
import model.Babysitting
import model.InfoRequest
import com.braredor.kmm.client.remote.RemoteFlags
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.Icon
import com.braredor.kmm.ui.visibilityOf

abstract class TopbarFactory(
    private val featureConfig: RemoteFlags,
    private val isNameShown: Boolean
) {
    fun buildTopbar(
        applicationId: Int?,
        sybebex: Babysitting?,
        babysitterInfoRequest: InfoRequest?,
        sitterInfoRequest: InfoRequest?,
        activityAttributes: ActivityAttributes?,
        hasLoadedFinished: Boolean
    ): TopbarDataUI {
        val backIcon = Icon.IC_BACK
        // When babysitterInfoRequest is null, orEmpty makes the name an empty string, so
        // buildWording is still called.
        val userTruncatedFullName = babysitterInfoRequest?.describeHeader(
            sitterInfoRequest,
            activityAttributes,
            isNameShown
        )
            .orEmpty()
        val wording = buildWording(userTruncatedFullName)
        val title = wording.titleText
        val loadingDisplay = visibilityOf(hasLoadedFinished)
        // Without a request, the bar keeps only the title and back icon, with a hidden loading
        // area, no contact icon and no action.
        if (babysitterInfoRequest == null) {
            return TopbarDataUI(title, "", "", backIcon, Display.HIDDEN, Icon.NONE, null)
        }
        val sitterPhone = babysitterInfoRequest.telephone
        val babysitterName = babysitterInfoRequest.describeHeader(
            sitterInfoRequest,
            activityAttributes,
            isNameShown
        )
        // Subscribed users get a contact action (none while loading), others a subscription action
        val action = if (sitterInfoRequest?.isSubscribed ?: false) {
            // Follows the code rather than the comment above: the action is null once
            // hasLoadedFinished is true.
            if (hasLoadedFinished) {
                null
            } else {
                // With the flag off, the action opens SMS to the request's phone. With it on, the
                // channel dialog is built only when applicationId is present; for example,
                // applicationId 7 gives ChannelDetailsApplication(7), and null gives no action.
                if (!featureConfig.hasDetailsOpenChannelView()) {
                    DialogAction.OpenExternalSMS(sitterPhone, babysitterName)
                } else {
                    applicationId?.let { DialogAction.ChannelDetailsDialog.ChannelDetailsApplication(it) }
                }
            }
        } else {
            // A null sitterInfoRequest counts as not subscribed. The subscription type comes from
            // the sybebex category, which may be null.
            DialogAction.SubscriptionAction.SubscriptionFromApplication(
                isVisibleToSitter = true,
                subscriptionInitiationType = SybebexType.fromCode(sybebex?.categoryId)
            )
        }
        // The icon follows the same flag for every request with info, whatever its subscription or
        // action.
        val contactIcon = if (featureConfig.hasDetailsOpenChannelView()) {
            Icon.IC_BUBBLE
        } else {
            Icon.IC_PHONE
        }
        return TopbarDataUI(title, wording.separatorText, wording.contentText, backIcon, loadingDisplay, contactIcon, action)
    }

    abstract fun buildWording(userTruncatedFullName: String): Wording

    /**
     * Wording carries the three text pieces a subclass produces, and buildTopbar uses them for the
     * title, separator and content text.
     */
    data class Wording(
        val titleText: String,
        val separatorText: String,
        val contentText: String
    )
}
