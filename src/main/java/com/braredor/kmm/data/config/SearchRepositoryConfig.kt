package com.braredor.kmm.data.config

import app.expand.FrontSourceExpand
import kotlinx.parcelize.Parcelize
import app.model.UserFeed
import paging.Pagination

object SearchRepositoryConfig {

  /**
   * This shares the user config's expand, so changing UserRepositoryConfig.userIdConfig also
   * changes what searches expand.
   */
  val expand = UserRepositoryConfig.userIdConfig

  @Parcelize
  data class GetUserParams(
    val userId: Int,
    val role: String?,
    val without: String,
    val q: String,
    override val expand: FrontSourceExpand = SearchRepositoryConfig.expand,
    val limit: Int = 10
  ) : ConfigMultiSource {

    override val path: String
      get() = UserFeed.searchesKey(userId, role, without, q)
    override val pagination: Pagination
      get() = Pagination(limit)

    /** The search text, the name the remote getter sends it under. */
    val query: String get() = q

    /** The key the stored page is found under: the path. */
    fun searchQuery(): String = path

    /** The page window the cache merge places the results with. */
    fun configParams(): Pagination = pagination

    /**
     * expand and limit are not printed.
     */
    override fun toString(): String =
      "SearchRepositoryConfig.GetUserParams(userId=$userId, role=$role, without='$without', q='$q')"
  }
}
