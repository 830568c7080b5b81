/*
 * Supplies the advertising id from AdvertisingIdSource. The lookup runs once, on the first read of
 * advertisingId, and the lazy delegate caches the result. An unavailable source or any caught
 * lookup failure yields null. Nothing is stored in preferences, so both preference methods do
 * nothing.
 */
package com.braredor.kmm.client.device.datastore

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import com.braredor.kmm.client.device.DeviceAdvertisingManager
import advertising.AdvertisingIdSource
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import logging.Logger

class AdvertisingIdDevice(appContext: Context): DeviceAdvertisingManager() {

    /**
     * Device basic section
     */
    override val advertisingId by lazy {
        // The availability check comes first, so a fetch is attempted only when the source reports
        // it can serve one; otherwise the cached value is null.
        if (AdvertisingIdSource.isAvailable(appContext)) {
            try {
                AdvertisingIdSource.fetch(appContext).get().id
            } catch (e: CancellationException) {
                Logger.e("Client -> Device -> Advertising cancellation: " + e)
                null
            } catch (e: ExecutionException) {
                Logger.e("Client -> Device -> Advertising execution: " + e)
                null
            } catch (e: InterruptedException) {
                // Catching InterruptedException clears the thread's interrupt flag, so it is set
                // again here for code further up to see.
                Thread.currentThread().interrupt()
                Logger.e("Client -> Device -> Advertising interrupted: " + e)
                null
            }
        }  else {
            null
        }
    }

    /**
     * Constructor section
     */
    init {
        Logger.d("Client -> Device -> New advertising")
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
}
