/*
 * Exposes subclass-supplied manufacturer and model strings; setDevice and flush do nothing, and
 * toString quotes both.
 */
package com.braredor.kmm.client.device

import app.model.Device

abstract class DeviceSpecificationManager : DeviceDataStore {
    abstract val manufacturer: String
    abstract val model: String

    override fun setDevice(device: Device) {}
    override fun flush() {}

    override fun toString(): String = "DeviceSpecificationManager(manufacturer='$manufacturer', model='$model')"
}
