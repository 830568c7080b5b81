package com.braredor.ui

import android.net.Uri
import androidx.fragment.app.FragmentActivity

/** Sends the launching activity to the screen that the link (or the app's state) asks for. */
interface DeeplinkHandler {
    fun handleDeeplink(activity: FragmentActivity, uri: Uri?)
}
