/*
 * Holds the id of the last Device given to setDevice until flush sets it back to null; setDevice
 * and flush do not feed the subclass-supplied deviceFlow.
 */
package com.braredor.kmm.client.device

import app.model.Device
import kotlinx.coroutines.flow.Flow

abstract class DeviceBasicManager : DeviceDataStore {

    var deviceId: Int? = null

    override fun setDevice(device: Device) {
        this.deviceId = device.id
    }

    override fun flush() {
        this.deviceId = null
    }

    abstract val deviceFlow: Flow<Int?>

    override fun toString(): String = "DeviceBasicManager(deviceId=$deviceId)"
}
