package com.braredor.manager

import android.app.Application
import com.facebook.FacebookSdk

/**
 * Initializes the Facebook SDK once.
 */
class FacebookInitializer(
    private val application: Application,
    private val facebookAppId: String
) {
    private var initialized = false

    fun initialize() {
        if (initialized) {
            return
        }
        // Set before the SDK calls, so an initialization that throws is not retried on later
        // calls.
        initialized = true

        // Fall back to the default app id when none is configured
        FacebookSdk.setApplicationId(facebookAppId.ifBlank { "YOUR_FACEBOOK_APP_ID" })
        FacebookSdk.sdkInitialize(application)
    }
}
