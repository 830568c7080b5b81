/*
 * Holds one badge item's status and score values, all optional except id, which also serves as its
 * Identifiable key.
 */
package app.model

import app.common.Identifiable

data class BadgeItem(val id: String,
                      val name: String?,
                      val status: String?,
                      val current: Int?,
                      val goalScore: Int?,
                      val score: Int?,
                      val total: Int?,
                      val position: Int?) : Identifiable {

  /**
   * Set from id; as a body property it is excluded from data-class equality and copy.
   */
  override val key: String = id

  companion object
}
