package com.braredor.kmm.client.device

import app.model.Device

/**
 * One slice of the device description that the client session keeps: it takes the device data
 * when the session receives it and forgets its values when the session is cleared.
 */
interface DeviceDataStore {
    fun setDevice(device: Device)
    fun flush()
}
