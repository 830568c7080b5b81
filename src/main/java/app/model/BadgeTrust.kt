/*
 * Holds a user's badge totals and badge references, all optional except id, which also keys it.
 */
package app.model

import app.common.Identifiable

data class BadgeTrust(val id: String,
                      val current: Int?,
                      val score: Int?,
                      val total: Int?,
                      val userId: Int?,
                      val badges: List<Any>?,
                      val badgeIds: String?) : Identifiable {

  /**
   * Set from id; excluded from generated equals, hashCode and copy.
   */
  override val key: String = id
}
