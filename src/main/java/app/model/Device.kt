/*
 * Holds one device's reported attributes as an immutable value.
 */
package app.model

/**
 * Only id is required; every other field, including screen height and width, may be null.
 */
data class Device(
    val id: Int,
    val androidReferrer: String?,
    val appVersion: String?,
    val advertisingId: String?,
    val deviceToken: String?,
    val fcmToken: String?,
    val ip: String?,
    val locale: String?,
    val manufacturer: String?,
    val model: String?,
    val networkProvider: String?,
    val os: String?,
    val osVersion: String?,
    val timezone: String?,
    val height: Int?,
    val width: Int?,
    val userId: Int?,
)
