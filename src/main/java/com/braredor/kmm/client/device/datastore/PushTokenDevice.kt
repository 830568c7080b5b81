/*
 * Requests the Firebase Cloud Messaging registration token at construction and passes it to the
 * inherited updateFcmToken when the task completes. A failed task is only logged, and
 * updateFcmToken is not called. Preferences are not used.
 */
package com.braredor.kmm.client.device.datastore

import androidx.datastore.preferences.core.MutablePreferences
import com.braredor.kmm.client.ClientSession
import com.braredor.kmm.client.device.DeviceNotificationManager
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import logging.Logger

class PushTokenDevice: DeviceNotificationManager(ClientSession.scope) {

    /**
     * Device basic section
     */
    private fun handleTokenTask(task: Task<String>) {
        // Checked before reading result, because result is only valid for a successful task; on
        // failure the exception is logged instead.
        if (!task.isSuccessful) {
            Logger.e("Client -> Device -> Fetching FCM registration token failed: " + task.exception)
            return
        }
        updateFcmToken(task.result)
    }

    /**
     * To/from preferences section
     */
    override suspend fun writeToPreferences(preferences: MutablePreferences) {
        // Nothing to do
    }
    override suspend fun removeFromPreferences(preferences: MutablePreferences) {
        // Nothing to do
    }

    /**
     * Constructor section
     */
    init {
        FirebaseMessaging.getInstance().token.addOnCompleteListener(::handleTokenTask)
        Logger.d("Client -> Device -> New notification: " + this)
    }
}
