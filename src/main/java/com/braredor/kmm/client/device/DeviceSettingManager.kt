/*
 * Exposes a subclass-supplied timezone, an optional locale and a Language value named bbsLocale;
 * setDevice and flush do nothing.
 */
package com.braredor.kmm.client.device

import app.locale.Language
import app.model.Device

abstract class DeviceSettingManager : DeviceDataStore {
    abstract val timezone: String
    abstract val locale: String?
    abstract val bbsLocale: Language

    override fun setDevice(device: Device) {}
    override fun flush() {}

    override fun toString(): String = "DeviceSettingManager(bbsLocale=$bbsLocale, locale=$locale, timezone=$timezone)"
}
