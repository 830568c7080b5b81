/*
 * Holds one address row's address plus its current, loading and edit-mode flags, and gives the row
 * value equality: two cells match only when the address and all three flags match.
 */
package app.ui.cell

import app.model.Address

class AddressCell(val address: Address, val current: Boolean, val loading: Boolean, val editModePresent: Boolean) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AddressCell) return false

    if (address != other.address) return false
    if (current != other.current) return false
    if (loading != other.loading) return false
    if (editModePresent != other.editModePresent) return false

    return true
  }

  override fun hashCode(): Int {
    // Each field is folded in with the multiplier 31, in the order equals compares them, so equal
    // cells always hash alike.
    var result = address.hashCode()
    result = 31 * result + current.hashCode()
    result = 31 * result + loading.hashCode()
    result = 31 * result + editModePresent.hashCode()
    return result
  }

  override fun toString(): String {
    return "AddressCell(address=$address, current=$current, loading=$loading, editModePresent=$editModePresent)"
  }
}
