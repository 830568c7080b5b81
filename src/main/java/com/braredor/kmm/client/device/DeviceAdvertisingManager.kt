/*
 * Exposes a subclass-supplied advertising id; setDevice and flush do nothing, so the Device never
 * changes it.
 */
package com.braredor.kmm.client.device

import app.model.Device

abstract class DeviceAdvertisingManager : DeviceDataStore {
    abstract val advertisingId: String?

    override fun setDevice(device: Device) {}
    override fun flush() {}

    override fun toString(): String = "DeviceAdvertisingManager(advertisingId=$advertisingId)"
}
