/*
 * Turns chat navigation requests into screens. Channel details open as a new activity, and the
 * blocked-contacts and contact-option dialogs are shown from the activity's fragment manager. Each
 * dialog goes through one transaction that drops any dialog already under its tag, joins the back
 * stack, and is committed by show.
 */
package com.braredor.manager.router.activity

import androidx.fragment.app.FragmentActivity
import com.braredor.feature.channel.details.ChannelDetailsActivity
import com.braredor.feature.chat.contact.blocked.ChatContactBlockedDialog
import com.braredor.feature.chat.contact.option.ChatContactOptionDialog
import app.navigation2.ChatNavigator2
import app.dialog7.DialogAction

internal class ChatRouter : ChatNavigator2 {

    override fun openChannelDetails(activity: FragmentActivity, road: DialogAction.ChannelDetailsDialog) {
        activity.startActivity(ChannelDetailsActivity.createIntent(activity, road))
    }

    override fun showBlockedContacts(activity: FragmentActivity, road: DialogAction.ChatContactBlockedDialog) {
        val dialog = ChatContactBlockedDialog.newInstance(road)
        val tag = "chat_contact_blocked"
        val fm = activity.supportFragmentManager
        fm.beginTransaction().apply {
            setReorderingAllowed(true)
            // Removing the old copy in the same back-stack entry means popping that entry takes
            // off the new dialog and restores the removed one.
            fm.findFragmentByTag(tag)?.let(::remove)
            addToBackStack(null)
            dialog.show(this, tag)
        }
    }

    override fun showContactOptions(activity: FragmentActivity, road: DialogAction.ChatContactOptionDialog) {
        val dialog = ChatContactOptionDialog.newInstance(road)
        val tag = "chat_contact_option"
        val fm = activity.supportFragmentManager
        fm.beginTransaction().apply {
            setReorderingAllowed(true)
            fm.findFragmentByTag(tag)?.let(::remove)
            addToBackStack(null)
            dialog.show(this, tag)
        }
    }
}
