/*
 * Exposes a subclass-supplied app version and code; setDevice and flush do nothing, and toString
 * prints both values.
 */
package com.braredor.kmm.client.device

import app.model.Device

abstract class DeviceAppManager : DeviceDataStore {
    abstract val appVersion: String
    abstract val appCode: Int

    override fun setDevice(device: Device) {}
    override fun flush() {}

    override fun toString(): String = "DeviceAppManager(appCode=$appCode, appVersion='$appVersion')"

    companion object {
    }
}
