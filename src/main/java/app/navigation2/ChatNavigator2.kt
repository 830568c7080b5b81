package app.navigation2

import androidx.fragment.app.FragmentActivity
import app.dialog7.DialogAction
import intent.IntentNavigator

interface ChatNavigator2 : IntentNavigator {
    fun openChannelDetails(activity: FragmentActivity, road: DialogAction.ChannelDetailsDialog)
    fun showBlockedContacts(activity: FragmentActivity, road: DialogAction.ChatContactBlockedDialog)
    fun showContactOptions(activity: FragmentActivity, road: DialogAction.ChatContactOptionDialog)

    // The names the deep-link resolver opens these screens by.
    fun showDialog(activity: FragmentActivity, road: DialogAction.ChannelDetailsDialog) = openChannelDetails(activity, road)
}
