/*
 * Copies the "referrer" extra of an incoming broadcast into the locale field of an injected client
 * session.
 */
package com.braredor.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.braredor.BSApplication
import com.braredor.kmm.client.ClientSession

class AndroidReferrerReceiver : BroadcastReceiver() {

    lateinit var deviceClient: ClientSession

    override fun onReceive(context: Context?, intent: Intent?) {
        val appContext = context?.applicationContext ?: return
        // Nothing to do when the application component cannot inject this receiver
        (appContext.applicationContext as? BSApplication)?.viewModelComponent?.inject(this) ?: return
        // Injection must succeed first, because deviceClient is lateinit and only inject sets it.
        val extras = intent?.extras ?: return
        // A missing key gives null, which is still written to locale.
        val referrer = extras.getString("referrer")

        deviceClient.locale = referrer
    }
}
