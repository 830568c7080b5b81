/*
 * Opens the Google phone-number hint picker over an activity by building a credentials API client
 * and a phone-number hint request, then launching the picker's pending intent for a result.
 */
package com.braredor.util.behavior

import android.app.Activity
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.IntentSender
import logging.Logger
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.gms.common.api.GoogleApiClient

fun Activity.showHintPicker() {
    val apiClient: GoogleApiClient = GoogleApiClient.Builder(this)
        .addApi(Auth.CREDENTIALS_API)
        .build()
    val hintRequest: HintRequest = HintRequest.Builder()
        .setPhoneNumberIdentifierSupported(true)
        .build()

    val intent: PendingIntent = Auth.CredentialsApi.getHintPickerIntent(apiClient, hintRequest)
    try {
        // The chosen hint comes back to the activity's onActivityResult under this request code,
        // and a failure to launch is only logged.
        startIntentSenderForResult(intent.intentSender, 977, null, 0, 0, 0)
    } catch (e: IntentSender.SendIntentException) {
        Logger.instance.logException(e)
    } catch (e: ActivityNotFoundException) {
        Logger.instance.logException(e)
    }
}
