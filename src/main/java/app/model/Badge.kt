/*
 * Holds one badge's progress and score values, all optional except id, which also serves as its
 * Identifiable key.
 */
package app.model

import app.common.Identifiable

data class Badge(val id: String,
                 val name: String?,
                 val current: Int?,
                 val goalScore: Int?,
                 val score: Int?,
                 val total: Int?,
                 val position: Int?,
                 val badgeItems: List<Any>?,
                 val badgeItemIds: String?) : Identifiable {

  /**
   * Set once from id at construction; being declared in the body, it is left out of the generated
   * equals, hashCode, copy and toString.
   */
  override val key: String = id

  companion object
}
