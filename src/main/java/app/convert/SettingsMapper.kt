/*
 * Copies a serialized device's fields, by position in constructor order, into the domain Device.
 */
package app.convert

import app.model.Device
import app.serial.DeviceSerial

fun DeviceSerial.toDomain(): Device = Device(id, androidReferrer, appVersion, advertisingId, deviceToken ,fcmToken, ip, locale,
    manufacturer, model, networkProvider, os, osVersion, timezone, height, width, userId)
