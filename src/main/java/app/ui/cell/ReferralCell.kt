package app.ui.cell

import app.fetch.DataResource
import app.model.User

/**
 * yesState and favorite are mutable and feed hashCode, so changing them while the cell sits in a
 * hash-based collection breaks lookups.
 */
class ReferralCell(val user: User, var yesState: DataResource.Status? = null, private val noState: DataResource.Status? = null,
                   var favorite : Boolean, val origin: Int? = null) {
  /** The cell of a user with its favorite flag, in the named form the contacts scan builds it by. */
  constructor(user: User, isFavorite: Boolean) : this(user, favorite = isFavorite)

  /** [favorite] under the name the like holder and the diff callback read and write. */
  var isFavorite: Boolean
    get() = favorite
    @JvmName("setIsFavorite") set(value) {
      favorite = value
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ReferralCell) return false

    if (user != other.user) return false
    // States are compared by reference, not through equals.
    if (yesState !== other.yesState) return false
    if (noState !== other.noState) return false
    if (favorite != other.favorite) return false
    // A null origin equals only another null origin.
    if (origin != other.origin) return false

    return true
  }

  override fun hashCode(): Int {
    var result = user.hashCode()
    result = 31 * result + (yesState?.hashCode() ?: 0)
    result = 31 * result + (noState?.hashCode() ?: 0)
    result = 31 * result + favorite.hashCode()
    result = 31 * result + (origin?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "ReferralCell(user=$user, yesState=$yesState, noState=$noState, favorite=$favorite, origin=$origin)"
  }


}
