package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter

public class DeviceDB(
  public val id: Int,
  public val android_referrer: String?,
  public val app_version: String?,
  public val advertising_id: String?,
  public val device_token: String?,
  public val fcm_token: String?,
  public val ip: String?,
  public val locale: String?,
  public val manufacturer: String?,
  public val model: String?,
  public val network_provider: String?,
  public val os: String?,
  public val os_version: String?,
  public val timezone: String?,
  public val height: Int?,
  public val width: Int?,
  public val user_id: Int?,
) {
  /**
   * All seventeen fields must match; a null matches only another null.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DeviceDB) return false

    if (id != other.id) return false
    if (android_referrer != other.android_referrer) return false
    if (app_version != other.app_version) return false
    if (advertising_id != other.advertising_id) return false
    if (device_token != other.device_token) return false
    if (fcm_token != other.fcm_token) return false
    if (ip != other.ip) return false
    if (locale != other.locale) return false
    if (manufacturer != other.manufacturer) return false
    if (model != other.model) return false
    if (network_provider != other.network_provider) return false
    if (os != other.os) return false
    if (os_version != other.os_version) return false
    if (timezone != other.timezone) return false
    if (height != other.height) return false
    if (width != other.width) return false
    if (user_id != other.user_id) return false

    return true
  }

  /**
   * id is already an Int, so it seeds the hash directly. Each later field multiplies by 31 and
   * adds its hash, or 0 when null; with id=1 and every other field null the result is 31^16.
   */
  override fun hashCode(): Int {
    var result = id
    result = 31 * result + (android_referrer?.hashCode() ?: 0)
    result = 31 * result + (app_version?.hashCode() ?: 0)
    result = 31 * result + (advertising_id?.hashCode() ?: 0)
    result = 31 * result + (device_token?.hashCode() ?: 0)
    result = 31 * result + (fcm_token?.hashCode() ?: 0)
    result = 31 * result + (ip?.hashCode() ?: 0)
    result = 31 * result + (locale?.hashCode() ?: 0)
    result = 31 * result + (manufacturer?.hashCode() ?: 0)
    result = 31 * result + (model?.hashCode() ?: 0)
    result = 31 * result + (network_provider?.hashCode() ?: 0)
    result = 31 * result + (os?.hashCode() ?: 0)
    result = 31 * result + (os_version?.hashCode() ?: 0)
    result = 31 * result + (timezone?.hashCode() ?: 0)
    result = 31 * result + (height?.hashCode() ?: 0)
    result = 31 * result + (width?.hashCode() ?: 0)
    result = 31 * result + (user_id?.hashCode() ?: 0)
    return result
  }

  /**
   * Every field is printed, including ip, advertising_id and the tokens, so any log of an instance
   * carries them.
   */
  override fun toString(): String = "DeviceDB(id=$id, android_referrer=$android_referrer, " +
      "app_version=$app_version, advertising_id=$advertising_id, device_token=$device_token, " +
      "fcm_token=$fcm_token, ip=$ip, locale=$locale, manufacturer=$manufacturer, " +
      "model=$model, network_provider=$network_provider, os=$os, os_version=$os_version, " +
      "timezone=$timezone, height=$height, width=$width, user_id=$user_id)"

  /**
   * Here id is an Int and needs an adapter, unlike the String id of BadgeDB; the String columns
   * need none.
   */
  public class DeviceDBAdapter(
    public val idAdapter: ColumnAdapter<Int, Long>,
    public val heightAdapter: ColumnAdapter<Int, Long>,
    public val widthAdapter: ColumnAdapter<Int, Long>,
    public val user_idAdapter: ColumnAdapter<Int, Long>,
  )
}
