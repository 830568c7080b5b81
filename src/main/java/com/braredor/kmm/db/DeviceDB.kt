/*
 * Holds one device row: an Int id, thirteen optional strings, optional height and width, and an
 * optional user id. Equality checks all seventeen fields one by one, and hashCode folds the same
 * fields in the same order, so equal rows hash alike. The nested holder carries ColumnAdapters
 * that convert id and the three other Int columns to the Long values the driver binds.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter

public class DeviceDB(
  public val id: Int,
  public val androidReferrer: String?,
  public val appVersion: String?,
  public val advertisingId: String?,
  public val deviceToken: String?,
  public val fcmToken: String?,
  public val ip: String?,
  public val locale: String?,
  public val manufacturer: String?,
  public val model: String?,
  public val networkProvider: String?,
  public val os: String?,
  public val osVersion: String?,
  public val timezone: String?,
  public val height: Int?,
  public val width: Int?,
  public val userId: Int?,
) {
  /**
   * Returns false at the first field that differs, so two rows that differ only in fcmToken or ip
   * are unequal even when their id and userId match.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DeviceDB) return false

    if (id != other.id) return false
    if (androidReferrer != other.androidReferrer) return false
    if (appVersion != other.appVersion) return false
    if (advertisingId != other.advertisingId) return false
    if (deviceToken != other.deviceToken) return false
    if (fcmToken != other.fcmToken) return false
    if (ip != other.ip) return false
    if (locale != other.locale) return false
    if (manufacturer != other.manufacturer) return false
    if (model != other.model) return false
    if (networkProvider != other.networkProvider) return false
    if (os != other.os) return false
    if (osVersion != other.osVersion) return false
    if (timezone != other.timezone) return false
    if (height != other.height) return false
    if (width != other.width) return false
    if (userId != other.userId) return false

    return true
  }

  override fun hashCode(): Int {
    // The Int id seeds the hash directly; with id 2 and every other field null, sixteen
    // multiplications by 31 follow and the product wraps around in Int arithmetic without error.
    var result = id
    result = 31 * result + (androidReferrer?.hashCode() ?: 0)
    result = 31 * result + (appVersion?.hashCode() ?: 0)
    result = 31 * result + (advertisingId?.hashCode() ?: 0)
    result = 31 * result + (deviceToken?.hashCode() ?: 0)
    result = 31 * result + (fcmToken?.hashCode() ?: 0)
    result = 31 * result + (ip?.hashCode() ?: 0)
    result = 31 * result + (locale?.hashCode() ?: 0)
    result = 31 * result + (manufacturer?.hashCode() ?: 0)
    result = 31 * result + (model?.hashCode() ?: 0)
    result = 31 * result + (networkProvider?.hashCode() ?: 0)
    result = 31 * result + (os?.hashCode() ?: 0)
    result = 31 * result + (osVersion?.hashCode() ?: 0)
    result = 31 * result + (timezone?.hashCode() ?: 0)
    result = 31 * result + (height?.hashCode() ?: 0)
    result = 31 * result + (width?.hashCode() ?: 0)
    result = 31 * result + (userId?.hashCode() ?: 0)
    return result
  }

  /**
   * Every field is printed, including ip, advertisingId and the tokens, so any log of an instance
   * carries them.
   */
  override fun toString(): String = "DeviceDB(id=$id, androidReferrer=$androidReferrer, " +
      "appVersion=$appVersion, advertisingId=$advertisingId, deviceToken=$deviceToken, " +
      "fcmToken=$fcmToken, ip=$ip, locale=$locale, manufacturer=$manufacturer, " +
      "model=$model, networkProvider=$networkProvider, os=$os, osVersion=$osVersion, " +
      "timezone=$timezone, height=$height, width=$width, userId=$userId)"

  /**
   * Only id and the three Int columns have adapters; the thirteen String columns have none.
   */
  public class DeviceDBAdapter(
    public val idAdapter: ColumnAdapter<Int, Long>,
    public val heightAdapter: ColumnAdapter<Int, Long>,
    public val widthAdapter: ColumnAdapter<Int, Long>,
    public val userIdAdapter: ColumnAdapter<Int, Long>,
  )
}
