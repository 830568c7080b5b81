/*
 * Exposes a subclass-supplied OS name and version; setDevice and flush do nothing, and toString
 * quotes both values.
 */
package com.braredor.kmm.client.device

import app.model.Device

abstract class DeviceOSManager : DeviceDataStore {
    abstract val osVersion: String
    abstract val osName: String

    override fun setDevice(device: Device) {}
    override fun flush() {}

    override fun toString(): String = "DeviceOSManager(osName='$osName', osVersion='$osVersion')"

    companion object {
    }
}
