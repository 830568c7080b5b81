package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter

/**
 * A single AddressDB row. equals and hashCode both cover all seventeen fields, so changing any one
 * of them, including the coordinates, makes a different value.
 */
class AddressDB(
  val id: Int,
  val route: String?,
  val street_number: String?,
  val postal_code: String?,
  val city: String?,
  val country_code: String?,
  val country_name: String?,
  val name: String?,
  val formatted_name: String?,
  val floor: String?,
  val codes: String?,
  val timezone: String?,
  val approximate_location_lat: Double?,
  val approximate_location_lng: Double?,
  val location_lat: Double?,
  val location_lng: Double?,
  val user_id: Int?
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AddressDB) return false

    // The checks run in declaration order and stop at the first mismatch; a null field equals only
    // another null.
    if (id != other.id) return false
    if (route != other.route) return false
    if (street_number != other.street_number) return false
    if (postal_code != other.postal_code) return false
    if (city != other.city) return false
    if (country_code != other.country_code) return false
    if (country_name != other.country_name) return false
    if (name != other.name) return false
    if (formatted_name != other.formatted_name) return false
    if (floor != other.floor) return false
    if (codes != other.codes) return false
    if (timezone != other.timezone) return false
    if (approximate_location_lat != other.approximate_location_lat) return false
    if (approximate_location_lng != other.approximate_location_lng) return false
    if (location_lat != other.location_lat) return false
    if (location_lng != other.location_lng) return false
    if (user_id != other.user_id) return false

    return true
  }

  override fun hashCode(): Int {
    // The non-null Int id seeds the hash directly. For example, id 1 with route "a" gives 31 * 1 +
    // 97 = 128 before the next field is folded in.
    var result = id
    // A null field adds 0, so it only multiplies the running value by 31. Overflow wraps silently
    // in Int arithmetic.
    result = 31 * result + route.hashCode()
    result = 31 * result + street_number.hashCode()
    result = 31 * result + postal_code.hashCode()
    result = 31 * result + city.hashCode()
    result = 31 * result + country_code.hashCode()
    result = 31 * result + country_name.hashCode()
    result = 31 * result + name.hashCode()
    result = 31 * result + formatted_name.hashCode()
    result = 31 * result + floor.hashCode()
    result = 31 * result + codes.hashCode()
    result = 31 * result + timezone.hashCode()
    result = 31 * result + approximate_location_lat.hashCode()
    result = 31 * result + approximate_location_lng.hashCode()
    result = 31 * result + location_lat.hashCode()
    result = 31 * result + location_lng.hashCode()
    result = 31 * result + user_id.hashCode()
    return result
  }

  override fun toString(): String =
      "AddressDB(id=$id, route=$route, street_number=$street_number, postal_code=$postal_code, " +
          "city=$city, country_code=$country_code, country_name=$country_name, name=$name, " +
          "formatted_name=$formatted_name, floor=$floor, codes=$codes, timezone=$timezone, " +
          "approximate_location_lat=$approximate_location_lat, " +
          "approximate_location_lng=$approximate_location_lng, location_lat=$location_lat, " +
          "location_lng=$location_lng, user_id=$user_id)"

  /**
   * Only id and user_id need adapters to convert between Int and the Long column type; the text
   * and Double fields are stored as they are.
   */
  class AddressAdapters(
    val idAdapter: ColumnAdapter<Int, Long>,
    val user_idAdapter: ColumnAdapter<Int, Long>
  )
}
