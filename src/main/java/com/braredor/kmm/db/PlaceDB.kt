/*
 * Holds one place row with a required String id, optional main and secondary texts and a required
 * placeId, compared and hashed over all four fields in declaration order.
 */
package com.braredor.kmm.db

public class PlaceDB(
  public val id: String,
  public val mainText: String?,
  public val secondaryText: String?,
  public val placeId: String,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PlaceDB) return false

    // id and placeId are separate non-null strings, and both must match for two rows to be equal.
    if (id != other.id) return false
    if (mainText != other.mainText) return false
    if (secondaryText != other.secondaryText) return false
    if (placeId != other.placeId) return false

    return true
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + (mainText?.hashCode() ?: 0)
    result = 31 * result + (secondaryText?.hashCode() ?: 0)
    // placeId cannot be null, so it is hashed without the 0 fallback the nullable texts use.
    result = 31 * result + placeId.hashCode()
    return result
  }

  override fun toString(): String =
      "PlaceDB(id=$id, mainText=$mainText, secondaryText=$secondaryText, placeId=$placeId)"
}
