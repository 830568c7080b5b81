package com.braredor.kmm.db

/**
 * All columns are Strings, so this class declares no adapter.
 */
public class PlaceDB(
  public val id: String,
  public val main_text: String?,
  public val secondary_text: String?,
  public val place_id: String,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PlaceDB) return false

    if (id != other.id) return false
    if (main_text != other.main_text) return false
    if (secondary_text != other.secondary_text) return false
    if (place_id != other.place_id) return false

    return true
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + (main_text?.hashCode() ?: 0)
    result = 31 * result + (secondary_text?.hashCode() ?: 0)
    // place_id cannot be null, so it is hashed without the 0 fallback the nullable texts use.
    result = 31 * result + place_id.hashCode()
    return result
  }

  override fun toString(): String =
      "PlaceDB(id=$id, main_text=$main_text, secondary_text=$secondary_text, place_id=$place_id)"
}
