/*
 * Exposes a subclass-supplied screen width and height, either of which may be null; setDevice and
 * flush do nothing.
 */
package com.braredor.kmm.client.device

import app.model.Device

abstract class DeviceScreenManager : DeviceDataStore {
    abstract val width: Int?
    abstract val height: Int?

    override fun setDevice(device: Device) {}
    override fun flush() {}

    override fun toString(): String = "DeviceScreenManager(width=$width, height=$height)"
}
