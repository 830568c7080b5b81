/*
 * Tracks the push token and exposes it, along with notifications, as replaying flows;
 * updateFcmToken stores the value, logs the manager, then publishes it. setDevice and flush do
 * nothing, so device changes leave the tokens as they are.
 */
package com.braredor.kmm.client.device

import app.model.Device
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import logging.Logger

abstract class DeviceNotificationManager(
    private val scope: CoroutineScope,
) : DeviceDataStore {

    var deviceToken: String? = null
        private set
    /**
     * Replay 1 with DROP_OLDEST means tryEmit never fails, and each new collector first gets the
     * latest token, including null.
     */
    private val fcmTokenFlow = MutableSharedFlow<String?>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    var fcmToken: String? = null
        private set

    val fcmTokens: Flow<String?> = fcmTokenFlow

    private val notificationFlow = MutableSharedFlow<String?>(
        replay = 1
    )

    val notifications: Flow<String?> = notificationFlow

    override fun setDevice(device: Device) {}
    override fun flush() {}

    fun updateFcmToken(fcmToken: String?) {
        // Set and emitted in call order, so the replayed token matches fcmToken.
        this.fcmToken = fcmToken
        Logger.d("Client -> Device -> New notification: $this")
        fcmTokenFlow.tryEmit(value = fcmToken)
    }

    override fun toString(): String = "DeviceNotificationManager(deviceToken=$deviceToken, fcmToken=$fcmToken)"
}
