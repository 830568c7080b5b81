/*
 * Models a device record for kotlinx.serialization: @SerialName maps snake_case JSON keys onto
 * camelCase properties, and Identifiable is satisfied by exposing id as a string.
 */
package app.serial

import ja.Identifiable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No constructor property has a default, so with default Json settings every key must be present,
 * though all but id may be null.
 */
@Serializable
data class DeviceSerial(
    val id: Int,
    @SerialName("android_referrer") val androidReferrer: String?,
    @SerialName("app_version") val appVersion: String?,
    @SerialName("advertising_id") val advertisingId: String?,
    @SerialName("device_token") val deviceToken: String?,
    @SerialName("fcm_token") val fcmToken: String?,
    val ip: String?,
    val locale: String?,
    val manufacturer: String?,
    val model: String?,
    @SerialName("network_provider") val networkProvider: String?,
    val os: String?,
    @SerialName("os_version") val osVersion: String?,
    val timezone: String?,
    val height: Int?,
    val width: Int?,
    @SerialName("user_id") val userId: Int?,
) : Identifiable {
    // Declared in the body so it stays out of equals, hashCode and toString.
    override val uniqueId: String = id.toString()
}
