package com.braredor.manager

import android.content.Intent
import com.facebook.CallbackManager

/** Hands the results of the social network sign-in screens (Facebook) back to their SDK. */
class SocialNetworkManager(
    val callbackManager: CallbackManager = CallbackManager.Factory.create(),
) {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean =
        callbackManager.onActivityResult(requestCode, resultCode, data)
}
