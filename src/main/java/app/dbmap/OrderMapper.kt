/*
 * Converts Device to and from DeviceDB, copying all seventeen fields by name, so a round trip
 * keeps every value. toEntity puts advertisingId before androidReferrer, which does no harm
 * because every argument is named. The height, width and owning userId travel alongside the
 * tokens, the locale and the system details.
 */
package app.dbmap

import app.model.Device
import com.braredor.kmm.db.DeviceDB
import app.cash.sqldelight.adapter.primitive.IntColumnAdapter

/**
 * The table's adapters, as TableAdapters.kt builds them.
 */
fun defaultDeviceAdapter() = deviceDBAdapter()

fun DeviceDB.toModel() = Device(
    id = id,
    androidReferrer = androidReferrer,
    appVersion = appVersion,
    advertisingId = advertisingId,
    deviceToken = deviceToken,
    fcmToken = fcmToken,
    ip = ip,
    locale = locale,
    manufacturer = manufacturer,
    model = model,
    networkProvider = networkProvider,
    os = os,
    osVersion = osVersion,
    timezone = timezone,
    height = height,
    width = width,
    userId = userId,
)
fun Device.toEntity() = DeviceDB(
    id = id,
    advertisingId = advertisingId,
    androidReferrer = androidReferrer,
    appVersion = appVersion,
    deviceToken = deviceToken,
    fcmToken = fcmToken,
    ip = ip,
    locale = locale,
    manufacturer = manufacturer,
    model = model,
    networkProvider = networkProvider,
    os = os,
    osVersion = osVersion,
    timezone = timezone,
    height = height,
    width = width,
    userId = userId,
)
