/*
 * Holds one address row with a numeric id, optional text fields, optional coordinates and an
 * optional user id, and compares instances by value. equals and hashCode cover the same seventeen
 * fields, so equal instances always hash alike. AddressAdapters carries the converters that map
 * the two Int columns to their stored Long form.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter

class AddressDB(
  val id: Int,
  val route: String?,
  val streetNumber: String?,
  val postalCode: String?,
  val city: String?,
  val countryCode: String?,
  val countryName: String?,
  val name: String?,
  val formattedName: String?,
  val floor: String?,
  val codes: String?,
  val timezone: String?,
  val approximateLocationLat: Double?,
  val approximateLocationLng: Double?,
  val locationLat: Double?,
  val locationLng: Double?,
  val userId: Int?
) {
  /**
   * Two instances are equal only when every field matches, with null equal only to null; the first
   * differing field ends the comparison.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AddressDB) return false

    if (id != other.id) return false
    if (route != other.route) return false
    if (streetNumber != other.streetNumber) return false
    if (postalCode != other.postalCode) return false
    if (city != other.city) return false
    if (countryCode != other.countryCode) return false
    if (countryName != other.countryName) return false
    if (name != other.name) return false
    if (formattedName != other.formattedName) return false
    if (floor != other.floor) return false
    if (codes != other.codes) return false
    if (timezone != other.timezone) return false
    if (approximateLocationLat != other.approximateLocationLat) return false
    if (approximateLocationLng != other.approximateLocationLng) return false
    if (locationLat != other.locationLat) return false
    if (locationLng != other.locationLng) return false
    if (userId != other.userId) return false

    return true
  }

  /**
   * Starts from the raw id and folds in each field as 31 times the running value plus that field's
   * hash, where a null field adds 0; for example, id 2 with a null route gives 31 * 2 + 0 = 62
   * before streetNumber is added. Int arithmetic may wrap around, which is harmless for hashing.
   */
  override fun hashCode(): Int {
    var result = id
    result = 31 * result + route.hashCode()
    result = 31 * result + streetNumber.hashCode()
    result = 31 * result + postalCode.hashCode()
    result = 31 * result + city.hashCode()
    result = 31 * result + countryCode.hashCode()
    result = 31 * result + countryName.hashCode()
    result = 31 * result + name.hashCode()
    result = 31 * result + formattedName.hashCode()
    result = 31 * result + floor.hashCode()
    result = 31 * result + codes.hashCode()
    result = 31 * result + timezone.hashCode()
    result = 31 * result + approximateLocationLat.hashCode()
    result = 31 * result + approximateLocationLng.hashCode()
    result = 31 * result + locationLat.hashCode()
    result = 31 * result + locationLng.hashCode()
    result = 31 * result + userId.hashCode()
    return result
  }

  /**
   * Lists every field, null ones printed as "null", so two instances print alike exactly when
   * equals holds.
   */
  override fun toString(): String =
      "AddressDB(id=$id, route=$route, streetNumber=$streetNumber, postalCode=$postalCode, " +
          "city=$city, countryCode=$countryCode, countryName=$countryName, name=$name, " +
          "formattedName=$formattedName, floor=$floor, codes=$codes, timezone=$timezone, " +
          "approximateLocationLat=$approximateLocationLat, " +
          "approximateLocationLng=$approximateLocationLng, locationLat=$locationLat, " +
          "locationLng=$locationLng, userId=$userId)"

  /**
   * Only id and userId need adapters to convert between Int and the Long column type; the text
   * and Double fields are stored as they are.
   */
  class AddressAdapters(
    val idAdapter: ColumnAdapter<Int, Long>,
    val userIdAdapter: ColumnAdapter<Int, Long>
  )
}
