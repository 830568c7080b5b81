/*
 * Keeps the device id in a DataStore int preference and mirrors it into the inherited deviceId
 * property. Two eager shared flows read preferences.data. deviceFlow runs in UserClient.scope and
 * replays the last value to new collectors. The other runs in ClientSession.scope, assigns
 * deviceId and logs. A stored 0 stands for no id.
 */
package com.braredor.kmm.client.device.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import com.braredor.kmm.client.ClientSession
import com.braredor.kmm.client.UserClient
import com.braredor.kmm.client.device.DeviceBasicManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import logging.Logger

abstract class DeviceIdDevice(
    preferences: DataStore<Preferences>
): DeviceBasicManager() {
    /**
     * To/from preferences section
     */
    private val deviceIdKey = intPreferencesKey("device_id")

    override suspend fun writeToPreferences(preferences: MutablePreferences) {
        // An int key cannot hold null, so null is written as 0 and both readers turn it back into
        // null.
        preferences[deviceIdKey] = deviceId ?: 0
    }

    override suspend fun removeFromPreferences(preferences: MutablePreferences) {
        preferences.remove(deviceIdKey)
    }

    /**
     * Constructor section
     */
    override val deviceFlow = preferences.data
        .let { DeviceIdFlowMapper(it) }
        .shareIn(UserClient.scope,
            SharingStarted.Eagerly,
            1
        )

    /**
     * The shareIn result is not kept. The Eagerly start makes ClientSession.scope collect at once,
     * which keeps deviceId in step with every preference change.
     */
    init {
        // distinctUntilChanged compares the toString output, so a log line appears only when the
        // printed state changes. deviceId is still reassigned on every emission.
        preferences.data
            .let { DeviceIdValueFlow(it) }
            .distinctUntilChanged()
            .onEach { Logger.d("Client -> Device -> New basic: " + this) }
            .shareIn(ClientSession.scope,
                SharingStarted.Eagerly
            )
    }

    /**
     * DataStore flow mapper section
     */
    inner class DeviceIdFlowMapper(private val upstream: Flow<Preferences>): Flow<Int?> {
        override suspend fun collect(collector: FlowCollector<Int?>) {
            upstream.collect(DeviceIdFlowEmitter(collector))
        }

        inner class DeviceIdFlowEmitter(private val downstream: FlowCollector<Int?>): FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                // Emits null both for a missing key and for a stored 0; for example 0 gives null
                // and 42 gives 42.
                downstream.emit(value[deviceIdKey]?.takeUnless { it == 0 })
            }
        }
    }

    /**
     * DataStore value flow section
     */
    inner class DeviceIdValueFlow(private val upstream: Flow<Preferences>): Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            upstream.collect(DeviceIdValueEmitter(collector))
        }

        inner class DeviceIdValueEmitter(private val downstream: FlowCollector<String>): FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                // A stored 0 means no device id
                deviceId = value[deviceIdKey]?.takeUnless { it == 0 }
                downstream.emit(this@DeviceIdDevice.toString())
            }
        }
    }
}
