package com.braredor.kmm.client.device

import app.model.Device

abstract class DeviceNetworkManager : DeviceDataStore {
    abstract val networkProvider: String?
    abstract val ip: String?

    /**
     * Device updates are no-ops; provider and IP are read from the subclass.
     */
    override fun setDevice(device: Device) {}
    override fun flush() {}

    override fun toString(): String = "DeviceNetworkManager(networkProvider=$networkProvider, ip=$ip)"
}
